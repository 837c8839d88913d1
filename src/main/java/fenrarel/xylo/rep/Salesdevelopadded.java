/*
 * Shows a searchable list of doctors fetched from a server for the sales rep whose id is stored in
 * shared preferences, and lets the user tick rows or remove rows already marked as added. Ticked
 * ids are kept in a local SQLite table, sendloctab, through the sendingdoctorlisloc helper; the
 * Done button joins them into a comma-separated string and, after a Yes/No dialog, posts it with
 * favinsert. Tapping the marker on an added row posts that row's id with favremove. After either
 * post succeeds, approveddoctor reloads the list and builds a new ItemAdapter. The activity
 * finishes if a load fails or returns no doctors. The tasks share the fields dridd, remoid,
 * mProgressDialog, arrlistItems and adapter.
 */
package fenrarel.xylo.rep;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Build;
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

public class Salesdevelopadded extends Activity implements OnClickListener{
	int selectionCount = 0;
	String jsonResponse;
	
	private SQLiteDatabase dataBase;
	private sendingdoctorlisloc mHelper;
	/**
	 * Refilled by approveddoctor on each load. The adapter keeps a reference to this same list,
	 * and filter clears and refills it, so it holds only the rows currently shown.
	 */
	private ArrayList<scheduleItemBean> arrlistItems = new ArrayList<scheduleItemBean>();
	ProgressDialog mProgressDialog;
	String serverUrl;
	private ListView listview;
	private ItemAdapter adapter;
	private EditText editsearch;
	String fontPath = "fonts/Smoolthan Bold.otf";
	/**
	 * Number of objects in the last load response. Zero makes the activity show a toast and
	 * finish.
	 */
	int totallength1 = 0;
	LinearLayout wrongappro;
	
	private Button btnDone;
     /**
      * Comma-joined ticked ids. onClick builds it with a leading comma, such as ",12,15", and the
      * Yes button trims it to "12,15" before favinsert posts it as "id".
      */
     String dridd="";
     int  ij=0;
	Typeface tf ;
	
	 /**
	  * Id of the row whose added marker was tapped. favremove's getParams reads it, so it must be
	  * set before that task runs.
	  */
	 String remoid;
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		overridePendingTransition(R.anim.move_left_in_activity,
				R.anim.move_left_out_activity);

		setContentView(R.layout.salesdevolopadded);
		
		// The typeface must exist before initializeViews, which applies it to the search box and
		// button.
		tf = Typeface.createFromAsset(getAssets(), fontPath);

		// Each request appends a script name straight onto this value, so any trailing separator
		// has to come from the resource.
		serverUrl = getResources().getString(R.string.linkkk);
		
		mHelper = new sendingdoctorlisloc(Salesdevelopadded.this);
		 // Deleting the database file here makes the table of ticked ids start empty on every
		 // visit. Rows from an earlier session would otherwise be sent with the next Done.
		 deleteDatabase(sendingdoctorlisloc.DATABASE_NAME);
		initializeViews();
		// The empty-string argument is ignored, because doInBackground reads none of its args.
		new approveddoctor()
		.execute(new String[] { "" });
		}
	/**
	 * Must run after setContentView, because every findViewById here depends on the inflated
	 * layout.
	 */
	void initializeViews() {
		wrongappro=(LinearLayout)findViewById(R.id.wrongappro);
		listview = (ListView) findViewById(R.id.listview);
		editsearch = (EditText) findViewById(R.id.edtSearch);
		btnDone = (Button) findViewById(R.id.btnDone);
		
		
		editsearch.setTypeface(tf);
		btnDone.setTypeface(tf);
		
		btnDone.setOnClickListener(this);
		
		// Each edit re-filters the list in lower case. adapter stays null until the first load
		// succeeds, so typing before then changes nothing.
		editsearch.addTextChangedListener(new TextWatcher() {
			public void afterTextChanged(Editable s) {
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
	
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.btnDone:
			dridd="";
			mHelper = new sendingdoctorlisloc(Salesdevelopadded.this);
			dridd="";
			dridd="";
			mHelper = new sendingdoctorlisloc(Salesdevelopadded.this);
			// A count of zero means nothing is ticked, so only a toast is shown and no request is
			// made.
			int profile_counts = mHelper.getProfilesCount();
			dridd="";
			if(profile_counts == 0){
				Context context = getApplicationContext();
				LayoutInflater inflater = getLayoutInflater();
				View customToastroot = inflater.inflate(R.layout.fillallfield, null);   
				TextView validate = (TextView) customToastroot.findViewById(R.id.textView1);
				validate.setText("Please select your favourite to continue");
				validate.setTypeface(tf);
				validate.setTextColor(Color.WHITE);
				Toast customtoast = new Toast(context);
				customtoast.setView(customToastroot);
				customtoast.setGravity(Gravity.BOTTOM, 0, 0);
				customtoast.setDuration(1000);
				customtoast.show();
			}else{
				dataBase = mHelper.getWritableDatabase();
				// Column fname holds the getItemName2 id that the check listener in getView
				// inserted for each ticked row.
				Cursor mCursor = dataBase.rawQuery("SELECT * FROM sendloctab", null);
				// collect the selected doctor ids as ",id1,id2,..."
				if (mCursor.moveToFirst()) {
					do {
						dridd=dridd+","+mCursor.getString(mCursor.getColumnIndex("fname"));
					} while (mCursor.moveToNext());
				}
				// The dialog cannot be cancelled by Back or by an outside touch, so only Yes or No
				// closes it.
				final Dialog viewdialog1 = new Dialog(Salesdevelopadded.this);
				viewdialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
				viewdialog1.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
				viewdialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
				viewdialog1.setContentView(R.layout.confirmationbox);
				viewdialog1.setCancelable(false);
				viewdialog1.setCanceledOnTouchOutside(false);
				TextView heading = (TextView)viewdialog1.findViewById(R.id.heading);
				heading.setTypeface(tf);
				TextView title = (TextView)viewdialog1.findViewById(R.id.title);
				heading.setTypeface(tf);
				heading.setText("CONFIRMATION");
				title.setText("Want to continue with your sales dr?");
				title.setTypeface(tf);
				Button ok = (Button) viewdialog1.findViewById(R.id.ok);
				ok.setTypeface(tf);
				Button cancel = (Button) viewdialog1.findViewById(R.id.close);
				cancel.setTypeface(tf);
				cancel.setText("No");
				ok.setText("Yes");
				cancel.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						viewdialog1.dismiss();
					}
				});
				ok.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						
						viewdialog1.dismiss();
						// drop the leading comma
						dridd=dridd.substring(1, dridd.length());
						// favinsert reads dridd when Volley builds the POST parameters, so dridd
						// must already be trimmed at this point.
						new favinsert()
						.execute(new String[] { "" });
					}
				});
				viewdialog1.show();
			}
		
			break;
		
		default:
			break;
		}
	}
	
	/**
	 * Keeps two lists. arraylistData is the caller's list, which is shown and changed by filter.
	 * arraylist is a copy of the full set taken at construction, which filter uses to restore or
	 * search the rows.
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
		/**
		 * Caches a row's views in the row's tag, so recycled rows skip findViewById.
		 */
		public class ViewHolder {
			TextView txtItemName;
			TextView txtItemName0;
			ImageView txtItemName2;
			ImageView imgvCheck,favv;
		}
		public int getCount() {
			return arraylistData.size();
		}
		public scheduleItemBean getItem(int position) {
			return arraylistData.get(position);
		}
		public long getItemId(int position) {
			return position;
		}
		@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			ViewHolder holder = null;
			// A null convertView means a fresh row, which is inflated and gets a holder. A
			// recycled row reuses the holder stored in its tag.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = inflater.inflate(
						R.layout.salesdevelopeadded_row, null);
				holder.txtItemName = (TextView) convertView
						.findViewById(R.id.txtItemName);
				holder.txtItemName.setTypeface(tf);
				
				 holder.txtItemName2 = (ImageView) convertView
						.findViewById(R.id.txtItemName2);
				 holder.txtItemName0= (TextView) convertView
							.findViewById(R.id.txtItemName0);
				 holder.txtItemName0.setTypeface(tf);
				holder.imgvCheck = (ImageView) convertView
						.findViewById(R.id.imgvCheck);
				 holder.favv = (ImageView) convertView
				 .findViewById(R.id.favv);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			try {
				scheduleItemBean bean = (scheduleItemBean) arraylistData
						.get(position);
				// The check image's selected state mirrors the bean, so a recycled row cannot show
				// the previous row's tick.
				if (bean.isSelected) {
					
					holder.imgvCheck.setSelected(true);

				} else {
					holder.imgvCheck.setSelected(false);
				}

				holder.txtItemName.setText(bean.getItemName());
				holder.txtItemName0.setText(bean.getItemName2());
				
                 String ghj = bean.getItemName1();
                 String ghjfavv = bean.getItemName3();
                 System.out.println("----->"+ghjfavv);
                 // getItemName1 holds the server's "swid" flag. For "1" the row shows the added
                 // marker and hides the check, so the row can only be removed, not ticked.
                 if(ghj.equals("1")){
                	 holder.txtItemName2.setVisibility(View.VISIBLE);
                     holder.imgvCheck.setVisibility(View.INVISIBLE);
                 }else{
                	 holder.txtItemName2.setVisibility(View.INVISIBLE);
                     holder.imgvCheck.setVisibility(View.VISIBLE);
                 }
                 
                 // getItemName3 holds the server's "favourite" flag. Only "1" shows the favv
                 // image.
                 if(ghjfavv.equals("1")){
                	
                	 holder.favv.setVisibility(View.VISIBLE);
                     
                 }else{
                	
                	 holder.favv.setVisibility(View.INVISIBLE);
                 }
                 
                 // Tapping the already-added marker removes the doctor from the sales-development list.
                 holder.txtItemName2.setOnClickListener(new OnClickListener() {
 					public void onClick(View v) {
 						scheduleItemBean bean = arraylistData.get(position);
 						 Context context = getApplicationContext();
 						 LayoutInflater inflater = getLayoutInflater();
 						 View customToastroot = inflater.inflate(R.layout.fillallfield, null);   
 						 TextView validate = (TextView) customToastroot.findViewById(R.id.textView1);
 						 validate.setText("Already added to Sales development Doctor");
 						 validate.setTypeface(tf);
 						 validate.setTextColor(Color.WHITE);
 						 Toast customtoast = new Toast(context);
 						 customtoast.setView(customToastroot);
 						 customtoast.setGravity(Gravity.BOTTOM, 0, 0);
 						 customtoast.setDuration(1000);
 						 customtoast.show();
 						 // getItemName2 is the server "id" of the row. It is stored for favremove
 						 // before that task starts.
 						 remoid=bean.getItemName2();
 						 new favremove().execute(new String[] { "" });
 					}
 				});
                 
				// Toggles the bean at the tapped position and mirrors it in sendloctab. Example:
				// tapping an unticked row with id 15 inserts fname "15", and tapping it again
				// deletes the rows whose fname is "15". Only the pass where i equals position
				// changes anything.
				holder.imgvCheck.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						mHelper = new sendingdoctorlisloc(Salesdevelopadded.this);
						
						for (int i = 0; i < arraylistData.size(); i++) {
							scheduleItemBean bean = arraylistData.get(position);
							if(i == position){
								if (bean.isSelected()) {
									bean.setSelected(false);
									dataBase.delete("sendloctab", "fname=?", new String[] { "" + bean.getItemName2() });
								} else {
									bean.setSelected(true);
									
									dataBase = mHelper.getWritableDatabase();
									ContentValues cv = new ContentValues();
									   cv.put("fname", ""+bean.getItemName2());
									   dataBase.insert("sendloctab", null, cv);
									
								}
							}
							notifyDataSetChanged();

						}

					}
				});
				// The bean is also stored as the check image's tag.
				holder.imgvCheck.setTag(bean);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return convertView;
		}
		/**
		 * Matches case-insensitively on the full label text, which includes name, pincode,
		 * qualification, phone, days and time. Example: "dr:" matches every row, since each label
		 * starts with "DR:". An empty string restores all rows. The same bean objects are reused,
		 * so tick states survive filtering.
		 */
		public void filter(String charText) {
			charText = charText.toLowerCase();
			arraylistData.clear();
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
	 * onPreExecute shows a blocking spinner. doInBackground only builds and queues a Volley
	 * request. The listeners then either fill the list or finish the activity, and each path
	 * dismisses the spinner.
	 */
	class approveddoctor extends AsyncTask<String, String, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog = new ProgressDialog(Salesdevelopadded.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}
		protected String doInBackground(String... args) {
			
			// The rep id comes from the "logcheck" preferences under "id". It falls back to "0"
			// when the key is absent.
			String repid = getApplicationContext().getSharedPreferences("logcheck", 0).getString("id", "0");
			String urlJsonArry1 =serverUrl+"salesdevelopefavdoctors.php?pid="+repid;
			try {
				JsonArrayRequest req1 = new JsonArrayRequest(urlJsonArry1,
						new Response.Listener<JSONArray>() {
							@Override
							public void onResponse(JSONArray response) {
								try {
									jsonResponse = "";
									totallength1 = response.length();
									arrlistItems.clear();
									for (int i = 0; i < response.length(); i++) {
										// getString throws JSONException for any missing key,
										// which skips to the catch below and finishes the
										// activity.
										JSONObject person = (JSONObject) response.get(i);
										String sectioid = person.getString("id");
									
                           String mob = person.getString("doc_contact_no");
                           // Numbers shorter than 2 characters are replaced by a placeholder line.
                           if(mob.length()<2){
                        	   mob ="MOB NUMBER NOT GIVEN";
                           }else{
                        	   mob =""+person.getString("doc_contact_no");
                           }
											// Builds the label. Example: name X, pincode 600001,
											// qualification Q and specialist S give "DR:X(600001)
											// Q S", then a newline and the phone line.
											String docid = "DR:"+person.getString("doctor_name") 
											+ "("+person.getString("doc_pincode") +")"
											+ " "+person.getString("doc_qualification")
											+ " "+person.getString("doc_specilist_id")+"\n" +mob;
											
											person.getString("doc_hospital_clinic_name");
											
											String dayspecific = "";
											// Values shorter than 4 characters count as no days
											// given.
											if (person.getString("doc_specific").length() < 4) {
												dayspecific = "No days specified";
											} else {
												dayspecific = "Days-"
														+ person.getString("doc_specific");
											}
											String timepecific = "";
											// Values shorter than 3 characters count as no time
											// given. Otherwise the first character is dropped, so
											// "x10-12" becomes "Time-10-12".
											if (person.getString("time_specific").length() < 3) {
												timepecific = "No time specified";
											} else {
												timepecific = "Time-"
														+ person.getString("time_specific")
																.substring(
																		1,
																		person.getString(
																				"time_specific")
																				.length());
											}
											// swid and favourite are kept on the bean as itemName1
											// and itemName3, and getView reads them to choose
											// which icons to show.
											String df  =person.getString("swid");
											String dffav = person.getString("favourite");
											
											docid = docid +"\n"+ dayspecific+"\n"+ timepecific;
										
											
											scheduleItemBean bean = new scheduleItemBean();
											bean.setItemName(docid);
											bean.setItemName1(df);
											bean.setItemName2(sectioid);
											bean.setItemName3(dffav);
											arrlistItems.add(bean);
										}
										// An empty array ends the screen with a toast instead of
										// showing an empty list.
										if (totallength1 == 0) {
											 Context context = getApplicationContext();
											 LayoutInflater inflater = getLayoutInflater();
											 View customToastroot = inflater.inflate(R.layout.fillallfield, null);   
											 TextView validate = (TextView) customToastroot.findViewById(R.id.textView1);
											 validate.setText("No doctor has been found...");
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
								mProgressDialog.dismiss();
								finish();
							}
						});
				// Volley calls the listeners later, so doInBackground returns before any response
				// arrives.
				AppController.getInstance().addToRequestQueue(req1);
			} catch (Exception e) {
				System.out.println("Exception : " + e.getMessage());
			}
			return null;
		}
		/**
		 * A new adapter is built on arrlistItems for each load. Its full-set copy is taken now, so
		 * later filtering searches this load's rows.
		 */
		private void ShowAllContent() {
			mProgressDialog.dismiss();
			adapter = new ItemAdapter(Salesdevelopadded.this, arrlistItems);
			adapter.notifyDataSetChanged();
			listview.setAdapter(adapter);
		}
	}
	
	/**
	 * Posts the joined ids in dridd. On success it empties sendloctab and reloads the list, and on
	 * failure it only dismisses the spinner.
	 */
	class favinsert extends AsyncTask<String, String, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog = new ProgressDialog(Salesdevelopadded.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}
		protected String doInBackground(String... args) {
			update();
			return null;
		}
		private void update() {
			StringRequest postRequest = new StringRequest(Request.Method.POST,	serverUrl + "salesdevelopeupdatefavouritetorepdtr.php",
				new Response.Listener<String>() {
					public void onResponse(String response) {
						// Clearing the table stops this batch of ticks from being sent again with
						// the next Done.
						mHelper.getWritableDatabase().delete("sendloctab", null, null);
						
						ShowAllContent();
						
					}
				}, new Response.ErrorListener() {
					// The table rows and the screen are kept, so the user can press Done again to
					// retry.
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
						}
					) {
				@Override
				protected Map<String, String> getParams() {
					Map<String, String> params = new HashMap<String, String>();
					
					// Sent as one comma-separated value, such as "12,15".
					params.put("id", dridd);
					
					return params;
				}
			};
			AppController.getInstance().addToRequestQueue(postRequest);
		}
		/**
		 * The new approveddoctor shows its own spinner and replaces mProgressDialog, so this
		 * dialog is dismissed first.
		 */
		private void ShowAllContent() {
			mProgressDialog.dismiss();
			  Context context = getApplicationContext();
				LayoutInflater inflater = getLayoutInflater();
				View customToastroot = inflater.inflate(R.layout.fillallfield, null);   
				TextView validate = (TextView) customToastroot.findViewById(R.id.textView1);
				validate.setText("Sales development doctor added successfully...");
				validate.setTypeface(tf);
				validate.setTextColor(Color.WHITE);
				Toast customtoast = new Toast(context);
				customtoast.setView(customToastroot);
				customtoast.setGravity(Gravity.BOTTOM, 0, 0);
				customtoast.setDuration(1000);
				customtoast.show();
			
				new approveddoctor()
				.execute(new String[] { "" });
			
		}
	}
	/**
	 * Posts remoid to the delete script and reloads the list on success. It leaves sendloctab
	 * untouched.
	 */
	class favremove extends AsyncTask<String, String, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog = new ProgressDialog(Salesdevelopadded.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}
		protected String doInBackground(String... args) {
			update();
			return null;
		}
		private void update() {
			StringRequest postRequest = new StringRequest(Request.Method.POST,	serverUrl + "salesdevelopedeletefavouritedr.php",
				new Response.Listener<String>() {
					public void onResponse(String response) {
						
						ShowAllContent();
						
					}
				}, new Response.ErrorListener() {
					// On failure only the spinner is dismissed, and the list keeps its current
					// rows.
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
						}
					) {
				@Override
				protected Map<String, String> getParams() {
					Map<String, String> params = new HashMap<String, String>();
					
					
					// remoid holds the server id set by the marker tap in getView.
					params.put("id", remoid);
					
					return params;
				}
			};
			AppController.getInstance().addToRequestQueue(postRequest);
		}
		/**
		 * After the success toast, the list is reloaded, so the removed row's icons reflect the
		 * server's new flags.
		 */
		private void ShowAllContent() {
			mProgressDialog.dismiss();
			  Context context = getApplicationContext();
				LayoutInflater inflater = getLayoutInflater();
				View customToastroot = inflater.inflate(R.layout.fillallfield, null);   
				TextView validate = (TextView) customToastroot.findViewById(R.id.textView1);
				validate.setText("Sales Development doctor removed successfully...");
				validate.setTypeface(tf);
				validate.setTextColor(Color.WHITE);
				Toast customtoast = new Toast(context);
				customtoast.setView(customToastroot);
				customtoast.setGravity(Gravity.BOTTOM, 0, 0);
				customtoast.setDuration(1000);
				customtoast.show();
			
				new approveddoctor()
				.execute(new String[] { "" });
			
		}
	}
	}
