/*
 * Lets a manager review and update the stored details of one doctor, plus the pincode (area) tied
 * to that doctor. onCreate reads the doctor's name and id from the "fulldoctordetails"
 * preferences, wires the form and starts doctoredit. doctoredit fetches the doctor record from the
 * server, fills the form and then starts pincode, which loads the pincodes for the logged-in id as
 * a searchable list. Tapping a pincode row and confirming records the choice in gettingpinid and
 * the "pincodepre" preferences. Send checks the form and asks for confirmation before insertrep
 * posts every field and the pincode choice.
 */
package fenrarel.xylo.rep;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.StringRequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class mapofconformformanager extends ListActivity {
	/**
	 * Asset path of the font loaded into tf in onCreate; nearly every text view, button and toast
	 * on this screen uses that typeface.
	 */
	String fontPath = "fonts/Smoolthan Bold.otf";
	/**
	 * Length of the search box text, refreshed on every keystroke and compared with each pincode's
	 * length during filtering.
	 */
	int textlength = 0;
	private RadioGroup radioSexGroup1;
	RadioButton radioFemale1, radioMale1;
	private RadioButton radioSexButton1;
	EditText searchh;
	/**
	 * The plain arrays below hold the full pincode list, with index i in every array describing
	 * the same row. The matching ArrayLists are the filtered copies that bsAdapter reads, so every
	 * list must gain or lose entries together.
	 */
	private ArrayList<Integer> image_sort;
	private String[] approval;
	private ArrayList<String> approvalarray;
	private String[] addresss;
	private ArrayList<String> addressarray;
	private String[] oldlat;
	private ArrayList<String> oldlatarray;
	private String[] newlat;
	private ArrayList<String> newlatarray;
	private String[] datetime;
	private ArrayList<String> datetimearray;
	private String[] doctornamewithpincode;
	private ArrayList<String> doctornamewithpincodearray;
	private String[] hosnamee;
	private ArrayList<String> hosnamearray;
	private String[] docyorid;
	private ArrayList<String> docyoridarray;
	Double lati, longi;
	/**
	 * Replaced by a new array sized to the pincode response once the pincode list loads.
	 */
	private int[] listview_images = new int[] { R.drawable.ic_launcher,
			R.drawable.ic_launcher, R.drawable.ic_launcher,
			R.drawable.ic_launcher, R.drawable.ic_launcher };
	String jsonResponse;
	String[] pid;
	String[] pname;
	String serverUrl;
	EditText hanme, dname, address, qualification, speciality, typmob;
	Button send, patientspervisit;
	TextView repday, reptime, pincodeheading;
	Typeface tf;
	ProgressDialog mProgressDialog;
	/**
	 * The choices offered by the visit-count dialog; the chosen string becomes the button text and
	 * is posted as "patientpervisit".
	 */
	private String[] selectFruit = { "1", "2", "3" };
	String newstr, doctorid;
	/**
	 * Backing list for the day-selection dialog, shared by reference with boxAdapter; it is
	 * cleared and refilled each time that dialog opens.
	 */
	ArrayList<medicaldayyyyy> products = new ArrayList<medicaldayyyyy>();
	ListAdapter boxAdapter;
	/**
	 * Request code passed to showDialog by the time field and matched in onCreateDialog.
	 */
	static final int TIME_DIALOG_ID = 999;
	/**
	 * Starting time for the time picker, first set to the current clock time and then overwritten
	 * with each picked value.
	 */
	private int hour;
	private int minute;
	/**
	 * Values parsed from the most recent doctor record, copied into the form by ShowAllContent. In
	 * gettingpinid, any value containing a comma means no pincode has been chosen, so getParams
	 * posts 0 for both pin fields; the starting ",df," and the ",fgt," written on cancel both fall
	 * in that case. finalpincode only receives a real pin id inside getParams.
	 */
	String strdrname, strhosname, straddress, strqualification,
			strpatientspervisit, strspeciality, strprescriber, strrepday,
			strreptime, strtypmobno, gettingpinid = ",df,",finalpincode="0";
	/**
	 * Row count of the latest server response; the doctor fetch and the pincode fetch both write
	 * it, and the pincode filter loop and the adapter setup read it afterwards.
	 */
	int totallength1 = 0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, so these calls stay above it.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		overridePendingTransition(R.anim.move_left_in_activity,
				R.anim.move_left_out_activity);
		setContentView(R.layout.mapconformdoclay);
		tf = Typeface.createFromAsset(getAssets(), fontPath);
		// Base URL that each request on this screen extends with a script name and, for GET
		// requests, a query string.
		serverUrl = getResources().getString(
				R.string.linkkk);
		// start the time picker at the current time
		final Calendar c = Calendar.getInstance();
		// The picker dialog is built only once, so these values seed its first display only.
		hour = c.get(Calendar.HOUR_OF_DAY);
		minute = c.get(Calendar.MINUTE);
		SharedPreferences pref = getApplicationContext()
				.getSharedPreferences("fulldoctordetails", 0);

		send = (Button) findViewById(R.id.send);
		hanme = (EditText) findViewById(R.id.hanme);
		dname = (EditText) findViewById(R.id.dname);
		address = (EditText) findViewById(R.id.address);
		repday = (TextView) findViewById(R.id.repday);
		reptime = (TextView) findViewById(R.id.reptime);
		qualification = (EditText) findViewById(R.id.qualification);
		speciality = (EditText) findViewById(R.id.speciality);
		patientspervisit = (Button) findViewById(R.id.patientspervisit);
		radioSexGroup1 = (RadioGroup) findViewById(R.id.radioSex1);
		pincodeheading = (TextView) findViewById(R.id.pincodeheading);
		pincodeheading.setTypeface(tf);
		searchh = (EditText) findViewById(R.id.searchh);
		searchh.setTypeface(tf);
		typmob = (EditText) findViewById(R.id.typmob);
		qualification.setTypeface(tf);
		speciality.setTypeface(tf);
		patientspervisit.setTypeface(tf);
		radioMale1 = (RadioButton) findViewById(R.id.radioMale1);
		radioFemale1 = (RadioButton) findViewById(R.id.radioFemale134);
		radioFemale1.setTypeface(tf);
		radioMale1.setTypeface(tf);
		repday.setTypeface(tf);
		reptime.setTypeface(tf);
		typmob.setTypeface(tf);
		// Strips the last "(" and everything after it from the stored name. For example, "ABC
		// (12)" becomes "ABC " with a trailing space. If the name has no "(", newstr stays null.
		if(pref.getString("dname", "0") != null && pref.getString("dname", "0").length()>0){
			int endIndex = pref.getString("dname", "0").lastIndexOf("(");
			if(endIndex != -1)  
			{
				newstr = pref.getString("dname", "0").substring(0, endIndex);
			}
		}
		// Sent as "id" in the update request; doctoredit reads the same "did" key again on its
		// own.
		doctorid = pref.getString("did", "0");
		hanme.setTypeface(tf);
		dname.setTypeface(tf);
		address.setTypeface(tf);
		// Long-pressing restores the prompt text. Returning false leaves the event unconsumed.
		repday.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				repday.setText("ENTER-DR AVAILABILITY DAYS FOR REP.");
				return false;
			}
		});
		// Opens a list dialog of the selectFruit values; picking one writes it into the button
		// text, where validation and getParams read it.
		patientspervisit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				AlertDialog.Builder builder = new AlertDialog.Builder(
						mapofconformformanager.this);
				builder.setTitle("DR MONTH VISIT");
				builder.setItems(selectFruit,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								patientspervisit.setText(""
										+ selectFruit[which]);
								dialog.dismiss();
							}
						});
				builder.setNegativeButton("cancel",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
							}
						});

				AlertDialog alert = builder.create();
				alert.show();
			}
		});

		// showDialog uses the activity's managed-dialog mechanism, so onCreateDialog runs only on
		// the first call and later taps reshow the same picker.
		reptime.setOnClickListener(new View.OnClickListener() {

			@SuppressWarnings("deprecation")
			@Override
			public void onClick(View v) {

				showDialog(TIME_DIALOG_ID);

			}

		});
		// Writes a prompt starting with "EN", which timePickerListener recognises and clears
		// before adding a time.
		reptime.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				reptime.setText("ENTER-DR'S PREFERRED TIME FOR REP");
				return false;
			}
		});

		// Builds a fresh checkbox dialog on every tap. The dialog cannot be cancelled by touch or
		// back, so only the OK or close button can dismiss it.
		repday.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// custom dialog
				final Dialog viewdialog1 = new Dialog(
						mapofconformformanager.this);
				viewdialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
				viewdialog1.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
				viewdialog1.getWindow().setBackgroundDrawable(
						new ColorDrawable(Color.TRANSPARENT));
				viewdialog1.setContentView(R.layout.medicalrepdayy);
				viewdialog1.setCancelable(false);
				viewdialog1.setCanceledOnTouchOutside(false);
				TextView heading = (TextView) viewdialog1
						.findViewById(R.id.heading);
				heading.setTypeface(tf);
				ListView lisView1;
				lisView1 = (ListView) viewdialog1.findViewById(R.id.listView1);

				Button ok = (Button) viewdialog1.findViewById(R.id.ok);
				ok.setTypeface(tf);
				ok.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						String result = "";
						int totalAmount = 0;
						// boxAdapter is read when OK is pressed, so it always refers to the
						// adapter created for this opening of the dialog. getBox returns the
						// checked items in list order, which fixes the order of the joined text.
						for (medicaldayyyyy p : boxAdapter.getBox()) {
							if (p.box) {
								// "Monday to Saturday" is shortened to "Mon-Sat"; every other
								// entry keeps its first three letters. For example, checking
								// Monday only and Friday only builds ",Mon,Fri", and the text
								// becomes "Mon,Fri".
								if (p.name.equals("Monday to Saturday")) {
									result = result + "," + "Mon-Sat";
									totalAmount += p.price;
								} else {
									result = result + "," + p.name.substring(0, 3);
									totalAmount += p.price;
								}
							}
						}
						// Any single selection adds at least four characters (",Mon"), so a length
						// under 3 means nothing was checked. The dialog then stays open and a
						// toast asks for days.
						if (result.length() < 3) {
							Context context = getApplicationContext();
							LayoutInflater inflater = getLayoutInflater();
							View customToastroot = inflater.inflate(R.layout.fillallfield, null);
							TextView validate = (TextView) customToastroot.findViewById(R.id.textView1);
							validate.setText("ENTER-DR AVAILABILITY DAYS FOR REP");
							validate.setTextColor(Color.WHITE);
							validate.setTypeface(tf);
							Toast customtoast = new Toast(context);
							customtoast.setView(customToastroot);
							customtoast.setGravity(Gravity.BOTTOM, 0, 0);
							customtoast.setDuration(Toast.LENGTH_SHORT);
							customtoast.show();
						}else{
							// Drops the leading comma added before the first entry.
							String f = result.substring(1, result.length());
							repday.setText(f);
							viewdialog1.dismiss();
						}
					}
				});
				Button cancel = (Button) viewdialog1.findViewById(R.id.close);
				cancel.setTypeface(tf);
				cancel.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						viewdialog1.dismiss();
					}
				});
				// add little boxes to the list
				products.clear();
				products.add(new medicaldayyyyy("Monday to Saturday", 100,
						R.drawable.ic_launcher, false));
				products.add(new medicaldayyyyy("Monday only", 100,
						R.drawable.ic_launcher, false));
				products.add(new medicaldayyyyy("Tuesday only", 100,
						R.drawable.ic_launcher, false));
				products.add(new medicaldayyyyy("Wednesday only", 100,
						R.drawable.ic_launcher, false));
				products.add(new medicaldayyyyy("Thursday only", 100,
						R.drawable.ic_launcher, false));
				products.add(new medicaldayyyyy("Friday only", 100,
						R.drawable.ic_launcher, false));
				products.add(new medicaldayyyyy("Saturday only", 100,
						R.drawable.ic_launcher, false));
				products.add(new medicaldayyyyy("Sunday only", 100,
						R.drawable.ic_launcher, false));
				// A new adapter per opening binds to the refreshed products list and replaces the
				// one the OK handler reads.
				boxAdapter = new ListAdapter(mapofconformformanager.this,
						products);
				lisView1.setAdapter(boxAdapter);
				// display the dialog
				viewdialog1.show();
			}
		});
		send.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				// Only these six fields are required. The contact number, days and time may be
				// left as they are.
				if (hanme.getText().toString().equals("")
						|| dname.getText().toString().equals("")
						|| address.getText().toString().equals("")
						|| qualification.getText().toString().equals("")
						|| speciality.getText().toString().equals("")
						|| patientspervisit.getText().toString().equals("")) {
					Context context = getApplicationContext();
					LayoutInflater inflater = getLayoutInflater();
					View customToastroot = inflater.inflate(
							R.layout.fillallfield, null);
					TextView validate = (TextView) customToastroot
							.findViewById(R.id.textView1);
					validate.setText("Please fill all field");
					validate.setTypeface(tf);
					validate.setTextColor(Color.WHITE);
					Toast customtoast = new Toast(context);
					customtoast.setView(customToastroot);
					customtoast.setGravity(Gravity.BOTTOM, 0, 0);
					customtoast.setDuration(1000);
					customtoast.show();

				} else {
					final Dialog viewdialog1 = new Dialog(
							mapofconformformanager.this);
					viewdialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
					viewdialog1.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
					viewdialog1.getWindow().setBackgroundDrawable(
							new ColorDrawable(Color.TRANSPARENT));
					viewdialog1.setContentView(R.layout.confirmationbox);
					// Unlike the day dialog, this confirmation can be dismissed by back or an
					// outside touch, which sends nothing.
					viewdialog1.setCancelable(true);
					viewdialog1.setCanceledOnTouchOutside(true);
					TextView heading = (TextView) viewdialog1
							.findViewById(R.id.heading);
					heading.setTypeface(tf);
					TextView title = (TextView) viewdialog1
							.findViewById(R.id.title);

					Button yes = (Button) viewdialog1.findViewById(R.id.ok);
					Button no = (Button) viewdialog1.findViewById(R.id.close);
					yes.setTypeface(tf);
					no.setTypeface(tf);
					title.setTypeface(tf);
					title.setText("Are you sure you need to update doctor details?");
					yes.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// The text of the checked prescriber radio button is stored in
							// malefemal before insertrep starts, because getParams reads that
							// field when Volley builds the request body.
							int selectedId1 = radioSexGroup1.getCheckedRadioButtonId();
							radioSexButton1 = (RadioButton) findViewById(selectedId1);
							malefemal = radioSexButton1.getText().toString();
							new insertrep().execute("");
							viewdialog1.dismiss();
						}
					});
					no.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							viewdialog1.dismiss();
						}
					});

					viewdialog1.show();
				}
			}
		});

		// Loads the doctor record as soon as the screen is built; the pincode list is loaded only
		// after that record has been shown.
		new doctoredit().execute("");

	}

	/**
	 * Text of the chosen prescriber radio button, set by the confirmation handler and posted as
	 * "prescriber".
	 */
	String malefemal = "";

	@SuppressWarnings("deprecation")
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;

		// Only TIME_DIALOG_ID yields a dialog; any other id returns null. The false argument asks
		// for a 12-hour picker, but the callback still receives a 0–23 hour.
		switch (id) {
		case TIME_DIALOG_ID:
			dialog = new TimePickerDialog(this, timePickerListener, hour,
					minute, false);
			break;
		}

		return dialog;
	}

	/**
	 * Formats the picked time as HH:MM and merges it into the time text. A "NO TIME..."
	 * placeholder from the server is replaced outright; otherwise the new time is joined after a
	 * hyphen, so two picks give a range such as "09:05-17:30".
	 */
	private TimePickerDialog.OnTimeSetListener timePickerListener = new TimePickerDialog.OnTimeSetListener() {
		@Override
		public void onTimeSet(TimePicker view, int selectedHour,
				int selectedMinute) {
			hour = selectedHour;
			minute = selectedMinute;

			// append the selected time to the textview
			String df = new StringBuilder().append(padding_str(hour))
					.append(":").append(padding_str(minute)).toString();
			// Clears the "ENTER-..." prompt written by the long-press handler so it is not kept in
			// front of the time.
			if(reptime.getText().toString().startsWith("EN")){
				reptime.setText("");
			}
			String old = reptime.getText().toString();
			if(old.startsWith("NO TIME")){
				reptime.setText(df);
			}else{
				reptime.setText(old+"-"+df);
			}
		}
	};

	/**
	 * Pads 0–9 to two digits. For example, 5 becomes "05" and 12 stays "12".
	 */
	private static String padding_str(int c) {
		if (c >= 10)
			return String.valueOf(c);
		else
			return "0" + String.valueOf(c);
	}

	/**
	 * Loads the doctor record for the stored "did" id and fills the form. Once the form is filled,
	 * ShowAllContent starts the pincode task.
	 */
	class doctoredit extends AsyncTask<String, String, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			// This dialog cannot be cancelled by the user. It is dismissed when the form is filled
			// or when a failure closes the screen, and the pincode task later relies on the same
			// field.
			mProgressDialog = new ProgressDialog(mapofconformformanager.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}

		/**
		 * Only builds and queues a Volley request, then returns null at once; the task ends before
		 * any response arrives, and the listeners do all the work on Volley's delivery thread.
		 */
		@Override
		protected String doInBackground(String... params) {
			SharedPreferences s1 = getApplicationContext()
					.getSharedPreferences("fulldoctordetails", 0);
			String repid = s1.getString("did", "0");
			String urlJsonArry1 = serverUrl
					+ "mnagerdreditt.php?" + "drid=" + repid;

			try {
				JsonArrayRequest req = new JsonArrayRequest(
						urlJsonArry1,
						new Response.Listener<JSONArray>() {
							@Override
							public void onResponse(JSONArray response) {
								try {
									JSONObject person = null;
									jsonResponse = "";
									// Each row overwrites the same fields, so when several rows
									// come back, the last row's values are the ones shown.
									totallength1 = response.length();
									for (int i = 0; i < response.length(); i++) {
										person = (JSONObject) response.get(i);
										strdrname = person.getString("doctor_name");
										// Values shorter than 2 characters count as missing. Most
										// get an uppercase placeholder; the address and contact
										// number become empty strings instead, so the user sees a
										// blank field.
										if (person.getString("doc_hospital_clinic_name").length() < 2) {
											strhosname = "NO NAME";
										} else {
											strhosname = person.getString("doc_hospital_clinic_name");
										}
										if (person.getString("doctor_addrs").length() < 2) {
											straddress = "";
										} else {
											straddress = person.getString("doctor_addrs");
										}
										if (person.getString("doc_qualification").length() < 2) {
											strqualification = "NO QUALIFICATION";
										} else {
											strqualification = person.getString("doc_qualification");
										}
										if (person.getString("doc_specilist_id").length() < 2) {
											strspeciality = "NO SPECIALTY";
										} else {
											strspeciality = person.getString("doc_specilist_id");
										}
										// The visit count is copied as-is, with no placeholder.
										strpatientspervisit = person.getString("viistcount");
										if (person.getString("prescriber").length() < 2) {
											strprescriber = "NO PRESCRIBER";
										} else {
											strprescriber = person.getString("prescriber");
										}
										if (person.getString("doc_specific").length() < 2) {
											strrepday = "NO DAY SPECIFIC";
										} else {
											strrepday = person.getString("doc_specific");
										}
										if (person.getString("time_specific").length() < 2) {
											strreptime = "NO TIME SPECIFIC";
										} else {
											strreptime = person.getString("time_specific");
										}
										if (person.getString("doc_contact_no").length() < 2) {
											strtypmobno = "";
										} else {
											strtypmobno = person.getString("doc_contact_no");
										}
									}
									// An empty response means there is nothing to edit, so the
									// screen shows a toast and closes.
									if (totallength1 == 0) {
										Context context = getApplicationContext();
										LayoutInflater inflater = getLayoutInflater();
										View customToastroot = inflater
												.inflate(R.layout.fillallfield,
														null);
										TextView validate = (TextView) customToastroot
												.findViewById(R.id.textView1);
										validate.setText("No details to edit...");
										validate.setTypeface(tf);
										validate.setTextColor(Color.WHITE);
										Toast customtoast = new Toast(context);
										customtoast.setView(customToastroot);
										customtoast.setGravity(Gravity.BOTTOM,
												0, 0);
										customtoast.setDuration(1000);
										customtoast.show();
										mProgressDialog.dismiss();
										finish();
									}else{
										ShowAllContent();
									}
								} catch (JSONException e) {
									// A malformed response is reported with the same "Problem with
									// internet..." message as a network failure, and it also
									// closes the screen.
									Context context = getApplicationContext();
									LayoutInflater inflater = getLayoutInflater();
									View customToastroot = inflater.inflate(R.layout.fillallfield,null);
									TextView validate = (TextView) customToastroot
											.findViewById(R.id.textView1);
									validate.setText("Problem with internet...");
									validate.setTypeface(tf);
									validate.setTextColor(Color.WHITE);
									Toast customtoast = new Toast(context);
									customtoast.setView(customToastroot);
									customtoast.setGravity(Gravity.BOTTOM, 0,
											0);
									customtoast.setDuration(1000);
									customtoast.show();
									mProgressDialog.dismiss();
									finish();

								}

							}

						}, new Response.ErrorListener() {

							@Override
							public void onErrorResponse(VolleyError error) {
								// Network failure: shows a toast, removes the progress dialog and
								// closes the activity.
								Context context = getApplicationContext();
								LayoutInflater inflater = getLayoutInflater();
								View customToastroot = inflater.inflate(R.layout.fillallfield,null);
								TextView validate = (TextView) customToastroot
										.findViewById(R.id.textView1);
								validate.setText("Problem with internet...");
								validate.setTypeface(tf);
								validate.setTextColor(Color.WHITE);
								Toast customtoast = new Toast(context);
								customtoast.setView(customToastroot);
								customtoast.setGravity(Gravity.BOTTOM, 0, 0);
								customtoast.setDuration(1000);
								customtoast.show();
								mProgressDialog.dismiss();
								finish();
							}
						});
				// Hands the request to the shared Volley queue held by AppController, which
				// performs it asynchronously.
				AppController.getInstance().addToRequestQueue(req);
			} catch (Exception e) {
				System.out.println("Exception : " + e.getMessage());
			}
			return null;
		}

		/**
		 * Runs only after a non-empty response. It copies the parsed values into the form, decides
		 * which fields may be edited and then chains the pincode fetch.
		 */
		private void ShowAllContent() {
			mProgressDialog.dismiss();
			hanme.setText(strhosname);
			dname.setText(strdrname);
			address.setText(straddress);
			qualification.setText(strqualification);
			speciality.setText(strspeciality);
			patientspervisit.setText(strpatientspervisit);
			SharedPreferences repnamee = getApplicationContext()
					.getSharedPreferences("logcheck", 0);
			// The id saved under "logcheck" decides edit rights; ids "8" and "44" may always
			// change the name and contact number.
			String managerid = repnamee.getString("id", "0");
			if (managerid.equals("8") || managerid.equals("44")) {
				typmob.setEnabled(true);
				dname.setEnabled(true);
			} else {
				// For other users, a stored value of fewer than 4 characters stays editable and a
				// longer one is locked. For example, a contact of "12" can be edited, while a
				// 10-digit number cannot.
				if (strtypmobno.length() < 4) {
					typmob.setEnabled(true);
				} else {
					typmob.setEnabled(false);
				}
				if (strdrname.length() < 4) {
					dname.setEnabled(true);
				} else {
					dname.setEnabled(false);
				}
			}
			typmob.setText(strtypmobno);
			dname.setText(strdrname);
			// These may be the "NO DAY SPECIFIC" or "NO TIME SPECIFIC" placeholders;
			// timePickerListener replaces the time placeholder on the first pick.
			repday.setText(strrepday);
			reptime.setText(strreptime);
			// Starting the pincode task here makes its list depend on the doctor record loading
			// first.
			new pincode().execute("");
		}
	}
	
	/**
	 * Posts the edited form to the server, then reports success and closes the screen.
	 */
	class insertrep extends AsyncTask<String, String, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog = new ProgressDialog(mapofconformformanager.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}

		@Override
		protected String doInBackground(String... params) {
			// update only queues the POST, so this task completes immediately and the result
			// arrives through the Volley listeners.
			update();
			return null;
		}

		private void update() {
			StringRequest postRequest = new StringRequest(Request.Method.POST, serverUrl
					+ "addmobileeditonrep1.php",
					new Response.Listener<String>() {
						// Any successful response counts as success, since the body is not
						// inspected.
						@Override
						public void onResponse(String response) {
							ShowAllContent();

						}
					}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							Context context = getApplicationContext();
							LayoutInflater inflater = getLayoutInflater();
							View customToastroot = inflater.inflate(
									R.layout.fillallfield, null);
							TextView validate = (TextView) customToastroot
									.findViewById(R.id.textView1);
							validate.setText("Problem with internet...");
							validate.setTypeface(tf);
							validate.setTextColor(Color.WHITE);
							Toast customtoast = new Toast(context);
							customtoast.setView(customToastroot);
							customtoast.setGravity(Gravity.BOTTOM, 0, 0);
							customtoast.setDuration(1000);
							customtoast.show();
							// On failure, the progress dialog is removed but the activity stays
							// open, so the form can be sent again.
							mProgressDialog.dismiss();
						}
					}) {
				// Volley calls this when it builds the POST body, so every value is read from the
				// views as they stand at send time, not when Send was tapped.
				@Override
				protected Map<String, String> getParams() {

					Map<String, String> params = new HashMap<String, String>();
					params.put("id", doctorid);
					params.put("doctor_name", dname.getText().toString());
					params.put("doctor_addrs", address.getText().toString());
					params.put("doc_hospital_clinic_name", hanme.getText()
							.toString());
					params.put("doc_specilist_id", ""
							+ speciality.getText().toString());
					params.put("doc_qualification", ""
							+ qualification.getText().toString());
					params.put(
							"patientpervisit",
							""
									+ patientspervisit.getText().toString() );
							// Holds the radio button text captured by the confirmation handler.
							params.put("prescriber", "" + malefemal);
					params.put("doc_specific", ""
							+ repday.getText().toString());
					params.put("time_specific", ""
							+ reptime.getText().toString());
					params.put("doc_contact_no", ""
							+ typmob.getText().toString());
					// A comma in gettingpinid marks "no pincode chosen", and 0 is posted for both
					// the pin id and the pincode text.
					if(gettingpinid.contains(",")){
						params.put("docpinid","0");
						params.put("docpincode","0");
					}else{
						// Otherwise the pin id is sent as docpinid, along with the pincode text
						// last saved under "pincodewords".
						finalpincode = gettingpinid;
						SharedPreferences prefs = getApplicationContext().getSharedPreferences("pincodepre", 0);
						params.put("docpinid",finalpincode);
						params.put("docpincode",""+prefs.getString("pincodewords", "0"));
					}
					
					return params;
				}
			};
			// add the request object to the queue to be executed
			AppController.getInstance().addToRequestQueue(postRequest);

		}

		/**
		 * Shows the success toast and closes the screen, ending the edit flow.
		 */
		private void ShowAllContent() {
			mProgressDialog.dismiss();
			Context context = getApplicationContext();
			LayoutInflater inflater = getLayoutInflater();
			View customToastroot = inflater.inflate(R.layout.fillallfield, null);
			TextView validate = (TextView) customToastroot
					.findViewById(R.id.textView1);
			validate.setText("Doctor updated successfully...");
			validate.setTypeface(tf);
			validate.setTextColor(Color.WHITE);
			Toast customtoast = new Toast(context);
			customtoast.setView(customToastroot);
			customtoast.setGravity(Gravity.BOTTOM, 0, 0);
			customtoast.setDuration(1000);
			customtoast.show();
			finish();
		}
	}
	
	/**
	 * Loads the pincodes for the logged-in id and shows them as a filterable list whose rows can
	 * be chosen for the doctor.
	 */
	class pincode extends AsyncTask<String, String, String> {
		/**
		 * Shows no progress dialog of its own; its handlers dismiss the mProgressDialog field,
		 * which doctoredit last set.
		 */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... params) {
			// Uses the logged-in id from "logcheck", not the doctor id.
			SharedPreferences pref = getApplicationContext()
					.getSharedPreferences("logcheck", 0);
			String repid = pref.getString("id", "0");
			String urlJsonArry1 = serverUrl
					+ "particularpincodeloadfor.php?" + "rep_id="
					 + repid;

			try {
				JsonArrayRequest req = new JsonArrayRequest(
						urlJsonArry1,
						new Response.Listener<JSONArray>() {
							@Override
							public void onResponse(JSONArray response) {
								try {
									JSONObject person = null;

									jsonResponse = "";
									totallength1 = response.length();
									// All parallel arrays are sized to the response, so every
									// index from 0 to n−1 is filled in the loop.
									doctornamewithpincode = new String[totallength1];
									hosnamee = new String[totallength1];
									docyorid = new String[totallength1];
									addresss = new String[totallength1];
									oldlat = new String[totallength1];
									newlat = new String[totallength1];
									datetime = new String[totallength1];
									approval = new String[totallength1];
									listview_images = new int[totallength1];
									pid = new String[totallength1];
									pname = new String[totallength1];
									doctornamewithpincode = new String[totallength1];
									// Every display field is built from the row's "pincode" value.
									// For a pincode of "12345", the address entry is "12345"
									// followed by two fixed availability lines, and each
									// coordinate entry is "12345,12345".
									for (int i = 0; i < response.length(); i++) {
										person = (JSONObject) response.get(i);
										String sectioid = person.getString("pin_id");
										String docid = person.getString("pincode");
										String secname = person.getString("pincode");
										String hname = person.getString("pincode");
										String dayspecific = "All days available";
										String timepecific = "All time available";
										String mname = person.getString("pincode");
										// A pincode of exactly "0" is labelled "Pending..."; any
										// other value is labelled "Approved.".
										if(mname.equals("0")){
											mname = "Pending...";
										}else{
											mname = "Approved.";
										}
										String	rep_id = person.getString("pincode")+","+person.getString("pincode");
										String	rep_name = person.getString("pincode")+","+person.getString("pincode");
										String	rep_contact = person.getString("pincode")+" "+person.getString("pincode");
										listview_images[i] = R.drawable.ic_launcher;
										doctornamewithpincode[i] = docid;
										// A pincode shorter than 2 characters is shown as "NO
										// NAME".
										if (secname.length() < 2) {
											hosnamee[i] = "NO NAME";
										} else {
											hosnamee[i] = secname;
										}
										docyorid[i] = sectioid;
										// The address text has three lines: the pincode, then
										// fixed day and time availability lines.
										addresss[i] = hname + "\n"
												+ dayspecific + "\n"
												+ timepecific;
										oldlat[i] = rep_name;
										newlat[i] = rep_id;
										String location = ","
												+ sectioid + ",";
										// Every row gets the same fixed "Add" label.
										datetime[i] = "Add";
										approval[i] = mname;
									}
									// With no pincodes, the whole activity closes, not just the
									// list.
									if (totallength1 == 0) {
										Context context = getApplicationContext();
										LayoutInflater inflater = getLayoutInflater();
										View customToastroot = inflater
												.inflate(R.layout.fillallfield,
														null);
										TextView validate = (TextView) customToastroot
												.findViewById(R.id.textView1);
										validate.setText("No area has been found...");
										validate.setTypeface(tf);
										validate.setTextColor(Color.WHITE);
										Toast customtoast = new Toast(context);
										customtoast.setView(customToastroot);
										customtoast.setGravity(Gravity.BOTTOM,
												0, 0);
										customtoast.setDuration(1000);
										customtoast.show();
										mProgressDialog.dismiss();
										finish();
									} else {
										ShowAllContent();
									}
								} catch (JSONException e) {
									// A parse error closes the screen with the same message as a
									// network error.
									Context context = getApplicationContext();
									LayoutInflater inflater = getLayoutInflater();
									View customToastroot = inflater
											.inflate(R.layout.fillallfield,
													null);
									TextView validate = (TextView) customToastroot
											.findViewById(R.id.textView1);
									validate.setText("Problem with internet...");
									validate.setTypeface(tf);
									validate.setTextColor(Color.WHITE);
									Toast customtoast = new Toast(context);
									customtoast.setView(customToastroot);
									customtoast.setGravity(Gravity.BOTTOM, 0, 0);
									customtoast.setDuration(1000);
									customtoast.show();
									mProgressDialog.dismiss();
									finish();

								}

							}

						}, new Response.ErrorListener() {

							@Override
							public void onErrorResponse(VolleyError error) {
								Context context = getApplicationContext();
								LayoutInflater inflater = getLayoutInflater();
								View customToastroot = inflater
										.inflate(R.layout.fillallfield, null);
								TextView validate = (TextView) customToastroot
										.findViewById(R.id.textView1);
								validate.setText("Problem with internet...");
								validate.setTypeface(tf);
								validate.setTextColor(Color.WHITE);
								Toast customtoast = new Toast(context);
								customtoast.setView(customToastroot);
								customtoast.setGravity(Gravity.BOTTOM, 0, 0);
								customtoast.setDuration(1000);
								customtoast.show();
								mProgressDialog.dismiss();
								finish();
							}
						});
				AppController.getInstance().addToRequestQueue(req);
			} catch (Exception e) {
				System.out.println("Exception : " + e.getMessage());
			}
			return null;
		}

		/**
		 * Copies the full arrays into the working lists that the adapter reads, shows them and
		 * installs the search filter; the arrays themselves are never changed after this.
		 */
		private void ShowAllContent() {
			mProgressDialog.dismiss();

			doctornamewithpincodearray = new ArrayList<String>(
					Arrays.asList(doctornamewithpincode));
			hosnamearray = new ArrayList<String>(Arrays.asList(hosnamee));
			docyoridarray = new ArrayList<String>(Arrays.asList(docyorid));
			addressarray = new ArrayList<String>(Arrays.asList(addresss));
			oldlatarray = new ArrayList<String>(Arrays.asList(oldlat));
			newlatarray = new ArrayList<String>(Arrays.asList(newlat));
			datetimearray = new ArrayList<String>(Arrays.asList(datetime));
			
			approvalarray = new ArrayList<String>(Arrays.asList(approval));
			// Adds one image entry per row so image_sort starts the same length as the other
			// working lists.
			image_sort = new ArrayList<Integer>();
			for (int index = 0; index < totallength1; index++) {
				image_sort.add(listview_images[0]);
			}
			setListAdapter(new bsAdapter(mapofconformformanager.this));
			// The watcher reads the fixed arrays as its source and rewrites the working lists, so
			// clearing the search brings back every row.
			searchh.addTextChangedListener(new TextWatcher() {
				public void afterTextChanged(Editable s) {
				}

				public void beforeTextChanged(CharSequence s, int start,
						int count, int after) {
				}

				public void onTextChanged(CharSequence s, int start,
						int before, int count) {
					// Clearing all nine working lists first and then adding to them together keeps
					// their indexes aligned for bsAdapter.
					textlength = searchh.getText().length();
					image_sort.clear();
					doctornamewithpincodearray.clear();
					hosnamearray.clear();
					docyoridarray.clear();
					addressarray.clear();
					oldlatarray.clear();
					newlatarray.clear();
					datetimearray.clear();
					approvalarray.clear();
					for (int i = 0; i < doctornamewithpincode.length; i++) {
						// Rows shorter than the typed text are skipped. The match is a
						// case-insensitive substring test against the trimmed query, so typing
						// "23" keeps both "12345" and "92301".
						if (textlength <= doctornamewithpincode[i].length()) {
							if (doctornamewithpincode[i]
									.toLowerCase()
									.contains(
											searchh.getText().toString()
													.toLowerCase().trim())) {
								image_sort.add(listview_images[i]);
								doctornamewithpincodearray
										.add(doctornamewithpincode[i]);
								hosnamearray.add(hosnamee[i]);
								docyoridarray.add(docyorid[i]);
								addressarray.add(addresss[i]);
								oldlatarray.add(oldlat[i]);
								newlatarray.add(newlat[i]);
								datetimearray.add(datetime[i]);
								approvalarray.add(approval[i]);
							}
						}
					}
					// Installs a new adapter so the list redraws from the working lists that were
					// just refilled.
					AppendList(doctornamewithpincodearray, hosnamearray,
							image_sort, docyoridarray, addressarray,
							oldlatarray, newlatarray, datetimearray,
							approvalarray);
				}
			});
		}

		/**
		 * The arguments are not read. The new adapter reads the same working-list fields directly,
		 * and they are the same objects passed in here.
		 */
		public void AppendList(ArrayList<String> textArr,
				ArrayList<String> typeArr, ArrayList<Integer> imageArr,
				ArrayList<String> prctArr, ArrayList<String> imr,
				ArrayList<String> cas, ArrayList<String> prdye,
				ArrayList<String> san, ArrayList<String> recover) {
			setListAdapter(new bsAdapter(mapofconformformanager.this));
		}

		/**
		 * Shows one row per entry in the filtered working lists; each row lets the user pick that
		 * pincode.
		 */
		public class bsAdapter extends BaseAdapter {
			Activity cntx;

			public bsAdapter(Activity context) {
				cntx = context;
			}

			/**
			 * The row count follows the filtered list, so it shrinks and grows with the search
			 * text.
			 */
			@Override
			public int getCount() {
				return doctornamewithpincodearray.size();
			}

			@Override
			public Object getItem(int position) {

				return doctornamewithpincodearray.get(position);

			}

			@Override
			public long getItemId(int position) {

				return doctornamewithpincodearray.size();
			}

			/**
			 * Inflates a new row on every call, without reusing convertView. All working lists are
			 * read at the same position, so they must be the same length.
			 */
			@Override
			public View getView(final int position, View convertView, ViewGroup parent) {
				LayoutInflater inflater = cntx.getLayoutInflater();
				View row = inflater.inflate(R.layout.neweditpin, null);
				TextView hospitalname = (TextView) row.findViewById(R.id.hospitalname);
				TextView doctorid = (TextView) row.findViewById(R.id.doctorid);
				TextView doctorname = (TextView) row.findViewById(R.id.doctorname);
				TextView address = (TextView) row.findViewById(R.id.address);
				TextView oldlat = (TextView) row.findViewById(R.id.oldlat);
				TextView oldlong = (TextView) row.findViewById(R.id.oldlong);
				TextView datetime = (TextView) row.findViewById(R.id.datetime);
				TextView oldlocation = (TextView) row.findViewById(R.id.oldlocation);
				
				hospitalname.setTypeface(tf);
				doctorid.setTypeface(tf);
				doctorname.setTypeface(tf);
				address.setTypeface(tf);
				oldlat.setTypeface(tf);
				oldlong.setTypeface(tf);
				datetime.setTypeface(tf);
				oldlocation.setTypeface(tf);

				ImageView view = (ImageView) row.findViewById(R.id.imageview);
				hospitalname.setText("" + doctornamewithpincodearray.get(position));
				doctorname.setText("Shop name-" + hosnamearray.get(position));
				doctorid.setText(docyoridarray.get(position));
				address.setText("Address:" + addressarray.get(position));
				oldlat.setText(oldlatarray.get(position));
				oldlong.setText(newlatarray.get(position));
				datetime.setText(datetimearray.get(position));
				
				
				// Tapping the pincode text records it at once in gettingpinid and in "pincodepre".
				// The dialog that follows only confirms the choice or undoes it.
				hospitalname.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The pin id is taken from the filtered list at this row's position, so
						// the choice matches the row that was tapped even while a search is
						// active.
						gettingpinid = docyoridarray.get(position);
						SharedPreferences prefs = getApplicationContext().getSharedPreferences("pincodepre", 0);
						SharedPreferences.Editor editors = prefs.edit();
						editors.putString("pincodewords", ""+ doctornamewithpincodearray.get(position)); 
						editors.commit();
						
						final Dialog viewdialog1 = new Dialog(
								mapofconformformanager.this);
						viewdialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
						viewdialog1.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
						viewdialog1.getWindow().setBackgroundDrawable(
								new ColorDrawable(Color.TRANSPARENT));
						viewdialog1.setContentView(R.layout.confirmationbox);
						// The dialog can only be closed by its two buttons, so one of them always
						// decides whether the pick stands.
						viewdialog1.setCancelable(false);
						viewdialog1.setCanceledOnTouchOutside(false);
						TextView heading = (TextView) viewdialog1
								.findViewById(R.id.heading);
						heading.setTypeface(tf);
						TextView title = (TextView) viewdialog1
								.findViewById(R.id.title);
						heading.setTypeface(tf);
						title.setText("Pincode selected-"+ doctornamewithpincodearray.get(position));
						title.setTypeface(tf);
						Button ok = (Button) viewdialog1.findViewById(R.id.ok);
						ok.setTypeface(tf);
						Button cancel = (Button) viewdialog1.findViewById(R.id.close);
						cancel.setTypeface(tf);
						cancel.setText("Cancel");
						ok.setText("Conform");
						cancel.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								viewdialog1.dismiss();
								// Reverts to a value with a comma, which getParams treats as "no
								// pincode". The "pincodewords" text is left as written, but it is
								// only posted when a real id is set.
								gettingpinid = ",fgt,";
							}
						});
						ok.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// Writes the same pincode text again, then confirms with a toast
								// and shows the chosen pincode in the heading. gettingpinid keeps
								// the id set when the row was tapped.
								SharedPreferences prefs = getApplicationContext().getSharedPreferences("pincodepre", 0);
								SharedPreferences.Editor editors = prefs.edit();
								editors.putString("pincodewords", ""+ doctornamewithpincodearray.get(position)); 
								editors.commit();
								viewdialog1.dismiss();
								Context context = getApplicationContext();
								LayoutInflater inflater = getLayoutInflater();
								View customToastroot = inflater.inflate(R.layout.fillallfield, null);
								TextView validate = (TextView) customToastroot.findViewById(R.id.textView1);
								validate.setText("Pincode conformed...");
								validate.setTypeface(tf);
								validate.setTextSize(14);
								validate.setTextColor(Color.WHITE);
								Toast customtoast = new Toast(context);
								customtoast.setView(customToastroot);
								customtoast.setGravity(Gravity.BOTTOM, 0, 0);
								customtoast.setDuration(1000);
								customtoast.show();
								
								pincodeheading.setText("Selected pincode-"+ doctornamewithpincodearray.get(position));
							}
						});
						viewdialog1.show();
					}
				});
				return row;
			}

		}
	}

	/**
	 * Binds the day choices in products to checkbox rows and writes each checkbox change back into
	 * the matching item, so getBox can report what was ticked.
	 */
	public class ListAdapter extends BaseAdapter {
		Context ctx;
		LayoutInflater lInflater;
		ArrayList<medicaldayyyyy> objects;
		/**
		 * Keeps a reference to the caller's list, not a copy, so products and this adapter see the
		 * same items.
		 */
		ListAdapter(Context context, ArrayList<medicaldayyyyy> medicaldayyyyy) {
			ctx = context;
			objects = medicaldayyyyy;
			lInflater = (LayoutInflater) ctx
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount() {
			return objects.size();
		}

		@Override
		public Object getItem(int position) {
			return objects.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Reuses convertView when one is passed in and fills it with the name, price label, image
		 * and check state of the item at this position.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = convertView;
			if (view == null) {
				view = lInflater.inflate(R.layout.medicalrepdaycoloumn, parent,
						false);
			}
			medicaldayyyyy p = getmedicaldayyyyy(position);
			((TextView) view.findViewById(R.id.tvDescr)).setText(p.name);
			((TextView) view.findViewById(R.id.tvPrice)).setText("" + p.price);
			((ImageView) view.findViewById(R.id.ivImage)).setImageResource(p.image);
			((TextView) view.findViewById(R.id.tvDescr)).setTypeface(tf);
			((TextView) view.findViewById(R.id.tvPrice)).setTypeface(tf);

			CheckBox cbBuy = (CheckBox) view.findViewById(R.id.cbBox);
			cbBuy.setOnCheckedChangeListener(myCheckChangList);

			// The tag is set before setChecked because setChecked can fire the listener; on a
			// reused view, an old tag would send the state to the wrong item. The state written
			// back equals p.box, so rebinding does not change the data.
			cbBuy.setTag(position);

			cbBuy.setChecked(p.box);
			return view;
		}
		medicaldayyyyy getmedicaldayyyyy(int position) {
			return ((medicaldayyyyy) getItem(position));
		}
		/** ArrayList containing the checked items */
		ArrayList<medicaldayyyyy> getBox() {
			// Collects the checked items by scanning objects in order; an empty result means
			// nothing is ticked.
			ArrayList<medicaldayyyyy> box = new ArrayList<medicaldayyyyy>();
			for (medicaldayyyyy p : objects) {
				if (p.box)
					box.add(p);
			}
			return box;
		}
		/**
		 * A single listener is shared by every row; the position stored in the button's tag picks
		 * which item's box field is updated.
		 */
		CompoundButton.OnCheckedChangeListener myCheckChangList = new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						getmedicaldayyyyy((Integer) buttonView.getTag()).box = isChecked;
					}
				};
	}
}
