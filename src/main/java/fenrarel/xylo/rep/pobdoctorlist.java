/*
 * Fetches the doctors linked to the logged-in rep as a JSON array and shows them in a list that
 * can be searched. Tapping a row's "POB" label opens the pobbooking screen for that doctor.
 * onCreate starts the approveddoctor task, which queues a Volley request; its response callback
 * fills eight parallel String arrays, and ShowAllContent copies them into matching ArrayLists and
 * sets a bsAdapter. The text watcher set in onResume refills those lists from the arrays on each
 * edit, and bsAdapter reads them by position, so entry i must describe the same doctor everywhere.
 * A failed or empty fetch shows a toast and closes the activity.
 */
package fenrarel.xylo.rep;

import android.app.Activity;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class pobdoctorlist extends ListActivity  {
	
	/**
	 * Each String[] keeps the full server result, and its ArrayList keeps the rows now shown; the
	 * search filter clears the lists and refills them from the arrays.
	 */
	private String[] address;
	private ArrayList<String> addressarray;
	
	/**
	 * newlat holds the manager's "lat,long" (managerlat/managerlong), and oldlat holds the
	 * doctor's (dr_latitude/dr_longitude).
	 */
	private String[] newlat;
	private ArrayList<String> newlatarray;
	
	private String[] oldlat;
	private ArrayList<String> oldlatarray;
	
	/**
	 * Every entry is set to "POB"; it is the row label that opens the booking screen.
	 */
	private String[] datetime;
	private ArrayList<String> datetimearray;
	
	/**
	 * Doctor name with the pincode in parentheses, e.g. "Ravi(560001)", so a search can match
	 * either part.
	 */
	private String[] doctornamewithpincode;
	private ArrayList<String> doctornamewithpincodearray;
	
	private String[] hosname;
	private ArrayList<String> hosnamearray;
	
	private String[] docyorid;
	private ArrayList<String> docyoridarray;
	
	/**
	 * Holds "Pending..." or "Approved." for each doctor.
	 */
	private String[] approval;
	private ArrayList<String> approvalarray;
	
	private ListView lv;
	private EditText et;
	ProgressDialog mProgressDialog;
	
	Button send;
	String serverUrl,jsonResponse;
	Typeface tf;
	String fontPath = "fonts/Smoolthan Bold.otf";
	/**
	 * One drawable id per shown row, kept aligned with the filtered lists.
	 */
	private ArrayList<Integer> image_sort;
	private int[] listview_images = {R.drawable.ic_launcher,R.drawable.ic_launcher,R.drawable.ic_launcher,R.drawable.ic_launcher,R.drawable.ic_launcher,}; 
	/**
	 * totallength1 is the doctor count from the last response; textlength is the raw, untrimmed
	 * length of the search text.
	 */
	int totallength1=0,gettingaddeddoccount=0,textlength=0;
	String storingdocadded="0";
	
	@Override
 protected void onCreate(Bundle savedInstanceState) {
  super.onCreate(savedInstanceState);
  requestWindowFeature(Window.FEATURE_NO_TITLE);
  getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
  overridePendingTransition(R.anim.move_left_in_activity,R.anim.move_left_out_activity);
  setContentView(R.layout.pobdoctlistview);
  
  // Base URL from resources; doInBackground appends the script name and rep id to it.
  serverUrl = getResources().getString(R.string.linkkk);
  // The lists stay null until the response callback runs ShowAllContent.
  new approveddoctor().execute("");
 }
	
	/**
	 * Sets a new adapter that reads the list fields directly, so it must run after those lists
	 * have been refilled.
	 */
	public void AppendList(ArrayList<String> str1,ArrayList<String> str2,ArrayList<Integer> str3,ArrayList<String> str4,ArrayList<String> str5,ArrayList<String> str6,ArrayList<String> str7,ArrayList<String> str8,ArrayList<String> str9)
	{
		setListAdapter(new bsAdapter(this));
	}
	
@Override
  protected void onResume() {
  super.onResume();
  // Loaded on every resume; the toasts and every row's text views use this typeface.
  tf = Typeface.createFromAsset(getAssets(), fontPath);
  lv = (ListView) findViewById(android.R.id.list);
  et=(EditText)findViewById(R.id.EditText01);
  send = (Button)findViewById(R.id.send);
  

  totallength1=0;gettingaddeddoccount=0;storingdocadded="0";
   
  et.addTextChangedListener(new TextWatcher(){
   
   @Override
  public void afterTextChanged(Editable s) {}
   
   @Override
   public void beforeTextChanged(CharSequence s, int start, int count,int after) {}
   
   @Override
   public void onTextChanged(CharSequence s, int start, int before, int count) {
    // Rebuilds every shown list from the full arrays, so deleting text brings back rows that an
    // earlier filter removed.
    textlength = et.getText().length();
    image_sort.clear();
    doctornamewithpincodearray.clear();
    hosnamearray.clear();
    docyoridarray.clear();
    addressarray.clear();
    oldlatarray.clear();
    newlatarray.clear();
    datetimearray.clear();
    approvalarray.clear();
    // Reads the arrays filled by the response callback; until then they are null.
    for (int i = 0; i < doctornamewithpincode.length; i++){
     // A name shorter than the typed text cannot contain it. The check uses the untrimmed length:
     // "  ra" has length 4, so "Ram" (length 3) is skipped.
     if (textlength <= doctornamewithpincode[i].length())
     {
     // Case-insensitive match on the trimmed query: "RA" becomes "ra" and matches "Ravi(560001)".
     if(doctornamewithpincode[i].toLowerCase().contains(et.getText().toString().toLowerCase().trim()))
    {
    	 image_sort.add(listview_images[i]);
         doctornamewithpincodearray.add(doctornamewithpincode[i]);
         hosnamearray.add(hosname[i]);
         // Every list gets entry i together, which keeps them index-aligned for the adapter.
         docyoridarray.add(docyorid[i]); addressarray.add(address[i]); oldlatarray.add(oldlat[i]); newlatarray.add(newlat[i]); datetimearray.add(datetime[i]); approvalarray.add(approval[i]);
         }
     }
    }
    AppendList(doctornamewithpincodearray, hosnamearray,image_sort,docyoridarray,addressarray,oldlatarray,newlatarray,datetimearray,approvalarray);
   }
   
  });
 }
  
  /**
   * Case-insensitive substring test that treats null as "": contains("Abc", null) is true, because
   * every string contains "".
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
	 * Shows a blocking spinner, then queues the doctor request; only the Volley callbacks dismiss
	 * the spinner.
	 */
	class approveddoctor extends AsyncTask<String, String, String> {

		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog = new ProgressDialog(pobdoctorlist.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			// Not cancelable, so the list cannot be used before a callback dismisses the spinner
			// or finishes the activity.
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}

		/**
		 * Only builds and queues the request, then returns null at once; Volley delivers the
		 * result to the listeners on the main thread, where they may touch views.
		 */
		protected String doInBackground(String... args) {
			SharedPreferences pref = getApplicationContext().getSharedPreferences("logcheck", 0);
			// Uses rep id "0" when "logcheck" has no stored "id".
			String repid = pref.getString("id", "0");
			String  urlJsonArry1 = serverUrl+"repoveralldoctorsfroadd.php?pid="+repid;
			
			try {
			   JsonArrayRequest req = new JsonArrayRequest(urlJsonArry1,
			     new Response.Listener<JSONArray>() {
			      @Override
			      public void onResponse(JSONArray response) {
			       try {
			        jsonResponse = "";
			        
			        // The arrays are sized to the response before the loop, replacing any earlier
			        // result.
			        totallength1=response.length();
			        doctornamewithpincode = new String[totallength1];
			        hosname = new String[totallength1];
			        docyorid = new String[totallength1];
			        address = new String[totallength1];
			        oldlat = new String[totallength1];
			        newlat = new String[totallength1];
			        datetime = new String[totallength1];
			        approval = new String[totallength1];
			       		        
			        listview_images = new int[totallength1];
			        for (int i = 0; i < response.length(); i++) {
			         JSONObject person = (JSONObject) response.get(i);
			         
			         
			         
			         String sectioid = person.getString("id");
				     String docid = person.getString("doctor_name")+"("+person.getString("pincode")+")";
					 String secname = person.getString("doc_hospital_clinic_name");
					 String hname = person.getString("doctor_addrs");
					 String dayspecific,timepecific;
					 // Values under 4 characters count as unset: "Mon" gives "No days specified",
					 // and "Mon,Tue" gives "Days-Mon,Tue".
					 if(person.getString("doc_specific").length()<4)
					 {
						 dayspecific = "No days specified"; 
					 }
					 else
					 {
						 dayspecific = "Days-"+person.getString("doc_specific"); 
					 }
					 
					 // Time values under 3 characters, e.g. "10", give "No time specified".
					 if(person.getString("time_specific").length()<3)
					 {
						 timepecific = "No time specified"; 
					 }
					 else
					 {
						 timepecific = "Time-"+person.getString("time_specific"); 
					 }
					 String mname;
					 // approvedby "0" means pending; any other value is shown as approved.
					 if(person.getString("approvedby").equals("0"))
					 {
						 mname = "Pending...";
					 }
					 else
					 {
						 mname = "Approved.";
					 }
					 // rep_id gets the manager's coordinates and rep_name the doctor's; they go to
					 // newlat and oldlat below.
					 String rep_id = person.getString("managerlat")+","+person.getString("managerlong");
					 String rep_name = person.getString("dr_latitude")+","+person.getString("dr_longitude");
			         
					 listview_images[i] = R.drawable.ic_launcher;
			         doctornamewithpincode[i] = docid;
			         // Hospital names under 2 characters, including "", show as "NO NAME".
			         if(secname.length()<2)
			         {
			         hosname[i] = ("NO NAME");
			         }
			         else
			         {
			        	 hosname[i] = (secname);
			         }
			         
			         docyorid[i] = (sectioid);
			         // Address, days and time are joined into one string on separate lines, shown
			         // in one view.
			         address[i] = (hname+"\n"+dayspecific+"\n"+timepecific);
			         oldlat[i] = (rep_name);
			         newlat[i] = (rep_id); 
			         String addeddoc = ","+sectioid+",";
			         datetime[i] = "POB";
			         approval[i] = mname;
			        }
			         // An empty array means no doctors: show the toast, drop the spinner, and
			         // close.
			         if(totallength1==0)
					    {
				    	   Context context = getApplicationContext();
							LayoutInflater inflater = getLayoutInflater();
							View customToastroot =
							inflater.inflate(R.layout.fillallfield, null);
							TextView validate = (TextView)customToastroot.findViewById(R.id.textView1);
							validate.setText("No doctor has been found...");
							validate.setTypeface(tf);
							validate.setTextColor(Color.WHITE);
							Toast customtoast = new Toast(context);
							customtoast.setView(customToastroot);
							customtoast.setGravity(Gravity.BOTTOM, 0, 0);
							customtoast.setDuration(1000);
							customtoast.show();
							mProgressDialog.dismiss();
			        	   finish();
			           }
			           else
			           {
			        	// Copies the arrays into the lists and sets the adapter.
			        	ShowAllContent();
			           }
			        
			       } catch (JSONException e) {
			    	   // A missing key makes getString throw, so one bad object drops the whole
			    	   // list and closes the activity.
			    	   Context context = getApplicationContext();
						LayoutInflater inflater = getLayoutInflater();
						View customToastroot =
								inflater.inflate(R.layout.fillallfield, null);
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
						finish();
			       }
			      }
			     }, new Response.ErrorListener() {
			      @Override
			      public void onErrorResponse(VolleyError error) {
			       // Network and HTTP failures get the same toast and close as a bad response.
			       Context context = getApplicationContext();
					LayoutInflater inflater = getLayoutInflater();
					View customToastroot =
							inflater.inflate(R.layout.fillallfield, null);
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
					finish();
			      }
			     });
			   // The request runs on the AppController queue after this method has returned.
			   AppController.getInstance().addToRequestQueue(req);
			  } catch (Exception e) {
			   // Only errors while building or queuing the request land here; errors in the
			   // callbacks do not.
			   System.out.println("Exception : " + e.getMessage());
			  }
			return null;
		}

		
		/**
		 * Arrays.asList returns a fixed-size view, so each result is wrapped in a new ArrayList
		 * that the filter can clear and refill without changing the arrays.
		 */
		private void ShowAllContent()
		{ 
			
			mProgressDialog.dismiss();
			doctornamewithpincodearray = new ArrayList<String>(Arrays.asList(doctornamewithpincode));
			hosnamearray = new ArrayList<String>(Arrays.asList(hosname)); 
			docyoridarray = new ArrayList<String>(Arrays.asList(docyorid)); 
			addressarray = new ArrayList<String>(Arrays.asList(address)); 
			oldlatarray = new ArrayList<String>(Arrays.asList(oldlat)); 
			newlatarray = new ArrayList<String>(Arrays.asList(newlat)); 
			datetimearray = new ArrayList<String>(Arrays.asList(datetime));
			approvalarray = new ArrayList<String>(Arrays.asList(approval));
		    image_sort = new ArrayList<Integer>();
		    // One image id per doctor, all taken from index 0.
		    for(int index = 0; index <totallength1 ; index++){
		     image_sort.add(listview_images[0]);
		    }
		    setListAdapter(new bsAdapter(pobdoctorlist.this));
		}
		 
		 
		
}

	
	
	 /**
	  * Reads the outer activity's lists by position; getCount follows doctornamewithpincodearray,
	  * so the other lists must be at least as long.
	  */
	 public class bsAdapter extends BaseAdapter
	{
	 Activity cntx;
	 public bsAdapter(Activity act) { super(); this.cntx=act; 
	 }
	 
	@Override
	 public int getCount() {
	 return doctornamewithpincodearray.size();
	 }
	 
	@Override
    public Object getItem(int position) {
	  return doctornamewithpincodearray.get(position);
	 }
	 
	@Override
	 public long getItemId(int position) {
	  return doctornamewithpincodearray.size();
	 }
	  
	@Override
	 public View getView(final int position, View convertView, ViewGroup parent)
	 {
		 View row=null;
		 // Each call inflates a new row and fills it from the lists at this position.
		 row = cntx.getLayoutInflater().inflate(R.layout.pobdoctoradapetr, null);
		 
		 
		 TextView hospitalname = (TextView)row.findViewById(R.id.hospitalname);
		 TextView doctorid = (TextView)row.findViewById(R.id.doctorid);
		 TextView doctorname = (TextView)row.findViewById(R.id.doctorname);
		 TextView address = (TextView)row.findViewById(R.id.address);
		 TextView oldlat = (TextView)row.findViewById(R.id.oldlat);
		 TextView oldlong = (TextView)row.findViewById(R.id.oldlong);
		 TextView datetime = (TextView)row.findViewById(R.id.datetime);
		 TextView oldlocation = (TextView)row.findViewById(R.id.oldlocation);
		 
		 
		 
		 
		 hospitalname.setTypeface(tf);
		 doctorid.setTypeface(tf);
		 doctorname.setTypeface(tf);
		 address.setTypeface(tf);
		 oldlat.setTypeface(tf);
		 oldlong.setTypeface(tf);
		 datetime.setTypeface(tf);
		 oldlocation.setTypeface(tf);
		
		 
		
		ImageView view = (ImageView)row.findViewById(R.id.imageview);
		 // The hospitalname view shows the doctor name with "Dr:", and the doctorname view shows
		 // the hospital name.
		 hospitalname.setText("Dr:"+doctornamewithpincodearray.get(position));
		 doctorname.setText("Hos name-"+hosnamearray.get(position));
		 doctorid.setText(docyoridarray.get(position));
		 address.setText("Address:"+addressarray.get(position));
		 // The oldlat view shows the doctor's coordinates, and the oldlong view shows the
		 // manager's.
		 oldlat.setText(oldlatarray.get(position));
		 oldlong.setText(newlatarray.get(position));
		 datetime.setText(datetimearray.get(position));
		 
		 
		
		 
		 // Stores the chosen doctor's id and "Dr:" name under pobbookingdetails, where pobbooking
		 // reads them, with no chemist, before opening pobbooking. commit() writes synchronously, so
		 // the values are saved before the next screen starts. finish() takes this list off the back stack.
		 datetime.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {  
					
					
					 SharedPreferences pref = getApplicationContext().getSharedPreferences("pobbookingdetails",0);
					  SharedPreferences.Editor add = pref.edit();
					  // position is final, so each row's listener books the doctor at its own
					  // index in the filtered lists.
					  add.putString("drid", ""+docyoridarray.get(position));
					  add.putString("drname", "Dr:"+doctornamewithpincodearray.get(position));
					  add.putString("cheid", "0");
					  add.commit();
					  Intent in = new Intent(pobdoctorlist.this,pobbooking.class);
					  startActivity(in); finish();
				}
			     });
				  
		 
		
	  return row;
	 }
	}
	
}
