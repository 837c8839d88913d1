/*
 * Gives the chemist and RCPA tests a way to click through the app's own screens one step at a
 * time. Every action runs settle() and then next() on the activity it came from, so each helper
 * returns the screen that action started. Tests chain these calls. openMenu is the entry point for
 * menu-driven flows. tapDay is the entry point for the planner calendar, and it returns null when
 * a tap shows a dialog instead of starting a screen.
 */
package fenrarel.xylo.rep;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.GridView;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Steps shared by the chemist and RCPA tests: the drawer menu, a day of the chemist
 * planner's calendar and a row of a list, each through the app's own listeners.
 */
public abstract class ChemistFlowTest extends RepTestSupport {

	/**
	 * Today's date in the default time zone shifted by offset days, formatted like the wp_date
	 * text; Calendar.add rolls over month ends, so day(1) on the last day of a month gives the 1st
	 * of the next.
	 */
	static String day(int offset) {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DAY_OF_MONTH, offset);
		return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
	}

	/** Takes a drawer menu entry (prepareListData's group and child) and returns the screen it starts. */
	Activity openMenu(NavigationActivity nav, int group, int child) {
		ExpandableListView lv = (ExpandableListView) nav.findViewById(R.id.lvExp);
		// A child has a flat list position only while its group is expanded, so the group is
		// expanded before the position is looked up.
		lv.expandGroup(group);
		lv.performItemClick(null, lv.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child)), 0);
		settle();
		return next(nav);
	}

	/** CALL PLANNER › CHEMIST CALL PLANNER from a fresh sign-in. */
	callplannerforchemist planner() {
		// The chemist call planner is child 2 of drawer group 0.
		return (callplannerforchemist) openMenu(signIn(), 0, 2);
	}

	/** Taps a day (yyyy-MM-dd) on the planner's calendar, moving a month on if needed; returns the screen it starts. */
	Activity tapDay(callplannerforchemist planner, String date) {
		// Tries the shown month and at most two moved months; a date further away fails the test.
		for (int month = 0; month < 3; month++) {
			GridView g = (GridView) planner.findViewById(R.id.calendar);
			Adapter a = g.getAdapter();
			for (int i = 0; i < a.getCount(); i++) {
				if (date.equals(a.getItem(i))) {
					// The cell is built fresh from the adapter, so the click runs the listener the
					// adapter attaches to it.
					a.getView(i, null, g).findViewById(R.id.calendar_day_gridcell).performClick();
					settle();
					return next(planner);
				}
			}
			// yyyy-MM-dd strings sort in date order, so a date after the last cell's item moves
			// forward a month and any other date moves back.
			click(planner, date.compareTo((String) a.getItem(a.getCount() - 1)) > 0 ? R.id.nextMonth : R.id.prevMonth);
		}
		// fail throws, so the return below is only there to satisfy the compiler.
		fail("day not on the calendar: " + date);
		return null;
	}

	/** Row `position` of a list as its adapter builds it (the listeners are the app's). */
	View row(AdapterView<?> list, int position) {
		assertNotNull("no adapter", list.getAdapter());
		// With a null convertView each call builds a new row view, so two calls for the same
		// position give two different views.
		return list.getAdapter().getView(position, null, list);
	}

	/** Clicks view `id` of list row `position` and returns the screen it starts from the activity. */
	Activity clickInRow(Activity from, AdapterView<?> list, int position, int id) {
		row(list, position).findViewById(id).performClick();
		settle();
		return next(from);
	}
}
