/*
 * Shows a searchable list of entries loaded from a server and lets the user add one to a local
 * SQLite table. onCreate starts an AsyncTask whose doInBackground only queues a Volley
 * JsonArrayRequest; the response callback fills parallel arrays, and ShowAllContent copies them
 * into ArrayLists that the bsAdapter reads. The arrays hold the full result and the ArrayLists
 * hold the filtered view, and both sets must stay index-aligned. onResume attaches a TextWatcher
 * that rebuilds the ArrayLists on each keystroke, and tapping a row's "Add" label inserts that
 * entry unless its id is already stored.
 */
package fenrarel.xylo.rep;

import android.app.Activity;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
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

public class dieseadeadd extends ListActivity {
	 /**
	  * Asset path of the font loaded into tf in onResume; tf is applied to every row and every
	  * toast label.
	  */
	 String fontPath ="fonts/Smoolthan Bold.otf";
	ArrayList<Integer> image_sort;
	EditText et;
	/**
	 * Starts with five entries but is replaced in onResponse by an array sized to the response,
	 * one icon per item.
	 */
	private   int[] listview_images={R.drawable.ic_launcher,R.drawable.ic_launcher,R.drawable.ic_launcher,R.drawable.ic_launcher,R.drawable.ic_launcher};
	/**
	 * Each String[] field below holds the full response, and its matching ArrayList holds the
	 * currently filtered subset shown by the adapter.
	 */
	private ArrayList<String> doctornamewithpincodearray;
	private String[] doctornamewithpincode;
	private ArrayList<String> hosnamearray;
	private String[] hosname;
	private ArrayList<String> docyoridarray;
	private String[] docyorid;
	private ArrayList<String> addressarray;
	private String[] address;
	private ArrayList<String> oldlatarray;
	private String[] oldlat;
	private ArrayList<String> newlatarray;
	private String[] newlat;
	private ArrayList<String> datetimearray;
	private String[] datetime;
	private ArrayList<String> approvalarray;
	private String[] approval;
	ListView lv;
	String jsonResponse;
	/**
	 * Item count of the last response; onResume resets it to 0 and onResponse sets it again.
	 */
	int totallength1=0;
	Typeface tf;
    int gettingaddeddoccount=0;
    String storingdocadded="0";
    /**
     * Shown in onPreExecute and dismissed only by the response and error callbacks, since the
     * dialog is not cancelable.
     */
    ProgressDialog mProgressDialog;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		overridePendingTransition(R.anim.move_left_in_activity,R.anim.move_left_out_activity);
		setContentView(R.layout.diseaselayout);
		 serverUrl=getResources().getString(R.string.linkkk);
			new approveddoctor().execute("");
	}
	
	/**
	 * Ignores its arguments and rebuilds an adapter that reads the activity's ArrayList fields
	 * directly, so the callers must have updated those lists in place first.
	 */
	public void AppendList(ArrayList<String> str1, ArrayList<String> str2,ArrayList<Integer> str3, ArrayList<String> str4, ArrayList<String> str5,
			ArrayList<String> str6, ArrayList<String> str7,ArrayList<String> str8, ArrayList<String> str9) {
		setListAdapter(new bsAdapter(dieseadeadd.this));
	}
	String serverUrl;
	/**
	 * doInBackground returns as soon as the request is queued; the real work runs in the Volley
	 * callbacks, which Volley delivers on the main thread, so they can touch views.
	 */
	class approveddoctor extends AsyncTask<String, String, String> {
		 @Override
			protected void onPreExecute() {
			 super.onPreExecute();
				mProgressDialog = new ProgressDialog(dieseadeadd.this);
				mProgressDialog.setMessage("Please wait.....");
				mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				mProgressDialog.setCancelable(false);
				mProgressDialog.show();
				
				
			 }
			/**
			 * Arrays.asList gives a fixed-size view, so each copy is wrapped in a new ArrayList to
			 * allow the clear and add calls made by the filter.
			 */
			private void ShowAllContent() {
				mProgressDialog.dismiss();
				doctornamewithpincodearray = new ArrayList<String>((Arrays.asList(doctornamewithpincode))); 
				hosnamearray = new ArrayList<String>((Arrays.asList(hosname))); 
				docyoridarray = new ArrayList<String>((Arrays.asList(docyorid)));
				addressarray = new ArrayList<String>((Arrays.asList(address))); 
				oldlatarray = new ArrayList<String>((Arrays.asList(oldlat))); 
				newlatarray = new ArrayList<String>((Arrays.asList(newlat)));
				datetimearray = new ArrayList<String>((Arrays.asList(datetime))); 
				approvalarray = new ArrayList<String>((Arrays.asList(approval))); 
			
				// Fills image_sort with totallength1 copies of the first icon; every icon is the
				// same drawable, so the order does not matter.
				image_sort=new ArrayList<Integer>();
				for(int i=0;i<totallength1;i++)
				{
				image_sort.add(listview_images[0]);
				}
				setListAdapter(new bsAdapter(dieseadeadd.this));

			}	
		@Override
		protected String doInBackground(String... arg0) {
			// The endpoint is the string resource with the script name appended, so the resource
			// must end with a path separator.
			String  urlJsonArry1 = serverUrl+"listoftheraphy.php";
			try{
				JsonArrayRequest req = new JsonArrayRequest(urlJsonArry1,new Response.Listener<JSONArray>() {
							@Override
							public void onResponse(JSONArray response) {
								try {
									jsonResponse = "";
									// All parallel arrays are reallocated to the response length;
									// index i in each of them describes the same JSON object.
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
										// getString throws JSONException when a key is missing,
										// which sends the whole response to the catch branch
										// below.
										String sectioid=person.getString("theraphy_id");
										String docid = person.getString("theraphy");
									    listview_images[i]=R.drawable. ic_launcher;
										doctornamewithpincode[i]=docid;
										docyorid[i]=sectioid;
										
										// Fields the response does not supply are set to empty
										// strings, so those rows show only their fixed labels.
										hosname[i]="";
										address[i]="";
										oldlat[i]="";
									    newlat[i]="";
										
										// "Add" is the text of the clickable label handled in
										// bsAdapter.getView.
										datetime[i]="Add";
										
										approval[i]="";
									}
	
									// An empty array closes the activity with a toast, and no
									// adapter is ever installed.
									if (totallength1 == 0) {
									
										Context context = getApplicationContext();
										LayoutInflater inflater = getLayoutInflater();
										View customToastroot = inflater.inflate(R.layout.fillallfield, null);
										TextView validate = (TextView) customToastroot.findViewById(R.id.textView1);
										validate.setText("No disease has been found...");
										validate.setTypeface(tf);
										 validate.setTextColor(Color.WHITE);
										Toast customtoast = new Toast(context);
										customtoast.setView(customToastroot);
										customtoast.setGravity(Gravity.BOTTOM, 0, 0);
										customtoast.setDuration(1000);
										customtoast.show();
										mProgressDialog.dismiss();
										finish();
									
									} else {
										ShowAllContent();
									}
								} catch (JSONException e) {
								
									// Any JSON error also closes the activity, so a partly filled
									// set of arrays is never displayed.
									Context context = getApplicationContext();
									LayoutInflater inflater = getLayoutInflater();
									View customToastroot = inflater.inflate(R.layout.fillallfield,null);
									TextView validate = (TextView) customToastroot.findViewById(R.id.textView1);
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
								
								// A network or HTTP failure gets the same toast and closes the
								// activity.
								Context context = getApplicationContext();
								LayoutInflater inflater = getLayoutInflater();
								View customToastroot = inflater.inflate(R.layout.fillallfield, null);
								TextView validate = (TextView) customToastroot.findViewById(R.id.textView1);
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
				// The shared AppController queue sends the request and later calls one of the two
				// listeners above.
				AppController.getInstance().addToRequestQueue(req);
		
			} catch (Exception e) {
				// Only failures while building or queuing the request reach this point; parse and
				// network errors are handled in the listeners.
				System.out.println("Exception : "+ e.getMessage());
			}
			
			return null;
			
		}
	}
	@Override
	protected void onResume() {
		super.onResume();
		tf = Typeface.createFromAsset(getAssets(), fontPath);
		        lv = (ListView) findViewById(android.R.id.list); 
				 et = (EditText) findViewById(R.id.EditText01);
				 totallength1=0;
				 gettingaddeddoccount=0;
				 storingdocadded="0"; 
				 // Mode 0 is Context.MODE_PRIVATE.
				 SharedPreferences pref = getApplicationContext().getSharedPreferences("listofdoctorsadded", 0); // 0 - for private mode
					Editor editor = pref.edit();
					editor.putString("add","0");
					editor.commit();	
				 et.addTextChangedListener(new TextWatcher() {
						public void afterTextChanged(Editable s) { }
						public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
						// Expects ShowAllContent to have created the lists already; it clears all
						// nine of them and refills them from the full arrays so that their indices
						// stay aligned.
						public void onTextChanged(CharSequence s, int start, int before, int count) 
						{
							textlength = et.getText().length();
							
							image_sort.clear();
							doctornamewithpincodearray.clear();
							hosnamearray.clear();
							docyoridarray.clear();
							addressarray.clear();
							oldlatarray.clear();
							newlatarray.clear();
						
							datetimearray .clear();
						
							approvalarray.clear();
							
							for (int i = 0; i < doctornamewithpincode.length; i++) 
							{
								
								// textlength counts the untrimmed text, so a query of "ab " (3
								// characters) skips a 2-character name "ab" even though the
								// trimmed query would match it.
								if (textlength <= doctornamewithpincode[i].length()) 
								{
									
									// The match is a case-insensitive substring test; the query
									// "CA" keeps "Cardio" and "Vocal" but drops "Back".
									if(doctornamewithpincode[i].toLowerCase().contains(et.getText().toString().toLowerCase().trim()))
									{
										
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
							// Rebuilds the adapter after every keystroke so that the list shows
							// the new filtered contents.
							AppendList(doctornamewithpincodearray,hosnamearray,image_sort,docyoridarray,addressarray,oldlatarray,newlatarray,datetimearray,approvalarray);

						}
					});
		
	}
	/**
	 * Length of the current query text, updated on each keystroke.
	 */
	int textlength=0;

 	/**
 	 * Case-insensitive substring test that treats a null argument as "", so contains("x", null)
 	 * returns true.
 	 */
 	public boolean contains(String str, String searchStr)
 	{
 	    if(str == null) str = "";
 	    if(searchStr == null) searchStr = "";

 	    if(str.toLowerCase().contains(searchStr.toLowerCase())) return true;

 	    return false;
 	}
	/**
	 * Reads the outer activity's filtered lists directly; getCount uses only the name list, so all
	 * of the lists must have the same size.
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


		/**
		 * Every row reports the list size as its id, for example 4 for each row of a four-item
		 * list.
		 */
		public long getItemId(int position) {

			return doctornamewithpincodearray.size();
		}

		/**
		 * Inflates a new row on each call without reusing convertView, then binds the values at
		 * position from each filtered list.
		 */
		public View getView(final int position, View convertView, ViewGroup parent) {

			
			
			LayoutInflater inflater = cntx.getLayoutInflater();
			View row = inflater.inflate(R.layout.diseaseadapoter, null);
			
			final TextView hospitalname = (TextView) row.findViewById(R.id.hospitalname);
			final TextView doctorid = (TextView) row.findViewById(R.id.doctorid);
			final TextView doctorname = (TextView) row.findViewById(R.id.doctorname);
			final TextView address = (TextView) row.findViewById(R.id.address);
			final TextView oldlat = (TextView) row.findViewById(R.id.oldlat);
			final TextView oldlong = (TextView) row.findViewById(R.id.oldlong);
			final TextView datetime = (TextView) row.findViewById(R.id.datetime);
			final TextView oldlocation = (TextView) row.findViewById(R.id.oldlocation);
					hospitalname.setTypeface(tf);
					doctorid.setTypeface(tf);
					doctorname.setTypeface(tf);
					address.setTypeface(tf);
					oldlat.setTypeface(tf);
					oldlong.setTypeface(tf);
					datetime.setTypeface(tf);
					oldlocation.setTypeface(tf);
			ImageView view = (ImageView) row.findViewById(R.id.imageview);
			hospitalname.setText("" + doctornamewithpincodearray.get(position));
			doctorname.setText("Hos name-" + hosnamearray.get(position));
			doctorid.setText(docyoridarray.get(position));
			address.setText("Address:" + addressarray.get(position));
			oldlat.setText(oldlatarray.get(position));
			oldlong.setText(newlatarray.get(position));
			datetime.setText(datetimearray.get(position));
			datetime.setOnClickListener(new OnClickListener() {
				
				@Override
					public void onClick(View v) {

						// Opens the writable database on each click and scans the whole table,
						// counting rows whose lname equals this entry's id.
						theraphytypeDBHELPER mHelper1 = new theraphytypeDBHELPER(dieseadeadd.this);
						SQLiteDatabase dataBase1 = mHelper1.getWritableDatabase();
						   int cv=0;
							String alldoctorstore1 ="SELECT * FROM theraphytsywpetsable";
							Cursor mCursor = dataBase1.rawQuery(alldoctorstore1, null);
							if (mCursor.moveToFirst()) {
								do {
									String s=mCursor.getString(mCursor.getColumnIndex("lname"));
									
									// The comparison uses the id from the response, not the
									// display name, even though the toast below speaks of the same
									// name.
									if(docyoridarray.get(position).equals(s))
										                        {
									                        	 cv=cv+1;
									                        	 
									                        }
								} while (mCursor.moveToNext()) ;
								}
							
							// With no match, the display name goes into fname and the id into
							// lname, and then theraphylistactivity opens; any match shows a toast
							// instead.
							if(cv==0)
							{
					ContentValues values = new ContentValues();
					values.put("fname", ""+doctornamewithpincodearray.get(position));
					values.put("lname",""+docyoridarray.get(position));
					dataBase1.insert("theraphytsywpetsable", null, values);	
					Intent in=new Intent(dieseadeadd.this,theraphylistactivity.class);
					startActivity(in);
							}
							else
							{
								Context context = getApplicationContext();
								LayoutInflater inflater = getLayoutInflater();
								View customToastroot = inflater.inflate(R.layout.fillallfield, null);
								TextView validate = (TextView) customToastroot.findViewById(R.id.textView1);
								validate.setText("Already disease with same name added...");
								validate.setTypeface(tf);
								 validate.setTextColor(Color.WHITE);
								Toast customtoast = new Toast(context);
								customtoast.setView(customToastroot);
								customtoast.setGravity(Gravity.BOTTOM, 0, 0);
								customtoast.setDuration(1000);
								customtoast.show();
								
							}
						

					}
				});
			return row;
		}
	}
	
}
