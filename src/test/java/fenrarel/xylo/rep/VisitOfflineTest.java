/*
 * Drives the offline visit path from start to upload. Today's schedule is opened once so the local
 * offline table is filled, and the table is then aged to yesterday. The splash screen leads to the
 * offline planner, where two planned doctors are ticked and sent to the offline visit page. One of
 * them is visited with feedback and joint work, and the pending visits are sent later. The
 * assertions check that no server appointment is attended before that send, and that only the
 * visited call is attended after it.
 */
package fenrarel.xylo.rep;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.app.ListActivity;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Offline visits kept in the local table and uploaded afterwards. */
public class VisitOfflineTest extends VisitBaseTest {

	@Test
	public void planTheOfflineDayVisitAndSend() throws Exception {
		plan(1, 2, 3);
		NavigationActivity nav = signIn();
		click(nav, R.id.totalcount); // the visit page fills the local doctor list
		// the list was kept from an earlier day
		new doctorlistforofflinework(app).getWritableDatabase().execSQL(
				"UPDATE offlinedrlisttab1234567892s SET drscheduleddate = ?", new Object[] {yesterday()});

		// The local rows now carry yesterday's date, yet the planner reached from the splash
		// screen still lists all three planned doctors from them.
		splashscreenforparents splash = launch(splashscreenforparents.class);
		ListActivity planner = (ListActivity) click(splash, R.id.micandmac);
		assertTrue(planner instanceof offlinecallplanneradddoctor);
		ListView lv = planner.getListView();
		assertEquals(3, lv.getAdapter().getCount());
		clickRow(planner, rowWith(lv, R.id.hospitalname, "Srinivasan"), R.id.datetime);
		clickRow(planner, rowWith(lv, R.id.hospitalname, "Lakshmi"), R.id.datetime);
		// Two rows were ticked, so the send button shows the count "2".
		assertEquals("2", text(planner, R.id.send));
		click(planner, R.id.send);
		Activity offline = clickInDialog(planner, R.id.ok);
		assertTrue(offline instanceof offlinevisitpage);
		ListView visits = (ListView) offline.findViewById(R.id.lvMain);
		assertEquals(2, visits.getAdapter().getCount());

		// the visit dialog: feedback is required; joint work with the manager picked in the spinner
		rowWith(visits, R.id.tvDescr, "Srinivasan").findViewById(R.id.repname).performClick();
		Dialog visit = ShadowDialog.getLatestDialog();
		clickInDialog(offline, R.id.ok);
		assertEquals("Type doctor feedback...", toast());
		((EditText) visit.findViewById(R.id.hosname)).setText("Prescribing Cardiozen regularly");
		visit.findViewById(R.id.joint).performClick();
		((Spinner) visit.findViewById(R.id.spinner1)).setSelection(1);
		Activity place = clickInDialog(offline, R.id.ok);
		assertTrue(place instanceof offlieplotting);
		// The offline visit is kept only in the local table, so at this point no server
		// appointment is attended yet.
		assertEquals(0, rows("SELECT * FROM appointment WHERE attendancestatus = '1'").size());

		// Relaunching rereads the local table, so each row label shows the stored visited state.
		offline = launchAgain(offline);
		visits = (ListView) offline.findViewById(R.id.lvMain);
		assertEquals("Visited", text(rowWith(visits, R.id.tvDescr, "Srinivasan"), R.id.repname));
		assertEquals("Not visited", text(rowWith(visits, R.id.tvDescr, "Lakshmi"), R.id.repname));
		click(offline, R.id.senddd);
		clickInDialog(offline, R.id.ok);
		assertEquals("Doctor visited successfully...", toast());
		// Sending posts the stored joint-work id 44 from spinner position 1 together with the
		// stored position. Lakshmi's unvisited call stays at attendance 0.
		Map<String, String> a = rows("SELECT * FROM appointment WHERE wp_dc_id = 1").get(0);
		assertEquals("1", a.get("attendancestatus"));
		assertEquals("44", a.get("jointworkby"));
		assertEquals("13.0418", a.get("latitude"));
		assertEquals("80.2341", a.get("longitude"));
		assertEquals("0", rows("SELECT * FROM appointment WHERE wp_dc_id = 2").get(0).get("attendancestatus"));
	}
}
