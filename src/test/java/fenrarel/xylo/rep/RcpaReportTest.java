/*
 * Writes a posted RCPA for a chemist call straight into the server tables and maps two doctors to
 * that chemist. It then opens the call from the planner's view-only path and checks that the
 * report's two pages list what was stored.
 */
package fenrarel.xylo.rep;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;

/** The RCPA of a chemist call read back per mapped doctor (wpdoctorwisereport › edit). */
public class RcpaReportTest extends ChemistFlowTest {

	@Test
	public void rcpaIsReadBackForAMappedDoctor() throws Exception {
		server.update("INSERT INTO appointment (wp_rep_id, wp_date, wp_dc, wp_dc_id, attendancestatus) VALUES (1, ?, 'C', 2, '1')", day(-1));
		String wpId = rows("SELECT wp_id FROM appointment WHERE wp_dc_id = 2").get(0).get("wp_id");
		// Doctors 1 and 2 are both mapped to chemist 2, so the doctor-wise list has two rows. Row
		// 1 is opened below.
		server.update("INSERT INTO doctor_chemist (rep_id, doctor_id, chemist_id) VALUES (1, 1, 2), (1, 2, 2)");
		// The RCPA rcpapage4 posted for that call (the chemist's id as dc_id, as rcaclass sends it).
		server.update("INSERT INTO rcpa (rcpa_id, dc_id, wp_id, rep_id, pat_floatng, feedback, stockist_ids)"
				+ " VALUES (7, 2, ?, 1, '25', 'Prefers Amlopress', '1,3')", wpId);
		// Two lines for rcpa 7, matching the two rows expected on the report's first list.
		server.update("INSERT INTO rcpa_line (rcpa_id, theraphy, composition, brand_name, company_name, qty) VALUES"
				+ " (7, 'Cardiology', 'Amlodipine', 'Amlopress', 'Medora Labs', '30'),"
				+ " (7, 'Diabetes', 'Metformin', 'Glycomet', 'Truecure Pharma', '12')");
		server.update("INSERT INTO rcpa_input (rcpa_id, ic_brand, ic_company, ic_input) VALUES"
				+ " (7, 'Amlopress', 'Medora Labs', 'Free samples'), (7, 'Glycomet', 'Truecure Pharma', 'Pending..')");
		// Two rcpa_bp rows and one rcpa_bpp row, matching the counts on page 2.
		server.update("INSERT INTO rcpa_bp (rcpa_id, bp_product, bp_bum) VALUES (7, 'Cardiozen 10 mg', '40'), (7, 'Respiclear Syrup', 'Units per month')");
		server.update("INSERT INTO rcpa_bpp (rcpa_id, bpp_product) VALUES (7, 'Glucofast 500')");

		callplannerforchemist planner = planner();
		tapDay(planner, day(-1));
		// Ok on the planner's day dialog leads to the view-only schedule, whereas close leads to
		// the RCPA entry.
		viewchemistscheduleonly only = (viewchemistscheduleonly) clickInDialog(planner, R.id.ok);
		wpdoctorwisereport doctors = (wpdoctorwisereport) clickInRow(only, (ListView) only.findViewById(R.id.lvMain), 0, R.id.repname);
		viewrcpareport report = (viewrcpareport) clickInRow(doctors, (ListView) doctors.findViewById(android.R.id.list), 1, R.id.edit);
		// The edit click stores the doctor and call ids in the newdoctorsend preferences. Doctor 2
		// is stored because row 1 was clicked.
		assertEquals("2", pref("newdoctorsend", "doctorid"));
		assertEquals(wpId, pref("newdoctorsend", "wpid"));
		assertEquals(2, ((ListView) report.findViewById(R.id.lvMain)).getAdapter().getCount());
		assertEquals(2, ((ListView) report.findViewById(R.id.lvMain2)).getAdapter().getCount());
		// pat_floatng is shown after its label.
		assertEquals("Average patients per visit:25", ((TextView) report.findViewById(R.id.flaortinf)).getText().toString());

		viewrcpareportpage2 page2 = (viewrcpareportpage2) click(report, R.id.send);
		assertEquals(2, ((ListView) page2.findViewById(R.id.lvMain)).getAdapter().getCount());
		assertEquals(1, ((ListView) page2.findViewById(R.id.lvMain2)).getAdapter().getCount());
		// feedback is shown after its label on the second page.
		assertEquals("Feedback:Prefers Amlopress", ((TextView) page2.findViewById(R.id.feedbackview)).getText().toString());
	}
}
