/*
 * Shows the device's network-provider position and a point read from the "viewinsertschedule"
 * preferences as two custom map markers, and computes the great-circle distance between them.
 * onCreate wires the map-type and send buttons, reads the device location, and then either calls
 * displayLocation or opens location settings and finishes. displayLocation stores the distance
 * text in totalkm, which the send button's confirmation dialog shows. Confirming runs insertrep,
 * which posts the position and several stored preference values through a Volley queue. After a
 * response, a second dialog either opens continuechemistschedule or finishes the activity.
 */
package fenrarel.xylo.rep;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.GoogleMap.OnMarkerClickListener;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

public class visitplottingbasedongps extends Activity {

	/**
	 * Taken from the MapFragment in onCreate and shared by the map-type listeners and
	 * displayLocation.
	 */
	GoogleMap map;
	/**
	 * Created in insertrep.onPreExecute and dismissed either by the error listener or by
	 * ShowAllContent, so both request outcomes close it.
	 */
	ProgressDialog mProgressDialog;
	private GoogleApiClient mGoogleApiClient;
	MyLocation appLocationService;
	private Location mLastLocation;
	Button normalmap, hybrid, satlite,send;
	/**
	 * Base URL from a string resource; update appends the script name directly with no separator
	 * of its own.
	 */
	String serverUrl;
	String fontPath = "fonts/Smoolthan Bold.otf";
	Typeface tf;

	/**
	 * Device position, set once in onCreate before displayLocation runs; displayLocation and
	 * getParams both read it.
	 */
	double latitude;
	double longitude;
/**
 * Holds "0" until displayLocation assigns it; if displayLocation throws before that assignment,
 * the send dialog shows "0".
 */
String totalkm ="0";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The framework requires requestWindowFeature to come before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		overridePendingTransition(R.anim.move_left_in_activity,
				R.anim.move_left_out_activity);
		setContentView(R.layout.visitplottingmap);
		tf = Typeface.createFromAsset(this.getAssets(), fontPath);
		serverUrl = getResources().getString(R.string.linkkk);
		map = ((MapFragment) getFragmentManager().findFragmentById(R.id.map))
				.getMap();
		map.getUiSettings().setZoomControlsEnabled(false);

		satlite = (Button) findViewById(R.id.satlite);
		hybrid = (Button) findViewById(R.id.hybrid);
		normalmap = (Button) findViewById(R.id.normalmap);
		
		send = (Button) findViewById(R.id.send);
		// Builds a fresh confirmation dialog on every tap; it is not cancelable, so only its two
		// buttons close it.
		send.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				final Dialog viewdialog1 = new Dialog(
						visitplottingbasedongps.this);
				viewdialog1
						.requestWindowFeature(Window.FEATURE_NO_TITLE);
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
				heading.setText("CONFIRMATION");
				// Html.fromHtml turns the font tag into a span, so the distance text appears in
				// red.
				String styledText = "You are <font color='red'>"+totalkm+"</font> away from the hospital?";
				title.setTypeface(tf);
				title.setText(Html.fromHtml(styledText), TextView.BufferType.SPANNABLE);
				Button ok = (Button) viewdialog1.findViewById(R.id.ok);
				ok.setTypeface(tf);
				Button cancel = (Button) viewdialog1.findViewById(R.id.close);
				cancel.setTypeface(tf);
				cancel.setText("No");
				ok.setText("Yes");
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
						// An AsyncTask instance can execute only once, so each Yes creates a new
						// insertrep.
						new insertrep().execute("") ;

					}
				});
				viewdialog1.show();
			}
		});

		satlite.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				map.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
			}
		});
		hybrid.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				map.setMapType(GoogleMap.MAP_TYPE_HYBRID);
			}
		});
		normalmap.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
			}
		});

		appLocationService = new MyLocation(
				getApplicationContext());
		Location nwLocation = null;

		// Uses the last position known to the network provider; null leads to the else branch,
		// which closes this screen.
		nwLocation = appLocationService
				.getLocation(LocationManager.NETWORK_PROVIDER);

		if (nwLocation != null) {
			try {
				latitude = nwLocation.getLatitude();
				longitude = nwLocation.getLongitude();

				// Any exception from displayLocation, such as a NumberFormatException on stored
				// coordinates, is only printed, which can leave the map partly drawn.
				displayLocation();
			} catch (Exception e1) {

				e1.printStackTrace();
			}

		} else {
			Context context = getApplicationContext();
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View customToastroot = inflater.inflate(R.layout.fillallfield,
					null);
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

			// FLAG_ACTIVITY_NEW_TASK is set on the settings intent before launching it.
			Intent gpsOptionsIntent = new Intent(
					android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS)
					.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(gpsOptionsIntent);

			// Finishing means the user has to reopen this screen after turning location on.
			finish();

		}

	}

	/**
	 * Clears the map, adds the stored point and the device marker, computes the distance into
	 * totalkm, and centres the camera on the device.
	 */
	private void displayLocation() {

		// get the location lat ang lng from shared preference

		map.clear();

		MarkerOptions mp = new MarkerOptions();

		mp.position(new LatLng(latitude, longitude));
		LatLngBounds.Builder builder = new LatLngBounds.Builder();

		// Two passes: i == 0 plots the stored point with the mappink icon, and i == 1 plots the
		// device with the waitingdd icon.
		for (int i = 0; i < 2; i++) {

			String addressta;

			if (i == 0) {

				SharedPreferences pref = visitplottingbasedongps.this
						.getApplicationContext().getSharedPreferences(
								"viewinsertschedule", 0); // 0 - for private
															// mode
				String lat = pref.getString("viewlatitude", "0");
				// Missing keys fall back to "0", which parses to 0.0 and places the marker at
				// latitude 0, longitude 0; non-numeric text throws and is caught in onCreate.
				String longg = pref.getString("viewlongtitude", "0");

				Double latdo = Double.parseDouble(lat);
				Double londo = Double.parseDouble(longg);
				LatLng Leicester_Square = new LatLng(latdo, londo);

				addressta = "Doctor address";

				LayoutInflater inflater = (LayoutInflater) this
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				// A fresh marker view is inflated for each pass and turned into a bitmap by
				// createDrawableFromView.
				View marker = (View) inflater.inflate(
						R.layout.custom_marker_layout, null);

				ImageView im = (ImageView) marker.findViewById(R.id.im);

				TextView num_txt = (TextView) marker.findViewById(R.id.num_txt);
				num_txt.setTypeface(tf);
				num_txt.setText("Doctor address");
				try {
					im.setBackgroundDrawable(getResources().getDrawable(
							R.drawable.mappink));
				} catch (Exception e) {

					e.printStackTrace();
				}

				map.addMarker(new MarkerOptions()
						.position(Leicester_Square)
						.title(addressta)
						.icon(BitmapDescriptorFactory
								.fromBitmap(createDrawableFromView(
										visitplottingbasedongps.this,
										marker))));

				builder.include(Leicester_Square);
			}

			else {
				LatLng Leicester_Square = new LatLng(
						this.latitude, this.longitude);
				addressta = "I am here";

				LayoutInflater inflater = (LayoutInflater) this
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				View marker = (View) inflater.inflate(
						R.layout.custom_marker_layout, null);

				ImageView im = (ImageView) marker.findViewById(R.id.im);

				TextView num_txt = (TextView) marker.findViewById(R.id.num_txt);
				num_txt.setTypeface(tf);
				num_txt.setText("I am here");
				try {
					im.setBackgroundDrawable(getResources().getDrawable(
							R.drawable.waitingdd));
				} catch (Exception e) {

					e.printStackTrace();
				}

				map.addMarker(new MarkerOptions()
						.position(Leicester_Square)
						.title(addressta)
						.icon(BitmapDescriptorFactory
								.fromBitmap(createDrawableFromView(
										visitplottingbasedongps.this,
										marker))));
				builder.include(Leicester_Square);

			}

		}

	

		// Reads the same stored coordinates again, this time for the distance calculation.
		SharedPreferences pref = visitplottingbasedongps.this
				.getApplicationContext().getSharedPreferences(
						"viewinsertschedule", 0); // 0 - for private
													// mode
		String lat = pref.getString("viewlatitude", "0");
		String longg = pref.getString("viewlongtitude", "0");
		Double latdow = Double.parseDouble(lat);
		Double londow = Double.parseDouble(longg);
				// calculate the distance km and meter using lat , lng;

		// ==================================================
		int Radius = 6371;// radius of earth in Km
		double lat1 =latdow;
		double lat2 = this.latitude;
		double lon1 = londow;
		double lon2 = this.longitude;
		// Haversine formula with an earth radius of 6371 km. For points 0.01 degrees of latitude
		// apart on the same longitude, dLat is about 0.00017453 rad, c is equal to dLat, and
		// valueResult is about 1.112 km.
		double dLat = Math.toRadians(lat2 - lat1);
		double dLon = Math.toRadians(lon2 - lon1);
		double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
				+ Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2))
				* Math.sin(dLon / 2) * Math.sin(dLon / 2);
		double c = 2 * Math.asin(Math.sqrt(a));
		double valueResult = Radius * c;
		double km = valueResult / 1;
		// "####" rounds to a whole number using half-even rounding and no grouping, so
		// Integer.valueOf can parse the result; 1.112 becomes 1.
		DecimalFormat newFormat = new DecimalFormat("####");
		int kmInDec = Integer.valueOf(newFormat.format(km));
		// Continuing the example, 1111.95 metres is formatted as "1112", so meterInDec is 1112 and
		// totalkm reads "1.11 KM 1112 Meter".
		double meter = valueResult * 1000;
		int meterInDec = Integer.valueOf(newFormat.format(meter));
		// %.2f follows the default locale, so the decimal separator may be a comma. For example,
		// valueResult 2.6 gives "2.60", meterInDec 2600, and totalkm "2.60 KM 2600 Meter".
		String str = String.format("%.2f", valueResult);
		
		totalkm  = str + " KM "+ meterInDec +" Meter";
		// ==================================================
		// Assign the distanc to variable ;

		map.setMyLocationEnabled(false);

		// The camera is centred on the device at zoom 14 and is not fitted to both points.
		CameraPosition cameraPosition = new CameraPosition.Builder()
				.target(new LatLng(this.latitude, this.longitude)).zoom(14)
				.build();
		map.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));

		// Returning true consumes the click, so the map's default marker behaviour, such as
		// opening the info window, does not run.
		map.setOnMarkerClickListener(new OnMarkerClickListener() {

			@Override
			public boolean onMarkerClick(Marker clickedMarker) {

				return true;
			}
		});

	}

	
	/**
	 * Renders a view that is not attached to any window into a bitmap so that it can serve as a
	 * marker icon. The context must be an Activity because of the cast.
	 */
	public static Bitmap createDrawableFromView(Context context, View view) {
		DisplayMetrics displayMetrics = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay()
				.getMetrics(displayMetrics);
		view.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		// Raw pixel counts passed as measure specs carry mode UNSPECIFIED, since their top bits
		// are zero, so the view measures to its natural wrap-content size.
		view.measure(displayMetrics.widthPixels, displayMetrics.heightPixels);
		view.layout(0, 0, displayMetrics.widthPixels,
				displayMetrics.heightPixels);
		view.buildDrawingCache();
		// The bitmap is sized from the measured size; createBitmap throws if either dimension is
		// zero.
		Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(),
				view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);

		Canvas canvas = new Canvas(bitmap);
		view.draw(canvas);

		return bitmap;
	}
	
	
	/**
	 * onPreExecute shows the spinner on the UI thread. doInBackground only enqueues a Volley
	 * request and returns at once, so the task completes before the server replies, and the
	 * listeners are left to handle the outcome.
	 */
	class insertrep extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			mProgressDialog = new ProgressDialog(
					visitplottingbasedongps.this);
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

			// The request is a POST to this script, with its form fields supplied by getParams.
			final String url = serverUrl + "xylocallplannerappointmentvisit.php";

			StringRequest postRequest = new StringRequest(Request.Method.POST,
					url,

					new Response.Listener<String>() {
						@Override
						public void onResponse(String response) {

							// Every successful response leads to the follow-up dialog, whatever
							// the response body contains.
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
							// The spinner is dismissed on failure, so the user can tap send again.
							mProgressDialog.dismiss();

						}
					}) {

				@Override
				protected Map<String, String> getParams() {
					Map<String, String> params = new HashMap<String, String>();

					SharedPreferences pref = visitplottingbasedongps.this
							.getApplicationContext().getSharedPreferences(
									"confmap", 0); // 0 - for private mode
					// Values missing from "confmap" are sent as "0"; the same preferences also
					// supply drunav.
					String finalpincode = pref.getString("finalid", "0");

					params.put("wp_id", finalpincode);

					params.put("latitude", visitplottingbasedongps.this.latitude
							+ "");
					params.put("longitude",
							visitplottingbasedongps.this.longitude + "");
					
					String updatedrun = pref.getString("drunav", "0");

					params.put("drunavailable" , updatedrun);
					
					
					
					SharedPreferences prefdf = visitplottingbasedongps.this
							.getApplicationContext().getSharedPreferences(
									"reportstore", 0); // 0 - for private mode
					// Both the report text and selectmanagerid come from "reportstore", with "0"
					// when a key is missing.
					String reviews = prefdf.getString("report", "0");

				
					String selectmanageridd = prefdf.getString("selectmanagerid", "0");
					
					params.put("drunavailablereason" , reviews);
					params.put("jointworkby" , selectmanageridd);

					// The prescription value that viewunapproveddrschedule's dialog asked for.
					SharedPreferences prefccc = visitplottingbasedongps.this
							.getApplicationContext().getSharedPreferences(
									"pescvalue", 0);
					params.put("prescriptionvalue" , prefccc.getString("value", "0"));
					

					return params;
				}

			};

			// The request is handed to the application-wide queue kept by AppController.
			AppController.getInstance().addToRequestQueue(postRequest);

		}

		/**
		 * Closes the spinner and then asks whether to continue. No finishes the activity; Yes
		 * opens continuechemistschedule and then finishes, so Back does not return here.
		 */
		private void ShowAllContent() {

			mProgressDialog.dismiss();

			final Dialog viewdialog1 = new Dialog(
					visitplottingbasedongps.this);
			viewdialog1
					.requestWindowFeature(Window.FEATURE_NO_TITLE);
			viewdialog1.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
			viewdialog1.getWindow().setBackgroundDrawable(
					new ColorDrawable(Color.TRANSPARENT));
			// The title view gets the font here but no text, so it shows whatever text the layout
			// defines.
			viewdialog1.setContentView(R.layout.continewirthchemist);
			viewdialog1.setCancelable(false);
			viewdialog1.setCanceledOnTouchOutside(false);
			TextView heading = (TextView) viewdialog1
					.findViewById(R.id.heading);
			heading.setTypeface(tf);
			TextView title = (TextView) viewdialog1
					.findViewById(R.id.title);
			heading.setTypeface(tf);
			heading.setText("CONFIRMATION");
			
			title.setTypeface(tf);
			
			Button ok = (Button) viewdialog1.findViewById(R.id.ok);
			ok.setTypeface(tf);
			Button cancel = (Button) viewdialog1.findViewById(R.id.close);
			cancel.setTypeface(tf);
			cancel.setText("no");
			ok.setText("yes");
			cancel.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					viewdialog1.dismiss();

					finish();
				}
			});

			ok.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					viewdialog1.dismiss();
					Intent in = new Intent(
							visitplottingbasedongps.this,
							continuechemistschedule.class);
					startActivity(in);

					finish();

				}
			});
			viewdialog1.show();

		}

	}

	
	
}
