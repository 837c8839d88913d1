/*
 * Shows, as a searchable list, the doctors in the offline doctor table who have no call added for
 * today. On creation it deletes the sendingdoctorlisloc database. If the offline table has no
 * profiles, it asks the user to open the doctor list, or to log in first, and then finishes.
 * Otherwise it resets the schedule columns of every row. In both cases getdoctoradded then
 * collects the ids of rows whose scheduled date is today into storingdocadded and starts
 * approveddoctor. approveddoctor builds the row texts and adds one scheduleItemBean to
 * arrlistItems for each row not in that set, then hands the list to ItemAdapter, which the search
 * box filters.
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
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class smssendingreport extends Activity
{
		
	    /**
	     * Shared handle that onCreate and both tasks reassign each time they open
	     * doctorlistforofflinework; the posted Runnables read whichever one was set last.
	     */
	    private SQLiteDatabase dataBase;
	    private SQLiteDatabase dataBasert;
	    private doctorlistforofflinework mHelper;
	    private sendingdoctorlisloc mHelperrt;
	
		private ItemAdapter adapter;
		private ListView listview;
		private EditText editsearch;
		/**
		 * Five placeholder entries; approveddoctor replaces the array with one sized to the
		 * profile count.
		 */
		private int[] listview_images = { R.drawable.ic_launcher, R.drawable.ic_launcher,	R.drawable.ic_launcher,R.drawable.ic_launcher,R.drawable.ic_launcher};
		/**
		 * Items shown in the list; ItemAdapter works on this same list object, so filtering clears
		 * and refills it in place.
		 */
		private ArrayList<scheduleItemBean> arrlistItems = new ArrayList<scheduleItemBean>();
		int selectionCount=0;
		int gettingaddeddoccount=0;
		/**
		 * Row index for approveddoctor, reset to 0 before each scan and advanced once per cursor
		 * row whether or not an item is added.
		 */
		int uy=0;
		int addcount=0;
		/**
		 * Comma-joined ids of doctors scheduled for today, built by getdoctoradded and searched by
		 * approveddoctor; starting from "0", ids 12 and 15 give "0,12,15," so every id sits
		 * between commas.
		 */
		String storingdocadded="0";
		/**
		 * Per-row arrays filled by approveddoctor at index uy and sized from getProfilesCount().
		 */
		private String []doctornamewithpincode;
		private String []hosname;
		private String []docyorid;
		private String []address;
		private String []oldlat;
		private String []newlat;
		private String []datetime;
		private String []approval;
		String jsonResponse;
		 String fontPath = "fonts/Smoolthan Bold.otf";
		    Typeface tf;
	        int totallength1=0;
	        LinearLayout wrongappro;
	        String dridd="";
	        ProgressDialog mProgressDialog;
	        
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			// requestWindowFeature must come before setContentView below, or Android throws.
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN,
					LayoutParams.FLAG_FULLSCREEN);
			overridePendingTransition(R.anim.move_left_in_activity,
					R.anim.move_left_out_activity);
			setContentView(R.layout.smsschedulemsg);
			tf = Typeface.createFromAsset(getAssets(), fontPath);
			mHelperrt=new sendingdoctorlisloc(smssendingreport.this);
			// Deleted before anything reads it, so every start begins without the
			// sendingdoctorlisloc database; the helper created above is not opened here.
			deleteDatabase(sendingdoctorlisloc.DATABASE_NAME);
			initializeViews();
			int	profile_counts=0;
			// If opening or counting fails, profile_counts stays 0 and the no-doctor dialog is
			// shown.
			try{
				mHelper=new doctorlistforofflinework(smssendingreport.this);
				dataBase=mHelper.getWritableDatabase();
				profile_counts=mHelper.getProfilesCount();
			}catch(Exception e){e.printStackTrace();}
			if(profile_counts==0){
				final Dialog doctorDialog = new Dialog(smssendingreport.this);
				doctorDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				doctorDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
				doctorDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
				doctorDialog.setContentView(R.layout.confirmationbox);
				// The dialog can only be left through its two buttons.
				doctorDialog.setCancelable(false);
				doctorDialog.setCanceledOnTouchOutside(false);
				TextView heading = (TextView) doctorDialog.findViewById(R.id.heading);
				heading.setTypeface(tf);
				TextView title = (TextView) doctorDialog.findViewById(R.id.title);
				heading.setTypeface(tf);
				heading.setText("DOCTOR UNAVAILABLE");
				title.setText("Please go to doctor list on the dashboard for offline use?");
				title.setTypeface(tf);
				Button ok = (Button) doctorDialog.findViewById(R.id.ok);
				ok.setTypeface(tf);
				Button cancel = (Button) doctorDialog.findViewById(R.id.close);
				cancel.setTypeface(tf);
				cancel.setText("No");
				ok.setText("Yes");
				cancel.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						doctorDialog.dismiss();
						finish();
					}
				});
				ok.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						doctorDialog.dismiss();
						// "0" is the default when nothing is stored under "id", and is treated as
						// not logged in.
						SharedPreferences pre=getApplicationContext().getSharedPreferences("logcheck", MODE_PRIVATE);
						String stedt=pre.getString("id","0");
						if(stedt.equals("0")){
							// Second dialog hides the Yes button, so its only way out is OK, which
							// ends the activity.
							final Dialog doctorDialog = new Dialog (smssendingreport.this);
							doctorDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
							doctorDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
							doctorDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
							doctorDialog.setContentView(R.layout.confirmationbox);
							doctorDialog.setCancelable(false);
							doctorDialog.setCanceledOnTouchOutside(false);
							TextView heading = (TextView) doctorDialog.findViewById(R.id.heading);
							heading.setTypeface(tf);
							TextView title = (TextView) doctorDialog.findViewById(R.id.title);
							heading.setTypeface(tf);
							heading.setText("DOCTOR UNAVAILABLE");
							title.setText("You have to login first using internet in order to use this application.");
							title.setTypeface(tf);
							Button ok = (Button) doctorDialog.findViewById(R.id.ok);
							ok.setTypeface(tf);
							Button cancel = (Button) doctorDialog.findViewById(R.id.close);
							cancel.setTypeface(tf);
							cancel.setText("OK");
						    ok.setText("Yes");
						    ok.setVisibility(View.INVISIBLE);
						    cancel.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									doctorDialog.dismiss();
									finish();
								}
							});
							doctorDialog.show();
							
						}
						else{
						// A stored login id leads to managerappdoctorlistt, and this activity is
						// closed.
						Intent in=new Intent(smssendingreport.this,managerappdoctorlistt.class);
						startActivity(in);
						finish();
						}
					}
				});
				doctorDialog.show();
				
			}
			else{			
				// onCreate runs on the main thread, so runOnUiThread runs this Runnable at once,
				// before getdoctoradded is started below.
				runOnUiThread(new Runnable() {		
					@Override
					public void run() {	
						 SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
					    String datee=sdf.format(new Date());	
				         mHelper=new doctorlistforofflinework(smssendingreport.this);
					     dataBase=mHelper.getWritableDatabase();	
					     Cursor mCursor = dataBase.rawQuery("SELECT * FROM offlinedrlisttab1234567892s", null);
						    if (mCursor.moveToFirst()) {
						        do {
						        	String drid=mCursor.getString(mCursor.getColumnIndex("drid"));
						        	    mHelper=new doctorlistforofflinework(smssendingreport.this);
							   			dataBase=mHelper.getWritableDatabase();
							   			ContentValues values=new ContentValues();
										// Every row gets default values for scheduled date,
										// feedback, joint id, attendance and coordinates.
										values.put("drscheduleddate", "NO DATE");
										values.put("drfeedback", "NO FEEDBACK");
										values.put("drjointid", "NO ID");
										values.put("drattendancestatus", "0");
										values.put("drlat", "0");
										values.put("drlong", "0");
										// Each row is matched by its drid written straight into
										// the where clause.
										dataBase.update("offlinedrlisttab1234567892s", values,"drid="+drid, null);
						        	   
						        } while (mCursor.moveToNext());
						    }					        	
					}
				});
			}
			// Counters and storingdocadded are reset so getdoctoradded starts from "0".
			totallength1=0;
			gettingaddeddoccount=0;
			storingdocadded="0";
			// Stores "add" = "0" under "listofdoctorsadded"; nothing in this class reads it back.
			SharedPreferences saved=getApplicationContext().getSharedPreferences("listofdoctorsadded", MODE_PRIVATE);
			SharedPreferences.Editor editor=saved.edit();
			editor.putString("add", "0");
			editor.commit();
		    // Runs in both branches, including while the no-profile dialog is showing.
		    new getdoctoradded().execute("");		    
		}

		/**
		 * Called after the font is loaded, so tf is already set for setTypeface.
		 */
		void initializeViews() {
			wrongappro=(LinearLayout)findViewById(R.id.wrongappro);
			
			
			
			listview = (ListView) findViewById(R.id.listview);
			editsearch = (EditText) findViewById(R.id.edtSearch);
			editsearch.setTypeface(tf);
		
			// Capture Text in EditText
			editsearch.addTextChangedListener(new TextWatcher() {

				@Override
				public void afterTextChanged(Editable arg0) {
					String text = editsearch.getText().toString()
							.toLowerCase();
					// adapter stays null until approveddoctor sets it, so typing before then
					// filters nothing.
					if (adapter != null) {
						adapter.filter(text);
					}
				}

				@Override
				public void beforeTextChanged(CharSequence arg0, int arg1,
						int arg2, int arg3) {
				}

				@Override
				public void onTextChanged(CharSequence arg0, int arg1,
						int arg2, int arg3) {
				}
			});
		}
		
		/**
		 * Null inputs count as empty, so a null needle matches any haystack; approveddoctor uses
		 * this to find ",id," in storingdocadded.
		 */
		public boolean contains(String haystack, String needle) {
		    haystack = haystack == null ? "" : haystack;
		    needle = needle == null ? "" : needle;

		    // Case-insensitive substring check
		    return haystack.toLowerCase().contains( needle.toLowerCase() );

		}
		

		/**
		 * arraylistData is the caller's list itself and is what the ListView shows; arraylist is a
		 * copy made once and is the source that filter refills from.
		 */
		public class ItemAdapter extends BaseAdapter {

			// Declare Variables
			public List<scheduleItemBean> arraylistData = null;

			private Context mContext;
			private LayoutInflater inflater;
			private ArrayList<scheduleItemBean> arraylist;

			public ItemAdapter(Context context, List<scheduleItemBean> listbean) {
				mContext = context;
				arraylistData = listbean;
				inflater = LayoutInflater.from(mContext);
				// Items added to listbean after construction are not in this copy.
				this.arraylist = new ArrayList<scheduleItemBean>();
				this.arraylist.addAll(listbean);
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
			public View getView(final int position, View view, ViewGroup parent) {

				final ViewHolder holder;

				// Each row is inflated once and its views are cached in a ViewHolder tag, which
				// recycled rows reuse.
				if (view == null) {
					holder = new ViewHolder();
					view = inflater.inflate(R.layout.smssendingadapter, null);
					// Locate the TextViews in the row layout
					holder.txtItemName = (TextView) view.findViewById(R.id.txtItemName);
					holder.txtItemName.setTypeface(tf);
					
					holder.txtItemName2 = (TextView) view.findViewById(R.id.txtItemName2);
					holder.txtItemName2.setTypeface(tf);
					
					holder.txtItemName0 = (TextView) view.findViewById(R.id.txtItemName0);
					holder.txtItemName0.setTypeface(tf);
					holder.imgvCheck = (ImageView) view.findViewById(R.id.imgvCheck);

					view.setTag(holder);

				} else {
					holder = (ViewHolder) view.getTag();
				}

				// Set the item name in holder and get the item
				try {
					scheduleItemBean bean = arraylistData.get(position);
					// The image's selected state mirrors bean.isSelected.
					if (bean.isSelected) {
						holder.imgvCheck.setSelected(true);
					} else {
						holder.imgvCheck.setSelected(false);
					}
					holder.txtItemName.setText(bean.getItemName());
					holder.txtItemName2.setText(bean.getItemName1());
					holder.txtItemName0.setText(bean.getItemName2());
					// A new listener is set on every bind; the toast shows getItemName2, which
					// approveddoctor sets to the doctor id.
					holder.imgvCheck.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							scheduleItemBean bean = arraylistData.get(position);
							Toast.makeText(getApplicationContext(), bean.getItemName2(), 1000).show();
						}
					});
					holder.imgvCheck.setTag(bean);
				} catch (Exception e) {
					e.printStackTrace();
				}

				return view;
			}
			
			// Filter the list by item name
			public void filter(String charText) {
				// Empty text restores the whole copy; otherwise only items whose getItemName
				// contains the text, ignoring case, are kept, so "dr:" keeps every doctor text
				// built by approveddoctor.
				charText = charText.toLowerCase();
				// Clearing arraylistData also clears the activity's arrlistItems, since both are
				// the same list.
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
				ImageView imgvCheck;
		
				TextView txtItemName;
				TextView txtItemName2;
				TextView txtItemName0;
			}
		}

		/**
		 * Started by getdoctoradded once storingdocadded holds today's ids.
		 */
		class approveddoctor extends AsyncTask<String,String,String>{
			
		@Override
			protected void onPreExecute() {
				super.onPreExecute();
				
			}

			@Override
			protected String doInBackground(String... args){
				try{
					
				
								uy=0;
												
						        mHelper=new doctorlistforofflinework(smssendingreport.this);
						    	dataBase=mHelper.getWritableDatabase();
						    	int profile_counts=mHelper.getProfilesCount();
						    	doctornamewithpincode=new String[profile_counts];
						    	hosname=new String[profile_counts];
						    	docyorid=new String[profile_counts];
						    	address=new String[profile_counts];
						    	oldlat=new String[profile_counts];
						    	newlat=new String[profile_counts];
						    	datetime=new String[profile_counts];
						    	approval=new String[profile_counts];
						    	// Replaces the placeholder images with one slot per profile.
						    	listview_images=new int[profile_counts];
						    	// Cursor reading and list building are posted to the main thread,
						    	// so the catch around them does not see exceptions thrown inside
						    	// the Runnable.
						    	runOnUiThread(new Runnable() {
						            @Override
						            public void run(){
						  	
								    	Cursor mCursor = dataBase.rawQuery("SELECT * FROM offlinedrlisttab1234567892s", null);
										    if (mCursor.moveToFirst()) {
										        do {
										        	
										        	String drid=mCursor.getString(mCursor.getColumnIndex("drid"));
										        	String drname=mCursor.getString(mCursor.getColumnIndex("drname"));
										        	String drpincode=mCursor.getString(mCursor.getColumnIndex("drpincode"));
										        	String drualification=mCursor.getString(mCursor.getColumnIndex("drqualifiaction"));
										        	String drspecialist=mCursor.getString(mCursor.getColumnIndex("drspecialist"));
										        	String dradress=mCursor.getString(mCursor.getColumnIndex("draddress"));
										        	String drdayspecific=mCursor.getString(mCursor.getColumnIndex("drdayspecific"));
										        	String drtimespecific=mCursor.getString(mCursor.getColumnIndex("drtimespecific"));
										        	String drhosname=mCursor.getString(mCursor.getColumnIndex("drhosname"));
										        	
										        	String sectioid=drid;
										        	// Doctor text of four lines: name with pincode, then
										        	// qualification, speciality and address.
										        	String docid="DR:"+drname+"("+drpincode+")"+"\n"+"Qualification:"+drualification+"\n"+"Specialist:"+drspecialist+"\n"+"Address:"+dradress;
										        	String secname=drhosname;
										        	String hname="";
										        	
										        	String dayspecific;
										        	// Values shorter than 4 characters count as no days;
										        	// a null value throws here.
										        	if(drdayspecific.length()<4){
										        		dayspecific="No days specified";
										        	}
										        	else{
										        		dayspecific="Days-"+drdayspecific;
										        	}
										        	String timepecific="";
										        	// Values shorter than 3 characters count as no time;
										        	// otherwise the first character is dropped, so
										        	// "A1030" gives "Time-1030".
										        	if(drtimespecific.length()<3){
										        		timepecific="No time specified";
										        	}
										        	else{
										        		timepecific="Time-"+drtimespecific.substring(1,drtimespecific.length());
										        	}
										            				
										        	
										        
													try{
														
														listview_images[uy] = R.drawable.ic_launcher;
									
													}
													catch(Exception e){
														e.printStackTrace();
													}
													doctornamewithpincode[uy]=docid;
													
													// Hospital names shorter than 2 characters show as
													// "NO NAME".
													if(secname.length()<2){hosname[uy]="NO NAME";}else{hosname[uy]=secname;}
													docyorid[uy]=sectioid;
													address[uy]=hname+"\n"+dayspecific+"\n"+timepecific;
													oldlat[uy]="";
													newlat[uy]="";
													// Wrapping the id in commas stops partial matches:
													// ",1," is not found in "0,12,15," but ",12," is.
													String gy=","+sectioid+",";
												    String oag=hname+"\n"+dayspecific+"\n"+timepecific;
												    
												        // Doctors already scheduled for today get "CALL
												        // ADDED" and no list item. Every other doctor gets
												        // an item holding the doctor text, the day and time
												        // text, and the id.
												        if(contains(storingdocadded,gy))
												        {
												        	datetime[uy]="CALL ADDED";
												        }
												        else
												        {
												    	datetime[uy]="CLICK TO SCHEDULE";
												    	scheduleItemBean bean = new scheduleItemBean();
														bean.setItemName(docid);
														bean.setItemName1(oag);
														bean.setItemName2(sectioid);
														
														arrlistItems.add(bean);
												        }
										        // uy advances for every row, so the arrays follow
										        // cursor order.
										        uy=uy+1;
										        } while (mCursor.moveToNext());
										    }
										    
										  
									/////// SHOW ALL DETAILS IN LIST VIEW   ///////////	    
								ShowAllContent();
									
						            }
						    	});
			
									        
				}
				catch(Exception e){
					System.out.println("Exception : " + e.getMessage());
				}

				return null;
			}
			/**
			 * Runs inside the posted Runnable, so setAdapter is called on the main thread with a
			 * new adapter over arrlistItems.
			 */
			private void ShowAllContent(){
				

		          adapter = new ItemAdapter(smssendingreport.this, arrlistItems);
		          listview.setAdapter(adapter);
				
			}
			
			}
		
		/**
		 * Collects the ids of rows scheduled for today, then starts approveddoctor.
		 */
		class getdoctoradded extends AsyncTask<String,String,String>{
			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				
			}

			@Override
			protected String doInBackground(String... args){
					 // drscheduleddate must be stored in the same yyyy-MM-dd form to match; the
					 // "NO DATE" written by onCreate never matches.
					 SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
				    String datee=sdf.format(new Date());
						        int yu=0;
							    mHelper=new doctorlistforofflinework(smssendingreport.this);
						    	dataBase=mHelper.getWritableDatabase();
						    	Cursor mCursor = dataBase.rawQuery("SELECT * FROM offlinedrlisttab1234567892s", null);
								    if (mCursor.moveToFirst()) {
								        do {
								        	
								        	// A null date in any row throws here.
								        	String datee1=mCursor.getString(mCursor.getColumnIndex("drscheduleddate"));
								        	if(datee1.equals(datee)){
								        		String drid=mCursor.getString(mCursor.getColumnIndex("drid"));
								        		yu=yu+1;
								        		storingdocadded=storingdocadded+","+drid;
								        	}
								        } while (mCursor.moveToNext());
								    }
								    // With no match, the set becomes ",0,", which matches only a
								    // doctor whose id is 0.
								    if(yu==0){
								    	storingdocadded=",0,"; 
								    	ShowAllContent1();
								    }
								    else{
								    ShowAllContent();
								    }
				return null;
			}
			/**
			 * Adds a closing comma so the last id is also wrapped, turning "0,12,15" into
			 * "0,12,15,".
			 */
			private void ShowAllContent(){
				storingdocadded=storingdocadded+",";
				new approveddoctor().execute("");	
			}
			/**
			 * storingdocadded was already replaced with ",0,", so the task starts without changing
			 * it.
			 */
			private void ShowAllContent1(){
				new approveddoctor().execute("");	
			}
		}
	
}
