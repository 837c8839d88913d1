/*
 * Exercises the drawer menu screens outside planning. These cover the doctor report for a chosen
 * date range written as an Excel workbook, profile editing, the price list and its search filter,
 * the performance pie charts, contact, the manual guide, and the password lock. The lock is tested
 * both from the menu and at app start through the splash screen. Each test signs in, opens an
 * entry by group and child index through menu, and checks toasts, stored preferences, server rows
 * or the written file. pick drives the app's date chooser by opening its picker and confirming a
 * date. The lock tests rely on the password saved in preferences still being there on later
 * launches of the splash screen.
 */
package fenrarel.xylo.rep;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.telephony.SmsManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.PieChart;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import jxl.Sheet;
import jxl.Workbook;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The doctor report in Excel and the small screens of the drawer menu; the lock. */
public class MenuScreensTest extends RepTestSupport {

	/** Taps a date button of the chooser and picks the date (month 0-based) in the picker it opens. */
	private void pick(Dialog chooser, int button, int year, int month, int day) {
		// The chooser's button must open a DatePickerDialog. The newest shown dialog is taken to
		// be that picker, so no other dialog may appear in between.
		chooser.findViewById(button).performClick();
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		picker.updateDate(year, month, day);
		// Calling onClick with the positive button hands the picked date to the app's listener, as
		// a tap on OK would.
		picker.onClick(picker, DialogInterface.BUTTON_POSITIVE);
	}

	@Test
	public void doctorReportInExcelHasTheCallsOfTheChosenDates() throws Exception {
		// Two calls fall inside the month chosen below and one falls in the following month and
		// must be left out. Only the first call is marked visited, with a reported date.
		server.update("INSERT INTO appointment (wp_rep_id, wp_date, wp_dc, wp_dc_id, attendancestatus, reporteddate)"
				+ " VALUES (1, '2025-03-04', 'D', 1, '1', '2025-03-04')");
		server.update("INSERT INTO appointment (wp_rep_id, wp_date, wp_dc, wp_dc_id) VALUES (1, '2025-03-20', 'D', 2)");
		server.update("INSERT INTO appointment (wp_rep_id, wp_date, wp_dc, wp_dc_id) VALUES (1, '2025-04-02', 'D', 3)");
		NavigationActivity nav = signIn();
		menu(nav, 1, 1);
		Dialog chooser = ShadowDialog.getLatestDialog();
		assertEquals("CHOOSE DATE TO DOWNLOAD EXCEL", ((TextView) chooser.findViewById(R.id.title)).getText().toString());
		// Only the start date is set; month index 2 counts from 0. Downloading without an end date
		// just repeats the heading as a toast and writes no file.
		pick(chooser, R.id.close, 2025, 2, 1);
		chooser.findViewById(R.id.favourite).performClick();
		assertEquals("CHOOSE DATE TO DOWNLOAD EXCEL", toast());

		pick(chooser, R.id.monthwise, 2025, 2, 31);
		chooser.findViewById(R.id.favourite).performClick();
		settle();
		assertEquals("DOWNLOADED TO PHONE STORAGE SUCCESSFULLY", toast());
		// The file name is the two chosen dates joined by " TO ", with an .xls extension.
		assertEquals("2025-03-01 TO 2025-03-31.xls", nav.file.getName());
		Sheet sheet = Workbook.getWorkbook(nav.file).getSheet(0);
		// There are three rows, a header and the two in-range calls; the call in the next month is
		// excluded.
		assertEquals(3, sheet.getRows());
		assertEquals("DR NAME", sheet.getCell(0, 0).getContents());
		assertEquals("Dr. R. Srinivasan", sheet.getCell(0, 1).getContents());
		assertEquals("600017", sheet.getCell(1, 1).getContents());
		// Column 5 carries the reported date of the visited call, and column 4 carries the call
		// date of the unvisited one.
		assertEquals("2025-03-04", sheet.getCell(5, 1).getContents());
		assertEquals("Dr. Lakshmi Narayanan", sheet.getCell(0, 2).getContents());
		assertEquals("2025-03-20", sheet.getCell(4, 2).getContents());
	}

	@Test
	public void profileEditsAreStoredAndReturnedByTheNextSignIn() throws Exception {
		// Group 13, child 1 opens the profile, and its fields start with the rep's current name
		// and mobile.
		profilechange profile = (profilechange) next(menu(signIn(), 13, 1));
		assertEquals("Arun Kumar", profile.prof_name.getText().toString());
		assertEquals("9840011111", profile.prof_number.getText().toString());
		profile.prof_name.setText("Arun Kumar S");
		profile.prof_number.setText("9840099999");
		profile.prof_mail.setText("arun.s@company.example");
		profile.addres.setText("7 Park Street, Chennai");
		click(profile, R.id.updatedetails);
		assertEquals("Profile updated successfully...", toast());
		assertTrue(profile.isFinishing());
		Map<String, String> rep = rows("SELECT rep_name, mobile, email, address, doj FROM rep WHERE id = 1").get(0);
		assertEquals("Arun Kumar S", rep.get("rep_name"));
		assertEquals("9840099999", rep.get("mobile"));
		assertEquals("arun.s@company.example", rep.get("email"));
		assertEquals("7 Park Street, Chennai", rep.get("address"));
		// doj is not edited on the screen and must come back unchanged after the update.
		assertEquals("2015-06-01", rep.get("doj"));

		// The cached mobile in repprofile is blanked before signing in again. The edited name and
		// number must still appear on the reopened profile.
		putPref("repprofile", "mobile", "");
		profile = (profilechange) next(menu(signIn(), 13, 1));
		assertEquals("Arun Kumar S", profile.prof_name.getText().toString());
		assertEquals("9840099999", profile.prof_number.getText().toString());
	}

	@Test
	public void priceListShowsTheProductsAndFilters() throws Exception {
		server.update("INSERT INTO product (pro_name, pro_short_code, pro_mrp, ptr, pts) VALUES ('Glucofast 1000', 'GF1000', 82.00, 65.60, 59.00)");
		productpricelist prices = (productpricelist) next(menu(signIn(), 13, 2));
		ListView list = prices.getListView();
		// The inserted product brings the list to five entries. Each item reads as name and short
		// code in brackets.
		assertEquals(5, list.getAdapter().getCount());
		assertEquals("Cardiozen 10 mg(CZ10)", list.getAdapter().getItem(0));
		View row = list.getAdapter().getView(0, null, list);
		// Each price cell is a label, a newline and the value with two decimals.
		assertEquals("MRP\n95.00", ((TextView) row.findViewById(R.id.doctorid)).getText().toString());
		assertEquals("PTR\n76.00", ((TextView) row.findViewById(R.id.address)).getText().toString());
		assertEquals("PTS\n68.40", ((TextView) row.findViewById(R.id.oldlat)).getText().toString());
		((EditText) prices.findViewById(R.id.EditText01)).setText("gluco");
		// Typing "gluco" filters the list at once, and matches case-insensitively, so two entries
		// remain.
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("Glucofast 1000(GF1000)", list.getAdapter().getItem(1));
	}

	@Test
	public void priceListThatCannotLoadTakesSearchText() throws Exception {
		NavigationActivity nav = signIn();
		// Stopping the server after sign-in makes the price list's load fail. The screen must
		// still take search text without closing.
		server.stop();
		productpricelist prices = (productpricelist) next(menu(nav, 13, 2));
		assertEquals("Check your internet connection", toast());
		((EditText) prices.findViewById(R.id.EditText01)).setText("gluco");
		assertFalse(prices.isFinishing());
	}

	@Test
	public void performanceChartDrawsTheMonthsCounts() throws Exception {
		String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		// Two calls are set for today, one of them visited, plus a leave day on day 28 of this
		// month, derived from the first eight characters of today.
		server.update("INSERT INTO appointment (wp_rep_id, wp_date, wp_dc, wp_dc_id, attendancestatus) VALUES (1, ?, 'D', 1, '1')", today);
		server.update("INSERT INTO appointment (wp_rep_id, wp_date, wp_dc, wp_dc_id) VALUES (1, ?, 'D', 2)", today);
		server.update("INSERT INTO dayplan (repid, leaveapplieddate, expenses, reason) VALUES (1, ?, 'leave', 'family function')",
				today.substring(0, 8) + "28");
		performancechart chart = (performancechart) next(menu(signIn(), 13, 3));
		// The centre texts pair a label with counts. For example, two calls today split into one
		// visited and one missed, and coverage of one visited out of two calls shows as 50%.
		assertEquals("TOTAL CALLS\n2/3", center(chart, R.id.chart1));
		assertEquals("VISITED\nCALL\n1/3", center(chart, R.id.chart2));
		assertEquals("MISSED\nCALL\n1/3", center(chart, R.id.chart3));
		assertEquals("COVERAGE\n50%", center(chart, R.id.chart4));
		assertEquals("WORKING\nDAYS\n1", center(chart, R.id.chart5));
		assertEquals("LEAVE\n1", center(chart, R.id.chart6));
		assertEquals("MEETING\n0", center(chart, R.id.chart7));
		assertEquals("APV\nDR\n3", center(chart, R.id.chart8));
		assertEquals("UN\nAPV\nDR\n1", center(chart, R.id.chart9));
		assertEquals("FAV\nDR\n1/3", center(chart, R.id.chart10));
		assertEquals("RX\nPAD\n1/3", center(chart, R.id.chart11));
		assertEquals("DR\nPLOTTED\n1/3", center(chart, R.id.chart12));
		assertEquals("PH\nNO\n2/3", center(chart, R.id.chart13));
		// The total-calls pie has two slices.
		assertEquals(2, ((PieChart) chart.findViewById(R.id.chart1)).getData().getDataSet().getYVals().size());
	}

	private String center(performancechart chart, int id) {
		return ((PieChart) chart.findViewById(id)).getCenterText();
	}

	@Test
	public void contactUsManualGuideAndLock() {
		NavigationActivity nav = signIn();
		contactus contact = (contactus) next(menu(nav, 11, 0));
		// The contact screen shows the support number. Tapping msg sends an SMS to that number
		// whose text ends with the rep's name.
		assertEquals("MOBILE:9840000100", contact.phonenumber.getText().toString());
		contact.msg.performClick();
		assertEquals("MESSAGE SENT", toast());
		assertEquals("9840000100", shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getDestinationAddress());
		assertEquals("NEED YOUR HELP BY ACME REP Arun Kumar", shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getText());

		manualguid guide = (manualguid) next(menu(nav, 9, 0));
		assertEquals("MANUAL GUIDE", guide.heading.getText().toString());

		passwordlocksc lock = (passwordlocksc) next(menu(nav, 13, 0));
		// An empty password is refused with a toast and nothing is stored.
		click(lock, R.id.ok);
		assertEquals("TYPE PASSWORD", toast());
		lock.password.setText("4711");
		click(lock, R.id.ok);
		assertEquals("PASSWORD SET", toast());
		assertEquals("4711", pref("passwordlock", "password"));
		// Once a password is stored, reopening the lock entry shows the locked heading, and a
		// different password is rejected.
		lock = (passwordlocksc) next(menu(nav, 13, 0));
		assertEquals("APP LOCKED", lock.heading.getText().toString());
		lock.password.setText("1234");
		click(lock, R.id.ok);
		assertEquals("WRONG PASSWORD", toast());
	}

	@Test
	public void aLockedAppAsksForThePasswordAtTheStart() {
		passwordlocksc lock = (passwordlocksc) next(menu(signIn(), 13, 0));
		lock.password.setText("4711");
		click(lock, R.id.ok);

		// With a password stored, the splash screen starts the lock screen.
		// peekNextStartedActivity leaves that intent queued so that next can still take it.
		splashscreenforparents splash = launch(splashscreenforparents.class);
		Intent asked = shadowOf(splash).peekNextStartedActivity();
		lock = (passwordlocksc) next(splash);
		assertEquals("UNLOCK", lock.ok.getText().toString());
		click(lock, R.id.ok);
		assertEquals("TYPE PASSWORD", toast());
		lock.password.setText("1234");
		click(lock, R.id.ok);
		assertEquals("WRONG PASSWORD", toast());
		assertFalse(lock.isFinishing());
		lock.password.setText("4711");
		click(lock, R.id.ok);
		assertTrue(lock.isFinishing());
		// The lock's result code is fed back to the splash as its activity result. After a correct
		// password the splash stays open and leads on to NavigationActivity.
		shadowOf(splash).receiveResult(asked, shadowOf(lock).getResultCode(), null);
		assertFalse(splash.isFinishing());
		assertTrue(click(splash, R.id.poweredby) instanceof NavigationActivity);
		assertEquals("4711", pref("passwordlock", "password"));

		// Leaving the lock screen without the password closes the app.
		splash = launch(splashscreenforparents.class);
		// Leaving by back gives a result that makes the splash finish.
		asked = shadowOf(splash).peekNextStartedActivity();
		lock = (passwordlocksc) next(splash);
		lock.onBackPressed();
		shadowOf(splash).receiveResult(asked, shadowOf(lock).getResultCode(), null);
		assertTrue(splash.isFinishing());
	}

	@Test
	public void aLockedAppOpensTheOfflinePageOnlyAfterThePassword() throws Exception {
		passwordlocksc lock = (passwordlocksc) next(menu(signIn(), 13, 0));
		lock.password.setText("4711");
		click(lock, R.id.ok);
		// With the server stopped, the splash falls back to offline mode but must still ask for
		// the password first.
		server.stop();

		splashscreenforparents splash = launch(splashscreenforparents.class);
		assertEquals("Connection problem now your switched to offline mode...", toast());
		// getNextStartedActivity removes the intent from the queue. Only the lock screen may have
		// been started before the password is given.
		Intent asked = shadowOf(splash).getNextStartedActivity();
		assertEquals(passwordlocksc.class.getName(), asked.getComponent().getClassName());
		assertNull(shadowOf(splash).getNextStartedActivity());
		assertFalse(splash.isFinishing());
		// The lock screen is launched by hand with that same intent, because the intent was
		// already taken from the queue.
		lock = (passwordlocksc) launch(passwordlocksc.class, asked);
		lock.password.setText("4711");
		click(lock, R.id.ok);
		shadowOf(splash).receiveResult(asked, shadowOf(lock).getResultCode(), null);
		// Only after the correct password does the splash start the offline page and finish.
		assertTrue(next(splash) instanceof offlinevisitpage);
		assertTrue(splash.isFinishing());
	}
}
