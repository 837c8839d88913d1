/*
 * Overrides the one hook AutoCompleteTextView uses to turn a picked suggestion into field text,
 * reading the "txt" entry of the picked map row.
 */
package fenrarel.xylo.rep;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AutoCompleteTextView;

import java.util.HashMap;

/**
 * Auto-complete field whose suggestions are the HashMap rows of a SimpleAdapter. Picking a row
 * puts that row's "txt" value into the field, not the map's toString form, so the callers can
 * read the chosen name back with getText().
 */
public class CustomAutoCompleteTextView extends AutoCompleteTextView {

	public CustomAutoCompleteTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Text that replaces the typed text when a suggestion is picked. */
	@SuppressWarnings("unchecked")
	@Override
	protected CharSequence convertSelectionToString(Object selectedItem) {
		// Any adapter item that is not a HashMap throws ClassCastException here. A map with no
		// "txt" key gives null text.
		HashMap<String, String> hm = (HashMap<String, String>) selectedItem;
		return hm.get("txt");
	}
}
