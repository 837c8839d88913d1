/*
 * Binds four parallel string lists to rows inflated from boxtable; the id list sets the row count
 * and every position is read from all four lists, so they must be equally long. getView recycles
 * rows through a Holder kept in the view tag and sets the custom font on the three text fields
 * other than the id.
 */
package fenrarel.xylo.rep;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class productlistDisplayAdapter2 extends BaseAdapter {

	private Context mContext;
	private ArrayList<String> id1;
	private ArrayList<String> firstName1;
	private ArrayList<String> lastName1;
	private ArrayList<String> companyname1;
	Typeface tf;
	String fontPath = "fonts/Smoolthan Bold.otf";
	public productlistDisplayAdapter2(Context c, ArrayList<String> id1,
			ArrayList<String> fname1, ArrayList<String> lname1,ArrayList<String> companyname1) {
		mContext = c;
		this.id1 = id1;
		this.firstName1 = fname1;
		this.lastName1 = lname1;
		this.companyname1 = companyname1;


	}

	public int getCount() {
		return id1.size();
	}

	/**
	 * getItem always returns null and getItemId always 0, so callers must look rows up by position
	 * in the lists.
	 */
	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}

	public View getView(int pos, View child, ViewGroup parent) {
		Holder mHolder;
		LayoutInflater layoutInflater;
		// Inflates only when no recycled view is passed in; otherwise the Holder is read back from
		// the view's tag.
		if (child == null) {
			layoutInflater = (LayoutInflater) mContext
					.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
			child = layoutInflater.inflate(R.layout.boxtable, null);
			mHolder = new Holder();

			mHolder.txt_id = (TextView) child.findViewById(R.id.txt_id);

			mHolder.txt_fName = (TextView) child
					.findViewById(R.id.txt_fName);

			mHolder.txt_lName = (TextView) child
					.findViewById(R.id.txt_lName);
			mHolder.TextVidxew04 = (TextView) child
					.findViewById(R.id.TextVidxew04);


			child.setTag(mHolder);

		} else {
			mHolder = (Holder) child.getTag();
		}
		// The typeface is reloaded from assets on every getView call, including calls for recycled
		// rows, before it is applied below.
		tf = Typeface.createFromAsset(mContext.getAssets(),
				fontPath);

		mHolder.txt_id.setText((id1.get(pos)));
		// txt_fName shows the lname1 list and txt_lName shows the fname1 list, the reverse of the
		// constructor's argument order.
		mHolder.txt_fName.setText(lastName1.get(pos));
		mHolder.txt_lName.setText(firstName1.get(pos));
		mHolder.TextVidxew04.setText(companyname1.get(pos));

		// The id field keeps its default font; only the three text fields below get the loaded
		// typeface.
		mHolder.txt_fName.setTypeface(tf);
		mHolder.txt_lName.setTypeface(tf);
		mHolder.TextVidxew04.setTypeface(tf);

		return child;
	}

	public class Holder {
		TextView txt_id;
		TextView txt_fName;
		TextView txt_lName;
		TextView TextVidxew04;

	}
}
