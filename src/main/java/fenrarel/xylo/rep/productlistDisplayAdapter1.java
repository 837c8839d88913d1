/*
 * Binds three parallel string lists (id, first name, last name) to rows inflated from
 * productalonedisplay, and hides each row's delete icon. The row count comes from the id list and
 * every position is read from all three lists, so the lists must be the same length.
 */
package fenrarel.xylo.rep;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class productlistDisplayAdapter1 extends BaseAdapter {

	private Context mContext;
	private ArrayList<String> id;
	private ArrayList<String> firstName;
	private ArrayList<String> lastName;
	Typeface tf;
	String fontPath = "fonts/Smoolthan Bold.otf";
	public productlistDisplayAdapter1(Context c, ArrayList<String> id,
			ArrayList<String> fname, ArrayList<String> lname) {
		mContext = c;
		this.id = id;
		this.firstName = fname;
		this.lastName = lname;

	}

	public int getCount() {
		return id.size();
	}

	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}

	/**
	 * Inflates a row only when no recycled view is given and caches its views in a Holder stored
	 * in the tag; later calls reuse that Holder.
	 */
	public View getView(int pos, View child, ViewGroup parent) {
		Holder mHolder;
		LayoutInflater layoutInflater;
		if (child == null) {
			layoutInflater = (LayoutInflater) mContext
					.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
			child = layoutInflater.inflate(R.layout.productalonedisplay, null);
			mHolder = new Holder();

			mHolder.txt_id = (TextView) child.findViewById(R.id.txt_id);

			mHolder.txt_fName1 = (TextView) child
					.findViewById(R.id.txt_fName);

			mHolder.txt_lName1 = (TextView) child
					.findViewById(R.id.txt_lName);
			mHolder.delete1 = (ImageView) child
					.findViewById(R.id.delete);


			child.setTag(mHolder);

		} else {
			mHolder = (Holder) child.getTag();
		}
		// Set on every bind, so a recycled row never shows the delete icon.
		mHolder.delete1.setVisibility(View.INVISIBLE); 
		mHolder.txt_id.setText(id.get(pos));
		// Concatenating with an empty string turns a null entry into the text "null".
		mHolder.txt_fName1.setText(""+firstName.get(pos));
		mHolder.txt_lName1.setText(lastName.get(pos));
		mHolder.txt_fName1.setTypeface(tf);
		return child;
	}
	public class Holder {
		TextView txt_id;
		TextView txt_fName1;
		TextView txt_lName1;
		ImageView delete1;
	}

}
