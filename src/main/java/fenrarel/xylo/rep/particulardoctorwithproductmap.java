/*
 * Shows a searchable list of doctor records fetched from the server for a stored id, and lets the
 * user open a product-adding screen or a map of stored coordinates. Each onResume starts
 * approveddoctor, which shows a spinner and queues a Volley request; its listener fills eight
 * parallel String arrays, one slot per JSON object, then ShowAllContent copies them into matching
 * ArrayLists and installs bsAdapter. Typing in the search field rebuilds those lists from the
 * arrays and installs a new adapter through AppendList. Row buttons hand values to the next screen
 * through SharedPreferences and then finish this activity.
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
 * The plain arrays hold the full server result and the matching ArrayLists hold the rows currently
 * shown. Every array, and every list, is indexed by the same row number, so entries must always be
 * added or cleared together in all of them or the adapter will mix fields from different rows.
 */
public class particulardoctorwithproductmap extends ListActivity{
	private String[] doctornamewithpincode;
	private String[] hosname;
	private String[] docyorid;
	private String[] address;
	private String[] oldlat;
	private String[] newlat;
	private String[] datetime;
	private String[] approval;
	String jsonResponse;
	private ListView lv;
	/**
	 * Drawable ids for the visible rows, kept in step with the other lists; the adapter never
	 * reads it, but the filter treats it as the marker that data has loaded.
	 */
	private ArrayList<Integer> image_sort ;
	private ArrayList<String>doctornamewithpincodearray;
	private ArrayList<String>hosnamearray;
	private ArrayList<String>docyoridarray;
	private ArrayList<String>addressarray;
	private ArrayList<String>oldlatarray;
	private ArrayList<String>newlatarray;
	private ArrayList<String>datetimearray;
	private ArrayList<String>approvalarray;
	private EditText et;
	String serverUrl;
	ProgressDialog mProgressDialog; 
	/**
	 * Replaced in onResponse by an array sized to the response, so the filter's listview_images[i]
	 * stays in range for every server row.
	 */
	private int listview_images[] = {
			R.drawable.ic_launcher,R.drawable.ic_launcher,R.drawable.ic_launcher,
			R.drawable.ic_launcher,R.drawable.ic_launcher,
	};
	Typeface tf;
	String fontPath = "fonts/Smoolthan Bold.otf";
	/**
	 * Number of objects in the last response; ShowAllContent uses it to size image_sort.
	 */
	int totallength1 = 0;
	/**
	 * Raw length of the search text, untrimmed, compared against each row's text length while
	 * filtering.
	 */
	int textlength = 0;

	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_left_out_activity);
		setContentView(R.layout.particulardocrep);
		// Base address that doInBackground prefixes to the script name when building the request
		// URL.
		serverUrl=getResources().getString(R.string.linkkk);
	}

	/**
	 * The nine arguments are not read; the new bsAdapter reads the member lists directly, so
	 * callers must have refilled those lists before calling.
	 */
	public void AppendList(ArrayList<String> str1,ArrayList<String> str2,ArrayList<Integer> str3,ArrayList<String> str4,ArrayList<String> str5,ArrayList<String> str6,ArrayList<String> str7,ArrayList<String> str8,ArrayList<String> str9)
	{
		setListAdapter(new bsAdapter((Activity) this));
	}	
	@Override
	protected void onResume() {
		super.onResume();
		// Loaded here rather than in onCreate, so it is ready before the request's listener or the
		// adapter applies it to views.
		tf = Typeface.createFromAsset(getAssets(), fontPath);	
		lv = (ListView)findViewById(android.R.id.list);
		et=(EditText)findViewById(R.id.EditText01);
		// Runs on every resume, so returning to this screen refetches the list from the server.
		new approveddoctor().execute("");
		
		// Each change to the search text rebuilds the visible lists from the full arrays and swaps
		// in a new adapter.
		et.addTextChangedListener(new TextWatcher() {
			public void afterTextChanged(Editable s) {
			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Taken before trimming, so a trailing space still counts toward the length check
				// below.
				textlength = et.getText().length();
				// Nothing is filtered until the response has loaded. The arrays and lists are only
				// created in onResponse and ShowAllContent.
				if (image_sort == null) {
					return;
				}
				image_sort.clear();
				doctornamewithpincodearray.clear();
				hosnamearray.clear();
				docyoridarray.clear();
				addressarray.clear();
				oldlatarray.clear();
				newlatarray.clear();
				datetimearray.clear();
				approvalarray.clear();
				
				for (int i = 0; i < doctornamewithpincode.length; i++){
					// A row whose text is shorter than what was typed is skipped before any
					// matching; e.g. 12 typed characters against an 11-character row drops it.
					if (textlength <= doctornamewithpincode[i].length()){
						// Case-insensitive substring match against the whole row text, which
						// includes pincode, qualification and address, so typing "mbbs" matches on
						// qualification. Example: " ram" has length 4, is trimmed to "ram", and
						// keeps "Ramu(111111)\nQUALIFICAION:MBBS\nADDRESS:X".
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
				// An empty search text keeps every row, because every string contains "".
				AppendList(doctornamewithpincodearray, hosnamearray,image_sort,docyoridarray,addressarray,oldlatarray,newlatarray,datetimearray,approvalarray);
			}
			});
	}
	/**
	 * The background step only enqueues a Volley request and returns at once; the real work
	 * happens later in the response listeners, which also dismiss the spinner.
	 */
	class approveddoctor extends AsyncTask<String, String, String> {
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Closes a spinner left from an earlier run before a new one replaces the reference.
			if (mProgressDialog != null && mProgressDialog.isShowing()) {
				mProgressDialog.dismiss();
			}
			mProgressDialog = new ProgressDialog(particulardoctorwithproductmap.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			// Non-cancelable, so the screen stays blocked until one of the listeners dismisses it.
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
			
		}
		
		@Override
		protected String doInBackground(String... datass) {
			// The record id comes from the "confmap" preferences written by another screen; "0" is
			// sent when none is stored.
			String dcid=getApplicationContext().getSharedPreferences("confmap", 0).getString("finaldoctorid", "0");
			// Example: with pid 42 the request goes to serverUrl + "singlepoductmapi.php?pid=42".
			final String urlJsonArry1 =serverUrl+"singlepoductmapi.php?pid="+dcid;
			JsonArrayRequest req1;
			try{
				req1 = new JsonArrayRequest(urlJsonArry1,
						new Response.Listener<JSONArray>() {
							@Override
							public void onResponse(JSONArray response) {
								try {
									jsonResponse = "";
									// All arrays are reallocated to this size, so each response
									// fully replaces the previous data set.
									totallength1 = response.length();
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
											String sectioid = person.getString("id");
											// getString throws JSONException when a key is absent,
											// which sends the whole response to the catch block
											// below.
											String docid=person.getString("doctor_name")+"("+person.getString("doc_pincode")+")"+"\n"
													+"QUALIFICAION:"+person.getString("doc_qualification")+"\n"+
													"ADDRESS:"+person.getString("doctor_addrs");
											String secname =person.getString("doc_hospital_clinic_name");
											String hname ="";
											String mname ="Add product";
											
											// The manager's latitude and longitude joined with a
											// comma; stored in newlat and opened by the
											// new-location button.
											String rep_id = person.getString("managerlat")+","+person.getString("managerlong");
											// The doctor's latitude and longitude; stored in
											// oldlat and opened by the old-location button.
											String rep_name = person.getString("dr_latitude")+","+person.getString("dr_longitude");
												String locaddresss = person.getString("c_date")+" "+person.getString("c_time");
												
											listview_images[i] = R.drawable.ic_launcher;
											doctornamewithpincode[i] = docid;
											// Hospital names of zero or one character are shown as
											// "NO NAME".
											if (secname.length()<2){
												hosname[i] = "NO NAME";
											}else{
												hosname[i] = secname;
											}
											docyorid[i] = sectioid;
											// The address slot is always empty; the address is
											// already inside the row text built above.
											address[i] = hname;
											oldlat[i] = rep_name;
											newlat[i] = rep_id;
											// The joining space makes the minimum length 1, so
											// this fallback fires only when date and time together
											// have at most one character, e.g. both empty gives "
											// ".
											if (locaddresss.length()<3){
												datetime[i] = "No date and time";
											}else{
												datetime[i] = locaddresss;
											}
											// Every row gets "Add product", which the adapter uses
											// as the button text and to pick the red background.
											approval[i] = mname;
										}
									// An empty result leaves nothing to show, so after the toast
									// the activity closes itself.
									if (totallength1==0){
										Context context = getApplicationContext();
										LayoutInflater inflater = getLayoutInflater();
										View customToastroot =inflater.inflate(R.layout.fillallfield, null);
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
										particulardoctorwithproductmap.this.finish();				
									}else{
											ShowAllContent();								
									}		
								} catch (JSONException e) {
									Context context = getApplicationContext();
									LayoutInflater inflater = getLayoutInflater();
									View customToastroot =inflater.inflate(R.layout.fillallfield, null);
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
								View customToastroot =inflater.inflate(R.layout.fillallfield, null);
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
				// Volley runs the request off the main thread and delivers the listeners on the
				// main thread, which lets them touch views and the dialog.
				AppController.getInstance().addToRequestQueue(req1);

			}catch(Exception ew){
				System.out.println("Exception : "+ew.getMessage());
			}

			// The result is unused; completion is signalled by the listeners, not by
			// onPostExecute.
			return null;
		}

		/**
		 * Called only when the response had at least one row. Rebuilding the lists from the arrays
		 * also resets any earlier filter, so all rows show again.
		 */
		private void ShowAllContent() {
			mProgressDialog.dismiss();	
			doctornamewithpincodearray =new ArrayList<String>(Arrays.asList(doctornamewithpincode));
			hosnamearray =new ArrayList<String>(Arrays.asList(hosname));
			docyoridarray=new ArrayList<String>(Arrays.asList(docyorid));
			addressarray=new ArrayList<String>(Arrays.asList(address));
			oldlatarray=new ArrayList<String>(Arrays.asList(oldlat));
			newlatarray=new ArrayList<String>(Arrays.asList(newlat));
			datetimearray=new ArrayList<String>(Arrays.asList(datetime));
			approvalarray=new ArrayList<String>(Arrays.asList(approval));
			image_sort=new ArrayList<Integer>();
			for (int index1=0;index1<totallength1;index1++){
				// Fills every slot with the first drawable; all slots hold the same icon anyway.
				image_sort.add(listview_images[0]);
			}
			setListAdapter(new bsAdapter((Activity) particulardoctorwithproductmap.this));
		}
		
	}
	/**
	 * Binds one row per entry of the visible lists, reading every field at the same position.
	 */
	public class bsAdapter extends BaseAdapter {
		Activity cntx;
		public bsAdapter(Activity context) {
			cntx = context;
		}

		public int getCount() {
			// The row count follows the name list, so the other lists must be at least as long.
			return doctornamewithpincodearray.size();
		}

		public Object getItem(int position) {
			return doctornamewithpincodearray.get(position);
		}

		public long getItemId(int position) {
			// Returns the list size for every position, not the position.
			return doctornamewithpincodearray.size();
		}

		public View getView(final int position, View convertView, ViewGroup parent) {
	        LayoutInflater inflater = cntx.getLayoutInflater();
			// A fresh row is inflated on each call; convertView is not reused.
			View row = inflater.inflate(R.layout.productiwthde, null);
			TextView hospitalname = (TextView)row.findViewById(R.id.hospitalname);
			TextView doctorid = (TextView)row.findViewById(R.id.doctorid);
			TextView doctorname = (TextView)row.findViewById(R.id.doctorname);
			TextView address = (TextView)row.findViewById(R.id.address);
			TextView oldlat = (TextView)row.findViewById(R.id.oldlat);
			TextView oldlong = (TextView)row.findViewById(R.id.oldlong);
			TextView datetime = (TextView)row.findViewById(R.id.datetime);
			TextView oldlocation = (TextView)row.findViewById(R.id.oldlocation);
			TextView newlocation = (TextView)row.findViewById(R.id.newlocation);
			TextView approved = (TextView)row.findViewById(R.id.approved);
			TextView edit = (TextView)row.findViewById(R.id.edit);
			
			// Setting all values in listview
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
			ImageView view=(ImageView)row.findViewById(R.id.imageview);
			
			// The view ids and labels cross over: the "hospitalname" view shows the doctor text
			// and the "doctorname" view shows the hospital name.
			hospitalname.setText("Dr:"+doctornamewithpincodearray.get(position));
			doctorname.setText("HOS NAME:"+hosnamearray.get(position));
			doctorid.setText(docyoridarray.get(position));
			address.setText("Address:"+addressarray.get(position));
			oldlat.setText(oldlatarray.get(position));
			oldlong.setText(newlatarray.get(position));
			datetime.setText(datetimearray.get(position));
			approved.setText(approvalarray.get(position));
			edit.setText(approvalarray.get(position));
			// The button shows the approval text; text beginning with "Add" gets the red
			// background, anything else the other one.
			if (approvalarray.get(position).startsWith("Add")){
				edit.setBackgroundResource(R.drawable.redreport);
			}else{
				edit.setBackgroundResource(R.drawable.freeedite);
			}
			
			
			edit.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Passes the row's id and display text to the product screen through the
					// "listofchemistdoctorwisereport" preferences; commit writes synchronously, so
					// the values are stored before the next activity starts.
					SharedPreferences pref = getApplicationContext().getSharedPreferences("listofchemistdoctorwisereport", 0);
					SharedPreferences.Editor editor = pref.edit();
	
					editor.putString("listofchemistdoctorwisereportdid",""+docyoridarray.get(position));
					editor.putString("listofchemistdoctorwisereportdname",""+doctornamewithpincodearray.get(position));
					editor.commit();
					Intent in=new Intent(particulardoctorwithproductmap.this,listofproucttoadd.class);
					startActivity(in);
					// This screen closes, so returning from the next one does not come back here.
					particulardoctorwithproductmap.this.finish();
				}
			});
			
			
			oldlocation.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// The comma always present in the coordinate string gives length 1 when both
					// values are empty; anything under 3 characters is treated as having no
					// coordinates.
					if (oldlatarray.get(position).length()<3){
						Context context = getApplicationContext();
						View customToastroot =getLayoutInflater().inflate(R.layout.fillallfield, null);
						TextView validate=(TextView)customToastroot.findViewById(R.id.textView1);
						validate.setText("There is no plotting to show...");
						validate.setTypeface(tf);
						validate.setTextColor(Color.WHITE);
						Toast customtoast = new Toast(context);
						customtoast.setView(customToastroot);
						customtoast.setGravity(Gravity.BOTTOM, 0, 0);
						customtoast.setDuration(1000);
						customtoast.show();					
					}else{
						SharedPreferences pref = getApplicationContext().getSharedPreferences("plotdoc", 0);
						SharedPreferences.Editor editor = pref.edit();

						// The doctor's "lat,long" text goes to the map screen under
						// "plotdoclatlong".
						editor.putString("plotdoclatlong",""+oldlatarray.get(position));
						editor.commit();
						Intent in=new Intent(particulardoctorwithproductmap.this,mapforplotteddoctor.class);
						startActivity(in);
						particulardoctorwithproductmap.this.finish();					
					}
				}
			});
			
			newlocation.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// The same under-3-characters check, applied to the manager coordinates.
					if (newlatarray.get(position).length()<3){
						Context context = getApplicationContext();
						View customToastroot =getLayoutInflater().inflate(R.layout.fillallfield, null);
						TextView validate=(TextView)customToastroot.findViewById(R.id.textView1);
						validate.setText("There is no plotting to show...");
						validate.setTypeface(tf);
						validate.setTextColor(Color.WHITE);
						Toast customtoast = new Toast(context);
						customtoast.setView(customToastroot);
						customtoast.setGravity(Gravity.BOTTOM, 0, 0);
						customtoast.setDuration(1000);
						customtoast.show();					
					}else{
						SharedPreferences pref = getApplicationContext().getSharedPreferences("plotdoc", 0);
						SharedPreferences.Editor editor = pref.edit();

						// Uses the same preference key as the old-location button, so the map
						// screen shows whichever pair was tapped last.
						editor.putString("plotdoclatlong",""+newlatarray.get(position));
						editor.commit();
						Intent in=new Intent(particulardoctorwithproductmap.this,mapforplotteddoctor.class);
						startActivity(in);
						particulardoctorwithproductmap.this.finish();					
					}
				}
			});
			
			return row;

		}
	}
}
