/*
 * Shows a map with a doctor's saved position and the device's fused location, measures the
 * great-circle distance between them and posts a visit record to the server. The Play services
 * client connects in onStart, and onConnected plots once through displayLocation, which then turns
 * on periodic updates; the first update after that plots again and submits on its own when the
 * distance is under 2 km. The send button opens a confirmation dialog showing the distance, where
 * Yes posts through insertrep and the not-accurate text re-arms the automatic check. After a
 * successful post a second dialog adjusts a stored doctor count and opens the next screen. The
 * callbacks share the onetim step flag, totalkm, latitude and longitude, mProgressDialog and
 * several SharedPreferences files.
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
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.Log;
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
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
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

/**
 * The activity is its own connection callback, failure listener and location listener, which is
 * why the client builder and the location request calls all pass this.
 */
public class visitplotting extends Activity implements
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, LocationListener {
    /**
     * Created in insertrep.onPreExecute and dismissed only by the Volley success or error
     * callback, so it stays up until the server answers, not merely until the AsyncTask returns.
     */
    ProgressDialog mProgressDialog;



    /**
     * Request code handed to the Play services error dialog that checkPlayServices shows for
     * recoverable errors.
     */
    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 1000;

    private static final String TAG = visitplotting.class.getSimpleName();

    // Location updates intervals in milliseconds
    private static int UPDATE_INTERVAL = 4000; // 4 sec
    private static int FATEST_INTERVAL = 2000; // 2 sec
    private static int DISPLACEMENT = 5; // 5 meters

    // UI elements
    String fontPath = "fonts/Smoolthan Bold.otf";
    /**
     * Loaded once in onCreate from fontPath and applied to every dialog, marker label and toast
     * built later, so it must be set before any of them run.
     */
    Typeface tf;

    /**
     * Device position last plotted by displayLocation. It stays 0.0 until a location is available,
     * and these are the coordinates insertrep posts.
     */
    double latitude;
    double longitude;

    Button send;

    GoogleMap map;

    Button satlite, hybrid, normalmap;



    // Google client to interact with Google API
    private GoogleApiClient mGoogleApiClient;

    // boolean flag to toggle periodic location updates
    private boolean mRequestingLocationUpdates = false;

    /**
     * Built only when checkPlayServices succeeds in onCreate; startLocationUpdates passes it on as
     * it is.
     */
    private LocationRequest mLocationRequest;


    /**
     * Stays "0" until displayLocation computes a distance. With that default the dialog shows "0",
     * and the prefix test in onLocationChanged fails, because "0" does not start with "0.".
     */
    String totalkm="0";
    /**
     * Base address from a string resource; insertrep appends the script name to it.
     */
    String serverUrl;
    /**
     * Read once in onCreate and posted unchanged as prescriptionvalue.
     */
    String prescptionvalue;
    /**
     * Step flag shared by the callbacks: 0 before the first plot, 1 when the next location update
     * should plot again and may submit, and 2 or more once that has happened or a manual submit
     * took its place.
     */
    int onetim=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature must be requested before setContentView below, or the framework
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        overridePendingTransition(R.anim.move_left_in_activity,
                R.anim.move_left_out_activity);
        setContentView(R.layout.visitplottingmap);
        tf = Typeface.createFromAsset(getAssets(), fontPath);
        serverUrl=getResources().getString(R.string.linkkk);
        buildGoogleApiClient();
        // Prescription value comes from the "pescvalue" file under key "value", defaulting to "0"
        // when never stored.
        SharedPreferences prefccc = getApplicationContext()
                .getSharedPreferences("pescvalue", 0);
         prescptionvalue = prefccc.getString("value", "0") + "";

        // When Play services are missing, checkPlayServices shows a dialog or finishes the
        // activity and mLocationRequest stays null. When they are present, this builds a second
        // client that replaces the one built just above.
        if (checkPlayServices()) {
            buildGoogleApiClient();
            createLocationRequest();
        }

        if (mGoogleApiClient.isConnected()) {
            displayLocation();
        }
        MapFragment mapFragment = (MapFragment) getFragmentManager()
                .findFragmentById(R.id.map);
        // The map is fetched synchronously here and then used by the map-type buttons and by every
        // call to displayLocation.
        map = mapFragment.getMap();
        map.getUiSettings().setZoomControlsEnabled(false);
        satlite = (Button) findViewById(R.id.satlite);
        hybrid = (Button) findViewById(R.id.hybrid);
        normalmap = (Button) findViewById(R.id.normalmap);
        send = (Button) findViewById(R.id.send);
        // The dialog is built fresh on each tap, so its distance text always reflects the latest
        // totalkm.
        send.setOnClickListener(new OnClickListener() {

            @SuppressWarnings("deprecation")
            @Override
            public void onClick(View v) {

                final Dialog viewdialog1 = new Dialog(
                        visitplotting.this);
                viewdialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
                viewdialog1.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                viewdialog1.getWindow().setBackgroundDrawable(
                        new ColorDrawable(0));

                viewdialog1.setContentView(R.layout.confrmmappp);
                // Back and outside taps are disabled, so only Yes, No or the not-accurate text can
                // close the dialog.
                viewdialog1.setCancelable(false);
                viewdialog1.setCanceledOnTouchOutside(false);

                TextView heading = (TextView) viewdialog1
                        .findViewById(R.id.heading);
                heading.setTypeface(tf);

                TextView notaccurate = (TextView) viewdialog1
                        .findViewById(R.id.notaccurate);
                notaccurate.setTypeface(tf);


                TextView title = (TextView) viewdialog1
                        .findViewById(R.id.title);
                heading.setTypeface(tf);
                heading.setText("CONFIRMATION");

                // With a distance of 1.112 km this reads "You are 1.11 KM 1112 Meter away from the
                // hospital?", with the distance in red after Html.fromHtml.
                String styledText = "You are <font color='red'>"+totalkm+"</font> away from the hospital?";
                title.setTypeface(tf);
                title.setText(Html.fromHtml(styledText), TextView.BufferType.SPANNABLE);

                Button ok = (Button) viewdialog1.findViewById(R.id.ok);
                ok.setTypeface(tf);
                Button cancel = (Button) viewdialog1.findViewById(R.id.close);
                cancel.setTypeface(tf);
                cancel.setText("No");
                ok.setText("Yes");

                // Setting onetim to 1 and restarting updates makes the next fix plot again and, if
                // it is under 2 km, submit without asking a second time.
                notaccurate.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        viewdialog1.dismiss();
                        onetim=1;
                        togglePeriodicLocationUpdates();
                    }
                });

                cancel.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        viewdialog1.dismiss();

                    }

                });
                ok.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        viewdialog1.dismiss();
                        // Moving 1 to 2 keeps a pending location update from submitting a second
                        // time after this manual submit. Other values are left unchanged.
                        if (onetim == 1) {
                            onetim = 2;
                        }

                      new insertrep().execute("");

                    }
                });

                viewdialog1.show();

            }
        });

        // The three map-type buttons only switch the tile type and leave markers and camera
        // unchanged.
        satlite.setOnClickListener(new OnClickListener() {

            @SuppressWarnings("deprecation")
            @Override
            public void onClick(View v) {



                map.setMapType(GoogleMap.MAP_TYPE_SATELLITE);

            }
        });
        hybrid.setOnClickListener(new OnClickListener() {

            @SuppressWarnings("deprecation")
            @Override
            public void onClick(View v) {



                map.setMapType(GoogleMap.MAP_TYPE_HYBRID);


            }
        });
        normalmap.setOnClickListener(new OnClickListener() {

            @SuppressWarnings("deprecation")
            @Override
            public void onClick(View v) {



                map.setMapType(GoogleMap.MAP_TYPE_NORMAL);


            }
        });
    }


    /**
     * Connecting here leads to onConnected or onConnectionFailed, since both were registered on
     * the client.
     */
    protected void onStart() {
        super.onStart();
        if (mGoogleApiClient != null) {
            mGoogleApiClient.connect();
        }
    }

    /**
     * Updates restart only after displayLocation or the not-accurate action has set the flag. The
     * checkPlayServices result is not used here, but its error dialog or finish still takes
     * effect.
     */
    protected void onResume() {
        super.onResume();

        checkPlayServices();

        // Resuming the periodic location updates
        if (mGoogleApiClient.isConnected() && mRequestingLocationUpdates) {
            startLocationUpdates();
        }
    }

    /**
     * After a disconnect, the next onStart reconnects and onConnected runs again. By then onetim
     * is no longer 0, so it only restarts updates and does not plot.
     */
    protected void onStop() {
        super.onStop();
        if (mGoogleApiClient.isConnected()) {
            mGoogleApiClient.disconnect();
        }
    }

    /**
     * Updates are removed, but mRequestingLocationUpdates stays true, so onResume can restart
     * them.
     */
    protected void onPause() {
        super.onPause();
        if (mGoogleApiClient.isConnected()) {
            stopLocationUpdates();
        }
    }

    /**
     * Uses the fused provider's last location. When one exists, it redraws both markers, stores
     * the distance in totalkm and centres the camera. In every case it then starts periodic
     * updates, so the first plot also begins the stream that onLocationChanged consumes.
     */
    private void displayLocation() {

        // This reloads mLastLocation, so a location just passed to onLocationChanged is replaced
        // by whatever the provider reports as last known.
        mLastLocation = LocationServices.FusedLocationApi
                .getLastLocation(mGoogleApiClient);

        if (mLastLocation != null) {
            latitude = mLastLocation.getLatitude();
            longitude = mLastLocation.getLongitude();
            // Clearing first keeps repeated calls from stacking duplicate markers.
            map.clear();
            MarkerOptions mp = new MarkerOptions();
            mp.position(new LatLng(latitude, longitude));

            LatLngBounds.Builder builder = new LatLngBounds.Builder();

            // Two passes: pass 0 draws the doctor from stored coordinates and pass 1 draws the
            // device, and each point is also added to the bounds builder.
            for (int i=0;i<2;i++){
                LatLng Leicester_Square=null;
                String addressta=null;
                if(i==0){
                    // Doctor coordinates are stored as strings. Missing keys give "0", which
                    // places the marker at 0,0, and a non-numeric value makes parseDouble throw.
                    SharedPreferences pref = getApplicationContext().getSharedPreferences("viewinsertschedule", 0);
                    String lat = pref.getString("viewlatitude","0");
                    String longg = pref.getString("viewlongtitude","0");
                     Double latdo=Double.parseDouble(lat);
                     Double londo=Double.parseDouble(longg);

                    Leicester_Square = new LatLng(latdo,londo);
                    addressta="Doctor address";
                    // Map markers take bitmaps, not views, so the inflated label layout is
                    // rendered through createDrawableFromView before being used as the icon.
                    View marker = ((LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.custom_marker_layout, null);
                    ImageView im=(ImageView)marker.findViewById(R.id.im);

                    TextView  num_txt = (TextView) marker.findViewById(R.id.num_txt);
                    num_txt.setTypeface(tf);
                    num_txt.setText("Doctor address");
                    try{
                        im.setBackgroundDrawable(getResources().getDrawable(R.drawable.mappink));
                    }catch(Exception e){
                        e.printStackTrace();
                    }

                    map.addMarker(new MarkerOptions()
                            .position(
                                    Leicester_Square).title(
                                    addressta).icon(BitmapDescriptorFactory.fromBitmap(createDrawableFromView(this, marker))));
                    builder.include(Leicester_Square);

                }else{
                    Leicester_Square = new LatLng(latitude,longitude);
                    addressta="I am here";
                    View marker = ((LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.custom_marker_layout, null);

                    ImageView im=(ImageView)marker.findViewById(R.id.im);

                    TextView  num_txt = (TextView) marker.findViewById(R.id.num_txt);
                    num_txt.setTypeface(tf);
                    num_txt.setText("I am here");
                    try{
                        im.setBackgroundDrawable(getResources().getDrawable(R.drawable.waitingdd));
                    }catch(Exception e){
                        e.printStackTrace();
                    }

                    map.addMarker(new MarkerOptions()
                            .position(
                                    Leicester_Square).title(
                                    addressta).icon(BitmapDescriptorFactory.fromBitmap(createDrawableFromView(this, marker))));
                    builder.include(Leicester_Square);
                }

            }
            // The doctor coordinates are read again here for the distance calculation.
            SharedPreferences pref = getApplicationContext().getSharedPreferences("viewinsertschedule", 0);
            String lat = pref.getString("viewlatitude","0");
            String longg = pref.getString("viewlongtitude","0");
            Double latdow=Double.parseDouble(lat);
            Double londow=Double.parseDouble(longg);
            // Haversine distance. For example, a doctor 0.01 degrees of latitude from the device
            // at the same longitude gives dLat of about 0.0001745 rad, a of about 7.615e-9 and c
            // of about 1.7453e-4, so 6371 times c is about 1.112 km.
            int Radius = 6371;// radius of earth in Km
            double lat1 = latdow;
            double lat2 =latitude;
            double lon1 = londow;
            double lon2 = longitude;
            double dLat = Math.toRadians(lat2 - lat1);
            double dLon = Math.toRadians(lon2 - lon1);
            double a = Math.sin(dLat / 2)
                    * Math.sin(dLat / 2)
                    + Math.cos(Math.toRadians(lat1))
                    * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2)
                    * Math.sin(dLon / 2);
            double c = 2 * Math.asin(Math.sqrt(a));
            double valueResult = Radius * c;
            double km = valueResult / 1;
            // The pattern keeps no fraction digits and rounds half-even, so 1111.95 m becomes
            // "1112" and 1.112 km becomes "1". Meters above the int range, which is distances
            // beyond about 2147 km, would make Integer.valueOf throw.
            DecimalFormat newFormat = new DecimalFormat("####");
            int kmInDec = Integer.valueOf(newFormat.format(km));
            double meter = valueResult * 1000;
            int meterInDec = Integer.valueOf(newFormat.format(meter));
            // totalkm starts with the two-decimal distance, so 1.234 km gives "1.23 KM 1234 Meter".
            // The confirmation dialog shows it and onLocationChanged tests its prefix.
            String formatted = String.format("%.2f", valueResult);
             totalkm=formatted+" KM "+meterInDec+" Meter";

            map.setMyLocationEnabled(false);

            // The camera centres on the device, not the doctor, at street-level zoom.
            CameraPosition cameraPosition = new CameraPosition.Builder()
                    .target(new LatLng(latitude, longitude))      // Sets the center of the map to location user
                    .zoom(14)                   // Sets the zoom
                    .build();                   // Creates a CameraPosition from the builder
            map.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
            // Returning true consumes marker taps, so the default info window and camera move do
            // not happen.
            map.setOnMarkerClickListener(new OnMarkerClickListener() {

                @Override
                public boolean onMarkerClick(Marker clickedMarker) {
                    return true;
                }

            });

        }
        // Any exception from starting updates is printed, and the markers already drawn stay on
        // the map.
        try{
            togglePeriodicLocationUpdates();
        }catch(Exception e){
            e.printStackTrace();

        }


    }

    /**
     * Despite its name this always turns updates on and records that choice, so onResume and
     * onConnected restart them later.
     */
    private void togglePeriodicLocationUpdates() {
        mRequestingLocationUpdates = true;

        // Starting the location updates
        startLocationUpdates();

        Log.d(TAG, "Periodic location updates started!");
    }

    /**
     * Creating google api client object
     * */
    protected synchronized void buildGoogleApiClient() {
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this).addApi(LocationServices.API).build();
    }

    /**
     * Creating location request object
     * */
    protected void createLocationRequest() {
        // High-accuracy fixes about every 4 s and at most every 2 s, delivered only after at least
        // 5 m of movement.
        mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(UPDATE_INTERVAL);
        mLocationRequest.setFastestInterval(FATEST_INTERVAL);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        mLocationRequest.setSmallestDisplacement(DISPLACEMENT);
    }

    /**
     * Method to verify google play services on the device
     * */
    private boolean checkPlayServices() {
        // Returns true only on success. A recoverable error shows the Play services dialog, and
        // any other error shows a toast and finishes the activity.
        int resultCode = GooglePlayServicesUtil
                .isGooglePlayServicesAvailable(this);
        if (resultCode != ConnectionResult.SUCCESS) {
            if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
                GooglePlayServicesUtil.getErrorDialog(resultCode, this,
                        PLAY_SERVICES_RESOLUTION_REQUEST).show();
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
     * Starting the location updates
     * */
    protected void startLocationUpdates() {

        // Needs a connected client and the request built in onCreate. Fixes arrive in
        // onLocationChanged on this activity.
        LocationServices.FusedLocationApi.requestLocationUpdates(
                mGoogleApiClient, mLocationRequest, this);

    }

    /**
     * Stopping location updates
     */
    protected void stopLocationUpdates() {
        LocationServices.FusedLocationApi.removeLocationUpdates(
                mGoogleApiClient, this);
    }

    /**
     * Google api callback methods
     */
    @Override
    public void onConnectionFailed(ConnectionResult result) {
        // Only logs the error code; no retry or resolution is attempted.
        Log.i(TAG, "Connection failed: ConnectionResult.getErrorCode() = "
                + result.getErrorCode());
    }

    @Override
    public void onConnected(Bundle arg0) {

        // Once connected with google api, get the location
        if(onetim==0){
            displayLocation();
            onetim++;
        }

        if (mRequestingLocationUpdates) {
            startLocationUpdates();
        }
    }

    @Override
    public void onConnectionSuspended(int arg0) {
        // Reconnects straight away, so onConnected runs again once the service comes back.
        mGoogleApiClient.connect();
    }

    /**
     * Written by onLocationChanged and overwritten by displayLocation from the provider's last
     * known location.
     */
    private Location mLastLocation;

    @Override
    public void onLocationChanged(Location location) {
        // Assign the new location
       mLastLocation = location;

        // Re-check requested from the confirmation dialog
        if(onetim==1){
            displayLocation();

            // Submit automatically when the distance is under 2 km
            if(totalkm.startsWith("1.")||totalkm.startsWith("0.")){
                // For example, "1.99 KM 1990 Meter" qualifies but "12.30 KM 12300 Meter" does not,
                // because the dot must follow the first digit. This depends on the string format
                // built in displayLocation.
                new insertrep().execute("");
            }

            // Incrementing disarms the check, so each arming handles exactly one update.
            onetim++;
        }
    }

    /**
     * The context must be an Activity because of the cast. The raw pixel counts carry no
     * MeasureSpec mode bits, so they act as unspecified sizes and the view measures to its wrapped
     * size, which then sets the ARGB_8888 bitmap size so transparent areas stay transparent.
     */
    public static Bitmap createDrawableFromView(Context context,View view) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));
        view.measure(displayMetrics.widthPixels, displayMetrics.heightPixels);
        view.layout(0, 0, displayMetrics.widthPixels, displayMetrics.heightPixels);
        view.buildDrawingCache();
        Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);

        return bitmap;
    }
    /**
     * Shows a blocking spinner and queues the visit POST. The server's reply, handled on the
     * Volley callbacks, decides whether the success dialog appears.
     */
    class insertrep extends AsyncTask<String, String, String> {


        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            mProgressDialog = new ProgressDialog(visitplotting.this);
            mProgressDialog.setMessage("Please wait.....");
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();

        }

        @Override
        protected String doInBackground(String... params) {
            // This only enqueues the request and returns at once. The outcome arrives later
            // through the listeners, which touch the UI because Volley delivers them on the main
            // thread.
            update();
            return null;
        }

        private void update() {

            // A success response of any body counts as success; its text is not inspected.
            StringRequest postRequest = new StringRequest(Request.Method.POST,
                    serverUrl + "insertprescvalueforvisitedv1v1vis.php",
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            ShowAllContent();
                        }
                    },
                    new Response.ErrorListener() {

                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // On failure the user stays on the map with the spinner gone, so Send
                            // can be pressed again.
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

                @Override
                protected Map<String, String> getParams() {
                    // Each stored value falls back to "0" when absent, so the request is always
                    // sent with every key present.
                    Map<String, String> params = new HashMap<String, String>();
                    SharedPreferences pref = getApplicationContext().getSharedPreferences("confmap", 0);
                    String finalpincode = pref.getString("finalid", "0");
                    params.put("wp_id", finalpincode);
                    params.put("latitude",latitude+"");
                    params.put("longitude",longitude+"");


                    SharedPreferences pref1 = getApplicationContext().getSharedPreferences("confmap", 0);
                    String updatedrun = pref1.getString("drunav", "0");
                    params.put("drunavailable", updatedrun);

                    SharedPreferences prefdf = getApplicationContext().getSharedPreferences("reportstore", 0);
                    String reviews = prefdf.getString("report", "0");
                    String reviews1 = prefdf.getString("report1", "0");
                    String selectmanageridd = prefdf.getString("selectmanagerid", "0");


                    params.put("drunavailablereason",reviews);
                    params.put("pobvalue",reviews1);
                    params.put("jointworkby",selectmanageridd);


                    params.put("prescriptionvalue",prescptionvalue);

                    return params;
                }
            };

            // Added to the queue held by the app-wide AppController singleton rather than a queue
            // owned by this activity.
            AppController.getInstance().addToRequestQueue(postRequest);


        }

        /**
         * Runs on the success path: it dismisses the spinner, confirms with a toast and asks
         * whether to continue with a chemist.
         */
        private void ShowAllContent() {
            mProgressDialog.dismiss();
            Context context = getApplicationContext();
            LayoutInflater inflater = getLayoutInflater();
            View customToastroot = inflater.inflate(R.layout.fillallfield, null);
            TextView validate = (TextView) customToastroot
                    .findViewById(R.id.textView1);
            validate.setText("Doctor visited successfully");
            validate.setTypeface(tf);
            validate.setTextColor(Color.WHITE);

            Toast customtoast = new Toast(context);
            customtoast.setView(customToastroot);
            customtoast.setGravity(Gravity.BOTTOM, 0, 0);
            customtoast.setDuration(1000);
            customtoast.show();


            final Dialog viewdialog1 = new Dialog(visitplotting.this);
            viewdialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
            viewdialog1.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
            viewdialog1.getWindow().setBackgroundDrawable(
                    new ColorDrawable(0));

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
            // When drunav is "0", the stored doctor count drops by one and never goes below "0",
            // so "3" becomes "2" and "0" stays "0". A non-numeric count makes parseInt throw.
            cancel.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    viewdialog1.dismiss();

                    SharedPreferences prefss = getApplicationContext().getSharedPreferences(
                            "confmap", 0); // 0 - for private mode
                    String drowncc=prefss.getString("drunav", "0");
                    if(drowncc.equals("0")){
                        SharedPreferences pref1 = getApplicationContext().getSharedPreferences(
                                "drlist", 0);
                        String co = pref1.getString("count", "0");
                        if(co.equals("0")){
                            SharedPreferences prefsx = getApplicationContext().getSharedPreferences(
                                    "drlist", 0); // 0 - for private mode
                            SharedPreferences.Editor editorsx = prefsx.edit();
                            editorsx.putString("count", "0");
                            editorsx.commit();
                        }else{
                            int tc = Integer.parseInt(co);
                            int sub = tc - 1;
                            SharedPreferences prefsx = getApplicationContext().getSharedPreferences(
                                    "drlist", 0); // 0 - for private mode
                            SharedPreferences.Editor editorsx = prefsx.edit();
                            editorsx.putString("count", sub + "");
                            editorsx.commit();


                        }



                    }
                    // CLEAR_TOP returns to an existing navigation screen in the task and closes
                    // the screens above it.
                    Intent intent = new Intent(
                            getApplicationContext(),
                            NavigationActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);

                }

            });

            // Applies the same count update as No, then opens the chemist schedule and finishes
            // this map screen.
            ok.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    viewdialog1.dismiss();
                    SharedPreferences prefss = getApplicationContext().getSharedPreferences(
                            "confmap", 0); // 0 - for private mode
                    String drowncc=prefss.getString("drunav", "0");
                    if(drowncc.equals("0")){
                        SharedPreferences pref1 = getApplicationContext().getSharedPreferences(
                                "drlist", 0);
                        String co = pref1.getString("count", "0");
                        if(co.equals("0")){
                            SharedPreferences prefsx = getApplicationContext().getSharedPreferences(
                                    "drlist", 0); // 0 - for private mode
                            SharedPreferences.Editor editorsx = prefsx.edit();
                            editorsx.putString("count", "0");
                            editorsx.commit();
                        }else{
                            int tc = Integer.parseInt(co);
                            int sub = tc - 1;
                            SharedPreferences prefsx = getApplicationContext().getSharedPreferences(
                                    "drlist", 0); // 0 - for private mode
                            SharedPreferences.Editor editorsx = prefsx.edit();
                            editorsx.putString("count", sub + "");
                            editorsx.commit();


                        }



                    }
                    Intent intent = new Intent(
                            visitplotting.this,
                            continuechemistschedule.class);
                    startActivity(intent);
                    finish();
                }
            });

            viewdialog1.show();
        }
    }

}
