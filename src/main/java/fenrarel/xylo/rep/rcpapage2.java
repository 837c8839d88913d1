/*
 * Lets the user build a list of brand, company and quantity entries filed under two linked spinner
 * choices, storing each entry as a row of overallrcatabletable in a local SQLite database. The
 * first spinner lists the distinct "first" values of particulartheraphyaddtable, and choosing one
 * refills the second spinner with the matching "second" values. Either selection reloads the
 * on-screen list through displayData, which keeps only rows that match both choices. On start, two
 * chained tasks fetch company names and then brand names as JSON arrays from the server and attach
 * them as autocomplete suggestions. Tapping a list row asks for confirmation and deletes that row
 * by its id, and the send button moves on to rcpapage3 when the stored table is not empty.
 */
package fenrarel.xylo.rep;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Single screen whose views, lists and open databases live in fields shared by the listeners, the
 * two fetch tasks and the row adapter defined inside it.
 */
public class rcpapage2 extends Activity 
{
	/**
	 * Read once in onCreate and used by both fetch tasks to build their request URLs.
	 */
	String serverUrl;
	Typeface typeface;
	/**
	 * Company names parsed from the listofcompany.php response; each response replaces this list
	 * with a new one before the list is handed to the company field's suggestion adapter.
	 */
	ArrayList<String> searchArrayList;
	/**
	 * Brand names parsed from the listofbranddetails.php response, used the same way for the brand
	 * field.
	 */
	ArrayList<String> searchArrayList1;
	Spinner spinner,spinner2;
	/**
	 * Assigned on every displayData call and reused by the delete confirmation, so a delete runs
	 * against the database handle opened by the most recent list refresh.
	 */
	private SQLiteDatabase dataBase;
	SQLiteDatabase dataBase1;
	/**
	 * Item arrays for the first and second spinners; the second is rebuilt, with a new size, each
	 * time the first spinner's selection changes.
	 */
	String[] offlinedeasecount,offlinedeasecount2;
	String fontPath = "fonts/Smoolthan Bold.otf";
	TextView brandheading,companyheading,quantityheading;
	Button send;
	EditText quantity;
	String jsonResponse;
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
			// Window features must be requested before setContentView is called, otherwise Android
			// throws when the content is set.
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
			overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_left_out_activity);  
		setContentView(R.layout.rcpapage2);
		// Loaded from the asset path in fontPath and applied to most labels, fields, buttons and
		// list rows on this screen.
		typeface = Typeface.createFromAsset(getAssets(),fontPath);	

		// The page names used later are appended directly to this value, for example serverUrl +
		// "listofcompany.php", so it has to end where a file name can follow.
		serverUrl = getResources().getString(R.string.linkkk);
	
		brandheading = (TextView)findViewById(R.id.brandheading);
		quantityheading = (TextView)findViewById(R.id.quantityheading);
		companyheading = (TextView)findViewById(R.id.companyheading);
		send  = (Button)findViewById(R.id.send);
		brandheading.setTypeface(typeface);
		companyheading.setTypeface(typeface);
		quantityheading.setTypeface(typeface);
		send.setOnClickListener(new View.OnClickListener() 
		{			
			@Override
			public void onClick(View v) 
			{
				// A new helper is created on every click, so the row count below always reflects
				// the rows currently stored.
				overallrcatable mHelper = new overallrcatable(rcpapage2.this) ;
						mHelper.getWritableDatabase();	
	 
	int op = mHelper.getProfilesCount();
	// With no stored entries the user is told to add one and stays on this screen; any non-zero
	// count from getProfilesCount opens rcpapage3.
	if(op==0)
	{
		Context context = getApplicationContext();
     	 LayoutInflater inflater = getLayoutInflater();
     	 View customToastroot = inflater.inflate(R.layout.fillallfield, null);
     	 TextView validate = (TextView) customToastroot.findViewById(R.id.textView1);
     	 validate.setText("PLEASE ADD BRAND DETAILS WITH QUANTITY AND COMPANY NAME");
     	 validate.setTypeface(typeface);
     	 validate.setTextColor(Color.WHITE);
     	 Toast customtoast = new Toast(context);
     	   customtoast.setView(customToastroot);
     	   customtoast.setGravity(Gravity.BOTTOM, 0, 0);
     	   customtoast.setDuration(1000);
     	   customtoast.show();
	}
	else 
	{
	 Intent in = new Intent(rcpapage2.this,rcpapage3.class);
						startActivity(in);
	}
			}
		}); 
		userList     = (ListView)findViewById(R.id.List);
		brand = (AutoCompleteTextView)findViewById(R.id.brand);
		 quantity = (EditText)findViewById(R.id.qty);
		 company = (AutoCompleteTextView)findViewById(R.id.company);
		 add = (Button)findViewById(R.id.add);
		 add.setTypeface(typeface);
		 brand.setTypeface(typeface); 
		 quantity.setTypeface(typeface);
		 company.setTypeface(typeface);
		 spinner = (Spinner) findViewById(R.id.disesaespiinaer);
		  spinner2 = (Spinner) findViewById(R.id.compaostionspinnaer);
		  // Reads the first spinner's source table once at startup; the first spinner's selection
		  // listener later opens its own helper to build the second spinner's items.
		  particularthraphyadd mHelper1 = new particularthraphyadd(this) ;
	        	
      int profile_counts = mHelper1.getProfilesCount2();
      // The array length comes from getProfilesCount2, and the loop below writes one slot per
      // distinct "first" value in the order the cursor returns them.
      offlinedeasecount = new String[profile_counts];
	    int io =0;
     	 dataBase1   = mHelper1.getWritableDatabase();
          // DISTINCT keeps each "first" value once, so a value shared by several rows, such as
          // three rows with "A", appears once in the spinner.
          Cursor mCursor2 = dataBase1.rawQuery("SELECT DISTINCT first FROM particulartheraphyaddtable", null);
          if (mCursor2.moveToFirst()) 
          {
              do 
              {
                  String id = mCursor2.getString(mCursor2.getColumnIndex("first"));
                  offlinedeasecount[io] = id;
                  io++;
              } while (mCursor2.moveToNext());
          }
          ArrayAdapter< String > spinnerArrayAdapter = new ArrayAdapter< String >(this, 
  				android.R.layout.simple_spinner_item,offlinedeasecount); 
  		spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
  		spinner.setAdapter(spinnerArrayAdapter);
  		// Adds one entry built from both spinner selections and the three text fields, then
  		// refreshes the list so the new row appears at once if it matches the current selections.
  		add.setOnClickListener(new View.OnClickListener() 
  		{
			
  			@Override 
  			public void onClick(View v) 
  			{
  				// Only empty strings are rejected; a field holding just a space passes and is
  				// stored as typed.
  				if(!(brand.getText().toString().equals("")) && !(company.getText().toString().equals("")) && !(quantity.getText().toString().equals("")))
  				{
  					InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE); 
                    // Hides the soft keyboard so the refreshed list below is not covered by it.
                    inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                          InputMethodManager.HIDE_NOT_ALWAYS);
                   
  					String heading = spinner.getSelectedItem().toString();
		      		String heading1 = spinner2.getSelectedItem().toString();
		             overallrcatable mHelper = new overallrcatable(rcpapage2.this) ;
		    		SQLiteDatabase dataBase = mHelper.getWritableDatabase();		 
		    	        // Column mapping: first holds the first spinner's item, second the second
		    	        // spinner's item, third the brand, fourth the company and fifth the
		    	        // quantity; sixth repeats the second spinner's item.
		    	        ContentValues values = new ContentValues();
		    	        values.put("first", heading);
		    	        values.put("second", heading1);
		    	        values.put("third", brand.getText().toString());
		    	        values.put("fourth", company.getText().toString());
		    	        values.put("fifth", quantity.getText().toString());
		    	        values.put("sixth", heading1);
		                dataBase.insert("overallrcatabletable", null, values);
		    	   
		 	   {
		    		   Context context = getApplicationContext();
		        	 LayoutInflater inflater = getLayoutInflater();
		        	 View customToastroot = inflater.inflate(R.layout.fillallfield, null);
		        	 TextView validate = (TextView) customToastroot.findViewById(R.id.textView1);
		        	 validate.setText("Inserted successfully...");
		        	 validate.setTypeface(typeface);
		        	 validate.setTextColor(Color.WHITE);
		        	 Toast customtoast = new Toast(context);
		        	   customtoast.setView(customToastroot);
		        	   customtoast.setGravity(Gravity.BOTTOM, 0, 0);
		        	   customtoast.setDuration(1000);
		        	   customtoast.show();
		    	   
		     		  // The new row is shown right away because displayData filters on the same
		     		  // two spinner values that were just stored in first and second.
		     		  displayData();
	    		       		 
		     		  // The fields are cleared only after a successful path, so on a validation
		     		  // failure the user's typed text is kept.
		     		  brand.setText("");
			     		 company.setText("");
			     		 quantity.setText("");
		    	   }
  				}
  				else
  				{
  					 Context context = getApplicationContext();
  		        	 LayoutInflater inflater = getLayoutInflater();
  		        	 View customToastroot = inflater.inflate(R.layout.fillallfield, null);
  		        	 TextView validate = (TextView) customToastroot.findViewById(R.id.textView1);
  		        	 validate.setText("Type fill all fields shown below...");
  		        	 validate.setTypeface(typeface);
  		        	 validate.setTextColor(Color.WHITE);
  		        	 Toast customtoast = new Toast(context);
  		        	   customtoast.setView(customToastroot);
  		        	   customtoast.setGravity(Gravity.BOTTOM, 0, 0);
  		        	   customtoast.setDuration(1000);
  		        	   customtoast.show();
  				}
  				
   				
			}
		}); 
  		// Any change of the second spinner reloads the list, since displayData filters on both
  		// spinners.
  		spinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() 
  		{
  		    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) 
  		    {
  		    	displayData();
  		    }
  		    public void onNothingSelected(AdapterView<?> parent)
  		    {
  		    	return;
  		    	
  		    }
  		});
  	spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() 
  		{
  		    // Rebuilds the second spinner's items from rows of particulartheraphyaddtable whose
  		    // "first" equals the chosen item, then reloads the list. For example, with rows (A,x),
  		    // (B,y) and (A,z) and "A" selected, the count pass gives 2 and the array becomes [x,
  		    // z].
  		    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) 
  		    {
  		    	String ite = spinner.getSelectedItem().toString();
  		    	int ioo =0;
  		    	particularthraphyadd mHelper1 = new particularthraphyadd(rcpapage2.this) ;
  		    	// first pass counts the rows of the selected item, second pass fills the array
  		    	dataBase1   = mHelper1.getWritableDatabase();
  		          Cursor mCursor3 = dataBase1.rawQuery("SELECT * FROM particulartheraphyaddtable", null);
  		          if (mCursor3.moveToFirst()) 
  		          {
  		              do 
  		              {
  		                  String idd = mCursor3.getString(mCursor3.getColumnIndex("first"));
  		                // The comparison is exact and case-sensitive, unlike the COLLATE NOCASE
  		                // filter in displayData.
  		                if(ite.equals(idd))
  		                {
  		                ioo++;
  		                }
  		                  
    	              } while (mCursor3.moveToNext());
    	          }
  		          offlinedeasecount2 = new String[ioo];
  		        int j=0;
  		       dataBase1   = mHelper1.getWritableDatabase();
	          // The table is queried again for the fill pass; the index j only advances on
	          // matching rows, so it ends equal to the count from the first pass when the table is
	          // unchanged between the two queries.
	          mCursor3 = dataBase1.rawQuery("SELECT * FROM particulartheraphyaddtable", null);
	          if (mCursor3.moveToFirst()) 
	          {
	              do 
	              {
	                  String iddd = mCursor3.getString(mCursor3.getColumnIndex("first"));
	                if(ite.equals(iddd))
	                {
	                	String idd = mCursor3.getString(mCursor3.getColumnIndex("second"));
	 		                  offlinedeasecount2[j] = idd;
	  		                  
		              j++; }
    	         
    	          } while (mCursor3.moveToNext());
	          }
	          // Replacing the adapter discards the previous second-spinner choice; the list reload
	          // below uses whatever item spinner2 reports as selected after the swap.
	          ArrayAdapter< String > spinnerArrayAdapter = new ArrayAdapter< String >(rcpapage2.this, 
					android.R.layout.simple_spinner_item,offlinedeasecount2); 
			spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			 spinner2.setAdapter(spinnerArrayAdapter);
    	         
  		    	
		   
    	          displayData();
  		    }
  		    public void onNothingSelected(AdapterView<?> parent)
  		    {
  		        return;
  		    }
  		});
  		
				
		// Starts the first network step; the company task's success path then starts the brand
		// task, so both autocomplete lists load one after the other.
		new diseaselist().execute("");	
		
	}
	
	/**
	 * List of stored entries, filled by displayData through productlistDisplayAdapter.
	 */
	private ListView userList;
	
	

	/**
	 * Four parallel lists: index i in each refers to the same database row, which the delete
	 * handler relies on when it looks up userId by the clicked position.
	 */
	private ArrayList<String> userId      = new ArrayList<String>();
	private ArrayList<String> user_fName  = new ArrayList<String>();
	private ArrayList<String> user_lName     = new ArrayList<String>();
	 private ArrayList<String> user_company     = new ArrayList<String>();
	Button add;
	ProgressDialog mProgressDialog ;
	AutoCompleteTextView brand,company;
	/**
	 * Rebuilds the entry list for the current pair of spinner choices and rewires row clicks for
	 * deletion. The SQL selects rows by "first" ignoring case, and the loop then keeps only those
	 * whose "second" exactly equals the second spinner's item.
	 */
	private void displayData()
	{
		overallrcatable mHelper = new overallrcatable(rcpapage2.this) ;
		dataBase = mHelper.getWritableDatabase();		 
		String heading = spinner.getSelectedItem().toString();
		String heading1 = spinner2.getSelectedItem().toString();
        // COLLATE NOCASE lets a stored "abc" match a selected "ABC"; the parameter binding passes
        // the spinner text as a value, not as SQL.
        Cursor mCursor = dataBase.rawQuery("SELECT * FROM overallrcatabletable WHERE first=? COLLATE NOCASE", new String[]{heading});
           // The lists are cleared in place rather than replaced, so earlier adapters that share
           // these same list objects see the new contents too.
           userId.clear();
           user_fName.clear();
           user_lName.clear();
           user_company.clear();
           String id,fn,ln,qty,com,companyname;
           if (mCursor.moveToFirst()) 
           {
               do 
               {
            	   com = mCursor.getString(mCursor.getColumnIndex("second"));
            	   if(com.equals(heading1))
            	   {
               id= mCursor.getString(mCursor.getColumnIndex("id"));
              fn= mCursor.getString(mCursor.getColumnIndex("second"));
              ln= mCursor.getString(mCursor.getColumnIndex("third"));
              companyname= mCursor.getString(mCursor.getColumnIndex("fourth"));
             qty= mCursor.getString(mCursor.getColumnIndex("fifth"));
             String dis = mCursor.getString(mCursor.getColumnIndex("first"));
                userId.add(id); 
                // user_fName receives the quantity (column fifth) and user_lName the brand (column
                // third); the adapter below reads them back in that crossed order.
                user_fName.add(qty);
               user_lName.add(mCursor.getString(mCursor.getColumnIndex("third")));
               user_company.add(companyname);
            	   }
               } while (mCursor.moveToNext());
          
           }
           // A fresh adapter is created on every refresh, holding references to the four field
           // lists.
           productlistDisplayAdapter disadpt   = new productlistDisplayAdapter(rcpapage2.this, userId,user_fName, user_lName,user_company);
           userList.setAdapter(disadpt);
           userList.setOnItemClickListener(new AdapterView.OnItemClickListener() 
           {
   			@Override
   			public void onItemClick(AdapterView<?> parent, View view,final int position, long id) 
   			{
   				// Each tap builds a new confirmation dialog; cancelling, tapping outside or
   				// pressing the no button all close it without changes.
   				final Dialog viewdialog1 = new Dialog(rcpapage2.this);
   				viewdialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
   				viewdialog1.getWindow().setBackgroundDrawable(new ColorDrawable(0));
   				viewdialog1.setContentView(R.layout.confirmationbox);
   				viewdialog1.setCancelable(true);
   				viewdialog1.setCanceledOnTouchOutside(true);
   				TextView heading = (TextView)viewdialog1.findViewById(R.id.heading);
   				heading.setTypeface(typeface);
   				heading.setText("CONFIRMATION");
   				TextView title = (TextView)viewdialog1.findViewById(R.id.title);
   				Button yes = (Button)viewdialog1.findViewById(R.id.ok);
   				Button no = (Button)viewdialog1.findViewById(R.id.close);
   				yes.setTypeface(typeface);
   				no.setTypeface(typeface);
   				title.setTypeface(typeface);
   				title.setText("Are you sure want to delete?");
   				yes.setOnClickListener(new View.OnClickListener() 
   				{
					
					@Override
					public void onClick(View v) 
					{
										
						// Deletes the row whose id sits at the clicked position in userId, then
						// refreshes, which also rebuilds the list and its click handling.
						dataBase.delete("overallrcatabletable", "id=" + userId.get(position), null);
						displayData();
						viewdialog1.dismiss();
					}
				});
   				no.setOnClickListener(new View.OnClickListener() 
   				{
					
					@Override
					public void onClick(View v) 
					{
						viewdialog1.dismiss();
					}
				});
   				viewdialog1.show();
			}			 
           });
	}
	/**
	 * First fetch step: shows a blocking progress dialog, queues a JSON array request for company
	 * names, and on a non-empty reply fills the company suggestions and starts listofproduct.
	 */
	class diseaselist extends AsyncTask<String, String, String>
	{
		@Override
	  	 protected void onPreExecute() 
	  	 {
	  		super.onPreExecute();
	  		// Stored in a field shared with listofproduct; each task's ShowAllContent or error
	  		// path dismisses the dialog held in that field.
	  		mProgressDialog = new ProgressDialog(rcpapage2.this);
	  		mProgressDialog.setMessage("Please wait.....");
	  		mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
	  		mProgressDialog.setCancelable(false);
	  		mProgressDialog.show();
	  	 } 

		@Override
		protected String doInBackground(String... params1)
		{  
			// Relies on serverUrl ending where a page name can follow, as noted in onCreate.
			String urlJsonArry1 = serverUrl+"listofcompany.php";     
			try
			{
				// The request is only created and queued here; Volley performs it later and calls
				// the listeners below on the main thread, which is why they can touch views
				// directly.
				JsonArrayRequest req = new JsonArrayRequest(urlJsonArry1, new Response.Listener<JSONArray>() 
				{
					@Override
					public void onResponse(JSONArray response)
					{            
						try
						{
							jsonResponse = "";
							searchArrayList=new ArrayList<String>();


							// Each array element must be an object with a "company" string; a
							// non-object element or a missing key throws and lands in the catch
							// below.
							for (int i = 0; i < response.length(); i++)
							{
								JSONObject person = (JSONObject) response.get(i);
								searchArrayList.add(person.getString("company")); 
							}
							// An empty array shows a message and returns early, so ShowAllContent
							// never runs and the brand task is not started.
							if(response.length()==0)
							{
								   	 Context context = getApplicationContext();
					              	 LayoutInflater inflater = getLayoutInflater();
					              	 View customToastroot = inflater.inflate(R.layout.fillallfield, null);
					              	 TextView validate = (TextView) customToastroot.findViewById(R.id.textView1);
					              	 validate.setText("No company has been found...");
					              	 validate.setTypeface(typeface);
					              	 validate.setTextColor(Color.WHITE);
					              	 Toast customtoast = new Toast(context);
					              	   customtoast.setView(customToastroot);
					              	   customtoast.setGravity(Gravity.BOTTOM, 0, 0);
					              	   customtoast.setDuration(1000);
					              	   customtoast.show();
					              	 mProgressDialog.dismiss();
								return;
							}
							ShowAllContent();
						}
						catch (JSONException e) 
						{
							// A malformed reply is reported like a network failure, and finish()
							// closes the screen after the dialog is dismissed.
							Context context = getApplicationContext();
			              	 LayoutInflater inflater = getLayoutInflater();
			              	 View customToastroot = inflater.inflate(R.layout.fillallfield, null);
			              	 TextView validate = (TextView) customToastroot.findViewById(R.id.textView1);
			              	 validate.setText("Problem with internet...");
			              	 validate.setTypeface(typeface);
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
				}, new Response.ErrorListener()
				{
					@Override
					public void onErrorResponse(VolleyError error) 
					{
						// Any Volley failure, such as no connection or a server error, shows the
						// message, dismisses the dialog and closes this screen.
						Context context = getApplicationContext();
		              	 LayoutInflater inflater = getLayoutInflater();
		              	 View customToastroot = inflater.inflate(R.layout.fillallfield, null);
		              	 TextView validate = (TextView) customToastroot.findViewById(R.id.textView1);
		              	 validate.setText("Problem with internet...");
		              	 validate.setTypeface(typeface);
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
				// AppController is used as a shared holder of the Volley request queue; queuing
				// returns at once.
				AppController.getInstance().addToRequestQueue(req); 
			}
			catch (Exception e)
			{
				// Only errors raised while building or queuing the request reach here; failures of
				// the request itself arrive through onErrorResponse.
				System.out.println("Exception : " + e.getMessage());
			}
			// Returns immediately without waiting for the response, so onPostExecute would run
			// before the data arrives; all follow-up work lives in the listeners.
			return null;
		}

/**
 * Called only after a non-empty company list was parsed: closes this task's dialog, starts the
 * brand fetch and attaches the company names as suggestions.
 */
private void ShowAllContent() 
{
	mProgressDialog.dismiss();
	// The brand task replaces mProgressDialog with its own dialog, which is why the company dialog
	// is dismissed first.
	new listofproduct().execute("");  
	// Suggestions are drawn with the companyitem row layout, whose textView1 shows each name.
	AutoCompleteAdapter adapter = new AutoCompleteAdapter(rcpapage2.this, R.layout.companyitem, R.id.textView1, searchArrayList);
	company.setTypeface(typeface);
	company.setAdapter(adapter);
	company.setOnItemClickListener(new AdapterView.OnItemClickListener() 
	{
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,long id) 
		{

		}
	});
}

}

	/**
	 * Second fetch step, started from the company task: the same flow as diseaselist but against
	 * listofbranddetails.php, reading "brand_name" from each object and feeding the brand field's
	 * suggestions.
	 */
	class listofproduct extends AsyncTask<String, String, String>
	{
		@Override
	  	 protected void onPreExecute() 
	  	 {
	  		super.onPreExecute();
	  		mProgressDialog = new ProgressDialog(rcpapage2.this);
	  		mProgressDialog.setMessage("Please wait.....");
	  		mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
	  		mProgressDialog.setCancelable(false);
	  		mProgressDialog.show();
	  	 } 

		@Override
		protected String doInBackground(String... params1)
		{  
			String urlJsonArry1 = serverUrl+"listofbranddetails.php";     
			try
			{
				JsonArrayRequest req = new JsonArrayRequest(urlJsonArry1, new Response.Listener<JSONArray>() 
				{
					@Override
					public void onResponse(JSONArray response)
					{            
						try
						{
							jsonResponse = "";
							searchArrayList1=new ArrayList<String>();


							for (int i = 0; i < response.length(); i++)
							{
								JSONObject person = (JSONObject) response.get(i);
								searchArrayList1.add(person.getString("brand_name")); 
							}
							// An empty brand list shows a message and leaves the brand field
							// without suggestions, while the screen stays open.
							if(response.length()==0)
							{
								   	 Context context = getApplicationContext();
					              	 LayoutInflater inflater = getLayoutInflater();
					              	 View customToastroot = inflater.inflate(R.layout.fillallfield, null);
					              	 TextView validate = (TextView) customToastroot.findViewById(R.id.textView1);
					              	 validate.setText("No brand has been found...");
					              	 validate.setTypeface(typeface);
					              	 validate.setTextColor(Color.WHITE);
					              	 Toast customtoast = new Toast(context);
					              	   customtoast.setView(customToastroot);
					              	   customtoast.setGravity(Gravity.BOTTOM, 0, 0);
					              	   customtoast.setDuration(1000);
					              	   customtoast.show();
					              	 mProgressDialog.dismiss();
								return;
							}
							ShowAllContent();
						}
						catch (JSONException e) 
						{
							// As in the company task, a parse error or a network error closes this
							// screen.
							Context context = getApplicationContext();
			              	 LayoutInflater inflater = getLayoutInflater();
			              	 View customToastroot = inflater.inflate(R.layout.fillallfield, null);
			              	 TextView validate = (TextView) customToastroot.findViewById(R.id.textView1);
			              	 validate.setText("Problem with internet...");
			              	 validate.setTypeface(typeface);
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
				}, new Response.ErrorListener()
				{
					@Override
					public void onErrorResponse(VolleyError error) 
					{
						Context context = getApplicationContext();
		              	 LayoutInflater inflater = getLayoutInflater();
		              	 View customToastroot = inflater.inflate(R.layout.fillallfield, null);
		              	 TextView validate = (TextView) customToastroot.findViewById(R.id.textView1);
		              	 validate.setText("Problem with internet...");
		              	 validate.setTypeface(typeface);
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
				AppController.getInstance().addToRequestQueue(req); 
			}
			catch (Exception e)
			{
				System.out.println("Exception : " + e.getMessage());
			}
			return null;
		}

/**
 * Last step of the startup chain: closes the brand task's dialog and attaches brand suggestions
 * using the productitem row layout.
 */
private void ShowAllContent() 
{
	mProgressDialog.dismiss();       
	AutoCompleteAdapter adapter = new AutoCompleteAdapter(rcpapage2.this, R.layout.productitem, R.id.textView1, searchArrayList1);
	brand.setTypeface(typeface);
	brand.setAdapter(adapter);
	brand.setOnItemClickListener(new AdapterView.OnItemClickListener() 
	{
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,long id) 
		{

		}
	});
}

}
	/**
	 * Row adapter for the entry list; it reads the four lists passed in at construction, which are
	 * the same list objects displayData clears and refills.
	 */
	public class productlistDisplayAdapter extends BaseAdapter
	{
		private Context mContext;
		private ArrayList<String> id ;
		private ArrayList<String> firstName;
		private ArrayList<String> lastName;
		private ArrayList<String> companyname;
		/**
		 * Caches a row's four TextViews in the view's tag so recycled rows skip the findViewById
		 * lookups.
		 */
		public class Holder
		{
			TextView txt_id;
			TextView txt_fName;
			TextView txt_lName;
			TextView TextVidxew04;
		}
		/**
		 * The lists are stored as given, so the adapter always reflects their current contents.
		 */
		public productlistDisplayAdapter(Context c, ArrayList<String> id,ArrayList<String> fname, ArrayList<String> lname, ArrayList<String> companyname)
		{
			mContext  = c;
			this.id   = id;
			firstName = fname;
			lastName      = lname;
			this.companyname = companyname;
		}
		
		@Override
		public int getCount() 
		{
			// The row count follows the id list; the other three lists are filled in step with it
			// in displayData.
			return id.size();
		}

		@Override
		public Object getItem(int position) 
		{
			// Row lookups are not used; the click handler in displayData works from the position
			// and the userId list instead.
			return null;
		}

		@Override
		public long getItemId(int position)
		{
			return 0;
		}

		@Override
		public View getView(int pos, View child, ViewGroup parent) 
		{
			Holder mHolder;
			LayoutInflater layoutInflater;
			// A null child means no recycled view is available, so a new row is inflated and its
			// holder attached; otherwise the stored holder is reused.
			if (child == null) 
			{
				layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				child = layoutInflater.inflate(R.layout.boxtable, null);
				mHolder = new Holder();
				mHolder.txt_id       = (TextView) child.findViewById(R.id.txt_id);
				mHolder.txt_fName    = (TextView) child.findViewById(R.id.txt_fName);
				mHolder.txt_lName    = (TextView) child.findViewById(R.id.txt_lName);
				mHolder.TextVidxew04    = (TextView) child.findViewById(R.id.TextVidxew04);
				
				child.setTag(mHolder);
			} 
			else 
			{
				mHolder      = (Holder) child.getTag();
			}
			mHolder.txt_id.setText(id.get(pos)); 
			// Given the crossed lists from displayData, txt_fName shows the brand and txt_lName
			// shows the quantity, while TextVidxew04 shows the company.
			mHolder.txt_fName.setText(lastName.get(pos));
			mHolder.txt_lName.setText(firstName.get(pos));
			mHolder.TextVidxew04.setText(companyname.get(pos));
			mHolder.txt_fName.setTypeface(typeface);
			mHolder.txt_lName.setTypeface(typeface);
			mHolder.TextVidxew04.setTypeface(typeface);

		
			return child;
		}
		
	}

}
