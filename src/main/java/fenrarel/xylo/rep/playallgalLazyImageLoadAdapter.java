/*
 * Each getView either returns a cell already tagged with its URL, or retags the cell, clears it
 * and starts a new thread that downloads and decodes the image. The thread passes the bitmap to
 * runOnUiThread. The view's tag, naming the URL the cell now stands for, is the only state shared
 * between getView and these callbacks. Nothing is cached, so a URL whose cell was reused for
 * another one is downloaded again.
 */
package fenrarel.xylo.rep;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

/**
 * Grid adapter over image URLs, one square cell each. A cell is shown empty while its image is
 * read from the URL on a thread of its own; the bitmap is then set on the main thread. A cell that
 * was reused for another URL in the meantime is left alone, and a URL that cannot be read leaves
 * its cell empty.
 */
public class playallgalLazyImageLoadAdapter extends BaseAdapter {
	Activity activity;
	String[] data;

	public playallgalLazyImageLoadAdapter(Activity a, String[] d) {
		activity = a;
		data = d;
	}

	@Override
	public int getCount() {
		return data.length;
	}

	@Override
	public Object getItem(int position) {
		return data[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView image = (ImageView) convertView;
		if (image == null) {
			// Cells are 100 density-independent pixels tall, e.g. 200 px at density 2.0, and fill
			// the column width.
			int size = (int) (100 * activity.getResources().getDisplayMetrics().density);
			image = new ImageView(activity);
			image.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, size));
			image.setScaleType(ImageView.ScaleType.CENTER_CROP);
		}
		final String url = data[position];
		final ImageView cell = image;
		// A cell that already shows or is loading this URL is left as it is. Otherwise the tag
		// names the URL it shows now, so a late image for an earlier URL is dropped.
		if (url.equals(cell.getTag())) {
			return image;
		}
		cell.setTag(url);
		// Cleared so the cell doesn't show the previous URL's image while the new one loads.
		cell.setImageBitmap(null);
		new Thread(new Runnable() {
			@Override
			public void run() {
				Bitmap bitmap = null;
				try {
					InputStream is = new URL(url).openStream();
					// decodeStream returns null for data it cannot decode, and any exception also
					// leaves bitmap null. Either way the cell stays empty.
					bitmap = BitmapFactory.decodeStream(is);
					is.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
				final Bitmap loaded = bitmap;
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// Checked again on the main thread because the cell may have been bound to
						// another URL during the download.
						if (url.equals(cell.getTag())) {
							cell.setImageBitmap(loaded);
						}
					}
				});
			}
		}).start();
		return image;
	}
}
