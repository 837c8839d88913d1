/*
 * Shows the signed-in representative's doctors, fetched from the server, as a searchable list. It
 * also copies each record into a local SQLite table and into a spreadsheet on external storage,
 * and offers actions for each row. onResume sets the spreadsheet path and starts approveddoctor,
 * whose Volley callback fills parallel String arrays and then copies them into the ArrayLists that
 * bsAdapter reads; the search box filters those lists together, index by index. Row actions store
 * the chosen doctor id in updatedoctid or in shared preferences before starting a POST task or
 * another screen, and each successful POST task reloads the list through approveddoctor. The
 * progress dialog, the reminder dialog with its date button, and the image view are shared fields
 * that the most recently opened dialog or task overwrites.
 */
package fenrarel.xylo.rep;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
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

public class unapproveddoctorlistshow extends ListActivity {
	/**
	 * Parallel lists that bsAdapter reads, where index k of every list belongs to the same doctor,
	 * so any add or clear must touch all of them together or a row would mix fields from different
	 * doctors. The oldlat lists hold the server's onetimeallowforrep value, the newlat lists its
	 * applyforedit value, and the address lists the multi-line detail text.
	 */
	private ArrayList<String> hosnamearray,doctornamewithpincodearray,docyoridarray,addressarray,oldlatarray,newlatarray,datetimearray,approvalarray,callmobaray,favaray;
	/**
	 * Stays null until the first server response has been shown, and the search watcher uses that
	 * null as a sign that nothing is loaded yet.
	 */
	private ArrayList<Integer> image_sort;
	private EditText et;
	private doctorlistforofflinework mHelper;
	private SQLiteDatabase dataBase;
	/**
	 * Full, unfiltered arrays from the last server response, all sized to that response's length;
	 * the search filter rebuilds the lists from these on every keystroke.
	 */
	private String[] doctornamewithpincode,hosname,docyorid,address,oldlat,newlat,datetime,approval,callmobb,favou;
	private ListView lv;
	ProgressDialog mProgressDialog;
	String serverUrl;
	/**
	 * The five starting entries are replaced by an array of the response's length in onResponse,
	 * and the search loop indexes it with the same i as doctornamewithpincode, so both must keep
	 * equal lengths.
	 */
	private int[] listview_images=new int[] {R.drawable.ic_launcher,R.drawable.ic_launcher,R.drawable.ic_launcher,R.drawable.ic_launcher,R.drawable.ic_launcher};
	/**
	 * textlength holds the length of the search box text; the filter skips entries shorter than
	 * it, since a shorter entry cannot contain the typed text.
	 */
	int textlength=0;private Calendar cal;
	private int day,month,year;
	/**
	 * Shared by the one date picker that onCreateDialog builds. It writes the zero-padded chosen
	 * date into tileforle, the date button of whichever reminder dialog was opened last, and keeps
	 * the same text in datetoserver.
	 */
	private DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener() {
		// when dialog box is closed, below method will be called.
		public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
			// The picker's month is zero-based, so one is added before padding. For example,
			// selectedMonth 2 and selectedDay 5 reach this first branch and give year-03-05, while
			// month 10 with day 5 falls to the third branch and gives year-11-05.
			if(((selectedMonth+1)<10)&&(selectedDay<10)){
				datetoserver=selectedYear+"-0"+(selectedMonth+1)+"-0"+selectedDay;
				// Today and the chosen date are both parsed with the same yyyy-MM-dd pattern, so
				// the comparison ignores the time of day.
				SimpleDateFormat  formatter = new SimpleDateFormat("yyyy-MM-dd");
			    try {
			    	String currentTimeStamp = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
					date1= formatter.parse(currentTimeStamp);
				    date2=formatter.parse(datetoserver);
				} catch (ParseException e) {
					e.printStackTrace();
				}
				// Each of the three outcomes sets the same text, so a past date, today or a future
				// date is accepted alike and shown on the button.
				if(date1.compareTo(date2)>0){
					tileforle.setText(datetoserver);
				}else if(date1.compareTo(date2)<0){
					tileforle.setText(datetoserver);
				}else if(date1.compareTo(date2)==0){
					tileforle.setText(datetoserver);
				}else{
					System.out.println("How to get here?");
				}
			}else if((selectedMonth+1)<10){
				// Month below 10 but day of 10 or more: only the month gets a leading zero.
				datetoserver=selectedYear+"-0"+(selectedMonth+1)+"-"+selectedDay;
				SimpleDateFormat  formatter = new SimpleDateFormat("yyyy-MM-dd");
			    try {
			    	String currentTimeStamp = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
					date1= formatter.parse(currentTimeStamp);
				    date2=formatter.parse(datetoserver);
				} catch (ParseException e) {
					e.printStackTrace();
				}
				if(date1.compareTo(date2)>0){
					tileforle.setText(datetoserver);
				}else if(date1.compareTo(date2)<0){
					tileforle.setText(datetoserver);
				}else if(date1.compareTo(date2)==0){
					tileforle.setText(datetoserver);
				}else{
					System.out.println("How to get here?");
				}
			}else if(selectedDay<10){
				// Day below 10 but month of 10 or more: only the day gets a leading zero.
				datetoserver=selectedYear+"-"+(selectedMonth+1)+"-0"+selectedDay;
				SimpleDateFormat  formatter = new SimpleDateFormat("yyyy-MM-dd");
			    try {
			    	String currentTimeStamp = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
					date1= formatter.parse(currentTimeStamp);
				    date2=formatter.parse(datetoserver);
				} catch (ParseException e) {
					e.printStackTrace();
				}
				if(date1.compareTo(date2)>0){
					tileforle.setText(datetoserver);
				}else if(date1.compareTo(date2)<0){
					tileforle.setText(datetoserver);
				}else if(date1.compareTo(date2)==0){
					tileforle.setText(datetoserver);
				}else{
					System.out.println("How to get here?");
				}
			}else{
				// Both month and day have two digits, so neither is padded.
				datetoserver=selectedYear+"-"+(selectedMonth+1)+"-"+selectedDay;
				SimpleDateFormat  formatter = new SimpleDateFormat("yyyy-MM-dd");
			    try {
			    	String currentTimeStamp = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
					date1= formatter.parse(currentTimeStamp);
				    date2=formatter.parse(datetoserver);
				} catch (ParseException e) {
					e.printStackTrace();
				}
				if(date1.compareTo(date2)>0){
					tileforle.setText(datetoserver);
				}else if(date1.compareTo(date2)<0){
					tileforle.setText(datetoserver);
				}else if(date1.compareTo(date2)==0){
					tileforle.setText(datetoserver);
				}else{
					System.out.println("How to get here?");
				}
			}
			}
	};
	/**
	 * Last date built by the picker listener; date1 holds today and date2 the chosen date, both
	 * parsed in that listener.
	 */
	String datetoserver;
	Date date1;
	Date date2;
	TextView fav;
	/**
	 * Id of the doctor that the latest row action targets. Click handlers set it just before
	 * starting a POST task, and that task's getParams reads it when Volley builds the request
	 * body.
	 */
	String updatedoctid;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A window feature has to be requested before setContentView, so the no-title and
		// fullscreen settings come first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_left_out_activity);
		setContentView(R.layout.unapprovedlisttt);
		// Base server URL from a string resource; every endpoint in this class is this value with
		// a PHP path appended.
		serverUrl= getResources().getString(R.string.linkkk);
		// The local doctor database is deleted on every creation and again on each server
		// response, so its table only ever holds the latest list.
		deleteDatabase(doctorlistforofflinework.DATABASE_NAME);
		mHelper = new doctorlistforofflinework(this);
		// Today's day, month and year become the starting values of the date picker.
		cal=Calendar.getInstance();
		day=cal.get(Calendar.DAY_OF_MONTH);
		month=cal.get(Calendar.MONTH);
		year=cal.get(Calendar.YEAR);
	}
	@SuppressWarnings("deprecation")
	protected Dialog onCreateDialog(int id) {
		return new DatePickerDialog(this, datePickerListener, year, month,day);
	}
	/**
	 * None of the arguments is read. The new bsAdapter reads the activity's list fields directly,
	 * so callers must refill those fields before calling this.
	 */
	public void AppendList(ArrayList<String> str1, ArrayList<String> str2,ArrayList<Integer> images,ArrayList<String> str3,ArrayList<String> str4,ArrayList<String> str5,ArrayList<String> str6,ArrayList<String> str7,ArrayList<String> str8){
        setListAdapter(new bsAdapter(this));
    }
	/**
	 * Bold 10-point Arial that is green when the flag is true and red when it is false, centred
	 * and wrapped, with a medium black border; every call site passes true.
	 */
	public WritableCellFormat createFormatCellStatus(boolean colorcheck) throws WriteException {
	    Colour col = colorcheck? Colour.GREEN:Colour.RED;
	    WritableFont font = new WritableFont(WritableFont.createFont("Arial"), 10, WritableFont.BOLD, false, UnderlineStyle.NO_UNDERLINE, col);
	    WritableCellFormat fCellstatus = new WritableCellFormat(font);
	    fCellstatus.setWrap(true);
	    fCellstatus.setAlignment(Alignment.CENTRE);
	    fCellstatus.setVerticalAlignment(VerticalAlignment.CENTRE);
	    fCellstatus.setBorder(Border.ALL, BorderLineStyle.MEDIUM, Colour.BLACK); // Border
	    return fCellstatus;
	}
	/**
	 * Header-cell format: bold black text with a medium green border, used for the nine titles in
	 * row 0.
	 */
	public WritableCellFormat createFormatCellStatus2(boolean colorcheck) throws WriteException {
	    Colour col = colorcheck? Colour.BLACK:Colour.BLACK;
	    WritableFont font = new WritableFont(WritableFont.createFont("Arial"), 10, WritableFont.BOLD, false, UnderlineStyle.NO_UNDERLINE, col);
	    WritableCellFormat fCellstatus = new WritableCellFormat(font);
	    fCellstatus.setWrap(true);
	    fCellstatus.setAlignment(Alignment.CENTRE);
	    fCellstatus.setVerticalAlignment(VerticalAlignment.CENTRE);
	    fCellstatus.setBorder(Border.ALL, BorderLineStyle.MEDIUM, Colour.GREEN); // Border
	    return fCellstatus;
	}
	/**
	 * Bold red text with a black border, used for favourite doctors, contact numbers that are
	 * present, and real birth and anniversary dates.
	 */
	public WritableCellFormat createFormatCellStatus3(boolean colorcheck) throws WriteException {
	    Colour col = colorcheck? Colour.RED:Colour.RED;
	    WritableFont font = new WritableFont(WritableFont.createFont("Arial"), 10, WritableFont.BOLD, false, UnderlineStyle.NO_UNDERLINE, col);
	    WritableCellFormat fCellstatus = new WritableCellFormat(font);
	    fCellstatus.setWrap(true);
	    fCellstatus.setAlignment(Alignment.CENTRE);
	    fCellstatus.setVerticalAlignment(VerticalAlignment.CENTRE);
	    fCellstatus.setBorder(Border.ALL, BorderLineStyle.MEDIUM, Colour.BLACK); // Border
	    return fCellstatus;
	}
	/**
	 * Font loaded on each resume; every row, dialog and toast applies it, so it must be loaded
	 * before the adapter builds any row.
	 */
	Typeface tf;
	@Override
	protected void onResume() {
		super.onResume();
		// Loaded from the app's assets at fontPath each time the screen resumes.
		tf=Typeface.createFromAsset(getAssets(),fontPath);
		lv=(ListView) findViewById(android.R.id.list);
		et=(EditText) findViewById(R.id.EditText01);
		fav=(TextView) findViewById(R.id.fav);
		et.setTypeface(tf);
		fav.setTypeface(tf);
		// The spreadsheet always goes to the same name in a folder on external storage. mkdirs
		// creates the folder if it is missing and just returns false if it exists. The file field
		// must be set here before approveddoctor's response creates the workbook.
		String Fnamexls ="TOTAL UNAPPROVED DOCTOR LIST.xls";
        File sdCard = Environment.getExternalStorageDirectory();
        File directory = new File(sdCard.getAbsolutePath() + "/EXCEL REPORTING FOR DR");
        directory.mkdirs();
        file = new File(directory, Fnamexls);

		// The list is fetched again on every resume, so returning from the crop or plot screens
		// shows the server's current data.
		new approveddoctor().execute("");
		// The favourites button is hidden here, although its click listener is still attached
		// below.
		fav.setVisibility(View.GONE);
		fav.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent in=new Intent(unapproveddoctorlistshow.this,favouritelist.class);
				startActivity(in);
				// Finishing this screen means back from the favourites list does not return here.
				finish();
				
			}
		});
		et.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Each text change rebuilds every filtered list from the full arrays, so deleting
				// characters widens the results again.
				textlength=et.getText().length();
                // Before the first response the lists are null, and returning here avoids clearing
                // a missing list.
                if (image_sort == null) return;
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
                // An entry matches when the lower-cased trimmed query is a substring of it. The
                // length test uses the untrimmed text, so typing "ab " (length 3) skips an entry
                // "ab" (length 2) even though its trimmed query "ab" would match.
                for(int i=0;i<doctornamewithpincode.length;i++)
                {
                  if(textlength<=doctornamewithpincode[i].length())
                  {
                    if(doctornamewithpincode[i].toLowerCase().contains(et.getText().toString().toLowerCase().trim()))
                    {
                    	// Entries are copied at the same index i into each filtered list, which
                    	// keeps them aligned for the adapter.
                    	image_sort.add(listview_images[i]);
                    	doctornamewithpincodearray.add(doctornamewithpincode[i]);
                    	hosnamearray.add(hosname[i]);
                    	docyoridarray.add(docyorid[i]);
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
                // Binding a new adapter redraws the list from the refilled lists; the arguments
                // themselves are not read.
                AppendList(doctornamewithpincodearray, hosnamearray,image_sort,docyoridarray,addressarray,oldlatarray,newlatarray,datetimearray,approvalarray);
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,int after) {
			}
			
			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}
	/**
	 * Record count of the most recent response; ShowAllContent uses it to size image_sort.
	 */
	int totallength1=0;
	/**
	 * Loads the doctor list. doInBackground only builds and queues a Volley request and returns at
	 * once; the response and error listeners run later on the main thread, and each of their paths
	 * dismisses the progress dialog.
	 */
	class approveddoctor extends AsyncTask<String, String, String> {
	     @Override
	     protected void onPreExecute() {
	         super.onPreExecute();
			// A dialog still on screen from an earlier load is dismissed before the field is
			// replaced, so it is not left showing with no reference to it.
			if (mProgressDialog != null && mProgressDialog.isShowing()) {
				mProgressDialog.dismiss();
			}
			mProgressDialog = new ProgressDialog(unapproveddoctorlistshow.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			// The dialog cannot be cancelled, so the screen waits until a response or error
			// listener dismisses it.
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
	     }
	     @SuppressWarnings({ "resource", "deprecation" })
		@Override
	     protected String doInBackground(String... params) {
				// The representative id comes from the "logcheck" preferences, defaulting to "0",
				// and is sent as the pid query parameter.
				SharedPreferences sha=getApplicationContext().getSharedPreferences("logcheck",Context.MODE_PRIVATE);
				String repid=sha.getString("id","0");
						String urlJsonArry1 =serverUrl+ "unapproveddrdisplayforshow.php?pid="+repid;
						
					    try {
							// A JSON array request: Volley parses the body as an array before
							// onResponse runs, and a body that isn't one reaches the error
							// listener.
							JsonArrayRequest req = new JsonArrayRequest(urlJsonArry1,
							        new Response.Listener<JSONArray>() {
							            @Override
							            public void onResponse(JSONArray response) {
				            	            		try{
								              		    jsonResponse = "";
						             				// Every array is sized to the response length. An
						             				// empty response gives zero-length arrays and ends
						             				// in the toast-and-finish branch below.
						             				totallength1=response.length();
						             				doctornamewithpincode= new String[totallength1];
						             				hosname= new String[totallength1];
						             				docyorid= new String[totallength1];
						             				address= new String[totallength1];
						             				oldlat= new String[totallength1];
						             				newlat= new String[totallength1];
						             				datetime= new String[totallength1];
						             				approval= new String[totallength1];
						             				listview_images=new int[totallength1];
						             				favou= new String[totallength1];
						             				callmobb= new String[totallength1];
						             				// The local table is cleared before this response's
						             				// records are inserted, so records from a previous
						             				// load do not remain.
						             				deleteDatabase(doctorlistforofflinework.DATABASE_NAME);
						             				WorkbookSettings wbSettings = new WorkbookSettings();
						        				    // Locale applied to the workbook written on external
						        				    // storage.
						        				    wbSettings.setLocale(new Locale("en", "EN"));
						        					try {
						        					 // If the workbook cannot be created, the sheet and
						        					 // workbook are cleared, and the cell writes and the
						        					 // final write below are skipped.
						        					 workbook = Workbook.createWorkbook(file, wbSettings);
						        					 sheet = workbook.createSheet("First Sheet", 0);
						        					} catch (IOException e) {
						        					 e.printStackTrace();
						        					 workbook = null;
						        					 sheet = null;
						        					}
						        					// For each record, this loop builds the display
						        					// strings, inserts one database row and writes one
						        					// spreadsheet row.
						        					for(int i=0;i<response.length();i++)
						             				{
						             					JSONObject person = (JSONObject) response.get(i);
						             					String sectioid=person.getString("id");
						             					String mob = person.getString("doc_contact_no");
						             					// A contact number shorter than two characters
						             					// becomes fixed text. The call button later compares
						             					// against this exact text to decide not to dial, so
						             					// both must stay equal.
						             					if(mob.length()<2)
						             					{
						             					  mob="MOB NUMBER NOT GIVEN";
						             					}
						             					else
						             					{
						             					  mob=""+person.getString("doc_contact_no");
						             					}
						             					String place = person.getString("area_name");
						             					// Text that the list shows and the search matches.
						             					// With name A, pincode P, area X, qualification Q,
						             					// specialist S and number M it becomes "A(P-X)", "Q
						             					// S" and "M" on three lines, so pincode, area and
						             					// number are searchable too.
						             					String docid=person.getString("doctor_name") + "("  + person.getString("doc_pincode") + "-" +place+ ")"+ "\n" + person.getString("doc_qualification") + " " +  person.getString("doc_specilist_id") +  "\n" + mob;
						             					String secname=person.getString("doc_hospital_clinic_name");
						             					String clinpho = person.getString("visitcardclinicphoto");
						             					// A photo name shorter than two characters is
						             					// replaced with fixed text.
						             					if(clinpho.length()<2)
						        					  	{
						        					  	 clinpho="NO RX PAD ATTACHED";
						        					  	}
						             					// The detail text ends with the photo name or the
						             					// fixed no-photo text, and the address and card
						             					// click handlers test endsWith(".jpg") on this text
						             					// to decide whether a photo exists.
						             					String hname="Day-" + person.getString("doc_specific") + "\n" + "Time-" + person.getString("time_specific") + "\n"+"DOB:"+person.getString("dob")+ "\n"+"Anniversary:"+person.getString("anniversary") + "\n"+"GENDER:"+person.getString("doc_gender") + "\n" + clinpho;
						             					String mname = person.getString("managerapprovestatus");
						             					String rep_id = person.getString("applyforedit");
						             					String rep_name = person.getString("onetimeallowforrep");
						             					// Creation date and time joined by a space. If both
						             					// are empty the result is a single space of length
						             					// 1, which the test below turns into fixed text.
						             					String locaddresss=person.getString("c_date") + " " + person.getString("c_time");
						             					String daterty=person.getString("dob");
						             					String favous=person.getString("favourite");
						             					favou[i]=favous;
						             					callmobb[i]=mob;
						             					if(daterty.startsWith("000"))
						             					{
						             					
						        						}
						             					else
						             					{
						             						String[] dateeArray = daterty.split("-");
						                 			      String s=dateeArray[0];
						                 			      String montht=dateeArray[1];
						                 			      String datet=dateeArray[2];
						                 			      if(montht.startsWith("0"))
						                 			      {
						                 			    	  montht=montht.substring(1,montht.length());
						                 			      }
						                 			      if(datet.startsWith("0"))
						                 			      {
						                 			    	  datet=datet.substring(1,datet.length());
						                 			      }
						             					}
						             					// Every row gets the same icon.
						             					listview_images[i]=R.drawable.ic_launcher;
					             						doctornamewithpincode[i]=docid;
						             					// A hospital name shorter than two characters is
						             					// shown as "NO NAME".
						             					if(secname.length()<2)
						            					{
						            						 hosname[i]="NO NAME";
						            					}
						            					else
						            					{
						            						hosname[i]=secname;
						            					}
						            					docyorid[i]=sectioid;
						             					address[i]=hname;
						             					oldlat[i]=rep_name;
						             					newlat[i]=rep_id;
						             					if(locaddresss.length()<3)
					             					  	{
					             					  	 datetime[i]="No date and time";
					             					  	}
					             					  	else{
					             					  	datetime[i]=locaddresss;
					             					  	}
						             					approval[i]=mname;
						             					// A new helper is opened and closed for each record,
						             					// so each insert gets its own connection.
						             					mHelper = new doctorlistforofflinework(unapproveddoctorlistshow.this);
								        				dataBase = mHelper.getWritableDatabase();
					        							ContentValues values = new ContentValues();
					        							values.put("drid", person.getString("id"));
					        							values.put("drname", person.getString("doctor_name"));
					        							values.put("drpincode", person.getString("doc_pincode"));
					        							values.put("drqualifiaction", person.getString("doc_qualification"));
					        							values.put("drspecialist",person.getString("doc_specilist_id"));
					        							values.put("draddress",person.getString("doctor_addrs"));
					        					        values.put("drdayspecific",person.getString("doc_specific"));
					        					        values.put("drtimespecific",person.getString("time_specific"));
					        					        values.put("drhosname",person.getString("doc_hospital_clinic_name"));
					        					        // The server does not supply these columns, so they
					        					        // start with fixed text, and attendance, latitude
					        					        // and longitude start at "0".
					        					        values.put("drscheduleddate","NO DATE");
					        					        values.put("drfeedback","NO FEEDBACK");
					        					        values.put("drjointid","NO ID");
					        					        values.put("drattendancestatus","0");
					        					        values.put("drlat","0");
					        					        values.put("drlong","0");
					        							dataBase.insert("offlinedrlisttab1234567892s", null, values);
					        							mHelper.close();
					        							
					        							try {
					        								// sheet is null when the workbook could not be
					        								// created. The cell writes are the last part of the
					        								// loop body, so continue skips only them.
					        								if (sheet == null) continue;

					        								// Data rows start at i+1 because row 0 holds the
					        								// headers. Columns 0 to 8 are name, pincode,
					        								// specialist, qualification, place, favourite,
					        								// contact, birth date and anniversary.
					        								sheet.addCell(new Label(1, i+1, person.getString("doc_pincode").toUpperCase(),
					        						    			createFormatCellStatus(true)));
					        								sheet.addCell(new Label(0, i+1, person.getString("doctor_name").toUpperCase(),
							        								createFormatCellStatus(true)));
					        								sheet.addCell(new Label(2, i+1, person.getString("doc_specilist_id").toUpperCase(),
							        								createFormatCellStatus(true)));
					        								sheet.addCell(new Label(3, i+1, person.getString("doc_qualification").toUpperCase(),
							        								createFormatCellStatus(true)));
					        								sheet.addCell(new Label(4, i+1, person.getString("area_name").toUpperCase(),
							        								createFormatCellStatus(true)));
					        								
					        								// A favourite value of "0" is written as green "NOT
					        								// FAVOURITE"; any other value is written as red
					        								// "FAVOURITE".
					        								if(favous.equals("0"))
					        								{
					        									sheet.addCell(new Label(5, i+1, "NOT FAVOURITE",
								        								createFormatCellStatus(true)));
					        								}
					        								else{
					        									sheet.addCell(new Label(5, i+1, "FAVOURITE",
								        								createFormatCellStatus3(true)));
					        								}
					        								if(mob.length()<2)
								             					{
					        									mob = "NO CONTACT NO";
					        									sheet.addCell(new Label(6, i+1, mob.toUpperCase(),
							        								createFormatCellStatus(true)));
								             					}
								             					else
								             					{
								             					  mob=""+person.getString("doc_contact_no");
								             					 sheet.addCell(new Label(6, i+1, mob.toUpperCase(),
							        								createFormatCellStatus3(true)));
								             					}
					        								

					        								// The all-zero date is written as an empty green
					        								// cell; any other birth date is written in red.
					        								if(person.getString("dob").equals("0000-00-00"))
					        								{
					        									sheet.addCell(new Label(7, i+1, "",
							        								createFormatCellStatus(true)));
					        								}
					        								else
					        								{
					        									 sheet.addCell(new Label(7, i+1, person.getString("dob").toUpperCase(),
								        								createFormatCellStatus3(true)));
					        								}
					        								// Anniversary follows the same rule as the birth
					        								// date in the next column to the left.
					        								if(person.getString("anniversary").equals("0000-00-00"))
					        								{
					        									sheet.addCell(new Label(8, i+1, "",
							        								createFormatCellStatus(true)));
					        								}
					        								else
					        								{
					        									 sheet.addCell(new Label(8, i+1, person.getString("anniversary").toUpperCase(),
								        								createFormatCellStatus3(true)));
					        								}
					        								
					        							    // The header row is rewritten for each record, so a
					        							    // response with no records adds no header at all.
					        							    sheet.addCell(new Label(0, 0, "DR NAME",
					        							    		createFormatCellStatus2(true)));
					        							    sheet.addCell(new Label(1, 0, "DR PINCODE",
					        							    		createFormatCellStatus2(true)));
					        							    sheet.addCell(new Label(2, 0, "SPECIALIST",
					        							    		createFormatCellStatus2(true)));
					        							    sheet.addCell(new Label(3, 0, "QUALIFICATION",
					        							    		createFormatCellStatus2(true)));
					        							    sheet.addCell(new Label(4, 0, "PLACE",
					        							    		createFormatCellStatus2(true)));
					        							    sheet.addCell(new Label(5, 0, "FAVOURITE",
					        							    		createFormatCellStatus2(true)));
					        							    sheet.addCell(new Label(6, 0, "CONTACT NO",
					        							    		createFormatCellStatus2(true)));
					        							    sheet.addCell(new Label(7, 0, "DOB",
					        							    		createFormatCellStatus2(true)));
					        							    sheet.addCell(new Label(8, 0, "ANNIVERSARY",
					        							    		createFormatCellStatus2(true)));
					        							    
					        							    
					        							    
					        							} catch (RowsExceededException e) {
					        								e.printStackTrace();
					        							} catch (WriteException e) {
					        								e.printStackTrace();
					        							}
						            				
						             				}
						             				// With no records the screen shows a toast and
						             				// closes, so the user returns to the previous
						             				// screen.
						             				if(totallength1==0){
										    				Context context = getApplicationContext();
										                    LayoutInflater inflater =getLayoutInflater();
										                    View customToastroot =inflater.inflate(R.layout.fillallfield, null);
										                    TextView validate =(TextView) customToastroot.findViewById(R.id.textView1);
										                    validate.setText("No doctor has been found...");
										                    validate.setTypeface(tf);
										                    validate.setTextColor(Color.WHITE);
										                    Toast customtoast = new Toast(context);
										                    customtoast.setView(customToastroot);
										                    customtoast.setGravity(Gravity.BOTTOM, 0, 0);
										                    customtoast.setDuration(1000);
										                    customtoast.show();
										                    mProgressDialog.dismiss();
										                    finish();
									                }
									                else{
									                	// Only reached after every record was processed; it
									                	// writes the workbook and shows the list.
									                	ShowAllContent();
									                }
								              		}
				             					catch(JSONException e)
						        					{
						        						Context context = getApplicationContext();
								                        LayoutInflater inflater =getLayoutInflater();
								                        View customToastroot =inflater.inflate(R.layout.fillallfield, null);
								                        TextView validate =(TextView) customToastroot.findViewById(R.id.textView1);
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
							        },
							        new Response.ErrorListener() {
							            @Override
							            public void onErrorResponse(VolleyError error) {
											Context context = getApplicationContext();
					                        LayoutInflater inflater =getLayoutInflater();
					                        View customToastroot =inflater.inflate(R.layout.fillallfield, null);
					                        TextView validate =(TextView) customToastroot.findViewById(R.id.textView1);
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
									
									// Adding request to request queue
								    AppController.getInstance().addToRequestQueue(req);
								    } catch (Exception e) 
				         				{
				         					System.out.println("Exception : " + e.getMessage());
				         				}
	           // Returns right away, before any response arrives, so onPostExecute does nothing
	           // useful and the listeners do the work.
	           return null;
	   }
	   /**
	    * Finishes a load: the workbook gets all of its cells in one write and is then closed, and
	    * the arrays are copied into the lists the adapter and the filter use.
	    */
	   private void ShowAllContent() {
         		mProgressDialog.dismiss();
         		// A workbook that failed to be created is null, and then the spreadsheet steps are
         		// skipped.
         		if (workbook != null) {
         		try {
		               // write must come before close, because write emits every cell added during
		               // the loop.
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
			// Wrapping the arrays in new ArrayLists gives lists that can grow and shrink; a plain
			// Arrays.asList view has a fixed size, and the search watcher's clear() would then
			// throw.
			hosnamearray=new ArrayList<String>(Arrays.asList(hosname));
			image_sort=new ArrayList<Integer>();
	        doctornamewithpincodearray=new ArrayList<String>(Arrays.asList(doctornamewithpincode));
	        docyoridarray=new ArrayList<String>(Arrays.asList(docyorid));
	        addressarray=new ArrayList<String>(Arrays.asList(address));
	        oldlatarray=new ArrayList<String>(Arrays.asList(oldlat));
	        newlatarray=new ArrayList<String>(Arrays.asList(newlat));
	        datetimearray=new ArrayList<String>(Arrays.asList(datetime));
	        approvalarray=new ArrayList<String>(Arrays.asList(approval));
	        favaray=new ArrayList<String>(Arrays.asList(favou));
	        callmobaray=new ArrayList<String>(Arrays.asList(callmobb));
           // image_sort receives one icon per record, all copied from the first slot, which holds
           // the same drawable as every other slot.
           for(int i=0;i<totallength1;i++)
           {
    			image_sort.add(listview_images[0]);
    		}
           // A new adapter replaces the old one, so the list shows exactly this response's
           // doctors.
           setListAdapter(new bsAdapter(unapproveddoctorlistshow.this));
		}
	 }
	String jsonResponse;
	 /**
	  * File and workbook state shared between workbook creation in onResponse and write and close
	  * in ShowAllContent.
	  */
	 File file;WritableSheet sheet;WritableWorkbook workbook;
	/**
	 * Posts updatedoctid to the favourite-removal endpoint, then shows a toast and reloads the
	 * list; the caller must set updatedoctid before execute.
	 */
	class favremove extends AsyncTask<String, String, String> 
	{
		@Override
	     protected void onPreExecute() {
	         super.onPreExecute();
			mProgressDialog = new ProgressDialog(unapproveddoctorlistshow.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();			
		}
		@Override
	     protected String doInBackground(String... params) {
			// The Volley request is only queued here; the listeners run on the main thread after
			// the server answers.
			update();
			return null;
		}
		private void update() {
		    StringRequest postRequest = new StringRequest(Request.Method.POST,serverUrl+"deletefavouritedr.php" ,
		        new Response.Listener<String>() 
		        {
		            @Override
		            public void onResponse(String response) {
		            	ShowAllContent();
		            }
		        }, 
		        new Response.ErrorListener() 
		        {
		             @Override
		             public void onErrorResponse(VolleyError error) 
		             {
	            	    	Context context = getApplicationContext();
	                        LayoutInflater inflater =getLayoutInflater();
	                        View customToastroot =inflater.inflate(R.layout.fillallfield, null);
	                        TextView validate =(TextView) customToastroot.findViewById(R.id.textView1);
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
		            Map<String, String>  params = new HashMap<String, String>();
		        	// The form body carries just the doctor id.
		        	params.put("id",updatedoctid);
		            return params;
		        }
		    };
		    AppController.getInstance().addToRequestQueue(postRequest);
		}

		/**
		 * The response body is not inspected: any successful reply counts as removed, and the list
		 * is reloaded from the server.
		 */
		private void ShowAllContent() {
			mProgressDialog.dismiss();
			Context context = getApplicationContext();
            LayoutInflater inflater =getLayoutInflater();
            View customToastroot =inflater.inflate(R.layout.fillallfield, null);
            TextView validate =(TextView) customToastroot.findViewById(R.id.textView1);
            validate.setText("Favourite doctor removed successfully...");
            validate.setTypeface(tf);
            validate.setTextColor(Color.WHITE);
            Toast customtoast = new Toast(context);
            customtoast.setView(customToastroot);
            customtoast.setGravity(Gravity.BOTTOM, 0, 0);
            customtoast.setDuration(1000);
            customtoast.show();
            new approveddoctor().execute("");
		}
	}
	/**
	 * Saves a birthday or anniversary chosen in the reminder dialog. The yhj and updatedoctid
	 * fields must be set before execute, since update and getParams read them.
	 */
	class insertbirthday extends AsyncTask<String, String, String> 
	{
		@Override
	     protected void onPreExecute() {
	         super.onPreExecute();
			mProgressDialog = new ProgressDialog(unapproveddoctorlistshow.this);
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
			String hjk;
			// yhj 0 selects the birthday endpoint and any other value the anniversary endpoint;
			// the two reminder click handlers set it to 0 and 1.
			if(yhj==0){
				hjk=serverUrl+"insertdoctorbirthday.php";
			}
			else{
				hjk=serverUrl+"annivesaryremi.php";
			}
		    StringRequest postRequest = new StringRequest(Request.Method.POST,hjk ,
		        new Response.Listener<String>() 
		        {
		            @Override
		            public void onResponse(String response) {
		            	ShowAllContent();
		            }
		        }, 
		        new Response.ErrorListener() 
		        {
		             @Override
		             public void onErrorResponse(VolleyError error) 
		             {
	            	    	Context context = getApplicationContext();
	                        LayoutInflater inflater =getLayoutInflater();
	                        View customToastroot =inflater.inflate(R.layout.fillallfield, null);
	                        TextView validate =(TextView) customToastroot.findViewById(R.id.textView1);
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
		            Map<String, String>  params = new HashMap<String, String>();
		        	params.put("id",updatedoctid);
		            // bd is the date button's text, a yyyy-MM-dd date padded by the picker
		            // listener; the OK handler refuses to start this task while the button still
		            // shows its prompt.
		            params.put("bd",tileforle.getText().toString());
		            return params;
		        }
		    };
		    AppController.getInstance().addToRequestQueue(postRequest);
		}

		private void ShowAllContent() {
			mProgressDialog.dismiss();
			// Closes the reminder dialog that the click handler stored in viewdialog1gh, before
			// the list reloads.
			viewdialog1gh.dismiss();
			Context context = getApplicationContext();
            LayoutInflater inflater =getLayoutInflater();
            View customToastroot =inflater.inflate(R.layout.fillallfield, null);
            TextView validate =(TextView) customToastroot.findViewById(R.id.textView1);
            validate.setText("Date added successfully...");
            validate.setTypeface(tf);
            validate.setTextColor(Color.WHITE);
            Toast customtoast = new Toast(context);
            customtoast.setView(customToastroot);
            customtoast.setGravity(Gravity.BOTTOM, 0, 0);
            customtoast.setDuration(1000);
            customtoast.show();
            new approveddoctor().execute("");
		}
	}
	/**
	 * Endpoint selector for insertbirthday: 0 for birthday, 1 for anniversary.
	 */
	int yhj=0;
	/**
	 * Reminder dialog opened most recently; insertbirthday dismisses it after a successful save.
	 */
	Dialog viewdialog1gh;
	/**
	 * Date button of the reminder dialog opened most recently, filled by the shared picker
	 * listener.
	 */
	Button tileforle;
	String fontPath = "fonts/Smoolthan Bold.otf";
	/**
	 * Builds one row per entry of the filtered lists and wires each row's actions; every lookup
	 * uses the row's position in the activity's current lists.
	 */
	public class bsAdapter extends BaseAdapter
	{Activity cntx;
     	 public bsAdapter(Activity context) {
            this.cntx=context;
            }
      	 public int getCount() {
         // The count follows the filtered name list, which the search watcher keeps the same
         // length as the other lists.
         return doctornamewithpincodearray.size();
     	}
     	public Object getItem(int position) {
         return doctornamewithpincodearray.get(position);
     	}
     	public long getItemId(int position) {
        return doctornamewithpincodearray.size();
     	}
     	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
		@SuppressWarnings("deprecation")
		@SuppressLint("InflateParams")
		public View getView(final int position, View convertView, ViewGroup parent) {
         	// A fresh row is inflated on every call, and each listener captures the row's
         	// position. Lists are only refilled just before a new adapter is set, so a captured
         	// position indexes the same doctor while its row is on screen.
         	LayoutInflater inflater=cntx.getLayoutInflater();
            View row=inflater.inflate(R.layout.unapprovedlistadapterr,null);
            TextView hosname=(TextView)row.findViewById(R.id.hospitalname);
            TextView docid=(TextView)row.findViewById(R.id.doctorid);
            TextView docname=(TextView)row.findViewById(R.id.doctorname);
            TextView addresss=(TextView)row.findViewById(R.id.address);
            TextView lat=(TextView)row.findViewById(R.id.oldlat);
            TextView lon=(TextView)row.findViewById(R.id.oldlong);
            TextView oldlo=(TextView)row.findViewById(R.id.oldlocation);
            TextView plot=(TextView)row.findViewById(R.id.plot);
            TextView birtday=(TextView)row.findViewById(R.id.birtday);
            TextView annivesary=(TextView)row.findViewById(R.id.annivesary);
            TextView call=(TextView)row.findViewById(R.id.call);
            ImageView fac=(ImageView)row.findViewById(R.id.fac);
            TextView card=(TextView)row.findViewById(R.id.card);
            LinearLayout layout=(LinearLayout)row.findViewById(R.id.fullaly);
            hosname.setTypeface(tf);
            docid.setTypeface(tf);
            docname.setTypeface(tf);
            addresss.setTypeface(tf);
            lat.setTypeface(tf);
            lon.setTypeface(tf);
            oldlo.setTypeface(tf);
            plot.setTypeface(tf);
            call.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// The fixed no-number text set during loading means there is nothing to dial,
					// so a toast is shown instead.
					if((callmobaray.get(position)).equals("MOB NUMBER NOT GIVEN"))
					{
						Context context = getApplicationContext();
                        LayoutInflater inflater =getLayoutInflater();
                        View customToastroot =inflater.inflate(R.layout.fillallfield, null);
                        TextView validate =(TextView) customToastroot.findViewById(R.id.textView1);
                        validate.setText("NO MOBILE NUMBER TO CALL");
                        validate.setTypeface(tf);
                        validate.setTextColor(Color.WHITE);
                        Toast customtoast = new Toast(context);
                        customtoast.setView(customToastroot);
                        customtoast.setGravity(Gravity.BOTTOM, 0, 0);
                        customtoast.setDuration(1000);
                        customtoast.show();
					}
					else{
						// ACTION_CALL dials directly without a confirmation screen and needs the
						// CALL_PHONE permission.
						Intent intent = new Intent(Intent.ACTION_CALL);
						intent.setData(Uri.parse("tel:"+callmobaray.get(position)));
						startActivity(intent);
					}
				}
			});
            // The favourite icon is shown for any favourite value other than "0".
            if((favaray.get(position)).equals("0")){
				fac.setVisibility(View.INVISIBLE);
			}
			else{
				fac.setVisibility(View.VISIBLE);
			}
            // The plot button shows its active drawable when the onetimeallowforrep value is "0",
            // matching the plot click rule below.
            if((oldlatarray.get(position)).equals("0"))
            {
            	plot.setBackground(getResources().getDrawable(R.drawable.plotdr));
            }
            else
            {
            	plot.setBackground(getResources().getDrawable(R.drawable.plotdrdi));
            }
            addresss.setOnClickListener(new OnClickListener() {
            	@Override
            	public void onClick(View v) {
            		String check = addressarray.get(position);
            		// The detail text ends in ".jpg" only when a photo name was loaded, since
            		// loading puts the photo name or fixed text on its last line.
            		if (check.endsWith(".jpg"))
            		{
            			  // Splitting on "_" assumes the only underscores are the two in an
            			  // IMG_x_y.jpg name. For example, text ending in IMG_A_B.jpg gives
            			  // parts[1] "A" and parts[2] "B.jpg", and the URL rebuilt below is
            			  // leaveform/IMG_A_B.jpg.
            			  String[] parts = addressarray.get(position).split("_");
		    	        	  final Dialog viewdialog67;   
				    	      viewdialog67 = new Dialog(unapproveddoctorlistshow.this);
					    	  viewdialog67.requestWindowFeature(Window.FEATURE_NO_TITLE);
					    	  viewdialog67.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
					    	  viewdialog67.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
					    	  viewdialog67.setContentView(R.layout.fullimageview);
					    	  viewdialog67.setCancelable(true);
					    	  viewdialog67.setCanceledOnTouchOutside(true);
					    	  // The shared im field is pointed at this dialog's image view before
					    	  // the download starts, and GetXMLTask writes into whatever im points
					    	  // to when the download finishes.
					    	  im=(ImageView) viewdialog67.findViewById(R.id.imageView1);
					    	   GetXMLTask task = new GetXMLTask();
			    						task.execute(new String[]{serverUrl+ "leaveform/"+"IMG_"+ parts[1]+"_"+parts[2]});
					    	  try
					    	  {
					    		  viewdialog67.show();
					    	  }
					    	  catch(Exception e){
					    			e.printStackTrace();
					    		}
            		}
            		else
            		{
            			Context context = getApplicationContext();
                        LayoutInflater inflater =getLayoutInflater();
                        View customToastroot =inflater.inflate(R.layout.fillallfield, null);
                        TextView validate =(TextView) customToastroot.findViewById(R.id.textView1);
                        validate.setText("SORRY NO RX PAD ATTACHED TO DISPLAY");
                        validate.setTypeface(tf);
                        validate.setTextColor(Color.WHITE);
                        Toast customtoast = new Toast(context);
                        customtoast.setView(customToastroot);
                        customtoast.setGravity(Gravity.BOTTOM, 0, 0);
                        customtoast.setDuration(1000);
                        customtoast.show();
            		}
            	}});
            card.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            	// A card action starts with no camera photo pending, so insertpho would send "No
            	// image" unless a capture sets the flag again.
            	checkingpictak=0;
                updatedoctid=""+docyoridarray.get(position);
                String check = addressarray.get(position);
        		if (check.endsWith(".jpg"))
        		{
            		 // With a photo present the user chooses between taking a new one and viewing
            		 // the existing one.
            		 final Dialog viewdialog1 = new Dialog(unapproveddoctorlistshow.this);
    		    	 viewdialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
    			     viewdialog1.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
    				 viewdialog1.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
    				 viewdialog1.setContentView(R.layout.confirmationbox);
    				 viewdialog1.setCancelable(true);
    				 viewdialog1.setCanceledOnTouchOutside(true);
    				 TextView heading= (TextView) viewdialog1.findViewById(R.id.heading);
    				 heading.setTypeface(tf);
    				 TextView title= (TextView) viewdialog1.findViewById(R.id.title);
    				 heading.setTypeface(tf);
    				 heading.setText("CONFIRMATION");
    				 title.setText("CHOOSE YOUR OPTION BELOW");
    				 title.setTypeface(tf);
    				 Button ok = (Button) viewdialog1.findViewById(R.id.ok);
    				 ok.setTypeface(tf);
    				 Button cancel = (Button) viewdialog1.findViewById(R.id.close);
    				 cancel.setTypeface(tf);
    				 cancel.setText("TAKE PHOTO");
    				 ok.setText("VIEW PHOTO");
    				 cancel.setOnClickListener(new OnClickListener() {
    					@Override
    					public void onClick(View v) {
    						viewdialog1.dismiss();
    						// The new name is "IMG_", an eight-digit date, "_", a six-digit time
    						// and ".jpg", which has the two underscores the photo viewer's
    						// split("_") relies on.
    						SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
    					    String currentDateandTime = sdf.format(new Date());
    					    String dctid = "" + docyoridarray.get(position);
    						// The doctor id and the new image name are handed to templateCropActivity through
    						// these preferences, not through the intent.
    						SharedPreferences pref = getApplicationContext()
    								.getSharedPreferences("rxpadatta",
    										Context.MODE_PRIVATE);
    						Editor editor = pref.edit();
    						editor.putString("dridrx", dctid);
    						editor.putString("drimagerx", "IMG_"+currentDateandTime+".jpg");
    						editor.commit();
    						Intent in=new Intent(unapproveddoctorlistshow.this,templateCropActivity.class);
    						startActivity(in);
    					}
    				});
    				 ok.setOnClickListener(new OnClickListener() {
    					@Override
    					public void onClick(View v) {
    					   viewdialog1.dismiss();
    						  // Same download-and-show path as tapping the detail text, reached
    						  // from the view-photo choice.
    						  String[] parts = addressarray.get(position).split("_");
    	        	    	  final Dialog viewdialog67;   
    			    	      viewdialog67 = new Dialog(unapproveddoctorlistshow.this);
    				    	  viewdialog67.requestWindowFeature(Window.FEATURE_NO_TITLE);
    				    	  viewdialog67.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
    				    	  viewdialog67.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
    				    	  viewdialog67.setContentView(R.layout.fullimageview);
    				    	  viewdialog67.setCancelable(true);
    				    	  viewdialog67.setCanceledOnTouchOutside(true);
    				    	  im=(ImageView) viewdialog67.findViewById(R.id.imageView1);
    				    	   GetXMLTask task = new GetXMLTask();
    		    						task.execute(new String[]{serverUrl+ "leaveform/"+"IMG_"+ parts[1]+"_"+parts[2]});
    				    	  try
    				    	  {
    				    		  viewdialog67.show();
    				    	  }
    				    	  catch(Exception e){
    				    			e.printStackTrace();
    				    		}
    					}
    				});
        		    viewdialog1.show();
        		}
        		else
        		{
					// With no photo yet, the crop screen opens directly, with the id and a new
					// file name passed through the same preferences.
					SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
				    String currentDateandTime = sdf.format(new Date());
				    String dctid = "" + docyoridarray.get(position);
					SharedPreferences pref = getApplicationContext()
							.getSharedPreferences("rxpadatta",
									Context.MODE_PRIVATE);
					Editor editor = pref.edit();
					editor.putString("dridrx", dctid);
					editor.putString("drimagerx", "IMG_"+currentDateandTime+".jpg");
					editor.commit();
					Intent in=new Intent(unapproveddoctorlistshow.this,templateCropActivity.class);
					startActivity(in);
        		}
              }
            });
            birtday.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
				    // The dialog is kept in a field so insertbirthday can dismiss it after the
				    // date is saved.
				    viewdialog1gh = new Dialog(unapproveddoctorlistshow.this);
					viewdialog1gh.requestWindowFeature(Window.FEATURE_NO_TITLE);
					viewdialog1gh.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
					viewdialog1gh.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
					viewdialog1gh.setContentView(R.layout.birthdayannivesaryre);
					viewdialog1gh.setCancelable(true);
					viewdialog1gh.setCanceledOnTouchOutside(true);
					TextView heading = (TextView) viewdialog1gh.findViewById(R.id.heading);
					heading.setTypeface(tf);
					heading.setText("REMINDER");
					// Replacing the tileforle field makes the shared date listener write into this
					// dialog's button.
					tileforle=(Button) viewdialog1gh.findViewById(R.id.tileforle);
					heading.setTypeface(tf);
					tileforle.setText("CHOOSE DOCTOR BIRTHDAY");
					tileforle.setTypeface(tf);
					Button ok = (Button) viewdialog1gh.findViewById(R.id.conform);
					ok.setTypeface(tf);
					Button cancel = (Button) viewdialog1gh.findViewById(R.id.cancel);
					cancel.setTypeface(tf);
					cancel.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							viewdialog1gh.dismiss();
						}
					});
					tileforle.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
						    // Opens the one managed date picker; its listener fills tileforle.
						    showDialog(0);
						}
					});
					ok.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							// The button still showing its prompt means no date was picked, so
							// nothing is sent.
							if(tileforle.getText().toString().equals("CHOOSE DOCTOR BIRTHDAY"))
							{
								Context context = getApplicationContext();
								LayoutInflater inflater =getLayoutInflater();
								View customToastroot =inflater.inflate(R.layout.fillallfield, null);
								 TextView validate =(TextView) customToastroot.findViewById(R.id.textView1);
								validate.setText("CHOOSE DOCTOR BIRTHDAY");
								validate.setTypeface(tf);
								validate.setTextColor(Color.WHITE);
								Toast customtoast = new Toast(context);
								customtoast.setView(customToastroot);
								customtoast.setGravity(Gravity.BOTTOM, 0, 0);
								customtoast.setDuration(1000);
								customtoast.show();
							}
							else{
							// yhj 0 routes insertbirthday to the birthday endpoint, and the id is
							// set before the task reads it.
							yhj=0;
							updatedoctid=""+docyoridarray.get(position);
							new insertbirthday().execute("");
							}
						}
					});
					viewdialog1gh.show();
					
				}
			});
            
            annivesary.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
				    viewdialog1gh = new Dialog(unapproveddoctorlistshow.this);
					viewdialog1gh.requestWindowFeature(Window.FEATURE_NO_TITLE);
					viewdialog1gh.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
					viewdialog1gh.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
					viewdialog1gh.setContentView(R.layout.birthdayannivesaryre);
					viewdialog1gh.setCancelable(true);
					viewdialog1gh.setCanceledOnTouchOutside(true);
					TextView heading = (TextView) viewdialog1gh.findViewById(R.id.heading);
					heading.setTypeface(tf);
					heading.setText("REMINDER");
					tileforle=(Button) viewdialog1gh.findViewById(R.id.tileforle);
					heading.setTypeface(tf);
					tileforle.setText("CHOOSE DOCTOR BIRTHDAY");
					tileforle.setTypeface(tf);
					Button ok = (Button) viewdialog1gh.findViewById(R.id.conform);
					ok.setTypeface(tf);
					Button cancel = (Button) viewdialog1gh.findViewById(R.id.cancel);
					cancel.setTypeface(tf);
					// The prompt is changed to the anniversary text, and the OK check below
					// compares against that text.
					tileforle.setText("CHOOSE DOCTOR ANNIVERSARY");
					cancel.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							viewdialog1gh.dismiss();
						}
					});
					tileforle.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
						    showDialog(0);
						}
					});
					ok.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							if(tileforle.getText().toString().equals("CHOOSE DOCTOR ANNIVERSARY"))
							{
								Context context = getApplicationContext();
								LayoutInflater inflater =getLayoutInflater();
								View customToastroot =inflater.inflate(R.layout.fillallfield, null);
								 TextView validate =(TextView) customToastroot.findViewById(R.id.textView1);
								validate.setText("CHOOSE DOCTOR ANNIVERSARY");
								validate.setTypeface(tf);
								validate.setTextColor(Color.WHITE);
								Toast customtoast = new Toast(context);
								customtoast.setView(customToastroot);
								customtoast.setGravity(Gravity.BOTTOM, 0, 0);
								customtoast.setDuration(1000);
								customtoast.show();
							}
							else{
							// yhj 1 routes insertbirthday to the anniversary endpoint.
							yhj=1;
							updatedoctid=""+docyoridarray.get(position);
							new insertbirthday().execute("");
							}
						}
					});
					viewdialog1gh.show();
					
				}
			});
            
            plot.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Plotting is offered only while the onetimeallowforrep value is "0";
					// otherwise a toast says the place is already plotted.
					if((oldlatarray.get(position)).equals("0"))
					{
				        final Dialog viewdialog1 = new Dialog(unapproveddoctorlistshow.this);
				    	 viewdialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
					     viewdialog1.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
						 viewdialog1.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
						 viewdialog1.setContentView(R.layout.confirmationbox);
						 viewdialog1.setCancelable(false);
						 viewdialog1.setCanceledOnTouchOutside(true);
						 TextView heading= (TextView) viewdialog1.findViewById(R.id.heading);
						 heading.setTypeface(tf);
						 TextView title= (TextView) viewdialog1.findViewById(R.id.title);
						 heading.setTypeface(tf);
						 heading.setText("PLOT DOCTOR");
						 title.setText("Choose any of the above");
						 title.setTypeface(tf);
						 Button ok = (Button) viewdialog1.findViewById(R.id.ok);
						 ok.setTypeface(tf);
						 Button cancel = (Button) viewdialog1.findViewById(R.id.close);
						 cancel.setTypeface(tf);
						 cancel.setText("USING GPS");
						 ok.setText("GOOGLE MAP");
						 cancel.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								viewdialog1.dismiss();
								String dctid = "" + docyoridarray.get(position);
								// The chosen doctor id is passed to the plot screens through the
								// "dcplotid" preferences. The GPS option and the map option both
								// open plotMainActivity22.
								SharedPreferences pref=getApplicationContext().getSharedPreferences("dcplotid", Context.MODE_PRIVATE); 
					   			Editor editor = pref.edit();
				    			editor.putString("dcplotidvalue",dctid);
				    			editor.commit();
				    			Intent in=new Intent(unapproveddoctorlistshow.this,plotMainActivity22.class);
				    			startActivity(in);
							}
						});
						 ok.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								viewdialog1.dismiss();
						    	String dctid = "" + docyoridarray.get(position);
								SharedPreferences pref=getApplicationContext().getSharedPreferences("dcplotid", Context.MODE_PRIVATE); 
					   			Editor editor = pref.edit();
				    			editor.putString("dcplotidvalue",dctid);
				    			editor.commit();
				    			Intent in=new Intent(unapproveddoctorlistshow.this,plotMainActivity22.class);
				    			startActivity(in);
								
							}
						});
						viewdialog1.show();
					}
					else
					{
						Context context = getApplicationContext();
						LayoutInflater inflater =getLayoutInflater();
						View customToastroot =inflater.inflate(R.layout.fillallfield, null);
						 TextView validate =(TextView) customToastroot.findViewById(R.id.textView1);
						 validate.setText("Doctor place has been plotted already.");
						 validate.setTypeface(tf);
						 validate.setTextColor(Color.WHITE);
						 Toast customtoast = new Toast(context);
						 customtoast.setView(customToastroot);
						 customtoast.setGravity(Gravity.BOTTOM, 0, 0);
						 customtoast.setDuration(1000);
						 customtoast.show();
					}
				}
			});
            
            oldlo.setOnClickListener(new OnClickListener() {
            	
				@Override
				public void onClick(View v) {
					// An applyforedit value of "1" means an edit request is already pending, so no
					// second request is sent.
					if((newlatarray.get(position)).equals("1"))
					{
						Context context = getApplicationContext();
						LayoutInflater inflater =getLayoutInflater();
						View customToastroot =inflater.inflate(R.layout.fillallfield, null);
						 TextView validate =(TextView) customToastroot.findViewById(R.id.textView1);
						 validate.setText("EDIT HAS BEEN APPLIED ALREADY.PLEASE WAIT TILL APPROVAL.");
						 validate.setTypeface(tf);
						 validate.setTextColor(Color.WHITE);
						 Toast customtoast = new Toast(context);
						 customtoast.setView(customToastroot);
						 customtoast.setGravity(Gravity.BOTTOM, 0, 0);
						 customtoast.setDuration(1000);
						 customtoast.show();
					}
					else
					{
				    final Dialog viewdialog1 = new Dialog(unapproveddoctorlistshow.this);
			    	 viewdialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
				     viewdialog1.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
					 viewdialog1.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
					 viewdialog1.setContentView(R.layout.confirmationbox);
					 // This dialog can only be closed with its Yes or No buttons.
					 viewdialog1.setCancelable(false);
					 viewdialog1.setCanceledOnTouchOutside(false);
					 TextView heading= (TextView) viewdialog1.findViewById(R.id.heading);
					 heading.setTypeface(tf);
					 TextView title= (TextView) viewdialog1.findViewById(R.id.title);
					 heading.setTypeface(tf);
					 heading.setText("CONFIRMATION");
					 title.setText("Want to apply this doctor for edit");
					 title.setTypeface(tf);
					 Button ok = (Button) viewdialog1.findViewById(R.id.ok);
					 ok.setTypeface(tf);
					 Button cancel = (Button) viewdialog1.findViewById(R.id.close);
					 cancel.setTypeface(tf);
					 cancel.setText("No");
					 ok.setText("Yes");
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
							// Yes sets the target id and sends the edit request through insertrep.
							updatedoctid=""+docyoridarray.get(position);
							new insertrep().execute("");
						}
					});
					viewdialog1.show();
					}
				}
			});
        // A row-local image view, separate from the im field used for photo downloads; both
        // branches below hide it.
        ImageView im=(ImageView)row.findViewById(R.id.imageview);
            // The hospitalname view gets the doctor text and the doctorname view gets the hospital
            // name.
            hosname.setText("Dr:"+doctornamewithpincodearray.get(position)); 
            docname.setText("HOS NAME:"+hosnamearray.get(position)); 
            docid.setText(docyoridarray.get(position));
            addresss.setText((String)addressarray.get(position));
            // The lat and lon views show the approval status and the applyforedit value.
            lat.setText(approvalarray.get(position));
            lon.setText(newlatarray.get(position));
            if((approvalarray.get(position)).equals("0"))
            {
            	im.setVisibility(View.GONE);
            }
            else
            {
            	im.setVisibility(View.GONE);
            }
            // The edit button shows its disabled drawable while an edit request is pending ("1").
            if((newlatarray.get(position)).equals("1"))
            {
            	oldlo.setBackground(getResources().getDrawable(R.drawable.edithosdi));
            }
            else
            {
            	oldlo.setBackground(getResources().getDrawable(R.drawable.edithos));
            }
         return row;
	     }
	}
	/**
	 * Sends updatedoctid to the apply-for-edit endpoint, then shows a toast and reloads the list
	 * so the row picks up its new applyforedit value.
	 */
	class insertrep extends AsyncTask<String, String, String> 
	{
		@Override
	     protected void onPreExecute() {
	         super.onPreExecute();
			mProgressDialog = new ProgressDialog(unapproveddoctorlistshow.this);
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
		    StringRequest postRequest = new StringRequest(Request.Method.POST,serverUrl+"applydoctoredittomanager.php" ,
		        new Response.Listener<String>() 
		        {
		            @Override
		            public void onResponse(String response) {
		            	ShowAllContent();
		            }
		        }, 
		        new Response.ErrorListener() 
		        {
		             @Override
		             public void onErrorResponse(VolleyError error) 
		             {
	            	    	Context context = getApplicationContext();
	                        LayoutInflater inflater =getLayoutInflater();
	                        View customToastroot =inflater.inflate(R.layout.fillallfield, null);
	                        TextView validate =(TextView) customToastroot.findViewById(R.id.textView1);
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
		            Map<String, String>  params = new HashMap<String, String>();
		        	params.put("id",updatedoctid);
		            return params;
		        }
		    };
		    AppController.getInstance().addToRequestQueue(postRequest);
		}

		private void ShowAllContent() {
			mProgressDialog.dismiss();
			Context context = getApplicationContext();
            LayoutInflater inflater =getLayoutInflater();
            View customToastroot =inflater.inflate(R.layout.fillallfield, null);
            TextView validate =(TextView) customToastroot.findViewById(R.id.textView1);
            validate.setText("Doctor applied for edit successfully...");
            validate.setTypeface(tf);
            validate.setTextColor(Color.WHITE);
            Toast customtoast = new Toast(context);
            customtoast.setView(customToastroot);
            customtoast.setGravity(Gravity.BOTTOM, 0, 0);
            customtoast.setDuration(1000);
            customtoast.show();
            new approveddoctor().execute("");
		}
	}
	Dialog viewdialog56;
	Button photo;
	ProgressBar progressBar;
	ImageView im;
	Button close;
	
	/**
	 * Downloads one image on a background thread and puts it into the im view the caller set just
	 * before execute.
	 */
	private class GetXMLTask extends AsyncTask<String, Void, Bitmap> {
	    @Override
	    protected Bitmap doInBackground(String... urls) {
	    	Bitmap map = null;
	        // Only the bitmap of the last URL is returned; callers pass a single URL.
	        for (String url : urls) {
	            map = downloadImage(url);
	        }
	        return map;
	    }

	    // Sets the Bitmap returned by doInBackground
	    @Override
	    protected void onPostExecute(Bitmap result) {
	    	try
	    	{
	    		// Failures are only logged, so an image view that no longer exists does not crash
	    		// the screen.
	    		im.setImageBitmap(result);
	    	}
	    	catch(Exception e)
	    	{
	    		e.printStackTrace();
	    	}
	    }

	    // Creates Bitmap from InputStream and returns it
	    private Bitmap downloadImage(String url) {
	    	Bitmap bitmap = null;
	        InputStream stream = null;
	        BitmapFactory.Options bmOptions = new BitmapFactory.Options();
	        // A sample size of 1 decodes the image at full resolution.
	        bmOptions.inSampleSize = 1;
	        try {
	            stream = getHttpConnection(url);
	            bitmap = BitmapFactory.
	                    decodeStream(stream, null, bmOptions);
	            if (stream != null) {
	                stream.close();
	            }
	        } catch (IOException e1) {
	            e1.printStackTrace();
	        }
	        return bitmap;
	    }

	    // Makes HttpURLConnection and returns InputStream
	    private InputStream getHttpConnection(String urlString)
	            throws IOException {
	    	// The stream stays null unless the server answers HTTP 200, and connection errors are
	    	// logged instead of thrown.
	    	InputStream stream = null;
	        URL url = new URL(urlString);
	        URLConnection connection = url.openConnection();

	        try {
	            HttpURLConnection httpConnection = (HttpURLConnection) connection;
	            httpConnection.setRequestMethod("GET");
	            httpConnection.connect();

	            if (httpConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
	                stream = httpConnection.getInputStream();
	            }
	        } catch (Exception ex) {
	            ex.printStackTrace();
	        }
	        return stream;
	    }
	}
	String timeStamp;
	private static final SimpleDateFormat sdf = new SimpleDateFormat();
	
	public static final int MEDIA_TYPE_IMAGE = 1;
	private Uri fileUri; // file url to store image
	/**
	 * Set to 1 when fileUri names a captured photo that insertpho should report and upload; card
	 * clicks and showAlert reset it to 0.
	 */
	int checkingpictak=0;
	private static final int CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 100;
	/**
	 * Tells the server which photo belongs to updatedoctid. After a successful reply it either
	 * uploads the captured file or closes the photo dialog, depending on checkingpictak.
	 */
	class insertpho extends AsyncTask<String, String, String> 
	{
		@Override
	     protected void onPreExecute() {
	         super.onPreExecute();
			mProgressDialog = new ProgressDialog(unapproveddoctorlistshow.this);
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
		    StringRequest postRequest = new StringRequest(Request.Method.POST,serverUrl+"takeclinicphotoin.php" ,
		        new Response.Listener<String>() 
		        {
		            @Override
		            public void onResponse(String response) {
		            	ShowAllContent();
		            }
		        }, 
		        new Response.ErrorListener() 
		        {
		             @Override
		             public void onErrorResponse(VolleyError error) 
		             {
	            	    	Context context = getApplicationContext();
	                        LayoutInflater inflater =getLayoutInflater();
	                        View customToastroot =inflater.inflate(R.layout.fillallfield, null);
	                        TextView validate =(TextView) customToastroot.findViewById(R.id.textView1);
	                        validate.setText("Problem with internet...");
	                        validate.setTypeface(tf);
	                        validate.setTextColor(Color.WHITE);
	                        Toast customtoast = new Toast(context);
	                        customtoast.setView(customToastroot);
	                        customtoast.setGravity(Gravity.BOTTOM, 0, 0);
	                        customtoast.setDuration(1000);
	                        customtoast.show();
	                        mProgressDialog.dismiss();
	                        // A failed request also closes the screen.
	                        finish();
		            }
		        }
		    ) 
		{
		        @Override
		        protected Map<String, String> getParams() 
		        {
		            Map<String, String>  params = new HashMap<String, String>();
		        	params.put("id",updatedoctid);
		        	// The photo name is sent only when a capture is pending; otherwise "No image"
		        	// goes in the filename field.
		        	if(checkingpictak==1)
		        	{
		        		// Sends the last path segment: for a path /a/b/IMG_X.jpg the filename is
		        		// IMG_X.jpg.
		        		String[] bits = fileUri.getPath().split("/");
			        	String lastOne = bits[bits.length-1];
		        		params.put("filename",lastOne);
		        	}
		        	else
		        	{
		            params.put("filename","No image");
		        	}
		            return params;
		        }
		    };
		    AppController.getInstance().addToRequestQueue(postRequest);
		}

		private void ShowAllContent() {
			mProgressDialog.dismiss();
			// The file upload starts only after the server has accepted the file name; otherwise
			// just the photo dialog is closed.
			if(checkingpictak==1)
    		{
         	new UploadFileToServer().execute();
    		}
			else
			{
				viewdialog56.dismiss();
			}
		}

	    /**
	     * Posts the captured file as a multipart body and shows progress in progressBar, which
	     * must be set before this task runs.
	     */
	    private class UploadFileToServer extends AsyncTask<Void, Integer, String> {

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

	    private String uploadFile() {
	        String responseString = null;

	        HttpClient httpclient = new DefaultHttpClient();
	        HttpPost httppost = new HttpPost("http://uploads.example/android/UploadToServer.php");
	        try {
				AndroidMultiPartEntity entity = new AndroidMultiPartEntity(new AndroidMultiPartEntity.ProgressListener() {
			    @Override
			    public void transferred(long num) {
			        // Progress is bytes sent over total size as a percentage; for example 50,000
			        // of 200,000 bytes gives 25. totalSize is set before execute, so each callback
			        // sees the full size.
			        publishProgress((int) ((num / (float) totalSize) * 100));
			    }
			});
			File sourceFile = new File(""+fileUri.getPath());
			// The photo file is read from fileUri's path, so a capture must have set it first.
			entity.addPart("image", new FileBody(sourceFile));
		    entity.addPart("", new StringBody(""));
		    entity.addPart("", new StringBody(""));
		    totalSize = entity.getContentLength();
		    httppost.setEntity(entity);

	        // Making server call
	        HttpResponse response = httpclient.execute(httppost);
	        HttpEntity r_entity = response.getEntity();

	        int statusCode = response.getStatusLine().getStatusCode();
	        // Only a 200 reply keeps the server's body; any other status becomes a message with
	        // the code.
	        if (statusCode == 200) {
	            // Server response
	            responseString = EntityUtils.toString(r_entity);
	        	}
	        else {
	            responseString = "Error occurred! Http Status Code: "	+ statusCode;
	        }

			} catch (ClientProtocolException e) {
			    // Protocol and I/O failures are returned as text instead of thrown, so
			    // onPostExecute always gets a string.
			    responseString = e.toString();
			} catch (IOException e) {
			    responseString = e.toString();
			}

	        return responseString;
	    }

	    @Override
	    protected void onPostExecute(String result) {
	    	showAlert(result);
	        super.onPostExecute(result);
	    }

	    private void showAlert(String message) {
     		// Closes the photo dialog, clears the pending-capture flag, shows a toast and closes
     		// the screen.
     		viewdialog56.dismiss();
     		checkingpictak=0;
     		Context context = getApplicationContext();
            LayoutInflater inflater =getLayoutInflater();
            View customToastroot =inflater.inflate(R.layout.fillallfield, null);
            TextView validate =(TextView) customToastroot.findViewById(R.id.textView1);
            validate.setText("Photo added successfully");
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
	/**
	 * Total upload size in bytes, shared between uploadFile and its progress listener.
	 */
	long totalSize = 0;
}
