/*
 * Provides shared helpers for the planning tests, built on RepTestSupport. Dates are computed
 * relative to today, so tests hold on any run day. The helpers drive the app's DatePickerDialogs,
 * find list rows through the screen's own adapter, and look up day cells in calendar grids, paging
 * months when needed. mark and planDoctors build on cell and clickInDialog to give a
 * monthlytourplannn day a type and then plan doctors for it.
 */
package fenrarel.xylo.rep;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.robolectric.shadows.ShadowDialog;

/** Helpers of the planning tests: dates relative to today, the app's date pickers, list rows. */
public abstract class PlanningBaseTest extends RepTestSupport {

	/** Today plus the given days, yyyy-MM-dd. */
	static String day(int plus) {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DAY_OF_MONTH, plus);
		// Calendar.add rolls across month and year ends, so day(-1) is always yesterday.
		return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
	}

	/** Clicks the view that opens the screen's DatePickerDialog, sets the date, takes OK; returns the screen it starts. */
	Activity pickDate(Activity from, int id, String date) {
		from.findViewById(id).performClick();
		settle();
		return pickDateInOpenPicker(from, date);
	}

	/** Sets the date on the DatePickerDialog the screen shows and takes OK; returns the screen it starts. */
	Activity pickDateInOpenPicker(Activity from, String date) {
		DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
		assertNotNull("no date picker", d);
		String[] p = date.split("-");
		// date must be yyyy-MM-dd. DatePickerDialog counts months from 0, so the month part is
		// lowered by one.
		d.updateDate(Integer.parseInt(p[0]), Integer.parseInt(p[1]) - 1, Integer.parseInt(p[2]));
		// The real positive button is clicked so the app's own date listener runs.
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		settle();
		return next(from);
	}

	/** The row of the list whose TextView `id` shows `text` (built by the screen's own adapter). */
	static View row(ListView lv, int id, String text) {
		ListAdapter a = adapter(lv);
		for (int i = 0; i < a.getCount(); i++) {
			View row = a.getView(i, null, lv);
			if (text.equals(((TextView) row.findViewById(id)).getText().toString())) {
				return row;
			}
		}
		throw new AssertionError("no row showing " + text);
	}

	/** The day cell of a calendar grid (tag yyyy-MM-dd), moving to the next or previous month if needed. */
	View cell(Activity screen, int grid, String date) {
		for (int tries = 0; tries < 3; tries++) {
			GridView g = (GridView) screen.findViewById(grid);
			for (int i = 0; i < g.getAdapter().getCount(); i++) {
				View row = g.getAdapter().getView(i, null, g);
				View c = row.findViewById(R.id.calendar_day_gridcell);
				// Cells carry their date as a tag, and a hidden cell with a matching tag is
				// skipped.
				if (date.equals(c.getTag()) && c.getVisibility() == View.VISIBLE) {
					return c;
				}
			}
			// yyyy-MM-dd strings sort in date order, so dates before today page back and others
			// page forward. After three tries the helper fails.
			screen.findViewById(date.compareTo(day(0)) < 0 ? R.id.prevMonth : R.id.nextMonth).performClick();
			settle();
		}
		throw new AssertionError("no cell " + date);
	}

	static int count(ListView lv) {
		// A list with no adapter counts as empty.
		return adapter(lv) == null ? 0 : adapter(lv).getCount();
	}

	/** The screen's own adapter, without the header a pull-to-refresh list wraps it in. */
	static ListAdapter adapter(ListView lv) {
		ListAdapter a = lv.getAdapter();
		// Unwrapping the header adapter keeps row indices in line with the screen's own rows.
		return a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a;
	}

	/** Next month's first weekday (not Sunday) on or after the given day of the month. */
	static String nextMonthDay(int from) {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.MONTH, 1);
		// The month is added before the day is set. A day beyond the month's length rolls into the
		// following month, because Calendar is lenient by default. A Sunday is then pushed forward
		// one day.
		c.set(Calendar.DAY_OF_MONTH, from);
		while (c.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
			c.add(Calendar.DAY_OF_MONTH, 1);
		}
		return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
	}

	/** Taps a day with no type yet and takes one of the dialog's types. */
	void mark(monthlytourplannn tp, String date, int type) {
		cell(tp, R.id.calendar, date).performClick();
		clickInDialog(tp, type);
	}

	/** Plans doctors for a day already typed: its dialog › Click to schedule › add › tick › Yes. */
	monthlyviewschedule planDoctors(monthlytourplannn tp, String date, String... ids) {
		cell(tp, R.id.calendar, date).performClick();
		// The day's dialog offers schedule, which opens that day's schedule view.
		monthlyviewschedule day = (monthlyviewschedule) clickInDialog(tp, R.id.schedullle);
		scheduleHelloWorldActivity pick = (scheduleHelloWorldActivity) click(day, R.id.addnewdr);
		ListView lv = (ListView) pick.findViewById(R.id.listview);
		for (String id : ids) {
			// Doctors are found by the id shown in txtItemName0 and ticked by their check image.
			row(lv, R.id.txtItemName0, id).findViewById(R.id.imgvCheck).performClick();
		}
		pick.findViewById(R.id.btnDone).performClick();
		// Confirming the picked doctors must lead to doctorapprovalMainActivity.
		assertTrue(clickInDialog(pick, R.id.ok) instanceof doctorapprovalMainActivity);
		// The day is reopened so that the returned schedule view is built after the doctors were
		// added.
		cell(tp, R.id.calendar, date).performClick();
		return (monthlyviewschedule) clickInDialog(tp, R.id.schedullle);
	}
}
