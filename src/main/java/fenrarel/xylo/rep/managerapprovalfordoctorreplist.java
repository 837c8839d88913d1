/*
 * Shows a manager a list of reps. On launch it wipes a local SQLite database, fetches a JSON array
 * from the server's managerapprovalfordocreplist.php with Volley, and inserts one row per entry.
 * It then reads the rows back into six parallel string lists that evntofstudentadapter renders.
 * The AsyncTask shows a blocking spinner and queues the request; the response listener stores the
 * rows and calls ShowAllContent, which dismisses the spinner and binds the adapter, while each
 * failure listener dismisses it after a toast. Tapping a row saves that entry's rep_id in shared
 * preferences under "repid" and opens managerappdoctorlistt.
 */
package fenrarel.xylo.rep;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ListActivity;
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
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class managerapprovalfordoctorreplist extends ListActivity{
	TextView textView1,datetext;
	/**
	 * array_sort through array_sort5 are the lists handed to the adapter, and the click handler
	 * reads array_sort2 by position, so all six must stay index-aligned.
	 */
	private ArrayList<String> array_sort;
	private ArrayList<String> array_sort1;
	private ArrayList<String> array_sort2; 
	private ArrayList<String> array_sort3;
	private ArrayList<String> array_sort4;
	private ArrayList<String> array_sort5;
    /**
     * Staging lists filled from the cursor in ShowAllContent; they are cleared before each fill so
     * a repeated call does not append duplicate rows.
     */
    ArrayList<String> assignIds = new ArrayList<String>();
    ArrayList<String> staffIds = new ArrayList<String>();
    ArrayList<String> assignmentDates = new ArrayList<String>();
    ArrayList<String> subjects = new ArrayList<String>();
    ArrayList<String> descriptions = new ArrayList<String>();
    ArrayList<String> deadlineDates = new ArrayList<String>();
	private List<String> mListItems;
	Typeface tf;
	String fontPath = "fonts/Smoolthan Bold.otf";
	String assignid="0",serverUrl;
	Animation slideUp;
	String urlJsonArry;
	private String jsonResponse;
	/**
	 * titles through titles5 are only intermediate arrays used to build the array_sort lists.
	 */
	String[] titles,titles1,titles2,titles3,titles4,titles5;
	int totallength1 = 0;
	String checkingemptyornot = "0";
	int totallength = 0;
	Button all;
	int textlength = 0;
	boolean mIsScrollingUp;
	ArrayList<custnewpincodepincode22bulksmsstudentintialize> results; 
	private custnewpincodepincode22sqlieforbulksms mHelper;
	private SQLiteDatabase dataBase;
	String datee="0";
	int mLastFirstVisibleItem = 0;
	String eventid;
	 private ProgressDialog mProgressDialog;
	 custnewpincodepincode22bulksmsstudentintialize sr1;
	 double round,round1;
	 
	 @Override
		public void onCreate(Bundle arg0) {
			super.onCreate(arg0);
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
			overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_left_out_activity);
			 setContentView(R.layout.doctorappbymanager);
			 // The endpoint file name is appended directly to this string in doInBackground, so
			 // the resource value must end where a file name can follow.
			 serverUrl=getResources().getString(R.string.linkkk);
			 tf = Typeface.createFromAsset(getAssets(), fontPath);
		    	textView1= (TextView)findViewById(R.id.textView1);
		    	textView1.setTypeface(tf);
		    	// Dropping the database on every launch means the table read back in
		    	// ShowAllContent holds only rows from this launch's response.
		    	deleteDatabase(custnewpincodepincode22sqlieforbulksms.DATABASE_NAME);
				mHelper = new custnewpincodepincode22sqlieforbulksms(managerapprovalfordoctorreplist.this);
		    	all=(Button)findViewById(R.id.all);
		
		    	new viewhomeworkretrieve().execute("");
				
	 }
	 class viewhomeworkretrieve extends AsyncTask<String, String, String> {
			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				mProgressDialog = new ProgressDialog(managerapprovalfordoctorreplist.this);
				mProgressDialog.setMessage("Please wait.....");
				mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				// The spinner cannot be dismissed by the user; only ShowAllContent or one of the
				// two failure listeners closes it.
				mProgressDialog.setCancelable(false);
				mProgressDialog.show();
			}

			@Override
			protected String doInBackground(String... params) {
				
				urlJsonArry = serverUrl+"managerapprovalfordocreplist.php";
				try {
					// doInBackground only builds and queues the request. The listeners run later,
					// after this method has already returned null, so all list work happens in the
					// callbacks.
					JsonArrayRequest req = new JsonArrayRequest(urlJsonArry,
							new Response.Listener<JSONArray>() {
								@SuppressLint("ShowToast")
								@Override
								public void onResponse(JSONArray response) {
									try {
										jsonResponse = "";
										results= new ArrayList<custnewpincodepincode22bulksmsstudentintialize>();
										// Column mapping: rep_name goes to assignid and
										// description, rep_id to staffid, assignmentdate and
										// subject, the count field to deadlinedate, and the rest
										// get empty strings. For example,
										// {"rep_name":"A","rep_id":"7","count(doctors.doc_status)":"3"}
										// gives assignid A, staffid 7, subject 7 and deadlinedate
										// 3.
										for (int i = 0; i < response.length(); i++) {
											JSONObject person = (JSONObject) response.get(i);
											// A helper and a writable database are opened again
											// for each entry, and each insert stands alone with no
											// surrounding transaction.
											mHelper = new custnewpincodepincode22sqlieforbulksms(managerapprovalfordoctorreplist.this);
											dataBase = mHelper.getWritableDatabase();
											ContentValues values = new ContentValues();
											values.put("assignid",person.getString("rep_name"));
											values.put("standardid","");
											values.put("sectionid","");
											values.put("standardname","");
											values.put("sectionname","");
											values.put("staffid",person.getString("rep_id"));
											values.put("assignmentdate",person.getString("rep_id"));
											values.put("subject",person.getString("rep_id"));
											// The JSON key is the literal text of the aggregate
											// column as the server names it; a missing key makes
											// getString throw into the catch below, after earlier
											// rows were already inserted.
											values.put("deadlinedate",""+person.getString("count(doctors.doc_status)"));
											values.put("description",""+ person.getString("rep_name"));
											values.put("pageno","");
											dataBase.insert("sqlieforhomeworktabl1e",null, values);
										}
										// Runs only once the loop completes, so the list is built
										// from every stored row at once; an empty array yields an
										// empty list.
										ShowAllContent();
									} catch (JSONException e) {
										Context context = getApplicationContext();
										LayoutInflater inflater = getLayoutInflater();
										View customToastroot = inflater.inflate(R.layout.fillallfield, null);
										TextView resetpassword1= (TextView)customToastroot.findViewById(R.id.textView1);
										resetpassword1.setText("Problem with internet...");
										resetpassword1.setTypeface(tf);
										resetpassword1.setTextColor(Color.RED);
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
										TextView resetpassword1= (TextView)customToastroot.findViewById(R.id.textView1);
										resetpassword1.setText("No data available...");
										resetpassword1.setTypeface(tf);
										resetpassword1.setTextColor(Color.RED);
										Toast customtoast = new Toast(context);
										customtoast.setView(customToastroot);
										customtoast.setGravity(Gravity.BOTTOM, 0, 0);
										customtoast.setDuration(1000);
										customtoast.show();
										mProgressDialog.dismiss();
										}
								});
						AppController.getInstance().addToRequestQueue(req);
				} catch (Exception e) {
						System.out.println("Exception : " + e.getMessage() );
				}
				return null;
			}
			
			@SuppressLint({ "ShowToast", "ClickableViewAccessibility" })
			private void ShowAllContent() {
				// Closing the spinner here is what ends the wait on the success path.
				mProgressDialog.dismiss();
				mHelper = new custnewpincodepincode22sqlieforbulksms(
						managerapprovalfordoctorreplist.this);
				dataBase = mHelper.getWritableDatabase();
				Cursor mCursor = dataBase.rawQuery(
						"SELECT * FROM sqlieforhomeworktabl1e",null);
				assignIds.clear();
				staffIds.clear();
				assignmentDates.clear(); 
				subjects.clear();
				descriptions.clear();
				deadlineDates.clear();				
				// moveToFirst returns false on an empty table, so the six lists stay empty and the
				// adapter reports zero rows.
				if (mCursor.moveToFirst()) {
					do {  
						assignIds.add(mCursor.getString(mCursor.getColumnIndex("assignid"))); 
						staffIds.add(""+mCursor.getString(mCursor.getColumnIndex("staffid")));
						assignmentDates.add(""+mCursor.getString(mCursor.getColumnIndex("assignmentdate")));
						subjects.add(""+mCursor.getString(mCursor.getColumnIndex("subject")));
						descriptions.add(mCursor.getString(mCursor.getColumnIndex("description")));
						deadlineDates.add(mCursor.getString(mCursor.getColumnIndex("deadlinedate")));
					} while (mCursor.moveToNext());
				}
				titles=assignIds.toArray(new String[0]);
				titles1=staffIds.toArray(new String[0]);
				titles2=assignmentDates.toArray(new String[0]);
				titles3=subjects.toArray(new String[0]);
				titles4=descriptions.toArray(new String[0]);
				titles5=deadlineDates.toArray(new String[0]);
			
				array_sort = new ArrayList<String>(Arrays.asList(titles));
				array_sort1 = new ArrayList<String>(Arrays.asList(titles1));
				array_sort2 = new ArrayList<String>(Arrays.asList(titles2));
				array_sort3 = new ArrayList<String>(Arrays.asList(titles3));
				array_sort4 = new ArrayList<String>(Arrays.asList(titles4));
				array_sort5 = new ArrayList<String>(Arrays.asList(titles5));
				
				evntofstudentadapter arrayAdapter = new evntofstudentadapter(managerapprovalfordoctorreplist.this,array_sort,array_sort1,array_sort2,array_sort3,array_sort4,array_sort5);
				((custnewpincodepincode22bulksmsstudentPullToRefreshListView) getListView()).setAdapter(arrayAdapter); 
				((custnewpincodepincode22bulksmsstudentPullToRefreshListView) getListView()).setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1,
							int arg2, long arg3) {
						// the pull-to-refresh header takes the first row
						arg2 = arg2 -1;
						// After the shift, the first data row, which arrives as position 1, maps
						// to index 0. array_sort2 holds the assignmentdate column, which
						// onResponse filled with rep_id.
						String sMemberID = array_sort2.get(arg2);
						SharedPreferences pref = getApplicationContext().getSharedPreferences("repidtopasss", 0); // 0 - for private mode
						SharedPreferences.Editor editor = pref.edit();
						editor.putString("repid", sMemberID);
						// commit writes synchronously, so the value is stored before the next
						// activity starts and reads "repid" from the same preference file.
						editor.commit();
						
						Intent in = new Intent(managerapprovalfordoctorreplist.this,managerappdoctorlistt.class);
						startActivity(in);
					}
				});
			}

	 }
	 /**
	  * Adapter over six parallel lists; each row shows the values found at the same index in every
	  * list.
	  */
	 public class evntofstudentadapter extends BaseAdapter
		{
			Context ctx = null;
			ArrayList<String> listarray = null;
			ArrayList<String> listarray1 = null;
			ArrayList<String> listarray2 = null;
			ArrayList<String> listarray3 = null;
			ArrayList<String> listarray4 = null;
			ArrayList<String> listarray5  = null;
			private LayoutInflater mInflater = null;
			
			public evntofstudentadapter(Activity activty, ArrayList<String> list,ArrayList<String> list1,ArrayList<String> list2,ArrayList<String> list3,ArrayList<String> list4,ArrayList<String> list5) {
				ctx = activty;
				mInflater = activty.getLayoutInflater();
				listarray = list;
				listarray1 = list1;
				listarray2 = list2;
				listarray3 = list3;
				listarray4 = list4;
				listarray5 = list5;
			}

			@Override
			public int getCount() {
				// The row count comes from listarray alone, while getView reads the other five
				// lists at the same position, so each must be at least as long.
				return listarray.size();
			}
			/**
			 * getCount1 through getCount5 return the sizes of the other lists; for lists built by
			 * ShowAllContent they equal getCount.
			 */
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
			
			@Override
			public Object getItem(int arg0) {
				// getItem and getItemId return placeholders; the click handler indexes the lists
				// directly instead.
				return null;
			}

			@Override
			public long getItemId(int arg0) {
				return 0;
			}
		
			@Override
			public View getView(int position, View convertView, ViewGroup arg2) {
				thala holderdd4;
				// View-holder pattern: the lookups run only when a row view is first inflated, and
				// recycled views reuse the tagged holder.
				if (convertView == null) {
					holderdd4 = new thala();
					convertView = mInflater.inflate(R.layout.doctorappbymanageradapter, null);
					holderdd4.titlename=(TextView) convertView.findViewById(R.id.textView_titllename);
					holderdd4.titlename1=(TextView) convertView.findViewById(R.id.textView_titllename1);
					holderdd4.posteddate=(TextView) convertView.findViewById(R.id.posteddate);
					holderdd4.description=(TextView) convertView.findViewById(R.id.textViewdescription);
					holderdd4.eventtime=(TextView) convertView.findViewById(R.id.eventtimeandloc);
					holderdd4.classname=(TextView) convertView.findViewById(R.id.classname);
					holderdd4.qty=(TextView) convertView.findViewById(R.id.qty);
					holderdd4.fqty=(TextView) convertView.findViewById(R.id.fqty);
					holderdd4.rqty=(TextView) convertView.findViewById(R.id.rqty);
					holderdd4.ptr=(TextView) convertView.findViewById(R.id.ptr);
					convertView.setTag(holderdd4);
					} 
				
				else 
					{holderdd4 = (thala) convertView.getTag();
				}
				
				// These five reads sit outside the try, so an index failure here propagates; only
				// the sixth read and the view updates are caught.
				String datavalue = listarray.get(position);
				String datavalue1 = listarray1.get(position);
				String datavalue2 = listarray2.get(position);
				String datavalue3 = listarray3.get(position);
				String datavalue4 = listarray4.get(position);
				try {
				String datavalue5= listarray5.get(position);
				 holderdd4.titlename.setTypeface(tf);
				 holderdd4.titlename1.setTypeface(tf);
				 holderdd4.posteddate.setTypeface(tf);
				 holderdd4.description.setTypeface(tf);
				 holderdd4.eventtime.setTypeface(tf);
				 holderdd4.classname.setTypeface(tf);
				 holderdd4.qty.setTypeface(tf);
				 holderdd4.ptr.setTypeface(tf);
				 holderdd4.fqty.setTypeface(tf);
				 holderdd4.rqty.setTypeface(tf);
				 
				 // Display mapping: titlename and ptr show rep_name, titlename1, description and
				 // eventtime show rep_id, and posteddate shows the count. classname, qty, fqty and
				 // rqty get only the typeface and keep whatever text they already had.
				 holderdd4.titlename.setText(""+ datavalue);
				 holderdd4.titlename1.setText(""+ datavalue1);
				 
				 holderdd4.ptr.setText(""+ datavalue4);
				 holderdd4.description.setText(""+ datavalue2);
				 holderdd4.eventtime.setText(""+ datavalue3);
				 holderdd4.posteddate.setText(""+ datavalue5);
				} catch (Exception e) {
					e.printStackTrace();
					
				}	
				
				
				 
				 
				return convertView;
			}
			/**
			 * Holds one row's views so getView can skip findViewById on recycled rows.
			 */
			private class thala {
				TextView classname,titlename,titlename1,eventtime,posteddate,description,qty,fqty,rqty,ptr;
			}
		}
	 /**
	  * Truncates toward negative infinity rather than rounding. For example, roundMyData(3.14159,
	  * 2) gives p=100 and tmp=floor(314.159)=314, so it returns 3.14, and -3.141 gives
	  * floor(-314.1)=-315, returning -3.15.
	  */
	 public static double roundMyData(double Rval, int numberOfDigitsAfterDecimal) {
			  // The power passes through float, which holds 10^n exactly only for n up to 10;
			  // larger digit counts give an inexact scale.
			  double p = (float)Math.pow(10,numberOfDigitsAfterDecimal);
			  double tmp = Math.floor(Rval*p);
			  System.out.println("~~~~~~tmp~~~~~"+tmp);
			  return tmp/p;
			 }}
