/*
 * Shows a sales rep's scheduled doctor calls for the date stored in the "callplannerdate"
 * preferences, and lets the rep visit a doctor, mark one unavailable, delete a call or present
 * slides. onCreate clears two local databases and loads the joint-work manager list into
 * arrlistItems. Every onResume rewires the counter buttons and runs approveddoctor, whose Volley
 * callback fills parallel arrays, caches unattended doctors offline and builds
 * doctorapprovalListAdapter. Row actions hand data to other screens and to deletewpid, deletedoc
 * and insertrep through SharedPreferences files such as "confmap" and "reportstore", committed
 * before the reader runs. presval, joinwork and selectmanagerid are shared by the visit dialogs
 * and MyAdapter.
 */
package fenrarel.xylo.rep;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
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
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity that keeps all list, dialog and request state in fields. The inner AsyncTasks and
 * adapters read and write these fields directly, so they all act on the activity instance that
 * created them.
 */
public class viewschedulle extends FragmentActivity {
    /**
     * Rows bound to lvMain. approveddoctor.ShowAllContent clears and refills this list on every
     * reload and passes it to a new doctorapprovalListAdapter, so the adapter's objects and this
     * field are the same list.
     */
    ArrayList<doctorapprovalproduct2> products = new ArrayList<doctorapprovalproduct2>();
    private Calendar cal;
	/**
	 * Joint-work flag for the open visit dialog: 0 for individual, 1 for joint. Each dialog resets
	 * it to 0 when it opens. The Done handler uses it to choose between storing "0" and trimming
	 * the trailing comma off selectmanagerid.
	 */
	int joinwork=0;
	TextView visitheading;
	/**
	 * Autocomplete rows built by sectionretrieve. Each map holds the shown label under "txt" and
	 * the doctor id under "cur"; these are the keys that SimpleAdapter and the item click read.
	 */
	List<HashMap<String, String>> aList;
	/**
	 * Counter labels for the four status buttons. approveddoctor builds them from each response
	 * entry's counts, and ShowAllContent prefixes them with V1- or V2- before display.
	 */
	String vvisitedstring;
	String vmissedstring;
	String vnotvisitedstring;
	String extrastring;
	String anothervisitnotviistedstring;
	Double latitude;
	Double longitude;
	Button vmissed;
	Button v1missed;
	Button vnotvisited;
	Button vvisited;
	Button extra;
	Dialog mapdialog;
	/**
	 * Asset path of the font that onResume loads into tf. tf is applied to every toast, dialog and
	 * row, so a renamed asset makes Typeface.createFromAsset fail when the screen resumes.
	 */
	String fontPath = "fonts/Smoolthan Bold.otf";
	String jsonResponse;
	/**
	 * Request URL for the day's calls, rebuilt in approveddoctor.doInBackground from the planner
	 * date and the rep id.
	 */
	String urlJsonArry1;
	/**
	 * Number of rows that approveddoctor.ShowAllContent copies from the parallel arrays. It starts
	 * as the response length, but is set to 0 whenever an entry carries count "0", so that kind of
	 * entry empties the list.
	 */
	int totallength1;
	/**
	 * Parallel per-call arrays. All are sized to the response length and filled at the same index
	 * i in approveddoctor, so index i of each array describes the same call. mobilear holds
	 * "latitude,longitude", which the row actions later split.
	 */
	String[] mobilear;
	/**
	 * reportid keeps each call's "drunavailable" value and repnameby keeps its "attendancestatus"
	 * value; both are filled only for entries whose count is not "0".
	 */
	String[] reportid;
	String[] pname;
	String[] pid;
	String dayyy;
	String[] doctorid;
	String[] repnameby;
	String[] hospitalname;
	String[] specalist;
	/**
	 * hidfav holds "favourite,photo" for each call, with a missing photo written as NOIMAGE.
	 * getView splits it at the comma to toggle the favourite icon and the rxseen marker.
	 */
	String[] hidfav;
	String[] favritee;
	String[] locaddress;
	String finaldoctorid;
	String finalname;
	String finalpincode;
	String finalvisitedid;
	/**
	 * Chosen prescription value or unavailable reason, taken from the text of the clicked radio
	 * button. "1" means nothing is chosen: every dialog resets it to "1" when it opens, and Done
	 * refuses to continue while it is still "1".
	 */
	String	presval="1";
	/**
	 * Count shown on the v1missed button as "V1-NOT VISITED" followed by this value. It is set
	 * from the "v1vis" field of each response entry.
	 */
	String	v1vismis="0";
	/**
	 * Placeholder manager names and ids. onCreate replaces both arrays with arrays sized to the
	 * local manager count before it reads any manager row.
	 */
	String[] stringss={"SAMPLE(ASM)"};
	String[] subss={"38"};
	/**
	 * Raw "extra" count of the last response entry, kept without the label text that extrastring
	 * adds.
	 */
	String forcountextra="";
	/**
	 * Image for each manager. onCreate resizes it to the manager count and sets managerpgoto only
	 * for managers that pass the jwid filter.
	 */
	int[] arr_images = { R.drawable.managerpgoto, R.drawable.managerpgoto,
			R.drawable.managerpgoto, R.drawable.managerpgoto,
			R.drawable.managerpgoto};
	/**
	 * Doctor id picked in the autocomplete, read from the "cur" key of the clicked row. It stays
	 * "0" until a doctor is picked.
	 */
	String districtid="0";
	String shonames="";
	/**
	 * Comma-separated ids of the managers joining the visit; "0" means none. The joint button sets
	 * "0,", MyAdapter rebuilds it from the local table with a comma after each id, and Done drops
	 * the last character. For example, "12,15," becomes "12,15" and "0," becomes "0".
	 */
	String selectmanagerid="0";
	/**
	 * Manager list view of whichever visit dialog was built last. Each dialog reassigns it, and
	 * the individual and joint buttons toggle its visibility.
	 */
	ListView lvmaindd;
	CustomAutoCompleteTextView title;
	/**
	 * Progress dialog shared by every task in this screen. Each onPreExecute replaces it and the
	 * Volley callbacks dismiss it, because doInBackground returns before any response arrives.
	 */
	ProgressDialog mProgressDialog;
	/**
	 * Labels and ids from sectionretrieve, sized to its response length; aList is built from them.
	 */
	String[] strings;
	String[] subs;
	/**
	 * Set to 1 once sectionretrieve receives at least one doctor.
	 */
	int chemistena=0;
	int totallength=0;
	int io=0;
	/**
	 * Header block. It is hidden when the list scrolls down and slid back in when the list scrolls
	 * up; see the scroll listener in approveddoctor.ShowAllContent.
	 */
	LinearLayout linearone;
	Animation slide_up;
	Animation slide_down;
	boolean mIsScrollingUp;
	/**
	 * Today's date parts, captured in onResume and used as the starting date of the picker built
	 * in onCreateDialog. They are 0 until the first onResume.
	 */
	private int day;
	private int month;
	private int year;
	/**
	 * Open handle to the multipsqlite database, whose sendloctabgdddg table holds the ids of the
	 * managers ticked in MyAdapter. It is assigned by MyAdapter's insert branch.
	 */
	private SQLiteDatabase dataBasess;
	multipsqlite mHelperss;
	doctorapprovalListAdapter boxAdapter;
	ListView lvMain;   
	int deletepoi=0;
	Typeface tf;
	Animation slideUp;
	String drlistcon="0";
	String missedcount="0";
	/**
	 * Number of manager rows in the local managersynclocalsqlite table. A value of 0 closes the
	 * screen in onCreate; otherwise it sizes the manager arrays and drives the id lookups from 1
	 * to sqlitecount.
	 */
	int sqlitecount=0;
	private managersynclocalsqlite mHelper;
	private SQLiteDatabase dataBase;
	private doctorlistforofflinework mHelpernew;
	private SQLiteDatabase dataBasenew;
	 Spinner spinner;
     /**
      * Base server address from the linkkk string resource. Every request appends a script name to
      * it, plus a query string or POST fields.
      */
     String serverUrl;
     /**
      * Listener for the picker built in onCreateDialog. It ignores the chosen year, month and day
      * and only shows a confirmation toast, so picking a date changes no state in this screen.
      */
     private DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener() {

         @Override
         public void onDateSet(DatePicker view, int selectedYear,
                 int selectedMonth, int selectedDay) {
        	 // Toasts in this screen share one pattern: inflate the fillallfield layout, style its
        	 // textView1 in white with tf, and attach it as the custom view at the bottom of the
        	 // screen.
        	 Context context = getApplicationContext();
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
	 @Override
		public void onCreate(Bundle savedInstanceState) 
	 {
		// requestWindowFeature must run before setContentView below, because the platform rejects
		// window features once content has been set.
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN,
				LayoutParams.FLAG_FULLSCREEN);
		// Applies the slide-in transition for this screen's entry.
		overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_left_out_activity);
        // Both local databases are removed every time the screen is created. The offline doctor
        // list and the joint-work selection table therefore never carry rows from an earlier visit
        // to this screen; the helpers below recreate them on first open.
        deleteDatabase(doctorlistforofflinework.DATABASE_NAME);
        deleteDatabase(multipsqlite.DATABASE_NAME);

        mHelperss=new multipsqlite(this);
        mHelpernew=new doctorlistforofflinework(this);

        // Content must be set before any findViewById. The header, buttons and list are looked up
        // later, in onResume, from this layout.
        setContentView(R.layout.viewsclayo);
        serverUrl=this.getResources().getString(R.string.linkkk);
        linearone=(LinearLayout) findViewById(R.id.linearone);
        // Header animations; slide_up is replayed when the list scrolls back up.
        slide_down = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down);
        slide_up = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up);
    
		 // Manager table helper. Its getIds result is used as the row count, and rows are then
		 // fetched by ids 1 through that count.
		 mHelper=new managersynclocalsqlite(this);
		 sqlitecount=mHelper.getIds();
		 if(sqlitecount==0)
		 {	 

	     	// tf is still null at this point because onResume assigns it, so this toast uses the
	     	// default font.
	     	Context context = getApplicationContext();
	     	LayoutInflater inflater = getLayoutInflater();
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
			// Calling finish() inside onCreate makes the platform skip onStart and onResume, so
			// approveddoctor never runs when there are no managers.
			finish();		
		 }
		 else
		 {
				// Arrays sized to the manager count. Slots for managers filtered out by jwid stay
				// null in the string arrays and 0 in arr_images.
				stringss=new String[sqlitecount];
				subss=new String[sqlitecount];
				arr_images = new int[sqlitecount];
				for(int i=0;i<sqlitecount;i++)
				{
					// A writable handle is requested again on each pass; the helper returns its
					// already open database after the first call.
					dataBase = mHelper.getWritableDatabase();
									
					// Looks up the manager whose id is i+1, which relies on the table's ids
					// running without gaps from 1.
					Cursor mCursor=dataBase.rawQuery("SELECT * FROM managersynclitetable WHERE id='"+(i+1)+"'" , null);	 
					   if(mCursor.moveToFirst())
					    {
					        do
					        {
					        	// Wrapping the id in commas makes the containment test below match
					        	// whole ids only: ",12," is found in ",3,12,40," but not in
					        	// ",3,112,40,".
					        	String gh=","+mCursor.getString(mCursor.getColumnIndex("managerid"))+",";		
					        	// The "jwid" preference holds the manager ids allowed for joint
					        	// work in the same comma-wrapped form. Its default "0" is not
					        	// ",0," and contains no ",id,", so with the default no manager is
					        	// added.
					        	String ghj=	getApplicationContext().getSharedPreferences("jwid", 0).getString("jwiddd", "0");
					        	
					        	// ",0," is the value that admits every manager without checking
					        	// ids.
					        	if(ghj.equals(",0,"))
					        	{
									stringss[i]=mCursor.getString(mCursor.getColumnIndex("managername"));
									subss[i]=mCursor.getString(mCursor.getColumnIndex("managerid"));
									arr_images[i]= R.drawable.managerpgoto;  
									// Each bean carries the manager name and id, with the id
									// stored twice. getItemName2 is the value that MyAdapter
									// writes to and deletes from the selection table.
									scheduleItemBean bean1 = new scheduleItemBean();
									 
									bean1.setItemName(stringss[i]);
									bean1.setItemName1(subss[i]);
									bean1.setItemName2(subss[i]);
				
									// arrlistItems gains one bean for each admitted manager;
									// MyAdapter later shows and filters this same list.
									arrlistItems.add(bean1); 	
					        	}
					        	else
					        	{
					        		// contains lowercases both sides and treats null as empty, so
					        		// the comparison ignores case.
					        		if(contains(ghj,gh))
					        		{
					        			
										stringss[i]=mCursor.getString(mCursor.getColumnIndex("managername"));
										subss[i]=mCursor.getString(mCursor.getColumnIndex("managerid"));
										arr_images[i]= R.drawable.managerpgoto;  
										scheduleItemBean bean1 = new scheduleItemBean();
										 
										bean1.setItemName(stringss[i]);
										bean1.setItemName1(subss[i]);
										bean1.setItemName2(subss[i]);
					
										arrlistItems.add(bean1); 	
					        		}
					        		
					        		}
					        }
					        while (mCursor.moveToNext());
					    }
				 }  
		 		}
			} 
	 /**
	  * Every dialog id yields the same date picker. It starts at the day, month and year captured
	  * in onResume and reports to datePickerListener.
	  */
	 @Override
		protected Dialog onCreateDialog(int id) {
			return new DatePickerDialog(this, datePickerListener, year, month, day);
		}
		@Override
		protected void onResume() 
		{
			// Runs on first start and whenever the rep returns from a screen opened here, so the
			// list and counters are reloaded each time.
			super.onResume();
			
			// The selection database and every bean's selected flag are reset together, so the
			// joint-work checkmarks start empty and match the table.
			deleteDatabase(multipsqlite.DATABASE_NAME);
			for(scheduleItemBean bean : arrlistItems)
			{
				bean.setSelected(false);
			}
			
			 // Today's date from the device clock; it is the picker's starting point.
			 cal = Calendar.getInstance();
		        day = cal.get(Calendar.DAY_OF_MONTH);
		        month = cal.get(Calendar.MONTH);
		        year = cal.get(Calendar.YEAR);

			// tf is created once per resume and used by everything drawn afterwards, including
			// toasts shown from network callbacks.
			tf=Typeface.createFromAsset(getAssets(),fontPath);
			visitheading=(TextView)findViewById(R.id.visitheading);
			visitheading.setTypeface(tf);
			visitheading.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);		
			vmissed=(Button)findViewById(R.id.vmissed);
			vmissed.setTypeface(tf);
			vnotvisited=(Button)findViewById(R.id.vnotvisitedds);
			vnotvisited.setTypeface(tf);
			v1missed=(Button)findViewById(R.id.v1missed);
			v1missed.setTypeface(tf);
			vvisited=(Button)findViewById(R.id.vvisited);
			vvisited.setTypeface(tf);
			extra=(Button)findViewById(R.id.extra);
			extra.setTypeface(tf);
			// ShowAllContent makes v1missed visible only in the V2 period. The button opens
			// v1visitedm without writing any preference.
			v1missed.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent in=new Intent(viewschedulle.this,v1visitedm.class);
					startActivity(in); 			     	    	
		     	    			}
			});			
			// extra, vmissed and vnotvisited all open schedulingmisseddrsfortheday. They differ
			// only in the "missedvisted" value they store in "visited": "2" for extra, "0" for
			// missed and "1" for not visited.
			extra.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					SharedPreferences prefphonenu=getApplicationContext().getSharedPreferences("visited", 0);	
					SharedPreferences.Editor editorph=prefphonenu.edit();
					editorph.putString("missedvisted","2");
					// commit is synchronous, so the value is written before the next screen starts
					// and reads it.
					editorph.commit();
					Intent in=new Intent(viewschedulle.this,schedulingmisseddrsfortheday.class);
					startActivity(in); 			     	    	
		     	    			}
			});			
			// Visited-count button; it opens the visited-doctor screen directly.
			vvisited.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent in=new Intent(viewschedulle.this,showvissteddoctorfullybasedonvisit.class);
					startActivity(in); 			     	    	
		     	    			}
			});
			
			vmissed.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					SharedPreferences prefphonenu=getApplicationContext().getSharedPreferences("visited", 0);	
					SharedPreferences.Editor editorph=prefphonenu.edit();
					editorph.putString("missedvisted","0");
					editorph.commit();
					Intent in=new Intent(viewschedulle.this,schedulingmisseddrsfortheday.class);
					startActivity(in); 			     	    	
		     	    			}
			});				
			vnotvisited.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					SharedPreferences prefphonenu=getApplicationContext().getSharedPreferences("visited", 0);	
					SharedPreferences.Editor editorph=prefphonenu.edit();
					editorph.putString("missedvisted","1");
					editorph.commit();
					Intent in=new Intent(viewschedulle.this,schedulingmisseddrsfortheday.class);
					startActivity(in); 			     	    	
		     	    			}
			});
			getApplicationContext().getSharedPreferences("callplannerdate", Context.MODE_PRIVATE).getString("date", "0");
			getApplicationContext().getSharedPreferences("storecurdate", 0).getString("currentdatefromserver", "0");

			// lvMain and the animation are looked up before approveddoctor starts, because its
			// callback sets the adapter and the scroll listener on lvMain.
			lvMain = (ListView) findViewById(R.id.lvMain);
			slideUp = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up);

				// Starts the reload. The task only queues a Volley request, and the list appears
				// when the response callback runs.
				new approveddoctor().execute("");
				
		}
			/**
			 * Loads the rep's appointment doctors into aList for an autocomplete search. Each
			 * row's label combines pincode and name, and picking a row sets districtid.
			 */
			class sectionretrieve extends AsyncTask<String, String, String> {

				@Override
				protected void onPreExecute() 
				{
					super.onPreExecute();
					// The user cannot cancel this dialog; it stays until one of the callbacks
					// below dismisses it.
					mProgressDialog = new ProgressDialog(viewschedulle.this);
					mProgressDialog.setMessage("Please wait.....");
					mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
					mProgressDialog.setCancelable(false);
					mProgressDialog.show();
				}

				@Override
				protected String doInBackground(String... args) 
				{
					SharedPreferences pref1 = getApplicationContext().getSharedPreferences("logcheck", Context.MODE_PRIVATE);
					// The rep id comes from the "logcheck" preferences and defaults to "0".
					String urlJsonArry=serverUrl+"appointmentlistofdoctors.php?pid="+pref1.getString("id", "0");

					try{
					// doInBackground only queues the request through AppController. The listeners
					// below run later, when Volley delivers the response or the error.
					JsonArrayRequest req = new JsonArrayRequest(urlJsonArry,
			                    new Response.Listener<JSONArray>() {
			                        @Override
			                        public void onResponse(JSONArray response) {
			                            try {
			        					jsonResponse = "";
			             	            // All arrays and aList are recreated at the new response
			             	            // length, which drops any earlier results.
			             	            totallength=response.length();
			             	        	strings=new String[totallength];
			        					subs=new String[totallength];  
			        					aList = new ArrayList<HashMap<String, String>>();
			        					
			        					  // Each entry must have id, pincode and doctor_name. A
			        					  // missing key throws JSONException, which shows the
			        					  // internet-problem toast and closes the screen.
			        					  for (int i = 0; i < response.length(); i++){
			        						  
			        				            JSONObject person = (JSONObject) response
			        				                    .get(i);
			        				            
			        							String	sectioid = person.getString("id");
			        							// The label is the pincode, a dash and the name; for
			        							// example, pincode "500012" and name "ABC" give
			        							// "500012-ABC". The autocomplete matches typed text
			        							// against this label.
			        							String	secname =person.getString("pincode")+"-"+person.getString("doctor_name");
			        							strings[i]=secname;
			        							subs[i]=sectioid;
			        							
			        							HashMap<String, String> hm = new HashMap<String, String>();

			        							hm.put("txt", strings[i]);
			        							hm.put("cur", subs[i]);

			        							aList.add(hm);
			        					  }
			        				
			        					  // An empty response leaves the autocomplete without an
			        					  // adapter and only dismisses the dialog.
			        					  if(totallength==0)
			        						{		  			

			        					     	Context context = getApplicationContext();
			        					     	LayoutInflater inflater = getLayoutInflater();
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
			        						  chemistena=1;
			        					
			            					  ShowAllContent();
			        						}
			                            } catch (JSONException e) {
			                            	Context context = getApplicationContext();
			        						LayoutInflater inflater = getLayoutInflater();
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
			                        }
			                    }, new Response.ErrorListener() {
			                        @Override
			                        public void onErrorResponse(VolleyError error) {
			                        	Context context = getApplicationContext();
		             					LayoutInflater inflater = getLayoutInflater();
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

			             // Adds the JSON array request to the request queue
			            AppController.getInstance().addToRequestQueue(req);
			        }
				catch (Exception e) {
		       	 
		            // Only exceptions raised while building or queuing the request reach this
		            // catch; response errors go to the listeners above.
		            System.out.println("Exception : " + e.getMessage());
		       	 
			        } 	
					
					// Returning null is enough because onPostExecute is not overridden; the Volley
					// listeners handle completion.
					return null;
				}
				/**
				 * Called from onResponse. It dismisses the progress dialog, hints that typing
				 * starts a search, and binds aList so that "txt" is shown in R.id.txt of the
				 * chemisttype row layout.
				 */
				private void ShowAllContent() 
				{
			    	mProgressDialog.dismiss();
			    	
					Context context = getApplicationContext();
					LayoutInflater inflater = getLayoutInflater();

					View customToastroot = inflater.inflate(R.layout.fillallfield, null);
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

					String[] from = { "txt" };
					int[] to = { R.id.txt };
					
					SimpleAdapter adapter = new SimpleAdapter(getBaseContext(),
							aList, R.layout.chemisttype, from, to);
					AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> arg0, View arg1,
								int position, long id) {
							// The adapter item is the HashMap from aList, so the clicked doctor's
							// id is read from its "cur" key.
							HashMap<String, String> hm = (HashMap<String, String>) arg0
									.getAdapter().getItem(position);
							districtid=hm.get("cur");
							// Concatenating with "" keeps the value a String; a missing key would
							// give the text "null".
							districtid=""+districtid;
						}
					};
					title.setOnItemClickListener(itemClickListener);
					title.setAdapter(adapter);
					} 
			}
			/**
			 * Substring test that ignores case and handles null: null on either side becomes "".
			 * So contains(null, null) is true and contains(null, ",5,") is false.
			 */
			public boolean contains(String haystack, String needle) { 
	            haystack = haystack == null ? "" : haystack.toLowerCase(); 
	            needle  = needle == null ? "" : needle.toLowerCase(); 

	            return haystack.contains(needle); 
	    }

	/**
	 * Main loader. It fetches the day's calls and counters for the planner date, caches unattended
	 * doctors in the offline table, and rebuilds the list, the header labels and the scroll
	 * behaviour. onResume starts it, and it runs again after a delete or a visit post succeeds.
	 */
	class approveddoctor extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() 
		{
			super.onPreExecute();
			// An earlier task's dialog may still be showing when a reload starts, so it is
			// dismissed before being replaced; otherwise the old dialog would stay on screen with
			// no reference left to close it.
			if (mProgressDialog != null && mProgressDialog.isShowing()) {
				mProgressDialog.dismiss();
			}
			mProgressDialog = new ProgressDialog(viewschedulle.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}

		@Override
		protected String doInBackground(String... args) 
		{
			// The date and rep id come from preferences and default to "0". Before a visit is
			// allowed, the same date is compared with the server's current date.
			SharedPreferences pref = getApplicationContext().getSharedPreferences("callplannerdate", Context.MODE_PRIVATE);
			SharedPreferences pref1 = getApplicationContext().getSharedPreferences("logcheck", Context.MODE_PRIVATE);
			String date = pref.getString("date", "0");

			urlJsonArry1 =serverUrl+"viewcurrentdaycountvivisteddddv1v1v1v1.php"+"?date="+date+"&rep_id="+pref1.getString("id", "0");
			try{

				JsonArrayRequest req = new JsonArrayRequest(urlJsonArry1,
		                    new Response.Listener<JSONArray>() {
		                        @Override
		                        public void onResponse(JSONArray response) {
		                            try {
		        					// Every array is sized to the full response length before
		        					// parsing, so entries that are not calls leave null slots at
		        					// their index.
		        					jsonResponse = "";
		             	            totallength1=response.length();
		             	        	
		             	        	reportid=new String[totallength1];
		             	        	doctorid=new String[totallength1];  
		        					pid=new String[totallength1]; 
		        					pname=new String[totallength1];
		        					hospitalname=new String[totallength1];
		        					repnameby=new String[totallength1];
		        					mobilear=new String[totallength1];
		        					locaddress=new String[totallength1];
		        					specalist=new String[totallength1];
		        					hidfav=new String[totallength1];
		        					favritee=new String[totallength1];
		        			
		        					// The offline database is dropped on each response, so it only
		        					// holds the doctors of the latest list. A new helper inside
		        					// the loop recreates the database on the first insert.
		        					deleteDatabase(doctorlistforofflinework.DATABASE_NAME);
		    						
		        					  // getString throws JSONException for any missing field,
		        					  // which abandons the rest of the parse and keeps the
		        					  // previous list on screen.
		        					  for (int i = 0; i < response.length(); i++){
		        						  
		        				            JSONObject person = (JSONObject) response
		        				                    .get(i);
		        				            // An entry with count "0" carries only the day's
		        				            // counters. It forces totallength1 to 0, so
		        				            // ShowAllContent copies no rows and the "No doctor has
		        				            // been found" path runs, even if other entries were
		        				            // parsed.
		        				            if(person.getString("count").equals("0"))
		        				            {
		        				            	totallength1=0;
		        				            	 v1vismis=""+person.getString("v1vis");
		        			 // Every entry overwrites the counter labels, so the last entry's
		        			 // counts are the ones shown.
		        			 vmissedstring="MISSED:"+person.getString("missedvalue");
		        			 vvisitedstring="VISITED:"+person.getString("visitedvalue");
		        			 vnotvisitedstring="NOT VISITED:"+person.getString("notvisitedvalue");
		        			 extrastring="EXTRA VISIT:"+person.getString("extra");
		        			  forcountextra=person.getString("extra");
		        				            }
		        				            else
		        				            {
		        				            	 // Regular call entry: the counters are refreshed as
		        				            	 // above, then the call's fields fill index i of the
		        				            	 // parallel arrays.
		        				            	 v1vismis=""+person.getString("v1vis");
		        			extrastring="EXTRA VISIT"+person.getString("extra");
		        			 vmissedstring="MISSED:"+person.getString("missedvalue");
		        			 vvisitedstring="VISITED:"+person.getString("visitedvalue");
		        			 vnotvisitedstring="NOT VISITED"+person.getString("notvisitedvalue");
		        			 forcountextra=person.getString("extra");
		        					String	sectioid = person.getString("wp_id");
		        						String	docid = person.getString("wp_dc_id");				      		
		        							String	secname =person.getString("doctor_name")+"("+person.getString("doc_pincode")+")";
		        							// A photo value shorter than 2 characters is replaced
		        							// by NOIMAGE, so hidfav has a second part to split,
		        							// for example "1,NOIMAGE" or "0,visit.jpg".
		        							String hhh=person.getString("visitcardclinicphoto");
		        							if(hhh.length()<2)	{
		        								hhh="NOIMAGE";
		        								}
		        							hidfav[i]=person.getString("favourite")+","+hhh;
		        					String	hname =person.getString("doc_hospital_clinic_name");	
		        					// Clinic names shorter than 2 characters are shown as NO NAME.
		        					if(hname.length()<2)
		        					{
		        						hname="NO NAME";
		        						}
		        					else
		        					{
		        						hname=person.getString("doc_hospital_clinic_name");
		        						}	
		        				// The location is stored as "latitude,longitude". The row actions
		        				// judge whether a doctor has been plotted by the length of this
		        				// string; for example, "0,0" has length 3, which is below both the
		        				// 5 and 11 thresholds used later.
		        				String mname=person.getString("dr_latitude")+","+person.getString("dr_longitude");
		        					String rep_id = person.getString("drunavailable");
		        					String rep_name =person.getString("attendancestatus");	
		        					String locaddresss =person.getString("doc_contact_no");
		        					// Contact numbers shorter than 2 characters are replaced with
		        					// a fixed notice; the result is stored in locaddress.
		        					if(locaddresss.length()<2)
		        					{
		        							locaddresss="MOB NUMBER NOT GIVEN";
		        						}	
		        					// Qualification and specialist id, joined by one space.
		        					String specialist =person.getString("doc_qualification")+" "+person.getString("doc_specilist_id");			
		        					String favri=person.getString("mtp");
		        					doctorid[i]=docid;
		        					pname[i]=secname;
		        					pid[i]=sectioid;
		        					hospitalname[i]=hname;	
		        					repnameby[i]=rep_name;
		        					reportid[i]=rep_id;
		        					locaddress[i]=locaddresss;
		        					mobilear[i]=mname;
		        					specalist[i]=specialist;
		        					favritee[i]=favri;
		        					// Calls whose attendancestatus is "0" are copied into the
		        					// offline table and stamped with today's device date in
		        					// yyyy-MM-dd form. The address, day, time and hospital fields
		        					// are left empty and the coordinates are set to "0".
		        					if(person.getString("attendancestatus").equals("0"))
		        					{
		        						
		        						// A new helper is created for each row; because the
		        						// database was deleted above, the first
		        						// getWritableDatabase recreates it.
		        						mHelpernew=new doctorlistforofflinework(viewschedulle.this);
		        				        dataBasenew = mHelpernew.getWritableDatabase();
		        				        ContentValues values = new ContentValues();
		        				        values.put("drid", person.getString("wp_dc_id"));
		        				        values.put("drname", person.getString("doctor_name"));
		        				        values.put("drpincode", person.getString("doc_pincode"));
		        				        values.put("drqualifiaction", person.getString("doc_qualification"));
		        				        values.put("drspecialist", person.getString("doc_specilist_id"));
		        				        values.put("draddress","");
		        				        values.put("drdayspecific","");
		        				        values.put("drtimespecific","");
		        				        values.put("drhosname","");
		        				    	// A SimpleDateFormat built without a Locale formats with
		        				    	// the device's default locale.
		        				    	SimpleDateFormat dfy = new SimpleDateFormat("yyyy-MM-dd");
		        				        String scca = dfy.format(new Date());
		        				        values.put("drscheduleddate",scca);
		        				        values.put("drfeedback","NO FEEDBACK");
		        				        values.put("drjointid","NO ID");
		        				        values.put("drattendancestatus","0");
		        				        values.put("drlat","0");
		        				        values.put("drlong","0");
		        				        dataBasenew.insert("offlinedrlisttab1234567892s", null, values);
		        					}

		        				          }
		        				         }				   
		                           	 // With no rows, the toast is shown and ShowAllContent still
		                           	 // runs, so the list is emptied and the counter buttons get
		                           	 // the new labels.
		                           	 if(totallength1==0)
		       	            		{		  			

		       	  				     	Context context = getApplicationContext();
		       	  				     	LayoutInflater inflater = getLayoutInflater();
		       	  				     	View customToastroot =inflater.inflate(R.layout.fillallfield, null);
		       	  				     	TextView validate=(TextView)customToastroot.findViewById(R.id.textView1);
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
		       	            		}
		       	            	else
		       	            		{
		       					  ShowAllContent();
		       						}
		                        } catch (JSONException e) {
		                        	// On a parse error the toast is shown and the dialog is
		                        	// dismissed. Unlike sectionretrieve, this screen stays open
		                        	// with its previous list.
		                        	Context context = getApplicationContext();
		     						LayoutInflater inflater = getLayoutInflater();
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
		                }, new Response.ErrorListener() {
		                    // Network failure: handled the same way as a parse error.
		                    @Override
		                    public void onErrorResponse(VolleyError error) 
		                    {
		                 		Context context = getApplicationContext();
	    						LayoutInflater inflater = getLayoutInflater();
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

		             // Adds the JSON array request to the request queue
		            AppController.getInstance().addToRequestQueue(req);
		        } 
		catch (Exception e) {
   	 
            System.out.println("Exception : " + e.getMessage());
   	 
	        } 	
			
			return null;
		}
		
		/**
		 * Called from onResponse. It rebuilds the rows from the parallel arrays, sets the V1 or V2
		 * labels from the planner and month-end dates, and installs the scroll listener that hides
		 * the header.
		 */
		private void ShowAllContent() 
		{
			mProgressDialog.dismiss();
			
			products.clear();
			// Copies totallength1 rows, each starting unchecked with the launcher icon; index i
			// matches the arrays filled in onResponse.
			for(int i=0;i<totallength1;i++)
			{	
			products.add(new doctorapprovalproduct2(pname[i],pid[i],hospitalname[i],mobilear[i],reportid[i],repnameby[i],locaddress[i],specalist[i],doctorid[i],R.drawable.ic_launcher,false,favritee[i]));
			}
						 
			// A new adapter is created on each reload instead of refreshing the old one.
			boxAdapter = new doctorapprovalListAdapter(viewschedulle.this, products);
			boxAdapter.notifyDataSetChanged();
	        lvMain.setAdapter(boxAdapter);
			// The month-end value comes from "monthendstart". Both it and the planner date must be
			// dash-separated with the day in the third part, because a default "0" has no third
			// part and indexing parts[2] would fail.
			SharedPreferences prefphonenuverweblockwesss=getApplicationContext().getSharedPreferences("monthendstart", 0);
			String monthend=prefphonenuverweblockwesss.getString("monthend","0");
			
			SharedPreferences pref = viewschedulle.this.getApplicationContext().getSharedPreferences("callplannerdate", Context.MODE_PRIVATE);
			String date = pref.getString("date", "0");
			 // Only the day of the month is extracted, and a leading zero is cut first; for
			 // example, "07" gives 7.
			 String[] parts = date.split("-");
			 int comda;
			 if(parts[2].startsWith("0"))
			 {
				 comda = Integer.parseInt(parts[2].substring(1, parts[2].length()));     
			 }
			 else
			 {
				 comda = Integer.parseInt(parts[2]);
			 }
			 String[] parts1 = monthend.split("-");
			 int comda1;
			 if(parts1[2].startsWith("0"))
			 {
				 comda1 = Integer.parseInt(parts1[2].substring(1, parts1[2].length()));     
			 }
			 else
			 {
				 comda1 = Integer.parseInt(parts1[2]);
			 }
			 // Only the day numbers are compared, not months or years. With a month-end day of 15
			 // and a planner day of 20, 15 <= 20 selects the V2 labels and shows v1missed; a
			 // planner day of 10 selects V1 and hides it.
			 if(comda1<=comda)
			 {
					vmissed.setText("V2-"+vmissedstring);
					vnotvisited.setText("V2-"+vnotvisitedstring);
					vvisited.setText("V2-"+vvisitedstring);
					extra.setText("V2-"+extrastring);
					v1missed.setVisibility(View.VISIBLE);
					v1missed.setText("V1-NOT VISITED"+v1vismis);
			 }
			 else
			 {
					vmissed.setText("V1-"+vmissedstring);
					vnotvisited.setText("V1-"+vnotvisitedstring);
					vvisited.setText("V1-"+vvisitedstring);
					extra.setText("V1-"+extrastring);
					v1missed.setVisibility(View.GONE);
					// With v1missed gone, extra gets layout weight 2 so that it fills the row.
					extra.setLayoutParams( new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 2.0f));
			 }  
			
			   // Header visibility follows the scroll direction and is checked only when the
			   // scroll state changes.
			   lvMain.setOnScrollListener(new AbsListView.OnScrollListener() {
			        int mPosition = 0;
			        int mOffset = 0;
			        int jk=0;
					@Override
					public void onScroll(AbsListView view, int firstVisibleItem,
							int visibleItemCount, int totalItemCount) {
						 
					}

					@Override
					public void onScrollStateChanged(AbsListView view, int scrollState) 
					{
						 // When the first visible position moves down, the header is hidden and jk
						 // records it. When the position moves back up, the header is shown with
						 // slide_up, but only if it was hidden before.
						 if(view.getId() == lvMain.getId()) {
					            final int currentFirstVisibleItem = lvMain.getFirstVisiblePosition();

					            if(currentFirstVisibleItem > mLastFirstVisibleItem) {	
					            	linearone.setVisibility(View.GONE);
					            	jk=1;	    
					            } else if(currentFirstVisibleItem < mLastFirstVisibleItem && jk==1) {
										linearone.startAnimation(slide_up);
										linearone.setVisibility(View.VISIBLE);
					            }
					            // Stores the position for the next comparison. The field lives on
					            // the activity, so it keeps its value across reloads.
					            mLastFirstVisibleItem = currentFirstVisibleItem;
					        }				
					}});
		}
	}
	
	 /**
	  * Last first-visible position seen by the scroll listener, compared on each scroll state
	  * change to tell up from down.
	  */
	 int mLastFirstVisibleItem = 0;

		/**
		 * Adapter for the day's call rows. getView binds each row's texts, badge and markers and
		 * attaches the slide, report, delete, visit, unavailable, history and driving-route
		 * actions. These actions pass data to other screens through SharedPreferences before
		 * starting them.
		 */
		public class doctorapprovalListAdapter extends BaseAdapter {

			Context ctx;
		    LayoutInflater lInflater;
		    ArrayList<doctorapprovalproduct2> objects;
		    doctorapprovalListAdapter(Context context, ArrayList<doctorapprovalproduct2> products) {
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

		    // элемент по позхиции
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
		    public View getView(final int position, View convertView, ViewGroup parent) {
		      // используем созданные, но не используемые view
		      View view = convertView;
		      if (view == null) {
		        view = lInflater.inflate(R.layout.visitedactivityitem, parent, false);
		      }

		      // The listeners below capture p. Some of them re-read getProduct(position) at click
		      // time, which returns the same product as long as the list is unchanged.
		      final doctorapprovalproduct2 p = getProduct(position);
		      
		      CheckBox cbBuy = (CheckBox) view.findViewById(R.id.cbBox);
			  
		  	TextView fvariteicon=(TextView) view.findViewById(R.id.favriteicon);
				// favritee "1" shows the favourite icon; any other value hides the icon but keeps
				// its space.
				if(p.favritee.equals("1"))
				{
					fvariteicon.setVisibility(View.VISIBLE);
				}
				else
				{
					fvariteicon.setVisibility(View.INVISIBLE);
				}
				
		  	((TextView) view.findViewById(R.id.tvDescr)).setText("DR:"+p.name);
			
		      ((TextView) view.findViewById(R.id.tvPrice)).setText(p.price+"");
		      ((TextView) view.findViewById(R.id.hospitalname)).setText("Hos name-"+p.hname);
			((TextView) view.findViewById(R.id.mobilenoo)).setText(""+p.mobileno);
			((TextView) view.findViewById(R.id.reportpending)).setTypeface(tf);
			((TextView) view.findViewById(R.id.delete)).setTypeface(tf);
			((TextView) view.findViewById(R.id.specilist)).setText(""+p.specialist);
			((TextView) view.findViewById(R.id.docaddress)).setText(""+p.docaddress);
			// hidfav is indexed by row position. This matches because products and hidfav were
			// filled at the same index i; df[0] is the favourite flag and df[1] is the photo name.
			String[] df=hidfav[position].split(",");
			if(df[0].equals("0"))
			{
				( (TextView) view.findViewById(R.id.favic)).setVisibility(View.INVISIBLE);
				}
			else
			{
				( (TextView) view.findViewById(R.id.favic)).setVisibility(View.VISIBLE);
				}
			// A photo name ending in .jpg hides the rxseen marker; NOIMAGE or any other value
			// shows it.
			if(df[1].endsWith(".jpg"))
			{
				((TextView) view.findViewById(R.id.rxseen)).setVisibility(View.INVISIBLE);
				}
			else
			{
				((TextView) view.findViewById(R.id.rxseen)).setVisibility(View.VISIBLE);
				}
			// Badge rules: repname "1" with reportid "0" shows VISITED, repname "1" with reportid
			// "1" shows MISSED, and anything else shows Not visited and hides reportpending.
			if(p.repname.equals("1") &&p.reportid.equals("0"))
			{
				((TextView) view.findViewById(R.id.repname)).setBackgroundResource(R.drawable.freeedite);
				((TextView) view.findViewById(R.id.repname)).setText( "VISITED");
				}
			else if(p.repname.equals("1") &&p.reportid.equals("1"))
			{
				((TextView) view.findViewById(R.id.repname)).setBackgroundResource(R.drawable.bluecol);
				((TextView) view.findViewById(R.id.repname)).setText( "MISSED");
				}
			else
			{
				((TextView) view.findViewById(R.id.repname)).setBackgroundResource(R.drawable.redreport);
				((TextView) view.findViewById(R.id.repname)).setText( "Not visited");
				((TextView) view.findViewById(R.id.reportpending)).setVisibility(View.INVISIBLE);
				}	
			((TextView) view.findViewById(R.id.lastrheport)).setTypeface(tf);	
			((TextView) view.findViewById(R.id.lastrheport)).setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {

					// Slides are offered only when the zinniavisualid folder on external storage
					// exists and contains files; otherwise the rep is asked to download them.
					File file = new File(
							Environment.getExternalStorageDirectory(),
							"/zinniavisualid/" );

					System.out.println("imagename---" + file );

					if (file.isDirectory()) 
					{
						File[] listFile = file.listFiles();
						if(listFile.length==0)
						{
							Context context = getApplicationContext();
							LayoutInflater inflater = getLayoutInflater();
							View customToastroot =inflater.inflate(R.layout.fillallfield, null);
							TextView validate=(TextView)customToastroot.findViewById(R.id.textView1);
							validate.setText("Please download visualid");
							validate.setTypeface(tf);
							validate.setTextColor(Color.WHITE);
							Toast customtoast = new Toast(context);
							customtoast.setView(customToastroot);    						
							customtoast.setGravity(Gravity.BOTTOM, 0, 0);
							customtoast.setDuration(1000);				
							customtoast.show(); 
						}
						else
						{
							
							// confmap is written before the visited check, so it changes even when
							// the slides are refused.
							SharedPreferences pref2 = getApplicationContext().getSharedPreferences("confmap", 0); // 0 - for private mode
							SharedPreferences.Editor editor2 = pref2.edit();

							editor2.putString("finalid", ""+p.price);
							editor2.putString("finaldoctorid", ""+p.doctorid);
							editor2.putString("drunav", "0");

							editor2.commit();
							// Visited calls (repname "1") cannot replay slides.
							if(p.repname.equals("1"))
						       	{
						       		Context context = getApplicationContext();
						        	LayoutInflater inflater = getLayoutInflater();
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
								// The slides' post reads the doctor from "storingforslide".
								SharedPreferences prefssss = getApplicationContext().getSharedPreferences("storingforslide", 0); // 0 - for private mode
								SharedPreferences.Editor editorssss = prefssss.edit();
								editorssss.putString("slidedocid",""+p.doctorid);
								editorssss.commit();
								Intent in=new Intent(viewschedulle.this,viewslidetodoctor.class);
								startActivity(in);	
							}
							}
					}
					else
					{
					  	Context context = getApplicationContext();
						LayoutInflater inflater = getLayoutInflater();
						View customToastroot =inflater.inflate(R.layout.fillallfield, null);
						TextView validate=(TextView)customToastroot.findViewById(R.id.textView1);
						validate.setText("Please download visualid");
						validate.setTypeface(tf);
						validate.setTextColor(Color.WHITE);
						Toast customtoast = new Toast(context);
						customtoast.setView(customToastroot);    						
						customtoast.setGravity(Gravity.BOTTOM, 0, 0);
						customtoast.setDuration(1000);				
						customtoast.show(); 
					}
				}
			});
			
			((TextView) view.findViewById(R.id.reportpending)).setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					// The report screen reads the doctor from "reportnowdetails". The call id is
					// stored as reportdoctorid next to the doctor id and name, and the commit
					// finishes before that screen starts.
					doctorapprovalproduct2 p = getProduct(position);
					
					SharedPreferences pref2 = getApplicationContext().getSharedPreferences("reportnowdetails", 0); // 0 - for private mode
					SharedPreferences.Editor editor2 = pref2.edit();

					editor2.putString("doctorid", ""+p.doctorid);
					editor2.putString("reportdoctorname", ""+p.name);
					editor2.putString("reportdoctorid", ""+p.price);

					editor2.commit();
					Intent in=new Intent(viewschedulle.this,reportfornowclass.class);
					startActivity(in);	
					}	
								});

			((TextView) view.findViewById(R.id.tvDescr)).setTypeface(tf);
			((TextView) view.findViewById(R.id.tvPrice)).setTypeface(tf);
			((TextView) view.findViewById(R.id.hospitalname)).setTypeface(tf);
			((TextView) view.findViewById(R.id.mobilenoo)).setTypeface(tf);
			((TextView) view.findViewById(R.id.repname)).setTypeface(tf);
			((TextView) view.findViewById(R.id.docaddress)).setTypeface(tf);
			((TextView) view.findViewById(R.id.specilist)).setTypeface(tf);
			((TextView) view.findViewById(R.id.drunavailable)).setTypeface(tf);
			((TextView) view.findViewById(R.id.delete)).setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// The finalid in confmap is the value that deletewpid later posts as wp_id, so
					// it must be committed before the confirmation's Yes starts that task.
					doctorapprovalproduct2 p = getProduct(position);
					SharedPreferences pref2 = getApplicationContext().getSharedPreferences("confmap", 0); // 0 - for private mode
					SharedPreferences.Editor editor2 = pref2.edit();

					editor2.putString("finalid", ""+p.price);
					editor2.putString("finaldoctorid", ""+p.doctorid);
					editor2.putString("drunav", "0");

					editor2.commit();
					// Visited calls cannot be deleted; only the toast is shown.
					if(p.repname.equals("1"))
			       	{
			       		Context context = getApplicationContext();
			        	LayoutInflater inflater = getLayoutInflater();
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
				    	// The back key and outside touches are disabled, so the dialog closes only
				    	// through Yes or No.
				    	final Dialog viewdialog1 = new Dialog(viewschedulle.this);
						viewdialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
						viewdialog1.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
						viewdialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); 
						viewdialog1.setContentView(R.layout.confirmationbox);
						viewdialog1.setCancelable(false);
						viewdialog1.setCanceledOnTouchOutside(false);
						final TextView heading=(TextView) viewdialog1.findViewById(R.id.heading);
						heading.setTypeface(tf);	
						final TextView title=(TextView) viewdialog1.findViewById(R.id.title);
						heading.setTypeface(tf);
						heading.setText("CONFIRMATION");
						title.setText("Want to delete this schedule?");
						title.setTypeface(tf);
						final Button ok=(Button) viewdialog1.findViewById(R.id.ok);
						ok.setTypeface(tf);
						Button cancel=(Button) viewdialog1.findViewById(R.id.close);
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
								viewdialog1.dismiss();
								// deletewpid posts the removal and, on success, reloads the list
								// through approveddoctor.
								new deletewpid().execute("");
							}
						});					
						viewdialog1.show();
					}
				}
			});
			
			((TextView) view.findViewById(R.id.repname)).setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Visit flow. A visit requires the planner date to equal the server's current
					// date stored in "storecurdate". The row's location length then chooses the
					// path: below 5 characters the doctor counts as unplotted and Done opens
					// visitplotingforunplotted; otherwise a plotting-choice dialog follows.
					SharedPreferences pref = viewschedulle.this.getApplicationContext().getSharedPreferences("callplannerdate", Context.MODE_PRIVATE);
					String date = pref.getString("date", "0");
					
					SharedPreferences cu = getApplicationContext().getSharedPreferences("storecurdate", 0); // 0 - for private mode
					String curtiurdate = cu.getString("currentdatefromserver", "0");
					
 	    	        if(p.mobileno.length()<5)
 	    	        {

	 						if(date.equals(curtiurdate))
	 						{
								// Same product as the outer p, re-read so that the listeners below
								// capture a final local.
								final doctorapprovalproduct2 p = getProduct(position);
	
								// Already-visited calls cannot be visited again.
								if(p.repname.equals("1"))
								{
							     	Context context = getApplicationContext();
							    	LayoutInflater inflater = getLayoutInflater();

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
									// confmap receives the call id, the doctor id and drunav "0",
									// which marks this as a visit rather than an unavailable
									// report.
									SharedPreferences pref2 = getApplicationContext().getSharedPreferences("confmap", 0); // 0 - for private mode
									SharedPreferences.Editor editor2 = pref2.edit();

									editor2.putString("finalid", ""+p.price);
									editor2.putString("finaldoctorid", ""+p.doctorid);
									editor2.putString("drunav", "0");

									editor2.commit();
									// joinwork and presval are reset each time a dialog opens, so
									// a choice left in an earlier dialog does not carry over.
									joinwork=0;
									
									final Dialog viewdialog1 = new Dialog(viewschedulle.this);
									viewdialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
									viewdialog1.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
									viewdialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); 
									viewdialog1.setContentView(R.layout.multiplemanagerdash);
									viewdialog1.setCancelable(false);
									viewdialog1.setCanceledOnTouchOutside(false);
									final TextView heading=(TextView) viewdialog1.findViewById(R.id.heading);
									heading.setTypeface(tf);	
									final TextView typeofwork=(TextView) viewdialog1.findViewById(R.id.typeofwork);
									typeofwork.setTypeface(tf);	
									final TextView crpresc=(TextView) viewdialog1.findViewById(R.id.crpresc);
									crpresc.setTypeface(tf);	
									final RadioButton individual=(RadioButton) viewdialog1.findViewById(R.id.individual);
									individual.setTypeface(tf);
									final RadioButton joint=(RadioButton) viewdialog1.findViewById(R.id.joint);
									joint.setTypeface(tf);
									final RadioButton zero=(RadioButton) viewdialog1.findViewById(R.id.zero);
									zero.setTypeface(tf);
									final RadioButton fivehundread=(RadioButton) viewdialog1.findViewById(R.id.fivehundread);
									fivehundread.setTypeface(tf);
									final RadioButton thousand=(RadioButton) viewdialog1.findViewById(R.id.thousand);
									thousand.setTypeface(tf);
									final RadioButton twothousand=(RadioButton) viewdialog1.findViewById(R.id.twothousand);
									twothousand.setTypeface(tf);
									final RadioButton fivethousand=(RadioButton) viewdialog1.findViewById(R.id.fivethousand);
									fivethousand.setTypeface(tf);
									final RadioButton abovefivethousand=(RadioButton) viewdialog1.findViewById(R.id.abovefivethousand);
									abovefivethousand.setTypeface(tf);
									final RadioButton abovetenthousand=(RadioButton) viewdialog1.findViewById(R.id.abovetenthousand);
									abovetenthousand.setTypeface(tf);
									presval="1";
								  		
									// Each prescription option stores its own text in presval and
									// unchecks the other six by hand, so only the clicked option
									// stays checked.
									zero.setOnClickListener(new View.OnClickListener() {

										@Override
										public void onClick(View v) {
											presval=zero.getText().toString();
											fivehundread.setChecked(false);
											thousand.setChecked(false);
											twothousand.setChecked(false);
											fivethousand.setChecked(false);		
											abovefivethousand.setChecked(false);	
											abovetenthousand.setChecked(false);	
															}
									});		
									fivehundread.setOnClickListener(new View.OnClickListener() {

										@Override
										public void onClick(View v) {
											presval=fivehundread.getText().toString();
											zero.setChecked(false);
											thousand.setChecked(false);
											twothousand.setChecked(false);
											fivethousand.setChecked(false);	
											abovefivethousand.setChecked(false);	
											abovetenthousand.setChecked(false);	
															}
									});		
									thousand.setOnClickListener(new View.OnClickListener() {

										@Override
										public void onClick(View v) {
											presval=thousand.getText().toString();
											zero.setChecked(false);
											fivehundread.setChecked(false);
											twothousand.setChecked(false);
											fivethousand.setChecked(false);
											abovefivethousand.setChecked(false);		
											abovetenthousand.setChecked(false);	
															}
									});		
									twothousand.setOnClickListener(new View.OnClickListener() {

										@Override
										public void onClick(View v) {
											presval=twothousand.getText().toString();
											thousand.setChecked(false);		
											zero.setChecked(false);		
											fivehundread.setChecked(false);		
											fivethousand.setChecked(false);	
											abovefivethousand.setChecked(false);		
											abovetenthousand.setChecked(false);	
															}
									});		
									fivethousand.setOnClickListener(new View.OnClickListener() {

										@Override
										public void onClick(View v) {
											presval=fivethousand.getText().toString();
											
											zero.setChecked(false);
											thousand.setChecked(false);
											twothousand.setChecked(false);
											fivehundread.setChecked(false);	
											abovefivethousand.setChecked(false);		
											abovetenthousand.setChecked(false);	
															}
									});	
									abovefivethousand.setOnClickListener(new View.OnClickListener() {

										@Override
										public void onClick(View v) {
											presval=abovefivethousand.getText().toString();
											
											zero.setChecked(false);
											thousand.setChecked(false);
											twothousand.setChecked(false);
											fivehundread.setChecked(false);		
											fivethousand.setChecked(false);	
											abovetenthousand.setChecked(false);	
															}
									});	
									// The last option follows the same pattern. presval holds the
									// clicked option's text, which is what pescvalue receives
									// later.
									abovetenthousand.setOnClickListener(new View.OnClickListener() {

										@Override
										public void onClick(View v) {
											presval=abovetenthousand.getText().toString();
											
											zero.setChecked(false);
											thousand.setChecked(false);
											twothousand.setChecked(false);
											fivehundread.setChecked(false);		
											abovefivethousand.setChecked(false);	
											fivethousand.setChecked(false);	
															}
									});	

									lvmaindd=(ListView) viewdialog1.findViewById(R.id.listview);
								
									// Individual is the default; the manager list stays hidden
									// until joint is chosen.
									individual.setChecked(true);
									
									individual.setOnClickListener(new View.OnClickListener() {

										@Override
										public void onClick(View v) {
											// Switching back to individual drops any joint
											// selection by resetting selectmanagerid to "0".
											shonames="";
											joinwork=0;
											selectmanagerid="0";
											lvmaindd.setVisibility(View.GONE);
											joint.setChecked(false);
										}
									});
									
									joint.setOnClickListener(new View.OnClickListener() {
										
										@Override
										public void onClick(View v) {
											// Joint starts selectmanagerid at "0," so that
											// trimming the last character on Done leaves "0" when
											// no manager is ticked. Ticking a manager rebuilds the
											// value from the selection table.
											joinwork=1;
											selectmanagerid="0,";
											individual.setChecked(false);
									        lvmaindd.setVisibility(View.VISIBLE);
									        // A new MyAdapter over arrlistItems. Beans keep their
									        // selected flags between dialogs until the next
									        // onResume, so earlier ticks still show.
									        MyAdapter adapter = new MyAdapter(viewschedulle.this,arrlistItems);
									        lvmaindd.setAdapter(adapter);
										}
									});

									// hosname holds the doctor feedback and pobvalue holds the POB
									// value; both are stored in "reportstore".
									final EditText title=(EditText) viewdialog1.findViewById(R.id.hosname);
									heading.setTypeface(tf);
									title.setTypeface(tf);
									title.setHint("TYPE DOCTOR FEEDBACK");
									final EditText title1=(EditText) viewdialog1.findViewById(R.id.pobvalue);
									title1.setTypeface(tf);
									final Button ok=(Button) viewdialog1.findViewById(R.id.ok);
									ok.setTypeface(tf);
									final Button close=(Button) viewdialog1.findViewById(R.id.close);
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

											// Done requires feedback text and a chosen
											// prescription option; the POB value is checked next.
											if(!title.getText().toString().equals("") && !presval.equals("1"))
											{
												if(title1.getText().toString().equals(""))
												{
													Context context = getApplicationContext();
							    								LayoutInflater inflater = getLayoutInflater();
							    								View customToastroot =inflater.inflate(R.layout.fillallfield, null);
							    								TextView validate=(TextView)customToastroot.findViewById(R.id.textView1);
							    								validate.setText("PLEASE TYPE POB VALUE");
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
												if(joinwork==0)
												{
													// Individual visit: no manager ids are sent.
													selectmanagerid="0";
												SharedPreferences pref = getApplicationContext().getSharedPreferences("reportstore",0); 	
												SharedPreferences.Editor editorph = pref.edit();
												  
												// report, report1 and selectmanagerid are stored for
												// the next screen. deletedoc and insertrep read
												// report and selectmanagerid from the same file.
												editorph.putString("report" , ""+title.getText().toString());
												editorph.putString("report1" , ""+title1.getText().toString());
												editorph.putString("selectmanagerid" , ""+selectmanagerid);

												editorph.commit();
												viewdialog1.dismiss();
												
												SharedPreferences pref3 = getApplicationContext().getSharedPreferences("storingforslide", MODE_PRIVATE);
								   				SharedPreferences.Editor editor3 = pref3.edit();

								   					// slidedocid and pescvalue are written before the
								   					// next screen starts. finish() then closes this
								   					// screen, so the list reloads only when the screen
								   					// is opened again.
								   					editor3.putString("slidedocid" , ""+p.doctorid);		

												editor3.commit();
												
												SharedPreferences pref23 = getApplicationContext().getSharedPreferences("pescvalue", MODE_PRIVATE);
								   				SharedPreferences.Editor editor23 = pref23.edit();

								   					editor23.putString("value" , ""+presval);		

								   					editor23.commit();

												Intent in=new Intent(viewschedulle.this,visitplotingforunplotted.class);
												startActivity(in);	
												
												finish();													}
												else
												{
													
													// Drops the trailing comma: "12,15," gives "12,15"
													// and "0," gives "0".
													selectmanagerid=selectmanagerid.substring(0, selectmanagerid.length() - 1);
						
													SharedPreferences pref = getApplicationContext().getSharedPreferences("reportstore",0); 	
													SharedPreferences.Editor editorph = pref.edit();
													  
													editorph.putString("report" , ""+title.getText().toString());
													editorph.putString("report1" , ""+title1.getText().toString());
													editorph.putString("selectmanagerid" , ""+selectmanagerid);

													editorph.commit();
													viewdialog1.dismiss();
													viewdialog1.dismiss();
													
													SharedPreferences pref3 = getApplicationContext().getSharedPreferences("storingforslide", MODE_PRIVATE);
									   				SharedPreferences.Editor editor3 = pref3.edit();

									   					editor3.putString("slidedocid" , ""+p.doctorid);		

													editor3.commit();
													
													SharedPreferences pref23 = getApplicationContext().getSharedPreferences("pescvalue", MODE_PRIVATE);
									   				SharedPreferences.Editor editor23 = pref23.edit();

									   					editor23.putString("value" , ""+presval);		

									   					editor23.commit();

													Intent in=new Intent(viewschedulle.this,visitplotingforunplotted.class);
													startActivity(in);	

													finish();
												}
											}}else
											{
						    					Context context = getApplicationContext();
						    					LayoutInflater inflater = getLayoutInflater();
						    					View customToastroot =inflater.inflate(R.layout.fillallfield, null);
						    					TextView validate=(TextView)customToastroot.findViewById(R.id.textView1);
						    					validate.setText("Type doctor feedback and prescription value");
						    					validate.setTypeface(tf);
						    					validate.setTextSize(14);
						    					validate.setTextColor(Color.WHITE);
						    					Toast customtoast = new Toast(context);
						    					customtoast.setView(customToastroot);    						
						    					customtoast.setGravity(Gravity.BOTTOM, 0, 0);
						    					customtoast.setDuration(1000);				
						    					customtoast.show(); 
											}
											}
									});					
									// The dialog is shown only after all its handlers are
									// attached.
									viewdialog1.show();
								}
	 						}
	 						else
	 						{
						    	Context context = getApplicationContext();
						    	LayoutInflater inflater = getLayoutInflater();
						    	View customToastroot =inflater.inflate(R.layout.fillallfield, null);
						    	TextView validate=(TextView)customToastroot.findViewById(R.id.textView1);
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
 	    	        else
 	    	        {
					 	// Plotted branch (location of at least 5 characters). It uses the same
					 	// checks and dialog as above, but Done leads to a second dialog that
					 	// offers the plotting screen.
					 	if(date.equals(curtiurdate))
						{
							final doctorapprovalproduct2 p = getProduct(position);

							if(p.repname.equals("1"))
							{
						     	Context context = getApplicationContext();
						    	LayoutInflater inflater = getLayoutInflater();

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
								// Same confmap values as in the unplotted branch.
								SharedPreferences pref2 = getApplicationContext().getSharedPreferences("confmap", 0); // 0 - for private mode
								SharedPreferences.Editor editor2 = pref2.edit();

								editor2.putString("finalid", ""+p.price);
								editor2.putString("finaldoctorid", ""+p.doctorid);
								editor2.putString("drunav", "0");

								editor2.commit();
								joinwork=0;
								
								final Dialog viewdialog1 = new Dialog(viewschedulle.this);
								viewdialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
								viewdialog1.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
								viewdialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); 
								viewdialog1.setContentView(R.layout.multiplemanagerdash);
								viewdialog1.setCancelable(false);
								viewdialog1.setCanceledOnTouchOutside(false);
								final TextView heading=(TextView) viewdialog1.findViewById(R.id.heading);
								heading.setTypeface(tf);	
								final TextView typeofwork=(TextView) viewdialog1.findViewById(R.id.typeofwork);
								typeofwork.setTypeface(tf);	

								final RadioButton zero=(RadioButton) viewdialog1.findViewById(R.id.zero);
								zero.setTypeface(tf);
								final RadioButton fivehundread=(RadioButton) viewdialog1.findViewById(R.id.fivehundread);
								fivehundread.setTypeface(tf);
								final TextView crpresc=(TextView) viewdialog1.findViewById(R.id.crpresc);
								crpresc.setTypeface(tf);	
								final RadioButton thousand=(RadioButton) viewdialog1.findViewById(R.id.thousand);
								thousand.setTypeface(tf);
								final RadioButton twothousand=(RadioButton) viewdialog1.findViewById(R.id.twothousand);
								twothousand.setTypeface(tf);
								final RadioButton fivethousand=(RadioButton) viewdialog1.findViewById(R.id.fivethousand);
								fivethousand.setTypeface(tf);
								final RadioButton abovefivethousand=(RadioButton) viewdialog1.findViewById(R.id.abovefivethousand);
								abovefivethousand.setTypeface(tf);
								final RadioButton abovetenthousand=(RadioButton) viewdialog1.findViewById(R.id.abovetenthousand);
								abovetenthousand.setTypeface(tf);
									  		
								// presval is reset here as well, before the option handlers are
								// attached.
								presval="1";
								zero.setOnClickListener(new View.OnClickListener() {

									@Override
									public void onClick(View v) {
										presval=zero.getText().toString();
										fivehundread.setChecked(false);
										thousand.setChecked(false);
										twothousand.setChecked(false);
										fivethousand.setChecked(false);	
										abovefivethousand.setChecked(false);	
										abovetenthousand.setChecked(false);	
														}
								});		
								fivehundread.setOnClickListener(new View.OnClickListener() {

									@Override
									public void onClick(View v) {
										presval=fivehundread.getText().toString();
										zero.setChecked(false);
										thousand.setChecked(false);
										twothousand.setChecked(false);
										fivethousand.setChecked(false);	
										abovefivethousand.setChecked(false);	
										abovetenthousand.setChecked(false);	
														}
								});		
								thousand.setOnClickListener(new View.OnClickListener() {

									@Override
									public void onClick(View v) {
										presval=thousand.getText().toString();
										zero.setChecked(false);
										fivehundread.setChecked(false);
										twothousand.setChecked(false);
										fivethousand.setChecked(false);
										abovefivethousand.setChecked(false);		
										abovetenthousand.setChecked(false);	
														}
								});		
								twothousand.setOnClickListener(new View.OnClickListener() {

									@Override
									public void onClick(View v) {
										presval=twothousand.getText().toString();
										thousand.setChecked(false);		
										zero.setChecked(false);		
										fivehundread.setChecked(false);		
										fivethousand.setChecked(false);	
										abovefivethousand.setChecked(false);		
										abovetenthousand.setChecked(false);	
														}
								});		
								fivethousand.setOnClickListener(new View.OnClickListener() {

									@Override
									public void onClick(View v) {
										presval=fivethousand.getText().toString();
										
										zero.setChecked(false);
										thousand.setChecked(false);
										twothousand.setChecked(false);
										fivehundread.setChecked(false);	
										abovefivethousand.setChecked(false);		
										abovetenthousand.setChecked(false);	
														}
								});	
								abovefivethousand.setOnClickListener(new View.OnClickListener() {

									@Override
									public void onClick(View v) {
										presval=abovefivethousand.getText().toString();
										
										zero.setChecked(false);
										thousand.setChecked(false);
										twothousand.setChecked(false);
										fivehundread.setChecked(false);		
										fivethousand.setChecked(false);	
										abovetenthousand.setChecked(false);	
														}
								});	
								abovetenthousand.setOnClickListener(new View.OnClickListener() {

									@Override
									public void onClick(View v) {
										presval=abovetenthousand.getText().toString();
										
										zero.setChecked(false);
										thousand.setChecked(false);
										twothousand.setChecked(false);
										fivehundread.setChecked(false);		
										abovefivethousand.setChecked(false);	
										fivethousand.setChecked(false);	
														}
								});	
								// In this branch the individual and joint buttons are looked up
								// after the options, but they behave the same way.
								final RadioButton individual=(RadioButton) viewdialog1.findViewById(R.id.individual);
								individual.setTypeface(tf);
								final RadioButton joint=(RadioButton) viewdialog1.findViewById(R.id.joint);
								joint.setTypeface(tf);
								lvmaindd=(ListView) viewdialog1.findViewById(R.id.listview);
							
								individual.setChecked(true);
								
								individual.setOnClickListener(new View.OnClickListener() {

									@Override
									public void onClick(View v) {
										shonames="";
										joinwork=0;
										selectmanagerid="0";
										lvmaindd.setVisibility(View.GONE);
										joint.setChecked(false);
									}
								});
								
								joint.setOnClickListener(new View.OnClickListener() {
									
									@Override
									public void onClick(View v) {
										joinwork=1;
										selectmanagerid="0,";
										individual.setChecked(false);
								        lvmaindd.setVisibility(View.VISIBLE);
								        MyAdapter adapter = new MyAdapter(viewschedulle.this,arrlistItems);
								        lvmaindd.setAdapter(adapter);
									}
								});

								final EditText title=(EditText) viewdialog1.findViewById(R.id.hosname);
								heading.setTypeface(tf);
								title.setTypeface(tf);
								title.setHint("TYPE DOCTOR FEEDBACK");
								final EditText title1=(EditText) viewdialog1.findViewById(R.id.pobvalue);
								title1.setTypeface(tf);
								final Button ok=(Button) viewdialog1.findViewById(R.id.ok);
								ok.setTypeface(tf);
								final Button close=(Button) viewdialog1.findViewById(R.id.close);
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

										// A missing POB value stops here with a toast; an
										// individual visit continues in the else-if below and a
										// joint visit in the final else.
										if(!title.getText().toString().equals("") && !presval.equals("1"))
										{
											if(title1.getText().toString().equals(""))
											{
												Context context = getApplicationContext();
												LayoutInflater inflater = getLayoutInflater();
												View customToastroot =inflater.inflate(R.layout.fillallfield, null);
												TextView validate=(TextView)customToastroot.findViewById(R.id.textView1);
												validate.setText("PLEASE TYPE POB VALUE");
												validate.setTypeface(tf);
												validate.setTextSize(16);
												validate.setTextColor(Color.WHITE);
												Toast customtoast = new Toast(context);
												customtoast.setView(customToastroot);    						
												customtoast.setGravity(Gravity.BOTTOM, 0, 0);
												customtoast.setDuration(1000);				
												customtoast.show(); 
											}
											else if(joinwork==0)
											{
												selectmanagerid="0";
											SharedPreferences pref = getApplicationContext().getSharedPreferences("reportstore",0); 	
											SharedPreferences.Editor editorph = pref.edit();
											  
											editorph.putString("report" , ""+title.getText().toString());
											editorph.putString("report1" , ""+title1.getText().toString());
											editorph.putString("selectmanagerid" , ""+selectmanagerid);

											editorph.commit();
											// The location length is checked again before the
											// coordinates are split.
											if(p.mobileno.length()<5)
											{
												Context context = getApplicationContext();
												LayoutInflater inflater = getLayoutInflater();
												View customToastroot =inflater.inflate(R.layout.fillallfield, null);
												TextView validate=(TextView)customToastroot.findViewById(R.id.textView1);
												validate.setText("Plot doctor location before visiting");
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
												viewdialog1.dismiss();
												// The location is split at the comma into latitude
												// and longitude; for example, "12.97,77.59" gives
												// 12.97 and 77.59. A non-numeric part makes
												// parseDouble throw.
												String[] parts = p.mobileno.split(",");
												Double lat=Double.parseDouble(""+parts[0]);
												Double lon=Double.parseDouble(""+parts[1]);
												// The coordinates are stored back as strings in
												// "viewinsertschedule", using Double's text form, so
												// 12.97 is written as "12.97".
												SharedPreferences prefs = getApplicationContext().getSharedPreferences("viewinsertschedule", 0);
												SharedPreferences.Editor editors = prefs.edit();
												editors.putString("viewlatitude", ""+lat);
												editors.putString("viewlongtitude", ""+lon);
												editors.commit();
												SharedPreferences pref3 = getApplicationContext().getSharedPreferences("storingforslide", MODE_PRIVATE);
								   				SharedPreferences.Editor editor3 = pref3.edit();

								   					editor3.putString("slidedocid" , ""+p.doctorid);		

												editor3.commit();
												// An outside touch closes this choice dialog, which
												// leaves the screen open with the preferences
												// already written.
												final Dialog viewdialog11 = new Dialog(viewschedulle.this);
												viewdialog11.requestWindowFeature(Window.FEATURE_NO_TITLE);
												viewdialog11.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
												viewdialog11.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); 
												viewdialog11.setContentView(R.layout.confirmationbox);
												viewdialog11.setCancelable(false);
												viewdialog11.setCanceledOnTouchOutside(true);
												TextView heading=(TextView) viewdialog11.findViewById(R.id.heading);
												heading.setTypeface(tf);	
												TextView title2=(TextView) viewdialog11.findViewById(R.id.title);
												heading.setTypeface(tf);
												heading.setText("PLOT DOCTOR");
												title2.setText("Choose any of the above");
												title2.setTypeface(tf);
												Button ok=(Button) viewdialog11.findViewById(R.id.ok);
												ok.setTypeface(tf);
												Button cancel=(Button) viewdialog11.findViewById(R.id.close);
												cancel.setTypeface(tf);		
												cancel.setText("USING GPS");
												ok.setText("GOOGLE MAP");
												// Both choices store presval in pescvalue, open
												// visitplotting and close this screen.
												cancel.setOnClickListener(new View.OnClickListener() {

													@Override
													public void onClick(View v) {
														viewdialog11.dismiss();
														SharedPreferences pref23 = getApplicationContext().getSharedPreferences("pescvalue", MODE_PRIVATE);
										   				SharedPreferences.Editor editor23 = pref23.edit();
										   					editor23.putString("value" , ""+presval);		
										   					editor23.commit();
														Intent in=new Intent(viewschedulle.this,visitplotting.class);
														startActivity(in);	
														finish();
													}
												});
												ok.setOnClickListener(new View.OnClickListener() {

													@Override
													public void onClick(View v) {
														viewdialog11.dismiss();
														SharedPreferences pref23 = getApplicationContext().getSharedPreferences("pescvalue", MODE_PRIVATE);
										   				SharedPreferences.Editor editor23 = pref23.edit();
										   					editor23.putString("value" , ""+presval);		
										   					editor23.commit();
														Intent in=new Intent(viewschedulle.this,visitplotting.class);
														startActivity(in);	
														finish();
													}
												});					
												viewdialog11.show();
											}
											}
											else
											{
												
												// Joint visit: the trailing comma is dropped before
												// storing, as in the unplotted branch.
												selectmanagerid=selectmanagerid.substring(0, selectmanagerid.length() - 1);
					
												SharedPreferences pref = getApplicationContext().getSharedPreferences("reportstore",0); 	
												SharedPreferences.Editor editorph = pref.edit();
												  
												editorph.putString("report" , ""+title.getText().toString());
												editorph.putString("report1" , ""+title1.getText().toString());
												editorph.putString("selectmanagerid" , ""+selectmanagerid);

												editorph.commit();
												viewdialog1.dismiss();
												if(p.mobileno.length()<5)
												{
													Context context = getApplicationContext();
													LayoutInflater inflater = getLayoutInflater();
													View customToastroot =inflater.inflate(R.layout.fillallfield, null);
													TextView validate=(TextView)customToastroot.findViewById(R.id.textView1);
													validate.setText("Plot doctor location before visiting");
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
													viewdialog1.dismiss();
													String[] parts = p.mobileno.split(",");
													Double lat=Double.parseDouble(""+parts[0]);
													Double lon=Double.parseDouble(""+parts[1]);
													SharedPreferences prefs = getApplicationContext().getSharedPreferences("viewinsertschedule", 0);
													SharedPreferences.Editor editors = prefs.edit();
													editors.putString("viewlatitude", ""+lat);
													editors.putString("viewlongtitude", ""+lon);
													editors.commit();
													SharedPreferences pref3 = getApplicationContext().getSharedPreferences("storingforslide", MODE_PRIVATE);
									   				SharedPreferences.Editor editor3 = pref3.edit();

									   					editor3.putString("slidedocid" , ""+p.doctorid);		

													editor3.commit();
													final Dialog viewdialog11 = new Dialog(viewschedulle.this);
													viewdialog11.requestWindowFeature(Window.FEATURE_NO_TITLE);
													viewdialog11.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
													viewdialog11.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); 
													viewdialog11.setContentView(R.layout.confirmationbox);
													viewdialog11.setCancelable(false);
													viewdialog11.setCanceledOnTouchOutside(true);
													TextView heading=(TextView) viewdialog11.findViewById(R.id.heading);
													heading.setTypeface(tf);	
													TextView title2=(TextView) viewdialog11.findViewById(R.id.title);
													heading.setTypeface(tf);
													heading.setText("PLOT DOCTOR");
													title2.setText("Choose any of the above");
													title2.setTypeface(tf);
													Button ok=(Button) viewdialog11.findViewById(R.id.ok);
													ok.setTypeface(tf);
													Button cancel=(Button) viewdialog11.findViewById(R.id.close);
													cancel.setTypeface(tf);		
													cancel.setText("USING GPS");
													ok.setText("GOOGLE MAP");
													cancel.setOnClickListener(new View.OnClickListener() {

														@Override
														public void onClick(View v) {
															viewdialog11.dismiss();
															SharedPreferences pref23 = getApplicationContext().getSharedPreferences("pescvalue", MODE_PRIVATE);
											   				SharedPreferences.Editor editor23 = pref23.edit();
											   					editor23.putString("value" , ""+presval);		
											   					editor23.commit();
															Intent in=new Intent(viewschedulle.this,visitplotting.class);
															startActivity(in);	
															finish();
														}
													});
													ok.setOnClickListener(new View.OnClickListener() {

														@Override
														public void onClick(View v) {
															viewdialog11.dismiss();
															SharedPreferences pref23 = getApplicationContext().getSharedPreferences("pescvalue", MODE_PRIVATE);
											   				SharedPreferences.Editor editor23 = pref23.edit();
											   					editor23.putString("value" , ""+presval);		
											   					editor23.commit();
															Intent in=new Intent(viewschedulle.this,visitplotting.class);
															startActivity(in);	
															finish();
														}
													});					
													viewdialog11.show();
												}
											}
										}else
										{
					    					// Shown when the feedback is empty or no prescription
					    					// option was chosen.
					    					Context context = getApplicationContext();
					    					LayoutInflater inflater = getLayoutInflater();
					    					View customToastroot =inflater.inflate(R.layout.fillallfield, null);
					    					TextView validate=(TextView)customToastroot.findViewById(R.id.textView1);
					    					validate.setText("Type doctor feedback and prescription value");
					    					validate.setTypeface(tf);
					    					validate.setTextSize(14);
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
						}
						else
						{
					    	// Visits are limited to the server's current date.
					    	Context context = getApplicationContext();
					    	LayoutInflater inflater = getLayoutInflater();

					    	View customToastroot =inflater.inflate(R.layout.fillallfield, null);
					    	TextView validate=(TextView)customToastroot.findViewById(R.id.textView1);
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
				}
			});

			((TextView) view.findViewById(R.id.drunavailable)).setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Unavailable flow, for a doctor who was not met. It mirrors the visit flow
					// but writes drunav "1", uses the missedunavailablere layout and has no POB
					// field. The plotted threshold here is 11 characters: "12.9,77.5" (9
					// characters) counts as unplotted here but as plotted in the visit flow.
					final doctorapprovalproduct2 p = getProduct(position);
	
					SharedPreferences pref = viewschedulle.this.getApplicationContext().getSharedPreferences("callplannerdate", Context.MODE_PRIVATE);
					String date = pref.getString("date", "0");
					
					SharedPreferences cu = getApplicationContext().getSharedPreferences("storecurdate", 0); // 0 - for private mode
					String curtiurdate = cu.getString("currentdatefromserver", "0");
					
 	    	        if(p.mobileno.length()<11)
 	    	        {

	 						if(date.equals(curtiurdate))
	 						{
								if(p.repname.equals("1"))
								{
							     	Context context = getApplicationContext();
							    	LayoutInflater inflater = getLayoutInflater();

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
									// drunav "1" in confmap marks the call as doctor-unavailable
									// for the request that follows.
									SharedPreferences pref2 = getApplicationContext().getSharedPreferences("confmap", 0); // 0 - for private mode
									SharedPreferences.Editor editor2 = pref2.edit();

									editor2.putString("finalid", ""+p.price);
									editor2.putString("finaldoctorid", ""+p.doctorid);
									editor2.putString("drunav", "1");

									editor2.commit();
									joinwork=0;
									
									final Dialog viewdialog1 = new Dialog(viewschedulle.this);
									viewdialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
									viewdialog1.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
									viewdialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); 
									viewdialog1.setContentView(R.layout.missedunavailablere);
									viewdialog1.setCancelable(false);
									viewdialog1.setCanceledOnTouchOutside(false);
									final TextView heading=(TextView) viewdialog1.findViewById(R.id.heading);
									heading.setTypeface(tf);	
									final TextView typeofwork=(TextView) viewdialog1.findViewById(R.id.typeofwork);
									typeofwork.setTypeface(tf);	
									final RadioButton zero=(RadioButton) viewdialog1.findViewById(R.id.zero);
									zero.setTypeface(tf);
									final RadioButton fivehundread=(RadioButton) viewdialog1.findViewById(R.id.fivehundread);
									fivehundread.setTypeface(tf);
									final TextView crpresc=(TextView) viewdialog1.findViewById(R.id.crpresc);
									crpresc.setTypeface(tf);	
									final RadioButton thousand=(RadioButton) viewdialog1.findViewById(R.id.thousand);
									thousand.setTypeface(tf);
									final RadioButton twothousand=(RadioButton) viewdialog1.findViewById(R.id.twothousand);
									twothousand.setTypeface(tf);
									final RadioButton fivethousand=(RadioButton) viewdialog1.findViewById(R.id.fivethousand);
									fivethousand.setTypeface(tf);
									final RadioButton abovefivethousand=(RadioButton) viewdialog1.findViewById(R.id.abovefivethousand);
									abovefivethousand.setTypeface(tf);
									final RadioButton abovetenthousand=(RadioButton) viewdialog1.findViewById(R.id.abovetenthousand);
									abovetenthousand.setTypeface(tf);
									presval="1";
									
									// The feedback field is looked up before the option handlers,
									// because each handler copies its option's text into it.
									final EditText title=(EditText) viewdialog1.findViewById(R.id.hosname);
									heading.setTypeface(tf);
									title.setTypeface(tf);
									title.setHint("TYPE DOCTOR FEEDBACK");
								  		
									zero.setOnClickListener(new View.OnClickListener() {

										@Override
										public void onClick(View v) {
											// Choosing a reason sets presval and also fills the
											// feedback field with the same text, so Done's
											// non-empty check passes once a reason is picked.
											presval=zero.getText().toString();
											title.setText(presval);
											
											fivehundread.setChecked(false);
											thousand.setChecked(false);
											twothousand.setChecked(false);
											fivethousand.setChecked(false);	
											abovefivethousand.setChecked(false);	
											abovetenthousand.setChecked(false);	
															}
									});		
									fivehundread.setOnClickListener(new View.OnClickListener() {

										@Override
										public void onClick(View v) {
											presval=fivehundread.getText().toString();
											title.setText(presval);
											zero.setChecked(false);
											thousand.setChecked(false);
											twothousand.setChecked(false);
											fivethousand.setChecked(false);	
											abovefivethousand.setChecked(false);	
											abovetenthousand.setChecked(false);	
															}
									});		
									thousand.setOnClickListener(new View.OnClickListener() {

										@Override
										public void onClick(View v) {
											presval=thousand.getText().toString();
											title.setText(presval);
											zero.setChecked(false);
											fivehundread.setChecked(false);
											twothousand.setChecked(false);
											fivethousand.setChecked(false);
											abovefivethousand.setChecked(false);		
											abovetenthousand.setChecked(false);	
															}
									});		
									twothousand.setOnClickListener(new View.OnClickListener() {

										@Override
										public void onClick(View v) {
											presval=twothousand.getText().toString();
											title.setText(presval);
											thousand.setChecked(false);		
											zero.setChecked(false);		
											fivehundread.setChecked(false);		
											fivethousand.setChecked(false);	
											abovefivethousand.setChecked(false);		
											abovetenthousand.setChecked(false);	
															}
									});		
									fivethousand.setOnClickListener(new View.OnClickListener() {

										@Override
										public void onClick(View v) {
											presval=fivethousand.getText().toString();
											title.setText(presval);
											
											zero.setChecked(false);
											thousand.setChecked(false);
											twothousand.setChecked(false);
											fivehundread.setChecked(false);	
											abovefivethousand.setChecked(false);		
											abovetenthousand.setChecked(false);	
															}
									});	
									abovefivethousand.setOnClickListener(new View.OnClickListener() {

										@Override
										public void onClick(View v) {
											presval=abovefivethousand.getText().toString();
											title.setText(presval);
											
											zero.setChecked(false);
											thousand.setChecked(false);
											twothousand.setChecked(false);
											fivehundread.setChecked(false);		
											fivethousand.setChecked(false);	
											abovetenthousand.setChecked(false);	
															}
									});	
									abovetenthousand.setOnClickListener(new View.OnClickListener() {

										@Override
										public void onClick(View v) {
											presval=abovetenthousand.getText().toString();
											title.setText(presval);
											
											zero.setChecked(false);
											thousand.setChecked(false);
											twothousand.setChecked(false);
											fivehundread.setChecked(false);		
											abovefivethousand.setChecked(false);	
											fivethousand.setChecked(false);	
															}
									});	
									final RadioButton individual=(RadioButton) viewdialog1.findViewById(R.id.individual);
									individual.setTypeface(tf);
									final RadioButton joint=(RadioButton) viewdialog1.findViewById(R.id.joint);
									joint.setTypeface(tf);
									// lvmaindd is repointed to this dialog's manager list.
									lvmaindd=(ListView) viewdialog1.findViewById(R.id.listview);
								
									individual.setChecked(true);
									
									individual.setOnClickListener(new View.OnClickListener() {

										@Override
										public void onClick(View v) {
											joinwork=0;
											selectmanagerid="0";
											lvmaindd.setVisibility(View.GONE);
											joint.setChecked(false);
										}
									});
									
									joint.setOnClickListener(new View.OnClickListener() {
										
										@Override
										public void onClick(View v) {
											joinwork=1;
											selectmanagerid="0,";
											individual.setChecked(false);
									        lvmaindd.setVisibility(View.VISIBLE);
									        MyAdapter adapter = new MyAdapter(viewschedulle.this,arrlistItems);
									        lvmaindd.setAdapter(adapter);
										}
									});

									final Button ok=(Button) viewdialog1.findViewById(R.id.ok);
									ok.setTypeface(tf);
									final Button close=(Button) viewdialog1.findViewById(R.id.close);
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

											// Done requires a chosen reason and non-empty feedback
											// text.
											if(!title.getText().toString().equals("") && !presval.equals("1"))
											{
												if(joinwork==0)
												{
													selectmanagerid="0";
												SharedPreferences pref = getApplicationContext().getSharedPreferences("reportstore",0); 	
												SharedPreferences.Editor editorph = pref.edit();
												  
												// Only report and selectmanagerid are stored;
												// report1 keeps whatever an earlier visit wrote.
												editorph.putString("report" , ""+title.getText().toString());
												editorph.putString("selectmanagerid" , ""+selectmanagerid);

												editorph.commit();
												viewdialog1.dismiss();
												SharedPreferences pref3 = getApplicationContext().getSharedPreferences("storingforslide", MODE_PRIVATE);
								   				SharedPreferences.Editor editor3 = pref3.edit();

								   					editor3.putString("slidedocid" , ""+p.doctorid);		

												editor3.commit();
												SharedPreferences pref23 = getApplicationContext().getSharedPreferences("pescvalue", MODE_PRIVATE);
								   				SharedPreferences.Editor editor23 = pref23.edit();

								   					editor23.putString("value" , ""+presval);		

								   					editor23.commit();

												// Unplotted doctors go to visitplotingforunplotted
												// with the reason stored in reportstore, and this
												// screen closes.
												Intent in=new Intent(viewschedulle.this,visitplotingforunplotted.class);
												startActivity(in);	

												finish();													}
												else
												{ 
													selectmanagerid=selectmanagerid.substring(0, selectmanagerid.length() - 1);
						
													SharedPreferences pref = getApplicationContext().getSharedPreferences("reportstore",0); 	
													SharedPreferences.Editor editorph = pref.edit();
													  
													editorph.putString("report" , ""+title.getText().toString());
													editorph.putString("selectmanagerid" , ""+selectmanagerid);

													editorph.commit();
													viewdialog1.dismiss();
													viewdialog1.dismiss();
													SharedPreferences pref3 = getApplicationContext().getSharedPreferences("storingforslide", MODE_PRIVATE);
									   				SharedPreferences.Editor editor3 = pref3.edit();

									   					editor3.putString("slidedocid" , ""+p.doctorid);		

													editor3.commit();
													SharedPreferences pref23 = getApplicationContext().getSharedPreferences("pescvalue", MODE_PRIVATE);
									   				SharedPreferences.Editor editor23 = pref23.edit();

									   					editor23.putString("value" , ""+presval);		

									   					editor23.commit();

													Intent in=new Intent(viewschedulle.this,visitplotingforunplotted.class);
													startActivity(in);	

													finish();
												}
											}else
											{
						    					Context context = getApplicationContext();
						    					View customToastroot =getLayoutInflater().inflate(R.layout.fillallfield, null);
						    					TextView validate=(TextView)customToastroot.findViewById(R.id.textView1);
						    					validate.setText("CHOOSE UNAVAILABLE REASON");
						    					validate.setTypeface(tf);
						    					validate.setTextSize(14);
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
	 						}
	 						else
	 						{
						    	Context context = getApplicationContext();
						    	LayoutInflater inflater = getLayoutInflater();

						    	View customToastroot =inflater.inflate(R.layout.fillallfield, null);
						    	TextView validate=(TextView)customToastroot.findViewById(R.id.textView1);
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
 	    	        else
 	    	        {
					 	// Plotted branch of the unavailable flow.
					 	if(date.equals(curtiurdate))
						{
							if(p.repname.equals("1"))
							{
						     	Context context = getApplicationContext();
						    	LayoutInflater inflater = getLayoutInflater();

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
								SharedPreferences pref2 = getApplicationContext().getSharedPreferences("confmap", 0); // 0 - for private mode
								SharedPreferences.Editor editor2 = pref2.edit();

								editor2.putString("finalid", ""+p.price);
								editor2.putString("finaldoctorid", ""+p.doctorid);
								// Same confmap values as in the unplotted branch of this flow.
								editor2.putString("drunav", "1");

								editor2.commit();
								joinwork=0;
								
								final Dialog viewdialog1 = new Dialog(viewschedulle.this);
								viewdialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
								viewdialog1.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
								viewdialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); 
								viewdialog1.setContentView(R.layout.missedunavailablere);
								viewdialog1.setCancelable(false);
								viewdialog1.setCanceledOnTouchOutside(false);
								final TextView heading=(TextView) viewdialog1.findViewById(R.id.heading);
								heading.setTypeface(tf);	
								final TextView typeofwork=(TextView) viewdialog1.findViewById(R.id.typeofwork);
								typeofwork.setTypeface(tf);	
								final RadioButton zero=(RadioButton) viewdialog1.findViewById(R.id.zero);
								zero.setTypeface(tf);
								final RadioButton fivehundread=(RadioButton) viewdialog1.findViewById(R.id.fivehundread);
								fivehundread.setTypeface(tf);
								final TextView crpresc=(TextView) viewdialog1.findViewById(R.id.crpresc);
								crpresc.setTypeface(tf);	
								final RadioButton thousand=(RadioButton) viewdialog1.findViewById(R.id.thousand);
								thousand.setTypeface(tf);
								final RadioButton twothousand=(RadioButton) viewdialog1.findViewById(R.id.twothousand);
								twothousand.setTypeface(tf);
								final RadioButton fivethousand=(RadioButton) viewdialog1.findViewById(R.id.fivethousand);
								fivethousand.setTypeface(tf);
								final RadioButton abovefivethousand=(RadioButton) viewdialog1.findViewById(R.id.abovefivethousand);
								abovefivethousand.setTypeface(tf);
								final RadioButton abovetenthousand=(RadioButton) viewdialog1.findViewById(R.id.abovetenthousand);
								abovetenthousand.setTypeface(tf);
								
								final EditText title=(EditText) viewdialog1.findViewById(R.id.hosname);
								heading.setTypeface(tf);
								title.setTypeface(tf);
								title.setHint("TYPE DOCTOR FEEDBACK");
								presval="1";
								zero.setOnClickListener(new View.OnClickListener() {

									@Override
									public void onClick(View v) {
										presval=zero.getText().toString();
										title.setText(presval);
										fivehundread.setChecked(false);
										thousand.setChecked(false);
										twothousand.setChecked(false);
										fivethousand.setChecked(false);	
										abovefivethousand.setChecked(false);	
										abovetenthousand.setChecked(false);	
														}
								});		
								fivehundread.setOnClickListener(new View.OnClickListener() {

									@Override
									public void onClick(View v) {
										presval=fivehundread.getText().toString();
										title.setText(presval);
										zero.setChecked(false);
										thousand.setChecked(false);
										twothousand.setChecked(false);
										fivethousand.setChecked(false);	
										abovefivethousand.setChecked(false);	
										abovetenthousand.setChecked(false);	
														}
								});		
								thousand.setOnClickListener(new View.OnClickListener() {

									@Override
									public void onClick(View v) {
										presval=thousand.getText().toString();
										title.setText(presval);
										zero.setChecked(false);
										fivehundread.setChecked(false);
										twothousand.setChecked(false);
										fivethousand.setChecked(false);
										abovefivethousand.setChecked(false);		
										abovetenthousand.setChecked(false);	
														}
								});		
								twothousand.setOnClickListener(new View.OnClickListener() {

									@Override
									public void onClick(View v) {
										presval=twothousand.getText().toString();
										title.setText(presval);
										thousand.setChecked(false);		
										zero.setChecked(false);		
										fivehundread.setChecked(false);		
										fivethousand.setChecked(false);	
										abovefivethousand.setChecked(false);		
										abovetenthousand.setChecked(false);	
														}
								});		
								fivethousand.setOnClickListener(new View.OnClickListener() {

									@Override
									public void onClick(View v) {
										presval=fivethousand.getText().toString();
										title.setText(presval);
										
										zero.setChecked(false);
										thousand.setChecked(false);
										twothousand.setChecked(false);
										fivehundread.setChecked(false);	
										abovefivethousand.setChecked(false);		
										abovetenthousand.setChecked(false);	
														}
								});	
								abovefivethousand.setOnClickListener(new View.OnClickListener() {

									@Override
									public void onClick(View v) {
										presval=abovefivethousand.getText().toString();
										title.setText(presval);
										
										zero.setChecked(false);
										thousand.setChecked(false);
										twothousand.setChecked(false);
										fivehundread.setChecked(false);		
										fivethousand.setChecked(false);	
										abovetenthousand.setChecked(false);	
														}
								});	
								abovetenthousand.setOnClickListener(new View.OnClickListener() {

									@Override
									public void onClick(View v) {
										presval=abovetenthousand.getText().toString();
										title.setText(presval);
										
										zero.setChecked(false);
										thousand.setChecked(false);
										twothousand.setChecked(false);
										fivehundread.setChecked(false);		
										abovefivethousand.setChecked(false);	
										fivethousand.setChecked(false);	
														}
								});	
								final RadioButton individual=(RadioButton) viewdialog1.findViewById(R.id.individual);
								individual.setTypeface(tf);
								final RadioButton joint=(RadioButton) viewdialog1.findViewById(R.id.joint);
								joint.setTypeface(tf);
								lvmaindd=(ListView) viewdialog1.findViewById(R.id.listview);
							
								individual.setChecked(true);
								
								individual.setOnClickListener(new View.OnClickListener() {

									@Override
									public void onClick(View v) {
										joinwork=0;
										selectmanagerid="0";
										lvmaindd.setVisibility(View.GONE);
										joint.setChecked(false);
									}
								});
								
								joint.setOnClickListener(new View.OnClickListener() {
									
									@Override
									public void onClick(View v) {
										joinwork=1;
										selectmanagerid="0,";
										individual.setChecked(false);
								        lvmaindd.setVisibility(View.VISIBLE);
								        MyAdapter adapter = new MyAdapter(viewschedulle.this,arrlistItems);
								        lvmaindd.setAdapter(adapter);
									}
								});

								final Button ok=(Button) viewdialog1.findViewById(R.id.ok);
								ok.setTypeface(tf);
								final Button close=(Button) viewdialog1.findViewById(R.id.close);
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

										if(!title.getText().toString().equals("") && !presval.equals("1"))
										{
											if(joinwork==0)
											{
												selectmanagerid="0";
											SharedPreferences pref = getApplicationContext().getSharedPreferences("reportstore",0); 	
											SharedPreferences.Editor editorph = pref.edit();
											  
											editorph.putString("report" , ""+title.getText().toString());
											editorph.putString("selectmanagerid" , ""+selectmanagerid);

											editorph.commit();
											if(p.mobileno.length()<5)
											{
												Context context = getApplicationContext();
												LayoutInflater inflater = getLayoutInflater();
												View customToastroot =inflater.inflate(R.layout.fillallfield, null);
												TextView validate=(TextView)customToastroot.findViewById(R.id.textView1);
												validate.setText("Plot doctor location before visiting");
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
												viewdialog1.dismiss();
												String[] parts = p.mobileno.split(",");
												Double lat=Double.parseDouble(""+parts[0]);
												Double lon=Double.parseDouble(""+parts[1]);
												SharedPreferences prefs = getApplicationContext().getSharedPreferences("viewinsertschedule", 0);
												SharedPreferences.Editor editors = prefs.edit();
												editors.putString("viewlatitude", ""+lat);
												editors.putString("viewlongtitude", ""+lon);
												editors.commit();
												SharedPreferences pref3 = getApplicationContext().getSharedPreferences("storingforslide", MODE_PRIVATE);
								   				SharedPreferences.Editor editor3 = pref3.edit();

								   					editor3.putString("slidedocid" , ""+p.doctorid);		

												editor3.commit();
												final Dialog viewdialog11 = new Dialog(viewschedulle.this);
												viewdialog11.requestWindowFeature(Window.FEATURE_NO_TITLE);
												viewdialog11.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
												viewdialog11.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); 
												viewdialog11.setContentView(R.layout.confirmationbox);
												viewdialog11.setCancelable(false);
												viewdialog11.setCanceledOnTouchOutside(true);
												TextView heading=(TextView) viewdialog11.findViewById(R.id.heading);
												heading.setTypeface(tf);	
												TextView title1=(TextView) viewdialog11.findViewById(R.id.title);
												heading.setTypeface(tf);
												heading.setText("PLOT DOCTOR");
												title1.setText("Choose any of the above");
												title1.setTypeface(tf);
												Button ok=(Button) viewdialog11.findViewById(R.id.ok);
												ok.setTypeface(tf);
												Button cancel=(Button) viewdialog11.findViewById(R.id.close);
												cancel.setTypeface(tf);		
												// SKIP MAP posts the unavailability directly through
												// insertrep, which closes this screen on success;
												// GOOGLE MAP opens visitplotting instead.
												cancel.setText("SKIP MAP");
												ok.setText("GOOGLE MAP");
												cancel.setOnClickListener(new View.OnClickListener() {

													@Override
													public void onClick(View v) {
														viewdialog11.dismiss();
														SharedPreferences pref23 = getApplicationContext().getSharedPreferences("pescvalue", MODE_PRIVATE);
										   				SharedPreferences.Editor editor23 = pref23.edit();
										   					editor23.putString("value" , ""+presval);		
										   					editor23.commit();
														// insertrep reads wp_id from confmap and the reason
														// and manager ids from reportstore, all of which
														// were committed above.
														new insertrep().execute("");
													}
												});
												ok.setOnClickListener(new View.OnClickListener() {

													@Override
													public void onClick(View v) {
														viewdialog11.dismiss();
														SharedPreferences pref23 = getApplicationContext().getSharedPreferences("pescvalue", MODE_PRIVATE);
										   				SharedPreferences.Editor editor23 = pref23.edit();
										   					editor23.putString("value" , ""+presval);		
										   					editor23.commit();
														Intent in=new Intent(viewschedulle.this,visitplotting.class);
														startActivity(in);	
														finish();
													}
												});					
												viewdialog11.show();
											}
											}
											else
											{ 
												// Joint case: the trailing comma is dropped, as in
												// the visit flow.
												selectmanagerid=selectmanagerid.substring(0, selectmanagerid.length() - 1);
					
												SharedPreferences pref = getApplicationContext().getSharedPreferences("reportstore",0); 	
												SharedPreferences.Editor editorph = pref.edit();
												  
												editorph.putString("report" , ""+title.getText().toString());
												editorph.putString("selectmanagerid" , ""+selectmanagerid);

												editorph.commit();
												viewdialog1.dismiss();
												if(p.mobileno.length()<5)
												{
													Context context = getApplicationContext();
													LayoutInflater inflater = getLayoutInflater();
													View customToastroot =inflater.inflate(R.layout.fillallfield, null);
													TextView validate=(TextView)customToastroot.findViewById(R.id.textView1);
													validate.setText("Plot doctor location before visiting");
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
													viewdialog1.dismiss();
													String[] parts = p.mobileno.split(",");
													Double lat=Double.parseDouble(""+parts[0]);
													Double lon=Double.parseDouble(""+parts[1]);
													SharedPreferences prefs = getApplicationContext().getSharedPreferences("viewinsertschedule", 0);
													SharedPreferences.Editor editors = prefs.edit();
													editors.putString("viewlatitude", ""+lat);
													editors.putString("viewlongtitude", ""+lon);
													editors.commit();
													SharedPreferences pref3 = getApplicationContext().getSharedPreferences("storingforslide", MODE_PRIVATE);
									   				SharedPreferences.Editor editor3 = pref3.edit();

									   					editor3.putString("slidedocid" , ""+p.doctorid);		

													editor3.commit();
													final Dialog viewdialog11 = new Dialog(viewschedulle.this);
													viewdialog11.requestWindowFeature(Window.FEATURE_NO_TITLE);
													viewdialog11.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
													viewdialog11.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); 
													viewdialog11.setContentView(R.layout.confirmationbox);
													viewdialog11.setCancelable(false);
													viewdialog11.setCanceledOnTouchOutside(true);
													TextView heading=(TextView) viewdialog11.findViewById(R.id.heading);
													heading.setTypeface(tf);	
													TextView title1=(TextView) viewdialog11.findViewById(R.id.title);
													heading.setTypeface(tf);
													heading.setText("PLOT DOCTOR");
													title1.setText("Choose any of the above");
													title1.setTypeface(tf);
													Button ok=(Button) viewdialog11.findViewById(R.id.ok);
													ok.setTypeface(tf);
													Button cancel=(Button) viewdialog11.findViewById(R.id.close);
													cancel.setTypeface(tf);		
													cancel.setText("SKIP MAP");
													ok.setText("GOOGLE MAP");
													cancel.setOnClickListener(new View.OnClickListener() {

														@Override
														public void onClick(View v) {
															viewdialog11.dismiss();
															SharedPreferences pref23 = getApplicationContext().getSharedPreferences("pescvalue", MODE_PRIVATE);
											   				SharedPreferences.Editor editor23 = pref23.edit();
											   					editor23.putString("value" , ""+presval);		
											   					editor23.commit();
															new insertrep().execute("");
														}
													});
													ok.setOnClickListener(new View.OnClickListener() {

														@Override
														public void onClick(View v) {
															viewdialog11.dismiss();
															SharedPreferences pref23 = getApplicationContext().getSharedPreferences("pescvalue", MODE_PRIVATE);
											   				SharedPreferences.Editor editor23 = pref23.edit();
											   					editor23.putString("value" , ""+presval);		
											   					editor23.commit();
															Intent in=new Intent(viewschedulle.this,visitplotting.class);
															startActivity(in);	
															finish();
														}
													});					
													viewdialog11.show();
												}
											}
										}
										else
										{
					    					Context context = getApplicationContext();
					    					LayoutInflater inflater = getLayoutInflater();
					    					View customToastroot =inflater.inflate(R.layout.fillallfield, null);
					    					TextView validate=(TextView)customToastroot.findViewById(R.id.textView1);
					    					validate.setText("CHOOSE YOUR UNAVAILABLE REASON");
					    					validate.setTypeface(tf);
					    					validate.setTextSize(14);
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
	 						}
	 						else
	 						{
						    	Context context = getApplicationContext();
						    	LayoutInflater inflater = getLayoutInflater();

						    	View customToastroot =inflater.inflate(R.layout.fillallfield, null);
						    	TextView validate=(TextView)customToastroot.findViewById(R.id.textView1);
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
				}
			});
			((TextView) view.findViewById(R.id.lastreport)).setTypeface(tf);

			((TextView) view.findViewById(R.id.lastreport)).setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// History action: the doctor id and name go to "recentreport" for
					// managerdoctorapprovalMainActivity.
					doctorapprovalproduct2 p = getProduct(position);

					SharedPreferences pref2 = getApplicationContext().getSharedPreferences("recentreport", 0); // 0 - for private mode
					SharedPreferences.Editor editor2 = pref2.edit();

					editor2.putString("recentdoctorid", ""+p.doctorid);
					editor2.putString("recentdocname", ""+p.name);

					editor2.commit();

					Intent in=new Intent(viewschedulle.this,managerdoctorapprovalMainActivity.class);
					startActivity(in);	
				}
			});
			
			((TextView) view.findViewById(R.id.drivingroute)).setTypeface(tf);
			((TextView) view.findViewById(R.id.drivingroute)).setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) 
				{
					doctorapprovalproduct2 p = getProduct(position);

			       	// A location shorter than 11 characters counts as unplotted, so no route is
			       	// offered.
			       	if(p.mobileno.length()<11)
			       	{

						Context context = getApplicationContext();
						LayoutInflater inflater = getLayoutInflater();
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
			    		// parts[0] and parts[1] are the latitude and longitude that approveddoctor
			    		// wrote.
			    		String[] parts = p.mobileno.split(",");
						Double lat=Double.parseDouble(""+parts[0]);
						Double lon=Double.parseDouble(""+parts[1]);

						try 
						{
							// Locale.ENGLISH keeps a dot as the decimal separator, which %f would
							// otherwise localise. %f prints six decimals, so 12.97 becomes
							// 12.970000 in the destination.
							String uri = String.format(Locale.ENGLISH, "http://maps.google.com/maps?daddr=%f,%f (%s)", lat,lon, "Getting doctors location...");
							Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(uri));
							// Targets the Maps app's activity by class name. If that app is
							// missing, startActivity throws ActivityNotFoundException and the
							// catch only prints the trace.
							intent.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
							startActivity(intent);
						} catch(Exception e)
						{
						    e.printStackTrace();
						}
			       }
				}
			});

	        // присваиваем чекбоксу обработчик
	        cbBuy.setOnCheckedChangeListener(myCheckChangList);
	        // пишем позицию
	        cbBuy.setTag(position);
	        // заполняем данными из товаров: в корзине или нет
	        cbBuy.setChecked(p.box);
	    
		      // The checkbox listener is attached and the tag is set to this position before
		      // setChecked. So if setChecked fires the callback, it writes p.box back to this
		      // row's own product, not to the product that a recycled view showed before.
		      return view;
		    }
		    
		    // товар по позиции
		    doctorapprovalproduct2 getProduct(int position) {
		      // Items are the doctorapprovalproduct2 objects from the products list.
		      return ((doctorapprovalproduct2) getItem(position));
		    }

		    // содержимое корзины
		    ArrayList<doctorapprovalproduct2> getBox() {
		      // Collects the products whose checkbox is ticked, in list order; the list is empty
		      // when none are ticked.
		      ArrayList<doctorapprovalproduct2> box = new ArrayList<doctorapprovalproduct2>();
		      for (doctorapprovalproduct2 p : objects) {
		        // если в корзине
		        if (p.box)
		          box.add(p);
		      }
		      return box;
		    }

		    // обработчик для чекбоксов
		    CompoundButton.OnCheckedChangeListener myCheckChangList = new CompoundButton.OnCheckedChangeListener() {
		      // The row position comes from the checkbox tag set in getView, so recycled views
		      // update the product they currently show.
		      @Override
		      public void onCheckedChanged(CompoundButton buttonView,
		          boolean isChecked) {
		        // меняем данные товара (в корзине или нет)
		        getProduct((Integer) buttonView.getTag()).box = isChecked;
		      }
		    };
		  }

	/**
	 * Posts a completed visit to the server and reloads the list on success. All fields come from
	 * confmap and reportstore, so both must be committed before this task starts.
	 */
	class deletedoc extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() 
		{
			super.onPreExecute();
			// The user cannot cancel this dialog; either Volley callback dismisses it.
			mProgressDialog = new ProgressDialog(viewschedulle.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}
		@Override
		protected String doInBackground(String... params) {
		
			// Only queues the POST; the listeners finish the work when Volley responds.
			updateww();
			
		return null;
		}
		private void updateww() 
		{
			String ur=serverUrl+"xylocallplannerappointmentvisit.php";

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
					}) {
				// Volley calls getParams when it builds the request body, so the preferences are
				// read at that point, after the request was queued.
				@Override
				protected Map<String, String> getParams() { 

					Map<String, String> params = new HashMap<String, String>();

					SharedPreferences pref = getApplicationContext().getSharedPreferences("confmap", 0); // 0 - for private mode
					String finalpincode = pref.getString("finalid", "0");
					// wp_id is the call id saved as finalid; the coordinates are sent as "0".
					params.put("wp_id", finalpincode);
					params.put("latitude", "0");
					params.put("longitude", "0");
					String updatedrun = pref.getString("drunav", "0");
					// drunavailable is "0" for a visit and "1" for an unavailable report, as
					// stored in confmap.
					params.put("drunavailable", updatedrun);
					SharedPreferences pref1 = getApplicationContext().getSharedPreferences("reportstore", 0); // 0 - for private mode
					String reviews = pref1.getString("report", "0");
					String selectmanageridd = pref1.getString("selectmanagerid", "0");

					// The feedback or reason text and the joint manager ids, for example "12,15"
					// or "0".
					params.put("drunavailablereason", reviews);
					params.put("jointworkby", selectmanageridd);

					return params;
				}

			};
			AppController.getInstance().addToRequestQueue(postRequest);
		}
		
		 	/**
		 	 * Success toast; approveddoctor then reloads the list and counters so the badge shows
		 	 * the new status.
		 	 */
		 	private void ShowAllContent() 
			{		
		    	mProgressDialog.dismiss();
		     	Context context = getApplicationContext();
		    	LayoutInflater inflater = getLayoutInflater();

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
	 * Deletes one scheduled call, identified by the finalid in confmap, and reloads the list on
	 * success.
	 */
	class deletewpid extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() 
		{
			super.onPreExecute();
			mProgressDialog = new ProgressDialog(viewschedulle.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}
		@Override
		protected String doInBackground(String... params) {
		
			updateww();
			
		return null;
		}
		private void updateww() 
		{
			String ur=serverUrl+"appointmentdeletedoctor.php";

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
					}) {
				@Override
				protected Map<String, String> getParams() { 

					Map<String, String> params = new HashMap<String, String>();

					// Only wp_id is sent; the delete button committed it just before this task
					// started.
					SharedPreferences pref = getApplicationContext().getSharedPreferences("confmap", 0); // 0 - for private mode
					String finalpincode = pref.getString("finalid", "0");
					params.put("wp_id", finalpincode);

					return params;
				}

			};
			AppController.getInstance().addToRequestQueue(postRequest);
		}
		
		 	/**
		 	 * approveddoctor reloads the list after the toast, so the removed call disappears.
		 	 */
		 	private void ShowAllContent() 
			{		
		    	mProgressDialog.dismiss();
		     	Context context = getApplicationContext();
		    	LayoutInflater inflater = getLayoutInflater();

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
	 * Posts a doctor-unavailable result without going through the map: drunavailable "1",
	 * coordinates "0" and prescriptionvalue "0", plus the reason and manager ids from reportstore.
	 */
	class insertrep extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() 
		{
			super.onPreExecute();
			mProgressDialog = new ProgressDialog(viewschedulle.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}
		@Override
		protected String doInBackground(String... params) {
		
			update();
			
		return null;
		}
		private void update() 
		{
			StringRequest postRequest = new StringRequest(Request.Method.POST, serverUrl+"insertprescvalueforvisited.php",
					new Response.Listener<String>() {
						@Override
						public void onResponse(String response) {
							ShowAllContent();
						}
					}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
						
							Context context = getApplicationContext();
		    				View customToastroot =getLayoutInflater().inflate(R.layout.fillallfield, null);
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
				protected Map<String, String> getParams() { 

					Map<String, String> params = new HashMap<String, String>();

					SharedPreferences pref = getApplicationContext().getSharedPreferences("confmap", 0); // 0 - for private mode
					String finalpincode = pref.getString("finalid", "0");
					params.put("wp_id", finalpincode);
					params.put("latitude", "0");
					params.put("longitude", "0");
					// drunavailable is fixed at "1" here rather than read from confmap.
					params.put("drunavailable", "1");
					SharedPreferences pref1 = getApplicationContext().getSharedPreferences("reportstore", 0); // 0 - for private mode
					String reviews = pref1.getString("report", "0");
					String selectmanageridd = pref1.getString("selectmanagerid", "0");

					params.put("drunavailablereason", reviews);
					params.put("jointworkby", selectmanageridd);
					// The prescription value is sent as "0"; the chosen option was stored
					// separately in pescvalue.
					params.put("prescriptionvalue", "0");

					return params;
				}

			};
			AppController.getInstance().addToRequestQueue(postRequest);
		}
		
		 	/**
		 	 * On success the screen closes instead of reloading; its list is loaded again the next
		 	 * time it is opened.
		 	 */
		 	private void ShowAllContent() 
			{		
		    	mProgressDialog.dismiss();
		     	Context context = getApplicationContext();
				View customToastroot =getLayoutInflater().inflate(R.layout.fillallfield, null);
				TextView validate=(TextView)customToastroot.findViewById(R.id.textView1);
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
	/**
	 * Multi-select list of joint-work managers. It shows arraylistData, which is the list passed
	 * in (arrlistItems), while arraylist is a separate copy used to refill it during filtering.
	 * Ticking a row records its id in the sendloctabgdddg table and rebuilds selectmanagerid.
	 */
	public class MyAdapter extends BaseAdapter{

        /**
         * The caller's own list, not a copy: filter clears and refills it, which also changes
         * arrlistItems.
         */
        public List<scheduleItemBean> arraylistData = null;
        private Context mContext;
        private LayoutInflater inflater;
        /**
         * Full copy taken at construction; filter refills arraylistData from it.
         */
        private ArrayList<scheduleItemBean> arraylist;
        public MyAdapter(Context context,List<scheduleItemBean> listbean) {
            
            mContext = context;
            this.arraylistData = listbean;
            inflater = LayoutInflater.from(mContext);
            arraylist = new ArrayList<scheduleItemBean>();
            this.arraylist.addAll(listbean);
        }
        
        /**
         * Cached child views of one row, stored as the view's tag so that recycled rows skip
         * findViewById.
         */
        public class ViewHolder {
            TextView txtItemName;
            TextView txtItemName2; 
            TextView txtItemName0; 
            ImageView imgvCheck;
            ImageView hid;
        }
         
        @Override
        public int getCount() {
            return arraylistData.size();
        }
     
        @Override
        public scheduleItemBean getItem(int position) {
            return arraylistData.get(position);
        }
     
        @Override
        public long getItemId(int position) {
            return position;
        }
     
        @Override
        public View getView(final int position, View view, ViewGroup parent) {
            
            ViewHolder holder = null;
            // A new row is inflated only when no recycled view is offered; otherwise its holder is
            // reused.
            if(view==null){
                holder = new ViewHolder();
                view = inflater.inflate(R.layout.jointworkmutiplecheck, null);
                holder.txtItemName = (TextView)view.findViewById(R.id.txtItemName);
                holder.txtItemName.setTypeface(tf);
                holder.txtItemName2 = (TextView)view.findViewById(R.id.txtItemName2);
                holder.txtItemName2.setTypeface(tf);
                holder.txtItemName0 = (TextView)view.findViewById(R.id.txtItemName0);
                holder.txtItemName0.setTypeface(tf);
                holder.imgvCheck = (ImageView)view.findViewById(R.id.imgvCheck);
                holder.hid = (ImageView)view.findViewById(R.id.hid);
                view.setTag(holder);
            }else{
                holder = (ViewHolder) view.getTag();
            }
             
        try{
            final scheduleItemBean bean = arraylistData.get(position);
            
            // The check image's selected state mirrors the bean, so recycled rows show the correct
            // state.
            if(bean.isSelected()){
                holder.imgvCheck.setSelected(true);
            }else{
                holder.imgvCheck.setSelected(false);
            }
             
            // The name, then the id twice, as set in onCreate.
            holder.txtItemName.setText( bean.getItemName());
             holder.txtItemName2.setText( bean.getItemName1());
            holder.txtItemName0.setText( bean.getItemName2());   

            // toggles the manager's selection and rebuilds the comma-separated id list from the local table
            holder.imgvCheck.setOnClickListener(new View.OnClickListener() {
                @SuppressWarnings("null")
				@Override
                public void onClick(View v) {
                   
                    // A new helper is created on each click; it opens the same multipsqlite
                    // database file.
                    mHelperss=new multipsqlite(viewschedulle.this);
                   
                    // The loop runs once per list item, but bean is always the clicked item, and
                    // only the pass where i equals position changes anything; notifyDataSetChanged
                    // runs on every pass.
                    for(int i=0;i<arraylistData.size();i++){
                     
                        scheduleItemBean bean = arraylistData.get(position);
                         
                        if(i==position){
                          if(bean.isSelected()){
                                bean.setSelected(false); 
                                // Removes the manager's id row. dataBasess was opened by the
                                // insert branch: onResume clears every selection, so a bean is
                                // selected only after that branch has run.
                                dataBasess.delete("sendloctabgdddg","fname" + "=" + bean.getItemName2(), null) ;
                                // Rebuilds selectmanagerid from the remaining rows: "0" when none
                                // remain, otherwise each id followed by a comma in table order.
                                // For example, rows 12 and 15 give "12,15,".
                                int yhj=mHelperss.getProfilesCount();
                                if(yhj==0)
                            	{
                                	selectmanagerid="0";
                            	}
                                else
                                {
 		        				 	selectmanagerid="";
 		        				 	dataBasess = mHelperss.getWritableDatabase();

                                  	String selectQuery= "SELECT * FROM sendloctabgdddg" ;
 		        				    Cursor mCursor=dataBasess.rawQuery(selectQuery, null);
 		        				    if(mCursor.moveToFirst())
 		        				    {
 		        				     do
 		        				     {			      				 
 		        				      selectmanagerid+=mCursor.getString(mCursor.getColumnIndex("fname"))+",";
 		        					   }
 		        					   while (mCursor.moveToNext());		        					         					
 		        				    } 
                                }
                            }else{                      
                                
                                // Selecting stores the id in fname and rebuilds selectmanagerid
                                // the same way.
                                bean.setSelected(true);
                                dataBasess = mHelperss.getWritableDatabase();
                                ContentValues values = new ContentValues();
                                values.put("fname", ""+bean.getItemName2());

                                dataBasess.insert("sendloctabgdddg", null, values);
                                int yhj=mHelperss.getProfilesCount();
                                if(yhj==0)
                            	{
                                	selectmanagerid="0";
                            	}
                                else
                                {
 		        				 	selectmanagerid="";
 		        				 	dataBasess = mHelperss.getWritableDatabase();

                                  	String selectQuery= "SELECT * FROM sendloctabgdddg";
 		        				    Cursor mCursor=dataBasess.rawQuery(selectQuery, null);
 		        				    if(mCursor.moveToFirst())
 		        				    {
 		        				     do
 		        				     {			      				 
 		        				      selectmanagerid+=mCursor.getString(mCursor.getColumnIndex("fname"))+",";
 		        					   }
 		        					   while (mCursor.moveToNext());		        					         					
 		        				    } 
                                }
                            }
                        }
                        notifyDataSetChanged();
                    }
                }
            });
            
            // Tags the check image with its bean.
            holder.imgvCheck.setTag(bean);
        } catch (Exception e) {
            e.printStackTrace();
        }
         
        return view;
        }
           
        // Filter Class
        public void filter(String charText) {
            // Matches the manager name ignoring case, using the default locale. An empty query
            // restores the full copy; for example, "ra" keeps every name that contains "ra" in any
            // case.
            charText = charText.toLowerCase(Locale.getDefault());
            arraylistData.clear();
            if (charText.length() == 0) {
                arraylistData.addAll(arraylist);
            } 
            else 
            {
                for (scheduleItemBean contact : arraylist) 
                {
                    if (contact.getItemName().toLowerCase(Locale.getDefault()).contains(charText)) 
                    {
                        arraylistData.add(contact);
                    }
                }
            }
            // Redraws the list with the filtered items.
            notifyDataSetChanged();
        }
    }
	 /**
	  * Field initializers run when the activity object is constructed, before onCreate, so this
	  * list exists when onCreate adds managers even though it is declared last.
	  */
	 private ArrayList<scheduleItemBean> arrlistItems = new ArrayList<scheduleItemBean>();
}
