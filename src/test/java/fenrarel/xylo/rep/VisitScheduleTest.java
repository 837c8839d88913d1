/*
 * Walks today's schedule from the dashboard tile through its three actions. Doctors 1 and 2 are
 * planned, and doctor 1 is linked to chemist 1. The NOT VISITED picker adds the remaining doctor
 * as a new planned call, which is then deleted from its row. The visit dialog of plotted doctor 1
 * is completed with feedback, POB, a prescription choice and one joint-work manager, and the visit
 * is posted from the map. It is followed by the chemist list for that doctor, and the stored
 * appointment and the VISITED count confirm the visit.
 */
package fenrarel.xylo.rep;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Today's doctor schedule from the dashboard tile: adding, deleting, a visit. */
public class VisitScheduleTest extends VisitBaseTest {

	@Test
	public void addDeleteAndVisitAPlottedDoctorWithAManager() throws Exception {
		plan(1, 2);
		// This link is why, after the visit, the chemist list for doctor 1 has a row to show.
		server.update("INSERT INTO doctor_chemist (rep_id, doctor_id, chemist_id) VALUES (1, 1, 1)");
		NavigationActivity nav = signIn();
		Activity schedule = click(nav, R.id.totalcount);
		ListView lv = (ListView) schedule.findViewById(R.id.lvMain);
		assertEquals(2, lv.getAdapter().getCount());
		assertEquals("Not visited", text(row(lv, 0), R.id.repname));
		// Three doctors are counted as not visited here, though only two calls are planned.
		assertTrue(text(schedule, R.id.vnotvisitedds).endsWith("NOT VISITED3"));

		// NOT VISITED lists the doctor not planned today; Done with nothing ticked is refused
		Activity pick = click(schedule, R.id.vnotvisitedds);
		ListView plv = (ListView) pick.findViewById(R.id.listview);
		assertEquals(1, plv.getAdapter().getCount());
		click(pick, R.id.btnDone);
		assertEquals("Please select your schedule to continue", toast());
		// Ticking the only row lets Done continue. ok then confirms, and doctor 3 is stored for
		// today with UP 'P'.
		row(plv, 0).findViewById(R.id.imgvCheck).performClick();
		click(pick, R.id.btnDone);
		Activity home = clickInDialog(pick, R.id.ok);
		assertTrue(home instanceof NavigationActivity);
		assertEquals(1, rows("SELECT * FROM appointment WHERE wp_date = ? AND wp_dc_id = 3 AND UP = 'P'", today()).size());

		// delete that call again
		schedule = click(home, R.id.totalcount);
		lv = (ListView) schedule.findViewById(R.id.lvMain);
		assertEquals(3, lv.getAdapter().getCount());
		rowWith(lv, R.id.tvDescr, "Anand").findViewById(R.id.delete).performClick();
		clickInDialog(schedule, R.id.ok);
		assertEquals(0, rows("SELECT * FROM appointment WHERE wp_dc_id = 3").size());
		// The open list drops the deleted row at once, without the schedule being reopened.
		assertEquals(2, lv.getAdapter().getCount());

		// the visit dialog: Done without feedback is refused; then joint work with one manager
		rowWith(lv, R.id.tvDescr, "Srinivasan").findViewById(R.id.repname).performClick();
		Dialog visit = ShadowDialog.getLatestDialog();
		clickInDialog(schedule, R.id.ok);
		assertEquals("Type doctor feedback and prescription value", toast());
		((EditText) visit.findViewById(R.id.hosname)).setText("Discussed Cardiozen dosing");
		((EditText) visit.findViewById(R.id.pobvalue)).setText("1500");
		// thousand is the choice stored as prescriptionvalue 1000, beside the typed pobvalue 1500.
		visit.findViewById(R.id.thousand).performClick();
		visit.findViewById(R.id.joint).performClick();
		ListView managers = (ListView) visit.findViewById(R.id.listview);
		// Meena is the manager stored as jointworkby "8".
		rowWith(managers, R.id.txtItemName, "Meena").findViewById(R.id.imgvCheck).performClick();
		clickInDialog(schedule, R.id.ok);
		// plotted: PLOT DOCTOR, "USING GPS" opens the map with the distance
		Activity map = clickInDialog(schedule, R.id.close);
		assertTrue(map instanceof visitplotting);
		click(map, R.id.send);
		// 0.00 KM means the device fix matches the doctor's plotted place to two decimals of a
		// kilometre.
		assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.title)).getText().toString().startsWith("You are 0.00 KM"));
		clickInDialog(map, R.id.ok);
		assertEquals("Doctor visited successfully", toast());
		// After the success toast, ok continues to the chemist list for doctor 1.
		Activity chemists = clickInDialog(map, R.id.ok);
		assertTrue(chemists instanceof continuechemistschedule);
		assertTrue(text(row((ListView) chemists.findViewById(R.id.listview), 0), R.id.txtItemName).contains("Sri Balaji Medicals"));

		Map<String, String> a = rows("SELECT * FROM appointment WHERE wp_dc_id = 1").get(0);
		assertEquals("1", a.get("attendancestatus"));
		assertEquals("0", a.get("drunavailable"));
		assertEquals("Discussed Cardiozen dosing", a.get("drunavailablereason"));
		assertEquals("1500", a.get("pobvalue"));
		assertEquals("1000", a.get("prescriptionvalue"));
		assertEquals("8", a.get("jointworkby"));
		assertEquals("13.0418", a.get("latitude"));

		schedule = click(home, R.id.totalcount);
		lv = (ListView) schedule.findViewById(R.id.lvMain);
		assertEquals("VISITED", text(rowWith(lv, R.id.tvDescr, "Srinivasan"), R.id.repname));
		assertTrue(text(schedule, R.id.vvisited).endsWith("VISITED:1"));
	}
}
