/*
 * Shows a fixed help text about the app's menu groups under a MANUAL GUIDE heading, in the app's
 * bundled font.
 */
package fenrarel.xylo.rep;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

/**
 * MANUAL GUIDE › CLICK HERE: a static page that tells what each group of the menu is for.
 */
public class manualguid extends Activity {
	String fontPath = "fonts/Smoolthan Bold.otf";
	Typeface tf;
	TextView heading,content;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				WindowManager.LayoutParams.FLAG_FULLSCREEN);   
		overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_left_out_activity);
		setContentView(R.layout.manualguid);
		// The font is loaded once from the app's assets and shared by the heading and the content.
		tf = Typeface.createFromAsset(getAssets(), fontPath);
		heading=(TextView) findViewById(R.id.heading);
		heading.setTypeface(tf);
		heading.setText("MANUAL GUIDE");
		content=(TextView) findViewById(R.id.content);
		content.setTypeface(tf);
		// The whole guide is one string. Each group is a title line followed by a description
		// line, and "\n\n" leaves a blank line before the next group. Adding or renaming a menu
		// group means editing its pair here, because nothing in this code links the text to the
		// real menu.
		content.setText("CALL PLANNER\nPlan your month (monthly tour plan), open a day of the calendar to plan, visit and report doctors (daily work report), plan chemists and unapproved doctors for a date.\n\n"
				+"MISSED DR\nView your doctor reports: doctors missed, favourite doctors and doctorwise.\n\n"
				+"MAPPING\nMap chemists and products to your doctors.\n\n"
				+"POB\nBook orders for chemists.\n\n"
				+"LEAVE FORM\nApply leave for a date with a reason and view the leave you have applied.\n\n"
				+"ADD NEW DOCTOR\nAdd a new doctor with pincode, speciality and qualification.\n\n"
				+"VISUAL AID\nDownload and show the product slides.\n\n"
				+"MISSED CALL REPORTING\nChoose a past date and report the doctors missed on it.\n\n"
				+"MANAGER LIST\nRefresh the list of managers for joint work.\n\n"
				+"BIRTHDAY AND ANNIVERSARY\nView the birthdays and anniversaries of your doctors.\n\n"
				+"CONTACT US\nCall or send a message to support.\n\n"
				+"DELETE DOCTOR\nRemove a doctor from your list, when the option is open.\n\n"
				+"EXTRA\nLock your app, view your profile, the product price list and your performance chart.\n\n"
				+"SALES DEVELOPMENT DOCTOR\nAdd doctors for sales development.");
	}
}
