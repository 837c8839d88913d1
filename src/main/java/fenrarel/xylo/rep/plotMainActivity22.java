/*
 * Shows a map centred on the device's network-provider location and lets the user send that
 * position to the server as a doctor's address. onCreate resolves the location into the latitude
 * and longitude fields, then draws a custom marker through displayLocation and
 * createDrawableFromView. It also wires the map-type buttons and a send button. Send opens a
 * Yes/No dialog; Yes runs insertrep, which shows a blocking progress dialog and queues a Volley
 * POST whose listeners dismiss it. Success shows a toast and finishes the activity; failure shows
 * a toast and leaves the screen open.
 */
package fenrarel.xylo.rep;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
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

import java.util.HashMap;
import java.util.Map;

public class plotMainActivity22 extends Activity
{
	 private static final String TAG = plotMainActivity22.class.getSimpleName();
	 MyLocation appLocationService; 
	/**
	 * Set once in onCreate from the network location and read later by displayLocation and by the
	 * POST parameters; they stay 0.0 if no location was found, but in that case the activity
	 * finishes.
	 */
	double latitude;
	double longitude;
	GoogleMap map;

	ProgressDialog mProgressDialog;
	Button satlite,hybrid,normalmap,send;

	/**
	 * Asset path of the typeface loaded into tf and applied to dialog, toast and marker text.
	 */
	String fontPath = "fonts/Smoolthan Bold.otf";
	Typeface tf;
	String serverUrl;



	private GoogleApiClient mGoogleApiClient;
	private Location mLastLocation;

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
        WindowManager.LayoutParams.FLAG_FULLSCREEN, 
        WindowManager.LayoutParams.FLAG_FULLSCREEN);
		overridePendingTransition(R.anim.move_left_in_activity,R.anim.move_left_out_activity);
		setContentView(R.layout.plotactivity_main2);
		
		tf=Typeface.createFromAsset(getAssets(), fontPath);
		
		serverUrl=getResources().getString(R.string.linkkk);
			
		map = ((MapFragment) getFragmentManager().findFragmentById(R.id.map))
				.getMap();
		
		// Zoom buttons are hidden; the camera is set to zoom 17 in displayLocation instead.
		map.getUiSettings().setZoomControlsEnabled(false);

		
		satlite=(Button) findViewById(R.id.satlite);
		hybrid=(Button) findViewById(R.id.hybrid);
		normalmap=(Button) findViewById(R.id.normalmap);

		send=(Button) findViewById(R.id.send);
		
		send.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(android.view.View v)
			{
				final Dialog viewdialog1 = new Dialog(plotMainActivity22.this);
				viewdialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
				viewdialog1.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
				viewdialog1.getWindow().setBackgroundDrawable(
						new ColorDrawable(android.graphics.Color.TRANSPARENT));
				viewdialog1.setContentView(R.layout.confirmationbox);
				// Non-cancelable dialog: back presses and outside touches are ignored, so only No
				// or Yes can close it.
				viewdialog1.setCancelable(false);
				viewdialog1.setCanceledOnTouchOutside(false);
				
				TextView heading=(TextView)viewdialog1.findViewById(R.id.heading);
				heading.setTypeface(tf);
				TextView title=(TextView)viewdialog1.findViewById(R.id.title);
				heading.setTypeface(tf);
				heading.setText("CONFIRMATION");
				title.setText("Plot doctor address?");
				
				title.setTypeface(tf);
				Button ok=(Button)viewdialog1.findViewById(R.id.ok);
				ok.setTypeface(tf);
				Button cancel=(Button)viewdialog1.findViewById(R.id.close);
				cancel.setTypeface(tf);
				cancel.setText("No");
				ok.setText("Yes");
				cancel.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) 
					{
					viewdialog1.dismiss();
					}
				});
				
				ok.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) 
					{
						// The dialog is closed first and insertrep then shows its own progress
						// dialog; the "" argument is ignored by doInBackground.
						viewdialog1.dismiss();
						new insertrep().execute("");
					}
				});
				
				viewdialog1.show();
			
			}
		});
	
		// Each of the three map-type buttons switches only the map layer; the marker and camera
		// stay as they are.
		satlite.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(android.view.View v)
			{
				map.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
			}
		});
		hybrid.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(android.view.View v)
			{
				map.setMapType(GoogleMap.MAP_TYPE_HYBRID);
			}
		});
		normalmap.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(android.view.View v) 
			{
				
				map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
			}
		});
	
		// MyLocation is asked only for the network provider here.
		appLocationService = new MyLocation(
				getApplicationContext());
			
			Location nwLocation = appLocationService
					.getLocation(LocationManager.NETWORK_PROVIDER);
			
			
			// A null location means no fix was available; the else branch warns the user and
			// closes the activity, so the send button is never reached without coordinates.
			if (nwLocation != null) 
			{
				// Any exception while reading the fix or drawing the marker is printed and
				// swallowed, leaving the map without a marker.
				try
				{	
								
				
				
				latitude = nwLocation.getLatitude();
				
				
				longitude = nwLocation.getLongitude();
				
				displayLocation();
				}
				catch(Exception e1)
				{
					e1.printStackTrace();			
				}
				
			} 
			else
			{
				
				// Toast with the custom "fillallfield" layout, white 16sp text in the app font,
				// shown at the bottom of the screen.
				Context context = getApplicationContext();
				LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		        View customToastroot =  inflater.inflate(R.layout.fillallfield, null);
		        TextView validate=(TextView)customToastroot.findViewById(R.id.textView1);
		        validate.setText("TURN ON YOUR LOCATION SERVICE");
		        validate.setTypeface(tf);
		        validate.setTextSize(16);
		        validate.setTextColor(Color.WHITE);
		        Toast customtoast = new Toast(context);
		        customtoast.setView(customToastroot);
		        customtoast.setGravity(Gravity.BOTTOM, 0, 0);
		        customtoast.setDuration(1000);
		        customtoast.show();
		        Intent intent = new Intent(
                        Settings.ACTION_LOCATION_SOURCE_SETTINGS).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The toast was built on the application context, so it is not tied to this
                // activity when finish closes it.
                finish();
				
			 }
		
	
		
		
	}
	

	private void displayLocation()
	{
		
		// Clearing first keeps repeated calls from stacking markers on the map.
		map.clear();
		MarkerOptions mp = new MarkerOptions();
		mp.position(new LatLng(latitude, longitude));
	
		LatLngBounds.Builder builder = new LatLngBounds.Builder();

	
		LatLng Leicester_Square = new LatLng(latitude, longitude);
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // This inflated layout is never attached to a window; it is only rendered to a bitmap for
        // the marker icon.
        View marker = inflater.inflate(R.layout.custom_marker_layout,null);

        ImageView im=(ImageView) marker.findViewById(R.id.im);
		TextView num_txt = (TextView) marker.findViewById(R.id.num_txt);
		num_txt.setTypeface(tf);
		num_txt.setText("Doctor address");
		
        // Changing marker icon
        try {
			im.setBackgroundDrawable((getResources()
					.getDrawable(R.drawable.mappink)));
		} catch (Exception e) {
		
			e.printStackTrace();
		}
        // The my-location dot is turned off so the custom marker is the only position indicator.
        map.setMyLocationEnabled(false);
        // Zoom 17 is close enough to show individual streets and buildings around the point.
        CameraPosition cameraPosition = new CameraPosition.Builder()
        .target(new LatLng(latitude,longitude)).zoom(17).build();
       
          map.animateCamera(CameraUpdateFactory
        .newCameraPosition(cameraPosition));
       
    	map.addMarker(new MarkerOptions()
    	.position(Leicester_Square).title("Doctor address")
    	.icon(BitmapDescriptorFactory.fromBitmap(createDrawableFromView(plotMainActivity22.this, marker))));
    	
	
		builder.include(Leicester_Square);
	
	
		// Returning true consumes the click, so the map neither opens an info window nor moves the
		// camera to the marker.
		map.setOnMarkerClickListener(new OnMarkerClickListener() 
		{
	
			@Override
			public boolean onMarkerClick(Marker arg0)
			{
				return true;
			}
	
		});
	}
	
	/**
	 * Renders an off-screen view into a bitmap at its measured size. The context must be an
	 * Activity because it is cast to read the display metrics; any other Context throws
	 * ClassCastException.
	 */
	public static Bitmap createDrawableFromView(Context context, View view) {
	    DisplayMetrics displayMetrics = new DisplayMetrics();
	    ((Activity) context).getWindowManager()
	            .getDefaultDisplay()
	            .getMetrics(displayMetrics);
	    view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
	    // Raw pixel counts used as measure specs carry zero mode bits, i.e. UNSPECIFIED, so the
	    // view measures to its wrap-content size rather than the screen size, and the bitmap below
	    // takes that size.
	    view.measure(displayMetrics.widthPixels, displayMetrics.heightPixels);
	    view.layout(0, 0, displayMetrics.widthPixels, displayMetrics.heightPixels);
	    view.buildDrawingCache();
	    Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);

	    Canvas canvas = new Canvas(bitmap);
	    view.draw(canvas);

	    return bitmap;
	}
	
	/**
	 * Posts the current coordinates. doInBackground only enqueues a Volley request and returns at
	 * once; the result arrives later through the Volley listeners, which dismiss the progress
	 * dialog that onPreExecute opened.
	 */
	class insertrep extends AsyncTask<String, String, String>
	{
        @Override
        protected void onPreExecute() 
        {
            super.onPreExecute();  
            mProgressDialog = new ProgressDialog(plotMainActivity22.this);
            mProgressDialog.setMessage("Please wait.....");
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            // Non-cancelable so the user cannot act again while the request is outstanding; only
            // the success or error path dismisses it.
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
            
        }
		@Override
		protected String doInBackground(String... args)
		{
			update();

			return null;
		}
		private void update()
		{
			
			StringRequest postRequest = new StringRequest(Request.Method.POST, serverUrl+"plottedfirstloc.php",
				    new Response.Listener<String>() 
				    {
				        @Override
				        public void onResponse(String response)
				        {
				        
				            ShowAllContent();
				        }
				    },
				    new Response.ErrorListener() 
				    {
				        @Override
				        public void onErrorResponse(VolleyError error)
				        {
				        	   // On failure the activity stays open, so the user can press send
				        	   // again.
				        	   Context context = getApplicationContext();
						        LayoutInflater inflater = getLayoutInflater();
						        View customToastroot =
						                inflater.inflate(R.layout.fillallfield, null);
						        TextView validate=(TextView)customToastroot.findViewById(R.id.textView1);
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
				) 
				{
				    @Override
				    protected Map<String, String> getParams()
				    {  

					  // Record id read from shared preferences "dcplotid" under key
					  // "dcplotidvalue"; "0" is sent when the key is absent.
					  String upid=getApplicationContext().getSharedPreferences("dcplotid", 0).getString("dcplotidvalue", "0");
					    Map<String, String>  params = new HashMap<String, String>();

				    params.put("id", upid);
				    // Doubles are sent in their Java string form, e.g. 12.9716 becomes "12.9716".
				    params.put("dr_latitude", ""+latitude);
				    params.put("dr_longitude",""+longitude);

				   return params;
				    }

				};
				// The shared request queue runs the POST off the main thread and delivers listener
				// callbacks on the main thread, which lets them touch dialogs and toasts.
				AppController.getInstance().addToRequestQueue(postRequest);

			
			}
		/**
		 * Success path: closes the progress dialog, confirms with a toast and finishes this
		 * activity.
		 */
		private void ShowAllContent()
		{
			
			

			mProgressDialog.dismiss();
			
			Context context = getApplicationContext();
	        LayoutInflater inflater = getLayoutInflater();
	        View customToastroot =
	                inflater.inflate(R.layout.fillallfield, null);
	        TextView validate=(TextView)customToastroot.findViewById(R.id.textView1);
	        validate.setText("Doctor place plotted successfully");
	        validate.setTypeface(tf); 
	        validate.setTextColor(Color.WHITE);
	        Toast customtoast = new Toast(context);
	        customtoast.setView(customToastroot);
	        customtoast.setGravity(Gravity.BOTTOM, 0, 0);
	        customtoast.setDuration(1000);
	        customtoast.show();
	        finish();
		}
		
	}
	

}
