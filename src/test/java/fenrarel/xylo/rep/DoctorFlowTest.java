/*
 * Holds the helpers the doctor tests share on top of RepTestSupport. They open a drawer entry,
 * build a list row through its adapter so the app's own click listeners are attached, click a view
 * inside such a row, and set a date on the picker. Each helper that clicks calls settle before
 * next, so whatever the click started has been recorded before it is read.
 */
package fenrarel.xylo.rep;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.ListView;

import org.robolectric.shadows.ShadowDialog;

/** Steps shared by the doctor tests: a list row through its adapter, a date picked on the app's picker. */
public abstract class DoctorFlowTest extends RepTestSupport {

	/** Takes a drawer menu entry (prepareListData's group and child) and returns the screen it starts. */
	Activity openMenu(NavigationActivity nav, int group, int child) {
		ExpandableListView lv = (ExpandableListView) nav.findViewById(R.id.lvExp);
		lv.expandGroup(group);
		// getFlatListPosition turns the packed group/child position into the flat index that
		// performItemClick expects. The group is expanded first so the child has a flat position
		// at all.
		lv.performItemClick(null, lv.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child)), child);
		settle();
		return next(nav);
	}

	/** Row `position` of a list as its adapter builds it (the listeners are the app's). */
	View row(AdapterView<?> list, int position) {
		assertNotNull("no adapter", list.getAdapter());
		// A fresh view is built on each call, with no recycled view passed in. Clicks on it reach
		// the listeners the adapter sets, whatever is drawn on screen.
		return list.getAdapter().getView(position, null, list);
	}

	/** Clicks view `id` of list row `position` and returns the screen it starts from the activity. */
	Activity clickInRow(Activity from, AdapterView<?> list, int position, int id) {
		row(list, position).findViewById(id).performClick();
		settle();
		return next(from);
	}

	/** The screen's list (android.R.id.list). */
	ListView list(Activity a) {
		return (ListView) a.findViewById(android.R.id.list);
	}

	/** Sets the date on the latest date picker and presses its OK. */
	void pickDate(int year, int month, int day) {
		Dialog d = ShadowDialog.getLatestDialog();
		DatePickerDialog picker = (DatePickerDialog) d;
		// month is 1-based here, but DatePickerDialog takes 0-based months. So pickDate(1972, 5,
		// 20) sets 20 May 1972.
		picker.updateDate(year, month - 1, day);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		settle();
	}
}
