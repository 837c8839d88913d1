/*
 * Checks that doctors planned for a day of next month through the tour plan appear when that day
 * is opened from the daily work report calendar. The plan is written to the appointment table, and
 * the day screen the report opens must list exactly the planned doctors.
 */
package fenrarel.xylo.rep;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;

/** A future day's doctors, chosen through doctorapprovalMainActivity and listed by visitforshowww. */
public class PlanningFutureDayTest extends PlanningBaseTest {

	@Test
	public void doctorsChosenForAFutureDayAreListedFromTheDailyWorkReport() throws Exception {
		String a = nextMonthDay(3);
		NavigationActivity nav = signIn();
		monthlytourplannn tp = (monthlytourplannn) next(menu(nav, 0, 0));
		mark(tp, a, R.id.exstation);
		planDoctors(tp, a, "2", "3");
		// Two planned doctors give two rows with UP 'P'; the day screen's list below must show the
		// same count.
		assertEquals(2, rows("SELECT * FROM appointment WHERE wp_date = ? AND UP = 'P'", a).size());

		expensepage report = (expensepage) next(menu(nav, 0, 1));
		cell(report, R.id.calendar, a).performClick();
		visitforshowww day = (visitforshowww) next(report);
		ListView lv = (ListView) day.findViewById(R.id.lvMain);
		assertEquals(2, count(lv));
		TextView name = (TextView) adapter(lv).getView(0, null, lv).findViewById(R.id.tvDescr);
		assertEquals("DR:Dr. Lakshmi Narayanan(600020)", name.getText().toString());
	}
}
