/*
 * Shows, as full-screen zoomable pages, the files named in a comma-separated list stored under the
 * key "imageid" in the "imagepath" shared preferences. onCreate splits that value into parts,
 * getFromSdcard turns each name into a path inside the "zinniavisualid" folder on external
 * storage, and then ImagePagerAdapter is attached. The adapter reads imagePaths and imageNames by
 * position. It decodes each file in two passes so the sample size can depend on the image's size.
 */
package fenrarel.xylo.rep;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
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

public class viewfullimagefromonlinevis extends Activity{
	 /**
	  * These are the file names split from preferences; they are set in onCreate before
	  * getFromSdcard reads them.
	  */
	 String [] parts;	
	Bundle bundle;
	int[] imageArray;
	final TypedArray imageArrayIcon = null;
	Typeface tf;
	   String fontPath = "fonts/Smoolthan Bold.otf";
	File[] listFile;
		ArrayList<String> imagePaths = new ArrayList<String>();
		ArrayList<String> imageNames = new ArrayList<String>();
		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
		    requestWindowFeature(Window.FEATURE_NO_TITLE);
		   	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
			        WindowManager.LayoutParams.FLAG_FULLSCREEN);
			overridePendingTransition(R.anim.move_left_in_activity,
				      R.anim.move_left_out_activity);
			setContentView(R.layout.visonlinevis);
			

			
			SharedPreferences sp = getApplicationContext().getSharedPreferences(
					"imagepath", MODE_PRIVATE);
			// When the key is absent the default "0" yields one name, "0", so the pager shows one
			// page for a file called "0" in the folder.
			String imagpos = sp.getString("imageid", "0");
			
			 // For example, "a.jpg,b.png" gives two names and two pages. A name repeated in the
			 // list gives a repeated page.
			 parts =imagpos.split(",");
			 


		        ViewPager viewPager = (ViewPager) findViewById(R.id.view_pager);
		  		getFromSdcard();
		        ImagePagerAdapter adapter = new ImagePagerAdapter();
		        viewPager.setAdapter(adapter);
		
		        
		 }
	 
		 
		      /**
		       * Only the folder is checked. Each listed name becomes a path whether or not that
		       * file exists, in list order. If the folder is not a directory, a toast is shown and
		       * the pager has no pages.
		       */
		      public void getFromSdcard()
		      {
		          File file= new File(Environment.getExternalStorageDirectory(),"/zinniavisualid/");
		          System.out.println("imagename---"+file);
				  if (file.isDirectory())
			      {
			          listFile = file.listFiles();
			 
			  for (int j=0;j<parts.length;j++)
			  {
				      String im=parts[j];
			         File filec= new File(Environment.getExternalStorageDirectory(),"/zinniavisualid/");
			         {
		                      imageNames.add(im);
		                      // The File's string form carries no trailing slash, so one is added.
		                      // The name "a.jpg" becomes the folder path followed by "/a.jpg".
		                      imagePaths.add(filec.toString()+"/"+im);
			         }
			      }
			      
			      }else{
			    		Toast.makeText(getApplicationContext(), "No Images"+file, Toast.LENGTH_SHORT).show();
			      }
		      } 
		  
		 
		 /**
		  * Pages are keyed by their own view: instantiateItem returns the ImageViewTouch it added,
		  * isViewFromObject compares identity, and destroyItem removes that view.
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
		 	         final ImageViewTouch imageView = new ImageViewTouch(viewfullimagefromonlinevis.this, null);
		 	        
		 			 BitmapFactory.Options options = new BitmapFactory.Options();
					    // The bounds-only pass fills outWidth and outHeight without allocating
					    // pixels, so the sample size can be chosen first.
					    options.inJustDecodeBounds = true;
					     myBitmap = BitmapFactory.decodeFile(imagePaths.get(position), options);
					    
					     // The first match wins. For example, 3500x2500 gives 4, 1800x1600 gives 3
					     // because the height is over 1500, 1100x700 gives 2, and 1000x1000 keeps
					     // the default full-size decode.
					     if(options.outWidth>3000 || options.outHeight>2000)
					    	 options.inSampleSize=4; 
					    else if(options.outWidth>2000 || options.outHeight>1500)
					     options.inSampleSize=3; 
					    else if(options.outWidth>1000 || options.outHeight>1000)
					    	options.inSampleSize=2;

					    // This must be cleared, or the second decode would again return only the
					    // bounds.
					    options.inJustDecodeBounds = false;
					   
					     myBitmap = BitmapFactory.decodeFile(imagePaths.get(position), options);

					     imageView.setImageBitmapReset(myBitmap, 0, true);
		 	         imageView.setLayoutParams(new Gallery.LayoutParams(150, 150));
		 	         imageView.setBackgroundResource(itemBackground);
		 	         TextView im_name=new TextView(viewfullimagefromonlinevis.this);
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
