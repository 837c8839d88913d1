/*
 * Keeps the full list and the matching list side by side. The Filter reads the full list on a
 * worker thread and swaps in the matching list on the main thread, and getCount and getItem read
 * only the matching list, so the base class's own list is not used for count or item lookups.
 */
package fenrarel.xylo.rep;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Filter;

import java.util.ArrayList;

/**
 * Suggestion adapter over a list of strings. The row layout and its TextView id come from the
 * caller. Typing keeps the entries that contain the typed text, compared without regard to case,
 * in their original order, and getItem then returns the String of the kept entry.
 */
public class AutoCompleteAdapter extends ArrayAdapter<String> {
	ArrayList<String> allItems;
	ArrayList<String> shownItems;
	Filter nameFilter;

	public AutoCompleteAdapter(Context context, int layoutRes, int textViewId, ArrayList<String> items) {
		super(context, layoutRes, textViewId, items);
		// The full list is a copy, so later changes to the caller's list do not reach it.
		allItems = new ArrayList<String>(items);
		// The shown list starts as the whole list, so every entry is offered before anything is
		// typed.
		shownItems = new ArrayList<String>(items);
		nameFilter = new Filter() {

			@Override
			protected FilterResults performFiltering(CharSequence constraint) {
				// Runs on the filter's worker thread, so it only reads allItems.
				ArrayList<String> found = new ArrayList<String>();
				// Example: typing "AR" over "Mary", "Carl" and "Bob" gives "ar", which keeps
				// "Mary" and "Carl" in that order. A null constraint keeps every entry.
				String typed = constraint == null ? "" : constraint.toString().toLowerCase();
				for (String item : allItems) {
					if (item.toLowerCase().contains(typed)) {
						found.add(item);
					}
				}
				FilterResults results = new FilterResults();
				results.values = found;
				results.count = found.size();
				return results;
			}

			@SuppressWarnings("unchecked")
			@Override
			protected void publishResults(CharSequence constraint, FilterResults results) {
				// The field is replaced rather than edited, so the worker thread never changes a
				// list the view is reading.
				shownItems = (ArrayList<String>) results.values;
				notifyDataSetChanged();
			}
		};
	}

	@Override
	public int getCount() {
		return shownItems.size();
	}

	@Override
	public String getItem(int position) {
		return shownItems.get(position);
	}

	@Override
	public Filter getFilter() {
		return nameFilter;
	}
}
