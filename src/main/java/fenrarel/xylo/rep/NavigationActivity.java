/*
 * Runs the app's main screen: a full-screen activity whose left drawer is an expandable menu of
 * fifteen groups, where a child entry starts another activity, opens a small dialog, shows a
 * notice or refreshes data from the server. onCreate builds the drawer through setUpDrawer and
 * prepareListData, whose header order fixes the group positions that the child-click switch relies
 * on. It then runs start-up checks that compare stored preference values (app version, manager
 * count, welcome flag) and reacts with dialogs or a refresh. Network work is done by Volley
 * requests queued from AsyncTask subclasses, whose callbacks update the UI and dismiss the shared
 * mProgressDialog. The excel export relies on fields set earlier by its dialog and date picker
 * (fromdate, todate, file, viewdialog1), so both dates must be chosen before it runs, and a wake
 * lock taken in onCreate is held until onDestroy.
 */
package fenrarel.xylo.rep;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.DatePickerDialog;
import android.app.DatePickerDialog.OnDateSetListener;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.PowerManager;
import android.os.PowerManager.WakeLock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.DrawerLayout.DrawerListener;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.StringRequest;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import jxl.Workbook;
import jxl.WorkbookSettings;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import jxl.write.WriteException;
import jxl.write.biff.RowsExceededException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * State lives in fields because the anonymous listeners, dialogs and AsyncTask inner classes below
 * all read and write it after onCreate has returned.
 */
public class NavigationActivity extends FragmentActivity {
	 private DrawerLayout mDrawerLayout;
	 /**
	  * home is the drawer toggle icon whose background the drawer listener swaps; zinima is the
	  * image inside the welcome dialog that DownloadImageTask fills.
	  */
	 ImageView home,zinima;
	 TextView appname,marqueet;
	 /**
	  * day, month and year are captured once in onCreate and are the date every picker opens on;
	  * month is zero-based, as Calendar returns it.
	  */
	 private int day;
		private int month;
		private int year;
	 private Calendar cal;
	 /**
	  * tf is loaded from the fontPath asset in onCreate and applied to almost every text view,
	  * including the drawer rows drawn by the adapter.
	  */
	 Typeface tf;
	 /**
	  * Only the excel-report branch of the drawer assigns this field; the other dialogs named
	  * viewdialog1 are locals that shadow it. The export's ShowAllContent dismisses whatever
	  * dialog this field holds.
	  */
	 Dialog viewdialog1;
	 ExpandableListView expListView;
	 /**
	  * The fragment shown in content_frame; setUpDrawer sets it to a MercuryFragment, and every
	  * drawer child click commits it again.
	  */
	 Fragment fragment = null;
	 /**
	  * fromdate and todate show placeholder labels until onDateSet writes a yyyy-MM-dd date into
	  * them, and the export reads its range from their text; dateofleave is read by insertrep when
	  * its request is built.
	  */
	 Button fromdate,todate,conformdate,dateofleave;
	 /**
	  * workbook and sheet are created in the export's onResponse and written and closed in its
	  * ShowAllContent.
	  */
	 WritableWorkbook workbook;
	 /**
	  * Number of elements in the most recent JSON array response; each response handler uses it to
	  * choose between its empty and non-empty outcome.
	  */
	 int totallength=0;
	 WritableSheet sheet;
	 EditText reason;
	 private String jsonResponse;
	 String fontPath = "fonts/Smoolthan Bold.otf";
	 ExpandableListAdapter listAdapter;
	 HashMap<String, List<String>> listDataChild;
	 List<String> listDataHeader;
	 /**
	  * Target file of the excel export, set by the confirm button just before excelreportingxx
	  * starts.
	  */
	 File file;
	 /**
	  * Shared by all four AsyncTask classes: each onPreExecute replaces it with a new
	  * non-cancelable spinner, and each callback dismisses whatever dialog the field holds at that
	  * moment.
	  */
	 ProgressDialog mProgressDialog;
	 /**
	  * Base address read from resources in onCreate; every request URL is this value followed by a
	  * script name.
	  */
	 String serverUrl;
	 /**
	  * Spinner inside the welcome dialog, hidden by DownloadImageTask once the image attempt ends.
	  */
	 ProgressBar loadph;
		/**
		 * The rep id from the "logcheck" preferences, refreshed whenever a group 1 entry is
		 * clicked and copied into "repidtopasss" before the doctor report opens.
		 */
		String sMemberID;
		/**
		 * Which button the next picked date goes to: 1 means fromdate, 2 means todate, and 0 (the
		 * start value) updates neither.
		 */
		int differdate=0;
		/**
		 * Last date string built by onDateSet, always in yyyy-MM-dd form with a two-digit month
		 * and day.
		 */
		String datetoserver;
	 private SQLiteDatabase dataBase;
	 /**
	  * Created in onCreate to read the local manager count, then created again for every row that
	  * viewhomeworkretrieve inserts.
	  */
	 private managersynclocalsqlite mHelper;
	 Date date1,date2;
	 /**
	  * Acquired in onCreate and released in onDestroy, so the screen lock is held for as long as
	  * this activity exists.
	  */
	 WakeLock wl;
	 boolean doubleBackToExitPressedOnce = false;
	 /**
	  * Toggles the drawer from the home icon; the drawer view is the expandable list itself, so
	  * its open state is checked on expListView.
	  */
	 ImageView.OnClickListener homeOnclickListener  = new View.OnClickListener() {

			public void onClick(View v) {
				if(!mDrawerLayout.isDrawerOpen(expListView)){
					mDrawerLayout.openDrawer(expListView);
				}else{
					mDrawerLayout.closeDrawer(expListView);
				}
			}

		};
		 /**
		  * Maps list positions 0 to 2 onto three fragments; any other position returns early, so
		  * no transaction is committed and the drawer stays open.
		  */
		 private AdapterView.OnItemClickListener mDrawerItemClickedListener = new  AdapterView.OnItemClickListener() {
			 public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		    	 switch(position){
		    	 case 0:
		    		 fragment = new MercuryFragment();
		    		 break;
		    	 case 1:
		    		 fragment = new VenusFragment();
		    		 break;
		    	 case 2:
		    		 fragment = new EarthFragment();
		    		 break;
		    	 default:
		    		 return;
		    	 }
		    	 // replace removes whatever fragment is in content_frame before adding the chosen
		    	 // one, so only one fragment sits in the frame.
		    	 getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment).commit();
		    	 mDrawerLayout.closeDrawer(expListView);
		     }
		 };
		 /**
		  * Only the open and close events matter: opening shows an arrow icon and closing restores
		  * the menu icon, each with a spin.
		  */
		 private DrawerListener mDrawerListener = new DrawerListener() {

			public void onDrawerStateChanged(int status) {

			}
			public void onDrawerSlide(View view, float slideArg) {
			}

			@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
			public void onDrawerOpened(View view) {
				// View.setBackground exists only from API 16, so older devices fall back to the
				// deprecated setBackgroundDrawable.
				if (android.os.Build.VERSION.SDK_INT < 16) {
					home.setBackgroundDrawable(getResources().getDrawable(R.drawable.rihtarrow));
				} else {
					home.setBackground(getResources().getDrawable(R.drawable.rihtarrow));
				}
			// A pivot of 0.5 relative to the view is its centre, so the icon turns one full circle
			// in place over 1000 ms.
			RotateAnimation ani = new RotateAnimation(0F, 360F,
			RotateAnimation.RELATIVE_TO_SELF, 0.5F,
			RotateAnimation.RELATIVE_TO_SELF, 0.5F);
			ani.setDuration(1000);
			home.startAnimation(ani);

			}

			// Mirrors onDrawerOpened: it puts back the menu icon and plays the same one-second
			// spin.
			@SuppressLint("NewApi") public void onDrawerClosed(View view) {
				if (android.os.Build.VERSION.SDK_INT < 16) {
					home.setBackgroundDrawable(getResources().getDrawable(R.drawable.menuchange));
				} else {
					home.setBackground(getResources().getDrawable(R.drawable.menuchange));
				}
				RotateAnimation ani = new RotateAnimation(0F, 360F,
				RotateAnimation.RELATIVE_TO_SELF, 0.5F,
				RotateAnimation.RELATIVE_TO_SELF, 0.5F);
				ani.setDuration(1000);
				home.startAnimation(ani);

			}
		};
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
			overridePendingTransition(R.anim.move_left_in_activity,
					R.anim.move_left_out_activity);
			setContentView(R.layout.activity_navigation);
			// Every endpoint is appended directly to this base, for example serverUrl +
			// "displayoverallheads.php", so the resource value must end with the path separator.
			serverUrl=getResources().getString(R.string.linkkk);
			// Today's date is read once here; pickers opened later still start on this date even
			// if the activity stays open past midnight.
			cal = Calendar.getInstance();
			day = cal.get(Calendar.DAY_OF_MONTH);
			month = cal.get(Calendar.MONTH);
			year = cal.get(Calendar.YEAR);
			home = (ImageView)findViewById(R.id.home);
			home.setOnClickListener(homeOnclickListener);
			appname = (TextView)findViewById(R.id.repname);
			tf = Typeface.createFromAsset(getAssets(), fontPath);
			appname.setTypeface(tf);
			// tf is loaded first so that the adapter built inside setUpDrawer has the typeface
			// when it draws its rows.
			setUpDrawer();
			marqueet  = (TextView)findViewById(R.id.marqueet);
			marqueet.setTypeface(tf);
			 Animation marquee=AnimationUtils.loadAnimation(this, R.anim.marquee);
				marqueet.startAnimation(marquee);
				// The marquee text depends on the stored work mode: an exact "INDIVIDUAL WORK"
				// gives the individual text, and any other value, including the default "0", is
				// shown uppercased after "JOINT WORK WITH -".
				SharedPreferences prefww = getApplicationContext().getSharedPreferences("jointworknames", 0);
				String hj=prefww.getString("namesss", "0");
				if(hj.equals("INDIVIDUAL WORK"))
				{
					marqueet.setText("TODAY INDIVIDUAL WORK");
				}
				else
				{
					marqueet.setText("TODAY JOINT WORK WITH -"+prefww.getString("namesss", "0").toUpperCase());
				}
				
			// A missing "repnamenow" shows "0" as the rep name.
			SharedPreferences pref = getApplicationContext().getSharedPreferences("logcheck", 0);
			appname.setText(pref.getString("repnamenow", "0").toUpperCase());
			
			startService(new Intent(this ,updateplaceservice.class));
			PowerManager pm = (PowerManager) getApplicationContext().getSystemService(Context.POWER_SERVICE);
			// FULL_WAKE_LOCK keeps the screen and keyboard lit, and ACQUIRE_CAUSES_WAKEUP turns
			// the screen on at the moment the lock is taken.
			wl = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK|PowerManager.ACQUIRE_CAUSES_WAKEUP, "TAG");
			wl.acquire();
			// Both stored values read below go through Integer.parseInt, so they must hold
			// integers. A non-numeric value throws NumberFormatException, and this block catches
			// only NameNotFoundException.
			try {
				int verCode = this.getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
				SharedPreferences prefphonenuver = getApplicationContext().getSharedPreferences("vercode", 0);
				int vercom=Integer.parseInt(prefphonenuver.getString("version", "0"));
				// Any difference between the installed version code and the stored one shows the
				// dialog, whether the stored value is higher or lower; the default "0" also counts
				// as a difference.
				if(verCode!=vercom){
					final Dialog viewdialog1 = new Dialog(NavigationActivity.this);
					viewdialog1.requestWindowFeature(viewdialog1.getWindow().FEATURE_NO_TITLE);
					viewdialog1.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
					viewdialog1.getWindow().setBackgroundDrawable (new ColorDrawable(android.graphics.Color.TRANSPARENT));
					viewdialog1.setContentView(R.layout.confirmationbox);
					// The dialog can't be cancelled by back or by an outside tap, so the user has
					// to choose one of its two buttons.
					viewdialog1.setCancelable(false);
					viewdialog1.setCanceledOnTouchOutside(false);
					TextView heading= (TextView)viewdialog1.findViewById(R.id.heading);
					heading.setTypeface(tf);
					TextView title = (TextView)viewdialog1.findViewById(R.id.title);
					heading.setTypeface(tf);
					heading.setText("UPDATE PENDING");
					title.setText("PLEASE UPDATE YOUR APP FOR MORE OPTIONS");
					title.setTypeface(tf);
					Button ok = (Button)viewdialog1.findViewById(R.id.ok);
					ok.setTypeface(tf);
					Button cancel = (Button)viewdialog1.findViewById(R.id.close);
					cancel.setTypeface(tf);
					cancel.setText("CLOSE");
					ok.setText("UPDATE");
					// CLOSE shows a notice and finishes the activity; the toast uses the
					// application context, so it stays visible after the activity is gone.
					cancel.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							Context context = getApplicationContext();
							LayoutInflater inflater = getLayoutInflater();
							View customToastroot = inflater.inflate(R.layout.fillallfield, null);
							TextView validate = (TextView)customToastroot.findViewById(R.id.textView1);
							validate.setText("UPDATE TO OPEN APPLICATION");
							validate.setTypeface(tf);
							validate.setTextColor(Color.WHITE);
							Toast customtoast = new Toast(context);
							customtoast.setView(customToastroot);
							customtoast.setGravity(Gravity.BOTTOM, 0, 0);
							customtoast.setDuration(1000);
							customtoast.show();
							finish();
						}
					});
					ok.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {

							// A stored link shorter than five characters, including the default
							// "0", counts as absent, and only a notice is shown.
							SharedPreferences prefx = getApplicationContext().getSharedPreferences("playurl", 0);
							String playurl=prefx.getString("urlll", "0");
							if(playurl.length()<5){
							Context context = getApplicationContext();
							LayoutInflater inflater = getLayoutInflater();
							View customToastroot = inflater.inflate(R.layout.fillallfield, null);
							TextView validate = (TextView)customToastroot.findViewById(R.id.textView1);
							validate.setText("Visit play store for update");
							validate.setTypeface(tf);
							validate.setTextColor(Color.WHITE);
							Toast customtoast = new Toast(context);
							customtoast.setView(customToastroot);
							customtoast.setGravity(Gravity.BOTTOM, 0, 0);
							customtoast.setDuration(1000);
							customtoast.show();
							viewdialog1.dismiss();
							}else{
								viewdialog1.dismiss();
								// ACTION_VIEW hands the stored link to whatever app handles it,
								// and the activity finishes so the user returns only after
								// updating.
								Intent i = new Intent(Intent.ACTION_VIEW);
					            i.setData(Uri.parse(playurl));
					            startActivity(i);
								finish();
							}
						}
					});
					// show does not block, so the manager-count check below runs even while the
					// update dialog is open.
					viewdialog1.show();
				}
				SharedPreferences prefphonenuverwe = getApplicationContext().getSharedPreferences("managercount", 0);
				// Compares the server's manager count, stored as a preference, with the value the
				// local helper reports; if they differ, the local list is rebuilt.
				int mgrcnt=Integer.parseInt(prefphonenuverwe.getString("cunttttt", "0"));
				mHelper = new managersynclocalsqlite(this);
				int locmgrcnt=mHelper.getIds();
				if(mgrcnt!=locmgrcnt){
					// The database file is deleted before the fetch so that viewhomeworkretrieve
					// inserts into an empty table and rows are not doubled.
					deleteDatabase(managersynclocalsqlite.DATABASE_NAME);
					new viewhomeworkretrieve().execute("");	
				}
			} catch (PackageManager.NameNotFoundException e1) {
				e1.printStackTrace();
			}
			// The welcome message of the sign-in, until it is closed once ("seen" is "0").
			final SharedPreferences prefwel = getApplicationContext().getSharedPreferences("welcomemsg", 0);
			// The default "1" means a missing key shows nothing; only the exact value "0" shows
			// the welcome dialog.
			if(prefwel.getString("seen", "1").equals("0")){
				final Dialog welcome = new Dialog(NavigationActivity.this);
				welcome.requestWindowFeature(Window.FEATURE_NO_TITLE);
				welcome.setContentView(R.layout.welcomemsgbox);
				TextView title = (TextView)welcome.findViewById(R.id.title);
				title.setTypeface(tf);
				title.setText(prefwel.getString("msg", ""));
				zinima = (ImageView)welcome.findViewById(R.id.zinima);
				loadph = (ProgressBar)welcome.findViewById(R.id.loadph);
				// The image loads off the main thread, and the dialog is shown right away with its
				// spinner until the task finishes.
				new DownloadImageTask(zinima).execute(prefwel.getString("url", ""));
				welcome.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						welcome.dismiss();
						// The flag is written locally before the server update, so the message is
						// not shown again even if the seenclose request fails.
						prefwel.edit().putString("seen", "1").commit();
						new seenclose().execute("");
					}
				});
				welcome.show();
			}
		}
	
		@Override
		protected void onDestroy() {
			// Releasing a wake lock that is not held throws a RuntimeException, hence the isHeld
			// guard.
			if (wl != null && wl.isHeld()) {
				wl.release();
			}
			super.onDestroy();
		}
	
		/**
		 * Builds the drawer, fills it from prepareListData, shows the default fragment and routes
		 * every menu child click through one switch.
		 */
		private void setUpDrawer() {
			mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
			/* Disabling the background dimming */
			mDrawerLayout.setScrimColor(getResources().getColor(android.R.color.transparent));
			mDrawerLayout.setDrawerListener(mDrawerListener);
			expListView = (ExpandableListView) findViewById(R.id.lvExp);
			 prepareListData();
			// The adapter keeps the same list and map objects that prepareListData created, so any
			// change to those fields is seen by the menu.
			listAdapter = new ExpandableListAdapter(NavigationActivity.this, listDataHeader, listDataChild);

			// setting list adapter
			expListView.setAdapter(listAdapter);
			 // MercuryFragment is the start-up content; closeDrawer makes sure the menu begins
			 // closed.
			 fragment = new MercuryFragment();
	    	 getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment).commit();
	    	 mDrawerLayout.closeDrawer(expListView);
	    	 expListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

	             @Override
	             public boolean onChildClick(ExpandableListView parent, View v,
	                                         int groupPosition, int childPosition, long id) {
	             	// groupPosition is the index in listDataHeader and childPosition the index in
	             	// that header's child list, so a reorder in prepareListData must be matched
	             	// here.
	             	switch(groupPosition){
	             	case 0:
	             		switch(childPosition){
	             		case 0:
	             			// Monthly tour plan: the day checked is today's day of the month after
	             			// one month is added.
	             			final String date = new SimpleDateFormat("yyyy-MM-dd")
	                        .format(new Date());
	                String dt = date;
	                SimpleDateFormat sdf = new SimpleDateFormat(
	                                        "yyyy-MM-dd");
	                                try {

	                                        // Calendar.add keeps the day of the month unless the
	                                        // next month is shorter; the 31st followed by a 30-day
	                                        // month becomes the 30th.
	                                        Calendar c = Calendar.getInstance();
	                                        c.setTime(sdf.parse(dt));
	                                        c.add(Calendar.MONTH, 1); 
	                                        dt = sdf.format(c.getTime());
	                                } catch (ParseException e) {
	                                        e.printStackTrace();
	                                }
	                // split gives year, two-digit month and two-digit day; the month loses its
	                // leading zero, but only the day (index 2) is used below.
	                final String[] datarray = dt.split("-");
	                String monrth=datarray[1];
		if(monrth.startsWith("0")){
		datarray[1] = datarray[1].substring(1,datarray[1].length());
	}
	                
	                SharedPreferences prefsss = getApplicationContext().getSharedPreferences("logcheck", 0);
	        		String datetoopen=prefsss.getString("dateoftourplan", "0");
					// The day keeps its zero padding, so day 5 becomes ",05,". A stored list such
					// as ",05,12," matches it, while ",5," would not.
					String currentdaycomma=","+datarray[2]+",";
					if(contains(datetoopen,currentdaycomma)){
						SharedPreferences prefphonenuverweblock = getApplicationContext().getSharedPreferences("blockopenmonth", 0);
		                // A stored "1" means the plan was already submitted, and the screen stays
		                // closed.
		                String tpcompoletedcheck=prefphonenuverweblock.getString("block", "0");
		                if(tpcompoletedcheck.equals("1"))
		                {
		                	Context context = getApplicationContext();
 							LayoutInflater inflater = getLayoutInflater();
 							View customToastroot = inflater.inflate(R.layout.fillallfield, null);
 							TextView validate = (TextView)customToastroot.findViewById(R.id.textView1);
 							validate.setText("TOUR PLAN DOESNT OPEN ONCE SUBMITTED");
 							validate.setTypeface(tf);
 							validate.setTextColor(Color.WHITE);
 							Toast customtoast = new Toast(context);
 							customtoast.setView(customToastroot);
 							customtoast.setGravity(Gravity.BOTTOM, 0, 0);
 							customtoast.setDuration(1000);
 							customtoast.show();
		                }
		                else
		                {
		                	// The year and month handed to the plan screen come from the "monyea"
		                	// preferences, not from the date computed above.
		                	SharedPreferences prefphonenumo = getApplicationContext().getSharedPreferences("monyea", 0);
		                	String mon=prefphonenumo.getString("mon", "0");
		                	String yea=prefphonenumo.getString("yea", "0");
		                	
		                	SharedPreferences pref = getApplicationContext().getSharedPreferences("currentyearandmonth", 0);
							SharedPreferences.Editor editor = pref.edit();
							editor.putString("year", yea);
							editor.putString("month", mon);
							editor.commit();
		                	
		                	Intent inss = new Intent(NavigationActivity.this,monthlytourplannn.class);
    						startActivity(inss);
		                }
					}
					else
					{
						Context context = getApplicationContext();
						LayoutInflater inflater = getLayoutInflater();
						View customToastroot = inflater.inflate(R.layout.fillallfield, null);
						TextView validate = (TextView)customToastroot.findViewById(R.id.textView1);
						validate.setText("TOUR PLAN CANNT BE MADE TODAY");
						validate.setTypeface(tf);
						validate.setTextColor(Color.WHITE);
						Toast customtoast = new Toast(context);
						customtoast.setView(customToastroot);
						customtoast.setGravity(Gravity.BOTTOM, 0, 0);
						customtoast.setDuration(1000);
						customtoast.show();
					}
						break;
	             		case 1:
	             			// Expense page: today's year and month are stored, with the month's
	             			// leading zero removed ("07" becomes "7").
	             			final String date1 = new SimpleDateFormat("yyyy-MM-dd")
	                        .format(new Date());
	                final String[] datarray1 = date1.split("-");
		if(datarray1[1].startsWith("0")){
		datarray1[1] = datarray1[1].substring(1,datarray1[1].length());
	}SharedPreferences pref = getApplicationContext().getSharedPreferences("currentyearandmonth", 0);
	SharedPreferences.Editor editor = pref.edit();
	editor.putString("year", datarray1[0]);
	editor.putString("month", datarray1[1]);
	editor.commit();
		Intent insss = new Intent(NavigationActivity.this,expensepage.class);
		startActivity(insss);
		break;
	             		case 2:
	             			Intent ins = new Intent(NavigationActivity.this,callplannerforchemist.class);
							startActivity(ins);
							break;
	             		case 3:
	             			Intent inss1 = new Intent(NavigationActivity.this,callplannerforunapproveddr.class);
    						startActivity(inss1);
    						break;
	             		}
	             		break;
	             	case 1:
	             		switch(childPosition){
	             		case 0: {
	             			// Doctor report chooser: a dialog on the favouriteboxpopup layout
	             			// whose buttons are relabelled for this use.
	             			SharedPreferences pref = getApplicationContext().getSharedPreferences(
		                            "logcheck", 0);
		                    sMemberID=pref.getString("id", "0");
		                   
		                   final Dialog viewdialog1 = new Dialog(NavigationActivity.this);
		   					viewdialog1.requestWindowFeature(viewdialog1.getWindow().FEATURE_NO_TITLE);
		   					viewdialog1.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
		   					viewdialog1.getWindow().setBackgroundDrawable (	
		   							new ColorDrawable(android.graphics.Color.TRANSPARENT));
		   					viewdialog1.setContentView(R.layout.favouriteboxpopup);
		   					viewdialog1.setCancelable(true);
		   					viewdialog1.setCanceledOnTouchOutside(true);
		   					TextView heading= (TextView)viewdialog1.findViewById(R.id.heading);
		   					heading.setTypeface(tf);
		   					TextView title = (TextView)viewdialog1.findViewById(R.id.title);
		   					title.setText("");
		   					// The close, monthwise and favourite ids carry the labels DR MISSED,
		   					// Doctorwise and Favourite Dr; no and monthwise both point to the same
		   					// button.
		   					Button yes = (Button)viewdialog1.findViewById(R.id.close);
		   					Button no = (Button)viewdialog1.findViewById(R.id.monthwise);
		   					final Button favourite = (Button)viewdialog1.findViewById(R.id.favourite);
		   					Button daywise = (Button)viewdialog1.findViewById(R.id.daywise);
		   					Button monthwise = (Button)viewdialog1.findViewById(R.id.monthwise);
		   					yes.setTypeface(tf);
		   					no.setTypeface(tf);
		   					daywise.setTypeface(tf);
		   					monthwise.setTypeface(tf);
		   					favourite.setTypeface(tf);
		   					favourite.setText("Favourite Dr");
		   					title.setTypeface(tf);
		   					title.setText("REPORT VIEW");
		   					yes.setText("DR MISSED");
		   					no.setText("Doctorwise");
		   					// Favourite and Doctorwise both store the rep id and start
		   					// doctorwisereportds; they differ only in the "fav2" value written
		   					// first, "1" here and "2" in the Doctorwise handler.
		   					favourite.setOnClickListener(new View.OnClickListener() {
		   						
		   						@Override
		   						public void onClick(View v) {
		   							SharedPreferences pref = getApplicationContext().getSharedPreferences(
		   									"repidtopasss", 0);
		   							SharedPreferences.Editor editor = pref.edit();
		   							editor.putString("repid", sMemberID);
		   							editor.commit();
		   							SharedPreferences prefx = getApplicationContext().getSharedPreferences(
		   									"fav", 0);
		   							SharedPreferences.Editor editorx = prefx.edit();
		   							editorx.putString("fav2", "1");
		   							editorx.commit();
		   		    				Intent in = new Intent(NavigationActivity.this,doctorwisereportds.class);
		   		    				startActivity(in);
		   		    				viewdialog1.dismiss();
		   						}
		   					});
		   					// DR MISSED opens the missed-doctor list with nothing stored first.
		   					yes.setOnClickListener(new View.OnClickListener() {
		   						
		   						@Override
		   						public void onClick(View v) {
						Intent in = new Intent(NavigationActivity.this,miseeddoctordisplay.class);
		   		    				startActivity(in);
		   		    				viewdialog1.dismiss();
		   						}
		   					});
		   					no.setOnClickListener(new View.OnClickListener() {
		   						
		   						@Override
		   						public void onClick(View v) {
		   							SharedPreferences pref = getApplicationContext().getSharedPreferences(
		   									"repidtopasss", 0);
		   							SharedPreferences.Editor editor = pref.edit();
		   							editor.putString("repid", sMemberID);
		   							editor.commit();
		   							SharedPreferences prefx = getApplicationContext().getSharedPreferences(
		   									"fav", 0);
		   							SharedPreferences.Editor editorx = prefx.edit();
		   							editorx.putString("fav2", "2");
		   							editorx.commit();
		   		    				Intent in = new Intent(NavigationActivity.this,doctorwisereportds.class);
		   		    				startActivity(in);
		   		    				viewdialog1.dismiss();
		   						}
		   					});
		   					viewdialog1.show();
		               		break;
	             		}
	             		case 1: {
	             			SharedPreferences pref1 = getApplicationContext().getSharedPreferences(
		                            "logcheck", 0);
		                    sMemberID=pref1.getString("id", "0");
		            		// Assigned to the field, not to a local, because the export's
		            		// ShowAllContent dismisses this dialog once the file is written.
		            		viewdialog1 = new Dialog(NavigationActivity.this);
		   					viewdialog1.requestWindowFeature(viewdialog1.getWindow().FEATURE_NO_TITLE);
		   					viewdialog1.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
		   					viewdialog1.getWindow().setBackgroundDrawable (	
		   							new ColorDrawable(android.graphics.Color.TRANSPARENT));
		   					viewdialog1.setContentView(R.layout.favouriteboxpopup);
		   					viewdialog1.setCancelable(true);
		   					viewdialog1.setCanceledOnTouchOutside(true);
		   					TextView heading= (TextView)viewdialog1.findViewById(R.id.heading);
		   					heading.setTypeface(tf);
		   					TextView title = (TextView)viewdialog1.findViewById(R.id.title);
		   					title.setText("");
		   					// The same popup layout is used again: the close id becomes FROM DATE,
		   					// monthwise becomes TO DATE and favourite becomes CONFORM.
		   					fromdate = (Button)viewdialog1.findViewById(R.id.close);
		   					todate = (Button)viewdialog1.findViewById(R.id.monthwise);
		   					conformdate = (Button)viewdialog1.findViewById(R.id.favourite);
		   					fromdate.setTypeface(tf);
		   					todate.setTypeface(tf);
		   					conformdate.setTypeface(tf);
		   					conformdate.setText("CONFORM");
		   					title.setTypeface(tf);
		   					title.setText("CHOOSE DATE TO DOWNLOAD EXCEL");
		   					fromdate.setText("FROM DATE");
		   					todate.setText("TO DATE");
		   					conformdate.setOnClickListener(new View.OnClickListener() {
		   						
		   						@Override
		   						public void onClick(View v) {
		   							// A date counts as chosen once the button text no longer
		   							// equals its placeholder label, which only onDateSet changes.
		   							if(!fromdate.getText().toString().equals("FROM DATE") && !todate.getText().toString().equals("TO DATE"))
		   							{
		   								// The name is built from the two button texts; picking the
		   								// 1st and the 15th of March in year Y gives "Y-03-01 TO
		   								// Y-03-15.xls".
		   								String Fnamexls = fromdate.getText().toString()+" TO "+todate.getText().toString()+".xls";
		   								File sdCard = Environment.getExternalStorageDirectory();
		   								File directory = new File (sdCard.getAbsolutePath() + "/EXCEL REPORTING FOR DR");
		   								// mkdirs has no effect if the folder already exists, and
		   								// its return value is not checked.
		   								directory.mkdirs();
		   								file = new File(directory, Fnamexls);
		   								// The task reads fromdate and todate again to build its
		   								// URL, so the range written to the file matches the range
		   								// in the file name.
		   								new excelreportingxx().execute("");
		   							}
		   							else
		   							{
		   								Context context = getApplicationContext();
		   								LayoutInflater inflater = getLayoutInflater();
		   								View customToastroot = inflater.inflate(R.layout.fillallfield, null);
		   								TextView validate = (TextView)customToastroot.findViewById(R.id.textView1);
		   								validate.setText("CHOOSE DATE TO DOWNLOAD EXCEL");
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
		   					fromdate.setOnClickListener(new View.OnClickListener() {
		   						
		   						@Override
		   						public void onClick(View v) {
		   							// differdate tells onDateSet which button the picked date
		   							// belongs to; showDialog calls onCreateDialog only the first
		   							// time for id 0 and reuses that picker afterwards.
		   							differdate=1;
		   							showDialog(0);
		   						}
		   					});
		   					todate.setOnClickListener(new View.OnClickListener() {
		   						
		   						@Override
		   						public void onClick(View v) {
		   							differdate=2;
		   							showDialog(0);
		   						}
		   					});
		   					viewdialog1.show();
		               		break;
	             		}
	             		}
	             		break;
	             	case 2:
	             		switch(childPosition){
	             		case 0:
	             			Intent in = new Intent(NavigationActivity.this,addchemistwithdoctor.class);
	             			startActivity(in);
							break;
	             		case 1:
	             			Intent ind = new Intent(NavigationActivity.this,mapproductwithdoc.class);
	             			startActivity(ind);
							break;
	             		}
	             		break;
	             	case 3:
	             		switch(childPosition){
	             		case 0:
	             			Intent in = new Intent(NavigationActivity.this,chemistpobbooking.class);
	             			startActivity(in);
	             			break;
	             		}
	             		break;
	             	case 4:
	             		switch(childPosition){
	             		case 0:
	             			Intent ins = new Intent(NavigationActivity.this,leaveapplyoncalendar.class);
							startActivity(ins);
							break;
	             		}
	             		break;
	             	case 5:
	             		switch(childPosition){
	             		case 0:
	             			Intent in = new Intent(NavigationActivity.this,addnewdoctorrr.class);
	             			startActivity(in);
	             			break;
	             		}
	             		break;
	             	case 6:
	             		switch(childPosition){
	             		case 0:
	             			Intent indd = new Intent(NavigationActivity.this,visvieweslide.class);
	             			startActivity(indd);
	             			break;
	             		}
	             		break;
	             	case 7:
	             		switch(childPosition){
	             		case 0:
	             			Intent inss = new Intent(NavigationActivity.this,missedcallpage.class);
	             			startActivity(inss);
							break;
	             		}
	             		break;
	             	case 8:
	             		switch(childPosition){
	             		case 0:
	             			// Refreshing the manager list deletes the local database first, in the
	             			// same order as the start-up check, so the inserted rows replace the
	             			// old ones.
	             			deleteDatabase(managersynclocalsqlite.DATABASE_NAME);
							new viewhomeworkretrieve().execute("");	
			        		break;
	             		}
	             		break;
	             	case 9:
	             		switch(childPosition){
	             		case 0:
	             			Intent inss = new Intent(NavigationActivity.this,manualguid.class);
	             			startActivity(inss);
							break;
	             		}
	             		break;
	             	case 10:
	             		switch(childPosition){
	             		case 0:
	             			Intent inss = new Intent(NavigationActivity.this,tabforbirtan.class);
	             			startActivity(inss);
	             			break;
	             		}
	             		break;
	             	case 11:
	             		switch(childPosition){
	             		case 0:
	             			Intent inss = new Intent(NavigationActivity.this,contactus.class);
	             			startActivity(inss);
	             			break;
	             		}
	             		break;
	             	case 12:
	             		switch(childPosition){
	             		case 0:
	             			// The delete screen opens only when "opendrdelte" holds something
	             			// other than "0"; a missing key counts as closed.
	             			SharedPreferences prefphonenuverweextrablockxxx = getApplicationContext().getSharedPreferences("opendrdeltevercode", 0);
	 		           		String deleteopen=prefphonenuverweextrablockxxx.getString("opendrdelte", "0");
	 		           		if(deleteopen.equals("0"))
	 		           		{
	 		           			Context context = getApplicationContext();
	 		        			LayoutInflater inflater = getLayoutInflater(); 
	 		        			View customToastroot = inflater.inflate(R.layout.fillallfield, null);
	 		        			TextView validate = (TextView)customToastroot.findViewById(R.id.textView1);
	 		        			validate.setText("SORRY DELETE OPTION HAS BEEN CLOSED");
	 		        			validate.setTypeface(tf);
	 		        			validate.setTextColor(Color.WHITE);
	 		        			Toast customtoast = new Toast(context);
	 		        			customtoast.setView(customToastroot);
	 		        			customtoast.setGravity(Gravity.BOTTOM , 0,0);
	 		        			customtoast.setDuration(1000);
	 		        			customtoast.show();
	 		           		}
	 		           		else
	 		           		{
	 		           			Intent inss = new Intent(NavigationActivity.this,deletedrforreps.class);
		             			startActivity(inss);
	 		           		}
	             			break;
	             		}
	             		break;
	             	case 13:
	             		switch(childPosition){
	             		case 0:
	             			// The EXTRA group has four children in the same order as the "dels"
	             			// list in prepareListData.
	             			Intent inss = new Intent(NavigationActivity.this,passwordlocksc.class);
	             			startActivity(inss);
	             			break;
	             		case 1:
	             			Intent insss = new Intent(NavigationActivity.this,profilechange.class);
	             			startActivity(insss);
	             			break;
	             		case 2:
	             			Intent insss1s = new Intent(NavigationActivity.this,productpricelist.class);
	             			startActivity(insss1s);
	             			break;
	             		case 3:
	             			Intent insss1sw = new Intent(NavigationActivity.this,performancechart.class);
	             			startActivity(insss1sw);
	             			break;
	             		}
	             		break;
	             	case 14:
	             		switch(childPosition){
	             		case 0:
	             			Intent inss = new Intent(NavigationActivity.this,Salesdevelopadded.class);
	             			startActivity(inss);
	             			
	             			break;
	             		}
	             		break;
	             	default:
	             		break;
	             	}
	            	 // Runs after every child click, whichever branch was taken: the current
	            	 // fragment is committed to content_frame again and the drawer closes.
	            	 getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment).commit();
	    	    	 mDrawerLayout.closeDrawer(expListView);
	                 // Returning false tells ExpandableListView the click was not fully handled,
	                 // so its default child-click handling still runs.
	                 return false;
	             }
	         });
		}
		/**
		 * Builds the drawer data: the header order gives the group positions used by the
		 * child-click switch, and each header maps to its child titles.
		 */
		private void prepareListData() {  
		      listDataHeader = new ArrayList<String>();
		      listDataChild = new HashMap<String, List<String>>();
		      listDataHeader.add("CALL PLANNER");
		      listDataHeader.add("MISSED DR");
		      listDataHeader.add("MAPPING");
		      listDataHeader.add("POB");
		      listDataHeader.add("LEAVE FORM");
		      listDataHeader.add("ADD NEW DOCTOR");
		      listDataHeader.add("VISUAL AID");
		      listDataHeader.add("MISSED CALL REPORTING");
		      listDataHeader.add("MANAGER LIST");
		      listDataHeader.add("MANUAL GUIDE");
		      listDataHeader.add("BIRTHDAY AND ANNIVERSARY");
		      listDataHeader.add("CONTACT US");
		      listDataHeader.add("DELETE DOCTOR");
		      listDataHeader.add("EXTRA");
		      listDataHeader.add("SALES DEVELOPMENT DOCTOR");
		     // Adding child data 
		     List<String> batsman = new ArrayList<String>(); 
		     // The four children match cases 0 to 3 of group 0: tour plan, expenses, chemist
		     // planner and unapproved doctors.
		     batsman.add("MONTHLY TOUR PLAN");
		     batsman.add("DAILY WORK REPORT"); 
		     batsman.add("CHEMIST CALL PLANNER");  
		     batsman.add("UNAPPROVED DR LIST");    
		     List<String> bowler = new ArrayList<String>();
		     bowler.add("DOCTOR REPORT");
		     bowler.add("DOCTOR REPORT IN EXCEL");
		     List<String> all = new ArrayList<String>();
		     all.add("CHEMIST MAPPING");
		     all.add("PRODUCT MAPPING");
		     List<String> booking = new ArrayList<String>();
		     booking.add("BOOKING");
		     List<String> leavf = new ArrayList<String>();
		     leavf.add("APPLY LEAVE");
		     List<String> editdoc = new ArrayList<String>();
		     editdoc.add("CLICK HERE TO ADD");
		     List<String> visualied = new ArrayList<String>();
		     visualied.add("IMAGE VISUALAID");
		     List<String> missedcallreport = new ArrayList<String>();
		     missedcallreport.add("MISSED DR REPORT");
		     List<String> manlist = new ArrayList<String>();
		     manlist.add("REFRESH MANAGER LIST");
		     List<String> set = new ArrayList<String>();
		     set.add("CLICK HERE");
		     List<String> plota = new ArrayList<String>();
		     plota.add("CLICK HERE");
		     List<String> contus = new ArrayList<String>();
		     contus.add("CLICK HERE");
		     List<String> del = new ArrayList<String>();
		     del.add("CLICK HERE");
		     List<String> dels = new ArrayList<String>();
		     dels.add("LOCK MY APP");
		     dels.add("MY PROFILE");
		     dels.add("PRODUT PRICE LIST/SPECIAL OFFER");
		     dels.add("PERFORMANCE CHART");
		     List<String> dels1 = new ArrayList<String>();
		     dels1.add("CLICK HERE");
		     // Header, Child data 
		     listDataChild.put(listDataHeader.get(0), batsman);   
		     listDataChild.put(listDataHeader.get(1), bowler);
		     listDataChild.put(listDataHeader.get(2), all);
		     listDataChild.put(listDataHeader.get(3), booking);
		     listDataChild.put(listDataHeader.get(4), leavf);
		     listDataChild.put(listDataHeader.get(5), editdoc);
		     listDataChild.put(listDataHeader.get(6), visualied);
		     listDataChild.put(listDataHeader.get(7), missedcallreport);
		     listDataChild.put(listDataHeader.get(8), manlist);
		     listDataChild.put(listDataHeader.get(9), set);
		     listDataChild.put(listDataHeader.get(10), plota);
		     listDataChild.put(listDataHeader.get(11), contus);
		     listDataChild.put(listDataHeader.get(12), del);
		     listDataChild.put(listDataHeader.get(13), dels);
		     listDataChild.put(listDataHeader.get(14), dels1);
		}
		 /**
		  * Back opens a confirmation dialog instead of leaving at once; other keys go to the
		  * default handling.
		  */
		 public boolean onKeyDown(int keyCode, KeyEvent event) {
			 // Returning true for back consumes the key, so the activity finishes only when YES is
			 // pressed.
			 boolean result = true;
		        if (keyCode == KeyEvent.KEYCODE_BACK) {
		        	final Dialog viewdialog1 = new Dialog(NavigationActivity.this);
					viewdialog1.requestWindowFeature(viewdialog1.getWindow().FEATURE_NO_TITLE);
					viewdialog1.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
					viewdialog1.getWindow().setBackgroundDrawable (	
							new ColorDrawable(android.graphics.Color.TRANSPARENT));
					viewdialog1.setContentView(R.layout.confirmationbox);
					// This dialog is cancelable, so back or an outside tap closes it without
					// finishing the activity.
					viewdialog1.setCancelable(true);
					viewdialog1.setCanceledOnTouchOutside(true);
					TextView heading= (TextView)viewdialog1.findViewById(R.id.heading);
					heading.setTypeface(tf);
					TextView title = (TextView)viewdialog1.findViewById(R.id.title);
					heading.setTypeface(tf);
					heading.setText("CONFIRMATION");
					title.setText("WANT TO CLOSE ?");
					title.setTypeface(tf);
					Button ok = (Button)viewdialog1.findViewById(R.id.ok);
					ok.setTypeface(tf);
					Button cancel = (Button)viewdialog1.findViewById(R.id.close);
					cancel.setTypeface(tf);
					cancel.setText("NO");
					ok.setText("YES");
					cancel.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							viewdialog1.dismiss();
						}
						
					});
					ok.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							viewdialog1.dismiss();
							finish();
						}
					});
					viewdialog1.show();
		        } 
		        else {
		            result = super.onKeyDown(keyCode, event);
		        }
				return result;
		    }
		 /**
		  * The id is ignored and one date picker serves both the from and to buttons, starting on
		  * the date captured in onCreate.
		  */
		 protected Dialog onCreateDialog(int id) {
				return new DatePickerDialog(this, datePickerListener, year, month, day);
		 }
		 private OnDateSetListener datePickerListener = new OnDateSetListener() {
				public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
					// All four branches build the same yyyy-MM-dd shape, zero-padding a month or
					// day below 10. Picker month 2 and day 7 give "-03-07" after the year, and
					// month 11 with day 25 gives "-12-25".
					if((selectedMonth + 1) < 10 && selectedDay <10){
					datetoserver=selectedYear+"-"+"0"+(selectedMonth + 1)+"-"+"0"+selectedDay;
					// With differdate still 0 the string is built but no button changes.
					if(differdate==1){
						fromdate.setText(datetoserver);
					}
					else if(differdate==2){
						todate.setText(datetoserver);
					}
					}
					else if(((selectedMonth + 1) < 10 ))
					{
						datetoserver=selectedYear+"-"+"0"+(selectedMonth + 1)+"-"+selectedDay;
						if(differdate==1){
							fromdate.setText(datetoserver);
						}
						else if(differdate==2){
							todate.setText(datetoserver);
						}
					}
					else if(selectedDay < 10)
					{
						datetoserver=selectedYear+"-"+(selectedMonth + 1)+"-"+"0"+selectedDay;
						if(differdate==1){
							fromdate.setText(datetoserver);
						}
						else if(differdate==2){
							todate.setText(datetoserver);
						}
					}
					else
					{
						datetoserver=selectedYear+"-"+(selectedMonth + 1)+"-"+selectedDay;
						if(differdate==1){
							fromdate.setText(datetoserver);
						}
						else if(differdate==2){
							todate.setText(datetoserver);
						}
						
					}
				}
			};
			/**
			 * Case-insensitive substring test that treats null as an empty string; an empty needle
			 * always matches.
			 */
			public boolean contains(String haystack, String needle) {
		        haystack = haystack == null ? "" : haystack;
		        needle = needle == null ? "" : needle;
		        return haystack.toLowerCase().contains(needle.toLowerCase());
		    }
			
			/**
			 * Loads the welcome image from a URL off the main thread and then hides the welcome
			 * spinner.
			 */
			private class DownloadImageTask extends AsyncTask<String, Void, Bitmap> {
				ImageView bmImage;

				public DownloadImageTask(ImageView bmImage) {
					this.bmImage = bmImage;
				}

				protected Bitmap doInBackground(String... urls) {
					// Only the first URL is used; a bad or empty address throws, the exception is
					// logged, and null is returned.
					String urldisplay = urls[0];
					Bitmap mIcon11 = null;
					try {
						InputStream in = new java.net.URL(urldisplay).openStream();
						mIcon11 = BitmapFactory.decodeStream(in);
					} catch (Exception e) {
						e.printStackTrace();

					}
					return mIcon11;
				}

				protected void onPostExecute(Bitmap result) {
					try {
						// A null bitmap clears the image; any exception here is logged, so a
						// failed load never stops the activity.
						bmImage.setImageBitmap(result);
						loadph.setVisibility(View.GONE);
					} catch (Exception e) {
						e.printStackTrace();
					}

				}
			
		}
		
		 /**
		  * Serves the header list and header-to-children map to the drawer's ExpandableListView,
		  * drawing each row in the shared typeface.
		  */
		 public class ExpandableListAdapter extends BaseExpandableListAdapter {
			 private Context _context;
			    private List<String> _listDataHeader; // header titles
			    // child data in format of header title, child title
			    private HashMap<String, List<String>> _listDataChild;

			    public ExpandableListAdapter(Context context, List<String> listDataHeader,
			            HashMap<String, List<String>> listChildData) {
			        this._context = context;
			        this._listDataHeader = listDataHeader;
			        this._listDataChild = listChildData;
			    }
				 @Override
			    public Object getChild(int groupPosition, int childPosititon) {
			        // Finds the children by the header's title and then by index; a header missing
			        // from the map would throw a NullPointerException here and in
			        // getChildrenCount.
			        return this._listDataChild.get(this._listDataHeader.get(groupPosition))
			                .get(childPosititon);
			    }

			    @Override
			    public long getChildId(int groupPosition, int childPosition) {
			        // Ids are plain positions and hasStableIds returns false, so the list does not
			        // rely on ids across data changes.
			        return childPosition;
			    }

			    @SuppressLint("NewApi") @Override
			    public View getChildView(int groupPosition, final int childPosition,
			            boolean isLastChild, View convertView, ViewGroup parent) {

			        final String childText = (String) getChild(groupPosition, childPosition);

			        // Recycled row views are reused and only inflated when none is supplied; the
			        // text and typeface are set again each time.
			        if (convertView == null) {
			            LayoutInflater infalInflater = (LayoutInflater) this._context
			                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			            convertView = infalInflater.inflate(R.layout.navigationlist_item, null);
			        }

			        TextView txtListChild = (TextView) convertView
			                .findViewById(R.id.lblListItem);

			        txtListChild.setText(childText);
			        txtListChild.setTypeface(tf);
			        return convertView;
			    }

			    @Override
			    public int getChildrenCount(int groupPosition) {
			        return this._listDataChild.get(this._listDataHeader.get(groupPosition))
			                .size();
			    }

			    @Override
			    public Object getGroup(int groupPosition) {
			        return this._listDataHeader.get(groupPosition);
			    }

			    @Override
			    public int getGroupCount() {
			        return this._listDataHeader.size();
			    }

			    @Override
			    public long getGroupId(int groupPosition) {
			        return groupPosition;
			    }

			    @SuppressLint("NewApi") @Override
			    public View getGroupView(int groupPosition, boolean isExpanded,
			            View convertView, ViewGroup parent) {
			        String headerTitle = (String) getGroup(groupPosition);
			        if (convertView == null) {
			            LayoutInflater infalInflater = (LayoutInflater) this._context
			                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			            convertView = infalInflater.inflate(R.layout.navgationlist_group, null);
			        }

			        TextView lblListHeader = (TextView) convertView
			                .findViewById(R.id.lblListHeader);
			        lblListHeader.setTypeface(tf);
			        lblListHeader.setText(headerTitle);
			       

			        return convertView;
			    }

			    @Override
			    public boolean hasStableIds() {
			        return false;
			    }

			    @Override
			    public boolean isChildSelectable(int groupPosition, int childPosition) {
			        return true;
			    }

		
		
		}
		 /**
		  * Downloads the doctor report for the chosen range and writes it to file as a
		  * single-sheet excel workbook.
		  */
		 class excelreportingxx extends AsyncTask<String, String, String> {

				/**
				 * Before starting background thread Show Progress Dialog
				 * */
				@Override
				protected void onPreExecute() {
					super.onPreExecute();
					// The spinner can't be cancelled; it stays until one of the response paths
					// dismisses it.
					mProgressDialog = new ProgressDialog(NavigationActivity.this);
		            mProgressDialog.setMessage("Please wait.....");
		            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		            mProgressDialog.setCancelable(false);
		            mProgressDialog.show();
				}

				/**
				 * Requests the doctor report for the chosen dates and writes it to the excel file
				 * */
				protected String doInBackground(String... args) {
					SharedPreferences pref = getApplicationContext().getSharedPreferences("logcheck", 0);
					String id=pref.getString("id", "0");
					// The dates are yyyy-MM-dd strings from onDateSet, made of digits and hyphens,
					// so they go into the query string unencoded.
					String urlJsonArry = serverUrl + "fromdatedownload.php?repid="+id+"&fromdate="+fromdate.getText().toString()+"&todate="+todate.getText().toString();
					try {
						// doInBackground only builds and queues the request and returns at once;
						// all the work happens in the Volley callbacks.
						JsonArrayRequest req = new JsonArrayRequest(
								urlJsonArry,
								new Response.Listener<JSONArray>() {
									@Override
									public void onResponse(JSONArray response) {
										try {
											jsonResponse = "";
											totallength=response.length();
											WorkbookSettings wbSettings = new WorkbookSettings();
											// Sets the locale the library uses when it writes the
											// workbook.
											wbSettings.setLocale(new Locale("en", "EN"));
											try {
												// The workbook is created only when a response
												// arrives; if creation fails, the spinner closes and
												// the handler returns without a notice.
												workbook = Workbook.createWorkbook(file, wbSettings);
												sheet = workbook.createSheet("First Sheet", 0);
											} catch (IOException e) {
												e.printStackTrace();
												mProgressDialog.dismiss();
												return;
											}
											// The header row sits at row 0, so data rows start at
											// row 1.
											Label label0 = new Label(0, 0, "DR NAME");
											Label label3 = new Label(1, 0, "DR PINCODE");
											Label label4 = new Label(2, 0, "QUALIFICATION");
											Label label5 = new Label(3, 0, "ADDRESS");
											Label label6 = new Label(4, 0, "SCHEDULED DATE");
											Label label7 = new Label(5, 0, "REPORTED DATE");                                                                                                                                           
											// Record i goes to row i+1, so a response of two
											// doctors fills rows 1 and 2 under the headers.
											for (int i = 0; i < response.length(); i++) {
												JSONObject person = (JSONObject) response.get(i);
												  String name=person.getString("doctor_name");
												  String pincode=person.getString("doc_pincode");
												  String qualification=person.getString("doc_qualification");
												  String address=person.getString("doctor_addrs");
												  String scheduleddate=person.getString("wp_date");
												  String reporteddate=person.getString("reporteddate");
												  // Columns are name 0, pincode 1, qualification 2,
												  // address 3, scheduled date 4 and reported date 5,
												  // matching the header labels.
												  final Label label = new Label(1, i+1, pincode);
												  final Label label1 = new Label(0, i+1, name);
										          final Label label2 = new Label(2, i+1,qualification);
										          final Label label33 = new Label(3, i+1,address);
										          final Label label44 = new Label(4, i+1,scheduleddate);
										          final Label label55 = new Label(5, i+1,reporteddate);
												  try {
													sheet.addCell(label);
													sheet.addCell(label1);
													sheet.addCell(label2);
													sheet.addCell(label33);
													sheet.addCell(label44);
													sheet.addCell(label55);
													sheet.addCell(label0);
													sheet.addCell(label3);
													sheet.addCell(label4);
													sheet.addCell(label5);
													sheet.addCell(label6);
													sheet.addCell(label7);
												} catch (RowsExceededException e) {
													e.printStackTrace();
												} catch (WriteException e) {
													e.printStackTrace();
												} 
											}
											 // An empty array shows a no-report notice; the
											 // workbook is then never written.
											 if(totallength==0){
										        	mProgressDialog.dismiss();
										        	
										        	Context context = getApplicationContext();
													LayoutInflater inflater = getLayoutInflater();
													View customToastroot = inflater.inflate(R.layout.fillallfield, null);
													TextView validate = (TextView)customToastroot.findViewById(R.id.textView1);
													validate.setText("SORRY NO REPORT TO DOWNLOAD");
													validate.setTypeface(tf);
													validate.setTextColor(Color.WHITE);
													Toast customtoast = new Toast(context);
													customtoast.setView(customToastroot);
													customtoast.setGravity(Gravity.BOTTOM, 0, 0);
													customtoast.setDuration(1000);
													customtoast.show();
										        }else{
										        	ShowAllContent();
										        }
		
										} catch (JSONException e) {
											
											// A JSONException means an element was not an object
											// or lacked one of the six keys; the user sees an
											// internet notice and the spinner closes.
											Context context = getApplicationContext();
											LayoutInflater inflater = getLayoutInflater();
											View customToastroot = inflater.inflate(R.layout.fillallfield, null);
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
										// A failed request, whether from the network or from an
										// unparseable body, ends with a notice and closes the
										// spinner.
										Context context = getApplicationContext();
										LayoutInflater inflater = getLayoutInflater();
										View customToastroot = inflater.inflate(R.layout.fillallfield, null);
										TextView validate = (TextView)customToastroot.findViewById(R.id.textView1);
										validate.setText("No data available...");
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
		
						// Adding request to request queue
						AppController.getInstance().addToRequestQueue(req);
		
					} catch (Exception e) {
						// Exceptions thrown while building or queueing the request are only
						// printed, and the spinner stays open.
						System.out.println("Exception : " + e.getMessage());
					}
					return null;
				}
				/**
				 * Ends a successful export: it closes the spinner, shows the success notice, then
				 * writes and closes the workbook and closes the date dialog.
				 */
				private void ShowAllContent() {
					mProgressDialog.dismiss();
					Context context = getApplicationContext();
					LayoutInflater inflater = getLayoutInflater();
					View customToastroot = inflater.inflate(R.layout.fillallfield, null);
					TextView validate = (TextView)customToastroot.findViewById(R.id.textView1);
					validate.setText("DOWNLOADED TO PHONE STORAGE SUCCESSFULLY");
					validate.setTypeface(tf);
					validate.setTextColor(Color.WHITE);
					Toast customtoast = new Toast(context);
					customtoast.setView(customToastroot);
					customtoast.setGravity(Gravity.BOTTOM, 0, 0);
					customtoast.setDuration(1000);
					customtoast.show();
					   try {
						// write puts the sheet data into the file and must run before close, which
						// finishes the file; close throws both WriteException and IOException,
						// hence the nested catches.
						workbook.write();
					} catch (IOException e) {
						e.printStackTrace();
					}
						try {
							try {
								workbook.close();
							} catch (IOException e) {
								e.printStackTrace();
							}
						} catch (WriteException e) {
							e.printStackTrace();
						}
						// This is the field set by the excel branch of the drawer, so the
						// date-choice dialog closes once the file is written.
						viewdialog1.dismiss();
				}
				
		 }
		 /**
		  * Posts a leave request with a spinner, confirming on success and showing an internet
		  * notice on error.
		  */
		 class insertrep extends AsyncTask<String, String, String> {

				/**
				 * Before starting background thread Show Progress Dialog
				 * */
				@Override
				protected void onPreExecute() {
					super.onPreExecute();
		            mProgressDialog = new ProgressDialog(NavigationActivity.this);
		            mProgressDialog.setMessage("Please wait.....");
		            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		            mProgressDialog.setCancelable(false);
		            mProgressDialog.show();
		           
		        }
				@Override
				protected String doInBackground(String... arg0) {
					update();
					return null;
				}
				
				private void update() {
					// update only queues the POST; the spinner stays until one of the two
					// listeners runs.
					StringRequest postRequest = new StringRequest(Request.Method.POST,serverUrl + "applyingleavebyreps.php",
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
		                        	Context context = getApplicationContext();
									LayoutInflater inflater = getLayoutInflater();
									View customToastroot = inflater.inflate(R.layout.fillallfield, null);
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
		            ) {
		                @Override
		                protected Map<String, String> getParams() {
		                    Map<String, String> params = new HashMap<String, String>();
		                    SharedPreferences pref = getApplicationContext().getSharedPreferences(
                                    "logcheck", 0);
                            params.put("repid",pref.getString("id", null));
		                    params.put("leaveapplieddate",  dateofleave.getText().toString());
		                    params.put("reason",  reason.getText().toString());
		                    params.put("expenses", "leave");
		                    return params;
		                }
		            };
		            AppController.getInstance().addToRequestQueue(postRequest);
				
				}
				 private void ShowAllContent() {
				        mProgressDialog.dismiss();
				        Context context = getApplicationContext();
				        LayoutInflater inflater = getLayoutInflater();
				        View customToastroot = inflater.inflate(R.layout.fillallfield, null);
				        TextView validate = (TextView)customToastroot.findViewById(R.id.textView1);
				        validate.setText("Leave applied successfully...");
				        validate.setTypeface(tf);
				        validate.setTextColor(Color.WHITE);
				        Toast customtoast = new Toast(context);
				        customtoast.setView(customToastroot);
				        customtoast.setGravity(Gravity.BOTTOM, 0, 0);
				        customtoast.setDuration(1000);
				        customtoast.show();
				      
				    }
		 }
		 /**
		  * Tells the server that the welcome message was closed; the local "seen" flag has already
		  * been set by then.
		  */
		 class seenclose extends AsyncTask<String, String, String> {

				/**
				 * Before starting background thread Show Progress Dialog
				 * */
				@Override
				protected void onPreExecute() {
					super.onPreExecute();
		            mProgressDialog = new ProgressDialog(NavigationActivity.this);
		            mProgressDialog.setMessage("Please wait.....");
		            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		            mProgressDialog.setCancelable(false);
		            mProgressDialog.show();
		           
		        }
				@Override
				protected String doInBackground(String... arg0) {
					update();
					return null;
				}
				
				private void update() {
					StringRequest postRequest = new StringRequest(Request.Method.POST,serverUrl + "updateonetimeseenlogo.php",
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
		                        	Context context = getApplicationContext();
									LayoutInflater inflater = getLayoutInflater();
									View customToastroot = inflater.inflate(R.layout.fillallfield, null);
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
		            ) {
		                @Override
		                protected Map<String, String> getParams() {
		                    Map<String, String> params = new HashMap<String, String>();
		                    SharedPreferences pref = getApplicationContext().getSharedPreferences(
                                    "logcheck", 0);
		                    // The rep id is posted as "id", with "0" when the preference is
		                    // missing.
		                    params.put("id",  ""+pref.getString("id", "0"));
		                    return params;
		                }
		            };
		            AppController.getInstance().addToRequestQueue(postRequest);
				
				}
				 /**
				  * The response body is not read; a reply of any kind just closes the spinner.
				  */
				 private void ShowAllContent() {
				        mProgressDialog.dismiss();
				    }
		 }
		 /**
		  * Downloads the manager list and stores each manager's name and id in the local table,
		  * which the callers empty beforehand.
		  */
		 class viewhomeworkretrieve extends AsyncTask<String, String, String> {

				/**
				 * Before starting background thread Show Progress Dialog
				 * */
				@Override
				protected void onPreExecute() {
					super.onPreExecute();
		            mProgressDialog = new ProgressDialog(NavigationActivity.this);
		            mProgressDialog.setMessage("Please wait.....");
		            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		            mProgressDialog.setCancelable(false);
		            mProgressDialog.show();
		           
		        }
				@Override
				protected String doInBackground(String... arg0) {
					// The request carries no parameters, so the full list is fetched each time.
					String urlJsonArry = serverUrl + "displayoverallheads.php";		
					try {
						JsonArrayRequest req = new JsonArrayRequest(
								urlJsonArry,
								new Response.Listener<JSONArray>() {
									@Override
									public void onResponse(JSONArray response) {
										try {
											jsonResponse = "";
											totallength=response.length();
											// Each element becomes one row with "managername" from
											// "rep_name" and "managerid" from "id"; a
											// three-element array adds three rows.
											for (int i = 0; i < response.length(); i++) {
												JSONObject person = (JSONObject) response.get(i);
												// A new helper and a writable database are obtained
												// for every element, and the field ends up holding
												// the last one.
												mHelper = new managersynclocalsqlite(NavigationActivity.this);
												dataBase = mHelper.getWritableDatabase();
												ContentValues values = new ContentValues();
												values.put(
														"managername",
														person.getString("rep_name"));
												values.put("managerid",
														person.getString("id"));	
												dataBase.insert("managersynclitetable",
														null, values);
											}
											 // A non-empty list shows a success notice and closes
											 // the spinner; an empty one only closes the spinner.
											 if(totallength!=0){
										        	
										        	Context context = getApplicationContext();
													LayoutInflater inflater = getLayoutInflater();
													View customToastroot = inflater.inflate(R.layout.fillallfield, null);
													TextView validate = (TextView)customToastroot.findViewById(R.id.textView1);
													validate.setText("Manager list added successfully");
													validate.setTypeface(tf);
													validate.setTextColor(Color.WHITE);
													Toast customtoast = new Toast(context);
													customtoast.setView(customToastroot);
													customtoast.setGravity(Gravity.BOTTOM, 0, 0);
													customtoast.setDuration(1000);
													customtoast.show();
													 ShowAllContent();
										        }
											 else
											 {
												 mProgressDialog.dismiss();
											 }
										
										} catch (JSONException e) {
											
											Context context = getApplicationContext();
											LayoutInflater inflater = getLayoutInflater();
											View customToastroot = inflater.inflate(R.layout.fillallfield, null);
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
										LayoutInflater inflater = getLayoutInflater();
										View customToastroot = inflater.inflate(R.layout.fillallfield, null);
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
		
						// Adding request to request queue
						AppController.getInstance().addToRequestQueue(req);
		
					} catch (Exception e) {
						System.out.println("Exception : " + e.getMessage());
					}
					return null;
				}
				 /**
				  * Closes the spinner once the rows are in; any success notice has already been
				  * shown by the caller.
				  */
				 private void ShowAllContent() {
				        mProgressDialog.dismiss();
				       }
		 }
	
		

}
