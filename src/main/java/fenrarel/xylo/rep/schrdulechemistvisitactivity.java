/*
 * Shows the chemists planned for a rep on a chosen date and lets the user tick some of them before
 * moving on to the schedule screen. On create, the views are set up first. Then an AsyncTask
 * queues a Volley request whose URL is built from the rep id and date kept in SharedPreferences.
 * The JSON reply fills arrlistItems, which becomes the adapter's shown list. The adapter also
 * keeps a full copy, so the search box can narrow and restore the rows, while each tick lives on
 * the bean objects both lists share. The Done button saves the ticked chemist ids to
 * SharedPreferences and, after confirmation, opens the schedule screen.
 */
package fenrarel.xylo.rep;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class schrdulechemistvisitactivity extends Activity implements OnClickListener{
	
	    private ListView listview;
	    /**
	     * Filled by the request callback and handed to the adapter as its shown list, so the
	     * filter's clear and add calls change this same list.
	     */
	    private ArrayList<scheduleItemBean> arrlistItems = new ArrayList<scheduleItemBean>();
	    private ItemAdapter adapter;
	    private Button btnDone;
	    int selectionCount=0;
	    private EditText editsearch;
	    LinearLayout wrongappro;
	    Typeface tf;
	    String fontPath = "fonts/Smoolthan Bold.otf";
	    String jsonResponse;
		String serverUrl;
		int totallength1=0;
		ProgressDialog mProgressDialog;
		/**
		 * Rebuilt on each Done press as comma-prefixed chemist ids, for example ",12,40".
		 */
		String dridd="";
    
	    
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		this.overridePendingTransition(R.anim.move_left_in_activity,R.anim.move_left_out_activity);
		setContentView(R.layout.schedulechemistscreenmain);
		
		// Loaded before initializeViews so the search box, the button and every later row can
		// apply it.
		tf = Typeface.createFromAsset(getAssets(),fontPath);
		serverUrl=getResources().getString(R.string.linkkk);
		initializeViews();
		
		
		
	// Started last so the list view exists by the time the reply arrives; doInBackground does not
	// read the empty string argument.
	new approveddoctor().execute("");
}
    
void initializeViews() 
{
	
	wrongappro=(LinearLayout)findViewById(R.id.wrongappro);
	listview = (ListView) findViewById(R.id.listview);
	
	editsearch=(EditText) findViewById(R.id.edtSearch);
	btnDone=(Button) findViewById(R.id.btnDone);
	editsearch.setTypeface(tf);
	btnDone.setTypeface(tf);
    btnDone.setOnClickListener(this);
	editsearch.addTextChangedListener(new TextWatcher() {
		
			@Override
			public void afterTextChanged(Editable arg0)
			{
				// An empty box makes filter restore the full list. The null check covers typing
				// before the reply has created the adapter.
				String text = editsearch.getText().toString().toLowerCase();
			    if (adapter != null)
			        adapter.filter(text);
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,int arg2, int arg3) {

			}

			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,int arg3) {

			}
		});
		
	}
	

	public class ItemAdapter extends BaseAdapter {

		private LayoutInflater inflater;
	    private ArrayList<scheduleItemBean> arraylist;
		private Context mContext;
		public List<scheduleItemBean> arraylistData = null;

		public ItemAdapter(Context context, List<scheduleItemBean> listbean) {

			this.mContext = context;
			this.arraylistData = listbean;
			inflater = LayoutInflater.from(mContext);
			// A separate copy of the loaded items: filter clears arraylistData and refills it from
			// here, so without this copy the first search would lose the rows for good. The beans
			// themselves are shared, so a tick made while filtered is also seen in this copy.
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
			
			ViewHolder holder;

			// Rows are recycled: the child views are looked up once per inflated row and kept in
			// the tag, and later calls reuse them.
			if (view == null) 
			{
				holder = new ViewHolder();
				view = inflater.inflate(R.layout.schedulescreecemistadapter, null);
				
				holder.txtItemName = (TextView) view.findViewById(R.id.txtItemName);
				holder.txtItemName.setTypeface(tf);
				
				holder.txtItemName2 = (TextView) view.findViewById(R.id.txtItemName2);
				holder.txtItemName2.setTypeface(tf);
				
				holder.txtItemName0 = (TextView) view.findViewById(R.id.txtItemName0);
				holder.txtItemName0.setTypeface(tf);
				
				
				holder.imgvCheck = (ImageView) view.findViewById(R.id.imgvCheck);
				
				view.setTag(holder);

			}else{

				holder = (ViewHolder) view.getTag();

			}
             
			try 
			{
				scheduleItemBean bean=arraylistData.get(position);
			
				// The check mark only mirrors the bean's flag, so a recycled row never keeps the
				// state of the row it showed before.
				if(bean.isSelected)
				{
				
					holder.imgvCheck.setSelected(true);
				}
				else{
					
				
					holder.imgvCheck.setSelected(false);
				
				  }
				
				 holder.txtItemName.setText(bean.getItemName());
				 holder.txtItemName2.setText(bean.getItemName1());
				 holder.txtItemName0.setText(bean.getItemName2());
				 
				
				 view.setOnClickListener(new View.OnClickListener() 
				{
					
					@Override
					public void onClick(View v) 
					{
						// Only the bean at the clicked position is toggled. position indexes the
						// currently shown (possibly filtered) list, the same list getView drew
						// from, and notifyDataSetChanged redraws the check mark.
						for(int i=0;i<arraylistData.size();i++)
						{
							scheduleItemBean bean=arraylistData.get(position);
						
							if(i == position)
							{
						
								if(bean.isSelected())
								{
								
									bean.setSelected(false);
								
								}
								else{
							
									bean.setSelected(true);
								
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

		return view;
	}
	public class ViewHolder {

				TextView txtItemName,txtItemName2,txtItemName0;
				ImageView imgvCheck;
				
			}
	public void filter(String charText) {
		
		charText = charText.toLowerCase();
		// The shown list is emptied first and rebuilt from the full copy, so each query is matched
		// against every loaded row, not against the previous result.
		arraylistData.clear();
		
		 if (charText.length() == 0) 
		{
			
			arraylistData.addAll(arraylist);
			wrongappro.setVisibility(View.VISIBLE);
	        } else 
		    {
	            for (scheduleItemBean contact : arraylist)
		         {
	                // Matches only the first text line, which holds the shop name, doctor and
	                // pincode. For example, the query "care" keeps "Shop name:MediCare DR:..."
	                // because both sides are lowercased.
	                if (contact.getItemName().toLowerCase().contains(charText)) 
	                {
	                	
	                    arraylistData.add(contact);
	                    // Hidden on any match; if nothing matches, the panel keeps whatever
	                    // visibility it had before.
	                    wrongappro.setVisibility(View.INVISIBLE);
	                }
	            }
	        } 
		 
		 notifyDataSetChanged();
	       
	    
	}
	}


/**
 * Loads the planned chemists. The work done off the main thread only builds and queues the
 * request, and all results are handled in the Volley callbacks.
 */
class approveddoctor extends AsyncTask<String, String, String>{
    @Override
	protected void onPreExecute() {
		super.onPreExecute();
		
		// Not cancelable, so the screen stays blocked until one of the callbacks dismisses it.
		mProgressDialog = new ProgressDialog(schrdulechemistvisitactivity.this);
		mProgressDialog.setMessage("Please wait.....");
		mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		mProgressDialog.setCancelable(false);
		mProgressDialog.show();
	}
	@Override
	protected String doInBackground(String... params) {
		// Both values default to "0" when no login id or planner date has been stored, and they
		// are still sent in the URL.
		SharedPreferences prefs5 = getApplicationContext().getSharedPreferences("logcheck",0); 
		String repid= prefs5.getString("id","0");
		SharedPreferences prefs5dd = getApplicationContext().getSharedPreferences("callplannerdate",0); 
		String repiddate= prefs5dd.getString("date","0");
		try
		{
			// The rep id and date are appended as raw query values, for example
			// ...displaychemistplannednot.php?repid=7&date=X.
			String urlJsonArry1 = serverUrl+"displaychemistplannednot.php?repid="+repid+"&date="+repiddate;
			
			// Volley delivers these callbacks on the main thread, which lets them build dialogs
			// and set the adapter directly.
			JsonArrayRequest req=new JsonArrayRequest(urlJsonArry1,new Response.Listener<JSONArray>() {
			     @SuppressLint("ShowToast")
				             @Override
			         public void onResponse(JSONArray response) {
			      try{
			      jsonResponse = "";
			      // The count decides between the empty-result dialog and showing the list.
			      totallength1=response.length();
			      for (int i=0;i<response.length();i++){
				      JSONObject person = (JSONObject) response.get(i);
			      
				      String sectioid=person.getString("chemist_id");
				      
				      
				      // Builds the first row line, for example "Shop name:A DR:B(560001)". A
				      // missing key throws JSONException and ends the loop.
				      String docid="Shop name:"+person.getString("shop_name")+" DR:"+person.getString("doctor_name")+"("+person.getString("doc_pincode")+")";
		    		  
		    		  String df="Address:"+person.getString("customer_address");
					   
				      scheduleItemBean bean=new scheduleItemBean();
				     
				      bean.setItemName(docid);
				      bean.setItemName1(df);
				      // The chemist id is stored in the third text field; Done later reads it back
				      // from there to build the saved id list.
				      bean.setItemName2(sectioid);
				      		    		    		  
                      arrlistItems.add(bean);
					  
			      }
			      
			      
			      	// With no planned chemist, the spinner is closed and the user must choose
			      	// between chemist mapping and leaving, because the dialog cannot be dismissed
			      	// any other way.
			      	if(totallength1==0)
					{
			      		mProgressDialog.dismiss();
			      		final Dialog viewdialog1 = new Dialog(schrdulechemistvisitactivity.this);
						
						viewdialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
						viewdialog1.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;  
						viewdialog1.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
				        viewdialog1.setContentView(R.layout.continewirthchemist);
				        viewdialog1.setCancelable(false);
						viewdialog1.setCanceledOnTouchOutside(false);
				        
						TextView heading=(TextView) viewdialog1.findViewById(R.id.heading);
						heading.setTypeface(tf);
						
						TextView title=(TextView) viewdialog1.findViewById(R.id.title);
						heading.setTypeface(tf);
						heading.setText("CONFIRMATION");
						title.setTypeface(tf);
						title.setText("NO CHEMIST HAS BEEN FOUND.WANT TO GO FOR CHEMIST MAPPING.");

						Button ok = (Button) viewdialog1.findViewById(R.id.ok);
						ok.setTypeface(tf);
										  
						
						Button cancel = (Button) viewdialog1.findViewById(R.id.close);
						cancel.setTypeface(tf);
						cancel.setText("NO");
						ok.setText("YES");
						
						cancel.setOnClickListener(new OnClickListener()
						{
							@Override
							public void onClick(View v) 
							{
									viewdialog1.dismiss();
									// No closes this screen as well as the dialog.
									finish();
									
							}
						});
						
						ok.setOnClickListener(new OnClickListener()
						{
							@Override
							public void onClick(View v) 
							{
										viewdialog1.dismiss();
										
										// Yes opens the chemist mapping screen and closes this
										// one.
										Intent in=new Intent(schrdulechemistvisitactivity.this,addchemistwithdoctor.class);
										startActivity(in);
										finish();
							}
						});
						 
						
						        		    
						viewdialog1.show();
			      		
					}else
					{
						ShowAllContent();	
						return;
					}
			      
			      }
			     
			         catch(JSONException e)
						 {
						
							 // A malformed reply shows the same message as a network failure, then
							 // closes the screen; any rows parsed before the error are discarded
							 // with it.
							 Context mContext = getApplicationContext();
								LayoutInflater inflater = getLayoutInflater();
								View customToastroot =inflater.inflate(R.layout.fillallfield, null);
								// set the text in the view
								TextView tv = (TextView)customToastroot.findViewById(R.id.textView1);
								tv.setText("Problem with internet...");
								tv.setTypeface(tf);
								tv.setTextColor(Color.WHITE);
								
		                       Toast customtoast = new Toast(mContext);
		                       customtoast.setView(customToastroot);
		                       customtoast.setGravity(Gravity.BOTTOM,0,0);
		                       customtoast.setDuration(1000);
		                       customtoast.show();
		                       
		                      mProgressDialog.dismiss();
		                      
		                      finish();	 
		                      
			          }
				 }
			      
				     }, 
				     new Response.ErrorListener() 
				     {
				         
				         // On a network or server error, the message is shown, the spinner is
				         // closed and the screen is finished.
				         public void onErrorResponse(VolleyError error) {
				         
				        	 Context mContext = getApplicationContext();
								LayoutInflater inflater = getLayoutInflater();
								View customToastroot =inflater.inflate(R.layout.fillallfield, null);
								// set the text in the view
								TextView tv = (TextView)customToastroot.findViewById(R.id.textView1);
								tv.setText("Problem with internet...");
								tv.setTypeface(tf);
								tv.setTextColor(Color.WHITE);
								
		                       Toast customtoast = new Toast(mContext);
		                       customtoast.setView(customToastroot);
		                       customtoast.setGravity(Gravity.BOTTOM,0,0);
		                       customtoast.setDuration(1000);
		                       customtoast.show();
		                       mProgressDialog.dismiss();
		                       finish();
		                      
				         
				         
				         }
				     }
				   );
			  
				   AppController.getInstance().addToRequestQueue(req);
		
		
		}catch(Exception e)
		{
			System.out.println("Exception : " + e.getMessage());
		}
		// Returns right after queueing. The reply comes later through the callbacks, so the
		// spinner is ended there and not when this method finishes.
		return null;
		
	}
	private void ShowAllContent() 
	{
		// Reached only when at least one row was parsed.
		mProgressDialog.dismiss();
						
		// The adapter is created only here, so the search watcher and the Done handler depend on
		// this having run.
		adapter = new ItemAdapter(schrdulechemistvisitactivity.this,arrlistItems);
		listview.setAdapter(adapter);
			
	
		
	}
	
	
}
@Override
public void onClick(View v) 
{
	switch (v.getId()) 
	{
    
	case R.id.btnDone:
	
		ArrayList<scheduleItemBean> arrayList = new ArrayList<scheduleItemBean>();
		
		// The full list is counted, so a row selected and then hidden by the filter is still
		// among the saved ids.
		ArrayList<scheduleItemBean> arraydata = (ArrayList<scheduleItemBean>) adapter.arraylist;
		
		dridd="";
		
			for(int i=0;i<arraydata.size();i++)
			{
			    
				scheduleItemBean bean=  arraydata.get(i);
			
				  if(bean.isSelected())
				   {
				
					arrayList.add(arraydata.get(i));
					// Each ticked chemist adds a comma and its id. Ticking ids 12 then 40 gives
					// ",12,40", and stripping the first character below leaves "12,40".
					dridd+=","+bean.getItemName2();
				   }
			}		
		
		
		// A comma exists only if at least one row was ticked, so this tests for a non-empty
		// selection.
		if(dridd.contains(","))
        {
			// drop the leading comma
			String wpid = dridd.substring(1, dridd.length());	
			
			SharedPreferences addpref = getApplicationContext().getSharedPreferences("listofdoctorsadded", 0);
			SharedPreferences.Editor addeditor = addpref.edit();
			addeditor.putString("add",wpid);
			// Stored as "0" next to the id list; this handler never sets it to anything else.
			addeditor.putString("addname","0");
					
			// commit writes the values synchronously, before the confirmation dialog opens.
			addeditor.commit();
			
			 
			final Dialog viewdialog1 = new Dialog(schrdulechemistvisitactivity.this);
			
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
			title.setText("Want to continue with your schedule?");
			title.setTypeface(tf);

			Button ok = (Button) viewdialog1.findViewById(R.id.ok);
			ok.setTypeface(tf);
						  
			
			Button cancel = (Button) viewdialog1.findViewById(R.id.close);
			cancel.setTypeface(tf);
			cancel.setText("No");
			ok.setText("Yes");
			
			// No closes only the dialog, so the ticks stay and Done can be pressed again.
			cancel.setOnClickListener(new OnClickListener()
			{
				@Override
				public void onClick(View v) 
				{
						viewdialog1.dismiss();
						
						
				}
			});
			
			ok.setOnClickListener(new OnClickListener()
			{
				@Override
				public void onClick(View v) 
				{
							viewdialog1.dismiss();
							
						    // Yes moves to the schedule screen and finishes this one.
						    Intent in=new Intent(schrdulechemistvisitactivity.this,chemistscdulescreen.class);
							startActivity(in);
							finish();
							
						   
				}
			});
			 
			
			        		    
			viewdialog1.show();
			
        }
        else
        {
           
           // Reached when nothing is ticked: nothing is saved, and the user is asked to select.
           Context mContext = getApplicationContext();
			LayoutInflater inflater = getLayoutInflater();
			View customToastroot =inflater.inflate(R.layout.fillallfield, null);
			// set the text in the view
			TextView tv = (TextView)customToastroot.findViewById(R.id.textView1);
			tv.setText("Please select your schedule to continue");
			tv.setTypeface(tf);
			tv.setTextColor(Color.WHITE);
			
            Toast customtoast = new Toast(mContext);
            customtoast.setView(customToastroot);
            customtoast.setGravity(Gravity.BOTTOM,0,0);
            customtoast.setDuration(1000);
            customtoast.show();
        }
		
	}
	
}
	
}
