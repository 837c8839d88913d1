/*
 * Loads from a server the doctors linked to the id saved in the "logcheck" preferences and shows
 * them full-screen in a list with a live text filter. From each row the user can go on to add a
 * chemist for that doctor or plot a location on a map. onResume starts approveddoctor, which only
 * queues a Volley request. The response callback fills parallel String arrays, one slot per JSON
 * row, and ShowAllContent copies them into matching ArrayLists that bsAdapter reads by position.
 * The text watcher rebuilds those lists from the arrays on every edit, so all arrays and lists
 * must stay index-aligned. Row buttons save the chosen doctor's id and name, or a coordinate pair,
 * to shared preferences before starting the next activity.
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
import android.widget.Button;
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

public class addchemistwithdoctor extends ListActivity {
	/**
	 * Starts with five entries but is replaced in onResponse by an array sized to the response, so
	 * the filter's listview_images[i] matches doctornamewithpincode index for index.
	 */
	private int[] listview_images = { R.drawable.ic_launcher,R.drawable.ic_launcher,R.drawable.ic_launcher,R.drawable.ic_launcher,R.drawable.ic_launcher, };

	private ArrayList<Integer> image_sort;
	/**
	 * Each String[] holds the full server result, one slot per JSON row at the same index. Each
	 * matching ArrayList holds the rows now shown, also index-aligned, and is what bsAdapter
	 * reads.
	 */
	private String[] doctornamewithpincode;
	private ArrayList<String> doctornamewithpincodearray;
	private String[] hosname;
	private ArrayList<String> hosnamearray;
	private String[] docyorid;
	private ArrayList<String> docyoridarray;
	/**
	 * Filled only with the empty string hname, so the Address label shows nothing after it.
	 */
	private String[] address;
	private ArrayList<String> addressarray;
	/**
	 * Holds the doctor's "dr_latitude,dr_longitude" pair.
	 */
	private String[] oldlat;
	private ArrayList<String> oldlatarray;
	/**
	 * Holds the manager's "managerlat,managerlong" pair.
	 */
	private String[] newlat;
	private ArrayList<String> newlatarray;
	private String[] datetime;
	private ArrayList<String> datetimearray;
	/**
	 * Holds either "Add chemist" or "Chemist added"; row colour and button text both come from it.
	 */
	private String[] approval;
	private ArrayList<String> approvalarray;
	private ListView lv;
	private EditText et;
	
	
	/**
	 * Shared by the task and the Volley callbacks; every callback path dismisses it.
	 */
	ProgressDialog mProgressDialog;
	String jsonResponse;
	/**
	 * Base URL from resources. It is set in onCreate so it is ready before onResume builds the
	 * request from it.
	 */
	String serverUrl;
	Typeface tf;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, so this order is required.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,    
	                WindowManager.LayoutParams.FLAG_FULLSCREEN);
		overridePendingTransition(R.anim.move_left_in_activity,
				R.anim.move_left_out_activity);
		setContentView(R.layout.addchemistwithdoctorlayout);	
		serverUrl = getResources().getString(R.string.linkkk);
		
	}

	/**
	 * The adapter reads the activity's list fields rather than these arguments. The watcher passes
	 * those same list objects, and setting a fresh bsAdapter makes the ListView redraw from the
	 * lists as they now stand.
	 */
	public void AppendList(ArrayList<String> doctornamewithpincodearray,ArrayList<String> hosnamearray,ArrayList<Integer> image_sort,ArrayList<String> docyoridarray,ArrayList<String> addressarray,ArrayList<String> oldlatarray,ArrayList<String> newlatarray,ArrayList<String> datetimearray,ArrayList<String> approvalarray) {
		setListAdapter(new bsAdapter(this));
	}

	
	
	/**
	 * Asset path loaded into tf in onResume; tf is then used by the search box, every toast and
	 * every adapter row.
	 */
	String fontPath = "fonts/Smoolthan Bold.otf";
	@Override
	protected void onResume() {
		super.onResume();
		tf = Typeface.createFromAsset(getAssets(), fontPath);
		lv = (ListView) findViewById(android.R.id.list);
		et = (EditText)findViewById(R.id.EditText01);
		et.setTypeface(tf);
		// Runs on every resume, so returning from a launched screen fetches the list again.
		new approveddoctor().execute("");
		et.addTextChangedListener(new TextWatcher() {

			public void afterTextChanged(Editable s) {
			}

			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {
			}

			public void onTextChanged(CharSequence s, int start,
					int before, int count) {
				textlength = et.getText().length();
				// image_sort stays null until ShowAllContent has run once, so typing before the
				// first successful load changes nothing.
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

				// A row is kept when the raw query is no longer than the row text and the
				// lowercased row text contains the trimmed, lowercased query. For example, "ra"
				// matches "Dr Rao(600001)...". An empty query keeps every row, because
				// String.contains("") is true. Since docid includes pincode and address, those are
				// searchable too.
				for (int i = 0; i < doctornamewithpincode.length; i++) {
					if (textlength <= doctornamewithpincode[i].length()) {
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
					// Rebuilds the adapter so the filtered lists appear at once.
					AppendList(doctornamewithpincodearray,hosnamearray,image_sort,docyoridarray,addressarray,oldlatarray,newlatarray,datetimearray,approvalarray);		
		}
	});

	}

	/**
	 * onPreExecute shows a blocking spinner. doInBackground only builds and queues the Volley
	 * request and returns null straight away. The rows arrive later in Volley's listeners, which
	 * dismiss the spinner.
	 */
	class approveddoctor extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// A spinner left from an earlier resume is closed before the field is overwritten, so
			// it cannot stay on screen.
			if (mProgressDialog != null && mProgressDialog.isShowing()) {
				mProgressDialog.dismiss();
			}
			mProgressDialog = new ProgressDialog(addchemistwithdoctor.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			// The user cannot dismiss it; only the response, parse-error and network-error paths
			// close it.
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}

		@Override
		protected String doInBackground(String... params) {
			
			SharedPreferences pref = getApplicationContext()
					.getSharedPreferences("logcheck", 0);
			// Falls back to "0" when no id has been stored.
			String repid = pref.getString("id", "0");
			String urlJsonArry1 = serverUrl+"managerappdoctorforreplist.php?pid="+repid;
			try {
				JsonArrayRequest req = new JsonArrayRequest(urlJsonArry1,new Response.Listener<JSONArray>() {
					@Override
					public void onResponse(JSONArray response) {
						try {
							jsonResponse = "";
							// Stored in a field because ShowAllContent uses it to size image_sort.
							totallength1 = response.length();
							doctornamewithpincode = new String[totallength1];
							hosname = new String[totallength1];
							docyorid = new String[totallength1];
							address = new String[totallength1];
							oldlat = new String[totallength1];
							newlat = new String[totallength1];
							datetime = new String[totallength1];
							approval = new String[totallength1];
							listview_images = new int[totallength1];
							for (int i = 0; i < response.length(); i++) {

								JSONObject person = (JSONObject) response.get(i);
								// A "j" prefix plus the chemist id with spaces removed; if only
								// "j" remains, the id was empty or blank. For example, " " gives
								// "j", which becomes "Add chemist", while "12" gives "j12", which
								// becomes "Chemist added".
								String mname="j"+person.getString("chemist_id");
								String sectioid=person.getString("id");
								// Name and pincode on the first line, then the address after a
								// newline. This single string is what the filter searches and what
								// the row shows as "Dr:".
								String docid=person.getString("doctor_name")+"("+person.getString("pincode")+")"+"\n"+"ADDRESS:"+person.getString("doctor_addrs");
								String secname=person.getString("doc_hospital_clinic_name");
								String hname="";
								if(mname.contains(" ")){
									mname=mname.replace(" ", "");
								}
								if(mname.equals("j")){
									mname="Add chemist";
								}else{
									mname="Chemist added";
								}
								// Manager coordinates go to newlat and doctor coordinates go to
								// oldlat, each as "lat,long".
								String rep_id=person.getString("managerlat")+","+person.getString("managerlong");
								String rep_name=person.getString("dr_latitude")+","+person.getString("dr_longitude");
								String locaddresss=person.getString("c_date")+" "+person.getString("c_time");
								listview_images[i] = R.drawable.ic_launcher;						
							    doctornamewithpincode[i]=docid;
							    // Hospital names shorter than two characters are shown as "NO
							    // NAME".
							    if(secname.length()<2){
							    	hosname[i]="NO NAME";	
							    }else{
							    	hosname[i]=secname;	
								
							    }
								docyorid[i]=sectioid;
							    address[i]=hname;
							    oldlat[i]=rep_name;
								newlat[i]=rep_id;
								// With an empty date and an empty time the joined string is just "
								// ", length 1, so anything under three characters shows the
								// placeholder.
								if(locaddresss.length()<3){
									datetime[i] ="No date and time";
								 }else{
									 datetime[i]=locaddresss;
								 }
								
								approval[i]=mname;					
								}
							// With zero rows there is nothing to list, so the spinner is closed
							// and the screen finishes after the toast.
							if(totallength1==0){
								Context context = getApplicationContext();
								LayoutInflater inflater = getLayoutInflater();
								View customToastroot = inflater.inflate(
										R.layout.fillallfield, null);
								TextView validate = (TextView) customToastroot
										.findViewById(R.id.textView1);
								validate.setText("No doctor has been found...");
								validate.setTypeface(tf);
								validate.setTextColor(Color.WHITE);
								Toast customtoast = new Toast(context);
								customtoast.setView(customToastroot);
								customtoast.setGravity(Gravity.BOTTOM, 0, 0);
								customtoast.setDuration(1000);
								customtoast.show();
								mProgressDialog.dismiss();
								finish();
							}else{
							ShowAllContent();
							}
						  } catch (JSONException e) {
							// Reached when getString finds a key missing or not convertible, or
							// when an element is not an object. The screen stays open, and
							// image_sort may still be null, which leaves the filter inert.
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
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						// Network or HTTP failure: the same toast is shown and the spinner closed,
						// and no list is built.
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
				// Volley runs the request on its own threads; this call returns before any
				// response.
				AppController.getInstance().addToRequestQueue(req);
			
			} catch (Exception ex) {
				// Only failures while building or queueing the request land here, and they are
				// just printed; the spinner stays up.
				System.out.println("Exception : " + ex.getMessage());
			}
			return null;
		}

		/**
		 * Arrays.asList gives fixed-size lists, so each is copied into a new ArrayList. Without
		 * the copy, the watcher's clear() and add() would throw UnsupportedOperationException.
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
		    // Every entry gets the first image, which is the same drawable for all rows. The
		    // zero-row case never gets here because that path finishes instead.
		    for(int index=0;index<totallength1;index++)
		    image_sort.add(listview_images[0]);
			setListAdapter(new bsAdapter(addchemistwithdoctor.this));
		}

	}
	
	
	/**
	 * Row count of the last response; it sizes the arrays and the image list.
	 */
	int totallength1 = 0;	
	int textlength = 0;
	
	/**
	 * Reads the activity's ArrayLists by position. The count comes from doctornamewithpincodearray
	 * alone, so the other lists must be at least as long.
	 */
	public class bsAdapter extends BaseAdapter {
		Activity cntx;

		public bsAdapter(Activity context) {
			cntx = context;

		}

		public int getCount() {
			return doctornamewithpincodearray.size();
		}

		public Object getItem(int position) {
			return doctornamewithpincodearray.get(position);
		}

		public long getItemId(int position) {
			return doctornamewithpincodearray.size();
		}

		public View getView(final int position, View convertView, ViewGroup parent) {
			LayoutInflater inflater = cntx.getLayoutInflater();
			View row = inflater.inflate(R.layout.chemistwisadpetr, null);
			final TextView hospitalname = (TextView) row.findViewById(R.id.hospitalname);
			final TextView doctorid = (TextView) row.findViewById(R.id.doctorid);
			final TextView doctorname = (TextView) row.findViewById(R.id.doctorname);
			final TextView address = (TextView) row.findViewById(R.id.address);
			final TextView oldlat = (TextView) row.findViewById(R.id.oldlat);
			final TextView oldlong = (TextView) row.findViewById(R.id.oldlong);
			final TextView datetime = (TextView) row.findViewById(R.id.datetime);
			final TextView oldlocation = (TextView) row.findViewById(R.id.oldlocation);
			final TextView newlocation = (TextView) row.findViewById(R.id.newlocation);
			final TextView approved = (TextView) row.findViewById(R.id.approved);
			final TextView edit = (TextView) row.findViewById(R.id.edit);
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
			ImageView view = (ImageView) row.findViewById(R.id.imageview);			
			// The view named hospitalname shows the doctor text, and doctorname shows the hospital
			// name.
			hospitalname.setText("Dr:"+doctornamewithpincodearray.get(position));
			doctorname.setText("HOS NAME:"+hosnamearray.get(position));
			doctorid.setText(docyoridarray.get(position));
			address.setText("Address:"+addressarray.get(position));
			oldlat.setText(oldlatarray.get(position));
			oldlong.setText(newlatarray.get(position));
			datetime.setText(datetimearray.get(position));
			approved.setText(approvalarray.get(position));
			// The button's text is the approval value, and the click handler branches on that same
			// text.
			edit.setText(approvalarray.get(position));
			String latch=approvalarray.get(position);
			// "Add chemist" rows get the red background; "Chemist added" rows get the other one.
			if(latch.startsWith("Add")){
				edit.setBackgroundResource(R.drawable.redreport);
			}else{
				edit.setBackgroundResource(R.drawable.freeedite);
			}
			edit.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					String list=edit.getText().toString();
					// Both branches build the same dialog with the same two actions, so "Chemist"
					// and "Add" rows lead to the same choices.
					if(list.startsWith("Chemist")){
						final Dialog viewdialopandiyan = new Dialog(addchemistwithdoctor.this);			      
						  WindowManager.LayoutParams WMLP = viewdialopandiyan.getWindow().getAttributes();
						  viewdialopandiyan.requestWindowFeature(Window.FEATURE_NO_TITLE);
						  WMLP.windowAnimations = R.style.DialogAnimation;
						  viewdialopandiyan.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
						  viewdialopandiyan.setContentView(R.layout.doctorrwisepopup);
						  viewdialopandiyan.setCancelable(true);
						  viewdialopandiyan.setCanceledOnTouchOutside(true);
						  TextView heading = (TextView) viewdialopandiyan.findViewById(R.id.heading);
						  heading.setTypeface(tf);
						  TextView title = (TextView) viewdialopandiyan.findViewById(R.id.title);
						  Button yes = (Button) viewdialopandiyan.findViewById(R.id.close);
						  Button no = (Button) viewdialopandiyan.findViewById(R.id.monthwise);
						  yes.setTypeface(tf);
						  no.setTypeface(tf);
						  title.setTypeface(tf);
						  yes.setText("Existing list");
						  no.setText("New enrollment");
						  title.setText("Choose your chemist list to add?");
						  // "Existing list" opens listofchemisttoadd; "New enrollment" opens
						  // addnewchemisttt. Both first save this row's doctor id and display
						  // text.
						  yes.setOnClickListener(new OnClickListener() {
							  @Override
							  public void onClick(View v) {
									viewdialopandiyan.dismiss();
									SharedPreferences pref = getApplicationContext()
											.getSharedPreferences(
													"listofchemistdoctorwisereport",
													0);
									SharedPreferences.Editor editor = pref.edit();
									editor.putString(
											"listofchemistdoctorwisereportdid",
											"" + docyoridarray.get(position));
									editor.putString(
											"listofchemistdoctorwisereportdname",
											"" + doctornamewithpincodearray.get(position));
									// commit() writes synchronously, so the values are stored
									// before the next activity starts and reads them.
									editor.commit();
									Intent in = new Intent(addchemistwithdoctor.this,listofchemisttoadd.class);
									startActivity(in);
							  }
						  });
						  no.setOnClickListener(new OnClickListener() {
							  @Override
							  public void onClick(View v) {
									viewdialopandiyan.dismiss();
									SharedPreferences pref = getApplicationContext()
											.getSharedPreferences(
													"listofchemistdoctorwisereport",
													0);
									SharedPreferences.Editor editor = pref.edit();
									editor.putString(
											"listofchemistdoctorwisereportdid",
											"" + docyoridarray.get(position));
									editor.putString(
											"listofchemistdoctorwisereportdname",
											"" + doctornamewithpincodearray.get(position));
									editor.commit();
									Intent in = new Intent(addchemistwithdoctor.this,addnewchemisttt.class);
									startActivity(in);
							  }
						  });
						  
						viewdialopandiyan.show();
					}else{
						// Same dialog as above, for rows whose text does not start with "Chemist".
						final Dialog viewdialopandiyan = new Dialog(addchemistwithdoctor.this);			      
						  WindowManager.LayoutParams WMLP = viewdialopandiyan.getWindow().getAttributes();
						  viewdialopandiyan.requestWindowFeature(Window.FEATURE_NO_TITLE);
						  WMLP.windowAnimations = R.style.DialogAnimation;
						  viewdialopandiyan.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
						  viewdialopandiyan.setContentView(R.layout.doctorrwisepopup);
						  viewdialopandiyan.setCancelable(true);
						  viewdialopandiyan.setCanceledOnTouchOutside(true);
						  TextView heading = (TextView) viewdialopandiyan.findViewById(R.id.heading);
						  heading.setTypeface(tf);
						  TextView title = (TextView) viewdialopandiyan.findViewById(R.id.title);
						  Button yes = (Button) viewdialopandiyan.findViewById(R.id.close);
						  Button no = (Button) viewdialopandiyan.findViewById(R.id.monthwise);
						  yes.setTypeface(tf);
						  no.setTypeface(tf);
						  title.setTypeface(tf);
						  yes.setText("Existing list");
						  no.setText("New enrollment");
						  title.setText("Choose your chemist list to add?");
						  yes.setOnClickListener(new OnClickListener() {
							  @Override
							  public void onClick(View v) {
									viewdialopandiyan.dismiss();
									SharedPreferences pref = getApplicationContext()
											.getSharedPreferences(
													"listofchemistdoctorwisereport",
													0);
									SharedPreferences.Editor editor = pref.edit();
									editor.putString(
											"listofchemistdoctorwisereportdid",
											"" + docyoridarray.get(position));
									editor.putString(
											"listofchemistdoctorwisereportdname",
											"" + doctornamewithpincodearray.get(position));
									// Saved before startActivity for the same reason as the first
									// branch.
									editor.commit();
									Intent in = new Intent(addchemistwithdoctor.this,listofchemisttoadd.class);
									startActivity(in);
							  }
						  });
						  no.setOnClickListener(new OnClickListener() {
							  @Override
							  public void onClick(View v) {
									viewdialopandiyan.dismiss();
									SharedPreferences pref = getApplicationContext()
											.getSharedPreferences(
													"listofchemistdoctorwisereport",
													0);
									SharedPreferences.Editor editor = pref.edit();
									editor.putString(
											"listofchemistdoctorwisereportdid",
											"" + docyoridarray.get(position));
									editor.putString(
											"listofchemistdoctorwisereportdname",
											"" + doctornamewithpincodearray.get(position));
									editor.commit();
									Intent in = new Intent(addchemistwithdoctor.this,addnewchemisttt.class);
									startActivity(in);
							  }
						  });
						  
						viewdialopandiyan.show();
					}
				}
			});
		// Plots the doctor's coordinates. With both parts empty the stored value is ",", length 1,
		// so anything under three characters gets the toast instead of the map.
		oldlocation.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String oldloc=oldlatarray.get(position);
				if(oldloc.length()<3){
					Context context = getApplicationContext();
					LayoutInflater inflater = getLayoutInflater();
					View customToastroot = inflater.inflate(R.layout.fillallfield, null);
					TextView validate = (TextView) customToastroot.findViewById(R.id.textView1);				
					validate.setText("There is no plotting to show...");
					validate.setTypeface(tf);
					validate.setTextColor(Color.WHITE);
					Toast customtoast = new Toast(context);
					customtoast.setView(customToastroot);
					customtoast.setGravity(Gravity.BOTTOM, 0, 0);
					customtoast.setDuration(1000);
					customtoast.show();	
				}else{
					SharedPreferences pref = getApplicationContext()
							.getSharedPreferences("plotdoc", 0);
					SharedPreferences.Editor editor = pref.edit();
					// mapforplotteddoctor is opened after the pair is saved under this key.
					editor.putString("plotdoclatlong", ""+ oldlatarray.get(position));
					editor.commit();
					Intent in = new Intent(addchemistwithdoctor.this,mapforplotteddoctor.class);
					startActivity(in);
				}
			}
		});
		// Same flow as the button above, but with the manager's coordinates from newlatarray.
		newlocation.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String newoldloc=newlatarray.get(position);
				if(newoldloc.length()<3){
					Context context = getApplicationContext();
					LayoutInflater inflater = getLayoutInflater();
					View customToastroot = inflater.inflate(R.layout.fillallfield, null);
					TextView validate = (TextView) customToastroot.findViewById(R.id.textView1);				
					validate.setText("There is no plotting to show...");
					validate.setTypeface(tf);
					validate.setTextColor(Color.WHITE);
					Toast customtoast = new Toast(context);
					customtoast.setView(customToastroot);
					customtoast.setGravity(Gravity.BOTTOM, 0, 0);
					customtoast.setDuration(1000);
					customtoast.show();	
				}else{
					SharedPreferences pref = getApplicationContext()
							.getSharedPreferences("plotdoc", 0);
					SharedPreferences.Editor editor = pref.edit();
					editor.putString("plotdoclatlong", ""+ newlatarray.get(position));
					editor.commit();
					Intent in = new Intent(addchemistwithdoctor.this,mapforplotteddoctor.class);
					startActivity(in);
				}
			}
		});

			// Every call inflates a new row and attaches new listeners bound to this position.
			return row;

		}
	}
}
