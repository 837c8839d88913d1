/*
 * Shows one pending purchase order and lets the user mark it delivered. The doctor name and PO
 * number come from shared preferences, while the product list, payment terms and stockist name
 * come from the server through Volley. onCreate wires the views and starts inputproduct, whose
 * success path fills parallel arrays, builds the list, then starts stockistretrieve. The Yes
 * button of a confirmation dialog starts insertrep, which posts the bill number and closes the
 * activity on success. Every task queues its request and returns at once, and results land in
 * Volley listeners that share the activity fields, including the single mProgressDialog field each
 * task overwrites.
 */
package fenrarel.xylo.rep;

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
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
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
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class pendingviewpage2 extends Activity {
	doctorapprovalListAdapter boxAdapter;
	TextView textView1, flaortinf,stockistnamee,competheading;
	/**
	 * Backing list for doctorapprovalListAdapter, while products1 is rebuilt by inputproduct for
	 * the list view.
	 */
	ArrayList<managerdoctorapprovalProduct> products = new ArrayList<managerdoctorapprovalProduct>();
	ArrayList<anotherapdview> products1 = new ArrayList<anotherapdview>();
	String jsonResponse, doctorname, docotrid, finalpincode, rcpadateandtime;
	/**
	 * Shared by both fetch tasks; each overwrites it with its own endpoint before building its
	 * request.
	 */
	String urlJsonArry1;
	ProgressDialog mProgressDialog;
	String fontPath = "fonts/Smoolthan Bold.otf";
	Typeface tf;
	/**
	 * Payment terms taken from the last product row of the response, or a fallback message when
	 * that value is shorter than two characters.
	 */
	String stringpayment;
	// initializing variables to store json arrays
	String[] pid, pname, hospitalname, mobilear, repnameby, locaddress, specalist;
	/**
	 * Parallel arrays sized to the product response, where index i of every array belongs to row
	 * i.
	 */
	String[] pid1, pname1, hospitalname1, mobilear1, repnameby1, locaddress1,
			specalist1;
	/**
	 * Row count of the last product response; it bounds the copy loop in
	 * inputproduct.ShowAllContent.
	 */
	int totallength1;
	String serverUrl;
	Button send;
	LinearLayout button1;
	Animation slideUp;
	String flaotingval = "";
	String feedback = "";
	/**
	 * Filled by stockistretrieve from the last row of its response, or with a fixed default when
	 * the response is empty.
	 */
	String stockistname;
	// initialize views
	ListView lvmain2;
	TextView paymentterms,paymenttermscontent;
	boolean mIsScrollingUp;
	int mLastFirstVisibleItem = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// set display
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// Hides the status bar on top of the title bar removed above; both must be set before
		// setContentView.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// Enter and exit animations for the transition into this screen.
		overridePendingTransition(R.anim.move_left_in_activity,
				R.anim.move_left_out_activity);

		setContentView(R.layout.pendingviewpage2);
		// set typefce
		tf = Typeface.createFromAsset(getAssets(), fontPath);

		// Base server URL; each request appends its own script name to it.
		serverUrl = getResources().getString(R.string.linkkk);
		// initialize variables
		send = (Button) findViewById(R.id.send);
		stockistnamee=(TextView)findViewById(R.id.stockistname);
		flaortinf = (TextView) findViewById(R.id.flaortinf);
		textView1 = (TextView) findViewById(R.id.textView1);
		paymentterms=(TextView)findViewById(R.id.paymentterms);
		paymenttermscontent=(TextView)findViewById(R.id.paymenttermscontent);
		paymenttermscontent.setTypeface(tf);
		paymentterms.setTypeface(tf); 
		competheading = (TextView) findViewById(R.id.competheading);
		stockistnamee.setTypeface(tf);
		button1 = (LinearLayout) findViewById(R.id.button1);
		lvmain2 = (ListView) findViewById(R.id.lvMain2);
		// initializing variables
		slideUp = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.slide_up);
		competheading.setTypeface(tf);
		flaortinf.setTypeface(tf);
		textView1.setTypeface(tf);
		// retrieving data from shared preferences
		SharedPreferences pref = getApplicationContext().getSharedPreferences(
				"pobdetails", Context.MODE_PRIVATE);
		textView1.setText("DR:" + pref.getString("pobdrname", "0"));
		SharedPreferences pref2 = getApplicationContext().getSharedPreferences(
				"viewpobbookingdetails", Context.MODE_PRIVATE);
		// "2" shows the send button, "1" and "3" hide it, and any other value leaves the
		// visibility set by the layout.
		String chg = pref2.getString("deleiverchedid", "0");
		//this is for changing the visibility of button is change accordingly
		if (chg.equals("1")) {
			button1.setVisibility(View.INVISIBLE);
		} else if (chg.equals("2")) {
			button1.setVisibility(View.VISIBLE);
		} else if (chg.equals("3")) {
			button1.setVisibility(View.INVISIBLE);
		}

		// The send button only opens a confirmation dialog; the status update runs only when the
		// user taps Yes.
		send.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				final Dialog viewdialog1 = new Dialog(pendingviewpage2.this);
				viewdialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
				viewdialog1.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
				viewdialog1.getWindow().setBackgroundDrawable( new ColorDrawable(Color.TRANSPARENT));
				viewdialog1.setContentView(R.layout.confirmationbox);
				// With both cancel paths off, the dialog can only be closed by Yes or No.
				viewdialog1.setCancelable(false);
				viewdialog1.setCanceledOnTouchOutside(false);
				
				final TextView heading = (TextView) viewdialog1
						.findViewById(R.id.heading);
				heading.setTypeface(tf);
				heading.setText("CONFIRMATION");

				TextView title = (TextView) viewdialog1
						.findViewById(R.id.title);
				heading.setTypeface(tf);
				title.setText("Click yes if the product is deliverd successfully?");
				title.setTypeface(tf);
				Button ok = (Button) viewdialog1
						.findViewById(R.id.ok);
				ok.setTypeface(tf);
				Button cancel = (Button) viewdialog1
						.findViewById(R.id.close);
				cancel.setTypeface(tf);
				cancel.setText("No");
				ok.setText("Yes");
				
				cancel.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View arg0) {
						viewdialog1.dismiss(); 
					}
				});
                ok.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						//updating the pob status as delivered
						new insertrep().execute("");
						// The dialog is dismissed right away; the progress dialog from insertrep
						// covers the wait for the server.
						viewdialog1.dismiss();
					}
				});
viewdialog1.show();
				
			}
		});
		// load the products of the order
		new inputproduct().execute("");
		flaortinf.setText("PO NUMBER:" + pref.getString("pobbillno", "0"));
	}

	class inputproduct extends AsyncTask<String, String, String> {

		/**
		 * Puts a new spinner into the shared mProgressDialog field; every branch of the response
		 * listeners dismisses it.
		 */
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog = new ProgressDialog(pendingviewpage2.this);
			// Set progressdialog message
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(false);
			// Show progressdialog
			mProgressDialog.show();

		}

		@Override
		protected String doInBackground(String... arg0) {
			SharedPreferences pref = getApplicationContext()
					.getSharedPreferences("pobdetails", Context.MODE_PRIVATE);
			// The bill number is appended as a query value without encoding; a missing key sends
			// "0".
			urlJsonArry1 = serverUrl
					+ "pobpeningviewforpage2.php?billno="
					+ pref.getString("pobbillno", "0");
			
				try {
					JsonArrayRequest req = new JsonArrayRequest(urlJsonArry1,
							new Response.Listener<JSONArray>() {
								@Override
								public void onResponse(JSONArray response) {
									try {
										// looping through all the retrieved json
										// output
										jsonResponse = "";
										// Arrays are reallocated on each response so their length
										// always equals totallength1.
										totallength1 = response.length();
										pid1 = new String[totallength1];
										pname1 = new String[totallength1];
										hospitalname1 = new String[totallength1];
										repnameby1 = new String[totallength1];
										mobilear1 = new String[totallength1];
										locaddress1 = new String[totallength1];
										specalist1 = new String[totallength1];
										// Example: a row with pro_name "A", pob_product_qty "10"
										// and pob_free_qty "2" gives specalist1[i]="A",
										// hospitalname1[i]="10" and mobilear1[i]="2", while the
										// other arrays get empty strings.
										for (int i = 0; i < response.length(); i++) {
											JSONObject person = (JSONObject) response
													.get(i);

											String sectioid = "";
											String secname = "";
											String hname = person.getString("pob_free_qty");
											String rep_name ="";
											String locaddresss ="";
											String specialist = person.getString("pro_name");
											String qty = person.getString("pob_product_qty");
											// Runs for every row, so the last row's terms win;
											// getString throws JSONException when a key is
											// missing, which lands in the catch below.
											if(person.getString("paymentterms").length()<2)
											{
												stringpayment="No payment terms mentioned.";
											}
											else
											{
										    stringpayment=person.getString("paymentterms");
											}
										
											pname1[i] = secname;
											pid1[i] = sectioid;
											hospitalname1[i] = qty;
repnameby1[i] = rep_name;
											locaddress1[i] = locaddresss;
											mobilear1[i] = hname;
											specalist1[i] = specialist;
										}
										// On an empty response only a toast is shown, so the
										// payment terms, list and stockist name keep their layout
										// values and the stockist lookup never runs.
										if (totallength1 == 0) {
											Context context = getApplicationContext();
											LayoutInflater inflater = getLayoutInflater();
											View customToastroot = inflater
													.inflate(
															R.layout.fillallfield,
															null);
											final TextView validate = (TextView) customToastroot
													.findViewById(R.id.textView1);
											validate.setText("No recent report...");
											validate.setTypeface(tf);
											validate.setTextColor(Color.WHITE);
											Toast customtoast = new Toast(
													context);
											customtoast.setView(customToastroot);
											customtoast.setGravity(
													Gravity.BOTTOM, 0, 0);
											customtoast.setDuration(1000);
											customtoast.show();
											mProgressDialog.dismiss();
										} else {
											ShowAllContent();
										}
									} catch (JSONException e) {
										// getting problem to connect with
										// server
										Context context = getApplicationContext();
										LayoutInflater inflater = getLayoutInflater();
										View customToastroot = inflater
												.inflate(
														R.layout.fillallfield,
														null);
										final TextView validate = (TextView) customToastroot
												.findViewById(R.id.textView1);
										validate.setText("Problem with internet...");
										validate.setTypeface(tf);
										validate.setTextColor(Color.WHITE);
										Toast customtoast = new Toast(context);
										customtoast.setView(customToastroot);
										customtoast.setGravity(
												Gravity.BOTTOM, 0, 0);
										customtoast.setDuration(1000);
										customtoast.show();
										mProgressDialog.dismiss();
									}
								}
							}, new Response.ErrorListener() {
								// Called by Volley on a connection or HTTP error; it shows a toast
								// and releases the spinner.
								@Override
								public void onErrorResponse(VolleyError error) {
									// getting problem to connect with the
									// server
									Context context = getApplicationContext();
									LayoutInflater inflater = getLayoutInflater();
									View customToastroot = inflater.inflate(
											R.layout.fillallfield, null);

									final TextView validate = (TextView) customToastroot
											.findViewById(R.id.textView1);
									validate.setText("Problem with internet...");
									validate.setTypeface(tf);
									validate.setTextColor(Color.WHITE);
									Toast customtoast = new Toast(context);
									customtoast.setView(customToastroot);
									customtoast.setGravity(Gravity.BOTTOM,
											0, 0);
									customtoast.setDuration(1000);
									customtoast.show();
									mProgressDialog.dismiss();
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
		 * The dialog must be dismissed before stockistretrieve starts, because execute runs its
		 * onPreExecute at once and replaces mProgressDialog, so dismissing afterwards would close
		 * the new dialog and leave this one on screen.
		 */
		private void ShowAllContent() {
			mProgressDialog.dismiss();
			paymenttermscontent.setText(stringpayment);
			new stockistretrieve().execute("");
			// Cleared first so a repeated load replaces the rows instead of appending duplicates.
			products1.clear();
			for (int j = 0; j < totallength1; j++) {
				// The "" + prefix turns each array entry into a String; the last two arguments are
				// a fixed icon and false for every row.
				products1.add(new anotherapdview("" + pname1[j], "" + pid1[j],
						"" + hospitalname1[j], "" + mobilear1[j], ""
								+ repnameby1[j], "" + locaddress1[j],
						"" + specalist1[j], R.drawable.ic_launcher, false));
			}
			// A fresh adapter is built over products1 on each load and attached below, which is
			// what makes the rows appear.
			newadpterforrcpa boxAdapter1 = new newadpterforrcpa(pendingviewpage2.this, products1);
			boxAdapter1.notifyDataSetChanged();
			lvmain2.setAdapter(boxAdapter1);
		}
	}
class stockistretrieve extends AsyncTask<String, String, String> {

	/**
	 * Replaces the shared mProgressDialog with its own spinner; the product task has already
	 * dismissed its own dialog.
	 */
	protected void onPreExecute() {
		super.onPreExecute();
		mProgressDialog = new ProgressDialog(pendingviewpage2.this);
		// Set progressdialog message
		mProgressDialog.setMessage("Please wait.....");
		mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		mProgressDialog.setCancelable(false);
		// Show progressdialog
		mProgressDialog.show();

	}

	@Override
	protected String doInBackground(String... arg0) {
		SharedPreferences pref = getApplicationContext()
				.getSharedPreferences("pobdetails", Context.MODE_PRIVATE);
		// Reuses the shared URL field with the stockist script and the same bill number.
		urlJsonArry1 = serverUrl
				+ "retrievestockistid.php?billno="
				+ pref.getString("pobbillno", "0");
		
			try {
				JsonArrayRequest req = new JsonArrayRequest(urlJsonArry1,
						new Response.Listener<JSONArray>() {
							@Override
							public void onResponse(JSONArray response) {
								try {
									// looping through all the retrieved json
									// output
									jsonResponse = "";
									
									// Each row overwrites stockistname, so only the last row's
									// stockist_name is kept.
									for (int i = 0; i < response.length(); i++) {
										JSONObject person = (JSONObject) response
												.get(i);

										
										stockistname = person.getString("stockist_name");
										
									}
									// Both branches end in ShowAllContent; only the empty case
									// substitutes a fixed default name.
									if(response.length()==0)
									{
										stockistname="MERIDIAN";
ShowAllContent();
									}
									else
									{
										ShowAllContent();
									}
								} catch (JSONException e) {
									// getting problem to connect with
									// server
									Context context = getApplicationContext();
									LayoutInflater inflater = getLayoutInflater();
									View customToastroot = inflater
											.inflate(
													R.layout.fillallfield,
													null);
									final TextView validate = (TextView) customToastroot
											.findViewById(R.id.textView1);
									validate.setText("Problem with internet...");
									validate.setTypeface(tf);
									validate.setTextColor(Color.WHITE);
									Toast customtoast = new Toast(context);
									customtoast.setView(customToastroot);
									customtoast.setGravity(
											Gravity.BOTTOM, 0, 0);
									customtoast.setDuration(1000);
									customtoast.show();
									mProgressDialog.dismiss();
								}
							}
						}, new Response.ErrorListener() {
							@Override
							public void onErrorResponse(VolleyError error) {
								// getting problem to connect with the
								// server
								Context context = getApplicationContext();
								LayoutInflater inflater = getLayoutInflater();
								View customToastroot = inflater.inflate(
										R.layout.fillallfield, null);

								final TextView validate = (TextView) customToastroot
										.findViewById(R.id.textView1);
								validate.setText("Problem with internet...");
								validate.setTypeface(tf);
								validate.setTextColor(Color.WHITE);
								Toast customtoast = new Toast(context);
								customtoast.setView(customToastroot);
								customtoast.setGravity(Gravity.BOTTOM,
										0, 0);
								customtoast.setDuration(1000);
								customtoast.show();
								mProgressDialog.dismiss();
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
	 * This method belongs to stockistretrieve, not to inputproduct; it releases this task's
	 * spinner and shows the name with a "STOCKIST-" prefix.
	 */
	private void ShowAllContent() {
		mProgressDialog.dismiss();
stockistnamee.setText("STOCKIST-"+stockistname);
		
	}
}
	
	// adapter for getting value in the listview using custom adapter
	public class doctorapprovalListAdapter extends BaseAdapter {
		Context ctx;
		LayoutInflater lInflater;
		ArrayList<managerdoctorapprovalProduct> objects;

		doctorapprovalListAdapter(Context context,
				ArrayList<managerdoctorapprovalProduct> products) {
			ctx = context;
			objects = products;
			lInflater = (LayoutInflater) ctx
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		// кол-во элементов
		@Override
		public int getCount() {
			return objects.size();
		}

		// элемент по позиции
		@Override
		public Object getItem(int position) {
			return objects.get(position);
		}

		// id по позиции
		@Override
		public long getItemId(int position) {
			// A row's id is just its position, so ids change when the list order changes.
			return position;
		}

		// пункт списка
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// используем созданные, но не используемые view
			View view = convertView;
			// Recycled rows are reused and only a missing one is inflated; false leaves attaching
			// the row to the ListView.
			if (view == null) {
				view = lInflater.inflate(R.layout.viewpendingepage2adapter,
						parent, false);
			}

			// Every field is written on each call, so a recycled row never shows values from its
			// earlier position.
			managerdoctorapprovalProduct p = getProduct(position);

			// заполняем View в пункте списка данными
			((TextView) view.findViewById(R.id.tvDescr)).setText("" + p.name);
			((TextView) view.findViewById(R.id.tvPrice)).setText(p.price + "");
			((TextView) view.findViewById(R.id.hospitalname)).setText(""
					+ p.hname);
			((TextView) view.findViewById(R.id.mobilenoo)).setText(""
					+ p.mobileno);
			((TextView) view.findViewById(R.id.repname)).setText(""
					+ p.repname);
			((TextView) view.findViewById(R.id.docaddress)).setText(""
					+ p.docaddress);
			((TextView) view.findViewById(R.id.specilist)).setText(""
					+ p.specialist);
			
			((TextView) view.findViewById(R.id.tvDescr)).setTypeface(tf);
			((TextView) view.findViewById(R.id.tvPrice)).setTypeface(tf);
			((TextView) view.findViewById(R.id.hospitalname)).setTypeface(tf);
			((TextView) view.findViewById(R.id.mobilenoo)).setTypeface(tf);
			((TextView) view.findViewById(R.id.repname)).setTypeface(tf);
			((TextView) view.findViewById(R.id.docaddress)).setTypeface(tf);
			((TextView) view.findViewById(R.id.specilist)).setTypeface(tf);
		
			((TextView) view.findViewById(R.id.brand)).setTypeface(tf);
			((TextView) view.findViewById(R.id.qty)).setTypeface(tf);
			((TextView) view.findViewById(R.id.company)).setTypeface(tf);

			// заполняем чекбокс состоянием из товара
			CheckBox cbBuy = (CheckBox) view.findViewById(R.id.cbBox);
			// слушаем нажатие на него
			cbBuy.setOnCheckedChangeListener(myCheckChangList);
			// The tag is set before setChecked, so the listener fired by setChecked on a recycled
			// row writes to the current product; with the old tag it would overwrite the product
			// at the row's previous position.
			cbBuy.setTag(position);
			cbBuy.setChecked(p.box);
			return view;
		}

		managerdoctorapprovalProduct getProduct(int position) {
			return ((managerdoctorapprovalProduct) getItem(position));
		}

		// содержимое корзины
		ArrayList<managerdoctorapprovalProduct> getBox() {
			// Collects checked products in list order and returns an empty list when none are
			// checked.
			ArrayList<managerdoctorapprovalProduct> box = new ArrayList<managerdoctorapprovalProduct>();
			for (managerdoctorapprovalProduct p : objects) {
				// если в корзине
				if (p.box)
					box.add(p);
			}
			return box;
		}

		// обработчик для чекбоксов
		OnCheckedChangeListener myCheckChangList = new OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				// The tag holds the row position as an Integer, which maps the checkbox back to
				// its product.
				getProduct((Integer) buttonView.getTag()).box = isChecked;
			}
		};
	}

	// class to post the delivered status of the order
	class insertrep extends AsyncTask<String, String, String> {
		// load user interface of the progress dialog
		protected void onPreExecute() {
			// Shows a non-cancelable spinner in the shared field while the delivered status is
			// posted.
			super.onPreExecute();
			mProgressDialog = new ProgressDialog(pendingviewpage2.this);
			// Set progressdialog message
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(false);
			// Show progressdialog
			mProgressDialog.show();

		}

		@Override
		protected String doInBackground(String... params) {

			// update only queues the POST, so the task ends before the server answers; the
			// listeners finish the work.
			update();
			return null;
		}

		private void update() {
			// Any successful reply counts as delivered, whatever its body contains.
			StringRequest postRequest = new StringRequest(Request.Method.POST,
					serverUrl + "updatepobstatus.php",

					new Response.Listener<String>() {
						@Override
						public void onResponse(String response) {

							ShowAllContent();

						}
					}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							// On failure the activity stays open, so the user can tap send again
							// to retry.
							Context context = getApplicationContext();
							LayoutInflater inflater = getLayoutInflater();
							View customToastroot = inflater.inflate(
									R.layout.fillallfield, null);
							final TextView validate = (TextView) customToastroot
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
				// This is for Passing HTTP Parameters
				protected Map<String, String> getParams() {
					Map<String, String> params = new HashMap<String, String>();
					SharedPreferences pref = getApplicationContext()
							.getSharedPreferences("pobdetails",
									MODE_PRIVATE);
					params.put("billno", "" + pref.getString("pobbillno", "0"));
					
					return params;
				}
			};

			AppController.getInstance().addToRequestQueue(postRequest);
		}

		/**
		 * Releases the spinner, shows a success toast, then closes this screen.
		 */
		private void ShowAllContent() {
			mProgressDialog.dismiss();
			Context context = getApplicationContext();
			LayoutInflater inflater = getLayoutInflater();
			View customToastroot = inflater.inflate(R.layout.fillallfield,
					null);
			final TextView validate = (TextView) customToastroot
					.findViewById(R.id.textView1);
			validate.setText("Product delivered successfully...");
			validate.setTypeface(tf);
			validate.setTextColor(Color.WHITE);
			Toast customtoast = new Toast(context);
			customtoast.setView(customToastroot);
			customtoast.setGravity(Gravity.BOTTOM, 0, 0);
			customtoast.setDuration(1000);
			customtoast.show();
			// Ending the activity returns the user to the previous screen; the toast uses the
			// application context, so it stays visible after the activity closes.
			finish();
		}
	}

}
