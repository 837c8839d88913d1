/*
 * Checks calls on unapproved doctors, opened from their own dashboard tile. Doctor 6 is added
 * unapproved with a plotted place and planned together with doctor 4, who has no place and one
 * older reported call, so the tile counts 2. Doctor 4's last reports are read first. Doctor 4 is
 * then visited through the unplotted path, which posts the device's place directly. Doctor 6 is
 * visited through the GPS map, which shows the distance to its point before posting.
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

/** Today's calls on unapproved doctors from the dashboard tile. */
public class VisitUnapprovedTest extends VisitBaseTest {

	@Test
	public void unplottedAndPlottedUnapprovedDoctorsVisited() throws Exception {
		// approvedby '0' keeps doctor 6 unapproved. Its point lies 0.001 degrees of latitude north
		// of the position the visits post.
		server.update("INSERT INTO doctor (id, rep_id, doctor_name, doc_pincode, doc_hospital_clinic_name, dr_latitude,"
				+ " dr_longitude, approvedby) VALUES (6, 1, 'Dr. V. Ramesh', '600017', 'Ramesh Clinic', '13.0428', '80.2341', '0')");
		plan(4, 6);
		// This earlier reported call is the single row the review screen lists for doctor 4.
		server.update("INSERT INTO appointment (wp_rep_id, wp_date, wp_dc, wp_dc_id, attendancestatus, drunavailable,"
				+ " drunavailablereason, reporteddate, reportedtime) VALUES (1, '2026-01-07', 'D', 4, '1', '0',"
				+ " 'First call, asked for samples', '2026-01-07', '12:30:00')");
		NavigationActivity nav = signIn();
		assertEquals("2", text(nav, R.id.totalunapprovedcount));
		Activity schedule = click(nav, R.id.totalunapprovedcount);
		assertTrue(schedule instanceof viewunapproveddrschedule);
		ListView lv = (ListView) schedule.findViewById(R.id.lvMain);
		assertEquals(2, lv.getAdapter().getCount());

		// the last reports of the unreported doctor
		Activity review = clickRow(schedule, rowWith(lv, R.id.tvDescr, "Priya"), R.id.lastreport);
		assertTrue(review instanceof callreivewforunapproved);
		assertEquals(1, ((ListView) review.findViewById(R.id.lvMain)).getAdapter().getCount());

		// unplotted: feedback and a value are required, then the device's place is posted
		rowWith(lv, R.id.tvDescr, "Priya").findViewById(R.id.repname).performClick();
		Dialog visit = ShadowDialog.getLatestDialog();
		clickInDialog(schedule, R.id.ok);
		assertEquals("Type doctor feedback and prescription value", toast());
		((EditText) visit.findViewById(R.id.hosname)).setText("Interested in Calcimax D3");
		// fivehundread stores prescriptionvalue 500. With feedback set, ok goes straight to the
		// place screen, because this doctor has no plotted point.
		visit.findViewById(R.id.fivehundread).performClick();
		Activity place = clickInDialog(schedule, R.id.ok);
		assertTrue(place instanceof visitplotiingforunplottedunapproved);
		click(place, R.id.send);
		// The call is looked up by today's date, because doctor 4 also has the older seeded row.
		Map<String, String> a = rows("SELECT * FROM appointment WHERE wp_dc_id = 4 AND wp_date = ?", today()).get(0);
		assertEquals("1", a.get("attendancestatus"));
		assertEquals("0", a.get("drunavailable"));
		assertEquals("Interested in Calcimax D3", a.get("drunavailablereason"));
		assertEquals("500", a.get("prescriptionvalue"));
		assertEquals("13.0418", a.get("latitude"));

		// plotted: the map with the distance to the doctor's point, about 111 m away
		schedule = click(nav, R.id.totalunapprovedcount);
		lv = (ListView) schedule.findViewById(R.id.lvMain);
		assertEquals("Visited", text(rowWith(lv, R.id.tvDescr, "Priya"), R.id.repname));
		rowWith(lv, R.id.tvDescr, "Ramesh").findViewById(R.id.repname).performClick();
		visit = ShadowDialog.getLatestDialog();
		((EditText) visit.findViewById(R.id.hosname)).setText("Asked about Glucofast");
		visit.findViewById(R.id.thousand).performClick();
		clickInDialog(schedule, R.id.ok);
		Activity map = clickInDialog(schedule, R.id.close);
		assertTrue(map instanceof visitplottingbasedongps);
		click(map, R.id.send);
		// 0.001 degrees of latitude is 6371·0.001·π/180 ≈ 0.111 km, shown as 0.11.
		assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.title)).getText().toString()
				.startsWith("You are 0.11 KM"));
		clickInDialog(map, R.id.ok);
		a = rows("SELECT * FROM appointment WHERE wp_dc_id = 6").get(0);
		assertEquals("1", a.get("attendancestatus"));
		assertEquals("Asked about Glucofast", a.get("drunavailablereason"));
		// No joint work was chosen, so jointworkby holds "0".
		assertEquals("0", a.get("jointworkby"));
		assertEquals("1000", a.get("prescriptionvalue"));
	}
}
