/*
 * Fills the add-doctor form through its own widgets and sends it to the server, through the
 * visits-per-month chooser and the pincode auto-complete. One test checks that a form without a
 * pincode stores nothing. The other checks that a form with no visit count is refused. It then
 * checks that two complete doctors are stored unapproved with the default columns, and that they
 * appear with the seeded unapproved doctor on the dashboard's unapproved list.
 */
package fenrarel.xylo.rep;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.EditText;
import android.widget.ListView;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** ADD NEW DOCTOR › CLICK HERE TO ADD (addnewdoctorrr → testingfreqvisit.php), listed as unapproved. */
public class DoctorAddTest extends DoctorFlowTest {

	/**
	 * Opens the visits chooser and clicks item visits - 1, so visits must be at least 1; 2 picks
	 * the second item.
	 */
	private void visits(addnewdoctorrr add, int visits) {
		click(add, R.id.patientpervisit);
		((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, visits - 1, visits - 1);
	}

	private void fill(addnewdoctorrr add, String name, String hospital, int visits, int pin) {
		((EditText) add.findViewById(R.id.drname)).setText(name);
		((EditText) add.findViewById(R.id.hanem)).setText(hospital);
		add.speciality.setText("CAR");
		add.qualification.setText("DM(Cardiology)");
		((EditText) add.findViewById(R.id.mobno)).setText("98410" + pin + "0000");
		((EditText) add.findViewById(R.id.address)).setText(pin + " Main Road");
		if (visits > 0) // 0: the visits per month left unchosen
			visits(add, visits);
		if (pin == 0) // the pincode left unpicked
			return;
		// the pincode auto-complete: the office's pincode list from the assets, item `pin` picked
		ListView suggestions = new ListView(add);
		// The auto-complete's suggestions are never shown in the test, so a plain ListView is
		// given the field's adapter and the field's item-click listener is called directly.
		suggestions.setAdapter(add.addstockistedit.getAdapter());
		// Makes the pincode field the activity's current focus while the listener runs.
		shadowOf(add).setCurrentFocus(add.addstockistedit);
		// Position pin - 1 picks suggestion number pin, so pin 2 is the second pincode.
		add.addstockistedit.getOnItemClickListener().onItemClick(suggestions, null, pin - 1, pin - 1);
	}

	@Test
	public void aDoctorWithoutAPincodeIsNotStored() throws Exception {
		// ADD NEW DOCTOR is child 0 of drawer group 5.
		addnewdoctorrr add = (addnewdoctorrr) openMenu(signIn(), 5, 0);
		fill(add, "Dr. K. Ravi", "Ravi Clinic", 1, 0);
		click(add, R.id.send);
		assertEquals("Please select pincode", toast());
		assertEquals(0, rows("SELECT id FROM doctor WHERE doc_hospital_clinic_name = 'Ravi Clinic'").size());
	}

	@Test
	public void addedDoctorsAreStoredUnapprovedAndListed() throws Exception {
		NavigationActivity nav = signIn();
		addnewdoctorrr add = (addnewdoctorrr) openMenu(nav, 5, 0);
		fill(add, "Dr. V. Mohan", "Mohan Heart Centre", 0, 2);
		click(add, R.id.send);
		// Visits were left unchosen, so the send is refused and no row is written.
		assertTrue(toast(), toast().startsWith("All fields need"));
		assertEquals(0, rows("SELECT id FROM doctor WHERE doc_hospital_clinic_name = 'Mohan Heart Centre'").size());

		// The other fields keep their values, so choosing visits alone completes the form; pin 2
		// shows as 600020-Adyar.
		visits(add, 2);
		assertEquals("SELECTED PINCODE : 600020-Adyar", add.pincodeheading.getText().toString());
		// A successful send returns to the dashboard.
		assertTrue(click(add, R.id.send) instanceof NavigationActivity);
		assertEquals("New doctor added successfully...", toast());

		add = (addnewdoctorrr) openMenu(nav, 5, 0);
		fill(add, "Dr. A. Rahman", "Rahman Clinic", 3, 3);
		nav = (NavigationActivity) click(add, R.id.send);

		// Columns fill never sets come out as PRESCRIBER, MALE and LOCAL; approvedby 0 keeps both
		// doctors unapproved.
		List<Map<String, String>> added = rows("SELECT doctor_name, approvedby, doc_pin_id, doc_pincode, viistcount,"
				+ " doc_specilist_id, prescriber, doc_gender, stationtype FROM doctor WHERE doc_hospital_clinic_name IN"
				+ " ('Mohan Heart Centre', 'Rahman Clinic') AND rep_id = 1 ORDER BY id");
		assertEquals(2, added.size());
		assertEquals("Dr. V. Mohan", added.get(0).get("doctor_name"));
		assertEquals("0", added.get(0).get("approvedby"));
		// doc_pin_id is the picked suggestion's id, 2, and viistcount the chosen visits, 2.
		assertEquals("2", added.get(0).get("doc_pin_id"));
		assertEquals("600020", added.get(0).get("doc_pincode"));
		assertEquals("2", added.get(0).get("viistcount"));
		assertEquals("CAR", added.get(0).get("doc_specilist_id"));
		assertEquals("PRESCRIBER", added.get(0).get("prescriber"));
		assertEquals("MALE", added.get(0).get("doc_gender"));
		assertEquals("LOCAL", added.get(0).get("stationtype"));
		assertEquals("600040", added.get(1).get("doc_pincode"));
		assertEquals("3", added.get(1).get("viistcount"));

		// the dashboard's unapproved tile lists them with the seed's unapproved doctor
		unapproveddoctorlistshow unapproved = (unapproveddoctorlistshow) click(nav, R.id.unappdoctorcount);
		ListView list = list(unapproved);
		// Two added doctors plus one from the seed; the rows come out in alphabetical order of
		// their text.
		assertEquals(3, list.getAdapter().getCount());
		assertTrue(((String) list.getAdapter().getItem(0)).startsWith("Dr. A. Rahman(600040-Anna Nagar)"));
		assertTrue(((String) list.getAdapter().getItem(1)).startsWith("Dr. S. Priya(600020-Adyar)"));
		assertTrue(((String) list.getAdapter().getItem(2)).startsWith("Dr. V. Mohan(600020-Adyar)"));
	}
}
