/*
 * Loads the current rep's doctors from the server, lets the user filter them by typing, and asks a
 * manager for leave to edit one. onResume starts approveddoctor, whose Volley callback fills eight
 * index-aligned String arrays and an image array from the JSON reply. ShowAllContent then copies
 * these into matching ArrayLists, which bsAdapter reads by position. The TextWatcher rebuilds
 * those lists from the arrays on each keystroke. Clicking a row's oldlocation view stores the
 * doctor id in updatedoctid and runs insertrep, which posts that id and, on any reply, shows a
 * toast and runs approveddoctor again to reload.
 */
package fenrarel.xylo.rep;

import android.app.Activity;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.StringRequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class tempdoctorlist extends ListActivity 
{
	/**
	 * The arrays hold the full, unfiltered data from the last reply. Entry i in each array belongs
	 * to the same doctor, and every array is replaced with one sized to the reply.
	 */
	private String[] doctornamewithpincode;
	/**
	 * The ArrayLists hold the filtered rows the adapter shows. They must stay equal in length and
	 * order, or getView would mix fields of different doctors or index past the end.
	 */
	private ArrayList<String>doctornamewithpincodearray;
	private String[] hosname;
	private ArrayList<String>hosnamearray;
	private String[] docyorid;
	private ArrayList<String>docyoridarray;
	private String[] address;
	private ArrayList<String>addressarray;
	private String[] oldlat;
	private ArrayList<String>oldlatarray;
	private String[] newlat;
	private ArrayList<String>newlatarray;
	private String[] datetime;
	private ArrayList<String>datetimearray;
	private String[] approval;
	private ArrayList<String>approvalarray;
	/**
	 * One image id per shown row. It stays null until the first non-empty reply, and the
	 * TextWatcher uses that null to ignore typing before any data exists.
	 */
	private ArrayList<Integer>image_sort;
	/**
	 * These five placeholder ids are replaced by an array sized to the reply once one arrives.
	 */
	private int[] listview_images = {R.drawable.ic_launcher,R.drawable.ic_launcher,R.drawable.ic_launcher,
    		R.drawable.ic_launcher,R.drawable.ic_launcher};
    String fontPath = "fonts/Smoolthan Bold.otf";
    Typeface tf;
    private ListView lv;
    /**
     * Both tasks share this field: each onPreExecute points it at a new spinner, and the callbacks
     * dismiss whichever one is current.
     */
    ProgressDialog mProgressDialog;
	String serverUrl;
	/**
	 * Row count of the last reply, also used as the loop bound in ShowAllContent.
	 */
	int totallength1=0;
    String jsonResponse;
    private EditText et;
    /**
     * Length of the typed text before trimming, used to skip entries shorter than the query.
     */
    int textlength=0;
    /**
     * Doctor id of the last clicked row, read by insertrep's getParams when it builds the POST
     * body.
     */
    String updatedoctid;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		// Android requires requestWindowFeature to be called before setContentView, so the
		// title-less fullscreen setup comes first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_left_out_activity);
		setContentView(R.layout.tempmanagerappactivity_main);
		serverUrl = getResources().getString(R.string.linkkk);		
	}

	/**
	 * Replaces the list adapter with a new bsAdapter. The parameters are not read, because the
	 * adapter reads the activity's filtered lists directly, so those lists must already be filled
	 * before this call.
	 */
	public void AppendList(ArrayList<String> doctornameswithpincode,
			ArrayList<String> array_sort2, ArrayList<Integer> img,
			ArrayList<String> array_sort3, ArrayList<String> array_sort4, ArrayList<String> array_sort5, ArrayList<String> array_sort6, ArrayList<String> array_sort7, ArrayList<String> array_sort8) 
	{
		setListAdapter(new bsAdapter(this));
	}
	
	@Override
	protected void onResume() 
	{
		super.onResume();
        // The views and font are fetched here rather than in onCreate, and the list is reloaded
        // each time the activity returns to the foreground.
        tf = Typeface.createFromAsset(getAssets(),fontPath);
        lv = (ListView) findViewById(android.R.id.list);
        et=(EditText)findViewById(R.id.EditText01);
		// The task only queues a Volley request; the list is filled later, in its response
		// callback.
		new approveddoctor().execute("");
		
		et.addTextChangedListener(new TextWatcher() 
		  {
            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                    int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                    int count) 
            {
              // Before the first non-empty load the arrays and lists do not exist yet, so typing
              // is ignored.
              if (image_sort == null)
              {
                  return;
              }
              textlength = et.getText().length();
              // All nine lists are cleared together so they stay index-aligned when refilled
              // below.
              image_sort.clear();
              doctornamewithpincodearray.clear();
              hosnamearray.clear();
              docyoridarray.clear();
              addressarray.clear();
              oldlatarray.clear();
              newlatarray.clear();
              datetimearray.clear();
              approvalarray.clear();
              
                for(int i=0;i<doctornamewithpincode.length;i++)
                {
	               	 // An entry matches when it is at least as long as the typed text and contains
	               	 // the trimmed query, ignoring case. For example, typing "ab" keeps
	               	 // "Abc(110001)..." and drops "Xyz(110002)...". An empty box keeps every
	               	 // non-null entry.
	               	 if (doctornamewithpincode[i] != null && textlength <= doctornamewithpincode[i].length()) 
	                   {
	               	  if(doctornamewithpincode[i].toLowerCase().contains(et.getText().toString().toLowerCase().trim())) 
	                      {
	               		// Using the same i for every array keeps each row's fields together in the
	               		// filtered lists.
	               		image_sort.add(listview_images[i]);
	                    doctornamewithpincodearray.add(doctornamewithpincode[i]);
	                    hosnamearray.add(hosname[i]);
	                    docyoridarray.add(docyorid[i]);
	                    addressarray.add(address[i]);
	                    oldlatarray.add(oldlat[i]);
	                    newlatarray.add(newlat[i]);
	                    datetimearray.add(datetime[i]);
	                    approvalarray.add(approval[i]);
	     	          
	                   }
	               }
                }
                AppendList(doctornamewithpincodearray, hosnamearray,image_sort,docyoridarray, addressarray,oldlatarray,newlatarray,datetimearray,approvalarray);
            }
        });
	}
	

class approveddoctor extends AsyncTask<String, String, String>
{

@Override
	protected void onPreExecute() 
	{
		super.onPreExecute();
		// Any spinner still showing is dismissed before the field is pointed at a new one, because
		// afterwards nothing could reach it to dismiss it.
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
		mProgressDialog = new ProgressDialog(tempdoctorlist.this);
		mProgressDialog.setMessage("Please wait.....");
		mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		mProgressDialog.setCancelable(false);
		mProgressDialog.show();
	}

	@Override
	protected String doInBackground(String... args) 
	{
		
		// The rep id comes from the "logcheck" preferences under "id"; "0" is sent when none is
		// stored.
		String repid=getApplicationContext().getSharedPreferences("logcheck", 0).getString("id", "0");

		// For repid 17 this is serverUrl + "tempdoctorlistforrepdash.php?repid=17".
		String urlJsonArry1=serverUrl+"tempdoctorlistforrepdash.php"+"?repid="+repid;
	   try 
	   {
		// Volley delivers onResponse and onErrorResponse on the main thread, so these callbacks
		// can touch views and the adapter directly.
		JsonArrayRequest req = new  JsonArrayRequest(urlJsonArry1,new Response.Listener<JSONArray>() {
			
			@Override
			public void onResponse(JSONArray response)
			{
				
				try
				{
					jsonResponse = "";
					totallength1 = response.length();
					// Fresh arrays sized to the reply replace the old ones, so no rows from an
					// earlier load survive.
					doctornamewithpincode=new String[totallength1];
					hosname= new String[totallength1];
					docyorid=new String[totallength1];
					address=new String[totallength1];
					oldlat=new String[totallength1];
					newlat=new String[totallength1];
					datetime=new String[totallength1];
					approval=new String[totallength1];
					listview_images=new int [totallength1];
					
					for (int i=0; i < response.length();i++) 
					{						
						JSONObject person = (JSONObject)response.get(i);
						// getString throws JSONException if any of these keys is missing, which
						// stops the load and goes to the catch below, so ShowAllContent is not
						// reached.
						String sectioid = person.getString("id");
						// With drname "Abc" and docpincode "110001", this gives
						// "Abc(110001)\nSpecialist:...\nQualification:...\nAddress:...". This
						// combined text is what the filter searches.
						String docid = person.getString("drname") +"(" +person.getString("docpincode")+")" + "\n" + "Specialist:"+ 
						person.getString("specialist") + "\n" + "Qualification:"+ person.getString("qualification")
						+ "\n" + "Address:" + person.getString("docaddress");
						String secname = person.getString("hospitalname");
						String hname = "Type:"+person.getString("prescriber");
						// These four strings are empty literals, so oldlat, newlat and approval
						// get empty strings and datetime gets its placeholder.
						String mname = "";
						String rep_id = "";
						String rep_name ="";
						String locaddresss ="";
						
							listview_images[i] = R.drawable.ic_launcher;
							doctornamewithpincode[i] = docid;
							
							// Hospital names shorter than two characters, including empty ones,
							// are shown as "NO NAME".
							if(secname.length()<2)
							{
								hosname[i] = "NO NAME";	
							}
							else
							{
								hosname[i] = secname;
							}
							docyorid[i] = sectioid;
							// The address slot holds the prescriber type: "Type:" followed by the
							// prescriber value.
							address[i] = hname;
							oldlat[i] = rep_name;
							newlat[i] = rep_id;
							
							if(locaddresss.length()<3)
							{
								datetime[i] = "No date and time";
							}
							else
							{
								datetime[i] = locaddresss;
							}
							approval[i] = mname;
							
						}
					
					// An empty reply shows a toast and closes the activity instead of showing an
					// empty list.
					if(totallength1==0)
					{
						Context context = getApplicationContext();
						LayoutInflater inflater = getLayoutInflater();
						View customToastroot = inflater.inflate(R.layout.fillallfield, null);
						TextView validate=(TextView)customToastroot.findViewById(R.id.textView1);
						validate.setText("No doctor has been found...");
						validate.setTypeface(tf);
						validate.setTextColor(Color.WHITE);
						Toast customtoast = new Toast(context);
						customtoast.setView(customToastroot);
						customtoast.setGravity(Gravity.BOTTOM,0,0);
						customtoast.setDuration(1000);
						customtoast.show();
						mProgressDialog.dismiss();
						finish();
					}
					else
					{
						ShowAllContent();
					}
					
					}
					
				
				catch (JSONException e) 
				{
					// A reply that cannot be parsed shows the network toast and dismisses the
					// spinner, but leaves the activity open with whatever list it already had.
					Context context = getApplicationContext();
					LayoutInflater inflater = getLayoutInflater();
					View customToastroot = inflater.inflate(R.layout.fillallfield, null);
					TextView validate=(TextView)customToastroot.findViewById(R.id.textView1);
					validate.setText("Problem with internet...");
					validate.setTypeface(tf);
					validate.setTextColor(Color.WHITE);
					Toast customtoast = new Toast(context);
					customtoast.setView(customToastroot);
					customtoast.setGravity(Gravity.BOTTOM,0,0);
					customtoast.setDuration(1000);
					customtoast.show();
					mProgressDialog.dismiss();
				}
				
			}
				
					
			}
			,new Response.ErrorListener() 

		{

		    @Override
		    public void onErrorResponse(VolleyError error) 
		    {
				// Network and server errors show the same toast and leave the activity open.
				Context context = getApplicationContext();
				LayoutInflater inflater = getLayoutInflater();
				View customToastroot = inflater.inflate(R.layout.fillallfield, null);
				TextView validate=(TextView)customToastroot.findViewById(R.id.textView1);
				validate.setText("Problem with internet...");
				validate.setTypeface(tf);
				validate.setTextColor(Color.WHITE);
				Toast customtoast = new Toast(context);
				customtoast.setView(customToastroot);
				customtoast.setGravity(Gravity.BOTTOM,0,0);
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
		   System.out.println("Exception : " +e.getMessage());
	   }
	   // The return value is unused; all of the work happens in the Volley callbacks.
	   return null;
	}
	
	/**
	 * This runs only after a non-empty reply. It dismisses the spinner and copies the full arrays
	 * into fresh lists, so the list starts unfiltered.
	 */
	private void ShowAllContent()
	{

		mProgressDialog.dismiss();
		// Arrays.asList gives a fixed-size view, so each one is copied into an ArrayList that the
		// TextWatcher can clear and refill.
		doctornamewithpincodearray= new ArrayList<String>(Arrays.asList(doctornamewithpincode));
		hosnamearray= new ArrayList<String>(Arrays.asList(hosname));
		docyoridarray= new ArrayList<String>(Arrays.asList(docyorid));
		addressarray= new ArrayList<String>(Arrays.asList(address));
		oldlatarray= new ArrayList<String>(Arrays.asList(oldlat));
		newlatarray= new ArrayList<String>(Arrays.asList(newlat));
		datetimearray= new ArrayList<String>(Arrays.asList(datetime));
		approvalarray= new ArrayList<String>(Arrays.asList(approval));
		
		image_sort=new ArrayList<Integer>();
		for(int i=0;i<totallength1;i++)
		{
			image_sort.add(listview_images[0]);
		}
		
		// The new adapter shows the full list; text already in the search box is not applied again
		// until the next keystroke.
		setListAdapter(new bsAdapter(tempdoctorlist.this));
	}
}

/**
 * Builds rows straight from the activity's filtered lists, so what it shows changes whenever those
 * lists are refilled and a new adapter is set.
 */
public class bsAdapter extends BaseAdapter 
	{
        Activity cntx;
		public bsAdapter(Activity context) 
		{
			cntx = context;
		}
		@Override
		public int getCount() 
		{
			// The doctor list sets the row count; the other lists must be at least this long.
			return doctornamewithpincodearray.size();
		}
		@Override
		public Object getItem(int position) 
		{
			return doctornamewithpincodearray.get(position);
		}
		@Override
		public long getItemId(int position) 
		{
			return doctornamewithpincodearray.size();
		}
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) 
		{
			View row = cntx.getLayoutInflater().inflate(R.layout.tempmangerapplist_item,
					null);
			
			TextView hospitalname=((TextView) row.findViewById(R.id.hospitalname));
			TextView doctorid=((TextView) row.findViewById(R.id.doctorid));
			TextView doctorname=((TextView) row.findViewById(R.id.doctorname));
			TextView address=((TextView) row.findViewById(R.id.address));
			TextView oldlat=((TextView) row.findViewById(R.id.oldlat));
			TextView oldlong=((TextView) row.findViewById(R.id.oldlong));
			TextView datetime=((TextView) row.findViewById(R.id.datetime));
			TextView oldlocation=((TextView) row.findViewById(R.id.oldlocation));
			
			hospitalname.setTypeface(tf);
			doctorid.setTypeface(tf);
			doctorname.setTypeface(tf);
			address.setTypeface(tf);
			oldlat.setTypeface(tf);
			oldlong.setTypeface(tf);
			datetime.setTypeface(tf);
			oldlocation.setTypeface(tf);
			
			ImageView view = ((ImageView) row.findViewById(R.id.imageview));
			// The view ids do not match their content: the hospitalname view shows the doctor text
			// and the doctorname view shows the hospital name.
			hospitalname.setText("Dr:"+doctornamewithpincodearray.get(position));
			doctorname.setText("HOS NAME:"+hosnamearray.get(position));
			doctorid.setText(docyoridarray.get(position));
			address.setText(""+addressarray.get(position));
			// oldlat shows the approval value and oldlong the newlat value. oldlocation asks the
			// manager for leave to edit this doctor.
			oldlat.setText(approvalarray.get(position));
			oldlong.setText(newlatarray.get(position));
			datetime.setText(datetimearray.get(position));
			oldlocation.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Because position is final, each click reads the id of the row the handler
					// was built for. The id goes through the shared field because insertrep takes
					// no argument for it.
					updatedoctid=docyoridarray.get(position);
					new insertrep().execute("");
				}
			});
			return row;
		}
	}

class insertrep extends AsyncTask<String, String, String>
{

@Override
	protected void onPreExecute() 
	{
		super.onPreExecute();
		mProgressDialog = new ProgressDialog(tempdoctorlist.this);
		mProgressDialog.setMessage("Please wait.....");
		mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		mProgressDialog.setCancelable(false);
		mProgressDialog.show();
	}

	@Override
	protected String doInBackground(String... args) 
	{
       update();
	   return null;
	}
	private void update()
	{
	// Posts the clicked doctor's id as the form field "id"; StringRequest calls getParams below to
	// build the body.
	StringRequest postRequest = new StringRequest(Request.Method.POST,serverUrl+"applydoctoredittomanager.php",
	new Response.Listener<String>()
	{
	    @Override
	    public void onResponse(String response) 
	    {
	    	
	    	// Any successful reply counts as success; the body is not inspected.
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
			customtoast.setView(customToastroot);
			customtoast.setGravity(Gravity.BOTTOM,0,0);
			customtoast.setDuration(1000);
			customtoast.show();
			mProgressDialog.dismiss();
			
	    }
	})
	{
	    @Override
	    protected Map<String, String>getParams() 
	    { 
	        Map<String, String> params = new HashMap<String, String>();
	        // updatedoctid is read when the body is built, so the request sends the most recently
	        // clicked id.
	        params.put("id", updatedoctid);
	        return params;
	    }
	};

	// Adding request to request queue
	AppController.getInstance().addToRequestQueue(postRequest);
	}
   /**
    * Dismisses this task's spinner, shows a success toast, then starts approveddoctor, whose
    * onPreExecute shows a new spinner while the list reloads.
    */
   private void ShowAllContent()
   {
		mProgressDialog.dismiss();
		Context context = getApplicationContext();
		LayoutInflater inflater = getLayoutInflater();
		View customToastroot = inflater.inflate(R.layout.fillallfield, null);
		TextView validate=(TextView)customToastroot.findViewById(R.id.textView1);
		validate.setText("Doctor applied for edit successfully...");
		validate.setTypeface(tf);
		validate.setTextColor(Color.WHITE);
		Toast customtoast = new Toast(context);
		customtoast.setView(customToastroot);
		customtoast.setGravity(Gravity.BOTTOM,0,0);
		customtoast.setDuration(1000);
		customtoast.show();
		new approveddoctor().execute("");	   
   }
   }

}
