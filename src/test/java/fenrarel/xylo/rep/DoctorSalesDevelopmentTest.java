/*
 * Covers choosing and removing sales-development doctors, which sets and clears the doctor's swid
 * column, through the menu screen. It then covers the separate screen that lists approved doctors,
 * with its own edit request and a button back to the choice. The steps run as one sequence, so
 * each later check depends on the writes before it.
 */
package fenrarel.xylo.rep;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import org.junit.Test;

/**
 * SALES DEVELOPMENT DOCTOR › CLICK HERE (Salesdevelopadded: salesdevelopefavdoctors,
 * salesdevelopeupdatefavouritetorepdtr, salesdevelopedeletefavouritedr) and SalesdevelopmentActivity's own list.
 */
public class DoctorSalesDevelopmentTest extends DoctorFlowTest {

	/**
	 * Reads swid for the named doctor. get(0) throws if the name is absent.
	 */
	private String swid(String name) throws Exception {
		return rows("SELECT swid FROM doctor WHERE doctor_name = ?", name).get(0).get("swid");
	}

	@Test
	public void salesDevelopmentDoctorsAreChosenAndRemoved() throws Exception {
		NavigationActivity nav = signIn();
		// Drawer group 14, child 0 is the entry that starts Salesdevelopadded.
		Salesdevelopadded sd = (Salesdevelopadded) openMenu(nav, 14, 0);
		ListView list = (ListView) sd.findViewById(R.id.listview);
		assertEquals(4, list.getAdapter().getCount());

		click(sd, R.id.btnDone);
		assertEquals("Please select your favourite to continue", toast());
		row(list, 0).findViewById(R.id.imgvCheck).performClick(); // Dr. K. Anand
		row(list, 2).findViewById(R.id.imgvCheck).performClick(); // Dr. R. Srinivasan
		click(sd, R.id.btnDone);
		clickInDialog(sd, R.id.ok);
		assertEquals("Sales development doctor added successfully...", toast());
		assertEquals("1", swid("Dr. K. Anand"));
		assertEquals("1", swid("Dr. R. Srinivasan"));
		assertEquals("0", swid("Dr. S. Priya"));

		// the seed's sales-development doctor, Dr. Lakshmi Narayanan, is taken off by its mark
		row((ListView) sd.findViewById(R.id.listview), 1).findViewById(R.id.txtItemName2).performClick();
		settle();
		assertEquals("Sales Development doctor removed successfully...", toast());
		assertEquals("0", swid("Dr. Lakshmi Narayanan"));

		// SalesdevelopmentActivity (declared, started by nothing): the approved doctors, its button back to the choice
		SalesdevelopmentActivity screen = launch(SalesdevelopmentActivity.class);
		// Three rows, the approved doctors only, whatever their swid.
		assertEquals(3, list(screen).getAdapter().getCount());
		assertTrue(((String) list(screen).getAdapter().getItem(0)).startsWith("Dr. K. Anand(600040)"));
		row(list(screen), 0).findViewById(R.id.oldlocation).performClick();
		clickInDialog(screen, R.id.ok);
		assertEquals("1", rows("SELECT applyforedit FROM doctor WHERE doctor_name = 'Dr. K. Anand'").get(0).get("applyforedit"));
		// The fav button leads back to the choice screen.
		assertTrue(click(screen, R.id.fav) instanceof Salesdevelopadded);
	}
}
