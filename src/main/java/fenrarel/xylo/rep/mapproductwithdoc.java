/*
 * Loads the doctors linked to the logged-in representative from the server and shows them in a
 * searchable list, where each row can open a product screen or a map of a stored location.
 * onResume starts the approveddoctor task, which queues a Volley request; its response fills
 * parallel String arrays, and ShowAllContent copies them into ArrayLists and attaches a bsAdapter.
 * Typing in the search box rebuilds those lists from the full arrays and attaches a new adapter,
 * so the arrays keep every loaded record while the lists hold only the current matches. Row clicks
 * pass data to the next screen through SharedPreferences rather than Intent extras.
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

public class mapproductwithdoc extends ListActivity{
	private ListView lv;
	Typeface tf;
	private EditText et;
	/**
	 * Five placeholder icons until a response arrives; onResponse replaces the array with one
	 * sized to the result, so index i pairs with record i.
	 */
	private int[] listview_images={R.drawable.ic_launcher,R.drawable.ic_launcher,R.drawable.ic_launcher,R.drawable.ic_launcher,R.drawable.ic_launcher};
	private ArrayList<Integer> image_sort;
	/**
	 * Full result of the last load, one slot per server record; these arrays are parallel, so
	 * entry i of each describes the same doctor.
	 */
	private String[] doctornamewithpincode;
	private String[] hosname;
	private String[] docyorid;
	private String[] address;
	private String[] oldlat;
	private String[] newlat;
	private String[] datetime;
	private String[] approval;
	/**
	 * Rows currently shown. The search filter clears and refills these from the arrays above, and
	 * the adapter reads them directly, so they must stay equal in length and order.
	 */
	private ArrayList<String> doctornamewithpincodearray;
	private ArrayList<String> hosnamearray;
	private ArrayList<String> docyoridarray;
	private ArrayList<String> addressarray;
	private ArrayList<String> oldlatarray;
	private ArrayList<String> newlatarray;
	private ArrayList<String> datetimearray;
	private ArrayList<String> approvalarray;
	String fontPath = "fonts/Smoolthan Bold.otf";
	/**
	 * Number of records in the last response; ShowAllContent uses it to size image_sort.
	 */
	int totallength1 = 0;
	ProgressDialog mProgressDialog;
	String serverUrl;
	String jsonResponse;
	/**
	 * Length of the search text as typed, untrimmed; a record is only tested when its combined
	 * string is at least this long.
	 */
	int textlength = 0;
	   @Override
	    protected void onCreate(Bundle savedInstanceState)
	    {
	        super.onCreate(savedInstanceState);
	        // Window features must be requested before setContentView, so these calls come first.
	        requestWindowFeature(Window.FEATURE_NO_TITLE);
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);  
			overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_left_out_activity);
	        setContentView(R.layout.addproductwithdoc);
	        // Base address that doInBackground prefixes to the PHP endpoint.
	        serverUrl=this.getResources().getString(R.string.linkkk);
	    }
		/**
		 * Attaches a new bsAdapter, which reads the activity's list fields rather than its
		 * arguments, so the lists must already hold the filtered rows when this is called.
		 */
		public void AppendList(ArrayList<String> doctornamewithpincodearray,ArrayList<String> hosnamearray,
				ArrayList<Integer> image_sort, ArrayList<String> docyoridarray,
				ArrayList<String> addressarray, ArrayList<String> oldlatarray,
				ArrayList<String> newlatarray, ArrayList<String> datetimearray,
				ArrayList<String> approvalarray) {
			setListAdapter(new bsAdapter(this));
	    }
	    
	    protected void onResume() {
	    	super.onResume();
			// The font is loaded here and shared by every row, the search box and each toast.
			tf = Typeface.createFromAsset(getAssets(), fontPath);
	    	   lv=(ListView)findViewById(android.R.id.list);
	    	   et=(EditText)findViewById(R.id.EditText01);
	    	      et.setTypeface(tf);
	    	      // The fetch runs on every resume, so coming back from a product or map screen
	    	      // reloads the list from the server.
	    	      new approveddoctor().execute("");
	    	   et.addTextChangedListener(new TextWatcher() {
	    		    public void afterTextChanged(Editable s) {}
	    		    public void beforeTextChanged(CharSequence s, int start,int count, int after) {}
	    		    public void onTextChanged(CharSequence s, int start,int before, int count)
	    		    {
	    		    	textlength=et.getText().length();
	    		    	// Before the first successful load the lists are still null, so typing is
	    		    	// ignored.
	    		    	if (doctornamewithpincodearray == null || image_sort == null)
	    		    	{
	    		    		return;
	    		    	}
	    		    	// All lists are emptied together and refilled by index, keeping them
	    		    	// aligned.
	    		    	image_sort.clear();
        				doctornamewithpincodearray.clear();
        				hosnamearray.clear();
        				docyoridarray.clear();
        				addressarray.clear();
        				oldlatarray.clear();
        				newlatarray.clear();
        				datetimearray.clear();
        				approvalarray.clear();
	    		        // Filtering scans the full arrays, not the current lists, so deleting
	    		        // characters brings earlier matches back. For example, with text "ra" a
	    		        // record containing "Ra" or "RA" is kept, since both sides are lowercased
	    		        // and the query is trimmed.
	    		        for (int i = 0; i < doctornamewithpincode.length; i++)
	    		        {
	    		            if (textlength <= doctornamewithpincode[i].length()) 
	    		            {
		    		        	if(doctornamewithpincode[i].toLowerCase().contains(et.getText().toString().toLowerCase().trim()))
		    		        	{
				    		        // Every list takes the same index i, so row positions stay in
				    		        // step across all fields.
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
	    		        AppendList(doctornamewithpincodearray, hosnamearray, image_sort,docyoridarray,addressarray,oldlatarray,newlatarray,datetimearray,approvalarray);
	    		    }
	    		});
	    }
	    
	    
	    /**
	     * Builds one row per entry in the activity's filtered lists and wires its three tappable
	     * views to screens that read values from SharedPreferences.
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
				// Row count follows the filtered name list; the other lists are filled in the same
				// loop and share its size.
				return (doctornamewithpincodearray.size());
			}
			@Override
			public Object getItem(int position) 
			{
				return(doctornamewithpincodearray.get(position));
			}
			@Override
			public long getItemId(int position) 
			{
				    return (doctornamewithpincodearray.size());
			}
			@Override
			public View getView(final int position, View convertView,ViewGroup parent) 
			{
				  LayoutInflater inflater = cntx.getLayoutInflater();
			      // A new row is inflated on every call rather than reusing convertView.
			      View row = inflater.inflate(R.layout.productmappingadapter, null);
			      TextView hospitalname=(TextView)row.findViewById(R.id.hospitalname);
			      TextView doctorid=(TextView)row.findViewById(R.id.doctorid);
			      TextView doctorname=(TextView)row.findViewById(R.id.doctorname);
			      TextView address=(TextView)row.findViewById(R.id.address);
			      TextView oldlat=(TextView)row.findViewById(R.id.oldlat);
			      TextView oldlong=(TextView)row.findViewById(R.id.oldlong);
			      TextView datetime=(TextView)row.findViewById(R.id.datetime);
			      TextView oldlocation=(TextView)row.findViewById(R.id.oldlocation);
			      TextView newlocation=(TextView)row.findViewById(R.id.newlocation);
			      TextView approved=(TextView)row.findViewById(R.id.approved);
			      TextView edit=(TextView)row.findViewById(R.id.edit);
			      hospitalname.setTypeface(tf);
			      doctorid.setTypeface(tf);
			      doctorname.setTypeface(tf);
			      address.setTypeface(tf);
			      oldlat.setTypeface(tf);
			      oldlong.setTypeface(tf);
			      datetime.setTypeface(tf);
			      oldlocation.setTypeface(tf);
			      newlocation.setTypeface(tf);
			      approved.setTypeface(tf);
			      edit.setTypeface(tf);
			      ImageView view=(ImageView) row.findViewById(R.id.imageview);
			      // The view with id hospitalname shows the combined doctor string, while
			      // doctorname shows the hospital name.
			      hospitalname.setText("Dr:"+doctornamewithpincodearray.get(position));
			      doctorname.setText("HOS NAME:"+hosnamearray.get(position));
			      doctorid.setText(docyoridarray.get(position));
			      address.setText("Address:"+addressarray.get(position));
			      // oldlat shows the doctor's coordinates and oldlong shows the manager's, both as
			      // "lat,long" strings.
			      oldlat.setText(oldlatarray.get(position));
			      oldlong.setText(newlatarray.get(position));
			      datetime.setText(datetimearray.get(position));
			      approved.setText(approvalarray.get(position));
			      edit.setText(approvalarray.get(position));
			      // Every record built in onResponse has approval "Add product", so rows loaded
			      // from the server take the redreport background.
			      if(approvalarray.get(position).startsWith("Add"))
			      {
			    	  edit.setBackgroundResource(R.drawable.redreport);
			      }
			      else
			      {
			    	  edit.setBackgroundResource(R.drawable.freeedite);
			      }
			      edit.setOnClickListener(new OnClickListener() 
			      {
					public void onClick(View v) 
					{
						// Doctor id and combined name are committed before startActivity, so
						// listofproucttoadd can read them as soon as it opens.
						SharedPreferences pref = getApplicationContext().getSharedPreferences("listofchemistdoctorwisereport", 0); 
						SharedPreferences.Editor editor = pref.edit();
						editor.putString("listofchemistdoctorwisereportdid","" + docyoridarray.get(position));
						editor.putString("listofchemistdoctorwisereportdname","" + doctornamewithpincodearray.get(position));
						editor.commit(); 
						final Intent in=new Intent(mapproductwithdoc.this,listofproucttoadd.class);
						startActivity(in);
					}
				});
			      oldlocation.setOnClickListener(new OnClickListener() {
						public void onClick(View v) 
						{
							// A stored value shorter than three characters means no coordinates:
							// if the server sends empty latitude and longitude, the string is just
							// "," (length 1), so a toast appears instead of the map.
							if (oldlatarray.get(position).length()<3) 
							{
								Context context = getApplicationContext();
								LayoutInflater inflater = getLayoutInflater();
						        View customToastroot = inflater.inflate(R.layout.fillallfield, null);
						        TextView validate=(TextView)customToastroot.findViewById(R.id.textView1);
								validate.setText("There is no plotting to show...");
								validate.setTypeface(tf);
								validate.setTextColor(Color.WHITE);
								final Toast customtoast = new Toast(context);
								customtoast.setView(customToastroot);
								customtoast.setGravity(Gravity.BOTTOM, 0, 0);
								customtoast.setDuration(1000);
								customtoast.show(); 
							} 
							else 
							{
								// Both location buttons write the same key, so the map screen
								// receives whichever pair was tapped last.
								SharedPreferences pref = getApplicationContext().getSharedPreferences("plotdoc", 0); 
								SharedPreferences.Editor editor = pref.edit();
								editor.putString("plotdoclatlong","" + oldlatarray.get(position));
								editor.commit(); 
								final Intent in=new Intent(mapproductwithdoc.this,mapforplotteddoctor.class);
								startActivity(in);
							}
						}
			      });
			      newlocation.setOnClickListener(new OnClickListener() {
					public void onClick(View v) 
					{
						// Same length check as the old location, applied to the manager's
						// coordinates.
						if (newlatarray.get(position).length()<3) 
						{
							Context context = getApplicationContext();
							LayoutInflater inflater = getLayoutInflater();
					        View customToastroot = inflater.inflate(R.layout.fillallfield, null);
					        TextView validate=(TextView)customToastroot.findViewById(R.id.textView1);
							validate.setText("There is no plotting to show...");
							validate.setTypeface(tf);
							validate.setTextColor(Color.WHITE);
							final Toast customtoast = new Toast(context);
							customtoast.setView(customToastroot);
							customtoast.setGravity(Gravity.BOTTOM, 0, 0);
							customtoast.setDuration(1000);
							customtoast.show(); 
						} 
						else 
						{
							SharedPreferences pref = getApplicationContext().getSharedPreferences("plotdoc", 0); 
							SharedPreferences.Editor editor = pref.edit();
							editor.putString("plotdoclatlong","" + newlatarray.get(position));
							editor.commit(); 
							final Intent in=new Intent(mapproductwithdoc.this,mapforplotteddoctor.class);
							startActivity(in);
						}
					}
		    });
			return (row);
			}
	    }
	    
		/**
		 * Shows a blocking progress dialog, then queues the doctor-list request; the Volley
		 * listeners fill the arrays and either show the list, close the screen on an empty result,
		 * or report an error.
		 */
		class approveddoctor extends AsyncTask<String, String, String> 
		{
			    @Override
				protected void onPreExecute() 
				{
				    super.onPreExecute();
					// A dialog still showing from an earlier run is dismissed before the field is
					// replaced, so it is not left on screen.
					if (mProgressDialog != null && mProgressDialog.isShowing()) {
						mProgressDialog.dismiss();
					}
					mProgressDialog = new ProgressDialog(mapproductwithdoc.this);
					mProgressDialog.setMessage("Please wait.....");
					mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
					// Not cancelable, so one of the response listeners has to dismiss it.
					mProgressDialog.setCancelable(false);
					mProgressDialog.show();
				}
			    @Override
			   	protected String doInBackground(String... params) {
					SharedPreferences repsharedpreferences1=getApplicationContext().getSharedPreferences("logcheck", 0);
					// Representative id stored under "logcheck"; "0" is sent when none is saved.
					String repid=repsharedpreferences1.getString("id", "0");
					String urlJsonArry1=serverUrl   +    "productmappingdoctorlist.php?pid="+repid;
		            try{
		            	// The request is only queued here and doInBackground returns null straight
		            	// away; the listeners run later on the main thread, which is why they, not
		            	// onPostExecute, close the dialog and touch views.
		            	JsonArrayRequest req = new JsonArrayRequest(urlJsonArry1,
		                    		new Response.Listener<JSONArray>() {
				                        @Override
				                        public void onResponse(JSONArray response) {
				                            try {
				                                    jsonResponse = "";
				                                	// Every array is reallocated to the response length,
				                                	// so entries from an earlier load do not carry over.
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
				                                    for (int i = 0; i < response.length(); i++) {
				                                            JSONObject person = (JSONObject) response.get(i);
				                                            String sectioid=person.getString("id");
				                                            // The searchable string joins name, pincode,
				                                            // qualification and address: doctor_name "A" with
				                                            // doc_pincode "123" starts "A(123) QUALIFIC:" and
				                                            // puts "ADDRESS:" on a new line.
				                                            String docid=person.getString("doctor_name")+"("+person.getString("doc_pincode")+")"+" "+"QUALIFIC:"+person.getString("doc_qualification")+"\n"+"ADDRESS:"+person.getString("doctor_addrs");
				                                            String secname=person.getString("doc_hospital_clinic_name");
				                                            String hname="";
				                                            String mname="Add product";
				                                            // Manager coordinates go to newlat and doctor
				                                            // coordinates to oldlat, each joined as "lat,long".
				                                            String rep_id=person.getString("managerlat")+","+person.getString("managerlong");
				                                            String rep_name=person.getString("dr_latitude")+","+person.getString("dr_longitude");
				                                            String locaddresss=person.getString("c_date")+" "+person.getString("c_time");
				                        					listview_images[i]=R.drawable.ic_launcher;
				                        					doctornamewithpincode[i]=docid;
				                        					// A hospital name shorter than two characters, empty
				                        					// included, is shown as NO NAME.
				                        					if(secname.length()<2)
				                        					{
				                        						hosname[i]="NO NAME";
				                        					}
				                        					else
				                        					{
				                        						hosname[i]=secname;
				                        					}
				                        					docyorid[i]=sectioid;
				                        					address[i]=hname;
				                        					oldlat[i]=rep_name;
				                        					newlat[i]=rep_id;
				                        					// If c_date and c_time are both empty the joined
				                        					// string is a single space (length 1), so the
				                        					// placeholder text is used.
				                        					if(locaddresss.length()<3)
				                        					{
				                        						datetime[i]="No date and time";
				                        					}
				                        					else
				                        					{
				                        						datetime[i]=locaddresss;
				                        					}
				                        					approval[i]=mname;
				                                    }
													// With no records the screen closes itself after the
													// toast.
													if(totallength1==0)
													{
														Context context = getApplicationContext();
														LayoutInflater inflater = getLayoutInflater();
												        View customToastroot = inflater.inflate(R.layout.fillallfield, null);
												        TextView validate=(TextView)customToastroot.findViewById(R.id.textView1);
														validate.setText("No doctor has been found...");
														validate.setTypeface(tf);
														validate.setTextColor(Color.WHITE);
														final Toast customtoast = new Toast(context);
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
												// A missing key or non-object element stops the
												// parse; the dialog is closed so the screen is
												// usable again, and no new adapter is attached.
												Context context = getApplicationContext();
												LayoutInflater inflater = getLayoutInflater();
										        View customToastroot = inflater.inflate(R.layout.fillallfield, null);
										        TextView validate=(TextView)customToastroot.findViewById(R.id.textView1);
												validate.setText("Problem with internet...");
												validate.setTypeface(tf);
												validate.setTextColor(Color.WHITE);
												final Toast customtoast = new Toast(context);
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
											// Network and server failures land here with the same
											// toast as a parse failure.
											Context context = getApplicationContext();
											LayoutInflater inflater = getLayoutInflater();
									        View customToastroot = inflater.inflate(R.layout.fillallfield, null);
									        TextView validate=(TextView)customToastroot.findViewById(R.id.textView1);
											validate.setText("Problem with internet...");
											validate.setTypeface(tf);
											validate.setTextColor(Color.WHITE);
											final Toast customtoast = new Toast(context);
											customtoast.setView(customToastroot);
											customtoast.setGravity(Gravity.BOTTOM, 0, 0);
											customtoast.setDuration(1000);
											customtoast.show();
				                            mProgressDialog.dismiss();
				                        }
				                    });
		                // Adding request to request queue
		            	AppController.getInstance().addToRequestQueue(req);
		            }catch(Exception ex){
		      						// Only failures while building or queueing the request reach
		      						// this catch; response problems go to the listeners above.
		      						System.out.println("Exception : " + ex.getMessage());
		            }	
					return null;
			    }

				/**
				 * Reached only after a non-empty response has filled all arrays.
				 */
				private void ShowAllContent() 
				{
					mProgressDialog.dismiss();
					// Arrays.asList returns a fixed-size list, so each is copied into a new
					// ArrayList; the search filter calls clear and add, which a fixed-size list
					// would reject.
					doctornamewithpincodearray = new ArrayList<String>(Arrays.asList(doctornamewithpincode));
					hosnamearray = new ArrayList<String>(Arrays.asList(hosname));
					docyoridarray = new ArrayList<String>(Arrays.asList(docyorid));
					addressarray = new ArrayList<String>(Arrays.asList(address));
					oldlatarray = new ArrayList<String>(Arrays.asList(oldlat));
					newlatarray = new ArrayList<String>(Arrays.asList(newlat));
					datetimearray = new ArrayList<String>(Arrays.asList(datetime));
					approvalarray = new ArrayList<String>(Arrays.asList(approval));
					image_sort=new ArrayList<Integer>();
	    			// One image entry per record, each set to the first icon in the array.
	    			for(int index=0;index<totallength1;index++)
	    			{
	    				image_sort.add(listview_images[0]);
	    			}
					// The adapter reads the fresh lists, so it is created only after all of them
					// are assigned.
					setListAdapter(new bsAdapter(mapproductwithdoc.this));
				}
		}	
}
