/*
 * Shows a form that records a composition entry for one therapy and stores it locally. The therapy
 * name is read from the "theraphyname" preferences, which the therapy list screen writes before it
 * opens this one. On start, a background task queues a Volley request for the composition list.
 * Its callbacks fill the suggestion list of the prescribe field and dismiss the progress dialog.
 * Pressing the enter button checks that every field has text, inserts one row into
 * "particulartheraphyaddtable", opens the composition display screen and closes this form.
 */
package fenrarel.xylo.rep;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class theraphyaddinside extends Activity 
{
	Typeface tf;
	TextView heading;
	EditText brandname,companyname,qty,value;
	Button btnenter;
	CustomAutoCompleteTextView prescribe;
	/**
	 * Database helper for the saved compositions; the click handler replaces it with a new
	 * instance on every save.
	 */
	private particularthraphyadd mHelper;
	private SQLiteDatabase dataBase;
	ProgressDialog mProgressDialog;
	String urlJsonArry,jsonResponse;
	/**
	 * Suggestion rows built by the response callback, one map per composition holding "txt" (name)
	 * and "cur" (id).
	 */
	List<HashMap<String,String>> aList;
	/**
	 * Set from the response size and tested afterwards to choose between the empty-result toast
	 * and binding the suggestions.
	 */
	int totallength=0;
	/**
	 * Parallel arrays filled in the same loop, so index i of each describes the same composition.
	 */
	String patienttypearray[],patienttypeidarray[];
	String fontPath = "fonts/Smoolthan Bold.otf";
	/**
	 * Base address from resources; "listofcompostionfor.php" is appended to it to form the request
	 * URL.
	 */
	String serverUrl;
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_left_out_activity);
		setContentView(R.layout.insidetheraphyadd);
		tf = Typeface.createFromAsset(getAssets(), fontPath);	
		serverUrl=getResources().getString(R.string.linkkk);
		heading=(TextView)findViewById(R.id.heading);
		btnenter=(Button)findViewById(R.id.btnenter);
		prescribe=(CustomAutoCompleteTextView)findViewById(R.id.prescribe);
		mHelper = new particularthraphyadd(this);
		brandname=(EditText)findViewById(R.id.brandname);
		companyname=(EditText)findViewById(R.id.companyname);
		qty=(EditText)findViewById(R.id.qty);
		value=(EditText)findViewById(R.id.value);
		brandname.setTypeface(tf);
		companyname.setTypeface(tf);
		qty.setTypeface(tf);
		value.setTypeface(tf);
		SharedPreferences pref = getApplicationContext().getSharedPreferences("theraphyname", 0); 
		prescribe.setTypeface(tf);
		heading.setTypeface(tf);
		// The heading shows the therapy name chosen on the list screen, or "0" if none was saved.
		// Its text later becomes the "first" column of each saved row.
		heading.setText(""+pref.getString("name", "0"));
		// The suggestions are attached only once the network callback succeeds, so the prescribe
		// field has no suggestions until then.
		new sectionretrieve1().execute("");
		btnenter.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View arg0) 
			{
				// All five fields are required. A field holding only spaces is not equal to "" and
				// so counts as filled.
				if(prescribe.getText().toString().equals("") || brandname.getText().toString().equals("") ||  companyname.getText().toString().equals("") || qty.getText().toString().equals("") ||  value.getText().toString().equals(""))
				{
					Context context = getApplicationContext();
                	LayoutInflater inflater = getLayoutInflater();
                    View customToastroot = inflater.inflate(R.layout.fillallfield, null);
                    TextView validate=(TextView)customToastroot.findViewById(R.id.textView1);
                    validate.setText("Please fill all field...");
                    validate.setTypeface(tf);
                    validate.setTextColor(0xFFFFFFFF);
					Toast customtoast = new Toast(context);
					customtoast.setView(customToastroot);
					customtoast.setGravity(Gravity.BOTTOM, 0, 0);
					customtoast.setDuration(1000);
					customtoast.show();
				}
				else
				{
					mHelper = new particularthraphyadd(theraphyaddinside.this);
					dataBase= mHelper.getWritableDatabase();
					ContentValues values=new ContentValues();
					// The heading text links the saved row to the therapy picked on the list
					// screen, because the form itself has no therapy field.
					values.put("first", heading.getText().toString());
					values.put("second", prescribe.getText().toString());
					values.put("third", brandname.getText().toString());
					values.put("fourth",companyname.getText().toString());
					values.put("fifth",qty.getText().toString());
					values.put("sixth",value.getText().toString());
    				dataBase.insert("particulartheraphyaddtable", null, values);
    				Context context = getApplicationContext();
                	LayoutInflater inflater = getLayoutInflater();
                    View customToastroot = inflater.inflate(R.layout.fillallfield, null);
                    TextView validate=(TextView)customToastroot.findViewById(R.id.textView1);
                    validate.setText("Added successfully...");
                    validate.setTypeface(tf);
                    validate.setTextColor(0xFFFFFFFF);
					Toast customtoast = new Toast(context);
					customtoast.setView(customToastroot);
					customtoast.setGravity(Gravity.BOTTOM, 0, 0);
					customtoast.setDuration(1000);
					customtoast.show();
					// The form is finished after the display screen starts, so pressing back from
					// the display does not reopen an already submitted form.
					Intent in=new Intent(theraphyaddinside.this,particularcompostiondisplay.class);
    				startActivity(in);
    				finish();
				}
			}
		});
	}
	/**
	 * Fetches the composition list for the prescribe field's suggestions while a blocking progress
	 * dialog is shown.
	 */
	class sectionretrieve1 extends AsyncTask<String, String, String>
	{
	     protected void onPreExecute() 
	     {
			super.onPreExecute();
			mProgressDialog = new ProgressDialog(theraphyaddinside.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			// The dialog cannot be cancelled. Only the success, empty-result, parse-error and
			// network-error paths dismiss it.
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
	     }
	     protected String doInBackground(String... fromActivity) 
	     {
	    	 // This runs off the main thread but only builds and queues the request and returns
	    	 // null at once. The results arrive later through the Volley listeners below, not
	    	 // through onPostExecute.
	    	 urlJsonArry=serverUrl+"listofcompostionfor.php";
	    	 try
	    	 {
	    		 JsonArrayRequest req = new JsonArrayRequest(urlJsonArry,new Response.Listener<JSONArray>() 
	    		 {
	    		        // For a response of three objects, each with "composition_id" and
	    		        // "composition", both arrays get length 3 and aList holds three maps such
	    		        // as {"txt": name, "cur": id}.
	    		        public void onResponse(JSONArray response) 
	    		        {
	    		            try
	    		            {
	    		            	jsonResponse = "";
	    		            	totallength=response.length();
	        					patienttypearray=new String[totallength];
	        					patienttypeidarray=new String[totallength];
	        					aList = new ArrayList<HashMap<String,String>>();
	    		                for (int i = 0; i < response.length(); i++)
	    		                {
	    		                    JSONObject person = (JSONObject) response.get(i);
	    		                    // getString throws JSONException when a key is missing, which
	    		                    // sends the whole response to the parse-error toast below.
	    		                    String sectioid = person.getString("composition_id");
	    		                    String secname = person.getString("composition");
	    		                    patienttypearray[i]=secname;
	    		                    patienttypeidarray[i]=sectioid;
	    		                    HashMap<String,String> hm = new HashMap<String,String>();
        							hm.put("txt", patienttypearray[i]);
        							hm.put("cur",patienttypeidarray[i]);
        							aList.add(hm);
	    		                }
	    		                // An empty array is not treated as a failure. It shows a red "no
	    		                // composition" toast and leaves the prescribe field without an
	    		                // adapter.
	    		                if(totallength==0)
	    		                {
	    		                	Context context = getApplicationContext();
		                        	LayoutInflater inflater = getLayoutInflater();
		                            View customToastroot = inflater.inflate(R.layout.fillallfield, null);
		                            TextView validate=(TextView)customToastroot.findViewById(R.id.textView1);
		                            validate.setText("No compostion has been found...");
		                            validate.setTypeface(tf);
		                            validate.setTextColor(0xFFFF0000);
		        					Toast customtoast = new Toast(context);
		        					customtoast.setView(customToastroot);
		        					customtoast.setGravity(Gravity.BOTTOM, 0, 0);
		        					customtoast.setDuration(1000);
		        					customtoast.show();
		        					mProgressDialog.dismiss();
	    		                }
	    		                else
	    		                {
	    		                	ShowAllContent();
	    		                }
	    		            }
	    		            catch (JSONException e)
	    		            {
	    		            	Context context = getApplicationContext();
	                        	LayoutInflater inflater = getLayoutInflater();
	                            View customToastroot = inflater.inflate(R.layout.fillallfield, null);
	                            TextView validate=(TextView)customToastroot.findViewById(R.id.textView1);
	                            validate.setText("Problem with internet...");
	                            validate.setTypeface(tf);
	                            validate.setTextColor(0xFFFF0000);
	        					Toast customtoast = new Toast(context);
	        					customtoast.setView(customToastroot);
	        					customtoast.setGravity(Gravity.BOTTOM, 0, 0);
	        					customtoast.setDuration(1000);
	        					customtoast.show();
	        					mProgressDialog.dismiss();
	    		            }
	    		        }
	    		    }, new Response.ErrorListener()
	    		{
	    		        // Covers any Volley failure, such as a timeout or an HTTP error status. It
	    		        // shows a red toast and releases the dialog so the form can still be used.
	    		        public void onErrorResponse(VolleyError error)
	    		        {
	    		        	Context context = getApplicationContext();
                        	LayoutInflater inflater = getLayoutInflater();
                            View customToastroot = inflater.inflate(R.layout.fillallfield, null);
                            TextView validate=(TextView)customToastroot.findViewById(R.id.textView1);
                            validate.setText("Problem with internet...");
                            validate.setTypeface(tf);
                            validate.setTextColor(0xFFFF0000);
        					Toast customtoast = new Toast(context);
        					customtoast.setView(customToastroot);
        					customtoast.setGravity(Gravity.BOTTOM, 0, 0);
        					customtoast.setDuration(1000);
        					customtoast.show();
        					mProgressDialog.dismiss();
	    		        }
	    		    });
	    		 	AppController.getInstance().addToRequestQueue(req);
	    	 	} 
	    	 	catch (Exception r) 
	    	 	{
	    	 		System.out.println("Exception : " + r.getMessage());
	    	 	}
	    	 return null;
	         }
	    	 /**
	    	  * Called only from the success callback after aList is filled, so the adapter always
	    	  * gets a non-empty list.
	    	  */
	    	 private void ShowAllContent()
	    	 {
	    		 	mProgressDialog.dismiss();
	    		 	String[] from = { "txt" };
	    			int[] to = { R.id.txt };
	    			// Only the "txt" key is mapped, to R.id.txt, so the field suggests composition
	    			// names. The ids in "cur" stay in the maps but are not shown.
	    			SimpleAdapter adapter = new SimpleAdapter(getBaseContext(), aList,R.layout.compostiontypeitem, from, to);
	    			OnItemClickListener itemClickListener = new OnItemClickListener()
	    			{
	    	           public void onItemClick(AdapterView<?> arg0, View arg1,int position, long arg3)
	    	           {
	    	        	   
	    	           }
	    			};
      	    		prescribe.setOnItemClickListener(itemClickListener);
      	    		prescribe.setAdapter(adapter);
	    	 }
	}
}
