/*
 * Adds one empty header row to a ListView when it is inflated from a layout, which shifts every
 * adapter position by one.
 */
package fenrarel.xylo.rep;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * ListView that always has one header row above the adapter's rows, the place of the
 * pull-to-refresh header. The header is empty, has no height and cannot be clicked, but it takes
 * position 0, so a click on the adapter's row i reports position i + 1. No refresh is offered.
 */
public class custnewpincodepincode22bulksmsstudentPullToRefreshListView extends ListView {

	public custnewpincodepincode22bulksmsstudentPullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		View header = new View(context);
		header.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 0));
		// Passing null data and false makes the header not selectable, so taps on it are ignored.
		addHeaderView(header, null, false);
		// No divider is drawn under the header, so no line shows above the first row.
		setHeaderDividersEnabled(false);
	}
}
