/*
 * Shows a list of doctors' anniversary entries for the id stored in the logcheck preferences, and
 * lets the user call or text each one. Each resume loads a font and starts an AsyncTask whose
 * background step only queues a Volley JSON array request. The response listener fills parallel
 * arrays with one slot per JSON object, then copies them into lists. The adapter reads those lists
 * by position, so they must be filled before it is attached. The spinner shown before the request
 * is dismissed by whichever response path finishes.
 */
package fenrarel.xylo.rep;

import android.app.Activity;
import android.app.Dialog;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.telephony.gsm.SmsManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class annivsercal extends ListActivity {

	/**
	 * Composite doctor text per row, built from name, pincode, specialist id, qualification and
	 * address; its list size sets the adapter's row count.
	 */
	private String[] doctornamewithpincode;
	private ArrayList<String> doctornamewithpincodearray;

	String jsonResponse;
	ProgressDialog mProgressDialog;
	/**
	 * Parallel arrays indexed by JSON position, so index i in every array describes the same row:
	 * hosname holds the contact number or "NO NUMBER", address the mobile line plus anniversary
	 * wording, oldlat and newlat the onetimeallowforrep and applyforedit values, approval the
	 * manager status.
	 */
	private String[] hosname;
	private String[] docyorid;
	private String[] address;
	private String[] oldlat;
	private String[] newlat;
	private String[] datetime;
	private String[] approval;
	/**
	 * List copies of the arrays above, made in ShowAllContent and read by the adapter and by the
	 * call and message handlers.
	 */
	private ArrayList<String> hosnamearray;
	private ArrayList<String> docyoridarray;
	private ArrayList<String> addressarray;
	private ArrayList<String> oldlatarray;
	private ArrayList<String> newlatarray;
	private ArrayList<String> datetimearray;
	private ArrayList<String> approvalarray;
	private ListView listView;
	/**
	 * Replaced in onResponse by a new array sized to the response, with every slot holding the
	 * same launcher drawable.
	 */
	private int[] listview_images = { R.drawable.ic_launcher,
			R.drawable.ic_launcher, R.drawable.ic_launcher,
			R.drawable.ic_launcher, R.drawable.ic_launcher };
	int counter = 0;
	String fontPath = "fonts/Smoolthan Bold.otf";
	Typeface typeface;
	/**
	 * Number of objects in the last response; zero means that response attaches no adapter.
	 */
	int totallength1 = 0;
	Dialog viewdialog1gh;
	int textlength = 0;
	String updatedoctid;
	Button tileforle;
	/**
	 * Base URL from the linkkk string resource; the PHP path is appended to it with no separator
	 * added.
	 */
	String serverUrl;
	String datetoserver;
	Date date1;
	Date date2;
	File file;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, so this call has to come first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		overridePendingTransition(R.anim.move_left_in_activity,
				R.anim.move_left_out_activity);
		setContentView(R.layout.anniccl);

		serverUrl = getResources().getString(R.string.linkkk);

		// current date
		calendar = Calendar.getInstance();
		// Day, zero-based month and year at creation time; they are not refreshed on resume.
		day = calendar.get(Calendar.DATE);
		month = calendar.get(Calendar.MONTH);
		year = calendar.get(Calendar.YEAR);

	}

	/**
	 * Attaches a fresh adapter; the nine list arguments are not read, because the adapter pulls
	 * its data from the activity's fields.
	 */
	public void AppendList(ArrayList<String> str1, ArrayList<String> str2,
			ArrayList<Integer> str3, ArrayList<String> str4,
			ArrayList<String> str5, ArrayList<String> str6,
			ArrayList<String> str7, ArrayList<String> str8,
			ArrayList<String> str9) {
		setListAdapter(new bsAdapter(annivsercal.this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The font is loaded again on every resume and shared by the toasts, the rows and the
		// dialogs.
		typeface = Typeface.createFromAsset(getAssets(), fontPath);
		listView = (ListView) findViewById(android.R.id.list);
		// Starting the task from onResume reloads the list each time the screen returns to the
		// foreground.
		new approveddoctor().execute("");

	}

	class approveddoctor extends AsyncTask<String, String, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Dismissing a dialog left from an earlier run keeps repeated resumes from stacking
			// spinners.
			if (mProgressDialog != null && mProgressDialog.isShowing()) {
				mProgressDialog.dismiss();
			}
			mProgressDialog = new ProgressDialog(annivsercal.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			// Not cancelable, so the spinner stays until the response, parse-failure or
			// network-error path dismisses it.
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();

		}

		@Override
		protected String doInBackground(String... params1) {

			// Mode 0 is MODE_PRIVATE. A missing id falls back to "0", which is still sent as pid.
			SharedPreferences logcheck = getApplicationContext()
					.getSharedPreferences("logcheck", 0);
			String repid = logcheck.getString("id", "0");
			// For example, serverUrl "base/" and id "7" give "base/anniversdaddcal.php?pid=7".
			String urlJsonArry1 = "" + serverUrl + "anniversdaddcal.php?pid="
					+ repid;
			try {
				// Volley calls these listeners back later on the main thread, after doInBackground
				// has already returned null, which is why the UI work lives here rather than in
				// onPostExecute.
				JsonArrayRequest req = new JsonArrayRequest(urlJsonArry1,
						new Response.Listener<JSONArray>() {
							@Override
							public void onResponse(JSONArray response) {
								try {

									jsonResponse = "";
									totallength1 = response.length();
									// The arrays are reallocated to the new length on each
									// response, so a shorter response leaves no stale rows in
									// them.
									doctornamewithpincode = new String[totallength1];
									hosname = new String[totallength1];
									docyorid = new String[totallength1];
									address = new String[totallength1];
									oldlat = new String[totallength1];
									newlat = new String[totallength1];
									datetime = new String[totallength1];
									approval = new String[totallength1];
									listview_images = new int[totallength1];
									for (int i = 0; i < response.length(); i++) {
										// Any missing key makes getString throw JSONException,
										// which drops the whole list and shows the
										// internet-problem toast.
										JSONObject person = (JSONObject) response
												.get(i);
										String sectioid = person.getString("id");
										String docid = ""
												+ person.getString("doctor_name")
												+ "("
												+ person.getString("doc_pincode")
												+ ")"
												+ " "
												+ "Spec:"
												+ person.getString("doc_specilist_id")
												+ " "
												+ "Quali:"
												+ person.getString("doc_qualification")
												+ "\n"
												+ "Address:"
												+ person.getString("doctor_addrs");
										String secname = person.getString("doc_contact_no");
										// Today as "-MM-dd", e.g. "-03-14" on March 14.
										String date = new SimpleDateFormat("-MM-dd").format(new Date());
										String mname = person.getString("managerapprovestatus");
										String rep_id = person.getString("applyforedit");
										String rep_name = person.getString("onetimeallowforrep");
										String locaddresss = person.getString("c_date")+ " "+ person.getString("c_time");
										listview_images[i] = R.drawable.ic_launcher;
										doctornamewithpincode[i] = docid;
										// A number shorter than two characters, including an empty
										// one, becomes the "NO NUMBER" marker that the call and
										// message handlers test for.
										if (secname.length() < 2) {
											hosname[i] = "NO NUMBER";
										} else {
											hosname[i] = secname;
										}
										 String hname;
										// Drops the first four characters of dob, the year in a
										// yyyy-MM-dd value, so "1985-03-14" becomes "-03-14" and
										// matches today's string; any other date gets the tomorrow
										// wording.
										if (person.getString("dob").substring(4,person.getString("dob").length()).equals(date)) {
										hname = "MOB:"+hosname[i]+ "\ncelebrating anniversary today";
										} else {
											hname = "MOB:"+hosname[i]+ "\nGOING TO celebrate anniversary Tomorrow";
										}
										docyorid[i] = sectioid;
										address[i] = hname;
										oldlat[i] = rep_name;
										newlat[i] = rep_id;
										// c_date and c_time joined by a space; two empty values
										// give " " of length 1, which is under 3 and shows the
										// placeholder.
										if (locaddresss.length() < 3) {
											datetime[i] = "No date and time";
										} else {
											datetime[i] = locaddresss;
										}
										approval[i] = mname;
									}
									// With zero rows only a toast appears; no new adapter is set,
									// so whatever list was attached before stays on screen.
									if (totallength1 == 0) {
										Context context = getApplicationContext();
										LayoutInflater inflater = getLayoutInflater();
										View customToastroot = inflater.inflate(
														R.layout.fillallfield, null);
										// set the text in the toast
										TextView validate = (TextView) customToastroot
												.findViewById(R.id.textView1);
										validate.setText("No doctor has been found...");
										validate.setTypeface(typeface);
										validate.setTextColor(Color.WHITE);
										Toast customtoast = new Toast(context);
										customtoast.setView(customToastroot);
										customtoast.setGravity(
												Gravity.BOTTOM, 0, 0);
										customtoast.setDuration(1000);
										customtoast.show();
										mProgressDialog.dismiss();

									} else {
										ShowAllContent();
									}

								} catch (JSONException e) {
									// Reached when a row lacks an expected key; the toast matches
									// the one for a network error.
									Context context = getApplicationContext();
									LayoutInflater inflater = getLayoutInflater();
									View customToastroot = inflater.inflate(
											R.layout.fillallfield, null);
									TextView validate = (TextView) customToastroot
											.findViewById(R.id.textView1);
									validate.setText("Problem with internet...");
									validate.setTypeface(typeface);
									validate.setTextColor(Color.WHITE);
									Toast customtoast = new Toast(context);
									customtoast.setView(customToastroot);
									customtoast.setGravity(Gravity.BOTTOM, 0, 0);
									customtoast.setDuration(1000);
									customtoast.show();
									mProgressDialog.dismiss();
								}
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
								validate.setTypeface(typeface);
								validate.setTextColor(Color.WHITE);
								Toast customtoast = new Toast(context);
								customtoast.setView(customToastroot);
								customtoast.setGravity(Gravity.BOTTOM, 0, 0);
								customtoast.setDuration(1000);
								customtoast.show();
								mProgressDialog.dismiss();
							}
						});

				// Queued on the app-wide Volley queue; doInBackground returns right after this.
				AppController.getInstance().addToRequestQueue(req);

			} catch (Exception e) {
				System.out.println("Exception : " + e.getMessage());
			}
			return null;
		}

		private void ShowAllContent() {
			mProgressDialog.dismiss();
			// The ArrayList constructor copies the wrapped array, so the lists keep their contents
			// even when the next response reallocates the arrays.
			doctornamewithpincodearray = new ArrayList<String>(
					Arrays.asList(doctornamewithpincode));
			hosnamearray = new ArrayList<String>(Arrays.asList(hosname));
			docyoridarray = new ArrayList<String>(Arrays.asList(docyorid));
			addressarray = new ArrayList<String>(Arrays.asList(address));
			oldlatarray = new ArrayList<String>(Arrays.asList(oldlat));
			newlatarray = new ArrayList<String>(Arrays.asList(newlat));
			datetimearray = new ArrayList<String>(Arrays.asList(datetime));
			approvalarray = new ArrayList<String>(Arrays.asList(approval));
			image_sort = new ArrayList<Integer>();

			// Adds one image entry per row, each the first entry of listview_images.
			for (int i = 0; i < totallength1; i++) {
				image_sort.add(listview_images[0]);
			}
			// A new adapter each time, so the ListView rebuilds from the freshly copied lists.
			setListAdapter(new bsAdapter(annivsercal.this));

		}
	}

	private ArrayList<Integer> image_sort; // variable for assigning images to
											// list

	public class bsAdapter extends BaseAdapter {

		/**
		 * The activity whose inflater builds each row.
		 */
		Activity cntx;

		public bsAdapter(Activity context) {

			cntx = context;

		}

		@Override
		public int getCount() {

			// All lists have this same length, because each is copied from an array of size
			// totallength1.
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

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {

			// Get the view object for inserting items in list
			View row = cntx.getLayoutInflater().inflate(R.layout.annada, null);
			// A new row is inflated on every call and convertView is ignored, so each position
			// reads its text afresh from the lists.
			TextView hospitalname = (TextView) row
					.findViewById(R.id.hospitalname);
			TextView doctorid = (TextView) row.findViewById(R.id.doctorid);
			TextView doctorname = (TextView) row.findViewById(R.id.doctorname);
			TextView address = (TextView) row.findViewById(R.id.address);
			TextView oldlat = (TextView) row.findViewById(R.id.oldlat);
			TextView oldlong = (TextView) row.findViewById(R.id.oldlong);
			TextView datetime = (TextView) row.findViewById(R.id.datetime);
			TextView birtday = (TextView) row.findViewById(R.id.birtday);
			TextView annivesary = (TextView) row.findViewById(R.id.annivesary);

			// Only seven of the nine views get the custom font; birtday and annivesary serve as
			// the call and message triggers.
			hospitalname.setTypeface(typeface);
			doctorid.setTypeface(typeface);
			doctorname.setTypeface(typeface);
			address.setTypeface(typeface);
			oldlat.setTypeface(typeface);
			oldlong.setTypeface(typeface);
			datetime.setTypeface(typeface);
			
			// position is final, so these listeners act on the row they were built for.
			birtday.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(final View v) {
					// Each tap builds a new confirmation dialog from the confirmationbox layout on
					// a transparent background.
					final Dialog viewdialog1 = new Dialog(annivsercal.this);
					viewdialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
					viewdialog1.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
					viewdialog1.getWindow().setBackgroundDrawable(new ColorDrawable(0));
					viewdialog1.setContentView(R.layout.confirmationbox);
					viewdialog1.setCancelable(false);
					viewdialog1.setCanceledOnTouchOutside(true);
					
					TextView heading = (TextView) viewdialog1
							.findViewById(R.id.heading);
					heading.setTypeface(typeface);
					TextView title = (TextView) viewdialog1
							.findViewById(R.id.title);
					heading.setTypeface(typeface);
					heading.setText("CALL");
					title.setText("WANT TO CALL DOCTOR");
					title.setTypeface(typeface);
				    Button ok = (Button) viewdialog1.findViewById(R.id.ok);
				    ok.setTypeface(typeface);
				    Button cancel = (Button) viewdialog1.findViewById(R.id.close);
					cancel.setTypeface(typeface);
					cancel.setText("CANCEL");
					ok.setText("CALL");
					cancel.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							viewdialog1.dismiss();
						}
					});
					ok.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							viewdialog1.dismiss();
							// The marker set during parsing stops a call to a placeholder number.
							if(hosnamearray.get(position).equals("NO NUMBER")){
								Context context = getApplicationContext();
								View customToastroot = getLayoutInflater().inflate(R.layout.fillallfield,
										null);
								TextView validate = (TextView) customToastroot.findViewById(R.id.textView1);
								validate.setText("NO MOBILE NUMBER TO CALL");
								validate.setTypeface(typeface);
								validate.setTextColor(Color.WHITE);
								Toast customtoast = new Toast(context);
								customtoast.setView(customToastroot);
								customtoast.setGravity(Gravity.BOTTOM, 0, 0);
								customtoast.setDuration(1000);
								customtoast.show();
							}
							else{
								// ACTION_CALL places the call directly instead of opening the
								// dialer, using the stored contact number in a tel: URI.
								Intent intent = new Intent(Intent.ACTION_CALL);
								intent.setData(Uri.parse("tel:"+hosnamearray.get(position)));
								startActivity(intent);
							}
						}
					});
					viewdialog1.show();

				}
			});
			annivesary.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(final View v) {
					final Dialog viewdialog1 = new Dialog(annivsercal.this);
					viewdialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
					viewdialog1.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
					viewdialog1.getWindow().setBackgroundDrawable(new ColorDrawable(0));
					viewdialog1.setContentView(R.layout.confirmationbox);
					viewdialog1.setCancelable(false);
					viewdialog1.setCanceledOnTouchOutside(true);
					
					TextView heading = (TextView) viewdialog1
							.findViewById(R.id.heading);
					heading.setTypeface(typeface);
					// Final so the send handler can read the greeting text as the message body.
					final TextView title = (TextView) viewdialog1
							.findViewById(R.id.title);
					heading.setTypeface(typeface);
					heading.setText("MESSAGE");
					title.setText("WISH YOU HAPPY ANNIVERSARY DAY");
					title.setTypeface(typeface);
				    Button ok = (Button) viewdialog1.findViewById(R.id.ok);
				    ok.setTypeface(typeface);
				    Button cancel = (Button) viewdialog1.findViewById(R.id.close);
					cancel.setTypeface(typeface);
					cancel.setText("CANCEL");
					ok.setText("SEND MESSAGE");
					cancel.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							viewdialog1.dismiss();
						}
					});
					ok.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							viewdialog1.dismiss();
							if(hosnamearray.get(position).equals("NO NUMBER")){
								Context context = getApplicationContext();
								View customToastroot = getLayoutInflater().inflate(R.layout.fillallfield,
										null);
								TextView validate = (TextView) customToastroot.findViewById(R.id.textView1);
								validate.setText("NO MOBILE NUMBER TO SEND MESSAGE");
								validate.setTypeface(typeface);
								validate.setTextColor(Color.WHITE);
								Toast customtoast = new Toast(context);
								customtoast.setView(customToastroot);
								customtoast.setGravity(Gravity.BOTTOM, 0, 0);
								customtoast.setDuration(1000);
								customtoast.show();
							}
							else{
								SmsManager smsManager = SmsManager.getDefault();
								// No sent or delivery intents are passed, so the toast below
								// follows the hand-off to SmsManager, not any confirmation from
								// the network.
								smsManager.sendTextMessage(hosnamearray.get(position),null,""+title.getText().toString(),null,null);
								Context context = getApplicationContext();
								View customToastroot = getLayoutInflater().inflate(R.layout.fillallfield,
										null);
								TextView validate = (TextView) customToastroot.findViewById(R.id.textView1);
								validate.setText("MESSAGE SENT");
								validate.setTypeface(typeface);
								validate.setTextColor(Color.WHITE);
								Toast customtoast = new Toast(context);
								customtoast.setView(customToastroot);
								customtoast.setGravity(Gravity.BOTTOM, 0, 0);
								customtoast.setDuration(1000);
								customtoast.show();
							}
							
						}
					});
					viewdialog1.show();

				}
			});
			// hospitalname shows the composite doctor text and doctorname the contact number or
			// marker; oldlat shows the approval status and oldlong the applyforedit value.
			hospitalname.setText("Dr:"+doctornamewithpincodearray.get(position));
			doctorname.setText("HOS NAME:"+hosnamearray.get(position));
			doctorid.setText(docyoridarray.get(position));
			address.setText(""+addressarray.get(position));
			oldlat.setText(approvalarray.get(position));
			oldlong.setText(newlatarray.get(position));
			datetime.setText(datetimearray.get(position));
			
			return (row);
		}
	}

	/**
	 * Current date parts stored in onCreate.
	 */
	private Calendar calendar;
	private int year, month, day;
}
