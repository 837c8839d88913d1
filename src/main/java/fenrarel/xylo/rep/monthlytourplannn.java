/*
 * Shows one month of a rep's tour plan as a calendar grid, lets the user set a work type for each
 * day, and submits the month as a spreadsheet offered through a send chooser. On every resume the
 * month and year are read from shared preferences, a local SQLite table is wiped, and
 * viewhomeworkretrieve fetches the plan rows, stores them in that table and rebuilds
 * GridCellAdapter and the day gallery. Tapping a day posts the chosen type through insertrep;
 * long-pressing a day and then picking a gallery day posts both dates through inserttoschedule;
 * both re-fetch when done. Submitting chains approveddoctor, excelreporting and closetourplan,
 * which writes the .xls file, posts the submission and opens the chooser. The tasks share the
 * activity's fields: month, year, the progress dialog, the database helper, the date array and the
 * visit dates.
 */
package fenrarel.xylo.rep;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.StringRequest;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import jxl.Workbook;
import jxl.WorkbookSettings;
import jxl.format.Border;
import jxl.format.BorderLineStyle;
import jxl.format.Colour;
import jxl.format.UnderlineStyle;
import jxl.format.VerticalAlignment;
import jxl.write.Label;
import jxl.write.WritableCellFormat;
import jxl.write.WritableFont;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import jxl.write.WriteException;
import jxl.write.biff.RowsExceededException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as click listener for the two month arrows and as animation listener for animSideDown;
 * the three animation callbacks below are empty.
 */
public class monthlytourplannn extends Activity implements OnClickListener, AnimationListener{
	
	
	Button su,we,mo,tu,th,fr,sa;
	Animation animSideDown;
	String serverUrl;
	TextView local,exstation,outstation,leave,meeting,officeleave;
	Button submittp;
	EditText heading;
	Dialog fgr;
	Double latitude,longitude;
	/**
	 * Working-day count for the shown month: days minus Sundays, minus one for each 'others' row
	 * in that month, then rounded down to an even number in viewhomeworkretrieve.ShowAllContent.
	 */
	int noofexceptsunday;
	/**
	 * Dates (yyyy-MM-dd) of the rows in the local table; sized to totalstoreddate and filled after
	 * each non-empty fetch, then read by printMonth to mark BLUE days.
	 */
	String[] datearray;
	String[] titles,titles1,titles2,titles3,titles4,titles5;
	String yesterday="";
	/**
	 * Length of the shown month from getActualMaximum, so February in a leap year gives 29.
	 */
	int daysInMonthw=0;
	/**
	 * Dates taken from the server's v1first and v2first fields; grid cells equal to either are
	 * underlined, and the day part of v2visit sets both the earliest day a long-press accepts and
	 * the size of the gallery.
	 */
	String v1visit="0",v2visit="0";
	/**
	 * Flags returned by the submit check; both must be "1" before the spreadsheet is built, and
	 * they keep their last values when the response has no rows.
	 */
	String drdays="0",drdaoctor="0";
	/**
	 * Two-digit month sent by the submit check, set when YES is pressed; month 3 becomes "03".
	 */
	String monthhhhhj="0";
	/**
	 * Sets up the full-screen layout, the font, the legend labels and the submit button; month
	 * data is loaded afterwards in onResume, which runs after this on every start.
	 */
	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Both window settings come before setContentView, since requestWindowFeature throws once
		// content has been set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		overridePendingTransition(R.anim.move_left_in_activity,
				R.anim.move_left_out_activity);
		setContentView(R.layout.monthlytpcalend);
		
		// Base address from resources; every endpoint name below is appended to it directly, so
		// the resource has to end where a file name can follow.
		serverUrl = getResources().getString(R.string.linkkk);
		
		animSideDown = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.slide_up);
		animSideDown.setAnimationListener(this);
		// Loads the font from assets once; every view and toast in this class reuses tf.
		tf = Typeface.createFromAsset(getAssets(), fontPath);
		
		local=(TextView) findViewById(R.id.local);
		exstation=(TextView) findViewById(R.id.exstation);
		outstation=(TextView) findViewById(R.id.outstation);
		leave=(TextView) findViewById(R.id.leave);		
		meeting=(TextView) findViewById(R.id.meeting);
		
		local.setTypeface(tf);
		exstation.setTypeface(tf);
		outstation.setTypeface(tf);
		leave.setTypeface(tf);
		meeting.setTypeface(tf);
		

		officeleave=(TextView) findViewById(R.id.officeleave);
		officeleave.setTypeface(tf);
		
		
		submittp=(Button) findViewById(R.id.submittp);
		submittp.setTypeface(tf);
		// Submitting asks for confirmation first; YES starts the chain approveddoctor, then
		// excelreporting, then closetourplan.
		submittp.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// A fresh dialog is built on each press, so nothing carries over from an earlier
				// confirmation.
				final Dialog viewdialog1 = new Dialog(monthlytourplannn.this);
				viewdialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
				viewdialog1.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
				viewdialog1.getWindow().setBackgroundDrawable(new ColorDrawable(0));
				viewdialog1.setContentView(R.layout.confirmationbox);
				viewdialog1.setCancelable(true);
				viewdialog1.setCanceledOnTouchOutside(true);
				
				TextView heading = (TextView)viewdialog1.findViewById(R.id.heading);
				heading.setTypeface(tf);
				
				TextView title = (TextView)viewdialog1.findViewById(R.id.title);	
				heading.setTypeface(tf);
				
				heading.setText("CONFIRMATION");
				title.setText("WANT TO SUBMIT TOUR PLAN");
				title.setTypeface(tf);
				
				Button ok = (Button)viewdialog1.findViewById(R.id.ok);
				ok.setTypeface(tf);
				Button cancel = (Button)viewdialog1.findViewById(R.id.close);
				cancel.setTypeface(tf);
				cancel.setText("NO");
				ok.setText("YES");
				
				cancel.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						viewdialog1.dismiss();
					}
				});
				
				ok.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						viewdialog1.dismiss();
						// The month name is only printed here; the request itself uses monthhhhhj
						// and year.
						String monthString = null;
						switch (month) {  
						case 1:  monthString = "January";       break;  
						case 2:  monthString = "February";      break;  
						case 3:  monthString = "March";         break;  
						case 4:  monthString = "April";         break;  
						case 5:  monthString = "May";           break;  
						case 6:  monthString = "June";          break;  
						case 7:  monthString = "July";          break;  
						case 8:  monthString = "August";        break;  
						case 9:  monthString = "September";     break;  
						case 10: monthString = "October";       break;  
						case 11: monthString = "November";      break;  
						case 12: monthString = "December";      break;  
						default: monthString = "Invalid month"; break;  
						}
						
						System.out.println(monthString);  
						
						// Pads months 1 to 9 with a leading zero so the server gets MM, e.g. 9
						// gives "09" and 11 gives "11".
						if(month<=9){
							monthhhhhj="0"+month;
						}else{
							monthhhhhj=""+month;
						}
						
						
						// approveddoctor reads monthhhhhj and year when it builds its URL, so both
						// must be set before this line runs.
						new  approveddoctor().execute("");
					}
				});
				
				viewdialog1.show();
			}
		});
		
		
	}

	@SuppressWarnings("unused")
	private static final String tag = "MyCalendarActivity";

	private GridCellAdapter adapter;

	private String jsonResponse;
	// To know which month and year we currently are in.

	@SuppressLint("NewApi")
	private int month, year;

	@SuppressLint({ "NewApi", "NewApi", "NewApi", "NewApi" })
	private final DateFormat dateFormatter = new DateFormat();

	private static final String dateTemplate = "MMMM yyyy";
	
	Typeface tf;

	String fontPath = "fonts/Smoolthan Bold.otf";
	
	TextView Heading;


	/**
	 * Tracks the shown month; setGridCellAdapterToDate moves its year and month while keeping the
	 * day of month it already holds.
	 */
	@SuppressLint("NewApi")
	private  Calendar _calendar;
	String checkpreviousdate="";
	ArrayList<String> pendingDates = new ArrayList<String>();
	ArrayList<String> selectedDates = new ArrayList<String>();
	ArrayList<String> plannedDates = new ArrayList<String>();
	ArrayList<String> visitDates = new ArrayList<String>();
	ArrayList<String> tourDates = new ArrayList<String>();
	ArrayList<String> scheduledDates = new ArrayList<String>();
	
	/**
	 * Row count of the last fetch, forced to 0 when a row has count "0"; printMonth treats 0 as
	 * "no stored dates" and skips the BLUE lookup.
	 */
	int totallength=0;
	
	String checkingequal="0";
	String checkingequal1="0";
	ArrayList<custnewpincodepincode22bulksmsstudentintialize> results;
	/**
	 * Row count of the local table at the last fetch; datearray has exactly this length.
	 */
	int totalstoreddate=0;
	Label label,label1;  
	/**
	 * Target of the spreadsheet, set by approveddoctor before excelreporting opens the workbook on
	 * it.
	 */
	File file;
	/**
	 * Created in excelreporting's response and written and closed in its ShowAllContent, so both
	 * steps run on the same instance.
	 */
	WritableWorkbook workbook;
	WritableSheet sheet;
	String status="3";
	
	private ImageView prevMonth;
	private ImageView nextMonth;
	private GridView calendarView;
	private TextView currentMonth;
	@SuppressLint("NewApi")
	private Button selectedDayMonthYearButton;
	/**
	 * One dialog shared by all tasks; each onPreExecute replaces it, so any dismiss closes the
	 * most recently shown one.
	 */
	private ProgressDialog mProgressDialog;

	/**
	 * Runs on each return to the screen: reloads month and year, rebuilds the header, wipes the
	 * local table and resets the counters, then starts a fresh fetch that builds the grid.
	 */
	@SuppressLint({ "NewApi", "NewApi", "NewApi", "NewApi", "NewApi" })
	@Override
	protected void onResume() {
		super.onResume();
		
		// Gallery of day numbers used to pick the date paired with a long-pressed day; its item
		// listener is attached in GridCellAdapter.getView.
		myHorizontalListView = (Gallery) findViewById(R.id.horizontallistview);
		
		Heading = (TextView) findViewById(R.id.Heading);
		
		mo = (Button) findViewById(R.id.mo);
		tu = (Button) findViewById(R.id.tu);
		we = (Button) findViewById(R.id.we);
		th = (Button) findViewById(R.id.th);
		fr = (Button) findViewById(R.id.fr);
		sa = (Button) findViewById(R.id.sa);
		su = (Button) findViewById(R.id.su);

		mo.setTypeface(tf);
		tu.setTypeface(tf);
		we.setTypeface(tf);
		th.setTypeface(tf);
		fr.setTypeface(tf);
		sa.setTypeface(tf);
		su.setTypeface(tf);
		Heading.setTypeface(tf);
 
 
		SharedPreferences pref=getApplicationContext().getSharedPreferences("currentyearandmonth", 0);
		// Starts at the current date; only its year and month are changed later.
		_calendar = Calendar.getInstance(Locale.getDefault());
		// Both values are stored as text; a missing key yields the empty default and parseInt
		// throws NumberFormatException, so the opener of this screen must store them first.
		int mo=Integer.parseInt(pref.getString("month", ""));
		int ye=Integer.parseInt(pref.getString("year", ""));
		month = mo;
		year = ye;

		
		Log.d(tag, "Calendar Instance:= " + "Month: " + month + " " + "Year: "	+ year);

		selectedDayMonthYearButton = (Button) this.findViewById(R.id.selectedDayMonthYear);
		selectedDayMonthYearButton.setText("");
		selectedDayMonthYearButton.setTypeface(tf);

		prevMonth = (ImageView) this.findViewById(R.id.prevMonth);
		prevMonth.setOnClickListener(this);

		currentMonth = (TextView) this.findViewById(R.id.currentMonth);
		String monthString = null;
		switch (month) {  
		case 1:  monthString = "January";       break;  
		case 2:  monthString = "February";      break;  
		case 3:  monthString = "March";         break;  
		case 4:  monthString = "April";         break;  
		case 5:  monthString = "May";           break;  
		case 6:  monthString = "June";          break;  
		case 7:  monthString = "July";          break;  
		case 8:  monthString = "August";        break;  
		case 9:  monthString = "September";     break;  
		case 10: monthString = "October";       break;  
		case 11: monthString = "November";      break;  
		case 12: monthString = "December";      break;  
		default: monthString = "Invalid month"; break;  
		}  
		
		System.out.println(monthString);  
		
		currentMonth.setText(monthString + " " + year);
		
		
		currentMonth.setTypeface(tf);

		nextMonth = (ImageView) this.findViewById(R.id.nextMonth);
		nextMonth.setOnClickListener(this);

		calendarView = (GridView) this.findViewById(R.id.calendar);

		// Deleting the database file drops rows left from any earlier month, so the fetch below
		// refills the table with only fresh rows; the counters are reset to match.
		deleteDatabase(custnewpincodepincode22sqlieforbulksms.DATABASE_NAME);
		mHelper = new custnewpincodepincode22sqlieforbulksms(monthlytourplannn.this);
		totallength=0;
		checkingequal="0";
		totalstoreddate=0;
		 
		 
		// The grid and gallery are built in this task's response listener, not here.
		new viewhomeworkretrieve().execute("");
	}

	/**
	 * Moves _calendar to the given 1-based month and rewrites the header text; the grid itself is
	 * rebuilt by the fetch started in onClick. A month outside 1 to 12 shows "Invalid month".
	 */
	@SuppressLint("NewApi")
	private void setGridCellAdapterToDate(int month, int year) {
		// Calendar months are 0-based, hence month - 1; a lenient Calendar rolls a day past the
		// new month's end forward, e.g. day 31 set into a 30-day month lands on the 1st of the
		// month after.
		_calendar.set(year, month - 1, _calendar.get(Calendar.DAY_OF_MONTH));
		String monthString = null;
		switch (month) {  
		case 1:  monthString = "January";       break;  
		case 2:  monthString = "February";      break;  
		case 3:  monthString = "March";         break;  
		case 4:  monthString = "April";         break;  
		case 5:  monthString = "May";           break;  
		case 6:  monthString = "June";          break;  
		case 7:  monthString = "July";          break;  
		case 8:  monthString = "August";        break;  
		case 9:  monthString = "September";     break;  
		case 10: monthString = "October";       break;  
		case 11: monthString = "November";      break;  
		case 12: monthString = "December";      break;  
		default: monthString = "Invalid month"; break;  
		}
		
		System.out.println(monthString);  
		
		currentMonth.setText(monthString + " " + year);		

		
	}

	/**
	 * Handles the two arrows: steps month with year wrap, clears the local table and counters,
	 * starts a fresh fetch and updates the header.
	 */
	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {

		if (v == prevMonth) {
			// Going back from January: month 1 becomes 12 and the year drops by one.
			if (month <= 1) {
				month = 12;
				year--;
			} else {
				month--;
			}
			deleteDatabase(custnewpincodepincode22sqlieforbulksms.DATABASE_NAME);
			mHelper = new custnewpincodepincode22sqlieforbulksms(monthlytourplannn.this);
			totallength=0;
			checkingequal="0";
			totalstoreddate=0;
			 
			 
			// The fetch runs asynchronously, so the header below changes at once while the grid
			// changes only when the response arrives.
			new viewhomeworkretrieve().execute("");
			setGridCellAdapterToDate(month, year);
		}
		if (v == nextMonth) {
			// Going past December: month 12 becomes 1 and the year rises by one.
			if (month > 11) {
				month = 1;
				year++;
			} else {
				month++;
			}
			Log.d(tag, "Setting Next Month in GridCellAdapter: " + "Month: " + month + " Year: " + year);
			deleteDatabase(custnewpincodepincode22sqlieforbulksms.DATABASE_NAME);
			mHelper = new custnewpincodepincode22sqlieforbulksms(monthlytourplannn.this);
			totallength=0;
			checkingequal="0";
			totalstoreddate=0;
			 
			 
			new viewhomeworkretrieve().execute("");
			setGridCellAdapterToDate(month, year);
		}

	}

	@Override
	public void onDestroy() {
		Log.d(tag, "Destroying View ...");
		super.onDestroy();
	}

	// Inner Class
	public class GridCellAdapter extends BaseAdapter implements OnClickListener {
		private static final String tag = "GridCellAdapter";
		private final Context _context;
		
		/**
		 * Cell entries of the form day-COLOR-month-year, built once by printMonth; adapter
		 * positions index this list directly.
		 */
		private final List<String> list;
		/**
		 * Turns a 0-based count into a day number when back-filling the previous month's tail.
		 */
		private static final int DAY_OFFSET = 1;
		private final String[] weekdays = new String[] { "Sun", "Mon", "Tue","Wed", "Thu", "Fri", "Sat" };
		private final String[] months = { "January", "February", "March","April", "May", "June", "July", "August", "September",	"October", "November", "December" };
		/**
		 * February is listed as 28; printMonth adds the leap day where needed.
		 */
		private final int[] daysOfMonth = { 31, 28, 31, 30, 31, 30, 31, 31,	30, 31, 30, 31 };

		private int daysInMonth;
		private int currentDayOfMonth;
		private int currentWeekDay;
		private Button gridcell;
		private TextView num_events_per_day;
		private final HashMap<String, Integer> eventsPerMonthMap;
		@SuppressLint("SimpleDateFormat")
		private final SimpleDateFormat dateFormatter = new SimpleDateFormat("dd-MMM-yyyy");

		/**
		 * Builds the whole month list during construction, using today's day of month to find the
		 * GREEN candidate; a new adapter is needed whenever the month or the stored dates change.
		 */
		public GridCellAdapter(Context context, int textViewResourceId,	int month, int year) {
			_context = context;
			list = new ArrayList<String>();
			Log.d(tag, "==> Passed in Date FOR Month: " + month + " " + "Year: "+ year);
			Calendar calendar = Calendar.getInstance();
			setCurrentDayOfMonth(calendar.get(Calendar.DAY_OF_MONTH));
			setCurrentWeekDay(calendar.get(Calendar.DAY_OF_WEEK));
			Log.d(tag, "New Calendar:= " + calendar.getTime().toString());
			Log.d(tag, "CurrentDayOfWeek :" + getCurrentWeekDay());
			Log.d(tag, "CurrentDayOfMonth :" + getCurrentDayOfMonth());

			// Print Month
			printMonth(month, year);

			// Find Number of Events
			
			eventsPerMonthMap = findNumberOfEventsPerMonth(year, month);
		}

		private String getMonthAsString(int i) {
			return months[i];
		}

		private String getWeekDayAsString(int i) {
			return weekdays[i];
		}

		/**
		 * Index is a 0-based month, 0 being January.
		 */
		private int getNumberOfDaysOfMonth(int i) {
			return daysOfMonth[i];
		}

		public String getItem(int position) {
			return list.get(position);
		}

		@Override
		public int getCount() {
			return list.size();
		}

		/**
		 * Prints Month
		 */
		private void printMonth(int mm, int yy) {
			// Fills list with leading cells from the previous month, every day of this month, then
			// some next-month cells. The leading count equals the weekday index of the 1st (Sunday
			// is 0), so a month starting on a Wednesday gets 3 cells; after a 30-day month they
			// read 28, 29, 30.
			Log.d(tag, "==> printMonth: mm: " + mm + " " + "yy: " + yy);
			int trailingSpaces = 0;
			int daysInPrevMonth = 0;
			int prevMonth = 0;
			int prevYear = 0;
			int nextMonth = 0;
			int nextYear = 0;

			// mm is 1-based while the lookup arrays are 0-based.
			int currentMonth = mm - 1;
			String currentMonthName = getMonthAsString(currentMonth);
			daysInMonth = getNumberOfDaysOfMonth(currentMonth);

			Log.d(tag, "Current Month:  "  + currentMonthName+ " having "+ daysInMonth+ " days.");
			GregorianCalendar cal = new GregorianCalendar(yy, currentMonth, 1);
			Log.d(tag, "Gregorian Calendar:= " + cal.getTime().toString());

			// December and January wrap the neighbour month and year; January uses December of the
			// previous year for its leading cells, December uses January of the next year for its
			// trailing ones.
			if (currentMonth == 11) {
				prevMonth = currentMonth - 1;
				daysInPrevMonth = getNumberOfDaysOfMonth(prevMonth);
				nextMonth = 0;
				prevYear = yy;
				nextYear = yy + 1;
				Log.d(tag, "*->PrevYear: " + prevYear + " PrevMonth:"+ prevMonth + " NextMonth: " + nextMonth+ " NextYear: " + nextYear);
			} else if (currentMonth == 0) {
				prevMonth = 11;
				prevYear = yy - 1;
				nextYear = yy;
				daysInPrevMonth = getNumberOfDaysOfMonth(prevMonth);
				nextMonth = 1;
				Log.d(tag, "**--> PrevYear: " + prevYear + " PrevMonth:"+ prevMonth + " NextMonth: " + nextMonth+ " NextYear: " + nextYear);
			} else {
				prevMonth = currentMonth - 1;
				nextMonth = currentMonth + 1;
				nextYear = yy;
				prevYear = yy;
				daysInPrevMonth = getNumberOfDaysOfMonth(prevMonth);
				Log.d(tag, "***---> PrevYear: " + prevYear + " PrevMonth:"+ prevMonth + " NextMonth: " + nextMonth+ " NextYear: " + nextYear);
			}

			// DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday); subtracting one gives the number
			// of blank cells before the 1st in a Sunday-first grid.
			int currentWeekDay = cal.get(Calendar.DAY_OF_WEEK) - 1;
			trailingSpaces = currentWeekDay;

			Log.d(tag, "Week Day:" + currentWeekDay + " is "+ getWeekDayAsString(currentWeekDay));
			Log.d(tag, "No. Trailing space to Add: " + trailingSpaces);
			Log.d(tag, "No. of Days in Previous Month: " + daysInPrevMonth);

			// Adds the leap day to this month if it is February, or to the previous month's length
			// if this is March, so March's leading cells end on 29.
			if (cal.isLeapYear(cal.get(Calendar.YEAR))) {
				if (mm == 2) {
					++daysInMonth;
				} else if (mm == 3) {
					++daysInPrevMonth;
				}
			}

			// Trailing Month days
			for (int i = 0; i < trailingSpaces; i++) {
				Log.d(tag,"PREV MONTH:= " + prevMonth + " => "	+ getMonthAsString(prevMonth) + " "+ String.valueOf((daysInPrevMonth	- trailingSpaces + DAY_OFFSET)+ i));
				// Grey leading cells carry the previous month as a 1-based number; getView hides
				// them.
				list.add(String.valueOf((daysInPrevMonth - trailingSpaces + DAY_OFFSET)	+ i) + "-GREY" + "-"+ (prevMonth + 1) + "-" + prevYear);
				
			}

			// Current Month Days
			for (int i = 1; i <= daysInMonth; i++) {
				Log.d(currentMonthName, String.valueOf(i) + " "	+ (currentMonth + 1) + " " + yy);
				// The cell whose day equals today's day of month is GREEN only when year and month
				// also match the system date; otherwise it becomes WHITE without the BLUE lookup.
				if (i == getCurrentDayOfMonth()) {
					SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
					String date1 = df.format(new Date());
					String day;
					// Days and months are zero-padded so the key matches yyyy-MM-dd text, e.g. day
					// 5 of month 3 gives "05" and "03".
					if (String.valueOf(i).length() == 1) {
						day = "0" + String.valueOf(i);
					} else {
						day = "" + String.valueOf(i);
					}
					String month;
					if (currentMonth + 1 < 10) {
						month = "0" + (currentMonth+1);
					} else {
						month = "" + (currentMonth+1);

					}

					if(date1.equals(yy+"-"+month+"-"+day)){

						list.add( day + "-GREEN" + "-"+ month + "-" + yy);  
					}else{

						String whiteday;
						if (String.valueOf(i).length() == 1) {
							whiteday = "0" + String.valueOf(i);
						} else {
							whiteday = "" + String.valueOf(i);
						}
						String whitemonth;
						if (currentMonth + 1 < 10) {
							whitemonth = "0" +(currentMonth+1);
						} else {
							whitemonth = "" + (currentMonth+1);

						}
						list.add( whiteday + "-WHITE" + "-"+ whitemonth + "-" + yy);  
					} 
				}
				else if(totallength==0){
					String whiteday;
					if (String.valueOf(i).length() == 1) {
						whiteday = "0" + String.valueOf(i);
					} else {
						whiteday = "" + String.valueOf(i);
					}
					String whitemonth;
					if (currentMonth + 1 < 10) {
						whitemonth = "0" +(currentMonth+1);
					} else {
						whitemonth = "" + (currentMonth+1);

					}
					list.add(whiteday + "-WHITE" + "-"+ whitemonth + "-" + yy);

				}
				else
				{ 
					String whiteday;
					if (String.valueOf(i).length() == 1) {
						whiteday = "0" + String.valueOf(i);
					} else {
						whiteday = "" + String.valueOf(i);
					}
					String whitemonth;
					if (currentMonth + 1 < 10) {
						whitemonth = "0" +(currentMonth+1);
					} else {
						whitemonth = "" + (currentMonth+1);

					}
					// ho flags whether this date appears among the stored dates; a match marks the
					// cell BLUE.
					int ho=0;
					// Linear scan of the first totalstoreddate entries, so datearray must hold
					// that many values when the adapter is built.
					for(int j=0;j<totalstoreddate;j++){
						if(datearray[j].equals(yy+"-"+whitemonth+"-"+whiteday)){
							ho=1;
						}
					}
					if(ho==1){
						list.add(whiteday + "-BLUE" + "-"+ whitemonth + "-" + yy);

					}
					else{
					
					list.add(whiteday + "-WHITE" + "-"+ whitemonth + "-" + yy);
					}
				}
			} 

			// Next-month cells carry the month name rather than a number and are hidden like the
			// leading cells.
			for (int i = 0; i < list.size() % 7; i++) {
				Log.d(tag, "NEXT MONTH:= " + getMonthAsString(nextMonth));
				list.add(String.valueOf(i + 1) + "-GREY" + "-"+ getMonthAsString(nextMonth) + "-" + nextYear);
			}
		}

		private HashMap<String, Integer> findNumberOfEventsPerMonth(int year, int month) {
			HashMap<String, Integer> map = new HashMap<String, Integer>(); 

			return map;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Binds one cell: restores its default look, sets the text and a yyyy-MM-dd tag,
		 * underlines visit and month-boundary dates, colors it from the local table's work type
		 * and hides GREY cells. It also attaches the gallery and long-press handlers.
		 */
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			View row = convertView;
			// On first inflation the button's default background and text colors are kept under a
			// keyed tag, so a recycled cell can be reset before new colors are applied.
			if (row == null) {
				LayoutInflater inflater = (LayoutInflater) _context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				row = inflater.inflate(R.layout.mponthexpenadapter, parent, false);
				Button cell = (Button) row.findViewById(R.id.calendar_day_gridcell);
				cell.setTag(R.id.calendar_day_gridcell, new Object[] {
						cell.getBackground(), cell.getTextColors() });
			}

			// Get a reference to the Day gridcell
			gridcell = (Button) row.findViewById(R.id.calendar_day_gridcell);
			Object[] defaults = (Object[]) gridcell.getTag(R.id.calendar_day_gridcell);
			gridcell.setBackgroundDrawable((Drawable) defaults[0]);
			gridcell.setTextColor((ColorStateList) defaults[1]);
			gridcell.setVisibility(View.VISIBLE);
			// Clears an underline left by whatever date the recycled cell showed before.
			gridcell.setPaintFlags(gridcell.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
			gridcell.setOnClickListener(this);
			gridcell.setTypeface(tf);
			
			
			// Picking a day in the gallery joins it with the year and month of the long-pressed
			// date in wp_date; a wp_date with month part 05 and a pick of "03" gives takedate
			// year-05-03. Both dates are then posted through inserttoschedule.
			myHorizontalListView.setOnItemClickListener(new OnItemClickListener() {

				@SuppressLint("SimpleDateFormat")
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int posi, long id) {
					// Slot 0 of itemsArray is never filled; its blank cell does nothing.
					if(parent.getItemAtPosition(posi)==null){
						return;
					}
					myHorizontalListView.setVisibility(View.GONE);
					Heading.setVisibility(View.GONE);
					
					// Splits yyyy-MM-dd into year, month and day and keeps the first two with a
					// trailing dash.
					String arrStr1[]=wp_date.split("-");
					takedate=arrStr1[0]+"-"+arrStr1[1]+"-";
					takedate=takedate+parent.getItemAtPosition(posi).toString();
					new inserttoschedule().execute("");
				}
			});
			

			gridcell.setOnLongClickListener(new OnLongClickListener() {

				@SuppressLint("SimpleDateFormat")
				@Override
				public boolean onLongClick(View v) {
					// The tag holds yyyy-MM-dd, set later in getView for this cell.
					String date_month_year = (String) v.getTag();
					
					
					
					
					// Compares only day numbers: the press is accepted when the pressed day is on
					// or after the day of v2visit, so with a v2visit day of 10, day 12 opens the
					// gallery and day 8 does nothing.
					String parts[] = date_month_year.split("-");
					int comda=0;
					if (parts[2].startsWith("0")) {
						comda = Integer.parseInt(parts[2].substring(1, parts[2].length()));
					} else {
						comda=Integer.parseInt(parts[2]);
					}
					
					
					// v2visit needs three dash-separated parts; its initial "0" has one, so
					// parts1[2] throws until a fetch has set it.
					String parts1[] = v2visit.split("-");
					int comda1=0;
					if (parts1[2].startsWith("0")) {
						comda1 = Integer.parseInt(parts1[2].substring(1, parts1[2].length()));
					} else {
						comda1=Integer.parseInt(parts1[2]);
					}
					
					if(comda1<=comda){
						myHorizontalListView.setVisibility(View.VISIBLE);
						Heading.setVisibility(View.VISIBLE);
						
						// Reformats the pressed date for the heading, e.g. day 3 of month 5 shows
						// as "May 03, " followed by the year.
						SimpleDateFormat form = new SimpleDateFormat("yyyy-MM-dd");
						Date date = null;
						try {
							date = form.parse(date_month_year);
						} catch (ParseException e) {
							e.printStackTrace();
						}
						SimpleDateFormat postFormater = new SimpleDateFormat("MMM dd, yyyy");

						String newDateStr = postFormater.format(date);
						Heading.setText("SELECTED DATE:"+newDateStr);
						// Kept for the gallery pick that follows.
						wp_date=date_month_year;
					}
					
				
					
					
					
					// Returning true consumes the press, so the cell's ordinary click does not
					// fire as well.
					return true;
				}
			});

			
			// Entries split on '-' into day, color, month and year; single-digit days, which occur
			// only in the leading and trailing cells, are padded.
			String[] day_color = list.get(position).split("-");
			String theday;
			if(day_color[0].length()==1){
				theday = "0"+day_color[0];
			}
			else{
			 theday = day_color[0];}
			String themonth = day_color[2];
			String theyear = day_color[3];
			if ((!eventsPerMonthMap.isEmpty()) && (eventsPerMonthMap != null)) {
				if (eventsPerMonthMap.containsKey(theday)) {
					num_events_per_day = (TextView) row.findViewById(R.id.num_events_per_day);
					num_events_per_day.setTypeface(tf);
					Integer numEvents = (Integer) eventsPerMonthMap.get(theday);
					num_events_per_day.setText(numEvents.toString());

				}
			}

			// Set the Day GridCell
			gridcell.setText(theday);
			// This tag is what the click and long-click handlers read back.
			gridcell.setTag(theyear+"-"+themonth+"-"+theday);
			Log.d(tag, "Setting GridCell " + theday + "-" + themonth + "-"+ theyear);

			//for underline dates
			
			String dateofgrid=theyear+"-"+themonth+"-"+theday;
			// Month start and end dates saved under "monthendstart" are underlined too; the
			// default "0" matches no cell.
			SharedPreferences prefphonenuverweblockwesss=getApplicationContext().getSharedPreferences("monthendstart", 0);
			String monthstart=prefphonenuverweblockwesss.getString("monthstart", "0");
			String monthend=prefphonenuverweblockwesss.getString("monthend", "0");
			
			if(dateofgrid.equals(v1visit)||dateofgrid.equals(v2visit)){
				
				gridcell.setPaintFlags(gridcell.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
			}
			if(monthstart.equals(dateofgrid)||monthend.equals(dateofgrid)){
				gridcell.setPaintFlags(gridcell.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
			}
			
			
			
			// Scans every stored row for each cell drawn; the last matching row sets the
			// background. Known types are leave, outstation, exstation, local, meeting and others;
			// any other value keeps the default look.
			mHelper = new custnewpincodepincode22sqlieforbulksms(_context);
			dataBase = mHelper.getWritableDatabase();
			Cursor mCursor = dataBase.rawQuery("SELECT * FROM sqlieforhomeworktabl1e", null);
				if (mCursor.moveToFirst()) {
					do {
					// assignid holds the date and deadlinedate the work type, as written by the
					// fetch.
					checkingequal= mCursor.getString(mCursor.getColumnIndex("assignid"));
					checkingequal1=mCursor.getString(mCursor.getColumnIndex("deadlinedate"));
					if(checkingequal.equals(dateofgrid) && checkingequal1.equals("leave")){
					
						gridcell.setBackgroundResource(R.drawable.leavereport);
						gridcell.setTextColor(getResources().getColor(R.color.white));
					}
					else if(checkingequal.equals(dateofgrid) && checkingequal1.equals("outstation")){
						
						gridcell.setBackgroundResource(R.drawable.roundfreeedit);
						gridcell.setTextColor(getResources().getColor(R.color.white));
					}
					else if(checkingequal.equals(dateofgrid) && checkingequal1.equals("exstation")){
						gridcell.setBackgroundResource(R.drawable.exstation);
						gridcell.setTextColor(getResources().getColor(R.color.white));
					}
					else if(checkingequal.equals(dateofgrid) && checkingequal1.equals("local")){
						gridcell.setBackgroundResource(R.drawable.local);
						gridcell.setTextColor(getResources().getColor(R.color.white));
					}
					else if(checkingequal.equals(dateofgrid) && checkingequal1.equals("meeting")){
						gridcell.setBackgroundResource(R.drawable.meeting);
						gridcell.setTextColor(getResources().getColor(R.color.white));
					}else if(checkingequal.equals(dateofgrid) && checkingequal1.equals("others")){
						noofexceptsunday=noofexceptsunday-1;
						gridcell.setBackgroundResource(R.drawable.otehrs);
						gridcell.setTextColor(getResources().getColor(R.color.white));
					}
				 
					}while (mCursor.moveToNext());
					}
				mCursor.close();
				mHelper.close();
				
				
				
			

			

			// Grey cells stay in the grid to keep the weekday columns aligned but are made
			// invisible.
			if (day_color[1].equals("GREY")) {
				gridcell.setVisibility(View.INVISIBLE);
			}


			return row;
		}

		/**
		 * Handles a tap on a day: saves the date for insertrep, refuses Sundays and days already
		 * marked others or leave, and otherwise shows a dialog to pick a work type; an already
		 * planned day also gets a link to the schedule screen.
		 */
		@SuppressLint("SimpleDateFormat")
		@Override
		public void onClick(View view) {
			
			// Hides the gallery, dropping any copy started by a long-press.
			myHorizontalListView.setVisibility(View.GONE);
			Heading.setVisibility(View.GONE);
			
			String date_month_year = (String) view.getTag();

			selectedDayMonthYearButton.setText("" + date_month_year);

			// insertrep reads this preference when it builds its parameters, so the save must come
			// before any dialog choice.
			SharedPreferences pref=getApplicationContext().getSharedPreferences("callplannerdate", 0); 
			SharedPreferences.Editor editor=pref.edit();
			editor.putString("date","" +date_month_year);
			editor.commit();

			try {
				

				SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd"); 

				SharedPreferences cu1=getApplicationContext().getSharedPreferences("storecurdate", 0); 
				String curtiurdate1=cu1.getString("currentdatefromserver", "0");
				
				// If the stored server date is missing, its default "0" fails to parse and the
				// catch below skips every branch, so the tap shows nothing.
				Date date1 = formatter.parse(""+curtiurdate1);
				Date date2 = formatter.parse(""+date_month_year);
				SimpleDateFormat myFormat = new SimpleDateFormat("yyyy MM dd");
				long difference = date2.getTime() - date1.getTime();
				
				
				SharedPreferences tourplan=getApplicationContext().getSharedPreferences("logcheck", 0);
				String dateoftourplan=tourplan.getString("dateoftourplan", "0");
				
				SharedPreferences cu=getApplicationContext().getSharedPreferences("storecurdate", 0); 
				String curtiurdate=cu.getString("currentdatefromserver", "0");
				 
					SimpleDateFormat inFormat = new SimpleDateFormat("yyyy-MM-dd");
					Date datex = inFormat.parse(date_month_year);
					// The weekday name comes from the default locale, while the check compares
					// against the English word.
					SimpleDateFormat outFormat = new SimpleDateFormat("EEEE");
					String goal = outFormat.format(datex);
					if(goal.equals("Sunday")){
						Context contextsubscri=getApplicationContext();
						LayoutInflater inflatersubscri=getLayoutInflater();
						View customToastrootsubscri=inflatersubscri.inflate(R.layout.fillallfield, null);
						TextView validate=(TextView) customToastrootsubscri.findViewById(R.id.textView1);
						validate.setText("SORRY YOU HAVE SELECTED SUNDAY");
						validate.setTypeface(tf);
						validate.setTextColor(Color.WHITE);
						Toast customtoast=new Toast(contextsubscri);
						customtoast.setView(customToastrootsubscri);
						customtoast.setGravity(Gravity.BOTTOM, 0, 0);
						customtoast.setDuration(1000);
						customtoast.show();
						
						
						
						
					}else{
					
					String filenammmmm="";
					mHelper = new custnewpincodepincode22sqlieforbulksms(_context);
					dataBase = mHelper.getWritableDatabase();
					// Looks for a stored row with this date; if several match, the last one's type
					// is kept.
					Cursor mCursor = dataBase.rawQuery("SELECT * FROM sqlieforhomeworktabl1e", null);
						int yuo=0;
						if (mCursor.moveToFirst()) {
							do {
							if(mCursor.getString(mCursor.getColumnIndex("assignid")).equals(date_month_year)){
									 yuo=1;
									 mCursor.getString(mCursor.getColumnIndex("standardid"));
									
									filenammmmm = mCursor.getString(mCursor.getColumnIndex("deadlinedate"));
							 }
							
							}while (mCursor.moveToNext());
						}
						
						if(yuo==1){
							
							// Days planned as others or leave cannot be changed from here.
							if(filenammmmm.equals("others")||filenammmmm.equals("leave")){
								Context contextsubscri=getApplicationContext();
								LayoutInflater inflatersubscri=getLayoutInflater();
								View customToastrootsubscri=inflatersubscri.inflate(R.layout.fillallfield, null);
								TextView validate=(TextView) customToastrootsubscri.findViewById(R.id.textView1);
								validate.setText("SORRY NO WORKING ON THIS DAY");
								validate.setTypeface(tf);
								validate.setTextColor(Color.WHITE);
								Toast customtoast=new Toast(contextsubscri);
								customtoast.setView(customToastrootsubscri);
								customtoast.setGravity(Gravity.BOTTOM, 0, 0);
								customtoast.setDuration(1000);
								customtoast.show();
								
								
								
								
							}else{
								
							
							// Change dialog: the same type buttons as for a new day plus a link to
							// the schedule screen.
							final Dialog viewdialog1 = new Dialog(monthlytourplannn.this);
							viewdialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
							viewdialog1.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
							viewdialog1.getWindow().setBackgroundDrawable(new ColorDrawable(0));
							viewdialog1.setContentView(R.layout.showingexpensescalculation);
							viewdialog1.setCancelable(true);
							viewdialog1.setCanceledOnTouchOutside(true);
							
							TextView heading = (TextView)viewdialog1.findViewById(R.id.heading);
							heading.setTypeface(tf);
							
							TextView title = (TextView)viewdialog1.findViewById(R.id.title);	
							TextView schedullle = (TextView)viewdialog1.findViewById(R.id.schedullle);	
							
							title.setText("WANT TO CHANGE TOUR PLAN");
							schedullle.setText("Click to schedule");
							schedullle.setPaintFlags(schedullle.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
							
							
							
							final Button outstation = (Button)viewdialog1.findViewById(R.id.outstation);
							final Button meeting = (Button)viewdialog1.findViewById(R.id.meeting);
							final Button exstation = (Button)viewdialog1.findViewById(R.id.exstation);
							final Button local = (Button)viewdialog1.findViewById(R.id.local);
							final Button leave = (Button)viewdialog1.findViewById(R.id.leave);
							
							meeting.setTypeface(tf);
							outstation.setTypeface(tf);
							exstation.setTypeface(tf);
							local.setTypeface(tf);
							leave.setTypeface(tf);
							title.setTypeface(tf);
							
							meeting.setOnClickListener(new OnClickListener() {

								@Override
								public void onClick(View v) {
									viewdialog1.dismiss();
									// Every work button except leave saves workid "1" under
									// "workonoff" before posting.
									SharedPreferences pref=getApplicationContext().getSharedPreferences("workonoff", 0); 
									SharedPreferences.Editor editor=pref.edit();
									editor.putString("workid", "1");
									editor.commit();
									viewdialog1.dismiss();
									expensesstring="meeting";
									reasonstring="meeting";
									// expensesstring and reasonstring are read when the request
									// builds its parameters, so they are set before the task
									// starts.
									new insertrep().execute("");
								}
							});
							
							outstation.setOnClickListener(new OnClickListener() {

								@Override
								public void onClick(View v) {
									viewdialog1.dismiss();
									SharedPreferences pref=getApplicationContext().getSharedPreferences("workonoff", 0); 
									SharedPreferences.Editor editor=pref.edit();
									editor.putString("workid", "1");
									editor.commit();
									viewdialog1.dismiss();

									expensesstring="outstation";
									reasonstring="outstation";
									new insertrep().execute("");
									 
								
								}
							});
							
							exstation.setOnClickListener(new OnClickListener() {

								@Override
								public void onClick(View v) {
									viewdialog1.dismiss();
									SharedPreferences pref=getApplicationContext().getSharedPreferences("workonoff", 0); 
									SharedPreferences.Editor editor=pref.edit();
									editor.putString("workid", "1");
									editor.commit();
									viewdialog1.dismiss();

									expensesstring="exstation";
									reasonstring="exstation";
									new insertrep().execute("");
								}
							});
							
							local.setOnClickListener(new OnClickListener() {

								@Override
								public void onClick(View v) {
									viewdialog1.dismiss();
									SharedPreferences pref=getApplicationContext().getSharedPreferences("workonoff", 0); 
									SharedPreferences.Editor editor=pref.edit();
									editor.putString("workid", "1");
									editor.commit();
									viewdialog1.dismiss();

									expensesstring="local";
									reasonstring="local";
									new insertrep().execute("");
								}
							});
							
							leave.setOnClickListener(new OnClickListener() {

								@Override
								public void onClick(View v) {
									viewdialog1.dismiss();

									// Leave sends a fixed reason text and leaves "workonoff"
									// untouched.
									expensesstring="leave";
									reasonstring="Urgent leave.";
									new insertrep().execute("");
								}
							});
							
							schedullle.setOnClickListener(new OnClickListener() {

								@Override
								public void onClick(View v) {
									viewdialog1.dismiss();
									// Saves the shown month and year so onResume reopens on the
									// same month when the user comes back, and stores schedule
									// type "1" for the next screen.
									SharedPreferences prefss=getApplicationContext().getSharedPreferences("currentyearandmonth", 0); 
									SharedPreferences.Editor editorss=prefss.edit();
									editorss.putString("year",""+year);
									editorss.putString("month",""+month);
									editorss.commit();
									
									SharedPreferences prefs=getApplicationContext().getSharedPreferences("typeofschedule", 0); 
									SharedPreferences.Editor editors=prefs.edit();
									editors.putString("type","1");
									editors.commit();
									Intent in=new Intent(monthlytourplannn.this,monthlyviewschedule.class);
									startActivity(in);
									
									
								}
							});
							
							viewdialog1.show();
							
							}
						}else{
							// New day: dialog with the five type buttons and no schedule link.
							final Dialog viewdialog1 = new Dialog(monthlytourplannn.this);
							viewdialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
							viewdialog1.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
							viewdialog1.getWindow().setBackgroundDrawable(new ColorDrawable(0));
							viewdialog1.setContentView(R.layout.expensescalculationn);
							viewdialog1.setCancelable(true);
							viewdialog1.setCanceledOnTouchOutside(true);
							
							TextView heading = (TextView)viewdialog1.findViewById(R.id.heading);
							heading.setTypeface(tf);
							
							TextView title = (TextView)viewdialog1.findViewById(R.id.title);	
							
							title.setText("Choose your type of work?");
							
							
							
							final Button outstation = (Button)viewdialog1.findViewById(R.id.outstation);
							final Button meeting = (Button)viewdialog1.findViewById(R.id.meeting);
							final Button exstation = (Button)viewdialog1.findViewById(R.id.exstation);
							final Button local = (Button)viewdialog1.findViewById(R.id.local);
							final Button leave = (Button)viewdialog1.findViewById(R.id.leave);
							
							meeting.setTypeface(tf);
							outstation.setTypeface(tf);
							exstation.setTypeface(tf);
							local.setTypeface(tf);
							leave.setTypeface(tf);
							title.setTypeface(tf);
							
							meeting.setOnClickListener(new OnClickListener() {

								@Override
								public void onClick(View v) {
									viewdialog1.dismiss();
									SharedPreferences pref=getApplicationContext().getSharedPreferences("workonoff", 0); 
									SharedPreferences.Editor editor=pref.edit();
									editor.putString("workid", "1");
									editor.commit();
									viewdialog1.dismiss();
									expensesstring="meeting";
									reasonstring="meeting";
									new insertrep().execute("");
								}
							});
							
							outstation.setOnClickListener(new OnClickListener() {

								@Override
								public void onClick(View v) {
									viewdialog1.dismiss();
									SharedPreferences pref=getApplicationContext().getSharedPreferences("workonoff", 0); 
									SharedPreferences.Editor editor=pref.edit();
									editor.putString("workid", "1");
									editor.commit();
									viewdialog1.dismiss();

									expensesstring="outstation";
									reasonstring="outstation";
									new insertrep().execute("");
									 
								
								}
							});
							
							exstation.setOnClickListener(new OnClickListener() {

								@Override
								public void onClick(View v) {
									viewdialog1.dismiss();
									SharedPreferences pref=getApplicationContext().getSharedPreferences("workonoff", 0); 
									SharedPreferences.Editor editor=pref.edit();
									editor.putString("workid", "1");
									editor.commit();
									viewdialog1.dismiss();

									expensesstring="exstation";
									reasonstring="exstation";
									new insertrep().execute("");
								}
							});
							
							local.setOnClickListener(new OnClickListener() {

								@Override
								public void onClick(View v) {
									viewdialog1.dismiss();
									SharedPreferences pref=getApplicationContext().getSharedPreferences("workonoff", 0); 
									SharedPreferences.Editor editor=pref.edit();
									editor.putString("workid", "1");
									editor.commit();
									viewdialog1.dismiss();

									expensesstring="local";
									reasonstring="local";
									new insertrep().execute("");
								}
							});
							
							leave.setOnClickListener(new OnClickListener() {

								@Override
								public void onClick(View v) {
									viewdialog1.dismiss();

									expensesstring="leave";
									reasonstring="Urgent leave.";
									new insertrep().execute("");
								}
							});
							
							
							
							viewdialog1.show();
						}
					
					
					
				 
					}
			}
			catch (ParseException e1) {
				e1.printStackTrace();
			}

			 
			Log.e("Selected date", date_month_year);
			try {
				Date parsedDate = dateFormatter.parse(date_month_year);
				Log.d(tag, "Parsed Date: " + parsedDate.toString());

			} catch (ParseException e) {
				e.printStackTrace();
			}

		}

		public int getCurrentDayOfMonth() {
			return currentDayOfMonth;
		}

		private void setCurrentDayOfMonth(int currentDayOfMonth) {
			this.currentDayOfMonth = currentDayOfMonth;
		}
		public void setCurrentWeekDay(int currentWeekDay) {
			this.currentWeekDay = currentWeekDay;
		}
		public int getCurrentWeekDay() {
			return currentWeekDay;
		}

	}
	private SQLiteDatabase dataBase;
	private custnewpincodepincode22sqlieforbulksms mHelper;
	
	/**
	 * Case-insensitive substring test that treats null as empty, e.g. ("Local Visit", "LOCAL") is
	 * true and (null, "") is true.
	 */
	public boolean contains(String haystack, String needle) {
		haystack = haystack == null ? "" : haystack;
		needle = needle == null ? "" : needle;
		return haystack.toLowerCase().contains(needle.toLowerCase());
	}
	
	
	@Override
	public void onAnimationEnd(Animation animation) {

	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationStart(Animation animation) {

	}

	/**
	 * Long-pressed date in yyyy-MM-dd; takedate is the date picked from the gallery within the
	 * same month.
	 */
	String wp_date;
	String takedate;
	
	/**
	 * Posts the rep id, the long-pressed date and the picked date; on success it shows a toast and
	 * re-fetches so the grid shows the change.
	 */
	class inserttoschedule extends AsyncTask<String, String, String>{
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Showing progress dialog before sending http request
			mProgressDialog = new ProgressDialog(monthlytourplannn.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}
		/**
		 * Only queues the request and returns; Volley delivers the listeners on the main thread,
		 * so they can touch views and the dialog.
		 */
		@Override
		protected String doInBackground(String...params) {
		
		    update();
		    return null;
		}
		
		private void update() {
        StringRequest postRequest = new StringRequest(Request.Method.POST, serverUrl + "autocheduleusingtwodate.php",
           	 new Response.Listener<String>() {
               @Override
               public void onResponse(String response) {
                 // The response body is not read; any successful reply counts as done.
                 ShowAllContent();
               }
           },
	           new Response.ErrorListener() {
	               // A network failure closes the dialog and leaves the grid as it was, with no
	               // re-fetch.
	               @Override
	               public void onErrorResponse(VolleyError error) {
	               
	               
	               Context contextsubscri=getApplicationContext();
					LayoutInflater inflatersubscri=getLayoutInflater();
					View customToastrootsubscri=inflatersubscri.inflate(R.layout.fillallfield, null);
					TextView validate=(TextView) customToastrootsubscri.findViewById(R.id.textView1);
					validate.setText("Problem with internet...");
					validate.setTypeface(tf);
					validate.setTextColor(Color.WHITE);
					Toast customtoast=new Toast(contextsubscri);
					customtoast.setView(customToastrootsubscri);
					customtoast.setGravity(Gravity.BOTTOM, 0, 0);
					customtoast.setDuration(1000);
					customtoast.show();
					 mProgressDialog.dismiss();
	           
	               }
	           }
	       ) {
	           @Override
	           protected Map<String, String> getParams() {
	               Map<String, String> params = new HashMap<String, String>();
	               SharedPreferences pref2=getApplicationContext().getSharedPreferences("logcheck", 0);
	      		  // Rep id from "logcheck", "0" if missing.
	      		  params.put("wp_rep_id", pref2.getString("id", "0"));
	               params.put("wp_date",wp_date);
	               params.put("takedate",takedate);
	               
	               return params;
	           }
	           
	       };
	       AppController.getInstance().addToRequestQueue(postRequest);
		}
		private void ShowAllContent() {
			mProgressDialog.dismiss();
			Context context=getApplicationContext();
			LayoutInflater inflater=getLayoutInflater();
			View customToastroot=inflater.inflate(R.layout.fillallfield, null);
			TextView validate=(TextView) customToastroot.findViewById(R.id.textView1);
			validate.setText("TOUR PLAN ADDED TO THE DATE successfully");
			validate.setTypeface(tf);
			validate.setTextColor(Color.WHITE);
			Toast customtoast=new Toast(context);
			customtoast.setView(customToastroot);
			customtoast.setGravity(Gravity.BOTTOM, 0, 0);
			customtoast.setDuration(1000);
			customtoast.show();
			
			
			new viewhomeworkretrieve().execute("");
			}
		
	}
	
	
	String expensesstring;
	String reasonstring;
	/**
	 * Posts the tapped date with the chosen work type and reason; success shows a toast and
	 * re-fetches the month.
	 */
	class insertrep extends AsyncTask<String, String, String>{

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			// Showing progress dialog before sending http request
			mProgressDialog = new ProgressDialog(monthlytourplannn.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();

		}
		@Override
		protected String doInBackground(String...params) {

			update();
		    return null;
		}

		private void update() {
	        StringRequest postRequest = new StringRequest(Request.Method.POST, serverUrl + "checkingaddleavebytourplan.php",
	            	 new Response.Listener<String>() {

	                @Override
	                public void onResponse(String response) {
	                	ShowAllContent();
	                }
	            },

	 	            new Response.ErrorListener() {

	 	                @Override
	 	                public void onErrorResponse(VolleyError error) { 
	 	                	Context contextsubscri=getApplicationContext();
	 	    				LayoutInflater inflatersubscri=getLayoutInflater();
	 	    				View customToastrootsubscri=inflatersubscri.inflate(R.layout.fillallfield, null);
	 	    				TextView validate=(TextView) customToastrootsubscri.findViewById(R.id.textView1);
	 	    				validate.setText("Problem with internet...");
	 	    				validate.setTypeface(tf);
	 	    				validate.setTextColor(Color.WHITE);
	 	    				Toast customtoast=new Toast(contextsubscri);
	 	    				customtoast.setView(customToastrootsubscri);
	 	    				customtoast.setGravity(Gravity.BOTTOM, 0, 0);
	 	    				customtoast.setDuration(1000);
	 	    				customtoast.show();
	 	    				 mProgressDialog.dismiss();

	 	                }
	 	            }

	 	        ) {

	 	            @Override
	 	            protected Map<String, String> getParams() {
	 	                Map<String, String> params = new HashMap<String, String>();
	 	               SharedPreferences pref2=getApplicationContext().getSharedPreferences("logcheck", 0);
	 	      		  // The default here is null, so a missing id goes into the map as null.
	 	      		  String isbn_repid=pref2.getString("id", null);  
	 	      		  params.put("repid", isbn_repid);
	 	      		  
	 	      		 SharedPreferences prefs=getApplicationContext().getSharedPreferences("callplannerdate", 0); 
	 	      		  // Date saved by the last cell tap, "0" if none was saved.
	 	      		  params.put("leaveapplieddate", ""+prefs.getString("date","0"));
	 	      		  
	 	      		  
	 	      		  params.put("reason", reasonstring);
	 	      		  params.put("expenses", expensesstring);
	 					return params;
	 	            }

	 	        };
	 	        AppController.getInstance().addToRequestQueue(postRequest);
		}
		
		
		private void ShowAllContent() {
			mProgressDialog.dismiss();
			Context contextsubscri=getApplicationContext();
			LayoutInflater inflatersubscri=getLayoutInflater();
			View customToastrootsubscri=inflatersubscri.inflate(R.layout.fillallfield, null);
			TextView validate=(TextView) customToastrootsubscri.findViewById(R.id.textView1);
			validate.setText("Applied successfully..");
			validate.setTypeface(tf);
			validate.setTextColor(Color.WHITE);
			Toast customtoast=new Toast(contextsubscri);
			customtoast.setView(customToastrootsubscri);
			customtoast.setGravity(Gravity.BOTTOM, 0, 0);
			customtoast.setDuration(1000);
			customtoast.show();
			
			
			new viewhomeworkretrieve().execute("");
		}
	}
	
	
	
	
	Gallery myHorizontalListView;
	String[] itemsArray;
	MyAdapter myAdapter;


	/**
	 * Feeds itemsArray to the gallery, inflating a fresh row for every position and underlining
	 * the text.
	 */
	public class MyAdapter extends BaseAdapter {

	Context context;

	    MyAdapter( Context c ) {
	        context=c;
	    }

	    @Override
	    public int getCount()  {
	        // itemsArray must be set before this adapter is attached; both fetch branches fill it
	        // first.
	        return itemsArray.length;
	    }

	    @Override
	    public Object getItem( int position ) {
	        return itemsArray[position];
	    }

	    @Override
	    public long getItemId( int position )     {
	        return position;
	    }

	    @Override
	    public View getView( int position, View convertView, ViewGroup parent )  {

	        View rowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.gallerydateshow, null);

	        TextView listTextView = (TextView) rowView.findViewById( R.id.itemtext );
	        listTextView.setText( itemsArray[position] );
	        listTextView.setPaintFlags(listTextView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
	        listTextView.setTypeface(tf);
	        return rowView;
	    }
	}
	
	String urlJsonArry55;
	/**
	 * Loads the plan for the shown month: counts working days, queues the request, and in the
	 * response stores rows in the local table before rebuilding the grid and gallery.
	 */
	class viewhomeworkretrieve extends AsyncTask<String, String, String>{
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Showing progress dialog before sending http request
			mProgressDialog = new ProgressDialog(monthlytourplannn.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
			
		}
		@Override
		protected String doInBackground(String...params) {
			SharedPreferences pref=getApplicationContext().getSharedPreferences("logcheck", 0);
			try{
			// getActualMaximum gives the true month length, e.g. 29 for February in a leap year.
			Calendar mycal = new GregorianCalendar(year, month-1, 1);
			  // Get the number of days in that month
			 daysInMonthw = mycal.getActualMaximum(Calendar.DAY_OF_MONTH);
			 }catch(Exception e){
				 e.printStackTrace();
			 }
			
			// count the Sundays of the month
			int th=0;
			// Counts Sundays by setting each day in turn; a 31-day month starting on a Sunday has
			// 5, leaving 26 working days.
			try{
				Calendar c = Calendar.getInstance();
				c.set(Calendar.MONTH, month-1);
				c.set(Calendar.YEAR, year);
			
			
			
			for(int d = 1; d <= daysInMonthw; d++) {
				c.set(Calendar.DAY_OF_MONTH, d);
			    int dayOfWeek = c.get(Calendar.DAY_OF_WEEK);
			 
			    if(Calendar.SUNDAY == dayOfWeek) {
			    	 th++;
			    }
			}
			
			}
			catch(Exception e){
				 e.printStackTrace();
			}
			noofexceptsunday=daysInMonthw-th;
			SharedPreferences prefsssszzzz=getApplicationContext().getSharedPreferences("monyea", 0);
			String hyrttt=prefsssszzzz.getString("yea", "0");
			
			
			// The year sent comes from the "monyea" preference ("0" if unset) rather than the year
			// field, and no month is sent, so the startsWith check below is what limits the
			// 'others' count to the shown month.
			String url1 = serverUrl + "yearrchangeexpensesfortourrn.php?rep_id="+pref.getString("id", "0")+"&year="+hyrttt;
			try {
				JsonArrayRequest req = new JsonArrayRequest(url1,
						new Response.Listener<JSONArray>() {
							@Override
							public void onResponse(JSONArray response) {
								try {
									jsonResponse = "";

									results = new ArrayList<custnewpincodepincode22bulksmsstudentintialize>();
									// Starts as the row count; any row with count "0" resets it to
									// 0, marking the plan as empty.
									totallength=response.length();
									
									for (int i = 0; i < response.length(); i++) {
										JSONObject person = (JSONObject) response.get(i);
										// A count "0" row supplies only the two visit dates; other
										// rows also give a date in leaveapplieddate and a work
										// type in expenses.
										if(person.getString("count").equals("0")){
										
										
											
											v1visit =person.getString("v1first");
											v2visit =person.getString("v2first");
											totallength=0;
										}
										else{
										
										v1visit =person.getString("v1first");
										v2visit =person.getString("v2first");
										
										// Each row is stored with its date in both assignid and
										// description and its type in deadlinedate; the other
										// columns are blank.
										mHelper = new custnewpincodepincode22sqlieforbulksms(monthlytourplannn.this);
										dataBase = mHelper.getWritableDatabase();
										
										ContentValues values = new ContentValues();
										values.put("assignid",""+person.getString("leaveapplieddate"));
										
										values.put("standardid", "");
										values.put("sectionid", "");
										values.put("standardname", "");
										values.put("sectionname", "");
										values.put("staffid", "");
										values.put("assignmentdate", "");
										values.put("subject", "");

										values.put("deadlinedate",""+person.getString("expenses")); 
										values.put("pageno", "0");
										values.put("description",""+person.getString("leaveapplieddate"));
										
										dataBase.insert("sqlieforhomeworktabl1e", null, values);
										
										
										
										String chuma=person.getString("expenses");
										String chuma1=person.getString("leaveapplieddate");
										String chumamonth;
										if(month<=9){
											chumamonth="0"+month;
										}else{
											chumamonth=""+month;
										}
										// Each 'others' day in the shown month lowers the
										// working-day count; for month 5 the prefix is the year
										// followed by "-05".
										if(chuma1.startsWith(year+"-"+chumamonth)&&chuma.equals("others")){
											noofexceptsunday=noofexceptsunday-1;
										}
										
				
										
										}
									
									
								}
									// Empty plan: the grid is built without BLUE marks and the
									// gallery from v2visit, with no datearray needed.
									if(totallength==0){
										mProgressDialog.dismiss();
										Context contextsubscri=getApplicationContext();
										LayoutInflater inflatersubscri=getLayoutInflater();
										View customToastrootsubscri=inflatersubscri.inflate(R.layout.fillallfield, null);
										TextView validate=(TextView) customToastrootsubscri.findViewById(R.id.textView1);
										validate.setText("Tour plan empty....");
										validate.setTypeface(tf);
										validate.setTextColor(Color.WHITE);
										Toast customtoast=new Toast(contextsubscri);
										customtoast.setView(customToastrootsubscri);
										customtoast.setGravity(Gravity.BOTTOM, 0, 0);
										customtoast.setDuration(1000);
										customtoast.show();
										
										
										 adapter = new GridCellAdapter(getApplicationContext(), R.id.calendar_day_gridcell, month, year);
											adapter.notifyDataSetChanged();
											calendarView.setAdapter(adapter);
										String parts1[] = v2visit.split("-");
										int comda1=0;
										if (parts1[2].startsWith("0")) {
											comda1 = Integer.parseInt(parts1[2].substring(1, parts1[2].length()));
										} else {
											comda1=Integer.parseInt(parts1[2]);
										}
										
										// The gallery holds comda1 slots and fills slots 1 to
										// comda1 - 1 with zero-padded days, so a v2visit day of 10
										// gives "01" to "09".
										itemsArray= new String[comda1];
										for(int hj=1;hj<comda1;hj++){
											
											if(hj<=9){
												itemsArray[hj]="0"+hj;
											}
											else{
												itemsArray[hj]=""+hj;
											}
										}
										
										
										myAdapter=new MyAdapter(monthlytourplannn.this);
										myAdapter.notifyDataSetChanged();
										myHorizontalListView.setAdapter(myAdapter);
										
										
									}
									else{
									// Counts stored rows first so datearray can be sized before
									// ShowAllContent fills it and the adapter reads it.
									totalstoreddate=0;
									mHelper = new custnewpincodepincode22sqlieforbulksms(monthlytourplannn.this);
									dataBase = mHelper.getWritableDatabase();
									Cursor mCursor = dataBase.rawQuery("SELECT * FROM sqlieforhomeworktabl1e", null);
										if (mCursor.moveToFirst()) {
											do {
												totalstoreddate++;
											}while (mCursor.moveToNext());
										}
									datearray = new String[totalstoreddate];
									
									
									
									ShowAllContent();
									}
								} catch (JSONException e) {
									
									 Context contextsubscri=getApplicationContext();
				   						LayoutInflater inflatersubscri=getLayoutInflater();
				   						View customToastrootsubscri=inflatersubscri.inflate(R.layout.fillallfield, null);
				   						TextView validate=(TextView) customToastrootsubscri.findViewById(R.id.textView1);
				   						validate.setText("Problem with internet...");
				   						validate.setTypeface(tf);
				   						validate.setTextColor(Color.WHITE);
				   						Toast customtoast=new Toast(contextsubscri);
				   						customtoast.setView(customToastrootsubscri);
				   						customtoast.setGravity(Gravity.BOTTOM, 0, 0);
				   						customtoast.setDuration(1000);
				   						customtoast.show();
									
									mProgressDialog.dismiss();
								}
							}
						}, new Response.ErrorListener() {
							@Override
							public void onErrorResponse(VolleyError error) {
								 Context contextsubscri=getApplicationContext();
		   						LayoutInflater inflatersubscri=getLayoutInflater();
		   						View customToastrootsubscri=inflatersubscri.inflate(R.layout.fillallfield, null);
		   						TextView validate=(TextView) customToastrootsubscri.findViewById(R.id.textView1);
		   						validate.setText("Problem with internet...");
		   						validate.setTypeface(tf);
		   						validate.setTextColor(Color.WHITE);
		   						Toast customtoast=new Toast(contextsubscri);
		   						customtoast.setView(customToastrootsubscri);
		   						customtoast.setGravity(Gravity.BOTTOM, 0, 0);
		   						customtoast.setDuration(1000);
		   						customtoast.show();
								mProgressDialog.dismiss();
								
							}
						});

				// Adding request to request queue
				AppController.getInstance().addToRequestQueue(req);

			} catch (Exception e) {
				System.out.println("Exception : " + e.getMessage());
			}
			
			return null;
		}
		
		
		
		/**
		 * Copies the stored dates into datearray, rounds the working-day count down to an even
		 * number, then builds the grid and gallery.
		 */
		private void ShowAllContent() {
		

			mProgressDialog.dismiss();
			
			int i=0;
			mHelper = new custnewpincodepincode22sqlieforbulksms(monthlytourplannn.this);
			dataBase = mHelper.getWritableDatabase();
			Cursor mCursor = dataBase.rawQuery("SELECT * FROM sqlieforhomeworktabl1e", null);
				if (mCursor.moveToFirst()) {
					do {
						// The table is read on the same thread right after the count, so i stays
						// within datearray.length.
						datearray[i] = mCursor.getString(mCursor.getColumnIndex("description"));
						i++;
					}while (mCursor.moveToNext());
				}
			
			
			
			
			// An odd count drops by one before halving, e.g. 25 becomes 24 and half is 12.
			if(noofexceptsunday%2!=0){
				noofexceptsunday=noofexceptsunday-1;
			}
			int halfOfExceptSundays=noofexceptsunday/2;
			 

			 // The adapter is built only after datearray is filled, because printMonth reads it
			 // inside the constructor.
			 adapter = new GridCellAdapter(getApplicationContext(), R.id.calendar_day_gridcell, month, year);
				adapter.notifyDataSetChanged();
				calendarView.setAdapter(adapter);
				
				String parts1[] = v2visit.split("-");
				int comda1=0;
				if (parts1[2].startsWith("0")) {
					comda1 = Integer.parseInt(parts1[2].substring(1, parts1[2].length()));
				} else {
					comda1=Integer.parseInt(parts1[2]);
				}
				
				
				itemsArray= new String[comda1];
			
				for(int hj=1;hj<comda1;hj++){
					
					if(hj<=9){
						itemsArray[hj]="0"+hj;
					}
					else{
						itemsArray[hj]=""+hj;
					}
				}
				
				
				myAdapter=new MyAdapter(monthlytourplannn.this);
				myAdapter.notifyDataSetChanged();
				myHorizontalListView.setAdapter(myAdapter);
			
			}
}
	 private static final int ID_UP = 1,ID_DOWN = 2,ID_SEARCH = 3,ID_TP = 4,ID_UP1 = 5,ID_DOWN1 =  6,ID_SEARCH1 =  7,ID_TP1 = 8;  
	
	
	 /**
	  * Fetches the scheduled doctors for the shown month and writes them into the .xls at file,
	  * one row each under a header row; on success it writes, closes and hands on to
	  * closetourplan. It shows no dialog of its own and dismisses the one left open by
	  * approveddoctor.
	  */
	 class excelreporting extends AsyncTask<String, String, String>{
			
		 
			@Override
			protected void onPreExecute() {
				super.onPreExecute();
					
			}
			@Override
			protected String doInBackground(String...params) {
				
				
					
				SharedPreferences pref=getApplicationContext().getSharedPreferences("logcheck", 0);
				String rep_id=pref.getString("id", "0");
				
				String monthhhh=month+"";
				
				String urlJsonArry;
				// Pads the month to two digits, e.g. 7 sends month=07.
				if(monthhhh.length()==1){
					urlJsonArry =serverUrl+"sendtourplanexcel.php?repid="+rep_id+"&month=0"+month+"&year="+year;
				}else{
					urlJsonArry =serverUrl+"sendtourplanexcel.php?repid="+rep_id+"&month="+month+"&year="+year;
				}
				
				
				
				
				try {
					JsonArrayRequest req = new JsonArrayRequest(urlJsonArry,
							new Response.Listener<JSONArray>() {
								@Override
								public void onResponse(JSONArray response) {
									try {
										jsonResponse = "";

										results = new ArrayList<custnewpincodepincode22bulksmsstudentintialize>();
										totallength=response.length();
										
										WorkbookSettings wbSettings = new WorkbookSettings();  
										wbSettings.setLocale(new Locale("en", "EN"));
										 
										try {
											// Opens the workbook on file, which approveddoctor set
											// before starting this task; if that fails the dialog
											// closes and nothing is written.
											workbook = Workbook.createWorkbook(file, wbSettings);
											sheet= workbook.createSheet("First Sheet", 0);
										} catch (IOException e1) {
											e1.printStackTrace();
											mProgressDialog.dismiss();
											return;
										}
										for (int i = 0; i < response.length(); i++) {
											JSONObject person = (JSONObject) response.get(i);
											 String name = person.getString("doctor_name");
											 String pincode = person.getString("doc_pincode");
											 String qualification = person.getString("doc_qualification");
											 String address = person.getString("area_name");
											 
											 // A favourite value of "0" becomes "NOT FAVOURITE" in
											 // green; any other value becomes "FAVOURITE" in red.
											 String scheduleddate = person.getString("favourite");
											 String reporteddate = person.getString("wp_date");
											
													 
													 
												        
											        try {
														// Data goes to row i + 1, leaving row 0 for headers;
														// the columns are name, pincode, qualification,
														// place, favourite and scheduled date.
														sheet.addCell(new Label(1,i+1,pincode.toUpperCase(),createFormatCellStatus(true)));  
														sheet.addCell(new Label(0,i+1,name.toUpperCase(),createFormatCellStatus(true)));
														sheet.addCell(new Label(2,i+1,qualification.toUpperCase(),createFormatCellStatus(true)));
														sheet.addCell(new Label(3,i+1,address.toUpperCase(),createFormatCellStatus(true)));
												        if(scheduleddate.equals("0")){
												        	 sheet.addCell(new Label(4,i+1,"NOT FAVOURITE",createFormatCellStatus(true)));
												        }else{
												        	sheet.addCell(new Label(4,i+1,"FAVOURITE",createFormatCellStatus3(true)));
												        }
												       
												        sheet.addCell(new Label(5,i+1,reporteddate.toUpperCase(),createFormatCellStatus(true)));
												        
												        
												        // Header cells are rewritten on every row; each
												        // write puts the same text in the same place.
												        sheet.addCell(new Label(0,0,"DR NAME",createFormatCellStatus2(true))); 
														sheet.addCell(new Label(1,0,"DR PINCODE",createFormatCellStatus2(true)));
														sheet.addCell(new Label(2,0,"QUALIFICATION",createFormatCellStatus2(true)));
														sheet.addCell(new Label(3,0,"PLACE",createFormatCellStatus2(true)));
														sheet.addCell(new Label(4,0,"FAVOURITE",createFormatCellStatus2(true)));
														sheet.addCell(new Label(5,0,"SCHEDULED DATE",createFormatCellStatus2(true)));
														
													} catch (RowsExceededException e) {
														e.printStackTrace();
													} catch (WriteException e) {
														e.printStackTrace();
													}
													
													 
										        
													

										}
										
										
										// With no rows the user is told there is nothing to
										// download and no submission follows.
										if(totallength==0){
											
											mProgressDialog.dismiss();
											Context contextsubscri=getApplicationContext();
											LayoutInflater inflatersubscri=getLayoutInflater();
											View customToastrootsubscri=inflatersubscri.inflate(R.layout.fillallfield, null);
											TextView validate=(TextView) customToastrootsubscri.findViewById(R.id.textView1);
											validate.setText("SORRY NO REPORT TO DOWNLOAD");
											validate.setTypeface(tf);
											validate.setTextColor(Color.WHITE);
											Toast customtoast=new Toast(contextsubscri);
											customtoast.setView(customToastrootsubscri);
											customtoast.setGravity(Gravity.BOTTOM, 0, 0);
											customtoast.setDuration(1000);
											customtoast.show();
										}else{
										
										ShowAllContent();
										}
									} catch (JSONException e) {
										
										Context contextsubscri=getApplicationContext();
										LayoutInflater inflatersubscri=getLayoutInflater();
										View customToastrootsubscri=inflatersubscri.inflate(R.layout.fillallfield, null);
										TextView validate=(TextView) customToastrootsubscri.findViewById(R.id.textView1);
										validate.setText("Problem with internet...");
										validate.setTypeface(tf);
										validate.setTextColor(Color.WHITE);
										Toast customtoast=new Toast(contextsubscri);
										customtoast.setView(customToastrootsubscri);
										customtoast.setGravity(Gravity.BOTTOM, 0, 0);
										customtoast.setDuration(1000);
										customtoast.show();
										mProgressDialog.dismiss();
									}
								}
							}, new Response.ErrorListener() {
								@Override
								public void onErrorResponse(VolleyError error) { 
									Context contextsubscri=getApplicationContext();
									LayoutInflater inflatersubscri=getLayoutInflater();
									View customToastrootsubscri=inflatersubscri.inflate(R.layout.fillallfield, null);
									TextView validate=(TextView) customToastrootsubscri.findViewById(R.id.textView1);
									validate.setText("No data available...");
									validate.setTypeface(tf);
									validate.setTextColor(Color.WHITE);
									Toast customtoast=new Toast(contextsubscri);
									customtoast.setView(customToastrootsubscri);
									customtoast.setGravity(Gravity.BOTTOM, 0, 0);
									customtoast.setDuration(1000);
									customtoast.show();
								
									mProgressDialog.dismiss();

								}
							});
					// Adding request to request queue
					AppController.getInstance().addToRequestQueue(req);

				} catch (Exception e) {
					System.out.println("Exception : " + e.getMessage());
				}
				
				return null;
			}
			
			
			
			/**
			 * Writes the workbook and then closes it, in that order, before starting
			 * closetourplan; the toast is shown before either step runs.
			 */
			private void ShowAllContent() {
				mProgressDialog.dismiss();
				Context context=getApplicationContext();
				LayoutInflater inflater=getLayoutInflater();
				View customToastroot=inflater.inflate(R.layout.fillallfield, null);
				TextView validate=(TextView) customToastroot.findViewById(R.id.textView1);
				validate.setText("DOWNLOADED TO PHONE STORAGE SUCCESSFULLY");
				validate.setTypeface(tf);
				validate.setTextColor(Color.WHITE);
				Toast customtoast=new Toast(context);
				customtoast.setView(customToastroot);
				customtoast.setGravity(Gravity.BOTTOM, 0, 0);
				customtoast.setDuration(1000);
				customtoast.show();
				 
				 try {  
				     workbook.write();
				  } catch (IOException e) {  
				   e.printStackTrace();  
				  }
				 try {
						try {
							workbook.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					} catch (WriteException e) {
						e.printStackTrace();
					}
					new closetourplan().execute("");
					
				 
			}
				
	 }
	/**
	 * Bold 10-point Arial, wrapped and centred with a medium black border; true gives green text,
	 * false red. Each call builds a new format.
	 */
	public WritableCellFormat createFormatCellStatus(boolean b) throws WriteException {
		Colour colour = b ? 
				Colour.GREEN: Colour.RED;
				       WritableFont wfontStatus = new WritableFont(WritableFont.createFont("Arial"),10,WritableFont.BOLD,false,UnderlineStyle.NO_UNDERLINE,colour);
		     WritableCellFormat fCellstatus = new WritableCellFormat(wfontStatus);
		    fCellstatus.setWrap(true);        
		    fCellstatus.setAlignment(jxl.format.Alignment.CENTRE);
		    fCellstatus.setVerticalAlignment(VerticalAlignment.CENTRE);
		    fCellstatus.setBorder(Border.ALL,BorderLineStyle.MEDIUM,Colour.BLACK);
		     return fCellstatus;
		   }
	
	/**
	 * Header format: black text with a green border whatever b is.
	 */
	public WritableCellFormat createFormatCellStatus2(boolean b) throws WriteException {
		Colour colour = b ? 
				Colour.BLACK : Colour.BLACK;
				       WritableFont wfontStatus = new WritableFont(WritableFont.createFont("Arial"),10,WritableFont.BOLD,false,UnderlineStyle.NO_UNDERLINE,colour);
		     WritableCellFormat fCellstatus = new WritableCellFormat(wfontStatus);
		    fCellstatus.setWrap(true);        
		    fCellstatus.setAlignment(jxl.format.Alignment.CENTRE);
		    fCellstatus.setVerticalAlignment(VerticalAlignment.CENTRE);
		    fCellstatus.setBorder(Border.ALL,BorderLineStyle.MEDIUM,Colour.GREEN);
		     return fCellstatus;
		   }
	
	/**
	 * Red text with a black border whatever b is; used for favourite doctors.
	 */
	public WritableCellFormat createFormatCellStatus3(boolean b) throws WriteException {
		Colour colour = b ? 
				Colour.RED : Colour.RED;
				       WritableFont wfontStatus = new WritableFont(WritableFont.createFont("Arial"),10,WritableFont.BOLD,false,UnderlineStyle.NO_UNDERLINE,colour);
		     WritableCellFormat fCellstatus = new WritableCellFormat(wfontStatus);
		    fCellstatus.setWrap(true);        
		    fCellstatus.setAlignment(jxl.format.Alignment.CENTRE);
		    fCellstatus.setVerticalAlignment(VerticalAlignment.CENTRE);
		    fCellstatus.setBorder(Border.ALL,BorderLineStyle.MEDIUM,Colour.BLACK);
		     return fCellstatus;
		   }
	
	
	
	/**
	 * Asks the server whether the shown month is ready to submit; the last row's days and doctor
	 * flags decide whether the spreadsheet is built.
	 */
	class approveddoctor extends AsyncTask<String, String, String>{

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			// Showing progress dialog before sending http request
			mProgressDialog = new ProgressDialog(monthlytourplannn.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();

		}
		@Override
		protected String doInBackground(String...params) {
			SharedPreferences pref1=getApplicationContext().getSharedPreferences("logcheck", 0);
			// monthhhhhj was zero-padded by the YES handler, so the URL carries e.g. month=03.
			String urlJsonArry1 = serverUrl+"submittourplanbasedonle.php?month="+monthhhhhj+"&repid="+pref1.getString("id", "0")+"&year="+year;

			try {
				JsonArrayRequest req = new JsonArrayRequest(urlJsonArry1,
						new Response.Listener<JSONArray>() {
							@Override
							public void onResponse(JSONArray response) {
								try {
									jsonResponse = "";



									for (int i = 0; i < response.length(); i++) {

										JSONObject person = (JSONObject) response.get(i);
										// With several rows the last one's values win; with none,
										// drdays and drdaoctor keep their earlier values.
										drdays=person.getString("days");
										drdaoctor=person.getString("doctor");

									}


									ShowAllContent();

									
								} catch (JSONException e) {
									

									Context contextsubscri=getApplicationContext();
									LayoutInflater inflatersubscri=getLayoutInflater();
									View customToastrootsubscri=inflatersubscri.inflate(R.layout.fillallfield, null);
									TextView validate=(TextView) customToastrootsubscri.findViewById(R.id.textView1);
									validate.setText("Problem with internet...");
									validate.setTypeface(tf);
									validate.setTextSize(16);
									validate.setTextColor(Color.WHITE);
									Toast customtoast=new Toast(contextsubscri);
									customtoast.setView(customToastrootsubscri);
									customtoast.setGravity(Gravity.BOTTOM, 0, 0);
									customtoast.setDuration(1000);
									customtoast.show();
									mProgressDialog.dismiss();

								}
							}
						}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) { 

						Context contextsubscri=getApplicationContext();
						LayoutInflater inflatersubscri=getLayoutInflater();
						View customToastrootsubscri=inflatersubscri.inflate(R.layout.fillallfield, null);
						TextView validate=(TextView) customToastrootsubscri.findViewById(R.id.textView1);
						validate.setText("Problem with internet...");
						validate.setTypeface(tf);
						validate.setTextColor(Color.WHITE);
						Toast customtoast=new Toast(contextsubscri);
						customtoast.setView(customToastrootsubscri);
						customtoast.setGravity(Gravity.BOTTOM, 0, 0);
						customtoast.setDuration(1000);
						customtoast.show();
						mProgressDialog.dismiss();

					}
				});
				// Adding request to request queue
				AppController.getInstance().addToRequestQueue(req);

			} catch (Exception e) {
				System.out.println("Exception : " + e.getMessage());
			}
			return null;
		}
		
		
		/**
		 * Days "1" and doctor "1" go on to the spreadsheet; otherwise a toast asks to schedule all
		 * doctors or to fill all dates. On success the progress dialog stays open for
		 * excelreporting.
		 */
		private void ShowAllContent() {
			
			if(drdays.equals("1")){
				if(drdaoctor.equals("1")){
					
				String monthString = null;
					switch (month) {  
					case 1:  monthString = "January";       break;  
					case 2:  monthString = "February";      break;  
					case 3:  monthString = "March";         break;  
					case 4:  monthString = "April";         break;  
					case 5:  monthString = "May";           break;  
					case 6:  monthString = "June";          break;  
					case 7:  monthString = "July";          break;  
					case 8:  monthString = "August";        break;  
					case 9:  monthString = "September";     break;  
					case 10: monthString = "October";       break;  
					case 11: monthString = "November";      break;  
					case 12: monthString = "December";      break;  
					default: monthString = "Invalid month"; break;  
					}
					
					System.out.println(monthString); 
					
					SharedPreferences pref=getApplicationContext().getSharedPreferences("logcheck", 0);
					String name=pref.getString("repnamenow", "0");
				
				 
				
				// The name is built from the stored rep name, the month name and the year;
				// closetourplan rebuilds the same name to find the attachment, so both must stay
				// in step.
				String Fnamexls = name+" SCHEDULED CALL-"+monthString+"-"+year+".xls";
				File sdCard = Environment.getExternalStorageDirectory();
				File directory = new File(sdCard.getAbsolutePath() + "/EXCEL REPORTING FOR DR"); 
				// Creates the folder under external storage if it is missing.
				directory.mkdirs();
				file = new File(directory, Fnamexls);
				
				new excelreporting().execute("");
				}else{
					
					
					Context contextsubscri=getApplicationContext();
					LayoutInflater inflatersubscri=getLayoutInflater();
					View customToastrootsubscri=inflatersubscri.inflate(R.layout.fillallfield, null);
					TextView validate=(TextView) customToastrootsubscri.findViewById(R.id.textView1);
					validate.setText("PLEASE SCHEDULE ALL DOCTORS");
					validate.setTypeface(tf);
					validate.setTextColor(Color.WHITE);
					Toast customtoast=new Toast(contextsubscri);
					customtoast.setView(customToastrootsubscri);
					customtoast.setGravity(Gravity.BOTTOM, 0, 0);
					customtoast.setDuration(1000);
					customtoast.show();
					mProgressDialog.dismiss();
				}
			}else
			{
				
				Context contextsubscri=getApplicationContext();
				LayoutInflater inflatersubscri=getLayoutInflater();
				View customToastrootsubscri=inflatersubscri.inflate(R.layout.fillallfield, null);
				TextView validate=(TextView) customToastrootsubscri.findViewById(R.id.textView1);
				validate.setText("PLEASE FILL ALL DATE");
				validate.setTypeface(tf);
				validate.setTextColor(Color.WHITE);
				Toast customtoast=new Toast(contextsubscri);
				customtoast.setView(customToastrootsubscri);
				customtoast.setGravity(Gravity.BOTTOM, 0, 0);
				customtoast.setDuration(1000);
				customtoast.show();
				mProgressDialog.dismiss();
				
				
				
			}
		
		}
	
	
	
	
	}
	
	/**
	 * Posts the submission, locks the month in "blockopenmonth", then offers the spreadsheet
	 * through a send chooser and closes this screen.
	 */
	class closetourplan extends AsyncTask<String, String, String>{

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			// Showing progress dialog before sending http request
			mProgressDialog = new ProgressDialog(monthlytourplannn.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();

		}
		@Override
		protected String doInBackground(String...params) {

			update();
		    return null;
		}

		

			private void update() {
		        StringRequest postRequest = new StringRequest(Request.Method.POST, serverUrl + "updatetourplansubmit.php",
		            	 new Response.Listener<String>() {

		                @Override
		                public void onResponse(String response) {
		                	ShowAllContent();
		                }
		            },

		 	            new Response.ErrorListener() {

		 	                @Override
		 	                public void onErrorResponse(VolleyError error) { 
		 	                	Context contextsubscri=getApplicationContext();
		 	    				LayoutInflater inflatersubscri=getLayoutInflater();
		 	    				View customToastrootsubscri=inflatersubscri.inflate(R.layout.fillallfield, null);
		 	    				TextView validate=(TextView) customToastrootsubscri.findViewById(R.id.textView1);
		 	    				validate.setText("Problem with internet...");
		 	    				validate.setTypeface(tf);
		 	    				validate.setTextColor(Color.WHITE);
		 	    				Toast customtoast=new Toast(contextsubscri);
		 	    				customtoast.setView(customToastrootsubscri);
		 	    				customtoast.setGravity(Gravity.BOTTOM, 0, 0);
		 	    				customtoast.setDuration(1000);
		 	    				customtoast.show();
		 	    				 mProgressDialog.dismiss();

		 	                }
		 	            }

		 	        ) {

		 	            @Override
		 	            protected Map<String, String> getParams() {
		 	                Map<String, String> params = new HashMap<String, String>();
		 	               SharedPreferences pref2=getApplicationContext().getSharedPreferences("logcheck", 0);
		 	      		  String isbn_repid=pref2.getString("id", "0");  
		 	      		  params.put("rep_id", ""+isbn_repid);
		 	      		  
		 	      		 // The date is the device's current year and month with a trailing dash,
		 	      		 // e.g. the year followed by "-07-", not the shown month.
		 	      		 SimpleDateFormat postFormater = new SimpleDateFormat("yyyy-MM-");
		 	      		 
		 	      		Date node=new Date();
		 	      		
		 	      		String dated=postFormater.format(node);
		 	      		  params.put("date", dated);
		 	      		  
		 	      		  
		 	      		  
		 					return params;
		 	            }

		 	        };
		 	        AppController.getInstance().addToRequestQueue(postRequest);
			}
			
			private void ShowAllContent() {

				
				
				SimpleDateFormat postFormater = new SimpleDateFormat("yyyy-MM-");
				 
	      		Date node=new Date();
	      		
	      		
				
				// block is set to "1" before the mail is built, so it is stored even if the
				// attachment turns out to be missing.
				SharedPreferences prefphonenuverweblock=getApplicationContext().getSharedPreferences("blockopenmonth", 0);
				SharedPreferences.Editor editorphverweblock=prefphonenuverweblock.edit();
				editorphverweblock.putString("block", "1");
				editorphverweblock.commit();
				Context context=getApplicationContext();
				LayoutInflater inflater=getLayoutInflater();
				View customToastroot=inflater.inflate(R.layout.fillallfield, null);
				TextView validate=(TextView) customToastroot.findViewById(R.id.textView1);
				validate.setText("TOUR PLAN SUBMITTED SUCCESSFULLY");
				validate.setTypeface(tf);
				validate.setTextColor(Color.WHITE);
				
				Toast customtoast=new Toast(context);
				customtoast.setView(customToastroot);
				customtoast.setGravity(Gravity.BOTTOM, 0, 0);
				customtoast.setDuration(1000);
				customtoast.show();
				
				mProgressDialog.dismiss();
				String monthString = null;
				switch (month) {  
				case 1:  monthString = "January";       break;  
				case 2:  monthString = "February";      break;  
				case 3:  monthString = "March";         break;  
				case 4:  monthString = "April";         break;  
				case 5:  monthString = "May";           break;  
				case 6:  monthString = "June";          break;  
				case 7:  monthString = "July";          break;  
				case 8:  monthString = "August";        break;  
				case 9:  monthString = "September";     break;  
				case 10: monthString = "October";       break;  
				case 11: monthString = "November";      break;  
				case 12: monthString = "December";      break;  
				default: monthString = "Invalid month"; break;  
				}
				
				System.out.println(monthString); 
				
				SharedPreferences pref=getApplicationContext().getSharedPreferences("logcheck", 0);
				String name=pref.getString("repnamenow", "0");
			
			
			
			String Fnamexlss = name+" SCHEDULED CALL-"+monthString+"-"+year+".xls";
			
				SharedPreferences pref1=getApplicationContext().getSharedPreferences("logcheck", 0);
				
				
				Intent emailIntent =new Intent(android.content.Intent.ACTION_SEND);
				String emailtosend=pref1.getString("emailidtosend", "0");
				emailIntent.setType("text/plain");
				emailIntent.putExtra(Intent.EXTRA_EMAIL,new String[]{emailtosend});
				emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,name.toUpperCase()+" SCHEDULED CALL FOR "+monthString+"-"+year);
				emailIntent.putExtra(android.content.Intent.EXTRA_TEXT,"HERE I HAVE ATTACHED MY SCHEDULED DR PLAN");
				
				
				File root = Environment.getExternalStorageDirectory(); 
				String Fnamexls = "EXCEL REPORTING FOR DR/"+Fnamexlss;
				String pathToMyAttachedFile=Fnamexls;
				File file11 = new File(root,pathToMyAttachedFile);

				
					

				// If the file is missing or unreadable the method returns before the chooser and
				// before finish(), so the screen stays open.
				if(!file11.exists() || !file11.canRead()){

					return;
				}
				Uri uri = Uri.fromFile(file11);
				emailIntent.putExtra(Intent.EXTRA_STREAM, uri);
				// finish() runs right after the chooser starts, closing this screen behind it.
				startActivity(Intent.createChooser(emailIntent,"CHOOSE TO SEND"));
			
				finish();
			
			
			
			
			}

		}
}
