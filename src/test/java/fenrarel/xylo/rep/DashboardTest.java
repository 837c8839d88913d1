/*
 * Seeds today's doctor and chemist calls and POB bills on the test server, then signs in. The test
 * checks every dashboard count, then clicks each tile and checks which screen it asks for and the
 * prefs it writes. Tiles are clicked without starting their screens, so all clicks go to the same
 * dashboard. Further tests cover a dashboard with no managers, and a welcome message that is shown
 * once, closed, and recorded as seen. Device id and server rows pick which rep signs in and what
 * the dashboard reads.
 */
package fenrarel.xylo.rep;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The dashboard (NavigationActivity + MercuryFragment) and its tiles; the welcome message. */
public class DashboardTest extends RepTestSupport {

	/**
	 * Current text of a TextView on the dashboard.
	 */
	private String text(NavigationActivity nav, int id) {
		return ((TextView) nav.findViewById(id)).getText().toString();
	}

	/** Clicks a tile and returns the class of the screen it asks for (not started). */
	private String tile(NavigationActivity nav, int id) {
		// The requested screen is only recorded, not launched, so the dashboard stays in front for
		// the next tile.
		nav.findViewById(id).performClick();
		settle();
		Intent in = shadowOf(nav).getNextStartedActivity();
		// getShortClassName gives the class name relative to the package, starting with a dot,
		// which is removed; null means the tile asked for no screen.
		return in == null ? null : in.getComponent().getShortClassName().replace(".", "");
	}

	@Test
	public void countsComeFromTheStandInAndTilesOpenTheirScreens() throws Exception {
		String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		// today's calls: approved doctors 1 (visited), 2 and 3; doctor 4 (not approved); two chemists
		server.update("UPDATE doctor SET favourite = '2' WHERE id = 2");
		// Four doctor calls today, only doctor 1 marked attended; doctor 4 is the unapproved one,
		// so the approved tiles count 3 calls, 1 visited, 2 pending.
		for (int doc = 1; doc <= 4; doc++) {
			server.update("INSERT INTO appointment (wp_rep_id, wp_date, wp_dc, wp_dc_id, attendancestatus) VALUES (1, ?, 'D', ?, ?)",
					today, doc, doc == 1 ? "1" : "0");
		}
		server.update("INSERT INTO appointment (wp_rep_id, wp_date, wp_dc, wp_dc_id, attendancestatus) VALUES (1, ?, 'C', 1, '1')", today);
		server.update("INSERT INTO appointment (wp_rep_id, wp_date, wp_dc, wp_dc_id, attendancestatus) VALUES (1, ?, 'C', 2, '0')", today);
		// POB bills: two pending and one approved for rep 1; the delivered bill belongs to rep 8,
		// so the delivered count for rep 1 stays 0.
		server.update("INSERT INTO pob (pobbillno, repid, dc_id, chemistid, status) VALUES ('P1', 1, 1, 1, 'pending')");
		server.update("INSERT INTO pob (pobbillno, repid, dc_id, chemistid, status) VALUES ('P2', 1, 2, 1, 'pending')");
		server.update("INSERT INTO pob (pobbillno, repid, dc_id, chemistid, status) VALUES ('P3', 1, 1, 2, 'approved')");
		server.update("INSERT INTO pob (pobbillno, repid, dc_id, chemistid, status) VALUES ('P4', 8, 1, 2, 'delivered')");

		NavigationActivity nav = signIn();

		assertEquals("3", text(nav, R.id.totalcount));
		assertEquals("1", text(nav, R.id.visitedcount));
		assertEquals("2", text(nav, R.id.pendingcount));
		assertEquals("2", text(nav, R.id.totalcountch));
		assertEquals("1", text(nav, R.id.visitedcountch));
		assertEquals("1", text(nav, R.id.pendingcountch));
		assertEquals("1", text(nav, R.id.totalunapprovedcount));
		assertEquals("1", text(nav, R.id.pendingunapprovedcount));
		assertEquals("0", text(nav, R.id.visitedunapprovedcount));
		assertEquals("4", text(nav, R.id.doctorcount));
		assertEquals("3", text(nav, R.id.appdoctorcount));
		assertEquals("1", text(nav, R.id.unappdoctorcount));
		assertEquals("2", text(nav, R.id.pendingpobcount));
		assertEquals("1", text(nav, R.id.approvedpobcount));
		assertEquals("0", text(nav, R.id.deliveredpobcount));
		assertEquals("3", text(nav, R.id.totalappdoctorcount));
		assertEquals("2", text(nav, R.id.totalunappdoctorcount));
		assertEquals("2", text(nav, R.id.totalfav));
		assertEquals("1", text(nav, R.id.favmet));
		assertEquals("1", text(nav, R.id.favnotmet));
		// Sign-in stores the current date under storecurdate.
		assertEquals(today, pref("storecurdate", "currentdatefromserver"));
		// the server's managers are in the local list the joint-work pickers read
		assertEquals(2, new managersynclocalsqlite(nav).getIds());

		assertEquals("doctorwisereportds", tile(nav, R.id.totalfav));
		// Each tile writes its pref before the next click, and favnotmet and favmet write the same
		// key, so each value is checked right after its own click.
		assertEquals("1", pref("fav", "fav2"));
		assertEquals("favclickfromdashb", tile(nav, R.id.favnotmet));
		assertEquals("0", pref("favstatus", "status"));
		assertEquals("favclickfromdashb", tile(nav, R.id.favmet));
		assertEquals("1", pref("favstatus", "status"));
		assertEquals("managerappdoctorlistt", tile(nav, R.id.appdoctorcount));
		assertEquals("unapproveddoctorlistshow", tile(nav, R.id.unappdoctorcount));
		assertEquals("viewschedulle", tile(nav, R.id.pendingcount));
		// The pending tile stores today's date under callplannerdate.
		assertEquals(today, pref("callplannerdate", "date"));
		assertEquals("viewchemistschedule", tile(nav, R.id.totalcountch));
		assertEquals("viewunapproveddrschedule", tile(nav, R.id.totalunapprovedcount));
		assertEquals("listofchemistforrep", tile(nav, R.id.totalappdoctorcount));
		assertEquals("pobforapproval", tile(nav, R.id.pendingpobcount));
		assertEquals("pobapprovedvieww", tile(nav, R.id.approvedpobcount));
		assertEquals("pobdelieveryfromdashbaord", tile(nav, R.id.deliveredpobcount));
	}

	@Test
	public void aCountTileWithNoManagersAnywhereLeavesNoSpinner() throws Exception {
		// Every manager is turned into a rep, so the local manager list syncs empty.
		server.update("UPDATE rep SET designation = 'REP' WHERE designation = 'MANAGER'");
		NavigationActivity nav = signIn();
		assertEquals(0, new managersynclocalsqlite(nav).getIds());
		// With no managers the total-count tile starts no screen, and its progress dialog must not
		// be left showing.
		assertNull(tile(nav, R.id.totalcount));
		Dialog spinner = ShadowDialog.getLatestDialog();
		assertTrue(spinner instanceof ProgressDialog);
		assertFalse(spinner.isShowing());
	}

	@Test
	public void welcomeMessageIsShownOnceAndStoredAsSeen() throws Exception {
		// a rep for whom the office wrote no message gets no welcome box
		server.update("INSERT INTO rep (id, rep_name, rep_imeino) VALUES (2, 'Bala Murugan', '358240051111144')");
		// Switches the device id to the one seeded for rep 2, so sign-in resolves to that rep;
		// DEVICE_ID is restored afterwards.
		setDeviceId("358240051111144");
		signIn();
		assertNull(welcomeDialog());
		setDeviceId(DEVICE_ID);

		server.update("UPDATE rep SET welcomewishes = 'Happy Diwali to the Chennai team' WHERE id = 1");
		signIn();
		Dialog welcome = welcomeDialog();
		assertEquals("Happy Diwali to the Chennai team", ((TextView) welcome.findViewById(R.id.title)).getText().toString());
		welcome.findViewById(R.id.close).performClick();
		settle();
		// Closing the box writes welcomeclose '1' to rep 1's server row.
		assertEquals("1", rows("SELECT welcomeclose FROM rep WHERE id = 1").get(0).get("welcomeclose"));

		signIn();
		assertEquals("1", pref("welcomemsg", "seen"));
		// The third sign-in shows no new welcome box: the latest one found is still the dialog
		// from the second sign-in.
		assertSame(welcome, welcomeDialog());
	}

	/**
	 * Scans all shown dialogs and keeps the last one holding the zinima view, so the most recent
	 * welcome box wins; null when none was shown.
	 */
	private Dialog welcomeDialog() {
		Dialog welcome = null;
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			if (d.findViewById(R.id.zinima) != null) {
				welcome = d;
			}
		}
		return welcome;
	}
}
