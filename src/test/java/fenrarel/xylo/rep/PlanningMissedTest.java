/*
 * Walks the late-reporting path for a date two days back. A reason is typed, the date is picked,
 * doctors are added to a day that is already partly planned, and each planned call is then marked
 * visited or unavailable on the blocked schedule screen. The appointment table is the state
 * checked between steps, and the reason typed first must reach every reported row's text.
 */
package fenrarel.xylo.rep;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** MISSED CALL REPORTING › MISSED DR REPORT, a past date's doctors reported late. */
public class PlanningMissedTest extends PlanningBaseTest {

	@Test
	public void missedDoctorsArePlannedThenVisitedOrUnavailable() throws Exception {
		String date = day(-2);
		// Doctor 3 is already planned for that date, so the add screen refuses it later and the
		// final table holds three rows rather than two.
		server.update("INSERT INTO appointment (wp_rep_id, wp_date, wp_dc, wp_dc_id) VALUES (1, ?, 'D', 3)", date);
		NavigationActivity nav = signIn();
		Activity page = next(menu(nav, 7, 0));
		assertTrue(page instanceof missedcallpage);
		((EditText) page.findViewById(R.id.reason)).setText("Network was down");
		callplanneradddoctor add = (callplanneradddoctor) pickDate(page, R.id.selectdate, date);
		assertEquals(date, pref("callplannerdate", "date"));

		ListView lv = add.getListView();
		// All three doctors are listed, including doctor 3, whose tap is rejected below.
		assertEquals(3, count(lv));
		add.findViewById(R.id.send).performClick();
		// Sending before any doctor is added gives this toast.
		assertEquals("No doctor has been scheduled...", toast());
		row(lv, R.id.doctorid, "3").findViewById(R.id.datetime).performClick();
		assertEquals("Doctor has been scheduled already", toast());
		row(lv, R.id.doctorid, "1").findViewById(R.id.datetime).performClick();
		row(lv, R.id.doctorid, "2").findViewById(R.id.datetime).performClick();
		// Added ids are kept in one comma-wrapped string, so picking doctors 1 and 2 gives
		// ",1,2,"; the rejected doctor 3 never enters it.
		assertEquals(",1,2,", pref("listofdoctorsadded", "add"));
		add.findViewById(R.id.send).performClick();
		Activity missed = clickInDialog(add, R.id.ok);
		assertTrue(missed instanceof misseddrsch);
		viewscheduleforblocked blocked = (viewscheduleforblocked) next(missed);

		// Ordered by doctor id, rows 0 and 1 are the newly added doctors 1 and 2, and the row
		// inserted earlier for doctor 3 comes third.
		List<Map<String, String>> planned = rows("SELECT wp_id, wp_dc_id, UP FROM appointment WHERE wp_date = ? AND wp_rep_id = 1 ORDER BY wp_dc_id", date);
		assertEquals(3, planned.size());
		assertEquals("P", planned.get(0).get("UP"));
		assertEquals("P", planned.get(1).get("UP"));
		ListView day = (ListView) blocked.findViewById(R.id.lvMain);
		assertEquals(3, count(day));

		String met = planned.get(0).get("wp_id"), away = planned.get(1).get("wp_id");
		row(day, R.id.tvPrice, met).findViewById(R.id.repname).performClick();
		Dialog d = ShadowDialog.getLatestDialog();
		// Confirming while the feedback field is empty gives a toast instead of saving.
		d.findViewById(R.id.ok).performClick();
		assertEquals("Type doctor feedback...", toast());
		((EditText) d.findViewById(R.id.hosname)).setText("Discussed Cardiozen");
		clickInDialog(blocked, R.id.ok);
		assertEquals("Doctor visited successfully", toast());
		row(day, R.id.tvPrice, away).findViewById(R.id.drunavailable).performClick();
		((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.hosname)).setText("On leave");
		clickInDialog(blocked, R.id.ok);

		List<Map<String, String>> done = rows("SELECT wp_dc_id, attendancestatus, drunavailable, drunavailablereason, jointworkby, reporteddate"
				+ " FROM appointment WHERE wp_date = ? AND attendancestatus = '1' ORDER BY wp_dc_id", date);
		assertEquals(2, done.size());
		assertEquals("0", done.get(0).get("drunavailable"));
		// The stored text is the dialog's feedback with the late-reporting reason appended in
		// parentheses.
		assertEquals("Discussed Cardiozen(Late reporting reason:Network was down)", done.get(0).get("drunavailablereason"));
		assertEquals("1", done.get(1).get("drunavailable"));
		assertEquals("On leave(Late reporting reason:Network was down)", done.get(1).get("drunavailablereason"));
		// reporteddate holds today, although the visit date is two days back.
		assertEquals(day(0), done.get(1).get("reporteddate"));
	}
}
