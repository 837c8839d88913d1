/*
 * Plans chemists for tomorrow through the chemist call planner. The test first checks that send is
 * refused while nothing is ticked. It then ticks two of the three offered chemists and sends.
 * Finally it checks the planned rows in the database and the schedule screen that opens
 * afterwards.
 */
package fenrarel.xylo.rep;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import java.util.List;
import java.util.Map;

import org.junit.Test;

/** Plan chemists for a future day from the chemist call planner. */
public class ChemistPlanTest extends ChemistFlowTest {

	@Test
	public void twoChemistsArePlannedForTomorrow() throws Exception {
		String tomorrow = day(1);
		callplannerforchemist planner = planner();
		tapDay(planner, tomorrow);
		// Tapping a future day stores it under callplannerdate before any dialog button is
		// pressed.
		assertEquals(tomorrow, pref("callplannerdate", "date"));
		callplannerchemistadd add = (callplannerchemistadd) clickInDialog(planner, R.id.ok);
		ListView list = (ListView) add.findViewById(android.R.id.list);
		assertEquals(3, list.getAdapter().getCount());

		click(add, R.id.send);
		// Send with no chemist ticked only shows a toast and starts no screen.
		assertEquals("No chemist has been added now...", toast());

		clickInRow(add, list, 0, R.id.datetime);
		clickInRow(add, list, 2, R.id.datetime);
		// The ticked ids are kept wrapped in commas: rows 0 and 2 give ",1,3,".
		assertEquals(",1,3,", pref("listofdoctorsadded", "add"));
		click(add, R.id.send);
		chemistscdulescreen schedule = (chemistscdulescreen) clickInDialog(add, R.id.ok);

		List<Map<String, String>> planned = rows("SELECT wp_dc_id, UP, morningevening FROM appointment"
				+ " WHERE wp_rep_id = 1 AND wp_date = ? AND wp_dc = 'C' ORDER BY wp_dc_id", tomorrow);
		assertEquals(2, planned.size());
		assertEquals("1", planned.get(0).get("wp_dc_id"));
		assertEquals("3", planned.get(1).get("wp_dc_id"));
		// Planned calls are written with UP 'P' and morningevening '1'.
		assertEquals("P", planned.get(0).get("UP"));
		assertEquals("1", planned.get(0).get("morningevening"));
		ListView shown = (ListView) schedule.findViewById(R.id.lvMain);
		// The schedule screen lists just the two calls planned for that day.
		assertEquals(2, shown.getAdapter().getCount());
	}
}
