/*
 * Shows the product lines of one pending POB, identified by the bill number stored in the
 * "pobdetails" preferences, and lets the user approve it. onCreate fills the header from those
 * preferences and starts inputproduct, whose Volley callback fills parallel arrays, sets the
 * payment terms, binds the list and then starts stockistretrieve to show the stockist name. The
 * Send button opens a confirmation dialog whose Yes starts insertrep, which POSTs the bill number
 * and closes the activity once the server answers. All three AsyncTasks share the mProgressDialog
 * field: each replaces it in onPreExecute and dismisses it from a network callback, because
 * doInBackground only queues a request and returns. The inner BaseAdapter keeps each row's
 * checkbox state in its product object.
 */
package fenrarel.xylo.rep;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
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
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.StringRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class pobapprovalpendingview2 extends Activity {
	Typeface tf;
	/**
	 * Arrays ending in 1 are parallel, sized to totallength1 by the product response and indexed
	 * together when rows are built; only hospitalname1, mobilear1 and specalist1 receive server
	 * values, the other four are filled with empty strings.
	 */
	String[] pname1;
	String[] repnameby1;
	String[] locaddress1;
	String[] pid1;
	/**
	 * Payment terms shown above the list; every response row overwrites it, so the last row's
	 * value is the one displayed.
	 */
	String stringpayment;
	String[] hospitalname;
	String[] hospitalname1;
	String[] mobilear1;
	String[] locaddress;
	String[] pid;
	/**
	 * Row count of the latest product response; it bounds the loop that builds products1 and
	 * selects the empty-result branch.
	 */
	int totallength1;
	String[] repnameby;
	String[] pname;
	String[] mobilear;
	String[] specalist;
	String[] specalist1;
	/**
	 * Set by stockistretrieve from the last returned row, or to a fixed fallback name when no rows
	 * come back.
	 */
	String stockistname;
	Animation slideUp;
	TextView paymentterms,paymenttermscontent;
	TextView  flaortinf,textView1;
	String doctorname;
	String rcpadateandtime;
	TextView stockistnamee,competheading;
	Button send;
	LinearLayout button1;
	ArrayList<managerdoctorapprovalProduct> products = new ArrayList<managerdoctorapprovalProduct>();
	/**
	 * Rows handed to the list adapter; cleared before each rebuild so a repeated load doesn't
	 * append duplicates.
	 */
	ArrayList<anotherapdview> products1 = new ArrayList<anotherapdview>();
	doctorapprovalListAdapter boxAdapter;
	/**
	 * Shared by all three tasks: each onPreExecute replaces it with a new spinner and the matching
	 * network callback dismisses whichever dialog the field holds at that moment.
	 */
	ProgressDialog mProgressDialog;
	/**
	 * Last GET URL built; both fetch tasks reassign it before queuing their request.
	 */
	String urlJsonArry1;
	String jsonResponse;
	String docotrid;
	ListView lvmain2;
	String serverUrl;
	String finalpincode;
	/**
	 * Asset path loaded once into tf in onCreate; every label, dialog and toast text in this
	 * screen uses that typeface.
	 */
	String fontPath = "fonts/Smoolthan Bold.otf";
	String flaotingval="";
	String feedback = "";
	boolean mIsScrollingUp;
	int mLastFirstVisibleItem = 0;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		 // Remove title bar
	    this.requestWindowFeature(Window.FEATURE_NO_TITLE);

	    // Remove notification bar
	    this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
	                              WindowManager.LayoutParams.FLAG_FULLSCREEN);
	    this.overridePendingTransition(R.anim.move_left_in_activity,R.anim.move_left_out_activity);
		// Content is set only after the title feature is requested above, since
		// requestWindowFeature must be called before setContentView.
		setContentView(R.layout.pobapprovependingpage222);
		tf =  Typeface.createFromAsset(getAssets(), fontPath);
		// Base URL from resources; script names are appended directly, so the value must already
		// end with the path separator.
		serverUrl = getResources().getString(R.string.linkkk);
		send = (Button) findViewById(R.id.send);
	    stockistnamee = (TextView) findViewById(R.id.stockistname);
	    flaortinf = (TextView) findViewById(R.id.flaortinf);
	    textView1 = (TextView) findViewById(R.id.textView1);
	    paymentterms = (TextView)findViewById(R.id.paymentterms);
	    paymenttermscontent = (TextView)findViewById(R.id.paymenttermscontent);
	    paymenttermscontent.setTypeface(tf);
	     paymentterms.setTypeface(tf);
	    competheading = (TextView)findViewById(R.id.competheading);
	    stockistnamee.setTypeface(tf);
	    button1=(LinearLayout)findViewById(R.id.button1);
		lvmain2 = (ListView) findViewById(R.id.lvMain2);
		slideUp = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.slide_up);
		competheading.setTypeface(tf);
		 flaortinf.setTypeface(tf);
		  textView1.setTypeface(tf);
		
	       // Mode 0 is MODE_PRIVATE. Keys read from this file default to the string "0", so a
	       // missing doctor name shows as DR:0 and a missing bill number is sent to the server as
	       // 0.
	       SharedPreferences pref= getApplicationContext().getSharedPreferences("pobdetails", 0); 
	        
			String pobname=pref.getString("pobdrname", "0");
			textView1.setText("DR:"+pobname);
		button1.setVisibility(View.VISIBLE);
	
		// Approval is guarded by a modal confirmation: the dialog can't be closed by back or an
		// outside touch, so it ends only through Yes or No.
		send.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				final Dialog viewdialog1 = new Dialog(pobapprovalpendingview2.this);
				viewdialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
				viewdialog1.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
				viewdialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
				viewdialog1.setContentView(R.layout.confirmationbox);
				viewdialog1.setCancelable(false);
				viewdialog1.setCanceledOnTouchOutside(false);
				TextView heading=(TextView)viewdialog1.findViewById(R.id.heading);
				heading.setTypeface(tf);
				heading.setText("CONFIRMATION");
				TextView title=(TextView)viewdialog1.findViewById(R.id.title);
				heading.setTypeface(tf);
				title.setText("Want to approve this POB?");
				title.setTypeface(tf);
				  
					Button ok = (Button) viewdialog1.findViewById(R.id.ok);
					ok.setTypeface(tf);
					 Button cancel = (Button) viewdialog1.findViewById(R.id.close);
					cancel.setTypeface(tf);
					cancel.setText("No");
					ok.setText("Yes");
				cancel.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
				viewdialog1.dismiss();
				}
				});
				ok.setOnClickListener(new OnClickListener() {
					
					public void onClick(View v) {
						// insertrep is started before the dialog is dismissed; its own progress
						// dialog covers the screen while the POST runs.
						new insertrep().execute("");
						viewdialog1.dismiss();
					}
					
				});
				viewdialog1.show();
			}
			 
		    });
		
		// The PO number label below is set at once from preferences and does not wait for this
		// load to finish.
		new inputproduct().execute("");
		flaortinf.setText("PO NUMBER:"+pref.getString("pobbillno", "0"));
	}

	
	
	/**
	 * Loads the product lines of the current bill. The response is handled in Volley listeners on
	 * the main thread, so onPostExecute is not overridden and the spinner is closed from those
	 * listeners.
	 */
	class inputproduct extends AsyncTask<String, String, String> {

	    protected void onPreExecute() {

	        super.onPreExecute();
	        mProgressDialog = new ProgressDialog(pobapprovalpendingview2.this);
	        mProgressDialog.setMessage("Please wait.....");
	        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
	        mProgressDialog.setCancelable(false);
	        mProgressDialog.show();

	    }

	    /**
	     * Only builds and queues the request and returns null at once; the result arrives later,
	     * which is why the spinner outlives this method.
	     */
	    protected String doInBackground(String... params) {
	    	 SharedPreferences preff= getApplicationContext().getSharedPreferences("pobdetails", 0);
		         
	        // The bill number is read fresh from preferences and appended as the billno query
	        // parameter.
	        urlJsonArry1 = serverUrl+"pobpeningviewforpage2.php?billno="+preff.getString("pobbillno", "0");
	        try {

	            // Create request to server and fetch response
	            JsonArrayRequest req = new JsonArrayRequest(urlJsonArry1,
	                    new Response.Listener<JSONArray>() {
	                        @Override
	                        public void onResponse(JSONArray response) {
	                            try {
	                               
	                            	jsonResponse = "";
	                                            	
	                            	 String sectioid,secname,hname,rep_name,locaddresss,qty;
	                            	 // Arrays are reallocated for every response, so their length
	                            	 // always matches the count later used in ShowAllContent.
	                            	 totallength1= response.length();
	                            		pid1 = new String [totallength1];
	                            		pname1 = new String [totallength1];
	                            		hospitalname1 = new String[totallength1];
	                            		repnameby1 = new String [totallength1];
	                            		mobilear1 = new String[totallength1];
	                            		locaddress1 = new String[totallength1];
	                            		specalist1 = new String[totallength1];
	                            	
	                            	
	                                for (int i = 0; i < response.length(); i++) {
	                                    JSONObject person = (JSONObject) response
	                                            .get(i);
	                                    sectioid = "";
	                                    secname = "";
	                                    // getString throws JSONException when a key is missing,
	                                    // which sends the whole response to the catch branch
	                                    // instead of skipping one row.
	                                    hname = person.getString("pob_free_qty");
	                                    rep_name = "";
	                                    locaddresss="";
	                                    
	                                   String specialist= person.getString("pro_name");
	                                    qty = person.getString("pob_product_qty");
	                                   
	                                    // Terms shorter than two characters count as none: an
	                                    // empty string or a single "0" shows the fallback
	                                    // sentence, while "30 days" is shown as is.
	                                    if(person.getString("paymentterms").length()<2) {
	                                    	stringpayment = "No payment terms mentioned.";
	                                    	
	                                    	
	                                    } else {
	                                    	stringpayment = person.getString("paymentterms");
	                                    	
	                                    }
	                                    // Column mapping: product quantity goes to hospitalname1,
	                                    // free quantity to mobilear1 and product name to
	                                    // specalist1; the remaining four columns stay blank.
	                                    pname1[i]  = secname;
	                                    pid1[i] = sectioid;
	                                    hospitalname1[i] = qty;
	                                    repnameby1[i]  =rep_name;
	                                    locaddress1[i] = locaddresss;
	                                    mobilear1[i] = hname;
	                                    specalist1[i] = specialist;
	                                    			
	                                  
	                                }
	                                // With no rows the list binding and the stockist lookup are
	                                // skipped; the spinner is dismissed here because
	                                // ShowAllContent, which normally closes it, is not reached.
	                                if(totallength1==0)
	                                {
	                                	 Context context = getApplicationContext();
		   		                           LayoutInflater inflater = getLayoutInflater();
		   		                         View customToastroot =    inflater.inflate(R.layout.fillallfield, null);
		   		                          
		   		                          TextView validate=(TextView)customToastroot.findViewById(R.id.textView1);
		      								 validate.setText("No recent report...");
		      								validate.setTypeface(tf);
		      								validate.setTextColor(Color.WHITE);
		      								 Toast customtoast = new Toast(context);
		      								  customtoast.setView(customToastroot);
		      								 customtoast.setGravity(Gravity.BOTTOM, 0, 0);  
		      								customtoast.setDuration(1000);
		      								  customtoast.show();
		                            			   
		                                     
		      								mProgressDialog.dismiss();
	                            	
	                                    return;
	                                }
	                            
	                                // Reached only with at least one row.
	                                ShowAllContent();

	                            } catch (JSONException e) {
                               	    // A malformed response is reported with the same message as a
                               	    // network failure, and the list stays unbound.
                               	    Context context = getApplicationContext();
   		                           LayoutInflater inflater = getLayoutInflater();
   		                         View customToastroot =    inflater.inflate(R.layout.fillallfield, null);
   		                          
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
	                        }
	                    }, new Response.ErrorListener() {
	                        @Override
	                        public void onErrorResponse(VolleyError error) {
	                        	  // Network or HTTP errors only close the spinner and show a
	                        	  // toast; nothing is retried and the list stays empty.
	                        	  Context context = getApplicationContext();
		                           LayoutInflater inflater = getLayoutInflater();
		                         View customToastroot =    inflater.inflate(R.layout.fillallfield, null);
		                          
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

	            // Adding request to volley request queue
	            AppController.getInstance().addToRequestQueue(req);
	        } catch (Exception e) {
	            // Only failures while building or queuing the request land here; response problems
	            // are handled by the listeners above.
	            System.out.println("Exception : " + e.getMessage());
	        }
            return null;

	    }
            /**
             * Runs on the main thread from onResponse. It dismisses the spinner before
             * stockistretrieve replaces the shared field with its own, then rebuilds products1
             * from the parallel arrays.
             */
            private void ShowAllContent() {

           
                mProgressDialog.dismiss();
                paymenttermscontent.setText(stringpayment);
                new stockistretrieve().execute("");
                products1.clear();
                for (int i = 0; i < totallength1; i++) {
                	// Arguments follow the arrays in the order pname1, pid1, hospitalname1,
                	// mobilear1, repnameby1, locaddress1, specalist1; every row starts unchecked
                	// with the launcher icon.
                	products1.add(new anotherapdview(""+
                			pname1[i], ""+pid1[i],""+hospitalname1
                			[i],""+mobilear1[i],
                			""+repnameby1[i], ""+locaddress1[i],""+specalist1[i], R.drawable.ic_launcher, false));
                }
               
             
                // This local adapter shadows the boxAdapter field, which keeps its own value; the
                // list is given the new adapter directly, one per load.
                newadpterforrcpa boxAdapter = new newadpterforrcpa(pobapprovalpendingview2.this, products1);
                boxAdapter.notifyDataSetChanged();
                lvmain2.setAdapter(boxAdapter);
                
               
            }
            
           
            
        }
	

	/**
	 * Fetches the stockist linked to the same bill number and shows it in the header; it is
	 * started only after product rows have loaded.
	 */
	class stockistretrieve extends AsyncTask<String, String, String> {

	    protected void onPreExecute() {

	        super.onPreExecute();
	        mProgressDialog = new ProgressDialog(pobapprovalpendingview2.this);
	        mProgressDialog.setMessage("Please wait.....");
	        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
	        mProgressDialog.setCancelable(false);
	        mProgressDialog.show();

	    }
	    
	    protected String doInBackground(String... params) {
	    	 SharedPreferences preff= getApplicationContext().getSharedPreferences("pobdetails", 0);
		         
		        // Reuses the shared urlJsonArry1 field, replacing the product URL that
		        // inputproduct no longer needs.
		        urlJsonArry1 = serverUrl+"retrievestockistid.php?billno="+preff.getString("pobbillno", "0");
		        try {

		            // Create request to server and fetch response
		            JsonArrayRequest req = new JsonArrayRequest(urlJsonArry1,
		                    new Response.Listener<JSONArray>() {
		                        @Override
		                        public void onResponse(JSONArray response) {
		                            try {
		                               
		                            	jsonResponse = "";
		                                            	
		                            	
		                            	
		                                // Each row overwrites stockistname, so with several rows
		                                // the last one is shown.
		                                for (int i = 0; i < response.length(); i++) {
		                                    JSONObject person = (JSONObject) response
		                                            .get(i);
		                                    stockistname = person.getString("stockist_name");
		                                   
		                            
		                                }
		                                // An empty result uses a fixed fallback name; both
		                                // branches end in the same display call.
		                                if(response.length()==0) {
		                                	stockistname = "ACME";
		                                	ShowAllContent();
		                                	
		                                
		                                } else {
		                                	ShowAllContent();
		                                	
		                                }

		                            } catch (JSONException e) {
	                               	    Context context = getApplicationContext();
	   		                           LayoutInflater inflater = getLayoutInflater();
	   		                         View customToastroot =    inflater.inflate(R.layout.fillallfield, null);
	   		                          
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
		                        }
		                    }, new Response.ErrorListener() {
		                        @Override
		                        public void onErrorResponse(VolleyError error) {
		                        	  Context context = getApplicationContext();
			                           LayoutInflater inflater = getLayoutInflater();
			                         View customToastroot =    inflater.inflate(R.layout.fillallfield, null);
			                          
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

		            // Adding request to volley request queue
		            AppController.getInstance().addToRequestQueue(req);
		        } catch (Exception e) {
		            System.out.println("Exception : " + e.getMessage());
		        }
	            return null;

		    }
	            /**
	             * Closes this task's spinner and labels the header; a last row with stockist_name
	             * "North" gives STOCKIST-North.
	             */
	            private void ShowAllContent() {

	           
	                mProgressDialog.dismiss();
	                stockistnamee.setText("STOCKIST-"+stockistname);
	            }

	}
	
	
	/**
	 * Marks the current bill as approved on the server; a response closes the activity with a
	 * confirmation toast, an error leaves it open.
	 */
	class insertrep extends AsyncTask<String, String, String> {

	    protected void onPreExecute() {

	        super.onPreExecute();
	        mProgressDialog = new ProgressDialog(pobapprovalpendingview2.this);
	        mProgressDialog.setMessage("Please wait.....");
	        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
	        mProgressDialog.setCancelable(false);
	        mProgressDialog.show();

	    }

	    /**
	     * update only queues the POST; the outcome arrives in its listeners after this returns.
	     */
	    protected String doInBackground(final String... ads) {
	    	update();
	    	return null;
	    }

	    /**
	     * Called from the success listener whatever the response body contains. The toast uses the
	     * application context, so it still shows after finish() closes this screen.
	     */
	    private void ShowAllContent() {

	           
	    	 mProgressDialog.dismiss();
	    	  Context context = getApplicationContext();
	           LayoutInflater inflater = getLayoutInflater();
	         View customToastroot =    inflater.inflate(R.layout.fillallfield, null);
	          
	          TextView validate=(TextView)customToastroot.findViewById(R.id.textView1);
			 validate.setText("Product delivered successfully...");
			validate.setTypeface(tf);
			validate.setTextColor(Color.WHITE);
			 Toast customtoast = new Toast(context);
			  customtoast.setView(customToastroot);
			 customtoast.setGravity(Gravity.BOTTOM, 0, 0);  
			customtoast.setDuration(1000);
			  customtoast.show();
              
	           finish();
          
      }

	    private void update() {
	    	// Form-encoded POST whose body comes from getParams below.
	    	StringRequest postRequest = new StringRequest(Request.Method.POST, serverUrl+"updatepobapproval.php",
					new Response.Listener<String>() {
						public void onResponse(String response) {
							 	ShowAllContent();

						}
					}, 
					new Response.ErrorListener() 
					{
						@Override
						public void onErrorResponse(VolleyError error) {
							// On error the spinner is closed and the activity stays open, so the
							// user can press Send again.
							Context context = getApplicationContext();
					           LayoutInflater inflater = getLayoutInflater();
					         View customToastroot =    inflater.inflate(R.layout.fillallfield, null);
					          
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
					}) {
				@Override
		        protected Map<String, String> getParams() {
		          Map<String, String>  params = new HashMap<String, String>();
		          SharedPreferences preff= getApplicationContext().getSharedPreferences("pobdetails", 0);
			         
		          params.put("billno", ""+preff.getString("pobbillno", "0"));
		          return params;
		          
		        }
			};

			AppController.getInstance().addToRequestQueue(postRequest);

	    }
	    }

	
	
	
            /**
             * Binds managerdoctorapprovalProduct rows to the pobapprovependingadapter layout and
             * stores each row's checkbox state in that product's box field.
             */
            public class doctorapprovalListAdapter extends BaseAdapter {
            	Context ctx;
            	LayoutInflater lInflater;
            	ArrayList<managerdoctorapprovalProduct> objects; 

            	 /**
            	  * Keeps the caller's list itself, not a copy, so later changes to it appear after
            	  * notifyDataSetChanged.
            	  */
            	 doctorapprovalListAdapter(Context context, ArrayList<managerdoctorapprovalProduct> products) {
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
            		// The position doubles as the id, so ids follow the list order rather than the
            		// product.
            		return position;
            	}

            	// пункт списка
            	@Override
            	public View getView(int position, View convertView, ViewGroup parent) {
            		// используем созданные, но не используемые view
            		View view = convertView;
            		// Inflates only when no recycled view is offered; a recycled view gets its
            		// seven product texts and its checkbox reset below, so it carries no values
            		// from its previous row.
            		if (view == null) {
            			view = lInflater.inflate(R.layout.pobapprovependingadapter, parent, false);
            		}

            		managerdoctorapprovalProduct p = getProduct(position);

            		// заполняем View в пункте списка данными из товаров: наименование,
            		// цена
            	
            		((TextView) view.findViewById(R.id.tvDescr)).setText(""+
            		p.name);
            		((TextView) view.findViewById(R.id.tvPrice)).setText(p.price + "");
            		((TextView) view.findViewById(R.id.hospitalname)).setText(""+
                    p.hname);
            		((TextView) view.findViewById(R.id.mobilenoo)).setText(""+
                    p.mobileno);
            		((TextView) view.findViewById(R.id.repname)).setText(""+
                            p.repname);
            		((TextView) view.findViewById(R.id.docaddress)).setText(""+
                            p.docaddress);
            		((TextView) view.findViewById(R.id.specilist)).setText(""+
                            p.specialist);
                		((TextView) view.findViewById(R.id.tvDescr)).setTypeface(tf);
                		((TextView) view.findViewById(R.id.tvPrice)).setTypeface(tf);
                		((TextView) view.findViewById(R.id.hospitalname)).setTypeface(tf);
                		((TextView) view.findViewById(R.id.mobilenoo)).setTypeface(tf);
                		((TextView) view.findViewById(R.id.repname)).setTypeface(tf);
                		((TextView) view.findViewById(R.id.docaddress)).setTypeface(tf);
                		((TextView) view.findViewById(R.id.specilist)).setTypeface(tf);
                        ((TextView) view.findViewById(R.id.brand)).setTypeface(tf);
                		((TextView) view.findViewById(R.id.qty)).setTypeface(tf);
                		((TextView) view.findViewById(R.id.company)).setTypeface(tf);

            		// присваиваем чекбоксу обработчик
            		CheckBox cbBuy = (CheckBox) view.findViewById(R.id.cbBox);
            		// The shared listener is attached before the tag and the state are set: the
            		// tag is updated first, so the change event fired by setChecked writes to this
            		// row's product rather than to the row the recycled view showed before.
            		cbBuy.setOnCheckedChangeListener(myCheckChangList);
            		// пишем позицию
            		cbBuy.setTag(position);
            		// заполняем данными из товаров: в корзине или нет
            		cbBuy.setChecked(p.box);
            		return view;
            	}

            	// товар по позиции
            	managerdoctorapprovalProduct getProduct(int position) {
            		return ((managerdoctorapprovalProduct) getItem(position));
            	}

            	// содержимое корзины
            	ArrayList<managerdoctorapprovalProduct> getBox() {
            		// Returns checked products in list order, or an empty list when none are
            		// checked.
            		ArrayList<managerdoctorapprovalProduct> box = new ArrayList<managerdoctorapprovalProduct>();
            		for (managerdoctorapprovalProduct p : objects) {
            			// если в корзине
            			if (p.box)
            				box.add(p);
            		}
            		return box;
            	}

            	// обработчик для чекбоксов
            	OnCheckedChangeListener myCheckChangList = new OnCheckedChangeListener() {
            		// The tag holds the Integer position set in getView and selects the product
            		// whose box flag is updated.
            		public void onCheckedChanged(CompoundButton buttonView,
            				boolean isChecked) {
            			// меняем данные товара (в корзине или нет)
            			getProduct((Integer) buttonView.getTag()).box = isChecked;
            		}
            	};
            }
	
}
