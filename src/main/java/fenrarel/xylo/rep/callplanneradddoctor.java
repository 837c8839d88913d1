/*
 * Lists the doctors for the call-planner date and lets the user mark doctors to schedule, counting
 * each mark on the send button. onResume resets the shared "listofdoctorsadded" preference, wires
 * the send button and the search box, and starts getdoctoradded. That task fetches the doctors
 * already scheduled for the date into the comma-delimited string storingdocadded, then starts
 * approveddoctor, which fetches every doctor, fills the parallel arrays and hands them to
 * bsAdapter. The arrays and their ArrayList copies must stay index-aligned, because position i in
 * each one describes the same doctor.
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

public class callplanneradddoctor extends ListActivity {
	
	   /**
	    * Full display text per doctor, built in approveddoctor. The matching ArrayList holds the
	    * currently filtered subset that bsAdapter shows.
	    */
	   private String[] doctornamewithpincode;
		private ArrayList<String> doctornamewithpincodearray;
		/**
		 * Set to an empty string for every doctor in approveddoctor; oldlat below is set the same
		 * way.
		 */
		private String[] newlat;
		private ArrayList<String> newlatarray;
		
		/**
		 * Row status label, either "CALL ADDED" or "CLICK TO SCHEDULE"; the row click handler
		 * branches on this text.
		 */
		private String[] datetime;
		private ArrayList<String> datetimearray;
		private String[] oldlat;
		private ArrayList<String> oldlatarray;
		/**
		 * Server "id" per doctor. It is what gets stored in the preference and matched against
		 * storingdocadded.
		 */
		private String[] docyorid;
		private ArrayList<String> docyoridarray;
		/**
		 * Set to an empty string for every doctor.
		 */
		private String[] approval;
		private ArrayList<String> approvalarray;
		
		/**
		 * Hospital or clinic name, replaced by "NO NAME" when the server value is shorter than two
		 * characters.
		 */
		private String[] hosname;
		private ArrayList<String> hosnamearray;
		
		/**
		 * Newline-separated days and time text shown under each doctor.
		 */
		private String[] address;
		private ArrayList<String> addressarray;
		
		/**
		 * The five initial entries are replaced in approveddoctor by an array sized to the
		 * response, where every slot gets the same drawable.
		 */
		private int[] listview_images = new int[] { R.drawable.ic_launcher,
				R.drawable.ic_launcher, R.drawable.ic_launcher, R.drawable.ic_launcher,
				R.drawable.ic_launcher };
		/**
		 * One image per filtered row. It is built in ShowAllContent and rebuilt by the search
		 * filter.
		 */
		private ArrayList<Integer> image_sort;
		Typeface tf;
		private ListView lv;
		private EditText et;
		ProgressDialog mProgressDialog;
		String jsonResponse;
		String fontPath = "fonts/Smoolthan Bold.otf";
		/**
		 * Number of doctors in the approveddoctor response; it bounds the image_sort loop and
		 * decides whether the screen closes as empty.
		 */
		int totallength1=0;
		int gettingaddeddoccount=0;
		Button send;
		/**
		 * Doctors marked during this visit. It is shown as the send button text and reset to 0 on
		 * every resume.
		 */
		int addcount=0;
		/**
		 * Ids already scheduled on the server, joined by commas. It starts as "0", so ids 5 and 9
		 * build "0,5" then "0,5,9", and getdoctoradded's ShowAllContent appends "," to give
		 * "0,5,9,". Every id then sits between commas and can be matched as ",5,".
		 */
		String storingdocadded="0";
		
		/**
		 * Base address that both request URLs are built on. It is set in onCreate, which always
		 * runs before onResume starts the tasks.
		 */
		String serverUrl;
		
		int textlength = 0;
		
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			// Window features must be requested before setContentView adds content, so these calls
			// come first.
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
			overridePendingTransition(R.anim.move_left_in_activity,
					R.anim.move_left_out_activity);
			setContentView(R.layout.callplanneradddoctorlayout);
			
			serverUrl = getResources().getString(R.string.linkkk); 
			

		
		}

		/**
		 * Ignores all of its parameters. bsAdapter reads the activity's ArrayList fields, which
		 * the filter has already refilled in place, so setting a new adapter is enough to redraw
		 * the filtered rows.
		 */
		public void AppendList(ArrayList<String> _Itemname,
				ArrayList<String> itemname, ArrayList<Integer> image_id,
				ArrayList<String> _autorun, ArrayList<String> _vidurl,
				ArrayList<String> _thm, ArrayList<String> _vidtale,ArrayList<String> _vidtale1,ArrayList<String> _vidtale2) {
			setListAdapter(new bsAdapter(this));
		}

		/**
		 * Runs on every return to the screen. It rebuilds the listeners, clears this visit's
		 * selections and fetches both lists again.
		 */
		protected void onResume() {
			super.onResume();
			tf = Typeface.createFromAsset(getAssets(), fontPath);
			lv = (ListView) findViewById(android.R.id.list);
			et = (EditText) findViewById(R.id.EditText01);
			send = (Button) findViewById(R.id.send);
			send.setTypeface(tf);
			addcount=0;
			send.setText(""+addcount);
			send.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// "add" stays "0" until a doctor is marked, because it is reset below on each
					// resume. That is how the button tells that nothing was scheduled.
					SharedPreferences addpref =getApplicationContext().getSharedPreferences(
							"listofdoctorsadded", 0);
					String getting = addpref.getString("add",
							"0");
					if(getting.equals("0"))
					{
						
						Context context = getApplicationContext();// Get Current Context...
						LayoutInflater inflater = getLayoutInflater();
						View customToastroot = inflater.inflate(
								R.layout.fillallfield, null);
						TextView validate = (TextView) customToastroot
								.findViewById(R.id.textView1);
						validate.setText("No doctor has been scheduled...");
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
					final Dialog viewdialog1 = new Dialog(callplanneradddoctor.this);

					viewdialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
					viewdialog1.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
					viewdialog1.getWindow().setBackgroundDrawable(
							new ColorDrawable(Color.TRANSPARENT));

					viewdialog1.setContentView(R.layout.confirmationbox);
					viewdialog1.setCancelable(false);
					viewdialog1.setCanceledOnTouchOutside(false);
					TextView heading = (TextView) viewdialog1
							.findViewById(R.id.heading);
					heading.setTypeface(tf);
					final TextView title = (TextView) viewdialog1
							.findViewById(R.id.title);
					heading.setTypeface(tf);
					heading.setText("CONFIRMATION");
					// The count shown comes from addcount, which each successful row mark
					// increments.
					title.setText(addcount+" doctor has been scheduled want to continue.");
					title.setTypeface(tf);

					Button ok = (Button) viewdialog1.findViewById(R.id.ok);
					ok.setTypeface(tf);

					Button cancel = (Button) viewdialog1
							.findViewById(R.id.close);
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

						@Override
						public void onClick(View v) {
							
							viewdialog1.dismiss();
							// The confirmation resets the counter and moves to misseddrsch.
							// finish() removes this screen, so Back does not return to it.
							addcount=0;
							
					      Intent in = new Intent(callplanneradddoctor.this,misseddrsch.class);
					      startActivity(in);
					      finish();
							
						}

						
					});
					
	
					
					viewdialog1.show();
					}
					
					

				}
			});
			// Reset the shared state before fetching. storingdocadded must start at "0" for the id
			// string built in getdoctoradded, and "add" set to "0" marks that nothing has been
			// added yet; commit writes it synchronously.
			totallength1 = 0;
			gettingaddeddoccount = 0;
			storingdocadded="0";
			SharedPreferences pref = getApplicationContext().getSharedPreferences(
					"listofdoctorsadded", 0); // 0 - for private mode
			SharedPreferences.Editor editor = pref.edit();
			editor.putString("add", "0");
			editor.commit();
			// Starts the getdoctoradded → approveddoctor chain that fills the list.
			new getdoctoradded().execute("");
			

			// Live search: each keystroke rebuilds every filtered list from the full arrays that
			// approveddoctor kept.
			et.addTextChangedListener(new TextWatcher() {

				@Override
				public void onTextChanged(CharSequence s, int start, int before,
						int count) {

					// All nine lists are cleared together so that they stay index-aligned when
					// refilled.
					textlength = et.getText().length();
					image_sort.clear();
					doctornamewithpincodearray.clear();
					hosnamearray.clear();
					docyoridarray.clear();
					addressarray.clear();
					oldlatarray.clear();
					newlatarray.clear();
					datetimearray.clear();
					approvalarray.clear();
					for (int i = 0; i < doctornamewithpincode.length; i++) {
						// An entry shorter than the typed text cannot contain it, so it is skipped
						// before the substring test.
						if (textlength <= doctornamewithpincode[i].length()) {
							// Case-insensitive match on the trimmed query; typing "sh" keeps an
							// entry whose text includes "Sharma".
							if (doctornamewithpincode[i]
									.toLowerCase()
									.contains(
											et.getText().toString().toLowerCase()
													.trim())) {

								// Entry i is copied from every array, so row k of each list still
								// describes the same doctor.
								image_sort.add(listview_images[i]);
								doctornamewithpincodearray
								.add(doctornamewithpincode[i]);
						       hosnamearray.add(hosname[i]);
								docyoridarray.add(docyorid[i]);
								addressarray
								.add(address[i]);
								oldlatarray.add(oldlat[i]);
								newlatarray
										.add(newlat[i]);
								datetimearray
										.add(datetime[i]);
								approvalarray
								.add(approval[i]);
							}
						}
					}
					// Redraws the list from the refilled fields.
					AppendList(doctornamewithpincodearray, hosnamearray,
							image_sort, docyoridarray,addressarray,oldlatarray,newlatarray,datetimearray,approvalarray);
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start, int count,
						int after) {

				}

				@Override
				public void afterTextChanged(Editable s) {

				}

			});

		}
		
		/**
		 * Null input counts as an empty string, and the match ignores case. For example,
		 * contains(",5,9,", ",9,") is true.
		 */
		public boolean contains(String largeString, String smallString) {
		    if (largeString == null) largeString = "";
		    if (smallString == null) smallString = "";
		    return largeString.toLowerCase().contains(smallString.toLowerCase());
		}
		
		/**
		 * Fetches all doctors for the rep and date. doInBackground only queues a Volley request
		 * and returns null; the listeners then receive the result on the main thread. The progress
		 * dialog stays up until one of them dismisses it.
		 */
		class approveddoctor extends AsyncTask<String, String, String> {


			protected void onPreExecute() {
				super.onPreExecute();
				// mProgressDialog is shared with getdoctoradded, which dismisses its own dialog
				// before starting this task, so the field now holds this one.
				mProgressDialog = new ProgressDialog(callplanneradddoctor.this);
				mProgressDialog.setMessage("Please wait.....");
				mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				mProgressDialog.setCancelable(false);
				mProgressDialog.show();
			}

			@Override
			protected String doInBackground(String... arg0) {
  
				SharedPreferences pref = getApplicationContext()
						.getSharedPreferences("logcheck", 0); 
				String repid = pref.getString("id", "0");
				SharedPreferences datepref = getApplicationContext().getSharedPreferences(
						"callplannerdate", 0); 
				String repiddate = datepref.getString("date", "0");
				
       
				// Both values come from stored preferences and fall back to "0" when missing.
				// serverUrl is the base address read from resources in onCreate.
				String urlJsonArry1 = serverUrl+"showonlyparticulardoctorrr.php?repid="
						+ repid+"&date="+repiddate;
				try {

					JsonArrayRequest req = new JsonArrayRequest(urlJsonArry1,
							new Response.Listener<JSONArray>() {
								@Override
								public void onResponse(JSONArray response) {
									try {
										jsonResponse = "";
										// Every array is reallocated to the response length, which
										// replaces any earlier contents.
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
											JSONObject person = (JSONObject) response
													.get(i);

											
											String sectioid = person
													.getString("id");
											
											// Display text: name with pincode in brackets, then
											// lines for qualification, specialist id and address.
											String docid = person.getString("doctor_name")+"("+person.getString("doc_pincode")+")"+"\n"+"Qualification:"+person.getString("doc_qualification")+"\n"+"Specialist:"+person.getString("doc_specilist_id")+"\n"+"Address:"+person.getString("doctor_addrs");
										
									// A name starting with "Dr" loses its first three characters,
									// so "Dr.Rao" becomes "Rao". The adapter later adds its own
									// "Dr:" prefix.
									if(docid.startsWith("Dr"))
									{
										docid = person.getString("doctor_name").substring(3, person.getString("doctor_name").length())+"("+person.getString("doc_pincode")+")"+"\n"+"Qualification:"+person.getString("doc_qualification")+"\n"+"Specialist:"+person.getString("doc_specilist_id")+"\n"+"Address:"+person.getString("doctor_addrs");
									}
									else 
									{
										docid = person.getString("doctor_name")+"("+person.getString("doc_pincode")+")"+"\n"+"Qualification:"+person.getString("doc_qualification")+"\n"+"Specialist:"+person.getString("doc_specilist_id")+"\n"+"Address:"+person.getString("doctor_addrs");
									}
									
											String secname = person
													.getString("doc_hospital_clinic_name");
											
											// Left empty, so every address text begins with a
											// newline before the days line.
											String secselloc ="";
											String  dayspecific;
											// Values shorter than four characters count as no days
											// given.
											if(person.getString("doc_specific").length()<4)
											{
												dayspecific=	"No days specified";
											}
											else
											{
												dayspecific=	"Days-"+person.getString("doc_specific");
											}
										
											
											String timepecific;
											
											// Values shorter than three characters count as no
											// time given. Otherwise the first character is
											// dropped, so a six-character value shows as "Time-"
											// plus its last five characters.
											if(person.getString("time_specific").length()<3)
											{
												timepecific=	"No time specified";
											}
											else
											{
												timepecific=	"Time-"+person.getString("time_specific").substring(1, person.getString("time_specific").length());
											}
											
											 
											
											listview_images[i] = R.drawable.ic_launcher;
											
											doctornamewithpincode[i] = docid;
											if(secname.length()<2)
											{
												hosname[i] = "NO NAME";
											}
											else
											{
												
												hosname[i] = secname ;
											}
											
											docyorid[i] = sectioid;
											address[i] = secselloc+"\n"+dayspecific+"\n"+timepecific;
											oldlat[i] = "";
											newlat[i] = "";
											// Wrapping the id in commas avoids partial matches.
											// With storingdocadded "0,15,", the id 5 gives ",5,",
											// which is not found, while ",15," is.
											String gy = ","+sectioid+",";
											
										
											
											if (contains(storingdocadded,gy)) {
											   
												datetime[i] = "CALL ADDED";

											}
											else
											{
												datetime[i] = "CLICK TO SCHEDULE";
											}
											
						
											approval[i] = "";

										}
										// An empty list shows a toast and closes the screen
										// instead of showing an empty list.
										if(totallength1==0)
										{
										

											Context context = getApplicationContext();// Get Current Context...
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
										}
										else
										{
										ShowAllContent();
										}
									} catch (JSONException e) {
										

										// A malformed response gets the same message and the same
										// exit as a network failure.
										Context context = getApplicationContext();// Get Current Context...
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
										finish();
									}
								}
							}, new Response.ErrorListener() {
								@Override
								public void onErrorResponse(VolleyError error) {
				

									Context context = getApplicationContext();// Get Current Context...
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
									finish();
								}
							});
					// The request runs on the application-wide Volley queue; this method returns
					// before the response arrives.
					AppController.getInstance().addToRequestQueue(req);
				} catch (Exception ex) {
					// Only errors raised while building or queueing the request reach here.
					// Response errors go to the listeners above.
					System.out.println("Exception : " + ex.getMessage());
				}


				return null;

			}

			/**
			 * Copies the full arrays into fresh ArrayLists. The filter clears and refills only the
			 * lists, so the arrays keep the complete data for later searches.
			 */
			private void ShowAllContent() {
				mProgressDialog.dismiss();
				doctornamewithpincodearray = new ArrayList<String>(
						Arrays.asList(doctornamewithpincode));
				hosnamearray = new ArrayList<String>(
						Arrays.asList(hosname));
				docyoridarray = new ArrayList<String>(Arrays.asList(docyorid));
				addressarray = new ArrayList<String>(Arrays.asList(address));
				oldlatarray = new ArrayList<String>(Arrays.asList(oldlat));
				newlatarray = new ArrayList<String>(Arrays.asList(newlat));
				datetimearray = new ArrayList<String>(
						Arrays.asList(datetime));
				approvalarray = new ArrayList<String>(
						Arrays.asList(approval));
				image_sort = new ArrayList<Integer>();
				for (int index = 0; index < totallength1; index++) {
					// Every row uses listview_images[0], which matches the others because all
					// slots hold the same drawable.
					image_sort.add(listview_images[0]);
				}
				setListAdapter(new bsAdapter(callplanneradddoctor.this));
				

			}

		}

		/**
		 * Builds each row from the activity's filtered lists. A fresh row is inflated on every
		 * call, and convertView is not reused.
		 */
		public class bsAdapter extends BaseAdapter {
			Activity cntx;

			public bsAdapter(Activity c) {
				cntx = c;
			}

			@Override
			public int getCount() {
				// The row count follows the filtered list, so it shrinks and grows with the
				// search.
				return doctornamewithpincodearray.size();
			}

			@Override
			public Object getItem(int arg0) {
				return doctornamewithpincodearray.get(arg0);

			}

			@Override
			public long getItemId(int position) {
				return doctornamewithpincodearray.size();
			}

			@Override
			public View getView(final int position, View convertView, ViewGroup parent) {

				View row = cntx.getLayoutInflater().inflate(
						R.layout.callplannedadddoctoradapter, null);
				TextView hospitalname = (TextView) row
						.findViewById(R.id.hospitalname);
				TextView doctorid = (TextView) row.findViewById(R.id.doctorid);
				TextView doctorname = (TextView) row.findViewById(R.id.doctorname);
				TextView address = (TextView) row
						.findViewById(R.id.address);
				TextView oldlat = (TextView) row.findViewById(R.id.oldlat);
				TextView oldlong = (TextView) row.findViewById(R.id.oldlong);
				final TextView datetime = (TextView) row.findViewById(R.id.datetime);
				TextView oldlocation = (TextView) row.findViewById(R.id.oldlocation);
				hospitalname.setTypeface(tf);
				doctorid.setTypeface(tf);
				doctorname.setTypeface(tf);
				address.setTypeface(tf);
				oldlat.setTypeface(tf);
				oldlong.setTypeface(tf);
				datetime.setTypeface(tf);
				oldlocation.setTypeface(tf);
				ImageView view = (ImageView) row.findViewById(R.id.imageview);
				// Views are filled by field, not by id: the view with id hospitalname shows the
				// doctor text with a "Dr:" prefix.
				hospitalname.setText("Dr:"+doctornamewithpincodearray.get(position));
				

				// The view with id doctorname shows the hospital name.
				doctorname.setText("Hos name-"+hosnamearray.get(position));
				
				doctorid.setText(docyoridarray.get(position));
				address.setText(""+addressarray.get(position));
				oldlat.setText(oldlatarray.get(position));
				oldlong.setText(newlatarray.get(position));

				datetime.setText(datetimearray.get(position));
				// The click result depends on the label text, so rows already scheduled on the
				// server cannot be added again.
				datetime.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						String dtt = datetime.getText().toString();
						if(dtt.equals("CALL ADDED"))
						{
							Context context = getApplicationContext();// Get Current Context...
							LayoutInflater inflater = getLayoutInflater();
							View customToastroot = inflater.inflate(
									R.layout.fillallfield, null);
							TextView validate = (TextView) customToastroot
									.findViewById(R.id.textView1);
							validate.setText("Doctor has been scheduled already");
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
							// "0" means nothing has been marked since the last resume. The first
							// mark writes a new value instead of appending to one.
							SharedPreferences pref =getApplicationContext().getSharedPreferences(
									"listofdoctorsadded", 0);
							String getting = pref.getString("add",
									"0");
							if(getting.equals("0"))
							{
								 pref = getApplicationContext().getSharedPreferences(
										"listofdoctorsadded", 0); // 0 - for private mode
								SharedPreferences.Editor editor = pref.edit();
								// The first id is stored inside commas, for example ",7,", so
								// later ids can be appended and matched.
								editor.putString("add", ","+docyoridarray.get(position)+",");
								editor.putString("addname", "Dr:"+doctornamewithpincodearray.get(position)+",");
								editor.commit();
								
								Context context = getApplicationContext();// Get Current Context...
								LayoutInflater inflater = getLayoutInflater();
								View customToastroot = inflater.inflate(
										R.layout.fillallfield, null);
								TextView validate = (TextView) customToastroot
										.findViewById(R.id.textView1);
								validate.setText(pref.getString("addname",
										"0"));
								validate.setTypeface(tf);
								validate.setTextColor(Color.WHITE);

								Toast customtoast = new Toast(context);
								customtoast.setView(customToastroot);
								customtoast.setGravity(Gravity.BOTTOM, 0, 0);
								customtoast.setDuration(1000);
								customtoast.show();
								addcount++;
								send.setText(""+addcount);
							}
							else
							{
								 pref = getApplicationContext().getSharedPreferences(
											"listofdoctorsadded", 0); // 0 - for private mode
									// The same comma-wrapped form as the stored ids, so id 7 does
									// not match inside 17.
									String check = ","+docyoridarray.get(position)+",";
									String pref1 = pref.getString("add","0");
									String pref2 = pref.getString("addname","0");
									
									
									// A doctor already in the list this visit is rejected, which
									// keeps addcount equal to the number of distinct marks.
									if (contains(pref1, check)) {
									
										Context context = getApplicationContext();// Get Current Context...
										LayoutInflater inflater = getLayoutInflater();
										View customToastroot = inflater.inflate(
												R.layout.fillallfield, null);
										TextView validate = (TextView) customToastroot
												.findViewById(R.id.textView1);
										validate.setText("Doctor has been added already...");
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
										
										SharedPreferences.Editor editor = pref.edit();
										// The stored value already ends with a comma, so ",7,"
										// plus "12," gives ",7,12,", and every id stays between
										// commas.
										editor.putString("add", pref1+docyoridarray.get(position)+",");
										// The names accumulate the same way; "Dr:A," followed by
										// ",Dr:B," gives "Dr:A,,Dr:B,".
										editor.putString("addname", pref2+",Dr:"+doctornamewithpincodearray.get(position)+",");
										editor.commit();
										
										Context context = getApplicationContext();// Get Current Context...
										LayoutInflater inflater = getLayoutInflater();
										View customToastroot = inflater.inflate(
												R.layout.fillallfield, null);
										TextView validate = (TextView) customToastroot
												.findViewById(R.id.textView1);
										// The toast shows every name marked so far, not only the
										// new one.
										validate.setText(pref.getString("addname",
												"0"));
										validate.setTypeface(tf);
										validate.setTextColor(Color.WHITE);

										Toast customtoast = new Toast(context);
										customtoast.setView(customToastroot);
										customtoast.setGravity(Gravity.BOTTOM, 0, 0);
										customtoast.setDuration(1000);
										customtoast.show();
										addcount++;
										send.setText(""+addcount);
									}
									
													
							}
						}
						
					}
				});
				
				return row;
			}
		}
		
		/**
		 * Fetches the doctors already scheduled for the date. It has to finish before
		 * approveddoctor, which labels rows from storingdocadded, so its listener starts
		 * approveddoctor itself.
		 */
		class getdoctoradded extends AsyncTask<String, String, String> {


			protected void onPreExecute() {
				super.onPreExecute();
				mProgressDialog = new ProgressDialog(callplanneradddoctor.this);
				mProgressDialog.setMessage("Please wait.....");
				mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				mProgressDialog.setCancelable(false);
				mProgressDialog.show();
			}

			@Override
			protected String doInBackground(String... arg0) {
  
				SharedPreferences pref = getApplicationContext()
						.getSharedPreferences("logcheck", 0); 
				SharedPreferences datepref = getApplicationContext().getSharedPreferences(
						"callplannerdate", 0); 
			
				// The same preferences and "0" fallbacks as approveddoctor, with date and rep id
				// in the opposite order in the query.
				String urlJsonArry1 = serverUrl+"appointmentdoctorlist.php?date="+datepref.getString("date", "0")+"&repid="+pref.getString("id", "0");
				
				
				
				try {

					JsonArrayRequest req = new JsonArrayRequest(urlJsonArry1,
							new Response.Listener<JSONArray>() {
								@Override
								public void onResponse(JSONArray response) {
									try {
										jsonResponse = "";
										
										gettingaddeddoccount = response.length();
										for (int i = 0; i < response.length(); i++) {
											JSONObject person = (JSONObject) response
													.get(i);

											// Each id is appended after a comma onto the "0" set
											// in onResume.
											storingdocadded=	storingdocadded+","+person.getString( "wp_dc_id");
										
								        }
										// With no scheduled doctors the string becomes ",0,", so
										// no real id is labelled "CALL ADDED" unless a doctor's id
										// is 0.
										if(gettingaddeddoccount == 0)
										{
											storingdocadded=	",0,";
											mProgressDialog.dismiss();
											new approveddoctor().execute("");
										}
										else
										{
										ShowAllContent();
										}
									} catch (JSONException e) {
									

										Context context = getApplicationContext();// Get Current Context...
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
										finish();
									}
								}
							}, new Response.ErrorListener() {
								@Override
								public void onErrorResponse(VolleyError error) {
				

									Context context = getApplicationContext();// Get Current Context...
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
									finish();
								}
							});
					AppController.getInstance().addToRequestQueue(req);
				} catch (Exception ex) {
					System.out.println("Exception : " + ex.getMessage());
				}


				return null;

			}

			/**
			 * Dismisses this dialog before approveddoctor opens its own. Adding the trailing comma
			 * closes the last id, so "0,5,9" becomes "0,5,9," and ",9," can match.
			 */
			private void ShowAllContent() {
				mProgressDialog.dismiss();
				storingdocadded=	storingdocadded+",";
				new approveddoctor().execute("");
				

			}

		}
}
