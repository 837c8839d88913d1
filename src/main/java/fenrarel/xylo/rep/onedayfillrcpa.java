/*
 * Shows a sales rep's visit plan for one date as a list and lets each row start follow-up screens.
 * Each time the screen comes to the front, approveddoctor asks the server for the plan as a JSON
 * array. It fills parallel arrays from that array and turns them into products for
 * doctorapprovalListAdapter. Row taps write keys into SharedPreferences and then start other
 * activities, which read those keys. The other tasks (deletedoc, insertrep, sectionretrieve) post
 * or fetch through Volley and share one progress dialog; the first two reload the list through
 * approveddoctor when they succeed.
 */
package fenrarel.xylo.rep;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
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
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.SimpleAdapter;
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
 * Activity whose fields are shared by all its inner tasks and by the adapter. Network callbacks
 * write the arrays and flags, and ShowAllContent methods and click handlers read them later, so a
 * field holds whatever the most recent response or selection left in it.
 */
public class onedayfillrcpa extends  FragmentActivity{
	TextView textView1;
	
	
	ListView lvMain;
	Typeface tf;
	/**
	 * Backing list for the ListView; ShowAllContent clears and refills this same instance on each
	 * load, and the adapter holds a reference to it rather than a copy.
	 */
	ArrayList<doctorapprovalProduct> products = new ArrayList<doctorapprovalProduct>();
	doctorapprovalListAdapter boxAdapter;
	Animation slideUp;
	/**
	 * Asset path of the font loaded in onResume and applied to every text view and toast label.
	 */
	String fontPath = "fonts/Smoolthan Bold.otf";
	/**
	 * strings and subs hold the dropdown labels and ids from sectionretrieve, index for index;
	 * mobilear holds one "latitude,longitude" string per call plan row.
	 */
	String[] strings,subs,mobilear;
	/**
	 * Id of the entry picked in the autocomplete dropdown, sent as wp_dc_id by insertrep; stays
	 * "0" until an item is picked.
	 */
	String districtid="0";
	boolean mIsScrollingUp;
	int mLastFirstVisibleItem=0;
	private Calendar cal;
	/**
	 * Set to 1 once sectionretrieve has received at least one entry.
	 */
	int chemistena=0;
	/**
	 * Sent by deletedoc only in update mode (deletepoi == 0); an unset Double is sent as the text
	 * "null".
	 */
	Double latitude,longitude;
	/**
	 * Value sent as wp_id by deletedoc, and stored as reportdoctorid when the user chooses to
	 * report now.
	 */
	String finalpincode;
	int totallength=0;
	/**
	 * Parallel arrays indexed by the position of each entry in the call plan response, reallocated
	 * to the response length on every load.
	 */
	String[] reportid,doctorid,pid,pname,hospitalname,repnameby,locaddress,specalist;
	private int day;
	private int month;
	private int year;
	/**
	 * Selects the deletedoc mode: 0 posts a visit update with coordinates, 1 posts a delete with
	 * only wp_id.
	 */
	int deletepoi=0;
	String finalname,finaldoctorid;
	Dialog mapdialog;
	String jsonResponse;
	String urlJsonArry1;
	
	List<HashMap<String, String>> aList;
	int io=0;String finalvisitedid;
	/**
	 * totallength1 is the length of the last call plan response and sets how many products
	 * ShowAllContent builds.
	 */
	int totallength1;String serverUrl;
	/**
	 * One dialog shared by every task; each onPreExecute replaces it, and success, error and
	 * empty-result paths dismiss it.
	 */
	ProgressDialog mProgressDialog;
/**
 * Autocomplete box that sectionretrieve fills with entries and a click listener.
 */
CustomAutoCompleteTextView title;
@Override
public void onCreate(Bundle savedInstanceState) {
	
super.onCreate(savedInstanceState);

// Window features must be requested before setContentView, so this call comes first.
requestWindowFeature(Window.FEATURE_NO_TITLE);
getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
		WindowManager.LayoutParams.FLAG_FULLSCREEN);
overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_left_out_activity);
setContentView(R.layout.viewchemistschedulelay);
 // Base address that each request appends a script name to.
 serverUrl=getResources().getString(R.string.linkkk);
 
			
	
}

/**
 * Opens the date picker on the day, month and year taken from the calendar in the last onResume.
 * Calendar.MONTH is zero-based, which is what DatePickerDialog expects, so no conversion is
 * needed.
 */
protected Dialog onCreateDialog(int id) {
return new DatePickerDialog(this, datePickerListener, year, month,day);
}

@Override
protected void onResume() {
	super.onResume();
	// Captures today's date for the date picker dialog.
	cal=Calendar.getInstance();
	day = cal.get(Calendar.DAY_OF_MONTH);
	month = cal.get(Calendar.MONTH);
	year=cal.get(Calendar.YEAR);
	tf=Typeface.createFromAsset(getAssets(),  fontPath);
	SharedPreferences repiid=getApplicationContext().getSharedPreferences("repidtopass", 0); 
	   String date=repiid.getString("date", "0");

	   HashMap<String, String> map=new HashMap<String, String>();
	   String date11 = new SimpleDateFormat("yyyy-MM-dd")
		 .format(new Date());
	   if(date11.equals(date))
	   {
		  
	   }
	   
	    
		// Views are looked up here instead of in onCreate, so they are fetched again on each
		// resume before the list is rebuilt.
		textView1=(TextView)findViewById(R.id.textView1);
		lvMain = (ListView) findViewById(R.id.lvMain);
				
		slideUp=AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up);
	
		//////////////fetch data from internet
	textView1.setTypeface(tf);
	// The argument is ignored by doInBackground; the task reads its inputs from SharedPreferences.
	new approveddoctor().execute("");
}

/**
 * Loads the visit plan for the stored date and rep, then rebuilds the list. doInBackground only
 * enqueues a Volley request and returns; the listeners run later, when the response or the error
 * arrives.
 */
class approveddoctor extends AsyncTask<String, String, String>{
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// Closes a dialog still left by an earlier task, since deletedoc and insertrep start this
		// task from their success path.
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
		mProgressDialog = new ProgressDialog(onedayfillrcpa.this);
		mProgressDialog.setMessage("Please wait.....");
		mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		// Not cancelable, so the spinner stays until a response, error or empty result dismisses
		// it.
		mProgressDialog.setCancelable(false);
		mProgressDialog.show(); 
	}
  
   @Override
	protected String doInBackground(String... args) {
	   SharedPreferences pref = getApplicationContext().getSharedPreferences("callplannerdate", 0); 
	   SharedPreferences pref1 = getApplicationContext().getSharedPreferences("logcheck", 0); 
	   String date=pref.getString("date", "0");
		// Both values default to "0" when the preference is missing, so the request is still sent
		// with "0" for the date or the rep.
		urlJsonArry1 = serverUrl+"callplannerviewvitdetails.php?date="+date+"&repid="+pref1.getString("id", "0");
			try {
				JsonArrayRequest req = new JsonArrayRequest(urlJsonArry1,
						new Response.Listener<JSONArray>() {
							@Override
							public void onResponse(JSONArray response) {
								try {
									jsonResponse = "";
									
									totallength1=response.length();
									// Arrays are rebuilt at the new length on each response, so
									// entries from a previous, longer load cannot remain.
									reportid=new String[totallength1];
									doctorid=new String[totallength1];
									pid=new String[totallength1];
									pname=new String[totallength1];
									hospitalname=new String[totallength1];
									repnameby=new String[totallength1];
									mobilear=new String[totallength1];
									locaddress=new String[totallength1];
									specalist=new String[totallength1];
									
									for (int i = 0; i < response.length(); i++) {
										
										JSONObject person = (JSONObject) response.get(i);
										
										String sectioid = person.getString("wp_id");
										String docid = person.getString("wp_dc_id");
										String secname = person.getString("owner_name");
										String hname = person.getString("shop_name");
										// The coordinates are joined with a comma into one string,
										// which the driving route handler later splits back apart.
										String mname = person.getString("dr_latitude")+","+person.getString("dr_longitude");
										String rep_id=person.getString("reportstatus");
										String rep_name=person.getString("attendancestatus");
										String locaddresss=person.getString("customer_address");
										// The phone number is stored with its label already
										// prepended, so the adapter shows it as it is.
										String specialist="Mobile no:"+person.getString("mobile_no");
										
										
										doctorid[i]=docid;
										pname[i]=secname;
										pid[i]=sectioid;
										hospitalname[i]=hname;
										repnameby[i]=rep_name;
										reportid[i]=rep_id;
										locaddress[i]=locaddresss;
										mobilear[i]=mname;
										specalist[i]=specialist;
									}
									// An empty plan still calls ShowAllContent, which clears
									// products and sets a fresh empty adapter, so rows from an
									// earlier load disappear.
									if(totallength1==0)
									{
										Context context = getApplicationContext();
										LayoutInflater inflater = getLayoutInflater();
										View customToastroot = inflater.inflate(R.layout.fillallfield, null);
										TextView validate=(TextView)customToastroot.findViewById(R.id.textView1);
										validate.setText("No chemist has been found...");
										validate.setTypeface(tf);
										validate.setTextColor(Color.WHITE);
										Toast customtoast = new Toast(context);
										customtoast.setView(customToastroot);customtoast.setGravity(Gravity.BOTTOM, 0, 0);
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
									Context context = getApplicationContext();
									LayoutInflater inflater = getLayoutInflater();
									View customToastroot = inflater.inflate(R.layout.fillallfield, null);
									TextView validate=(TextView)customToastroot.findViewById(R.id.textView1);
									validate.setText("Problem with internet...");
									validate.setTypeface(tf);
									validate.setTextColor(Color.WHITE);
									Toast customtoast = new Toast(context);
									customtoast.setView(customToastroot);customtoast.setGravity(Gravity.BOTTOM, 0, 0);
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
								View customToastroot = inflater.inflate(R.layout.fillallfield, null);
								TextView validate=(TextView)customToastroot.findViewById(R.id.textView1);
								validate.setText("Problem with internet...");
								validate.setTypeface(tf);
								validate.setTextColor(Color.WHITE);
								Toast customtoast = new Toast(context);
								customtoast.setView(customToastroot);customtoast.setGravity(Gravity.BOTTOM, 0, 0);
								customtoast.setDuration(1000);
								customtoast.show();
								mProgressDialog.dismiss();
							}
						});

				// Hands the request to the app-wide queue; the catch below only covers building
				// and queueing, not failures reported later to the error listener.
				AppController.getInstance().addToRequestQueue(req);

			} catch (Exception e) {
				System.out.println("Exception : " + e.getMessage());
			}

		// Returns null; the task overrides no onPostExecute, so all further work happens in the
		// Volley listeners.
		return null;
		
			
		}


	/**
	 * Turns the parallel arrays into products, one per response entry in response order, and
	 * installs a new adapter over the shared list.
	 */
	private void ShowAllContent()
	  {
		SharedPreferences pref11;
		String date1;
		if(totallength1==0)
	    {
	    	
	    }
	    else
	    {
	    	pref11= getApplicationContext().getSharedPreferences("repidtopass", 0); 
 		   String date11=pref11.getString("date", "0");
 		   HashMap<String, String> map=new HashMap<String, String>();
 		    date1 = new SimpleDateFormat("yyyy-MM-dd")
			 .format(new Date());
 		   if(date1.equals(date11))
 		   {
 			   
 		   }
	    }
	  
	    	// Dismisses the spinner on every path through this method, including the empty-plan
	    	// path.
	    	mProgressDialog.dismiss();
	    	products.clear();
	    	for(int i=0;i<totallength1;i++)
	    	{
	    	 // Every product starts unchecked (false), so check marks do not survive a reload.
	    	 products.add(new doctorapprovalProduct(pname[i],pid[i], hospitalname[i],mobilear[i],reportid[i],repnameby[i],locaddress[i],specalist[i],doctorid[i],R.drawable.ic_launcher, false));   
	}
	    // A new adapter is created on each load and set on the ListView right away, which redraws
	    // the rows.
	    boxAdapter = new doctorapprovalListAdapter(onedayfillrcpa.this, products);
	    boxAdapter.notifyDataSetChanged();
		lvMain.setAdapter(boxAdapter);
		
	}
}

/**
 * Binds each product to one row and wires its buttons. Every handler looks up the product again by
 * position and either shows a toast or writes SharedPreferences and starts another screen.
 */
public class doctorapprovalListAdapter extends BaseAdapter {
Context ctx;
LayoutInflater lInflater;
ArrayList<doctorapprovalProduct> objects;
 
doctorapprovalListAdapter(Context context, ArrayList<doctorapprovalProduct> products) {
    ctx = context;
    // Keeps the caller's list reference, so changes ShowAllContent makes to products are seen
    // here.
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
    // The position doubles as the row id; products have no id of their own here.
    return position;
  }
 
  @Override
  public View getView(final int position, View convertView, ViewGroup parent) {
    View view = convertView;
    if (view == null) {
      view = lInflater.inflate(R.layout.viewonedayrcpaadapter, parent, false);
    }
    final doctorapprovalProduct p = getProduct(position);
   
    CheckBox cbBuy = (CheckBox) view.findViewById(R.id.cbBox);
    ((TextView) view.findViewById(R.id.tvDescr)).setText("Mr/mrs:"+ p.name);
    ((TextView) view.findViewById(R.id.tvPrice)).setText(p.price+"");
    ((TextView) view.findViewById(R.id.hospitalname)).setText("Shop name-"+p.hname);
    ((TextView) view.findViewById(R.id.mobilenoo)).setText(""+p.mobileno);
    ((TextView) view.findViewById(R.id.reportpending)).setTypeface(tf);
  ((TextView) view.findViewById(R.id.specilist)).setText(""+p.specialist);
    ((TextView) view.findViewById(R.id.docaddress)).setText("ADDRESS:"+p.docaddress);
    // A value of "1" means visited. Only a visited row whose report value is "0" shows the
    // clickable "RCPA pending" label; every other case hides it.
    if(p.repname.equals("1"))
    {
    	((TextView) view.findViewById(R.id.repname)).setBackgroundResource(R.drawable.freeedite);
    	((TextView) view.findViewById(R.id.repname)).setText("Visited");
    	if(p.reportid.equals("0"))
        {
        	((TextView) view.findViewById(R.id.reportpending)).setVisibility(View.VISIBLE);
        	((TextView) view.findViewById(R.id.reportpending)).setText("RCPA pending...");
        }
        else
        {
        	((TextView) view.findViewById(R.id.reportpending)).setText("RCPA completed");
        	((TextView) view.findViewById(R.id.reportpending)).setVisibility(View.INVISIBLE);
        }
    }
    else
    {
    	((TextView) view.findViewById(R.id.repname)).setBackgroundResource(R.drawable.redreport);
    	((TextView) view.findViewById(R.id.repname)).setText("Not visited...");
    	((TextView) view.findViewById(R.id.reportpending)).setVisibility(View.INVISIBLE);
    }
    
    
    
    ((TextView) view.findViewById(R.id.reportpending)).setOnClickListener(new View.OnClickListener() {
        
        @Override
        public void onClick(View v) {
          // Fetches the product again by the position captured when the row was bound. commit
          // writes synchronously, so rcaclass can read the keys as soon as it starts.
          doctorapprovalProduct p = getProduct(position);
        	  SharedPreferences repiid=getApplicationContext().getSharedPreferences("reportnowdetails", 0); 
  	  	    SharedPreferences.Editor editor = repiid.edit();
  	  	    editor.putString("doctorid", ""+p.doctorid); 
  			editor.putString("reportdoctorname", ""+p.name); 
  			// The price field is stored under reportdoctorid and shown as tvPrice on the row.
  			editor.putString("reportdoctorid", ""+p.price); 
  				   editor.commit();
  				   Intent in=new Intent(onedayfillrcpa.this,rcaclass.class);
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
    
    
    ((TextView) view.findViewById(R.id.repname)).setOnClickListener(new View.OnClickListener() {
        
        @Override
        public void onClick(View v) {
          doctorapprovalProduct p = getProduct(position);
          // A visited row only shows a toast; otherwise confmap gets the row's ids and drunav "0"
          // before the confirmation screen opens.
          if(p.repname.equals("1"))
          {
        	  Context context = getApplicationContext();
        		LayoutInflater inflater = getLayoutInflater();
        		View customToastroot = inflater.inflate(R.layout.fillallfield, null);
        		TextView validate=(TextView)customToastroot.findViewById(R.id.textView1);
        		validate.setText("Already visited this call...");
        		validate.setTypeface(tf);
        		validate.setTextSize(14);
        		validate.setTextColor(Color.WHITE);
        		Toast customtoast = new Toast(context);
        		customtoast.setView(customToastroot);customtoast.setGravity(Gravity.BOTTOM, 0, 0);
        		customtoast.setDuration(1000);
        		customtoast.show();
          }
          else
          {
        	  SharedPreferences pref=getApplicationContext().getSharedPreferences("confmap", 0); 
	        	SharedPreferences.Editor editor = pref.edit();
	    		editor.putString("finalid", ""+p.price);
	    		editor.putString("finaldoctorid", ""+p.doctorid); 
	    		editor.putString("drunav", "0"); 
	    		editor.commit();
  	            Intent in=new Intent(onedayfillrcpa.this,confirmationofchemist.class);
			    startActivity(in);
          }
          
        }
      });
    
    
    ((TextView) view.findViewById(R.id.drunavailable)).setOnClickListener(new View.OnClickListener() {
        
        @Override
        public void onClick(View v) {
          doctorapprovalProduct p = getProduct(position);
          // Same as the repname handler except that drunav is "1", which tells
          // confirmationofchemist that the unavailable button was used.
          if(p.repname.equals("1"))
          {
        	  Context context = getApplicationContext();
        		LayoutInflater inflater = getLayoutInflater();
        		View customToastroot = inflater.inflate(R.layout.fillallfield, null);
        		TextView validate=(TextView)customToastroot.findViewById(R.id.textView1);
        		validate.setText("Already visited this call...");
        		validate.setTypeface(tf);
        		validate.setTextSize(14);
        		validate.setTextColor(Color.WHITE);
        		Toast customtoast = new Toast(context);
        		customtoast.setView(customToastroot);customtoast.setGravity(Gravity.BOTTOM, 0, 0);
        		customtoast.setDuration(1000);
        		customtoast.show();
          }
          else
          {
        	  SharedPreferences pref=getApplicationContext().getSharedPreferences("confmap", 0); 
	        	SharedPreferences.Editor editor = pref.edit();
	    		editor.putString("finalid", ""+p.price);
	    		editor.putString("finaldoctorid", ""+p.doctorid); 
	    		editor.putString("drunav", "1"); 
	    		editor.commit();
  	            Intent in=new Intent(onedayfillrcpa.this,confirmationofchemist.class);
			    startActivity(in);
          }
          
        }
      });
    
    
    
    
    
    ((TextView) view.findViewById(R.id.lastreport)).setTypeface(tf);
    ((TextView) view.findViewById(R.id.lastreport)).setOnClickListener(new View.OnClickListener() {
        
        @Override
        public void onClick(View v) {
          // Only records this row under recentreport; no screen is started from here.
          doctorapprovalProduct p = getProduct(position);
      	  SharedPreferences pref = getApplicationContext().getSharedPreferences("recentreport", 0); 
      	SharedPreferences.Editor editor = pref.edit();
		editor.putString("recentdoctorid", ""+p.doctorid);
		editor.putString("recentdocname", ""+p.name);
		editor.commit();
        }
      });
    
    ((TextView) view.findViewById(R.id.drivingroute)).setTypeface(tf);
    ((TextView) view.findViewById(R.id.drivingroute)).setOnClickListener(new View.OnClickListener() {
        
        @Override
        public void onClick(View v) {
          doctorapprovalProduct p = getProduct(position);
          // Anything shorter than 11 characters is treated as having no location. For example, two
          // empty coordinates join to "," (length 1) and are rejected before split and parse.
          if(p.mobileno.length()<11)
          {
        	  Context context = getApplicationContext();
				LayoutInflater inflater = getLayoutInflater();
				View customToastroot = inflater.inflate(R.layout.fillallfield, null);
				TextView validate=(TextView)customToastroot.findViewById(R.id.textView1);
				validate.setText("Sorry no route for this chemist...");
				validate.setTypeface(tf);
				validate.setTextColor(Color.WHITE);
				Toast customtoast = new Toast(context);
				customtoast.setView(customToastroot);customtoast.setGravity(Gravity.BOTTOM, 0, 0);
				customtoast.setDuration(1000);
				customtoast.show();
          }
          else
          {
        	  // mobileno holds "latitude,longitude"
 	      String[] parts = p.mobileno.split(",");
 	     
 	      // parts[0] is latitude and parts[1] is longitude, in the order they were joined when the
 	      // response was read.
 	      Double lat = Double.parseDouble(""+parts[0]); 
 	      Double lon = Double.parseDouble(""+parts[1]);
 	      
        // Locale.ENGLISH makes %f print a dot as the decimal separator on any device locale; %f
        // prints six decimals, for example 12.5 becomes 12.500000.
        String uri = String.format(Locale.ENGLISH,"http://maps.google.com/maps?daddr=%f,%f (%s)", lat, lon,"Getting doctors location...");
         Intent intent = new Intent(android.content.Intent.ACTION_VIEW,Uri.parse(uri));
         // Pins the intent to the Google Maps app's activity instead of letting the system choose
         // a handler.
         intent.setClassName("com.google.android.apps.maps","com.google.android.maps.MapsActivity");
        startActivity(intent);
          }
        }
      });
    
   
    
    // Listener and tag are set before setChecked. When a recycled box fires on setChecked, the tag
    // already points at the new position, so the handler only writes p.box back with its own
    // value.
    cbBuy.setOnCheckedChangeListener(myCheckChangList);
    cbBuy.setTag(position);
    cbBuy.setChecked(p.box);
    return view;
  }
 
 
 
 
  
  
  /**
   * getItem returns Object, so this casts it back to the product type.
   */
  doctorapprovalProduct getProduct(int position) {
    return ((doctorapprovalProduct) getItem(position));
  }
 
 
  
   
  /**
   * Collects the checked products in list order; the result is a new list, so changing it does not
   * affect the adapter.
   */
  ArrayList<doctorapprovalProduct> getBox() {
	  ArrayList<doctorapprovalProduct> box = new ArrayList<doctorapprovalProduct>();
    for (doctorapprovalProduct p : objects) {
      if (p.box)
        box.add(p);
    }
    return box;
  }
  
 CompoundButton.OnCheckedChangeListener myCheckChangList = new CompoundButton.OnCheckedChangeListener() {
    @Override
    public void onCheckedChanged(CompoundButton buttonView,
        boolean isChecked) {
    	// The tag holds the row position set in getView and maps the box back to its product.
    	doctorapprovalProduct p = getProduct((Integer) buttonView.getTag());
       p.box = isChecked;
    }
  };

  
}




/**
 * Posts either a visit update or a delete for wp_id finalpincode, chosen by deletepoi, then
 * reports the result and reloads the plan.
 */
class deletedoc extends AsyncTask<String, String, String> {
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		mProgressDialog = new ProgressDialog(onedayfillrcpa.this);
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
		String ur;
		 	if(deletepoi==0)
		 	{
		 		 ur=serverUrl+"appointmwetupdatedoctor.php";	
		 	}
		 	else
		 	{
		 		 ur=serverUrl+"appointmentdeletedoctor.php";	
		 	}
	      // Volley calls getParams when it builds the POST body, so deletepoi, finalpincode and
	      // the coordinates are read then, not when this request is created.
	      StringRequest postRequest = new StringRequest(Request.Method.POST, ur,

	            new Response.Listener<String>()
	            {
	                @Override
	                public void onResponse(String response) {
	                	// Any successful HTTP response counts as success; the response body is not
	                	// examined.
	                	ShowAllContent();
	                }
	            },
	            new Response.ErrorListener()
	            {
	                @Override
	                public void onErrorResponse(VolleyError error) {
	                	if(deletepoi==0)
	                	{
	                	Context context = getApplicationContext();
	    				LayoutInflater inflater = getLayoutInflater();
	    				View customToastroot =inflater.inflate(R.layout.fillallfield, null);
	    				TextView validate=(TextView)customToastroot.findViewById(R.id.textView1);
	    				// The wp_id value is appended to the error text shown to the user.
	    				validate.setText("Problem with internet..."+finalpincode);
	    				validate.setTypeface(tf);
	    				validate.setTextColor(Color.WHITE);
	    				Toast customtoast = new Toast(context);
	    				customtoast.setView(customToastroot);customtoast.setGravity(Gravity.BOTTOM, 0, 0);
	    				customtoast.setDuration(1000);
	    				customtoast.show();
	    				mProgressDialog.dismiss();
	                	}
	                	
	                }
	            }
	    ) {
	       
	        @Override
	        protected Map<String, String> getParams()
	        { 
	        	Map<String, String>  params = new HashMap<String, String>();
	        	// Update mode sends wp_id with the coordinates; delete mode sends wp_id alone.
	        	if(deletepoi==0)
	 		 	{
	 		 		
	        		params.put("wp_id", finalpincode);
	      	        params.put("latitude", ""+latitude);
	      	        params.put("longitude", ""+longitude);
	 		 	}
	        	else
	        	{
	        		params.put("wp_id", finalpincode);
	        	}
	        	
	          
	            return params;
	        }
	    };
	    
	    AppController.getInstance().addToRequestQueue(postRequest);

	}

	
	
	/**
	 * Confirms the result in a toast, starts a fresh plan load, and in update mode also asks
	 * whether to report now.
	 */
	private void ShowAllContent()
	  {
		mProgressDialog.dismiss();
		Context context = getApplicationContext();
		LayoutInflater inflater = getLayoutInflater();
		View customToastroot = inflater.inflate(R.layout.fillallfield, null);
		TextView validate=(TextView)customToastroot.findViewById(R.id.textView1);
		if(deletepoi==1)
		{
			validate.setText("chemist deleted successfully...");	
		}
		else
		{
			validate.setText("Chemsit visited successfully...");
		}
		validate.setTypeface(tf);
		validate.setTextColor(Color.WHITE);
		Toast customtoast = new Toast(context);
		customtoast.setView(customToastroot);customtoast.setGravity(Gravity.BOTTOM, 0, 0);
		customtoast.setDuration(1000);
		customtoast.show();
		// The reload starts before the confirmation dialog is built, so the list refreshes behind
		// the dialog.
		new approveddoctor().execute("");
		if(deletepoi==1)
		{
			
		}
		else
		{
			  // Cancel and outside touches are turned off below, so only the two buttons close
			  // this dialog.
			  final Dialog viewdialog=new Dialog(onedayfillrcpa.this);
				viewdialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				viewdialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
				viewdialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
				viewdialog.setContentView(R.layout.confirmationbox);
				viewdialog.setCancelable(false);

				viewdialog.setCanceledOnTouchOutside(false);
				

				
				TextView heading=(TextView)viewdialog.findViewById(R.id.heading);
				heading.setTypeface(tf);
				TextView title=(TextView)viewdialog.findViewById(R.id.title);
				title.setText("");
				Button  yes=(Button)viewdialog.findViewById(R.id.ok);
				Button no=(Button)viewdialog.findViewById(R.id.close);
				yes.setTypeface(tf);
				no.setTypeface(tf);
				title.setTypeface(tf);
				
				title.setText("Appointment has been seen successfully.Want to report now or later?");
				yes.setText("Report now");
				no.setText("Report later");
				
				yes.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
				          
						// Stores the name and wp_id for reportfornowclass before starting it;
						// commit writes synchronously, so the values are there when it starts.
						SharedPreferences repiid=getApplicationContext().getSharedPreferences("reportnowdetails", 0); 
			  		    SharedPreferences.Editor editor = repiid.edit();
			  			editor.putString("reportdoctorname", ""+finalname); 
			  			editor.putString("reportdoctorid", ""+finalpincode); 
			  				   editor.commit();
			  				   Intent in=new Intent(onedayfillrcpa.this,reportfornowclass.class);
							       startActivity(in);
						viewdialog.dismiss();
						
					}
				});
				no.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
				          
						viewdialog.dismiss();
					}
				});
				viewdialog.show();
		}
				
	}
}

/**
 * Posts a new appointment for the doctor picked in the autocomplete, then confirms it in a toast
 * and reloads the plan.
 */
class insertrep extends AsyncTask<String, String, String> {
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		mProgressDialog = new ProgressDialog(onedayfillrcpa.this);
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
		SharedPreferences logcheck = getApplicationContext()
		.getSharedPreferences("logcheck", 0);
		
	      // The endpoint and params are fixed apart from the values read in getParams; the
	      // response body is ignored on success.
	      StringRequest postRequest = new StringRequest(Request.Method.POST,serverUrl+"appointmentinsertfordoctor.php",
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
	                	
	                	Context context = getApplicationContext();
	    				LayoutInflater inflater = getLayoutInflater();
	    				View customToastroot = inflater.inflate(R.layout.fillallfield, null);
	    				TextView validate=(TextView)customToastroot.findViewById(R.id.textView1);
	    				validate.setText("Problem with internet...");
	    				validate.setTypeface(tf);
	    				validate.setTextColor(Color.WHITE);
	    				Toast customtoast = new Toast(context);
	    				customtoast.setView(customToastroot);customtoast.setGravity(Gravity.BOTTOM, 0, 0);
	    				customtoast.setDuration(1000);
	    				customtoast.show();
	    				mProgressDialog.dismiss();
	                }
	            }
	    ) {
	       
	        @Override
	        protected Map<String, String> getParams()
	        { 
	        	// The stored date defaults to "0" when missing, and that value is sent as wp_date
	        	// below.
	        	SharedPreferences repiid=getApplicationContext().getSharedPreferences("repidtopass", 0); 
	  		    String date=repiid.getString("date", "0");
	  		   SharedPreferences logcheck = getApplicationContext()
	   				.getSharedPreferences("logcheck", 0);
	   		  
	        	Map<String, String>  params = new HashMap<String, String>();                
	        	String date1 = new SimpleDateFormat("yyyy-MM-dd")
				 .format(new Date());
	        	
	        	// UP is "U" when the stored date matches today's date in yyyy-MM-dd form, and "P"
	        	// for any other value, including the "0" default.
	        	if(date1.equals(date))
	     		  {
	     			  params.put("UP", "U"); 
	     		  }
	     		  else
	     		  {
	     			  params.put("UP", "P"); 
	     		  }
	        	params.put("wp_date", date); 
	        	// wp_pin_id is always sent empty, and wp_dc is always "D".
	        	params.put("wp_pin_id", ""); 
	        	params.put("wp_dc", "D"); 
	        	// Takes the id from the last dropdown pick, or "0" if nothing was picked.
	        	params.put("wp_dc_id", districtid); 
	        	params.put("wp_rep_id", logcheck.getString("id", "0"));
	         
	            return params;
	        }
	    };
	    
	    AppController.getInstance().addToRequestQueue(postRequest);

	}

	
	
	/**
	 * Dismisses the spinner, confirms in a toast and reloads the plan so the new appointment
	 * appears.
	 */
	private void ShowAllContent() {
		
		mProgressDialog.dismiss();
		Context context = getApplicationContext();
		LayoutInflater inflater = getLayoutInflater();
		View customToastroot = inflater.inflate(R.layout.fillallfield, null);
		TextView validate=(TextView)customToastroot.findViewById(R.id.textView1);
		validate.setText("Appointment scheduled successfully...");
		validate.setTypeface(tf);
		validate.setTextColor(Color.WHITE);
		Toast customtoast = new Toast(context);
		customtoast.setView(customToastroot);customtoast.setGravity(Gravity.BOTTOM, 0, 0);
		customtoast.setDuration(1000);
		customtoast.show();
		new approveddoctor().execute("");
	}
}

/**
 * Shows the postponed message when a date is set. The chosen year, month and day are not read by
 * this listener.
 */
private DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener() {
	
	
	@Override
	public void onDateSet(DatePicker view, int selectedYear,int selectedMonth, int selectedDay) {
		Context context =getApplicationContext();
		LayoutInflater inflater = getLayoutInflater();
		View customToastroot = inflater.inflate(R.layout.fillallfield, null);
		TextView  textView1=(TextView)customToastroot.findViewById(R.id.textView1);
		textView1.setText("APPOINTMENT HAS BEEN POSPONDED...");
		textView1.setTypeface(tf);
		textView1.setTextSize(14);
		textView1.setTextColor(Color.WHITE);
		Toast featureNotAvailable = new Toast(context);
		featureNotAvailable.setView(customToastroot);
		featureNotAvailable.setGravity(Gravity.BOTTOM, 0, 0); // Set Location
		featureNotAvailable.setDuration(1000);
		featureNotAvailable.show();
	}
};

/**
 * Loads the rep's doctor list into the autocomplete dropdown. Each entry keeps a label under "txt"
 * and its id under "cur", and picking an entry stores that id in districtid.
 */
class sectionretrieve extends AsyncTask<String, String, String> {
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		mProgressDialog = new ProgressDialog(onedayfillrcpa.this);
		mProgressDialog.setMessage("Please wait.....");
		mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		mProgressDialog.setCancelable(false);
		mProgressDialog.show();
	}
	
	@Override
	protected String doInBackground(String... args) {
		SharedPreferences pref1 = getApplicationContext().getSharedPreferences("logcheck", 0);   
		
			// The logged-in rep's id is passed as pid, defaulting to "0" if none is stored.
			String urlJsonArry = serverUrl+"appointmentlistofdoctors.php?pid="+pref1.getString("id", "0");
			try {
				JsonArrayRequest req = new JsonArrayRequest(urlJsonArry,
						new Response.Listener<JSONArray>() {
							@Override
							public void onResponse(JSONArray response) {
								try {
									jsonResponse = "";
									
									totallength=response.length();
									strings=new String[totallength];
									subs=new String[totallength];
									aList = new ArrayList<HashMap<String, String>>();
									
									

									for (int i = 0; i < response.length(); i++) {

										JSONObject person = (JSONObject) response.get(i);
										
										String sectioid = person.getString("id");
										// The label is the pincode and the doctor name joined by a
										// hyphen; this is the text shown in the dropdown.
										String secname = person.getString("pincode")+"-"+person.getString("doctor_name");
										strings[i]=secname;
										subs[i]=sectioid;
										
										// A map per entry, because SimpleAdapter reads the "txt"
										// key to fill each dropdown row.
										HashMap<String, String> hm = new HashMap<String, String>();
										   hm.put("txt",strings[i]);
										   hm.put("cur", subs[i]);
										   aList.add(hm);
											
										
									}
									
									// With no entries the dropdown is left as it was and
									// chemistena is not set.
									if(totallength==0)
									{
										Context context = getApplicationContext();
										LayoutInflater inflater = getLayoutInflater();
										View customToastroot = inflater.inflate(R.layout.fillallfield, null);
										TextView validate=(TextView)customToastroot.findViewById(R.id.textView1);
										validate.setText("No chemist has been found...");
										validate.setTypeface(tf);
										validate.setTextColor(Color.WHITE);
										Toast customtoast = new Toast(context);
										customtoast.setView(customToastroot);customtoast.setGravity(Gravity.BOTTOM, 0, 0);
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
									View customToastroot = inflater.inflate(R.layout.fillallfield, null);
									TextView validate=(TextView)customToastroot.findViewById(R.id.textView1);
									validate.setText("Problem with internet...");
									validate.setTypeface(tf);
									validate.setTextColor(Color.WHITE);
									Toast customtoast = new Toast(context);
									customtoast.setView(customToastroot);customtoast.setGravity(Gravity.BOTTOM, 0, 0);
									customtoast.setDuration(1000);
									customtoast.show();
									mProgressDialog.dismiss();
									// On a parse error the spinner is dismissed and the whole
									// activity closes.
									finish();
								}
								
								
							}
						}, new Response.ErrorListener() {
							@Override
							public void onErrorResponse(VolleyError error) {
								
								Context context = getApplicationContext();
								LayoutInflater inflater = getLayoutInflater();
								View customToastroot = inflater.inflate(R.layout.fillallfield, null);
								TextView validate=(TextView)customToastroot.findViewById(R.id.textView1);
								validate.setText("Problem with internet...");
								validate.setTypeface(tf);
								validate.setTextColor(Color.WHITE);
								Toast customtoast = new Toast(context);
								customtoast.setView(customToastroot);customtoast.setGravity(Gravity.BOTTOM, 0, 0);
								customtoast.setDuration(1000);
								customtoast.show();
								mProgressDialog.dismiss();
								// A network error also closes the activity, unlike approveddoctor,
								// which only shows a toast.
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
	 * Tells the user to type, then connects the parsed entries to the autocomplete through a
	 * SimpleAdapter. The adapter is Filterable, so typed text filters entries by their "txt"
	 * value.
	 */
	private void ShowAllContent()
	  {
		mProgressDialog.dismiss();
		Context context = getApplicationContext();
		LayoutInflater inflater = getLayoutInflater();
		View customToastroot = inflater.inflate(R.layout.fillallfield, null);
		TextView validate=(TextView)customToastroot.findViewById(R.id.textView1);
		validate.setText("Just type to search chemist...");
		validate.setTypeface(tf);
		validate.setTextColor(Color.WHITE);
		Toast customtoast = new Toast(context);
		customtoast.setView(customToastroot);customtoast.setGravity(Gravity.BOTTOM, 0, 0);
		customtoast.setDuration(1000);
		customtoast.show();
		     
		// The "txt" value of each map is shown in the R.id.txt view of the chemisttype row layout.
		String[] from = {"txt"};
		    
		   int[] to = {R.id.txt};
		    
		   SimpleAdapter adapter = new SimpleAdapter(
		               getBaseContext(), aList,
		               R.layout.chemisttype, from, to);
		    
		    
		  // Set Item Click Listner for Auto Complete View
		   AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
		    
		    @Override
		    public void onItemClick(AdapterView<?> parent, View clickedView,
		      int position, long id) {
		     
		    	
		    	// Get the id of the selected row from its map
		    	HashMap<String, String> hm = (HashMap<String, String>) parent.getAdapter().getItem(position); 
		        // The dropdown's filtered list can differ from aList, so the id is read through
		        // the adapter at the clicked position, not by indexing subs.
		        districtid = ""+hm.get("cur");
		       
		    	
		    }
		   };
		    
		   // Set Item Click Listner for Auto Complete TextView
		   title.setOnItemClickListener(itemClickListener);
		    
		   
		   // The click listener is set before the adapter, so picks are handled from the first
		   // time the dropdown shows.
		   title.setAdapter(adapter);
		   
	}
}
}
