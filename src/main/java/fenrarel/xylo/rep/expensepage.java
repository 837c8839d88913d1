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
import android.content.SharedPreferences.Editor;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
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
import java.util.concurrent.TimeUnit;

import jxl.Workbook;
import jxl.WorkbookSettings;
import jxl.format.Alignment;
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
 * The activity is also the click listener for the two month arrows (prevMonth and nextMonth),
 * which onResume registers. It is also the listener of the slide-up animation played on the excel
 * button, whose three callbacks do nothing.
 */
public class expensepage extends Activity implements OnClickListener,
		Animation.AnimationListener {

	/**
	 * Log tag for the activity's own messages; GridCellAdapter declares its own tag constant,
	 * which shadows this one inside the adapter.
	 */
	private static final String tag = "MyCalendarActivity";

	private ImageView prevMonth;
	private ImageView nextMonth;
	private TextView currentMonth;
	private GridView calendarView;
	private GridCellAdapter adapter;
	Animation animSideDown;
	/**
	 * Created in onResume and moved only by setGridCellAdapterToDate; the grid is built from the
	 * month and year fields, not from this calendar, so changing it alone changes nothing on
	 * screen.
	 */
	private Calendar _calendar;
	/**
	 * month is 1-based (1 = January, 12 = December) and, with year, names the month on screen.
	 * onResume loads both from the currentyearandmonth preferences, the arrow buttons move them,
	 * and every background task reads them when it builds its request URL or file name.
	 */
	@SuppressLint("NewApi")
	private int month, year;
	@SuppressLint("NewApi")
	private static final String dateTemplate = "MMMM yyyy";
	@SuppressLint({ "NewApi", "NewApi", "NewApi", "NewApi" })
	private final DateFormat dateFormatter = new DateFormat();
	/**
	 * Asset path of the typeface loaded once into tf in onCreate; tf is then applied to the
	 * labels, grid cells, dialogs and custom toasts of this screen.
	 */
	String fontPath = "fonts/Smoolthan Bold.otf";
	Typeface tf;
	/**
	 * Entry dates (the description column) of every row in the local table. viewhomeworkretrieve
	 * sizes it to totalstoreddate and fills it in ShowAllContent before building the adapter.
	 * printMonth scans its first totalstoreddate slots to decide which days of the month are
	 * tagged BLUE.
	 */
	String[] datearray;

	/**
	 * Action ids handed to the weActionItem menu entries and matched against actionId in the item
	 * click listener. ID_UP is the missed-doctor report, ID_DOWN the visited one, ID_SEARCH the
	 * unavailable one and ID_TP the station plan.
	 */
	private static final int ID_UP = 1;
	private static final int ID_DOWN = 2;
	private static final int ID_SEARCH = 3;
	private static final int ID_TP = 4;
	Dialog fgr;
	/**
	 * Helper and handle for the local database; both are reassigned on every reload, on every
	 * getView call and on every tap. Any code that opens a new helper must not rely on an earlier
	 * handle staying valid, because getView closes the helper it opened.
	 */
	private SQLiteDatabase dataBase;
	private custnewpincodepincode22sqlieforbulksms mHelper;
	TextView local, exstation, outstation, leave, meeting, officeleave,
			Heading;
	/**
	 * excel opens the report menu; viewhomeworkretrieve.ShowAllContent makes it visible and slides
	 * it in once a reload that returned entries has finished. The seven weekday buttons only
	 * receive the font in onResume.
	 */
	Button excel, fr, mo, tu, we, th, sa, su;
	ArrayList<custnewpincodepincode22bulksmsstudentintialize> results;
	/**
	 * Single progress dialog shared by every task in this screen. Each onPreExecute overwrites the
	 * field with a new dialog, so a task has to dismiss its dialog before another task starts, or
	 * the earlier dialog can no longer be reached through this field.
	 */
	private ProgressDialog mProgressDialog;
	/**
	 * Shows the date string of the last tapped cell; onResume clears it.
	 */
	Button selectedDayMonthYearButton;
	private String jsonResponse;
	private ArrayList<String> array_sort, array_sort1, array_sort2, array_sort3,
			array_sort4, array_sort5;
	/**
	 * Workbook and its single sheet for the report being built. A report task's response handler
	 * creates them, and the same task's ShowAllContent writes and closes them, so two report
	 * downloads must not overlap or the second replaces the first's workbook before it is written.
	 */
	WritableWorkbook workbook;
	WritableSheet sheet;
	Label label, label1;
	EditText heading;
	String[] titles, titles1, titles2, titles3, titles4, titles5;
	/**
	 * Target .xls file chosen by the report menu just before a task starts. The task opens it only
	 * when its response arrives, so picking another menu entry before then redirects the earlier
	 * report too.
	 */
	File file;
	/**
	 * Base URL read from resources; every request appends a script name directly, so the string
	 * has to end with the path separator.
	 */
	String serverUrl;
	Double latitude;
	Double longitude;
	/**
	 * Working days of the shown month. viewhomeworkretrieve computes it as the days of the month
	 * minus its Sundays, minus one for each "others" entry dated in that month, then rounds it
	 * down to an even number.
	 */
	int noofexceptsunday;
	String checkpreviousdate = "";
	ArrayList<String> listOne = new ArrayList<String>();
	ArrayList<String> listTwo = new ArrayList<String>();

	ArrayList<String> listThree = new ArrayList<String>();
	ArrayList<String> listFour = new ArrayList<String>();
	ArrayList<String> listFive = new ArrayList<String>();
	ArrayList<String> listSix = new ArrayList<String>();
	/**
	 * Number of entries in the last server response. A value of 0 makes printMonth skip the BLUE
	 * lookup, so datearray is not consulted before a reload has filled it. The report tasks
	 * overwrite it with their own row counts.
	 */
	int totallength = 0;
	/**
	 * Scratch values for getView: the assignid (date) and deadlinedate (work type) of the cursor
	 * row being compared. Reloads reset checkingequal to "0".
	 */
	String checkingequal = "0", checkingequal1 = "0";
	/**
	 * Row count of the local table after a reload; it gives the length of datearray and the loop
	 * bound printMonth uses when scanning it.
	 */
	int totalstoreddate = 0;
	/**
	 * Work type picked in the day dialog (meeting, outstation, exstation, local or leave);
	 * insertrep sends it as expenses, and reasonstring as reason.
	 */
	String expensesstring;
	/**
	 * Feedback text typed after a long press; insertfeedback reads it when its request is built,
	 * so it is set before that task starts.
	 */
	String reason="";
	/**
	 * Action ids for the chemist and scheduled-doctor menu entries: ID_DOWN1 is the chemist
	 * visited report, ID_UP1 the chemist missed one, ID_SEARCH1 the chemist unavailable one and
	 * ID_TP1 the scheduled doctor calls.
	 */
	private static final int ID_UP1 = 5;
	private static final int ID_DOWN1 = 6;
	private static final int ID_SEARCH1 = 7;
	private static final int ID_TP1 = 8;
	String reasonstring;
	/**
	 * Report selector sent by excelreporting2 and chemistexcelreporting2 and used to pick their
	 * day-column header. The menu sets "1" for the unavailable reports and "0" for the missed and
	 * scheduled ones. The visited, chemist-visited and tour-plan entries leave it as it was,
	 * starting from "3".
	 */
	String status="3";
	/**
	 * Builds the screen once: layout, base URL, animation, font, legend labels and the report
	 * menu. Loading the calendar data is left to onResume, which runs after this and again on
	 * every return to the screen.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(0x00000400, 0x00000400);
		overridePendingTransition(R.anim.move_left_in_activity,
				R.anim.move_left_out_activity);
		setContentView(R.layout.expensescalendar);	
		// Every request in this activity starts from this base URL, so it has to be read before
		// any task can run.
		serverUrl=getResources().getString(R.string.linkkk);
		// The slide-up animation played on excel once the calendar has loaded; the activity's
		// three animation callbacks are empty.
		animSideDown = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.slide_up);
		animSideDown.setAnimationListener(this);

		// The typeface is created once here and reused; the asset must exist at fontPath for this
		// call to succeed.
		tf = Typeface.createFromAsset(getAssets(), fontPath);
		local = (TextView) findViewById(R.id.local);
		exstation = (TextView) findViewById(R.id.exstation);
		outstation = (TextView) findViewById(R.id.outstation);
		leave = (TextView) findViewById(R.id.leave);
		meeting = (TextView) findViewById(R.id.meeting);
		local.setTypeface(tf);
		exstation.setTypeface(tf);
		outstation.setTypeface(tf);
		leave.setTypeface(tf);
		meeting.setTypeface(tf);
		excel = (Button) findViewById(R.id.excel);
		excel.setTypeface(tf);
		officeleave = (TextView) findViewById(R.id.officeleave);
		officeleave.setTypeface(tf);
		excel.setText("DOWNLOAD REPORTS IN EXCEL");
		// Eight menu entries, one per downloadable report, all sharing the same icon; their ids
		// drive the branch chosen in the item click listener below.
		final weActionItem nextItem = new weActionItem(ID_DOWN,
				"DOWNLOAD DR VISITED REPORT", getResources().getDrawable(R.drawable.downwhite));
		final weActionItem prevItem = new weActionItem(ID_UP,
				"DOWNLOAD DR MISSED REPORT", getResources().getDrawable(R.drawable.downwhite));
		final weActionItem searchItem = new weActionItem(ID_SEARCH,
				"DOWNLOAD DR UNAVAILABLE REPORT",
				getResources().getDrawable(R.drawable.downwhite));
		final weActionItem tp = new weActionItem(ID_TP,
				"DOWNLOAD STATION PLAN", getResources().getDrawable(R.drawable.downwhite));
		final weActionItem nextItem1 = new weActionItem(ID_DOWN1,
				"DOWNLOAD CH VISITED REPORT", getResources().getDrawable(R.drawable.downwhite));
		final weActionItem prevItem1 = new weActionItem(ID_UP1,
				"DOWNLOAD CH MISSED REPORT", getResources().getDrawable(R.drawable.downwhite));
		final weActionItem searchItem1 = new weActionItem(ID_SEARCH1,
				"DOWNLOAD CH UNAVAILABLE REPORT",
				getResources().getDrawable(R.drawable.downwhite));
		final weActionItem tpl1 = new weActionItem(ID_TP1,
				"DOWNLOAD SCHEDULED DR CALL", getResources().getDrawable(R.drawable.downwhite));
		prevItem.setSticky(true);
		nextItem.setSticky(true);
		final weQuickAction quickAction = new weQuickAction(this, 1);
		quickAction.addActionItem(nextItem);
		quickAction.addActionItem(prevItem);
		quickAction.addActionItem(searchItem);
		quickAction.addActionItem(tp);
		quickAction.addActionItem(nextItem1);
		quickAction.addActionItem(prevItem1);
		quickAction.addActionItem(searchItem1);
		quickAction.addActionItem(tpl1);
		// set listener for action item clicked
		quickAction
				.setOnActionItemClickListener(new weQuickAction.OnActionItemClickListener() {
					// Every branch follows one pattern: set status where needed, turn month into
					// its English name, and build a file name such as MISSED DR-March-<year>.xls
					// inside the EXCEL REPORTING FOR DR folder on external storage. It then stores
					// that file in the file field and starts the matching task. The task reads
					// file and status only when its response arrives.
					@Override
					public void onItemClick(weQuickAction source, int pos,
							int actionId) {
						// here we can filter which action item was clicked with
						// pos or actionId parameter
						weActionItem actionItem = quickAction
								.getActionItem(pos);

						// Unavailable doctors: status "1" tells excelreporting2's server script to
						// return unavailable rows and makes the day column header read UNAVAILABLE
						// DAYS.
						if (actionId == ID_SEARCH) {
							status="1";
							String monthbuild = null;
							// Maps 1..12 to English month names for the file name; any other value
							// yields "Invalid month", so a bad month still produces a usable file
							// name rather than null.
							switch (month) {
							case 1:
								monthbuild = "January";
								break;
							case 2:
								monthbuild = "February";
								break;
							case 3:
								monthbuild = "March";
								break;
							case 4:
								monthbuild = "April";
								break;
							case 5:
								monthbuild = "May";
								break;
							case 6:
								monthbuild = "June";
								break;
							case 7:
								monthbuild = "July";
								break;
							case 8:
								monthbuild = "August";
								break;
							case 9:
								monthbuild = "September";
								break;
							case 10:
								monthbuild = "October";
								break;
							case 11:
								monthbuild = "November";
								break;
							case 12:
								monthbuild = "December";
								break;
							default:
								monthbuild = "Invalid month";
								break;
							}
							System.out.println(monthbuild);
							// With month 3 this yields UNAVAILABLE DR-March-<year>.xls.
							String Fnamexls = "UNAVAILABLE DR-" + monthbuild
									+ "-" + year + ".xls";
							// mkdirs returns false when the folder already exists, and the result
							// is ignored. If the folder cannot be made, Workbook.createWorkbook
							// throws IOException later and the task only dismisses its dialog.
							File sdCard = Environment
									.getExternalStorageDirectory();
							File directory = new File(sdCard.getAbsolutePath()
									+ "/EXCEL REPORTING FOR DR");
							// The File object is only a path here; the report task opens it when
							// the response arrives.
							directory.mkdirs();
							file = new File(directory, Fnamexls);

							// The string argument is ignored by doInBackground; all inputs come
							// from fields.
							new excelreporting2().execute("");
						} else if (actionId == ID_DOWN) {
							
							// Visited doctors: status is left untouched because excelreporting
							// does not send it.
							String monthbuild = null;
							switch (month) {
							case 1:
								monthbuild = "January";
								break;
							case 2:
								monthbuild = "February";
								break;
							case 3:
								monthbuild = "March";
								break;
							case 4:
								monthbuild = "April";
								break;
							case 5:
								monthbuild = "May";
								break;
							case 6:
								monthbuild = "June";
								break;
							case 7:
								monthbuild = "July";
								break;
							case 8:
								monthbuild = "August";
								break;
							case 9:
								monthbuild = "September";
								break;
							case 10:
								monthbuild = "October";
								break;
							case 11:
								monthbuild = "November";
								break;
							case 12:
								monthbuild = "December";
								break;
							default:
								monthbuild = "Invalid month";
								break;
							}
							System.out.println(monthbuild);
							// The visited report's name has no prefix, e.g. March-<year>.xls for
							// month 3.
							String Fnamexls = "" + monthbuild + "-" + year
									+ ".xls";
							File sdCard = Environment
									.getExternalStorageDirectory();
							File directory = new File(sdCard.getAbsolutePath()
									+ "/EXCEL REPORTING FOR DR");
							directory.mkdirs();
							file = new File(directory, Fnamexls);
							new excelreporting().execute("");
						} else if (actionId == ID_UP) {
							// Missed doctors: the same task as the unavailable report, with status
							// "0" selecting missed rows on the server and the VISITED DAYS header.
							status="0";
							String monthbuild = null;
							switch (month) {
							case 1:
								monthbuild = "January";
								break;
							case 2:
								monthbuild = "February";
								break;
							case 3:
								monthbuild = "March";
								break;
							case 4:
								monthbuild = "April";
								break;
							case 5:
								monthbuild = "May";
								break;
							case 6:
								monthbuild = "June";
								break;
							case 7:
								monthbuild = "July";
								break;
							case 8:
								monthbuild = "August";
								break;
							case 9:
								monthbuild = "September";
								break;
							case 10:
								monthbuild = "October";
								break;
							case 11:
								monthbuild = "November";
								break;
							case 12:
								monthbuild = "December";
								break;
							default:
								monthbuild = "Invalid month";
								break;
							}
							System.out.println(monthbuild);
							String Fnamexls = "MISSED DR-" + monthbuild + "-"
									+ year + ".xls";
							File sdCard = Environment
									.getExternalStorageDirectory();
							File directory = new File(sdCard.getAbsolutePath()
									+ "/EXCEL REPORTING FOR DR");
							directory.mkdirs();
							file = new File(directory, Fnamexls);
							new excelreporting2().execute("");
						} else if (actionId == ID_TP) {
							
							// Station plan: tpexcelreporting sends a year-month prefix instead of
							// separate month and year parameters.
							String monthbuild = null;
							switch (month) {
							case 1:
								monthbuild = "January";
								break;
							case 2:
								monthbuild = "February";
								break;
							case 3:
								monthbuild = "March";
								break;
							case 4:
								monthbuild = "April";
								break;
							case 5:
								monthbuild = "May";
								break;
							case 6:
								monthbuild = "June";
								break;
							case 7:
								monthbuild = "July";
								break;
							case 8:
								monthbuild = "August";
								break;
							case 9:
								monthbuild = "September";
								break;
							case 10:
								monthbuild = "October";
								break;
							case 11:
								monthbuild = "November";
								break;
							case 12:
								monthbuild = "December";
								break;
							default:
								monthbuild = "Invalid month";
								break;
							}
							System.out.println(monthbuild);
							// With month 11 this yields TOUR PLAN-November-<year>.xls.
							String Fnamexls = "TOUR PLAN-" + monthbuild + "-"
									+ year + ".xls";
							File sdCard = Environment
									.getExternalStorageDirectory();
							File directory = new File(sdCard.getAbsolutePath()
									+ "/EXCEL REPORTING FOR DR");
							directory.mkdirs();
							file = new File(directory, Fnamexls);
							new tpexcelreporting().execute("");
						}
						else if (actionId == ID_DOWN1) {
							
							// Chemist visited report through excelreportingch, which does not send
							// status.
							String monthbuild = null;
							switch (month) {
							case 1:
								monthbuild = "January";
								break;
							case 2:
								monthbuild = "February";
								break;
							case 3:
								monthbuild = "March";
								break;
							case 4:
								monthbuild = "April";
								break;
							case 5:
								monthbuild = "May";
								break;
							case 6:
								monthbuild = "June";
								break;
							case 7:
								monthbuild = "July";
								break;
							case 8:
								monthbuild = "August";
								break;
							case 9:
								monthbuild = "September";
								break;
							case 10:
								monthbuild = "October";
								break;
							case 11:
								monthbuild = "November";
								break;
							case 12:
								monthbuild = "December";
								break;
							default:
								monthbuild = "Invalid month";
								break;
							}
							System.out.println(monthbuild);
							String Fnamexls = "CH-" + monthbuild + "-" + year
									+ ".xls";
							File sdCard = Environment
									.getExternalStorageDirectory();
							File directory = new File(sdCard.getAbsolutePath()
									+ "/EXCEL REPORTING FOR DR");
							directory.mkdirs();
							file = new File(directory, Fnamexls);
							new excelreportingch().execute("");
						} else if (actionId == ID_SEARCH1) {
							// Unavailable chemists: status "1" for chemistexcelreporting2, giving
							// the UNAVAILABLE DAYS header.
							status="1";
							String monthbuild = null;
							switch (month) {
							case 1:
								monthbuild = "January";
								break;
							case 2:
								monthbuild = "February";
								break;
							case 3:
								monthbuild = "March";
								break;
							case 4:
								monthbuild = "April";
								break;
							case 5:
								monthbuild = "May";
								break;
							case 6:
								monthbuild = "June";
								break;
							case 7:
								monthbuild = "July";
								break;
							case 8:
								monthbuild = "August";
								break;
							case 9:
								monthbuild = "September";
								break;
							case 10:
								monthbuild = "October";
								break;
							case 11:
								monthbuild = "November";
								break;
							case 12:
								monthbuild = "December";
								break;
							default:
								monthbuild = "Invalid month";
								break;
							}
							System.out.println(monthbuild);
							String Fnamexls = "UNAVAILABLE CH-" + monthbuild
									+ "-" + year + ".xls";
							File sdCard = Environment
									.getExternalStorageDirectory();
							File directory = new File(sdCard.getAbsolutePath()
									+ "/EXCEL REPORTING FOR DR");
							directory.mkdirs();
							file = new File(directory, Fnamexls);

							new chemistexcelreporting2().execute("");
						} else if (actionId == ID_UP1) {
							// Missed chemists: status "0" for chemistexcelreporting2, giving the
							// VISITED DAYS header.
							status="0";
							String monthbuild = null;
							switch (month) {
							case 1:
								monthbuild = "January";
								break;
							case 2:
								monthbuild = "February";
								break;
							case 3:
								monthbuild = "March";
								break;
							case 4:
								monthbuild = "April";
								break;
							case 5:
								monthbuild = "May";
								break;
							case 6:
								monthbuild = "June";
								break;
							case 7:
								monthbuild = "July";
								break;
							case 8:
								monthbuild = "August";
								break;
							case 9:
								monthbuild = "September";
								break;
							case 10:
								monthbuild = "October";
								break;
							case 11:
								monthbuild = "November";
								break;
							case 12:
								monthbuild = "December";
								break;
							default:
								monthbuild = "Invalid month";
								break;
							}
							System.out.println(monthbuild);
							String Fnamexls = "MISSED CH-" + monthbuild + "-"
									+ year + ".xls";
							File sdCard = Environment
									.getExternalStorageDirectory();
							File directory = new File(sdCard.getAbsolutePath()
									+ "/EXCEL REPORTING FOR DR");
							directory.mkdirs();
							file = new File(directory, Fnamexls);

							new chemistexcelreporting2().execute("");
						}
						else if (actionId == ID_TP1) {
							// Scheduled doctor calls through tpforschedulog; that task's URL does
							// not include status, so the value set here only matters to a later
							// status-aware report.
							status="0";
							String monthbuild = null;
							switch (month) {
							case 1:
								monthbuild = "January";
								break;
							case 2:
								monthbuild = "February";
								break;
							case 3:
								monthbuild = "March";
								break;
							case 4:
								monthbuild = "April";
								break;
							case 5:
								monthbuild = "May";
								break;
							case 6:
								monthbuild = "June";
								break;
							case 7:
								monthbuild = "July";
								break;
							case 8:
								monthbuild = "August";
								break;
							case 9:
								monthbuild = "September";
								break;
							case 10:
								monthbuild = "October";
								break;
							case 11:
								monthbuild = "November";
								break;
							case 12:
								monthbuild = "December";
								break;
							default:
								monthbuild = "Invalid month";
								break;
							}
							System.out.println(monthbuild);
							String Fnamexls = "SCHEDULED DR-" + monthbuild + "-"
									+ year + ".xls";
							File sdCard = Environment
									.getExternalStorageDirectory();
							File directory = new File(sdCard.getAbsolutePath()
									+ "/EXCEL REPORTING FOR DR");
							directory.mkdirs();
							file = new File(directory, Fnamexls);

							new tpforschedulog().execute("");
						}
					}
				});
		// set listener for the dismiss event of the QuickAction dialog
		quickAction.setOnDismissListener(new weQuickAction.OnDismissListener() {
			@Override
			public void onDismiss() {

			}
		});

		// The menu is anchored to the tapped button.
		excel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				quickAction.show(v);
			}
		});

	}



	
	/**
	 * Moves _calendar to the given month, keeping its day of month, and rewrites the header text.
	 * The grid is not touched; it is rebuilt by the reload that onClick starts alongside this
	 * call.
	 */
	private void setGridCellAdapterToDate(int month, int year) {
		// Calendar months are 0-based, so month 1 becomes 0.
		_calendar.set(year, month - 1, _calendar.get(Calendar.DAY_OF_MONTH));
		String monthbuild = null;
		switch (month) {
		case 1:
			monthbuild = "January";
			break;
		case 2:
			monthbuild = "February";
			break;
		case 3:
			monthbuild = "March";
			break;
		case 4:
			monthbuild = "April";
			break;
		case 5:
			monthbuild = "May";
			break;
		case 6:
			monthbuild = "June";
			break;
		case 7:
			monthbuild = "July";
			break;
		case 8:
			monthbuild = "August";
			break;
		case 9:
			monthbuild = "September";
			break;
		case 10:
			monthbuild = "October";
			break;
		case 11:
			monthbuild = "November";
			break;
		case 12:
			monthbuild = "December";
			break;
		default:
			monthbuild = "Invalid month";
			break;
		}
		System.out.println(monthbuild);
		currentMonth.setText(monthbuild + " " + year);
	}

	/**
	 * Steps the shown month backward or forward, wipes the local data and starts a fresh fetch.
	 * The header changes at once, while the grid changes only when the fetch's response builds a
	 * new adapter.
	 */
	@Override
	public void onClick(View v) {
		if (v == prevMonth) {

			// Going back from January wraps to December of the previous year: month 1 becomes 12
			// and year drops by one.
			if (month <= 1) {
				month = 12;
				year--;
			} else {
				month--;
			}
			// The fetch returns all of the rep's entries, not only this month's. Deleting the
			// whole database first means they are not inserted a second time on top of the
			// previous load. The helper is then recreated against the new, empty file.
			deleteDatabase(custnewpincodepincode22sqlieforbulksms.DATABASE_NAME);
			mHelper = new custnewpincodepincode22sqlieforbulksms(this);
			// Counters go back to zero so nothing built before the response arrives uses the old
			// datearray.
			totallength = 0;
			checkingequal = "0";
			totalstoreddate = 0;
			// Runs asynchronously; setGridCellAdapterToDate below updates the header without
			// waiting for it.
			new viewhomeworkretrieve().execute("");
			setGridCellAdapterToDate(month, year);
		}
		if (v == nextMonth) {
			// Going forward from December wraps to January of the next year: month 12 becomes 1
			// and year rises by one.
			if (month > 11) {
				month = 1;
				year++;
			} else {
				month++;
			}

			Log.d(tag, "Setting Next Month in GridCellAdapter: " + "Month: "
					+ month + " Year: " + year);
			deleteDatabase(custnewpincodepincode22sqlieforbulksms.DATABASE_NAME);
			mHelper = new custnewpincodepincode22sqlieforbulksms(this);
			totallength = 0;
			checkingequal = "0";
			totalstoreddate = 0;
			new viewhomeworkretrieve().execute("");
			setGridCellAdapterToDate(month, year);
		}

	}

	@Override
	public void onDestroy() {
		Log.d(tag, "Destroying View ...");
		super.onDestroy();
	}

	/**
	 * Backs the calendar grid with one string per cell in the form day-COLOUR-month-year, seven
	 * cells per row starting on Sunday. It builds that list once in the constructor through
	 * printMonth, styles each cell from the local table in getView, and handles taps on a day in
	 * onClick.
	 */
	@SuppressLint("NewApi")
	public class GridCellAdapter extends BaseAdapter implements OnClickListener {
		private static final String tag = "GridCellAdapter";
		private final Context _context;

		private final List<String> list;
		/**
		 * Added when numbering the previous month's days, so that the last blank slot shows that
		 * month's final day rather than the day after it (see printMonth).
		 */
		private static final int DAY_OFFSET = 1;
		private final String[] weekdays = new String[] { "Sun", "Mon", "Tue",
				"Wed", "Thu", "Fri", "Sat" };
		private final String[] months = { "January", "February", "March",
				"April", "May", "June", "July", "August", "September",
				"October", "November", "December" };
		/**
		 * Lengths of January to December in a common year; printMonth adds one day to February in
		 * leap years.
		 */
		private final int[] daysOfMonth = { 31, 28, 31, 30, 31, 30, 31, 31, 30,
				31, 30, 31 };
		private int daysInMonth;
		/**
		 * Day of month of the device clock when the adapter was created; printMonth uses it to
		 * find today's cell.
		 */
		private int currentDayOfMonth;
		private int currentWeekDay;
		private Button gridcell;
		private TextView num_events_per_day;
		/**
		 * Returned by findNumberOfEventsPerMonth and consulted per cell in getView.
		 */
		private final HashMap<String, Integer> eventsPerMonthMap;
		private final SimpleDateFormat dateFormatter = new SimpleDateFormat(
				"dd-MMM-yyyy");

		/**
		 * month is 1-based. Today's day and weekday are recorded before printMonth runs, because
		 * printMonth compares each day against getCurrentDayOfMonth.
		 */
		public GridCellAdapter(Context context, int textViewResourceId,
				int month, int year) {
			super();
			this._context = context;
			this.list = new ArrayList<String>();
			Log.d(tag, "==> Passed in Date FOR Month: " + month + " " + "Year: "
					+ year);
			Calendar calendar = Calendar.getInstance();
			// Taken from a fresh Calendar instance, so the check uses the device's date, not the
			// server date that onClick relies on.
			setCurrentDayOfMonth(calendar.get(Calendar.DAY_OF_MONTH));
			setCurrentWeekDay(calendar.get(Calendar.DAY_OF_WEEK));
			Log.d(tag, "New Calendar:= " + calendar.getTime().toString());
			Log.d(tag, "CurrentDayOfWeek :" + getCurrentWeekDay());
			Log.d(tag, "CurrentDayOfMonth :" + getCurrentDayOfMonth());
			// Fills list immediately, so getCount is correct as soon as the adapter is attached.
			printMonth(month, year);

			// Find Number of Events
			eventsPerMonthMap = findNumberOfEventsPerMonth(year, month);
		}

		/**
		 * Index is 0-based (0 = January); values outside 0..11 throw
		 * ArrayIndexOutOfBoundsException.
		 */
		private String getMonthAsString(int i) {
			return months[i];
		}

		private String getWeekDayAsString(int i) {
			return weekdays[i];
		}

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
		 * 
		 * @param mm
		 * @param yy
		 */
		private void printMonth(int mm, int yy) {
			// Builds list in three runs: grey days from the previous month to fill the first row
			// up to day 1, then the month's own days with a colour tag, then grey days from the
			// next month after them. mm is 1-based and yy is the full year.
			Log.d(tag, "==> printMonth: mm: " + mm + " " + "yy: " + yy);
			// The number of days to leave blank at
			// the start of this month.
			int trailingSpaces = 0;
			int daysInPrevMonth = 0;
			int prevMonth = 0;
			int prevYear = 0;
			int nextMonth = 0;
			int nextYear = 0;

			// Converted to the 0-based index used by the lookup arrays and GregorianCalendar.
			int currentMonth = mm - 1;
			String currentMonthName = getMonthAsString(currentMonth);
			daysInMonth = getNumberOfDaysOfMonth(currentMonth);

			Log.d(tag, "Current Month:  " + currentMonthName + " having "
					+ daysInMonth + " days.");

			// Gregorian Calendar : MINUS 1, set to FIRST OF MONTH
			GregorianCalendar cal = new GregorianCalendar(yy, currentMonth, 1);
			Log.d(tag, "Gregorian Calendar:= " + cal.getTime().toString());

			// Neighbouring months wrap the year. For December (index 11) the next month is January
			// of yy+1; for January (index 0) the previous month is December of yy-1; all other
			// months stay in yy.
			if (currentMonth == 11) {
				prevMonth = currentMonth - 1;
				daysInPrevMonth = getNumberOfDaysOfMonth(prevMonth);
				nextMonth = 0;
				prevYear = yy;
				nextYear = yy + 1;
				Log.d(tag, "*->PrevYear: " + prevYear + " PrevMonth:"
						+ prevMonth + " NextMonth: " + nextMonth
						+ " NextYear: " + nextYear);
			} else if (currentMonth == 0) {
				prevMonth = 11;
				prevYear = yy - 1;
				nextYear = yy;
				daysInPrevMonth = getNumberOfDaysOfMonth(prevMonth);
				nextMonth = 1;
				Log.d(tag, "**--> PrevYear: " + prevYear + " PrevMonth:"
						+ prevMonth + " NextMonth: " + nextMonth
						+ " NextYear: " + nextYear);
			} else {
				prevMonth = currentMonth - 1;
				nextMonth = currentMonth + 1;
				nextYear = yy;
				prevYear = yy;
				daysInPrevMonth = getNumberOfDaysOfMonth(prevMonth);
				Log.d(tag, "***---> PrevYear: " + prevYear + " PrevMonth:"
						+ prevMonth + " NextMonth: " + nextMonth
						+ " NextYear: " + nextYear);
			}

			// Compute how much to leave before the first day of the
			// month; 0 means Sunday.
			int currentWeekDay = cal.get(Calendar.DAY_OF_WEEK) - 1;
			// DAY_OF_WEEK counts from 1 on Sunday, so subtracting one gives the number of slots
			// before day 1. A month whose first day is a Wednesday (4) therefore gets 3 blank
			// slots.
			trailingSpaces = currentWeekDay;

			Log.d(tag, "Week Day:" + currentWeekDay + " is "
					+ getWeekDayAsString(currentWeekDay));
			Log.d(tag, "No. Trailing space to Add: " + trailingSpaces);
			Log.d(tag, "No. of Days in Previous Month: " + daysInPrevMonth);

			// In a leap year February gains its 29th day, and for March the previous month's
			// length becomes 29 so the grey days before 1 March end on 29.
			if (cal.isLeapYear(cal.get(Calendar.YEAR)))
				if (mm == 2)
					++daysInMonth;
				else if (mm == 3)
					++daysInPrevMonth;

			// Trailing Month days
			for (int i = 0; i < trailingSpaces; i++) {
				Log.d(tag,
						"PREV MONTH:= "
								+ prevMonth
								+ " => "
								+ getMonthAsString(prevMonth)
								+ " "
								+ String.valueOf((daysInPrevMonth
										- trailingSpaces + DAY_OFFSET)
										+ i));
				// With 3 slots after a 31-day month, i = 0, 1, 2 gives 31 - 3 + 1 + i = 29, 30,
				// 31. The month field is the previous month 1-based, e.g. 2 for February when
				// showing March.
				list.add(String.valueOf((daysInPrevMonth - trailingSpaces
						+ DAY_OFFSET + i))
						+ "-GREY" + "-" + (prevMonth + 1) + "-" + prevYear);
			}

			// Current Month Days
			for (int i = 1; i <= daysInMonth; i++) {
				Log.d(currentMonthName, String.valueOf(i) + " "
						+ (currentMonth + 1) + " " + yy);
				// Only the cell whose number equals today's day reaches this branch. It is GREEN
				// only when the whole date matches today; otherwise, in another month, it becomes
				// WHITE without the BLUE lookup below.
				if (i == getCurrentDayOfMonth()) {

					String date1 = new SimpleDateFormat("yyyy-MM-dd")
							.format(new Date());
					String dd, mm1;

					// Day and month are zero-padded to two digits so they compare equal to
					// yyyy-MM-dd strings: day 7 of month 3 becomes "07" and "03".
					if (String.valueOf(i).length() == 1) {
						dd = "0" + String.valueOf(i);
					} else {
						dd = "" + String.valueOf(i);
					}
					if ((currentMonth + 1) < 10) {
						mm1 = "0" + (currentMonth + 1);
					} else {
						mm1 = "" + (currentMonth + 1);
					}

					// Compares against today formatted as yyyy-MM-dd, e.g. <year>-03-07.
					if (date1.equals(yy + "-" + mm1 + "-" + dd)) {
						list.add(String.valueOf(dd) + "-GREEN" + "-" + mm1
								+ "-" + yy);
					} else {
						String dd1, mm12;

						if (String.valueOf(i).length() == 1) {
							dd1 = "0" + String.valueOf(i);
						} else {
							dd1 = "" + String.valueOf(i);
						}
						if ((currentMonth + 1) < 10) {
							mm12 = "0" + (currentMonth + 1);
						} else {
							mm12 = "" + (currentMonth + 1);
						}
						list.add(String.valueOf(dd1) + "-WHITE" + "-" + mm12
								+ "-" + yy);
					}
				} else {
					// A value of 0 means no entries came back from the last reload, so datearray
					// is not consulted and every remaining day is WHITE.
					if (totallength != 0) {
						String dd1, mm12;
						if (String.valueOf(i).length() == 1) {
							dd1 = "0" + String.valueOf(i);
						} else {
							dd1 = "" + String.valueOf(i);
						}
						if ((currentMonth + 1) < 10) {
							mm12 = "0" + (currentMonth + 1);
						} else {
							mm12 = "" + (currentMonth + 1);
						}
						boolean containsorno = false;
						// Linear scan of the stored entry dates; a day is BLUE when any stored
						// date equals its yyyy-MM-dd form, and several matching entries still give
						// one BLUE cell.
						for (int j = 0; j < totalstoreddate; j++) {
							if (datearray[j].equals(yy + "-" + mm12 + "-" + dd1)) {

								containsorno = true;
							}
						}
						if (containsorno == true) {
							list.add(String.valueOf(dd1) + "-BLUE" + "-" + mm12
									+ "-" + yy);
						} else {

							list.add(String.valueOf(dd1) + "-WHITE" + "-" + mm12
									+ "-" + yy);

						}
					} else {
						String dd1, mm12;
						if (String.valueOf(i).length() == 1) {
							dd1 = "0" + String.valueOf(i);
						} else {
							dd1 = "" + String.valueOf(i);
						}
						if ((currentMonth + 1) < 10) {
							mm12 = "0" + (currentMonth + 1);
						} else {
							mm12 = "" + (currentMonth + 1);
						}
						list.add(String.valueOf(dd1) + "-WHITE" + "-" + mm12
								+ "-" + yy);
					}

				}
			}

			// Leading Month days
			for (int i = 0; i < list.size() % 7; i++) {
				Log.d(tag, "NEXT MONTH:= " + getMonthAsString(nextMonth));
				// These trailing entries are GREY, numbered from 1, and carry the next month's
				// name in the month field; getView hides every GREY cell, so their text is never
				// shown.
				list.add(String.valueOf(i + 1) + "-GREY" + "-"
						+ getMonthAsString(nextMonth) + "-" + nextYear);
			}
		}

		/**
		 * Returns the number of events per day of the given month; no events
		 * are loaded, so the map is always empty.
		 * 
		 * @param year
		 * @param month
		 * @return
		 */
		private HashMap<String, Integer> findNumberOfEventsPerMonth(int year,
				int month) {
			HashMap<String, Integer> map = new HashMap<String, Integer>();

			return map;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// When a row is first inflated, the cell's own background and text colours are saved
			// as a tag under calendar_day_gridcell, so later calls can put them back.
			View row = convertView;
			if (row == null) {
				LayoutInflater inflater = (LayoutInflater) _context
						.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
				row = inflater.inflate(R.layout.expaensecaladapetr, parent,
						false);
				Button cell = (Button) row.findViewById(R.id.calendar_day_gridcell);
				cell.setTag(R.id.calendar_day_gridcell, new Object[] {
						cell.getBackground(), cell.getTextColors() });
			}

			// Get a reference to the Day gridcell
			gridcell = (Button) row.findViewById(R.id.calendar_day_gridcell);
			// A recycled row still carries the previous date's background, colour, underline and
			// visibility. All four are reset here before this cell's styling is applied, so a
			// leave colour or hidden state cannot leak onto another day.
			Object[] defaults = (Object[]) gridcell.getTag(R.id.calendar_day_gridcell);
			gridcell.setBackgroundDrawable((Drawable) defaults[0]);
			gridcell.setTextColor((ColorStateList) defaults[1]);
			gridcell.setVisibility(View.VISIBLE);
			gridcell.setPaintFlags(gridcell.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
			gridcell.setOnClickListener(this);
			gridcell.setTypeface(tf);
			// A long press stores the cell's date under callplannerdate/date and asks for a
			// feedback reason. insertfeedback reads both back when its request is built.
			gridcell.setOnLongClickListener(new View.OnLongClickListener() {

				// Get the date of this cell is selected
				@Override
				public boolean onLongClick(View v) {
					String date_month_year = (String) v.getTag();
					SharedPreferences pref = getApplicationContext()
							.getSharedPreferences("callplannerdate", 0); // 0 for private mode
					Editor editor = pref.edit();
					editor.putString("date", date_month_year + ""); // Storing
																	// string
					editor.commit();
					final Dialog viewdialog1 = new Dialog(expensepage.this);
					viewdialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
					viewdialog1.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
					viewdialog1.getWindow().setBackgroundDrawable(
							new ColorDrawable(Color.TRANSPARENT));
					viewdialog1.setContentView(R.layout.typingfeedackforl);
					viewdialog1.setCancelable(false);
					viewdialog1.setCanceledOnTouchOutside(false);
					TextView heading = (TextView) viewdialog1
							.findViewById(R.id.heading);
					heading.setTypeface(tf);
					final EditText title = (EditText) viewdialog1
							.findViewById(R.id.title);
					heading.setTypeface(tf);

					heading.setText("REASON FOR FEEDBACK");

					title.setTypeface(tf);
					Button ok = (Button) viewdialog1.findViewById(R.id.ok);
					ok.setTypeface(tf);
					Button cancel = (Button) viewdialog1
							.findViewById(R.id.close);
					cancel.setTypeface(tf);

					cancel.setText("NO");

					ok.setText("YES");
					cancel.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {

							viewdialog1.dismiss();
						}
					});

					ok.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {

							// Only a completely empty field is refused; text made only of spaces
							// passes.
							if (title.getText().toString().equals("")) {
								Context context = getApplicationContext();
								LayoutInflater inflater = getLayoutInflater();
								View customToastroot = inflater.inflate(
										R.layout.fillallfield, null);
								TextView validate = (TextView) customToastroot
										.findViewById(R.id.textView1);
								validate.setText("TYPE REASON TO SUBMIT");
								validate.setTypeface(tf);
								validate.setTextColor(Color.WHITE);
								Toast customtoast = new Toast(context);
								customtoast.setView(customToastroot);
								customtoast.setGravity(Gravity.BOTTOM, 0, 0);
								customtoast.setDuration(1000);
								customtoast.show();
							} else {
								viewdialog1.dismiss();
								// The reason is stored in the field before the task starts because
								// the request's getParams reads it from there.
								reason = title.getText().toString();
								new insertfeedback().execute("");

							}
						}
					});

					viewdialog1.show();
					return true;
				}
			});

			// An entry such as 07-BLUE-03-<year> splits into day, colour tag, month and year at
			// indexes 0 to 3.
			String[] day_color = list.get(position).split("-");

			String theday;
			// Grey neighbour days come without padding, so 5 becomes 05 here to keep the tag in
			// yyyy-MM-dd form.
			if (day_color[0].length() == 1) {
				theday = "0" + day_color[0];
			} else {
				theday = day_color[0];
			}
			String themonth = day_color[2];
			String theyear = day_color[3];

			if ((!eventsPerMonthMap.isEmpty()) && (eventsPerMonthMap != null)) {
				if (eventsPerMonthMap.containsKey(theday)) {
					num_events_per_day = (TextView) row
							.findViewById(R.id.num_events_per_day);
					num_events_per_day.setTypeface(tf);
					Integer numEvents = (Integer) eventsPerMonthMap.get(theday);
					num_events_per_day.setText(numEvents.toString());
				}
			}

			// Set the Day GridCell
			gridcell.setText(theday);

			// The tag, e.g. <year>-03-07, is the date that onClick and the long-press handler read
			// back from the view.
			gridcell.setTag(theyear + "-" + themonth + "-" + theday);

			Log.d(tag, "Setting GridCell " + theday + "-" + themonth + "-"
					+ theyear);

			String dateofgrid = theyear + "-" + themonth + "-" + theday;

			// underline the first and last day of the reporting month
			SharedPreferences prefphonenuverweblockwesss = getApplicationContext().getSharedPreferences("monthendstart", 0);
			// monthstart and monthend are read from the monthendstart preferences; the default "0"
			// never equals a date, so nothing is underlined when they are absent.
			String monthstart = prefphonenuverweblockwesss.getString("monthstart", "0");
			String monthend= prefphonenuverweblockwesss.getString("monthend", "0");
			// The underline is cleared at the top of this method, so only cells that match one of
			// these dates keep it.
			if(monthstart.equals(dateofgrid) || monthend.equals(dateofgrid) )
			{
				gridcell.setPaintFlags(gridcell.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
			}
			
			
			// Each visible cell reopens the local table and scans every row; the helper is closed
			// again before returning.
			mHelper = new custnewpincodepincode22sqlieforbulksms(_context);
			dataBase = mHelper.getWritableDatabase();

			Cursor mCursor = dataBase.rawQuery(
					"SELECT * FROM sqlieforhomeworktabl1e", null);

			if (mCursor.moveToFirst()) {
				do {
					checkingequal = mCursor.getString(mCursor
							.getColumnIndex("assignid"));
					checkingequal1 = mCursor.getString(mCursor
							.getColumnIndex("deadlinedate"));

					// The row's date must equal this cell's date, and its stored work type picks
					// the drawable and white text. When several rows share a date, the last one
					// read decides the look.
					if (checkingequal.equals(dateofgrid)
							&& checkingequal1.equals("leave")) {
						gridcell.setBackgroundResource(R.drawable.leavereport);
						gridcell.setTextColor(getResources().getColor(
								R.color.white));
					} else if (checkingequal.equals(dateofgrid)
							&& checkingequal1.equals("outstation")) {
						gridcell.setBackgroundResource(R.drawable.roundfreeedit);
						gridcell.setTextColor(getResources().getColor(
								R.color.white));
					} else if (checkingequal.equals(dateofgrid)
							&& checkingequal1.equals("exstation")) {
						gridcell.setBackgroundResource(R.drawable.exstation);
						gridcell.setTextColor(getResources().getColor(
								R.color.white));
					} else if (checkingequal.equals(dateofgrid)
							&& checkingequal1.equals("local")) {
						gridcell.setBackgroundResource(R.drawable.local);
						gridcell.setTextColor(getResources().getColor(
								R.color.white));
					} else if (checkingequal.equals(dateofgrid)
							&& checkingequal1.equals("meeting")) {
						gridcell.setBackgroundResource(R.drawable.meeting);
						gridcell.setTextColor(getResources().getColor(
								R.color.white));
					} else if (checkingequal.equals(dateofgrid)
							&& checkingequal1.equals("others")) {

						noofexceptsunday--;
						gridcell.setBackgroundResource(R.drawable.otehrs);
						gridcell.setTextColor(getResources().getColor(
								R.color.white));
					}

				} while (mCursor.moveToNext());
			}
			// Cursor and helper are closed before the row is returned.
			mCursor.close();
			mHelper.close();

			// GREY cells are hidden after styling. INVISIBLE keeps their slot, so the month's days
			// stay under the right weekday columns.
			if (day_color[1].equals("GREY")) {
				gridcell.setVisibility(View.INVISIBLE);
			}

			return row;
		}

		/**
		 * Routes a tap by comparing the tapped date with the server's current date saved under
		 * storecurdate. An earlier day opens viewschedulleonly, today goes through the work-type
		 * checks, and a later day opens visitforshowww. When either date fails to parse, for
		 * example the stored default "0", the ParseException is caught and nothing opens.
		 */
		@SuppressLint({ "NewApi", "NewApi", "NewApi", "NewApi" })
		@Override
		public void onClick(View view) {
			/* Creating a String Variable to hold the date */
			String date_month_year = (String) view.getTag();
			selectedDayMonthYearButton.setText("" + date_month_year);
			// The tapped date is saved first because insertrep's request later reads it from
			// callplannerdate/date.
			SharedPreferences pref = getApplicationContext()
					.getSharedPreferences("callplannerdate", 0); // 0 for private mode
			Editor editor = pref.edit();
			editor.putString("date", date_month_year + ""); // Storing string
			editor.commit();
			try {
				SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
				// The server's date, not the device's, decides past, today or future.
				SharedPreferences cu1 = getApplicationContext()
						.getSharedPreferences("storecurdate", 0); // 0 for private mode
				String curtiurdate1 = cu1.getString("currentdatefromserver",
						"0");
				String date11 = curtiurdate1;
				Date date1 = formatter.parse(date11);
				String date2 = date_month_year + "";
				Date date22 = formatter.parse(date2);
				new SimpleDateFormat("yyyy MM dd");
				// Both dates are parsed at midnight, so a day before the server date gives about
				// -86,400,000 ms, which converts to -1 day and takes the past branch.
				long diff = date22.getTime() - date1.getTime();
				// Past days mark typeofschedule as 1 and open the read-only schedule screen.
				if (TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS) <= -1) {
					SharedPreferences.Editor editors = getApplicationContext()
							.getSharedPreferences("typeofschedule", 0).edit();
					editors.putString("type", "1"); // Storing string
					editors.commit();
					Intent in = new Intent(expensepage.this,
							viewschedulleonly.class);

					startActivity(in);
				} else if (TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS) == 0
						&& TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS) == 0) {
					SharedPreferences tourplan1 = getApplicationContext()
							.getSharedPreferences("logcheck", 0); // 0 for private mode
					String tourplandate1 = tourplan1.getString(
							"dateoftourplan", "0");

					SharedPreferences cu = getApplicationContext()
							.getSharedPreferences("storecurdate", 0); // 0 for private mode
					String curtiurdate = cu.getString("currentdatefromserver",
							"0");

					SimpleDateFormat inFormat = new SimpleDateFormat(
							"yyyy-MM-dd");
					Date date = inFormat.parse(date_month_year);
					// EEEE gives the full weekday name; when it is Sunday, nothing else runs and a
					// toast is shown.
					SimpleDateFormat outFormat = new SimpleDateFormat("EEEE");
					String goal = outFormat.format(date);
					if (goal.equals("Sunday")) {
						Context context = getApplicationContext();
						LayoutInflater inflater = getLayoutInflater();
						View customToastroot = inflater.inflate(
								R.layout.fillallfield, null);
						TextView validate = (TextView) customToastroot
								.findViewById(R.id.textView1);
						validate.setText("SORRY YOU HAVE SELECTED SUNDAY");
						validate.setTypeface(tf);
						validate.setTextColor(Color.WHITE);
						Toast customtoast = new Toast(context);
						customtoast.setView(customToastroot);
						customtoast.setGravity(Gravity.BOTTOM, 0, 0);
						customtoast.setDuration(1000);
						customtoast.show();
					} else {

						String filenammmmm = "";
						boolean check = false;
						// Scans the local table for rows dated on the tapped day; check records
						// that one exists and filenammmmm keeps the work type of the last match.
						mHelper = new custnewpincodepincode22sqlieforbulksms(
								_context);
						dataBase = mHelper.getWritableDatabase();

						Cursor mCursor = dataBase.rawQuery(
								"SELECT * FROM sqlieforhomeworktabl1e", null);

						if (mCursor.moveToFirst()) {
							do {

								String idasxfs = mCursor.getString(mCursor
										.getColumnIndex("assignid"));
								if (idasxfs.equals(date_month_year)) {
									check = true;

									String nototal = mCursor.getString(mCursor
											.getColumnIndex("standardid"));
									String filenammm = mCursor
											.getString(mCursor
													.getColumnIndex("deadlinedate"));

									filenammmmm = filenammm;

								}
							} while (mCursor.moveToNext());
						}
						// A day that already has an entry either refuses work or opens the
						// schedule; a day without one falls through to the work-type dialog.
						if (check == true) {
							// Days marked others or leave are closed for work, so only a toast is
							// shown.
							if (filenammmmm.equals("others")
									|| filenammmmm.equals("leave")) {
								Context context = getApplicationContext();
								LayoutInflater inflater = getLayoutInflater();
								View customToastroot = inflater.inflate(
										R.layout.fillallfield, null);
								TextView validate = (TextView) customToastroot
										.findViewById(R.id.textView1);
								validate.setText("SORRY NO WORKING ON THIS DAY");
								validate.setTypeface(tf);
								validate.setTextColor(Color.WHITE);
								Toast customtoast = new Toast(context);
								customtoast.setView(customToastroot);
								customtoast.setGravity(Gravity.BOTTOM, 0, 0);
								customtoast.setDuration(1000);
								customtoast.show();
							} else {

								// Year and month are saved so that onResume restores this same
								// month when the rep returns from the schedule screen.
								SharedPreferences.Editor editorss = getApplicationContext()
										.getSharedPreferences(
												"currentyearandmonth", 0)
										.edit();
								editorss.putString("year", year + ""); // Storing
																		// string
								editorss.putString("month", month + ""); // Storing
																			// string
								editorss.commit();
								// typeofschedule 1 is written before startActivity so the schedule
								// screen can read it on start.
								SharedPreferences.Editor editors = getApplicationContext()
										.getSharedPreferences("typeofschedule",
												0).edit();
								editors.putString("type", "1"); // Storing
																// string
								editors.commit();
								Intent in = new Intent(expensepage.this,
										viewschedulle.class);
								startActivity(in);
							}
						} else {
							// No entry yet for today, so a dialog offers the work types; each
							// choice posts a new entry through insertrep.
							final Dialog viewdialog1 = new Dialog(
									expensepage.this);
							viewdialog1
									.requestWindowFeature(Window.FEATURE_NO_TITLE);
							viewdialog1.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
							viewdialog1
									.getWindow()
									.setBackgroundDrawable(
											new ColorDrawable(
													Color.TRANSPARENT));
							viewdialog1
									.setContentView(R.layout.expensescalculationn);
							// This dialog can be dismissed by tapping outside it, which posts
							// nothing.
							viewdialog1.setCancelable(true);
							viewdialog1.setCanceledOnTouchOutside(true);
							TextView heading = (TextView) viewdialog1
									.findViewById(R.id.heading);
							heading.setTypeface(tf);

							TextView title = (TextView) viewdialog1
									.findViewById(R.id.title);

							title.setText("Choose your type of work?");

							Button outstation = (Button) viewdialog1
									.findViewById(R.id.outstation);
							Button meeting = (Button) viewdialog1
									.findViewById(R.id.meeting);
							Button exstation = (Button) viewdialog1
									.findViewById(R.id.exstation);
							Button local = (Button) viewdialog1
									.findViewById(R.id.local);
							Button leave = (Button) viewdialog1
									.findViewById(R.id.leave);
							meeting.setTypeface(tf);
							outstation.setTypeface(tf);
							exstation.setTypeface(tf);
							local.setTypeface(tf);
							leave.setTypeface(tf);
							title.setTypeface(tf);
							// The meeting, outstation, exstation and local buttons all set
							// workonoff/workid to 1, store the type as both expensesstring and
							// reasonstring, and start insertrep.
							meeting.setOnClickListener(new View.OnClickListener() {

								@Override
								public void onClick(View v) {
									viewdialog1.dismiss();
									// Written before insertrep runs, so workid is already 1 even
									// if the request later fails.
									SharedPreferences pref = getApplicationContext()
											.getSharedPreferences("workonoff",
													0); // 0 for private mode
									Editor editor = pref.edit();
									editor.putString("workid", "" + 1);
									editor.commit();
									viewdialog1.dismiss();
									
									expensesstring = "meeting";
									reasonstring="meeting";
									new insertrep().execute("");

								}
							});
							outstation
									.setOnClickListener(new View.OnClickListener() {

										@Override
										public void onClick(View v) {
											viewdialog1.dismiss();
											SharedPreferences pref = getApplicationContext()
													.getSharedPreferences(
															"workonoff", 0); // 0 for private mode
											Editor editor = pref.edit();
											editor.putString("workid", "" + 1);
											editor.commit();
											viewdialog1.dismiss();
											expensesstring = "outstation";
											reasonstring="outstation";
											new insertrep().execute("");

										}
									});
							exstation
									.setOnClickListener(new View.OnClickListener() {

										@Override
										public void onClick(View v) {
											viewdialog1.dismiss();
											SharedPreferences pref = getApplicationContext()
													.getSharedPreferences(
															"workonoff", 0); // 0 for private mode
											Editor editor = pref.edit();
											editor.putString("workid", "" + 1);
											editor.commit();
											viewdialog1.dismiss();
											expensesstring = "exstation";
											reasonstring="exstation";
											new insertrep().execute("");

										}
									});
							local.setOnClickListener(new View.OnClickListener() {

								@Override
								public void onClick(View v) {
									viewdialog1.dismiss();
									SharedPreferences pref = getApplicationContext()
											.getSharedPreferences("workonoff",
													0); // 0 for private mode
									Editor editor = pref.edit();
									editor.putString("workid", "" + 1);
									editor.commit();
									viewdialog1.dismiss();
									expensesstring = "local";
									reasonstring="local";
									new insertrep().execute("");

								}
							});
							// Leave does not touch workonoff and sends the fixed reason "Urgent
							// leave.".
							leave.setOnClickListener(new View.OnClickListener() {

								@Override
								public void onClick(View v) {
									
									viewdialog1.dismiss();
									expensesstring = "leave";
									reasonstring="Urgent leave.";
									new insertrep().execute("");

								}
							});
							viewdialog1.show();

						}
					}
				} else {
					// A day after the server date opens visitforshowww and writes nothing here.
					Intent in = new Intent(expensepage.this,
							visitforshowww.class);

					startActivity(in);
				}
			} catch (ParseException e) {
				// Unparseable dates end up here, so the tap has no effect apart from the button
				// text and the stored date.
				e.printStackTrace();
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

		@SuppressWarnings("unused")
		public int getCurrentWeekDay() {
			return currentWeekDay;
		}
	}

	/**
	 * Runs after onCreate and on every return to this screen. It rebinds the header and arrow
	 * views, restores month and year from preferences, and wipes and refetches the calendar data,
	 * so edits made on other screens appear when the rep comes back.
	 */
	@Override
	protected void onResume() {
		super.onResume();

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
		// Calendar
		_calendar = Calendar.getInstance(Locale.getDefault());
		// month and year come from the currentyearandmonth preferences, which onClick writes
		// before opening the schedule screen.
		SharedPreferences pref4 = getApplicationContext()
				.getSharedPreferences("currentyearandmonth", 0); // 0 for private mode
		// Both keys must already be stored: Integer.parseInt on the empty default throws
		// NumberFormatException and the activity fails to resume.
		int month1 = Integer.parseInt(pref4.getString("month", ""));
		int year1 = Integer.parseInt(pref4.getString("year", ""));

		month = month1;
		year = year1;

		Log.d(tag, "Calendar Instance:= " + "Month: " + month + " " + "Year: "
				+ year);
		// The selected-date text is cleared on every resume, since the previous selection belongs
		// to the earlier visit.
		selectedDayMonthYearButton = (Button) this
				.findViewById(R.id.selectedDayMonthYear);
		selectedDayMonthYearButton.setText("");
		selectedDayMonthYearButton.setTypeface(tf);
		// The arrows are registered with the activity as listener; its onClick compares the view
		// against these fields, so they must be assigned before any tap.
		prevMonth = (ImageView) this.findViewById(R.id.prevMonth);
		prevMonth.setOnClickListener(this);

		currentMonth = (TextView) this.findViewById(R.id.currentMonth);
		String monthbuild = null;
		switch (month) {
		case 1:
			monthbuild = "January";
			break;
		case 2:
			monthbuild = "February";
			break;
		case 3:
			monthbuild = "March";
			break;
		case 4:
			monthbuild = "April";
			break;
		case 5:
			monthbuild = "May";
			break;
		case 6:
			monthbuild = "June";
			break;
		case 7:
			monthbuild = "July";
			break;
		case 8:
			monthbuild = "August";
			break;
		case 9:
			monthbuild = "September";
			break;
		case 10:
			monthbuild = "October";
			break;
		case 11:
			monthbuild = "November";
			break;
		case 12:
			monthbuild = "December";
			break;
		default:
			monthbuild = "Invalid month";
			break;
		}
		System.out.println(monthbuild);
		currentMonth.setText(monthbuild + " " + year);
		currentMonth.setTypeface(tf);

		nextMonth = (ImageView) this.findViewById(R.id.nextMonth);
		nextMonth.setOnClickListener(this);

		calendarView = (GridView) this.findViewById(R.id.calendar);

		// Reset the local store and reload the calendar data
		deleteDatabase(custnewpincodepincode22sqlieforbulksms.DATABASE_NAME);
		// The helper is recreated right after the file is deleted so the upcoming inserts start
		// from an empty table.
		mHelper = new custnewpincodepincode22sqlieforbulksms(this);
		totallength = 0;
		checkingequal = "0";
		totalstoreddate = 0;
		// The fetch fills the table and builds a new adapter when its response arrives; until then
		// the grid keeps whatever adapter it had.
		new viewhomeworkretrieve().execute("");

	}

	/**
	 * Case-insensitive substring test that treats null as the empty string: contains("Leave",
	 * "LEA") is true, contains(null, "") is true and contains(null, "x") is false.
	 */
	public boolean contains(String haystack, String needle) {
		if (needle == null)
			needle = "";
		if (haystack == null)
			haystack = "";
		return haystack.toLowerCase().contains(needle.toLowerCase());
	}

	@Override
	public void onAnimationEnd(Animation arg0) {

	}

	@Override
	public void onAnimationRepeat(Animation arg0) {

	}

	@Override
	public void onAnimationStart(Animation arg0) {

	}

	/**
	 * Reloads the calendar. It counts working days, fetches the rep's entries, copies them into
	 * the local table and into datearray, and attaches a new GridCellAdapter. The caller must have
	 * cleared the database and counters first, since this task only inserts.
	 */
	class viewhomeworkretrieve extends AsyncTask<String, String, String> {

		/**
		 * A non-cancelable spinner stays up until the response handler, the error handler or
		 * ShowAllContent dismisses it.
		 */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Showing progress dialog
			mProgressDialog = new ProgressDialog(expensepage.this);
			mProgressDialog.setMessage("Please wait.....");

			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}

		@Override
		protected String doInBackground(String... arg0) {
			// The rep id comes from logcheck/id and defaults to "0".
			SharedPreferences pref = getApplicationContext()
					.getSharedPreferences("logcheck", 0); // 0 for private mode
			try {
				// getActualMaximum gives the true length of the month, e.g. 29 for February in a
				// leap year; if it throws, daysInMonthw keeps its previous value.
				Calendar mycal = new GregorianCalendar(year, month - 1, 1);
				daysInMonthw = mycal.getActualMaximum(Calendar.DAY_OF_MONTH);
			} catch (Exception e1) {
				e1.printStackTrace();
			}

			int temp = 0;
			try {
				// The day of month is set inside the loop before each get, and Calendar only
				// recomputes its fields on get. Today's own day of month therefore never shifts
				// the month being counted.
				Calendar calendar = Calendar.getInstance();
				calendar.set(Calendar.MONTH, month - 1);
				calendar.set(Calendar.YEAR, year);

				for (int i = 1; i <= daysInMonthw; i++) {

					calendar.set(Calendar.DAY_OF_MONTH, i);
					int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);

					// Counts Sundays: a 30-day month starting on a Sunday has 5 of them, leaving
					// 25 days.
					if (Calendar.SUNDAY == dayOfWeek) {// 1-indexed
						temp++;
					}
				}
			} catch (Exception e1) {
				e1.printStackTrace();
			}
			// Days of the month minus its Sundays; the response handler below then subtracts
			// "others" entries dated in this month.
			noofexceptsunday = daysInMonthw - temp;

			// Only the rep id is sent, so the response holds entries for every month; month
			// filtering happens by date prefix below.
			String urlJsonArry = serverUrl+"expensescalendarview.php?rep_id="
					+ pref.getString("id", "0");
			try {
				// doInBackground returns as soon as the request is queued, so the work below runs
				// when the response arrives. These callbacks create toasts and set the grid
				// adapter, so they rely on being delivered on the UI thread.
				JsonArrayRequest req = new JsonArrayRequest(urlJsonArry,
						new Response.Listener<JSONArray>() {
							@Override
							public void onResponse(JSONArray response) {

								try {
									jsonResponse = "";
									results = new ArrayList<custnewpincodepincode22bulksmsstudentintialize>();
									// Stored before the loop, so the empty-response branch and
									// printMonth both see the new count.
									totallength = response.length();
									for (int i = 0; i < response.length(); i++) {
										JSONObject person = (JSONObject) response
												.get(i);

										mHelper = new custnewpincodepincode22sqlieforbulksms(
												expensepage.this);
										dataBase = mHelper
												.getWritableDatabase();
										// Each entry becomes one row. assignid and description
										// hold the entry date and deadlinedate holds the work type
										// (expenses); the remaining columns are blank. getView and
										// onClick read assignid and deadlinedate, and
										// ShowAllContent reads description.
										ContentValues values = new ContentValues();
										values.put("assignid",
												person.getString("leaveapplieddate"));
										values.put("standardid", "");
										values.put("sectionid", "");
										values.put("standardname", "");
										values.put("sectionname", "");
										values.put("staffid", "");
										values.put("assignmentdate", "");
										values.put("subject", "");
										values.put("deadlinedate", "" + person.getString("expenses"));
										values.put("pageno", "0");
										values.put("description", ""+ person.getString("leaveapplieddate"));
										dataBase.insert(
												"sqlieforhomeworktabl1e", null,
												values);
										String s=person.getString("expenses");
										String s1=person.getString("leaveapplieddate");
										String s2;
										// The month is zero-padded for the date prefix: month 3
										// gives "03" and the prefix "<year>-03".
										if(month<=9){
											 s2 = "0" +month ;
										}
										else
										{
											s2 = ""+month;
										}
										
										// Only "others" entries dated in the shown month reduce
										// the working-day count.
										if(s1.startsWith(year+"-"+s2)){
											
											if(s.equals("others")){
												noofexceptsunday--;
											}
										}
										
										}
										
									// No entries: a toast is shown and the grid is built with
									// totallength 0, so every day is plain WHITE and datearray is
									// never read.
									if (totallength == 0) {
										mProgressDialog.dismiss();
										Context context = getApplicationContext();
										LayoutInflater inflater = getLayoutInflater();
										View customToastroot = inflater
												.inflate(R.layout.fillallfield,
														null);
										TextView validate = (TextView) customToastroot
												.findViewById(R.id.textView1);
										validate.setText("Tour plan empty....");
										validate.setTypeface(tf);
										validate.setTextColor(Color.WHITE);
										Toast customtoast = new Toast(context);
										customtoast.setView(customToastroot);
										customtoast.setGravity(Gravity.BOTTOM,
												0, 0);
										customtoast
												.setDuration(1000);
										customtoast.show();
										// With no entries the excel button is not revealed here;
										// only ShowAllContent makes it visible.
										adapter = new GridCellAdapter(
												getApplicationContext(),
												R.id.calendar_day_gridcell,
												month, year);
										adapter.notifyDataSetChanged();
										calendarView.setAdapter(adapter);

									} else {
										// The whole table is counted; after the database is
										// deleted before a reload this equals the response length.
										totalstoreddate = 0;
										mHelper = new custnewpincodepincode22sqlieforbulksms(
												expensepage.this);
										dataBase = mHelper
												.getWritableDatabase();

										Cursor mCursor = dataBase
												.rawQuery(
														"SELECT * FROM sqlieforhomeworktabl1e",
														null);

										if (mCursor.moveToFirst()) {
											do {
												totalstoreddate++;
											} while (mCursor.moveToNext());
										}

										// datearray is sized to the row count so ShowAllContent
										// can fill it by position.
										datearray = new String[totalstoreddate];

										ShowAllContent();

									}
								} catch (JSONException e) {
									// A missing key in any entry aborts the loop; rows inserted
									// before it stay in the table, but no adapter is built in this
									// pass.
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
						}, new Response.ErrorListener() {
							@Override
							public void onErrorResponse(VolleyError error) {

								// Network or server failures only show a toast and dismiss the
								// spinner; the old grid, if any, stays.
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

						});

				// The request is handed to the app-wide Volley queue, which performs and delivers
				// it.
				AppController.getInstance().addToRequestQueue(req);
			} catch (Exception e) {
				System.out.println("Exception : " + e.getMessage());
			}

			// The result is unused; everything happens in the Volley callbacks.
			return null;
		}

		/**
		 * Runs in the response handler after the table is filled. It copies each row's date into
		 * datearray in cursor order, then builds the grid, which depends on datearray.
		 */
		private void ShowAllContent() {
			mProgressDialog.dismiss();
			int i = 0;
			mHelper = new custnewpincodepincode22sqlieforbulksms(expensepage.this);
			dataBase = mHelper.getWritableDatabase();

			Cursor mCursor = dataBase.rawQuery(
					"SELECT * FROM sqlieforhomeworktabl1e", null);

			if (mCursor.moveToFirst()) {
				do {
					// i cannot exceed the array's length as long as the table has the same number
					// of rows as when totalstoreddate was counted.
					datearray[i] = mCursor.getString(mCursor
							.getColumnIndex("description"));
					i++;
				} while (mCursor.moveToNext());
			}
			
			// Rounded down to an even number: 25 becomes 24, while 24 stays.
			if(noofexceptsunday%2!=0){
				noofexceptsunday--;
			}
			
			// A new adapter is built on every reload and replaces the old one, so printMonth runs
			// again with the fresh datearray and totallength.
			adapter = new GridCellAdapter(getApplicationContext(),
					R.id.calendar_day_gridcell, month, year);
			adapter.notifyDataSetChanged();
			calendarView.setAdapter(adapter);
			// The report button is shown and slid in only after a reload that returned entries.
			excel.setVisibility(View.VISIBLE);
			excel.startAnimation(animSideDown);
		}

	}

	/**
	 * Cell format for data cells: bold 10-point Arial, wrapped, centred both ways, with a medium
	 * black border on all sides. Passing true gives green text and false gives red; every caller
	 * in this class passes true.
	 */
	public WritableCellFormat createFormatCellStatus(boolean red)
			throws WriteException {

		// The flag only picks the text colour; the border is black either way.
		Colour colour = red ? Colour.GREEN : Colour.RED;
		WritableFont wfontStatus = new WritableFont(WritableFont.createFont("Arial"),
				10, WritableFont.BOLD, false, UnderlineStyle.NO_UNDERLINE, colour);
		WritableCellFormat fCellstatus = new WritableCellFormat(wfontStatus);
		fCellstatus.setWrap(true);
		fCellstatus.setAlignment(Alignment.CENTRE);
		fCellstatus.setVerticalAlignment(VerticalAlignment.CENTRE);
		fCellstatus.setBorder(Border.ALL, BorderLineStyle.MEDIUM, Colour.BLACK);

		return fCellstatus;
	}

	/**
	 * Header format: bold black Arial with a medium green border, whatever the flag. Every report
	 * uses it for row 0.
	 */
	public WritableCellFormat createFormatCellStatus2(boolean red)
			throws WriteException {

		Colour colour = red ? Colour.BLACK : Colour.BLACK;
		WritableFont wfontStatus = new WritableFont(WritableFont.createFont("Arial"),
				10, WritableFont.BOLD, false, UnderlineStyle.NO_UNDERLINE, colour);
		WritableCellFormat fCellstatus = new WritableCellFormat(wfontStatus);
		fCellstatus.setWrap(true);
		fCellstatus.setAlignment(Alignment.CENTRE);
		fCellstatus.setVerticalAlignment(VerticalAlignment.CENTRE);
		fCellstatus.setBorder(Border.ALL, BorderLineStyle.MEDIUM, Colour.GREEN);

		return fCellstatus;
	}

	/**
	 * Highlight format: bold red Arial with a black border, whatever the flag. It marks FAVOURITE
	 * doctors and real mobile numbers.
	 */
	public WritableCellFormat createFormatCellStatus3(boolean red)
			throws WriteException {

		Colour colour = red ? Colour.RED : Colour.RED;
		WritableFont wfontStatus = new WritableFont(WritableFont.createFont("Arial"),
				10, WritableFont.BOLD, false, UnderlineStyle.NO_UNDERLINE, colour);
		WritableCellFormat fCellstatus = new WritableCellFormat(wfontStatus);
		fCellstatus.setWrap(true);
		fCellstatus.setAlignment(Alignment.CENTRE);
		fCellstatus.setVerticalAlignment(VerticalAlignment.CENTRE);
		fCellstatus.setBorder(Border.ALL, BorderLineStyle.MEDIUM, Colour.BLACK);

		return fCellstatus;
	}

	/**
	 * Visited-doctor report for the shown month. It fetches rows, writes one sheet row per doctor
	 * under a header in row 0, and writes the file only when at least one row came back. Like the
	 * other report tasks it shows a blocking spinner, and its work happens in the Volley callbacks
	 * rather than in doInBackground.
	 */
	class excelreporting extends AsyncTask<String, String, String> {
		/**
		 * The same spinner setup as the calendar reload; it overwrites the shared mProgressDialog
		 * field.
		 */
		protected void onPreExecute() {
			super.onPreExecute();
			// Showing progress dialog
			mProgressDialog = new ProgressDialog(expensepage.this);
			mProgressDialog.setMessage("Please wait.....");

			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}

		@Override
		protected String doInBackground(String... arg0) {

			SharedPreferences pref4 = getApplicationContext()
					.getSharedPreferences("logcheck", 0); // 0 for private mode
			String id = pref4.getString("id", "0");

			String urlJsonArry = null;
			// The month is zero-padded in the query: month 7 is sent as 07 and month 11 as 11.
			String mon = "" + month;
			if (mon.length() == 1) {
				urlJsonArry = serverUrl+ "downloadexcelreportcolourformat.php?" + "repid=" + id
						+ "&month=0" + month + "&" + "year=" + year;

			} else {
				urlJsonArry = serverUrl+ "downloadexcelreportcolourformat.php?" + "repid=" + id
						+ "&month=" + month + "&" + "year=" + year;

			}
			try {
				JsonArrayRequest req = new JsonArrayRequest(urlJsonArry,
						new Response.Listener<JSONArray>() {
							@Override
							public void onResponse(JSONArray response) {

								// Parsing json
								try {
									jsonResponse = "";
									results = new ArrayList<custnewpincodepincode22bulksmsstudentintialize>();
									totallength = response.length();
									// A fresh settings object with an English locale is used for
									// each workbook.
									WorkbookSettings wbSettings = new WorkbookSettings();

									wbSettings.setLocale(new Locale("en", "EN"));

									try {
										// Opens the file chosen by the menu; an earlier report
										// with the same name is replaced.
										workbook = Workbook.createWorkbook(file,
												wbSettings);

										sheet = workbook.createSheet(
												"First Sheet", 0);
									} catch (IOException e) {
										// If the file cannot be created, only the spinner is
										// dismissed and no message is shown.
										e.printStackTrace();
										mProgressDialog.dismiss();
										return;
									}

									new Label(0, 0, "DR NAME");
									new Label(1, 0, "DR PINCODE");
									new Label(2, 0, "QUALIFICATION");
									new Label(3, 0, "ADDRESS");
									new Label(4, 0, "SCHEDULED DATE");
									new Label(5, 0, "REPORTED DATE");

									// Data starts in row 1 because row 0 holds the header; entry i
									// goes to row i + 1.
									for (int i = 0; i < response.length(); i++) {
										JSONObject person = (JSONObject) response
												.get(i);

										final String name = person
												.getString("doctor_name");
										final String pincode = person
												.getString("doc_pincode");

										final String qualification = person
												.getString("doc_qualification");

										final String address = person
												.getString("area_name");
										final String scheduleddate = person
												.getString("favourite");
										final String reporteddate = person
												.getString("reporteddate");

										// Columns: 0 name, 1 pincode, 2 qualification, 3 place, 4
										// favourite flag and 5 reported date, all upper-cased.
										try {
											sheet.addCell(new Label(1, i + 1,
													pincode.toUpperCase(),
													createFormatCellStatus(true)));
											sheet.addCell(new Label(0, i + 1,
													name.toUpperCase(),
													createFormatCellStatus(true)));
											sheet.addCell(new Label(2, i + 1,
													qualification
															.toUpperCase(),
													createFormatCellStatus(true)));
											sheet.addCell(new Label(3, i + 1,
													address.toUpperCase(),
													createFormatCellStatus(true)));

											// A favourite value of "0" is written as NOT FAVOURITE
											// in green; any other value as FAVOURITE in red.
											if (scheduleddate.equals("0")) {
												sheet.addCell(new Label(4,
														i + 1, "NOT FAVOURITE",
														createFormatCellStatus(true)));
											} else {
												sheet.addCell(new Label(4,
														i + 1, "FAVOURITE",
														createFormatCellStatus3(true)));
											}

											sheet.addCell(new Label(5, i + 1,
													reporteddate
															.toUpperCase(),
													createFormatCellStatus(true)));

											// The header row is rewritten on every pass with the
											// same text, so the sheet ends up with one header row;
											// an empty response writes none.
											sheet.addCell(new Label(0, 0,
													"DR NAME",
													createFormatCellStatus2(true)));
											sheet.addCell(new Label(1, 0,
													"DR PINCODE",
													createFormatCellStatus2(true)));
											sheet.addCell(new Label(2, 0,
													"QUALIFICATION",
													createFormatCellStatus2(true)));
											sheet.addCell(new Label(3, 0,
													"PLACE",
													createFormatCellStatus2(true)));
											sheet.addCell(new Label(4, 0,
													"FAVOURITE",
													createFormatCellStatus2(true)));
											sheet.addCell(new Label(5, 0,
													"VISITED DATE",
													createFormatCellStatus2(true)));

										} catch (RowsExceededException e) {
											// A cell that cannot be written is logged and the loop
											// goes on with the next entry.
											e.printStackTrace();
										} catch (WriteException e) {
											e.printStackTrace();
										}

									}
									// An empty response only shows a toast; ShowAllContent is not
									// reached, so the workbook is never written.
									if (totallength == 0) {
										mProgressDialog.dismiss();
										Context context = getApplicationContext();
										LayoutInflater inflater = getLayoutInflater();
										View customToastroot = inflater
												.inflate(R.layout.fillallfield,
														null);
										TextView validate = (TextView) customToastroot
												.findViewById(R.id.textView1);
										validate.setText("SORRY NO REPORT TO DOWNLOAD");
										validate.setTypeface(tf);
										validate.setTextColor(Color.WHITE);
										Toast customtoast = new Toast(context);
										customtoast.setView(customToastroot);
										customtoast.setGravity(Gravity.BOTTOM,
												0, 0);
										customtoast
												.setDuration(1000);
										customtoast.show();

									} else {
										ShowAllContent();
									}
								} catch (JSONException e) {
									// A missing key aborts the whole report with a
									// connection-style toast.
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
						}, new Response.ErrorListener() {
							// Request failures are reported as "No data available..." and the
							// spinner is dismissed.
							@Override
							public void onErrorResponse(VolleyError error) {

								// notify user whenever there is no data

								Context context = getApplicationContext();
								LayoutInflater inflater = getLayoutInflater();
								View customToastroot = inflater.inflate(
										R.layout.fillallfield, null);
								TextView validate = (TextView) customToastroot
										.findViewById(R.id.textView1);
								validate.setText("No data available...");
								validate.setTypeface(tf);
								validate.setTextColor(Color.WHITE);
								Toast customtoast = new Toast(context);
								customtoast.setView(customToastroot);
								customtoast.setGravity(Gravity.BOTTOM, 0, 0);
								customtoast.setDuration(1000);
								customtoast.show();
								mProgressDialog.dismiss();
							}
						});

				// Queued on the shared Volley queue; doInBackground returns right after this.
				AppController.getInstance().addToRequestQueue(req);
			} catch (Exception e) {
				System.out.println("Exception : " + e.getMessage());
			}
			// The return value is unused; the result is delivered through the callbacks.
			return null;
		}

		/**
		 * Shows the success toast, then writes the sheet to the file and closes it. write must
		 * come before close; cells added after close are not saved.
		 */
		private void ShowAllContent() {
			mProgressDialog.dismiss();

			Context context = getApplicationContext();
			LayoutInflater inflater = getLayoutInflater();
			View customToastroot = inflater.inflate(R.layout.fillallfield, null);
			TextView validate = (TextView) customToastroot
					.findViewById(R.id.textView1);
			validate.setText("DOWNLOADED TO PHONE STORAGE SUCCESSFULLY");
			validate.setTypeface(tf);
			validate.setTextColor(Color.WHITE);
			Toast customtoast = new Toast(context);
			customtoast.setView(customToastroot);
			customtoast.setGravity(Gravity.BOTTOM, 0, 0);
			customtoast.setDuration(1000);
			customtoast.show();
			// Write and close failures are only logged; the success toast has already been shown
			// by then.
			try {
				workbook.write();
			} catch (IOException e) {
				e.printStackTrace();
			}
			// close is attempted even if write failed; jxl declares both IOException and
			// WriteException on it, hence the nested catches.
			try {
				try {
					workbook.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			} catch (WriteException e) {
				e.printStackTrace();
			}

		}

	}

	/**
	 * Visited-chemist report: the same flow as excelreporting, against the chemist script, with
	 * shop name, pincode, mobile number, place and two date columns.
	 */
	class excelreportingch extends AsyncTask<String, String, String> {
		protected void onPreExecute() {
			super.onPreExecute();
			// Showing progress dialog
			mProgressDialog = new ProgressDialog(expensepage.this);
			mProgressDialog.setMessage("Please wait.....");

			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}

		@Override
		protected String doInBackground(String... arg0) {

			SharedPreferences pref4 = getApplicationContext()
					.getSharedPreferences("logcheck", 0); // 0 for private mode
			String id = pref4.getString("id", "0");

			String urlJsonArry = null;
			String mon = "" + month;
			if (mon.length() == 1) {
				// The month is padded the same way as in excelreporting; status is not sent.
				urlJsonArry = serverUrl+ "downloadchemistexcelformata.php?" + "repid=" + id
						+ "&month=0" + month + "&" + "year=" + year;

			} else {
				urlJsonArry = serverUrl+ "downloadchemistexcelformata.php?" + "repid=" + id
						+ "&month=" + month + "&" + "year=" + year;

			}
			try {
				JsonArrayRequest req = new JsonArrayRequest(urlJsonArry,
						new Response.Listener<JSONArray>() {
							@Override
							public void onResponse(JSONArray response) {

								// Parsing json
								try {
									jsonResponse = "";
									results = new ArrayList<custnewpincodepincode22bulksmsstudentintialize>();
									totallength = response.length();
									WorkbookSettings wbSettings = new WorkbookSettings();

									wbSettings.setLocale(new Locale("en", "EN"));

									try {
										workbook = Workbook.createWorkbook(file,
												wbSettings);

										sheet = workbook.createSheet(
												"First Sheet", 0);
									} catch (IOException e) {
										e.printStackTrace();
										mProgressDialog.dismiss();
										return;
									}

									new Label(0, 0, "SHOP NAME");
									new Label(1, 0, "SHOP PINCODE");
									new Label(2, 0, "MOBILE NO");
									new Label(3, 0, "PLACE");
									new Label(4, 0, "SCHEDULED DATE");
									new Label(5, 0, "REPORTED DATE");

									for (int i = 0; i < response.length(); i++) {
										JSONObject person = (JSONObject) response
												.get(i);

										// Columns: 0 shop name, 1 pincode, 2 mobile number, 3
										// place, and 4 and 5 both from reporteddate; none of them
										// changes colour by value.
										final String name = person
												.getString("shop_name");
										final String pincode = person
												.getString("pincode");

										final String qualification = person
												.getString("mobile_no");

										final String address = person
												.getString("area_name");
										final String scheduleddate = person
												.getString("reporteddate");
										final String reporteddate = person
												.getString("reporteddate");

										try {
											sheet.addCell(new Label(1, i + 1,
													pincode.toUpperCase(),
													createFormatCellStatus(true)));
											sheet.addCell(new Label(0, i + 1,
													name.toUpperCase(),
													createFormatCellStatus(true)));
											sheet.addCell(new Label(2, i + 1,
													qualification
															.toUpperCase(),
													createFormatCellStatus(true)));
											sheet.addCell(new Label(3, i + 1,
													address.toUpperCase(),
													createFormatCellStatus(true)));
											sheet.addCell(new Label(4, i + 1,
													scheduleddate
															.toUpperCase(),
													createFormatCellStatus(true)));
											sheet.addCell(new Label(5, i + 1,
													reporteddate
															.toUpperCase(),
													createFormatCellStatus(true)));
											sheet.addCell(new Label(0, 0,
													"SHOP NAME",
													createFormatCellStatus2(true)));
											sheet.addCell(new Label(1, 0,
													"SHOP PINCODE",
													createFormatCellStatus2(true)));
											sheet.addCell(new Label(2, 0,
													"MOBILE NO",
													createFormatCellStatus2(true)));
											sheet.addCell(new Label(3, 0,
													"PLACE",
													createFormatCellStatus2(true)));
											sheet.addCell(new Label(4, 0,
													"SCHEDULED DATE",
													createFormatCellStatus2(true)));
											sheet.addCell(new Label(5, 0,
													"VISITED DATE",
													createFormatCellStatus2(true)));

										} catch (RowsExceededException e) {
											e.printStackTrace();
										} catch (WriteException e) {
											e.printStackTrace();
										}

									}
									if (totallength == 0) {
										mProgressDialog.dismiss();
										Context context = getApplicationContext();
										LayoutInflater inflater = getLayoutInflater();
										View customToastroot = inflater
												.inflate(R.layout.fillallfield,
														null);
										TextView validate = (TextView) customToastroot
												.findViewById(R.id.textView1);
										validate.setText("SORRY NO REPORT TO DOWNLOAD");
										validate.setTypeface(tf);
										validate.setTextColor(Color.WHITE);
										Toast customtoast = new Toast(context);
										customtoast.setView(customToastroot);
										customtoast.setGravity(Gravity.BOTTOM,
												0, 0);
										customtoast
												.setDuration(1000);
										customtoast.show();

									} else {
										ShowAllContent();
									}
								} catch (JSONException e) {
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
						}, new Response.ErrorListener() {
							@Override
							public void onErrorResponse(VolleyError error) {

								// notify user whenever there is no data

								Context context = getApplicationContext();
								LayoutInflater inflater = getLayoutInflater();
								View customToastroot = inflater.inflate(
										R.layout.fillallfield, null);
								TextView validate = (TextView) customToastroot
										.findViewById(R.id.textView1);
								validate.setText("No data available...");
								validate.setTypeface(tf);
								validate.setTextColor(Color.WHITE);
								Toast customtoast = new Toast(context);
								customtoast.setView(customToastroot);
								customtoast.setGravity(Gravity.BOTTOM, 0, 0);
								customtoast.setDuration(1000);
								customtoast.show();
								mProgressDialog.dismiss();
							}
						});

				AppController.getInstance().addToRequestQueue(req);
			} catch (Exception e) {
				System.out.println("Exception : " + e.getMessage());
			}
			return null;
		}

		/**
		 * Writes and closes the chemist workbook after the success toast, exactly as the doctor
		 * report does.
		 */
		private void ShowAllContent() {
			mProgressDialog.dismiss();

			Context context = getApplicationContext();
			LayoutInflater inflater = getLayoutInflater();
			View customToastroot = inflater.inflate(R.layout.fillallfield, null);
			TextView validate = (TextView) customToastroot
					.findViewById(R.id.textView1);
			validate.setText("DOWNLOADED TO PHONE STORAGE SUCCESSFULLY");
			validate.setTypeface(tf);
			validate.setTextColor(Color.WHITE);
			Toast customtoast = new Toast(context);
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

		}

	}

	/**
	 * Missed or unavailable chemists, depending on status. One row per shop with visit or
	 * unavailable days, mobile number and pincode; the day column header follows status.
	 */
	class chemistexcelreporting2 extends AsyncTask<String, String, String> {
		protected void onPreExecute() {
			super.onPreExecute();
			// Showing progress dialog
			mProgressDialog = new ProgressDialog(expensepage.this);
			mProgressDialog.setMessage("Please wait.....");

			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}

		@Override
		protected String doInBackground(String... arg0) {
			SharedPreferences pref4 = getApplicationContext()
					.getSharedPreferences("logcheck", 0); // 0 for private mode
			String id = pref4.getString("id", "0");

			String monthbuilding = "0";
			// month 9 or less gets a leading zero: 9 becomes 09 and 10 stays 10.
			if (month <= 9) {
				monthbuilding = "0" + month;
			} else {
				monthbuilding = "" + month;
			}

			// status is read here, when the task runs, so the value set by the menu just before is
			// the one sent.
			String urlJsonArry = serverUrl+ "downbothunavchemistexcel.php?" + "repid=" + id
					+ "&month=" + monthbuilding + "&" + "year=" + year + "&"
					+ "status=" + status;

			try {
				JsonArrayRequest req = new JsonArrayRequest(urlJsonArry,
						new Response.Listener<JSONArray>() {
							@Override
							public void onResponse(JSONArray response) {

								// Parsing json
								try {
									jsonResponse = "";
									results = new ArrayList<custnewpincodepincode22bulksmsstudentintialize>();
									totallength = response.length();
									WorkbookSettings wbSettings = new WorkbookSettings();

									wbSettings.setLocale(new Locale("en", "EN"));

									try {
										workbook = Workbook.createWorkbook(file,
												wbSettings);

										sheet = workbook.createSheet(
												"First Sheet", 0);
									} catch (IOException e) {
										e.printStackTrace();
										mProgressDialog.dismiss();
										return;
									}

									for (int i = 0; i < response.length(); i++) {
										JSONObject person = (JSONObject) response
												.get(i);

										// Here days fills column 1 and pincode column 3.
										final String name = person
												.getString("shop_name");
										final String pincode = person
												.getString("days");

										final String qualification = person
												.getString("mobile_no");
										final String address = person
												.getString("pincode");

										try {

											// Both branches write the same cells; they differ only
											// in the column 1 header, VISITED DAYS for "0" and
											// UNAVAILABLE DAYS otherwise.
											if (status.equals("0")) {
												sheet.addCell(new Label(1,
														i + 1, pincode
																.toUpperCase(),
														createFormatCellStatus(true)));
												sheet.addCell(new Label(0,
														i + 1, name
																.toUpperCase(),
														createFormatCellStatus(true)));

												// A mobile number shorter than two characters (empty
												// or a single digit) is replaced by a placeholder in
												// green; real numbers are shown in red.
												if (qualification.length() < 2) {
													sheet.addCell(new Label(2,
															i + 1,
															"NOT MOBILE NUMBER",
															createFormatCellStatus(true)));
												} else {
													sheet.addCell(new Label(2,
															i + 1,
															qualification
																	.toUpperCase(),
															createFormatCellStatus3(true)));
												}
												sheet.addCell(new Label(3,
														i + 1, address
																.toUpperCase(),
														createFormatCellStatus(true)));
												sheet.addCell(new Label(0, 0,
														"SHOP NAME",
														createFormatCellStatus2(true)));
												sheet.addCell(new Label(1, 0,
														"VISITED DAYS",
														createFormatCellStatus2(true)));
												sheet.addCell(new Label(2, 0,
														"MOBILE NO",
														createFormatCellStatus2(true)));
												sheet.addCell(new Label(3, 0,
														"PINCODE",
														createFormatCellStatus2(true)));

											} else {
												// status is anything but "0", so this branch labels
												// column 1 UNAVAILABLE DAYS.
												sheet.addCell(new Label(1,
														i + 1, pincode
																.toUpperCase(),
														createFormatCellStatus(true)));
												sheet.addCell(new Label(0,
														i + 1, name
																.toUpperCase(),
														createFormatCellStatus(true)));

												if (qualification.length() < 2) {
													sheet.addCell(new Label(2,
															i + 1,
															"NOT MOBILE NO",
															createFormatCellStatus(true)));
												} else {
													sheet.addCell(new Label(2,
															i + 1,
															qualification
																	.toUpperCase(),
															createFormatCellStatus3(true)));
												}
												sheet.addCell(new Label(3,
														i + 1, address
																.toUpperCase(),
														createFormatCellStatus(true)));
												sheet.addCell(new Label(0, 0,
														"SHOP NAME",
														createFormatCellStatus2(true)));
												sheet.addCell(new Label(1, 0,
														"UNAVAILABLE DAYS",
														createFormatCellStatus2(true)));
												sheet.addCell(new Label(2, 0,
														"MOBILE NO",
														createFormatCellStatus2(true)));
												sheet.addCell(new Label(3, 0,
														"PINCODE",
														createFormatCellStatus2(true)));

											}

										} catch (RowsExceededException e) {
											e.printStackTrace();
										} catch (WriteException e) {
											e.printStackTrace();
										}

									}
									// As in the other reports, no file content is written when the
									// response is empty.
									if (totallength == 0) {
										mProgressDialog.dismiss();
										Context context = getApplicationContext();
										LayoutInflater inflater = getLayoutInflater();
										View customToastroot = inflater
												.inflate(R.layout.fillallfield,
														null);
										TextView validate = (TextView) customToastroot
												.findViewById(R.id.textView1);
										validate.setText("SORRY NO REPORT TO DOWNLOAD");
										validate.setTypeface(tf);
										validate.setTextColor(Color.WHITE);
										Toast customtoast = new Toast(context);
										customtoast.setView(customToastroot);
										customtoast.setGravity(Gravity.BOTTOM,
												0, 0);
										customtoast
												.setDuration(1000);
										customtoast.show();

									} else {
										ShowAllContent();
									}
								} catch (JSONException e) {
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
						}, new Response.ErrorListener() {
							@Override
							public void onErrorResponse(VolleyError error) {

								// notify user whenever there is no data

								Context context = getApplicationContext();
								LayoutInflater inflater = getLayoutInflater();
								View customToastroot = inflater.inflate(
										R.layout.fillallfield, null);
								TextView validate = (TextView) customToastroot
										.findViewById(R.id.textView1);
								validate.setText("No data available...");
								validate.setTypeface(tf);
								validate.setTextColor(Color.WHITE);
								Toast customtoast = new Toast(context);
								customtoast.setView(customToastroot);
								customtoast.setGravity(Gravity.BOTTOM, 0, 0);
								customtoast.setDuration(1000);
								customtoast.show();
								mProgressDialog.dismiss();
							}
						});

				AppController.getInstance().addToRequestQueue(req);
			} catch (Exception e) {
				System.out.println("Exception : " + e.getMessage());
			}
			return null;
		}

		/**
		 * Writes and closes the chemist missed or unavailable workbook after the success toast.
		 */
		private void ShowAllContent() {
			mProgressDialog.dismiss();

			Context context = getApplicationContext();
			LayoutInflater inflater = getLayoutInflater();
			View customToastroot = inflater.inflate(R.layout.fillallfield, null);
			TextView validate = (TextView) customToastroot
					.findViewById(R.id.textView1);
			validate.setText("DOWNLOADED TO PHONE STORAGE SUCCESSFULLY");
			validate.setTypeface(tf);
			validate.setTextColor(Color.WHITE);
			Toast customtoast = new Toast(context);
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

		}

	}

	/**
	 * URL of the latest excelreporting2 request, set in doInBackground just before the request is
	 * queued.
	 */
	String urlJsonArry55;

	/**
	 * Missed or unavailable doctors, depending on status. One row per doctor with days, favourite
	 * flag and place; the column 1 header follows status.
	 */
	class excelreporting2 extends AsyncTask<String, String, String> {
		protected void onPreExecute() {
			super.onPreExecute();
			// Showing progress dialog
			mProgressDialog = new ProgressDialog(expensepage.this);
			mProgressDialog.setMessage("Please wait.....");

			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}

		@Override
		protected String doInBackground(String... arg0) {

			SharedPreferences pref4 = getApplicationContext()
					.getSharedPreferences("logcheck", 0); // 0 for private mode
			String id = pref4.getString("id", "0");

			String monthbuilding = "0";
			// Same zero-padding as chemistexcelreporting2: 3 becomes 03.
			if (month <= 9) {
				monthbuilding = "0" + month;
			} else {
				monthbuilding = "" + month;
			}

			// The query carries repid, the padded month, year and status, in that order.
			if (status.equals("1")) {
				urlJsonArry55 = serverUrl+ "downbothunavtest.php?" + "repid="
						+ id + "&" + "month=" + monthbuilding + "&" + "year="
						+ year + "&" + "status=" + status;
			} else {
				urlJsonArry55 = serverUrl+ "downbothunavtest.php?" + "repid="
						+ id + "&" + "month=" + monthbuilding + "&" + "year="
						+ year + "&" + "status=" + status;
			}
			try {
				JsonArrayRequest req = new JsonArrayRequest(urlJsonArry55,
						new Response.Listener<JSONArray>() {
							@Override
							public void onResponse(JSONArray response) {

								try {
									jsonResponse = "";
									results = new ArrayList<custnewpincodepincode22bulksmsstudentintialize>();
									totallength = response.length();
									WorkbookSettings wbSettings = new WorkbookSettings();

									wbSettings.setLocale(new Locale("en", "EN"));

									try {
										workbook = Workbook.createWorkbook(file,
												wbSettings);

										sheet = workbook.createSheet(
												"First Sheet", 0);
									} catch (IOException e) {
										e.printStackTrace();
										mProgressDialog.dismiss();
										return;
									}

									for (int i = 0; i < response.length(); i++) {
										JSONObject person = (JSONObject) response
												.get(i);

										// Here days fills column 1 and favourite becomes the flag
										// in column 2.
										final String name = person
												.getString("doctor_name");
										final String pincode = person
												.getString("days");

										final String qualification = person
												.getString("favourite");
										final String address = person
												.getString("area_name");

										try {

											// Both branches write the same cells; only the column
											// 1 header changes, VISITED DAYS for "0" and
											// UNAVAILABLE DAYS otherwise.
											if (status.equals("0")) {
												sheet.addCell(new Label(1,
														i + 1, pincode
																.toUpperCase(),
														createFormatCellStatus(true)));
												sheet.addCell(new Label(0,
														i + 1, name
																.toUpperCase(),
														createFormatCellStatus(true)));
												// A favourite value of "0" is written as NOT
												// FAVOURITE in green; any other value as FAVOURITE
												// in red.
												if (qualification.equals("0")) {
													sheet.addCell(new Label(2,
															i + 1,
															"NOT FAVOURITE",
															createFormatCellStatus(true)));
												} else {
													sheet.addCell(new Label(2,
															i + 1,
															"FAVOURITE",
															createFormatCellStatus3(true)));
												}
												sheet.addCell(new Label(3,
														i + 1, address
																.toUpperCase(),
														createFormatCellStatus(true)));
												sheet.addCell(new Label(0, 0,
														"DR NAME",
														createFormatCellStatus2(true)));
												sheet.addCell(new Label(1, 0,
														"VISITED DAYS",
														createFormatCellStatus2(true)));
												sheet.addCell(new Label(2, 0,
														"FAVOURITE",
														createFormatCellStatus2(true)));
												sheet.addCell(new Label(3, 0,
														"PLACE",
														createFormatCellStatus2(true)));

											} else {
												sheet.addCell(new Label(1,
														i + 1, pincode
																.toUpperCase(),
														createFormatCellStatus(true)));
												sheet.addCell(new Label(0,
														i + 1, name
																.toUpperCase(),
														createFormatCellStatus(true)));
												if (qualification.equals("0")) {
													sheet.addCell(new Label(2,
															i + 1,
															"NOT FAVOURITE",
															createFormatCellStatus(true)));
												} else {
													sheet.addCell(new Label(2,
															i + 1,
															"FAVOURITE",
															createFormatCellStatus3(true)));
												}
												sheet.addCell(new Label(3,
														i + 1, address
																.toUpperCase(),
														createFormatCellStatus(true)));
												sheet.addCell(new Label(0, 0,
														"DR NAME",
														createFormatCellStatus2(true)));
												sheet.addCell(new Label(1, 0,
														"UNAVAILABLE DAYS",
														createFormatCellStatus2(true)));
												sheet.addCell(new Label(2, 0,
														"FAVOURITE",
														createFormatCellStatus2(true)));
												sheet.addCell(new Label(3, 0,
														"PLACE",
														createFormatCellStatus2(true)));

											}

										} catch (RowsExceededException e) {
											e.printStackTrace();
										} catch (WriteException e) {
											e.printStackTrace();
										}

									}
									// An empty response only shows a toast, and no file content is
									// written.
									if (totallength == 0) {
										mProgressDialog.dismiss();
										Context context = getApplicationContext();
										LayoutInflater inflater = getLayoutInflater();
										View customToastroot = inflater
												.inflate(R.layout.fillallfield,
														null);
										TextView validate = (TextView) customToastroot
												.findViewById(R.id.textView1);
										validate.setText("SORRY NO REPORT TO DOWNLOAD");
										validate.setTypeface(tf);
										validate.setTextColor(Color.WHITE);
										Toast customtoast = new Toast(context);
										customtoast.setView(customToastroot);
										customtoast.setGravity(Gravity.BOTTOM,
												0, 0);
										customtoast
												.setDuration(1000);
										customtoast.show();

									} else {
										ShowAllContent();
									}
								} catch (JSONException e) {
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
						}, new Response.ErrorListener() {
							@Override
							public void onErrorResponse(VolleyError error) {

								// notify user whenever there is no data

								Context context = getApplicationContext();
								LayoutInflater inflater = getLayoutInflater();
								View customToastroot = inflater.inflate(
										R.layout.fillallfield, null);
								TextView validate = (TextView) customToastroot
										.findViewById(R.id.textView1);
								validate.setText("No data available...");
								validate.setTypeface(tf);
								validate.setTextColor(Color.WHITE);
								Toast customtoast = new Toast(context);
								customtoast.setView(customToastroot);
								customtoast.setGravity(Gravity.BOTTOM, 0, 0);
								customtoast.setDuration(1000);
								customtoast.show();
								mProgressDialog.dismiss();
							}
						});

				AppController.getInstance().addToRequestQueue(req);
			} catch (Exception e) {
				System.out.println("Exception : " + e.getMessage());
			}

			return null;
		}

		/**
		 * Writes and closes the doctor missed or unavailable workbook after the success toast.
		 */
		private void ShowAllContent() {
			mProgressDialog.dismiss();

			Context context = getApplicationContext();
			LayoutInflater inflater = getLayoutInflater();
			View customToastroot = inflater.inflate(R.layout.fillallfield, null);
			TextView validate = (TextView) customToastroot
					.findViewById(R.id.textView1);
			validate.setText("DOWNLOADED TO PHONE STORAGE SUCCESSFULLY");
			validate.setTypeface(tf);
			validate.setTextColor(Color.WHITE);
			Toast customtoast = new Toast(context);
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

		}

	}

	/**
	 * Station plan report: one row per planned day with station, planned, visited, pending and
	 * unavailable counts and the reason, in columns 0 to 6.
	 */
	class tpexcelreporting extends AsyncTask<String, String, String> {
		protected void onPreExecute() {
			super.onPreExecute();
			// Showing progress dialog
			mProgressDialog = new ProgressDialog(expensepage.this);
			mProgressDialog.setMessage("Please wait.....");

			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}

		@Override
		protected String doInBackground(String... arg0) {

			SharedPreferences pref4 = getApplicationContext()
					.getSharedPreferences("logcheck", 0); // 0 for private mode
			String id = pref4.getString("id", "0");

			String urlJsonArry = null;
			String mon = "" + month;
			// The year parameter carries a date prefix rather than a bare year: month 4 sends
			// "<year>-04-" and month 11 sends "<year>-11-".
			if (mon.length() == 1) {
				urlJsonArry = serverUrl+ "tpplanexceldown22.php?" + "rep_id="
						+ id + "&" + "year=" + year + "-" + "0" + month + "-";

			} else {
				urlJsonArry = serverUrl+ "tpplanexceldown22.php?" + "rep_id="
						+ id + "&" + "year=" + year + "-" + month + "-";
			}

			try {
				JsonArrayRequest req = new JsonArrayRequest(urlJsonArry,
						new Response.Listener<JSONArray>() {
							@Override
							public void onResponse(JSONArray response) {

								// Parsing json
								try {
									jsonResponse = "";
									results = new ArrayList<custnewpincodepincode22bulksmsstudentintialize>();
									totallength = response.length();
									WorkbookSettings wbSettings = new WorkbookSettings();

									wbSettings.setLocale(new Locale("en", "EN"));

									try {
										workbook = Workbook.createWorkbook(file,
												wbSettings);

										sheet = workbook.createSheet(
												"First Sheet", 0);
									} catch (IOException e) {
										e.printStackTrace();
										mProgressDialog.dismiss();
										return;
									}

									new Label(0, 0, "DATE");
									new Label(1, 0, "STATION");
									new Label(2, 0, "PLANNED");
									new Label(3, 0, "VISITED");
									new Label(4, 0, "PENDING");
									new Label(5, 0, "UNAVAILABLE");
									new Label(6, 0, "REASON FOR LESS DR VISIT");

									for (int i = 0; i < response.length(); i++) {
										JSONObject person = (JSONObject) response
												.get(i);

										// Here the entry date fills column 0 and the work type
										// (expenses) column 1.
										final String name = person
												.getString("leaveapplieddate");
										final String pincode = person
												.getString("expenses");

										final String qualification = person
												.getString("planned");

										final String address = person
												.getString("visited");
										final String scheduleddate = person
												.getString("pending");
										final String reporteddate = person
												.getString("unav");
										// This local reason shadows the activity's reason field,
										// so building the sheet does not change the feedback text.
										final String reason = person
												.getString("reason");

										// All seven values are written upper-cased in the green
										// data format; none depends on its value.
										try {
											sheet.addCell(new Label(1, i + 1,
													pincode.toUpperCase(),
													createFormatCellStatus(true)));
											sheet.addCell(new Label(0, i + 1,
													name.toUpperCase(),
													createFormatCellStatus(true)));
											sheet.addCell(new Label(2, i + 1,
													qualification
															.toUpperCase(),
													createFormatCellStatus(true)));
											sheet.addCell(new Label(3, i + 1,
													address.toUpperCase(),
													createFormatCellStatus(true)));
											sheet.addCell(new Label(4, i + 1,
													scheduleddate
															.toUpperCase(),
													createFormatCellStatus(true)));
											sheet.addCell(new Label(5, i + 1,
													reporteddate
															.toUpperCase(),
													createFormatCellStatus(true)));
											sheet.addCell(new Label(6, i + 1,
													reason.toUpperCase(),
													createFormatCellStatus(true)));

											sheet.addCell(new Label(0, 0,
													"DATE",
													createFormatCellStatus2(true)));
											sheet.addCell(new Label(1, 0,
													"STATION",
													createFormatCellStatus2(true)));
											sheet.addCell(new Label(2, 0,
													"PLANNED",
													createFormatCellStatus2(true)));
											sheet.addCell(new Label(3, 0,
													"VISITED",
													createFormatCellStatus2(true)));
											sheet.addCell(new Label(4, 0,
													"PENDING",
													createFormatCellStatus2(true)));
											sheet.addCell(new Label(5, 0,
													"UNAVAILABLE",
													createFormatCellStatus2(true)));
											sheet.addCell(new Label(6, 0,
													"REASON FOR LESS DR VISIT",
													createFormatCellStatus2(true)));

										} catch (RowsExceededException e) {
											e.printStackTrace();
										} catch (WriteException e) {
											e.printStackTrace();
										}

									}
									// An empty plan only shows a toast, and the workbook is not
									// written.
									if (totallength == 0) {
										mProgressDialog.dismiss();
										Context context = getApplicationContext();
										LayoutInflater inflater = getLayoutInflater();
										View customToastroot = inflater
												.inflate(R.layout.fillallfield,
														null);
										TextView validate = (TextView) customToastroot
												.findViewById(R.id.textView1);
										validate.setText("SORRY NO REPORT TO DOWNLOAD");
										validate.setTypeface(tf);
										validate.setTextColor(Color.WHITE);
										Toast customtoast = new Toast(context);
										customtoast.setView(customToastroot);
										customtoast.setGravity(Gravity.BOTTOM,
												0, 0);
										customtoast
												.setDuration(1000);
										customtoast.show();

									} else {
										ShowAllContent();
									}
								} catch (JSONException e) {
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
						}, new Response.ErrorListener() {
							@Override
							public void onErrorResponse(VolleyError error) {

								// notify user whenever there is no data

								Context context = getApplicationContext();
								LayoutInflater inflater = getLayoutInflater();
								View customToastroot = inflater.inflate(
										R.layout.fillallfield, null);
								TextView validate = (TextView) customToastroot
										.findViewById(R.id.textView1);
								validate.setText("No data available...");
								validate.setTypeface(tf);
								validate.setTextColor(Color.WHITE);
								Toast customtoast = new Toast(context);
								customtoast.setView(customToastroot);
								customtoast.setGravity(Gravity.BOTTOM, 0, 0);
								customtoast.setDuration(1000);
								customtoast.show();
								mProgressDialog.dismiss();
							}
						});

				AppController.getInstance().addToRequestQueue(req);
			} catch (Exception e) {
				System.out.println("Exception : " + e.getMessage());
			}

			return null;
		}

		/**
		 * Writes and closes the station plan workbook after the success toast.
		 */
		private void ShowAllContent() {
			mProgressDialog.dismiss();

			Context context = getApplicationContext();
			LayoutInflater inflater = getLayoutInflater();
			View customToastroot = inflater.inflate(R.layout.fillallfield, null);
			TextView validate = (TextView) customToastroot
					.findViewById(R.id.textView1);
			validate.setText("DOWNLOADED TO PHONE STORAGE SUCCESSFULLY");
			validate.setTypeface(tf);
			validate.setTextColor(Color.WHITE);
			Toast customtoast = new Toast(context);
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

		}

	}

	/**
	 * Scheduled doctor calls for the shown month: the same columns as the visited report, except
	 * that column 5 holds the scheduled date (wp_date).
	 */
	class tpforschedulog extends AsyncTask<String, String, String> {
		protected void onPreExecute() {
			super.onPreExecute();
			// Showing progress dialog
			mProgressDialog = new ProgressDialog(expensepage.this);
			mProgressDialog.setMessage("Please wait.....");

			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}

		@Override
		protected String doInBackground(String... arg0) {

			SharedPreferences pref4 = getApplicationContext()
					.getSharedPreferences("logcheck", 0); // 0 for private mode
			String id = pref4.getString("id", "0");

			String urlJsonArry = null;
			String mon = "" + month;
			// The month is padded to two digits as in the other reports; status is not sent.
			if (mon.length() == 1) {
				urlJsonArry = serverUrl+ "downloadscheduledcallvisitedrt.php?" + "repid=" + id
						+ "&" + "month=" + "0" + month + "&" + "year=" + year;

			} else {
				urlJsonArry = serverUrl+ "downloadscheduledcallvisitedrt.php?" + "repid=" + id
						+ "&" + "month=" + month + "&" + "year=" + year;

			}

			try {
				JsonArrayRequest req = new JsonArrayRequest(urlJsonArry,
						new Response.Listener<JSONArray>() {
							@Override
							public void onResponse(JSONArray response) {

								// Parsing json
								try {
									jsonResponse = "";
									results = new ArrayList<custnewpincodepincode22bulksmsstudentintialize>();
									totallength = response.length();
									WorkbookSettings wbSettings = new WorkbookSettings();

									wbSettings.setLocale(new Locale("en", "EN"));

									try {
										workbook = Workbook.createWorkbook(file,
												wbSettings);

										sheet = workbook.createSheet(
												"First Sheet", 0);
									} catch (IOException e) {
										e.printStackTrace();
										mProgressDialog.dismiss();
										return;
									}

									for (int i = 0; i < response.length(); i++) {
										JSONObject person = (JSONObject) response
												.get(i);

										final String name = person
												.getString("doctor_name");
										final String pincode = person
												.getString("doc_pincode");

										final String qualification = person
												.getString("doc_qualification");

										final String address = person
												.getString("area_name");
										final String scheduleddateof = person
												.getString("favourite");
										// wp_date fills the last column, which the header names
										// SCHEDULED DATE.
										final String reporteddateof = person
												.getString("wp_date");

										try {
											sheet.addCell(new Label(1, i + 1,
													pincode.toUpperCase(),
													createFormatCellStatus(true)));
											sheet.addCell(new Label(0, i + 1,
													name.toUpperCase(),
													createFormatCellStatus(true)));
											sheet.addCell(new Label(2, i + 1,
													qualification
															.toUpperCase(),
													createFormatCellStatus(true)));
											sheet.addCell(new Label(3, i + 1,
													address.toUpperCase(),
													createFormatCellStatus(true)));

											// A favourite value of "0" is written as NOT FAVOURITE
											// in green; any other value as FAVOURITE in red.
											if (scheduleddateof.equals("0")) {
												sheet.addCell(new Label(4,
														i + 1, "NOT FAVOURITE",
														createFormatCellStatus(true)));
											} else {
												sheet.addCell(new Label(4,
														i + 1, "FAVOURITE",
														createFormatCellStatus3(true)));
											}

											sheet.addCell(new Label(5, i + 1,
													reporteddateof
															.toUpperCase(),
													createFormatCellStatus(true)));

											sheet.addCell(new Label(0, 0,
													"DR NAME",
													createFormatCellStatus2(true)));
											sheet.addCell(new Label(1, 0,
													"DR PINCODE",
													createFormatCellStatus2(true)));
											sheet.addCell(new Label(2, 0,
													"QUALIFICATION",
													createFormatCellStatus2(true)));
											sheet.addCell(new Label(3, 0,
													"PLACE",
													createFormatCellStatus2(true)));
											sheet.addCell(new Label(4, 0,
													"FAVOURITE",
													createFormatCellStatus2(true)));
											// The header is rewritten each pass, as in the visited
											// report.
											sheet.addCell(new Label(5, 0,
													"SCHEDULED DATE",
													createFormatCellStatus2(true)));

										} catch (RowsExceededException e) {
											e.printStackTrace();
										} catch (WriteException e) {
											e.printStackTrace();
										}

									}
									if (totallength == 0) {
										mProgressDialog.dismiss();
										Context context = getApplicationContext();
										LayoutInflater inflater = getLayoutInflater();
										View customToastroot = inflater
												.inflate(R.layout.fillallfield,
														null);
										TextView validate = (TextView) customToastroot
												.findViewById(R.id.textView1);
										validate.setText("SORRY NO REPORT TO DOWNLOAD");
										validate.setTypeface(tf);
										validate.setTextColor(Color.WHITE);
										Toast customtoast = new Toast(context);
										customtoast.setView(customToastroot);
										customtoast.setGravity(Gravity.BOTTOM,
												0, 0);
										customtoast
												.setDuration(1000);
										customtoast.show();

									} else {
										ShowAllContent();
									}
								} catch (JSONException e) {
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
						}, new Response.ErrorListener() {
							@Override
							public void onErrorResponse(VolleyError error) {

								// notify user whenever there is no data

								Context context = getApplicationContext();
								LayoutInflater inflater = getLayoutInflater();
								View customToastroot = inflater.inflate(
										R.layout.fillallfield, null);
								TextView validate = (TextView) customToastroot
										.findViewById(R.id.textView1);
								validate.setText("No data available...");
								validate.setTypeface(tf);
								validate.setTextColor(Color.WHITE);
								Toast customtoast = new Toast(context);
								customtoast.setView(customToastroot);
								customtoast.setGravity(Gravity.BOTTOM, 0, 0);
								customtoast.setDuration(1000);
								customtoast.show();
								mProgressDialog.dismiss();
							}
						});

				AppController.getInstance().addToRequestQueue(req);
			} catch (Exception e) {
				System.out.println("Exception : " + e.getMessage());
			}

			return null;
		}

		/**
		 * Writes and closes the scheduled-call workbook after the success toast.
		 */
		private void ShowAllContent() {
			mProgressDialog.dismiss();

			Context context = getApplicationContext();
			LayoutInflater inflater = getLayoutInflater();
			View customToastroot = inflater.inflate(R.layout.fillallfield, null);
			TextView validate = (TextView) customToastroot
					.findViewById(R.id.textView1);
			validate.setText("DOWNLOADED TO PHONE STORAGE SUCCESSFULLY");
			validate.setTypeface(tf);
			validate.setTextColor(Color.WHITE);
			Toast customtoast = new Toast(context);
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

		}

	}

	/**
	 * Posts the work type chosen for today, then reloads the calendar so the new entry's colour
	 * appears. The date comes from callplannerdate/date, which the adapter's onClick stored before
	 * showing the dialog.
	 */
	class insertrep extends AsyncTask<String, String, String> {

		/**
		 * Shows the blocking spinner; it is dismissed in the error handler or in ShowAllContent.
		 */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Showing progress dialog
			mProgressDialog = new ProgressDialog(expensepage.this);
			mProgressDialog.setMessage("Please wait.....");

			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}

		@Override
		protected String doInBackground(String... arg0) {
			// update only queues the POST; the task ends before the server answers.
			update();

			return null;

		}

		/**
		 * Builds a form-encoded POST whose fields are supplied by getParams when Volley sends the
		 * request.
		 */
		private void update() {

			StringRequest postRequest = new StringRequest(Request.Method.POST,
					serverUrl+ "checkingaddleaveleave.php",
					new Response.Listener<String>() {
						@Override
						public void onResponse(String response) {

							// Any answer from the server counts as success; the body is not
							// inspected.
							ShowAllContent();
						}
					}, new Response.ErrorListener() {
						// On failure the spinner is dismissed and no reload happens, so the
						// calendar keeps its previous colours.
						@Override
						public void onErrorResponse(VolleyError error) {
							// error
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
					}) {
				// Volley calls this when it builds the request body, so fields and preferences are
				// read at send time, not when the task was started.
				@Override
				protected Map<String, String> getParams() {
					Map<String, String> params = new HashMap<String, String>();

					SharedPreferences pref4 = getApplicationContext()
							.getSharedPreferences("logcheck", 0); // 0 for private mode

					// The rep id defaults to null here, unlike the "0" used elsewhere.
					params.put("repid", pref4.getString("id", null));
					SharedPreferences prefs = getApplicationContext()
							.getSharedPreferences("callplannerdate", 0); // 0 for private mode
					// The tapped day saved by onClick, in yyyy-MM-dd form.
					params.put("leaveapplieddate", prefs.getString("date", "0")
							+ "");
					// reasonstring and expensesstring are the values set by the dialog button that
					// started this task.
					params.put("reason", reasonstring);
					params.put("expenses", expensesstring);

					return params;
				}

			};

			AppController.getInstance().addToRequestQueue(postRequest);
		}

		/**
		 * The spinner is dismissed before the reload starts, because the new task replaces the
		 * shared dialog field with its own.
		 */
		private void ShowAllContent() {
			mProgressDialog.dismiss();

			Context context = getApplicationContext();
			LayoutInflater inflater = getLayoutInflater();
			View customToastroot = inflater.inflate(R.layout.fillallfield, null);
			TextView validate = (TextView) customToastroot
					.findViewById(R.id.textView1);
			validate.setText("Applied successfully..");
			validate.setTypeface(tf);
			validate.setTextColor(Color.WHITE);
			Toast customtoast = new Toast(context);
			customtoast.setView(customToastroot);
			customtoast.setGravity(Gravity.BOTTOM, 0, 0);
			customtoast.setDuration(1000);
			customtoast.show();

			// This reload does not delete the local database first, so the refetched entries are
			// added to the rows already stored.
			new viewhomeworkretrieve().execute("");

		}

	}

	class inseremark extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Showing progress dialog
			mProgressDialog = new ProgressDialog(expensepage.this);
			mProgressDialog.setMessage("Please wait.....");

			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}

		@Override
		protected String doInBackground(String... arg0) {
			update();

			return null;

		}

		private void update() {

			StringRequest postRequest = new StringRequest(Request.Method.POST,
					serverUrl+ "insertremarkforlessdr.php",
					new Response.Listener<String>() {
						@Override
						public void onResponse(String response) {

							ShowAllContent();
						}
					}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							// error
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
					}) {
				@Override
				protected Map<String, String> getParams() {
					Map<String, String> params = new HashMap<String, String>();

					SharedPreferences pref4 = getApplicationContext()
							.getSharedPreferences("logcheck", 0); // 0 for private mode

					params.put("repid", pref4.getString("id", "0"));
					params.put("leaveapplieddate", yesterday);
					params.put("reason", heading.getText().toString());

					return params;
				}

			};

			AppController.getInstance().addToRequestQueue(postRequest);
		}

		private void ShowAllContent() {
			mProgressDialog.dismiss();

			Context context = getApplicationContext();
			LayoutInflater inflater = getLayoutInflater();
			View customToastroot = inflater.inflate(R.layout.fillallfield, null);
			TextView validate = (TextView) customToastroot
					.findViewById(R.id.textView1);
			validate.setText("Reason made successfully");
			validate.setTypeface(tf);
			validate.setTextColor(Color.WHITE);
			Toast customtoast = new Toast(context);
			customtoast.setView(customToastroot);
			customtoast.setGravity(Gravity.BOTTOM, 0, 0);
			customtoast.setDuration(1000);
			customtoast.show();
			fgr.dismiss();

		}

	}

	/**
	 * Posts the typed feedback for a long-pressed date. The date comes from callplannerdate/date
	 * and the text from the reason field; the calendar is not reloaded afterwards.
	 */
	class insertfeedback extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Showing progress dialog
			mProgressDialog = new ProgressDialog(expensepage.this);
			mProgressDialog.setMessage("Please wait.....");

			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}

		@Override
		protected String doInBackground(String... arg0) {
			// Only queues the POST; the result arrives in the listeners below.
			update();
			return null;

		}

		private void update() {

			StringRequest postRequest = new StringRequest(Request.Method.POST,
					serverUrl+ "insertingfeedbackforparticulardate.php",
					new Response.Listener<String>() {
						@Override
						public void onResponse(String response) {

							ShowAllContent();
						}
					}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							// error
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
					}) {
				// Read when Volley sends the request; reason must already hold the typed text,
				// which the dialog's OK handler sets before starting this task.
				@Override
				protected Map<String, String> getParams() {
					Map<String, String> params = new HashMap<String, String>();

					SharedPreferences pref4 = getApplicationContext()
							.getSharedPreferences("logcheck", 0); // 0 for private mode

					params.put("repid", pref4.getString("id", null));
					SharedPreferences prefs = getApplicationContext()
							.getSharedPreferences("callplannerdate", 0); // 0 for private mode
					// The long-pressed date in yyyy-MM-dd form, stored by the long-click handler.
					params.put("feedbackdate", prefs.getString("date", "0")
							+ "");
					// The activity-level reason field.
					params.put("reason", reason);

					return params;
				}

			};

			AppController.getInstance().addToRequestQueue(postRequest);
		}

		/**
		 * Dismisses the spinner and confirms with a toast; no data shown on screen depends on the
		 * feedback, so nothing is refetched.
		 */
		private void ShowAllContent() {
			mProgressDialog.dismiss();

			Context context = getApplicationContext();
			LayoutInflater inflater = getLayoutInflater();
			View customToastroot = inflater.inflate(R.layout.fillallfield, null);
			TextView validate = (TextView) customToastroot
					.findViewById(R.id.textView1);
			validate.setText("REASON APPLIED SUCCESSFULLY");
			validate.setTypeface(tf);
			validate.setTextColor(Color.WHITE);
			Toast customtoast = new Toast(context);
			customtoast.setView(customToastroot);
			customtoast.setGravity(Gravity.BOTTOM, 0, 0);
			customtoast.setDuration(1000);
			customtoast.show();

		}

	}

	String yesterday = "";

	/**
	 * Length of the shown month, set by viewhomeworkretrieve before it counts Sundays; it stays at
	 * its previous value if the calendar lookup throws.
	 */
	int daysInMonthw = 0;
}
