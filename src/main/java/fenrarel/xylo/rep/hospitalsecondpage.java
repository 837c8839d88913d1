/*
 * Shows a server-loaded list of pincodes and lets the rep pick one, optionally record extra
 * hospital names and addresses, and move on to the next registration step. onCreate clears two
 * preference files and starts the pincode task, which enqueues a Volley JSON request. Its response
 * fills parallel String arrays, copies them into ArrayLists and binds bsAdapter, which reads those
 * lists directly. Typing in the search box refilters the lists from the untouched arrays and
 * rebinds the adapter, and tapping a row's name sets gettingpinid, which the send button turns
 * into finalpincode. The send handler writes the choice, the years and the extra addresses into
 * shared preferences before starting addnewchemisttt, and insertrep posts these values with stored
 * doctor details to the server.
 */
package fenrarel.xylo.rep;

import android.app.Activity;
import android.app.Dialog;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.StringRequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends ListActivity so setListAdapter binds the screen's list. The fields below are shared by
 * the adapters, the async tasks and the click handlers, and the parallel arrays and lists must
 * stay index-aligned.
 */
public class hospitalsecondpage extends ListActivity {
	ProgressDialog mProgressDialog;
	Typeface tf;
	/**
	 * Asset path loaded into tf in onCreate. Every row, dialog and toast text uses tf, so tf must
	 * be set before any of them is built.
	 */
	String fontPath = "fonts/Smoolthan Bold.otf";
	String urlJsonArry;
	/**
	 * Set in pincode.doInBackground to serverUrl plus the pincode endpoint.
	 */
	String urlJsonArry1;
	String jsonResponse;
	
	
    ListView lvMain;
    Spinner spinner;
    EditText practise,hosname,locaddress,searchh;
    Button addmore,send;

	String [] strings,subs;
	
	docadddistrictListAdapter boxAdapter;
	ArrayList<adddistrictProduct> products = new ArrayList<adddistrictProduct>();
	
	/**
	 * Element count of the last pincode response. It sizes every source array and the image_sort
	 * list.
	 */
	int totallength = 0;
	int totallength1 = 0;
	/**
	 * Sent as doc_district_id by the consulting-doctor branch and by insertrep.
	 */
	String districtid = "0";
	
	// Url
	String serverUrl;
	
	
	// PIN ID ARRAYLIST
	private String [] docyorid;

	/**
	 * Source arrays, reallocated on each response; index i in every one of them describes the same
	 * server record. The search reads them but never clears them.
	 */
	String [] doctornamewithpincode;
	private String [] hosnamee;
	private String [] address;
	private String [] oldlat;
	private String [] newlat;
	/**
	 * Filtered lists that bsAdapter reads. ShowAllContent fills them by copying the arrays, and
	 * every search keystroke clears and refills them.
	 */
	private ArrayList<String> docyoridarray;
	private ArrayList<String> doctornamewithpincodearray;
	private ArrayList<String> hosnamearray;
	private ArrayList<String> addressarray;
	private ArrayList<String> oldlatarray;
	private ArrayList<String> newlatarray;
	private ArrayList<String> datetimearray;
	private ArrayList<String> approvalarray;
	private String [] datetime;
	private String [] approval;
	String [] pid;
	String [] pname;
	
	

	
		// Rebuilds the list adapter from the current filtered lists
		public void AppendList(ArrayList<String> pname,ArrayList<String> name,ArrayList<Integer> image,ArrayList<String> dis_id,ArrayList<String> address,ArrayList<String> oldlat,ArrayList<String> newlat,ArrayList<String> datetime,ArrayList<String> approval)
		{
			// The new bsAdapter reads the field lists, which the caller has already refilled, so
			// the arguments themselves are not consulted. Binding a fresh adapter makes the list
			// redraw with the new counts.
			setListAdapter(new bsAdapter(this));
			
		}
		
		
	// LIST ADAPTER
		
		
		public class bsAdapter extends BaseAdapter
		{
			/**
			 * Used only to inflate rows. The adapter keeps no data of its own and reads the outer
			 * class's filtered lists on each call, so those lists must be non-null and of equal
			 * size before binding.
			 */
			Activity cntx;

			public bsAdapter(Activity context) 
			{
					cntx=context;
				
				
			}
			/**
			 * The row count follows the filtered pincode list. Every other list is indexed by the
			 * same position, so each must have at least this many entries.
			 */
			public int getCount() {
				return doctornamewithpincodearray.size();
			}

			

			@Override
			public Object getItem(int position) {
				return doctornamewithpincodearray.get(position);
			}

			@Override
			public long getItemId(int position) {
				// Every position gets the same id, which is the current list size.
				return doctornamewithpincodearray.size();
			}

			@Override
			public View getView(final int position, View convertView, ViewGroup parent) {
				// Inflates a fresh row on each call and ignores convertView, so no text or click
				// listener from an earlier row carries over.
				View row=cntx.getLayoutInflater().inflate(R.layout.pincodeview, null);
				
				TextView name=(TextView) row.findViewById(R.id.hospitalname);
				
				TextView districtid=(TextView) row.findViewById(R.id.doctorid);
				
				
				TextView pinname=(TextView) row.findViewById(R.id.doctorname);
				TextView addressess=(TextView) row.findViewById(R.id.address);
				TextView olat=(TextView) row.findViewById(R.id.oldlat);
				TextView olong=(TextView) row.findViewById(R.id.oldlong);
				TextView datetimee=(TextView) row.findViewById(R.id.datetime);
				TextView oldlocation=(TextView) row.findViewById(R.id.oldlocation);
				
				
				name.setTypeface(tf);
			
				districtid.setTypeface(tf);
				
				pinname.setTypeface(tf);
				addressess.setTypeface(tf);
				olat.setTypeface(tf);
				olong.setTypeface(tf);
				datetimee.setTypeface(tf);
				oldlocation.setTypeface(tf);
				
				ImageView img=(ImageView) row.findViewById(R.id.imageview);
				
				// Field-to-view mapping: the pincode goes in hospitalname, the pin_id in doctorid,
				// the oldlat list in the oldlat view and the newlat list in the oldlong view.
				// Example: pincode 560001 with pin_id 7 shows 560001 as the name, 7 as the id, and
				// 'Address:560001' followed by the two availability lines.
				name.setText(""+doctornamewithpincodearray.get(position));
				
				pinname.setText("Shop name-"+hosnamearray.get(position));
				
				districtid.setText(docyoridarray.get(position));
				
				addressess.setText("Address:"+addressarray.get(position));
				olat.setText(oldlatarray.get(position));
				olong.setText(newlatarray.get(position));
				datetimee.setText(datetimearray.get(position));
				
				
				
				// Tapping the name records the selection and opens the confirm dialog.
				// gettingpinid becomes ',' plus this row's pin_id before the user answers, so the
				// send button already sees the choice even if Conform is never pressed.
				name.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						gettingpinid=","+docyoridarray.get(position);
						final Dialog viewdialog1 = new Dialog(hospitalsecondpage.this);
			            viewdialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
			            viewdialog1.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
			            viewdialog1.getWindow().setBackgroundDrawable(
 			           new ColorDrawable(0));
			          
			            viewdialog1.setContentView(R.layout.confirmationbox);
			            // Non-cancelable, so the dialog closes only through its two buttons, and
			            // each of them dismisses it.
			            viewdialog1.setCancelable(false);
						viewdialog1.setCanceledOnTouchOutside(false);
			            
			            TextView heading=(TextView) viewdialog1.findViewById(R.id.heading);
			            heading.setTypeface(tf);
			            
			            TextView title=(TextView) viewdialog1.findViewById(R.id.title);
			            heading.setTypeface(tf);
			            
			        	title.setText("Pincode selected-"+doctornamewithpincodearray.get(position));
			            title.setTypeface(tf);
			            
			            Button ok=(Button) viewdialog1.findViewById(R.id.ok);
			            ok.setTypeface(tf);
			            
			            Button cancel=(Button) viewdialog1.findViewById(R.id.close);
			            cancel.setTypeface(tf);
			            
			            cancel.setText("Cancel");
			            ok.setText("Conform");
							
			            
			            cancel.setOnClickListener(new OnClickListener() {
							
							@Override
							public void onClick(View v) {
								viewdialog1.dismiss();
								// Cancel resets gettingpinid to ',fgt,'. After send strips the
								// first character, 'fgt,' still holds a comma and is refused as no
								// pincode selected.
								gettingpinid=",fgt,";
							}
						});
			            
			            ok.setOnClickListener(new OnClickListener() {
							
							@Override
							public void onClick(View v) {
								
								// Conform only saves the displayed pincode text under pincodewords
								// in pincodepre. gettingpinid was already set when the row was
								// tapped.
								SharedPreferences prefs = getApplicationContext().getSharedPreferences("pincodepre", Context.MODE_PRIVATE);
								SharedPreferences.Editor editors = prefs.edit();	
								editors.putString("pincodewords",""+doctornamewithpincodearray.get(position));
								editors.commit();
								viewdialog1.dismiss();
								
								
								
								
								
					            LayoutInflater inflater=getLayoutInflater();
								final Context c=getApplicationContext();
								  View customToastroot = inflater.inflate(R.layout.fillallfield, null);
								  TextView validate=(TextView) customToastroot.findViewById(R.id.textView1);
								  validate.setText("Pincode conformed...");
								  validate.setTypeface(tf);
							      validate.setTextSize(14);
								  validate.setTextColor(Color.WHITE);
									
								  final Toast customtoast = new Toast(c);
									 		customtoast.setView(customToastroot);
									 		customtoast.setGravity(Gravity.BOTTOM, 0, 0);
									 		customtoast.setDuration(1000);
									 		customtoast.show();
							}
						});
			            
			            viewdialog1.show();
			            
					}
				});
			
				
				
				
				
				
				return row;
			}

			
			
			
		}
	/**
	 * Starts as five launcher icons. Each response replaces it with totallength1 entries, all the
	 * launcher icon, and the search copies entry i into image_sort for each match.
	 */
	private int [] listview_images={R.drawable.ic_launcher,R.drawable.ic_launcher,R.drawable.ic_launcher,R.drawable.ic_launcher,R.drawable.ic_launcher};
	/**
	 * Built in step with the filtered lists and passed to AppendList.
	 */
	private ArrayList<Integer>image_sort;
	
	
	/**
	 * Selection marker read by the send button. It is ',yu,' at start, ',' plus a pin_id after a
	 * row tap, and ',fgt,' after Cancel. Send drops the first character and accepts only a result
	 * with no comma. Example: ',42' becomes '42' and is accepted, while ',yu,' becomes 'yu,' and
	 * is refused.
	 */
	String gettingpinid=",yu,";
	
	
	
	
	
	// DOCTOR adapter
			public class docMyAdapter extends ArrayAdapter<String>{
				  
				
		        /**
		         * Passes objects to ArrayAdapter, which counts the items, while getCustomView
		         * reads its labels from the strings and subs fields. Those two arrays must
		         * therefore cover every position of objects.
		         */
		        public docMyAdapter(Context context, int textViewResourceId,   String[] objects) {
		         super(context, textViewResourceId, objects);
		         
		            }
		     
		        @Override
		        public View getDropDownView(int position, View convertView,    ViewGroup parent) {
		     
		           // The dropdown and the closed spinner share the one row layout built by
		           // getCustomView.
		           return getCustomView(position, convertView, parent);
		        }
		     
		        @Override
		        public View getView(int position, View convertView, ViewGroup parent) {   
		     
		           return getCustomView(position, convertView, parent);
		        }
		     
		        public View getCustomView(int position, View convertView, ViewGroup parent) {
		     
		          
		            
		           // inflate the row layout for the spinner
		           View row = getLayoutInflater().inflate(R.layout.docspinnearrow, parent, false);
		           // Each call inflates a new docspinnearrow row. Parent is passed for layout
		           // params with attach set to false, because the spinner adds the row itself.
		           TextView label = (TextView) row.findViewById(R.id.company);
		           label.setTypeface(tf);
		           // The title and subtitle come from strings and subs at the same index; only the
		           // title gets the custom font.
		           label.setText(strings[position]);
		            
		           TextView sub = (TextView) row.findViewById(R.id.sub);
		            
		           sub.setText(subs[position]);
		       
		     
		           return row;
		        }
		          
		    }
		
	
	// ADDDISTRICTLISTADAPTER
	 public class docadddistrictListAdapter extends BaseAdapter {
		  /**
		   * Holds the caller's product list itself, not a copy, so check changes written through
		   * this adapter are visible in that list and in getBox.
		   */
		  Context ctx;
		  LayoutInflater lInflater;
		  ArrayList<adddistrictProduct> objects;

		 /**
		  * Stores the list reference and fetches the system inflater once for all rows.
		  */
		 docadddistrictListAdapter(Context context, ArrayList<adddistrictProduct> products) {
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
		    // Ids are the positions themselves, so they shift if products are inserted or removed.
		    return position;
		  }

		  // пункт списка
		  @Override
		  public View getView(int position, View convertView, ViewGroup parent) {
		    // Reuses a recycled row when one is offered, which is why every view below is rebound
		    // on each call rather than set once.
		    View view = convertView;
		    if (view == null) {
		      view = lInflater.inflate(R.layout.doctoritemadapter, parent, false);
		    }

		    adddistrictProduct p = getProduct(position);

		    ((TextView) view.findViewById(R.id.tvDescr)).setText(p.name);
		    ((TextView) view.findViewById(R.id.tvPrice)).setText(""+p.price);
		    ((TextView) view.findViewById(R.id.tvDescr)).setTypeface(tf);
		    ((TextView) view.findViewById(R.id.tvPrice)).setTypeface(tf);
		    // присваиваем чекбоксу обработчик
		    CheckBox cbBuy = (CheckBox) view.findViewById(R.id.cbBox);
		    // Order matters here. The listener and the new tag are set before setChecked, because
		    // setChecked fires the listener when the state changes. If the tag were set last, a
		    // recycled checkbox would write its new state into the product it showed before.
		    cbBuy.setOnCheckedChangeListener(myCheckChangList);
		    // пишем позицию
		    cbBuy.setTag(position);
		    // заполняем данными из товаров: в корзине или нет
		    cbBuy.setChecked(p.box);
		    return view;
		  }

		  adddistrictProduct getProduct(int position) {
		    return ((adddistrictProduct) getItem(position));
		  }

		  // содержимое корзины
		  ArrayList<adddistrictProduct> getBox() {
		    // Builds a new list of the products whose box flag is true, in display order. The list
		    // is empty when none are checked.
		    ArrayList<adddistrictProduct> box = new ArrayList<adddistrictProduct>();
		    for (adddistrictProduct p : objects) {
		      // если в корзине
		      if (p.box)
		        box.add(p);
		    }
		    return box;
		  }

		  // обработчик для чекбоксов
		  OnCheckedChangeListener myCheckChangList = new OnCheckedChangeListener() {
		    public void onCheckedChanged(CompoundButton buttonView,
		        boolean isChecked) {
		      // The tag holds the row position as an Integer, so the unboxing cast picks the
		      // product that row currently shows.
		      getProduct((Integer) buttonView.getTag()).box = isChecked;
		    }
		  };
		}

	
	//ACITVITY
	    @SuppressWarnings("deprecation")
		@Override
	    public void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        // requestWindowFeature must come before setContentView, or Android throws at runtime.
	        // The fullscreen flag hides the status bar.
	        requestWindowFeature(Window.FEATURE_NO_TITLE);
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

			 overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_left_out_activity);
			 
			 setContentView(R.layout.doctorpage2);
			
			// Base URL from a string resource. Endpoint file names are appended to it directly, so
			// it must end where a file name can follow.
			serverUrl=getResources().getString(R.string.linkkk);

				
				// Loads the font before any view is styled; createFromAsset fails at runtime if
				// the asset is missing.
				tf=Typeface.createFromAsset(getAssets(), fontPath);
				
				
				//BUTTON
				addmore=(Button) findViewById(R.id.addmore);
				send=(Button) findViewById(R.id.send);
				//SPINNEAR
				spinner=(Spinner) findViewById(R.id.spinner1);
				
				//LIST VIEW
				lvMain = (ListView) findViewById(R.id.lvMain);
				
				practise=(EditText) findViewById(R.id.practise);
				hosname=(EditText) findViewById(R.id.hosname);
				locaddress=(EditText) findViewById(R.id.locaddress);
				
				searchh=(EditText) findViewById(R.id.searchh);
				// TYPEFACE
				practise.setTypeface(tf);
				hosname.setTypeface(tf);
				locaddress.setTypeface(tf);
				addmore.setTypeface(tf);
				searchh.setTypeface(tf);
				
				
				
				
				//-------------------CHEMIST SHARED PREFERENCE DELETE----------------------------------//
				 		SharedPreferences preffg = getApplicationContext().getSharedPreferences("chemistdetails", Context.MODE_PRIVATE);
				 		
				 		// Wipes chemistdetails, so the send handler's lookup of chemistshopname
				 		// falls back to its '0' default unless the key is written again before
				 		// send.
				 		SharedPreferences.Editor editor = preffg.edit();
				 		editor.clear();
					    editor.commit();
			 		
					    //-------------------ADD URE ANOTHER DETAILS SHARED LOCATION ADRESS----------------------------------//
				 		SharedPreferences preffgd = getApplicationContext().getSharedPreferences("anotherdetails", Context.MODE_PRIVATE);
				 		
				 		// Wipes anotherdetails, so the first Add after this screen opens starts a
				 		// fresh list of extra hospitals.
				 		SharedPreferences.Editor addmoreeditor = preffgd.edit();
				 		addmoreeditor.clear();
					    addmoreeditor.commit();
					    
				// Starts the pincode load. The send button and the search box get their listeners
				// only after that load succeeds.
				new pincode().execute("");
				
					    addmore.setOnClickListener(new OnClickListener() {
							
							@Override
							public void onClick(View v) {
								
								// Both fields must be non-empty. Otherwise the else branch only
								// shows a hint and stores nothing.
								if(!hosname.getText().toString().equals("") && !locaddress.getText().toString().equals("") ){
									
									//GETTING ANOTHER DETAILS
									
									SharedPreferences pref = getApplicationContext().getSharedPreferences("anotherdetails", Context.MODE_PRIVATE); // 0 - for private mode
							 		// '0' is the default when nothing has been added since
							 		// onCreate cleared the file. It decides whether the comma
							 		// lists are started or extended.
							 		String checkk=pref.getString("anotherhos", "0");
							 		
							 		if(checkk.equals("0")){
							 			
							 			
							 			SharedPreferences addpref = getApplicationContext().getSharedPreferences("anotherdetails", Context.MODE_PRIVATE);
								 		
								 		SharedPreferences.Editor addeditor = addpref.edit();
								 		// Each entry is stored followed by a comma. Example:
								 		// adding 'City Care' and 'Main Road' stores 'City Care,'
								 		// and 'Main Road,'.
								 		addeditor.putString("anotherhos", hosname.getText().toString()+",");
								 		addeditor.putString("anotherloc", locaddress.getText().toString()+",");
								 		addeditor.commit();
								 		
								 		
							 			
							 		
								 		LayoutInflater inflater=getLayoutInflater();
										final Context c=getApplicationContext();
										  View customToastroot = inflater.inflate(R.layout.fillallfield, null);
										  TextView validate=(TextView) customToastroot.findViewById(R.id.textView1);
										  // The substring drops the trailing comma for display, so
										  // 'City Care,' shows as 'City Care'.
										  validate.setText("Hospital name-"+addpref.getString("anotherhos", "0").substring(0, addpref.getString("anotherhos", "0").length()-1)+"\nAddress-"+addpref.getString("anotherloc", "0").substring(0, addpref.getString("anotherloc", "0").length()-1));
										  validate.setTypeface(tf);
									      validate.setTextColor(Color.WHITE);
											
										  final Toast customtoast = new Toast(c);
									     customtoast.setView(customToastroot);
										 customtoast.setGravity(Gravity.BOTTOM, 0, 0);
										 customtoast.setDuration(1000);
										 customtoast.show();
								 		
										 // Clearing the inputs allows the next entry to be typed.
										 // It also means the send handler later reads empty text
										 // from these fields unless new text is entered.
										 hosname.setText("");
										 locaddress.setText("");
								 		
							 		}else{
								 		
								 		SharedPreferences addmore= getApplicationContext().getSharedPreferences("anotherdetails", Context.MODE_PRIVATE);
								 		String tes=","+hosname.getText().toString()+",";
								 		
								 		String old=addmore.getString("anotherhos", "0");
								 		String oldname=addmore.getString("anotherloc", "0");
								 		
								 		SharedPreferences.Editor addmoreeditor = addmore.edit();
										// Appends to the stored lists. Example: 'City Care,' plus
										// 'Sun Clinic' becomes 'City Care,Sun Clinic,' and is
										// shown as 'City Care,Sun Clinic'. Names and addresses
										// stay paired only by their position in the two lists.
										addmoreeditor.putString("anotherhos",old+""+hosname.getText().toString()+",");
										addmoreeditor.putString("anotherloc",oldname+""+locaddress.getText().toString()+",");
										addmoreeditor.commit();
										
										
										
										
										LayoutInflater inflater=getLayoutInflater();
										final Context c=getApplicationContext();
										  View customToastroot = inflater.inflate(R.layout.fillallfield, null);
										  TextView validate=(TextView) customToastroot.findViewById(R.id.textView1);
										  // Shows the whole accumulated list, not just the entry
										  // just added.
										  validate.setText("Hos name-"+addmore.getString("anotherhos", "0").substring(0, addmore.getString("anotherhos", "0").length()-1)+"\nAddress-"+addmore.getString("anotherloc", "0").substring(0, addmore.getString("anotherloc", "0").length()-1));
										  validate.setTypeface(tf);
									      validate.setTextColor(Color.WHITE);
											
										  final Toast customtoast = new Toast(c);
									     customtoast.setView(customToastroot);
										 customtoast.setGravity(Gravity.BOTTOM, 0, 0);
										 customtoast.setDuration(1000);
										 customtoast.show();
								 		
										 hosname.setText("");
										 locaddress.setText("");
								 		
							 		}
							 		
							 		
								}else{
									
									// Either field is empty, so only the hint toast appears.
									LayoutInflater inflater=getLayoutInflater();
									final Context c=getApplicationContext();
									  View customToastroot = inflater.inflate(R.layout.fillallfield, null);
									  TextView validate=(TextView) customToastroot.findViewById(R.id.textView1);
									  validate.setText("Type another address and location and give add");
									  validate.setTypeface(tf);
								      validate.setTextColor(Color.WHITE);
										
									  final Toast customtoast = new Toast(c);
								     customtoast.setView(customToastroot);
									 customtoast.setGravity(Gravity.BOTTOM, 0, 0);
									 customtoast.setDuration(1000);
									 customtoast.show();
								}
							}
						});
			
		 		
	    }
	    
	    
	    
	  
	    
	    
	    
	    
	    
	    
	    //TOTAL Pincodes ASYNC//
		
		class pincode extends AsyncTask<String, String, String>{
			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				// The non-cancelable spinner stays up until one of the response paths dismisses
				// it; the task itself never closes it.
				mProgressDialog = new ProgressDialog(hospitalsecondpage.this);
				mProgressDialog.setMessage("Please wait.....");
				mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				mProgressDialog.setCancelable(false);
				mProgressDialog.show();
				
				
			}

			@Override
			protected String doInBackground(String... arg0) {
				

		        // Creating volley request obj

		        urlJsonArry1 = serverUrl+"listofpincodedemo.php";
		         // doInBackground only builds and enqueues the Volley request, then returns null
		         // at once. Volley runs the request and calls the listeners below later, so all
		         // follow-up work lives in those callbacks and not in the task's result.
		         try {

		             JsonArrayRequest req = new JsonArrayRequest( urlJsonArry1,
		                     new Response.Listener<JSONArray>() {
		                         @Override
		                         public void onResponse(JSONArray response) {


		                             try {
		                                 jsonResponse = "";
		                                 // looping through json and adding to list items

		               			    totallength1=response.length();

		               			   

		                            
		               			 // Every array is reallocated to the response length, so a second
		               			 // response replaces the earlier data rather than adding to it. A
		               			 // length of 0 gives empty arrays and takes the branch below.
		               			 doctornamewithpincode = new String[totallength1];
		                               hosnamee  =new String[totallength1];
		                               docyorid  =new String[totallength1];
		                               address = new String[totallength1];
		                               oldlat = new String[totallength1];
		                               newlat = new String[totallength1];
		                               datetime = new String[totallength1];
		                               approval = new String[totallength1];
		                               listview_images = new int[totallength1]; 
		                                                               
		                               pid = new String[totallength1];
		                               pname = new String[totallength1];
		                               doctornamewithpincode = new String[totallength1];
		               			
		                    			   for (int i = 0; i < response.length(); i++) {
		                    				   
		                    				    
		             		                   // Each element must be an object holding pin_id and
		             		                   // pincode. A missing key throws JSONException and
		             		                   // sends the whole response down the 'Problem with
		             		                   // internet...' path.
		             		                   JSONObject person = (JSONObject) response.get(i);
		             		                
		             		                      
		             		                       String sectioid = person.getString("pin_id");
		             		                      // Apart from pin_id, every shown and derived value
		             		                      // is read from the pincode key.
		             		                      String docid = person.getString("pincode");
		             		                     
		             		                      String secname = person.getString("pincode");
		             		                      String hname = person.getString("pincode");
		             		                      
		             		                     
		             		                      String dayspecific="All days available";
		             		                      String timepecific="All time available";
		             		                      
		             		                     String mname;
		             		                     // A pincode of '0' gives the approval text
		             		                     // 'Pending...'; any other value gives 'Approved.'.
		             		                     if(person.getString("pincode").equals("0"))
		             		                     {
		             		                    	 mname="Pending...";
		             		                     }else{
		             		                    	mname="Approved."; 
		             		                     }
		             		                     
		             		                     String rep_id = person.getString("pincode")+","+person.getString("pincode");
		             		                     String rep_name = person.getString("pincode")+","+person.getString("pincode");
		             		                    String datetimee=person.getString("pincode")+" "+person.getString("pincode");
		             		                    
		             		                     listview_images[i] = R.drawable.ic_launcher;
		             		                 
		             		                        
		             		                      
		             		                         doctornamewithpincode[i]=docid;
		             		                         	
		             		                         // Names shorter than two characters display as 'NO
		             		                         // NAME'. Example: '5' becomes 'NO NAME', while
		             		                         // '560001' is kept.
		             		                         if(secname.length()<2)
		             		                         {
		             		                        	hosnamee[i]="NO NAME"; 
		             		                         }else{
		             		                        	 
		             		                        	 hosnamee[i]=secname;
		             		                         }
		             		                         
		             		                       
		             		                       
		             		                             docyorid[i]=sectioid;
		             		                             
		             		                         	// The address text is the pincode followed by the
		             		                         	// two fixed availability lines, separated by
		             		                         	// newlines.
		             		                         	address[i]=hname+"\n"+dayspecific+"\n"+timepecific;
		             		                         	oldlat[i]=rep_name;
		             		                         	newlat[i]=rep_id;
		             		                      
		             		                      
		             		                      // A fixed label shown in the datetime view of every
		             		                      // row.
		             		                      datetime[i]="Add"; 
		             		                    
		             		                         
		             		                      
		             		                      approval[i]=mname;
		             		                      
		             		                      
		                    			   }
		                                
		                    			 // An empty array ends the screen: after the toast, the
		                    			 // dialog is dismissed and finish() returns to the
		                    			 // previous activity.
		                    			 if(totallength1==0){
		                        			
		                        			LayoutInflater inflater=getLayoutInflater();
		               					    final Context c=getApplicationContext();
		               						  View customToastroot = inflater.inflate(R.layout.fillallfield, null);
		               						  TextView validate=(TextView) customToastroot.findViewById(R.id.textView1);
		               						  validate.setText("No area has been found...");
		               						  validate.setTypeface(tf);
		               					      validate.setTextColor(Color.WHITE);
		               							
		               						  final Toast customtoast = new Toast(c);
		               					     customtoast.setView(customToastroot);
		               						 customtoast.setGravity(Gravity.BOTTOM, 0, 0);
		               						 customtoast.setDuration(1000);
		               						 customtoast.show();
		               						 
		               						mProgressDialog.dismiss();
		               						 
		               						finish();
		                        			
		                        		}else{
		                        			
		                        			// A non-empty response goes to ShowAllContent, which
		                        			// binds the list and attaches the search and send
		                        			// listeners.
		                        			ShowAllContent();
		                        		}

		                             } catch (JSONException e) {
		                            	 
		                            	 // Malformed data is reported with the same message as a
		                            	 // network failure and also closes the screen.
		                            	 LayoutInflater inflater=getLayoutInflater();
		              					  final Context c=getApplicationContext();
		             						  View customToastroot = inflater.inflate(R.layout.fillallfield, null);
		             						  TextView validate=(TextView) customToastroot.findViewById(R.id.textView1);
		             						  validate.setText("Problem with internet...");
		             						  validate.setTypeface(tf);
		             					      validate.setTextColor(Color.WHITE);
		             						  final Toast customtoast = new Toast(c);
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
		             // Volley error path: the same toast, then the dialog is dismissed and the
		             // activity finished, so the screen does not stay open without data.
		             LayoutInflater inflater=getLayoutInflater();
	   					    final Context c=getApplicationContext();
	   						  View customToastroot = inflater.inflate(R.layout.fillallfield, null);
	   						  TextView validate=(TextView) customToastroot.findViewById(R.id.textView1);
	   						  validate.setText("Problem with internet...");
	   						  validate.setTypeface(tf);
	   					      validate.setTextColor(Color.WHITE);
	   						
	   						  final Toast customtoast = new Toast(c);
	   					     customtoast.setView(customToastroot);
	   						 customtoast.setGravity(Gravity.BOTTOM, 0, 0);
	   						 customtoast.setDuration(1000);
	   						 customtoast.show();
	   						 mProgressDialog.dismiss();
	   						 finish();
		                 }
		             });

		            
		             // AppController supplies the request queue. The catch below only prints the
		             // exception message.
		             AppController.getInstance().addToRequestQueue(req);
		         } catch (Exception e) {
		             System.out.println("Exception : " + e.getMessage());
		         }
		         return null;
			}

			
			
			/**
			 * Runs from the response listener after the arrays are filled. It closes the progress
			 * dialog, copies each array into a new ArrayList and builds image_sort with
			 * totallength1 entries. It then binds bsAdapter and only after that wires the search
			 * box and the send button, so neither reacts before data is present.
			 */
			private void ShowAllContent()
			{
				
				mProgressDialog.dismiss();
				
				
				// new ArrayList copies the array contents, so clearing these lists during a search
				// leaves the source arrays intact for the next filter pass.
				doctornamewithpincodearray = new ArrayList<String>( Arrays.asList( doctornamewithpincode));
				hosnamearray = new ArrayList<String>( Arrays.asList( hosnamee));
				docyoridarray = new ArrayList<String>( Arrays.asList( docyorid));
				addressarray = new ArrayList<String>( Arrays.asList( address));
				oldlatarray = new ArrayList<String>( Arrays.asList( oldlat));
				newlatarray = new ArrayList<String>( Arrays.asList( newlat));
				datetimearray= new ArrayList<String>( Arrays.asList( datetime));
				approvalarray = new ArrayList<String>( Arrays.asList( approval));
				
				image_sort=new ArrayList<Integer>();
				for(int index=0;index<totallength1;index++)
				{
					// Every entry uses listview_images[0]; at this point all of its entries are
					// the launcher icon.
					image_sort.add(listview_images[0]);
				}
				
				setListAdapter(new bsAdapter(hospitalsecondpage.this));
				
				
				
				//PIN CODE LIST VIEW SEARCH
							searchh.addTextChangedListener(new TextWatcher() {
								
								@Override
								public void onTextChanged(CharSequence s, int start, int before, int count) {
										
									// textlength counts the raw text, spaces included, while the
									// match below uses the trimmed text.
									textlength = searchh.getText().length();
									// All filtered lists are cleared together so they stay
									// index-aligned for bsAdapter.
									image_sort.clear();
								
									doctornamewithpincodearray.clear();
									hosnamearray.clear();
									docyoridarray.clear();
									addressarray.clear();
									oldlatarray.clear();
									newlatarray.clear();
									datetimearray.clear();
									approvalarray.clear();
									
									for (int i = 0; i < doctornamewithpincode.length; i++) {
										
										// An entry is kept only if it is at least as long as the
										// typed text and contains it, ignoring case. Example:
										// typing '56' keeps '560001' and '400056' but drops '5'.
										// An empty box keeps every entry.
										if(textlength <= doctornamewithpincode[i].length()){
										    
											if(doctornamewithpincode[i].toLowerCase().contains(searchh.getText().toString().toLowerCase().trim())) {
												image_sort.add(listview_images[i]);
												
												
												
												doctornamewithpincodearray.add(doctornamewithpincode[i]);
												hosnamearray.add(hosnamee[i]);
												docyoridarray.add(docyorid[i]);
												addressarray.add(address[i]);
												oldlatarray.add(oldlat[i]);
												newlatarray.add(newlat[i]);
												datetimearray.add(datetime[i]);
												approvalarray.add(approval[i]);
												
									        
				                            }
										}
									}
									 
									// Rebinding makes the list show the newly filtered lists.
									AppendList(doctornamewithpincodearray, hosnamearray, image_sort,docyoridarray,addressarray,oldlatarray,newlatarray,datetimearray,approvalarray);
								}
								
								@Override
								public void beforeTextChanged(CharSequence s, int start, int count,
										int after) {
								}
								
								@Override
								public void afterTextChanged(Editable s) {
									
								}
							});
							
				
						send.setOnClickListener(new OnClickListener() {
							
							@Override
							public void onClick(View v) {
								
								
							
								// Send checks run in order: a pincode was chosen, then the years
								// field is filled, then the chemistshopname lookup.
								if(gettingpinid.contains(",")){
									
									
									// Drops the leading comma. Example: ',42' gives '42', and
									// ',yu,' gives 'yu,'. Any comma left means no row was chosen.
									finalpincode=gettingpinid.substring(1,gettingpinid.length());
									
																						
										if(finalpincode.contains(",")){
											
											
											LayoutInflater inflater=getLayoutInflater();
							   				 final Context c=getApplicationContext();
							    				  View customToastroot = inflater.inflate(R.layout.fillallfield, null);
							   				  TextView validate=(TextView) customToastroot.findViewById(R.id.textView1);
							   				  validate.setText("Please select pincode");
							   				  validate.setTypeface(tf);
							       				 validate.setTextSize(14);
							   				  validate.setTextColor(Color.WHITE);
							   					
							   				  final Toast customtoast = new Toast(c);
							    				 		customtoast.setView(customToastroot);
							    				 		customtoast.setGravity(Gravity.BOTTOM, 0, 0);
							    				 		customtoast.setDuration(1000);
							    				 		customtoast.show();
											
										}else{
											
											
											// The years field (practise) must not be empty before
											// the doctor type dialog opens.
											if(practise.getText().toString().equals("")){
												
												
												LayoutInflater inflater=getLayoutInflater();
								   				 final Context c=getApplicationContext();
								    				  View customToastroot = inflater.inflate(R.layout.fillallfield, null);
								   				  TextView validate=(TextView) customToastroot.findViewById(R.id.textView1);
								   				  validate.setText("Please fill the no of years the DR is in this location...");
								   				  validate.setTypeface(tf);
								       				 validate.setTextSize(14);
								   				  validate.setTextColor(Color.WHITE);
								   					
								   				  final Toast customtoast = new Toast(c);
								    				 		customtoast.setView(customToastroot);
								    				 		customtoast.setGravity(Gravity.BOTTOM, 0, 0);
								    				 		customtoast.setDuration(1000);
								    				 		customtoast.show();
												
											}else{
												
												
												
												SharedPreferences preff1g = getApplicationContext().getSharedPreferences("chemistdetails", Context.MODE_PRIVATE); // 0 - for private mode
								        		String checkk=preff1g.getString("chemistshopname", "0");
								        		// Opens the type dialog only when the stored
								        		// chemistshopname contains '0'. That includes the
								        		// '0' default left after onCreate cleared
								        		// chemistdetails; otherwise the tap does nothing.
								        		if(checkk.contains("0")){
								        			
								        			
								        			final Dialog viewdialog1 = new Dialog(hospitalsecondpage.this);
										            viewdialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
										            viewdialog1.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
										            viewdialog1.getWindow().setBackgroundDrawable(
										           new ColorDrawable(0));
										          
										            viewdialog1.setContentView(R.layout.straightboxconfirmation);
										            // Unlike the row dialog, this one can be closed by
										            // back or by an outside tap, which leaves every
										            // preference untouched.
										            viewdialog1.setCancelable(true);
													viewdialog1.setCanceledOnTouchOutside(true);
										            
										            TextView heading=(TextView) viewdialog1.findViewById(R.id.heading);
										            heading.setTypeface(tf);
										            
										            TextView title=(TextView) viewdialog1.findViewById(R.id.title);
										            title.setTypeface(tf);
										            
										            title.setText("Type of doctor?");
										            
										            Button ok=(Button) viewdialog1.findViewById(R.id.ok);
										            ok.setTypeface(tf);
										            
										            Button cancel=(Button) viewdialog1.findViewById(R.id.cancel);
										            cancel.setTypeface(tf);
										            
										            // The cancel button stands for 'Purchase doctor' and
										            // the ok button for 'Consulting doctor'.
										            cancel.setText("Purchase doctor");
										            ok.setText("Consulting doctor");
										            
										            
										            cancel.setOnClickListener(new OnClickListener() {
														
														@Override
														public void onClick(View v) {
												    SharedPreferences pref = getApplicationContext().getSharedPreferences("typeofdoctor", Context.MODE_PRIVATE);
										    		SharedPreferences.Editor  editor = pref.edit();
										    		// Purchase doctor stores type '1' and writes the
										    		// literal '0' as doc_district_id.
										    		editor.putString("type", "1");
										    		editor.commit();
										            
										            
										            
										            
										            //-------------------PINID AND DISTRICT ID----------------------------------//
										            		SharedPreferences prefs = getApplicationContext().getSharedPreferences("passpincode", Context.MODE_PRIVATE);
										    		SharedPreferences.Editor  editors = prefs.edit();
										    		editors.putString("doc_district_id", "0");
										    		// finalpincode is the pin_id chosen in the list,
										    		// without its leading comma.
										    		editors.putString("doc_pin_id", finalpincode);
										    		editors.commit();
										    		
										    	
										    		 //------------ OTHER DETAILS GETTING SHARED PREFERENCE PUTTING ------------------//
								        			

										    		SharedPreferences prefd = getApplicationContext().getSharedPreferences("otherdetails", Context.MODE_PRIVATE); // 0 - for private mode
										    		SharedPreferences.Editor editord = prefd.edit();
										    		// Stores the years and the current text of the two
										    		// entry fields: hosname text goes under otheraddress
										    		// and locaddress text under otherhosname. After an
										    		// Add these fields are empty unless retyped, while
										    		// the accumulated lists remain in anotherdetails.
										    		editord.putString("years",practise.getText().toString());
										    		editord.putString("otheraddress",hosname.getText().toString());
										    		editord.putString("otherhosname",locaddress.getText().toString());
										    		editord.commit();
										    		
										    		
										    		// Each branch commits its preferences before
										    		// starting addnewchemisttt, so the next screen reads
										    		// the new values. The dialog is dismissed, but this
										    		// activity is not finished.
										    		Intent intent=new Intent(hospitalsecondpage.this,addnewchemisttt.class);
													startActivity(intent);
													viewdialog1.dismiss();
														}
													});
										            
										            
										            ok.setOnClickListener(new OnClickListener() {
														
														@Override
														public void onClick(View v) {
												    SharedPreferences pref = getApplicationContext().getSharedPreferences("typeofdoctor", Context.MODE_PRIVATE);
										    		SharedPreferences.Editor  editor = pref.edit();
										    		// Consulting doctor stores type '2' and passes the
										    		// districtid field as doc_district_id.
										    		editor.putString("type", "2");
										    		editor.commit();
										    		
										    	
										            
										            
										            
										            
										            //-------------------PINID AND DISTRICT ID----------------------------------//
										            		SharedPreferences prefs = getApplicationContext().getSharedPreferences("passpincode", Context.MODE_PRIVATE);
										    		SharedPreferences.Editor  editors = prefs.edit();
										    		editors.putString("doc_district_id", districtid);
										    		editors.putString("doc_pin_id", finalpincode);
										    		editors.commit();
										    		
										    	
										    		 //------------ OTHER DETAILS GETTING SHARED PREFERENCE PUTTING ------------------//
								        			

										    		SharedPreferences prefd = getApplicationContext().getSharedPreferences("otherdetails", Context.MODE_PRIVATE); // 0 - for private mode
										    		SharedPreferences.Editor editord = prefd.edit();
										    		editord.putString("years",practise.getText().toString());
										    		editord.putString("otheraddress",hosname.getText().toString());
										    		editord.putString("otherhosname",locaddress.getText().toString());
										    		editord.commit();
										    		
										    		
										    		Intent intent=new Intent(hospitalsecondpage.this,addnewchemisttt.class);
													startActivity(intent);
													viewdialog1.dismiss();
														}
													});
										            
										            
										            viewdialog1.show();
									    		
											}
								        		
											}
											
											
											
											
										}
									
									
								}else{
									
									
									LayoutInflater inflater=getLayoutInflater();
				   				 final Context c=getApplicationContext();
				    				  View customToastroot = inflater.inflate(R.layout.fillallfield, null);
				   				  TextView validate=(TextView) customToastroot.findViewById(R.id.textView1);
				   				  validate.setText("Please select your pincode...");
				   				  validate.setTypeface(tf);
				       				 validate.setTextSize(14);
				   				  validate.setTextColor(Color.WHITE);
				   					
				   				  final Toast customtoast = new Toast(c);
				    				 		customtoast.setView(customToastroot);
				    				 		customtoast.setGravity(Gravity.BOTTOM, 0, 0);
				    				 		customtoast.setDuration(1000);
				    				 		customtoast.show();
									
									
								}
							}
						});
							
				                


			}
	
	   }
		
		/**
		 * Set by the send handler from gettingpinid and posted as doc_pin_id by insertrep. It
		 * stays '0' until a send with a selected pincode.
		 */
		String finalpincode="0";
		/**
		 * Length of the search text at the last keystroke; it sets the minimum entry length for a
		 * match.
		 */
		int textlength = 0;
		 
		

		// back button
		boolean doubleBackToExitPressedOnce=false;

		@Override
		public void onBackPressed() {

			// Back exits only when pressed again within the 2000 ms window; the first press just
			// shows a warning.
			if (doubleBackToExitPressedOnce) {
				super.onBackPressed();
			}else{

				this.doubleBackToExitPressedOnce = true;

				final Context c=getApplicationContext();
				  View customToastroot = getLayoutInflater().inflate(R.layout.fillallfield, null);
				  TextView validate=(TextView) customToastroot.findViewById(R.id.textView1);
				  validate.setText("DOUBLE TAP IN ORDER TO EXIT");
				  validate.setTypeface(tf);
			      validate.setTextColor(Color.WHITE);
					
				  final Toast customtoast = new Toast(c);
			     customtoast.setView(customToastroot);
				 customtoast.setGravity(Gravity.BOTTOM, 0, 0);
				 customtoast.setDuration(1000);
				 customtoast.show();

				// A Handler on the main thread clears the flag after 2000 ms. Example: presses 1.5
				// s apart exit, while presses 2.5 s apart each show the warning again.
				new Handler().postDelayed(new Runnable() {

					@Override
					public void run() {
						doubleBackToExitPressedOnce=false;                       
					}
				}, 2000);

			}

		}
		   

			/**
			 * Posts the doctor enrollment. onPreExecute shows the spinner, doInBackground enqueues
			 * a Volley POST, and the listeners either open the success dialog or report the
			 * failure. The values sent are read from shared preferences and fields when Volley
			 * asks for the params.
			 */
			class insertrep extends AsyncTask<String, String, String>{
	    		
				@Override
				protected void onPreExecute() {
					super.onPreExecute();
					
					mProgressDialog = new ProgressDialog(hospitalsecondpage.this);
					mProgressDialog.setMessage("Please wait.....");
					mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
					mProgressDialog.setCancelable(false);
					mProgressDialog.show();

					
				}

				@Override
				protected String doInBackground(String... arg0) {
					
					update();
					return null;
				} 

		        private void update()
		        {

		            // Any non-error response counts as success, whatever its body.
		            StringRequest postRequest = new StringRequest(Request.Method.POST, serverUrl+"doctorenrollmentfromrep.php",
		                    new com.android.volley.Response.Listener<String>() {
		                        @Override
		                        public void onResponse(String response) {
		                        
		                            ShowAllContent();

		                        }
		                    },new com.android.volley.Response.ErrorListener() {
		                // On failure only the spinner is dismissed, and the activity stays open.
		                @Override
		                public void onErrorResponse(VolleyError error) {
		                	LayoutInflater inflater=getLayoutInflater();
		                    final Context c=getApplicationContext();
		   				  View customToastroot = inflater.inflate(R.layout.fillallfield, null);
		   				  TextView validate=(TextView) customToastroot.findViewById(R.id.textView1);
		   				  validate.setText("Problem with internet...");
		   				  validate.setTypeface(tf);
		   			      validate.setTextColor(Color.WHITE);
		   					
		   				  final Toast customtoast = new Toast(c);
		   			     customtoast.setView(customToastroot);
		   				 customtoast.setGravity(Gravity.BOTTOM, 0, 0);
		   				 customtoast.setDuration(1000);
		   				 customtoast.show();
		   				 
		   				 mProgressDialog.dismiss(); 
		                }
		            }) {
		                @Override
		                protected Map<String, String> getParams() {
		                	// Volley calls getParams while building the request body, so the
		                	// preferences and practise text are read at that moment, not when the
		                	// task starts. Missing doctor details come back from getString as null
		                	// values.
		                	SharedPreferences pref = getApplicationContext().getSharedPreferences("docdetails", Context.MODE_PRIVATE);
		                    Map<String, String>  params = new HashMap<String, String> ();
		                 
		                   	
		                	params.put("doctor_name",pref.getString("docname", null));
		                	
							params.put("doc_specilist_id",pref.getString("specialist", null));
							
							params.put("doc_qualification",pref.getString("qualifivcation", null));
							
							params.put("doc_regis_no",pref.getString("registerno", null));
							
							//ADDRESS
							params.put("doctor_addrs",pref.getString("address", null));
							
							params.put("doc_contact_no",pref.getString("mobileno", null));
							
							params.put("doc_hospital_clinic_name",pref.getString("hosname", null));
							
		                	// Both values come from this activity's fields, which the send handler
		                	// sets.
		                	params.put("doc_district_id",districtid);
		                	params.put("doc_pin_id",finalpincode);
		                	
		                	//LATITUDE AND LONGITUDEE//
		              		  
		              		  SharedPreferences preff1 = getApplicationContext().getSharedPreferences("latandlongdetails", Context.MODE_PRIVATE); // 0 - for private mode
		              		 
		              		   // Coordinates come from latandlongdetails and are null if absent.
		              		   params.put("dr_latitude",preff1.getString("lat", null));
		                     		 params.put("dr_longitude",preff1.getString("long", null));
		                			 
		              		
		              		
		              		//REP DETAILS INSERT PROCESS
		              	
		              		params.put("doc_specific",pref.getString("repday", null));
			              	params.put("time_specific",pref.getString("reptime", null));
			               
		              		
			              // The rep id comes from logcheck and is '0' if absent.
			              params.put("rep_id", getApplicationContext().getSharedPreferences("logcheck", Context.MODE_PRIVATE).getString("id", "0"));
			              params.put("years", practise.getText().toString());
			              
			              SharedPreferences preffgd = getApplicationContext().getSharedPreferences("anotherdetails", Context.MODE_PRIVATE);
					 		
			              // Sends the comma-terminated lists built by the Add button, such as
			              // 'City Care,Sun Clinic,', or '0' when nothing was added.
			              params.put("otheraddress",preffgd.getString("anotherhos", "0") );
			              params.put("otherhosname",preffgd.getString("anotherloc", "0"));
			              
			              
			              
		                    return params;
		                }
		            };
		        
		            AppController.getInstance().addToRequestQueue(postRequest);
		        }
		        
		        private void ShowAllContent()
				{
		        	// Closes the spinner, then asks whether to add another doctor. The dialog can
		        	// only be left through its buttons.
		        	mProgressDialog.dismiss();
		        	
		        	
		        	final Dialog viewdialog1 = new Dialog(hospitalsecondpage.this);
		            viewdialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
		            viewdialog1.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
		            viewdialog1.getWindow().setBackgroundDrawable(
		           new ColorDrawable(0));
		          
		            viewdialog1.setContentView(R.layout.confirmationbox);
		            viewdialog1.setCancelable(false);
					viewdialog1.setCanceledOnTouchOutside(false);
		            
		            TextView heading=(TextView) viewdialog1.findViewById(R.id.heading);
		            heading.setTypeface(tf);
		            
		            heading.setText("Doctor added successfully");
		            TextView title=(TextView) viewdialog1.findViewById(R.id.title);
		            heading.setTypeface(tf);
		            
		            title.setText("Want to add another doctor?");
		            
		            Button ok=(Button) viewdialog1.findViewById(R.id.ok);
		            ok.setTypeface(tf);
		            
		            Button cancel=(Button) viewdialog1.findViewById(R.id.close);
		            cancel.setTypeface(tf);
		            
		            cancel.setText("No");
		            ok.setText("Yes");
		            
		            
		            ok.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View v) {
							
							  // Yes opens doctorregisteraiton for a new entry and finishes this
							  // screen; No just finishes it.
							  Intent intent=new Intent(hospitalsecondpage.this,doctorregisteraiton.class);
								startActivity(intent);
								viewdialog1.dismiss();
					           	finish();
								
								
						}
					});
		            
		            
		            
		            cancel.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View v) {
							
							viewdialog1.dismiss();
				           	finish();
							
							
						}
					});
		            
		            
		            viewdialog1.show();
					
				}
		        
			}
	}
