/*
 * Covers the daily work report screen, expensepage. It checks the type and feedback given to today
 * in its calendar, which screen a past, present or future day opens, and the Excel reports in its
 * popup menu. open signs in, opens menu entry 0,1 and checks the weekday grid. excel takes a popup
 * entry by its position. sheet reads the single workbook whose name starts with a prefix into
 * lowercase text rows. Test data is inserted on the server before the screen opens, and tests that
 * need a working day skip themselves on Sundays.
 */
package fenrarel.xylo.rep;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import jxl.Sheet;
import jxl.Workbook;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** CALL PLANNER › DAILY WORK REPORT (expensepage), the month's day types, feedback and Excel reports. */
public class PlanningDailyReportTest extends PlanningBaseTest {

	private expensepage open() {
		NavigationActivity nav = signIn();
		expensepage page = (expensepage) next(menu(nav, 0, 1));
		// The grid has seven columns, one per weekday.
		assertEquals(7, ((GridView) page.findViewById(R.id.calendar)).getNumColumns()); // weeks under SU...SA
		return page;
	}

	private static boolean sunday() {
		return Calendar.getInstance().get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY;
	}

	private static String started(expensepage page) {
		Intent i = shadowOf(page).getNextStartedActivity();
		// getShortClassName gives the name relative to the package with a leading dot. Removing
		// dots leaves the bare class name, or null when nothing was started.
		return i == null ? null : i.getComponent().getShortClassName().replace(".", "");
	}

	/** Takes entry `index` of the Excel menu (the app's quick-action popup). */
	private void excel(expensepage page, int index) {
		page.findViewById(R.id.excel).performClick();
		PopupWindow w = shadowOf(app).getLatestPopupWindow();
		// The popup content's first child holds the entries in order, so index selects the report.
		ViewGroup track = (ViewGroup) ((ViewGroup) w.getContentView()).getChildAt(0);
		track.getChildAt(index).performClick();
		settle();
	}

	@Test
	public void todayIsMarkedGivenFeedbackAndTheStationPlanIsWritten() throws Exception {
		// The test is skipped when today is a Sunday.
		assumeFalse(sunday());
		// other is the 1st of this month, or the 2nd when today is the 1st. It carries a meeting
		// entry, so the month has two typed days.
		String today = day(0), other = today.endsWith("-01") ? today.substring(0, 8) + "02" : today.substring(0, 8) + "01";
		server.update("INSERT INTO dayplan (repid, leaveapplieddate, expenses, reason) VALUES (1, ?, 'meeting', 'meeting')", other);
		// Three doctor calls today: one visited, one visited but marked unavailable, one not
		// visited.
		for (String[] a : new String[][] {{"1", "1", "0"}, {"2", "1", "1"}, {"3", "0", "0"}}) {
			server.update("INSERT INTO appointment (wp_rep_id, wp_date, wp_dc, wp_dc_id, attendancestatus, drunavailable) VALUES (1, ?, 'D', ?, ?, ?)",
					today, a[0], a[1], a[2]);
		}
		expensepage page = open();
		cell(page, R.id.calendar, today).performClick();
		clickInDialog(page, R.id.local);
		assertEquals("Applied successfully..", toast());
		List<Map<String, String>> types = rows("SELECT leaveapplieddate, expenses FROM dayplan WHERE repid = 1 ORDER BY leaveapplieddate");
		assertEquals(2, types.size());
		// The rows are ordered by date, so today's entry is at index 1 when the other day is
		// earlier, and at index 0 otherwise.
		assertEquals("local", types.get(other.compareTo(today) < 0 ? 1 : 0).get("expenses"));

		// A long click opens the feedback dialog, which refuses an empty reason.
		cell(page, R.id.calendar, today).performLongClick();
		Dialog d = ShadowDialog.getLatestDialog();
		d.findViewById(R.id.ok).performClick();
		assertEquals("TYPE REASON TO SUBMIT", toast());
		((EditText) d.findViewById(R.id.title)).setText("Two doctors were on leave");
		d.findViewById(R.id.ok).performClick();
		settle();
		assertEquals("REASON APPLIED SUCCESSFULLY", toast());
		assertEquals("Two doctors were on leave", rows("SELECT reason FROM dayfeedback WHERE repid = 1 AND feedbackdate = ?", today).get(0).get("reason"));

		excel(page, 3);
		assertEquals("DOWNLOADED TO PHONE STORAGE SUCCESSFULLY", toast());
		File dir = new File(Environment.getExternalStorageDirectory(), "EXCEL REPORTING FOR DR");
		Sheet s = Workbook.getWorkbook(dir.listFiles((f, n) -> n.startsWith("TOUR PLAN-"))[0]).getSheet(0);
		// Sheet rows follow date order after the header, so today is row 2 when the other day is
		// earlier and row 1 otherwise. The meeting day takes the remaining row, 3 - r.
		int r = other.compareTo(today) < 0 ? 2 : 1;
		assertEquals(today, s.getCell(0, r).getContents());
		assertEquals("LOCAL", s.getCell(1, r).getContents());
		// Columns 2 to 5 hold counts drawn from the three calls inserted above. The feedback
		// reason is written in upper case.
		assertEquals("3", s.getCell(2, r).getContents());
		assertEquals("1", s.getCell(3, r).getContents());
		assertEquals("1", s.getCell(4, r).getContents());
		assertEquals("1", s.getCell(5, r).getContents());
		assertEquals("TWO DOCTORS WERE ON LEAVE", s.getCell(6, r).getContents());
		assertEquals("MEETING", s.getCell(1, 3 - r).getContents());
	}

	@Test
	public void aPastDayOpensTheReviewTodayTheScheduleAFutureDayItsPlan() throws Exception {
		assumeFalse(sunday());
		server.update("INSERT INTO dayplan (repid, leaveapplieddate, expenses, reason) VALUES (1, ?, 'outstation', 'outstation')", day(0));
		expensepage page = open();
		cell(page, R.id.calendar, day(0)).performClick();
		assertEquals("viewschedulle", started(page));
		cell(page, R.id.calendar, day(-1)).performClick();
		assertEquals("viewschedulleonly", started(page));
		cell(page, R.id.calendar, day(1)).performClick();
		assertEquals("visitforshowww", started(page));
	}

	@Test
	public void todayOnLeaveIsClosed() throws Exception {
		assumeFalse(sunday());
		expensepage page = open();
		cell(page, R.id.calendar, day(0)).performClick();
		clickInDialog(page, R.id.leave);
		assertEquals("leave", rows("SELECT expenses FROM dayplan WHERE leaveapplieddate = ?", day(0)).get(0).get("expenses"));
		cell(page, R.id.calendar, day(0)).performClick();
		assertEquals("SORRY NO WORKING ON THIS DAY", toast());
		assertEquals(null, started(page));
	}

	private static String sheet(String prefix) throws Exception {
		File dir = new File(Environment.getExternalStorageDirectory(), "EXCEL REPORTING FOR DR");
		File[] f = dir.listFiles((d, n) -> n.startsWith(prefix));
		// Exactly one file must match the prefix, and the failure message names that prefix.
		assertEquals(prefix, 1, f.length);
		StringBuilder b = new StringBuilder();
		Sheet s = Workbook.getWorkbook(f[0]).getSheet(0);
		// The header row is skipped. Cells are joined by '|' and rows by newlines, and the text is
		// lowercased so the contains checks ignore case.
		for (int r = 1; r < s.getRows(); r++) {
			for (int c = 0; c < s.getColumns(); c++) {
				b.append(s.getCell(c, r).getContents()).append('|');
			}
			b.append('\n');
		}
		return b.toString().toLowerCase();
	}

	@Test
	public void eachMonthReportIsWrittenFromTheCalls() throws Exception {
		// The test is skipped on the 1st, when past would be today.
		assumeFalse(day(0).endsWith("-01"));
		String past = day(0).substring(0, 8) + "01";
		String[][] calls = {{"D", "1", "1", "0"}, {"D", "2", "1", "1"}, {"D", "3", "0", "0"}, {"C", "1", "1", "0"}, {"C", "2", "1", "1"}};
		for (String[] a : calls) {
			server.update("INSERT INTO appointment (wp_rep_id, wp_date, wp_dc, wp_dc_id, attendancestatus, drunavailable, reporteddate)"
					+ " VALUES (1, ?, ?, ?, ?, ?, ?)", past, a[0], a[1], a[2], a[3], a[2].equals("1") ? past : "");
		}
		expensepage page = open();
		excel(page, 0);
		assertEquals("DOWNLOADED TO PHONE STORAGE SUCCESSFULLY", toast());
		// The visited report's file name begins with the current month's full name in the default
		// locale.
		String visited = sheet("" + new SimpleDateFormat("MMMM").format(new Date()));
		assertTrue(visited, visited.contains("dr. r. srinivasan") && !visited.contains("lakshmi") && !visited.contains("anand"));
		excel(page, 1);
		String missed = sheet("MISSED DR-");
		assertTrue(missed, missed.contains("dr. k. anand") && !missed.contains("lakshmi"));
		excel(page, 2);
		String unav = sheet("UNAVAILABLE DR-");
		assertTrue(unav, unav.contains("dr. lakshmi narayanan") && !unav.contains("anand"));
		excel(page, 4);
		String ch = sheet("CH-");
		assertTrue(ch, ch.contains("sri balaji medicals"));
		excel(page, 6);
		String chunav = sheet("UNAVAILABLE CH-");
		assertTrue(chunav, chunav.toLowerCase().contains("adyar pharmacy"));
		excel(page, 5);
		// This report has nothing to write for these calls, so it only shows a toast and writes no
		// file.
		assertEquals("SORRY NO REPORT TO DOWNLOAD", toast());
		excel(page, 7);
		String scheduled = sheet("SCHEDULED DR-");
		// The scheduled report lists every planned doctor, visited or not.
		assertTrue(scheduled, scheduled.contains("dr. r. srinivasan") && scheduled.contains("dr. k. anand") && scheduled.contains("lakshmi"));
	}
}
