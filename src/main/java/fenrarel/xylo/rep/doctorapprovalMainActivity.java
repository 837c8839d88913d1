/*
 * Posts a doctor schedule to the server as soon as the screen is created, then closes the screen.
 * It also holds a second path that loads scheduled doctors into a checkbox list. onCreate reads
 * the server base URL from resources and starts insertrep, whose POST parameters come from several
 * SharedPreferences files. insertrep's success and error callbacks both show a toast, dismiss the
 * shared progress dialog and call finish. approveddoctor queues a JSON array request, copies each
 * row into nine parallel arrays, then turns them into doctorapprovalProduct objects shown by
 * doctorapprovalListAdapter, whose rows open report screens or a map route.
 */
package fenrarel.xylo.rep;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.StringRequest;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*---------------------------------------------------------
doctorapprovalMainActivity -->Schedules the selected doctors for the chosen date on start and shows the scheduled doctors in a list.
---------------------------------------------------------*/
public class doctorapprovalMainActivity extends FragmentActivity
{


	ListView lvMain;
	ArrayList<doctorapprovalProduct> products = new ArrayList<doctorapprovalProduct>();
	/**
	 * Asset path passed to Typeface.createFromAsset in onResume; the resulting tf is applied to
	 * the custom toasts and to the row labels.
	 */
	String fontPath = "fonts/Smoolthan Bold.otf";
	Typeface tf;
	private int year, month, day;
	TextView textView1;
	String urlJsonArry1;
	/**
	 * Shared by both AsyncTasks: each onPreExecute replaces it with a new spinner, and only the
	 * Volley callbacks dismiss it, because doInBackground returns before any network reply
	 * arrives.
	 */
	ProgressDialog mProgressDialog;
	Dialog mapdialog;
	/**
	 * Row count of the last approveddoctor response; the nine arrays below are all allocated with
	 * this length, and index i across them describes one doctor.
	 */
	int totallength1;
	Animation slideUp;
	/**
	 * Filled in onResponse with names that differ from their JSON keys: pid holds wp_id, mobilear
	 * holds c_time, reportid holds reportstatus and repnameby holds attendancestatus.
	 */
	String[] pname;
	String[] pid;
	String[] hospitalname;
	String[] mobilear;
	String[] specalist;
	String[] repnameby;
	String[] reportid;
	String[] subs;
	String[] locaddress;
	String[] doctorid;
	String finaldoctorid;
	
	
	 //This is the main method of this activity. Which is used to set the layout.
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
			super.onCreate(savedInstanceState);
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			// requestWindowFeature must run before setContentView, so the window setup comes
			// before the layout is set.
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
			overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_left_out_activity);
			setContentView(R.layout.callplannerschedulela);
			serverUrl=getResources().getString(R.string.linkkk);
			// serverUrl must be set before this runs, because update() builds the request URL from
			// it. The schedule post starts on every create, and both its success and error paths
			// close the activity.
			new insertrep().execute("");
	}

	//onResume method is used to set the id's for the components and set the font style for the components.
	@Override
	protected void onResume() 
	{
			super.onResume();
			// The current date is read again from the device clock on every resume, so returning
			// to the screen on a later day picks up the new date.
			cal = Calendar.getInstance();
			day = cal.get(Calendar.DAY_OF_MONTH);
			month = cal.get(Calendar.MONTH);
			year = cal.get(Calendar.YEAR);
			// The font and views are looked up here rather than in onCreate; lvMain must be
			// assigned before approveddoctor's ShowAllContent attaches the adapter.
			tf = Typeface.createFromAsset(getAssets(), fontPath);
			textView1=(TextView)findViewById(R.id.textView1);
			lvMain = (ListView) findViewById(R.id.lvMain);
			slideUp = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up);
			textView1.setTypeface(tf);
	}

	String serverUrl;
	 //This asynctask class is used to load the scheduled doctors from the server.
	class approveddoctor extends AsyncTask<String,String, String> 
	{
			
			//The process which will be executed before start.
			@Override
			protected void onPreExecute() 
			{
					super.onPreExecute();
					mProgressDialog = new ProgressDialog(doctorapprovalMainActivity.this);
					mProgressDialog.setMessage("Please wait.....");
					mProgressDialog.setProgressStyle(
					ProgressDialog.STYLE_SPINNER);
					// Because the dialog cannot be cancelled, the screen stays blocked until one
					// of the Volley callbacks dismisses it.
					mProgressDialog.setCancelable(false);
					mProgressDialog.show();
			}
			//In this method, the request is queued and the result is handled in the listeners.
			@Override
			protected String doInBackground(String... arg0) 
			{
					// Three preference files supply the query: the planner date, the logged-in rep
					// id and the morning/evening type; a missing key falls back to "0", so an
					// empty store gives date=0&repid=0&morningevening=0.
					SharedPreferences pref_id = getApplicationContext().getSharedPreferences("callplannerdate",MODE_PRIVATE);
				 	SharedPreferences pref_check = getApplicationContext().getSharedPreferences("logcheck",MODE_PRIVATE);
				 	SharedPreferences pref_id1 = getApplicationContext().getSharedPreferences("typeofschedule",MODE_PRIVATE);
				 	String idfordate=pref_id.getString("date","0");
				 	String morningevening=pref_id1.getString("type","0");
					// The values are appended to the URL as stored, with no encoding step.
					urlJsonArry1=serverUrl+"callplannermorninschedule.php?date="+idfordate+"&repid="+pref_check.getString("id","0")+"&morningevening="+morningevening;
					try 
					{
							// doInBackground only builds and queues this request and returns null
							// at once; Volley delivers onResponse and onErrorResponse on the main
							// thread, which lets them touch views and the dialog directly.
							JsonArrayRequest req = new JsonArrayRequest(urlJsonArry1,new Response.Listener<JSONArray>() {
					                @Override
					                public void onResponse(JSONArray response) {
					                        try {
					                        	 jsonResponse = "";
					                        	 // All nine arrays are reallocated to the new row
					                        	 // count, dropping the previous load's data; a
					                        	 // 3-element response gives arrays of length 3
					                        	 // indexed 0 to 2.
					                        	 totallength1=response.length();
														pname=new String[totallength1];
														pid=new String[totallength1];
														hospitalname=new String[totallength1];
														mobilear=new String[totallength1];
														repnameby=new String[totallength1];
														reportid=new String[totallength1];
														locaddress=new String[totallength1];
														specalist=new String[totallength1];
														doctorid=new String[totallength1];
													    for (int i = 0; i < response.length(); i++) 
														{
													     	JSONObject person = (JSONObject) response.get(i);
													     	// getString throws JSONException when a key is
													     	// absent, which jumps to the catch below with the
													     	// arrays only partly filled and the list left
													     	// unchanged.
													     	String sectioid = person.getString("wp_id");
													     	String docid = person.getString("wp_dc_id");
													     	String secname = person.getString("doctor_name");
													     	String hname;
													     	// Hospital names shorter than two characters, such
													     	// as "-", are shown as NO NAME; longer values pass
													     	// through unchanged.
													     	if(person.getString("doc_hospital_clinic_name").length()<2)
													     	{
													     		hname="NO NAME";
													     	}
													     	else
													     	{
													     		hname= person.getString("doc_hospital_clinic_name");
													     	}
													     	// c_time ends up in the product's mobileno field: it
													     	// is displayed as the scheduled time, and the route
													     	// click parses the same text as latitude,longitude
													     	// when it has at least 11 characters.
													     	String mname =person.getString("c_time");
													     	String rep_id = person.getString("reportstatus");
													     	String rep_name = person.getString("attendancestatus");
													     	String locaddresss = person.getString("doctor_addrs");
													     	// Specialist id and qualification are merged into
													     	// one two-line label; values "4" and "MBBS" give
													     	// "Speciallist:4\nQualification:MBBS".
													     	String specialist = "Speciallist:"+person.getString("doc_specilist_id")+"\nQualification:"+person.getString("doc_qualification");
													     	doctorid[i]=docid;
													     	pname[i]=secname;
													     	pid[i]=sectioid;
													     	hospitalname[i]=hname;
													     	repnameby[i]=rep_name;
													     	reportid[i]=rep_id;
													     	locaddress[i]=locaddresss;
													     	mobilear[i]=mname;
													     	specalist[i]=specialist;
													    }
													    // With no rows, the toast is shown and
													    // ShowAllContent still runs, so the product list is
													    // cleared and an empty adapter replaces any earlier
													    // one.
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
															customtoast.setGravity(Gravity.BOTTOM, 0, 0);
															customtoast.setDuration(1000);
															customtoast.show();
															mProgressDialog.dismiss();
															ShowAllContent();
													    }
													    else
													    {
													    	ShowAllContent();
														}
													} 
					                        catch (JSONException e)
					                        {
					                        	Context context = getApplicationContext();
									            LayoutInflater inflater = getLayoutInflater();
												View customToastroot = inflater.inflate(R.layout.fillallfield, null);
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
					                public void onErrorResponse(VolleyError error) 
					                {
					                	Context context = getApplicationContext();
							            LayoutInflater inflater = getLayoutInflater();
										View customToastroot = inflater.inflate(R.layout.fillallfield, null);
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
					 // The request runs on AppController's shared queue; the surrounding catch
					 // only covers building and queuing, not failures Volley reports later.
					 AppController.getInstance().addToRequestQueue(req);
					} 
					catch (Exception e) 
					{
					   System.out.println("Exception : " + e.getMessage());
					} 
					return null;
			}
			//Display the listview .
			private void ShowAllContent() 
			{

				if(totallength1!=0)
				{
					SharedPreferences pref_id = getApplicationContext().getSharedPreferences("repidtopass",MODE_PRIVATE); 
					String finalda=pref_id.getString("date","0");
					HashMap<String, String> map = new HashMap<String, String>();
					SimpleDateFormat df;
					df = new SimpleDateFormat("yyyy-MM-dd");
					String formattedDate = df.format(new Date());
					formattedDate.equals(finalda);
				}
				mProgressDialog.dismiss();
				// products is cleared before rebuilding so repeated loads do not append
				// duplicates; the adapter keeps a reference to this same list.
				products.clear();
				for(int i=0;i<totallength1;i++)
			 	{
			 	   // The argument order puts pid (wp_id) into price and mobilear into mobileno;
			 	   // every row starts unchecked with the launcher icon as its image.
			 	   products.add(new doctorapprovalProduct(pname[i],pid[i],hospitalname[i],mobilear[i],reportid[i],repnameby[i],locaddress[i],specalist[i],doctorid[i],R.drawable.ic_launcher,false));
			 	}
			 	// A new adapter is created for each load and stored in boxAdapter, so checked rows
			 	// must be read through the current boxAdapter.
			 	boxAdapter= new doctorapprovalListAdapter(doctorapprovalMainActivity.this, products);
				boxAdapter.notifyDataSetChanged();
				lvMain.setAdapter(boxAdapter);	
			}
	}
	//The below variables are declared for displaying the date.
	private Calendar cal;
	//doctorapprovalListAdapter class for showing the list of view items.
	public class doctorapprovalListAdapter extends BaseAdapter 
	{
			Context ctx;
			LayoutInflater lInflater;
			ArrayList<doctorapprovalProduct> objects;
			/**
			 * The caller's list is kept by reference, not copied, so getCount and getItem follow
			 * later changes to products.
			 */
			doctorapprovalListAdapter(Context context, ArrayList<doctorapprovalProduct> products) 
			{
					ctx = context;
					objects = products;
					lInflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			}
			// This method gives the count of the listview item.
			@Override
			public int getCount() 
			{
					return objects.size();
			}
			// This method gives the current object item.
			@Override
			public Object getItem(int position) 
			{
					return objects.get(position);
			}
			// This method gives the item id number.
			@Override
			public long getItemId(int position) 
			{
					// Row ids are just positions, so they shift whenever the list is rebuilt.
					return position;
			}
			// This method is used to set the each list viewitem.
			@Override
			public View getView(final int position, View convertView, ViewGroup parent) 
			{
					// convertView is reused when ListView supplies one, so every label, listener
					// and the checkbox state is set again below for the new position.
					View view = convertView;
					if (view == null) 
					{
							view = lInflater.inflate(R.layout.callplannerviewitem, parent, false);
					}
					doctorapprovalProduct p = getProduct(position);
					CheckBox cbBuy = (CheckBox) view.findViewById(R.id.cbBox);
					((TextView) view.findViewById(R.id.tvDescr)).setText("DR:"+p.name);
					((TextView) view.findViewById(R.id.tvPrice)).setText(p.price+"");
					((TextView) view.findViewById(R.id.hospitalname)).setText("Hos name-"+p.hname);
					((TextView) view.findViewById(R.id.repname)).setText("Scheduled time:"+p.mobileno);
					TextView checkdoctorschedule=(TextView) view.findViewById(R.id.reportpending);
					checkdoctorschedule.setTypeface(tf);
					((TextView) view.findViewById(R.id.specilist)).setText(""+p.specialist);
					((TextView) view.findViewById(R.id.docaddress)).setText("ADDRESS:"+p.docaddress);
					((TextView) view.findViewById(R.id.reportpending)).setOnClickListener(new View.OnClickListener() 
					{
						 //Stores the selected doctor and opens the report screen.
							@Override
							public void onClick(View v)
							{
								doctorapprovalProduct p = getProduct(position);
							    	// commit writes synchronously, so the report screen opened
							    	// next can read the doctor id, the name and the row's wp_id
							    	// (stored as reportdoctorid) from reportnowdetails.
							    	SharedPreferences pref_doctorschedule_id = getApplicationContext().getSharedPreferences("reportnowdetails",MODE_PRIVATE); // 0 - for private mode
							    	SharedPreferences.Editor editorrecent = pref_doctorschedule_id.edit();
							    	editorrecent.putString("doctorid",p.doctorid+"");
							    	editorrecent.putString("reportdoctorname",p.name+"");
							    	editorrecent.putString("reportdoctorid",p.price+"");
							    	editorrecent.commit();
							    	Intent in = new Intent(doctorapprovalMainActivity.this,reportfornowclass.class);
								startActivity(in);
							}
					});
					((TextView) view.findViewById(R.id.tvDescr)).setTypeface(tf);
					((TextView) view.findViewById(R.id.tvPrice)).setTypeface(tf);
					((TextView) view.findViewById(R.id.hospitalname)).setTypeface(tf);
					((TextView) view.findViewById(R.id.mobilenoo)).setTypeface(tf);
					((TextView) view.findViewById(R.id.repname)).setTypeface(tf);
					((TextView) view.findViewById(R.id.docaddress)).setTypeface(tf);
					((TextView) view.findViewById(R.id.specilist)).setTypeface(tf);
					((TextView) view.findViewById(R.id.lastreport)).setTypeface(tf);
					((TextView) view.findViewById(R.id.lastreport)).setOnClickListener(new View.OnClickListener() 
					{
						 //Stores the selected doctor and opens the recent report screen.
							@Override
							public void onClick(View v)
							{
								// Same pattern as the report click, but it writes to recentreport
								// under recentdoctorid and recentdocname before opening the
								// manager screen.
								doctorapprovalProduct p = getProduct(position);
						    	SharedPreferences pref_doctorschedule_id = getApplicationContext().getSharedPreferences("recentreport",MODE_PRIVATE); // 0 - for private mode
						    	SharedPreferences.Editor editorrecent = pref_doctorschedule_id.edit();
						    	editorrecent.putString("recentdoctorid",p.doctorid+"");
						    	editorrecent.putString("recentdocname",p.name+"");
						    	editorrecent.commit();
						    	Intent in = new Intent(doctorapprovalMainActivity.this,managerdoctorapprovalMainActivity.class);
								startActivity(in);
							}
					});
					((TextView) view.findViewById(R.id.drivingroute)).setTypeface(tf);
					((TextView) view.findViewById(R.id.drivingroute)).setOnClickListener(new View.OnClickListener() 
					{
		
						 //Opens the driving route to the doctor's location in Google Maps.
							@Override
							public void onClick(View v)
							{
								doctorapprovalProduct p = getProduct(position);
								// Text shorter than 11 characters is treated as having no
								// coordinates: "10:30" shows the toast, while "12.97,77.59"
								// (exactly 11 characters) is parsed.
								if(p.mobileno.length()<11)
								{
									Context context = getApplicationContext();
							            LayoutInflater inflater = getLayoutInflater();
										View customToastroot = inflater.inflate(R.layout.fillallfield, null);
										TextView validate=(TextView)customToastroot.findViewById(R.id.textView1);
										validate.setText("Sorry no route for this doctor...");
										validate.setTypeface(tf);
										validate.setTextColor(Color.WHITE);
										Toast customtoast = new Toast(context);
										customtoast.setView(customToastroot);
										customtoast.setGravity(Gravity.BOTTOM, 0, 0);
										customtoast.setDuration(1000);
										customtoast.show();
								}
								else
								{
									// Only the first two comma-separated parts are used, and both
									// must be numbers for parseDouble to succeed.
									String[] parts = p.mobileno.split(",");
									Double lat= Double.parseDouble(parts[0]+"");
									Double lon = Double.parseDouble(parts[1]+"");
									// Locale.ENGLISH keeps '.' as the decimal separator in %f, so
									// 12.97 and 77.59 are written as 12.970000,77.590000 in the
									// daddr parameter.
									String uri =String.format(Locale.ENGLISH, "http://maps.google.com/maps?daddr=%f,%f (%s)",lat,lon, "Getting doctors location...");
					  				Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(uri));
					  				// The explicit class name sends the intent only to the Google
					  				// Maps activity instead of letting the system offer other map
					  				// apps.
					  				intent.setClassName("com.google.android.apps.maps","com.google.android.maps.MapsActivity");
									startActivity(intent);
								}
							}
					});
					// The tag is set before setChecked, so the listener fired by setChecked writes
					// the state back to the product at this position, not to the position this
					// recycled view showed before.
					cbBuy.setOnCheckedChangeListener(myCheckChangList);
					cbBuy.setTag(position);
					cbBuy.setChecked(p.box);
					return view;
			}
			// Product for checking the button is checked or not checked.
			doctorapprovalProduct getProduct(int position) 
			{
					return ((doctorapprovalProduct) getItem(position));
			}
			// This method will get the box item.
			ArrayList<doctorapprovalProduct> getBox() 
			{
					// Collects checked products in list order; with none checked it returns an
					// empty list, not null.
					ArrayList<doctorapprovalProduct> box = new ArrayList<doctorapprovalProduct>();
					for (doctorapprovalProduct p : objects) 
					{
							if (p.box)
							{
								box.add(p);
							}	
					}
					return box;
			}
			// This method will help to set in which position the button clicked.
			CompoundButton.OnCheckedChangeListener myCheckChangList = new CompoundButton.OnCheckedChangeListener()
			 {
					@Override
					public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) 
					{
						// The tag holds the row position set in getView, so each toggle updates
						// box on the matching product, which getBox later reads.
						getProduct((Integer) buttonView.getTag()).box = isChecked;
					}
			 };
	}
	
	//This asynctask class posts the selected doctors to the schedule when the activity starts, then closes the activity.
	class insertrep extends AsyncTask<String, String, String> 
	{
		//The process which will be executed before start.
			@Override
			protected void onPreExecute() 
			{
					super.onPreExecute();
					mProgressDialog = new ProgressDialog(doctorapprovalMainActivity.this);
					mProgressDialog.setMessage("Please wait.....");
					mProgressDialog.setProgressStyle(
					ProgressDialog.STYLE_SPINNER);
					mProgressDialog.setCancelable(false);
					mProgressDialog.show();
			}
			//In this method, the request is queued and the result is handled in the listeners.
			@Override
		    protected String doInBackground(String... aurl) 
		    {
				// update only queues the POST and returns; closing the activity is left to the
				// Volley callbacks.
				update();
			    return null;    
			}
			//This update method of this class is called from doInBackground method of this class.
			private void update() 
			{
				String Url=serverUrl+"insertforfuturrrrrrrr.php";
				StringRequest postRequest = new StringRequest(Request.Method.POST, Url,
		                new Response.Listener<String>() 
		                {
		                    @Override
		                    public void onResponse(String response) 
		                    {
		                    	// Any successful reply counts as success; the response body is not
		                    	// inspected.
		                    	ShowAllContent();
		                    }
		                },
		                new Response.ErrorListener() 
		                {
		                        @Override
		                        public void onErrorResponse(VolleyError error) 
		                        {
		                        	Context context = getApplicationContext();
						            LayoutInflater inflater = getLayoutInflater();
									View customToastroot = inflater.inflate(R.layout.fillallfield, null);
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
									// The activity also closes on failure, so the screen ends
									// whether or not the schedule was saved.
									finish();
		                        }
		                }
		             ) 
				{
						 @Override
						 protected Map<String, String> getParams() 
						 {
							 // Volley calls getParams when it builds the POST body, so these
							 // preferences are read at send time, not when update runs.
							 SharedPreferences pref_id = getApplicationContext().getSharedPreferences("callplannerdate",MODE_PRIVATE);
						 	 String idfordate=pref_id.getString("date","0");
						  	 Map<String, String>  params = new HashMap<String, String>();
						  	 SimpleDateFormat df;
							 df = new SimpleDateFormat("yyyy-MM-dd");
							 String formattedDate = df.format(new Date());
						  	 // UP is U when the planner date equals today's date in yyyy-MM-dd
						  	 // form from the device clock and default time zone, and P for any
						  	 // other value, including the default "0" when no date is stored.
						  	 if(formattedDate.equals(idfordate))
						  	 {
						  		 params.put("UP","U");
						  	 }
						  	 else
						  	 {
						  		 params.put("UP","P");
						  	 }
						  	 // The date is read again from the same preference key, so wp_date
						  	 // matches the value compared above.
						  	 params.put("wp_date",getApplicationContext().getSharedPreferences("callplannerdate",MODE_PRIVATE).getString("date","0"));
						  	 params.put("wp_pin_id","");
						  	 params.put("wp_dc","D");
						  	 // The doctor ids come as one stored string under key add in
						  	 // listofdoctorsadded and are sent as they are; a missing key in any
						  	 // of these files sends "0".
						  	 params.put("wp_dc_id",getApplicationContext().getSharedPreferences("listofdoctorsadded",MODE_PRIVATE).getString("add","0"));
						  	 params.put("wp_rep_id",getApplicationContext().getSharedPreferences("logcheck",MODE_PRIVATE).getString("id","0"));
						  	 params.put("morningevening",getApplicationContext().getSharedPreferences("typeofschedule",MODE_PRIVATE).getString("type","0")); 
						  	 return params;
						   }
			    };
			    AppController.getInstance().addToRequestQueue(postRequest);
		  }private void ShowAllContent() 
		  {

			  // The dialog is dismissed before finish so it is closed while its window still
			  // exists.
			  mProgressDialog.dismiss();

				Context context = getApplicationContext();
	            LayoutInflater inflater = getLayoutInflater();
				View customToastroot = inflater.inflate(R.layout.fillallfield, null);
				TextView validate=(TextView)customToastroot.findViewById(R.id.textView1);
				validate.setText("Appointment scheduled successfully...");
				validate.setTypeface(tf);
				validate.setTextColor(Color.WHITE);
				Toast customtoast = new Toast(context);
				customtoast.setView(customToastroot);
				customtoast.setGravity(Gravity.BOTTOM, 0, 0);
				customtoast.setDuration(1000);
				customtoast.show();
				// The toast is built on the application context, so it stays on screen after
				// finish closes the activity.
				finish();
		}
	}
	
	 List<HashMap<String, String>> aList;
	 String jsonResponse;
	 boolean mIsScrollingUp;
	 int mLastFirstVisibleItem = 0;
	 int chemistena =0;
	 /**
	  * Set by approveddoctor on each load; holds the adapter whose getBox reports the checked
	  * doctors.
	  */
	 doctorapprovalListAdapter boxAdapter;
	 Double latitude,longitude;
	 String districtid="0";
	 CustomAutoCompleteTextView title;
	 String[] strings;
	 String finalname,finalvisitedid,finalpincode;
	 int totallength=0;
	 int io=0;
	 int deletepoi=0;
}
