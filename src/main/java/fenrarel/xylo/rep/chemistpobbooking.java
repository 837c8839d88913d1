/*
 * Shows a filterable list of chemists tied to doctors for the logged-in rep and lets each row open
 * a booking screen or one of three order views. onCreate starts the approveddoctor task, which
 * queues a Volley request for JSON rows keyed by the rep id stored in the "logcheck" preferences.
 * The response fills parallel String arrays, one slot per row. ShowAllContent copies them into
 * matching ArrayLists that the adapter renders. Typing in the search box clears and refills those
 * lists from the arrays and rebuilds the adapter. Row buttons write the row's ids into shared
 * preferences before starting the next activity, which hands those values on.
 */
package fenrarel.xylo.rep;

import android.app.Activity;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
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

public class chemistpobbooking extends ListActivity {

/**
 * Doctor id per row; this and the arrays below share one index, so slot i in every array describes
 * the same JSON row.
 */
private String[] docyorid;
private ArrayList<String> docyoridarray;

/**
 * Holds the customer_address value per row.
 */
private String[] address;
private ArrayList<String> addressarray;

/**
 * Filled with an empty string per row by the parsing loop.
 */
private String[] oldlat;
private ArrayList<String> oldlatarray;

private String[] newlat;
private ArrayList<String> newlatarray;

/**
 * Holds the chemist_id per row, which the row buttons pass on as "cheid".
 */
private String[] datetime;
private ArrayList<String> datetimearray;

private String[] approval;
private ArrayList<String> approvalarray;


/**
 * Display text per row, built as name(pincode), a newline, then the shop address; the search
 * filter matches against this array only.
 */
private String[] doctornamewithpincode;
private ArrayList<String> doctornamewithpincodearray;

/**
 * Shop name per row, or "NO NAME" when the name has fewer than two characters.
 */
private String[] hosname;
private ArrayList<String> hosnamearray;
	/**
	 * Created only in ShowAllContent, so it stays null until the first response has been shown;
	 * the text watcher uses that null to skip filtering.
	 */
	private ArrayList<Integer>image_sort;
	/**
	 * Replaced in the response handler by an array sized to the response, so filtering by index i
	 * stays in range.
	 */
	private int[] listview_images = new int[]{
		R.drawable.ic_launcher,
		R.drawable.ic_launcher,
		R.drawable.ic_launcher,
		R.drawable.ic_launcher,
		R.drawable.ic_launcher
	};
	private EditText et;
	
	private ListView lv;
	Typeface tf;
	String fontPath = "fonts/Smoolthan Bold.otf";
	/**
	 * Number of rows in the last response; ShowAllContent uses it to size image_sort.
	 */
	int totallength1=0;
	int gettingaddeddoccount = 0;			
	String storingdocadded="0";
	int addcount = 0;
	int textlength = 0;
	ProgressDialog mProgressDialog;
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				  WindowManager.LayoutParams.FLAG_FULLSCREEN);
		overridePendingTransition( R.anim.move_left_in_activity, R.anim.move_left_out_activity);
		setContentView(R.layout.chemistpobbooking);
		tf=Typeface.createFromAsset(getAssets(), fontPath);
		lv=(ListView)findViewById(android.R.id.list);
		et = (EditText)findViewById(R.id.EditText01);
		addcount=0;
		// Must be set before the task starts, because doInBackground builds the request URL from
		// it.
		serverUrl = getResources().getString(R.string.linkkk);
		new approveddoctor().execute("");
		
		// Resets the counters and stores "add" = "0" in the "listofdoctorsadded" preferences each
		// time the screen is created.
		totallength1=0;
		gettingaddeddoccount = 0;			
		storingdocadded="0";
		SharedPreferences pref = getApplicationContext().getSharedPreferences("listofdoctorsadded", 0); // 0 - for private mode
		Editor editor = pref.edit();
		editor.putString("add","0");
		editor.commit();
	et.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void afterTextChanged(Editable s) {
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Uses the untrimmed length, while the match below trims the query. With query "ra
				// " of length 3, any entry of 3 or more characters can still match on "ra".
				textlength = et.getText().length();
				if (image_sort == null) {
					return;
				}
				// Each keystroke rebuilds every list from the full arrays, so deleting characters
				// brings earlier rows back. All nine lists are cleared together to keep their
				// indexes aligned.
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
					if(textlength <= doctornamewithpincode[i].length())
					{			         
				              // Case-insensitive substring test. Query "RAV" matches
				              // "Ravi(560001)\nShop address:..." because both sides are
				              // lower-cased before contains.
				              if(doctornamewithpincode[i].toLowerCase().contains(et.getText().toString().toLowerCase().trim())){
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
				// Swaps in a new adapter so the ListView picks up the refilled lists.
				AppendList(doctornamewithpincodearray,hosnamearray,image_sort,docyoridarray,addressarray,oldlatarray,newlatarray,datetimearray,approvalarray);
				
			}
		});	
	}
	/**
	 * Sets a fresh adapter. bsAdapter reads the activity's list fields directly, so what it shows
	 * is whatever those fields hold when this is called.
	 */
	public void AppendList(ArrayList<String> docooctornamewithpincode,ArrayList<String> hosname,ArrayList<Integer> image_sort,ArrayList<String> docyoriid,ArrayList<String> h,ArrayList<String> injuryoldlatarray,ArrayList<String> injuryoldlongarray,ArrayList<String> injuryaddressarray,ArrayList<String> injuryareaarray)
	{
		setListAdapter(new bsAdapter(this));
	}
	@Override
	protected void onResume() {
		super.onResume();
	
	}
		 
	 String jsonResponse,serverUrl;
	 /**
	  * Loads the chemist rows. doInBackground only queues a Volley request and returns, so the
	  * real work happens in the response and error listeners, which close the progress dialog
	  * themselves.
	  */
	 class approveddoctor extends AsyncTask<String, String, String> {
	   
	    
		 @Override
	        protected void onPreExecute() {
	            super.onPreExecute();
	            // Create a progressdialog
	            mProgressDialog = new ProgressDialog(chemistpobbooking.this);
	            // Set progressdialog message
	            mProgressDialog.setMessage("Please wait.....");
	            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
	            // Non-cancelable, so the dialog stays up until a listener or ShowAllContent
	            // dismisses it.
	            mProgressDialog.setCancelable(false);
	            // Show progressdialog
	            mProgressDialog.show();
	        }
	    
	    @Override
	    protected String doInBackground(String... params) {
	    	 SharedPreferences myPreferences2  = getApplicationContext().getSharedPreferences("logcheck",MODE_PRIVATE);
		        // Falls back to "0" when no rep id has been saved, and that value is still sent as
		        // pid.
		        final String repid = myPreferences2.getString("id", "0");
	    	
		    String urlJsonArry1 = serverUrl+"chemislistwithdoctorpob.php?pid="+repid;
		    try {
			// Volley delivers onResponse and onErrorResponse on the main thread, so the listeners
			// below can touch views and set the list adapter.
			JsonArrayRequest req = new JsonArrayRequest(urlJsonArry1,
		                new Response.Listener<JSONArray>() {
		                    @Override
		                    public void onResponse(JSONArray response) {
		                       
		                        try {
		                            // Parsing json array response
		                            // loop through each json object

		                            jsonResponse = "";
		                           totallength1 = response.length();
		                           // All arrays are reallocated to the response length before the
		                           // loop, so slot i is in range for every row.
		                           doctornamewithpincode = new String[totallength1];
		                              hosname = new String[totallength1];
		                              docyorid = new String[totallength1];
		                              address = new String[totallength1];
		        		              oldlat = new String[totallength1];
		        		              newlat = new String[totallength1];
		                              datetime = new String[totallength1];
		                              approval=new String[totallength1];
		                              listview_images=new int[totallength1];
		                            for (int i = 0; i < response.length(); i++) {
		                                
		                                // These four locals stay empty, so address gains nothing
		                                // from day and time, and oldlat and newlat hold empty
		                                // strings.
		                                String dayspecific="";
                                    	String timepecific="";
                                    	String rep_id = "";
                                       String rep_name="";
                                    	 
		                               JSONObject person = (JSONObject) response.get(i);
		                               String sectioid = person.getString("doctor_id");
		                               
		                               // Example: doctor_name "Ravi", doc_pincode "560001" and
		                               // customer_address "MG Road" give "Ravi(560001)\nShop
		                               // address:MG Road". getString throws JSONException if a key
		                               // is missing, which sends control to the catch below.
		                               String docid = person.getString("doctor_name")+"("+person.getString("doc_pincode")+")"+"\n"+"Shop address:"+person.getString("customer_address");
		                               String secname = person.getString("shop_name");
		                               String hname = person.getString("customer_address");
		                               String mname = person.getString("chemist_id");
		                               
		                               listview_images[i] = R.drawable.ic_launcher;
		        		              doctornamewithpincode[i] = docid;
		        		              
		        		              
		        		              // Names shorter than two characters, including the empty
		        		              // string, are shown as "NO NAME".
		        		              if(secname.length()<2)
		        		              {
		        		            	  hosname[i] = "NO NAME";
		        		              }
		        		              else
		        		              {
		        		            	  hosname[i] = secname;
		        		              }
		        		              docyorid[i] = sectioid;
		        		              address[i] = hname+dayspecific+timepecific;
		        		              oldlat[i] = rep_name;
		        		              newlat[i] = rep_id;
		        		              datetime[i] = mname;
		        		              
		                            }
		               
		             
		                     	// An empty array means no chemists for this rep: show a toast,
		                     	// close the dialog and leave the screen.
		                     	if(totallength1==0)
	       	             {
	       	            	 
	       	            	Context context = getApplicationContext();
		        			LayoutInflater inflater = getLayoutInflater();
		        			View customToastroot = inflater.inflate(R.layout.fillallfield,null);

		        			TextView validate = (TextView) customToastroot.findViewById(R.id.textView1);
		        			validate.setText("No chemist has been found...");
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

		        		   // Only reached with at least one row. It dismisses the dialog and shows
		        		   // the list.
		        		   ShowAllContent();

	       	             }
		                        } catch (JSONException e) {
		                        	
		                        	Context context = getApplicationContext();
				        			LayoutInflater inflater = getLayoutInflater();
				        			View customToastroot = inflater.inflate(R.layout.fillallfield,null);

				        			TextView validate = (TextView) customToastroot.findViewById(R.id.textView1);
				        			validate.setText("Problem with internet...");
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
		                    }
		                }, new Response.ErrorListener() {
		                    @Override
		                    public void onErrorResponse(VolleyError error) {
		                    	Context context = getApplicationContext();
			        			LayoutInflater inflater = getLayoutInflater();
			        			View customToastroot = inflater.inflate(R.layout.fillallfield,null);

			        			TextView validate = (TextView) customToastroot.findViewById(R.id.textView1);
			        			validate.setText("Problem with internet...");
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
		                });

		        // Adding request to request queue
		        AppController.getInstance().addToRequestQueue(req);

		        } catch (Exception e) {

		            System.out.println("Exception : " + e.getMessage());

		        }
	    	
	    	return null;
	    }
	    
	    /**
	     * Copies each array into a new ArrayList, so filtering can clear and refill the lists
	     * without touching the arrays it filters from.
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
			for(int i=0;i<totallength1;i++){
		        // Adds the first image for every row. The filter path adds by index instead, but
		        // every slot holds the same drawable.
		        image_sort.add(listview_images[0]);
			}

			setListAdapter(new bsAdapter(chemistpobbooking.this));
		   
	    }
	}
	 /**
	  * Case-insensitive substring test that treats a null argument as an empty string, so
	  * contains(null, null) returns true.
	  */
	 public boolean contains(String s, String s1) {
			if (s == null) {
				s = "";
			}
			if (s1 == null) {
				s1 = "";
			}
			return s.toLowerCase().contains(s1.toLowerCase());
		}
	  /**
	   * Renders rows from the activity's list fields. getCount follows doctornamewithpincodearray,
	   * so every other list read in getView must be at least that long.
	   */
	  public class bsAdapter extends BaseAdapter {

	        	
	        	Activity cntx;

	        	public bsAdapter(Activity context){
	        		cntx = context;
	        		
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
				public View getView(final int position, View convertView, ViewGroup parent) {
					LayoutInflater inflater = cntx.getLayoutInflater();
					View row;
					
					// Inflates a new row on every call instead of reusing convertView.
					row = inflater.inflate(R.layout.pobchemistadapter, null);
					
					TextView hospitalname=(TextView) row.findViewById(R.id.hospitalname);
					TextView doctorid=(TextView)row.findViewById(R.id.doctorid);
					TextView doctorname=(TextView)row.findViewById(R.id.doctorname);
					
					TextView address=(TextView)row.findViewById(R.id.address);
					
					TextView oldlat=(TextView)row.findViewById(R.id.oldlat);
					TextView oldlong=(TextView)row.findViewById(R.id.oldlong);
				    TextView datetime=(TextView)row.findViewById(R.id.datetime);
				    TextView  oldlocation =(TextView)row.findViewById(R.id.oldlocation);
				    TextView pendingorder=(TextView)row.findViewById(R.id.pendingorder);
				    TextView approvedorder=(TextView)row.findViewById(R.id.approved);
				    TextView delieveredorder=(TextView)row.findViewById(R.id.delivered);
				   
					   hospitalname.setTypeface(tf);
					   doctorid.setTypeface(tf);
					   doctorname.setTypeface(tf);
					   address.setTypeface(tf);
					   oldlat.setTypeface(tf);
					   oldlong.setTypeface(tf);
					   datetime.setTypeface(tf);
					   oldlocation.setTypeface(tf);
					   pendingorder.setTypeface(tf);
					   approvedorder.setTypeface(tf);
					   delieveredorder.setTypeface(tf);
				      	ImageView view = (ImageView) row.findViewById(R.id.imageview);
					    
						// The combined name, pincode and address string goes into the hospitalname
						// view, and the shop name goes into doctorname.
						hospitalname.setText("DR:"+doctornamewithpincodearray.get(position));
						doctorname.setText("Shop name-"+hosnamearray.get(position));
						doctorid.setText(docyoridarray.get(position));
						address.setText("Shop address:"+addressarray.get(position));
						oldlat.setText(oldlatarray.get(position));
						oldlong.setText(newlatarray.get(position));
						
					 // The datetime view gets no text here and only serves as the tap target that
					 // opens booking for this row. position is captured, so the handler reads
					 // whichever list contents are current when it is tapped.
					 datetime.setOnClickListener(new OnClickListener() {
							
						@Override
						public void onClick(View v) {
							SharedPreferences pref = getApplicationContext().getSharedPreferences("pobbookingdetails", 0); // 0 - for private mode
							Editor editor = pref.edit();
							editor.putString("drid", docyoridarray.get(position));
							editor.putString("drname", doctornamewithpincodearray.get(position));
							editor.putString("cheid", datetimearray.get(position));
							// commit writes synchronously, so the values are stored before the
							// next activity starts and reads them.
							editor.commit();
							Intent in = new Intent(chemistpobbooking.this,pobbooking.class);
						    startActivity(in);
						}
					});
					 
					 // The three order buttons write the same keys to "viewpobbookingdetails" and
					 // open pobpendingview. Only "deleiverchedid" (1 pending, 2 approved, 3
					 // delivered) and the "boooke" title differ.
					 pendingorder.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View v) {
							SharedPreferences pref = getApplicationContext().getSharedPreferences("viewpobbookingdetails", 0); // 0 - for private mode
							Editor editor = pref.edit();
							editor.putString("drid", docyoridarray.get(position));
							editor.putString("drname", doctornamewithpincodearray.get(position));
							editor.putString("cheid", datetimearray.get(position));
							editor.putString("deleiverchedid", "1");
							editor.putString("boooke", "PENDING ORDERS");
							editor.commit();
							Intent in = new Intent(chemistpobbooking.this,pobpendingview.class);
				    		startActivity(in);
						}
					});
					 approvedorder.setOnClickListener(new OnClickListener() {
							
							@Override
							public void onClick(View v) {
								SharedPreferences pref = getApplicationContext().getSharedPreferences("viewpobbookingdetails", 0); // 0 - for private mode
								Editor editor = pref .edit();
								editor.putString("drid", docyoridarray.get(position));
								editor.putString("drname", doctornamewithpincodearray.get(position));
								editor.putString("cheid", datetimearray.get(position));
								editor.putString("deleiverchedid", "2");
								editor.putString("boooke", "APPROVED ORDERS");
								editor.commit();
								Intent in = new Intent(chemistpobbooking.this,pobpendingview.class);
					    		startActivity(in);
							}
						});
					 delieveredorder.setOnClickListener(new OnClickListener() {
							
							@Override
							public void onClick(View v) {
								SharedPreferences pref = getApplicationContext().getSharedPreferences("viewpobbookingdetails", 0); // 0 - for private mode
								Editor editor = pref.edit();
								editor.putString("drid", docyoridarray.get(position));
								editor.putString("drname", doctornamewithpincodearray.get(position));
								editor.putString("cheid", datetimearray.get(position));
								editor.putString("deleiverchedid", "3");
								editor.putString("boooke", "DELIVERED ORDERS");
								editor.commit();
								Intent in = new Intent(chemistpobbooking.this,pobpendingview.class);
					    		startActivity(in);
							}
						});
					
					 // Every call returns a newly built row with fresh listeners bound to this
					 // position.
					 return row;
				}

	        }

}
