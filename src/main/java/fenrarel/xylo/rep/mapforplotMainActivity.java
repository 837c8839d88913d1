/*
 * Confirms the device's current GPS position before moving on to hospitalsecondpage. onCreate
 * reads the position once through GPSTracker and closes the screen with a toast if none is
 * available. The done button opens a Yes/No dialog, and Yes saves the position as strings in the
 * "latandlongdetails" preferences before starting the next screen. Back needs two presses within
 * two seconds to leave.
 */
package fenrarel.xylo.rep;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

public class mapforplotMainActivity extends FragmentActivity {

	/**
	 * Set only in onCreate when a location is available, and read when Yes is pressed.
	 */
	Double lati,longi;
	Typeface tf;
	String fontPath = "fonts/Smoolthan Bold.otf";
	TextView done;
	LinearLayout lay;
	@Override
	protected void onCreate(Bundle savedInstanceState) { 
		super.onCreate(savedInstanceState);
		// no title bar

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// hide notification bar
		this.getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN,
				LayoutParams.FLAG_FULLSCREEN);

		overridePendingTransition(R.anim.move_left_in_activity,
				R.anim.move_left_out_activity);
		setContentView(R.layout.mapforplotactivity_main);
		

		tf = Typeface.createFromAsset(getAssets(), fontPath);
		done=(TextView)findViewById(R.id.done);
		
		done.setTypeface(tf);
		lay=(LinearLayout)findViewById(R.id.layo);
		done.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				final Dialog viewdialog1;
				viewdialog1 = new Dialog(mapforplotMainActivity.this);
				viewdialog1.requestWindowFeature(1);
				viewdialog1.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
				viewdialog1.getWindow().setBackgroundDrawable(new ColorDrawable(0));
				viewdialog1.setContentView(R.layout.confirmationbox);
				// Neither back nor an outside touch closes the dialog, so one of the two buttons
				// must be chosen.
				viewdialog1.setCancelable(false);
				viewdialog1.setCanceledOnTouchOutside(false);
				TextView heading = (TextView)viewdialog1.findViewById(R.id.heading);
				heading.setTypeface(tf);
				TextView title = (TextView)viewdialog1.findViewById(R.id.title);
				heading.setTypeface(tf);
				title.setText("Are you in the correct location?");
				title.setTypeface(tf);
				Button ok = (Button)viewdialog1.findViewById(R.id.ok);
				ok.setTypeface(tf);
				
				Button cancel = (Button)viewdialog1.findViewById(R.id.close);
				cancel.setTypeface(tf);
				cancel.setText("No");
				ok.setText("Yes");
				cancel.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						viewdialog1.dismiss();
						// No also closes this screen, not just the dialog.
						finish();
						
					}
				});
				
				ok.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						viewdialog1.dismiss();
						
						SharedPreferences pref3 =  getApplicationContext().getSharedPreferences("latandlongdetails",0); 
						SharedPreferences.Editor	editor = pref3.edit();
						// Saved as text, for example "12.97", so readers must parse the values
						// back into numbers.
						editor.putString("lat", ""+lati);
						editor.putString("long", ""+longi);
						editor.commit();
						Intent in=new Intent(mapforplotMainActivity.this, hospitalsecondpage.class);
						startActivity(in);
						// Finishing removes this screen from the back stack, so Back from the next
						// screen skips it.
						finish();
						
					}
				});
				
				viewdialog1.show();
			}
		});
		
		  GPSTracker gpsTracker = new GPSTracker(mapforplotMainActivity.this);

		  if (gpsTracker.isLocationAvailable() == true) {
				
				// The values pass through String.valueOf and parseDouble, so lati and longi end up
				// holding the tracker's numbers.
				String stringLatitude = String.valueOf(gpsTracker.latitude);

				String stringLongitude = String.valueOf(gpsTracker.longitude);
				lati=Double.parseDouble(stringLatitude);
				longi=Double.parseDouble(stringLongitude);
				
				
				
				
			} else {
				Context context = getApplicationContext();

				 LayoutInflater inflater = getLayoutInflater();
				 View customToastroot =
				     inflater.inflate(R.layout.fillallfield, null);


				 
				 TextView	validate = (TextView)customToastroot.findViewById(R.id.textView1);

				validate.setText("Turn your gps on...");
				 
				 validate.setTypeface(tf);
				validate.setTextColor(Color.RED);
				 Toast customtoast = new Toast(context);

				customtoast.setView(customToastroot);
			customtoast.setGravity(Gravity.BOTTOM, 0, 0);
				customtoast.setDuration(1000);
				 customtoast.show();
				// Without a position the screen closes right after showing the toast.
				finish();
			}
	}
	
	/**
	 * True for two seconds after a first Back press.
	 */
	boolean doubleBackToExitPressedOnce=false;
	@Override
	public void onBackPressed() { 
	    // A second press inside the window performs the normal back action.
	    if (doubleBackToExitPressedOnce) {
	    super.onBackPressed();
	return; 
	}
	               
	    this.doubleBackToExitPressedOnce = true; 
	     
		 Context context = getApplicationContext();

		 LayoutInflater inflater = getLayoutInflater();
		 View customToastroot =
		     inflater.inflate(R.layout.fillallfield, null);


		 
		 TextView	validate = (TextView)customToastroot.findViewById(R.id.textView1);

		validate.setText("DOUBLE TAP IN ORDER TO EXIT");
		 
		 validate.setTypeface(tf);
		validate.setTextColor(Color.WHITE);
		 Toast customtoast = new Toast(context);

		customtoast.setView(customToastroot);
	customtoast.setGravity(Gravity.BOTTOM, 0, 0);
		customtoast.setDuration(1000);
		 customtoast.show();
		
	    // Clears the flag after 2000 ms, so a press after that counts as a first press again.
	    new Handler().postDelayed(new Runnable() {
	@Override
	public void run() {
	doubleBackToExitPressedOnce=false;                       
	}
	}, 2000);
	}
}
