/*
 * Lets a rep book a purchase order for a doctor: a product list is downloaded into a local SQLite
 * table, each row's quantity and free quantity are edited through a dialog, and the rows with a
 * non-zero quantity are posted as comma-joined strings. onCreate resets the local table, reads the
 * doctor, chemist and rep ids from shared preferences, and starts sectionretrieve1, whose response
 * fills the table before displayData shows it. Choosing the distributor option loads stockists
 * through diseaselist into the autocomplete field, and picking one stores its id in finalpincode1.
 * The send button checks the stockist, the PO number and the quantities, may ask for a drug
 * licence or registration number, and then runs insertrep, whose success finishes the activity.
 * All four AsyncTasks only enqueue Volley requests; the shared mProgressDialog is shown in
 * onPreExecute and dismissed from the Volley callbacks.
 */
package fenrarel.xylo.rep;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity holding all booking state in fields shared by the click handlers, the nested AsyncTasks
 * and the adapters; the nested classes are inner (non-static) classes, so they read and write
 * these fields directly.
 */
public class pobbooking extends FragmentActivity{
	/**
	 * Parallel lists filled by displayData with one entry per product row in table order, so index
	 * i in every list describes the same row and matches the ListView position that the quantity
	 * dialog receives.
	 */
	private ArrayList<String> userId = new ArrayList<String>();
	private ArrayList<String> user_fName = new ArrayList<String>();
	private ArrayList<String> user_lName = new ArrayList<String>();
	private ArrayList<String> user_mrp = new ArrayList<String>();
	private ArrayList<String> user_tve = new ArrayList<String>();
	private ArrayList<String> user_pts = new ArrayList<String>();
	private ArrayList<String> user_tptr = new ArrayList<String>();
	private ArrayList<String> user_tpts = new ArrayList<String>();
	private ListView userList;
	 String   jsonResponse;
	 TextView nf;
	 ArrayList<adddistrictProduct> products = new ArrayList<adddistrictProduct>();
	 ArrayList<adddistrictProduct1> products1 = new ArrayList<adddistrictProduct1>();
	 docadddistrictListAdapter boxAdapter;
	 docadddistrictListAdapter1 boxAdapter1;
	 List<HashMap<String, String>> aList;
	 Button addstockist;
	 ListView lvMain,lvMain2;
	 String productidd;
	 Typeface tf;
	 String fontPath = "fonts/Smoolthan Bold.otf";
	 TextView heaing,companyheading,brandheading,inputheading,textView1,stockistname,drnametitle;
	 AutoCompleteTextView addstockistedit;
	  /**
	   * serverUrl is the base taken from the linkkk string resource, and each request appends a
	   * script name to it. drugno and regino start empty and are set only from the licence dialog,
	   * so a booking that skips that dialog posts them as empty strings.
	   */
	  String serverUrl,enrponu="0",malefema,drugno="",regino="";
	  String[] strings;
	  String[] subs;
	  RadioButton radioMale1,radioFemale1,distr,direct;
	  RadioGroup radioGroup1,radioGroup,radioSexGroup1;
	  private RadioButton radioSexButton1;
	  int totallength1=0;
	  int totallength=0;
	  int totallength2=0;
	  EditText title,ponumber; 
	  Button send;
	  /**
	   * dbyc is posted as pob_type and stays "c" in this class. finalpincode1 is posted as
	   * stockist_id: "0," means distributor mode with no stockist picked (send checks for the
	   * comma), "0" means direct mode, and a picked stockist replaces it with its id.
	   * finalproduct, finalqty and finalmrp are built by send from the table just before posting.
	   */
	  String finalproduct,finalqty,finalmrp,finalvalue,dbyc="c",finalpincode="0",finalpincode1="0,",doctoridforpob,chemistidforpob;
	  private pobproductadd mHelper;
		private SQLiteDatabase dataBase;
		String[] pid,pname,pid1,pname1,stockid;
		private pobproductadd mHelper12;
		private SQLiteDatabase dataBase123;
		ArrayList<String> searchArrayList;
		ArrayList<String> searchArrayList1;
		/**
		 * 0 for the direct option and 1 for the distributor option; it decides which send branch
		 * runs and is posted as stockist_type.
		 */
		int dbudis=0;
		/**
		 * Shared by every task: each onPreExecute replaces it with a new spinner, and every
		 * callback dismisses whichever dialog this field holds at that moment.
		 */
		ProgressDialog mProgressDialog;
		/**
		 * True during the two seconds after a first back press; onBackPressed reads and resets it.
		 */
		boolean doubleBackToExitPressedOnce = false;
	/**
	 * Builds the screen, resets the local product table, fills the doctor title and a default PO
	 * number, wires the send, distributor/direct and add-stockist buttons, and starts the product
	 * download.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to run before setContentView, because Android rejects window
		// features once content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN , WindowManager.LayoutParams.FLAG_FULLSCREEN);  
		 overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_left_out_activity);
		setContentView(R.layout.poblayout);
serverUrl = getResources().getString(R.string.linkkk);
// Drops the local product database so that the table holds only rows inserted by this visit's
// product download; sectionretrieve1 adds one row per product each time it runs.
deleteDatabase(pobproductadd.DATABASE_NAME);
tf = Typeface.createFromAsset(getAssets(), fontPath);
textView1 =(TextView)findViewById(R.id.textView1);
radioGroup=(RadioGroup)findViewById(R.id.myRadioGroup);
title= (EditText)findViewById(R.id.title);
title.setTypeface(tf);
userList = (ListView)findViewById(R.id.list22);
textView1.setTypeface(tf);
stockistname =(TextView)findViewById(R.id.stockistname);
stockistname.setTypeface(tf);
addstockistedit =(AutoCompleteTextView)findViewById(R.id.addstockistedit);
addstockistedit.setTypeface(tf);
send= (Button)findViewById(R.id.send);
ponumber= (EditText)findViewById(R.id.ponumber);
ponumber.setTypeface(tf);
addstockist =(Button)findViewById(R.id.addstockist);
radioSexGroup1 = (RadioGroup) findViewById(R.id.radioSex1);	
brandheading =(TextView)findViewById(R.id.brandheading);
companyheading=(TextView)findViewById(R.id.companyheading);
inputheading=(TextView)findViewById(R.id.inputheading);
radioMale1= (RadioButton)findViewById(R.id.radioMale1);
radioFemale1= (RadioButton)findViewById(R.id.radioFemale1);	
radioFemale1.setTypeface(tf);
radioMale1.setTypeface(tf);
brandheading.setTypeface(tf);
companyheading.setTypeface(tf);
inputheading.setTypeface(tf);
drnametitle=(TextView)findViewById(R.id.drname);
drnametitle.setTypeface(tf);
SharedPreferences addpref = getApplicationContext().getSharedPreferences("pobbookingdetails", 0);
// Missing keys fall back to "0", so without stored booking details the title reads DR:0, and "0"
// is posted as dc_id and chemistid.
String sedd="DR:"+addpref.getString("drname", "0").toUpperCase();
drnametitle.setText(sedd);
doctoridforpob=""+addpref.getString("drid", "0");
chemistidforpob=""+addpref.getString("cheid", "0");
drnametitle.setFilters(new InputFilter[] { new InputFilter.AllCaps() });
// The default PO number is the logged-in rep id followed by the current time as yyyyMMddHHmmss.
// For example, rep id 7 followed by the 14-digit stamp gives a 15-character number. The field
// stays editable, and send rejects it only when it is empty.
SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
String currentDateandTime = sdf.format(new Date());
SharedPreferences prefss = getApplicationContext().getSharedPreferences("logcheck", 0);
String ddf=""+prefss.getString("id", "0");
ponumber.setText(ddf+currentDateandTime);
send.setOnClickListener(new View.OnClickListener() {
	
	@Override
	public void onClick(View arg0) {
		// Distributor mode requires a chosen stockist. finalpincode1 keeps the "0," marker until
		// an autocomplete pick replaces it with an id, so a comma here means that nothing was
		// picked.
		if(dbudis==1)
		{
			if(finalpincode1.contains(","))
			{
				Context context = getApplicationContext();
				LayoutInflater inflater = getLayoutInflater();
				View customToastroot = inflater.inflate(R.layout.fillallfield, null);
				TextView validate = (TextView) customToastroot.findViewById(R.id.textView1);
				
					validate.setText("Please select your stockist");
				validate.setTypeface(tf);
				validate.setTextSize(14);
				validate.setTextColor(Color.WHITE);
				Toast customtoast = new Toast(context);
				customtoast.setView(customToastroot);
				customtoast.setGravity(Gravity.BOTTOM, 000, 0);
				customtoast.setDuration(1000);
				customtoast.show();	
			}
			else if(ponumber.getText().toString().equals(""))
			{
				
				Context context = getApplicationContext();
				LayoutInflater inflater = getLayoutInflater();
				View customToastroot = inflater.inflate(R.layout.fillallfield, null);
				TextView validate = (TextView) customToastroot.findViewById(R.id.textView1);
				validate.setText("Type po serial number");
				validate.setTypeface(tf);
				validate.setTextSize(14);
				validate.setTextColor(Color.WHITE);
				Toast customtoast = new Toast(context);
				customtoast.setView(customToastroot);
				customtoast.setGravity(Gravity.BOTTOM, 000, 0);
				customtoast.setDuration(1000);
				customtoast.show();	
				
			}
			else
			{
				// Collects every table row whose qty is not the string "0" into three comma-led
				// strings. Each value is prefixed with a comma so the first one can be cut off
				// with substring(1). Saving a quantity of 0 in the row dialog stores 0, which is
				// how a row is left out.
				String productid="";
				String qty="";
				String mrp="";
				mHelper = new pobproductadd(pobbooking.this);
				dataBase = mHelper.getWritableDatabase();
				Cursor mCursor = dataBase.rawQuery("SELECT * FROM prossductaddtable", null);
				if (mCursor.moveToFirst()) {
					do{
					String numqty=	mCursor.getString(mCursor.getColumnIndex("qty"));
						if(!numqty.equals("0"))
						{
							productid=productid+","+mCursor.getString(mCursor.getColumnIndex("productid"));
							qty=qty+","+mCursor.getString(mCursor.getColumnIndex("qty"));
							// The value posted as mrp comes from the fqty column, which holds the
							// free quantity entered in the row dialog.
							mrp=mrp+","+mCursor.getString(mCursor.getColumnIndex("fqty"));	
						}
					} while (mCursor.moveToNext());
				}
				
				// A comma appears only if at least one row was collected. Example: rows (productid
				// 12, qty 3, fqty 1), (15, 0, 0) and (18, 5, 2) give ",12,18", ",3,5" and ",1,2",
				// which become "12,18", "3,5" and "1,2".
				if(productid.contains(","))
				{
					finalproduct=productid.substring(1,productid.length());
					finalqty=qty.substring(1,qty.length());
					finalmrp=mrp.substring(1,mrp.length());
					// Payment terms are the text of the checked radioSex1 button and are posted as
					// paymentterms. When dbudis is 0 the licence dialog is shown first; otherwise
					// insertrep starts at once.
					if(dbudis==0)
					{
						int selectedId1 = radioSexGroup1.getCheckedRadioButtonId();
						radioSexButton1 = (RadioButton) findViewById(selectedId1);
						malefema=radioSexButton1.getText().toString();
						
						// Asks for a drug licence number (the qty field) or a registration number
						// (the fqty field). Touching outside dismisses the dialog, and the booking
						// is then not posted.
						final Dialog viewdialog4 = new Dialog(pobbooking.this);
						viewdialog4.requestWindowFeature(Window.FEATURE_NO_TITLE);
						viewdialog4.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
						viewdialog4.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
						viewdialog4.setContentView(R.layout.drugregno);
						viewdialog4.setCancelable(true);
						viewdialog4.setCanceledOnTouchOutside(true);
						TextView heading=(TextView)viewdialog4.findViewById(R.id.heading);
						heading.setTypeface(tf);
						final EditText druglic=(EditText)viewdialog4.findViewById(R.id.qty);
						final EditText regnu=(EditText)viewdialog4.findViewById(R.id.fqty);
						Button yes=(Button)viewdialog4.findViewById(R.id.ok);
						Button no=(Button)viewdialog4.findViewById(R.id.close);
						yes.setTypeface(tf);
						no.setTypeface(tf);
						druglic.setTypeface(tf);
						regnu.setTypeface(tf);
						yes.setOnClickListener(new View.OnClickListener() {
			
							@Override
							public void onClick(View arg0) {
								// At least one of the two numbers must be filled; the other may
								// stay empty and is posted as an empty string. Yes does not
								// dismiss this dialog; insertrep's success finishes the whole
								// activity instead.
								if(druglic.getText().toString().equals("")&&regnu.getText().toString().equals(""))
								{
									Context context = getApplicationContext();
									LayoutInflater inflater = getLayoutInflater();
									View customToastroot = inflater.inflate(R.layout.fillallfield, null);
									TextView validate = (TextView) customToastroot.findViewById(R.id.textView1);
									validate.setText("PLEASE FILL ANY ONE TO PROCEED BOOKING");
									validate.setTypeface(tf);
									validate.setTextColor(Color.WHITE);
									Toast customtoast = new Toast(context);
									customtoast.setView(customToastroot);
									customtoast.setGravity(Gravity.BOTTOM, 000, 0);
									customtoast.setDuration(1000);
									customtoast.show();	
								}
								
								else
								{
									drugno=druglic.getText().toString();
									regino=regnu.getText().toString();
									// insertrep reads drugno, regino, malefema and the final*
									// fields, so they are all set before execute is called.
									new insertrep().execute("");
								}
							}
						});
						no.setOnClickListener(new View.OnClickListener() {
			
							@Override
							public void onClick(View arg0) {
								viewdialog4.dismiss(); 
							}
						});
						viewdialog4.show();
					}
					else
					{
						int selectedId1 = radioSexGroup1.getCheckedRadioButtonId();
						radioSexButton1 = (RadioButton) findViewById(selectedId1);
						malefema=radioSexButton1.getText().toString();
						// Without the licence dialog, drugno and regino keep their current values,
						// which are empty unless an earlier dialog set them.
						new insertrep().execute("");
					}
				
					
				}
	
				
				else
				{
					Context context = getApplicationContext();
					LayoutInflater inflater = getLayoutInflater();
					View customToastroot = inflater.inflate(R.layout.fillallfield, null);
					TextView validate = (TextView) customToastroot.findViewById(R.id.textView1);
					validate.setText("Please enter product quantity");
					validate.setTypeface(tf);
					validate.setTextSize(14);
					validate.setTextColor(Color.WHITE);
					Toast customtoast = new Toast(context);
					customtoast.setView(customToastroot);
					customtoast.setGravity(Gravity.BOTTOM, 000, 0);
					customtoast.setDuration(1000);
					customtoast.show();	
				}
				
			}
		}
		else
		{
			// Direct mode needs no stockist, only a non-empty PO number and at least one row with
			// a quantity.
			if(ponumber.getText().toString().equals(""))
			{
				
				Context context = getApplicationContext();
				LayoutInflater inflater = getLayoutInflater();
				View customToastroot = inflater.inflate(R.layout.fillallfield, null);
				TextView validate = (TextView) customToastroot.findViewById(R.id.textView1);
				validate.setText("Type po serial number");
				validate.setTypeface(tf);
				validate.setTextSize(14);
				validate.setTextColor(Color.WHITE);
				Toast customtoast = new Toast(context);
				customtoast.setView(customToastroot);
				customtoast.setGravity(Gravity.BOTTOM, 000, 0);
				customtoast.setDuration(1000);
				customtoast.show();	
				
			}
			else
			{
				String productid="";
				String qty="";
				String mrp="";
				mHelper = new pobproductadd(pobbooking.this);
				dataBase = mHelper.getWritableDatabase();
				Cursor mCursor = dataBase.rawQuery("SELECT * FROM prossductaddtable", null);
				if (mCursor.moveToFirst()) {
					do{
					String numqty=	mCursor.getString(mCursor.getColumnIndex("qty"));
						String numfqty=	mCursor.getString(mCursor.getColumnIndex("fqty"));
						if(!numqty.equals("0"))
						{
							productid=productid+","+mCursor.getString(mCursor.getColumnIndex("productid"));
							qty=qty+","+mCursor.getString(mCursor.getColumnIndex("qty"));
							mrp=mrp+","+mCursor.getString(mCursor.getColumnIndex("fqty"));	
						}
					} while (mCursor.moveToNext());
				}
				
				if(productid.contains(","))
				{
					finalproduct=productid.substring(1,productid.length());
					finalqty=qty.substring(1,qty.length());
					finalmrp=mrp.substring(1,mrp.length());
					
					// Direct bookings pass through a Yes/No confirmation that the back key and
					// outside touches cannot cancel; only its buttons close it.
					final Dialog viewdialog1 = new Dialog(pobbooking.this);
					viewdialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
					viewdialog1.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
					viewdialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
					viewdialog1.setContentView(R.layout.confirmationbox);
					viewdialog1.setCancelable(false);
					viewdialog1.setCanceledOnTouchOutside(false);
					TextView heading=(TextView)viewdialog1.findViewById(R.id.heading);
					heading.setTypeface(tf);
					TextView title=(TextView)viewdialog1.findViewById(R.id.title);
					heading.setTypeface(tf);
					heading.setText("CONFIRMATION");
					title.setText("POB BOOKING CONFORMED");
					title.setTypeface(tf);
					Button ok=(Button)viewdialog1.findViewById(R.id.ok);
					ok.setTypeface(tf);
					Button cancel=(Button)viewdialog1.findViewById(R.id.close);
					cancel.setTypeface(tf);
					cancel.setText("No");
					ok.setText("Yes");
					cancel.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View arg0) {
							viewdialog1.dismiss();
							
						}
					});
					ok.setOnClickListener(new View.OnClickListener() {
			
						@Override
						public void onClick(View arg0) {
							viewdialog1.dismiss();
							// Yes repeats the distributor branch's steps: it reads the payment
							// terms and, when dbudis is 0, asks for a licence or registration
							// number before posting.
							if(dbudis==0)
							{
								int selectedId1 = radioSexGroup1.getCheckedRadioButtonId();
								radioSexButton1 = (RadioButton) findViewById(selectedId1);
								malefema=radioSexButton1.getText().toString();
								final Dialog viewdialog4 = new Dialog(pobbooking.this);
								viewdialog4.requestWindowFeature(Window.FEATURE_NO_TITLE);
								viewdialog4.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
								viewdialog4.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
								viewdialog4.setContentView(R.layout.drugregno);
								viewdialog4.setCancelable(true);
								viewdialog4.setCanceledOnTouchOutside(true);
								TextView heading=(TextView)viewdialog4.findViewById(R.id.heading);
								heading.setTypeface(tf);
								final EditText druglic=(EditText)viewdialog4.findViewById(R.id.qty);
								final EditText regnu=(EditText)viewdialog4.findViewById(R.id.fqty);
								Button yes=(Button)viewdialog4.findViewById(R.id.ok);
								Button no=(Button)viewdialog4.findViewById(R.id.close);
								yes.setTypeface(tf);
								no.setTypeface(tf);
								druglic.setTypeface(tf);
								regnu.setTypeface(tf);
								yes.setOnClickListener(new View.OnClickListener() {
					
									@Override
									public void onClick(View arg0) {
										if(druglic.getText().toString().equals("")&&regnu.getText().toString().equals(""))
										{
											Context context = getApplicationContext();
											LayoutInflater inflater = getLayoutInflater();
											View customToastroot = inflater.inflate(R.layout.fillallfield, null);
											TextView validate = (TextView) customToastroot.findViewById(R.id.textView1);
											validate.setText("PLEASE FILL ANY ONE TO PROCEED BOOKING");
											validate.setTypeface(tf);
											validate.setTextColor(Color.WHITE);
											Toast customtoast = new Toast(context);
											customtoast.setView(customToastroot);
											customtoast.setGravity(Gravity.BOTTOM, 000, 0);
											customtoast.setDuration(1000);
											customtoast.show();	
										}
										
										else
										{
											drugno=druglic.getText().toString();
											regino=regnu.getText().toString();
											new insertrep().execute("");
										}
									}
								});
								no.setOnClickListener(new View.OnClickListener() {
					
									@Override
									public void onClick(View arg0) {
										viewdialog4.dismiss(); 
									}
								});
								viewdialog4.show();
							}
							else
							{
								int selectedId1 = radioSexGroup1.getCheckedRadioButtonId();
								radioSexButton1 = (RadioButton) findViewById(selectedId1);
								malefema=radioSexButton1.getText().toString();
								new insertrep().execute("");
							}
							
						}
					});
					viewdialog1.show();
					
				}
	
				
				else
				{
					Context context = getApplicationContext();
					LayoutInflater inflater = getLayoutInflater();
					View customToastroot = inflater.inflate(R.layout.fillallfield, null);
					TextView validate = (TextView) customToastroot.findViewById(R.id.textView1);
					validate.setText("Please enter product quantity");
					validate.setTypeface(tf);
					validate.setTextSize(16);
					validate.setTextColor(Color.WHITE);
					Toast customtoast = new Toast(context);
					customtoast.setView(customToastroot);
					customtoast.setGravity(Gravity.BOTTOM, 000, 0);
					customtoast.setDuration(1000);
					customtoast.show();	
				}
				
			}
		}
		
		
		
	}
});
radioGroup1=(RadioGroup)findViewById(R.id.myRadioGroup1);
lvMain = (ListView) findViewById(R.id.lvMain);
lvMain2 = (ListView) findViewById(R.id.lvMain1);
distr = (RadioButton) findViewById(R.id.distr);
direct=(RadioButton) findViewById(R.id.direct);
		
		
		
		// Distributor option: shows the stockist list and fields, resets any earlier pick to the
		// "0," marker so that send asks for a new one, and reloads the stockists from the server
		// on every click.
		distr.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				lvMain2.setVisibility(View.VISIBLE);
				dbudis=1;
				stockistname.setVisibility(View.VISIBLE);
				addstockistedit.setVisibility(View.VISIBLE);
				finalpincode1="0,";
				
				stockistname.setText("NO STOCKIST SELECTED");
				new diseaselist().execute("");
			}
		});
		
		// Direct option: hides the stockist views and sets finalpincode1 to "0", which is the
		// value posted as stockist_id for direct bookings.
		direct.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				lvMain2.setVisibility(View.INVISIBLE);
				dbudis=0;
				
				addstockistedit.setVisibility(View.INVISIBLE);
				stockistname.setVisibility(View.INVISIBLE);
				finalpincode1="0";
				
			}
		});
		distr.setTypeface(tf);
		direct.setTypeface(tf);
		heaing =(TextView)findViewById(R.id.heaing);
		heaing.setTypeface(tf);
		// Starts the product download. Its response inserts rows into the table reset above and
		// then shows them through displayData.
		new sectionretrieve1().execute("");
		// Posts the typed name as a new stockist through insertrepstockist, which reloads the
		// stockist list on success. An empty field only shows a toast.
		addstockist.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				if(addstockistedit.getText().toString().equals(""))
				{
					
					Context context = getApplicationContext();
					LayoutInflater inflater = getLayoutInflater();
					View customToastroot = inflater.inflate(R.layout.fillallfield, null);
					TextView validate = (TextView) customToastroot.findViewById(R.id.textView1);
					validate.setText("Type new stockist to add...");
					validate.setTypeface(tf);
					validate.setTextColor(Color.WHITE);
					Toast customtoast = new Toast(context);
					customtoast.setView(customToastroot);
					customtoast.setGravity(Gravity.BOTTOM, 000, 0);
					customtoast.setDuration(1000);
					customtoast.show();	
				}
				else
				{
					new insertrepstockist().execute("");
				}
				
			}
		});
	}

	/**
	 * Posts the finished booking. It runs only after send has set finalproduct, finalqty,
	 * finalmrp, malefema and the licence fields. On success it shows a toast and closes the
	 * activity.
	 */
	class insertrep extends AsyncTask<String, String, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog = new ProgressDialog(pobbooking.this);
            // Set progressdialog message
            mProgressDialog.setMessage("Please wait.....");
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setCancelable(false);
            // Show progressdialog
            mProgressDialog.show();
		}

		/**
		 * Only builds and queues the Volley request, so it returns almost at once. The network
		 * call runs on Volley's queue, and Volley delivers its listeners on the main thread, which
		 * is why they can touch views and the progress dialog.
		 */
		@Override
		protected String doInBackground(String... params) {
			update();
			return null;
		}
		
		private void update() {
 
			StringRequest postRequest = new StringRequest(Request.Method.POST,
					serverUrl+"newpobinsertquery2.php",
					new Response.Listener<String>() {
						// Any successful response is treated as a saved booking, whatever its
						// body.
						@Override
						public void onResponse(String response) {
							
							ShowAllContent();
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
					customtoast.setGravity(Gravity.BOTTOM, 000, 0);
					customtoast.setDuration(1000);
					customtoast.show();	
					// Dismissing the spinner lets the user press send again; the activity stays
					// open with its edits.
					mProgressDialog.dismiss();
				}
 
			}) {
				// Volley calls this when it builds the request body, so the fields are read at
				// that moment rather than when update ran. productid, qty and mrp carry
				// comma-joined lists in matching order, for example "12,18", "3,5" and "1,2".
				@Override
				protected Map<String, String> getParams() {
					Map<String, String> params = new HashMap<String, String>();
					
					// Add your data
					params.put("pob_type", ""+dbyc);
					params.put("dc_id", doctoridforpob);
					params.put("stockist_type", ""+dbudis);
					params.put("stockist_id", finalpincode1);
					params.put("productid", finalproduct);
					params.put("qty", finalqty);
					params.put("mrp", finalmrp);
					params.put("paymentterms", malefema);
					// This is the same logcheck id that prefixes the default PO number in
					// onCreate.
					SharedPreferences repp = getApplicationContext().getSharedPreferences("logcheck", 0); // 0 - for private mode
					String kj=repp.getString("id", null);
					params.put("repid", kj);
					params.put("pono", ""+ponumber.getText().toString());
					params.put("chemistid", chemistidforpob);
					params.put("druglic", drugno);
					params.put("regno", regino);
		
					return params;
				}
 
			};
			AppController.getInstance().addToRequestQueue(postRequest);
			
		}
		
		/**
		 * Dismisses the spinner, shows a confirmation, and finishes the activity, returning to the
		 * previous screen.
		 */
		private void ShowAllContent() {
			mProgressDialog.dismiss();
			Context context = getApplicationContext();
			LayoutInflater inflater = getLayoutInflater();
			View customToastroot = inflater.inflate(R.layout.fillallfield, null);
			TextView validate = (TextView) customToastroot.findViewById(R.id.textView1);
			validate.setText("Purchase order booking added successfully...");
			validate.setTypeface(tf);
			validate.setTextColor(Color.WHITE);
			Toast customtoast = new Toast(context);
			customtoast.setView(customToastroot);
			customtoast.setGravity(Gravity.BOTTOM, 000, 0);
			customtoast.setDuration(1000);
			customtoast.show();
			finish();
			
		    }
	}

	/**
	 * Adds a stockist by name. The request carries only the text of addstockistedit, under the key
	 * patient_type_name.
	 */
	class insertrepstockist extends AsyncTask<String, String, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog = new ProgressDialog(pobbooking.this);
            // Set progressdialog message
            mProgressDialog.setMessage("Please wait.....");
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setCancelable(false);
            // Show progressdialog
            mProgressDialog.show();
		}

		@Override
		protected String doInBackground(String... params) {
			update();
			return null;
		}
		
		private void update() {
 
			StringRequest postRequest = new StringRequest(Request.Method.POST,
					serverUrl+"stackistnewadd.php",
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
					View customToastroot = inflater.inflate(R.layout.fillallfield, null);
					TextView validate = (TextView) customToastroot.findViewById(R.id.textView1);
					validate.setText("Problem with internet...");
					validate.setTypeface(tf);
					validate.setTextColor(Color.WHITE);
					Toast customtoast = new Toast(context);
					customtoast.setView(customToastroot);
					customtoast.setGravity(Gravity.BOTTOM, 000, 0);
					customtoast.setDuration(1000);
					customtoast.show();	
					mProgressDialog.dismiss();
				}
 
			}) {
				@Override
				protected Map<String, String> getParams() {
					Map<String, String> params = new HashMap<String, String>();
					
					// Add your data
					
					params.put("patient_type_name", addstockistedit.getText().toString());
		
					return params;
				}
 
			};
			AppController.getInstance().addToRequestQueue(postRequest);
			
		}
		
		/**
		 * Clears the field and reruns diseaselist so that the new stockist can be picked from the
		 * autocomplete list.
		 */
		private void ShowAllContent() {
			mProgressDialog.dismiss();
			Context context = getApplicationContext();
			LayoutInflater inflater = getLayoutInflater();
			View customToastroot = inflater.inflate(R.layout.fillallfield, null);
			TextView validate = (TextView) customToastroot.findViewById(R.id.textView1);
			validate.setText("NEW STOCKIST ADDED...");
			validate.setTypeface(tf);
			validate.setTextColor(Color.WHITE);
			Toast customtoast = new Toast(context);
			customtoast.setView(customToastroot);
			customtoast.setGravity(Gravity.BOTTOM, 000, 0);
			customtoast.setDuration(1000);
			customtoast.show();
			addstockistedit.setText("");
			new diseaselist().execute("");
			
		    }
	}

	/**
	 * Checkbox list adapter over adddistrictProduct items. Each row's checked state is kept in the
	 * item's box field, so the state survives view recycling.
	 */
	public class docadddistrictListAdapter extends BaseAdapter {
		Context ctx;
		LayoutInflater lInflater;
		ArrayList<adddistrictProduct> objects;

		docadddistrictListAdapter(Context context, ArrayList<adddistrictProduct> products) {
			ctx = context;
			objects = products;

			lInflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount() {
			return objects.size();
		}
	

		@Override
		public Object getItem(int position) {
			return objects.get(position);
		}
	

		@Override
		public long getItemId(int position) {
			// The position also serves as the item id.
			return position;
		}
	

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = convertView;
			// Reuses a recycled row when the ListView passes one, and inflates pobdchemadapter
			// only otherwise.
			if (view == null) {
				view = lInflater.inflate(R.layout.pobdchemadapter, parent, false);
			}

			adddistrictProduct p = getProduct(position);

			// заполняем View в пункте списка данными из товаров: наименование, цена
			((TextView) view.findViewById(R.id.tvDescr)).setText(p.name);
			((TextView) view.findViewById(R.id.tvPrice)).setText(p.price + "");
			((TextView) view.findViewById(R.id.tvDescr)).setTypeface(tf);
			((TextView) view.findViewById(R.id.tvPrice)).setTypeface(tf);
			CheckBox cbBuy = (CheckBox) view.findViewById(R.id.cbBox);	

			// The listener is attached and the tag updated before setChecked. The change event
			// fired by setChecked therefore writes p.box back to the product at this position.
			// With the old tag still in place, a recycled row would copy this value into the
			// product it showed before.
			cbBuy.setOnCheckedChangeListener(myCheckChangList);

			cbBuy.setTag(position);
			cbBuy.setChecked(p.box);
			return view;

		} 
		adddistrictProduct getProduct(int position) {
			return ((adddistrictProduct) getItem(position));
		}

		/**
		 * Returns the checked products in list order; the result is empty if none is checked.
		 */
		ArrayList<adddistrictProduct> getBox() {
			ArrayList<adddistrictProduct> box = new ArrayList<adddistrictProduct>();
			for (adddistrictProduct p : objects) {
				if (p.box)
					box.add(p);
			}
			return box;
		}

		/**
		 * One listener serves every row; it reads the row position from the checkbox tag set in
		 * getView.
		 */
		CompoundButton.OnCheckedChangeListener myCheckChangList = new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked){
				getProduct((Integer) buttonView.getTag()).box = isChecked;
			}
		};

	}
	
	/**
	 * Loads stockists for the autocomplete field. Each JSON object needs stockist_name and
	 * stockist_id. stockid keeps "name:id" pairs for the lookup after a pick, while
	 * searchArrayList keeps only the names for display.
	 */
	class diseaselist extends AsyncTask<String, String, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog = new ProgressDialog(pobbooking.this);
            // Set progressdialog message
            mProgressDialog.setMessage("Please wait.....");
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setCancelable(false);
            // Show progressdialog
            mProgressDialog.show();
		}

		@Override
		protected String doInBackground(String... params) {
			
			  String urlJsonArry1 = serverUrl+"mst_stoclist.php";
				try {
				      JsonArrayRequest req = new JsonArrayRequest(urlJsonArry1, 
				              new Response.Listener<JSONArray>() {
				                  @Override
				                  public void onResponse(JSONArray response) {
				                     
				                	try{
				                        // Parsing json array response
				                        // loop through each json object
				                        
				                        jsonResponse = "";
				                        // Both collections are rebuilt on each load, so a reload
				                        // after adding a stockist replaces the old list rather
				                        // than appending to it.
				                        searchArrayList=new ArrayList<String>();
				                       
				                        stockid = new String[response.length()]; 
				                        for (int i = 0; i < response.length(); i++) {
				                             
				                        	JSONObject person = (JSONObject) response.get(i);
				                        	// For example, {stockist_name: "Store A", stockist_id:
				                        	// "42"} becomes "Store A:42" here and "Store A" in
				                        	// searchArrayList, at the same index.
				                        	stockid[i] = person.getString("stockist_name") + ":"+ person.getString("stockist_id");  
				                        	searchArrayList.add(person.getString("stockist_name"));
				                         }
				                       
				                        // An empty array only shows a toast and leaves any earlier
				                        // adapter on the field. A missing key raises JSONException
				                        // and is reported the same way as a network problem.
				                        if(response.length()==0)
				                        {
				                        	Context context = getApplicationContext();
				    						LayoutInflater inflater = getLayoutInflater();
				    						View customToastroot = inflater.inflate(R.layout.fillallfield, null);
				    						TextView validate = (TextView) customToastroot.findViewById(R.id.textView1);
				    						validate.setText("No stockist has been found...");
				    						validate.setTypeface(tf);
				    						validate.setTextColor(Color.WHITE);
				    						Toast customtoast = new Toast(context);
				    						customtoast.setView(customToastroot);
				    						customtoast.setGravity(Gravity.BOTTOM, 000, 0);
				    						customtoast.setDuration(1000);
				    						customtoast.show();
				    						
				    						// Dismissed here because ShowAllContent, which would
				    						// otherwise dismiss it, is skipped.
				    						mProgressDialog.dismiss();
				                        }
				                        else
				                        {
				                        	ShowAllContent();
				                        }
				                         
		
	
			                        }
			                        catch (JSONException e) {
			                        	Context context = getApplicationContext();
			    						LayoutInflater inflater = getLayoutInflater();
			    						View customToastroot = inflater.inflate(R.layout.fillallfield, null);
			    						TextView validate = (TextView) customToastroot.findViewById(R.id.textView1);
			    						validate.setText("Problem with internet...");
			    						validate.setTypeface(tf);
			    						validate.setTextColor(Color.WHITE);
			    						Toast customtoast = new Toast(context);
			    						customtoast.setView(customToastroot);
			    						customtoast.setGravity(Gravity.BOTTOM, 000, 0);
			    						customtoast.setDuration(1000);
			    						customtoast.show();
			                            
			                            mProgressDialog.dismiss();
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
		    						customtoast.setGravity(Gravity.BOTTOM, 000, 0);
		    						customtoast.setDuration(1000);
		    						customtoast.show();
		                            
		                            mProgressDialog.dismiss();
			             }
			         });

				      // Add JsonArrayRequest to the RequestQueue
				      AppController.getInstance().addToRequestQueue(req);
						} catch (Exception e) {
						// This catch sees only failures while building or queuing the request;
						// network and parse failures arrive in the listeners above.
						System.out.println("Exception : "+e.getMessage());
						}
			 return null;
			
		}	
	/**
	 * Attaches the names as suggestions. On a pick, it hides the keyboard and turns the chosen
	 * name back into its id.
	 */
	private void ShowAllContent() {
		mProgressDialog.dismiss();
		AutoCompleteAdapter adapter = new AutoCompleteAdapter(pobbooking.this,R.layout.companyitem,R.id.textView1,searchArrayList);
		  addstockistedit.setTypeface(tf);
	        addstockistedit.setAdapter(adapter);
	        addstockistedit.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				
				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
					InputMethodManager inputManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
					inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
					// The ":" suffix makes the search match a stockid entry at its "name:"
					// boundary, compared without regard to case. Only an entry that starts with the
					// chosen name matches, and the last matching entry in stockid wins.
					String ss=arg0.getItemAtPosition(arg2)+":";
					String s="";
					for(int uj=0;uj<stockid.length ; uj++)
					{
						if(stockid[uj].toLowerCase().startsWith(ss.toLowerCase()))
						{
							s=stockid[uj];
						}
					}
					
					// With the stockid entry "Store A:42", parts is ["Store A", "42"]. The label
					// then shows STOCKIST SELECTED-Store A, and finalpincode1 becomes "42", which
					// has no comma and so passes the stockist check in send.
					String[] parts = s.split(":");
					addstockistedit.setText("");
					stockistname.setText("STOCKIST SELECTED-"+parts[0]);
					finalpincode1=parts[1];
					
				}
			});
	 	}
		  
		 }


	/**
	 * A first back press only arms a two-second window and shows a toast; a second press inside
	 * that window runs the normal back handling. The Handler posts the reset to the main thread
	 * after 2000 ms.
	 */
	@Override
	public void onBackPressed()
	{
	    if (doubleBackToExitPressedOnce) {
	        super.onBackPressed();
	       
	        return;
	    }

	    this.doubleBackToExitPressedOnce = true;
	    
	    Context context = getApplicationContext();

		LayoutInflater inflater = getLayoutInflater();
		View customToastroot = inflater.inflate(R.layout.fillallfield, null);
		TextView validate = (TextView) customToastroot.findViewById(R.id.textView1);
		validate.setText("DOUBLE TAP IN ORDER TO EXIT");
		validate.setTypeface(tf);
		validate.setTextColor(Color.WHITE);
		Toast customtoast = new Toast(context);
		customtoast.setView(customToastroot);
		customtoast.setGravity(Gravity.BOTTOM, 000, 0);
		customtoast.setDuration(1000);
		customtoast.show();	

	    new Handler().postDelayed(new Runnable() {

	        @Override
	        public void run() {
	            doubleBackToExitPressedOnce=false;                       
	        }
	    }, 2000);

	}
	  /**
	   * Case-insensitive substring test that treats null as an empty string. For example,
	   * contains("Paracetamol", "CETA") returns true.
	   */
	  public boolean contains(String haystack, String needle) {
	        haystack = haystack == null ? "" : haystack;
	        needle = needle == null ? "" : needle;
	        if(haystack.toLowerCase().contains((needle.toLowerCase())))
	        {
	            return true;
	        }

	        return false;
	    }

/**
 * Downloads the product list, stores each product as a table row with zero quantities, and then
 * shows the table. If the server returns no products, the activity closes.
 */
class  sectionretrieve1 extends AsyncTask<String, String, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog = new ProgressDialog(pobbooking.this);
            // Set progressdialog message
            mProgressDialog.setMessage("Please wait.....");
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setCancelable(false);
            // Show progressdialog
            mProgressDialog.show(); 
			
		}

		@Override
		protected String doInBackground(String... params) {

			  String urlJsonArry = serverUrl+"newcorrctiononlistofpr.php";
			  
		
				try {
				      JsonArrayRequest req = new JsonArrayRequest(urlJsonArry, 
				              new Response.Listener<JSONArray>() {
				                  @Override
				                  public void onResponse(JSONArray response) {
				                	  
				                	try{
				                        // Parsing json array response
				                        // loop through each json object
				                        
				                        jsonResponse = "";
				                        // The arrays are sized to the full response, including any
				                        // entry that the name check below skips.
				                        totallength=response.length();
				                        strings = new String[totallength];
				        				subs = new String[totallength];
				        				aList = new ArrayList<HashMap<String, String>>();
				                        for (int i = 0; i < response.length(); i++) {
				                             
				                    	   JSONObject person = (JSONObject) response.get(i);
				                    	 
				                    	   String productid=person.getString("id");
				                    	   // The display name embeds the PTS from the server:
				                    	   // pro_name "Tab X" with pts "25.5" gives "Tab
				                    	   // X[PTS-25.5]". The separate ptr and pts columns are
				                    	   // still stored as "0".
				                    	   String productname=person.getString("pro_name")+"[PTS-"+person.getString("pts")+"]";
				                    	   String pts="0";										
				                    	   String ptr="0";	
				                    	   if(!productname.equals("NO PRODUCT"))
				                    	   {
				                    		   // A new helper and writable database handle are
				                    		   // opened for each kept product, and each insert adds
				                    		   // one row.
				                    		   mHelper = new pobproductadd(pobbooking.this);
											 	dataBase = mHelper.getWritableDatabase();
											 	ContentValues values = new ContentValues();
												values.put("productid",productid);
												values.put("productname",productname);
										        // New rows start with qty "0", which send treats as
										        // not ordered, so only rows later edited in the
										        // quantity dialog are posted.
										        values.put("qty","0");
										        values.put("fqty","0");
										        values.put("ptr",ptr);
										        values.put("pts",pts);
										        values.put("tptr","0");
										        values.put("tpts","0");
										        dataBase.insert("prossductaddtable", null, values);
										        // strings and subs are indexed by response position,
										        // so a skipped entry leaves a null slot; aList gets
										        // only the kept rows.
										        strings[i]=productname;
												subs[i]=productid;
												HashMap<String, String> hm = new HashMap<String, String>();
												hm.put("txt", strings[i]);
												hm.put("cur", subs[i]);
												aList.add(hm);
				                    	   }
				                    	   
			                         }
				                     // With no products there is nothing to order, so the activity
				                     // closes after the toast.
				                     if(totallength==0)
				                     {
				                    	 Context context = getApplicationContext();
					   						LayoutInflater inflater = getLayoutInflater();
					   						View customToastroot = inflater.inflate(R.layout.fillallfield, null);
					   						TextView validate = (TextView) customToastroot.findViewById(R.id.textView1);
					   						validate.setText("No product has been found...");
					   						validate.setTypeface(tf);
					   						validate.setTextColor(Color.RED);
					   						Toast customtoast = new Toast(context);
					   						customtoast.setView(customToastroot);
					   						customtoast.setGravity(Gravity.BOTTOM, 000, 0);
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
			                        catch (JSONException e) {
				                        Context context = getApplicationContext();
											LayoutInflater inflater = getLayoutInflater();
											View customToastroot = inflater.inflate(R.layout.fillallfield, null);
											TextView validate = (TextView) customToastroot.findViewById(R.id.textView1);
											validate.setText("Problem with internet...");
											validate.setTypeface(tf);
											validate.setTextColor(Color.RED);
											Toast customtoast = new Toast(context);
											customtoast.setView(customToastroot);
											customtoast.setGravity(Gravity.BOTTOM, 000, 0);
											customtoast.setDuration(1000);
											customtoast.show();	
											// A malformed product entry ends the loop early; the
											// rows inserted before it stay in the table, but
											// ShowAllContent is not reached, so the list is not
											// shown.
											mProgressDialog.dismiss();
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
		   						validate.setTextColor(Color.RED);
		   						Toast customtoast = new Toast(context);
		   						customtoast.setView(customToastroot);
		   						customtoast.setGravity(Gravity.BOTTOM, 000, 0);
		   						customtoast.setDuration(1000);
		   						customtoast.show();	
		   						// On a network error the activity stays open, and the product list
		   						// stays empty.
		   						mProgressDialog.dismiss();
				             }
				         });

				      // Add JsonArrayRequest to the RequestQueue
				      AppController.getInstance().addToRequestQueue(req);
						} catch (Exception e) {
						System.out.println("Exception : "+e.getMessage());
						}
			 return null;
		}	
	/**
	 * Dismisses the spinner and fills the visible list from the table through displayData.
	 */
	private void ShowAllContent() {
		
		mProgressDialog.dismiss();
		
		String[] from = { "txt"};
	
		int[] to = { R.id.txt};
		@SuppressWarnings("unused")
		SimpleAdapter adapter = new SimpleAdapter(getBaseContext(), aList, R.layout.autocomplete_layout, from, to);
		displayData();
		
			}		
		}
	/**
	 * Reads every row of prossductaddtable into the parallel lists and binds a new
	 * productlistDisplayAdapter. The lists are cleared first, so repeated calls after each edit do
	 * not duplicate entries. Clicking a row opens a dialog that writes the quantity, free quantity
	 * and both totals back to that row and then calls this method again.
	 */
	private void displayData() {
		pobproductadd mHelper = new pobproductadd(pobbooking.this);
		SQLiteDatabase dataBase = mHelper.getWritableDatabase();
		Cursor mCursor = dataBase.rawQuery("SELECT * FROM prossductaddtable", null);
		userId.clear();
		user_fName.clear();
		user_lName.clear();
		user_mrp.clear();
		user_tve.clear();
		user_pts.clear();
		user_tptr.clear();
		user_tpts.clear();
		if (mCursor.moveToFirst()) {
            do
            {
            	// The id column is the row key that the click dialog's update uses.
            	userId.add(mCursor.getString(mCursor.getColumnIndex("id")));
                user_fName.add(mCursor.getString(mCursor.getColumnIndex("productname")));
                user_lName.add(mCursor.getString(mCursor.getColumnIndex("qty")));
                user_mrp.add(mCursor.getString(mCursor.getColumnIndex("fqty")));
                user_tve.add(mCursor.getString(mCursor.getColumnIndex("ptr")));
                user_pts.add(mCursor.getString(mCursor.getColumnIndex("pts")));
                user_tptr.add(mCursor.getString(mCursor.getColumnIndex("tptr")));
                user_tpts.add(mCursor.getString(mCursor.getColumnIndex("tpts")));
            } while (mCursor.moveToNext());
        }
       // The adapter holds these same list objects, not copies, so the next call's clear and
       // refill changes its data; setting a new adapter each time makes the ListView redraw from
       // the refilled lists.
       productlistDisplayAdapter disadpt = new productlistDisplayAdapter(pobbooking.this,userId, user_fName,user_lName,user_mrp,user_tve,user_pts,user_tptr,user_tpts);
       userList.setAdapter(disadpt);

        mCursor.close();
        userList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				// arg2 is the clicked position. It indexes userId, user_tve and user_pts, which
				// line up with the rows shown.
				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1, final int arg2, long arg3) {
					final Dialog viewdialog1 = new Dialog(pobbooking.this);
					viewdialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
					viewdialog1.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
					viewdialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
					viewdialog1.setContentView(R.layout.pobquadd);
					viewdialog1.setCancelable(true);
					viewdialog1.setCanceledOnTouchOutside(true);
					TextView heading=(TextView)viewdialog1.findViewById(R.id.heading);
					heading.setTypeface(tf);
					final EditText qty=(EditText)viewdialog1.findViewById(R.id.qty);
					final EditText fqty=(EditText)viewdialog1.findViewById(R.id.fqty);
					Button yes=(Button)viewdialog1.findViewById(R.id.ok);
					Button no=(Button)viewdialog1.findViewById(R.id.close);
					yes.setTypeface(tf);
					no.setTypeface(tf);
					qty.setTypeface(tf);
					fqty.setTypeface(tf);
					yes.setOnClickListener(new View.OnClickListener() {
		
						@Override
						public void onClick(View arg0) {
							InputMethodManager inputManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
							inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
							title.setFocusable(false);
							title.setFocusableInTouchMode(true) ;
							title.clearFocus();
							
									// Both fields are required, though either may be 0. They are
									// parsed with Integer.parseInt, so they must hold whole
									// numbers, and saving qty 0 drops the row from the next send.
									if(qty.getText().toString().equals("")||fqty.getText().toString().equals(""))
									{
										Context context = getApplicationContext();
										LayoutInflater inflater = getLayoutInflater();
										View customToastroot = inflater.inflate(R.layout.fillallfield, null);
										TextView validate = (TextView) customToastroot.findViewById(R.id.textView1);
										validate.setText("Type quantity and additional offer...");
										validate.setTypeface(tf);
										validate.setTextColor(Color.WHITE);
										Toast customtoast = new Toast(context);
										customtoast.setView(customToastroot);
										customtoast.setGravity(Gravity.BOTTOM, 000, 0);
										customtoast.setDuration(1000);
										customtoast.show();	
									}
									else
									{	
								      String sqty =""+qty.getText().toString();
								      String sfqty =""+fqty.getText().toString();
								      int qty1=Integer.parseInt(sqty);
								      int fqty1=Integer.parseInt(sfqty);
								      // Totals use the billed plus free quantity. Example: qty 10,
								      // free 2, ptr 25.5 and pts 22.0 give tptr 12*25.5 = 306.0
								      // and tpts 12*22.0 = 264.0. With the ptr and pts stored by
								      // sectionretrieve1 ("0"), both totals are 0.0.
								      int addqy=qty1+fqty1;
								      String ptr =""+user_tve.get(arg2);
								      String pts =""+user_pts.get(arg2);
								      float ptrr=Float.parseFloat(ptr);
								      float ptss=Float.parseFloat(pts);
								      float tptr=addqy*ptrr;
								      float tpts=addqy*ptss;
								    	pobproductadd mHelper = new pobproductadd(pobbooking.this);
										SQLiteDatabase dataBase = mHelper.getWritableDatabase();
										ContentValues values = new ContentValues();
										values.put("qty",qty1);
								        values.put("fqty",fqty1);
								        values.put("tptr",tptr);
								        values.put("tpts",tpts);
								        
								        // Updates only the row whose id matches the clicked
								        // position; its ptr and pts are left as they were.
								        dataBase.update("prossductaddtable", values,"id="+userId.get(arg2),null);
								        // Reloading rebuilds the list so that the row shows its
								        // new quantity, free quantity and totals.
								        displayData();
								        viewdialog1.dismiss();
									}
									
									
				
								}
							
						
					});
					no.setOnClickListener(new View.OnClickListener() {
		
						@Override
						public void onClick(View arg0) {
							InputMethodManager inputManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
							inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
							viewdialog1.dismiss(); 
						}
					});

					viewdialog1.show();
					
				}
	    });
	}
	/**
	 * Row adapter over the parallel lists from displayData, with one row per entry in id. getItem
	 * returns null and getItemId returns 0, so callers use the position to index the activity's
	 * lists instead.
	 */
	public class productlistDisplayAdapter extends BaseAdapter{
	    private Context mContext;
	    private ArrayList<String> id;
	    private ArrayList<String> firstName;
	    private ArrayList<String> lastName;
	    private ArrayList<String> mrp;
	    private ArrayList<String> tv;
	    private ArrayList<String> pts;
	    private ArrayList<String> tptr;
	    private ArrayList<String> tpts;
	    
	    public productlistDisplayAdapter(Context c, ArrayList<String> id, ArrayList<String> fname, ArrayList<String> lname,ArrayList<String> mrp1,ArrayList<String> tv1,ArrayList<String> pts1,ArrayList<String> tptr1,ArrayList<String> tpts1) {
	        mContext = c;
	        this.id=id;
	        this.firstName=fname;
	        this.lastName=lname;
	        this.mrp=mrp1;
	        this.tv=tv1;
	        this.pts=pts1;
	        this.tptr=tptr1;
	        this.tpts=tpts1;
	    }
	    @Override
	    public int getCount() {
	        // The row count follows id; displayData fills the other lists in step with it.
	        return id.size();
	    }

	    @Override
	    public Object getItem(int position) {
	        return null;
	    }

	    @Override
	    public long getItemId(int pos) {
	        return 0;
	    }

	    
	    @Override
	    public View getView(int pos, View child, ViewGroup parent) {
	       Holder mHolder;
	       LayoutInflater layoutInflater;
	       // Holder pattern: the views are looked up once per inflated row and kept in its tag, so
	       // recycled rows skip findViewById.
	       if(child == null) {
	         layoutInflater =(LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	         child = layoutInflater.inflate(R.layout.popbpobadaptre, null);
	         mHolder = new Holder();
	         mHolder.txt_id = (TextView) child.findViewById(R.id.txt_id);
	         mHolder.txt_fName = (TextView) child.findViewById(R.id.txt_fName);
	         mHolder.txt_lName = (TextView) child.findViewById(R.id.txt_lName);
	         mHolder.mrp = (TextView) child.findViewById(R.id.mrp);
	         mHolder.totalvalue = (TextView) child.findViewById(R.id.totalvalue);
	         mHolder.pts = (TextView) child.findViewById(R.id.pts);
	         mHolder.tptr = (TextView) child.findViewById(R.id.tptr);
	         mHolder.tpts = (TextView) child.findViewById(R.id.tpts);
	         
	         child.setTag(mHolder);
	       } else {
	          mHolder = (Holder) child.getTag();
	        }
	       mHolder.txt_id.setText(id.get(pos));
	       mHolder.txt_fName.setText(""+firstName.get(pos));
	       mHolder.txt_lName.setText(""+lastName.get(pos));
	       mHolder.mrp.setText(""+mrp.get(pos));
	       // tv holds the ptr column and is shown as PTR; mrp holds the fqty column and is shown
	       // without a label.
	       mHolder.totalvalue.setText("PTR:"+tv.get(pos));
	       mHolder.pts.setText("PTS:"+pts.get(pos));
	       mHolder.tptr.setText("TPTR:"+tptr.get(pos));
	       mHolder.tpts.setText("TPTS:"+tpts.get(pos));
	       mHolder.txt_fName.setTypeface(tf);
	       mHolder.txt_lName.setTypeface(tf);
	       mHolder.mrp.setTypeface(tf);
	       mHolder.totalvalue.setTypeface(tf);
	       mHolder.pts.setTypeface(tf);
	       mHolder.tptr.setTypeface(tf);
	       mHolder.tpts.setTypeface(tf);
	       return child;
	    }

	    public class Holder
	    {
	        TextView txt_id,txt_fName,txt_lName,mrp,totalvalue,pts,tptr,tpts;
	       
	    }        
	}
/**
 * Same checkbox pattern as docadddistrictListAdapter, for adddistrictProduct1 items and the
 * distrubutoradapter row layout.
 */
public class docadddistrictListAdapter1 extends BaseAdapter {
	Context ctx;
	LayoutInflater lInflater;
	ArrayList<adddistrictProduct1> objects;

	docadddistrictListAdapter1(Context context, ArrayList<adddistrictProduct1> products) {
		ctx = context;
		// objects is the activity's products1 list, not the products argument.
		objects = products1;

		lInflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return objects.size();
	}
	

	@Override
	public Object getItem(int position) {
		return objects.get(position);
	}
	

	@Override
	public long getItemId(int position) {
		return position;
	}
	

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		if (view == null) {
			view = lInflater.inflate(R.layout.distrubutoradapter, parent, false);
		}

		adddistrictProduct1 p = getProduct(position);

		// заполняем View в пункте списка данными из товаров: наименование, цена
		((TextView) view.findViewById(R.id.tvDescr)).setText(p.name);
		((TextView) view.findViewById(R.id.tvPrice)).setText(p.price + "");
		((TextView) view.findViewById(R.id.tvDescr)).setTypeface(tf);
		((TextView) view.findViewById(R.id.tvPrice)).setTypeface(tf);
		CheckBox cbBuy = (CheckBox) view.findViewById(R.id.cbBox);	

		// As in the other adapter, the listener and tag are set before setChecked, so the fired
		// change is written to this row's own item.
		cbBuy.setOnCheckedChangeListener(myCheckChangList);

		cbBuy.setTag(position);
		cbBuy.setChecked(p.box);
		return view;

	} 
	adddistrictProduct1 getProduct(int position) {
		return ((adddistrictProduct1) getItem(position));
	}

	/**
	 * Returns the checked items in list order; the result is empty if none is checked.
	 */
	ArrayList<adddistrictProduct1> getBox() {
		ArrayList<adddistrictProduct1> box = new ArrayList<adddistrictProduct1>();
		for (adddistrictProduct1 p : objects) {
			if (p.box)
				box.add(p);
		}
		return box;
	}

	CompoundButton.OnCheckedChangeListener myCheckChangList = new CompoundButton.OnCheckedChangeListener() {
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked){
			getProduct((Integer) buttonView.getTag()).box = isChecked;
		}
	};

	}

}
