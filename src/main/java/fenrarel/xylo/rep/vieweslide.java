/*
 * Shows a searchable list of slide products fetched as JSON from the server. It keeps their images
 * in a folder on external storage and mirrors slide records into a local SQLite table. At startup
 * approveddoctor fills parallel arrays, and ShowAllContent copies them into lists that bsAdapter
 * renders and the search box filters in place. The send button starts a chain: imagedown lists
 * image names, DownloadFileFromURL1 fetches the missing files, then checkingserver12 refills
 * eselidetable123456. Row taps read that table to request more slide records or to download one
 * product's missing images. The four JSON tasks share the spinner field mProgressDialog, and the
 * two download tasks share pDialog.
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
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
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
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;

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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends ListActivity, so setListAdapter binds the adapter to the list view with id
 * android.R.id.list that onCreate looks up.
 */
public class vieweslide  extends ListActivity {
/**
 * Search box whose text drives the filter in onTextChanged; emptying it brings back every row.
 */
private  EditText et;
/**
 * Horizontal progress dialog built in onCreateDialog. Both download tasks write percentages into
 * it from onProgressUpdate, so it must exist before their first progress update; their
 * onPreExecute calls showDialog to make sure of that.
 */
private ProgressDialog pDialog;
 String jsonResponse;
 /**
  * Each array below holds the full server result, and each matching list holds the rows the search
  * currently shows. Index i in every array, and index i in every list, describes the same row, so
  * all of them must be grown, cleared and filled together.
  */
 private ArrayList<String> doctornamewithpincodearray;
 private String [] doctornamewithpincode;
 private ArrayList<String> docyoridarray;
 private String [] docyorid;
 private ArrayList<String> hosnamearray;
 private String [] hosname;
 private ArrayList<String> addressarray;
 private String [] address;
 private ArrayList<String> oldlatarray;
 private String [] oldlat;
 private ArrayList<String> newlatarray;
 private String [] newlat;
 private ArrayList<String> datetimearray;
 private String [] datetime;
 private ArrayList<String> approvalarray;
 private String [] approval;
	/**
	 * Icon per visible row, kept the same length as the filtered lists it sits beside.
	 */
	private  ArrayList<Integer> image_sort;
	 private ListView lv;
	 ProgressDialog mProgressDialog;
	 Button send;
	 TextView syncdate;
     String serverUrl;
     /**
      * Image file names listed by imagedown; it has totallength3 entries and DownloadFileFromURL1
      * walks it.
      */
     private String imagestoreurl[];
     /**
      * Recreated before each database use, and getWritableDatabase is called on the new instance.
      */
     homeactivityworkkchangeDBhelper mHelper;
     private SQLiteDatabase dataBase;
	Typeface tf;
	/**
	 * Placeholder icons; approveddoctor replaces the array with one of totallength1 entries, so
	 * the filter loop can index it with the same i as the name arrays.
	 */
	private int[] listview_images = new int[] {
			R.drawable.ic_launcher,   
			R.drawable.ic_launcher,		
			R.drawable.ic_launcher,		
			R.drawable.ic_launcher,
			R.drawable.ic_launcher
		};

   /**
    * Asset path loaded into tf in onCreate; tf is applied to this screen's text views, list rows
    * and custom toasts.
    */
   String fontPath = "fonts/Smoolthan Bold.otf";
   /**
    * Number of rows returned by slidewithimage.php; it bounds the loop that fills image_sort.
    */
   int totallength1=0;//slide show
   int gettingaddeddoccount=0;
   /**
    * Row count of the last checkingserver or checkingserver12 response; zero selects the "No
    * slide" toast.
    */
   int totallength2=0;
   /**
    * Number of image names from imagedown; it bounds the loop in DownloadFileFromURL1.
    */
   int totallength3=0;
   int addcount=0;
   String storingdocadded="0";
  int textlength=0;

	/**
	 * Product id of the last tapped row, sent in the checkingserver query.
	 */
	String productttid="0";
	/**
	 * The autoid found in the local table for productttid, or "0" when no local row matched; also
	 * sent in the checkingserver query.
	 */
	String countofproductid="0";
	/**
	 * Last image name the datetime listener read for the tapped product.
	 */
	String imagename="";
	/**
	 * Dialog id shared by showDialog, onCreateDialog and dismissDialog for the download progress
	 * dialog.
	 */
	public static final int progress_bar_type = 0; 




	protected void onCreate(Bundle savedInstanceState) {
	     super.onCreate(savedInstanceState);
	     // Window features must be requested before setContentView; Android rejects the request
	     // once content has been set.
	     this.requestWindowFeature(Window.FEATURE_NO_TITLE);
 	   getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
			WindowManager.LayoutParams.FLAG_FULLSCREEN);
 	 // Plays the slide-in animation for this activity's entrance.
 	 overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_left_out_activity);
		setContentView(R.layout.vieweslidelay);
		 tf = Typeface.createFromAsset(getAssets(), fontPath);

		 // Base address for every request. Paths such as "uploads/" and script names are appended
		 // to it directly, so the resource value must carry any trailing separator itself.
		 serverUrl=this.getString(R.string.linkkk);  
		 mHelper = new homeactivityworkkchangeDBhelper(vieweslide.this);
		 send=(Button)findViewById(R.id.send);
			send.setTypeface(tf);
			 syncdate=(TextView)findViewById(R.id.syncdate);
			syncdate.setTypeface(tf);
			 // The "lastsync" preferences hold the time of the last send tap under "lastdate". The
			 // default "0" means the user has never synced.
			 SharedPreferences settingssa = getApplicationContext().getSharedPreferences("lastsync", 0);
			 String pre=settingssa.getString("lastdate", "0");
			 if(pre.equals("0")){
				 syncdate.setText("NO LAST SYNC DATE");
			 }else{
				 syncdate.setText("LAST SYNC DATE "+pre);
	
			 }
			 // Download target folder for every image on this screen. mkdir returns false both
			 // when the folder already exists and when it cannot be made, so the printed message
			 // does not tell those two cases apart.
			 File myDirectory = new File(Environment.getExternalStorageDirectory(), "zinniaevisulid");
	    	 try{
		    		if(myDirectory.mkdir()) {
		    	        System.out.println("Directory created");
		    	    } else {
		    	        System.out.println("Directory is not created");
		    	    }
	    	 }catch(Exception e){
	    		 e.printStackTrace();
	    	 }
	    	 
	    	 send.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
	    	         // The formatted time is used as the stored last-sync label, not as a file
	    	         // name.
	    	         SimpleDateFormat timeStampFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	    	            Date myDate = new Date();
	    	            String filename = timeStampFormat.format(myDate);
	    	  
   				 // The sync time is committed before the refresh chain starts, so it is stored
   				 // even if a later step fails. checkingserver12 reads it back to update the label.
   				 SharedPreferences settings = getApplicationContext().getSharedPreferences("lastsync", 0);
   				  SharedPreferences.Editor editor = settings.edit();
   				editor.putString("lastdate",filename);
   				 editor.commit();
					
					// Removing the database file first means the rows checkingserver12 inserts are
					// not added to the previous set.
					vieweslide.this.deleteDatabase(homeactivityworkkchangeDBhelper.DATABASE_NAME);
					// Starts the chain imagedown, then DownloadFileFromURL1, then
					// checkingserver12; each step starts the next from its own callback.
					new	imagedown().execute("");;
					
				}});
	    	 
	    	   // Looked up so setListAdapter has the framework list view to fill; et is the search
	    	   // field read by the watcher below.
	    	   lv= (ListView) findViewById(android.R.id.list);
	    	   et=(EditText)findViewById(R.id.EditText01);
				// Resets the counters and the stored "add" value to their start values each time
				// the screen is created.
				addcount=0;
				totallength1=0;
				gettingaddeddoccount=0;
				storingdocadded="0";
				SharedPreferences settings1 = getApplicationContext().getSharedPreferences("listofdoctorsadded", 0);
				 SharedPreferences.Editor editor1 = settings1.edit();
				editor1.putString("add","0");
				editor1.commit();
				
			// The list stays empty until the Volley response reaches approveddoctor's listener and
			// ShowAllContent sets the adapter.
			new approveddoctor().execute("");
				et.addTextChangedListener(new TextWatcher() {
					public void afterTextChanged(Editable s) {}

					public void beforeTextChanged(CharSequence s, int start,
							int count, int after) {
					}

					public void onTextChanged(CharSequence s, int start,
							int before, int count) {
						// This length is taken before trimming, but the contains test below uses
						// the trimmed query, so surrounding spaces still count toward the length
						// check.
						textlength = et.getText().length();
						// Clear the list when user search
						try{
						// The lists are cleared in place because bsAdapter reads these same
						// objects. ShowAllContent builds them as ArrayList copies; a list straight
						// from Arrays.asList would throw UnsupportedOperationException on clear.
						image_sort.clear();
						doctornamewithpincodearray.clear();
						hosnamearray.clear();
						docyoridarray.clear();
						addressarray.clear();
						oldlatarray.clear();
						newlatarray.clear();
						datetimearray.clear();
						approvalarray.clear();
						}catch(Exception e){
							e.printStackTrace();
						}
						// The master arrays are rescanned on every keystroke. For example, the
						// query "sh" (length 2) keeps "Shoe" and "Brush" because each is at least
						// 2 characters long and contains "sh" once both sides are lowercased. A
						// one-character name such as "a" is skipped by the length test before
						// contains is checked.
						for (int i = 0; i < doctornamewithpincode.length; i++) {
							if (textlength <= doctornamewithpincode[i].length()) {
								if (doctornamewithpincode[i].toLowerCase().contains(
										et.getText().toString().toLowerCase().trim())) {
									
									// The same index i is read from every array, so each kept
									// row's fields stay aligned in the filtered lists.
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
				
						
						// Redraws the list from the refilled lists.
						AppendList(doctornamewithpincodearray, hosnamearray,
								image_sort,docyoridarray,addressarray,oldlatarray,newlatarray
								,datetimearray,approvalarray);
					}
				});
			}
				/**
				 * Sets a new bsAdapter. The adapter reads the activity's list fields, so the call
				 * shows whatever those lists hold at that moment.
				 */
				public void AppendList(ArrayList<String> str,
						ArrayList<String> str1, ArrayList<Integer> img,ArrayList<String> str2,ArrayList<String> str3,ArrayList<String> str4,ArrayList<String> str5,ArrayList<String> str6,ArrayList<String> str7) {
					setListAdapter(new bsAdapter(this));
				
				}
				/**
				 * Builds a File for name inside folder and compares canonical paths, so relative
				 * parts are resolved first. For example, "../x.jpg" resolves outside the folder
				 * and raises IOException, which each download loop catches before any file is
				 * created. A name such as "a.jpg" passes and is returned unchanged.
				 */
				private static File fileInFolder(File folder, String name) throws IOException {
					File file = new File(folder, name);
					String base = folder.getCanonicalPath() + File.separator;
					if (!file.getCanonicalPath().startsWith(base)) {
						throw new IOException("Invalid file name: " + name);
					}
					return file;
				}
				/**
				 * Android calls this on the first showDialog for an id and reuses the returned
				 * dialog after that, so pDialog is normally built once per activity instance.
				 */
				@Override
				protected Dialog onCreateDialog(int id) {
				    switch (id) {
				    case progress_bar_type: // we set this to 0
				        pDialog = new ProgressDialog(this);
				        pDialog.setMessage("Downloading please wait.....");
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
				  * Downloads the image names passed as one argument from serverUrl plus "uploads/"
				  * into the folder, updating pDialog as bytes arrive. The datetime listener passes
				  * either one name or several names joined by commas.
				  */
				 class DownloadFileFromURL extends AsyncTask<String, String, String> {
				       protected void onPreExecute() {
				            super.onPreExecute();
				            vieweslide.this.showDialog(progress_bar_type);
				       }
				 
				        @Override
				        protected String doInBackground(String... f_url) {
				            int count;
				            // Only the first argument is used; concatenating with "" turns a null
				            // argument into the text "null".
				            String fileNames = ""+f_url[0];
				    		// A comma means several files were requested; the else branch handles
				    		// a single name.
				    		if(fileNames.contains(",")){
				    			
				    			int cmmailikucou=0;
				    			
				    		    // The array size is the comma count plus one. For
				    		    // "a.jpg,b.jpg,c.jpg" there are 2 commas, so source has 3 slots,
				    		    // the same as the three parts from split.
				    		    for (int i = 0; i < fileNames.length(); i++) {
				    		       if (fileNames.charAt(i)==',') {
				    		    	   cmmailikucou += 1;
				    		      }
				    		    }
				    		  
				    		    //repete image multiple
				    			String [] 	source = new String [cmmailikucou+1];
				    			
				    		    String parts[] = fileNames.split(",");
				    		    // Files are fetched one after another. A failure on one file is
				    		    // logged in its catch, and the loop goes on to the next name.
				    		    for(int i=0;i<source.length;i++){
				    		    	
				    		    	File target = null;
				    		    	try
		    		                {
		    		                    Log.e("valueeee: ", parts[i]);
		    		                    URL url = new URL(serverUrl+"uploads/"+parts[i]);
		    		                    // The connection is used only to read the content length;
		    		                    // the bytes come from a second stream opened by
		    		                    // url.openStream.
		    		                    URLConnection conection = url.openConnection();
		    		                    conection.connect();
		    		                    // getting file length
		    		                    int lenghtOfFile = conection.getContentLength();
		    		 
		    		                    // input stream to read file - with 8k buffer
		    		                    InputStream input = new BufferedInputStream(url.openStream(), 8192);
		    		 
		    		                    // Output stream to write file
		    		                    target = fileInFolder(new File(Environment.getExternalStorageDirectory(), "zinniaevisulid"), parts[i]);
		    		                    OutputStream output = new FileOutputStream(target);
		    		 
		    		                    byte data[] = new byte[1024];
		    		 
		    		                    long total = 0;
		    		 
		    		                    // Progress is the share of reported length read so far.
		    		                    // For example, 512 bytes of a 2048-byte file gives
		    		                    // (512*100)/2048 = 25; total is a long so that total*100
		    		                    // does not overflow int on large files.
		    		                    while ((count = input.read(data)) != -1) {
		    		                        total += count;
		    		                        // publishing the progress....
		    		                        // After this onProgressUpdate will be called
		    		                        publishProgress(""+(int)((total*100)/lenghtOfFile));
		    		                        output.write(data, 0, count);
		    		                    }
		    		                    // flushing output
		    		                    output.flush();
		    		                    // closing streams
		    		                    output.close();
		    		                    input.close();
		    		                }
		    		                catch (Exception e)
		    		                {
		    		                    // Removing the partial file lets the datetime listener's
		    		                    // exists() check see it as missing, so the next tap
		    		                    // requests it again.
		    		                    if (target != null) {
		    		                        target.delete();
		    		                    }
		    		                    Log.e("Error: ", "" + e.getMessage());
		    		                }
				    		    }
				    		    
				    		   
				    			
				    		}else{
				    		// Single-file branch; it follows the same connect, copy and cleanup
				    		// steps as the loop above, for the whole argument.
				    		File target = null;
				    		try
	                        {
	                            URL url = new URL(serverUrl+"uploads/" + fileNames);
	                            URLConnection conection = url.openConnection();
	                            conection.connect();
	                            // getting file length
	                            int lenghtOfFile = conection.getContentLength();
	         
	                            // input stream to read file - with 8k buffer
	                            InputStream input = new BufferedInputStream(url.openStream(), 8192);
	         
	                            // Output stream to write file
	                            target = fileInFolder(new File(Environment.getExternalStorageDirectory(), "zinniaevisulid"), fileNames);
	                            OutputStream output = new FileOutputStream(target);
	         
	                            byte data[] = new byte[1024];
	         
	                            long total = 0;
	         
	                            while ((count = input.read(data)) != -1) {
	                                total += count;
	                                // publishing the progress....
	                                // After this onProgressUpdate will be called
	                                publishProgress(""+(int)((total*100)/lenghtOfFile));
	                                output.write(data, 0, count);
	                            }
	                            // flushing output
	                            output.flush();
	                            // closing streams
	                            output.close();
	                            input.close();
	                        }
	                        catch (Exception e)
	                        {
	                            if (target != null) {
	                                target.delete();
	                            }
	                            Log.e("Error: ", "" + e.getMessage());
	                        }
				    		}
	         
	                        // The result is not needed; onPostExecute only closes the dialog.
	                        return null;
	                    }
	         
	                    /**
	                     * The percentage travels as a string through publishProgress and is parsed
	                     * back to an int here, on the main thread.
	                     */
	                    protected void onProgressUpdate(String... progress) {
	                        // setting progress percentage
	                    	 pDialog.setProgress(Integer.parseInt(progress[0]));
	                       }
	         
	                       /**
	                        * Only the dialog is closed here. The gallery opens when the user taps
	                        * the row again and finds every file present.
	                        */
	                       @Override
	                       protected void onPostExecute(String file_url) {
	                          // Dismiss the progress dialog after the file was downloaded
	                    	   dismissDialog(progress_bar_type);
	                       }
				    
				    }

				 /**
				  * Fetches every name in imagestoreurl that is missing or empty on disk, then
				  * hands over to checkingserver12. It is started only from imagedown's
				  * ShowAllContent, after imagestoreurl has been filled.
				  */
				 class DownloadFileFromURL1 extends AsyncTask<String, String, String> {
				       protected void onPreExecute() {
				            super.onPreExecute();
				            vieweslide.this.showDialog(progress_bar_type);
				       }
				 
				        @Override
				        protected String doInBackground(String... f_url) {
				            int count;
				        	// totallength3 was set from the same response that sized
				        	// imagestoreurl, so the index stays in range.
				        	for(int i=0;i<totallength3;i++){
				            
					    		File filesaa=	new File(Environment.getExternalStorageDirectory()+"/zinniaevisulid/"+imagestoreurl[i]);
									// Existence and size are read before the try, so a file
									// deleted by a failed earlier run counts as missing here.
									boolean exists = filesaa.exists() && filesaa.length() > 0;
									File target = null;
									try
			                        {
				    		// A non-empty existing file is kept as it is; missing or empty files are fetched.
				    		if(exists){
				    			
				    		}else{
				    		
                            // Logs the name being fetched before connecting.
                            Log.e("valueeee: ", imagestoreurl[i]);
                            URL url = new URL(serverUrl+"uploads/" + imagestoreurl[i]);
                            URLConnection conection = url.openConnection();
                            conection.connect();
                            // getting file length
                            int lenghtOfFile = conection.getContentLength();
         
                            // input stream to read file - with 8k buffer
                            InputStream input = new BufferedInputStream(url.openStream(), 8192);
         
                            // Output stream to write file
                            target = fileInFolder(new File(Environment.getExternalStorageDirectory(), "zinniaevisulid"), imagestoreurl[i]);
                            OutputStream output = new FileOutputStream(target);
         
                            byte data[] = new byte[1024];
         
                            long total = 0;
         
                            while ((count = input.read(data)) != -1) {
                                total += count;
                                // publishing the progress....
                                // After this onProgressUpdate will be called
                                publishProgress(""+(int)((total*100)/lenghtOfFile));
                                output.write(data, 0, count);
                            }
                            // flushing output
                            output.flush();
                            // closing streams
                            output.close();
                            input.close();
                            // A short body is treated as a failure. For example, a reported length
                            // of 4096 with 3000 bytes read throws, and the catch deletes the file
                            // so the next sync fetches it again. When the server gives no length,
                            // getContentLength returns -1 and this check is skipped.
                            if (lenghtOfFile > 0 && total != lenghtOfFile) {
                                throw new IOException("Incomplete download: " + imagestoreurl[i]);
                            }
				    		}
	}
                        catch (Exception e)
                        {
                            // Each file's error is handled inside the loop, so one failed image
                            // does not stop the remaining downloads.
                            Log.e("Error: ", "" + e.getMessage());
                            if (target != null) {
                                target.delete();
                            }
                        }
	            				}
				
                        return null;
                    }
         
                    protected void onProgressUpdate(String... progress) {
                        // setting progress percentage
                    	 pDialog.setProgress(Integer.parseInt(progress[0]));
                       }
         
                       /**
                        * Runs once every name has been tried, whether or not the downloads
                        * succeeded. Slide records are loaded only after the image files.
                        */
                       @Override
                       protected void onPostExecute(String file_url) {
                          // Dismiss the progress dialog after the file was downloaded
                    	   dismissDialog(progress_bar_type);
                    	   // Continues the sync chain by loading every slide record into the local
                    	   // table.
                    	   new checkingserver12().execute("");
      						
                       }
				    
				    }
				/**
				 * Loads the product list shown on this screen from slidewithimage.php and fills
				 * the parallel arrays.
				 */
				class approveddoctor extends  AsyncTask<String, String, String>{
					
					@Override
					protected void onPreExecute() {
						super.onPreExecute();
    					// The spinner is stored in the shared field, and the response or error
    					// listener dismisses it later.
    					mProgressDialog = new ProgressDialog(vieweslide.this);
                        mProgressDialog.setMessage("Please wait.....");
                        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                        mProgressDialog.setCancelable(false);
                        mProgressDialog.show();
     		
					}
					
					@Override
					protected String doInBackground(String... arg0) {
						// The list request needs no parameters; the whole product list comes back
						// as one JSON array.
						String urlJsonArry1 = serverUrl+"slidewithimage.php";
						 
						    try{
						        // doInBackground only queues the request and returns at once.
						        // Volley calls the listeners later on the main thread, which is
						        // why every UI step and the dismissal of the spinner happen inside
						        // them rather than in onPostExecute.
						        JsonArrayRequest req = new JsonArrayRequest(urlJsonArry1,
						                new Listener<JSONArray>() {
						                    @Override
						                    public void onResponse(JSONArray response) {
						                    	 try{
						    						jsonResponse = "";
						    						// All arrays are sized from the same response length
						    						// so that index i lines up across them.
						    						totallength1=response.length();
						    						doctornamewithpincode=new String [totallength1];
						    						hosname=new String [totallength1];
						    						docyorid=new String [totallength1];
						    						address=new String [totallength1];
						    						oldlat=new String [totallength1];
						    						newlat=new String [totallength1];
						    						datetime=new String [totallength1];
						    						approval=new String [totallength1];
						    						// The icon array is resized too, because the filter
						    						// in onTextChanged indexes it with the same i as the
						    						// name arrays.
						    						listview_images=new int [totallength1];
						    						for (int i = 0; i < response.length(); i++) {
						                                JSONObject person = (JSONObject) response.get(i);
						                                String sectioid=person.getString("productid");
						                                // The last four characters are cut from the image
						                                // name. For example, "shoe.jpg" becomes "shoe"; the
						                                // same trimmed value is used as the title, the
						                                // second name and the first address line.
						                                String docid=person.getString("imagevideoname").substring(0, person.getString("imagevideoname").length() - 4);
						                                String secname=person.getString("imagevideoname").substring(0, person.getString("imagevideoname").length() - 4);
						                                String hname=person.getString("imagevideoname").substring(0, person.getString("imagevideoname").length() - 4);
						                         		String dayspecific="";
						          	    		     String   timepecific="";
						                                // Every row gets the launcher icon as a placeholder.
						                                listview_images[i]=R.drawable.ic_launcher;
						                                	doctornamewithpincode [i]=docid;
						                                	   // A trimmed name shorter than two characters is
						                                	   // replaced. For example, "a.png" trims to "a" and
						                                	   // shows "NO NAME".
						                                	   if(secname.length()<2){
						            		                	   hosname[i]="NO NAME";
						            		                    }else{
						            		                	   hosname[i]=secname;
						            		                }
						                                	docyorid[i]=sectioid;
						                                	// dayspecific and timepecific are empty, so the
						                                	// address is the name followed by two empty lines.
						                                	address[i]=(hname+"\n"+dayspecific+"\n"+timepecific);
						                                	oldlat[i]="";
						                                	newlat[i]="";
						                                	// This label becomes the tappable datetime text in
						                                	// each row, which opens or downloads that product's
						                                	// images.
						                                	datetime[i]="Image slide";
						                                	approval[i]="";
		                                  
						                    		}
					    					 // An empty list closes the screen after the toast,
					    					 // because nothing could be shown or tapped.
					    					 if(totallength1==0){
					    						 Context context2=getApplicationContext();
	 									         LayoutInflater inflater=getLayoutInflater();
	 									         View customToastroot=inflater.inflate(R.layout.fillallfield, null);
	 									         TextView validate=(TextView)customToastroot.findViewById(R.id.textView1);
	 									         validate.setText("No product has been found...");
	 								    	   	 validate.setTypeface(tf);
	 									         validate.setTextColor(Color.WHITE);
	 									         Toast customtoast =new Toast(context2);
	 									         customtoast.setView(customToastroot);
	 									         customtoast.setGravity(Gravity.BOTTOM, 0, 0);
	 									         customtoast.setDuration(1000);
	 									         customtoast.show();  
					    						 mProgressDialog.dismiss();
					    					    finish();	 
					    					 }else{
					    						 // Builds the filterable lists and sets the adapter.
					    						 ShowAllContent();
					    					 }
	 						
						                    
				
						                    	
								

						                    	}catch(JSONException e){
						                    		
								   					 // A malformed response is reported with the same
								   					 // internet-problem toast, and the screen is closed.
								   					 Context context2=getApplicationContext();
							    					  	 LayoutInflater inflater=getLayoutInflater();
							    					      View customToastroot=inflater.inflate(R.layout.fillallfield, null);
							    					      TextView validate=(TextView)customToastroot.findViewById(R.id.textView1);
							    					      validate.setText("Problem with internet...");
							    					   	 validate.setTypeface(tf);
							    					      validate.setTextColor(Color.WHITE);
							    					      Toast customtoast =new Toast(context2);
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
						                    	// A network or server error shows a toast, dismisses
						                    	// the spinner and closes the screen.
						                    	Context context2=getApplicationContext();
						  					  	 LayoutInflater inflater=getLayoutInflater();
						  					      View customToastroot=inflater.inflate(R.layout.fillallfield, null);
						  					      TextView validate=(TextView)customToastroot.findViewById(R.id.textView1);
						  					      validate.setText("Problem with internet...");
						  					   	 validate.setTypeface(tf);
						  					      validate.setTextColor(Color.WHITE);
						  					      Toast customtoast =new Toast(context2);
						  					      customtoast.setView(customToastroot);
						  					      customtoast.setGravity(Gravity.BOTTOM, 0, 0);
						  					      customtoast.setDuration(1000);
						  					      customtoast.show();  
						  					    mProgressDialog.dismiss();
						  					  finish();
						                    }
						                });
						 
						        // Adding request to request queue
						        AppController.getInstance().addToRequestQueue(req);
						    }catch(Exception systemcheck){
						          System.out.println("Exception : "+systemcheck.getMessage());
						    }
						return null;
					}
					/**
					 * Copies the arrays into growable lists so the search filter can clear and
					 * refill them in place. The arrays themselves stay as the unfiltered source.
					 */
					private void ShowAllContent() {
				    mProgressDialog.dismiss();
							doctornamewithpincodearray=new ArrayList<String>(Arrays.asList(doctornamewithpincode));
							hosnamearray=new ArrayList<String>(Arrays.asList(hosname));
							docyoridarray=new ArrayList<String>(Arrays.asList(docyorid));
							addressarray=new ArrayList<String>(Arrays.asList(address));
							oldlatarray=new ArrayList<String>(Arrays.asList(oldlat));
							newlatarray=new ArrayList<String>(Arrays.asList(newlat));
							datetimearray=new ArrayList<String>(Arrays.asList(datetime));
							approvalarray=new ArrayList<String>(Arrays.asList(approval));
								
							// Every entry of listview_images is the launcher icon, so reading
							// index 0 gives each row the same icon as its own index would.
							image_sort = new ArrayList<Integer>();
							for (int i = 0; i <totallength1; i++) {
							image_sort.add(listview_images[0]);
							
						}	 				setListAdapter(new bsAdapter(vieweslide.this));
					
							}
					
				}
				/**
				 * Requests slide records for the tapped product, sending productttid and
				 * countofproductid, and inserts every returned row into eselidetable123456.
				 */
				class checkingserver extends  AsyncTask<String, String, String>{
					
					@Override
					protected void onPreExecute() {
						super.onPreExecute();
						
						mProgressDialog = new ProgressDialog(vieweslide.this);
                        mProgressDialog.setMessage("Please wait.....");
                        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                        mProgressDialog.setCancelable(false);
                        mProgressDialog.show();
     		
					}
					
					@Override
					protected String doInBackground(String... arg0) {
						// Both values come from the editch listener; countofproductid stays "0"
						// when the local table had no row for the product.
						String urlJsonArry1 = serverUrl+"gettingproductslideforlocal.php?productid="+productttid+"&valuee="+countofproductid;
						 
						    try{
						        JsonArrayRequest req = new JsonArrayRequest(urlJsonArry1,
						                new Listener<JSONArray>() {
						                    @Override
						                    public void onResponse(JSONArray response) {
						                    	 try{
						    						jsonResponse = "";
						    						// Unlike approveddoctor, this response is not kept
						    						// in arrays; it only goes into the database.
						    						totallength2=response.length();
						    						for (int i = 0; i < response.length(); i++) {
						                                JSONObject person = (JSONObject) response.get(i);
						                                String id=person.getString("id");
						                                String productid=person.getString("productid");
						                                String managerid=person.getString("managerid");
						                                String heading=person.getString("heading");
						                                String imagevideoname=person.getString("imagevideoname");
						                                String content1=person.getString("content1");
						                                String content2=person.getString("content2");
						                                String content3=person.getString("content3");
						                		                
						// The helper and a writable database are opened again for each row of the
						// response.
						mHelper = new homeactivityworkkchangeDBhelper(vieweslide.this);
						dataBase = mHelper.getWritableDatabase();
						                		ContentValues val = new ContentValues();
						            			
						            			   	// The server's "id" is stored as "autoid"; the row
						            			   	// listeners read that column back into
						            			   	// countofproductid.
						            			   	val.put("autoid", id);
						            			   	val.put("productid", productid);
						            			   	val.put("managerid", managerid);
						            			   	val.put("heading", heading);		         
						            			   	val.put("imagevideoname", imagevideoname);
						            			   	val.put("content1", content1);
						            			   	val.put("content2", content2);
						            			   	val.put("content3", content3);
						            			   	 // SQLiteDatabase.insert reports failure by returning
						            			   	 // -1 rather than throwing, so a rejected row is
						            			   	 // skipped without notice.
						            			   	 dataBase.insert("eselidetable123456", null, val);
						                    		}
					    					   // An empty result shows a toast but, unlike
					    					   // approveddoctor, leaves the screen open.
					    					   if(totallength2==0){
					    						   Context context2=getApplicationContext();
		 									         LayoutInflater inflater=getLayoutInflater();
		 									         View customToastroot=inflater.inflate(R.layout.fillallfield, null);
		 									         TextView validate=(TextView)customToastroot.findViewById(R.id.textView1);
		 									         validate.setText("No slide has been found...");
		 								    	   	 validate.setTypeface(tf);
		 								    	   	validate.setTextSize(16);
		 									         validate.setTextColor(Color.WHITE);
		 									         Toast customtoast =new Toast(context2);
		 									         customtoast.setView(customToastroot);
		 									         customtoast.setGravity(Gravity.BOTTOM, 0, 0);
		 									         customtoast.setDuration(1000);
		 									         customtoast.show();  
					    						 mProgressDialog.dismiss();
					    						
					    					   }else{
					    						   mProgressDialog.dismiss();
					    						 ShowAllContent();
					    						
					    						
					              			
		 						
						                    
				
						                    	}
						                    	}catch(JSONException e){
						                    		
								   					 // A JSON error shows the internet-problem toast but
								   					 // keeps the screen open.
								   					 Context context2=getApplicationContext();
							    					  	 LayoutInflater inflater=getLayoutInflater();
							    					      View customToastroot=inflater.inflate(R.layout.fillallfield, null);
							    					      TextView validate=(TextView)customToastroot.findViewById(R.id.textView1);
							    					      validate.setText("Problem with internet...");
							    					   	 validate.setTypeface(tf);
							    					   	validate.setTextSize(16);
							    					      validate.setTextColor(Color.WHITE);
							    					      Toast customtoast =new Toast(context2);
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
						                    	Context context2=getApplicationContext();
						  					  	 LayoutInflater inflater=getLayoutInflater();
						  					      View customToastroot=inflater.inflate(R.layout.fillallfield, null);
						  					      TextView validate=(TextView)customToastroot.findViewById(R.id.textView1);
						  					      validate.setText("Problem with internet...");
						  					   	 validate.setTypeface(tf);
						  					      validate.setTextColor(Color.WHITE);
						  					      Toast customtoast =new Toast(context2);
						  					      customtoast.setView(customToastroot);
						  					      customtoast.setGravity(Gravity.BOTTOM, 0, 0);
						  					      customtoast.setDuration(1000);
						  					      customtoast.show();  
						  					    mProgressDialog.dismiss();
						  					
						                    }
						                });
						 
						        // Adding request to request queue
						        AppController.getInstance().addToRequestQueue(req);
						    }catch(Exception systemcheck){
						          System.out.println("Exception : "+systemcheck.getMessage());
						    }
						return null;
					}
				/**
				 * Has no statements, so a successful fetch ends with only the spinner dismissed.
				 */
				private void ShowAllContent() {
					

					
				}
			}
				/**
				 * Last step of the send chain. It loads every slide record from
				 * listofproductimagess.php into the local table that send cleared, then refreshes
				 * the sync label.
				 */
				class checkingserver12 extends  AsyncTask<String, String, String>{
					
					@Override
					protected void onPreExecute() {
						super.onPreExecute();
						
						mProgressDialog = new ProgressDialog(vieweslide.this);
                        mProgressDialog.setMessage("Please wait.....");
                        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                        mProgressDialog.setCancelable(false);
                        mProgressDialog.show();
     		
					}
					
					@Override
					protected String doInBackground(String... arg0) {
						// imagedown uses the same script but keeps only imagevideoname; this task
						// stores every field of each record.
						String urlJsonArry1 = serverUrl+"listofproductimagess.php";
						 
						    try{
						        JsonArrayRequest req = new JsonArrayRequest(urlJsonArry1,
						                new Listener<JSONArray>() {
						                    @Override
						                    public void onResponse(JSONArray response) {
						                    	 try{
						    						jsonResponse = "";
						    						totallength2=response.length();
						    						for (int i = 0; i < response.length(); i++) {
						                                JSONObject person = (JSONObject) response.get(i);
						                                String id=person.getString("id");
						                                String productid=person.getString("productid");
						                                String managerid=person.getString("managerid");
						                                String heading=person.getString("heading");
						                                String imagevideoname=person.getString("imagevideoname");
						                                String content1=person.getString("content1");
						                                String content2=person.getString("content2");
						                                String content3=person.getString("content3");
						                		                
						// Opens the database again for each row, as checkingserver does; the file
						// removed by send is opened anew here.
						mHelper = new homeactivityworkkchangeDBhelper(vieweslide.this);
						dataBase = mHelper.getWritableDatabase();
						                		ContentValues val = new ContentValues();
						            			
						            			   	val.put("autoid", id);
						            			   	val.put("productid", productid);
						            			   	val.put("managerid", managerid);
						            			   	val.put("heading", heading);		         
						            			   	val.put("imagevideoname", imagevideoname);
						            			   	val.put("content1", content1);
						            			   	val.put("content2", content2);
						            			   	val.put("content3", content3);
						            			   	 dataBase.insert("eselidetable123456", null, val);
						                    		}
					    					   // An empty response leaves the local table without
					    					   // rows and shows the "No slide" toast.
					    					   if(totallength2==0){
					    						   Context context2=getApplicationContext();
		 									         LayoutInflater inflater=getLayoutInflater();
		 									         View customToastroot=inflater.inflate(R.layout.fillallfield, null);
		 									         TextView validate=(TextView)customToastroot.findViewById(R.id.textView1);
		 									         validate.setText("No slide has been found...");
		 								    	   	 validate.setTypeface(tf);
		 								    	   	validate.setTextSize(16);
		 									         validate.setTextColor(Color.WHITE);
		 									         Toast customtoast =new Toast(context2);
		 									         customtoast.setView(customToastroot);
		 									         customtoast.setGravity(Gravity.BOTTOM, 0, 0);
		 									         customtoast.setDuration(1000);
		 									         customtoast.show();  
					    						 mProgressDialog.dismiss();
					    						
					    					   }else{
					    						   mProgressDialog.dismiss();
					    						 ShowAllContent();
					    						
					    						
					              			
		 						
						                    
				
						                    	}
						                    	}catch(JSONException e){
						                    		
								   					 Context context2=getApplicationContext();
							    					  	 LayoutInflater inflater=getLayoutInflater();
							    					      View customToastroot=inflater.inflate(R.layout.fillallfield, null);
							    					      TextView validate=(TextView)customToastroot.findViewById(R.id.textView1);
							    					      validate.setText("Problem with internet...");
							    					   	 validate.setTypeface(tf);
							    					   	validate.setTextSize(16);
							    					      validate.setTextColor(Color.WHITE);
							    					      Toast customtoast =new Toast(context2);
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
						                    	Context context2=getApplicationContext();
						  					  	 LayoutInflater inflater=getLayoutInflater();
						  					      View customToastroot=inflater.inflate(R.layout.fillallfield, null);
						  					      TextView validate=(TextView)customToastroot.findViewById(R.id.textView1);
						  					      validate.setText("Problem with internet...");
						  					   	 validate.setTypeface(tf);
						  					      validate.setTextColor(Color.WHITE);
						  					      Toast customtoast =new Toast(context2);
						  					      customtoast.setView(customToastroot);
						  					      customtoast.setGravity(Gravity.BOTTOM, 0, 0);
						  					      customtoast.setDuration(1000);
						  					      customtoast.show();  
						  					    mProgressDialog.dismiss();
						  					
						                    }
						                });
						        // Adding request to request queue
						        AppController.getInstance().addToRequestQueue(req);
						    }catch(Exception systemcheck){
						          System.out.println("Exception : "+systemcheck.getMessage());
						    }
						return null;
					}
				/**
				 * Reports that the images are ready and redraws the sync label from the time the
				 * send tap stored before the chain began.
				 */
				private void ShowAllContent() {
					
				   	 Context context2=getApplicationContext();
					  	 LayoutInflater inflater=getLayoutInflater();
					      View customToastroot=inflater.inflate(R.layout.fillallfield, null);
					      TextView validate=(TextView)customToastroot.findViewById(R.id.textView1);
					      validate.setText("Image visualid is ready for display");
					   	 validate.setTypeface(tf);
					      validate.setTextColor(Color.WHITE);
					      Toast customtoast =new Toast(context2);
					      customtoast.setView(customToastroot);
					      customtoast.setGravity(Gravity.BOTTOM, 0, 0);
					      customtoast.setDuration(1000);
					      customtoast.show();
					      
					   	 SharedPreferences settingssa = getApplicationContext().getSharedPreferences("lastsync", 0);
						  String  ar = settingssa.getString("lastdate", "0");
			    	      // "0" is the default returned when no sync time was ever stored.
			    	      if(ar.equals("0")){
			    	    	  syncdate.setText("NO LAST SYNC DATE");
			    	       }else{
			    	    	 syncdate.setText("LAST SYNC DATE "+ar);
			    	       }
			    	     
				}
			}
				/**
				 * First step of the send chain: it lists every image name and passes the list on
				 * to DownloadFileFromURL1.
				 */
				class imagedown extends  AsyncTask<String, String, String>{
					
					@Override
					protected void onPreExecute() {
						super.onPreExecute();
						
						mProgressDialog = new ProgressDialog(vieweslide.this);
                        mProgressDialog.setMessage("Please wait.....");
                        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                        mProgressDialog.setCancelable(false);
                        mProgressDialog.show();
     		
					}
					
					@Override
					protected String doInBackground(String... arg0) {
						String urlJsonArry1 = serverUrl+"listofproductimagess.php";
						 
						    try{
						        JsonArrayRequest req = new JsonArrayRequest(urlJsonArry1,
						                new Listener<JSONArray>() {
						                    @Override
						                    public void onResponse(JSONArray response) {
						                    	 try{
						    						jsonResponse = "";
						    						// The count and the name array are set from the same
						    						// response, so DownloadFileFromURL1 can loop to
						    						// totallength3 without going past the array.
						    						totallength3=response.length();
						    						imagestoreurl=new String [totallength3];
						    						for (int i = 0; i < response.length(); i++) {
						                                JSONObject person = (JSONObject) response.get(i);
						                                String sectioid=person.getString("imagevideoname");
						                                imagestoreurl[i]=sectioid;
						                    		}
					    					   // With no image names the chain stops here, and the
					    					   // screen closes after the toast.
					    					   if(totallength3==0){
					    						   Context context2=getApplicationContext();
		 									         LayoutInflater inflater=getLayoutInflater();
		 									         View customToastroot=inflater.inflate(R.layout.fillallfield, null);
		 									         TextView validate=(TextView)customToastroot.findViewById(R.id.textView1);
		 									         validate.setText("No image has been found...");
		 								    	   	 validate.setTypeface(tf);
		 									         validate.setTextColor(Color.WHITE);
		 									         Toast customtoast =new Toast(context2);
		 									         customtoast.setView(customToastroot);
		 									         customtoast.setGravity(Gravity.BOTTOM, 0, 0);
		 									         customtoast.setDuration(1000);
		 									         customtoast.show();  
					    						 mProgressDialog.dismiss();
					    						finish();	 
					    					   }else{
					    						 ShowAllContent();
					    					   }
					    						
					    						
					              			
		 						
						                    
				
						                    	}catch(JSONException e){
						                    		
								   					 Context context2=getApplicationContext();
							    					  	 LayoutInflater inflater=getLayoutInflater();
							    					      View customToastroot=inflater.inflate(R.layout.fillallfield, null);
							    					      TextView validate=(TextView)customToastroot.findViewById(R.id.textView1);
							    					      validate.setText("Problem with internet...");
							    					   	 validate.setTypeface(tf);
							    					      validate.setTextColor(Color.WHITE);
							    					      Toast customtoast =new Toast(context2);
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
						                    	Context context2=getApplicationContext();
						  					  	 LayoutInflater inflater=getLayoutInflater();
						  					      View customToastroot=inflater.inflate(R.layout.fillallfield, null);
						  					      TextView validate=(TextView)customToastroot.findViewById(R.id.textView1);
						  					      validate.setText("Problem with internet...");
						  					   	 validate.setTypeface(tf);
						  					      validate.setTextColor(Color.WHITE);
						  					      Toast customtoast =new Toast(context2);
						  					      customtoast.setView(customToastroot);
						  					      customtoast.setGravity(Gravity.BOTTOM, 0, 0);
						  					      customtoast.setDuration(1000);
						  					      customtoast.show();  
						  					    mProgressDialog.dismiss();
						  					  finish();
						                    }
						                });
						 
						        // Adding request to request queue
						        AppController.getInstance().addToRequestQueue(req);
						    }catch(Exception systemcheck){
						          System.out.println("Exception : "+systemcheck.getMessage());
						    }
						return null;
					}
				/**
				 * The spinner is dismissed before the download task shows its own progress dialog,
				 * so the two are not on screen together.
				 */
				private void ShowAllContent() {
					mProgressDialog.dismiss();
					 new DownloadFileFromURL1().execute("");
				}	
			}
				
				   /**
				    * Renders the filtered lists. Position p reads index p of each list, so the
				    * lists must have equal lengths whenever the adapter is set.
				    */
				   public class bsAdapter extends BaseAdapter  {
					    Activity cntx;
					    public bsAdapter (Activity context) {
					        cntx = context;
					    }
					    @Override
					    public int getCount() {
						// Sized from the filtered name list, so the row count shrinks as the
						// search narrows.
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
					@Override
						public View getView(final int position, View convertView, ViewGroup parent) {
					   // A new row view is inflated on each call; convertView is not reused.
					   View row = cntx.getLayoutInflater().inflate(R.layout.vieweslideadapter, null);
					     TextView hospitalname=(TextView)row.findViewById(R.id.hospitalname);
					     TextView doctorid=(TextView)row.findViewById(R.id.doctorid);
					     TextView doctorname=(TextView)row.findViewById(R.id.doctorname);
					     TextView address=(TextView)row.findViewById(R.id.address);
					     TextView oldlat=(TextView)row.findViewById(R.id.oldlat);
					     TextView oldlong=(TextView)row.findViewById(R.id.oldlong);
					     TextView datetime=(TextView)row.findViewById(R.id.datetime);
					     TextView oldlocation=(TextView)row.findViewById(R.id.oldlocation);
					     TextView editch=(TextView)row.findViewById(R.id.editch);
				    	 editch.setTypeface(tf);
			    	      hospitalname.setTypeface(tf);
			    	      doctorid.setTypeface(tf);
			    	      doctorname.setTypeface(tf);
			    	      address.setTypeface(tf);
			    	      oldlat.setTypeface(tf);
			    	      oldlong.setTypeface(tf);
			    	      datetime.setTypeface(tf);
			    	      oldlocation.setTypeface(tf);
						     ImageView img=(ImageView)row.findViewById(R.id.imageview);
						     // The trimmed image name fills the hospitalname view and the second
						     // name fills doctorname. The fields are placed into views whose ids
						     // do not match their contents.
						     hospitalname.setText(""+doctornamewithpincodearray.get(position));
						     doctorname.setText(""+hosnamearray.get(position));
					     doctorid.setText(docyoridarray.get(position));
					     address.setText("Address:"+addressarray.get(position));
					     oldlat.setText(oldlatarray.get(position));
					     oldlong.setText(newlatarray.get(position));
					     datetime.setText(datetimearray.get(position));
					     
					  	// Finds the local record for this row's product and asks the server for
					  	// its slide records.
					  	editch.setOnClickListener(new View.OnClickListener(){
					
					@Override
					public void onClick(View arg0) {
						// Reset before the scan so "0" is sent when no local row matches the
						// product.
						countofproductid="0";
						productttid=""+docyoridarray.get(position);
						mHelper = new homeactivityworkkchangeDBhelper(vieweslide.this);
						 dataBase = mHelper.getWritableDatabase();
						 // Rows are read in ascending id order, and each match overwrites the
						 // previous value, so the last matching row wins. For example, matches
						 // with autoid 5 and then 9 leave "9".
						 Cursor mCursor = dataBase.rawQuery("SELECT * FROM eselidetable123456 ORDER BY id ASC", null);
						  if (mCursor.moveToFirst()) {
							  do {
								  String localproductid=mCursor.getString(mCursor.getColumnIndex("productid"));
								   if(localproductid.equals(productttid)){
									   countofproductid=mCursor.getString(mCursor.getColumnIndex("autoid"));
								        
										
								}			  
							  }while (mCursor.moveToNext());
						    }
						    // Runs after the scan so the query carries the value just found.
						    new checkingserver().execute("");
					}});
					  // Opens the product's images, first downloading any that are not on disk.
					  datetime.setOnClickListener(new View.OnClickListener(){

							@Override
							public void onClick(View arg0) {
								countofproductid="0";
								imagename="";
								productttid=docyoridarray.get(position)+"";
								mHelper = new homeactivityworkkchangeDBhelper(vieweslide.this);
								 dataBase = mHelper.getWritableDatabase();
								 Cursor mCursor = dataBase.rawQuery("SELECT * FROM eselidetable123456 ORDER BY id ASC", null);
								 // Each missing file is appended with a leading comma. For
								 // example, with a.jpg on disk and b.jpg and c.jpg absent, imagcon
								 // becomes ",b.jpg,c.jpg".
								 String imagcon="";
								  if (mCursor.moveToFirst()) {
									  do {
										  String localproductid=mCursor.getString(mCursor.getColumnIndex("productid"));
										   if(localproductid.equals(productttid)){
											   countofproductid=mCursor.getString(mCursor.getColumnIndex("autoid"));
											   imagename=mCursor.getString(mCursor.getColumnIndex("imagevideoname"));
												File file=new File(Environment.getExternalStorageDirectory()+ "/zinniaevisulid/"+imagename);
				                    			 if(file.exists()){
				                    				
				                    			 }else{
				                    						imagcon+=","+imagename;
				                    			 }
										}	
												
									  }while (mCursor.moveToNext());
								    }
								  // A leading comma means at least one file is missing. Cutting it
								  // gives "b.jpg,c.jpg", which DownloadFileFromURL splits; a
								  // single missing file gives "b.jpg", which takes its no-comma
								  // branch.
								  if(imagcon.startsWith(",")){
									String subima=  imagcon.substring(1,imagcon.length());
									new	DownloadFileFromURL().execute(subima);
								  }else{
									 
									    
									    // Clearing the search runs onTextChanged with an empty
									    // query, which every name contains, so all rows return.
									    et.setText("");
										 // The tapped product id is committed under "imageid" in
										 // the "imagepath" preferences before the file list is
										 // requested.
										 SharedPreferences settings1 = getApplicationContext().getSharedPreferences("imagepath", 0);
										  SharedPreferences.Editor editor1 = settings1.edit();
										editor1.putString("imageid",productttid);
										editor1.commit();
										Utils utils = new Utils(vieweslide.this);
								        ArrayList<String> filePaths = new ArrayList<String>();
								        filePaths = utils.getFilePaths();
										 // No paths means nothing to preview, so a toast is shown
										 // instead of opening the grid screen.
										 if(filePaths.size()==0){
											    Context context2=getApplicationContext();
									              LayoutInflater inflater=getLayoutInflater();
									              View customToastroot=inflater.inflate(R.layout.fillallfield, null);
									              TextView validate=(TextView)customToastroot.findViewById(R.id.textView1);
									              validate.setText("NO IMAGE PREVIEW TO SHOW");
									     		validate.setTypeface(tf);
									              validate.setTextColor(Color.WHITE);
									              Toast customtoast =new Toast(context2);
									              customtoast.setView(customToastroot);
									              customtoast.setGravity(Gravity.BOTTOM, 0, 0);
									              customtoast.setDuration(1000);
									              customtoast.show();   
							 	}else{
							 		   // Opens the grid screen only when the path list has at
							 		   // least one entry.
							 		   Intent in=new Intent(vieweslide.this,GridViewActivity.class);
						         startActivity(in);
							 	}
								  }
							}});
						// The row is returned with both click listeners capturing this position.
						return row;
						}
					}
				   
				  
}
