/*
 * Drives the path from a dashboard doctor visit into the chemist step that follows it, on the test
 * server's database. visitDoctor seeds one planned doctor call for today. It walks the visit
 * dialog and the map screen, then returns whatever screen the last confirmation starts. One test
 * ticks two mapped chemists and checks the appointment rows written for them. The other checks the
 * prompt shown when the doctor has no chemist mapped.
 */
package fenrarel.xylo.rep;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Chemists met straight after a doctor's visit (continuechemistschedule › directchemistvisit). */
public class ChemistDirectVisitTest extends ChemistFlowTest {

	/** Visits today's planned doctor from the dashboard tile (plotted, "USING GPS") and returns the chemist step. */
	private Activity visitDoctor(int doctor) throws Exception {
		// wp_dc 'D' with today's date puts the call under the dashboard's total-count tile, which
		// the next steps click.
		server.update("INSERT INTO appointment (wp_rep_id, wp_date, wp_dc, wp_dc_id, UP) VALUES (1, ?, 'D', ?, 'P')", day(0), doctor);
		NavigationActivity nav = signIn();
		Activity schedule = click(nav, R.id.totalcount);
		clickInRow(schedule, (ListView) schedule.findViewById(R.id.lvMain), 0, R.id.repname);
		Dialog visit = ShadowDialog.getLatestDialog();
		((EditText) visit.findViewById(R.id.hosname)).setText("Discussed Cardiozen");
		((EditText) visit.findViewById(R.id.pobvalue)).setText("0");
		visit.findViewById(R.id.thousand).performClick();
		clickInDialog(schedule, R.id.ok);
		// The dialog's close button is the one that starts the map screen; send there is followed
		// by two confirmations, and only the second returns the chemist step.
		Activity map = clickInDialog(schedule, R.id.close);
		click(map, R.id.send);
		clickInDialog(map, R.id.ok);
		return clickInDialog(map, R.id.ok);
	}

	@Test
	public void twoMappedChemistsAreVisitedDirectly() throws Exception {
		// Rep 1's doctor 1 is mapped to chemists 1 and 2, which is why the chemist list below has
		// exactly two rows.
		server.update("INSERT INTO doctor_chemist (rep_id, doctor_id, chemist_id) VALUES (1, 1, 1), (1, 1, 2)");
		continuechemistschedule chemists = (continuechemistschedule) visitDoctor(1);
		ListView list = (ListView) chemists.findViewById(R.id.listview);
		assertEquals(2, list.getAdapter().getCount());
		row(list, 0).performClick();
		row(list, 1).performClick();
		((EditText) chemists.findViewById(R.id.edtSearch)).setText("balaji"); // hides Adyar Pharmacy, ticked
		click(chemists, R.id.btnDone);
		// The pref holds the ticked chemist ids comma-joined, here in the order 2 then 1 even
		// though row 0 was ticked first.
		assertEquals("2,1", pref("listofdoctorsadded", "add"));
		Activity home = clickInDialog(chemists, R.id.ok);
		assertTrue(home instanceof directchemistvisit);
		assertEquals("Appointment scheduled successfully...", toast());

		// Sorted by wp_dc_id, so index 0 is chemist 1 and index 1 is chemist 2.
		List<Map<String, String>> met = rows("SELECT wp_dc_id, UP, attendancestatus, jointworkby FROM appointment"
				+ " WHERE wp_dc = 'C' AND wp_date = ? ORDER BY wp_dc_id", day(0));
		assertEquals(2, met.size());
		assertEquals("2", met.get(1).get("wp_dc_id"));
		// The saved chemist calls are marked 'U' with attendance 1 and joint work 0, unlike the
		// 'P' seeded for the doctor call.
		assertEquals("U", met.get(0).get("UP"));
		assertEquals("1", met.get(0).get("attendancestatus"));
		assertEquals("0", met.get(0).get("jointworkby"));
	}

	@Test
	public void doctorWithoutChemistOffersTheMapping() throws Exception {
		// No doctor_chemist rows are seeded here, so the chemist step opens with a prompt dialog
		// instead of a list.
		Activity chemists = visitDoctor(1);
		assertEquals("No chemist has been found for this doctor want to add new chemist for this doctor",
				((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.title)).getText().toString());
		individualchemistplottoche doctor = (individualchemistplottoche) clickInDialog(chemists, R.id.ok);
		ListView list = (ListView) doctor.findViewById(android.R.id.list);
		assertEquals(1, list.getAdapter().getCount());
	}
}
