/*
 * Shows the logged-in rep's doctor schedule for the current day and lets each row be visited,
 * marked unavailable, deleted, reviewed or routed to on a map. onCreate builds the joint-work
 * manager list from a local SQLite table. onResume starts approveddoctor, whose Volley callback
 * fills parallel arrays that ShowAllContent turns into doctorapprovalProduct rows for
 * doctorapprovalListAdapter. Row handlers pass their choices to the next screen through
 * SharedPreferences files such as confmap, reportstore, pescvalue and storingforslide, so those
 * keys must be committed before the target activity starts. The fields presval, joinwork and
 * selectmanagerid carry dialog state from the radio and manager-list clicks to the Done buttons,
 * while deletewpid and deletedoc post the stored schedule id to the server and reload the list.
 */
package fenrarel.xylo.rep;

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

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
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
import android.os.Environment;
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
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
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

/**
 * Screen state lives in package-visible fields. The AsyncTasks and adapters below are inner
 * classes, so they read and write these fields directly instead of passing values between them,
 * and any of them can change what another one sees next.
 */
public class viewunapproveddrschedule extends FragmentActivity {

	/**
	 * Backing list for the schedule rows. The adapter keeps this same list object rather than a
	 * copy, so the clear in approveddoctor's ShowAllContent empties whatever adapter is attached
	 * until the rows are added back.
	 */
	ArrayList<doctorapprovalProduct> products = new ArrayList<doctorapprovalProduct>();
	/**
	 * Helper for the joint-work selection table. MyAdapter creates a new one on every check-mark
	 * click and opens its database through dataBasess.
	 */
	multipsqlite mHelperss;
	String jsonResponse;
	String urlJsonArry1;
	String serverUrl;
	String finalpincode; String finalname;String finaldoctorid;
	String finalvisitedid;
	String extrastring;
	doctorapprovalListAdapter boxAdapter;
	/**
	 * A single progress dialog slot shared by every AsyncTask here. Each onPreExecute stores its
	 * new dialog in this field, and the Volley callbacks dismiss whichever dialog the field holds
	 * when they run.
	 */
	ProgressDialog mProgressDialog; int io=0;
	Spinner spinner;
	/**
	 * strings, subs and aList are filled by sectionretrieve with "pincode-doctor_name" labels,
	 * doctor ids, and the maps that the autocomplete adapter reads under the keys txt and cur.
	 */
	String dayyy;String subs[],strings[]; List<HashMap<String, String>> aList;
	/**
	 * Row count of the last schedule response. approveddoctor's ShowAllContent loops exactly this
	 * many times over the parallel arrays, so it must equal the length those arrays were given.
	 */
	int totallength1;
	int totallength,deletepoi=0;
	int chemistena=0;
	/**
	 * Autocomplete field that sectionretrieve binds its doctor list to. Several row dialogs
	 * declare a local variable with the same name, which hides this field inside those handlers.
	 */
	CustomAutoCompleteTextView title;
	String forcountextra="";
	Typeface typeface;
	/**
	 * Doctor id taken from the cur key of the entry picked in the autocomplete. It stays "0" until
	 * an entry is picked.
	 */
	String districtid="0";
	Dialog mapdialog;
	/**
	 * 0 for individual work, 1 for joint work. The individual and joint radio handlers set it, and
	 * each Done button reads it to decide whether selectmanagerid needs its last character
	 * removed.
	 */
	int joinwork=0;
	String fontPath = "fonts/Smoolthan Bold.otf";
	Double latitude;
	Double longitude;
	/**
	 * Parallel arrays filled from the schedule response, where index i of every array describes
	 * the same doctor row. mobilear holds "latitude,longitude", locaddress the contact number
	 * text, hidfav the favourite flag, repnameby the attendance status and specalist the
	 * qualification line.
	 */
	String[] pid;	
	String[] doctorid;
	String[] hospitalname;
	String[] repnameby;
	String[] locaddress;
	String[] specalist;
	String[] hidfav;
	String[] mobilear;
	TextView visitheading;
	String anothervisitnotviistedstring;
	String vvisitedstring; String vnotvisitedstring; String vmissedstring;
	/**
	 * Holds the label of the value button last clicked in a row dialog. Each dialog resets it to
	 * "1" before it is shown, and Done refuses to continue while it is still "1", so "1" marks
	 * that nothing was picked.
	 */
	String presval="1";  
	boolean mIsScrollingUp;
	private int mLastFirstVisibleItem = 0; 
	String shonames="";
	/**
	 * stringss and subss start with one placeholder entry and are replaced in onCreate by arrays
	 * sized to the manager count. selectmanagerid is sent as jointworkby: "0" for individual work,
	 * otherwise manager ids joined by commas.
	 */
	String [] stringss = new String[]{"SAMPLE(ASM)"};String selectmanagerid="0", subss[] = new String[]{"38"};	
	String drlistcon="0";
	/**
	 * The current day, refreshed on every onResume and used as the starting selection of the
	 * DatePickerDialog built in onCreateDialog.
	 */
	private Calendar cal;
	private int day;
	private int month;
	private int year;
	String missedcount="0";
	/**
	 * Manager count from managersynclocalsqlite.getIds(). onCreate sizes the manager arrays to it
	 * and closes the screen when it is 0.
	 */
	int sqlitecount=0;
	private managersynclocalsqlite mHelper;
	private SQLiteDatabase dataBase;
	private SQLiteDatabase dataBasess;
	/**
	 * Report status for each schedule row. A value of "0" makes getView show the clickable "Report
	 * pending" label on visited rows.
	 */
	String reportid[];
	ListView lvMain,lvmaindd;
	Animation slide_down , slide_up,slideUp; 
	
	/**
	 * Receives the date picked in the dialog from onCreateDialog. The picked year, month and day
	 * are not read; the listener only shows the postponed message.
	 */
	private DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener() {

	// when dialog box is closed, below method will be called.
		@Override
		public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
							
			   Context context = getApplicationContext();    
				  LayoutInflater inflater = getLayoutInflater();
		   		  // Every message on this screen follows the same pattern: inflate the
		   		  // fillallfield layout, put the text into its textView1, style it, and show the
		   		  // view through a new Toast placed at the bottom or centre.
		   		  View customToastroot =inflater.inflate(R.layout.fillallfield, null);
		   		  TextView validate=(TextView)customToastroot.findViewById(R.id.textView1);
		   		  validate.setText("APPOINTMENT HAS BEEN POSPONDED...");
			       validate.setTypeface(typeface);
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
		 * One drawable per manager slot. onCreate replaces this array with one sized to
		 * sqlitecount and sets the same drawable for each manager that passes the jwiddd filter.
		 */
		int[] arr_images = new int[]{R.drawable.managerpgoto, R.drawable.managerpgoto, R.drawable.managerpgoto, R.drawable.managerpgoto, R.drawable.managerpgoto};
		/**
		 * Sets up a full-screen window without a title bar and builds arrlistItems, the managers
		 * offered for joint work. requestWindowFeature has to run before setContentView, which is
		 * why the window calls come first. The schedule list itself is not loaded here but in
		 * onResume.
		 */
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			// Title bar removal and the full-screen flag are both applied before the layout is
			// inflated below.
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			 getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
			   overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_left_out_activity);
			setContentView(R.layout.viewunapprovedschedulelay);
			// Base address for every request in this class. Script names are appended directly to
			// it, so any path separator has to be part of the resource string itself.
			serverUrl = getResources().getString(R.string.linkkk);

			 slide_down = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.slide_down);      
		        slide_up = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.slide_up);
		        mHelper = new managersynclocalsqlite(this);
				 // The getIds() result is used as the number of manager rows, and the loop below
				 // looks them up by ids 1 through this count.
				 sqlitecount=mHelper.getIds();
				
				// With no managers stored, the screen shows a message and closes. typeface is
				// assigned only in onResume, which has not run yet, so the field still holds its
				// initial null for this toast.
				if(sqlitecount==0){
					
					   Context context = getApplicationContext();    
					  LayoutInflater inflater = getLayoutInflater();
			   		  View customToastroot =inflater.inflate(R.layout.fillallfield, null);
			   		  TextView validate=(TextView)customToastroot.findViewById(R.id.textView1);
			   		  validate.setText("Please add managers before visiting");
				       validate.setTypeface(typeface);
				          validate.setTextSize(16);
				          validate.setTextColor(Color.WHITE);
					   Toast customtoast = new Toast(context);
				     	  customtoast.setView(customToastroot);
				          customtoast.setGravity(Gravity.BOTTOM, 0, 0);
				          customtoast.setDuration(1000); 
				          customtoast.show();
					// When finish() is called inside onCreate, the platform skips onStart and
					// onResume and goes on to onDestroy, so the schedule request in onResume is
					// never started.
					finish();
					}
				else{
				// The three arrays are sized to the manager count. A manager that fails the filter
				// leaves its slot null, or 0 for the image array.
				stringss=new String[sqlitecount];
				subss=new String[sqlitecount];
				arr_images = new int[sqlitecount];
				for(int i=0;i<sqlitecount;i++){
				dataBase=mHelper.getWritableDatabase();
				// Each manager row is fetched by the id value i+1, with the number written into
				// the SQL text, so the stored ids are expected to run from 1 without gaps. An id
				// that has no row gives an empty cursor and leaves slot i unfilled.
				Cursor mCursor = dataBase.rawQuery("SELECT * FROM managersynclitetable WHERE id='"+(i+1)+"'", null);
				 if (mCursor.moveToFirst()) {
		 		        do {

	 		        // The id is wrapped in commas so that the substring test below matches whole
	 		        // ids only. With ghj ",12,38,", id 38 becomes ",38," and is found, while id 3
	 		        // becomes ",3," and is not, even though "3" appears inside "38".
	 		        String gh ="," +mCursor.getString(mCursor.getColumnIndex("managerid"))+","; 	
					SharedPreferences reppref = getApplicationContext().getSharedPreferences("jwid", 0); // 0 - for private mode
					// jwiddd holds the allowed manager ids as a comma-wrapped list, and ",0,"
					// means every manager is allowed. The default "0" neither equals ",0," nor
					// contains any ",id,", so when the key is absent no manager is added.
					String ghj = reppref.getString("jwiddd", "0");
		 		      if(ghj.equals(",0,")){
		 		    	  stringss[i]=mCursor.getString(mCursor.getColumnIndex("managername"));
		 		    	  subss[i]=mCursor.getString(mCursor.getColumnIndex("managerid"));
		 		    	  arr_images[i]=R.drawable.managerpgoto;
							
								// Each accepted manager becomes a bean with its name in the first
								// slot and its manager id in both the second and third slots.
								// MyAdapter shows all three and stores the third slot in the
								// selection table.
								final scheduleItemBean bean = new scheduleItemBean();
					            bean.setItemName(stringss[i]);
					            bean.setItemName1(subss[i]);
					            bean.setItemName2(subss[i]);
					            arrlistItems.add(bean);
							
		 		      }else if(contains(ghj, gh)){
			 		    	  // Same bean as in the branch above, but built only for managers
			 		    	  // whose comma-wrapped id appears in jwiddd.
			 		    	  stringss[i]=mCursor.getString(mCursor.getColumnIndex("managername"));
			 		    	  subss[i]=mCursor.getString(mCursor.getColumnIndex("managerid"));
			 		    	  arr_images[i]=R.drawable.managerpgoto;
		 		    	
								final scheduleItemBean bean = new scheduleItemBean();
					            bean.setItemName(stringss[i]);
					            bean.setItemName1(subss[i]);
					            bean.setItemName2(subss[i]);
					            
					            arrlistItems.add(bean);
								
			 		      }
				 }while (mCursor.moveToNext()); 
			 }
				}
				
				}
			}
		 @SuppressWarnings("deprecation")
		 @Override
		 protected Dialog onCreateDialog(int id) {
		  // Called through the showDialog mechanism. Whatever id is requested, it returns a
		  // DatePickerDialog that starts at the year, month and day captured in the last onResume.
		  return new DatePickerDialog(this, datePickerListener, year, month,day);
		 }

	/**
	 * Runs each time the screen comes back to the foreground, so the schedule is fetched again
	 * after returning from any visit or report screen. It captures the current day, loads the
	 * shared font and styles the heading before starting approveddoctor.
	 */
	protected void onResume() {
		super.onResume();
		cal = Calendar.getInstance();
		day = cal.get(Calendar.DAY_OF_MONTH);
		month = cal.get(Calendar.MONTH);
		year = cal.get(Calendar.YEAR);
		
		  // Adapter rows, dialogs and toasts all read this field, so it has to be set before
		  // approveddoctor delivers rows. createFromAsset throws if the font file is missing from
		  // the assets.
		  typeface = Typeface.createFromAsset(getAssets(), fontPath);
		  
		  visitheading=(TextView)findViewById(R.id.visitheading);
		  visitheading.setTypeface(typeface);
		  visitheading.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
		
		 // The row click handlers read these same two keys again at click time instead of using
		 // the values read here.
		 SharedPreferences pre1 =getApplicationContext().getSharedPreferences("callplannerdate", 0); // 0 - for private mode
			String date = pre1.getString("date", "0");		
		 
			SharedPreferences cu =getApplicationContext().getSharedPreferences("storecurdate", 0); // 0 - for private mode
			String curtiurdate = cu.getString("currentdatefromserver", "0");
		    lvMain = (ListView) findViewById(R.id.lvMain);
		 slideUp = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up);
		 // The task's doInBackground only queues a request, so the list appears later, when the
		 // Volley response arrives.
		 new approveddoctor().execute("");
		
	}      
	
	/**
	 * Case-insensitive substring test in which a null argument counts as the empty string. Every
	 * string contains "", so a null needle gives true, while a null haystack with a non-empty
	 * needle gives false.
	 */
	public boolean contains(String haystack, String needle) {
	    if (needle == null) {
	        needle = "";
	    }

	    if (haystack == null) {
	        haystack = "";
	    }

	    return haystack.toLowerCase().contains(needle.toLowerCase());
	}

	/**
	 * Doctor labels in the form name(pincode), kept in the same order as the other schedule
	 * arrays.
	 */
	String[] pname;
	/**
	 * Loads the day's schedule. onPreExecute shows a blocking dialog, doInBackground queues a
	 * Volley GET, and the response listener fills the parallel arrays and calls ShowAllContent.
	 * The AsyncTask itself ends right after queueing, well before any data arrives.
	 */
	class approveddoctor extends AsyncTask<String, String, String> {
		

	protected void onPreExecute() {
	super.onPreExecute();
	//Create a new progress dialog
	if (mProgressDialog != null && mProgressDialog.isShowing()) {
		// A dialog still showing from an earlier task is dismissed before the field is
		// overwritten, since nothing else would hold a reference to close it afterwards.
		mProgressDialog.dismiss();
	}
	// A new dialog is made for each load. setCancelable(false) below stops the back key from
	// closing it, so only the callbacks remove it.
	mProgressDialog = new ProgressDialog(viewunapproveddrschedule.this);
			mProgressDialog.setMessage("Please wait.....");
	
	      mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
	      
	//This dialog can't be canceled by pressing the back key
	      mProgressDialog.setCancelable(false);
	
	  // Show the dialog
	      mProgressDialog.show();
	
	}
	
	/**
	 * Runs on a worker thread but does no network work itself; it only builds the address and
	 * hands the request to the shared queue, then returns null.
	 */
	protected String doInBackground(String... aurl) {
		
		SharedPreferences pref1 =getApplicationContext().getSharedPreferences("logcheck", 0); // 0 - for private mode
		
		// The date comes from the device clock, formatted as four-digit year, two-digit month and
		// two-digit day joined by hyphens. It is not the server date kept in storecurdate.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		String date2 = sdf.format(new Date());		
		
		  // rep_id falls back to "0" when the logcheck preferences have no stored id.
		  urlJsonArry1 = serverUrl +"viewunapproveddrschedullllll.php?date="+date2+"&rep_id="+pref1.getString("id", "0");
		
		  try {
			  // Volley delivers both listeners on the main thread, which is why they can change
			  // views and show toasts directly.
			  JsonArrayRequest req = new JsonArrayRequest(urlJsonArry1,
				      new Response.Listener<JSONArray>() {
				          @Override
				          public void onResponse(JSONArray response) {
	
			    	  try {
					jsonResponse = "";
				 // Every array is reallocated at the new response length, so no rows from an
				 // earlier load remain, and totallength1 records that length for ShowAllContent.
				 totallength1 = response.length();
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
				for (int i = 0; i < response.length(); i++) {
					JSONObject person = (JSONObject) response.get(i);
					
					String sectioid=person.getString("wp_id");
					String docid=person.getString("wp_dc_id");
					// The display label joins name and pincode: a doctor named X with pincode 123
					// becomes "X(123)".
					String secname=person.getString("doctor_name")+"("+person.getString("doc_pincode")+")";					
					
					hidfav[i]=person.getString("favourite");
					String hname=person.getString("doc_hospital_clinic_name");
					// Clinic names shorter than 2 characters, including the empty string, are
					// shown as "NO NAME"; the else branch reads the same value again.
					if(hname.length()<2){
						 hname="NO NAME";
						}else{
							hname=person.getString("doc_hospital_clinic_name");
						}
					// Coordinates are joined as "latitude,longitude". The handlers later decide
					// whether a doctor is plotted only from the length of this string; with both
					// fields empty it is just "," with length 1.
					String mname=person.getString("dr_latitude")+","+person.getString("dr_longitude");	
					// reportstatus and attendancestatus are stored as raw strings. getView treats
					// an attendance of "1" as visited and a report status of "0" as pending.
					String rep_id=person.getString("reportstatus");
					String rep_name=person.getString("attendancestatus");
					 String locaddresss=person.getString("doc_contact_no");
					// Contact numbers shorter than 2 characters are replaced with a placeholder
					// text before display.
					if(locaddresss.length()<2){
						 locaddresss="MOB NUMBER NOT GIVEN";
						}
					
					// The specialty line is the qualification, a space, then doc_specilist_id
					// exactly as the server sent it.
					String specialist=person.getString("doc_qualification")+" "+person.getString("doc_specilist_id");
					doctorid[i]=docid;
					pname[i] = secname;
					pid[i]=sectioid;
					hospitalname[i]=hname;
					repnameby[i]=rep_name;
					reportid[i]=rep_id;
					locaddress[i]=locaddresss;
					mobilear[i]=mname;
					specalist[i]=specialist;
				}
				// An empty response still goes through ShowAllContent, which clears products and
				// attaches an empty adapter, so rows from a previous load disappear from the
				// screen.
				if(totallength1==0){
					Context context = getApplicationContext();    
					  
					  LayoutInflater inflater = getLayoutInflater();
			   		  View customToastroot =inflater.inflate(R.layout.fillallfield, null);
			   		  TextView validate=(TextView)customToastroot.findViewById(R.id.textView1);
			   		  validate.setText("No doctor has been found...");
				       validate.setTypeface(typeface);
				       
				          validate.setTextSize(16);
				          validate.setTextColor(Color.WHITE);
					   Toast customtoast = new Toast(context);
				     	  customtoast.setView(customToastroot);
				          customtoast.setGravity(Gravity.CENTER, 0, 0);
				          customtoast.setDuration(1000); 
				          customtoast.show();
					
						mProgressDialog.dismiss();
					  ShowAllContent();
				}else{
					  ShowAllContent();
				}
			} catch (JSONException e) {
			       
             	  // A missing key or an element that is not an object stops parsing at that
             	  // element. The arrays keep only the rows filled so far, ShowAllContent is not
             	  // called, and the list already on screen stays as it was.
             	  Context context = getApplicationContext();    
				  LayoutInflater inflater = getLayoutInflater();
		   		  View customToastroot =inflater.inflate(R.layout.fillallfield, null);
		   		  TextView validate=(TextView)customToastroot.findViewById(R.id.textView1);
		   		  validate.setText("Problem with internet...");
			       validate.setTypeface(typeface);
			       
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
				     	  // Network or HTTP failures only show a message and close the dialog; the
				     	  // list already on screen is kept.
				     	  Context context = getApplicationContext();    
						  LayoutInflater inflater = getLayoutInflater();
				   		  View customToastroot =inflater.inflate(R.layout.fillallfield, null);
				   		  TextView validate=(TextView)customToastroot.findViewById(R.id.textView1);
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
				  // The request goes to AppController's queue; the call returns without waiting
				  // for the reply.
				  AppController.getInstance().addToRequestQueue(req);
			} catch (Exception e) {
				// Only errors raised while building or queueing the request end up here. Response
				// and parse errors are handled by the listeners above.
				System.out.println("Exception : " + e.getMessage());
				
			}
		 
		return null;

	}   

	/**
	* Updating parsed JSON data into ListView
	* */
	
	private void ShowAllContent() {
		// Turns the parallel arrays into doctorapprovalProduct rows in response order and attaches
		// a new adapter. The loop bound is totallength1, so every array must hold at least that
		// many entries.
		mProgressDialog.dismiss();
		 
		products.clear();
		for(int i = 0; i < totallength1; i++){
 		 // Every row gets R.drawable.ic_launcher as its image, and the final false starts its
 		 // check box unticked.
 		 products.add(new doctorapprovalProduct(pname[i],
 				pid[i], hospitalname[i], mobilear[i],reportid[i],repnameby[i],locaddress[i],specalist[i],
 				 doctorid[i],R.drawable.ic_launcher,false));
 		 
		}
		
		// A new adapter is built for every load. getView also reads hidfav by list position, which
		// lines up only because the rows were added here in array order.
		boxAdapter = new doctorapprovalListAdapter(viewunapproveddrschedule.this, products);
		boxAdapter.notifyDataSetChanged();
		// setting list adapter
		lvMain.setAdapter(boxAdapter);
	}
	
	}
		  
	/**
	 * Posts a visit record for the schedule id stored under confmap/finalid, along with the
	 * unavailable flag, feedback and joint-work managers that a row dialog committed to confmap
	 * and reportstore. Those preferences must be written before execute() is called. On success it
	 * shows a message and reloads the schedule through approveddoctor.
	 */
	class deletedoc extends AsyncTask<String, String, String> {
		

	protected void onPreExecute() {
	super.onPreExecute();
	//Create a new progress dialog
	mProgressDialog = new ProgressDialog(viewunapproveddrschedule.this);
			mProgressDialog.setMessage("Please wait.....");
	
	      mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
	      
	//This dialog can't be canceled by pressing the back key
	      mProgressDialog.setCancelable(false);
	
	  // Show the dialog
	      mProgressDialog.show();
	
	}
	
	@Override
	protected String doInBackground(String... aurl) {
		
		// updateww only queues the POST and returns, so doInBackground finishes at once and the
		// result is handled in the listeners.
		updateww();

		return null;

	} 
	 /**
	  * Builds a form POST whose body comes from getParams and hands it to the shared queue.
	  */
	 private void  updateww(){
		
		String ur=serverUrl+"xylocallplannerappointmentvisit.php";

		    StringRequest postRequest = new StringRequest(Request.Method.POST, ur,
		            new Response.Listener<String>() {
		                @Override
		                public void onResponse(String response) {
		                	// Inside this inner class, the call resolves to deletedoc's own
		                	// ShowAllContent, not the one in approveddoctor.
		                	ShowAllContent();
		                }
		            },
		            new Response.ErrorListener() {
		                @Override
		                public void onErrorResponse(VolleyError error) {
		            
		               	  Context context = getApplicationContext();    
						  LayoutInflater inflater = getLayoutInflater();
				   		  View customToastroot =inflater.inflate(R.layout.fillallfield, null);
				   		  TextView validate=(TextView)customToastroot.findViewById(R.id.textView1);
				   		  validate.setText("Problem with internet...");
					       validate.setTypeface(typeface);
					       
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
		    ) {
		        @Override
		        protected Map<String, String> getParams() {
		            // Volley calls this when it builds the request body, so the preferences are
		            // read at send time, not when updateww ran. A missing key sends "0", and
		            // latitude and longitude are always sent as "0".
		            Map<String, String> params = new HashMap<String, String>();
		           
		            SharedPreferences repcompnypref =getApplicationContext().getSharedPreferences("confmap", 0); // 0 - for private mode
					String finalpincode = repcompnypref.getString("finalid", "0");
					params.put("wp_id", finalpincode);
					params.put("latitude", "0");
					params.put("longitude", "0");
					// drunav is "1" when the row was opened through the doctor-unavailable button,
					// and "0" through the visit, delete or visual aid buttons.
					String updatedrun = repcompnypref.getString("drunav", "0");
					params.put("drunavailable", updatedrun);
					
					 SharedPreferences prefdf =getApplicationContext().getSharedPreferences("reportstore", 0); // 0 - for private mode
					// report holds the typed feedback or the picked button label, and
					// selectmanagerid the joint-work managers. A row dialog's Done button writes
					// both.
					String reviews= prefdf.getString("report", "0");
					String selectmanageridd= prefdf.getString("selectmanagerid", "0");
	            
					params.put("drunavailablereason", reviews);
					params.put("jointworkby", selectmanageridd);
					
		            return params;
		        }
		    };
		    AppController.getInstance().addToRequestQueue(postRequest);
		
	}
private void ShowAllContent() {
	// Runs after a successful reply. It closes the dialog, shows a confirmation, and starts a new
	// approveddoctor so the row comes back with its new status. The reply body is not examined, so
	// any successful HTTP response counts as a visit.
	mProgressDialog.dismiss();
	
	 Context context = getApplicationContext();    
	  LayoutInflater inflater = getLayoutInflater();
		 View customToastroot =inflater.inflate(R.layout.fillallfield, null);
		   TextView validate=(TextView)customToastroot.findViewById(R.id.textView1);
		   validate.setText("Doctor visited successfully...");
	       validate.setTypeface(typeface);
	       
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
	 * Deletes one scheduled doctor on the server by posting its schedule id from confmap/finalid,
	 * then reloads the list. The delete button writes that key just before showing its
	 * confirmation, so the id sent belongs to the row whose Yes was pressed.
	 */
	class deletewpid extends AsyncTask<String, String, String> {
		

	protected void onPreExecute() {
	super.onPreExecute();
	//Create a new progress dialog
	mProgressDialog = new ProgressDialog(viewunapproveddrschedule.this);
			mProgressDialog.setMessage("Please wait.....");
	
	      mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
	      
	//This dialog can't be canceled by pressing the back key
	      mProgressDialog.setCancelable(false);
	
	  // Show the dialog
	      mProgressDialog.show();
	
	}
	
	@Override
	protected String doInBackground(String... aurl) {
		
		updateww();

		return null;

	} 
	 private void  updateww(){
		// Only wp_id goes in the body; no rep id or date is sent with it.
		String ur=serverUrl+"appointmentdeletedoctor.php";

		    StringRequest postRequest = new StringRequest(Request.Method.POST, ur,
		            new Response.Listener<String>() {
		                @Override
		                public void onResponse(String response) {
		                	// Resolves to this class's own ShowAllContent, which shows the delete
		                	// message rather than the visit one.
		                	ShowAllContent();
		                }
		            },
		            new Response.ErrorListener() {
		                @Override
		                public void onErrorResponse(VolleyError error) {
		            
		               	  Context context = getApplicationContext();    
						  LayoutInflater inflater = getLayoutInflater();
				   		  View customToastroot =inflater.inflate(R.layout.fillallfield, null);
				   		  TextView validate=(TextView)customToastroot.findViewById(R.id.textView1);
				   		  validate.setText("Problem with internet...");
					       validate.setTypeface(typeface);
					       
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
		    ) {
		        @Override
		        protected Map<String, String> getParams() {
		            Map<String, String> params = new HashMap<String, String>();
		            SharedPreferences repcompnypref =getApplicationContext().getSharedPreferences("confmap", 0); // 0 - for private mode
					// The schedule id falls back to "0" when confmap has no finalid.
					String finalpincode = repcompnypref.getString("finalid", "0");
					params.put("wp_id", finalpincode);
		            
		            return params;
		        }
		    };
		    AppController.getInstance().addToRequestQueue(postRequest);
		
	}
private void ShowAllContent() {
	// Any successful reply counts as a deletion. The list is then reloaded so the removed row
	// disappears.
	mProgressDialog.dismiss();
	
	 Context context = getApplicationContext();    
	  LayoutInflater inflater = getLayoutInflater();
		 View customToastroot =inflater.inflate(R.layout.fillallfield, null);
		   TextView validate=(TextView)customToastroot.findViewById(R.id.textView1);
		   validate.setText("Doctor deleted successfully...");
	       validate.setTypeface(typeface);
	       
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
	 * Fetches the rep's full doctor list and binds it to the autocomplete field as "pincode-name"
	 * labels. An empty list only shows a message, while a parse or network failure also finishes
	 * the activity.
	 */
	class sectionretrieve extends AsyncTask<String, String, String> {
		

	protected void onPreExecute() {
	super.onPreExecute();
	//Create a new progress dialog
	mProgressDialog = new ProgressDialog(viewunapproveddrschedule.this);
			mProgressDialog.setMessage("Please wait.....");
	
	      mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
	      
	//This dialog can't be canceled by pressing the back key
	      mProgressDialog.setCancelable(false);
	
	  // Show the dialog
	      mProgressDialog.show();
	
	}
	
	@Override
	protected String doInBackground(String... aurl) {
		
		SharedPreferences pref1 =getApplicationContext().getSharedPreferences("logcheck", 0); // 0 - for private mode
	
		 // The rep id from logcheck is sent as pid; a missing id sends "0".
		 String urlJsonArry = serverUrl +"appointmentlistofdoctors.php?pid="+pref1.getString("id", "0");
		  
		  try {
			  JsonArrayRequest req = new JsonArrayRequest(urlJsonArry,
				      new Response.Listener<JSONArray>() {
				          @Override
				          public void onResponse(JSONArray response) {
	
			    	  try {
					jsonResponse = "";
				 // aList is rebuilt for each response. Every map carries txt for display and cur
				 // for the doctor id.
				 totallength = response.length();
				strings=new String[totallength];
				subs=new String[totallength];
				aList = new ArrayList<HashMap<String, String>>();
				for (int i = 0; i < response.length(); i++) {
					JSONObject person = (JSONObject) response.get(i);
					String sectioid=person.getString("id");
					// Label format: pincode 123 with doctor name X gives "123-X".
					String secname=person.getString("pincode")+"-"+person.getString("doctor_name");
					strings[i] = secname;
					subs[i]=sectioid;
						HashMap<String, String> hm = new HashMap<String, String>();
						hm.put("txt", strings[i]);
						hm.put("cur", subs[i]);
						aList.add(hm);
				}
				if(totallength==0){
					Context context = getApplicationContext();    
					  LayoutInflater inflater = getLayoutInflater();
			   		  View customToastroot =inflater.inflate(R.layout.fillallfield, null);
			   		  TextView validate=(TextView)customToastroot.findViewById(R.id.textView1);
			   		  validate.setText("No doctor has been found...");
				       validate.setTypeface(typeface);
				       
				          validate.setTextSize(16);
				          validate.setTextColor(Color.WHITE);
					   Toast customtoast = new Toast(context);
				     	  customtoast.setView(customToastroot);
				          customtoast.setGravity(Gravity.BOTTOM, 0, 0);
				          customtoast.setDuration(1000); 
				          customtoast.show();
				
					mProgressDialog.dismiss();
				}else{
					 // chemistena is set to 1 only when at least one doctor came back.
					 chemistena=1;
					 ShowAllContent();
				}
			} catch (JSONException e) {
				 Context context = getApplicationContext();    
				  LayoutInflater inflater = getLayoutInflater();
		   		  View customToastroot =inflater.inflate(R.layout.fillallfield, null);
		   		  TextView validate=(TextView)customToastroot.findViewById(R.id.textView1);
		   		  validate.setText("Problem with internet...");
			       validate.setTypeface(typeface);
			       
			          validate.setTextSize(16);
			          validate.setTextColor(Color.WHITE);
				   Toast customtoast = new Toast(context);
			     	  customtoast.setView(customToastroot);
			          customtoast.setGravity(Gravity.BOTTOM, 0, 0);
			          customtoast.setDuration(1000); 
			          customtoast.show();
				
				mProgressDialog.dismiss();
				// Unlike the schedule load, a failure here closes the whole screen.
				finish();}
				          }
				      }, new Response.ErrorListener() {
				          @Override
				          public void onErrorResponse(VolleyError error) {
				        	  Context context = getApplicationContext();    
							  LayoutInflater inflater = getLayoutInflater();
					   		  View customToastroot =inflater.inflate(R.layout.fillallfield, null);
					   		  TextView validate=(TextView)customToastroot.findViewById(R.id.textView1);
					   		  validate.setText("Problem with internet...");
						       validate.setTypeface(typeface);
						       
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
	
	/**
	 * Binds aList to the autocomplete field. SimpleAdapter maps each entry's txt value into
	 * R.id.txt of the chemisttype layout, and picking an entry stores its cur value in districtid.
	 */
	private void ShowAllContent() {
		mProgressDialog.dismiss();
		 
		 Context context = getApplicationContext();    
		  LayoutInflater inflater = getLayoutInflater();
		 View customToastroot =inflater.inflate(R.layout.fillallfield, null);
		   TextView validate=(TextView)customToastroot.findViewById(R.id.textView1);
		   validate.setText("Just type to search doctor...");
	       validate.setTypeface(typeface);
	       
	          validate.setTextSize(16);
	          validate.setTextColor(Color.WHITE);
	   Toast customtoast = new Toast(context);
	     	  customtoast.setView(customToastroot);
	          customtoast.setGravity(Gravity.BOTTOM, 0, 0);
	          customtoast.setDuration(1000); 
	          customtoast.show();
	String[] from = {"txt"};
	int[] to = { R.id.txt };
	// getBaseContext supplies the context used to inflate the chemisttype rows.
	SimpleAdapter adapter = new SimpleAdapter(getBaseContext(), aList,
	            R.layout.chemisttype, from, to);
	  OnItemClickListener itemClickListener = new OnItemClickListener() {
	        @Override
	        public void onItemClick(AdapterView<?> arg0, View arg1, int position, long id) {

	            @SuppressWarnings("unchecked")
	            HashMap<String, String> hm = (HashMap<String, String>) arg0.getAdapter().getItem(position);
	           districtid=(""+hm.get("cur"));
	          
	          }
	    };
		
	title.setOnItemClickListener(itemClickListener);
	title.setAdapter(adapter);
		
	}
	 
}
	 	
	/**
	 * List adapter for the schedule rows. It keeps the given list without copying it. Every button
	 * on a row saves that row's ids to SharedPreferences before it opens a dialog or another
	 * screen, because the following screens take their input from there.
	 */
	public class doctorapprovalListAdapter extends BaseAdapter {
		Context ctx;
		LayoutInflater lInflater;
		ArrayList<doctorapprovalProduct> objects;
		/**
		 * Stores the list by reference and gets the inflater from the context's system service.
		 */
		doctorapprovalListAdapter(Context context, ArrayList<doctorapprovalProduct> products) {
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
			// The position doubles as the row id, so ids change whenever the list is rebuilt.
			return position;
		}

		// пункт списка
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// используем созданные, но не используемые view
			View view = convertView;
			// Rows are recycled. A view is inflated only when none is passed in, and every text
			// and listener below is set again on each call, because a recycled view still carries
			// the previous row's values and handlers.
			if (view == null) {
				view = lInflater.inflate(R.layout.viewunapproveddradapter, parent, false);
			}

			// The click handlers below capture p. Some of them look the row up again by position,
			// which gives the same object while the list stays unchanged.
			doctorapprovalProduct p = getProduct(position);
			 
			// The check state is kept in the product's box field, not in the view, so it survives
			// recycling.
			CheckBox cbBuy = ((CheckBox) view.findViewById(R.id.cbBox));
			((TextView) view.findViewById(R.id.tvDescr)).setText("DR:"+p.name);
			((TextView) view.findViewById(R.id.tvPrice)).setText(""+p.price);
			((TextView) view.findViewById(R.id.hospitalname)).setText("Hos name-"+p.hname);
			((TextView) view.findViewById(R.id.mobilenoo)).setText(""+p.mobileno);
			((TextView) view.findViewById(R.id.reportpending)).setTypeface(typeface);
			((TextView) view.findViewById(R.id.delete)).setTypeface(typeface);
			
			((TextView) view.findViewById(R.id.specilist)).setText(""+p.specialist);
			((TextView) view.findViewById(R.id.docaddress)).setText(""+p.docaddress);
			// hidfav is indexed by list position, so it matches products only while both come from
			// the same load. "0" hides the favourite mark; any other value shows it.
			if(hidfav[position].equals("0")){
				((TextView) view.findViewById(R.id.favic)).setVisibility(TextView.INVISIBLE);	
			}else{
				((TextView) view.findViewById(R.id.favic)).setVisibility(TextView.VISIBLE);	
			}
			
			// An attendance of "1" means visited: the label gets the freeedite background, and the
			// pending link shows only when the report status is "0". Any other value shows "Not
			// visited" on the redreport background with the link hidden.
			if(p.repname.equals("1")){
				((TextView) view.findViewById(R.id.repname)).setBackgroundResource(R.drawable.freeedite);
    			((TextView) view.findViewById(R.id.repname)).setText("Visited");
    			 // A visited row with report status "0" still needs its report, so the link
    			 // becomes visible and clickable.
    			 if(p.reportid.equals("0")){
 					((TextView) view.findViewById(R.id.reportpending)).setVisibility(TextView.VISIBLE);	
 					((TextView) view.findViewById(R.id.reportpending)).setText("Report pending..."); 
 				}else{
					((TextView) view.findViewById(R.id.reportpending)).setText("Report completed"); 
					((TextView) view.findViewById(R.id.reportpending)).setVisibility(TextView.INVISIBLE);
				}
			}else{
				((TextView) view.findViewById(R.id.repname)).setBackgroundResource(R.drawable.redreport);
    			((TextView) view.findViewById(R.id.repname)).setText("Not visited");
    			((TextView) view.findViewById(R.id.reportpending)).setVisibility(TextView.INVISIBLE);
			}
			((TextView) view.findViewById(R.id.lastrheport)).setTypeface(typeface);
			  ((TextView) view.findViewById(R.id.lastrheport)).setOnClickListener(new OnClickListener() {

		             @Override
		             public void onClick(View v) {
		            	 
		            	 	// Visual aid button. The zinniavisualid folder on external storage
		            	 	// must exist and hold at least one file. The row's schedule id and
		            	 	// doctor id are then stored in confmap with drunav "0", even if the
		            	 	// row turns out to be visited, and visvieweslide opens only for rows
		            	 	// not yet visited.
		            	 	File file = new File(Environment.getExternalStorageDirectory(),"/zinniavisualid/");
		        	 		    System.out.println("imagename---"+file);
		        	 		  
		        	 		    // isDirectory is false both when the folder is missing and when
		        	 		    // the path is a plain file; both cases show the download message.
		        	 		    if (file.isDirectory())
		        	 		    {
		        	 		          File[] listFile = file.listFiles();
		        	 	
		        	 		            // An empty folder gives length 0, which is treated the
		        	 		            // same as a missing folder.
		        	 		            if(listFile.length==0){
		        	 		               Context context = getApplicationContext();    
		       	 						    LayoutInflater inflater = getLayoutInflater();
		       	 				   		    View customToastroot =inflater.inflate(R.layout.fillallfield, null);
		       	 				   		    TextView validate=(TextView)customToastroot.findViewById(R.id.textView1);
		       	 				   		    validate.setText("Please download visualid");
		       	 					        validate.setTypeface(typeface);
		       	 					        validate.setTextColor(Color.WHITE);
		       	 						    Toast customtoast = new Toast(context);
		       	 					     	customtoast.setView(customToastroot);
		       	 					        customtoast.setGravity(Gravity.BOTTOM, 0, 0);
		       	 					        customtoast.setDuration(1000); 
		       	 					        customtoast.show();
		           	 		          }else{
		           	 		      
		       	 			// These keys are committed before startActivity below, so they are
		       	 			// already stored when the next screen starts.
		       	 			SharedPreferences repcompnypref =getApplicationContext().getSharedPreferences("confmap", 0); // 0 - for private mode
			        		 	Editor etc = repcompnypref.edit();
			        		 	etc.putString("finalid", ""+p.price);
			        		 	etc.putString("finaldoctorid", ""+p.doctorid);
			        		 	etc.putString("drunav", "0");
								etc.commit();
               	 
			        		 	// Visited rows are refused after the preferences are written, so
			        		 	// confmap then points at this row even though nothing opens.
			        		 	if(p.repname.equals("1")){
			           				   Context context = getApplicationContext();    
			       					  LayoutInflater inflater = getLayoutInflater();
			       			   		  View customToastroot =inflater.inflate(R.layout.fillallfield, null);
			       			   		  TextView validate=(TextView)customToastroot.findViewById(R.id.textView1);
			       			   		  validate.setText("Sorry visited call cannot be played.....");
			       				       validate.setTypeface(typeface);
			       				       
			       				          validate.setTextSize(16);
			       				          validate.setTextColor(Color.WHITE);
			       					   Toast customtoast = new Toast(context);
			       				     	  customtoast.setView(customToastroot);
			       				          customtoast.setGravity(Gravity.BOTTOM, 0, 0);
			       				          customtoast.setDuration(1000); 
			       				          customtoast.show();
			            			}else{
               	  // Only rows that are not yet visited reach the slides screen.
               	  Intent in = new Intent(viewunapproveddrschedule.this, visvieweslide.class);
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
			 
			  ((TextView) view.findViewById(R.id.reportpending)).setOnClickListener(new OnClickListener() {

		             @Override
		             public void onClick(View v) {
		            		 											
	         	// Report link, visible only on visited rows whose report status is "0". It stores
	         	// the doctor id, the label and the schedule id under reportnowdetails, then starts
	         	// reportfornowclass. The commit comes first so the keys are already saved when
	         	// that screen opens.
	         	doctorapprovalProduct p = getProduct(position);
	         	SharedPreferences pref =getApplicationContext().getSharedPreferences("reportnowdetails", 0); // 0 - for private mode
	       		Editor editor = pref.edit();
	       		editor.putString("doctorid", ""+p.doctorid);
	       		editor.putString("reportdoctorname", ""+p.name);
	       		// p.price, the value the other buttons save as finalid and post as wp_id, is saved
	       		// here as reportdoctorid, while doctorid keeps the doctor's own id.
	       		editor.putString("reportdoctorid", ""+p.price);
	   			editor.commit();
	         	    Intent in = new Intent(viewunapproveddrschedule.this, reportfornowclass.class);
               	    startActivity(in);
				 
		             }
		         });
			  
			((TextView) view.findViewById(R.id.tvDescr)).setTypeface(typeface);
			((TextView) view.findViewById(R.id.tvPrice)).setTypeface(typeface);
			((TextView) view.findViewById(R.id.hospitalname)).setTypeface(typeface);
			((TextView) view.findViewById(R.id.mobilenoo)).setTypeface(typeface);
			((TextView) view.findViewById(R.id.repname)).setTypeface(typeface);
			
			((TextView) view.findViewById(R.id.docaddress)).setTypeface(typeface);
			((TextView) view.findViewById(R.id.specilist)).setTypeface(typeface);
			((TextView) view.findViewById(R.id.drunavailable)).setTypeface(typeface);
			  ((TextView) view.findViewById(R.id.delete)).setOnClickListener(new OnClickListener() {

		             @Override
		             public void onClick(View v) {
		            	 
		            	 // Delete button. It stores the row's ids in confmap with drunav "0", then
		            	 // refuses visited rows or asks for confirmation. Only Yes starts
		            	 // deletewpid, which reads finalid back from confmap, so the commit has to
		            	 // happen before the dialog is shown.
		            	 doctorapprovalProduct p = getProduct(position);
	           		SharedPreferences repcompnypref =getApplicationContext().getSharedPreferences("confmap", 0); // 0 - for private mode
	        		 	Editor etc = repcompnypref.edit();
	        		 	etc.putString("finalid", ""+p.price);
	        		 	etc.putString("finaldoctorid", ""+p.doctorid);
	        		 	etc.putString("drunav", "0");
						etc.commit();
		        		     			        		 	
		        		 	// The visited check comes after the commit, so even a refused delete
		        		 	// leaves confmap pointing at this row.
		        		 	if(p.repname.equals("1")){
		        		 		Context context = getApplicationContext();    
	       					  LayoutInflater inflater = getLayoutInflater();
	       			   		  View customToastroot =inflater.inflate(R.layout.fillallfield, null);
	       			   		  TextView validate=(TextView)customToastroot.findViewById(R.id.textView1);
	       			   		  validate.setText("Sorry visited call cannot be deleted");
	       				       validate.setTypeface(typeface);
	       				       
	       				          validate.setTextSize(16);
	       				          validate.setTextColor(Color.WHITE);
	       					   Toast customtoast = new Toast(context);
	       				     	  customtoast.setView(customToastroot);
	       				          customtoast.setGravity(Gravity.BOTTOM, 0, 0); 
	       				          customtoast.setDuration(1000); 
	       				          customtoast.show();
		            			}else{
		            				// A new confirmation dialog is built for each click and
		            				// nothing keeps a reference to it, so earlier dialogs are not
		            				// reused.
		            				final Dialog viewdialog1 = new Dialog(viewunapproveddrschedule.this);
		          					
		          					viewdialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
		          					viewdialog1.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
		          					
		          					viewdialog1.getWindow().setBackgroundDrawable(new ColorDrawable(
		          							Color.TRANSPARENT));

		          					viewdialog1.setContentView(R.layout.confirmationbox);
		          					
		          					// The dialog is configured so that only its own two buttons
		          					// dismiss it, not the back key or a touch outside.
		          					viewdialog1.setCancelable(false);
		          					viewdialog1.setCanceledOnTouchOutside(false);
		          					
		          					TextView heading = (TextView) viewdialog1.findViewById(R.id.heading);
		          					heading.setTypeface(typeface);
		          					TextView title = (TextView) viewdialog1.findViewById(R.id.title);
		          					heading.setTypeface(typeface);
		          					heading.setText("CONFIRMATION");
		          					title.setText("Want to delete this schedule?");
		          					title.setTypeface(typeface);
		          					
		          					Button ok = (Button) viewdialog1.findViewById(R.id.ok);
		          					ok.setTypeface(typeface);
		          					Button cancel = (Button) viewdialog1.findViewById(R.id.close);
		          					cancel.setTypeface(typeface);
		          					 // The confirmationbox layout is shared with the plotting
		          					 // dialogs, so its button labels are set in code each time.
		          					 cancel.setText("No");
		          						ok.setText("Yes");
		          					
		          					cancel.setOnClickListener(new View.OnClickListener() {

		          						@Override
		          						public void onClick(View v) {
		          							viewdialog1.dismiss();

		          						}
		          					});
		          					
		          					// if button is clicked, close the
		          					// custom dialog
		          					ok.setOnClickListener(new View.OnClickListener() {

		          						@Override
		          						public void onClick(View v) {

		          							viewdialog1.dismiss();
		          							
		          								// Runs the delete task; the task reloads the list
		          								// itself once the server answers.
		          								new deletewpid().execute("");	
		          							
		          						}
		          					});
		          					viewdialog1.show();
		            			}
		            	 
		             }
		         });
			  
			  
			  ((TextView) view.findViewById(R.id.repname)).setOnClickListener(new OnClickListener() {

	             // Visit flow, allowed only when the planner date equals the server date and the
	             // row is not visited. Unplotted rows collect feedback and go to
	             // visitplotiingforunplottedunapproved; plotted rows collect the same input and
	             // then go to visitplottingbasedongps.
	             @Override
	             public void onClick(View v) {
	            	 // The planner date and the stored server date are compared as plain strings.
	            	 // If neither preference has been saved, both default to "0" and the check
	            	 // passes.
	            	 SharedPreferences pre1 =getApplicationContext().getSharedPreferences("callplannerdate", 0); // 0 - for private mode
	     				String date = pre1.getString("date", "0");			
	     				SharedPreferences cu1 =getApplicationContext().getSharedPreferences("storecurdate", 0); // 0 - for private mode
	     				String curtiurdate1 = cu1.getString("currentdatefromserver", "0");
	     				
	     				String date11 = curtiurdate1;
 	            String date5 = date11; 
	            	 
	            	 // mobileno carries the doctor's "latitude,longitude" pair
	            	 if(p.mobileno.length()<5){
	            	 // In this branch the coordinate string is under 5 characters: "," or "0,0"
	            	 // (lengths 1 and 3) land here, while "12.97,77.59" (length 11) goes to the
	            	 // plotted branch further down.
	            	 if (date.equals(date5)) {

		        		 			// The row is looked up again by position; while the list is
		        		 			// unchanged this is the same object as the captured p.
		        		 			doctorapprovalProduct p = getProduct(position);
		        		 			if(p.repname.equals("1")){
			           				
			           				   Context context = getApplicationContext();    
			       					  LayoutInflater inflater = getLayoutInflater();
			       			   		  View customToastroot =inflater.inflate(R.layout.fillallfield, null);
			       			   		  TextView validate=(TextView)customToastroot.findViewById(R.id.textView1);
			       			   		  validate.setText("Already visited this call...");
			       				       validate.setTypeface(typeface);
			       				       
			       				          validate.setTextSize(16);
			       				          validate.setTextColor(Color.WHITE);
			       					   Toast customtoast = new Toast(context);
			       				     	  customtoast.setView(customToastroot);
			       				          customtoast.setGravity(Gravity.BOTTOM, 0, 0);
			       				          customtoast.setDuration(1000); 
			       				          customtoast.show();
			            			}else{
		        			// Before the dialog opens, confmap is pointed at this row with drunav
		        			// "0", which marks the record as a visit rather than an
		        			// unavailability.
		        			SharedPreferences repcompnypref =getApplicationContext().getSharedPreferences("confmap", 0); // 0 - for private mode
		        		 	Editor etc = repcompnypref.edit();
		        		 	etc.putString("finalid", ""+p.price);
		        		 	etc.putString("finaldoctorid", ""+p.doctorid);
		        		 	etc.putString("drunav", "0");
							etc.commit();
		        		 
		        			// joinwork starts at 0 to match the individual button that is checked
		        			// below. A 1 left over from an earlier dialog would make Done strip a
		        			// character from selectmanagerid.
		        			joinwork=0;
			        		final Dialog viewdialog1 = new Dialog(viewunapproveddrschedule.this);
	       					
	       					viewdialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
	       					viewdialog1.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
	       					
	       					viewdialog1.getWindow().setBackgroundDrawable(new ColorDrawable(
	       							Color.TRANSPARENT));

	       					// multiplemanagerdash holds the individual/joint choice, the manager
	       					// list, the value buttons and the feedback field.
	       					viewdialog1.setContentView(R.layout.multiplemanagerdash);
	       					
	       					viewdialog1.setCancelable(false);
	       					viewdialog1.setCanceledOnTouchOutside(false);
	       					
	       					TextView heading = (TextView) viewdialog1.findViewById(R.id.heading);
	       					heading.setTypeface(typeface);
	       					TextView typeofwork = (TextView) viewdialog1.findViewById(R.id.typeofwork);
	       					typeofwork.setTypeface(typeface);
	       					TextView crpresc = (TextView) viewdialog1.findViewById(R.id.crpresc);
	       					crpresc.setTypeface(typeface);
	       					
	       					final RadioButton individual = (RadioButton) viewdialog1.findViewById(R.id.individual);
	       					individual.setTypeface(typeface);
	       					final RadioButton joint = (RadioButton) viewdialog1.findViewById(R.id.joint);
	       					joint.setTypeface(typeface);
	       					
	       					final RadioButton zero = (RadioButton) viewdialog1.findViewById(R.id.zero);
	       					zero.setTypeface(typeface);
	       					final RadioButton fivehundread = (RadioButton) viewdialog1.findViewById(R.id.fivehundread);
	       					fivehundread.setTypeface(typeface);
	       					final RadioButton thousand = (RadioButton) viewdialog1.findViewById(R.id.thousand);
	       					thousand.setTypeface(typeface);
	       					final RadioButton twothousand = (RadioButton) viewdialog1.findViewById(R.id.twothousand);
	       					twothousand.setTypeface(typeface);
		        		 	final RadioButton fivethousand = (RadioButton) viewdialog1.findViewById(R.id.fivethousand);
		        		 	fivethousand.setTypeface(typeface);
		        		 	final RadioButton abovefivethousand = (RadioButton) viewdialog1.findViewById(R.id.abovefivethousand);
		        		 	abovefivethousand.setTypeface(typeface);
		        		 	final RadioButton abovetenthousand = (RadioButton) viewdialog1.findViewById(R.id.abovetenthousand);
		        		 	abovetenthousand.setTypeface(typeface);
		        		 	// presval goes back to the "1" marker so that a value picked in an
		        		 	// earlier dialog cannot satisfy Done here.
		        		 	presval="1";
		        		 	// The seven value buttons are managed by hand: each click copies its
		        		 	// own label into presval and unchecks the other six. After any click,
		        		 	// at most one stays checked and presval holds its label.
		        		 	zero.setOnClickListener(new View.OnClickListener() {
	       	 					
	       	 					@Override
	       	 					public void onClick(View v) {
	       	 						
	       	 						presval = zero.getText().toString();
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
	       	 						
	       	 						presval = fivehundread.getText().toString();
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
	       	 						
	       	 						presval = thousand.getText().toString();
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
	       	 						
	       	 						presval = twothousand.getText().toString();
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
	       	 						
	       	 						presval = fivethousand.getText().toString();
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
	       	 						
	       	 						presval = abovefivethousand.getText().toString();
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
	       	 						
	       	 						presval = abovetenthousand.getText().toString();
	       	 					zero.setChecked(false);
	       	 					thousand.setChecked(false);
	       	 					twothousand.setChecked(false);
	       	 					fivehundread.setChecked(false);
       	 						abovefivethousand.setChecked(false);
       	 						fivethousand.setChecked(false);
	       	 					}
	       	 				});
		        			
		        			// lvmaindd lists the managers for joint work and becomes visible only
		        			// when Joint is picked.
		        			lvmaindd = (ListView) viewdialog1.findViewById(R.id.listview);	       				
		        			individual.setChecked(true);
		        			individual.setOnClickListener(new View.OnClickListener() {
	       	 					
	       	 					@Override
	       	 					public void onClick(View v) {
	       	 						// Individual resets the joint-work state: no names, joinwork
	       	 						// 0, manager "0", and the list hidden.
	       	 						shonames="";
		        					joinwork=0;
		        				selectmanagerid = "0";
		        					lvmaindd.setVisibility(View.GONE);
		        					
		        					joint.setChecked(false);
	       	 					}
	       	 				});
		        			
		        			joint.setOnClickListener(new View.OnClickListener() {
	       	 					
	       	 					@Override
	       	 					public void onClick(View v) {
	       	 				// Joint starts selectmanagerid at "0," so that removing the last
	       	 				// character at Done still leaves "0" when no manager was ticked.
	       	 				// Ticking managers in MyAdapter replaces it with ids such as "38,41,".
	       	 				joinwork=1;
	        					selectmanagerid = "0,";
		        					individual.setChecked(false);
	       	 						lvmaindd.setVisibility(View.VISIBLE);
	        						// A new MyAdapter is built on each Joint click over the shared
	        						// arrlistItems, so ticks made earlier in this activity are
	        						// still set on the beans.
	        						MyAdapter adapter = new MyAdapter(viewunapproveddrschedule.this, arrlistItems);
	        						
	        						lvmaindd.setAdapter(adapter);
	       	 					}
	       	 				});
		        		 	
		        		 	// This local title is the feedback field and hides the autocomplete
		        		 	// field of the same name inside this handler.
		        		 	EditText title = (EditText) viewdialog1.findViewById(R.id.hosname);
		        		 	heading.setTypeface(typeface);
		        		 	title.setTypeface(typeface);
		        		 	title.setHint("TYPE DOCTOR FEEDBACK");
		        		 	Button ok = (Button) viewdialog1.findViewById(R.id.ok);
		        			ok.setTypeface(typeface);
		        			Button close = (Button) viewdialog1.findViewById(R.id.close);
		        					close.setTypeface(typeface);
		        						close.setText("Close");
		        						ok.setText("Done");
		        			// Close only dismisses the dialog; confmap still points at this row
		        			// afterwards.
		        			close.setOnClickListener(new View.OnClickListener() {
			         					
			         					@Override
			         					public void onClick(View v) {
			         						viewdialog1.dismiss();
			         					}
			         				});
		        			
		        			ok.setOnClickListener(new View.OnClickListener() {
			         					
			         					@Override
			         					public void onClick(View v) {
			         						// Done requires non-empty feedback and a picked value.
			         						// Both branches then save report and selectmanagerid
			         						// to reportstore, the doctor id to storingforslide and
			         						// presval to pescvalue before replacing this screen
			         						// with the next one.
			         						if(!title.getText().toString().equals("")&&!presval.equals("1")){
			         							if(joinwork==0){
			             						// Individual work always sends manager "0", whatever
			             						// a previous joint selection left in the field.
			             						selectmanagerid = "0";
			           				 
			           					SharedPreferences prefx =getApplicationContext().getSharedPreferences("reportstore", 0); // 0 - for private mode
			         					Editor editp = prefx.edit();
			         					editp.putString("report", ""+title.getText().toString());
			         					editp.putString("selectmanagerid", ""+selectmanagerid);
			         	    			editp.commit();
			         	    			viewdialog1.dismiss();
			         					
			         	    			 // slidedocid carries the doctor id to the next screen.
			         	    			 SharedPreferences prefssss =getApplicationContext().getSharedPreferences("storingforslide", 0); 
			         	    				Editor editorssss = prefssss.edit();
			         	    				editorssss.putString("slidedocid", ""+p.doctorid);
			         	    			editorssss.commit();
			         					
			         					// pescvalue/value receives the label of the picked value
			         					// button.
			         					SharedPreferences prefccc =getApplicationContext().getSharedPreferences("pescvalue", 0); 
				         	    				Editor editorccc = prefccc.edit();
				         	    			editorccc.putString("value", ""+presval);
				         					editorccc.commit();
				         	    		
			         	    			 // All preferences above are committed before this start,
			         	    			 // so they are stored when
			         	    			 // visitplotiingforunplottedunapproved opens.
			         	    			 Intent in = new Intent(viewunapproveddrschedule.this, visitplotiingforunplottedunapproved.class);
			         					startActivity(in);
			      					   // finish() removes this screen from the back stack, so
			      					   // returning from the next activity does not come back here.
			      					   finish();
			      					    
			         							}else{
			         									// Removes the last character: "38,41," becomes
			         									// "38,41" and the untouched "0," becomes "0". If
			         									// MyAdapter reset the value to "0" after every tick
			         									// was cleared, the result is the empty string.
			         									selectmanagerid =	selectmanagerid.substring(0,selectmanagerid.length()-1);
					           					SharedPreferences prefx =getApplicationContext().getSharedPreferences("reportstore", 0); // 0 - for private mode
					         					Editor editp = prefx.edit();
					         					editp.putString("report", ""+title.getText().toString());
					         					editp.putString("selectmanagerid", ""+selectmanagerid);
					         	    			editp.commit();
					         	    			viewdialog1.dismiss();
					         					viewdialog1.dismiss();
					         					SharedPreferences prefssss =getApplicationContext().getSharedPreferences("storingforslide", 0); // 0 - for private mode
			         	    				Editor editorssss = prefssss.edit();
			         	    				editorssss.putString("slidedocid", ""+p.doctorid);
			         	    			editorssss.commit();
					         	    			SharedPreferences prefccc =getApplicationContext().getSharedPreferences("pescvalue", 0); 
						         	    				Editor editorccc = prefccc.edit();
						         	    			editorccc.putString("value", ""+presval);
						         					editorccc.commit();
						         	    		
					         	    			 Intent in = new Intent(viewunapproveddrschedule.this, visitplotiingforunplottedunapproved.class);
					         					startActivity(in);
					      					   finish();
			         							
			         							}
			         					
			         						}else{
			         							   // Shown when the feedback is empty or no value
			         							   // button was picked. The dialog stays open so the
			         							   // rep can complete it.
			         							   Context context = getApplicationContext();    
									    		    LayoutInflater inflater = getLayoutInflater();
									   		  View customToastroot =inflater.inflate(R.layout.fillallfield, null);
									   		  TextView validate=(TextView)customToastroot.findViewById(R.id.textView1);
									   		  validate.setText("Type doctor feedback and prescription value");
										       validate.setTypeface(typeface);
										     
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
		            	 
	            	 }else{
	            		 // Shown when the planner date differs from the stored server date.
	            		 // Nothing is written to preferences in that case.
	            		 Context context = getApplicationContext();    
	     					  LayoutInflater inflater = getLayoutInflater();
	     			   		  View customToastroot =inflater.inflate(R.layout.fillallfield, null);
	     			   		  TextView validate=(TextView)customToastroot.findViewById(R.id.textView1);
	     			   		  validate.setText("Visit can be done only for current date schedule");
	     				       validate.setTypeface(typeface);
	     				       validate.setTextSize(16);
	     				   
	     				          validate.setTextColor(Color.WHITE);
	     					   Toast customtoast = new Toast(context);
	     				     	  customtoast.setView(customToastroot);
	     				          customtoast.setGravity(Gravity.BOTTOM, 0, 0);
	     				          customtoast.setDuration(1000); 
	     				          customtoast.show();
		            		 
	            	 }
	            	 }else{
	            		 // Plotted branch, reached when the coordinate string has 5 or more
	            		 // characters. It applies the same date and visited checks and shows the
	            		 // same dialog, but Done leads to a plotting choice instead of going
	            		 // straight to the next screen.
	            		 if (date.equals(date5)) {
			        		 	
		        			doctorapprovalProduct p = getProduct(position);
		        		 			if(p.repname.equals("1")){
			           				
			           				   Context context = getApplicationContext();    
			       					  LayoutInflater inflater = getLayoutInflater();
			       			   		  View customToastroot =inflater.inflate(R.layout.fillallfield, null);
			       			   		  TextView validate=(TextView)customToastroot.findViewById(R.id.textView1);
			       			   		  validate.setText("Already visited this call...");
			       				       validate.setTypeface(typeface);
			       				       
			       				          validate.setTextSize(16);
			       				          validate.setTextColor(Color.WHITE);
			       					   Toast customtoast = new Toast(context);
			       				     	  customtoast.setView(customToastroot);
			       				          customtoast.setGravity(Gravity.BOTTOM, 0, 0);
			       				          customtoast.setDuration(1000); 
			       				          customtoast.show();
			            			}else{
		        			// Same confmap values as the unplotted branch: this row's ids with
		        			// drunav "0".
		        			SharedPreferences repcompnypref =getApplicationContext().getSharedPreferences("confmap", 0); // 0 - for private mode
		        		 	Editor etc = repcompnypref.edit();
		        		 	etc.putString("finalid", ""+p.price);
		        		 	etc.putString("finaldoctorid", ""+p.doctorid);
		        		 	etc.putString("drunav", "0");
							etc.commit();
		        		 
		        			joinwork=0;
			        		final Dialog viewdialog1 = new Dialog(viewunapproveddrschedule.this);
	       					
	       					viewdialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
	       					viewdialog1.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
	       					
	       					viewdialog1.getWindow().setBackgroundDrawable(new ColorDrawable(
	       							Color.TRANSPARENT));

	       					viewdialog1.setContentView(R.layout.multiplemanagerdash);
	       					
	       					viewdialog1.setCancelable(false);
	       					viewdialog1.setCanceledOnTouchOutside(false);
	       					
	       					TextView heading = (TextView) viewdialog1.findViewById(R.id.heading);
	       					heading.setTypeface(typeface);
	       					TextView typeofwork = (TextView) viewdialog1.findViewById(R.id.typeofwork);
	       					typeofwork.setTypeface(typeface);
	       					final RadioButton zero = (RadioButton) viewdialog1.findViewById(R.id.zero);
	       					zero.setTypeface(typeface);
	       					final RadioButton fivehundread = (RadioButton) viewdialog1.findViewById(R.id.fivehundread);
	       					fivehundread.setTypeface(typeface);
	       					TextView crpresc = (TextView) viewdialog1.findViewById(R.id.crpresc);
	       					crpresc.setTypeface(typeface);
	       					final RadioButton thousand = (RadioButton) viewdialog1.findViewById(R.id.thousand);
	       					thousand.setTypeface(typeface);
	       					final RadioButton twothousand = (RadioButton) viewdialog1.findViewById(R.id.twothousand);
	       					twothousand.setTypeface(typeface);
		        		 	final RadioButton fivethousand = (RadioButton) viewdialog1.findViewById(R.id.fivethousand);
		        		 	fivethousand.setTypeface(typeface);
		        		 	final RadioButton abovefivethousand = (RadioButton) viewdialog1.findViewById(R.id.abovefivethousand);
		        		 	abovefivethousand.setTypeface(typeface);
		        		 	final RadioButton abovetenthousand = (RadioButton) viewdialog1.findViewById(R.id.abovetenthousand);
		        		 	abovetenthousand.setTypeface(typeface);
		        		 	// presval is reset to the "1" marker for this dialog, as in the
		        		 	// unplotted branch.
		        		 	presval="1";
		        		 	zero.setOnClickListener(new View.OnClickListener() {
	       	 					
	       	 					@Override
	       	 					public void onClick(View v) {
	       	 						
	       	 						presval = zero.getText().toString();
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
	       	 						
	       	 						presval = fivehundread.getText().toString();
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
	       	 						
	       	 						presval = thousand.getText().toString();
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
	       	 						
	       	 						presval = twothousand.getText().toString();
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
	       	 						
	       	 						presval = fivethousand.getText().toString();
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
	       	 						
	       	 						presval = abovefivethousand.getText().toString();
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
	       	 						
	       	 						presval = abovetenthousand.getText().toString();
	       	 					zero.setChecked(false);
	       	 					thousand.setChecked(false);
	       	 					twothousand.setChecked(false);
	       	 					fivehundread.setChecked(false);
       	 						abovefivethousand.setChecked(false);
       	 						fivethousand.setChecked(false);
	       	 					}
	       	 				});
	       			
		        			// Here the individual and joint buttons are looked up after the value
		        			// buttons; their wiring is the same as in the branch above.
		        			final RadioButton individual = (RadioButton) viewdialog1.findViewById(R.id.individual);
		        			individual.setTypeface(typeface);
		        			final RadioButton joint = (RadioButton) viewdialog1.findViewById(R.id.joint);
		        			joint.setTypeface(typeface);
		        			 																		
		        			lvmaindd = (ListView) viewdialog1.findViewById(R.id.listview);	       				
		        			individual.setChecked(true);
		        			individual.setOnClickListener(new View.OnClickListener() {
	       	 					
	       	 					@Override
	       	 					public void onClick(View v) {
	       	 						shonames="";
		        					joinwork=0;
		        				selectmanagerid = "0";
		        					lvmaindd.setVisibility(View.GONE);
		        					
		        					joint.setChecked(false);
	       	 					}
	       	 				});
		        			
		        			joint.setOnClickListener(new View.OnClickListener() {
	       	 					
	       	 					@Override
	       	 					public void onClick(View v) {
	       	 				joinwork=1;
	        					selectmanagerid = "0,";
		        					individual.setChecked(false);
	       	 						lvmaindd.setVisibility(View.VISIBLE);
	        						MyAdapter adapter = new MyAdapter(viewunapproveddrschedule.this, arrlistItems);
	        						
	        						lvmaindd.setAdapter(adapter);
	       	 					}
	       	 				});
		        		 	
		        		 	EditText title = (EditText) viewdialog1.findViewById(R.id.hosname);
		        		 	heading.setTypeface(typeface);
		        		 	title.setTypeface(typeface);
		        		 	title.setHint("TYPE DOCTOR FEEDBACK");
		        		 	Button ok = (Button) viewdialog1.findViewById(R.id.ok);
		        			ok.setTypeface(typeface);
		        			Button close = (Button) viewdialog1.findViewById(R.id.close);
		        					close.setTypeface(typeface);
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
			         						// Same two checks as the unplotted Done. When they
			         						// pass, reportstore is written first, before the
			         						// coordinate test below.
			         						if(!title.getText().toString().equals("")&&!presval.equals("1")){
			         							if(joinwork==0){
			             						selectmanagerid = "0";
			           				 
			           					SharedPreferences prefx =getApplicationContext().getSharedPreferences("reportstore", 0); // 0 - for private mode
			         					Editor editp = prefx.edit();
			         					editp.putString("report", ""+title.getText().toString());
			         					editp.putString("selectmanagerid", ""+selectmanagerid);
			         	    			editp.commit();
			         		
			         	    				// The coordinate string is tested again when Done is
			         	    				// pressed. Under 5 characters, the rep is asked to
			         	    				// plot the doctor first and the feedback dialog stays
			         	    				// open.
			         	    				if(p.mobileno.length()<5){
			         	    					 Context context = getApplicationContext();    
			         							  LayoutInflater inflater = getLayoutInflater();
			         					   		  View customToastroot =inflater.inflate(R.layout.fillallfield, null);
			         					   		  TextView validate=(TextView)customToastroot.findViewById(R.id.textView1);
			         					   		  validate.setText("Plot doctor location before visiting");
			         						       validate.setTypeface(typeface);
			         						       
			         						          validate.setTextSize(16);
			         						          validate.setTextColor(Color.WHITE);
			         							   Toast customtoast = new Toast(context);
			         						     	  customtoast.setView(customToastroot);
			         						          customtoast.setGravity(Gravity.BOTTOM, 0, 0);
			         						          customtoast.setDuration(1000); 
			         						          customtoast.show();
			         			   						}else{
			         	    			// The feedback dialog closes before the second dialog is
			         	    			// built.
			         	    			viewdialog1.dismiss();
			         	    			
			         	    			 // Splits "latitude,longitude" at the comma: "12.97,77.59"
			         	    			 // gives 12.97 and 77.59. parseDouble throws
			         	    			 // NumberFormatException if either part is not a number,
			         	    			 // and a string without a comma has no parts[1].
			         	    			 String[] parts = p.mobileno.split(","); 
			         	    			 Double lat=Double.parseDouble(""+parts[0]);
			         	    			 Double lon=Double.parseDouble(""+parts[1]);
			         	    			 SharedPreferences prefs = getApplicationContext().getSharedPreferences("viewinsertschedule", 0);
			         	 		    	 Editor editors = prefs.edit();
			         	 		    	 // StringBuilder.append(double) uses Double.toString, so
			         	 		    	 // 12.97 is stored as "12.97" and 77.0 as "77.0" under
			         	 		    	 // viewinsertschedule.
			         	 		    	 editors.putString("viewlatitude", new StringBuilder().append(lat).toString());
			         	 		    	 editors.putString("viewlongtitude",new StringBuilder().append(lon).toString());
			         	 		    	 editors.commit();
			         	 		    	 
			         	    			 SharedPreferences prefssss =getApplicationContext().getSharedPreferences("storingforslide", 0); 
			         	    				Editor editorssss = prefssss.edit();
			         	    				editorssss.putString("slidedocid", ""+p.doctorid);
			         	    			editorssss.commit();
			         	    			
			         	    			// Second dialog that offers the two plotting buttons.
			         	    			final Dialog viewdialog11 = new Dialog(viewunapproveddrschedule.this);
			         	    			
			         	    			viewdialog11.requestWindowFeature(Window.FEATURE_NO_TITLE);
			         	    			viewdialog11.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
			         	    			
			         	    			viewdialog11.getWindow().setBackgroundDrawable(new ColorDrawable(
			         	    					Color.TRANSPARENT));

			         	    			viewdialog11.setContentView(R.layout.confirmationbox);
			         	    			
			         	    			viewdialog11.setCancelable(false);
			         	    			// A touch outside closes this dialog without starting the
			         	    			// next screen and without saving presval to pescvalue.
			         	    			viewdialog11.setCanceledOnTouchOutside(true);
			         	    			
			         	    			TextView heading = (TextView) viewdialog11.findViewById(R.id.heading);
			         	    			heading.setTypeface(typeface);
			         	    			TextView title1 = (TextView) viewdialog11.findViewById(R.id.title);
			         	    			heading.setTypeface(typeface);
			         	    			heading.setText("PLOT DOCTOR");
			         	    			title1.setText("Choose any of the above");
			         	    			title1.setTypeface(typeface);
			         	    			
			         	    			Button ok = (Button) viewdialog11.findViewById(R.id.ok);
			         	    			ok.setTypeface(typeface);
			         	    			Button cancel = (Button) viewdialog11.findViewById(R.id.close);
			         	    			cancel.setTypeface(typeface);
			         	    			cancel.setText("USING GPS");
			         	    				ok.setText("GOOGLE MAP");
			         	    			
			         	    			// Both buttons store the same value and open
			         	    			// visitplottingbasedongps; only their labels differ.
			         	    			cancel.setOnClickListener(new View.OnClickListener() {

			         	    				@Override
			         	    				public void onClick(View v) {
			         	    					viewdialog11.dismiss();
			         	    					// presval is saved only at this point, after a
			         	    					// plotting button is pressed, not when Done was
			         	    					// pressed.
			         	    					SharedPreferences prefccc =getApplicationContext().getSharedPreferences("pescvalue", 0); 
			         	    					Editor editorccc = prefccc.edit();
			         	    					editorccc.putString("value", ""+presval);
			         	    					editorccc.commit();
			         	    					Intent in = new Intent(viewunapproveddrschedule.this, visitplottingbasedongps.class);
			         	    					startActivity(in);
			         	    					finish();
			         	    				}
			         	    			});
			         	    			
			         	    			ok.setOnClickListener(new View.OnClickListener() {

			         	    				@Override
			         	    				public void onClick(View v) {
			         	    					viewdialog11.dismiss();
			         	    					SharedPreferences prefccc =getApplicationContext().getSharedPreferences("pescvalue", 0); 
			         	    					Editor editorccc = prefccc.edit();
			         	    					editorccc.putString("value", ""+presval);
			         	    					editorccc.commit();
			         	    					Intent in = new Intent(viewunapproveddrschedule.this, visitplottingbasedongps.class);
			         	    					startActivity(in);
			         	    					finish();
			         	    				}
			         	    			});
			         	    			viewdialog11.show();
			      					    
			         	    				}}else{
			         									// Joint branch: the last character of the comma list
			         									// is removed before it is stored, as in the
			         									// unplotted Done.
			         									selectmanagerid =	selectmanagerid.substring(0,selectmanagerid.length()-1);
					           					SharedPreferences prefx =getApplicationContext().getSharedPreferences("reportstore", 0); // 0 - for private mode
					         					Editor editp = prefx.edit();
					         					editp.putString("report", ""+title.getText().toString());
					         					editp.putString("selectmanagerid", ""+selectmanagerid);
					         	    			editp.commit();
					         	    			viewdialog1.dismiss();
					      		
				         	    				// Same coordinate test for joint work; under 5
				         	    				// characters the rep must plot first.
				         	    				if(p.mobileno.length()<5){
				         	    					 Context context = getApplicationContext();    
				         							  LayoutInflater inflater = getLayoutInflater();
				         					   		  View customToastroot =inflater.inflate(R.layout.fillallfield, null);
				         					   		  TextView validate=(TextView)customToastroot.findViewById(R.id.textView1);
				         					   		  validate.setText("Plot doctor location before visiting");
				         						       validate.setTypeface(typeface);
				         						       
				         						          validate.setTextSize(16);
				         						          validate.setTextColor(Color.WHITE);
				         							   Toast customtoast = new Toast(context);
				         						     	  customtoast.setView(customToastroot);
				         						          customtoast.setGravity(Gravity.BOTTOM, 0, 0);
				         						          customtoast.setDuration(1000); 
				         						          customtoast.show();
				         			   						}else{
				         	    			viewdialog1.dismiss();
				         	    			
				         	    			 // Same split and parse as the individual branch, so
				         	    			 // the same failure cases apply to the coordinate
				         	    			 // string.
				         	    			 String[] parts = p.mobileno.split(","); 
				         	    			 Double lat=Double.parseDouble(""+parts[0]);
				         	    			 Double lon=Double.parseDouble(""+parts[1]);
				         	    			 SharedPreferences prefs = getApplicationContext().getSharedPreferences("viewinsertschedule", 0);
				         	 		    	 Editor editors = prefs.edit();
				         	 		    	 editors.putString("viewlatitude", new StringBuilder().append(lat).toString());
				         	 		    	 editors.putString("viewlongtitude",new StringBuilder().append(lon).toString());
				         	 		    	 editors.commit();
				         	 		    	 
				         	    			 SharedPreferences prefssss =getApplicationContext().getSharedPreferences("storingforslide", 0); 
				         	    				Editor editorssss = prefssss.edit();
				         	    				editorssss.putString("slidedocid", ""+p.doctorid);
				         	    			editorssss.commit();
				         	    			
				         	    			final Dialog viewdialog11 = new Dialog(viewunapproveddrschedule.this);
				         	    			
				         	    			viewdialog11.requestWindowFeature(Window.FEATURE_NO_TITLE);
				         	    			viewdialog11.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
				         	    			
				         	    			viewdialog11.getWindow().setBackgroundDrawable(new ColorDrawable(
				         	    					Color.TRANSPARENT));

				         	    			viewdialog11.setContentView(R.layout.confirmationbox);
				         	    			
				         	    			viewdialog11.setCancelable(false);
				         	    			viewdialog11.setCanceledOnTouchOutside(true);
				         	    			
				         	    			TextView heading = (TextView) viewdialog11.findViewById(R.id.heading);
				         	    			heading.setTypeface(typeface);
				         	    			TextView title1 = (TextView) viewdialog11.findViewById(R.id.title);
				         	    			heading.setTypeface(typeface);
				         	    			heading.setText("PLOT DOCTOR");
				         	    			title1.setText("Choose any of the above");
				         	    			title1.setTypeface(typeface);
				         	    			
				         	    			Button ok = (Button) viewdialog11.findViewById(R.id.ok);
				         	    			ok.setTypeface(typeface);
				         	    			Button cancel = (Button) viewdialog11.findViewById(R.id.close);
				         	    			cancel.setTypeface(typeface);
				         	    			cancel.setText("USING GPS");
				         	    				ok.setText("GOOGLE MAP");
				         	    			
				         	    			cancel.setOnClickListener(new View.OnClickListener() {

				         	    				@Override
				         	    				public void onClick(View v) {
				         	    					viewdialog11.dismiss();
				         	    					SharedPreferences prefccc =getApplicationContext().getSharedPreferences("pescvalue", 0); 
				         	    					Editor editorccc = prefccc.edit();
				         	    					editorccc.putString("value", ""+presval);
				         	    					editorccc.commit();
				         	    					Intent in = new Intent(viewunapproveddrschedule.this, visitplottingbasedongps.class);
				         	    					startActivity(in);
				         	    					finish();
				         	    				}
				         	    			});
				         	    			
				         	    			ok.setOnClickListener(new View.OnClickListener() {

				         	    				@Override
				         	    				public void onClick(View v) {
				         	    					viewdialog11.dismiss();
				         	    					SharedPreferences prefccc =getApplicationContext().getSharedPreferences("pescvalue", 0); 
				         	    					Editor editorccc = prefccc.edit();
				         	    					editorccc.putString("value", ""+presval);
				         	    					editorccc.commit();
				         	    					Intent in = new Intent(viewunapproveddrschedule.this, visitplottingbasedongps.class);
				         	    					startActivity(in);
				         	    					finish();
				         	    				}
				         	    			});
				         	    			// Showing this dialog is the last step; the next
				         	    			// screen starts only from its buttons.
				         	    			viewdialog11.show();
				         			   						}}
			         					
			         						}else{
			         							   Context context = getApplicationContext();    
									    		    LayoutInflater inflater = getLayoutInflater();
									   		  View customToastroot =inflater.inflate(R.layout.fillallfield, null);
									   		  TextView validate=(TextView)customToastroot.findViewById(R.id.textView1);
									   		  validate.setText("Type doctor feedback and prescription value");
										       validate.setTypeface(typeface);
										     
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
	       					
		        		 }}else{
		        			 // Wrong-date message for plotted rows; no preferences are written.
		        			 Context context = getApplicationContext();    
		    					  LayoutInflater inflater = getLayoutInflater();
		    			   		  View customToastroot =inflater.inflate(R.layout.fillallfield, null);
		    			   		  TextView validate=(TextView)customToastroot.findViewById(R.id.textView1);
		    			   		  validate.setText("Visit can be done only for current date schedule");
		    				       validate.setTypeface(typeface);
		    				       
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
			  
			  
			  ((TextView) view.findViewById(R.id.drunavailable)).setOnClickListener(new OnClickListener() {

		             @Override
		             public void onClick(View v) {
		            	 // Doctor-unavailable button. It looks the row up by position and reads
		            	 // both dates again, as the visit button does.
		            	 doctorapprovalProduct p = getProduct(position);
		            		   SharedPreferences prefx =getApplicationContext().getSharedPreferences("callplannerdate", 0); 
				  				String date = prefx.getString("date", "0");			
				  				SharedPreferences cu1 =getApplicationContext().getSharedPreferences("storecurdate", 0); // 0 - for private mode
			     				String curtiurdate1 = cu1.getString("currentdatefromserver", "0");
			     				
			     				String date11 = curtiurdate1;
		    	            String date5 = date11; 
		            	 
		            	 // Here a coordinate string under 11 characters counts as unplotted:
		            	 // "1.5,2.5" (length 7) and "," both land here, while "12.97,77.59"
		            	 // (length 11) takes the plotted branch.
		            	 if(p.mobileno.length()<11){
		            		 if (date.equals(date5)) {
		            	
		            	 	if(p.repname.equals("1")){
		    				
		    				   Context context = getApplicationContext();    
		  					  LayoutInflater inflater = getLayoutInflater();
		  			   		  View customToastroot =inflater.inflate(R.layout.fillallfield, null);
		  			   		  TextView validate=(TextView)customToastroot.findViewById(R.id.textView1);
		  			   		  validate.setText("Already visited this call...");
		  				       validate.setTypeface(typeface);
		  				       
		  				          validate.setTextSize(16);
		  				          validate.setTextColor(Color.WHITE);
		  					   Toast customtoast = new Toast(context);
		  				     	  customtoast.setView(customToastroot);
		  				          customtoast.setGravity(Gravity.BOTTOM, 0, 0);
		  				          customtoast.setDuration(1000); 
		  				          customtoast.show();
		            			}else{
		            				SharedPreferences repcompnypref =getApplicationContext().getSharedPreferences("confmap", 0); // 0 - for private mode
		            				Editor etc = repcompnypref.edit();
		            		 	etc.putString("finalid", ""+p.price);
		            		 	etc.putString("finaldoctorid", ""+p.doctorid);
		            		 	// drunav "1" marks the record as doctor unavailable; the visit and
		            		 	// delete paths write "0".
		            		 	etc.putString("drunav", "1");
		    					etc.commit();       		 							 				  	
		    				joinwork=0;
			        		final Dialog viewdialog1 = new Dialog(viewunapproveddrschedule.this);
	       					
	       					viewdialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
	       					viewdialog1.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
	       					
	       					viewdialog1.getWindow().setBackgroundDrawable(new ColorDrawable(
	       							Color.TRANSPARENT));

	       					// missedunavailablere has the same value buttons and manager controls
	       					// as the visit dialog, plus the feedback field that the buttons fill
	       					// in.
	       					viewdialog1.setContentView(R.layout.missedunavailablere);
	       					
	       					viewdialog1.setCancelable(false);
	       					viewdialog1.setCanceledOnTouchOutside(false);
	       					
	       					TextView heading = (TextView) viewdialog1.findViewById(R.id.heading);
	       					heading.setTypeface(typeface);
	       					TextView typeofwork = (TextView) viewdialog1.findViewById(R.id.typeofwork);
	       					typeofwork.setTypeface(typeface);
	       					final RadioButton zero = (RadioButton) viewdialog1.findViewById(R.id.zero);
	       					zero.setTypeface(typeface);
	       					final RadioButton fivehundread = (RadioButton) viewdialog1.findViewById(R.id.fivehundread);
	       					fivehundread.setTypeface(typeface);
	       					TextView crpresc = (TextView) viewdialog1.findViewById(R.id.crpresc);
	       					crpresc.setTypeface(typeface);
	       					final RadioButton thousand = (RadioButton) viewdialog1.findViewById(R.id.thousand);
	       					thousand.setTypeface(typeface);
	       					final RadioButton twothousand = (RadioButton) viewdialog1.findViewById(R.id.twothousand);
	       					twothousand.setTypeface(typeface);
		        		 	final RadioButton fivethousand = (RadioButton) viewdialog1.findViewById(R.id.fivethousand);
		        		 	fivethousand.setTypeface(typeface);
		        		 	final RadioButton abovefivethousand = (RadioButton) viewdialog1.findViewById(R.id.abovefivethousand);
		        		 	abovefivethousand.setTypeface(typeface);
		        		 	final RadioButton abovetenthousand = (RadioButton) viewdialog1.findViewById(R.id.abovetenthousand);
		        		 	abovetenthousand.setTypeface(typeface);
		        		 	// presval starts at the "1" marker, so Done is refused until a button
		        		 	// is clicked.
		        		 	presval="1";
		        		 	
		        		 	 // Declared final because the value-button handlers below write their
		        		 	 // label into it.
		        		 	 final EditText title = (EditText) viewdialog1.findViewById(R.id.hosname);
		        		 	heading.setTypeface(typeface);
		        		 	title.setTypeface(typeface);
		        		 	title.setHint("TYPE DOCTOR FEEDBACK");
		        		 	
		        		 	zero.setOnClickListener(new View.OnClickListener() {
	       	 					
	       	 					@Override
	       	 					public void onClick(View v) {
	       	 						
	       	 						// Besides setting presval and unchecking the others, each
	       	 						// button copies its label into the feedback field, so clicking
	       	 						// any button satisfies both of Done's checks at once.
	       	 						presval = zero.getText().toString();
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
	       	 						
	       	 						presval = fivehundread.getText().toString();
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
	       	 						
	       	 						presval = thousand.getText().toString();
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
	       	 						
	       	 						presval = twothousand.getText().toString();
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
	       	 						
	       	 						presval = fivethousand.getText().toString();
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
	       	 						
	       	 						presval = abovefivethousand.getText().toString();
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
	       	 						
	       	 						presval = abovetenthousand.getText().toString();
	       	 						title.setText(presval);
	       	 					zero.setChecked(false);
	       	 					thousand.setChecked(false);
	       	 					twothousand.setChecked(false);
	       	 					fivehundread.setChecked(false);
       	 						abovefivethousand.setChecked(false);
       	 						fivethousand.setChecked(false);
	       	 					}
	       	 				});
	       			
		        			// Manager controls are wired the same way as in the visit dialogs:
		        			// individual checked first, list hidden until Joint is picked.
		        			final RadioButton individual = (RadioButton) viewdialog1.findViewById(R.id.individual);
		        			individual.setTypeface(typeface);
		        			final RadioButton joint = (RadioButton) viewdialog1.findViewById(R.id.joint);
		        			joint.setTypeface(typeface);
		        			 																		
		        			lvmaindd = (ListView) viewdialog1.findViewById(R.id.listview);	       				
		        			individual.setChecked(true);
		        			individual.setOnClickListener(new View.OnClickListener() {
	       	 					
	       	 					@Override
	       	 					public void onClick(View v) {
		        					// Individual work resets joinwork and the manager id and hides
		        					// the list.
		        					joinwork=0;
		        				selectmanagerid = "0";
		        					lvmaindd.setVisibility(View.GONE);
		        					
		        					joint.setChecked(false);
	       	 					}
	       	 				});
		        			
		        			joint.setOnClickListener(new View.OnClickListener() {
	       	 					
	       	 					@Override
	       	 					public void onClick(View v) {
	       	 				joinwork=1;
	        					// "0," leaves "0" after the last character is removed at Done when
	        					// no manager gets ticked.
	        					selectmanagerid = "0,";
		        					individual.setChecked(false);
	       	 						lvmaindd.setVisibility(View.VISIBLE);
	        						MyAdapter adapter = new MyAdapter(viewunapproveddrschedule.this, arrlistItems);
	        						
	        						lvmaindd.setAdapter(adapter);
	       	 					}
	       	 				});
		        		 	
		        		 	Button ok = (Button) viewdialog1.findViewById(R.id.ok);
		        			ok.setTypeface(typeface);
		        			Button close = (Button) viewdialog1.findViewById(R.id.close);
		        					close.setTypeface(typeface);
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
			         						// Since each button fills the feedback field, the
			         						// field is empty only if no button was clicked or its
			         						// text was erased afterwards.
			         						if(!title.getText().toString().equals("")&&!presval.equals("1")){
			         							if(joinwork==0){
			             						// Individual work sends manager "0".
			             						selectmanagerid = "0";
			           				 
			           					SharedPreferences prefx =getApplicationContext().getSharedPreferences("reportstore", 0); // 0 - for private mode
			         					Editor editp = prefx.edit();
			         					editp.putString("report", ""+title.getText().toString());
			         					editp.putString("selectmanagerid", ""+selectmanagerid);
			         	    			editp.commit();
			         	    			viewdialog1.dismiss();
			         		    				 SharedPreferences prefssss =getApplicationContext().getSharedPreferences("storingforslide", 0); 
					         	    				Editor editorssss = prefssss.edit();
					         	    				editorssss.putString("slidedocid", ""+p.doctorid);
					         	    			editorssss.commit();
													
					         					SharedPreferences prefccc =getApplicationContext().getSharedPreferences("pescvalue", 0); 
						         	    				Editor editorccc = prefccc.edit();
						         	    			editorccc.putString("value", ""+presval);
						         					editorccc.commit();
			         		    				
			      					    // Unplotted unavailable rows go to
			      					    // visitplotingforunplotted, a different screen from the
			      					    // visit path's visitplotiingforunplottedunapproved.
			      					    startActivity(new Intent(viewunapproveddrschedule.this, visitplotingforunplotted.class));					
				      					   finish();
			         	    			
			         							}else{
			         									// Removes the last character from the comma list, as
			         									// on the visit path.
			         									selectmanagerid =	selectmanagerid.substring(0,selectmanagerid.length()-1);
					           					SharedPreferences prefx =getApplicationContext().getSharedPreferences("reportstore", 0); // 0 - for private mode
					         					Editor editp = prefx.edit();
					         					editp.putString("report", ""+title.getText().toString());
					         					editp.putString("selectmanagerid", ""+selectmanagerid);
					         	    			editp.commit();
					         	    			// Dismisses the feedback dialog before the next
					         	    			// screen is started.
					         	    			viewdialog1.dismiss();
					         					viewdialog1.dismiss();
			         		    				 SharedPreferences prefssss =getApplicationContext().getSharedPreferences("storingforslide", 0); 
					         	    				Editor editorssss = prefssss.edit();
					         	    				editorssss.putString("slidedocid", ""+p.doctorid);
					         	    			editorssss.commit();
					         	    			SharedPreferences prefccc =getApplicationContext().getSharedPreferences("pescvalue", 0); 
						         	    				Editor editorccc = prefccc.edit();
						         	    			editorccc.putString("value", ""+presval);
						         					editorccc.commit();
					         		    				
	      					    startActivity(new Intent(viewunapproveddrschedule.this, visitplotingforunplotted.class));					
		      					   finish();
			         							
			         							}
			         							}else{
			         		    					// Shown when no reason button was clicked or the
			         		    					// field is empty; the dialog stays open.
			         		    					Context context = getApplicationContext();    
		   			 	  LayoutInflater inflater = getLayoutInflater();
		   			   		  View customToastroot =inflater.inflate(R.layout.fillallfield, null);
		   			   		  TextView validate=(TextView)customToastroot.findViewById(R.id.textView1);
		   			   		  validate.setText("CHOOSE UNAVAILABLE REASON");
		   				       validate.setTypeface(typeface);
		   				    
		   				          validate.setTextSize(14);
		   				          validate.setTextColor(Color.WHITE);
		   					   Toast customtoast = new Toast(context);
		   				     	  customtoast.setView(customToastroot);
		   				          customtoast.setGravity(Gravity.BOTTOM, 0, 0);
		   				          customtoast.setDuration(1000); 
		   				          customtoast.show(); 
				       
		   					    }}
			         				});
		        			
		        			viewdialog1.show();
	       					
		        		 }

		            	 }else{
		            		 // Wrong-date message for unplotted rows on the unavailable path.
		            		 Context context = getApplicationContext();    
		  					  LayoutInflater inflater = getLayoutInflater();
		  			   		  View customToastroot =inflater.inflate(R.layout.fillallfield, null);
		  			   		  TextView validate=(TextView)customToastroot.findViewById(R.id.textView1);
		  			   		  validate.setText("Visit can be done only for current date schedule");
		  				       validate.setTypeface(typeface);
		  				       
		  				          validate.setTextSize(16);
		  				          validate.setTextColor(Color.WHITE);
		  					   Toast customtoast = new Toast(context);
		  				     	  customtoast.setView(customToastroot);
		  				          customtoast.setGravity(Gravity.BOTTOM, 0, 0);
		  				          customtoast.setDuration(1000); 
		  				          customtoast.show();
		            	 }
		            	 
	            	 }else{	 if (date.equals(date5)) {
	            	 
	            	 	// Plotted rows go through the same checks, but Done leads through the
	            	 	// single GOOGLE MAP choice to visitplottingbasedongps.
	            	 	if(p.repname.equals("1")){
	            	 		// A visited row cannot also be marked unavailable.
	            	 		Context context = getApplicationContext();    
		  					  LayoutInflater inflater = getLayoutInflater();
		  			   		  View customToastroot =inflater.inflate(R.layout.fillallfield, null);
		  			   		  TextView validate=(TextView)customToastroot.findViewById(R.id.textView1);
		  			   		  validate.setText("Already visited this call...");
		  				       validate.setTypeface(typeface);
		  				       
		  				          validate.setTextSize(16);
		  				          validate.setTextColor(Color.WHITE);
		  					   Toast customtoast = new Toast(context);
		  				     	  customtoast.setView(customToastroot);
		  				          customtoast.setGravity(Gravity.BOTTOM, 0, 0);
		  				          customtoast.setDuration(1000); 
		  				          customtoast.show();
	            			}else{
	            				SharedPreferences repcompnypref =getApplicationContext().getSharedPreferences("confmap", 0); // 0 - for private mode
	            				Editor etc = repcompnypref.edit();
	            		 	etc.putString("finalid", ""+p.price);
	            		 	etc.putString("finaldoctorid", ""+p.doctorid);
	            		 	// Same confmap values as the unplotted unavailable branch: drunav "1".
	            		 	etc.putString("drunav", "1");
	    					etc.commit();       		 							 				  	
	    				joinwork=0;
		        		final Dialog viewdialog1 = new Dialog(viewunapproveddrschedule.this);
       					
       					viewdialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
       					viewdialog1.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
       					
       					viewdialog1.getWindow().setBackgroundDrawable(new ColorDrawable(
       							Color.TRANSPARENT));

       					// Same reason dialog layout as in the unplotted branch.
       					viewdialog1.setContentView(R.layout.missedunavailablere);
       					
       					viewdialog1.setCancelable(false);
       					viewdialog1.setCanceledOnTouchOutside(false);
       					
       					TextView heading = (TextView) viewdialog1.findViewById(R.id.heading);
       					heading.setTypeface(typeface);
       					TextView typeofwork = (TextView) viewdialog1.findViewById(R.id.typeofwork);
       					typeofwork.setTypeface(typeface);
       					final RadioButton zero = (RadioButton) viewdialog1.findViewById(R.id.zero);
       					zero.setTypeface(typeface);
       					final RadioButton fivehundread = (RadioButton) viewdialog1.findViewById(R.id.fivehundread);
       					fivehundread.setTypeface(typeface);
       					TextView crpresc = (TextView) viewdialog1.findViewById(R.id.crpresc);
       					crpresc.setTypeface(typeface);
       					final RadioButton thousand = (RadioButton) viewdialog1.findViewById(R.id.thousand);
       					thousand.setTypeface(typeface);
       					final RadioButton twothousand = (RadioButton) viewdialog1.findViewById(R.id.twothousand);
       					twothousand.setTypeface(typeface);
	        		 	final RadioButton fivethousand = (RadioButton) viewdialog1.findViewById(R.id.fivethousand);
	        		 	fivethousand.setTypeface(typeface);
	        		 	final RadioButton abovefivethousand = (RadioButton) viewdialog1.findViewById(R.id.abovefivethousand);
	        		 	abovefivethousand.setTypeface(typeface);
	        		 	final RadioButton abovetenthousand = (RadioButton) viewdialog1.findViewById(R.id.abovetenthousand);
	        		 	abovetenthousand.setTypeface(typeface);
	        		 	
	        		 	 // Final for the same reason as above: the button handlers write their
	        		 	 // labels into it.
	        		 	 final EditText title = (EditText) viewdialog1.findViewById(R.id.hosname);
	        		 	heading.setTypeface(typeface);
	        		 	title.setTypeface(typeface);
	        		 	title.setHint("TYPE DOCTOR FEEDBACK");
	        		 	// The marker reset happens after the feedback field is set up; no handler
	        		 	// runs before the dialog is shown, so the order has no effect.
	        		 	presval="1";
	        		 	zero.setOnClickListener(new View.OnClickListener() {
       	 					
       	 					@Override
       	 					public void onClick(View v) {
       	 						
       	 						presval = zero.getText().toString();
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
       	 						
       	 						presval = fivehundread.getText().toString();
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
       	 						
       	 						presval = thousand.getText().toString();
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
       	 						
       	 						presval = twothousand.getText().toString();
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
       	 						
       	 						presval = fivethousand.getText().toString();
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
       	 						
       	 						presval = abovefivethousand.getText().toString();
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
       	 						
       	 						presval = abovetenthousand.getText().toString();
       	 						title.setText(presval);
       	 					zero.setChecked(false);
       	 					thousand.setChecked(false);
       	 					twothousand.setChecked(false);
       	 					fivehundread.setChecked(false);
	 						abovefivethousand.setChecked(false);
	 						fivethousand.setChecked(false);
       	 					}
       	 				});
       			
	        			final RadioButton individual = (RadioButton) viewdialog1.findViewById(R.id.individual);
	        			individual.setTypeface(typeface);
	        			final RadioButton joint = (RadioButton) viewdialog1.findViewById(R.id.joint);
	        			joint.setTypeface(typeface);
	        			 																		
	        			lvmaindd = (ListView) viewdialog1.findViewById(R.id.listview);	       				
	        			individual.setChecked(true);
	        			individual.setOnClickListener(new View.OnClickListener() {
       	 					
       	 					@Override
       	 					public void onClick(View v) {
	        					joinwork=0;
	        				selectmanagerid = "0";
	        					lvmaindd.setVisibility(View.GONE);
	        					
	        					joint.setChecked(false);
       	 					}
       	 				});
	        			
	        			joint.setOnClickListener(new View.OnClickListener() {
       	 					
       	 					@Override
       	 					public void onClick(View v) {
       	 				joinwork=1;
        					selectmanagerid = "0,";
	        					individual.setChecked(false);
       	 						lvmaindd.setVisibility(View.VISIBLE);
        						MyAdapter adapter = new MyAdapter(viewunapproveddrschedule.this, arrlistItems);
        						
        						lvmaindd.setAdapter(adapter);
       	 					}
       	 				});
	        		 	
	        		 	Button ok = (Button) viewdialog1.findViewById(R.id.ok);
	        			ok.setTypeface(typeface);
	        			Button close = (Button) viewdialog1.findViewById(R.id.close);
	        					close.setTypeface(typeface);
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
		         						// Done checks the field and the marker, writes
		         						// reportstore, and then checks the coordinate string again
		         						// before offering the map choice.
		         						if(!title.getText().toString().equals("")&&!presval.equals("1")){
		         							if(joinwork==0){
		             						selectmanagerid = "0";
		           				 
		           					SharedPreferences prefx =getApplicationContext().getSharedPreferences("reportstore", 0); // 0 - for private mode
		         					Editor editp = prefx.edit();
		         					editp.putString("report", ""+title.getText().toString());
		         					editp.putString("selectmanagerid", ""+selectmanagerid);
		         	    			editp.commit();
		         		
		         	    				// Under 5 characters, the rep is told to plot the doctor
		         	    				// first, and reportstore has already been written.
		         	    				if(p.mobileno.length()<5){
		         	    					 Context context = getApplicationContext();    
		         							  LayoutInflater inflater = getLayoutInflater();
		         					   		  View customToastroot =inflater.inflate(R.layout.fillallfield, null);
		         					   		  TextView validate=(TextView)customToastroot.findViewById(R.id.textView1);
		         					   		  validate.setText("Plot doctor location before visiting");
		         						       validate.setTypeface(typeface);
		         						       
		         						          validate.setTextSize(16);
		         						          validate.setTextColor(Color.WHITE);
		         							   Toast customtoast = new Toast(context);
		         						     	  customtoast.setView(customToastroot);
		         						          customtoast.setGravity(Gravity.BOTTOM, 0, 0);
		         						          customtoast.setDuration(1000); 
		         						          customtoast.show();
		         			   						}else{
		         	    					viewdialog1.dismiss();
	         	    					
	         	    					 // Same split and parse as on the visit path; the stored
	         	    					 // strings use Double.toString.
	         	    					 String[] parts = p.mobileno.split(","); 
	         	    					 Double lat=Double.parseDouble(""+parts[0]);
	         	    					 Double lon=Double.parseDouble(""+parts[1]);
	         	    					 SharedPreferences prefs = getApplicationContext().getSharedPreferences("viewinsertschedule", 0);
	         	 		    			 Editor editors = prefs.edit();
	         	 		    			 editors.putString("viewlatitude", new StringBuilder().append(lat).toString());
	         	 		    			 editors.putString("viewlongtitude",new StringBuilder().append(lon).toString());
	         	 		    			 editors.commit();
	         	 		    			 
	         	    					 SharedPreferences prefssss =getApplicationContext().getSharedPreferences("storingforslide", 0); 
	         	    				Editor editorssss = prefssss.edit();
	         	    				editorssss.putString("slidedocid", ""+p.doctorid);
	         	    			editorssss.commit();
	         	    					
	         					        final Dialog viewdialog11 = new Dialog(viewunapproveddrschedule.this);
				         					
				         					viewdialog11.requestWindowFeature(Window.FEATURE_NO_TITLE);
				         					viewdialog11.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
				         					
				         					viewdialog11.getWindow().setBackgroundDrawable(new ColorDrawable(
				         							Color.TRANSPARENT));

				         					viewdialog11.setContentView(R.layout.confirmationbox);
				         					
				         					viewdialog11.setCancelable(false);
				         					// A touch outside closes the dialog, and then presval
				         					// is not saved and no screen opens.
				         					viewdialog11.setCanceledOnTouchOutside(true);
				         					
				         					TextView heading = (TextView) viewdialog11.findViewById(R.id.heading);
				         					heading.setTypeface(typeface);
				         					TextView title = (TextView) viewdialog11.findViewById(R.id.title);
				         					heading.setTypeface(typeface);
				         					heading.setText("PLOT DOCTOR");
				         					title.setText("Choose any of the above");
				         					title.setTypeface(typeface);
				         					
				         					Button ok = (Button) viewdialog11.findViewById(R.id.ok);
				         					ok.setTypeface(typeface);
				         					Button cancel = (Button) viewdialog11.findViewById(R.id.close);
				         					cancel.setTypeface(typeface);
				         					// With SKIP MAP hidden, GOOGLE MAP is the only button
				         					// left visible.
				         					cancel.setVisibility(View.GONE);
				         					 cancel.setText("SKIP MAP");
				         						ok.setText("GOOGLE MAP");
				         					
				         					// While the button is GONE it receives no clicks. Its
				         					// handler only saves presval and opens nothing.
				         					cancel.setOnClickListener(new View.OnClickListener() {

				         						@Override
				         						public void onClick(View v) {
				         							viewdialog11.dismiss();
				         				
				         							// Would save presval without starting any screen.
				         							SharedPreferences prefccc =getApplicationContext().getSharedPreferences("pescvalue", 0); 
						         	    				Editor editorccc = prefccc.edit();
						         	    			editorccc.putString("value", ""+presval);
						         					editorccc.commit();

				         						}
				         					});
				         					
				         					// if button is clicked, close the
				         					// custom dialog
				         					ok.setOnClickListener(new View.OnClickListener() {

				         						@Override
				         						public void onClick(View v) {

				         							viewdialog11.dismiss();
				         							SharedPreferences prefccc =getApplicationContext().getSharedPreferences("pescvalue", 0); 
						         	    				Editor editorccc = prefccc.edit();
						         	    			editorccc.putString("value", ""+presval);
						         					editorccc.commit();
			     					 // By this point viewinsertschedule, storingforslide,
			     					 // reportstore, confmap and pescvalue are all committed for
			     					 // this row.
			     					 Intent in = new Intent(viewunapproveddrschedule.this, visitplottingbasedongps.class);
			      					startActivity(in);
			      					finish();
					         							
				         						}
				         					});
         					viewdialog11.show();
			      					   
         	    				}}else{
         									// Joint branch: the last character of the comma list
         									// is removed before it is stored.
         									selectmanagerid =	selectmanagerid.substring(0,selectmanagerid.length()-1);
		           					SharedPreferences prefx =getApplicationContext().getSharedPreferences("reportstore", 0); // 0 - for private mode
		         					Editor editp = prefx.edit();
		         					editp.putString("report", ""+title.getText().toString());
		         					editp.putString("selectmanagerid", ""+selectmanagerid);
		         	    			editp.commit();
		         	    			viewdialog1.dismiss();
			         					
		         	    				// Same plot-first check for joint work.
		         	    				if(p.mobileno.length()<5){
		         	    					 Context context = getApplicationContext();    
		         							  LayoutInflater inflater = getLayoutInflater();
		         					   		  View customToastroot =inflater.inflate(R.layout.fillallfield, null);
		         					   		  TextView validate=(TextView)customToastroot.findViewById(R.id.textView1);
		         					   		  validate.setText("Plot doctor location before visiting");
		         						       validate.setTypeface(typeface);
		         						       
		         						          validate.setTextSize(16);
		         						          validate.setTextColor(Color.WHITE);
		         							   Toast customtoast = new Toast(context);
		         						     	  customtoast.setView(customToastroot);
		         						          customtoast.setGravity(Gravity.BOTTOM, 0, 0);
		         						          customtoast.setDuration(1000); 
		         						          customtoast.show();
		         			   						}else{
	         	    			viewdialog1.dismiss();
		         					
			        				String[] parts = p.mobileno.split(","); 
		         	    					 Double lat=Double.parseDouble(""+parts[0]);
		         	    					 Double lon=Double.parseDouble(""+parts[1]);
		         	    					 SharedPreferences prefs = getApplicationContext().getSharedPreferences("viewinsertschedule", 0);
		         	 		    			 Editor editors = prefs.edit();
		         	 		    			 editors.putString("viewlatitude", new StringBuilder().append(lat).toString());
		         	 		    			 editors.putString("viewlongtitude",new StringBuilder().append(lon).toString());
		         	 		    			 editors.commit();
		         	    					
	         	    					 SharedPreferences prefssss =getApplicationContext().getSharedPreferences("storingforslide", 0); 
	         	    				Editor editorssss = prefssss.edit();
	         	    				editorssss.putString("slidedocid", ""+p.doctorid);
	         	    			editorssss.commit();
	         					final Dialog viewdialog11 = new Dialog(viewunapproveddrschedule.this);
	         					
	         					viewdialog11.requestWindowFeature(Window.FEATURE_NO_TITLE);
	         					viewdialog11.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
	         					
	         					viewdialog11.getWindow().setBackgroundDrawable(new ColorDrawable(
	         							Color.TRANSPARENT));

	         					viewdialog11.setContentView(R.layout.confirmationbox);
	         					
	         					viewdialog11.setCancelable(false);
	         					viewdialog11.setCanceledOnTouchOutside(true);
	         					
	         					TextView heading = (TextView) viewdialog11.findViewById(R.id.heading);
	         					heading.setTypeface(typeface);
	         					TextView title = (TextView) viewdialog11.findViewById(R.id.title);
	         					heading.setTypeface(typeface);
	         					heading.setText("PLOT DOCTOR");
	         					title.setText("Choose any of the above");
	         					title.setTypeface(typeface);
	         					
	         					Button ok = (Button) viewdialog11.findViewById(R.id.ok);
	         					ok.setTypeface(typeface);
	         					Button cancel = (Button) viewdialog11.findViewById(R.id.close);
	         					cancel.setTypeface(typeface);
	         					// Same hidden SKIP MAP button as in the individual branch.
	         					cancel.setVisibility(View.GONE);
	         					cancel.setText("SKIP MAP");
	         						ok.setText("GOOGLE MAP");
	         					
	         					cancel.setOnClickListener(new View.OnClickListener() {

	         						@Override
	         						public void onClick(View v) {
	         							viewdialog11.dismiss();
	         							SharedPreferences prefccc =getApplicationContext().getSharedPreferences("pescvalue", 0); 
			     	    				Editor editorccc = prefccc.edit();
			     	    			editorccc.putString("value", ""+presval);
			     					editorccc.commit();
	         						}
	         					});
	         					
	         					// if button is clicked, close the
	         					// custom dialog
	         					ok.setOnClickListener(new View.OnClickListener() {

	         						@Override
	         						public void onClick(View v) {

	         							viewdialog11.dismiss();
	         							SharedPreferences prefccc =getApplicationContext().getSharedPreferences("pescvalue", 0); 
	     	    				Editor editorccc = prefccc.edit();
	     	    			editorccc.putString("value", ""+presval);
	     					editorccc.commit();
     					 
     					 // Opens the GPS plotting screen and closes this one, so back from there
     					 // does not return to this list.
     					 Intent in = new Intent(viewunapproveddrschedule.this, visitplottingbasedongps.class);
     					startActivity(in);
  					   finish();
	         							
	         						}
	         					});
	         					viewdialog11.show();
	         	    			 
         							}	 	
         							}   
         							}else{
       				       			    			// Message text differs slightly from the unplotted
       				       			    			// branch but is shown under the same conditions:
       				       			    			// empty field or no button picked.
       				       			    			Context context = getApplicationContext();    
    	    			 				  LayoutInflater inflater = getLayoutInflater();
    	    			 		   		  View customToastroot =inflater.inflate(R.layout.fillallfield, null);
    	    			 		   		  TextView validate=(TextView)customToastroot.findViewById(R.id.textView1);
    	    			 		   		  validate.setText("CHOOSE YOUR UNAVAILABLE REASON");
    	    			 			       validate.setTypeface(typeface);
    	    			 			       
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
		        			
	            	 } }else{
	            		 // Wrong-date message for plotted rows on the unavailable path.
	            		 Context context = getApplicationContext();    
		  					  LayoutInflater inflater = getLayoutInflater();
		  			   		  View customToastroot =inflater.inflate(R.layout.fillallfield, null);
		  			   		  TextView validate=(TextView)customToastroot.findViewById(R.id.textView1);
		  			   		  validate.setText("Visit can be done only for current date schedule");
		  				       validate.setTypeface(typeface);
		  				       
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
			  
			  ((TextView) view.findViewById(R.id.lastreport)).setTypeface(typeface);
			   ((TextView) view.findViewById(R.id.lastreport)).setOnClickListener(new OnClickListener() {

		             @Override
		             public void onClick(View v) {
		            		 											
	         	// Last-report link. It saves the doctor id and label under recentreport, then
	         	// opens callreivewforunapproved. It works for every row, whatever its visit status
	         	// or date.
	         	doctorapprovalProduct p = getProduct(position);
	         	SharedPreferences pref =getApplicationContext().getSharedPreferences("recentreport", 0); // 0 - for private mode
	       		Editor editor = pref.edit();
	       		editor.putString("recentdoctorid", ""+p.doctorid);
	       		editor.putString("recentdocname", ""+p.name);
	   			editor.commit();
	         	    // The recentreport commit above finishes before this start.
	         	    Intent in = new Intent(viewunapproveddrschedule.this, callreivewforunapproved.class);
               	    startActivity(in);
				 
		             }
		         });
			  
			  ((TextView) view.findViewById(R.id.drivingroute)).setTypeface(typeface);
			  ((TextView) view.findViewById(R.id.drivingroute)).setOnClickListener(new OnClickListener() {

		             @Override
		             public void onClick(View v) {
		            		 											
	         	// Looks the row up by position to get its coordinate string.
	         	doctorapprovalProduct p = getProduct(position);
	           	 // A route needs a coordinate string of at least 11 characters: "12.97,77.59"
	           	 // qualifies, while "1.5,2.5" gets the plot-first message.
	           	 if(p.mobileno.length()<11){
		 					 Context context = getApplicationContext();    
							  LayoutInflater inflater = getLayoutInflater();
					   		  View customToastroot =inflater.inflate(R.layout.fillallfield, null);
					   		  TextView validate=(TextView)customToastroot.findViewById(R.id.textView1);
					   		  validate.setText("Plot doctor location before seeing driving route");
						       validate.setTypeface(typeface);
						       
						          validate.setTextSize(16);
						          validate.setTextColor(Color.WHITE);
							   Toast customtoast = new Toast(context);
						     	  customtoast.setView(customToastroot);
						          customtoast.setGravity(Gravity.BOTTOM, 0, 0);
						          customtoast.setDuration(1000); 
						          customtoast.show();
			   						}else{
					           			   						
			        // The split and parse are the same as in the plotting paths.
			        String[] parts = p.mobileno.split(","); 
			        Double lat=Double.parseDouble(""+parts[0]);
			        Double lon=Double.parseDouble(""+parts[1]);
 	      
 	              //Create the URI
 	              String uri;
 	              
 	         try{

 	              // Locale.ENGLISH keeps a dot as the decimal separator whatever the device
 	              // language, and %f prints six decimals: 12.97 and 77.59 become 12.970000 and
 	              // 77.590000, followed by the label in parentheses.
 	              uri = String.format(Locale.ENGLISH,
 	                  "http://maps.google.com/maps?daddr=%f,%f (%s)", lat,
 	                  lon, "Getting doctors location...");
 	                          Intent intent = new Intent(android.content.Intent.ACTION_VIEW, 
 	              Uri.parse(uri));
 	        // The intent is pinned to the Google Maps app's activity. If that app is not
 	        // installed, startActivity throws ActivityNotFoundException.
 	        intent.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
 	        startActivity(intent);

 	         }catch(Exception e){
 	        	// Any failure to start the maps activity is only logged; the rep sees nothing.
 	        	e.printStackTrace();
 	         }

			   						}
				 
		             }
		         });
			  
			// Order matters for recycled views: the position tag is updated before setChecked, so
			// the change event fired by setChecked writes to this row's own product and not to the
			// previous row's.
			cbBuy.setOnCheckedChangeListener(myCheckChangList);
			// тег позиции
			cbBuy.setTag(position);
			// заполняем данными из товаров: в корзине или нет
			cbBuy.setChecked(p.box);
			return view;
		}

		// товар по позиции
		doctorapprovalProduct getProduct(int position) {
			// Casts the generic getItem result back to the row type; every element of objects has
			// that type.
			return ((doctorapprovalProduct) getItem(position));
		}

		// содержимое корзины
		ArrayList<doctorapprovalProduct> getBox() {
			// Collects the products whose box flag is true, in list order; the result is empty
			// when nothing is ticked.
			ArrayList<doctorapprovalProduct> box = new ArrayList<doctorapprovalProduct>();
			for (doctorapprovalProduct p : objects) {
				// если в корзине
				if (p.box)
					box.add(p);
			}
			return box;
		}

		// обработчик для чекбоксов
		 OnCheckedChangeListener myCheckChangList = new OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				// The tag holds the row position set in getView, so the toggle updates the product
				// shown in that row.
				getProduct((Integer) buttonView.getTag()).box = isChecked;
			}
		};
	}
	 
	 /**
	  * Manager beans built once in onCreate and shared by every MyAdapter. Their isSelected flags
	  * stay set across dialogs for the life of the activity.
	  */
	 private ArrayList<scheduleItemBean> arrlistItems = new ArrayList<scheduleItemBean>();
	    
	 /**
	  * Checklist of managers for joint work. Clicking a check mark toggles the bean, mirrors the
	  * choice into the sendloctabgdddg table, and rebuilds selectmanagerid from every row of that
	  * table.
	  */
	 public class MyAdapter extends BaseAdapter {

	        private Context mContext ;
	        private LayoutInflater inflater 	;
	        public List<scheduleItemBean> arraylistData = null;    
	        private ArrayList<scheduleItemBean> arraylist;
	        public MyAdapter(Context context, List<scheduleItemBean> listbean) {
	            mContext = context;
	            arraylistData = listbean;
	            inflater 			= LayoutInflater.from(mContext);
	            // arraylist is a snapshot used by filter. arraylistData is the caller's own list,
	            // so filter edits arrlistItems directly.
	            this.arraylist = new ArrayList<scheduleItemBean>();
	            this.arraylist.addAll(listbean);
	        }

	        /**
	         * Holds a row's views in the convertView tag so findViewById runs only when the row is
	         * first inflated.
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
	            // The count follows arraylistData, so it shrinks and grows with filter.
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
	        public View getView(final int position, View convertView, ViewGroup parent) {
	        	 // holder comes either from a new inflation or from the tag of a recycled view.
	        	 final ViewHolder holder;
			        if(convertView == null){
			            holder = new ViewHolder();
			            // Inflated without a parent, so layout parameters come from the ListView
			            // defaults rather than the layout's root.
			            convertView = inflater.inflate(R.layout.jointworkmutiplecheck, null);
			            holder.txtItemName  	= (TextView) convertView.findViewById(R.id.txtItemName);
			            holder.txtItemName.setTypeface(typeface);
			            holder.txtItemName2  	= (TextView) convertView.findViewById(R.id.txtItemName2);
			            holder.txtItemName2.setTypeface(typeface);
			            holder.txtItemName0  	= (TextView) convertView.findViewById(R.id.txtItemName0);
			            holder.txtItemName0.setTypeface(typeface);
			            
			            holder.imgvCheck 	= (ImageView) convertView.findViewById(R.id.imgvCheck);
			            holder.hid 	= (ImageView) convertView.findViewById(R.id.hid);
			           convertView.setTag(holder);
			        }else{
			            holder = (ViewHolder) convertView.getTag();
			        }
			        
			        try{
			        	 scheduleItemBean bean		= arraylistData.get(position);			            
				            // The check image's selected state mirrors the bean's isSelected flag
				            // on every bind.
				            if(bean.isSelected){
				                holder.imgvCheck.setSelected(true);
				            } else {
				                holder.imgvCheck.setSelected(false);
				            }			            
				            holder.txtItemName.setText(bean.getItemName());
				            holder.txtItemName2.setText(bean.getItemName1());
				            holder.txtItemName0.setText(bean.getItemName2());
			    			
				            // The handler captures position and is attached again on every bind,
				            // so a recycled row acts on its current bean.
				            holder.imgvCheck.setOnClickListener(new View.OnClickListener() {
				                @Override
				                public void onClick(View v) {
				                	// A new helper is created on every click.
				                	mHelperss = new multipsqlite(viewunapproveddrschedule.this);
				            		
				                    // The loop visits every index but acts only when i equals
				                    // position, and bean is the clicked item on every pass.
				                    // notifyDataSetChanged runs on each pass, so a list of n
				                    // managers is refreshed n times per click.
				                    for (int i = 0; i < arraylistData.size(); i++) {
				                    	
				                    	scheduleItemBean bean		= arraylistData.get(position);			            
				                        
				                        if (i == position) {
				                            if (bean.isSelected()) {
				                                bean.setSelected(false);
				               // Deselecting removes the manager id from the table. This relies on
				               // dataBasess having been opened by an earlier select.
				               dataBasess.delete("sendloctabgdddg", "fname=?", new String[]{""+bean.getItemName2()}) ;
				          			// getProfilesCount is taken as the table's row count after the
				          			// change. 0 sets selectmanagerid to "0"; otherwise it is
				          			// rebuilt by appending each fname and a comma, so rows 38 and
				          			// 41 give "38,41,".
				          			int yhj =mHelperss.getProfilesCount();
				          			
				          			if(yhj==0){    
				          			selectmanagerid="0";
				          			}else{
				          				selectmanagerid="";
					          			dataBasess=mHelperss.getWritableDatabase();
						   		        Cursor mCursor = dataBasess.rawQuery("SELECT * FROM sendloctabgdddg", null);
						   		        if (mCursor.moveToFirst()) {
						   		        do {
						   		        	selectmanagerid=selectmanagerid+mCursor.getString(mCursor.getColumnIndex("fname"))+",";
						   		        }while (mCursor.moveToNext()); 
						   		        }
				          			}
				                                
				                            } else {
				                                // Selecting records the id from the bean's third
				                                // slot, which onCreate filled with the manager id,
				                                // as a new fname row.
				                                bean.setSelected(true);
				                                dataBasess=mHelperss.getWritableDatabase();
				                                ContentValues cv = new ContentValues();
				                               	// Each tick inserts a new row, so the table is the
				                               	// source of truth for which managers are sent.
				                               	cv.put("fname", "" + bean.getItemName2());
							               	dataBasess.insert("sendloctabgdddg", null, cv);

							               	 int yhj =mHelperss.getProfilesCount();
						          			
						          			if(yhj==0){    
						          			selectmanagerid="0";
						          			}else{
						          				selectmanagerid="";
							          			dataBasess=mHelperss.getWritableDatabase();
								   		        Cursor mCursor = dataBasess.rawQuery("SELECT * FROM sendloctabgdddg", null);
								   		        if (mCursor.moveToFirst()) {
								   		        do {
								   		        	selectmanagerid=selectmanagerid+mCursor.getString(mCursor.getColumnIndex("fname"))+",";
								   		        }while (mCursor.moveToNext()); 
								   		        }
						          			}
				                            }
				                        }
				                        // Redraws the rows so the check images follow the new
				                        // isSelected value.
				                        notifyDataSetChanged();
				                    }
				                }
				            });
				          
				       // The image's tag holds the bean it was last bound to.
				       holder.imgvCheck.setTag(bean);
			            
			        } catch (Exception e) {
			            // Binding errors are only logged, so a failing row is returned partly
			            // filled instead of breaking the list.
			            e.printStackTrace();
			        }
	            
	            return convertView;
	    
	    }
	        
	        // Filter Class
	        public void filter(String charText) {
	            // Case-insensitive match on the manager name: "asm" keeps a manager named
	            // "SAMPLE(ASM)".
	            charText = charText.toLowerCase();
	            // Clears the caller's list itself before refilling it from the snapshot.
	            arraylistData.clear();
	            if (charText.length() == 0) {
	                // An empty query restores every bean from the snapshot taken in the
	                // constructor.
	                arraylistData.addAll(arraylist);
	            } 
	            else 
	            {
	                for (scheduleItemBean wp : arraylist) 
	                {
	                    if (wp.getItemName().toLowerCase().contains(charText)) 
	                    {
	                        arraylistData.add(wp);
	                    }
	                }
	            }

	            // Tells the list to redraw with the filtered contents.
	            notifyDataSetChanged();
	        }
	    }

}
