/*
 * Runs a screen where the user picks a pincode from a list fetched from the server, filters it
 * with a search box, confirms the choice in a dialog, and then posts a new shop record. onCreate
 * starts the pincode task, which queues a Volley GET; its listener fills parallel arrays, and
 * ShowAllContent copies them into lists that back bsAdapter and attaches the search watcher.
 * Tapping a row puts the pin id in gettingpinid behind a leading comma and the pincode text in the
 * "pincodepre" preferences. The send button checks that state and runs insertrep, which POSTs the
 * form and on success closes this screen and opens listofchemisttoadd. Both tasks share
 * mProgressDialog and the outer fields.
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
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.StringRequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class addnewchemisttt extends ListActivity {
	/**
	 * Base URL read from the linkkk string resource; each request appends a php script name to it,
	 * so it must be set before any task runs.
	 */
	String serverUrl;
	/**
	 * Shared by both tasks: each onPreExecute replaces it, and the Volley listeners dismiss it,
	 * not onPostExecute.
	 */
	ProgressDialog mProgressDialog;
	/**
	 * Asset path loaded into tf in onCreate; every view built here applies tf, so tf must be
	 * loaded before any adapter or toast uses it.
	 */
	String fontPath = "fonts/Smoolthan Bold.otf";
	Typeface tf;
	EditText searchh,shopname,ownername,typeaddress,mobileno;
	TextView pincodeheading;
	Button send;
	Spinner spinner;
	  /**
	   * Read by position in docMyAdapter, together with subs, so both need at least as many
	   * entries as the spinner has rows.
	   */
	  String[] strings;
	  String[] subs;
	  ListView lvMain;
	  docadddistrictListAdapter boxAdapter;
	  ArrayList<adddistrictProduct> products = new ArrayList<adddistrictProduct>();
	
	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to come before setContentView, or Android throws when the
		// feature is requested.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		  getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				  WindowManager.LayoutParams.FLAG_FULLSCREEN);
	    overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_left_out_activity);
		setContentView(R.layout.addnewchemist);
		// Set before the pincode task starts, because its doInBackground builds the list URL from
		// serverUrl.
		serverUrl=getResources().getString(R.string.linkkk);
		tf = Typeface.createFromAsset(addnewchemisttt.this.getAssets(), fontPath);
		searchh=(EditText)findViewById(R.id.searchh);
		searchh.setTypeface(tf);
		pincodeheading=(TextView)findViewById(R.id.pincodeheading);
		pincodeheading.setTypeface(tf);
		shopname=(EditText)findViewById(R.id.shopname);
		shopname.setTypeface(tf);
		ownername=(EditText)findViewById(R.id.ownername);
		ownername.setTypeface(tf);
		typeaddress=(EditText)findViewById(R.id.typeaddress);
		typeaddress.setTypeface(tf);
		mobileno=(EditText)findViewById(R.id.mobileno);
		mobileno.setTypeface(tf);
		send=(Button)findViewById(R.id.send);
	      spinner=(Spinner)findViewById(R.id.spinner1);
	      lvMain = (ListView) findViewById(R.id.lvMain);
	      // Starts loading the pincode list; the list, search and selection only work after its
	      // response arrives.
	      new pincode().execute("");
	      send.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					// Only the shop name is checked for emptiness; the other fields are sent
					// exactly as typed.
					if(shopname.getText().toString().equals(""))
					{
						Context context = getApplicationContext();
						   LayoutInflater inflater = getLayoutInflater();
						   View customToastroot =  inflater.inflate(R.layout.fillallfield, null);
						   TextView validate=(TextView)customToastroot.findViewById(R.id.textView1);
						   validate.setText("All fields need to be filled....");
						   validate.setTypeface(tf);
						   validate.setTextSize(14);
						   validate.setTextColor(Color.WHITE);
						   Toast customtoast = new Toast(context);
						   customtoast.setView(customToastroot);
						   customtoast.setGravity(Gravity.BOTTOM, 0, 0);
						   customtoast.setDuration(1000);
						   customtoast.show();
					}
					else
					{
						// gettingpinid always holds a leading comma plus the selection. Example:
						// ",17" after picking pin id 17, ",df," at start and ",fgt," after Cancel.
						if(gettingpinid.contains(","))
						{
							// Drops the leading comma. ",17" becomes "17" and passes, while ",df,"
							// or ",fgt," become "df," or "fgt,", which still contain a comma and
							// bring up the "select pincode" toast.
							finalpincode=gettingpinid.substring(1,gettingpinid.length());
							districtpincode="0";
							if(finalpincode.contains(","))
							{
								Context context = getApplicationContext();
								   LayoutInflater inflater = getLayoutInflater();
								   View customToastroot =  inflater.inflate(R.layout.fillallfield, null);
								   TextView validate=(TextView)customToastroot.findViewById(R.id.textView1);
								   validate.setText("Please select pincode");
								   validate.setTypeface(tf);
								   validate.setTextSize(14);
								   validate.setTextColor(Color.WHITE);
								   Toast customtoast = new Toast(context);
								   customtoast.setView(customToastroot);
								   customtoast.setGravity(Gravity.BOTTOM, 0, 0);
								   customtoast.setDuration(1000);
								   customtoast.show();
							}
							else
							{
								
								  // insertrep reads finalpincode when Volley asks for the POST
								  // parameters.
								  new insertrep().execute("");
								
							}
						}
						else
						{
							Context context = getApplicationContext();
							   LayoutInflater inflater = getLayoutInflater();
							   View customToastroot =  inflater.inflate(R.layout.fillallfield, null);
							   TextView validate=(TextView)customToastroot.findViewById(R.id.textView1);
							   validate.setText("Please select your pincode...");
							   validate.setTypeface(tf);
							   validate.setTextSize(14);
							   validate.setTextColor(Color.WHITE);
							   Toast customtoast = new Toast(context);
							   customtoast.setView(customToastroot);
							   customtoast.setGravity(Gravity.BOTTOM, 0, 0);
							   customtoast.setDuration(1000);
							   customtoast.show();
						}
					}
				}
			});
	}
	/**
	 * Length of the current search text, compared with each entry's length before the substring
	 * test.
	 */
	int textlength=0;
	int totallength=0;
	/**
	 * Ignores its arguments and builds a fresh bsAdapter, which reads the outer filtered lists
	 * directly; the lists reach the adapter only through those shared fields.
	 */
	public void AppendList(ArrayList<String> str1, ArrayList<String> str2,ArrayList<Integer> str3,ArrayList<String> str4,ArrayList<String> str5,ArrayList<String> str6,ArrayList<String> str7,ArrayList<String> str8,ArrayList<String> str9)
	{
			setListAdapter(new bsAdapter(this));
	
	}
	/**
	 * Adapter over the parallel lists: index i in doctornamewithpincodearray, hosnamearray,
	 * docyoridarray and the others describes one pincode entry, so all must keep the same length.
	 */
	public class bsAdapter extends BaseAdapter {
		Activity cntx;

		public bsAdapter(Activity context) {
			cntx = context;
		}

		/**
		 * Row count comes from doctornamewithpincodearray, and every other list is indexed by the
		 * same position.
		 */
		public int getCount() {
			return doctornamewithpincodearray.size();
		}

		public Object getItem(int position) {
			return doctornamewithpincodearray.get(position);
		}

		public long getItemId(int position) {
			return doctornamewithpincodearray.size();
		}

		/**
		 * Inflates a new row on every call and never uses convertView, so nothing from a recycled
		 * row carries over.
		 */
		public View getView(final int positionn, View convertView, ViewGroup parent) {
			

				View row=null;
				LayoutInflater inflater = cntx.getLayoutInflater();
				row = inflater.inflate(R.layout.pincodeview, null);
				TextView hospitalname=(TextView)row.findViewById(R.id.hospitalname);
				TextView doctorid=(TextView)row.findViewById(R.id.doctorid);
				TextView doctorname=(TextView)row.findViewById(R.id.doctorname);
				TextView address=(TextView)row.findViewById(R.id.address);
				TextView oldlat=(TextView)row.findViewById(R.id.oldlat);
				TextView oldlong=(TextView) row.findViewById(R.id.oldlong);
				TextView datetime=(TextView) row.findViewById(R.id.datetime);
				TextView oldlocation=(TextView) row.findViewById(R.id.oldlocation);
				hospitalname.setTypeface(tf);
				doctorid.setTypeface(tf);
				doctorname.setTypeface(tf);
				address.setTypeface(tf);
				oldlat.setTypeface(tf);
				oldlong.setTypeface(tf);
				datetime.setTypeface(tf);
				oldlocation.setTypeface(tf);
				ImageView view = (ImageView) row.findViewById(R.id.imageview);
				// hospitalname shows the pincode text and doctorid shows the pin_id; oldlat and
				// oldlong show the combined strings built in the pincode task.
				hospitalname.setText(doctornamewithpincodearray.get(positionn)+"");
				doctorname.setText("Shop name-"+hosnamearray.get(positionn));
				doctorid.setText(docyoridarray.get(positionn));
				address.setText("Address:"+addressarray.get(positionn));
				oldlat.setText(oldlatarray.get(positionn));
				oldlong.setText(newlatarray.get(positionn));
				datetime.setText(datetimearray.get(positionn));
				
				// Only the pincode text is clickable; the tap records a tentative selection and
				// opens a confirmation dialog.
				hospitalname.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						// The leading comma gives the format that the send handler strips with
						// substring(1).
						gettingpinid=","+docyoridarray.get(positionn);
						// The pincode text is stored now, before confirmation; insertrep sends
						// this preference as the "pincode" parameter.
						SharedPreferences prefs = getApplicationContext().getSharedPreferences("pincodepre", 0); 
		    			SharedPreferences.Editor editors = prefs.edit();
		    			editors.putString("pincodewords", ""+doctornamewithpincodearray.get(positionn));
			            editors.commit();
						final Dialog viewdialog1 = new Dialog(addnewchemisttt.this);
						viewdialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
						viewdialog1.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
						viewdialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
						viewdialog1.setContentView(R.layout.confirmationbox);
						// Back presses and outside touches cannot close the dialog, so only the
						// two buttons dismiss it.
						viewdialog1.setCancelable(false);
						viewdialog1.setCanceledOnTouchOutside(false);
						TextView heading=(TextView)viewdialog1.findViewById(R.id.heading);
						heading.setTypeface(tf);
						TextView title=(TextView)viewdialog1.findViewById(R.id.title);
						heading.setTypeface(tf);
						title.setText("Pincode selected-"+doctornamewithpincodearray.get(positionn));
						title.setTypeface(tf);
						Button ok=(Button)viewdialog1.findViewById(R.id.ok);
						ok.setTypeface(tf);
						Button cancel=(Button)viewdialog1.findViewById(R.id.close);
						cancel.setTypeface(tf);
						cancel.setText("Cancel");
						ok.setText("Conform");
						cancel.setOnClickListener(new OnClickListener() {
							
							@Override
							public void onClick(View arg0) {
								viewdialog1.dismiss();
								// Replaces the selection with a value whose text after the first
								// comma still contains a comma, so send refuses until a row is
								// confirmed again.
								gettingpinid=",fgt,";
							}
						});
						ok.setOnClickListener(new OnClickListener() {
							
							@Override
							public void onClick(View arg0) {
								// Writes the same pincode text as the row tap, then dismisses the
								// dialog and shows the choice in pincodeheading.
								SharedPreferences prefs = getApplicationContext().getSharedPreferences("pincodepre", 0); 
				    			SharedPreferences.Editor editors = prefs.edit();
				    			editors.putString("pincodewords", ""+doctornamewithpincodearray.get(positionn));
					            editors.commit();
								viewdialog1.dismiss();
								
								Context context = getApplicationContext();
								   LayoutInflater inflater = getLayoutInflater();
								   View customToastroot =  inflater.inflate(R.layout.fillallfield, null);
								   TextView validate=(TextView)customToastroot.findViewById(R.id.textView1);
								   validate.setText("Pincode conformed...");
								   validate.setTypeface(tf);
								   validate.setTextSize(14);
								   validate.setTextColor(Color.WHITE);
								   Toast customtoast = new Toast(context);
								   customtoast.setView(customToastroot);
								   customtoast.setGravity(Gravity.BOTTOM, 0, 0);
								   customtoast.setDuration(1000);
								   customtoast.show();
								   pincodeheading.setText("Selected pincode-"+doctornamewithpincodearray.get(positionn));
							}
						});
						viewdialog1.show();
					
					}
				});
				  
				return row;
		}
	}
	 
	/**
	 * A first back press sets this flag and shows a toast; a second press within 2000 ms lets the
	 * activity close.
	 */
	boolean doubleBackToExitPressedOnce=false;
	@Override
	public void onBackPressed() {
		if (doubleBackToExitPressedOnce) {
			super.onBackPressed();
		}
		else
		{
			this.doubleBackToExitPressedOnce = true;
			   Context context = getApplicationContext();
			   LayoutInflater inflater = getLayoutInflater();
			   View customToastroot =  inflater.inflate(R.layout.fillallfield, null);
			   TextView validate=(TextView)customToastroot.findViewById(R.id.textView1);
			   validate.setText("DOUBLE TAP IN ORDER TO EXIT");
			   validate.setTypeface(tf);
			   validate.setTextColor(Color.WHITE);
			   Toast customtoast = new Toast(context);
			   customtoast.setView(customToastroot);
			   customtoast.setGravity(Gravity.BOTTOM, 0, 0);
			   customtoast.setDuration(1000);
			   customtoast.show();
			
			// The Handler is created on the main thread and clears the flag 2000 ms later, so
			// presses further apart than that each only show the toast.
			new Handler().postDelayed(new Runnable() {

				@Override
				public void run() {
					doubleBackToExitPressedOnce=false;                       
				}
			}, 2000);
		}
	}
/**
 * urlJsonArry1 holds the pincode list endpoint built in the pincode task.
 */
String urlJsonArry,urlJsonArry1;
/**
 * Loads the pincode list. The progress dialog shown in onPreExecute stays up until a Volley
 * listener dismisses it.
 */
class pincode extends AsyncTask<String, String, String> {
	    
	    @Override
	    protected void onPreExecute() {
	        super.onPreExecute();
	        mProgressDialog = new ProgressDialog(addnewchemisttt.this);
	        mProgressDialog.setMessage("Please wait.....");
	        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
	        mProgressDialog.setCancelable(false);
	        mProgressDialog.show();
	    }

	    @Override
	    protected String doInBackground(String... args) {
			// doInBackground only builds and queues the request and returns null at once; the data
			// arrives later in the listeners.
			urlJsonArry1 = serverUrl+"listofpincodedemo.php";	
			try{
				
				JsonArrayRequest req = new JsonArrayRequest(urlJsonArry1,
					    new Response.Listener<JSONArray>() {
					        @Override
					        public void onResponse(JSONArray response) {
					        	try {
					        		jsonResponse = "";
									// Each array is sized to the response length, and loop step i
									// fills index i in every array, which keeps them parallel.
									totallength1=response.length();
									doctornamewithpincode=new String[totallength1];
									hosnamee=new String[totallength1];
									docyorid=new String[totallength1];
									addresss=new String[totallength1];
									oldlat=new String[totallength1];
									newlat=new String[totallength1];
									datetime=new String[totallength1];
									approval=new String[totallength1];
									listview_images=new int[totallength1];
									pid=new String[totallength1];
									pname=new String[totallength1];
									doctornamewithpincode=new String[totallength1];
									  
					        	for (int i = 0; i < response.length(); i++) {
								    JSONObject person = (JSONObject) response.get(i);
									// Only the pin_id and pincode keys are read; most derived
									// fields repeat the pincode. Example: pincode "12345" gives
									// rep_id "12345,12345" and phonenumber "12345 12345".
									String sectioid=person.getString("pin_id");
									String docid=person.getString("pincode");
									String secname=person.getString("pincode");
									String hname=person.getString("pincode");
									String dayspecific="All days available";
									String timepecific="All time available";
									String mname;
									// Approval text is "Pending..." when the pincode string is
									// exactly "0", otherwise "Approved.".
									if(person.getString("pincode").equals("0"))
									{
										mname="Pending...";
									}
									else
									{
										mname="Approved.";
									}
									String rep_id=person.getString("pincode")+","+person.getString("pincode");
									String rep_name=person.getString("pincode")+","+person.getString("pincode");
									String phonenumber=person.getString("pincode")+" "+person.getString("pincode");
									listview_images[i]=R.drawable.ic_launcher;
									doctornamewithpincode[i]=docid;
									// Pincodes shorter than two characters, such as "" or "5", get
									// the name "NO NAME".
									if(secname.length()<2)
									{
										hosnamee[i]="NO NAME";
									}
									else
									{
										hosnamee[i]=secname;
									}
									
									docyorid[i]=sectioid;
									// Example: pincode "12345" gives "12345\nAll days
									// available\nAll time available".
									addresss[i]=hname+"\n"+dayspecific+"\n"+timepecific;
									oldlat[i]=rep_name;
									newlat[i]=rep_id;
									String newlocationid=","+sectioid+",";
									datetime[i]="Add";
									approval[i]=mname;
					        	}
					        	// An empty array closes the screen after the toast, so the user
					        	// never sees an empty list.
					        	if(totallength1==0)
								{
									Context context = getApplicationContext();
									   LayoutInflater inflater = getLayoutInflater();
									   View customToastroot =  inflater.inflate(R.layout.fillallfield, null);
									   TextView validate=(TextView)customToastroot.findViewById(R.id.textView1);
									   validate.setText("No area has been found...");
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
					        	} 
					        	catch (JSONException e) {
					        		Context context = getApplicationContext();
									   LayoutInflater inflater = getLayoutInflater();
									   View customToastroot =  inflater.inflate(R.layout.fillallfield, null);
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
									   finish();
								}
					        }
					    }, 
					    new Response.ErrorListener() {
					        @Override
					        public void onErrorResponse(VolleyError error) {
					        	Context context = getApplicationContext();
							   	   LayoutInflater inflater = getLayoutInflater();
							   	   View customToastroot =  inflater.inflate(R.layout.fillallfield, null);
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
								   finish();
					        }
					    }
					);
					AppController.getInstance().addToRequestQueue(req);
			}
			catch (Exception e) {
				// Exceptions while building or queuing the request are only printed.
				System.out.println("Exception : " + e.getMessage());
			}
			return null;
	 }

	    /**
	     * Copies the arrays into new ArrayLists because the search watcher clears and refills the
	     * lists; the fixed-size list from Arrays.asList alone would throw on clear. The arrays
	     * stay as the unfiltered source.
	     */
	    private void ShowAllContent() {
	    	mProgressDialog.dismiss();
	    	doctornamewithpincodearray= new ArrayList<String>(Arrays.asList(doctornamewithpincode));
			hosnamearray= new ArrayList<String>(Arrays.asList(hosnamee));
			docyoridarray= new ArrayList<String>(Arrays.asList(docyorid));
			addressarray= new ArrayList<String>(Arrays.asList(addresss));
			oldlatarray= new ArrayList<String>(Arrays.asList(oldlat));
			newlatarray= new ArrayList<String>(Arrays.asList(newlat));
			datetimearray= new ArrayList<String>(Arrays.asList(datetime));
			approvalarray= new ArrayList<String>(Arrays.asList(approval));
			image_sort=new ArrayList<Integer>();
			// Adds listview_images[0] once per entry, so image_sort has one element for each
			// pincode.
			for (int i = 0; i < totallength1; i++) {
				image_sort.add(listview_images[0]);
			}
			
		  	   setListAdapter(new bsAdapter(addnewchemisttt.this));
		  	  
						// The watcher is attached only after the data has loaded, so typing before
						// that filters nothing.
						searchh.addTextChangedListener(new TextWatcher() {
							public void onTextChanged(CharSequence s, int start,int before, int count) {
								// Rebuild the visible lists from the entries matching the search text
								textlength=searchh.getText().length();
								
								// Every list is cleared and refilled from the full arrays on each
								// keystroke, keeping the same index across all lists.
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
									// Entries shorter than the raw search text are skipped, then a
									// case-insensitive contains test runs with the trimmed text.
									// Example: "56" keeps "56001" but skips "12345".
									if (textlength <= doctornamewithpincode[i].length()) {
										if(doctornamewithpincode[i].toLowerCase().contains(searchh.getText().toString().toLowerCase().trim()))
										{
											image_sort.add(listview_images[i]);
											doctornamewithpincodearray.add(doctornamewithpincode[i]);
											hosnamearray.add(hosnamee[i]);
											docyoridarray.add(docyorid[i]);
											addressarray.add(addresss[i]);
											oldlatarray.add(oldlat[i]);
											newlatarray.add(newlat[i]);
											datetimearray.add(datetime[i]);
											approvalarray.add(approval[i]);
											
										}
									}
								}
								// Rebuilding the adapter makes the list show the refilled lists at
								// once.
								AppendList(doctornamewithpincodearray,hosnamearray,image_sort,docyoridarray,addressarray,oldlatarray,newlatarray,datetimearray,approvalarray);

							}
						
							public void beforeTextChanged(CharSequence s, int start,int count, int after) {
							}
						
							public void afterTextChanged(Editable s) {
							}
						});	
						
	    }
}
/**
 * Spinner adapter that draws each row from strings[position] and subs[position] rather than from
 * the objects passed to super, so those arrays must match the objects in length.
 */
public class docMyAdapter extends ArrayAdapter<String> {


// Constructor
public docMyAdapter(Context context, int textViewResourceId,   String[] objects) {
super(context, textViewResourceId, objects); 
}


@Override
public View getDropDownView(int position, View cnvtView, ViewGroup prnt) {
// The open dropdown and the closed spinner both use the same two-line row.
return getCustomView(position, cnvtView, prnt);
}

@Override 

public View getView(int pos, View cnvtView, ViewGroup prnt) {
return getCustomView(pos, cnvtView, prnt);
}


public View getCustomView(int position, View convertView, ViewGroup parent) {
LayoutInflater inflater = getLayoutInflater();

// Inflated against the parent without attaching, so the row layout's parameters apply; a new view
// is built on every call.
View mySpinner = inflater.inflate(R.layout.docspinnearrow, parent, false);
TextView main_text = (TextView) mySpinner .findViewById(R.id.company); 
main_text.setTypeface(tf);
main_text.setText(strings[position]);

TextView sub_text = (TextView) mySpinner .findViewById(R.id.sub);

sub_text.setText(subs[position]);


return mySpinner;
}


}
public class docadddistrictListAdapter extends BaseAdapter {
	/**
	 * Shared by every row's checkbox; the tag on the checkbox gives the position of the product
	 * whose box flag it updates.
	 */
	CompoundButton.OnCheckedChangeListener myCheckChangList = new CompoundButton.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			getProduct((Integer) buttonView.getTag()).box = isChecked;
		}
	};
	Context ctx;
	ArrayList<adddistrictProduct> objects;
	LayoutInflater lInflater;

	docadddistrictListAdapter(Context context, ArrayList<adddistrictProduct> products) {
		ctx = context;
		objects = products;
		lInflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return objects.size();
	}

	@Override
	public Object getItem(int position) {
		return objects.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Reuses a recycled row when one is given and inflates only when convertView is null.
		View view = convertView;
		if (view == null) {
			view = lInflater.inflate(R.layout.doctoritemadapter, parent, false);
		}
		adddistrictProduct p = getProduct(position);
		((TextView) view.findViewById(R.id.tvDescr)).setText(p.name);
		((TextView) view.findViewById(R.id.tvPrice)).setText(p.price + "");
		((TextView) view.findViewById(R.id.tvDescr)).setTypeface(tf);
		((TextView) view.findViewById(R.id.tvPrice)).setTypeface(tf);
		CheckBox cbBuy = (CheckBox) view.findViewById(R.id.cbBox);
		cbBuy.setOnCheckedChangeListener(myCheckChangList);
		// The tag is set before setChecked because setChecked can fire the listener, which must
		// update this row's product and not the one the recycled view showed before.
		cbBuy.setTag(position);
		cbBuy.setChecked(p.box);
		return view;
	}

	adddistrictProduct getProduct(int position) {
		return (adddistrictProduct) getItem(position);
	}

	/**
	 * Returns the checked products in list order, or an empty list if none are checked.
	 */
	ArrayList<adddistrictProduct> getBox() {
		ArrayList<adddistrictProduct> box = new ArrayList<adddistrictProduct>();
		for (adddistrictProduct p : objects) {
			if (p.box) {
				box.add(p);
			}
		}
		return box;
	}
}
String jsonResponse;

String districtid="0";
/**
 * Pin id without the leading comma; set by the send handler and sent as "pin_id".
 */
String finalpincode="0";
String districtpincode="0";
/**
 * Starts as ",df,", which the send check rejects, so a pincode must be picked and confirmed before
 * anything is posted.
 */
String gettingpinid=",df,";

/**
 * Unfiltered data from the last pincode response, one array per field with the same index for each
 * entry.
 */
private String[] doctornamewithpincode,hosnamee,docyorid,addresss,oldlat,newlat,datetime,	approval;
String[] pid,pname;

/**
 * Filtered copies shown by bsAdapter; the search watcher rebuilds them from the arrays above.
 */
private ArrayList<String> doctornamewithpincodearray,hosnamearray,docyoridarray,addressarray,oldlatarray,newlatarray,datetimearray,approvalarray;

/**
 * Number of entries in the last response; ShowAllContent uses it to size image_sort.
 */
int totallength1=0;
/**
 * Replaced by an array sized to the response once the list loads.
 */
private int[] listview_images = {R.drawable.ic_launcher, R.drawable.ic_launcher, R.drawable.ic_launcher,
		R.drawable.ic_launcher, R.drawable.ic_launcher};

private ArrayList<Integer> image_sort;


/**
 * Posts the new shop record. As in the pincode task, doInBackground only queues the request.
 */
@SuppressWarnings("deprecation")
class insertrep extends AsyncTask<String, String, String> {
   
   @Override
   protected void onPreExecute() {
       super.onPreExecute();
       mProgressDialog = new ProgressDialog(addnewchemisttt.this);
       mProgressDialog.setMessage("Please wait.....");
       mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
       mProgressDialog.setCancelable(false);
       mProgressDialog.show();
   }

   @Override
 protected String doInBackground(String... args) {
     update();
       return null;
}

   private void update() {
	   // The success listener ignores the response body; ShowAllContent here is insertrep's own
	   // method, not the pincode task's list builder.
	   StringRequest postRequest = new StringRequest(Request.Method.POST, serverUrl+"xylochemistenrollmentduplicatee.php", 
		       new Response.Listener<String>() 
		       {
		           @Override
		           public void onResponse(String response) {
		               ShowAllContent();
		           }
		       }, 
		       new Response.ErrorListener() 
		       {
		    	   @Override
		    	   public void onErrorResponse(VolleyError error) {
		    		   // On failure the dialog is dismissed but the screen stays open, so the form
		    		   // can be sent again.
		    		   Context context = getApplicationContext();
		    		   LayoutInflater inflater = getLayoutInflater();
		    		   View customToastroot =  inflater.inflate(R.layout.fillallfield, null);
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
		           ) 
		      		        {

		       @Override
		       protected Map<String, String> getParams() 
		       { 
		           // Volley calls getParams when it builds the request body, so the values are
		           // whatever the fields and preferences hold at that moment.
		           Map<String, String>  params = new HashMap<String, String>();
		           params.put("shop_name",shopname.getText().toString());
		           params.put("owner_name",ownername.getText().toString());
	        	   SharedPreferences pref = getApplicationContext().getSharedPreferences("logcheck", 0); // 0 - for private mode
	        	   // The rep id comes from the "logcheck" preferences and defaults to "0" when no
	        	   // id is stored.
	        	   params.put("rep_id",""+pref.getString("id", "0"));
	        	   SharedPreferences prefs = getApplicationContext().getSharedPreferences("pincodepre", 0); 
	        	   params.put("pin_id",finalpincode);
	        	   // The pincode text saved by the row tap or the OK button, or "0" if none was
	        	   // ever stored.
	        	   params.put("pincode",""+prefs.getString("pincodewords", "0"));
	        	   params.put("mobile_no",mobileno.getText().toString());
	        	   params.put("customer_address",typeaddress.getText().toString());
		           return params;
		       }

		   };

		   AppController.getInstance().addToRequestQueue(postRequest);
	}

/**
 * Closes this screen first, then opens listofchemisttoadd, so going back from the list does not
 * return to this form.
 */
private void ShowAllContent() {
	mProgressDialog.dismiss(); 
	finish();
	Intent in=new Intent(addnewchemisttt.this,listofchemisttoadd.class);
	startActivity(in);
}
}
}
