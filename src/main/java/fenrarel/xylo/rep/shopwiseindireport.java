/*
 * Shows the visit reports for one shop in a checkable list. onCreate clears the local report
 * database, sets the heading from the "doctorwisereport" preferences and starts approveddoctor.
 * That task queues a Volley request for the JSON report array and, when it answers, stores each
 * object as a row in SQLite. ShowAllContent then reads the rows back into parallel arrays, turns
 * them into products and hands them to doctorapprovalListAdapter. The progress dialog shown before
 * the request is dismissed on each outcome: an empty array, a JSON parse failure, a network error,
 * or a filled list.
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
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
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

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class shopwiseindireport extends Activity {

	/**
	 * Length of the last JSON response; zero selects the "No recent report..." toast instead of
	 * building the list.
	 */
	int totallength1;
	ProgressDialog mProgressDialog;
	TextView textView1,commentheading;
	String urlJsonArry1;
	 Typeface tf;
    String doctorname,finalpincode,jsonResponse,docotrid;
    String serverUrl;
    /**
     * Parallel column arrays filled by ShowAllContent, all sized to the table's row count, so
     * index i in each describes the same report.
     */
    String[] pid,pname,hospitalname,repnameby,mobilear,locaddress,specalist;
    private SQLiteDatabase dataBase;
    private DbHelperreportview mHelper;
    Animation slideUp;
    boolean mIsScrollingUp;
    int mLastFirstVisibleItem = 0;
	/**
	 * Backing list for the adapter; the adapter keeps this same reference, so clearing it and
	 * refilling it changes what the list shows.
	 */
	ArrayList<managerdoctorapprovalProduct> products = new ArrayList<managerdoctorapprovalProduct>();

    doctorapprovalListAdapter boxAdapter;

    ListView lvMain;
    String fontPath = "fonts/Smoolthan Bold.otf";
    @Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_left_out_activity);
		setContentView(R.layout.shopwiseindlayout);

		// The font is loaded once here and reused for the heading, the toasts and every list row.
		tf = Typeface.createFromAsset(getAssets(), fontPath);
    	serverUrl=getResources().getString(R.string.linkkk);
		// Removes the local report database so that the rows inserted for this load are the only
		// ones ShowAllContent reads back; without this, rows from earlier opens would pile up and
		// show again.
		deleteDatabase(DbHelperreportview.DATABASE_NAME);
		textView1 =(TextView)findViewById(R.id.textView1);
		commentheading =(TextView)findViewById(R.id.commentheading);
		lvMain = (ListView) findViewById(R.id.lvMain);
			
		 slideUp = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up);
		 
		 SharedPreferences pref1 = getApplicationContext().getSharedPreferences("doctorwisereport", MODE_PRIVATE);
	     
	      
		 commentheading.setTypeface(tf);
		 textView1.setTypeface(tf);	
	     // Falls back to "0" when no shop name was saved, so the heading reads "SHOP:0 visit
	     // review".
	     commentheading.setText("SHOP:"+pref1.getString("doctorwisereportdname", "0")+" visit review");
     	commentheading.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
	      
		// Has to run after lvMain and tf are set, because the response handler and ShowAllContent
		// use both.
		new approveddoctor().execute("");

		
	}
	
	/**
	 * Drives the load: shows the dialog, queues the request, and on an answer fills the table and
	 * the list.
	 */
	class approveddoctor extends AsyncTask<String, String, String> 
	{
		 
		@Override
		protected void onPreExecute() 
		{
			super.onPreExecute();
			 
			mProgressDialog = new ProgressDialog(shopwiseindireport.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			// The dialog cannot be dismissed by the user; only the response, parse-error and
			// network-error paths dismiss it.
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();

		  
		}

		@Override
		protected String doInBackground(String... compid) 
		{
			// The shop id comes from the same preferences that supplied the heading name, with "0"
			// as its default.
			SharedPreferences pref1 = getApplicationContext().getSharedPreferences("doctorwisereport", MODE_PRIVATE);
	     
			urlJsonArry1=serverUrl+"xyloshopwisereporttt.php?doctorid="+pref1.getString("doctorwisereportdid", "0")+"";

			try 
			{		
				// doInBackground only builds and queues this request; the listeners below run
				// later, when Volley delivers the response.
				JsonArrayRequest req = new JsonArrayRequest(urlJsonArry1,
						new Response.Listener<JSONArray>() {
							@Override
							public void onResponse(JSONArray response) {
								 
								try {
									
									jsonResponse = "";
									mHelper=new DbHelperreportview(shopwiseindireport.this);
									
									// Stored so that the empty case can be told apart after the
									// insert loop, which does nothing when the array is empty.
									totallength1=response.length();
									
									for (int i = 0; i < response.length(); i++) 
									{	

										 
										JSONObject person = (JSONObject) response.get(i);
								 
										 // proname, comment, typeofcall and drid all take the same
										 // "drunavailablereason" value; only date comes from a
										 // different key, "reporteddate".
										 String secname = person.getString("drunavailablereason");
										 String hname = person.getString("drunavailablereason");
										 String locaddresss= person.getString("drunavailablereason");
										String repname= person.getString("reporteddate")+"\n"+"Reported time:"+person.getString("reportedtime");
											
												
												
												// A writable handle is fetched inside the loop, and
												// each row is inserted at once, so a JSONException
												// part way through leaves the earlier rows stored.
												dataBase = mHelper.getWritableDatabase();
												ContentValues values = new ContentValues();
												values.put("proname",secname);
												values.put("comment",hname);
												values.put("typeofcall",locaddresss );
												
												values.put("date", person.getString("reporteddate"));
												values.put("drid",person.getString("drunavailablereason"));
												dataBase.insert("reportvvihshvvewtable", null, values);
												


								
									}
									// Example: a response of three objects inserts three rows,
									// totallength1 is 3 and ShowAllContent runs; an empty array
									// "[]" inserts nothing and shows the toast instead.
									if(totallength1==0)
					        		{

				     					
				     					Context context = getApplicationContext();
				     					LayoutInflater inflater = getLayoutInflater();
				     					View customToastroot =  inflater.inflate(R.layout.fillallfield, null);
				     					TextView validate = (TextView)customToastroot.findViewById(R.id.textView1);
				     					validate.setText("No recent report...");
				     					
				         				validate. setTypeface(tf); 
				         				validate. setTextColor(Color.WHITE); 
				     					Toast customtoast = new Toast(context);
				     					customtoast.setView(customToastroot);
				     					customtoast.setGravity(Gravity.BOTTOM, 0, 0);
				     					customtoast.setDuration(1000);
				     					customtoast.show();
				     					
				     					// The dialog has to be dismissed on this branch too, since
				     					// ShowAllContent, which also dismisses it, does not run.
				     					mProgressDialog.dismiss();
					        		}
									else
									{
									ShowAllContent();
									}
								} catch (JSONException e) {
									

 					
	 		     					
	 		     					// Reached when an element is not a JSONObject or lacks one of
	 		     					// the keys read above; the same toast is used as for a network
	 		     					// failure.
	 		     					Context context = getApplicationContext();
	 		     					LayoutInflater inflater = getLayoutInflater();
	 		     					View customToastroot =  inflater.inflate(R.layout.fillallfield, null);
	 		     					TextView validate = (TextView)customToastroot.findViewById(R.id.textView1);
	 		     					validate.setText("Problem with internet...");
	 		     					
	 		         				validate. setTypeface(tf); 
	 		         				validate. setTextColor(Color.WHITE); 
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
								
								 
			 					
		 		     					// Volley calls this for a failed request, for example no
		 		     					// connection or a server error, and no rows are written.
		 		     					Context context = getApplicationContext();
		 		     					LayoutInflater inflater = getLayoutInflater();
		 		     					View customToastroot =  inflater.inflate(R.layout.fillallfield, null);
		 		     					TextView validate = (TextView)customToastroot.findViewById(R.id.textView1);
		 		     					validate.setText("Problem with internet...");
		 		     					
		 		         				validate. setTypeface(tf); 
		 		         				validate. setTextColor(Color.WHITE); 
		 		     					Toast customtoast = new Toast(context);
		 		     					customtoast.setView(customToastroot);
		 		     					customtoast.setGravity(Gravity.BOTTOM, 0, 0);
		 		     					customtoast.setDuration(1000);
		 		     					customtoast.show();
								
								mProgressDialog.dismiss();
								
							}
						});

				// The task returns null right after queueing, so it has nothing for onPostExecute;
				// all later work happens in the listeners.
				AppController.getInstance().addToRequestQueue(req);
				
				
			} catch (Exception ex) {
				System.out.println("Exception : " + ex.getMessage());
			}

			return null;
		}
		/**
		 * Rebuilds the list from the table rather than from the JSON, so the list shows exactly
		 * the rows that were stored.
		 */
		private void ShowAllContent() 
		{
			
			mProgressDialog.dismiss();
			
			
			DbHelperreportview mHelper45=new DbHelperreportview(shopwiseindireport.this);
			 mHelper45.getWritableDatabase();
			// The row count sizes every array; for example, two stored rows give arrays of length
			// 2, and j takes the values 0 and 1 in the cursor loop.
			int op=mHelper45.getProfilesCount();
			 pid = new String[op];
			pname = new String[op];
			hospitalname=new String[op];
			repnameby=new String[op];
			mobilear=new String[op];
			locaddress=new String[op];
			specalist=new String[op];
			mHelper=new DbHelperreportview(shopwiseindireport.this);
		     int j=0;
			dataBase=mHelper.getWritableDatabase();
			// The columns are read by name, so the order of columns in the table does not matter.
			Cursor mCursor = dataBase.rawQuery("SELECT * FROM reportvvihshvvewtable", null);	
			if (mCursor.moveToFirst()) 
			{
				do 
				{
					pname[j]=mCursor.getString(mCursor.getColumnIndex("proname"));
					// pid, repnameby and mobilear have no source column and stay empty, so their
					// rows show only the "BY:" and "MOB NO:" prefixes.
					pid[j]="";
					hospitalname[j]=mCursor.getString(mCursor.getColumnIndex("comment"));
					repnameby[j]="";
					locaddress[j]=mCursor.getString(mCursor.getColumnIndex("typeofcall"));
					mobilear[j]="";
					specalist[j]=mCursor.getString(mCursor.getColumnIndex("date"));
					j++;
				} while (mCursor.moveToNext());
			}

				        // Clearing first keeps a second call from appending duplicates to the
				        // shared list.
				        products.clear();
				        for (int i = 0; i < op; i++)
				        {
				            // Argument order maps the arrays onto name, price, hname, mobileno,
				            // repname, docaddress and specialist, which getView shows; every
				            // product starts unchecked.
				            products.add(new  managerdoctorapprovalProduct(""+pname[i], ""+pid[i], ""+hospitalname[i], ""+mobilear[i], ""+repnameby[i], ""+locaddress[i], ""+specalist[i],R.drawable.ic_launcher, false));
				        }
				         boxAdapter = new doctorapprovalListAdapter(shopwiseindireport.this, products);
				         boxAdapter.notifyDataSetChanged();
				        lvMain.setAdapter(boxAdapter);
				
				 
		  
		}
		
	}
	
	  /**
	   * Binds products to shopwiseindadapter rows and keeps each checkbox state in its product's
	   * box flag.
	   */
	  public class doctorapprovalListAdapter extends BaseAdapter 
	  {
	        Context ctx;
	        LayoutInflater lInflater;
	        ArrayList<managerdoctorapprovalProduct> objects;

	        doctorapprovalListAdapter(Context context, ArrayList<managerdoctorapprovalProduct> products) 
	        {
	            ctx = context;
	            objects = products;
	            lInflater = (LayoutInflater) ctx
	                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	        }

	        // кол-во элементов
	        @Override
	        public int getCount() 
	        {
	            return objects.size();
	        }

	        // элемент по позиции
	        @Override
	        public Object getItem(int position) 
	        {
	            return objects.get(position);
	        }

	        // id по позиции
	        @Override
	        public long getItemId(int position) 
	        {
	            // The position doubles as the id, because products carry no separate key here.
	            return position;
	        }

	        // пункт списка
	        @Override
	        public View getView(int position, View convertView, ViewGroup parent) 
	        {
	            // A recycled row is reused as it is; every field below is set again, so no text
	            // from its earlier position is left behind.
	            View view = convertView;
	            if (view == null) 
	            {
	                view = lInflater.inflate(R.layout.shopwiseindadapter, parent, false);
	            }

	            managerdoctorapprovalProduct p =getProduct(position);
	            ((TextView) view.findViewById(R.id.tvDescr)).setText("" + p.name);
	            ((TextView) view.findViewById(R.id.tvPrice)).setText(p.price+"");
	            ((TextView) view.findViewById(R.id.hospitalname)).setText("" + p.hname);
	            ((TextView) view.findViewById(R.id.mobilenoo)).setText("MOB NO:" + p.mobileno);
	            ((TextView) view.findViewById(R.id.repname)).setText("BY:" + p.repname);
	            ((TextView) view.findViewById(R.id.docaddress)).setText(p.docaddress + " review.");
	            ((TextView) view.findViewById(R.id.specilist)).setText("Reported date:" + p.specialist);

	            ((TextView) view.findViewById(R.id.tvDescr)).setTypeface(tf);
	            ((TextView) view.findViewById(R.id.tvPrice)).setTypeface(tf);
	            ((TextView) view.findViewById(R.id.hospitalname)).setTypeface(tf);
	            ((TextView) view.findViewById(R.id.mobilenoo)).setTypeface(tf);
	            ((TextView) view.findViewById(R.id.repname)).setTypeface(tf);
	            ((TextView) view.findViewById(R.id.docaddress)).setTypeface(tf);
	            ((TextView) view.findViewById(R.id.specilist)).setTypeface(tf);

	            // заполняем флажок
	            CheckBox cbBuy = (CheckBox) view.findViewById(R.id.cbBox);
	            // The listener and the tag are set before setChecked. Calling setChecked can fire
	            // the listener, so the tag must already hold this position; otherwise a recycled
	            // row's old tag would write the checked state onto another product.
	            cbBuy.setOnCheckedChangeListener(myCheckChangList);
	            cbBuy.setTag(position);
	            cbBuy.setChecked(p.box);
	            return view;
	        }
	  		
	        // товар по позиции
	        managerdoctorapprovalProduct getProduct(int position) 
	        {
	            return ((managerdoctorapprovalProduct) getItem(position));
	        }

	        // содержимое корзины
	        ArrayList<managerdoctorapprovalProduct> getBox() {
	        
	        	// Collects only the products whose box flag is set, in list order; it returns an
	        	// empty list when nothing is checked.
	        	ArrayList<managerdoctorapprovalProduct> box = new ArrayList<managerdoctorapprovalProduct>();
	            for ( managerdoctorapprovalProduct p : objects) {
	                // если в корзине
	                if (p.box)
	                    box.add(p);
	            }
	            return box;
	        }

	        // обработчик для чекбоксов
	        CompoundButton.OnCheckedChangeListener myCheckChangList = new CompoundButton.OnCheckedChangeListener() 
	        {
	            @Override
	            public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) 
	            {
	            	// The tag set in getView connects the checkbox to its product, so a single
	            	// listener can serve every row.
	            	getProduct((Integer) buttonView.getTag()).box = isChecked;
	            }
	        };
	    }
}
