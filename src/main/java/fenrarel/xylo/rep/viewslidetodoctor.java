/*
 * Lists the slides (products) that the server holds for the current doctor and lets the rep play
 * them, reorder them, delete them, refresh them or download their files. On create it clears the
 * local slideshow database and the "listofdoctorsadded" flag. Then approveddoctor fills parallel
 * arrays, and ShowAllContent turns them into lists for the row adapter bsAdapter and the numbered
 * strip mAdapter. Row taps pass the chosen product id to the tasks through the productttid field
 * and SharedPreferences ("poiddd", "postion", "imagepath"). Each task only enqueues a Volley
 * request, and its callbacks update the UI. Every network task shows mProgressDialog in
 * onPreExecute and its callbacks dismiss it; deletevis and addpostion reload the list afterwards,
 * and insertrep, started on back press on the planned visit day, closes the screen.
 */
package fenrarel.xylo.rep;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.media.MediaScannerConnection.MediaScannerConnectionClient;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.StringRequest;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * As a ListActivity, the layout must contain a ListView with id android.R.id.list; setListAdapter
 * drives that view.
 */
public class viewslidetodoctor extends ListActivity {

	String jsonResponse;
	/**
	 * Each String[] below gets one entry per JSON element from approveddoctor, at the same index.
	 * Its ArrayList twin is a copy made in ShowAllContent. bsAdapter reads only the lists, so rows
	 * reflect the arrays only after ShowAllContent has run.
	 */
	private ArrayList<String> doctornamewithpincodearray;
	/**
	 * Holds each slide's imagevideoname; bsAdapter shows it in the row's hospitalname field and
	 * the address tap puts it in the proname banner.
	 */
	private String[] doctornamewithpincode;

	private ArrayList<String> approvalarray;
	private String[] approval;

	private ArrayList<String> hosnamearray;
	/**
	 * Also holds the imagevideoname, but it is replaced by "NO NAME" when shorter than 2
	 * characters; playall joins these values into the file list it hands on.
	 */
	private String[] hosname;

	private ArrayList<String> datetimearray;
	private String[] datetime;

	private ArrayList<String> docyoridarray;
	/**
	 * The productid of each slide, the key that every row action copies into productttid or the
	 * preferences.
	 */
	private String[] docyorid;

	private ArrayList<String> addressarray;
	/**
	 * The slidepostion of each slide, shown in the row's address field.
	 */
	private String[] address;

	private ArrayList<String> oldlatarray;
	private String[] oldlat;
	private ArrayList<String> newlatarray;
	private String[] newlat;
	private ListView lv;
	private ArrayList<Integer> image_sort;
	// DataBase
	private SQLiteDatabase dataBase;

	TextView addnew,playall,playallvisualid;
	/**
	 * Labels "1".."n" for the horizontal strip. mAdapter's getCount reads its length, and mAdapter
	 * is attached only in ShowAllContent, after this array has been assigned.
	 */
	String[] itemsArray;
	String chemistidstore;
	String doctoridstore;
	String subpro;
	/**
	 * After a datetime tap, holds the imagevideoname of the last matching local row in id order.
	 */
	String imagename = "";

	/**
	 * Draws one numbered button per slide in the horizontal list. A long press saves that number
	 * and starts addpostion, which posts it together with the product id left in "poiddd"/"psid"
	 * by the last address or delete tap.
	 */
	private BaseAdapter mAdapter = new BaseAdapter() {

		public int getCount() {
			return itemsArray.length;
		}

		public Object getItem(int position) {
			return null;
		}

		public long getItemId(int position) {
			return 0;
		}

		public View getView(final int position,
				View convertView, ViewGroup parent) {

			// Inflates a fresh view on every call; convertView is not reused.
			final View retval = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.slideco, null);
			TextView title = (TextView) retval.findViewById(R.id.itemtext);
			title.setText(itemsArray[position]);
			
			title.setOnLongClickListener(new View.OnLongClickListener() {
				
				@Override
				public boolean onLongClick(View v) {
					// The number must be committed before addpostion runs, because that task's
					// getParams reads "postion"/"placeid" from preferences when the request is
					// built. For example, long-pressing "3" posts postion=3.
					SharedPreferences prefsssswd =  getApplicationContext().getSharedPreferences("postion", 0);
					SharedPreferences.Editor editorphmo = prefsssswd.edit();
					editorphmo.putString("placeid", itemsArray[position]);
					editorphmo.commit();
					
					
					new addpostion().execute("");
					
					
					return true;
				}
			});
			

			return retval;
		}
	};

	
	/**
	 * Replaced by new instances inside the click and response handlers, so whichever of them ran
	 * last is the one held here.
	 */
	homeactivityworkkchangeDBhelper mHelper;
	HorizontalListView listviewss;
	/**
	 * Starts at five entries but is reallocated to the response length on every load.
	 */
	private int[] listview_images = { R.drawable.ic_launcher,
			R.drawable.ic_launcher, R.drawable.ic_launcher,
			R.drawable.ic_launcher, R.drawable.ic_launcher, };
	/**
	 * Loaded once into tf in onCreate; every view and dialog in this class styles itself with tf,
	 * so they all need it set first.
	 */
	String fontPath = "fonts/Smoolthan Bold.otf";
	TextView proname;
	LinearLayout pronamsse;
	/** Called when the activity is first created. */
	@SuppressLint("SdCardPath")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		overridePendingTransition(R.anim.move_left_in_activity,
				R.anim.move_left_out_activity);
		setContentView(R.layout.viewdoctorslidelayout);
		// Dropping the slideshow database empties ssseselidetable123456 each time this screen
		// opens. Only the datetime taps made during this visit are then found by onBackPressed.
		deleteDatabase(storingslideshow.DATABASE_NAME);
		
		mHelper = new homeactivityworkkchangeDBhelper(this);
		tf = Typeface.createFromAsset(getAssets(), fontPath);
		// Base address of the server; every request URL below appends a script name or "uploads/"
		// to it.
		serverUrl=getResources().getString(R.string.linkkk);
		mHelper5 = new storingslideshow(this);
		playall=(TextView)findViewById(R.id.playall);
		playallvisualid=(TextView)findViewById(R.id.playallvisualid);
		playallvisualid.setTypeface(tf);
		playall.setTypeface(tf);
		proname=(TextView)findViewById(R.id.proname);
		proname.setTypeface(tf);
		addnew=(TextView)findViewById(R.id.addnew);
		addnew.setTypeface(tf);
		listviewss = (HorizontalListView) findViewById(R.id.horizontallistview);
		pronamsse=(LinearLayout)findViewById(R.id.pronamsse);
		// Leaves this screen for the product mapping screen and finishes it, so back does not
		// return here.
		addnew.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent ind = new Intent(viewslidetodoctor.this,particulardoctorwithproductmap.class);
				startActivity(ind);
				finish();
				
			}
		});
		
		playallvisualid.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {

				Intent in = new Intent(
					viewslidetodoctor.this,
					visvieweslide.class);
				startActivity(in);
			
				
			}
		});
		
		// Joins all hosname values and hands them to the full-image viewer. For example,
		// {"a.jpg","b.jpg"} builds ",a.jpg,b.jpg", which is stored as "a.jpg,b.jpg". One name or
		// several are stored and opened the same way.
		playall.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String lotpro="";
				// totallength1 is 0 until the first response, so hosname, still null then, is
				// never indexed here.
				for (int i = 0; i < totallength1; i++) {
					lotpro = lotpro + "," + hosname[i];

				}
				if (lotpro.startsWith(",")) {

					String subima = lotpro
							.substring(1, lotpro.length());
					if (subima.contains(",")) {

						SharedPreferences pref = getApplicationContext()
								.getSharedPreferences("imagepath", 0); // 0 - for private
						SharedPreferences.Editor editor = pref.edit();
						editor.putString("imageid", subima);
						editor.commit();
						Intent in = new Intent(
								viewslidetodoctor.this,
								viewfullimagefromonlinevis.class);
						startActivity(in);
						finish();
					} else {

						SharedPreferences pref = getApplicationContext()
								.getSharedPreferences("imagepath", 0); // 0 - for private
						SharedPreferences.Editor editor = pref.edit();
						editor.putString("imageid", subima);
						editor.commit();
						Intent in = new Intent(
								viewslidetodoctor.this,
								viewfullimagefromonlinevis.class);
						startActivity(in);
						finish();
					}
				}else {
					finish();
				}
			}
		});
		
		
		// DownloadFileFromURL writes into this folder. mkdir returns false when the folder already
		// exists; that outcome is only logged.
		File myDirectory = new File(
				Environment.getExternalStorageDirectory(), "demovisuals");
		try {
			if (myDirectory.mkdir()) {

				System.out.println("Directory created");
			} else {
				System.out.println("Directory is not created");
			}

		} catch (Exception e) {

			e.printStackTrace();
		}

		lv = (ListView) findViewById(android.R.id.list);
		// Counters and the "listofdoctorsadded"/"add" flag are reset to zero each time the screen
		// is created.
		addcount = 0;
		totallength1 = 0;
		gettingaddeddoccount = 0;
		storingdocadded = "0";
		SharedPreferences pref = getApplicationContext()
				.getSharedPreferences("listofdoctorsadded", 0); // 0 - for private
		SharedPreferences.Editor editor = pref.edit();
		editor.putString("add", storingdocadded);
		editor.commit();

		// First load of the doctor's slides; the progress dialog stays up until a Volley callback
		// dismisses it.
		new approveddoctor().execute("");

	}

	/**
	 * None of the arguments are read; the method only attaches a new bsAdapter, which draws
	 * whatever the lists currently hold.
	 */
	public void AppendList(ArrayList<String> an, ArrayList<String> in,
			ArrayList<Integer> il, ArrayList<String> nm, ArrayList<String> a,
			ArrayList<String> b, ArrayList<String> c, ArrayList<String> d,
			ArrayList<String> e) {
		setListAdapter(new bsAdapter(this));
	}

	@Override
	public void onBackPressed() {
		// The planner date is compared as text with today formatted as yyyy-MM-dd. The default "0"
		// never matches, so with no stored date back just finishes. A stored date in another
		// format also never matches.
		SharedPreferences pred = getApplicationContext().getSharedPreferences(
				"callplannerdate", 0);
		String date = pred.getString("date", "0");
		String format = "yyyy-MM-dd";

		SimpleDateFormat formatter = new SimpleDateFormat(format);

		// Get today's date.
		Date today = new Date();
		// Using DateFormat format method we can create a string
		// representation of a date with the defined format.
		String date5 = formatter.format(today);
		if (date.equals(date5)) {

			// Today's visit: the products opened on this screen are posted as shown to the doctor,
			// and insertrep closes the screen.
			Cursor shown = mHelper5.getReadableDatabase().rawQuery("SELECT productid FROM ssseselidetable123456", null);
			// One product id per recorded datetime tap, each followed by a comma. For example,
			// taps on products 4 and 9 give "4,9,". A product tapped twice appears twice, since
			// each tap inserts its own row.
			subpro = "";
			while (shown.moveToNext()) {
				subpro = subpro + shown.getString(0) + ",";
			}
			shown.close();
			// The screen closes only when insertrep's request succeeds; on error the toast shows
			// and the screen stays open.
			new insertrep().execute("");

		} else {
			finish();
		}

	}

	/**
	 * Showing Dialog
	 * */
	public static final int progress_bar_type = 0;
	/**
	 * Created by onCreateDialog and advanced by onProgressUpdate while files download.
	 */
	private ProgressDialog pDialog;

	@Override
	protected Dialog onCreateDialog(int id) {
		// Only id 0 builds a dialog; any other id gets null. The horizontal style with a maximum
		// of 100 matches the percent values that DownloadFileFromURL publishes.
		switch (id) {
		case progress_bar_type: // we set this to 0
			pDialog = new ProgressDialog(this);
			pDialog.setMessage("Downloading file. Please wait...");
			pDialog.setIndeterminate(false);
			pDialog.setMax(100);
			pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			pDialog.setCancelable(true);
			pDialog.show();
			return pDialog;
		default:
			return null;
		}
	}

	/**
	 * Background Async Task to download file
	 * */
	class DownloadFileFromURL extends AsyncTask<String, String, String> {

		/**
		 * Set by any name that fails; onPostExecute shows one toast however many names failed.
		 */
		private boolean downloadFailed;

		/**
		 * Before starting background thread Show Progress Bar Dialog
		 * */
		@SuppressWarnings("deprecation")
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showDialog(progress_bar_type);
		}

		/**
		 * Resolves a name inside demovisuals and throws IOException when the canonical path leaves
		 * that folder. For example, "../x.jpg" is rejected and "b.jpg" is accepted.
		 */
		private File fileInVisuals(String name) throws IOException {
			File base = new File(Environment.getExternalStorageDirectory(),
					"demovisuals");
			File target = new File(base, name);
			// The trailing separator stops a sibling folder such as "demovisuals2" from passing
			// the prefix test.
			String basePath = base.getCanonicalPath() + File.separator;
			if (!target.getCanonicalPath().startsWith(basePath)) {
				throw new IOException("Invalid file name: " + name);
			}
			return target;
		}

		/**
		 * Downloading file in background thread
		 * */
		@Override
		protected String doInBackground(String... f_url) {

			// The argument is a comma-separated name list built by the datetime tap, for example
			// "b.jpg,c.jpg", or a single name.
			String fileNames = "" + f_url[0];
			if (fileNames.contains(",")) {

				// The comma count plus one gives the number of names. For example, "b.jpg,c.jpg"
				// has one comma, so siz is 2.
				int occurrences = 0;
				for (int i = 0; i < fileNames.length(); i++) {
					if (fileNames.charAt(i) == ',') {
						occurrences++;
					}
				}
				int siz = occurrences + 1;
				String[] ss = new String[siz];
				String[] parts = fileNames.split(",");
				// Each name has its own try, so a failure on one name still lets the loop go on to
				// the next.
				for (int i = 0; i < siz; i++) {

					File target = null;
					try {
						Log.e("valueeee: ", parts[i]);
						target = fileInVisuals(parts[i]);
						// The name is appended to the URL as it is, without encoding.
						URL url = new URL(serverUrl + "uploads/"
								+ parts[i]);

						// This connection is used only to read the content length; url.openStream
						// below opens its own connection for the data.
						URLConnection conection = url.openConnection();
						conection.connect();
						// getting file length
						int lenghtOfFile = conection.getContentLength();

						// input stream to read file - with 8k buffer
						InputStream input = new BufferedInputStream(
								url.openStream(), 8192);

						// Output stream to write file
						OutputStream output = new FileOutputStream(target);

						byte data[] = new byte[1024];

						long total = 0;
						int count;

						// Progress is total*100/length. For example, 51200 of 102400 bytes
						// publishes 50. total is a long, so total*100 does not overflow int on
						// large files.
						while ((count = input.read(data)) != -1) {
							total += count;
							// publishing the progress....
							// After this onProgressUpdate will be called
							publishProgress("" + (int) ((total * 100) / lenghtOfFile));

							// writing data to file
							output.write(data, 0, count);
						}

						// flushing output
						output.flush();

						// closing streams
						output.close();
						input.close();

					} catch (Exception e) {
						// A failure leaves the remaining names untouched. Any partly written file
						// is removed so a later tap downloads it again.
						if (target != null) {
							target.delete();
						}
						downloadFailed = true;
						Log.e("Error: ", "" + e.getMessage());
					}
				}

			} else {

				// Same download steps as the loop above, for a list holding one name.
				File target = null;
				try {
					target = fileInVisuals(fileNames);
					URL url = new URL(serverUrl + "uploads/" + fileNames);

					URLConnection conection = url.openConnection();
					conection.connect();
					// getting file length
					int lenghtOfFile = conection.getContentLength();

					// input stream to read file - with 8k buffer
					InputStream input = new BufferedInputStream(url.openStream(),
							8192);

					// Output stream to write file
					OutputStream output = new FileOutputStream(target);

					byte data[] = new byte[1024];

					long total = 0;
					int count;

					while ((count = input.read(data)) != -1) {
						total += count;
						// publishing the progress....
						// After this onProgressUpdate will be called
						publishProgress("" + (int) ((total * 100) / lenghtOfFile));

						// writing data to file
						output.write(data, 0, count);
					}

					// flushing output
					output.flush();

					// closing streams
					output.close();
					input.close();

				} catch (Exception e) {
					if (target != null) {
						target.delete();
					}
					downloadFailed = true;
					Log.e("Error: ", "" + e.getMessage());
				}

			}
			// The result is not used; onPostExecute receives null.
			return null;

		}

		/**
		 * Updating progress bar
		 * */
		protected void onProgressUpdate(String... progress) {
			// setting progress percentage
			pDialog.setProgress(Integer.parseInt(progress[0]));
		}

		/**
		 * After completing background task Dismiss the progress dialog
		 * **/
		@SuppressWarnings("deprecation")
		@Override
		protected void onPostExecute(String file_url) {
			// dismiss the dialog after the file was downloaded
			dismissDialog(progress_bar_type);
			// The dialog is dismissed first, so the failure toast shows over the list.
			if (downloadFailed) {
				Toast.makeText(viewslidetodoctor.this,
						"Download failed. Please try again.", Toast.LENGTH_SHORT).show();
			}

		}

	}

	/**
	 * Connects in the constructor. Once connected it scans the file, and when the scan completes
	 * it opens ACTION_VIEW on the returned uri and disconnects. The three calls always come in
	 * that order.
	 */
	public class SingleMediaScanner implements MediaScannerConnectionClient {

		private MediaScannerConnection mMs;
		private File mFile;

		public SingleMediaScanner(Context context, File f) {
			mFile = f;
			mMs = new MediaScannerConnection(context, this);
			mMs.connect();
		}

		public void onMediaScannerConnected() {
			mMs.scanFile(mFile.getAbsolutePath(), null);
		}

		public void onScanCompleted(String path, Uri uri) {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(uri);
			startActivity(intent);
			mMs.disconnect();

		}

	}

	/**
	 * doInBackground only builds and enqueues the request. Volley delivers the response on the
	 * main thread, which is why the listeners can touch views and dialogs directly.
	 */
	class approveddoctor extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog = new ProgressDialog(viewslidetodoctor.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}

		@Override
		protected String doInBackground(String... args) {
			SharedPreferences refsreppr = getApplicationContext()
					.getSharedPreferences("confmap", 0);
			// The doctor id comes from "confmap"/"finaldoctorid", defaulting to "0", and is
			// appended to the query unencoded.
			final String dcid=refsreppr
					.getString("finaldoctorid", "0");

			final String urlJsonArry1 = serverUrl+ "newdoctorpostslide.php?doctor_id="+dcid;
			try {

				JsonArrayRequest req = new JsonArrayRequest(urlJsonArry1,
						new Response.Listener<JSONArray>() {
							@Override
							public void onResponse(JSONArray response) {
								try {
									jsonResponse = "";
									// Every array is reallocated to the response length, so a
									// reload after a delete or position change fully replaces the
									// earlier data.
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
									itemsArray = new String[totallength1];
									for (int i = 0; i < response.length(); i++) {

										JSONObject person = (JSONObject) response
												.get(i);

										// Field mapping: productid goes to docyorid;
										// imagevideoname goes to doctornamewithpincode and
										// hosname; slidepostion goes to address. For example,
										// {productid:7, imagevideoname:"a.jpg", slidepostion:2}
										// gives docyorid "7", hosname "a.jpg" and address "2".
										String sectioid = person
												.getString("productid");

										String docid = person
												.getString("imagevideoname");

										String secname = person
												.getString("imagevideoname");

										String hname = person
												.getString("slidepostion");

										
										// One-based labels; three slides give "1", "2", "3".
										itemsArray[i] = (i + 1)+"";
										listview_images[i] = R.drawable.ic_launcher;
										
										doctornamewithpincode[i] = docid;

										// Names such as "" or "a" become "NO NAME" in hosname
										// only; doctornamewithpincode keeps the raw value.
										if (secname.length() < 2) {
											hosname[i] = "NO NAME";
										} else {
											hosname[i] = secname;
										}
										docyorid[i] = sectioid;
										address[i] = hname;
										oldlat[i] = "";
										newlat[i] = "";
										datetime[i] = "Image slide";
										approval[i] = "";

									}

									// With no slides, playall is hidden and the adapters are
									// attached with empty lists. Then a modal prompt asks to add a
									// product: "yes" opens the mapping screen and finishes this
									// one, "no" leaves the empty screen.
									if (totallength1 == 0) {
										playall.setVisibility(View.GONE);
										ShowAllContent();
										final Dialog viewdialog1 = new Dialog(viewslidetodoctor.this);
										viewdialog1
												.requestWindowFeature(Window.FEATURE_NO_TITLE);
										viewdialog1.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
										viewdialog1.getWindow().setBackgroundDrawable(
												new ColorDrawable(
														android.graphics.Color.TRANSPARENT));
										viewdialog1
												.setContentView(R.layout.continewirthchemist);
										viewdialog1.setCancelable(false);
										viewdialog1.setCanceledOnTouchOutside(false);

										final TextView heading = (TextView) viewdialog1
												.findViewById(R.id.heading);
										heading.setTypeface(tf);
										final TextView title = (TextView) viewdialog1
												.findViewById(R.id.title);
										heading.setTypeface(tf);
										heading.setText("CONFIRMATION");
										title.setTypeface(tf);
										title.setText("No product has been added to this doctor want to add new product now?");
										final Button ok = (Button) viewdialog1
												.findViewById(R.id.ok);
										ok.setTypeface(tf);
										final Button cancel = (Button) viewdialog1
												.findViewById(R.id.close);
										cancel.setTypeface(tf);
										cancel.setText("no");
										ok.setText("yes");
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

												Intent ind = new Intent(viewslidetodoctor.this,particulardoctorwithproductmap.class);
												startActivity(ind);
												finish();

											}
										});
										viewdialog1.show();

									} else {
										
										// Only reached with at least one slide. ShowAllContent
										// reads listview_images[0] once per slide.
										ShowAllContent();
									}

								} catch (JSONException e) {

									// A missing key in any element aborts the whole load, shows
									// the toast and closes the screen.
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
									finish();

								}
							}
						}, new Response.ErrorListener() {
							@Override
							public void onErrorResponse(VolleyError error) {

								// A network error closes the screen after the toast.
								Context context = getApplicationContext();
								View customToastroot = getLayoutInflater()
										.inflate(R.layout.fillallfield, null);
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
								finish();

							}
						});
				// Adding request to volley request queue
				AppController.getInstance().addToRequestQueue(req);
			} catch (Exception e) {
				System.out.println("Exception : " + e.getMessage());
			}

			return null;
		}

		/**
		 * Copying into new ArrayLists makes the lists independent of the arrays, so a later reload
		 * that reallocates the arrays does not change rows already drawn.
		 */
		private void ShowAllContent() {
			mProgressDialog.dismiss();

			doctornamewithpincodearray = new ArrayList<String>(
					Arrays.asList(doctornamewithpincode));
			hosnamearray = new ArrayList<String>(Arrays.asList(hosname));
			docyoridarray = new ArrayList<String>(Arrays.asList(docyorid));

			
			addressarray = new ArrayList<String>(Arrays.asList(address));
			oldlatarray = new ArrayList<String>(Arrays.asList(oldlat));
			newlatarray = new ArrayList<String>(Arrays.asList(newlat));
			datetimearray = new ArrayList<String>(Arrays.asList(datetime));
			approvalarray = new ArrayList<String>(Arrays.asList(approval));

			image_sort = new ArrayList<Integer>();

			for (int index = 0; index < totallength1; index++) {
				image_sort.add(listview_images[0]);
			}

			// Fresh adapters are set on each load instead of notifying the old ones, so both lists
			// redraw from the new data.
			setListAdapter(new bsAdapter(viewslidetodoctor.this));
			listviewss.setAdapter(mAdapter);

		}

	}

	/**
	 * Shared by all five network tasks; each onPreExecute assigns a new dialog, and the callbacks
	 * dismiss whichever dialog is current.
	 */
	ProgressDialog mProgressDialog;
	String serverUrl;

	/**
	 * One row per slide, read from the lists by position. getCount uses
	 * doctornamewithpincodearray, and all lists share its length because they are copied from
	 * arrays of the same size.
	 */
	public class bsAdapter extends BaseAdapter {
		Activity cntx;

		public bsAdapter(Activity context) {
			cntx = context;
		}

		public int getCount() {
			return doctornamewithpincodearray.size();

		}

		public Object getItem(int position) {
			return doctornamewithpincodearray.get(position);
		}

		public long getItemId(int position) {
			return doctornamewithpincodearray.size();
		}

		public View getView(final int position, View convertView,
				ViewGroup parent) {
			LayoutInflater inflater = cntx.getLayoutInflater();
			// Inflates a new row on every call, and the listeners bind this call's position.
			View row = inflater.inflate(R.layout.viewdocvieweslideadapter,
					null);

			TextView hospitalname = (TextView) row
					.findViewById(R.id.hospitalname);
			TextView doctorid = (TextView) row.findViewById(R.id.doctorid);
			TextView doctorname = (TextView) row.findViewById(R.id.doctorname);
			TextView address = (TextView) row.findViewById(R.id.address);
			TextView oldlat = (TextView) row.findViewById(R.id.oldlat);
			TextView oldlong = (TextView) row.findViewById(R.id.oldlong);
			TextView datetime = (TextView) row.findViewById(R.id.datetime);
			TextView oldlocation = (TextView) row
					.findViewById(R.id.oldlocation);
			TextView delete = (TextView) row.findViewById(R.id.delete);
			TextView editch = (TextView) row.findViewById(R.id.editch);
			editch.setTypeface(tf);
			hospitalname.setTypeface(tf);
			doctorid.setTypeface(tf);
			doctorname.setTypeface(tf);
			address.setTypeface(tf);
			oldlat.setTypeface(tf);
			oldlong.setTypeface(tf);
			datetime.setTypeface(tf);
			oldlocation.setTypeface(tf);
			delete.setTypeface(tf);
			ImageView view=(ImageView)row
					.findViewById(R.id.imageview);
			
			// Row fields show the slide's file name, display name, product id and position; oldlat
			// and oldlong are always empty strings and datetime always reads "Image slide".
			hospitalname.setText(doctornamewithpincodearray.get(position) + "");
			doctorname.setText(hosnamearray.get(position) + "");
			doctorid.setText(docyoridarray.get(position));
			address.setText(addressarray.get(position) + "");
			oldlat.setText(oldlatarray.get(position));
			oldlong.setText(newlatarray.get(position));
			datetime.setText(datetimearray.get(position));

			// Fetches this product's slides newer than the last local one, as vieweslide's editch does.
			editch.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The query orders the product's local rows by id ascending, so moveToLast
					// gives the newest autoid, or "0" when none exist. checkingserver sends it as
					// valuee. For example, local autoids 10 and 11 send valuee=11.
					productttid = "" + docyoridarray.get(position);
					Cursor mCursor = new homeactivityworkkchangeDBhelper(viewslidetodoctor.this).getWritableDatabase()
							.rawQuery("SELECT autoid FROM eselidetable123456 WHERE productid=? ORDER BY id ASC", new String[] { productttid });
					countofproductid = mCursor.moveToLast() ? mCursor.getString(0) : "0";
					new checkingserver().execute("");
				}
			});
			// Shows this slide's name in the banner and stores its product id in "poiddd"/"psid".
			// addpostion later reads that value as pro_id.
			address.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					
					
					proname.setVisibility(View.VISIBLE);
					pronamsse.setVisibility(View.VISIBLE);
					proname.setText(doctornamewithpincodearray.get(position));
					productttid = "" + docyoridarray.get(position);
					SharedPreferences pref = getApplicationContext()
							.getSharedPreferences("poiddd", 0); // 0 for private
					SharedPreferences.Editor editor = pref.edit();
					editor.putString("psid", productttid);
					editor.commit();
					SharedPreferences refsreppr = getApplicationContext()
							.getSharedPreferences("confmap", 0);
					final String dcid = refsreppr
							.getString("finaldoctorid", "0");

				}
			});
			delete.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The product id is stored before the dialog opens, so deletevis posts this
					// row's id when "YES" is pressed.
					productttid = "" + docyoridarray.get(position);
					SharedPreferences pref = getApplicationContext()
							.getSharedPreferences("poiddd", 0); // 0 for private
					SharedPreferences.Editor editor = pref.edit();
					editor.putString("psid", productttid);
					editor.commit();
					final Dialog viewdialog1 = new Dialog(
							viewslidetodoctor.this);
					viewdialog1
							.requestWindowFeature(Window.FEATURE_NO_TITLE);
					viewdialog1.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
					viewdialog1.getWindow().setBackgroundDrawable(
							new ColorDrawable(android.graphics.Color.TRANSPARENT));
					viewdialog1.setContentView(R.layout.confirmationbox);
					viewdialog1.setCancelable(false);
					viewdialog1.setCanceledOnTouchOutside(false);

					final TextView heading = (TextView) viewdialog1
							.findViewById(R.id.heading);
					heading.setTypeface(tf);
					final TextView title = (TextView) viewdialog1
							.findViewById(R.id.title);
					heading.setTypeface(tf);
					heading.setText("DELETE");
					title.setText("Want to delete this visualid from list?");
					title.setTypeface(tf);
					final Button ok = (Button) viewdialog1.findViewById(R.id.ok);
					ok.setTypeface(tf);
					final Button cancel = (Button) viewdialog1
							.findViewById(R.id.close);
					cancel.setTypeface(tf);
					cancel.setText("CANCEL");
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
							viewdialog1.dismiss();
							new deletevis().execute("");

						}
					});
					viewdialog1.show();
				}
			});

			 
			datetime.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					
					// Each tap inserts a row for this product into the slideshow table that
					// onBackPressed later reads, even when no download follows.
					mHelper5 = new storingslideshow(viewslidetodoctor.this);
					dataBase1 = mHelper5.getWritableDatabase();
					
					
					ContentValues values = new ContentValues();
					values.put("productid", ""+ docyoridarray.get(position));
					dataBase1.insert("ssseselidetable123456", null, values);
		
					// Both are reset, then left holding the values of the last matching row in id
					// order.
					countofproductid = "0";
					imagename="";
					productttid = "" + docyoridarray.get(position);
					
					mHelper = new homeactivityworkkchangeDBhelper(viewslidetodoctor.this);
					dataBase = mHelper.getWritableDatabase();
					// Every row is read and filtered by productid in Java, comparing the stored
					// text with productttid.
					Cursor mCursor = dataBase
							.rawQuery(
									"SELECT * FROM eselidetable123456 ORDER BY id ASC", null);
					// comma-separated list of slide files not yet downloaded
					String imagcon = "";
					if (mCursor.moveToFirst()) {
						do {

							String chemitname = mCursor.getString(mCursor
									.getColumnIndex("productid"));

							if (chemitname.equals(productttid)) {

								countofproductid = mCursor.getString(mCursor
										.getColumnIndex("autoid"));
								imagename = mCursor.getString(mCursor
										.getColumnIndex("imagevideoname"));

								// A file counts as downloaded when it already exists under
								// demovisuals; only missing names are added to imagcon.
								String targetPdfdoctor = Environment
										.getExternalStorageDirectory()
										+ "/demovisuals/" + imagename;
								final File filedoctor = new File(targetPdfdoctor);
								if (filedoctor.exists()) {

									
								}else {
									imagcon = imagcon + "," + imagename;	
									
								}
							}

						} while (mCursor.moveToNext());
					}
				

			
			
			// Example: rows a.jpg (present), b.jpg and c.jpg (missing) give ",b.jpg,c.jpg", and
			// "b.jpg,c.jpg" is downloaded. A download does not open the grid; a later tap that
			// finds every file present opens it.
			if (imagcon.startsWith(",")) {

				String subima = imagcon
						.substring(1, imagcon.length());
				new DownloadFileFromURL().execute(subima);
			} else {

				SharedPreferences pref = getApplicationContext()
						.getSharedPreferences("imagepath", 0); // 0 - for private
				SharedPreferences.Editor editor = pref.edit();
				editor.putString("imageid", productttid);
				editor.commit();
				Intent in = new Intent(viewslidetodoctor.this,
						viewdocgridviewactivity.class);
				startActivity(in);
			}
			}
			});

			return row;
		}

	}
	/**
	 * countofproductid is shared by the editch tap and checkingserver, and is set right before
	 * that task starts.
	 */
	String SCAN_PATH,countofproductid ="0";
	SQLiteDatabase dataBase1;
	storingslideshow mHelper5;
	File[] allFiles;
	/**
	 * totallength1 is the slide count of the latest load, 0 before any response.
	 */
	int totallength1 = 0, gettingaddeddoccount = 0;
	/**
	 * Requests the slides of productttid with valuee=countofproductid and inserts each returned
	 * element as a row of eselidetable123456. An element missing any of the eight keys throws
	 * JSONException, which stops the loop; rows inserted before it stay.
	 */
	class checkingserver extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog = new ProgressDialog(viewslidetodoctor.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}

		@Override
		protected String doInBackground(String... args) {

			// Both values are appended unencoded; they are read when this line runs, so they
			// reflect the last editch tap.
			final String urlJsonArry1 = serverUrl + "gettingproductslideforlocal.php?productid="
					+ productttid + "&valuee=" + countofproductid ;
			try {

				JsonArrayRequest req = new JsonArrayRequest(urlJsonArry1,
						new Response.Listener<JSONArray>() {
							@Override
							public void onResponse(JSONArray response) {
								try {
									jsonResponse = "";
									// The count decides, after the loop, between the "No slide has
									// been found..." toast and the success branch.
									totallength2 = response.length();
									for (int i = 0; i < response.length(); i++) {

										
										JSONObject person = (JSONObject) response
												.get(i);

										
										String id = person.getString("id");

										String productid = person
												.getString("productid");

										String managerid = person
												.getString("managerid");

										String heading = person
												.getString("heading");

										String imagevideoname = person
												.getString("imagevideoname");

										String content1 = person
												.getString("content1");

										String content2 = person
												.getString("content2");

										String content3 = person
												.getString("content3");

										
										
										// DataBase
										mHelper = new homeactivityworkkchangeDBhelper(viewslidetodoctor.this);

										// A helper and a writable database are opened for each
										// element, and each element becomes its own insert.
										dataBase = mHelper
												.getWritableDatabase();

										ContentValues values = new ContentValues();
										values.put("autoid", id);
										values.put("productid", productid);
										values.put("managerid", managerid);
										values.put("heading", heading);
										values.put("imagevideoname",
												imagevideoname);
										values.put("content1", content1);
										values.put("content2", content2);
										values.put("content3", content3);
										dataBase.insert("eselidetable123456",
												null, values);
									}
									// An empty array inserts nothing and only shows the toast.
									if (totallength2 == 0) {

										Context context = getApplicationContext();
										LayoutInflater inflater = getLayoutInflater();
										View customToastroot = inflater
												.inflate(R.layout.fillallfield,
														null);
										TextView validate = (TextView) customToastroot
												.findViewById(R.id.textView1);
										validate.setText("No slide has been found...");
										validate.setTypeface(tf);
										validate.setTextSize(16);
										validate.setTextColor(Color.WHITE);
										Toast customtoast = new Toast(context);
										customtoast.setView(customToastroot);
										customtoast.setGravity(Gravity.BOTTOM,
												0, 0);
										customtoast.setDuration(1000);
										customtoast.show();
										mProgressDialog.dismiss();

									} else {

										mProgressDialog.dismiss();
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
									validate.setTextSize(16);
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

								Context context = getApplicationContext();
								View customToastroot = getLayoutInflater()
										.inflate(R.layout.fillallfield, null);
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
				// Adding request to volley request queue
				AppController.getInstance().addToRequestQueue(req);
			} catch (Exception e) {
				System.out.println("Exception : " + e.getMessage());
			}

			return null;
		}

		private void ShowAllContent() {

			
			
			
		}

	}

	
	
	/**
	 * Posts repid ("logcheck"/"id"), doctor_id ("confmap"/"finaldoctorid") and pro_id
	 * ("poiddd"/"psid"). Any response string counts as success and leads to a reload.
	 */
	class deletevis extends AsyncTask<String, String, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog = new ProgressDialog(viewslidetodoctor.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}

		@Override
		protected String doInBackground(String... params) {
			// update only enqueues the request, so doInBackground returns at once and the dialog
			// stays until a callback.
			update();
			return null;
		}

		private void update() {
			StringRequest postRequest = new StringRequest(Request.Method.POST,
					serverUrl+ "deletevisualidpro.php",
					new Response.Listener<String>() {
						@Override
						public void onResponse(String response) {
							ShowAllContent();
						}
					}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							Context context = getApplicationContext();
							View customToastroot = getLayoutInflater().inflate(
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
				// Volley calls getParams when it builds the body, so the preferences are read at
				// send time, not when the task is created.
				@Override
				protected Map<String, String> getParams() {
					// Building parameters to post
					Map<String, String> params = new HashMap<String, String>();

					SharedPreferences pref = getApplicationContext()
							.getSharedPreferences("logcheck", 0);
					params.put("repid", "" + pref.getString("id", "0"));

	
					SharedPreferences refsreppr = getApplicationContext()
							.getSharedPreferences("confmap", 0);
					final String dcid = refsreppr
							.getString("finaldoctorid", "0");
					params.put("doctor_id", dcid);
					SharedPreferences prefvi = getApplicationContext()
							.getSharedPreferences("poiddd", 0);
					final String proid = prefvi.getString("psid", "0");
					params.put("pro_id", proid);
					return params;
				}

			};
			AppController.getInstance().addToRequestQueue(postRequest);

		}

		private void ShowAllContent() {
			mProgressDialog.dismiss();
			Context context = getApplicationContext();
			View customToastroot = getLayoutInflater().inflate(
					R.layout.fillallfield, null);
			TextView validate = (TextView) customToastroot
					.findViewById(R.id.textView1);
			validate.setText("Visualid deleted successfully...");
			validate.setTypeface(tf);
			validate.setTextColor(Color.WHITE);
			Toast customtoast = new Toast(context);
			customtoast.setView(customToastroot);
			customtoast.setGravity(Gravity.BOTTOM, 0, 0);
			customtoast.setDuration(1000);
			customtoast.show();
			

			// Reloads the list so the deleted slide disappears; approveddoctor opens its own
			// progress dialog.
			new approveddoctor().execute("");
		}
	}
	Typeface tf;
	

	/**
	 * Posts the product ids collected in onBackPressed, wpid from "confmap"/"finalid" and dc_id
	 * from "storingforslide"/"slidedocid". The doctor id comes from a different preference than
	 * the one approveddoctor reads. Success closes the screen.
	 */
	class insertrep extends AsyncTask<String, String, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog = new ProgressDialog(viewslidetodoctor.this);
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
					serverUrl+ "tblforstoringviewslide.php",
					new Response.Listener<String>() {
						@Override
						public void onResponse(String response) {
							ShowAllContent();
						}
					}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							Context context = getApplicationContext();
							View customToastroot = getLayoutInflater().inflate(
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
					// Building parameters to post
					Map<String, String> params = new HashMap<String, String>();

					SharedPreferences refsrepp = getApplicationContext()
							.getSharedPreferences("confmap", 0);
					final String finalpincode = refsrepp.getString("finalid", "0");
					
					SharedPreferences pref = getApplicationContext()
							.getSharedPreferences("storingforslide", 0);
					final String dcid = pref.getString("slidedocid", "0");
					// Sent as built, trailing comma included, for example "4,9,"; with no datetime
					// taps it is an empty string.
					params.put("productid", subpro);
					params.put("wpid", finalpincode);
					params.put("dc_id", dcid);
					return params;
				}

			};
			AppController.getInstance().addToRequestQueue(postRequest);

		}

		private void ShowAllContent() {
			mProgressDialog.dismiss();

			Context context = getApplicationContext();
			View customToastroot = getLayoutInflater().inflate(
					R.layout.fillallfield, null);
			TextView validate = (TextView) customToastroot
					.findViewById(R.id.textView1);
			validate.setText("Product shown to doctor added successfully");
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
	int totallength2 = 0, addcount = 0;
	String storingdocadded = "0";
	int textlength = 0;
	/**
	 * productttid is set by each row tap before a task starts, so it holds the product of the last
	 * tapped row.
	 */
	String productttid = "0";
	/**
	 * Posts repid, doctor_id, pro_id and postion. pro_id comes from the last address or delete
	 * tap, not from the long-pressed number. For example, tapping the address of product 7 and
	 * then long-pressing "2" posts pro_id=7, postion=2.
	 */
	class addpostion extends AsyncTask<String, String, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog = new ProgressDialog(viewslidetodoctor.this);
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
			// Any response string counts as success; only a Volley error shows the internet toast.
			StringRequest postRequest = new StringRequest(Request.Method.POST,
					serverUrl+ "updatevisualidpostion.php",
					new Response.Listener<String>() {
						@Override
						public void onResponse(String response) {
							ShowAllContent();
						}
					}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							Context context = getApplicationContext();
							View customToastroot = getLayoutInflater().inflate(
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
					// Building parameters to post
					Map<String, String> params = new HashMap<String, String>();

					SharedPreferences pref = getApplicationContext()
							.getSharedPreferences("logcheck", 0);
					params.put("repid", "" + pref.getString("id", "0"));

	
					SharedPreferences refsreppr = getApplicationContext()
							.getSharedPreferences("confmap", 0);
					final String dcid = refsreppr
							.getString("finaldoctorid", "0");
					params.put("doctor_id", dcid);
					SharedPreferences prefvi = getApplicationContext()
							.getSharedPreferences("poiddd", 0);
					final String proid = prefvi.getString("psid", "0");
					params.put("pro_id", proid);
					SharedPreferences prefsss = getApplicationContext()
							.getSharedPreferences("postion", 0);
					final String proiddd = prefsss.getString("placeid", "0");
					params.put("postion", proiddd);
					return params;
				}

			};
			AppController.getInstance().addToRequestQueue(postRequest);

		}

		private void ShowAllContent() {
			mProgressDialog.dismiss();
			Context context = getApplicationContext();
			View customToastroot = getLayoutInflater().inflate(
					R.layout.fillallfield, null);
			TextView validate = (TextView) customToastroot
					.findViewById(R.id.textView1);
			validate.setText("POSTION CHANGED SUCCESSFULLY...");
			validate.setTypeface(tf);
			validate.setTextColor(Color.WHITE);
			Toast customtoast = new Toast(context);
			customtoast.setView(customToastroot);
			customtoast.setGravity(Gravity.BOTTOM, 0, 0);
			customtoast.setDuration(1000);
			customtoast.show();
			
			// Reloads the list so rows and strip labels reflect the new order from the server.
			new approveddoctor().execute("");

			
		}
	}
	
	
}
