/*
 * Checks the call report for a visited doctor and that doctor's report history. Two server
 * appointments are seeded for doctor 1: today's by rep 1, and an older joint call by rep 8. This
 * makes the schedule row show VISITED with report pending. The report screen is filled step by
 * step, and each refused send names the field still missing. The test then checks the stored
 * callreport row and the appointment's reportstatus. Finally the last-reports screen lists both
 * calls, the rep's own first.
 */
package fenrarel.xylo.rep;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.util.Map;

import org.junit.Test;

/** The call report of a visited doctor and the doctor's last reports. */
public class VisitReportTest extends VisitBaseTest {

	@Test
	public void reportAVisitedCallAndReadTheLastReports() throws Exception {
		server.update("INSERT INTO appointment (wp_rep_id, wp_date, wp_dc, wp_dc_id, attendancestatus, drunavailable,"
				+ " drunavailablereason, pobvalue, reporteddate, reportedtime) VALUES (1, ?, 'D', 1, '1', '0',"
				+ " 'Asked for Cardiozen samples', '800', ?, '10:15:00')", today(), today());
		server.update("INSERT INTO appointment (wp_rep_id, wp_date, wp_dc, wp_dc_id, attendancestatus, drunavailable,"
				+ " drunavailablereason, pobvalue, reporteddate, reportedtime) VALUES (8, '2026-01-05', 'D', 1, '1', '0',"
				+ " 'Joint call with the rep', '0', '2026-01-05', '11:00:00')");
		NavigationActivity nav = signIn();
		Activity schedule = click(nav, R.id.totalcount);
		ListView lv = (ListView) schedule.findViewById(R.id.lvMain);
		assertEquals("VISITED", text(row(lv, 0), R.id.repname));
		assertEquals(View.VISIBLE, row(lv, 0).findViewById(R.id.reportpending).getVisibility());

		Activity report = clickRow(schedule, row(lv, 0), R.id.reportpending);
		assertTrue(report instanceof reportfornowclass);
		// two products from the suggestions, each confirmed
		AutoCompleteTextView products = (AutoCompleteTextView) report.findViewById(R.id.imeino);
		ListView suggestions = new ListView(report);
		suggestions.setAdapter((ListAdapter) products.getAdapter());
		assertEquals(4, suggestions.getCount());
		// Positions 0 and 2 of the four suggestions are picked, each followed by its confirm
		// dialog. They end up stored as product ids "1,3".
		for (int i : new int[] {0, 2}) {
			products.getOnItemClickListener().onItemClick(suggestions, null, i, i);
			clickInDialog(report, R.id.ok);
		}
		click(report, R.id.send);
		assertEquals("Please select type of call...", toast());
		ListView types = (ListView) report.findViewById(R.id.lvMain);
		// Rows 1 and 2 of the call types are stored in typeofcall as "Positive,Need more visit".
		row(types, 1).findViewById(R.id.cbBox).performClick();
		row(types, 2).findViewById(R.id.cbBox).performClick();
		click(report, R.id.send);
		assertEquals("All fields need to be filled...", toast());
		((EditText) report.findViewById(R.id.comment)).setText("Samples of Cardiozen given");
		((EditText) report.findViewById(R.id.drfeedback)).setText("Will prescribe for new patients");
		// option1 is the choice stored as worktype "1".
		report.findViewById(R.id.option1).performClick();
		assertTrue(click(report, R.id.send) instanceof NavigationActivity);
		assertEquals("Report added successfully...", toast());

		Map<String, String> r = rows("SELECT * FROM callreport").get(0);
		assertEquals("1,3", r.get("productid"));
		assertEquals("Positive,Need more visit", r.get("typeofcall"));
		assertEquals("Samples of Cardiozen given", r.get("comment"));
		assertEquals("Will prescribe for new patients", r.get("drfeedback"));
		assertEquals("1", r.get("worktype"));
		assertEquals("1", r.get("doctorid"));
		// The report row carries the appointment's wp_id, and saving the report sets that
		// appointment's reportstatus to 1.
		assertEquals("1", rows("SELECT reportstatus FROM appointment WHERE wp_id = ?", r.get("wpid")).get(0).get("reportstatus"));

		// the doctor's last reports: the rep's own first, then the manager's
		schedule = click(nav, R.id.totalcount);
		lv = (ListView) schedule.findViewById(R.id.lvMain);
		Activity last = clickRow(schedule, row(lv, 0), R.id.lastreport);
		assertTrue(last instanceof managerdoctorapprovalMainActivity);
		ListView reports = (ListView) last.findViewById(R.id.lvMain);
		assertEquals(2, reports.getAdapter().getCount());
		// Each row shows the reporter with the POB value, and the reason in upper case. Row 0 is
		// rep 1's call worth 800; row 1 is the manager's call at 0.
		assertEquals("ME\nPOB VALUE : 800", text(row(reports, 0), R.id.tvDescr));
		assertEquals("ASKED FOR CARDIOZEN SAMPLES", text(row(reports, 0), R.id.hospitalname));
		assertEquals("BPM\nPOB VALUE : 0", text(row(reports, 1), R.id.tvDescr));
	}
}
