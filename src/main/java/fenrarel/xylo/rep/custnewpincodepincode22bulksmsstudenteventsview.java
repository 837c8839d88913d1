/*
 * Fetches per-date counts from the server, keeps them in a local SQLite table and shows them as a
 * list, and lets the user pick a date that leads to doctorapprovalMainActivity. Each time the
 * screen resumes it deletes the local database, shows a spinner and queues a Volley request for
 * the id stored in the "logcheck" preferences. The response handler folds the JSON elements into
 * one table row per WP_DATE. ShowAllContent then reads the table back into six parallel lists that
 * back the adapter. Picking a date, or tapping a row's count, writes a "date" string to two
 * preference files before the approval screen starts.
 */
package fenrarel.xylo.rep;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.DatePickerDialog.OnDateSetListener;
import android.app.Dialog;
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
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The list comes from ListActivity, so the layout must supply the list view that getListView
 * returns; ShowAllContent casts it to the pull-to-refresh list type.
 */
public class custnewpincodepincode22bulksmsstudenteventsview  extends ListActivity{
	TextView textView1,addnewdoc;
	 String urlJsonArry,eventid;
	ArrayList<custnewpincodepincode22bulksmsstudentintialize> results;
	custnewpincodepincode22bulksmsstudentintialize sr1;
	private String jsonResponse;
	  Animation slideUp;
	  /**
	   * Column buffers that ShowAllContent clears and refills from the table on each call; index i
	   * in every buffer refers to the same table row.
	   */
	  ArrayList<String> assignIds=new ArrayList<String>();
	  ArrayList<String> staffIds=new ArrayList<String>();
	  ArrayList<String> pageNumbers=new ArrayList<String>();
	  ArrayList<String> subjects=new ArrayList<String>();
	  ArrayList<String> descriptions=new ArrayList<String>();
	  ArrayList<String> deadlineDates=new ArrayList<String>();
	  private List<String> mListItems;
	  /**
	   * Row id found for the current WP_DATE during a response pass, or "0" when no row matches;
	   * it is reset for each JSON element and decides between insert and update.
	   */
	  String checkingequal="0";
	  private ArrayList<String> array_sort;
	  private ArrayList<String> array_sort1;
	  private ArrayList<String> array_sort2;
	  private ArrayList<String> array_sort3;
	  private ArrayList<String> array_sort4;
	  private ArrayList<String> array_sort5;
	  String[] titles;
	  String[] titles1;
	  String[] titles2;
	  String[] titles3;
	  String[] titles4;
	  String[] titles5;
	  /**
	   * Helper and database handle shared by onResume, the response handler and ShowAllContent;
	   * each of them replaces the helper before use.
	   */
	  private custnewpincodepincode22sqlieforbulksms mHelper;
	    private SQLiteDatabase dataBase;
	    String fontPath = "fonts/Smoolthan Bold.otf";
	    String assignid="0";
	    int totallength1=0;String checkingemptyornot="0";
	    /**
	     * Element count of the last response; zero shows the appointment dialog instead of
	     * rebuilding the list.
	     */
	    int totallength=0;
	    /**
	     * Today's date, read once in onCreate and used as the initial selection of the date
	     * picker.
	     */
	    private int year;
	    private int month;
	    private int day;
	    TextView datetext;
	    private Calendar cal;
	    int textlength=0;
	    String datee="0";
	    Typeface tf;
	    /**
	     * Spinner shown in onPreExecute and dismissed by whichever Volley callback runs, or by
	     * ShowAllContent.
	     */
	    private ProgressDialog mProgressDialog;
	    double round;
	    boolean mIsScrollingUp;
	   /**
	    * Base address read from resources; the fetch URL is built by appending the script name and
	    * id to it.
	    */
	   String serverUrl;
	double round1;
	int mLastFirstVisibleItem=0;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before setContentView, which is why it comes
        // before the layout call.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		overridePendingTransition(R.anim.move_left_in_activity,R.anim.move_left_out_activity);
		setContentView(R.layout.custnewpincodepincode22bulksmsstudentpulltorefresh);
		 // Custom font loaded from assets and applied to the heading, dialogs and every text view
		 // in the rows.
		 tf = Typeface.createFromAsset(getAssets(), fontPath);
		 serverUrl=getResources().getString(R.string.linkkk);
	  	  cal = Calendar.getInstance();					
		 day = cal.get(Calendar.DAY_OF_MONTH);					
		 month = cal.get(Calendar.MONTH);					
		 year = cal.get(Calendar.YEAR);
			textView1=(TextView) findViewById(R.id.textView1);
			textView1.setTypeface(tf);
			addnewdoc=(TextView) findViewById(R.id.addnewdoc);
			// Opens a two-button confirmation dialog; CHOOSE DATE hands off to the date picker
			// through showDialog(0), which the framework routes to onCreateDialog.
			addnewdoc.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					final Dialog sdrtdialog1 = new Dialog(custnewpincodepincode22bulksmsstudenteventsview.this);
       		 sdrtdialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
                sdrtdialog1.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                 sdrtdialog1.setContentView(R.layout.confirmationbox);
            	// Back presses and outside taps do not close the dialog, so the user must choose
            	// one of the two buttons.
            	sdrtdialog1.setCancelable(false);
    			sdrtdialog1.setCanceledOnTouchOutside(false);
    			TextView heading=(TextView) sdrtdialog1.findViewById(R.id.heading);
    			heading.setTypeface(tf);
    			TextView title=(TextView) sdrtdialog1.findViewById(R.id.title);
    			Button yes=(Button) sdrtdialog1.findViewById(R.id.ok);
    			Button no=(Button) sdrtdialog1.findViewById(R.id.close);
    			yes.setTypeface(tf);
    			no.setTypeface(tf);
    			title.setText("FIX AN APPOINTMENT?");
    			title.setTypeface(tf);
    			yes.setText("CHOOSE DATE");
    			no.setText("CANCEL");
    			yes.setOnClickListener(new OnClickListener() {
    			@Override
    			public void onClick(View view) {
    				// showDialog keeps a managed dialog per id, so the picker built on first use
    				// is reused afterwards rather than created again.
    				showDialog(0);
    				sdrtdialog1.dismiss();
    				
    				
    			}
    		});
    		no.setOnClickListener(new OnClickListener() {
    				
    				@Override
    				public void onClick(View view) {
    					sdrtdialog1.dismiss();
    					
    				}
    			});
    		
    		
    		
    		sdrtdialog1.show();
    				
				}
			});
    }
    /**
     * Truncates Rval toward negative infinity to the given number of decimals: p = 10^n, the
     * scaled value is floored, then divided back. roundMyData(3.14159, 2) gives p = 100, tmp =
     * floor(314.159) = 314 and returns 3.14; for -1.234 it gives floor(-123.4) = -124 and returns
     * -1.24. The power passes through float before becoming double, and tmp is printed to standard
     * output.
     */
    public static double roundMyData(double Rval, int numberOfDigitsAfterDecimal) {
    	 double p = (float) Math.pow(10, numberOfDigitsAfterDecimal);
    	    double tmp = Math.floor(Rval * p);

    	    System.out.println("~~~~~~tmp~~~~~"+tmp);
    	    return tmp / p;
    }
	// Stores the picked date with zero-padded month and day, then opens the approval screen
	private OnDateSetListener datePickerListener = new OnDateSetListener() {				
		// selectedMonth is zero-based, hence the +1 everywhere. The four branches decide which
		// parts get a leading zero and are tested in order, so a value of exactly 9 lands in the
		// earlier branch. Month index 2 and day 5 give Y-03-05 in the first branch; month index 9
		// and day 3 reach the third and give Y-10-03; month index 10 and day 15 fall to the last
		// and give Y-11-15.
		public void onDateSet(DatePicker view, int selectedYear,int selectedMonth, int selectedDay) {
			
			if(selectedMonth+1<=9 && selectedDay<=9){
                
				SharedPreferences pref = getApplicationContext().getSharedPreferences("repidtopass",0); // 0 - for private mode
           		 Editor editor = pref.edit();
           		editor.putString("date", selectedYear+"-0"+(selectedMonth+1)+"-0"+selectedDay);
           		editor.commit();
           		// The value just committed is read back and copied under the same key into the
           		// "callplannerdate" file, so both preference files hold the same string before the
           		// next screen starts; commit writes synchronously.
           		getApplicationContext().getSharedPreferences("callplannerdate",0).edit().putString("date", pref.getString("date","0")).commit();
           		Intent in = new Intent(custnewpincodepincode22bulksmsstudenteventsview.this, doctorapprovalMainActivity.class);
     			  startActivity(in);

			}
			else if(selectedMonth+1<=9 && selectedDay>=9){
				
				SharedPreferences pref = getApplicationContext().getSharedPreferences("repidtopass",0); // 0 - for private mode
          		 Editor editor = pref.edit();
          		editor.putString("date", selectedYear+"-0"+(selectedMonth+1)+"-"+selectedDay);
          		editor.commit();
          		getApplicationContext().getSharedPreferences("callplannerdate",0).edit().putString("date", pref.getString("date","0")).commit();
        		Intent in = new Intent(custnewpincodepincode22bulksmsstudenteventsview.this, doctorapprovalMainActivity.class);
 			  startActivity(in);
               }
			else if(selectedMonth+1>=9 && selectedDay<=9){
				SharedPreferences pref = getApplicationContext().getSharedPreferences("repidtopass",0); // 0 - for private mode
          		 Editor editor = pref.edit();
          		editor.putString("date", selectedYear+"-"+(selectedMonth+1)+"-0"+selectedDay);
          		editor.commit();
          		getApplicationContext().getSharedPreferences("callplannerdate",0).edit().putString("date", pref.getString("date","0")).commit();
        		Intent in = new Intent(custnewpincodepincode22bulksmsstudenteventsview.this, doctorapprovalMainActivity.class);
 			  startActivity(in);
               }
			else{
				
				SharedPreferences pref = getApplicationContext().getSharedPreferences("repidtopass",0); // 0 - for private mode
         		 Editor editor = pref.edit();
         		editor.putString("date", selectedYear+"-"+(selectedMonth+1)+"-"+selectedDay);
         		editor.commit();
         		getApplicationContext().getSharedPreferences("callplannerdate",0).edit().putString("date", pref.getString("date","0")).commit();
       		Intent in = new Intent(custnewpincodepincode22bulksmsstudenteventsview.this, doctorapprovalMainActivity.class);
			  startActivity(in);
                 }
			
			
		}
	};
	@SuppressWarnings("deprecation")					
	@Override					
	protected Dialog onCreateDialog(int id) {					
		return new DatePickerDialog(this, datePickerListener, year, month,day);					
	}
	@Override
	protected void onResume() {
		super.onResume();
	    // Deleting the database first means the insert-or-update pass starts from an empty table
	    // and the list shows only rows from this fetch.
	    this.deleteDatabase(custnewpincodepincode22sqlieforbulksms.DATABASE_NAME);
		 mHelper = new custnewpincodepincode22sqlieforbulksms(this);
		    	 new viewhomeworkretrieve().execute("");
				
		
	}
	/**
	 * Binds six parallel column lists to row views, one row per index. Every list must be at least
	 * as long as listarray, because getCount uses only that list's size while getView reads every
	 * list at the same position.
	 */
	public class evntofstudentadapter extends BaseAdapter {
		 
	    Context ctx = null;
	    ArrayList<String> listarray = null;
	    ArrayList<String> listarray1 = null;
	    ArrayList<String> listarray2 = null;
	    ArrayList<String> listarray3 = null;
	    ArrayList<String> listarray4 = null;
	    ArrayList<String> listarray5 = null;
	    private LayoutInflater mInflater = null;
	 
	    public evntofstudentadapter(Activity activty, ArrayList<String> list, ArrayList<String> list1, ArrayList<String> list2,
	    		ArrayList<String> list3,ArrayList<String> list4,ArrayList<String> list5) {
	        super();
	        this.ctx = activty;
	        mInflater = activty.getLayoutInflater();
	        this.listarray = list;
	        this.listarray1 = list1;
	        this.listarray2 = list2;
	        this.listarray3 = list3;
	        this.listarray4 = list4;
	        this.listarray5 = list5;
	    }
	 
	    public int getCount() {
	        return listarray.size();
	    }
	    public int getCount1() {
	        return listarray1.size();
	    }
	    public int getCount2() {
	        return listarray2.size();
	    }
	    public int getCount3() {
	        return listarray3.size();
	    }
	    public int getCount4() {
	        return listarray4.size();
	    }
	    public int getCount5() {
	        return listarray5.size();
	    }
	 
	    /**
	     * Rows are never looked up by item or id here, so both methods return fixed values.
	     */
	    public Object getItem(int position) {
	        return null;
	    }
	 
	    public long getItemId(int position) {
	        return 0;
	    }
	 
	    @Override
	    public View getView(int position, View convertView, ViewGroup parent) {
	    
	     // Recycles rows through the ViewHolder tag: a new row is inflated and its views are
	     // looked up once, while a recycled row reuses the holder stored on it.
	     ViewHolder holder =null;
	 
	     if (convertView == null) {
	      holder = new ViewHolder();
	      convertView = mInflater.inflate(
	        R.layout.custnewpincodepincode22bulksmsstudentadapter, null);
	      holder.titlename = (TextView) convertView
	        .findViewById(R.id.textView_titllename);
	      holder.titlename1 = (TextView) convertView
		        .findViewById(R.id.textView_titllename1);
	      holder.posteddate = (TextView) convertView
			        .findViewById(R.id.posteddate);
	      holder.description = (TextView) convertView
			        .findViewById(R.id.textViewdescription);
	      holder.eventtime = (TextView) convertView
			        .findViewById(R.id.eventtimeandloc);
	      holder.classname = (TextView) convertView
	    	        .findViewById(R.id.classname);
	      holder.qty = (TextView) convertView
	    	        .findViewById(R.id.qty);
	      holder.fqty = (TextView) convertView
	    	        .findViewById(R.id.fqty);
	      holder.rqty = (TextView) convertView
	    	        .findViewById(R.id.rqty);
	      holder.ptr = (TextView) convertView
	    	        .findViewById(R.id.ptr);
	      holder.appointment = (TextView) convertView
    	        .findViewById(R.id.appointment);
	      holder.doctorvisit= (TextView) convertView
    	        .findViewById(R.id.doctorvisit);
	      holder.doctorcount = (TextView) convertView
	    	        .findViewById(R.id.doctorcount);
	      convertView.setTag(holder);
	 
	     } else {
	      holder = (ViewHolder) convertView.getTag();
	     }
	     // Positions map onto the lists as ShowAllContent fills them: listarray holds assignid
	     // (the WP_DATE), listarray2 pageno, listarray3 subject, listarray4 description (also the
	     // WP_DATE) and listarray5 deadlinedate.
	     final String datavalue = listarray.get(position);
	     String datavalue1 = listarray1.get(position);
	     String datavalue2 = listarray2.get(position);
	     String datavalue3 = listarray3.get(position);
	     String datavalue4 = listarray4.get(position);
	     // Any exception while binding is printed, and the row is returned with the text it
	     // already had.
	     try{
	     String datavalue5 = listarray5.get(position);
	    
	     holder.titlename.setTypeface(tf);
	     holder.titlename1.setTypeface(tf);
	     holder.posteddate.setTypeface(tf);
	     holder.description.setTypeface(tf);
	     holder.eventtime.setTypeface(tf);
	     holder.classname.setTypeface(tf);
	     holder.qty.setTypeface(tf);
	     holder.ptr.setTypeface(tf);
	     holder.fqty.setTypeface(tf);
	     holder.rqty.setTypeface(tf);
	     holder.doctorvisit.setTypeface(tf);
	     holder.doctorcount.setTypeface(tf);
	     holder.appointment.setTypeface(tf);
	    
	    
	     // The "" + prefix turns a null value into the text "null" instead of passing null to
	     // setText.
	     holder.titlename.setText(""+datavalue);
	     holder.titlename1.setText(""+datavalue1);
	     holder.ptr.setText(""+datavalue4);
	    
	     // Both description and posteddate show the pageno count, eventtime shows subject, and ptr
	     // shows the WP_DATE that the count click passes on.
	     holder.description.setText(""+datavalue2);
	     holder.eventtime.setText(""+datavalue3);
	     holder.posteddate.setText(""+datavalue2);
	     // doctorcount shows the deadlinedate column, which holds the CNT of elements whose DC is
	     // "D".
	     holder.doctorcount.setText(""+datavalue5);
	     // A final copy of the holder lets the click listener read this row's ptr text at click
	     // time.
	     final ViewHolder holderRef = holder;
	     holder.doctorcount.setOnClickListener(new OnClickListener() {
	    	 @Override
				public void onClick(View v) {
					SharedPreferences pref = getApplicationContext().getSharedPreferences("repidtopass",0); // 0 - for private mode
	           		 Editor editor = pref.edit();
	           		// The row's WP_DATE, taken from ptr, becomes the date passed on, written to
	           		// the same two preference files the date picker writes.
	           		editor.putString("date", holderRef.ptr.getText().toString());
	           		editor.commit();
	           		getApplicationContext().getSharedPreferences("callplannerdate",0).edit().putString("date", pref.getString("date","0")).commit();
	           		Intent in = new Intent(custnewpincodepincode22bulksmsstudenteventsview.this, doctorapprovalMainActivity.class);
	    			  startActivity(in);
				}
			});
	     holder.posteddate.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					
				}
			});
	     } catch (Exception e) {
			e.printStackTrace();
		}
	     return convertView;
	    }
	 
	    private class ViewHolder {
	     TextView titlename,titlename1;
	     TextView posteddate;
	     TextView description;
	     TextView eventtime;
	     TextView classname;
	     TextView qty;
	     TextView fqty;
	     TextView rqty;
	     TextView ptr;
	     TextView appointment;
	     TextView doctorvisit;
	     TextView doctorcount;
	    
	    }
	}
	
	/**
	 * Only starts the fetch: doInBackground queues a Volley request and returns at once. Volley
	 * delivers the response and error callbacks on the main thread, which is why they can update
	 * the database, dialogs and list directly.
	 */
	class viewhomeworkretrieve extends AsyncTask<String, String,  String >{
    	/**
	     * Before starting background thread Show Progress Dialog
	     * */
	    @Override
	    protected void onPreExecute() {
	        super.onPreExecute();
	        // A spinner left from an earlier fetch is dismissed before the field is replaced, so
	        // no orphaned dialog stays on screen.
	        if (mProgressDialog != null && mProgressDialog.isShowing()) {
	        	mProgressDialog.dismiss();
	        }
	        mProgressDialog = new ProgressDialog(custnewpincodepincode22bulksmsstudenteventsview.this);
	        mProgressDialog.setMessage("Please wait.....");
	        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
	        // Not cancelable, so the spinner stays until a Volley callback or ShowAllContent
	        // dismisses it.
	        mProgressDialog.setCancelable(false);
	        mProgressDialog.show();
	    }
	    protected String doInBackground(String... args) {
	    	// The id comes from the "logcheck" preferences and defaults to "0" when absent.
	    	SharedPreferences pref = getApplicationContext().getSharedPreferences("logcheck", 0);
				
				 urlJsonArry = serverUrl+"rep_work_plan.php?rep_id="+pref.getString("id", "0");
				
	    	try{
				JsonArrayRequest req = new JsonArrayRequest(urlJsonArry,
						new Response.Listener<JSONArray>() {
							@Override
							public void onResponse(JSONArray response) {
								try {
									
									jsonResponse = "";
									results=new ArrayList<custnewpincodepincode22bulksmsstudentintialize>();
									totallength=response.length();
									// Folds the array into one table row per WP_DATE: the first
									// element for a date inserts a row, and later elements with
									// the same date update it. DC "D" puts CNT into deadlinedate,
									// and any other DC puts it into pageno. For elements {w, D, 3}
									// then {w, X, 5}, the insert stores deadlinedate 3 and pageno
									// 0, and the update then sets pageno 5.
									for (int i = 0; i <response.length(); i++) {
										JSONObject person = (JSONObject) response.get(i);
										checkingequal="0";
										mHelper = new custnewpincodepincode22sqlieforbulksms(custnewpincodepincode22bulksmsstudenteventsview.this);
										dataBase = mHelper.getWritableDatabase();
										// The match ignores case through COLLATE NOCASE; if
										// several rows matched, the loop would keep the last id.
										Cursor mCursor = dataBase.rawQuery("SELECT id FROM sqlieforhomeworktabl1e WHERE assignid=?"+" COLLATE NOCASE", new String[]{person.getString("WP_DATE")});
									if (mCursor.moveToFirst()) {										
										do {								
											checkingequal = mCursor.getString(mCursor.getColumnIndex("id"));
										} while (mCursor.moveToNext());
									}
									mCursor.close();
									// Columns this screen does not fill are stored as empty
									// strings; description repeats the WP_DATE, which the adapter
									// later shows in ptr.
									if(checkingequal.equals("0")){
									dataBase = mHelper.getWritableDatabase();
									 ContentValues values = new ContentValues();
									 values.put("assignid",person.getString("WP_DATE"));
									 values.put("standardid","");
									 values.put("sectionid", "");
									 values.put("standardname", "");
									 values.put("sectionname", "");
									 values.put("staffid", "");
									 values.put("assignmentdate", "");
									 values.put("subject", "");
									 if(person.getString("DC").equals("D")){
									 values.put("deadlinedate", ""+person.getString("CNT"));
									 values.put("pageno", "0");
									 }else{
										 values.put("deadlinedate", "0");
										 values.put("pageno", ""+person.getString("CNT"));
									 }
									 values.put("description", ""+person.getString("WP_DATE"));
									// Only the count column for this element's DC changes,
									// selected by the id found above, so the other count keeps its
									// stored value.
									dataBase.insert("sqlieforhomeworktabl1e",null, values);}else{
										dataBase = mHelper.getWritableDatabase();
										 ContentValues values = new ContentValues();
											 if(person.getString("DC").equals("D")){
												 values.put("deadlinedate", ""+person.getString("CNT"));
											 }else{
												 values.put("pageno", ""+person.getString("CNT"));
											 }
										dataBase.update("sqlieforhomeworktabl1e", values, "id="+checkingequal, null);

									}
									
										}
									// An empty array shows the same appointment dialog as the
									// addnewdoc button instead of a list; otherwise the table is
									// read back into the list.
									if(totallength==0){
										mProgressDialog.dismiss();
										
										final Dialog sdrtdialog1 = new Dialog(custnewpincodepincode22bulksmsstudenteventsview.this);
							       		 sdrtdialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
							                sdrtdialog1.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
							                 sdrtdialog1.setContentView(R.layout.confirmationbox);
							            	sdrtdialog1.setCancelable(false);
							    			sdrtdialog1.setCanceledOnTouchOutside(false);
							    			TextView heading=(TextView) sdrtdialog1.findViewById(R.id.heading);
							    			heading.setTypeface(tf);
							    			TextView title=(TextView) sdrtdialog1.findViewById(R.id.title);
							    			Button yes=(Button) sdrtdialog1.findViewById(R.id.ok);
							    			Button no=(Button) sdrtdialog1.findViewById(R.id.close);
							    			yes.setTypeface(tf);
							    			no.setTypeface(tf);
							    			title.setText("FIX AN APPOINTMENT?");
							    			title.setTypeface(tf);
							    			yes.setText("CHOOSE DATE");
							    			no.setText("CANCEL");
							    			yes.setOnClickListener(new OnClickListener() {
							    			@Override
							    			public void onClick(View view) {
							    				showDialog(0);
							    				sdrtdialog1.dismiss();
							    				
							    				
							    			}
							    		});
							    		no.setOnClickListener(new OnClickListener() {
							    				
							    				@Override
							    				public void onClick(View view) {
							    					sdrtdialog1.dismiss();
							    					
							    				}
							    			});
							    		sdrtdialog1.show();	
										}else{
									ShowAllContent();
									}
								} catch (JSONException e) {
									Context context = getApplicationContext();
								      LayoutInflater inflater = getLayoutInflater();
								      View customToastroot = inflater.inflate(R.layout.fillallfield, null);
										TextView validate=(TextView) customToastroot.findViewById(R.id.textView1);
										validate.setText("Problem with internet...");
								        validate.setTypeface(tf);
								        validate.setTextColor(Color.RED);
								        //Display duration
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
							      View customToastroot = inflater.inflate(R.layout.fillallfield, null);
									TextView validate=(TextView) customToastroot.findViewById(R.id.textView1);
									validate.setText("No data available...");
							        validate.setTypeface(tf);
							        validate.setTextColor(Color.RED);
							        //Display duration
							        Toast customtoast = new Toast(context);
							        customtoast.setView(customToastroot);
							        customtoast.setGravity(Gravity.BOTTOM, 0, 0);
							        customtoast.setDuration(1000);
							        customtoast.show();
							 mProgressDialog.dismiss();
							}
						});
				// making fresh volley request and getting json
				AppController.getInstance().addToRequestQueue(req);
			}catch(Exception ex){
				System.out.println("Exception : "+ex.getMessage());
			}
		
			// Returns before the response arrives; all results are handled in the listeners above.
			return null;
	    }
	    /**
	     * Reads every table row, in query order, into the six column buffers, copies each buffer
	     * into a new list through an array, and installs a fresh adapter on the list. Because the
	     * adapter gets these copies, later clears of the buffers do not change what it shows.
	     */
	    private void ShowAllContent() {
	    	mProgressDialog.dismiss();
	    	mHelper = new custnewpincodepincode22sqlieforbulksms(custnewpincodepincode22bulksmsstudenteventsview.this);
			dataBase = mHelper.getWritableDatabase();
			Cursor mCursor = dataBase.rawQuery("SELECT * FROM sqlieforhomeworktabl1e", null);
			assignIds.clear();
			staffIds.clear();
			pageNumbers.clear();
			subjects.clear();
			descriptions.clear();
			deadlineDates.clear();
			// An empty table leaves all six lists empty, so the adapter shows no rows.
			if (mCursor.moveToFirst()) {
				do {
					assignIds.add(mCursor.getString(mCursor.getColumnIndex("assignid")));
					staffIds.add(""+mCursor.getString(mCursor.getColumnIndex("staffid")));
					pageNumbers.add(""+mCursor.getString(mCursor.getColumnIndex("pageno")));
					subjects.add(""+mCursor.getString(mCursor.getColumnIndex("subject")));
					descriptions.add(mCursor.getString(mCursor.getColumnIndex("description")));
					deadlineDates.add(mCursor.getString(mCursor.getColumnIndex("deadlinedate")));
				} while (mCursor.moveToNext());
			}
			mCursor.close();
			titles =assignIds.toArray(new String[0]);
			titles1 =staffIds.toArray(new String[0]);
			titles2 =pageNumbers.toArray(new String[0]);
			titles3 =subjects.toArray(new String[0]);
			titles4 =descriptions.toArray(new String[0]);
			titles5 =deadlineDates.toArray(new String[0]);
			array_sort = new ArrayList<String>(Arrays.asList(titles));	
			array_sort1 = new ArrayList<String>(Arrays.asList(titles1));
			array_sort2 = new ArrayList<String>(Arrays.asList(titles2));
			array_sort3 = new ArrayList<String>(Arrays.asList(titles3));
			array_sort4 = new ArrayList<String>(Arrays.asList(titles4));
			array_sort5 = new ArrayList<String>(Arrays.asList(titles5));
	    	 evntofstudentadapter arrayAdapter = new evntofstudentadapter(custnewpincodepincode22bulksmsstudenteventsview.this,
						array_sort,array_sort1,array_sort2,array_sort3,array_sort4,array_sort5);
	    	  ((custnewpincodepincode22bulksmsstudentPullToRefreshListView) getListView()).setAdapter(arrayAdapter);
	    	  ((custnewpincodepincode22bulksmsstudentPullToRefreshListView) getListView()).setOnItemClickListener(new AdapterView.OnItemClickListener() {
		            public void onItemClick(AdapterView<?> parent, final View view,
		                int position, long id) {
		            }
		          });
	    }


	    }
	}
