/*
 * Shows a sales rep's POB entries fetched from the server. onResume wipes the local report
 * database and starts the approveddoctor task, unless a progress dialog is still showing. The
 * task's doInBackground only queues a Volley request. Its response callback writes one row per
 * JSON entry into a local SQLite table, with a day count measured from today. ShowAllContent then
 * reads that table back into parallel arrays and product objects for doctorapprovalListAdapter.
 * Tapping a row saves its bill number and doctor text to shared preferences and opens
 * pobapprovedviewsecondpage.
 */
package fenrarel.xylo.rep;

import android.app.Activity;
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
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class pobapprovedvieww extends Activity {
	
	/**
	 * The same list instance is handed to the adapter, so ShowAllContent clears it and refills it
	 * rather than replacing it.
	 */
	ArrayList<managerdoctorapprovalProduct> products = new ArrayList<managerdoctorapprovalProduct>();
	
	doctorapprovalListAdapter boxAdapter;
	
	private DbHelperreportview mHelper;
	private SQLiteDatabase dataBase;
	
	
	String fontPath = "fonts/Smoolthan Bold.otf";
	String docotrid;
	String doctorname;
	String serverUrl;
	
	ProgressDialog mProgressDialog;

	TextView textView1,proheading,commentheading,reviewheading;
	Typeface tf;
	/**
	 * Parallel arrays indexed by list position and sized from the database row count; the item
	 * click handler reads pname and hospitalname by the clicked position.
	 */
	String[] pname,pid,hospitalname,repnameby,mobilear,locaddress,specalist;
	String finalpincode;
	ListView lvMain;

	Animation slideUp;
	
	boolean mIsScrollingUp;
	int mLastFirstVisibleItem = 0;
 
	String urlJsonArry1,jsonResponse;
	int totallength1;
    
	/**
	 * These are fields, not locals, so a failed parse of cdate leaves the value from the previous
	 * JSON entry in date2.
	 */
	Date date1, date2;

	
	@Override
    public void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must be called before setContentView, otherwise Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    	  getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
    			  WindowManager.LayoutParams.FLAG_FULLSCREEN);
    	  overridePendingTransition(R.anim.move_left_in_activity,R.anim.move_left_out_activity);
        setContentView(R.layout.pobapprovedviewlayout);
        
        // Base URL prefix; the PHP script name and query string are appended to it in
        // doInBackground.
        serverUrl = getResources().getString(R.string.linkkk);
    	
    }
    
	@Override
	protected void onResume() {
		super.onResume();
		
		// View lookup and font setup run on every resume, not only on creation, so they are redone
		// each time the screen returns.
		tf = Typeface.createFromAsset(getAssets(), fontPath);
		
		textView1 = (TextView)findViewById(R.id.textView1);
		proheading = (TextView)findViewById(R.id.proheading);
		commentheading = (TextView)findViewById(R.id.commentheading);
		reviewheading = (TextView)findViewById(R.id.reviewheading);
		
		proheading.setTypeface(tf);
		commentheading.setTypeface(tf);
		reviewheading.setTypeface(tf);
    	
    	lvMain = (ListView)findViewById(R.id.lvMain);
    	slideUp = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.slide_up);
		
		textView1.setTypeface(tf);
		
		// While a fetch is still pending, its own response fills the list.
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			return;
		}
		// Deleting the whole database before each fetch keeps rows from an earlier visit from
		// being listed twice next to the fresh ones.
		deleteDatabase(DbHelperreportview.DATABASE_NAME);
        
		// The string argument is ignored by doInBackground.
		new approveddoctor().execute("");
		
	}
	
	/**
	 * Async task class to get json by making HTTP call
	 * */
	class approveddoctor extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Showing progress dialog
			mProgressDialog = new ProgressDialog(pobapprovedvieww.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();

		}

		@Override
		protected String doInBackground(String... args) {

			SharedPreferences logcheck = getApplicationContext().getSharedPreferences("logcheck",0);
			// If no rep id was stored at login, "0" is sent as the repid.
			String repid = logcheck.getString("id","0");
			
			urlJsonArry1 = serverUrl+"pobdelivereddashforrep.php?repid="+repid;

			try 
			{
				// Volley runs the request off the UI thread and delivers both listeners on the
				// main thread, so they may touch views; doInBackground returns as soon as the
				// request is queued.
				JsonArrayRequest req1 = new JsonArrayRequest(urlJsonArry1 ,
						new Response.Listener<JSONArray>() {
							@Override
							public void onResponse(JSONArray response) {

								try {


									jsonResponse = "";

									mHelper = new DbHelperreportview(pobapprovedvieww.this);

									totallength1 = response.length();

									for (int i = 0; i < response.length(); i++) 
									{
										JSONObject person = (JSONObject) response
												.get(i);

										String secname = person.getString("pobbillno");
										// Doctor name with the pincode appended in brackets, e.g.
										// "X" and "600001" give "X(600001)".
										String hname = person.getString("doctor_name") + "(" + person.getString("pincode") + ")";

										SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
										
										// Today is formatted and parsed again so that date1 is
										// midnight today, the same day-only precision as the
										// parsed cdate.
										String str1 = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
										
										String myaj = str1;

										try 
										{
											date1 = formatter.parse(myaj);
										} 
										catch (ParseException e) 
										{
											e.printStackTrace();
										}
										
										String str2 = ""+person.getString("cdate");
										
										try 
										{
											date2 = formatter.parse(str2);  
										} 
										catch (ParseException e1) 
										{
											e1.printStackTrace();
										}

										SimpleDateFormat myFormat = new SimpleDateFormat("yyyy MM dd");

										// Positive when cdate lies after today.
										// TimeUnit.DAYS.convert truncates toward zero, so a cdate
										// two days before today gives -172800000 ms and hk "-2".
										long diff = date2.getTime() - date1.getTime();

										String hk = TimeUnit.DAYS.convert(diff,TimeUnit.MILLISECONDS)+"";
										
										String locaddresss="",specialist="";
										
										// When this stored flag is "1", the day distance is shown;
										// otherwise "0" is stored for every row.
										SharedPreferences deleiverched = getApplicationContext().getSharedPreferences("deleiverched", 0);
				                        String chg = deleiverched.getString("deleiverchedid", "0");

										if(chg.equals("1"))
										{
					                        // A leading minus is stripped, so past and future
					                        // dates both store a plain count: "-2" becomes "2".
					                        // The else branch computes the same value as hk.
					                        if(hk.startsWith("-"))
					                        {
					                        	locaddresss = hk.substring(1,hk.length());
					                        	specialist = person.getString("cdate");
					                        }
					                        else
					                        {
					                        	locaddresss = TimeUnit.DAYS.convert(diff,TimeUnit.MILLISECONDS)+"";
					                        	specialist = person.getString("cdate");
					                        }
										}
										else
										{
											locaddresss = "0";
											specialist = person.getString("cdate");
										}											

										// The table columns are reused with other meanings:
										// proname holds the bill number, comment the doctor text,
										// typeofcall the day count and date the cdate.
										dataBase = mHelper.getWritableDatabase();
										ContentValues values = new ContentValues();

										values.put("proname",secname);
										
										values.put("comment", hname);
										values.put("typeofcall", locaddresss);
										values.put("date", specialist);
										values.put("drid", "");

										dataBase.insert(
												"reportvvihshvvewtable",
												null, values);

									}
									
									// An empty array shows a toast, closes the dialog and finishes
									// the activity, so no empty list is ever shown.
									if (totallength1 == 0)
									{
										Context context = getApplicationContext();
										LayoutInflater inflater = getLayoutInflater();
										View customToastroot = inflater.inflate(R.layout.fillallfield, null);

										// set the text in the view
										TextView validate = (TextView)customToastroot.findViewById(R.id.textView1);
										validate.setText("No pob to view...");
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
									else
									{
										
										
										// Runs only after every entry has been inserted, because
										// the list is read back from the table rather than from
										// the JSON.
										ShowAllContent();
										
									}

								} catch (JSONException e) {

									// A missing or mistyped key stops the loop part-way; rows
									// already inserted stay in the table, but the list is not
									// built.
									Context context = getApplicationContext();
									LayoutInflater inflater = getLayoutInflater();
									View customToastroot = inflater.inflate(R.layout.fillallfield, null);

									// set the text in the view
									TextView validate = (TextView)customToastroot.findViewById(R.id.textView1);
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

						// Network and HTTP failures end here. The dialog is dismissed, but the
						// activity stays open with no list.
						Context context = getApplicationContext();
						LayoutInflater inflater = getLayoutInflater();
						View customToastroot = inflater.inflate(R.layout.fillallfield, null);

						// set the text in the view
						TextView validate = (TextView)customToastroot.findViewById(R.id.textView1);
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
				}) ;

				// Adding request to request queue
				AppController.getInstance().addToRequestQueue(req1);

			}
			catch (Exception e) 
			{
				// Only exceptions thrown while building or queuing the request arrive here;
				// failures inside the callbacks happen later, outside this try.
				System.out.println("Exception : " + e.getMessage());
			}

			return null;
		}
		
		private void ShowAllContent() 
		{
			mProgressDialog.dismiss();
			
			DbHelperreportview mHelper45 = new DbHelperreportview(pobapprovedvieww.this);
			SQLiteDatabase dataBase45 = mHelper45.getWritableDatabase();
			
			// The arrays are sized from getProfilesCount, and the cursor loop fills one slot per
			// row, so that count must match the rows the SELECT returns.
			int op = mHelper45.getProfilesCount();
			
			pid = new String[op];
			pname = new String[op];
			hospitalname = new String[op];
			repnameby = new String[op];
			mobilear = new String[op];
			locaddress = new String[op];
			specalist = new String[op];
			
			mHelper = new DbHelperreportview(pobapprovedvieww.this);
			int j=0;
			
			dataBase = mHelper.getWritableDatabase();
			
			Cursor mCursor = dataBase.rawQuery("SELECT * FROM reportvvihshvvewtable", null);
			if (mCursor.moveToFirst()) {
				do {
					pname[j] = mCursor.getString(mCursor
							.getColumnIndex("proname"));
					
					// pid, repnameby and mobilear stay blank, so the adapter prints "MOB NO:" and
					// "BY:" with nothing after them.
					pid[j] = "";

					hospitalname[j] = mCursor.getString(mCursor
							.getColumnIndex("comment"));
					
					repnameby[j] = "";
					
					locaddress[j] = mCursor.getString(mCursor
							.getColumnIndex("typeofcall"));
					
					mobilear[j] = "";
					
					
					specalist[j] = mCursor.getString(mCursor
							.getColumnIndex("date"));
					
					j++;

				} while (mCursor.moveToNext());
			}
			
			// Clearing first matters because the adapter holds this very list; without it, a
			// second call would append duplicates.
			products.clear();
			for(int i=0;i<op;i++)
			{
				// Concatenating with "" turns a null column value into the text "null" rather than
				// passing null on.
				products.add(new managerdoctorapprovalProduct(""+pname[i],""+pid[i],""+hospitalname[i],""+mobilear[i],""+repnameby[i],""+locaddress[i],""+specalist[i], R.drawable.ic_launcher, false));
			}
			
			// создаем адаптер
			boxAdapter = new doctorapprovalListAdapter(pobapprovedvieww.this, products);

			boxAdapter.notifyDataSetChanged();

			// присваиваем адаптер списку
			lvMain.setAdapter(boxAdapter);
			
			lvMain.setOnItemClickListener(new AdapterView.OnItemClickListener() 
			{

				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position,
						long id) {
					
					// The next screen gets the row's bill number and doctor text through the
					// "pobdetails" preferences, not through Intent extras.
					SharedPreferences pref = getApplicationContext().getSharedPreferences("pobdetails", 0);
					SharedPreferences.Editor editor = pref.edit();
					editor.putString("pobbillno", ""+pname[position]);
					editor.putString("pobdrname", ""+hospitalname[position]);
					editor.commit();
					
					Intent in = new Intent(pobapprovedvieww.this,pobapprovedviewsecondpage.class);
					startActivity(in);

				}

			});
			
		}
		
	}
	
	// класс-адаптер
	public class doctorapprovalListAdapter extends BaseAdapter {
		Context ctx;
		LayoutInflater lInflater;
		/**
		 * This is the activity's own products list, not a copy, so changes made through getProduct
		 * are seen by both.
		 */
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
			// Row ids are positions, so they are only stable while the list is unchanged.
			return position;
		}

		// пункт списка
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// используем созданные, но не используемые view
			View view = convertView;
			// Recycled row views are reused, and a new one is inflated only when the ListView has
			// none to offer.
			if (view == null) {
				view = lInflater.inflate(R.layout.pobapprovalladapterrr, parent, false);
			}

			managerdoctorapprovalProduct p = getProduct(position);
			
			// заполняем View в пункте списка данными из товаров
			((TextView) view.findViewById(R.id.tvDescr)).setText(""+p.name);
			((TextView) view.findViewById(R.id.tvPrice)).setText(""+p.price);
			((TextView) view.findViewById(R.id.hospitalname)).setText(""+p.hname);
			((TextView) view.findViewById(R.id.mobilenoo)).setText("MOB NO:"+p.mobileno);
			((TextView) view.findViewById(R.id.repname)).setText("BY:"+p.repname);
			((TextView) view.findViewById(R.id.docaddress)).setText(""+p.docaddress);
			((TextView) view.findViewById(R.id.specilist)).setText("Booking date:"+p.specialist);

			((TextView) view.findViewById(R.id.tvDescr)).setTypeface(tf);
			((TextView) view.findViewById(R.id.tvPrice)).setTypeface(tf);
			((TextView) view.findViewById(R.id.hospitalname)).setTypeface(tf);
			((TextView) view.findViewById(R.id.mobilenoo)).setTypeface(tf);
			((TextView) view.findViewById(R.id.repname)).setTypeface(tf);
			((TextView) view.findViewById(R.id.docaddress)).setTypeface(tf);
			((TextView) view.findViewById(R.id.specilist)).setTypeface(tf);
			
			// присваиваем чекбоксу обработчик
			// пишем позицию
			
			CheckBox cbBuy = (CheckBox) view.findViewById(R.id.cbBox);
			// The tag is set before setChecked, so when setChecked fires the listener on a
			// recycled view, the callback updates the product for this position and not a stale
			// one.
			cbBuy.setOnCheckedChangeListener(myCheckChangList);
			cbBuy.setTag(position);
			// заполняем данными из товаров: в корзине или нет
			cbBuy.setChecked(p.box);
			return view;
		}

		// товар по позиции
		managerdoctorapprovalProduct getProduct(int position) {
			return ((managerdoctorapprovalProduct) getItem(position));
		}

		// содержимое корзины
		ArrayList<managerdoctorapprovalProduct> getBox() {
			// Collects the products whose box flag is set, in list order, into a new list.
			ArrayList<managerdoctorapprovalProduct> box = new ArrayList<managerdoctorapprovalProduct>();
			for (managerdoctorapprovalProduct p : objects) {
				// если в корзине
				if (p.box)
					box.add(p);
			}
			return box;
		}

		// обработчик для чекбоксов
		CompoundButton.OnCheckedChangeListener myCheckChangList = new CompoundButton.OnCheckedChangeListener() {
			// The position stored in the checkbox tag selects the product, so toggling a box
			// records its state on that product and survives view recycling.
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				// меняем данные товара (в корзине или нет)
				getProduct((Integer) buttonView.getTag()).box = isChecked;
			}
		};
	}

}
