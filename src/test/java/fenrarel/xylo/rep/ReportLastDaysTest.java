/*
 * Checks the two 45-day report screens, one for doctor visits and one for chemist visits. Visits
 * are seeded on both sides of the window's edge, and each screen is launched directly after
 * sign-in. The list rows are then compared with the expected text, latest visit first.
 */
package fenrarel.xylo.rep;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import java.util.Arrays;

import org.junit.Test;

/** The rep's doctor and chemist visits of the last 45 days (lastmonthreportview, lastmonthchemistviewreport). */
public class ReportLastDaysTest extends ReportBaseTest {

	@Test
	public void visitsOfTheLast45DaysAreListedLatestFirst() throws Exception {
		visit("D", 1, day(0), "09:30:00", "Cardiozen prescribed to new patients");
		visit("D", 2, day(-45), "16:00:00", "Asked about Glucofast");   // the window's first day
		// One day past the edge: day(-45) is inside the window and day(-46) is not.
		visit("D", 3, day(-46), "12:00:00", "Too old to show");
		planned("D", 3, day(-1));                                     // planned only: no report
		// Chemist visits use the same helper with type "C" and appear only on the chemist screen.
		visit("C", 1, day(-10), "13:00:00", "Stock of Cardiozen low");
		visit("C", 2, day(-3), "18:20:00", "Owner asked for Respiclear");
		visit("C", 3, day(-60), "11:00:00", "Too old to show");
		signIn();

		lastmonthreportview doctors = launch(lastmonthreportview.class);
		ListView lv = (ListView) doctors.findViewById(R.id.lvMain);
		// Each row joins the doctor's name and code, qualification, address and visit feedback;
		// today's visit precedes the one 45 days back.
		assertEquals(Arrays.asList(
				"DR:Dr. R. Srinivasan(600017) Qualifi:MBBS, MD\nAddress:21 Usman Road, T. Nagar\nFeedback:Cardiozen prescribed to new patients",
				"DR:Dr. Lakshmi Narayanan(600020) Qualifi:MBBS, DGO\nAddress:3 LB Road, Adyar\nFeedback:Asked about Glucofast"),
				texts(lv, R.id.tvDescr));
		assertEquals(Arrays.asList("Reported date:" + day(0), "Reported date:" + day(-45)), texts(lv, R.id.specilist));

		lastmonthchemistviewreport chemists = launch(lastmonthchemistviewreport.class);
		lv = (ListView) chemists.findViewById(R.id.lvMain);
		assertEquals(Arrays.asList("SHOP NAME:Adyar Pharmacy\nOwner:R. Kavitha\nFeedback:Owner asked for Respiclear",
				"SHOP NAME:Sri Balaji Medicals\nOwner:V. Balaji\nFeedback:Stock of Cardiozen low"), texts(lv, R.id.tvDescr));
	}

	@Test
	public void noVisitInTheWindowShowsNoReport() throws Exception {
		// Only a visit outside the window exists, which gives the empty case: a toast and no
		// adapter set on the list.
		visit("C", 1, day(-46), "10:00:00", "Too old to show");
		signIn();
		lastmonthchemistviewreport chemists = launch(lastmonthchemistviewreport.class);
		assertEquals("No recent report...", toast());
		assertEquals(null, ((ListView) chemists.findViewById(R.id.lvMain)).getAdapter());
	}
}
