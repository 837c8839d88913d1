/*
 * Screen that, as soon as it opens, posts today's chemist visit record to the server, shows a
 * confirmation toast and returns to NavigationActivity. It also defines a task that fetches a
 * chemist schedule as a JSON array. That task copies each entry into parallel arrays, turns them
 * into products and shows them in lvMain through the inner adapter. Each row's buttons store the
 * chosen entry in SharedPreferences and then open a report screen, a recent-report screen or a
 * Maps route. Both tasks only queue Volley requests and share one progress dialog, which the
 * Volley callbacks dismiss on the main thread. Those callbacks use tf and lvMain, which are set in
 * onResume.
 */
package fenrarel.xylo.rep;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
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
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the fetched schedule in parallel arrays and a product list that the adapter reads, plus
 * the progress dialog shared by both background tasks.
 */
public class directchemistvisit extends FragmentActivity {
	/**
	 * Base address from a string resource; endpoint file names are appended directly, so it has to
	 * end with a path separator.
	 */
	String serverUrl;
	private Calendar cal;
	private int day;
	private int month;
	private int year;
	/**
	 * Asset path loaded into tf in onResume; tf is applied to the header, every row label and
	 * every custom toast.
	 */
	String fontPath = "fonts/Smoolthan Bold.otf";
	Typeface tf;
	Double longitude;
	Double latitude;
	CustomAutoCompleteTextView title;
	/**
	 * Each task's onPreExecute replaces this dialog, so a later dismiss call only closes the most
	 * recently shown one.
	 */
	ProgressDialog mProgressDialog;
	String districtid="0";
	 List<HashMap<String, String>> aList;
	Animation slideUp;
	 boolean mIsScrollingUp;
	 int mLastFirstVisibleItem = 0;
	 String[] strings;
	 TextView  textView1;
	 ListView lvMain;
	 /**
	  * Row count of the last schedule response; it sizes the parallel arrays and bounds the loop
	  * that builds products.
	  */
	 int totallength1;
	 String jsonResponse;
	 int chemistena=0;
	 String[]  subs;
	 int totallength=0,io=0,deletepoi=0;
	 /**
	  * These arrays are parallel: index i in pid, pname, hospitalname, mobilear, reportid,
	  * repnameby, locaddress, specalist and doctorid all describe the same schedule entry.
	  */
	 String[] pid;
	 String[] pname;
	 Dialog  mapdialog;
	 String[] hospitalname;
	 String[] mobilear;
	 String[] reportid;
	 String[] repnameby;
	 String[] specalist;
	 String[] locaddress;
		String[] doctorid;
	String finalname,finalvisitedid,finalpincode,finaldoctorid;
	 /**
	  * The adapter keeps a reference to this same list, so clearing and refilling it changes what
	  * the list view shows.
	  */
	 ArrayList<doctorapprovalProduct> products = new ArrayList<doctorapprovalProduct>();
	 doctorapprovalListAdapter boxAdapter;
	 String urlJsonArry1;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		overridePendingTransition(R.anim.move_left_in_activity,
				R.anim.move_left_out_activity);
		setContentView(R.layout.directchemsitplann);
		serverUrl=getResources().getString(R.string.linkkk);

		// Starts the visit post right away; its progress dialog is shown in onPreExecute before
		// any network work is queued.
		new insertrep().execute("");
	}
	@Override
	protected void onResume() {
		super.onResume();
		cal = Calendar.getInstance();
		day = cal.get(Calendar.DAY_OF_MONTH);
		month = cal.get(Calendar.MONTH);
		year = cal.get(Calendar.YEAR);
		tf = Typeface.createFromAsset(getAssets(), fontPath);
		textView1 = (TextView) findViewById(R.id.textView1);
		lvMain = (ListView) findViewById(R.id.lvMain);
		slideUp = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.slide_up);
		textView1.setTypeface(tf);
	}
	
	/**
	 * Fetches the chemist schedule for a stored date and rep, then rebuilds the list; no call to
	 * execute it appears in this class.
	 */
	class approveddoctor extends AsyncTask<String, String, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog = new ProgressDialog(directchemistvisit.this);
			// Progress dialog Message
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			// Set this to false, so that user can't dismiss it
			mProgressDialog.setCancelable(false);
			// Show progressdialog
			mProgressDialog.show();
		}

		@Override
		protected String doInBackground(String... arg0) {
			// The request takes three stored values, each defaulting to "0": the date from
			// "callplannerdate", the rep id from "logcheck" and the schedule type from
			// "typeofschedule".
			SharedPreferences pref = getApplicationContext()
					.getSharedPreferences("callplannerdate", 0);
																	
			SharedPreferences pr1 = getApplicationContext()
					.getSharedPreferences("logcheck", 0);
			String month = pref.getString("date", "0");
			SharedPreferences preff = getApplicationContext()
					.getSharedPreferences("typeofschedule", 0);
			String type = preff.getString("type", "0");
			// The local String month holds the stored date and hides the int field of the same
			// name. For example, date D, id 7 and type 1 give serverUrl +
			// "callplannerchemistmorningschedule.php?date=D&repid=7&morningevening=1".
			urlJsonArry1 = serverUrl+"callplannerchemistmorningschedule.php?date=" + month + "&repid=" + pr1.getString("id", "0")+"&morningevening="+type;
			JsonArrayRequest req = null;
			try {
				// With only a URL and listeners, Volley's JsonArrayRequest sends a GET and
				// delivers the parsed array on the main thread.
				req = new JsonArrayRequest(urlJsonArry1,
						new Response.Listener<JSONArray>() {
							@Override
							public void onResponse(JSONArray response) {
								try {
									jsonResponse = "";
									totallength1 = response.length();
								
									// Every array is allocated again at the new length, so a
									// shorter response leaves no entries from an earlier one.
									reportid = new String[totallength1];
									doctorid = new String[totallength1];
									pid = new String[totallength1];
									pname = new String[totallength1];
									hospitalname = new String[totallength1];
									repnameby = new String[totallength1];
									mobilear = new String[totallength1];
									locaddress = new String[totallength1];
									specalist = new String[totallength1];

									
									// Each element must carry every key read below, because
									// getString throws JSONException on a missing key. The catch
									// block then shows the internet toast and leaves the list
									// unchanged.
									for (int i = 0; i < response.length(); i++) {
										JSONObject person = (JSONObject) response
												.get(i);
										String sectioid = person.getString("wp_id");
										String docid = person.getString("wp_dc_id");
										String secname = person.getString("owner_name");
										// Owner names shorter than two characters, such as "" or
										// "A", are shown as "NO NAME".
										if(secname.length()<2)
										{
										secname="NO NAME";
										}else
										{
										secname = person.getString("owner_name");	
										}
										
										String hname = person.getString("shop_name");
										String mname = person.getString("c_time");
										String rep_id = person.getString("reportstatus");
										String rep_name = person.getString("attendancestatus");
										String locaddresss = person.getString("customer_address");
										// The mobile number goes into specalist with its label
										// already attached, and the adapter prints that text as it
										// is.
										String specialist = "Mobile no:" + person.getString("mobile_no");
										doctorid[i] = docid;
										pname[i] = secname;
										pid[i] = sectioid;
										hospitalname[i] = hname;
										repnameby[i] = rep_name;
										reportid[i] = rep_id;
										locaddress[i] = locaddresss;
										mobilear[i] = mname;
										specalist[i] = specialist;
									}
									// With zero rows the user gets a "no chemist" toast, but
									// ShowAllContent still runs and replaces the list with an
									// empty one.
									if(totallength1==0)
									{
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
										customtoast
												.setDuration(1000);
										customtoast.show();
										mProgressDialog.dismiss();
									ShowAllContent();	
									}
									else
									{
									ShowAllContent();	
									}
								} catch (JSONException e) {
									// Reached when an element lacks an expected key or isn't an
									// object; the dialog is closed here because ShowAllContent is
									// skipped.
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
									customtoast
											.setGravity(Gravity.BOTTOM, 0, 0);
									customtoast
											.setDuration(1000);
									customtoast.show();
									mProgressDialog.dismiss();
								}
							}
						}, new Response.ErrorListener() {
							@Override
							public void onErrorResponse(VolleyError error) {
								// Network or server failures end up here; closing the dialog is
								// required because nothing else dismisses it on this path.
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
						});

				// doInBackground returns right after queueing, so onPostExecute runs before any
				// response arrives; that is why the callbacks, not onPostExecute, close the
				// dialog.
				AppController.getInstance().addToRequestQueue(req);
			} catch (Exception e) {
				// Only errors thrown while building or queueing the request are caught here; they
				// are printed and the dialog stays open.
				System.out.println("Exception : " + e.getMessage());
			}
			return null;
		}

		/**
		 * Runs on the main thread from the response listener. It rebuilds products from the
		 * parallel arrays and attaches a new adapter, which also resets the scroll position.
		 */
		private void ShowAllContent() {
if(totallength1!=0)
{
	SharedPreferences pref = getApplicationContext().getSharedPreferences("repidtopass",0);
	String date=pref.getString("date","0");
	HashMap<String, String> map = new HashMap<String, String>();
	SimpleDateFormat sdf11 = new SimpleDateFormat("yyyy-MM-dd");
	String currentDateandTime = sdf11.format(new Date());
	
	if(currentDateandTime.equals(date))
	{
	}else
	{
	}
}	
			mProgressDialog.dismiss();
			products.clear();
			// All nine arrays were sized from totallength1, so every index up to it is filled
			// unless parsing stopped early, and in that case this method is not reached.
			for (int i = 0; i < totallength1; i++) {
				products.add(new doctorapprovalProduct(pname[i], pid[i],
						hospitalname[i], mobilear[i], reportid[i],
						repnameby[i], locaddress[i], specalist[i],
						doctorid[i], R.drawable.ic_launcher, false));

			}
			boxAdapter = new doctorapprovalListAdapter(
					directchemistvisit.this, products);
			boxAdapter.notifyDataSetChanged();
			lvMain.setAdapter(boxAdapter);
		}
	}

	/**
	 * Binds each product to a row with several labels and three clickable actions; checkbox state
	 * lives in each product's box flag, not in the row view.
	 */
	public class doctorapprovalListAdapter extends BaseAdapter {
		Context ctx;
		LayoutInflater lInflater;
		ArrayList<doctorapprovalProduct> objects;

		/**
		 * Stores the caller's list itself rather than a copy, so changes the activity makes to
		 * products show up after the next notify or setAdapter.
		 */
		doctorapprovalListAdapter(Context context,
				ArrayList<doctorapprovalProduct> products) {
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
			return position;
		}

		// пункт списка
		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			// используем созданные, но не используемые view
			View view = convertView;
			// Recycled rows come back with the previous position's text and listeners, so
			// everything below is set again for the current position.
			if (view == null) {
				view = lInflater.inflate(R.layout.directchemistplanadapter, parent,
						false);
			}

			// The checkbox is wired last, in a fixed order: listener, then tag, then
			// setChecked(p.box). The tag must hold the new position before setChecked fires the
			// listener, otherwise a recycled row would write p.box into the product from its old
			// position.
			final doctorapprovalProduct p = getProduct(position);

			CheckBox cbBuy = ((CheckBox) view.findViewById(R.id.cbBox));
			((TextView) view.findViewById(R.id.tvDescr)).setText(
					"OWNER NAME"+p.name);
			((TextView) view.findViewById(R.id.tvPrice)).setText(p.price+"");
			((TextView) view.findViewById(R.id.hospitalname))
					.setText("Shop name-" + p.hname);
			((TextView) view.findViewById(R.id.repname)).setText(
					"Scheduled time:"+p.mobileno);
			((TextView) view.findViewById(R.id.reportpending)).setTypeface(tf);
			((TextView) view.findViewById(R.id.specilist))
					.setText(""+p.specialist);
			((TextView) view.findViewById(R.id.docaddress)).setText(
					"ADDRESS:"+p.docaddress);

			((TextView) view.findViewById(R.id.reportpending))
					.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							// Looks the product up again at click time using the position captured
							// when the row was bound.
							final doctorapprovalProduct p = getProduct(position);
							SharedPreferences pref11 = getApplicationContext()
									.getSharedPreferences("reportnowdetails", 0);
							SharedPreferences.Editor editor11 = pref11.edit();
							// commit writes synchronously, so reportfornowclass can read
							// "doctorid", "reportdoctorname" and "reportdoctorid" from
							// "reportnowdetails" as soon as it starts.
							editor11.putString("doctorid", p.doctorid + "");
							editor11.putString("reportdoctorname", p.name + "");
							editor11.putString("reportdoctorid", p.price + "");
							editor11.commit();
							Intent in = new Intent(
									directchemistvisit.this,
									reportfornowclass.class);
							startActivity(in);
						}
					});

			((TextView) view.findViewById(R.id.tvDescr)).setTypeface(tf);
			((TextView) view.findViewById(R.id.tvPrice)).setTypeface(tf);
			((TextView) view.findViewById(R.id.hospitalname)).setTypeface(tf);
			((TextView) view.findViewById(R.id.mobilenoo)).setTypeface(tf);
			((TextView) view.findViewById(R.id.repname)).setTypeface(tf);
			((TextView) view.findViewById(R.id.docaddress)).setTypeface(tf);
			((TextView) view.findViewById(R.id.specilist)).setTypeface(tf);
			((TextView) view.findViewById(R.id.lastreport)).setTypeface(tf);
			((TextView) view.findViewById(R.id.lastreport))
					.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							final doctorapprovalProduct p = getProduct(position);
							SharedPreferences pref11 = getApplicationContext()
									.getSharedPreferences("recentreport", 0);
							SharedPreferences.Editor editor11 = pref11.edit();
							// Stores the id and name under "recentreport" before opening
							// managerdoctorapprovalMainActivity, which starts after the
							// synchronous commit.
							editor11.putString("recentdoctorid", p.doctorid
									+ "");
							editor11.putString("recentdocname", p.name + "");
							editor11.commit();
							Intent in = new Intent(
									directchemistvisit.this,
									managerdoctorapprovalMainActivity.class);
							startActivity(in);
						}
					});
			((TextView) view.findViewById(R.id.drivingroute)).setTypeface(tf);
			((TextView) view.findViewById(R.id.drivingroute))
					.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							final doctorapprovalProduct p = getProduct(position);
							// Values shorter than 11 characters count as having no location.
							// Longer ones must be "latitude,longitude", for example
							// "12.9716,77.5946" splits into 12.9716 and 77.5946.
							if (p.mobileno.length() < 11) {
								Context context = getApplicationContext();
								LayoutInflater inflater = getLayoutInflater();
								View customToastroot = inflater.inflate(
										R.layout.fillallfield, null);
								TextView validate = (TextView) customToastroot
										.findViewById(R.id.textView1);
								validate.setText("Sorry no route for this doctor...");
								validate.setTypeface(tf);
								validate.setTextColor(Color.WHITE);
								Toast customtoast = new Toast(context);
								customtoast.setView(customToastroot);
								customtoast
										.setGravity(Gravity.BOTTOM, 0, 0);
								customtoast.setDuration(1000);
								customtoast.show();
							} else {
								String k = p.mobileno;
								String[] parts = k.split(",");
								Double lat = Double.parseDouble(parts[0]
										+ "");
								Double lon = Double.parseDouble(parts[1]
										+ "");
								// Locale.ENGLISH keeps a '.' decimal separator whatever the device
								// locale is, and %f prints six decimals, so 12.9716 becomes
								// "12.971600".
								String uri = String
										.format(Locale.ENGLISH,
												"http://maps.google.com/maps?daddr=%f,%f (%s)",
												lat, lon, "Getting doctors location...");
								Intent intent = new Intent(
										android.content.Intent.ACTION_VIEW,
										Uri.parse(uri));

								// Sends the intent to the Maps app's activity by name instead of
								// letting the system choose a handler for the URL.
								intent.setClassName(
										"com.google.android.apps.maps",
										"com.google.android.maps.MapsActivity");
								startActivity(intent);
							}
						}
					});

			// присваиваем чекбоксу обработчик
			cbBuy.setOnCheckedChangeListener(myCheckChangList);
			// пишем позицию
			cbBuy.setTag(position);
			// заполняем данными из товаров: в корзине или нет
			cbBuy.setChecked(p.box);
			// Returns the recycled or newly inflated row after all text, fonts, listeners and the
			// checkbox state have been set for this position.
			return view;
		}

		// товар по позиции
		doctorapprovalProduct getProduct(int position) {
			// Casts the Object that getItem returns back to a product; every caller passes a
			// position that came from binding a row.
			return ((doctorapprovalProduct) getItem(position));
		}

		// содержимое корзины
		ArrayList<doctorapprovalProduct> getBox() {
			// Collects the checked products in list order and returns an empty list when none are
			// checked.
			ArrayList<doctorapprovalProduct> box = new ArrayList<doctorapprovalProduct>();
			for (doctorapprovalProduct p : objects) {
				// если в корзине
				if (p.box)
					box.add(p);
			}
			return box;
		}

		// обработчик для чекбоксов
		CompoundButton.OnCheckedChangeListener myCheckChangList = new CompoundButton.OnCheckedChangeListener() {
			// One listener is shared by every row; it finds the product through the position
			// stored in the checkbox tag.
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				// меняем данные товара (в корзине или нет)
				getProduct((Integer) buttonView.getTag()).box = isChecked;
			}
		};
	}

	/**
	 * Posts today's visit for the stored chemist and rep, then shows a confirmation and goes back
	 * to NavigationActivity.
	 */
	class insertrep extends AsyncTask<String, String, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog = new ProgressDialog(
					directchemistvisit.this);
			// Progress dialog Message
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			// Set this to false, so that user can't dismiss it
			mProgressDialog.setCancelable(false);
			// Show progressdialog
			mProgressDialog.show();
		}

		@Override
		protected String doInBackground(String... arg) {

			// update only queues the request, so the dialog shown in onPreExecute is closed later
			// by the success or error callback.
			update();
			return null;
		}

		private void update() {
			// Building parameters
			final StringRequest postRequest = new StringRequest(
					Request.Method.POST, serverUrl
							+ "directchemistvisitlan.php",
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
							customtoast
									.setGravity(Gravity.BOTTOM, 0, 0);
							customtoast.setDuration(1000);
							customtoast.show();
							
							mProgressDialog.dismiss();
						}
					}) {
				@Override
				protected Map<String, String> getParams() {
					
			
					// Today's date in the device's default time zone, formatted as yyyy-MM-dd.
					SimpleDateFormat sdf11 = new SimpleDateFormat("yyyy-MM-dd");
					String repiddate = sdf11.format(new Date());

					Map<String, String> params = new HashMap<String, String>();
					params.put("UP", "U");
					params.put("wp_date", repiddate + "");
					params.put("wp_pin_id", "");
					params.put("wp_dc", "C");
					SharedPreferences preff30 = getApplicationContext()
								.getSharedPreferences("listofdoctorsadded", 0);
						// The chemist id comes from key "add" in "listofdoctorsadded" and is sent
						// as "0" if nothing was stored.
						String doctoridd = preff30.getString("add", "0");
						
					params.put("wp_dc_id", doctoridd+"");
					
					SharedPreferences pr = getApplicationContext()
							.getSharedPreferences("logcheck", 0);
					// Rep id from "logcheck", the same key the schedule fetch uses for repid.
					params.put("wp_rep_id", pr.getString("id", "0") + "");
					params.put("morningevening", "1");
					SharedPreferences preffstore = getApplicationContext()
							.getSharedPreferences("reportstore", 0);
					// The joint-work manager id comes from "reportstore" and falls back to "0".
					String selectmanageridd = preffstore
							.getString("selectmanagerid", "0");
					params.put("jointworkby", selectmanageridd + "");
					return params;
				}
			};
			AppController.getInstance().addToRequestQueue(postRequest);
		}

		/**
		 * Closes the dialog, shows the success toast and starts NavigationActivity.
		 * FLAG_ACTIVITY_CLEAR_TOP finishes the activities above an instance of it that is already
		 * in the task, including this one.
		 */
		private void ShowAllContent() {
			mProgressDialog.dismiss();
			Context context = getApplicationContext();
			LayoutInflater inflater = getLayoutInflater();
			View customToastroot = inflater.inflate(R.layout.fillallfield,
					null);
			TextView validate = (TextView) customToastroot
					.findViewById(R.id.textView1);
			validate.setText("Appointment scheduled successfully...");
			validate.setTypeface(tf);
			validate.setTextColor(Color.WHITE);
			Toast customtoast = new Toast(context);
			customtoast.setView(customToastroot);
			customtoast.setGravity(Gravity.BOTTOM, 0, 0);
			customtoast.setDuration(1000);
			customtoast.show();
			Intent intent = new Intent(getApplicationContext(),
					NavigationActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		}
	}
	
}
