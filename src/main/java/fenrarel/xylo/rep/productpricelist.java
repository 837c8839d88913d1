/*
 * Shows a searchable list of products with their MRP, PTR and PTS, fetched as a JSON array from
 * the server's product list script. onCreate resets the counters and a preference, then starts the
 * approveddoctor task, whose doInBackground only queues a Volley request. The response listener
 * fills parallel String arrays, one slot per product, and ShowAllContent copies them into
 * ArrayLists that bsAdapter renders. The search watcher rebuilds those ArrayLists from the arrays
 * on every keystroke, so the arrays hold the full data set and the lists hold the visible subset,
 * matched row by row through a shared index.
 */
package fenrarel.xylo.rep;

import android.app.Activity;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class productpricelist extends ListActivity {

//Progress Dialog Object n Strings
ProgressDialog mProgressDialog;
private ProgressDialog pDialog;
String jsonResponse;
String serverUrl;

//SQLite Database
    private SQLiteDatabase dataBase;

    public static final int progress_bar_type = 0;

//Array Declaration
    private ArrayList<Integer> image_sort;
    
    /**
     * Filtered, visible copies of the full arrays below, where one index across all of them
     * describes one row. They stay null until the first successful response, and the search
     * watcher checks for that.
     */
    private ArrayList<String> doctornamewithpincodearray;
    private ArrayList<String> hosnamearray;
    private ArrayList<String> docyoridarray;
    private ArrayList<String> addressarray;
    private ArrayList<String> oldlatarray;
    private ArrayList<String> newlatarray;
    private ArrayList<String> datetimearray;
    private ArrayList<String> approvalarray;

//JSONarray Defination
    private String[] doctornamewithpincode;
    /**
     * Full data set from the last response, one slot per JSON object; the search filter only reads
     * these, and onResponse replaces them.
     */
    private String[] hosname;
    private String[] docyorid;
    private String[] address;
    private String[] oldlat;
    private String[] newlat;
    private String[] datetime;
    private String[] approval;
    private String[] imagestoreurl;
    
   
/**
 * Starts with five placeholder entries but is replaced in onResponse by an array sized to the
 * response, with each slot set to the launcher icon.
 */
private int[] listview_images = new int[]{
		R.drawable.ic_launcher,
		R.drawable.ic_launcher,
		R.drawable.ic_launcher,
		R.drawable.ic_launcher,
		R.drawable.ic_launcher,
		};

	Typeface tf;
/**
 * Asset path of the font applied to the search box, every list row and the toasts; createFromAsset
 * in onCreate loads it from the app's assets.
 */
String fontPath = "fonts/Smoolthan Bold.otf";
//Variable Declaration
	int totallength1 = 0;
	int gettingaddeddoccount = 0;
	int totallength2 = 0;
	int totallength3 = 0;
	int addcount = 0;
	
	String storingdocadded = "0";
	int textlength = 0;
	 String productttid = "0";
	 String countofproductid="0";
	//widgets
	private ListView lv;
	 private EditText et;
	String doctoridstore,chemistidstore;
	String imagename="";
homeactivityworkkchangeDBhelper mHelper;
@Override
protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	requestWindowFeature(Window.FEATURE_NO_TITLE);  
	  
	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
	WindowManager.LayoutParams.FLAG_FULLSCREEN); 
	this.overridePendingTransition(R.anim.move_left_in_activity , R.anim.move_left_out_activity);

	setContentView(R.layout.productpricelistt);
	
	tf = Typeface.createFromAsset(getAssets(), fontPath); 	
	
	// Base URL from resources; doInBackground appends the product script name to it.
	serverUrl = this.getResources().getString(R.string.linkkk);
	
	mHelper=new homeactivityworkkchangeDBhelper(productpricelist.this);	
	
	// mkdir returns false when the folder already exists or cannot be made, so both outcomes only
	// print a line and the activity carries on.
	File myDirectory = new File(Environment.getExternalStorageDirectory(), "zinniavisualid");

		    try {
		        if (myDirectory.mkdir()) {
		            System.out.println("Directory created");
		        } 
		        else {
		            System.out.println("Directory is not created");
		        }
		        } catch (Exception e) {
		            e.printStackTrace();
		        }
	
//View UI Assigning
	lv = (ListView) findViewById(android.R.id.list);
	et = (EditText)findViewById(R.id.EditText01);
	et.setTypeface(tf);
	//Resetting state before loading data from server
	addcount=0;
	totallength1=0;
	gettingaddeddoccount=0;
	storingdocadded="0";
	
	// Writes "0" under the key add in the listofdoctorsadded preferences, committed synchronously
	// before the download starts.
	SharedPreferences pref = getApplicationContext().getSharedPreferences("listofdoctorsadded", 0);
    SharedPreferences.Editor editor = pref.edit();    
    editor.putString("add", "0"); 
    editor.commit(); 
   
    //Loading Data from Server
    new approveddoctor().execute("");  

	
//Search Method
et.addTextChangedListener(new TextWatcher() {

    @Override
    public void afterTextChanged(Editable s) {}

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // When user changed the Text

        textlength = et.getText().length();
        // The lists are null until ShowAllContent first runs, so typing before the response
        // arrives is ignored instead of clearing null lists.
        if (doctornamewithpincodearray == null) {
            return;
        }
        try{
        
        // Empties the visible lists so the loop below refills them with matching rows only.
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
         
            
            for (int i = 0; i < doctornamewithpincode.length; i++)
            {            	
            	
                // Names shorter than the typed text cannot contain it and are skipped. The match
                // is a case-insensitive substring test on the trimmed query, so "pcm" keeps
                // "Paracetamol(PCM)" and an empty query keeps every row.
                if (textlength <= doctornamewithpincode[i].length())
                {
                     if(doctornamewithpincode[i].toLowerCase().contains(et.getText().toString().toLowerCase().trim()))
                     {
                    	 
                    	 // A matching index is appended to every list in the same order, which
                    	 // keeps the rows aligned.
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
            // Installs a fresh adapter so the list redraws from the filtered fields.
            AppendList(doctornamewithpincodearray, hosnamearray, image_sort,docyoridarray,addressarray,oldlatarray,newlatarray,datetimearray,approvalarray);
       
}
});



  
}

//Adapter Declaration
public void AppendList(ArrayList<String> str2,ArrayList<String> str3,ArrayList<Integer> str4,ArrayList<String> str5,ArrayList<String> str6,ArrayList<String> str7, ArrayList<String> str8,ArrayList<String> str9,ArrayList<String> str10) {
	// The arguments are not read; bsAdapter reads the activity's list fields directly, so those
	// fields must already hold the rows to show.
	setListAdapter(new bsAdapter(this));
}
 

//AsyncTask Class Declaration for Server Connection n Downloading Content
class approveddoctor extends AsyncTask<String, String, String> {

	/**
	* Before starting background thread
	* Show Progress Bar Dialog
	* */
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// A non-cancelable spinner covers the screen until one of the Volley callbacks dismisses
		// it.
		mProgressDialog = new ProgressDialog(productpricelist.this);
		mProgressDialog.setMessage("Please wait.....");
		mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		mProgressDialog.setCancelable(false);
		mProgressDialog.show();
	}

	/**
	 * Queueing the product list request in background thread
	 * */
	@Override
	protected String doInBackground(String... f_url) {
	       
	// Runs on the worker thread but only builds and queues the request. Volley performs the
	// network call on its own threads and delivers the listeners on the main thread, so this
	// method returns null right away.
	String urlJsonArry1 = serverUrl+"fullproductlistt.php";
	try
	{
		JsonArrayRequest req = new JsonArrayRequest(urlJsonArry1,new Response.Listener<JSONArray>() {
		@Override
		public void onResponse(JSONArray response) {
      
			try {
				jsonResponse = "";
				// Every array is reallocated to the response length, replacing any earlier data.
				totallength1=response.length();
				doctornamewithpincode = new String[totallength1];
				hosname = new String[totallength1];
				docyorid = new String[totallength1];
				address = new String[totallength1];
				oldlat = new String[totallength1];
				newlat = new String[totallength1];
				datetime = new String[totallength1];
				approval = new String[totallength1];
				listview_images = new int[totallength1];


				for (int i = 0; i < response.length(); i++) {
				JSONObject person = (JSONObject) response
				.get(i);
				
				// Each object must carry pro_mrp, pro_name, pro_short_code, pts and ptr. getString
				// throws JSONException on a missing key, which abandons the whole list and shows
				// the connection toast.
				String regnumber=person.getString("pro_mrp");
				// The display name joins the name and code, e.g. "Paracetamol" with "PCM" gives
				// "Paracetamol(PCM)", which is the text the search matches against.
				String docname= person.getString("pro_name")+	"("+person.getString("pro_short_code")+	")";
				String hisname=person.getString("pts");
				String degree=person.getString("ptr");
				
				listview_images[i] = R.drawable.ic_launcher;
				doctornamewithpincode[i] =docname;
				// A PTS value under two characters shows as NO NAME in the row's second line,
				// while oldlat keeps the raw PTS for the PTS field.
				if(hisname.length()<2){
					hosname[i] ="NO NAME";
				}
				else{
					hosname[i] =hisname;
				}
				docyorid[i] =regnumber;
				address[i] =degree;
				oldlat[i] =hisname;
				// Fields with no source in the response get fixed values so every index is filled.
				newlat[i] ="";
				datetime[i] ="Image slide";
				approval[i] ="";
			
			}
				
				// An empty array shows a toast and closes the activity, since there is nothing to
				// list.
				if (totallength1 == 0) {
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
				}else{
				
					ShowAllContent();
				}
			} catch (JSONException e) {
				
			// A malformed object lands here; the spinner is dismissed and the activity stays open.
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
		},
		
		new Response.ErrorListener() {
		@Override
		public void onErrorResponse(VolleyError error) {
		// Network or HTTP failure shows the same toast as a parse failure, and the activity stays
		// open.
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
		
		// Adding request to request queue
		AppController.getInstance().addToRequestQueue(req);
		}
		catch(Exception e)
		{
			System.out.println("Exception : "+e.getMessage());
		}
			
		return null;
		}
		private void ShowAllContent() 
		{
			
		mProgressDialog.dismiss();
		
		// Arrays.asList views are fixed-size, so the data is copied into ArrayLists that the
		// search watcher can clear and add to.
		doctornamewithpincodearray = new ArrayList<String>(Arrays.asList(doctornamewithpincode));
		hosnamearray = new ArrayList<String>(Arrays.asList(hosname));
		docyoridarray = new ArrayList<String>(Arrays.asList(docyorid));
		addressarray = new ArrayList<String>(Arrays.asList(address));
		oldlatarray = new ArrayList<String>(Arrays.asList(oldlat));
		newlatarray = new ArrayList<String>(Arrays.asList(newlat));
		datetimearray = new ArrayList<String>(Arrays.asList(datetime));
		approvalarray = new ArrayList<String>(Arrays.asList(approval));

		image_sort = new ArrayList<Integer>();
		for(int i=0;i<totallength1;i++)
		{
		// Every entry takes the first image, which equals all other slots because onResponse fills
		// each one with the launcher icon.
		image_sort.add(listview_images[0]);                                             
		}
		
		setListAdapter(new bsAdapter(productpricelist.this));

		}
		
}

//Listview Adapter Design
public class bsAdapter extends BaseAdapter {
Activity cntx;
public bsAdapter(Activity context) {
	 cntx = context;	
}

/**
 * The row count follows the filtered list, so it shrinks as the search narrows.
 */
public int getCount() {
	return doctornamewithpincodearray.size();	
}

public Object getItem(int position) {
	return doctornamewithpincodearray.get(position);
}
public long getItemId(int position) {
     return doctornamewithpincodearray.size();
}

public View getView(int position, View convertView, ViewGroup parent) {	

	// Inflates a fresh row and fills it from the same index of every filtered list.
	LayoutInflater inflater = cntx.getLayoutInflater();	
	View row = inflater.inflate(R.layout.productpricelistadapter, null);

	TextView hospitalname = (TextView)row.findViewById(R.id.hospitalname);
	TextView doctorid = (TextView)row.findViewById(R.id.doctorid);
	TextView doctorname = (TextView)row.findViewById(R.id.doctorname);
	TextView address = (TextView)row.findViewById(R.id.address);
	TextView oldlat = (TextView)row.findViewById(R.id.oldlat);
	TextView oldlong = (TextView)row.findViewById(R.id.oldlong);
	TextView datetime = (TextView)row.findViewById(R.id.datetime);
	TextView oldlocation = (TextView)row.findViewById(R.id.oldlocation);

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
	
	ImageView view = (ImageView)row.findViewById(R.id.imageview);
	hospitalname.setText(""+doctornamewithpincodearray.get(position));
	doctorname.setText(""+hosnamearray.get(position));
	// Prices carry a label on their own line, e.g. "MRP\n45.00".
	doctorid.setText("MRP\n"+docyoridarray.get(position));
	address.setText("PTR\n"+addressarray.get(position));
	oldlat.setText("PTS\n"+oldlatarray.get(position));
	oldlong.setText(newlatarray.get(position));
	datetime.setText(datetimearray.get(position));

	return row;
}

}

}
