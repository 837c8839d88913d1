/*
 * Deletes doctors from the DELETE DOCTOR screen, then checks that they leave the dashboard's
 * approved and unapproved lists. The screen opens only while the rep's opendrdelte flag is not
 * '0'. Ticking rows and pressing done asks for a confirmation. Confirming marks the doctors
 * deleted on the server and closes the screen.
 */
package fenrarel.xylo.rep;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import org.junit.Test;

/** DELETE DOCTOR › CLICK HERE (deletedrforreps: overalldrplacewith, deletedoctorfromrepppps), opened by opendrdelte. */
public class DoctorDeleteTest extends DoctorFlowTest {

	@Test
	public void tickedDoctorsLeaveTheLists() throws Exception {
		NavigationActivity nav = signIn();
		// DELETE DOCTOR is child 0 of drawer group 12.
		deletedrforreps delete = (deletedrforreps) openMenu(nav, 12, 0);
		ListView list = (ListView) delete.findViewById(R.id.listview);
		assertEquals(4, list.getAdapter().getCount());
		// Done with nothing ticked only shows a toast.
		click(delete, R.id.btnDone);
		assertEquals("Please select your doctor to continue", toast());

		row(list, 1).findViewById(R.id.imgvCheck).performClick(); // Dr. Lakshmi Narayanan
		row(list, 3).findViewById(R.id.imgvCheck).performClick(); // Dr. S. Priya
		click(delete, R.id.btnDone);
		clickInDialog(delete, R.id.ok);
		assertEquals("DELETED SUCCESSFULLY...", toast());
		assertTrue(delete.isFinishing());
		// The deleted doctor keeps its row with doc_status '0' rather than being removed.
		assertEquals("0", rows("SELECT doc_status FROM doctor WHERE doctor_name = 'Dr. S. Priya'").get(0).get("doc_status"));

		managerappdoctorlistt approved = (managerappdoctorlistt) click(nav, R.id.appdoctorcount);
		// Two approved doctors remain; the unapproved list has none left, so it shows a toast and
		// finishes at once.
		assertEquals(2, list(approved).getAdapter().getCount());
		assertTrue(((String) list(approved).getAdapter().getItem(1)).startsWith("Dr. R. Srinivasan"));
		unapproveddoctorlistshow unapproved = (unapproveddoctorlistshow) click(nav, R.id.unappdoctorcount);
		assertEquals("No doctor has been found...", toast());
		assertTrue(unapproved.isFinishing());
	}

	@Test
	public void deleteStaysClosedWhileOpendrdelteIsZero() throws Exception {
		// With opendrdelte '0' the menu entry starts no screen, so openMenu returns null and only
		// a toast is shown.
		server.update("UPDATE rep SET opendrdelte = '0' WHERE id = 1");
		NavigationActivity nav = signIn();
		assertNull(openMenu(nav, 12, 0));
		assertEquals("SORRY DELETE OPTION HAS BEEN CLOSED", toast());
	}
}
