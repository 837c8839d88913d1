/*
 * Shows the signed-in rep's doctor schedule for a stored date as a searchable checklist and
 * records which doctors the user ticks. onCreate wipes the local selection database and starts
 * approveddoctor, whose Volley callback turns each JSON record into a scheduleItemBean and hands
 * the list to ItemAdapter. Ticking a row's check image flips the bean's flag and inserts or
 * deletes its id in the sendloctab table, and typing in the search box narrows the rows. btnDone
 * reads the table back into a comma-joined id list in shared preferences, then asks for
 * confirmation before opening doctorapprovalMainActivity.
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
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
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

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class scheduleHelloWorldActivity extends Activity implements View.OnClickListener {

	private ListView listview;
	private EditText editsearch;
	/**
	 * Beans built from the server reply; the adapter holds this same list as its visible data, so
	 * filtering clears and refills it.
	 */
	private ArrayList<scheduleItemBean> arrlistItems = new ArrayList<scheduleItemBean>();
	private ItemAdapter adapter;
	private Button btnDone;
	LinearLayout wrongappro;

	private sendingdoctorlisloc mHelper;
	private SQLiteDatabase dataBase;
	Typeface tf;
	int selectionCount = 0;
	ProgressDialog mProgressDialog;
	String jsonResponse;
	String serverUrl;
	String fontPath = "fonts/Smoolthan Bold.otf";
    /**
     * Record count of the last reply; zero ends the screen instead of showing a list.
     */
    int totallength1=0;
    /**
     * Comma-joined ids built on Done; it is reset before each build so repeated presses don't
     * append to an earlier result.
     */
    String dridd="";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		overridePendingTransition(R.anim.move_left_in_activity,
				R.anim.move_left_out_activity);

		setContentView(R.layout.schedulescreenmain);
		tf = Typeface.createFromAsset(getAssets(), fontPath);
		 serverUrl = getResources().getString(R.string.linkkk);
		mHelper = new sendingdoctorlisloc(this);

		 // Drops rows left from an earlier visit so the selection table starts empty and only
		 // ticks made in this session count.
		 deleteDatabase(sendingdoctorlisloc.DATABASE_NAME);

		initializeViews();

		// The list stays empty until the reply arrives and the adapter is set.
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

		editsearch.addTextChangedListener(new TextWatcher() {

			@Override
			public void afterTextChanged(Editable arg0) {
				// Every edit refilters from the adapter's full copy, so deleting characters widens
				// the result again.
				String text = editsearch.getText().toString().toLowerCase();
				// The adapter exists only after a non-empty reply, so typing before then has no
				// effect.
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
			case R.id.btnDone: {
                   dridd="";
			    mHelper = new sendingdoctorlisloc( scheduleHelloWorldActivity.this);
				int profile_counts=mHelper.getProfilesCount();
				dridd="";
				// No rows in the table means nothing is ticked; the user is told to pick and stays
				// on the screen.
				if(profile_counts==0)
				{
					Context context = getApplicationContext();
					LayoutInflater inflater = getLayoutInflater();
					View customToastroot = inflater.inflate(R.layout.fillallfield,null);
					TextView validate = (TextView) customToastroot.findViewById(R.id.textView1);
					validate.setText("Please select your schedule to continue");
					validate.setTypeface(tf);
					validate.setTextColor(Color.WHITE);
					Toast customtoast = new Toast(context);
					customtoast.setView(customToastroot);
					customtoast.setGravity(Gravity.BOTTOM,0,0);
					customtoast.setDuration(1000);
					customtoast.show();
				}
				else {

					dataBase = mHelper.getWritableDatabase();
					Cursor mCursor = dataBase.rawQuery("SELECT * FROM sendloctab", null);
					if (mCursor.moveToFirst()) {
						do {
							// Each row adds a leading comma, so ids 12 and 15 give ",12,15".
							dridd = dridd + "," + mCursor.getString(mCursor.getColumnIndex("fname"));
						} while (mCursor
								.moveToNext());
					}
					// Dropping the first character removes that leading comma, giving "12,15"; the
					// table has rows here, so dridd holds at least one comma.
					String wpid=dridd.substring(1,dridd.length());
					// The joined ids are stored under key add for the next screen, with addname
					// reset to 0.
					SharedPreferences.Editor addeditor = getApplicationContext().getSharedPreferences("listofdoctorsadded", 0).edit();
					addeditor.putString("add",wpid);
					addeditor.putString("addname","0");
					addeditor.commit();
					final Dialog viewdialog1 = new Dialog(scheduleHelloWorldActivity.this);
					viewdialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
					viewdialog1.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
					viewdialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
					viewdialog1.setContentView(R.layout.confirmationbox);
					// The dialog can be left only through its two buttons.
					viewdialog1.setCancelable(false);
					viewdialog1.setCanceledOnTouchOutside(false);

					TextView heading;
					heading = (TextView) viewdialog1.findViewById(R.id.heading);
					heading.setTypeface(tf);
					TextView title;
					title = (TextView) viewdialog1.findViewById(R.id.title);
					heading.setTypeface(tf);
					heading.setText("CONFIRMATION");
					title.setText("Want to continue with your schedule?");
					title.setTypeface(tf);
					Button ok;
					ok = (Button) viewdialog1.findViewById(R.id.ok);
					ok.setTypeface(tf);
					final Button close;
					close = (Button) viewdialog1.findViewById(R.id.close);
					close.setTypeface(tf);
					close.setText("No");
					ok.setText("Yes");
					close.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View arg0) {

							// No only closes the dialog; the ids already written to preferences
							// stay there.
							viewdialog1.dismiss();

						}
					});

					ok.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View arg0) {

							viewdialog1.dismiss();

							Intent in;
							in = new Intent(scheduleHelloWorldActivity.this, doctorapprovalMainActivity.class);

							startActivity(in);
							finish();

						}
					});


					viewdialog1.show();
				}

			}
			// The Done case has no break and falls through to this branch, which only breaks.
			default:
			break;
		}
	}

	/**
	 * Binds beans to rows: arraylistData is the caller's list and holds what is shown, while
	 * arraylist is a private copy of the full set, taken at construction, that filter rebuilds
	 * from.
	 */
	public class ItemAdapter extends BaseAdapter {

		public List<scheduleItemBean> arraylistData = null;

		private Context mContext;
		private ArrayList<scheduleItemBean> arraylist;
		private LayoutInflater inflater;

		public ItemAdapter(Context context,
				List<scheduleItemBean> arraylistData) {
			this.mContext = context;
			this.arraylistData = arraylistData;
			this.inflater = LayoutInflater.from(this.mContext);
			this.arraylist = new ArrayList<scheduleItemBean>();
			this.arraylist.addAll(arraylistData);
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

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			ViewHolder holder;
			// Rows are inflated once and recycled; the holder caches child views so reused rows
			// skip lookups, and every field is set again below because a recycled row still shows
			// its old bean.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = inflater.inflate(R.layout.schedulerow_item, null);
				holder.txtItemName = (TextView) convertView
						.findViewById(R.id.txtItemName);
				holder.txtItemName.setTypeface(tf);
				holder.txtItemName2 = (TextView) convertView
						.findViewById(R.id.txtItemName2);
				holder.txtItemName2.setTypeface(tf);	holder.txtItemName0 = (TextView) convertView
						.findViewById(R.id.txtItemName0);
				holder.txtItemName0.setTypeface(tf);
				holder.imgvCheck = (ImageView) convertView
						.findViewById(R.id.imgvCheck);
				holder.hid = (ImageView) convertView
						.findViewById(R.id.hid);
				convertView.setTag(holder);

			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			try {

				final scheduleItemBean bean = (scheduleItemBean) arraylistData
						.get(position);
				// Selection lives on the bean rather than the view, so it survives recycling and
				// filtering, since both lists share the same bean objects.
				if (bean.isSelected == true) {
					holder.imgvCheck.setSelected(true);
				} else {
					holder.imgvCheck.setSelected(false);
				}

				holder.txtItemName.setText(bean.getItemName());
				// txtItemName2 shows the favourite flag and txtItemName0 shows the server id.
				holder.txtItemName2.setText(bean.getItemName1());	holder.txtItemName0.setText(bean.getItemName2());

				// favourite marker
				if (bean.getItemName1().equals("1")) {
					// Only the exact string 1 shows the marker; any other value hides it while
					// keeping its space in the layout.
					holder.hid.setVisibility(View.VISIBLE);
				} else {
					holder.hid.setVisibility(View.INVISIBLE);
				}

				// A new listener is set on each bind so it captures this bind's position rather
				// than that of the row's earlier bean.
				holder.imgvCheck.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						mHelper = new sendingdoctorlisloc( scheduleHelloWorldActivity.this);
						// The loop acts only when i equals position, but it refreshes the list for
						// every index.
						for (int i = 0; i < arraylistData.size(); i++) {
							final scheduleItemBean bean = (scheduleItemBean) arraylistData.get(position);

							if (i == position) {
								if (bean.isSelected()) {
									bean.setSelected(false);
									// Unticking deletes by the bean's id, using the database
									// handle opened by an earlier tick.
									dataBase.delete("sendloctab", "fname=?", new String[]{bean.getItemName2()});

								} else {
									bean.setSelected(true);

									// Ticking opens the database and inserts the id as fname, the
									// column Done reads back.
									dataBase = mHelper.getWritableDatabase();

									ContentValues values = new ContentValues();

									values.put("fname",""+bean.getItemName2() );


									dataBase.insert("sendloctab", null,values);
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
			return convertView;
		}

		/**
		 * Matching is a case-insensitive substring test on the display text, so "ram" keeps a row
		 * reading "DR:Ram..."; an empty string restores all rows in their original order.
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

		public class ViewHolder {
			TextView txtItemName;
			ImageView imgvCheck;
			TextView txtItemName2,txtItemName0;
			ImageView hid;
		}

	}


	/**
	 * Fetches the schedule; doInBackground only enqueues a Volley request and returns, so the
	 * progress dialog shown first is dismissed by whichever callback later handles the reply.
	 */
	class approveddoctor extends AsyncTask<String, String, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog = new ProgressDialog(scheduleHelloWorldActivity.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}
		@Override
		protected String doInBackground(String... args) {
			SharedPreferences settings = getApplicationContext().getSharedPreferences("logcheck", 0);
			// Missing preferences fall back to 0 for both rep id and date, and both go unencoded
			// into the query string.
			String repid=settings.getString("id", "0");
			SharedPreferences settings1 = getApplicationContext().getSharedPreferences("callplannerdate", 0);
			String repiddate=settings1.getString("date", "0");

			String urlJsonArry1=serverUrl+"autodrscheduletest.php?rep_id="+repid+"&date="+repiddate;
			try {
				JsonArrayRequest req = new JsonArrayRequest(urlJsonArry1,
						new Response.Listener<JSONArray>() {
							// Volley delivers this on the main thread, so it can update views and
							// dismiss the dialog directly.
							@Override
							public void onResponse(JSONArray response) {
								try {
									jsonResponse = "";
									totallength1 = response.length();
									for (int i = 0; i < response.length(); i++) {
										JSONObject person = (JSONObject) response.get(i);
										String sectioid = person.getString("id");
										String mob;
										// Contact numbers shorter than two characters are treated
										// as absent.
										if(person.getString("doc_contact_no").length()<2){
											mob="MOB NUMBER NOT GIVEN";
										}
										else{
											mob=""+person.getString("doc_contact_no");
										}
										 // Row text is name, pincode, qualification and specialist
										 // id, then the phone line on its own line, e.g.
										 // "DR:Ram(600001) MBBS 4" followed by the number.
										 String docid="DR:"+person.getString("doctor_name")+"("+person.getString("doc_pincode")+")"+" "+person.getString("doc_qualification")+" "+ person.getString("doc_specilist_id")+"\n"+mob;
										 person.getString("doc_hospital_clinic_name");
										 String dayspecific;
										 // Day text shorter than four characters counts as
										 // unspecified.
										 if(person.getString("doc_specific").length()<4){
										        dayspecific = "No days specified";
                                          }
										 else{
										        dayspecific = "Days-"+person.getString("doc_specific");
                                         }
										 String timepecific;
										 if(person.getString("time_specific").length()<3){
											 timepecific = "No time specified";
										 }
										 else{
											 // Longer time text drops its first character, so a
											 // six-character value yields Time- followed by its
											 // last five characters.
											 timepecific = "Time-"+person.getString("time_specific").substring(1,person.getString("time_specific").length());
										 }
										String fav= person.getString("favourite");

									        docid = docid + "\n"+dayspecific+"\n"+ timepecific;
										scheduleItemBean bean = new scheduleItemBean();

										// ItemName holds the display text, ItemName1 the favourite
										// flag and ItemName2 the doctor id that serves as the
										// selection key.
										bean.setItemName(docid);
										bean.setItemName1(fav);
										bean.setItemName2(sectioid);
										arrlistItems.add(bean);
									}
									// An empty array shows a notice and closes the screen instead
									// of showing an empty list.
									if(totallength1==0)
									{
										Context context = getApplicationContext();
										LayoutInflater inflater = getLayoutInflater();
										View customToastroot = inflater.inflate(R.layout.fillallfield,null);
										TextView validate = (TextView) customToastroot.findViewById(R.id.textView1);
										validate.setText("No doctor has been found...");
										validate.setTypeface(tf);
										validate.setTextColor(Color.WHITE);
										Toast customtoast = new Toast(context);
										customtoast.setView(customToastroot);
										customtoast.setGravity(Gravity.BOTTOM,0,0);
										customtoast.setDuration(1000);
										customtoast.show();
										mProgressDialog.dismiss();
										finish();
									}
									else
									{
										ShowAllContent();
									}
								}catch (JSONException e) {
									Context context = getApplicationContext();
									LayoutInflater inflater = getLayoutInflater();
									View customToastroot = inflater.inflate(R.layout.fillallfield,null);
									TextView validate = (TextView) customToastroot.findViewById(R.id.textView1);
									validate.setText("Problem with internet...");
									validate.setTypeface(tf);
									validate.setTextColor(Color.WHITE);
									Toast customtoast = new Toast(context);
									customtoast.setView(customToastroot);
									customtoast.setGravity(Gravity.BOTTOM,0,0);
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
						View customToastroot = inflater.inflate(R.layout.fillallfield,null);
						TextView validate = (TextView) customToastroot.findViewById(R.id.textView1);
						validate.setText("Problem with internet...");
						validate.setTypeface(tf);
						validate.setTextColor(Color.WHITE);
						Toast customtoast = new Toast(context);
						customtoast.setView(customToastroot);
						customtoast.setGravity(Gravity.BOTTOM,0,0);
						customtoast.setDuration(1000);
						customtoast.show();
						mProgressDialog.dismiss();
						finish();
					}
				});
				AppController.getInstance().addToRequestQueue(req);
			}catch (Exception e) {
				System.out.println("Exception : " + e.getMessage());
			}
			return null;
		}
		/**
		 * Called only when there is at least one bean; the adapter takes arrlistItems itself, not
		 * a copy, as its visible list.
		 */
		private void ShowAllContent() {
			mProgressDialog.dismiss();
			adapter = new ItemAdapter(scheduleHelloWorldActivity.this,arrlistItems);
			listview.setAdapter(adapter);
		}
	}
}
