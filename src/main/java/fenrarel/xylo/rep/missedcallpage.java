/*
 * Takes a reason for reporting late and a past date, stores both, and opens the doctor screen for
 * that date. onCreate sets cal to yesterday. The managed date dialog starts on that day and cannot
 * go later. Its listener writes all the shared preferences before starting the next screen, so
 * that screen can read them.
 */
package fenrarel.xylo.rep;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Date picker of MISSED CALL REPORTING › MISSED DR REPORT, bounded to the days before today.
 * The picked day is stored in callplannerdate/date and repidtopass/date (yyyy-MM-dd) with
 * typeofschedule/type "1", and the reason for reporting late in latdatre/reason (sent with each
 * report by viewscheduleforblocked), then callplanneradddoctor opens for it (and goes on to misseddrsch).
 */
public class missedcallpage extends Activity {
	String fontPath = "fonts/Smoolthan Bold.otf";
	Typeface tf;
	TextView heading;
	EditText reason;
	Button selectdate;
	/**
	 * Holds yesterday at the current time of day. Both the dialog's start date and its upper bound
	 * come from it.
	 */
	private Calendar cal;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				WindowManager.LayoutParams.FLAG_FULLSCREEN);   
		overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_left_out_activity);
		setContentView(R.layout.missedcallpage);
		tf = Typeface.createFromAsset(getAssets(), fontPath);
		// Yesterday, the last day that can be picked.
		cal = Calendar.getInstance();
		cal.add(Calendar.DAY_OF_MONTH, -1);
		heading=(TextView) findViewById(R.id.heading);
		heading.setTypeface(tf);
		heading.setText("MISSED DR REPORT");
		reason=(EditText) findViewById(R.id.reason);
		reason.setTypeface(tf);
		selectdate=(Button) findViewById(R.id.selectdate);
		selectdate.setTypeface(tf);
		selectdate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				showDialog(0);
			}
		});
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		// The Activity creates this dialog once and reuses it for later showDialog(0) calls, so it
		// reopens on the last pick.
		DatePickerDialog dialog = new DatePickerDialog(this, datePickerListener, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
		// The bound is yesterday at the current time, so every day up to and including yesterday
		// can be picked, and today cannot.
		dialog.getDatePicker().setMaxDate(cal.getTimeInMillis());
		return dialog;
	}

	private DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener() {
		public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
			// The format turns the picker's zero-based month into a 1-based one, so selectedMonth
			// 11 gives 12.
			Calendar picked = Calendar.getInstance();
			picked.set(selectedYear, selectedMonth, selectedDay);
			String date_month_year = new SimpleDateFormat("yyyy-MM-dd").format(picked.getTime());
			SharedPreferences.Editor editor = getApplicationContext().getSharedPreferences("callplannerdate", 0).edit();
			editor.putString("date", date_month_year);
			editor.commit();
			SharedPreferences.Editor editorr = getApplicationContext().getSharedPreferences("repidtopass", 0).edit();
			editorr.putString("date", date_month_year);
			editorr.commit();
			SharedPreferences.Editor editors = getApplicationContext().getSharedPreferences("typeofschedule", 0).edit();
			editors.putString("type", "1");
			editors.commit();
			SharedPreferences.Editor editorl = getApplicationContext().getSharedPreferences("latdatre", 0).edit();
			// The reason is read when the date is picked, so text typed after picking is not
			// stored. An empty box stores an empty string.
			editorl.putString("reason", reason.getText().toString());
			editorl.commit();
			// The button keeps showing the stored date when the user comes back here.
			selectdate.setText(date_month_year);
			Intent in = new Intent(missedcallpage.this, callplanneradddoctor.class);
			startActivity(in);
		}
	};
}
