/*
 * Checks the work-plan list opened directly after sign-in. It shows one row per appointment date
 * with per-date counts, and tapping a count stores the date in two preferences before the doctor
 * approval screen opens. With no appointments, a dialog offers to fix one and leads through a date
 * picker to the same screen.
 */
package fenrarel.xylo.rep;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** custnewpincodepincode22bulksmsstudenteventsview (started directly), the rep's work-plan dates. */
public class PlanningWorkPlanTest extends PlanningBaseTest {

	@Test
	public void datesShowTheirCountsAndOpenTheDayPlanner() throws Exception {
		String a = day(1), b = day(2);
		// Date a gets two 'D' rows and one 'C' row, and b gets one 'D' row. The list therefore has
		// two dates: a shows doctorcount 2 and posteddate 1, and b shows doctorcount 1.
		for (String[] r : new String[][] {{a, "D", "1"}, {a, "D", "2"}, {a, "C", "1"}, {b, "D", "3"}}) {
			server.update("INSERT INTO appointment (wp_rep_id, wp_date, wp_dc, wp_dc_id) VALUES (1, ?, ?, ?)", r[0], r[1], r[2]);
		}
		signIn();
		custnewpincodepincode22bulksmsstudenteventsview plan = launch(custnewpincodepincode22bulksmsstudenteventsview.class);
		ListView lv = plan.getListView();
		assertEquals(2, count(lv));
		TextView doctors = (TextView) row(lv, R.id.ptr, a).findViewById(R.id.doctorcount);
		assertEquals("2", doctors.getText().toString());
		assertEquals("1", ((TextView) row(lv, R.id.ptr, a).findViewById(R.id.posteddate)).getText().toString());
		assertEquals("1", ((TextView) row(lv, R.id.ptr, b).findViewById(R.id.doctorcount)).getText().toString());
		doctors.performClick();
		assertEquals(a, pref("repidtopass", "date"));
		assertEquals(a, pref("callplannerdate", "date"));
		assertTrue(next(plan) instanceof doctorapprovalMainActivity);
	}

	@Test
	public void noPlanOffersToFixAnAppointment() {
		signIn();
		custnewpincodepincode22bulksmsstudenteventsview plan = launch(custnewpincodepincode22bulksmsstudenteventsview.class);
		Dialog d = ShadowDialog.getLatestDialog();
		assertEquals("FIX AN APPOINTMENT?", ((TextView) d.findViewById(R.id.title)).getText().toString());
		d.findViewById(R.id.ok).performClick();
		Activity next = pickDateInOpenPicker(plan, day(5));
		assertEquals(day(5), pref("repidtopass", "date"));
		assertTrue(next instanceof doctorapprovalMainActivity);
	}
}
