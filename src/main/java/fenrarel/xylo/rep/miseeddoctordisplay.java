/*
 * Fetches the logged-in rep's doctor rows for the current year and month from a server with a
 * Volley JSON array request, and shows them in a list through the inner adapter. The response
 * fills parallel full-data arrays, one slot per row. ShowAllContent copies those arrays into
 * index-aligned lists, which are what the adapter reads. Typing in the search field rebuilds those
 * lists from the arrays with a case-insensitive substring match on the doctor text, then sets a
 * new adapter. The lists stay null until the first successful response, so the order of fetch,
 * then display, then filter matters.
 */
package fenrarel.xylo.rep;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class miseeddoctordisplay  extends ListActivity {

	private ListView lv;
	private EditText et;
	private ArrayList<Integer> image_sort;
	int textlength=0;
	/**
	 * Each of these lists holds the rows currently shown, index-aligned with the others; the
	 * adapter reads position i from every one, so they must always be cleared and filled together.
	 */
	private ArrayList<String> doctornamewithpincodearray;
	private ArrayList<String> hosnamearray;
	private ArrayList<String> docyoridarray;
	private ArrayList<String> addressarray;
	private ArrayList<String> oldlatarray;
	private ArrayList<String> newlatarray;
	private ArrayList<String> datetimearray;
	private ArrayList<String> approvalarray;
	/**
	 * Replaced in onResponse by an array sized to the response, so these five initial entries only
	 * matter before data arrives.
	 */
	private int[] listview_images = {R.drawable.ic_launcher,R.drawable.ic_launcher,R.drawable.ic_launcher,R.drawable.ic_launcher,R.drawable.ic_launcher};
	String fontPath = "fonts/Smoolthan Bold.otf";
	Typeface tf;
	String serverUrl,jsonResponse;
	ProgressDialog mProgressDialog;
	/**
	 * Row count of the last response; ShowAllContent uses it to size image_sort.
	 */
	int totallength1=0 ;
	/**
	 * Full, unfiltered response data; the filter always rebuilds the shown lists from these
	 * arrays, so clearing the search text restores every row.
	 */
	private String[] doctornamewithpincode ,docyorid,hosname ,approval;
	private String[] address ;

	private String[] oldlat ;
	private String[] newlat;
	private String[] datetime;

	
	/**
	 * The fetch is started before the text watcher is attached, and its result arrives later
	 * through the Volley listeners, so typing before then hits the null guard in onTextChanged.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		  requestWindowFeature(Window.FEATURE_NO_TITLE);
	        getWindow().setFlags(
	                WindowManager.LayoutParams.FLAG_FULLSCREEN,
	                WindowManager.LayoutParams.FLAG_FULLSCREEN);
	        overridePendingTransition(R.anim.move_left_in_activity,R.anim.move_left_out_activity);
		setContentView(R.layout.misseddrla);
		tf = Typeface.createFromAsset(getAssets(), fontPath);
		lv=(ListView)findViewById(android.R.id.list);
		et=(EditText)findViewById(R.id.EditText01);
		 serverUrl=getResources().getString(R.string.linkkk);
		 
		// The argument is not read; doInBackground only builds and enqueues the request, so the
		// progress dialog stays up until a listener or ShowAllContent dismisses it.
		new approveddoctor().execute("");

		
		et.setTypeface(tf);
		et.addTextChangedListener(new TextWatcher() {
			public void afterTextChanged(Editable s) {
			}

			public void beforeTextChanged(CharSequence s, int start, int count,int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// the list has not been loaded (yet), nothing to filter
				if (image_sort == null) {
					return;
				}
				textlength = et.getText().length();
				// All nine lists are cleared together so that indexes stay aligned across them.
				image_sort.clear();
				doctornamewithpincodearray.clear();
				hosnamearray.clear();
				docyoridarray.clear();
				addressarray.clear();
				oldlatarray.clear();
				newlatarray.clear();
				datetimearray.clear();
				approvalarray.clear();

				for (int i = 0; i < doctornamewithpincode.length; i++)
				{
					if (textlength <= doctornamewithpincode[i].length()) 
					{
						// Example: typing "Sha" lowercases to "sha", and a row "Sharma(123)\nMBBS
						// 4" lowercases to "sharma(123)..." and is kept; the pincode and
						// qualification text also match, since they are part of the same string.
						if(doctornamewithpincode[i].toLowerCase().contains(et.getText().toString().toLowerCase().trim()))
						{

							// Indexing uses i from the full arrays, so each kept row carries its
							// own values in every list.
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
				// The arguments are the same field lists; AppendList only installs a new adapter,
				// which reads those fields directly.
				AppendList(doctornamewithpincodearray,hosnamearray,image_sort,docyoridarray,addressarray,oldlatarray,newlatarray,datetimearray,approvalarray);
			}
		});
		
	}
	/**
	 * Ignores all its parameters; setting a fresh adapter makes the list redraw from the current
	 * field lists.
	 */
	public void AppendList(ArrayList<String> titles,ArrayList<String> discription,ArrayList<Integer> value,
			ArrayList<String> titlese,ArrayList<String> titlesr,ArrayList<String> titlest,ArrayList<String> titlesy,ArrayList<String> titlesu,ArrayList<String> titlesi)
	{
		setListAdapter(new bsAdapter(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
	/**
	 * AsyncTask whose background step only builds the URL and enqueues the request; all result
	 * handling happens in the Volley listeners, and it has no onPostExecute.
	 */
	class approveddoctor extends AsyncTask<String, String, String> 
	{
		/**
		 * The dialog is not cancelable, so the screen stays blocked until one of the listener
		 * paths dismisses it.
		 */
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog=new ProgressDialog(miseeddoctordisplay.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}
		protected String doInBackground(String... params) {
			final String mypref = "logcheck";
			SharedPreferences get=getApplicationContext().getSharedPreferences(mypref, Context.MODE_PRIVATE);
			// Falls back to "0" when no id has been stored in the "logcheck" preferences.
			String repid=get.getString("id", "0");
			// Formatting as "yyyy-MM" and splitting at '-' gives the four-digit year and two-digit
			// month for the year and month query parameters.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
			String date=sdf.format(new Date());
			// "MMM" gives the abbreviated month name in the default locale; it prefixes each row's
			// day label, e.g. the abbreviation, "-", then the "days" value.
			SimpleDateFormat sd = new SimpleDateFormat("MMM");
			String datess=sd.format(new Date());
			String[]splidate=date.split("-");
			String urlJsonArry
			= serverUrl+ "seecurrentoveralldownloadddexcellforrep.php?repid="+ repid+"&year="+splidate[0]+"&month="+splidate[1];

			try {
				JsonArrayRequest req = new JsonArrayRequest(urlJsonArry,
						new Response.Listener<JSONArray>() {
							@Override
							public void onResponse(JSONArray response) 
							{
								try
								{
									
									jsonResponse = "";
									totallength1=response.length();
									// Every array is reallocated to the response length so that
									// slot i in each one belongs to the same JSON object.
									doctornamewithpincode=new String[totallength1];
									hosname=new String[totallength1];
									docyorid=new String[totallength1];	
									
									address=new String[totallength1];	
									oldlat=new String[totallength1];	
									newlat=new String[totallength1];	
									datetime=new String[totallength1];	
									approval=new String[totallength1];	
									listview_images=new int[totallength1];
									for (int i = 0; i < response.length(); i++) 
								              {
										
										        JSONObject person = (JSONObject) response.get(i);
										
										     String sectioid =datess+"-"+person.getString("days");
										     // For doctor_name "A", doc_pincode "123",
										     // doc_qualification "MBBS" and doc_specilist_id "4"
										     // this gives "A(123)\nMBBS 4". getString throws
										     // JSONException on a missing key, which ends the loop
										     // and lands in the catch below.
										     String docid =person.getString("doctor_name")+"("+person.getString("doc_pincode")+")"+"\n"+person.getString("doc_qualification")+" "+person.getString("doc_specilist_id");
										     // Both secname and hname come from the same
										     // "favourite" key; hname goes raw into address,
										     // secname is normalised into hosname.
										     String secname =person.getString("favourite");
										     String hname =person.getString("favourite");
										     // Always empty, so the approved column shows nothing.
										     String mname ="";
										
										     listview_images[i] = R.drawable.ic_launcher;
										     doctornamewithpincode[i]=docid;
										     // Values shorter than two characters, other than the
										     // favourite value "1", are shown as "NO NAME"; address
										     // keeps the raw value.
										     if(secname.length()<2 && !secname.equals("1")) {
											// Example: "" and "0" become "NO NAME" and "1" stays
											// "1"; the adapter shows a badge only for "1" and
											// hides that view otherwise.
											hosname[i] ="NO NAME";
										     }else {
									         hosname[i] =secname;	
										     }
									     docyorid[i] =sectioid;
									     address[i] =hname;		
									     // The location fields are set to "", so both location
									     // click handlers in the adapter take their shorter-than-3
									     // branch and show the toast for rows from this response.
									     oldlat[i] ="";		
									     newlat[i] ="";	
									     datetime[i] ="";	
									     approval[i] =mname;

								              }
									// An empty array shows a toast, dismisses the dialog and
									// finishes the activity, so the user returns to the previous
									// screen.
									if(totallength1==0)
									{
										 Context context=getApplicationContext(); 
										   View customToastroot = getLayoutInflater().inflate(R.layout.fillallfield, null);
						    	           TextView  validate=(TextView)customToastroot.findViewById(R.id.textView1);
						    	           validate.setText("No doctor has been found...");
						    	           validate.setTypeface(tf);
						    	           validate.setTextColor(Color.WHITE);
						    	           Toast customtoast=new Toast(context);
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
								catch (JSONException e)
								{
									 // On a parse failure the dialog is dismissed but
									 // ShowAllContent is never reached, so the lists stay null and
									 // the search field stays inert.
									 Context context=getApplicationContext(); 
									   View customToastroot = getLayoutInflater().inflate(R.layout.fillallfield, null);
					    	           TextView  validate=(TextView)customToastroot.findViewById(R.id.textView1);
					    	           validate.setText("Problem with internet...");
					    	           validate.setTypeface(tf);
					    	           validate.setTextColor(Color.WHITE);
					    	           Toast customtoast=new Toast(context);
					    	           customtoast.setView(customToastroot);
					    	           customtoast.setGravity(Gravity.BOTTOM, 0, 0);
					    	           customtoast.setDuration(1000);
					    	           customtoast.show();
					    	           mProgressDialog.dismiss();

								}
							}
						}, new Response.ErrorListener()
						{
							@Override
							public void onErrorResponse(VolleyError error)
							{
								// Network or HTTP failure; the same toast as a parse failure is
								// shown and the lists stay null.
								Context context=getApplicationContext(); 
								   View customToastroot = getLayoutInflater().inflate(R.layout.fillallfield, null);
				    	           TextView  validate=(TextView)customToastroot.findViewById(R.id.textView1);
				    	           validate.setText("Problem with internet...");
				    	           validate.setTypeface(tf);
				    	           validate.setTextColor(Color.WHITE);
				    	           Toast customtoast=new Toast(context);
				    	           customtoast.setView(customToastroot);
				    	           customtoast.setGravity(Gravity.BOTTOM, 0, 0);
				    	           customtoast.setDuration(1000);
				    	           customtoast.show();
				    	           mProgressDialog.dismiss();
							}
						});
				// Adding request to request queue
				AppController.getInstance().addToRequestQueue(req);
			} 
			catch (Exception e) {
				System.out.println("Exception : " + e.getMessage());
			}
			return null;
		}

		/**
		 * Arrays.asList returns a fixed-size list, so each array is copied into a new ArrayList;
		 * the filter's clear and add calls need that resizable copy.
		 */
		private void ShowAllContent() 
		{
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
		    // Every row gets the first image; onResponse sets every slot of listview_images to the
		    // same drawable anyway.
		    for(int a=0;a<totallength1;a++) {
			image_sort.add(listview_images[0]);				
		    }
		setListAdapter(new bsAdapter(miseeddoctordisplay.this));	
		}
		

	}


/**
 * Inner (non-static) class, so it reads the outer activity's lists and typeface directly. getCount
 * uses the doctor list's size, which relies on every list having the same length.
 */
public class bsAdapter extends BaseAdapter 
{
	Activity cntx;
	public bsAdapter(Activity context)
	{
		cntx=context;
	}
	public int getCount() 
	{
		return doctornamewithpincodearray.size();
	}
	public Object getItem(int position)
	{
		return doctornamewithpincodearray.get(position);
	}
	public long getItemId(int position) 
	{
		return doctornamewithpincodearray.size();
	}
	/**
	 * A new row is inflated on every call and convertView is not reused. The TargetApi annotation
	 * covers setBackground, which needs API 16.
	 */
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN) public View getView(final int position, View convertView, ViewGroup parent)
	{
		LayoutInflater inflater = cntx.getLayoutInflater();
		View row = inflater.inflate(R.layout.misseddrlayad,null);
		TextView hospitalname = (TextView)row.findViewById(R.id.hospitalname);
		TextView doctorid = (TextView)row.findViewById(R.id.doctorid);
		TextView doctorname= (TextView)row.findViewById(R.id.doctorname);
		TextView address= (TextView)row.findViewById(R.id.address);

		
		TextView oldlat= (TextView)row.findViewById(R.id.oldlat);
		TextView oldlong= (TextView)row.findViewById(R.id.oldlong);
		TextView datetime= (TextView)row.findViewById(R.id.datetime);
		TextView oldlocation= (TextView)row.findViewById(R.id.oldlocation);
		TextView newlocation= (TextView)row.findViewById(R.id.newlocation);
		TextView approved= (TextView)row.findViewById(R.id.approved);
		TextView edit= (TextView)row.findViewById(R.id.edit);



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
		ImageView im = (ImageView) row.findViewById(R.id.imageview);
		// The view with id hospitalname shows the doctor text, and the view with id doctorname
		// shows the favourite value.
		hospitalname.setText("Dr:"+doctornamewithpincodearray.get(position));
		doctorname.setText(hosnamearray.get(position)+"");	
		edit.setText(docyoridarray.get(position));

		address.setText(addressarray.get(position)+"");
		oldlat.setText(oldlatarray.get(position));
		oldlong.setText(newlatarray.get(position));
		datetime.setText(datetimearray.get(position));
		approved.setText(approvalarray.get(position));
		// Only the exact value "1" gets the favourite drawable behind it; any other value,
		// including "NO NAME", hides the view entirely.
		if (hosnamearray.get(position).equals("1"))
		{
doctorname.setBackground(getResources().getDrawable(R.drawable.favourcheck));
		}
		else
		{
		doctorname.setVisibility(View.GONE);
		}
			// Values shorter than 3 characters are treated as having no location to plot.
			// Otherwise the value is stored under "plotdoclatlong" in the "plotdoc" preferences,
			// and the map activity is started after commit() has written it synchronously.
			oldlocation.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if(oldlatarray.get(position).length()<3) {			      
						Context context=getApplicationContext(); 
						   View customToastroot = getLayoutInflater().inflate(R.layout.fillallfield, null);
		    	           TextView  validate=(TextView)customToastroot.findViewById(R.id.textView1);
		    	           validate.setText("There is no plotting to show...");
		    	           validate.setTypeface(tf);
		    	           validate.setTextColor(Color.WHITE);
		    	           Toast customtoast=new Toast(context);
		    	           customtoast.setView(customToastroot);
		    	           customtoast.setGravity(Gravity.BOTTOM, 0, 0);
		    	           customtoast.setDuration(1000);
		    	           customtoast.show();
						
					} else {							
						final String sharedPre="plotdoc";
						SharedPreferences getin=getApplicationContext().getSharedPreferences(sharedPre, MODE_PRIVATE);
						SharedPreferences.Editor editin=getin.edit();
					 	editin.putString("plotdoclatlong",""+oldlatarray.get(position));
						editin.commit();

						Intent in = new Intent(miseeddoctordisplay.this,mapforplotteddoctor.class);
						startActivity(in);
					}	
				}
			});
			
			// Same flow as the old-location handler, but it stores the newlat value under the same
			// preference key, so whichever button was tapped last decides what the map reads.
			newlocation.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if(newlatarray.get(position).length()<3) {			      
						Context context=getApplicationContext(); 
						   View customToastroot = getLayoutInflater().inflate(R.layout.fillallfield, null);
		    	           TextView  validate=(TextView)customToastroot.findViewById(R.id.textView1);
		    	           validate.setText("There is no plotting to show...");
		    	           validate.setTypeface(tf);
		    	           validate.setTextColor(Color.WHITE);
		    	           Toast customtoast=new Toast(context);
		    	           customtoast.setView(customToastroot);
		    	           customtoast.setGravity(Gravity.BOTTOM, 0, 0);
		    	           customtoast.setDuration(1000);
		    	           customtoast.show();
						
					} else {							
						final String sharedPre="plotdoc";
						SharedPreferences getin=getApplicationContext().getSharedPreferences(sharedPre, MODE_PRIVATE);
						SharedPreferences.Editor editin=getin.edit();
					 	editin.putString("plotdoclatlong",""+newlatarray.get(position));
						editin.commit();

						Intent in = new Intent(miseeddoctordisplay.this,mapforplotteddoctor.class);
						startActivity(in);
					}	
				}
			});
		return row;
	}
}




}
