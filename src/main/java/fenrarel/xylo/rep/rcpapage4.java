/*
 * Records the product part of an RCPA entry and submits the whole entry to the server. On start it
 * clears two local product databases, fetches product names from the server and attaches them to
 * two autocomplete fields. Each name picked is added, if not already present, to one of two SQLite
 * tables, which are shown in two lists where rows can be edited or deleted. Send checks that both
 * tables have rows and a remark is typed, then joins rows from five local tables into
 * comma-separated strings kept in fields. After the user confirms, insertrcpa posts those strings
 * with stored preference values and, on success, moves to callplannerforchemist.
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
import android.text.InputType;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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

public class rcpapage4 extends Activity 
{
	
	TextView textView1,textView2;
	ArrayList<String> searchArrayList1;
	/**
	 * Assigned by the send handler and by the company pick handler. Several methods declare a
	 * local of the same name, which hides this field inside them.
	 */
	private SQLiteDatabase dataBase;
	SQLiteDatabase dataBase1;
	/**
	 * Each string is built by prefixing a comma to every row value, so two rows "A" and "B" give
	 * ",A,B". getParams in insertrcpa removes that first character before sending.
	 */
	String overalldisaese="",overallcompo="",overallbrand="",overallqty="",overallcomp="",overallstockid="",
	overallic_brand="",overallic_company="",overallic_input="",
	overallbp_product = "",overallic_bp_bum = "",overallbpp_product = "";
	/**
	 * Picks from company go into productunitpermonthtable (shown in userList); picks from company1
	 * go into productunitpermonth22table (shown in userList1).
	 */
	AutoCompleteTextView company,company1;
	Button send;
	EditText remark;
	/**
	 * Shared by diseaselist and insertrcpa. Each onPreExecute replaces it with a new dialog, and
	 * the Volley listeners dismiss whichever dialog is current.
	 */
	ProgressDialog mProgressDialog;
	String jsonResponse;
	String fontPath = "fonts/Smoolthan Bold.otf";
	Typeface tf;
	/**
	 * Product names from the last server response. Both autocomplete fields use this list through
	 * one shared adapter.
	 */
	ArrayList<String> searchArrayList;
	/**
	 * userId, user_fName and user_lName are parallel lists filled by displayData, one entry per
	 * table row in cursor order. A list position is an index into all three, and click handlers
	 * use userId.get(position) to find the row id.
	 */
	private ArrayList<String> userId = new ArrayList<String>();
	private ArrayList<String> user_fName = new ArrayList<String>();
	private ArrayList<String> user_lName = new ArrayList<String>();
	private ArrayList<String> user_company = new ArrayList<String>();

	/**
	 * Parallel lists for the second product table, filled by displayData1 and indexed by userList1
	 * positions in the same way.
	 */
	private ArrayList<String> userIdbrand = new ArrayList<String>();
	private ArrayList<String> user_fNamebrand = new ArrayList<String>();
	private ArrayList<String> user_lNamebrand = new ArrayList<String>();
	private ArrayList<String> user_companybrand = new ArrayList<String>();
	
	private ListView userList,userList1;
	/**
	 * Base address from a string resource. Each request appends a script name to it.
	 */
	String serverUrl;
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		// The no-title feature must be requested before setContentView; Android rejects a feature
		// request once content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		overridePendingTransition(R.anim.move_left_in_activity,R.anim.move_left_out_activity);
		setContentView(R.layout.rcpapage4);
		
		// This typeface is applied to most text on the screen, in the dialogs and in the toasts.
		tf=Typeface.createFromAsset(getAssets(), fontPath);
		serverUrl=getResources().getString(R.string.linkkk);
		remark=(EditText) findViewById(R.id.remark);
		send=(Button) findViewById(R.id.send);
		textView1=(TextView) findViewById(R.id.textView1);
		textView2=(TextView) findViewById(R.id.textView2);
		
		textView2.setTypeface(tf);
		textView1.setTypeface(tf);
		remark.setTypeface(tf);
		
		company=(AutoCompleteTextView) findViewById(R.id.company);
		company1=(AutoCompleteTextView) findViewById(R.id.company1);
		company1.setTypeface(tf);
		
		// Removing both databases drops rows from earlier visits, so both product lists start
		// empty each time this activity is created.
		deleteDatabase(productunitpermonth.DATABASE_NAME);
		deleteDatabase(productunitpermonth1.DATABASE_NAME);
		
		userList=(ListView) findViewById(R.id.List);
		userList1=(ListView) findViewById(R.id.List1);
		
		// Checks run in order: first product table, second product table, then remark. Each failed
		// check shows the same "All fields" toast and nothing is read or sent.
		send.setOnClickListener(new OnClickListener() 
		{

			@Override
			public void onClick(View v) 
			{
				// getWritableDatabase opens the database before the count is taken. op is the
				// count for the first product table and op1 the count for the second.
				productunitpermonth mHelper45 = new productunitpermonth(
						rcpapage4.this);
				mHelper45.getWritableDatabase();
				int op = mHelper45.getProfilesCount();

				productunitpermonth1 mHelper456 = new productunitpermonth1(
						rcpapage4.this);
				mHelper456.getWritableDatabase();
				int op1 = mHelper456.getProfilesCount();
				
				if(op!=0)
				{
					if(op1!=0)
					{
						if(!remark.getText().toString().equals(""))
						{	
			overallrcatable mHelper=new overallrcatable(rcpapage4.this);
			 dataBase = mHelper.getWritableDatabase();
			 // Reset before reading so that a second tap on Send does not append to the values
			 // built by the first tap.
			 overalldisaese="";
			 overallcompo="";
			 overallbrand="";
			 overallqty="";
			 overallcomp="";
			 String query = "SELECT * FROM overallrcatabletable"; 
			 Cursor mCursor = dataBase.rawQuery(query, null);


				         if (mCursor.moveToFirst()) 
				         {
				             do 
				             {
				            // Column "first" feeds theraphy, "second" composition, "third"
				            // brand_name, "fourth" company_name and "fifth" qty. For example, rows
				            // with first values "X" then "Z" leave overalldisaese as ",X,Z".
				            String composti =mCursor.getString(mCursor.getColumnIndex("second"));
				            String barndname =mCursor.getString(mCursor.getColumnIndex("third"));
				            String companyname =mCursor.getString(mCursor.getColumnIndex("fourth"));
				            String qty =mCursor.getString(mCursor.getColumnIndex("fifth"));
				            String value =mCursor.getString(mCursor.getColumnIndex("first"));
				            
				            overalldisaese=overalldisaese+","+value;
				            overallcompo=overallcompo+","+composti;
				            overallbrand=overallbrand+","+barndname;
				            overallqty=overallqty+","+qty;
				            overallcomp=overallcomp+","+companyname;
				            
				             } while (mCursor.moveToNext());
				         }
				         
				         // This local hides the dataBase field; the field keeps the
				         // overallrcatable connection.
				         SQLiteDatabase dataBase=new patienttypeDBHELPER(rcpapage4.this).getWritableDatabase();
				         overallstockid="";
				         String query1 = "SELECT * FROM patienttypetable"; 
						 Cursor mCursor1 = dataBase.rawQuery(query1, null);

							         if (mCursor1.moveToFirst()) 
							         {
							             do 
							             {
							            // The lname column of each patienttypetable row is
							            // collected into the list sent as stockist_id.
							            String composti =mCursor1.getString(mCursor1.getColumnIndex("lname"));
							            overallstockid=overallstockid+","+composti;
							             } while (mCursor1.moveToNext());
							         }
				         
				         SQLiteDatabase dataBase1=new inputofcompetotors(rcpapage4.this).getWritableDatabase();
				         overallic_brand="";
				         overallic_company="";
							 overallic_input="";
						 String query2 = "SELECT * FROM inputofcompetotorstable"; 
						 Cursor mCursor2 = dataBase1.rawQuery(query2, null);

								         if (mCursor2.moveToFirst()) 
								         {
								             do 
								             {
								            // Each competitor row adds one entry to the brand,
								            // company and input strings, so the three lists stay
								            // aligned by row.
								            String brand =mCursor2.getString(mCursor2.getColumnIndex("third"));
								            String company =mCursor2.getString(mCursor2.getColumnIndex("fourth"));
								            String input =mCursor2.getString(mCursor2.getColumnIndex("fifth"));
								            
								            overallic_brand=overallic_brand+","+brand;
								            overallic_company=overallic_company+","+company;
								            overallic_input=overallic_input+","+input;
								             } while (mCursor2.moveToNext());
								         }
								         
								         SQLiteDatabase dataBase2 = new productunitpermonth(rcpapage4.this).getWritableDatabase();
												
										overallbp_product="";overallic_bp_bum="";
										    String query3 = "SELECT * FROM productunitpermonthtable";
									         Cursor mCursor3 = dataBase2.rawQuery(query3, null);

										         if (mCursor3.moveToFirst()) 
										         {
										             do 
										             {
										            	 // fname becomes bp_product and lname becomes bp_bum.
										            	 // lname is either the number typed in the userList
										            	 // dialog or the "Units per month" text inserted with
										            	 // the row.
										            	 String brand =mCursor3.getString(mCursor3.getColumnIndex("fname"));
											            String company =mCursor3.getString(mCursor3.getColumnIndex("lname"));
											           
											            
											            overallbp_product=overallbp_product+","+brand;
											            overallic_bp_bum=overallic_bp_bum+","+company;
										            
										             } while (mCursor3.moveToNext());
										         }
										         
										         SQLiteDatabase dataBase3 = new productunitpermonth1(rcpapage4.this).getWritableDatabase();
													
											    overallbpp_product="";
											    // Only fname is collected from the second product
											    // table; it is sent as bpp_product.
											    String query4 = "SELECT * FROM productunitpermonth22table";
										         Cursor mCursor4 = dataBase3.rawQuery(query4, null);

											         if (mCursor4.moveToFirst()) 
											         {
											             do 
											             {
											            	 String brand =mCursor4.getString(mCursor4.getColumnIndex("fname"));
												            
												            overallbpp_product=overallbpp_product+","+brand;
											            
											             } while (mCursor4.moveToNext());
											         }
				         
				         	// The dialog cannot be cancelled or closed by an outside touch, so the
				         	// user must answer Yes or No. All the strings above are already built
				         	// when Yes starts the upload.
				         	final Dialog viewdialog1 = new Dialog(rcpapage4.this);
				         	viewdialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
							viewdialog1.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
							viewdialog1.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
							viewdialog1.setContentView(R.layout.confirmationbox);
							viewdialog1.setCancelable(false);
							viewdialog1.setCanceledOnTouchOutside(false);
					
					     	TextView heading=(TextView) viewdialog1.findViewById(R.id.heading);
					     	heading.setTypeface(tf);
					     	TextView title=(TextView) viewdialog1.findViewById(R.id.title);
					     	heading.setTypeface(tf);
					     	heading.setText("CONFIRMATION");
					     	title.setText("ARE YOU SURE RCPA COMPLETED");
					     	title.setTypeface(tf);
					     	Button ok=(Button) viewdialog1.findViewById(R.id.ok);
					     	ok.setTypeface(tf);
					     	Button cancel=(Button) viewdialog1.findViewById(R.id.close);
					     	cancel.setTypeface(tf);
					     	cancel.setText("No");
					     	ok.setText("Yes");
					     	
					     							cancel.setOnClickListener(new OnClickListener() 
					     							{
					     								
					     								@Override
					     								public void onClick(View v) {
					     									viewdialog1.dismiss();
					     								
					     								}
					     							});
					     							
					     							 ok.setOnClickListener(new OnClickListener() 
										     			{

												 			@Override
												 				public void onClick(View v) {
												 				
												 							viewdialog1.dismiss();
												 									// The argument passed to execute is not read by
												 									// insertrcpa.
												 									new insertrcpa().execute("");
																			
												 				}
												 				});
								 viewdialog1.show();
				
						      }
						else
						{
							Context context = rcpapage4.this.getApplicationContext();
							LayoutInflater inflater = rcpapage4.this.getLayoutInflater();
							View customToastroot = inflater.inflate(R.layout.fillallfield, null);
							TextView validate=(TextView) customToastroot.findViewById(R.id.textView1);
							validate.setText("All fields need to be filled...");
							validate.setTypeface(tf);
							validate.setTextColor(Color.WHITE);
							Toast customtoast = new Toast(context);
							customtoast.setView(customToastroot);
							customtoast.setGravity(Gravity.BOTTOM, 0, 0);
							customtoast.setDuration(1000);
							customtoast.show();
						}
				}
					else
					{
						Context context = rcpapage4.this.getApplicationContext();
						LayoutInflater inflater = rcpapage4.this.getLayoutInflater();
						View customToastroot = inflater.inflate(R.layout.fillallfield, null);
						TextView validate=(TextView) customToastroot.findViewById(R.id.textView1);
						validate.setText("All fields need to be filled...");
						validate.setTypeface(tf);
						validate.setTextColor(Color.WHITE);
						Toast customtoast = new Toast(context);
						customtoast.setView(customToastroot);
						customtoast.setGravity(Gravity.BOTTOM, 0, 0);
						customtoast.setDuration(1000);
						customtoast.show();
					}
				}
				else 
				{
					Context context = rcpapage4.this.getApplicationContext();
					LayoutInflater inflater = rcpapage4.this.getLayoutInflater();
					View customToastroot = inflater.inflate(R.layout.fillallfield, null);
					TextView validate=(TextView) customToastroot.findViewById(R.id.textView1);
					validate.setText("All fields need to be filled...");
					validate.setTypeface(tf);
					validate.setTextColor(Color.WHITE);
					Toast customtoast = new Toast(context);
					customtoast.setView(customToastroot);
					customtoast.setGravity(Gravity.BOTTOM, 0, 0);
					customtoast.setDuration(1000);
					customtoast.show();
				}
			}
		});
		
		// A tap on a first-table row opens a numeric prompt for units per month. The position maps
		// to userId because the adapter was built from the same lists.
		userList.setOnItemClickListener(new OnItemClickListener() 
		{
			@Override
		     public void onItemClick(AdapterView<?> parent, View view, final int position, long id) 
			{
				final Dialog viewdialog1 = new Dialog(rcpapage4.this);
				viewdialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
	 			viewdialog1.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
				viewdialog1.setContentView(R.layout.typeinput);
				viewdialog1.setCancelable(true);
				viewdialog1.setCanceledOnTouchOutside(true);
				TextView heading=(TextView) viewdialog1.findViewById(R.id.heading);
				heading.setTypeface(tf);
				final EditText title=(EditText) viewdialog1.findViewById(R.id.title);
				Button yes=(Button) viewdialog1.findViewById(R.id.ok);
				Button no=(Button) viewdialog1.findViewById(R.id.close);
				yes.setTypeface(tf);
				no.setTypeface(tf);
				title.setHint("Type units per month");
				title.setTypeface(tf);
				title.setInputType(InputType.TYPE_CLASS_NUMBER);

				yes.setOnClickListener(new OnClickListener() 
	 			{

					@Override
	 					public void onClick(View v) 
	 				{
						// With an empty entry only the toast is shown. The dismiss after the
						// if/else closes the dialog in both branches.
						if(title.getText().toString().equals(""))
						{
							Context context = rcpapage4.this.getApplicationContext();
		        			LayoutInflater inflater = rcpapage4.this.getLayoutInflater();
		        			View customToastroot = inflater.inflate(R.layout.fillallfield, null);
		        			TextView validate=(TextView) customToastroot.findViewById(R.id.textView1);
		        			validate.setText("Type unit per month...");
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
							 productunitpermonth inputofcompetotorsmHelper = new productunitpermonth(rcpapage4.this);
             SQLiteDatabase    dataBase = inputofcompetotorsmHelper.getWritableDatabase();
					
					ContentValues values = new ContentValues();
					values.put("lname", title.getText().toString());
						
					// The typed value replaces lname of the row with this id. For example,
					// position 0 holding id "3" gives the clause id=3.
					dataBase.update("productunitpermonthtable", values,"id="+userId.get(position),null);
	 				
					// Reloading rebuilds the lists and the adapter, so the list shows the new
					// value.
					displayData();
	 				viewdialog1.dismiss();
			      
						}
	           
	                         			viewdialog1.dismiss();
	 				}
	 				});
				
				no.setOnClickListener(new OnClickListener() 
	 			{

	 				@Override
	 					public void onClick(View v) 
	 					{
	 							viewdialog1.dismiss();
	 					}
	 				});
				
				 viewdialog1.show();
			
			}
		});
		
		company.setTypeface(tf);
		// Starts the product-name download. displayData then shows the first table, which is empty
		// after the deletion above.
		new diseaselist().execute("");
		displayData();
		
	}
	
	/**
	 * Loads every row of the first product table into the three parallel lists and sets a new
	 * adapter on userList. It is called after every insert, update or delete so that list
	 * positions match table rows again.
	 */
	private void displayData() 
	 {
	       
		productunitpermonth mHelper = new productunitpermonth(
	     rcpapage4.this);
		SQLiteDatabase dataBase = mHelper.getWritableDatabase();

	      String query = "SELECT * FROM productunitpermonthtable";
	         Cursor mCursor = dataBase.rawQuery(query, null);

		         // The lists are cleared first so they mirror the table exactly and do not keep
		         // rows that were deleted.
		         userId.clear();
		         user_fName.clear();
		         user_lName.clear();
		        
		         
		         if (mCursor.moveToFirst()) 
		         {
		             do 
		             {
		            	 userId.add(mCursor.getString(mCursor.getColumnIndex("id")));
			             user_fName.add(mCursor.getString(mCursor.getColumnIndex("fname")));
			             user_lName.add(mCursor.getString(mCursor.getColumnIndex("lname")));
			             
		             } while (mCursor.moveToNext());
		         }

	         
		         productlistDisplayAdapter disadpt=new productlistDisplayAdapter(rcpapage4.this, userId, user_fName, user_lName);
		       userList.setAdapter(disadpt);
	     }
	
	
/**
 * Same reload for the second product table. It also installs the userList1 click listener on each
 * call, so userList1 has no adapter or listener until the first product is added through company1.
 */
private void displayData1() 
{
      
productunitpermonth1 mHelper = new productunitpermonth1(
    rcpapage4.this);
	SQLiteDatabase dataBase = mHelper.getWritableDatabase();

         String query = "SELECT * FROM productunitpermonth22table";
         Cursor mCursor = dataBase.rawQuery(query, null);

	         userIdbrand.clear();
	         user_fNamebrand.clear();
	         user_lNamebrand.clear();
	        
	         
	         if (mCursor.moveToFirst()) 
	         {
	             do 
	             {
	            	 userIdbrand.add(mCursor.getString(mCursor.getColumnIndex("id")));
		           user_fNamebrand.add(mCursor.getString(mCursor.getColumnIndex("fname")));
		           user_lNamebrand.add(mCursor.getString(mCursor.getColumnIndex("lname")));
		             
	             } while (mCursor.moveToNext());
	         }

         
	         productlistDisplayAdapter1 disadpt=new productlistDisplayAdapter1(rcpapage4.this, userIdbrand, user_fNamebrand, user_lNamebrand);
	       userList1.setAdapter(disadpt);
	       
	       userList1.setOnItemClickListener(new OnItemClickListener() 
			{
				@Override
			     public void onItemClick(AdapterView<?> parent, View view, final int position, long id) 
				{
					// A tap on a second-table row asks whether to delete that row. These rows
					// cannot be edited.
					final Dialog viewdialog1 = new Dialog(rcpapage4.this);
					viewdialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
		 			viewdialog1.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
					viewdialog1.setContentView(R.layout.confirmationbox);
					viewdialog1.setCancelable(true);
					viewdialog1.setCanceledOnTouchOutside(true);
					TextView heading=(TextView) viewdialog1.findViewById(R.id.heading);
					heading.setTypeface(tf);
					final TextView title=(TextView) viewdialog1.findViewById(R.id.title);
					Button yes=(Button) viewdialog1.findViewById(R.id.ok);
					Button no=(Button) viewdialog1.findViewById(R.id.close);
					yes.setTypeface(tf);
					no.setTypeface(tf);
					title.setTypeface(tf);
					title.setText("Are you sure want to delete?");
					

					yes.setOnClickListener(new OnClickListener() 
		 			{

						@Override
		 					public void onClick(View v) 
		 				{
				    		  try
				    		  {
				    		
				    		 productunitpermonth1 mHelper = new productunitpermonth1(rcpapage4.this);
			SQLiteDatabase dataBase = mHelper.getWritableDatabase();

			              // Deletes by the id at the tapped position, then reloads. Any exception
			              // is printed, and the dialog is closed in either case.
			              dataBase.delete("productunitpermonth22table","id="+userIdbrand.get(position),null);
			                 displayData1();
			                      }
				             catch (Exception e)
				             {
				            	 e.printStackTrace();
				             }
		                         			viewdialog1.dismiss();
		 				}
		 				});
					
					no.setOnClickListener(new OnClickListener() 
		 			{
		 				@Override
		 					public void onClick(View v) 
		 					{
		 							viewdialog1.dismiss();
		 					}
		 				});
					
					 viewdialog1.show();
				
				}
			});
	       
	     }
	

/**
 * Row adapter for userList. Each row shows id, name and units value, and has a delete icon. The
 * three lists are held by reference, so displayData's clear-and-refill is seen here until a new
 * adapter replaces this one.
 */
public class productlistDisplayAdapter extends BaseAdapter
{
	
	
	private Context mContext;
	private ArrayList<String> id,firstName,lastName;
	public class Holder
	{
		TextView txt_id;
		TextView txt_fName1,txt_lName1;
		ImageView delete1;
	}
	
	public productlistDisplayAdapter(Context c,ArrayList<String> id, ArrayList<String> fname, ArrayList<String> lname) 
	 {
	      mContext = c;
	      this.id=id;
	      this.firstName=fname; 
	      this.lastName=lname; 
	           
	 }

	@Override
	public int getCount() 
	{
		return id.size();
	}

	/**
	 * getItem and getItemId return no real data; click handlers work from the position and the
	 * activity's userId list.
	 */
	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) 
	{
		return 0;
	}

	/**
	 * Inflates a row only when no recycled view is offered, and keeps its views in a Holder stored
	 * as the row's tag so later binds skip the lookups.
	 */
	@Override
	public View getView(final int pos, View child, ViewGroup parent) 
	{
		Holder  mHolder;
 		LayoutInflater layoutInflater;
 		 
 		 if(child==null)
 		{
 		    layoutInflater =(LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE); 
 		    child = layoutInflater.inflate(R.layout.unitadapter, null);
 		    mHolder = new Holder();
 		    
 		    
 		    mHolder.txt_id= (TextView)child.findViewById(R.id.txt_id);
 		     mHolder.txt_fName1= (TextView)child.findViewById(R.id.txt_fName);
 		     mHolder.txt_lName1= (TextView)child.findViewById(R.id.txt_lName);
 		     
 		     mHolder.delete1=(ImageView) child.findViewById(R.id.delete);
 		    // The listener is attached once per inflated view. Because a recycled view can later
 		    // show another position, the listener reads the row from the icon's tag, which is set
 		    // on every bind.
 		    mHolder.delete1.setOnClickListener(new OnClickListener() 
 			{

 				@Override
 					public void onClick(View v) 
 					{
 						// This is the position stored by the most recent bind of this row view.
 						final int row=(Integer) v.getTag();
 						final Dialog viewdialog1 = new Dialog(rcpapage4.this);
 	 					viewdialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
 	 		 			viewdialog1.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
 	 					viewdialog1.setContentView(R.layout.confirmationbox);
 	 					viewdialog1.setCancelable(true);
 	 					viewdialog1.setCanceledOnTouchOutside(true);
 	 					TextView heading=(TextView) viewdialog1.findViewById(R.id.heading);
 	 					heading.setTypeface(tf);
 	 					TextView title=(TextView) viewdialog1.findViewById(R.id.title);
 	 					Button yes=(Button) viewdialog1.findViewById(R.id.ok);
 	 					Button no=(Button) viewdialog1.findViewById(R.id.close);
 	 					yes.setTypeface(tf);
 	 					no.setTypeface(tf);
 	 					title.setTypeface(tf);
 	 					title.setText("Are you sure want to delete?");
 	 					

 	 					yes.setOnClickListener(new OnClickListener() 
 	 		 			{

 	 						@Override
 	 		 					public void onClick(View v) 
 	 		 				{
 	 		                          // This deletes through this table's own database.
 	 		                          // displayData then reloads the lists and the adapter so
 	 		                          // positions match ids again.
 	 		                          new productunitpermonth(rcpapage4.this).getWritableDatabase().delete("productunitpermonthtable","id="+userId.get(row),null);
 	 			                 displayData();
 	 			                
 	 		                         			viewdialog1.dismiss();
 	 		 				}
 	 		 				});
 	 					
 	 					no.setOnClickListener(new OnClickListener() 
 	 		 			{
 	 		 				@Override
 	 		 					public void onClick(View v) 
 	 		 					{
 	 		 							viewdialog1.dismiss();
 	 		 					}
 	 		 				});
 	 					
 	 					 viewdialog1.show();
 						
 					}
 				});
 		 	
 		    
 		    child.setTag(mHolder);
 		}
 		else
 		{
 		    // A recycled view already carries its Holder and its delete listener.
 		    mHolder=(Holder)child.getTag();
 		}
 		     
 		// The tag must be refreshed on every bind so the delete listener acts on the row now
 		// shown.
 		mHolder.delete1.setTag(pos);
 		mHolder.txt_id.setText(id.get(pos));
 		// Concatenating with "" turns a null name into the text "null" instead of passing null.
 		mHolder.txt_fName1.setText(""+firstName.get(pos));
 		mHolder.txt_lName1.setText(lastName.get(pos));
 		mHolder.txt_fName1.setTypeface(tf);
	
		
 		return child;
	}

	
}

	
	/**
	 * doInBackground only queues a Volley request, so the task ends at once. Volley calls the
	 * listeners on the main thread, which is why they can touch views. The progress dialog stays
	 * up until a listener dismisses it, not until onPostExecute.
	 */
	class diseaselist extends AsyncTask<String, String, String>
		{

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				mProgressDialog = new ProgressDialog(rcpapage4.this);
				mProgressDialog.setMessage("Please wait.....");
				mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				mProgressDialog.setCancelable(false);
				mProgressDialog.show();
			}
			@Override
			protected String doInBackground(String... params)
			{
				// The server is expected to return a JSON array of objects, each with a "pro_name"
				// field.
				String urlJsonArry1 = serverUrl+"listofproductdetails.php";
				
				try {
					@SuppressWarnings("deprecation")
					JsonArrayRequest req = new JsonArrayRequest(urlJsonArry1,
						
							new Response.Listener<JSONArray>()
							{
								@Override
								public void onResponse(JSONArray response) 
								{
									try 
									{
										jsonResponse = "";
										// A new list is built for each response, so names from an
										// earlier load are not kept.
										searchArrayList = new ArrayList<String>();
										for (int i = 0; i < response.length(); i++) 
										{
											
											JSONObject person = (JSONObject) response.get(i);
											searchArrayList.add(person.getString("pro_name"));
										}
										
										// An empty array leaves the screen open without adapters.
										// A non-empty array wires both autocomplete fields through
										// ShowAllContent.
										if(response.length()==0)
										{
											Context context = rcpapage4.this.getApplicationContext();
		        			    			LayoutInflater inflater = rcpapage4.this.getLayoutInflater();
		        			    			View customToastroot = inflater.inflate(R.layout.fillallfield, null);
		        			    			TextView validate=(TextView) customToastroot.findViewById(R.id.textView1);
		        			    			validate.setText("No product has been found...");
		        			    			validate.setTypeface(tf);
		        			    			validate.setTextColor(Color.WHITE);
		        			    			Toast customtoast = new Toast(context);
		        			    			customtoast.setView(customToastroot);
		        			    			customtoast.setGravity(Gravity.BOTTOM, 0, 0);
		        			    			customtoast.setDuration(1000);
		        			    			customtoast.show();
		        			    			mProgressDialog.dismiss();
										}
										else
										{
											ShowAllContent();	
										}
									
									} 
									catch (JSONException e) 
									{
										Context context = rcpapage4.this.getApplicationContext();
	        			    			LayoutInflater inflater = rcpapage4.this.getLayoutInflater();
	        			    			View customToastroot = inflater.inflate(R.layout.fillallfield, null);
	        			    			TextView validate=(TextView) customToastroot.findViewById(R.id.textView1);
	        			    			validate.setText("Problem with internet...");
	        			    			validate.setTypeface(tf);
	        			    			validate.setTextColor(Color.WHITE);
	        			    			Toast customtoast = new Toast(context);
	        			    			customtoast.setView(customToastroot);
	        			    			customtoast.setGravity(Gravity.BOTTOM, 0, 0);
	        			    			customtoast.setDuration(1000);
	        			    			customtoast.show();
	        			    			mProgressDialog.dismiss();
	        			    			// A malformed response or a network error (below) closes
	        			    			// this screen after the toast.
	        			    			finish();
									}
						
								}
						}, new Response.ErrorListener() {
							@Override
							public void onErrorResponse(VolleyError error)
							{
								Context context = rcpapage4.this.getApplicationContext();
			        			LayoutInflater inflater = rcpapage4.this.getLayoutInflater();
			        			View customToastroot = inflater.inflate(R.layout.fillallfield, null);
			        			TextView validate=(TextView) customToastroot.findViewById(R.id.textView1);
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
				 
				// Adding request to volley request queue
				AppController.getInstance().addToRequestQueue(req);
			 
			} catch (Exception e) {
				System.out.println("Exception : " + e.getMessage());
			}
				return null;
			}
			
			/**
			 * Runs after a non-empty product list arrives: it dismisses the progress dialog,
			 * attaches one adapter to both fields and installs the pick handlers that fill the two
			 * product tables.
			 */
			private void ShowAllContent()
			{
				mProgressDialog.dismiss();
				AutoCompleteAdapter adapter = new AutoCompleteAdapter(rcpapage4.this, R.layout.productsear,R.id.textView1, searchArrayList);
				
				company.setTypeface(tf);
	  			   company.setAdapter(adapter);
	  			   company1.setAdapter(adapter);
	  			   company.setOnItemClickListener(new OnItemClickListener() 
	  				{
	  					public void onItemClick(AdapterView<?> parent, View view, int position, long id) 
	  					{
	  						InputMethodManager inputManager = (InputMethodManager) rcpapage4.this.getSystemService(Context.INPUT_METHOD_SERVICE);
	  						 // Hides the keyboard once a suggestion is picked.
	  						 inputManager.hideSoftInputFromWindow(rcpapage4.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
	  						 String  s  =""+parent.getItemAtPosition(position);
	  						 // cv counts rows whose fname exactly equals the picked name,
	  						 // case-sensitive. Any count above zero means the product is already
	  						 // in the table, and it is not inserted again.
	  						 int cv=0;
	  						 productunitpermonth mHelper = new productunitpermonth(rcpapage4.this);
	  					     SQLiteDatabase dataBase1 = mHelper.getWritableDatabase();

	  					              String query = "SELECT * FROM productunitpermonthtable";
	  					         Cursor   mCursor = dataBase1.rawQuery(query, null);


	  						         if (mCursor.moveToFirst()) 
	  						         {
	  						             do 
	  						             {
	  						            	String sd =mCursor.getString(mCursor.getColumnIndex("fname"));
	  						            	if(s.equals(sd))
	  						            	{
	  						            		cv++;
	  						            	}
	  						            }
	  						            	 while (mCursor.moveToNext());
	  						         }
	  						         
	  						         if(cv==0)
	  						         {
	  						        	 // This assigns the activity's dataBase field, not the
	  						        	 // local opened above; both come from the same helper.
	  						        	 dataBase = mHelper.getWritableDatabase();
	  						        	 ContentValues values = new ContentValues();

 											values.put("fname",""+s);
 										 // lname starts as the placeholder text shown in the list.
 										 // The userList dialog replaces it with a typed number,
 										 // and an unedited placeholder is sent as it is in bp_bum.
 										 values.put("lname","Units per month");
 										dataBase.insert("productunitpermonthtable", null,values);
 										
 										Context context = rcpapage4.this.getApplicationContext();
	                  			    	LayoutInflater inflater = rcpapage4.this.getLayoutInflater();
	                  			    	View customToastroot = inflater.inflate(R.layout.fillallfield, null);
	                  			    	TextView validate=(TextView) customToastroot.findViewById(R.id.textView1);
	                  			    	validate.setText("PRODUCT ADDED SUCCESSFULLY");
	                  			    	validate.setTypeface(tf);
	                  			    	validate.setTextColor(Color.WHITE);
	                  			    	Toast customtoast = new Toast(context);
	                  			    	customtoast.setView(customToastroot);
	                  			    	customtoast.setGravity(Gravity.BOTTOM, 0, 0);
	                  			    	customtoast.setDuration(1000);
	                  			    	customtoast.show();
	                  			    	// Reloading shows the new row. Clearing the field readies
	                  			    	// it for the next pick; the duplicate branch clears it
	                  			    	// too.
	                  			    	displayData();
	                  			    company.setText("");
	  						         }
	  						         else
	  						         {
	  						        	 Context context = rcpapage4.this.getApplicationContext();
	                  			    	LayoutInflater inflater = rcpapage4.this.getLayoutInflater();
	                  			    	View customToastroot = inflater.inflate(R.layout.fillallfield, null);
	                  			    	TextView validate=(TextView) customToastroot.findViewById(R.id.textView1);
	                  			    	validate.setText("Already product with same name added...");
	                  			    	validate.setTypeface(tf);
	                  			    	validate.setTextColor(Color.WHITE);
	                  			    	Toast customtoast = new Toast(context);
	                  			    	customtoast.setView(customToastroot);
	                  			    	customtoast.setGravity(Gravity.BOTTOM, 0, 0);
	                  			    	customtoast.setDuration(1000);
	                  			    	customtoast.show();
	                  			    company.setText("");
	  						         }		         					         
	  						             		
	  					} 
	  				});
	  			   
	  			   
	  			   // Same duplicate check and insert for the second table, shown in userList1.
	  			   company1.setOnItemClickListener(new OnItemClickListener() 
	 				{
	 					public void onItemClick(AdapterView<?> parent, View view, int position, long id) 
	 					{
	 						InputMethodManager inputManager = (InputMethodManager) rcpapage4.this.getSystemService(Context.INPUT_METHOD_SERVICE);
	 						 inputManager.hideSoftInputFromWindow(rcpapage4.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
	 						 String  s  =""+parent.getItemAtPosition(position);
	 						 int cv=0;
	 						 productunitpermonth1 mHelper = new productunitpermonth1(rcpapage4.this);
	 					     SQLiteDatabase dataBase = mHelper.getWritableDatabase();

	 					              String query = "SELECT * FROM productunitpermonth22table";
	 					         Cursor   mCursor = dataBase.rawQuery(query, null);


	 						         if (mCursor.moveToFirst()) 
	 						         {
	 						             do 
	 						             {
	 						            	String sd =mCursor.getString(mCursor.getColumnIndex("fname"));
	 						            	if(s.equals(sd))
	 						            	{
	 						            		cv++;
	 						            	}
	 						            }
	 						            	 while (mCursor.moveToNext());
	 						         }
	 						         
	 						         if(cv==0)
	 						         {
	 						        	 dataBase = mHelper.getWritableDatabase();
	 						        	 ContentValues values = new ContentValues();

											values.put("fname",""+s);
										 // Both columns get the product name. Only fname is read
										 // when the entry is sent.
										 values.put("lname",""+s);
										dataBase.insert("productunitpermonth22table", null,values);
										
										Context context = rcpapage4.this.getApplicationContext();
                 			    	LayoutInflater inflater = rcpapage4.this.getLayoutInflater();
                 			    	View customToastroot = inflater.inflate(R.layout.fillallfield, null);
                 			    	TextView validate=(TextView) customToastroot.findViewById(R.id.textView1);
                 			    	validate.setText("PRODUCT ADDED SUCCESSFULLY");
                 			    	validate.setTypeface(tf);
                 			    	validate.setTextColor(Color.WHITE);
                 			    	Toast customtoast = new Toast(context);
                 			    	customtoast.setView(customToastroot);
                 			    	customtoast.setGravity(Gravity.BOTTOM, 0, 0);
                 			    	customtoast.setDuration(1000);
                 			    	customtoast.show();
                 			    	// Besides reloading, this installs the userList1 delete
                 			    	// listener, which is first attached here.
                 			    	displayData1();
                 			    company1.setText("");
	 						         }
	 						         else
	 						         {
	 						        	 Context context = rcpapage4.this.getApplicationContext();
	                 			    	LayoutInflater inflater = rcpapage4.this.getLayoutInflater();
	                 			    	View customToastroot = inflater.inflate(R.layout.fillallfield, null);
	                 			    	TextView validate=(TextView) customToastroot.findViewById(R.id.textView1);
	                 			    	validate.setText("Already product with same name added...");
	                 			    	validate.setTypeface(tf);
	                 			    	validate.setTextColor(Color.WHITE);
	                 			    	Toast customtoast = new Toast(context);
	                 			    	customtoast.setView(customToastroot);
	                 			    	customtoast.setGravity(Gravity.BOTTOM, 0, 0);
	                 			    	customtoast.setDuration(1000);
	                 			    	customtoast.show();
	                 			    company1.setText("");
	 						         }		         					         
	 						             		
	 					} 
	 				});
				
			}
			
		}
	
	
	
/**
 * Sends the assembled entry. doInBackground only queues the POST, and the progress dialog stays up
 * until a Volley listener runs. The send handler must have built the overall strings before this
 * task starts.
 */
class insertrcpa extends AsyncTask<String, String, String>
{


	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		mProgressDialog = new ProgressDialog(rcpapage4.this);
		mProgressDialog.setMessage("Please wait.....");
		mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		mProgressDialog.setCancelable(false);
		mProgressDialog.show();
	}
	@Override
	protected String doInBackground(String... params)
	{
			 update();
        return null;
	}

	private void update()
	{
		// Any successful response, whatever its body, is treated as a completed submission.
		StringRequest postRequest = new StringRequest(Request.Method.POST,serverUrl+"insertcompostionofrcaduplicate.php",
			    new Response.Listener<String>() 
			    {
			        @Override
			        public void onResponse(String response) {
			             
			          		ShowAllContent();
			        		
			        }
			    }, 
			    new Response.ErrorListener() {
			         @Override
			         public void onErrorResponse(VolleyError error) {
			        	 // On a network error the screen stays open with its data, so the user can
			        	 // press Send again.
			        	 Context context = rcpapage4.this.getApplicationContext();
	        			 LayoutInflater inflater = rcpapage4.this.getLayoutInflater();
	        			 View customToastroot = inflater.inflate(R.layout.fillallfield, null);
	        			 TextView validate=(TextView) customToastroot.findViewById(R.id.textView1);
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
					protected Map<String, String> getParams() 
					{
			        	Map<String, String>  params = new HashMap<String, String>();
			        	// Values come from the "rcpapage1detail" preference file, with "0" sent
			        	// when a key is missing. The rep id comes from "logcheck".
			        	SharedPreferences pref = getApplicationContext().getSharedPreferences("rcpapage1detail", 0);
			        	params.put("dc_id",""+pref.getString("rcpadocid", "0"));
						params.put("pat_floatng",""+pref.getString("rcpafloating", "0"));
						params.put("wpid",""+pref.getString("wpid", "0"));
						
						SharedPreferences prefd = getApplicationContext().getSharedPreferences("logcheck", 0);
	    				params.put("rep_id",""+prefd.getString("id", "0"));

			        	params.put("feedback",remark.getText().toString());
			        	
			        	// substring(1, length) removes the leading comma, so ",A,B" is sent as
			        	// "A,B".
			        	params.put("bp_product", ""+overallbp_product.substring(1,overallbp_product.length()));
						params.put("bp_bum", ""+overallic_bp_bum.substring(1,overallic_bp_bum.length()));
						params.put("bpp_product", ""+overallbpp_product.substring(1,overallbpp_product.length()));
						params.put("theraphy", ""+overalldisaese.substring(1,overalldisaese.length()));
						params.put("composition", ""+overallcompo.substring(1,overallcompo.length()));
						params.put("brand_name", ""+overallbrand.substring(1,overallbrand.length()));
						params.put("qty", ""+overallqty.substring(1,overallqty.length()));
						params.put("company_name", ""+overallcomp.substring(1,overallcomp.length()));
						params.put("stockist_id", ""+overallstockid.substring(1,overallstockid.length()));
						params.put("ic_brand", ""+overallic_brand.substring(1,overallic_brand.length()));
						params.put("ic_company", ""+overallic_company.substring(1,overallic_company.length()));
						params.put("ic_input", ""+overallic_input.substring(1,overallic_input.length()));
			        	
			        return params;
			        }
			    };
		
		 AppController.getInstance().addToRequestQueue(postRequest);
	}
	
	
	private void ShowAllContent()
	{
		mProgressDialog.dismiss();
		Context context = rcpapage4.this.getApplicationContext();
		LayoutInflater inflater = rcpapage4.this.getLayoutInflater();
		View customToastroot = inflater.inflate(R.layout.fillallfield, null);
		TextView validate=(TextView) customToastroot.findViewById(R.id.textView1);
		validate.setText("RCPA added successfully...");
		validate.setTypeface(tf);
		validate.setTextColor(Color.WHITE);
		Toast customtoast = new Toast(context);
		customtoast.setView(customToastroot);
		customtoast.setGravity(Gravity.BOTTOM, 0, 0);
		customtoast.setDuration(1000);
		customtoast.show();
		// FLAG_ACTIVITY_CLEAR_TOP finishes the activities above callplannerforchemist if that
		// activity is already in the task, which closes this screen. EXIT is passed as true.
		Intent ik=new Intent(rcpapage4.this.getApplicationContext(),callplannerforchemist.class);
		ik.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		ik.putExtra("EXIT", true);
		startActivity(ik);
		
	}
	
}

}
