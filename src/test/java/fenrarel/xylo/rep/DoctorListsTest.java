/*
 * Checks the approved and unapproved doctor lists reached from the dashboard tiles, and the
 * actions on their rows: birthday and anniversary reminders, edit requests, GPS plotting and the
 * Rx-pad crop. Rows are built through the inherited row helper so the app's listeners fire. Each
 * action is confirmed twice, once by the toast or the screen it starts and once by the doctor row
 * or preference it leaves behind. The edit request depends on order: the first click asks for
 * confirmation and sets applyforedit, so a second click on the same row is refused.
 */
package fenrarel.xylo.rep;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * The approved list (dashboard → managerappdoctorlistt, overalldrplacewith2.php) and the
 * unapproved list (dashboard → unapproveddoctorlistshow, unapproveddrdisplayforshow.php) with the rows' actions.
 */
public class DoctorListsTest extends DoctorFlowTest {

	/**
	 * Same lookup as in the other doctor tests. get(0) fails if the name is not present.
	 */
	private Map<String, String> doctor(String name) throws Exception {
		return rows("SELECT * FROM doctor WHERE doctor_name = ?", name).get(0);
	}

	/** Opens the row's birthday or anniversary reminder, tries it without a date, then saves `date`. */
	private void remind(Activity screen, ListView list, int position, int button, String missing, int y, int m, int d) {
		// Confirming before any date is picked must give the `missing` toast, so the date check
		// runs before anything is saved.
		row(list, position).findViewById(button).performClick();
		Dialog reminder = ShadowDialog.getLatestDialog();
		reminder.findViewById(R.id.conform).performClick();
		assertEquals(missing, toast());
		// The date field opens the app's picker, which pickDate fills in and confirms, taking a
		// 1-based month.
		reminder.findViewById(R.id.tileforle).performClick();
		pickDate(y, m, d);
		reminder.findViewById(R.id.conform).performClick();
		settle();
		assertEquals("Date added successfully...", toast());
	}

	@Test
	public void approvedListAndItsRowActions() throws Exception {
		NavigationActivity nav = signIn();
		managerappdoctorlistt approved = (managerappdoctorlistt) click(nav, R.id.appdoctorcount);
		ListView list = list(approved);
		assertEquals(3, list.getAdapter().getCount());
		assertTrue(((String) list.getAdapter().getItem(0)).startsWith("Dr. K. Anand(600040)"));
		assertTrue(((String) list.getAdapter().getItem(1)).startsWith("Dr. Lakshmi Narayanan(600020)"));
		assertTrue(((String) list.getAdapter().getItem(2)).startsWith("Dr. R. Srinivasan(600017)"));

		remind(approved, list, 0, R.id.birtday, "CHOOSE DOCTOR BIRTHDAY", 1972, 5, 20);
		remind(approved, list(approved), 1, R.id.annivesary, "CHOOSE DOCTOR ANNIVERSARY", 2001, 12, 2);
		// The picked 1972, 5, 20 is stored as 1972-05-20, zero-padded.
		assertEquals("1972-05-20", doctor("Dr. K. Anand").get("dob"));
		assertEquals("2001-12-02", doctor("Dr. Lakshmi Narayanan").get("anniversary"));

		// the edit request to the manager, then refused a second time
		row(list(approved), 0).findViewById(R.id.oldlocation).performClick();
		clickInDialog(approved, R.id.ok);
		assertEquals("1", doctor("Dr. K. Anand").get("applyforedit"));
		// The same row again, now that applyforedit is 1, is refused with the already-applied
		// toast and no dialog.
		row(list(approved), 0).findViewById(R.id.oldlocation).performClick();
		assertEquals("EDIT HAS BEEN APPLIED ALREADY.PLEASE WAIT TILL APPROVAL.", toast());

		// plotting: the unplotted doctor opens the GPS plot, the plotted one is refused
		row(list(approved), 0).findViewById(R.id.plot).performClick();
		// The plot dialog's close button, not its OK, starts the plotting screen. The doctor's id
		// is left in the dcplotid preference.
		assertTrue(clickInDialog(approved, R.id.close) instanceof plotMainActivity22);
		assertEquals(doctor("Dr. K. Anand").get("id"), pref("dcplotid", "dcplotidvalue"));
		row(list(approved), 2).findViewById(R.id.plot).performClick();
		assertEquals("Doctor place has been plotted already.", toast());

		// the Rx-pad crop of a doctor with no photo: no crop app here, so its install prompt
		Activity crop = clickInRow(approved, list(approved), 1, R.id.card);
		assertTrue(crop instanceof templateCropActivity);
		// The crop screen gets the doctor id through the rxpadatta preference. The prompt checked
		// below is the dialog it shows when no crop app is there.
		assertEquals(doctor("Dr. Lakshmi Narayanan").get("id"), pref("rxpadatta", "dridrx"));
		Dialog prompt = ShadowDialog.getLatestDialog();
		assertEquals("ACME CROP", ((TextView) prompt.findViewById(R.id.heading)).getText().toString());
		assertEquals("PLEASE INSTALL THIS APP FOR CROPPING RX PAD", ((TextView) prompt.findViewById(R.id.title)).getText().toString());
	}

	@Test
	public void unapprovedListHoldsOnlyTheUnapprovedAndSavesTheirDates() throws Exception {
		// With Anand unapproved, the approved list shrinks from three rows to two, which the last
		// check confirms after reopening it.
		server.update("UPDATE doctor SET approvedby = '0' WHERE doctor_name = 'Dr. K. Anand'");
		NavigationActivity nav = signIn();
		unapproveddoctorlistshow unapproved = (unapproveddoctorlistshow) click(nav, R.id.unappdoctorcount);
		ListView list = list(unapproved);
		assertEquals(2, list.getAdapter().getCount());
		// Unapproved rows show the pincode with its area name, whereas approved rows show only the
		// pincode.
		assertTrue(((String) list.getAdapter().getItem(0)).startsWith("Dr. K. Anand(600040-Anna Nagar)"));
		assertTrue(((String) list.getAdapter().getItem(1)).startsWith("Dr. S. Priya(600020-Adyar)"));
		remind(unapproved, list, 1, R.id.birtday, "CHOOSE DOCTOR BIRTHDAY", 1980, 1, 7);
		assertEquals("1980-01-07", doctor("Dr. S. Priya").get("dob"));

		unapproved.finish();
		managerappdoctorlistt approved = (managerappdoctorlistt) click(nav, R.id.appdoctorcount);
		assertEquals(2, list(approved).getAdapter().getCount());
	}
}
