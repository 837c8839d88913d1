/*
 * Collects the paths of all files in one external-storage folder and pages through them full
 * screen as zoomable images. onCreate fills imagePaths through getFromSdcard and only then sets
 * the adapter. The adapter decodes each page's file on demand: first for its size, then at a
 * reduced sample size. It drops the view when the pager destroys the page.
 */
package fenrarel.xylo.rep;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.theappguruz.imagezoom.ImageViewTouch;

import java.io.File;
import java.util.ArrayList;

/**
 * Full-screen pager over every file in the zinniavisualid folder on external storage; the
 * unfiltered twin of viewaddedfullimage.
 */
public class fullscreenplay extends Activity {
	File[] listFile;
	ArrayList<String> imagePaths = new ArrayList<String>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		overridePendingTransition(R.anim.move_left_in_activity,
				R.anim.move_left_out_activity);
		setContentView(R.layout.fullscreenplaylay);

		ViewPager viewPager = (ViewPager) findViewById(R.id.view_pager);
		// Must run before the adapter is set, because getCount reads the size of imagePaths.
		getFromSdcard();
		ImagePagerAdapter adapter = new ImagePagerAdapter();
		viewPager.setAdapter(adapter);
	}

	public void getFromSdcard() {
		// A folder that is missing or not a directory leaves imagePaths empty, so the pager shows
		// no pages.
		File file = new File(Environment.getExternalStorageDirectory(), "/zinniavisualid/");
		// The callers start this screen only when the folder holds files. The pages follow
		// listFiles' order.
		if (file.isDirectory()) {
			listFile = file.listFiles();
			for (int i = 0; i < listFile.length; i++) {
				imagePaths.add(listFile[i].getAbsolutePath());
			}
		}
	}

	private class ImagePagerAdapter extends PagerAdapter {
		/**
		 * Shared by all pages and overwritten on each instantiateItem call. Each page keeps its
		 * own bitmap through its ImageViewTouch.
		 */
		Bitmap myBitmap;

		@Override
		public int getCount() {
			return imagePaths.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// The page object is the view itself, so a view matches only the object it was
			// returned as.
			return view == ((ImageView) object);
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			final ImageViewTouch imageView = new ImageViewTouch(fullscreenplay.this, null);

			BitmapFactory.Options options = new BitmapFactory.Options();
			// The first decode reads only the width and height.
			options.inJustDecodeBounds = true;
			// With inJustDecodeBounds set, decodeFile returns null and only fills outWidth and
			// outHeight.
			myBitmap = BitmapFactory.decodeFile(imagePaths.get(position), options);

			// The same sample sizes as viewaddedfullimage: 4 above 3000x2000, 3 (decoded as 2)
			// above 2000x1500, 2 above 1000x1000, else full size.
			if (options.outWidth > 3000 || options.outHeight > 2000)
				options.inSampleSize = 4;
			else if (options.outWidth > 2000 || options.outHeight > 1500)
				options.inSampleSize = 3;
			else if (options.outWidth > 1000 || options.outHeight > 1000)
				options.inSampleSize = 2;

			// A 2400x1600 file takes the second branch. The decoder rounds 3 down to 2, which
			// gives a 1200x800 bitmap.
			options.inJustDecodeBounds = false;
			myBitmap = BitmapFactory.decodeFile(imagePaths.get(position), options);

			imageView.setImageBitmapReset(myBitmap, 0, true);
			((ViewPager) container).addView(imageView, 0);
			return imageView;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			((ViewPager) container).removeView((ImageView) object);
		}
	}
}
