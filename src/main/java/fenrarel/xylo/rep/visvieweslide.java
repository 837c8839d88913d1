/*
 * Lists the slide files the server names, lets the user filter them by typed text, and syncs and
 * plays them from a folder on external storage. onCreate wires the buttons and starts
 * approveddoctor, whose Volley callback fills the parallel arrays and copies them into the
 * ArrayList fields that bsAdapter draws. The TextWatcher rebuilds those lists on every keystroke.
 * The send button stores a timestamp, deletes the helper's database and runs imagedown, which
 * passes the file names through imagestoreurl and totallength3 to DownloadFileFromURL1; that task
 * fetches missing files under a progress bar and then opens fullscreenplay. The spinner tasks
 * share mProgressDialog, while the download uses pDialog from onCreateDialog.
 */
package fenrarel.xylo.rep;

import android.app.Activity;
import android.app.Dialog;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class visvieweslide extends ListActivity {

	/**
	 * Placeholder icons only; approveddoctor replaces this array with one entry per loaded row, so
	 * index i in the filter lines up with the other arrays.
	 */
	private int[] listview_images = new int[] { R.drawable.ic_launcher,
			R.drawable.ic_launcher, R.drawable.ic_launcher,
			R.drawable.ic_launcher, R.drawable.ic_launcher };
	/**
	 * First of eight parallel arrays filled by approveddoctor, one element per server row; index i
	 * in every array describes the same slide, and the filter loop relies on all of them having
	 * the same length.
	 */
	private String[] doctornamewithpincode;

	private String[] hosname;
	
	private String[] docyorid;

	private String[] address;
	
	private String[] oldlat;
	
	private String[] newlat;
	
	private String[] approval;
	
	private String[] datetime;
	
	private EditText et;
	
	private ListView lv;

	/**
	 * Working lists that bsAdapter actually reads; they stay null until the first load finishes,
	 * after which the TextWatcher clears and refills them with the rows that match.
	 */
	private ArrayList<String> doctornamewithpincodearray;
	
	private ArrayList<String> hosnamearray;
	
	private ArrayList<String> docyoridarray;
	
	private ArrayList<String> addressarray;
	
	private ArrayList<String> oldlatarray;
	
	private ArrayList<String> newlatarray;
	
	private ArrayList<String> datetimearray;
	
	private ArrayList<String> approvalarray;
	
	private ArrayList<Integer> image_sort;
	
	Button send,playcertain,addtoplay;
	
	String fontPath = "fonts/Smoolthan Bold.otf";

	Typeface tf;
	
	String jsonResponse ,serverUrl;

	public static final int progress_bar_type = 0;
	private ProgressDialog pDialog;
	
	private SQLiteDatabase dataBase;
	
	/**
	 * totallength1 holds the row count of the list load, totallength3 the number of file names for
	 * the download, and totallength2 the row count seen by checkingserver.
	 */
	int totallength1=0,gettingaddeddoccount=0;
	int totallength2=0,totallength3=0,addcount=0;
	String storingdocadded="0";
	int textlength=0;
	
	/**
	 * Spinner shared by checkingserver, imagedown and approveddoctor; each onPreExecute replaces
	 * it, and only their Volley callbacks dismiss it.
	 */
	ProgressDialog mProgressDialog;
	
	/**
	 * Query values that checkingserver puts into its request; productttid and countofproductid
	 * start as "0".
	 */
	String doctoridstore,chemistidstore,productttid="0",countofproductid="0";
	
	TextView syncdate;
	
	Button playall;
	
	String imagename="";
	
	homeactivityworkkchangeDBhelper mHelper;

	/**
	 * File names from the last imagedown response; DownloadFileFromURL1 reads indexes 0 to
	 * totallength3 - 1.
	 */
	private String[] imagestoreurl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		// Window features have to be requested before setContentView, so these calls come first.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		overridePendingTransition(R.anim.move_left_in_activity,R.anim.move_left_out_activity);
		 
		setContentView(R.layout.visvieweslidelay);// listview xml file
		tf = Typeface.createFromAsset(getAssets(), fontPath);
		// Base address that "slidewithimage.php" and "uploads/" are appended to by plain
		// concatenation, so it must already end with a path separator.
		serverUrl=getResources().getString(R.string.linkkk);

		mHelper=new homeactivityworkkchangeDBhelper(this);
		
		 send=(Button)findViewById(R.id.send);
		 send.setTypeface(tf);

			playcertain=(Button)findViewById(R.id.playcertain);
			playcertain.setTypeface(tf);
		 syncdate=(TextView)findViewById(R.id.syncdate);
		 syncdate.setTypeface(tf);
		 
		 playall=(Button)findViewById(R.id.playall);
		 playall.setTypeface(tf);
		 addtoplay=(Button)findViewById(R.id.addtoplay);
		 addtoplay.setTypeface(tf);
		 
		 playcertain=(Button)findViewById(R.id.playcertain);
		 playcertain.setTypeface(tf);
		 SharedPreferences settings=getApplicationContext().getSharedPreferences("lastsync",0);
		 // "lastdate" holds the time of the last tap on send; the default "0" means no sync has
		 // been recorded yet.
		 String pre=settings.getString("lastdate", "0");
		if(pre.equals("0")){
			 syncdate.setText("NO LAST SYNC DATE");
		}
		else{
			 syncdate.setText("LAST SYNC DATE :"+pre);
		}
		 File myDirectory=new File(Environment.getExternalStorageDirectory(),"zinniavisualid");
			try {
		          // mkdir returns false both when the folder already exists and when creation
		          // fails, so this message alone does not tell the two apart.
		          if (myDirectory.mkdir()) {
		            System.out.println("Directory created");
		          } else {
		            System.out.println("Directory is not created");
		          }
		        } catch (Exception e) {
		          e.printStackTrace();
		        }
		
		addtoplay.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				File directory=new File(Environment.getExternalStorageDirectory(),"/zinniavisualid/");
				System.out.println("imagename---"+directory);
				  // addproduct opens only when the slide folder exists and holds at least one
				  // file; otherwise the user is asked to download first.
				  if (directory.isDirectory())
			        {
		            File[] listFile = directory.listFiles();
		            
		            if(listFile.length==0){
		            	Context context = getApplicationContext();
						LayoutInflater inflater = getLayoutInflater();
						View customToastroot = inflater.inflate(R.layout.fillallfield, null);
						TextView validate = (TextView) customToastroot.findViewById(R.id.textView1);
						validate.setText("Please download visualid");
						validate.setTypeface(tf);
						validate.setTextColor(Color.WHITE);
						Toast customtoast = new Toast(context);
						customtoast.setView(customToastroot);
						customtoast.setGravity(Gravity.BOTTOM, 0, 0);
						customtoast.setDuration(1000);
						customtoast.show();
		            }
		            else{
		            Intent in=new Intent(visvieweslide.this,addproduct.class);
	            	 startActivity(in);
		            }
			        }
				  else{
					  Context context = getApplicationContext();
						LayoutInflater inflater = getLayoutInflater();
						View customToastroot = inflater.inflate(R.layout.fillallfield, null);
						TextView validate = (TextView) customToastroot.findViewById(R.id.textView1);
						validate.setText("Please download visualid");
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
		playall.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				File directory=new File(Environment.getExternalStorageDirectory(),"/zinniavisualid/");
				// Same folder check as addtoplay, but a non-empty folder leads to fullscreenplay.
				System.out.println("imagename---"+directory);
				  if (directory.isDirectory())
			        {
		            File[] listFile = directory.listFiles();
		            
		            if(listFile.length==0){
		            	Context context = getApplicationContext();
						LayoutInflater inflater = getLayoutInflater();
						View customToastroot = inflater.inflate(R.layout.fillallfield, null);
						TextView validate = (TextView) customToastroot.findViewById(R.id.textView1);
						validate.setText("Please download visualid");
						validate.setTypeface(tf);
						validate.setTextColor(Color.WHITE);
						Toast customtoast = new Toast(context);
						customtoast.setView(customToastroot);
						customtoast.setGravity(Gravity.BOTTOM, 0, 0);
						customtoast.setDuration(1000);
						customtoast.show();
		            }
		            else{
						Intent in=new Intent(visvieweslide.this,fullscreenplay.class);
						startActivity(in);
		            }
			        }
				  else{
					  Context context = getApplicationContext();
						LayoutInflater inflater = getLayoutInflater();
						View customToastroot = inflater.inflate(R.layout.fillallfield, null);
						TextView validate = (TextView) customToastroot.findViewById(R.id.textView1);
						validate.setText("Please download visualid");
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

		// Same check and toast as playall; viewaddedfullimage shows only the files chosen in addproduct.
		playcertain.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				File directory=new File(Environment.getExternalStorageDirectory(),"/zinniavisualid/");
				if (directory.isDirectory() && directory.listFiles().length>0) {
					Intent in=new Intent(visvieweslide.this,viewaddedfullimage.class);
					startActivity(in);
				}
				else{
					Context context = getApplicationContext();
					LayoutInflater inflater = getLayoutInflater();
					View customToastroot = inflater.inflate(R.layout.fillallfield, null);
					TextView validate = (TextView) customToastroot.findViewById(R.id.textView1);
					validate.setText("Please download visualid");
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

		send.setOnClickListener(new OnClickListener() {

		
	@Override
	public void onClick(View arg0) {

		// The date is stored as soon as send is tapped, before any file is fetched;
		// DownloadFileFromURL1 later reads it back to refresh the label.
		final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        final Date date = new Date();
        final String filename = sdf.format(date);

       SharedPreferences settings=getApplicationContext().getSharedPreferences("lastsync",0);
       SharedPreferences.Editor editor = settings.edit();
       editor.putString("lastdate", filename);
       editor.commit();

       // Removes the helper's whole database by name so the local tables start empty; files
       // already in the slide folder stay on storage.
       deleteDatabase(homeactivityworkkchangeDBhelper.DATABASE_NAME);
				
						
						 // imagedown ignores this argument; it reads serverUrl and works through
						 // its Volley callbacks.
						 new imagedown().execute("");
			}




		});

		
		lv = (ListView) findViewById(android.R.id.list);

		et = (EditText) findViewById(R.id.EditText01);
		et.setTypeface(tf);
		// Counters and the "add" value in "listofdoctorsadded" are reset to zero every time the
		// screen is created, before the list load starts.
		addcount=0;
		totallength1=0;
		gettingaddeddoccount=0;
		storingdocadded="0";
		
		SharedPreferences settings1=getApplicationContext().getSharedPreferences("listofdoctorsadded",0);
		SharedPreferences.Editor editorr = settings1.edit();
		editorr.putString("add","0");
		editorr.commit();
		new approveddoctor().execute("");
	
		

		// Capture Text in EditText
		et.addTextChangedListener(new TextWatcher() {

			@Override

			public void afterTextChanged(Editable s) {

			}



			@Override

			public void beforeTextChanged(CharSequence s, int start, int count,

					int after) {

			}



			@Override

			public void onTextChanged(CharSequence s, int start, int before,

					int count) {

				 // The length comes from the untrimmed text, while the match below uses the
				 // trimmed lowercase text; for example "ab " gives textlength 3 but matches on
				 // "ab", so names shorter than 3 characters are skipped.
				 textlength = et.getText().length();
				try {
				
					// Before the first load these lists are null; the first clear then throws, the
					// catch logs it, and the null check below returns before the loop.
					image_sort.clear();
					doctornamewithpincodearray.clear();
					hosnamearray.clear();
					docyoridarray.clear();
					addressarray.clear();
					oldlatarray.clear();
					newlatarray.clear();
					datetimearray.clear();
					approvalarray.clear();

				} catch (Exception e) {
					e.printStackTrace();
				}

				// nothing to filter until the list has been loaded
				if (doctornamewithpincode == null) {
					return;
				}

				for (int i = 0; i < doctornamewithpincode.length; i++) {

					// A row is kept when its name is at least as long as the typed text and
					// contains it, ignoring case; for example "Lab.png" (7 characters) with the
					// query "AB" becomes "lab.png" containing "ab", so all nine values at that
					// index are copied.
					if (textlength <= doctornamewithpincode[i].length()) {

						if (doctornamewithpincode[i].toLowerCase().contains(

								et.getText().toString().toLowerCase().trim())) {

							image_sort.add(listview_images[i]);
							doctornamewithpincodearray.add(doctornamewithpincode[i]);
							hosnamearray.add(hosname[i]);
							docyoridarray.add(docyorid[i]);
							addressarray.add(address[i]);
							oldlatarray.add(oldlat[i]);
							newlatarray.add(newlat[i]);
							datetimearray.add(datetime[i]);
							approvalarray.add(approval[i]);

						}

					}

				}

				// Passes the same field lists the adapter reads, so the new adapter shows only the
				// rows kept above, in their original order.
				AppendList(doctornamewithpincodearray,hosnamearray,image_sort,docyoridarray,
						addressarray,oldlatarray,newlatarray,datetimearray,approvalarray);



			}



		});



	}




	/**
	 * The parameters are not read; the method only installs a new bsAdapter over the ArrayList
	 * fields, which the callers have already refilled.
	 */
	public void AppendList(ArrayList<String> str1,ArrayList<String> str2,ArrayList<Integer> str3,ArrayList<String> str4,

			ArrayList<String> str5,ArrayList<String> str6,ArrayList<String> str7,

						ArrayList<String> str8,ArrayList<String> str9){
		
		
	
		setListAdapter(new bsAdapter(this));



	}

	@Override
	protected Dialog onCreateDialog(int id) {
		switch (id) {
		case progress_bar_type: // we set this to 0
			pDialog = new ProgressDialog(this);
			pDialog.setMessage(Html.fromHtml(getString(R.string.progress_txt)));
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(false);
			pDialog.setMax(100);
			pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			pDialog.show();
			return pDialog;
		default:
			return null;
		}
	}

	/**
	 * Reads the activity's ArrayList fields directly rather than copies; getView indexes all of
	 * them with the same position, so every list must be at least as long as
	 * doctornamewithpincodearray.
	 */
	public class bsAdapter extends BaseAdapter {

		Activity cntx;



		public bsAdapter(Activity context) {


			this.cntx = context;
		}



		@Override
		public int getCount() {

			// The row count comes from doctornamewithpincodearray alone.
			return doctornamewithpincodearray.size();
		}



		@Override
		public Object getItem(int arg0) {

			return doctornamewithpincodearray.get(arg0);

		}



		@Override
		public long getItemId(int arg0) {

			return doctornamewithpincodearray.size();
		}



		@Override
		public View getView(final int arg0, View arg1, ViewGroup arg2) {



			// Inflates a new row on every call and does not reuse the recycled view passed as
			// arg1.
			LayoutInflater inflater = cntx.getLayoutInflater();

			View row = inflater.inflate(R.layout.visvieweslideadapter, null);
			TextView hospitalname = (TextView) row.findViewById(R.id.hospitalname);

			TextView doctorid = (TextView) row.findViewById(R.id.doctorid);

			TextView doctorname = (TextView) row.findViewById(R.id.doctorname);

			TextView address = (TextView) row.findViewById(R.id.address);
			TextView oldlat = (TextView) row.findViewById(R.id.oldlat);
			TextView oldlong = (TextView) row.findViewById(R.id.oldlong);
			TextView datetime = (TextView) row.findViewById(R.id.datetime);
			TextView oldlocation = (TextView) row.findViewById(R.id.oldlocation);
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

			ImageView callimage = (ImageView) row.findViewById(R.id.imageview);

			// hospitalname shows the doctornamewithpincodearray entry and doctorname the
			// hosnamearray entry. oldlat and oldlong get the empty strings approveddoctor stores,
			// and callimage, oldlocation and editch keep their layout contents.
			hospitalname.setText(""+doctornamewithpincodearray.get(arg0));
			
			
			doctorname.setText(""+hosnamearray.get(arg0));

			doctorid.setText(docyoridarray.get(arg0));

			address.setText("Address:"+addressarray.get(arg0));
			oldlat.setText(oldlatarray.get(arg0));
			oldlong.setText(newlatarray.get(arg0));
			datetime.setText(datetimearray.get(arg0));
			
			
			
			return row;

		}

	}
	/**
	 * Requests a JSON array for productttid and countofproductid and stores each object as one row
	 * of eselidetable123456 through the helper, showing the shared spinner while it waits.
	 */
	class checkingserver extends AsyncTask<String, String, String> {

		@Override

		protected void onPreExecute() {

			super.onPreExecute();

			// Showing progress dialog

			mProgressDialog = new ProgressDialog(visvieweslide.this);

			mProgressDialog.setMessage("Please wait.....");

			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);

			mProgressDialog.setCancelable(false);

			mProgressDialog.show();

		}



		@Override

		protected String doInBackground(String... params) {

			String urlJsonArry1 = "http:/server.example/mintandroidfile/seronandroidfile/minolandroidfile/xyloandroidfile/srp/gettingproductslideforlocal.php?productid="+productttid+"&valuee="+countofproductid;

			// Creating volley request obj

			try {

				// doInBackground only builds and queues the request and returns null at once. The
				// listeners run later on the main thread, where Volley delivers responses, which
				// is why they can show toasts and dismiss the spinner.
				JsonArrayRequest req = new JsonArrayRequest(urlJsonArry1,

						new Response.Listener<JSONArray>() {

							@Override

							public void onResponse(JSONArray response) {

								try {

									jsonResponse = "";

									totallength2=response.length();

									for (int i = 0; i < response.length(); i++) {

										JSONObject person = (JSONObject) response.get(i);

										String id = person.getString("id");

										String productid = person.getString("productid");
										String managerid = person.getString("managerid");
										String heading = person.getString("heading");
										String imagevideoname = person.getString("imagevideoname");
										String content1 = person.getString("content1");
										String content2 = person.getString("content2");
										String content3 = person.getString("content3");
										
												// A new helper and a writable database are opened
												// for every object, and the server's "id" is stored
												// in the autoid column.
												mHelper = new homeactivityworkkchangeDBhelper(visvieweslide.this);
												dataBase = mHelper.getWritableDatabase();
												ContentValues values = new ContentValues();
												values.put("autoid", id);
												values.put("productid", productid);
												values.put("managerid", managerid);
												values.put("heading", heading);
												values.put("imagevideoname", imagevideoname);
												values.put("content1", content1);
												values.put("content2", content2);
												values.put("content3", content3);
												dataBase.insert("eselidetable123456", null, values);
	                                        									}


									// An empty array gives the "no slide" toast; otherwise the
									// spinner is dismissed and ShowAllContent, which has no body,
									// is called.
									if(totallength2==0){

										Context context = getApplicationContext();
										LayoutInflater inflater = getLayoutInflater();
										View customToastroot = inflater.inflate(R.layout.fillallfield, null);
										TextView validate = (TextView) customToastroot.findViewById(R.id.textView1);
										validate.setText("No slide has been found...");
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
									else{

									mProgressDialog.dismiss();

									ShowAllContent();
									}
								} catch (JSONException e) {

									
									Context context = getApplicationContext();
									LayoutInflater inflater = getLayoutInflater();
									View customToastroot = inflater.inflate(R.layout.fillallfield, null);
									TextView validate = (TextView) customToastroot.findViewById(R.id.textView1);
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



							private void ShowAllContent() {

							}

						}, new Response.ErrorListener() {

							@Override

							public void onErrorResponse(VolleyError error) {

								

								Context context = getApplicationContext();
								LayoutInflater inflater = getLayoutInflater();
								View customToastroot = inflater.inflate(R.layout.fillallfield, null);
								TextView validate = (TextView) customToastroot.findViewById(R.id.textView1);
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



				AppController.getInstance().addToRequestQueue(req);

			} catch (Exception e) {

				System.out.println("Exception : " + e.getMessage());

			}

			return null;



		}



	}
/**
 * Fetches the list of slide file names into imagestoreurl and, when there is at least one, starts
 * DownloadFileFromURL1 to fetch the files themselves.
 */
class imagedown extends AsyncTask<String, String, String> {

	@Override

	protected void onPreExecute() {

		super.onPreExecute();

		// Showing progress dialog

		mProgressDialog = new ProgressDialog(visvieweslide.this);

		mProgressDialog.setMessage("Please wait.....");

		mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);

		mProgressDialog.setCancelable(false);

		mProgressDialog.show();

	}



	@Override

	protected String doInBackground(String... params) {

		// Same endpoint approveddoctor uses, but only the "imagevideoname" value of each object is
		// kept here.
		String urlJsonArry1 = serverUrl+"slidewithimage.php";

		// Creating volley request obj
		
		
	try {

	JsonArrayRequest req = new JsonArrayRequest(urlJsonArry1,

			new Response.Listener<JSONArray>() {

				@Override

				public void onResponse(JSONArray response) {

					try {

						jsonResponse = "";

						

						totallength3=response.length();
					
						// Sized from the response, so every index that the download loop reads is
						// filled unless a JSONException stops the loop.
						imagestoreurl=new String[totallength3];
						
						for (int i = 0; i < response.length(); i++) {

							JSONObject person = (JSONObject) response.get(i);

							

							String sectioid = person.getString("imagevideoname");
							
						
							imagestoreurl[i]=sectioid;

						}

							// With no names there is nothing to download, so the flow ends with a
							// toast and the download task never starts.
							if(totallength3==0){

							Context context = getApplicationContext();
							LayoutInflater inflater = getLayoutInflater();
							View customToastroot = inflater.inflate(R.layout.fillallfield, null);
							TextView validate = (TextView) customToastroot.findViewById(R.id.textView1);
							validate.setText("No image has been found...");
							validate.setTypeface(tf);
							validate.setTextColor(Color.WHITE);
							Toast customtoast = new Toast(context);
							customtoast.setView(customToastroot);
							customtoast.setGravity(Gravity.BOTTOM, 0, 0);
							customtoast.setDuration(1000);
							customtoast.show();
							mProgressDialog.dismiss();
						} 
						else{
						ShowAllContent();
						}
					} catch (JSONException e) {

						
						Context context = getApplicationContext();
						LayoutInflater inflater = getLayoutInflater();
						View customToastroot = inflater.inflate(R.layout.fillallfield, null);
						TextView validate = (TextView) customToastroot.findViewById(R.id.textView1);
						validate.setText("Check your internet connection");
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



				private void ShowAllContent() {
						
						// The spinner is dismissed before the download task opens its own
						// horizontal dialog, so the two dialogs are never shown together.
						mProgressDialog.dismiss();

							new DownloadFileFromURL1().execute("");
				
				}

			}, new Response.ErrorListener() {

				@Override

				public void onErrorResponse(VolleyError error) {

					

					Context context = getApplicationContext();
					LayoutInflater inflater = getLayoutInflater();
					View customToastroot = inflater.inflate(R.layout.fillallfield, null);
					TextView validate = (TextView) customToastroot.findViewById(R.id.textView1);
					validate.setText("Check your internet connection");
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




}

/**
 * Downloads each named file that is not yet in the slide folder, one after another, showing
 * per-file progress in pDialog, then refreshes the sync label and opens fullscreenplay.
 */
class DownloadFileFromURL1 extends AsyncTask<String, String, String> {
	
	
	
	/**
	
	* Before starting background thread
	
	* Show Progress Bar Dialog
	
	* */
	
	@Override
	
	protected void onPreExecute() {
	
	super.onPreExecute();
	
	// Creates or reuses the horizontal dialog built in onCreateDialog.
	showDialog(progress_bar_type);
	
	}
	
	/**
	
	* Downloading file in background thread
	
	* */
	@Override

	protected String doInBackground(String... f_url) {
	int count;
	// Depends on totallength3 and imagestoreurl set by imagedown's response, which finishes before
	// imagedown starts this task.
	for(int m=0;m<totallength3;m++){
			    	File chk=new File(Environment.getExternalStorageDirectory()+ "/zinniavisualid/"+imagestoreurl[m]);
			    	boolean exists = chk.exists();

	try {
		// Files already on storage are skipped, so a repeated sync fetches only names that are new
		// to the folder.
		if (!exists) {
		Log.e("valueeee: ", imagestoreurl[m]);
	 URL url = new URL(serverUrl+"uploads/"+imagestoreurl[m]);
	 URLConnection conection = url.openConnection();
	 // This connection is used only to read the content length; url.openStream below opens its own
	 // connection for the data.
	 conection.connect();


	 // this will be useful so that you can show a tipical 0-100%
	 // progress bar
	

	int lenghtOfFile = conection.getContentLength();
	

	 // download the file
	InputStream input = new BufferedInputStream(url.openStream(),8192);

	 // Output stream
	OutputStream output = new FileOutputStream(Environment.getExternalStorageDirectory()+ "/zinniavisualid/"+imagestoreurl[m]);

	// Copies in chunks of up to 1024 bytes into the file named after the server entry.
	byte data[] = new byte[1024];

	long total = 0;

	// Progress restarts for each file; for example with a content length of 20480 bytes, 5120
	// bytes read gives (5120*100)/20480 = 25, and the bar returns toward 0 when the next file
	// starts.
	while ((count = input.read(data)) != -1) {
	 total += count;
	 // publishing the progress....
	 // After this onProgressUpdate will be called
	 publishProgress(""+(int)((total*100)/lenghtOfFile));
	

	 // writing data to file
	 output.write(data, 0, count);

	 }

	 // flushing output
	 output.flush();

	// closing streams
	 output.close();
	 input.close();

	}
	} catch (Exception e) {
	 // Any failure deletes the target file, so a partly written file does not count as present and
	 // is fetched again on the next sync; the loop then carries on with the next name.
	 Log.e("Error: ", "" + e.getMessage(), e);
	 if (!exists) chk.delete();

	}
	}
	
	return null;

	}

	/**
	
	* Updating progress bar
	
	* */
	
	@Override
	protected void onProgressUpdate(String... progress) {
	// setting progress percentage
	pDialog.setProgress(Integer.parseInt(progress[0]));

	}

	/**
	
	* After completing background task
	
	* Dismiss the progress dialog
	
	* **/
	@Override
	protected void onPostExecute(String file_url) {
	// dismiss the dialog after the file was downloaded
		dismissDialog(progress_bar_type);

	// Runs on the main thread after every name has been tried, whether or not each download
	// succeeded.
	Context context = getApplicationContext();
	LayoutInflater inflater = getLayoutInflater();
	View customToastroot = inflater.inflate(R.layout.fillallfield, null);
	TextView validate = (TextView) customToastroot.findViewById(R.id.textView1);
	validate.setText("Image visualid is ready for display");
	validate.setTypeface(tf);
	validate.setTextColor(Color.WHITE);
	Toast customtoast = new Toast(context);
	customtoast.setView(customToastroot);
	customtoast.setGravity(Gravity.BOTTOM, 0, 0);
	customtoast.setDuration(1000);
	customtoast.show();
	 // Reads back the timestamp that the send click stored, so the label matches the sync that
	 // just finished.
	 SharedPreferences settings=getApplicationContext().getSharedPreferences("lastsync",0);
	 String pre=settings.getString("lastdate", "0");
		if(pre.equals("0")){
			 syncdate.setText("NO LAST SYNC DATE");
		}
		else{
			 syncdate.setText("LAST SYNC DATE :"+pre);
		}
	// Playback starts automatically once the download pass ends.
	Intent in=new Intent(visvieweslide.this,fullscreenplay.class);
	
	startActivity(in);
	
	}

	

	}




	/**
	 * Loads the slide list from slidewithimage.php into the parallel arrays, copies them into the
	 * ArrayList fields and installs the first bsAdapter; an empty list closes the screen.
	 */
	class approveddoctor extends AsyncTask<String, String, String> {

		@Override

		protected void onPreExecute() {

			super.onPreExecute();

			// Showing progress dialog

			mProgressDialog = new ProgressDialog(visvieweslide.this);

			mProgressDialog.setMessage("Please wait.....");

			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);

			mProgressDialog.setCancelable(false);

			mProgressDialog.show();

		}



		@Override

		protected String doInBackground(String... params) {

			// Same endpoint imagedown uses, so the list shows the same names the download fetches.
			String urlJsonArry1 = serverUrl+"slidewithimage.php";

			// Creating volley request obj



			try {

				JsonArrayRequest req = new JsonArrayRequest(urlJsonArry1,

						new Response.Listener<JSONArray>() {

							@Override

							public void onResponse(JSONArray response) {

								try {

									jsonResponse = "";

									

									totallength1=response.length();
								
									doctornamewithpincode=new String[totallength1];
									
									hosname=new String[totallength1];
									
									docyorid=new String[totallength1];
									
									address=new String[totallength1];
									
									oldlat=new String[totallength1];
									
									newlat=new String[totallength1];
									
									datetime=new String[totallength1];
									
									approval=new String[totallength1];
									
									// Replaced with one entry per row so that listview_images[i]
									// stays valid for the filter loop.
									listview_images=new int[totallength1];
									
									for (int i = 0; i < response.length(); i++) {

										JSONObject person = (JSONObject) response.get(i);

										

										// All four values come from the same "imagevideoname" key,
										// so the main label, the name line, the id and the address
										// line all show the file name.
										String sectioid = person.getString("imagevideoname");
										String docid = person.getString("imagevideoname");
										String secname = person.getString("imagevideoname");
										String hname = person.getString("imagevideoname");

										String dayspecific = "";
										String timepecific ="";
										
										
										listview_images[i]=R.drawable.ic_launcher;
										
										doctornamewithpincode[i]=docid;

						

										// Names shorter than 2 characters show "NO NAME"; for
										// example "a" becomes "NO NAME" and "ab" is shown as it
										// is.
										if(secname.length()<2)
										hosname[i]=""+"NO NAME";
										else
										hosname[i]=""+secname;
										
										docyorid[i]=sectioid;
										
										// dayspecific and timepecific are empty, so the address
										// becomes the name followed by two line breaks.
										address[i]=""+hname+"\n"+
												dayspecific+"\n"+
												timepecific+"";
										
										oldlat[i]="";
										
										newlat[i]="";
										
										datetime[i]="Image slide";
										
										approval[i]="";

									}

								// With no rows, the toast is shown and finish() closes this
								// screen.
								if(totallength1==0){

									Context context = getApplicationContext();
									LayoutInflater inflater = getLayoutInflater();
									View customToastroot = inflater.inflate(R.layout.fillallfield, null);
									TextView validate = (TextView) customToastroot.findViewById(R.id.textView1);
									validate.setText("No product has been found...");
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
									ShowAllContent();
								}
								} catch (JSONException e) {

									
									Context context = getApplicationContext();
									LayoutInflater inflater = getLayoutInflater();
									View customToastroot = inflater.inflate(R.layout.fillallfield, null);
									TextView validate = (TextView) customToastroot.findViewById(R.id.textView1);
									validate.setText("Check your internet connection");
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



							private void ShowAllContent() {
							
								
								mProgressDialog.dismiss();

								 // Each array is wrapped in a new ArrayList because Arrays.asList
								 // returns a fixed-size list, and the filter's clear() would throw
								 // UnsupportedOperationException on it.
								 doctornamewithpincodearray=new ArrayList<String>(Arrays.asList(doctornamewithpincode));
							
								 hosnamearray=new ArrayList<String>(Arrays.asList(hosname));
							
								 docyoridarray=new ArrayList<String>(Arrays.asList(docyorid));
							
								 addressarray=new ArrayList<String>(Arrays.asList(address));
							
								 oldlatarray=new ArrayList<String>(Arrays.asList(oldlat));
							
								 newlatarray=new ArrayList<String>(Arrays.asList(newlat));
							
								 datetimearray=new ArrayList<String>(Arrays.asList(datetime));
							
								 approvalarray=new ArrayList<String>(Arrays.asList(approval));
							
									
								image_sort=new ArrayList<Integer>();


									// Every row gets listview_images[0], which the parsing loop
									// set to R.drawable.ic_launcher.
									for(int i=0;i<totallength1;i++){


									image_sort.add(listview_images[0]);



									}
									
									
									// The list has no adapter until this point; later adapters
									// come only from the filter through AppendList.
									setListAdapter(new bsAdapter(visvieweslide.this));

							}

						}, new Response.ErrorListener() {

							@Override

							public void onErrorResponse(VolleyError error) {

								

								Context context = getApplicationContext();
								LayoutInflater inflater = getLayoutInflater();
								View customToastroot = inflater.inflate(R.layout.fillallfield, null);
								TextView validate = (TextView) customToastroot.findViewById(R.id.textView1);
								validate.setText("Check your internet connection");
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



	}

}
