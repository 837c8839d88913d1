/*
 * Tests linking chemists to doctors, adding a new chemist and editing one, checking each step on
 * the screen and in the server's chemist and doctor_chemist tables. The static row helper finds
 * rows by their text rather than their position. tap clicks, settles and returns the screen the
 * click started. Chemists chosen in the chemist list are gathered in the listofdoctorsadded
 * preference as comma-wrapped ids, and they reach doctor_chemist only once send is confirmed,
 * after which the list screen finishes. The doctor list labels each doctor by whether any chemist
 * is linked to it.
 */
package fenrarel.xylo.rep;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.ListActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;

/** A doctor's chemists, a new chemist, editing a chemist. */
public class MappingChemistTest extends RepTestSupport {

	/** The row of a list screen whose view `id` shows text containing `part`. */
	static View row(ListActivity screen, int id, String part) {
		// Builds each row from the adapter in turn and returns the first whose text contains part,
		// so part must be specific enough to pick one row. If no row matches, the test fails with
		// an AssertionError that names part.
		ListAdapter a = screen.getListAdapter();
		for (int i = 0; i < a.getCount(); i++) {
			View row = a.getView(i, null, screen.getListView());
			if (((TextView) row.findViewById(id)).getText().toString().contains(part)) {
				return row;
			}
		}
		throw new AssertionError("no row with " + part);
	}

	/**
	 * Returns the text of a row's view; a ClassCastException follows if id is not a TextView.
	 */
	static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/** Clicks a view of a list row and returns the screen it starts. */
	Activity tap(Activity screen, View row, int id) {
		row.findViewById(id).performClick();
		settle();
		return next(screen);
	}

	/**
	 * Chemist ids linked to the doctor, sorted by the query so the result can be compared with
	 * List.of.
	 */
	List<String> linkedChemists(int doctor) throws Exception {
		List<String> ids = new ArrayList<>();
		for (Map<String, String> r : rows("SELECT chemist_id FROM doctor_chemist WHERE doctor_id = ? ORDER BY chemist_id", doctor)) {
			ids.add(r.get("chemist_id"));
		}
		return ids;
	}

	@Test
	public void chemistsOfADoctorAreLinkedAndItsMapShown() throws Exception {
		// Linking chemist 1 to doctor 1 in advance gives Srinivasan the Chemist added label and
		// makes Sri Balaji show as added in his chemist list.
		server.update("INSERT INTO doctor_chemist (rep_id, doctor_id, chemist_id) VALUES (1, 1, 1)");
		addchemistwithdoctor doctors = (addchemistwithdoctor) next(menu(signIn(), 2, 0));
		assertEquals(3, doctors.getListAdapter().getCount());
		View srinivasan = row(doctors, R.id.hospitalname, "Srinivasan");
		assertEquals("Chemist added", text(srinivasan, R.id.edit));
		assertEquals("Add chemist", text(row(doctors, R.id.hospitalname, "Anand"), R.id.edit));

		// Srinivasan is plotted, so his map opens with his coordinates. Anand has no plot and only
		// gets a toast.
		mapforplotteddoctor map = (mapforplotteddoctor) tap(doctors, srinivasan, R.id.oldlocation);
		assertEquals("13.0418,80.2341", pref("plotdoc", "plotdoclatlong"));
		assertTrue(map.lati == 13.0418 && map.longi == 80.2341);
		tap(doctors, row(doctors, R.id.hospitalname, "Anand"), R.id.oldlocation);
		assertEquals("There is no plotting to show...", toast());

		tap(doctors, srinivasan, R.id.edit);
		// The edit mark opens a dialog whose close button, not its OK, leads to this doctor's
		// chemist list, and doctor id 1 is put in the preference.
		listofchemisttoadd chemists = (listofchemisttoadd) clickInDialog(doctors, R.id.close);
		assertEquals("1", pref("listofchemistdoctorwisereport", "listofchemistdoctorwisereportdid"));
		assertEquals(3, chemists.getListAdapter().getCount());
		assertEquals("Chemist added", text(row(chemists, R.id.hospitalname, "Sri Balaji"), R.id.datetime));
		// Send with nothing scheduled is refused.
		click(chemists, R.id.send);
		assertEquals("No chemist has been scheduled...", toast());

		// An already linked chemist cannot be scheduled, and tapping a scheduled one again is
		// refused. So Adyar (2) is held once, and the preference reads ,2,3 with the ids in tap
		// order.
		tap(chemists, row(chemists, R.id.hospitalname, "Sri Balaji"), R.id.datetime);
		assertEquals("Chemist added already to the doctor", toast());
		tap(chemists, row(chemists, R.id.hospitalname, "Adyar"), R.id.datetime);
		tap(chemists, row(chemists, R.id.hospitalname, "Green Cross"), R.id.datetime);
		tap(chemists, row(chemists, R.id.hospitalname, "Adyar"), R.id.datetime);
		assertEquals("Chemist has been scheduled already", toast());
		assertEquals(",2,3,", pref("listofdoctorsadded", "add"));
		// The send button shows how many chemists are scheduled.
		assertEquals("2", ((TextView) chemists.findViewById(R.id.send)).getText().toString());
		click(chemists, R.id.send);
		clickInDialog(chemists, R.id.ok);
		assertEquals("Chemist added to doctor successfully....", toast());
		assertTrue(chemists.isFinishing());
		// The pre-linked chemist 1 stays, alongside the new 2 and 3.
		assertEquals(List.of("1", "2", "3"), linkedChemists(1));
	}

	@Test
	public void newChemistIsPostedAndListedForLinking() throws Exception {
		addchemistwithdoctor doctors = (addchemistwithdoctor) next(menu(signIn(), 2, 0));
		// For Anand (doctor 3, no chemist yet), the dialog's monthwise button opens the
		// new-chemist form instead of the list.
		tap(doctors, row(doctors, R.id.hospitalname, "Anand"), R.id.edit);
		addnewchemisttt form = (addnewchemisttt) clickInDialog(doctors, R.id.monthwise);
		assertEquals("3", pref("listofchemistdoctorwisereport", "listofchemistdoctorwisereportdid"));
		// There are four pincodes before filtering. Typing 600040 in the search field below
		// narrows them to one.
		assertEquals(4, form.getListAdapter().getCount());
		click(form, R.id.send);
		assertEquals("All fields need to be filled....", toast());
		((EditText) form.findViewById(R.id.shopname)).setText("Lifeline Pharmacy");
		((EditText) form.findViewById(R.id.ownername)).setText("S. Mani");
		((EditText) form.findViewById(R.id.typeaddress)).setText("7 Shanthi Colony, Anna Nagar");
		((EditText) form.findViewById(R.id.mobileno)).setText("9842033333");
		click(form, R.id.send);
		// The fields are checked before the pincode, so the pincode toast appears only once all
		// four fields are filled.
		assertEquals("Please select pincode", toast());
		((EditText) form.findViewById(R.id.searchh)).setText("600040");
		assertEquals(1, form.getListAdapter().getCount());
		tap(form, row(form, R.id.hospitalname, "600040"), R.id.hospitalname);
		clickInDialog(form, R.id.ok);
		assertEquals("Pincode conformed...", toast());

		// Send on a complete form posts the chemist, finishes the form and opens the chemist list,
		// where the new shop can be linked.
		listofchemisttoadd chemists = (listofchemisttoadd) click(form, R.id.send);
		assertTrue(form.isFinishing());
		Map<String, String> added = rows("SELECT * FROM chemist WHERE shop_name = 'Lifeline Pharmacy'").get(0);
		assertEquals("1", added.get("rep_id"));
		assertEquals("S. Mani", added.get("owner_name"));
		assertEquals("3", added.get("pin_id"));
		assertEquals("600040", added.get("pincode"));
		assertEquals("9842033333", added.get("mobile_no"));
		assertEquals("7 Shanthi Colony, Anna Nagar", added.get("customer_address"));
		assertEquals(4, chemists.getListAdapter().getCount());
		assertEquals("Add chemist", text(row(chemists, R.id.hospitalname, "Lifeline"), R.id.datetime));
		tap(chemists, row(chemists, R.id.hospitalname, "Lifeline"), R.id.datetime);
		tap(chemists, row(chemists, R.id.hospitalname, "Green Cross"), R.id.datetime);
		click(chemists, R.id.send);
		clickInDialog(chemists, R.id.ok);
		// Doctor 3 ends up with Green Cross (3) and the new chemist. The expected order holds only
		// if the new chemist's id sorts after 3.
		assertEquals(List.of("3", added.get("chemist_id")), linkedChemists(3));
		// Signing in again reloads the doctor list, where Anand now shows Chemist added.
		doctors = (addchemistwithdoctor) next(menu(signIn(), 2, 0));
		assertEquals("Chemist added", text(row(doctors, R.id.hospitalname, "Anand"), R.id.edit));
	}

	@Test
	public void aRepWithoutChemistsHasNoneToLink() throws Exception {
		// With the chemist table emptied, the chemist list shows a toast and finishes itself.
		server.update("DELETE FROM chemist");
		addchemistwithdoctor doctors = (addchemistwithdoctor) next(menu(signIn(), 2, 0));
		tap(doctors, row(doctors, R.id.hospitalname, "Srinivasan"), R.id.edit);
		listofchemisttoadd chemists = (listofchemisttoadd) clickInDialog(doctors, R.id.close);
		assertEquals("No chemist has been found...", toast());
		assertTrue(chemists.isFinishing());
	}

	@Test
	public void editedChemistIsPostedAndShownInTheRepsList() throws Exception {
		NavigationActivity nav = signIn();
		listofchemistforrep list = (listofchemistforrep) click(nav, R.id.totalappdoctorcount);
		assertEquals(3, list.getListAdapter().getCount());
		editforchemist form = (editforchemist) tap(list, row(list, R.id.hospitalname, "Adyar Pharmacy"), R.id.editch);
		// The edit mark stores chemist id 2 in the listofdoctorsaddeds preference for the form.
		assertEquals("2", pref("listofdoctorsaddeds", "updatedoctord"));
		((EditText) form.findViewById(R.id.shopname)).setText("Adyar Pharmacy and Surgicals");
		((EditText) form.findViewById(R.id.ownername)).setText("");
		((EditText) form.findViewById(R.id.address)).setText("6 LB Road, Adyar");
		((EditText) form.findViewById(R.id.mobileno)).setText("9842022220");
		// The owner name was blanked, so send fails the all-fields check.
		click(form, R.id.send);
		assertEquals("All fields need to be filled....", toast());
		((EditText) form.findViewById(R.id.ownername)).setText("R. Kavitha");
		// Choosing 600017 and closing the dialog leaves no pincode chosen, so send still asks for
		// one.
		tap(form, row(form, R.id.hospitalname, "600017"), R.id.hospitalname);
		clickInDialog(form, R.id.close);
		click(form, R.id.send);
		assertEquals("Please select pincode", toast());
		// 600020 is confirmed with OK, and its pin id 2 is what the update writes.
		tap(form, row(form, R.id.hospitalname, "600020"), R.id.hospitalname);
		clickInDialog(form, R.id.ok);
		click(form, R.id.send);
		assertEquals("Doctor updated successfully...", toast());
		assertTrue(form.isFinishing());
		Map<String, String> c = rows("SELECT * FROM chemist WHERE chemist_id = 2").get(0);
		assertEquals("Adyar Pharmacy and Surgicals", c.get("shop_name"));
		assertEquals("R. Kavitha", c.get("owner_name"));
		assertEquals("6 LB Road, Adyar", c.get("customer_address"));
		assertEquals("9842022220", c.get("mobile_no"));
		assertEquals("2", c.get("pin_id"));
		assertEquals("600020", c.get("pincode"));

		// Reopening the list shows the new name, pincode and owner together in one label.
		list = (listofchemistforrep) click(nav, R.id.totalappdoctorcount);
		assertTrue(text(row(list, R.id.hospitalname, "Surgicals"), R.id.hospitalname)
				.contains("Adyar Pharmacy and Surgicals(600020) Owner:R. Kavitha"));
	}
}
