/*
 * Lets a logged-in rep pick doctors from a server list and ask the server to remove them from that
 * rep. On launch the local selection database is deleted and approveddoctor fetches the rep's
 * doctors as JSON, turning each into a scheduleItemBean shown through ItemAdapter. Tapping a row's
 * check image adds or removes that doctor's id in the local table sendloctab. The Done button
 * joins the stored ids into a comma list, saves it in shared preferences and, after a Yes in the
 * confirmation dialog, cuinsertrep posts that list and closes the screen on success.
 */
package fenrarel.xylo.rep;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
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
 * The activity is its own click listener, but onClick acts only on the Done button id.
 */
public class deletedrforreps extends Activity implements OnClickListener {

	String serverUrl, jsonResponse;
	ProgressDialog mProgressDialog;

	Typeface typeface;

	private ListView listview;
	private ItemAdapter adapter;
	/**
	 * Backing list for the adapter; the adapter keeps this same object as arraylistData, so search
	 * filtering clears and refills it in place.
	 */
	private ArrayList<scheduleItemBean> arrlistItems = new ArrayList<scheduleItemBean>();
	private EditText editsearch;
	private Button btnDone;
	int selectionCount = 0;

	String fontPath = "fonts/Smoolthan Bold.otf";
	LinearLayout wrongappro;
	private SQLiteDatabase dataBase;

	/**
	 * Helper for the local selection database; it is recreated in onClick and in each check-image
	 * click before use.
	 */
	private sendingdoctorlisloc mHelper;

	/**
	 * Number of doctors in the last server response; zero makes the screen close with a message.
	 */
	int totallength1 = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		overridePendingTransition(R.anim.move_left_in_activity,
				R.anim.move_left_out_activity);
		setContentView(R.layout.deletedrforrep);

		typeface = Typeface.createFromAsset(getAssets(), fontPath);

		mHelper = new sendingdoctorlisloc(deletedrforreps.this);
		// Dropping the database on each launch means ticks left over from an earlier visit are
		// never counted as current selections.
		deleteDatabase(sendingdoctorlisloc.DATABASE_NAME);
		serverUrl = getResources().getString(R.string.linkkk);

		initializeViews();
		// The fetch starts only after initializeViews, because its callbacks use listview and the
		// shared progress dialog field.
		new approveddoctor().execute("");
	}

	/**
	 * Looks up the views, applies the asset font and wires the search box to the adapter filter.
	 */
	void initializeViews() {

		wrongappro = (LinearLayout) findViewById(R.id.wrongappro);

		listview = (ListView) findViewById(R.id.listview);
		editsearch = (EditText) findViewById(R.id.edtSearch);
		btnDone = (Button) findViewById(R.id.btnDone);

		editsearch.setTypeface(typeface);
		btnDone.setTypeface(typeface);
		btnDone.setOnClickListener(this);

		editsearch.addTextChangedListener(new TextWatcher() {
			@Override
			public void afterTextChanged(Editable arg0) {
				// The filter runs only once the adapter exists, so typing before the server list
				// arrives has no effect.
				String text = editsearch.getText().toString().toLowerCase();
				if (adapter != null)
				    adapter.filter(text);
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) {
			}

			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {
			}
		});

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnDone:
			dridd = "";
			mHelper = new sendingdoctorlisloc(deletedrforreps.this);
			// The number of stored rows decides whether to warn or go on to build the id list.
			int profile_counts = mHelper.getProfilesCount();
			dridd = "";
			// With no selected doctors, a custom toast at the bottom asks for a selection and
			// nothing is saved or sent.
			if (profile_counts == 0) {

				Context context = getApplicationContext();

				LayoutInflater inflater = getLayoutInflater();
				View customToastroot = inflater.inflate(
						R.layout.fillallfield, null);
				TextView validate = (TextView) customToastroot
						.findViewById(R.id.textView1);
				validate.setText("Please select your doctor to continue");
				validate.setTypeface(typeface);

				validate.setTextColor(Color.WHITE);
				Toast customtoast = new Toast(context);
				customtoast.setView(customToastroot);
				customtoast.setGravity(Gravity.BOTTOM, 0, 0);
				customtoast.setDuration(1000);
				customtoast.show();
			} else {
				// Every sendloctab row holds one selected doctor id in its fname column.
				dataBase = mHelper.getWritableDatabase();
				Cursor mCursor = dataBase.rawQuery(
						"SELECT * FROM sendloctab", null);
				// Collect the selected doctor ids as a comma-separated list
				if (mCursor.moveToFirst()) {
					do {
						// Each id is prefixed with a comma, so ids 12 and 40 build ",12,40".
						dridd = dridd
								+ ","
								+ mCursor.getString(mCursor
										.getColumnIndex("fname"));

					} while (mCursor.moveToNext());
				}
				// Dropping the first character removes the leading comma, turning ",12,40" into
				// "12,40".
				String wpid = dridd.substring(1, dridd.length());
				// The id list is stored under "add" in "listofdoctorsadded", where cuinsertrep's
				// getParams later reads it; "addname" is set to "0".
				SharedPreferences addeditor = getApplicationContext()
						.getSharedPreferences("listofdoctorsadded",
								MODE_PRIVATE);
				SharedPreferences.Editor addrepttt = addeditor.edit();
				addrepttt.putString("add", wpid);
				addrepttt.putString("addname", "0");
				addrepttt.commit();
				// alert box for confirmation
				final Dialog viewdialog1 = new Dialog(deletedrforreps.this);
				viewdialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
				viewdialog1.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
				viewdialog1.getWindow().setBackgroundDrawable(
						new ColorDrawable(Color.TRANSPARENT));
				viewdialog1.setContentView(R.layout.confirmationbox);
				viewdialog1.setCancelable(false);
				viewdialog1.setCanceledOnTouchOutside(false);
				TextView heading = (TextView) viewdialog1
						.findViewById(R.id.heading);
				heading.setTypeface(typeface);
				TextView title = (TextView) viewdialog1
						.findViewById(R.id.title);
				heading.setTypeface(typeface);
				heading.setText("CONFIRMATION");
				title.setText("Want to continue with your schedule?");
				title.setTypeface(typeface);
				Button ok = (Button) viewdialog1.findViewById(R.id.ok);
				ok.setTypeface(typeface);
				Button cancel = (Button) viewdialog1
						.findViewById(R.id.close);
				cancel.setTypeface(typeface);
				cancel.setText("No");
				ok.setText("Yes");
				cancel.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {

						viewdialog1.dismiss();
					}
				});
				// Only Yes starts the delete request; No just closes the dialog, though the id
				// list stays saved in preferences.
				ok.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {

						viewdialog1.dismiss();
						new cuinsertrep().execute("");
					}
				});
				viewdialog1.show();
			}
			break;
		}
	}

	/**
	 * Loads this rep's doctors. doInBackground only queues a Volley request, and the list is built
	 * later in the response callback.
	 */
	class approveddoctor extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog = new ProgressDialog(deletedrforreps.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}
		@Override
		protected String doInBackground(String... params) {
			SharedPreferences prefs = getApplicationContext()
					.getSharedPreferences("logcheck", MODE_PRIVATE);
			String repid = prefs.getString("id", "0");

			String urlJsonArry1 = serverUrl + "overalldrplacewith.php?pid="
					+ repid;
			System.out.println("-------->" + urlJsonArry1);
			try {

				// Volley delivers both listeners on the main thread, so they can build the
				// adapter, show toasts and dismiss the dialog.
				JsonArrayRequest req = new JsonArrayRequest(urlJsonArry1,
						new Response.Listener<JSONArray>() {
							@Override
							public void onResponse(JSONArray response) {
								try {

									jsonResponse = "";
									// The count is stored before parsing so the empty check after
									// the loop can tell a zero-length reply apart.
									totallength1 = response.length();
									// Parsing json array response
									// loop through each json object

									for (int i = 0; i < response.length(); i++) {

										JSONObject person = (JSONObject) response
												.get(i);

										String sectioid = person.getString("id");
										String mob = person
												.getString("doc_contact_no");
										String mob1 = "";
										// A contact string shorter than 2 characters is shown as
										// "MOB NUMBER NOT GIVEN".
										if (mob.length() < 2) {
											mob1 = "MOB NUMBER NOT GIVEN";
										} else {
											mob1 = mob1
													+ ""
													+ person.getString("doc_contact_no");
										}
										// The display text has three lines: name with pincode,
										// qualification with specialist id, and the phone text.
										String name = "DR:"
												+ person.getString("doctor_name")
												+ "("
												+ person.getString("doc_pincode")
												+ ")" + "\n"
												+ person.getString("doc_qualification")
												+ " "
												+ person.getString("doc_specilist_id")
												+ "\n" + mob1;

										person.getString("doc_hospital_clinic_name");
										String day = person.getString("doc_specific");
										String day1 = "";
										// A day string shorter than 4 characters counts as unset;
										// otherwise it is shown with a "Days-" prefix.
										if (day.length() < 4) {
											day1 = "No days specified";
										} else {
											day1 = "Days-" + day;
										}
										String time = person
												.getString("time_specific");
										String time1 = "";
										// A time string shorter than 3 characters counts as unset.
										if (time.length() < 3) {
											time1 = "No time specified";
										} else {
											// The first character is dropped, so a 6-character
											// value shows its last 5 characters after "Time-".
											time1 = "Time-"
													+ time.substring(
															1,
															person.getString(
																			"time_specific")
																	.length());
										}
										// The favourite value is kept as text; the adapter shows
										// the extra icon only when it equals "1".
										String fav = person
												.getString("favourite");
										String names = name + "\n" + day1 + "\n" + time1;
										// Each bean has the display text in itemName, the
										// favourite flag in itemName1 and the server id in
										// itemName2, the id written to sendloctab.
										scheduleItemBean bean = new scheduleItemBean();
										bean.setItemName(names);

										bean.setItemName1(fav);
										bean.setItemName2(sectioid);

										arrlistItems.add(bean);
									}

									// An empty reply shows a centred toast and closes the
									// activity, so the list is never shown.
									if (totallength1 == 0) {
										Context context = getApplicationContext();
										LayoutInflater inflater = getLayoutInflater();
										View customToastroot = inflater
												.inflate(
														R.layout.fillallfield,
														null);
										TextView validate = (TextView) customToastroot
												.findViewById(R.id.textView1);
										validate.setText("No doctor has been found...");
										validate.setTypeface(typeface);

										validate.setTextColor(Color.WHITE);
										Toast customtoast = new Toast(context);
										customtoast.setView(customToastroot);
										customtoast.setGravity(Gravity.CENTER,
												0, 0);
										customtoast
												.setDuration(1000);
										customtoast.show();
										mProgressDialog.dismiss();
										finish();
									} else {
										ShowAllContent();
									}

								} catch (JSONException e) {
									// A JSON parse failure anywhere in the loop shows the same
									// internet-problem toast as a network error and closes the
									// screen.
									Context context = getApplicationContext();
									LayoutInflater inflater = getLayoutInflater();
									View customToastroot = inflater.inflate(
											R.layout.fillallfield, null);
									TextView validate = (TextView) customToastroot
											.findViewById(R.id.textView1);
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
						}, new Response.ErrorListener() {
							@Override
							public void onErrorResponse(VolleyError error) {
								// Network or server failures dismiss the spinner and finish the
								// activity instead of leaving an empty list.
								Context context = getApplicationContext();
								LayoutInflater inflater = getLayoutInflater();
								View customToastroot = inflater.inflate(
										R.layout.fillallfield, null);
								TextView validate = (TextView) customToastroot
										.findViewById(R.id.textView1);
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
				// Adding request to request queue
				AppController.getInstance().addToRequestQueue(req);
			} catch (Exception e) {
				System.out.println("Exception : " + e.getMessage());
			}
			return null;
		}

		/**
		 * Called only on a non-empty reply; it hides the spinner and attaches a new adapter over
		 * the filled list.
		 */
		private void ShowAllContent() {

			mProgressDialog.dismiss();
			adapter = new ItemAdapter(deletedrforreps.this, arrlistItems);
			listview.setAdapter(adapter);
		}
	}

	/**
	 * Shows the doctor beans with a check image and a favourite icon, and mirrors each tick into
	 * sendloctab.
	 */
	public class ItemAdapter extends BaseAdapter {

		private Context mContext;
		private LayoutInflater inflater;
		/**
		 * The list currently displayed; it is the same object passed in, so filtering changes the
		 * activity's list too.
		 */
		public List<scheduleItemBean> arraylistData = null;
		/**
		 * Copy of all items taken at construction, used as the source when filtering.
		 */
		private ArrayList<scheduleItemBean> arraylist;

		public ItemAdapter(Context mContext,
				List<scheduleItemBean> mobileBookList) {
			this.mContext = mContext;
			arraylistData = mobileBookList;
			inflater = LayoutInflater.from(this.mContext);
			arraylist = new ArrayList<scheduleItemBean>();
			arraylist.addAll(mobileBookList);
		}

		@Override
		public int getCount() {
			return arraylistData.size();
		}

		@Override
		public scheduleItemBean getItem(int position) {
			return arraylistData.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Uses the view-holder pattern, inflating a row only when no recycled view is given and
		 * reusing its tagged holder otherwise.
		 */
		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {

			ViewHolder holder;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = inflater.inflate(R.layout.deleteingagdapter,
						null);
				holder.txtItemName = (TextView) convertView
						.findViewById(R.id.txtItemName);
				holder.txtItemName.setTypeface(typeface);
				holder.txtItemName2 = (TextView) convertView
						.findViewById(R.id.txtItemName2);
				holder.txtItemName2.setTypeface(typeface);
				holder.txtItemName0 = (TextView) convertView
						.findViewById(R.id.txtItemName0);
				holder.txtItemName0.setTypeface(typeface);
				holder.imgvCheck = (ImageView) convertView
						.findViewById(R.id.imgvCheck);
				holder.hiddenIcon = (ImageView) convertView
						.findViewById(R.id.hid);
				convertView.setTag(holder);

			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			try {
				final scheduleItemBean bean = arraylistData.get(position);
				// The check image's selected state follows the bean, so recycled rows do not keep
				// another row's tick.
				if (bean.isSelected()) {
					holder.imgvCheck.setSelected(true);
				} else {
					holder.imgvCheck.setSelected(false);
				}
				holder.txtItemName.setText(bean.getItemName());
				holder.txtItemName2.setText(bean.getItemName1());
				holder.txtItemName0.setText(bean.getItemName2());

				if (bean.getItemName1().equals("1")) {
					holder.hiddenIcon.setVisibility(View.VISIBLE);
				} else {
					holder.hiddenIcon.setVisibility(View.INVISIBLE);
				}

				// Position is the index in the displayed, possibly filtered list, so the tapped
				// bean is found in arraylistData.
				holder.imgvCheck.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						mHelper = new sendingdoctorlisloc(deletedrforreps.this);
						for (int i = 0; i < arraylistData.size(); i++) {
							final scheduleItemBean bean = arraylistData
									.get(position);
							if (i == position) {
								// Unticking removes every sendloctab row whose fname equals this
								// bean's id.
								if (bean.isSelected()) {

									bean.setSelected(false);
									dataBase.delete("sendloctab", "fname=?",
											new String[] { bean.getItemName2() });
								} else {

									// Ticking opens the writable database and inserts one row with
									// the bean's id; that handle is what later deletes use.
									bean.setSelected(true);


									dataBase = mHelper.getWritableDatabase();
									ContentValues values = new ContentValues();
									values.put("fname",
											"" + bean.getItemName2());

									dataBase.insert("sendloctab", null, values);

								}
							}
							// Redraws the rows so the check image shows the bean's new state.
							notifyDataSetChanged();
						}
					}
				});

				holder.imgvCheck.setTag(bean);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return convertView;
		}

		/**
		 * Caches the row's three text views and two images so getView skips repeated lookups.
		 */
		public class ViewHolder {
			TextView txtItemName, txtItemName2, txtItemName0;
			ImageView imgvCheck;
			ImageView hiddenIcon;
		}

		// Filters the list by item name
		public void filter(String charText) {
			// Case-insensitive: both the query and each item's display text are lower-cased before
			// matching.
			charText = charText.toLowerCase();
			// The shown list is rebuilt from scratch each time, always from the full copy rather
			// than from a previous result.
			arraylistData.clear();
			// An empty query restores every item; otherwise an item is kept when any part of its
			// display text, such as name, pincode or phone, contains the query.
			if (charText.length() == 0) {
				arraylistData.addAll(arraylist);
			} else {
				for (scheduleItemBean contact : arraylist) {
					if (contact.getItemName().toLowerCase().contains(charText)) {
						arraylistData.add(contact);
					}
				}
			}
			notifyDataSetChanged();
		}

	}

	/**
	 * Comma list of selected ids built by onClick; it is reset to empty before each build.
	 */
	String dridd = "";

	/**
	 * Sends the delete request; as with approveddoctor, doInBackground only queues a Volley
	 * request whose listener runs later.
	 */
	class cuinsertrep extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog = new ProgressDialog(deletedrforreps.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}

		@Override
		protected String doInBackground(String... params) {

			update();
			return null;

		}

		/**
		 * Posts to deletedoctorfromrepppps.php; any successful reply counts as success, since its
		 * body is not read.
		 */
		private void update() {

			StringRequest postRequest = new StringRequest(Request.Method.POST,
					serverUrl + "deletedoctorfromrepppps.php",
					new Response.Listener<String>() {
						@Override
						public void onResponse(String response) {

							ShowAllContent();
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
					}) {
				@Override
				protected Map<String, String> getParams() {
					// Volley calls getParams when sending, so the values are read from preferences
					// then, not when the request is built.
					Map<String, String> params = new HashMap<String, String>();


					SharedPreferences prefs = getApplicationContext()
							.getSharedPreferences("listofdoctorsadded",
									MODE_PRIVATE);

					// "pid" carries the comma-separated ids saved by onClick, or "0" if none were
					// stored.
					String adddr = prefs.getString("add", "0");

					params.put("pid", adddr);

					SharedPreferences prefs1 = getApplicationContext()
							.getSharedPreferences("logcheck", MODE_PRIVATE);
					String repid = prefs1.getString("id", "0");
					// "repid" is the logged-in rep's id from "logcheck", the same value used to
					// fetch the list.
					params.put("repid", repid);
					return params;
				}

			};
			AppController.getInstance().addToRequestQueue(postRequest);
		}

		/**
		 * Hides the spinner, shows the success toast and closes the activity.
		 */
		private void ShowAllContent() {

			mProgressDialog.dismiss();

			Context context = getApplicationContext();
			LayoutInflater inflater = getLayoutInflater();
			View customToastroot = inflater.inflate(R.layout.fillallfield, null);
			TextView validate = (TextView) customToastroot
					.findViewById(R.id.textView1);
			validate.setText("DELETED SUCCESSFULLY...");
			validate.setTypeface(typeface);

			validate.setTextColor(Color.WHITE);
			Toast customtoast = new Toast(context);
			customtoast.setView(customToastroot);
			customtoast.setGravity(Gravity.BOTTOM, 0, 0);
			customtoast.setDuration(1000);
			customtoast.show();
			finish();

		}

	}

}
