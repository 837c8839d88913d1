/*
 * Schedules chemist appointments for the stored planner date, then shows that day's chemist
 * schedule as a list. onCreate starts insertrep, which POSTs the appointment using values read
 * from shared preferences. Its success handler shows a toast and starts approveddoctor, which GETs
 * the schedule as a JSON array, copies it into parallel arrays and hands them to
 * doctorapprovalListAdapter. Both tasks share the mProgressDialog field and the server base URL
 * set in onCreate, and their Volley listeners, not onPostExecute, close the dialog. Each row's
 * buttons write that row's IDs into shared preferences before opening the next screen or a map
 * route.
 */
package fenrarel.xylo.rep;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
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
 * Holds the screen-wide state that both tasks and the adapter read: the font, the list view, the
 * shared progress dialog and the parsed schedule arrays.
 */
public class chemistscdulescreen  extends FragmentActivity{
	TextView textView1;
	Typeface tf;
	String fontPath = "fonts/Smoolthan Bold.otf";	
	String[] strings;
	/**
	 * Parallel arrays filled by approveddoctor, all sized to totallength1. Index i in each array
	 * holds one field of the i-th JSON row, so ShowAllContent can read a whole row with one index.
	 */
	String[] pid,doctorid,pname,hospitalname,repnameby,mobilear,reportid,subs,locaddress,specalist;
	ListView lvMain;
	doctorapprovalListAdapter boxAdapter;
	/**
	 * These are the rows shown by the list. The adapter holds this same list object, so checkbox
	 * changes write straight into its elements.
	 */
	ArrayList<doctorapprovalProduct> products = new ArrayList<doctorapprovalProduct>();
	/**
	 * Shared by both tasks. Each onPreExecute replaces it with a new dialog, so the dialog on
	 * screen must be dismissed before the next task starts, or its reference is lost.
	 */
	ProgressDialog mProgressDialog;
	private Calendar cal;
	private int day,month,year;
	/**
	 * serverUrl is the base address read from resources in onCreate; every request appends a
	 * script name to it.
	 */
	String jsonResponse,serverUrl,urlJsonArry1,finalvisitedid,finaldoctorid,districtid="0";
	List<HashMap<String, String>> aList;
	Dialog mapdialog;
	/**
	 * totallength1 is the number of rows in the last schedule response; ShowAllContent builds
	 * exactly that many products.
	 */
	int totallength1,deletepoi;
	Double longitude,latitude;
	Animation slideUp;
	boolean mIsScrollingUp;
	CustomAutoCompleteTextView title;
	int mLastFirstVisibleItem = 0,chemistena=0;
	String finalname,finalpincode;
	int totallength=0,io=0;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The title and fullscreen flags are set before setContentView, because a window feature
		// request has to come before any content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE); // hide titlebar of the
		// activity
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN); // FULLSCREEN
		overridePendingTransition(R.anim.move_left_in_activity,R.anim.move_left_out_activity);
		setContentView(R.layout.callplannerchemistschedule);
	
		// Read before the task starts, because update() builds its request URL from this value.
		serverUrl = getResources().getString(R.string.linkkk);

		// Starts the insert-then-load chain. It runs only on creation, so returning to this screen
		// later does not reload the list.
		new insertrep().execute(("")); 
	}
	
	   /**
	    * Looks up the views and loads the font again on every resume. The response handlers and
	    * the adapter rows use the tf and lvMain values assigned here.
	    */
	   protected void onResume() {
	    	super.onResume();
	    	// Get current date by calender

		    cal = Calendar.getInstance();
			day = cal.get(Calendar.DAY_OF_MONTH);
			month = cal.get(Calendar.MONTH);
			year = cal.get(Calendar.YEAR); 
		
			// Associating custom font using Typeface class
			tf = Typeface.createFromAsset(getAssets(), fontPath);

	textView1= (TextView)findViewById(R.id.textView1);
	
	lvMain = (ListView) findViewById(R.id.lvMain);
	
	slideUp = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up);

	textView1.setTypeface(tf);

}

/**
 * Loads the schedule for the stored date, rep id and schedule type, then fills the list. It is
 * started only from insertrep's success path.
 */
class approveddoctor extends AsyncTask<String, String, String> {
	  @Override
      protected void onPreExecute() {
             super.onPreExecute();
             // Overwrites the shared dialog reference; insertrep has already dismissed its own
             // dialog before starting this task.
             mProgressDialog = new ProgressDialog(chemistscdulescreen.this);
             mProgressDialog.setMessage("Please wait.....");
             mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
             mProgressDialog.setCancelable(false);
             mProgressDialog.show();
            }
        @Override
      protected String doInBackground(String... params1) {
	
       	   SharedPreferences Sharecallplannerdate = getApplicationContext().getSharedPreferences("callplannerdate", 0);
           SharedPreferences Sharedlogsharedpreferance = getApplicationContext().getSharedPreferences("logcheck", 0);
           // A missing preference falls back to "0", and that value is placed into the query as
           // is.
           String datecallplanner = Sharecallplannerdate.getString("date", "0");
       	 
       SharedPreferences Typeofschedule = getApplicationContext().getSharedPreferences("typeofschedule", 0);
	           String typeofscheduleget = Typeofschedule.getString("type", "0");
	           
		    // Builds the GET URL from the planner date, the logged-in rep's id stored under
		    // logcheck, and the morning/evening schedule type.
		    urlJsonArry1 = serverUrl+"callplannerchemistmorningschedule.php?date="+datecallplanner+"&repid="+ Sharedlogsharedpreferance.getString("id", "0")+"&morningevening="+typeofscheduleget;   
		   
		     try {
	           JsonArrayRequest req = new JsonArrayRequest(urlJsonArry1,
	                   new Response.Listener<JSONArray>() {
	                       @Override
	                       public void onResponse(JSONArray response) {
	                           try {
	                       		jsonResponse = "";
	                       		totallength1 = response.length();
	                          
	                       		// The arrays are allocated fresh for each response, so a shorter
	                       		// reply leaves no entries from an earlier one.
	                       		reportid = new String[totallength1];
	                       		doctorid = new String[totallength1];
	                       		pid = new String[totallength1];
	                       		pname = new String[totallength1];
	                       		hospitalname = new String[totallength1];
	                       		repnameby = new String[totallength1];
	                       		mobilear= new String[totallength1];
	                       		locaddress= new String[totallength1];
	                       		specalist= new String[totallength1];
	                       		for (int i = 0; i < response.length(); i++) {
									// Each getString throws JSONException if its key is missing.
									// That jumps to the catch below without calling
									// ShowAllContent, so the list on screen is not rebuilt.
									JSONObject person = (JSONObject) response.get(i);
									
									String sectioid = person.getString("wp_id");
									String docid = person.getString("wp_dc_id");
									String secname = person.getString("owner_name");
									
									// Owner names shorter than two characters, including an empty
									// string, are shown as NO NAME.
									if(secname.length()<2){
										secname = "NO NAME";	
									}else{
										secname = person.getString("owner_name");
									}
									String hname = person.getString("shop_name");
									String mname = person.getString("c_time");
									String rep_id = person.getString("reportstatus");
									String rep_name = person.getString("attendancestatus");
									String locaddresss = person.getString("customer_address");
									// The mobile number is stored with its label already attached,
									// so the row displays it verbatim.
									String specialist = "Mobile no:" + person.getString( "mobile_no" );
									
									doctorid[i]=docid;
	                                pname[i] = secname;
	                                pid[i] = sectioid;
	                                hospitalname[i] = hname;
	                                repnameby[i] = rep_name;
	                                reportid[i] = rep_id;
	                                locaddress[i] = locaddresss;
	                                // mobilear holds the c_time value. The row shows it as the
	                                // scheduled time, and the route button parses the same value
	                                // as coordinates.
	                                mobilear[i] = mname;
	                                specalist[i] = specialist;
	                               
								}		
								
	       					// An empty reply still calls ShowAllContent, so the list is rebuilt
	       					// empty instead of keeping rows from an earlier load.
	       					if (totallength1==0) {
	       						
	       						Context context = getApplicationContext();
	       						LayoutInflater inflater = getLayoutInflater();

	       						View customToastroot = inflater.inflate(R.layout.fillallfield, null);

	       						TextView validate = (TextView)customToastroot.findViewById(R.id.textView1);
	       						validate.setText("No chemist has been found...");
	       						validate.setTypeface(tf);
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
	                           
	                           // A malformed row shows the same internet message as a network
	                           // failure and only dismisses the dialog.
	                           Context context = getApplicationContext();
	                           LayoutInflater inflater = getLayoutInflater();

	                           View customToastroot = inflater.inflate(R.layout.fillallfield, null);

	                           TextView validate = (TextView)customToastroot.findViewById(R.id.textView1);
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
	               		
	                       // On a network error the dialog is closed and the current list is left
	                       // as it was.
	                       Context context = getApplicationContext();
	                      
	                       LayoutInflater inflater = getLayoutInflater();
	                       View customToastroot = inflater.inflate(R.layout.fillallfield, null);
	                       TextView validate = (TextView)customToastroot.findViewById(R.id.textView1);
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
	           // The request goes through the app-wide queue. The listeners above, not
	           // onPostExecute, handle the result and close the dialog.
	           AppController.getInstance().addToRequestQueue(req);
	          
	       } catch (Exception e) {
	           // Exceptions thrown while building or queuing the request are only printed.
	           System.out.println("Exception : " + e.getMessage());
	       }
		     
		   return null;
		     

	    }
		    /**
		     * Rebuilds the product list from the parallel arrays, one product per index up to
		     * totallength1 with every checkbox cleared, and installs a new adapter on lvMain.
		     */
		    private void ShowAllContent() {
		    
		    if (totallength1!=0) {
		    	SharedPreferences repidtopass = getApplicationContext().getSharedPreferences("repidtopass", 0);           
	        	String todate= repidtopass.getString("date", "0");
	        	new HashMap<String, String>();
				SimpleDateFormat df =  new SimpleDateFormat("yyyy-MM-dd");
		        Date date1 = new Date();
		        String currentdate=df.format(date1);
		        if (currentdate.equals(todate)) {
		        	
				}else {
					
				}
				
			}
		    
		       // dismiss the proeess dialog
	    	
	   		mProgressDialog.dismiss();
	        // Cleared first because products is a field; without this, rows from a previous load
	        // would pile up.
	        products.clear();
	   
	        // generate list of products for category
	        for (int i = 0; i < totallength1; i++) {
	            products.add(new doctorapprovalProduct(pname[i], pid[i], hospitalname[i], mobilear[i], 
	            		reportid[i], repnameby[i],locaddress[i],specalist[i], doctorid[i], R.drawable.ic_launcher, false));
	            	
	        }

	        // create boxAdapter
	        boxAdapter = new doctorapprovalListAdapter(chemistscdulescreen.this, products);
	        boxAdapter.notifyDataSetChanged();
	        lvMain.setAdapter(boxAdapter);
	    }

	}


	/**
	 * Binds each product to a row view and wires that row's report, history, route and checkbox
	 * actions. It keeps the activity's own products list, so changes to a product appear the next
	 * time its row is bound.
	 */
	public class doctorapprovalListAdapter extends BaseAdapter {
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
	        // The row position doubles as the item ID.
	        return position;
	    }

	    // пункт списка
	    @Override
	    public View getView(final int position, View convertView, ViewGroup parent) {
	        View view = convertView;
	        if (view == null) {
	            // A new row is inflated only when no recycled view is offered. For recycled rows,
	            // the texts and listeners below are set again for the current position.
	            view = lInflater.inflate(R.layout.callplanerscheduleplanadapter, parent, false);
	        }

	        doctorapprovalProduct p = getProduct(position);

	        CheckBox cbBuy = (CheckBox) view.findViewById(R.id.cbBox);
	        ((TextView) view.findViewById(R.id.tvDescr)).setText("OWNER NAME" + p.name);
	        ((TextView) view.findViewById(R.id.tvPrice)).setText(p.price + "");
	        ((TextView) view.findViewById(R.id.hospitalname)).setText("Shop name-" + p.hname);
	        ((TextView) view.findViewById(R.id.repname)).setText("Scheduled time:" + p.mobileno);
	        ((TextView) view.findViewById(R.id.reportpending)).setTypeface(tf);

	        ((TextView) view.findViewById(R.id.specilist)).setText("" + p.specialist);
	        ((TextView) view.findViewById(R.id.docaddress)).setText("ADDRESS:" + p.docaddress);

	       ((TextView) view.findViewById(R.id.reportpending)).setOnClickListener(new OnClickListener() {	
	        	
				@Override
				public void onClick(View v) {
					// Re-reads the product by the position captured when this row was bound.
					doctorapprovalProduct p = getProduct(position);
					 SharedPreferences wmbPreference = getApplicationContext().getSharedPreferences("reportnowdetails", 0); 
	          	   SharedPreferences.Editor editorupdate = wmbPreference.edit();
	          	   
	          	 editorupdate.putString("doctorid",""+p.doctorid); 
	          	 editorupdate.putString("reportdoctorname",""+p.name); 
	          	editorupdate.putString("reportdoctorid",""+p.price); 
	          	   // commit writes synchronously, so these values are already stored when the
	          	   // report screen opens and reads them.
	          	   editorupdate.commit(); 
	          	   
	          	   Intent in = new Intent(chemistscdulescreen.this,reportfornowclass.class);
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
		        ((TextView) view.findViewById(R.id.lastreport)).setTypeface(tf);
			
	       ((TextView) view.findViewById(R.id.lastreport)).setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					doctorapprovalProduct p = getProduct(position);

					// Stores the row's id and name under recentreport for the history screen
					// opened next; commit finishes before startActivity runs.
					SharedPreferences wmbPreference = getApplicationContext().getSharedPreferences("recentreport", 0); 
	          	    SharedPreferences.Editor editorupdate = wmbPreference.edit();
	          	    editorupdate.putString("recentdoctorid",""+p.doctorid); 
	          	    editorupdate.putString("recentdocname",""+p.name); 
		          	editorupdate.commit();

		          	 Intent in = new Intent(chemistscdulescreen.this,managerdoctorapprovalMainActivity.class);
	      			 startActivity(in);
					
				}
			});     

	       ((TextView) view.findViewById(R.id.drivingroute)).setTypeface(tf);
	       ((TextView) view.findViewById(R.id.drivingroute)).setOnClickListener(new OnClickListener() {
	       	
	   		@Override
	   		public void onClick(View v) {
	   			doctorapprovalProduct p = getProduct(position);

	   			// Values shorter than 11 characters are treated as having no location, and the
	   			// button only shows a toast.
	   			if (p.mobileno.length()<11) {
	   				Context context = getApplicationContext();
	   				View customToastroot = getLayoutInflater().inflate(R.layout.fillallfield, null);
						TextView validate = (TextView)customToastroot.findViewById(R.id.textView1);
						validate.setText("Sorry no route for this doctor...");
						validate.setTypeface(tf);
						validate.setTextColor(Color.WHITE);

						Toast customtoast = new Toast(context);

						customtoast.setView(customToastroot);
						customtoast.setGravity(Gravity.BOTTOM, 0, 0);	
								customtoast.setDuration(1000);
								customtoast.show();	

				}else {
				
	   			String str = p.mobileno;
	   			// The value is expected in the form lat,lon. For example, "12.97,77.59" passes the
	   			// length check and splits into 12.97 and 77.59.
	   			String[] parts = str.split(",");
	   			Double lat = Double.parseDouble(""+parts[0]);
	   			Double lon = Double.parseDouble(""+parts[1]);
	   			
	   			 // Locale.ENGLISH keeps a dot as the decimal separator. The example becomes
	   			 // daddr=12.970000,77.590000, followed by the label in parentheses.
	   			 String uri = String.format(Locale.ENGLISH, "http://maps.google.com/maps?daddr=%f,%f (%s)", lat, lon, "Getting doctors location...");
	   		     Intent intent = new Intent(android.content.Intent.ACTION_VIEW,  Uri.parse(uri));
	   		     // setClassName names the Google Maps activity directly, so the intent opens only
	   		     // in that app.
	   		     intent.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
	   		    startActivity(intent);
	   			}
	   		}
	   	}); 

	        // The listener is attached and the tag is set before setChecked. When setChecked
	        // changes a recycled box, the callback therefore writes to this position's product,
	        // not to the product the view showed before.
	        cbBuy.setOnCheckedChangeListener(myCheckChangList);
	        // присваиваем чекбоксу обработчик

	        // пишем позицию
	        cbBuy.setTag(position);
	        // заполняем данными из товаров: в корзине или нет
	        cbBuy.setChecked(p.box);
	        return view;
	    }

	    /**
	     * Casts the list element back to the product type for the row code.
	     */
	    doctorapprovalProduct getProduct(int position) {
	        return ((doctorapprovalProduct) getItem(position));
	    }

	    // content box basket
	    ArrayList<doctorapprovalProduct> getBox() {
	        // Collects the checked products in list order, returning an empty list when none are
	        // checked.
	        ArrayList<doctorapprovalProduct> box = new ArrayList<doctorapprovalProduct>();
	        for (doctorapprovalProduct p : objects) {
	            // if (in the basket) 
	            if (p.box)
	                box.add(p);
	        }
	        return box;
	    }
	   
	    // listening for checkbox
	    CompoundButton.OnCheckedChangeListener myCheckChangList = new CompoundButton.OnCheckedChangeListener() {
	        // The position comes from the tag set in getView, so this single listener instance
	        // serves every row.
	        public void onCheckedChanged(CompoundButton buttonView,
	                boolean isChecked) {
	            // determiner position
	            getProduct((Integer) buttonView.getTag()).box = isChecked;
	        }
	    };
	}
	/**
	 * Posts the planned chemist appointment. On success its ShowAllContent starts approveddoctor;
	 * on failure only a toast is shown and no schedule is loaded.
	 */
	class insertrep extends AsyncTask<String, String, String> {
		  @Override
	      protected void onPreExecute() {
	             super.onPreExecute();
	             mProgressDialog = new ProgressDialog(chemistscdulescreen.this);
	             mProgressDialog.setMessage("Please wait.....");
	             mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
	             mProgressDialog.setCancelable(false);
	             mProgressDialog.show();
	            }
	        @Override
	      protected String doInBackground(String... params1) {
		     
	           update();

		    return null;
		     

	    }

	private void update() {
		// POSTs to the insert script; Volley calls getParams below to build the form body.
		StringRequest postRequest = new StringRequest(Request.Method.POST, serverUrl+"appointmentinsertforchemistloop.php",
	        new Response.Listener<String>() {
	            @Override
	            public void onResponse(String response) {
	                // Any successful response counts as success, whatever its body contains.
	                ShowAllContent();

	            }
	        },
	        new Response.ErrorListener() {
	            @Override
	            public void onErrorResponse(VolleyError error) {

	        Context context = getApplicationContext();    
			LayoutInflater inflater = getLayoutInflater();
			View customToastroot = inflater.inflate(R.layout.fillallfield, null);
			TextView validate = (TextView)customToastroot.findViewById(R.id.textView1);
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
	        ) 
	    {
	        @Override
	        protected Map<String, String> getParams() { 
	       	 
	        	SharedPreferences Sharecallplannerdate = getApplicationContext().getSharedPreferences("callplannerdate", 0);            
				String datecallplanner = Sharecallplannerdate.getString("date", "0");
	        	Map<String, String>  params = new HashMap<String, String>();
	            
	            SimpleDateFormat df =  new SimpleDateFormat("yyyy-MM-dd");
				Date date1 = new Date();
				String currentdate=df.format(date1);
				// UP is U when the planner date equals today's date in yyyy-MM-dd form, and P
				// otherwise. The fallback "0" never matches, so a missing date sends P.
				if (currentdate.equals(datecallplanner)) {
			            params.put("UP" , "U");
				}else {
						params.put("UP" , "P");
				}
				
	            params.put("wp_date" , ""+getApplicationContext().getSharedPreferences("callplannerdate", 0).getString("date", "0"));	//shared preferance
	            // wp_pin_id is sent empty, and wp_dc carries the fixed value C.
	            params.put("wp_pin_id" , "");
	            params.put("wp_dc" , "C");
	            // wp_dc_id carries the value stored under listofdoctorsadded "add", or "0" if
	            // nothing is stored.
	            params.put("wp_dc_id" , ""+getApplicationContext().getSharedPreferences("listofdoctorsadded", 0).getString("add", "0"));	//shared preferance
	            params.put("wp_rep_id" , ""+getApplicationContext().getSharedPreferences("logcheck", 0).getString("id", "0"));	//log sharepreferance
	            params.put("morningevening" , ""+getApplicationContext().getSharedPreferences("typeofschedule", 0).getString("type", "0"));	//shared preferance
	            	            
	            return params;
	        }
	    };
	    
	    AppController.getInstance().addToRequestQueue(postRequest);

	}
	
	/**
	 * Dismisses this task's dialog before approveddoctor replaces the shared reference, then shows
	 * the success toast and starts loading the list.
	 */
	private void ShowAllContent() {
		
		mProgressDialog.dismiss();
		   Context context = getApplicationContext();                   
			LayoutInflater inflater = getLayoutInflater();

			View customToastroot = inflater.inflate(R.layout.fillallfield, null);

			TextView validate = (TextView)customToastroot.findViewById(R.id.textView1);
			validate.setText("Appointment scheduled successfully...");
			validate.setTypeface(tf);
			validate.setTextColor(Color.WHITE);

			Toast customtoast = new Toast(context);

			customtoast.setView(customToastroot);
			customtoast.setGravity(Gravity.BOTTOM, 0, 0);
			customtoast.setDuration(1000);
			customtoast.show();	
			// Started here rather than in onCreate so the list is fetched only after the server
			// has answered the insert.
			new approveddoctor().execute(("")); 
			
		}

	}
}
