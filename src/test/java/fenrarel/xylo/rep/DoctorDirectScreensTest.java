/*
 * Drives screens that are launched straight after sign-in instead of from the menu, and checks
 * both what their lists show and what the server's doctor table holds afterwards. Each test first
 * changes the seeded rows with server.update, then signs in, then launches or clicks through to a
 * screen. It reads rows through the adapter helpers inherited from DoctorFlowTest, and ends by
 * comparing toasts, preferences or database rows. The lists are asserted right after launch, so
 * any seed change must come before the launch.
 */
package fenrarel.xylo.rep;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.ListView;

import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * The screens nothing in the menu starts (tempdoctorlist, managerapprovalfordoctorreplist,
 * smssendingreport) from their own start after sign-in, and the doctor edit form mapofconformformanager from
 * the approved list's edit mark.
 */
public class DoctorDirectScreensTest extends DoctorFlowTest {

	/**
	 * Returns the doctor's row as a column-to-string map. get(0) throws if no doctor has that
	 * exact name, so the name must match the seed or an earlier insert.
	 */
	private Map<String, String> doctor(String name) throws Exception {
		return rows("SELECT * FROM doctor WHERE doctor_name = ?", name).get(0);
	}

	@Test
	public void tempDoctorListAsksToEdit() throws Exception {
		// Making Dr. K. Anand unapproved ('0') is what gives this list its two rows, Anand first
		// and Dr. S. Priya second.
		server.update("UPDATE doctor SET approvedby = '0' WHERE doctor_name = 'Dr. K. Anand'");
		signIn();
		tempdoctorlist temp = launch(tempdoctorlist.class);
		ListView list = list(temp);
		assertEquals(2, list.getAdapter().getCount());
		assertTrue(((String) list.getAdapter().getItem(0)).startsWith("Dr. K. Anand(600040)\nSpecialist:General Physician"));
		assertTrue(((String) list.getAdapter().getItem(1)).startsWith("Dr. S. Priya(600020)"));
		// The edit mark on row 1 applies for edit for that doctor only. The two database checks
		// below confirm that Priya's flag becomes 1 while Anand's stays 0, which proves the row
		// index reaches the right doctor.
		row(list, 1).findViewById(R.id.oldlocation).performClick();
		// settle runs before the toast is read so the outcome of the click is in place.
		settle();
		assertEquals("Doctor applied for edit successfully...", toast());
		assertEquals("1", doctor("Dr. S. Priya").get("applyforedit"));
		assertEquals("0", doctor("Dr. K. Anand").get("applyforedit"));
	}

	@Test
	public void managerPicksARepToSeeTheDoctors() throws Exception {
		// A second rep with two unapproved doctors is added so the manager's rep list has more
		// than the seeded rep in it.
		server.update("INSERT INTO rep (id, rep_name, rep_imeino) VALUES (2, 'Bala Murugan', '358240051111144')");
		server.update("INSERT INTO doctor (rep_id, doctor_name, approvedby) VALUES (2, 'Dr. N. Kannan', '0'), (2, 'Dr. P. Devi', '0')");
		signIn();
		managerapprovalfordoctorreplist reps = launch(managerapprovalfordoctorreplist.class);
		ListView list = reps.getListView();
		assertEquals(3, list.getCount()); // the pull-to-refresh header and two reps
		// Position 2 is the second rep after the header, and its posteddate view shows that rep's
		// id, 2.
		assertEquals("2", ((android.widget.TextView) row(list, 2).findViewById(R.id.posteddate)).getText().toString());
		// Clicking position 2 chooses rep 2. Its id is left in the repidtopasss preference for the
		// approved list that opens next.
		list.performItemClick(null, 2, 0);
		settle();
		Activity approved = next(reps);
		assertTrue(approved instanceof managerappdoctorlistt);
		assertEquals("2", pref("repidtopasss", "repid"));
	}

	@Test
	public void doctorEditFormUpdatesTheDoctor() throws Exception {
		NavigationActivity nav = signIn();
		managerappdoctorlistt approved = (managerappdoctorlistt) click(nav, R.id.appdoctorcount);
		// The edit mark is refused on row 0 but opens the form on row 1, so this test relies on
		// the seed letting only the second doctor be edited.
		row(list(approved), 0).findViewById(R.id.imageview).performClick();
		assertEquals("Need to get permission from your manager to edit doctor.", toast());
		mapofconformformanager edit = (mapofconformformanager) clickInRow(approved, list(approved), 1, R.id.imageview);
		assertEquals("Dr. Lakshmi Narayanan", ((EditText) edit.findViewById(R.id.dname)).getText().toString());
		assertEquals(3, list(edit).getAdapter().getCount()); // the rep's own pincodes

		((EditText) edit.findViewById(R.id.address)).setText("");
		// With the address blanked, send fails the fill-all check and nothing is written.
		click(edit, R.id.send);
		assertEquals("Please fill all field", toast());
		((EditText) edit.findViewById(R.id.address)).setText("7 Kalakshetra Road");
		((EditText) edit.findViewById(R.id.hanme)).setText("Lakshmi Women's Clinic");
		// Row 2 of the rep's pincodes is chosen and confirmed. The checks below expect its pincode
		// 600040 and pin id 3 to be saved on the doctor.
		row(list(edit), 2).findViewById(R.id.hospitalname).performClick();
		clickInDialog(edit, R.id.ok);
		// Send asks for confirmation as well, hence the second dialog OK.
		click(edit, R.id.send);
		clickInDialog(edit, R.id.ok);
		assertEquals("Doctor updated successfully...", toast());
		Map<String, String> d = doctor("Dr. Lakshmi Narayanan");
		assertEquals("7 Kalakshetra Road", d.get("doctor_addrs"));
		assertEquals("Lakshmi Women's Clinic", d.get("doc_hospital_clinic_name"));
		assertEquals("600040", d.get("doc_pincode"));
		assertEquals("3", d.get("doc_pin_id"));
		// Prescriber and contact number were not edited here, so these checks confirm that
		// untouched fields come through the update unchanged.
		assertEquals("PRESCRIBER", d.get("prescriber"));
		assertEquals("9841023456", d.get("doc_contact_no"));
	}

	@Test
	public void offlineSchedulingListsTheDoctorsKeptOnThePhone() throws Exception {
		// Anand is unapproved again so that two doctors are expected in the offline list later.
		server.update("UPDATE doctor SET approvedby = '0' WHERE doctor_name = 'Dr. K. Anand'");
		NavigationActivity nav = signIn();
		smssendingreport offline = launch(smssendingreport.class);
		// Before any doctors have been kept on the phone, launching shows this prompt instead of a
		// list, and its OK opens the approved list.
		Dialog d = ShadowDialog.getLatestDialog();
		assertEquals("Please go to doctor list on the dashboard for offline use?",
				((android.widget.TextView) d.findViewById(R.id.title)).getText().toString());
		Activity approved = clickInDialog(offline, R.id.ok);
		assertTrue(approved instanceof managerappdoctorlistt);
		approved.finish();

		// the dashboard's unapproved list keeps its doctors on the phone
		click(nav, R.id.unappdoctorcount).finish();
		// Relaunched after the unapproved list has been opened, the screen now lists the kept
		// doctors, each prefixed with DR:.
		offline = launch(smssendingreport.class);
		ListView list = (ListView) offline.findViewById(R.id.listview);
		assertEquals(2, list.getAdapter().getCount());
		assertTrue(((android.widget.TextView) row(list, 0).findViewById(R.id.txtItemName)).getText().toString()
				.startsWith("DR:Dr. K. Anand(600040)"));
		assertTrue(((android.widget.TextView) row(list, 1).findViewById(R.id.txtItemName)).getText().toString()
				.startsWith("DR:Dr. S. Priya(600020)"));
	}
}
