/*
 * Shows a list of people with birthdays, fetched from a server for the rep id saved in the
 * "logcheck" preferences, and lets the user call or text each one. Each onResume starts the
 * approveddoctor task, which only queues a Volley request. The response listener fills parallel
 * arrays, one slot per JSON object, and then calls ShowAllContent. ShowAllContent copies those
 * arrays into ArrayList fields and installs a new bsAdapter. The adapter builds each row from the
 * lists by position, and its call and SMS dialogs read the number stored in hosnamearray at that
 * same position.
 */
package fenrarel.xylo.rep;

import android.app.Activity;
import android.app.Dialog;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.telephony.gsm.SmsManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class birthanni extends ListActivity {

	/**
	 * Filled by ShowAllContent with totallength1 copies of listview_images[0], one per row.
	 */
	private ArrayList<Integer> image_sort;
	/**
	 * Replaced in onResponse by an array the length of the response, with every slot set to
	 * ic_launcher.
	 */
	private int[] listview_images = { R.drawable.ic_launcher, R.drawable.ic_launcher, R.drawable.ic_launcher,
			R.drawable.ic_launcher, R.drawable.ic_launcher };
 
	/**
	 * Parallel arrays in which index i holds values derived from the i-th JSON object; each
	 * response reallocates them.
	 */
	private String[] doctornamewithpincode,hosname,docyorid,address,oldlat,newlat,datetime,approval;
	/**
	 * List copies of the arrays above, built by ShowAllContent; bsAdapter reads only these, so
	 * they must be set before any adapter is installed.
	 */
	private ArrayList<String> doctornamewithpincodearray,approvalarray,datetimearray,newlatarray,oldlatarray,addressarray,docyoridarray,hosnamearray;

	ProgressDialog mProgressDialog;
	private ListView lv;
	String jsonResponse;
	int yhj = 0;
	String fontPath = "fonts/Smoolthan Bold.otf";
	Typeface tf;
	/**
	 * Count of objects in the last response; zero shows the "No doctor" toast instead of a list.
	 */
	int totallength1 = 0;
	int textlength = 0;
	Dialog viewdialog1gh;
	Button tileforle;
	/**
	 * Base address read from a string resource; the request URL is built by appending a script
	 * name to it.
	 */
	String serverUrl;
	private Calendar cal;
	private int day;
	private int month;
	private int year;
	String datetoserver;
	Date date1;
	Date date2;
	File file;
	String updatedoctid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, or the window rejects the feature request.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		overridePendingTransition(R.anim.move_left_in_activity,
				R.anim.move_left_out_activity);
		setContentView(R.layout.autoscrolllistvi);
		
		   serverUrl=getResources().getString(R.string.linkkk);  
		
		           // Captures today's day, month and year once, when the activity is created.
		           cal = Calendar.getInstance();
        day = cal.get(Calendar.DAY_OF_MONTH);
        month = cal.get(Calendar.MONTH);
        year = cal.get(Calendar.YEAR); 
		
 
	}

	/**
	 * Ignores all of its parameters and installs a fresh adapter over the list fields, so
	 * ShowAllContent must already have filled them.
	 */
	public void AppendList(ArrayList<String> doctornamewithpincodearray2, ArrayList<String> hosnamearray22,ArrayList<Integer> image_sort22, ArrayList<String> docyoridarray2, ArrayList<String> addressarray2,ArrayList<String> oldlatarray2, ArrayList<String> newlatarray2, ArrayList<String> datetimearray2, ArrayList<String> approvalarray2) {
		
		setListAdapter(new bsAdapter(birthanni.this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The font is loaded before the request starts because the toasts and rows created later
		// all apply tf.
		tf = Typeface.createFromAsset(getAssets(), fontPath);
		lv = (ListView) findViewById(android.R.id.list);

		// The request runs on every resume, so the list reloads whenever the user returns to this
		// screen.
		new approveddoctor().execute("");

	}

	/**
	 * Its doInBackground only queues a Volley request and returns at once; Volley delivers the
	 * result to the listeners on the main thread, which then update the UI.
	 */
	class approveddoctor extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Closes a spinner that an earlier resume left open, before the field is pointed at a
			// new dialog.
			if (mProgressDialog != null && mProgressDialog.isShowing()) {
				mProgressDialog.dismiss();
			}
			mProgressDialog = new ProgressDialog(birthanni.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			// The spinner cannot be dismissed by the user; only the success, empty and error paths
			// below close it.
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}

		@Override
		protected String doInBackground(String... params) {

			
			SharedPreferences preferences = getApplicationContext()
					.getSharedPreferences("logcheck", MODE_PRIVATE);
			// With no stored id, "0" is sent as pid and the request still goes out.
			String repid = preferences.getString("id", "0");
			// The script name is appended directly; for example, a base ending in "api/" with
			// repid "7" gives a URL ending in "api/birthdaysshowdr.php?pid=7".
			String urlJsonArry1 =serverUrl+ "birthdaysshowdr.php?pid="+repid;
			
			        
			try {

				JsonArrayRequest req = new JsonArrayRequest(urlJsonArry1,
						new Response.Listener<JSONArray>() {
							@Override
							public void onResponse(JSONArray response) {
								try {
									
									jsonResponse = "";
									// Every array is resized to the new response length, so
									// earlier results never mix with the current ones.
									totallength1 = response.length();
									doctornamewithpincode=new String[totallength1];
									hosname=new String[totallength1];
									docyorid=new String[totallength1];
									address=new String[totallength1];
									oldlat=new String[totallength1];
									newlat=new String[totallength1];
									datetime=new String[totallength1];
									approval=new String[totallength1];
									listview_images = new int[totallength1];
									
									for (int i = 0; i < response.length(); i++) {

										// getString throws JSONException when a key is missing,
										// and that abandons the whole response and falls through
										// to the "Problem with internet" toast.
										JSONObject person = (JSONObject) response
												.get(i);
										String sectioid = person.getString("id");
										
										
										String authername = person.getString("doctor_name");
										String pubname =person.getString("doc_pincode");
										String health =person.getString("doc_specilist_id");
										String health1 =person.getString("doc_qualification");
										
										
										
										
										 String one = authername ;
										  String two = pubname ;
										  String three =health ;
										  String four =health1 ;
										  // Builds one display line, for example "A(123) Spec:5
										  // Quali:X", then a newline and "Address:" followed by
										  // doctor_addrs.
										  String docid=one + "("+two+")"+" "+"Spec:"+three+" "+"Quali:"+four +"\n"+"Address:"+person.getString("doctor_addrs");
										
										
										
										
										String secname = person.getString("doc_contact_no");
										  // Formats today as "-MM-dd", for example "-03-15" on 15
										  // March, to match the part of dob that follows a
										  // four-character year.
										  String date = new SimpleDateFormat("-MM-dd").format(new Date());
										  
										  
										  
										String mname = person.getString("managerapprovestatus");
										String rep_id = person.getString("applyforedit");
										String rep_name =person.getString("onetimeallowforrep");
										String locaddresss=  person.getString("c_date")+" "+person.getString("c_time");
										
										
										listview_images[i] = R.drawable.ic_launcher;
										
										doctornamewithpincode[i]=docid;
										  
										  
										  // A number shorter than two characters becomes the
										  // sentinel "NO NUMBER", which the call and SMS handlers
										  // check before acting.
										  if(secname.length()< 2){
											  
											  
											  hosname[i]="NO NUMBER";
											  
										  }
									else{
										  
										  hosname[i]=secname;	 
										  
									  }
										  
										  
										  // compare the month-day part of the date of birth with today
										  String hname;
										  // For a dob of "1980-03-15", substring(4) is "-03-15",
										  // which matches on 15 March; any dob that does not match
										  // is labelled as tomorrow's birthday.
										  if(person.getString("dob").substring(4, person.getString("dob").length()).equals(date)){
										  hname = "MOB:"+hosname[i]+"\n"+"celebrating birthday today";
										  }
										  else{
											  hname = "MOB:"+hosname[i]+"\n"+"GOING TO celebrate birthday Tomorrow";	  
										  }
										  
										  docyorid[i]=sectioid;
										  address[i]=hname;
										  // oldlat takes onetimeallowforrep and newlat takes
										  // applyforedit.
										  oldlat[i]=rep_name;
										  newlat[i]=rep_id;
										  
										  // c_date and c_time are joined with a space, so a length
										  // under 3 means both are empty or almost empty, and a
										  // placeholder is shown instead.
										  if(locaddresss.length() < 3){
											  
											  
											  datetime[i]="No date and time"; 
										  }
										  else{
										  datetime[i]=locaddresss;	 
										  } 
										 
										  approval[i]=mname;
									}

									// On an empty result the adapter is left unchanged, so any
									// list from an earlier load stays on screen.
									if (totallength1 == 0) {

										Context context = getApplicationContext();

										LayoutInflater inflater = getLayoutInflater();
										View customToastroot = inflater
												.inflate(R.layout.fillallfield,
														null);
										TextView validate = (TextView) customToastroot
												.findViewById(R.id.textView1);

										validate.setText("No doctor has been found...");
										validate.setTypeface(tf);
										validate.setTextColor(Color.WHITE);

										Toast customtoast = new Toast(context);
										customtoast.setView(customToastroot);
										customtoast.setGravity(Gravity.BOTTOM,
												0, 0);
										customtoast.setDuration(1000);
										customtoast.show();
										mProgressDialog.dismiss();

									} else {

										ShowAllContent();
									}

								} catch (JSONException e) {

									// A parse failure in any record is reported with the same text
									// as a network error.
									Context context = getApplicationContext();

									LayoutInflater inflater = getLayoutInflater();
									View customToastroot = inflater.inflate(
											R.layout.fillallfield, null);
									TextView validate = (TextView) customToastroot
											.findViewById(R.id.textView1);

									validate.setText("Problem with internet...");
									validate.setTypeface(tf);
									validate.setTextColor(Color.WHITE);

									Toast customtoast = new Toast(context);
									customtoast.setView(customToastroot);
									customtoast.setGravity(Gravity.BOTTOM, 0,
											0);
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
								View customToastroot = inflater.inflate(
										R.layout.fillallfield, null);
								TextView validate = (TextView) customToastroot
										.findViewById(R.id.textView1);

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

				// Hands the request to AppController's queue; the response arrives after
				// doInBackground has already returned null.
				AppController.getInstance().addToRequestQueue(req);
			} catch (Exception e) {
				System.out.println("Exception : " + e.getMessage());
			}

			return null;
		}

		/**
		 * Runs on the main thread from onResponse. It wraps each array in a new ArrayList so the
		 * adapter's lists stay intact when the next response reallocates the arrays.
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

			for (int i = 0; i < totallength1; i++) {
				image_sort.add(listview_images[0]);
				
			}

			// A new adapter is created on each load instead of notifying the old one.
			setListAdapter(new bsAdapter(birthanni.this));
		}

	}
	
	
	/**
	 * Row count comes from doctornamewithpincodearray; every other list has the same length
	 * because all were copied from arrays of size totallength1.
	 */
	public class bsAdapter extends BaseAdapter {

		Activity cntx;

		public bsAdapter(Activity context) {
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
			// Returns the list size as the id for every position, so all rows share one id.
			return doctornamewithpincodearray.size();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			View row = null;
			// A new row is inflated on every call without reusing convertView, so the listeners
			// below always belong to this position.
			row = (View) cntx.getLayoutInflater().inflate(R.layout.briyad,
					null);
			 TextView hospitalname = (TextView) row
						.findViewById(R.id.hospitalname);

				TextView doctorid = (TextView) row
						.findViewById(R.id.doctorid);
				

				TextView doctorname = (TextView) row
						.findViewById(R.id.doctorname);
				
				TextView address = (TextView) row
						.findViewById(R.id.address);
				
				TextView oldlat= (TextView) row
						.findViewById(R.id.oldlat);
				
				TextView oldlong= (TextView) row
						.findViewById(R.id.oldlong);
				
				TextView datetime= (TextView) row
						.findViewById(R.id.datetime);
				
				// Declared final because the click listener uses it; tapping it opens the CALL
				// confirmation dialog.
				final TextView birtday= (TextView) row
						.findViewById(R.id.birtday);
				
				// Tapping it opens the SMS confirmation dialog.
				final TextView annivesary= (TextView) row
						.findViewById(R.id.annivesary);
				
				
				
				 
				  
				  hospitalname.setTypeface(tf); 
				  doctorid.setTypeface(tf);
				  doctorname.setTypeface(tf);
				  address.setTypeface(tf);
				  oldlat.setTypeface(tf);
				  oldlong.setTypeface(tf);
				  datetime.setTypeface(tf); 
				  
				  
				  
				  
				  
				  
				
				  
				  birtday.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							
							
							final  Dialog viewdialog1 = new Dialog(birthanni.this);
					
							viewdialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
							viewdialog1.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
							viewdialog1.getWindow().setBackgroundDrawable(
									new ColorDrawable(android.graphics.Color.TRANSPARENT));
							viewdialog1.setContentView(R.layout.confirmationbox);
							viewdialog1.setCancelable(false);
							viewdialog1.setCanceledOnTouchOutside(true);

							TextView heading = (TextView) viewdialog1
									.findViewById(R.id.heading);
							heading.setTypeface(tf);
							TextView title = (TextView) viewdialog1
									.findViewById(R.id.title);
							heading.setTypeface(tf);
							heading.setText("CALL");
							title.setText("WANT TO CALL DOCTOR");
							title.setTypeface(tf);
							
							 Button ok = (Button) viewdialog1.findViewById(R.id.ok);
							  ok.setTypeface(tf);
							  Button cancel = (Button)
							  viewdialog1.findViewById(R.id.close); 
							  cancel.setTypeface(tf); 
							  cancel.setText("CANCEL");
							  ok.setText("CALL");

							cancel.setOnClickListener(new View.OnClickListener() {

								@Override
								public void onClick(View v) {
									viewdialog1.dismiss();
								}
							});
							ok.setOnClickListener(new View.OnClickListener() {

								@Override
								public void onClick(View v) {
									viewdialog1.dismiss(); 
									// The sentinel set during parsing stops the call; otherwise an
									// ACTION_CALL intent dials the stored number directly, which
									// requires the CALL_PHONE permission.
									if(hosnamearray.get(position).equals("NO NUMBER")){
										
										
										Context context = getApplicationContext();

										LayoutInflater inflater = getLayoutInflater();
										View customToastroot = inflater
												.inflate(R.layout.fillallfield,
														null);
										TextView validate = (TextView) customToastroot
												.findViewById(R.id.textView1);

										validate.setText("NO MOBILE NUMBER TO CALL");
										validate.setTypeface(tf);
										validate.setTextColor(Color.WHITE);

										Toast customtoast = new Toast(context);
										customtoast.setView(customToastroot);
										customtoast.setGravity(Gravity.BOTTOM,
												0, 0);
										customtoast.setDuration(1000);
										customtoast.show();
										
										
										
									
										
										
									}
									
									else{
									  
										Intent intent = new Intent(Intent.ACTION_CALL);
										intent.setData(Uri.parse("tel:" + ""+hosnamearray.get(position))); 
										startActivity(intent);
										
									}
							
								

								}
							});

							viewdialog1.show();

						
						}
					});
				  
				  
				  annivesary.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							
							
							final  Dialog viewdialog1 = new Dialog(birthanni.this);
					
							viewdialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
							viewdialog1.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
							viewdialog1.getWindow().setBackgroundDrawable(
									new ColorDrawable(android.graphics.Color.TRANSPARENT));
							viewdialog1.setContentView(R.layout.confirmationbox);
							viewdialog1.setCancelable(false);
							viewdialog1.setCanceledOnTouchOutside(true);

							TextView heading = (TextView) viewdialog1
									.findViewById(R.id.heading);
							heading.setTypeface(tf);
							// Declared final because the send handler uses this dialog text as the
							// SMS body.
							final TextView title = (TextView) viewdialog1
									.findViewById(R.id.title);
							heading.setTypeface(tf);
							heading.setText("MESSAGE");
							title.setText("WISH YOU MANY MORE HAPPY RETURNS OF THE DAY");
							title.setTypeface(tf);
							
							 Button ok = (Button) viewdialog1.findViewById(R.id.ok);
							  ok.setTypeface(tf);
							  Button cancel = (Button)
							  viewdialog1.findViewById(R.id.close); 
							  cancel.setTypeface(tf); 
							  cancel.setText("CANCEL");
							  ok.setText("SEND MESSAGE");

							cancel.setOnClickListener(new View.OnClickListener() {

								@Override
								public void onClick(View v) {
									viewdialog1.dismiss();
								}
							});
							ok.setOnClickListener(new View.OnClickListener() {

								@Override
								public void onClick(View v) {
									viewdialog1.dismiss(); 
									
									
									// Same sentinel check as the call path, so a missing number
									// never reaches SmsManager.
									if(hosnamearray.get(position).equals("NO NUMBER")){
										
										
										Context context = getApplicationContext();

										LayoutInflater inflater = getLayoutInflater();
										View customToastroot = inflater
												.inflate(R.layout.fillallfield,
														null);
										TextView validate = (TextView) customToastroot
												.findViewById(R.id.textView1);

										validate.setText("NO MOBILE NUMBER TO SEND MESSAGE");
										validate.setTypeface(tf);
										validate.setTextColor(Color.WHITE);

										Toast customtoast = new Toast(context);
										customtoast.setView(customToastroot);
										customtoast.setGravity(Gravity.BOTTOM,
												0, 0);
										customtoast.setDuration(1000);
										customtoast.show();
										
										
										
									
										
										
									}
									
									else{
								
										
										 SmsManager smsManager = SmsManager.getDefault();
								         // No service centre and no sent or delivery intents are
								         // passed, so the result is never reported back; sending
								         // requires the SEND_SMS permission.
								         smsManager.sendTextMessage(hosnamearray.get(position), null, ""+title.getText().toString(), null, null); 
								      
								        
								         Context context = getApplicationContext();

											LayoutInflater inflater = getLayoutInflater();
											View customToastroot = inflater.inflate(R.layout.fillallfield,null);
											TextView validate = (TextView) customToastroot.findViewById(R.id.textView1);
										
											
											// The "MESSAGE SENT" toast appears right after handing
											// the text to SmsManager and does not confirm
											// delivery.
											validate.setText("MESSAGE SENT");
											validate.setTypeface(tf);
											validate.setTextColor(Color.WHITE);
										
											Toast customtoast = new Toast(context);
											customtoast.setView(customToastroot);
											customtoast.setGravity(Gravity.BOTTOM,
													0, 0);
											customtoast.setDuration(1000);
											customtoast.show();
										
								         
										
									}
							
								

								}
							});

							viewdialog1.show();

						
						}
					});
				
				
				// The view ids do not match the data: hospitalname shows the doctor summary,
				// doctorname shows the phone text, oldlat shows the approval status, and oldlong
				// shows applyforedit.
				hospitalname.setText("Dr:"+doctornamewithpincodearray.get(position));
				doctorname.setText("HOS NAME:"+hosnamearray.get(position));
				doctorid.setText(docyoridarray.get(position));
				address.setText(""+addressarray.get(position));
				oldlat.setText(approvalarray.get(position));
				oldlong.setText(newlatarray.get(position));
				datetime.setText(datetimearray.get(position));
				
				
				
				
				
			    
			
			return row;
		}

		
		
	}  
	
	
	
	
}
