/*
 * Shows one shop's doctor report as a searchable list of rows, each with the doctor's name,
 * pincode, address, hospital, id, two coordinate pairs, a timestamp and an approval state.
 * onCreate starts the approveddoctor task, which sends a Volley request built from the "doctorid"
 * preference. The response callback fills parallel String arrays, one slot per JSON record.
 * ShowAllContent then copies them into matching ArrayLists that the bsAdapter reads. Typing in the
 * search field rebuilds those lists from the arrays, keeping every index aligned, so the arrays
 * always hold the full result and the lists hold what is on screen.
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

public class wpdoctorwisereport extends ListActivity{
	
	ProgressDialog mProgressDialog;
	/**
	 * Each array/list pair below works the same way: the array keeps every record from the last
	 * response, and the list keeps the filtered subset that the adapter shows. Index i means the
	 * same record in every array, and in every list.
	 */
	private ArrayList<String> doctornamewithpincodearray;
	private String[] doctornamewithpincode;
	private ArrayList<String> hosnamearray;
	private String[] hosname;
	private ArrayList<String> docyoridarray;
	private String[] docyorid;
	private ArrayList<String> addressarray;
	private String[] address;
	private ArrayList<String> oldlatarray;
	private String[] oldlat;
	private ArrayList<String> newlatarray;
	private String[] newlat;
	private ArrayList<String> datetimearray;
	private String[] datetime;
	private ArrayList<String> approvalarray;
	private String[] approval;
	
	/**
	 * Holds one image id per visible row and is filled alongside the lists. It stays null until
	 * ShowAllContent runs, which the search listener relies on.
	 */
	private ArrayList<Integer> image_sort;
	/**
	 * These five starting entries are replaced by an array sized to the response before any row is
	 * built.
	 */
	private int[] listview_images=new int[] {R.drawable.ic_launcher, R.drawable.ic_launcher, R.drawable.ic_launcher, R.drawable.ic_launcher,R.drawable.ic_launcher};
	Typeface typeface;
	TextView head;
	String fontPath = "fonts/Smoolthan Bold.otf";
	/**
	 * Number of records in the last response; ShowAllContent uses it to size image_sort.
	 */
	int totallength1=0;
	int textlength=0;
	private EditText searchField;
	  private ListView listView;
	String serverUrl;
	String jsonResponse;
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		overridePendingTransition(R.anim.move_left_in_activity,R.anim.move_left_out_activity);
		setContentView(R.layout.wpdoctorwisereportslay);
		// Base server address from resources; the request path and query are appended to it in
		// doInBackground.
		serverUrl= getResources().getString(R.string.linkkk);
		typeface = Typeface.createFromAsset(getAssets(), fontPath);
		listView = (ListView) findViewById(android.R.id.list);
		searchField = (EditText) findViewById(R.id.EditText01);
		// Starts loading before the header is set up; the result arrives later through the Volley
		// callbacks, not through this call.
		new approveddoctor().execute("");
		head=(TextView) findViewById(R.id.head);
		head.setTypeface(typeface);
		// The "reportnowdetails" preferences supply the header text here, and also the request id
		// and the wpid passed on by the edit action.
		SharedPreferences pref = getApplicationContext().getSharedPreferences("reportnowdetails", 0);
		String chemistname = pref.getString("reportdoctorname", "0");
		head.setText("SHOP NAME:"+chemistname);
		searchField.addTextChangedListener(new TextWatcher() {
		       
	 	      public void afterTextChanged(Editable s) {}
	 	     
	 	      public void beforeTextChanged(CharSequence s, int start,
	 	        int count, int after) {}
	 	     
	 	      public void onTextChanged(CharSequence s, int start,
	 	        int before, int count) {
	 	    	 // Stored in a field so the loop below can compare it against each record's
	 	    	 // length.
	 	    	 textlength = searchField.getText().length();
	 	    	 // Guards against typing before the response has arrived, when the arrays and
	 	    	 // lists do not exist yet.
	 	    	 if (image_sort == null) return;
	 	     // All lists are cleared and refilled together, so a given position still points to
	 	     // one record in every list.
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
	            	      // A record is only checked if its text is at least as long as the raw
	            	      // query; the query length here includes spaces that trim removes below.
	            	      if (textlength <= doctornamewithpincode[i].length()) 
	            	      {
	            	    	   // Case-insensitive substring match on the whole combined string, so
	            	    	   // a query can hit the name, the pincode or the address. For
	            	    	   // example, "560" keeps any record whose pincode or address contains
	            	    	   // 560.
	            	    	   if(doctornamewithpincode[i].toLowerCase().contains(searchField.getText().toString().toLowerCase().trim()))
	            	    	      {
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
	            	
	            	
	            	    // Rebuilds the adapter from the freshly filtered field lists.
	            	    AppendList(doctornamewithpincodearray,hosnamearray,image_sort,docyoridarray,addressarray,oldlatarray,newlatarray,datetimearray,approvalarray);
	 	      	      }
	 	     });
		
		
	}
	
	/**
	 * The arguments are not read; the new bsAdapter reads the activity's list fields directly.
	 */
	public void AppendList(ArrayList<String> str1,ArrayList<String> str2,ArrayList<Integer> str3,ArrayList<String> str4,ArrayList<String> str5,ArrayList<String> str6,ArrayList<String> str7,ArrayList<String> str8,ArrayList<String> str9)
	{
		
   		 setListAdapter(new bsAdapter(this));
	}
	
	@Override
	protected void onResume() {
		super.onResume();

	
	}
	
	
	/**
	 * Runs the fetch. doInBackground only queues the request and returns, so the progress dialog
	 * stays up until a response or error callback dismisses it.
	 */
	class approveddoctor extends AsyncTask<String, String,String> 
	{

		/**
		 * The dialog cannot be cancelled, so the screen stays blocked until a callback calls
		 * dismiss.
		 */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog = new ProgressDialog(wpdoctorwisereport.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}
		
		
		/**
		 * Returns null straight away; all results come back through the listeners registered on
		 * the request.
		 */
		protected String doInBackground(String... arg0) 
		{
			
			
			SharedPreferences pref = getApplicationContext().getSharedPreferences("reportnowdetails", 0);
			
			// "0" is used as the id when the preference is missing, and it is still sent in the
			// query.
			String chemisidpass = pref.getString("doctorid", "0");
			String chemisname = pref.getString("reportdoctorname", "0");
			String chemisresult = pref.getString("reportdoctorid", "0");
		
			// The chemist id is added unencoded as the chid query parameter.
			String urlJsonArry1 = serverUrl+ "wpdoctorlistforminol.php?chid="+chemisidpass;
		  
			 	  
			 	  
			   try{
			  // Volley runs these listeners on the main thread, so they may touch views and fields
			  // directly.
			  JsonArrayRequest req = new JsonArrayRequest(urlJsonArry1,
		      		          new Response.Listener<JSONArray>()
		  			
		  			{
		  		          @Override
		  		          public void onResponse(JSONArray response) 
		  		          {
		  		              try
		  		              {
		  		            	jsonResponse = "";
		  		               // Every array is reallocated to the response length, so a second
		  		               // response replaces the first rather than adding to it.
		  		               totallength1=response.length();
		  		              	doctornamewithpincode= new String[totallength1];
		    	   				   hosname= new String[totallength1];
		    	   				  docyorid= new String[totallength1];
		    	   				 address= new String[totallength1];
		    	   				 oldlat= new String[totallength1];
		    	   				 newlat= new String[totallength1];
		    	   				 datetime= new String[totallength1];
		    	   				approval= new String[totallength1];
		    	   				  listview_images=new int[totallength1];
		    							for (int i = 0; i < response.length(); i++) 
		    							{
		    								JSONObject person = (JSONObject) response.get(i);
		    								
		    								String sectioid=person.getString("id");
		    								// Combines the name, pincode and address into one
		    								// string, which is both the display text and the
		    								// search key.
		    								String docid =person.getString("doctor_name")+"("+person.getString("pincode")+")"+"\n"+"Address:"+person.getString("doctor_addrs");
		    								// strip the leading "Dr" title from the doctor's name
		    							if(docid.startsWith("Dr"))
		    								{
		    								// Drops the first three characters of the name, for
		    								// example "Dr.ABC" becomes "ABC". The check runs on
		    								// docid, which starts with the raw doctor_name.
		    								docid =person.getString("doctor_name").substring(3,person.getString("doctor_name").length())+"("+person.getString("pincode")+")"+"\n"+"Address:"+person.getString("doctor_addrs");
		    								}
		    								else
		    								{
		    								docid =person.getString("doctor_name")+"("+person.getString("pincode")+")"+"\n"+"Address:"+person.getString("doctor_addrs");
		    								}
		    								
		    								
		    								String secname=person.getString("doc_hospital_clinic_name");
		    								String hname="";
		    								// The approvedby value "0" means pending; any other
		    								// value is shown as approved.
		    								String mname="";if(person.getString("approvedby").equals("0")){mname="Pending...";}
		    								else{mname="Approved.";}
		    								// newlat receives the manager's "lat,long"; the names
		    								// of these two locals do not match what they hold.
		    								String rep_id =""+person.getString("managerlat")+","+person.getString("managerlong")+"";
		    								// oldlat receives the doctor's own "lat,long". With
		    								// both fields empty the result is "," (length 1),
		    								// which the plot buttons later reject.
		    								String rep_name =""+person.getString("dr_latitude")+","+person.getString("dr_longitude")+"";
		    								// With both fields empty this is " " (length 1), which
		    								// the check below turns into "No date and time".
		    								String locaddresss =""+person.getString("c_date")+" "+person.getString("c_time")+"";
		    								
		    								listview_images[i]=R.drawable.ic_launcher;
		    								doctornamewithpincode[i]= docid;
		    								// Names shorter than 2 characters, including an empty
		    								// one, are shown as "NO NAME".
		    								if(secname.length()<2){hosname[i]="NO NAME";}else{
		    								hosname[i]= secname;}
		    								docyorid[i]= sectioid;
		    								address[i]= hname;
		    								oldlat[i]= rep_name;
		    								newlat[i]= rep_id;
		    								if(locaddresss.length()<3){datetime[i]="No date and time";}else{
		    								datetime[i]= locaddresss;}
		    								approval[i]= mname;
		    								
		    							}
		    							// An empty array closes the screen after the toast, so no
		    							// list is ever shown for it.
		    							if(totallength1==0)
			   		        			 {
			   		        				 Context context = getApplicationContext();
			   		        					LayoutInflater inflater = getLayoutInflater();
			   		        					View customToastroot =inflater.inflate(R.layout.fillallfield, null);
			   		        					TextView validate = (TextView)customToastroot.findViewById(R.id.textView1);
			   		        					validate.setText("No doctor has been found...");
			   		        					validate.setTypeface(typeface);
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
		    							ShowAllContent();
			   		        			 }
		    				} catch (JSONException e) {
		    					// A record that is missing a key or badly formed ends parsing
		    					// here; the dialog is dismissed and ShowAllContent is not called.
		    					Context context = getApplicationContext();
								LayoutInflater inflater = getLayoutInflater();
								View customToastroot =inflater.inflate(R.layout.fillallfield, null);
								TextView validate = (TextView)customToastroot.findViewById(R.id.textView1);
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
		          }
		      }, new Response.ErrorListener()
		      		{
		  		          @Override
		  		          public void onErrorResponse(VolleyError error) 
		  		          {
		  		        	  // Network or server failure: shows the same toast and releases the
		  		        	  // dialog, and the screen stays open.
		  		        	  Context context = getApplicationContext();
		  						LayoutInflater inflater = getLayoutInflater();
		  						View customToastroot =inflater.inflate(R.layout.fillallfield, null);
		  						TextView validate = (TextView)customToastroot.findViewById(R.id.textView1);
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

		  		  // Adding request to request queue
					AppController.getInstance().addToRequestQueue(req);

			   } catch (Exception e) {
			       System.out.println("Exception : " + e.getMessage());
			   }

			// The result value is unused because onPostExecute is not overridden.
			return null;
		}
		
		/**
		 * Runs only after the arrays are filled; it dismisses the dialog and copies each array
		 * into a new list so search can clear and refill it.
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
			// Adds one entry per record so image_sort is as long as the unfiltered lists.
			image_sort = new ArrayList<Integer>();
			
			for (int arr=0;arr<totallength1;arr++)
	    	  {
			image_sort.add(listview_images[0]);
	    	  }
			
			
	    	  // First binding of the list, showing every record.
	    	  setListAdapter(new bsAdapter(wpdoctorwisereport.this));
		}
		
	}
	
	/**
	 * Builds each row from the activity's filtered lists, so the same index must be valid in all
	 * of them.
	 */
	public class bsAdapter extends BaseAdapter
	{
		Activity cntx;
		public bsAdapter(Activity context) {
			this.cntx=context;
		}

		@Override
		public int getCount() {
			// The row count follows the filtered name list; the other lists are kept the same size
			// by the search loop.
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
		public View getView(final int position, View arg1, ViewGroup arg2) {
			// A new row is inflated every call; the recycled view in arg1 is not reused.
			LayoutInflater inflater = cntx.getLayoutInflater();
		View rowview=inflater.inflate(R.layout.wpdoctorwiselayadapterr, null);
		
		// Go by the ids: the view with id hospitalname shows the doctor text, and the view with id
		// doctorname shows the hospital name.
		TextView doctorname = (TextView) rowview.findViewById(R.id.hospitalname);
		
		TextView hospitalname = (TextView) rowview.findViewById(R.id.doctorname);
		TextView doctornames = (TextView) rowview.findViewById(R.id.doctorid);
		TextView doctoraddress = (TextView) rowview.findViewById(R.id.address);
		TextView oldlatval = (TextView) rowview.findViewById(R.id.oldlat);
		TextView oldlongval = (TextView) rowview.findViewById(R.id.oldlong);
		TextView datetimess = (TextView) rowview.findViewById(R.id.datetime);
		TextView oldlocation = (TextView) rowview.findViewById(R.id.oldlocation);
		TextView newlocation = (TextView) rowview.findViewById(R.id.newlocation);
		TextView approved = (TextView) rowview.findViewById(R.id.approved);
		TextView edit = (TextView) rowview.findViewById(R.id.edit);
		
		hospitalname.setTypeface(typeface);
		doctornames.setTypeface(typeface);
		doctorname.setTypeface(typeface);
		doctoraddress.setTypeface(typeface);
		oldlatval.setTypeface(typeface);
		oldlongval.setTypeface(typeface);
		datetimess.setTypeface(typeface);
		oldlocation.setTypeface(typeface);
		newlocation.setTypeface(typeface);
		approved.setTypeface(typeface);
		edit.setTypeface(typeface);
		
		ImageView imageView = (ImageView) rowview.findViewById(R.id.imageview);
		
		// The "Dr:" prefix is added after the leading title was removed during parsing.
		doctorname.setText("Dr:"+doctornamewithpincodearray.get(position));
		
		
		hospitalname.setText("HOS NAME:"+hosnamearray.get(position));
		
		doctornames.setText(docyoridarray.get(position));
		
		doctoraddress.setText("Address:"+addressarray.get(position));
		
		oldlatval.setText(oldlatarray.get(position));
		
		oldlongval.setText(newlatarray.get(position));
		
		datetimess.setText(datetimearray.get(position));
		
		approved.setText(approvalarray.get(position));
		
		// The listener captures position, so it acts on the record that was in this filtered row
		// when the row was built.
		edit.setOnClickListener(new OnClickListener() {
			
			
			@Override
			public void onClick(View v) {
				// Passes the selected doctor's id and text, plus the report id from
				// "reportnowdetails", through the "newdoctorsend" preferences before opening
				// viewrcpareport.
				SharedPreferences pref2 = getApplicationContext().getSharedPreferences("reportnowdetails", 0);
				String idtopass = pref2.getString("reportdoctorid", "0");
				SharedPreferences pref = getApplicationContext().getSharedPreferences("newdoctorsend", 0);
				SharedPreferences.Editor editor = pref.edit();
				editor.putString("doctorid", ""+docyoridarray.get(position));
				editor.putString("doctorname", ""+doctornamewithpincodearray.get(position));
				editor.putString("wpid", ""+idtopass);
				editor.commit();

				
				Intent in=new Intent(wpdoctorwisereport.this,viewrcpareport.class);
				startActivity(in);
			}
		});
		
		oldlocation.setOnClickListener(new OnClickListener() {
			
			
			@Override
			public void onClick(View v) {
				
				// Values shorter than 3 characters, such as "," when both coordinates were empty,
				// count as having no location.
				if(oldlatarray.get(position).length()<3)
				{
					Context context = getApplicationContext();
					LayoutInflater inflater = getLayoutInflater();
					View customToastroot =inflater.inflate(R.layout.fillallfield, null);
					TextView validate = (TextView)customToastroot.findViewById(R.id.textView1);
					validate.setText("There is no plotting to show...");
					validate.setTypeface(typeface);
					validate.setTextColor(Color.WHITE);
					Toast customtoast = new Toast(context);
					customtoast.setView(customToastroot);
					customtoast.setGravity(Gravity.BOTTOM, 0, 0);
					customtoast.setDuration(1000);
					customtoast.show();
				}
				else
				{
				// The chosen "lat,long" string goes through the "plotdoc" preferences rather than
				// the Intent. commit writes it synchronously before the map screen starts.
				SharedPreferences pref = getApplicationContext().getSharedPreferences("plotdoc", 0);
				SharedPreferences.Editor editor = pref.edit();
				editor.putString("plotdoclatlong", ""+oldlatarray.get(position));
				editor.commit();

				
				Intent in=new Intent(wpdoctorwisereport.this,mapforplotteddoctor.class);
				startActivity(in);
				}
			}
		});
		
		newlocation.setOnClickListener(new OnClickListener() {
			
			
			@Override
			public void onClick(View v) {
				
				// Same check as the other location button, applied to the manager's coordinates.
				if(newlatarray.get(position).length()<3)
				{
					Context context = getApplicationContext();
					LayoutInflater inflater = getLayoutInflater();
					View customToastroot =inflater.inflate(R.layout.fillallfield, null);
					TextView validate = (TextView)customToastroot.findViewById(R.id.textView1);
					validate.setText("There is no plotting to show...");
					validate.setTypeface(typeface);
					validate.setTextColor(Color.WHITE);
					Toast customtoast = new Toast(context);
					customtoast.setView(customToastroot);
					customtoast.setGravity(Gravity.BOTTOM, 0, 0);
					customtoast.setDuration(1000);
					customtoast.show();
				}
				else
				{
				SharedPreferences pref = getApplicationContext().getSharedPreferences("plotdoc", 0);
				SharedPreferences.Editor editor = pref.edit();
				// Shares the "plotdoclatlong" key with the other button, so the last tap decides
				// which pair the map screen gets.
				editor.putString("plotdoclatlong", ""+newlatarray.get(position));
				editor.commit();

				
				Intent in=new Intent(wpdoctorwisereport.this,mapforplotteddoctor.class);
				startActivity(in);
				}
			}
		});
		

		return rowview;
		
	}
	
	}
	
}
