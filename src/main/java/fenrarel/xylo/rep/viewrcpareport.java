/*
 * Shows an RCPA report in two lists, using a doctor id and a work-plan id read from the
 * "newdoctorsend" preferences. The approveddoctor task queues a Volley request and copies each
 * JSON row into parallel string arrays. On a non-empty reply, ShowAllContent fills the first list
 * and starts inputproduct, which fetches a second array keyed by the rcpa_id just received and
 * fills the second list. Both tasks share mProgressDialog, totallength1 and urlJsonArry1, so the
 * second fetch only ever starts after the first reply has been handled. The send button stores
 * rcpaid in the "rcpaa" preferences before opening viewrcpareportpage2.
 */
package fenrarel.xylo.rep;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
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

public class viewrcpareport extends Activity{
	/**
	 * Per-row columns of the first reply, all of length totallength1 and indexed by row; pid and
	 * repnameby only ever receive empty strings.
	 */
	String[] specalist,repnameby,hospitalname,locaddress,mobilear,pid,pname;
	/**
	 * Per-row columns of the second reply, filled the same way by inputproduct; only
	 * hospitalname1, mobilear1 and specalist1 get server values.
	 */
	String[] specalist1,repnameby1,hospitalname1,locaddress1,mobilear1,pid1,pname1;
	ProgressDialog mProgressDialog;
	boolean destroyed;
	/**
	 * Row count of the most recent reply from either task; each task's response listener
	 * overwrites it before filling its arrays.
	 */
	int totallength1;
	String rcpadateandtime;
	doctorapprovalListAdapter boxAdapter;
	ArrayList<managerdoctorapprovalProduct> products = new ArrayList<managerdoctorapprovalProduct>();
	ArrayList<anotherapdview> products1 = new ArrayList<anotherapdview>();
	ListView lvMain;
	ListView lvmain2;
	boolean mIsScrollingUp;
    int mLastFirstVisibleItem = 0;
	Animation slideUp;
	Button send;
	Typeface tf;
	String fontPath = "fonts/Smoolthan Bold.otf";
	TextView textView1,flaortinf,feedbackteext,competheading;
	String jsonResponse,urlJsonArry1,serverUrl;
	String finalpincode;
	String docotrid,doctorname;
	String flaotingval = "";
	String feedback = "";
	/**
	 * Stays "0" until the first reply is parsed, so pressing send before then stores "0".
	 */
	String rcpaid = "0";
	@Override
public void onCreate(Bundle savedInstanceState){
	super.onCreate(savedInstanceState);
	requestWindowFeature(Window.FEATURE_NO_TITLE);
	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
			WindowManager.LayoutParams.FLAG_FULLSCREEN);
	overridePendingTransition(R.anim.move_left_in_activity,
			R.anim.move_left_out_activity);
	setContentView(R.layout.viewrcpareportpe);
	 tf = Typeface.createFromAsset(getAssets(), fontPath);
	serverUrl = getResources().getString(R.string.linkkk);
	send = (Button)findViewById(R.id.send);
	flaortinf = (TextView)findViewById(R.id.flaortinf);
	textView1 = (TextView)findViewById(R.id.textView1);
	feedbackteext = (TextView)findViewById(R.id.feedback);
	competheading = (TextView)findViewById(R.id.competheading);
	lvMain = (ListView) findViewById(R.id.lvMain);
	lvmain2 = (ListView) findViewById(R.id.lvMain2);
	slideUp = AnimationUtils.loadAnimation(getApplicationContext(),
			R.anim.slide_up);
	competheading.setTypeface(tf);
	feedbackteext.setTypeface(tf);
	flaortinf.setTypeface(tf);
	textView1.setTypeface(tf);
	textView1.setText("RCPA");
send.setOnClickListener(new OnClickListener(){

	@Override
	public void onClick(View view) {
		// Hands the current rcpaid to the next screen through the "rcpaa" preferences.
		SharedPreferences pref = getApplicationContext().getSharedPreferences("rcpaa", 0); // 0 - for private mode
		 SharedPreferences.Editor editor = pref.edit();
		 editor.putString("rcpaid", ""+rcpaid);
		 editor.commit();
		Intent in = new Intent(viewrcpareport.this,viewrcpareportpage2.class);
        startActivity(in);	
	}
});
// Starts the load chain; inputproduct is launched only from approveddoctor's ShowAllContent.
new approveddoctor().execute("");
}
@Override
protected void onDestroy() {
	// Set before the dialog is dismissed so ShowAllContent will not start the second task on a
	// finished activity.
	destroyed = true;
	// A showing dialog is dismissed here because its window belongs to the activity being
	// destroyed.
	if (mProgressDialog != null && mProgressDialog.isShowing()) {
		mProgressDialog.dismiss();
	}
	super.onDestroy();
}
/**
 * Loads the report rows for the selected doctor and work plan, then hands off to ShowAllContent or
 * shows a toast.
 */
class approveddoctor extends AsyncTask<String, String, String> {
	@Override
	protected void onPreExecute() {
        super.onPreExecute();
        // Not cancelable, so it stays up until one of the Volley callbacks below calls dismiss.
        mProgressDialog = new ProgressDialog(viewrcpareport.this);
		mProgressDialog.setMessage("Please wait.....");
		mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		mProgressDialog.setCancelable(false);
		mProgressDialog.show();
        
    }
	@Override
	protected String doInBackground(String... arg0) {
		SharedPreferences prefs = getApplicationContext().getSharedPreferences("newdoctorsend", 0);
		// Missing keys fall back to "0", which is then sent as the id.
		String doctorid = prefs.getString("doctorid", "0");
		String wpid = prefs.getString("wpid", "0");
		// With doctorid "12" and wpid "5" this gives serverUrl +
		// "viewrcpareportforchemist.php?dc_id=12&wp_id=5".
		urlJsonArry1 = serverUrl+"viewrcpareportforchemist.php?dc_id="+doctorid+"&wp_id="+wpid;
		try {
	        // Volley delivers these callbacks on the main thread, so they can update views and
	        // show toasts directly.
	        JsonArrayRequest req = new JsonArrayRequest(urlJsonArry1,
	                new Response.Listener<JSONArray>() {
	                    @Override
	                    public void onResponse(JSONArray response) {
	                        try {
	                        	jsonResponse = "";
	                            // The arrays are reallocated to the reply size on every response,
	                            // so nothing is left over from an earlier load.
	                            totallength1 = response.length();
	                            pid = new String[totallength1];
	                            pname = new String[totallength1];
	                            hospitalname = new String[totallength1];
	                            repnameby = new String[totallength1];
	                            mobilear = new String[totallength1];
	                            locaddress = new String[totallength1];
	                            specalist = new String[totallength1];
	                            for (int i = 0; i < response.length(); i++) {
	                                JSONObject person = (JSONObject) response
	                                        .get(i);
	                                String sectioid = "";
	                                String secname = person.getString("theraphy");
	                                String hname =person.getString("company_name");
	                                // These report-wide values are overwritten on every row, so
	                                // the last row wins; with three rows, rcpaid, flaotingval,
	                                // feedback and the date text all come from index 2.
	                                rcpaid =  person.getString("rcpa_id");
	                                flaotingval = person.getString("pat_floatng");
	                                feedback = person.getString("feedback");
	                                // Builds two lines, for example "Reported date:" + c_date, a
	                                // newline, then "Reported time:" + c_time.
	                                rcpadateandtime = "Reported date:"+person.getString("c_date")+"\nReported time:"+person.getString("c_time");
	                                String rep_name = "";
	                                String locaddresss = person.getString("composition");
	                                String specialist =person.getString("brand_name");
	                                String qty =person.getString("qty");
	                                // Column mapping used by the adapter: theraphy goes to pname,
	                                // qty to hospitalname, company_name to mobilear, composition
	                                // to locaddress and brand_name to specalist.
	                                pname[i] = secname;
	                                pid[i] = sectioid;
	                                hospitalname[i] = qty;
	                                repnameby[i] = rep_name;
	                                locaddress[i] = locaddresss;
	                                mobilear[i] = hname;
	                                specalist[i] = specialist;
	                            }
	                            // An empty array leaves the first list as it was and never starts
	                            // inputproduct; the user only sees the toast.
	                            if(totallength1 == 0){
	                            	Context context = getApplicationContext();
	         	    				LayoutInflater inflater = getLayoutInflater();
	         	    				View customToastroot =  inflater.inflate(R.layout.fillallfield, null);
	         	    				TextView validate = (TextView)customToastroot.findViewById(R.id.textView1);
	         	    				validate.setText("No recent report...");
	         	    				validate.setTypeface(tf);
	         	    				validate.setTextColor(Color.WHITE);
	         	    				Toast customtoast = new Toast(context);
	         	    				customtoast.setView(customToastroot);
	         	    				customtoast.setGravity(Gravity.BOTTOM, 0, 0);
	         	    				customtoast.setDuration(1000);
	         	    				customtoast.show();
	         	    				mProgressDialog.dismiss();
	                            }else{
	                            	ShowAllContent();	
	                            }
	                        } catch (JSONException e) {
	                    		Context context = getApplicationContext();
								LayoutInflater inflater = getLayoutInflater();
								View customToastroot =  inflater.inflate(R.layout.fillallfield, null);
								TextView validate = (TextView)customToastroot.findViewById(R.id.textView1);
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
	                    	Context context = getApplicationContext();
							View customToastroot =  getLayoutInflater().inflate(R.layout.fillallfield, null);
							TextView validate = (TextView)customToastroot.findViewById(R.id.textView1);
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

	        // doInBackground only queues the request and returns null right away; the real work
	        // happens later in the listeners above.
	        AppController.getInstance().addToRequestQueue(req);
		} catch (Exception e) {
			System.out.println("Exception : " + e.getMessage());
		}
		return null;
	}
	private void ShowAllContent() {
		// Must come before starting inputproduct, whose onPreExecute replaces mProgressDialog with
		// a new dialog; otherwise this first dialog could no longer be dismissed.
		mProgressDialog.dismiss();
		if (!destroyed) new inputproduct().execute("");
		flaortinf.setText("Average patients per visit:"+flaotingval);
		feedbackteext.setText("Feedback:"+feedback);
		// Saves the report date and time text under key "dattime" in the "rcpadateandtime"
		// preferences.
		SharedPreferences pref = getApplicationContext().getSharedPreferences("rcpadateandtime", 0); // 0 - for private mode
		 SharedPreferences.Editor editor = pref.edit();
		 editor.putString("dattime", rcpadateandtime);
		 editor.commit();
		products.clear();
		// totallength1 still holds this task's row count here, because the second reply is
		// delivered on the main thread only after this method returns.
		for (int i = 0; i < totallength1; i++) {
			products.add(new managerdoctorapprovalProduct(""+pname[i], ""+pid[i], ""+hospitalname[i], ""+mobilear[i], ""+repnameby[i], ""+locaddress[i], ""+specalist[i],
					R.drawable.ic_launcher, false));
		}
		// Create and set adapter to main ListView
		boxAdapter = new doctorapprovalListAdapter(viewrcpareport.this, products);
		boxAdapter.notifyDataSetChanged();
		lvMain.setAdapter(boxAdapter);
	}
	}
/**
 * Binds managerdoctorapprovalProduct rows to viewrcpaadapetr rows and keeps each row's checkbox in
 * step with the product's box flag.
 */
public class doctorapprovalListAdapter extends BaseAdapter {
	Context ctx;
	LayoutInflater lInflater;
	ArrayList<managerdoctorapprovalProduct> objects;

	/**
	 * Holds the list it is given rather than a copy, so clearing or refilling products changes
	 * what the adapter shows.
	 */
	doctorapprovalListAdapter(Context context, ArrayList<managerdoctorapprovalProduct> products) {
		ctx = context;
		objects = products;
		lInflater = (LayoutInflater) ctx
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	// кол-во элементов
	@Override
	public int getCount() {
		return objects.size();
	}

	// элемент по позиции
	@Override
	public Object getItem(int position) {
		return objects.get(position);
	}

	// id по позиции
	@Override
	public long getItemId(int position) {
		// Ids are just positions, so they change whenever the list is rebuilt.
		return position;
	}

	// пункт списка
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// используем созданные, но не используемые view
		View view = convertView;
		// A recycled row keeps its old texts and listener until they are overwritten below.
		if (view == null) {
			view = lInflater.inflate(R.layout.viewrcpaadapetr, parent, false);
		}
		managerdoctorapprovalProduct p = getProduct(position);
		((TextView) view.findViewById(R.id.tvDescr)).setText(""+p.name);
		((TextView) view.findViewById(R.id.tvPrice)).setText(""+p.price);
		((TextView) view.findViewById(R.id.hospitalname)).setText(""+p.hname);
		((TextView) view.findViewById(R.id.mobilenoo)).setText(""+p.mobileno);
		((TextView) view.findViewById(R.id.repname)).setText(""+p.repname);
		((TextView) view.findViewById(R.id.docaddress)).setText(""+p.docaddress);
		((TextView) view.findViewById(R.id.specilist)).setText(""+p.specialist);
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
		// The shared listener finds its product through the view tag, not through the position
		// captured here.
		cbBuy.setOnCheckedChangeListener(myCheckChangList);
		// присваиваем чекбоксу обработчик
		cbBuy.setTag(position);
		// пишем позицию
		// заполняем данными из товаров: в корзине или нет
		cbBuy.setChecked(p.box);
		return view;
	}

	managerdoctorapprovalProduct getProduct(int position) {
		return ((managerdoctorapprovalProduct) getItem(position));
	}

	// содержимое корзины
	ArrayList<managerdoctorapprovalProduct> getBox() {
		ArrayList<managerdoctorapprovalProduct> box = new ArrayList<managerdoctorapprovalProduct>();
		for (managerdoctorapprovalProduct p : objects) {
			// если в корзине
			if (p.box)
				box.add(p);
		}
		return box;
	}

	// класс обработчика для чекбокса
	OnCheckedChangeListener myCheckChangList = new OnCheckedChangeListener() {
		// Copies the checkbox state into the product at the tagged position, so the checks survive
		// scrolling.
		@Override
		public void onCheckedChanged(CompoundButton buttonView,
				boolean isChecked) {
			// меняем данные товара (в корзине или нет)
			getProduct((Integer) buttonView.getTag()).box = isChecked;
		}
	};
}
/**
 * Second fetch, started only by approveddoctor's ShowAllContent, which fills the second list using
 * the rcpa_id taken from the first reply.
 */
class inputproduct extends AsyncTask<String, String, String> {
	@Override
	protected void onPreExecute() {
        super.onPreExecute();
        // Replaces the dialog the first task has just dismissed; every callback path below
        // dismisses this one.
        mProgressDialog = new ProgressDialog(viewrcpareport.this);
		mProgressDialog.setMessage("Please wait.....");
		mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		mProgressDialog.setCancelable(false);
		mProgressDialog.show();
        
    }
	@Override
	protected String doInBackground(String... arg0) {
		// rcpaid is sent as wp_id; with rcpaid "42" this gives serverUrl +
		// "msticcreteiruve.php?wp_id=42".
		urlJsonArry1 = serverUrl+"msticcreteiruve.php?wp_id="+rcpaid;
		try {
	        JsonArrayRequest req = new JsonArrayRequest(urlJsonArry1,
	                new Response.Listener<JSONArray>() {
	                    @Override
	                    public void onResponse(JSONArray response) {
	                        try {
	                        	jsonResponse = "";
	                            // Overwrites the count used by the first task, which is harmless
	                            // because that task has already built its list.
	                            totallength1 = response.length();
	                            pid1 = new String[totallength1];
	                            pname1 = new String[totallength1];
	                            hospitalname1 = new String[totallength1];
	                            repnameby1 = new String[totallength1];
	                            mobilear1 = new String[totallength1];
	                            locaddress1 = new String[totallength1];
	                            specalist1 = new String[totallength1];
	                            for (int i = 0; i < response.length(); i++) {
	                                JSONObject person = (JSONObject) response
	                                        .get(i);
	                                // Only three keys are read: ic_input goes to hospitalname1,
	                                // ic_company to mobilear1 and ic_brand to specalist1; every
	                                // other column stays empty.
	                                String sectioid = "";
	                                String secname = "";
	                                String hname =person.getString("ic_company");
	                                String rep_name = "";
	                                String locaddresss = "";
	                                String specialist =person.getString("ic_brand");
	                                String qty =person.getString("ic_input");
	                                pname1[i] = secname;
	                                pid1[i] = sectioid;
	                                hospitalname1[i] = qty;
	                                repnameby1[i] = rep_name;
	                                locaddress1[i] = locaddresss;
	                                mobilear1[i] = hname;
	                                specalist1[i] = specialist;
	                            }
	                            // An empty reply leaves the second list unset, while the first
	                            // list stays filled.
	                            if(totallength1 == 0){
	                            	Context context = getApplicationContext();
	         	    				LayoutInflater inflater = getLayoutInflater();
	         	    				View customToastroot =  inflater.inflate(R.layout.fillallfield, null);
	         	    				TextView validate = (TextView)customToastroot.findViewById(R.id.textView1);
	         	    				validate.setText("No recent report...");
	         	    				validate.setTypeface(tf);
	         	    				validate.setTextColor(Color.WHITE);
	         	    				Toast customtoast = new Toast(context);
	         	    				customtoast.setView(customToastroot);
	         	    				customtoast.setGravity(Gravity.BOTTOM, 0, 0);
	         	    				customtoast.setDuration(1000);
	         	    				customtoast.show();
	         	    				mProgressDialog.dismiss();
	                            }else{
	                            	ShowAllContent();	
	                            }
	                        } catch (JSONException e) {
	                    		Context context = getApplicationContext();
								LayoutInflater inflater = getLayoutInflater();
								View customToastroot =  inflater.inflate(R.layout.fillallfield, null);
								TextView validate = (TextView)customToastroot.findViewById(R.id.textView1);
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
	                    	Context context = getApplicationContext();
							View customToastroot =  getLayoutInflater().inflate(R.layout.fillallfield, null);
							TextView validate = (TextView)customToastroot.findViewById(R.id.textView1);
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
		} catch (Exception e) {
			System.out.println("Exception : " + e.getMessage());
		}
		return null;
	}
	private void ShowAllContent() {
		mProgressDialog.dismiss();
		// Cleared first so that a repeat load replaces the rows instead of adding to them.
		products1.clear();
		for (int i = 0; i < totallength1; i++) {
			products1.add(new anotherapdview(""+pname1[i], ""+pid1[i], ""+hospitalname1[i], ""+mobilear1[i], ""+repnameby1[i], ""+locaddress1[i], ""+specalist1[i],
					R.drawable.ic_launcher, false));
		}
		// Create and set adapter to second ListView
		newadpterforrcpa boxAdapter = new newadpterforrcpa(viewrcpareport.this, products1);
		boxAdapter.notifyDataSetChanged();
		// A new local adapter is created on each load and set on the second list; the boxAdapter
		// field keeps pointing to the first list's adapter.
		lvmain2.setAdapter(boxAdapter);
	}
	}
}
