/*
 * Drives the doctor-report menu from start to finish. Each test seeds visits and plans through the
 * inherited helpers, signs in, opens the report dialog from the navigation menu and presses one of
 * its buttons. It then inspects the list screen that opens. Which button was pressed is checked
 * through the "fav"/"fav2" preference. Row clicks lead on to the map or history screen, whose
 * state is read back from preferences and list rows.
 */
package fenrarel.xylo.rep;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

/** MISSED DR › DOCTOR REPORT, its favourite and doctor-wise lists, a doctor's visit history and map. */
public class ReportDoctorTest extends ReportBaseTest {

	@Test
	public void doctorWiseAndFavouriteListsOpenOneDoctorsVisitHistory() throws Exception {
		// Marks doctor 3 as a favourite, so the favourite list below is expected to hold two
		// doctors rather than every approved one.
		server.update("UPDATE doctor SET favourite = '3' WHERE id = 3");
		visit("D", 1, day(-9), "10:15:00", "Discussed Cardiozen dosing");
		visit("D", 1, day(-2), "11:40:00", "Asked for samples of Calcimax");
		visit("D", 2, day(-1), "17:30:00", "Glucofast feedback positive");
		// A planned call with no visit adds no history row, so doctor 1's history lists only its
		// two reported visits.
		planned("D", 1, day(-1));

		NavigationActivity nav = signIn();
		menu(nav, 1, 0);
		doctorwisereportds fav = (doctorwisereportds) clickInDialog(nav, R.id.favourite);
		// Both buttons write the same preference, "1" for the favourite list and "2" for the
		// doctor-wise list, so the opened screen is expected to tell the two lists apart by it.
		assertEquals("1", pref("fav", "fav2"));
		assertEquals(Arrays.asList("Dr:Dr. K. Anand(600040)\nMBBS  General Physician\nAddress:45 2nd Avenue, Anna Nagar",
				"Dr:Dr. R. Srinivasan(600017)\nMBBS, MD  Cardiologist\nAddress:21 Usman Road, T. Nagar"),
				texts(fav.getListView(), R.id.hospitalname));

		menu(nav, 1, 0);
		doctorwisereportds all = (doctorwisereportds) clickInDialog(nav, R.id.monthwise);
		assertEquals("2", pref("fav", "fav2"));
		ListView lv = all.getListView();
		// the approved doctors (4 is not approved)
		assertEquals(Arrays.asList("1", "2", "3").toString(), sorted(texts(lv, R.id.doctorid)));
		assertEquals(Arrays.asList("Approved.", "Approved.", "Approved."), texts(lv, R.id.approved));
		// Row positions are looked up by doctor id rather than assumed, since the list order is
		// not fixed.
		int srinivasan = texts(lv, R.id.doctorid).indexOf("1"), anand = texts(lv, R.id.doctorid).indexOf("3");

		// an unplotted doctor has no map; a plotted one opens it
		assertEquals(null, clickInRow(all, lv, anand, R.id.oldlocation));
		assertEquals("There is no plotting to show...", toast());
		Activity map = clickInRow(all, lv, srinivasan, R.id.oldlocation);
		assertTrue(map instanceof mapforplotteddoctor);
		// The plotted doctor's coordinates reach the map screen through the plotdoc preference.
		assertEquals("13.0418,80.2341", pref("plotdoc", "plotdoclatlong"));

		// Opening a history stores the picked doctor id, which the shop-wise report also reads.
		lastmonthdocwise history = (lastmonthdocwise) clickInRow(all, lv, srinivasan, R.id.edit);
		assertEquals("1", pref("doctorwisereport", "doctorwisereportdid"));
		assertTrue(((TextView) history.findViewById(R.id.textView1)).getText().toString()
				.startsWith("Reports for DR:Dr. R. Srinivasan(600017)"));
		ListView reports = (ListView) history.findViewById(R.id.lvMain);
		// Latest first: the visit two days ago comes before the one nine days ago.
		assertEquals(Arrays.asList("Asked for samples of Calcimax", "Discussed Cardiozen dosing"), texts(reports, R.id.tvDescr));
		assertEquals(Arrays.asList("Reported date:" + day(-2), "Reported date:" + day(-9)), texts(reports, R.id.specilist));
	}

	@Test
	public void aDoctorNeverVisitedHasNoHistory() throws Exception {
		visit("D", 1, day(-3), "10:00:00", "Met at the clinic");
		NavigationActivity nav = signIn();
		menu(nav, 1, 0);
		doctorwisereportds all = (doctorwisereportds) clickInDialog(nav, R.id.monthwise);
		ListView lv = all.getListView();
		lastmonthdocwise history = (lastmonthdocwise) clickInRow(all, lv, texts(lv, R.id.doctorid).indexOf("2"), R.id.edit);
		assertEquals("No recent report...", toast());
		assertEquals(null, ((ListView) history.findViewById(R.id.lvMain)).getAdapter());
	}

	/**
	 * Sorts a copy, so the list read from the screen is left as it was, and returns its toString
	 * form for a one-line comparison.
	 */
	private static String sorted(List<String> l) {
		List<String> c = new ArrayList<String>(l);
		Collections.sort(c);
		return c.toString();
	}
}
