/*
 * Lists the chemist visits planned for a date, fetched from the server as a JSON array, and lets
 * the user act on each row. A row can be marked visited with feedback, marked unavailable with a
 * reason, deleted if not yet visited, or used to open report, follow-up and route screens. Each
 * AsyncTask only builds a Volley request and queues it. Its callbacks dismiss the shared progress
 * dialog and, on success, start the list fetch again so the rows show the new state. Row handlers
 * write SharedPreferences files ("confmap", "reportstore", "reportnowdetails") before starting a
 * task or screen, and the receiving code reads them back. onCreate loads the manager names used
 * for joint work from local SQLite, and each onResume reloads the list.
 */
package fenrarel.xylo.rep;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.SimpleAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.StringRequest;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class viewchemistschedule extends FragmentActivity {
	ListView lvMain;
	doctorapprovalListAdapter boxAdapter;
	String finalvisitedid;
	String finaldoctorid;
	String finalname;
	String finalpincode;
	/**
	 * Backing list for the visit rows. ShowAllContent in approveddoctor clears and refills this
	 * same instance, and each new doctorapprovalListAdapter is handed it, so the adapter and the
	 * activity always share one list.
	 */
	ArrayList<doctorapprovalProduct> products = new ArrayList<doctorapprovalProduct>();
	/**
	 * One dialog shared by every task. Each task's onPreExecute replaces it, and whichever
	 * callback finishes dismisses the current one, so it stays visible between queueing a request
	 * and receiving the response.
	 */
	ProgressDialog mProgressDialog;
	/**
	 * Work type picked in the visit dialogs: 0 for individual work, 1 for joint work with a
	 * manager. Each dialog resets it to 0 when it opens, and the Done handler reads it to decide
	 * whether to look up a manager id.
	 */
	int joinwork = 0;
	TextView textView1;
	String urlJsonArry1;
	String jsonResponse;
	/**
	 * Asset path loaded into tf in onResume. Every label, toast and dialog in this activity
	 * applies that typeface.
	 */
	String fontPath = "fonts/Smoolthan Bold.otf";
	/**
	 * Parallel arrays with one slot per row of the last list response. Index i in each array
	 * describes JSON element i, and all are reallocated to totallength1 on every successful
	 * response.
	 */
	String[] doctorid;
	String[] pname;
	String[] pid;
	String[] hospitalname;
	String[] repnameby;
	String[] reportid;
	String[] mobilear;
	String[] locaddress;
	String[] specalist;
	Typeface tf;
	/**
	 * One-entry defaults for the manager spinner. onCreate replaces all three arrays with arrays
	 * of sqlitecount entries, and MyAdapter indexes them by the same position.
	 */
	String[] stringss = { "SAMPLE(ASM)" };
	String[] subss = { "38" };
	int[] arr_images = new int[] { R.drawable.managerpgoto,
			R.drawable.managerpgoto, R.drawable.managerpgoto,
			R.drawable.managerpgoto, R.drawable.managerpgoto };
	Spinner spinner;
	private SQLiteDatabase dataBase;
	private managersynclocalsqlite mHelper;
	/**
	 * Suggestion rows for the doctor search box. Each map holds a "txt" label, shown through
	 * SimpleAdapter, and a "cur" id, read back when a suggestion is tapped.
	 */
	List<HashMap<String, String>> aList;
	/**
	 * Row count of the last visit-list response. ShowAllContent builds exactly this many products
	 * from the parallel arrays.
	 */
	int totallength1;
	CustomAutoCompleteTextView title;
	/**
	 * Doctor id chosen from the search suggestions and sent as wp_dc_id by insertrep. It stays "0"
	 * until a suggestion is tapped.
	 */
	String districtid = "0";
	String[] strings;
	String[] subs;
	String serverUrl;
	/**
	 * Manager id for joint work, or 0 for individual work. It is stored as a string under
	 * "selectmanagerid" in "reportstore" and posted as jointworkby by deletedoc.
	 */
	int selectmanagerid = 0;
	boolean mIsScrollingUp;
	int mLastFirstVisibleItem = 0;
	int chemistena = 0;
	/**
	 * Number of doctors in the last suggestion response. When it is zero, a toast replaces the
	 * search adapter setup.
	 */
	int totallength = 0;
	String dayyy;

	/**
	 * Filled from the current date on each onResume and used as the starting date of the picker
	 * built in onCreateDialog. month follows Calendar and is zero-based.
	 */
	private Calendar cal;
	private int day;
	private int month;
	private int year;
	int io = 0;
	int deletepoi = 0;
	Dialog mapdialog;
	Double latitude;
	Double longitude;
	Animation slideUp;
	/**
	 * Value returned by getIds. The loop in onCreate reads rows with ids 1 through this value, so
	 * it is treated as the number of stored managers.
	 */
	int sqlitecount = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, so this call comes first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		overridePendingTransition(R.anim.move_left_in_activity,
				R.anim.move_left_out_activity);
		setContentView(R.layout.viewchemistschedule);
		// Base address that every endpoint name is appended to directly, e.g. serverUrl +
		// "appointmentdeletedoctor.php".
		serverUrl = getResources().getString(R.string.linkkk);
		mHelper = new managersynclocalsqlite(this);
		sqlitecount = mHelper.getIds();

		// With no managers stored, the activity shows a toast and finishes. A finish called inside
		// onCreate skips onStart and onResume, so the list is never fetched.
		if (sqlitecount == 0) {

			Context context = getApplicationContext();
			LayoutInflater inflater = getLayoutInflater();
			View customToastroot = inflater.inflate(R.layout.fillallfield,
					null);
			TextView validate = (TextView) customToastroot
					.findViewById(R.id.textView1);
			validate.setText("Please add managers before visiting");
			validate.setTypeface(tf);
			validate.setTextSize(16);
			validate.setTextColor(Color.WHITE);
			Toast customtoast = new Toast(context);
			customtoast.setView(customToastroot);
			customtoast.setGravity(Gravity.BOTTOM, 0, 0);
			customtoast.setDuration(1000);
			customtoast.show();
			finish();

		} else {
			// Arrays are resized to sqlitecount so that spinner positions line up with the manager
			// rows read below.
			stringss = new String[sqlitecount];
			subss = new String[sqlitecount];
			arr_images = new int[sqlitecount];

			for (int i = 0; i < sqlitecount; i++) {

				dataBase = mHelper.getWritableDatabase();
				// Row ids are assumed to run from 1 to sqlitecount: i = 0 queries id '1', i = 2
				// queries id '3'. If an id has no row, that slot keeps null. If several rows share
				// an id, the do-while leaves the last one in the slot.
				String checkHalfDayQuery = "SELECT * FROM managersynclitetable WHERE id='"
						+ (i + 1) + "'";
				Cursor mCursor = dataBase.rawQuery(checkHalfDayQuery, null);

				if (mCursor.moveToFirst()) {
					do {

						stringss[i] = mCursor.getString(mCursor
								.getColumnIndex("managername"));
						subss[i] = mCursor.getString(mCursor
								.getColumnIndex("managerid"));
						arr_images[i] = R.drawable.managerpgoto;

					} while (mCursor.moveToNext());
				}

			}

		}

	}

	@Override
	protected Dialog onCreateDialog(int id) {

		// Called for showDialog requests. The picker opens on the date captured in onResume and
		// reports the user's choice to datePickerListener.
		return new DatePickerDialog(this, datePickerListener, year, month, day);
	}

	private DatePickerListener datePickerListener = new DatePickerListener();

	/**
	 * Handles the picker's confirm. It shows the postponed toast and does not read the selected
	 * year, month or day.
	 */
	private class DatePickerListener implements
			DatePickerDialog.OnDateSetListener {

		@Override
		public void onDateSet(DatePicker view, int selectedYear,
				int selectedMonth, int selectedDay) {

			Context context = getApplicationContext();
			LayoutInflater inflater = getLayoutInflater();
			View customToastroot = inflater.inflate(R.layout.fillallfield, null);
			TextView validate = (TextView) customToastroot
					.findViewById(R.id.textView1);
			validate.setText("APPOINTMENT HAS BEEN POSPONDED...");
			validate.setTypeface(tf);
			validate.setTextSize(16);
			validate.setTextColor(Color.WHITE);
			Toast customtoast = new Toast(context);
			customtoast.setView(customToastroot);
			customtoast.setGravity(Gravity.BOTTOM, 0, 0);
			customtoast.setDuration(1000);
			customtoast.show();

		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Get current date by calender

		cal = Calendar.getInstance();
		// Runs on every return to the activity, for example after a report screen closes, so the
		// list below is fetched again with fresh state.
		day = cal.get(Calendar.DAY_OF_MONTH);
		month = cal.get(Calendar.MONTH);
		year = cal.get(Calendar.YEAR);

		// The typeface and the views must be set before approveddoctor runs, because its callbacks
		// use tf, lvMain and textView1.
		tf = Typeface.createFromAsset(getAssets(), fontPath);
		SharedPreferences repid = getApplicationContext()
				.getSharedPreferences("repidtopass", 0);
		String date = repid.getString("date", "0");
		textView1 = (TextView) findViewById(R.id.textView1);
		lvMain = (ListView) findViewById(R.id.lvMain);
		slideUp = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.slide_up);
		textView1.setTypeface(tf);
		textView1.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
		new approveddoctor().execute("");

	}

	/**
	 * Spinner adapter for manager names. The closed view and the drop-down rows are both built by
	 * getCustomView from stringss, subss and arr_images at the same position.
	 */
	public class MyAdapter extends ArrayAdapter<String> {

		public MyAdapter(Context context, int textViewResourceId,
				String[] objects) {
			super(context, textViewResourceId, objects);
		}

		@Override
		public View getDropDownView(int position, View cnvtView, ViewGroup prnt) {
			return getCustomView(position, cnvtView, prnt);
		}

		@Override
		public View getView(int pos, View cnvtView, ViewGroup prnt) {
			return getCustomView(pos, cnvtView, prnt);
		}

		public View getCustomView(int position, View convertView,
				ViewGroup parent) {
			// A new row is inflated on every call and convertView is never reused. The name, the
			// id and the icon come from the activity's three manager arrays.
			LayoutInflater inflater = getLayoutInflater();
			View mySpinner = inflater.inflate(R.layout.spinnearadapterrow,
					parent, false);
			TextView main_text = (TextView) mySpinner
					.findViewById(R.id.company);
			main_text.setText(stringss[position]);

			TextView sub_text = (TextView) mySpinner.findViewById(R.id.sub);
			sub_text.setText(subss[position]);
			sub_text.setTypeface(tf);

			main_text.setTypeface(tf);

			ImageView left_icon = (ImageView) mySpinner
					.findViewById(R.id.image);
			left_icon.setImageResource(arr_images[position]);

			return mySpinner;
		}
	}

	/**
	 * Loads the schedule rows for the stored planner date and rep, then rebuilds the ListView.
	 * Every successful POST task in this activity starts a new instance so the rows reflect the
	 * change.
	 */
	class approveddoctor extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			// Showing progress dialog before sending http request
			if (mProgressDialog != null && mProgressDialog.isShowing()) {
				mProgressDialog.dismiss();
			}
			// Any dialog still showing from a previous task is dismissed first. Without this,
			// starting this task from another task's callback would leave the old dialog on
			// screen.
			mProgressDialog = new ProgressDialog(viewchemistschedule.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}

		@Override
		protected String doInBackground(String... args) {
			// Planner date from "callplannerdate" and rep id from "logcheck". Each falls back to
			// "0" when it is missing, and that value then goes into the query string.
			SharedPreferences repid1 = getApplicationContext()
					.getSharedPreferences("callplannerdate", 0);

			SharedPreferences logcheck = getApplicationContext()
					.getSharedPreferences("logcheck", 0);

			String date = repid1.getString("date", "0");
			// The script name is appended straight onto serverUrl, so the resource value must
			// already end where the path begins.
			urlJsonArry1 = serverUrl
					+ "xylocallplannerchemistviewvisit.php?date=" + date
					+ "&repid=" + logcheck.getString("id", "0");

			// doInBackground only queues the request and returns null at once. The listeners below
			// run later, when Volley delivers the response, and that is where the dialog gets
			// dismissed.
			try {
				JsonArrayRequest req = new JsonArrayRequest(urlJsonArry1,
						new Response.Listener<JSONArray>() {
							@Override
							public void onResponse(JSONArray response) {
								try {
									jsonResponse = "";
									// All nine arrays are reallocated to the new length, so no row
									// from an earlier response survives into this load.
									totallength1 = response.length();
									reportid = new String[totallength1];
									doctorid = new String[totallength1];
									pid = new String[totallength1];
									pname = new String[totallength1];
									hospitalname = new String[totallength1];
									repnameby = new String[totallength1];
									mobilear = new String[totallength1];
									locaddress = new String[totallength1];
									specalist = new String[totallength1];

									for (int i = 0; i < response.length(); i++) {
										JSONObject person = (JSONObject) response
												.get(i);

										String sectioid = person
												.getString("wp_id");
										String docid = person
												.getString("wp_dc_id");
										String secname = person
												.getString("doctor_name");
										// Names starting with "Dr" lose their first three
										// characters, and every name gets the pincode in brackets.
										// For example "Dr.Abc" with pincode 123456 becomes
										// "Abc(123456)", while "Abc" becomes "Abc(123456)" too.
										if (secname.startsWith("Dr")) {
											secname = person
													.getString("doctor_name")
													.substring(
															3,
															person.getString(
																	"doctor_name")
																	.length())
													+ "(" + person.getString("doc_pincode")+")";
										} else {
											secname = person
													.getString("doctor_name")
													+ "(" + person.getString("doc_pincode")+")";

										}
										String hname = person
												.getString("shop_name");

										// Shop names shorter than two characters, such as "" or
										// "A", are shown as "NO NAME".
										if (hname.length() < 2) {
											hname = "NO NAME";
										} else {
											hname = person
													.getString("shop_name");
										}

										String mname = "";
										// reportstatus goes into reportid and attendancestatus
										// into repnameby. The row view treats repname "1" as
										// visited and reportid "0" as report pending.
										String rep_id = person
												.getString("reportstatus");

										String rep_name = person
												.getString("attendancestatus");

										String locaddresss = person
												.getString("customer_address");

										// Builds one display line, e.g. "Speciality:12
										// Qualifi:MBBS", from the two raw fields.
										String specialist = "Speciality:"
												+ person.getString("doc_specilist_id")
												+ " "
												+ "Qualifi:"
												+ person.getString("doc_qualification");
										doctorid[i] = docid;
										pname[i] = secname;
										pid[i] = sectioid;
										hospitalname[i] = hname;
										repnameby[i] = rep_name;
										reportid[i] = rep_id;
										locaddress[i] = locaddresss;
										mobilear[i] = mname;
										specalist[i] = specialist;
									}

									// With an empty response, ShowAllContent still runs and
									// installs an adapter over an empty list. This clears any rows
									// left from an earlier load.
									if (totallength1 == 0) {

										Context context = getApplicationContext();
										LayoutInflater inflater = getLayoutInflater();
										View customToastroot = inflater
												.inflate(R.layout.fillallfield,
														null);
										TextView validate = (TextView) customToastroot
												.findViewById(R.id.textView1);
										validate.setText("No chemist has been found...");
										validate.setTypeface(tf);
										validate.setTextSize(16);
										validate.setTextColor(Color.WHITE);
										Toast customtoast = new Toast(context);
										customtoast.setView(customToastroot);
										customtoast.setGravity(Gravity.BOTTOM, 0, 0);
										customtoast.setDuration(1000);
										customtoast.show();
										mProgressDialog.dismiss();
										ShowAllContent();

									} else {
										ShowAllContent();
									}

								} catch (JSONException e) {
									Context context = getApplicationContext();
									LayoutInflater inflater = getLayoutInflater();
									View customToastroot = inflater.inflate(
											R.layout.fillallfield, null);
									TextView validate = (TextView) customToastroot
											.findViewById(R.id.textView1);
									validate.setText("Problem with internet...");
									validate.setTypeface(tf);
									validate.setTextSize(16);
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
				// The request goes to the application-wide Volley queue held by AppController.
				AppController.getInstance().addToRequestQueue(req);
			} catch (Exception e) {
				System.out.println("Exception : " + e.getMessage());
			}
			return null;
		}

		/**
		 * Turns the parallel arrays into products, each with its checkbox state false. It creates
		 * a new adapter each time over the shared products list and attaches it to lvMain.
		 */
		private void ShowAllContent() {
			// dismiss the dialog once got all details

			mProgressDialog.dismiss();
			products.clear();
			for (int i = 0; i < totallength1; i++) {
				products.add(new doctorapprovalProduct(pname[i], pid[i],
						hospitalname[i], mobilear[i], reportid[i],
						repnameby[i], locaddress[i], specalist[i], doctorid[i],
						R.drawable.ic_launcher, false));
			}
			// create boxAdapter
			boxAdapter = new doctorapprovalListAdapter(viewchemistschedule.this, products);

			boxAdapter.notifyDataSetChanged();
			lvMain.setAdapter(boxAdapter);
		}
	}

	/**
	 * Records a visit outcome for the schedule id stored in "confmap". Both the Visited and the
	 * Unavailable dialogs start it after saving the feedback text and the manager id. On success
	 * it shows a toast and reloads the list.
	 */
	class deletedoc extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			// Showing progress dialog before sending http request
			mProgressDialog = new ProgressDialog(viewchemistschedule.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}

		@Override
		protected String doInBackground(String... args) {

			updateww();
			return null;
		}

		/**
		 * Posting all values to the server
		 * */
		private void updateww() {

			// Endpoint that records the visit. The row's state on the server changes from not
			// visited to visited, which the reload then shows.
			String ur = serverUrl + "xylocallplannerappointmentvisit.php";

			StringRequest postRequest = new StringRequest(Request.Method.POST,
					ur, new Response.Listener<String>() {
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
							validate.setTextSize(16);
							validate.setTextColor(Color.WHITE);
							Toast customtoast = new Toast(context);
							customtoast.setView(customToastroot);
							customtoast.setGravity(Gravity.BOTTOM, 0, 0);
							customtoast.setDuration(1000);
							customtoast.show();
							mProgressDialog.dismiss();

						}
					}) {
				// Volley calls this when it builds the POST body, so the values are read from the
				// preferences at send time. The row handlers commit them before executing the
				// task.
				@Override
				protected Map<String, String> getParams() {
					// Posting parameters to the server

					Map<String, String> params = new HashMap<String, String>();

					SharedPreferences confmap = getApplicationContext()
							.getSharedPreferences("confmap", 0);
					String finalpincode = confmap.getString("finalid", "0");

					// finalid holds the row's p.price, written by the row handler that opened the
					// dialog.
					params.put("wp_id", finalpincode);

					// Coordinates are always posted as "0".
					params.put("latitude", "0");
					params.put("longitude", "0");

					SharedPreferences confmap1 = getApplicationContext()
							.getSharedPreferences("confmap", 0);
					// "0" from the Visited button and "1" from the Unavailable button, so one
					// endpoint serves both outcomes.
					String updatedrun = confmap1.getString("drunav", "0");

					params.put("drunavailable", updatedrun);

					SharedPreferences prefdf = getApplicationContext()
							.getSharedPreferences("reportstore", 0);
					String reviews = prefdf.getString("report", "0");
					String selectmanageridd = prefdf.getString(
							"selectmanagerid", "0");

					// Feedback or reason text typed in the dialog, plus the manager id, which is
					// "0" for individual work.
					params.put("drunavailablereason", reviews);
					params.put("jointworkby",
							selectmanageridd);
					return params;
				}

			};

			// Adding request to volley request queue
			AppController.getInstance().addToRequestQueue(postRequest);

		}

		private void ShowAllContent() {
			// dismiss the dialog once got all details

			mProgressDialog.dismiss();

			// Shown only from the success listener. The reload started below opens its own dialog
			// after dismissing this one.
			Context context = getApplicationContext();
			LayoutInflater inflater = getLayoutInflater();
			View customToastroot = inflater.inflate(R.layout.fillallfield, null);
			TextView validate = (TextView) customToastroot
					.findViewById(R.id.textView1);
			validate.setText("Chemist visited successfully...");
			validate.setTypeface(tf);
			validate.setTextSize(16);
			validate.setTextColor(Color.WHITE);
			Toast customtoast = new Toast(context);
			customtoast.setView(customToastroot);
			customtoast.setGravity(Gravity.BOTTOM, 0, 0);
			customtoast.setDuration(1000);
			customtoast.show();

			new approveddoctor().execute("");

		}
	}

	/**
	 * Deletes the schedule entry whose id the delete handler saved as finalid. It runs only after
	 * the user confirms in the dialog, and on success it shows a toast and reloads the list.
	 */
	class deletewpid extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			// Showing progress dialog before sending http request
			mProgressDialog = new ProgressDialog(viewchemistschedule.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}

		@Override
		protected String doInBackground(String... args) {

			updateww();
			return null;
		}

		/**
		 * Posting all values to the server
		 * */
		private void updateww() {

			String ur = serverUrl + "appointmentdeletedoctor.php";

			StringRequest postRequest = new StringRequest(Request.Method.POST,
					ur, new Response.Listener<String>() {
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
							validate.setTextSize(16);
							validate.setTextColor(Color.WHITE);
							Toast customtoast = new Toast(context);
							customtoast.setView(customToastroot);
							customtoast.setGravity(Gravity.BOTTOM, 0, 0);
							customtoast.setDuration(1000);
							customtoast.show();
							mProgressDialog.dismiss();

						}
					}) {
				@Override
				protected Map<String, String> getParams() {
					// Posting parameters to the server

					Map<String, String> params = new HashMap<String, String>();

					SharedPreferences confmap = getApplicationContext()
							.getSharedPreferences("confmap", 0);
					// Only the schedule id is posted. The endpoint needs no other field.
					String finalpincode = confmap.getString("finalid", "0");

					params.put("wp_id", finalpincode);
					return params;
				}

			};

			// Adding request to volley request queue
			AppController.getInstance().addToRequestQueue(postRequest);

		}

		private void ShowAllContent() {
			// dismiss the dialog once got all details

			mProgressDialog.dismiss();

			Context context = getApplicationContext();
			LayoutInflater inflater = getLayoutInflater();
			View customToastroot = inflater.inflate(R.layout.fillallfield, null);
			TextView validate = (TextView) customToastroot
					.findViewById(R.id.textView1);
			validate.setText("Chemist deleted successfully...");
			validate.setTypeface(tf);
			validate.setTextSize(16);
			validate.setTextColor(Color.WHITE);
			Toast customtoast = new Toast(context);
			customtoast.setView(customToastroot);
			customtoast.setGravity(Gravity.BOTTOM, 0, 0);
			customtoast.setDuration(1000);
			customtoast.show();

			new approveddoctor().execute("");

		}
	}

	/**
	 * Posts a new schedule entry for the date in "repidtopass", for the rep in "logcheck" and for
	 * the doctor chosen in the search box.
	 */
	class insertrep extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			// Showing progress dialog before sending http request
			mProgressDialog = new ProgressDialog(viewchemistschedule.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}

		@Override
		protected String doInBackground(String... args) {

			update();
			return null;
		}

		/**
		 * Posting all values to the server
		 * */
		private void update() {

			// logcheck is read here, outside getParams, and the anonymous request captures it for
			// use in getParams.
			String ur = serverUrl + "appointmentinsertfordoctor.php";
			SharedPreferences logcheck = getApplicationContext()
					.getSharedPreferences("logcheck", 0);
			StringRequest postRequest = new StringRequest(Request.Method.POST,
					ur, new Response.Listener<String>() {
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
							validate.setTextSize(16);
							validate.setTextColor(Color.WHITE);
							Toast customtoast = new Toast(context);
							customtoast.setView(customToastroot);
							customtoast.setGravity(Gravity.BOTTOM, 0, 0);
							customtoast.setDuration(1000);
							customtoast.show();
							mProgressDialog.dismiss();

						}
					}) {
				@Override
				protected Map<String, String> getParams() {
					// Posting parameters to the server
					SharedPreferences repid = getApplicationContext()
							.getSharedPreferences("repidtopass", 0);
					String date = repid.getString("date", "0");
					Map<String, String> params = new HashMap<String, String>();
					SharedPreferences cu1 = getApplicationContext()
							.getSharedPreferences("storecurdate", 0);
					String curtiurdate1 = cu1.getString(
							"currentdatefromserver", "0");
					String date11 = (String) curtiurdate1;
					String date1 = (String) date11;

					// Sends "U" when the schedule date equals the server's current date stored in
					// "storecurdate", otherwise "P". If neither value is stored, both default to
					// "0", compare equal, and "U" is sent.
					if (date1.equals(date)) {

						params.put("UP", "U");

					} else {

						params.put("UP", "P");
					}

					// wp_dc is always "D" and wp_pin_id is always empty. wp_dc_id carries the
					// suggestion id, which is "0" if none was tapped.
					params.put("wp_date", date);
					params.put("wp_pin_id", "");
					params.put("wp_dc", "D");
					params.put("wp_dc_id", districtid);
					params.put("wp_rep_id",
							logcheck.getString("id", "0"));
					return params;
				}

			};

			// Adding request to volley request queue
			AppController.getInstance().addToRequestQueue(postRequest);

		}

		private void ShowAllContent() {
			// dismiss the dialog once got all details

			mProgressDialog.dismiss();

			Context context = getApplicationContext();
			LayoutInflater inflater = getLayoutInflater();
			View customToastroot = inflater.inflate(R.layout.fillallfield, null);
			TextView validate = (TextView) customToastroot
					.findViewById(R.id.textView1);
			validate.setText("Appointment scheduled successfully...");
			validate.setTypeface(tf);
			validate.setTextSize(16);
			validate.setTextColor(Color.WHITE);
			Toast customtoast = new Toast(context);
			customtoast.setView(customToastroot);
			customtoast.setGravity(Gravity.BOTTOM, 0, 0);
			customtoast.setDuration(1000);
			customtoast.show();
			new approveddoctor().execute("");

		}
	}

	/**
	 * Fetches the rep's doctor list and turns it into search suggestions. A network or parse
	 * failure closes the activity, while an empty list only shows a toast.
	 */
	class sectionretrieve extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			// Showing progress dialog before sending http request
			mProgressDialog = new ProgressDialog(viewchemistschedule.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}

		@Override
		protected String doInBackground(String... args) {

			SharedPreferences logcheck = getApplicationContext()
					.getSharedPreferences("logcheck", 0);
			String urlJsonArry = serverUrl
					+ "appointmentlistofdoctors.php?pid="
					+ logcheck.getString("id", "0");

			try {
				JsonArrayRequest req = new JsonArrayRequest(urlJsonArry,
						new Response.Listener<JSONArray>() {
							@Override
							public void onResponse(JSONArray response) {
								try {
									jsonResponse = "";
									totallength = response.length();
									strings = new String[totallength];
									subs = new String[totallength];
									// list of extras to put in adapter
									aList = new ArrayList<HashMap<String, String>>();

									for (int i = 0; i < response.length(); i++) {
										JSONObject person = (JSONObject) response
												.get(i);

										// Each suggestion label is "pincode-name", e.g.
										// "123456-Abc", paired with the doctor's id.
										String sectioid = person.getString("id");
										String secname = person
												.getString("pincode")
												+ "-"
												+ person.getString("doctor_name");
										strings[i] = secname;
										subs[i] = sectioid;
										HashMap<String, String> hm = new HashMap<String, String>();
										hm.put("txt", strings[i]);
										hm.put("cur", subs[i]);
										aList.add(hm);
									}

									if (totallength == 0) {

										Context context = getApplicationContext();
										LayoutInflater inflater = getLayoutInflater();
										View customToastroot = inflater
												.inflate(R.layout.fillallfield,
														null);
										TextView validate = (TextView) customToastroot
												.findViewById(R.id.textView1);
										validate.setText("No doctor has been found...");
										validate.setTypeface(tf);
										validate.setTextSize(16);
										validate.setTextColor(Color.WHITE);
										Toast customtoast = new Toast(context);
										customtoast.setView(customToastroot);
										customtoast.setGravity(Gravity.BOTTOM, 0, 0);
										customtoast.setDuration(1000);
										customtoast.show();
										mProgressDialog.dismiss();

									} else {
										// chemistena becomes 1 only when at least one suggestion
										// was loaded.
										chemistena = 1;
										ShowAllContent();
									}

								} catch (JSONException e) {
									Context context = getApplicationContext();
									LayoutInflater inflater = getLayoutInflater();
									View customToastroot = inflater.inflate(
											R.layout.fillallfield, null);
									TextView validate = (TextView) customToastroot
											.findViewById(R.id.textView1);
									validate.setText("Problem with internet...");
									validate.setTypeface(tf);
									validate.setTextSize(16);
									validate.setTextColor(Color.WHITE);
									Toast customtoast = new Toast(context);
									customtoast.setView(customToastroot);
									customtoast.setGravity(Gravity.BOTTOM, 0, 0);
									customtoast.setDuration(1000);
									customtoast.show();
									mProgressDialog.dismiss();
									// A parse failure here finishes the activity, unlike the
									// visit-list task, which stays open.
									finish();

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
								validate.setTypeface(tf);
								validate.setTextSize(16);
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

		private void ShowAllContent() {
			// dismiss the dialog once got all details

			mProgressDialog.dismiss();

			Context context = getApplicationContext();
			LayoutInflater inflater = getLayoutInflater();
			View customToastroot = inflater.inflate(R.layout.fillallfield, null);
			TextView validate = (TextView) customToastroot
					.findViewById(R.id.textView1);
			validate.setText("Just type to search doctor...");
			validate.setTypeface(tf);
			validate.setTextSize(16);
			validate.setTextColor(Color.WHITE);
			Toast customtoast = new Toast(context);
			customtoast.setView(customToastroot);
			customtoast.setGravity(Gravity.BOTTOM, 0, 0);
			customtoast.setDuration(1000);
			customtoast.show();
			// Only the "txt" key is bound to the row's R.id.txt. The "cur" id stays in the map for
			// the click handler to read.
			String[] from = { "txt" };
			int[] to = { R.id.txt };

			// Create Simple Adapter
			SimpleAdapter adapter = new SimpleAdapter(getBaseContext(), aList,
					R.layout.chemisttype, from, to);

			// Call when item in suggestion list view is clicked
			AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
				public void onItemClick(AdapterView<?> arg0, View arg1,
						int position, long id) {
					@SuppressWarnings("unchecked")
					HashMap<String, String> hm = (HashMap<String, String>) arg0
							.getAdapter().getItem(position);

					// Reads the id from the tapped suggestion's own map, not from strings or subs.
					// The empty-string concatenation turns a missing key into the text "null".
					districtid = "" + hm.get("cur");

				}
			};

			title.setOnItemClickListener(itemClickListener);
			// Set adapter for AutoCompleteTextView
			title.setAdapter(adapter);
		}
	}

	/**
	 * Binds one visit row per product and wires its action buttons. Each handler looks the product
	 * up again by position when clicked and writes the preferences that the started screen or task
	 * reads.
	 */
	public class doctorapprovalListAdapter extends BaseAdapter {
		Context ctx;
		LayoutInflater lInflater;
		ArrayList<doctorapprovalProduct> objects;

		doctorapprovalListAdapter(Context context,
				ArrayList<doctorapprovalProduct> products) {
			ctx = context;
			objects = products;
			lInflater = (LayoutInflater) ctx
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		// кол-во элементов
		@Override
		public int getCount() {
			// Size of the shared products list, which is cleared and refilled in place on each
			// reload.
			return objects.size();
		}

		// элемент по позиции
		@Override
		public Object getItem(int position) {
			return objects.get(position);
		}

		// id по позиции
		@Override
		public long getItemId(int position) {
			// The position doubles as the item id, since products carry no stable id of their own.
			return position;
		}

		// пункт списка
		public View getView(int position, View convertView, ViewGroup parent) {
			// Recycled row views are reused. Because of this, every text, visibility and listener
			// below is set on each bind, so nothing from the row that used the view before carries
			// over.
			View view = convertView;
			if (view == null) {
				view = lInflater.inflate(R.layout.chemistviewadapter, parent,
						false);
			}

			doctorapprovalProduct p = getProduct(position);

			// The checkbox is bound last, after its listener and tag are in place.
			CheckBox cbBuy = (CheckBox) view.findViewById(R.id.cbBox);
			((TextView) view.findViewById(R.id.tvDescr)).setText("DR:"
					+ p.name);
			((TextView) view.findViewById(R.id.tvPrice)).setText("" + p.price);
			((TextView) view.findViewById(R.id.hospitalname))
					.setText("Shop name-" + p.hname);
			((TextView) view.findViewById(R.id.mobilenoo))
					.setText("" + p.mobileno);
			((TextView) view.findViewById(R.id.reportpending))
					.setTypeface(tf);
			((TextView) view.findViewById(R.id.delete)).setTypeface(tf);

			((TextView) view.findViewById(R.id.specilist))
					.setText("" + p.specialist);

			((TextView) view.findViewById(R.id.rcpapo)).setTypeface(tf);
			((TextView) view.findViewById(R.id.lastrheport))
					.setTypeface(tf);

			((TextView) view.findViewById(R.id.docaddress))
					.setText("SHOP ADDRESS:" + p.docaddress);

			((TextView) view.findViewById(R.id.lastrheport))
					.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View arg0) {
							// Stores the row's doctor id, shop name and schedule id in
							// "reportnowdetails", then opens wpdoctorwisereport, which reads them.
							doctorapprovalProduct p = getProduct(position);

							SharedPreferences cus = getApplicationContext()
									.getSharedPreferences("reportnowdetails",
											0);
							SharedPreferences.Editor editor = cus.edit();
							editor.putString("doctorid", ""
									+ p.doctorid);
							editor.putString("reportdoctorname", "" + p.hname);
							editor.putString("reportdoctorid", "" + p.price);
							editor.commit();

							Intent in = new Intent(viewchemistschedule.this,
									wpdoctorwisereport.class);
							startActivity(in);

						}

					});

			// Visited rows (repname "1") show "Visited" and the rcpapo action. The pending label
			// is visible only while reportid is "0". Rows not visited hide both labels. Each
			// branch sets the visibility explicitly for recycled views.
			if (p.repname.equals("1")) {
				((TextView) view.findViewById(R.id.repname))
						.setBackgroundResource(R.drawable.freeedite);
				((TextView) view.findViewById(R.id.repname)).setText("Visited");
				view.findViewById(R.id.rcpapo).setVisibility(View.VISIBLE);
				if (p.reportid.equals("0")) {
					((TextView) view.findViewById(R.id.reportpending))
							.setVisibility(View.VISIBLE);

					((TextView) view.findViewById(R.id.reportpending))
							.setText("Report pending...");
				} else {

					((TextView) view.findViewById(R.id.reportpending))
							.setText("Report completed");
					((TextView) view.findViewById(R.id.reportpending))
							.setVisibility(View.INVISIBLE);
				}

			} else {
				((TextView) view.findViewById(R.id.repname))
						.setBackgroundResource(R.drawable.redreport);
				((TextView) view.findViewById(R.id.repname))
						.setText("Not visited");
				((TextView) view.findViewById(R.id.reportpending))
						.setVisibility(View.INVISIBLE);
				view.findViewById(R.id.rcpapo).setVisibility(View.INVISIBLE);
			}
			((TextView) view.findViewById(R.id.reportpending))
					.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View arg0) {
							// Same keys as the lastrheport handler, but this one stores the doctor
							// name instead of the shop name and opens reportfornowclass.
							doctorapprovalProduct p = getProduct(position);

							SharedPreferences cus = getApplicationContext()
									.getSharedPreferences("reportnowdetails",
											0);
							SharedPreferences.Editor editor = cus.edit();
							editor.putString("doctorid", ""
									+ p.doctorid);
							editor.putString("reportdoctorname", "" + p.name);
							editor.putString("reportdoctorid", "" + p.price);
							editor.commit();

							Intent in = new Intent(viewchemistschedule.this,
									reportfornowclass.class);
							startActivity(in);

						}
					});
			((TextView) view.findViewById(R.id.tvDescr)).setTypeface(tf);
			((TextView) view.findViewById(R.id.tvPrice)).setTypeface(tf);
			((TextView) view.findViewById(R.id.hospitalname))
					.setTypeface(tf);
			((TextView) view.findViewById(R.id.mobilenoo))
					.setTypeface(tf);

			((TextView) view.findViewById(R.id.repname)).setTypeface(tf);
			((TextView) view.findViewById(R.id.docaddress))
					.setTypeface(tf);

			((TextView) view.findViewById(R.id.specilist))
					.setTypeface(tf);
			((TextView) view.findViewById(R.id.drunavailable))
					.setTypeface(tf);

			((TextView) view.findViewById(R.id.delete))
					.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View arg0) {
							// The schedule id is saved before the visited check, so "confmap" is
							// overwritten even when deletion is refused. deletewpid later reads
							// finalid from here.
							doctorapprovalProduct p = getProduct(position);

							SharedPreferences confmap = getApplicationContext()
									.getSharedPreferences("confmap", 0);
							SharedPreferences.Editor editor = confmap.edit();
							editor.putString("finalid", "" + p.price);
							editor.putString("finaldoctorid", ""
									+ p.doctorid);
							editor.putString("drunav", "0");
							editor.commit();

							// Visited rows cannot be deleted. Only rows not yet visited get the
							// confirmation dialog.
							if (p.repname.equals("1")) {
								Context context = getApplicationContext();
								LayoutInflater inflater = getLayoutInflater();
								View customToastroot = inflater.inflate(
										R.layout.fillallfield, null);
								TextView validate = (TextView) customToastroot
										.findViewById(R.id.textView1);
								validate.setText("Sorry visited call cannot be deleted");
								validate.setTypeface(tf);
								validate.setTextSize(16);
								validate.setTextColor(Color.WHITE);
								Toast customtoast = new Toast(context);
								customtoast.setView(customToastroot);
								customtoast.setGravity(Gravity.BOTTOM, 0, 0);
								customtoast.setDuration(1000);
								customtoast.show();
							} else {

								// A non-cancelable dialog, so it closes only through its No or Yes
								// buttons.
								final Dialog viewdialog1 = new Dialog(
										viewchemistschedule.this);
								viewdialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
								viewdialog1.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
								viewdialog1.getWindow().setBackgroundDrawable(
										new ColorDrawable(Color.TRANSPARENT));
								viewdialog1.setContentView(R.layout.confirmationbox);
								viewdialog1.setCancelable(false);
								viewdialog1.setCanceledOnTouchOutside(false);

								TextView heading = (TextView) viewdialog1
										.findViewById(R.id.heading);
								heading.setTypeface(tf);

								TextView title = (TextView) viewdialog1
										.findViewById(R.id.title);
								heading.setTypeface(tf);
								heading.setText("CONFIRMATION");
								title.setText("Want to delete this schedule?");

								title.setTypeface(tf);

								Button ok = (Button) viewdialog1
										.findViewById(R.id.ok);
								ok.setTypeface(tf);
								Button cancel = (Button) viewdialog1
										.findViewById(R.id.close);
								cancel.setTypeface(tf);
								cancel.setText("No");
								ok.setText("Yes");
								cancel.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {

										viewdialog1.dismiss();

									}
								});
								ok.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										// The dialog is dismissed before the task starts. The
										// task's own progress dialog then takes over.
										viewdialog1.dismiss();
										new deletewpid().execute("");

									}
								});

								viewdialog1.show();
							}
						}
					});

			((TextView) view.findViewById(R.id.rcpapo))
					.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View arg0) {
							// Writes the same three "reportnowdetails" keys, with the shop name,
							// and opens rcaclass. The button is visible only on visited rows.
							doctorapprovalProduct p = getProduct(position);

							SharedPreferences cus = getApplicationContext()
									.getSharedPreferences("reportnowdetails",
											0);
							SharedPreferences.Editor editor = cus.edit();
							editor.putString("doctorid", ""
									+ p.doctorid);
							editor.putString("reportdoctorname", "" + p.hname);
							editor.putString("reportdoctorid", "" + p.price);
							editor.commit();

							Intent in = new Intent(viewchemistschedule.this,
									rcaclass.class);
							startActivity(in);
						}
					});

			((TextView) view.findViewById(R.id.repname))
					.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {

							// Visits can be recorded only when the planner date equals the server
							// date in "storecurdate". Both default to "0", so they also compare
							// equal when neither is stored.
							SharedPreferences repid1 = getApplicationContext()
									.getSharedPreferences("callplannerdate", 0);

							String date = repid1.getString("date", "0");

							SharedPreferences cu1 = getApplicationContext()
									.getSharedPreferences("storecurdate", 0);
							String curtiurdate1 = cu1.getString(
									"currentdatefromserver", "0");
							String date11 = (String) curtiurdate1;
							String date5 = (String) date11;

							if (date.equals(date5)) {

								doctorapprovalProduct p = getProduct(position);

								if (p.repname.equals("1")) {
									Context context = getApplicationContext();
									LayoutInflater inflater = getLayoutInflater();
									View customToastroot = inflater.inflate(
											R.layout.fillallfield, null);
									TextView validate = (TextView) customToastroot
											.findViewById(R.id.textView1);
									validate.setText("Already visited this call...");
									validate.setTypeface(tf);
									validate.setTextSize(16);
									validate.setTextColor(Color.WHITE);
									Toast customtoast = new Toast(context);
									customtoast.setView(customToastroot);
									customtoast.setGravity(Gravity.BOTTOM, 0, 0);
									customtoast.setDuration(1000);
									customtoast.show();
								} else {

									// Marks the outcome as visited (drunav "0") for this row's
									// schedule id before the dialog opens. deletedoc reads these
									// values after Done.
									SharedPreferences confmap = getApplicationContext()
											.getSharedPreferences("confmap", 0);
									SharedPreferences.Editor editor = confmap
											.edit();
									editor.putString("finalid", "" + p.price);
									editor.putString("finaldoctorid", ""
											+ p.doctorid);
									editor.putString("drunav", "0");
									editor.commit();

									// The dialog opens with individual work selected, so joinwork
									// starts at 0 to match the checked radio button.
									joinwork = 0;
									final Dialog viewdialog1 = new Dialog(
											viewchemistschedule.this);
									viewdialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
									viewdialog1.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
									viewdialog1
											.getWindow()
											.setBackgroundDrawable(
													new ColorDrawable(
															Color.TRANSPARENT));
									viewdialog1
											.setContentView(R.layout.drunavailablereason);
									viewdialog1.setCancelable(false);
									viewdialog1
											.setCanceledOnTouchOutside(false);

									TextView heading = (TextView) viewdialog1
											.findViewById(R.id.heading);
									heading.setTypeface(tf);
									TextView typeofwork = (TextView) viewdialog1
											.findViewById(R.id.typeofwork);
									typeofwork.setTypeface(tf);
									final RadioButton individual = (RadioButton) viewdialog1
											.findViewById(R.id.individual);
									individual.setTypeface(tf);
									final RadioButton joint = (RadioButton) viewdialog1
											.findViewById(R.id.joint);
									joint.setTypeface(tf);

									// The field is pointed at this dialog's spinner. The radio
									// listeners and the Done handler read the field, so they act
									// on the dialog currently open.
									spinner = (Spinner) viewdialog1
											.findViewById(R.id.spinner1);

									individual.setChecked(true);

									individual
											.setOnClickListener(new View.OnClickListener() {

												@Override
												public void onClick(View v) {
													// The two radio buttons are unchecked by hand, each
													// unchecking the other. Choosing individual work
													// also clears the manager id and hides the spinner.
													joinwork = 0;
													selectmanagerid = 0;
													spinner.setVisibility(View.INVISIBLE);
													joint.setChecked(false);

												}

											});

									joint.setOnClickListener(new View.OnClickListener() {

										@Override
										public void onClick(View v) {
											joinwork = 1;
											individual.setChecked(false);
											spinner.setVisibility(View.VISIBLE);
											// A new adapter over the manager names from onCreate
											// is set each time joint work is chosen.
											spinner.setAdapter(new MyAdapter(
													viewchemistschedule.this,
													R.layout.spinnearadapterrow,
													stringss));
										}

									});

									final EditText title = (EditText) viewdialog1
											.findViewById(R.id.hosname);
									heading.setTypeface(tf);
									title.setTypeface(tf);
									title.setHint("Type chemist feedback....");

									Button ok = (Button) viewdialog1
											.findViewById(R.id.ok);
									ok.setTypeface(tf);
									Button close = (Button) viewdialog1
											.findViewById(R.id.close);
									close.setTypeface(tf);
									close.setText("Close");
									ok.setText("Done");
									close.setOnClickListener(new View.OnClickListener() {
										@Override
										public void onClick(View v) {

											viewdialog1.dismiss();

										}
									});
									ok.setOnClickListener(new View.OnClickListener() {
										@Override
										public void onClick(View v) {
											// Only an exactly empty text is rejected. A feedback
											// of spaces alone passes this check.
											if (title.getText().toString()
													.equals("")) {
												Context context = getApplicationContext();
												LayoutInflater inflater = getLayoutInflater();
												View customToastroot = inflater
														.inflate(
																R.layout.fillallfield,
																null);
												TextView validate = (TextView) customToastroot
														.findViewById(R.id.textView1);
												validate.setText("Type chemist feedback....");
												validate.setTypeface(tf);
												validate.setTextSize(14);
												validate.setTextColor(Color.WHITE);
												Toast customtoast = new Toast(context);
												customtoast.setView(customToastroot);
												customtoast.setGravity(Gravity.BOTTOM, 0, 0);
												customtoast.setDuration(1000);
												customtoast.show();
											} else {

												// For individual work, the manager id stored is "0",
												// which deletedoc posts as jointworkby.
												if (joinwork == 0) {
													selectmanagerid = 0;
													SharedPreferences reportes = getApplicationContext()
															.getSharedPreferences(
																	"reportstore",
																	0);
													SharedPreferences.Editor editor = reportes
															.edit();
													editor.putString("report", ""
															+ title.getText()
																	.toString());
													editor.putString(
															"selectmanagerid",
															""
																	+ selectmanagerid);
													editor.commit();

													viewdialog1.dismiss();

													// The values are committed before the task starts,
													// because deletedoc's getParams reads them from
													// "reportstore".
													new deletedoc().execute("");

												} else {

													// For joint work, the manager id is found by the
													// spinner's selected name. If several rows share
													// that name, the last one wins. If none matches,
													// selectmanagerid keeps its current value. A
													// non-numeric managerid would make parseInt throw
													// NumberFormatException.
													mHelper = new managersynclocalsqlite(
															viewchemistschedule.this);
													dataBase = mHelper
															.getWritableDatabase();
													String checkHalfDayQuery = "SELECT * FROM managersynclitetable WHERE managername=?";
													Cursor mCursor = dataBase
															.rawQuery(
																	checkHalfDayQuery,
																	new String[] { spinner.getSelectedItem()
																			.toString() });

													if (mCursor.moveToFirst()) {
														do {
															selectmanagerid = Integer
																	.parseInt(mCursor
																			.getString(mCursor
																					.getColumnIndex("managerid")));

														} while (mCursor
																.moveToNext());
													}

													SharedPreferences reportes = getApplicationContext()
															.getSharedPreferences(
																	"reportstore",
																	0);
													SharedPreferences.Editor editor = reportes
															.edit();
													editor.putString("report", ""
															+ title.getText()
																	.toString());
													editor.putString(
															"selectmanagerid",
															""
																	+ selectmanagerid);
													editor.commit();

													viewdialog1.dismiss();

													new deletedoc()
															.execute("");
												}

											}

										}

									});

									viewdialog1.show();

								}

							} else {

								Context context = getApplicationContext();
								LayoutInflater inflater = getLayoutInflater();
								View customToastroot = inflater.inflate(
										R.layout.fillallfield, null);
								TextView validate = (TextView) customToastroot
										.findViewById(R.id.textView1);
								validate.setText("Visit can be done only for current date schedule");
								validate.setTypeface(tf);
								validate.setTextSize(16);
								validate.setTextColor(Color.WHITE);
								Toast customtoast = new Toast(context);
								customtoast.setView(customToastroot);
								customtoast.setGravity(Gravity.BOTTOM, 0, 0);
								customtoast.setDuration(1000);
								customtoast.show();

							}

						}
					});

			((TextView) view.findViewById(R.id.drunavailable))
					.setOnClickListener(new View.OnClickListener() {

						// Records the chemist as unavailable. It follows the same date check,
						// visited check and dialog as the Visited button, but saves drunav "1" and
						// asks for a reason instead of feedback.
						@Override
						public void onClick(View v) {

							SharedPreferences repid1 = getApplicationContext()
									.getSharedPreferences("callplannerdate", 0);

							String date = repid1.getString("date", "0");

							SharedPreferences cu1 = getApplicationContext()
									.getSharedPreferences("storecurdate", 0);
							String curtiurdate1 = cu1.getString(
									"currentdatefromserver", "0");
							String date11 = (String) curtiurdate1;
							String date5 = (String) date11;

							if (date.equals(date5)) {

								doctorapprovalProduct p = getProduct(position);

								if (p.repname.equals("1")) {
									Context context = getApplicationContext();
									LayoutInflater inflater = getLayoutInflater();
									View customToastroot = inflater.inflate(
											R.layout.fillallfield, null);
									TextView validate = (TextView) customToastroot
											.findViewById(R.id.textView1);
									validate.setText("Already visited this call...");
									validate.setTypeface(tf);
									validate.setTextSize(16);
									validate.setTextColor(Color.WHITE);
									Toast customtoast = new Toast(context);
									customtoast.setView(customToastroot);
									customtoast.setGravity(Gravity.BOTTOM, 0, 0);
									customtoast.setDuration(1000);
									customtoast.show();
								} else {

									SharedPreferences confmap = getApplicationContext()
											.getSharedPreferences("confmap", 0);
									SharedPreferences.Editor editor = confmap
											.edit();
									editor.putString("finalid", "" + p.price);
									editor.putString("finaldoctorid", ""
											+ p.doctorid);
									// drunav "1" is posted as drunavailable, which tells the visit
									// endpoint that this is an unavailable outcome.
									editor.putString("drunav", "1");
									editor.commit();

									joinwork = 0;
									final Dialog viewdialog1 = new Dialog(
											viewchemistschedule.this);
									viewdialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
									viewdialog1.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
									viewdialog1
											.getWindow()
											.setBackgroundDrawable(
													new ColorDrawable(
															Color.TRANSPARENT));
									viewdialog1
											.setContentView(R.layout.drunavailablereason);
									viewdialog1.setCancelable(false);
									viewdialog1
											.setCanceledOnTouchOutside(false);

									TextView heading = (TextView) viewdialog1
											.findViewById(R.id.heading);
									heading.setTypeface(tf);
									TextView typeofwork = (TextView) viewdialog1
											.findViewById(R.id.typeofwork);
									typeofwork.setTypeface(tf);
									final RadioButton individual = (RadioButton) viewdialog1
											.findViewById(R.id.individual);
									individual.setTypeface(tf);
									final RadioButton joint = (RadioButton) viewdialog1
											.findViewById(R.id.joint);
									joint.setTypeface(tf);

									spinner = (Spinner) viewdialog1
											.findViewById(R.id.spinner1);

									individual.setChecked(true);

									individual
											.setOnClickListener(new View.OnClickListener() {

												@Override
												public void onClick(View v) {
													joinwork = 0;
													selectmanagerid = 0;
													spinner.setVisibility(View.INVISIBLE);
													joint.setChecked(false);

												}

											});

									joint.setOnClickListener(new View.OnClickListener() {

										@Override
										public void onClick(View v) {
											joinwork = 1;
											individual.setChecked(false);
											spinner.setVisibility(View.VISIBLE);
											spinner.setAdapter(new MyAdapter(
													viewchemistschedule.this,
													R.layout.spinnearadapterrow,
													stringss));
										}

									});

									final EditText title = (EditText) viewdialog1
											.findViewById(R.id.hosname);
									heading.setTypeface(tf);
									title.setTypeface(tf);
									title.setHint("Reason for chemist unavailable...");

									Button ok = (Button) viewdialog1
											.findViewById(R.id.ok);
									ok.setTypeface(tf);
									Button close = (Button) viewdialog1
											.findViewById(R.id.close);
									close.setTypeface(tf);
									close.setText("Close");
									ok.setText("Done");
									close.setOnClickListener(new View.OnClickListener() {
										@Override
										public void onClick(View v) {

											viewdialog1.dismiss();

										}
									});
									ok.setOnClickListener(new View.OnClickListener() {
										@Override
										public void onClick(View v) {
											// Only an exactly empty reason is rejected. The toast
											// repeats the hint text as the prompt.
											if (title.getText().toString()
													.equals("")) {
												Context context = getApplicationContext();
												LayoutInflater inflater = getLayoutInflater();
												View customToastroot = inflater
														.inflate(
																R.layout.fillallfield,
																null);
												TextView validate = (TextView) customToastroot
														.findViewById(R.id.textView1);
												validate.setText("Reason for chemist unavailable...");
												validate.setTypeface(tf);
												validate.setTextSize(14);
												validate.setTextColor(Color.WHITE);
												Toast customtoast = new Toast(context);
												customtoast.setView(customToastroot);
												customtoast.setGravity(Gravity.BOTTOM, 0, 0);
												customtoast.setDuration(1000);
												customtoast.show();
											} else {

												if (joinwork == 0) {
													selectmanagerid = 0;
													SharedPreferences reportes = getApplicationContext()
															.getSharedPreferences(
																	"reportstore",
																	0);
													SharedPreferences.Editor editor = reportes
															.edit();
													editor.putString("report", ""
															+ title.getText()
																	.toString());
													editor.putString(
															"selectmanagerid",
															""
																	+ selectmanagerid);
													editor.commit();

													viewdialog1.dismiss();

													// Same endpoint as a visit. The stored drunav value
													// distinguishes the two outcomes.
													new deletedoc().execute("");

												} else {

													// Manager lookup by the selected spinner name, the
													// same as in the Visited dialog. The last matching
													// row sets the id.
													mHelper = new managersynclocalsqlite(
															viewchemistschedule.this);
													dataBase = mHelper
															.getWritableDatabase();
													String checkHalfDayQuery = "SELECT * FROM managersynclitetable WHERE managername=?";
													Cursor mCursor = dataBase
															.rawQuery(
																	checkHalfDayQuery,
																	new String[] { spinner.getSelectedItem()
																			.toString() });

													if (mCursor.moveToFirst()) {
														do {
															selectmanagerid = Integer
																	.parseInt(mCursor
																			.getString(mCursor
																					.getColumnIndex("managerid")));

														} while (mCursor
																.moveToNext());
													}

													SharedPreferences reportes = getApplicationContext()
															.getSharedPreferences(
																	"reportstore",
																	0);
													SharedPreferences.Editor editor = reportes
															.edit();
													editor.putString("report", ""
															+ title.getText()
																	.toString());
													editor.putString(
															"selectmanagerid",
															""
																	+ selectmanagerid);
													editor.commit();

													viewdialog1.dismiss();

													new deletedoc()
															.execute("");
												}

											}

										}

									});

									viewdialog1.show();

								}
							} else {

								Context context = getApplicationContext();
								LayoutInflater inflater = getLayoutInflater();
								View customToastroot = inflater.inflate(
										R.layout.fillallfield, null);
								TextView validate = (TextView) customToastroot
										.findViewById(R.id.textView1);
								validate.setText("Visit can be done only for current date schedule");
								validate.setTypeface(tf);
								validate.setTextSize(16);
								validate.setTextColor(Color.WHITE);
								Toast customtoast = new Toast(context);
								customtoast.setView(customToastroot);
								customtoast.setGravity(Gravity.BOTTOM, 0, 0);
								customtoast.setDuration(1000);
								customtoast.show();

							}
						}
					});

			((TextView) view.findViewById(R.id.lastreport)).setTypeface(tf);
			((TextView) view.findViewById(R.id.lastreport))
					.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {

							// Stores the doctor id and name in "recentreport" for
							// chemistviewreportschedule, which this handler then opens.
							doctorapprovalProduct p = getProduct(position);

							SharedPreferences cus = getApplicationContext()
									.getSharedPreferences("recentreport", 0);
							SharedPreferences.Editor editor = cus.edit();
							editor.putString("recentdoctorid", ""
									+ p.doctorid);
							editor.putString("recentdocname", "" + p.name);
							editor.commit();

							Intent in = new Intent(viewchemistschedule.this,
									chemistviewreportschedule.class);
							startActivity(in);

						}
					});
			((TextView) view.findViewById(R.id.drivingroute))
					.setTypeface(tf);
			((TextView) view.findViewById(R.id.drivingroute))
					.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {

							doctorapprovalProduct p = getProduct(position);

							// A route is offered only when mobileno has at least 11 characters. It
							// is then split at commas into latitude and longitude, e.g.
							// "12.97,77.59" gives 12.97 and 77.59.
							if (p.mobileno.length() < 11) {

								Context context = getApplicationContext();
								LayoutInflater inflater = getLayoutInflater();
								View customToastroot = inflater.inflate(
										R.layout.fillallfield, null);
								TextView validate = (TextView) customToastroot
										.findViewById(R.id.textView1);
								validate.setText("Sorry no route for this doctor...");
								validate.setTypeface(tf);
								validate.setTextSize(16);
								validate.setTextColor(Color.WHITE);
								Toast customtoast = new Toast(context);
								customtoast.setView(customToastroot);
								customtoast.setGravity(Gravity.BOTTOM, 0, 0);
								customtoast.setDuration(1000);
								customtoast.show();
							} else {

								String[] parts = p.mobileno.split(",");

								Double lat = Double.parseDouble(""
										+ parts[0]);
								Double lon = Double.parseDouble(""
										+ parts[1]);

								// Locale.ENGLISH keeps a dot as the decimal separator. %f prints
								// six decimals, so the example gives daddr=12.970000,77.590000.
								String uri = String
										.format(Locale.ENGLISH,
												"http://maps.google.com/maps?daddr=%f,%f (%s)",
												lat, lon,
												"Getting doctors location...");
								Intent intent = new Intent(
										android.content.Intent.ACTION_VIEW,
										Uri.parse(uri));
								// The intent names one maps activity by package and class instead
								// of letting the system choose a handler.
								intent.setClassName("com.google.android.apps.maps",
										"com.google.android.maps.MapsActivity");
								startActivity(intent);

							}
						}
					});

			// The tag is set before setChecked. On a recycled view, the listener fired by
			// setChecked therefore writes into this row's product, not into the product of the row
			// that used the view before.
			cbBuy.setOnCheckedChangeListener(myCheckChangList);
			// устанавливаем тег
			cbBuy.setTag(position);
			// устанавливаем текущее состояние
			cbBuy.setChecked(p.box);
			return view;
		}

		doctorapprovalProduct getProduct(int position) {
			// Casts the item back to its product type. A position outside the list throws
			// IndexOutOfBoundsException from the list.
			return ((doctorapprovalProduct) getItem(position));
		}

		// содержимое корзины
		ArrayList<doctorapprovalProduct> getBox() {
			// Collects the checked products in list order. An empty list is returned when none are
			// checked.
			ArrayList<doctorapprovalProduct> box = new ArrayList<doctorapprovalProduct>();
			for (doctorapprovalProduct p : objects) {
				// если в корзине
				if (p.box)
					box.add(p);
			}
			return box;
		}

		// обработчик для чекбоксов
		CompoundButton.OnCheckedChangeListener myCheckChangList = new CompoundButton.OnCheckedChangeListener() {
			// The position is read from the tag set in getView, so the product that changes is the
			// row currently shown in this view.
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				// меняем данные товара (в корзине или нет)
				getProduct((Integer) buttonView.getTag()).box = isChecked;
			}
		};
	}
}
