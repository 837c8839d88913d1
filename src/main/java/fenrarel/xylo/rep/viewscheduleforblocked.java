/*
 * Shows the rep's scheduled doctor calls for the date saved in the "callplannerdate" preferences,
 * loaded from the server with Volley, and lets each row be marked visited, marked unavailable,
 * deleted, or opened in other screens. onCreate loads the manager names used for joint work from
 * local SQLite. onResume then loads the typeface, binds the views and starts approveddoctor, which
 * fills the parallel arrays and rebuilds the list. Row handlers pass their choices on through
 * SharedPreferences files such as "confmap" and "reportstore". The POST tasks read those files
 * back in getParams, so every write has to be committed before the task runs. All tasks share one
 * progress dialog, and the Volley callbacks, not the AsyncTask lifecycle, dismiss it and trigger
 * the next step.
 */
package fenrarel.xylo.rep;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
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
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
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
import com.android.volley.Response.Listener;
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

/**
 * The activity keeps its data in fields shared by the inner tasks and the adapter. The lists come
 * from the server responses, the manager choices from SQLite, and the per-action choices from
 * SharedPreferences.
 */
public class viewscheduleforblocked extends FragmentActivity{


	private DatePickerDialog.OnDateSetListener datePickerListener = 
			new DatePickerDialog.OnDateSetListener() 
	{
		// Runs when a date is picked in the dialog from onCreateDialog. The chosen year, month and
		// day are never read; the handler only shows the custom toast. It uses tf, which onResume
		// sets.
		public void onDateSet(DatePicker view, int selectedYear,
				int selectedMonth, int selectedDay) 
		{
			Context context =getApplicationContext();
			LayoutInflater inflater = getLayoutInflater();
			View customToastroot =inflater.inflate(R.layout.fillallfield, null);
			TextView validate=(TextView)customToastroot.findViewById(R.id.textView1);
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
	 * An asset path that onResume loads into tf. Almost every TextView on this screen and in its
	 * dialogs and toasts is styled with that typeface.
	 */
	String fontPath = "fonts/Smoolthan Bold.otf";
	Typeface tf;
	TextView visitheading;
	ListView lvMain;
	doctorapprovalListAdapter boxAdapter;
	/**
	 * Holds the rows shown in lvMain. The adapter keeps a reference to this same list, and
	 * ShowAllContent clears and refills it on every reload.
	 */
	ArrayList<doctorapprovalProduct>products=new ArrayList<doctorapprovalProduct>();
	/**
	 * Set to 0 for individual work and 1 for joint work by the radio buttons in the visit dialogs.
	 * The Done button branches on it to decide whether a manager id must be looked up.
	 */
	int joinwork=0;
	Spinner spinner;
	private managersynclocalsqlite mHelper;

	private SQLiteDatabase dataBase; 
	String dayyy;
	private int year, month, day;
	private Calendar cal;
	/**
	 * The manager id saved to "reportstore" and later sent as jointworkby. The individual path
	 * forces it to 0; the joint path takes it from the managersynclitetable row that matches the
	 * spinner name.
	 */
	int selectmanagerid=0;
	/**
	 * pname, specalist, locaddress, mobilear, doctorid, pid, hospitalname, repnameby and reportid
	 * are parallel arrays. Each response reallocates them with one slot per JSON element, and
	 * index i in every array describes the same scheduled doctor.
	 */
	String[] pname;
	String[] specalist;
	String[] locaddress;
	String[] mobilear;
	String[] doctorid;
	Animation slideUp;
	String[] subs;
	String[] strings;
	List<HashMap<String, String>> aList;
	CustomAutoCompleteTextView title;
	String[] pid;
	Double latitude;
	Double longitude;
	Dialog mapdialog;
	String finaldoctorid;
	String finalname;
	String finalpincode;
	String [] repnameby;
	String [] reportid;
	boolean mIsScrollingUp;
	String jsonResponse;
	String finalvisitedid;
	String[] hospitalname;
	/**
	 * Holds the "cur" value of the suggestion last tapped in the sectionretrieve autocomplete. It
	 * starts as "0" until an item is chosen.
	 */
	String districtid="0";
	int mLastFirstVisibleItem=0;
	/**
	 * Set to 1 only when sectionretrieve gets a non-empty doctor list.
	 */
	int chemistena=0;
	String urlJsonArry1;
	/**
	 * totallength1 is the element count of the last approveddoctor response and the loop bound in
	 * its ShowAllContent. totallength plays the same role for sectionretrieve.
	 */
	int totallength1=0,totallength=0,io=0;
	int deletepoi=0;
	String serverUrl;
	/**
	 * The row count that mHelper.getIds returns. It sizes the manager arrays, and 0 closes the
	 * screen.
	 */
	int sqlitecount=0;
	/**
	 * Loads the manager list before anything else runs. With no managers it shows a toast and
	 * finishes. Otherwise it replaces the default stringss, subss and arr_images with one slot per
	 * local row. tf is still unset here because onResume loads it.
	 */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN); 
		overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_left_out_activity);
		setContentView(R.layout.viewscheduleforblovklayout);
		serverUrl=getResources().getString(R.string.linkkk);

		mHelper = new managersynclocalsqlite(this);
		sqlitecount=mHelper.getIds();

		if(sqlitecount==0)
		{
			Context	context =getApplicationContext();
			LayoutInflater	inflater = getLayoutInflater();
			View customToastroot =inflater.inflate(R.layout.fillallfield, null);
			TextView validate=(TextView)customToastroot.findViewById(R.id.textView1);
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
			// The three arrays get the same length, because MyAdapter indexes all of them with one
			// spinner position.
			stringss	=   new String[sqlitecount];
			subss		=   new String[sqlitecount];	
			arr_images  = new int[sqlitecount];	
			// Slot i is read from the row whose id is i+1. For sqlitecount 3 the queries ask for
			// ids '1', '2' and '3', so a slot fills only if a row with that id exists; otherwise
			// it stays null.
			for(int i=0;i<sqlitecount;i++)
			{
				dataBase = mHelper.getWritableDatabase();
				Cursor mCursor4=dataBase.rawQuery("SELECT * FROM managersynclitetable WHERE id='"+ (i+1)+"'", null);
				if (mCursor4.moveToFirst()) 
				{
					// If several rows share an id, each one overwrites the same slot, and the last
					// row read wins.
					do
					{
						stringss[i]=mCursor4.getString(mCursor4.getColumnIndex("managername"));
						subss[i]=mCursor4.getString(mCursor4.getColumnIndex("managerid"));
						arr_images[i]=R.drawable.managerpgoto;
					} 
					while (mCursor4.moveToNext());
				}
			}
		}

	}
	/**
	 * Although these initializers sit after onCreate, Java runs them when the activity object is
	 * built, before onCreate. When the manager table has rows, onCreate replaces them with arrays
	 * sized to sqlitecount.
	 */
	String[] stringss = { 
			"SAMPLE(ASM)" };
	String[] subss = { 
			"38" }; 
	int[] arr_images = { R.drawable.managerpgoto,R.drawable.managerpgoto,R.drawable.managerpgoto,R.drawable.managerpgoto,R.drawable.managerpgoto};

	/**
	 * Returns a date picker for any dialog id. It starts on the year, month and day that onResume
	 * last read from the calendar, and its result goes to datePickerListener.
	 */
	protected Dialog onCreateDialog(int id) 
	{   
		return new DatePickerDialog(this, datePickerListener, year, month, day);      
	}
	/**
	 * Runs on every return to the screen, not only the first. The list is therefore fetched again
	 * after coming back from the slide, report or visit screens.
	 */
	@Override
	protected void onResume() 
	{
		super.onResume();
		cal = Calendar.getInstance();
		day = cal.get(Calendar.DAY_OF_MONTH);
		month = cal.get(Calendar.MONTH);
		year = cal.get(Calendar.YEAR);
		// Loading the typeface here means anything that uses tf before the first onResume, such as
		// the toast in onCreate, gets a null typeface.
		tf = Typeface.createFromAsset(getAssets(), fontPath);
		visitheading=(TextView)findViewById(R.id.visitheading);
		visitheading.setTypeface(tf);
		visitheading.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
		lvMain=(ListView)findViewById(R.id.lvMain);
		slideUp = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.slide_up);
		// approveddoctor's doInBackground only queues a Volley request. Rows appear later, in the
		// response callback.
		new approveddoctor().execute("");
	}
	/**
	 * Spinner adapter for choosing a manager in joint work. The row text, sub text and icon are
	 * read from the activity arrays stringss, subss and arr_images by position, not from the
	 * objects array passed in. Those three arrays must be at least as long as the array given to
	 * the constructor.
	 */
	public class MyAdapter extends ArrayAdapter<String>
	{

		public MyAdapter(Context context, int textViewResourceId,
				String[] objects) {
			super(context, textViewResourceId, objects);
		}

		@Override
		public View getDropDownView(int position, View cnvtView, ViewGroup prnt) 
		{
			return getCustomView(position, cnvtView, prnt);
		}
		@Override
		public View getView(int pos, View cnvtView, ViewGroup prnt)
		{
			return getCustomView(pos, cnvtView, prnt);
		}
		/**
		 * Builds the same custom row for both the closed spinner and its drop-down list. A new
		 * view is inflated on every call rather than reusing convertView.
		 */
		public View getCustomView(int position, View convertView,ViewGroup parent)
		{
			LayoutInflater inflater=getLayoutInflater();
			View mySpinner = inflater.inflate(R.layout.spinnearadapterrow, parent, false);
			TextView main_text = (TextView) mySpinner.findViewById(R.id.company);
			main_text.setText(stringss[position]);
			TextView sub_text = (TextView) mySpinner.findViewById(R.id.sub);
			sub_text.setText(subss[position]);
			sub_text.setTypeface(tf);
			main_text.setTypeface(tf);
			ImageView left_icon = (ImageView) mySpinner.findViewById(R.id.image);
			left_icon.setImageResource(arr_images[position]);
			return mySpinner;
		}
	}
	/**
	 * Loads the schedule for the stored call-planner date and rep id, then hands the parsed rows
	 * to ShowAllContent. Other tasks start it again after a successful delete or visit to refresh
	 * the list.
	 */
	class approveddoctor extends AsyncTask<String, String, String> 
	{
		@Override
		protected void onPreExecute() 
		{
			super.onPreExecute();
			// A reload can start while an earlier dialog is still up, so any dialog still showing
			// is dismissed before mProgressDialog is replaced.
			if (mProgressDialog != null && mProgressDialog.isShowing()) {
				mProgressDialog.dismiss();
			}
			mProgressDialog = new ProgressDialog(viewscheduleforblocked.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}
		@Override
		protected String doInBackground(String... params) 
		{
			SharedPreferences pref = getApplicationContext().getSharedPreferences("callplannerdate", 0); // 0 - for private mode
			SharedPreferences pref1 = getApplicationContext().getSharedPreferences("logcheck", 0); // 0 - for private mode
			String date=""+pref.getString("date", "0");
			// Both values fall back to "0" when the preference is missing, for example serverUrl +
			// "changingseroncallplannervisit.php?date=0&repid=0". They are added to the URL
			// without encoding.
			urlJsonArry1=serverUrl+"changingseroncallplannervisit.php?date="+date+"&repid="+pref1.getString("id", "0");
			try 
			{
				// Volley delivers onResponse and onErrorResponse on the main thread, so the UI
				// work inside them is allowed. doInBackground returns before the response arrives,
				// so the progress dialog has to be dismissed in these callbacks.
				JsonArrayRequest req = new JsonArrayRequest(urlJsonArry1, new Listener<JSONArray>() 
				{
					@Override
					public void onResponse(JSONArray response) {
						try {
							// Each response reallocates every array at its own length, so rows
							// from an earlier fetch never survive into the new list.
							jsonResponse = "";
							totallength1 =response.length();
							reportid=new String[totallength1];
							doctorid=new String[totallength1];
							pid=new String[totallength1];
							pname=new String[totallength1];
							hospitalname=new String[totallength1];
							repnameby=new String[totallength1];
							mobilear=new String[totallength1];
							locaddress=new String[totallength1];
							specalist=new String[totallength1];

							for(int i=0;i<response.length();i++)
							{
								JSONObject person = (JSONObject) response.get(i);
								String sectioid=person.getString("wp_id");
								String docid=person.getString("wp_dc_id");
								String secname=""+person.getString("doctor_name")+"("+person.getString("doc_pincode")+")";
								String temp=secname;
								// temp equals secname, so the test is whether doctor_name starts
								// with "Dr". Such names lose their first three characters:
								// "Dr.ABC" with pincode "600001" becomes "ABC(600001)", while
								// "ABC" becomes "ABC(600001)" unchanged.
								if(temp.startsWith("Dr"))
								{
									secname=""+person.getString("doctor_name").substring(3,person.getString("doctor_name").length())+"("+person.getString("doc_pincode")+")";
								}
								else
								{
									secname=""+person.getString("doctor_name")+"("+person.getString("doc_pincode")+")";
								}
								String hname=""+person.getString("doc_hospital_clinic_name");
								// A clinic name shorter than two characters, including an empty
								// one, is shown as "NO NAME". The else branch reads the same value
								// again unchanged.
								if(hname.length()<2)
								{
									hname="NO NAME";
								}
								else
								{
									hname=""+person.getString("doc_hospital_clinic_name");
								}
								// Stores the coordinates as "latitude,longitude" in mobilear. The
								// adapter later reads it back as mobileno and splits it on the
								// comma for the driving route.
								String mname=""+person.getString("dr_latitude")+","+person.getString("dr_longitude");
								// reportstatus and attendancestatus are the flags the adapter
								// tests: a repname of "1" means visited, and for a visited row a
								// reportid of "0" means the report is still pending.
								String rep_id=""+person.getString("reportstatus");
								String rep_name=""+person.getString("attendancestatus");
								String locaddresss=""+person.getString("doctor_addrs");

								// Builds a two-line label, for example
								// "Speciallist:5\nQualification:MBBS", from the specialist id and
								// the qualification.
								String specialist="Speciallist:"+person.getString("doc_specilist_id")+"\nQualification:"+person.getString("doc_qualification");
								doctorid[i] = docid;
								pname[i] = secname;
								pid[i] = sectioid;	
								hospitalname[i] = hname;
								repnameby[i] = rep_name;
								reportid[i] = rep_id;
								locaddress[i] = locaddresss;
								mobilear[i] = mname;
								specalist[i]=specialist;

							}
							// With zero rows a toast is shown, but ShowAllContent still runs, so
							// the list is rebuilt empty and rows from an earlier fetch are
							// removed. Both paths dismiss the same dialog.
							if(totallength1==0)
							{
								Context	context =getApplicationContext();
								LayoutInflater	inflater = getLayoutInflater();
								View customToastroot =inflater.inflate(R.layout.fillallfield, null);
								TextView validate=(TextView)customToastroot.findViewById(R.id.textView1);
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
								ShowAllContent();
							}
							else
							{
								ShowAllContent();
							}
						} 
						catch (JSONException e)
						{
							Context	context =getApplicationContext();
							LayoutInflater	inflater = getLayoutInflater();
							View customToastroot =inflater.inflate(R.layout.fillallfield, null);
							TextView validate=(TextView)customToastroot.findViewById(R.id.textView1);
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


				},new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error){
						Context	context =getApplicationContext();
						LayoutInflater	inflater = getLayoutInflater();
						View customToastroot =inflater.inflate(R.layout.fillallfield, null);
						TextView validate=(TextView)customToastroot.findViewById(R.id.textView1);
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

				// Adding request to request queue
				AppController.getInstance().addToRequestQueue(req);
			} 
			catch (Exception e) 
			{
				// Any exception while building or queueing the request is only printed to standard
				// output.
				System.out.println("Exception : " + e.getMessage());
			}
			return null;
		}
		/**
		 * Turns the parallel arrays into product objects, one per index below totallength1, each
		 * with the launcher icon and an unchecked box. It then attaches a fresh adapter so the
		 * ListView shows the new list.
		 */
		private void ShowAllContent() {
			mProgressDialog.dismiss();
			products.clear();
			for(int i=0;i<totallength1;i++)
			{
				products.add(new doctorapprovalProduct(pname[i],pid[i],hospitalname[i],mobilear[i],reportid[i],repnameby[i],locaddress[i],specalist[i],doctorid[i],R.drawable.ic_launcher,false));
			}
			boxAdapter = new doctorapprovalListAdapter(viewscheduleforblocked.this, products);
			boxAdapter.notifyDataSetChanged();
			lvMain.setAdapter(boxAdapter);
		}
	}
	/**
	 * Builds one row per scheduled doctor and wires the row's action views. The handlers capture
	 * the row position and fetch the product again when clicked. Each handler saves the values its
	 * next screen or task needs into SharedPreferences before starting it.
	 */
	public class doctorapprovalListAdapter extends BaseAdapter {
		Context ctx;
		LayoutInflater lInflater;
		ArrayList<doctorapprovalProduct> objects;
		doctorapprovalListAdapter(Context context, ArrayList<doctorapprovalProduct> products)
		{
			ctx = context;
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
			return position;
		}
		/**
		 * One listener is shared by every row's checkbox. It finds the product through the
		 * position stored in the view's tag and copies the checked state into product.box, which
		 * getBox reads.
		 */
		CompoundButton.OnCheckedChangeListener myCheckChangList = new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton buttonView,boolean isChecked)
			{
				getProduct((Integer) buttonView.getTag()).box = isChecked;
			}
		};
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) 
		{
			View view = convertView;
			// Recycled rows are reused. Every text, visibility and listener below is set again on
			// each call, so a reused view never keeps the previous row's data.
			if (view == null)
			{
				view = lInflater.inflate(R.layout.viewscheduleforblockedadpter, parent, false);
			}
			final doctorapprovalProduct p = getProduct(position);
			CheckBox cbBuy = (CheckBox) view.findViewById(R.id.cbBox);
			((TextView) view.findViewById(R.id.tvDescr)).setText("DR:"+p.name);
			((TextView) view.findViewById(R.id.tvPrice)).setText(p.price+"");
			((TextView)view.findViewById(R.id.hospitalname)).setText("Hos name-"+p.hname);
			((TextView) view.findViewById(R.id.mobilenoo)).setText(p.mobileno+"");
			((TextView) view.findViewById(R.id.reportpending)).setTypeface(tf);
			((TextView) view.findViewById(R.id.delete)).setTypeface(tf);
			((TextView) view.findViewById(R.id.specilist)).setText(p.specialist+"");
			((TextView) view.findViewById(R.id.docaddress)).setText("ADDRESS:"+p.docaddress);
			// A repname of "1" marks a visited call. Only a visited row whose reportid is "0"
			// shows the clickable "Report pending..." view; every other case hides it.
			if(p.repname.equals("1"))
			{
				((TextView) view.findViewById(R.id.repname)).setBackgroundResource(R.drawable.freeedite);
				((TextView) view.findViewById(R.id.repname)).setText("Visited");
				if(p.reportid.equals("0"))
				{
					((TextView) view.findViewById(R.id.reportpending)).setVisibility(View.VISIBLE);
					((TextView) view.findViewById(R.id.reportpending)).setText("Report pending...");
				}
				else
				{
					((TextView) view.findViewById(R.id.reportpending)).setText("Report completed");
					((TextView) view.findViewById(R.id.reportpending)).setVisibility(View.INVISIBLE);
				}
			}
			else
			{
				((TextView) view.findViewById(R.id.repname)).setBackgroundResource(R.drawable.redreport);
				((TextView) view.findViewById(R.id.repname)).setText("Not visited");
				((TextView) view.findViewById(R.id.reportpending)).setVisibility(View.INVISIBLE);
			}
			((TextView) view.findViewById(R.id.lastrheport)).setTypeface(tf);
			((TextView) view.findViewById(R.id.lastrheport)).setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// The product is fetched again at click time by the captured position, so the
					// current row's data is used rather than data from the first bind.
					final doctorapprovalProduct p = getProduct(position);
					// "confmap" is written before the visited check, so even a refused click
					// replaces the stored schedule id and doctor id. For a call not yet visited,
					// the doctor id goes to "storingforslide" and the slide screen opens.
					SharedPreferences pref = getApplicationContext().getSharedPreferences("confmap", 0); // 0 - for private mode
					SharedPreferences.Editor editor = pref.edit();
					editor.putString("finalid",""+p.price);
					editor.putString("finaldoctorid",""+p.doctorid);
					editor.putString("drunav","0");
					editor.commit();
					if(p.repname.equals("1"))
					{
						Context	context =getApplicationContext();
						LayoutInflater	inflater = getLayoutInflater();
						View customToastroot =inflater.inflate(R.layout.fillallfield, null);
						TextView validate=(TextView)customToastroot.findViewById(R.id.textView1);
						validate.setText("Sorry visited call cannot be played.....");
						validate.setTypeface(tf);
						validate.setTextSize(16);
						validate.setTextColor(Color.WHITE);
						Toast customtoast = new Toast(context);
						customtoast.setView(customToastroot);
						customtoast.setGravity(Gravity.BOTTOM, 0, 0);
						customtoast.setDuration(1000);
						customtoast.show();
					}
					else
					{
						SharedPreferences prefssss = getApplicationContext().getSharedPreferences("storingforslide", 0); // 0 - for private mode
						SharedPreferences.Editor editorssss = prefssss.edit();
						editorssss.putString("slidedocid",""+p.doctorid);
						editorssss.commit();
						Intent indd= new Intent(viewscheduleforblocked.this,viewslidetodoctor.class);
						startActivity(indd);
					}
				}
			});
			((TextView) view.findViewById(R.id.reportpending)).setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// This view is only visible for visited rows with a pending report. The
					// handler passes the doctor id, the display name and the schedule id (p.price)
					// to the report screen through "reportnowdetails".
					final doctorapprovalProduct p = getProduct(position);
					SharedPreferences pref = getApplicationContext().getSharedPreferences("reportnowdetails", 0); // 0 - for private mode
					SharedPreferences.Editor editor = pref.edit();
					editor.putString("doctorid",""+p.doctorid);
					editor.putString("reportdoctorname",""+p.name);
					editor.putString("reportdoctorid",""+p.price);
					editor.commit();
					Intent in=new Intent(viewscheduleforblocked.this,reportfornowclass.class);
					startActivity(in);
				}
			});
			((TextView) view.findViewById(R.id.tvDescr)).setTypeface(tf);
			((TextView) view.findViewById(R.id.tvPrice)).setTypeface(tf);
			((TextView)view.findViewById(R.id.hospitalname)).setTypeface(tf);
			((TextView) view.findViewById(R.id.mobilenoo)).setTypeface(tf);
			((TextView) view.findViewById(R.id.repname)).setTypeface(tf);
			((TextView) view.findViewById(R.id.docaddress)).setTypeface(tf);
			((TextView) view.findViewById(R.id.specilist)).setTypeface(tf);
			((TextView) view.findViewById(R.id.drunavailable)).setTypeface(tf);
			((TextView) view.findViewById(R.id.delete)).setOnClickListener(new OnClickListener()
			{
				@Override
				public void onClick(View v) {
					// Delete depends on "confmap" finalid being committed first, because
					// deletewpid's getParams reads it as wp_id when Volley sends the request.
					// Visited calls are refused with a toast.
					final doctorapprovalProduct p = getProduct(position);
					SharedPreferences pref = getApplicationContext().getSharedPreferences("confmap", 0); // 0 - for private mode
					SharedPreferences.Editor editor = pref.edit();
					editor.putString("finalid",""+p.price);
					editor.putString("finaldoctorid",""+p.doctorid);
					editor.putString("drunav","0");
					editor.commit();
					if(p.repname.equals("1"))
					{
						Context	context =getApplicationContext();
						LayoutInflater	inflater = getLayoutInflater();
						View customToastroot =inflater.inflate(R.layout.fillallfield, null);
						TextView validate=(TextView)customToastroot.findViewById(R.id.textView1);
						validate.setText("Sorry visited call cannot be deleted");
						validate.setTypeface(tf);
						validate.setTextSize(16);
						validate.setTextColor(Color.WHITE);
						Toast customtoast = new Toast(context);
						customtoast.setView(customToastroot);
						customtoast.setGravity(Gravity.BOTTOM, 0, 0);
						customtoast.setDuration(1000);
						customtoast.show();
					}
					else
					{
						// The dialog cannot be cancelled or dismissed by touching outside, so only
						// Yes or No closes it. Yes then starts the delete task.
						final Dialog viewdialog1 = new Dialog(viewscheduleforblocked.this);
						viewdialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
						viewdialog1.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
						viewdialog1.getWindow().setBackgroundDrawable(
								new ColorDrawable(android.graphics.Color.TRANSPARENT));
						viewdialog1.setContentView(R.layout.confirmationbox);
						viewdialog1.setCancelable(false);
						viewdialog1.setCanceledOnTouchOutside(false);
						TextView heading = (TextView) viewdialog1.findViewById(R.id.heading);
						heading.setTypeface(tf);
						TextView title=(TextView)viewdialog1.findViewById(R.id.title);
						heading.setTypeface(tf);
						heading.setText("CONFIRMATION");
						title.setText("Want to delete this schedule?");
						title.setTypeface(tf);
						Button ok=(Button)viewdialog1.findViewById(R.id.ok);
						ok.setTypeface(tf);
						Button cancel=(Button)viewdialog1.findViewById(R.id.close);
						cancel.setTypeface(tf);
						cancel.setText("No");
						ok.setText("Yes");
						cancel.setOnClickListener(new View.OnClickListener() 
						{
							public void onClick(View v) {
								viewdialog1.dismiss();
							}
						});
						ok.setOnClickListener(new View.OnClickListener()
						{
							public void onClick(View v) {
								viewdialog1.dismiss();
								new deletewpid().execute("");
							}
						});
						viewdialog1.show();
					}
				}
			});
			((TextView) view.findViewById(R.id.repname)).setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// The visit flow is refused for rows already marked visited. Otherwise it
					// saves the schedule id and doctor id with drunav "0" and asks for feedback
					// and a work type before blocop posts the visit.
					SharedPreferences prefx = getApplicationContext().getSharedPreferences("callplannerdate", 0); // 0 - for private mode
					prefx.getString("date", "0");
					SharedPreferences cu1 = getApplicationContext().getSharedPreferences("storecurdate", 0); // 0 - for private mode
					cu1.getString("currentdatefromserver","0");
					final doctorapprovalProduct p = getProduct(position);
					if(p.repname.equals("1"))
					{
						Context	context =getApplicationContext();
						LayoutInflater	inflater = getLayoutInflater();
						View customToastroot =inflater.inflate(R.layout.fillallfield, null);
						TextView validate=(TextView)customToastroot.findViewById(R.id.textView1);
						validate.setText("Already visited this call...");
						validate.setTypeface(tf);
						validate.setTextSize(16);
						validate.setTextColor(Color.WHITE);
						Toast customtoast = new Toast(context);
						customtoast.setView(customToastroot);
						customtoast.setGravity(Gravity.BOTTOM, 0, 0);
						customtoast.setDuration(1000);
						customtoast.show();
					}
					else
					{
						final SharedPreferences pref = getApplicationContext().getSharedPreferences("confmap", 0); // 0 - for private mode
						SharedPreferences.Editor editor = pref.edit();
						editor.putString("finalid",""+p.price);
						editor.putString("finaldoctorid",""+p.doctorid);
						editor.putString("drunav","0");
						editor.commit();
						// joinwork is reset so that it agrees with the Individual radio button,
						// which is checked below. Without the reset, a Joint choice from an
						// earlier dialog would carry over into this one.
						joinwork=0;
						final Dialog viewdialog1 = new Dialog(viewscheduleforblocked.this);
						viewdialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
						viewdialog1.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
						viewdialog1.getWindow().setBackgroundDrawable(
								new ColorDrawable(android.graphics.Color.TRANSPARENT));
						viewdialog1.setContentView(R.layout.drunavailablereason);
						viewdialog1.setCancelable(false);
						viewdialog1.setCanceledOnTouchOutside(false);
						TextView heading = (TextView) viewdialog1.findViewById(R.id.heading);
						heading.setTypeface(tf);
						TextView typeofwork=(TextView)viewdialog1.findViewById(R.id.typeofwork);
						typeofwork.setTypeface(tf);
						final RadioButton individual=(RadioButton)viewdialog1.findViewById(R.id.individual);
						individual.setTypeface(tf);
						final RadioButton joint=(RadioButton)viewdialog1.findViewById(R.id.joint);
						joint.setTypeface(tf);
						// spinner is a shared field that is reassigned each time a dialog opens.
						// The radio listeners and the Done handler therefore act on the spinner of
						// the dialog currently shown. Only the radio clicks change its visibility.
						spinner=(Spinner)viewdialog1.findViewById(R.id.spinner1);
						individual.setChecked(true);

						// The two radio buttons are kept mutually exclusive by hand: each click
						// unchecks the other one and sets joinwork.
						individual.setOnClickListener(new OnClickListener()
						{
							@Override
							public void onClick(View v) {
								joinwork=0;
								selectmanagerid=0;
								spinner.setVisibility(View.INVISIBLE);
								joint.setChecked(false);
							}
						});
						joint.setOnClickListener(new OnClickListener() 
						{
							@Override
							public void onClick(View v) 
							{
								joinwork=1;
								individual.setChecked(false);
								spinner.setVisibility(View.VISIBLE);
								// A new adapter over stringss is attached on every Joint click,
								// which resets the spinner's selection to the first manager.
								spinner.setAdapter(new MyAdapter(viewscheduleforblocked.this,R.layout.spinnearadapterrow,stringss));
							}
						});
						final EditText title=(EditText)viewdialog1.findViewById(R.id.hosname);
						heading.setTypeface(tf);
						title.setTypeface(tf);
						title.setHint("Type doctor feedback...");
						Button ok=(Button)viewdialog1.findViewById(R.id.ok);
						ok.setTypeface(tf);
						Button close=(Button)viewdialog1.findViewById(R.id.close);
						close.setTypeface(tf);
						close.setText("Close");
						ok.setText("Done");
						close.setOnClickListener(new View.OnClickListener() 
						{
							public void onClick(View v) 
							{
								viewdialog1.dismiss();
							}
						});
						ok.setOnClickListener(new View.OnClickListener()
						{
							public void onClick(View v) {
								// Empty feedback shows a toast and keeps the dialog open.
								// Otherwise the report text and manager id go to "reportstore",
								// zero coordinates go to "viewinsertschedule" and the doctor id
								// goes to "storingforslide", all before blocop runs.
								if(title.getText().toString().equals(""))
								{
									Context	context =getApplicationContext();
									LayoutInflater	inflater = getLayoutInflater();
									View customToastroot =inflater.inflate(R.layout.fillallfield, null);
									TextView validate=(TextView)customToastroot.findViewById(R.id.textView1);
									validate.setText("Type doctor feedback...");
									validate.setTypeface(tf);
									validate.setTextSize(14);
									validate.setTextColor(Color.WHITE);
									Toast customtoast = new Toast(context);
									customtoast.setView(customToastroot);
									customtoast.setGravity(Gravity.BOTTOM, 0, 0);
									customtoast.setDuration(1000);
									customtoast.show();
								}

								else if(joinwork==0)
								{
									// Individual work always sends manager id 0 as jointworkby.
									selectmanagerid=0;
									SharedPreferences pref = getApplicationContext().getSharedPreferences("reportstore", 0); // 0 - for private mode
									SharedPreferences.Editor editor = pref.edit();
									editor.putString("report",""+title.getText().toString());
									editor.putString("selectmanagerid",""+selectmanagerid);
									editor.commit();
									viewdialog1.dismiss();
									SharedPreferences prefs = getApplicationContext().getSharedPreferences("viewinsertschedule", 0); // 0 - for private mode
									Editor editors = prefs.edit();
									editors.putString("viewlatitude", ""+0);
									editors.putString("viewlongtitude", ""+0);
									editors.commit();
									SharedPreferences prefssss = getApplicationContext().getSharedPreferences("storingforslide", 0); // 0 - for private mode
									SharedPreferences.Editor editorssss = prefssss.edit();
									editorssss.putString("slidedocid",""+p.doctorid);
									editorssss.commit();
									// blocop reads "confmap", "reportstore" and "latdatre" in
									// getParams, when Volley sends the request. commit() writes
									// synchronously, so the values above are already saved by
									// then.
									new blocop().execute("");
								}
								else
								{
									// Finds the manager row by its display name. If several rows
									// share that name, the loop keeps the last row's id; if none
									// matches, selectmanagerid keeps whatever value it had before.
									mHelper = new managersynclocalsqlite(viewscheduleforblocked.this);
									dataBase = mHelper.getWritableDatabase();
									Cursor mCursor=dataBase.rawQuery("SELECT * FROM managersynclitetable WHERE managername=?", new String[]{spinner.getSelectedItem().toString()});

									if(mCursor.moveToFirst())
									{
										do
										{
											// managerid must be numeric text, because
											// Integer.parseInt throws NumberFormatException on
											// anything else.
											selectmanagerid=Integer.parseInt(mCursor.getString(mCursor.getColumnIndex("managerid")));
										}
										while(mCursor.moveToNext());
									}
									SharedPreferences pref = getApplicationContext().getSharedPreferences("reportstore", 0); // 0 - for private mode
									SharedPreferences.Editor editor = pref.edit();
									editor.putString("report",""+title.getText().toString());
									editor.putString("selectmanagerid",""+selectmanagerid);
									editor.commit();
									viewdialog1.dismiss();
									viewdialog1.dismiss();
									SharedPreferences prefs = getApplicationContext().getSharedPreferences("viewinsertschedule", 0); // 0 - for private mode
									Editor editors = prefs.edit();
									editors.putString("viewlatitude", ""+0);
									editors.putString("viewlongtitude", ""+0);
									editors.commit();
									SharedPreferences prefssss = getApplicationContext().getSharedPreferences("storingforslide", 0); // 0 - for private mode
									SharedPreferences.Editor editorssss = prefssss.edit();
									editorssss.putString("slidedocid",""+p.doctorid);
									editorssss.commit();
									new blocop().execute("");
								}
							}
						});
						viewdialog1.show();
					}
				}
			});
			((TextView) view.findViewById(R.id.drunavailable)).setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Same dialog and the same blocop post as the visit flow. The only difference
					// is that "confmap" gets drunav "1", so the request sends drunavailable=1
					// instead of 0.
					final doctorapprovalProduct p = getProduct(position);
					SharedPreferences prefx = getApplicationContext().getSharedPreferences("callplannerdate", 0); // 0 - for private mode
					prefx.getString("date", "0");

					SharedPreferences cu1 = getApplicationContext().getSharedPreferences("storecurdate", 0); // 0 - for private mode
					cu1.getString("currentdatefromserver","0");

					if(p.repname.equals("1"))
					{
						Context	context =getApplicationContext();
						LayoutInflater	inflater = getLayoutInflater();
						View customToastroot =inflater.inflate(R.layout.fillallfield, null);
						TextView validate=(TextView)customToastroot.findViewById(R.id.textView1);
						validate.setText("Already visited this call...");
						validate.setTypeface(tf);
						validate.setTextSize(16);
						validate.setTextColor(Color.WHITE);
						Toast customtoast = new Toast(context);
						customtoast.setView(customToastroot);
						customtoast.setGravity(Gravity.BOTTOM, 0, 0);
						customtoast.setDuration(1000);
						customtoast.show();
					}
					else
					{
						final SharedPreferences pref = getApplicationContext().getSharedPreferences("confmap", 0); // 0 - for private mode
						SharedPreferences.Editor editor = pref.edit();
						editor.putString("finalid",""+p.price);
						editor.putString("finaldoctorid",""+p.doctorid);
						editor.putString("drunav","1");
						editor.commit();
						joinwork=0;
						final Dialog viewdialog1 = new Dialog(viewscheduleforblocked.this);
						viewdialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
						viewdialog1.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
						viewdialog1.getWindow().setBackgroundDrawable(
								new ColorDrawable(android.graphics.Color.TRANSPARENT));
						viewdialog1.setContentView(R.layout.drunavailablereason);
						viewdialog1.setCancelable(false);
						viewdialog1.setCanceledOnTouchOutside(false);
						TextView heading = (TextView) viewdialog1.findViewById(R.id.heading);
						heading.setTypeface(tf);
						TextView typeofwork=(TextView)viewdialog1.findViewById(R.id.typeofwork);
						typeofwork.setTypeface(tf);
						final RadioButton individual=(RadioButton)viewdialog1.findViewById(R.id.individual);
						individual.setTypeface(tf);
						final RadioButton joint=(RadioButton)viewdialog1.findViewById(R.id.joint);
						joint.setTypeface(tf);
						spinner=(Spinner)viewdialog1.findViewById(R.id.spinner1);
						individual.setChecked(true);
						individual.setOnClickListener(new OnClickListener()
						{
							@Override
							public void onClick(View v) {
								joinwork=0;
								selectmanagerid=0;
								spinner.setVisibility(View.INVISIBLE);
								joint.setChecked(false);
							}
						});
						joint.setOnClickListener(new OnClickListener() 
						{
							@Override
							public void onClick(View v) 
							{
								joinwork=1;
								individual.setChecked(false);
								spinner.setVisibility(View.VISIBLE);
								spinner.setAdapter(new MyAdapter(viewscheduleforblocked.this,R.layout.spinnearadapterrow,stringss));
							}
						});
						final EditText title=(EditText)viewdialog1.findViewById(R.id.hosname);
						heading.setTypeface(tf);
						title.setTypeface(tf);
						title.setHint("Type doctor feedback...");
						Button ok=(Button)viewdialog1.findViewById(R.id.ok);
						ok.setTypeface(tf);
						Button close=(Button)viewdialog1.findViewById(R.id.close);
						close.setTypeface(tf);
						close.setText("Close");
						ok.setText("Done");
						close.setOnClickListener(new View.OnClickListener() 
						{
							public void onClick(View v) 
							{
								viewdialog1.dismiss();
							}
						});
						ok.setOnClickListener(new View.OnClickListener()
						{
							public void onClick(View v) {
								if(title.getText().toString().equals(""))
								{
									Context	context =getApplicationContext();
									LayoutInflater	inflater = getLayoutInflater();
									View customToastroot =inflater.inflate(R.layout.fillallfield, null);
									TextView validate=(TextView)customToastroot.findViewById(R.id.textView1);
									validate.setText("Type doctor feedback...");
									validate.setTypeface(tf);
									validate.setTextSize(14);
									validate.setTextColor(Color.WHITE);
									Toast customtoast = new Toast(context);
									customtoast.setView(customToastroot);
									customtoast.setGravity(Gravity.BOTTOM, 0, 0);
									customtoast.setDuration(1000);
									customtoast.show();
								}
								else if(joinwork==0)
								{
									selectmanagerid=0;
									SharedPreferences pref = getApplicationContext().getSharedPreferences("reportstore", 0); // 0 - for private mode
									SharedPreferences.Editor editor = pref.edit();
									editor.putString("report",""+title.getText().toString());
									editor.putString("selectmanagerid",""+selectmanagerid);
									editor.commit();
									viewdialog1.dismiss();
									SharedPreferences prefs = getApplicationContext().getSharedPreferences("viewinsertschedule", 0); // 0 - for private mode
									Editor editors = prefs.edit();
									editors.putString("viewlatitude", ""+0);
									editors.putString("viewlongtitude", ""+0);
									editors.commit();
									SharedPreferences prefssss = getApplicationContext().getSharedPreferences("storingforslide", 0); // 0 - for private mode
									SharedPreferences.Editor editorssss = prefssss.edit();
									editorssss.putString("slidedocid",""+p.doctorid);
									editorssss.commit();
									new blocop().execute("");
								}
								else
								{
									mHelper = new managersynclocalsqlite(viewscheduleforblocked.this);
									dataBase = mHelper.getWritableDatabase();

									Cursor mCursor=dataBase.rawQuery("SELECT * FROM managersynclitetable WHERE managername=?", new String[]{spinner.getSelectedItem().toString()});

									if(mCursor.moveToFirst())
									{
										do
										{
											selectmanagerid=Integer.parseInt(mCursor.getString(mCursor.getColumnIndex("managerid")));
										}
										while(mCursor.moveToNext());
									}
									SharedPreferences pref = getApplicationContext().getSharedPreferences("reportstore", 0); // 0 - for private mode
									SharedPreferences.Editor editor = pref.edit();
									editor.putString("report",""+title.getText().toString());
									editor.putString("selectmanagerid",""+selectmanagerid);
									editor.commit();
									viewdialog1.dismiss();
									viewdialog1.dismiss();
									SharedPreferences prefs = getApplicationContext().getSharedPreferences("viewinsertschedule", 0); // 0 - for private mode
									Editor editors = prefs.edit();
									editors.putString("viewlatitude", ""+0);
									editors.putString("viewlongtitude", ""+0);
									editors.commit();
									SharedPreferences prefssss = getApplicationContext().getSharedPreferences("storingforslide", 0); // 0 - for private mode
									SharedPreferences.Editor editorssss = prefssss.edit();
									editorssss.putString("slidedocid",""+p.doctorid);
									editorssss.commit();
									new blocop().execute("");
								}
							}
						});
						viewdialog1.show();
					}
				}
			});
			((TextView) view.findViewById(R.id.lastreport)).setTypeface(tf);
			((TextView) view.findViewById(R.id.lastreport)).setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Passes the doctor id and name through "recentreport" and opens
					// managerdoctorapprovalMainActivity for that doctor.
					final doctorapprovalProduct p = getProduct(position);
					SharedPreferences pref = getApplicationContext().getSharedPreferences("recentreport", 0); // 0 - for private mode
					SharedPreferences.Editor editor = pref.edit();
					editor.putString("recentdoctorid",""+p.doctorid);
					editor.putString("recentdocname",""+p.name);
					editor.commit();
					Intent in=new Intent(viewscheduleforblocked.this,managerdoctorapprovalMainActivity.class);
					startActivity(in);
				}
			});
			((TextView) view.findViewById(R.id.drivingroute)).setTypeface(tf);
			((TextView) view.findViewById(R.id.drivingroute)).setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) 
				{
					// mobileno holds "lat,lon". A value shorter than 11 characters, such as "0,0"
					// (3 characters), counts as not plotted and only shows a toast. A value like
					// "12.9716,77.5946" (15 characters) is split and parsed.
					final doctorapprovalProduct p = getProduct(position);
					if(p.mobileno.length()<11)
					{
						Context	context =getApplicationContext();
						LayoutInflater	inflater = getLayoutInflater();
						View customToastroot =inflater.inflate(R.layout.fillallfield, null);
						TextView validate=(TextView)customToastroot.findViewById(R.id.textView1);
						validate.setText("Plot doctor location before seeing driving route");
						validate.setTypeface(tf);
						validate.setTextSize(16);
						validate.setTextColor(Color.WHITE);
						Toast customtoast = new Toast(context);
						customtoast.setView(customToastroot);
						customtoast.setGravity(Gravity.BOTTOM, 0, 0);
						customtoast.setDuration(1000);
						customtoast.show();
					}
					else
					{
						String [] parts = p.mobileno.split(",");
						Double lat=Double.parseDouble(""+parts[0]);
						Double lon=Double.parseDouble(""+parts[1]);

						try {
							// Locale.ENGLISH keeps '.' as the decimal mark, and %f prints six
							// decimals, for example daddr=12.971600,77.594600 followed by the
							// label in parentheses. The intent is aimed at the Google Maps
							// activity, and any failure to start it is only printed.
							String uri = String.format(Locale.ENGLISH,"http://maps.google.com/maps?daddr=%f,%f (%s)", lat,lon, "Getting doctors location...");
							Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(uri));
							intent.setClassName("com.google.android.apps.maps",
									"com.google.android.maps.MapsActivity");

							startActivity(intent);
						} catch (Exception e) {
							e.printStackTrace();

						}
					}
				}
			});

			// The tag is set before setChecked because setChecked can fire myCheckChangList, which
			// looks the product up by tag. Without the new position in place, a recycled row would
			// write its state to its previous product.
			cbBuy.setOnCheckedChangeListener(myCheckChangList);
			cbBuy.setTag(position);
			cbBuy.setChecked(p.box);
			return view;
		}
		/**
		 * Casts the adapter's item back to the product type for the given list position.
		 */
		doctorapprovalProduct getProduct(int position) {
			return ((doctorapprovalProduct) getItem(position));
		}
		/**
		 * Returns, in list order, the products whose checkbox is ticked, using the box flag that
		 * myCheckChangList keeps up to date.
		 */
		ArrayList<doctorapprovalProduct> getBox() {
			ArrayList<doctorapprovalProduct> box = new ArrayList<doctorapprovalProduct>();
			for (doctorapprovalProduct p : objects) {
				if (p.box)
					box.add(p);}
			return box;}}
	/**
	 * Posts the same visit request and parameters as blocop, but on success it shows a toast and
	 * reloads the list instead of asking about chemists.
	 */
	class deletedoc extends AsyncTask<String, String, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog = new ProgressDialog(viewscheduleforblocked.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}

		@Override
		protected String doInBackground(String... params) 
		{
			updateww();	
			return null;
		}

		private void updateww()
		{String ur=serverUrl+"xylocallplannerappointmentvisit.php";
		StringRequest postRequest = new StringRequest(Request.Method.POST, ur, new Response.Listener<String>() 
		{
			@Override
			public void onResponse(String response) 
			{
				ShowAllContent();
			}
		},
		new Response.ErrorListener() 
		{
			@Override
			public void onErrorResponse(VolleyError error)
			{
				Context	context =getApplicationContext();
				LayoutInflater	inflater = getLayoutInflater();
				View customToastroot =inflater.inflate(R.layout.fillallfield, null);
				TextView validate=(TextView)customToastroot.findViewById(R.id.textView1);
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
		}) 
		{
			// Volley calls getParams when it builds the POST body, so the preference values are
			// read at send time. The reason sent is the report followed by the late reason: a
			// report "Met" with no "latdatre" entry gives "Met(Late reporting reason:0)".
			@Override
			protected Map<String, String> getParams()
			{  
				Map<String, String>  params = new HashMap<String, String>();
				SharedPreferences pref = getApplicationContext().getSharedPreferences("confmap", 0); // 0 - for private mode
				String finalpincode=pref.getString("finalid","0");
				params.put("wp_id",finalpincode);
				params.put("latitude", "0");
				params.put("longitude", "0");
				String updatedrun=pref.getString("drunav", "0");
				params.put("drunavailable",updatedrun);
				SharedPreferences prefdf = getApplicationContext().getSharedPreferences("reportstore", 0); // 0 - for private mode
				String reviews=""+prefdf.getString("report","0");
				String selectmanageridd=prefdf.getString("selectmanagerid","0");
				SharedPreferences rcr= getApplicationContext().getSharedPreferences("latdatre", 0);
				String reviewssss=""+rcr.getString("reason","0");
				params.put("drunavailablereason",""+reviews+"(Late reporting reason:"+reviewssss+")");
				params.put("jointworkby",selectmanageridd);
				return params;
			}
		};
		AppController.getInstance().addToRequestQueue(postRequest);
		}
		/**
		 * Called from the Volley success callback on the main thread. It closes the shared dialog,
		 * confirms with a toast and starts approveddoctor so the list shows the new status.
		 */
		private void ShowAllContent() {
			mProgressDialog.dismiss();
			Context	context =getApplicationContext();
			LayoutInflater	inflater = getLayoutInflater();
			View customToastroot =inflater.inflate(R.layout.fillallfield, null);
			TextView validate=(TextView)customToastroot.findViewById(R.id.textView1);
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
	 * Deletes the schedule entry whose id the delete handler stored in "confmap", then reloads the
	 * list.
	 */
	class deletewpid extends AsyncTask<String, String, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog = new ProgressDialog(viewscheduleforblocked.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}

		@Override
		protected String doInBackground(String... params) 
		{
			updateww();	
			return null;
		}

		private void updateww()
		{String ur=serverUrl+"appointmentdeletedoctor.php";
		StringRequest postRequest = new StringRequest(Request.Method.POST, ur, new Response.Listener<String>() 
		{
			@Override
			public void onResponse(String response) 
			{
				ShowAllContent();
			}
		},
		new Response.ErrorListener() 
		{
			@Override
			public void onErrorResponse(VolleyError error)
			{
				Context	context =getApplicationContext();
				LayoutInflater	inflater = getLayoutInflater();
				View customToastroot =inflater.inflate(R.layout.fillallfield, null);
				TextView validate=(TextView)customToastroot.findViewById(R.id.textView1);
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
		}) 
		{
			@Override
			protected Map<String, String> getParams()
			{  
				// The delete request sends only wp_id, which is the "confmap" finalid saved by the
				// row's delete handler. The default is "0" if nothing was saved.
				Map<String, String>  params = new HashMap<String, String>();
				SharedPreferences pref = getApplicationContext().getSharedPreferences("confmap", 0); // 0 - for private mode
				String finalpincode=pref.getString("finalid","0");
				params.put("wp_id",finalpincode);
				return params;
			}
		};
		AppController.getInstance().addToRequestQueue(postRequest);
		}
		/**
		 * Runs after a successful delete response: dismisses the dialog, shows a toast and fetches
		 * the schedule again.
		 */
		private void ShowAllContent() {
			mProgressDialog.dismiss();
			Context	context =getApplicationContext();
			LayoutInflater	inflater = getLayoutInflater();
			View customToastroot =inflater.inflate(R.layout.fillallfield, null);
			TextView validate=(TextView)customToastroot.findViewById(R.id.textView1);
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
	 * One progress dialog is shared by every task. Each onPreExecute replaces the reference, and
	 * every callback dismisses whichever dialog it points to at that moment.
	 */
	ProgressDialog mProgressDialog;

	/**
	 * Posts a visit or an unavailable mark built from the saved preferences. On success it asks
	 * whether to continue with the chemist schedule.
	 */
	class blocop extends AsyncTask<String, String, String> {
		@Override
		protected void onPreExecute() 
		{
			super.onPreExecute();
			mProgressDialog = new ProgressDialog(viewscheduleforblocked.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}
		@Override
		protected String doInBackground(String... params) 
		{
			update();		
			return null;

		}
		private void update() 
		{
			StringRequest postRequest = new StringRequest(Request.Method.POST, serverUrl+"xylocallplannerappointmentvisit.php",new Response.Listener<String>() 
			{
				@Override
				public void onResponse(String response) {
					ShowAllContent();
				}
			},
			new Response.ErrorListener() 
			{
				@Override
				public void onErrorResponse(VolleyError error)
				{
					Context	context =getApplicationContext();
					LayoutInflater	inflater = getLayoutInflater();
					View customToastroot =inflater.inflate(R.layout.fillallfield, null);
					TextView validate=(TextView)customToastroot.findViewById(R.id.textView1);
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
				protected Map<String, String> getParams()
				{  
					// The parameters are the same as deletedoc's. latitude and longitude are
					// always "0", and jointworkby is the manager id saved by the Done handler ("0"
					// for individual work).
					Map<String, String>  params = new HashMap<String, String>();			
					SharedPreferences pref = getApplicationContext().getSharedPreferences("confmap", 0); // 0 - for private mode
					String finalpincode=pref.getString("finalid","0");
					params.put("wp_id",finalpincode);
					params.put("latitude", "0");
					params.put("longitude", "0");
					String updatedrun=pref.getString("drunav", "0");
					params.put("drunavailable",updatedrun);
					SharedPreferences prefdf = getApplicationContext().getSharedPreferences("reportstore", 0); // 0 - for private mode
					String reviews=""+prefdf.getString("report","0");
					String selectmanageridd=prefdf.getString("selectmanagerid","0");
					SharedPreferences rcr= getApplicationContext().getSharedPreferences("latdatre", 0);
					String reviewssss=""+rcr.getString("reason","0");
					params.put("drunavailablereason",""+reviews+"(Late reporting reason:"+reviewssss+")");
					params.put("jointworkby",selectmanageridd);
					return params;

				}

			};
			AppController.getInstance().addToRequestQueue(postRequest);
		}
		/**
		 * Both dialog buttons finish the activity, so the list is not reloaded after a visit. Yes
		 * also opens continuechemistschedule first.
		 */
		private void ShowAllContent() {

			mProgressDialog.dismiss();
			Context	context =getApplicationContext();
			LayoutInflater	inflater = getLayoutInflater();
			View customToastroot =inflater.inflate(R.layout.fillallfield, null);
			TextView validate=(TextView)customToastroot.findViewById(R.id.textView1);
			validate.setText("Doctor visited successfully");
			validate.setTypeface(tf);
			validate.setTextColor(Color.WHITE);
			Toast customtoast = new Toast(context);
			customtoast.setView(customToastroot);
			customtoast.setGravity(Gravity.BOTTOM, 0, 0);
			customtoast.setDuration(1000);
			customtoast.show();
			final Dialog viewdialog1 = new Dialog(viewscheduleforblocked.this);
			viewdialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
			viewdialog1.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
			viewdialog1.getWindow().setBackgroundDrawable(
					new ColorDrawable(android.graphics.Color.TRANSPARENT));
			viewdialog1.setContentView(R.layout.continewirthchemist);
			viewdialog1.setCancelable(false);
			viewdialog1.setCanceledOnTouchOutside(false);
			TextView heading = (TextView) viewdialog1.findViewById(R.id.heading);
			heading.setTypeface(tf);
			TextView title=(TextView)viewdialog1.findViewById(R.id.title);
			heading.setTypeface(tf);
			heading.setText("CONFIRMATION");
			title.setTypeface(tf);
			Button ok=(Button)viewdialog1.findViewById(R.id.ok);
			ok.setTypeface(tf);
			Button cancel=(Button)viewdialog1.findViewById(R.id.close);
			cancel.setTypeface(tf);
			cancel.setText("no");
			ok.setText("yes");
			cancel.setOnClickListener(new View.OnClickListener() 
			{
				public void onClick(View v) {
					viewdialog1.dismiss();
					finish();
				}
			});
			ok.setOnClickListener(new View.OnClickListener()
			{
				public void onClick(View v) {
					viewdialog1.dismiss();
					Intent in=new Intent(viewscheduleforblocked.this,continuechemistschedule.class);
					startActivity(in);
					finish();
				}
			});
			viewdialog1.show();
		}}
	/**
	 * Fetches every doctor for the rep id as pid and loads them into the autocomplete field as
	 * search suggestions. A failure closes the screen.
	 */
	class sectionretrieve extends AsyncTask<String, String, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog = new ProgressDialog(viewscheduleforblocked.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}
		@Override
		protected String doInBackground(String... params) {
			SharedPreferences pref1 = getApplicationContext().getSharedPreferences("logcheck", 0); // 0 - for private mode
			String urlJsonArry=""+serverUrl+"appointmentlistofdoctors.php?pid="+pref1.getString("id", "0");
			try {
				JsonArrayRequest req = new JsonArrayRequest(urlJsonArry, new Listener<JSONArray>() {
					@Override
					public void onResponse(JSONArray response) {
						try {
							// aList gets one map per doctor. The key "txt" holds the display label
							// and "cur" holds the doctor id that the item click handler reads.
							jsonResponse = "";
							totallength =response.length();
							strings = new String[totallength];
							subs = new String[totallength];

							aList = new ArrayList<HashMap<String, String>>();
							for(int i=0;i<response.length();i++)
							{
								JSONObject person = (JSONObject) response.get(i);
								String sectioid=person.getString("id");
								// The label is pincode first, then a dash and the name: pincode
								// "600001" and doctor_name "ABC" give "600001-ABC".
								String secname=""+person.getString("pincode")+"-"+person.getString("doctor_name");
								strings[i] = secname;
								subs[i] = sectioid;
								HashMap<String, String> hm = new HashMap<String,String>();
								hm.put("txt", strings[i]);
								hm.put("cur", subs[i]);
								aList.add(hm);
							}
							if(totallength==0)
							{
								Context	context =getApplicationContext();
								LayoutInflater	inflater = getLayoutInflater();
								View customToastroot =inflater.inflate(R.layout.fillallfield, null);
								TextView validate=(TextView)customToastroot.findViewById(R.id.textView1);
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
							}
							else
							{
								// chemistena is set only when the server returned at least one
								// doctor.
								chemistena=1;
								ShowAllContent();
							}
						} 
						catch (JSONException e)
						{
							Context	context =getApplicationContext();
							LayoutInflater	inflater = getLayoutInflater();
							View customToastroot =inflater.inflate(R.layout.fillallfield, null);
							TextView validate=(TextView)customToastroot.findViewById(R.id.textView1);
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
							// Unlike approveddoctor, a parse failure or network error here closes
							// the screen after the toast.
							finish();
						}
					}


				},new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error){
						Context	context =getApplicationContext();
						LayoutInflater	inflater = getLayoutInflater();
						View customToastroot =inflater.inflate(R.layout.fillallfield, null);
						TextView validate=(TextView)customToastroot.findViewById(R.id.textView1);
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

				// Adding request to request queue
				AppController.getInstance().addToRequestQueue(req);
			} 
			catch (Exception e) 
			{
				System.out.println("Exception : " + e.getMessage());
			}
			return null;
		}
		private void ShowAllContent() {
			mProgressDialog.dismiss();
			Context	context =getApplicationContext();
			LayoutInflater	inflater = getLayoutInflater();
			View customToastroot =inflater.inflate(R.layout.fillallfield, null);
			TextView validate=(TextView)customToastroot.findViewById(R.id.textView1);
			validate.setText("Just type to search doctor...");
			validate.setTypeface(tf);
			validate.setTextSize(16);
			validate.setTextColor(Color.WHITE);
			Toast customtoast = new Toast(context);
			customtoast.setView(customToastroot);
			customtoast.setGravity(Gravity.BOTTOM, 0, 0);
			customtoast.setDuration(1000);
			customtoast.show();
			// SimpleAdapter copies each map's "txt" value into R.id.txt of the chemisttype row
			// layout.
			String[] from = { "txt" };
			int[] to = { R.id.txt };
			SimpleAdapter adapter = new SimpleAdapter(getBaseContext(), aList,
					R.layout.chemisttype, from, to);
			OnItemClickListener itemClickListener = new OnItemClickListener() {
				public void onItemClick(AdapterView<?> arg0, View arg1,
						int position, long id) {
					// The item comes from the adapter attached to the clicked view, so the
					// position refers to the suggestions currently shown. Its "cur" id is stored
					// in districtid.
					HashMap<String, String> hm = (HashMap<String, String>) arg0
							.getAdapter().getItem(position);
					districtid=""+hm.get("cur");
				}
			};

			title.setOnItemClickListener(itemClickListener);
			title.setAdapter(adapter);
		}
	}
}
