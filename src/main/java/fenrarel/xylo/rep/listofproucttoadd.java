/*
 * Lets a user pick products to link to the doctor saved in the "listofchemistdoctorwisereport"
 * preferences, then sends the picks to the server. Each onResume clears the pending selection and
 * starts getdoctoradded, which loads the doctor's already linked product ids into storingdocadded
 * and then starts approveddoctor. approveddoctor fetches the full product list into parallel
 * arrays, and bsAdapter shows them. Row taps append ids to the "add" preference and raise
 * addcount, and the search box filters the shown lists by name. Confirming with the send button
 * strips the outer commas from the id string and posts it through insertrep, which closes the
 * screen when the server replies.
 */
package fenrarel.xylo.rep;

import android.app.Activity;
import android.app.Dialog;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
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

public class listofproucttoadd extends ListActivity {
	
	String jsonResponse;
	private ListView lv;
	/**
	 * A single dialog field shared by all three tasks. Each onPreExecute replaces it with a new
	 * dialog, so a task must dismiss the current one before starting the next, as getdoctoradded
	 * does before it launches approveddoctor.
	 */
	ProgressDialog mProgressDialog;
	
	/**
	 * Starts with five launcher icons. approveddoctor replaces it with an array sized to the
	 * product count and sets every entry to the launcher icon.
	 */
	private int[] listview_images = new int[]{R.drawable.ic_launcher,R.drawable.ic_launcher,R.drawable.ic_launcher,R.drawable.ic_launcher,R.drawable.ic_launcher};
	/**
	 * The rows currently shown, as parallel lists with one entry per visible product. The search
	 * filter rebuilds them from the full arrays below, and bsAdapter reads them by position.
	 */
	private ArrayList<Integer> image_sort;
	private ArrayList<String> doctornamewithpincodearray;
	private ArrayList<String> hosnamearray;
	private ArrayList<String> docyoridarray;
	private ArrayList<String> addressarray;
	private ArrayList<String> oldlatarray;
	private ArrayList<String> newlatarray;
	private ArrayList<String> datetimearray;
	private ArrayList<String> approvalarray;
	/**
	 * The full product list from the last approveddoctor response. The filter copies matching
	 * indices from these into the lists above, so all eight arrays and listview_images must keep
	 * the same length and order.
	 */
	private String[] doctornamewithpincode;
	private String[] hosname;
	private String[] docyorid;
	private String[] address;
	private String[] oldlat;
	private String[] newlat;
	private String[] datetime;
	private String[] approval;
	private EditText et;
	/**
	 * Asset path of the typeface loaded in onResume and applied to the text views and buttons.
	 */
	String fontPath = "fonts/Smoolthan Bold.otf";
	Typeface tf;
	/**
	 * Base server address from string resources; each endpoint name is appended to it, e.g.
	 * serverUrl+"slidewithimage.php".
	 */
	String serverUrl;
	/**
	 * The number of products in the last product response; ShowAllContent uses it to size
	 * image_sort.
	 */
	int totallength1=0;
	/**
	 * The number of products the server reports as already linked to the doctor; zero selects the
	 * ",0," branch in getdoctoradded.
	 */
	int gettingaddeddoccount=0;
	/**
	 * Products picked in this session. It is shown on the send button and in the confirmation
	 * text, and it is reset on resume and when the user confirms.
	 */
	int addcount = 0;
	Button send;
	/**
	 * Comma-joined ids of products already linked to the doctor, built by getdoctoradded. For
	 * example, "0" plus ",5" and ",9" and a closing comma gives "0,5,9,", so each id can be found
	 * by searching for ",id,".
	 */
	String storingdocadded = "0";
	/**
	 * Set in the Yes handler of the send dialog and read by insertrep's getParams as the chemistid
	 * field.
	 */
	String chemistidstore;
	/**
	 * Set in the Yes handler together with chemistidstore and sent by insertrep as the dcid field.
	 */
	String doctoridstore;
	int textlength=0;
	/**
	 * Set by the first back press and cleared 2000 ms later; a second press while it is set leaves
	 * the screen.
	 */
	boolean doubleBackToExitPressedOnce = false;
	TextView heading;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // onCreate only sets up the window, the layout and the server address. Views and data are
        // bound in onResume, so they are refreshed each time the screen comes back to the front.
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		overridePendingTransition(R.anim.move_left_in_activity,R.anim.move_left_out_activity);
		setContentView(R.layout.listofproductmaplayout);
		serverUrl = getResources().getString(R.string.linkkk);
		
    }
    
    /**
     * Ignores its arguments, because the new bsAdapter reads the activity's list fields directly;
     * callers must fill those fields before calling. Setting a new adapter makes the list redraw
     * with the current filtered rows.
     */
    public void AppendList(ArrayList<String> str1, ArrayList<String> str2, ArrayList<Integer> str3, ArrayList<String> str4, ArrayList<String> str5, ArrayList<String> str6, ArrayList<String> str7, ArrayList<String> str8, ArrayList<String> str9)
	{
		bsAdapter adapter=new bsAdapter(this);
        setListAdapter(adapter);
	}
    
    @Override 
	   protected void onResume(){
	      super.onResume();
	      
	      tf = Typeface.createFromAsset(getAssets(),fontPath);
	      lv= (ListView) findViewById(android.R.id.list);
	      et = (EditText) findViewById(R.id.EditText01);
	      et.setTypeface(tf);
	      heading = (TextView) findViewById(R.id.heading);
	      send = (Button) findViewById(R.id.send);
	      send.setTypeface(tf);
	      // This reset matches the reset of the "add" preference further down, so the button count
	      // and the stored selection start empty together.
	      addcount = 0;
	      send.setText(""+addcount);
	      heading.setTypeface(tf);
	      SharedPreferences prefss = getApplicationContext().getSharedPreferences("listofchemistdoctorwisereport", 0); // 0 - for private mode
  		  // The heading shows the doctor name saved by the earlier screen, or "0" if that name is
  		  // missing.
  		  heading.setText("Dr:"+prefss.getString("listofchemistdoctorwisereportdname", "0"));
	      
	      
	      send.setOnClickListener(new View.OnClickListener() {

	            public void onClick(View v) {
	            	  // The "add" preference holds the pending selection in the form ",id1,id2,".
	            	  // The literal "0" means nothing has been picked yet.
	            	  SharedPreferences prefca = getApplicationContext().getSharedPreferences("listofdoctorsadded", 0); // 0 - for private mode
            		  if(prefca.getString("add", "0").equals("0"))
            		  {
            			  Context context = getApplicationContext();
            		  		LayoutInflater inflater = getLayoutInflater();
            		  		View customToastroot =  inflater.inflate(R.layout.fillallfield, null);
            		  		TextView validate = (TextView)customToastroot.findViewById(R.id.textView1);
            				validate.setText("No product has been added...");
            				validate.setTypeface(tf);
            				validate.setTextColor(Color.WHITE);
            				Toast customtoast = new Toast(context);
            				customtoast.setView(customToastroot);
            				customtoast.setGravity(Gravity.BOTTOM, 0 , 0);
            				customtoast.setDuration(1000);
            				customtoast.show(); 
            		  }
            		  else
            		  {
            			  // Otherwise it asks for confirmation in a dialog that only the Yes or No
            			  // buttons can close.
            			  final Dialog viewdialog1 = new Dialog(listofproucttoadd.this);
      					  viewdialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
      					  viewdialog1.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
      					  viewdialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
      					  viewdialog1.setContentView(R.layout.confirmationbox);
      					  viewdialog1.setCancelable(false);
      					  viewdialog1.setCanceledOnTouchOutside(false);
      						 
            					TextView heading = (TextView) viewdialog1.findViewById(R.id.heading);
            					heading.setTypeface(tf);
            					
            					TextView title = (TextView) viewdialog1.findViewById(R.id.title);
            					heading.setTypeface(tf);
            					
            					heading.setText("CONFIRMATION");
            					
            					// Built from the session counter, e.g. "2 product has been added
            					// want to continue.".
            					title.setText(addcount+" product has been added want to continue.");
            					title.setTypeface(tf);
            					 Button ok = (Button)viewdialog1.findViewById(R.id.ok); 
            					 ok.setTypeface(tf);
            					 Button cancel = (Button)viewdialog1.findViewById(R.id.close); 
            					 cancel.setTypeface(tf);
            					 cancel.setText("No");
            					 ok.setText("Yes");
            					 cancel.setOnClickListener(new View.OnClickListener() {
            				            public void onClick(View v) {
            				                     viewdialog1.dismiss();
            				            }
            					    	});
            					 ok.setOnClickListener(new View.OnClickListener() {
            				            public void onClick(View v) {
            				            	 viewdialog1.dismiss();
            				            	 // The Yes handler captures the ids and the doctor
            				            	 // before launching insertrep, because insertrep's
            				            	 // getParams reads chemistidstore and doctoridstore.
            				            	 addcount=0;
            				            	 SharedPreferences preff = getApplicationContext().getSharedPreferences("listofdoctorsadded", 0); // 0 - for private mode
         	            		             // Drops the leading and trailing commas of the stored
         	            		             // selection, e.g. ",5,7," becomes "5,7", which is the
         	            		             // value sent as chemistid.
         	            		             chemistidstore=""+((String)preff.getString("add", "0")).substring(1, ((String)preff.getString("add", "0")).length()-1);
         	            		             SharedPreferences admin = getApplicationContext().getSharedPreferences("listofchemistdoctorwisereport", 0); // 0 - for private mode
         	            		             doctoridstore = ""+admin.getString("listofchemistdoctorwisereportdid", "0");
         	            		             
            				            	  // Started only after both fields are set, so the
            				            	  // POST body carries this selection.
            				            	  new insertrep().execute("");
            				            }
            					    	});
      					 viewdialog1.show();
            		  }
            	  }
	            });
	         // Counters and the stored selection are cleared before the reload, so products picked
	         // earlier but not sent are dropped on each resume.
	         totallength1=0;
	         gettingaddeddoccount=0;
	         storingdocadded = "0";
	         SharedPreferences pref = getApplicationContext().getSharedPreferences("listofdoctorsadded", 0); // 0 - for private mode
	         Editor editor = pref.edit();
	         editor.putString("add", "0");
	         editor.commit();
	         // Starts the load chain: getdoctoradded, then approveddoctor, then the list adapter.
	         new getdoctoradded().execute("");
		
	      // Search filter: on each text change the shown lists are rebuilt from the full arrays.
	      et.addTextChangedListener(new TextWatcher() {
				@Override

				public 	void afterTextChanged(Editable s) {
					
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) { 
				}
				public void onTextChanged(CharSequence s, int start, int before,
						int count) { 
					// The lists cleared here are created by approveddoctor's ShowAllContent, so
					// filtering depends on the product list having loaded first.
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
					for (int i = 0; i < doctornamewithpincode.length; i++)
					{
					 // Keeps a product when its name contains the trimmed search text, ignoring
					 // case; typing "bro" keeps "Brochure". The length check compares against the
					 // untrimmed text, so names shorter than the typed text, spaces included, are
					 // dropped.
					 if ((textlength <= doctornamewithpincode[i].length()) && doctornamewithpincode[i].toLowerCase().contains(et.getText().toString().toLowerCase().trim())) {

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
					// Shows the filtered rows; the adapter takes its data from the fields, not
					// from these arguments.
					AppendList(doctornamewithpincodearray, hosnamearray, image_sort, docyoridarray, addressarray, oldlatarray, newlatarray, datetimearray, approvalarray);
				}
		});
	}


	/**
	 * Substring test used for the ",id," lookups in storingdocadded and in the "add" preference.
	 * Because null is read as an empty string, a null needle always matches.
	 */
	public boolean contains(String haystack, String needle) {
	    // case-insensitive, null treated as empty
	    String hay = haystack == null ? "" : haystack;
	    String nee = needle == null ? "" : needle;

	    return hay.toLowerCase().contains(nee.toLowerCase());
	}
    
    @Override
    public void onBackPressed() {
    	        // A second press within the 2000 ms window gets the normal back handling.
    	        if (doubleBackToExitPressedOnce) {
    	            super.onBackPressed();
    	            return;
    	        }
    	        // First press: the flag is armed and a hint is shown instead of leaving.
    	        doubleBackToExitPressedOnce = true;
    	        Context context = getApplicationContext();
	  		LayoutInflater inflater = getLayoutInflater();
	  		View customToastroot =  inflater.inflate(R.layout.fillallfield, null);
	  		TextView validate = (TextView)customToastroot.findViewById(R.id.textView1);
			validate.setText("DOUBLE TAP IN ORDER TO EXIT");
			validate.setTypeface(tf);
			validate.setTextColor(Color.WHITE);
			Toast customtoast = new Toast(context);
			customtoast.setView(customToastroot);
			customtoast.setGravity(Gravity.BOTTOM, 0 , 0);
			customtoast.setDuration(1000);
			customtoast.show();
    	        // Clears the flag after 2000 ms, so two presses further apart than that only show
    	        // the hint again.
    	        new Handler().postDelayed(new Runnable() {

    	            @Override
    	            public void run() {
    	                doubleBackToExitPressedOnce = false;                       
    	            }
    	        }, 2000);
    }

	
	/**
	 * Fetches the full product list, fills the full arrays and shows them. It is started only by
	 * getdoctoradded, after storingdocadded is complete, because the "Product added" labels depend
	 * on that string.
	 */
	class approveddoctor extends AsyncTask<String, String, String> {
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// A spinner the user cannot cancel; it stays until a response handler dismisses it.
			mProgressDialog = new ProgressDialog(listofproucttoadd.this);
            mProgressDialog.setMessage("Please wait.....");
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
		}

		@Override
		protected String doInBackground(String... aurl) {

			// doInBackground only builds and enqueues a Volley request and returns null at once;
			// all result handling happens in the listeners.
			String urlJsonArry1 = serverUrl+"slidewithimage.php";
	        try {
	        JsonArrayRequest req = new JsonArrayRequest(urlJsonArry1,
	                new Response.Listener<JSONArray>() {
	                    @Override
	                    public void onResponse(JSONArray response) {
	                            try 
	                            {
	                            	int i;
	                            	jsonResponse = "";
	                            	
	                            	// The arrays are reallocated to the response length, so the
	                            	// loop below fills every index from 0 to totallength1-1.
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
	                            	
	                            	for (i = 0; i < response.length(); i++) 
	                                    {
	                        	 JSONObject person = (JSONObject) response.get(i);
	                        	
	                                 String sectioid = person.getString("productid");
	                                 // Cuts the last four characters of the file name, e.g.
	                                 // "brochure.mp4" becomes "brochure". The same value is used
	                                 // as the shown name and as the shop name.
	                                 String docid = (person.getString("imagevideoname")).substring(0,((person.getString("imagevideoname")).length())-4);
                                 String secname = (person.getString("imagevideoname")).substring(0,((person.getString("imagevideoname")).length())-4);
	                                 String hname="";
	                                 String dayspecific="";
	                                 String timepecific="";
	                                 
	                                 listview_images[i] =  R.drawable.ic_launcher;
		                             doctornamewithpincode[i] = ""+docid;
		                             
		                             // Names shorter than two characters show "NO NAME" in the
		                             // shop line.
		                             if((secname).length()<2)
		                             {
		                            	 hosname[i] = "NO NAME";
		                             }
		                             else
		                             {
		                            	 hosname[i] = ""+secname;
		                             }
		                             docyorid[i] = sectioid;
		                             // All three parts are empty strings, so the address is just
		                             // two line breaks.
		                             address[i] = ""+hname+"\n"+dayspecific+"\n"+timepecific;
		                             oldlat[i] = "";
		                             newlat[i] = "";
		                             // Wrapping the id in commas keeps ids that share digits
		                             // apart: ",5," is found in "0,5,9,", while ",1," is not found
		                             // in "0,15,".
		                             String gy = ","+sectioid+",";
		                             if(contains(storingdocadded, gy))
		                             {
		                            	 datetime[i] = "Product added";
		                             }
		                             else
		                             {
		                            	 datetime[i] = "Click to add product";
		                             }
		                             approval[i] = "";
	                                 }
	                            	
	                          
	                            // An empty product list shows a toast and closes the screen
	                            // instead of showing an empty list.
	                            if(totallength1==0)
	                            {
	                            	Context context = getApplicationContext();
	                    		  		LayoutInflater inflater = getLayoutInflater();
	                    		  		View customToastroot =  inflater.inflate(R.layout.fillallfield, null);
	                    		  		TextView validate = (TextView)customToastroot.findViewById(R.id.textView1);
	                    				validate.setText("No product has been found...");
	                    				validate.setTypeface(tf);
	                    				validate.setTextColor(Color.WHITE);
	                    				Toast customtoast = new Toast(context);
	                    				customtoast.setView(customToastroot);
	                    				customtoast.setGravity(Gravity.BOTTOM, 0 , 0);
	                    				customtoast.setDuration(1000);
	                    				customtoast.show();
	                                mProgressDialog.dismiss();
	                                finish();
	                            }
	                            else {
	                            ShowAllContent();
	                            }
	                        } catch (JSONException e) {
	                    	  Context context = getApplicationContext();
              		  		LayoutInflater inflater = getLayoutInflater();
              		  		View customToastroot =  inflater.inflate(R.layout.fillallfield, null);
              		  		TextView validate = (TextView)customToastroot.findViewById(R.id.textView1);
              				validate.setText("Problem with internet...");
              				validate.setTypeface(tf);
              				validate.setTextColor(Color.WHITE);
              				Toast customtoast = new Toast(context);
              				customtoast.setView(customToastroot);
              				customtoast.setGravity(Gravity.BOTTOM, 0 , 0);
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
			  		View customToastroot =  inflater.inflate(R.layout.fillallfield, null);
			  		TextView validate = (TextView)customToastroot.findViewById(R.id.textView1);
					validate.setText("Problem with internet...");
					validate.setTypeface(tf);
					validate.setTextColor(Color.WHITE);
					Toast customtoast = new Toast(context);
					customtoast.setView(customToastroot);
					customtoast.setGravity(Gravity.BOTTOM, 0 , 0);
					customtoast.setDuration(1000);
					customtoast.show();
	                  mProgressDialog.dismiss();
	                  finish();
	                }
	            });
	        // Adding JsonArrayRequest to Request Queue
	       AppController.getInstance().addToRequestQueue(req);
	        } catch (Exception e) {
	           System.out.println("Exception : " + e.getMessage());
	        }
		return null;
		}

		/**
		 * Copies the full arrays into fresh shown lists, so later filtering can clear those lists
		 * without touching the source arrays.
		 */
		private void ShowAllContent() {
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
		// Every image_sort entry is the first icon; since approveddoctor set every icon to the
		// launcher icon, this matches listview_images.
		for (int index = 0; index < totallength1; index++) {image_sort.add(listview_images[0]);}
		bsAdapter adapter=new bsAdapter(listofproucttoadd.this);
	    setListAdapter(adapter); 
		}
		
	}
   
	/**
	 * Adapter over the shown lists. It keeps no data of its own, so it displays whatever the
	 * activity's list fields hold when the list draws.
	 */
	public class bsAdapter extends BaseAdapter
	{ 
		Activity cntx;
	     public bsAdapter(Activity context)
	     {
	            cntx = context;
	     }
	
	  @Override
	     public int getCount() { return doctornamewithpincodearray.size(); }
	     @Override  
	     public Object getItem(int position) { return doctornamewithpincodearray.get(position); }
	     @Override  
	     public long getItemId(int position) { return  doctornamewithpincodearray.size();}
	     @Override  
	     public View getView(final int position, View convertView, ViewGroup parent)  
	     {  
	    	 // A new row is inflated on every call and convertView is not reused, so the row
	    	 // listeners below always belong to this position.
	    	 View row= cntx.getLayoutInflater().inflate(R.layout.listofproductadaptermap, null);
	    	
	    	 final TextView hospitalname = (TextView) row.findViewById(R.id.hospitalname);
	         final TextView doctorid = (TextView) row.findViewById(R.id.doctorid);
	         final TextView doctorname = (TextView) row.findViewById(R.id.doctorname);
	         final TextView address = (TextView) row.findViewById(R.id.address);
	         final TextView oldlat = (TextView) row.findViewById(R.id.oldlat);
	         final TextView oldlong = (TextView) row.findViewById(R.id.oldlong);
	         final TextView datetime = (TextView) row.findViewById(R.id.datetime);
	         final TextView oldlocation = (TextView) row.findViewById(R.id.oldlocation);
	         final TextView editch = (TextView) row.findViewById(R.id.editch); 
	         editch.setTypeface(tf);
	         hospitalname.setTypeface(tf);
	         doctorid.setTypeface(tf);
	         doctorname.setTypeface(tf);
	         address.setTypeface(tf);
	         oldlat.setTypeface(tf);
	         oldlong.setTypeface(tf);
	         datetime.setTypeface(tf);
	         oldlocation.setTypeface(tf);
	         
	         ImageView view = (ImageView)row.findViewById(R.id.imageview); 
	         
	         hospitalname.setText(""+doctornamewithpincodearray.get(position));
	         doctorname.setText("Shop name-"+hosnamearray.get(position));
	         doctorid.setText(docyoridarray.get(position));
	         address.setText("Address:"+addressarray.get(position));
	         oldlat.setText(oldlatarray.get(position));
	         oldlong.setText(newlatarray.get(position));
	         datetime.setText(datetimearray.get(position));
	         
	         // Saves this product's id under "updatedoctord" in the "listofdoctorsaddeds"
	         // preferences, then opens editforchemist.
	         editch.setOnClickListener(new View.OnClickListener() {
	             public void onClick(View v) {
	            	 
	            	 SharedPreferences addpref = getApplicationContext().getSharedPreferences("listofdoctorsaddeds", 0); 
	            	 Editor addeditor = addpref.edit();
	            	 addeditor.putString("updatedoctord", ""+docyoridarray.get(position));
					 addeditor.commit();
					 
					 Intent in = new Intent(listofproucttoadd.this,editforchemist.class);
		             startActivity(in);
				}
	        		});
	         
	         datetime.setOnClickListener(new View.OnClickListener() {
	             public void onClick(View v) {
	            	 
	            // The label decides the action. "Product added" means the server already links
	            // this product to the doctor, so nothing is stored.
	            if(datetime.getText().toString().equals("Product added"))
	            {
	            	Context context = getApplicationContext();
          		  		LayoutInflater inflater = getLayoutInflater();
          		  		View customToastroot =  inflater.inflate(R.layout.fillallfield, null);
          		  		TextView validate = (TextView)customToastroot.findViewById(R.id.textView1);
          				validate.setText("Product added already to the doctor");
          				validate.setTypeface(tf);
          				validate.setTextColor(Color.WHITE);
          				Toast customtoast = new Toast(context);
          				customtoast.setView(customToastroot);
          				customtoast.setGravity(Gravity.BOTTOM, 0 , 0);
          				customtoast.setDuration(1000);
          				customtoast.show();  
	            }
	            else
	            {
	            	  SharedPreferences prefca = getApplicationContext().getSharedPreferences("listofdoctorsadded", 0); // 0 - for private mode
            		  // First pick: it stores ",id," and "Product:name,", so later ids can be
            		  // appended after the trailing comma.
            		  if(prefca.getString("add", "0").equals("0"))
            		  {
            			  SharedPreferences addpref = getApplicationContext().getSharedPreferences("listofdoctorsadded", 0); 
		            	  Editor addeditor = addpref.edit();
		            	  addeditor.putString("add", ","+docyoridarray.get(position)+",");
		            	  addeditor.putString("addname", "Product:"+doctornamewithpincodearray.get(position)+",");
						  addeditor.commit();
						  addcount++;
				          send.setText(""+addcount);
            		  }
            		  else
            		  {
            			  SharedPreferences addmore = getApplicationContext().getSharedPreferences("listofdoctorsadded", 0); 
            			  String com = ","+docyoridarray.get(position)+",";
            			  String old = addmore.getString("add", "0");
            			  String oldname = addmore.getString("addname", "0");
            			  // Already picked in this session: the ",id," search finds it, e.g. ",7,"
            			  // in ",5,7,", and only a toast is shown.
            			  if(contains(old, com))
            			  {
        				  Context context = getApplicationContext();
        		  		LayoutInflater inflater = getLayoutInflater();
        		  		View customToastroot =  inflater.inflate(R.layout.fillallfield, null);
        		  		TextView validate = (TextView)customToastroot.findViewById(R.id.textView1);
        				validate.setText("Product has been added already");
        				validate.setTypeface(tf);
        				validate.setTextColor(Color.WHITE);
        				Toast customtoast = new Toast(context);
        				customtoast.setView(customToastroot);
        				customtoast.setGravity(Gravity.BOTTOM, 0 , 0);
        				customtoast.setDuration(1000);
        				customtoast.show();
            			  }
            			  else
            			  {
            				  Editor addmoreeditor = addmore.edit();
            				  // Appending "id," after the existing trailing comma keeps the form,
            				  // e.g. ",5," plus 7 gives ",5,7,".
            				  addmoreeditor.putString("add", old+docyoridarray.get(position)+",");
            				  // The names grow as, e.g., "Product:A," plus ",Product:B," giving
            				  // "Product:A,,Product:B,".
            				  addmoreeditor.putString("addname", oldname+",Product:"+doctornamewithpincodearray.get(position)+",");
            				  addmoreeditor.commit();
            				  addcount++;
            				  send.setText(""+addcount);
            			  }
            		  }
	            }
	         	}
		 		});
		 		      
		 		     return row;  
	     }  
	}
	
	/**
	 * Loads the ids of products already linked to the doctor whose id is in the preferences and
	 * builds storingdocadded. Both outcomes of a parsed response start approveddoctor.
	 */
	class getdoctoradded extends AsyncTask<String, String, String> {
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog = new ProgressDialog(listofproucttoadd.this);
            mProgressDialog.setMessage("Please wait.....");
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
		}

		@Override
		protected String doInBackground(String... aurl) {

			SharedPreferences pref = getApplicationContext().getSharedPreferences("listofchemistdoctorwisereport", 0); // 0 - for private mode
			// The doctor id comes from the same preference file as the heading name; "0" is sent
			// when it is missing.
			String urlJsonArry1 = serverUrl+"alreadyaddedproductfordoc.php?dcid="+pref.getString("listofchemistdoctorwisereportdid", "0");
			
			
	         try {
	         JsonArrayRequest req = new JsonArrayRequest(urlJsonArry1,
	                 new Response.Listener<JSONArray>() {
	                     @Override
	                     public void onResponse(JSONArray response) {
	                             try 
	                             {
	                             	int i;
	                            	jsonResponse = "";
	                            	// Starting from "0", each id is appended with a leading comma,
	                            	// e.g. ids 5 and 9 give "0,5,9".
	                            	gettingaddeddoccount = response.length();
	                            	for (i = 0; i < response.length(); i++) 
	                                {
	                        	 JSONObject person = (JSONObject) response.get(i);
	                            storingdocadded = (storingdocadded+","+person.getString("product_id"));
	                              }
	                             
	                           if(gettingaddeddoccount ==0 )
	                           {
	                        	   // With no linked products the string becomes ",0,", so only a
	                        	   // product id of 0 would be found in it.
	                        	   storingdocadded = ",0,";
	                        	   // Dismissed before approveddoctor replaces the shared dialog
	                        	   // field with its own.
	                        	   mProgressDialog.dismiss();
	                        	   addcount = 0;
		                           new approveddoctor().execute("");
	                           }
	                           else
	                           {
	                        	   ShowAllContent();
	   	                        }
	                         } catch (JSONException e) {
	                    	  Context context = getApplicationContext();
	               		  		LayoutInflater inflater = getLayoutInflater();
	               		  		View customToastroot =  inflater.inflate(R.layout.fillallfield, null);
	               		  		TextView validate = (TextView)customToastroot.findViewById(R.id.textView1);
	               			validate.setText("Problem with internet...");
	               				validate.setTypeface(tf);
	               				validate.setTextColor(Color.WHITE);
	               				Toast customtoast = new Toast(context);
	               				customtoast.setView(customToastroot);
	               				customtoast.setGravity(Gravity.BOTTOM, 0 , 0);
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
	       		  		View customToastroot =  inflater.inflate(R.layout.fillallfield, null);
	       		  		TextView validate = (TextView)customToastroot.findViewById(R.id.textView1);
	           			validate.setText("Problem with internet...");
		       				validate.setTypeface(tf);
		       				validate.setTextColor(Color.WHITE);
		       				Toast customtoast = new Toast(context);
		       				customtoast.setView(customToastroot);
		       				customtoast.setGravity(Gravity.BOTTOM, 0 , 0);
		       				customtoast.setDuration(1000);
		       				customtoast.show();
		                  mProgressDialog.dismiss();
		                  
		                  finish();
	                 }
	             });
	         // Adding JsonArrayRequest to Request Queue
	        AppController.getInstance().addToRequestQueue(req);
	         } catch (Exception e) {
	            System.out.println("Exception : " + e.getMessage());
	         }
	 return null;
	     }
		
		/**
		 * Adds the closing comma so the last id can be found, e.g. "0,5,9" becomes "0,5,9,", and
		 * then starts the product load.
		 */
		private void ShowAllContent() {
			mProgressDialog.dismiss();
			storingdocadded = (storingdocadded+","); 
			new approveddoctor().execute("");
		}
	
	}
	
	/**
	 * Posts the confirmed selection to the server and closes the screen when the server replies.
	 */
	class insertrep extends AsyncTask<String, String, String>
	{
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog = new ProgressDialog(listofproucttoadd.this);
            mProgressDialog.setMessage("Please wait.....");
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
		}
		
		@Override
		protected String doInBackground(String... f_url)
		{
			// Only enqueues the POST; the reply arrives in the listeners.
			update();
			return null;

		}


		private void update()
		{
			StringRequest postRequest = new StringRequest(Request.Method.POST,serverUrl+"updateproducttidtodoctor.php",
					new Response.Listener<String>() {
					public void onResponse(String response) 
					{
						// Any reply counts as success; the response body is not examined.
						ShowAllContent();
					}
					}, new Response.ErrorListener() {
					public void onErrorResponse(VolleyError error) {

						Context context = getApplicationContext();
          		  		LayoutInflater inflater = getLayoutInflater();
          		  		View customToastroot =  inflater.inflate(R.layout.fillallfield, null);
          		  		TextView validate = (TextView)customToastroot.findViewById(R.id.textView1);
          				validate.setText("Problem with internet...");
	       				validate.setTypeface(tf);
	       				validate.setTextColor(Color.WHITE);
	       				Toast customtoast = new Toast(context);
	       				customtoast.setView(customToastroot);
	       				customtoast.setGravity(Gravity.BOTTOM, 0 , 0);
	       				customtoast.setDuration(1000);
	       				customtoast.show();
	       				// On failure the dialog is dismissed but the screen stays open. The "add"
	       				// preference still holds the selection, so send can be pressed again.
	       				mProgressDialog.dismiss();

					}
				}) {
				@Override

				protected Map<String, String> getParams() {

					String repid = getApplicationContext().getSharedPreferences("logcheck", 0).getString("id", "0");
					Map<String, String> params = new HashMap<String, String>();
					params.put("rep_id", repid);
					params.put("dcid", doctoridstore);
					params.put("chemistid",chemistidstore);
					return params;
				}
				};
				AppController.getInstance().addToRequestQueue(postRequest);
		}

		/**
		 * Success path: a confirmation toast, then finish, which returns to the screen that opened
		 * this one.
		 */
		private void ShowAllContent()
		{
			mProgressDialog.dismiss();
			Context context = getApplicationContext();
	  		LayoutInflater inflater = getLayoutInflater();
	  		View customToastroot =  inflater.inflate(R.layout.fillallfield, null);
	  		TextView validate = (TextView)customToastroot.findViewById(R.id.textView1);
			validate.setText("Product added to doctor successfully....");
			validate.setTypeface(tf);
			validate.setTextColor(Color.WHITE);
			Toast customtoast = new Toast(context);
			customtoast.setView(customToastroot);
			customtoast.setGravity(Gravity.BOTTOM, 0 , 0);
			customtoast.setDuration(1000);
			customtoast.show();
			finish();
		}
	}

}
