/*
 * Confirms a visit to a chemist or deletes the planned call. onCreate reads the chemist id from
 * preferences and starts viewhomeworkretrieve, which fetches the chemist's stored coordinates. It
 * then closes the activity if no network location is available. The Yes button measures the
 * great-circle distance from the device to that stored point and, after a confirmation dialog,
 * runs deletedoc in visit mode. The Delete button runs deletedoc in delete mode. Both tasks share
 * the progress dialog field, the coordinate strings, deletepoi and reasonforun, and each enqueues
 * a Volley request whose callbacks update the UI and close the activity.
 */
package fenrarel.xylo.rep;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.StringRequest;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class confirmationofchemist extends FragmentActivity {
	TextView textView1;
	LinearLayout lay;
	 Button yes,no;
	 Typeface tf;
	 String fontPath = "fonts/Smoolthan Bold.otf";
	 private String jsonResponse;
	 ProgressDialog mProgressDialog;
	 /**
	  * Device coordinates from the latest non-null network fix, reassigned in onCreate and in the
	  * Yes and Delete handlers. They are sent as text in the visit POST, where a null Double
	  * becomes the text null.
	  */
	 Double lati,longi;
	 /**
	  * fianldocotrid is the chemist id used as the id query parameter. drlatitude and drlongitude
	  * hold the chemist's coordinates as text, taken from the last row of the fetch response, and
	  * stay null until it arrives.
	  */
	 String fianldocotrid,drlatitude,drlongitude;
	 String serverUrl;
	 /**
	  * deletepoi picks the deletedoc mode: 0 posts a visit with location and reason, and 1 posts a
	  * delete with only the id. It also picks the success message. totallength1 is the row count
	  * of the fetch response, and 0 makes the fetch handler close the activity.
	  */
	 int deletepoi=0,totallength1=0;
	 Button delete;
	 /**
	  * Sent as drunavailablereason in the visit POST. It keeps this default unless the unavailable
	  * flag is 1 on the planned day and the user types a reason in the dialog.
	  */
	 String reasonforun="no comment";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		  super.onCreate(savedInstanceState);
		  // Must come before setContentView, because requesting a window feature after content is
		  // added throws an exception.
		  requestWindowFeature(getWindow().FEATURE_NO_TITLE);
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
					WindowManager.LayoutParams.FLAG_FULLSCREEN);    
		overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_left_out_activity);
		    setContentView(R.layout.confirmationmap);
		    tf = Typeface.createFromAsset(getAssets(), fontPath);
		    serverUrl=getResources().getString(R.string.linkkk);
		    textView1 = (TextView) findViewById(R.id.textView1);
		    textView1.setTypeface(tf);
		    yes = (Button) findViewById(R.id.yes);
		    yes.setTypeface(tf);
		    no = (Button) findViewById(R.id.no);
		    no.setTypeface(tf);
		    delete = (Button) findViewById(R.id.delete);
		    delete.setTypeface(tf);
		    lay = (LinearLayout) findViewById(R.id.layo);
		    // Mode 0 is private. When no id is stored, the default 0 is passed through unchanged
		    // as the query id.
		    SharedPreferences pre=getApplicationContext().getSharedPreferences("confmap", 0);
		    fianldocotrid=pre.getString("finaldoctorid","0");
		    
		    // Started before the location check near the end of onCreate. drlatitude and
		    // drlongitude stay null until this request's response arrives; once that check has
		    // finished the activity, the response is ignored.
		    new viewhomeworkretrieve().execute("");
		    
		    yes.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					MyLocation ser1 =new MyLocation(getApplicationContext());
					// MyLocation is asked again on each click, so lati and longi are replaced by
					// whatever it returns now. A null result takes the else branch, which shows
					// the GPS message and closes the activity.
					Location tt=ser1.getLocation("network");		
					if(tt!=null){
						lati=tt.getLatitude();
						longi=tt.getLongitude();
						
				        double kmtr=0.0; 
						try {
							    double earthRadius = 6.371E06; // meters
							    // Haversine formula on a sphere of radius 6371 km. If the chemist
							    // coordinates have not arrived, parseDouble(null) throws a
							    // NullPointerException. The catch absorbs it and leaves kmtr at
							    // 0.0 for the dialog text.
							    Double lat1 = Double.parseDouble(drlatitude);
							    Double lon1 = Double.parseDouble(drlongitude);
							    double lat2 = lati;
							    double lon2 = longi;

							    double latDistance = Math.toRadians(lat1 - lat2);
							    double lonDistance = Math.toRadians(lon1 - lon2);
							    double a = Math.sin(latDistance / 2) * Math.sin(latDistance / 2)
							            + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2))
							            * Math.sin(lonDistance / 2) * Math.sin(lonDistance / 2);
							    // c is the central angle in radians. Example: two points one
							    // degree of latitude apart on the same meridian give latDistance
							    // about 0.017453, a about 0.0000762 and c about 0.017453. kmtr is
							    // then about 111.195 + 0.005, roughly 111.20.
							    double c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
							    // distance in kilometres
							    kmtr = earthRadius * c / 1000 + 0.005;
						} catch (Exception e) {
							e.printStackTrace();
						}
						// Reset to visit mode because a failed delete request leaves deletepoi at
						// 1 while the activity stays open. Without the reset, confirming here
						// would post to the delete endpoint.
						deletepoi=0;
						final Dialog viewdialog1;
						viewdialog1 = new Dialog(confirmationofchemist.this);														
						viewdialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
						viewdialog1.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
						viewdialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
						viewdialog1.setContentView(R.layout.confirmationbox);
						viewdialog1.setCancelable(true);
						viewdialog1.setCanceledOnTouchOutside(true);
						
						TextView heading = (TextView) viewdialog1.findViewById(R.id.heading);
						heading.setTypeface(tf);
						
						TextView title = (TextView) viewdialog1.findViewById(R.id.title);
						title.setTypeface(tf);
						// kmtr is concatenated as an unformatted double, so the text carries all
						// its digits, for example 111.2000...KM.
						title.setText("You are "+kmtr+"KM "+" away from the chemist.Want to put attendance.");
						
						Button ok = (Button) viewdialog1.findViewById(R.id.ok);
						ok.setTypeface(tf);
						
						Button cancel = (Button) viewdialog1.findViewById(R.id.close);
						cancel.setTypeface(tf);
						
						cancel.setText("CANCEL");
						ok.setText("YES");
						cancel.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View v) {
								viewdialog1.dismiss();
							}
						});
						ok.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View v) {
								SharedPreferences johh=getApplicationContext().getSharedPreferences("callplannerdate", 0);
								String date=johh.getString("date","0");
							    String formatpresent="yyyy-MM-dd";
							    SimpleDateFormat formatter=new SimpleDateFormat(formatpresent);
							    String json_date=formatter.format(new Date());
							     
							    // A visit is posted only when the stored planner date equals
							    // today's date in yyyy-MM-dd form. The default "0" never matches,
							    // so an unset date always shows the message instead.
							    if(json_date.equals(date)){
									new deletedoc().execute("");
							    }else{
							    		Context context = getApplicationContext();
										LayoutInflater inflater = getLayoutInflater();
										View customToastroot =	inflater.inflate(R.layout.fillallfield, null);
									    TextView validate=(TextView)customToastroot.findViewById(R.id.textView1);
										validate.setText("Call cannt be visited for future date...");
										validate.setTypeface(tf);
										validate.setTextColor(Color.WHITE);
										Toast customtoast = new Toast(context);
										customtoast.setView(customToastroot);
										customtoast.setGravity(Gravity.BOTTOM, 0, 0);
										customtoast.setDuration(1000);
										customtoast.show();
							     }
								// Dismissed in both branches. In the posting branch, deletedoc's
								// own progress dialog is already showing, and its success callback
								// later closes the activity.
								viewdialog1.dismiss();
							}
						});
						viewdialog1.show();
						
					}else{
							Context context = getApplicationContext();
							LayoutInflater inflater = getLayoutInflater();
							View customToastroot =	inflater.inflate(R.layout.fillallfield, null);
						    TextView validate=(TextView)customToastroot.findViewById(R.id.textView1);
							validate.setText("Turn your gps on...");
							validate.setTypeface(tf);
							validate.setTextColor(Color.WHITE);
							Toast customtoast = new Toast(context);
							customtoast.setView(customToastroot);
							customtoast.setGravity(Gravity.BOTTOM, 0, 0);
							customtoast.setDuration(1000);
							customtoast.show();
							finish();
					}
				}
			});
		    
		    no.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					finish();
				}
			});
		    
		    delete.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					MyLocation ser1 =new MyLocation(getApplicationContext());
					Location tt=ser1.getLocation("network");		
					if(tt!=null){
						lati=tt.getLatitude();
						longi=tt.getLongitude();
						SharedPreferences johh=getApplicationContext().getSharedPreferences("callplannerdate", 0);
						String date=johh.getString("date","0");
					    String formatpresent="yyyy-MM-dd";
					    SimpleDateFormat formatter=new SimpleDateFormat(formatpresent);
					    String json_date=formatter.format(new Date());
					    // Deletion uses the opposite date rule to Yes: it is refused when the
					    // stored date is today and allowed for any other stored value, including
					    // the default 0. A location fix is still required, although the delete
					    // POST sends only wp_id.
					    if(json_date.equals(date)){
					    		Context context = getApplicationContext();
								LayoutInflater inflater = getLayoutInflater();
								View customToastroot =	inflater.inflate(R.layout.fillallfield, null);
							    TextView validate=(TextView)customToastroot.findViewById(R.id.textView1);
								validate.setText("CALL CANNOT BE DELETED ON THE SAME DAY.");
								validate.setTypeface(tf);
								validate.setTextColor(Color.WHITE);
								Toast customtoast = new Toast(context);
								customtoast.setView(customToastroot);
								customtoast.setGravity(Gravity.BOTTOM, 0, 0);
								customtoast.setDuration(1000);
								customtoast.show();
					     }else{
								// Set before execute so that both updateww and getParams see
								// delete mode.
								deletepoi=1;
								new deletedoc().execute("");
					     }
					}else{
							Context context = getApplicationContext();
							LayoutInflater inflater = getLayoutInflater();
							View customToastroot =	inflater.inflate(R.layout.fillallfield, null);
						    TextView validate=(TextView)customToastroot.findViewById(R.id.textView1);
							validate.setText("Turn your gps on...");
							validate.setTypeface(tf);
							validate.setTextColor(Color.WHITE);
							Toast customtoast = new Toast(context);
							customtoast.setView(customToastroot);
							customtoast.setGravity(Gravity.BOTTOM, 0, 0);
							customtoast.setDuration(1000);
							customtoast.show();
							finish();
					}
				}
			});
		    
		  // Runs after the fetch was started. A null location shows the message and finishes.
		  MyLocation ser =new MyLocation(getApplicationContext());
			Location tl=ser.getLocation("network");		
			if(tl!=null){
				lati=tl.getLatitude();
				longi=tl.getLongitude();
			}else{
					Context context = getApplicationContext();
					LayoutInflater inflater = getLayoutInflater();
					View customToastroot =	inflater.inflate(R.layout.fillallfield, null);
				    TextView validate=(TextView)customToastroot.findViewById(R.id.textView1);
					validate.setText("Turn your gps on...");
					validate.setTypeface(tf);
					validate.setTextColor(Color.WHITE);
					Toast customtoast = new Toast(context);
					customtoast.setView(customToastroot);
					customtoast.setGravity(Gravity.BOTTOM, 0, 0);
					customtoast.setDuration(1000);
					customtoast.show();
					finish();
			}
	}

	@Override
	protected void onDestroy() {
		// The field holds only the most recently created dialog, because each task's onPreExecute
		// replaces it. So only that dialog can be dismissed here.
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
		super.onDestroy();
	}
	
	/**
	 * Shows a blocking spinner, then enqueues a Volley GET for the chemist's stored coordinates.
	 * Results are handled in the Volley listeners rather than in onPostExecute.
	 */
	class viewhomeworkretrieve extends AsyncTask<String, String, String>{
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Create a progressdialog
			mProgressDialog = new ProgressDialog(confirmationofchemist.this);
			// Set progressdialog message
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			// Not cancelable, so the screen stays blocked until one of the listeners or onDestroy
			// dismisses it.
			mProgressDialog.setCancelable(false);
			// Show progressdialog
			mProgressDialog.show();
		}
		@SuppressWarnings("deprecation")
		@Override
		protected String doInBackground(String... params) {
			  SharedPreferences pre=getApplicationContext().getSharedPreferences("logcheck", 0);
			  
			  // The query is id= followed by the stored id, or id=0 when none is stored.
			  String urlJsonArry=serverUrl+"gettingparticularchemistlocation.php?id="+fianldocotrid;
				try
				{
					// doInBackground only builds and enqueues the request and returns null at
					// once. The progress dialog stays up until a listener dismisses it.
					JsonArrayRequest req = new JsonArrayRequest(urlJsonArry,
		                    new Response.Listener<JSONArray>() {
		                        @Override
		                        public void onResponse(JSONArray response) {
		                            // Keeps toasts and dialogs from being shown for an activity
		                            // that is already closing.
		                            if (isFinishing()) return;
		                            try {
		                            	    
		            				    	jsonResponse = "";
		            				    	    totallength1=response.length();
		            				    		// Each row overwrites the two coordinate strings, so
		            				    		// with several rows the last one wins. An empty
		            				    		// array leaves them null and totallength1 at 0,
		            				    		// which ShowAllContent then treats as an unplotted
		            				    		// chemist.
		            				    		for (int i = 0; i < response.length(); i++) {
		            				    			JSONObject person = (JSONObject) response.get(i);
		            				    		     drlatitude = person.getString("dr_latitude");
		            				    		     drlongitude= person.getString("dr_longitude");
		            				    		     mProgressDialog.dismiss();  
		            				    		}
		            				    		ShowAllContent();
		                            } catch (JSONException e) {
		    				    	Context context = getApplicationContext();
		    						LayoutInflater inflater = getLayoutInflater();
		    						View customToastroot =	inflater.inflate(R.layout.fillallfield, null);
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
		                            // After a network or HTTP error the activity stays open with
		                            // the coordinates null, so a later Yes click shows a distance
		                            // of 0.0.
		                            if (isFinishing()) return;
		            				Context context = getApplicationContext();
		    						LayoutInflater inflater = getLayoutInflater();
		    						View customToastroot =	inflater.inflate(R.layout.fillallfield, null);
		    					    TextView validate=(TextView)customToastroot.findViewById(R.id.textView1);
		    						validate.setText("No data available...");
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
		             AppController.getInstance()
		                    .addToRequestQueue(req);
				}
			       catch(Exception e)
			       {
			           System.out.println("Exception : "+e.getMessage());
			       }
				return null;
		}
		/**
		 * Runs after a successful parse. On the planned day, a drunav flag of 1 asks for a reason
		 * before any visit can be posted. After that, an empty response closes the activity
		 * whatever the date.
		 */
		private void ShowAllContent() {
					mProgressDialog.dismiss();
					SharedPreferences johh=getApplicationContext().getSharedPreferences("callplannerdate", 0);
					String date=johh.getString("date","0");
				    String formatpresent="yyyy-MM-dd";
				    SimpleDateFormat formatter=new SimpleDateFormat(formatpresent);
				    String json_date=formatter.format(new Date());
				    if(json_date.equals(date)){
				    	SharedPreferences pref=getApplicationContext().getSharedPreferences("confmap", 0);
				    	String finalpincode =pref.getString("finalid","0");
				    	String updatedrun=pref.getString("drunav","0");
				    	    if(updatedrun.equals("1")){
								final Dialog viewdialog1;
								viewdialog1 = new Dialog(confirmationofchemist.this);														
								viewdialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
								viewdialog1.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
								viewdialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
								viewdialog1.setContentView(R.layout.drunavailablereason);
								// Not cancelable. The only ways out are Ok with non-empty text,
								// which stores the reason, or Close, which ends the activity.
								viewdialog1.setCancelable(false);
								viewdialog1.setCanceledOnTouchOutside(false);
								
								TextView heading = (TextView) viewdialog1.findViewById(R.id.heading);
								heading.setTypeface(tf);
								final EditText title = (EditText) viewdialog1.findViewById(R.id.hosname);
								heading.setTypeface(tf);
								title.setTypeface(tf);
								title.setHint("Type reason for unavailable");
								Button ok = (Button) viewdialog1.findViewById(R.id.ok);
								ok.setTypeface(tf);
								Button close = (Button) viewdialog1.findViewById(R.id.close);
								close.setTypeface(tf);
								close.setText("Close");
								ok.setText("Ok");
								close.setOnClickListener(new View.OnClickListener() {
									
									@Override
									public void onClick(View v) {
										finish();
									}
								});
								ok.setOnClickListener(new View.OnClickListener() {
									
									@Override
									public void onClick(View v) {
										// Only the exact empty string is rejected, so text made
										// only of spaces is accepted as the reason.
										if(title.getText().toString().equals("")){
											Context context = getApplicationContext();
											LayoutInflater inflater = getLayoutInflater();
											View customToastroot =	inflater.inflate(R.layout.fillallfield, null);
										    TextView validate=(TextView)customToastroot.findViewById(R.id.textView1);
											validate.setText("Type Chemist unavailable reason and click ok...");
											validate.setTypeface(tf);
											validate.setTextColor(Color.WHITE);
											Toast customtoast = new Toast(context);
											customtoast.setView(customToastroot);
											customtoast.setGravity(Gravity.BOTTOM, 0, 0);
											customtoast.setDuration(1000);
											customtoast.show();
										}else{
											reasonforun=title.getText().toString();
											viewdialog1.dismiss();
										}
									}
								});
								viewdialog1.show();
				    	    }else{
				    	    	// Resets the reason so that a visit posted without the flag sends
				    	    	// the default text.
				    	    	reasonforun="no comment";
				    	    }
				    }
		    	// Checked after the date branch, so with zero rows the activity closes even if the
		    	// reason dialog was just shown.
		    	if(totallength1==0){
		    	  	Context context = getApplicationContext();
						LayoutInflater inflater = getLayoutInflater();
						View customToastroot =	inflater.inflate(R.layout.fillallfield, null);
					    TextView validate=(TextView)customToastroot.findViewById(R.id.textView1);
						validate.setText("Sorry this chemist place is not plotted...");
						validate.setTypeface(tf);
						validate.setTextColor(Color.WHITE);
						Toast customtoast = new Toast(context);
						customtoast.setView(customToastroot);
						customtoast.setGravity(Gravity.BOTTOM, 0, 0);
						customtoast.setDuration(1000);
						customtoast.show();
						finish();
		    		}
			}
	}
	/**
	 * Posts either the visit or the delete for the planned call, as chosen by deletepoi, and
	 * reports the outcome. As in the fetch task, the real work happens in the Volley listeners.
	 */
	class deletedoc extends AsyncTask<String, String, String>{
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Create a progressdialog
			mProgressDialog = new ProgressDialog(confirmationofchemist.this);
			// Set progressdialog message
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(false);
			// Show progressdialog
			mProgressDialog.show();
		}
		@Override
		protected String doInBackground(String... params) {
					updateww();
			    return null;
		} 
		private void updateww() {
              String ur;
              // deletepoi is read when the request is built: 0 selects the visit endpoint and 1
              // selects the delete endpoint.
              if(deletepoi==0){
            	  ur=serverUrl+"callplannerappointmentwetdoctor.php";
              }else{
            	  ur=serverUrl+"appointmentdeletedoctor.php";
              }
			StringRequest postRequest = new StringRequest(Request.Method.POST, ur, 
				    new Response.Listener<String>() 
				    {
				        @Override
				        public void onResponse(String response2) {
				          // Any successful HTTP response counts as success, and the response body
				          // is never inspected.
				          ShowAllContent();
				        }
				    },
				    new Response.ErrorListener() 
				    {
				         @Override
				         public void onErrorResponse(VolleyError error) {
							// On failure the spinner is dismissed, but the activity stays open and
							// deletepoi keeps its value, so the user can retry.
							Context context = getApplicationContext();
							LayoutInflater inflater = getLayoutInflater();
							View customToastroot =	inflater.inflate(R.layout.fillallfield, null);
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
				 ){
				        @Override
				        protected Map<String, String> getParams()
				        {
				            Map<String, String>  params = new HashMap<String, String>();
					    	SharedPreferences pref=getApplicationContext().getSharedPreferences("confmap", 0);
					    	// finalid and drunav each default to "0" when not stored. Both are
					    	// sent as text. In visit mode both are sent, and in delete mode only
					    	// finalid is sent as wp_id.
					    	String finalpincode =pref.getString("finalid","0");
					    	String updatedrun=pref.getString("drunav","0");
					    	if(deletepoi==0){
					    		  params.put("wp_id",finalpincode);
						    	  // Concatenation turns the Double into text, so a fix of 12.5 is
						    	  // sent as 12.5.
						    	  params.put("latitude",lati+"");
								  params.put("longitude",longi+"");
								  params.put("drunavailable",updatedrun);
								  params.put("drunavailablereason",reasonforun);
					    	}else{
					    		  params.put("wp_id",finalpincode);
					    	}
				            return params;  
				        }
				    };
				AppController.getInstance().addToRequestQueue(postRequest);
			}
		private void ShowAllContent() {
			// Dismisses the spinner that onPreExecute showed, picks the message by deletepoi, and
			// then closes the activity.
			mProgressDialog.dismiss();
			  Context context = getApplicationContext();
				LayoutInflater inflater = getLayoutInflater();
				View customToastroot =	inflater.inflate(R.layout.fillallfield, null);
			    TextView validate=(TextView)customToastroot.findViewById(R.id.textView1);
			    if(deletepoi==1)
				validate.setText("Chemist deleted successfully...");
			    else
			    validate.setText("Chemist visited successfully...");
				validate.setTypeface(tf);
				validate.setTextColor(Color.WHITE);
				Toast customtoast = new Toast(context);
				customtoast.setView(customToastroot);
				customtoast.setGravity(Gravity.BOTTOM, 0, 0);
				customtoast.setDuration(1000);
				customtoast.show();
				finish();
			}
	}

}
