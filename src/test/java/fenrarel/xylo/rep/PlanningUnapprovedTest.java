/*
 * Plans unapproved doctors for a chosen date from the call planner. open() signs in, goes through
 * the date picker screen and returns the scheduling list for that date. One test plans two doctors
 * for today and checks their appointment rows; the other plans one for a later day, and together
 * they show UP as 'U' for today and 'P' for a future date.
 */
package fenrarel.xylo.rep;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;

import java.util.List;
import java.util.Map;

import org.junit.Test;

/** CALL PLANNER › UNAPPROVED DR LIST, unapproved doctors planned for a date. */
public class PlanningUnapprovedTest extends PlanningBaseTest {

	private schedulingunapproveddrlis open(String date) {
		NavigationActivity nav = signIn();
		Activity picker = next(menu(nav, 0, 3));
		assertTrue(picker instanceof callplannerforunapproveddr);
		return (schedulingunapproveddrlis) pickDate(picker, R.id.selectdate, date);
	}

	@Test
	public void unapprovedDoctorsArePlannedForToday() throws Exception {
		// A second doctor with approvedby '0' is inserted, so the list holds two entries.
		server.update("INSERT INTO doctor (rep_id, doctor_name, doc_pincode, doc_qualification, approvedby) VALUES (1, 'Dr. T. Meera', '600017', 'MBBS', '0')");
		schedulingunapproveddrlis plan = open(day(0));
		ListView lv = (ListView) plan.findViewById(R.id.listview);
		assertEquals(2, count(lv));
		// Done with nothing ticked gives a toast; after two ticks and a confirm, the screen saves
		// and finishes.
		plan.findViewById(R.id.btnDone).performClick();
		assertEquals("Please select your schedule to continue", toast());
		row(lv, R.id.txtItemName, "DR:Dr. S. Priya(600020)").performClick();
		row(lv, R.id.txtItemName, "DR:Dr. T. Meera(600017)").performClick();
		plan.findViewById(R.id.btnDone).performClick();
		clickInDialog(plan, R.id.ok);
		assertEquals("Appointment scheduled successfully...", toast());
		assertTrue(plan.isFinishing());

		List<Map<String, String>> r = rows("SELECT d.doctor_name, a.UP, a.morningevening FROM appointment a JOIN doctor d ON d.id = a.wp_dc_id"
				+ " WHERE a.wp_rep_id = 1 AND a.wp_date = ? ORDER BY d.doctor_name", day(0));
		assertEquals(2, r.size());
		assertEquals("Dr. S. Priya", r.get(0).get("doctor_name"));
		assertEquals("U", r.get(0).get("UP"));
		assertEquals("U", r.get(1).get("UP"));
		// morningevening is '1' on the second row by doctor name.
		assertEquals("1", r.get(1).get("morningevening"));
	}

	@Test
	public void anotherDayIsPlannedAhead() throws Exception {
		schedulingunapproveddrlis plan = open(day(3));
		ListView lv = (ListView) plan.findViewById(R.id.listview);
		row(lv, R.id.txtItemName, "DR:Dr. S. Priya(600020)").performClick();
		plan.findViewById(R.id.btnDone).performClick();
		clickInDialog(plan, R.id.ok);
		assertEquals("P", rows("SELECT UP FROM appointment WHERE wp_date = ?", day(3)).get(0).get("UP"));
	}
}
