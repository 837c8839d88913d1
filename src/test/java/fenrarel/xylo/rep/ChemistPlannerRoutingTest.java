/*
 * Checks which screen the chemist planner opens for a past day, today and a later day. Past and
 * later days first show a two-button dialog. The button labels are read from the latest dialog. A
 * later day also offers the chemists mapped to the rep's doctors, minus those already planned for
 * that date.
 */
package fenrarel.xylo.rep;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.Button;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The planner's rule: a past day offers the view or the RCPA day, today opens the visits, a later day the planning. */
public class ChemistPlannerRoutingTest extends ChemistFlowTest {

	/**
	 * Label of button id on the most recently created dialog.
	 */
	private String button(int id) {
		Dialog d = ShadowDialog.getLatestDialog();
		return ((Button) d.findViewById(id)).getText().toString();
	}

	@Test
	public void pastTodayAndLaterDaysOpenTheirScreens() throws Exception {
		callplannerforchemist planner = planner();
		// A past day starts no screen, only a dialog, so tapDay returns null.
		assertEquals(null, tapDay(planner, day(-1)));
		assertEquals("VIEW SCHEDULE", button(R.id.ok));
		assertEquals("FILL RCPA", button(R.id.close));
		// Dismissed so the past-day dialog does not stay open when the later taps are made.
		ShadowDialog.getLatestDialog().dismiss();
		assertTrue(tapDay(planner, day(0)) instanceof viewchemistschedule);
		assertEquals(null, tapDay(planner, day(2)));
		assertEquals("ADD CHEMIST", button(R.id.ok));
		assertEquals("CHEMIST OF PLANNED DR", button(R.id.close));
		// Tapping a later day stores that date under repidtopass and type "1" under
		// typeofschedule.
		assertEquals(day(2), pref("repidtopass", "date"));
		assertEquals("1", pref("typeofschedule", "type"));
	}

	@Test
	public void laterDayOffersMappedChemistsNotYetPlanned() throws Exception {
		String later = day(2);
		// Three chemists are mapped, but chemist 1 is already planned for that day, so the pick
		// list shows two.
		server.update("INSERT INTO doctor_chemist (rep_id, doctor_id, chemist_id) VALUES (1, 1, 1), (1, 2, 2), (1, 3, 3)");
		server.update("INSERT INTO appointment (wp_rep_id, wp_date, wp_dc, wp_dc_id) VALUES (1, ?, 'C', 1)", later);
		callplannerforchemist planner = planner();
		tapDay(planner, later);
		schrdulechemistvisitactivity pick = (schrdulechemistvisitactivity) clickInDialog(planner, R.id.close);
		ListView list = (ListView) pick.findViewById(R.id.listview);
		assertEquals(2, list.getAdapter().getCount());
		row(list, 0).performClick();
		row(list, 1).performClick();
		click(pick, R.id.btnDone);
		// The two remaining chemists, ids 2 and 3, are saved comma-joined.
		assertEquals("2,3", pref("listofdoctorsadded", "add"));
		chemistscdulescreen schedule = (chemistscdulescreen) clickInDialog(pick, R.id.ok);
		// 1 already planned plus 2 newly picked gives 3 chemist calls on that date.
		assertEquals(3, rows("SELECT * FROM appointment WHERE wp_date = ? AND wp_dc = 'C'", later).size());
		assertEquals(3, ((ListView) schedule.findViewById(R.id.lvMain)).getAdapter().getCount());
	}
}
