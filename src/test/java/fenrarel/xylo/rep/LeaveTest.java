/*
 * Applies leave through the calendar form and reads it back through the per-date leave list and
 * the daily work report calendar. Dates come from day(n), which is used both to pick dates and as
 * the expected stored string, so the checks follow the current date. Each leave is one dayplan row
 * per date with expenses set to leave, and applying twice for the same date keeps only the last
 * reason.
 */
package fenrarel.xylo.rep;

import static org.junit.Assert.assertEquals;
import static org.junit.Assume.assumeFalse;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import org.junit.Test;

/** LEAVE FORM › APPLY LEAVE (leaveapplyoncalendar) and the leave list of a date (leaveappliedview). */
public class LeaveTest extends ReportBaseTest {

	/**
	 * Drawer group 4, child 0 opens the leave form after a fresh sign-in.
	 */
	private leaveapplyoncalendar open() {
		return (leaveapplyoncalendar) next(menu(signIn(), 4, 0));
	}

	private void apply(leaveapplyoncalendar form, String reason) {
		((EditText) form.findViewById(R.id.reason)).setText(reason);
		click(form, R.id.apply);
	}

	@Test
	public void leaveDaysAreStoredAndListedByDate() throws Exception {
		leaveapplyoncalendar form = open();
		apply(form, "Family function");                    // today, the date the form starts on
		assertEquals("Leave applied successfully...", toast());
		pickDate(form, R.id.dateofleave, day(5));
		apply(form, "Medical check-up");
		pickDate(form, R.id.dateofleave, day(5));
		apply(form, "Medical check-up, two days");         // the same day again: the last one is kept
		// Three applies leave only two rows, because the second apply for day(5) replaced the
		// first.
		List<Map<String, String>> rows = rows("SELECT leaveapplieddate, expenses, reason FROM dayplan WHERE repid = 1 ORDER BY leaveapplieddate");
		assertEquals(2, rows.size());
		assertEquals(Arrays.asList(day(0), "leave", "Family function"), Arrays.asList(rows.get(0).get("leaveapplieddate"),
				rows.get(0).get("expenses"), rows.get(0).get("reason")));
		assertEquals(Arrays.asList(day(5), "leave", "Medical check-up, two days"), Arrays.asList(rows.get(1).get("leaveapplieddate"),
				rows.get(1).get("expenses"), rows.get(1).get("reason")));

		leaveappliedview list = (leaveappliedview) click(form, R.id.viewleave);
		ListView lv = (ListView) list.findViewById(R.id.lvMain);
		assertEquals(Arrays.asList("Reason for leave:Family function\nDate of leave:" + day(0)), texts(lv, R.id.tvDescr));
		// The applied time is read back from the server instead of predicted, since the test
		// cannot know it in advance.
		String applied = rows("SELECT date, time FROM dayplan WHERE leaveapplieddate = ?", day(0)).get(0).get("time");
		assertEquals(Arrays.asList("Leave appied on:" + day(0) + "\nLeave applied time" + applied), texts(lv, R.id.specilist));
		// Picking a date in the list shows only that date's leave. day(2) has none, so it gives a
		// toast instead.
		pickDate(list, R.id.commentheading, day(5));
		assertEquals(Arrays.asList("Reason for leave:Medical check-up, two days\nDate of leave:" + day(5)), texts(lv, R.id.tvDescr));
		pickDate(list, R.id.commentheading, day(2));
		assertEquals("No leave has been applied...", toast());
	}

	@Test
	public void todaysLeaveClosesTheDayOnTheDailyWorkReportCalendar() throws Exception {
		// The test is skipped on a Sunday, so the refusal checked below cannot come from the day
		// of the week.
		assumeFalse(Calendar.getInstance().get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY);
		NavigationActivity nav = signIn();
		apply((leaveapplyoncalendar) next(menu(nav, 4, 0)), "Fever");
		expensepage calendar = (expensepage) next(menu(nav, 0, 1));
		GridView g = (GridView) calendar.findViewById(R.id.calendar);
		// Every visible cell whose tag equals today's date string is clicked. Cells with the same
		// tag that are not visible are skipped.
		for (int i = 0; i < g.getAdapter().getCount(); i++) {
			View cell = g.getAdapter().getView(i, null, g).findViewById(R.id.calendar_day_gridcell);
			if (day(0).equals(cell.getTag()) && cell.getVisibility() == View.VISIBLE) {
				cell.performClick();
				settle();
			}
		}
		assertEquals("SORRY NO WORKING ON THIS DAY", toast());
		// No screen is started after the refusal.
		assertEquals(null, shadowOf(calendar).getNextStartedActivity());
	}
}
