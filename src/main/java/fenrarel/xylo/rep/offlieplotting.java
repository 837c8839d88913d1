/*
 * Does all of its work inside onCreate and sets no layout. A location reading decides whether the
 * database write happens, and without one the user only sees a toast. Either way finish() ends the
 * activity at the close of onCreate, so the caller sees it only as a brief transition. Every value
 * written comes from preferences, so they must be saved before this activity starts.
 */
package fenrarel.xylo.rep;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

/**
 * The offline visit: with no network, the visit that offlinevisitpage stored in "offlineupdate"
 * is written into that doctor's row of the offline table, with the device's place, and the screen
 * closes. offlinevisitpage reloads its list on resume and uploads the visited rows later.
 */
public class offlieplotting extends Activity {

	String fontPath = "fonts/Smoolthan Bold.otf";
	Typeface tf;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		overridePendingTransition(R.anim.move_left_in_activity,
				R.anim.move_left_out_activity);
		tf = Typeface.createFromAsset(getAssets(), fontPath);

		// One reading of the device's place, taken when the tracker is created.
		GPSTracker gpsTracker = new GPSTracker(offlieplotting.this);

		if (gpsTracker.isLocationAvailable() == true) {
			// Each missing preference falls back to "0". A missing doctid makes the update look
			// for the row whose drid is "0".
			SharedPreferences pref = getApplicationContext().getSharedPreferences("offlineupdate", 0);
			ContentValues values = new ContentValues();
			values.put("drfeedback", pref.getString("feedback", "0"));
			values.put("drattendancestatus", pref.getString("status", "0"));
			values.put("drjointid", pref.getString("jointch", "0"));
			// Concatenating onto an empty string stores both coordinates as text in the table.
			values.put("drlat", "" + gpsTracker.latitude);
			values.put("drlong", "" + gpsTracker.longitude);
			doctorlistforofflinework mHelper = new doctorlistforofflinework(this);
			SQLiteDatabase dataBase = mHelper.getWritableDatabase();
			// Only the row whose drid equals the saved doctid changes. If no row matches, update
			// changes zero rows and nothing is inserted.
			dataBase.update("offlinedrlisttab1234567892s", values, "drid=?",
					new String[] { pref.getString("doctid", "0") });
		} else {
			Context context = getApplicationContext();
			LayoutInflater inflater = getLayoutInflater();
			View customToastroot = inflater.inflate(R.layout.fillallfield, null);
			TextView validate = (TextView) customToastroot.findViewById(R.id.textView1);
			validate.setText("Turn your gps on...");
			validate.setTypeface(tf);
			validate.setTextColor(Color.WHITE);
			Toast customtoast = new Toast(context);
			customtoast.setView(customToastroot);
			customtoast.setGravity(Gravity.BOTTOM, 0, 0);
			customtoast.setDuration(1000);
			customtoast.show();
		}
		// Reached on both branches, so the screen closes whether or not the visit was saved.
		finish();
	}
}
