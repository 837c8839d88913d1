/*
 * Shows an RCPA report on a full-screen page by running three network fetches one after another.
 * approveddoctorqw reads a doctor id and a wp id from shared preferences and fetches the report
 * rows. From the last row it keeps rcpaid and the header values, fills the header TextViews, then
 * starts approveddoctor. approveddoctor uses rcpaid to fetch product rows into lvMain, shown
 * through a checkbox adapter, then starts inputproduct, which fetches a second list into lvmain2.
 * The tasks share mProgressDialog, totallength1 and rcpaid, and the destroyed flag stops the chain
 * once the activity is gone. Each doInBackground only queues a Volley request, and the listeners
 * do all parsing, toasts and dialog dismissal.
 */
package fenrarel.xylo.rep;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class viewrcpareportpage2  extends Activity {
	/**
	 * urlJsonArry1 holds the URL of whichever task last ran its doInBackground. fontPath is the
	 * asset path loaded into tf in onCreate, and serverUrl is the base every request URL starts
	 * with.
	 */
	String urlJsonArry1,fontPath="fonts/Smoolthan Bold.otf",serverUrl;
	/**
	 * Parallel arrays rebuilt by approveddoctorqw and approveddoctor on each response. Index i in
	 * every array is row i of that response, and each array has length totallength1.
	 */
	String[] pname,pid,hospitalname,repnameby,locaddress,mobilear,specalist;
	String docotrid,doctorname;
	/**
	 * Row count of the most recent response from any of the three tasks. The ShowAllContent loops
	 * use it as their bound, so it must match the arrays they read.
	 */
	int totallength1;
	ListView lvMain,lvmain2;
	Button send;
	/**
	 * Each task's onPreExecute replaces this field with a new dialog, so it always refers to the
	 * dialog of the task started last.
	 */
	ProgressDialog mProgressDialog;
	/**
	 * Set in onDestroy and checked before a listener starts the next task, so a response arriving
	 * after the page closes does not open a new dialog.
	 */
	boolean destroyed;
	TextView textView1,brand,qty,brasnd,patientvisit,flaortinf,feedbackteext,feedbackview,dateandtime;
	Typeface tf;
	Animation slideUp;
	/**
	 * Rows shown in lvMain. doctorapprovalListAdapter holds this same list object, not a copy.
	 */
	ArrayList<managerdoctorapprovalProduct> products = new ArrayList<managerdoctorapprovalProduct>();
	doctorapprovalListAdapter boxAdapter;
	/**
	 * rcpaid is set from the report rows by approveddoctorqw and read into the URLs of
	 * approveddoctor and inputproduct. flaotingval, feedback and rcpadateandtime feed the header
	 * TextViews.
	 */
	String jsonResponse,finalpincode,rcpaid,flaotingval="",feedback="",rcpadateandtime;
	boolean mIsScrollingUp;
	int mLastFirstVisibleItem = 0;
	/**
	 * Rows shown in lvmain2 and rebuilt by inputproduct.
	 */
	ArrayList<anotherapdview> products1 = new ArrayList<anotherapdview>();
	/**
	 * Parallel arrays for inputproduct, kept apart from the first set so the second list does not
	 * overwrite the first.
	 */
	String[] pname1,pid1,hospitalname1,repnameby1,locaddress1,mobilear1,specalist1;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before setContentView, or Android throws when the feature
		// is requested.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN,  
                android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);    
// Applies the slide-in animation pair to the transition that opens this activity.
this.overridePendingTransition(R.anim.move_left_in_activity,
                R.anim.move_left_out_activity);
		setContentView(R.layout.viewrcpareportpage2);
		 tf = Typeface.createFromAsset(getAssets(),fontPath);
		 // Base server address from the string resource linkkk. Every request URL below appends a
		 // script name and query to it.
		 serverUrl=getResources().getString(R.string.linkkk);
		   send=(Button) findViewById(R.id.send);
		 flaortinf=(TextView) findViewById(R.id.flaortinf);          
			textView1=(TextView) findViewById(R.id.textView1);       
		 feedbackteext=(TextView) findViewById(R.id.feedback);           
			dateandtime=(TextView) findViewById(R.id.dateandtime); dateandtime.setTypeface(tf);       
			patientvisit=(TextView) findViewById(R.id.patientvisit);        
			feedbackview=(TextView) findViewById(R.id.feedbackview); 
			patientvisit.setTypeface(tf);
			feedbackview.setTypeface(tf);
			brand=(TextView) findViewById(R.id.brand);           
			qty=(TextView) findViewById(R.id.qty);
			brasnd=(TextView) findViewById(R.id.brasnd); 
			brand.setTypeface(tf);
			qty.setTypeface(tf);
			brasnd.setTypeface(tf); 
			 // lvMain shows the rows from approveddoctor, and lvmain2 shows the rows from
			 // inputproduct.
			 lvMain = (ListView) findViewById(R.id.lvMain); 
			 lvmain2 = (ListView) findViewById(R.id.lvMain2); 
			 
			 slideUp = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.slide_up);
			 feedbackteext.setTypeface(tf);
			 flaortinf.setTypeface(tf);
			 textView1.setTypeface(tf);
			 textView1.setText("RCPA");
		 
		 // Starts the chain. approveddoctorqw must finish first, because the later tasks need the
		 // rcpaid it stores.
		 new approveddoctorqw().execute("");
	}
	@Override
	protected void onDestroy() {
		// Set before the dialog is dismissed so any listener that runs later sees the page is gone
		// and starts no further task.
		destroyed = true;
		// Dismissing here keeps the dialog from outliving the activity window it was attached to.
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
		super.onDestroy();
	}
	/**
	 * Second step of the chain. It fetches the product rows for rcpaid, fills lvMain and starts
	 * inputproduct.
	 */
	class approveddoctor extends AsyncTask<String, String, String> {
		protected void onPreExecute() {
			super.onPreExecute();
			// Replaces the shared dialog. The caller must already have dismissed the previous one,
			// or that one stays on screen with no reference left to it.
			mProgressDialog = new ProgressDialog(viewrcpareportpage2.this);
	  		mProgressDialog.setMessage("Please wait.....");
	  		mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
	  		mProgressDialog.setCancelable(false);
	  		mProgressDialog.show();
		}

		/**
		 * doInBackground runs off the UI thread but only builds the URL and queues the request.
		 * The listeners below run later, when Volley delivers the result.
		 */
		@SuppressWarnings("deprecation")
		@Override
		protected String doInBackground(String... params) {
			// rcpaid goes into the URL unchanged. For example, rcpaid 7 gives serverUrl +
			// "mstbpview.php?wp_id=7".
			urlJsonArry1 = serverUrl+"mstbpview.php?wp_id="+rcpaid;
			
			try {
				 JsonArrayRequest req = new   JsonArrayRequest(urlJsonArry1,
				            new Response.Listener<JSONArray>() { 

				                @Override
				                public void onResponse(JSONArray response) {
				                    try { 
				                    	jsonResponse = "";

				                    	  // Arrays are reallocated at the new length on every
				                    	  // response, so a shorter response leaves no stale rows
				                    	  // from an earlier one.
				                    	  totallength1=response.length();
				                    	  pid=new String[totallength1];
				                    	    pname=new String[totallength1];
				                    	    hospitalname=new String[totallength1];
				                    	    repnameby=new String[totallength1];
				                    	    mobilear=new String[totallength1];
				                    	    locaddress=new String[totallength1];
				                    	    specalist=new String[totallength1];
				                         for (int i = 0; i < response.length(); i++) {

				                        	 
				                           // Each element must be a JSON object. getString throws
				                           // JSONException when a key is missing, which jumps to
				                           // the catch below with the arrays only partly filled.
				                           JSONObject person = (JSONObject) response.get(i);

				                            String sectioid = "";
				                           
				                           
				                              String secname = "";
				                               String hname = "";
				                            String rep_name = "";
				                            String locaddresss = "";
				                            String specialist = person.getString("bp_product");
				                            String qty1 = "";
				                            // a quantity given in "Units" is shown as 0
				                            if(person.getString("bp_bum").startsWith("Units")){
				                            	 qty1 = "0";
				                            }else{
				                            	 // Any other bp_bum value passes through unchanged.
				                            	 // startsWith is case-sensitive, so "units 5" is kept
				                            	 // as it is while "Units 5" becomes "0".
				                            	 qty1 =person.getString("bp_bum");
				                            }
				                            // Only hospitalname (the quantity) and specalist
				                            // (bp_product) carry data from this response. The
				                            // other arrays get empty strings.
				                            pname[i]=secname;
				                  	      	pid[i]=sectioid;
				                  	      	hospitalname[i]=qty1;
				                  	      	repnameby[i]=rep_name;
				                  	      	locaddress[i]=locaddresss;
				                  	       	mobilear[i]=hname;
				                  	        specalist[i]=specialist.toString();
				                         }
				                         // Zero rows shows the toast and closes the dialog without
				                         // calling ShowAllContent, so inputproduct never starts
				                         // and lvMain keeps whatever adapter it had.
				                         if(totallength1==0){
				        						Context context = getApplicationContext();  
				    		            		LayoutInflater inflater = getLayoutInflater();   
				    		            		View customToastroot = inflater.inflate(R.layout.fillallfield, null);   
				    		            		TextView validate=(TextView) customToastroot.findViewById(R.id.textView1);
				    		            		validate.setText("No recent report...");
				    		            		validate.setTypeface(tf);
				    		            		validate.setTextColor(Color.WHITE);
				    		            		Toast customtoast =new Toast(context);
				    		            		customtoast.setView(customToastroot);
				    		            		customtoast.setGravity(Gravity.BOTTOM, 0, 0);
				    		            		customtoast.setDuration(1000);
				    		            		customtoast.show(); 
				        				        				      
					     						 mProgressDialog.dismiss();
				                         }else{
				                        	 ShowAllContent();	 
				                         }
				                    }
				            
				                    catch (JSONException e) {
				                    	// A malformed row gets the same message as a network
				                    	// failure. ShowAllContent is skipped, so the chain stops
				                    	// here.
				                    	Context context = getApplicationContext();  
			    	            		LayoutInflater inflater = getLayoutInflater();   
			    	            		View customToastroot = inflater.inflate(R.layout.fillallfield, null);   
			    	            		TextView validate=(TextView) customToastroot.findViewById(R.id.textView1);
			    	            		validate.setText("Problem with internet...");
			    	            		validate.setTypeface(tf);
			    	            		validate.setTextColor(Color.WHITE);
			    	            		Toast customtoast =new Toast(context);
			    	            		customtoast.setView(customToastroot);
			    	            		customtoast.setGravity(Gravity.BOTTOM, 0, 0);
			    	            		customtoast.setDuration(1000);
			    	            		customtoast.show(); 
					                
								 mProgressDialog.dismiss();
				                    }

				                }

				                // Builds the lvMain rows from the parallel arrays and hands off to
				                // inputproduct.
				                private void ShowAllContent() {
				              		// The dismiss must come before inputproduct is executed,
				              		// because execute runs its onPreExecute at once and reassigns
				              		// mProgressDialog. Dismissing afterwards would close the new
				              		// dialog and leave this one showing.
				              		mProgressDialog.dismiss();
				              		if (!destroyed) new inputproduct().execute("");
									// Clearing first keeps a repeated response from appending
									// duplicate rows to the list the adapter shares.
									products.clear();
									   

									  // The loop bound is totallength1, the count set by this
									  // task's onResponse, so every index is within the arrays
									  // sized above.
									  for (int i = 0; i < totallength1; i++) {
									
										  products.add(new managerdoctorapprovalProduct
						   		        			("" + pname[i],
						   		    
						   		        					"" + pid[i],
						   		        					"" + hospitalname[i],
						   		        					"" + mobilear[i],
						   		        					"" + repnameby[i],
						   		        					"" + locaddress[i],
						   		        					"" + specalist[i],
						   		        			R.drawable.ic_launcher, false));
						   	      	
						   	      }
						   	  

									// A new adapter is built on each response, so any checkbox
									// states the user set on the previous adapter's rows are lost.
									boxAdapter = new doctorapprovalListAdapter(
															viewrcpareportpage2.this, products);
									boxAdapter.notifyDataSetChanged();				
										lvMain.setAdapter(boxAdapter);	
				                }
				            }, new Response.ErrorListener() {

				                @Override
				                public void onErrorResponse(VolleyError error) {
				   				 Context context = getApplicationContext();  
						   		            		View customToastroot = getLayoutInflater().inflate(R.layout.fillallfield, null);   
						   		            		TextView validate=(TextView) customToastroot.findViewById(R.id.textView1);
						   		            		validate.setText("Problem with internet...");
						   		            		validate.setTypeface(tf);
						   		            		validate.setTextColor(Color.WHITE);
						   		            		Toast customtoast =new Toast(context);
						   		            		customtoast.setView(customToastroot);
						   		            		customtoast.setGravity(Gravity.BOTTOM, 0, 0);
						   		            		customtoast.setDuration(1000);
						   		            		customtoast.show(); 
				   					                

				   								 // Without this dismiss the non-cancelable dialog
				   								 // would block the page after a failed request.
				   								 mProgressDialog.dismiss();
				                }
				            });
			        // Adding request to request queue
					AppController.getInstance().addToRequestQueue(req);

				} catch (Exception e) {
					// Only the message is printed. No listener has been registered in this case,
					// so neither toast is shown.
					System.out.println("Exception : " + e.getMessage());
				}
			
				
			// The result is unused because onPostExecute is not overridden. All output comes from
			// the Volley listeners.
			return null;
		}}

					/**
					 * Adapter for lvMain. As an inner class it uses the activity's tf for every
					 * row's text.
					 */
					public class doctorapprovalListAdapter extends BaseAdapter {
						Context ctx;
						LayoutInflater lInflater;
						ArrayList<managerdoctorapprovalProduct> objects;

						/**
						 * objects is the caller's list itself, so clearing or adding to products
						 * changes what this adapter shows. notifyDataSetChanged is needed after
						 * such a change.
						 */
						doctorapprovalListAdapter(Context context,
								ArrayList<managerdoctorapprovalProduct> products) {
									ctx = context;
									objects = products;
									
									// The inflater is looked up once here and reused for every row
									// that getView has to create.
									lInflater = (LayoutInflater) ctx
											.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
								}

								// кол-во элементов
								public int getCount() {
									return objects.size();
								}

								// элемент по позиции
								public Object getItem(int position) {
									return objects.get(position);
								}

								// id по позиции
								public long getItemId(int position) {
									// The row position doubles as its id, so ids are stable only
									// while the list is not reordered.
									return position;
								}
								public View getView(int position, View convertView, ViewGroup parent) {
									// используем созданные, но не используемые view
									View view = convertView;
									
									// A row view is inflated only when ListView has no recycled
									// one. attachToRoot is false because ListView attaches the
									// returned view itself.
									if (view == null) {
										view = lInflater.inflate(R.layout.adapterformstbc, parent, false);
										}
									
									managerdoctorapprovalProduct p = getProduct(position);
									((TextView) view.findViewById(R.id.tvDescr)).setText(""
											+ p.name);
									((TextView) view.findViewById(R.id.tvPrice)).setText(p.price
											+ "");
									((TextView) view.findViewById(R.id.hospitalname)).setText(""
											+ p.hname);
									((TextView) view.findViewById(R.id.repname)).setText(""
											+ p.repname);
									((TextView) view.findViewById(R.id.docaddress)).setText(""
											+p.docaddress);
							
									((TextView) view.findViewById(R.id.specilist)).setText(""
											+ p.specialist);
									((TextView) view.findViewById(R.id.tvDescr)).setTypeface(tf);
									((TextView) view.findViewById(R.id.tvPrice)).setTypeface(tf);
									((TextView) view.findViewById(R.id.hospitalname)).setTypeface(tf);
									((TextView) view.findViewById(R.id.repname)).setTypeface(tf);
									((TextView) view.findViewById(R.id.docaddress)).setTypeface(tf);
									((TextView) view.findViewById(R.id.specilist)).setTypeface(tf);
									// The listener and the tag are set before setChecked. On a
									// recycled view, setChecked may fire the listener, and the tag
									// must already hold this row's position so the write goes back
									// to the same product.
									CheckBox cbBuy = (CheckBox) view
											.findViewById(R.id.cbBox);
									cbBuy.setOnCheckedChangeListener(myCheckChangList);
									cbBuy.setTag(position);
									cbBuy.setChecked(p.box);
									return view;
									}

						/**
						 * Casts the Object from getItem back to the row type. Callers pass
						 * positions from 0 to getCount() minus 1.
						 */
						managerdoctorapprovalProduct getProduct(int position) {
							return ((managerdoctorapprovalProduct) getItem(position));
							}

						// содержимое корзины
						

						 ArrayList<managerdoctorapprovalProduct> getBox() {
							// A new list is built on each call, holding the checked rows in list
							// order. It is empty when nothing is checked.
							ArrayList<managerdoctorapprovalProduct> box = new ArrayList<managerdoctorapprovalProduct>();
							for (managerdoctorapprovalProduct p1:objects) {
								
									// на все товары 
								
								if (p1.box) {
										box.add(p1);
									
								}}

								
								return box;
							}
						// обработчик для чекбоксов
						OnCheckedChangeListener myCheckChangList = new OnCheckedChangeListener() {
								public void onCheckedChanged(CompoundButton buttonView,
										boolean isChecked) {
									// The tag was stored as an autoboxed Integer by
									// setTag(position). Unboxing it here selects the product whose
									// box flag follows the checkbox.
									getProduct((Integer) buttonView.getTag()).box = isChecked;
								}
						};
						
						}
	
					

	/**
	 * Third and last step of the chain. It fetches a second list for the same rcpaid and shows it
	 * in lvmain2.
	 */
	class inputproduct extends AsyncTask<String, String, String> {
		protected void onPreExecute() {
			super.onPreExecute();
			// Runs while approveddoctor's ShowAllContent is still executing, after that method has
			// already dismissed the previous dialog.
			mProgressDialog = new ProgressDialog(viewrcpareportpage2.this);
	  		mProgressDialog.setMessage("Please wait.....");
	  		mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
	  		mProgressDialog.setCancelable(false);
	  		mProgressDialog.show();
		}

		@SuppressWarnings("deprecation")
		@Override
		protected String doInBackground(String... params) {
			// For example, rcpaid 7 gives serverUrl + "mstviewbpp.php?wp_id=7". rcpaid goes into
			// the URL unchanged.
			urlJsonArry1 = serverUrl+"mstviewbpp.php?wp_id="+rcpaid;
			try {
				 JsonArrayRequest req = new   JsonArrayRequest(urlJsonArry1,
				            new Response.Listener<JSONArray>() { 

				                @Override
				                public void onResponse(JSONArray response) {
				                    try { 
				                    	jsonResponse = "";

				                    	  // This overwrites the shared count. approveddoctor's
				                    	  // loop has already used its own value by the time this
				                    	  // response arrives.
				                    	  totallength1=response.length();
				                    	  pid1=new String[totallength1];
				                    	    pname1=new String[totallength1];
				                    	    hospitalname1=new String[totallength1];
				                    	    repnameby1=new String[totallength1];
				                    	    mobilear1=new String[totallength1];
				                    	    locaddress1=new String[totallength1];
				                    	    specalist1=new String[totallength1];
				                         for (int i = 0; i < response.length(); i++) {

				                        	 
				                           JSONObject person = (JSONObject) response.get(i);

				                            String sectioid = "";
				                           
				                           
				                              String secname = "";
				                             // bpp_product is the only key read. The same string
				                             // fills hname, specialist and qty1 below, so three
				                             // columns show the same text.
				                             String hname =person.getString("bpp_product");
				                            String rep_name = "";
				                            String locaddresss = "";
				                            String specialist = person.getString("bpp_product");
				                            String qty1 = "";
				                            qty1 =person.getString("bpp_product");
				                            // Arrays filled from index i of the response. The
				                            // name, id, rep and address columns get empty strings.
				                            pname1[i]=secname;
				                  	      	pid1[i]=sectioid;
				                  	      	hospitalname1[i]=qty1;
				                  	      	repnameby1[i]=rep_name;
				                  	      	locaddress1[i]=locaddresss;
				                  	       	mobilear1[i]=hname;
				                  	        specalist1[i]=specialist.toString();
				                         }
				                         // Zero rows ends the chain with a toast and leaves
				                         // lvmain2 unchanged.
				                         if(totallength1==0){
				        						Context context = getApplicationContext();  
				    		            		LayoutInflater inflater = getLayoutInflater();   
				    		            		View customToastroot = inflater.inflate(R.layout.fillallfield, null);   
				    		            		TextView validate=(TextView) customToastroot.findViewById(R.id.textView1);
				    		            		validate.setText("No recent report...");
				    		            		validate.setTypeface(tf);
				    		            		validate.setTextColor(Color.WHITE);
				    		            		Toast customtoast =new Toast(context);
				    		            		customtoast.setView(customToastroot);
				    		            		customtoast.setGravity(Gravity.BOTTOM, 0, 0);
				    		            		customtoast.setDuration(1000);
				    		            		customtoast.show(); 
				        				        				      
					     						 mProgressDialog.dismiss();
				                         }else{
				                        	 ShowAllContent();	 
				                         }
				                    }
				            
				                    catch (JSONException e) {
				                    	// A row without bpp_product lands here. The rows already
				                    	// written to the arrays are never shown.
				                    	Context context = getApplicationContext();  
			    	            		LayoutInflater inflater = getLayoutInflater();   
			    	            		View customToastroot = inflater.inflate(R.layout.fillallfield, null);   
			    	            		TextView validate=(TextView) customToastroot.findViewById(R.id.textView1);
			    	            		validate.setText("Problem with internet...");
			    	            		validate.setTypeface(tf);
			    	            		validate.setTextColor(Color.WHITE);
			    	            		Toast customtoast =new Toast(context);
			    	            		customtoast.setView(customToastroot);
			    	            		customtoast.setGravity(Gravity.BOTTOM, 0, 0);
			    	            		customtoast.setDuration(1000);
			    	            		customtoast.show(); 
					                
								 mProgressDialog.dismiss();
				                    }

				                }

				                // End of the chain. It closes this task's dialog and starts no
				                // further task.
				                private void ShowAllContent() {
				              		mProgressDialog.dismiss();
									// Cleared before rebuilding so rows from an earlier response
									// are not kept.
									products1.clear();
									
									

									  for (int i = 0; i < totallength1; i++) {
									
										  products1.add(new anotherapdview
						   		        			("" + pname1[i],
						   		    
						   		        					"" + pid1[i],
						   		        					"" + hospitalname1[i],
						   		        					"" + mobilear1[i],
						   		        					"" + repnameby1[i],
						   		        					"" + locaddress1[i],
						   		        					"" + specalist1[i],
						   		        			R.drawable.ic_launcher, false));
						   	      	
						   	      }
						   	  

									// This local boxAdapter shadows the field of the same name, so
									// the field still refers to the lvMain adapter.
									oldadapter boxAdapter = new oldadapter(
															viewrcpareportpage2.this, products1);
									boxAdapter.notifyDataSetChanged();				
										lvmain2.setAdapter(boxAdapter);	
				                }
				            }, new Response.ErrorListener() {

				                @Override
				                public void onErrorResponse(VolleyError error) {
				   				 // Network or HTTP failure for the second list. It shows the toast
				   				 // and closes the dialog, and lvMain keeps its rows.
				   				 Context context = getApplicationContext();  
						   		            		View customToastroot = getLayoutInflater().inflate(R.layout.fillallfield, null);   
						   		            		TextView validate=(TextView) customToastroot.findViewById(R.id.textView1);
						   		            		validate.setText("Problem with internet...");
						   		            		validate.setTypeface(tf);
						   		            		validate.setTextColor(Color.WHITE);
						   		            		Toast customtoast =new Toast(context);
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
			
				
			return null;
		}}
	
/**
 * First step of the chain. It loads the report header and rcpaid, then starts approveddoctor.
 */
class approveddoctorqw extends AsyncTask<String, String, String> {
	protected void onPreExecute() {
		super.onPreExecute();
		mProgressDialog = new ProgressDialog(viewrcpareportpage2.this);
  		mProgressDialog.setMessage("Please wait.....");
  		mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
  		mProgressDialog.setCancelable(false);
  		mProgressDialog.show();
	}

	@SuppressWarnings("deprecation")
	@Override
	protected String doInBackground(String... params) {
// Mode 0 is MODE_PRIVATE. Both ids default to "0" when the key is missing, which sends dc_id=0 or
// wp_id=0 to the server.
SharedPreferences newdoctorerpsend = getApplicationContext().getSharedPreferences("newdoctorsend", 0);
		
		String docid = newdoctorerpsend.getString("doctorid", "0");
		String wpiddd = newdoctorerpsend.getString("wpid", "0");
		// For example, docid 5 and wpiddd 9 give serverUrl +
		// "viewrcpareportforchemist.php?dc_id=5&wp_id=9". urlJsonArry1 is a field that each task
		// overwrites with its own URL.
		urlJsonArry1 = serverUrl+"viewrcpareportforchemist.php?dc_id="+docid+"&wp_id="+wpiddd;
		
		try {
			 JsonArrayRequest req = new   JsonArrayRequest(urlJsonArry1,
			            new Response.Listener<JSONArray>() { 

			                @Override
			                public void onResponse(JSONArray response) {
			                    try { 
			                    	jsonResponse = "";

			                    	  // The row count and arrays are reset here, and
			                    	  // approveddoctor resets them again with its own response
			                    	  // before they are shown.
			                    	  totallength1=response.length();
			                    	  pid=new String[totallength1];
			                    	    pname=new String[totallength1];
			                    	    hospitalname=new String[totallength1];
			                    	    repnameby=new String[totallength1];
			                    	    mobilear=new String[totallength1];
			                    	    locaddress=new String[totallength1];
			                    	    specalist=new String[totallength1];
			                         for (int i = 0; i < response.length(); i++) {

			                        	 
			                           JSONObject person = (JSONObject) response.get(i);

			                            String sectioid = "";
			                           
			                           
			                              // Any of these getString calls throws JSONException when
			                              // the key is absent, which sends control to the catch
			                              // below and stops the chain.
			                              String secname =person.getString("theraphy");
			    	                        String hname = person.getString("company_name");
			                                 // These fields are overwritten on every row, so after
			                                 // the loop they hold the last row's values. With
			                                 // three rows, index 2 supplies rcpaid and the header.
			                                 rcpaid=person.getString("rcpa_id");
			                                 flaotingval=person.getString("pat_floatng");
			                                 feedback=person.getString("feedback");
			                                 // Builds two lines of text, "Reported date:" plus
			                                 // c_date, a newline, then "Reported time:" plus
			                                 // c_time, shown later in dateandtime.
			                                 rcpadateandtime="Reported date:"+person.getString("c_date")+"\nReported time:"+person.getString("c_time");
			                            String rep_name = "";
			                            String locaddresss = person.getString("composition");
			                            String specialist = person.getString("brand_name");
			                            String qty1 = person.getString("qty");
			                          
			                            pname[i]=secname;
			                  	      	pid[i]=sectioid;
			                  	      	hospitalname[i]=qty1;
			                  	      	repnameby[i]=rep_name;
			                  	      	locaddress[i]=locaddresss;
			                  	       	mobilear[i]=hname;
			                  	        specalist[i]=specialist.toString();
			                         }
			                         // With no report rows, rcpaid keeps its earlier value, the
			                         // header is not updated and approveddoctor does not start.
			                         if(totallength1==0){
			        						Context context = getApplicationContext();  
			    		            		LayoutInflater inflater = getLayoutInflater();   
			    		            		View customToastroot = inflater.inflate(R.layout.fillallfield, null);   
			    		            		TextView validate=(TextView) customToastroot.findViewById(R.id.textView1);
			    		            		validate.setText("No recent report...");
			    		            		validate.setTypeface(tf);
			    		            		validate.setTextColor(Color.WHITE);
			    		            		Toast customtoast =new Toast(context);
			    		            		customtoast.setView(customToastroot);
			    		            		customtoast.setGravity(Gravity.BOTTOM, 0, 0);
			    		            		customtoast.setDuration(1000);
			    		            		customtoast.show(); 
			        				        				      
				     						 mProgressDialog.dismiss();
			                         }else{
			                        	 ShowAllContent();	 
			                         }
			                    }
			            
			                    catch (JSONException e) {
			                    	// The message is the same as for a network error, and the
			                    	// dialog is closed so the page stays usable.
			                    	Context context = getApplicationContext();  
		    	            		LayoutInflater inflater = getLayoutInflater();   
		    	            		View customToastroot = inflater.inflate(R.layout.fillallfield, null);   
		    	            		TextView validate=(TextView) customToastroot.findViewById(R.id.textView1);
		    	            		validate.setText("Problem with internet...");
		    	            		validate.setTypeface(tf);
		    	            		validate.setTextColor(Color.WHITE);
		    	            		Toast customtoast =new Toast(context);
		    	            		customtoast.setView(customToastroot);
		    	            		customtoast.setGravity(Gravity.BOTTOM, 0, 0);
		    	            		customtoast.setDuration(1000);
		    	            		customtoast.show(); 
				                
							 mProgressDialog.dismiss();
			                    }

			                }

			                // Fills the header and starts approveddoctor. It does not build a
			                // list, since the arrays filled above are replaced by approveddoctor's
			                // response.
			                private void ShowAllContent() {
			              		// The dismiss comes before approveddoctor is executed, because
			              		// that task's onPreExecute reassigns mProgressDialog.
			              		mProgressDialog.dismiss();
			              		// The value is appended with no space, so flaotingval "12" shows
			              		// as "Average patients per visit-12". Likewise feedback "Good"
			              		// shows as "Feedback:Good".
			              		patientvisit.setText("Average patients per visit-"+flaotingval);
			              		feedbackview.setText("Feedback:"+feedback);
			              		dateandtime.setText(rcpadateandtime);
			              		// The destroyed check keeps a late response from starting a task
			              		// and showing a dialog for a page that has already closed.
			              		if (!destroyed) new approveddoctor().execute("");
			            
			                }
			            }, new Response.ErrorListener() {

			                @Override
			                public void onErrorResponse(VolleyError error) {
			   				 // Failure of the first request. The whole chain stops here, so both
			   				 // lists stay empty.
			   				 Context context = getApplicationContext();  
					   		            		View customToastroot = getLayoutInflater().inflate(R.layout.fillallfield, null);   
					   		            		TextView validate=(TextView) customToastroot.findViewById(R.id.textView1);
					   		            		validate.setText("Problem with internet...");
					   		            		validate.setTypeface(tf);
					   		            		validate.setTextColor(Color.WHITE);
					   		            		Toast customtoast =new Toast(context);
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
				// Printed only. The request was never queued, so no listener will close the dialog
				// opened in onPreExecute.
				System.out.println("Exception : " + e.getMessage());
			}
		
			
		return null;
}}
}
