/*
 * Marks two planned doctors unavailable from today's schedule and checks how each call is stored
 * and counted. Plotted doctor 1 is skipped past the map and stored without a position. Unplotted
 * doctor 2 goes to a place screen that posts the device's place. Both end up attended with
 * drunavailable 1, which the dashboard counts as visited and the schedule shows as MISSED.
 */
package fenrarel.xylo.rep;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ListView;

import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Doctors marked unavailable from today's schedule, with their reason. */
public class VisitUnavailableTest extends VisitBaseTest {

	@Test
	public void plottedAndUnplottedDoctorsMarkedUnavailable() throws Exception {
		plan(1, 2);
		NavigationActivity nav = signIn();
		Activity schedule = click(nav, R.id.totalcount);
		ListView lv = (ListView) schedule.findViewById(R.id.lvMain);

		// plotted doctor: a reason is required; SKIP MAP posts without a position
		rowWith(lv, R.id.tvDescr, "Srinivasan").findViewById(R.id.drunavailable).performClick();
		Dialog reason = ShadowDialog.getLatestDialog();
		clickInDialog(schedule, R.id.ok);
		assertEquals("CHOOSE YOUR UNAVAILABLE REASON", toast());
		// In this dialog, thousand picks the reason stored as CLINIC CLOSED, unlike its
		// prescription meaning in the visit dialog.
		reason.findViewById(R.id.thousand).performClick();
		clickInDialog(schedule, R.id.ok);
		// close on the map prompt acts as SKIP MAP, so the call is posted with latitude 0.
		clickInDialog(schedule, R.id.close);
		assertEquals("Doctor Skipped successfully", toast());
		Map<String, String> a = rows("SELECT * FROM appointment WHERE wp_dc_id = 1").get(0);
		assertEquals("1", a.get("attendancestatus"));
		assertEquals("1", a.get("drunavailable"));
		assertEquals("CLINIC CLOSED", a.get("drunavailablereason"));
		assertEquals("0", a.get("latitude"));

		// unplotted doctor: the reason goes on to visitplotingforunplotted with the device's place
		schedule = click(nav, R.id.totalcount);
		lv = (ListView) schedule.findViewById(R.id.lvMain);
		assertEquals("MISSED", text(rowWith(lv, R.id.tvDescr, "Srinivasan"), R.id.repname));
		rowWith(lv, R.id.tvDescr, "Lakshmi").findViewById(R.id.drunavailable).performClick();
		// fivehundread picks the reason stored as DOCTOR BUSY.
		ShadowDialog.getLatestDialog().findViewById(R.id.fivehundread).performClick();
		Activity place = clickInDialog(schedule, R.id.ok);
		assertTrue(place instanceof visitplotingforunplotted);
		click(place, R.id.send);
		a = rows("SELECT * FROM appointment WHERE wp_dc_id = 2").get(0);
		assertEquals("1", a.get("attendancestatus"));
		assertEquals("1", a.get("drunavailable"));
		assertEquals("DOCTOR BUSY", a.get("drunavailablereason"));
		assertEquals("0", a.get("jointworkby"));
		assertEquals("13.0418", a.get("latitude"));
		// the dashboard counts both calls as attended today
		Activity home = clickInDialog(place, R.id.close);
		assertTrue(home instanceof NavigationActivity);
		// The dashboard counts both unavailable calls as visited, leaving none pending. The
		// schedule below counts the same calls as MISSED and none as VISITED.
		assertEquals("2", text(home, R.id.visitedcount));
		assertEquals("0", text(home, R.id.pendingcount));

		schedule = click(nav, R.id.totalcount);
		lv = (ListView) schedule.findViewById(R.id.lvMain);
		assertEquals("MISSED", text(rowWith(lv, R.id.tvDescr, "Lakshmi"), R.id.repname));
		assertTrue(text(schedule, R.id.vmissed).endsWith("MISSED:2"));
		assertTrue(text(schedule, R.id.vvisited).endsWith("VISITED:0"));
	}
}
