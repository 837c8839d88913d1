/*
 * Reads a stored "latitude,longitude" string from the "plotdoc" preferences when the screen opens
 * and parses it into lati and longi.
 */
package fenrarel.xylo.rep;

import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Window;
import android.view.WindowManager.LayoutParams;

public class mapforplotteddoctor extends FragmentActivity {

	Double lati,longi;
	Typeface tf;
	String fontPath = "fonts/Smoolthan Bold.otf";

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
		setContentView(R.layout.mapforplottedlayout);

		tf = Typeface.createFromAsset(getAssets(), fontPath);
		
		
		
		SharedPreferences pref3 =  getApplicationContext().getSharedPreferences("plotdoc",0); 
		String latlong=pref3.getString("plotdoclatlong", "0");

		// For example, "12.97,77.59" gives 12.97 and 77.59; the value must hold a number on each
		// side of a comma, and the default "0" has no second part.
		String[] parts = latlong.split(",");
		lati=Double.parseDouble(parts[0]);
		longi=Double.parseDouble(parts[1]);
		
	}
}
