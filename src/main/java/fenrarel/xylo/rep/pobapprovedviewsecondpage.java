/*
 * Shows the product lines of one approved purchase order and lets the user mark that order
 * delivered. On creation the screen reads the bill number and doctor name from the "pobdetails"
 * preferences. inputproduct then fetches the order's rows as a JSON array, fills parallel string
 * arrays and builds the list, and its completion starts stockistretrieve, which fetches and shows
 * the stockist name. Pressing send asks for confirmation and runs insertrep, which posts the bill
 * number and closes the screen once the server answers. The three tasks share mProgressDialog,
 * serverUrl and the result fields, and each chained step dismisses the current spinner before the
 * next task replaces it.
 */
package fenrarel.xylo.rep;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.StringRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class pobapprovedviewsecondpage extends Activity{
	
	
	
	Button send;
	TextView flaortinf,textView1,paymentterms,paymenttermscontent;
	/**
	 * Backing list for doctorapprovalListAdapter; the fetch path on this screen fills products1
	 * instead.
	 */
	ArrayList<managerdoctorapprovalProduct> products = new ArrayList<managerdoctorapprovalProduct>();
	/**
	 * Rows shown in lvmain2, cleared and rebuilt from the parallel arrays on every successful
	 * product fetch.
	 */
	ArrayList<anotherapdview> products1 = new ArrayList<anotherapdview>();
	doctorapprovalListAdapter boxAdapter;
	ListView lvmain2;
	/**
	 * urlJsonArry1 is overwritten by both fetch tasks, so it only holds the URL of the most recent
	 * request.
	 */
	String urlJsonArry1,jsonResponse,finalpincode,rcpadateandtime;
	ProgressDialog mProgressDialog;
	Typeface tf;
	String fontPath = "fonts/Smoolthan Bold.otf";
	/**
	 * Row count of the last product response; it sizes the parallel arrays below and bounds the
	 * loop that copies them into products1.
	 */
	int totallength1;
	/**
	 * Parallel arrays indexed by response row, so element i of each array describes the same
	 * product line.
	 */
	String[] pname1,pid1,hospitalname1,repnameby1,locaddress1,mobilear1,specalist1;
	String[] pname,pid,hospitalname,repnameby,locaddress,mobilear,specalist;
	String  flaotingval="",feedback="";
	LinearLayout button1;
	int mLastFirstVisibleItem = 0;
	boolean mIsScrollingUp;
	Animation slideUp;
	TextView stockistnamee;
	String docotrid,doctorname,stockistname;
	TextView competheading;
	@Override
	public void onCreate(Bundle savedInstanceState) { 
	super.onCreate(savedInstanceState);
	requestWindowFeature(Window.FEATURE_NO_TITLE);

	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
	WindowManager.LayoutParams.FLAG_FULLSCREEN);
	overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_left_out_activity);
	setContentView(R.layout.pobsecondpageapprovedd);
	
	tf = Typeface.createFromAsset(getAssets(), fontPath);
	// Must be set before any task runs, because every request URL is built by appending a script
	// name to it.
	serverUrl = this.getResources().getString(R.string.linkkk);
	send = (Button)findViewById(R.id.send);
	stockistnamee = (TextView) findViewById(R.id.stockistname);
	flaortinf = (TextView)findViewById(R.id.flaortinf);
	textView1 = (TextView)findViewById(R.id.textView1);
	paymentterms = (TextView)findViewById(R.id.paymentterms);
	paymenttermscontent = (TextView)findViewById(R.id.paymenttermscontent);
	paymenttermscontent.setTypeface(tf);
	paymentterms.setTypeface(tf);
	competheading = (TextView)findViewById(R.id.competheading);
	stockistnamee.setTypeface(tf);
	button1 =(LinearLayout)findViewById(R.id.button1);
	lvmain2 =(ListView)findViewById(R.id.lvMain2);
	slideUp = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.slide_up);
	competheading.setTypeface(tf);
	flaortinf.setTypeface(tf);
	textView1.setTypeface(tf);
	// Each task rereads this same preference file; a missing key yields "0", so an absent bill
	// number still produces a request for bill "0".
	final SharedPreferences pref = getApplicationContext().getSharedPreferences("pobdetails", 0); // 0 - for private mode
	textView1.setText("DR:"+pref.getString("pobdrname", "0"));
	
	button1.setVisibility(View.VISIBLE);
	
	// Delivery is never sent directly: the click only opens a confirmation dialog, and the request
	// starts from its Yes button.
	send.setOnClickListener(new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			final Dialog viewdialog1;
			viewdialog1 = new Dialog(pobapprovedviewsecondpage.this);
			viewdialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
			viewdialog1.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
			viewdialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			viewdialog1.setContentView(R.layout.confirmationbox);
			// With cancelling and outside touches disabled, only the Yes and No buttons can close
			// the dialog.
			viewdialog1.setCancelable(false);
			viewdialog1.setCanceledOnTouchOutside(false);
			
			TextView heading = (TextView)viewdialog1.findViewById(R.id.heading);
			heading.setTypeface(tf);
			heading.setText("CONFIRMATION");
			
			TextView title= (TextView)viewdialog1.findViewById(R.id.title);
			heading.setTypeface(tf);
			title.setText("Want to deliver this POB?");
			title.setTypeface(tf);
			
			Button ok = (Button)viewdialog1.findViewById(R.id.ok);
			ok.setTypeface(tf);
			Button cancel = (Button)viewdialog1.findViewById(R.id.close);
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
					// insertrep shows its spinner in onPreExecute before this dismiss runs, so the
					// screen stays blocked until the server answers.
					new insertrep().execute("");
					viewdialog1.dismiss();
				}
				
			});
			viewdialog1.show();
		}
		
	});

	// Started after the click listener is set up; the list and payment terms stay empty until the
	// response arrives.
	new inputproduct().execute("");
	flaortinf.setText("PO NUMBER:"+pref.getString("pobbillno", "0"));
	
	
	
	
}

	/**
	 * Fetches the order's product rows, then hands off to stockistretrieve once the list is shown.
	 */
	class inputproduct extends AsyncTask<String, String, String>
	{
		protected void onPreExecute()
		{
			super.onPreExecute();
		        		        
		        mProgressDialog = new ProgressDialog(pobapprovedviewsecondpage.this);
		        mProgressDialog.setMessage("Please wait.....");
		        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		        mProgressDialog.setCancelable(false);
		        mProgressDialog.show();
		}
		/**
		 * Only builds the URL and enqueues a Volley request, returning null at once, so the
		 * spinner is dismissed in the response and error listeners rather than in onPostExecute.
		 */
		protected String doInBackground(String... params)
		{
			 SharedPreferences preff = getApplicationContext().getSharedPreferences("pobdetails", 0);
		     // For bill "57" the URL is serverUrl followed by
		     // "pobpeningviewforpage2.php?billno=57".
		     urlJsonArry1= serverUrl+"pobpeningviewforpage2.php?billno="+preff.getString("pobbillno", "0");
			try
			{
		        JsonArrayRequest req = new JsonArrayRequest(urlJsonArry1,new Response.Listener<JSONArray>() {
		            @Override
		            public void onResponse(JSONArray response) {
		            	try
		            	{
		            		jsonResponse = "";
		            		
		            		// Arrays are reallocated for each response, so their length always
		            		// matches the current row count.
		            		totallength1 = response.length();
		            		pid1 = new String[totallength1];
		            		pname1 = new String[totallength1];
		            		hospitalname1 = new String[totallength1];
		            		repnameby1 = new String[totallength1];
		            		  mobilear1= new String[totallength1];
		        		      locaddress1= new String[totallength1];
		        		      specalist1  = new String[totallength1];
		            		
		            		for (int i = 0; i < response.length(); i++) 
		            		{
		            			JSONObject person = (JSONObject) response.get(i);
					 			
					 			
					 			// These four columns are not read from the response and are stored
					 			// as empty strings.
					 			String sectioid = "";
					 			String secname = "";
					 			String hname = person.getString("pob_free_qty");
					 			String rep_name = "";
					 			String locaddresss = "";
					 			String specialist = person.getString("pro_name");
					 			String qty = person.getString("pob_product_qty");
					 			
					 			// A payment terms value shorter than two characters, such as "" or
					 			// "-", is replaced by the default sentence; the last row's value
					 			// is what ends up on screen.
					 			if(person.getString("paymentterms").length()<2)
					 			{
					 				stringpayment="No payment terms mentioned.";
					 			}
					 			else
					 			{
					 				stringpayment=person.getString("paymentterms");
					 			}
					 			
					 			// Column mapping is not by name: hospitalname1 holds
					 			// pob_product_qty, mobilear1 holds pob_free_qty and specalist1
					 			// holds pro_name, so a row with quantity 10, free 2 and name "X"
					 			// lands as ("", "", "10", "2", "", "", "X").
					 			pname1[i]= secname;
					 			pid1[i] = sectioid;
				 			 	hospitalname1[i] = qty;
				 			 	repnameby1[i] =rep_name;
				 			 	locaddress1[i] = locaddresss;
				 			  	mobilear1[i] = hname;
				 			  	specalist1[i] = specialist;
		            			
		            		}
		            		
		            		// An empty array shows a toast and returns before ShowAllContent, so
		            		// the old list stays and the stockist fetch never starts.
		            		if(totallength1 == 0)
		            		{
		            			
		            			Context context = getApplicationContext();

		      					LayoutInflater inflater = getLayoutInflater();
		      					View customToastroot = inflater.inflate(R.layout.fillallfield, null);
		      					TextView validate = (TextView) customToastroot.findViewById(R.id.textView1);
		      					validate.setText("No recent report...");
		      					validate.setTypeface(tf);
		      					validate.setTextColor(Color.WHITE);

		      					Toast customtoast = new Toast(context);
		      					customtoast.setView(customToastroot);
		      					customtoast.setGravity(Gravity.BOTTOM, 0, 0);
		      					customtoast.setDuration(1000);
		      					customtoast.show();
		      					
		      					 mProgressDialog.dismiss();
		      					 return;
		            		}		            		
		            		ShowAllContent();
			        		} 
			        		catch (JSONException e)
			        		{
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
		      					 
		            		}
			        		
			            }
			        },new Response.ErrorListener()
			        {
			            // Network or HTTP failures land here with the same message as a parse
			            // failure.
			            @Override 
			            public void onErrorResponse(VolleyError error) 
			            {	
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
			            }
			        });
		
				// Hands the request to the shared queue; the listeners above run later when the
				// reply arrives.
				AppController.getInstance().addToRequestQueue(req);
		    } 
			catch (Exception e) 
		    {
				// Only failures while building or enqueueing the request reach this block; they
				// are printed and nothing else happens.
				System.out.println("Exception : "+e.getMessage());
				 
			}
			return null;
		}
		/**
		 * Runs from the response listener after the arrays are filled, so it can read totallength1
		 * and stringpayment directly.
		 */
		private void ShowAllContent()
		{
			 
			mProgressDialog.dismiss();
			paymenttermscontent.setText(stringpayment);
			// Started after the dismiss, because stockistretrieve's onPreExecute assigns a new
			// dialog to the same mProgressDialog field.
			new stockistretrieve().execute("");
			products1.clear();
			for (int i = 0; i < totallength1; i++) { 
				
				// Builds one row per response entry in the same column order as the parallel
				// arrays.
				products1.add(new anotherapdview("" +pname1[i], "" +pid1[i], ""+hospitalname1[i], "" +mobilear1[i], "" +repnameby1[i], ""+locaddress1[i],""+specalist1[i],R.drawable.ic_launcher, false));

			
			}
			// A new adapter is created for every fetch and set on lvmain2, replacing any previous
			// one.
			newadpterforrcpa boxAdapter = new newadpterforrcpa(pobapprovedviewsecondpage.this, products1);
			boxAdapter.notifyDataSetChanged();
			lvmain2.setAdapter(boxAdapter);
			
		}
	}
	
	
	
	
	
	
	
	/**
	 * Lists products rows with a checkbox each and records the ticked state in each item's box
	 * flag.
	 */
	public class doctorapprovalListAdapter extends BaseAdapter 
	{
		Context ctx;
		LayoutInflater lInflater;
		ArrayList<managerdoctorapprovalProduct> objects;

		doctorapprovalListAdapter(Context context, ArrayList<managerdoctorapprovalProduct> products) 
		{
			ctx = context;
			objects = products;
			lInflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		//kitne records hai
		@Override
		public int getCount() 
		{
			return objects.size();
		}

		// current position ka object return karega
		@Override
		public Object getItem(int position) 
		{
			return objects.get(position);
		}

		// current position ki id return karega
		@Override
		public long getItemId(int position) 
		{
			return position;
		}

		
		/**
		 * Reuses convertView when given, so every field, typeface and the checkbox state must be
		 * set again for the new position.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) 
		{
			View view = convertView;
			if (view == null) 
			{
				view = lInflater.inflate(R.layout.seconddpobapprovependingadapter, parent, false);
			}

			managerdoctorapprovalProduct p = getProduct(position);

			((TextView) view.findViewById(R.id.tvDescr)).setText("" + p.name);
			((TextView) view.findViewById(R.id.tvPrice)).setText(p.price + "");
			((TextView) view.findViewById(R.id.hospitalname)).setText(""+ p.hname);
			((TextView) view.findViewById(R.id.mobilenoo)).setText(""+ p.mobileno);
			((TextView) view.findViewById(R.id.repname)).setText(""+ p.repname);
			((TextView) view.findViewById(R.id.docaddress)).setText(""+ p.docaddress);
			((TextView) view.findViewById(R.id.specilist)).setText(""+ p.specialist);
			((TextView) view.findViewById(R.id.tvDescr)).setTypeface(tf);
			((TextView) view.findViewById(R.id.tvPrice)).setTypeface(tf);
			((TextView) view.findViewById(R.id.hospitalname)).setTypeface(tf);
			((TextView) view.findViewById(R.id.mobilenoo)).setTypeface(tf);
			((TextView) view.findViewById(R.id.repname)).setTypeface(tf);
			((TextView) view.findViewById(R.id.docaddress)).setTypeface(tf);
			((TextView) view.findViewById(R.id.specilist)).setTypeface(tf);
			((TextView) view.findViewById(R.id.brand)).setTypeface(tf);
			((TextView) view.findViewById(R.id.qty)).setTypeface(tf);
			((TextView) view.findViewById(R.id.company)).setTypeface(tf);
			

			CheckBox cbBuy = (CheckBox) view.findViewById(R.id.cbBox);
			cbBuy.setOnCheckedChangeListener(myCheckChangList);
			// The tag is set before setChecked so that, on a recycled view, the listener fired by
			// setChecked writes to the product at this position and not to the old one.
			cbBuy.setTag(position);
			cbBuy.setChecked(p.box);
			return view;
		}

		
		managerdoctorapprovalProduct getProduct(int position)
		{
			return ((managerdoctorapprovalProduct) getItem(position));
		}

		
		/**
		 * Collects the products whose box flag is set, in list order; it returns an empty list
		 * when none is ticked.
		 */
		ArrayList<managerdoctorapprovalProduct> getBox() 
		{
			ArrayList<managerdoctorapprovalProduct> box = new ArrayList<managerdoctorapprovalProduct>();
			for (managerdoctorapprovalProduct p : objects) 
			{
				if (p.box)
					box.add(p);
			}
			return box;
		}

		/**
		 * Shared by every row; it finds its product through the position stored in the checkbox
		 * tag.
		 */
		OnCheckedChangeListener myCheckChangList = new OnCheckedChangeListener()
		{
			public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) 
			{
				getProduct((Integer) buttonView.getTag()).box = isChecked;
			}
		};
	}
	
	/**
	 * Marks the current bill as delivered on the server, then closes the screen.
	 */
	class insertrep extends AsyncTask<String, String, String>
	{
		protected void onPreExecute()
		{
			super.onPreExecute(); 
		        		        
		        mProgressDialog = new ProgressDialog(pobapprovedviewsecondpage.this);
		        mProgressDialog.setMessage("Please wait.....");
		        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		        mProgressDialog.setCancelable(false);
		        mProgressDialog.show();
		}
		protected String doInBackground(String... params)
		{
			update();
			return null;
		}
		
		/**
		 * Sends a form POST carrying only the bill number; the request runs on the Volley queue,
		 * not on this task's thread.
		 */
		private void update() 
		{
			
			String ipload = serverUrl+"updatepobdeilverfromrepdash.php";
			StringRequest postRequest = new StringRequest(Request.Method.POST, ipload,new Response.Listener<String>()
			{
				@Override
				public void onResponse(String response)
				{
					// Any successful reply counts as delivered, whatever the response body says.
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
				}
			}) 
			{
				// Called by Volley when it builds the body, so it reads the bill number at send
				// time and uses "0" if the key is missing.
				@Override
				protected Map<String, String> getParams()
				{
					Map<String, String> params = new HashMap<String, String>();
					SharedPreferences pref = getApplicationContext().getSharedPreferences("pobdetails", 0); // 0 - for private mode
					params.put("billno","" + pref.getString("pobbillno", "0"));
					return params;
				}
			};	
			AppController.getInstance().addToRequestQueue(postRequest);
		}
		
		/**
		 * Dismisses the spinner, shows the success toast and finishes the activity, returning to
		 * the previous screen.
		 */
		private void ShowAllContent()
		{
			mProgressDialog.dismiss();
			Context context = getApplicationContext();

			LayoutInflater inflater = getLayoutInflater();
			View customToastroot = inflater.inflate(R.layout.fillallfield, null);
			TextView validate = (TextView) customToastroot.findViewById(R.id.textView1);
			validate.setText("Product delivered successfully...");
			validate.setTypeface(tf);
			validate.setTextColor(Color.WHITE);

			Toast customtoast = new Toast(context);
			customtoast.setView(customToastroot);
			customtoast.setGravity(Gravity.BOTTOM, 0, 0);
			customtoast.setDuration(1000);
			customtoast.show();
			finish();
		}
		
	}
	/**
	 * Payment terms text from the last product row, set before ShowAllContent reads it.
	 */
	String stringpayment;
	 String serverUrl;


	
	
	/**
	 * Fetches the stockist for the same bill number and writes it into the header.
	 */
	class stockistretrieve extends AsyncTask<String, String, String>
	{
		protected void onPreExecute()
		{
			super.onPreExecute();
		        		        
		        mProgressDialog = new ProgressDialog(pobapprovedviewsecondpage.this);
		        mProgressDialog.setMessage("Please wait.....");
		        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		        mProgressDialog.setCancelable(false);
		        mProgressDialog.show();
		}
		protected String doInBackground(String... params)
		{
			 SharedPreferences preff = getApplicationContext().getSharedPreferences("pobdetails", 0);
		     urlJsonArry1= serverUrl+"retrievestockistid.php?billno="+preff.getString("pobbillno", "0");
			try
			{
		        JsonArrayRequest req = new JsonArrayRequest(urlJsonArry1,new Response.Listener<JSONArray>() {
		            @Override
		            public void onResponse(JSONArray response) {
		            	try
		            	{
		            		jsonResponse = "";
		            		
		            		
		            		// Every row overwrites stockistname, so with several rows the last one
		            		// is shown.
		            		for (int i = 0; i < response.length(); i++) 
		            		{
		            			JSONObject person = (JSONObject) response.get(i);
					 			
					 			stockistname = person.getString("stockist_name");
					 			
		            		}
		            		// An empty response gets a fixed fallback name so the header is still
		            		// filled.
		            		if(response.length() == 0)
		            		{
		            			stockistname="ACME";
		            			
		            			 ShowAllContent();
		            			 return ;
		            		}
		            		ShowAllContent();
										            		
			        		} 
			        		catch (JSONException e)
			        		{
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
		      					 
		            		}
			        		
			            }
			        },new Response.ErrorListener()
			        {
			            @Override 
			            public void onErrorResponse(VolleyError error) 
			            {	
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
			            }
			        });
		
				AppController.getInstance().addToRequestQueue(req);
		    } 
			catch (Exception e) 
		    {
				System.out.println("Exception : "+e.getMessage());
				 
			}
			return null;
		}
		/**
		 * Closes the spinner this task opened and shows the name with the "STOCKIST-" prefix.
		 */
		private void ShowAllContent()
		{
			 
			mProgressDialog.dismiss();
			stockistnamee.setText("STOCKIST-"+stockistname);
			
			
			
		}
	}
	
	

}
