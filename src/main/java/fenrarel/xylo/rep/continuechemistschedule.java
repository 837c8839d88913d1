/*
 * Shows today's chemists for one doctor, lets the user pick some of them, and saves the picked
 * chemist ids before the visit screen opens. Each onResume looks up the views again and starts
 * approveddoctor. That task builds a request from saved preferences and queues it with Volley. The
 * response handler fills arrlistItems and then either builds an ItemAdapter through ShowAllContent
 * or, when the result is empty, offers to add a chemist. The search box narrows the adapter's
 * visible rows by the shop line. The Done button reads the adapter's full copy, so rows hidden by
 * the search still count, and joins the selected ids into preferences.
 */
package fenrarel.xylo.rep;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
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

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class continuechemistschedule extends Activity implements OnClickListener
{
	private ListView listview;
	private EditText editsearch;
	private Button btnDone;
	private ItemAdapter adapter;
	/**
	 * Filled from the server response and passed to ItemAdapter as its arraylistData, so the
	 * adapter's filter clears and refills this same list object.
	 */
	private ArrayList<scheduleItemBean> arrlistItems = new ArrayList<scheduleItemBean>();
	int selectionCount = 0;
	String fontPath = "fonts/Smoolthan Bold.otf";
	Typeface typeface;
	/**
	 * Holds the number of objects in the last response; zero leads to the no-chemist dialog
	 * instead of the list.
	 */
	int totallength1=0;
	/**
	 * Rebuilt on every Done press as a comma-led list of selected chemist ids.
	 */
	String dridd="";
	/**
	 * Base address read from a string resource; the page name and query are appended in
	 * doInBackground.
	 */
	String serverUrl;
	LinearLayout wrongappro;
	 String jsonResponse;
	 /**
	  * Shown in onPreExecute and dismissed only inside the Volley callbacks, because the task
	  * itself returns before any response arrives.
	  */
	 ProgressDialog mProgressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, otherwise the platform throws
		// at runtime.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_left_out_activity); 
		setContentView(R.layout.continuchemsitschedulay);
		// Loaded once here and then applied to every text view, button, row and dialog the
		// activity builds.
		typeface = Typeface.createFromAsset(getAssets(), fontPath);
		serverUrl=this.getResources().getString(R.string.linkkk);

	}

	/**
	 * Runs from onResume rather than onCreate, so it repeats on every return to the screen before
	 * the list reloads.
	 */
	void initializeViews()

	{
		wrongappro=(LinearLayout) findViewById(R.id.wrongappro);
		listview = (ListView) findViewById(R.id.listview);
		editsearch = (EditText) findViewById(R.id.edtSearch);
		btnDone = (Button) findViewById(R.id.btnDone);
		editsearch.setTypeface(typeface);
		btnDone.setTypeface(typeface);
		btnDone.setOnClickListener(this);
		editsearch.addTextChangedListener(new TextWatcher()
		{
			@Override
			public void afterTextChanged(Editable arg0)
			{
				String text = editsearch.getText().toString().toLowerCase();
				// adapter is assigned only in ShowAllContent, after a non-empty response; filter
				// lowercases the text again.
				adapter.filter(text);
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3)
			{
			}

			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3)
			{
			}
		});

	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{

		case R.id.btnDone:
			ArrayList<scheduleItemBean> arrayList = new ArrayList<scheduleItemBean>();
			// This is the full list, so selected rows are collected even when the current search
			// text hides them.
			ArrayList<scheduleItemBean> arraydata = (ArrayList<scheduleItemBean>) adapter.arraylist;
			dridd="";
			// Walks the adapter's full unfiltered copy, which holds the same bean objects the rows
			// toggle.
			for (int i = 0; i < arraydata.size(); i++)
			{
				scheduleItemBean bean = (scheduleItemBean) arraydata.get(i);
				if (bean.isSelected)
				{
					arrayList.add(arraydata.get(i));
					// With chemists 12 and 40 selected, dridd becomes ",12,40".
					dridd = dridd + "," + bean.getItemName2();
				}
				
			}
				
					// Each selection adds one comma, so a comma is present exactly when at least
					// one row was picked.
					if(dridd.contains(","))
				{
					// Drops the leading comma: ",12,40" becomes "12,40".
					String wpid = dridd.substring(1, dridd.length());
					SharedPreferences addpref = getApplicationContext().getSharedPreferences("listofdoctorsadded",Context.MODE_PRIVATE);
					Editor addeditor = addpref.edit();
					// The joined id list is saved under "add" in "listofdoctorsadded", and
					// "addname" is reset to "0".
					addeditor.putString("add", wpid);
					addeditor.putString("addname", "0");
					addeditor.commit();
					final Dialog viewdialog1 = new Dialog(this);
					viewdialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
					viewdialog1.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
					viewdialog1.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
					viewdialog1.setContentView(R.layout.confirmationbox);
					// Back and outside touches are disabled, so the dialog closes only through its
					// Yes or No button.
					viewdialog1.setCancelable(false);
					viewdialog1.setCanceledOnTouchOutside(false);
					TextView heading = (TextView) viewdialog1.findViewById(R.id.heading);
					heading.setTypeface(typeface);
					TextView title = (TextView) viewdialog1.findViewById(R.id.title);
					heading.setTypeface(typeface);
					heading.setText("CONFIRMATION");
					title.setText("Press yes to continue with your visit.");
					title.setTypeface(typeface);

					Button ok = (Button) viewdialog1.findViewById(R.id.ok);
					ok.setTypeface(typeface);

					Button cancel = (Button) viewdialog1.findViewById(R.id.close);
					cancel.setTypeface(typeface);
					cancel.setText("No");
					ok.setText("Yes");
					// No dismisses the dialog and closes this screen without opening the visit;
					// the saved ids remain in preferences.
					cancel.setOnClickListener(new OnClickListener()
					{
						@Override
						public void onClick(View v)
						{
							viewdialog1.dismiss();
							finish();

						}
					});

					// Yes opens directchemistvisit and finishes this activity, so Back from the
					// visit does not return here.
					ok.setOnClickListener(new OnClickListener()
					{
						public void onClick(View v)
						{
							viewdialog1.dismiss();
							Intent in = new Intent(continuechemistschedule.this, directchemistvisit.class);
							startActivity(in);
							finish();
						}
					});
					viewdialog1.show();

				
				
			}
			else
			{
				// Nothing is selected, so no preferences are written and the user stays on the
				// list.
				Context context = getApplicationContext();
				LayoutInflater inflater = getLayoutInflater();
				View customToastroot = inflater.inflate(R.layout.fillallfield, null);
				TextView validate = (TextView) customToastroot.findViewById(R.id.textView1);
				validate.setText("Please select your schedule to continue");
				validate.setTypeface(typeface);
				validate.setTextColor(Color.WHITE);
				Toast customtoast = new Toast(context);
				customtoast.setView(customToastroot);
				customtoast.setGravity(Gravity.BOTTOM, 0, 0);
				customtoast.setDuration(1000);
				customtoast.show();
			}
		default:
			break;
		}

	}
	@Override
	 public void onResume()
	 {
	  super.onResume();
	 
	   initializeViews();
	 
	   // A new task runs on every resume, so the list is fetched again whenever the screen returns
	   // to the foreground.
	   new approveddoctor().execute("");
	 
	 }
	/**
	 * Keeps two lists of the same bean objects: arraylistData, the rows shown now, which is the
	 * caller's list, and arraylist, a private full copy that filter reads from.
	 */
	public class ItemAdapter extends BaseAdapter
	{
		public List<scheduleItemBean> arraylistData = null;

		private Context mContext;

		private LayoutInflater inflater;

		private ArrayList<scheduleItemBean> arraylist;

		public ItemAdapter(Context context, List<scheduleItemBean> listbean)
		{

			mContext = context;
			arraylistData = listbean;
			inflater = LayoutInflater.from(mContext);
			this.arraylist = new ArrayList<scheduleItemBean>();
			// Copying up front keeps the full set available after filter clears arraylistData.
			this.arraylist.addAll(listbean);

		}

		/**
		 * Caches a row's child views so a recycled row skips the findViewById lookups.
		 */
		public class ViewHolder
		{
			TextView txtItemName;
			TextView txtItemName2;
			TextView txtItemName0;
			
			ImageView imgvCheck;

		}

		@Override
		public int getCount()
		{

			// Counts only the rows that pass the current filter.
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

		@Override
		public View getView(final int position, View view, ViewGroup parent)
		{

			ViewHolder holder = null;

			if (view == null)
			{
				holder = new ViewHolder();
				view = inflater.inflate(R.layout.continuechemistscheduleadpater, null);

				holder.txtItemName = (TextView) view.findViewById(R.id.txtItemName);		
				holder.txtItemName.setTypeface(typeface);
				holder.txtItemName2 = (TextView) view.findViewById(R.id.txtItemName2);		
				holder.txtItemName2.setTypeface(typeface);
				holder.txtItemName0 = (TextView) view.findViewById(R.id.txtItemName0);		
				holder.txtItemName0.setTypeface(typeface);
				
				holder.imgvCheck = (ImageView) view.findViewById(R.id.imgvCheck);
				
				
				view.setTag(holder);

			}

			else

				holder = (ViewHolder) view.getTag();

			try
			{
				final scheduleItemBean bean = (scheduleItemBean) arraylistData.get(position);

				// The check state comes from the bean each time, so a recycled row never keeps the
				// previous row's mark.
				if (bean.isSelected)
				{
					holder.imgvCheck.setSelected(true);
				}

				else

				{
					holder.imgvCheck.setSelected(false);
				}

				// Shop line, address line and chemist id go to txtItemName, txtItemName2 and
				// txtItemName0.
				holder.txtItemName.setText(bean.getItemName());
				holder.txtItemName2.setText(bean.getItemName1());
				holder.txtItemName0.setText(bean.getItemName2());
			
				
				// Toggles isSelected on the bean at this position in the filtered list; because
				// the full copy holds the same objects, the choice survives later filtering.
				view.setOnClickListener(new OnClickListener()
				{
					@Override
					public void onClick(View v)
					{

						// Only the entry where i equals position is flipped; the others stay as
						// they were.
						for (int i = 0; i < arraylistData.size(); i++)
						{
							final scheduleItemBean bean = (scheduleItemBean) arraylistData.get(position);

							if (i == position)
							{
								if (bean.isSelected())
								{
									bean.setSelected(false);
								}
								else
								{
									bean.setSelected(true);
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
		 * Rebuilds the visible rows from the full copy by substring match on the shop line. Since
		 * that line begins with "Shop name:", typing "shop" matches every row; "560" matches rows
		 * whose mobile or pincode contains it.
		 */
		public void filter(String charText)
		{

			charText = charText.toLowerCase();
			arraylistData.clear();

			// An empty query restores every row and makes wrongappro visible.
			if (charText.length() == 0)
			{
				arraylistData.addAll(arraylist);
				wrongappro.setVisibility(View.VISIBLE);
			}
		
			else
			{
				for (scheduleItemBean contact : arraylist)
				{

					if (contact.getItemName().toLowerCase().contains(charText))
					{
						arraylistData.add(contact);
						// wrongappro is hidden only when some row matches; when nothing matches it
						// keeps its earlier visibility.
						wrongappro.setVisibility(View.INVISIBLE);
					}
					
				}
			}

			notifyDataSetChanged();
		}
	}
	 // loads the chemists for the selected doctor through a volley request
	 class approveddoctor extends AsyncTask<String, String, String>
	 {
	  protected void onPreExecute() 
	  {
	   super.onPreExecute();
	  
	    // Closes a dialog left from an earlier run before creating a new one, because each resume
	    // starts a fresh task.
	    if (mProgressDialog != null && mProgressDialog.isShowing()) {
	    	mProgressDialog.dismiss();
	    }
	    mProgressDialog= new ProgressDialog(continuechemistschedule.this);
	     mProgressDialog.setMessage("Please wait.....");
	     mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
	     mProgressDialog.setCancelable(false);
	      mProgressDialog.show();
	 
	  }
	 
	  @Override
	  protected String doInBackground(final String... arg0) {
	 
	   SharedPreferences pref3 =  getApplicationContext().getSharedPreferences("logcheck", Context.MODE_PRIVATE);
	       // Rep id and doctor id fall back to "0" when the preferences were never written.
	       String repid=pref3.getString("id","0");
	         SharedPreferences slideep =  getApplicationContext().getSharedPreferences("storingforslide", Context.MODE_PRIVATE);
	         String doctid=slideep.getString("slidedocid", "0");
	      	 // Today's date in yyyy-MM-dd form is sent with the request, for example 2024-03-05
	      	 // style digits.
	      	 String repiddate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
	   String urlJsonArry1 = serverUrl+"continuechemistschedule.php?repid="+repid+"&date="+repiddate+"&dridd="+doctid;
	   
	   try{
	   // Volley runs the request on its own threads and delivers both callbacks on the main
	   // thread, so the handlers can touch views directly.
	   JsonArrayRequest req = new JsonArrayRequest(urlJsonArry1,new Response.Listener<JSONArray>() {
	 
	   @Override
	   public void onResponse(JSONArray response)
	   {
	   
	   

	    try{
	     // Parsing json array response
	     // loop through each json object
	     jsonResponse = "";
	     // Clearing first stops a reload from appending duplicates to the previous result.
	     arrlistItems.clear();
	     totallength1=response.length();
	     for (int i = 0; i < response.length(); i++) {
	 
	      JSONObject person = (JSONObject) response.get(i);
	      String sectioid = person.getString("chemist_id");
	     
		   // For shop "Apollo", mobile "98" and pincode "5" the first line reads "Shop
		   // name:Apollo\n98(5)".
		   String docid ="Shop name:"+ person.getString("shop_name")+"\n"+person.getString("mobile_no")+"("+person.getString("pincode")+")";
		   String df ="Address:"+ person.getString("customer_address");
	     //add chemists in arraylist
	      scheduleItemBean bean = new scheduleItemBean();
	         bean.setItemName(docid);
	         bean.setItemName1(df);
	         bean.setItemName2(sectioid);
	        
	        arrlistItems.add(bean);
	     }
	     
		    	//no chemist found for this doctor
		    if(totallength1==0)
		     {
		    	        // An empty array leads to a dialog offering to add a chemist for this
		    	        // doctor instead of showing the list.
		    	        mProgressDialog.dismiss();
		    	         final Dialog viewdialog1 = new Dialog(continuechemistschedule.this);
					   viewdialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
					   viewdialog1.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
					   viewdialog1.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
					   viewdialog1.setContentView(R.layout.continewirthchemist);
					   viewdialog1.setCancelable(false);
					   viewdialog1.setCanceledOnTouchOutside(false);
					   TextView heading = (TextView) viewdialog1.findViewById(R.id.heading);
					   heading.setTypeface(typeface);
					   TextView title = (TextView) viewdialog1.findViewById(R.id.title);
					   heading.setTypeface(typeface);
					   heading.setText("CONFIRMATION");
					   title.setTypeface(typeface);
					   title.setText("No chemist has been found for this doctor want to add new chemist for this doctor");
					 	Button ok = (Button) viewdialog1.findViewById(R.id.ok);
					 	   ok.setTypeface(typeface);

						Button cancel = (Button) viewdialog1.findViewById(R.id.close);
						   cancel.setTypeface(typeface);
						   cancel.setText("no");
						   ok.setText("yes");
						   cancel.setOnClickListener(new OnClickListener() {
						    @Override
						    public void onClick(View v) {
						    	viewdialog1.dismiss();
						    	finish();
						    	
						    }
						   });
						  	    
						   // Yes opens individualchemistplottoche but leaves this activity open
						   // beneath it.
						   ok.setOnClickListener(new OnClickListener() {
						    public void onClick(View v)
						    {
						      viewdialog1.dismiss();
						      Intent in = new Intent(continuechemistschedule.this, individualchemistplottoche.class);
						       startActivity(in);
						    }
						    });
						   viewdialog1.show();
		
	        	
		     }
	     else
	     {
	     // Non-empty results replace the adapter with one built over the freshly filled list.
	     ShowAllContent();
	     
	     }
	 
	 
	    } catch (JSONException e) {
	     
	     
			    	// A JSONException, for example an object missing "pincode" or "chemist_id",
			    	// shows the same message as a network failure and closes the screen.
			    	Context context = getApplicationContext();
					LayoutInflater inflater = getLayoutInflater();
					View customToastroot = inflater.inflate(R.layout.fillallfield, null);
					TextView validate = (TextView) customToastroot.findViewById(R.id.textView1);
					validate.setText("Problem with internet...");
					validate.setTypeface(typeface);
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
	                    public void onErrorResponse(VolleyError error)
	                    {
	                    
	                    	// Volley errors such as timeouts or non-success replies dismiss the
	                    	// progress dialog and close the screen.
	                    	Context context = getApplicationContext();
	    					LayoutInflater inflater = getLayoutInflater();
	    					View customToastroot = inflater.inflate(R.layout.fillallfield, null);
	    					TextView validate = (TextView) customToastroot.findViewById(R.id.textView1);
	    					validate.setText("Problem with internet...");
	    					validate.setTypeface(typeface);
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
	 
	  }
	 
	 
	   catch (Exception e) {
	    // An exception while building or queuing the request is only printed; no callback runs, so
	    // the progress dialog stays up.
	    System.out.println("Exception : " + e.getMessage());
	   }
	           
	  // The result is unused; all follow-up work happens in the Volley callbacks.
	  return null;
	 
	  
	 }
	 /**
	  * Installs a new adapter, so each reload starts with every row unselected.
	  */
	 private void ShowAllContent(){
		 	    mProgressDialog.dismiss();
	    
		   adapter = new ItemAdapter(continuechemistschedule.this, arrlistItems);
		   listview.setAdapter(adapter);
	 }
	 
	 }

}
