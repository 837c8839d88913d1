/*
 * Shows today's scheduled doctor calls from a local SQLite store so a rep can mark visits while
 * offline, then sends all visited calls to the server in one POST once a network is connected.
 * onResume checks that the doctor store and the manager store both hold rows, loads manager names
 * into parallel arrays for the joint-work spinner, and starts approveddoctor, which reads today's
 * rows into parallel String arrays and binds them to the list through doctorapprovalListAdapter.
 * Tapping a row's status or report label opens a feedback dialog that writes the visit details to
 * the offlineupdate preferences and opens offlieplotting, while delete moves an unvisited row off
 * today's date. The send button joins today's visited rows into comma-separated fields and runs
 * insertrep, which deletes the doctor database after the server answers. The dataBase field is
 * shared: it points at the doctor store after approveddoctor or a delete, and at the manager store
 * after the manager load or a joint-work lookup.
 */
package fenrarel.xylo.rep;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class offlinevisitpage extends FragmentActivity {
	/**
	 * Helper for the doctor store; its writable database holds offlinedrlisttab1234567892s, and a
	 * new helper is created in several places just before use.
	 */
	private doctorlistforofflinework mHelper;
	/**
	 * Helper for the manager store (managersynclitetable); created in onResume only after the
	 * doctor count is non-zero, and read again by the joint-work lookup in the feedback dialogs.
	 */
	private managersynclocalsqlite mSyncHelper;
	/**
	 * dataBase is reassigned between the two helpers' databases, so each query must run against
	 * whichever one it was last pointed at.
	 */
	private SQLiteDatabase dataBase,dataBase1;
	/**
	 * Parallel arrays indexed by list slot: approveddoctor fills slot uy of each from one cursor
	 * row, and its ShowAllContent reads slot i of every array to build one product.
	 */
	String[] doctorid,pid,pname,hospitalname,repnameby,mobilear,specalist,locaddress,reportid;
	String dayyy;
	Animation slideUp;
	String serverUrl;
	String finalpincode,finalname,finalvisitedid;
	CustomAutoCompleteTextView title;
	List<HashMap<String, String>> aList;
	String jsonResponse,urlJsonArry1;
	ProgressDialog mProgressDialog;
	Button sendd;
	String[] strings;
	String [] subs;
	Double latitude,longitude;
	TextView visitheading;
	Typeface tf;
	String fontPath = "fonts/Smoolthan Bold.otf";
	Boolean isInternetPresent = false;
	String finaldoctorid;
	//spinnear
	String stringss[] = {"SAMPLE(ASM)",};	
	String []subss={"38",};
	/**
	 * Write index into the parallel doctor arrays; set back to 0 at the start of each
	 * approveddoctor run and raised by one per cursor row.
	 */
	int uy=0; 
	Spinner spinner;
	//ending of spinner
	int[] arr_images = {R.drawable.managerpgoto,R.drawable.managerpgoto, R.drawable.managerpgoto, R.drawable.managerpgoto,R.drawable.managerpgoto};		
	String districtid = "0";
	private int day, month, year;
	/**
	 * Manager id chosen for joint work; 0 stands for individual work and is what the feedback
	 * dialog stores under jointch when the individual option stays selected.
	 */
	int selectmanagerid = 0;
	private Calendar cal;
	/**
	 * Backing list for the visit list; cleared and refilled on each approveddoctor run, and handed
	 * by reference to doctorapprovalListAdapter.
	 */
	ArrayList<doctorapprovalProduct> products = new ArrayList<doctorapprovalProduct>();
	ListView lvMain;
	doctorapprovalListAdapter boxAdapter;
	int mLastFirstVisibleItem = 0;
	boolean mIsScrollingUp;
	int chemistena=0,totallength=0,io=0;
	int deletepoi=0;
	Dialog mapdialog;
	/**
	 * Comma-joined accumulators for the send button: cleared on each tap, filled from today's
	 * visited rows, then read by insertrep's getParams when the request is sent.
	 */
	String dridd="";
	String feedback="";
	String jointworkby="";
	String latyu="";
	String longiyu="";
	//SQLite count
	int sqlitecount=0;
	/**
	 * Work type of the open feedback dialog: 0 individual, 1 joint; set to 0 whenever a dialog
	 * opens and switched by its radio buttons.
	 */
	int joinwork=0;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features have to be requested before setContentView, so the no-title and
		// fullscreen setup runs ahead of the layout.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		overridePendingTransition(R.anim.move_left_in_activity,
				R.anim.move_left_out_activity);
		setContentView(R.layout.offlineviewsclayo);
		// Base address for server calls; insertrep appends the script name to this string.
		serverUrl = getResources().getString(R.string.linkkk);


	}
	@Override
	protected void onResume() {
		super.onResume();
		// All view setup and loading happen here rather than in onCreate, so coming back from
		// offlieplotting or any other screen rebuilds the handlers and reloads today's list.
		cal = Calendar.getInstance();
		day = cal.get(Calendar.DAY_OF_MONTH);
		month = cal.get(Calendar.MONTH);
		year = cal.get(Calendar.YEAR);
		// The font loaded here goes into tf and is applied to the text views, dialogs and toasts
		// built later in this class, so it has to exist before any of them are created.
		tf = Typeface.createFromAsset(getAssets(), fontPath);
		//inisialization.....
		visitheading=  (TextView) findViewById(R.id.visitheading);
		visitheading.setTypeface(tf);
		visitheading.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
		sendd=  (Button) findViewById(R.id.senddd);
		sendd.setTypeface(tf);
		mHelper = new doctorlistforofflinework(this);
		// The doctor helper's count gates offline mode: on 0 a toast asks the user to open the
		// visit page first and the activity finishes without loading anything.
		int date = mHelper.getProfilesCount1();
		if(date==0){
			Context context = getApplicationContext();
			LayoutInflater inflater = getLayoutInflater();
			View customToastroot =inflater.inflate(R.layout.fillallfield, null);
			final TextView validate = (TextView)customToastroot.findViewById(R.id.textView1);
			validate.setText("PLEASE GO TO VISIT PAGE ATLEAST ONE TIME FOR USING OFFLINE MODE");
			validate.setTypeface(tf);
			validate.setTextSize(16);
			validate.setTextColor(Color.WHITE);
			Toast customtoast = new Toast(context);
			customtoast.setView(customToastroot);
			customtoast.setGravity(Gravity.BOTTOM, 0, 0);
			customtoast.setDuration(1000);
			customtoast.show();
			finish();
		}else{
			// Second gate: the manager count sizes the spinner arrays, and a count of 0 ends the
			// activity with a toast before the list is loaded.
			mSyncHelper = new managersynclocalsqlite(this);
			sqlitecount = mSyncHelper.getIds();
			if(sqlitecount==0){
				Context context = getApplicationContext();
				LayoutInflater inflater = getLayoutInflater();
				View customToastroot =inflater.inflate(R.layout.fillallfield, null);
				final TextView validate = (TextView)customToastroot.findViewById(R.id.textView1);
				validate.setText("Please add managers before visiting");
				validate.setTypeface(tf);
				validate.setTextSize(16);
				validate.setTextColor(Color.WHITE);
				Toast customtoast = new Toast(context);
				customtoast.setView(customToastroot);
				customtoast.setGravity(Gravity.BOTTOM, 0, 0);
				customtoast.setDuration(1000);
				customtoast.show();
				finish();
				return;
			}else{
				// The spinner arrays are resized to the manager count, dropping the defaults, so
				// stringss, subss and arr_images stay the same length and index i in each refers
				// to one manager.
				stringss=new String[sqlitecount];
				subss=new String[sqlitecount];
				arr_images=new int[sqlitecount];
				for(int i=0;i<sqlitecount;i++){
					dataBase = mSyncHelper.getWritableDatabase();
					// One query per slot, by id: slot i takes the row whose id is i+1. With
					// sqlitecount 3 the loop asks for ids '1', '2' and '3', so manager ids are
					// expected to run from 1 upward without gaps.
					Cursor mCursor = dataBase.rawQuery("SELECT * FROM managersynclitetable WHERE id="+"'"+(i+1)+"'", null);
					if (mCursor.moveToFirst()) {
						do {
							stringss[i]=mCursor.getString(mCursor.getColumnIndex("managername"));
							subss[i]=mCursor.getString(mCursor.getColumnIndex("managerid"));
							arr_images[i]=(R.drawable.managerpgoto);
						}while (mCursor.moveToNext());
					}
				}
			}
			// Loads today's schedule into the list; its doInBackground also points dataBase at the
			// doctor store, which the send handler below queries.
			new approveddoctor().execute("");	
			sendd.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The five accumulators are cleared on every tap so a second press builds
					// fresh strings instead of appending to the first press's values.
					dridd="";
					jointworkby="";
					feedback="";
					latyu="";
					longiyu="";
					isInternetPresent = isConnectingToInternet();
					if (isInternetPresent) {
						runOnUiThread(new Runnable() {	
							@Override
							public void run() {
								// Only today's rows with drattendancestatus '1' are sent; a row
								// matches only when drscheduleddate holds today's date in exactly
								// this yyyy-MM-dd text form.
								String dayyy = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
								Cursor mCursor = dataBase.rawQuery("SELECT * FROM offlinedrlisttab1234567892s WHERE drscheduleddate="+"'"+dayyy+"'"+" AND drattendancestatus='1'", null);
								if (mCursor.moveToFirst()) {
									do {
										String drid = mCursor.getString(mCursor.getColumnIndex("drid"));
										mCursor.getString(mCursor.getColumnIndex("drname"));
										String lata = mCursor.getString(mCursor.getColumnIndex("drlat"));
										String longa = mCursor.getString(mCursor.getColumnIndex("drlong"));
										mCursor.getString(mCursor.getColumnIndex("drspecialist"));
										mCursor.getString(mCursor.getColumnIndex("draddress"));
										String drdayspecific= mCursor.getString(mCursor.getColumnIndex("drfeedback"));
										mCursor.getString(mCursor.getColumnIndex("drattendancestatus"));
										// drjointid supplies the joint-work value and drfeedback
										// the feedback; every value is appended with a trailing
										// comma, so two visited rows with drid 5 and 9 leave dridd
										// as '5,9,' when the loop ends.
										String drhosname = mCursor.getString(mCursor.getColumnIndex("drjointid"));
										dridd=dridd+drid+",";
										jointworkby=jointworkby+drhosname+",";
										feedback=feedback+drdayspecific+",";
										latyu=latyu+lata+",";
										longiyu=longiyu+longa+",";
									} while (mCursor.moveToNext());
								}
								// Each row appends one comma, so a comma is present only when at
								// least one visited row was read; the final comma is then cut from
								// ids, joint values and feedback, turning '5,9,' into '5,9'.
								if(dridd.contains(",")){
									dridd=dridd.substring(0, dridd.length()-1);
									jointworkby=jointworkby.substring(0, jointworkby.length()-1);
									feedback=feedback.substring(0, feedback.length()-1);
									// The confirmation cannot be dismissed by back or an outside
									// touch, so the user must pick Yes or No; Yes starts
									// insertrep, which sends the strings built above.
									final Dialog viewDialog = new Dialog(offlinevisitpage.this);
									viewDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
									viewDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
									viewDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
									viewDialog.setContentView(R.layout.confirmationbox);
									viewDialog.setCancelable(false);
									viewDialog.setCanceledOnTouchOutside(false);
									//heading manupulation dialog
									final TextView heading = (TextView) viewDialog.findViewById(R.id.heading);
									heading.setTypeface(tf);
									//title
									final TextView title = (TextView) viewDialog.findViewById(R.id.title);
									heading.setTypeface(tf);
									heading.setText("CONFIRMATION");
									title.setText("WANT TO REPORT THIS VISITED CALL");
									title.setTypeface(tf);
									//ok and close buttons
									final Button ok        = (Button) viewDialog.findViewById(R.id.ok);
									ok.setTypeface(tf);
									final Button cancel   = (Button) viewDialog.findViewById(R.id.close);
									cancel.setTypeface(tf);
									cancel.setText("No");
									ok.setText("Yes");
									//click listners
									cancel.setOnClickListener(new View.OnClickListener() {
										@Override
										public void onClick(View v) {
											viewDialog.dismiss();
										}
									});
									ok.setOnClickListener(new View.OnClickListener() {
										@Override
										public void onClick(View v) {
											viewDialog.dismiss();
											new insertrep().execute("");
										}
									});
									viewDialog.show();
								}else{
									Context context = getApplicationContext();
									LayoutInflater inflater = getLayoutInflater();
									View customToastroot =inflater.inflate(R.layout.fillallfield, null);
									final TextView validate = (TextView)customToastroot.findViewById(R.id.textView1);
									validate.setText("Sorry no calls has been visited");
									validate.setTypeface(tf);
									validate.setTextSize(16);
									validate.setTextColor(Color.WHITE);
									Toast customtoast = new Toast(context);
									customtoast.setView(customToastroot);
									customtoast.setGravity(Gravity.BOTTOM, 0, 0);
									customtoast.setDuration(1000);
									customtoast.show();
								}
								
							}
						});
					} else {
						// Without a connection the toast is followed by the wireless settings
						// screen, opened as a new task, so the user can connect and press send
						// again.
						Context context = getApplicationContext();
						LayoutInflater inflater = getLayoutInflater();
						View customToastroot =inflater.inflate(R.layout.fillallfield, null);
						final TextView validate = (TextView)customToastroot.findViewById(R.id.textView1);
						validate.setText("Turn your internet on...");
						validate.setTypeface(tf);
						validate.setTextSize(16);
						validate.setTextColor(Color.WHITE);
						Toast customtoast = new Toast(context);
						customtoast.setView(customToastroot);
						customtoast.setGravity(Gravity.BOTTOM, 0, 0);
						customtoast.setDuration(1000);
						customtoast.show();
						Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						startActivity(intent);
					}

				}
			} );
			// lvMain is bound after approveddoctor has started; its list binding is posted to the
			// main thread, which is busy in this onResume until it returns, so lvMain is set
			// before that posted work runs.
			lvMain = (ListView) findViewById(R.id.lvMain);
			slideUp = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up);


		}
	}
	/**
	 * Returns true as soon as any network the system reports is in the CONNECTED state; with no
	 * connectivity service or no network list it returns false. It checks local link state only,
	 * not whether the server answers.
	 */
	public boolean isConnectingToInternet() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm != null) {
			NetworkInfo[] info = cm.getAllNetworkInfo();
			if (info != null) {
				for (int i = 0; i < info.length; i++) {
					if (info[i].getState() == NetworkInfo.State.CONNECTED) {
						return true;
					}
				}
			}
		}
		return false;
	}	
	@Override
	public void onBackPressed() {
		// Back only finishes this activity, leaving both local stores as they are.
		finish();
	}
	/**
	 * Spinner adapter for the manager list: the closed view and each dropdown row both come from
	 * getCustomView, which reads the same index from stringss, subss and arr_images.
	 */
	public class MyAdapter extends ArrayAdapter<String>{
		public MyAdapter(Context context, int textViewResourceId,String[] objects) {
			super(context, textViewResourceId, objects);
		}
		@Override
		public View getDropDownView(int position, View cnvtView, ViewGroup prnt) {
			return getCustomView(position, cnvtView, prnt);
		}
		@Override
		public View getView(int pos, View cnvtView, ViewGroup prnt) {
			return getCustomView(pos, cnvtView, prnt);
		}
		/**
		 * A new row is inflated on each call rather than reusing convertView; position must stay
		 * below the length of all three arrays, which onResume keeps equal.
		 */
		public View getCustomView(int position, View convertView, ViewGroup parent) {
			LayoutInflater inflater=getLayoutInflater();
			View row=inflater.inflate(R.layout.spinnearadapterrow, parent, false);
			TextView label=(TextView)row.findViewById(R.id.company);
			label.setText(stringss[position]);

			TextView sub=(TextView)row.findViewById(R.id.sub);
			sub.setText(subss[position]);
			sub.setTypeface(tf);
			label.setTypeface(tf);
			ImageView icon=(ImageView)row.findViewById(R.id.image);
			icon.setImageResource(arr_images[position]);

			return row;
		}
	}
	/**
	 * Loads today's scheduled doctors and rebuilds the list. onPreExecute replaces any showing
	 * progress dialog, doInBackground sizes the arrays and posts the cursor read and binding to
	 * the main thread, and ShowAllContent dismisses the dialog. It runs from onResume and again
	 * after a delete.
	 */
	class approveddoctor extends AsyncTask<String, String, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// A dialog still showing from an earlier run is dismissed first so a reload after a
			// delete leaves only one spinner on screen.
			if (mProgressDialog != null && mProgressDialog.isShowing()) {
				mProgressDialog.dismiss();
			}
			mProgressDialog = new ProgressDialog(offlinevisitpage.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}
		@Override
		protected String doInBackground(String... args) {
			try{
				mHelper = new doctorlistforofflinework(offlinevisitpage.this);
				dataBase = mHelper.getWritableDatabase();
				// Each array is sized by the helper's count; uy restarts at 0 and counts how many
				// slots the cursor below fills.
				int profile_counts = mHelper.getProfilesCount1();
				reportid = new String[profile_counts];

				doctorid = new String[profile_counts];
				pid=new String[profile_counts];
				pname = new String[profile_counts];

				hospitalname = new String[profile_counts];
				repnameby = new String[profile_counts];
				mobilear = new String[profile_counts];
				locaddress = new String[profile_counts];
				specalist = new String[profile_counts];
				uy=0;
				
				// The query, array filling and list binding run on the main thread through
				// runOnUiThread, so doInBackground returns right after posting them and the task's
				// own result is never used.
				runOnUiThread(new Runnable() {						
					@Override
					public void run() {
						String dayyy = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
						// Every row scheduled for today is shown, visited or not; drscheduleddate
						// is compared as text with today's yyyy-MM-dd date.
						Cursor mCursor = dataBase.rawQuery("SELECT * FROM offlinedrlisttab1234567892s WHERE drscheduleddate="+"'"+dayyy+"'", null);
						if (mCursor.moveToFirst()) {
							do {
								
								
								String drid = mCursor.getString(mCursor.getColumnIndex("drid"));
								String drname = mCursor.getString(mCursor.getColumnIndex("drname"));
								String drpincode = mCursor.getString(mCursor.getColumnIndex("drpincode"));
								String drualification = mCursor.getString(mCursor.getColumnIndex("drqualifiaction"));
								String drspecialist = mCursor.getString(mCursor.getColumnIndex("drspecialist"));
								String dradress = mCursor.getString(mCursor.getColumnIndex("draddress"));
								mCursor.getString(mCursor.getColumnIndex("drdayspecific"));
								String drtimespecific = mCursor.getString(mCursor.getColumnIndex("drattendancestatus"));
								String drhosname = mCursor.getString(mCursor.getColumnIndex("drhosname"));
								String sectioid="";
								String docid=drid;
								// The display name is the doctor name followed by the pincode in
								// brackets, so name 'A' and pincode '123456' give 'A(123456)'.
								String secname = drname+"("+drpincode+")";
								String hname = drhosname;
								// A hospital name shorter than two characters, such as an empty
								// string, is shown as NO NAME.
								if(hname.length()<2){
									hname="NO NAME";
								}
								String mname = "0,0";
								// Both the report id and the rep name take the attendance status
								// column, so getView's test of repname against '1' reads this
								// value and shows the row as visited.
								String rep_id = drtimespecific;
								String rep_name = drtimespecific;
								String locaddresss=dradress;
								// The specialist line joins qualification and speciality with one
								// space between them.
								String specialist = drualification+" "+drspecialist;

								doctorid[uy] = docid;
								pname[uy] = secname;
								pid[uy] = sectioid;

								hospitalname[uy] = hname;
								repnameby[uy] = rep_name;
								reportid[uy] = rep_id;
								locaddress[uy] = locaddresss;
								mobilear[uy] = mname;
								specalist[uy] = specialist;
								
								uy=uy+1;
							} while (mCursor.moveToNext());
						}
						ShowAllContent();
					}
				});	

			}catch(Exception e){
				// Exceptions from the helper calls and array setup are printed and otherwise
				// ignored; the task always returns null.
				System.out.println("Exception : " + e.getMessage());
			}

			return null;
		}

		/**
		 * Dismisses the progress dialog, clears products so a rerun does not duplicate rows, adds
		 * one product per slot up to the helper's count, then sets a new adapter on lvMain so the
		 * list shows the current store.
		 */
		private void ShowAllContent() {
			mProgressDialog.dismiss();
			products.clear();
			mHelper = new doctorlistforofflinework(offlinevisitpage.this);
			dataBase = mHelper.getWritableDatabase();
			int profile_counts = mHelper.getProfilesCount1();
			for (int i = 0; i < profile_counts; i++) {
				// Each product takes slot i from every array, a fixed launcher icon and an
				// unchecked box.
				products.add(new doctorapprovalProduct(pname[i], pid[i],hospitalname[i],mobilear[i],reportid[i],repnameby[i],locaddress[i],specalist[i],doctorid[i],
						R.drawable.ic_launcher, false));
			}
			// создаем адаптер
			boxAdapter = new doctorapprovalListAdapter(offlinevisitpage.this, products);
			boxAdapter.notifyDataSetChanged();
			// настраиваем список
			lvMain.setAdapter(boxAdapter);

		}
	}
	// my list view adapter.............>>>

	public class doctorapprovalListAdapter extends BaseAdapter {
		/**
		 * ctx is only used to get the inflater; objects is the same list instance as products, so
		 * clearing products also empties this adapter's data.
		 */
		Context ctx;
		LayoutInflater lInflater;
		ArrayList<doctorapprovalProduct> objects;
		doctorapprovalListAdapter(Context context, ArrayList<doctorapprovalProduct> products) {
			ctx = context;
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
			// The item id is the position itself, so ids change whenever the list is reloaded.
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// используем созданные, но не используемые view
			View view = convertView;
			// convertView is reused when given, so each label below must be set on both sides of
			// every condition, or a recycled row would keep text or visibility from an earlier
			// row.
			if (view == null) {
				view = lInflater.inflate(R.layout.offlinevisitedactivityitem, parent, false);
			}
			// заполняем View в пунке списка данными из товаров: наименование, цена
			// и картинка
			final doctorapprovalProduct p = getProduct(position);
			CheckBox cbBuy = (CheckBox) view.findViewById(R.id.cbBox);
			((TextView) view.findViewById(R.id.tvDescr)).setText("DR:"+ p.name);
			((TextView) view.findViewById(R.id.tvPrice)).setText(""+ p.price);
			((TextView) view.findViewById(R.id.hospitalname)).setText("Hos name-"+ p.hname);
			((TextView) view.findViewById(R.id.mobilenoo)).setText("" + p.mobileno);
			((TextView) view.findViewById(R.id.reportpending)).setTypeface(tf);
			((TextView) view.findViewById(R.id.delete)).setTypeface(tf);
			((TextView) view.findViewById(R.id.specilist)).setText(""+ p.specialist);
			((TextView) view.findViewById(R.id.docaddress)).setText("ADDRESS:"+ p.docaddress);
			// repname '1' marks a visited call, shown as 'Visited'; inside that, reportid '0'
			// shows 'Report pending...' and any other value hides the pending label. Any other
			// repname shows 'Not visited' with the pending label hidden.
			if((p.repname).equals("1")){
				((TextView) view.findViewById(R.id.repname)).setBackgroundResource(R.drawable.freeedite);
				((TextView) view.findViewById(R.id.repname)).setText("Visited");
				if((p.reportid).equals("0")){
					((TextView) view.findViewById(R.id.reportpending)).setVisibility(View.VISIBLE);
					((TextView) view.findViewById(R.id.reportpending)).setText("Report pending...");
				}else{
					((TextView) view.findViewById(R.id.reportpending)).setText("Report completed");
					((TextView) view.findViewById(R.id.reportpending)).setVisibility(View.INVISIBLE);
				}
			}else{
				((TextView) view.findViewById(R.id.repname)).setBackgroundResource(R.drawable.redreport);
				((TextView) view.findViewById(R.id.repname)).setText("Not visited");
				((TextView) view.findViewById(R.id.reportpending)).setVisibility(View.INVISIBLE);
			}
			
			((TextView) view.findViewById(R.id.lastrheport)).setTypeface(tf);
			((TextView) view.findViewById(R.id.lastrheport)).setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// The lastrheport label opens visvieweslide without any extras, so the opened
					// screen gets nothing about this row from the intent.
					Intent in = new Intent(offlinevisitpage.this,visvieweslide.class);
					startActivity(in);
				}
			});
			((TextView) view.findViewById(R.id.tvDescr)).setTypeface(tf);
			((TextView) view.findViewById(R.id.tvPrice)).setTypeface(tf);
			((TextView) view.findViewById(R.id.hospitalname)).setTypeface(tf);
			((TextView) view.findViewById(R.id.mobilenoo)).setTypeface(tf);
			((TextView) view.findViewById(R.id.repname)).setTypeface(tf);
			
			((TextView) view.findViewById(R.id.docaddress)).setTypeface(tf);
			((TextView) view.findViewById(R.id.specilist)).setTypeface(tf);

			((TextView) view.findViewById(R.id.delete)).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Delete writes this row's price and doctorid to the confmap preferences, with
					// drunav '0', before checking whether the row may be deleted at all.
					final doctorapprovalProduct p = getProduct(position);
					SharedPreferences prefs = getApplicationContext().getSharedPreferences("confmap", 0);
					SharedPreferences.Editor editors = prefs.edit();
					editors.putString("finalid",""+p.price);
					editors.putString("finaldoctorid",""+p.doctorid);
					editors.putString("drunav","0");
					editors.commit();     
					// Visited rows cannot be deleted; they only get a toast.
					if((p.repname).equals("1")){
						Context context = getApplicationContext();
						LayoutInflater inflater = getLayoutInflater();
						View customToastroot =inflater.inflate(R.layout.fillallfield, null);
						final TextView validate = (TextView)customToastroot.findViewById(R.id.textView1);
						validate.setText("Sorry visited call cannot be deleted");
						validate.setTypeface(tf);
						validate.setTextSize(16);
						validate.setTextColor(Color.WHITE);
						Toast customtoast = new Toast(context);
						customtoast.setView(customToastroot);
						customtoast.setGravity(Gravity.BOTTOM, 0, 0);
						customtoast.setDuration(1000);
						customtoast.show();
					}else{
						final Dialog viewDialog = new Dialog(offlinevisitpage.this);
						viewDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
						viewDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
						viewDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
						viewDialog.setContentView(R.layout.confirmationbox);
						viewDialog.setCancelable(false);
						viewDialog.setCanceledOnTouchOutside(false);
						//heading manupulation dialog
						final TextView heading = (TextView) viewDialog.findViewById(R.id.heading);
						heading.setTypeface(tf);
						//title
						final TextView title = (TextView) viewDialog.findViewById(R.id.title);
						heading.setTypeface(tf);
						heading.setText("CONFIRMATION");
						title.setText("Want to delete this schedule?");
						title.setTypeface(tf);
						//ok and close buttons
						final Button ok        = (Button) viewDialog.findViewById(R.id.ok);
						ok.setTypeface(tf);
						final Button cancel   = (Button) viewDialog.findViewById(R.id.close);
						cancel.setTypeface(tf);
						cancel.setText("No");
						ok.setText("Yes");
						//click listners
						cancel.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								viewDialog.dismiss();
							}
						});
						ok.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								viewDialog.dismiss();
								// Confirming does not remove the row: drscheduleddate becomes 'NO
								// DATE', so today's date query no longer matches it, and
								// approveddoctor then reloads the list. This also points dataBase
								// back at the doctor store.
								mHelper = new doctorlistforofflinework(offlinevisitpage.this);
								dataBase = mHelper.getWritableDatabase();
								dataBase = mHelper.getWritableDatabase();
								ContentValues values = new ContentValues();
								values.put("drscheduleddate","NO DATE");
								dataBase.update("offlinedrlisttab1234567892s", values, "drid=" + p.doctorid, null);
								new approveddoctor().execute("");	
							}
						});
						viewDialog.show();
					}
				}
			});
			((TextView) view.findViewById(R.id.repname)).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The status label writes deleteid '2' to the sharep preferences; the
					// lastreport label below writes '1' instead.
					final doctorapprovalProduct p = getProduct(position);
					SharedPreferences prefs = getApplicationContext().getSharedPreferences("sharep", 0);
					SharedPreferences.Editor editors = prefs.edit();
					editors.putString("deleteid","2");
					editors.commit();
					// A visited row only gets a toast; an unvisited row stores its ids in confmap
					// and opens the feedback dialog.
					if((p.repname).equals("1")){
						Context context = getApplicationContext();
						LayoutInflater inflater = getLayoutInflater();
						View customToastroot =inflater.inflate(R.layout.fillallfield, null);
						final TextView validate = (TextView)customToastroot.findViewById(R.id.textView1);
						validate.setText("Already visited this call...");
						validate.setTypeface(tf);
						validate.setTextSize(16);
						validate.setTextColor(Color.WHITE);
						Toast customtoast = new Toast(context);
						customtoast.setView(customToastroot);
						customtoast.setGravity(Gravity.BOTTOM, 0, 0);
						customtoast.setDuration(1000);
						customtoast.show();
					}else{
						SharedPreferences pref = getApplicationContext().getSharedPreferences("confmap", 0);
						SharedPreferences.Editor editor2 = pref.edit();
						editor2.putString("finalid",""+p.price);
						editor2.putString("finaldoctorid",""+p.doctorid);
						editor2.putString("drunav","0");
						editor2.commit();
						// joinwork is reset so each dialog starts in individual mode, matching the
						// radio button checked just below.
						joinwork=0;
						final Dialog viewDialog = new Dialog(offlinevisitpage.this);
						viewDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
						viewDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
						viewDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
						viewDialog.setContentView(R.layout.offlinedrunavailablebox);
						viewDialog.setCancelable(false);
						viewDialog.setCanceledOnTouchOutside(false);
						//heading manupulation dialog
						final TextView heading = (TextView) viewDialog.findViewById(R.id.heading);
						heading.setTypeface(tf);
						final TextView typeofwork = (TextView) viewDialog.findViewById(R.id.typeofwork);
						typeofwork.setTypeface(tf);
						final RadioButton individual = (RadioButton) viewDialog.findViewById(R.id.individual);
						individual.setTypeface(tf);
						final RadioButton joint = (RadioButton) viewDialog.findViewById(R.id.joint);
						joint.setTypeface(tf);
						// spinner is a field, so it refers to the spinner of the dialog opened
						// last; its adapter is only set when joint work is chosen.
						spinner = (Spinner) viewDialog.findViewById(R.id.spinner1);
						individual.setChecked(true);
						individual.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// Choosing individual clears the manager id and hides the spinner;
								// each click handler unchecks the other radio button itself.
								joinwork=0;
								selectmanagerid=0;
								spinner.setVisibility(View.INVISIBLE);
								joint.setChecked(false);
							}
						});
						joint.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								joinwork=1;
								individual.setChecked(false);
								spinner.setVisibility(View.VISIBLE);
								// The manager names loaded in onResume fill the spinner each time
								// joint work is picked.
								spinner.setAdapter(new MyAdapter(offlinevisitpage.this,R.layout.spinnearadapterrow, stringss));
							}
						});
						final EditText title = (EditText) viewDialog.findViewById(R.id.hosname);
						heading.setTypeface(tf);
						title.setTypeface(tf);
						title.setHint("TYPE DOCTOR FEEDBACK...");
						//ok and close buttons
						final Button ok        = (Button) viewDialog.findViewById(R.id.ok);
						ok.setTypeface(tf);
						final Button close   = (Button) viewDialog.findViewById(R.id.close);
						close.setTypeface(tf);
						close.setText("Close");
						ok.setText("Done");
						//click listners
						close.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								viewDialog.dismiss();
							}
						});
						ok.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// Empty feedback blocks Done with a toast and keeps the dialog
								// open; text made only of spaces passes this check.
								if(title.getText().toString().equals("")){
									Context context = getApplicationContext();
									LayoutInflater inflater = getLayoutInflater();
									View customToastroot =inflater.inflate(R.layout.fillallfield, null);
									final TextView validate = (TextView)customToastroot.findViewById(R.id.textView1);
									validate.setText("Type doctor feedback...");
									validate.setTypeface(tf);
									validate.setTextSize(14);
									validate.setTextColor(Color.WHITE);
									Toast customtoast = new Toast(context);
									customtoast.setView(customToastroot);
									customtoast.setGravity(Gravity.BOTTOM, 0, 0);
									customtoast.setDuration(1000);
									customtoast.show();
								}else{
									// Individual work stores jointch '0'; both paths write doctid,
									// feedback, status '1' and jointch to offlineupdate, then open
									// offlieplotting and close the dialog.
									if(joinwork==0){
										selectmanagerid=0;
										SharedPreferences pref = getApplicationContext().getSharedPreferences("offlineupdate", 0);
										SharedPreferences.Editor editor = pref.edit();
										editor.putString("doctid",""+p.doctorid);
										editor.putString("feedback",""+title.getText().toString());
										editor.putString("status","1");
										editor.putString("jointch",""+selectmanagerid);
										editor.commit();
										Intent in = new Intent(offlinevisitpage.this,offlieplotting.class);
										startActivity(in);
										viewDialog.dismiss();
									}else{
										// Joint work maps the chosen manager name back to its
										// managerid; when several rows share the name the last one
										// read wins, and when none match selectmanagerid keeps its
										// earlier value. This points dataBase at the manager
										// store.
										dataBase = mSyncHelper.getWritableDatabase();
										Cursor mCursor = dataBase.rawQuery("SELECT * FROM managersynclitetable WHERE managername=?", new String[]{spinner.getSelectedItem().toString()});
										if (mCursor.moveToFirst()) {
											do {
												selectmanagerid= Integer.parseInt(mCursor.getString(mCursor.getColumnIndex("managerid")));
											} while (mCursor.moveToNext());
										}
										SharedPreferences pref = getApplicationContext().getSharedPreferences("offlineupdate", 0);
										SharedPreferences.Editor editor = pref.edit();
										editor.putString("doctid",""+p.doctorid);
										editor.putString("feedback",""+title.getText().toString());
										editor.putString("status","1");
										editor.putString("jointch",""+selectmanagerid);
										editor.commit();
										Intent in = new Intent(offlinevisitpage.this,offlieplotting.class);
										startActivity(in);
										viewDialog.dismiss();
									}
								}
							}
						});
						viewDialog.show();


					}
				}
			});
			((TextView) view.findViewById(R.id.lastreport)).setTypeface(tf);
			((TextView) view.findViewById(R.id.lastreport)).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The report label writes deleteid '1' to sharep. Both branches store the row
					// in confmap and open the same feedback dialog as the status label, so a
					// visited row can record feedback here although the status label refuses it.
					SharedPreferences prefs = getApplicationContext().getSharedPreferences("sharep", 0);
					SharedPreferences.Editor editors = prefs.edit();
					editors.putString("deleteid","1");
					editors.commit();
					if((p.repname).equals("1")){
						SharedPreferences pref = getApplicationContext().getSharedPreferences("confmap", 0);
						SharedPreferences.Editor editor2 = pref.edit();
						editor2.putString("finalid",""+p.price);
						editor2.putString("finaldoctorid",""+p.doctorid);
						editor2.putString("drunav","0");
						editor2.commit();
						joinwork=0;
						final Dialog viewDialog = new Dialog(offlinevisitpage.this);
						viewDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
						viewDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
						viewDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
						viewDialog.setContentView(R.layout.offlinedrunavailablebox);
						viewDialog.setCancelable(false);
						viewDialog.setCanceledOnTouchOutside(false);
						//heading manupulation dialog
						final TextView heading = (TextView) viewDialog.findViewById(R.id.heading);
						heading.setTypeface(tf);
						final TextView typeofwork = (TextView) viewDialog.findViewById(R.id.typeofwork);
						typeofwork.setTypeface(tf);
						final RadioButton individual = (RadioButton) viewDialog.findViewById(R.id.individual);
						individual.setTypeface(tf);
						final RadioButton joint = (RadioButton) viewDialog.findViewById(R.id.joint);
						joint.setTypeface(tf);
						// As in the status dialog, this assignment makes the shared spinner field
						// refer to this dialog's spinner.
						spinner = (Spinner) viewDialog.findViewById(R.id.spinner1);
						individual.setChecked(true);
						individual.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								joinwork=0;
								selectmanagerid=0;
								spinner.setVisibility(View.INVISIBLE);
								joint.setChecked(false);
							}
						});
						joint.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								joinwork=1;
								individual.setChecked(false);
								spinner.setVisibility(View.VISIBLE);
								spinner.setAdapter(new MyAdapter(offlinevisitpage.this,R.layout.spinnearadapterrow, stringss));
							}
						});
						final EditText title = (EditText) viewDialog.findViewById(R.id.hosname);
						heading.setTypeface(tf);
						title.setTypeface(tf);
						title.setHint("TYPE DOCTOR FEEDBACK...");
						//ok and close buttons
						final Button ok        = (Button) viewDialog.findViewById(R.id.ok);
						ok.setTypeface(tf);
						final Button close   = (Button) viewDialog.findViewById(R.id.close);
						close.setTypeface(tf);
						close.setText("Close");
						ok.setText("Done");
						//click listners
						close.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								viewDialog.dismiss();
							}
						});
						ok.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// Feedback is required here too; an empty box keeps the
								// visited-row dialog open with a toast.
								if(title.getText().toString().equals("")){
									Context context = getApplicationContext();
									LayoutInflater inflater = getLayoutInflater();
									View customToastroot =inflater.inflate(R.layout.fillallfield, null);
									final TextView validate = (TextView)customToastroot.findViewById(R.id.textView1);
									validate.setText("Type doctor feedback...");
									validate.setTypeface(tf);
									validate.setTextSize(14);
									validate.setTextColor(Color.WHITE);
									Toast customtoast = new Toast(context);
									customtoast.setView(customToastroot);
									customtoast.setGravity(Gravity.BOTTOM, 0, 0);
									customtoast.setDuration(1000);
									customtoast.show();
								}else{
									if(joinwork==0){
										selectmanagerid=0;
										SharedPreferences pref = getApplicationContext().getSharedPreferences("offlineupdate", 0);
										SharedPreferences.Editor editor = pref.edit();
										editor.putString("doctid",""+p.doctorid);
										editor.putString("feedback",""+title.getText().toString());
										editor.putString("status","1");
										editor.putString("jointch",""+selectmanagerid);
										editor.commit();
										Intent in = new Intent(offlinevisitpage.this,offlieplotting.class);
										startActivity(in);
										viewDialog.dismiss();
									}else{
										// Same name-to-id lookup on the manager store as the
										// status dialog; the last matching row sets
										// selectmanagerid.
										dataBase = mSyncHelper.getWritableDatabase();
										Cursor mCursor = dataBase.rawQuery("SELECT * FROM managersynclitetable WHERE managername=?", new String[]{spinner.getSelectedItem().toString()});
										if (mCursor.moveToFirst()) {
											do {
												selectmanagerid= Integer.parseInt(mCursor.getString(mCursor.getColumnIndex("managerid")));
											} while (mCursor.moveToNext());
										}
										SharedPreferences pref = getApplicationContext().getSharedPreferences("offlineupdate", 0);
										SharedPreferences.Editor editor = pref.edit();
										editor.putString("doctid",""+p.doctorid);
										editor.putString("feedback",""+title.getText().toString());
										editor.putString("status","1");
										editor.putString("jointch",""+selectmanagerid);
										editor.commit();
										Intent in = new Intent(offlinevisitpage.this,offlieplotting.class);
										startActivity(in);
										viewDialog.dismiss();
									}
								}
							}
						});
						viewDialog.show();

					}else{
						SharedPreferences pref = getApplicationContext().getSharedPreferences("confmap", 0);
						SharedPreferences.Editor editor2 = pref.edit();
						editor2.putString("finalid",""+p.price);
						editor2.putString("finaldoctorid",""+p.doctorid);
						editor2.putString("drunav","0");
						editor2.commit();
						// Unvisited rows reach the same dialog from this label, with joint work
						// again reset to individual.
						joinwork=0;
						final Dialog viewDialog = new Dialog(offlinevisitpage.this);
						viewDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
						viewDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
						viewDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
						viewDialog.setContentView(R.layout.offlinedrunavailablebox);
						viewDialog.setCancelable(false);
						viewDialog.setCanceledOnTouchOutside(false);
						//heading manupulation dialog
						final TextView heading = (TextView) viewDialog.findViewById(R.id.heading);
						heading.setTypeface(tf);
						final TextView typeofwork = (TextView) viewDialog.findViewById(R.id.typeofwork);
						typeofwork.setTypeface(tf);
						final RadioButton individual = (RadioButton) viewDialog.findViewById(R.id.individual);
						individual.setTypeface(tf);
						final RadioButton joint = (RadioButton) viewDialog.findViewById(R.id.joint);
						joint.setTypeface(tf);
						// The spinner field is repointed to this dialog's spinner before the radio
						// handlers use it.
						spinner = (Spinner) viewDialog.findViewById(R.id.spinner1);
						individual.setChecked(true);
						individual.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								joinwork=0;
								selectmanagerid=0;
								spinner.setVisibility(View.INVISIBLE);
								joint.setChecked(false);
							}
						});
						joint.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								joinwork=1;
								individual.setChecked(false);
								spinner.setVisibility(View.VISIBLE);
								spinner.setAdapter(new MyAdapter(offlinevisitpage.this,R.layout.spinnearadapterrow, stringss));
							}
						});
						final EditText title = (EditText) viewDialog.findViewById(R.id.hosname);
						heading.setTypeface(tf);
						title.setTypeface(tf);
						title.setHint("TYPE DOCTOR FEEDBACK...");
						//ok and close buttons
						final Button ok        = (Button) viewDialog.findViewById(R.id.ok);
						ok.setTypeface(tf);
						final Button close   = (Button) viewDialog.findViewById(R.id.close);
						close.setTypeface(tf);
						close.setText("Close");
						ok.setText("Done");
						//click listners
						close.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								viewDialog.dismiss();
							}
						});
						ok.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// An empty feedback field stops Done; any non-empty text is
								// accepted.
								if(title.getText().toString().equals("")){
									Context context = getApplicationContext();
									LayoutInflater inflater = getLayoutInflater();
									View customToastroot =inflater.inflate(R.layout.fillallfield, null);
									final TextView validate = (TextView)customToastroot.findViewById(R.id.textView1);
									validate.setText("Type doctor feedback...");
									validate.setTypeface(tf);
									validate.setTextSize(14);
									validate.setTextColor(Color.WHITE);
									Toast customtoast = new Toast(context);
									customtoast.setView(customToastroot);
									customtoast.setGravity(Gravity.BOTTOM, 0, 0);
									customtoast.setDuration(1000);
									customtoast.show();
								}else{
									if(joinwork==0){
										selectmanagerid=0;
										SharedPreferences pref = getApplicationContext().getSharedPreferences("offlineupdate", 0);
										SharedPreferences.Editor editor = pref.edit();
										editor.putString("doctid",""+p.doctorid);
										editor.putString("feedback",""+title.getText().toString());
										editor.putString("status","1");
										editor.putString("jointch",""+selectmanagerid);
										editor.commit();
										Intent in = new Intent(offlinevisitpage.this,offlieplotting.class);
										startActivity(in);
										viewDialog.dismiss();
									}else{
										// Joint work again resolves the spinner's selected name to
										// a managerid before jointch is written.
										dataBase = mSyncHelper.getWritableDatabase();
										Cursor mCursor = dataBase.rawQuery("SELECT * FROM managersynclitetable WHERE managername=?", new String[]{spinner.getSelectedItem().toString()});
										if (mCursor.moveToFirst()) {
											do {
												selectmanagerid= Integer.parseInt(mCursor.getString(mCursor.getColumnIndex("managerid")));
											} while (mCursor.moveToNext());
										}
										SharedPreferences pref = getApplicationContext().getSharedPreferences("offlineupdate", 0);
										SharedPreferences.Editor editor = pref.edit();
										editor.putString("doctid",""+p.doctorid);
										editor.putString("feedback",""+title.getText().toString());
										editor.putString("status","1");
										editor.putString("jointch",""+selectmanagerid);
										editor.commit();
										Intent in = new Intent(offlinevisitpage.this,offlieplotting.class);
										startActivity(in);
										viewDialog.dismiss();
									}
								}
							}
						});
						viewDialog.show();
					}
				}
			});
			// присваиваем чекбоксу обработчик
			cbBuy.setOnCheckedChangeListener(myCheckChangList);
			cbBuy.setTag(position);
			cbBuy.setChecked(p.box);
			return view;
		}

		// товар по позиции
		doctorapprovalProduct getProduct(int position) {
			// Casts the shared list entry; a position outside the list throws from ArrayList.get.
			return ((doctorapprovalProduct) getItem(position));
		}

		// содержимое корзины
		ArrayList<doctorapprovalProduct> getBox() {
			// Collects the products whose box flag is set, in list order; the result is empty when
			// none are ticked.
			ArrayList<doctorapprovalProduct> box = new ArrayList<doctorapprovalProduct>();
			for (doctorapprovalProduct p : objects) {
				// если в корзине
				if (p.box)
					box.add(p);
			}
			return box;
		}

		// обработчик для чекбоксов
		CompoundButton.OnCheckedChangeListener myCheckChangList = new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				// меняем данные товара (в корзине или нет)
				getProduct((Integer) buttonView.getTag()).box = isChecked;			
			}
		};
	}
	/**
	 * Sends the visited calls gathered by the send button. onPreExecute shows a progress dialog,
	 * doInBackground only queues a Volley POST, and the answer arrives later through the
	 * listeners, which close the dialog and finish the activity on success and on error.
	 */
	class insertrep extends AsyncTask<String, String, String> {



		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog = new ProgressDialog(offlinevisitpage.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}

		@Override
		protected String doInBackground(String... args) {			
			// update returns as soon as the request is queued, so the task completes before the
			// server answers and the dialog stays up until a listener dismisses it.
			update();
			return null;
		}

		private void update() {
			StringRequest postRequest = new StringRequest(
					Request.Method.POST, serverUrl+"offlinestoringfordoctorvisit.php",
					new Response.Listener<String>() {
						@Override
						public void onResponse(String response) {
							// Any response body counts as success; its content is not read.
							ShowAllContent();
						}
					},
					new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							// On a network or server error the toast is shown, the dialog closed
							// and the activity finished; the doctor database is not deleted on
							// this path.
							Context context = getApplicationContext();
							LayoutInflater inflater = getLayoutInflater();
							View customToastroot =inflater.inflate(R.layout.fillallfield, null);
							final TextView validate = (TextView)customToastroot.findViewById(R.id.textView1);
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
					) {
				@Override
				protected Map<String, String> getParams() {
					// getParams is called when Volley builds the request body, so it reads dridd
					// and the other accumulators at that moment; the rep id comes from the
					// logcheck preferences, with '0' when missing. With ids '5,9' the server gets
					// wp_dc_id '5,9'.
					Map<String, String> params = new HashMap<String, String>();
					SharedPreferences prefss = getApplicationContext().getSharedPreferences("logcheck", 0);
					String mystri = prefss.getString("id", "0");

					params.put("wp_rep_id",mystri);
					params.put("wp_dc_id",dridd);
					params.put("jointworkby",jointworkby);
					params.put("drunavailable",feedback);
					params.put("latitude",latyu);
					params.put("longitude",longiyu);
					return params;
				};};
				AppController.getInstance().addToRequestQueue(postRequest);
		}
		/**
		 * Success path: after the toast the whole database file named by
		 * doctorlistforofflinework.DATABASE_NAME is deleted, removing every stored row and not
		 * only the sent ones, then the activity finishes.
		 */
		private void ShowAllContent() {
			mProgressDialog.dismiss();
			Context context = getApplicationContext();
			LayoutInflater inflater = getLayoutInflater();
			View customToastroot =inflater.inflate(R.layout.fillallfield, null);
			final TextView validate = (TextView)customToastroot.findViewById(R.id.textView1);
			validate.setText("Doctor visited successfully...");
			validate.setTypeface(tf);
			validate.setTextColor(Color.WHITE);
			Toast customtoast = new Toast(context);
			customtoast.setView(customToastroot);
			customtoast.setGravity(Gravity.BOTTOM, 0, 0);
			customtoast.setDuration(1000);
			customtoast.show();
			deleteDatabase(doctorlistforofflinework.DATABASE_NAME);
			finish();
		}
	}
	


}
