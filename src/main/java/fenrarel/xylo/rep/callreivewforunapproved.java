/*
 * Loads one doctor's entries from the server into a local SQLite table and shows them as a
 * checkbox list. onCreate reads the doctor name and id from the "recentreport" preferences and
 * deletes the local database. It then starts approveddoctor, whose doInBackground only queues a
 * Volley request. The response listener writes each JSON element as a row, then calls
 * ShowAllContent, which reads the table back into parallel arrays, wraps each row in a
 * managerdoctorapprovalProduct and hands the list to doctorapprovalListAdapter. The progress
 * dialog shown in onPreExecute is closed by one of the response, empty-result or error paths.
 */
package fenrarel.xylo.rep;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Paint;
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
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class callreivewforunapproved extends Activity {

	ListView lvMain;
	/**
	 * Backing list shared with the adapter; ShowAllContent clears and refills it, and checkbox
	 * changes write back into its elements.
	 */
	ArrayList<managerdoctorapprovalProduct> products = new ArrayList<managerdoctorapprovalProduct>();
	// adapter
	doctorapprovalListAdapter boxAdapter;
	 Animation slideUp;
	TextView textView1,proheading,commentheading,reviewheading;
	String urlJsonArry1,jsonResponse;
	ProgressDialog mProgressDialog;
	/**
	 * Parallel arrays filled by ShowAllContent, where index j is the j-th row the cursor returns;
	 * all are sized from the same count so one index reads a whole row.
	 */
	String[] hospitalname,pid,pname,repnameby,mobilear,locaddress,specalist;
	String serverUrl;
	/**
	 * Element count of the last response; zero selects the "No recent report..." toast instead of
	 * building the list.
	 */
	int totallength1;
	// sql lite
	private SQLiteDatabase dataBase;
	private DbHelperreportview mHelper;
	String doctorname,docotrid,finalpincode;
	String fontPath = "fonts/Smoolthan Bold.otf";
	  Typeface tf;
	  boolean mIsScrollingUp;
	  int mLastFirstVisibleItem = 0;
public void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	// remove title bar
	requestWindowFeature(Window.FEATURE_NO_TITLE);
	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
			WindowManager.LayoutParams.FLAG_FULLSCREEN);
	this.overridePendingTransition(R.anim.move_left_in_activity,R.anim.move_left_out_activity);
	setContentView(R.layout.callreviewlayyy);
	tf = Typeface.createFromAsset(getAssets(), fontPath);
	serverUrl = this.getResources().getString(R.string.linkkk); 
	textView1 = (TextView) findViewById(R.id.textView1);
	proheading = (TextView) findViewById(R.id.proheading);
	commentheading = (TextView) findViewById(R.id.commentheading);
	reviewheading = (TextView) findViewById(R.id.reviewheading);
	
	proheading.setTypeface(tf);
	commentheading.setTypeface(tf);
	reviewheading.setTypeface(tf);
	 
	commentheading.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
   
	lvMain = (ListView) findViewById(R.id.lvMain);
	slideUp = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.slide_up);
    
	
	
	// get data from shared preferences
	SharedPreferences pref = getApplicationContext().getSharedPreferences("recentreport", 0); // 0 - for private mode
	 // Both values fall back to "0" when the key is absent, so the request is still sent, with
	 // doctorid=0.
	 doctorname=pref.getString("recentdocname", "0");
	 docotrid=pref.getString("recentdoctorid", "0"); 
	 
	 textView1.setTypeface(tf);
	 commentheading.setText("Dr:"+doctorname);
	 
	 
		// delete all rows and column in a database
		this.deleteDatabase(DbHelperreportview.DATABASE_NAME);
	 // The database file was just deleted, so the table the request fills holds only this
	 // response's rows and earlier visits do not add duplicates to the list.
	 new approveddoctor().execute("");
	 
}
/**
 * doInBackground returns as soon as the Volley request is queued, so onPostExecute does nothing
 * useful; all result handling runs in the Volley listeners, which Volley delivers on the main
 * thread, where touching views and the dialog is allowed.
 */
class approveddoctor extends AsyncTask<String, String, String> {
	protected void onPreExecute() {
		super.onPreExecute();
		mProgressDialog = new ProgressDialog(callreivewforunapproved.this);
		mProgressDialog.setMessage("Please wait.....");
		
		mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		// Not cancelable, so the spinner blocks the screen until a listener or ShowAllContent
		// dismisses it.
		mProgressDialog.setCancelable(false);
		mProgressDialog.show();

	}
	@Override
	protected String doInBackground(String... aurl) {

		// serverUrl is the base link from resources, and the doctor id is appended as a query
		// parameter.
		urlJsonArry1 = serverUrl+"unapprovedunreportview.php?doctorid="+docotrid;
		// The try only covers building and queuing the request; network and HTTP failures arrive
		// later in onErrorResponse.
		try {
			JsonArrayRequest req = new JsonArrayRequest(urlJsonArry1,
					new Response.Listener<JSONArray>() {
						@Override
						public void onResponse(JSONArray response) {
							try {
								
								jsonResponse = "";
								mHelper = new DbHelperreportview(callreivewforunapproved.this);
								// Stored before the loop so the branch after it can pick the
								// empty-result message.
								totallength1=response.length();
								for (int i = 0; i < response.length(); i++) {
									JSONObject person = (JSONObject) response
											.get(i);
									
									// Three columns receive the same "drunavailablereason" value.
									// The date column joins two fields with a newline, so
									// reporteddate "A" and reportedtime "B" give "A\nB", which
									// renders on two lines.
									String secname = person.getString("drunavailablereason");
									String hname = person.getString("drunavailablereason");
									String locaddresss = person.getString("drunavailablereason");
						            String specialist = person.getString("reporteddate")+"\n"+person.getString("reportedtime");
									
									// Inserting Row
									dataBase = mHelper.getWritableDatabase();
									ContentValues values = new ContentValues();
									values.put("proname",secname);
									values.put("comment",hname);
									values.put("typeofcall",locaddresss);
									values.put("date",specialist);
									values.put("drid",person.getString("drunavailablereason"));
									// The table and column names here must match the ones
									// ShowAllContent queries, or the list comes out empty or a
									// getColumnIndex lookup fails.
									dataBase.insert("reportvvihshvvewtable", null, values);
									
								}
								// With no elements the adapter is never set, so the list stays
								// blank and only the toast explains why.
								if(totallength1==0){
									// custom Toast
									Context context = getApplicationContext();
									LayoutInflater inflater = getLayoutInflater();
									View customToastroot = inflater.inflate(
											R.layout.fillallfield, null);
									TextView validate = (TextView) customToastroot
											.findViewById(R.id.textView1);
									validate.setText("No recent report...");
									validate.setTypeface(tf);
									validate.setTextColor(Color.WHITE);
									Toast customtoast = new Toast(context);

									customtoast.setView(customToastroot);
									customtoast.setGravity(Gravity.BOTTOM,
											0, 0);
									customtoast.setDuration(1000);
									customtoast.show();
									// Dismissed here because ShowAllContent, which also dismisses
									// it, is skipped on this path.
									mProgressDialog.dismiss();
									
								} else{
									ShowAllContent();
								}
								
								
							} catch (JSONException e) {
								// custom Toast
								Context context = getApplicationContext();
								LayoutInflater inflater = getLayoutInflater();
								View customToastroot = inflater.inflate(
										R.layout.fillallfield, null);
								TextView validate = (TextView) customToastroot
										.findViewById(R.id.textView1);
								// A missing key or non-object element lands here; rows inserted
								// before the failing element stay in the table, but the list is
								// not built.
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
							// custom Toast
							Context context = getApplicationContext();
							// Same toast as the JSON failure, so the user cannot tell a parse
							// error from a network error.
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
						}
					});
			AppController.getInstance().addToRequestQueue(req);
		}

		catch (Exception e) {
			System.out.println("Exception : " + e.getMessage());
		}
		return null;
	}

	/**
	 * Runs inside the response listener, on the main thread, so it may set the adapter directly.
	 */
	private void ShowAllContent() {
		mProgressDialog.dismiss();
		DbHelperreportview mHelper45 = new DbHelperreportview(callreivewforunapproved.this);
		mHelper45.getWritableDatabase();
		// The arrays are sized from this count, while the cursor loop writes one slot per returned
		// row; the count must not be smaller than the query's row count, or pname[j] overflows.
		int op = mHelper45.getProfilesCount();
		pid = new String[op];
		pname = new String[op];
		hospitalname = new String[op];
		repnameby = new String[op];
		mobilear = new String[op];
		locaddress = new String[op];
		specalist = new String[op];
		mHelper = new DbHelperreportview(callreivewforunapproved.this);
		int j = 0;
		dataBase = mHelper.getWritableDatabase();
		Cursor mCursor = dataBase.rawQuery("SELECT * FROM reportvvihshvvewtable", null);
		if (mCursor.moveToFirst()) {
			do {
				pname[j]=mCursor.getString(mCursor.getColumnIndex("proname"));
				// pid, repnameby and mobilear have no source column and are always empty; the
				// adapter therefore shows only its "MOB NO:" and "BY:" prefixes for them.
				pid[j]="";
				hospitalname[j]=mCursor.getString(mCursor.getColumnIndex("comment"));
				repnameby[j]="";
				locaddress[j]=mCursor.getString(mCursor.getColumnIndex("typeofcall"));
				mobilear[j]="";
				specalist[j]=mCursor.getString(mCursor.getColumnIndex("date"));
				j++;
			} while (mCursor.moveToNext());
		}
		// Clearing first keeps a repeated call from appending a second copy of every row.
		products.clear();
		for (int i = 0; i < op; i++) {
			// The "" + concatenation turns a null column into the text "null" instead of passing
			// null to the product.
			products.add(new managerdoctorapprovalProduct(""+pname[i],"" + pid[i],"" + hospitalname[i],  "" +mobilear[i], "" +repnameby[i], "" + locaddress[i], "" +specalist[i], R.drawable.ic_launcher, false));  
		}
		boxAdapter = new doctorapprovalListAdapter(callreivewforunapproved.this, products);
	boxAdapter.notifyDataSetChanged();
		lvMain.setAdapter(boxAdapter);
		
	}

}


/**
 * Binds each product to a row view and keeps its checkbox state in the product's box field, so the
 * state survives view recycling.
 */
public class doctorapprovalListAdapter extends BaseAdapter {

	Context ctx;
	LayoutInflater lInflater;
	ArrayList<managerdoctorapprovalProduct> objects;

	doctorapprovalListAdapter(Context context,
			ArrayList<managerdoctorapprovalProduct> products) {
		ctx = context;
		objects = products;
		lInflater = (LayoutInflater) ctx
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	// kol-vo span v liste adaptera
	@Override
	public int getCount() {
		return objects.size();
	}

	// kol-vo span pod poziciey i
	@Override
	public Object getItem(int position) {
		return objects.get(position);
	}

	// id po order item
	@Override
	public long getItemId(int position) {
		// The position doubles as the id; the list has no stable key of its own.
		return position;
	}

	/**
	 * Reuses convertView when offered and inflates only when it is null. Every field is reset on
	 * each call, because a recycled view still shows the previous row's text.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// here we get list view object
		// and this value save in new view
		View view = convertView;
		// if view not exist
		if (view == null) {
			// tree customize desine for list view item
			view = lInflater.inflate(R.layout.callreviewunapprovedada,
					parent, false);
		}

		managerdoctorapprovalProduct p = getProduct(position);

		// set all components value
		((TextView) view.findViewById(R.id.tvDescr)).setText(""
				+ p.name);
		((TextView) view.findViewById(R.id.tvPrice)).setText("" + p.price);
		((TextView) view.findViewById(R.id.hospitalname))
				.setText("" + p.hname);
		((TextView) view.findViewById(R.id.mobilenoo)).setText("MOB NO:"
				+ p.mobileno);
		((TextView) view.findViewById(R.id.repname)).setText("BY:" + p.repname);
		((TextView) view.findViewById(R.id.docaddress)).setText(p.docaddress
				+ " review.");
		((TextView) view.findViewById(R.id.specilist)).setText(""
				+ p.specialist);
		((TextView) view.findViewById(R.id.tvDescr)).setTypeface(tf);
		((TextView) view.findViewById(R.id.tvPrice)).setTypeface(tf);
		((TextView) view.findViewById(R.id.hospitalname)).setTypeface(tf);
		((TextView) view.findViewById(R.id.mobilenoo)).setTypeface(tf);
		((TextView) view.findViewById(R.id.repname)).setTypeface(tf);
		((TextView) view.findViewById(R.id.docaddress)).setTypeface(tf);
		((TextView) view.findViewById(R.id.specilist)).setTypeface(tf);

		// select item used below onCheckedChangelistener
		CheckBox cbBuy = (CheckBox) view.findViewById(R.id.cbBox);
		// Order matters for recycled views. The listener and the new position tag are set before
		// setChecked. Setting the checked state then fires the listener with this row's own value,
		// a no-op, instead of overwriting the box of the row the view showed before.
		cbBuy.setOnCheckedChangeListener(myCheckChangList);
		cbBuy.setTag(position);
		cbBuy.setChecked(p.box);
		return view;
	}

	managerdoctorapprovalProduct getProduct(int position) {
		return ((managerdoctorapprovalProduct) getItem(position));
	}

	/**
	 * Returns a new list of the checked products in list order; empty when none are checked.
	 */
	ArrayList<managerdoctorapprovalProduct> getBox() {
		ArrayList<managerdoctorapprovalProduct> box = new ArrayList<managerdoctorapprovalProduct>();
		for (managerdoctorapprovalProduct p : objects) {
			if (p.box)
				box.add(p);
		}
		return box;
	}

	// save selected product state
	CompoundButton.OnCheckedChangeListener myCheckChangList = new CompoundButton.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(CompoundButton buttonView,
				boolean isChecked) {
			// The tag is the Integer boxed from setTag(position) in getView, so it always names
			// the row the view currently shows.
			getProduct((Integer) buttonView.getTag()).box = isChecked;

		}
	};
}
}
