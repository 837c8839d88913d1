/*
 * Covers today's chemist calls in the planner: two are planned, one is visited with feedback, and
 * the other is deleted. Tapping today starts the schedule list directly. The visit goes through
 * the row's dialog and is refused until feedback is typed. The visited call can no longer be
 * deleted, while the unvisited one is deleted after a confirmation.
 */
package fenrarel.xylo.rep;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Today's chemists in the planner, a visit with feedback and a delete. */
public class ChemistVisitTest extends ChemistFlowTest {

	@Test
	public void todaysChemistIsVisitedAndAnotherDeleted() throws Exception {
		String today = day(0);
		// Two planned chemist calls for today, chemist ids 1 and 2.
		for (int chemist = 1; chemist <= 2; chemist++) {
			server.update("INSERT INTO appointment (wp_rep_id, wp_date, wp_dc, wp_dc_id, UP) VALUES (1, ?, 'C', ?, 'P')",
					today, chemist);
		}
		callplannerforchemist planner = planner();
		viewchemistschedule schedule = (viewchemistschedule) tapDay(planner, today);
		ListView list = (ListView) schedule.findViewById(R.id.lvMain);
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("Not visited", ((TextView) row(list, 0).findViewById(R.id.repname)).getText().toString());

		clickInRow(schedule, list, 0, R.id.repname);
		// Confirming with empty feedback only shows a toast; the same dialog stays open and is
		// filled next.
		clickInDialog(schedule, R.id.ok);
		assertEquals("Type chemist feedback....", toast());
		Dialog visit = ShadowDialog.getLatestDialog();
		((EditText) visit.findViewById(R.id.hosname)).setText("Stock of Cardiozen low");
		clickInDialog(schedule, R.id.ok);
		assertEquals("Chemist visited successfully...", toast());

		// The visit fills attendancestatus 1, drunavailable 0, the feedback text, joint work 0 and
		// today's reported date.
		List<Map<String, String>> first = rows("SELECT attendancestatus, drunavailable, drunavailablereason, jointworkby,"
				+ " reporteddate FROM appointment WHERE wp_dc = 'C' AND wp_dc_id = 1");
		assertEquals("1", first.get(0).get("attendancestatus"));
		assertEquals("0", first.get(0).get("drunavailable"));
		assertEquals("Stock of Cardiozen low", first.get(0).get("drunavailablereason"));
		assertEquals("0", first.get(0).get("jointworkby"));
		assertEquals(today, first.get(0).get("reporteddate"));
		// A row rebuilt from the adapter now reads Visited instead of Not visited.
		assertEquals("Visited", ((TextView) row(list, 0).findViewById(R.id.repname)).getText().toString());

		clickInRow(schedule, list, 0, R.id.delete);
		// A visited call is refused with a toast and no confirmation; an unvisited one asks to
		// confirm first.
		assertEquals("Sorry visited call cannot be deleted", toast());
		clickInRow(schedule, list, 1, R.id.delete);
		clickInDialog(schedule, R.id.ok);
		assertTrue(rows("SELECT wp_id FROM appointment WHERE wp_dc = 'C' AND wp_dc_id = 2").isEmpty());
		// The list's adapter drops to one row after the delete.
		assertEquals(1, list.getAdapter().getCount());
	}
}
