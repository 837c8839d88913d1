/*
 * Shows the leave entries recorded for the logged-in rep on one chosen date, defaulting to today.
 * Each date change deletes the local report database and starts approveddoctor, which builds a URL
 * from the rep id and passdate and queues a Volley request. The response rows are written into the
 * SQLite table, then read back into products, and a doctorapprovalListAdapter over that list fills
 * lvMain. The fields passdate, mProgressDialog, products and tf are shared across the activity,
 * the task and the adapter; the progress dialog opened before each request is dismissed only
 * inside the Volley callbacks.
 */
package fenrarel.xylo.rep;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class leaveappliedview extends Activity {

	ProgressDialog mProgressDialog;
	private SQLiteDatabase dataBase;
	private DbHelperreportview mHelper;
	
	doctorapprovalListAdapter boxAdapter;
	/**
	 * Backing list handed to the adapter by reference, so clearing it and calling
	 * notifyDataSetChanged empties the visible list.
	 */
	ArrayList<managerdoctorapprovalProduct> products = new ArrayList<managerdoctorapprovalProduct>();
	ListView lvMain;

	String serverUrl;
	String jsonResponse;
	String urlJsonArry1;

	/**
	 * Parallel arrays sized to the table row count and indexed by row position while the cursor is
	 * read.
	 */
	String[] pid, pname, hospitalname, repnameby, mobilear, locaddress, specalist;
	/**
	 * passdate holds the selected date as yyyy-MM-dd and is read by doInBackground to build the
	 * request URL.
	 */
	String finalpincode,passdate;
	TextView textView1,commentheading;
	String fontPath = "fonts/Smoolthan Bold.otf";
	Typeface tf;
	int totallength1;
	Animation slideUp;
	
	boolean mIsScrollingUp;
	int mLastFirstVisibleItem = 0;
	
	private int year;
	private int month;
	private int day;
	
	private Calendar cal;
	
	String docotrid,doctorname;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The no-title request has to come before setContentView, or Android throws when the
		// window feature is set afterwards.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_left_out_activity);
		setContentView(R.layout.leaveapplymainpage);

		tf = Typeface.createFromAsset(this.getAssets(), fontPath);
		// Server base address; the PHP endpoint name is appended to it in doInBackground.
		serverUrl = getResources().getString(R.string.linkkk);
		// The current day, month and year seed the date picker, so it opens on today the first
		// time it is shown.
		cal = Calendar.getInstance();	
		day = cal.get(Calendar.DAY_OF_MONTH);
		month = cal.get(Calendar.MONTH);
		year = cal.get(Calendar.YEAR);
		 
		textView1 = (TextView) findViewById(R.id.textView1);
		commentheading = (TextView) findViewById(R.id.commentheading);
		lvMain = (ListView) findViewById(R.id.lvMain);
		slideUp = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up);
		
		commentheading.setTypeface(tf);
		textView1.setTypeface(tf);

		textView1.setText("LEAVE");
		
		// Removes the whole local database file so rows from an earlier run are not listed with
		// the new response.
		deleteDatabase(DbHelperreportview.DATABASE_NAME);
		
		
		  // Uses the same yyyy-MM-dd layout that onDateSet builds by hand, so both paths send the
		  // server the same format.
		  SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		  
		  String currentDateandTime = sdf.format(new Date());
		  
		  passdate   = currentDateandTime;
		  
		  commentheading.setText("Date of leave-"+passdate);

		new approveddoctor().execute("");

commentheading.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Dialog id 0 is routed to onCreateDialog, which ignores the id; as a managed
				// dialog it is built once and shown again on later taps.
				showDialog(0);
			}
		});
		
		
		
		
		
	}


	
	
	
	@Override
  	protected Dialog onCreateDialog(int id) {
  		// Calendar months are zero-based here, matching the month value read in onCreate.
  		return new DatePickerDialog(this, datePickerListener, year, month,day);
  	}
	
	
	private DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener() {
		// when dialog box is closed, below method will be called.
		public void onDateSet(DatePicker view, int selectedYear,int selectedMonth, int selectedDay) 
		{
			// Month and day are zero-padded to two digits one at a time; for example month index 2
			// and day 5 fall into this first branch and give "-03-05", while month index 10 and
			// day 5 fall to the third branch and give "-11-05".
			if(selectedMonth+1<10&&selectedDay<10)
			{
				 passdate=new StringBuilder().append(selectedYear).append("-0").append(selectedMonth + 1).append("-0")
			                .append(selectedDay).toString();
			}
			else if(selectedMonth+1<10)
			{
				passdate=new StringBuilder().append(selectedYear).append("-0").append(selectedMonth + 1).append("-")
		                .append(selectedDay).toString();
			}
			else if(selectedDay<10)
			{	
				 passdate=new StringBuilder().append(selectedYear).append("-").append(selectedMonth + 1).append("-0")
			                .append(selectedDay).toString();
			}
			else
			{
				 passdate=new StringBuilder().append(selectedYear).append("-").append(selectedMonth + 1).append("-")
			                .append(selectedDay).toString();
				 
				 
			}
			
			// Clearing the database before the new request keeps rows from the previous date out
			// of the list this date produces.
			commentheading.setText("Date of leave-"+passdate);
			  deleteDatabase(DbHelperreportview.DATABASE_NAME);
				new approveddoctor().execute("");

			
		}
	};

	
	
	
	
	/**
	 * Runs one request cycle: the progress dialog on the UI thread, then URL building and queueing
	 * off it, with the real work finishing in the Volley callbacks.
	 */
	class approveddoctor extends AsyncTask<String, String, String> {


		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog = new ProgressDialog(leaveappliedview.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(0);
			// Not cancelable, so the user can't dismiss it; only the success, empty, JSON-error
			// and network-error paths close it.
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
			
		}

		/**
		 * Returns null right after queueing the request, since the response arrives later through
		 * the listener.
		 */
		protected String doInBackground(String... args) {
			
			// Mode 0 is MODE_PRIVATE; if no "id" is stored, the literal "0" is sent as the rep id.
			SharedPreferences pref = getApplicationContext().getSharedPreferences("logcheck", 0);

			
			urlJsonArry1 = serverUrl +"viewallleaveappliedbyrep.php?repid="+pref.getString("id", "0")+"&leaveapplieddate="+passdate;
			
			try {
				
				jsonReq1st();

			} catch (Exception e) {
				System.out.println("Exception : " + e.getMessage());
			}
			
			return null;
		}

		/**
		 * Builds a GET request for a JSON array; Volley delivers both listeners on the main
		 * thread, so they may touch views directly.
		 */
		private void jsonReq1st() {

			JsonArrayRequest req = new JsonArrayRequest(urlJsonArry1,
					new Response.Listener<JSONArray>() {
						
						@SuppressWarnings("static-access")
						@Override
						public void onResponse(JSONArray response) {

							try {

								jsonResponse = "";
								mHelper = new DbHelperreportview(leaveappliedview.this);
								// Kept in a field so the branch after the loop can tell an empty
								// response from a filled one.
								totallength1 = response.length();

								for (int i = 0; i < response.length(); i++) {


									JSONObject person = (JSONObject) response.get(i);
								
									String secname = "Reason for leave:"+person.getString("reason")+"\nDate of leave:"+person.getString("leaveapplieddate");									
									String hname =  "Reason for leave:"+person.getString("reason")+"\nDate of leave:"+person.getString("leaveapplieddate");
									String locaddresss = "Reason for leave:"+person.getString("reason")+"\nDate of leave:"+person.getString("leaveapplieddate");
									
									
									// Each object becomes one row; a missing key makes getString
									// throw a JSONException, which skips to the error toast and
									// leaves earlier rows already inserted.
									dataBase = mHelper.getWritableDatabase();
									ContentValues values = new ContentValues();

									values.put("proname", secname);
									values.put("comment", hname);
									values.put("typeofcall", locaddresss);
									// The date column carries the server date and time joined by a
									// newline, which the adapter later shows under "Leave appied
									// on:".
									values.put("date", person.getString("date")+"\n"+"Leave applied time"+person.getString("time"));
									values.put("drid", "Reason for leave:"+person.getString("reason")+"\nDate of leave:"+person.getString("leaveapplieddate"));
									dataBase.insert("reportvvihshvvewtable", null, values);

								}
							
								// An empty array empties the list and shows a toast.
								if (totallength1 == 0) {

									// On an empty result, emptying the shared list and notifying
									// any existing adapter removes entries shown for the previous
									// date.
									products.clear();
									if (boxAdapter != null) {
										boxAdapter.notifyDataSetChanged();
									}

									Context context = getApplicationContext();
									View customToastroot = getLayoutInflater().inflate(R.layout.fillallfield, null);
									TextView validate = (TextView) customToastroot.findViewById(R.id.textView1);
									validate.setText("No leave has been applied...");
									validate.setTypeface(tf);
									validate.setTextColor(Color.WHITE);
									Toast customtoast = new Toast(context);
									customtoast.setView(customToastroot);
									customtoast.setGravity(Gravity.BOTTOM, 0, 0);
									customtoast.setDuration(1000);
									customtoast.show();
									// The dialog is dismissed here directly because
									// ShowAllContent, which also dismisses it, is not reached on
									// this path.
									mProgressDialog.dismiss();
									
								} else {

									ShowAllContent();
								}

							} catch (JSONException e) {
								
								// A malformed response gets the same message as a network failure.
								Context context = getApplicationContext();
								View customToastroot = getLayoutInflater().inflate(R.layout.fillallfield, null);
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
						// Called for network or HTTP failures; the list is left as it was, and
						// only the message and the dismissal happen.
						@Override
						public void onErrorResponse(VolleyError error) {
							
							Context context = getApplicationContext();
							View customToastroot = getLayoutInflater().inflate(R.layout.fillallfield, null);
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

			// Adding request to volley request queue
			AppController.getInstance().addToRequestQueue(req);
		}

		/**
		 * Rebuilds the list from the database, not from the JSON, so it shows every row in the
		 * table, which was deleted before this request.
		 */
		private void ShowAllContent() {

			mProgressDialog.dismiss();

			DbHelperreportview countHelper = new DbHelperreportview(leaveappliedview.this);
			countHelper.getWritableDatabase();
			// Sizes the parallel arrays; the cursor loop below writes one index per row, starting
			// at 0.
			int profileCount = countHelper.getProfilesCount();

			pid = new String[profileCount];
			pname = new String[profileCount];
			hospitalname = new String[profileCount];
			repnameby = new String[profileCount];
			mobilear = new String[profileCount];
			locaddress = new String[profileCount];
			specalist = new String[profileCount];

			
			mHelper = new DbHelperreportview(leaveappliedview.this);
			dataBase = mHelper.getWritableDatabase();
			int j = 0;
			Cursor mCursor = dataBase.rawQuery("SELECT * FROM reportvvihshvvewtable", null);
			if (mCursor.moveToFirst()) {
				do {
					pname[j] = mCursor.getString(mCursor.getColumnIndex("proname"));
					// The product's empty fields are filled with "" so the adapter's prefixes such
					// as "MOB NO:" appear with nothing after them.
					pid[j] = "";
					hospitalname[j] = mCursor.getString(mCursor.getColumnIndex("comment"));
					repnameby[j] = "";
					locaddress[j] = mCursor.getString(mCursor.getColumnIndex("typeofcall"));
					mobilear[j] = "";
					specalist[j] = mCursor.getString(mCursor.getColumnIndex("date"));
	
					j++;

				} while (mCursor.moveToNext());
			}

			// Cleared before refilling so a second fetch replaces entries rather than adding to
			// them.
			products.clear();
			
			for (int i = 0; i < profileCount; i++) {

				products.add(new managerdoctorapprovalProduct("" + pname[i], "" + pid[i], "" + hospitalname[i], "" + mobilear[i],"" + repnameby[i], "" + locaddress[i], "" + specalist[i],
						R.drawable.ic_launcher, false));

			}
			// A new adapter is built for each load and set on lvMain, so the list view always uses
			// the fresh list.
			boxAdapter = new doctorapprovalListAdapter(leaveappliedview.this, products);
			boxAdapter.notifyDataSetChanged();
			lvMain.setAdapter(boxAdapter);
		}

	}

	/**
	 * Binds products to rows of leaveappliedpageadapter and keeps each row's checkbox state in the
	 * product's box flag.
	 */
	public class doctorapprovalListAdapter extends BaseAdapter {
		Context ctx;
		LayoutInflater lInflater;
		ArrayList<managerdoctorapprovalProduct> objects;

		doctorapprovalListAdapter(Context context, ArrayList<managerdoctorapprovalProduct> products) {
			ctx = context;
			// Keeps the caller's list itself, not a copy, so changes to products show up after
			// notifyDataSetChanged.
			objects = products;
			lInflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
			// The position serves as the id, since products carry no id of their own.
			return position;
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = convertView;
			// Recycled row views are reused and every field is written again below, so no text
			// from an earlier row is left behind.
			if (view == null) {
				view = lInflater.inflate(R.layout.leaveappliedpageadapter, parent, false);
			}

			managerdoctorapprovalProduct p = getProduct(position);

			((TextView) view.findViewById(R.id.tvDescr)).setText("" + p.name);
			((TextView) view.findViewById(R.id.tvPrice)).setText("" + p.price);
			((TextView) view.findViewById(R.id.hospitalname)).setText("" + p.hname);
			((TextView) view.findViewById(R.id.mobilenoo)).setText("MOB NO:" + p.mobileno);
			((TextView) view.findViewById(R.id.repname)).setText("BY:" + p.repname);
			((TextView) view.findViewById(R.id.docaddress)).setText("" + p.docaddress + " review.");
			((TextView) view.findViewById(R.id.specilist)).setText("Leave appied on:"+p.specialist);

			

			((TextView) view.findViewById(R.id.tvDescr)).setTypeface(tf);
			((TextView) view.findViewById(R.id.tvPrice)).setTypeface(tf);
			((TextView) view.findViewById(R.id.hospitalname)).setTypeface(tf);
			((TextView) view.findViewById(R.id.mobilenoo)).setTypeface(tf);
			((TextView) view.findViewById(R.id.repname)).setTypeface(tf);
			((TextView) view.findViewById(R.id.docaddress)).setTypeface(tf);
			((TextView) view.findViewById(R.id.specilist)).setTypeface(tf);
			CheckBox cbBuy = (CheckBox) view.findViewById(R.id.cbBox);
			// The listener and the position tag are set before setChecked, so the callback fired
			// by setChecked on a recycled view updates the product at this position and not the
			// row's former one.
			cbBuy.setOnCheckedChangeListener(myCheckChangList);
			cbBuy.setTag(position);
			cbBuy.setChecked(p.box);
			return view;
		}

		managerdoctorapprovalProduct getProduct(int position) {
			return ((managerdoctorapprovalProduct) getItem(position));
		}

		/**
		 * Collects the products whose box flag is set, in list order; with nothing checked it
		 * returns an empty list.
		 */
		ArrayList<managerdoctorapprovalProduct> getBox() {
			ArrayList<managerdoctorapprovalProduct> box = new ArrayList<managerdoctorapprovalProduct>();
			for (managerdoctorapprovalProduct p : objects) {
				if (p.box)
					box.add(p);
			}
			return box;
		}

		CompoundButton.OnCheckedChangeListener myCheckChangList = new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
				// The row position comes from the checkbox tag set in getView, so the product to
				// change is found without holding a view reference.
				getProduct((Integer) buttonView.getTag()).box = isChecked;
			}
		};
	}

	
	



}
