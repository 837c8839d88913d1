/*
 * Lists the doctor visits a rep has planned for one date and lets each row lead to a visit
 * confirmation, an unavailable confirmation, a report, past reports or a driving route. onResume
 * starts approveddoctor, which queues a Volley JSON request whose response fills parallel
 * per-field String arrays; ShowAllContent turns them into doctorapprovalProduct rows shown through
 * doctorapprovalListAdapter. Data passes to other screens through SharedPreferences files written
 * just before startActivity. The other AsyncTasks post an update, delete or insert and then rerun
 * approveddoctor to refresh the list. All of them share the single mProgressDialog field, which
 * most success and error paths dismiss.
 */
package fenrarel.xylo.rep;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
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
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.SimpleAdapter;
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
 * Its state is split between the inner tasks and the adapter: totallength1 and the String arrays
 * declared at the end of the class are written by approveddoctor's listener and read by its
 * ShowAllContent.
 */
public class onlyreportingpage extends FragmentActivity 
{
	//products
	ArrayList<doctorapprovalProduct> products = new ArrayList<doctorapprovalProduct>();
	/**
	 * Asset path loaded into tf on each resume; every row label, dialog button and custom toast in
	 * this screen is set to that typeface.
	 */
	String fontPath = "fonts/Smoolthan Bold.otf";

	//font style
	Typeface tf;

	
	//strings
	String finalpincode,finalname,jsonResponse,finaldoctorid,finalvisitedid;
	
	//double
	Double latitude,longitude;
	
	//url  link
	String serverUrl,urlJsonArry1;
	
	ListView lvMain;
	TextView textView1;
	
	//progressdialog
	ProgressDialog mProgressDialog;

	//product list adapter
	doctorapprovalListAdapter boxAdapter;
	Animation slideUp;

	Dialog mapdialog;

	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
	    super.onCreate(savedInstanceState);
	    // Window features must be requested before setContentView, or Android throws, so the
	    // no-title request stays ahead of the layout call.
	    requestWindowFeature(Window.FEATURE_NO_TITLE);

	    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
	            WindowManager.LayoutParams.FLAG_FULLSCREEN);
	    // Gives the opening of this screen a left-slide enter and exit animation instead of the
	    // default transition.
	    overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_left_out_activity);
	    setContentView(R.layout.reportingpage);
	    
	    // Base address that every endpoint name below is appended to by plain concatenation, so
	    // the resource string must carry any trailing separator itself.
	    serverUrl=getResources().getString(R.string.linkkk);
	}
	/**
	 * Builds the date picker seeded with the year, month and day captured in onResume; the month
	 * stays zero-based because DatePickerDialog expects the same numbering as Calendar.MONTH.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		return new DatePickerDialog(this, datePickerListener, year, month,
				day);
	}

	/**
	 * Calendar and the three date parts are refreshed on every resume, so the picker always opens
	 * on the current day rather than the day the activity was created.
	 */
	private Calendar cal;
	private int day;
	private int month;
	private int year;
	@Override
	protected void onResume() {
	    super.onResume();
	    cal = Calendar.getInstance();




		day = cal.get(Calendar.DAY_OF_MONTH);
		// Calendar.MONTH is zero-based (January is 0), matching what DatePickerDialog takes, so no
		// adjustment is applied.
		month = cal.get(Calendar.MONTH);
		year = cal.get(Calendar.YEAR);
		//fonts
		tf = Typeface.createFromAsset(getAssets(), fontPath);
		SharedPreferences pref = getApplicationContext().getSharedPreferences("repidtopass",MODE_PRIVATE);
		String date=pref.getString("date", "0");
		
		HashMap<String, String> hm = new HashMap<String, String>();

		String now;
		SimpleDateFormat simple;
		Date date1 = new Date();
		simple = new SimpleDateFormat("yyyy-MM-dd");
		now = simple.format(date1);
		now.equals(date);
	    
	    //textview
	    textView1=(TextView)findViewById(R.id.textView1);
	    
	    //listview
	    lvMain = (ListView) findViewById(R.id.lvMain);

	    //animation content
	    slideUp = AnimationUtils.loadAnimation(getApplicationContext(),
	            R.anim.slide_up);

	    
	    //font style
	    textView1.setTypeface(tf);
	    
	    //asycntask call
	    new approveddoctor().execute("");
	}

	//loads the visits of the planned date
	class approveddoctor extends AsyncTask<String,String,String>
	{
		/**
		 * Any dialog still showing from an earlier task is dismissed before the field is replaced;
		 * otherwise it would stay on screen with nothing left holding a reference to close it.
		 */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			 //progress dialog work
		    if (mProgressDialog != null && mProgressDialog.isShowing()) {
		    	mProgressDialog.dismiss();
		    }
		    mProgressDialog = new ProgressDialog(onlyreportingpage.this);

			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(mProgressDialog.STYLE_SPINNER);
			// Not cancelable, so the Back key can't hide it; only the response, parse-error and
			// network-error paths close it.
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}
		@Override
		protected String doInBackground(String... args) 

		{
			// The visit date comes from "callplannerdate" and the rep id from "logcheck"; both
			// fall back to "0" when missing, and the request is still sent with those values.
			SharedPreferences pref = getApplicationContext().getSharedPreferences("callplannerdate",MODE_PRIVATE);
			SharedPreferences pref1 = getApplicationContext().getSharedPreferences("logcheck",MODE_PRIVATE);
			String date=pref.getString("date", "0");
			// Query values are concatenated without URL encoding, giving serverUrl +
			// "callplanerrviewvisit.php?date=<date>&repid=<id>"; the URL is also kept in a field.
			urlJsonArry1 = serverUrl+"callplanerrviewvisit.php?date="+date+"&repid="+pref1.getString("id", "0");
			try {
				// Volley runs the request asynchronously, so the response reaches these listeners
				// after doInBackground has already returned.
				JsonArrayRequest req = new JsonArrayRequest(urlJsonArry1,
						new Response.Listener<JSONArray>() 
						{
							@Override
							public void onResponse(JSONArray response)
							{
								try 
								{
									JSONObject person;
									jsonResponse = "";
									// The count is stored before the arrays are sized because
									// ShowAllContent loops up to totallength1; index i across all
									// nine arrays describes the same visit.
									totallength1=response.length();

									// Fresh arrays on every response replace the previous load
									// entirely; nothing from an earlier date is kept.
									reportid=new String[totallength1];
									doctorid=new String[totallength1];
									pid=new String[totallength1];
									pname=new String[totallength1];
									hospitalname=new String[totallength1];
									repnameby=new String[totallength1];
									mobilear=new String[totallength1];
									locaddress=new String[totallength1];
									specalist=new String[totallength1];
									
									// Every object must carry all keys read below, because
									// getString throws JSONException on a missing key and sends
									// control to the catch, which shows the internet-problem
									// toast.
									for(int i=0; i < response.length(); i++) 
									{
										person = (JSONObject) response.get(i);
										String sectioid=person.getString("wp_id");
										String docid=person.getString("wp_dc_id");
										String secname=person.getString("doctor_name");
										String hname=person.getString("doc_hospital_clinic_name");
										
										//latlong 
										String mname=person.getString("dr_latitude")+","+person.getString("dr_longitude");
										// reportstatus goes to reportid and attendancestatus to
										// repnameby; the adapter treats repname "1" as visited and
										// reportid "0" as a pending report.
										String rep_id=person.getString("reportstatus");
										String rep_name=person.getString("attendancestatus");
										String locaddresss=person.getString("doctor_addrs");
										
										// Same fixed specialist text for every row, not read from
										// the response.
										String specialist="SPECIALIST: HEART SPECIALIST\n"
												+" QUALIFICATION:MBBS";
										
										// Each field lands at index i, keeping the parallel arrays
										// aligned for the row builder.
										doctorid[i]=docid;
										pname[i] = secname;
										pid[i] = sectioid;
										hospitalname[i] = hname;
										repnameby[i] = rep_name;
										reportid[i] = rep_id;
										locaddress[i] = locaddresss;
										mobilear[i] = mname;
										specalist[i] = specialist;
									}
									//check count
									if(totallength1==0)
									{
										//toast
										Context context = getApplicationContext();
										LayoutInflater inflater = getLayoutInflater();
										View customToastroot = inflater.inflate(R.layout.fillallfield, null);
										TextView validate=(TextView)customToastroot.findViewById(R.id.textView1);
										validate.setText("No doctor has been found...");
										validate.setTypeface(tf);
										validate.setTextColor(Color.WHITE);
										Toast customtoast = new Toast(context);
										customtoast.setView(customToastroot);
										customtoast.setGravity(Gravity.BOTTOM, 0, 0);
										customtoast.setDuration(1000);
										customtoast.show();
										//progressdialog
										mProgressDialog.dismiss();
										// Even with zero results the list is rebuilt, so products
										// is cleared and the screen shows an empty list instead of
										// the previous date's rows.
										ShowAllContent();

									}
									else
									{
										ShowAllContent();
									}
								} catch (JSONException e) {
									//toast
									Context context = getApplicationContext();
									// A parse failure shows the toast and closes the dialog but
									// leaves the previous list on screen, because ShowAllContent
									// isn't reached.
									LayoutInflater inflater = getLayoutInflater();
									View customToastroot = inflater.inflate(R.layout.fillallfield, null);
									TextView validate=(TextView)customToastroot.findViewById(R.id.textView1);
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
						}, new Response.ErrorListener() 
						{
							@Override
							public void onErrorResponse(VolleyError error) 
							{
								//toast
								Context context = getApplicationContext();
								// Network failures get the same toast as parse failures and
								// likewise leave the list unchanged.
								LayoutInflater inflater = getLayoutInflater();
								View customToastroot = inflater.inflate(R.layout.fillallfield, null);
								TextView validate=(TextView)customToastroot.findViewById(R.id.textView1);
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
				// Adding request to request queue
				AppController.getInstance().addToRequestQueue(req);
			} catch (Exception e) {
				// Exceptions while building or queueing the request are only printed to standard
				// output.
				System.out.println("Exception : " + e.getMessage());
			}
			// The task result is unused; all work after the request happens in the listeners.
			return null;
	}

		//show all content here
		void ShowAllContent()
		{
			// Only runs the date check when rows exist; the rebuild below runs for any count,
			// including zero.
			if(totallength1!=0)
			{
				SharedPreferences pref = getApplicationContext().getSharedPreferences("repidtopass",MODE_PRIVATE);
				String date=pref.getString("date", "0");
				
				HashMap<String, String> hm = new HashMap<String, String>();

				String now;
				SimpleDateFormat simple;
				Date date1 = new Date();
				simple = new SimpleDateFormat("yyyy-MM-dd");
				now = simple.format(date1);
				now.equals(date);

		    }
		    // Dismissed here because the success path reaches this method without dismissing first
		    // when rows were found.
		    mProgressDialog.dismiss();
		    // Cleared before refilling so repeated loads, such as the one started after a visit
		    // update, don't append duplicate rows to the shared list.
		    products.clear();
		    for(int io=0;io<totallength1;io++)
		    {
		    	// One row per index, built from the same position in every parallel array, with
		    	// the launcher icon and a false flag passed as the last two arguments.
		    	products.add(new doctorapprovalProduct(pname[io],pid[io],hospitalname[io],mobilear[io],
		    			reportid[io],repnameby[io],locaddress[io],specalist[io],doctorid[io],R.drawable.ic_launcher,false));
		    }
		    
		    // создаем адаптер
		    boxAdapter = new doctorapprovalListAdapter(onlyreportingpage.this, products);
		    // A new adapter wraps the refilled list on each load and is then attached to lvMain.
		    boxAdapter.notifyDataSetChanged();

		    // настраиваем список
		    lvMain.setAdapter(boxAdapter);
		}
		
	
 }
	
	
	//product list adapter
	public class doctorapprovalListAdapter extends BaseAdapter {
	  Context ctx;
	  LayoutInflater lInflater;
	  ArrayList<doctorapprovalProduct> objects;

	  /**
	   * Keeps a reference to the activity's products list rather than its own copy, so clearing
	   * and refilling that list changes what this adapter reports.
	   */
	  doctorapprovalListAdapter(Context context, ArrayList<doctorapprovalProduct> products) {
	    ctx = context;
	    objects = products;
	    lInflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	  }

	  // кол-во элементов
	  @Override
	  public int getCount() {
	    // Row count follows the shared list, so an empty load yields an empty list view.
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
	    // Positions double as ids because rows have no stable numeric key of their own.
	    return position;
	  }

	  // пункт списка
	  @Override
	  public View getView(final int position, View convertView, ViewGroup parent) {
	    // Recycled rows are reused, which is why every text, visibility and listener below is set
	    // again on each call: a skipped assignment would show the previous row's data.
	    View view = convertView;
	    if (view == null) {
	      view = lInflater.inflate(R.layout.reportingpageadapter, parent, false);
	    }

	    // Fetched once for filling the row; each click listener fetches again by the captured
	    // position.
	    final doctorapprovalProduct p = getProduct(position);

	    // заполняем View в пункте списка данными из товаров
	    CheckBox cbBuy = ((CheckBox) view.findViewById(R.id.cbBox));

	    ((TextView) view.findViewById(R.id.tvDescr)).setText("DR:" + p.name);

	    ((TextView) view.findViewById(R.id.tvPrice)).setText(p.price+"");

	    ((TextView) view.findViewById(R.id.hospitalname)).setText("Hos name-" + p.hname);
	    ((TextView) view.findViewById(R.id.mobilenoo)).setText(""+ p.mobileno);

	    ((TextView) view.findViewById(R.id.reportpending)).setTypeface(tf);


	    ((TextView) view.findViewById(R.id.specilist)).setText("" + p.specialist);

	    ((TextView) view.findViewById(R.id.docaddress)).setText("ADDRESS:" + p.docaddress);

	    // repname "1" marks a visited call: the status label turns green-styled "Visited" and the
	    // pending link depends on reportid. Any other value shows "Not visited..." and hides the
	    // link.
	    if(p.repname.equals("1"))
	    {
			((TextView) view.findViewById(R.id.repname)).setBackgroundResource(R.drawable.freeedite);
		    ((TextView) view.findViewById(R.id.repname)).setText("Visited");

	    	// reportid "0" means no report yet, so the "Report pending..." link is shown;
	    	// otherwise it is hidden with INVISIBLE, which still keeps its space in the layout.
	    	if(p.reportid.equals("0"))
	    	{
	    		((TextView) view.findViewById(R.id.reportpending)).setVisibility(View.VISIBLE);
	    		 ((TextView) view.findViewById(R.id.reportpending)).setText("Report pending...");
	    	}
	    	else
	    	{
	    		 ((TextView) view.findViewById(R.id.reportpending)).setText("Report completed");
		    	((TextView) view.findViewById(R.id.reportpending)).setVisibility(View.INVISIBLE);
	    	}
	    	
	    }
	    else
	    {
		    ((TextView) view.findViewById(R.id.repname)).setBackgroundResource(R.drawable.redreport);
		    ((TextView) view.findViewById(R.id.repname)).setText("Not visited...");
		    ((TextView) view.findViewById(R.id.reportpending)).setVisibility(View.INVISIBLE);
	    }
	    
	    	((TextView) view.findViewById(R.id.reportpending)).setOnClickListener(new View.OnClickListener() {
    		
    		// Hands the row to the report screen through "reportnowdetails"; commit writes
    		// synchronously, so the values are stored before reportfornowclass starts.
    		@Override
    		public void onClick(View v) 
    		{
    			final doctorapprovalProduct p = getProduct(position);
    			SharedPreferences pref = getApplicationContext().getSharedPreferences("reportnowdetails",MODE_PRIVATE);
    			SharedPreferences.Editor editor = pref.edit();
    			editor.putString("doctorid", ""+p.doctorid);
    			editor.putString("reportdoctorname", ""+p.name);
    			// The key named reportdoctorid receives the row's price field, not doctorid, which
    			// is stored separately under "doctorid".
    			editor.putString("reportdoctorid", ""+p.price);
    			editor.commit();
    			
    			Intent in=new Intent(onlyreportingpage.this,reportfornowclass.class);
    			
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

	    
	    ((TextView) view.findViewById(R.id.drunavailable)).setTypeface(tf);
	    
	    ((TextView) view.findViewById(R.id.repname)).setOnClickListener(new View.OnClickListener() {
	    	
			// A visited call only gets a toast; otherwise the row's ids go into "confmap" with
			// drunav "0" and the place-confirmation screen opens.
			@Override
			public void onClick(View v) {
				final doctorapprovalProduct p = getProduct(position);

				if(p.repname.equals("1"))
			    {
					Context context = getApplicationContext();
					LayoutInflater inflater = getLayoutInflater();
					View customToastroot = inflater.inflate(R.layout.fillallfield, null);
					TextView validate=(TextView)customToastroot.findViewById(R.id.textView1);
					validate.setText("Already visited this call...");
					validate.setTypeface(tf);
					validate.setTextSize(14);
					validate.setTextColor(Color.WHITE);
					Toast customtoast = new Toast(context);
					customtoast.setView(customToastroot);
					customtoast.setGravity(Gravity.BOTTOM, 0, 0);
					customtoast.setDuration(1000);
					customtoast.show();
			    	
			    }
				else
				{
					// Same preference file and keys as the unavailable button below; only the
					// drunav flag tells the next screen which action was chosen.
					SharedPreferences pref = getApplicationContext().getSharedPreferences("confmap",MODE_PRIVATE);
					SharedPreferences.Editor editor = pref.edit();
					editor.putString("finalid", ""+p.price);
					editor.putString("finaldoctorid", ""+p.doctorid);
					editor.putString("drunav", "0");
					editor.commit();

					Intent in = new Intent(onlyreportingpage.this, cofirmationpfplace.class);
					startActivity(in);
				}
				
			}
		});
	   
	    ((TextView) view.findViewById(R.id.drunavailable)).setOnClickListener(new View.OnClickListener() {
	    	
			// Mirrors the status-label click, except drunav is "1", marking the doctor as
			// unavailable for the confirmation screen.
			@Override
			public void onClick(View v) {
				final doctorapprovalProduct p = getProduct(position);

				if(p.repname.equals("1"))
			    {
					Context context = getApplicationContext();
					LayoutInflater inflater = getLayoutInflater();
					View customToastroot = inflater.inflate(R.layout.fillallfield, null);
					TextView validate=(TextView)customToastroot.findViewById(R.id.textView1);
					validate.setText("Already visited this call...");
					validate.setTypeface(tf);
					validate.setTextSize(14);
					validate.setTextColor(Color.WHITE);
					Toast customtoast = new Toast(context);
					customtoast.setView(customToastroot);
					customtoast.setGravity(Gravity.BOTTOM, 0, 0);
					customtoast.setDuration(1000);
					customtoast.show();
			    	
			    }
				else
				{
					SharedPreferences pref = getApplicationContext().getSharedPreferences("confmap",MODE_PRIVATE);
					SharedPreferences.Editor editor = pref.edit();
					editor.putString("finalid", ""+p.price);
					editor.putString("finaldoctorid", ""+p.doctorid);
					editor.putString("drunav", "1");
					editor.commit();

					Intent in = new Intent(onlyreportingpage.this, cofirmationpfplace.class);
					startActivity(in);
				}
				
			}
		});
	    
	    ((TextView) view.findViewById(R.id.lastreport)).setTypeface(tf);
	    ((TextView) view.findViewById(R.id.lastreport)).setOnClickListener(new View.OnClickListener() {
	    	
			// Stores the doctor's id and name in "recentreport" and opens the screen that lists
			// that doctor's past reports; no visit status check is made here.
			@Override
			public void onClick(View v) {
				final doctorapprovalProduct p = getProduct(position);
				SharedPreferences pref = getApplicationContext().getSharedPreferences("recentreport",MODE_PRIVATE);
				SharedPreferences.Editor editor = pref.edit();
				editor.putString("recentdoctorid", ""+p.doctorid);
				editor.putString("recentdocname", ""+p.name);
				editor.commit();

				Intent in = new Intent(onlyreportingpage.this, managerdoctorapprovalMainActivity.class);
				startActivity(in);
				
			}
		});
	    
	    ((TextView) view.findViewById(R.id.drivingroute)).setTypeface(tf);

	    ((TextView) view.findViewById(R.id.drivingroute)).setOnClickListener(new View.OnClickListener() {
	    	
			@Override
			public void onClick(View v) {
				final doctorapprovalProduct p = getProduct(position);

				// Coordinate strings shorter than 11 characters are treated as having no location:
				// "0,0" (3 characters) gives the toast, while "12.97,77.59" (11 characters) goes
				// on to the route.
				if(p.mobileno.length()<11)
				{
					//toast
					Context context = getApplicationContext();
					LayoutInflater inflater = getLayoutInflater();
					View customToastroot = inflater.inflate(R.layout.fillallfield, null);
					TextView validate=(TextView)customToastroot.findViewById(R.id.textView1);
					validate.setText("Sorry no route for this doctor...");


					validate.setTypeface(tf);
					validate.setTextColor(Color.WHITE);
					Toast customtoast = new Toast(context);
					customtoast.setView(customToastroot);
					customtoast.setGravity(Gravity.BOTTOM, 0, 0);
					customtoast.setDuration(1000);
					customtoast.show();

				}
				else
				{
					// parts[0] is latitude and parts[1] longitude, following the "lat,lng" join
					// made when loading; both must parse as numbers for parseDouble to succeed.
					String[] parts = p.mobileno.split(",");
					Double lat=Double.parseDouble(""+parts[0]);
					Double lon=Double.parseDouble(""+parts[1]);
					  // Locale.ENGLISH keeps a dot as the decimal separator so the coordinates
					  // don't break the URI in comma-decimal locales; %f prints six decimals, so
					  // 12.97 becomes 12.970000.
					  String uri = String.format(Locale.ENGLISH, "http://maps.google.com/maps?daddr=%f,%f (%s)", 
							  lat, lon, "Getting doctors location...");
					  Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(uri));
					  // Pins the intent to the Google Maps activity; if that app isn't installed,
					  // startActivity throws ActivityNotFoundException.
					  intent.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
					  startActivity(intent);
				}
			}
		});
	    

	    

	    // The tag is set before setChecked on purpose: setChecked fires this listener, which finds
	    // its product by tag, and a recycled view's stale tag would write the new state into
	    // another row's product.
	    cbBuy.setOnCheckedChangeListener(myCheckChangList);
	    // присваиваем чекбоксу обработчик
	    
	    // пишем позицию
	    cbBuy.setTag(position);
	    // заполняем данными из товаров: в корзине или нет
	    cbBuy.setChecked(p.box);
	    return view;
	  }

	  // товар по позиции
	  doctorapprovalProduct getProduct(int position) {
	    return ((doctorapprovalProduct) getItem(position));
	  }

	  // содержимое корзины
	  ArrayList<doctorapprovalProduct> getBox() {
	    // Collects rows whose box flag is set, in list order; an empty list means nothing is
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
	    // Keeps each product's box flag in step with its checkbox, using the position stored as
	    // the view's tag.
	    @Override
	    public void onCheckedChanged(CompoundButton buttonView,
	        boolean isChecked) {
	      // меняем данные товара (в корзине или нет)
	      getProduct((Integer) buttonView.getTag()).box = isChecked;
	    }
	  };
	}
	
	/**
	 * Scroll-tracking state kept as fields.
	 */
	int mLastFirstVisibleItem = 0;
    boolean mIsScrollingUp;
	
	String[] strings,subs;
	/**
	 * totallength1 is the row count for approveddoctor's arrays, totallength the count for
	 * sectionretrieve's search list; chemistena becomes 1 once search results load.
	 */
	int totallength1=0,chemistena=0,totallength=0;
	
	
	
	
	int io=0;
	/**
	 * Chooses deletedoc's mode: 0 posts a visit update with coordinates, any other value posts a
	 * delete.
	 */
	int deletepoi=0;
	
	/**
	 * Posts a visit update or deletion for the appointment id in finalpincode, then reloads the
	 * list and, after an update, offers to report.
	 */
	class deletedoc extends AsyncTask<String,String,String>
	{
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			//progress dialog work
			mProgressDialog = new ProgressDialog(onlyreportingpage.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(mProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
			
		}
		@Override
		protected String doInBackground(String... args) 
		{
			// Only queues the request; the result comes back through the listeners after this
			// returns.
			updateww();
			return null;
		}

		private void updateww() 
		{
			String ur;

			// deletepoi 0 targets the update endpoint, any other value the delete endpoint.
			if(deletepoi==0)
			{
				ur=serverUrl+"appointmwetupdatedoctor.php";
			}
			else
			{
				ur=serverUrl+"appointmentdeletedoctor.php";
			}
			StringRequest postRequest = new StringRequest(Request.Method.POST,ur,new Response.Listener<String>() {
			    @Override
			    public void onResponse(String response) {
			    	ShowAllContent();
			    }
			   
			}, new Response.ErrorListener() {
			    @Override
			    public void onErrorResponse(VolleyError error) {

					// Only update mode reports a failure, and its toast text has finalpincode
					// appended after the message.
					if(deletepoi==0)
					{
						//toast
						Context context = getApplicationContext();
						LayoutInflater inflater = getLayoutInflater();
						View customToastroot = inflater.inflate(R.layout.fillallfield, null);
						TextView validate=(TextView)customToastroot.findViewById(R.id.textView1);
						validate.setText("Problem with internet..."+finalpincode);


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
			}) {
	    // Volley calls this when building the POST body, so finalpincode, latitude and longitude
	    // are read at send time and must already be set; a null Double is sent as the text "null".
	    @Override
	    protected Map<String, String> getParams() 
	    {
	            Map<String, String>  params = new HashMap<String, String>();
				if(deletepoi==0)
				{
					params.put("wp_id", finalpincode);
					params.put("latitude", ""+latitude);
					params.put("longitude", ""+longitude);
				}
				else
				{
					params.put("wp_id", finalpincode);
				}

	            return params;
	    }

			};
			AppController.getInstance().addToRequestQueue(postRequest);
		}

		/**
		 * Dismisses the dialog, shows a result toast, and starts approveddoctor so the list shows
		 * the new status.
		 */
		private void ShowAllContent() 
		{
			mProgressDialog.dismiss();
			//toast
			Context context = getApplicationContext();
			LayoutInflater inflater = getLayoutInflater();
			View customToastroot = inflater.inflate(R.layout.fillallfield, null);
			TextView validate=(TextView)customToastroot.findViewById(R.id.textView1);
			if(deletepoi==1)
			{
				validate.setText("Doctor deleted successfully...");
			} 
			else
			{
				validate.setText("Doctor visited successfully...");
			}
			validate.setTypeface(tf);
			validate.setTextColor(Color.WHITE);
			Toast customtoast = new Toast(context);
			customtoast.setView(customToastroot);
			customtoast.setGravity(Gravity.BOTTOM, 0, 0);
			customtoast.setDuration(1000);
			customtoast.show();
			// The reload's onPreExecute dismisses any dialog still showing before it creates its
			// own.
			new approveddoctor().execute("");
			if(deletepoi!=1)
			{

				final Dialog viewdialog1 = new Dialog(onlyreportingpage.this);

				viewdialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
				// Custom window animation and a transparent background so only the confirmationbox
				// layout's own shape is visible.
				viewdialog1.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
				viewdialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

				viewdialog1.setContentView(R.layout.confirmationbox);
				// Neither Back nor an outside touch closes it; only the two buttons dismiss it.
				viewdialog1.setCancelable(false);
				viewdialog1.setCanceledOnTouchOutside(false);

				TextView heading=(TextView)viewdialog1.findViewById(R.id.heading);
				heading.setTypeface(tf);
				TextView title=(TextView)viewdialog1.findViewById(R.id.title);
				title.setText("");
				final Button yes=(Button)viewdialog1.findViewById(R.id.ok); 
				final Button no=(Button)viewdialog1.findViewById(R.id.close); 

				yes.setTypeface(tf);
				no.setTypeface(tf);
				title.setTypeface(tf);

				title.setText("Appointment has been seen successfully.Want to report now or later?");
				yes.setText("Report now");
				no.setText("Report later");

				yes.setOnClickListener(new View.OnClickListener() 
				{

					@Override
					public void onClick(View v) 
					{
						// Unlike the row's pending-report link, this path writes no doctorid key,
						// so that key keeps whatever an earlier write stored.
						SharedPreferences pref = getApplicationContext().getSharedPreferences("reportnowdetails",MODE_PRIVATE);
						SharedPreferences.Editor editor = pref.edit();
						editor.putString("reportdoctorname", ""+finalname);
						editor.putString("reportdoctorid", ""+finalpincode);
						editor.commit();

						Intent in=new Intent(onlyreportingpage.this,reportfornowclass.class);
						startActivity(in);
						viewdialog1.dismiss();

					}
				});


				// "Report later" only closes the dialog; the row's pending link remains the way to
				// report afterwards.
				no.setOnClickListener(new View.OnClickListener() 
				{

					@Override
					public void onClick(View v) 
					{
					viewdialog1.dismiss();

					}
				});

				viewdialog1.show();


			}
		}
	}
	
	
	String[] pid;
	List<HashMap<String,String>> aList;
	
	/**
	 * Picked values aren't stored anywhere; the handler only shows the postponed toast.
	 */
	private DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener() {

		// called when a date has been picked in the dialog
		@Override
		public void onDateSet(DatePicker view, int selectedYear,
				int selectedMonth, int selectedDay) {
			Context context = getApplicationContext();
			LayoutInflater inflater = getLayoutInflater();
			View customToastroot = inflater.inflate(R.layout.fillallfield, null);
			TextView validate=(TextView)customToastroot.findViewById(R.id.textView1);
			validate.setText("APPOINTMENT HAS BEEN POSPONDED...");
			validate.setTypeface(tf);
			validate.setTextSize(14);
			validate.setTextColor(Color.WHITE);
			Toast customtoast = new Toast(context);
			customtoast.setView(customToastroot);
			customtoast.setGravity(Gravity.BOTTOM, 0, 0);
			customtoast.setDuration(1000);
			customtoast.show();
			
		}
	};
	/**
	 * Posts a new appointment for the doctor chosen in the search field, then reloads the visit
	 * list.
	 */
	class insertrep extends AsyncTask<String,String,String>
	{
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			
			//progress dialog work
			mProgressDialog = new ProgressDialog(onlyreportingpage.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(mProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}
		@Override
		protected String doInBackground(String... args) 
		{
			update();
			return null;
		}

		private void update() 
		{
			SharedPreferences pref1 = getApplicationContext().getSharedPreferences("logcheck",MODE_PRIVATE);

			// No query string here; every value travels in the POST body built by getParams.
			StringRequest postRequest = new StringRequest(Request.Method.POST,serverUrl+"appointmentinsertfordoctor.php",new Response.Listener<String>() {
			    @Override
			    public void onResponse(String response) {
			    	ShowAllContent();
			    }
			   
			}, new Response.ErrorListener() {
			    @Override
			    public void onErrorResponse(VolleyError error) {

					//toast
					Context context = getApplicationContext();
					LayoutInflater inflater = getLayoutInflater();
					View customToastroot = inflater.inflate(R.layout.fillallfield, null);
					TextView validate=(TextView)customToastroot.findViewById(R.id.textView1);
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
	    protected Map<String, String> getParams() 
	    {
	    	// Planned date comes from "repidtopass", not from the "callplannerdate" file the list
	    	// is loaded from.
	    	SharedPreferences pref = getApplicationContext().getSharedPreferences("repidtopass",MODE_PRIVATE);
			String date=pref.getString("date", "0");
			SharedPreferences pref1 = getApplicationContext().getSharedPreferences("logcheck",MODE_PRIVATE);

	            Map<String, String>  params = new HashMap<String, String>();

	            String now;
	    		SimpleDateFormat simple;
	    		Date date1 = new Date();
	    		simple = new SimpleDateFormat("yyyy-MM-dd");
	    		now = simple.format(date1);

	    		// Today is formatted as yyyy-MM-dd and compared with the stored date as text: an
	    		// equal string sends UP "U", any other value, including the "0" default, sends
	    		// "P".
	    		if(now.equals(date))
	    		{
	    			 params.put("UP", "U");
	    		}
	    		else
	    		{
	    			 params.put("UP", "P");
	    		}
	    			params.put("wp_date", date);
	    			// Pin id is sent empty and wp_dc is fixed to "D" for every insert.
	    			params.put("wp_pin_id", "");
	    			params.put("wp_dc", "D");
	    			// districtid is the id picked in the search field, or "0" if nothing has been
	    			// picked yet.
	    			params.put("wp_dc_id", districtid);
					params.put("wp_rep_id", pref1.getString("id", "0"));

	    			
	            return params;
	    }

			};
			AppController.getInstance().addToRequestQueue(postRequest);
		}

		private void ShowAllContent() 
		{
			mProgressDialog.dismiss();
			//toast
			Context context = getApplicationContext();
			LayoutInflater inflater = getLayoutInflater();
			View customToastroot = inflater.inflate(R.layout.fillallfield, null);
			TextView validate=(TextView)customToastroot.findViewById(R.id.textView1);
			validate.setText("Appointment scheduled successfully...");
			validate.setTypeface(tf);
			validate.setTextColor(Color.WHITE);
			Toast customtoast = new Toast(context);
			customtoast.setView(customToastroot);
			customtoast.setGravity(Gravity.BOTTOM, 0, 0);
			customtoast.setDuration(1000);
			customtoast.show();
			new approveddoctor().execute("");

		}
	}
	
	/**
	 * Loads the rep's doctors into the autocomplete search field so one can be picked for
	 * insertrep.
	 */
	class sectionretrieve extends AsyncTask<String,String,String>
	{
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			//progress dialog work
			mProgressDialog = new ProgressDialog(onlyreportingpage.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(mProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
			
		}

		@Override
		protected String doInBackground(String... args) 
		{
			SharedPreferences pref1 = getApplicationContext().getSharedPreferences("logcheck",MODE_PRIVATE);
			// Only the rep id from "logcheck" is sent, defaulting to "0" when missing.
			String urlJsonArry = serverUrl+"appointmentlistofdoctors.php?pid="+pref1.getString("id", "0");
			try {
				JsonArrayRequest req = new JsonArrayRequest(urlJsonArry,
						new Response.Listener<JSONArray>() 
				{
					@Override
					public void onResponse(JSONArray response)
					{
						try 
						{
							JSONObject person;
							jsonResponse = "";
							totallength=response.length();
							strings=new String[totallength];
							subs=new String[totallength];
							aList=new ArrayList<HashMap<String,String>>();
							for(int i=0; i < response.length(); i++) 
							{
								person = (JSONObject) response.get(i);
								String sectioid=person.getString("id");
								// Display text is pincode and doctor name joined by a hyphen; the
								// id is kept alongside under "cur" for the click handler.
								String secname=person.getString("pincode")+"-"+person.getString("doctor_name");
								strings[i] = secname;
								subs[i] = sectioid;
								HashMap<String,String> hm=new HashMap<String,String>();
								hm.put("txt",strings[i]);
								hm.put("cur",subs[i]);
								aList.add(hm);
							}
							//check count
							if(totallength==0)
							{
								//toast
								Context context = getApplicationContext();
								LayoutInflater inflater = getLayoutInflater();
								View customToastroot = inflater.inflate(R.layout.fillallfield, null);
								TextView validate=(TextView)customToastroot.findViewById(R.id.textView1);
								validate.setText("No doctor has been found...");
								validate.setTypeface(tf);
								validate.setTextColor(Color.WHITE);
								Toast customtoast = new Toast(context);
								customtoast.setView(customToastroot);
								customtoast.setGravity(Gravity.BOTTOM, 0, 0);
								customtoast.setDuration(1000);
								customtoast.show();
								//progressdialog
								mProgressDialog.dismiss();
								
							}
							else
							{
								// Marks that search results are loaded before the adapter is
								// attached.
								chemistena=1;
								ShowAllContent();
							}
						} catch (JSONException e) {
						//toast
							Context context = getApplicationContext();
							LayoutInflater inflater = getLayoutInflater();
							View customToastroot = inflater.inflate(R.layout.fillallfield, null);
							TextView validate=(TextView)customToastroot.findViewById(R.id.textView1);
							validate.setText("Problem with internet...");
							validate.setTypeface(tf);
							validate.setTextColor(Color.WHITE);
							Toast customtoast = new Toast(context);
							customtoast.setView(customToastroot);
							customtoast.setGravity(Gravity.BOTTOM, 0, 0);
							customtoast.setDuration(1000);
							customtoast.show();
							mProgressDialog.dismiss();
							// A parse failure closes the whole screen after the toast, unlike the
							// visit-list task, which stays open.
							finish();
						}
					}
				}, new Response.ErrorListener() 
				{
					@Override
					public void onErrorResponse(VolleyError error) 
					{
						//toast
						Context context = getApplicationContext();
						LayoutInflater inflater = getLayoutInflater();
						View customToastroot = inflater.inflate(R.layout.fillallfield, null);
						TextView validate=(TextView)customToastroot.findViewById(R.id.textView1);
						validate.setText("Problem with internet...");
						validate.setTypeface(tf);
						validate.setTextColor(Color.WHITE);
						Toast customtoast = new Toast(context);
						customtoast.setView(customToastroot);
						customtoast.setGravity(Gravity.BOTTOM, 0, 0);
						customtoast.setDuration(1000);
						customtoast.show();
						mProgressDialog.dismiss();
						// Network failures also close the screen.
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
		 * Dismisses the dialog, hints that typing searches, then wires aList into the search field
		 * through a SimpleAdapter.
		 */
		void ShowAllContent()
		{
			 mProgressDialog.dismiss();
				Context context = getApplicationContext();
				LayoutInflater inflater = getLayoutInflater();
				View customToastroot = inflater.inflate(R.layout.fillallfield, null);
				TextView validate=(TextView)customToastroot.findViewById(R.id.textView1);
				validate.setText("Just type to search doctor...");


			validate.setTypeface(tf);
			validate.setTextColor(Color.WHITE);
			Toast customtoast = new Toast(context);
			customtoast.setView(customToastroot);
			customtoast.setGravity(Gravity.BOTTOM, 0, 0);
			customtoast.setDuration(1000);
			customtoast.show();
				
				// Only the "txt" value is shown, in the chemisttype row's R.id.txt; "cur" stays
				// hidden in the map.
				String[] from={"txt"};
				int[] to={R.id.txt};

		        /**
		         * Create adapter for the search suggestions
		         */ 
		        SimpleAdapter adapter = new SimpleAdapter(getBaseContext(), aList, R.layout.chemisttype,from, to);
		        /**
		         * Remembers the id of the picked doctor
		         */
				AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

					@SuppressWarnings("unchecked")
					@Override
					public void onItemClick(AdapterView<?> parent, View view,int position, long id) 
					{
						// The adapter returns the HashMap for the clicked position; its "cur" id
						// becomes districtid.
						HashMap<String,String> hm = (HashMap<String,String>) parent.getAdapter().getItem(position);
						districtid =""+ (String) hm.get("cur");
							
					}
				};
				/** Setting item click listener for the search field */
				title.setOnItemClickListener(itemClickListener);

				/** Setting the adapter to the search field */
				title.setAdapter(adapter);
			
			
			
		}
	}
	
	
	/**
	 * Starts as "0" and is overwritten only when a search suggestion is clicked.
	 */
	String districtid="0";
	CustomAutoCompleteTextView title;

	/**
	 * Parallel arrays sized by totallength1; the same index in each describes one visit.
	 */
	String[] pname,hospitalname;
	String[] repnameby,specalist;
	String[] reportid,doctorid;
	String[] locaddress,mobilear;

}
