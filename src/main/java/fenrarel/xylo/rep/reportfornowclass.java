/*
 * Collects a rep's report on a doctor visit and posts it to a server. onCreate first clears a
 * local SQLite product table. It then builds a checkbox list of six fixed call types and starts
 * sectionretrieve1, which downloads the product catalogue into the autocomplete field; confirming
 * a suggestion stores that product's name and id as a row of the "user" table. The Send button
 * joins the checked call types and every stored product id into comma lists, checks that both text
 * fields and a radio choice are filled, and runs insertrep, which POSTs them together with ids
 * from two SharedPreferences files and on success returns to NavigationActivity. Both tasks share
 * mProgressDialog and the fields they fill, so each dismiss acts on the dialog most recently
 * assigned.
 */
package fenrarel.xylo.rep;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.SimpleAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.StringRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity behind the report screen; its inner adapters and tasks read and write its fields
 * directly rather than receiving them as arguments.
 */
public class reportfornowclass extends Activity {
	/**
	 * Shared by both AsyncTasks: each onPreExecute replaces it, and the success and error paths
	 * dismiss whichever instance it holds at that moment.
	 */
	ProgressDialog mProgressDialog;
	/**
	 * Asset path of the custom font; tf is loaded from it once in onCreate and applied to the text
	 * views, list rows, spinner rows and toasts built here.
	 */
	String fontPath = "fonts/Smoolthan Bold.otf";
	Typeface tf;
	/**
	 * serverUrl is the base that endpoint file names are appended to; urlJsonArry holds the full
	 * catalogue URL built in sectionretrieve1.
	 */
	String serverUrl, jsonResponse, urlJsonArry, urlJsonArry1;
	List<HashMap<String, String>> aList;
	CustomAutoCompleteTextView imeino;
	/**
	 * strings and subs are parallel arrays filled from the catalogue response: index i holds
	 * product i's name and id respectively.
	 */
	String[] strings, subs, pname, pid;
	Button viewdisplay, send;
	/**
	 * totallength is the number of catalogue entries in the last response; zero makes
	 * sectionretrieve1 show a not-found toast instead of binding the autocomplete.
	 */
	int totallength = 0, totallength1 = 0;
	private SQLiteDatabase dataBase;
	private productlistDbHelper mHelper;
	/**
	 * producid and finalpincode become the comma-joined product ids and checked call types sent as
	 * productid and typeofcall; Send sets both only when at least one call type is checked.
	 */
	String producid, districtid = "0",finalpincode="0";
	RadioButton myOption1, myOption2;
	EditText comment,drfeedback;
	TextView typecall;
	reportfornowdoctorapprovalListAdapter boxAdapter;
	Spinner spinner;
	String[] adddist = { "RSM","MANAGER", "MEDICAL ADVISOR" };
	TextView heading,worktype;
	/**
	 * Stays "0" until a radio button is clicked, then becomes "1" for option1 or "2" for option2;
	 * Send refuses to submit while it is still "0".
	 */
	String worktypee="0";

	/**
	 * The six call-type entries from fillData; the list adapter holds this same list, so checkbox
	 * changes in the rows update these objects.
	 */
	ArrayList<reportfornowdoctorapprovalProduct> products = new ArrayList<reportfornowdoctorapprovalProduct>();

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The title must be removed before setContentView, because Android rejects window feature
		// requests made after the content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		overridePendingTransition(R.anim.move_left_in_activity,
				R.anim.move_left_out_activity);
		setContentView(R.layout.repreportfornow);
		tf = Typeface.createFromAsset(getAssets(), fontPath);

		serverUrl = getResources().getString(R.string.linkkk);

		typecall = (TextView) findViewById(R.id.typecall);
		heading=(TextView) findViewById(R.id.heaing);
		viewdisplay = (Button) findViewById(R.id.view);
		worktype = (TextView) findViewById(R.id.worktype);
		worktype.setTypeface(tf);
		 
		typecall.setTypeface(tf);
		heading.setTypeface(tf);
		viewdisplay.setTypeface(tf);

		myOption1 = (RadioButton) findViewById(R.id.option1);
		myOption2 = (RadioButton) findViewById(R.id.option2);
		spinner = (Spinner) findViewById(R.id.spinner1);
		spinner.setVisibility(View.INVISIBLE);
		myOption1.setTypeface(tf);
		myOption2.setTypeface(tf);

		drfeedback = (EditText) findViewById(R.id.drfeedback);
		drfeedback.setTypeface(tf);
		viewdisplay.setOnClickListener(new OnClickListener() {

			public void onClick(View v) { 
				Intent in = new Intent(reportfornowclass.this,
						productlistDisplayActivity.class);
				startActivity(in);
			}

		});
		myOption1.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				// Any click sets the work type to 1, even if the button was already checked; the
				// spinner is hidden while option1 is checked and shown otherwise.
				worktypee="1";
				// Is the button now checked?

				boolean checked = myOption1.isChecked();

				if (checked)
					spinner.setVisibility(View.INVISIBLE);
				else
					spinner.setVisibility(View.VISIBLE);
			}

		});

		myOption2.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				// Mirror of option1: sets the work type to 2 and shows the role spinner only while
				// option2 is checked.
				worktypee="2";
				// Is the button now checked?

				boolean checked = myOption2.isChecked();

				if (checked)
					spinner.setVisibility(View.VISIBLE);
				else
					spinner.setVisibility(View.INVISIBLE);
			}

		});

		// Dropping the database on each creation means the "user" table starts empty, so producid
		// lists only products confirmed during this visit to the screen.
		deleteDatabase(productlistDbHelper.DATABASE_NAME);
		mHelper = new productlistDbHelper(this);
		
		SharedPreferences  pref = getApplicationContext()
				.getSharedPreferences(
						"reportnowdetails", 0); 
		// Falls back to showing "0" when the "reportdoctorname" key is absent from the
		// "reportnowdetails" preferences.
		heading.setText("Reporting for DR-"+pref.getString("reportdoctorname", "0")); 
		imeino = (CustomAutoCompleteTextView) findViewById(R.id.imeino);
		comment = (EditText) findViewById(R.id.comment);
		imeino.setTypeface(tf);
		comment.setTypeface(tf);
		send = (Button) findViewById(R.id.send);

		

		// The spinner lists the three adddist roles through MyAdapter, so the closed view and the
		// drop-down share one row layout.
		spinner.setAdapter(new MyAdapter(reportfornowclass.this,
				R.layout.districtspinnearrow, adddist));

		spinner.setOnItemSelectedListener(new OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {

			}

			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

		send.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				String result = "";

				int totalAmount = 0;
				// getBox returns only the checked entries, so result gains ",name" per checked
				// option in list order; for example, checking Neutral and Positive gives
				// ",Neutral,Positive".
				for (reportfornowdoctorapprovalProduct p : boxAdapter.getBox()) {

					if (p.box) {
						result = result + "," + p.name;
						totalAmount += p.price;
					}

				}
				// A comma appears only if at least one option was checked; otherwise the else
				// branch asks for a type of call.
				if (result.contains(",")) {
					// Drops the leading comma: ",Neutral,Positive" becomes "Neutral,Positive".
					finalpincode = result.substring(1, result.length());
					dataBase = mHelper.getWritableDatabase();
					// Every row added through the autocomplete dialog is read back; lname holds
					// the product id, so two confirmed products with ids 7 and 9 give prid ",7,9"
					// and producid "7,9".
					Cursor mCursor = dataBase.rawQuery("SELECT * FROM user",
							null);
					String prid = "";
					if (mCursor.moveToFirst()) {
						do {
							prid = prid
									+ ","
									+ mCursor.getString(mCursor
											.getColumnIndex("lname"));
						} while (mCursor.moveToNext());
					}
					if (prid.contains(",")) {
						producid = prid.substring(1, prid.length());
					} else {
						// With no stored products the id list is a single space rather than an
						// empty string.
						producid = " ";
					}
	 // Both text fields must be non-empty and a radio button must have been clicked; text made
	 // only of spaces passes this check.
	 if (drfeedback.getText().toString().equals("")
							|| comment.getText().toString().equals("")||worktypee.equals("0")) {

						Context context = getApplicationContext();

						LayoutInflater inflater = getLayoutInflater();
						View customToastroot = inflater.inflate(
								R.layout.fillallfield, null);
						TextView validate = (TextView) customToastroot
								.findViewById(R.id.textView1);
						validate.setText("All fields need to be filled...");

						validate.setTypeface(tf);
						validate.setTextSize(16);
						validate.setTextColor(Color.WHITE);

						Toast customtoast = new Toast(context);

						customtoast.setView(customToastroot);
						customtoast.setGravity(
								Gravity.BOTTOM, 0, 0);
						customtoast.setDuration(1000);
						customtoast.show();
					} else {
						// The report is submitted only from here; insertrep ignores the string
						// passed to execute.
						new insertrep().execute("");
					}
				}

				else {
					Context context = getApplicationContext();

					LayoutInflater inflater = getLayoutInflater();
					View customToastroot = inflater.inflate(
							R.layout.fillallfield, null);
					TextView validate = (TextView) customToastroot
							.findViewById(R.id.textView1);
					validate.setText("Please select type of call...");

					validate.setTypeface(tf);
					validate.setTextSize(16);
					validate.setTextColor(Color.WHITE);

					Toast customtoast = new Toast(context);

					customtoast.setView(customToastroot);
					customtoast.setGravity(Gravity.BOTTOM, 0, 0);
					customtoast.setDuration(1000);
					customtoast.show();
				}

			}

		});
		
		// Filling products first means the adapter sees all six entries when the ListView first
		// asks for its count.
		fillData();
		boxAdapter = new reportfornowdoctorapprovalListAdapter(reportfornowclass.this,
				products);

		// настраиваем список
		ListView lvMain = (ListView) findViewById(R.id.lvMain);
		lvMain.setAdapter(boxAdapter);

		new sectionretrieve1().execute("");
	}

	/**
	 * Adds six unchecked call types in fixed order; each price is i*100, so Neutral shows 100 and
	 * Do not disturb shows 600, and these numbers only appear in the row's tvPrice.
	 */
	void fillData() {
		for (int i = 1; i <= 6; i++) {
			if (i == 1)
				products.add(new reportfornowdoctorapprovalProduct("Neutral",
						i * 100, R.drawable.ic_launcher, false));
			else if (i == 2)
				products.add(new reportfornowdoctorapprovalProduct("Positive",
						i * 100, R.drawable.ic_launcher, false));
			else if (i == 3)
				products.add(new reportfornowdoctorapprovalProduct(
						"Need more visit", i * 100, R.drawable.ic_launcher,
						false));
			else if (i == 4)
				products.add(new reportfornowdoctorapprovalProduct("No response",
						i * 100, R.drawable.ic_launcher, false));
			else if (i == 5)
				products.add(new reportfornowdoctorapprovalProduct("Service oriented",
						i * 100, R.drawable.ic_launcher, false));
			else
				products.add(new reportfornowdoctorapprovalProduct("Do not disturb",
						i * 100, R.drawable.ic_launcher, false));
			 
		}
	}

	/**
	 * Renders the role spinner in the custom font; the closed view and every drop-down row both
	 * come from getCustomView.
	 */
	public class MyAdapter extends ArrayAdapter<String> {

		public MyAdapter(Context ctx, int txtViewResourceId, String[] objects) {
			super(ctx, txtViewResourceId, objects);
		}

		@Override
		public View getDropDownView(int position, View cnvtView, ViewGroup prnt) {
			return getCustomView(position, cnvtView, prnt);
		}

		@Override
		public View getView(int pos, View cnvtView, ViewGroup prnt) {
			return getCustomView(pos, cnvtView, prnt);
		}

		/**
		 * Inflates a new newspinnear row on every call without using convertView, and takes the
		 * label from adddist by position rather than from the adapter's items; both hold the same
		 * array here.
		 */
		public View getCustomView(int position, View convertView,
				ViewGroup parent) {
			LayoutInflater inflater = getLayoutInflater();
			View mySpinner = inflater.inflate(R.layout.newspinnear, parent,
					false);
			TextView main_text = (TextView) mySpinner
					.findViewById(R.id.company);
			main_text.setTypeface(tf);
			main_text.setText(adddist[position]);
			return mySpinner;
		}
	}

	/**
	 * Submits the report: shows a progress dialog that cannot be cancelled, queues a Volley POST,
	 * and leaves dismissal to the response or error listener.
	 */
	class insertrep extends AsyncTask<String, String, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog = new ProgressDialog(reportfornowclass.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog
					.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}

		/**
		 * Returns right after queuing, before the request completes, so the task finishing does
		 * not mean the report was sent.
		 */
		protected String doInBackground(String... aurl) {

			update();
			return null;
		}

		private void update() {

			// Any successful HTTP response counts as success; the body is not inspected.
			StringRequest postRequest = new StringRequest(Request.Method.POST,
					serverUrl + "callplannerreportadded.php",
					new Response.Listener<String>() {
						@Override
						public void onResponse(String response) {
							ShowAllContent();
						}
					}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {

							// On failure the dialog is dismissed and the user stays on this screen
							// with their input intact, so Send can be pressed again.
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

				// Volley calls this while building the form body, so the text fields and
				// preferences are read at that point rather than when Send was pressed.
				@Override
				protected Map<String, String> getParams() {
					Map<String, String> params = new HashMap<String, String>();

					params.put("productid", producid);
					params.put("typeofcall", finalpincode);
					params.put("comment", comment.getText().toString());
					params.put("drfeedback", drfeedback.getText().toString());
					params.put("worktype", worktypee);
					// repid is the "id" value from the "logcheck" preferences; doctorid and wpid
					// come from the "reportnowdetails" keys "doctorid" and "reportdoctorid".
					params.put("repid", getApplicationContext()
							.getSharedPreferences(
									"logcheck",
									0).getString("id", null));
					SharedPreferences pref = getApplicationContext()
							.getSharedPreferences(
									"reportnowdetails",
									0);

					params.put("doctorid", pref.getString(
							"doctorid", null));
					params.put("wpid", pref.getString(
							"reportdoctorid", null));
					 
					return params;
				}

			};

			AppController.getInstance().addToRequestQueue(postRequest);

		}

		/**
		 * Runs on a successful response: dismisses the dialog, shows a confirmation toast and
		 * returns to NavigationActivity.
		 */
		private void ShowAllContent() {
			mProgressDialog.dismiss();
			Context context = getApplicationContext();

			LayoutInflater inflater = getLayoutInflater();
			View customToastroot = inflater.inflate(R.layout.fillallfield, null);
			TextView validate = (TextView) customToastroot.findViewById(R.id.textView1);
			validate.setText("Report added successfully...");

			validate.setTypeface(tf);
			validate.setTextColor(Color.WHITE);

			Toast customtoast = new Toast(context);

			customtoast.setView(customToastroot);
			customtoast.setGravity(Gravity.BOTTOM, 0, 0);
			customtoast.setDuration(1000);
			customtoast.show();
			Intent intent = new Intent(getApplicationContext(),
					NavigationActivity.class);
			// If NavigationActivity is already in the task, CLEAR_TOP closes the activities above
			// it, this screen included, instead of stacking a new copy.
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		}
	}

	/**
	 * Shows the call-type entries as checkable rows and keeps each entry's box flag in step with
	 * its checkbox.
	 */
	public class reportfornowdoctorapprovalListAdapter extends BaseAdapter {
		Context ctx;
		LayoutInflater lInflater;
		ArrayList<reportfornowdoctorapprovalProduct> objects;

		reportfornowdoctorapprovalListAdapter(Context context, ArrayList<reportfornowdoctorapprovalProduct> products) {
			ctx = context;
			objects = products;
			lInflater = (LayoutInflater) ctx
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		// кол-во элементов
		public int getCount() {
			return objects.size();
		}

		// элемент по позиции
		public Object getItem(int position) {
			return objects.get(position);
		}

		// id по позиции
		public long getItemId(int position) {
			return position;
		}

		// пункт списка
		public View getView(int position, View convertView, ViewGroup parent) {

			View view = convertView;
			// Rows are recycled: a new row is inflated only when convertView is null, otherwise
			// the old row's views are refilled below.
			if (view == null) {
				view = lInflater.inflate(R.layout.reportfornowdoctorapprovalitem, parent,
						false);
			}
 
			reportfornowdoctorapprovalProduct p = getProduct(position);

			((TextView) view.findViewById(R.id.tvDescr)).setTypeface(tf);
			((TextView) view.findViewById(R.id.tvPrice)).setTypeface(tf);

			// заполняем View в пункте списка данными из товаров: наименование,
			// цена
			((TextView) view.findViewById(R.id.tvDescr)).setText(p.name);
			((TextView) view.findViewById(R.id.tvPrice))
					.setText(p.price + "");
			 
			// Order matters on recycled rows: the tag is set to the new position before
			// setChecked, so the listener that setChecked may fire writes to this row's entry;
			// with the old tag it would copy this state onto the entry previously shown.
			CheckBox cbBuy = (CheckBox) view.findViewById(R.id.cbBox);
			// присваиваем чекбоксу обработчик
			cbBuy.setOnCheckedChangeListener(myCheckChangList);
			// пишем позицию
			cbBuy.setTag(position);
			// заполняем данными из товаров: в корзине или нет
			cbBuy.setChecked(p.box);
			return view;
		}

		// товар по позиции
		reportfornowdoctorapprovalProduct getProduct(int position) {
			return ((reportfornowdoctorapprovalProduct) getItem(position));
		}

		// содержимое корзины
		ArrayList<reportfornowdoctorapprovalProduct> getBox() {
			// Builds a new list of the checked entries in display order; it is empty when nothing
			// is checked.
			ArrayList<reportfornowdoctorapprovalProduct> box = new ArrayList<reportfornowdoctorapprovalProduct>();
			for (reportfornowdoctorapprovalProduct p : objects) {
				// если в корзине
				if (p.box)
					box.add(p);
			}
			return box;
		}

		// обработчик для чекбоксов
		OnCheckedChangeListener myCheckChangList = new OnCheckedChangeListener() {
			// The tag holds the row position as an Integer, which maps the checkbox back to its
			// entry in objects.
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				// меняем данные товара (в корзине/не в корзине)
				getProduct((Integer) buttonView.getTag()).box = isChecked;

			}
		};
	}

	/**
	 * Downloads the product catalogue, keeps each product's name and id, and on a non-empty result
	 * binds them to the autocomplete field.
	 */
	class sectionretrieve1 extends AsyncTask<String, String, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog = new ProgressDialog(reportfornowclass.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog
					.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}

		protected String doInBackground(String... aurl) {

			try {
				// The request is built from the URL alone, so it goes out as a GET with no
				// parameters.
				urlJsonArry = serverUrl + "listofproductdetails.php";

				JsonArrayRequest req = new JsonArrayRequest(urlJsonArry,
						new Response.Listener<JSONArray>() {
							@Override
							public void onResponse(JSONArray response) {
								try {

									jsonResponse = "";
									totallength = response.length();
									strings = new String[totallength];
									subs = new String[totallength];
									aList = new ArrayList<HashMap<String, String>>();
									// Each element must be an object with "id" and "pro_name"; a
									// missing key raises JSONException, which abandons the loop
									// and shows the internet-problem toast.
									for (int i = 0; i < response.length(); i++) {
										JSONObject person = (JSONObject) response
												.get(i);

										String sectioid = person.getString("id");

										String secname = person
												.getString("pro_name");

										// For example, {"id":"12","pro_name":"X"} gives
										// strings[i]="X", subs[i]="12" and the map {txt=X,
										// cur=12}.
										strings[i] = secname;
										subs[i] = sectioid;

										HashMap<String, String> hm = new HashMap<String, String>();
										hm.put("txt", strings[i]);
										hm.put("cur", subs[i]);

										aList.add(hm);

									}
									// An empty array leaves the autocomplete unbound, so typing
									// shows no suggestions.
									if (totallength == 0) {

										Context context = getApplicationContext();

										LayoutInflater inflater = getLayoutInflater();
										View customToastroot = inflater
												.inflate(R.layout.fillallfield,
														null);
										TextView validate = (TextView) customToastroot
												.findViewById(R.id.textView1);
										validate.setText("No product has been found...");

										validate.setTypeface(tf);
										validate.setTextColor(Color.RED);

										Toast customtoast = new Toast(context);

										customtoast.setView(customToastroot);
										customtoast
												.setGravity(
														Gravity.BOTTOM,
														0, 0);
										customtoast.setDuration(1000);
										customtoast.show();
										mProgressDialog.dismiss();

									} else {
										ShowAllContent();
									}
								} catch (JSONException e) {

									Context context = getApplicationContext();

									LayoutInflater inflater = getLayoutInflater();
									View customToastroot = inflater.inflate(
											R.layout.fillallfield, null);
									TextView validate = (TextView) customToastroot
											.findViewById(R.id.textView1);
									validate.setText("Problem with internet...");

									validate.setTypeface(tf);
									validate.setTextColor(Color.RED);

									Toast customtoast = new Toast(context);

									customtoast.setView(customToastroot);
									customtoast
											.setGravity(Gravity.BOTTOM,
													0, 0);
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
								validate.setTextColor(Color.RED);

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
				// Only exceptions thrown while building or queuing the request land here; failures
				// of the request itself go to the error listener above.
				System.out.println("Exception : " + e.getMessage());
			}

			return null;
		}

		/**
		 * Binds the parsed list: each suggestion row shows the "txt" value in R.id.txt, and
		 * picking a suggestion opens a confirmation dialog.
		 */
		private void ShowAllContent() {
			mProgressDialog.dismiss();
			String[] from = new String[] { "txt" };
			int[] to = new int[] { R.id.txt };



			// Create an adapter for the autocomplete field from the product list.
			SimpleAdapter adapter1 = new SimpleAdapter(reportfornowclass.this.getBaseContext(), aList,
					R.layout.autocomplete_layout, from, to);

			OnItemClickListener itemClickListener = new OnItemClickListener() {

				@Override
				public void onItemClick(final AdapterView<?> arg0, View arg1,
						final int position, long arg3) {

					// A new dialog is built for each pick; closing it with back or an outside
					// touch stores nothing.
					final Dialog viewdialog1 = new Dialog(reportfornowclass.this);

					viewdialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);

					viewdialog1.getWindow().getAttributes().windowAnimations =

					R.style.DialogAnimation;
					viewdialog1.getWindow().setBackgroundDrawable(
							new ColorDrawable(Color.TRANSPARENT)); 
					viewdialog1.setContentView(R.layout.confirmationbox);
					viewdialog1
							.setCancelable(true);
					viewdialog1
							.setCanceledOnTouchOutside(true);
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
					title.setText("Are you sure want to add this product?");
					yes.setOnClickListener(new android.view.View.OnClickListener() {

						public void onClick(View v) {

							// Reads the item from the adapter of the view that was clicked, so
							// position is taken relative to the suggestions the user saw.
							HashMap<String, String> hm = (HashMap<String, String>) arg0
									.getAdapter().getItem(position);

							mHelper = new productlistDbHelper(
									reportfornowclass.this);
							dataBase = mHelper.getWritableDatabase();
							ContentValues values = new ContentValues();
							// fname stores the product name and lname its id, and Send later reads
							// only lname; rows are not checked for uniqueness, so confirming a
							// product twice stores two rows and repeats its id in producid.
							values.put("fname", ""
									+ (String) hm.get("txt"));
							values.put("lname", ""
									+ (String) hm.get("cur"));

							dataBase.insert(
									"user", null,
									values);
							// Clearing the field readies it for the next product; the toast points
							// to the view button, which opens productlistDisplayActivity.
							imeino.setText("");
							viewdialog1  .dismiss();
							Context context = getApplicationContext();

							LayoutInflater inflater = getLayoutInflater();
							View customToastroot = inflater.inflate(
									R.layout.fillallfield, null);
							TextView validate = (TextView) customToastroot
									.findViewById(R.id.textView1);
							validate.setText("Product added successfully.click view product to see.");
							validate.setTypeface(tf);
							validate.setTextColor(Color.WHITE);

							Toast customtoast = new Toast(context);

							customtoast.setView(customToastroot);
							customtoast.setGravity(
									Gravity.BOTTOM,
									0, 0);
							customtoast.setDuration(1000);
							customtoast.show();

						}
					});

					no.setOnClickListener(new android.view.View.OnClickListener() {

						public void onClick(View v) {

							viewdialog1.dismiss();
						}
					});

					viewdialog1.show();

				}
			};

			imeino.setOnItemClickListener(itemClickListener);
			imeino.setAdapter(adapter1);
		}
	}
}
