/*
 * Shows the logged-in rep's pending POB orders as a checkable list. Each resume drops the local
 * report database and starts an AsyncTask whose background step only queues a Volley request built
 * from the server URL resource and the rep id in the "logcheck" preferences. The response callback
 * writes one row per JSON entry into reportvvihshvvewtable. It then either toasts and finishes
 * when the array is empty, or reads the table back through ShowAllContent into parallel arrays,
 * product objects and a list adapter. Tapping a row saves its bill number and doctor label in the
 * "pobdetails" preferences and opens pobapprovalpendingview2.
 */
package fenrarel.xylo.rep;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class pobforapproval extends Activity {
     /**
      * Parallel arrays filled by ShowAllContent, all sized to the same row count; index i of each
      * describes list position i, and the click handler reads pname and hospitalname by that
      * position.
      */
     String[] pname;
     String[] hospitalname;
     String[] mobilear;
     String[] repnameby;
     String[] locaddress;
     String[] specalist;
     String[] pid;

     /**
      * Backing list shared by reference with the adapter; ShowAllContent clears and refills it on
      * each load.
      */
     ArrayList<managerdoctorapprovalProduct> products = new ArrayList<managerdoctorapprovalProduct>();
    doctorapprovalListAdapter boxAdapter;
    /**
     * Base URL from the linkkk string resource; doInBackground appends the endpoint name and query
     * to it.
     */
    String serverUrl;
    /**
     * Besides showing progress, a showing dialog marks a fetch in flight, which onResume checks
     * before starting another.
     */
    ProgressDialog mProgressDialog;
    Typeface tf;
    TextView textView1,proheading,commentheading,reviewheading;
    /**
     * mHelper and dataBase are reassigned by both the response callback and ShowAllContent, so
     * they hold whichever was opened last.
     */
    private DbHelperreportview mHelper;
    private SQLiteDatabase dataBase;
    ListView lvMain;
    String urlJsonArry1,docotrid;
    Animation slideUp;
	String doctorname,jsonResponse,finalpincode;
    String fontPath="fonts/Smoolthan Bold.otf";
    /**
     * Length of the last response array; zero selects the "No pob to view" branch.
     */
    int totallength1;
    /**
     * date1 holds today and date2 the row's cdate, both parsed with the same yyyy-MM-dd pattern,
     * so both sit at midnight and their difference is a whole number of days.
     */
    Date date1,date2;
    boolean mIsScrollingUp;
    int mLastFirstVisibleItem = 0;
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
           super.onCreate(savedInstanceState);
           // Must come before setContentView, which Android requires for window features.
           requestWindowFeature(Window.FEATURE_NO_TITLE);
           getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
         WindowManager.LayoutParams.FLAG_FULLSCREEN);
           overridePendingTransition(R.anim.move_left_in_activity,
               R.anim.move_left_out_activity);
           setContentView(R.layout.pobapprovalview);
   		// Read once per creation; every request built in onResume starts from this value.
   		serverUrl=getResources().getString(R.string.linkkk);
    		

   }
   @Override
   protected void onResume() {
            super.onResume();
            // Loaded on every resume before the list is built, so the adapter's getView always
            // finds tf set.
            tf= Typeface.createFromAsset(getAssets(), fontPath);
       		textView1=(TextView)findViewById(R.id.textView1);
            proheading=(TextView)findViewById(R.id.proheading);
            commentheading=(TextView)findViewById(R.id.commentheading);
            reviewheading=(TextView)findViewById(R.id.reviewheading);
    		proheading.setTypeface(tf);
    		commentheading.setTypeface(tf);
    		reviewheading.setTypeface(tf);
            lvMain = (ListView)findViewById(R.id.lvMain);
            slideUp = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.slide_up);
            textView1.setText("PENDING ORDERS");
			textView1.setTypeface(tf);
			// While a fetch is still pending, its own response fills the list.
			if (mProgressDialog != null && mProgressDialog.isShowing()) {
				return;
			}
			 // Discards rows stored by an earlier load, so ShowAllContent shows only what this
			 // fetch inserts; without it each resume would add the same orders again.
			 getApplicationContext().deleteDatabase(DbHelperreportview.DATABASE_NAME);
    		// The argument is ignored by doInBackground.
    		new approveddoctor().execute("");
}
   
   
   
   
  
   
   /**
    * onPreExecute shows the spinner on the UI thread, while doInBackground only enqueues the
    * request and returns. The dialog is dismissed by the Volley callbacks, not when the task
    * finishes.
    */
   class approveddoctor extends AsyncTask<String, String, String>
   {
	@Override
	protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog = new ProgressDialog(pobforapproval.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			// Not cancelable, so the user cannot leave the spinner until a callback dismisses it.
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}
		@Override
		protected String doInBackground(String... args) {
				SharedPreferences prefs = getApplicationContext().getSharedPreferences("logcheck", 0);
    			// Falls back to "0" when no login id has been stored.
    			final String repid = prefs.getString("id", "0");
		// Example: with repid 42 the URL ends in pobpendingdashboardforrep.php?repid=42.
		urlJsonArry1=serverUrl+"pobpendingdashboardforrep.php?repid="+repid+"";			
		try {
	    	   JsonArrayRequest req = new JsonArrayRequest(urlJsonArry1, new Response.Listener<JSONArray>() {
	    		   @Override
	    		     		public void onResponse(JSONArray response) {
	    		        		try {			
	    		        			jsonResponse="";
	    		        			mHelper=new DbHelperreportview(pobforapproval.this);
	    		        				totallength1=response.length();        			
	    		        			for (int i = 0; i < response.length(); i++)
	    		        			{
	    		        				// Each entry needs pobbillno, doctor_name, pincode and
	    		        				// cdate. A missing key throws JSONException, which stops
	    		        				// the loop and jumps to the "Problem with internet" toast,
	    		        				// leaving rows already inserted in the table.
	    		        				JSONObject person = (JSONObject) response.get(i);

	    		        				String secname=person.getString("pobbillno");
	    		        				// Example: doctor_name "Rao" with pincode "560001" gives
	    		        				// "Rao(560001)", stored in the comment column and shown as
	    		        				// the hospital-name line.
	    		        				String hname=person.getString("doctor_name")+"("+person.getString("pincode")+")";
	    		        				SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
	    		        				// Today is formatted and parsed back so date1 carries no
	    		        				// time of day, matching how cdate is parsed.
	    		        				String date11 = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
	    		        				String today = date11;
	    		        				 try
	    		                         {
	    		                             date1 = (Date)formatter.parse(today);
	    		                         }
	    		                         catch (ParseException e)
	    		                         {
	    		                             e.printStackTrace();
	    		                         }
	    		        				 String cdateText=person.getString("cdate")+"";
	    		        				 try
	    		                         {
	    		                             date2 = (Date)formatter.parse(cdateText);
	    		                         }
	    		                         catch (ParseException e)
	    		                         {
	    		                             e.printStackTrace();
	    		                         }
	    		                         SimpleDateFormat myFormat = new SimpleDateFormat("yyyy MM dd");
	    		                         // days between today and the booking date
	    		                         long diff = date2.getTime() - date1.getTime();									
	    		        				
	    		        				// The conversion truncates toward zero. Example: a cdate
	    		        				// two days before today gives diff -172800000 ms and hk
	    		        				// "-2"; a cdate equal to today gives "0".
	    		        				String hk=(TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS)+"");
	    		        				SharedPreferences prefs = getApplicationContext().getSharedPreferences("deleiverched", 0);
	    		        			    // Only the value "1" shows a day count; any other value,
	    		        			    // including the default "0", stores "0".
	    		        			    String chg=prefs.getString("deleiverchedid","0");
	    		        			    String locaddresss; String specialist;
	    		        			    if(chg.equals("1")){			    	
	    		        					// A leading minus is stripped, so "-2" is stored as
	    		        					// "2" and past and future dates the same distance away
	    		        					// look alike.
	    		        					if(hk.startsWith("-"))
	    		        					{			
	    		        						locaddresss=hk.substring(1, hk.length());
	    		        						specialist=person.getString("cdate");				
	    		        					}
	    		        					else
	    		        					{
	    		        						locaddresss=(TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS)+"");
	    		        						specialist=person.getString("cdate");
	    		        					}
	    		        			    }
	    		        			    else{
	    		        			    	locaddresss="0";
	    		        			    	specialist=person.getString("cdate");
	    		        			    }
	    		        			    
	    		        			       	// The writable database is fetched for each row before
	    		        			       	// its insert.
	    		        			       	dataBase = mHelper.getWritableDatabase();
	    		        			        ContentValues values = new ContentValues();
	    		        			         values.put("proname", secname);
	    		        			         values.put("comment", hname);
	    		        			         values.put("typeofcall", locaddresss);
	    		        			         values.put("date", specialist);
	    		        			         // No doctor id is available in this response, so the
	    		        			         // column gets an empty string.
	    		        			         values.put("drid", "");
	    		        			         dataBase.insert("reportvvihshvvewtable", null,values);
	    		        			       	        			         										        			             
	    		        			}
	    		        			
	    		        								        	
	    		        		// An empty array toasts, dismisses the spinner and closes the
	    		        		// activity, since there is nothing to list.
	    		        		if(totallength1==0){
	    		        			Context context = getApplicationContext();	    		        			
	    		        			LayoutInflater inflater = getLayoutInflater();
	    		        			View customToastroot =  inflater.inflate(R.layout.fillallfield, null);
	    		        			TextView validate=(TextView)customToastroot.findViewById(R.id.textView1);
	    		        			validate.setText("No pob to view...");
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
									// Volley delivers responses on the main thread by default, so
									// ShowAllContent can touch views directly.
									ShowAllContent();	
								}
	    		        			
	    		        			        	
	    		        			}
	    		        			catch (JSONException e) {	    		        				
	    		        			
	    		        				// A malformed response gets the same message as a network
	    		        				// failure, and the activity stays open with an empty list.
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
	    		    	}, new Response.ErrorListener() {
	    		         @Override
	    		         public void onErrorResponse(VolleyError error) {
	    		        	 // Network or HTTP failure: nothing is written to the table and the
	    		        	 // spinner is dismissed so the screen becomes usable.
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
	    		     });
	    		     // Queued on the app-wide request queue; doInBackground returns right after,
	    		     // before any response arrives.
	    		     AppController.getInstance().addToRequestQueue(req);
	    		} catch (Exception e) {
	    		 // Only failures while building or queuing the request land here; the spinner
	    		 // stays up in that case.
	    		 System.out.println("Exception : " + e.getMessage());
	    		}			
			return null;
		}
		/**
		 * Rebuilds the whole list from the local table and wires the row-click handler.
		 */
		private void ShowAllContent() {
			mProgressDialog.dismiss();
			final DbHelperreportview mHelper45 = new DbHelperreportview(
					pobforapproval.this);				
			  mHelper45.getWritableDatabase();
			// The arrays are sized by getProfilesCount, and the cursor loop below writes one index
			// per row, so that count must equal the rows in reportvvihshvvewtable.
			int op=mHelper45.getProfilesCount();
			pid=new String[op];
	    	pname=new String[op];
	    	hospitalname=new String[op];
	    	repnameby=new String[op];
			mobilear=new String[op];
			locaddress=new String[op];
			specalist=new String[op];
			
			
			int j=0;
			mHelper=new DbHelperreportview(pobforapproval.this);
			 dataBase = mHelper.getWritableDatabase();
			Cursor mCursor = dataBase.rawQuery("SELECT * FROM reportvvihshvvewtable", null);
	        if (mCursor.moveToFirst()) {
	            do {
	            	pname[j]=mCursor.getString(mCursor.getColumnIndex("proname"));
	            	// The table has no columns for these fields, so they are blank and the rows
	            	// show "MOB NO:" and "BY:" with nothing after them.
	            	pid[j]="";
	            	hospitalname[j]=mCursor.getString(mCursor.getColumnIndex("comment"));
	            	repnameby[j]="";
	            	locaddress[j]=mCursor.getString(mCursor.getColumnIndex("typeofcall"));
	            	mobilear[j]="";
	            	specalist[j]=mCursor.getString(mCursor.getColumnIndex("date"));
	            	j++;
	            	
	            	
	            } while (mCursor.moveToNext());
	        }
	        // Clearing first keeps products from an earlier load out of the new list.
	        products.clear();
        	for (int i = 0; i < op; i++) {
        		// The "" + prefix turns any null column value into the text "null" rather than
        		// passing null; each product starts with the false flag.
        		products.add(new managerdoctorapprovalProduct("" + pname[i], "" + pid[i], "" + hospitalname[i],"" + mobilear[i],
        				"" +repnameby[i],"" + locaddress[i],"" + specalist[i],  R.drawable.ic_launcher, false));
        		       		
        	}
        	// A new adapter is made on each load, wrapping the just-rebuilt products list.
        	boxAdapter = new doctorapprovalListAdapter(pobforapproval.this, products);
        	boxAdapter.notifyDataSetChanged();
       lvMain.setAdapter(boxAdapter);
       lvMain.setOnItemClickListener(new AdapterView.OnItemClickListener()
       {
           @Override
           public void onItemClick(AdapterView<?> parent, View view,
                 final int position, long id)
           {	
        	   // The position indexes the parallel arrays directly, because products was built
        	   // from them in the same order.
        	   SharedPreferences prf = getApplicationContext().getSharedPreferences("pobdetails", Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = prf.edit();
				editor.putString("pobbillno",""+pname[position]);
				editor.putString("pobdrname",""+hospitalname[position]);
				// commit writes synchronously, so the values are saved before
				// pobapprovalpendingview2 starts and reads them.
				editor.commit();
					Intent in=new Intent(pobforapproval.this,pobapprovalpendingview2.class);
					startActivity(in);
           }

       });
       
			
		}
   }
   /**
    * Binds each product to a pobapprovaladapter row and stores checkbox changes back into that
    * product's box flag.
    */
   public class doctorapprovalListAdapter extends BaseAdapter {
		Context ctx;
		LayoutInflater lInflater;
		ArrayList<managerdoctorapprovalProduct> objects;

		doctorapprovalListAdapter(Context context,
				ArrayList<managerdoctorapprovalProduct> products) {
			ctx = context;
			// Holds the activity's list by reference, so its contents follow whatever
			// ShowAllContent puts there.
			objects = products;
			lInflater = (LayoutInflater) ctx
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
			View view = convertView;
			// Inflates only when no recycled row is offered; a recycled row has every field
			// overwritten below.
			if (view == null) {
				view = lInflater.inflate(R.layout.pobapprovaladapter, parent, false);
			}

			managerdoctorapprovalProduct p = getProduct(position);
		
			((TextView) view.findViewById(R.id.tvDescr)).setText(""
					+ p.name);
			((TextView) view.findViewById(R.id.tvPrice)).setText(p.price + "");
			((TextView) view.findViewById(R.id.hospitalname)).setText(""
					+ p.hname);
			((TextView) view.findViewById(R.id.mobilenoo)).setText("MOB NO:"
					+ p.mobileno);
			((TextView) view.findViewById(R.id.repname)).setText("BY:"
					+ p.repname);
			((TextView) view.findViewById(R.id.docaddress)).setText(""
					+ p.docaddress);
			((TextView) view.findViewById(R.id.specilist)).setText("Booking date:"
					+ p.specialist);
			((TextView) view.findViewById(R.id.tvDescr)).setTypeface(tf);
			((TextView) view.findViewById(R.id.tvPrice)).setTypeface(tf);
			((TextView) view.findViewById(R.id.hospitalname)).setTypeface(tf);
			((TextView) view.findViewById(R.id.mobilenoo)).setTypeface(tf);
			((TextView) view.findViewById(R.id.repname)).setTypeface(tf);
			((TextView) view.findViewById(R.id.docaddress)).setTypeface(tf);
			((TextView) view.findViewById(R.id.specilist)).setTypeface(tf);
			// The listener and tag are set before setChecked, so the change fired by setChecked
			// writes p.box back into the product for this position. Tagging afterwards would let a
			// recycled row write the new state into the product it showed before.
			CheckBox cbBuy = (CheckBox) view.findViewById(R.id.cbBox);			
			cbBuy.setOnCheckedChangeListener(myCheckChangList);
			cbBuy.setTag(Integer.valueOf(position));
			cbBuy.setChecked(p.box);
			return view;
		}

		managerdoctorapprovalProduct getProduct(int position) {
			return ((managerdoctorapprovalProduct) getItem(position));
		}

		/**
		 * Collects the products whose box flag is true, in list order.
		 */
		ArrayList<managerdoctorapprovalProduct> getBox() {
			ArrayList<managerdoctorapprovalProduct> box = new ArrayList<managerdoctorapprovalProduct>();
			for (managerdoctorapprovalProduct p : objects) {
				if (p.box)
					box.add(p);
			}
			return box;
		}
		CompoundButton.OnCheckedChangeListener myCheckChangList = new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				// The tag holds the position set in getView, linking the checkbox to its product.
				getProduct((Integer) buttonView.getTag()).box = isChecked;				
			}
		};

		
	}
}
