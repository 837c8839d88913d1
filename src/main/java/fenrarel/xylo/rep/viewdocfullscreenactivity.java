/*
 * Shows the images from Utils.getFilePaths() in a full-screen pager, opening at the "position"
 * intent extra. Under each image it shows a heading and three bulleted lines read from the
 * eselidetable123456 table. The table lookup matches the imagevideoname column against the
 * "/"-separated segments of the image's path. If the path list prints as fewer than 8 characters,
 * a custom toast is shown and the activity is asked to finish. FullScreenImageAdapter creates a
 * page by inflating a layout, decoding the file at half size and filling the four text views from
 * the database.
 */
package fenrarel.xylo.rep;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

public class viewdocfullscreenactivity extends Activity {
	private FullScreenImageAdapter adapter;
	private ViewPager viewPager;

	private Utils utils;
	private SQLiteDatabase dataBase;
	homeactivityworkkchangeDBhelper mHelper; 
	Typeface tf;
	String fontPath = "fonts/Smoolthan Bold.otf";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	    requestWindowFeature(Window.FEATURE_NO_TITLE);
	   	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
		        WindowManager.LayoutParams.FLAG_FULLSCREEN);
	    overridePendingTransition(R.anim.move_left_in_activity,
			      R.anim.move_left_out_activity);
		setContentView(R.layout.viewdocslideactivity_fullscreen_view);

		viewPager = (ViewPager) findViewById(R.id.pager);
		utils = new Utils(getApplicationContext());
		tf=Typeface.createFromAsset(getAssets(),fontPath);

		// get intent data
		Intent i = getIntent();

		// Selected image position
		int position = i.getIntExtra("position", 0);

		
		// The adapter gets the list from one call to getFilePaths, and the emptiness check below
		// uses the string form of a second call.
		adapter = new FullScreenImageAdapter(viewdocfullscreenactivity.this,
				utils.getFilePaths());
		
		String ss=""+utils.getFilePaths();
		
		
		// An empty ArrayList prints as "[]", which is 2 characters and triggers the message. A
		// single short path such as "[/a.jpg]" is exactly 8 characters and passes.
		if(ss.length()<8)
		{
			Context context = getApplicationContext();
	 		LayoutInflater inflater = getLayoutInflater();
	 		
	 		View customToastroot = inflater.inflate(fenrarel.xylo.rep.R.layout.fillallfield, null);
	 			TextView validate= (TextView) customToastroot.findViewById(R.id.textView1);
	 		
 			validate.setText("PLEASE PRESS IMAGE VISUALID FROM MAIN MENU IN ORDER TO DISPLAY");
 			validate.setTypeface(tf);
  			validate.setTextColor(Color.WHITE);
 			Toast customtoast = new Toast(context);
 			customtoast.setView(customToastroot);
 			customtoast.setGravity(android.view.Gravity.BOTTOM, 0, 0);
 			customtoast.setDuration(1000);
 			customtoast.show();
			
			
			// finish() does not return, so the adapter and current item are still set below.
			finish();
		}

		viewPager.setAdapter(adapter);

		// display the selected image
		viewPager.setCurrentItem(position);
	}

	public class FullScreenImageAdapter extends PagerAdapter {

	    /**
	     * These four text views are adapter fields that every instantiateItem call overwrites, so
	     * they refer to the most recently built page, not necessarily the visible one.
	     */
	    TextView heading,cnt1,cnt2,cnt3;
		private Activity _activity;
		private LayoutInflater inflater;
		private ArrayList<String> _imagePaths;
		String fontPath = "fonts/Smoolthan Bold.otf";
		   Typeface tf;
		public FullScreenImageAdapter(Activity activity,
				ArrayList<String> imagePaths) {
			this._activity = activity;
			this._imagePaths = imagePaths;
			
		}

		@Override
		public int getCount() {
			return this._imagePaths.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == ((RelativeLayout) object);
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			TouchImageView imgDisplay;

			inflater = (LayoutInflater) _activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// The layout is inflated with attachToRoot false because it is added to the pager
			// explicitly once it has been filled.
			View viewLayout = inflater.inflate(R.layout.viewdocslidelayout_fullscreen_image, container,
					false);
			tf=Typeface.createFromAsset(_activity.getAssets(),fontPath);
			heading=(TextView)viewLayout.findViewById(R.id.heading);
			cnt1=(TextView)viewLayout.findViewById(R.id.cnt1);
			cnt2=(TextView)viewLayout.findViewById(R.id.cnt2);
			cnt3=(TextView)viewLayout.findViewById(R.id.cnt3);
			
			imgDisplay = (TouchImageView) viewLayout.findViewById(R.id.imgDisplay);
			Bitmap bitmap;
			// An inSampleSize of 2 halves both dimensions, so a 4000x3000 file decodes to
			// 2000x1500. Any exception is printed and the page is still shown, without a bitmap.
			try {
				BitmapFactory.Options options = new BitmapFactory.Options();
	            options.inSampleSize = 2;
	            bitmap = BitmapFactory.decodeFile(_imagePaths.get(position),
						options);
				imgDisplay.setImageBitmap(bitmap);

			} catch (Exception e) {
				e.printStackTrace();
			}

			
			
			
			String imagpos=""+_imagePaths.get(position); 
			
			// Counting the slashes gives the number of path segments. For "/storage/x/a.jpg" there
			// are 3 slashes, so siz is 4, matching the split result "", "storage", "x", "a.jpg".
			int count=0;
			
			 for (int i = 0; i < imagpos.length(); i++) {    
				    char c = imagpos.charAt(i);
				    if (c=='/')
				    {
				    	count++;
				    }
				    
				}
			 
			 int siz=count+1;
			 
			 
			 String[] parts = imagpos.split("/");
			 
			 
			 
			 // Every pass rewrites all four text views, so the values left on screen come from the
			 // last segment, the file name. If no row matches that name, the heading is empty and
			 // each line shows only its bullet.
			 for(int i=0;i<siz;i++)
			 {
			 String heading6="";
			 String content16="";
			 String content26="";
			 String content36="";	
				    mHelper = new homeactivityworkkchangeDBhelper(_activity);
					dataBase=mHelper.getWritableDatabase();
					Cursor mCursor = dataBase.rawQuery("SELECT * FROM eselidetable123456 ORDER BY id ASC", null);
					 // Rows are scanned in ascending id order and each match overwrites the
					 // earlier values, so the matching row with the highest id wins.
					 if (mCursor.moveToFirst())
					 {
						 do {															
							 String localproductid=mCursor.getString(mCursor.getColumnIndex("imagevideoname"));
							 
							 if(localproductid.equals(""+parts[i]))
							 {
								 heading6 =mCursor.getString(mCursor.getColumnIndex("heading"));
								 content16=mCursor.getString(mCursor.getColumnIndex("content1"));
								 content26=mCursor.getString(mCursor.getColumnIndex("content2"));
								 content36=mCursor.getString(mCursor.getColumnIndex("content3"));
							 }
							 
					    } while (mCursor.moveToNext());
								      
					    }
					 mCursor.close();
					 dataBase.close();
					 heading.setText(heading6);
					 cnt1.setText("•"+content16);
					 cnt2.setText("•"+content26);
					 cnt3.setText("•"+content36);
					 
					 cnt1.setTypeface(tf);
					 heading.setTypeface(tf);
					 cnt2.setTypeface(tf);
					 cnt3.setTypeface(tf);
			 }
					
			 
			((ViewPager) container).addView(viewLayout);

			return viewLayout;
		}

		/**
		 * Both this method and isViewFromObject cast the page object to RelativeLayout, so the
		 * root of the inflated page layout must be a RelativeLayout.
		 */
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			((ViewPager) container).removeView((RelativeLayout) object);

		}

	}
}
