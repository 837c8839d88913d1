/*
 * Exercises choosing favourite doctors, removing one, and seeing the favourites split on the
 * dashboard by whether they were met this month, checking the favourite column on the server after
 * each step. The steps build on each other. The additions, the removal and the appointment insert
 * all decide which doctors the met and not-met screens show at the end, so the order cannot change
 * without changing the expected rows.
 */
package fenrarel.xylo.rep;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import org.junit.Test;

/**
 * Favourites chosen and removed in favouritelist (favdoctors, updatefavouritetorepdtr,
 * deletefavouritedr) and the dashboard's met / not-met tiles (favclickfromdashb, favouritdrnotmetsofar).
 */
public class DoctorFavouriteTest extends DoctorFlowTest {

	/**
	 * Reads the favourite flag of the named doctor as a string. get(0) throws when no doctor has
	 * that name.
	 */
	private String favourite(String name) throws Exception {
		return rows("SELECT favourite FROM doctor WHERE doctor_name = ?", name).get(0).get("favourite");
	}

	@Test
	public void favouritesAreChosenRemovedAndSplitByMet() throws Exception {
		NavigationActivity nav = signIn();
		managerappdoctorlistt approved = (managerappdoctorlistt) click(nav, R.id.appdoctorcount);
		favouritelist fav = (favouritelist) click(approved, R.id.fav);
		ListView list = (ListView) fav.findViewById(R.id.listview);
		// There are four rows, one more than the approved list shows. Row 3 is Dr. S. Priya.
		assertEquals(4, list.getAdapter().getCount());

		click(fav, R.id.btnDone);
		assertEquals("Please select your favourite to continue", toast());
		row(list, 0).findViewById(R.id.imgvCheck).performClick(); // Dr. K. Anand
		row(list, 3).findViewById(R.id.imgvCheck).performClick(); // Dr. S. Priya
		click(fav, R.id.btnDone);
		clickInDialog(fav, R.id.ok);
		assertEquals("Favourite doctor added successfully...", toast());
		assertEquals("1", favourite("Dr. K. Anand"));
		assertEquals("1", favourite("Dr. S. Priya"));
		assertEquals("0", favourite("Dr. Lakshmi Narayanan"));
		// Done pressed again with nothing newly checked gives the same prompt, so the checked
		// marks do not carry over after a save.
		click(fav, R.id.btnDone);
		assertEquals("Please select your favourite to continue", toast());

		// the seed's favourite, Dr. R. Srinivasan, is taken off by its favourite mark
		row((ListView) fav.findViewById(R.id.listview), 2).findViewById(R.id.txtItemName2).performClick();
		settle();
		assertEquals("Favourite doctor removed successfully...", toast());
		assertEquals("0", favourite("Dr. R. Srinivasan"));

		// Dr. K. Anand met this month; Dr. S. Priya not yet
		server.update("INSERT INTO appointment (wp_rep_id, wp_date, wp_dc, wp_dc_id, attendancestatus)"
				+ " SELECT 1, FORMATDATETIME(CURRENT_DATE, 'yyyy-MM-dd'), 'D', id, '1' FROM doctor WHERE doctor_name = 'Dr. K. Anand'");
		// Only Anand has an attended appointment today, so he alone is in the met tile and Priya
		// alone in the not-met tile. Srinivasan, removed above, appears in neither.
		favclickfromdashb met = (favclickfromdashb) click(nav, R.id.favmet);
		assertEquals(1, list(met).getAdapter().getCount());
		assertTrue(((String) list(met).getAdapter().getItem(0)).startsWith("Dr. K. Anand(600040)"));
		favclickfromdashb notMet = (favclickfromdashb) click(nav, R.id.favnotmet);
		assertEquals(1, list(notMet).getAdapter().getCount());
		assertTrue(((String) list(notMet).getAdapter().getItem(0)).startsWith("Dr. S. Priya(600020)"));
	}
}
