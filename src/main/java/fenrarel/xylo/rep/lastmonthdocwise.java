/*
 * Shows a list of recent reports for one doctor, whose id and display name are read from the
 * "doctorwisereport" shared preferences. onCreate sets up a full-screen layout, wipes the local
 * report database and starts approveddoctor, which shows a blocking spinner and queues a Volley
 * request for a JSON array. The response handler writes each report into a local SQLite table.
 * ShowAllContent then reads that table back into parallel arrays, builds
 * managerdoctorapprovalProduct items and binds them through doctorapprovalListAdapter. An empty
 * result, a parse failure and a network error each show a custom toast instead of the list.
 */
package fenrarel.xylo.rep;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds state shared by onCreate, the task's callbacks and the adapter; tf is read by the adapter
 * for every row it draws.
 */
public class lastmonthdocwise extends Activity{
	/**
	 * This single list is handed to each new adapter; ShowAllContent clears and refills it on
	 * every load.
	 */
	ArrayList<managerdoctorapprovalProduct> products = new ArrayList<managerdoctorapprovalProduct>();
	doctorapprovalListAdapter boxAdapter;
	ListView lvMain;
	String jsonResponse;
	String urlJsonArry1;
	/**
	 * Parallel arrays filled together in ShowAllContent, where the same index in each array
	 * describes one report row.
	 */
	String[] pid;
	String[] pname;
	String[] hospitalname;
	String[] repnameby;
	String[] mobilear;
	private DbHelperreportview mHelper;
	private SQLiteDatabase dataBase;
	TextView textView1;
	/**
	 * Loaded into tf in onCreate; createFromAsset fails if this asset is not packaged with the
	 * app.
	 */
	String fontPath = "fonts/Smoolthan Bold.otf";
	Typeface tf;
	String[] locaddress;
	String[] specalist;
	int totallength1;
	ProgressDialog mProgressDialog;
	String serverUrl;
	String finalpincode;
	String docotrid;
	String doctorname;
	boolean mIsScrollingUp;
	int mLastFirstVisibleItem = 0;
	Animation slideUp;
	@Override
	public void onCreate(Bundle savedInstanceState) {     
    	 super.onCreate(savedInstanceState);
       // requestWindowFeature must run before setContentView, otherwise Android throws when the
       // window feature is requested.
       requestWindowFeature(Window.FEATURE_NO_TITLE);  
       getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN  , LayoutParams.FLAG_FULLSCREEN);
	   
  overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_left_out_activity);
  setContentView(R.layout.lastmonthlayout);
  tf = Typeface.createFromAsset(this.getAssets(), fontPath);
  // The request URL is built by appending a script name to this string, so the resource has to end
  // with a path separator.
  serverUrl=getResources().getString(R.string.linkkk);
		textView1=(TextView)findViewById(R.id.textView1);
 
	    
	    
	    
	    lvMain = (ListView) findViewById(R.id.lvMain);
		slideUp=AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up);
	    
	   
	
        SharedPreferences pref = getApplicationContext().getSharedPreferences("doctorwisereport", 0);
        textView1.setTypeface(tf);
		// Falls back to "0" when no name was stored, giving the heading "Reports for DR:0".
		textView1.setText("Reports for DR:"+pref.getString("doctorwisereportdname", "0"));
	 // Removing the whole report database before each load means the table holds only rows
	 // inserted from this response, so reopening the screen does not repeat earlier rows.
	 this.deleteDatabase(DbHelperreportview.DATABASE_NAME);
	    new approveddoctor().execute("");
	    
	   
	}
	/**
	 * The background step only builds and queues the request. Volley performs the network call and
	 * delivers its listeners on the main thread, where the database writes and UI changes below
	 * happen.
	 */
	class approveddoctor extends AsyncTask<String, String, String> {
	    
		/**
		 * Before starting background thread Show Progress Dialog
		 * */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog = new ProgressDialog(lastmonthdocwise.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			// Not cancelable, so the user cannot close it; each response and error branch below
			// closes it.
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}

		/**
		 * requesting the doctor's last reports as JSON
		 * */
		protected String doInBackground(String... args) {
			SharedPreferences pref = getApplicationContext().getSharedPreferences("doctorwisereport", 0);
			// With a stored id of 42, this becomes serverUrl +
			// "lastreportbasedondoctor.php?doctorid=42"; a missing id sends "0".
			urlJsonArry1= serverUrl+"lastreportbasedondoctor.php?doctorid="+pref.getString("doctorwisereportdid", "0");
			  try {
				  
				  
					
				  
			// Only queues the request; doInBackground returns before any response arrives.
			JsonArrayRequest req = new JsonArrayRequest(urlJsonArry1,
		            	 new Listener<JSONArray>() {

		            @Override
		            public void onResponse(JSONArray response1) {
		                try {
		                	 // Parsing json
		                	jsonResponse = "";
		           		 // One helper per response. Each loop pass calls getWritableDatabase
		           		 // again, and SQLiteOpenHelper returns its already-open database.
		           		 mHelper = new DbHelperreportview(lastmonthdocwise.this);
		                	totallength1=response1.length();
		                    for (int i = 0; i < response1.length(); i++) {
		                    	JSONObject person = (JSONObject) response1
		                                .get(i);
		                    	
		                    	 // getString throws JSONException when a key is absent. That jumps
		                    	 // to the catch below, and rows inserted before the bad item stay
		                    	 // in the table.
		                    	 String secname = person.getString("drunavailablereason");
		                    	 String hname = person.getString("drunavailablereason");
		                    	 String locaddresss = person.getString("drunavailablereason");
		                    	
		          
		  		                String pids = person.getString("reporteddate") + "\n"
		  		                		+ "Reported time:" + person.getString("reportedtime");
		   	      			 dataBase = mHelper.getWritableDatabase();
		   	      			ContentValues values = new ContentValues();
		   	      				values.put("proname",secname );
		   	      				values.put("comment",hname );
		   	      				values.put("typeofcall",locaddresss );
		   	      				values.put("date", person.getString("reporteddate"));
		   	      				values.put("drid", person.getString("drunavailablereason"));
		   						// The keys put above must match the columns of the table
		   						// DbHelperreportview creates.
		   						dataBase.insert("reportvvihshvvewtable", null, values);
		                          }
		                    // An empty array skips the list refresh and only shows a toast, so the
		                    // list keeps whatever it showed before, which is nothing on a fresh
		                    // screen.
		                    if(totallength1==0)
		                    {
		                    	Context context = getApplicationContext();
		        	      	  LayoutInflater inflater = getLayoutInflater();
		        	      	  View customToastroot = inflater.inflate(R.layout.fillallfield, null);
		        	      	  TextView validate=(TextView) customToastroot.findViewById(R.id.textView1);
		        	      	  validate.setText("No recent report...");
		        	      	  validate.setTypeface(tf);
		        	      	  validate.setTextColor(Color.WHITE);
		        	      	  Toast customtoast = new Toast(context);
		        	      customtoast.setView(customToastroot);
		        	      customtoast.setGravity(Gravity.BOTTOM, 0, 0);
		        	      customtoast.setDuration(1000);
		        	      customtoast.show();	

		        	      mProgressDialog.dismiss();
		                    
		                    }
		                    
		                    else {
		                    	// ShowAllContent dismisses the progress dialog itself.
		                    	ShowAllContent();
		        				
							}  
		                    
		            }
		                
		                catch (JSONException e) {
		                	
		                	
		                	
		                	// A malformed item lands here and shows the same message as a network
		                	// failure.
		                	Context context = getApplicationContext();
		      	      	  LayoutInflater inflater = getLayoutInflater();
		      	      	  View customToastroot = inflater.inflate(R.layout.fillallfield, null);
		      	      	  TextView validate=(TextView) customToastroot.findViewById(R.id.textView1);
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
		            	Context context = getApplicationContext();
		      	      	  LayoutInflater inflater = getLayoutInflater();
		      	      	  View customToastroot = inflater.inflate(R.layout.fillallfield, null);
		      	      	  TextView validate=(TextView) customToastroot.findViewById(R.id.textView1);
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
		
		   
		    }
			catch (Exception e) {
		           
		            // Errors while building or queuing are only printed.
		            System.out.println("Exception : "+e.getMessage());
		     }
		     		
			    // The result is ignored because onPostExecute is not overridden.
			    return null;
		
	    }

		/**
		 * Runs on the main thread from onResponse and rebuilds the whole list from the local
		 * table, not from the JSON directly.
		 */
		private void ShowAllContent() {
			mProgressDialog.dismiss();
			 DbHelperreportview mHelper45 = new DbHelperreportview(lastmonthdocwise.this);
			 mHelper45.getWritableDatabase();
		      // op sizes every array. The cursor loop writes one index per row, so the table must
		      // not have more rows than op.
		      int op=mHelper45.getProfilesCount();
			
			    
		      	pid=new String[op];
		      	pname=new String[op];
		      	hospitalname=new String[op];
		      	repnameby=new String[op];
		      	mobilear=new String[op];
		      	locaddress=new String[op];
		      	specalist=new String[op];
		      	
		      	 mHelper = new DbHelperreportview(lastmonthdocwise.this);
		         dataBase = mHelper.getWritableDatabase();

		         // With no ORDER BY, rows come in whatever order SQLite returns them.
		         Cursor mCursor = dataBase.rawQuery("SELECT * FROM reportvvihshvvewtable", null);
		          
		         int i45 = 0;
		         // On an empty table moveToFirst returns false, so the loop is skipped and array
		         // entries stay null.
		         if (mCursor.moveToFirst()) {
		               do {
	            	   pname[i45]=mCursor.getString(mCursor.getColumnIndex("proname"));
	           		// pid, repnameby and mobilear are left empty, so rows show "MOB NO:" and "BY:"
	           		// with nothing after them.
	           		pid[i45]="";
	           		 hospitalname[i45]=mCursor.getString(mCursor.getColumnIndex("comment"));
	           		 repnameby[i45]="";
	           		 locaddress[i45]=mCursor.getString(mCursor.getColumnIndex("typeofcall"));
	           		 mobilear[i45]="";
	           		specalist[i45]=mCursor.getString(mCursor.getColumnIndex("date"));
	   	      	
	           		i45++;
		               } 
		               while (mCursor.moveToNext());
		         }
			
			   products.clear();
			    // String concatenation turns a null into the text "null", so a null comment column
			    // is displayed as "null".
			    for(int i=0;i<op;i++){
			    	products.add(new managerdoctorapprovalProduct(""+pname[i], ""+pid[i],
			    			""+hospitalname[i],""+mobilear[i],""+repnameby[i],""+locaddress[i],""+specalist[i],R.drawable.ic_launcher, false));
			    }
			    // создаем адаптер
			    boxAdapter = new doctorapprovalListAdapter(lastmonthdocwise.this,products);
			    boxAdapter.notifyDataSetChanged();
			    // настраиваем список
			    lvMain.setAdapter(boxAdapter);
			    
		}
		
			
	 
	}
	
/**
 * Inner class, so it reaches the activity's tf. Each row carries a checkbox whose state lives in
 * the item's box field rather than in the view, which keeps it correct when rows are recycled.
 */
public class doctorapprovalListAdapter extends BaseAdapter{
	 Context ctx;
	    LayoutInflater lInflater;
	    ArrayList<managerdoctorapprovalProduct> objects;
	    
	    doctorapprovalListAdapter(Context context, ArrayList<managerdoctorapprovalProduct> products) {
	        ctx = context;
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
	        // The id is just the position, so ids are not stable across reloads.
	        return position;
	    }
	    // пункт списка
	    @Override
	    public View getView(int position, View convertView, ViewGroup parent) {
	    	// Reuses the recycled row when one is offered and inflates lastreportdocadapter only
	    	// otherwise. Every field is then set again so a reused row shows none of its old text.
	    	View view = convertView;
	    	 if (convertView == null) {
	    		 view = lInflater.inflate(R.layout.lastreportdocadapter, parent, false);
	    	    }
	   
	    	 managerdoctorapprovalProduct p = getProduct(position);
	    	 // заполняем View в пункте списка данными из товаров
		        ((TextView) view.findViewById(R.id.tvDescr)).setText(""+p.name);
		        ((TextView) view.findViewById(R.id.tvPrice)).setText(""+p.price);
		        ((TextView) view.findViewById(R.id.hospitalname)).setText(""+p.hname);
		        ((TextView) view.findViewById(R.id.mobilenoo)).setText("MOB NO:"+p.mobileno);
		        ((TextView) view.findViewById(R.id.repname)).setText("BY:"+p.repname);
		        ((TextView) view.findViewById(R.id.docaddress)).setText(p.docaddress+" review.");
		        ((TextView) view.findViewById(R.id.specilist)).setText("Reported date:"+p.specialist);
		        
		        ((TextView) view.findViewById(R.id.tvDescr)).setTypeface(tf);
		        ((TextView) view.findViewById(R.id.tvPrice)).setTypeface(tf);
		        ((TextView) view.findViewById(R.id.hospitalname)).setTypeface(tf);
		        ((TextView) view.findViewById(R.id.mobilenoo)).setTypeface(tf);
		        ((TextView) view.findViewById(R.id.repname)).setTypeface(tf);
		        ((TextView) view.findViewById(R.id.docaddress)).setTypeface(tf);
		        ((TextView) view.findViewById(R.id.specilist)).setTypeface(tf);
		        

		        // присваиваем чекбоксу обработчик
		        CheckBox cbBuy = (CheckBox) view.findViewById(R.id.cbBox);
		        // The listener is attached and the tag updated before setChecked. The listener
		        // then sees the new position and writes p.box back onto the same item instead of
		        // changing the item of the row's earlier position.
		        cbBuy.setOnCheckedChangeListener(myCheckChangList);
		        // пишем позицию
		        cbBuy.setTag(position);
		        // заполняем данными из товаров: в корзине или нет
		        cbBuy.setChecked(p.box);

		return view;
	}

	    // товар по позиции
	    managerdoctorapprovalProduct getProduct(int position) {
	        // An out-of-range position throws from the list lookup.
	        return ((managerdoctorapprovalProduct) getItem(position));
	    }
	    
	    // содержимое корзины
	    ArrayList<managerdoctorapprovalProduct> getBox() {
	    	// Collects checked items in list order and returns an empty list when none are
	    	// checked.
	    	ArrayList<managerdoctorapprovalProduct> box = new ArrayList<managerdoctorapprovalProduct>();
	        for (managerdoctorapprovalProduct p : objects) {
	            // если в корзине
	            if (p.box)
	                box.add(p);
	        }
	        return box;
	    }
	    

	    
	    OnCheckedChangeListener myCheckChangList = new OnCheckedChangeListener() {
	        public void onCheckedChanged(CompoundButton buttonView,
	                boolean isChecked) {
	            // меняем данные товара (в корзине или нет)
	        	getProduct((Integer) buttonView.getTag()).box = isChecked;
	            
	           
	        }
	    };
	    
}}
