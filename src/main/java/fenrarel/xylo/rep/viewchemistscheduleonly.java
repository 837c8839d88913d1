/*
 * Shows the chemist visits planned for one date and lets the user act on each one. On creation the
 * activity starts a load task that fetches a JSON array from the server, using a date and rep id
 * read from shared preferences. The task fills parallel string arrays, turns them into row objects
 * and binds them to the ListView through the inner BaseAdapter. Row taps write the chosen row's
 * details to shared preferences and open a report screen or a maps route. Each AsyncTask here
 * shows the shared progress dialog, only enqueues a Volley request in doInBackground and handles
 * the result in Volley callbacks. The posting tasks end by starting a fresh load so the list
 * reflects the server again.
 */
package fenrarel.xylo.rep;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Color;
import android.graphics.Typeface;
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
 * Activity that owns all shared state, and all inner tasks and adapters read and write its fields
 * directly rather than passing values around.
 */
public class viewchemistscheduleonly extends FragmentActivity 
{
	/**
	 * Base URL taken from a string resource; every request appends a script name and, for GETs,
	 * its query string to it.
	 */
	String serverUrl;
	/**
	 * year, month and day are captured once in onCreate and used only to seed the date picker
	 * dialog.
	 */
	private int year;
	private int month;
	ListView lvMain;
	/**
	 * Row objects for the visit list; the load task clears and refills this same list, and the
	 * list adapter keeps a reference to it.
	 */
	ArrayList<doctorapprovalProduct> products = new ArrayList<doctorapprovalProduct>();
	doctorapprovalListAdapter boxAdapter;
	Typeface tf;
	/**
	 * Asset path of the typeface loaded into tf in onCreate, which the toasts and most row texts
	 * then use.
	 */
	String fontPath = "fonts/Smoolthan Bold.otf";
	TextView textView1;
	int deletepoi=0;
	ProgressDialog mProgressDialog;
	String jsonResponse;
	/**
	 * The arrays from here to hospitalname are parallel: the load task sizes them all to
	 * totallength1 and index i in each describes the same JSON row.
	 */
	String[] reportid;
	String[] doctorid;
	String urlJsonArry1;
	String[] pid;
	String[] repnameby;
	String[] locaddress;
	String[] mobilear;
	String[] pname;
	String[] specalist;
	String[] hospitalname;
	int joinwork=0;
	/**
	 * Spinner labels, sub-labels and icons for MyAdapter, which indexes all three by position, so
	 * the adapter's item count must stay within the shortest of them (four entries here).
	 */
	String[] stringss = {"R. ANAND(RSM)", "M. PRAKASH(RSM)", "K. SURESH(SM)", "T. GANESH(ZSM)"};
   	String[] subss = {"12", "14", "15", "16"};
	int[] arr_images = new int[]{
	        R.drawable.managerpgoto, R.drawable.managerpgoto, R.drawable.managerpgoto,
	        R.drawable.managerpgoto, R.drawable.managerpgoto,R.drawable.managerpgoto
	     };
	private Calendar cal;
	private int day;

	 @Override
		public void onCreate(Bundle savedInstanceState) 
	    {
			// requestWindowFeature must run before setContentView, otherwise Android throws when
			// the title feature is requested after the content is set.
			super.onCreate(savedInstanceState);
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
		       WindowManager.LayoutParams.FLAG_FULLSCREEN);
			overridePendingTransition(R.anim.move_left_in_activity,R.anim.move_left_out_activity);
			setContentView(R.layout.viewchemistscheduleonlylay);
			// serverUrl is read here, before the load task starts, because that task builds its
			// URL from it.
			serverUrl = this.getResources().getString(R.string.linkkk);
			
		    // Today's date seeds the date picker fields.
		    cal = Calendar.getInstance();
		    day = cal.get(Calendar.DAY_OF_MONTH);
		    month = cal.get(Calendar.MONTH);
		    year = cal.get(Calendar.YEAR);
		    
			// The font is loaded before any view or toast is styled with tf.
			tf = Typeface.createFromAsset(getAssets(), fontPath);
		    // Compares the preference date with today's date formatted as yyyy-MM-dd; the result
		    // does not change anything that follows.
		    SharedPreferences pref = getApplicationContext().getSharedPreferences("repidtopass", 0);
			String dateenty=pref.getString("date", "0"); 
			Map<String,String> aList = new HashMap<String,String>();
		    String lastlogin=new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		    if(lastlogin.equals(dateenty))
		    {
		       
		    }
		    else
		    {
		    	
		    }
	    
			 // The views are looked up before the load task starts, since its success path sets
			 // the adapter on lvMain.
			 textView1= (TextView)findViewById(R.id.textView1);
			 lvMain = (ListView)findViewById(R.id.lvMain);
			 slideUp = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.slide_up);
			 textView1.setTypeface(tf);
			 // Starts the first list load; the posting tasks start the same task again after they
			 // succeed.
			 new approveddoctor().execute("");
	    }
	 
	    @SuppressWarnings("deprecation")
		@Override
	    protected Dialog onCreateDialog(int id) {
	              // The dialog id is ignored, so every id produces the same date picker, opened on
	              // the date captured in onCreate.
	              return new DatePickerDialog(this, datePickerListener, year, month,day);
	    }
	 
	    /**
	     * Listener for the date picker; shows a toast when a date is set
	     */
	  
	    private DatePickerDialog.OnDateSetListener datePickerListener = 
	            new DatePickerDialog.OnDateSetListener() {
			     // The chosen year, month and day are not used; picking a date only shows a
			     // postponement toast.
			     @Override
	            public void onDateSet(DatePicker view, int selectedYear,
	                    int selectedMonth, int selectedDay) {
	       		
	                 // Builds a toast from the custom fillallfield layout so the text can take the
	                 // app font, white colour and size 16; the same block is repeated for each
	                 // message in this activity.
	                 Context context = getApplicationContext();
	   			 LayoutInflater inflater = getLayoutInflater();
	   			 View customToastroot = inflater.inflate(R.layout.fillallfield, null);
	   			 TextView validate = (TextView) customToastroot.findViewById(R.id.textView1);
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
	    	     * Only calls through to the superclass; the list is reloaded by the tasks, not on
	    	     * resume.
	    	     */
	    	    @Override
	    protected void onResume() 
	    {
	    	
	    	super.onResume();
	    }
	
	    /**
	     * ArrayAdapter for a spinner that draws both its closed view and its drop-down rows with
	     * one custom layout.
	     */
	    public class MyAdapter extends ArrayAdapter<String>
	    {

	        public MyAdapter(Context context, int textViewResourceId, String[] objects) {
	            super(context, textViewResourceId, objects);
	        }

	        @Override
	        public View getDropDownView(int position, View convertView, ViewGroup parent){

	            return getCustomView(position, convertView, parent);
	        }

	        @Override
	        public View getView(int position, View convertView, ViewGroup parent) {

	            return getCustomView(position, convertView, parent);
	        }

	        /**
	         * Inflates a new row on every call without reusing convertView, then fills the label,
	         * sub-label and icon at the same position from the three arrays.
	         */
	        public View getCustomView(int position, View convertView, ViewGroup parent) {

	            LayoutInflater inflater = getLayoutInflater();
	            View row = inflater.inflate(R.layout.spinnearadapterrow, parent, false);

	            TextView label = (TextView) row.findViewById(R.id.company);
	            label.setText(stringss[position]);
	            
	            TextView sub = (TextView) row.findViewById(R.id.sub);
	            sub.setText(subss[position]);
	            sub.setTypeface(tf);
	            label.setTypeface(tf);
	            ImageView icon = (ImageView) row.findViewById(R.id.image);
	            icon.setImageResource(arr_images[position]); 

	            return row;
	        }
	    }
	    /**
	     * Loads the visit list: a GET that returns a JSON array, parsed into the parallel arrays
	     * and then shown through ShowAllContent.
	     */
	    class approveddoctor extends AsyncTask<String, String, String> {
	  	  @Override
	        protected void onPreExecute()
	  		{
	  			super.onPreExecute();

	  			// The dialog cannot be cancelled and stays up until a Volley callback dismisses
	  			// it. Each task overwrites mProgressDialog, so dismiss always acts on the most
	  			// recently created dialog.
	  			mProgressDialog = new ProgressDialog(viewchemistscheduleonly.this);
				mProgressDialog.setMessage("Please wait.....");
				mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				
				mProgressDialog.setCancelable(false);
				mProgressDialog.show();

	  		}  
			/**
			 * Runs on a worker thread but only builds and enqueues the request, then returns null
			 * at once; Volley later delivers the response or error on the main thread, where the
			 * UI is updated.
			 */
			@Override
			protected String doInBackground(String... arg0) 
			{
				
				   SharedPreferences pref = getApplicationContext().getSharedPreferences("callplannerdate", 0);
				   SharedPreferences pref1 = getApplicationContext().getSharedPreferences("logcheck", 0);
				   String date=pref.getString("date", "0");
				   // Both parameters fall back to "0" when a preference is missing, giving a query
				   // of date=0&repid=0.
				   urlJsonArry1 = serverUrl+"xylocallplannerchemistviewvisit.php?date="+date+"&repid="+pref1.getString("id", "0");
				try 
				{
					JsonArrayRequest req = new JsonArrayRequest(urlJsonArry1,new Response.Listener<JSONArray>() 
					{
							@Override
							public void onResponse(JSONArray response) 
							{
								try 
								{
									jsonResponse = "";
									
								    // totallength1 is set before the arrays are allocated because
								    // ShowAllContent loops up to it when it builds the rows.
								    totallength1 = response.length();
								    reportid = new String[totallength1];
								    doctorid = new String[totallength1];
								    pid = new String[totallength1];
								    pname = new String[totallength1];
								    hospitalname= new String[totallength1];
								    repnameby = new String[totallength1];
								    mobilear = new String[totallength1];
								    locaddress = new String[totallength1];
								    specalist = new String[totallength1];
							
									
									// Each element must be a JSON object with all the keys read
									// below; a missing key makes getString throw, which jumps to
									// the catch block with the arrays only partly filled.
									for (int i = 0; i < response.length(); i++) 
									{
										JSONObject person = (JSONObject) response.get(i);

										String sectioid = person.getString("wp_id");
										String docid = person.getString("wp_dc_id");
										String secname = person.getString("doctor_name");
										// Names that start with "Dr" lose their first three
										// characters before the pincode is appended, so "Dr.Alpha"
										// with pincode 12345 becomes "Alpha(12345)", while "Alpha"
										// becomes "Alpha(12345)" without any trimming.
										if(secname.startsWith("Dr")){
											secname = person.getString("doctor_name").substring(3,person.getString("doctor_name").length()) +"("+person.getString("doc_pincode")+")";
										}
										else{
											secname =  person.getString("doctor_name")+"("+person.getString("doc_pincode")+")";
										}
										
										
										
										// Shop names shorter than two characters, such as "" or
										// "A", are shown as "NO NAME".
										String hname = person.getString("shop_name");
										if(hname.length() < 2){
											hname = "NO NAME"   ;
										}
										else {
											hname = person.getString("shop_name");
										}
										
										// Latitude and longitude are joined with a comma into the
										// mobile slot; the route button later splits this string
										// on the comma.
										String mname = person.getString("dr_latitude") + "," + person.getString("dr_longitude");
										
										String rep_id = person.getString("reportstatus");
										String rep_name = person.getString("attendancestatus");
										String locaddresss = person.getString("doctor_addrs");
										// The specialist text holds two lines, the specialist id
										// and then the qualification.
										String specialist ="Speciallist:"+person.getString("doc_specilist_id")+"\nQualification:"+person.getString("doc_qualification");
										// All nine arrays are written at the same index i, which
										// keeps them aligned for ShowAllContent.
										doctorid[i] = docid;
										pname[i] = secname;
										pid[i] = sectioid;
										hospitalname[i]=hname;
										repnameby[i]=rep_name;
										reportid[i]=rep_id;
										locaddress[i]=locaddresss;
										mobilear[i]= mname;
										specalist[i]=specialist;
									}
									// With an empty result the toast explains why, and
									// ShowAllContent still runs so that rows from an earlier load
									// are cleared.
									if(totallength1==0)
									{
										Context context = getApplicationContext();
										LayoutInflater inflater = getLayoutInflater();
										View customToastroot = inflater.inflate(R.layout.fillallfield, null);
										TextView validate = (TextView) customToastroot.findViewById(R.id.textView1);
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
										
									}
									else{
										ShowAllContent();
									}
								
								} 
								catch (JSONException e) 
								{
				         			// A parse error shows the network toast and dismisses the
				         			// dialog; the list keeps whatever it showed before.
				         			Context context = getApplicationContext();
									LayoutInflater inflater = getLayoutInflater();
									View customToastroot = inflater.inflate(R.layout.fillallfield, null);
									TextView validate = (TextView) customToastroot.findViewById(R.id.textView1);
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
						public void onErrorResponse(VolleyError error) 
						{
							// Network or server errors get the same toast as parse errors, without
							// a text-size change, and the dialog is dismissed so the screen is
							// usable again.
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
					// Requests go through the app-wide AppController queue, which runs them off
					// the main thread.
					AppController.getInstance().addToRequestQueue(req);
				}
				catch (Exception e)
				{
					// Exceptions while building or enqueuing the request are only printed to
					// standard output.
					System.out.println("Exception : " + e.getMessage());
				}
			    return null;
			}
		    /**
		     * Rebuilds the visible list from the parallel arrays that onResponse filled; it must
		     * run after those arrays are assigned.
		     */
		    private void ShowAllContent()
	  		 {
				// The preference date check below runs only when rows exist and does not affect
				// the list.
				if(totallength1!=0)
	 			{
	            SharedPreferences pref = getApplicationContext().getSharedPreferences("repidtopass", 0);
				String dateenty=pref.getString("date", "0"); 
			   Map<String,String> aList = new HashMap<String,String>();
			  String lastlogin=new SimpleDateFormat("yyyy-MM-dd").format(new Date());
			  if(lastlogin.equals(dateenty))
			  {
			       
			  }
			  else
			  {
			    
			  }
	 			}
		    		// The dialog is dismissed here for the non-empty case; on the empty path it
		    		// has already been dismissed, and dismissing it again is harmless.
		    		mProgressDialog.dismiss();

					// The list is cleared first so that a reload replaces rows instead of adding
					// to them.
					products.clear();
					for (int i = 0; i < totallength1; i++) 
					{
			    		// Builds one row per index from the aligned arrays, with the launcher icon
			    		// and false as the last argument; the adapter reads these values back
			    		// through the product's fields.
			    		products.add(new doctorapprovalProduct(pname[i],pid[i], hospitalname[i], mobilear[i],reportid[i],repnameby[i],locaddress[i],specalist[i],doctorid[i],R.drawable.ic_launcher, false));
					}
					// A new adapter is created over the same products list on each load and then
					// set on the ListView.
					boxAdapter = new doctorapprovalListAdapter(viewchemistscheduleonly.this, products);
					boxAdapter.notifyDataSetChanged();
					lvMain.setAdapter(boxAdapter);
		    		
	  		}

		}
	    /**
	     * Posts a visit update for one planned visit, identified by an id kept in preferences, and
	     * then reloads the list.
	     */
	    class deletedoc extends AsyncTask<String, String, String> {
	  	  @Override
	        protected void onPreExecute()
	  		{
	  			super.onPreExecute();

	  			mProgressDialog = new ProgressDialog(viewchemistscheduleonly.this);
				mProgressDialog.setMessage("Please wait.....");
				mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				
				mProgressDialog.setCancelable(false);
				mProgressDialog.show();

	  		}  
			@Override
			protected String doInBackground(String... arg0) 
			{
				
				 // Only enqueues the POST; the outcome arrives in the listeners below.
				 updateww();
			    return null;
			}
		    private void updateww()
		    {
		    	String ur="";
		    	// The endpoint path is appended to the base URL; the request parameters come from
		    	// getParams, not from the URL.
		    	ur = serverUrl +"xylocallplannerappointmentvisit.php";
		           StringRequest postRequest = new StringRequest(Request.Method.POST, ur, 
		        		      new Response.Listener<String>() 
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
			  		        		TextView validate = (TextView) customToastroot.findViewById(R.id.textView1);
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
		        		       ) 
		           {
		        	   @Override
		               protected Map<String, String> getParams()
		               { 
		            	   // Volley calls getParams when it sends the request, so the preference
		            	   // values are read at send time, not when the task was started.
		            	   SharedPreferences pref = getApplicationContext().getSharedPreferences("confmap", 0);
			       		   String finalpincode=pref.getString("finalid", "0"); 
		                   Map<String, String>  params = new HashMap<String, String>();  
		                   
		                   // wp_id comes from the confmap "finalid" entry; latitude and longitude
		                   // are always sent as "0".
		                   params.put("wp_id",finalpincode);
		                   params.put("latitude","0");
		                   params.put("longitude","0");
		                  
		                   // Reads the same confmap file a second time for the unavailability
		                   // flag.
		                   SharedPreferences pref3 = getApplicationContext().getSharedPreferences("confmap", 0);
			       		   String updatedrun=pref3.getString("drunav", "0"); 
			       		   params.put("drunavailable",updatedrun);
			       		   // The unavailability reason and the joint-work manager id come from
			       		   // reportstore, each defaulting to "0".
			       		   SharedPreferences prefdf = getApplicationContext().getSharedPreferences("reportstore", 0);
			       		   String reviews=prefdf.getString("report", "0"); 
			       		   String selectmanageridd=prefdf.getString("selectmanagerid", "0"); 
			       		   params.put("drunavailablereason",reviews);
			       		   params.put("jointworkby",selectmanageridd);
		                   return params;  
		               }
		           };
		          
		           AppController.getInstance().addToRequestQueue(postRequest);
		    }
		    private void ShowAllContent()
	  		 {
				// The old dialog must be dismissed before approveddoctor starts, because its
				// onPreExecute replaces mProgressDialog and the old dialog could no longer be
				// reached.
				mProgressDialog.dismiss();

				Context context = getApplicationContext();
				LayoutInflater inflater = getLayoutInflater();
				View customToastroot = inflater.inflate(R.layout.fillallfield, null);
				TextView validate = (TextView) customToastroot.findViewById(R.id.textView1);
  			    validate.setText("Doctor visited successfully...");
				validate.setTypeface(tf);
				validate.setTextSize(16);
				validate.setTextColor(Color.WHITE);
				Toast customtoast = new Toast(context);
				customtoast.setView(customToastroot);
				customtoast.setGravity(Gravity.BOTTOM, 0, 0);
				customtoast.setDuration(1000);
				customtoast.show();
	  			
	  		    // A fresh load task shows the server's updated list; an AsyncTask instance can run
	  		    // only once, so a new one is created each time.
	  		    new approveddoctor().execute("");
			}
		}
	    String finaldoctorid;
	    String[] strings;
		String[] subs;
		/**
		 * Doctor id chosen in the autocomplete list; insertrep sends it as wp_dc_id and it stays
		 * "0" until an item is picked.
		 */
		String districtid="0";
		int selectmanagerid=0;
		int mLastFirstVisibleItem = 0;
		boolean mIsScrollingUp;
		int chemistena=0;
		String finalname;
		String finalvisitedid;
		Double latitude;
		Double longitude;
		String finalpincode;
		/**
		 * totallength counts the autocomplete results, and totallength1 counts the visit rows; the
		 * two are kept apart.
		 */
		int totallength=0;
		int totallength1;
		Spinner spinner;
		List<HashMap<String,String>> aList;
		int io=0;
		CustomAutoCompleteTextView title;
		Animation slideUp;
	    /**
	     * Posts a new appointment for the selected doctor on the stored date and then reloads the
	     * list.
	     */
	    class insertrep extends AsyncTask<String, String, String> {
	  	  @Override
	        protected void onPreExecute()
	  		{
	  			super.onPreExecute();

	  			mProgressDialog = new ProgressDialog(viewchemistscheduleonly.this);
				mProgressDialog.setMessage("Please wait.....");
				mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				
				mProgressDialog.setCancelable(false);
				mProgressDialog.show();

	  		}  
			@Override
			protected String doInBackground(String... arg0) 
			{
				
				   update();
			    return null;
			}
		    private void update()
		    {
		    	SharedPreferences pref1 = getApplicationContext().getSharedPreferences("logcheck", 0);

		           StringRequest postRequest = new StringRequest(Request.Method.POST, serverUrl+"appointmentinsertfordoctor.php", 
		        		      new Response.Listener<String>() 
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
		        		               Context context = getApplicationContext();
			  		        		LayoutInflater inflater = getLayoutInflater();
			  		        		View customToastroot = inflater.inflate(R.layout.fillallfield, null);
			  		        		TextView validate = (TextView) customToastroot.findViewById(R.id.textView1);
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
		        		       ) 
		           {
		        	   @Override
		               protected Map<String, String> getParams()
		               { 

		            	   // The appointment date comes from repidtopass and falls back to "0".
		            	   SharedPreferences pref = getApplicationContext().getSharedPreferences("repidtopass", 0);
		       			   String date=pref.getString("date", "0");
		                   Map<String, String>  params = new HashMap<String, String>();  
		                
		   			       SimpleDateFormat dft = new SimpleDateFormat("yyyy-MM-dd");
		   			       Date dt = new Date();
		   			       String currentDate = dft.format(dt);
		                 // The UP flag is "U" when the stored date equals today's yyyy-MM-dd
		                 // string and "P" otherwise, which includes the default "0".
		                 if(currentDate.equals(date))
			       		  {
		                   params.put("UP","U");
			       		  }
		                 else{
		                	 params.put("UP","P");
		                 }
		                   params.put("wp_date",date);
		                   // wp_pin_id is sent empty and wp_dc is fixed to "D"; the doctor id is
		                   // whatever districtid holds when the request is sent.
		                   params.put("wp_pin_id","");
		                   params.put("wp_dc","D");
		                   params.put("wp_dc_id",districtid);
		                   SharedPreferences pref1 = getApplicationContext().getSharedPreferences("logcheck", 0);
			               // The rep id is read from logcheck, the same source the load URL uses.
			               params.put("wp_rep_id",pref1.getString("id", "0"));
		                   return params;  
		               }
		           };
		          
		           AppController.getInstance().addToRequestQueue(postRequest);
		    }
		    private void ShowAllContent()
	  		 {
				// The dialog is dismissed before the reload for the same reason as in deletedoc:
				// the next task replaces the shared dialog reference.
				mProgressDialog.dismiss();

				Context context = getApplicationContext();
				LayoutInflater inflater = getLayoutInflater();
				View customToastroot = inflater.inflate(R.layout.fillallfield, null);
				TextView validate = (TextView) customToastroot.findViewById(R.id.textView1);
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
	    
	    String dayyy;
	    Dialog mapdialog;
	   
	    /**
	     * Posts a delete for the visit whose id is stored under confmap "finalid", then reloads
	     * the list.
	     */
	    class deletewpid extends AsyncTask<String, String, String> {
	  	  @Override
	        protected void onPreExecute()
	  		{
	  			super.onPreExecute();

	  			mProgressDialog = new ProgressDialog(viewchemistscheduleonly.this);
				mProgressDialog.setMessage("Please wait.....");
				mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				
				mProgressDialog.setCancelable(false);
				mProgressDialog.show();

	  		}  
			@Override
			protected String doInBackground(String... arg0) 
			{
				
				 updateww();
			    return null;
			}
		    private void updateww()
		    {
		    	String ur="";
		    	// Only wp_id is posted to this endpoint.
		    	ur = serverUrl+"appointmentdeletedoctor.php";
		           StringRequest postRequest = new StringRequest(Request.Method.POST, ur, 
		        		      new Response.Listener<String>() 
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
			  		        		TextView validate = (TextView) customToastroot.findViewById(R.id.textView1);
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
		        		       ) 
		           {
		        	   @Override
		               protected Map<String, String> getParams()
		               { 
		            	   SharedPreferences pref = getApplicationContext().getSharedPreferences("confmap", 0);
			       		   String finalpincode=pref.getString("finalid", "0"); 
		                   Map<String, String>  params = new HashMap<String, String>();  
		                   params.put("wp_id",finalpincode);
		                 
		                  
		                   return params;  
		               }
		           };
		          
		           AppController.getInstance().addToRequestQueue(postRequest);
		    }
		    private void ShowAllContent()
	  		 {
				// The success toast is followed by a reload, so the deleted row disappears once
				// the server's list comes back.
				mProgressDialog.dismiss();

				Context context = getApplicationContext();
				LayoutInflater inflater = getLayoutInflater();
				View customToastroot = inflater.inflate(R.layout.fillallfield, null);
				TextView validate = (TextView) customToastroot.findViewById(R.id.textView1);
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
		 * Fetches the rep's doctor list and loads it into the autocomplete field as pincode-name
		 * labels that map back to doctor ids.
		 */
		class sectionretrieve extends AsyncTask<String, String, String> {
	  	  @Override
	        protected void onPreExecute()
	  		{
	  			super.onPreExecute();

	  			mProgressDialog = new ProgressDialog(viewchemistscheduleonly.this);
				mProgressDialog.setMessage("Please wait.....");
				mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				
				mProgressDialog.setCancelable(false);
				mProgressDialog.show();

	  		}  
			@Override
			protected String doInBackground(String... arg0) 
			{
		                  SharedPreferences pref1 = getApplicationContext().getSharedPreferences("logcheck", 0);

		                  // The rep id is passed as the pid query parameter, with "0" when
		                  // logcheck has no id.
		                  String urlJsonArry =serverUrl+"appointmentlistofdoctors.php?pid="+pref1.getString("id", "0");
				try 
				{
					JsonArrayRequest req = new JsonArrayRequest(urlJsonArry,new Response.Listener<JSONArray>() 
					{
							@Override
							public void onResponse(JSONArray response) 
							{
								try {
									jsonResponse = "";
									
								    // totallength is reset and then set to the array size before
								    // the result arrays are allocated.
								    totallength=0;
								    totallength = response.length();
								    
									strings= new String[totallength];
									subs= new String[totallength];
									// A new list is built for each response, so the SimpleAdapter
									// created later sees only the current results.
									aList = new ArrayList<HashMap<String,String>>();
							
									
									for (int i = 0; i < response.length(); i++) {
										JSONObject person = (JSONObject) response.get(i);

										String sectioid = person.getString("id");
										// Labels join pincode and name with a dash, so pincode
										// 12345 and name Alpha give "12345-Alpha".
										String secname = person.getString("pincode")+ "-" + person.getString("doctor_name");
										
										
										strings[i] = secname;
										subs[i] = sectioid;
										HashMap<String,String> hm = new HashMap<String,String>();
										hm.put("txt",strings[i]);
										// "txt" is the text shown in the suggestion rows and "cur"
										// holds the id that is read back when the user picks an
										// item.
										hm.put("cur", subs[i]);
								        aList.add(hm);
							       
									}
									// With no doctors the toast is shown and the dialog dismissed,
									// but the autocomplete keeps its previous adapter and
									// chemistena stays unchanged.
									if(totallength==0)
									{
										Context context = getApplicationContext();
										LayoutInflater inflater = getLayoutInflater();
										View customToastroot = inflater.inflate(R.layout.fillallfield, null);
										TextView validate = (TextView) customToastroot.findViewById(R.id.textView1);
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
									else{
										// chemistena becomes 1 only after a non-empty result.
										chemistena=1;
										ShowAllContent();
									}
								} 
								catch (JSONException e) 
								{
				         			Context context = getApplicationContext();
									LayoutInflater inflater = getLayoutInflater();
									View customToastroot = inflater.inflate(R.layout.fillallfield, null);
									TextView validate = (TextView) customToastroot.findViewById(R.id.textView1);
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
				         			// Unlike the list load, a parse or network failure here
				         			// finishes the activity.
				         			finish();
								}
								
							}
					}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) 
						{
							Context context = getApplicationContext();
							LayoutInflater inflater = getLayoutInflater();
							View customToastroot = inflater.inflate(R.layout.fillallfield, null);
							TextView validate = (TextView) customToastroot.findViewById(R.id.textView1);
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
				}
				catch (Exception e)
				{
					System.out.println("Exception : " + e.getMessage());
				}
				return null;
			}
		    /**
		     * Dismisses the dialog, prompts the user to type, then binds the results to the
		     * autocomplete field.
		     */
		    private void ShowAllContent(){
		    	mProgressDialog.dismiss();

		    	Context context = getApplicationContext();
				LayoutInflater inflater = getLayoutInflater();
				View customToastroot = inflater.inflate(R.layout.fillallfield, null);
				TextView validate = (TextView) customToastroot.findViewById(R.id.textView1);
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
			     // The SimpleAdapter maps each map's "txt" value into the R.id.txt view of the
			     // chemisttype row layout.
			     SimpleAdapter adapter = new SimpleAdapter(getBaseContext(), aList, R.layout.chemisttype, from, to);
			     OnItemClickListener itemClickListener = new OnItemClickListener() {

					     @Override
					     public void onItemClick(AdapterView<?> arg0, View arg1, int position, long id) {

			                    // The clicked item is the HashMap stored for that row;
			                    // concatenating with "" turns a missing "cur" value into the
			                    // string "null".
			                    HashMap<String,String> hm = (HashMap<String, String>) arg0.getAdapter().getItem(position);
			                    districtid=""+hm.get("cur");
			                }
			            };
			            // The click listener is set before the adapter, so it is in place as soon
			            // as suggestions can appear.
			            title.setOnItemClickListener(itemClickListener);
			            title.setAdapter(adapter);

			}
	    } 
	    /**
	     * Binds the visit rows to the list layout and connects each row's buttons to their
	     * screens; it reads the products list passed in directly rather than a copy.
	     */
	    public class doctorapprovalListAdapter extends BaseAdapter {
		    Context ctx;
		    LayoutInflater lInflater;
		    ArrayList<doctorapprovalProduct> objects;
		    doctorapprovalListAdapter(Context context, ArrayList<doctorapprovalProduct> products) {
		    ctx = context;
		    objects = products;
		    // The inflater is taken from the given context once and reused for every row.
		    lInflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
		    // The row position itself serves as the id.
		    return position;
		  }

		  // пункт списка
		  @Override
		  public View getView(final int position, View convertView, ViewGroup parent) {
		    // используем созданные, но не используемые view
		    View view = convertView;
		    // Recycled views skip inflation, so every field and listener below is set again on
		    // each bind to show the current row.
		    if (view == null) {
		      view = lInflater.inflate(R.layout.visitdrscheduletwoadapterlayout, parent, false);
		    }
		
		    // The product for this position is looked up again on each bind, since a recycled view
		    // may have shown another row before.
		    doctorapprovalProduct p = getProduct(position);
		
		    // The checkbox later gets the shared listener and its position tag before
		    // setChecked(p.box); setChecked fires that listener, which reads the tag, so on a
		    // recycled view the tag must already hold the new position.
		    CheckBox cbBuy = (CheckBox) view.findViewById(R.id.cbBox);
		    ((TextView) view.findViewById(R.id.tvDescr)).setText("DR:" + p.name);
		    ((TextView) view.findViewById(R.id.tvPrice)).setText(p.price+"");
	        ((TextView) view.findViewById(R.id.hospitalname)).setText("Shop name-" + p.hname);
	        ((TextView) view.findViewById(R.id.mobilenoo)).setText(""+p.mobileno);
	           ((TextView) view.findViewById(R.id.reportpending)).setTypeface(tf);
	           ((TextView) view.findViewById(R.id.delete)).setTypeface(tf);
		
		    ((TextView) view.findViewById(R.id.specilist)).setText(""+p.specialist);
		    ((TextView) view.findViewById(R.id.docaddress)).setText("ADDRESS:"+p.docaddress);
		    ((TextView) view.findViewById(R.id.tvDescr)).setTypeface(tf);
	        ((TextView) view.findViewById(R.id.tvPrice)).setTypeface(tf);
	       
	        ((TextView) view.findViewById(R.id.hospitalname)).setTypeface(tf);
	        ((TextView) view.findViewById(R.id.mobilenoo)).setTypeface(tf);
	        ((TextView) view.findViewById(R.id.repname)).setTypeface(tf);
	        ((TextView) view.findViewById(R.id.docaddress)).setTypeface(tf);
	        ((TextView) view.findViewById(R.id.specilist)).setTypeface(tf);
	        ((TextView) view.findViewById(R.id.drunavailable)).setTypeface(tf);
	        ((TextView) view.findViewById(R.id.repname)).setOnClickListener(new OnClickListener() {
		           
	        	// Saves the row's ids and shop name in reportnowdetails and opens the doctor
	        	// report screen.
	        	@Override
	        	public void onClick(View v) {

	        		// The product is looked up by the final position captured when this row was
	        		// bound.
	        		doctorapprovalProduct p = getProduct(position);
	        			
	            	    SharedPreferences pref = getApplicationContext().getSharedPreferences("reportnowdetails", 0);  
		        		Editor editor = pref.edit();
		        		editor.putString("doctorid",p.doctorid+"");
		        		// The shop name is stored under reportdoctorname and the price field under
		        		// reportdoctorid, and the next screen reads these keys.
		        		editor.putString("reportdoctorname",p.hname+""); 
		        		editor.putString("reportdoctorid",p.price+""); 
		        		// commit writes synchronously, so the values are saved before the next
		        		// activity starts and reads them.
		        		editor.commit();
		        		Intent in = new Intent(viewchemistscheduleonly.this,wpdoctorwisereport.class);
		        		startActivity(in);
	        		
	        	}
            });

	        ((TextView) view.findViewById(R.id.lastreport)).setTypeface(tf);
	        ((TextView) view.findViewById(R.id.lastreport)).setOnClickListener(new OnClickListener() {
		           
	        	// Saves the doctor id and name in recentreport and opens the chemist report
	        	// screen.
	        	@Override
	        	public void onClick(View v) {

	        		doctorapprovalProduct p = getProduct(position);
	        			
	            	    SharedPreferences pref = getApplicationContext().getSharedPreferences("recentreport", 0);  
		        		Editor editor = pref.edit();
		        		editor.putString("recentdoctorid",p.doctorid+"");
		        		editor.putString("recentdocname",p.name+""); 
		        		editor.commit();
		        		Intent in = new Intent(viewchemistscheduleonly.this,chemistviewreportschedule.class);
		        		startActivity(in);
	        		
	        	}
           });
	        ((TextView) view.findViewById(R.id.drivingroute)).setTypeface(tf);
	        ((TextView) view.findViewById(R.id.drivingroute)).setOnClickListener(new OnClickListener() {
		           
	        	// Opens a driving route to the coordinates stored in the row's mobile field.
	        	@Override
	        	public void onClick(View v) {

	        		doctorapprovalProduct p = getProduct(position);
	        		
	        		// Strings shorter than 11 characters are taken to have no usable location:
	        		// "0,0" (3 characters) gets the toast, while "12.345,67.891" (13 characters)
	        		// goes on to the route.
	        		if(p.mobileno.length()<11)
	        		{
	        			
		    			 Context context = getApplicationContext();
		    			 LayoutInflater inflater = getLayoutInflater();
		    			 View customToastroot = inflater.inflate(R.layout.fillallfield, null);
		    			 TextView validate = (TextView) customToastroot.findViewById(R.id.textView1);
		    			 validate.setText("Sorry no route for this doctor...");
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
	        			// mobileno holds "latitude,longitude"
	        			String latlong=p.mobileno;
	        			// Parsing expects exactly one comma-separated numeric pair; a missing
	        			// second part throws ArrayIndexOutOfBoundsException and non-numeric text
	        			// throws NumberFormatException.
	        			String[] parts = latlong.split(",");
					     Double latitude=Double.parseDouble(""+parts[0]);
					     Double longitude=Double.parseDouble(""+parts[1]);
					    // Locale.ENGLISH forces a dot decimal separator, so the %f values cannot
					    // add commas that would break the latitude,longitude pair in the
					    // destination address.
					    String uri = String.format(Locale.ENGLISH, "http://maps.google.com/maps?daddr=%f,%f (%s)", 
			    				  latitude, longitude, "Getting doctors location...");
	               Intent intent = new Intent(android.content.Intent.ACTION_VIEW, 
	                       Uri.parse(uri));
	                       // The intent names the Google Maps activity directly, so startActivity
	                       // throws ActivityNotFoundException on devices without that app.
	                       intent.setClassName("com.google.android.apps.maps", 
	                       "com.google.android.maps.MapsActivity");
	                       startActivity(intent);
					  
	        		}
	        	}
          });
		  // присваиваем чекбоксу обработчик
		  cbBuy.setOnCheckedChangeListener(myCheckChangList);
		  // пишем позицию
		  cbBuy.setTag(position);
		  // заполняем данными из товаров: в корзине или нет
		  cbBuy.setChecked(p.box);
		    // The bound view is returned for the list to display.
		    return view;
		  }

	
	  // товар по позиции
	  doctorapprovalProduct getProduct(int position) {
	    // Casts the stored item back to the row type, using the same list indexing as getItem.
	    return ((doctorapprovalProduct) getItem(position));
	  }
	
	  // содержимое корзины
	  ArrayList<doctorapprovalProduct> getBox() {
	    // Collects the checked rows in list order into a new list; with no checked rows it returns
	    // an empty list.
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
	    // Writes the checkbox state into the product found through the Integer position tag set
	    // during getView.
	    @Override
	    public void onCheckedChanged(CompoundButton buttonView,
	        boolean isChecked) {
	      // меняем данные товара (в корзине или нет)
	      getProduct((Integer) buttonView.getTag()).box = isChecked;
	    }
	  };
	}
}
