/*
 * Loads the doctor visits planned for the date stored under "callplannerdate" and the user id
 * stored under "logcheck", and lists each visit with its visited and report status, a link to
 * recent reports and a driving route. Every server call is a Volley request queued from an
 * AsyncTask, and the Volley listeners, not the tasks, dismiss the shared progress dialog and show
 * a custom toast. approveddoctor fills parallel arrays and the products list that
 * doctorapprovalListAdapter renders; the other tasks post changes and, on any reply, start
 * approveddoctor again so the list is rebuilt. sectionretrieve feeds an autocomplete whose pick
 * sets districtid, which insertrep then posts, so a pick must come before an insert.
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
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class viewschedulleonly extends FragmentActivity{
	/**
	 * Full GET address for the visit list, rebuilt on every approveddoctor run from serverUrl plus
	 * the stored date and user id.
	 */
	String urlJsonArry1;
	/**
	 * Row count of the latest visit response; it sizes the parallel arrays below and bounds the
	 * loop in approveddoctor.ShowAllContent, so it must be set before that loop runs.
	 */
	int totallength1;
	ListView lvMain;
	String jsonResponse;
	String fontPath = "fonts/Smoolthan Bold.otf";
	TextView textView1;
	/**
	 * Parallel arrays written together per response row: index i in each one belongs to the same
	 * JSON object, and they are reallocated to the response length on each load.
	 */
	String[] pname,pid,hospitalname,mobilear,repnameby;
	String[] locaddress,specalist,doctorid,reportid;
	/**
	 * Autocomplete data from sectionretrieve: strings holds the shown "pincode-name" text and subs
	 * the matching id at the same index.
	 */
	String[] strings,subs;
	Typeface tf;
	/**
	 * One list shared by reference with doctorapprovalListAdapter; it is cleared and refilled on
	 * each load rather than replaced.
	 */
	ArrayList<doctorapprovalProduct> products=new ArrayList<doctorapprovalProduct>();
	doctorapprovalListAdapter boxAdapter;
	/**
	 * One dialog field used by every task; each onPreExecute stores a new dialog here and the
	 * matching Volley callback dismisses whichever dialog the field holds at that time.
	 */
	ProgressDialog mProgressDialog;
	Double latitude,longitude;
	String finaldoctorid;
	String finalname,serverUrl;
	String finalpincode,finalvisitedid;
	Dialog mapdialog;
	Animation slideUp;
	CustomAutoCompleteTextView title;
	boolean mIsScrollingUp;
		/**
		 * Rows for the autocomplete adapter, one map per doctor with keys "txt" (shown text) and
		 * "cur" (id read on click).
		 */
		List<HashMap<String,String>> aList;
		//spinner
		Spinner spinner;
		/**
		 * Labels and sub-labels for MyAdapter rows; both are indexed by the same row position, so
		 * they must keep equal length.
		 */
		String[] stringss = new String[] {"J. SMITH(RSM)","K. JONES(RSM)","L. BROWN(SM)","M. GREEN(ZSM)"};
		String[] subss = new String[] {"12","14","15","16"};

		/**
		 * Icons for MyAdapter rows, indexed by position like stringss; with six icons against four
		 * labels, positions 0 to 3 are the ones all three arrays cover.
		 */
		int[] arr_images = new int[] {
		        R.drawable.managerpgoto,
		        R.drawable.managerpgoto,
		        R.drawable.managerpgoto,
		        R.drawable.managerpgoto,
		        R.drawable.managerpgoto,
		        R.drawable.managerpgoto
		        };
		/**
		 * Doctor id picked in the autocomplete and sent as wp_dc_id by insertrep; it stays "0"
		 * until an item is clicked.
		 */
		String districtid="0";
		int selectmanagerid=0;
		int mLastFirstVisibleItem = 0;
		int chemistena=0;
		int totallength=0;
		int io=0;
		int joinwork=0;
		int deletepoi=0;
		String dayyy;
		//date
		protected Dialog onCreateDialog(int id) {
			// Builds the picker on the date captured in onResume; Calendar.MONTH is zero-based, as
			// DatePickerDialog expects, so month passes through unchanged.
			return new DatePickerDialog(this, datePickerListener, year, month, day);
		}
		   
		/* DatePickerDialog.OnDateSetListener */
		private DatePickerDialog.OnDateSetListener datePickerListener 
			= new DatePickerDialog.OnDateSetListener() {

			
			// The selected year, month and day are not read; choosing any date only shows the
			// bottom toast below.
			public void onDateSet(DatePicker view, int selectedYear,
					int selectedMonth, int selectedDay) {
				
					// Custom toast pattern used throughout: inflate fillallfield with no parent,
					// set the message on its textView1 in white at size 16 with the asset
					// typeface, and show it at the bottom of the screen through the application
					// context.
					Context context = getApplicationContext();
		            LayoutInflater inflater = getLayoutInflater();  					
		            View customToastroot =	inflater.inflate(R.layout.fillallfield, null);
		            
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
		 * Today's date parts, filled in onResume and read when the date picker dialog is created.
		 */
		private int month;
		private int year;
		private int day;
		private Calendar cal;
	    /**
	     * Only sets up the window and layout and reads the server base address; data loading and
	     * view lookups wait for onResume.
	     */
	    public void onCreate(Bundle savedInstanceState){
	    	super.onCreate(savedInstanceState);

	    	// The no-title feature has to be requested before setContentView; Android throws if a
	    	// window feature is requested after content has been added.
	    	requestWindowFeature(Window.FEATURE_NO_TITLE);
	        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
	                WindowManager.LayoutParams.FLAG_FULLSCREEN);
	         overridePendingTransition(R.anim.move_left_in_activity,R.anim.move_left_out_activity);
	    	setContentView(R.layout.viewdrlayouttwo);
	    	// Base address that every request appends its PHP endpoint to, e.g. serverUrl +
	    	// "callplanerrviewvisit.php".
	    	serverUrl=getResources().getString(R.string.linkkk);
	   

	      }
	 
		@Override
		protected void onResume() {
			super.onResume();
			
			// Refreshed on each resume so the picker's default date follows the current day even
			// if the activity stayed alive across midnight.
			cal = Calendar.getInstance();

			day = cal.get(Calendar.DAY_OF_MONTH);
			month = cal.get(Calendar.MONTH);
			year = cal.get(Calendar.YEAR);
			
		        // The typeface is loaded before any request starts, so toasts and list rows built
		        // in later callbacks can apply it.
		        tf = Typeface.createFromAsset(getAssets(),fontPath); 
		        SharedPreferences pref = getApplicationContext().getSharedPreferences("repidtopass", 0);
		        String date= pref.getString("date","0");
		        HashMap<String, String> item = new HashMap<String, String>();
		        String dateca = new SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
		        if(dateca.equals(date)){
		        }
		        textView1=(TextView)findViewById(R.id.textView1);
		        lvMain = (ListView) findViewById(R.id.lvMain);
				slideUp = AnimationUtils.loadAnimation(getApplicationContext(),
						R.anim.slide_up);
		        //typeface
		        textView1.setTypeface(tf);
		        // Runs on every resume, so returning from managerdoctorapprovalMainActivity or any
		        // other screen reloads the visit list from the server.
		        new approveddoctor().execute("");


		
			


		
		
		
		
	}
	
	/**
	 * Spinner adapter whose closed view and drop-down rows share one layout with a label, a
	 * sub-label and an icon taken from the activity arrays by position, not from the objects
	 * passed to the constructor.
	 */
	public class MyAdapter extends ArrayAdapter<String> {
	    
		public MyAdapter(Context context, int textViewResourceId,String[] objects) {
	        super(context, textViewResourceId, objects);

	    }

	    @Override
	    public View getDropDownView(int position, View convertView,ViewGroup parent) {
	        // Drop-down rows and the closed view use the same row builder, so both look alike.
	        return getCustomView(position, convertView, parent);
	    }

	    @Override
	    public View getView(int position, View convertView, ViewGroup parent) {
	        return getCustomView(position, convertView, parent);
	    }
	   

	    public View getCustomView(int position, View convertView, ViewGroup parent) {

	        LayoutInflater inflater=getLayoutInflater();
	        // A fresh row is inflated on every call and convertView is not reused, so each row
	        // always gets its own text and icon.
	        View row=inflater.inflate(R.layout.spinnearadapterrow, parent, false);
	        TextView label=(TextView)row.findViewById(R.id.company);
	        // The constructor's objects decide how many positions the spinner asks for, and each
	        // position must stay below the length of stringss, subss and arr_images, which is 4
	        // for the labels.
	        label.setText(stringss[position]);
	        TextView sub=(TextView)row.findViewById(R.id.sub);
	        sub.setText(subss[position]);
	        sub.setTypeface(tf);
	        label.setTypeface(tf);

	        ImageView icon=(ImageView)row.findViewById(R.id.image);
	        icon.setImageResource(arr_images[position]);


	        return row;
	    }
	}
	
	
	
	
	/**
	 * Loads the visit list: onPreExecute shows a blocking dialog, doInBackground only queues a
	 * Volley GET, and the response listener fills the parallel arrays and hands them to
	 * ShowAllContent, which binds the ListView.
	 */
	class approveddoctor extends AsyncTask<String, String, String>{
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// If a dialog from an earlier run is still showing, it is dismissed before the field
			// is overwritten, so no dialog is left on screen without a reference to close it.
			if (mProgressDialog != null && mProgressDialog.isShowing()) {
				mProgressDialog.dismiss();
			}
			mProgressDialog = new ProgressDialog(viewschedulleonly.this);
	        mProgressDialog.setMessage("Please wait.....");
	        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
	        // Not cancelable: it closes only through a dismiss call from the response or error
	        // path.
	        mProgressDialog.setCancelable(false);
	        mProgressDialog.show();
		}
		@Override
		protected String doInBackground(String... args) {
			// Both preferences fall back to "0" when empty, so the request still goes out, e.g.
			// "...callplanerrviewvisit.php?date=0&repid=0".
			SharedPreferences pref = getApplicationContext().getSharedPreferences("callplannerdate", 0);
			SharedPreferences pref1 = getApplicationContext().getSharedPreferences("logcheck", 0);
			String date= pref.getString("date","0");
			urlJsonArry1 = serverUrl+"callplanerrviewvisit.php?date="+date+"&repid="+pref1.getString("id", "0");
				try{
					 // Volley runs the request on its own threads and delivers the listeners on
					 // the main thread, which is why the listeners can touch views; doInBackground
					 // returns as soon as the request is queued.
					 JsonArrayRequest req = new JsonArrayRequest(urlJsonArry1,
				                new Response.Listener<JSONArray>() {
				                    @Override
				                    public void onResponse(JSONArray response) {
				                         try {
				                        	 jsonResponse = "";
				                        	 		// Arrays are sized to the response length, e.g. a
				                        	 		// 3-element response gives 3 slots in each, filled
				                        	 		// at indexes 0 to 2 by the loop below.
				                        	 		totallength1=response.length();
				                        	 		reportid = new String[totallength1];
				                        	 		doctorid = new String[totallength1];
						                            pid = new String[totallength1];
						                            pname = new String[totallength1];
						                            hospitalname=new String[totallength1];
						                            repnameby=new String[totallength1];
						                            mobilear=new String[totallength1];
						                            locaddress=new String[totallength1];
						                            specalist= new String[totallength1];
						                           for (int i = 0; i < response.length(); i++) {
						
									                    // Every key read here must exist in each object;
									                    // getString throws JSONException on a missing key,
									                    // which sends the whole load into the catch path
									                    // below.
									                    JSONObject person = (JSONObject) response.get(i);
									                    String sectioid = person.getString("wp_id");
									                    String docid = person.getString("wp_dc_id");
									                    String secname = person.getString("doctor_name");
									                    // Names shorter than 2 characters become a
									                    // placeholder; e.g. doctor_name "A" with doc_pincode
									                    // "123456" gives "NO NAME(123456)", while "AB" gives
									                    // "AB(123456)".
									                    if(secname.length()<2){
									                    	secname="NO NAME("+person.getString("doc_pincode")+")";
									                    }else{
									                    	secname = person.getString("doctor_name")+"("+person.getString("doc_pincode")+")"; 
									                    }
									                    String hname = person.getString("doc_hospital_clinic_name");
									                    // Hospital names under 2 characters, including the
									                    // empty string, are replaced by "NO NAME"; longer
									                    // ones are kept as read.
									                    if(hname.length()<2){
									                    	hname="NO NAME";
									                    }else{
									                    	hname = person.getString("doc_hospital_clinic_name");
									                    }
									                    // Latitude and longitude are joined as "lat,lng";
									                    // the route button later splits a row's string on
									                    // this comma.
									                    String mname=person.getString("dr_latitude")+","+person.getString("dr_longitude");
									                    String rep_id = person.getString("reportstatus");
									                    String rep_name = person.getString("attendancestatus");
									                    String locaddresss= person.getString("doctor_addrs");
									                    // Specialist id and qualification are combined into
									                    // one two-line text for the specilist view.
									                    String specialist = "Speciallist:"+person.getString("doc_specilist_id")+"\nQualification:"+person.getString("doc_qualification");
									                 
									                    doctorid[i] = docid;
									                    pname[i] = secname;
									                    pid[i] = sectioid;
									                    hospitalname[i]=hname;
									                    repnameby[i]=rep_name;
									                    reportid[i]=rep_id;
									                    locaddress[i]=locaddresss;
									                    mobilear[i]=mname;
									                    specalist[i]=specialist;
									                 
						
									               }
				                           		// With zero rows the user is told there is nothing
				                           		// to review, the list is bound empty and the
				                           		// activity closes; otherwise the arrays go straight
				                           		// to the list.
				                           		if(totallength1==0){
				                           			
				                           			Context context = viewschedulleonly.this.getApplicationContext();
													LayoutInflater inflater = getLayoutInflater();  					
										            View customToastroot = inflater.inflate(R.layout.fillallfield, null);
										            
										            TextView validate=(TextView)customToastroot.findViewById(R.id.textView1); 
													validate.setText("No doctor visit to review");	
													validate.setTypeface(tf);
													validate.setTextSize(16);
													validate.setTextColor(Color.WHITE);
													Toast customtoast = new Toast(context);
										            customtoast.setView(customToastroot);
										            customtoast.setGravity(Gravity.BOTTOM, 0, 0);
													customtoast.setDuration(1000);
										            customtoast.show();
													mProgressDialog.dismiss();
						              	    			// With totallength1 at 0, ShowAllContent clears
						              	    			// products and binds an adapter with no rows before
						              	    			// finish closes the screen.
						              	    			ShowAllContent();
						              	    		
													finish();
				                           		}else{
				                           			ShowAllContent();
				                           		}
				                           
				
				                    } catch (JSONException e) {
				                       
				                    	
				                    	// A JSON error in any row drops the whole load: only a
				                    	// toast is shown and the dialog closed, and products is
				                    	// left as it was, so the ListView keeps the previous rows.
				                    	Context context = viewschedulleonly.this.getApplicationContext();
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
				            }, new Response.ErrorListener() {
				                @Override
				                public void onErrorResponse(VolleyError error) {
				                	
				                	// Network or server errors reach this listener; the dialog is
				                	// closed but the activity stays open, unlike the zero-row
				                	// case.
				                	Context context = viewschedulleonly.this.getApplicationContext();
									LayoutInflater inflater = getLayoutInflater();  					
						            View customToastroot = inflater.inflate(R.layout.fillallfield, null);
						            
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
			 			// The request is added to the queue held by AppController.getInstance();
			 			// the listeners above run later, when Volley completes it.
			 			AppController.getInstance().addToRequestQueue(req);
		            } catch (Exception e) {
		            // Exceptions while building or queuing the request are only printed to
		            // standard output.
		            System.out.println("Exception : " + e.getMessage());
		            }
			
			
				
				// The result is not used, since no onPostExecute is defined; completion is
				// signalled by the Volley listeners instead.
				return null;
				
		}
		/**
		 * Rebuilds products from the parallel arrays and binds a new adapter; it runs on the main
		 * thread from the response listener, so it may touch the ListView directly.
		 */
		private void ShowAllContent() {
					if(	totallength1!=0){
				SharedPreferences pref = getApplicationContext().getSharedPreferences("repidtopass", 0);
				String date= pref.getString("date","0");
				HashMap<String, String> item = new HashMap<String, String>();
				String dateca = new SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
				if(dateca.equals(date)){
				}
					}
			mProgressDialog.dismiss();
			// Clearing first keeps a reload from appending the new rows after the old ones in the
			// shared list.
			products.clear();
			for(int i=0;i<totallength1;i++){
				
			 // Every product starts with the launcher icon and an unchecked box, so check states
			 // from a previous load are not carried over.
			 products.add(new doctorapprovalProduct(pname[i],pid[i],hospitalname[i],mobilear[i],reportid[i],repnameby[i],locaddress[i],specalist[i],doctorid[i],R.drawable.ic_launcher, false));
			}
			
			    // создаем адаптер
				boxAdapter = new doctorapprovalListAdapter(viewschedulleonly.this, products);
				// A new adapter over the same products list is set on each load, so the ListView
				// rebuilds all its rows.
				boxAdapter.notifyDataSetChanged();
				 // настраиваем список
			    lvMain.setAdapter(boxAdapter);
		}
	}

     
   
	//mark doctor visited
	class deletedoc extends AsyncTask<String, String, String>{
		
		/**
		 * Marks a visit: posts the stored visit id and unavailability data, then on any reply
		 * shows a success toast and reloads the list.
		 */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog = new ProgressDialog(viewschedulleonly.this);
			mProgressDialog.setMessage("Please wait.....");
	        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
	        mProgressDialog.setCancelable(false);
	        mProgressDialog.show();
	        
		}
		@Override
		protected String doInBackground(String... args) {
			
			// doInBackground only queues the POST; the reply arrives later on the main thread.
			updateww();
			return null;
			
		}
		private void updateww() {
			
			String ur = serverUrl+"xylocallplannerappointmentvisit.php";
			StringRequest postRequest = new StringRequest(Request.Method.POST, ur,
		            new Response.Listener<String>() 
		            {
		                @Override
		                public void onResponse(String response) {
		                	// Any reply body counts as success; its contents are not read.
		                	ShowAllContent();
		                }
		            }, 
		            new Response.ErrorListener() 
		            {
		                @Override
		                public void onErrorResponse(VolleyError error) {
		                   
		                	Context context = viewschedulleonly.this.getApplicationContext();
				            LayoutInflater inflater = getLayoutInflater();  					
				            View customToastroot =	inflater.inflate(R.layout.fillallfield, null);
				            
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
		    	) {
		        @Override
		        protected Map<String, String> getParams() 
		        {  

		        	// Volley calls getParams when it builds the request body, so these preferences
		        	// are read at send time, not when the task starts; each missing value is sent
		        	// as "0".
		        	Map<String, String>  params = new HashMap<String, String>();  
		        	SharedPreferences pref = getApplicationContext().getSharedPreferences("confmap", 0);
					String finalpincode = pref.getString("finalid", "0");
			        // The visit row id comes from "finalid" in the "confmap" preferences; latitude
			        // and longitude are always sent as "0".
			        params.put("wp_id", finalpincode); 
			        params.put("latitude","0");
			        params.put("longitude", "0");	
			        
			        SharedPreferences iwht = getApplicationContext().getSharedPreferences("confmap", 0);
			        String   updatedrun = iwht.getString("drunav", "0");
			        // Unavailability flag from "drunav" in the same "confmap" file.
			        params.put("drunavailable",updatedrun); 
			        

			        SharedPreferences prefdf = getApplicationContext().getSharedPreferences("reportstore", 0);
					String reviews = prefdf.getString("report", "0");
					String  selectmanageridd= prefdf.getString("selectmanagerid", "0");
			        // Reason text and joint-work id come from the "reportstore" preferences under
			        // "report" and "selectmanagerid".
			        params.put("drunavailablereason",reviews); 
			        params.put("jointworkby",selectmanageridd); 
			       	
		            return params;
		        }
		    };
			AppController.getInstance().addToRequestQueue(postRequest);
			
		}
		
		
		/**
		 * Closes the dialog, confirms the visit, then starts approveddoctor so the row's status is
		 * fetched again from the server.
		 */
		private void ShowAllContent() {
			mProgressDialog.dismiss();
							Context context = viewschedulleonly.this.getApplicationContext();
				            LayoutInflater inflater = getLayoutInflater();  					
				            View customToastroot =	inflater.inflate(R.layout.fillallfield, null);
				            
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
	//doctor retrieve
		class sectionretrieve extends AsyncTask<String, String, String>{
			
			/**
			 * Fetches the doctors available for new appointments for the logged-in user and feeds
			 * them to the autocomplete field title.
			 */
			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				mProgressDialog = new ProgressDialog(viewschedulleonly.this);
				mProgressDialog.setMessage("Please wait.....");
		        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		        mProgressDialog.setCancelable(false);
		        mProgressDialog.show();
			}
			@Override
			protected String doInBackground(String... args) {
				SharedPreferences pref1 = getApplicationContext().getSharedPreferences("logcheck", 0);
				// The user id from "logcheck" is sent as pid, or "0" when no id is stored.
				String urlJsonArry = serverUrl+"appointmentlistofdoctors.php?pid="+pref1.getString("id", "0");

			
				try{
					 JsonArrayRequest req = new JsonArrayRequest(urlJsonArry,
				                new Response.Listener<JSONArray>() {
				                    @Override
				                    public void onResponse(JSONArray response) {
				                         try {
				                        	 jsonResponse = "";
				                             totallength=response.length();		
				                             strings = new String[totallength];
				                             subs = new String[totallength];
				                             // A new list is built per response, so the
				                             // autocomplete offers only the latest doctors.
				                             aList = new ArrayList<HashMap<String,String>>();
						                            
						                           for (int i = 0; i < response.length(); i++) {
						
									                    JSONObject person = (JSONObject) response.get(i);
									                    String sectioid = person.getString("id");
									                    // Shown text is pincode then name, e.g. pincode
									                    // "123456" and name "AB" give "123456-AB", while
									                    // "id" is kept for lookup on click.
									                    String secname = person.getString("pincode")+"-"+person.getString("doctor_name");
									                    strings[i] = secname;
									                    subs[i]=sectioid;
									                    HashMap<String, String> hm = new HashMap<String, String>();
									                    hm.put("txt",strings[i]);
									                    hm.put("cur", subs[i]);
									                  
									                    aList.add(hm);     
						
									               }
						                           // With no doctors only a toast is shown and no
						                           // adapter is set, so the field keeps whatever it had
						                           // before.
						                           if(totallength==0){
						                               Context context = viewschedulleonly.this.getApplicationContext();
										            	LayoutInflater inflater = getLayoutInflater();  		    					
											            View customToastroot =	inflater.inflate(R.layout.fillallfield, null);
											           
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
						                       }else{
						                    	    // chemistena records that the doctor list loaded
						                    	    // with at least one entry.
						                    	    chemistena=1;
						                    	    ShowAllContent();
						                       }
				
				                    } catch (JSONException e) {
				                    	Context context = viewschedulleonly.this.getApplicationContext();
										LayoutInflater inflater = getLayoutInflater();  					
							            View customToastroot =	inflater.inflate(R.layout.fillallfield, null);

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
							            // A malformed response closes the activity after the
							            // toast, unlike approveddoctor, which stays open on the
							            // same error.
							            finish();
				                    }
				                }
				            }, new Response.ErrorListener() {
				                @Override
				                public void onErrorResponse(VolleyError error) {
				                	Context context = viewschedulleonly.this.getApplicationContext();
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
									 // Network errors also close the activity.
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
		 * Binds aList to the autocomplete after a hint toast; it runs on the main thread from the
		 * response listener.
		 */
		private void ShowAllContent() {
				
		            mProgressDialog.dismiss();
		            	Context context = viewschedulleonly.this.getApplicationContext();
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
				
		          
					
					 // Only "txt" is mapped into the row's txt view; "cur" stays in the map for
					 // the click handler.
					 String[] from = {"txt"};
					 int[] to = {R.id.txt};

					 SimpleAdapter adapter = new SimpleAdapter(getBaseContext(), aList, R.layout.chemisttype, from, to);
					
					OnItemClickListener itemClickListener = new OnItemClickListener(){
						public void onItemClick(AdapterView<?> parent, View view, int position, long id) { 
							// SimpleAdapter items are the maps from aList, so the cast recovers
							// the clicked doctor's map.
							HashMap<String, String> hm = (HashMap<String, String>) parent.getAdapter().getItem(position);
							// Prefixing with "" turns a missing "cur" into the text "null" instead
							// of a null reference.
							districtid=""+hm.get("cur");	
						}
					};
					 
					
					
					  
					
					
					
					// Both the click handler and the adapter are attached to the title field,
					// which must already refer to a view at this point.
					title.setOnItemClickListener(itemClickListener);
					title.setAdapter(adapter);
		}
	}

	// our adapter instance
				
public class doctorapprovalListAdapter extends BaseAdapter {
				    /**
				     * List adapter for visit rows; it keeps the activity's products list by
				     * reference, so clearing and refilling that list changes what getCount and
				     * getItem return.
				     */
				    Context ctx;
				    LayoutInflater lInflater;
				    ArrayList<doctorapprovalProduct> objects;
				 
				    doctorapprovalListAdapter(Context context, ArrayList<doctorapprovalProduct> products) {
				      ctx = context;
				      objects = products;
				      lInflater = (LayoutInflater) ctx
				          .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				}
				 
				    // кол-во элементов
				    @Override
				    public int getCount() {
				      // Row count is the current size of the shared list.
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
				      // Position doubles as the id, so ids change whenever the list is rebuilt.
				      return position;
				    }
				 
				    // пункт списка
				    @Override
				    public View getView(final int position, View convertView, final ViewGroup parent) {
				      // используем созданные, но не используемые view
				     View view = convertView;
				      // Rows are recycled, so every view below has to be set on each call to
				      // overwrite the values of the row it last showed.
				      if (view == null) {
				       
				        view = lInflater.inflate(R.layout.visitdrscheduletwoadapter, parent, false);
				      }
				      // заполняем View в пункте списка данными из товаров
				      doctorapprovalProduct p = getProduct(position);
				      
				      // Checkbox order matters: the listener is attached, the tag is updated to
				      // this position, then setChecked runs; a recycled box firing the listener
				      // during setChecked therefore writes p.box back to the current product, not
				      // the old one.
				      CheckBox cbBuy = (CheckBox) view.findViewById(R.id.cbBox);
				      ((TextView) view.findViewById(R.id.tvDescr)).setText("DR:"+ p.name);
				      ((TextView) view.findViewById(R.id.tvPrice)).setText(""+p.price);
					  
				      ((TextView) view.findViewById(R.id.hospitalname)).setText("Hos name-"+p.hname);
				      ((TextView) view.findViewById(R.id.mobilenoo)).setText(p.mobileno+"");
				      
				  	//report
				  	((TextView) view.findViewById(R.id.reportpending)).setTypeface(tf);
			  		((TextView) view.findViewById(R.id.delete)).setTypeface(tf);
			  		
			  		
			  		((TextView) view.findViewById(R.id.specilist)).setText(""+p.specialist);
		
					  ((TextView) view.findViewById(R.id.docaddress)).setText("ADDRESS:"+p.docaddress);
					  // repname "1" means visited; any other value, e.g. "0", shows "Not visited"
					  // with the red background and hides the report line.
					  if(p.repname.equals("1")){
						  ((TextView) view.findViewById(R.id.repname)).setBackgroundResource(R.drawable.freeedite);
						  ((TextView) view.findViewById(R.id.repname)).setText("Visited");
						  // For a visited row, reportid "0" shows "Report pending..."; any other
						  // value sets "Report completed" but leaves the line invisible; each
						  // branch sets visibility, which recycled rows need.
						  if(p.reportid.equals("0")){
							  ((TextView) view.findViewById(R.id.reportpending)).setVisibility(view.VISIBLE);
							  ((TextView) view.findViewById(R.id.reportpending)).setText("Report pending...");
						  }else{
							  ((TextView) view.findViewById(R.id.reportpending)).setText("Report completed");
							  ((TextView) view.findViewById(R.id.reportpending)).setVisibility(view.INVISIBLE);
						  }
						 
					  }else{
						  ((TextView) view.findViewById(R.id.repname)).setBackgroundResource(R.drawable.redreport);
						  ((TextView) view.findViewById(R.id.repname)).setText("Not visited");
						  ((TextView) view.findViewById(R.id.reportpending)).setVisibility(view.INVISIBLE);
					  }
					  
				     
					  ((TextView) view.findViewById(R.id.tvDescr)).setTypeface(tf);
				     ((TextView) view.findViewById(R.id.tvPrice)).setTypeface(tf);  
				     ((TextView) view.findViewById(R.id.hospitalname)).setTypeface(tf);  
				     ((TextView) view.findViewById(R.id.mobilenoo)).setTypeface(tf);  
				     ((TextView) view.findViewById(R.id.repname)).setTypeface(tf);  
				     ((TextView) view.findViewById(R.id.docaddress)).setTypeface(tf);  
				     ((TextView) view.findViewById(R.id.specilist)).setTypeface(tf);
				     ((TextView) view.findViewById(R.id.drunavailable)).setTypeface(tf);
				     ((TextView) view.findViewById(R.id.lastreport)).setTypeface(tf);
				     ((TextView) view.findViewById(R.id.lastreport)).setOnClickListener(new  OnClickListener() {
							
				  			@Override
				  			public void onClick(View v) {
				  				
				  				// The product is looked up again at click time from the final
				  				// position captured when the row was bound.
				  				doctorapprovalProduct p = getProduct(position);
				  				SharedPreferences pref = getApplicationContext().getSharedPreferences("recentreport", 0);
								Editor editor = pref.edit();
								editor.putString("recentdoctorid", ""+p.doctorid);
								editor.putString("recentdocname", ""+p.name);
								// commit writes the preferences synchronously, so
								// managerdoctorapprovalMainActivity can read recentdoctorid and
								// recentdocname as soon as it starts.
								editor.commit();
								Intent in= new Intent(viewschedulleonly.this,managerdoctorapprovalMainActivity.class);
								startActivity(in);
								
							}
						});
			     
				     
				    
					
						//driving route
						((TextView) view.findViewById(R.id.drivingroute)).setTypeface(tf);
						((TextView) view.findViewById(R.id.drivingroute)).setOnClickListener(new  OnClickListener() {
							
				  			@Override
				  			public void onClick(View v) {
				  				doctorapprovalProduct p = getProduct(position);
				  				// Strings under 11 characters are treated as having no
				  				// coordinates; e.g. "0,0" (3 characters) gets the toast, while
				  				// "12.3456,65.4321" (15 characters) is parsed.
				  				if(p.mobileno.length()<11){
				  					Context context = viewschedulleonly.this.getApplicationContext();
									LayoutInflater inflater = getLayoutInflater();  					
						            View customToastroot = inflater.inflate(R.layout.fillallfield, null);
						            
						            TextView validate=(TextView)customToastroot.findViewById(R.id.textView1); 
									validate.setText("Sorry no route for this doctor...");	
									validate.setTypeface(tf);
									validate.setTextSize(16);
									validate.setTextColor(Color.WHITE);
									Toast customtoast = new Toast(context);
						            customtoast.setView(customToastroot);
						            customtoast.setGravity(Gravity.BOTTOM, 0, 0);
									customtoast.setDuration(1000);
						            customtoast.show();
				  				}else{
				  			      // The first part is read as latitude and the second as
				  			      // longitude; Double.parseDouble throws NumberFormatException on
				  			      // text that is not a number.
				  			      String [] parts = p.mobileno.split(",");
									
									
							
				  				Double  	latitude = Double.parseDouble(""+parts[0]);
				  				Double  longitude = Double.parseDouble(""+parts[1]);
								// Locale.ENGLISH keeps a dot as the decimal mark, so %f never
								// yields a comma that would merge with the separator; %f prints
								// six decimals, e.g. 12.345600,65.432100.
								String uri = String.format(Locale.ENGLISH, "http://maps.google.com/maps?daddr=%f,%f (%s)", 	latitude,longitude, "Getting doctors location...");
								Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(uri));
								// The intent names the Google Maps activity explicitly instead of
								// letting the system choose an app for the URI.
								intent.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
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
			    return view;
			  }
				 
				    // товар по позиции
				    doctorapprovalProduct getProduct(int position) {
				      // getItem returns Object, so the cast restores the product type.
				      return ((doctorapprovalProduct) getItem(position));
				    }
				 
				    // содержимое корзины
				    ArrayList<doctorapprovalProduct> getBox() {
				      // Collects checked products in list order; returns an empty list when none
				      // are checked.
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
				      // The row position stored in the tag picks the product whose box flag
				      // mirrors the checkbox.
				      public void onCheckedChanged(CompoundButton buttonView,
				          boolean isChecked) {
				        // меняем данные товара (в корзине или нет)
				        getProduct((Integer) buttonView.getTag()).box = isChecked;
				      }
				    };
				  }
		//create call planner appointment
		class insertrep extends AsyncTask<String, String, String>{
			
			/**
			 * Creates an appointment: posts a date flag, the stored date, the picked doctor id and
			 * the user id, then on any reply confirms and reloads the list.
			 */
			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				mProgressDialog = new ProgressDialog(viewschedulleonly.this);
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
				 SharedPreferences pref1 = getApplicationContext().getSharedPreferences("logcheck", 0);
				String ur = serverUrl+"appointmentinsertfordoctor.php";
				StringRequest postRequest = new StringRequest(Request.Method.POST, ur,
			            new Response.Listener<String>() 
			            {
			                @Override
			                public void onResponse(String response) {
			                	// Any reply body is treated as success; it is not read.
			                	ShowAllContent();
			                }
			            }, 
			            new Response.ErrorListener() 
			            {
			                @Override
			                public void onErrorResponse(VolleyError error) {
			                   
			                	Context context = viewschedulleonly.this.getApplicationContext();
					            LayoutInflater inflater = getLayoutInflater();  					
					            View customToastroot =	inflater.inflate(R.layout.fillallfield, null);
					            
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
			    	) {
			        @Override
			        protected Map<String, String> getParams() 
			        {  
			        	SharedPreferences pref = getApplicationContext().getSharedPreferences("repidtopass", 0);
						String date= pref.getString("date","0");
			        	Map<String, String>  params = new HashMap<String, String>();  
			        	String dateca = new SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
						// UP is "U" when the stored date equals today's date in yyyy-MM-dd form,
						// else "P"; the "0" default never matches a formatted date, so a missing
						// date sends "P".
						if(dateca.equals(date)){
							 params.put("UP", "U"); 
						}else{
							 params.put("UP", "P"); 
						}
						
				        params.put("wp_date", date);  
				        // Pin id is always empty and wp_dc always "D"; wp_dc_id is districtid from
				        // the last autocomplete pick, "0" if none was made.
				        params.put("wp_pin_id", "");
				        params.put("wp_dc", "D");
				        params.put("wp_dc_id",districtid);
				        // The user id is read from "logcheck" at send time.
				        params.put("wp_rep_id",getApplicationContext().getSharedPreferences("logcheck", 0).getString("id", "0"));
			            return params;
			        }
			    };
				AppController.getInstance().addToRequestQueue(postRequest);
				
			}
			
			
			private void ShowAllContent() {
				mProgressDialog.dismiss();
								Context context = viewschedulleonly.this.getApplicationContext();
					            LayoutInflater inflater = getLayoutInflater();  					
					            View customToastroot =	inflater.inflate(R.layout.fillallfield, null);
					            
					            TextView validate=(TextView)customToastroot.findViewById(R.id.textView1); 
								validate.setText("Appointment scheduled successfully...");	
								validate.setTypeface(tf);
								validate.setTextSize(16);
								validate.setTextColor(Color.WHITE);
								Toast customtoast = new Toast(context);
					            customtoast.setView(customToastroot);
					            customtoast.setGravity(Gravity.BOTTOM, 0, 0);
								customtoast.setDuration(1000);
					            customtoast.show();
				// Reloads so the list reflects the server after the insert.
				new approveddoctor().execute("");

					
			}
		}
		//delete wpid
		class deletewpid extends AsyncTask<String, String, String>{
			
			/**
			 * Deletes an appointment by the visit id stored in "confmap", then confirms and
			 * reloads the list.
			 */
			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				mProgressDialog = new ProgressDialog(viewschedulleonly.this);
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
				
				// Posts to the delete endpoint; the reply body is not examined, so any reply leads
				// to the success toast.
				String ur = serverUrl+"appointmentdeletedoctor.php";
				StringRequest postRequest = new StringRequest(Request.Method.POST, ur,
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
			                public void onErrorResponse(VolleyError error) {
			                   
			                	Context context = viewschedulleonly.this.getApplicationContext();
					            LayoutInflater inflater = getLayoutInflater();  					
					            View customToastroot =	inflater.inflate(R.layout.fillallfield, null);
					            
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
			    	) {
			        @Override
			        protected Map<String, String> getParams() 
			        {  

			        	Map<String, String>  params = new HashMap<String, String>();  
			        	SharedPreferences pref = getApplicationContext().getSharedPreferences("confmap", 0);
						String finalpincode = pref.getString("finalid", "0");
				        // Only wp_id is sent; with no stored "finalid" the value is "0".
				        params.put("wp_id", finalpincode); 
				        
					       	
				            return params;
				        }
				    };
					AppController.getInstance().addToRequestQueue(postRequest);
					
			}
			
			
			private void ShowAllContent() {
				mProgressDialog.dismiss();
								Context context = viewschedulleonly.this.getApplicationContext();
					            LayoutInflater inflater = getLayoutInflater();  					
					            View customToastroot =	inflater.inflate(R.layout.fillallfield, null);
					            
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
				// Reloading fetches the visit list again so it matches the server after the
				// delete.
				new approveddoctor().execute("");

					
			}
		}
		
}
