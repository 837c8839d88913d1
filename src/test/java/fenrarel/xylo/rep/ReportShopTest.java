/*
 * Links shops to doctors through doctor_chemist rows and seeds chemist and doctor visits. It then
 * picks a doctor in the doctor-wise report and launches the shop-wise report. That report is
 * expected to show only the visit reports of the picked doctor's shops. The doctor is passed on
 * only by the row click, so each click must come before the launch it feeds.
 */
package fenrarel.xylo.rep;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Test;

/**
 * The shop-wise report (shopwiseindireport) of the doctor the doctor-wise report picked:
 * the visit reports of the shops (chemists) linked to that doctor.
 */
public class ReportShopTest extends ReportBaseTest {

	@Test
	public void theShopsOfThePickedDoctorShowTheirVisitReports() throws Exception {
		server.update("INSERT INTO doctor_chemist (rep_id, doctor_id, chemist_id) VALUES (1, 1, 1)");
		server.update("INSERT INTO doctor_chemist (rep_id, doctor_id, chemist_id) VALUES (1, 1, 2)");
		// Shop 3 belongs to doctor 3, so its visit must not appear under doctor 1.
		server.update("INSERT INTO doctor_chemist (rep_id, doctor_id, chemist_id) VALUES (1, 3, 3)");
		visit("C", 1, day(-6), "12:10:00", "Stock of Cardiozen low");
		visit("C", 2, day(-1), "18:00:00", "Owner asked for samples");
		visit("C", 3, day(-2), "11:00:00", "Another doctor's shop");
		// A doctor visit and a planned shop call are not shop reports and must be left out.
		visit("D", 1, day(-1), "10:00:00", "A doctor visit, not a shop");
		planned("C", 1, day(0));

		NavigationActivity nav = signIn();
		menu(nav, 1, 0);
		doctorwisereportds all = (doctorwisereportds) clickInDialog(nav, R.id.monthwise);
		ListView lv = all.getListView();
		// Clicking the row's edit view records doctor 1 as the picked doctor; the screen it opens
		// is not used here.
		clickInRow(all, lv, texts(lv, R.id.doctorid).indexOf("1"), R.id.edit);

		shopwiseindireport shops = launch(shopwiseindireport.class);
		assertTrue(((TextView) shops.findViewById(R.id.commentheading)).getText().toString()
				.startsWith("SHOP:Dr. R. Srinivasan(600017)"));
		ListView reports = (ListView) shops.findViewById(R.id.lvMain);
		// Shop 2's visit one day ago comes before shop 1's visit six days ago.
		assertEquals(Arrays.asList("Owner asked for samples", "Stock of Cardiozen low"), texts(reports, R.id.tvDescr));
		assertEquals(Arrays.asList("Reported date:" + day(-1), "Reported date:" + day(-6)), texts(reports, R.id.specilist));

		// a doctor with no shop linked has no shop report
		clickInRow(all, lv, texts(lv, R.id.doctorid).indexOf("2"), R.id.edit);
		shops = launch(shopwiseindireport.class);
		assertEquals("No recent report...", toast());
		assertEquals(null, ((ListView) shops.findViewById(R.id.lvMain)).getAdapter());
	}
}
