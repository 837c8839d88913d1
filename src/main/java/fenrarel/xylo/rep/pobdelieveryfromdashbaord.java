/*
 * Lists delivered POB orders for the id stored in the logcheck preferences. On each resume, unless
 * a fetch is still pending, it clears a local SQLite table, fetches a JSON array with Volley,
 * copies each entry into that table, then reads the table back into a checkbox list. The AsyncTask
 * only opens the progress dialog and queues the request; Volley delivers its callbacks on the main
 * thread, where the parsing, inserting and list building happen and the dialog is dismissed. The
 * fetch code, ShowAllContent and the item-click listener share the parallel string arrays and
 * database fields declared at the end of the class. Tapping a row saves its bill number and doctor
 * label to the pobdetails preferences and opens pobapprovalpendingview2.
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

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class pobdelieveryfromdashbaord extends Activity{
	Animation slideUp;

	doctorapprovalListAdapter boxAdapter;
	int mLastFirstVisibleItem = 0;
	boolean mIsScrollingUp;
	TextView textView1,proheading,commentheading,reviewheading;
	Typeface tf;
	ListView lvMain;
	ProgressDialog mProgressDialog;
	String finalpincode;
	String jsonResponse,doctorname,docotrid,serverUrl;
	String urlJsonArry1;
	/**
	 * ShowAllContent clears and refills this list, and the adapter holds this same list, so the
	 * checkbox listener's writes land on these objects.
	 */
	ArrayList<managerdoctorapprovalProduct> products = new ArrayList<managerdoctorapprovalProduct>();
	/**
	 * Asset path loaded into tf on every resume; the headings and every list row use that
	 * typeface.
	 */
	String fontPath = "fonts/Smoolthan Bold.otf";
	/** Called when the activity is first created. */

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_left_out_activity);

		setContentView(R.layout.pendingapppobapprovalview);
		// Read once here; doInBackground appends the endpoint name and the repid query to it.
		serverUrl = getResources().getString(R.string.linkkk);
	}
	@Override
	protected void onResume() {
		super.onResume();
		// The font and view lookups are redone on each resume, before the early return below, so
		// the headings get their typeface even when no new fetch starts.
		tf = Typeface.createFromAsset(getAssets(), fontPath);
		textView1=(TextView)findViewById(R.id.textView1);
		proheading=(TextView)findViewById(R.id.proheading);
		commentheading=(TextView)findViewById(R.id.commentheading);
		reviewheading=(TextView)findViewById(R.id.reviewheading);
		proheading.setTypeface(tf);
		commentheading.setTypeface(tf);
		reviewheading.setTypeface(tf);
		lvMain =  (ListView)findViewById(R.id.lvMain);

		slideUp = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.slide_up);

		textView1.setText("DELIVERED ORDERS");
		textView1.setTypeface(tf);
		// While a fetch is still pending, its own response fills the list.
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			return;
		}
		// Otherwise the local table is dropped, so it only ever holds rows from the fetch
		// started below, and coming back from the detail screen reloads the list from the server.
		deleteDatabase(DbHelperreportview.DATABASE_NAME);		
		new approveddoctor().execute("");

	}	



	/**
	 * Used only to show the dialog and queue the request: doInBackground returns right after
	 * addToRequestQueue, so the dialog stays up until one of the Volley callbacks dismisses it.
	 */
	class approveddoctor extends AsyncTask<String, String, String>{
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog = new ProgressDialog(pobdelieveryfromdashbaord.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			// Not cancelable, so the user cannot leave while the list is being built; the success,
			// empty, JSON-error and network-error paths below each dismiss it.
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();

		}
		@Override
		protected String doInBackground(String... arg0) {
			SharedPreferences app_preferences=getApplicationContext().getSharedPreferences("logcheck",0);
			// A missing id falls back to "0", which is still sent as repid.
			String repid=app_preferences.getString("id", "0");
			urlJsonArry1=serverUrl+"pobpendingdelivereddddddd.php?repid="+repid;
			try{
				JsonArrayRequest req = new JsonArrayRequest(urlJsonArry1,
						new Response.Listener<JSONArray>() {
					@Override
					public void onResponse(JSONArray response) {


						try {
							jsonResponse = "";
							mHelper=new DbHelperreportview(pobdelieveryfromdashbaord.this);
							// The row count is kept in totallength1 so the empty case can be told
							// apart after the loop.
							totallength1=response.length();
							for (int i = 0; i < response.length(); i++) {
								JSONObject person = (JSONObject) response
										.get(i);

								String secname =person.getString("pobbillno");						
								// The doctor label joins the name and the pincode; for example,
								// doctor_name A and pincode 123 give "A(123)".
								String hname =person.getString("doctor_name")+"("+person.getString("pincode")+")";
								// Today is formatted and then parsed back with yyyy-MM-dd, so
								// date1 is local midnight, matching how cdate is parsed, and their
								// difference comes out in whole days.
								SimpleDateFormat formatter = new SimpleDateFormat(
										"yyyy-MM-dd");
								DateFormat df=new  SimpleDateFormat("yyyy-MM-dd");
								String todayText=df.format(new Date());
								try {
									date1 = formatter.parse(todayText);
								} catch (ParseException e) {
									e.printStackTrace();
								}
								String cdateText = "" + person.getString("cdate");//get the date or create a date object...

								try {
									date2 = formatter.parse(cdateText);
								} catch (ParseException e) {
									e.printStackTrace();
								}
								DateFormat outputFormatter = new SimpleDateFormat("yyyy MM dd");

								// diff is cdate minus today, so past dates give a negative count:
								// a cdate five days ago gives -5 days and hk "-5".
								long diff = date2.getTime() - date1.getTime();
								String hk=""+TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS);
								SharedPreferences app_preferences = getApplicationContext().getSharedPreferences("deleiverched",0);
								String chg=app_preferences.getString("deleiverchedid", "0");
								   String locaddresss;
								   String specalist;
								// When the deleiverched flag is "1", the day gap is stored. A
								// leading minus is cut off, so that cdate yields "5", and a future
								// cdate keeps its positive count. With any other flag value, every
								// row stores "0".
								if(chg.equals("1"))
								{
									if(hk.startsWith("-"))
									{
										
										locaddresss=hk.substring(1, hk.length());
										specalist = person.getString("cdate");	
									}
									else
									{
										locaddresss = ""+ TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS); 	
										specalist = person.getString("cdate");	
									}
								}
								else
								{
									locaddresss = "0";
									specalist = person.getString("cdate");	
								}
								// Each element becomes one row of reportvvihshvvewtable, with
								// typeofcall holding the day count, date the raw cdate and drid
								// left empty.
								dataBase=mHelper.getWritableDatabase();								
								ContentValues values = new ContentValues();
								values.put("proname", secname);
								values.put("comment",hname);
								values.put("typeofcall",locaddresss);
								values.put("date", specalist);
								values.put("drid", "");								

								dataBase.insert("reportvvihshvvewtable", null, values);

							}
							// An empty array means nothing to list: a bottom toast is shown and
							// the activity finishes, returning to the previous screen.
							if(totallength1==0)
							{
								Context context =getApplicationContext();
								LayoutInflater inflater = getLayoutInflater(); 
								View customToastroot =inflater.inflate(R.layout.fillallfield, null); 
								TextView validate=(TextView)customToastroot.findViewById(R.id.textView1);
								validate.setText("No pob to view...");
								validate.setTypeface(tf);
								validate.setTextColor(Color.WHITE);					Toast customtoast = new Toast(context); 
								customtoast.setView(customToastroot);
								customtoast.setGravity(Gravity.BOTTOM, 0, 0);
								customtoast.setDuration(1000);
								customtoast.show();
								mProgressDialog.dismiss();
								finish();
							}
							else
							{
								// Runs only after every insert, because ShowAllContent reads the
								// rows back from the table.
								ShowAllContent();
							}



						} catch (JSONException e) {
							Context context =getApplicationContext();
							LayoutInflater inflater = getLayoutInflater(); 
							View customToastroot =inflater.inflate(R.layout.fillallfield, null); 
							TextView validate=(TextView)customToastroot.findViewById(R.id.textView1);
							validate.setText("Problem with internet...");
							validate.setTypeface(tf);
							validate.setTextColor(Color.WHITE);					Toast customtoast = new Toast(context); 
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
						Context context =getApplicationContext();
						LayoutInflater inflater = getLayoutInflater(); 
						View customToastroot =inflater.inflate(R.layout.fillallfield, null); 
						TextView validate=(TextView)customToastroot.findViewById(R.id.textView1);
						validate.setText("Problem with internet...");
						validate.setTypeface(tf);
						validate.setTextColor(Color.WHITE);					Toast customtoast = new Toast(context); 
						customtoast.setView(customToastroot);
						customtoast.setGravity(Gravity.BOTTOM, 0, 0);
						customtoast.setDuration(1000);
						customtoast.show();
						mProgressDialog.dismiss();
					}
				});
				// Volley runs the request off the main thread and later calls the listeners above;
				// doInBackground does not wait for it.
				AppController.getInstance().addToRequestQueue(req);
			} catch (Exception ex) {
				System.out.println("Exception : " + ex.getMessage());
			}
			return null;

		}
		/**
		 * Rebuilds the list from the local table rather than from the response, so it shows what
		 * the response loop inserted since onResume deleted the database.
		 */
		private void ShowAllContent() {
			mProgressDialog.dismiss();
			DbHelperreportview mHelper45=new DbHelperreportview(pobdelieveryfromdashbaord.this);
			mHelper45.getWritableDatabase();
			// The array size comes from the helper's row count, and the cursor loop fills one
			// index per row, so it relies on that count matching the rows the query returns.
			int op=mHelper45.getProfilesCount();
			pid=new String[op];
			pname=new String[op];
			hospitalname=new String[op];
			repnameby=new String[op];
			mobilear=new String[op];
			locaddress=new String[op];
			specalist=new String[op];

			int i=0;
			mHelper=new DbHelperreportview(pobdelieveryfromdashbaord.this);
			dataBase=mHelper.getWritableDatabase();
			String query = "SELECT * FROM reportvvihshvvewtable";
			Cursor mCursor = dataBase.rawQuery(query, null);
			if (mCursor.moveToFirst()) {
				do {
					pname[i]= mCursor.getString(mCursor.getColumnIndex("proname"));						
					// The bill number, doctor label, day count and cdate come from the table; the
					// id, rep and mobile slots are filled with empty strings.
					pid[i]= "";
					hospitalname[i]= mCursor.getString(mCursor.getColumnIndex("comment"));
					repnameby[i]="";
					locaddress[i]=  mCursor.getString(mCursor.getColumnIndex("typeofcall"));	
					mobilear[i]="";
					specalist[i]=mCursor.getString(mCursor.getColumnIndex("date"));
					i++;
				} while (mCursor.moveToNext());
			}
			// Cleared before refilling, so a second load in the same activity does not append
			// duplicates to the shared list.
			products.clear();
			for(int j=0;j<op;j++)
			{
				// Every product starts unchecked with the launcher icon; the "" + prefix turns a
				// null value into the text "null" rather than passing null.
				products.add(new managerdoctorapprovalProduct(""+pname[j], ""+pid[j], 
						""+hospitalname[j],""+mobilear[j],""+repnameby[j],""+locaddress[j],""+specalist[j], R.drawable.ic_launcher, false));
			}
			boxAdapter = new doctorapprovalListAdapter(pobdelieveryfromdashbaord.this, products);
			boxAdapter.notifyDataSetChanged();
			// настраиваем список
			lvMain.setAdapter(boxAdapter);
			// The listener reads the pname and hospitalname field arrays by position, which
			// matches the rows because products was built from those arrays in the same order.
			lvMain.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					SharedPreferences app_preferences = getApplicationContext().getSharedPreferences("pobdetails",0);
					SharedPreferences.Editor editotre = app_preferences.edit();
					editotre.putString("pobbillno",""+pname[position]);
					editotre.putString("pobdrname",""+hospitalname[position]);
					// commit writes synchronously, so the details screen started next can read
					// pobbillno and pobdrname at once.
					editotre.commit();

					Intent in=new Intent(pobdelieveryfromdashbaord.this,pobapprovalpendingview2.class);
					startActivity(in);
				}
			});
		}
	}

	/**
	 * Binds managerdoctorapprovalProduct items to list rows and keeps each row's checkbox state in
	 * its product's box flag.
	 */
	public class  doctorapprovalListAdapter extends BaseAdapter {
		Context ctx;
		LayoutInflater lInflater;
		ArrayList<managerdoctorapprovalProduct> objects;

		doctorapprovalListAdapter(Context context, ArrayList<managerdoctorapprovalProduct> products) {
			ctx = context;
			// Keeps a reference to the caller's list, not a copy, so changes to products change
			// what the adapter reports.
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
			return position;
		}

		// пункт списка
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// используем созданные, но не используемые view
			View view = convertView;
			if (view == null) {
				// A row is inflated only when there is no recycled view to reuse; a recycled view
				// still carries the previous row's listener and tag.
				view = lInflater.inflate(R.layout.deliverrrrrrpobapprovaladapter, parent, false);
			}

			// Every text field is rewritten, since a reused view would otherwise show another
			// row's values; the mobile, rep and booking-date fields get fixed label prefixes.
			managerdoctorapprovalProduct p = getProduct(position);

			// заполняем View в пункте списка данными из товаров
			((TextView) view.findViewById(R.id.tvDescr)).setText(""+p.name);
			((TextView) view.findViewById(R.id.tvPrice)).setText(p.price + "");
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

			// заполняем проставляем состояние чекбокса
			CheckBox cbBuy = (CheckBox) view.findViewById(R.id.cbBox);
			// The listener is attached and the tag updated before setChecked because setChecked
			// can fire the listener. With the tag already at this position, that call writes p.box
			// back onto p itself instead of onto the product the recycled view last showed.
			cbBuy.setOnCheckedChangeListener(myCheckChangList);
			// присваиваем чекбоксу обработчик

			cbBuy.setTag(position);
			cbBuy.setChecked(p.box);
			return view;
		}

		// товар по позиции
		managerdoctorapprovalProduct getProduct(int position) {
			return ((managerdoctorapprovalProduct) getItem(position));
		}

		// содержимое корзины
		ArrayList<managerdoctorapprovalProduct> getBox() {
			// Collects only the checked products, in list order; returns an empty list if none are
			// checked.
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
			// The row index comes from the Integer tag set in getView, and the state is stored in
			// the product so it survives view recycling.
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				// меняем данные товара (в корзине или нет)
				getProduct((Integer) buttonView.getTag()).box = isChecked;


			}
		};
	}

	/**
	 * Shared by the response loop and ShowAllContent, which each reassign it from a new
	 * DbHelperreportview.
	 */
	private SQLiteDatabase dataBase;
	private DbHelperreportview mHelper;
	/**
	 * Parallel arrays indexed by list position, filled in ShowAllContent and read again by the
	 * item-click listener.
	 */
	String pid[],pname[],hospitalname[],repnameby[],locaddress[],specalist[],mobilear[];
	/**
	 * Set for each row in the response loop: date1 to today's midnight and date2 to the row's
	 * cdate.
	 */
	Date date1,date2;
	int totallength1;
}
