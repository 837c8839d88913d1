/*
 * Fetches a doctor's recent reports from a server, caches them in a local SQLite table and shows
 * them in a checkable list. onCreate reads the doctor id and name from shared preferences, deletes
 * the local database and starts the approveddoctor task. That task queues a Volley JSON-array
 * request whose response listener inserts one row per report and then calls ShowAllContent, which
 * reads the table back into parallel arrays, builds product objects and binds them through
 * doctorapprovalListAdapter. The progress dialog shown before the request is dismissed on each
 * outcome: empty result, parse error, network error or successful display.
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
import android.view.WindowManager.LayoutParams;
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

public class managerdoctorapprovalMainActivity extends Activity {

	TextView textView1,commentheading,proheading,reviewheading;
	ListView lvMain;
	private SQLiteDatabase dataBase;
	private DbHelperreportview mHelper;
	String urlJsonArry1, serverUrl,jsonResponse,docotrid,doctorname;
	/**
	 * Parallel arrays filled by ShowAllContent, one slot per cached row, so index i across all of
	 * them describes the same report.
	 */
	String[] repnameby, pid, pname, mobilear, locaddress, hospitalname,
			specalist;
	doctorapprovalListAdapter boxAdapter;
	Animation slideUp;
	/**
	 * The adapter keeps this same list reference, so clearing and refilling it changes what the
	 * list shows.
	 */
	ArrayList<managerdoctorapprovalProduct> products = new ArrayList<managerdoctorapprovalProduct>();
	String finalpincode;
	/**
	 * Length of the last response; zero selects the no-report toast instead of showing the list.
	 */
	int totallength1;
	ProgressDialog mProgressDialog;
	String fontPath = "fonts/Smoolthan Bold.otf";
	Typeface tf;
	boolean mIsScrollingUp;
	int mLastFirstVisibleItem = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// no title bar

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// hide notification bar
		this.getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN,
				LayoutParams.FLAG_FULLSCREEN);

		overridePendingTransition(R.anim.move_left_in_activity,
				R.anim.move_left_out_activity);
		setContentView(R.layout.manageractivitymain);
		tf = Typeface.createFromAsset(getAssets(), fontPath);
		serverUrl=getResources().getString(R.string.linkkk);
		textView1=(TextView)findViewById(R.id.textView1);
		proheading=(TextView)findViewById(R.id.proheading);
		
		commentheading=(TextView)findViewById(R.id.commentheading);
		reviewheading=(TextView)findViewById(R.id.reviewheading);
		
		proheading.setTypeface(tf);
		commentheading.setTypeface(tf);
		reviewheading.setTypeface(tf);
		
		commentheading.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);

		lvMain = (ListView) findViewById(R.id.lvMain);
		slideUp = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.slide_up);
		
		
		// Both values fall back to "0" when the preference is missing, so the request then asks
		// for doctorid=0.
		SharedPreferences pref6 =  getApplicationContext().getSharedPreferences("recentreport",0); 
		doctorname=pref6.getString("recentdocname", "0");
		docotrid=pref6.getString("recentdoctorid", "0");
		textView1.setTypeface(tf);
		commentheading.setText("Dr:"+doctorname);
		
		// Removes rows cached on any earlier visit so that only rows from this response are read
		// back.
		deleteDatabase(DbHelperreportview.DATABASE_NAME);
		new approveddoctor().execute("");
	}

	/**
	 * Runs onPreExecute and then doInBackground; the background step only enqueues the request and
	 * returns at once, so the real work happens later in the Volley callbacks.
	 */
	class approveddoctor extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog = new ProgressDialog(managerdoctorapprovalMainActivity.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			// Not cancelable, so the user waits until one of the callbacks dismisses it.
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();

		}

		@Override
		protected String doInBackground(String... arg0) {
			// For example, the server base from R.string.linkkk followed by
			// "repreportnowview.php?doctorid=57".
			urlJsonArry1 = serverUrl+"repreportnowview.php?doctorid="+docotrid;
			try {
				JsonArrayRequest req = new JsonArrayRequest(urlJsonArry1,
						new Response.Listener<JSONArray>() {
							@Override
							public void onResponse(JSONArray response) {

								try {

									jsonResponse = "";

									mHelper = new DbHelperreportview(managerdoctorapprovalMainActivity.this);
									// get the total length of array
									totallength1 = response.length();

									// looping through each json object
									for (int i = 0; i < response.length(); i++) {
										JSONObject person = (JSONObject) response
												.get(i);

										person.getString("drunavailablereason");
										String secname1 = person
												.getString("pobvalue");
										String name = person
												.getString("drunavailablereason");
										String hname = person
												.getString("drunavailablereason");
										String secname = person
												.getString("drunavailablereason");
										String proname1 = person
												.getString("reporteddate")
												+ "\n"
												+ person.getString("reportedtime");

										String proname = person
												.getString("wp_rep_id");
										
										// Logged-in user id, compared with wp_rep_id to label who
										// made each report.
										SharedPreferences pref7 =  getApplicationContext().getSharedPreferences("logcheck",0); 
										String nam = pref7.getString("id", "0");
										// For example, a logged-in id "12" and a wp_rep_id "12"
										// give "ME", and any other id gives "BPM"; this replaces
										// the values read just above.
										if(nam.equals(proname))
										{
											secname="ME";
											hname="ME";
										}
										else
										{
											secname="BPM";
											hname="BPM";
										}
										
										

										dataBase = mHelper.getWritableDatabase();
										ContentValues values = new ContentValues();

										// Stored as, for example, "ME\nPOB VALUE : 500", which the
										// adapter later shows as the item title.
										values.put("proname", secname+"\nPOB VALUE : "+secname1);
										values.put("comment", name);
										values.put("typeofcall", hname);
										values.put("date", proname1);
										values.put("drid", person
												.getString("drunavailablereason"));
										// One row per JSON object in the response.
										dataBase.insert("reportvvihshvvewtable", null, values);
									}

									// if length is zero then there is no
									// recent report for this doctor
									if (totallength1 == 0) {
										Context context = getApplicationContext();

										LayoutInflater inflater = getLayoutInflater();
										View customToastroot = inflater
												.inflate(
														R.layout.fillallfield,
														null);

										TextView validate = (TextView) customToastroot
												.findViewById(R.id.textView1);

										validate.setText("No recent report...");

										validate.setTypeface(tf);
										validate.setTextColor(Color.WHITE);
										Toast customtoast = new Toast(context);

										customtoast.setView(customToastroot);
										customtoast.setGravity(
												Gravity.BOTTOM,
												0, 0);
										customtoast.setDuration(1000);
										customtoast.show();

										mProgressDialog.dismiss();

									} else {
										ShowAllContent();
									}

								} catch (JSONException e) {
									// A missing key or a non-object element stops the loop; rows
									// inserted before the failure stay in the table but are not
									// shown.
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
									customtoast.setGravity(
											Gravity.BOTTOM,
											0, 0);
									customtoast.setDuration(1000);
									customtoast.show();
									mProgressDialog.dismiss();

								}
							}
						}, new Response.ErrorListener() {
							@Override
							public void onErrorResponse(VolleyError error) {
								
								// Any network or server error ends like a parse failure: a toast
								// and a dismissed dialog.
								Context context = getApplicationContext();

								LayoutInflater inflater = getLayoutInflater();
								View	customToastroot = inflater.inflate(
										R.layout.fillallfield, null);

								TextView	validate = (TextView) customToastroot
										.findViewById(R.id.textView1);

								validate.setText("Problem with internet...");

								validate.setTypeface(tf);
								validate.setTextColor(Color.WHITE);
									Toast customtoast = new Toast(context);

								customtoast.setView(customToastroot);
								customtoast.setGravity(
										Gravity.BOTTOM,
										0, 0);
								customtoast.setDuration(1000);
								customtoast.show();
								mProgressDialog.dismiss();
							}
						});

				// Adding request to request queue
				AppController.getInstance().addToRequestQueue(req);
			} catch (Exception ex) {
				// Catches only errors raised while building or queueing the request; failures of
				// the request itself arrive in onErrorResponse.
				System.out.println("Exception : " + ex.getMessage());
			}

			// The result is unused, since no onPostExecute is defined.
			return null;
		}

		/**
		 * Called from the response listener after the rows are inserted; it rebuilds the whole
		 * list from the table.
		 */
		private void ShowAllContent() {

			mProgressDialog.dismiss();
			DbHelperreportview mHelper45 = new DbHelperreportview(
					managerdoctorapprovalMainActivity.this);
			mHelper45.getWritableDatabase();

			// The arrays are sized from this count while the cursor loop writes one slot per row,
			// so the two must agree or the loop runs past the end.
			int op = mHelper45.getProfilesCount();

			pid = new String[op];
			pname = new String[op];
			hospitalname = new String[op];
			repnameby = new String[op];
			mobilear = new String[op];
			locaddress = new String[op];
			specalist = new String[op];

			mHelper = new DbHelperreportview(managerdoctorapprovalMainActivity.this);
			dataBase = mHelper.getWritableDatabase();
			int j = 0;

			Cursor mCursor = dataBase.rawQuery(
					"SELECT * FROM reportvvihshvvewtable", null);
			if (mCursor.moveToFirst()) {
				do {

					pname[j] = (mCursor.getString(mCursor
							.getColumnIndex("proname")));
					// pid, repnameby and mobilear stay empty; only title, comment, caller label
					// and date come from the table.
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

			// Clearing before refilling keeps repeated calls from duplicating items.
			products.clear();

			for (int i = 0; i < op; i++) {
				// Every item starts unchecked and uses the launcher icon.
				products.add(new managerdoctorapprovalProduct("" + pname[i], "" + pid[i],
						"" + hospitalname[i], "" + mobilear[i], ""
								+ repnameby[i], ""
								+ locaddress[i], "" + specalist[i],
						R.drawable.ic_launcher, false));

			}

			boxAdapter = new doctorapprovalListAdapter(managerdoctorapprovalMainActivity.this, products);
			boxAdapter.notifyDataSetChanged();
			lvMain.setAdapter(boxAdapter);

		}
	}

	/**
	 * Binds each product to a viewreportfordoc row and keeps each product's box flag in step with
	 * its row's checkbox.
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

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = convertView;
			if (view == null) {
				// Inflated only when no recycled row is supplied; a reused row is fully rebound
				// below.
				view = lInflater.inflate(R.layout.viewreportfordoc, parent, false);
			}

			// name fills both tvDescr and the "CALL BY:" line, hname (the comment column) is shown
			// upper-cased, docaddress (ME or BPM) gets " review." appended, and specialist carries
			// the date and time.
			managerdoctorapprovalProduct p = getProduct(position);

			((TextView) view.findViewById(R.id.tvDescr)).setText(""+ p.name);
			((TextView) view.findViewById(R.id.tvPrice)).setText(""
					+ p.price);
			((TextView) view.findViewById(R.id.hospitalname)).setText(""
					+ p.hname.toUpperCase());
			((TextView) view.findViewById(R.id.mobilenoo)).setText("CALL BY:"+ p.name);
			((TextView) view.findViewById(R.id.repname)).setText("BY:" + p.repname);
			((TextView) view.findViewById(R.id.docaddress)).setText(p.docaddress+" review.");
			((TextView) view.findViewById(R.id.specilist)).setText(""
					+ p.specialist);

			((TextView) view.findViewById(R.id.tvDescr)).setTypeface(tf);
			((TextView) view.findViewById(R.id.tvPrice)).setTypeface(tf);
			((TextView) view.findViewById(R.id.hospitalname)).setTypeface(tf);
			((TextView) view.findViewById(R.id.mobilenoo)).setTypeface(tf);
			((TextView) view.findViewById(R.id.repname)).setTypeface(tf);
			((TextView) view.findViewById(R.id.docaddress)).setTypeface(tf);
			((TextView) view.findViewById(R.id.specilist)).setTypeface(tf);
			CheckBox cbBuy = (CheckBox) view.findViewById(R.id.cbBox);
			// The shared listener is attached and the tag updated before setChecked, so the change
			// event fired by setChecked writes the product's own value back to that same product;
			// with a stale tag a recycled row would overwrite another item's flag.
			cbBuy.setOnCheckedChangeListener(myCheckChangList);
			cbBuy.setTag(position);
			cbBuy.setChecked(p.box);
			return view;
		}

		managerdoctorapprovalProduct getProduct(int position) {
			return ((managerdoctorapprovalProduct) getItem(position));
		}

		// выбранные элементы
		ArrayList<managerdoctorapprovalProduct> getBox() {
			// Collects the checked products in list order; the result is empty when none is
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
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				// The tag holds the row position set in getView, which maps the checkbox back to
				// its product.
				getProduct((Integer) buttonView.getTag()).box = isChecked;
			}
		};
	}

}
