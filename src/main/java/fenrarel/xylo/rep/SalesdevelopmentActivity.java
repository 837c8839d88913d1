/*
 * Loads the logged-in rep's doctor list from the server and shows it as a searchable list. The
 * same response also fills an Excel sheet on external storage. The server's JSON array is copied
 * into parallel String arrays, where index i is one doctor in every array. Those arrays are copied
 * into ArrayLists that the text filter narrows and the list adapter reads by position. Each row's
 * buttons set shared fields such as updatedoctid, yhj, tileforle and im, then start a small task
 * that posts to the server and reloads the list through approveddoctor. All tasks share the one
 * mProgressDialog field.
 */
package fenrarel.xylo.rep;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.StringRequest;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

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

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * As a ListActivity, setListAdapter binds to the view with id android.R.id.list in the content
 * layout, which onResume also looks up as lv.
 */
public class SalesdevelopmentActivity extends ListActivity {
	private static final int CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 100;
	public static final int MEDIA_TYPE_IMAGE = 1;
	private EditText et;
	/**
	 * Raw per-doctor columns, reallocated to the response length on every load; every array must
	 * stay the same length and order, because the filter and the adapter pair them up by index.
	 */
	private String[] doctornamewithpincode;
	private String[] hosname;
	private String[] docyorid;
	private String[] address;
	private String[] oldlat;
	private String[] newlat;
	private String[] datetime;
	private String[] callmobb;
	private String[] approval;
    private String[] favou;

	/**
	 * Working copies of the arrays that the adapter reads by position; the text filter clears and
	 * refills them together, so they always hold the same number of entries in the same order.
	 */
	private ArrayList<String> doctornamewithpincodearray;
	private ArrayList<String> hosnamearray;
	private ArrayList<String> docyoridarray;
	private ArrayList<String> addressarray;
	private ArrayList<String> oldlatarray;
	private ArrayList<String> newlatarray;
	private ArrayList<String> datetimearray;
	private ArrayList<String> approvalarray;
	private ArrayList<String> favaray;
	private ArrayList<String> callmobaray;
	private  SQLiteDatabase dataBase;
	String serverUrl;
	ProgressBar progressBar;
	/**
	 * Byte length of the multipart upload body, read by the progress callback to turn bytes sent
	 * into a percentage.
	 */
	long totalSize = 0;
	/**
	 * One spinner shared by every task in this screen; each task's onPreExecute assigns a new one
	 * here, and the task's listeners dismiss whatever this field holds when they finish.
	 */
	ProgressDialog mProgressDialog;
	/**
	 * Starts with five placeholder icons and is replaced with an array of the response length on
	 * each load, so the filter's listview_images[i] lookup covers every doctor.
	 */
	private int[] listview_images = { R.drawable.ic_launcher,
			R.drawable.ic_launcher, R.drawable.ic_launcher,
			R.drawable.ic_launcher, R.drawable.ic_launcher };
	private doctorlistforofflinework mHelper;
	private ListView lv;
	/**
	 * Stays null until the first successful load builds it, which the text watcher uses as its
	 * "list ready" test.
	 */
	private ArrayList<Integer> image_sort;
	/**
	 * Record count of the latest response; ShowAllContent fills image_sort with exactly this many
	 * entries, and a value of 0 closes the screen.
	 */
	int totallength1 = 0;
	
	/**
	 * Read once in onCreate, so the date picker always opens on the day the activity was created.
	 */
	private Calendar cal;
	private int day;
	private int month;
	private int year;
	private static final SimpleDateFormat sdf = new SimpleDateFormat();
private Uri fileUri;
	/**
	 * Doctor id for the next server call; row handlers set it just before starting a task, and the
	 * task's getParams reads it when the request body is built.
	 */
	String updatedoctid;
/**
 * Sheet of the workbook written on each load; null when the workbook could not be created, which
 * makes the parse loop skip cell writes.
 */
WritableSheet sheet;
ImageView im;
/**
 * Reminder dialog shared by the birthday and anniversary buttons; insertbirthday dismisses it
 * through this field once the date is saved.
 */
Dialog viewdialog1gh;
Dialog viewdialog56;
/**
 * Date button inside the reminder dialog; its text is both the prompt and, after picking, the
 * yyyy-MM-dd value that insertbirthday sends as "bd".
 */
Button tileforle;
	TextView fav;
	Button close;
	Button photo;
	/**
	 * Length of the search text as typed, without trimming.
	 */
	int textlength = 0;
	Typeface tf;
	String fontPath = "fonts/Smoolthan Bold.otf";
	WritableWorkbook workbook;
	String timeStamp;
	String jsonResponse;
	File file;
	/**
	 * Rebuilds the list with a fresh adapter; the adapter reads the member ArrayLists directly,
	 * which are the same lists the text watcher passes in here.
	 */
	public void AppendList(ArrayList<String> str,
			ArrayList<String> str1, ArrayList<Integer> img, ArrayList<String> docid, ArrayList<String> add, ArrayList<String> oldlat, ArrayList<String> newlat, ArrayList<String> dt, ArrayList<String> app
) {
		setListAdapter(new bsAdapter(this));
	}
/**
 * The picked date as a zero-padded yyyy-MM-dd string, the form the server receives.
 */
String datetoserver;
/**
 * Turns the picked date into yyyy-MM-dd and shows it on tileforle. The four branches differ only
 * in whether month and day need a leading zero; DatePicker months are zero-based, so one is added
 * before formatting.
 */
private DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener() {

    // when a date is chosen, below method will be called.
    public void onDateSet(DatePicker view, int selectedYear,
                          int selectedMonth, int selectedDay) {

        // Both parts are below ten: selectedMonth 2 and selectedDay 7 give year + "-03-07".
        if((selectedMonth+1)<10 && selectedDay<10){
            datetoserver = new StringBuilder()
                    .append(selectedYear).append("-0")
                    .append(selectedMonth + 1).append("-0").append(selectedDay).toString();
            // date1 becomes today at midnight and date2 the chosen day, both parsed with the same
            // yyyy-MM-dd pattern so they compare on whole days.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            try {
                String date5= new SimpleDateFormat("yyyy-MM-dd").format(new Date());
                date1 = sdf.parse(date5);
                date2 = sdf.parse(datetoserver);


            } catch (ParseException e) {
                e.printStackTrace();
            }

            if (date1.compareTo(date2) > 0) {
                tileforle.setText(datetoserver);
            } else if (date1.compareTo(date2) < 0) {
                tileforle.setText(datetoserver);
            } else if (date1.compareTo(date2) == 0) {
                tileforle.setText(datetoserver);
            } else {
                System.out.println("How to get here?");
            }
        }else{
            // Only the month needs padding: selectedMonth 4 and selectedDay 15 give year +
            // "-05-15".
            if((selectedMonth+1)<10){
                datetoserver = new StringBuilder()
                        .append(selectedYear).append("-0")
                        .append(selectedMonth + 1).append("-").append(selectedDay).toString();
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                try {
                    String date5= new SimpleDateFormat("yyyy-MM-dd").format(new Date());
                    date1 = sdf.parse(date5);
                    date2 = sdf.parse(datetoserver);


                } catch (ParseException e) {
                    e.printStackTrace();
                }

                if (date1.compareTo(date2) > 0) {
                    tileforle.setText(datetoserver);
                } else if (date1.compareTo(date2) < 0) {
                    tileforle.setText(datetoserver);
                } else if (date1.compareTo(date2) == 0) {
                    tileforle.setText(datetoserver);
                } else {
                    System.out.println("How to get here?");
                }
            }else{
                // Only the day needs padding: selectedMonth 10 and selectedDay 3 give year +
                // "-11-03".
                if(selectedDay<10){
                    datetoserver = new StringBuilder()
                            .append(selectedYear).append("-")
                            .append(selectedMonth + 1).append("-0").append(selectedDay).toString();
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    try {
                        String date5= new SimpleDateFormat("yyyy-MM-dd").format(new Date());
                        date1 = sdf.parse(date5);
                        date2 = sdf.parse(datetoserver);


                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    if (date1.compareTo(date2) > 0) {
                        tileforle.setText(datetoserver);
                    } else if (date1.compareTo(date2) < 0) {
                        tileforle.setText(datetoserver);
                    } else if (date1.compareTo(date2) == 0) {
                        tileforle.setText(datetoserver);
                    } else {
                        System.out.println("How to get here?");
                    }
                }else{
                    // Neither part needs padding: selectedMonth 11 and selectedDay 25 give year +
                    // "-12-25".
                    datetoserver = new StringBuilder()
                            .append(selectedYear).append("-")
                            .append(selectedMonth + 1).append("-").append(selectedDay).toString();
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    try {
                        String date5= new SimpleDateFormat("yyyy-MM-dd").format(new Date());
                        date1 = sdf.parse(date5);
                        date2 = sdf.parse(datetoserver);


                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    if (date1.compareTo(date2) > 0) {
                        tileforle.setText(datetoserver);
                    } else if (date1.compareTo(date2) < 0) {
                        tileforle.setText(datetoserver);
                    } else if (date1.compareTo(date2) == 0) {
                        tileforle.setText(datetoserver);
                    } else {
                        System.out.println("How to get here?");
                    }
                }
            }
        }



    }
};
/**
 * Parsed dates kept as fields, so each listener call overwrites the values left by the previous
 * one.
 */
Date date1;
Date date2;
@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, otherwise the platform throws
		// when the title bar is removed.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		overridePendingTransition(R.anim.move_left_in_activity,
				R.anim.move_left_out_activity);

		setContentView(R.layout.salesdevelopmentmain);
		// Base address for every endpoint in this screen; each request appends a script name to
		// it.
		serverUrl = this.getResources().getString(R.string.linkkk);
		// Removes the offline database file before the helper is created, so each launch starts
		// without rows left from an earlier session.
		deleteDatabase(doctorlistforofflinework.DATABASE_NAME);
		mHelper = new doctorlistforofflinework(this);
		cal = Calendar.getInstance();
		// Today's day, zero-based month and year, used as the picker's starting date.
		day = cal.get(Calendar.DATE);
		month = cal.get(Calendar.MONTH);
		year = cal.get(Calendar.YEAR);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		// Serves every showDialog id with the same date picker; managed dialogs are created once
		// per id and then reused, so a later showDialog(0) shows the date picked last time.
		return new DatePickerDialog(this, datePickerListener, year, month, day);		
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		// Views, listeners and the server load are set up here, not in onCreate, so the list is
		// fetched again whenever the user comes back from a screen this one opened.
		tf = Typeface.createFromAsset(getAssets(), fontPath);
		lv = (ListView) findViewById(android.R.id.list);
		et = (EditText) findViewById(R.id.EditText01);
		fav = (TextView) findViewById(R.id.fav);
		et.setTypeface(tf);
		fav.setTypeface(tf);
		// The Excel file is rebuilt on every load at a fixed name in a fixed folder on external
		// storage; mkdirs does nothing when the folder already exists.
		String Fnamexls = "TOTAL DOCTOR LIST.xls";
		File sdCard = Environment.getExternalStorageDirectory();
		File directory = new File(sdCard.getAbsolutePath()
				+ "/EXCEL REPORTING FOR DR");
		directory.mkdirs();
		file = new File(directory, Fnamexls);
		// Starts the load; the list and the sheet are filled when the server answers.
		new approveddoctor().execute("");
		// Opens the other doctor screen and closes this one, so Back does not return here.
		fav.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent in = new Intent(SalesdevelopmentActivity.this,
						Salesdevelopadded.class);
				startActivity(in);
				finish();
			}
		});
		// Live search over the loaded doctors; each keystroke rebuilds the filtered lists from the
		// full arrays.
		et.addTextChangedListener(new TextWatcher() {

			public void afterTextChanged(Editable s) {
			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				textlength = et.getText().length();
				// Before the first load finishes, the lists are still null, so typing is ignored.
				if (image_sort == null) return;
				// All parallel lists are cleared together so they stay aligned index by index once
				// refilled.
				image_sort.clear();
				doctornamewithpincodearray.clear();
				hosnamearray.clear();
				docyoridarray.clear();
				addressarray.clear();
				oldlatarray.clear();
				newlatarray.clear();
				datetimearray.clear();
				approvalarray.clear();
				favaray.clear();
				callmobaray.clear();
				// An entry is kept when its lowercased display text contains the trimmed
				// lowercased query. Example: "card" keeps any entry whose text contains
				// "Cardiologist". The length test compares against the untrimmed length, so an
				// entry shorter than the typed text is skipped even if it would match after
				// trimming.
				for (int i = 0; i < doctornamewithpincode.length; i++) {
					if (textlength <= doctornamewithpincode[i].length()) {
						if (doctornamewithpincode[i].toLowerCase().contains(et
								.getText().toString().toLowerCase().trim())) {
							// The same index i is used in every array, which keeps each kept
							// doctor's fields together in the filtered lists.
							image_sort.add(listview_images[i]);
							doctornamewithpincodearray
									.add(doctornamewithpincode[i]);
							hosnamearray
							.add(hosname[i]);
							docyoridarray
									.add(docyorid[i]);
							addressarray.add(address[i]);
							oldlatarray.add(oldlat[i]);
							newlatarray.add(newlat[i]);
							datetimearray.add(datetime[i]);
							approvalarray.add(approval[i]);
							favaray.add(favou[i]);
							callmobaray.add(callmobb[i]);
						}
					}
				}
				// Swaps in a new adapter over the filtered lists; an empty query keeps every
				// entry.
				AppendList(doctornamewithpincodearray, hosnamearray,
						image_sort, docyoridarray, addressarray, oldlatarray,newlatarray,datetimearray,approvalarray
						);
			}
		});
	}

	/**
	 * Data-cell style: bold 10-point Arial, wrapped and centred, with a medium black border; the
	 * font is green when b is true and red when false, and every call here passes true.
	 */
	public WritableCellFormat createFormatCellStatus(boolean b)
			throws WriteException {
		Colour colour = b ? Colour.GREEN : Colour.RED;

		WritableFont wfontStatus = new WritableFont(
				WritableFont.createFont("Arial"), 10, WritableFont.BOLD, false,
				UnderlineStyle.NO_UNDERLINE, colour);
		WritableCellFormat fCellstatus = new WritableCellFormat(wfontStatus);
		fCellstatus.setWrap(true);

		fCellstatus.setAlignment(Alignment.CENTRE);
		fCellstatus.setVerticalAlignment(VerticalAlignment.CENTRE);
		fCellstatus.setBorder(Border.ALL, BorderLineStyle.MEDIUM, Colour.BLACK);// sets the borders of the cell

		return fCellstatus;
	}
	/**
	 * Header-row style: black bold font with a medium green border; b does not change the result.
	 */
	public WritableCellFormat createFormatCellStatus2(boolean b)
			throws WriteException {
		Colour colour = b ? Colour.BLACK : Colour.BLACK;

		WritableFont wfontStatus = new WritableFont(
				WritableFont.createFont("Arial"), 10, WritableFont.BOLD, false,
				UnderlineStyle.NO_UNDERLINE, colour);
		WritableCellFormat fCellstatus = new WritableCellFormat(wfontStatus);
		fCellstatus.setWrap(true);

		fCellstatus.setAlignment(Alignment.CENTRE);
		fCellstatus.setVerticalAlignment(VerticalAlignment.CENTRE);
		fCellstatus.setBorder(Border.ALL, BorderLineStyle.MEDIUM, Colour.GREEN);// sets the borders of the cell

		return fCellstatus;
	}
	/**
	 * Highlight style: red bold font with a black border, used for favourites, present contact
	 * numbers and set dates.
	 */
	public WritableCellFormat createFormatCellStatus3(boolean b)
			throws WriteException {
		Colour colour = b ? Colour.RED : Colour.RED;

		WritableFont wfontStatus = new WritableFont(
				WritableFont.createFont("Arial"), 10, WritableFont.BOLD, false,
				UnderlineStyle.NO_UNDERLINE, colour);
		WritableCellFormat fCellstatus = new WritableCellFormat(wfontStatus);
		fCellstatus.setWrap(true);

		fCellstatus.setAlignment(Alignment.CENTRE);
		fCellstatus.setVerticalAlignment(VerticalAlignment.CENTRE);
		fCellstatus.setBorder(Border.ALL, BorderLineStyle.MEDIUM, Colour.BLACK);// sets the borders of the cell

		return fCellstatus;
	}
	/**
	 * Fetches the rep's doctors and rebuilds the arrays, the sheet and the list. doInBackground
	 * only queues the request and returns at once; all parsing runs later in the listeners on the
	 * main thread, and the spinner stays up until a listener dismisses it.
	 */
	class approveddoctor extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// A reload can start while an earlier spinner is still showing; it is dismissed first
			// because the field is about to point to a new one.
			if (mProgressDialog != null && mProgressDialog.isShowing()) {
				mProgressDialog.dismiss();
			}
			mProgressDialog = new ProgressDialog(SalesdevelopmentActivity.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}

		@Override
		protected String doInBackground(String... params) {
			// Rep id saved under key "id" in the "logcheck" preferences, defaulting to "0" when
			// absent.
			String repid = getApplicationContext()
					.getSharedPreferences("logcheck", 0).getString("id", "0");
			// The rep id travels as the pid query parameter of a GET request.
			String urlJsonArry1 =serverUrl+ "overalldrplacewith2.php" + "?pid="+ repid;
			try {
				JsonArrayRequest req = new JsonArrayRequest(urlJsonArry1,
						new Response.Listener<JSONArray>() {
							@Override
							public void onResponse(JSONArray response) {
								try {
									jsonResponse = "";
									// Each array is sized to the response before the loop, so
									// index i up to length-1 is always in range.
									totallength1 = response.length();
									doctornamewithpincode = new String[totallength1];
									hosname = new String[totallength1];
									docyorid = new String[totallength1];
									address = new String[totallength1];
									oldlat = new String[totallength1];
									newlat = new String[totallength1];
									datetime = new String[totallength1];
									approval = new String[totallength1];
									listview_images = new int[totallength1];
									favou = new String[totallength1];
									callmobb = new String[totallength1];
									// Clears the offline database again on every response, so it
									// never holds rows from a previous load.
									deleteDatabase(doctorlistforofflinework.DATABASE_NAME);
									WorkbookSettings wbSettings = new WorkbookSettings();
									wbSettings.setLocale(new Locale("en", "EN"));

									try {
										// Creating the workbook replaces any existing file. If it
										// fails, workbook and sheet are both null and the list is
										// still built without the sheet.
										workbook = Workbook.createWorkbook(file,
												wbSettings);
										// Excel sheet name. 0 represents first
										// sheet
										sheet = workbook.createSheet(
												"First Sheet", 0);

									} catch (IOException e) {
										e.printStackTrace();
										workbook = null;
										sheet = null;
									}
									for (int i = 0; i < response.length(); i++) {
										JSONObject person = (JSONObject) response
												.get(i);
										String sectioid = person
												.getString("id");
										// Numbers shorter than two characters become a
										// placeholder; the call button compares against this exact
										// text to refuse calling.
										String mob = person
												.getString("doc_contact_no");
										if(mob.length()<2){
											mob="MOB NUMBER NOT GIVEN";
										}else{
											mob= "" +person
														.getString("doc_contact_no");
										}
										// Row title, three lines: name(pincode), then
										// qualification and specialist, then the number or the
										// placeholder; the search matches against this whole text.
										String docid = ""
												+ person.getString("doctor_name")
												+"("+person.getString("doc_pincode")+")"+"\n"
												+ ""
												+ person.getString("doc_qualification")
												+ " "
												+ person.getString("doc_specilist_id")
												+ "\n"+mob;
										String secname = person
												.getString("doc_hospital_clinic_name");
										// Clinic photo file name, or a placeholder when it is
										// shorter than two characters.
										String clinpho = person
												.getString("visitcardclinicphoto");
										if(clinpho.length()<2){
											clinpho="NO RX PAD ATTACHED";
										}
										// Multi-line detail text: day, time, DOB, anniversary and
										// gender, ending with the clinic photo name. The photo
										// handlers test this whole text with endsWith(".jpg"), so
										// the photo name has to stay on the last line.
										String hname = "Day-"
												+ person.getString("doc_specific")
												+ "\n" + "Time-"
												+ person.getString("time_specific")
												+ "\n"+
												"DOB:"
												+ person.getString("dob")+"\n"+
												"Anniversary:"
												+ person.getString("anniversary")+"\n"+
												"GENDER:"+person.getString("doc_gender")+"\n"+
												""+clinpho;
										// Manager approval flag; "0" hides the row's edit icon and
										// blocks opening the manager confirmation screen.
										String mname = person
												.getString("managerapprovestatus");
										// Edit-request flag, stored in newlat; "1" means an edit
										// has already been applied for.
										String rep_id = person
												.getString("applyforedit");
										// One-time permission flag, stored in oldlat; "0" lets the
										// rep plot the doctor's place.
										String rep_name = person
												.getString("onetimeallowforrep");
										// Creation date and time joined by a space; when both are
										// empty the result is the single space, length 1, which
										// the check below replaces with a placeholder.
										String locaddresss = ""+ person.getString("c_date")+" "+
										person.getString("c_time");
										String daterty =""+ person.getString("dob");
										String favous =""+ person.getString("favourite");
										favou[i]=favous;
										callmobb[i]=mob;
										if (!daterty.startsWith("000")) {
											String[] dateeArray = daterty
													.split("-");
											@SuppressWarnings("unused")
											String s = dateeArray[0];
											String montht = dateeArray[1];
											String datet = dateeArray[2];
											if (montht.startsWith("0")) {
												montht.substring(1,
														montht.length());
											}

											if (datet.startsWith("0")) {
												datet.substring(1, datet.length());
											}

										}
										// Every doctor gets the same icon.
										listview_images[i] = R.drawable.ic_launcher;
										doctornamewithpincode[i] = docid;
										// Clinic names shorter than two characters show a
										// placeholder.
										if(secname.length()<2){
											hosname[i] = "NO NAME";
										}else{
											hosname[i] = secname;
										}
										
										docyorid[i] = sectioid;
										address[i] = hname;
										oldlat[i] = rep_name;
										newlat[i] = rep_id;
										if(locaddresss.length()<3){
											datetime[i] = "No date and time";
										}else{
											datetime[i] = locaddresss;
										}
										
										approval[i] = mname;
										// All array slots for this doctor are already filled, so
										// skipping only the sheet cells keeps the list complete
										// when no workbook exists.
										if (sheet == null) continue;
										try {
											
											// Row i + 1 because row 0 holds the headers; columns 0
											// to 8 hold name, pincode, specialist, qualification,
											// place, favourite, contact, DOB and anniversary.
											sheet.addCell(new Label(1, i + 1,""+
													  person
													.getString("doc_pincode").toUpperCase(),createFormatCellStatus(true)));	
											sheet.addCell(new Label(0, i + 1,""+
													  person
													.getString("doctor_name").toUpperCase(),createFormatCellStatus(true)));	
											sheet.addCell(new Label(2, i + 1,""+
													  person
													.getString("doc_specilist_id").toUpperCase(),createFormatCellStatus(true)));
											sheet.addCell(new Label(3, i + 1,""+
								person.getString("doc_qualification").toUpperCase(),createFormatCellStatus(true)));
											// The place column is always written as an empty
											// string.
											sheet.addCell(new Label(4, i + 1,""
													+  "".toUpperCase(),createFormatCellStatus(true)));
											// "0" means not a favourite; any other value is
											// written in red as a favourite.
											if(favous.equals("0")){
												sheet.addCell(new Label(5, i + 1,"NOT FAVOURITE"
														,createFormatCellStatus(true)));
											}else{
												sheet.addCell(new Label(5, i + 1,"FAVOURITE"
														,createFormatCellStatus3(true)));
											}
											
											if(mob.length()<2){
												mob="NO CONTACT NO";
												sheet.addCell(new Label(6, i + 1
														, mob.toUpperCase(),createFormatCellStatus(true)));
											}else{
												 mob= "" +person
													.getString("doc_contact_no");
												sheet.addCell(new Label(6, i + 1
														, mob.toUpperCase(),createFormatCellStatus3(true)));
											}	
											
											
											// An all-zero DOB is written as a blank cell, while a
											// real date is shown in red.
											if(person.getString("dob").equals("0000-00-00")){
												sheet.addCell(new Label(7, i + 1,""
														, createFormatCellStatus(true)));
											}else{
												sheet.addCell(new Label(7, i + 1,""+
														person.getString("dob").toUpperCase()
														, createFormatCellStatus3(true)));
											}					
											if(person.getString("anniversary").equals("0000-00-00")){
												sheet.addCell(new Label(8, i + 1,""
														, createFormatCellStatus(true)));
											}else{
												sheet.addCell(new Label(8, i + 1,""+
														person.getString("anniversary").toUpperCase()
														, createFormatCellStatus3(true)));
											}
											
											
											// The header cells are written inside the loop, so
											// they exist only when the response has at least one
											// record and the sheet was created; later iterations
											// write the same text again.
											sheet.addCell(new Label(0, 0,""+  "DR NAME"
													, createFormatCellStatus2(true)));
											sheet.addCell(new Label(1, 0,""+  "DR PINCODE"
													, createFormatCellStatus2(true)));
											sheet.addCell(new Label(2, 0,""+  "SPECIALIST"
													, createFormatCellStatus2(true)));
											sheet.addCell(new Label(3, 0,""+  "QUALIFICATION"
													, createFormatCellStatus2(true)));
											sheet.addCell(new Label(4, 0,""+  "PLACE"
													, createFormatCellStatus2(true)));
											sheet.addCell(new Label(5, 0,""+  "FAVOURITE"
													, createFormatCellStatus2(true)));
											sheet.addCell(new Label(6, 0,""+  "CONTACT NO"
													, createFormatCellStatus2(true)));
											sheet.addCell(new Label(7, 0,""+  "DOB"
													, createFormatCellStatus2(true)));
											sheet.addCell(new Label(8, 0,""+  "ANNIVERSARY"
													, createFormatCellStatus2(true)));
											
										} catch (RowsExceededException e) {
											e.printStackTrace();
										} catch (WriteException e) {
											e.printStackTrace();
										} 
									}
									// An empty list shows a message and closes the screen instead
									// of showing an empty list.
									if (totallength1 == 0) {
										
								             Context context =getApplicationContext();
								         
								            LayoutInflater inflater = getLayoutInflater();
								            View customToastroot = inflater.inflate(R.layout.fillallfield, null);

								            TextView text = (TextView) customToastroot.findViewById(R.id.textView1);
								            text.setText("No doctor has been found...");
								            text.setTypeface(tf);
								            text.setTextColor(Color.WHITE);

								           
								            Toast customtoast = new Toast(context);
								            customtoast.setView(customToastroot);
								            customtoast.setGravity(Gravity.BOTTOM, 0, 0);
								            customtoast.setDuration(1000);
								            customtoast.show();
								            mProgressDialog.dismiss();
										finish();
									} else {
										// Only a response with at least one record reaches this
										// point and replaces the list.
										ShowAllContent();
									}

								} catch (JSONException e) {
						             Context context =getApplicationContext();
						         
						            LayoutInflater inflater = getLayoutInflater();
						            View customToastroot = inflater.inflate(R.layout.fillallfield, null);

						            TextView text = (TextView) customToastroot.findViewById(R.id.textView1);
						            text.setText("Problem with internet...");
						            text.setTypeface(tf);
						            text.setTextColor(Color.WHITE);

						           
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
					             Context context =getApplicationContext();
					         
					            LayoutInflater inflater = getLayoutInflater();
					            View customToastroot = inflater.inflate(R.layout.fillallfield, null);

					            TextView text = (TextView) customToastroot.findViewById(R.id.textView1);
					            text.setText("Problem with internet...");
					            text.setTypeface(tf);
					            text.setTextColor(Color.WHITE);

					           
					            Toast customtoast = new Toast(context);
					            customtoast.setView(customToastroot);
					            customtoast.setGravity(Gravity.BOTTOM, 0, 0);
					            customtoast.setDuration(1000);
					            customtoast.show();
								mProgressDialog.dismiss();
							}
						});
				// Hands the request to the app-wide queue; the listeners run when it completes.
				AppController.getInstance().addToRequestQueue(req);
			} catch (Exception exc) {
				System.out.println("Exception : " + exc.getMessage());
			}
			// The result is not used; no onPostExecute is defined for this task.
			return null;
		}
		/**
		 * Saves the sheet, then publishes the new data to the list. jxl keeps cells in memory
		 * until write() is called, so the write has to come before close() for the file to hold
		 * the rows.
		 */
		private void ShowAllContent() {
			mProgressDialog.dismiss();

			try {
				if (workbook != null) workbook.write();
			} catch (IOException e) {
				e.printStackTrace();
			}
			
				try {
					try {
						if (workbook != null) workbook.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				} catch (WriteException e) {
					e.printStackTrace();
				}
			
				// The lists are built as new ArrayLists rather than used through Arrays.asList
				// directly, because the filter clears them, and a fixed-size list from
				// Arrays.asList cannot be cleared.
				doctornamewithpincodearray = new ArrayList<String>(
					Arrays.asList(doctornamewithpincode));
				hosnamearray = new ArrayList<String>(
						Arrays.asList(hosname));
				docyoridarray = new ArrayList<String>(
						Arrays.asList(docyorid));
				addressarray = new ArrayList<String>(
						Arrays.asList(address));
				oldlatarray = new ArrayList<String>(
						Arrays.asList(oldlat));
				newlatarray = new ArrayList<String>(
						Arrays.asList(newlat));
				datetimearray = new ArrayList<String>(
						Arrays.asList(datetime));
				approvalarray = new ArrayList<String>(
						Arrays.asList(approval));
				favaray = new ArrayList<String>(
						Arrays.asList(favou));
				callmobaray = new ArrayList<String>(
						Arrays.asList(callmobb));
			
			// One icon per doctor, always the first entry of listview_images.
			image_sort = new ArrayList<Integer>();

			for (int index = 0; index < totallength1; index++) {
				image_sort.add(listview_images[0]);
			}
			// A new adapter makes the list read the freshly built lists.
			setListAdapter(new bsAdapter(SalesdevelopmentActivity.this));
		}
	}

	/**
	 * Row view for one doctor. It reads the member lists by position on every call, so whatever
	 * the last load or filter left in them is what appears.
	 */
	@SuppressWarnings("rawtypes")
	public class bsAdapter extends BaseAdapter {
		Activity cntx;

		public bsAdapter(Activity context) {
			cntx = context;
		}

		@Override
		public int getCount() {
			// The name list sets the row count; every other list must have at least this many
			// entries, or binding a row fails.
			return doctornamewithpincodearray.size();
		}

		@Override
		public Object getItem(int position) {
			return doctornamewithpincodearray.get(position);
		}

		@Override
		public long getItemId(int position) {
			return doctornamewithpincodearray.size();
		}

		@TargetApi(16)
		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			// A new row is inflated on every call and convertView is never reused. Each click
			// listener captures the final position, which indexes the current lists when the click
			// happens.
			LayoutInflater inflater = cntx.getLayoutInflater();
			View row = inflater.inflate(
					R.layout.salesdevelopementmain_row, null);
			TextView hospitalname = (TextView) row
					.findViewById(R.id.hospitalname);
			TextView doctorid = (TextView) row.findViewById(R.id.doctorid);
			TextView doctorname = (TextView) row.findViewById(R.id.doctorname);
			TextView address = (TextView) row.findViewById(R.id.address);
			TextView oldlat = (TextView) row.findViewById(R.id.oldlat);
			TextView oldlong = (TextView) row.findViewById(R.id.oldlong);
			TextView oldlocation = (TextView) row.findViewById(R.id.oldlocation);
			TextView plot = (TextView) row.findViewById(R.id.plot);
			TextView birtday = (TextView) row.findViewById(R.id.birtday);
			TextView annivesary = (TextView) row.findViewById(R.id.annivesary);
			TextView call = (TextView) row.findViewById(R.id.call);
			
			ImageView fac=(ImageView)row.findViewById(R.id.fac);
			TextView card=(TextView)row.findViewById(R.id.card);
			LinearLayout layout = (LinearLayout) row.findViewById(R.id.fullaly);
			
			
			
			hospitalname.setTypeface(tf);
			doctorid.setTypeface(tf);
			doctorname.setTypeface(tf);
			address.setTypeface(tf);
			oldlat.setTypeface(tf);
			oldlong.setTypeface(tf);
			oldlocation.setTypeface(tf);
			plot.setTypeface(tf);
			
			// Calls the stored number directly; ACTION_CALL needs the CALL_PHONE permission. The
			// placeholder set during parsing is shown as a message instead.
			call.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if(callmobaray.get(position).equals("MOB NUMBER NOT GIVEN")){
				             Context context =getApplicationContext();
				         
				            LayoutInflater inflater = getLayoutInflater();
				            View customToastroot = inflater.inflate(R.layout.fillallfield, null);

				            TextView text = (TextView) customToastroot.findViewById(R.id.textView1);
				            text.setText("NO MOBILE NUMBER TO CALL");
				            text.setTypeface(tf);
				            text.setTextColor(Color.WHITE);

				           
				            Toast customtoast = new Toast(context);
				            customtoast.setView(customToastroot);
				            customtoast.setGravity(Gravity.BOTTOM, 0, 0);
				            customtoast.setDuration(1000);
				            customtoast.show();
						}else {
							Intent intent = new Intent(Intent.ACTION_CALL); 
						    intent.setData(Uri.parse("tel:" + callmobaray.get(position))); 
						    startActivity(intent); 
						}
				}
			});
			
			
			// The star shows for any favourite value other than "0".
			if(favaray.get(position).equals("0")){
				fac.setVisibility(View.INVISIBLE);
			}else{
				fac.setVisibility(View.VISIBLE);
			}
			
			// The plot button looks enabled only when the one-time flag is "0", matching the check
			// in its click handler.
			if(oldlatarray.get(position).equals("0")){
				plot.setBackground(getResources().getDrawable(R.drawable.plotdr));
			}else{
				plot.setBackground(getResources().getDrawable(R.drawable.plotdrdi));
			}
			// Shows the clinic photo when the detail text ends in ".jpg". The name is split on
			// "_", and parts 1 and 2 are rejoined after "IMG_", so a name such as IMG_a_b.jpg,
			// with no underscore earlier in the text, asks for leaveform/IMG_a_b.jpg.
			address.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if(addressarray.get(position).endsWith(".jpg")){
						String nameoffile = addressarray.get(position) ;
						String[] parts = nameoffile.split("_");
						final Dialog viewdialog67= new Dialog(SalesdevelopmentActivity.this);
						viewdialog67.requestWindowFeature(Window.FEATURE_NO_TITLE);
						viewdialog67.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
						viewdialog67.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
						viewdialog67.setContentView(R.layout.fullimageview);
						viewdialog67.setCancelable(true);
						viewdialog67.setCanceledOnTouchOutside(true);
						// Goes into the field, not a local, because GetXMLTask puts the downloaded
						// bitmap into whichever view this field holds when it finishes.
						im = (ImageView) viewdialog67.findViewById(R.id.imageView1);
						GetXMLTask task = new GetXMLTask();
						task.execute( serverUrl
								+ "leaveform/" +"IMG_"
								+parts[1]+"_"+parts[2]);
						try{	
							viewdialog67.show();
							}
							catch(Exception e){
								e.printStackTrace();
							}
					}else{
			             Context context =getApplicationContext();
			         
			            LayoutInflater inflater = getLayoutInflater();
			            View customToastroot = inflater.inflate(R.layout.fillallfield, null);

			            TextView text = (TextView) customToastroot.findViewById(R.id.textView1);
			            text.setText("SORRY NO RX PAD ATTACHED TO DISPLAY");
			            text.setTypeface(tf);
			            text.setTextColor(Color.WHITE);

			           
			            Toast customtoast = new Toast(context);
			            customtoast.setView(customToastroot);
			            customtoast.setGravity(Gravity.BOTTOM, 0, 0);
			            customtoast.setDuration(1000);
			            customtoast.show();
					}
				}
			});
			// Photo action. When a photo exists the dialog offers to view it, and taking another
			// is refused. Without one, the doctor id and a planned file name are saved and the
			// crop screen opens to capture it.
			card.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Clears the captured-photo flag, so no upload runs unless a later step sets
					// it to 1.
					checkingpictak=0;
					updatedoctid=docyoridarray.get(position) + "";
					if(addressarray.get(position).endsWith(".jpg")){
						final Dialog viewdialog1= new Dialog(SalesdevelopmentActivity.this);
					
						viewdialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
						viewdialog1.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;	
						viewdialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
						viewdialog1.setContentView(R.layout.confirmationbox);
						viewdialog1.setCancelable(true);
						viewdialog1.setCanceledOnTouchOutside(true);
						TextView heading=(TextView) viewdialog1.findViewById(R.id.heading);
						heading.setTypeface(tf);
						TextView title=(TextView) viewdialog1.findViewById(R.id.title);
						heading.setTypeface(tf);
						heading.setText("CONFIRMATION");
						title.setText("CHOOSE YOUR OPTION BELOW");
						title.setTypeface(tf);
						Button ok=(Button) viewdialog1.findViewById(R.id.ok);
						ok.setTypeface(tf);
						Button cancel=(Button) viewdialog1.findViewById(R.id.close);
						cancel.setTypeface(tf);
						cancel.setText("TAKE PHOTO");
						ok.setText("VIEW PHOTO");
						cancel.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View v) {
								viewdialog1.dismiss();
					             Context context =getApplicationContext();
					         
					            LayoutInflater inflater = getLayoutInflater();
					            View customToastroot = inflater.inflate(R.layout.fillallfield, null);

					            TextView text = (TextView) customToastroot.findViewById(R.id.textView1);
					            text.setText("RX PAD CANT BE ATTACHED AGAIN");
					            text.setTypeface(tf);
					            text.setTextColor(Color.WHITE);

					           
					            Toast customtoast = new Toast(context);
					            customtoast.setView(customToastroot);
					            customtoast.setGravity(Gravity.BOTTOM, 0, 0);
					            customtoast.setDuration(1000);
					            customtoast.show();
							}
						});
						ok.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View v) {
								viewdialog1.dismiss();
								
								String nameoffile = addressarray.get(position) ;
						
								String[] parts = nameoffile.split("_");
								final Dialog viewdialog67= new Dialog(SalesdevelopmentActivity.this);
								viewdialog67.requestWindowFeature(Window.FEATURE_NO_TITLE);
								viewdialog67.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
								viewdialog67.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
								viewdialog67.setContentView(R.layout.fullimageview);
								viewdialog67.setCancelable(true);
								viewdialog67.setCanceledOnTouchOutside(true);
								im = (ImageView) viewdialog67.findViewById(R.id.imageView1);
								GetXMLTask task = new GetXMLTask();
								task.execute( serverUrl
										+ "leaveform/" +"IMG_"
										+parts[1]+"_"+parts[2]);
								try{	
									viewdialog67.show();
									}
									catch(Exception e){
										e.printStackTrace();
									}
								
							}
						});
						
						viewdialog1.show();
					}else{
						// The planned name is IMG_ followed by yyyyMMdd_HHmmss and .jpg. Split on
						// "_" it gives IMG, the date part and the time part with .jpg, which are
						// the three pieces the viewer rebuilds.
						DateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
						Date date = new Date();
						String timeStamp = dateFormat.format(date);
					String 	dctid=docyoridarray.get(position) + "";
					// The crop screen is handed the doctor id and file name through the
					// "rxpadatta" preferences rather than intent extras.
					SharedPreferences pref = getApplicationContext().getSharedPreferences(
							"rxpadatta", 0);
					SharedPreferences.Editor editor = pref.edit();
					editor.putString("dridrx", dctid);
					editor.putString("drimagerx","IMG_"+timeStamp+".jpg");
					editor.commit();
					
					
					Intent in = new Intent(SalesdevelopmentActivity.this,
							templateCropActivity.class);
					in.putExtra("crop", 1);
					
					startActivity(in);
					}
				}
			});
			// Birthday reminder. It builds the shared reminder dialog and points tileforle at its
			// date button, so the date picker listener writes the picked date into this dialog.
			birtday.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					viewdialog1gh= new Dialog(SalesdevelopmentActivity.this);
					viewdialog1gh.requestWindowFeature(Window.FEATURE_NO_TITLE);
					viewdialog1gh.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;	
					viewdialog1gh.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
					viewdialog1gh.setContentView(R.layout.birthdayannivesaryre);
					viewdialog1gh.setCancelable(true);
					viewdialog1gh.setCanceledOnTouchOutside(true);
					TextView heading=(TextView) viewdialog1gh.findViewById(R.id.heading);
					heading.setTypeface(tf);
					heading.setTypeface(tf);
					heading.setText("REMINDER");
					tileforle=(Button) viewdialog1gh.findViewById(R.id.tileforle);
					heading.setTypeface(tf);
					tileforle.setText("CHOOSE DOCTOR BIRTHDAY");
					tileforle.setTypeface(tf);
					Button ok=(Button) viewdialog1gh.findViewById(R.id.conform);
					ok.setTypeface(tf);
					Button cancel=(Button) viewdialog1gh.findViewById(R.id.cancel);
					cancel.setTypeface(tf);
					cancel.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							viewdialog1gh.dismiss();
						
						}
					});
					
					
					tileforle.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
				
							
							// Opens the shared date picker; every id gives the same dialog.
							showDialog(0);	
					
							
						}
					});
					ok.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							
							// The button still showing its prompt means no date was picked, so
							// nothing is sent.
							if(tileforle.getText().toString().equals("CHOOSE DOCTOR BIRTHDAY")){
					             Context context =getApplicationContext();
					         
					            LayoutInflater inflater = getLayoutInflater();
					            View customToastroot = inflater.inflate(R.layout.fillallfield, null);

					            TextView text = (TextView) customToastroot.findViewById(R.id.textView1);
					            text.setText("CHOOSE DOCTOR BIRTHDAY");
					            text.setTypeface(tf);
					            text.setTextColor(Color.WHITE);

					           
					            Toast customtoast = new Toast(context);
					            customtoast.setView(customToastroot);
					            customtoast.setGravity(Gravity.BOTTOM, 0, 0);
					            customtoast.setDuration(1000);
					            customtoast.show();
							}else{
								// yhj 0 sends the date to the birthday endpoint; the doctor id is
								// captured here, from the row that opened the dialog.
								yhj=0;
								updatedoctid=docyoridarray.get(position) + "";
								new insertbirthday().execute("");
							}
						}
					});
					viewdialog1gh.show();
				}
			});
			// Anniversary reminder, using the same dialog layout and the same tileforle field;
			// only the prompt text and yhj = 1 differ from the birthday path.
			annivesary.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					viewdialog1gh= new Dialog(SalesdevelopmentActivity.this);
					viewdialog1gh.requestWindowFeature(Window.FEATURE_NO_TITLE);
					viewdialog1gh.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;	
					viewdialog1gh.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
					viewdialog1gh.setContentView(R.layout.birthdayannivesaryre);
					viewdialog1gh.setCancelable(true);
					viewdialog1gh.setCanceledOnTouchOutside(true);
					TextView heading=(TextView) viewdialog1gh.findViewById(R.id.heading);
					heading.setTypeface(tf);
					heading.setTypeface(tf);
					heading.setText("REMINDER");
					tileforle=(Button) viewdialog1gh.findViewById(R.id.tileforle);
					heading.setTypeface(tf);
					tileforle.setText("CHOOSE DOCTOR BIRTHDAY");
					tileforle.setTypeface(tf);
					Button ok=(Button) viewdialog1gh.findViewById(R.id.conform);
					ok.setTypeface(tf);
					Button cancel=(Button) viewdialog1gh.findViewById(R.id.cancel);
					cancel.setTypeface(tf);
					// The anniversary prompt replaces the birthday text set above, and the confirm
					// check compares against this text.
					tileforle.setText("CHOOSE DOCTOR ANNIVERSARY");
					cancel.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							viewdialog1gh.dismiss();
						
						}
					});
					tileforle.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							
							
							showDialog(0);	
							
						}
					});
					ok.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							if(tileforle.getText().toString().equals("CHOOSE DOCTOR ANNIVERSARY")){
					             Context context =getApplicationContext();
					         
					            LayoutInflater inflater = getLayoutInflater();
					            View customToastroot = inflater.inflate(R.layout.fillallfield, null);

					            TextView text = (TextView) customToastroot.findViewById(R.id.textView1);
					            text.setText("CHOOSE DOCTOR ANNIVERSARY");
					            text.setTypeface(tf);
					            text.setTextColor(Color.WHITE);

					           
					            Toast customtoast = new Toast(context);
					            customtoast.setView(customToastroot);
					            customtoast.setGravity(Gravity.BOTTOM, 0, 0);
					            customtoast.setDuration(1000);
					            customtoast.show();
							}else{
								yhj=1;
								updatedoctid=docyoridarray.get(position) + "";
								new insertbirthday().execute("");
							}
						}
					});
					viewdialog1gh.show();
				}
			});
			// Plotting is offered only while the one-time flag is "0". Both dialog buttons store
			// the doctor id under "dcplotidvalue" in the "dcplotid" preferences and open the same
			// plot screen.
			plot.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					if(oldlatarray.get(position).equals("0")){
						final Dialog viewdialog1= new Dialog(SalesdevelopmentActivity.this);
						
						viewdialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
						viewdialog1.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;	
						viewdialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
						viewdialog1.setContentView(R.layout.confirmationbox);
						viewdialog1.setCancelable(false);
						viewdialog1.setCanceledOnTouchOutside(true);
						TextView heading=(TextView) viewdialog1.findViewById(R.id.heading);
						heading.setTypeface(tf);
						TextView title=(TextView) viewdialog1.findViewById(R.id.title);
						heading.setTypeface(tf);
						heading.setText("PLOT DOCTOR");
						title.setText("Choose any of the above");
						title.setTypeface(tf);
						Button ok=(Button) viewdialog1.findViewById(R.id.ok);
						ok.setTypeface(tf);
						Button cancel=(Button) viewdialog1.findViewById(R.id.close);
						cancel.setTypeface(tf);
						cancel.setText("USING GPS");
						ok.setText("GOOGLE MAP");
						cancel.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View v) {
								viewdialog1.dismiss();	
								String 	dctid=docyoridarray.get(position) + "";
								SharedPreferences pref = getApplicationContext().getSharedPreferences(
										"dcplotid", 0);
								SharedPreferences.Editor editor = pref.edit();
								editor.putString("dcplotidvalue", dctid);



								editor.commit();
								Intent in = new Intent(SalesdevelopmentActivity.this,
										plotMainActivity22.class);
								
								startActivity(in);
							}
						});
						ok.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View v) {
								viewdialog1.dismiss();
						
								String 	dctid=docyoridarray.get(position) + "";
								SharedPreferences pref = getApplicationContext().getSharedPreferences(
										"dcplotid", 0);
								SharedPreferences.Editor editor = pref.edit();
								editor.putString("dcplotidvalue", dctid);
								
								
								
								editor.commit();
								Intent in = new Intent(SalesdevelopmentActivity.this,
										plotMainActivity22.class);
								
								startActivity(in);
							}
						});
						
						viewdialog1.show();
					}else{
			             Context context =getApplicationContext();
			         
			            LayoutInflater inflater = getLayoutInflater();
			            View customToastroot = inflater.inflate(R.layout.fillallfield, null);

			            TextView text = (TextView) customToastroot.findViewById(R.id.textView1);
			            text.setText("Doctor place has been plotted already.");
			            text.setTypeface(tf);
			            text.setTextColor(Color.WHITE);

			           
			            Toast customtoast = new Toast(context);
			            customtoast.setView(customToastroot);
			            customtoast.setGravity(Gravity.BOTTOM, 0, 0);
			            customtoast.setDuration(1000);
			            customtoast.show();
					}
				}
			});
			// Apply-for-edit. It is refused while the flag is "1"; otherwise a confirmation dialog
			// runs insertrep for this row's doctor.
			oldlocation.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
				
					if(newlatarray.get(position).equals("1")){
			             Context context =getApplicationContext();
			         
			            LayoutInflater inflater = getLayoutInflater();
			            View customToastroot = inflater.inflate(R.layout.fillallfield, null);

			            TextView text = (TextView) customToastroot.findViewById(R.id.textView1);
			            text.setText("EDIT HAS BEEN APPLIED ALREADY.PLEASE WAIT TILL APPROVAL.");
			            text.setTypeface(tf);
			            text.setTextColor(Color.WHITE);

			           
			            Toast customtoast = new Toast(context);
			            customtoast.setView(customToastroot);
			            customtoast.setGravity(Gravity.BOTTOM, 0, 0);
			            customtoast.setDuration(1000);
			            customtoast.show();
					}else{
						final Dialog viewdialog1= new Dialog(SalesdevelopmentActivity.this);
						viewdialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
						viewdialog1.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;	
						viewdialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
						viewdialog1.setContentView(R.layout.confirmationbox);
						viewdialog1.setCancelable(false);
						viewdialog1.setCanceledOnTouchOutside(false);
						TextView heading=(TextView) viewdialog1.findViewById(R.id.heading);
						heading.setTypeface(tf);
						TextView title=(TextView) viewdialog1.findViewById(R.id.title);
						heading.setTypeface(tf);
						heading.setText("CONFIRMATION");
						title.setText("Want to apply this doctor for edit");
						title.setTypeface(tf);
						Button ok=(Button) viewdialog1.findViewById(R.id.ok);
						ok.setTypeface(tf);
						Button cancel=(Button) viewdialog1.findViewById(R.id.close);
						cancel.setTypeface(tf);
						cancel.setText("No");
						ok.setText("Yes");
						cancel.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View v) {
								viewdialog1.dismiss();		
							}
						});
						ok.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View v) {
								viewdialog1.dismiss();
								// The id must be set before the task starts, because insertrep's
								// request reads it.
								updatedoctid=docyoridarray.get(position) + "";
								new insertrep().execute("");
							}
						});
						
						viewdialog1.show();
					}
				}
			});
			
			// This local im is the row's approval icon and hides the field of the same name; the
			// photo viewer uses the field, not this view.
			ImageView im = (ImageView) row.findViewById(R.id.imageview);
			hospitalname.setText("Dr:"+
					doctornamewithpincodearray.get(position));
			
			doctorname.setText("HOS NAME:"+
					hosnamearray.get(position));
			doctorid.setText(docyoridarray.get(position));
			address.setText(addressarray.get(position)+ "");
			// The oldlat view shows the approval flag and the oldlong view shows the edit-request
			// flag.
			oldlat.setText(approvalarray.get(position));
			oldlong.setText(newlatarray.get(position));
			
			if(approvalarray.get(position).equals("0")){
				im.setVisibility(View.INVISIBLE);
			}else{
				im.setVisibility(View.VISIBLE);
			}
			
			// The edit button's background follows the same "1" test that blocks its click.
			if(newlatarray.get(position).equals("1")){
				oldlocation.setBackground(getResources().getDrawable(R.drawable.edithosdi));
			}else{
				oldlocation.setBackground(getResources().getDrawable(R.drawable.edithos));
			}
			// Opens the manager confirmation screen only when approval is not "0". Id, clinic
			// name, title text and detail text travel through the "fulldoctordetails" preferences.
			im.setOnClickListener(new View.OnClickListener() {
			
				@Override
				public void onClick(View v) {
					if(approvalarray.get(position).equals("0")){
			             Context context =getApplicationContext();
			         
			            LayoutInflater inflater = getLayoutInflater();
			            View customToastroot = inflater.inflate(R.layout.fillallfield, null);

			            TextView text = (TextView) customToastroot.findViewById(R.id.textView1);
			            text.setText("Need to get permission from your manager to edit doctor.");
			            text.setTypeface(tf);
			            text.setTextColor(Color.WHITE);

			           
			            Toast customtoast = new Toast(context);
			            customtoast.setView(customToastroot);
			            customtoast.setGravity(Gravity.BOTTOM, 0, 0);
			            customtoast.setDuration(1000);
			            customtoast.show();
					}else{
					
						SharedPreferences pref = getApplicationContext().getSharedPreferences(
								"fulldoctordetails", 0);
						SharedPreferences.Editor editor = pref.edit();
						editor.putString("did", "" +docyoridarray.get(position));
						editor.putString("dhname", "" +hosnamearray.get(position));
						editor.putString("dname", "" +doctornamewithpincodearray.get(position));
						editor.putString("daddress", "" +addressarray.get(position));
						

						
						editor.commit();
						Intent in=new Intent(SalesdevelopmentActivity.this,mapofconformformanager.class);
						startActivity(in);
					}
				}
			});
			
			return row;
		}
	}
	/**
	 * 1 means a photo was captured, so insertpho sends its file name and then uploads the file;
	 * card clicks and a finished upload reset it to 0.
	 */
	int checkingpictak=0;
	/**
	 * Picks the reminder endpoint: 0 for birthday, 1 for anniversary; set by the dialog's confirm
	 * button and read in insertbirthday.
	 */
	int yhj=0;
	
	/**
	 * Downloads an image off the main thread and puts it into the view in the im field. With
	 * several URLs they are fetched in turn and only the last bitmap is kept.
	 */
	private class GetXMLTask extends AsyncTask<String, Void, Bitmap> {
		@Override
		protected Bitmap doInBackground(String... params) {
			Bitmap map = null;
			for (String url : params) {
				map = downloadImage(url);
			}
			return map;
		}

		/**
		 * Opens a GET connection and returns its stream only for HTTP 200; any other status, or an
		 * exception after the connection is opened, gives null. A malformed URL or a failure in
		 * openConnection is thrown to the caller.
		 */
		private InputStream getHttpConnection(String urlString)
				throws IOException {
			InputStream in = null;
			int response = -1;

			URL url = new URL(urlString);

			URLConnection conn = url.openConnection();

			try {
				HttpURLConnection httpConn = (HttpURLConnection) conn;
				httpConn.setRequestMethod("GET");
				httpConn.connect();
				response = httpConn.getResponseCode();

				if (response == HttpURLConnection.HTTP_OK) {
					in = httpConn.getInputStream();
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			return in;
		}

		private Bitmap downloadImage(String URL) {
			Bitmap bitmap = null;
			InputStream in = null;

			BitmapFactory.Options bmOptions = new BitmapFactory.Options();
			// Sample size 1 decodes at full resolution.
			bmOptions.inSampleSize = 1;

			try {
				in = getHttpConnection(URL);
				bitmap = BitmapFactory.decodeStream(in, null, bmOptions);
				// The stream is closed only after decoding, and only when a connection actually
				// returned one.
				if (in != null) in.close();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
			return bitmap;
		}

		/**
		 * Runs on the main thread; the bitmap goes to whichever view im points to when the
		 * download finishes.
		 */
		protected void onPostExecute(Bitmap result) {
			try {
				im.setImageBitmap(result);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
	}
	/**
	 * Sends an edit request for updatedoctid. On success it shows a message and reloads the list,
	 * so the row's edit button shows as already applied.
	 */
	class insertrep extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The previous spinner is not dismissed here; the field is simply repointed to the new
			// one.
			mProgressDialog = new ProgressDialog(SalesdevelopmentActivity.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}

		@Override
		protected String doInBackground(String... params) {
			update();
			return null;
		}

		private void update() {
			StringRequest postRequest = new StringRequest(Request.Method.POST,
					serverUrl + "applydoctoredittomanager.php",
					new Response.Listener<String>() {
						@Override
						public void onResponse(String response) {
							ShowAllContent();
						}
					}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
				             Context context =getApplicationContext();
				         
				            LayoutInflater inflater = getLayoutInflater();
				            View customToastroot = inflater.inflate(R.layout.fillallfield, null);

				            TextView text = (TextView) customToastroot.findViewById(R.id.textView1);
				            text.setText("Problem with internet...");
				            text.setTypeface(tf);
				            text.setTextColor(Color.WHITE);

				           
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
					params.put("id", updatedoctid);
					return params;
				}
			};
			AppController.getInstance().addToRequestQueue(postRequest);
		}

		private void ShowAllContent() {
			mProgressDialog.dismiss();		
	
	             Context context =getApplicationContext();
	         
	            LayoutInflater inflater = getLayoutInflater();
	            View customToastroot = inflater.inflate(R.layout.fillallfield, null);

	            TextView text = (TextView) customToastroot.findViewById(R.id.textView1);
	            text.setText("Doctor applied for edit successfully...");
	            text.setTypeface(tf);
	            text.setTextColor(Color.WHITE);

	           
	            Toast customtoast = new Toast(context);
	            customtoast.setView(customToastroot);
	            customtoast.setGravity(Gravity.BOTTOM, 0, 0);
	            customtoast.setDuration(1000);
	            customtoast.show();
		
				// The reload is what refreshes the row flags after the server change.
				new approveddoctor().execute("");
		}
	}
	/**
	 * Saves a birthday or anniversary date for updatedoctid; yhj chooses the endpoint and the date
	 * comes from tileforle's text.
	 */
	class insertbirthday extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog = new ProgressDialog(SalesdevelopmentActivity.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}

		@Override
		protected String doInBackground(String... params) {
			update();
			return null;
		}

		private void update() {
			String hjk="";
			if(yhj==0){
				hjk= serverUrl + "insertdoctorbirthday.php";
			}else{
				hjk= serverUrl + "annivesaryremi.php";
			}
			StringRequest postRequest = new StringRequest(Request.Method.POST,
					hjk,
					new Response.Listener<String>() {
						@Override
						public void onResponse(String response) {
							ShowAllContent();
						}
					}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
				             Context context =getApplicationContext();
				         
				            LayoutInflater inflater = getLayoutInflater();
				            View customToastroot = inflater.inflate(R.layout.fillallfield, null);

				            TextView text = (TextView) customToastroot.findViewById(R.id.textView1);
				            text.setText("Problem with internet...");
				            text.setTypeface(tf);
				            text.setTextColor(Color.WHITE);

				           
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
					params.put("id", updatedoctid);
					// "bd" carries the yyyy-MM-dd text that the date listener wrote on the button.
					params.put("bd", tileforle.getText().toString());
					return params;
				}
			};
			AppController.getInstance().addToRequestQueue(postRequest);
		}

		private void ShowAllContent() {
			mProgressDialog.dismiss();		
				// Closes the reminder dialog only after the server accepted the date, so on a
				// network error the dialog stays open for another try.
				viewdialog1gh.dismiss();
				
	             Context context =getApplicationContext();
	         
	            LayoutInflater inflater = getLayoutInflater();
	            View customToastroot = inflater.inflate(R.layout.fillallfield, null);

	            TextView text = (TextView) customToastroot.findViewById(R.id.textView1);
	            text.setText("Date added successfully...");
	            text.setTypeface(tf);
	            text.setTextColor(Color.WHITE);

	           
	            Toast customtoast = new Toast(context);
	            customtoast.setView(customToastroot);
	            customtoast.setGravity(Gravity.BOTTOM, 0, 0);
	            customtoast.setDuration(1000);
	            customtoast.show();
		
				new approveddoctor().execute("");
		}
	}
	/**
	 * Posts updatedoctid to the favourite-removal endpoint, then shows a message and reloads the
	 * list.
	 */
	class favremove extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog = new ProgressDialog(SalesdevelopmentActivity.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}

		@Override
		protected String doInBackground(String... params) {
			update();
			return null;
		}

		private void update() {
			StringRequest postRequest = new StringRequest(Request.Method.POST,
					serverUrl + "deletefavouritedr.php",
					new Response.Listener<String>() {
						@Override
						public void onResponse(String response) {
							ShowAllContent();
						}
					}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
				             Context context =getApplicationContext();
				         
				            LayoutInflater inflater = getLayoutInflater();
				            View customToastroot = inflater.inflate(R.layout.fillallfield, null);

				            TextView text = (TextView) customToastroot.findViewById(R.id.textView1);
				            text.setText("Problem with internet...");
				            text.setTypeface(tf);
				            text.setTextColor(Color.WHITE);

				           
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
					params.put("id", updatedoctid);
					return params;
				}
			};
			AppController.getInstance().addToRequestQueue(postRequest);
		}

		private void ShowAllContent() {
			mProgressDialog.dismiss();		

	             Context context =getApplicationContext();
	         
	            LayoutInflater inflater = getLayoutInflater();
	            View customToastroot = inflater.inflate(R.layout.fillallfield, null);

	            TextView text = (TextView) customToastroot.findViewById(R.id.textView1);
	            text.setText("Favourite doctor removed successfully...");
	            text.setTypeface(tf);
	            text.setTextColor(Color.WHITE);

	           
	            Toast customtoast = new Toast(context);
	            customtoast.setView(customToastroot);
	            customtoast.setGravity(Gravity.BOTTOM, 0, 0);
	            customtoast.setDuration(1000);
	            customtoast.show();
		
				new approveddoctor().execute("");
		}
	}
	/**
	 * Records a clinic photo for updatedoctid. The file name sent is the last path part of fileUri
	 * when a photo was captured, otherwise "No image"; after the server answers, a captured photo
	 * is then uploaded.
	 */
	class insertpho extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog = new ProgressDialog(SalesdevelopmentActivity.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}

		@Override
		protected String doInBackground(String... params) {
			update();
			return null;
		}

		private void update() {
			StringRequest postRequest = new StringRequest(Request.Method.POST,
					 serverUrl
							+ "takeclinicphotoin.php",
					new Response.Listener<String>() {
						@Override
						public void onResponse(String response) {
							ShowAllContent();
						}
					}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
				             Context context =getApplicationContext();
				         
				            LayoutInflater inflater = getLayoutInflater();
				            View customToastroot = inflater.inflate(R.layout.fillallfield, null);

				            TextView text = (TextView) customToastroot.findViewById(R.id.textView1);
				            text.setText("Problem with internet...");
				            text.setTypeface(tf);
				            text.setTextColor(Color.WHITE);

				           
				            Toast customtoast = new Toast(context);
				            customtoast.setView(customToastroot);
				            customtoast.setGravity(Gravity.BOTTOM, 0, 0);
				            customtoast.setDuration(1000);
				            customtoast.show();
							mProgressDialog.dismiss();
						// A failed request closes the whole screen after the message.
						finish();
						}
					}) {
				@Override
				protected Map<String, String> getParams() {
					Map<String, String> params = new HashMap<String, String>();
					params.put("id", updatedoctid);
					 if(checkingpictak==1){
					        // The name is the segment after the last "/": a path ending
					        // /dir/IMG_x_y.jpg sends "IMG_x_y.jpg".
					        String[] bits =fileUri.getPath().split("/");
					        String lastOne = bits[bits.length-1];
					        params.put("filename", lastOne+"");
					 } else{
						 params.put("filename", "No image"+"");
					 }
			
					
					
					return params;
				}
			};
			AppController.getInstance().addToRequestQueue(postRequest);
		}

		/**
		 * The file is uploaded only after the server has recorded its name, and only when a photo
		 * was captured.
		 */
		private void ShowAllContent() {
			mProgressDialog.dismiss();		
	        if(checkingpictak==1){
	        	new UploadFileToServer().execute();
	        }else{
	        	viewdialog56.dismiss();
	        }
		}

		/**
		 * Sends the captured file as a multipart POST and reports progress as a percentage while
		 * the body streams out.
		 */
		private class UploadFileToServer extends AsyncTask<Void, Integer, String> {
			@Override
			protected void onPreExecute() {
				// setting progress bar to zero
				progressBar.setProgress(0);
				super.onPreExecute();
			}

			@Override
			protected void onProgressUpdate(Integer... progress) {
				// Making progress bar visible
				progressBar.setVisibility(View.VISIBLE);

				// updating progress bar value
				progressBar.setProgress(progress[0]);
			}

			@Override
			protected String doInBackground(Void... params) {
				return uploadFile();
			}

			@SuppressWarnings("deprecation")
			private String uploadFile() {
				String responseString = null;

				HttpClient httpclient = new DefaultHttpClient();
				HttpPost httppost = new HttpPost("http://uploads.example/android/UploadToServer.php");

				try {
					AndroidMultiPartEntity entity = new AndroidMultiPartEntity(
							new AndroidMultiPartEntity.ProgressListener() {

								@Override
								public void transferred(long num) {
									// Float division keeps small fractions from truncating to 0:
									// 25,000 of 100,000 bytes gives 0.25 × 100 = 25.
									publishProgress((int) ((num / (float) totalSize) * 100));
								}
							});

					// The file is read from fileUri's path, the same path whose last segment
					// insertpho sent as its name.
					File sourceFile = new File(fileUri.getPath()+"");

					// Adding file data to http body
					entity.addPart("image", new FileBody(sourceFile));

					// Extra parameters passed to server
					
					entity.addPart(
							"",
							new StringBody(""));
					entity.addPart("", new StringBody(""));
					// Measured after every part has been added, so the total covers the whole body
					// the progress callback counts against.
					totalSize = entity.getContentLength();
					httppost.setEntity(entity);

					// Making server call
					HttpResponse response = httpclient.execute(httppost);
					HttpEntity r_entity = response.getEntity();

					// The response body is returned only for status 200; any other status becomes
					// a message with its code.
					int statusCode = response.getStatusLine().getStatusCode();
					if (statusCode == 200) {
						// Server response
						responseString = EntityUtils.toString(r_entity);
					} else {
						responseString = "Error occurred! Http Status Code: "
								+ statusCode;
					}

				} catch (ClientProtocolException e) {
					responseString = e.toString();
				} catch (IOException e) {
					responseString = e.toString();
				}

				return responseString;

			}

			@Override
			protected void onPostExecute(String result) {
				// Runs on the main thread after the upload ends, whatever its outcome.
				showAlert(result);

				super.onPostExecute(result);
			}

			/**
			 * Dismisses the photo dialog, resets the captured-photo flag, shows a fixed success
			 * message and closes the screen.
			 */
			private void showAlert(String message) {
				viewdialog56.dismiss();
				checkingpictak=0;
	             Context context =getApplicationContext();
	         
	            LayoutInflater inflater = getLayoutInflater();
	            View customToastroot = inflater.inflate(R.layout.fillallfield, null);

	            TextView text = (TextView) customToastroot.findViewById(R.id.textView1);
	            text.setText("Photo added successfully");
	            text.setTypeface(tf);
	            text.setTextColor(Color.WHITE);

	           
	            Toast customtoast = new Toast(context);
	            customtoast.setView(customToastroot);
	            customtoast.setGravity(Gravity.BOTTOM, 0, 0);
	            customtoast.setDuration(1000);
	            customtoast.show();
		finish();
			}

		}
	}
}
