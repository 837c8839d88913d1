/*
 * Lists a representative's chemists for a selected doctor, marks the ones already linked to that
 * doctor, and lets the user filter the list, queue chemists into shared preferences or open an
 * edit screen. onResume clears the queued selection and starts getdoctoradded. That task fetches
 * the doctor's linked chemist ids into storingdocadded, then starts approveddoctor. approveddoctor
 * fetches the chemists, tags each row against that string, fills the parallel arrays and binds
 * bsAdapter. The order matters because the tagging reads storingdocadded, and typing in the search
 * box rebuilds the list fields from the arrays.
 */
package fenrarel.xylo.rep;

import android.app.Activity;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request.Method;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.StringRequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A ListActivity whose rows come from eight parallel String arrays filled per download; the
 * matching ArrayList fields hold the subset currently shown, and the adapter reads only those
 * lists.
 */
public class listofchemistforrep extends ListActivity {
	String jsonResponse,serverUrl;
	private EditText et;
	/**
	 * Replaced by an array sized to the downloaded row count once the chemist list arrives, so the
	 * initial five entries only matter before loading.
	 */
	private int[] listview_images = new int[] { R.drawable.ic_launcher,
			R.drawable.ic_launcher, R.drawable.ic_launcher,
			R.drawable.ic_launcher, R.drawable.ic_launcher };
	/**
	 * Full downloaded data, one slot per chemist at the same index in every array; these are never
	 * filtered and are the source each search rebuilds from.
	 */
	private String[] doctornamewithpincode;
	private String[] hosname;
	private String[] docyorid;
	private String[] address;
	private String[] oldlat;
	private String[] newlat;
	private String[] datetime;
	private String[] approval;
	private ArrayList<Integer> image_sort;
	/**
	 * Filtered copies shown by bsAdapter; every list must keep the same length and order as the
	 * others because getView indexes them all by the same position.
	 */
	private ArrayList<String> doctornamewithpincodearray;

	private ArrayList<String> hosnamearray;
	private ArrayList<String> docyoridarray;
	private ArrayList<String> addressarray;
	private ArrayList<String> oldlatarray;
	private ArrayList<String> newlatarray;
	private ArrayList<String> datetimearray;
	private ArrayList<String> approvalarray;
	ProgressDialog mProgressDialog;
	String fontPath = "fonts/Smoolthan Bold.otf";
	Typeface tf;
	int totallength1 = 0;
	/**
	 * Number of rows returned by the already-added request; zero selects the ",0," placeholder
	 * path in getdoctoradded.
	 */
	int gettingaddeddoccount = 0;
	/**
	 * Counts chemists queued through the row button since the last onResume.
	 */
	int addcount = 0;
	private ListView lv;
	/**
	 * storingdocadded is a comma-delimited id string such as "0,5,12," so that a chemist can be
	 * tested by searching for ",id,"; it starts at "0" and is reset on every resume.
	 */
	String doctoridstore, storingdocadded = "0", chemistidstore;
	/**
	 * Untrimmed length of the search text, used as a quick length filter before the substring
	 * test.
	 */
	int textlength = 0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// Move Left In and Left Out Animation
		overridePendingTransition(R.anim.move_left_in_activity,
				R.anim.move_left_out_activity);
		setContentView(R.layout.listofchemisforrep);
		// Base URL that every request path below is appended to.
		serverUrl=getResources().getString(R.string.linkkk);
		

	}

	// To set the List View
	public void AppendList(ArrayList<String> str1, ArrayList<String> str3,
			ArrayList<Integer> image_sort2, ArrayList<String> str4,
			ArrayList<String> st5, ArrayList<String> st6, ArrayList<String> st7,
			ArrayList<String> st8, ArrayList<String> st9) {

		// The arguments are not read; the new adapter reads the field lists, which are the same
		// objects the text watcher just rebuilt, and replacing the adapter refreshes the rows.
		setListAdapter(new bsAdapter(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on each resume, so every return to this screen reloads the font, resets the
		// counters and downloads both lists again.
		tf = Typeface.createFromAsset(getAssets(), fontPath);

		lv = (ListView) findViewById(android.R.id.list);

		et = (EditText) findViewById(R.id.EditText01);
		addcount = 0;
		et.setTypeface(tf);
		totallength1 = 0;
		
		gettingaddeddoccount=0;
		// Resetting to "0" drops ids gathered on a previous load; getdoctoradded appends to this
		// value, so without the reset ids would pile up across resumes.
		storingdocadded="0";
		SharedPreferences pref = getApplicationContext()
				.getSharedPreferences("listofdoctorsadded", 0);
		SharedPreferences.Editor editor = pref.edit();

		// A stored value of "0" tells the row click handler that nothing is queued yet, so the
		// first tap after each resume starts a new ",id," list.
		editor.putString("add", "0");
		editor.commit();
		

		
		// Starts the chain getdoctoradded then approveddoctor; the list adapter is only set when
		// that chain succeeds.
		new getdoctoradded().execute("");
		et.addTextChangedListener(new TextWatcher() {

			public void afterTextChanged(Editable s) {
			}

			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {
			}

			public void onTextChanged(CharSequence cs, int start, int before,
					int count) {
				// Each keystroke rebuilds the shown lists from the full arrays, which assumes
				// approveddoctor has already created both the arrays and the lists.
				textlength = et.getText().length();
				image_sort.clear();
				doctornamewithpincodearray.clear();
				hosnamearray.clear();
				docyoridarray.clear();
				addressarray.clear();
				oldlatarray.clear();
				newlatarray.clear();

				datetimearray.clear();
				approvalarray.clear();
				// Keeps the original download order; for example, with query "ph", an entry
				// "Pharma(...)" is kept and an entry "X" is skipped because it is shorter than the
				// query.
				for (int i = 0; i < doctornamewithpincode.length; i++) {
					// Entries shorter than the raw query cannot contain it, so they are skipped
					// before the lowercase comparison; trailing spaces still count toward this
					// length.
					if (textlength <= doctornamewithpincode[i].length()) {

						// The match is case-insensitive on the whole display string, so a query
						// can hit the shop name, pincode, owner, address or mobile number.
						if (doctornamewithpincode[i].toLowerCase().contains(
								et.getText().toString().toLowerCase().trim())) {
							image_sort.add(listview_images[i]);
							doctornamewithpincodearray
									.add(doctornamewithpincode[i]);
							hosnamearray.add(hosname[i]);
							docyoridarray.add(docyorid[i]);
							addressarray.add(address[i]);
							oldlatarray.add(oldlat[i]);
							newlatarray.add(newlat[i]);

							datetimearray.add(datetime[i]);
							approvalarray.add(approval[i]);

						}
					}
				}
				// An empty query matches every entry, which restores the full list.
				AppendList(doctornamewithpincodearray, hosnamearray,
						image_sort, docyoridarray, addressarray, oldlatarray,
						newlatarray, datetimearray, approvalarray);
			}

		});

	}

	/**
	 * Case-insensitive substring test where a null argument counts as ""; an empty str1 therefore
	 * always yields true, and contains(",0,5,12,", ",5,") is true while contains(",0,15,", ",5,")
	 * is false.
	 */
	public boolean contains(String cs, String str1) {
		boolean rv = false;
		if (str1 == null) {
			str1 = "";
		}
		if (cs == null) {
			cs = "";
		}
		String tempstr = cs.toLowerCase();
		if (tempstr.contains(str1.toLowerCase())) {
			rv = true;
		}
		return rv;
	}

	/**
	 * Downloads the representative's chemists and builds the row data; it runs second, after
	 * storingdocadded holds the doctor's linked ids.
	 */
	class approveddoctor extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			mProgressDialog = new ProgressDialog(listofchemistforrep.this);

			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();

		}

		protected String doInBackground(String... p1) {

			// The representative id is read from the "logcheck" preferences, defaulting to "0"
			// when absent.
			SharedPreferences pref = getApplicationContext()
					.getSharedPreferences("logcheck", 0); // 0 - for private mode
			String repid = pref.getString("id",
					"0");

			String urlJsonArry1 =serverUrl+ "xylochemistlist.php?pid="
					+ repid;

			try {
				// doInBackground only queues the request and returns null; all row building
				// happens later in these listener callbacks.
				JsonArrayRequest req = new JsonArrayRequest(urlJsonArry1,
						new Response.Listener<JSONArray>() {
							@Override
							public void onResponse(JSONArray response) {
								try {

									jsonResponse = "";
									// totallength1 sizes every parallel array, so they stay
									// index-aligned with the JSON array.
									totallength1 = response.length();

									doctornamewithpincode = new String[totallength1];
									hosname = new String[totallength1];
									docyorid = new String[totallength1];
									address = new String[totallength1];
									oldlat = new String[totallength1];
									newlat = new String[totallength1];
									datetime = new String[totallength1];
									approval = new String[totallength1];
									listview_images = new int[totallength1];

									for (int i = 0; i < response.length(); i++) {

										JSONObject person = (JSONObject) response
												.get(i);

										// chemist id
										String sectioid = person
												.getString("id");
										// The display string joins shop name, pincode, owner,
										// address and mobile into one two-line text, and it is
										// also the text the search box matches against.
										String docid = person
												.getString("shop_name")
												+ "("
												+ person.getString("pincode")
												+ ")"
												+ " "
												+ "Owner:"
												+ person.getString("owner_name")
												+ "\n"
												+ "Address:"
												+ person.getString("customer_address")
												+ " "
												+ "Mobile:"
												+ person.getString("mobile_no");
										

										String secname = person
												.getString("shop_name");

										String hname = "";
										
										String dayspecific = "";
										
										String timepecific = "";
										
										

										listview_images[i] = R.drawable.ic_launcher;
										doctornamewithpincode[i] = docid;
										// Shop names of zero or one character are shown as "NO
										// NAME".
										if (secname.length() < 2) {
											hosname[i] = "NO NAME";
										} else {
											hosname[i] = secname;
										}
										docyorid[i] = sectioid;

										// With all three parts empty, every address is just two
										// newlines.
										address[i] = hname + "\n"
												+ dayspecific + "\n"
												+ timepecific;
										oldlat[i] = "";
										newlat[i] = "";

										// Wrapping the id in commas prevents partial matches: with
										// storingdocadded "0,15," chemist 5 builds ",5," and is
										// not marked, while chemist 15 is.
										String gy = "," + sectioid + ",";
										if (contains(
												storingdocadded,
												gy)) {
											datetime[i] = "Chemist added";
										} else {
											datetime[i] = "Add chemist";
										}

										approval[i] = "";

									}

									// An empty chemist list shows a message and closes the screen
									// instead of showing an empty list.
									if (totallength1 == 0) {

										Context context = getApplicationContext();
										LayoutInflater inflater = getLayoutInflater();
										View customToastroot = inflater.inflate(
												R.layout.fillallfield, null);
										TextView validate = (TextView) customToastroot
												.findViewById(R.id.textView1);
										validate.setText("No chemist has been found...");
										validate.setTypeface(tf);
										validate.setTextColor(Color.WHITE);
										Toast customtoast = new Toast(context);
										customtoast.setView(customToastroot);
										customtoast
												.setGravity(Gravity.BOTTOM, 0, 0);
										customtoast.setDuration(1000);
										customtoast.show();

										mProgressDialog.dismiss();
										finish();
									} else {
										// The progress dialog is dismissed inside ShowAllContent
										// on the success path.
										ShowAllContent();
									}

								} catch (JSONException e) {

									// A JSON parse failure is reported with the same message as a
									// network failure, and the screen is closed.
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
									finish();
								}

							}

						}, new Response.ErrorListener() {
							@Override
							public void onErrorResponse(VolleyError error) {

								// A failed request closes the screen after the message, so the
								// user returns to the previous screen.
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
								finish();
							}
						});

				// Adding request to request queue

				AppController.getInstance().addToRequestQueue(req);

			} catch (Exception e) {
				// Only exceptions raised while building or queueing the request reach here; errors
				// in the callbacks are handled by the listeners above.
				System.out.println("Exception : " + e.getMessage());

			}

			return null;
		}

		/**
		 * Copies the freshly downloaded arrays into new lists, so the shown list starts
		 * unfiltered, then binds the adapter.
		 */
		private void ShowAllContent() {

			mProgressDialog.dismiss();

			doctornamewithpincodearray = new ArrayList<String>(Arrays
					.asList(doctornamewithpincode));
			hosnamearray = new ArrayList<String>(Arrays.asList(hosname));
			docyoridarray = new ArrayList<String>(Arrays.asList(docyorid));
			addressarray = new ArrayList<String>(Arrays.asList(address));
			oldlatarray = new ArrayList<String>(Arrays.asList(oldlat));
			newlatarray = new ArrayList<String>(Arrays.asList(newlat));

			datetimearray = new ArrayList<String>(Arrays.asList(datetime));
			approvalarray = new ArrayList<String>(Arrays.asList(approval));

			image_sort = new ArrayList<Integer>();

			// Every row receives the first image, which was set to ic_launcher during parsing;
			// totallength1 is at least one here because the empty case finished earlier.
			for (int i = 0; i < totallength1; i++) {
				image_sort.add(listview_images[0]);
			}

			setListAdapter(new bsAdapter(listofchemistforrep.this));

		}
	}

	/**
	 * Adapter over the filtered lists; its count and every cell come from the same position in
	 * those lists.
	 */
	public class bsAdapter extends BaseAdapter {
		Activity cntx;

		public bsAdapter(Activity context) {
			cntx = context;
		}

		public int getCount() {
			// Uses the filtered list size, so a search that matches nothing shows zero rows.
			return doctornamewithpincodearray.size();
		}

		public Object getItem(int position) {

			return doctornamewithpincodearray.get(position);
		}

		public long getItemId(int position) {

			return doctornamewithpincodearray.size();
		}

		public View getView(final int position, View convertView,
				ViewGroup parent) {

			View row = null;

			LayoutInflater inflater = cntx.getLayoutInflater();

			// A new row is inflated on each call and convertView is not reused, so every row's
			// listeners capture its own position.
			row = inflater.inflate(R.layout.reppplistofchemistaddapter, null);

			final TextView hospitalname = (TextView) row
					.findViewById(R.id.hospitalname);
			final TextView doctorid = (TextView) row
					.findViewById(R.id.doctorid);
			final TextView doctorname = (TextView) row
					.findViewById(R.id.doctorname);
			TextView address = (TextView) row.findViewById(R.id.address);
			TextView oldlat = (TextView) row.findViewById(R.id.oldlat);
			TextView oldlong = (TextView) row.findViewById(R.id.oldlong);
			final TextView datetime = (TextView) row
					.findViewById(R.id.datetime);
			TextView oldlocation = (TextView) row
					.findViewById(R.id.oldlocation);

			TextView editch = (TextView) row.findViewById(R.id.editch);
			editch.setTypeface(tf);
			hospitalname.setTypeface(tf);
			doctorid.setTypeface(tf);
			doctorname.setTypeface(tf);
			address.setTypeface(tf);
			oldlat.setTypeface(tf);
			oldlong.setTypeface(tf);
			datetime.setTypeface(tf);
			oldlocation.setTypeface(tf);

			ImageView view = (ImageView) row.findViewById(R.id.imageview);

			// Rows show the full display string and the shop name; the id view holds the chemist
			// id that both click handlers use.
			hospitalname.setText("SHOP:"
					+ doctornamewithpincodearray.get(position));
			doctorname.setText("Shop name-" + hosnamearray.get(position));
			doctorid.setText(docyoridarray.get(position));
			address.setText("Address:" + addressarray.get(position));
			oldlat.setText(oldlatarray.get(position));
			oldlong.setText(newlatarray.get(position));

			datetime.setText(datetimearray.get(position));
			// The edit link stores this row's chemist id in the "listofdoctorsaddeds" preferences
			// under "updatedoctord" before opening editforchemist.
			editch.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					SharedPreferences pref = getApplicationContext()
							.getSharedPreferences("listofdoctorsaddeds", 0); // 0
																				// -
																				// for
																				// private
																				// mode
					SharedPreferences.Editor editor = pref.edit();

					editor.putString("updatedoctord", "" + docyoridarray.get(position));
					editor.commit();
					Intent in = new Intent(listofchemistforrep.this,editforchemist.class);
					startActivity(in);
				}
			});
			// The status view doubles as a button: "Chemist added" rows only show a message, while
			// "Add chemist" rows queue the chemist id in the "listofdoctorsadded" preferences.
			datetime.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					// The decision uses the label set during parsing, so a chemist already linked
					// on the server can never be queued again from this screen.
					String test = datetime.getText().toString();
					if (test.equals("Chemist added")) {

						Context context = getApplicationContext();
						LayoutInflater inflater = getLayoutInflater();
						View customToastroot = inflater.inflate(
								R.layout.fillallfield, null);
						TextView validate = (TextView) customToastroot
								.findViewById(R.id.textView1);
						validate.setText("Chemist added already to the doctor");
						validate.setTypeface(tf);
						validate.setTextColor(Color.WHITE);
						Toast customtoast = new Toast(context);
						customtoast.setView(customToastroot);
						customtoast.setGravity(Gravity.BOTTOM, 0, 0);
						customtoast.setDuration(1000);
						customtoast.show();

					} else {

						SharedPreferences joss = getApplicationContext()
								.getSharedPreferences("listofdoctorsadded", 0); // 0
																				// -
																				// for
																				// private
																				// mode
						String chkin = joss.getString("add", "0");
						// "0" is the value onResume writes, meaning nothing is queued in this
						// visit; the first tap writes ",id," so later tests for ",id," match.
						if (chkin.equals("0")) {

							SharedPreferences pref = getApplicationContext()
									.getSharedPreferences("listofdoctorsadded",
											0); // 0 - for private mode
							SharedPreferences.Editor editor = pref.edit();

							// For example, tapping chemist 5 first stores ",5,", and the matching
							// "addname" entry begins with "Owner name:".
							editor.putString("add", "," + docyoridarray.get(position)
									+ ",");
							editor.putString("addname", "Owner name:" + 
									doctornamewithpincodearray.get(position)
									+ ",");
							editor.commit();

							Context context = getApplicationContext();
							LayoutInflater inflater = getLayoutInflater();
							View customToastroot = inflater.inflate(
									R.layout.fillallfield, null);
							TextView validate = (TextView) customToastroot
									.findViewById(R.id.textView1);
							// The message shows the whole accumulated "addname" text just
							// committed, not only the new chemist.
							String getdata = pref.getString("addname", "0");
							validate.setText(getdata);
							validate.setTypeface(tf);
							validate.setTextColor(Color.WHITE);
							Toast customtoast = new Toast(context);
							customtoast.setView(customToastroot);
							customtoast.setGravity(Gravity.BOTTOM, 0, 0);
							customtoast.setDuration(1000);
							customtoast.show();

							addcount++;

						} else {

							SharedPreferences addmore = getApplicationContext()
									.getSharedPreferences("listofdoctorsadded",
											0);

							// The comma-wrapped id is tested against the stored list so that
							// queueing 5 is not blocked by a stored 15.
							String com = "," + docyoridarray.get(position) + ",";
							String old = addmore.getString("add", "0");
							String oldname = addmore.getString("addname", "0");
							if (contains(old, com)) {
								Context context = getApplicationContext();
								LayoutInflater inflater = getLayoutInflater();
								View customToastroot = inflater.inflate(
										R.layout.fillallfield, null);
								TextView validate = (TextView) customToastroot
										.findViewById(R.id.textView1);
								validate.setText("Chemist has been scheduled already");
								validate.setTypeface(tf);
								validate.setTextColor(Color.WHITE);
								Toast customtoast = new Toast(context);
								customtoast.setView(customToastroot);
								customtoast.setGravity(Gravity.BOTTOM, 0, 0);
								customtoast.setDuration(1000);
								customtoast.show();
							} else {
								SharedPreferences.Editor addmoreeditor = addmore
										.edit();
								// The stored string always ends in a comma, so appending "id,"
								// keeps the format: ",5," plus chemist 7 becomes ",5,7,".
								addmoreeditor.putString("add", old
										+ docyoridarray.get(position) + ",");
								addmoreeditor
										.putString("addname", oldname+",Owner name:"
												+ doctornamewithpincodearray
														.get(position) + ",");
								addmoreeditor.commit();

								Context context = getApplicationContext();
								LayoutInflater inflater = getLayoutInflater();
								View customToastroot = inflater.inflate(
										R.layout.fillallfield, null);
								TextView validate = (TextView) customToastroot
										.findViewById(R.id.textView1);
								String getdata = addmore.getString("addname", "0");
								validate.setText(getdata);
								validate.setTypeface(tf);
								validate.setTextColor(Color.WHITE);
								Toast customtoast = new Toast(context);
								customtoast.setView(customToastroot);
								customtoast.setGravity(Gravity.BOTTOM, 0, 0);
								customtoast.setDuration(1000);
								customtoast.show();

								addcount++;

							}

						}

					}

				}
			});

			return row;
		}

	}

	/**
	 * POSTs the representative id, doctoridstore and chemistidstore to link a chemist to a doctor;
	 * on success it shows a message and closes the screen.
	 */
	class insertrep extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			mProgressDialog = new ProgressDialog(listofchemistforrep.this);

			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();

		}

		/**
		 * update only queues the POST; the dialog shown in onPreExecute is dismissed by one of the
		 * response callbacks.
		 */
		protected String doInBackground(String... params) {

			update();
			return null;
		}

		private void update() {

			StringRequest postRequest = new StringRequest(Method.POST, serverUrl+ "updatechemistidtodoctor.php",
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
							validate.setTypeface(tf);
							validate.setTextColor(Color.WHITE);
							Toast customtoast = new Toast(context);
							customtoast.setView(customToastroot);
							customtoast.setGravity(Gravity.BOTTOM, 0, 0);
							customtoast.setDuration(1000);
							customtoast.show();

							// On error the dialog is closed but the screen stays open, unlike the
							// success path.
							mProgressDialog.dismiss();

						}
					}) {
				// Volley calls getParams when it builds the POST body, so the field values are
				// read then, not when the request was created.
				@Override
				protected Map<String, String> getParams() {

					SharedPreferences pref = getApplicationContext()
							.getSharedPreferences("logcheck", 0); // 0 -for
																	// private
																	// mode
					String repid = pref.getString("id",
							"0");
					Map<String, String> params = new HashMap<String, String>();
					
					params.put("rep_id", repid);
					params.put("dcid", doctoridstore);
					params.put("chemistid", chemistidstore);
					return params;
				}

			};
			// Adding request to request queue
			AppController.getInstance().addToRequestQueue(postRequest);

		}

		/**
		 * Runs after a successful POST, whatever the server's reply text was, since the response
		 * string is not inspected.
		 */
		private void ShowAllContent() {

			mProgressDialog.dismiss();

			Context context = getApplicationContext();
			LayoutInflater inflater = getLayoutInflater();
			View customToastroot = inflater.inflate(R.layout.fillallfield, null);
			TextView validate = (TextView) customToastroot
					.findViewById(R.id.textView1);
			validate.setText("Chemist added to doctor successfully....");
			validate.setTypeface(tf);
			validate.setTextColor(Color.WHITE);
			Toast customtoast = new Toast(context);
			customtoast.setView(customToastroot);
			customtoast.setGravity(Gravity.BOTTOM, 0, 0);
			customtoast.setDuration(1000);
			customtoast.show();

			finish();

		}
	}
	/**
	 * First network step: fetches the chemist ids already linked to the selected doctor and
	 * collects them in storingdocadded before starting approveddoctor.
	 */
	class getdoctoradded extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			mProgressDialog = new ProgressDialog(listofchemistforrep.this);

			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();

		}

		protected String doInBackground(String... p1) {

			// The doctor id is read from the "listofchemistdoctorwisereport" preferences,
			// defaulting to "0" when absent.
			SharedPreferences pref = getApplicationContext()
					.getSharedPreferences("listofchemistdoctorwisereport", 0); // 0
																				// -
																				// for
																				// private
																				// mode
			String sevid = pref.getString("listofchemistdoctorwisereportdid",
					"0");
			String urlJsonArry1 = serverUrl+"alreadyaddedchemist.php?dcid=" + sevid;

			try {
				JsonArrayRequest req = new JsonArrayRequest(urlJsonArry1,
						new Response.Listener<JSONArray>() {
							@Override
							public void onResponse(JSONArray response) {
								try {

									jsonResponse = "";
									gettingaddeddoccount = response.length();
									// Each id is appended behind a comma onto the "0" set in
									// onResume; ids 5 and 12 give "0,5,12" before the closing
									// comma is added.
									for (int i = 0; i < response.length(); i++) {

										JSONObject person = (JSONObject) response
												.get(i);

										// chemist id
										storingdocadded += ","
												+ person.getString("chemist_id");

									}

									if (gettingaddeddoccount == 0) {
										// With no linked chemists the string becomes ",0,", so the
										// ",id," test in approveddoctor still runs on a
										// well-formed value.
										storingdocadded = ",0,";
										mProgressDialog.dismiss();
										addcount = 0;

										new approveddoctor().execute("");
									} else {

										// The dialog is closed before approveddoctor opens its own
										// dialog.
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

		private void ShowAllContent() {

			mProgressDialog.dismiss();

			// The closing comma lets the last id match: "0,5,12" becomes "0,5,12," and ",12," is
			// then found.
			storingdocadded += ",";

			// approveddoctor must start only now, because it tags rows from the completed
			// storingdocadded string.
			new approveddoctor().execute("");

		}
	}
}
