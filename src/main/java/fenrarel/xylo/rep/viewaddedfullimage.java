/*
 * Shows the image files in the "zinniavisualid" folder on external storage whose names match a
 * "fname" value in the "user" table, as full-screen, zoomable, swipeable pages. onCreate first
 * asks DbHelper for the profile count, then getFromSdcard fills the two parallel lists imagePaths
 * and imageNames, and only then is ImagePagerAdapter attached. The adapter reads both lists by
 * pager position. Each page decodes its file in two passes, so the sample size can be chosen from
 * the image's dimensions.
 */
package fenrarel.xylo.rep;

import android.app.Activity;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.theappguruz.imagezoom.ImageViewTouch;

import java.io.File;
import java.util.ArrayList;

public class viewaddedfullimage extends Activity{
	Bundle bundle;
	int[] imageArray;
	final TypedArray imageArrayIcon = null;
	private SQLiteDatabase dataBase;
	   String fontPath = "fonts/Smoolthan Bold.otf";
	   Typeface tf;
	   File[] listFile;
		/**
		 * imagePaths and imageNames are parallel: index n of each describes the same file, and the
		 * adapter reads both by pager position, so they are always appended together.
		 */
		ArrayList<String> imagePaths = new ArrayList<String>();
		ArrayList<String> imageNames = new ArrayList<String>();
		DbHelper mHelper;	
		 @Override
		 public void onCreate(Bundle savedInstanceState) {
			 super.onCreate(savedInstanceState);
			    requestWindowFeature(Window.FEATURE_NO_TITLE);
			   	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				        WindowManager.LayoutParams.FLAG_FULLSCREEN);
			    overridePendingTransition(R.anim.move_left_in_activity,
					      R.anim.move_left_out_activity);
				setContentView(R.layout.visviewaddedfullllll);

				mHelper = new DbHelper(viewaddedfullimage.this);
			    int cv = mHelper.getProfilesCount();
			    
			    // When the helper reports no profiles the activity is asked to finish; finish()
			    // does not return, so the lines below still run.
			    if(cv==0)
			    {
			    	finish();
			    }
		        ViewPager viewPager = (ViewPager) findViewById(R.id.view_pager);
		  		// The lists must be filled before the adapter is set, because getCount returns
		  		// imagePaths.size() and nothing refills them later.
		  		getFromSdcard();
		        ImagePagerAdapter adapter = new ImagePagerAdapter();
		        viewPager.setAdapter(adapter);
		 }
	 
		 
		      /**
		       * A file is kept only if some row's fname equals its name exactly. The whole user
		       * table is scanned once per file, so a name found in two rows is added twice and
		       * shows as two pages, while a file with no matching row is skipped. If the folder is
		       * not a directory, a toast is shown and both lists stay empty.
		       */
		      public void getFromSdcard()
		      {
		          File file= new File(Environment.getExternalStorageDirectory(),"/zinniavisualid/");
		          System.out.println("imagename---"+file);
		          mHelper = new DbHelper(viewaddedfullimage.this);
				    int cv = mHelper.getProfilesCount();
		    	
			      if (file.isDirectory())
			      {
			          listFile = file.listFiles();
			 
			  for (int i = 0; i < listFile.length; i++)
			  {

					  // The database is opened, queried and closed again for every file in the
					  // folder.
					  dataBase=mHelper.getWritableDatabase();

					  Cursor mCursor = dataBase.rawQuery("SELECT * FROM user", null);



					  if (mCursor.moveToFirst())
					  {

						  do {
							  String na=mCursor.getString(mCursor.getColumnIndex("fname"));
							  if(na.equals(listFile[i].getName().toString()))
							  {
								  imageNames.add(listFile[i].getName().toString());
		   	                      imagePaths.add(listFile[i].getAbsolutePath());
							  }
						  } while (mCursor.moveToNext());

					  }
					  mCursor.close();
					  dataBase.close();

			 
			         
			      }
			      
			      }else{
			    		Toast.makeText(getApplicationContext(), "No Images"+file, Toast.LENGTH_SHORT).show();
			      }
		      } 
		  
		 
		 /**
		  * Pages are keyed by their own view: instantiateItem returns the ImageViewTouch it added,
		  * isViewFromObject compares identity with it, and destroyItem removes that same view.
		  */
		 private class ImagePagerAdapter extends PagerAdapter {
		 	  private int itemBackground;
		 	  Bitmap myBitmap;
		 	     @Override
		 	     public int getCount() {
		 	         return imagePaths.size();
		 	     }
		 	  
		 	     @Override
		 	     public boolean isViewFromObject(View view, Object object) {
		 	         return view == ((ImageView) object);
		 	     }
		 	    
		 	     @Override
		 	     public Object instantiateItem(ViewGroup container, int position) {
		 	         final ImageViewTouch imageView = new ImageViewTouch(viewaddedfullimage.this, null);
		 	        
		 			 BitmapFactory.Options options = new BitmapFactory.Options();
					    // The bounds-only pass fills outWidth and outHeight without allocating
					    // pixels, so the sample size can be chosen before the real decode.
					    options.inJustDecodeBounds = true;
					     myBitmap = BitmapFactory.decodeFile(imagePaths.get(position), options);
					    
					     // The checks run largest first and the first match wins. For example,
					     // 4000x3000 gives 4, 2500x1400 gives 3 because the width is over 2000,
					     // 1200x800 gives 2, and 900x900 keeps the default, so it is decoded at
					     // full size.
					     if(options.outWidth>3000 || options.outHeight>2000)
					    	 options.inSampleSize=4; 
					    else if(options.outWidth>2000 || options.outHeight>1500)
					     options.inSampleSize=3; 
					    else if(options.outWidth>1000 || options.outHeight>1000)
					    	options.inSampleSize=2;

					    // This must be switched back, or the second decode would again return only
					    // the bounds.
					    options.inJustDecodeBounds = false;
					   
					     myBitmap = BitmapFactory.decodeFile(imagePaths.get(position), options);

					     imageView.setImageBitmapReset(myBitmap, 0, true);
		 	         imageView.setLayoutParams(new Gallery.LayoutParams(150, 150));
		 	         imageView.setBackgroundResource(itemBackground);
		 	         TextView im_name=new TextView(viewaddedfullimage.this);
		 	         im_name.setText(imageNames.get(position));
		 	         im_name.setTextColor(getResources().getColor(R.color.black));
		 	         ((ViewPager) container).addView(imageView, 0);
		 	         
		 	         return imageView;
		 	     }
		 	  
		 	     @Override
		 	     public void destroyItem(ViewGroup container, int position, Object object) {
		 	         ((ViewPager) container).removeView((ImageView) object);
		 	     }    
	    }    
}
