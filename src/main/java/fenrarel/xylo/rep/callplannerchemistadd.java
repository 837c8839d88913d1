/*
 * Lists the chemists a rep can add to the call plan for a chosen date, lets the rep pick some, and
 * then opens the scheduling screen. onResume clears the pick list in SharedPreferences and runs
 * getdoctoradded, whose Volley callback collects the ids already booked for the date and then runs
 * approveddoctor, which loads every chemist, marks the booked ones and binds bsAdapter. Tapping a
 * row's status label appends its id to a comma-delimited string in the "listofdoctorsadded"
 * preferences and bumps the count on the send button. Parallel arrays hold the full list, parallel
 * ArrayLists hold the filtered view the adapter reads, and the search box rebuilds those lists on
 * each keystroke.
 */
package fenrarel.xylo.rep;

import android.app.Activity;
import android.app.Dialog;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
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
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class callplannerchemistadd extends ListActivity{

	/**
	 * Each plain array holds one entry per server row, all at the same index. The matching
	 * ArrayList is the filtered view that bsAdapter reads. The lists stay null until
	 * approveddoctor.ShowAllContent creates them.
	 */
	private ArrayList<String> doctornamewithpincodearray;
	private String[] doctornamewithpincode;
	private ArrayList<String> hosnamearray;
	private String[] hosname;
	private ArrayList<String> docyoridarray;
	private String[] docyorid;
	private ArrayList<String> addressarray;
	private String[] address;
	private ArrayList<String> datetimearray;
	private String[] datetime;
	private ArrayList<String> approvalarray;
	private String[] approval;
	private EditText et;
	private ArrayList<Integer> image_sort;
	/**
	 * These five placeholder entries are replaced by an array of length totallength1 when the list
	 * loads, so index i in the search filter always stays in range.
	 */
	private int[] listview_images = {R.drawable.ic_launcher, R.drawable.ic_launcher, 
			R.drawable.ic_launcher, R.drawable.ic_launcher, R.drawable.ic_launcher};
	private ListView lv;
	private ArrayList<String> oldlatarray;
	private String[] oldlat;
	private ArrayList<String> newlatarray;
	private String[] newlat;
	String serverUrl,jsonResponse;
	ProgressDialog mProgressDialog;
	Button send;
	Typeface tf;
	String fontPath = "fonts/Smoolthan Bold.otf";
	/**
	 * totallength1 is the row count of the last chemist response. gettingaddeddoccount is the row
	 * count of the booked-call response.
	 */
	int totallength1=0;
	int gettingaddeddoccount=0;
	/**
	 * Holds the ids already booked for the date, as a comma-delimited string such as "0,12,7,". It
	 * starts at "0" and is reset on each onResume.
	 */
	String storingdocadded="0";
	/**
	 * Counts the picks made since the last onResume and is shown as the send button's label.
	 */
	int addcount=0;
	int textlength=0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		overridePendingTransition(R.anim.move_left_in_activity,R.anim.move_left_out_activity);
		this.setContentView(R.layout.callplannerchemistlayout);
		// The base server address; both endpoint file names are appended to it.
		serverUrl=getResources().getString(R.string.linkkk);
		
	}

	/**
	 * The arguments are not used. A fresh bsAdapter reads the filtered ArrayList fields directly,
	 * so rebinding it is enough to show the new filter result.
	 */
	public void AppendList(ArrayList<String> str1, ArrayList<String> str2, ArrayList<Integer> image,ArrayList<String> docyorid,ArrayList<String> address,ArrayList<String> oldlat,ArrayList<String> newlat,ArrayList<String> datetime,ArrayList<String> approval){
		setListAdapter(new bsAdapter(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		tf =Typeface.createFromAsset(getAssets(), fontPath);
		lv=(ListView)findViewById(android.R.id.list);
		et=(EditText)findViewById(R.id.EditText01);
		addcount=0;
		send=(Button)findViewById(R.id.send);
		send.setTypeface(tf);
		send.setText(""+addcount);
		// The send button only proceeds when the stored pick list differs from the "0" sentinel,
		// which means at least one chemist was picked since this resume.
		send.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				SharedPreferences pref=getApplicationContext().getSharedPreferences("listofdoctorsadded", 0);
				String old=pref.getString("add", "0");
				if (old.equals("0")) {
					Context context=getApplicationContext();
					LayoutInflater inflater=getLayoutInflater();
					View customToastroot=inflater.inflate(R.layout.fillallfield, null);
					final TextView validate = (TextView)customToastroot.findViewById(R.id.textView1);
					validate.setText("No chemist has been added now...");
					validate.setTypeface(tf);
					validate.setTextColor(Color.WHITE);
					Toast customtoast=new Toast(context);
					customtoast.setView(customToastroot);
					customtoast.setGravity(Gravity.BOTTOM, 0, 0);
					customtoast.setDuration(1000);
					customtoast.show();
				}
				else {
					final Dialog viewdialog1;
					viewdialog1=new Dialog(callplannerchemistadd.this);
					viewdialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
					viewdialog1.getWindow().getAttributes().windowAnimations=R.style.DialogAnimation;
					viewdialog1.getWindow().setBackgroundDrawable(new ColorDrawable(0));
					viewdialog1.setContentView(R.layout.confirmationbox);
					viewdialog1.setCancelable(false);
					viewdialog1.setCanceledOnTouchOutside(false);
					final TextView heading=(TextView)viewdialog1.findViewById(R.id.heading);
					heading.setTypeface(tf);
					final TextView title=(TextView)viewdialog1.findViewById(R.id.title);
					heading.setTypeface(tf);
					heading.setText("CONFIRMATION");
					// The message uses the in-memory addcount, which counts the same picks that
					// were appended to the preferences string.
					title.setText(addcount+" chemist has been scheduled want to continue.");
					title.setTypeface(tf);
					final Button ok=(Button)viewdialog1.findViewById(R.id.ok);
					ok.setTypeface(tf);
					final Button cancel=(Button)viewdialog1.findViewById(R.id.close);
					cancel.setTypeface(tf);
					cancel.setText("No");
					ok.setText("Yes");

					cancel.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View arg0) {
							viewdialog1.dismiss();
						}
					});

					// Confirming resets the counter and starts the scheduling screen. The "add"
					// string is left in the preferences, and only the next onResume here clears
					// it.
					ok.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View arg0) {
							viewdialog1.dismiss();
							addcount=0;
							Intent in=new Intent(callplannerchemistadd.this,chemistscdulescreen.class);
							startActivity(in);
						}
					});
					viewdialog1.show();
				}
			}
		});
		totallength1=0;
		gettingaddeddoccount=0;
		storingdocadded="0";
		// commit writes the sentinel synchronously, so the first row tap after this sees "0" and
		// starts a new list instead of appending to the previous session's list.
		SharedPreferences pref=getApplicationContext().getSharedPreferences("listofdoctorsadded", 0);
		SharedPreferences.Editor editor=pref.edit();
		editor.putString("add", "0");
		editor.commit();
		// Starts the two-step load: booked ids first, then the chemist list, which needs those ids
		// to label each row.
		new getdoctoradded().execute("");
		et.addTextChangedListener(new TextWatcher() {

			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// The length is taken from the untrimmed text, while the match below uses the
				// trimmed text. Rows shorter than the typed input are skipped before any matching.
				textlength = et.getText().length();
				// All nine filtered lists are cleared and refilled together, so a single position
				// lines up across every list the adapter reads.
				image_sort.clear();
				doctornamewithpincodearray.clear();
				hosnamearray.clear();
				docyoridarray.clear();
				addressarray.clear();
				oldlatarray.clear();
				newlatarray.clear();
				datetimearray.clear();
				approvalarray.clear();
				for (int i = 0; i < doctornamewithpincode.length; i++)
				{
					if (textlength <= doctornamewithpincode[i].length()) 
					{
						// A case-insensitive substring match on the combined name, pincode and
						// shop-address text. For example, typing "anil " matches "ANIL(560001)..."
						// because the length check uses 5 and the match uses "anil".
						if(doctornamewithpincode[i].toLowerCase().contains(et.getText().toString().toLowerCase().trim()))
						{
							image_sort.add(listview_images[i]);
							doctornamewithpincodearray.add(doctornamewithpincode[i]);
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
				// Rebinds the list after every keystroke. An empty box has length 0 and matches
				// every row, which restores the full list.
				AppendList (doctornamewithpincodearray, hosnamearray, image_sort,docyoridarray,addressarray,oldlatarray,newlatarray,datetimearray,approvalarray);
			}

			public void beforeTextChanged(CharSequence s, int start, int count,int after) {
			}

			public void afterTextChanged(Editable s) {
			}
		});
	}
	
	/**
	 * A null-tolerant, case-insensitive substring test that treats a null haystack or needle as
	 * "". With the comma-wrapped ids used by callers, ",1," cannot match inside ",12,".
	 */
	public boolean contains(String heystack,String needle) {
		String s = needle == null ? "" : needle;
		return (heystack == null ? "" : heystack).toLowerCase().contains(s.toLowerCase());
	}


	/**
	 * Loads every chemist for the rep and fills the parallel arrays. It must run after
	 * storingdocadded is complete, because each row's label depends on it.
	 */
	class approveddoctor extends AsyncTask<String, String, String> 
	{
		protected void onPreExecute() 
		{
			super.onPreExecute();
			mProgressDialog = new ProgressDialog(callplannerchemistadd.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}

		/**
		 * Only builds and queues a Volley request and returns null at once. The response arrives
		 * later in the listeners, so the progress dialog stays up until a listener dismisses it.
		 */
		protected String doInBackground(String... aurl) 
		{
			SharedPreferences pref1=getApplicationContext().getSharedPreferences("logcheck", 0);
			String repid=pref1.getString("id", "0");
			// The rep id comes from the "logcheck" preferences, with "0" used when no id is
			// stored.
			String urlJsonArry1=serverUrl+"chemistoveralldoctorsforadd.php?pid="+repid;
			try {
				JsonArrayRequest req = new JsonArrayRequest(urlJsonArry1,
						new Listener<JSONArray>() {
							@Override
							public void onResponse(JSONArray response) {
								try {
									// Parsing json array response
									// loop through each json object
									jsonResponse = "";
									// Every array is sized to the response, so the arrays always
									// share one length, and the filter's index i is valid in each
									// of them.
									totallength1=response.length();
									doctornamewithpincode=new String[totallength1];
									hosname=new String[totallength1];
									docyorid=new String[totallength1];
									address=new String[totallength1];
									oldlat=new String[totallength1];
									newlat=new String[totallength1];
									datetime=new String[totallength1];
									approval=new String[totallength1];
									listview_images=new int[totallength1];
									for (int i = 0; i < response.length(); i++)
									{
										JSONObject person = (JSONObject) response.get(i);
										String sectioid = person.getString("chemist_id");
										// The doctor name, pincode and shop address are joined
										// into one display string. The search box filters on this
										// same string.
										String docid = person.getString("doctor_name")+"("+person.getString("doc_pincode")+")"+"\n"+"Shop address:"+person.getString("customer_address");
										String secname = person.getString("shop_name");
										String hname ="";
										String dayspecific="";
										String timepecific="";
										String mname ="";
										String rep_id="";
										String rep_name="";
										listview_images[i]=R.drawable.ic_launcher;
										doctornamewithpincode[i]=docid;
										// Shop names shorter than two characters, including an
										// empty one, are shown as "NO NAME".
										if (secname.length()<2) {
											hosname[i]="NO NAME";
										}
										else {
											hosname[i]=secname;
										}
										docyorid[i]=sectioid;
										// The address, both lat fields and approval are always
										// empty strings here, so their row views show nothing.
										address[i]=hname+dayspecific+timepecific;
										oldlat[i]=rep_name;
										newlat[i]=rep_id;
										// The id is wrapped in commas before the lookup, so id 7
										// is found in "0,12,7," but id 1 is not found in "0,12,".
										String gy=","+sectioid+",";
										if (contains(storingdocadded,gy)) {
											datetime[i]="CALL ADDED";
										}
										else {
											datetime[i]="CLICK TO SCHEDULE";
										}
										approval[i]=mname;
									}
									// An empty chemist list closes the screen with a message
									// instead of showing an empty list.
									if(totallength1==0)
									{
										Context context=getApplicationContext();
										LayoutInflater inflater=getLayoutInflater();
										View customToastroot=inflater.inflate(R.layout.fillallfield, null);
										final TextView validate = (TextView)customToastroot.findViewById(R.id.textView1);
										validate.setText("No chemist has been found...");
										validate.setTypeface(tf);
										validate.setTextColor(Color.WHITE);
										Toast customtoast=new Toast(context);
										customtoast.setView(customToastroot);
										customtoast.setGravity(Gravity.BOTTOM, 0, 0);
										customtoast.setDuration(1000);
										customtoast.show();
										mProgressDialog.dismiss();
										finish();
									}
									else
									{
										ShowAllContent();
									}
								}
								catch (JSONException e)
								{
									Context context=getApplicationContext();
									LayoutInflater inflater=getLayoutInflater();
									View customToastroot=inflater.inflate(R.layout.fillallfield, null);
									final TextView validate = (TextView)customToastroot.findViewById(R.id.textView1);
									validate.setText("Problem with internet...");
									validate.setTypeface(tf);
									validate.setTextColor(Color.WHITE);
									Toast customtoast=new Toast(context);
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
								Context context=getApplicationContext();
								LayoutInflater inflater=getLayoutInflater();
								View customToastroot=inflater.inflate(R.layout.fillallfield, null);
								final TextView validate = (TextView)customToastroot.findViewById(R.id.textView1);
								validate.setText("Problem with internet...");
								validate.setTypeface(tf);
								validate.setTextColor(Color.WHITE);
								Toast customtoast=new Toast(context);
								customtoast.setView(customToastroot);
								customtoast.setGravity(Gravity.BOTTOM, 0, 0);
								customtoast.setDuration(1000);
								customtoast.show();
								mProgressDialog.dismiss();
								finish();
							}
						});
				// AppController is expected to hold the shared Volley queue. The listeners above
				// then run once the request completes.
				AppController.getInstance().addToRequestQueue(req);
			}
			catch(Exception e)
			{
				System.out.println("Exception : " + e.getMessage());
			}
			return null;
		}

		/**
		 * Turns the loaded arrays into the filtered ArrayLists, which start out holding every row,
		 * and then binds the adapter. It runs inside the response listener, after all the arrays
		 * are filled.
		 */
		private void ShowAllContent() {
			mProgressDialog.dismiss();
			doctornamewithpincodearray=new ArrayList<String> (Arrays.asList(doctornamewithpincode));
			hosnamearray=new ArrayList<String> (Arrays.asList(hosname));
			docyoridarray=new ArrayList<String> (Arrays.asList(docyorid));
			addressarray=new ArrayList<String> (Arrays.asList(address));
			oldlatarray=new ArrayList<String> (Arrays.asList(oldlat));
			newlatarray=new ArrayList<String> (Arrays.asList(newlat));
			datetimearray=new ArrayList<String> (Arrays.asList(datetime));
			approvalarray=new ArrayList<String> (Arrays.asList(approval));
			image_sort = new ArrayList<Integer>();
			// Fills image_sort with one entry per row so its size matches the other lists. Each
			// entry is the first image, and every image is the same drawable anyway.
			for (int index = 0; index < totallength1; index++)
			{
				image_sort.add(listview_images[0]);
			}
			setListAdapter( new bsAdapter(callplannerchemistadd.this));
		}
	}

	/**
	 * Inflates one row per position from the filtered ArrayLists. Tapping the status label adds
	 * that chemist to the pick list held in the preferences.
	 */
	public class bsAdapter extends BaseAdapter{
		Activity cntx;
		public bsAdapter(Activity context) {
			cntx=context;
		}
		/**
		 * The count follows the filtered list, so positions handed to getView always index into
		 * the current filter result.
		 */
		public int getCount() {
			return doctornamewithpincodearray.size();
		}
		public Object getItem(int position) {
			return doctornamewithpincodearray.get(position);
		}
		public long getItemId(int position) {
			return doctornamewithpincodearray.size();
		}
		public View getView(final int position, View convertView, ViewGroup parent) 
		{
			// A new row is inflated on every call and convertView is not used, so every listener
			// is attached to a freshly built row.
			View row = cntx.getLayoutInflater().inflate(R.layout.callplannerchemistaddadapter, null,false);

			TextView hospitalname=(TextView)row.findViewById(R.id.hospitalname);
			TextView doctorid=(TextView)row.findViewById(R.id.doctorid);
			TextView doctorname=(TextView)row.findViewById(R.id.doctorname);
			TextView address=(TextView)row.findViewById(R.id.address);
			TextView oldlat = (TextView) row.findViewById(R.id.oldlat);
			TextView oldlong = (TextView) row.findViewById(R.id.oldlong);
			final TextView datetime = (TextView) row.findViewById(R.id.datetime);
			TextView oldlocation=(TextView)row.findViewById(R.id.oldlocation);
			hospitalname.setTypeface(tf);
			doctorid.setTypeface(tf);
			doctorname.setTypeface(tf);
			address.setTypeface(tf);
			oldlat.setTypeface(tf);
			oldlong.setTypeface(tf);
			datetime.setTypeface(tf);
			oldlocation.setTypeface(tf);

			ImageView view = (ImageView) row.findViewById(R.id.imageview);
			hospitalname.setText("DR:"+doctornamewithpincodearray.get(position));
			doctorname.setText("Shop name-"+hosnamearray.get(position));
			doctorid.setText(docyoridarray.get(position));
			address.setText(""+addressarray.get(position));

			oldlat.setText(oldlatarray.get(position));
			oldlong.setText(newlatarray.get(position));
			datetime.setText(datetimearray.get(position));


			datetime.setOnClickListener(new OnClickListener() {

				public void onClick(View arg0) {
					// Rows labelled "CALL ADDED" are already booked for the date and cannot be
					// picked again.
					if (datetime.getText().toString().equals("CALL ADDED")) {
						Context context=getApplicationContext();
						LayoutInflater inflater=getLayoutInflater();
						View customToastroot=inflater.inflate(R.layout.fillallfield, null);
						final TextView validate = (TextView)customToastroot.findViewById(R.id.textView1);
						validate.setText("Chemist has been added already");
						validate.setTypeface(tf);
						validate.setTextColor(Color.WHITE);
						Toast customtoast=new Toast(context);
						customtoast.setView(customToastroot);
						customtoast.setGravity(Gravity.BOTTOM, 0, 0);
						customtoast.setDuration(1000);
						customtoast.show();
					}
					else {
						SharedPreferences pref=getApplicationContext().getSharedPreferences("listofdoctorsadded", 0);
						String old=pref.getString("add", "0");
						// A stored value of "0" means nothing has been picked since onResume, so
						// the list starts with the id wrapped in commas on both sides.
						if (old.equals("0")) {
							SharedPreferences addpref=getApplicationContext().getSharedPreferences("listofdoctorsadded", 0);
							SharedPreferences.Editor addeditor=addpref.edit();
							// For example, picking id 12 stores ",12,". The trailing comma lets
							// later ids be appended directly.
							addeditor.putString("add", ","+docyoridarray.get(position)+",");
							addeditor.putString("addname", "Chemist:"+doctornamewithpincodearray.get(position)+",");
							addeditor.commit();

							Context context=getApplicationContext();
							LayoutInflater inflater=getLayoutInflater();
							View customToastroot=inflater.inflate(R.layout.fillallfield, null);
							final TextView validate = (TextView)customToastroot.findViewById(R.id.textView1);
							validate.setText(addpref.getString("addname", "0"));
							validate.setTypeface(tf);
							validate.setTextColor(Color.WHITE);
							Toast customtoast=new Toast(context);
							customtoast.setView(customToastroot);
							customtoast.setGravity(Gravity.BOTTOM, 0, 0);
							customtoast.setDuration(1000);
							customtoast.show();
							// The counter and the button label change only when a pick is actually
							// stored.
							addcount=addcount+1;
							send.setText(""+addcount);
						}
						else {
							SharedPreferences addmore=getApplicationContext().getSharedPreferences("listofdoctorsadded", 0);
							String com = ","+docyoridarray.get(position)+",";
							String old1=addmore.getString("add", "0");
							String oldname1=addmore.getString("addname", "0");
							// The row label stays "CLICK TO SCHEDULE" after a pick, so repeat taps
							// are caught here instead. For example, ",12," is found in ",12,7,".
							if (contains(old1,com)) {
								Context context=getApplicationContext();
								LayoutInflater inflater=getLayoutInflater();
								View customToastroot=inflater.inflate(R.layout.fillallfield, null);
								final TextView validate = (TextView)customToastroot.findViewById(R.id.textView1);
								validate.setText("Chemist has been added already...");
								validate.setTypeface(tf);
								validate.setTextColor(Color.WHITE);
								Toast customtoast=new Toast(context);
								customtoast.setView(customToastroot);
								customtoast.setGravity(Gravity.BOTTOM, 0, 0);
								customtoast.setDuration(1000);
								customtoast.show();
							}
							else {
								android.content.SharedPreferences.Editor addmoreeditor=addmore.edit();
								// The old value already ends in a comma, so picking 7 after 12
								// turns ",12," into ",12,7,". The name list gains a matching entry
								// in the same way.
								addmoreeditor.putString("add", old1+docyoridarray.get(position)+",");
								addmoreeditor.putString("addname", oldname1+",Chemist:"+doctornamewithpincodearray.get(position)+",");
								addmoreeditor.commit();

								Context context=getApplicationContext();
								LayoutInflater inflater=getLayoutInflater();
								View customToastroot=inflater.inflate(R.layout.fillallfield, null);
								final TextView validate = (TextView)customToastroot.findViewById(R.id.textView1);
								validate.setText(addmore.getString("addname", "0"));
								validate.setTypeface(tf);
								validate.setTextColor(Color.WHITE);
								Toast customtoast=new Toast(context);
								customtoast.setView(customToastroot);
								customtoast.setGravity(Gravity.BOTTOM, 0, 0);
								customtoast.setDuration(1000);
								customtoast.show();
								addcount=addcount+1;
								send.setText(""+addcount);
							}
						}
					}
				}
			});
			return (row);
		}
	}

	/**
	 * First step of the load. It fetches the chemist ids already booked for the rep on the stored
	 * date, builds storingdocadded, and then starts approveddoctor.
	 */
	class getdoctoradded extends AsyncTask<String, String, String> 
	{
		protected void onPreExecute() 
		{
			super.onPreExecute();
			mProgressDialog = new ProgressDialog(callplannerchemistadd.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}

		protected String doInBackground(String... aurl) 
		{
			SharedPreferences pref=getApplicationContext().getSharedPreferences("logcheck", 0);
			SharedPreferences datepref=getApplicationContext().getSharedPreferences("callplannerdate", 0);
			// The date comes from the "callplannerdate" preferences and the rep id from
			// "logcheck". Each defaults to "0" when missing.
			String urlJsonArry1=serverUrl+"appointmentchemistlistcheck.php?date="+datepref.getString("date", "0")+"&repid="+pref.getString("id", "0");
			try {
				JsonArrayRequest req = new JsonArrayRequest(urlJsonArry1, new Listener<JSONArray>()
				{
					@Override
					public void onResponse(JSONArray response) {
						try
						{
							jsonResponse = "";
							gettingaddeddoccount=response.length();
							for (int i = 0; i < response.length(); i++)
							{
								JSONObject person =(JSONObject) response.get(i);
								// Appends each booked id after a comma. For example, the ids 12
								// and 7 turn "0" into "0,12,7".
								storingdocadded=storingdocadded+","+person.getString("wp_dc_id");
							}
							// With no bookings the string becomes ",0,", so no real id will match
							// it during labelling.
							if (gettingaddeddoccount==0) {
								storingdocadded=",0,";
								// The dialog is dismissed before approveddoctor starts, because
								// its onPreExecute replaces the shared mProgressDialog field.
								// Dismissing it after the replacement would leave this dialog
								// showing.
								mProgressDialog.dismiss();
								new approveddoctor().execute("");
							}
							else
							{
								ShowAllContent();
							}
						}
						catch (JSONException e)
						{
							Context context=getApplicationContext();
							LayoutInflater inflater=getLayoutInflater();
							View customToastroot=inflater.inflate(R.layout.fillallfield, null);
							final TextView validate = (TextView)customToastroot.findViewById(R.id.textView1);
							validate.setText("Problem with internet...");
							validate.setTypeface(tf);
							validate.setTextColor(Color.WHITE);
							Toast customtoast=new Toast(context);
							customtoast.setView(customToastroot);
							customtoast.setGravity(Gravity.BOTTOM, 0, 0);
							customtoast.setDuration(1000);
							customtoast.show();
							mProgressDialog.dismiss();
							finish();
						}
					}
				}, new Response.ErrorListener()
				{
					@Override
					public void onErrorResponse(VolleyError error)
					{
						Context context=getApplicationContext();
						LayoutInflater inflater=getLayoutInflater();
						View customToastroot=inflater.inflate(R.layout.fillallfield, null);
						final TextView validate = (TextView)customToastroot.findViewById(R.id.textView1);
						validate.setText("Problem with internet...");
						validate.setTypeface(tf);
						validate.setTextColor(Color.WHITE);
						Toast customtoast=new Toast(context);
						customtoast.setView(customToastroot);
						customtoast.setGravity(Gravity.BOTTOM, 0, 0);
						customtoast.setDuration(1000);
						customtoast.show();
						mProgressDialog.dismiss();
						finish();
					}
				});
				// Queued on the shared Volley queue. The response listener above then chains on to
				// the second request.
				AppController.getInstance().addToRequestQueue(req);

			}
			catch(Exception e)
			{
				System.out.println("Exception : " + e.getMessage());
			}
			return null;
		}
		/**
		 * Closes the booked-id string and starts the chemist load. The dismiss must come first,
		 * for the same dialog-field reason as in the empty case above.
		 */
		private void ShowAllContent() 
		{
			mProgressDialog.dismiss();
			// Adds the trailing comma so the last id can match, for example "0,12,7" becomes
			// "0,12,7,", which contains ",7,".
			storingdocadded=storingdocadded+",";
			new approveddoctor().execute("");
		}
	}

}
