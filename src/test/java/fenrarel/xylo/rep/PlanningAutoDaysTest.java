/*
 * Checks that autmaticacallplann saves the ticked weekday boxes as lowercase full day names in the
 * local autodaysta table when Done is pressed. It also checks that they come back ticked on the
 * next launch. stored reads that table directly, so the test checks what is saved rather than what
 * the screen shows.
 */
package fenrarel.xylo.rep;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.widget.CheckBox;

import java.util.TreeSet;

import org.junit.Test;

/** autmaticacallplann (started directly) keeps the ticked weekdays in the local table autodaysta. */
public class PlanningAutoDaysTest extends PlanningBaseTest {

	private TreeSet<String> stored() {
		TreeSet<String> days = new TreeSet<String>();
		// A TreeSet sorts the names alphabetically and merges duplicates, so a day stored twice
		// would not show.
		Cursor c = new autodays(app).getReadableDatabase().rawQuery("SELECT days FROM autodaysta", null);
		while (c.moveToNext()) {
			days.add(c.getString(0));
		}
		c.close();
		return days;
	}

	@Test
	public void tickedDaysAreStoredAndShownAgain() {
		autmaticacallplann first = launch(autmaticacallplann.class);
		((CheckBox) first.findViewById(R.id.monday)).setChecked(true);
		((CheckBox) first.findViewById(R.id.wed)).setChecked(true);
		((CheckBox) first.findViewById(R.id.fri)).setChecked(true);
		first.findViewById(R.id.btnDone).performClick();
		assertEquals("Days planned successfully.", toast());
		assertTrue(first.isFinishing());
		assertEquals("[friday, monday, wednesday]", stored().toString());

		autmaticacallplann again = launch(autmaticacallplann.class);
		assertTrue(((CheckBox) again.findViewById(R.id.monday)).isChecked());
		assertTrue(((CheckBox) again.findViewById(R.id.fri)).isChecked());
		assertFalse(((CheckBox) again.findViewById(R.id.tue)).isChecked());
		((CheckBox) again.findViewById(R.id.fri)).setChecked(false);
		again.findViewById(R.id.btnDone).performClick();
		// Unticking a day and saving again removes its row, so saving replaces the stored set
		// rather than adding to it.
		assertEquals("[monday, wednesday]", stored().toString());
	}
}
