/*
 * Shows a representative's daily dashboard. On creation it fetches one JSON summary from the
 * server and fills the doctor, chemist, unapproved-doctor, favourite and POB counters; each
 * counter then opens a detail screen. onCreateView binds the views and starts
 * viewhomeworkretrieve, whose Volley callback copies the server values into string fields.
 * ShowAllContent writes those fields to the views, stores the server date, and blocks the screen
 * when that date differs from the device date. onResume wires the other click handlers: the
 * approved-doctor count gathers today's attended visits from an offline SQLite table into
 * comma-separated fields that insertrep posts. All three AsyncTasks only queue Volley requests,
 * and their callbacks share mProgressDialog and the string fields.
 */
package fenrarel.xylo.rep;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.StringRequest;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fields are the hand-off between click handlers, AsyncTasks and Volley callbacks. Every task
 * is started with an ignored "" argument, so a field must be set before the task that reads it
 * starts or responds.
 */
public class MercuryFragment extends Fragment
{
	/**
	 * Labels and counters from R.layout.first. Each one looked up in onCreateView gets the asset
	 * font tf, and the counters get click handlers in onCreateView, onResume or ShowAllContent.
	 */
	TextView fav, approvedpob, pendingpob, deliveredpob, approvedpobcount, pendingpobcount, deliveredpobcount, pobbookingheading, todays,
			visitedcountch, pendingcountch, totalcountch, visitedheadingch, pendingheadingch, totalheadingch, unapproveddocheading,
			appcount, unappcount, approveddocheading, overallreport, visitedcount, visitedheading, pendingcount, pendingheading, totalcount, totalheading,
			chemistheading, xcx, totaldoctor, doctorcount, totaldoctorheading, totalchemistheading, totalapproveddoctor,
			totalunapproveddoctor, totalappdoctorcount, totaldoctorcount, totalunappdoctorcount, totalfav, favnotmet, favmet;
	LinearLayout setbackk;
	Typeface tf;
	/**
	 * Dashboard values kept exactly as the server sends them, as strings. The "0" defaults stay in
	 * place if a response carries no element, and the blink checks in ShowAllContent compare
	 * against that exact text.
	 */
	String serverUrl, total = "0", visited = "0", pending = "0", doctorvisit = "0", appcountinstring = "0", unappcountinstring = "0", totalch = "0",
			visitedch = "0", pendingch = "0";
	/**
	 * Shared by all three tasks. Each onPreExecute replaces it with a new dialog, and each
	 * callback dismisses whichever instance the field holds at that moment.
	 */
	ProgressDialog mProgressDialog;
	private Calendar cal;
	private int day;
	private int year, month;
	/**
	 * dridd, feedback, jointworkby, latyu and longiyu collect comma-separated column values in the
	 * approved-doctor handler, and insertrep's getParams reads them later. fontPath is the asset
	 * loaded into tf.
	 */
	String sMemberID, fontPath = "fonts/Smoolthan Bold.otf", dridd = "", feedback = "", jointworkby = "", latyu = "", longiyu = "";
	String datetoserver;
	/**
	 * Opened again on each approved-doctor click and kept in fields so that the Runnable in that
	 * handler can query the database.
	 */
	private doctorlistforofflinework mHelper;
	private SQLiteDatabase dataBase;
	int totallength1 = 0;
	/**
	 * POB counts and storingcurrentdate, the server's cudate value that ShowAllContent saves and
	 * compares with the device date.
	 */
	String pendingpo = "0", approvedpo = "0", deliveredpo = "0", storingcurrentdate = "";
	Boolean isInternetPresent = false;
	/**
	 * sqlitecount holds the last getIds result that decides whether the manager list is reloaded;
	 * totallength is the row count of that reload.
	 */
	int sqlitecount = 0, totallength = 0;
	/**
	 * Favourite doctor totals shown on totalfav, favnotmet and favmet.
	 */
	String tfav = "0", ntfav = "0", mtfav = "0";
	/**
	 * Used both to read getIds in the schedule handlers and to insert manager rows in
	 * viewhomeworkretrievefg.
	 */
	private managersynclocalsqlite mHelper2;
	private SQLiteDatabase dataBase2;
	/**
	 * chemstlisttotal, chemistlistupdated and chemistlistunapproved have no default. They stay
	 * null until a response element sets them.
	 */
	String expensesstring, reasonstring, expensesescheck, chemstlisttotal, chemistlistupdated, chemistlistunapproved;
	TextView pendinsdsgpob, pendingunapprovedheading, pendingunapprovedcount, unapproveddrheading,
			appsfrovedpob, visitedunapprovedheading, totalunapprovedheading,
			totalunapprovedcount, visitedunapprovedcount;
	/**
	 * Unapproved-doctor schedule counts with "0" defaults, filled from the unapprovednew* keys.
	 */
	String tunapprovedtotal = "0", tunapprovedpending = "0", tunapprovedvisited = "0";
	private int count = 0;
	private long startMillis = 0L;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// The view is inflated without a parent, so the layout root's own layout parameters are
		// not applied here; the fragment container attaches the returned view.
		View rootView = inflater.inflate(R.layout.first, null);

		// The font is loaded once per view creation and reused for every label, dialog and toast
		// below.
		tf = Typeface.createFromAsset(getActivity().getAssets(), fontPath);
		// Every request below appends a PHP script name directly to this string, so the resource
		// must already end with the path separator.
		serverUrl = getActivity().getResources().getString(R.string.linkkk);

		fav = (TextView) rootView.findViewById(R.id.fav);
		fav.setTypeface(tf);

		totalunapprovedheading = (TextView) rootView.findViewById(R.id.totalunapprovedheading);
		totalunapprovedheading.setTypeface(tf);

		pendingunapprovedheading = (TextView) rootView.findViewById(R.id.pendingunapprovedheading);
		pendingunapprovedheading.setTypeface(tf);

		visitedunapprovedheading = (TextView) rootView.findViewById(R.id.visitedunapprovedheading);
		visitedunapprovedheading.setTypeface(tf);

		unapproveddrheading = (TextView) rootView.findViewById(R.id.unapproveddrheading);
		unapproveddrheading.setTypeface(tf);

		totalunapprovedcount = (TextView) rootView.findViewById(R.id.totalunapprovedcount);
		totalunapprovedcount.setTypeface(tf);

		pendingunapprovedcount = (TextView) rootView.findViewById(R.id.pendingunapprovedcount);
		pendingunapprovedcount.setTypeface(tf);

		visitedunapprovedcount = (TextView) rootView.findViewById(R.id.visitedunapprovedcount);
		visitedunapprovedcount.setTypeface(tf);

		pendinsdsgpob = (TextView) rootView.findViewById(R.id.pendinsdsgpob);
		pendinsdsgpob.setTypeface(tf);

		appsfrovedpob = (TextView) rootView.findViewById(R.id.appsfrovedpob);
		appsfrovedpob.setTypeface(tf);
		xcx = (TextView) rootView.findViewById(R.id.xcx);
		xcx.setTypeface(tf);
		totalheading = (TextView) rootView.findViewById(R.id.totalheading);
		totalheading.setTypeface(tf);
		totaldoctor = (TextView) rootView.findViewById(R.id.doctorheading);
		totaldoctor.setTypeface(tf);
		totalcount = (TextView) rootView.findViewById(R.id.totalcount);
		totalcount.setTypeface(tf);
		doctorcount = (TextView) rootView.findViewById(R.id.doctorcount);
		doctorcount.setTypeface(tf);

		setbackk = (LinearLayout) rootView.findViewById(R.id.setbackk);

		overallreport = (TextView) rootView.findViewById(R.id.overallreport);
		overallreport.setTypeface(tf);

		approveddocheading = (TextView) rootView.findViewById(R.id.approveddoctor);
		approveddocheading.setTypeface(tf);
		appcount = (TextView) rootView.findViewById(R.id.appdoctorcount);
		appcount.setTypeface(tf);

		unappcount = (TextView) rootView.findViewById(R.id.unappdoctorcount);
		unappcount.setTypeface(tf);

		chemistheading = (TextView) rootView.findViewById(R.id.chemistheading);
		chemistheading.setTypeface(tf);

		totalheadingch = (TextView) rootView.findViewById(R.id.totalheadingch);
		totalheadingch.setTypeface(tf);

		pendingheadingch = (TextView) rootView.findViewById(R.id.pendingheadingch);
		pendingheadingch.setTypeface(tf);

		visitedheadingch = (TextView) rootView.findViewById(R.id.visitedheadingch);
		visitedheadingch.setTypeface(tf);

		unapproveddocheading = (TextView) rootView.findViewById(R.id.unapproveddoctor);
		unapproveddocheading.setTypeface(tf);

		visitedheading = (TextView) rootView.findViewById(R.id.visitedheading);
		visitedheading.setTypeface(tf);

		pendingheading = (TextView) rootView.findViewById(R.id.pendingheading);
		pendingheading.setTypeface(tf);

		visitedcount = (TextView) rootView.findViewById(R.id.visitedcount);
		visitedcount.setTypeface(tf);

		pendingcount = (TextView) rootView.findViewById(R.id.pendingcount);
		pendingcount.setTypeface(tf);

		totalcountch = (TextView) rootView.findViewById(R.id.totalcountch);
		totalcountch.setTypeface(tf);

		pendingcountch = (TextView) rootView.findViewById(R.id.pendingcountch);
		pendingcountch.setTypeface(tf);

		visitedcountch = (TextView) rootView.findViewById(R.id.visitedcountch);
		visitedcountch.setTypeface(tf);

		todays = (TextView) rootView.findViewById(R.id.todays);
		todays.setTypeface(tf);

		pobbookingheading = (TextView) rootView.findViewById(R.id.pobbookingheading);
		pobbookingheading.setTypeface(tf);

		pendingpob = (TextView) rootView.findViewById(R.id.pendingpob);
		pendingpob.setTypeface(tf);

		approvedpob = (TextView) rootView.findViewById(R.id.approvedpob);
		approvedpob.setTypeface(tf);

		deliveredpob = (TextView) rootView.findViewById(R.id.deliveredpob);
		deliveredpob.setTypeface(tf);

		pendingpobcount = (TextView) rootView.findViewById(R.id.pendingpobcount);
		pendingpobcount.setTypeface(tf);

		approvedpobcount = (TextView) rootView.findViewById(R.id.approvedpobcount);
		approvedpobcount.setTypeface(tf);

		deliveredpobcount = (TextView) rootView.findViewById(R.id.deliveredpobcount);
		deliveredpobcount.setTypeface(tf);

		totalchemistheading = (TextView) rootView.findViewById(R.id.totalchemistheading);
		totalchemistheading.setTypeface(tf);

		totalapproveddoctor = (TextView) rootView.findViewById(R.id.totalapproveddoctor);
		totalapproveddoctor.setTypeface(tf);
		totaldoctorheading = (TextView) rootView.findViewById(R.id.totaldoctorheading);
		totaldoctorheading.setTypeface(tf);
		totalunapproveddoctor = (TextView) rootView.findViewById(R.id.totalunapproveddoctor);
		totalunapproveddoctor.setTypeface(tf);
		totalappdoctorcount = (TextView) rootView.findViewById(R.id.totalappdoctorcount);
		totalappdoctorcount.setTypeface(tf);
		totaldoctorcount = (TextView) rootView.findViewById(R.id.totaldoctorcount);
		totaldoctorcount.setTypeface(tf);
		totalunappdoctorcount = (TextView) rootView.findViewById(R.id.totalunappdoctorcount);
		totalunappdoctorcount.setTypeface(tf);

		totalfav = (TextView) rootView.findViewById(R.id.totalfav);
		totalfav.setTypeface(tf);
		favnotmet = (TextView) rootView.findViewById(R.id.favnotmet);
		favnotmet.setTypeface(tf);
		favmet = (TextView) rootView.findViewById(R.id.favmet);
		favmet.setTypeface(tf);

		// The three favourite counters share one pattern. Each writes a flag into a preferences
		// file, commits it synchronously, and then opens the screen. commit blocks until the value
		// is written, before startActivity runs.
		totalfav.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				// Sets fav2 to "1" in the fav file before doctorwisereportds opens.
				SharedPreferences prefx = getActivity().getApplicationContext().getSharedPreferences("fav", 0); // 0 - for private mode
				SharedPreferences.Editor editorx = prefx.edit();
				editorx.putString("fav2", "1");
				editorx.commit();

				Intent in = new Intent(getActivity(), doctorwisereportds.class);

				startActivity(in);
			}
		});

		favmet.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				// favmet and favnotmet open the same favclickfromdashb screen. They differ only in
				// this status value, "1" here and "0" in the next handler.
				SharedPreferences prefx = getActivity().getApplicationContext().getSharedPreferences("favstatus", 0); // 0 - for private mode
				SharedPreferences.Editor editorx = prefx.edit();
				editorx.putString("status", "1");
				editorx.commit();

				Intent in = new Intent(getActivity(), favclickfromdashb.class);

				startActivity(in);
			}
		});

		favnotmet.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				SharedPreferences prefx = getActivity().getApplicationContext().getSharedPreferences("favstatus", 0); // 0 - for private mode
				SharedPreferences.Editor editorx = prefx.edit();
				editorx.putString("status", "0");
				editorx.commit();

				Intent in = new Intent(getActivity(), favclickfromdashb.class);

				startActivity(in);
			}
		});

		// The task only queues the request. The counters are filled later, when the Volley
		// callback runs ShowAllContent.
		new viewhomeworkretrieve().execute("");
		return rootView;
	}

	@Override
	public void onResume()
	{
		// These handlers are set on every resume. setOnClickListener replaces the previous
		// listener, so repeated resumes do not stack handlers.
		super.onResume();

		appcount.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				// Resets the accumulators so that a second click does not append to the lists
				// built by the first one.
				dridd = "";
				jointworkby = "";
				feedback = "";
				latyu = "";
				longiyu = "";

				mHelper = new doctorlistforofflinework(getActivity());
				dataBase = mHelper.getWritableDatabase();
				// If no network is connected, nothing is read from the table and the user is only
				// sent to the wireless settings.
				isInternetPresent = isConnectingToInternet();

				if (isInternetPresent)
				{
					// The click already runs on the UI thread, so runOnUiThread runs the Runnable
					// at once. The query and the dialog happen inside the click itself.
					getActivity().runOnUiThread(new Runnable()
					{
						public void run()
						{
							// Today's device date in yyyy-MM-dd form. Rows match only when
							// drscheduleddate holds exactly this text and drattendancestatus is
							// '1'.
							String date = new SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
							Cursor mCursor = dataBase.rawQuery("SELECT * FROM offlinedrlisttab1234567892s WHERE drscheduleddate='" + date
									+ "' AND drattendancestatus='1'", null);

							if (mCursor.moveToFirst())
							{
								do
								{
									String drid = mCursor.getString(mCursor.getColumnIndex("drid"));
									String drname = mCursor.getString(mCursor.getColumnIndex("drname"));
									String lata = mCursor.getString(mCursor.getColumnIndex("drlat"));
									String longa = mCursor.getString(mCursor.getColumnIndex("drlong"));
									String drspecific = mCursor.getString(mCursor.getColumnIndex("drspecialist"));
									String localityspecific = mCursor.getString(mCursor.getColumnIndex("draddress"));
									String drdayspecific = mCursor.getString(mCursor.getColumnIndex("drfeedback"));
									String hosstatus = mCursor.getString(mCursor.getColumnIndex("drattendancestatus"));
									String drhosname = mCursor.getString(mCursor.getColumnIndex("drjointid"));
									// Each row appends one value plus a comma to each of the five
									// lists, so the lists stay aligned by position. For rows with
									// drid 5 and 9, dridd becomes "5,9,". A null column is
									// appended as the text null.
									dridd = dridd + drid + ",";
									jointworkby = jointworkby + drhosname + ",";
									feedback = feedback + drdayspecific + ",";
									latyu = latyu + lata + ",";
									longiyu = longiyu + longa + ",";
								}
								while (mCursor.moveToNext());
							}

							// dridd gains one comma per matched row, so this test is true exactly
							// when at least one row matched. Cutting the last character turns
							// "5,9," into "5,9".
							if (dridd.contains(","))
							{
								dridd = dridd.substring(0, dridd.length() - 1);
								jointworkby = jointworkby.substring(0, jointworkby.length() - 1);
								feedback = feedback.substring(0, feedback.length() - 1);
								// This confirmation dialog cannot be cancelled, so only Yes or No
								// closes it. Yes starts insertrep with the lists held in the
								// fields. No only closes the dialog, and the next click rebuilds
								// the lists.
								final Dialog viewdialog1 = new Dialog(getActivity());
								viewdialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
								viewdialog1.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
								viewdialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); // Transparent
								viewdialog1.setContentView(R.layout.warningnotification);
								viewdialog1.setCancelable(false);
								viewdialog1.setCanceledOnTouchOutside(false);

								TextView heading = (TextView) viewdialog1.findViewById(R.id.heading);
								heading.setTypeface(tf);
								TextView title = (TextView) viewdialog1.findViewById(R.id.title);
								heading.setTypeface(tf);
								heading.setText("CONFIRMATION");
								title.setTypeface(tf);

								Button ok = (Button) viewdialog1.findViewById(R.id.ok);
								ok.setTypeface(tf);

								Button cancel = (Button) viewdialog1.findViewById(R.id.close);
								cancel.setTypeface(tf);
								cancel.setText("No");
								ok.setText("Yes");

								cancel.setOnClickListener(new View.OnClickListener()
								{

									@Override
									public void onClick(View v)
									{
										viewdialog1.dismiss();

									}
								});
								ok.setOnClickListener(new View.OnClickListener()
								{

									@Override
									public void onClick(View v)
									{
										viewdialog1.dismiss();
										new insertrep().execute("");
									}
								});

								viewdialog1.show();

							}
							else
							{
								// No attended visits are recorded for today, so nothing is posted
								// and the approved-doctor list opens directly.
								Intent in = new Intent(getActivity(), managerappdoctorlistt.class);

								startActivity(in);
							}

						}
					});
				}
				else
				{
					Context context = getActivity().getApplicationContext();
					LayoutInflater inflater = getActivity().getLayoutInflater();
					View customToastroot = inflater.inflate(R.layout.fillallfield, null);
					TextView validate = (TextView) customToastroot.findViewById(R.id.textView1);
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
		});

		// Opens the unapproved doctor list without writing any preference.
		unappcount.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				Intent in = new Intent(getActivity(), unapproveddoctorlistshow.class);

				startActivity(in);
			}
		});

		totalcount.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				// A fresh helper is read on each click. A zero result deletes the offline doctor
				// database and reloads managers through viewhomeworkretrievefg, which opens
				// viewschedulle itself once it has stored rows. Any other result opens the
				// schedule directly.
				mHelper2 = new managersynclocalsqlite(getActivity());
				sqlitecount = mHelper2.getIds();

				if (sqlitecount == 0)
				{
					getActivity().deleteDatabase(doctorlistforofflinework.DATABASE_NAME);
					new viewhomeworkretrievefg().execute("");
				}
				else
				{

					// Stores today's date under date in callplannerdate and then opens
					// viewschedulle. Every schedule screen in this fragment is preceded by the
					// same write.
					String curdate = new SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
					SharedPreferences pref = getActivity().getApplicationContext().getSharedPreferences("callplannerdate", 0); // 0 - for private mode
					SharedPreferences.Editor editor = pref.edit();
					editor.putString("date", "" + curdate);
					editor.commit();

					Intent in = new Intent(getActivity(), viewschedulle.class);

					startActivity(in);

				}

			}
		});

		// Same branch as the total counter. All three doctor schedule counters run the same check
		// and open the same screen.
		pendingcount.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				mHelper2 = new managersynclocalsqlite(getActivity());
				sqlitecount = mHelper2.getIds();

				if (sqlitecount == 0)
				{
					getActivity().deleteDatabase(doctorlistforofflinework.DATABASE_NAME);
					new viewhomeworkretrievefg().execute("");
				}
				else
				{

					String curdate = new SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
					SharedPreferences pref = getActivity().getApplicationContext().getSharedPreferences("callplannerdate", 0); // 0 - for private mode
					SharedPreferences.Editor editor = pref.edit();
					editor.putString("date", "" + curdate);
					editor.commit();

					Intent in = new Intent(getActivity(), viewschedulle.class);

					startActivity(in);

				}

			}
		});

		visitedcount.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{

				mHelper2 = new managersynclocalsqlite(getActivity());
				sqlitecount = mHelper2.getIds();

				if (sqlitecount == 0)
				{
					getActivity().deleteDatabase(doctorlistforofflinework.DATABASE_NAME);
					new viewhomeworkretrievefg().execute("");
				}
				else
				{

					String curdate = new SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
					SharedPreferences pref = getActivity().getApplicationContext().getSharedPreferences("callplannerdate", 0); // 0 - for private mode
					SharedPreferences.Editor editor = pref.edit();
					editor.putString("date", "" + curdate);
					editor.commit();

					Intent in = new Intent(getActivity(), viewschedulle.class);

					startActivity(in);

				}
			}
		});

		// The chemist counters skip the manager-table check and always open viewchemistschedule
		// with today's date stored.
		totalcountch.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				String curdate = new SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
				SharedPreferences pref = getActivity().getApplicationContext().getSharedPreferences("callplannerdate", 0); // 0 - for private mode
				SharedPreferences.Editor editor = pref.edit();
				editor.putString("date", "" + curdate);
				editor.commit();

				Intent in = new Intent(getActivity(), viewchemistschedule.class);

				startActivity(in);

			}
		});

		pendingcountch.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				String curdate = new SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
				SharedPreferences pref = getActivity().getApplicationContext().getSharedPreferences("callplannerdate", 0); // 0 - for private mode
				SharedPreferences.Editor editor = pref.edit();
				editor.putString("date", "" + curdate);
				editor.commit();

				Intent in = new Intent(getActivity(), viewchemistschedule.class);

				startActivity(in);

			}
		});

		visitedcountch.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				String curdate = new SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
				SharedPreferences pref = getActivity().getApplicationContext().getSharedPreferences("callplannerdate", 0); // 0 - for private mode
				SharedPreferences.Editor editor = pref.edit();
				editor.putString("date", "" + curdate);
				editor.commit();

				Intent in = new Intent(getActivity(), viewchemistschedule.class);

				startActivity(in);

			}
		});

		// This counter shows chemstlisttotal, set in ShowAllContent, and opens the chemist list.
		totalappdoctorcount.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				Intent in = new Intent(getActivity(), listofchemistforrep.class);

				startActivity(in);
			}
		});

		// Each POB counter opens its own screen and writes no preference first.
		pendingpobcount.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				Intent in = new Intent(getActivity(), pobforapproval.class);

				startActivity(in);
			}
		});

		approvedpobcount.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				Intent in = new Intent(getActivity(), pobapprovedvieww.class);

				startActivity(in);
			}
		});

		deliveredpobcount.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				Intent in = new Intent(getActivity(), pobdelieveryfromdashbaord.class);

				startActivity(in);
			}
		});
	}

	private String jsonResponse;

	/**
	 * Returns true as soon as any entry from getAllNetworkInfo is CONNECTED. It returns false when
	 * the service or the array is null, or when no entry is connected. Only link state is checked;
	 * whether the server is reachable is not.
	 */
	public boolean isConnectingToInternet()
	{
		ConnectivityManager connectivity = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivity != null)
		{
			NetworkInfo[] info = connectivity.getAllNetworkInfo();
			if (info != null)
			{
				for (int i = 0; i < info.length; i++)
				{
					if (info[i].getState() == NetworkInfo.State.CONNECTED)
					{
						return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * Loads the dashboard summary. doInBackground only builds and queues a Volley request and
	 * returns null at once. The response handling and ShowAllContent run later in Volley callbacks
	 * on the main thread.
	 */
	class viewhomeworkretrieve extends AsyncTask<String, String, String>
	{
		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();

			// The dialog cannot be cancelled by the user. The success, JSON-failure and error
			// callbacks each dismiss it.
			mProgressDialog = new ProgressDialog(getActivity());
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(false);

			mProgressDialog.show();

		}

		@Override
		protected String doInBackground(String... arg0)
		{
			// logcheck holds the rep id under id; if the id is missing, "0" is sent.
			SharedPreferences pref = getActivity().getApplicationContext().getSharedPreferences("logcheck", 0); // 0 - for private mode

			// verCode stays 0 if the package lookup throws, and that 0 is then sent as oldversion.
			int verCode = 0;
			try
			{
				PackageInfo pInfo = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
				verCode = pInfo.versionCode;
			}
			catch (Exception e1)
			{
				e1.printStackTrace();
			}

			// For id 42 and version code 7, the URL ends with
			// unapprovedfavouritedashboard.php?wp_rep_id=42&oldversion=7.
			String urlJsonArry = serverUrl + "unapprovedfavouritedashboard.php?wp_rep_id=" + pref.getString("id", "0") + "&oldversion=" + verCode;

			try
			{
				JsonArrayRequest req = new JsonArrayRequest(urlJsonArry, new Response.Listener<JSONArray>()
				{
					@Override
					public void onResponse(JSONArray response)
					{
						try
						{

							jsonResponse = "";
							totallength1 = response.length();

							// Every element overwrites the same fields, so with several elements
							// only the last element's values reach the views. getString throws
							// JSONException for a missing key, which skips ShowAllContent.
							for (int i = 0; i < response.length(); i++)
							{

								JSONObject person = (JSONObject) response.get(i);
								total = person.getString("Total");
								visited = person.getString("Visited");
								pending = person.getString("Pending");
								totalch = person.getString("Totalchemist");
								visitedch = person.getString("Visitedch");
								pendingch = person.getString("Pendingch");
								tunapprovedtotal = person.getString("unapprovednewtotal");
								tunapprovedvisited = person.getString("unapprovednewvisited");
								tunapprovedpending = person.getString("unapprovednewpending");
								doctorvisit = person.getString("Doctor");
								appcountinstring = person.getString("approveddoctor");
								unappcountinstring = person.getString("unapproveddoctor");
								pendingpo = person.getString("PENDINGPOB");
								deliveredpo = person.getString("deliveredpob");
								approvedpo = person.getString("APPROVEDPOB");
								expensesescheck = person.getString("expensesswe");

								chemstlisttotal = person.getString("totalchemistrep");
								chemistlistupdated = person.getString("updatechemistrep");
								chemistlistunapproved = person.getString("unapprovedchemistrep");
								storingcurrentdate = person.getString("cudate");
								tfav = person.getString("favdoc");
								ntfav = person.getString("favdocpending");
								mtfav = person.getString("favdocvisit");

								// Runs once per element. ShowAllContent dismisses again, which
								// also covers an empty array.
								mProgressDialog.dismiss();

							}

							// Runs even for an empty array. In that case the views show whatever
							// values the fields already hold.
							ShowAllContent();

						}
						catch (JSONException e)
						{

							// A missing key ends up here. The toast reports a connection problem,
							// and no counter or preference is updated.
							Context context = getActivity().getApplicationContext();

							LayoutInflater inflater = getActivity().getLayoutInflater();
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

				}, new Response.ErrorListener()
				{
					@Override
					public void onErrorResponse(VolleyError error)
					{
						// Volley routes a timeout, an HTTP error or a body that does not parse as
						// a JSON array here. The counters are left as they were.
						Context context = getActivity().getApplicationContext();

						LayoutInflater inflater = getActivity().getLayoutInflater();
						View customToastroot = inflater.inflate(R.layout.fillallfield, null);
						TextView validate = (TextView) customToastroot.findViewById(R.id.textView1);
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

				// Adding request to volley request queue
				AppController.getInstance().addToRequestQueue(req);

			}
			catch (Exception e)
			{
				// Only a failure while building or queuing the request reaches this catch.
				System.out.println("Exception : " + e.getMessage());
			}
			return null;

		}

		/**
		 * Must run after the response has filled the fields, which is why it is called at the end
		 * of onResponse.
		 */
		private void ShowAllContent()
		{

			mProgressDialog.dismiss();

			totalcount.setText(total);
			doctorcount.setText(doctorvisit);
			visitedcount.setText(visited);
			pendingcount.setText(pending);
			pendingpobcount.setText(pendingpo);
			approvedpobcount.setText(approvedpo);
			deliveredpobcount.setText(deliveredpo);

			// unapproved doctor schedule
			totalunapprovedcount.setText(tunapprovedtotal);
			pendingunapprovedcount.setText(tunapprovedpending);
			visitedunapprovedcount.setText(tunapprovedvisited);

			totalappdoctorcount.setText(chemstlisttotal);
			totalunappdoctorcount.setText(chemistlistunapproved);

			totalfav.setText(tfav);
			favnotmet.setText(ntfav);
			favmet.setText(mtfav);

			// The unapproved schedule counters get their handlers only here, so they respond to
			// clicks only after the first successful response.
			totalunapprovedcount.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					// Writes today's date inline, like the other schedule handlers, before opening
					// viewunapproveddrschedule.
					getActivity().getApplicationContext().getSharedPreferences("callplannerdate", 0).edit().putString("date", new SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date())).commit();
					Intent in = new Intent(getActivity(), viewunapproveddrschedule.class);
					startActivity(in);
				}
			});

			pendingunapprovedcount.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					getActivity().getApplicationContext().getSharedPreferences("callplannerdate", 0).edit().putString("date", new SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date())).commit();
					Intent in = new Intent(getActivity(), viewunapproveddrschedule.class);
					startActivity(in);
				}
			});

			visitedunapprovedcount.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					getActivity().getApplicationContext().getSharedPreferences("callplannerdate", 0).edit().putString("date", new SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date())).commit();
					Intent in = new Intent(getActivity(), viewunapproveddrschedule.class);
					startActivity(in);
				}
			});

			// Store the server's current date
			SharedPreferences pref = getActivity().getApplicationContext().getSharedPreferences("storecurdate", 0);
			// The server date is stored before the comparison below, so it is saved even when it
			// differs from the device date.
			SharedPreferences.Editor editor = pref.edit();
			editor.putString("currentdatefromserver", storingcurrentdate);
			editor.commit();

			// --------start the animation for pending feature-----------------

			// Blinking of text view
			Animation anim = new AlphaAnimation(0.0f, 1.0f);
			anim.setDuration(50); // You can manage the blinking time with this parameter
			anim.setStartOffset(20);
			// REVERSE with INFINITE runs the alpha from 0 to 1 and back without end, each half
			// lasting 50 ms. One instance is shared by every counter started below.
			anim.setRepeatMode(Animation.REVERSE);
			anim.setRepeatCount(Animation.INFINITE);
			// This is a string comparison, so only the exact text "0" stops the blink; a value
			// such as "00" would still blink.
			if (!(pending.equals("0")))
			{
				pendingcount.startAnimation(anim);
			}
			// repeat animation for pob pending
			if (!(pendingpo.equals("0")))
			{
				pendingpobcount.startAnimation(anim);
			}

			appcount.setText(appcountinstring);
			unappcount.setText(unappcountinstring);

			totalcountch.setText(totalch);
			pendingcountch.setText(pendingch);

			if (!(pendingch.equals("0")))
			{
				// The chemist pending count blinks under the same rule, after its text has been
				// set.
				pendingcountch.startAnimation(anim);
			}
			visitedcountch.setText(visitedch);

			// The device date is formatted the same way, so any textual difference from cudate
			// counts as a mismatch, including a different format.
			String datesd = new SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
			if (!(storingcurrentdate.equals(datesd)))
			{
				// Neither the back key nor an outside touch closes this dialog. Both buttons
				// dismiss it and finish the host activity, so the dashboard cannot be used while
				// the device and server dates differ.
				final Dialog viewdialog1 = new Dialog(getActivity());
				viewdialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
				viewdialog1.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
				viewdialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); // Transparent
				viewdialog1.setContentView(R.layout.changedatefo);
				viewdialog1.setCancelable(false);
				viewdialog1.setCanceledOnTouchOutside(false);

				TextView heading = (TextView) viewdialog1.findViewById(R.id.heading);
				heading.setTypeface(tf);
				TextView title = (TextView) viewdialog1.findViewById(R.id.title);
				heading.setTypeface(tf);
				title.setTypeface(tf);

				Button ok = (Button) viewdialog1.findViewById(R.id.ok);
				ok.setTypeface(tf);

				Button cancel = (Button) viewdialog1.findViewById(R.id.close);
				cancel.setTypeface(tf);

				cancel.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{

						viewdialog1.dismiss();

						getActivity().finish();
					}
				});
				ok.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						viewdialog1.dismiss();

						getActivity().finish();
					}
				});

				viewdialog1.show();

			}

		}

	}

	/**
	 * Posts today's attended offline visits collected by the approved-doctor handler.
	 * doInBackground only queues the request, and the outcome arrives in the Volley listeners.
	 */
	class insertrep extends AsyncTask<String, String, String>
	{
		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();

			mProgressDialog = new ProgressDialog(getActivity());
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(false);

			mProgressDialog.show();
		}

		@Override
		protected String doInBackground(String... arg0)
		{

			update();
			return null;
		}

		private void update()
		{
			// Any successful HTTP response counts as success. The body is not inspected before
			// ShowAllContent runs.
			StringRequest postRequest = new StringRequest(Request.Method.POST, serverUrl + "offlinestoringfordoctorvisit.php",
					new Response.Listener<String>()
					{
						@Override
						public void onResponse(String response)
						{
							ShowAllContent();

						}

					}, new Response.ErrorListener()
					{
						@Override
						public void onErrorResponse(VolleyError error)
						{
							// On failure the lists stay in the fields, and the next
							// approved-doctor click rebuilds them from the table.
							Context context = getActivity().getApplicationContext();

							LayoutInflater inflater = getActivity().getLayoutInflater();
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
				// Volley calls getParams when it builds the form body, so the fields are read at
				// send time rather than when update queues the request.
				@Override
				protected Map<String, String> getParams()
				{
					SharedPreferences pref = getActivity().getApplicationContext().getSharedPreferences("logcheck", 0); // 0 - for private mode
					Map<String, String> params = new HashMap<String, String>();
					// The rep id comes from logcheck, with "0" when it is absent, as in the
					// dashboard request.
					params.put("wp_rep_id", pref.getString("id", "0"));
					params.put("wp_dc_id", dridd);
					params.put("jointworkby", jointworkby);
					params.put("drunavailable", feedback);
					params.put("latitude", latyu);
					params.put("longitude", longiyu);
					return params;
				}

			};

			AppController.getInstance().addToRequestQueue(postRequest);
		}

		/**
		 * Sets docappoid to "1" in docappo before opening managerappdoctorlistt. Only this path
		 * writes that flag; the no-visit path opens the same screen without touching it.
		 */
		private void ShowAllContent()
		{

			mProgressDialog.dismiss();
			Context context = getActivity().getApplicationContext();

			LayoutInflater inflater = getActivity().getLayoutInflater();
			View customToastroot = inflater.inflate(R.layout.fillallfield, null);
			TextView validate = (TextView) customToastroot.findViewById(R.id.textView1);
			validate.setText("Doctor visited successfully...");
			validate.setTypeface(tf);
			validate.setTextColor(Color.WHITE);
			Toast customtoast = new Toast(context);

			customtoast.setView(customToastroot);
			customtoast.setGravity(Gravity.BOTTOM, 0, 0);
			customtoast.setDuration(1000);
			customtoast.show();

			SharedPreferences pref = getActivity().getApplicationContext().getSharedPreferences("docappo", 0); // 0 - for private mode
			SharedPreferences.Editor editor = pref.edit();
			editor.putString("docappoid", "1");
			editor.commit();

			Intent in = new Intent(getActivity(), managerappdoctorlistt.class);

			startActivity(in);

		}

	}

	/**
	 * Reloads the manager list into the local table and then opens the schedule. It is started
	 * only from the doctor schedule counters, right after the offline doctor database has been
	 * deleted.
	 */
	class viewhomeworkretrievefg extends AsyncTask<String, String, String>
	{
		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();

			mProgressDialog = new ProgressDialog(getActivity());
			mProgressDialog.setMessage("Please wait...");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(false);

			mProgressDialog.show();

		}

		@Override
		protected String doInBackground(String... arg0)
		{

			// No query parameters are sent; the script name alone selects the data.
			String urlJsonArry = serverUrl + "displayoverallheads.php";

			try
			{
				JsonArrayRequest req = new JsonArrayRequest(urlJsonArry, new Response.Listener<JSONArray>()
				{
					@Override
					public void onResponse(JSONArray response)
					{
						try
						{

							jsonResponse = "";
							// Kept so that the code after the loop can tell an empty list from one
							// that produced rows.
							totallength = response.length();

							for (int i = 0; i < response.length(); i++)
							{

								JSONObject person = (JSONObject) response.get(i);

								// A new helper and writable database are created for each element.
								// insert returns -1 on a failed row rather than throwing, so a
								// failed row does not stop the loop.
								mHelper2 = new managersynclocalsqlite(getActivity());
								dataBase2 = mHelper2.getWritableDatabase();

								ContentValues values = new ContentValues();
								// Each element needs rep_name and id. A missing key throws
								// JSONException, and rows inserted for earlier elements stay in
								// the table.
								values.put("managername", person.getString("rep_name"));
								values.put("managerid", person.getString("id"));
								dataBase2.insert("managersynclitetable", null, values);

							}

							// An empty list only closes the dialog and opens nothing.
							if (totallength != 0)
							{
								ShowAllContent();
							}
							else
							{
								mProgressDialog.dismiss();
							}

						}
						catch (JSONException e)
						{

							Context context = getActivity().getApplicationContext();

							LayoutInflater inflater = getActivity().getLayoutInflater();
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

				}, new Response.ErrorListener()
				{
					@Override
					public void onErrorResponse(VolleyError error)
					{
						Context context = getActivity().getApplicationContext();

						LayoutInflater inflater = getActivity().getLayoutInflater();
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

				// Adding request to volley request queue
				AppController.getInstance().addToRequestQueue(req);

			}
			catch (Exception e)
			{
				System.out.println("Exception : " + e.getMessage());
			}
			return null;

		}

		/**
		 * Same date write and viewschedulle launch as the counters' non-zero branch, reached once
		 * manager rows have been stored.
		 */
		private void ShowAllContent()
		{

			mProgressDialog.dismiss();

			String curdate = new SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
			SharedPreferences pref = getActivity().getApplicationContext().getSharedPreferences("callplannerdate", 0); // 0 - for private mode
			SharedPreferences.Editor editor = pref.edit();
			editor.putString("date", "" + curdate);
			editor.commit();

			Intent in = new Intent(getActivity(), viewschedulle.class);

			startActivity(in);

		}

	}

}
