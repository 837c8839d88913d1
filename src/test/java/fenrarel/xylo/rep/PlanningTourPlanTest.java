/*
 * Drives next month's tour plan calendar: marking day types, planning and deleting doctors on a
 * day, copying one day's plan to another through the gallery, and submitting the month. The
 * dayplan and appointment tables hold what each step writes. Submit checks them in order, first
 * that every day has a type and then that every doctor is planned, before it writes an Excel
 * report and closes the plan.
 */
package fenrarel.xylo.rep;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import jxl.Sheet;
import jxl.Workbook;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** CALL PLANNER › MONTHLY TOUR PLAN for next month (monthlytourplannn → monthlyviewschedule → scheduleHelloWorldActivity). */
public class PlanningTourPlanTest extends PlanningBaseTest {

	/**
	 * Shared opening step; it fails early if the calendar grid is not laid out in seven columns.
	 */
	monthlytourplannn open() {
		NavigationActivity nav = signIn();
		monthlytourplannn tp = (monthlytourplannn) next(menu(nav, 0, 0));
		assertEquals(7, ((GridView) tp.findViewById(R.id.calendar)).getNumColumns()); // weeks under SU...SA
		return tp;
	}

	@Test
	public void daysAreTypedDoctorsPlannedAndADayCopied() throws Exception {
		// b is built from the day of month a actually ended on (its characters from index 8) plus
		// one, so a ending in 02 gives nextMonthDay(3); c is day 20, away from both.
		String a = nextMonthDay(2), b = nextMonthDay(Integer.parseInt(a.substring(8)) + 1), c = nextMonthDay(20);
		monthlytourplannn tp = open();
		mark(tp, a, R.id.local);
		assertEquals("Applied successfully..", toast());
		mark(tp, b, R.id.leave);
		cell(tp, R.id.calendar, b).performClick();
		// A day marked leave refuses doctor planning when its cell is tapped.
		assertEquals("SORRY NO WORKING ON THIS DAY", toast());
		// Both marks are stored in dayplan, one row per date, so ordering by date puts the local
		// day first.
		List<Map<String, String>> types = rows("SELECT leaveapplieddate, expenses, reason FROM dayplan WHERE repid = 1 ORDER BY leaveapplieddate");
		assertEquals(2, types.size());
		assertEquals("local", types.get(0).get("expenses"));
		assertEquals("Urgent leave.", types.get(1).get("reason"));

		// After doctors 1 and 3 are planned on a, the list shows both; deleting one through its
		// confirm dialog leaves only doctor 1.
		monthlyviewschedule day = planDoctors(tp, a, "1", "3");
		assertEquals("1", ((TextView) day.findViewById(R.id.addnewdr)).getText().toString());
		ListView lv = (ListView) day.findViewById(R.id.lvMain);
		assertEquals(2, count(lv));
		View anand = row(lv, R.id.tvDescr, "DR:Dr. K. Anand(600040)");
		anand.findViewById(R.id.delete).performClick();
		clickInDialog(day, R.id.ok);
		assertEquals("Doctor deleted successfully...", toast());
		assertEquals(1, count(lv));

		// A long press on c shows the gallery of days to copy from; position 0 keeps it open, and
		// the position equal to a's day of month copies a's plan onto c.
		cell(tp, R.id.calendar, c).performLongClick();
		Gallery g = (Gallery) tp.findViewById(R.id.horizontallistview);
		assertEquals(View.VISIBLE, g.getVisibility());
		g.performItemClick(null, 0, 0);
		assertEquals(View.VISIBLE, g.getVisibility());
		int from = Integer.parseInt(a.substring(8));
		g.performItemClick(null, from, from);
		settle();
		assertEquals("TOUR PLAN ADDED TO THE DATE successfully", toast());
		List<Map<String, String>> planned = rows("SELECT wp_date, wp_dc_id, UP FROM appointment WHERE wp_rep_id = 1 ORDER BY wp_date");
		assertEquals(2, planned.size());
		assertEquals(a, planned.get(0).get("wp_date"));
		assertEquals("1", planned.get(0).get("wp_dc_id"));
		assertEquals("P", planned.get(0).get("UP"));
		assertEquals(c, planned.get(1).get("wp_date"));
		assertEquals("1", planned.get(1).get("wp_dc_id"));
	}

	private void submit(monthlytourplannn tp) {
		tp.findViewById(R.id.submittp).performClick();
		clickInDialog(tp, R.id.ok);
	}

	@Test
	public void submitNeedsEveryDayAndEveryDoctorThenClosesThePlan() throws Exception {
		String a = nextMonthDay(2);
		Calendar c = Calendar.getInstance();
		c.add(Calendar.MONTH, 1);
		// Every non-Sunday of next month except a is marked outstation beforehand, so a is the one
		// working day still unfilled.
		for (int d = 1; d <= c.getActualMaximum(Calendar.DAY_OF_MONTH); d++) {
			c.set(Calendar.DAY_OF_MONTH, d);
			String date = new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
			if (c.get(Calendar.DAY_OF_WEEK) != Calendar.SUNDAY && !date.equals(a)) {
				server.update("INSERT INTO dayplan (repid, leaveapplieddate, expenses, reason) VALUES (1, ?, 'outstation', 'outstation')", date);
			}
		}
		NavigationActivity nav = signIn();
		monthlytourplannn tp = (monthlytourplannn) next(menu(nav, 0, 0));
		// The first submit fails because a has no type; once a is marked it fails again until all
		// three doctors are planned.
		submit(tp);
		assertEquals("PLEASE FILL ALL DATE", toast());
		mark(tp, a, R.id.meeting);
		submit(tp);
		assertEquals("PLEASE SCHEDULE ALL DOCTORS", toast());
		planDoctors(tp, a, "1", "2", "3");
		tp.findViewById(R.id.submittp).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
		settle();
		assertEquals("TOUR PLAN SUBMITTED SUCCESSFULLY", toast());
		// Success starts a share chooser and leaves an Excel file whose first sheet has four rows
		// for the three planned doctors.
		assertEquals(Intent.ACTION_CHOOSER, shadowOf(tp).getNextStartedActivity().getAction());
		File dir = new File(Environment.getExternalStorageDirectory(), "EXCEL REPORTING FOR DR");
		Sheet sheet = Workbook.getWorkbook(dir.listFiles((f, n) -> n.contains("SCHEDULED CALL-"))[0]).getSheet(0);
		assertEquals(4, sheet.getRows());
		// The plan is then closed in three places: a preference flag, a tourplansubmit row
		// matching the first eight characters of today, and the rep's deleteopen set to 1.
		assertEquals("1", pref("blockopenmonth", "block"));
		assertEquals(day(0).substring(0, 8), rows("SELECT date FROM tourplansubmit WHERE rep_id = 1").get(0).get("date"));
		assertEquals("1", rows("SELECT deleteopen FROM rep WHERE id = 1").get(0).get("deleteopen"));
		menu(nav, 0, 0);
		assertEquals("TOUR PLAN DOESNT OPEN ONCE SUBMITTED", toast());
	}
}
