/*
 * Checks the drawer menu of NavigationActivity. It covers the screen each group and child entry
 * asks to start, the entries refused with a toast under the rep's server-side flags, the update
 * prompt, the manager list refresh and the close confirmation on back. entry takes a menu entry
 * and reads the next started intent through Robolectric. A null result means the entry showed a
 * dialog or toast, or only did work, instead of starting a screen. Tests that depend on a flag
 * change the rep row on the server first and then sign in again.
 */
package fenrarel.xylo.rep;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The drawer menu's entries and the rules its code holds. */
public class MenuTest extends RepTestSupport {

	/** Takes a menu entry and returns the class of the screen it asks for (not started), or null. */
	private String entry(NavigationActivity nav, int group, int child) {
		menu(nav, group, child);
		return started(nav);
	}

	private String started(NavigationActivity nav) {
		Intent in = shadowOf(nav).getNextStartedActivity();
		// The package prefix is stripped so expectations read as bare class names. When nothing
		// was started, the result is null.
		return in == null ? null : in.getComponent().getClassName().replace("fenrarel.xylo.rep.", "");
	}

	private String heading(Dialog d) {
		return ((TextView) d.findViewById(R.id.heading)).getText().toString();
	}

	/** The last shown dialog with this heading, or null. */
	private Dialog shown(String heading) {
		// The loop keeps the last match, so the newest dialog with that heading wins. Dialogs
		// without a heading view are skipped before their text is read.
		Dialog found = null;
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			if (d.findViewById(R.id.heading) != null && heading.equals(heading(d))) {
				found = d;
			}
		}
		return found;
	}

	@Test
	public void everyEntryOpensItsScreen() {
		NavigationActivity nav = signIn();
		assertEquals("monthlytourplannn", entry(nav, 0, 0));
		// The tour plan entry copies the month and year from monyea into currentyearandmonth.
		assertEquals(pref("monyea", "mon"), pref("currentyearandmonth", "month"));
		assertEquals(pref("monyea", "yea"), pref("currentyearandmonth", "year"));
		assertEquals("expensepage", entry(nav, 0, 1));
		assertEquals("callplannerforchemist", entry(nav, 0, 2));
		assertEquals("callplannerforunapproveddr", entry(nav, 0, 3));
		// MISSED DR › DOCTOR REPORT asks which report
		assertNull(entry(nav, 1, 0));
		assertEquals("REPORT VIEW", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.title)).getText().toString());
		// In the report chooser, the close button leads to the missed doctors list. The monthwise
		// button leads to the doctor-wise report and stores fav2 and the rep id.
		ShadowDialog.getLatestDialog().findViewById(R.id.close).performClick();
		assertEquals("miseeddoctordisplay", started(nav));
		assertNull(entry(nav, 1, 0));
		ShadowDialog.getLatestDialog().findViewById(R.id.monthwise).performClick();
		assertEquals("doctorwisereportds", started(nav));
		assertEquals("2", pref("fav", "fav2"));
		assertEquals("1", pref("repidtopasss", "repid"));
		assertEquals("addchemistwithdoctor", entry(nav, 2, 0));
		assertEquals("mapproductwithdoc", entry(nav, 2, 1));
		assertEquals("chemistpobbooking", entry(nav, 3, 0));
		assertEquals("leaveapplyoncalendar", entry(nav, 4, 0));
		assertEquals("addnewdoctorrr", entry(nav, 5, 0));
		assertEquals("visvieweslide", entry(nav, 6, 0));
		assertEquals("missedcallpage", entry(nav, 7, 0));
		assertEquals("manualguid", entry(nav, 9, 0));
		assertEquals("tabforbirtan", entry(nav, 10, 0));
		assertEquals("contactus", entry(nav, 11, 0));
		assertEquals("deletedrforreps", entry(nav, 12, 0));
		assertEquals("passwordlocksc", entry(nav, 13, 0));
		assertEquals("profilechange", entry(nav, 13, 1));
		assertEquals("productpricelist", entry(nav, 13, 2));
		assertEquals("performancechart", entry(nav, 13, 3));
		assertEquals("Salesdevelopadded", entry(nav, 14, 0));
	}

	@Test
	public void updatePromptOnlyWhenTheStoredVersionDiffers() throws Exception {
		signIn();
		// While the stored version matches, no UPDATE PENDING dialog is shown.
		assertNull(shown("UPDATE PENDING"));

		// A differing version is stored under vercode at sign-in and brings up the prompt. Closing
		// the prompt ends the app with a toast.
		server.update("UPDATE rep SET version = '2' WHERE id = 1");
		NavigationActivity nav = signIn();
		assertEquals("2", pref("vercode", "version"));
		shown("UPDATE PENDING").findViewById(R.id.close).performClick();
		assertEquals("UPDATE TO OPEN APPLICATION", toast());
		assertTrue(nav.isFinishing());
	}

	@Test
	public void deleteDoctorIsClosedWhileOpendrdelteIsZero() throws Exception {
		server.update("UPDATE rep SET opendrdelte = '0' WHERE id = 1");
		NavigationActivity nav = signIn();
		assertNull(entry(nav, 12, 0));
		assertEquals("SORRY DELETE OPTION HAS BEEN CLOSED", toast());
	}

	@Test
	public void tourPlanOpensOnlyOnItsDaysAndNotOnceSubmitted() throws Exception {
		// With this day list, today is not a tour plan day, so the entry is refused with a toast.
		server.update("UPDATE rep SET dateoftourplan = ',00,' WHERE id = 1");
		assertNull(entry(signIn(), 0, 0));
		assertEquals("TOUR PLAN CANNT BE MADE TODAY", toast());

		// The rep gets rep 8's day list, and deleteopen set to 1 marks the plan as already
		// submitted.
		server.update("UPDATE rep SET dateoftourplan = (SELECT dateoftourplan FROM rep WHERE id = 8), deleteopen = '1' WHERE id = 1");
		assertNull(entry(signIn(), 0, 0));
		assertEquals("TOUR PLAN DOESNT OPEN ONCE SUBMITTED", toast());
	}

	@Test
	public void refreshRefillsTheLocalManagerList() throws Exception {
		NavigationActivity nav = signIn();
		// After sign-in the local manager table holds two ids. Refreshing through entry 8,0 starts
		// no screen and picks up the manager inserted on the server.
		assertEquals(2, new managersynclocalsqlite(nav).getIds());
		server.update("INSERT INTO rep (id, designation, rep_name, rep_imeino) VALUES (50, 'MANAGER', 'Devi Prakash', '358240051111144')");
		assertNull(entry(nav, 8, 0));
		assertEquals("Manager list added successfully", toast());
		assertEquals(3, new managersynclocalsqlite(nav).getIds());
	}

	@Test
	public void backAsksBeforeClosing() {
		NavigationActivity nav = signIn();
		// The back key only opens a confirm dialog. Its close button keeps the screen and its ok
		// button finishes it.
		nav.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		Dialog ask = ShadowDialog.getLatestDialog();
		assertEquals("WANT TO CLOSE ?", ((TextView) ask.findViewById(R.id.title)).getText().toString());
		ask.findViewById(R.id.close).performClick();
		assertFalse(nav.isFinishing());
		nav.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
		assertTrue(nav.isFinishing());
	}
}
