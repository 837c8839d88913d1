/*
 * onCreate takes one network-provider location through MyLocation into latitude and longitude, or
 * closes when there is none. Pressing send runs insertrep: onPreExecute shows a spinner,
 * doInBackground queues a Volley POST, and getParams builds the form from the coordinates and
 * three preference files. Success dismisses the spinner and opens a yes/no dialog; failure
 * dismisses it and shows a toast.
 */
package fenrarel.xylo.rep;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * The visit of an unapproved doctor whose place is not plotted: visitplottingbasedongps without
 * the doctor's point and the distance. The device's place is posted with the visit read from
 * "confmap", "reportstore" and "pescvalue", then the user may go on to the chemist schedule.
 */
public class visitplotiingforunplottedunapproved extends Activity {

	/**
	 * Made anew for each send; whichever Volley listener runs dismisses it.
	 */
	ProgressDialog mProgressDialog;
	MyLocation appLocationService;
	Button send;
	TextView heading;
	/**
	 * Base address from the linkkk resource; update appends the endpoint file name to it.
	 */
	String serverUrl;
	String fontPath = "fonts/Smoolthan Bold.otf";
	Typeface tf;

	/**
	 * Set only when onCreate gets a location; otherwise the screen closes before they can be sent.
	 */
	double latitude;
	double longitude;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		overridePendingTransition(R.anim.move_left_in_activity,
				R.anim.move_left_out_activity);
		setContentView(R.layout.visitplotingforunplotted);
		tf = Typeface.createFromAsset(getAssets(), fontPath);
		serverUrl = getResources().getString(R.string.linkkk);

		heading = (TextView) findViewById(R.id.heading);
		heading.setTypeface(tf);
		send = (Button) findViewById(R.id.send);
		send.setTypeface(tf);
		send.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// Each tap queues a new request; the non-cancellable spinner covers the screen
				// while one is pending.
				new insertrep().execute("");
			}
		});

		// Read once; the coordinates are not refreshed while the screen stays open.
		appLocationService = new MyLocation(getApplicationContext());
		Location nwLocation = appLocationService
				.getLocation(LocationManager.NETWORK_PROVIDER);

		// Without a fix there is nothing to post: the user is sent to the location settings and
		// the screen closes.
		if (nwLocation != null) {
			latitude = nwLocation.getLatitude();
			longitude = nwLocation.getLongitude();
			heading.setText("I am here: " + latitude + ", " + longitude);
		} else {
			Context context = getApplicationContext();
			LayoutInflater inflater = getLayoutInflater();
			View customToastroot = inflater.inflate(R.layout.fillallfield, null);
			TextView validate = (TextView) customToastroot
					.findViewById(R.id.textView1);
			validate.setText("TURN ON YOUR LOCATION SERVICE");
			validate.setTypeface(tf);
			validate.setTextSize(16);
			validate.setTextColor(Color.WHITE);
			Toast customtoast = new Toast(context);
			customtoast.setView(customToastroot);
			customtoast.setGravity(Gravity.BOTTOM, 0, 0);
			customtoast.setDuration(1000);
			customtoast.show();

			// Settings opens and this screen finishes right after, so the user must reopen it once
			// location is on.
			Intent gpsOptionsIntent = new Intent(
					android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS)
					.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(gpsOptionsIntent);

			finish();
		}
	}

	/**
	 * Posts the visit. doInBackground only queues the Volley request; its listeners run on the
	 * main thread and dismiss the progress dialog.
	 */
	class insertrep extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			// Kept in the activity field so the Volley listeners, which run after this task has
			// ended, can close it.
			mProgressDialog = new ProgressDialog(visitplotiingforunplottedunapproved.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			// Back cannot close it; only a Volley listener ends the wait.
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}

		@Override
		protected String doInBackground(String... params) {
			// Returns as soon as the request is queued, so the task ends well before the reply.
			update();
			return null;
		}

		private void update() {

			// Differs from visitplotingforunplotted in the endpoint and in sending no pobvalue
			// key.
			StringRequest postRequest = new StringRequest(Request.Method.POST,
					serverUrl + "xylocallplannerappointmentvisit.php",
					new Response.Listener<String>() {
						@Override
						public void onResponse(String response) {
							// The reply body is ignored: any reply Volley treats as success opens
							// the confirmation.
							ShowAllContent();
						}
					},
					new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							// The spinner closes and the screen stays, so send can be tapped again
							// with the same coordinates.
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
							mProgressDialog.dismiss();
						}
					}
			) {

				// The same keys as visitplottingbasedongps sends; missing ones are sent as "0".
				@Override
				protected Map<String, String> getParams() {
					// Volley calls this when it builds the body, so the preferences are read at
					// send time.
					Map<String, String> params = new HashMap<String, String>();
					SharedPreferences pref = getApplicationContext().getSharedPreferences("confmap", 0);
					params.put("wp_id", pref.getString("finalid", "0"));
					params.put("latitude", latitude + "");
					params.put("longitude", longitude + "");
					params.put("drunavailable", pref.getString("drunav", "0"));

					SharedPreferences prefdf = getApplicationContext().getSharedPreferences("reportstore", 0);
					params.put("drunavailablereason", prefdf.getString("report", "0"));
					params.put("jointworkby", prefdf.getString("selectmanagerid", "0"));
					// Read at send time too, unlike visitplotingforunplotted, which caches
					// pescvalue in onCreate.
					params.put("prescriptionvalue", getApplicationContext().getSharedPreferences("pescvalue", 0).getString("value", "0"));

					return params;
				}
			};

			// Queued on the AppController request queue; update returns before any reply.
			AppController.getInstance().addToRequestQueue(postRequest);
		}

		/**
		 * As in visitplottingbasedongps: yes opens continuechemistschedule, no only closes; both
		 * finish this screen.
		 */
		private void ShowAllContent() {
			// Closed first so the spinner and the dialog never show together.
			mProgressDialog.dismiss();

			final Dialog viewdialog1 = new Dialog(visitplotiingforunplottedunapproved.this);
			viewdialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
			viewdialog1.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
			viewdialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			viewdialog1.setContentView(R.layout.continewirthchemist);
			// Neither Back nor an outside touch closes it; only yes or no ends this screen.
			viewdialog1.setCancelable(false);
			viewdialog1.setCanceledOnTouchOutside(false);
			// This local hides the activity's heading field, so only the dialog's own heading
			// changes.
			TextView heading = (TextView) viewdialog1.findViewById(R.id.heading);
			heading.setTypeface(tf);
			heading.setText("CONFIRMATION");
			TextView title = (TextView) viewdialog1.findViewById(R.id.title);
			title.setTypeface(tf);
			Button ok = (Button) viewdialog1.findViewById(R.id.ok);
			ok.setTypeface(tf);
			Button cancel = (Button) viewdialog1.findViewById(R.id.close);
			cancel.setTypeface(tf);
			cancel.setText("no");
			ok.setText("yes");
			cancel.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					viewdialog1.dismiss();
					// Goes back to whatever screen lies below this one; no count or preference is
					// changed.
					finish();
				}
			});
			ok.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					viewdialog1.dismiss();
					Intent in = new Intent(visitplotiingforunplottedunapproved.this,
							continuechemistschedule.class);
					startActivity(in);
					// Finishing after the start keeps this screen off the back stack behind the
					// chemist schedule.
					finish();
				}
			});
			viewdialog1.show();
		}
	}
}
