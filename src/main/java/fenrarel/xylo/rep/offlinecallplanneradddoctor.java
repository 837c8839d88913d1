/*
 * Lets a user pick, offline, which doctors from the local SQLite doctor table to schedule for
 * today. onCreate resets rows dated other than today; each resume clears the picks held in the
 * listofdoctorsadded preferences, then getdoctoradded collects today's ids and chains
 * approveddoctor, which loads all rows into parallel arrays and binds bsAdapter2. Tapping a row's
 * status appends its id to the comma-delimited "add" preference and bumps the send button's
 * counter. Confirming send stamps today's date on each listed id and opens offlinevisitpage, while
 * the search box filters the lists by substring.
 */
package fenrarel.xylo.rep;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ListActivity;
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
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

public class offlinecallplanneradddoctor extends ListActivity{
	/**
	 * Master parallel arrays with one slot per table row at the same index, filled by
	 * approveddoctor; the search filter only reads them.
	 */
	private String []doctornamewithpincode,hosname,docyorid,address,oldlat,newlat,datetime,approval;
	private EditText et;
	private ListView lv;
	private ArrayList<Integer> image_sort;
	/**
	 * Next slot to fill while approveddoctor walks the cursor; set back to 0 before each load.
	 */
	int rowIndex=0;
	/**
	 * Icon per row; the five-entry starting value is replaced in approveddoctor by an array sized
	 * to the row count, which the filter indexes alongside the master arrays.
	 */
	private int  listview_images[]={R.drawable.ic_launcher,R.drawable.ic_launcher,R.drawable.ic_launcher,R.drawable.ic_launcher,R.drawable.ic_launcher,};
	Typeface tf;
	String fontPath ="fonts/Smoolthan Bold.otf";
	private doctorlistforofflinework mHelper;
    private SQLiteDatabase dataBase;
	private static final String TABLE_NAME=null;
	String jsonResponse;
	ProgressDialog 	              	mProgressDialog;
	/**
	 * Working lists shown by bsAdapter2; the search filter clears and refills them in place, so
	 * they can differ from the master arrays.
	 */
	private ArrayList<String> 	doctornamewithpincodearray,hosnamearray,docyoridarray,addressarray,oldlatarray,newlatarray,datetimearray,approvalarray;
	Button send;
	int totallength1=0;
	int gettingaddeddoccount=0;
	/**
	 * Number of doctors picked since the last resume, shown as the send button text and in the
	 * confirmation message.
	 */
	int addcount=0;
	/**
	 * Comma-delimited ids already scheduled today, built by getdoctoradded, e.g. "0,5,9,"; a row
	 * whose id appears as ",id," is shown as CALL ADDED.
	 */
	String storingdocadded="0";
	/**
	 * Raw typed length including spaces, used to skip labels shorter than the query.
	 */
	int textlength=0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		 requestWindowFeature(Window.FEATURE_NO_TITLE);
		 getWindow().setFlags(
		 WindowManager.LayoutParams.FLAG_FULLSCREEN,
		 WindowManager.LayoutParams.FLAG_FULLSCREEN);
		 overridePendingTransition(R.anim.move_left_in_activity,
		 R.anim.move_left_out_activity);
		setContentView(R.layout.offlinemain);
		// Stays 0 if opening the helper throws, which takes the empty branch and closes the
		// screen.
		int profile_counts=0;
		try {
			mHelper=new doctorlistforofflinework(offlinecallplanneradddoctor.this);
			dataBase=mHelper.getWritableDatabase();
			profile_counts=mHelper.getProfilesCount();
		} catch (Exception e) {
			e.printStackTrace();
			}
		if(profile_counts==0){
			Context context = getApplicationContext();
			LayoutInflater inflater4 = getLayoutInflater();
			View customToastroot = inflater4.inflate(R.layout.fillallfield, null);
			TextView validate = (TextView) customToastroot.findViewById(R.id.textView1);
			validate.setText("No doctor available for offline");
			validate.setTypeface(tf);
			validate.setTextColor(Color.WHITE);
			Toast customtoast = new Toast(context);
			customtoast.setView(customToastroot);
			customtoast.setGravity(Gravity.BOTTOM, 0, 0);
			customtoast.setDuration(1000);
			customtoast.show();
			finish();
		}else{
		    // runOnUiThread runs this at once because onCreate is already on the UI thread, so the
		    // reset finishes before onResume starts getdoctoradded.
		    runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					// Reset the schedule of every doctor not scheduled for today
					String date   = new SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
					mHelper=new doctorlistforofflinework(offlinecallplanneradddoctor.this);
					dataBase=mHelper.getWritableDatabase();
					Cursor mCursor = dataBase.rawQuery("SELECT * FROM offlinedrlisttab1234567892s", null);
					if (mCursor.moveToFirst()){ 
						   do{
						      String datee=mCursor.getString(mCursor.getColumnIndex("drscheduleddate"));
						      // Any stored date other than today's, including the NO DATE marker,
						      // gets the reset values, so only rows scheduled today later show as
						      // CALL ADDED.
						      if(!datee.equals(date)){
						    	  String drid=mCursor.getString(mCursor.getColumnIndex("drid"));
						    	  mHelper=new doctorlistforofflinework(offlinecallplanneradddoctor.this);
								  dataBase=mHelper.getWritableDatabase();

						    	  ContentValues values1 = new ContentValues();
							       values1.put("drscheduleddate","NO DATE");
							       values1.put("drfeedback","NO FEEDBACK");
							       values1.put("drjointid","NO ID");
							       values1.put("drattendancestatus","0");
							       values1.put("drlat","0");
							       values1.put("drlong","0");
							       // The id is concatenated into the where clause as read from the
							       // row.
							       dataBase.update("offlinedrlisttab1234567892s", values1
							        , "drid="+drid, null);
						      }
						    }while(mCursor.moveToNext());
						   }
				}
			});

		}
	}
	    /**
	     * The parameters are not used: the new bsAdapter2 reads the working-list fields directly,
	     * which are the same lists the text watcher just refilled.
	     */
	    public void AppendList(ArrayList<String> doctornamewithpincodearray, ArrayList<String> hosnamearray, ArrayList<Integer> image_sort2,ArrayList<String> docyoridarray,ArrayList<String> addressarray,ArrayList<String> oldlatarray,ArrayList<String> newlatarray,ArrayList<String> datetimearray,ArrayList<String> approvalarray) 
	    {
	    	setListAdapter(new bsAdapter2(this));
	    }
	    
	    /**
	     * Shows a spinner that can't be cancelled, finds the ids scheduled for today, then starts
	     * approveddoctor, whose ShowAllContent dismisses the spinner in the non-empty case.
	     */
	    class getdoctoradded extends AsyncTask<String, String, String>{
	    	@Override
			protected void onPreExecute() {
				super.onPreExecute();
				mProgressDialog = new ProgressDialog(offlinecallplanneradddoctor.this);
				mProgressDialog.setMessage("Please wait.....");
				mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				mProgressDialog.setCancelable(false);
				mProgressDialog.show();
	    	}
			@SuppressLint("SimpleDateFormat")
			@Override
			protected String doInBackground(String... params) {
				String date   = new SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
				mHelper=new doctorlistforofflinework(offlinecallplanneradddoctor.this);
				dataBase=mHelper.getWritableDatabase();
				Cursor mCursor = dataBase.rawQuery("SELECT * FROM offlinedrlisttab1234567892s", null);
				// Counts today's rows so the empty case can be handled separately.
				int yu=0;
				if (mCursor.moveToFirst()){ 
					   do{
					      String datee=mCursor.getString(mCursor.getColumnIndex("drscheduleddate"));
					      if(datee.equals(date)){
					    	  String drid=mCursor.getString(mCursor.getColumnIndex("drid"));
					    	  yu++;
					    	  // Starting from "0", ids 5 and 9 give "0,5,9"; the leading 0
					    	  // supplies the comma in front of the first id.
					    	  storingdocadded	=	storingdocadded+","+drid;
				      }
				    }while(mCursor.moveToNext());
				   }
				if(yu==0){
		    		mProgressDialog.dismiss();
					// With no rows for today the marker becomes ",0,", so only a row whose id is
					// literally 0 would match.
					storingdocadded	=",0,";
		    		ShowAllContent1();
		    	}else{
				ShowAllContent();
				}
			return null;
			}
			 private void ShowAllContent() {
				 	// The trailing comma closes the last id, turning "0,5,9" into "0,5,9," so
				 	// every id is bounded by commas on both sides.
				 	storingdocadded	=storingdocadded+",";
					new approveddoctor().execute("");
		        }
				private void ShowAllContent1() {
					new approveddoctor().execute("");
				 }
	    }
		
	    @Override
	    protected void onResume() {
	    	super.onResume();
	    	// Font and views are looked up on every resume; tf must be set before the toasts and
	    	// the adapter use it.
	    	tf=Typeface.createFromAsset(getAssets(), fontPath);
	    	lv=(ListView)findViewById(android.R.id.list);
	    	et=(EditText)findViewById(R.id.EditText01);
	    	send=(Button)findViewById(R.id.send);
	    	send.setTypeface(tf);
	    	// The counter restarts at 0 because the stored pick list is also cleared further down
	    	// in this method.
	    	addcount=0;
	    	send.setText(""+addcount);
	    	send.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					SharedPreferences pref3 = getApplicationContext().getSharedPreferences("listofdoctorsadded", 0);
			    	String strencod3=pref3.getString("add", "0");
			    	// "0" means nothing was picked since the last resume, so the user goes
			    	// straight to the visit page with no database change.
			    	if(strencod3.equals("0")){
			    		Context context = getApplicationContext();
			    		LayoutInflater inflater4 = getLayoutInflater();
			    		View customToastroot = inflater4.inflate(R.layout.fillallfield, null);
			    		TextView validate = (TextView) customToastroot.findViewById(R.id.textView1);
			    		validate.setText("No doctor has been scheduled...");
			    		validate.setTypeface(tf);
			    		validate.setTextColor(Color.WHITE);
			    		Toast customtoast = new Toast(context);
			    		customtoast.setView(customToastroot);
			    		customtoast.setGravity(Gravity.BOTTOM, 0, 0);
			    		customtoast.setDuration(1000);
			    		customtoast.show();
			    		Intent in=new Intent(offlinecallplanneradddoctor.this,offlinevisitpage.class);
				    	startActivity(in);	
			    	}else{
			    	final Dialog viewdialog1 = new Dialog(offlinecallplanneradddoctor.this);
					viewdialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
					viewdialog1.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
					viewdialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
					viewdialog1.setContentView(R.layout.confirmationbox);
					viewdialog1.setCancelable(false);
					viewdialog1.setCanceledOnTouchOutside(false);
					TextView heading = (TextView) viewdialog1.findViewById(R.id.heading);
					heading.setTypeface(tf);
					TextView title = (TextView) viewdialog1.findViewById(R.id.title);
					heading.setTypeface(tf);
					heading.setText("CONFIRMATION");
					// The count shown is addcount, which only grows when a new id is stored in the
					// "add" preference.
					title.setText(addcount+" doctor has been scheduled want to continue.");
					title.setTypeface(tf);
					Button ok = (Button) viewdialog1.findViewById(R.id.ok);
					ok.setTypeface(tf);
					Button cancel=(Button) viewdialog1.findViewById(R.id.close);
					cancel.setTypeface(tf);
					cancel.setText("No");
					ok.setText("Yes");
		        	cancel.setOnClickListener(new View.OnClickListener()
		        	{
		        		public void onClick(View v) {
		        		viewdialog1.dismiss();	
		        		}
		        	});	
		        	ok.setOnClickListener(new View.OnClickListener()
		        	{
		        		public void onClick(View v) {
		        		viewdialog1.dismiss();
		        		addcount=0;
		        		SharedPreferences pref4 = getApplicationContext().getSharedPreferences("listofdoctorsadded", 0);
		    			String strencod4=pref4.getString("add", "0");
		    			// Strips the outer commas: ",5,9," becomes "5,9".
		    			strencod4=strencod4.substring(1,strencod4.length()-1);
		    			
		    			int shaj = 0;
		    			for(int i=0;i<strencod4.length();i++){
		    			    if(strencod4.charAt(i)==',')
		    			    shaj++;
		    			}
		    			// Pieces equal comma count plus one: "5,9" has one comma, so two ids are
		    			// updated.
		    			int tyu=shaj+1;
		    			
		    			String parts[] = strencod4.split(",");
		    			 
		    			for (int i=0;i<tyu;i++) {
		    				mHelper=new doctorlistforofflinework(offlinecallplanneradddoctor.this);
							dataBase=mHelper.getWritableDatabase();
							dataBase=mHelper.getWritableDatabase();
							ContentValues values2 = new ContentValues();
							String date   = new SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
							values2.put("drscheduleddate",date);
							// Only drscheduleddate is set; with today's date the row will read
							// CALL ADDED on the next load.
							dataBase.update("offlinedrlisttab1234567892s", values2,"drid="+parts[i], null);
		    			}          
		    			Context context = getApplicationContext();
				    	  LayoutInflater inflater = getLayoutInflater(); 
				    	  View customToastroot = inflater.inflate(R.layout.fillallfield, null); 
				    	  TextView validate = (TextView) customToastroot.findViewById(R.id.textView1);
				    	  validate.setText("DOCTOR ADDED SUCCESSFULLY");
				    	  validate.setTypeface(tf);
				    	  validate.setTextColor(Color.WHITE);
				    	  Toast customtoast = new Toast(context);
				    	  customtoast.setView(customToastroot);
				    	  customtoast.setGravity(Gravity.BOTTOM, 0, 0);
				    	  customtoast.setDuration(1000);
				    	  customtoast.show();
				    	  Intent in=new Intent(offlinecallplanneradddoctor.this,offlinevisitpage.class);
				    	  startActivity(in);	
		        		}
		        	});
					viewdialog1.show();
	    		
			    	}
				}});
	    	totallength1=0;
	    	gettingaddeddoccount=0;
	    	storingdocadded="0";
	    	// Resetting "add" to "0" discards picks from an earlier visit; both the send button
	    	// and the row tap handler treat "0" as an empty pick list.
	    	SharedPreferences pref = getApplicationContext().getSharedPreferences("listofdoctorsadded", 0);
	    	 SharedPreferences.Editor editor = pref.edit();
             editor.putString("add", "0");  
          	 editor.commit();
	    	// Starts the load chain getdoctoradded then approveddoctor, which ends by binding the
	    	// adapter.
	    	new getdoctoradded().execute("");

	    			et.addTextChangedListener(new TextWatcher() {
	    				   @Override
	    				   public void afterTextChanged(Editable s) {
	    				   }
	    				   @Override
	    				   public void beforeTextChanged(CharSequence s, int start,
	    				     int count, int after) {
	    				   }
	    				   @Override
	    				   public void onTextChanged(CharSequence s,int start, int before, int count) {	    					   
	    					   // Each keystroke rebuilds the working lists from the master arrays
	    					   // and rebinds the adapter.
	    					   textlength=et.getText().length(); 
	    					   try {
	    							// The clears run in place on the lists the adapter reads; the
	    							// catch lets the rebuild continue if any clear throws.
	    							image_sort.clear();
	    							doctornamewithpincodearray.clear();
	    						    hosnamearray.clear();
	    							docyoridarray.clear();
	    							addressarray.clear();
	    							oldlatarray.clear();
	    							newlatarray.clear();
	    							datetimearray.clear();
	    							approvalarray.clear();			
	    					   } catch (Exception e) {
	    							e.printStackTrace();
	    					   }
	    					   for (int i = 0; i < doctornamewithpincode.length; i++)
	    					   { 
	    						   // A label shorter than the typed text can't contain it, so it
	    						   // is skipped early.
	    						   if(textlength <= doctornamewithpincode[i].length())
	    						   {	    							   
	    							    // Case-insensitive match of the trimmed query anywhere in
	    							    // the label, e.g. "smi" matches a label starting "Smith(",
	    							    // and an empty query matches every row.
	    							    if(doctornamewithpincode[i].toLowerCase().contains(et.getText().toString().toLowerCase().trim())) 
	    							    { 
	    							    	try{
	    								    	 // All nine lists take the entry at the same index i
	    								    	 // so positions stay aligned for the adapter.
	    								    	 image_sort.add(listview_images[i]);
	    								    	 doctornamewithpincodearray.add(doctornamewithpincode[i]);
	    									     hosnamearray.add(hosname[i]);
	    										 docyoridarray.add(docyorid[i]);
	    										 addressarray.add(address[i]);
	    										 oldlatarray.add(oldlat[i]);
	    									     newlatarray.add(newlat[i]);
	    										 datetimearray.add(datetime[i]);
	    										 approvalarray.add(approval[i]);
	    							    	}catch (Exception e) {
	     										e.printStackTrace();
	     								   }
	    							      }
	    							 }
	    						}
	    					   try {
	    							AppendList(doctornamewithpincodearray,hosnamearray, image_sort,docyoridarray,addressarray,oldlatarray,newlatarray,datetimearray,approvalarray);	 
	    					   } catch (Exception e) {
	    							e.printStackTrace();
	    						}
	    					}
	    	})  ;
	    }
	    /**
	     * Case-insensitive substring test where a null argument counts as an empty string, so an
	     * empty or null _substring gives true.
	     */
	    public boolean contains( String _string, String _substring ){
	        CharSequence sequence  = null;
	        boolean       isFinded = false;
	         
	        if(_substring == null)
	            _substring = "";
	         
	        if(_string == null)
	            _string = "";
	         
	        sequence = (CharSequence) _substring.toLowerCase();
	         
	        if(_string.toLowerCase().contains(sequence))
	            isFinded = true;
	        
	        return isFinded;
	    }
		 /**
		  * Builds one display row per table row into the master arrays and then binds the adapter
		  * through ShowAllContent.
		  */
		 class approveddoctor extends AsyncTask<String, String, String>{
        
			@Override
			protected void onPreExecute() {
				super.onPreExecute();
	    	}
		    @Override
		    protected String doInBackground(String... strings) {
	            try {
	        	    rowIndex=0;
	        	    mHelper=new doctorlistforofflinework(offlinecallplanneradddoctor.this);
					dataBase=mHelper.getWritableDatabase();
	            	// Each array is sized from the helper's row count and then filled by rowIndex
	            	// as the cursor advances.
	            	int profile_counts=mHelper.getProfilesCount();
	            	doctornamewithpincode=new String[profile_counts];
					hosname=new String[profile_counts];
					docyorid=new String[profile_counts];
					address=new String[profile_counts];
					oldlat=new String[profile_counts];
					newlat=new String[profile_counts];
					datetime=new String[profile_counts];
					approval=new String[profile_counts];
					listview_images=new int[profile_counts];
					// The cursor walk and adapter binding are posted to the UI thread; only the
					// allocations above run on the background thread.
					runOnUiThread(new Runnable() {
						
						@Override
						public void run() {
							Cursor mCursor = dataBase.rawQuery("SELECT * FROM offlinedrlisttab1234567892s", null);
							if (mCursor.moveToFirst()){ 
								   do{
									   String docid=mCursor.getString(mCursor.getColumnIndex("drid"));
				     	   				String docname=mCursor.getString(mCursor.getColumnIndex("drname"));
				     	   				String drpincode=mCursor.getString(mCursor.getColumnIndex("drpincode"));
				     	   				String drqualifiaction=mCursor.getString(mCursor.getColumnIndex("drqualifiaction"));
				     	   				String drspecialist=mCursor.getString(mCursor.getColumnIndex("drspecialist"));
				     	   				String draddress=mCursor.getString(mCursor.getColumnIndex("draddress"));
				     	   				String drdayspecific=mCursor.getString(mCursor.getColumnIndex("drdayspecific"));
				     	   				String drtimespecific=mCursor.getString(mCursor.getColumnIndex("drtimespecific"));
				     	   				String drhosname=mCursor.getString(mCursor.getColumnIndex("drhosname"));
				     	   				String sectioid=docid;
				     	   				// Label layout is name(pincode) followed by qualification,
				     	   				// specialist and address lines.
				     	   				String docid1=docname+"("+drpincode+")"+"\n"+"Qualification:"+drqualifiaction+"\n"+"Specialist:"+drspecialist+"\n"+"Address:"+draddress;
				   
				     	   				// When the name begins with "Dr" its first three
				     	   				// characters are dropped, e.g. "Dr.Rao" becomes "Rao"; the
				     	   				// adapter later prefixes "Dr:".
				     	   				if(docid1.startsWith("Dr")){
				     	   					docid1=docname.substring(3, docname.length())+"("+drpincode+")"+"\n"+"Qualification:"+drqualifiaction+"\n"+"Specialist:"+drspecialist+"\n"+"Address:"+draddress;
				     	   				}else{
				     	   					docid1=docname+"("+drpincode+")"+"\n"+"Qualification:"+drqualifiaction+"\n"+"Specialist:"+drspecialist+"\n"+"Address:"+draddress;
				     	   				}
				     	   				String secname=drhosname;
				     	   				String hname="";
				     	   				
				     	   			    // Day text shorter than four characters counts as absent;
				     	   			    // otherwise it gets a "Days-" prefix.
				     	   			    if(drdayspecific.length()<4){
				     	   			    	drdayspecific="No days specified";
				     	   			    }else{
				     	   			    	drdayspecific="Days-"+drdayspecific;
				     	   			    }
				     	   			    // Time text shorter than three characters counts as
				     	   			    // absent; otherwise its first character is dropped before
				     	   			    // the "Time-" prefix, so a four-character value keeps its
				     	   			    // last three.
				     	   			    if(drtimespecific.length()<3){
				     	   			    	drtimespecific="No time specified";
				     	   			    }else{
				     	   			    	drtimespecific="Time-"+drtimespecific.substring(1, drtimespecific.length());
				     	   			    }
				     	   				try {
					     	   				listview_images[rowIndex]=R.drawable.ic_launcher;
				     	   			    }
					     	   			catch (Exception e) {
											e.printStackTrace();
										}
				     	   				doctornamewithpincode[rowIndex]=docid1;
										// Hospital names shorter than two characters are shown as
										// NO NAME.
										if(secname.length()<2){
											hosname[rowIndex]="NO NAME";
			     	   					}else{
			     	   					    hosname[rowIndex]=secname;	
			     	   					}
			     	   					docyorid[rowIndex]=sectioid;
			     	   					// hname is empty, so this text begins with a blank line
			     	   					// followed by the day and time lines.
			     	   					address[rowIndex]=hname+"\n"+drdayspecific+"\n"+drtimespecific;
			     	   					oldlat[rowIndex]="";
			     	   					newlat[rowIndex]="";
			     	   					// Wrapping the id in commas makes id 5 match ",5," but not
			     	   					// ",15," in storingdocadded.
			     	   					String gy=","+sectioid+",";
			     	   					if(contains(storingdocadded, gy)){
			     	   						datetime[rowIndex]="CALL ADDED";	
			     	   					}else{
			     	   						datetime[rowIndex]="CLICK TO SCHEDULE";
			     	   					}
			     	   					
			     	   					approval[rowIndex]="";
			     	   					System.out.println("--->"+rowIndex);
			     	   					rowIndex++;
				    			      }while(mCursor.moveToNext());
				    			   }
									
				     			 ShowAllContent();
						}
					});
	            }catch (Exception e) {
	            	 System.out.println("Exception : " + e.getMessage());
	            }
	            return null;
	        }

	        /**
	         * Copies the master arrays into new working lists so the filter can clear them without
	         * touching the masters.
	         */
	        private void ShowAllContent() {
	        	mProgressDialog.dismiss();
				doctornamewithpincodearray=new ArrayList<String>(Arrays.asList(doctornamewithpincode));
				hosnamearray=new ArrayList<String>(Arrays.asList(hosname));
				docyoridarray = new ArrayList<String>(Arrays.asList(docyorid));
				addressarray = new ArrayList<String>(Arrays.asList(address));
				oldlatarray = new ArrayList<String>(Arrays.asList(oldlat));
				newlatarray = new ArrayList<String>(Arrays.asList(newlat));
				datetimearray = new ArrayList<String>(Arrays.asList(datetime));
				approvalarray = new ArrayList<String>(Arrays.asList(approval));				
		       	image_sort=new ArrayList<Integer>();
		    	mHelper=new doctorlistforofflinework(offlinecallplanneradddoctor.this);
				dataBase=mHelper.getWritableDatabase();
				int profile_counts=mHelper.getProfilesCount();
				// One icon entry per row, each taken from the first slot of listview_images.
				for(int index=0;index<profile_counts;index++){
					image_sort.add(listview_images[0]);
				  }

				setListAdapter(new bsAdapter2(offlinecallplanneradddoctor.this));
	        	
	        }
           }
	    /**
	     * Renders each working-list position as a row and handles taps on its status text, which
	     * record picks in the listofdoctorsadded preferences.
	     */
	    public class bsAdapter2 extends BaseAdapter {
			Activity cntx;
			public bsAdapter2(Activity context) {
				cntx = context;
			}

			@Override
			public int getCount() {
				// Row count follows the label list; the filter keeps all working lists the same
				// length.
				return doctornamewithpincodearray.size();
			}

			@Override
			public Object getItem(int position) {
				return doctornamewithpincodearray.size();
			}
			@Override
			public long getItemId(int position) {
				return doctornamewithpincodearray.size();
			}

			@Override
			public View getView(final int position, View convertView,ViewGroup parent) 
			{
				LayoutInflater mLi = cntx.getLayoutInflater();
				View row = mLi.inflate(R.layout.offlinedocadpter, null);
				TextView hospitalname = (TextView) row.findViewById(R.id.hospitalname);
				TextView doctorid = (TextView) row.findViewById(R.id.doctorid);
				TextView doctorname = (TextView) row.findViewById(R.id.doctorname);
				TextView address = (TextView) row.findViewById(R.id.address);
				TextView oldlat = (TextView) row.findViewById(R.id.oldlat);
				TextView oldlong = (TextView) row.findViewById(R.id.oldlong);
				final TextView datetime = (TextView) row.findViewById(R.id.datetime);
				TextView oldlocation = (TextView) row.findViewById(R.id.oldlocation);
				try {
					hospitalname.setTypeface(tf);
					doctorid.setTypeface(tf);
	                doctorname.setTypeface(tf);
	                address.setTypeface(tf);
	                oldlat.setTypeface(tf);
	                oldlong.setTypeface(tf);
	                datetime.setTypeface(tf);
	                oldlocation.setTypeface(tf);
				} catch (Exception e) {
					e.printStackTrace();
				}
				 ImageView view = (ImageView)row.findViewById(R.id.imageview);
				 // The view with id hospitalname receives the doctor label and the one with id
				 // doctorname receives the hospital name.
				 hospitalname.setText("Dr:"+doctornamewithpincodearray.get(position)); 
				 doctorname.setText("Hos name-"+hosnamearray.get(position));
				 doctorid.setText(docyoridarray.get(position));
				 address.setText(""+addressarray.get(position));
				 oldlat.setText(oldlatarray.get(position));
				 oldlong.setText(newlatarray.get(position));
				 datetime.setText(datetimearray.get(position));
				 datetime.setOnClickListener(new View.OnClickListener()
		       		{
		       			public void onClick(View v) {
		       				// The decision uses the displayed status text; CALL ADDED rows are
		       				// already dated today in the table.
		       				if(datetime.getText().toString().equals("CALL ADDED")){
		       				Context context = getApplicationContext();
		       				LayoutInflater inflater4 = getLayoutInflater();
		       				View customToastroot = inflater4.inflate(R.layout.fillallfield, null);
		       				TextView validate = (TextView) customToastroot.findViewById(R.id.textView1);
		       				validate.setText("Doctor has been scheduled already");
		       				validate.setTypeface(tf);
		       				validate.setTextColor(Color.WHITE);
		       				Toast customtoast = new Toast(context);
		       				customtoast.setView(customToastroot);
		       				customtoast.setGravity(Gravity.BOTTOM, 0, 0);
		       				customtoast.setDuration(1000);
		       				customtoast.show();
		       				}else{
		       				SharedPreferences pref3 = getApplicationContext().getSharedPreferences("listofdoctorsadded", 0);
			       	    	String strencod3=pref3.getString("add", "0");
			       	    	// "0" means this is the first pick since resume, so the list starts
			       	    	// fresh in the form ",id,".
			       	    	if(strencod3.equals("0")){
			       	    		SharedPreferences pref = getApplicationContext().getSharedPreferences("listofdoctorsadded", 0);
		                    	 SharedPreferences.Editor editor = pref.edit();
		                         editor.putString("add", ","+docyoridarray.get(position)+",");  
		                         editor.putString("addname", "Dr:"+doctornamewithpincodearray.get(position)+",");  
		                      	 editor.commit();
		                      	
		                      	 Context context = getApplicationContext();
		                      	 LayoutInflater inflater4 = getLayoutInflater();
		                      	 View customToastroot = inflater4.inflate(R.layout.fillallfield, null);
		                      	 TextView validate = (TextView) customToastroot.findViewById(R.id.textView1);
		                      	 // The toast shows the stored name list read back from the
		                      	 // preferences after the commit.
		                      	 validate.setText(pref.getString("addname", "0"));
			       	    		 validate.setTypeface(tf);
		                      	 validate.setTextColor(Color.WHITE);
			       	    		 Toast customtoast = new Toast(context);
		                       	 customtoast.setView(customToastroot);
				                 customtoast.setGravity(Gravity.BOTTOM, 0, 0);
				                 customtoast.setDuration(1000);
				                 customtoast.show();
				                 
				                 // The counter only moves when an id is actually stored, so it
				                 // tracks the number of ids in "add".
				                 addcount++;
				                 send.setText(""+addcount);
			       	    		
			       	    	}else{
			       	    	SharedPreferences pref2 = getApplicationContext().getSharedPreferences("listofdoctorsadded", 0);
			       	    	String compare=","+docyoridarray.get(position)+",";
			       	    	String olddata=pref2.getString("add", "0");
			       	    	String olddataname=pref2.getString("addname", "0");
					    	// Checks ",id," against the stored list so each doctor is added at
					    	// most once per visit.
					    	if(contains(olddata, compare)){
					    	Context context = getApplicationContext();
		       				LayoutInflater inflater4 = getLayoutInflater();
			       			View customToastroot = inflater4.inflate(R.layout.fillallfield, null);
			       			TextView validate = (TextView) customToastroot.findViewById(R.id.textView1);
			       			validate.setText("Doctor has been added already...");
			       			validate.setTypeface(tf);
			       			validate.setTextColor(Color.WHITE);
			       			Toast customtoast = new Toast(context);
			       			customtoast.setView(customToastroot);
			       			customtoast.setGravity(Gravity.BOTTOM, 0, 0);
			       			customtoast.setDuration(1000);
			       			customtoast.show();	
					    	}else{
					    	SharedPreferences pref = getApplicationContext().getSharedPreferences("listofdoctorsadded", 0);
		                    SharedPreferences.Editor editor = pref.edit();
		                    // The stored value already ends in a comma, so appending the id plus a
		                    // comma keeps the form: ",5," then picking 9 gives ",5,9,".
		                    editor.putString("add", olddata+docyoridarray.get(position)+",");  
		                    // Names accumulate with a comma before each new "Dr:" entry, and the
		                    // toast below shows the whole accumulated string.
		                    editor.putString("addname", olddataname+",Dr:"+doctornamewithpincodearray.get(position)+",");  
		                    editor.commit();
		                    Context context = getApplicationContext();
		                    LayoutInflater inflater4 = getLayoutInflater();
		                    View customToastroot = inflater4.inflate(R.layout.fillallfield, null);
		                    TextView validate = (TextView) customToastroot.findViewById(R.id.textView1);
		                    validate.setText(pref.getString("addname", "0"));
		                    validate.setTypeface(tf);
		                    validate.setTextColor(Color.WHITE);
		                    Toast customtoast = new Toast(context);
		                    customtoast.setView(customToastroot);
		                    customtoast.setGravity(Gravity.BOTTOM, 0, 0);
		                    customtoast.setDuration(1000);
		                    customtoast.show();	
		                    
					    	addcount++;
			                send.setText(""+addcount);	     
					    	}
			       	    	
			       	    	
			       	    	}
		       			}
		       			}
		        	}
				);				
				return row;
			}
	    } 
}
