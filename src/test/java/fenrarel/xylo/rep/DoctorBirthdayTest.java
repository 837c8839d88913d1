/*
 * Gives doctors birthdays and anniversaries for today, tomorrow and dates outside that window,
 * then checks the two tab screens. One birthday is saved through the approved list's reminder
 * dialog and date picker. The other dates are written straight to the server. Dates are built from
 * today's month and day with a fixed year, so the year does not affect the match. The tab screens
 * are launched directly, and each list must hold only today's and tomorrow's entries, today's
 * first.
 */
package fenrarel.xylo.rep;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.junit.Test;

/**
 * BIRTHDAY AND ANNIVERSARY (tabforbirtan: birthanni / birthdaysshowdr, annivsercal /
 * anniversdaddcal) from the dates the doctor lists save; the period is today and tomorrow.
 */
public class DoctorBirthdayTest extends DoctorFlowTest {

	/**
	 * A Calendar set to today shifted by offset days.
	 */
	private static Calendar day(int offset) {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DAY_OF_MONTH, offset);
		return c;
	}

	/**
	 * The given year joined to the month and day of today plus offset, e.g. date(1982, 1) is
	 * tomorrow's month and day in 1982.
	 */
	private static String date(int year, int offset) {
		return year + new SimpleDateFormat("-MM-dd").format(day(offset).getTime());
	}

	private String address(Activity tab, int position) {
		return ((TextView) row(list(tab), position).findViewById(R.id.address)).getText().toString();
	}

	@Test
	public void birthdaysAndAnniversariesOfTodayAndTomorrow() throws Exception {
		NavigationActivity nav = signIn();
		// Dr. K. Anand's birthday, today, saved on the approved list
		managerappdoctorlistt approved = (managerappdoctorlistt) click(nav, R.id.appdoctorcount);
		row(list(approved), 0).findViewById(R.id.birtday).performClick();
		android.app.Dialog reminder = org.robolectric.shadows.ShadowDialog.getLatestDialog();
		// tileforle opens the date picker and conform saves the picked date.
		reminder.findViewById(R.id.tileforle).performClick();
		Calendar today = day(0);
		// Calendar.MONTH counts from 0, so 1 is added to get the month pickDate expects.
		pickDate(1975, today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH));
		reminder.findViewById(R.id.conform).performClick();
		settle();
		approved.finish();
		// the others, outside and inside the period
		server.update("UPDATE doctor SET dob = ? WHERE doctor_name = 'Dr. S. Priya'", date(1982, 1));
		server.update("UPDATE doctor SET dob = ?, anniversary = ? WHERE doctor_name = 'Dr. Lakshmi Narayanan'",
				date(1970, 2), date(1999, 0));
		server.update("UPDATE doctor SET anniversary = ? WHERE doctor_name = 'Dr. R. Srinivasan'", date(1995, 1));
		server.update("UPDATE doctor SET anniversary = ? WHERE doctor_name = 'Dr. K. Anand'", date(2000, -1));

		// the two tabs' screens are started as the tab host would (Robolectric hosts no embedded activities)
		tabforbirtan tabs = (tabforbirtan) openMenu(nav, 10, 0);
		assertEquals("BIRTHDAY", tabs.getTabHost().getCurrentTabTag());
		Activity birthdays = launch(birthanni.class);
		// Two birthdays: today's, saved through the dialog, then tomorrow's, each with its own
		// wording.
		assertEquals(2, list(birthdays).getAdapter().getCount());
		assertTrue(((String) list(birthdays).getAdapter().getItem(0)).startsWith("Dr. K. Anand(600040)"));
		assertTrue(address(birthdays, 0).endsWith("celebrating birthday today"));
		assertTrue(((String) list(birthdays).getAdapter().getItem(1)).startsWith("Dr. S. Priya(600020)"));
		assertTrue(address(birthdays, 1).endsWith("GOING TO celebrate birthday Tomorrow"));

		Activity anniversaries = launch(annivsercal.class);
		// Two anniversaries: today's first, then tomorrow's.
		assertEquals(2, list(anniversaries).getAdapter().getCount());
		assertTrue(((String) list(anniversaries).getAdapter().getItem(0)).startsWith("Dr. Lakshmi Narayanan(600020)"));
		assertTrue(((String) list(anniversaries).getAdapter().getItem(1)).startsWith("Dr. R. Srinivasan(600017)"));
	}
}
