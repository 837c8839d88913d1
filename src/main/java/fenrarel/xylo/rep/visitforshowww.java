/*
 * An activity that loads the representative's appointments for a date from the server and shows
 * them as a checkbox list. The date comes from the "callplannerdate" preferences and the
 * representative id from "logcheck". Each load is an AsyncTask whose doInBackground only queues a
 * Volley request, so the real work happens later in the response or error listener. Those
 * listeners fill parallel arrays, build the products list and attach a new list adapter. The
 * visit, skip and delete tasks post ids and reasons read from the "confmap" and "reportstore"
 * preferences. The visit and delete tasks then reload the list, while the skip task closes the
 * activity. All tasks share one mProgressDialog field, which each task replaces when it starts and
 * dismisses in its callbacks.
 */
package fenrarel.xylo.rep;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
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
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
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
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// appointment from call planner///
public class visitforshowww extends FragmentActivity {

	
	LinearLayout linearone;

	
	Animation slide_down,slide_up;
	doctorapprovalListAdapter boxAdapter;

	ListView lvMain;
	TextView visitheading; 
	Animation slideUp;
	boolean mIsScrollingUp;
	CustomAutoCompleteTextView title;
	Spinner spinner;

	ListView lvmaindd;
	private Calendar cal;

	private int year;

	private int month;

	private int day;
	String dayyy;
	String serverUrl;
	Dialog mapdialog;
	String jsonResponse,urlJsonArry1;
	/**
	 * Parallel arrays filled by approveddoctor's response listener. Index i in each one describes
	 * the same appointment row, and each array holds totallength1 entries after a load.
	 */
	String[] pid,pname,hospitalname,mobilear,locaddress,reportid,doctorid,repnameby,subs,strings,specalist,hidfav;

	/**
	 * Default single-entry manager data. onCreate replaces it with arrays sized to the local
	 * manager count whenever that count is non-zero.
	 */
	String[] stringss= {
			"SAMPLE(ASM)"
			};
	String[] subss= {
			"38"
			};
	String forcountextra = "";
	/**
	 * Row icons for MyAdapter, read by position alongside stringss and subss, so the three arrays
	 * must stay the same length.
	 */
	int[] arr_images = { R.drawable.managerpgoto, R.drawable.managerpgoto,
			R.drawable.managerpgoto, R.drawable.managerpgoto,R.drawable.managerpgoto };

	/**
	 * Holds the "cur" id of the doctor last picked in the search list; it stays "0" until an item
	 * is clicked.
	 */
	String districtid="0";
	/**
	 * Number of rows in the last appointment response. ShowAllContent loops up to this count, so
	 * it must match the length of the parallel arrays.
	 */
	int totallength1;
	
	String finaldoctorid;
	String extrastring;
	String finalname,finalvisitedid,finalpincode;
	
	String fontPath = "fonts/Smoolthan Bold.otf";
	String presval="1";
	String v1vismis="0";
	int joinwork = 0;

	
	Double latitude,longitude;

	/**
	 * One map per doctor with keys "txt" (display text) and "cur" (id), used as the data for the
	 * SimpleAdapter in sectionretrieve.
	 */
	List<HashMap<String, String>> aList;

	Typeface tf;

	private managersynclocalsqlite mHelper;
	int sqlitecount = 0;
	/**
	 * Shared by every task. approveddoctor dismisses any dialog still showing before it creates
	 * its own; the other tasks overwrite the field directly.
	 */
	ProgressDialog mProgressDialog;


	// json result
	String vvisitedstring,vnotvisitedstring,vmissedstring,anothervisitnotviistedstring;
	String drlistcon="0";
	String missedcount="0";
	int deletepoi = 0;

	private SQLiteDatabase dataBase;

	/**
	 * Backing list for doctorapprovalListAdapter. It is cleared and refilled on every load, and
	 * the adapter holds this same list object.
	 */
	ArrayList<doctorapprovalProduct> products = new ArrayList<doctorapprovalProduct>();

	/**
	 * Built up by the manager spinner clicks. The POST tasks do not read this field; they send
	 * "selectmanagerid" from the "reportstore" preferences instead.
	 */
	String selectmanagerid="0";
	/**
	 * Sets up a full-screen window with no title, wipes the offline doctor database, and loads
	 * manager names and ids from the local manager table into the spinner arrays. If there are no
	 * managers, it shows a message and finishes.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		overridePendingTransition(R.anim.move_left_in_activity,
				R.anim.move_left_out_activity);
		// The database is deleted before its helper is created, so every start of this screen
		// begins with an empty offline doctor list.
		deleteDatabase(doctorlistforofflinework.DATABASE_NAME);
		mHelpernew = new doctorlistforofflinework(this);
		setContentView(R.layout.visitshowlayyyt);
		serverUrl = getResources().getString(R.string.linkkk);

		linearone=(LinearLayout)findViewById(R.id.linearone);
		
		slide_down = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.slide_down);
		slide_up = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.slide_up);
		
		
		mHelper = new managersynclocalsqlite(this);

		// Count of stored managers as reported by the helper. It sizes the three spinner arrays
		// below.
		sqlitecount = mHelper.getIds();
		
		// With no managers the activity shows a toast and calls finish(). finish() does not stop
		// onResume from running, so the list load is still queued.
		if(sqlitecount==0)
		{
			Context context = getApplicationContext();
			LayoutInflater inflater = getLayoutInflater();
			View customToastroot = inflater.inflate(R.layout.fillallfield, null);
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
		}
		else
		{
		// Re-allocates the spinner arrays so that index i lines up with the manager row whose id
		// is i+1.
		stringss= new String[sqlitecount];
		subss= new String[sqlitecount];
		arr_images = new int[sqlitecount];
		for(int i=0;i<sqlitecount;i++)
		{
		dataBase = mHelper.getWritableDatabase();
		// Queries one row per index by id i+1. For example, with a count of 3 it reads ids 1, 2
		// and 3, and a missing id leaves that slot null.
		Cursor mCursor = dataBase.rawQuery("SELECT * FROM managersynclitetable WHERE id='"+(i+1)+"'", null);
		if (mCursor.moveToFirst()) {
			// If several rows share one id, each later row overwrites slot i, so only the last
			// match is kept.
			do {
		        // Initialize Adapter objects
				stringss[i]=mCursor.getString(mCursor.getColumnIndex("managername"));
				subss[i]=mCursor.getString(mCursor.getColumnIndex("managerid"));
				
				arr_images[i] = R.drawable.managerpgoto;

			} while (mCursor.moveToNext());
		}
		}
		}
	

		
		
	}

	/**
	 * Date dialog callback. It only shows a "postponed" toast; the selected year, month and day
	 * are not stored anywhere.
	 */
	private DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener() {
		// when dialog box is closed, below method will be called.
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
	};

	/**
	 * Opens the date picker at the year, month and day that onResume captured from the current
	 * calendar.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		// create a new DatePickerDialog with values you want to show
		return new DatePickerDialog(this, datePickerListener, year, month, day);
	}
	
	/**
	 * Runs on every return to the screen. It refreshes today's date and the typeface, looks up the
	 * heading and list views, then starts a fresh appointment load.
	 */
	@Override
	protected void onResume() {
		super.onResume();

		// get current date by calender.
		cal = Calendar.getInstance();
		// Calendar.MONTH is zero-based, so January is 0. DatePickerDialog expects the same
		// zero-based value.
		day = cal.get(Calendar.DAY_OF_MONTH);
		month = cal.get(Calendar.MONTH);
		year = cal.get(Calendar.YEAR);

		// The typeface is first created here, so toasts and list rows built after onResume use
		// this font, including those from the async callbacks.
		tf = Typeface.createFromAsset(getAssets(), fontPath);

		
		visitheading=(TextView)findViewById(R.id.visitheading);
		visitheading.setTypeface(tf);
		visitheading.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);


		SharedPreferences pref11= getApplicationContext().getSharedPreferences(
				"callplannerdate", 0);
		final String currentdate=pref11.getString("date", "0");
		
		
		SharedPreferences prefdf = getApplicationContext()
				.getSharedPreferences("storecurdate", 0);

		final String currentdatefromserver=prefdf.getString("currentdatefromserver", "0");
	
		lvMain=(ListView)findViewById(R.id.lvMain);
		
		slideUp = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.slide_up);
				
				
				// Starts a new load on every resume, so coming back from another screen always
				// refetches the list.
				new approveddoctor().execute("");	

	}

	/**
	 * Loads the appointments for the stored date and fills the list. It is also rerun after a
	 * successful visit or delete.
	 */
	@SuppressWarnings("unused")
	class approveddoctor extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Dismisses a dialog left over from an earlier task before replacing the field, so
			// that one is not left on screen with nothing referencing it.
			if (mProgressDialog != null && mProgressDialog.isShowing()) {
				mProgressDialog.dismiss();
			}
			mProgressDialog = new ProgressDialog(visitforshowww.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			// The dialog cannot be cancelled by the user; it closes only when a callback calls
			// dismiss.
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();

		}

		/**
		 * Runs off the main thread but only builds and queues the request. It returns null at
		 * once, and the result arrives later through the Volley listeners.
		 */
		@Override
		protected String doInBackground(String... args) {
			SharedPreferences pref= getApplicationContext().getSharedPreferences(
					"callplannerdate", 0);
			SharedPreferences pref1= getApplicationContext().getSharedPreferences(
					"logcheck", 0);
			final String date=pref.getString("date", "0");
			// The date and rep_id come from preferences, and each falls back to "0" when missing.
			urlJsonArry1 = serverUrl+"showfuturedayvis.php?date="+ date
					+ "&rep_id="+ pref1.getString("id", "0");

					

			try {

				JsonArrayRequest req = new JsonArrayRequest(urlJsonArry1,
						new Response.Listener<JSONArray>() {
							@Override
							public void onResponse(JSONArray response) {

								try {

									// The arrays are re-allocated to the new response length, so
									// no rows survive from an earlier load.
									jsonResponse = "";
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
									hidfav = new String[totallength1];
									// Wipes the offline doctor database again on every successful
									// response.
									deleteDatabase(doctorlistforofflinework.DATABASE_NAME);
									for (int i = 0; i < response.length(); i++) {
										JSONObject person = (JSONObject) response
												.get(i);

										String sectioid = person
												.getString("wp_id");
										String docid = person
												.getString("wp_dc_id");
										// Shows the pincode in brackets after the name. For
										// example, doctor_name "Rao" with doc_pincode "560001"
										// becomes "Rao(560001)".
										final String secname = person
												.getString("doctor_name")+"("+person
												.getString("doc_pincode")+")";
										
										hidfav[i]= person
												.getString("favourite");
										String hname = person
												.getString("doc_hospital_clinic_name");
										// Any clinic name shorter than two characters, including
										// an empty one, is shown as "NO NAME".
										if(hname.length()<2)
										{
											hname="NO NAME";
										}
										else
										{
											hname = person
													.getString("doc_hospital_clinic_name");
										}
										
										// Keeps the coordinates as one "latitude,longitude"
										// string. This is stored in mobilear and passed as the
										// fourth product argument.
										final String mname = person.getString("dr_latitude")+","+person.getString("dr_longitude");
										// reportid takes the server's drunavailable value, and
										// repnameby takes attendancestatus.
										String rep_id = person
												.getString("drunavailable");
										String rep_name = person
												.getString("attendancestatus");
										String locaddresss = person
												.getString("doc_contact_no");
										// A contact number shorter than two characters is replaced
										// with a placeholder message.
										if(locaddresss.length()<2)
										{
											locaddresss="MOB NUMBER NOT GIVEN";
										}
										// Joins the qualification and specialist id with a single
										// space, for example "MBBS 4".
										String specialist = person
												.getString("doc_qualification")+" "+person
												.getString("doc_specilist_id");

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
									
									//if no length //
									if(totallength1==0)
									{
										
										// Empty response: shows a centred toast, dismisses the
										// dialog, then still calls ShowAllContent. With zero rows
										// that clears the list, so stale rows from a previous load
										// disappear.
										Context context = getApplicationContext();
										LayoutInflater inflater = getLayoutInflater();
										View customToastroot = inflater.inflate(R.layout.fillallfield, null);
										TextView validate = (TextView) customToastroot
												.findViewById(R.id.textView1);
										validate.setText("No doctor has been found...");
										validate.setTypeface(tf);
										validate.setTextSize(16);
										validate.setTextColor(Color.WHITE);
										Toast customtoast = new Toast(context);
										customtoast.setView(customToastroot);
										customtoast.setGravity(Gravity.CENTER, 0, 0);
										customtoast.setDuration(1000);
										customtoast.show();
										mProgressDialog.dismiss();
										

										ShowAllContent();
										
										return;
									}
									ShowAllContent();

								} catch (JSONException e) {
									// A missing key or a bad element type in any row ends parsing
									// here. Arrays already filled stay partly populated, and the
									// list is not rebuilt.
									Context context = getApplicationContext();
									LayoutInflater inflater = getLayoutInflater();
									View customToastroot = inflater.inflate(R.layout.fillallfield, null);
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
								// On a network or server error, only a toast is shown and the
								// dialog is dismissed; the current list stays as it was.
								Context context = getApplicationContext();
								LayoutInflater inflater = getLayoutInflater();
								View customToastroot = inflater.inflate(R.layout.fillallfield, null);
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

				// The dialog stays up after doInBackground returns, until one of the listeners
				// above dismisses it.
				AppController.getInstance().addToRequestQueue(req);

			} catch (Exception e) {
				System.out.println("Exception : " + e.getMessage());
			}

			return null;

		}

		/**
		 * Rebuilds products from the parallel arrays. It creates a new adapter instead of updating
		 * the old one, so checkbox states from the previous list are discarded.
		 */
		private void ShowAllContent() {
			mProgressDialog.dismiss();
			
			products.clear();
			for (int i = 0; i < totallength1; i++) {
				products.add(new doctorapprovalProduct(pname[i], pid[i],
						hospitalname[i], mobilear[i], reportid[i], repnameby[i],
						locaddress[i],specalist[i], doctorid[i],R.drawable.ic_launcher, false));

			}

			// The adapter keeps a reference to products itself, so later clear() calls affect this
			// adapter's data.
			boxAdapter = new doctorapprovalListAdapter(visitforshowww.this, products);

			boxAdapter.notifyDataSetChanged();

			lvMain.setAdapter(boxAdapter);

		}

	}

	
	 /**
	  * Posts a visit record for the appointment id stored in "confmap" and reloads the list when
	  * the server answers.
	  */
	 class deletedoc extends AsyncTask<String, String, String> {

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				mProgressDialog = new ProgressDialog(visitforshowww.this);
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
			 * Sends a POST form. getParams is called by Volley when the request is sent, so the
			 * preference values are read at that moment and not when the task is created.
			 */
			private void updateww() {

				
				String ur = serverUrl+"xylocallplannerappointmentvisit.php";
				StringRequest postRequest = new StringRequest(Request.Method.POST, ur,
						new Response.Listener<String>() {
							@Override
							public void onResponse(String response) {

								ShowAllContent();

							}
						}, new Response.ErrorListener() {

							@Override
							public void onErrorResponse(VolleyError error) {
								Context context = getApplicationContext();
								LayoutInflater inflater = getLayoutInflater();
								View customToastroot = inflater.inflate(R.layout.fillallfield, null);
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
					// Builds the form fields. The latitude and longitude fields are always sent as
					// "0".
					@Override
	                protected Map<String, String> getParams() {
						Map<String, String>  params = new HashMap<String, String>();
						
						SharedPreferences pref2 = getApplicationContext().getSharedPreferences(
								"confmap", 0);
						// The appointment id chosen elsewhere is stored under "finalid". It falls
						// back to "0" when absent.
						String finalpincode=pref2.getString("finalid", "0");
				
										
						params.put("wp_id",finalpincode);
						params.put("latitude", "0");
						params.put("longitude", "0");
						SharedPreferences pref3 = getApplicationContext().getSharedPreferences(
								"confmap", 0);
						// The doctor-unavailable flag comes from preferences here, unlike
						// insertrep, which always sends "1".
						String updatedrun = pref3.getString("drunav", "0");
						params.put("drunavailable", updatedrun);	
						
						SharedPreferences prefdf = getApplicationContext()
				                .getSharedPreferences("reportstore", 0);
						// The visit report text and joint-work manager ids are both read from
						// "reportstore". They are sent as "drunavailablereason" and "jointworkby".
						String reviews = prefdf.getString("report", "0");
						String selectmanageridd = prefdf.getString("selectmanagerid", "0");
						params.put("drunavailablereason", reviews);	
						params.put("jointworkby", selectmanageridd);	
				
						
						return params;
					}

				};
				AppController.getInstance().addToRequestQueue(postRequest);

			}

			/**
			 * Runs on any server reply, whatever the response text. It confirms the visit and
			 * starts a fresh approveddoctor load, which replaces the dialog.
			 */
			private void ShowAllContent() {

				mProgressDialog.dismiss();
				Context context = getApplicationContext();
				LayoutInflater inflater = getLayoutInflater();
				View customToastroot = inflater.inflate(R.layout.fillallfield, null);
				TextView validate = (TextView) customToastroot
						.findViewById(R.id.textView1);
				validate.setText("Doctor visited successfully...");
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
	  * Deletes the appointment whose id is stored under "finalid" in "confmap", then reloads the
	  * list.
	  */
	 class deletewpid extends AsyncTask<String, String, String> {

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				mProgressDialog = new ProgressDialog(visitforshowww.this);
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

			private void updateww() {

				String ur = serverUrl+"appointmentdeletedoctor.php";
				StringRequest postRequest = new StringRequest(Request.Method.POST, ur,
						new Response.Listener<String>() {
							@Override
							public void onResponse(String response) {

								ShowAllContent();

							}
						}, new Response.ErrorListener() {

							@Override
							public void onErrorResponse(VolleyError error) {
								Context context = getApplicationContext();
								LayoutInflater inflater = getLayoutInflater();
								View customToastroot = inflater.inflate(R.layout.fillallfield, null);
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
						Map<String, String>  params = new HashMap<String, String>();
						
						SharedPreferences pref2 = getApplicationContext().getSharedPreferences(
								"confmap", 0);
						String finalpincode=pref2.getString("finalid", "0");
				
										
						// The only field this request sends.
						params.put("wp_id",finalpincode);
						
				
						
						return params;
					}

				};
				AppController.getInstance().addToRequestQueue(postRequest);

			}

			/**
			 * Runs on any reply without reading the response body, then reloads the list.
			 */
			private void ShowAllContent() {

				mProgressDialog.dismiss();
				Context context = getApplicationContext();
				LayoutInflater inflater = getLayoutInflater();
				View customToastroot = inflater.inflate(R.layout.fillallfield, null);
				TextView validate = (TextView) customToastroot
						.findViewById(R.id.textView1);
				validate.setText("Doctor deleted successfully...");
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
	 * List adapter for the appointment rows. Each row's checkbox writes its state back into the
	 * matching product, and getBox collects the checked products.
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
			return position;
		}

		// пункт списка
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Reuses a recycled row when one is given, so every field below must be set again on
			// each call.
			View view = convertView;
			if (view == null) {
				view = lInflater.inflate(R.layout.visitshowlayaddpsh, parent,
						false);
			}

			
			
			// position indexes straight into products, so the list must not change without a new
			// adapter or a notifyDataSetChanged call.
			doctorapprovalProduct p = getProduct(position);

			// заполняем View в пункте списка данными из товаров

			CheckBox cbBuy = ((CheckBox) view.findViewById(R.id.cbBox));
			(((TextView) view.findViewById(R.id.tvDescr))).setText("DR:"
					+ p.name);
			(((TextView) view.findViewById(R.id.tvPrice))).setText(p.price
					+ "");
			(((TextView) view.findViewById(R.id.hospitalname)))
					.setText("Hos name-" + p.hname);
			(((TextView) view.findViewById(R.id.mobilenoo)))
					.setText(""+ p.mobileno);
			(((TextView) view.findViewById(R.id.reportpending)))
					.setTypeface(tf);
			(((TextView) view.findViewById(R.id.delete)))
					.setTypeface(tf);
			(((TextView) view.findViewById(R.id.specilist)))
					.setText(""+ p.specialist);
			(((TextView) view.findViewById(R.id.docaddress)))
					.setText(""+ p.docaddress);

			(((TextView) view.findViewById(R.id.tvDescr))).setTypeface(tf);
			(((TextView) view.findViewById(R.id.tvPrice))).setTypeface(tf);
			(((TextView) view.findViewById(R.id.hospitalname))).setTypeface(tf);
			(((TextView) view.findViewById(R.id.mobilenoo))).setTypeface(tf);
			(((TextView) view.findViewById(R.id.repname))).setTypeface(tf);
			(((TextView) view.findViewById(R.id.docaddress))).setTypeface(tf);
			(((TextView) view.findViewById(R.id.specilist))).setTypeface(tf);
			
			(((TextView) view.findViewById(R.id.drunavailable))).setTypeface(tf);

			// присваиваем чекбоксу обработчик
			cbBuy.setOnCheckedChangeListener(myCheckChangList);
			// пишем позицию
			cbBuy.setTag(position);

			// The listener and tag are set before setChecked. On a recycled row, the listener that
			// setChecked fires therefore writes to this row's product rather than to the product
			// at the view's old position.
			cbBuy.setChecked(p.box);
			return view;
		}

		doctorapprovalProduct getProduct(int position) {
			return ((doctorapprovalProduct) getItem(position));
		}

		// содержимое корзины
		ArrayList<doctorapprovalProduct> getBox() {
			// Returns a new list of the products whose box flag is true, in list order; it is
			// empty when nothing is checked.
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
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {

				// The tag holds the row position set in getView, so the checked state is stored on
				// the product and survives row recycling.
				getProduct((Integer) buttonView.getTag()).box = isChecked;

			}
		};
	}

	
	 /**
	  * Posts a skipped visit for the stored appointment id, then closes the activity instead of
	  * reloading.
	  */
	 class insertrep extends AsyncTask<String, String, String> {

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				mProgressDialog = new ProgressDialog(visitforshowww.this);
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

			private void update() {

					

				String ur = serverUrl+"insertprescvalueforvisited.php";
				StringRequest postRequest = new StringRequest(Request.Method.POST, ur,
						new Response.Listener<String>() {
							@Override
							public void onResponse(String response) {

								ShowAllContent();

							}
						}, new Response.ErrorListener() {

							@Override
							public void onErrorResponse(VolleyError error) {
								Context context = getApplicationContext();
								LayoutInflater inflater = getLayoutInflater();
								View customToastroot = inflater.inflate(R.layout.fillallfield, null);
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
						}) {
					@Override
	                protected Map<String, String> getParams() {
						Map<String, String>  params = new HashMap<String, String>();
						
						
						SharedPreferences pref2 = getApplicationContext().getSharedPreferences(
								"confmap", 0);
						String finalpincode=pref2.getString("finalid", "0");
				
										
						params.put("wp_id",finalpincode);
						params.put("latitude", "0");
						params.put("longitude", "0");
						// Always marks the doctor as unavailable, whatever is stored under
						// "drunav".
						params.put("drunavailable", "1");
						SharedPreferences prefdf = getApplicationContext()
				                .getSharedPreferences("reportstore", 0);
						String reviews = prefdf.getString("report", "0");
						String selectmanageridd = prefdf.getString("selectmanagerid", "0");
						params.put("drunavailablereason", reviews);	
						params.put("jointworkby", selectmanageridd);
						// The prescription value is always sent as "0".
						params.put("prescriptionvalue", "0");
						return params;
					}

				};
				AppController.getInstance().addToRequestQueue(postRequest);

			}

			/**
			 * Shows the skipped message and calls finish(), so the user returns to the previous
			 * screen.
			 */
			private void ShowAllContent() {

				mProgressDialog.dismiss();
				Context context = getApplicationContext();
				LayoutInflater inflater = getLayoutInflater();
				View customToastroot = inflater.inflate(R.layout.fillallfield, null);
				TextView validate = (TextView) customToastroot
						.findViewById(R.id.textView1);
				validate.setText("Doctor Skipped successfully");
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

	 
	 //////managername///
public class MyAdapter extends ArrayAdapter<String>{

		/**
		 * Spinner adapter that draws manager rows from stringss, subss and arr_images, not from
		 * the objects array passed to super.
		 */
		public MyAdapter(Context context, int textViewResourceId,
				String[] objects) {
			super(context, textViewResourceId, objects);
		}

		@Override
		public View getDropDownView(int position, View convertView,ViewGroup parent) {
			return getCustomView(position, convertView, parent);
		}
		
       @Override
       public View getView(int position, View convertView, ViewGroup parent) {
          return getCustomView(position, convertView, parent);
       }

       /**
        * Used for both the closed spinner view and the dropdown. Clicking a name label adds that
        * manager to the joint-work selection.
        */
       public View getCustomView(final int position, View convertView, ViewGroup parent) {

          LayoutInflater inflater=getLayoutInflater();
          // Inflates a new row on every call and ignores convertView.
          View row=inflater.inflate(R.layout.spinnearadapterrow, parent, false);
          
          TextView label=(TextView)row.findViewById(R.id.company);
          label.setText(stringss[position]);
          
          TextView sub=(TextView)row.findViewById(R.id.sub);
          sub.setText(subss[position]);
          
          sub.setTypeface(tf);
          label.setTypeface(tf);
          
          label.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					
					// Appends with a trailing comma and never removes entries, so clicking the
					// same manager twice adds it twice.
					selectmanagerid=selectmanagerid+subss[position]+",";
					shonames=shonames+stringss[position]+",";

								
							Context context = getApplicationContext();
							LayoutInflater inflater = getLayoutInflater();
							View customToastroot = inflater.inflate(R.layout.fillallfield, null);
							TextView validate = (TextView) customToastroot
									.findViewById(R.id.textView1);
							// Drops the trailing comma for display. For example, after clicking A
							// then B, shonames is "A,B," and the toast shows "A,B".
							validate.setText(shonames.substring(0, shonames.length() - 1));
							validate.setTypeface(tf);
							validate.setTextSize(16);
							validate.setTextColor(Color.WHITE);
							Toast customtoast = new Toast(context);
							customtoast.setView(customToastroot);
							customtoast.setGravity(Gravity.BOTTOM, 0, 0);
							customtoast.setDuration(1000);
							customtoast.show();
		
					
				}
			});
 
          ImageView icon=(ImageView)row.findViewById(R.id.image);

          // Assumes arr_images is at least as long as the spinner data, which onCreate ensures by
          // sizing all three arrays together.
          icon.setImageResource(arr_images[position]);
  
          return row;
       }
    }
	/**
	 * Names of the selected managers, each followed by a comma, built up by MyAdapter clicks.
	 */
	String shonames="";
	 int mLastFirstVisibleItem = 0;

	 /**
	  * Set to 1 once the doctor search list has loaded at least one entry.
	  */
	 int chemistena=0;
		int totallength = 0;
		int io = 0;
	/**
	 * Fetches the representative's full doctor list and attaches it to the search field as
	 * suggestions. A click stores the chosen doctor's id in districtid.
	 */
	class sectionretrieve extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog = new ProgressDialog(visitforshowww.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();

		}

		@Override
		@SuppressWarnings("deprecation")
		protected String doInBackground(String... args) {
			
			SharedPreferences pref1 = getApplicationContext()
	                .getSharedPreferences("logcheck", 0); // 0 - for private mode
		
			// Only the representative id is sent, falling back to "0" when it is missing from
			// "logcheck".
			String urlJsonArry = serverUrl+"appointmentlistofdoctors.php?pid="+ pref1.getString("id", "0");

			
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
									aList = new ArrayList<HashMap<String, String>>();
									for (int i = 0; i < response.length(); i++) {
										JSONObject person = (JSONObject) response
												.get(i);

										String sectioid = person
												.getString("id");
										// Display text is pincode, a dash, then the name. For
										// example, pincode "560001" with name "Rao" gives
										// "560001-Rao".
										String secname = person
												.getString("pincode")
												+"-"
												+person
												.getString("doctor_name");
										strings[i] = secname;
										subs[i] = sectioid;
										
																	// Pairs each display text with its id so the click
																	// handler can recover the id from the clicked item.
																	HashMap<String, String> hm = new HashMap<String, String>();
																	hm.put("txt", strings[i]);
																	hm.put("cur", subs[i]);
																	aList.add(hm);
									
									}
									
									if(totallength==0)
									{
										// Empty response: shows a toast, dismisses the dialog and
										// returns without attaching an adapter, so earlier
										// suggestions stay in place.
										Context context = getApplicationContext();
										LayoutInflater inflater = getLayoutInflater();
										View customToastroot = inflater.inflate(R.layout.fillallfield, null);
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
										
										return;
									}
									// Set only on the non-empty path.
									chemistena=1;
									ShowAllContent();

								} catch (JSONException e) {
									Context context = getApplicationContext();
									LayoutInflater inflater = getLayoutInflater();
									View customToastroot = inflater.inflate(R.layout.fillallfield, null);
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
									// Unlike approveddoctor, a parse failure here closes the
									// activity.
									finish();
								}
							}
						}, new Response.ErrorListener() {

							@Override
							public void onErrorResponse(VolleyError error) {
								Context context = getApplicationContext();
								LayoutInflater inflater = getLayoutInflater();
								View customToastroot = inflater.inflate(R.layout.fillallfield, null);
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
								// A network error also closes the activity.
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
		 * Dismisses the dialog, prompts the user to type, and binds aList to the search field
		 * using the "txt" key.
		 */
		@SuppressWarnings("deprecation")
		private void ShowAllContent() {
			mProgressDialog.dismiss();

			Context context = getApplicationContext();
			LayoutInflater inflater = getLayoutInflater();// to display text in
															// layot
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

			String[] from = { "txt" };
			int[] to = { R.id.txt };
			// Maps each row's "txt" value into the R.id.txt view of the chemisttype layout.
			SimpleAdapter adapter = new SimpleAdapter(getBaseContext(), aList,
					R.layout.chemisttype, from, to);
			AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1,
						int position, long id) {

					HashMap<String, String> hm = (HashMap<String, String>) arg0
							.getAdapter().getItem(position);

					// Reads the id from the clicked map; "" + turns a missing "cur" value into the
					// string "null".
					districtid = "" + hm.get("cur");

				}
			};
	

	
		

			title.setOnItemClickListener(itemClickListener);

			title.setAdapter(adapter);
		}

	}

	private SQLiteDatabase dataBasenew;
	/**
	 * Helper for the offline doctor database. onCreate creates it right after deleting that
	 * database.
	 */
	private doctorlistforofflinework mHelpernew;

}
