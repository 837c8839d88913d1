/*
 * Lets the user build a local list of stockists and fill in values for rows copied from an earlier
 * table. On creation it wipes and refills inputofcompetotorstable from overallrcatabletable, with
 * each copied row marked "Pending..". It then fetches stockists from the server into an
 * autocomplete box. Choosing a suggestion stores it in patienttypetable. A typed name can be
 * posted to the server, after which the suggestions are fetched again. The two AsyncTasks share
 * the mProgressDialog field and only queue Volley requests, so the spinner closes in the Volley
 * callbacks. The parallel ArrayLists are rebuilt from SQLite by displayData and displayData1 each
 * time a table changes.
 */
package fenrarel.xylo.rep;

import android.annotation.SuppressLint;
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
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.StringRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Full-screen activity; the Send button moves on to rcpapage4 only once at least one stockist row
 * is stored locally.
 */
@SuppressLint("NewApi")
public class rcpapage3 extends Activity {
	/**
	 * Asset font loaded into tf in onCreate; the headings, list cells, dialogs and every custom
	 * toast here use tf.
	 */
	String fontPath = "fonts/Smoolthan Bold.otf";
	AutoCompleteTextView company;
	Button send, addstockist;
	private ListView userList,userList2;

	private SQLiteDatabase dataBase;
	SQLiteDatabase dataBase1;
	ProgressDialog mProgressDialog;
	ArrayList<String> searchArrayList1;
	Typeface tf;
	/**
	 * Suggestions in "name:id" form built by diseaselist; each successful fetch replaces the list
	 * rather than appending to it.
	 */
	ArrayList<String> searchArrayList;
	String jsonResponse;

	TextView tv1, brandheading, companyheading, inputheading;
	/**
	 * Parallel lists for patienttypetable: index i in userId, user_fName and user_lName describes
	 * the same row, and the adapter and delete handler look rows up by position, so displayData
	 * clears and refills them together.
	 */
	private ArrayList<String> userId = new ArrayList<String>();
	private ArrayList<String> user_fName = new ArrayList<String>();
	private ArrayList<String> user_lName = new ArrayList<String>();
	private ArrayList<String> user_company = new ArrayList<String>();

	/**
	 * Parallel lists for inputofcompetotorstable; the edit dialog uses userIdbrand.get(pos) to
	 * find the database id of the tapped row, so these must stay in the same order as the adapter
	 * shown in userList2.
	 */
	private ArrayList<String> userIdbrand = new ArrayList<String>();
	private ArrayList<String> user_fNamebrand = new ArrayList<String>();
	private ArrayList<String> user_lNamebrand = new ArrayList<String>();
	private ArrayList<String> user_companybrand = new ArrayList<String>();

	/** Called when the activity is first created. */
	@SuppressLint({ "InflateParams", "SdCardPath" })
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView adds content, so this call and
		// the fullscreen flags come first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		overridePendingTransition(R.anim.move_left_in_activity,
				R.anim.move_left_out_activity);
		setContentView(R.layout.rcpapage3);
		tf = Typeface.createFromAsset(getAssets(), fontPath);

		// Read before either task starts, because both append an endpoint file name to it.
		serverUrl = this.getResources().getString(R.string.linkkk);
		tv1 = (TextView) findViewById(R.id.textView1);
		brandheading = (TextView) findViewById(R.id.brandheading);
		companyheading = (TextView) findViewById(R.id.brandheading);
		inputheading = (TextView) findViewById(R.id.brandheading);
		brandheading.setTypeface(tf);
		companyheading.setTypeface(tf);
		inputheading.setTypeface(tf);
	 
		tv1.setTypeface(tf);

		// Drops the competitor-input database on every creation, so the copy loop below starts
		// from an empty database instead of adding to rows from an earlier visit.
		deleteDatabase(inputofcompetotors.DATABASE_NAME);

		company = (AutoCompleteTextView) findViewById(R.id.company);

		send = (Button) findViewById(R.id.send);
		addstockist = (Button) findViewById(R.id.addstockist);

		// A blank box gives a hint toast. Otherwise insertrep posts the typed text to the server
		// as a new stockist.
		addstockist.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Only an exactly empty string is rejected; text made of spaces is still posted.
				if (company.getText().toString().equals("")) {

					Context context = getApplicationContext();
					LayoutInflater inflater = getLayoutInflater();
					View customToastroot = inflater.inflate(
							R.layout.fillallfield, null);
					TextView validate = (TextView) customToastroot
							.findViewById(R.id.textView1);
					validate.setText("Type new stockist to add...");
					validate.setTypeface(tf);
					validate.setTextColor(Color.WHITE);
					Toast customtoast = new Toast(context);
					customtoast.setView(customToastroot);
					customtoast.setGravity(Gravity.BOTTOM, 0, 0);
					customtoast.setDuration(1000);
					customtoast.show();

				} else {
					new insertrep().execute("");

				}

			}
		});

		// getProfilesCount on the stockist helper decides the branch: a count of zero keeps the
		// user here with a toast, and any other count opens rcpapage4.
		send.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				patienttypeDBHELPER mHelper45 = new patienttypeDBHELPER(
						rcpapage3.this);
				mHelper45.getWritableDatabase();

				int op = mHelper45.getProfilesCount();

				if (op == 0 ) {
					Context context = getApplicationContext();
					LayoutInflater inflater = getLayoutInflater();
					View customToastroot = inflater.inflate(
							R.layout.fillallfield, null);
					TextView validate = (TextView) customToastroot
							.findViewById(R.id.textView1);
					validate.setText("ENTER STOCKIST NAME");
					validate.setTypeface(tf);
					validate.setTextColor(Color.WHITE);
					Toast customtoast = new Toast(context);
					customtoast.setView(customToastroot);
					customtoast.setGravity(Gravity.BOTTOM, 0, 0);
					customtoast.setDuration(1000);
					customtoast.show();

				}
				else{
					Intent in = new Intent(rcpapage3.this,
							rcpapage4.class);
					startActivity(in);
				}

			}
		});

		userList = (ListView) findViewById(R.id.List);
		userList2 = (ListView) findViewById(R.id.List2);

		// Tapping a copied row opens an input dialog whose text is saved into that row's "fifth"
		// column; pos is final so the nested button listener can still read it.
		userList2.setOnItemClickListener(new OnItemClickListener() {

			@SuppressLint("NewApi")
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					final int pos, long id) {
				final Dialog viewdialog1 = new Dialog(rcpapage3.this);
				viewdialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
				viewdialog1.getWindow().setBackgroundDrawable(
						new ColorDrawable(android.graphics.Color.TRANSPARENT));

				viewdialog1.setContentView(R.layout.typeinput);
				viewdialog1.setCancelable(true);
				viewdialog1.setCanceledOnTouchOutside(true);

				TextView heading = (TextView) viewdialog1
						.findViewById(R.id.heading);
				heading.setTypeface(tf);
				final EditText title = (EditText) viewdialog1
						.findViewById(R.id.title);

				Button yes = (Button) viewdialog1.findViewById(R.id.ok);

				Button no = (Button) viewdialog1.findViewById(R.id.close);

				yes.setTypeface(tf);
				no.setTypeface(tf);
				title.setTypeface(tf);

				yes.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {

						// With empty input only the toast shows, and the dismiss after the if/else
						// still closes the dialog.
						if (title.getText().toString().equals("")) {
							Context context = getApplicationContext();
							LayoutInflater inflater = getLayoutInflater();
							View customToastroot = inflater.inflate(
									R.layout.fillallfield, null);
							TextView validate = (TextView) customToastroot
									.findViewById(R.id.textView1);
							validate.setText("Type input here...");
							validate.setTypeface(tf);
							validate.setTextColor(Color.WHITE);
							Toast customtoast = new Toast(context);
							customtoast.setView(customToastroot);
							customtoast.setGravity(Gravity.BOTTOM, 0, 0);
							customtoast.setDuration(1000);
							customtoast.show();

						} else {
							inputofcompetotors inputofcompetotorsmHelper = new inputofcompetotors(
									rcpapage3.this);
							SQLiteDatabase dataBase = inputofcompetotorsmHelper
									.getWritableDatabase();

							ContentValues values = new ContentValues();

							values.put("fifth", title
									.getText().toString());
							// The row is found by the id at the same position in userIdbrand,
							// which matches the tapped item because displayData1 rebuilds the
							// lists and the adapter together.
							dataBase.update("inputofcompetotorstable",
									values,
									"id=" + userIdbrand.get(pos) + "", null);
							// Re-reads the table so the list shows the typed value in place of the
							// pending label.
							displayData1();
							viewdialog1.dismiss();

						}

						// Runs on both branches, so the dialog closes whether or not anything was
						// saved.
						viewdialog1.dismiss();

					}
				});

				no.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {

						viewdialog1.dismiss();
					}
				});
				viewdialog1.show();

			}
		});
		company.setTypeface(tf);

		userList.setOnItemClickListener(new OnItemClickListener() {

			@SuppressLint("NewApi")
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int pos,
					long id) {
			}
		});

		// The fetch runs asynchronously, so displayData shows the locally stored stockists
		// straight away without waiting for the server.
		new diseaselist().execute("");
		displayData();
 
		overallrcatable mHelper = new overallrcatable(this);
		dataBase = mHelper.getWritableDatabase();

		// Copies every row of overallrcatabletable into inputofcompetotorstable, keeping only
		// "third" and "fourth". For example, a row with third "A" and fourth "B" becomes ("", "",
		// "A", "B", "Pending..", ""), and "first", "second" and "fifth" are read but not used.
		Cursor mCursor = dataBase.rawQuery(
				"SELECT * FROM overallrcatabletable", null);
		if (mCursor.moveToFirst()) {
			do {

				String firstname = mCursor.getString(mCursor
						.getColumnIndex("first"));
				String LastName = mCursor.getString(mCursor
						.getColumnIndex("second"));
				String barndname = mCursor.getString(mCursor
						.getColumnIndex("third"));
				String companyname = mCursor.getString(mCursor
						.getColumnIndex("fourth"));
				String pt = mCursor.getString(mCursor
						.getColumnIndex("fifth"));

				inputofcompetotors inputofcompetotorsmHelper = new inputofcompetotors(
						rcpapage3.this);
				SQLiteDatabase dataBase = inputofcompetotorsmHelper.getWritableDatabase();

				ContentValues values = new ContentValues();

				values.put("first", "");
				values.put("second", "");
				values.put("third", barndname);
				values.put("fourth", companyname);
				values.put("fifth", "Pending..");
				values.put("sixth", "");

				dataBase.insert("inputofcompetotorstable", null, values);

			} while (mCursor.moveToNext());
		}

		// Runs after the copy loop so the list includes every row just inserted.
		displayData1();

	}

	/**
	 * Reloads inputofcompetotorstable into the brand lists and gives userList2 a new adapter:
	 * "fourth" goes to user_fNamebrand, "third" to user_lNamebrand, and "fifth" or a pending label
	 * to user_companybrand.
	 */
	@SuppressWarnings("deprecation")
	private void displayData1() {
		inputofcompetotors inputofcompetotorsmHelper = new inputofcompetotors(
				this);
		dataBase = inputofcompetotorsmHelper.getWritableDatabase();
		Cursor mCursor = dataBase.rawQuery("SELECT * FROM "
				+ "inputofcompetotorstable", null);

		userIdbrand.clear();
		user_fNamebrand.clear();
		user_lNamebrand.clear();
		user_companybrand.clear();
		if (mCursor.moveToFirst()) {
			do {

				userIdbrand
						.add(mCursor.getString(mCursor
								.getColumnIndex("id")));
				String firstname = mCursor
						.getString(mCursor
								.getColumnIndex("second"));
				String LastName = mCursor
						.getString(mCursor
								.getColumnIndex("third"));
				String barndname = mCursor
						.getString(mCursor
								.getColumnIndex("fourth"));
				String companyname = mCursor
						.getString(mCursor
								.getColumnIndex("fifth"));
				String pt = mCursor.getString(mCursor
						.getColumnIndex("first"));
				

				// Values shorter than two characters are shown as "Pending...". For example, "" or
				// "7" show the label, while "12" and the copied "Pending.." (nine characters) are
				// shown as stored.
				if (companyname.length() < 2) {

					user_fNamebrand.add(barndname);
					user_lNamebrand.add(LastName);
					user_companybrand.add("Pending...");
				}
				else {

					user_fNamebrand.add(barndname);
					user_lNamebrand.add(LastName);
					user_companybrand.add(companyname);
				}

			} while (mCursor.moveToNext());
		}

		productlistDisplayAdapter2 disadpt = new productlistDisplayAdapter2(
				rcpapage3.this, userIdbrand, user_fNamebrand, user_lNamebrand,
				user_companybrand);
		userList2.setAdapter(disadpt);
	}

	/**
	 * Reloads patienttypetable into userId, user_fName and user_lName and sets a new adapter on
	 * userList, so each insert or delete needs only this call to refresh the list.
	 */
	@SuppressWarnings("deprecation")
	private void displayData() {
		patienttypeDBHELPER mHelper = new patienttypeDBHELPER(this);
		dataBase = mHelper.getWritableDatabase();
		Cursor mCursor = dataBase.rawQuery("SELECT * FROM patienttypetable", null);

		userId.clear();
		user_fName.clear();
		user_lName.clear();
		if (mCursor.moveToFirst()) {
			do {
				userId.add(mCursor.getString(mCursor
						.getColumnIndex("id")));
				user_fName.add(mCursor.getString(mCursor
						.getColumnIndex("fname")));
				user_lName.add(mCursor.getString(mCursor
						.getColumnIndex("lname")));

			} while (mCursor.moveToNext());
		}

		productlistDisplayAdapter disadpt = new productlistDisplayAdapter(
				rcpapage3.this, userId, user_fName, user_lName);
		userList.setAdapter(disadpt);
	}

	/**
	 * Shows the stockist rows held in the three lists passed in. The activity's own lists are held
	 * by reference, and rows are read only by position, so getItem returning null and getItemId
	 * returning 0 give callers nothing usable.
	 */
	public class productlistDisplayAdapter extends BaseAdapter {
		private ArrayList<String> firstName;
		private ArrayList<String> lastName;
		private ArrayList<String> id;

		private Context mContext;

		public productlistDisplayAdapter(Context c, ArrayList<String> id,
				ArrayList<String> fname, ArrayList<String> lname) {
			mContext = c;
			this.id = id;
			this.firstName = fname;
			this.lastName = lname;
		}

		@Override
		public int getCount() {
			return id.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@SuppressLint("NewApi")
		@Override
		public View getView(final int pos, View child, ViewGroup parent) {
			Holder mHolder;
			LayoutInflater layoutInflater;
			// Views are inflated only when the ListView has none to recycle, and the Holder kept
			// in the view's tag saves repeating findViewById on reuse.
			if (child == null) {
				layoutInflater = (LayoutInflater) mContext
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				child = layoutInflater.inflate(R.layout.patientlistcell, null);
				mHolder = new Holder();

				mHolder.txt_id = (TextView) child.findViewById(R.id.txt_id);

				mHolder.txt_fName1 = (TextView) child
						.findViewById(R.id.txt_fName);

				mHolder.txt_lName1 = (TextView) child
						.findViewById(R.id.txt_lName);
				mHolder.delete1 = (ImageView) child.findViewById(R.id.delete);

				// Attached once, when the cell is first inflated. The listener reads the position
				// from the delete icon's tag, which is reset on every bind, so a recycled cell
				// deletes the row it shows now rather than the row it was made for.
				mHolder.delete1.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						final int row = (Integer) v.getTag();
						final Dialog viewdialog1 = new Dialog(rcpapage3.this);
						viewdialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
						viewdialog1.getWindow().setBackgroundDrawable(
								new ColorDrawable(android.graphics.Color.TRANSPARENT));

						viewdialog1.setContentView(R.layout.confirmationbox);
						viewdialog1.setCancelable(true);
						viewdialog1.setCanceledOnTouchOutside(true);

						TextView heading = (TextView) viewdialog1
								.findViewById(R.id.heading);
						heading.setTypeface(tf);
						TextView title = (TextView) viewdialog1
								.findViewById(R.id.title);

						Button yes = (Button) viewdialog1.findViewById(R.id.ok);

						Button no = (Button) viewdialog1.findViewById(R.id.close);

						yes.setTypeface(tf);
						no.setTypeface(tf);
						title.setTypeface(tf);

						title.setText("Are you sure want to delete?");
						
						yes.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {

								// Deletes by the stored id at that position, then displayData
								// rebuilds both the lists and the adapter so positions match the
								// table again.
								new patienttypeDBHELPER(rcpapage3.this)
										.getWritableDatabase().delete("patienttypetable",
										"id=" + userId.get(row) + "", null);

								displayData();

								viewdialog1.dismiss();
							}
						});

						no.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {

								viewdialog1.dismiss();
							}
						});
						viewdialog1.show();

					}
				});

				child.setTag(mHolder);

			} else {

				// Recycle ViewHolder's items

				mHolder = (Holder) child.getTag();

			}

			mHolder.txt_id.setText(id.get(pos));

			mHolder.txt_fName1.setText("" + firstName.get(pos));
			mHolder.txt_lName1.setText(lastName.get(pos));
			// Must run on every bind, not only on inflation, because the delete listener depends
			// on this tag being current.
			mHolder.delete1.setTag(pos);

			mHolder.txt_fName1.setTypeface(tf);

			return child;
		}

		public class Holder {

			TextView txt_id, txt_fName1, txt_lName1;
			ImageView delete1;
		}
	}

	/**
	 * Base server address, set in onCreate from a string resource.
	 */
	String serverUrl;

	/**
	 * Downloads the stockist list as a JSON array and turns it into autocomplete suggestions.
	 * Picking a suggestion adds it to patienttypetable unless its id is already stored.
	 */
	class diseaselist extends AsyncTask<String, String, String> {

		public diseaselist() {

		}

		@Override
		protected void onPreExecute() {

			super.onPreExecute();
			// Stored in the shared field so the Volley callbacks can dismiss it; it is not closed
			// in onPostExecute, so it stays up until the server answers or fails.
			mProgressDialog = new ProgressDialog(rcpapage3.this);
			// Set progressdialog message
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(false);
			// Show progressdialog
			mProgressDialog.show();

		}

		@SuppressWarnings("deprecation")
		@Override
		protected String doInBackground(String... arg0) {

			// serverUrl is the server base URL from the linkkk resource, and each endpoint file
			// name is appended to it.
			String urlJsonArry1 = serverUrl + "mst_stoclist.php";
			// Only builds and queues the request, so doInBackground returns null at once. Volley
			// calls the listeners on the main thread, which lets them touch views and toasts
			// directly.
			try {

				JsonArrayRequest req = new JsonArrayRequest(urlJsonArry1,
						new Listener<JSONArray>() {
							@Override
							public void onResponse(JSONArray response) {

								try {
									jsonResponse = "";

									searchArrayList = new ArrayList<String>();

									for (int i = 0; i < response.length(); i++) {

										JSONObject person = (JSONObject) response
												.get(i);

										// Each element becomes "stockist_name:stockist_id". For
										// example, {"stockist_name":"Ram","stockist_id":"12"}
										// gives "Ram:12", and the id after the colon is used later
										// for duplicate checks.
										searchArrayList.add(person
												.getString("stockist_name")
												+ ":"
												+ person.getString("stockist_id"));

									}

									// An empty array shows a toast and closes the spinner, and the
									// autocomplete keeps whatever adapter it had before.
									if (response.length() == 0) {
										Context context = getApplicationContext();
										LayoutInflater inflater = getLayoutInflater();
										View customToastroot = inflater
												.inflate(R.layout.fillallfield,
														null);
										TextView validate = (TextView) customToastroot
												.findViewById(R.id.textView1);
										validate.setText("No stockist has been found...");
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
										ShowAllContent();
									}

								} catch (JSONException e) {
									// A missing key or a non-object element shows the internet
									// toast and closes the activity.
									Context context = getApplicationContext();
									LayoutInflater inflater = getLayoutInflater();
									View customToastroot = inflater
											.inflate(R.layout.fillallfield,
													null);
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
									rcpapage3.this.finish();
								}
							}
						}, new ErrorListener() {
							@Override
							public void onErrorResponse(VolleyError error) {

								// Network or HTTP failure ends the screen the same way the JSON
								// error does: toast, dismiss and finish.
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
								rcpapage3.this.finish();
							}
						});

				// Adding request to request queue
				AppController.getInstance().addToRequestQueue(req);

			} catch (Exception e) {
				// Only an exception thrown while building or queuing the request lands here; it is
				// printed and the spinner is left showing.
				System.out.println("Exception : " + e.getMessage());
			}

			return null;
		}

		/**
		 * Closes the spinner and binds the fresh suggestions to the autocomplete box, then
		 * replaces its selection handler so a chosen item is saved locally.
		 */
		@SuppressWarnings("deprecation")
		private void ShowAllContent() {

			// Close the progressdialog

			mProgressDialog.dismiss();

			AutoCompleteAdapter adapter = new AutoCompleteAdapter(
					rcpapage3.this, R.layout.companyitem, R.id.textView1,
					searchArrayList);
			company.setTypeface(tf);
			company.setAdapter(adapter);
			company.setOnItemClickListener(new OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {

					// For keyboard hiding
					InputMethodManager inputManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);

					inputManager.hideSoftInputFromWindow(
							getCurrentFocus().getWindowToken(),
							InputMethodManager.HIDE_NOT_ALWAYS);
					// The chosen item text is the full "name:id" string, so splitting on ':' gives
					// the id at index 1; for example, "Ram:12" gives parts[1] = "12".
					String s = parent.getItemAtPosition(position) + "";
					String[] parts = s.split(":");
					
					int cv=0;
					patienttypeDBHELPER mHelper1 = new patienttypeDBHELPER(
							rcpapage3.this);
					SQLiteDatabase dataBase1 = mHelper1.getWritableDatabase(); 
					Cursor mCursor = dataBase1.rawQuery(
							"SELECT * FROM patienttypetable",
							null);
					// Counts stored rows whose "lname" equals the chosen id; a non-zero count
					// means this stockist id is already saved.
					if (mCursor.moveToFirst()) {
						do {

							String sd = mCursor.getString(mCursor
									.getColumnIndex("lname"));
							if(parts[1].equals(sd)){
								cv++;
							}

						} while (mCursor.moveToNext());
					}
					// New id: stores the whole "name:id" text as "fname" and the id as "lname",
					// for example "Ram:12" and "12", then clears the box and reloads the list.
					if(cv==0){
						dataBase = mHelper1.getWritableDatabase();
						ContentValues values;
						values = new ContentValues();
						values.put("fname", s + "");
						values.put("lname", parts[1]
								+ "");

						dataBase.insert("patienttypetable", null,
								values);
						Context context = getApplicationContext();
						LayoutInflater inflater = getLayoutInflater();
						View customToastroot = inflater.inflate(
								R.layout.fillallfield, null);
						TextView validate = (TextView) customToastroot
								.findViewById(R.id.textView1);
						validate.setText("STOCKIST ADDED SUCCESSFULLY");
						validate.setTypeface(tf);
						validate.setTextColor(Color.WHITE);
						Toast customtoast = new Toast(context);
						customtoast.setView(customToastroot);
						customtoast.setGravity(Gravity.BOTTOM, 0, 0);
						customtoast.setDuration(1000);
						customtoast.show();
						company.setText("");
						displayData();
					}
					else{
						Context context = getApplicationContext();
						LayoutInflater inflater = getLayoutInflater();
						View customToastroot = inflater.inflate(
								R.layout.fillallfield, null);
						TextView validate = (TextView) customToastroot
								.findViewById(R.id.textView1);
						validate.setText("Already stockist with same name added...");
						validate.setTypeface(tf);
						validate.setTextColor(Color.WHITE);
						Toast customtoast = new Toast(context);
						customtoast.setView(customToastroot);
						customtoast.setGravity(Gravity.BOTTOM, 0, 0);
						customtoast.setDuration(1000);
						customtoast.show();
						company.setText("");
					}
				}
			});
		}

	}

	/**
	 * Posts the typed name to the server as a new stockist. On any successful response it shows a
	 * confirmation and runs diseaselist again, so the new entry can appear among the suggestions.
	 */
	class insertrep extends AsyncTask<String, String, String> {

		public insertrep() {

		}

		@Override
		protected void onPreExecute() {

			super.onPreExecute();
			// Replaces the shared spinner field; the response callbacks dismiss whichever dialog
			// the field holds at that moment.
			mProgressDialog = new ProgressDialog(rcpapage3.this);
			// Set progressdialog message
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(false);
			// Show progressdialog
			mProgressDialog.show();

		}

		@SuppressWarnings("deprecation")
		@Override
		protected String doInBackground(String... arg0) {
			
			// Queues the POST and returns immediately, so onPostExecute runs long before the
			// server replies.
			update();
			return null;
		}

		@SuppressWarnings("deprecation")
		private void update() {
			StringRequest postRequest = new StringRequest(Request.Method.POST,
					serverUrl+"stackistnewadd.php",
					new Response.Listener<String>() {
						@Override
						public void onResponse(String response) {
							
							// The response body is not examined, so any successful HTTP reply is
							// shown as an added stockist.
							ShowAllContent();

						}
					}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							// error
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
					}) {
				@Override
				protected Map<String, String> getParams() {
					Map<String, String> params = new HashMap<String, String>();
					
					params.put("patient_type_name", company.getText().toString());
					
					return params;
				}

			};
			AppController.getInstance().addToRequestQueue(postRequest);

		}

		/**
		 * Closes this task's spinner and shows the confirmation before clearing the box and
		 * starting a new fetch, which puts up its own spinner until the list reloads.
		 */
		@SuppressWarnings("deprecation")
		private void ShowAllContent() {

			// Close the progressdialog
			mProgressDialog.dismiss();
			Context context = getApplicationContext();
			LayoutInflater inflater = getLayoutInflater();
			View customToastroot = inflater.inflate(R.layout.fillallfield,
					null);
			TextView validate = (TextView) customToastroot
					.findViewById(R.id.textView1);
			validate.setText("NEW STOCKIST ADDED...");
			validate.setTypeface(tf);
			validate.setTextColor(Color.WHITE);
			Toast customtoast = new Toast(context);
			customtoast.setView(customToastroot);
			customtoast.setGravity(Gravity.BOTTOM, 0, 0);
			customtoast.setDuration(1000);
			customtoast.show();
			company.setText("");

			new diseaselist().execute("");

		}

	}
	
}
