/*
 * Shows a searchable list of doctors that the server returns for the logged-in rep and the saved
 * attendance status. onCreate reads the server base URL and starts approveddoctor, which shows a
 * blocking spinner and queues a Volley JSON array request. The response listener fills eight
 * string arrays and an image array, all indexed by row. ShowAllContent then copies these into
 * lists and sets a bsAdapter, and each keystroke in the search box rebuilds the lists from the
 * arrays. Each row offers a report link and two map links, and each passes its data through
 * SharedPreferences before starting the next activity.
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
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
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

/**
 * A ListActivity whose ListView is android.R.id.list in the favclickno layout; all row data lives
 * in the fields below and is shared with the adapter and listeners.
 */
public class favclickfromdashb extends ListActivity{
	    private EditText et;

	String jsonResponse,serverUrl;
	/**
	 * Each String array and its ArrayList twin below form one column: the array holds the full
	 * last response, the list holds the rows now shown, and index i means the same doctor in every
	 * array and in every list.
	 */
	private String[] doctornamewithpincode;
	private ArrayList<String> doctornamewithpincodearray;
	private String[] hosname;
	private ArrayList<String> hosnamearray;
	private String[] docyorid;
	private ArrayList<String> docyoridarray;
	private String[] address;
	private ArrayList<String> addressarray;
	private String[] oldlat;
	private ArrayList<String> oldlatarray;
	
	private String[] newlat;
	private ArrayList<String> newlatarray;

	private String[] datetime;
	private ArrayList<String> datetimearray;
	private String[] approval;
	private ArrayList<String> approvalarray;
	
	

	
	ProgressDialog mProgressDialog;
	Typeface tf;
	private ListView lv;
	/**
	 * Replaced in onResponse by an array sized to the response, with each slot set to the launcher
	 * drawable.
	 */
	private int[] listview_images = new int[] {
	R.drawable.ic_launcher, R.drawable.ic_launcher,
	R.drawable.ic_launcher, R.drawable.ic_launcher,
	R.drawable.ic_launcher };
	/**
	 * Stays null until ShowAllContent runs, and is assigned after the lists there, so a non-null
	 * value means every list exists.
	 */
	private ArrayList<Integer> image_sort;
	String fontPath = "fonts/Smoolthan Bold.otf";
	/**
	 * totallength1 is the object count of the last response; textlength is the untrimmed length of
	 * the search text.
	 */
	int totallength1=0,textlength=0;;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// hide the title bar and go full screen
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
	                         WindowManager.LayoutParams.FLAG_FULLSCREEN);
		overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_left_out_activity);
		setContentView(R.layout.favclickno);
		
		// Loaded once and applied to every row view and every toast text.
		tf = Typeface.createFromAsset(getAssets(), fontPath);
		lv = (ListView) findViewById(android.R.id.list);
		et = (EditText) findViewById(R.id.EditText01);

		
		// Must be set before the task starts, because doInBackground builds the request URL from
		// it.
		serverUrl=getResources().getString(R.string.linkkk);
		
		
		new approveddoctor().execute(new String[] { "" });
		

	    et.addTextChangedListener(new TextWatcher() {

	        public void afterTextChanged(Editable s) {
	        }

	        public void beforeTextChanged(CharSequence s, int start, 
	            int count, int after) {
	        }

	        // Runs on each edit and rebuilds all eight lists and image_sort from the untouched
	        // full arrays, so deleting characters brings rows back.
	        public void onTextChanged(CharSequence s, int start, 
	            int before, int count) {
	        	 // nothing loaded yet (request failed or still running)
	        	 if (image_sort == null) {
	        		 return;
	        	 }
	        	 // The length check uses untrimmed text while the match uses trimmed text; for "ab
	        	 // " textlength is 3, so only entries of at least 3 characters containing "ab",
	        	 // ignoring case, are kept.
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
	        	
	        	 // The match runs over the whole combined text, so name, pincode, specialist,
	        	 // qualification and address all count. An empty box keeps every row, since 0 fits
	        	 // any length and every string contains "".
	        	 for (int i = 0; i < doctornamewithpincode.length; i++) {
			        if (textlength <= doctornamewithpincode[i].length()&&doctornamewithpincode[i].toLowerCase().contains(et.getText().toString().toLowerCase().trim())
			        		) {
			        	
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
			        // AppendList resets the adapter, and the adapter reads the activity's list
			        // fields.
			        AppendList(  doctornamewithpincodearray,hosnamearray,
			        		image_sort,docyoridarray,addressarray,oldlatarray,newlatarray,datetimearray,approvalarray
			        	   	         );
		        }
	        
	    });

		
	}
		
		
	
	/**
	 * Setting a new bsAdapter makes the ListView redraw from the current contents of the lists.
	 */
	public void AppendList(ArrayList<String> combinedname, ArrayList<String> hosnamearray2, ArrayList<Integer> st3, ArrayList<String> ss,ArrayList<String> dd,ArrayList<String> hh,ArrayList<String> ll,ArrayList<String> gg,ArrayList<String> kk) {
		 
		setListAdapter(new bsAdapter(favclickfromdashb.this));
	}
	protected void onResume() {
	    super.onResume();
	    
	  
	}

	
	/**
	 * onPreExecute shows a spinner that cannot be cancelled. doInBackground only builds and queues
	 * the request, so the Volley listeners do the parsing and each of their paths dismisses the
	 * spinner.
	 */
	class approveddoctor extends AsyncTask<String, String, String> {

		@Override
	    protected void onPreExecute() {
	      super.onPreExecute();
	
	    
	      mProgressDialog = new ProgressDialog(favclickfromdashb.this);
	      mProgressDialog.setMessage("Please wait.....");
	      mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
	      mProgressDialog.setCancelable(false);
	      mProgressDialog.show();
	    }
		@Override
		protected String doInBackground(String... args) 
		{
			 // If nothing is stored yet, both the rep id and the status fall back to "0".
			 SharedPreferences pref =getApplicationContext().getSharedPreferences("logcheck", MODE_PRIVATE);
			 SharedPreferences prefx =getApplicationContext().getSharedPreferences("favstatus", MODE_PRIVATE);
			 // The values are appended to the URL as they are; with nothing stored, the query ends
			 // in wp_rep_id=0&attendancestatus=0.
			 String url1 =serverUrl+"favouritdrnotmetsofar.php?wp_rep_id="+ pref.getString("id","0")+"&attendancestatus="+ prefx.getString("status","0");
				 try {
					 JsonArrayRequest req = new JsonArrayRequest(url1,
							 new Response.Listener<JSONArray>() {
								 @Override
								 public void onResponse(JSONArray response) 
								 {
									 try {
										 jsonResponse = "";
										 
										// Fresh arrays sized to this response replace any earlier
										// data, and the loop fills index i from response object i.
										totallength1=response.length();
										doctornamewithpincode=new String[totallength1]; 
										hosname=new String[totallength1];
										docyorid=new String[totallength1];
										address=new String[totallength1];
										oldlat=new String[totallength1];
										newlat=new String[totallength1];
										datetime=new String[totallength1];
										approval=new String[totallength1];
										listview_images=new int[totallength1];
										for (int i = 0; i < response.length(); i++)
										{
											JSONObject person = (JSONObject) response.get(i);
											String sectioid = person.getString("id");
											// The display text joins several fields: doctor_name
											// "A" and doc_pincode "560001" start the string with
											// "A(560001)", followed by newline-separated
											// specialist, qualification and address lines. A
											// missing key makes getString throw, and the catch
											// below handles that.
											String dname_pincode = person.getString("doctor_name")+"("+person.getString("doc_pincode")+")"+"\n"+"Specialist:"+person.getString("doc_specilist_id")+" Qualifi:"+person.getString("doc_qualification")+"\n"+	"Address:"+person.getString("doctor_addrs");
											String hosspname = person.getString("doc_hospital_clinic_name");
											String daddress ="";
											
											String approve= person.getString("approvedby");
											String appr;
											
											
											// Only the exact string "0" counts as pending; any
											// other value, including an empty one, shows as
											// approved.
											if(approve.equals("0"))
											{
												appr="Pending...";
											}
											else 
											{
												appr="Approved.";
											}
											// Each location is stored as "lat,long". When both
											// parts are empty the result is "," with length 1,
											// which the map click handlers reject because they
											// need at least 3 characters.
											String managerlat=person.getString("managerlat")+","+person.getString("managerlong");
											String druglat=person.getString("dr_latitude")+","+person.getString("dr_longitude");
											String datess = person.getString("c_date")+" "+person.getString("c_time");
											
											
											listview_images[i]=R.drawable.ic_launcher;
									        doctornamewithpincode[i]=dname_pincode;
									        // Hospital names shorter than 2 characters, such as ""
									        // or "A", are shown as NO NAME.
									        if(hosspname.length()<2)
									        {
									        	hosspname="NO NAME";
									        	hosname[i]=hosspname; 
									        }
									        else
									        {
									        	hosname[i]=hosspname; 
									        }
									      
									        docyorid[i]=sectioid;
									        address[i]=daddress;
									        oldlat[i]=druglat;
									        newlat[i]=managerlat;
									        // The joined string always holds the space, so empty
									        // date and time give " " of length 1, and the
									        // placeholder text replaces it.
									        if(datess.length()<3)
									        {
									        	datess="No date and time";
									        	datetime[i]=datess;
									        }
									        else
									        {
									        	datetime[i]=datess;
									        }
									        approval[i]=appr;
									      
										}
											// An empty array means there are no rows, so the toast
											// is shown, the spinner is dismissed and the screen
											// closes instead of showing an empty list.
											if(totallength1==0)
											{
												Context context = getApplicationContext();
												LayoutInflater inflater=getLayoutInflater();
												View customToastroot =inflater.inflate(R.layout.fillallfield, null);

												TextView validate=(TextView)customToastroot.findViewById(R.id.textView1);
												validate.setText("No doctor has been found...");
												validate.setTypeface(tf);
												validate.setTextColor(Color.WHITE);
												
												Toast customtoast = new Toast(context);
												customtoast.setView(customToastroot);
												customtoast.setGravity(Gravity.BOTTOM , 0,0);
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
										 	// A parse failure shows the same message as a network
										 	// error and skips ShowAllContent. On a first load
										 	// image_sort stays null, so typing in the search box
										 	// does nothing.
										 	Context context = getApplicationContext();
											LayoutInflater inflater=getLayoutInflater();
											View customToastroot =inflater.inflate(R.layout.fillallfield, null);

											TextView validate=(TextView)customToastroot.findViewById(R.id.textView1);
											validate.setText("Problem with internet...");
											validate.setTypeface(tf);
											validate.setTextColor(Color.WHITE);
											
											Toast customtoast = new Toast(context);
											customtoast.setView(customToastroot);
											customtoast.setGravity(Gravity.BOTTOM , 0,0);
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
									// Network or server errors leave the activity open with no
									// adapter set. The only action is to dismiss the spinner after
									// the toast.
									Context context = getApplicationContext();
									LayoutInflater inflater=getLayoutInflater();
									View customToastroot =inflater.inflate(R.layout.fillallfield, null);

									TextView validate=(TextView)customToastroot.findViewById(R.id.textView1);
									validate.setText("Problem with internet...");
									validate.setTypeface(tf);
									validate.setTextColor(Color.WHITE);
									
									Toast customtoast = new Toast(context);
									customtoast.setView(customToastroot);
									customtoast.setGravity(Gravity.BOTTOM , 0,0);
									customtoast.setDuration(1000);
									
									customtoast.show();
									
									mProgressDialog.dismiss();
								}
							});
				// Queued on the queue from AppController.getInstance(). The task ends right after
				// this, before any response arrives.
				AppController.getInstance().addToRequestQueue(req);
			} catch (Exception e) 
			{
					 System.out.println("Exception : " + e.getMessage());
			}
          return null;
		}
      	/**
      	 * Called only when totallength1 is above 0. Arrays.asList gives fixed-size lists, so each
      	 * one is wrapped in an ArrayList that the search listener can clear and refill.
      	 */
      	private void ShowAllContent() {
      		mProgressDialog.dismiss();
    		doctornamewithpincodearray=new ArrayList<String>(Arrays.asList(doctornamewithpincode));
    		hosnamearray=new ArrayList<String>(Arrays.asList(hosname));
    		docyoridarray=new ArrayList<String>(Arrays.asList(docyorid));
    		addressarray=new ArrayList<String>(Arrays.asList(address));
    		oldlatarray=new ArrayList<String>(Arrays.asList(oldlat));
    		newlatarray=new ArrayList<String>(Arrays.asList(newlat));
    		datetimearray=new ArrayList<String>(Arrays.asList(datetime));
    		approvalarray=new ArrayList<String>(Arrays.asList(approval));
    

            // One image entry per row keeps image_sort the same length as the other lists; reading
            // index 0 works because this runs only with at least one row.
            image_sort = new ArrayList<Integer>();
            for (int index = 0; index < totallength1; index++) {
                        image_sort.add(listview_images[0]);
                        }
		 	setListAdapter(new bsAdapter(favclickfromdashb.this));
	    }
}
	/**
	 * Holds no data of its own; every method reads the activity's list fields, so a new instance
	 * shows whatever the lists hold at that moment.
	 */
	public class bsAdapter extends BaseAdapter
	{
		   
		Activity cntx;
		
		 public bsAdapter(Activity context) {
		  super();
		     this.cntx= context;
		    
		 }
		 /**
		  * Row count comes from doctornamewithpincodearray, and every other list has the same size
		  * because each is filled in the same loops.
		  */
		 public int getCount() {
		  return doctornamewithpincodearray.size();
		 }

		 public Object getItem(int position) {
		  return doctornamewithpincodearray.get(position);  
		 }

		 public long getItemId(int position) {
		  return doctornamewithpincodearray.size();
		 }

		 /**
		  * Builds each row from index position of every list and sets the shared typeface on all
		  * its text views. It also attaches three click handlers that capture that position.
		  */
		 public View getView(final int position, View convertView, ViewGroup parent) {
		  
		   LayoutInflater inflater = cntx.getLayoutInflater();
		   View row=inflater.inflate(R.layout.favclicknoadapter, null);
		   
		   	TextView doname= (TextView) row.findViewById(R.id.hospitalname);  // doctorname with pinocde
		   	TextView hosname= (TextView) row.findViewById(R.id.doctorid);
		   	TextView regnum= (TextView) row.findViewById(R.id.doctorname); // HOSPITAL OR clinic name
		   	TextView hos_address= (TextView) row.findViewById(R.id.address);
		   	TextView last_report= (TextView) row.findViewById(R.id.oldlat);
		   	TextView date_met= (TextView) row.findViewById(R.id.oldlong);
		   	TextView aa= (TextView) row.findViewById(R.id.datetime);
		   	TextView oldlocation= (TextView) row.findViewById(R.id.oldlocation);
		   	TextView newlocation= (TextView) row.findViewById(R.id.newlocation);
		   	TextView approveds= (TextView) row.findViewById(R.id.approved);
		   	TextView edit= (TextView) row.findViewById(R.id.edit);
		
		   	doname.setTypeface(tf);
		   	hosname.setTypeface(tf);
		   	regnum.setTypeface(tf);
		   	hos_address.setTypeface(tf);
		   	last_report.setTypeface(tf);
		   	date_met.setTypeface(tf);
		   	aa.setTypeface(tf);
		   	oldlocation.setTypeface(tf);
		   	newlocation.setTypeface(tf);
		   	approveds.setTypeface(tf);
		   	edit.setTypeface(tf);
		   	
			  

		   ImageView imageView=(ImageView) row.findViewById(R.id.imageview);
		   // Prefixes label the combined doctor text and the hospital name; the id, address, both
		   // locations, date and approval text are shown as they are.
		   doname.setText("Dr:"+doctornamewithpincodearray.get(position));
		   regnum.setText("HOS NAME:"+hosnamearray.get(position));
		   hosname.setText((docyoridarray.get(position)));
		   hos_address.setText(addressarray.get(position)+"");
		   last_report.setText(oldlatarray.get(position));
		   date_met.setText(newlatarray.get(position));
		   aa.setText(datetimearray.get(position));
		   approveds.setText(approvalarray.get(position));
		   // commit() writes the three values before returning, so lastmonthdocwise can read them
		   // from "doctorwisereport" as soon as it starts.
		   edit.setOnClickListener(new View.OnClickListener() {
			    @Override
			    public void onClick(View v) {
			    	SharedPreferences pref = getApplicationContext().getSharedPreferences("doctorwisereport", MODE_PRIVATE);
		       	    SharedPreferences.Editor editor = pref.edit();
		       	    editor.putString("doctorwisereportdid", ""+docyoridarray.get(position));
		       	    editor.putString("doctorwisereportdname", ""+doctornamewithpincodearray.get(position));
		       	    editor.putString("doctorwisereportdaddress", ""+addressarray.get(position));
		       	    editor.commit();
				    Intent in = new Intent(favclickfromdashb.this,lastmonthdocwise.class);
					startActivity(in);
					}
			});
		   oldlocation.setOnClickListener(new View.OnClickListener() {
			    @Override
			    public void onClick(View v) {
			    	
			    	// A location under 3 characters, such as the "," left by empty latitude and
			    	// longitude, gets a toast instead of opening a map.
			    	if(oldlatarray.get(position).length()<3)
			    	{
			    		Context context = getApplicationContext();
						LayoutInflater inflater=getLayoutInflater();
						View customToastroot =inflater.inflate(R.layout.fillallfield, null);

						TextView validate=(TextView)customToastroot.findViewById(R.id.textView1);
						validate.setText("There is no plotting to show...");
						validate.setTypeface(tf);
						validate.setTextColor(Color.WHITE);
						
						Toast customtoast = new Toast(context);
						customtoast.setView(customToastroot);
						customtoast.setGravity(Gravity.BOTTOM , 0,0);
						customtoast.setDuration(1000);
						
						customtoast.show();
			    	}
			    	else
			    	{
			    		// Both location handlers write to the same plotdoclatlong key, so the map
			    		// screen gets whichever location was tapped last.
			    		SharedPreferences pref = getApplicationContext().getSharedPreferences("plotdoc", MODE_PRIVATE);
			       	    SharedPreferences.Editor editor = pref.edit();
			       	    editor.putString("plotdoclatlong", ""+oldlatarray.get(position));
			       	    editor.commit();
			   			      	    
					    Intent in = new Intent(favclickfromdashb.this,mapforplotteddoctor.class);
						startActivity(in);
			    	}
			    }
			
			});
		   newlocation.setOnClickListener(new View.OnClickListener() {
			    @Override
			    public void onClick(View v) {
			    	
			    	// Same length rule as above, applied to the location built from managerlat and
			    	// managerlong.
			    	if(newlatarray.get(position).length()<3)
			    	{
			    		Context context = getApplicationContext();
						LayoutInflater inflater=getLayoutInflater();
						View customToastroot =inflater.inflate(R.layout.fillallfield, null);

						TextView validate=(TextView)customToastroot.findViewById(R.id.textView1);
						validate.setText("There is no plotting to show...");
						validate.setTypeface(tf);
						validate.setTextColor(Color.WHITE);
						
						Toast customtoast = new Toast(context);
						customtoast.setView(customToastroot);
						customtoast.setGravity(Gravity.BOTTOM , 0,0);
						customtoast.setDuration(1000);
						
						customtoast.show();
			    	}
			    	else
			    	{
			    		SharedPreferences pref = getApplicationContext().getSharedPreferences("plotdoc", MODE_PRIVATE);
			       	    SharedPreferences.Editor editor = pref.edit();
			       	    editor.putString("plotdoclatlong", ""+newlatarray.get(position));
			       	    editor.commit();
			   			      	    
					    Intent in = new Intent(favclickfromdashb.this,mapforplotteddoctor.class);
						startActivity(in);
			    	}
			    }
			
			});

		   // The row is inflated fresh on each call, so the click handlers always refer to this
		   // row's position.
		   return row;
		 }
		 
		
		}

}
