/*
 * Collects a leave date and a reason and posts them to the server with the user's id, then shows a
 * toast for success or failure. The date exists only as the text of the dateofleave button:
 * onCreate sets it to today and the date picker's listener overwrites it. A tap on apply runs
 * insertrep, which shows a blocking progress dialog and queues one Volley POST. Whichever Volley
 * callback runs dismisses the dialog. Any reply from the server counts as success, because the
 * response text is never read.
 */
package fenrarel.xylo.rep;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * LEAVE FORM › APPLY LEAVE: a date (today until another is picked) and a reason, posted to
 * applyingleavebyreps.php. "VIEW APPLIED LEAVE" opens leaveappliedview.
 */
public class leaveapplyoncalendar extends Activity {
	String fontPath = "fonts/Smoolthan Bold.otf";
	Typeface tf;
	TextView heading;
	Button dateofleave,apply,viewleave;
	EditText reason;
	ProgressDialog mProgressDialog;
	/**
	 * Base address taken from the linkkk string resource. The script name is appended to it.
	 */
	String serverUrl;
	/**
	 * Start date of the date picker, taken from today. The month is zero-based.
	 */
	private int year;
	private int month;
	private int day;
	private Calendar cal;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				WindowManager.LayoutParams.FLAG_FULLSCREEN);   
		overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_left_out_activity);
		setContentView(R.layout.leaveapplyoncalendar);
		tf = Typeface.createFromAsset(getAssets(), fontPath);
		serverUrl = getResources().getString(R.string.linkkk);
		cal = Calendar.getInstance();
		day = cal.get(Calendar.DAY_OF_MONTH);
		month = cal.get(Calendar.MONTH);
		year = cal.get(Calendar.YEAR);
		heading=(TextView) findViewById(R.id.heading);
		heading.setTypeface(tf);
		heading.setText("APPLY LEAVE");
		dateofleave=(Button) findViewById(R.id.dateofleave);
		dateofleave.setTypeface(tf);
		// The button's text is the date that is posted, in yyyy-MM-dd.
		dateofleave.setText(new SimpleDateFormat("yyyy-MM-dd").format(cal.getTime()));
		reason=(EditText) findViewById(R.id.reason);
		reason.setTypeface(tf);
		apply=(Button) findViewById(R.id.apply);
		apply.setTypeface(tf);
		viewleave=(Button) findViewById(R.id.viewleave);
		viewleave.setTypeface(tf);

		dateofleave.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				showDialog(0);
			}
		});
		apply.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Each tap sends a new request. An empty reason box is posted as an empty string.
				new insertrep().execute("");
			}
		});
		viewleave.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent in = new Intent(leaveapplyoncalendar.this, leaveappliedview.class);
				startActivity(in);
			}
		});
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		// The Activity creates this dialog once and reuses it for later showDialog(0) calls, so it
		// reopens on the last picked day.
		return new DatePickerDialog(this, datePickerListener, year, month, day);
	}

	private DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener() {
		public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
			// The picker's month is zero-based and the format's is not, so selectedMonth 0 becomes
			// 01.
			Calendar picked = Calendar.getInstance();
			picked.set(selectedYear, selectedMonth, selectedDay);
			dateofleave.setText(new SimpleDateFormat("yyyy-MM-dd").format(picked.getTime()));
		}
	};

	/**
	 * Posts one leave to applyingleavebyreps.php with the date on dateofleave and the typed
	 * reason; "expenses" is always "leave".
	 */
	class insertrep extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The dialog is not cancelable, so back cannot close it and apply cannot be tapped
			// again until a Volley callback dismisses it.
			mProgressDialog = new ProgressDialog(leaveapplyoncalendar.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}

		@Override
		protected String doInBackground(String... arg0) {
			// update only queues the request and returns at once. The result arrives later through
			// the Volley listeners, not through onPostExecute.
			update();
			return null;
		}

		private void update() {
			StringRequest postRequest = new StringRequest(Request.Method.POST,serverUrl + "applyingleavebyreps.php",
					new Response.Listener<String>() 
					{
						@Override
						public void onResponse(String response) {
							// Volley delivers responses on the main thread, so the dismiss and the
							// toast can run here.
							ShowAllContent();
						}
					},
					new Response.ErrorListener() 
					{
						@Override
						public void onErrorResponse(VolleyError error) {
							Context context = getApplicationContext();
							LayoutInflater inflater = getLayoutInflater();
							View customToastroot = inflater.inflate(R.layout.fillallfield, null);
							TextView validate = (TextView)customToastroot.findViewById(R.id.textView1);
							validate.setText("Problem with internet...");
							validate.setTypeface(tf);
							validate.setTextColor(Color.WHITE);
							Toast customtoast = new Toast(context);
							customtoast.setView(customToastroot);
							customtoast.setGravity(Gravity.BOTTOM, 0, 0);
							customtoast.setDuration(1000);
							customtoast.show();
							// The dialog is dismissed only after the failure toast, so the user
							// stays blocked until this point.
							mProgressDialog.dismiss();
						}
					}
			) {
				@Override
				protected Map<String, String> getParams() {
					Map<String, String> params = new HashMap<String, String>();
					SharedPreferences pref = getApplicationContext().getSharedPreferences(
							"logcheck", 0);
					// The user id saved under logcheck/id. It is null if no login has stored it.
					params.put("repid",pref.getString("id", null));
					params.put("leaveapplieddate",  dateofleave.getText().toString());
					params.put("reason",  reason.getText().toString());
					// A fixed value that marks the entry as a leave.
					params.put("expenses", "leave");
					return params;
				}
			};
			// The shared application queue runs the request off the main thread.
			AppController.getInstance().addToRequestQueue(postRequest);
		}

		private void ShowAllContent() {
			// Success path: the dialog closes first, then the confirmation toast shows. The form
			// keeps its date and reason.
			mProgressDialog.dismiss();
			Context context = getApplicationContext();
			LayoutInflater inflater = getLayoutInflater();
			View customToastroot = inflater.inflate(R.layout.fillallfield, null);
			TextView validate = (TextView)customToastroot.findViewById(R.id.textView1);
			validate.setText("Leave applied successfully...");
			validate.setTypeface(tf);
			validate.setTextColor(Color.WHITE);
			Toast customtoast = new Toast(context);
			customtoast.setView(customToastroot);
			customtoast.setGravity(Gravity.BOTTOM, 0, 0);
			customtoast.setDuration(1000);
			customtoast.show();
		}
	}
}
