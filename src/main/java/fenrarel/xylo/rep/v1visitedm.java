/*
 * Shows a searchable list of doctors fetched from the server for the rep id and date held in
 * shared preferences, lets the user tick rows that can be scheduled, and posts the ticked doctor
 * ids back as appointments. onCreate empties the local selection database and starts
 * approveddoctor, whose Volley callback fills arrlistItems and attaches an ItemAdapter. Ticking a
 * row in the adapter inserts or deletes that row's id in table sendloctab, and the search box
 * narrows the adapter through filter. The Done button joins the stored ids into preference
 * listofdoctorsadded and, after a confirmation dialog, runs cuinsertrep, which posts them and
 * closes the activity.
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

public class v1visitedm extends Activity implements OnClickListener {

	/**
	 * Rows built by the fetch callback. The adapter is given this same list object, so each filter
	 * call clears and refills it.
	 */
	private ArrayList<scheduleItemBean> arrlistItems = new ArrayList<scheduleItemBean>();
	private ItemAdapter adapter;
	private ListView listview;
	private EditText editsearch;
	/**
	 * Recreated in onCreate, on every row tick and on Done; its writable database holds the ticked
	 * ids in table sendloctab.
	 */
	private sendingdoctorlisloc mHelper;
	private Button btnDone;
	/**
	 * Assigned only from mHelper.getWritableDatabase(), when a row is ticked on or when Done reads
	 * the ticked ids.
	 */
	private SQLiteDatabase dataBase;
	/**
	 * Shared by both tasks: each onPreExecute replaces it, and the later Volley callback dismisses
	 * whichever dialog is current.
	 */
	ProgressDialog mProgressDialog;
	String serverUrl, jsonResponse;
	LinearLayout wrongappro;
	int selectionCount = 0;
	String fontPath = "fonts/Smoolthan Bold.otf";
	Typeface tf;
	/**
	 * Row count of the last fetch response; zero makes the callback show a notice and finish the
	 * activity.
	 */
	int totallength1 = 0;
	/**
	 * Comma-prefixed join of the ticked ids built in onClick, for example ",12,15" after two
	 * ticks.
	 */
	String dridd = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		overridePendingTransition(R.anim.move_left_in_activity,
				R.anim.move_left_out_activity);
		setContentView(R.layout.v1missedlay);
		tf = Typeface.createFromAsset(getAssets(), fontPath);
		serverUrl = getResources().getString(R.string.linkkk);
		mHelper = new sendingdoctorlisloc(v1visitedm.this);
		// Deleting the selection database on every start means Done only sees ids ticked on this
		// screen, not rows left over from an earlier visit.
		deleteDatabase(sendingdoctorlisloc.DATABASE_NAME);
		initializeViews();
		// Runs after initializeViews because the fetch callback sets its adapter on listview and
		// styles views with tf.
		new approveddoctor().execute("");
	}

	void initializeViews() {
		wrongappro = (LinearLayout) findViewById(R.id.wrongappro);
		listview = (ListView) findViewById(R.id.listview);
		editsearch = (EditText) findViewById(R.id.edtSearch);
		btnDone = (Button) findViewById(R.id.btnDone);
		editsearch.setTypeface(tf);
		btnDone.setTypeface(tf);
		btnDone.setOnClickListener(this);
		// The text is lowercased and passed to the adapter after every edit. The null check covers
		// typing before the fetch callback has created the adapter.
		editsearch.addTextChangedListener(new TextWatcher() {
			public void afterTextChanged(Editable editable) {
				String text = editsearch.getText().toString().toLowerCase();
				if (adapter != null)
				    adapter.filter(text);

			}

			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}
		});
	}

	/**
	 * Keeps two lists: arraylistData is what the ListView shows and is the caller's own list,
	 * while arraylist is a fixed copy taken at construction that filter rebuilds from.
	 */
	public class ItemAdapter extends BaseAdapter {
		private Context mContext;
		private LayoutInflater inflater;
		public List<scheduleItemBean> arraylistData = null;
		private ArrayList<scheduleItemBean> arraylist;

		public ItemAdapter(Context context, List<scheduleItemBean> listbean) {
			mContext = context;
			arraylistData = listbean;
			inflater = LayoutInflater.from(mContext);
			this.arraylist = new ArrayList<scheduleItemBean>();
			this.arraylist.addAll(listbean);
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

		public class ViewHolder {
			TextView txtItemName, txtItemName2, txtItemName0;
			ImageView imgvCheck, hid;
		}

		@Override
		public View getView(final int position, View view, final ViewGroup parent) {
			final ViewHolder holder;
			// A new row view is inflated only when the ListView has none to recycle; the holder
			// caches the child views in the row's tag so recycled rows skip findViewById.
			if (view == null) {
				holder = new ViewHolder();
				view = inflater.inflate(R.layout.v1missedlayadapter, null);
				holder.txtItemName = (TextView) view
						.findViewById(R.id.txtItemName);
				holder.txtItemName.setTypeface(tf);
				holder.txtItemName2 = (TextView) view
						.findViewById(R.id.txtItemName2);
				holder.txtItemName2.setTypeface(tf);
				
				holder.txtItemName0 = (TextView) view
						.findViewById(R.id.txtItemName0);
				holder.txtItemName0.setTypeface(tf);
				
				holder.imgvCheck = (ImageView) view
						.findViewById(R.id.imgvCheck);
				
				holder.hid = (ImageView) view
						.findViewById(R.id.hid);
				
				view.setTag(holder);
			} else {

				holder = (ViewHolder) view.getTag();
			}
			try {
				final scheduleItemBean bean = arraylistData.get(position);
				// Tick state lives on the bean rather than the view, so a recycled row always
				// shows the state of the bean it now displays.
				if (bean.isSelected() == true) {
					holder.imgvCheck.setSelected(true);
				} else {
					holder.imgvCheck.setSelected(false);
				}
				
				

				// The composed name ends in "(CLICK TO SCHEDULE)" only when the server status was
				// "1"; a status of, say, "0" yields "(V2 VISIT SHOULD BE DONE FIRST)", and the
				// tick box is hidden.
				if (bean.getItemName().endsWith("SCHEDULE)")) {
					holder.imgvCheck.setVisibility(View.VISIBLE);
				} else {
					holder.imgvCheck.setVisibility(View.INVISIBLE);
				}

				holder.txtItemName.setText(bean.getItemName());
				holder.txtItemName2.setText(bean.getItemName1());
				holder.txtItemName0.setText(bean.getItemName2());

				// itemName1 holds the server's favourite field, so the hid icon appears only when
				// that field is exactly "1".
				if (bean.getItemName1().equals("1")) {
					
					holder.hid.setVisibility(View.VISIBLE);
				}else{
					
					holder.hid.setVisibility(View.INVISIBLE);
				}
				
				
				

				// Toggling writes through to sendloctab: selecting inserts one row whose fname is
				// the bean's id (itemName2), deselecting deletes rows with that fname, so the
				// table tracks the set of ticked beans across filtering.
				holder.imgvCheck.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						mHelper = new sendingdoctorlisloc(v1visitedm.this);
						for (int i = 0; i < arraylistData.size(); i++) {
							scheduleItemBean bean = arraylistData
									.get(position);
							if (i == position) {
								if (bean.isSelected()) {
									bean.setSelected(false);
									dataBase.delete(
											"sendloctab",
											"fname" + "=?",
											new String[] { "" + bean.getItemName2() });
								} else {
									bean.setSelected(true);
									dataBase = mHelper.getWritableDatabase();
									ContentValues values = new ContentValues();
									values.put(
											"fname",
											""
													+ bean.getItemName2());
									dataBase.insert(
											"sendloctab",
											null, values);
								}

							}
							notifyDataSetChanged();
						}

					}
				});

				holder.imgvCheck.setTag(bean);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return view;
		}

		/**
		 * Rebuilds the shown list from the full copy. An empty query restores every row; otherwise
		 * rows whose composed text contains the query ignoring case are kept, so "dr:" keeps every
		 * row and "qwerty" may keep none.
		 */
		public void filter(String charText) {
			charText = charText.toLowerCase();
			arraylistData.clear();
			if (charText.length() == 0) {
				arraylistData.addAll(arraylist);
			} else {
				for (scheduleItemBean contact : arraylist) {
					if (contact.getItemName().toLowerCase()
							.contains(charText)) {
						arraylistData.add(contact);
					}
				}
			}
			notifyDataSetChanged();
		}

	}

	/**
	 * doInBackground only builds and enqueues a Volley request and then returns; the listeners run
	 * later, and they are what dismiss the spinner shown in onPreExecute.
	 */
	class approveddoctor extends AsyncTask<String, String, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog = new ProgressDialog(v1visitedm.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}

		@Override
		protected String doInBackground(String... params) {
			
			// Rep id and planner date come from preferences, with "0" as the default for each when
			// unset.
			String repid = getApplicationContext()
					.getSharedPreferences("logcheck", Context.MODE_PRIVATE)
					.getString("id", "0");

			String repiddate = getApplicationContext().getSharedPreferences(
					"callplannerdate", Context.MODE_PRIVATE)
					.getString("date", "0");
			
			
			// Both values go into the query string unencoded, for example rep_id=7&date=2 appended
			// to the base URL from R.string.linkkk.
			String urlJsonArry1 = serverUrl+"v1notvisitedlistfordupli.php?rep_id="+repid+"&date="+repiddate;
	        
	        System.out.println("-------->"+urlJsonArry1);
	        
			try {
				JsonArrayRequest req = new JsonArrayRequest(urlJsonArry1,
						new Response.Listener<JSONArray>() {
							@Override
							public void onResponse(JSONArray response) {
								try {
									jsonResponse = "";
									// Recorded before the loop so the empty-response branch below
									// can be chosen even though arrlistItems is also filled here.
									totallength1 = response.length();
									for (int i = 0; i < response.length(); i++) {
										JSONObject person = (JSONObject) response
												.get(i);
										String sectioid = person
												.getString("id");
										String mob;
										// A contact number shorter than two characters, such as ""
										// or "0", is shown as "MOB NUMBER NOT GIVEN".
										if (person
												.getString(
														"doc_contact_no")
														.length() < 2) {
											mob = "MOB NUMBER NOT GIVEN";
										} else {
											mob = "" + person.getString("doc_contact_no");
										}
										
										// The visible text is built line by line: name with
										// pincode, qualification with specialist id, phone, then
										// the days, time and status lines appended further down.
										String docid = "DR:"+person.getString("doctor_name")+"("+ person.getString("doc_pincode")+")"+"\n"+ person.getString("doc_qualification")+" "+person.getString("doc_specilist_id")+"\n"
												+mob;
										
										String spceific, timepecific;
										String secname = person
												.getString("status");
										
										// Fewer than four characters of days counts as none;
										// "Mon,Tue" becomes "Days-Mon,Tue".
										if (person.getString(
												"doc_specific").length() < 4) {
											spceific = "No days specified";
										} else {
											spceific = "Days-"+person.getString("doc_specific");
										}
										
										// Fewer than three characters counts as no time. Otherwise
										// the first character is dropped, so a five-character
										// value becomes "Time-" plus its last four characters.
										if (person
												.getString(
														"time_specific")
														.length() < 3) {
											timepecific = "No time specified";
										} else {
											timepecific = "Time-"+person
													.getString(
															"time_specific")
													.substring(
															1,
															person.getString(
																	"time_specific")
																	.length());

										}
										// The status text must end in "SCHEDULE)" for the adapter
										// to show the tick box, so only status "1" rows can be
										// selected.
										if (secname.equals("1")) {
											secname = "CLICK TO SCHEDULE";
										} else {
											secname = "V2 VISIT SHOULD BE DONE FIRST";
										}
										
										
										String fav = person.getString("favourite");

										docid = docid + "\n" +spceific + "\n"
												+timepecific + "\n" + "("
												+ secname + ")";
										scheduleItemBean bean = new scheduleItemBean();
										bean.setItemName(docid);
										// favourite drives the adapter's hid icon, and the server
										// id in itemName2 is the value written to sendloctab on a
										// tick.
										bean.setItemName1(fav);
										bean.setItemName2(sectioid);
										arrlistItems.add(bean);
									}
									// An empty array shows a centred notice and closes the
									// activity instead of showing an empty list.
									if(totallength1==0)
									{
										Context context = getApplicationContext();
										LayoutInflater inflater = getLayoutInflater();
										View customToastroot = inflater.inflate(R.layout.fillallfield, null);
										TextView validate = (TextView) customToastroot.findViewById(R.id.textView1);
										validate.setText("No doctor has been found...");
										validate.setTypeface(tf);
										validate.setTextColor(Color.WHITE);
										Toast customtoast = new Toast(context);
										customtoast.setView(customToastroot);
										customtoast.setGravity(Gravity.CENTER,
												0, 0);
										customtoast.setDuration(1000);
										customtoast.show();
										mProgressDialog.dismiss();
										finish();
									}
									else
									{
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
				// Volley runs the request off the main thread and delivers these listeners on the
				// main thread, which lets them touch views directly.
				AppController.getInstance().addToRequestQueue(req);
			} catch (Exception e) {
				System.out.println("Exception : " + e.getMessage());
			}

			return null;
		}

		/**
		 * Called on the main thread from the response listener once arrlistItems is filled; the
		 * adapter copies that list for filtering.
		 */
		private void ShowAllContent() {
			mProgressDialog.dismiss();
			adapter = new ItemAdapter(v1visitedm.this, arrlistItems);
			listview.setAdapter(adapter);
		}
	}

	@Override
	public void onClick(View v) {
		// Only btnDone is registered with this listener.
		switch (v.getId()) {
		case R.id.btnDone:
			dridd = "";
			mHelper = new sendingdoctorlisloc(v1visitedm.this);
			// With a zero count from mHelper, the user is asked to select a schedule and nothing
			// is saved or sent.
			int profile_counts = mHelper.getProfilesCount();
			dridd = "";
	        if (profile_counts == 0) {
	        	Context context = getApplicationContext();
				LayoutInflater inflater = getLayoutInflater();
				View customToastroot = inflater.inflate(R.layout.fillallfield, null);
				TextView validate = (TextView) customToastroot.findViewById(R.id.textView1);
				validate.setText("Please select your schedule to continue");
				validate.setTypeface(tf);
				validate.setTextColor(Color.WHITE);
				Toast customtoast = new Toast(context);
				customtoast.setView(customToastroot);
				customtoast.setGravity(Gravity.BOTTOM, 0, 0);
				customtoast.setDuration(1000);
				customtoast.show();
	        } else {
	        	dataBase = mHelper.getWritableDatabase();
				Cursor mCursor = dataBase.rawQuery("SELECT * FROM "
						+ "sendloctab" + "", null);

				// Each stored fname is appended with a leading comma, so ids 12 and 15 give
				// ",12,15".
				if (mCursor.moveToFirst()) {
					do {
						dridd = dridd + ","
								+ mCursor.getString(mCursor
										.getColumnIndex("fname"));
						
						
						
					} while (mCursor.moveToNext());
				}
				// Dropping the first character removes the leading comma, turning ",12,15" into
				// "12,15".
				String wpid = dridd.substring(1, dridd.length());
				SharedPreferences addpref = getApplicationContext()
						.getSharedPreferences("listofdoctorsadded",
								Context.MODE_PRIVATE);
				SharedPreferences.Editor addeditor = addpref.edit();
				// The joined ids are stored under "add" for cuinsertrep to read when its request
				// body is built; "addname" is reset to "0".
				addeditor.putString("add", wpid);
				addeditor.putString("addname", "0");
				addeditor.commit();
				final Dialog viewdialog1 = new Dialog(v1visitedm.this);
				viewdialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
				viewdialog1.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
				viewdialog1
						.getWindow()
						.setBackgroundDrawable(
								new android.graphics.drawable.ColorDrawable(
										android.graphics.Color.TRANSPARENT));
				viewdialog1.setContentView(R.layout.confirmationbox);
				viewdialog1.setCancelable(false);
				viewdialog1.setCanceledOnTouchOutside(false);
				TextView heading = (TextView) viewdialog1
						.findViewById(R.id.heading);
				heading.setTypeface(tf);
				TextView title = (TextView) viewdialog1
						.findViewById(R.id.title);
				heading.setTypeface(tf);
				heading.setText("CONFIRMATION");
				title.setText("Want to continue with your schedule?");
				title.setTypeface(tf);
				Button ok = (Button) viewdialog1.findViewById(R.id.ok);
				ok.setTypeface(tf);
				Button cancel = (Button) viewdialog1.findViewById(R.id.close);
				cancel.setTypeface(tf);
				cancel.setText("No");
				ok.setText("Yes");
				cancel.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						viewdialog1.dismiss();
					}
				});
				// Only "Yes" starts the upload; "No" just closes the dialog and keeps the ticks
				// and the stored ids.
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
	 * Posts the ticked ids as appointments. As in approveddoctor, doInBackground only enqueues the
	 * request, and the listeners dismiss the spinner and finish the activity.
	 */
	class cuinsertrep extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog = new ProgressDialog(v1visitedm.this);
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

		private void update() {
			// The POST goes to the base URL plus the appointment-insert script, and any non-error
			// string response counts as success.
			StringRequest postRequest = new StringRequest(Request.Method.POST,serverUrl+"v1appointmentinsertfordrloop.php",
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
							mProgressDialog.dismiss();
							finish();
						}
					}) {

				@Override
				protected Map<String, String> getParams() {

					Map<String, String> params = new HashMap<String, String>();
					params.put("UP", "P");
					params.put(
							"wp_date",
							getApplicationContext().getSharedPreferences(
									"callplannerdate", Context.MODE_PRIVATE)
									.getString("date", "0"));
					params.put(
							"wp_pin_id",
							"");
					params.put("wp_dc", "D");
					params.put(
							"wp_dc_id",
							getApplicationContext().getSharedPreferences(
									"listofdoctorsadded", Context.MODE_PRIVATE)
									.getString("add", "0"));
					params.put("wp_rep_id",
							getApplicationContext()
									.getSharedPreferences("logcheck",
											Context.MODE_PRIVATE).getString(
											"id", "0"));
					params.put("morningevening",
							"1");

					return params;
				}
			};
			AppController.getInstance()
					.addToRequestQueue(postRequest);
		}

		/**
		 * Shows the success notice and finishes the activity on the main thread once the server
		 * answers.
		 */
		private void ShowAllContent() {
			mProgressDialog.dismiss();
			Context context = getApplicationContext();
			LayoutInflater inflater = getLayoutInflater();
			View customToastroot = inflater.inflate(R.layout.fillallfield, null);
			TextView validate = (TextView) customToastroot.findViewById(R.id.textView1);
			validate.setText("Appointment scheduled successfully...");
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

}
