/*
 * Shows a searchable list of doctors fetched from the server for the logged-in user, and each row
 * leads to a monthly report or to a map of stored coordinates. onCreate starts the approveddoctor
 * task, whose Volley listener parses the JSON array into parallel String arrays indexed by row.
 * ShowAllContent then copies those arrays into ArrayLists that bsAdapter reads. The text watcher
 * rebuilds the ArrayLists from the arrays on each keystroke, so the arrays hold the full result
 * and the lists hold the filtered view. Row taps hand the chosen values to other screens through
 * SharedPreferences before starting them.
 */
package fenrarel.xylo.rep;

import android.app.Activity;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * List screen whose rows come entirely from the outer-class fields below, which the network
 * listener, the text watcher and the adapter all share on the UI thread.
 */
public class doctorwisereportds extends ListActivity {

	ProgressDialog mProgressDialog;
	String jsonResponse;
	String serverUrl;
	Typeface tf;
	/**
	 * The response listener replaces this with an array sized to the row count, so the filter's
	 * listview_images[i] stays in bounds for any number of rows.
	 */
	private int[] listview_images = new int[] { R.drawable.ic_launcher,R.drawable.ic_launcher, R.drawable.ic_launcher,R.drawable.ic_launcher, R.drawable.ic_launcher};
	String fontPath = "fonts/Smoolthan Bold.otf";
	/**
	 * Row count of the last successful response; ShowAllContent fills image_sort up to it.
	 */
	int totallength1 = 0;
	/**
	 * Stays null until ShowAllContent runs, which is how the text watcher knows there is nothing
	 * to filter yet or that parsing failed.
	 */
	ArrayList<Integer> image_sort;
	private EditText et;
	int textlength = 0;
	private ListView lv;
	/**
	 * Full result set, one entry per JSON object, where the same index is the same doctor in every
	 * array; oldlat holds the doctor's coordinates, newlat the manager's, and address is always
	 * empty.
	 */
	private String[] doctornamewithpincode, hosname, docyorid, address, oldlat, newlat, datetime, approval;
	/**
	 * Filtered copies that bsAdapter displays; they must always have equal lengths because the
	 * adapter indexes them all by the same position.
	 */
	private ArrayList<String> doctornamewithpincodearray, hosnamearray, docyoridarray, addressarray, oldlatarray,
	newlatarray, datetimearray, approvalarray;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to come before setContentView, otherwise the platform throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		overridePendingTransition(R.anim.move_left_in_activity,R.anim.move_left_out_activity);
		setContentView(R.layout.doctorwisereportslay);
		tf = Typeface.createFromAsset(getAssets(), fontPath);
		lv = (ListView) findViewById(android.R.id.list);
		et = (EditText) findViewById(R.id.EditText01);
		serverUrl = getResources().getString(R.string.linkkk);
		// The task starts before the watcher is attached, and typing can happen before the
		// response arrives, hence the null check in onTextChanged.
		new approveddoctor().execute("");
		et.setTypeface(tf);
		et.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// nothing to filter until the list has been loaded
				if (image_sort == null) {
					return;
				}
				// The length test uses the untrimmed text while the match uses the trimmed query,
				// so typing "ann " (length 4) also drops names shorter than 4 characters.
				textlength = et.getText().length();
				image_sort.clear();
				doctornamewithpincodearray.clear();
				hosnamearray.clear();
				docyoridarray.clear();
				addressarray.clear();
				oldlatarray.clear();
				newlatarray.clear();
				datetimearray.clear();
				approvalarray.clear();
				// Filtering always scans the full arrays rather than the current lists, so
				// deleting characters widens the results again; e.g. query "ra" keeps "Dr
				// Rao(560001)..." because its lowercase form contains "ra".
				for (int i = 0; i < doctornamewithpincode.length; i++) {
					if (textlength <= doctornamewithpincode[i].length()) {
						if (doctornamewithpincode[i].toLowerCase().contains(et.getText().toString().toLowerCase().trim())) {
							image_sort.add(listview_images[i]);
							doctornamewithpincodearray.add(doctornamewithpincode[i]);
							hosnamearray.add(hosname[i]);
							docyoridarray.add(docyorid[i]);
							addressarray.add(address[i]);
							oldlatarray.add(oldlat[i]);
							newlatarray.add(newlat[i]);
							datetimearray.add(datetime[i]);
							approvalarray.add(approval[i]);
						}
					}
				}
				// Replaces the adapter so the ListView redraws from the freshly rebuilt lists.
				AppendList(doctornamewithpincodearray, hosnamearray, image_sort, docyoridarray, addressarray,
						oldlatarray, newlatarray, datetimearray, approvalarray);
			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void afterTextChanged(Editable s) {
			}
		});
	}

	/**
	 * The parameters are not read; the new adapter reads the fields, which are the same list
	 * objects the watcher passes in.
	 */
	public void AppendList(ArrayList<String> doctornamewithpincode, ArrayList<String> hosname,
			ArrayList<Integer> image, ArrayList<String> docyorid, ArrayList<String> address,
			ArrayList<String> oldlat, ArrayList<String> newlat, ArrayList<String> datetime,
			ArrayList<String> approval) {
		setListAdapter(new bsAdapter(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	// ******************************* approveddoctor ***********************
	class approveddoctor extends AsyncTask<String, String, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The dialog cannot be cancelled by the user, so it stays until one of the response
			// paths dismisses it.
			mProgressDialog = new ProgressDialog(doctorwisereportds.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}

		@Override
		protected String doInBackground(String... aurl) {
			final SharedPreferences pref = getApplicationContext().getSharedPreferences("logcheck", 0);
			String repid = pref.getString("id", "0");
			String urlJsonArry1 = "";
			String managerforconformdoctor1 = getApplicationContext().getSharedPreferences("fav", 0)
					.getString("fav2", "0");

			// "fav2" equal to "1" selects the favourite-doctor report, anything else the
			// manager-approved list; both send the same stored id as pid.
			if(managerforconformdoctor1.equals("1"))
			{
				urlJsonArry1 = serverUrl + "favouritedrreportview.php?pid=" + pref.getString("id", "0");		
			}
			else
			{
				urlJsonArry1 = serverUrl + "managerappdoctorforreplist.php?pid=" + repid;
			}
			try {
				// Volly
				JsonArrayRequest req = new JsonArrayRequest(urlJsonArry1,
						new Response.Listener<JSONArray>() {
							@Override
							public void onResponse(JSONArray response) {
								try {
									// Parsing json array response
									// loop through each json object
									jsonResponse = "";
									totallength1 = response.length();
									// Every array is reallocated to the response length on each
									// response, which keeps them parallel.
									doctornamewithpincode = new String[totallength1];
									hosname = new String[totallength1];
									docyorid = new String[totallength1];
									address = new String[totallength1];
									oldlat = new String[totallength1];
									newlat = new String[totallength1];
									datetime = new String[totallength1];
									approval = new String[totallength1];

									listview_images = new int[totallength1];
									for (int i = 0; i < (response.length()); i++) {
										JSONObject person = (JSONObject) response.get(i);
										String sectioid = person.getString("id");
										// E.g. name "A", pincode "560001", qualification "MBBS",
										// specialist "3", address "Main St" gives "A(560001)\nMBBS
										// 3\nAddress:Main St"; search runs over this whole string,
										// so pincode and address text match too. A missing key
										// makes getString throw, which lands in the JSONException
										// branch.
										String docid = person.getString("doctor_name") + "(" + person.getString("doc_pincode") + ")" + "\n" + person.getString("doc_qualification")
												+ " " + " " + person.getString("doc_specilist_id") + "\n" + "Address:" + person.getString("doctor_addrs");
										String secname = person.getString("doc_hospital_clinic_name");
										String hname = "";
										String mname = "";
										// Only the exact string "0" counts as pending; any other
										// value, empty included, shows "Approved.".
										if(person.getString("approvedby").equals("0"))
										{
											mname = "Pending...";
										}
										else
										{
											mname = "Approved.";
										}

										// Manager coordinates go to newlat and doctor coordinates
										// to oldlat; with both values empty the string is just ","
										// (length 1), which the row taps treat as no location.
										String rep_id = person.getString("managerlat") + "," + person.getString("managerlong");
										String rep_name = person.getString("dr_latitude") + "," + person.getString("dr_longitude");

										String locaddresss = person.getString("c_date") + " " + person.getString("c_time");

										listview_images[i] = R.drawable.ic_launcher;
										doctornamewithpincode[i] = docid;
										if (secname.length() < 2) {
											hosname[i] = "NO NAME";
										} else {
											hosname[i] = secname;
										}
										docyorid[i] = sectioid;
										address[i] = hname;
										oldlat[i] = rep_name;
										newlat[i] = rep_id;

										// With empty date and time the string is a single space,
										// so the threshold of 3 catches it.
										if (locaddresss.length() < 3) {
											datetime[i] = "No date and time";
										} else {
											datetime[i] = locaddresss;
										}
										approval[i] = mname;
									}
									// An empty result closes the screen after the toast instead of
									// showing an empty list.
									if (totallength1 == 0) {
										Context context = getApplicationContext();
										LayoutInflater inflater = getLayoutInflater();
										View customToastroot = inflater.inflate(R.layout.fillallfield, null);
										TextView validate = (TextView) customToastroot
												.findViewById(R.id.textView1);
										validate.setText("No doctor has been found...");
										validate.setTypeface(tf);
										validate.setTextColor(Color.WHITE);
										Toast customtoast = new Toast(context);
										customtoast.setView(customToastroot);
										customtoast.setGravity(Gravity.BOTTOM, 0, 0);
										customtoast.setDuration(1000);
										customtoast.show();
										mProgressDialog.dismiss();
										finish();
									} else {
										ShowAllContent();
									}
								} catch (JSONException e) {
									// After a parse failure no lists or adapter are built and
									// image_sort stays null, so the screen stays empty and typing
									// does nothing.
									Context context = getApplicationContext();
									LayoutInflater inflater = getLayoutInflater();
									View customToastroot = inflater.inflate(R.layout.fillallfield, null);
									TextView validate = (TextView) customToastroot.findViewById(R.id.textView1);
									validate.setText("Problem with internet...");
									validate.setTypeface(tf);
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
								// Network or HTTP failures show the same message and leave the
								// screen open with no list.
								Context context = getApplicationContext();
								LayoutInflater inflater = getLayoutInflater();
								View customToastroot = inflater.inflate(R.layout.fillallfield, null);
								TextView validate = (TextView) customToastroot.findViewById(R.id.textView1);
								validate.setText("Problem with internet...");
								validate.setTypeface(tf);
								validate.setTextColor(Color.WHITE);
								Toast customtoast = new Toast(context);
								customtoast.setView(customToastroot);
								customtoast.setGravity(Gravity.BOTTOM, 0, 0);
								customtoast.setDuration(1000);
								customtoast.show();
								mProgressDialog.dismiss();
							}
						});
				AppController.getInstance().addToRequestQueue(req);
			} catch (Exception e) {
				System.out.println("Exception : " + e.getMessage());
			}

			return null;
		}

		private void ShowAllContent() {
			mProgressDialog.dismiss();
			// Copying into new ArrayLists matters: the watcher calls clear(), which would throw on
			// the fixed-size list from Arrays.asList and would otherwise lose the full result.
			doctornamewithpincodearray = new ArrayList<String>(Arrays.asList(doctornamewithpincode));
			hosnamearray = new ArrayList<String>(Arrays.asList(hosname));
			docyoridarray = new ArrayList<String>(Arrays.asList(docyorid));
			addressarray = new ArrayList<String>(Arrays.asList(address));
			oldlatarray = new ArrayList<String>(Arrays.asList(oldlat));
			newlatarray = new ArrayList<String>(Arrays.asList(newlat));
			datetimearray = new ArrayList<String>(Arrays.asList(datetime));
			approvalarray = new ArrayList<String>(Arrays.asList(approval));
			image_sort = new ArrayList<Integer>();
			// totallength1 is above zero here because the empty case finishes the activity
			// instead; every entry is ic_launcher, so index 0 stands for any row.
			for (int i = 0; i < (totallength1); i++) {
				image_sort.add(listview_images[0]);
			}
			setListAdapter(new bsAdapter(doctorwisereportds.this));
		}
	}

	/**
	 * Reads the outer-class lists directly; the row count follows doctornamewithpincodearray, so
	 * the other lists must match it in length.
	 */
	public class bsAdapter extends BaseAdapter {
		Activity cntx;

		public bsAdapter(Activity context) {
			cntx = context;
		}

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

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			LayoutInflater inflater = cntx.getLayoutInflater();
			View row = inflater.inflate(R.layout.doctorwiselayadapterr, null);
			TextView hospitalname = (TextView) row.findViewById(R.id.hospitalname);
			TextView doctorid = (TextView) row.findViewById(R.id.doctorid);
			TextView doctorname = (TextView) row.findViewById(R.id.doctorname);
			TextView address = (TextView) row.findViewById(R.id.address);
			TextView oldlat = (TextView) row.findViewById(R.id.oldlat);
			TextView oldlong = (TextView) row.findViewById(R.id.oldlong);
			TextView datetime = (TextView) row.findViewById(R.id.datetime);
			TextView oldlocation = (TextView) row.findViewById(R.id.oldlocation);
			TextView newlocation = (TextView) row.findViewById(R.id.newlocation);
			TextView approved = (TextView) row.findViewById(R.id.approved);
			TextView edit = (TextView) row.findViewById(R.id.edit);

			hospitalname.setTypeface(tf);
			doctorid.setTypeface(tf);
			doctorname.setTypeface(tf);
			address.setTypeface(tf);
			oldlat.setTypeface(tf);
			oldlong.setTypeface(tf);
			datetime.setTypeface(tf);
			oldlocation.setTypeface(tf);
			newlocation.setTypeface(tf);
			approved.setTypeface(tf);
			edit.setTypeface(tf);
			ImageView view = (ImageView) row.findViewById(R.id.imageview);
			// The view named hospitalname shows the doctor text and doctorname shows the hospital.
			hospitalname.setText("Dr:" + doctornamewithpincodearray.get(position));
			doctorname.setText("HOS NAME:" + hosnamearray.get(position));
			doctorid.setText(docyoridarray.get(position));
			address.setText("" + addressarray.get(position));
			// oldlat shows the doctor's coordinates and oldlong the manager's.
			oldlat.setText(oldlatarray.get(position));
			oldlong.setText(newlatarray.get(position));
			datetime.setText(datetimearray.get(position));
			approved.setText(approvalarray.get(position));
			// position is captured when the row is built; since every filter replaces the adapter,
			// the lists read at click time still match the row shown.
			edit.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// commit writes synchronously, so lastmonthdocwise can read these keys as soon
					// as it starts.
					SharedPreferences pref = getApplicationContext().getSharedPreferences("doctorwisereport", 0);
					Editor editor = pref.edit();
					editor.putString("doctorwisereportdid", "" + docyoridarray.get(position));
					editor.putString("doctorwisereportdname", "" + doctornamewithpincodearray.get(position));
					editor.putString("doctorwisereportdaddress", "" + addressarray.get(position));
					editor.commit();
					Intent in = new Intent(doctorwisereportds.this, lastmonthdocwise.class);
					startActivity(in);
				}
			});
			oldlocation.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Coordinates shorter than 3 characters, such as the "," produced by empty
					// values, get the toast instead of the map.
					if (oldlatarray.get(position).length() < 3) {
						Context context = getApplicationContext();
						View customToastroot = getLayoutInflater()
								.inflate(R.layout.fillallfield, null);
						TextView validate = (TextView) customToastroot.findViewById(R.id.textView1);
						validate.setText("There is no plotting to show...");
						validate.setTypeface(tf);
						validate.setTextColor(Color.WHITE);
						Toast customtoast = new Toast(context);
						customtoast.setView(customToastroot);
						customtoast.setGravity(Gravity.BOTTOM, 0, 0);
						customtoast.setDuration(1000);
						customtoast.show();
					} else {
						// Both location buttons write the same key, so the map screen shows
						// whichever pair was tapped last.
						SharedPreferences pref = getApplicationContext().getSharedPreferences("plotdoc", 0);
						Editor editor = pref.edit();
						editor.putString("plotdoclatlong", "" + oldlatarray.get(position));
						editor.commit();
						Intent in = new Intent(doctorwisereportds.this, mapforplotteddoctor.class);
						startActivity(in);
					}
				}
			});
			newlocation.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Same check as the doctor-location button, applied to the manager's
					// coordinates.
					if (newlatarray.get(position).length() < 3) {
						Context context = getApplicationContext();
						View customToastroot = getLayoutInflater()
								.inflate(R.layout.fillallfield, null);
						TextView validate = (TextView) customToastroot.findViewById(R.id.textView1);
						validate.setText("There is no plotting to show...");
						validate.setTypeface(tf);
						validate.setTextColor(Color.WHITE);
						Toast customtoast = new Toast(context);
						customtoast.setView(customToastroot);
						customtoast.setGravity(Gravity.BOTTOM, 0, 0);
						customtoast.setDuration(1000);
						customtoast.show();
					} else {
						SharedPreferences pref = getApplicationContext().getSharedPreferences("plotdoc", 0);
						Editor editor = pref.edit();
						editor.putString("plotdoclatlong", "" + newlatarray.get(position));
						editor.commit();
						Intent in = new Intent(doctorwisereportds.this, mapforplotteddoctor.class);
						startActivity(in);
					}
				}
			});
			return row;
		}
	}
}
