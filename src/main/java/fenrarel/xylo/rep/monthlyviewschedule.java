/*
 * Shows the schedule rows stored for one date and rep id, and lets the user delete a row that has
 * not been visited. Each resume runs getdrcount, which puts a count on addnewdr and then starts
 * approveddoctor. approveddoctor fills parallel arrays, turns them into doctorapprovalProduct
 * items and binds them through doctorapprovalListAdapter. A row's delete button stores the entry
 * in the "confmap" preferences, and after confirmation deletewpid posts it and reloads through
 * approveddoctor. getdrcount, deletedoc, deletewpid and sectionretrieve create and show the shared
 * mProgressDialog, and approveddoctor only dismisses it, so approveddoctor must follow one of
 * them.
 */
package fenrarel.xylo.rep;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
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
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.DatePicker;
import android.widget.ImageView;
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

/**
 * The inner task and adapter classes read and write this activity's fields directly, so those
 * fields carry state from one request callback to the next.
 */
public class monthlyviewschedule extends FragmentActivity{
	Button addnewdr;
	Double latitude,longitude;
	Dialog mapdialog;
	boolean mIsScrollingUp;
	int totallength1;
	/**
	 * Replaced with a new adapter each time approveddoctor finishes loading.
	 */
	doctorapprovalListAdapter boxAdapter;
	/**
	 * Parallel arrays with one slot per schedule row, where index i in every array describes the
	 * same row. getdrcount and approveddoctor both reallocate them to their response length, and
	 * the row adapter reads hidfav by list position, so they must match products in size and
	 * order.
	 */
	String[] reportid,doctorid,pid,pname,hospitalname,repnameby,mobilear,locaddress,specalist,hidfav;
	/**
	 * One dialog shared by every task. The task that starts a chain creates and shows it, and the
	 * last callback of that chain dismisses it.
	 */
	ProgressDialog mProgressDialog;
	/**
	 * urlJsonArry1 is overwritten by both getdrcount and approveddoctor just before each of them
	 * queues its request.
	 */
	String urlJsonArry1,jsonResponse,serverUrl;
	/**
	 * The backing list that every doctorapprovalListAdapter holds by reference. It is cleared and
	 * refilled on each approveddoctor load.
	 */
	ArrayList<doctorapprovalProduct> products = new ArrayList<doctorapprovalProduct>();
	ListView lvMain;
	Animation slideUp;
	int joinwork = 0;
	/**
	 * Asset path loaded into tf in onResume. Every toast, row and dialog in this class styles its
	 * text with tf.
	 */
	String fontPath = "fonts/Smoolthan Bold.otf";
	TextView visitheading;
    Typeface tf;
	String presval = "1";
	Spinner spinner;
	/**
	 * Fixed data for MyAdapter, which draws row i from stringss[i], subss[i] and arr_images[i].
	 * stringss and subss hold one entry each, so an adapter built on this data can show at most
	 * one row without going past their ends.
	 */
	String[] stringss={"SAMPLE(ASM)"};
	String[] subss = {"38"};
	int[] arr_images={R.drawable.managerpgoto,R.drawable.managerpgoto,R.drawable.managerpgoto,R.drawable.managerpgoto,R.drawable.managerpgoto};
    String[] strings,subs;
    /**
     * Holds the "cur" id of the doctor picked from the autocomplete list that sectionretrieve
     * fills. It starts as "0".
     */
    String districtid="0";
    int selectmanagerid=0;
    /**
     * Count kept as a decimal string. getdrcount sets it from the server and each confirmed delete
     * raises it by one through Integer.parseInt, so it must always hold a parsable int.
     */
    String drlistcon="0";
    String finaldoctorid,finalname,finalpincode,finalvisitedid;
    /**
     * Rows for the autocomplete adapter. Each map holds "txt", the text shown, and "cur", the
     * doctor id.
     */
    List<HashMap<String, String>> aList;
    private SQLiteDatabase dataBase;
    private managersynclocalsqlite mHelper;
    /**
     * Today's date, refreshed in onResume. onCreateDialog uses it as the picker's starting date.
     */
    private Calendar cal;
    private int day;
    private int month;
    private int year;
    int mLastFirstVisibleItem=0;
    int chemistena=0;
	/**
	 * The autocomplete box that sectionretrieve binds its doctor list and click handler to.
	 */
	CustomAutoCompleteTextView  title;
	int totallength=0;
	int io=0;
	int deletepoi=0;
	String dayyy;
	int sqlitecount=0;
	/**
	 * Sets up only the full-screen window and reads the server base URL. View lookups and data
	 * loading happen in onResume, so the list is fetched again each time the activity comes back
	 * to the front.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	 	// Android requires window features to be requested before setContentView, which is why
	 	// this call comes before the layout is set.
	 	requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_left_out_activity);
	    setContentView(R.layout.monthlytourschedule);
	    // Base URL. Each request appends a script name and query to it, e.g. serverUrl +
	    // "appointmentdeletedoctor.php".
	    serverUrl = getResources().getString(R.string.linkkk);
	}
	/**
	 * Builds the picker for showDialog, preset to the year, month and day taken from the calendar
	 * in onResume. If it were shown before any resume, those fields would still be 0.
	 */
	@Override
	@SuppressWarnings("deprecation")
	protected Dialog onCreateDialog(int id) {
	    return new DatePickerDialog(this, datePickerListener,
	                    year, month,day);
	} 
	/**
	 * The picked year, month and day are never read. Closing the picker only shows the postponed
	 * message.
	 */
	private DatePickerDialog.OnDateSetListener datePickerListener 
    = new DatePickerDialog.OnDateSetListener() {

		// when dialog box is closed, below method will be called.
	    public void onDateSet(DatePicker view, int selectedYear,
	            int selectedMonth, int selectedDay) {
	        // Builds a custom toast the same way as elsewhere in this class: inflate fillallfield,
	        // put the message in textView1 in the tf font and white, then show it with that view.
	        Context context = getApplicationContext();
	        LayoutInflater inflater = getLayoutInflater();
	        View customToastroot = inflater.inflate(R.layout.fillallfield, null);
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
	 * Runs on every return to the screen. It binds views, loads the font and starts the load
	 * chain, so the list and count always come from the server again.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// Refreshed on each resume so the date picker opens at the current day.
		cal = Calendar.getInstance();
	    day = cal.get(Calendar.DAY_OF_MONTH);
	    month = cal.get(Calendar.MONTH);
	    year = cal.get(Calendar.YEAR);
        // The font must load before any task starts, because the callbacks and the row adapter set
        // it on their text views.
        tf=Typeface.createFromAsset(getAssets(),fontPath);
        visitheading=(TextView)findViewById(R.id.visitheading);
        visitheading.setTypeface(tf);
        visitheading.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
        // addnewdr serves two purposes: its label shows drlistcon and its click opens the add
        // screen.
        addnewdr=(Button)findViewById(R.id.addnewdr);
        addnewdr.setTypeface(tf);
    	SharedPreferences pref = getApplicationContext().getSharedPreferences("callplannerdate", 0); // 0 - for private mode
        String date=pref.getString("date", "0");
        SharedPreferences pref2 = getApplicationContext().getSharedPreferences("storecurdate", 0); // 0 - for private mode
        String currentdate=pref2.getString("currentdatefromserver", "0");
      
        addnewdr.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				// Opens the add screen and finishes this one, so this instance is removed from the
				// back stack instead of staying paused underneath.
				Intent in = new Intent(monthlyviewschedule.this, scheduleHelloWorldActivity.class);
				startActivity(in);
				finish();
			}
		});
        // lvMain and slideUp must be set before the tasks run, because approveddoctor detaches and
        // reattaches adapters on lvMain.
        lvMain = (ListView) findViewById(R.id.lvMain);
        slideUp = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up);
        // An AsyncTask instance can execute only once, so each resume creates a new getdrcount.
        // Its result starts approveddoctor.
        new   getdrcount().execute("");
	}
    /**
     * Spinner adapter whose rows come from stringss, subss and arr_images by position, not from
     * the objects array passed to the constructor. The closed view and the dropdown use the same
     * row builder.
     */
    public  class MyAdapter extends ArrayAdapter<String>{

        public MyAdapter(Context context, int textViewResourceId,   String[] objects) {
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
        /**
         * Inflates a new row on every call and never reuses convertView, so each row is built from
         * scratch.
         */
        public View getCustomView(int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater=getLayoutInflater();
            View mySpinner=inflater.inflate(R.layout.spinnearadapterrow, parent, false);
            TextView company=(TextView)mySpinner.findViewById(R.id.company);
            // position must stay below stringss.length, which is one here, or this index goes past
            // the end of the array.
            company.setText(stringss[position]);
            TextView sub=(TextView)mySpinner.findViewById(R.id.sub);
            sub.setText(subss[position]);
            sub.setTypeface(tf);
            company.setTypeface(tf);
            ImageView left_icon=(ImageView)mySpinner.findViewById(R.id.image);
            left_icon.setImageResource(arr_images[position]);
            return mySpinner;
        }
    }
	/**
	 * Loads the schedule rows for the stored date and rep id into the parallel arrays and the
	 * list. It opens no progress dialog of its own and dismisses the one left open by getdrcount,
	 * deletedoc or deletewpid.
	 */
	class approveddoctor extends AsyncTask<String, String, String> 
	{
		protected void onPreExecute() 
		{
			super.onPreExecute();
		}
		/**
		 * Only builds and queues the Volley request, then returns null at once. The AsyncTask
		 * finishes long before the response arrives.
		 */
		@Override
		protected String doInBackground(String... params) 
		{
			SharedPreferences pref = getApplicationContext().getSharedPreferences("callplannerdate", 0); // 0 - for private mode
			SharedPreferences pref1 = getApplicationContext().getSharedPreferences("logcheck", 0); // 0 - for private mode
	        String date=pref.getString("date", "0");
			// Missing preferences fall back to "0". With neither "date" nor "id" set, the query
			// ends in ?date=0&rep_id=0.
			urlJsonArry1 = serverUrl+"newschedulllingdisplay.php?date="+date+"&rep_id="+pref1.getString("id", "0");
			try
			{   
				// Volley delivers onResponse and onErrorResponse on the main thread, so these
				// callbacks can touch views and toasts directly.
				JsonArrayRequest req = new JsonArrayRequest(urlJsonArry1,
				new Response.Listener<JSONArray>()
				{
					@Override
					public void onResponse(JSONArray response)
					{
						try
					    {
							jsonResponse = "";
							// Every array is resized to the number of returned rows before
							// filling. For example, 3 objects give length-3 arrays and
							// totallength1 = 3.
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
					        // Detaching the old adapter first stops it from drawing rows whose
					        // hidfav lookup would read the new, possibly shorter arrays.
					        lvMain.setAdapter(null);
					        // getString throws JSONException for an absent key. That ends the loop
					        // and jumps to the catch below, leaving the list empty.
					        for (int i = 0; i < response.length(); i++)   
					        {	
					                   JSONObject person = (JSONObject) response.get(i);
					                   // The same wp_id value goes into both pid and doctorid for
					                   // each row.
					                   String sectioid = person.getString("wp_id");
					                   String docid = person.getString("wp_id");
					                   // The name and pincode are joined with the pincode in
					                   // brackets, e.g. doctor_name "A" and doc_pincode "600001"
					                   // give "A(600001)".
					                   String secname = person.getString("doctor_name")+"("+person.getString("doc_pincode")+")";
					                   // A "0" here later hides the favourite marker in the row.
					                   // Any other value shows it.
					                   hidfav[i] = person.getString("favourite");
					                   String rep_id ="";
					                   String rep_name = "";
					                   String locaddresss = person.getString("doc_contact_no");
					                       // Numbers shorter than two characters, such as "" or
					                       // "0", are replaced by the message text shown in the
					                       // row.
					                       if(locaddresss.length()<2)
					                       {
					                    	   locaddresss = "MOB NUMBER NOT GIVEN";
					                       }
					                   // Qualification and specialist id are joined by one space,
					                   // e.g. "MBBS" and "4" give "MBBS 4".
					                   String specialist = person.getString("doc_qualification")+" "+person.getString("doc_specilist_id");
					                   doctorid[i] = docid;
				                       pname[i] = secname;
				                       pid[i] = sectioid;
				                       // Fields the response does not carry are set to "", so the
				                       // product and the row text never receive null from these
				                       // arrays.
				                       hospitalname[i] = "";
				                       repnameby[i] = rep_name;
				                       reportid[i] = rep_id;
				                       locaddress[i] = locaddresss;
				                       mobilear[i] = "";
				                       specalist[i] = specialist;
					        } 
					        // An empty response still reaches ShowAllContent, so the list is
					        // rebuilt empty and the count label is refreshed after the toast.
					        if(totallength1==0)
					        {
				                Context context = getApplicationContext();
		        		        LayoutInflater inflater = getLayoutInflater();
		        		        View customToastroot = inflater.inflate(R.layout.fillallfield, null);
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
					     }
					     catch (JSONException e) 
						     {
								 // On a parse error the dialog closes but no adapter is set again,
								 // so lvMain stays empty after setAdapter(null).
								 Context context = getApplicationContext();
        		     	         LayoutInflater inflater = getLayoutInflater();
        		     	         View customToastroot = inflater.inflate(R.layout.fillallfield, null);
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
				}, 
					new Response.ErrorListener() 
				   {
					@Override
					public void onErrorResponse(VolleyError error) 
				         {
						 // Network failure: the toast is shown and the dialog closed, and the list
						 // and arrays are left as they were.
						 Context context = getApplicationContext();
   		     	         View customToastroot = getLayoutInflater().inflate(R.layout.fillallfield, null);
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
				AppController.getInstance().addToRequestQueue(req);
		} catch (Exception e) 
	        {
			// Catches only failures while building or queuing the request. Failures of the request
			// itself come through the listeners above.
			System.out.println("Exception : " + e.getMessage());
			}
		return null;
	}
        /**
         * Runs on the main thread from onResponse. It turns each array slot below totallength1
         * into a product and binds a new adapter.
         */
        private void ShowAllContent()
        {   
        	mProgressDialog.dismiss();
        	// The list is cleared before refilling, so a reload never adds rows to the previous
        	// ones.
        	products.clear();
			for(int i=0;i<totallength1;i++)
			{
				// Every row gets the same icon and starts with its checkbox unticked.
				products.add(new doctorapprovalProduct(pname[i], pid[i],hospitalname[i],mobilear[i],reportid[i],repnameby[i],locaddress[i],specalist[i],doctorid[i],R.drawable.ic_launcher, false));
			}
		    // A new adapter over the same products list. Setting it on lvMain is what makes the
		    // list redraw.
		    boxAdapter = new doctorapprovalListAdapter(monthlyviewschedule.this, products);
			boxAdapter.notifyDataSetChanged();
			lvMain.setAdapter(boxAdapter);
			// Shows drlistcon again, so a count raised by a confirmed delete appears after the
			// reload.
			addnewdr.setText(drlistcon);
		}
	}
	/**
	 * Posts a visit for the entry stored under "confmap" and, on success, reloads the list. Its
	 * values are read from preferences when the body is built, so the caller must commit them
	 * before executing this task.
	 */
	class deletedoc extends AsyncTask<String, String, String> 
	{
		protected void onPreExecute() 
		{
			super.onPreExecute();
			// Shown here and left open until the reload started by ShowAllContent dismisses it, or
			// until an error callback does.
			mProgressDialog = new ProgressDialog(monthlyviewschedule.this);
            mProgressDialog.setMessage("Please wait.....");
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
		}
		@Override
		protected String doInBackground(String... params) 
		{
			// Queues the POST and returns straight away. The outcome is handled only in the
			// listeners.
			updateww();
			return null;
		}
		private void updateww() 
		{
    		// POST target for the visit record. The parameters come from getParams below.
    		String ur=serverUrl+"xylocallplannerappointmentvisit.php";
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
    						 Context context = getApplicationContext();
    						 LayoutInflater inflater = getLayoutInflater();
    						 View customToastroot = inflater.inflate(R.layout.fillallfield, null);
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
			// Volley calls getParams when it builds the request body, so the preferences are read
			// at send time, not when the task was created.
			@Override
			protected Map<String, String> getParams() 
			{
    						Map<String, String>  params = new HashMap<String, String>();
    						SharedPreferences pref = getApplicationContext().getSharedPreferences("confmap", 0); // 0 - for private mode
    						// "finalid" is written by a row's delete button. It falls back to "0"
    						// if no row has stored one.
    						String finalpincode=pref.getString("finalid", "0");    						
    						params.put("wp_id",finalpincode);
    						// Latitude and longitude are sent as "0".
    						params.put("latitude", "0");
    						params.put("longitude", "0");
    						// "drunav" is set to "0" by the delete button's click handler before a
    						// request is made.
    						String updatedrun=pref.getString("drunav", "0"); 
    						params.put("drunavailable", updatedrun);
    						SharedPreferences prefdf = getApplicationContext().getSharedPreferences("reportstore", 0); // 0 - for private mode
    						// The reason and the joint-work manager id come from the "reportstore"
    						// preferences, each "0" when absent.
    						String reviews=prefdf.getString("report", "0"); 
    						String selectmanageridd=prefdf.getString("selectmanagerid", "0"); 
    						params.put("drunavailablereason", reviews);
    						params.put("jointworkby", selectmanageridd);
    						return params;
    			}
    		};
    		AppController.getInstance().addToRequestQueue(postRequest);
		}
        /**
         * Any successful reply counts as done, because the response body is never inspected. This
         * method dismisses the dialog, shows the toast and reloads through approveddoctor.
         */
        private void ShowAllContent()
        {   
        	mProgressDialog.dismiss();
        	Context context = getApplicationContext();
            LayoutInflater inflater = getLayoutInflater();
            View customToastroot = inflater.inflate(R.layout.fillallfield, null);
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
            // A new approveddoctor is needed for each reload, since an AsyncTask runs only once.
            new approveddoctor().execute("");
		}
    }
	/**
	 * Same request pattern as deletedoc, but it sends only wp_id and reports a delete instead of a
	 * visit.
	 */
	class deletewpid extends AsyncTask<String, String, String> 
	{
		protected void onPreExecute() 
		{
			super.onPreExecute();
			mProgressDialog = new ProgressDialog(monthlyviewschedule.this);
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
		{
    		// POST target for deleting the schedule entry.
    		String ur=serverUrl+"appointmentdeletedoctor.php";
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
    						 Context context = getApplicationContext();
    						 LayoutInflater inflater = getLayoutInflater();
    						 View customToastroot = inflater.inflate(R.layout.fillallfield, null);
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
    						Map<String, String>  params = new HashMap<String, String>();
    						SharedPreferences pref = getApplicationContext().getSharedPreferences("confmap", 0); // 0 - for private mode
    						// Reads the id that the row's delete button committed just before this
    						// task started.
    						String finalpincode=pref.getString("finalid", "0");
    						params.put("wp_id",finalpincode);
    						return params;
    			}
    		};
    		AppController.getInstance().addToRequestQueue(postRequest);
		}
        /**
         * Runs on the main thread once the server replies without error. The reply body is not
         * read.
         */
        private void ShowAllContent()
        {   
        	mProgressDialog.dismiss();
        	Context context = getApplicationContext();
            LayoutInflater inflater = getLayoutInflater();
            View customToastroot = inflater.inflate(R.layout.fillallfield, null);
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
            // approveddoctor's ShowAllContent writes drlistcon to the button, so the count raised
            // at confirmation stays visible after the list reloads.
            new approveddoctor().execute("");
		}
    }
    /**
     * List adapter over the shared products list. Rows come from the monthlytourvisitedscheduleeee
     * layout and are recycled through convertView.
     */
    public class doctorapprovalListAdapter extends BaseAdapter
    {    
        Context ctx;
        LayoutInflater lInflater;
        ArrayList<doctorapprovalProduct> objects;
        /**
         * Keeps the passed list itself, not a copy, so clearing or refilling products changes what
         * this adapter reports.
         */
        doctorapprovalListAdapter(Context context, ArrayList<doctorapprovalProduct> products) {
            ctx = context;
            objects = products;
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
            // Row ids are just list positions.
            return position;
        }
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View view = convertView;
            // A view is inflated only when there is none to recycle. Every visibility below is
            // therefore set on both branches, so a reused view never keeps a previous row's state.
            if (view == null) {
                view = lInflater.inflate(R.layout.monthlytourvisitedscheduleeee, parent, false);
            }
            // The product at this position supplies the row text. The favourite flag is read from
            // hidfav by the same position.
            doctorapprovalProduct p = getProduct(position);
            CheckBox cbBuy = (CheckBox) view.findViewById(R.id.cbBox);
            ((TextView) view.findViewById(R.id.tvDescr)).setText("DR:"+p.name);
            ((TextView) view.findViewById(R.id.tvPrice)).setText(p.price+"");
            ((TextView) view.findViewById(R.id.hospitalname)).setText("Hos name-"+p.hname);
            ((TextView) view.findViewById(R.id.mobilenoo)).setText(""+p.mobileno);
            ((TextView) view.findViewById(R.id.reportpending)).setTypeface(tf);
            ((TextView) view.findViewById(R.id.delete)).setTypeface(tf);
            ((TextView) view.findViewById(R.id.specilist)).setText(""+p.specialist);
            ((TextView) view.findViewById(R.id.docaddress)).setText(""+p.docaddress);
            // Indexes hidfav directly, which relies on products being built in the same order and
            // count as hidfav in approveddoctor.
            if(hidfav[position].equals("0"))
            {
            	((TextView) view.findViewById(R.id.favic)).setVisibility(View.INVISIBLE);
            }
            else
            {
            	((TextView) view.findViewById(R.id.favic)).setVisibility(View.VISIBLE);
            }
            // repname "1" marks the row as visited. Any other value shows the not-visited label
            // and hides the report line.
            if(p.repname.equals("1"))
            {
            	((TextView) view.findViewById(R.id.repname)).setBackgroundResource(R.drawable.freeedite);
            	((TextView) view.findViewById(R.id.repname)).setText("Visited");
            	// For a visited row, reportid "0" shows "Report pending...". Any other value hides
            	// the report line.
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
            ((TextView) view.findViewById(R.id.tvDescr)).setTypeface(tf);
            ((TextView) view.findViewById(R.id.tvPrice)).setTypeface(tf);
            ((TextView) view.findViewById(R.id.hospitalname)).setTypeface(tf);
            ((TextView) view.findViewById(R.id.mobilenoo)).setTypeface(tf);
            ((TextView) view.findViewById(R.id.repname)).setTypeface(tf);
            ((TextView) view.findViewById(R.id.docaddress)).setTypeface(tf);
            ((TextView) view.findViewById(R.id.specilist)).setTypeface(tf);
            ((TextView) view.findViewById(R.id.drunavailable)).setTypeface(tf);
           ((TextView) view.findViewById(R.id.delete)).setOnClickListener(new View.OnClickListener() {
			
			// A new listener is installed on every getView call and captures the final position,
			// so a recycled view always acts on the row it currently shows.
			@Override
			public void onClick(View arg0) {
				 // Reads the product again at click time through the captured position.
				 doctorapprovalProduct p = getProduct(position);
				 SharedPreferences pref = getApplicationContext().getSharedPreferences("confmap", 0); // 0 - for private mode
					Editor edit = pref.edit();
					// Written with commit, which saves synchronously, so deletewpid's getParams
					// finds these values. They are written even when a visited row's delete is
					// refused below.
					edit.putString("finalid", ""+p.price);
					edit.putString("finaldoctorid",""+p.doctorid);
					edit.putString("drunav","0");
					edit.commit();
				 // Visited rows cannot be deleted. Only a toast is shown and no request is made.
				 if(p.repname.equals("1"))
				 {
		                Context context = getApplicationContext();
		                LayoutInflater inflater = getLayoutInflater();
		                View customToastroot = inflater.inflate(R.layout.fillallfield, null);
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
   	    		    // Confirmation dialog that ignores back presses and outside touches, so only
   	    		    // No or Yes closes it.
   	    		    final Dialog viewdialog1 = new Dialog(monthlyviewschedule.this);
   	    		    viewdialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
   	    		    viewdialog1.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
   	    		    viewdialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
   	    		    viewdialog1.setContentView(R.layout.confirmationbox);
   	    		    // Non-cancelable, so the delete proceeds only through the Yes button.
   	    		    viewdialog1.setCancelable(false);
   	    		    viewdialog1.setCanceledOnTouchOutside(false);
   	    		    TextView heading=(TextView)viewdialog1.findViewById(R.id.heading);
   	    		    heading.setTypeface(tf);
   	    		    TextView title=(TextView)viewdialog1.findViewById(R.id.title);
   	    		    heading.setTypeface(tf);
   	    		    heading.setText("CONFIRMATION");
   	    		    title.setText("Want to delete this schedule?");
   	    		    title.setTypeface(tf);
   	    		    Button ok = (Button) viewdialog1.findViewById(R.id.ok);
   	    		    ok.setTypeface(tf);
   	    		    Button cancel = (Button) viewdialog1.findViewById(R.id.close);
   	    		    cancel.setTypeface(tf);
	                cancel.setText("No");
	                ok.setText("Yes");
					cancel.setOnClickListener(new View.OnClickListener() {
					    @Override
					    public void onClick(View v)
					    {
	        		    	viewdialog1.dismiss();		           
					    }
					});
					ok.setOnClickListener(new View.OnClickListener() {
					    @Override
					    public void onClick(View v)
					    {
					    	// The dialog is closed before the task starts, because deletewpid
					    	// shows its own progress dialog.
					    	viewdialog1.dismiss();
					    	SharedPreferences pref = getApplicationContext().getSharedPreferences("confmap", 0); // 0 - for private mode
							String finalidd=pref.getString("finalid", "0");
	         	    		// The count goes up before the request is sent, e.g. "3" becomes "4".
	         	    		// Integer.parseInt throws NumberFormatException if drlistcon is not a
	         	    		// whole number.
	         	    		drlistcon = (Integer.parseInt(drlistcon)+1)+"";
	         	    		addnewdr.setText(""+drlistcon);
	         	    		// Sends the committed "finalid" and reloads the list when the server
	         	    		// replies.
	         	    		new deletewpid().execute("");
					    }
					});
        		    viewdialog1.show();
				 }
			}
       });
            // The order matters: listener, then tag, then setChecked. setChecked can fire the
            // listener, which finds its product by tag, so the tag must already point to this row
            // and not to the one a recycled view showed before.
            cbBuy.setOnCheckedChangeListener(myCheckChangList);
            cbBuy.setTag(position);
            cbBuy.setChecked(p.box);
            return view;
        }
        doctorapprovalProduct getProduct(int position) {
            return ((doctorapprovalProduct) getItem(position));
        }
        /**
         * Returns the checked products in list order, or an empty list when none are ticked.
         */
        ArrayList<doctorapprovalProduct> getBox() {
            ArrayList<doctorapprovalProduct> box = new ArrayList<doctorapprovalProduct>();
            for (doctorapprovalProduct p : objects) {
                if (p.box)
                    box.add(p);
            }
            return box;
        }
        /**
         * Keeps each product's box flag in step with its checkbox, so ticks survive view
         * recycling.
         */
        OnCheckedChangeListener myCheckChangList = new OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The tag is the Integer position set in getView.
                getProduct((Integer) buttonView.getTag()).box = isChecked;
            }
        };
    }
	/**
	 * First step of the load chain. It fetches the count, shows it on addnewdr and starts
	 * approveddoctor, leaving its progress dialog open for approveddoctor to dismiss.
	 */
	class getdrcount extends AsyncTask<String, String, String> 
	{
		protected void onPreExecute() 
		{
			super.onPreExecute();
			// This dialog stays open through both requests of the chain.
			mProgressDialog = new ProgressDialog(monthlyviewschedule.this);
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
	        String date=pref.getString("date", "0");
			// Same date and rep id as approveddoctor, sent to the count script. Both fall back to
			// "0" when unset.
			urlJsonArry1 = serverUrl+"gettingcurrentschedulewithcounts.php?date="+date+"&rep_id="+pref1.getString("id", "0");
			try
			{   
				JsonArrayRequest req = new JsonArrayRequest(urlJsonArry1,
				new Response.Listener<JSONArray>()
				{
					@Override
					public void onResponse(JSONArray response)
					{
						try
					    {
							jsonResponse = "";
							// The arrays are resized to this response's length, and approveddoctor
							// then resizes them again for its own rows.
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
					        // Detaches the list while the arrays are replaced, for the same reason
					        // as in approveddoctor.
					        lvMain.setAdapter(null);
					        // Each element overwrites drlistcon, so the value kept comes from the
					        // last element. An empty array leaves drlistcon unchanged, which is
					        // "0" on a fresh activity.
					        for (int i = 0; i < response.length(); i++)   
					        {	
					                   JSONObject person = (JSONObject) response.get(i);
				                       // getString throws JSONException if "drfullcount" is
				                       // missing, which sends control to the catch below.
				                       drlistcon = person.getString("drfullcount");
					        } 					        
					        // Both branches call ShowAllContent, so an empty response still goes
					        // on to approveddoctor.
					        if(totallength1==0)
					        {
				                ShowAllContent();
				            }
					        else
					        {
					        	ShowAllContent();
					        }
					     }
					     catch (JSONException e) 
						     {
								 // On a parse error the chain stops here, approveddoctor is not
								 // started and lvMain stays detached.
								 Context context = getApplicationContext();
        		     	         LayoutInflater inflater = getLayoutInflater();
        		     	         View customToastroot = inflater.inflate(R.layout.fillallfield, null);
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
				}, 
					new Response.ErrorListener() 
				   {
					@Override
					public void onErrorResponse(VolleyError error) 
				         {
						 // On a network error the chain also stops, with the dialog dismissed and
						 // approveddoctor not started.
						 Context context = getApplicationContext();
   		     	         View customToastroot = getLayoutInflater().inflate(R.layout.fillallfield, null);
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
				AppController.getInstance().addToRequestQueue(req);
		} catch (Exception e) 
	        {
			System.out.println("Exception : " + e.getMessage());
			}
		return null;
	}
        private void ShowAllContent()
        {   
            // Shows the count first. approveddoctor then loads the rows and dismisses the dialog
            // opened in onPreExecute.
            addnewdr.setText(drlistcon);
        	new approveddoctor().execute("");
		}
	}
	/**
	 * Fetches the doctor list for this rep and binds it to the autocomplete box title. Any failure
	 * closes the activity.
	 */
	class sectionretrieve extends AsyncTask<String, String, String> 
	{
		protected void onPreExecute() 
		{
			super.onPreExecute();
			mProgressDialog = new ProgressDialog(monthlyviewschedule.this);
            mProgressDialog.setMessage("Please wait.....");
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
		}
		@Override
		protected String doInBackground(String... params) 
		{
	        SharedPreferences pref1 = getApplicationContext().getSharedPreferences("logcheck", 0); // 0 - for private mode
			// The rep id from "logcheck" is sent as pid, or "0" when absent.
			String urlJsonArry = serverUrl+"appointmentlistofdoctors.php?pid="+pref1.getString("id", "0");
			try
			{   
				JsonArrayRequest req = new JsonArrayRequest(urlJsonArry,
				new Response.Listener<JSONArray>()
				{
					@Override
					public void onResponse(JSONArray response)
					{
						try
					    {
							jsonResponse = "";
					        // strings and subs are resized to the number of doctors returned, and
					        // aList is rebuilt from scratch.
					        totallength=response.length();
					        strings=new String[totallength];
					        subs=new String[totallength];
					        aList = new ArrayList<HashMap<String, String>>();
					        for (int i = 0; i < response.length(); i++)   
					        {	
					                   JSONObject person = (JSONObject) response.get(i);
					                   String sectioid = person.getString("id");
					                   // The pincode and name are joined with a dash, e.g. pincode
					                   // "600001" and name "A" give "600001-A". The "id" value
					                   // becomes the row's "cur".
					                   String secname = person.getString("pincode")+"-"+person.getString("doctor_name");
					                   strings[i] = secname;
					                   subs[i] = sectioid;
									   // One map per doctor, holding both the text shown and the
									   // id the click handler needs.
									   HashMap<String, String> hm = new HashMap<String, String>();
								       hm.put("txt", strings[i]);
								       hm.put("cur", subs[i]);
								       aList.add(hm);
					        } 
					        // An empty list shows a toast and leaves the autocomplete unbound,
					        // while the activity stays open.
					        if(totallength==0)
					        {
				                Context context = getApplicationContext();
        		     	        LayoutInflater inflater = getLayoutInflater();
        		     	        View customToastroot = inflater.inflate(R.layout.fillallfield, null);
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
					        	// Set to 1 only when at least one doctor came back.
					        	chemistena=1;
					        	ShowAllContent();
					        }
					     }
					     catch (JSONException e) 
						     {
								 Context context = getApplicationContext();
        		     	         LayoutInflater inflater = getLayoutInflater();
        		     	         View customToastroot = inflater.inflate(R.layout.fillallfield, null);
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
        		     	         // A parse error closes the screen after the toast.
        		     	         finish();
						     }
					}
				}, 
					new Response.ErrorListener() 
				   {
					@Override
					public void onErrorResponse(VolleyError error) 
				         {
						 Context context = getApplicationContext();
   		     	         View customToastroot = getLayoutInflater().inflate(R.layout.fillallfield, null);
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
						 // A network failure closes the screen after the toast, the same as a
						 // parse error.
						 finish();
					     }
				    });
				AppController.getInstance().addToRequestQueue(req);
		} catch (Exception e) 
	        {
			System.out.println("Exception : " + e.getMessage());
			}
		return null;
	}
        /**
         * Runs only when at least one doctor was returned. It dismisses the dialog, hints the user
         * to type, then binds the list and the click handler.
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
            // Only "txt" is mapped to R.id.txt. "cur" stays in each map for the click handler and
            // is never displayed.
            String[] from = { "txt" };
            int[] to = { R.id.txt };
            // getBaseContext is used as the adapter's context, with chemisttype as the row layout.
            SimpleAdapter adapter = new SimpleAdapter(getBaseContext(), aList,
                    R.layout.chemisttype, from, to);
            // Picking a suggestion stores that doctor's id. Nothing else happens on the click.
            AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> arg0, View arg1,
                        int position, long id) {
                    // For an autocomplete box the adapter position refers to the current
                    // suggestion list, and getItem returns that row's HashMap, so the unchecked
                    // cast holds.
                    HashMap<String, String> hm = (HashMap<String, String>) arg0.getAdapter().getItem(
                            position);
                    // Concatenating with "" turns a missing "cur" into the text "null" instead of
                    // a null reference.
                    districtid= hm.get("cur")+"";
                }
            };
            // The click handler is set before the adapter, so suggestions are clickable from the
            // moment they first appear.
            title.setOnItemClickListener(itemClickListener);
            title.setAdapter(adapter);
		}
	}
}
