/*
 * Seeds yesterday's chemist calls on the server, then follows the chemist planner from a tapped
 * day through its dialog: ok leads to the day's schedule, close leads to the RCPA list. Each test
 * reaches screens only through the clicks that start them. It then checks list counts, row text, a
 * saved preference, toasts and server rows. The no-network-fix case reuses
 * placeClosesWithoutANetworkFix with chemist id 2.
 */
package fenrarel.xylo.rep;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;

/** A past chemist day, its last reports and doctors, and the RCPA day list. */
public class ChemistPastDayTest extends ChemistFlowTest {

	/** Yesterday: Sri Balaji Medicals (1) planned, not visited; Adyar Pharmacy (2) visited, mapped to doctors 1 and 2. */
	private void yesterday() throws Exception {
		// No attendance status or report, so chemist 1 is the planned call that was never visited.
		server.update("INSERT INTO appointment (wp_rep_id, wp_date, wp_dc, wp_dc_id) VALUES (1, ?, 'C', 1)", day(-1));
		server.update("INSERT INTO appointment (wp_rep_id, wp_date, wp_dc, wp_dc_id, attendancestatus, drunavailablereason,"
				+ " reporteddate, reportedtime) VALUES (1, ?, 'C', 2, '1', 'Ordered 20 strips', ?, '11:30:00')", day(-1), day(-1));
		// A second, older report for chemist 2, eight days back; it lands outside yesterday's list
		// but gives the last-reports screen its second row.
		server.update("INSERT INTO appointment (wp_rep_id, wp_date, wp_dc, wp_dc_id, attendancestatus, drunavailablereason,"
				+ " reporteddate, reportedtime) VALUES (1, ?, 'C', 2, '1', 'Owner away', ?, '17:00:00')", day(-8), day(-8));
		// Two doctors mapped to chemist 2, which the doctor-wise screen later lists as two rows.
		server.update("INSERT INTO doctor_chemist (rep_id, doctor_id, chemist_id) VALUES (1, 1, 2), (1, 2, 2)");
	}

	@Test
	public void pastDayShowsLastReportsAndMappedDoctors() throws Exception {
		yesterday();
		callplannerforchemist planner = planner();
		tapDay(planner, day(-1));
		viewchemistscheduleonly only = (viewchemistscheduleonly) clickInDialog(planner, R.id.ok);
		ListView list = (ListView) only.findViewById(R.id.lvMain);
		// Only the two day(-1) calls appear; the day(-8) call belongs to another date.
		assertEquals(2, list.getAdapter().getCount());

		chemistviewreportschedule reports = (chemistviewreportschedule) clickInRow(only, list, 1, R.id.lastreport);
		ListView shown = (ListView) reports.findViewById(R.id.lvMain);
		assertEquals(2, shown.getAdapter().getCount());
		// The test expects the newer report, from yesterday, in row 0, ahead of the day(-8) one.
		assertTrue(((TextView) row(shown, 0).findViewById(R.id.tvDescr)).getText().toString().contains("Ordered 20 strips"));

		wpdoctorwisereport doctors = (wpdoctorwisereport) clickInRow(only, list, 1, R.id.repname);
		ListView mapped = (ListView) doctors.findViewById(android.R.id.list);
		assertEquals(2, mapped.getAdapter().getCount());
		assertEquals("2", pref("reportnowdetails", "doctorid"));
	}

	@Test
	public void rcpaDayListsPendingRcpaAndDeletesAnUnvisitedCall() throws Exception {
		yesterday();
		callplannerforchemist planner = planner();
		tapDay(planner, day(-1));
		// The same day dialog's close button leads to the RCPA list instead of the plain schedule.
		onedayfillrcpa fill = (onedayfillrcpa) clickInDialog(planner, R.id.close);
		ListView list = (ListView) fill.findViewById(R.id.lvMain);
		assertEquals(2, list.getAdapter().getCount());
		// The visited chemist's row is expected to show its RCPA as still pending.
		TextView pending = (TextView) row(list, 1).findViewById(R.id.reportpending);
		assertEquals(View.VISIBLE, pending.getVisibility());
		assertEquals("RCPA pending...", pending.getText().toString());

		// Row 0 is the unvisited call; deleting it on the place screen must remove its appointment
		// row on the server.
		confirmationofchemist place = (confirmationofchemist) clickInRow(fill, list, 0, R.id.repname);
		click(place, R.id.delete);
		assertEquals("Chemist deleted successfully...", toast());
		assertTrue(rows("SELECT wp_id FROM appointment WHERE wp_dc_id = 1").isEmpty());
	}

	@Test
	public void withoutANetworkFixThePlaceScreenClosesAndIgnoresItsFetch() throws Exception {
		// Chemist id 2 is stored and the network provider is turned off; the screen must toast,
		// close and leave no dialog showing.
		placeClosesWithoutANetworkFix(confirmationofchemist.class, "2");
	}
}
