/*
 * Seeds planned and visited doctor calls around the current month and checks the missed-doctor
 * list. Only calls planned on an earlier day of this month and never visited count as missed. Each
 * doctor's missed days are grouped into one row.
 */
package fenrarel.xylo.rep;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;

import android.widget.ListView;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

import org.junit.Test;

/** DOCTOR REPORT › DR MISSED, the doctors planned on a past day of the month and not visited. */
public class ReportMissedTest extends ReportBaseTest {

	@Test
	public void doctorsPlannedOnPastDaysAndNotVisitedAreMissed() throws Exception {
		// two past days of this month are needed
		assumeTrue(Calendar.getInstance().get(Calendar.DAY_OF_MONTH) >= 3);
		// The "yyyy-MM-" prefix plus a two-digit day builds dates in the current month.
		String month = new SimpleDateFormat("yyyy-MM-").format(new Date());
		planned("D", 1, month + "01");
		planned("D", 1, month + "02");
		planned("D", 3, month + "02");
		visit("D", 2, month + "01", "10:00:00", "Met");          // visited: not missed
		planned("D", 3, day(0));                                // today: not missed yet
		planned("D", 2, day(1));                                // a future day: not missed
		// One month back from now, then day 10: a past plan in the previous month, which must not
		// appear.
		Calendar last = Calendar.getInstance();
		last.add(Calendar.MONTH, -1);
		planned("D", 2, new SimpleDateFormat("yyyy-MM-").format(last.getTime()) + "10"); // another month

		NavigationActivity nav = signIn();
		menu(nav, 1, 0);
		miseeddoctordisplay missed = (miseeddoctordisplay) clickInDialog(nav, R.id.close);
		ListView lv = missed.getListView();
		String mmm = new SimpleDateFormat("MMM").format(new Date());
		assertEquals(Arrays.asList("Dr:Dr. K. Anand(600040)\nMBBS General Physician", "Dr:Dr. R. Srinivasan(600017)\nMBBS, MD Cardiologist"),
				texts(lv, R.id.hospitalname));
		// Doctor 1 missed days 01 and 02, so its days are joined as "-01,02" after the month
		// abbreviation; doctor 3 missed only day 02.
		assertEquals(Arrays.asList(mmm + "-02", mmm + "-01,02"), texts(lv, R.id.edit));
	}

	@Test
	public void noMissedDoctorClosesTheList() throws Exception {
		// The only planned call is today's, which is not yet missed, so the list is empty.
		planned("D", 1, day(0));
		NavigationActivity nav = signIn();
		menu(nav, 1, 0);
		miseeddoctordisplay missed = (miseeddoctordisplay) clickInDialog(nav, R.id.close);
		assertEquals("No doctor has been found...", toast());
		assertTrue(missed.isFinishing());
	}
}
