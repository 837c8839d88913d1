/*
 * Works as the launch screen that decides whether the rep goes online or offline. onCreate checks
 * the network, Google Play services and the location providers. It then asks the server about this
 * device's ID and copies every field of the reply into its own SharedPreferences file. After that
 * it reveals the online and offline entry labels and starts updateplaceservice. If offline visits
 * are still stored locally, a dialog forces them to be uploaded first: onCreate gathers today's
 * attended rows into comma-joined fields, and insertrep posts them, deletes the offline database
 * and opens NavigationActivity. The password lock, the server's error path and onActivityResult
 * coordinate through the locked and offlineAfterUnlock flags, and a wake lock is held from
 * onCreate until onDestroy.
 */
package fenrarel.xylo.rep;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.StringRequest;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks;
import com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class splashscreenforparents extends Activity implements
		Animation.AnimationListener, ConnectionCallbacks,
		OnConnectionFailedListener, LocationListener {
	/**
	 * Slide animation shared by both entry labels; it is started only after a server row has been
	 * processed. Its listener is this activity, whose callbacks are empty.
	 */
	Animation animSideDown;
	/**
	 * poweredby and micandmac are the online and offline entry labels; they are set VISIBLE only
	 * inside the server response handler.
	 */
	TextView xylo, schoolname, schoolname1, content, poweredby, micandmac;
	private Thread mSplashThread;
	Typeface tf;
	/**
	 * Base address read from a string resource; each endpoint name (enterscree.php,
	 * offlinestoringfordoctorvisit.php) is appended directly to it.
	 */
	String serverUrl;
	/**
	 * Helper for the autodaysta table, read in onCreate to work out succesdays.
	 */
	private autodays mHelper;
	private SQLiteDatabase dataBase;
	String fontPath = "fonts/Smoolthan Bold.otf";
	String urlJsonArry1;
	String check = "0";
	String jsonResponse;
	/**
	 * Row count of the last server reply. It is set before any row is parsed, so the access-denied
	 * check sees it even when parsing a row throws.
	 */
	int totallength1 = 0;
	Boolean isInternetPresent = false;
	MyLocation appLocationService;
	ProgressDialog mProgressDialog;
	/**
	 * Set to 1 by checkPlayServices when Play services needs a user-recoverable update; onCreate
	 * then skips the location check and the server request entirely.
	 */
	int jk = 0;
	/**
	 * Becomes 1 when any autodaysta row names today's weekday, and is 0 otherwise.
	 */
	int succesdays = 0;
	/**
	 * dridd, feedback, jointworkby, latyu and longiyu are comma-joined lists built from today's
	 * offline visits and sent as POST fields by insertrep.getParams.
	 */
	String dridd = "";
	String feedback = "";
	String jointworkby = "";
	String latyu = "";
	String longiyu = "";
	private GoogleApiClient mGoogleApiClient;
	/**
	 * Acquired in onCreate and released only in onDestroy, so the screen stays on for as long as
	 * this activity lives.
	 */
	private PowerManager.WakeLock wakeLock;
	/**
	 * True while the password screen started from onCreate has not yet returned RESULT_OK;
	 * onActivityResult clears it.
	 */
	boolean locked = false;
	/**
	 * Records that the server request failed while the lock screen was still open, so the switch
	 * to the offline page waits until after unlocking.
	 */
	boolean offlineAfterUnlock = false;

	// Location update intervals in milliseconds
	private static int UPDATE_INTERVAL = 4000;
	/**
	 * The fastest interval caps how often updates are delivered, even when other clients ask for
	 * them sooner; here it is half of UPDATE_INTERVAL.
	 */
	private static int FATEST_INTERVAL = 2000;
	private static int DISPLACEMENT = 5; // 5 meters

	/**
	 * Built by createLocationRequest only when checkPlayServices succeeds; otherwise it stays
	 * null.
	 */
	LocationRequest mLocationRequest;

	/**
	 * Runs all the entry logic on the main thread. Dialogs shown here do not block, so the code
	 * after each show() keeps running while the dialog is up.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		animSideDown = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.slide_up);
		animSideDown.setAnimationListener(this);

		// requestWindowFeature must come before setContentView, or the platform throws; the
		// fullscreen flags are also set before the layout is attached.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// Chooses the transition animation used as this activity appears.
		overridePendingTransition(R.anim.move_left_in_activity,
				R.anim.move_left_out_activity);
		setContentView(R.layout.splashsreeen);
		serverUrl = getResources().getString(R.string.linkkk);
		tf = Typeface.createFromAsset(getAssets(), fontPath);
		content = (TextView) findViewById(R.id.content);
		content.setTypeface(tf);

		schoolname1 = (TextView) findViewById(R.id.schoolname1);
		schoolname1.setTypeface(tf);
		xylo = (TextView) findViewById(R.id.schoolname11);
		xylo.setTypeface(tf);

		poweredby = (TextView) findViewById(R.id.poweredby);
		poweredby.setTypeface(tf);

		micandmac = (TextView) findViewById(R.id.micandmac);
		micandmac.setTypeface(tf);

		// A rep who locked the app (EXTRA › LOCK MY APP) types the password before the choices.
		if (!getApplicationContext().getSharedPreferences("passwordlock", 0).getString("password", "").equals("")) {
			// The lock screen is launched with request code 1, and the rest of onCreate still runs
			// beneath it, so the server request is sent while the password is being typed.
			locked = true;
			startActivityForResult(new Intent(this, passwordlocksc.class).putExtra("unlock", true), 1);
		}

		PowerManager pm = (PowerManager) getApplicationContext()
				.getSystemService(Context.POWER_SERVICE);
		// FULL_WAKE_LOCK combined with ACQUIRE_CAUSES_WAKEUP turns the screen on and keeps it
		// bright. The tag string only labels the lock.
		wakeLock = pm.newWakeLock(
				(PowerManager.FULL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP),
				"TAG");
		wakeLock.acquire();

		// Online entry: it opens NavigationActivity, starts updateplaceservice (starting a running
		// service again just delivers another start command) and finishes this screen so Back does
		// not return here.
		poweredby.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent in = new Intent(splashscreenforparents.this,
						NavigationActivity.class);
				startActivity(in);
				startService(new Intent(splashscreenforparents.this,
						updateplaceservice.class));
				finish();

			}
		});
		// The offline route: opens the offline planner, which goes on to the offline visit page,
		// without starting the service.
		micandmac.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent in = new Intent(splashscreenforparents.this,
						offlinecallplanneradddoctor.class);
				startActivity(in);
				finish();
			}

		});
		// Connectivity decides between the online path below and the no-internet dialog in the
		// final else branch.
		isInternetPresent = isConnectingToInternet();
		if (isInternetPresent) {
			buildGoogleApiClient();
			// checkPlayServices may show its own dialog or finish the activity; it returns true
			// only when Play services reports SUCCESS.
			if (checkPlayServices()) {
				// Building the GoogleApi client
				buildGoogleApiClient();
				createLocationRequest();
			}
			// With jk at 1 the Play services download dialog is the only thing left on screen; no
			// location check and no server call happen.
			if (jk == 0) {
				LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
				boolean gps_enabled = false;
				boolean network_enabled = false;

				// isProviderEnabled can throw, for example when a provider is unavailable; any
				// exception leaves that provider counted as disabled.
				try {
					gps_enabled = lm
							.isProviderEnabled(LocationManager.GPS_PROVIDER);
				} catch (Exception ex) {
				}

				try {
					network_enabled = lm
							.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
				} catch (Exception ex) {
				}
				// The dialog appears only when both GPS and the network provider are off. Because
				// show() returns at once, the weekday scan and the server request below still run.
				if (!gps_enabled && !network_enabled) {
					final Dialog viewdialog1 = new Dialog(
							splashscreenforparents.this);
					viewdialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
					viewdialog1.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
					viewdialog1.getWindow().setBackgroundDrawable(
							new ColorDrawable(Color.TRANSPARENT));
					viewdialog1.setContentView(R.layout.confirmationbox);
					viewdialog1.setCancelable(false);
					viewdialog1.setCanceledOnTouchOutside(false);

					TextView heading = (TextView) viewdialog1
							.findViewById(R.id.heading);
					heading.setTypeface(tf);

					TextView title = (TextView) viewdialog1
							.findViewById(R.id.title);
					heading.setTypeface(tf);

					heading.setText("LOCATION SERVICE");
					title.setText("Please turn on your location service before entering to the app?");
					title.setTypeface(tf);

					Button ok = (Button) viewdialog1.findViewById(R.id.ok);
					ok.setTypeface(tf);

					Button cancel = (Button) viewdialog1
							.findViewById(R.id.close);
					cancel.setTypeface(tf);

					cancel.setText("OK");
					ok.setText("YES");
					// Only the close button, relabelled OK, is visible, so the user has just one
					// way out of this dialog.
					ok.setVisibility(View.INVISIBLE);
					// Opens the system location settings in a new task and finishes, so the user
					// comes back through a fresh launch with the location setting changed.
					cancel.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							viewdialog1.dismiss();
							Intent intent = new Intent(
									Settings.ACTION_LOCATION_SOURCE_SETTINGS);

							intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							startActivity(intent);
							finish();
						}

					});

					ok.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							viewdialog1.dismiss();

							Intent intent = new Intent(
									Settings.ACTION_LOCATION_SOURCE_SETTINGS);

							intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

							finish();
						}

					});
					viewdialog1.show();
				}
				mHelper = new autodays(this);

				int profile_counts = mHelper.getProfilesCount();
				// The "EEEE" pattern gives the full weekday name in the default locale, such as
				// "Friday"; it is lowercased to "friday" before being compared with the days
				// column.
				SimpleDateFormat sdf = new SimpleDateFormat("EEEE");

				Date d = new Date();

				String dayOfTheWeek = sdf.format(d);

				// With no rows the flag stays 0. Otherwise every row is scanned, and a match sets
				// the flag to 1 without ever resetting it, so the rows "monday" and "friday" on a
				// Friday give 1.
				if (profile_counts == 0) {

					succesdays = 0;
				} else {
					succesdays = 0;
					mHelper = new autodays(this);
					dataBase = mHelper.getWritableDatabase();
					Cursor mCursor = dataBase.rawQuery(
							"SELECT * FROM autodaysta", null);

					if (mCursor.moveToFirst()) {
						do {
							String dayss = mCursor.getString(mCursor
									.getColumnIndex("days"));

							dayOfTheWeek = dayOfTheWeek.toLowerCase();
							if (dayss.equals(dayOfTheWeek)) {

								succesdays = 1;

							}

						} while (mCursor.moveToNext());
					}

				}

				TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
				// The device ID is the only identity sent to the server; the reply decides access
				// and fills the rep's settings.
				final String deviceID = tm.getDeviceId();

				// The ID is appended to the query string as it is, without URL encoding.
				urlJsonArry1 = serverUrl + "enterscree.php"
						+ "?rep_imeino=" + deviceID;
				try {
					// Volley calls both listeners on the main thread, so they can show dialogs and
					// toasts and touch views directly.
					final JsonArrayRequest req = new JsonArrayRequest(
							this.urlJsonArry1,
							new Response.Listener<JSONArray>() {
								@Override
								public void onResponse(JSONArray response) {

									try {

										jsonResponse = "";

										totallength1 = response.length();
										JSONObject person = null;
										// Each row is handled the same way, so with several rows
										// the later ones overwrite the preferences written by
										// earlier ones. The service start and the pending-calls
										// dialog also repeat once per row.
										for (int i = 0; i < response.length(); i++) {

											person = (JSONObject) response
													.get(i);

											// getString throws JSONException when a key is
											// missing, which jumps to the catch below and skips
											// every preference write and step after that field.
											String sectioid = person
													.getString("id");
											String repname = person
													.getString("rep_name");
											String tourplandate = person
													.getString("dateoftourplan");
											String supportnumber = person
													.getString("supportnumber");
											String managercount = person
													.getString("count");
											String jointworknames = person
													.getString("names");
											String doj = person.getString("doj");
											String mobile = person
													.getString("mobile");
											String email = person
													.getString("email");
											String address = person
													.getString("address");
											String opendrdelte = person
													.getString("opendrdelte");
											String ver = person
													.getString("version");

											String playurl = person
													.getString("playurl");

											// "deleteopen" is read twice here and again below, and
											// stored under both blockopenmonth/block and
											// delete/deleteopen, so both entries always hold the
											// same value.
											String blockopeningmonth = person
													.getString("deleteopen");

											String welmsg = person
													.getString("welcomewishes");
											String welseen = person
													.getString("welcomeclose");
											String welcomeurl = person
													.getString("welcomeurl");
											String smsreportingnumber = person
													.getString("smsreportingnumber");
											
											String monthhh = person
													.getString("managermoth");
											String year = person
													.getString("manageryear");
											
											String monthstart = person
													.getString("v1");
											
											String monthend = person
													.getString("v2");
											
											String extravisitallowed =  person.getString("extravisitallowed");
											
											String deleteopen=person.getString("deleteopen");
											String emailidtosend=person.getString("emailidtosend");
											
											String jwidd=person.getString("jw");

											// The id saved in logcheck is read back by
											// insertrep.getParams as wp_rep_id; the IMEI is stored
											// with it.
											SharedPreferences.Editor editor = getApplicationContext()
													.getSharedPreferences(
															"logcheck", 0)
													.edit();
											editor.putString("id", sectioid);

											editor.putString("repnamenow",
													repname);
											editor.putString("dateoftourplan",
													tourplandate);

											
											editor.putString("emailidtosend",
													emailidtosend);

											editor.putString("imei", deviceID);
											// commit() writes synchronously on the main thread.
											// Each preference file below is committed on its own,
											// and the file and key names must stay exactly as
											// written for any code that reads them back.
											editor.commit();

											SharedPreferences.Editor editorph = getApplicationContext()
													.getSharedPreferences(
															"support", 0)
													.edit();
											editorph.putString("suportnu",
													supportnumber);
											editorph.commit();

											SharedPreferences.Editor editorphd = getApplicationContext()
													.getSharedPreferences(
															"jointworknames",
															0).edit();
											editorphd.putString("namesss",
													jointworknames);
											editorphd.commit();

											SharedPreferences.Editor editorphmo = getApplicationContext()
													.getSharedPreferences(
															"monyea",
															0).edit();
											editorphmo.putString("mon",
													monthhh);
											editorphmo.putString("yea",
													year);
											editorphmo.commit();
											
											
											SharedPreferences.Editor editorphver = getApplicationContext()
													.getSharedPreferences(
															"vercode", 0)
													.edit();
											editorphver.putString("version",
													ver);
											editorphver.commit();

											SharedPreferences.Editor editorphverw = getApplicationContext()
													.getSharedPreferences(
															"opendrdeltevercode",
															0).edit();
											editorphverw.putString(
													"opendrdelte",
													opendrdelte);
											editorphverw.commit();

											SharedPreferences.Editor editorplayurl = getApplicationContext()
													.getSharedPreferences(
															"playurl", 0)
													.edit();
											editorplayurl.putString("urlll",
													playurl);
											editorplayurl.commit();

											SharedPreferences.Editor editorphverwe = getApplicationContext()
													.getSharedPreferences(
															"managercount",
															0).edit();
											editorphverwe.putString("cunttttt",
													managercount);
											editorphverwe.commit();

											SharedPreferences.Editor editorphverwes = getApplicationContext()
													.getSharedPreferences(
															"smsreportingnumber",
															0).edit();
											editorphverwes.putString(
													"number",
													smsreportingnumber);
											editorphverwes.commit();

											SharedPreferences.Editor editorphverweblock = getApplicationContext()
													.getSharedPreferences(
															"blockopenmonth",
															0).edit();
											editorphverweblock.putString(
													"block",
													blockopeningmonth);
											editorphverweblock.commit();

											SharedPreferences.Editor editorphverweblockwe = getApplicationContext()
													.getSharedPreferences(
															"welcomemsg",
															0).edit();
											editorphverweblockwe.putString(
													"msg", welmsg);
											editorphverweblockwe.putString(
													"seen", welseen);
											editorphverweblockwe.putString(
													"url", welcomeurl);
											editorphverweblockwe.commit();
											
											SharedPreferences.Editor editorphverweblockwesss = getApplicationContext()
													.getSharedPreferences(
															"monthendstart",
															0).edit();
											editorphverweblockwesss.putString(
													"monthstart", monthstart);
											editorphverweblockwesss.putString(
													"monthend", monthend);
											editorphverweblockwesss.commit();
											
											SharedPreferences.Editor editextra = getApplicationContext()
													.getSharedPreferences(
															"extraopen",
															0).edit();
											editextra.putString(
													"extraopen", extravisitallowed);
											editextra.commit();
											
											SharedPreferences.Editor editextraxxx = getApplicationContext()
													.getSharedPreferences(
															"delete",
															0).edit();
											editextraxxx.putString(
													"deleteopen", deleteopen);
											editextraxxx.commit();
											
											
											SharedPreferences.Editor editextraxxxww = getApplicationContext()
													.getSharedPreferences(
															"jwid",
															0).edit();
											editextraxxxww.putString(
													"jwiddd", jwidd);
											editextraxxxww.commit();
											
											
											
											
											SharedPreferences.Editor editorphmodet = getApplicationContext()
													.getSharedPreferences(
															"repprofile", 0)
													.edit();
											editorphmodet.putString("doj", doj);
											editorphmodet.putString("mobile",
													mobile);
											editorphmodet.putString("address",
													address);
											editorphmodet.putString("email",
													email);
											editorphmodet.commit();

											// The entry labels appear only here, after a row has
											// parsed, so an empty reply or a parse failure never
											// shows them.
											poweredby.setVisibility(View.VISIBLE);
											micandmac.setVisibility(View.VISIBLE);
											content.setVisibility(View.VISIBLE);
											poweredby
													.startAnimation(animSideDown);
											micandmac
													.startAnimation(animSideDown);

											// The place service is started whenever a row parses,
											// before the user has picked online or offline.
											startService(new Intent(
													splashscreenforparents.this,
													updateplaceservice.class));

											doctorlistforofflinework mHelperss = new doctorlistforofflinework(
													splashscreenforparents.this);

											// A nonzero count means offline visits are still
											// stored locally, and the user must report them before
											// going online.
											int successcount = mHelperss
													.getofflinevisitcount();
											if (successcount != 0) {

												final Dialog viewdialog1 = new Dialog(
														splashscreenforparents.this);
												viewdialog1
														.requestWindowFeature(Window.FEATURE_NO_TITLE);
												viewdialog1
														.getWindow()
														.getAttributes().windowAnimations = R.style.DialogAnimation;
												viewdialog1
														.getWindow()
														.setBackgroundDrawable(
																new ColorDrawable(
																		Color.TRANSPARENT));
												viewdialog1
														.setContentView(R.layout.confirmationbox);
												viewdialog1
														.setCancelable(false);
												viewdialog1
														.setCanceledOnTouchOutside(false);

												TextView heading = (TextView) viewdialog1
														.findViewById(R.id.heading);
												heading.setTypeface(tf);

												TextView title = (TextView) viewdialog1
														.findViewById(R.id.title);
												heading.setTypeface(tf);

												heading.setText("PENDING OFFLINE CALLS");
												title.setText("PLEASE REPORT PENDING OFFLINE CALLS BEFORE PROCEEDING TO ONLINE");
												title.setTypeface(tf);

												Button ok = (Button) viewdialog1
														.findViewById(R.id.ok);
												ok.setTypeface(tf);

												Button cancel = (Button) viewdialog1
														.findViewById(R.id.close);
												cancel.setTypeface(tf);

												cancel.setText("CANCEL");
												ok.setText("OK");
												// CANCEL just closes the app, leaving the offline
												// records in place for the next launch.
												cancel.setOnClickListener(new OnClickListener() {

													@Override
													public void onClick(View v) {
														viewdialog1.dismiss();

														finish();
													}

												});

												ok.setOnClickListener(new OnClickListener() {

													@Override
													public void onClick(View v) {
														// The accumulators are cleared first so that a
														// second tap does not append to lists from an
														// earlier attempt.
														viewdialog1.dismiss();

														dridd = "";
														jointworkby = "";
														feedback = "";
														latyu = "";
														longiyu = "";

														// Connectivity is checked again at the moment of the
														// tap, since it may have changed since launch.
														isInternetPresent = isConnectingToInternet();
														if (isInternetPresent) {
															doctorlistforofflinework mHelperss = new doctorlistforofflinework(
																	splashscreenforparents.this);
															final SQLiteDatabase dataBasessfd = mHelperss
																	.getWritableDatabase();
															 // Click handlers already run on the main thread, so
															 // runOnUiThread executes this Runnable straight away
															 // rather than posting it.
															 runOnUiThread(new Runnable() {
																	public void run() {
																		


																		SimpleDateFormat formatters = new SimpleDateFormat(
																		"yyyy-MM-dd");
																Date date = new Date();
																String daysho = formatters
																		.format(date);

																// Only rows scheduled for today with attendance
																// status '1' are uploaded; the date string is
																// concatenated into the SQL.
																Cursor mCursor1 = dataBasessfd
																		.rawQuery(
																				"SELECT * FROM offlinedrlisttab1234567892s WHERE drscheduleddate='"
																						+ daysho
																						+ "' AND drattendancestatus='1'",
																				null);

																if (mCursor1
																		.moveToFirst()) {
																	do {
																		String drid = mCursor1
																				.getString(mCursor1
																						.getColumnIndex("drid"));
																		// The name, specialist, address and attendance
																		// columns are read, but their values are not kept.
																		mCursor1
																				.getString(mCursor1
																						.getColumnIndex("drname"));

																		String lata = mCursor1
																				.getString(mCursor1
																						.getColumnIndex("drlat"));
																		String longa = mCursor1
																				.getString(mCursor1
																						.getColumnIndex("drlong"));
																		mCursor1
																				.getString(mCursor1
																						.getColumnIndex("drspecialist"));
																		mCursor1
																				.getString(mCursor1
																						.getColumnIndex("draddress"));
																		String drdayspecific = mCursor1
																				.getString(mCursor1
																						.getColumnIndex("drfeedback"));
																		mCursor1
																				.getString(mCursor1
																						.getColumnIndex("drattendancestatus"));
																		String drhosname = mCursor1
																				.getString(mCursor1
																						.getColumnIndex("drjointid"));
																		// Each value is appended with a trailing comma, so
																		// rows with ids 12 and 15 build dridd as "12,15,".
																		dridd = dridd
																				+ drid
																				+ ",";

																		jointworkby = jointworkby
																				+ drhosname
																				+ ",";

																		feedback = feedback
																				+ drdayspecific
																				+ ",";

																		latyu = latyu
																				+ lata
																				+ ",";
																		longiyu = longiyu
																				+ longa
																				+ ",";

																	} while (mCursor1
																			.moveToNext());
																}

																// A comma exists only if at least one row matched.
																// In that case the last character is cut from dridd,
																// jointworkby and feedback, turning "12,15," into
																// "12,15", before the upload starts.
																if (dridd
																		.contains(",")) {
																	dridd = dridd
																			.substring(
																					0,
																					dridd.length() - 1);

																	jointworkby = jointworkby
																			.substring(
																					0,
																					jointworkby
																							.length() - 1);

																	feedback = feedback
																			.substring(
																					0,
																					feedback.length() - 1);

																	new insertrep()
																			.execute("");
																} else {
																	Context context = getApplicationContext();
																	LayoutInflater inflater = getLayoutInflater();
																	View customToastroot = inflater
																			.inflate(
																					R.layout.fillallfield,
																					null);

																	TextView validate = (TextView) customToastroot
																			.findViewById(R.id.textView1);
																	validate.setText("Sorry no calls has been visited");
																	validate.setTypeface(tf);
																	validate.setTextSize(16);
																	validate.setTextColor(Color.WHITE);

																	Toast customtoast = new Toast(
																			context);
																	customtoast
																			.setView(customToastroot);
																	customtoast
																			.setGravity(
																					Gravity.BOTTOM,
																					0,
																					0);
																	customtoast
																			.setDuration(1000);
																	customtoast
																			.show();
																}
															}
														});
															

														} else {
															

															// With no internet the user gets a toast and the
															// wireless settings, and this activity is not
															// finished, so Back returns here.
															Context context = getApplicationContext();

															LayoutInflater inflater = getLayoutInflater();

															View customToastroot = inflater
																	.inflate(
																			R.layout.fillallfield,
																			null);

															TextView validate = (TextView) customToastroot
																	.findViewById(R.id.textView1);
															validate.setText("Turn your internet on...");
															validate.setTypeface(tf);
															validate.setTextSize(16);
															validate.setTextColor(Color.WHITE);

															Toast customtoast = new Toast(
																	context);
															customtoast
																	.setView(customToastroot);
															customtoast
																	.setGravity(
																			Gravity.BOTTOM,
																			0, 0);
															customtoast
																	.setDuration(1000);
															customtoast.show();

															Intent intent = new Intent(
																	android.provider.Settings.ACTION_WIRELESS_SETTINGS);
															intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

															startActivity(intent);
														}
													}

												});
												viewdialog1.show();

											}

										}

									} catch (JSONException e1) {
										// Reached when a field is missing or an element is not an
										// object; the app closes after the toast.
										Context context = getApplicationContext();
										LayoutInflater inflater = getLayoutInflater();

										View customToastroot = inflater
												.inflate(R.layout.fillallfield,
														null);

										TextView validate = (TextView) customToastroot
												.findViewById(R.id.textView1);
										validate.setText("Problem with internet...");
										validate.setTypeface(tf);
										validate.setTextColor(Color.WHITE);

										Toast customtoast = new Toast(context);
										customtoast.setView(customToastroot);
										customtoast.setGravity(Gravity.BOTTOM,
												0, 0);
										customtoast.setDuration(1000);
										customtoast.show();
										finish();
									}
									// An empty array means the server returned nothing for this
									// device ID, so access is refused. Both buttons finish the
									// activity.
									if (totallength1 == 0) {
										final Dialog viewdialog1 = new Dialog(
												splashscreenforparents.this);
										viewdialog1
												.requestWindowFeature(Window.FEATURE_NO_TITLE);
										viewdialog1
												.getWindow()
												.getAttributes().windowAnimations = R.style.DialogAnimation;
										viewdialog1
												.getWindow()
												.setBackgroundDrawable(
														new ColorDrawable(
																Color.TRANSPARENT));
										viewdialog1
												.setContentView(R.layout.confirmationbox);
										viewdialog1.setCancelable(false);
										viewdialog1
												.setCanceledOnTouchOutside(false);

										TextView heading = (TextView) viewdialog1
												.findViewById(R.id.heading);
										heading.setTypeface(tf);

										TextView title = (TextView) viewdialog1
												.findViewById(R.id.title);
										heading.setTypeface(tf);

										heading.setText("ACCESS DENIED");
										title.setText("Contact your admin for using this app?");
										title.setTypeface(tf);

										Button ok = (Button) viewdialog1
												.findViewById(R.id.ok);
										ok.setTypeface(tf);

										Button cancel = (Button) viewdialog1
												.findViewById(R.id.close);
										cancel.setTypeface(tf);

										cancel.setText("OK");
										ok.setText("Yes");
										ok.setVisibility(View.INVISIBLE);
										cancel.setOnClickListener(new OnClickListener() {

											@Override
											public void onClick(View v) {
												viewdialog1.dismiss();

												finish();
											}

										});

										ok.setOnClickListener(new OnClickListener() {

											@Override
											public void onClick(View v) {
												viewdialog1.dismiss();
												finish();
											}

										});
										viewdialog1.show();
									}
								}
							}, new Response.ErrorListener() {
								@Override
								public void onErrorResponse(VolleyError volleyError) {
									Context context = getApplicationContext();
									LayoutInflater inflater = getLayoutInflater();
									View customToastroot = inflater.inflate(
											R.layout.fillallfield, null);

									TextView validate = (TextView) customToastroot
											.findViewById(R.id.textView1);
									validate.setText("Connection problem now your switched to offline mode...");
									validate.setTypeface(tf);
									validate.setTextColor(Color.WHITE);

									Toast customtoast = new Toast(context);
									customtoast.setView(customToastroot);
									customtoast.setGravity(Gravity.BOTTOM, 0,
											0);
									customtoast.setDuration(1000);
									customtoast.show();

									// While the lock screen is up, opening the offline page would
									// put it over the password prompt. The flag lets
									// onActivityResult open it once unlocking succeeds.
									if (locked) {
										offlineAfterUnlock = true;
										return;
									}
									Intent in = new Intent(
											splashscreenforparents.this,
											offlinevisitpage.class);
									startActivity(in);
									finish();

								}
							});

					// Adding request to volley request queue
					AppController.getInstance().addToRequestQueue(req);
				} catch (Exception e) {
					// Errors while building or queuing the request are only printed, and the
					// splash screen stays as it is.
					System.out.println("Exception : " + e.getMessage());
				}
			}

		} else {
			// No network at launch. The close button, labelled GO OFFLINE, leads to offline work,
			// and the ok button, labelled CLOSE, quits.
			final Dialog viewdialog1 = new Dialog(splashscreenforparents.this);
			viewdialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
			viewdialog1.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
			viewdialog1.getWindow().setBackgroundDrawable(
					new ColorDrawable(Color.TRANSPARENT));
			viewdialog1.setContentView(R.layout.confirmationbox);
			viewdialog1.setCancelable(false);
			viewdialog1.setCanceledOnTouchOutside(false);

			TextView heading = (TextView) viewdialog1.findViewById(R.id.heading);
			heading.setTypeface(tf);

			TextView title = (TextView) viewdialog1.findViewById(R.id.title);
			heading.setTypeface(tf);

			heading.setText("INTERNET");
			title.setText("INTERNET HAS BEEN TURNED OFF NOW YOUR IN OFFLINE WORK.THIS CALL HAS WILL BE RECORDED IN OFFLINE?");
			title.setTypeface(tf);

			
			Button ok = (Button) viewdialog1.findViewById(R.id.ok);
			ok.setTypeface(tf);

			Button cancel = (Button) viewdialog1
					.findViewById(R.id.close);
			cancel.setTypeface(tf);

			cancel.setText("GO OFFLINE");
			ok.setText("CLOSE");
			cancel.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					viewdialog1.dismiss();
					// Going offline still needs a location provider. With both providers off the
					// location dialog is shown; otherwise offlinevisitpage opens.
					LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
					boolean gps_enabled = false;
					boolean network_enabled = false;

					try {
						gps_enabled = lm
								.isProviderEnabled(LocationManager.GPS_PROVIDER);
					} catch (Exception ex) {
					}

					try {
						network_enabled = lm
								.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
					} catch (Exception ex) {
					}
					if (!gps_enabled && !network_enabled) {
						final Dialog locationdialog = new Dialog(
								splashscreenforparents.this);
						locationdialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
						locationdialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
						locationdialog.getWindow().setBackgroundDrawable(
								new ColorDrawable(Color.TRANSPARENT));
						locationdialog.setContentView(R.layout.confirmationbox);
						locationdialog.setCancelable(false);
						locationdialog.setCanceledOnTouchOutside(false);

						TextView heading = (TextView) locationdialog
								.findViewById(R.id.heading);
						heading.setTypeface(tf);

						TextView title = (TextView) locationdialog
								.findViewById(R.id.title);
						heading.setTypeface(tf);

						heading.setText("LOCATION SERVICE");
						title.setText("Please turn on your location service before entering to the app?");
						title.setTypeface(tf);

						Button ok = (Button) locationdialog.findViewById(R.id.ok);
						ok.setTypeface(tf);

						Button cancel = (Button) locationdialog
								.findViewById(R.id.close);
						cancel.setTypeface(tf);

						cancel.setText("OK");
						ok.setText("YES");
						ok.setVisibility(View.INVISIBLE);
						cancel.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View v) {
								locationdialog.dismiss();
								Intent intent = new Intent(
										Settings.ACTION_LOCATION_SOURCE_SETTINGS);

								intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								startActivity(intent);
								finish();
							}

						});

						ok.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View v) {
								locationdialog.dismiss();

								Intent intent = new Intent(
										Settings.ACTION_LOCATION_SOURCE_SETTINGS);

								intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

								finish();
							}

						});
						locationdialog.show();
					}else {
						Intent in = new Intent(splashscreenforparents.this,
								offlinevisitpage.class);
						startActivity(in);
						finish();
					}
				}

			});

			ok.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					viewdialog1.dismiss();

					finish();
				}

			});
			viewdialog1.show();

		}
	}

	/**
	 * Returns true as soon as any network reports CONNECTED. It returns false when the manager or
	 * the network list is null, or when nothing is connected.
	 */
	public boolean isConnectingToInternet() {
		ConnectivityManager connectivity = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivity != null) {
			NetworkInfo[] info = connectivity.getAllNetworkInfo();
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

	/**
	 * The animation callbacks are empty; they exist because this activity is registered as the
	 * animation's listener.
	 */
	@Override
	public void onAnimationEnd(Animation arg0) {

	}

	@Override
	public void onAnimationRepeat(Animation arg0) {

	}

	@Override
	public void onAnimationStart(Animation arg0) {

	}

	// location
	protected synchronized void buildGoogleApiClient() {
		// Registers this activity for connection callbacks and adds the location API; each call
		// replaces the client held in mGoogleApiClient.
		mGoogleApiClient = new GoogleApiClient.Builder(this)
				.addConnectionCallbacks(this)
				.addOnConnectionFailedListener(this)
				.addApi(LocationServices.API).build();
	}

	/**
	 * Asks for high-accuracy fixes every 4000 ms, never faster than every 2000 ms, and only after
	 * the device has moved at least 5 meters.
	 */
	protected void createLocationRequest() {
		mLocationRequest = new LocationRequest();
		mLocationRequest.setInterval(UPDATE_INTERVAL);
		mLocationRequest.setFastestInterval(FATEST_INTERVAL);
		mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
		mLocationRequest.setSmallestDisplacement(DISPLACEMENT);
	}

	private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 1000;

	/**
	 * Returns true only on SUCCESS. A recoverable error sets jk to 1, shows the download dialog
	 * and returns false. An unrecoverable one shows a toast, finishes and returns false with jk
	 * still 0, so the caller's location checks and server request still run.
	 */
	private boolean checkPlayServices() {
		int resultCode = GooglePlayServicesUtil
				.isGooglePlayServicesAvailable(this);
		if (resultCode != ConnectionResult.SUCCESS) {
			if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
				jk = 1;

				final Dialog viewdialog1 = new Dialog(splashscreenforparents.this);
				viewdialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
				viewdialog1.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
				viewdialog1.getWindow().setBackgroundDrawable(
						new ColorDrawable(Color.TRANSPARENT));
				viewdialog1.setContentView(R.layout.confirmationbox);
				viewdialog1.setCancelable(false);
				viewdialog1.setCanceledOnTouchOutside(false);

				TextView heading = (TextView) viewdialog1
						.findViewById(R.id.heading);
				heading.setTypeface(tf);

				TextView title = (TextView) viewdialog1.findViewById(R.id.title);
				heading.setTypeface(tf);

				heading.setText("LOCATION ERROR");
				title.setText("Please click download to update location service?");
				title.setTypeface(tf);

				Button ok = (Button) viewdialog1.findViewById(R.id.ok);
				ok.setTypeface(tf);

				Button cancel = (Button) viewdialog1.findViewById(R.id.close);
				cancel.setTypeface(tf);

				// Only the close button is shown; it opens the Play Store page for Google Play
				// services and finishes, so the user relaunches after updating.
				cancel.setText("DOWNLOAD");
				ok.setText("DOWNLOAD");
				ok.setVisibility(View.INVISIBLE);
				cancel.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						viewdialog1.dismiss();
						Intent i = new Intent(Intent.ACTION_VIEW);
						i.setData(Uri
								.parse("https://play.google.com/store/apps/details?id=com.google.android.gms"));
						startActivity(i);
						finish();
					}

				});
				viewdialog1.show();
			} else {
				Toast.makeText(getApplicationContext(),
						"This device is not supported.", Toast.LENGTH_LONG)
						.show();
				finish();
			}
			return false;
		}
		return true;
	}

	/**
	 * The connection and location callbacks are empty; the location interface and the client
	 * callbacks require them.
	 */
	@Override
	public void onConnected(Bundle bundle) {
	}

	@Override
	public void onConnectionSuspended(int i) {
	}

	@Override
	public void onConnectionFailed(ConnectionResult connectionResult) {
	}

	@Override
	public void onLocationChanged(Location arg0) {
	}

	/**
	 * Uploads the collected offline visits. onPreExecute shows a non-cancelable spinner, and
	 * doInBackground only queues a Volley request and returns null at once. The spinner is closed
	 * later by the Volley listeners, not by the task finishing.
	 */
	class insertrep extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			mProgressDialog = new ProgressDialog(splashscreenforparents.this);

			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}

		@Override
		protected String doInBackground(String... params) {
			update();

			return null;
		}

		private void update() {
			// POSTs the comma-joined fields to offlinestoringfordoctorvisit.php through the shared
			// queue.
			StringRequest postRequest = new StringRequest(
					Request.Method.POST,
					serverUrl + "offlinestoringfordoctorvisit.php",
					new Response.Listener<String>() {
						@Override
						public void onResponse(String response) {
							// Any response body counts as success; its content is not checked.
							ShowAllContent();

						}
					}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							Context context = getApplicationContext();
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

							// On failure the spinner is dismissed and the app closes, leaving the
							// local offline database untouched because it is deleted only on
							// success.
							mProgressDialog.dismiss();
							finish();
						}
					}) {

				@Override
				protected Map<String, String> getParams() {
					Map<String, String> params = new HashMap<String, String>();

					SharedPreferences sharepengine = getApplicationContext()
							.getSharedPreferences("logcheck", 0);
					// Falls back to "0" when the login preferences hold no id.
					String namestri = sharepengine.getString("id", "0");

					params.put("wp_rep_id", namestri);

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
		 * Runs after a successful upload. It removes the whole offline database, so the pending
		 * count starts at zero next time, then starts the place service and moves on to
		 * NavigationActivity.
		 */
		private void ShowAllContent() {
			mProgressDialog.dismiss();

			Context context = getApplicationContext();
			LayoutInflater inflater = getLayoutInflater();

			View customToastroot = inflater.inflate(R.layout.fillallfield,
					null);

			TextView validate = (TextView) customToastroot
					.findViewById(R.id.textView1);
			validate.setText("Doctor visited successfully...");
			validate.setTypeface(tf);
			validate.setTextColor(Color.WHITE);

			Toast customtoast = new Toast(context);
			customtoast.setView(customToastroot);
			customtoast.setGravity(Gravity.BOTTOM, 0, 0);
			customtoast.setDuration(1000);
			customtoast.show();

			deleteDatabase(doctorlistforofflinework.DATABASE_NAME);
			startService(new Intent(splashscreenforparents.this,
					updateplaceservice.class));

			Intent in = new Intent(splashscreenforparents.this,
					NavigationActivity.class);
			startActivity(in);

			finish();
		}

	}

	// The lock screen answers RESULT_OK only for the right password; without it the app closes.
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 1 is the password screen. On success locked is cleared, and the offline
		// page opens now only if the server had already failed. Otherwise the screen waits for the
		// server reply or a tap.
		if (requestCode == 1 && resultCode != RESULT_OK) {
			finish();
		} else if (requestCode == 1) {
			locked = false;
			if (offlineAfterUnlock) {
				startActivity(new Intent(this, offlinevisitpage.class));
				finish();
			}
		}
	}

	@Override
	protected void onDestroy() {
		// Releasing a wake lock that is not held throws, so the release is guarded by isHeld().
		if (wakeLock != null && wakeLock.isHeld()) {
			wakeLock.release();
		}
		super.onDestroy();
	}
}
