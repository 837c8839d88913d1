/*
 * Builds a three-column grid of the slide files and opens the full-screen viewer at the tapped
 * position. Each cell decodes its file twice: first for its size only, then at a power-of-two
 * sample size just large enough for a cell, so large slides are not loaded at full size.
 */
package fenrarel.xylo.rep;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * Grid of the slide images of the product that vieweslide (or viewslidetodoctor, through
 * viewdocgridviewactivity) stores under "imagepath"/"imageid",
 * as Utils.getFilePaths lists them. A tap opens viewdocfullscreenactivity at the tapped slide;
 * its pager reads the same list, so the positions match.
 */
public class GridViewActivity extends Activity {
	private Utils utils;
	private ArrayList<String> imagePaths = new ArrayList<String>();
	private GridView gridView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, which is why these steps come
		// first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		overridePendingTransition(R.anim.move_left_in_activity,
				R.anim.move_left_out_activity);
		setContentView(R.layout.gridviewactivitylay);

		gridView = (GridView) findViewById(R.id.grid_view);
		utils = new Utils(this);
		// The list is read once at creation, so a slide downloaded later appears only when the
		// screen is created again.
		imagePaths = utils.getFilePaths();
		gridView.setAdapter(new GridViewImageAdapter(GridViewActivity.this, imagePaths));

		gridView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent i = new Intent(GridViewActivity.this, viewdocfullscreenactivity.class);
				// The position is an index into the same list order Utils.getFilePaths returns,
				// which is how the full-screen screen can start on the tapped slide.
				i.putExtra("position", position);
				startActivity(i);
			}
		});
	}

	public class GridViewImageAdapter extends BaseAdapter {
		private Activity _activity;
		private ArrayList<String> _filePaths;
		private int imageWidth;

		public GridViewImageAdapter(Activity activity, ArrayList<String> filePaths) {
			this._activity = activity;
			this._filePaths = filePaths;
			// Three columns across the screen.
			this.imageWidth = activity.getResources().getDisplayMetrics().widthPixels / 3;
		}

		@Override
		public int getCount() {
			return this._filePaths.size();
		}

		@Override
		public Object getItem(int position) {
			return this._filePaths.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ImageView imageView;
			// A recycled cell is reused, and its old bitmap is replaced below.
			if (convertView == null) {
				imageView = new ImageView(_activity);
			} else {
				imageView = (ImageView) convertView;
			}
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			// With inJustDecodeBounds set, only outWidth and outHeight are filled and no bitmap is
			// returned.
			BitmapFactory.decodeFile(_filePaths.get(position), options);
			// The sample size doubles while the image stays at least a cell wide and high, so a
			// 2000x1500 slide in a 360-pixel cell decodes at 500x375.
			int scale = 1;
			while (options.outWidth / scale / 2 >= imageWidth && options.outHeight / scale / 2 >= imageWidth) {
				scale *= 2;
			}
			options.inJustDecodeBounds = false;
			// inSampleSize divides each side by the factor. The decode runs on the main thread,
			// once per getView call.
			options.inSampleSize = scale;
			imageView.setImageBitmap(BitmapFactory.decodeFile(_filePaths.get(position), options));
			// CENTER_CROP fills the square cell and cuts off the ends of the longer side.
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			// GridView children need AbsListView.LayoutParams, and this makes every cell
			// imageWidth square.
			imageView.setLayoutParams(new AbsListView.LayoutParams(imageWidth, imageWidth));
			return imageView;
		}
	}
}
