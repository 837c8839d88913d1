/*
 * Shows a searchable list of doctors fetched from the server for the signed-in rep and the planner
 * date, lets the user tick doctors, and posts the ticked ones back as a schedule. onCreate wipes
 * the local selection database, then approveddoctor queues a Volley GET whose response fills
 * arrlistItems and hands it to ItemAdapter. Ticking a row inserts or deletes that doctor's id in
 * the sendloctab table through sendingdoctorlisloc, so that table holds the current selection. The
 * Done button joins those ids into a comma list stored in shared preferences and asks for
 * confirmation, then cuinsertrep posts the list. The post closes the screen whether it succeeds or
 * fails.
 */
package fenrarel.xylo.rep;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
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
import android.view.View.OnClickListener;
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

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.StringRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also acts as its own click listener, which handles only the Done button; the inner tasks and the
 * adapter read and write the activity's fields directly.
 */
public class showvissteddoctorfullybasedonvisit  extends Activity implements
		OnClickListener {

	  LinearLayout wrongappro;
	    private ListView listview;
	    ProgressDialog mProgressDialog;
		String jsonResponse;
		private EditText editsearch;
		Typeface tf;
		/**
		 * Beans parsed from the fetch response; this same list object becomes the adapter's
		 * visible list, so filtering clears and refills it in place.
		 */
		private ArrayList<scheduleItemBean> arrlistItems = new ArrayList<scheduleItemBean>();
	    /**
	     * Base address read from resources; endpoint names are appended to it directly, so any
	     * path separator must already be part of it.
	     */
	    String serverUrl;
	    /**
	     * Helper for the local database that holds the ticked doctor ids; new instances are
	     * created in onCreate, in the Done handler and in the tick handler.
	     */
	    private sendingdoctorlisloc mHelper;
	    /**
	     * Writable handle to that database, opened by the tick handler and by the Done handler.
	     */
	    private SQLiteDatabase dataBase;
	    private Button btnDone;
	    private ItemAdapter adapter;
	    /**
	     * The font asset path is loaded once into tf, which is applied to the text views of the
	     * screen, the dialog and each row.
	     */
	    int selectionCount=0;String fontPath = "fonts/Smoolthan Bold.otf";
	    /**
	     * Number of doctors in the latest fetch response; zero makes the screen close with a
	     * message instead of showing the list.
	     */
	    int totallength1 = 0;
	    /**
	     * Comma-joined ids built from sendloctab by the Done handler, with a leading comma that is
	     * cut off before storing.
	     */
	    String dridd="";
	    @Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
      overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_left_out_activity);
	
			setContentView(R.layout.showonlyvistedlistv);
			 tf = Typeface.createFromAsset(getAssets(), fontPath);
			 serverUrl = getResources().getString(R.string.linkkk);
			    mHelper = new sendingdoctorlisloc(this);
			    // Deletes the selection database file, so ticks left from an earlier time on this
			    // screen are not counted or posted again.
			    deleteDatabase(sendingdoctorlisloc.DATABASE_NAME);
			initializeViews();	
		// Comes after initializeViews because the response handler hands the adapter to listview.
		new approveddoctor().execute("");
			
			
		}
		void initializeViews()
		{
			
			
			wrongappro=(LinearLayout)findViewById(R.id.wrongappro);
			listview = (ListView) findViewById(R.id.listview);
			editsearch = (EditText) findViewById(R.id.edtSearch);
			btnDone = (Button) findViewById(R.id.btnDone);
			editsearch.setTypeface(tf);
			btnDone.setTypeface(tf);
	
			btnDone.setOnClickListener(this);
			editsearch.addTextChangedListener(new TextWatcher() {
				
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					
					

				}
				
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count,
						int after) {
					
				}
				
				@Override
				public void afterTextChanged(Editable s) {
					// Filtering runs after every edit; adapter stays null until the fetch returns
					// at least one doctor, so typing before that does nothing.
					String text = editsearch.getText().toString()
							.toLowerCase();
							if (adapter != null) {
								adapter.filter(text);
							}
				}
			});
			
		
		
		
		}
		@Override
		public void onClick(View v) {
			switch(v.getId()){
			case R.id.btnDone: 
				dridd="";
				  // A fresh helper instance; the count below comes from it, not from the tick
				  // flags held in the adapter's beans.
				  mHelper = new sendingdoctorlisloc(this);
				 	
	                int  profile_counts = mHelper.getProfilesCount();
	                dridd="";
	                // Nothing ticked, as the helper reports it: only a toast is shown, no
	                // preferences are written and no dialog opens.
	                if(profile_counts==0)
				 	{
	                	Context context = getApplicationContext();
        				LayoutInflater inflater = getLayoutInflater();
        				View customToastroot = inflater.inflate(R.layout.fillallfield, null);
        				TextView validate = (TextView) customToastroot.findViewById(R.id.textView1);
        				validate.setText("Please select your schedule to continue");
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
	                	 String selectQuery = "SELECT * FROM sendloctab";
		  					dataBase = mHelper.getWritableDatabase();
		  					Cursor mCursor = dataBase.rawQuery(selectQuery, null);
		  					if (mCursor.moveToFirst()) {

		  			            do {
		  			            	// Each row's fname holds a doctor id, so for ids 12 and 15
		  			            	// this builds ",12,15".
		  			            	dridd=dridd+","+
		  			            	mCursor.getString(mCursor.getColumnIndex("fname"));
		  			            	
		  			            	
		  			            } while (mCursor.moveToNext());


		  			        }
		  					// Drops the leading comma, giving "12,15" in that example.
		  					String wpid=dridd.substring(1, dridd.length());
		  			String	docname="0";
		  				SharedPreferences addpreferences = getApplicationContext().getSharedPreferences(
		  						"listofdoctorsadded", MODE_PRIVATE);
			            	Editor addeditor = addpreferences.edit();
			                addeditor.putString("add", wpid);
			                // The name entry is stored as the literal "0" on this path.
			                addeditor.putString("addname", docname);
			                // commit writes synchronously, so the list is in place before
			                // cuinsertrep's getParams reads it back through the same file and key.
			                addeditor.commit();
			             
	                    
			                final Dialog viewdialog1 = new Dialog(this);
			                viewdialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
		                    viewdialog1.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
		                    viewdialog1.getWindow().setBackgroundDrawable(
		                        new ColorDrawable(0));
		                    viewdialog1.setContentView(R.layout.confirmationbox);
		                    // Neither the back key nor a tap outside closes the dialog; only Yes
		                    // or No does.
		                    viewdialog1.setCancelable(false);
		                    viewdialog1.setCanceledOnTouchOutside(false);
		                    TextView heading = (TextView) viewdialog1
		                        .findViewById(R.id.heading);
		                    heading.setTypeface(tf);
		                    TextView title = (TextView) viewdialog1
		                        .findViewById(R.id.title);
		                    heading.setTypeface(tf);
		                    heading.setText("CONFIRMATION");
		                    title.setText("Want to continue with your schedule?");
		                    title.setTypeface(tf);
		                    Button ok;
		                    ok = (Button) viewdialog1.findViewById(R.id.ok);
		                    ok.setTypeface(tf);
		                    Button cancel = (Button) viewdialog1
		                        .findViewById(R.id.close);
		                    cancel.setTypeface(tf);
		                  
		                    cancel.setText("No");
		                    ok.setText("Yes");
		                    cancel.setOnClickListener(new OnClickListener() {

		                        @Override
		                        public void onClick(View v) {
		                        	viewdialog1.dismiss();
		                        	
		                    	}
		                    });
		                    ok.setOnClickListener(new OnClickListener() {
		                        @Override
		                        public void onClick(View v) {
		                        	viewdialog1.dismiss();
		                        	// The post starts only after Yes; No leaves both the ticks and
		                        	// the stored list as they are.
		                        	new cuinsertrep().execute("");
		                        }
		                    });
		                    viewdialog1.show();
                    }
                         

				  
				break;
				default:
				break;
			}
		}
		/**
		 * Posts the stored doctor list as the schedule; doInBackground only queues the Volley
		 * request, and the listeners run later on the main thread, where they dismiss the dialog
		 * shown in onPreExecute.
		 */
		class cuinsertrep extends AsyncTask<String, String, String> {

			/**
			 * Before starting background thread Show Progress Dialog
			 * */
			@Override
			protected void onPreExecute() {
				super.onPreExecute();
					// Assigned to the shared mProgressDialog field, the same one approveddoctor
					// uses, so the listeners dismiss whichever dialog was shown last.
					mProgressDialog = new ProgressDialog(showvissteddoctorfullybasedonvisit.this);
					mProgressDialog.setMessage("Please wait.....");
					mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
					mProgressDialog.setCancelable(false);
					mProgressDialog.show();

			}

			/**
			 * Queues the request that saves the selected doctors
			 * */
			@Override
			protected String doInBackground(String... params) {
				
						update();

				// The return value is not used; the outcome arrives later through the listeners.
				return null;
			}

			/**
			 * Posts the selected doctors for the planner date and rep
			 * **/
			private void update() {
			
				StringRequest postRequest = new StringRequest(
						 Request.Method.POST,
						 serverUrl+"currentappointmentinsertfordrforloopppp.php",
		                new Response.Listener<String>()
		                {
		                    @Override
		                    public void onResponse(String response) {
		                        {
		                        	// The response body is not read; reaching this listener is
		                        	// what produces the success message.
		                        	ShowAllContent();
	                }
		                    }
		                },
		                new Response.ErrorListener() {
		                    @Override
		                    public void onErrorResponse(VolleyError error) {
		                    

		                        Context context = getApplicationContext();
		        				View customToastroot = getLayoutInflater().inflate(R.layout.fillallfield, null);
		        				TextView validate = (TextView) customToastroot.findViewById(R.id.textView1);
		        				validate.setText("Problem with internet...");
		        				validate.setTypeface(tf);
		        				validate.setTextColor(Color.WHITE);
		        				Toast customtoast = new Toast(context);
		        				customtoast.setView(customToastroot);
		        				
		        				customtoast.setGravity(Gravity.BOTTOM, 0, 0);
		        				customtoast.setDuration(1000);
		        				
		        				customtoast.show();
		        				// The spinner is dismissed and the screen closed, so a failed post
		        				// is not retried here.
		        				mProgressDialog.dismiss();
		        				finish();
		                    }
		                }
		        ) {
		            // Volley calls this while building the request body, so the values come from
		            // preferences as they are at send time.
		            @Override
		            protected Map<String, String> getParams()
		            {  
		            	
		            	SharedPreferences callplpreferences = getApplicationContext().getSharedPreferences(
		    					"callplannerdate", MODE_PRIVATE);
		    			// Each preference defaults to "0" when missing, and that text is sent
		    			// unchanged.
		    			String dddate = callplpreferences.getString("date", "0");
		                Map<String, String>  params = new HashMap<String, String>();  
		               
		                
		                // Fixed values sent with every post from this screen; wp_pin_id is sent
		                // empty.
		                params.put("UP", "P");
		                params.put("wp_date", dddate);
		                params.put("wp_pin_id", "");
		                params.put("wp_dc", "D");
		                SharedPreferences preferences = getApplicationContext().getSharedPreferences(
		    					"listofdoctorsadded", MODE_PRIVATE);
		    			// The comma list written by the Done handler, such as "12,15".
		    			String wp_dc_id = preferences.getString("add", "0");
		                params.put("wp_dc_id", wp_dc_id);
		                SharedPreferences preferences11 = getApplicationContext().getSharedPreferences(
		    					"logcheck", MODE_PRIVATE);
		    			String ress = preferences11.getString("id", "0");
		                params.put("wp_rep_id", ress);
		                params.put("morningevening", "1");

						
		                return params;  
		            }  
		        };
		        AppController.getInstance().addToRequestQueue(postRequest);
		    }
				/**
				 * Success path: dismiss the spinner, confirm with a toast and close the screen.
				 */
				private void ShowAllContent() {
					
	    				mProgressDialog.dismiss();
	    				
	          				Context context = getApplicationContext();
	          				View customToastroot = getLayoutInflater().inflate(R.layout.fillallfield, null);
	          				TextView validate = (TextView) customToastroot.findViewById(R.id.textView1);
	          				validate.setText("Appointment scheduled successfully...");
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
		 * Binds the beans to rows, keeps a private copy of the full list for filtering, and
		 * mirrors each tick into sendloctab.
		 */
		public class ItemAdapter extends BaseAdapter {

			private LayoutInflater inflater;
			private Context mContext;
			/**
			 * The visible list; it is the very object the caller passed in, so filter changes the
			 * caller's list too.
			 */
			public List<scheduleItemBean> arraylistData = null;
			private ArrayList<scheduleItemBean> arraylist;
			public ItemAdapter(Context context,List<scheduleItemBean> listbean) {
				mContext = context;
				this.arraylistData = listbean;
				inflater = LayoutInflater.from(mContext);
				arraylist = new ArrayList<scheduleItemBean>();
				// Snapshot of every bean at construction; filter rebuilds the visible list from
				// it, and because the bean objects are shared, tick flags survive filtering.
				arraylist.addAll(listbean);
			}

			/**
			 * Caches a row's views so a recycled row skips the findViewById calls.
			 */
			public class ViewHolder {
				TextView txtItemName,txtItemName0;
				TextView txtItemName2;
				ImageView imgvCheck;
				ImageView hid;
				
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
				// Positions double as ids, so an id points at a different doctor once the filter
				// changes the list.
				return position;
			}

			@Override
			public View getView(final int position, View convertView,
					ViewGroup parent) {

				ViewHolder holder;
				// New rows are inflated and given the font once; recycled rows reuse the holder
				// kept in their tag.
				if (convertView == null) {
					holder = new ViewHolder();
					convertView = inflater.inflate(R.layout.showonlyviistedadapterrr, null);

					holder.txtItemName = (TextView) convertView.findViewById(R.id.txtItemName);
					holder.txtItemName.setTypeface(tf);
					holder.txtItemName2 = (TextView) convertView.findViewById(R.id.txtItemName2);
					holder.txtItemName2.setTypeface(tf);
					holder.txtItemName0 = (TextView) convertView.findViewById(R.id.txtItemName0);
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
					// setting the ITEM in the ListView to the cell view holder
	        		final scheduleItemBean bean = arraylistData.get(position);
	                        	// The check image's selected state is set from the bean on every
	                        	// bind, because a recycled row may still show another doctor's
	                        	// state.
	                        	if (bean.isSelected()) {
				            	holder.imgvCheck.setSelected(true);
				            	} else {
				            	holder.imgvCheck.setSelected(false);
				            	}
	                       holder.txtItemName.setText(bean.getItemName());
		                	holder.txtItemName2.setText(bean.getItemName1());
		                	holder.txtItemName0.setText(bean.getItemName2());
								// The favourite flag is compared with "1"; any other value hides
								// the marker while keeping its space in the row.
								if(bean.getItemName1().equals("1"))
								{
								holder.hid.setVisibility(View.VISIBLE);
								}
								else
								{
								holder.hid.setVisibility(View.INVISIBLE);
								}
					
							// The listener is replaced on every bind so that it uses this row's
							// current position in the visible list.
							holder.imgvCheck
							.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
									mHelper = new sendingdoctorlisloc(showvissteddoctorfullybasedonvisit.this);
				                    // Only the pass where i equals position toggles the bean; each
				                    // pass also asks the list to redraw.
				                    for (int i = 0; i < arraylistData.size(); i++) {

				                        final scheduleItemBean bean = arraylistData.get(position);

				                        if (i == position) {
				                            if (bean.isSelected()) {

				                            	// Unticking removes the rows whose fname equals this
				                            	// doctor's id.
				                            	bean.setSelected(false);
				        					
				                    		dataBase.delete("sendloctab", "fname=?",
				                    				new String[]{bean.getItemName2()});
				                            } else {
				                            		bean.setSelected(true);
				                            	
								                	
				        							// Ticking opens the database through the new helper
				        							// and adds one row holding the id.
				        							dataBase = mHelper.getWritableDatabase();
				        							
				        							ContentValues values = new ContentValues();
								                	
													values.put("fname", ""+bean
															.getItemName2());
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
			// Filters the items by name
	      public void filter(String charText) {
				// Lowercased again here, so callers may pass mixed case.
				charText = charText.toLowerCase();
				arraylistData.clear();
	            // An empty query restores every bean in its original order.
	            if (charText.length() == 0) {
	                arraylistData.addAll(arraylist);
	            } else {
	                for (scheduleItemBean contact :arraylist ) {
	                    // Matches anywhere in the label, which also holds pincode, qualification,
	                    // phone, days and time, so digits can match a pincode or number; for "sh",
	                    // a label containing "Shah" matches.
	                    if (contact.getItemName().toLowerCase().contains(charText)) {
	                    	arraylistData.add(contact);
	                    }
	                }
	            }
	            notifyDataSetChanged();
	          
	        }
		}
		/**
		 * Fetches the doctor list; as with the post, doInBackground only queues a Volley GET, and
		 * parsing runs later in the listener.
		 */
		class approveddoctor extends AsyncTask<String, String, String> {		
			/**
			 * Before starting background thread Show Progress Dialog
			 * */
			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				mProgressDialog = new ProgressDialog(showvissteddoctorfullybasedonvisit.this);
				mProgressDialog.setMessage("Please wait.....");
				mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				mProgressDialog.setCancelable(false);
				mProgressDialog.show();

			}
			/**
			 * Requests the visited doctors for the rep and planner date
			 * */
			@Override
			protected String doInBackground(String... params) {

				SharedPreferences approvedpref = getApplicationContext().getSharedPreferences(
						"visited", MODE_PRIVATE);
				String approval = approvedpref.getString("missedvisted", "0");

				SharedPreferences preferences1 = getApplicationContext().getSharedPreferences(
						"logcheck", MODE_PRIVATE);
				// The rep id and planner date go into the query string without encoding, and a
				// missing value is sent as "0".
				String repid = preferences1.getString("id", "0");
				SharedPreferences callplpref = getApplicationContext().getSharedPreferences(
						"callplannerdate", MODE_PRIVATE);
				String selecttt = callplpref.getString("date", "0");

String urlJsonArry1 = serverUrl+"currentshowonlyvisitedlistbasedonv.php?rep_id="+repid+"&date="+selecttt;

		// Logs the full request address to standard output.
		System.out.println("-------->" + urlJsonArry1 );
    	try{
JsonArrayRequest req = new JsonArrayRequest(urlJsonArry1,
			
			new Response.Listener<JSONArray>() {
				@Override
				public void onResponse(JSONArray response) {

					try {
						
					
						jsonResponse = "";
						// Kept so that an empty array can be detected after the loop.
						totallength1=response.length();
						for (int i = 0; i < response.length(); i++) {
							JSONObject person = (JSONObject) response.get(i);
	 	                    String   sectioid = person
	  							.getString("id");
						
							
							String   mob = person.getString("doc_contact_no");
							
	  							// Contact numbers shorter than two characters, including empty
	  							// ones, are replaced with a placeholder.
	  							if(mob.length()<2)
	  							{
	  								mob="MOB NUMBER NOT GIVEN";
	  							}
	  							else
	  							{
	  								mob=""+person.getString("doc_contact_no");
	  							}
	 							// Builds the multi-line label shown in the row and searched by
	 							// filter: the name with the pincode in brackets, then
	 							// qualification and specialist id, then the phone text.
	 							String docid ="DR:"+person.getString("doctor_name")+"("+person.getString("doc_pincode")+")"+"\n"+person.getString("doc_qualification")+" "+person.getString("doc_specilist_id")+"\n"+mob;
	 							// The value is discarded, but getString still throws JSONException
	 							// when the field is absent, which sends the whole response to the
	 							// error toast.
	 							person.getString("doc_hospital_clinic_name");
	 							String dayspecific="",timepecific="";
	  							// Day text shorter than four characters counts as not given.
	  							if(person.getString("doc_specific").length()<4)
	  							{
	  								dayspecific="No days specified";
	  							}
	  							else
	  							{
	  								dayspecific="Days-"+person.getString("doc_specific");
	  							}
	  							if(person.getString("time_specific").length()<3)
	  							{
	  								timepecific="No time specified";
	  							}
	  							else
	  							{
	  								// Longer time text loses its first character, so ",10am" is
	  								// shown as "Time-10am".
	  								timepecific="Time-"+person.getString("time_specific").substring(1,person.getString("time_specific").length());
	  							}
	  							String loveddoct=person.getString("favourite");
	  							
	  							 docid = docid +"\n"+dayspecific+"\n"+timepecific;
	 								// ItemName is the label, ItemName1 the favourite flag and
	 								// ItemName2 the doctor id, which is what a tick writes to
	 								// sendloctab.
	 								scheduleItemBean bean = new scheduleItemBean();
			                        bean.setItemName(docid);
			                        bean.setItemName1(loveddoct);
			                        bean.setItemName2(sectioid);
	 	                    arrlistItems.add(bean);
						}
						// An empty array closes the screen after a centred toast, so the list is
						// never shown empty.
						if(totallength1==0)
						{
							Context context = getApplicationContext();
	        				LayoutInflater inflater = getLayoutInflater();
	        				View customToastroot = inflater.inflate(R.layout.fillallfield, null);
	        				TextView validate = (TextView) customToastroot.findViewById(R.id.textView1);
	        				validate.setText("No doctor has been found...");
	        				validate.setTypeface(tf);
	        				validate.setTextColor(Color.WHITE);
	        				Toast customtoast = new Toast(context);
	        				customtoast.setView(customToastroot);
	        				customtoast.setGravity(Gravity.CENTER, 0, 0);
	        				customtoast.setDuration(1000);
	        				customtoast.show();
	        				mProgressDialog.dismiss();
	        				finish();
						}
						else
						{
							ShowAllContent();
						}
					} catch (JSONException e) {
						// A missing or mistyped field in any element ends parsing, and the screen
						// closes with the network message.
						Context context = getApplicationContext();
         				View customToastroot = getLayoutInflater().inflate(R.layout.fillallfield, null);
         				TextView validate = (TextView) customToastroot.findViewById(R.id.textView1);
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

					// Network and server errors show the same message and also close the screen.
					Context context = getApplicationContext();
 				View customToastroot = getLayoutInflater().inflate(R.layout.fillallfield, null);
 				TextView validate = (TextView) customToastroot.findViewById(R.id.textView1);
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
}
catch(Exception e){System.out.println("Exception : "+e.getMessage());}

// Returns at once; the task ends before the response arrives.
return null;
}


/**
 * Reached only with at least one bean; the adapter wraps arrlistItems itself, so later filtering
 * edits that list.
 */
private void ShowAllContent() {
				mProgressDialog.dismiss();

				adapter = new ItemAdapter(showvissteddoctorfullybasedonvisit.this, arrlistItems);
				listview.setAdapter(adapter);

}
		}
	
	     
}
