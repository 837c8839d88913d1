/*
 * Lets the user edit a chemist record. The shop name, address and mobile number come from the
 * "editchemdetails" preferences, a pincode is picked from a searchable list loaded from the
 * server, and the edited values are posted back. onCreate fills the form and starts the pincode
 * task. That task's Volley response fills a set of parallel arrays and copies them into parallel
 * lists, which bsAdapter renders row by row. Typing in the search box refilters those lists from
 * the arrays, and tapping a row's pincode stores its pin id in gettingpinid after a confirm
 * dialog. The send button checks the form and gettingpinid, then insertrep posts the fields; both
 * tasks share mProgressDialog and only enqueue requests, whose results arrive later in the Volley
 * callbacks.
 */
package fenrarel.xylo.rep;

import android.app.Activity;
import android.app.Dialog;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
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

public class editforchemist extends ListActivity {
	Typeface tf;
	ProgressDialog mProgressDialog;
	String jsonResponse;
	String chshopname, chaddresss, chmobno;
	String urlJsonArry;
	String urlJsonArry1;
	/**
	 * Read only by docMyAdapter, which uses strings as the main text and subs as the sub text of
	 * the spinner row at the same position.
	 */
	String[] subs, strings;
	/**
	 * Full pincode list from the last server response. Together with hosnamee, docyorid, addresss,
	 * oldlat, newlat, datetime and approval it forms parallel arrays that share one index per
	 * pincode; the search filter rereads them on every keystroke.
	 */
	private String[] doctornamewithpincode;
	String[] pname;
	EditText address;
	private String[] hosnamee;
	private String[] docyorid;
	String[] pid;
	private String[] addresss;
	private String[] oldlat;
	private String[] newlat;
	private String[] datetime;
	private String[] approval;
	String serverUrl;
	private int[] listview_images = { R.drawable.ic_launcher, R.drawable.ic_launcher, R.drawable.ic_launcher,
			R.drawable.ic_launcher, R.drawable.ic_launcher };
	/**
	 * Filtered copies of the parallel arrays that bsAdapter displays. The filter clears and
	 * refills all of them in the same loop, so a row position points to the same pincode in each
	 * list.
	 */
	private ArrayList<String> doctornamewithpincodearray;
	private ArrayList<String> hosnamearray;
	private ArrayList<String> docyoridarray;
	private ArrayList<String> addressarray;
	private ArrayList<String> oldlatarray;
	private ArrayList<String> newlatarray;
	private ArrayList<String> datetimearray;
	private ArrayList<String> approvalarray;
	/**
	 * One image per row, kept in step with the filtered lists; on the first load it holds
	 * listview_images[0] once per entry.
	 */
	private ArrayList<Integer> image_sort;
	EditText searchh, ownername, shopname, mobileno;
	Button send;
	Spinner spinner;
	String fontPath = "fonts/Smoolthan Bold.otf";
	/**
	 * Set by the first back press and cleared 2000 ms later by a posted Runnable; a second press
	 * inside that window really exits.
	 */
	boolean doubleBackToExitPressedOnce = false;
	ArrayList<adddistrictProduct> products = new ArrayList<adddistrictProduct>();
	ListView lvMain;
	docadddistrictListAdapter boxAdapter;
	/**
	 * Length of the raw search text; a pincode shorter than this is skipped by the filter before
	 * any substring test.
	 */
	int textlength = 0;
	int totallength = 0;
	/**
	 * Number of entries in the last pincode response; zero makes the pincode task show a message
	 * and close the activity.
	 */
	int totallength1 = 0;
	String districtid = "0";
	/**
	 * Record id read from the "listofdoctorsaddeds" preferences in onCreate and posted as "id" by
	 * insertrep.
	 */
	String updatedidd;
	/**
	 * Pin id posted as pin_id. It is set only when send is tapped, by dropping the first character
	 * (the leading comma) of gettingpinid.
	 */
	String finalpincode = "0";
	TextView pincodeheading;
	@Override
	public void onCreate(Bundle savedInstanceState1) {
		super.onCreate(savedInstanceState1);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN,
				LayoutParams.FLAG_FULLSCREEN);
		overridePendingTransition(R.anim.move_left_in_activity,
				R.anim.move_left_out_activity);
		setContentView(R.layout.editforchemisttt);
		// Base server URL; each request appends its php script name to it.
		serverUrl = getResources().getString(R.string.linkkk);
		tf = Typeface.createFromAsset(getAssets(), fontPath);
		searchh = (EditText) findViewById(R.id.searchh);
		searchh.setTypeface(tf);
		pincodeheading = (TextView) findViewById(R.id.pincodeheading);
		pincodeheading.setTypeface(tf);
		shopname = (EditText) findViewById(R.id.shopname);
		shopname.setTypeface(tf);
		ownername = (EditText) findViewById(R.id.ownername);
		ownername.setTypeface(tf);
		address = (EditText) findViewById(R.id.address);
		address.setTypeface(tf);
		mobileno = (EditText) findViewById(R.id.mobileno);
		mobileno.setTypeface(tf);
		// A missing key gives "0", and any stored value shorter than two characters (for example
		// "0", "" or "A") is replaced by a placeholder in the form.
		SharedPreferences addpref1 = getApplicationContext()
				.getSharedPreferences("editchemdetails", 0);
		chshopname = addpref1.getString("shopname", "0");
		chaddresss = addpref1.getString("addresss", "0");
		chmobno = addpref1.getString("mobno", "0");
		if (chshopname.length() < 2) {
			shopname.setText("NO SHOP NAME");
		} else {
			shopname.setText(chshopname);
		}
		if (chaddresss.length() < 2) {
			address.setText("NO ADDRESS");
		} else {
			address.setText(chaddresss);
		}
		if (chmobno.length() < 2) {
			mobileno.setText("0");
		} else {
			mobileno.setText(chmobno);
		}
		send = (Button) findViewById(R.id.send);
		spinner = (Spinner) findViewById(R.id.spinner1);
		lvMain = (ListView) findViewById(R.id.lvMain);
		// Loads the pincode list. The list, the search filter and the row click handlers only
		// exist once its response arrives.
		new pincode().execute("");
		SharedPreferences editt1xx = getApplicationContext()
				.getSharedPreferences("listofdoctorsaddeds", 0);
		updatedidd = editt1xx.getString("updatedoctord", "0");
		send.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				// The raw text is compared with "", so a field holding only spaces passes this
				// check.
				if (!ownername.getText().toString().equals("")
						&& !shopname.getText().toString().equals("")
								&& !mobileno.getText().toString().equals("")) {
					// gettingpinid is ",<pin id>" after a row is picked, ",df," before any pick
					// and ",fgt," after a cancelled pick.
					if(gettingpinid.contains(",")){
					// Drops the leading comma. Example: ",12" gives "12", while ",df," gives "df,"
					// and ",fgt," gives "fgt,".
					finalpincode = gettingpinid.substring(1, gettingpinid.length());
					districtpincode="0";
					// A comma left after stripping means no pincode was confirmed, so the user is
					// asked to pick one and nothing is sent; "12" has no comma and goes to
					// insertrep.
					if(finalpincode.contains(",")){
						Context context = getApplicationContext();
						LayoutInflater inflater = getLayoutInflater();
						View customToastroot = inflater.inflate(
								R.layout.fillallfield, null);
						TextView validate = (TextView) customToastroot
								.findViewById(R.id.textView1);
						validate.setText("Please select pincode");
						validate.setTypeface(tf);
						validate.setTextSize(14);
						validate.setTextColor(Color.WHITE);
						Toast customtoast = new Toast(context);
						customtoast.setView(customToastroot);
						customtoast.setGravity(Gravity.BOTTOM, 0, 0);
						customtoast.setDuration(1000);
						customtoast.show();
					} else{
						// finalpincode must be set before this call, because getParams reads it
						// when Volley builds the request body.
						new insertrep().execute("");
					}
				} else{
					Context context = getApplicationContext();
					LayoutInflater inflater = getLayoutInflater();
					View customToastroot = inflater.inflate(
							R.layout.fillallfield, null);
					TextView validate = (TextView) customToastroot
							.findViewById(R.id.textView1);
					validate.setText("Please select your pincode...");
					validate.setTypeface(tf);
					validate.setTextSize(14);
					validate.setTextColor(Color.WHITE);
					Toast customtoast = new Toast(context);
					customtoast.setView(customToastroot);
					customtoast.setGravity(Gravity.BOTTOM, 0, 0);
					customtoast.setDuration(1000);
					customtoast.show();
				}
							} else{
					Context context = getApplicationContext();
					LayoutInflater inflater = getLayoutInflater();
					View customToastroot = inflater.inflate(
							R.layout.fillallfield, null);
					TextView validate = (TextView) customToastroot
							.findViewById(R.id.textView1);
					validate.setText("All fields need to be filled....");
					validate.setTypeface(tf);
					validate.setTextSize(14);
					validate.setTextColor(Color.WHITE);
					Toast customtoast = new Toast(context);
					customtoast.setView(customToastroot);
					customtoast.setGravity(Gravity.BOTTOM, 0, 0);
					customtoast.setDuration(1000);
					customtoast.show();
				}
			}
		});
	}
	/**
	 * Holds the pin id of the tapped row behind one leading comma. The send button treats any
	 * value that still contains a comma after its first character is removed as "no selection".
	 */
	String gettingpinid = ",df,";
	String districtpincode = "0";
	/**
	 * Ignores all of its arguments. It installs a new bsAdapter, which reads the activity's shared
	 * filtered lists directly, so the caller must refill those lists first.
	 */
	public void AppendList(ArrayList<String> osname,
			ArrayList<String> socialname, ArrayList<Integer> adress, ArrayList<String> gettext, ArrayList<String> textlat, ArrayList<String> textlong, ArrayList<String> textsttingname, ArrayList<String> textsttingname1, ArrayList<String> textsttingname2) {
		setListAdapter(new bsAdapter(editforchemist.this));
	};// AppendList
	/**
	 * Posts the edited chemist details. The progress dialog shown here stays up until one of the
	 * Volley callbacks dismisses it.
	 */
	class insertrep extends AsyncTask<String, String, String> {
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog = new ProgressDialog(editforchemist.this);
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
			StringRequest postRequest = new StringRequest(
					Request.Method.POST,
					serverUrl+"chemisteditupdate.php",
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
						}
					}) {
				@Override
				protected Map<String, String> getParams() {
					Map<String, String> params = new HashMap<String, String>();
					params.put("shop_name", shopname.getText()
							.toString());
					params.put("owner_name", ownername.getText()
							.toString());
					SharedPreferences editt1 = getApplicationContext()
							.getSharedPreferences("logcheck", 0);
					// rep_id comes from the "logcheck" preferences, "0" if absent.
					params.put("rep_id", editt1.getString("id", "0") + "");
					SharedPreferences pref1 = getApplicationContext()
							.getSharedPreferences("pincodepre", 0);				
					// pin_id is the stripped id from the send handler; pincode is the text saved
					// in "pincodepre" when the row was tapped.
					params.put("pin_id", finalpincode);
					params.put("pincode", pref1.getString("pincodewords", "0") + "");
					params.put("mobile_no", mobileno.getText()
							.toString());
					params.put("id", updatedidd);
					params.put("customer_address", address.getText()
							.toString());

					return params;
				}
			};
			AppController.getInstance().addToRequestQueue(postRequest);
		}
		/**
		 * Runs on success: it dismisses the dialog, shows a message and closes the activity.
		 */
		private void ShowAllContent() {
			mProgressDialog.dismiss();
			Context context = getApplicationContext();
			LayoutInflater inflater = getLayoutInflater();
			View customToastroot = inflater.inflate(R.layout.fillallfield,
					null);
			TextView validate = (TextView) customToastroot
					.findViewById(R.id.textView1);
			validate.setText("Doctor updated successfully...");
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
	 * Spinner adapter that draws both the closed spinner and its drop-down rows with the same
	 * custom layout.
	 */
	public class docMyAdapter extends ArrayAdapter<String> {
		public docMyAdapter(Context context, int textViewResourceId, String[] objects) {
			super(context, textViewResourceId, objects);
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
		 * Inflates a new row on every call and ignores convertView; strings and subs must both
		 * have an entry at position.
		 */
		public View getCustomView(int position, View convertView, ViewGroup parent) {
			LayoutInflater inflater = getLayoutInflater();
			View mySpinner = inflater.inflate(R.layout.editdocspinnearrow, parent, false);
			TextView main_text = (TextView) mySpinner.findViewById(R.id.company);
			main_text.setTypeface(tf);
			main_text.setText(strings[position]);
			TextView sub_text = (TextView) mySpinner
					.findViewById(R.id.sub);
			sub_text.setText(subs[position]);

			return mySpinner;
		}

	}
	/**
	 * Renders the filtered pincode lists. Every column comes from a different parallel list at the
	 * same position, so all lists must have equal length.
	 */
	public class bsAdapter extends BaseAdapter {
		Activity cntx;

		public bsAdapter(Activity context) {
			cntx = context;
		}

		@Override
		public int getCount() {
			return doctornamewithpincodearray.size();
		}

		public Object getItem(int position) {
			return doctornamewithpincodearray.get(position);
		}

		public long getItemId(int position) {
			return doctornamewithpincodearray.size();
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			LayoutInflater inflater = cntx.getLayoutInflater();
			final View sview = inflater.inflate(
					R.layout.editchemistpincodeview, null);
			TextView hospitalname = (TextView) sview
					.findViewById(R.id.hospitalname);
			TextView doctorid = (TextView) sview
					.findViewById(R.id.doctorid);
			TextView doctorname = (TextView) sview
					.findViewById(R.id.doctorname);
			TextView address = (TextView) sview.findViewById(R.id.address);

			TextView oldlat = (TextView) sview.findViewById(R.id.oldlat);
			TextView oldlong = (TextView) sview.findViewById(R.id.oldlong);
			TextView datetime = (TextView) sview.findViewById(R.id.datetime);
			TextView oldlocation = (TextView) sview.findViewById(R.id.oldlocation);
			hospitalname.setTypeface(tf);
			doctorid.setTypeface(tf);
			doctorname.setTypeface(tf);
			address.setTypeface(tf);
			oldlat.setTypeface(tf);
			oldlong.setTypeface(tf);
			datetime.setTypeface(tf);
			oldlocation.setTypeface(tf);
			ImageView icon = (ImageView) sview
					.findViewById(R.id.imageview);
			// Shows the pincode text and the derived columns; oldlat and oldlong show the
			// "pincode,pincode" strings built by the pincode task.
			hospitalname.setText("" + doctornamewithpincodearray.get(position));
			doctorname.setText("Shop name-" + hosnamearray.get(position));
			doctorid.setText(docyoridarray.get(position));
			address.setText("Address:" + addressarray.get(position));
			oldlat.setText( oldlatarray.get(position));
			oldlong.setText( newlatarray.get(position));
			datetime.setText( datetimearray.get(position));
			// Only the pincode text view reacts to taps, not the whole row.
			hospitalname.setOnClickListener(new OnClickListener() {

				public void onClick(View v) {
					// Stored with a single leading comma, so once the send handler strips it no
					// comma is left and the pick is accepted.
					gettingpinid = ","+docyoridarray.get(position);
					SharedPreferences addpref = getApplicationContext()
							.getSharedPreferences("pincodepre", 0);
					Editor editors = addpref.edit();
					// The pincode text is saved before the dialog opens, so a cancel leaves it in
					// "pincodepre" even though gettingpinid is reset.
					editors.putString("pincodewords", "" + doctornamewithpincodearray.get(position));
					editors.commit();
					final Dialog viewdialog1 = new Dialog(editforchemist.this);
					viewdialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
					viewdialog1.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
					viewdialog1.getWindow().setBackgroundDrawable(new ColorDrawable(0));
					viewdialog1.setContentView(R.layout.confirmationbox);
					viewdialog1.setCancelable(false);
					viewdialog1.setCanceledOnTouchOutside(false);
					TextView heading = (TextView) viewdialog1
							.findViewById(R.id.heading);
					heading.setTypeface(tf);
					TextView title = (TextView) viewdialog1
							.findViewById(R.id.title);
					heading.setTypeface(tf);
					title.setText("Pincode selected-"+ doctornamewithpincodearray.get(position));
					title.setTypeface(tf);
					Button ok = (Button) viewdialog1.findViewById(R.id.ok);
					ok.setTypeface(tf);
					Button cancel = (Button) viewdialog1
							.findViewById(R.id.close);
					cancel.setTypeface(tf);
					cancel.setText("Cancel");
					ok.setText("Conform");
					cancel.setOnClickListener(new OnClickListener() {

						public void onClick(View v) {
							viewdialog1.dismiss();
							
							// Resets to a sentinel whose stripped form "fgt," still contains a
							// comma, which makes send ask for a pincode again.
							gettingpinid = ",fgt,";
						}
					});
					ok.setOnClickListener(new OnClickListener() {

						public void onClick(View v) {
							SharedPreferences addpref = getApplicationContext()
									.getSharedPreferences("pincodepre", 0);
							Editor editors = addpref.edit();
							// Saves the same pincode text again and shows it in the heading, so
							// the user sees which pincode send will use.
							editors.putString("pincodewords", "" + doctornamewithpincodearray.get(position));
							editors.commit();
							viewdialog1.dismiss();
							Context context = getApplicationContext();
							LayoutInflater inflater = getLayoutInflater();
							View customToastroot = inflater.inflate(
									R.layout.fillallfield, null);
							TextView validate = (TextView) customToastroot
									.findViewById(R.id.textView1);
							validate.setText("Pincode conformed...");
							validate.setTypeface(tf);
							validate.setTextSize(14);
							validate.setTextColor(Color.WHITE);
							Toast customtoast = new Toast(context);
							customtoast.setView(customToastroot);
							customtoast.setGravity(Gravity.BOTTOM, 0, 0);
							customtoast.setDuration(1000);
							customtoast.show();
							pincodeheading.setText("Selected pincode-"+ doctornamewithpincodearray.get(position));
						}
					});

					viewdialog1.show();

				}
			});

			return sview;
		}
	}
	@Override
	public void onBackPressed() {
		if (doubleBackToExitPressedOnce) {
			super.onBackPressed();
		} else {
			doubleBackToExitPressedOnce = true;
			Context context = getApplicationContext();
			LayoutInflater inflater = getLayoutInflater();
			View customToastroot = inflater.inflate(R.layout.fillallfield,
					null);
			TextView validate = (TextView) customToastroot
					.findViewById(R.id.textView1);
			validate.setText("DOUBLE TAP IN ORDER TO EXIT");
			validate.setTypeface(tf);
			validate.setTextColor(Color.WHITE);
			Toast customtoast = new Toast(context);
			customtoast.setView(customToastroot);
			customtoast.setGravity(Gravity.BOTTOM, 0, 0);
			customtoast.setDuration(1000);
			customtoast.show();
			new Handler().postDelayed(new Runnable() {

				@Override
				public void run() {
					doubleBackToExitPressedOnce = false;
				}
			}, 2000);
		}

	}
	/**
	 * Checkbox list over adddistrictProduct items. Ticking a box writes straight into the item's
	 * box field, and getBox later collects the ticked ones.
	 */
	public class docadddistrictListAdapter extends BaseAdapter {
		Context ctx;
		LayoutInflater lInflater;
		ArrayList<adddistrictProduct> objects;

		docadddistrictListAdapter(Context context, ArrayList<adddistrictProduct> products) {
			ctx = context;
			objects = products;
			lInflater = (LayoutInflater) ctx
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		public int getCount() {
			return objects.size();
		}

		public Object getItem(int position) {
			return objects.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		/**
		 * Reuses convertView when the list provides one and inflates a row only when it is null.
		 */
		public View getView(final int position, View convertView, ViewGroup parent) {
			View view = convertView;
			if (view == null) {
				view = lInflater.inflate(R.layout.editchemistitemadapter,
						parent, false);
			}
			final adddistrictProduct p = getProduct(position);
			((TextView) view.findViewById(R.id.tvDescr)).setText(p.name);
			((TextView) view.findViewById(R.id.tvPrice)).setText(p.price + "");
			((TextView) view.findViewById(R.id.tvDescr)).setTypeface(tf);
			((TextView) view.findViewById(R.id.tvPrice)).setTypeface(tf);
			CheckBox cbBuy = (CheckBox) view.findViewById(R.id.cbBox);
			// The listener and the tag are set before setChecked. When a recycled box changes
			// state, the listener then writes p.box back to the row's own item instead of to the
			// item the view showed before.
			cbBuy.setOnCheckedChangeListener(myCheckChangList);
			cbBuy.setTag(position);
			cbBuy.setChecked(p.box);
			return view;
		}

		adddistrictProduct getProduct(int position) {
			return ((adddistrictProduct) getItem(position));
		}

		/**
		 * Returns a new list of the items whose box is true, in list order; it is empty when none
		 * are ticked.
		 */
		ArrayList<adddistrictProduct> getBox() {
			ArrayList<adddistrictProduct> box = new ArrayList<adddistrictProduct>();
			for (adddistrictProduct p : objects) {

				if (p.box)
					box.add(p);
			}
			return box;
		}
		OnCheckedChangeListener myCheckChangList = new OnCheckedChangeListener() {
			// The position is taken from the tag, so the tag must be set before the checkbox state
			// can change.
			public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
				getProduct((Integer) buttonView.getTag()).box = isChecked;
			}
		};

	}
	/**
	 * Fetches the pincode list and builds the searchable table. The shared progress dialog stays
	 * up until the response, a JSON error or a network error dismisses it.
	 */
	class pincode extends
	AsyncTask<String, String, String> {
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog = new ProgressDialog(editforchemist.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}

		@Override
		protected String doInBackground(String... params) {
			
			urlJsonArry1 = serverUrl+"listofpincodedemo.php";
			try {
				JsonArrayRequest req = new JsonArrayRequest(urlJsonArry1,
						new Response.Listener<JSONArray>() {
					@Override
					public void onResponse(JSONArray response) {
						try {
							jsonResponse = "";
							// Every parallel array, including listview_images, is reallocated to
							// the response length, which replaces the data of any earlier load.
							totallength1 = response.length();
							doctornamewithpincode = new String[totallength1];
							hosnamee = new String[totallength1];
							docyorid = new String[totallength1];
							addresss = new String[totallength1];
							oldlat = new String[totallength1];
							newlat = new String[totallength1];		
							datetime = new String[totallength1];
							approval = new String[totallength1];
							listview_images = new int[totallength1];
							pid = new String[totallength1];
							pname = new String[totallength1];
							doctornamewithpincode = new String[totallength1];
							for (int i = 0; i < response.length(); i++) {
								JSONObject person = (JSONObject) response
										.get(i);
								// Only "pin_id" and "pincode" are read from each object. The pin
								// id becomes the row's id, and the pincode fills every displayed
								// column.
								String sectioid = person
										.getString("pin_id");
								String docid = person
										.getString("pincode");
								String secname = person
										.getString("pincode");
								String hname = person
										.getString("pincode");
								String dayspecific = "All days available";
								String timepecific = "All time available";
								String mname;
								// approval is "Pending..." when the pincode text is exactly "0"
								// and "Approved." otherwise.
								if (person.getString("pincode").equals("0")) {
									mname = "Pending...";
								} else {
									mname = "Approved.";
								}
								// Both strings repeat the pincode around a comma; for pincode
								// "560001" each becomes "560001,560001".
								String rep_id = person
										.getString("pincode") + "," + person
										.getString("pincode");
								String rep_name = person
										.getString("pincode") + "," + person
										.getString("pincode");
								String mgrname = person
										.getString("pincode") + " " + person
										.getString("pincode");

								listview_images[i] = R.drawable.ic_launcher;
								doctornamewithpincode[i] = docid;
								// Text shorter than two characters is shown as "NO NAME" in the
								// shop-name column.
								if (secname.length() < 2) {
									hosnamee[i] = "NO NAME";
								} else {
									hosnamee[i] = secname;
								}
								docyorid[i] = sectioid;
								// Three lines: the pincode, then the fixed day and time texts.
								addresss[i] = hname + "\n"
										+ dayspecific + "\n" + timepecific;
								oldlat[i] = rep_name;
								newlat[i] = rep_id;
								String pinidwithcommas = "," + sectioid + ",";
								datetime[i] = "Add";
								approval[i] = mname;
							}
							// An empty array means there is nothing to pick, so the activity shows
							// a message and closes.
							if (totallength1 != 0) {

								ShowAllContent();

							} else {
								Context context = getApplicationContext();
								LayoutInflater inflater = getLayoutInflater();
								View customToastroot = inflater.inflate(
										R.layout.fillallfield, null);
								TextView validate = (TextView) customToastroot
										.findViewById(R.id.textView1);
								validate.setText("No area has been found...");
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

				AppController.getInstance().addToRequestQueue(req);
			} catch (Exception e) {
				System.out.println("Exception : " + e.getMessage());
			}
			return null;
		}
		/**
		 * Runs on the main thread from the Volley listener. It turns the arrays into the filtered
		 * lists, shows them and then registers the search watcher.
		 */
		private void ShowAllContent() {
			mProgressDialog.dismiss();
			// The ArrayList constructor copies the array contents, so the filter can clear these
			// lists while the source arrays stay intact.
			doctornamewithpincodearray = new ArrayList<String>(Arrays.asList(doctornamewithpincode));
			hosnamearray = new ArrayList<String>(Arrays.asList(hosnamee));
			docyoridarray = new ArrayList<String>(Arrays.asList(docyorid));
			addressarray = new ArrayList<String>(Arrays.asList(addresss));
			oldlatarray = new ArrayList<String>(Arrays.asList(oldlat));
			newlatarray = new ArrayList<String>(Arrays.asList(newlat));			
			datetimearray = new ArrayList<String>(Arrays.asList(datetime));
			approvalarray = new ArrayList<String>(Arrays.asList(approval));
			image_sort = new ArrayList<Integer>();

			// Fills image_sort with one entry per pincode so it matches the lists in length.
			for (int index = 0; index < totallength1; index++) {
				image_sort.add(listview_images[0]);
			}
			setListAdapter(new bsAdapter(editforchemist.this));
			// Registered only after the data has loaded, so typing before the response arrives
			// does nothing.
			searchh.addTextChangedListener(new TextWatcher() {

				public void onTextChanged(CharSequence s, int start,
						int before, int count) {

					// Every keystroke rebuilds all filtered lists from the full arrays; nothing is
					// kept from the previous filter.
					textlength = searchh.getText().length();
					image_sort.clear();
					doctornamewithpincodearray.clear();
					hosnamearray.clear();
					docyoridarray.clear();
					addressarray.clear();
					oldlatarray.clear();
					newlatarray.clear();					
					datetimearray.clear();
					approvalarray.clear();
					// A pincode is kept when its length is at least the raw query length and it
					// contains the trimmed, lower-cased query. Example: query "56" keeps "560001"
					// and "400056" but not "12".
					for (int i = 0; i < doctornamewithpincode.length; i++) {
						if (textlength <= doctornamewithpincode[i].length()) {
							if (doctornamewithpincode[i]
									.toLowerCase()
									.contains(
											searchh.getText().toString()
											.toLowerCase().trim())) {
								image_sort.add(listview_images[i]);
								doctornamewithpincodearray.add(doctornamewithpincode[i]);
								hosnamearray.add(hosnamee[i]);
								docyoridarray.add(docyorid[i]);
								addressarray.add(addresss[i]);
								oldlatarray.add(oldlat[i]);
								newlatarray.add(newlat[i]);
								datetimearray.add(datetime[i]);
								approvalarray.add(approval[i]);
							}
						}
					}
					// Rebuilds the adapter from the refilled lists, so row positions now map to
					// the filtered entries and a tap picks the matching pin id from docyoridarray.
					AppendList(doctornamewithpincodearray, hosnamearray, image_sort, docyoridarray, addressarray, oldlatarray, newlatarray, datetimearray, approvalarray);
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start,
						int count, int after) {

				}

				@Override
				public void afterTextChanged(Editable s) {

				}
			});
		}
	}

}
