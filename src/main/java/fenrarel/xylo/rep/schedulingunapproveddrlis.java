/*
 * Shows a searchable, multi-select list of doctors fetched from the server for a stored user id
 * and plan date, then posts the chosen doctor ids back as a schedule. On start, approveddoctor
 * requests a JSON array, turns each object into a scheduleItemBean and hands the list to
 * ItemAdapter; the activity closes if the array is empty or the request fails. The search box
 * filters the adapter by display name, and row taps toggle a selected flag on beans shared by the
 * filtered and full lists. Done joins the selected ids, saves them in shared preferences and,
 * after a confirmation dialog, unapprovedinsert posts them with other stored values. Both tasks
 * only enqueue Volley requests, so the shared progress dialog is dismissed from the response
 * callbacks.
 */
package fenrarel.xylo.rep;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class schedulingunapproveddrlis extends Activity implements OnClickListener {

	private ListView listview;
	
	/**
	 * Filled by the fetch callback and then passed to ItemAdapter as its visible list, so later
	 * filtering clears and refills this same object.
	 */
	private ArrayList<scheduleItemBean> arrlistItems = new ArrayList<scheduleItemBean>();
	/**
	 * Stays null until the first fetch returns a non-empty array; the search watcher checks for
	 * that.
	 */
	private ItemAdapter adapter;
	int selectionCount = 0;
	private EditText editsearch;
	String jsonResponse;
	
   private Button btnDone;
	
	Typeface tf;
	String fontPath = "fonts/Smoolthan Bold.otf";
	/**
	 * Shared by both tasks: each onPreExecute replaces it, and the callbacks dismiss whichever
	 * dialog was created last.
	 */
	ProgressDialog mProgressDialog;
	/**
	 * Endpoint file names are appended directly to this value, so the string resource must end
	 * with the path separator.
	 */
	String serverUrl;
	int totallength1 = 0;
	LinearLayout wrongappro;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Remove title bar
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Remove notification bar
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		overridePendingTransition(R.anim.move_left_in_activity,
				R.anim.move_left_out_activity);
		setContentView(R.layout.schedulingupapprovedlis);
		
		// Both serverUrl and tf are set before initializeViews and the fetch task, which read
		// them.
		serverUrl=this.getResources().getString(R.string.linkkk);
		tf = Typeface.createFromAsset(getAssets(), fontPath);
     	initializeViews();
     	// Starts the doctor list fetch immediately; the list stays empty until the response
     	// callback builds the adapter.
     	new approveddoctor().execute("");
		
	}


	void initializeViews() {
		wrongappro =(LinearLayout)findViewById(R.id.wrongappro);
		listview = (ListView) findViewById(R.id.listview);
		editsearch = (EditText) findViewById(R.id.edtSearch);
		btnDone = (Button)findViewById(R.id.btnDone);

		editsearch.setTypeface(tf);
		btnDone.setTypeface(tf);
		btnDone.setOnClickListener(this);
		
		// Filtering runs after every edit, so each keystroke rebuilds the visible list from the
		// adapter's full copy.
		editsearch.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence cs, int arg1, int arg2,
					int arg3) {

			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) {
				
			}

			@Override
			public void afterTextChanged(Editable arg0) {
				String text = editsearch.getText().toString()
						.toLowerCase();
				
				// Text typed before the fetch finishes is ignored because no adapter exists yet.
				if (adapter != null) {
					adapter.filter(text);
				}
				
			}
		});

	}
	/**
	 * Rebuilt on every Done press as a comma-prefixed id list, e.g. ",12,7" when doctors with ids
	 * 12 and 7 are selected.
	 */
	String dridd="";
	

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnDone:
			{

				ArrayList<scheduleItemBean> image = new ArrayList<scheduleItemBean>();
				// This is the full list, so selected doctors are picked up even when the current
				// search text hides them.
				ArrayList<scheduleItemBean> arraydata = (ArrayList<scheduleItemBean>) adapter.arraylist;
			
				dridd="";
				// Selection state lives on the beans themselves, so scanning the full copy finds
				// every selected doctor regardless of the filter.
				for (int i = 0; i < arraydata.size(); i++) {
					scheduleItemBean cb = (scheduleItemBean) arraydata.get(i);
					if (cb.isSelected()) {
						image.add(arraydata.get(i));
						dridd=dridd+","+cb.getItemName2();
					
					}
				} 
				// A comma exists only if at least one doctor was selected, so this doubles as the
				// empty-selection check.
				if(dridd.contains(",")){
					
					// Drops the leading comma, turning ",12,7" into "12,7".
					String wpid = dridd.substring(1, dridd.length());
					SharedPreferences addpref = getApplicationContext()
							.getSharedPreferences("listofdoctorsadded", 0); 
					SharedPreferences.Editor addeditor = addpref.edit();
					// The ids are committed before the dialog opens because unapprovedinsert reads
					// them back from these preferences when it builds its form fields.
					addeditor.putString("add", wpid);addeditor.putString("addname","0");
					addeditor.commit();
					
					final Dialog viewdialog = new Dialog(this);
					viewdialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					viewdialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
					viewdialog.getWindow()
							.setBackgroundDrawable(new ColorDrawable(0));
					viewdialog.setContentView(R.layout.confirmationbox);
					// The dialog can only be closed with Yes or No, so the post starts only on an
					// explicit Yes.
					viewdialog.setCancelable(false);
					viewdialog.setCanceledOnTouchOutside(false);
					TextView heading = (TextView) viewdialog
							.findViewById(R.id.heading);
					heading.setTypeface(tf);
					TextView title = (TextView) viewdialog
							.findViewById(R.id.title);
					heading.setTypeface(tf);
					heading.setText("CONFIRMATION");
					title.setText("Want to continue with your schedule?");
					title.setTypeface(tf);
					Button ok = (Button) viewdialog.findViewById(R.id.ok);
					ok.setTypeface(tf);
					Button cancel = (Button) viewdialog
							.findViewById(R.id.close);
					cancel.setTypeface(tf);
					cancel.setText("No");
					ok.setText("Yes");
					cancel.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							viewdialog.dismiss();
						}
					});

					ok.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							// Dismissing first leaves just the progress dialog shown by the insert
							// task on screen.
							viewdialog.dismiss();
							new unapprovedinsert().execute("");
						}
					});

					viewdialog.show();
				

				}
				else{
					// Nothing was selected, so no preference is written and no request is sent.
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
				}
			}
			break;


		default:
			break;
		}

	}

	// Insert appointment Async task class

	class unapprovedinsert extends AsyncTask<String, String, String> {
		/**
		 * Shows a non-cancelable spinner that stays up until the POST callback dismisses it.
		 */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			mProgressDialog = new ProgressDialog(
					schedulingunapproveddrlis.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();

		}

		@Override
		protected String doInBackground(String... params) {

			// Only enqueues the request; doInBackground returns while the POST is still pending,
			// so the dialog is closed by the callbacks.
			update();
			return null;
		}

		private void update() {
			
			StringRequest postRequest = new StringRequest(Request.Method.POST,serverUrl+"appointmentinsertforunapproveddrlis.php",
					new Response.Listener<String>() {
						@Override
						public void onResponse(String response) {

					// Any successful response counts as success; the body is not inspected.
					unapprovedinsert.this.ShowAllContent();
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
							// The activity stays open on failure, so the same selection can be
							// sent again.
							mProgressDialog.dismiss();
							
						}
					}) {
				@Override
				protected Map<String, String> getParams() {
					
					// Volley calls getParams when it builds the request body, so the preferences
					// are read then, not when the task starts.
					SharedPreferences approvesp = getApplicationContext()
							.getSharedPreferences("callplannerdate", 0);
					String appdate = approvesp.getString("date", "0");
					Map<String, String> params = new HashMap<String, String>();
				String date = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
				// Compares the stored plan date with today's date in the same yyyy-MM-dd format;
				// if the stored date is today, UP is "U", otherwise "P". A missing date gives "0"
				// and therefore "P".
				if(date.equals(appdate)){
					params.put("UP", "U");
				}else{ 
					params.put("UP", "P");
				}
					
					params.put("wp_date",
							getApplicationContext().getSharedPreferences("callplannerdate", 0).getString("date", "0"));
					params.put("wp_pin_id","");
					params.put("wp_dc","D");
					// The comma-separated ids saved by the Done handler, e.g. "12,7"; "0" if the
					// key was never written.
					params.put("wp_dc_id", getApplicationContext()
							.getSharedPreferences("listofdoctorsadded", 0)
							.getString("add", "0"));
					params.put("wp_rep_id",  getApplicationContext()
							.getSharedPreferences("logcheck", 0)
							.getString("id", "0"));
					
					params.put("morningevening",  getApplicationContext()
							.getSharedPreferences("typeofschedule", 0)
							.getString("type", "0"));
					return params;
				}
			};
			AppController.getInstance().addToRequestQueue(postRequest);

		}

		/**
		 * Runs only after a successful POST: it closes the spinner, shows a confirmation toast and
		 * ends the activity.
		 */
		private void ShowAllContent() {
			mProgressDialog.dismiss();
			
			Context context = getApplicationContext();
			LayoutInflater inflater = getLayoutInflater();
			View customToastroot = inflater.inflate(R.layout.fillallfield, null);
			TextView validate2 = (TextView) customToastroot.findViewById(R.id.textView1);
			validate2.setText("Appointment scheduled successfully...");
			validate2.setTypeface(tf);
			validate2.setTextColor(Color.WHITE);
			Toast customtoast2 = new Toast(context);
			customtoast2.setView(customToastroot);
			customtoast2.setGravity(Gravity.BOTTOM, 0, 0);
			customtoast2.setDuration(1000);
			customtoast2.show();
			finish();

		}

	}
	class approveddoctor extends AsyncTask<String, String, String> {
	@Override
	protected void onPreExecute() {
		super.onPreExecute();

		// This replaces the shared dialog reference, so later dismiss calls target this dialog.
		mProgressDialog = new ProgressDialog(
				schedulingunapproveddrlis.this);
		mProgressDialog.setMessage("Please wait.....");
		mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		mProgressDialog.setCancelable(false);
		mProgressDialog.show();

	}


	@Override
	protected String doInBackground(String... params) {
		
		// The stored id and plan date become query parameters; each falls back to "0" when its
		// preference is missing.
		SharedPreferences ret = getApplicationContext()
				.getSharedPreferences("logcheck", 0); 
		String repid = ret.getString("id","0");
		
		SharedPreferences re = getApplicationContext()
				.getSharedPreferences("callplannerdate", 0); 
		String repiddate = re.getString("date","0");
   String urlJsonArry1 = serverUrl+ "displayunapprovedschedule.php?repid="+repid+"&date="+repiddate;
		
		try {
			// The listener and error listener fire after doInBackground has already returned, so
			// all list building and dialog handling happens in them.
			JsonArrayRequest req = new JsonArrayRequest(urlJsonArry1,
					new Response.Listener<JSONArray>() {
						@Override
						public void onResponse(JSONArray response) {
							try {
								jsonResponse = "";

								// Kept for the empty check below; for an empty array the loop is
								// skipped and the activity closes.
								totallength1 = response.length();

							
								for (int i = 0; i < response.length(); i++) {
									
									JSONObject person = (JSONObject) response
											.get(i);

									
									String sectioid = person.getString("id");
									// The display name combines name and pincode, e.g. doctor
									// "Rao" with pincode "560001" gives "DR:Rao(560001)"; this is
									// the only field the search filter matches.
									String docid = "DR:" + person.getString("doctor_name")+ "(" +person.getString("doc_pincode")+")";
					          String df = ""+person.getString("doc_qualification");

									
									scheduleItemBean st = new scheduleItemBean();
									st.setItemName(docid);
									st.setItemName1(df);
									// The server id is stored as item name 2; the Done handler
									// reads it back to build the id list.
									st.setItemName2(sectioid);
									
									
									// Each response appends to the existing list; it is not
									// cleared first.
									arrlistItems.add(st);

								}
								// No doctors were returned, so the user is told and the screen
								// closes without building an adapter.
								if (totallength1 == 0) {
						
									mProgressDialog.dismiss();
									Context context = getApplicationContext();
									LayoutInflater inflater = getLayoutInflater();
									View customToastroot = inflater.inflate(R.layout.fillallfield, null);
									TextView validate = (TextView) customToastroot.findViewById(R.id.textView1);
									validate.setText("NO UNAPPROVED DR LIST");
									validate.setTypeface(tf);
									validate.setTextColor(Color.WHITE);
									Toast customtoast = new Toast(context);
									customtoast.setView(customToastroot);
									customtoast.setGravity(Gravity.BOTTOM, 0, 0);
									customtoast.setDuration(1000);
									customtoast.show();
									finish();

								} else {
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
								

								// A malformed object aborts the whole list: the screen closes even
								// if earlier items were parsed.
								mProgressDialog.dismiss();
								finish();

							}
						}
					}, new Response.ErrorListener() {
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
							// Network errors also close the screen, unlike a failed insert, which
							// leaves it open.
							mProgressDialog.dismiss();
							finish();
						}
					});

			// Adding request to request queue
			AppController.getInstance().addToRequestQueue(req);
		} catch (Exception e) {
			// Only exceptions thrown while building or enqueueing land here; request failures go
			// to the error listener.
			System.out.println("Exception : " + e.getMessage());
		}

		return null;
	}

	/**
	 * Called only for a non-empty response; creating the adapter also lets the search watcher
	 * start filtering.
	 */
	private void ShowAllContent() {
		mProgressDialog.dismiss();
		adapter = new ItemAdapter(schedulingunapproveddrlis.this, arrlistItems);
 		listview.setAdapter(adapter);

	}

}

	/**
	 * Inner class that uses the activity's typeface and the wrongappro view, so it cannot exist
	 * without the activity.
	 */
	public class ItemAdapter extends BaseAdapter {

		// Declare Variables
		private Context mContext;
		private LayoutInflater inflater;
		/**
		 * The list the ListView shows; it is the same object passed in, so filter changes the
		 * caller's list as well.
		 */
		public List<scheduleItemBean> arraylistData = null;
		/**
		 * Full copy taken at construction; the beans inside are the same objects as in the visible
		 * list, so selection flags set through one appear in the other.
		 */
		private ArrayList<scheduleItemBean> arraylist;

		public ItemAdapter(Context context,
				List<scheduleItemBean> listbean) {
			mContext = context;
			this.arraylistData = listbean;
			inflater = LayoutInflater.from(mContext);
			this.arraylist = new ArrayList<scheduleItemBean>();
			this.arraylist.addAll(listbean);

		}

		/**
		 * Caches a row's child views in the row tag so recycled rows skip findViewById.
		 */
		public class ViewHolder {
			TextView txtItemName;
			TextView txtItemName2;
			TextView txtItemName0;
			ImageView imgvCheck;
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
			// The id is just the position in the filtered list, so it changes when the filter
			// changes.
			return position;
		}

		@SuppressLint({ "InflateParams", "SimpleDateFormat" })
		@Override
		public View getView(final int position, View view, ViewGroup parent) {
			final ViewHolder holder;
			// A new row is inflated only when the ListView has none to recycle; otherwise the
			// cached holder is reused.
			if (view == null) {
				holder = new ViewHolder();

				view = inflater.inflate(R.layout.schedulingunappradapters, null);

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
				
				view.setTag(holder);
			
			} else {
				holder = (ViewHolder) view.getTag();
			}

			try {
				final scheduleItemBean wp = arraylistData
						.get(position);
				// The check image's selected state mirrors the bean, so recycled rows show the
				// right state for their new item.
				if (wp.isSelected()) {
					
					holder.imgvCheck.setSelected(true);
				} else {
					
					holder.imgvCheck.setSelected(false);
				} 
				holder.txtItemName.setText(wp.getItemName());
				
				holder.txtItemName2.setText(wp.getItemName1());
				
				holder.txtItemName0.setText(wp.getItemName2());
				
				// A new listener is set on every bind so it captures the current position in the
				// filtered list.
				view.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Only the iteration where i equals position toggles, so one tap flips the
						// flag exactly once; notifyDataSetChanged redraws the rows with the new
						// state.
						for (int i = 0; i < arraylistData.size(); i++) {
							scheduleItemBean wp = arraylistData
									.get(position);
							if (i == position) {
								if (wp.isSelected()) {

									wp.setSelected(false);
								} else {
									wp.setSelected(true);
								}

							}
							notifyDataSetChanged();
						}
					}
				});
				holder.imgvCheck.setTag(wp);

			} catch (Exception e) {
				e.printStackTrace();
			}

			return view;
		}

		/**
		 * Matching is a case-insensitive substring test on the display name, so "560" finds
		 * doctors by pincode and "dr:" matches every row.
		 */
		public void filter(String charText) {
			charText = charText.toLowerCase();
			// The visible list is rebuilt from scratch each time, always from the full copy, so
			// narrowing and widening the search both work.
			arraylistData.clear();
			if (charText.length() == 0) {
				arraylistData.addAll(arraylist);
				// An empty query restores the whole list and makes wrongappro visible again.
				wrongappro.setVisibility(View.VISIBLE);
			} else {
				for (scheduleItemBean wp : arraylist) {
					if (wp.getItemName().toLowerCase().contains(charText)) {
						arraylistData.add(wp);
						// wrongappro is hidden only when at least one doctor matches; with no
						// matches its visibility stays as it was.
						wrongappro.setVisibility(View.INVISIBLE);
					}
				}
			}
			// Without this the ListView would keep showing rows from the old list.
			notifyDataSetChanged();
		}

	}
}
