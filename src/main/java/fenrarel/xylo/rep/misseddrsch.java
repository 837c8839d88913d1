/*
 * Shows a rep's scheduled doctor visits and books missed doctors into a call plan, talking to the
 * server through Volley requests. On creation the activity immediately runs insertrep. insertrep
 * posts the plan date, doctor ids, rep id and morning/evening choice read from SharedPreferences.
 * On a success response it opens viewscheduleforblocked and closes; on an error it toasts and
 * closes. approveddoctor instead fetches the day's schedule as a JSON array, copies each entry
 * into parallel String arrays indexed alike, and rebuilds the products list that
 * doctorapprovalListAdapter renders. Row buttons store the chosen doctor in SharedPreferences
 * before starting other screens, or open a route in a maps app.
 */
package fenrarel.xylo.rep;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.StringRequest;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class misseddrsch extends FragmentActivity{
TextView textView1;
/**
 * Number of entries in the last schedule response; ShowAllContent reads exactly this many elements
 * from each parallel array.
 */
int totallength1;
/**
 * Parallel arrays filled by approveddoctor: index i in each one describes the same JSON entry, and
 * all are sized to totallength1.
 */
String[] reportid, pid,repnameby;
String[] specalist,pname, mobilear,doctorid,hospitalname,locaddress;
String[] strings;
String[] subs;
String finaldoctorid,jsonResponse,urlJsonArry1;
String finalname,finalvisitedid,finalpincode;
CustomAutoCompleteTextView title;
doctorapprovalListAdapter boxAdapter;
int deletepoi=0;
String serverUrl;
List<HashMap<String,String>> aList;
/**
 * Backing list shared with boxAdapter; ShowAllContent clears and refills it before attaching a new
 * adapter.
 */
ArrayList<doctorapprovalProduct> products = new ArrayList<doctorapprovalProduct>();
Animation slideUp;
/**
 * Shared by both AsyncTasks: each creates a fresh dialog in onPreExecute, and the response
 * handlers dismiss it.
 */
ProgressDialog mProgressDialog;
Typeface tf;
/**
 * Asset path loaded into tf in onResume.
 */
String fontPath = "fonts/Smoolthan Bold.otf";
Dialog mapdialog;
private int year,month,day; 
private Calendar cal;
ListView lvMain;
String districtid="0";
boolean mIsScrollingUp;
int mLastFirstVisibleItem = 0;
Double latitude,longitude;
int chemistena=0;
int totallength=0;
int io=0;
/**
 * Requests a title-less fullscreen window before setContentView, because window features must be
 * set before content is added. It then reads the server base URL and starts the booking POST
 * straight away; the screen closes itself once that request answers.
 */
@Override
 public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_left_out_activity);
    setContentView(R.layout.misseddrcsheduling);
    // Base URL; both tasks append a PHP script name directly to it.
    serverUrl=getResources().getString(R.string.linkkk);
   new insertrep().execute("");
}
/**
 * tf, textView1 and lvMain are only assigned here, so the response handlers that use them rely on
 * onResume having run before a reply arrives.
 */
@Override
protected void onResume(){
    super.onResume();
    cal = Calendar.getInstance();
    day = cal.get(Calendar.DAY_OF_MONTH);
    month = cal.get(Calendar.MONTH);
    year= cal.get(Calendar.YEAR);
    tf = Typeface.createFromAsset(getAssets(), fontPath);
    textView1=(TextView)findViewById(R.id.textView1);
    lvMain = (ListView)findViewById(R.id.lvMain);
    slideUp = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.slide_up);
 textView1.setTypeface(tf);
}
/**
 * Loads the schedule for the stored plan date, rep and morning/evening type and shows it in
 * lvMain. doInBackground only builds and queues the request. Parsing and list building happen in
 * the Volley listeners, which Volley delivers on the main thread, so the dialog stays up until a
 * response arrives.
 */
class approveddoctor extends AsyncTask<String, String, String> {
   @Override
   protected void onPreExecute() {
       super.onPreExecute();
       // A new dialog replaces the field each time, so only the latest one can be dismissed
       // through it.
       mProgressDialog = new ProgressDialog(misseddrsch.this);
       mProgressDialog.setMessage("Please wait.....");
       mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
       mProgressDialog.setCancelable(false);
       mProgressDialog.show();
   }
    @Override
    protected String doInBackground(String... sentences) {
    	SharedPreferences pref1 = getApplicationContext().getSharedPreferences("callplannerdate", 0); // 0 - for private mode
    	SharedPreferences pref2 = getApplicationContext().getSharedPreferences("logcheck", 0); // 0 - for private mode
    	// Missing preference values default to the string "0", which is then sent to the server as
    	// it is.
    	String forpass=pref1.getString("date", "0");
    	SharedPreferences pref = getApplicationContext().getSharedPreferences("typeofschedule", 0); // 0 - for private mode
    	String mroreve=pref.getString("type", "0");
      	// Values are concatenated without URL encoding; e.g. with nothing stored the URL becomes
      	// base + callplannermorninschedule.php?date=0&repid=0&morningevening=0.
      	urlJsonArry1=serverUrl+"callplannermorninschedule.php?date="+forpass+"&repid="+pref2.getString("id", "0")+"&morningevening="+mroreve;
      	try {
             JsonArrayRequest req = new JsonArrayRequest(urlJsonArry1,
                     new Response.Listener<JSONArray>() {
                         @Override
                         public void onResponse(JSONArray response) {
                          try {
                      	     // Arrays are reallocated to the response size on every reply, so
                      	     // entries from an earlier load never mix into this one.
                      	     jsonResponse = "";
                      	     totallength1=response.length();
                      	     reportid=new String[totallength1];
                      	     doctorid=new String[totallength1];
                      	     pid=new String[totallength1];
                      	     pname=new String[totallength1];
                      	     hospitalname=new String[totallength1];
                      	     repnameby=new String[totallength1];
                      	     mobilear=new String[totallength1];
                      	     locaddress=new String[totallength1];
                      	     specalist=new String[totallength1];
                              // Any missing key makes getString throw JSONException, which
                              // abandons the loop and leaves the remaining slots null.
                              for (int i = 0; i <response.length(); i++) {
                              	
                                 JSONObject person = (JSONObject) response.get(i);
                                 String sectioid= person.getString("wp_id");
                                 String docid= person.getString("wp_dc_id");
                                 String secname= person.getString("doctor_name");
                                 String hname;
                               // Names shorter than two characters, e.g. "A", are shown as NO
                               // NAME.
                               if(person.getString("doc_hospital_clinic_name").length()<2){
                                	   hname="NO NAME";  
                                   }else{
                                 hname= person.getString("doc_hospital_clinic_name");
                                   }
                                 String mname= person.getString("c_time");
                                 String rep_id= person.getString("reportstatus");
                                 String rep_name= person.getString("attendancestatus");
                                 String locaddresss= person.getString("doctor_addrs");
                                 // Builds two-line text; e.g. specialist id 3 and qualification
                                 // MBBS give "Speciallist:3" and "Qualification:MBBS" on separate
                                 // lines.
                                 String specialist="Speciallist:"+person.getString("doc_specilist_id")+"\nQualification:"+person.getString("doc_qualification");
                                 doctorid[i]=docid;
                                 pname[i]=secname;
                                 pid[i]=sectioid;
                                 hospitalname[i]=hname;
                                 repnameby[i]=rep_name;
                                 reportid[i]=rep_id;
                                 locaddress[i]=locaddresss;
                                 mobilear[i]=mname;
                                 specalist[i]=specialist;
                              }
                       	  // With an empty array the user gets a toast, and ShowAllContent still
                       	  // runs, so the list is replaced with an empty one instead of keeping old
                       	  // rows.
                       	  if(totallength1==0){
		                   		  Context context =getApplicationContext();
		                      		LayoutInflater inflater = getLayoutInflater();
		                      		View customToastroot = inflater.inflate(R.layout.fillallfield, null);
		                      		TextView validate=(TextView)customToastroot.findViewById(R.id.textView1);
		                      		validate.setText("No doctor has been found...");
		                      		validate.setTypeface(tf);
		                      		validate.setTextColor(Color.WHITE);
		                              Toast  customtoast = new Toast(context);
		                              customtoast.setView(customToastroot);
		                              customtoast.setGravity(Gravity.BOTTOM, 0,0);
		                             customtoast.setDuration(1000);
		                             customtoast.show();
		                             mProgressDialog.dismiss();
		                   		  ShowAllContent();
		                   		  return;
		                   	  }
                       	ShowAllContent();
                       	 
                          
                          } catch (JSONException e) {
               	        		// A malformed entry is reported as a network problem; the list is
               	        		// not rebuilt, so the rows shown before stay on screen.
               	        		Context context =getApplicationContext();
 		                		LayoutInflater inflater = getLayoutInflater();
 		                		View customToastroot = inflater.inflate(R.layout.fillallfield, null);
 		                		TextView validate=(TextView)customToastroot.findViewById(R.id.textView1);
 		                		validate.setText("Problem with internet...");
 		                		validate.setTypeface(tf);
 		                		validate.setTextColor(Color.WHITE);
 		                        Toast  customtoast = new Toast(context);
 		                        customtoast.setView(customToastroot);
 		                        customtoast.setGravity(Gravity.BOTTOM, 0,0);
 		                       customtoast.setDuration(1000);
 		                       customtoast.show();
 		                      mProgressDialog.dismiss();
                           }
                          
                         }
                     }, new Response.ErrorListener() {
                        @Override
                         public void onErrorResponse(VolleyError error) {
                           // Network or HTTP failure: the toast and dismissal mirror the
                           // parse-error path.
                           Context context =getApplicationContext();
                   		LayoutInflater inflater = getLayoutInflater();
                   		View customToastroot = inflater.inflate(R.layout.fillallfield, null);
                   		TextView validate=(TextView)customToastroot.findViewById(R.id.textView1);
                   		validate.setText("Problem with internet...");
                   		validate.setTypeface(tf);
                   		validate.setTextColor(Color.WHITE);
                           Toast  customtoast = new Toast(context);
                           customtoast.setView(customToastroot);
                           customtoast.setGravity(Gravity.BOTTOM, 0,0);
                          customtoast.setDuration(1000);
                          customtoast.show();
                          mProgressDialog.dismiss();
                         }
                     });
             // Adding request to request queue
             AppController.getInstance().addToRequestQueue(req);
           } catch (Exception e) {
              // Only failures while building or queueing the request are caught here; errors from
              // the request itself arrive in onErrorResponse.
              System.out.println("Exception : " + e.getMessage());
           }
           // Returns null because the result is delivered through the listeners, not
           // onPostExecute.
           return null;
       }
       /**
        * Rebuilds the list from the parallel arrays: it dismisses the dialog, clears products and
        * adds one entry per index with the launcher icon and an unchecked box. It then attaches a
        * fresh adapter.
        */
       private void ShowAllContent()  {
       	if(totallength1!=0){

    		SharedPreferences pref = getApplicationContext().getSharedPreferences("repidtopass", 0);
    		String forpass=pref.getString("date", "0");
    		HashMap<String,String> map= new HashMap<String,String>();
    	   	String currentDateandTime = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    	   	if(currentDateandTime.equals(forpass)){
    		
    		}
    	}
    		mProgressDialog.dismiss();
           products.clear();

		        for (int i = 0; i <totallength1; i++) {
		        // Every array must be indexed alike; e.g. index 2 of pname and index 2 of doctorid
		        // belong to the same schedule entry.
		        products.add(new doctorapprovalProduct(pname[i],pid[i],hospitalname[i],mobilear[i],reportid[i],repnameby[i],locaddress[i],specalist[i],doctorid[i], R.drawable.ic_launcher,false));
		        } 
		
			        // создаем адаптер
	        boxAdapter = new doctorapprovalListAdapter(misseddrsch.this, products);

	        // настраиваем список
	        boxAdapter.notifyDataSetChanged();
	        // A new adapter is created on every refresh, so checkbox states from a previous load
	        // are discarded together with the old products.
	        lvMain.setAdapter(boxAdapter);
       }
   }

/**
 * Binds each product to a missedcallplaadappp row and wires three text buttons and a checkbox per
 * row. It reads and writes the shared products list directly, so changing that list elsewhere
 * needs notifyDataSetChanged to show.
 */
public class doctorapprovalListAdapter extends BaseAdapter {
    Context ctx;
    LayoutInflater lInflater;
    ArrayList<doctorapprovalProduct> objects;

    doctorapprovalListAdapter(Context context, ArrayList<doctorapprovalProduct> products) {
        ctx = context;
        // Keeps the caller's list by reference, not a copy.
        objects = products;
        lInflater = (LayoutInflater) ctx
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    // кол-во элементов
    @Override
    public int getCount() {
        return objects.size();
    }

    // элемент по позиции
    @Override
    public Object getItem(int position) {
        return objects.get(position);
    }

    // id по позиции
    @Override
    public long getItemId(int position) {
        // Uses the position as the id, so ids are not stable across reloads.
        return position;
    }

    // пункт списка
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // используем созданные, но не используемые view
        View view = convertView;
        // Recycled views still carry listeners from an earlier position. They are replaced below,
        // so each click resolves the current position.
        if (view == null) {
            view = lInflater.inflate(R.layout.missedcallplaadappp, parent, false);
        }

        doctorapprovalProduct p = getProduct(position);

        // заполняем View в пункте списка данными из товаров
        CheckBox cbBuy =  (CheckBox) view.findViewById(R.id.cbBox);
        ((TextView) view.findViewById(R.id.tvDescr)).setText("DR:" + p.name);
        ((TextView) view.findViewById(R.id.tvPrice)).setText(p.price + "");
        ((TextView) view.findViewById(R.id.hospitalname)).setText("Hos name-" + p.hname);
        ((TextView) view.findViewById(R.id.repname)).setText("Scheduled time:"+p.mobileno);
        ((TextView) view.findViewById(R.id.reportpending)).setTypeface(tf);
        ((TextView) view.findViewById(R.id.specilist)).setText("" + p.specialist);
        ((TextView) view.findViewById(R.id.docaddress)).setText("ADDRESS:" + p.docaddress);
        TextView flip=(TextView)view.findViewById(R.id.reportpending);
        flip.setOnClickListener(new View.OnClickListener() {      
    @Override
    public void onClick(View v) {     
    	// Fetches the product again at click time. commit writes synchronously, so
    	// reportfornowclass can read the three values as soon as it starts.
    	doctorapprovalProduct p = getProduct(position);
    	SharedPreferences pref = getApplicationContext().getSharedPreferences("reportnowdetails", 0); // 0 - for private mode
   	 SharedPreferences.Editor editor = pref.edit();
   	editor.putString("doctorid", ""+p.doctorid);
	editor.putString("reportdoctorname", ""+p.name);
	editor.putString("reportdoctorid", ""+p.price);
	editor.commit();
    	Intent in=new Intent(misseddrsch.this,reportfornowclass.class);
    	startActivity(in);
    	}
});
        ((TextView) view.findViewById(R.id.tvDescr)).setTypeface(tf);
        ((TextView) view.findViewById(R.id.tvPrice)).setTypeface(tf);
        ((TextView) view.findViewById(R.id.hospitalname)).setTypeface(tf);
        ((TextView) view.findViewById(R.id.mobilenoo)).setTypeface(tf);
        ((TextView) view.findViewById(R.id.repname)).setTypeface(tf);
        ((TextView) view.findViewById(R.id.docaddress)).setTypeface(tf);
        ((TextView) view.findViewById(R.id.specilist)).setTypeface(tf);
        ((TextView) view.findViewById(R.id.lastreport)).setTypeface(tf);
        TextView setpinclient=(TextView) view.findViewById(R.id.lastreport);
        setpinclient.setOnClickListener(new View.OnClickListener() {      
        @Override
        public void onClick(View v) {     
        	doctorapprovalProduct p = getProduct(position);
        	// Same pattern as the report button but under recentreport with different keys, before
        	// opening managerdoctorapprovalMainActivity.
        	SharedPreferences pref = getApplicationContext().getSharedPreferences("recentreport", 0); // 0 - for private mode
       	 SharedPreferences.Editor editor = pref.edit();
       	editor.putString("recentdoctorid", ""+p.doctorid);
    	editor.putString("recentdocname", ""+p.name);
      	editor.commit();
        	Intent in=new Intent(misseddrsch.this,managerdoctorapprovalMainActivity.class);
        	startActivity(in);
        	}
    });
        ((TextView) view.findViewById(R.id.drivingroute)).setTypeface(tf);
        TextView setpinclient5=(TextView) view.findViewById(R.id.drivingroute);
        setpinclient5.setOnClickListener(new View.OnClickListener() {      
        @Override
        public void onClick(View v) {     
        	doctorapprovalProduct p = getProduct(position);
        	// Values shorter than 11 characters are treated as having no coordinates. E.g. "10:30"
        	// (5 chars) shows the toast, while "12.97,77.59" (11 chars) goes on to be split.
        	if(p.mobileno.length()<11){
        		Context context =getApplicationContext();
    	  		LayoutInflater inflater = getLayoutInflater();
    	  		View customToastroot = inflater.inflate(R.layout.fillallfield, null);
    	  		TextView validate=(TextView)customToastroot.findViewById(R.id.textView1);
    	  		validate.setText("Sorry no route for this doctor...");
    	  		validate.setTypeface(tf);
    	  		validate.setTextColor(Color.WHITE);
    	          Toast  customtoast = new Toast(context);
    	          customtoast.setView(customToastroot);
    	          customtoast.setGravity(Gravity.BOTTOM, 0,0);
    	         customtoast.setDuration(1000);
    	         customtoast.show();
                }else{
        	// parts[0] is taken as the latitude and parts[1] as the longitude.
        	final String[] parts = p.mobileno.split(",");
        	Double lat=Double.parseDouble(""+parts[0]);
        	Double lon=Double.parseDouble(""+parts[1]);
        // Locale.ENGLISH keeps the decimal point a dot. %f prints six decimals, so 12.97,77.59
        // becomes daddr=12.970000,77.590000, followed by the label in parentheses.
        String uri = String.format(Locale.ENGLISH, "http://maps.google.com/maps?daddr=%f,%f (%s)", lat, lon, "Getting doctors location...");
        Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(uri));
         // Targets the maps app's activity directly instead of letting the system choose a handler
         // for the URL.
         intent.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
         startActivity(intent); 
                }
    	}
});
        
        // Listener and tag are set before setChecked because setChecked on a recycled view fires
        // the listener. With the new tag already in place, it writes p.box back onto this row's
        // product rather than the one the view showed before.
        cbBuy.setOnCheckedChangeListener(myCheckChangList);
        // устанавливаем тег
        cbBuy.setTag(position);
        cbBuy.setChecked(p.box);
        return view;
    }

    // товар по позиции
    doctorapprovalProduct getProduct(int position) {
        return ((doctorapprovalProduct) getItem(position));
    }

    // содержимое корзины
    ArrayList<doctorapprovalProduct> getBox() {
        // Returns a new list of the checked products in list order; it is empty when none are
        // checked.
        ArrayList<doctorapprovalProduct> box = new ArrayList<doctorapprovalProduct>();
        for (doctorapprovalProduct p : objects) {
            // если в корзине
            if (p.box)
                box.add(p);
        }
        return box;
    }

    // обработчик для чекбоксов
    CompoundButton.OnCheckedChangeListener myCheckChangList = new CompoundButton.OnCheckedChangeListener() {
        // One listener is shared by all rows and finds its row through the Integer tag set in
        // getView, so the tag must be set wherever this listener is attached.
        @Override
        public void onCheckedChanged(CompoundButton buttonView,
                boolean isChecked) {
            // меняем данные товара (в корзине или нет)
            getProduct((Integer) buttonView.getTag()).box = isChecked;
        }
    };
}
/**
 * Posts the missed-doctor booking and then leaves the screen. doInBackground only queues the
 * request; the outcome is handled in the Volley listeners.
 */
class insertrep extends AsyncTask<String, String, String> {
   @Override
   protected void onPreExecute() {
       super.onPreExecute();
       mProgressDialog = new ProgressDialog(misseddrsch.this);
       mProgressDialog.setMessage("Please wait.....");
       mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
       mProgressDialog.setCancelable(false);
       mProgressDialog.show();
   }
    @Override
    protected String doInBackground(String... sentences) {
       update();
        return null;
       }
       private void update(){
           // Any successful HTTP reply counts as booked; the response body is not inspected.
           StringRequest postRequest = new StringRequest(Request.Method.POST, serverUrl+"misseddayrrrrport.php",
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
                       public void onErrorResponse(VolleyError error) {
                	   // On failure the activity closes too, after the toast, so the booking is
                	   // not retried from here.
                	   Context context =getApplicationContext();
				        LayoutInflater inflater = getLayoutInflater();
				  		View customToastroot = inflater.inflate(R.layout.fillallfield, null);
				  		TextView validate=(TextView)customToastroot.findViewById(R.id.textView1);
				  		validate.setText("Problem with internet...");
				  		validate.setTypeface(tf);
				  		validate.setTextColor(Color.WHITE);
				          Toast  customtoast = new Toast(context);
				          customtoast.setView(customToastroot);
				          customtoast.setGravity(Gravity.BOTTOM, 0,0);
				         customtoast.setDuration(1000);
				         customtoast.show();
				         mProgressDialog.dismiss();
				          finish();
                       }
                   }
           ) {
               @Override
               protected Map<String, String> getParams() {
            	   SharedPreferences pref = getApplicationContext().getSharedPreferences("callplannerdate", 0); // 0 - for private mode
            	   String forpass=pref.getString("date", "0");
            
      		HashMap<String,String> map= new HashMap<String,String>();
      	   	// UP is U when the stored plan date equals today formatted as yyyy-MM-dd in the
      	   	// default locale, otherwise P. A date stored in any other format always yields P.
      	   	String currentDateandTime = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
      	   	if(currentDateandTime.equals(forpass)){
      	   		
      	   		map.put("UP","U");
      		}else{
      			map.put("UP","P");
      		}
      	   		// Re-reads the same preference already held in forpass.
      	   		map.put("wp_date", getApplicationContext().getSharedPreferences("callplannerdate", 0).getString("date", "0"));
                   // wp_pin_id is sent empty and wp_dc is fixed to D; the doctor ids come as one
                   // stored string from listofdoctorsadded/add.
                   map.put("wp_pin_id","");
                   map.put("wp_dc", "D");
                   map.put("wp_dc_id", getApplicationContext().getSharedPreferences("listofdoctorsadded", 0).getString("add", "0"));
                   // Each missing preference is sent as "0".
                   map.put("wp_rep_id", getApplicationContext().getSharedPreferences("logcheck", 0).getString("id", "0"));
                   map.put("morningevening", getApplicationContext().getSharedPreferences("typeofschedule", 0).getString("type", "0"));
	                   return map;
	               }
	           };
	           AppController.getInstance().addToRequestQueue(postRequest);
       }
       /**
        * On success it dismisses, toasts, opens viewscheduleforblocked, and calls finish so this
        * screen is not left on the back stack.
        */
       private void ShowAllContent()  {
          mProgressDialog.dismiss();
          Context context =getApplicationContext();
  		LayoutInflater inflater = getLayoutInflater();
	  	View customToastroot = inflater.inflate(R.layout.fillallfield, null);
	  	TextView validate=(TextView)customToastroot.findViewById(R.id.textView1);
	  	validate.setText("Appointment scheduled successfully...");
	  	validate.setTypeface(tf);
	  	validate.setTextColor(Color.WHITE);
          Toast  customtoast = new Toast(context);
          customtoast.setView(customToastroot);
          customtoast.setGravity(Gravity.BOTTOM, 0,0);
         customtoast.setDuration(1000);
         customtoast.show();
          	Intent in=new Intent(misseddrsch.this,viewscheduleforblocked.class);
        	startActivity(in);
        	finish();
       }
   }
}
