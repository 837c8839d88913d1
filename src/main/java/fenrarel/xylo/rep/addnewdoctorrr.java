/*
 * Collects a new doctor's details on one screen and posts them to the server. onCreate sets the
 * font on the form and fills the speciality and qualification suggestions from built-in arrays. It
 * then loads a pincode list from the bundled JSON asset into an autocomplete, and a pick there
 * sets piniddd and pincodee. The send button checks the required fields and the chosen pin id, and
 * reads the three radio groups into fields. It then runs insertrep, which queues a Volley POST
 * that reads its params from the form and returns to NavigationActivity on success. bsAdapter lets
 * a pincode row be confirmed through a dialog and saved in "pincodepre" preferences;
 * docadddistrictListAdapter and docMyAdapter render checkbox product rows and two-line spinner
 * rows.
 */
package fenrarel.xylo.rep;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SimpleAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Most fields are shared between onCreate's listeners, the insertrep task and the inner adapters,
 * so a value set in one place is read later in another rather than passed along.
 */
public class addnewdoctorrr extends ListActivity {
	Typeface tf;
	Button send;
	Button patientpervisit;
	EditText hanem,drname,mobno,address;
	TextView pincodeheading;
	CustomAutoCompleteTextView addstockistedit;
	private RadioGroup radioSexGroup;
	private RadioButton radioSexButton;
	private RadioButton radioSexButton1;
	private RadioButton radioSexButton2;
	private RadioGroup radioSexGroup1;
	private RadioGroup radioSexGroup2;
	RadioButton radioFemale,radioMale,radioFemale1,radioMale1,radioFemale2,radioMale2,radioFemale23;
	AutoCompleteTextView speciality;
	AutoCompleteTextView qualification;	
	String serverUrl;
	ArrayList<String> searchArrayList,searchArrayList1;	
	String urlJsonArry,urlJsonArry1;
	/**
	 * Backing list for docadddistrictListAdapter; each adddistrictProduct's box flag is toggled by
	 * that adapter's checkboxes.
	 */
	ArrayList<adddistrictProduct> products = new ArrayList<adddistrictProduct>();
	String fontPath = "fonts/Smoolthan Bold.otf";
	String jsonResponse;
	int textlength=0;
	EditText searchh;
	int totallength=0,totallength1=0;
	/**
	 * finalpincode is copied from piniddd when send is pressed and posted as docpinid; "0" means
	 * no pincode was picked.
	 */
	String districtid = "0",finalpincode="0",districtpincode="0";
	/**
	 * Send checks this before any submission: it must contain a comma. Its start value ",df,"
	 * already does, and bsAdapter replaces it with "," plus a row id or, on cancel, with ",fgt,".
	 */
	String gettingpinid=",df,";
	Spinner spinner;
	String exlost="";
	private int[] listview_images = new int[]{R.drawable.ic_launcher, R.drawable.ic_launcher, R.drawable.ic_launcher, 		
			R.drawable.ic_launcher, R.drawable.ic_launcher};
	/**
	 * Choices offered by the "VISIT PER MONTH" dialog; the picked string becomes the
	 * patientpervisit button text and is posted as patientpervisit.
	 */
	private String[] selectFruit = {"1", "2","3"};
	/**
	 * presornonpres, malefemal and exlost hold the labels of the checked buttons in radioSexGroup,
	 * radioSexGroup1 and radioSexGroup2. They are filled just before insertrep runs and are sent
	 * as prescriber, doc_gender and stationtype.
	 */
	String presornonpres="",malefemal="";		
	/**
	 * Speciality suggestions. onCreate copies these into searchArrayList before overwriting the
	 * array with pincode labels, so the speciality adapter keeps the original codes.
	 */
	String[] stockid = new String[] {
			"PHY","CAR","DIA","GP","NEU","NEP","ORT","SUR","GYN","DEN","ENT","DER","GAS","OPT","ONC","URO","PUL","OTHERS"
	};	
	/**
	 * Qualification suggestions. Like stockid, they are copied into searchArrayList1 first, and
	 * the array is then reused for "pincode-area:pin_id" lookup strings.
	 */
	String[] stockid1 = new String[] {
			"MD(General medicine)","DNB(General medicine)","MD(Anaesthesia)","DA(Anaesthesia)",				
			"FRCP(Physician)", "MRCP(Physician)","DM(Cardiology)","DNB(Cardiology)","C.Card(Clinical Cardiology)","Dip.Card(Cardiology)",
			"MD(Dialectology)","D.DIAB(Dialectology)","C.Diab(Clinical Dialectology)","Dip.Diab(Dialectology)",	
			"MBBS(General Practitioner)","RIMP(Non MBBS GP)","RHMP(Non MBBS GP)","LIM(Non MBBS GP)","BSMS(Non MBBS GP)","BHMS(Non MBBS GP)",
			"MD.Hom(Non MBBS GP)","BPT(Non MBBS GP)","MPT(Non MBBS GP)","DM(Nephrology)","DNB(Nephrology)","DM(Neurology)","DNB(Neurology)",
			"D.Ortho","DNB.Ortho","MS.Ortho","Mch.Ortho","MS.(Laparoscopic Surgeon)","MS.(General Surgeon)",
			"Mch.Vascular Surgeon","MCh.Onco Surgeon","MCh.Plastic Surgeon","MCh.Hand Surgeon","MCh.Thorasic Surgeon","MCh.Uro Surgeon",
			"DGO","MD DGO","MDOG","DNB OG","MRCOG","FRCOG",
			"BDS","MDS","DLO","MS.DLO","DD","DV","DM(Gastro)","Mch.(Gastro)","DNB.Gastro Physician","DNB.Gastro Surgeon",			
			"DO","MS.DO","MD.Oncology","Mch.Oncology","DTCD",
			"MD.Pulmonology","Others"
	};
	/**
	 * Parallel lists that bsAdapter reads by row position. doctornamewithpincodearray gives the
	 * row count, so hosnamearray, docyoridarray, addressarray, oldlatarray, newlatarray and
	 * datetimearray must hold at least as many entries.
	 */
	private String doctornamewithpincode[];
	String subs[];
	private ArrayList<String> doctornamewithpincodearray;
	String pname[],pid[],strings[];	
	private ArrayList<Integer> image_sort;
	private ArrayList<String> hosnamearray;
	private String hosnamee[];
	private ArrayList<String> docyoridarray;
	private String docyorid[];
	private ArrayList<String> addressarray;
	private String newlat[];
	private ArrayList<String> newlatarray;
	private String oldlat[];
	private ArrayList<String> oldlatarray;
	ListView lvMain;
	docadddistrictListAdapter boxAdapter;
	private ArrayList<String> datetimearray;
	private String datetime[];
	/**
	 * Created in insertrep.onPreExecute and dismissed from the Volley listeners; it stays null
	 * until the first send.
	 */
	ProgressDialog mProgressDialog;	
	private String[] addresss,approval;
	private ArrayList<String> approvalarray;
	/**
	 * Installs a fresh bsAdapter as the list adapter; its rows come from the activity's own
	 * parallel lists.
	 */
	public void AppendList(ArrayList<String> gsondata,ArrayList<String> names,ArrayList<Integer> sort,ArrayList<String> icon
			,ArrayList<String> address,ArrayList<String> pincode,ArrayList<String> email,ArrayList<String> addresss,
			ArrayList<String> companyid) {
		setListAdapter(new bsAdapter(this));    	 
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to run before setContentView, or Android throws; the window is
		// also made fullscreen.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				WindowManager.LayoutParams.FLAG_FULLSCREEN);    		    		
		overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_left_out_activity);
		setContentView(R.layout.addingnewdoctorforapp); 	
		// Base server URL from resources; insertrep appends "testingfreqvisit.php" to it.
		serverUrl= this.getResources().getString(R.string.linkkk); 
		// This font is applied to nearly every text view, button and toast label the screen
		// builds.
		tf = Typeface.createFromAsset(this.getAssets(), fontPath);
		addstockistedit  = (CustomAutoCompleteTextView)findViewById(R.id.addstockistedit);
		addstockistedit.setTypeface(tf);
		radioSexGroup = (RadioGroup) findViewById(R.id.radioSex34);
		radioSexGroup1 = (RadioGroup) findViewById(R.id.radioSex1);
		radioSexGroup2 = (RadioGroup) findViewById(R.id.radioSex2);
		radioMale = (RadioButton) findViewById(R.id.radioMale);
		radioFemale = (RadioButton) findViewById(R.id.radioFemale);
		radioFemale.setTypeface(tf);
		radioMale.setTypeface(tf);
		radioMale1 = (RadioButton) findViewById(R.id.radioMale1);
		radioFemale1 = (RadioButton) findViewById(R.id.radioFemale1);	
		radioFemale1.setTypeface(tf);
		radioMale1.setTypeface(tf);
		radioMale2 = (RadioButton) findViewById(R.id.radioMale2);
		radioFemale2 = (RadioButton) findViewById(R.id.radioFemale2);
		radioFemale23 = (RadioButton) findViewById(R.id.radioFemale23);
		radioMale2.setTypeface(tf);
		radioFemale2.setTypeface(tf);
		radioFemale23.setTypeface(tf);
		mobno = (EditText)findViewById(R.id.mobno);
		mobno.setTypeface(tf);
		address = (EditText)findViewById(R.id.address);
		address.setTypeface(tf);
		pincodeheading = (TextView)findViewById(R.id.pincodeheading);
		pincodeheading.setTypeface(tf);
		hanem = (EditText)findViewById(R.id.hanem);
		hanem.setTypeface(tf);
		drname = (EditText)findViewById(R.id.drname);
		drname.setTypeface(tf);
		speciality = (AutoCompleteTextView)findViewById(R.id.speciality);
		speciality.setTypeface(tf);
		qualification = (AutoCompleteTextView)findViewById(R.id.qualification);
		qualification.setTypeface(tf);
		patientpervisit = (Button)findViewById(R.id.patientpervisit);
		patientpervisit.setTypeface(tf);
		// Copy the built-in specialities into a list for AutoCompleteAdapter. The copy has to
		// happen before the try block below reassigns stockid.
		searchArrayList = new ArrayList<String>();
		for (int i = 0; i < stockid.length; i++) {
			searchArrayList.add(stockid[i]);
		}	
		AutoCompleteAdapter adapter = new AutoCompleteAdapter(this, R.layout.companyitem, R.id.textView1, searchArrayList);
		speciality.setTypeface(tf);
		speciality.setAdapter(adapter);	
		searchArrayList1 = new ArrayList<String>();
		for (int i = 0; i < stockid1.length; i++) {
			searchArrayList1.add(stockid1[i]);
		}	

		AutoCompleteAdapter adapter1 = new AutoCompleteAdapter(this, R.layout.companyitem, R.id.textView1, searchArrayList1);
		qualification.setTypeface(tf);
		qualification.setAdapter(adapter1);	
		speciality.setTypeface(tf);
		speciality.setAdapter(adapter);	



		// Build the pincode suggestions from pincodelist.json. Each label is "pincode-area_name",
		// and a blank or single-space area becomes "NO AREA NAME"; stockid1 also keeps the pin id
		// after a colon. For pincode "600001", an empty area and pin_id "17", stockid gets
		// "600001-NO AREA NAME" and stockid1 gets "600001-NO AREA NAME:17". A JSONException skips
		// the rest, so the pincode box may be left without an adapter.
		try {			
			JSONArray m_jArry = new JSONArray(loadJSONFromAsset());			
			totallength1 = m_jArry.length();
			stockid = new String[m_jArry.length()];
			stockid1 = new String[m_jArry.length()];
			System.out.println("---"+totallength1);
			List<HashMap<String, String>> aList = new ArrayList<HashMap<String, String>>();
			for (int i = 0; i < m_jArry.length(); i++) {				
				JSONObject jo_inside = m_jArry.getJSONObject(i);
				String formula_value = jo_inside.getString("pin_id");				
				String noarae = jo_inside.getString("area_name");
				if (noarae.equals("") || noarae.equals(" ")) {
					noarae = "NO AREA NAME";
				}
				String formula_value1 = jo_inside.getString("pincode")+"-"+noarae;
				System.out.println("---"+formula_value);		
				stockid[i] = formula_value1;
				stockid1[i] = formula_value1+":"+formula_value;
				HashMap<String, String> hm = new HashMap<String, String>();
				hm.put("txt", stockid[i]);
				// "flag" shows the launcher icon and "txt" the label; "cur" repeats the label so
				// the click handler can look it up.
				hm.put("flag", java.lang.Integer.toString(R.drawable.ic_launcher));
				hm.put("cur", stockid[i]);
				aList.add(hm);
			}
			String[] from = {"flag", "txt"};
			SimpleAdapter adapter12 = new SimpleAdapter(getBaseContext(), aList, R.layout.autocomplete_layout,
					from, new int[] {R.id.flag, R.id.txt});
			// A threshold of 1 shows suggestions after the first typed character.
			addstockistedit.setThreshold(1);
			addstockistedit.setAdapter(adapter12);
			addstockistedit.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position,
						long id) {
					// Hide the keyboard after a pick; getCurrentFocus supplies the window token.
					InputMethodManager inputManager = (InputMethodManager)
							getSystemService(Context.INPUT_METHOD_SERVICE); 

					inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
							InputMethodManager.HIDE_NOT_ALWAYS);	    

					// Map the pick back to its pin id by scanning stockid1 for entries that
					// contain the chosen label, ignoring case; the last match wins. Splitting
					// "600001-NO AREA NAME:17" at ':' gives pincodee "600001-NO AREA NAME" and
					// piniddd "17", and the box text is replaced by the label.
					HashMap<String, String> hm = (HashMap<String, String>) (parent.getAdapter()).getItem(position);
					String ss = hm.get("cur") + "";
					String s="";
					for (int k=0;k<stockid1.length;k++){	    		

						if (contains(stockid1[k],ss)){
							s= stockid1[k];

						}

					}
					String[] parts = s.split(":"); 
					piniddd = parts[1];
					pincodee = parts[0];
					pincodeheading.setText("SELECTED PINCODE : "+parts[0]);
					addstockistedit.setText(""+parts[0]);

				}
			});



		}
		catch(JSONException e){		
		}
		

		// Picking a suggestion writes the chosen text back into the field and hides the keyboard;
		// the qualification field below does the same.
		speciality.setOnItemClickListener(new OnItemClickListener() {	     				
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				InputMethodManager inputManager = (InputMethodManager)
						getSystemService(Context.INPUT_METHOD_SERVICE); 
				inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);		
				String ss = parent.getItemAtPosition(position) + "";
				speciality.setText(""+ss);
			}
		});
		qualification.setOnItemClickListener(new OnItemClickListener() {	     				
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				InputMethodManager inputManager = (InputMethodManager)
						getSystemService(Context.INPUT_METHOD_SERVICE); 
				inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);		
				String ss = parent.getItemAtPosition(position) + "";
				qualification.setText(""+ss);
			}
		});

		send = (Button)findViewById(R.id.send);
		spinner = (Spinner) findViewById(R.id.spinner1);
		lvMain = (ListView) findViewById(R.id.lvMain); 		

		// Opens a list dialog of the selectFruit values; the chosen value becomes the button text,
		// which send requires to be non-empty.
		patientpervisit.setOnClickListener(new View.OnClickListener() {

			public void onClick(View arg0) {
				AlertDialog.Builder builder = new AlertDialog.Builder(addnewdoctorrr.this);
				builder.setTitle("VISIT PER MONTH");
				builder.setItems(selectFruit, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						patientpervisit.setText(""+selectFruit[which]);
						dialog.dismiss();
					}
				});
				builder.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();		             
					}
				});
				AlertDialog alert = builder.create();
				alert.show();
			}
		});


		send.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				// Hospital name, doctor name, speciality, qualification and the visits-per-month
				// text must all be non-empty; address and mobile number are not checked here.
				if(!hanem.getText().toString().equals("")&&!drname.getText().toString().equals("")&&!speciality.getText().toString().equals("")
						&&!qualification.getText().toString().equals("")&&
						!patientpervisit.getText().toString().equals("")){
					// Submission needs a comma in gettingpinid; without one, a "select your
					// pincode" toast is shown instead.
					if(gettingpinid.contains(",")){
						

						// The pin id from the autocomplete pick is what gets posted;
						// districtpincode is reset to "0".
						finalpincode=piniddd;
						districtpincode="0";
						// A pin id that contains a comma, or is still the unset default "0", is
						// rejected, and the user is asked to pick a pincode.
						if(finalpincode.contains(",")||finalpincode.equals("0")){
							Context context = getApplicationContext();						
							LayoutInflater inflater = getLayoutInflater(); 
							View customToastroot = inflater.inflate(R.layout.fillallfield, null);
							TextView validate = (TextView) customToastroot.findViewById(R.id.textView1);
							validate.setText("Please select pincode");
							validate.setTypeface(tf);	
							validate.setTextSize(14);
							validate.setTextColor(Color.WHITE);
							Toast customtoast	= new Toast(context);
							customtoast.setView(customToastroot);
							customtoast.setGravity(Gravity.BOTTOM,0,0);
							customtoast.setDuration(1 * 1000);
							customtoast.show();
						}else{
							// Read the label of the checked button in each of the three groups
							// into the fields that getParams sends.
							int selectedId = radioSexGroup.getCheckedRadioButtonId();
							// find the radiobutton by returned id
							radioSexButton = (RadioButton) findViewById(selectedId);
							presornonpres = radioSexButton.getText().toString();

							int selectedId1 = radioSexGroup1.getCheckedRadioButtonId();
							// find the radiobutton by returned id
							radioSexButton1 = (RadioButton) findViewById(selectedId1);
							malefemal = radioSexButton1.getText().toString();


							int selectedId2 = radioSexGroup2.getCheckedRadioButtonId();
							// find the radiobutton by returned id
							radioSexButton2 = (RadioButton) findViewById(selectedId2);
							exlost = radioSexButton2.getText().toString();


							// Run the upload; the progress dialog it opens is dismissed by the
							// Volley success or error listener.
							new insertrep().execute("");
						}	
						
					}else{
						Context context = getApplicationContext();							
						LayoutInflater inflater = getLayoutInflater(); 
						View customToastroot = inflater.inflate(R.layout.fillallfield, null);
						TextView validate = (TextView) customToastroot.findViewById(R.id.textView1);
						validate.setText("Please select your pincode...");
						validate.setTypeface(tf);	
						validate.setTextSize(14);
						validate.setTextColor(Color.WHITE);
						Toast customtoast	= new Toast(context);
						customtoast.setView(customToastroot);
						customtoast.setGravity(Gravity.BOTTOM,0,0);
						customtoast.setDuration(1 * 1000);
						customtoast.show();
					}					

				}else{
					// Shown when any required field is empty.
					Context context = getApplicationContext();							
					LayoutInflater inflater = getLayoutInflater(); 
					View customToastroot = inflater.inflate(R.layout.fillallfield, null);
					TextView validate = (TextView) customToastroot.findViewById(R.id.textView1);
					validate.setText("All fields need toexample.user@mail.example be filled....");
					validate.setTypeface(tf);	
					validate.setTextSize(14);
					validate.setTextColor(Color.WHITE);
					Toast customtoast	= new Toast(context);
					customtoast.setView(customToastroot);
					customtoast.setGravity(Gravity.BOTTOM,0,0);
					customtoast.setDuration(1 * 1000);
					customtoast.show();
				}			
			}             


		});
	}
	/**
	 * Set by the pincode autocomplete: piniddd is the pin id after the colon and pincodee is the
	 * "pincode-area" label before it. Both stay "0" until a pick.
	 */
	String piniddd = "0";
	String pincodee = "0";
	/**
	 * Shows a modal spinner, then queues a Volley POST from doInBackground. The background method
	 * only enqueues the request; Volley runs it and calls its listeners on the main thread, where
	 * the dialog is dismissed.
	 */
	class insertrep extends AsyncTask<String, String, String> {  
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog = new ProgressDialog(addnewdoctorrr.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			// Not cancelable, so the form stays blocked until a Volley listener dismisses the
			// dialog.
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}


		@Override
		protected String doInBackground(String... arg0) {
			update();
			// The result is unused; completion is reported by the Volley listeners, not by
			// onPostExecute.
			return null;
		}

		private void update() {
			// POST to serverUrl plus "testingfreqvisit.php"; any response body counts as success
			// and is not parsed.
			StringRequest postRequest = new StringRequest(Request.Method.POST, serverUrl+"testingfreqvisit.php",
					new Response.Listener<String>()
					{
						@Override
						public void onResponse(String response) {
							ShowAllContent();
						}
					},
					new Response.ErrorListener()
					{
						// On a network or server error, show "Problem with internet...", dismiss
						// the dialog, and stay on the form so the user can send again.
						@Override
						public void onErrorResponse(VolleyError error) {
							Context context = getApplicationContext();						
							LayoutInflater inflater = getLayoutInflater(); 
							View customToastroot = inflater.inflate(R.layout.fillallfield, null);
							TextView validate = (TextView) customToastroot.findViewById(R.id.textView1);
							validate.setText("Problem with internet...");
							validate.setTypeface(tf);	
							validate.setTextColor(Color.WHITE);
							Toast customtoast	= new Toast(context);
							customtoast.setView(customToastroot);
							customtoast.setGravity(Gravity.BOTTOM,0,0);
							customtoast.setDuration(1 * 1000);
							customtoast.show();
							mProgressDialog.dismiss();
						}
					}
					) {
				// Volley calls this while building the request body, so the form fields are read
				// when the request is made. The rep id and rep name come from the "logcheck"
				// preferences and default to "0".
				@Override
				protected Map<String, String> getParams() {
					Map<String, String>  params = new HashMap<String, String> ();					
					params.put("hospitalname", hanem.getText().toString());
					params.put("drname", drname.getText().toString());
					SharedPreferences pref = getApplicationContext().getSharedPreferences("logcheck", MODE_PRIVATE);
					params.put("repid", ""+pref.getString("id", "0"));
					params.put("specialist", speciality.getText().toString());
					params.put("qualification", qualification.getText().toString());
					params.put("patientpervisit", patientpervisit.getText().toString());	
					SharedPreferences pref1 = getApplicationContext().getSharedPreferences("pincodepre", MODE_PRIVATE);
					params.put("docpinid",finalpincode);
					// Only the part before the first '-' is sent as docpincode, so "600001-NO AREA
					// NAME" becomes "600001"; the default "0" stays "0".
					String[] parts = pincodee.split("-");
					params.put("docpincode", ""+parts[0]);
					params.put("docaddress", address.getText().toString());
					params.put("prescriber", presornonpres);
					params.put("repname", ""+pref.getString("repnamenow", "0"));
					params.put("doc_gender", ""+malefemal);	
					params.put("doc_contact_no", ""+mobno.getText().toString());
					params.put("stationtype", ""+exlost);
					return params;
				}
			};    		    		        	       

			AppController.getInstance().addToRequestQueue(postRequest);
		}
		/**
		 * Success path: dismiss the dialog, show a toast, and return to NavigationActivity.
		 * CLEAR_TOP removes activities above an existing instance of it, and finish closes this
		 * form.
		 */
		private void ShowAllContent(){
			mProgressDialog.dismiss();
			Context context = getApplicationContext();						
			LayoutInflater inflater = getLayoutInflater(); 
			View customToastroot = inflater.inflate(R.layout.fillallfield, null);
			TextView validate = (TextView) customToastroot.findViewById(R.id.textView1);
			validate.setText("New doctor added successfully...");
			validate.setTypeface(tf);	
			validate.setTextColor(Color.WHITE);
			Toast customtoast	= new Toast(context);
			customtoast.setView(customToastroot);
			customtoast.setGravity(Gravity.BOTTOM,0,0);
			customtoast.setDuration(1 * 1000);
			customtoast.show();	
			Intent intent = new Intent(getApplicationContext(),NavigationActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			finish();
		}
	}


	/**
	 * True for 2 seconds after the first back press.
	 */
	boolean doubleBackToExitPressedOnce = false;
	@Override
	public void onBackPressed() {
		if (doubleBackToExitPressedOnce) {			
			super.onBackPressed();
		}else{				
			this.doubleBackToExitPressedOnce = true;
			Context context = getApplicationContext();						
			LayoutInflater inflater = getLayoutInflater(); 
			View customToastroot = inflater.inflate(R.layout.fillallfield, null);
			TextView validate = (TextView) customToastroot.findViewById(R.id.textView1);
			validate.setText("DOUBLE TAP IN ORDER TO EXIT");
			validate.setTypeface(tf);	
			validate.setTextColor(Color.WHITE);
			Toast customtoast	= new Toast(context);
			customtoast.setView(customToastroot);
			customtoast.setGravity(Gravity.BOTTOM,0,0);
			customtoast.setDuration(1 * 1000);
			customtoast.show();	
			new Handler().postDelayed(new Runnable() {
				public void run() {
					doubleBackToExitPressedOnce=false;
				}
			}, 2000);				
		}		
	}

	/**
	 * Row adapter for pincode entries built from the activity's parallel lists; tapping a row's
	 * hospital name opens a confirm dialog for that pincode.
	 */
	public class bsAdapter extends BaseAdapter {
		Activity cntx;
		public bsAdapter(Activity c) {				
			cntx = c;				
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
		public View getView(int position, View convertView, ViewGroup parent) { 						
			// A new row is inflated on each call; convertView is not reused.
			View row = cntx.getLayoutInflater().inflate(R.layout.addingpincodeview, null);			
			TextView hospitalname = (TextView) row.findViewById(R.id.hospitalname);	
			TextView doctorid =  (TextView) row.findViewById(R.id.doctorid);
			TextView doctorname =  (TextView) row.findViewById(R.id.doctorname);
			TextView address =  (TextView) row.findViewById(R.id.address);
			TextView oldlat =  (TextView) row.findViewById(R.id.oldlat);
			TextView oldlong =  (TextView) row.findViewById(R.id.oldlong);
			TextView datetime =  (TextView) row.findViewById(R.id.datetime);
			TextView oldlocation =  (TextView) row.findViewById(R.id.oldlocation);

			hospitalname.setTypeface(tf);
			doctorid.setTypeface(tf);
			doctorname.setTypeface(tf);
			address.setTypeface(tf);
			oldlat.setTypeface(tf);
			oldlong.setTypeface(tf);
			datetime.setTypeface(tf);
			oldlocation.setTypeface(tf);

			ImageView view = (ImageView) row.findViewById(R.id.imageview);
			hospitalname.setText(""+doctornamewithpincodearray.get(position));
			doctorname.setText("Shop name-"+hosnamearray.get(position));
			doctorid.setText(docyoridarray.get(position));
			address.setText("Address:"+addressarray.get(position));
			oldlat.setText(oldlatarray.get(position));	
			oldlong.setText(newlatarray.get(position));
			datetime.setText(datetimearray.get(position));

			hospitalname.setOnClickListener(new View.OnClickListener() {
                
				@Override
				public void onClick(View arg0) {
					// Tapping a row stores "," plus its id in gettingpinid, which satisfies send's
					// comma check. It also saves the row label under "pincodewords" in the
					// "pincodepre" preferences before the user confirms.
					gettingpinid = ","+docyoridarray.get(position);
					SharedPreferences prefs = getApplicationContext().getSharedPreferences("pincodepre", MODE_PRIVATE);
					SharedPreferences.Editor editors = prefs.edit();

					editors.putString("pincodewords", ""+doctornamewithpincodearray.get(position));		        
					editors.commit();
					final Dialog viewdialog1 = new Dialog(addnewdoctorrr.this);
					viewdialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
					viewdialog1.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;		
					viewdialog1.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
					viewdialog1.setContentView(R.layout.confirmationbox);
					viewdialog1.setCancelable(false);	
					viewdialog1.setCanceledOnTouchOutside(false);
					TextView heading = (TextView) viewdialog1.findViewById(R.id.heading);
					heading.setTypeface(tf);
					TextView title = (TextView) viewdialog1.findViewById(R.id.title);
					heading.setTypeface(tf);
					title.setText("Pincode selected-"+doctornamewithpincodearray.get(position));
					title.setTypeface(tf);
					Button ok = (Button)viewdialog1.findViewById(R.id.ok);
					ok.setTypeface(tf);		
					Button cancel = (Button)viewdialog1.findViewById(R.id.close);
					cancel.setTypeface(tf);	
					cancel.setText("Cancel");
					ok.setText("Conform");
					// Cancel closes the dialog and sets gettingpinid to ",fgt,".
					cancel.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							viewdialog1.dismiss();
							gettingpinid = ",fgt,";
						}
					});
					// Confirm saves the label again, closes the dialog, shows a toast and updates
					// the heading. It does not touch piniddd, which is the value send posts.
					ok.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							SharedPreferences prefs = getApplicationContext().getSharedPreferences("pincodepre", MODE_PRIVATE);
							SharedPreferences.Editor editors = prefs.edit();

							editors.putString("pincodewords", ""+doctornamewithpincodearray.get(position));		        
							editors.commit();
							viewdialog1.dismiss();
							Context context = getApplicationContext();							
							LayoutInflater inflater = getLayoutInflater(); 
							View customToastroot = inflater.inflate(R.layout.fillallfield, null);
							TextView validate = (TextView) customToastroot.findViewById(R.id.textView1);
							validate.setText("Pincode conformed...");
							validate.setTypeface(tf);	
							validate.setTextSize(14);
							validate.setTextColor(Color.WHITE);
							Toast customtoast	= new Toast(context);
							customtoast.setView(customToastroot);
							customtoast.setGravity(Gravity.BOTTOM,0,0);
							customtoast.setDuration(1 * 1000);
							customtoast.show();
							pincodeheading.setText("Selected pincode-"+doctornamewithpincodearray.get(position));
						}
					});                                      						                                      
					viewdialog1.show();


				}
			});
			return row;
		}	    
	}


	/**
	 * Reads the whole asset into a buffer sized by available() and decodes it as UTF-8. Returns
	 * null when the asset can't be opened or read.
	 */
	public String loadJSONFromAsset() {
		String json = null;
		try {

			InputStream is = getResources().getAssets().open("pincodelist.json");
			int size = is.available();
			byte[] buffer = new byte[size];
			is.read(buffer);
			is.close();
			json = new String(buffer, "UTF-8");

		} catch (IOException ex) {
			ex.printStackTrace();
			return null;
		}
		return json;

	}
	/**
	 * A null argument on either side counts as an empty string, so a null search string matches
	 * everything; both sides are lower-cased before comparing.
	 */
	public boolean contains(String str, String searchStr)
	{
		if(searchStr==null) {
			searchStr = "";
		}
		if(str==null) {
			str = "";
		}
		// case-insensitive substring check
		return str.toLowerCase().contains(searchStr.toLowerCase());
	}


	/**
	 * Checkbox list over adddistrictProduct items: the name goes to tvDescr, the price to tvPrice
	 * and the box flag to the checkbox. The list is the caller's own, so checking a box changes
	 * that caller's product.
	 */
	public class docadddistrictListAdapter extends BaseAdapter {
		Context ctx;
		LayoutInflater lInflater;
		ArrayList<adddistrictProduct> objects;
		docadddistrictListAdapter(Context context, ArrayList<adddistrictProduct> products) {
			ctx = context;
			objects = products;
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
			return position;
		}

		// пункт списка
		public View getView(int position, View convertView, ViewGroup parent) {
			// используем созданные, но не используемые view
			View view = convertView;
			// convertView is reused when Android passes one, so a row is inflated only when none
			// is available.
			if (view == null) {
				view = lInflater.inflate(R.layout.addingdoctoritemadapter, parent, false);
			}

			adddistrictProduct p = getProduct(position);            

			// заполняем View в пункте списка данными из товаров: наименование, цена
			((TextView) view.findViewById(R.id.tvDescr)).setText(p.name);
			((TextView) view.findViewById(R.id.tvPrice)).setText(p.price + "");
			((TextView) view.findViewById(R.id.tvDescr)).setTypeface(tf);
			((TextView) view.findViewById(R.id.tvPrice)).setTypeface(tf);
			// присваиваем чекбоксу обработчик
			CheckBox cbBuy = (CheckBox) view.findViewById(R.id.cbBox);
			// The tag is set before setChecked. When a recycled view is rebound, the listener
			// fired by setChecked then writes to the new position's product, not to the one the
			// view showed before.
			cbBuy.setOnCheckedChangeListener(myCheckChangList);
			// пишем позицию
			cbBuy.setTag(position);
			// заполняем данными из товаров: в корзине или нет
			cbBuy.setChecked(p.box);
			return view;
		}

		// товар по позиции
		adddistrictProduct getProduct(int position) {

			return ((adddistrictProduct) getItem(position));
		}

		// содержимое корзины
		ArrayList<adddistrictProduct> getBox() {
			// Collects only the products whose box flag is set, in list order; the result is empty
			// when none are checked.
			ArrayList<adddistrictProduct> box = new ArrayList<adddistrictProduct>();
			for (adddistrictProduct p : objects) {
				// если в корзине
				if (p.box)
					box.add(p);
			}
			return box;
		}

		// обработчик для чекбоксов
		OnCheckedChangeListener myCheckChangList = new OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				// The tag holds the row position that getView set.
				getProduct((Integer) buttonView.getTag()).box = isChecked;
			}
		};
	}


	/**
	 * Spinner adapter that shows a title and a subtitle per row, taken from the activity's strings
	 * and subs arrays at the same position. The array passed to the constructor sets the count, so
	 * those arrays must be at least as long.
	 */
	public class docMyAdapter extends ArrayAdapter<String> {
		public docMyAdapter(Context context, int textViewResourceId,
				String[] objects) {
			super(context, textViewResourceId, objects);
		}


		/**
		 * The closed spinner and its drop-down use the same custom row.
		 */
		@Override
		public View getDropDownView(int position, View cnvtView, ViewGroup prnt) {
			return getCustomView(position, cnvtView, prnt);
		}
		@Override
		public View getView(int pos, View cnvtView, ViewGroup prnt) {
			return getCustomView(pos, cnvtView, prnt);
		}
		public View getCustomView(int position, View convertView, ViewGroup parent) {
			LayoutInflater inflater = getLayoutInflater();
			// A new row is inflated each time; convertView is ignored.
			View row = inflater.inflate(R.layout.addingdocspinearrow, parent, false);
			TextView label=(TextView)row.findViewById(R.id.company);
			label.setTypeface(tf); 
			label.setText(strings[position]);
			TextView sub=(TextView)row.findViewById(R.id.sub);
			sub.setText(subs[position]);
			return row;
		}
	}


}
