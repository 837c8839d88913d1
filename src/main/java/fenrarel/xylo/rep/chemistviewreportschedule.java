/*
 * Shows the previous visit reviews for a doctor whose name and id are read from shared
 * preferences. onCreate deletes the local report database and starts an AsyncTask. The task's
 * background step only builds and queues a Volley JSON array request. The response listener writes
 * each array element as a row in a local SQLite table, then shows a "No recent report..." toast
 * when the array is empty. Otherwise ShowAllContent reads the table back into parallel arrays,
 * builds product objects and binds them through doctorapprovalListAdapter to the ListView. The
 * listeners and the adapter share the activity's fields: the helper, the database handle, the
 * arrays and the products list.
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

public class chemistviewreportschedule extends Activity {
	private DbHelperreportview mHelper;
	private SQLiteDatabase dataBase;

	/**
	 * Element count of the last response; zero selects the empty-result toast instead of
	 * ShowAllContent.
	 */
	int totallength1;
	ProgressDialog mProgressDialog;
	doctorapprovalListAdapter boxAdapter;
	Animation slideUp;
	
	/**
	 * Parallel arrays, one slot per table row, all filled at the same cursor index; pid, repnameby
	 * and mobilear are only ever set to empty strings.
	 */
	String pname[],pid[],hospitalname[],repnameby[],locaddress[],mobilear[],specalist[];
	TextView proheading,commentheading,reviewheading;;

	String serverUrl;
	String jsonResponse;
	String docotrid,doctorname;
	String finalpincode;
	ListView lvMain;
	/**
	 * The adapter keeps this same list object, so clearing and refilling it changes what the list
	 * shows.
	 */
	ArrayList<managerdoctorapprovalProduct> products = new ArrayList<managerdoctorapprovalProduct>();
	Typeface tf;
	String fontPath = "fonts/Smoolthan Bold.otf";
	String urlJsonArry1;
	TextView textView1;
	boolean mIsScrollingUp;
	int mLastFirstVisibleItem = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		overridePendingTransition(R.anim.move_left_in_activity,
				R.anim.move_left_out_activity);
		setContentView(R.layout.chemistviewreport);
		tf = Typeface.createFromAsset(this.getAssets(), fontPath);
		serverUrl = getResources().getString(R.string.linkkk);
		textView1 = (TextView) findViewById(R.id.textView1);;
		lvMain = (ListView) findViewById(R.id.lvMain);
		proheading = (TextView) findViewById(R.id.proheading);
		commentheading = (TextView) findViewById(R.id.commentheading);
		reviewheading = (TextView) findViewById(R.id.reviewheading);
		proheading.setTypeface(tf);
		commentheading.setTypeface(tf);
		reviewheading.setTypeface(tf);
		slideUp = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.slide_up);
		// Both keys default to "0", so with nothing stored the heading reads "Dr:0" and the
		// request asks for doctorid=0.
		SharedPreferences pref = getApplicationContext()
				.getSharedPreferences("recentreport", 0); // 0
															// -
															// for
															// private
															// mode
		doctorname = pref.getString("recentdocname", "0");
		docotrid = pref.getString("recentdoctorid", "0");
		textView1.setTypeface(tf);
		textView1.setText("Dr:"+doctorname +" previous visit review");
		// Removing the database file means the table filled by the listener holds only rows from
		// this screen's request, not rows inserted on an earlier opening.
		deleteDatabase(DbHelperreportview.DATABASE_NAME);
		// The string argument is never read by doInBackground.
		new approveddoctor().execute("");

	}

	class approveddoctor extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			mProgressDialog = new ProgressDialog(chemistviewreportschedule.this);
			mProgressDialog
					.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();

		}

		@Override
		protected String doInBackground(String... args) {
			
			// The query string carries the doctor id read in onCreate.
			urlJsonArry1 = serverUrl+"xyloreportviewforchemist.php?doctorid="+docotrid;
			try {
				// The request runs asynchronously, so doInBackground returns null right after
				// queuing it. The progress dialog shown in onPreExecute is left for the listeners
				// below to dismiss.
				JsonArrayRequest req = new JsonArrayRequest(urlJsonArry1,
						new Response.Listener<JSONArray>() {
							@Override
							public void onResponse(JSONArray response) {
								
								try {

									jsonResponse = "";
									mHelper = new DbHelperreportview(
											chemistviewreportschedule.this);
									totallength1 = response.length();
									for (int i = 0; i < response.length(); i++) {

										JSONObject person = (JSONObject) response
												.get(i);

										// Three columns take the same drunavailablereason value.
										// The date column joins two fields with a newline; for
										// example, reporteddate "A" and reportedtime "B" give
										// "A\nB".
										String secname = person
												.getString("drunavailablereason");
										String hname = person
												.getString("drunavailablereason");
										String locaddresss = person
												.getString("drunavailablereason");
										String specialist = person
												.getString("reporteddate")
												+ "\n"
												+ person.getString("reportedtime");

										dataBase = mHelper.getWritableDatabase();
										ContentValues values = new ContentValues();
										values.put("proname", secname);
										values.put("comment", hname);
										values.put("typeofcall", locaddresss);
										values.put("date", specialist);
										// drid also stores drunavailablereason.
										values.put("drid", person
												.getString("drunavailablereason"));
										dataBase.insert("reportvvihshvvewtable",
												null, values);
									}
									
									// An empty array inserts no rows, so there is nothing for
									// ShowAllContent to read.
									if ((totallength1) == 0) {
										Context context = getApplicationContext();
										LayoutInflater inflater = getLayoutInflater();
										View customToastroot = inflater.inflate(
												R.layout.fillallfield, null);
										TextView validate = (TextView) customToastroot
												.findViewById(R.id.textView1);
										validate.setText("No recent report...");
										validate.setTypeface(tf);
										validate.setTextColor(Color.WHITE);
										Toast customtoast = new Toast(context);
										customtoast.setView(customToastroot);
										customtoast.setGravity(Gravity.BOTTOM,
												0, 0);
										customtoast.setDuration(1000);
										customtoast.show();
										mProgressDialog.dismiss();
									 } else {
										ShowAllContent();
									}
								}

								catch (JSONException e) {
									Context context = getApplicationContext();
									LayoutInflater inflater = getLayoutInflater();
									View customToastroot = inflater.inflate(
											R.layout.fillallfield, null);
									TextView validate = (TextView) customToastroot
											.findViewById(R.id.textView1);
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
								View customToastroot = inflater.inflate(
										R.layout.fillallfield, null);
								TextView validate = (TextView) customToastroot
										.findViewById(R.id.textView1);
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

				AppController.getInstance().addToRequestQueue(req);
			} catch (Exception e) {
				System.out.println("Exception : " + e.getMessage());
			}
			return null;
		}
		
		/**
		 * Runs after the insert loop. It dismisses the dialog, then sizes the arrays from
		 * getProfilesCount and fills them by cursor index j. That count must be at least the
		 * number of rows the SELECT returns, or pname[j] goes out of bounds.
		 */
		private void ShowAllContent() {
			mProgressDialog.dismiss();
			DbHelperreportview mHelper45 = new DbHelperreportview(
					chemistviewreportschedule.this);
			mHelper45.getWritableDatabase();
			int op = mHelper45.getProfilesCount();

			pname = new String[op];
			pid = new String[op];
			hospitalname = new String[op];
			repnameby = new String[op];
			mobilear = new String[op];
			locaddress = new String[op];
			specalist = new String[op];

			
			int j = 0;
			mHelper = new DbHelperreportview(chemistviewreportschedule.this);
			dataBase = mHelper.getWritableDatabase();
			Cursor mCursor = dataBase.rawQuery(
					"SELECT * FROM reportvvihshvvewtable", null);
			if (mCursor.moveToFirst()) {
				do {
					// Column mapping: proname goes to pname, comment to hospitalname, typeofcall
					// to locaddress, and date to specalist.
					pname[j] = mCursor.getString(mCursor
							.getColumnIndex("proname"));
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
			// Clearing first keeps the list equal to the current table contents instead of
			// appending to earlier entries.
			products.clear();
			for (int i = 0; i < op; i++) {
				// Concatenating with "" turns a null column value into the text "null" rather than
				// passing null on.
				products.add(new managerdoctorapprovalProduct(pname[i] + "", pid[i]
						+ "", hospitalname[i] + "", mobilear[i] + "", repnameby[i]
						+ "", locaddress[i] + "", specalist[i] + "",
						R.drawable.ic_launcher, false));

			}

			boxAdapter = new doctorapprovalListAdapter(chemistviewreportschedule.this,
					products);

			// The new adapter is attached on the next line, which makes the list draw the filled
			// products.
			boxAdapter.notifyDataSetChanged();
			
			lvMain.setAdapter(boxAdapter);
		}

	}

	/**
	 * Turns each product into a chemistviewreportadapter row and stores each checkbox's state back
	 * on the product's box flag.
	 */
	public class doctorapprovalListAdapter extends BaseAdapter {
		Context ctx;
		LayoutInflater lInflater;
		ArrayList<managerdoctorapprovalProduct> objects;

		doctorapprovalListAdapter(Context context,
				ArrayList<managerdoctorapprovalProduct> products) {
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
			return position;
		}

		// пункт списка
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A recycled row is reused as-is, and every text and the checkbox are reset below, so
			// no state from its old position remains.
			View view = convertView;
			if (view == null) {
				view = lInflater.inflate(R.layout.chemistviewreportadapter,
						parent, false);
			}

			managerdoctorapprovalProduct p = getProduct(position);

			// заполняем View в пункте списка данными
			((TextView) view.findViewById(R.id.tvDescr)).setText(""+p.name);
			((TextView) view.findViewById(R.id.tvPrice)).setText(""
					+ p.price);
			((TextView) view.findViewById(R.id.hospitalname)).setText(""
					+ p.hname);
			((TextView) view.findViewById(R.id.mobilenoo)).setText("MOB NO:"
					+ p.mobileno);
			((TextView) view.findViewById(R.id.repname)).setText("BY:"
					+ p.repname);
			((TextView) view.findViewById(R.id.docaddress)).setText(p.docaddress
					+ " review.");
			
			((TextView) view.findViewById(R.id.specilist)).setText(""
					+ p.specialist);

			((TextView) view.findViewById(R.id.tvDescr)).setTypeface(tf);
			((TextView) view.findViewById(R.id.tvPrice)).setTypeface(tf);
			((TextView) view.findViewById(R.id.hospitalname)).setTypeface(tf);
			((TextView) view.findViewById(R.id.mobilenoo)).setTypeface(tf);
			((TextView) view.findViewById(R.id.repname)).setTypeface(tf);
			((TextView) view.findViewById(R.id.docaddress)).setTypeface(tf);
			((TextView) view.findViewById(R.id.specilist)).setTypeface(tf);
			// The tag is set before setChecked. If setChecked fires the shared listener on a
			// recycled row, the listener then writes to the product at the new position, which
			// already holds that value.
			CheckBox cbBuy = (CheckBox) view.findViewById(R.id.cbBox);
			cbBuy.setOnCheckedChangeListener(myCheckChangList);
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
			// Returns only the products whose checkbox is ticked, in list order.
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
			// The tag holds the row position as an Integer, which is unboxed to pick the product
			// whose flag follows the checkbox.
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				// меняем данные товара (в корзине или нет)
				getProduct((Integer) buttonView.getTag()).box = isChecked;
			}
		};
	}


}
