/*
 * Loads a list of bookings for the current rep from one of three server scripts and shows it as a
 * scrolling list. Each time the screen resumes with no fetch pending, the local report database is
 * wiped and the approveddoctor task starts a Volley request. Its response listener writes each
 * JSON entry as a row in a local table, then calls ShowAllContent. ShowAllContent reads the rows
 * back into parallel arrays and a product list, which the inner adapter displays. Tapping a row
 * saves that booking's bill number and doctor text to preferences and opens pendingviewpage2.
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

public class pobpendingview extends Activity {
	/**
	 * Reassigned by the response listener and by ShowAllContent, each time opening the same report
	 * database the fetched rows are written to and read from.
	 */
	private DbHelperreportview mHelper;
	private SQLiteDatabase dataBase;
	/**
	 * Created in onPreExecute and dismissed on each listener path; onResume also reads its showing
	 * state to decide whether to start a new fetch.
	 */
	ProgressDialog mProgressDialog;
	/**
	 * Reused across loop iterations: date1 is today at midnight and date2 is the current entry's
	 * cdate, both parsed with the same day-only pattern.
	 */
	Date date1;
	Date date2;
	/**
	 * Cleared and refilled by ShowAllContent; the adapter keeps a reference to this same list, not
	 * a copy.
	 */
	ArrayList<managerdoctorapprovalProduct> products = new ArrayList<managerdoctorapprovalProduct>();
doctorapprovalListAdapter boxAdapter;
String jsonResponse;
ListView lvMain;
TextView commentheading,proheading,reviewheading,textView1;
String fontPath = "fonts/Smoolthan Bold.otf";
Typeface tf;
/**
 * Parallel arrays filled in cursor order, so index i in each one belongs to the same table row and
 * to list position i, which onItemClick relies on.
 */
String[] locaddress,mobilear,hospitalname,pname,pid,specalist,repnameby;


boolean mIsScrollingUp;
Animation slideUp;
String doctorname;

String docotrid;
String serverUrl;
int mLastFirstVisibleItem = 0;
String finalpincode;
int totallength1;
String urlJsonArry1;
@Override
public void onCreate(Bundle savedInstanceState) { 
super.onCreate(savedInstanceState);
requestWindowFeature(Window.FEATURE_NO_TITLE);
getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
		WindowManager.LayoutParams.FLAG_FULLSCREEN);
overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_left_out_activity);
setContentView(R.layout.pobpendingviewlayout);

// Script names are appended to this value with no separator, so the resource must end where a path
// can follow directly.
serverUrl=getResources().getString(R.string.linkkk);
}




@Override
protected void onResume() {
super.onResume();
tf = Typeface.createFromAsset(getAssets(), fontPath);
textView1 = (TextView) findViewById(R.id.textView1);
proheading = (TextView) findViewById(R.id.proheading);
commentheading = (TextView) findViewById(R.id.commentheading);
reviewheading = (TextView) findViewById(R.id.reviewheading);

proheading.setTypeface(tf);
commentheading.setTypeface(tf);
reviewheading.setTypeface(tf);


lvMain = (ListView) findViewById(R.id.lvMain);
slideUp = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up);

Context context=getApplicationContext();
SharedPreferences getvaluespref = context.getSharedPreferences("viewpobbookingdetails", 0);

// Falls back to "0" when no value was stored under this key.
String getvaluess = getvaluespref.getString("boooke", "0");

textView1.setText(getvaluess);
textView1.setTypeface(tf);
// While a fetch is still pending, its own response fills the list.
if (mProgressDialog != null && mProgressDialog.isShowing()) {
    return;
}
// Drops the rows cached by an earlier fetch so they are not merged with the rows of this one.
deleteDatabase(DbHelperreportview.DATABASE_NAME);
new approveddoctor().execute("");
}


/**
 * doInBackground only builds and enqueues a Volley request and then returns at once; the results
 * arrive later in the Volley listeners, which Volley delivers on the main thread, so those
 * listeners can update views directly.
 */
class approveddoctor extends AsyncTask<String, String, String> {



@Override
protected void onPreExecute() {
super.onPreExecute();
mProgressDialog = new ProgressDialog(pobpendingview.this);
mProgressDialog.setMessage("Please wait.....");
mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
// Being non-cancelable, the dialog stays up until a listener dismisses it, which also keeps
// onResume from starting a second fetch meanwhile.
mProgressDialog.setCancelable(false);
mProgressDialog.show();

}


@Override
protected String doInBackground(String... params) {

Context context=getApplicationContext();
SharedPreferences pref5 = context.getSharedPreferences("logcheck", 0);
String repid = pref5.getString("id", "0");
SharedPreferences getvaluespref = context.getSharedPreferences("viewpobbookingdetails", 0);
String chg = getvaluespref.getString("deleiverchedid", "0");
String dcid = getvaluespref.getString("drid", "0");
String chid = getvaluespref.getString("cheid", "0");
// The stored value picks which of three server scripts is asked; all three receive the same rep,
// dc_id and chemist query parameters.
if(chg.equals("1"))
{
urlJsonArry1 = serverUrl+"pobpendingview.php?repid="+repid+"&dc_id="+dcid+"&chemistid="+chid;	
}
else
if(chg.equals("2"))
{
urlJsonArry1 = serverUrl+"pobpendingviewdeliver.php?repid="+repid+"&dc_id="+dcid+"&chemistid="+chid;	
}
else
if(chg.equals("3"))
{
urlJsonArry1 = serverUrl+"pobdispatched.php?repid="+repid+"&dc_id="+dcid+"&chemistid="+chid;	
}
try {
JsonArrayRequest req=new JsonArrayRequest(urlJsonArry1,
		new Response.Listener<JSONArray>() {
			@Override
			public void onResponse(JSONArray response) {
				try {
					jsonResponse = "";
					mHelper = new DbHelperreportview(pobpendingview.this);

					// Saved so that the check after the loop can tell an empty response from a
					// filled one.
					totallength1=response.length();

					for (int i = 0; i < response.length(); i++) {
						JSONObject person = (JSONObject) response.get(i);
						String c1=person.getString("pobbillno");
						// Joins the doctor name and pincode; for example "ABC" and "600001" become
						// "ABC(600001)".
						String c2=person.getString("doctor_name")+"("+person.getString("pincode")+")";
SimpleDateFormat sourceFormat = new SimpleDateFormat("yyyy-MM-dd");
						 
// Today is formatted and then parsed again so that date1 falls at midnight, like date2, which is
// parsed from a date-only string; the difference then comes out as a whole number of days.
Date date = new Date();
	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
String eDate = dateFormat.format(date);

String finaldate=eDate;
try {
    date1 = sourceFormat.parse(finaldate);
} catch (ParseException e) {
    e.printStackTrace();
}
String finaldata="" + person.getString("cdate");
try {
    date2 = sourceFormat.parse(finaldata);

} catch (ParseException e) {
    e.printStackTrace();
}
new SimpleDateFormat("yyyy MM dd");

// TimeUnit.convert truncates toward zero; a cdate two days before today gives -172800000 ms, which
// is -2 and is stored as "2", while a cdate five days ahead gives "5".
long diff = date2.getTime() - date1.getTime();
 String daydifference = ""+TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS);
 String firstdigit=null,remaindigits=null;
// a negative difference is shown without its sign
if(daydifference.startsWith("-"))
{
 remaindigits=daydifference.substring(1,daydifference.length());
 daydifference=remaindigits;
 firstdigit=person.getString("cdate");
}
else
{
	daydifference=""+TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS);
	firstdigit=person.getString("cdate");
}
						// The column names do not match what they hold: proname stores the bill
						// number, comment stores the doctor and pincode, typeofcall stores the day
						// count and date stores the raw cdate.
						String c3=daydifference;
						String c4=firstdigit;
						dataBase = mHelper.getWritableDatabase();
						ContentValues userValues = new ContentValues();
						userValues.put("proname", c1);
						userValues.put("comment", c2);
						userValues.put("typeofcall",c3);
						userValues.put("date", c4);
						userValues.put("drid", "");
						
						dataBase.insert("reportvvihshvvewtable", null,
								userValues);


					}
					

					// With an empty array, a toast is shown and the activity finishes, returning
					// to the previous screen; the dialog is dismissed before finish.
					if(totallength1==0)
					{
					Context context = getApplicationContext();
					LayoutInflater inflater = getLayoutInflater();
					View customToastroot = inflater.inflate(R.layout.fillallfield,
							null);
					TextView validate = (TextView) customToastroot.findViewById(R.id.textView1);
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

				} else {
					// Runs only after every entry has been inserted, so the list reflects the
					// whole response.
					ShowAllContent();

				}
				} catch (JSONException e) {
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
}

},
new Response.ErrorListener() {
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
// Adding request to request queue
AppController.getInstance().addToRequestQueue(req);
} catch (Exception e) {
System.out.println("Exception : " + e.getMessage());
}

// The result is not used, since the task defines no onPostExecute and all the work is done in the
// Volley callbacks.
return null;

}

/**
 * Dismisses the dialog, sizes the parallel arrays by getProfilesCount, fills them from every row
 * of the table in cursor order, then rebuilds the product list and attaches a new adapter and
 * click handler.
 */
private void ShowAllContent() {

mProgressDialog.dismiss();
DbHelperreportview info = new DbHelperreportview(pobpendingview.this);

info.getWritableDatabase();
int rowCount = info.getProfilesCount();
pid = new String[rowCount];
pname = new String[rowCount];
hospitalname=new String[rowCount];
repnameby=new String[rowCount];
mobilear=new String[rowCount];
locaddress=new String[rowCount];
specalist=new String[rowCount];
int i1 = 0;
mHelper = new DbHelperreportview(pobpendingview.this);
dataBase = mHelper.getWritableDatabase();
String selectQuery = "SELECT * FROM reportvvihshvvewtable";
Cursor mCursor = dataBase.rawQuery(selectQuery, null);
if (mCursor.moveToFirst()) {
do {
String name = mCursor.getString(mCursor.getColumnIndex("proname"));

pname[i1] = name;
// Fields that have no stored column get empty strings, so the adapter shows only its fixed labels
// for them.
pid[i1]="";
String name1 = mCursor.getString(mCursor.getColumnIndex("comment"));
hospitalname[i1]=name1;
String name2 = "";
repnameby[i1]=name2;
String name3 = mCursor.getString(mCursor.getColumnIndex("typeofcall"));
locaddress[i1]=name3;
String name4 = "";
mobilear[i1]=name4;
String name5 = mCursor.getString(mCursor.getColumnIndex("date"));
specalist[i1]=name5;

i1++;
} while (mCursor.moveToNext());
}
// Clearing first keeps a repeated call from appending the same rows twice.
products.clear();
for (int j = 0; j < rowCount; j++) {
// Each product starts unchecked and uses the launcher icon.
products.add(new managerdoctorapprovalProduct(""+pname[j], ""+pid[j],""+hospitalname[j],""+mobilear[j],
      ""+repnameby[j],""+locaddress[j],""+specalist[j],R.drawable.ic_launcher, false));
}          


// создаем адаптер
boxAdapter = new doctorapprovalListAdapter(pobpendingview.this, products);
boxAdapter.notifyDataSetChanged();
// устанавливаем адаптер
lvMain.setAdapter(boxAdapter);


// The clicked position indexes the parallel arrays directly, which holds because the products were
// built from them in the same order.
lvMain.setOnItemClickListener(new AdapterView.OnItemClickListener() {
@Override
public void onItemClick(AdapterView<?> parent, View view, int position,
long id) {
Context context = getApplicationContext();
SharedPreferences getvaluespref = context.getSharedPreferences("pobdetails", 0);
SharedPreferences.Editor e = getvaluespref.edit();
e.putString("pobbillno",""+pname[position]);
e.putString("pobdrname",""+hospitalname[position]);
// commit writes to disk synchronously, so pendingviewpage2 can read both values as soon as it
// starts.
e.commit();
Intent i=new Intent(pobpendingview.this,pendingviewpage2.class);
startActivity(i);
}
});


}

}




/**
 * Binds each product to a row view and stores checkbox changes back in that product's box flag.
 */
public class doctorapprovalListAdapter extends BaseAdapter {
        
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
                // The row id is simply its position, since products carry no stable id.
                return position;
        }

        // пункт списка
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
                View view = convertView;
                if (view == null) {
                   // A view is inflated only when there is none to recycle; a recycled view has
                   // every field rewritten below, so no stale text is left.
                   view = lInflater.inflate(R.layout.pobpendingviewadapter, parent, false); 
                }
                
                managerdoctorapprovalProduct p = getProduct(position);
                
                // заполняем View в пункте списка данными из товаров
                ((TextView) view.findViewById(R.id.tvDescr)).setText(""+p.name);
                ((TextView) view.findViewById(R.id.tvPrice)).setText(""+p.price
                                );
                ((TextView) view.findViewById(R.id.hospitalname)).setText(""+p.hname);
                ((TextView) view.findViewById(R.id.mobilenoo)).setText("MOB NO:"+p.mobileno);
                ((TextView) view.findViewById(R.id.repname)).setText("BY:"+p.repname);
                ((TextView) view.findViewById(R.id.docaddress)).setText(""+p.docaddress);
                ((TextView) view.findViewById(R.id.specilist)).setText("Booking date:"+p.specialist);
                ((TextView)view.findViewById(R.id.tvDescr)).setTypeface(tf);
                ((TextView) view.findViewById(R.id.tvPrice)).setTypeface(tf);
                ((TextView) view.findViewById(R.id.hospitalname)).setTypeface(tf);
                ((TextView) view.findViewById(R.id.mobilenoo)).setTypeface(tf);
                ((TextView) view.findViewById(R.id.repname)).setTypeface(tf);
                ((TextView) view.findViewById(R.id.docaddress)).setTypeface(tf);
                ((TextView) view.findViewById(R.id.specilist)).setTypeface(tf);
                
                // присваиваем чекбоксу обработчик
                CheckBox cbBuy = (CheckBox) view.findViewById(R.id.cbBox);
                // The listener and tag are set before setChecked: on a recycled view, setChecked
                // fires the listener, and the fresh tag makes it write to this row's product
                // rather than the one the view showed before.
                cbBuy.setOnCheckedChangeListener(myCheckChangList);
                // пишем позицию
                cbBuy.setTag(position);
                // заполняем данными из товаров: в корзине или нет
                cbBuy.setChecked(p.box);
                return view;
        }

        managerdoctorapprovalProduct getProduct(int position) {
                return ((managerdoctorapprovalProduct) getItem(position));
        }

        // содержимое корзины
        ArrayList<managerdoctorapprovalProduct> getBox() {
                // Collects the checked products in list order and returns an empty list when none
                // is checked.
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
                @Override
                public void onCheckedChanged(CompoundButton buttonView,
                                boolean isChecked) {
                        // меняем данные товаров (в корзине или нет)
                        getProduct((Integer) buttonView.getTag()).box = isChecked;
                }
        };
}
}
