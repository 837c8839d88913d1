/*
 * Shows a searchable list of doctor records fetched as a JSON array from the server for the id
 * stored under "finaldoctorid". It lets the user open a map of either coordinate pair, or go on to
 * add a chemist for a doctor. Each onResume starts the approveddoctor task, which queues a Volley
 * request. Its response fills the full-length arrays, and ShowAllContent copies them into the
 * parallel ArrayLists that bsAdapter reads. The search watcher rebuilds those ArrayLists from the
 * full arrays by index, so every list must keep the same length and order. Row actions pass data
 * to the next screen through SharedPreferences and then finish this activity.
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

public class individualchemistplottoche extends ListActivity {
		
	/**
	 * Filtered per-row lists read by bsAdapter; index i in each list describes the same row, and
	 * the search watcher clears and refills all of them together.
	 */
	private ArrayList<String> oldlatarray;
	private ArrayList<String> newlatarray;
	private ArrayList<String> doctornamewithpincodearray;
	private ArrayList<String> hosnamearray;
	private ArrayList<String> docyoridarray;
	private ArrayList<String> datetimearray;
	private ArrayList<String> approvalarray;
	private ArrayList<String> addressarray;

	
	/**
	 * Full result of the last response, one slot per JSON element; these arrays are not filtered,
	 * so each search starts again from them.
	 */
	private String[] oldlat;
	private String[] newlat;
	private String[] doctornamewithpincode;
	private String[] hosname;
	private String[] docyorid;
	private String[] datetime;
	private String[] approval;
	private String[] address;
	 Typeface typeface;
	private  EditText searchField;

	 ProgressDialog mProgressDialog;
	String fontPath="fonts/Smoolthan Bold.otf";
	private ListView listView;
	String jsonResponse;
	/**
	 * Element count of the last response; ShowAllContent uses it to size image_sort.
	 */
	int totallength1=0;
	/**
	 * Length of the search text before trimming, used as a quick length test ahead of the
	 * substring test.
	 */
	int textlength=0;
	String serverUrl;
	/**
	 * Replaced in onResponse by an array sized to the response, with every slot set to the same
	 * launcher icon.
	 */
	private int[] listview_images={R.drawable.ic_launcher,R.drawable.ic_launcher,
		R.drawable.ic_launcher,R.drawable.ic_launcher,R.drawable.ic_launcher};
	/**
	 * Stays null until the first non-empty response is shown; the search watcher uses that to
	 * ignore typing before any data exists.
	 */
	private ArrayList<Integer> image_sort;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, so the title removal has to
		// come first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_left_out_activity);
		
		setContentView(R.layout.indila);
		// Base URL that doInBackground prefixes to the PHP endpoint name.
		serverUrl=getResources().getString(R.string.linkkk);

	}

	/**
	 * Swaps in a new bsAdapter so the list redraws; the adapter reads the filtered lists held in
	 * the fields directly.
	 */
	public void AppendList(ArrayList<String> displayname1,ArrayList<String> displayname2,
			ArrayList<Integer> dis_image,ArrayList<String> key,ArrayList<String> displayname3,
			ArrayList<String> displayname4,ArrayList<String> displayname5,ArrayList<String> displayname6,ArrayList<String> displayname7)
	{
		setListAdapter(new bsAdapter(this));
	}
	
	
	@Override
	protected void onResume() {
		super.onResume();
		// The typeface is loaded before the task starts because the toasts and rows created later
		// all apply it.
		typeface=Typeface.createFromAsset(getAssets(),fontPath);

		listView = (ListView) findViewById(android.R.id.list);
		searchField = (EditText) findViewById(R.id.EditText01);
		
		// A fresh task runs on every resume, so the list is reloaded whenever the screen returns
		// to the front.
		new approveddoctor().execute("");

		
		
		searchField.addTextChangedListener(new TextWatcher() {
			

			@Override
			public void afterTextChanged(Editable s) {				
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {				
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
				 // Before the first load completes, the lists and arrays are not built, so typing
				 // is ignored.
				 if (image_sort == null) {
					 return;
				 }
				 textlength = searchField.getText().length();
				 image_sort.clear();
				 doctornamewithpincodearray.clear();
				 hosnamearray.clear();
				 docyoridarray.clear();
				 addressarray.clear();
				 oldlatarray.clear();
				 newlatarray.clear();
				 datetimearray.clear();
				 approvalarray.clear();
					

		         
				// Rows are kept in their original order when the lowercase doctor string contains
				// the lowercase, trimmed query; for example, typing 6000 keeps every entry whose
				// bracketed pincode reads 600041.
				for (int i = 0; i < doctornamewithpincode.length; i++)

				{
					// The length test uses the untrimmed query length, so trailing spaces can
					// exclude an entry shorter than the typed text even though the substring test
					// trims them.
					if (textlength <= doctornamewithpincode[i].length())
					{
						if(doctornamewithpincode[i].toLowerCase().contains(searchField.getText().toString().toLowerCase().trim()))
						{
							// image_sort is filled from listview_images at the same index, and
							// every slot there holds the same icon.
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
					// All nine lists are passed, but the new adapter reads the fields, which were
					// just refilled above.
					AppendList(doctornamewithpincodearray,hosnamearray,image_sort,docyoridarray,addressarray,oldlatarray,newlatarray,datetimearray,approvalarray);
				

							}
		
		});
		
	}


	
/**
 * onPreExecute shows a blocking spinner on the UI thread, and doInBackground only builds and
 * queues a Volley request. The real work happens later in the listeners, which Volley runs on the
 * main thread. Nothing dismisses the spinner when the task itself ends; the response and error
 * listeners do that.
 */
class approveddoctor extends AsyncTask<String, String, String>
{	
	
		
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// A dialog left over from an earlier resume is closed first so that spinners do not stack.
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
		mProgressDialog=new ProgressDialog(individualchemistplottoche.this);
		mProgressDialog.setMessage("Please wait.....");
		mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		// The dialog cannot be cancelled, so the user waits until a listener dismisses it.
		mProgressDialog.setCancelable(false);
		mProgressDialog.show();
	}
	
		@Override
		protected String doInBackground(String... arg0) {

			
			// The record id is read from the "confmap" preferences; when the key is absent, the
			// request is sent with "0".
			SharedPreferences pref = getApplicationContext().getSharedPreferences("confmap", 0); 
			String repid=pref.getString("finaldoctorid", "0");

		String urlJsonArry1=serverUrl+"indivchemisttodoctormapppp.php?pid="+repid;

					try {
						// The request only runs once it is added to the AppController queue below.
						// Its listeners fire after doInBackground has already returned.
						JsonArrayRequest req1 = new JsonArrayRequest(urlJsonArry1,
								new Response.Listener<JSONArray>() {

									@Override
									public void onResponse(JSONArray response) {
										
										try {
										
										jsonResponse = "";
										
										// All eight arrays are reallocated to the response length,
										// replacing any earlier load; index i in each refers to
										// JSON element i.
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

											JSONObject person = (JSONObject)response.get(i);
										
											// The "j" prefix lets the check below tell an empty or
											// space-only chemist_id from a real one. A bare "j"
											// becomes "Add chemist", while an id such as 12 gives
											// "j12" and "Chemist added".
											String mname = "j"+person.getString("chemist_id");
											String sectioid=person.getString("id");
											
											// Joins the name, the pincode in brackets and the
											// address on a second line; the search matches against
											// this combined string.
											String docid = person.getString("doctor_name") + "(" + person.getString("doc_pincode")+ ")"+"\n" 
													+ "ADDRESS:" + person.getString("doctor_addrs"); 
											String secname = person.getString("doc_hospital_clinic_name");
											String hname = "";
											
											if(mname.contains(" ")){
												mname=mname.replace(" ","");
											}
											if(mname.equals("j")){
												mname="Add chemist";
											}
											else
											{
												mname="Chemist added";
											}
											
											// Manager coordinates go to newlat and doctor
											// coordinates to oldlat, each as "lat,long". With both
											// parts empty the string is just "," of length 1,
											// which the row click handlers reject as shorter than
											// 3.
											String rep_id = person.getString("managerlat")+","+person.getString("managerlong");
											String rep_name = person.getString("dr_latitude")+","+person.getString("dr_longitude");
											// Empty date and time leave a single space of length
											// 1, so the length test below shows "No date and time"
											// instead.
											String locaddresss = person.getString("c_date")+" "+person.getString("c_time");
											
										
											listview_images[i] = R.drawable.ic_launcher;
											doctornamewithpincode[i] = docid;
											// Hospital names shorter than two characters,
											// including empty ones, are shown as NO NAME.
											if(secname.length()<2)
											{
												hosname[i] = "NO NAME";	
											}
											else
											{
												hosname[i] = secname;	
											}
											
											docyorid[i] =sectioid;
											// address is set from hname, which nothing in the
											// response changes.
											address[i]=hname;
											oldlat[i]=rep_name;
											newlat[i]=rep_id;
											if(locaddresss.length()<3)
											{
												datetime[i] = "No date and time";	
											}
											else
											{
												datetime[i] = locaddresss;		
											}
											approval[i] =mname;
											
												
										}
										
										
										
										// An empty array closes the screen after the toast and
										// returns before ShowAllContent, so image_sort and the
										// lists are not rebuilt.
										if (totallength1 == 0) {
											
											Context context = getApplicationContext();
											LayoutInflater inflater = getLayoutInflater();
											
											View customToastroot = inflater.inflate(R.layout.fillallfield, null);

											TextView validate = (TextView) customToastroot.findViewById(R.id.textView1);
											validate.setText("No doctor has been found...");
											validate.setTypeface(typeface);
											validate.setTextColor(Color.WHITE);
											
											Toast customtoast = new Toast(context);
											
											customtoast.setView(customToastroot);
											customtoast.setGravity(Gravity.BOTTOM, 0, 0);
											customtoast.setDuration(1000);
											customtoast.show();
											mProgressDialog.dismiss();
											finish();
											return;
										
										}

										// Only this path rebuilds the lists and the adapter; the
										// catch below and the error listener just report the
										// problem and dismiss the spinner.
										ShowAllContent();
										
									} catch (JSONException e) {

										Context context = getApplicationContext();
										LayoutInflater inflater = getLayoutInflater();
										View customToastroot = inflater.inflate(R.layout.fillallfield, null);

										TextView validate = (TextView) customToastroot.findViewById(R.id.textView1);
										validate.setText("Problem with internet...");
										validate.setTypeface(typeface);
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

    		               	// Network or HTTP failures land here; the list is left as it was and
    		               	// the screen stays open, unlike the empty-result case.
    		               	@Override
    		               	public void onErrorResponse(VolleyError error) {

    		               	 		               		
    		           		Context context = getApplicationContext();
    		           		
    		    			View customToastroot = getLayoutInflater().inflate(R.layout.fillallfield, null);
    		    			
    		    			TextView validate = (TextView) customToastroot.findViewById(R.id.textView1);
    		    			validate.setText("Problem with internet...");
    		    			validate.setTypeface(typeface);
    		    			validate.setTextColor(Color.WHITE);
    		    			Toast customtoast = new Toast(context);
    		    			customtoast.setView(customToastroot);
    		    			customtoast.setGravity(Gravity.BOTTOM, 0, 0);
    		    			customtoast.setDuration(1000);
    		    			customtoast.show();
    		    			mProgressDialog.dismiss();

    		               	}
    		               	});
						// Adding request to request queue
						AppController.getInstance().addToRequestQueue(req1);
					}

		catch(Exception e)
		{
				// Only failures while building or queueing the request reach here; errors from the
				// request itself go to the error listener.
				System.out.println("Exception : " + e.getMessage());
		}

// No onPostExecute is defined, so this result is not read.
return null;

}

	/**
	 * Copies the full arrays into new ArrayLists, so the search watcher can clear and refill the
	 * lists without touching the arrays it filters from. It then creates image_sort, which also
	 * tells the watcher that data is loaded.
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
		
		
		
		

		for (int index = 0; index < totallength1; index++)
		{
            
			// Slot 0 exists here because an empty response finishes the activity before this
			// method is reached.
			image_sort.add(listview_images[0]);
		}
		
		
		setListAdapter(new bsAdapter(individualchemistplottoche.this));

	
}

} // end of async task........

	
	

/**
 * Binds rows from the outer activity's filtered lists. Its count follows
 * doctornamewithpincodearray, so all the parallel lists must be at least that long.
 */
public class bsAdapter extends BaseAdapter {
	Activity cntx;

	public bsAdapter(Activity context) {

		this.cntx = context;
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
		// A new row is inflated on each call without using convertView, so no view state carries
		// over between positions.
		View row = inflater.inflate(R.layout.indliaadapter, null);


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
		
	
		
		hospitalname.setTypeface(typeface);
		doctorid.setTypeface(typeface);
		doctorname.setTypeface(typeface);
		address.setTypeface(typeface);
		oldlat.setTypeface(typeface);
		oldlong.setTypeface(typeface);
		datetime.setTypeface(typeface);
		oldlocation.setTypeface(typeface);
		newlocation.setTypeface(typeface);
		approved.setTypeface(typeface);
		edit.setTypeface(typeface);
		
		
		ImageView view = (ImageView) row.findViewById(R.id.imageview);
				
		// The hospitalname view shows the doctor string with a "Dr:" label, and the doctorname
		// view shows the hospital name.
		hospitalname.setText("Dr:"+doctornamewithpincodearray.get(position));
		doctorname.setText("HOS NAME:"+hosnamearray.get(position));
		doctorid.setText(docyoridarray.get(position));
		address.setText("Address:"+addressarray.get(position));
		// oldlat shows the doctor's coordinates and oldlong the manager's, both as "lat,long"
		// strings.
		oldlat.setText(oldlatarray.get(position));
		oldlong.setText(newlatarray.get(position));
		datetime.setText(datetimearray.get(position));
		approved.setText(approvalarray.get(position));
		edit.setText(approvalarray.get(position));
		
		
		// Rows still needing a chemist ("Add chemist") get the redreport background; "Chemist
		// added" rows get freeedite.
		if(approvalarray.get(position).startsWith("Add"))
		{
			edit.setBackgroundResource(R.drawable.redreport);
		}
		
		else
		{
			edit.setBackgroundResource(R.drawable.freeedite);
		}
		

	
		
		
		
		// The click reads the button's current status text; both outcomes open the same two-choice
		// dialog built from doctorrwisepopup.
		edit.setOnClickListener(new OnClickListener ()
			
			{
				public void onClick(View v)
				{
					
					if(edit.getText().toString().startsWith("Chemist"))
					{
					
						final Dialog viewdialopandiyan = new Dialog(individualchemistplottoche.this);
						viewdialopandiyan.requestWindowFeature(Window.FEATURE_NO_TITLE);
						viewdialopandiyan.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
						viewdialopandiyan.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
						viewdialopandiyan.setContentView(R.layout.doctorrwisepopup);
						viewdialopandiyan.setCancelable(true);
						viewdialopandiyan.setCanceledOnTouchOutside(true);
						
						
						TextView heading = (TextView)viewdialopandiyan.findViewById(R.id.heading);
						heading.setTypeface(typeface);
						
						TextView title = (TextView)viewdialopandiyan.findViewById(R.id.title);
						
						// The layout's close and monthwise buttons are relabelled as the two
						// choices.
						Button yes=(Button)viewdialopandiyan.findViewById(R.id.close);
						Button no=(Button)viewdialopandiyan.findViewById(R.id.monthwise);
						
						yes.setTypeface(typeface);		
						no.setTypeface(typeface);	
						title.setTypeface(typeface);	
						 
						yes.setText("Existing list");
						no.setText("New enrollment");
						title.setText("Choose your chemist list to add?");



						yes.setOnClickListener(new OnClickListener ()
							
							{
								
							public void onClick(View v)
									{
									
									
									viewdialopandiyan.dismiss();
									
									
									
									// The doctor id and combined name are committed synchronously
									// to listofchemistdoctorwisereport before the next screen
									// starts, so it can read them at once; this screen then
									// finishes.
									SharedPreferences pref = getApplicationContext().getSharedPreferences("listofchemistdoctorwisereport", 0); 
									SharedPreferences.Editor editor = pref.edit();
									editor.putString("listofchemistdoctorwisereportdid", ""+docyoridarray.get(position)); 
									editor.putString("listofchemistdoctorwisereportdname", ""+doctornamewithpincodearray.get(position)); 
									editor.commit();
									Intent in=new Intent(individualchemistplottoche.this,listofchemisttoadd.class);
									startActivity(in);
									finish();
									
									
									
									}});
						
						
						// New enrollment stores the same two values but opens addnewchemisttt
						// instead.
						no.setOnClickListener(new OnClickListener ()
						
						{
							
						public void onClick(View v)
								{
								
								
								viewdialopandiyan.dismiss();
								
								
								
								SharedPreferences pref = getApplicationContext().getSharedPreferences("listofchemistdoctorwisereport", 0); 
								SharedPreferences.Editor editor = pref.edit();
								editor.putString("listofchemistdoctorwisereportdid", ""+docyoridarray.get(position)); 
								editor.putString("listofchemistdoctorwisereportdname", ""+doctornamewithpincodearray.get(position)); 
								editor.commit();
								Intent in=new Intent(individualchemistplottoche.this,addnewchemisttt.class);
								startActivity(in);
								finish();
								
								
								
								}});
							
					viewdialopandiyan.show();
					
				
				}
				else
				{
					// Same dialog, same stored values and the same two target screens as the
					// branch above.
					final Dialog viewdialopandiyan = new Dialog(individualchemistplottoche.this);
					viewdialopandiyan.requestWindowFeature(Window.FEATURE_NO_TITLE);
					viewdialopandiyan.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
					viewdialopandiyan.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
					viewdialopandiyan.setContentView(R.layout.doctorrwisepopup);
					viewdialopandiyan.setCancelable(true);
					viewdialopandiyan.setCanceledOnTouchOutside(true);
					
					
					TextView heading = (TextView)viewdialopandiyan.findViewById(R.id.heading);
					heading.setTypeface(typeface);
					
					TextView title = (TextView)viewdialopandiyan.findViewById(R.id.title);
					
					Button yes=(Button)viewdialopandiyan.findViewById(R.id.close);
					Button no=(Button)viewdialopandiyan.findViewById(R.id.monthwise);
					
					yes.setTypeface(typeface);		
					no.setTypeface(typeface);	
					title.setTypeface(typeface);	
					 
					yes.setText("Existing list");
					no.setText("New enrollment");
					title.setText("Choose your chemist list to add?");



					yes.setOnClickListener(new OnClickListener ()
						
						{
							
						public void onClick(View v)
								{
								
								
								viewdialopandiyan.dismiss();
								
								
								
								SharedPreferences pref = getApplicationContext().getSharedPreferences("listofchemistdoctorwisereport", 0); 
								SharedPreferences.Editor editor = pref.edit();
								editor.putString("listofchemistdoctorwisereportdid", ""+docyoridarray.get(position)); 
								editor.putString("listofchemistdoctorwisereportdname", ""+doctornamewithpincodearray.get(position)); 
								editor.commit();
								Intent in=new Intent(individualchemistplottoche.this,listofchemisttoadd.class);
								startActivity(in);
								finish();
								
								
								
								}});
					
					
					no.setOnClickListener(new OnClickListener ()
					
					{
						
					public void onClick(View v)
							{
							
							
							viewdialopandiyan.dismiss();
							
							
							
							SharedPreferences pref = getApplicationContext().getSharedPreferences("listofchemistdoctorwisereport", 0); 
							SharedPreferences.Editor editor = pref.edit();
							editor.putString("listofchemistdoctorwisereportdid", ""+docyoridarray.get(position)); 
							editor.putString("listofchemistdoctorwisereportdname", ""+doctornamewithpincodearray.get(position)); 
							editor.commit();
							Intent in=new Intent(individualchemistplottoche.this,addnewchemisttt.class);
							startActivity(in);
							finish();
							
							
							
							}});
						
				viewdialopandiyan.show();
				
			
					
					
				}
					
				}
		
		});
		
		
		// Doctor coordinates: a value shorter than 3 characters, such as the "," left by empty
		// fields, only shows a toast. Otherwise the pair is stored under plotdoclatlong in
		// "plotdoc" for mapforplotteddoctor, and this screen finishes.
		oldlocation.setOnClickListener(new OnClickListener ()
		
		{
		public void onClick(View v)
		{
		
			
			if(oldlatarray.get(position).length()<3)
			{

				
				Context context = getApplicationContext();
				View customToastroot = getLayoutInflater().inflate(R.layout.fillallfield, null);
				TextView validate = (TextView) customToastroot.findViewById(R.id.textView1);
				validate.setText("There is no plotting to show...");
				validate.setTypeface(typeface);
				validate.setTextColor(Color.WHITE);
				Toast customtoast = new Toast(context);
				customtoast.setView(customToastroot);
				customtoast.setGravity(Gravity.BOTTOM, 0, 0);
				customtoast.setDuration(1000);
				customtoast.show();

				
			}
			else
			{
			
			
			SharedPreferences pref = getApplicationContext().getSharedPreferences("plotdoc", 0); 
			SharedPreferences.Editor editor = pref.edit();
			editor.putString("plotdoclatlong", ""+oldlatarray.get(position)); 
			editor.commit();
			Intent in=new Intent(individualchemistplottoche.this,mapforplotteddoctor.class);
			startActivity(in);
			finish();


			}
			
			
		
		}
		});
		
		
		newlocation.setOnClickListener(new OnClickListener ()
		
		{
		public void onClick(View v)
		{
					
			// Same check and hand-off as the doctor button, but with the manager coordinates from
			// newlatarray.
			if(newlatarray.get(position).length()<3)
			{

				
				Context context = getApplicationContext();
				View customToastroot = getLayoutInflater().inflate(R.layout.fillallfield, null);
				TextView validate = (TextView) customToastroot.findViewById(R.id.textView1);
				validate.setText("There is no plotting to show...");
				validate.setTypeface(typeface);
				validate.setTextColor(Color.WHITE);
				Toast customtoast = new Toast(context);
				customtoast.setView(customToastroot);
				customtoast.setGravity(Gravity.BOTTOM, 0, 0);
				customtoast.setDuration(1000);
				customtoast.show();

				
			}
			else
			{
			
			SharedPreferences pref = getApplicationContext().getSharedPreferences("plotdoc", 0); 
			SharedPreferences.Editor editor = pref.edit();
			editor.putString("plotdoclatlong", ""+newlatarray.get(position)); 
			editor.commit();
			Intent in=new Intent(individualchemistplottoche.this,mapforplotteddoctor.class);
			startActivity(in);
			finish();
			
			

			}
			

		
		}
		});	

		
		
		
		
	
		return (row);
	}

}


}
