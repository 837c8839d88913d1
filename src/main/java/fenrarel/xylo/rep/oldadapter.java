/*
 * Adapts a list of anotherapdview objects to a list widget, with one plain TextView per item.
 * Count and items are read live from the list passed in, so a change to that list only shows after
 * the adapter is told the data changed.
 */
package fenrarel.xylo.rep;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * List adapter over anotherapdview rows that shows each row's hname, the product name, as one line
 * of text. It wraps the caller's list directly.
 */
public class oldadapter extends BaseAdapter {
	Context ctx;
	ArrayList<anotherapdview> objects;

	oldadapter(Context context, ArrayList<anotherapdview> products) {
		ctx = context;
		objects = products;
	}

	@Override
	public int getCount() {
		return objects.size();
	}

	@Override
	public Object getItem(int position) {
		return objects.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so an item's id changes when items before it are added
		// or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView view = (TextView) convertView;
		// The row is built in code; a recycled row only gets its text set again.
		if (view == null) {
			// 10 density-independent pixels of padding, e.g. 20 px at density 2.0.
			int padding = (int) (10 * ctx.getResources().getDisplayMetrics().density);
			view = new TextView(ctx);
			view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
			view.setPadding(padding, padding, padding, padding);
		}
		anotherapdview p = (anotherapdview) getItem(position);
		// Concatenating onto "" shows a null hname as the text "null" instead of failing.
		view.setText("" + p.hname);
		return view;
	}
}
