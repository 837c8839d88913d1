/*
 * Seeds three doctor calls for yesterday, then follows the daily work report calendar from the
 * drawer to that day's schedule. From there it goes to the old-day report page, where a visited
 * call is refused and an unvisited one opens the place check. The place check runs twice: first
 * with no plotted place, where the screen closes, then after the doctor's coordinates are set on
 * the server. The second test reuses placeClosesWithoutANetworkFix with doctor id 3.
 */
package fenrarel.xylo.rep;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** A past day from the daily work report calendar, and reporting an old day. */
public class VisitPastDayTest extends VisitBaseTest {

	/**
	 * Only attended "1" gets a reason and a reported date; for example, planOn(day, 3, "0", "0")
	 * leaves both empty.
	 */
	void planOn(String day, int doctor, String attended, String unavailable) throws Exception {
		server.update("INSERT INTO appointment (wp_rep_id, wp_date, wp_dc, wp_dc_id, attendancestatus, drunavailable,"
				+ " drunavailablereason, reporteddate) VALUES (1, ?, 'D', ?, ?, ?, ?, ?)", day, doctor, attended,
				unavailable, attended.equals("1") ? "Met at the clinic" : "", attended.equals("1") ? day : "");
	}

	@Test
	public void yesterdaysCallsFromTheCalendarAndAnOldDayReported() throws Exception {
		String day = yesterday();
		planOn(day, 1, "1", "0");
		planOn(day, 2, "1", "1");
		// Doctor 3 is the one call not visited, and the later Anand steps act on it.
		planOn(day, 3, "0", "0");
		NavigationActivity nav = signIn();
		// Drawer group 0, child 1 opens the calendar, which next(nav) then starts.
		menu(nav, 0, 1);
		Activity calendar = next(nav);
		assertTrue(calendar instanceof expensepage);
		// On the first of the month yesterday falls in the previous month, so the grid must be
		// turned back before searching it.
		if (today().endsWith("-01")) {
			click(calendar, R.id.prevMonth); // yesterday is in the month before
		}
		GridView grid = (GridView) calendar.findViewById(R.id.calendar);
		View cell = null;
		// Scans the day cells for the one tagged with yesterday's date string, and stops at the
		// first match.
		for (int i = 0; i < grid.getAdapter().getCount() && cell == null; i++) {
			View c = grid.getAdapter().getView(i, null, grid).findViewById(R.id.calendar_day_gridcell);
			cell = day.equals(c.getTag()) ? c : null;
		}
		Activity pastDay = clickRow(calendar, cell, R.id.calendar_day_gridcell);
		assertTrue(pastDay instanceof viewschedulleonly);
		ListView lv = (ListView) pastDay.findViewById(R.id.lvMain);
		assertEquals(3, lv.getAdapter().getCount());
		assertEquals("Visited", text(rowWith(lv, R.id.tvDescr, "Srinivasan"), R.id.repname));
		assertEquals("Report pending...", text(rowWith(lv, R.id.tvDescr, "Srinivasan"), R.id.reportpending));
		assertEquals("Visited", text(rowWith(lv, R.id.tvDescr, "Lakshmi"), R.id.repname));
		assertEquals("Not visited", text(rowWith(lv, R.id.tvDescr, "Anand"), R.id.repname));

		// the old-day report page, started as the calendar starts its screens
		putPref("repidtopass", "date", day);
		Activity report = launch(onlyreportingpage.class);
		lv = (ListView) report.findViewById(R.id.lvMain);
		assertEquals(3, lv.getAdapter().getCount());
		clickRow(report, rowWith(lv, R.id.tvDescr, "Srinivasan"), R.id.repname);
		// A call already visited is refused at the report page.
		assertEquals("Already visited this call...", toast());
		Activity place = clickRow(report, rowWith(lv, R.id.tvDescr, "Anand"), R.id.repname);
		assertTrue(place instanceof cofirmationpfplace);
		// Dr. Anand has no plotted place: the check closes the screen
		assertEquals("Sorry this doctor place is not plotted...", toast());
		// With no coordinates for doctor 3, the place screen toasts and finishes itself.
		assertTrue(place.isFinishing());

		// The new latitude is 13.0518, which is 0.01 degrees north of the device's 13.0418.
		server.update("UPDATE doctor SET dr_latitude = '13.0518', dr_longitude = '80.2341' WHERE id = 3");
		place = clickRow(report, rowWith(lv, R.id.tvDescr, "Anand"), R.id.repname);
		click(place, R.id.yes);
		// the place check: 0.01 degrees north of the device, plus the code's 5 metres
		assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.title)).getText().toString()
				.startsWith("You are 1.11"));
		clickInDialog(place, R.id.ok);
		// Even after ok on the distance dialog the visit is refused, and the server still holds
		// attendancestatus "0".
		assertEquals("Call cannt be visited for future date...", toast());
		assertEquals("0", rows("SELECT attendancestatus FROM appointment WHERE wp_dc_id = 3").get(0).get("attendancestatus"));
		// Delete removes doctor 3's appointment from the server completely.
		click(place, R.id.delete);
		assertEquals("Doctor deleted successfully...", toast());
		assertEquals(0, rows("SELECT * FROM appointment WHERE wp_dc_id = 3").size());
	}

	@Test
	public void withoutANetworkFixThePlaceScreenClosesAndIgnoresItsFetch() throws Exception {
		// Doctor id 3 is stored and the network provider is turned off; the screen must toast,
		// close and leave no dialog showing.
		placeClosesWithoutANetworkFix(cofirmationpfplace.class, "3");
	}
}
