/*
 * Shows the doctors returned by favdoctors.php for the id stored in the "logcheck" preferences as
 * a searchable list, where rows can be ticked and favourite rows can be removed. approveddoctor
 * loads the JSON array through the Volley queue reached via AppController and hands the rows to
 * ItemAdapter. Ticking a row writes or deletes its id in the local sendloctab table. The Done
 * button joins the stored ids and, after a confirmation dialog, favinsert posts them; the remove
 * icon sets remoid and favremove posts it. Both posting tasks reload the list through
 * approveddoctor once the server answers, and the tasks share the progress dialog, adapter and row
 * list through the activity's fields.
 */
package fenrarel.xylo.rep;

import android.annotation.TargetApi;
import android.app.Activity;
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
import android.os.Build;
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

public class favouritelist extends 	Activity implements OnClickListener{
	
	/**
	 * Replaced in each task's onPreExecute; the Volley callbacks dismiss whichever dialog the
	 * field holds at that moment.
	 */
	ProgressDialog mProgressDialog;
	/**
	 * Handle to the selection table, assigned where a writable database is opened and reused by
	 * the untick path in the adapter.
	 */
	private SQLiteDatabase dataBase;
	private sendingdoctorlisloc mHelper;
	/**
	 * Rows of the last server response. ItemAdapter keeps this same list object as its displayed
	 * list, so filtering and reloading both change it in place.
	 */
	private ArrayList<scheduleItemBean> arrlistItems=new ArrayList<scheduleItemBean>();
	Typeface tf; 
	private EditText editsearch;
	private ListView listview;
	private ItemAdapter adapter;
	int selectionCount=0;
	String fontPath = "fonts/Smoolthan Bold.otf";
	private Button btnDone;
	/**
	 * Number of entries in the last favdoctors.php response; zero closes the activity.
	 */
	int totallength1=0;
 	/**
 	 * Id of the favourite row whose remove icon was tapped last; favremove sends it as the id
 	 * parameter.
 	 */
 	String remoid;
	String jsonResponse;
	/**
	 * Base address read from a string resource; each request appends a script name to it.
	 */
	String  serverUrl;
	int ij=0;
	
    @Override
	protected void onCreate(Bundle arg0) 
	{
		super.onCreate(arg0);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,  
		WindowManager.LayoutParams.FLAG_FULLSCREEN);
		  // Slide in anim
        overridePendingTransition(R.anim.move_left_in_activity,R.anim.move_left_out_activity);
    	setContentView(R.layout.favouritelay);
    	tf = Typeface.createFromAsset(getAssets(), fontPath);
    	serverUrl=getResources().getString(R.string.linkkk );
  
		mHelper = new sendingdoctorlisloc(favouritelist.this);
		 String name = sendingdoctorlisloc.DATABASE_NAME;
		// Deleting the selection database at start means ticks stored during an earlier visit are
		// not sent with this one.
		deleteDatabase(name);
		 // Views must be bound before the load starts, since ShowAllContent sets the adapter on
		 // listview.
		 initializeViews();
			// The argument is ignored; doInBackground only enqueues the request, and the list
			// fills in later when the Volley response arrives.
			new approveddoctor().execute(new String[] { "" });
		
	}
	
	
	
	LinearLayout wrongappro;
	/**
	 * Binds the search box, list and Done button and applies the asset font, so tf must be loaded
	 * before this runs.
	 */
	void initializeViews()
	{
	wrongappro=(LinearLayout) findViewById(R.id.wrongappro);
		
		
		listview=(ListView) findViewById(R.id.listview);
		editsearch=(EditText) findViewById(R.id.edtSearch);
		btnDone=(Button) findViewById(R.id.btnDone);
		
		editsearch.setTypeface(tf);
		btnDone.setTypeface(tf);
		
		btnDone.setOnClickListener(this);
		
		
		// Each edit refilters the adapter; until the first load finishes the adapter is null and
		// typing has no effect.
		editsearch.addTextChangedListener(new TextWatcher() {

			@Override
			public void afterTextChanged(Editable arg0) {
				// Abstract Method of TextWatcher Interface.
				String text = editsearch.getText().toString()
						.toLowerCase();
				if (adapter != null)
				    adapter.filter(text);
				
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) {
				// Abstract Method of TextWatcher Interface.
			}

			@Override
			public void onTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) {
				// Abstract Method of TextWatcher Interface.
			}

		});
		
	}
	
	/**
	 * Comma-joined ids of the ticked rows, rebuilt on each Done click and posted by favinsert.
	 */
	String dridd="";
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnDone:
		dridd="";
		mHelper = new sendingdoctorlisloc(favouritelist.this);
		
		 dridd="";
		 dridd="";
			mHelper = new sendingdoctorlisloc(favouritelist.this);
			// A zero count from the helper stops here with a toast instead of opening the
			// confirmation.
			int profile_counts = mHelper.getProfilesCount();
			 dridd="";
			if(profile_counts==0)
			{
				Context context = getApplicationContext();
				LayoutInflater inflater = getLayoutInflater();
				View customToastroot = inflater.inflate(
						R.layout.fillallfield, null);
				TextView validate = (TextView) customToastroot
						.findViewById(R.id.textView1);
				validate.setText("Please select your favourite to continue");
				validate.setTypeface(tf);
				validate.setTextColor(Color.WHITE);
				Toast customtoast = new Toast(context);
				customtoast.setView(customToastroot);
				customtoast.setGravity(Gravity.BOTTOM, 0, 0);
				customtoast.setDuration(1000);
				customtoast.show();
			}else{
				dataBase=mHelper.getWritableDatabase();
				Cursor mCursor=dataBase.rawQuery("SELECT * FROM sendloctab", null);
				if (mCursor.moveToFirst()) {
					do {
						// Each row's fname holds a doctor id and is prefixed with a comma, so
						// stored ids 12 and 40 give ",12,40".
						dridd=dridd+","+mCursor.getString(mCursor
								.getColumnIndex("fname"));
					} while (mCursor.moveToNext());
				}
				final Dialog viewdialog1 = new Dialog(
						favouritelist.this);
				viewdialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
				viewdialog1.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
				viewdialog1.getWindow().setBackgroundDrawable(
						new ColorDrawable(Color.TRANSPARENT));
				viewdialog1.setContentView(R.layout.confirmationbox);
				// The dialog can only be closed through its two buttons.
				viewdialog1.setCancelable(false);
				viewdialog1.setCanceledOnTouchOutside(false);
				final TextView heading = (TextView) viewdialog1
						.findViewById(R.id.heading);
				heading.setTypeface(tf);
				final TextView title = (TextView) viewdialog1
						.findViewById(R.id.title);
				heading.setTypeface(tf);
				heading.setText("CONFIRMATION");
				title.setText("Want to continue with your favourite?");
			
				title.setTypeface(tf);
				Button ok = (Button) viewdialog1.findViewById(R.id.ok);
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
						 // Dropping the leading comma turns ",12,40" into "12,40" before favinsert
						 // reads the field.
						 dridd = dridd.substring(1,dridd.length());
						new favinsert().execute(new String[] { "" });

						}
				});
				viewdialog1.show();
			}
		
		
			
		break;
		default:
			break;
	}}
	
	// =============================================================================================
		// ===================================ADAPTER
		// CODE======================================
		// =============================================================================================

		public class ItemAdapter extends BaseAdapter {
			private Context mContext;
			private LayoutInflater inflater;
			/**
			 * The same list object that was passed in, which is the activity's arrlistItems;
			 * filter clears and refills it.
			 */
			public List<scheduleItemBean> arraylistData = null;
			/**
			 * Full copy used as the filter source; nothing changes it after construction.
			 */
			private ArrayList<scheduleItemBean> arraylist;
			/**
			 * Views of one row layout, kept in the row's tag so a recycled row skips the
			 * findViewById lookups.
			 */
			public class ViewHolder 
			{
				TextView txtItemName;
				TextView txtItemName0;
				ImageView imgvCheck;
				ImageView txtItemName2;
				
				
				
			}

			public ItemAdapter(Context context, List<scheduleItemBean> listbean) 
			{
				mContext = context;
				this.arraylistData = listbean;
				inflater = LayoutInflater.from(mContext);
				this.arraylist = new ArrayList<scheduleItemBean>();
				this.arraylist.addAll(listbean);
			}

			@Override
			public int getCount() 
			{
				return arraylistData.size();
			}

			@Override
			public scheduleItemBean getItem(int position) 
			{
				return arraylistData.get(position);
			}

			@Override
			public long getItemId(int position) 
			{
				return position;
			}

			@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
			@Override
			public View getView(final int position, View view, ViewGroup parent) 
			{
				ViewHolder holder=null;
				if (view == null) 
				{
					holder=new ViewHolder();
					view = inflater.inflate(R.layout.favada, null);
					holder.txtItemName=(TextView)view.findViewById(R.id.txtItemName);
					holder.txtItemName.setTypeface(tf);
					holder.txtItemName2=(ImageView)view.findViewById(R.id.txtItemName2);
					holder.txtItemName0=(TextView)view.findViewById(R.id.txtItemName0);
					holder.txtItemName0.setTypeface(tf);
					
					holder.imgvCheck=(ImageView)view.findViewById(R.id.imgvCheck);
					
						view.setTag(holder);
						
				} 
				else 
				{
					holder = (ViewHolder) view.getTag();
				}
				try 
				{
					scheduleItemBean bean= arraylistData.get(position);
					
					// The tick image's selected state is set from the bean on every bind, so a
					// recycled view never keeps another row's tick.
					if(bean.isSelected)
						holder.imgvCheck.setSelected(true);
					else
						holder.imgvCheck.setSelected(false);
					
					holder.txtItemName.setText(bean.getItemName());
					holder.txtItemName0.setText(bean.getItemName2());
					// A favourite flag of "1" shows the remove icon and hides the tick, so such a
					// row cannot be ticked; any other value shows the tick.
					if(bean.getItemName1().equals("1")){
					holder.txtItemName2.setVisibility(View.VISIBLE);
					holder.imgvCheck.setVisibility(View.INVISIBLE);
					}else{
						holder.txtItemName2.setVisibility(View.INVISIBLE);
						holder.imgvCheck.setVisibility(View.VISIBLE);
					}
					
					// The already-added icon removes the doctor from the favourites; it never
					// changes the selection table.
					holder.txtItemName2.setOnClickListener(new OnClickListener()
					{
						@Override
						public void onClick(View v) 
						{
							scheduleItemBean bean=arraylistData.get(position);
				
				
							 Context context = getApplicationContext();
								LayoutInflater inflater = getLayoutInflater();
								View customToastroot = inflater.inflate(
										R.layout.fillallfield, null);
								TextView validate = (TextView) customToastroot
										.findViewById(R.id.textView1);
								validate.setText("Already added to favourite");
								validate.setTypeface(tf);
								validate.setTextColor(Color.WHITE);
								Toast customtoast = new Toast(context);
								customtoast.setView(customToastroot);
								customtoast.setGravity(Gravity.BOTTOM, 0, 0);
								customtoast.setDuration(1000);
								customtoast.show();
								// The row's id reaches favremove through this field, because the
								// task's execute argument is ignored.
								remoid=bean.getItemName2();
								new favremove().execute(new String[] { "" });
						}
					});
					
					
					
					holder.imgvCheck.setOnClickListener(new OnClickListener()
					{
						@Override
						public void onClick(View v) 
						{
							// position indexes the filtered list, so the bean toggled is the row
							// shown on screen.
							mHelper = new sendingdoctorlisloc(favouritelist.this);
							
							// Only the pass where i equals position changes anything; every pass
							// reads the same bean and requests a redraw.
							for(int i=0;i<arraylistData.size();i++)
							{
								scheduleItemBean bean=arraylistData.get(position);
								if(i==position)
								{
									if(bean.isSelected())
									{
										bean.setSelected(false);
										// Unticking deletes this id's row using the database
										// handle already held in the field.
										dataBase.delete("sendloctab", "fname=?", new String[] { bean.getItemName2() });
									}
									else
									{
									bean.setSelected(true);
									dataBase=mHelper.getWritableDatabase();
									ContentValues values = new ContentValues();
									// The id is stored in the fname column; the Done click later
									// joins these values into dridd.
									values.put("fname", ""+bean.getItemName2());
									dataBase.insert("sendloctab", null, values);
									}
								}
								notifyDataSetChanged();
							}
							
							
						}
					});
					holder.imgvCheck.setTag(bean);
				} 
				catch (Exception e) 
				{
					e.printStackTrace();
				}
				return view;
			}

			/**
			 * Rebuilds the shown list from the full copy: empty text restores every row, otherwise
			 * only rows whose name contains the text ignoring case are kept. For example "rao"
			 * keeps a row whose name begins "DR:Rao".
			 */
			public void filter(String charText) 
			{
				charText=charText.toLowerCase();
				arraylistData.clear();
				if (charText.length() == 0) 
				{
					arraylistData.addAll(arraylist);
				}
				else 
				{
					for (scheduleItemBean contact : arraylist) 
					{
						if (contact.getItemName().toLowerCase().contains(charText)) 
						{
							arraylistData.add(contact);
						}
					}
				}
				notifyDataSetChanged();
			}
		}
	
	/**
	 * Loads the doctor list. doInBackground only enqueues the request and returns, so the progress
	 * dialog stays up until a Volley listener dismisses it.
	 */
	class approveddoctor extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog = new ProgressDialog(favouritelist.this);
			// Set progressdialog message
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(false);
			// Show progressdialog
			mProgressDialog.show();
		}

		@Override
		protected String doInBackground(String... params) {
		
		
		SharedPreferences	svalues = getApplicationContext().getSharedPreferences("logcheck", 0);
			// A missing id falls back to "0".
			String repid = svalues.getString("id", "0");

		
		
			// For example, with id "5" this requests serverUrl +
			// "favdoctors.php?pid=5&favourite=0".
			String urlJsonArry1 = serverUrl+"favdoctors.php?pid=" +repid +"&favourite=0";
			
			try {
				JsonArrayRequest req = new JsonArrayRequest((String) urlJsonArry1,
						new Response.Listener<JSONArray>() {
							@Override
							public void onResponse(JSONArray response) {
								try {
									jsonResponse = "";
									totallength1=response.length();
									// Clearing this list also empties what the current adapter
									// shows, since the adapter holds the same object.
									arrlistItems.clear();
									for (int i = 0; i < response.length(); i++) {
										JSONObject person = (JSONObject) response.get(i);
										
										String sectioid = person.getString("id");
									
										String mob=person.getString("doc_contact_no");
										
										// Numbers shorter than two characters are replaced by a
										// placeholder line.
										if(mob.length()<2){
											mob="MOB NUMBER NOT GIVEN";
										}else{
											mob=""+person.getString("doc_contact_no");
										}
																					
										// Display text holds the name with pincode, qualification
										// and specialist id, then the phone line; days and time
										// are appended below it.
										String docid = "DR:"+ person.getString("doctor_name") +"(" +person.getString("doc_pincode") + ")" + " "
												+ person.getString("doc_qualification") + " "
												+ person.getString("doc_specilist_id") + "\n"
												+ mob
												;
										// The value is not kept, but getString still throws
										// JSONException when the key is absent, which sends the
										// whole response to the catch branch.
										person.getString("doc_hospital_clinic_name");
									
										String dayspecific="";
										String timepecific="";
										
										// Day text shorter than four characters counts as not
										// given.
										if(person.getString("doc_specific").length()<4){
											dayspecific="No days specified";
										}else{
										dayspecific="Days-"+person.getString("doc_specific");}
										
										if(person.getString("time_specific").length()<3){
											timepecific="No time specified";
										}else{
										// The first character of the time text is dropped, so
										// "x9-11" shows as "Time-9-11".
										timepecific="Time-"+person.getString("time_specific").substring(1, person.getString("time_specific").length());
										}
										
										// The favourite flag; "1" makes the row show the remove
										// icon instead of the tick.
										String df = person.getString("favourite");
										
										docid=docid+"\n"+dayspecific+"\n"+timepecific;
										
										scheduleItemBean bean = new scheduleItemBean();
										bean.setItemName(docid);
										bean.setItemName1(df);
										// The server id is kept in itemName2; ticking, removal and
										// dridd all read it from there.
										bean.setItemName2(sectioid);
										
										
										
										arrlistItems.add(bean);
									} 
									
									 // An empty list closes the activity after the toast, and the
									 // return skips ShowAllContent.
									 if(totallength1==0){
											Context context = getApplicationContext();
											LayoutInflater inflater = getLayoutInflater();
											View customToastroot = inflater.inflate(
													R.layout.fillallfield, null);
											TextView validate = (TextView) customToastroot
													.findViewById(R.id.textView1);
											validate.setText("No doctor has been found...");
											validate.setTypeface(tf);
											validate.setTextColor(Color.WHITE);
											Toast customtoast = new Toast(context);
											customtoast.setView(customToastroot);
											customtoast.setGravity(Gravity.BOTTOM, 0, 0);
											customtoast.setDuration(1000);
											customtoast.show();
											mProgressDialog.dismiss();
											finish();
											return;
										}else{
									 ShowAllContent();}

								} catch (JSONException e) {
									
										// A malformed or incomplete entry discards the whole load
										// and closes the activity.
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
								// A network failure also dismisses the dialog and closes the
								// activity.
								Context context = getApplicationContext();
								LayoutInflater inflater = getLayoutInflater();
								View customToastroot = inflater.inflate(R.layout.fillallfield, null);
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
				// The request goes to the shared Volley queue through AppController; the listeners
				// above run once it completes.
				AppController.getInstance().addToRequestQueue(req);
			} catch (Exception e) {
				System.out.println("Exception : " + e.getMessage());
			}
			return null;
		}
		/**
		 * A fresh adapter copies the new rows as its filter source, so text already in the search
		 * box is not applied until it changes.
		 */
		private void ShowAllContent() {
			mProgressDialog.dismiss();
			adapter = new ItemAdapter(favouritelist.this,arrlistItems);
			adapter.notifyDataSetChanged();
			listview.setAdapter(adapter);
		}

	}
	
	

	/**
	 * Posts dridd to updatefavouritetorepdtr.php. On success it clears the stored ticks and
	 * reloads; on failure sendloctab is kept, so the same ticks can be sent again.
	 */
	class favinsert extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog = new ProgressDialog(favouritelist.this);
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
	
		private void update()
		{
		   StringRequest postRequest = new StringRequest(Request.Method.POST,
				   serverUrl + "updatefavouritetorepdtr.php", 
				    new Response.Listener<String>() 
				        {
				            @Override
				            public void onResponse(String response) 
				            {
				            	ShowAllContent();
				            	
				        }
				        },
				               	    		
				        new Response.ErrorListener() 
				        {
				            @Override
				            public void onErrorResponse(VolleyError error) 
				            {
				            
						        // Only the dialog is dismissed here; the list and stored ticks
						        // stay as they were.
						        Context context = getApplicationContext();
								LayoutInflater inflater = getLayoutInflater();
								View customToastroot = inflater.inflate(R.layout.fillallfield, null);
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
				        }
				        ) {
				    @Override
				    protected Map<String, String> getParams() {
				        Map<String, String>  params = new HashMap< String, String>();
				        // Volley calls getParams while building the request body, so dridd is read
				        // at that time.
				        params.put("id", dridd);
				        return params;
				    }
				};
				AppController.getInstance().addToRequestQueue(postRequest);	
		}
		
		/**
		 * Runs for any successful response; the body text is not checked.
		 */
		private void ShowAllContent() {
			mProgressDialog.dismiss();
			
			 Context context = getApplicationContext();
				LayoutInflater inflater = getLayoutInflater();
				View customToastroot = inflater.inflate(
						R.layout.fillallfield, null);
				TextView validate = (TextView) customToastroot
						.findViewById(R.id.textView1);
				validate.setText("Favourite doctor added successfully...");
				validate.setTypeface(tf);
				validate.setTextColor(Color.WHITE);
				Toast customtoast = new Toast(context);
				customtoast.setView(customToastroot);
				customtoast.setGravity(Gravity.BOTTOM, 0, 0);
				customtoast.setDuration(1000);
				customtoast.show();
				
				// The sent selections are cleared so the reloaded, unticked rows match the table.
				dataBase=mHelper.getWritableDatabase();
				dataBase.delete("sendloctab", null, null);
				// The reload fetches the favourite flags again, so newly added doctors show the
				// remove icon.
				new approveddoctor().execute(new String[] { "" });
			
		}

	}
	
	/**
	 * Posts remoid to deletefavouritedr.php and reloads the list on success; the selection table
	 * is left untouched.
	 */
	class favremove extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog = new ProgressDialog(favouritelist.this);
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
	
		private void update()
		{
		   StringRequest postRequest = new StringRequest(Request.Method.POST,
				   serverUrl + "deletefavouritedr.php", 
				    new Response.Listener<String>() 
				        {
				            @Override
				            public void onResponse(String response) 
				            {
				            	ShowAllContent();
				            	
				        }
				        },
				               	    		
				        new Response.ErrorListener() 
				        {
				            @Override
				            public void onErrorResponse(VolleyError error) 
				            {
				            
						        Context context = getApplicationContext();
								LayoutInflater inflater = getLayoutInflater();
								View customToastroot = inflater.inflate(R.layout.fillallfield, null);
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
				        }
				        ) {
				    @Override
				    protected Map<String, String> getParams() {
				        Map<String, String>  params = new HashMap< String, String>();
				        // remoid is read when Volley builds the request body.
				        params.put("id", remoid);
				        return params;
				    }
				};
				AppController.getInstance().addToRequestQueue(postRequest);	
		}
		
		private void ShowAllContent() {
			mProgressDialog.dismiss();
			
			 Context context = getApplicationContext();
				LayoutInflater inflater = getLayoutInflater();
				View customToastroot = inflater.inflate(
						R.layout.fillallfield, null);
				TextView validate = (TextView) customToastroot
						.findViewById(R.id.textView1);
				validate.setText("Favourite doctor removed successfully...");
				validate.setTypeface(tf);
				validate.setTextColor(Color.WHITE);
				Toast customtoast = new Toast(context);
				customtoast.setView(customToastroot);
				customtoast.setGravity(Gravity.BOTTOM, 0, 0);
				customtoast.setDuration(1000);
				customtoast.show();
				
				// Reloading fetches the favourite flags again so each row reflects what the server
				// now returns.
				new approveddoctor().execute(new String[] { "" });
			
		}

	}
	
}
