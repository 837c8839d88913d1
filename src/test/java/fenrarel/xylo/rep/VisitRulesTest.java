/*
 * Checks the rules a doctor visit depends on, one rule per test. These are the distance limit on
 * the visit map, joint-work ids, separate counts for visited and unavailable calls, uploading
 * offline visits at the next sign-in, and making up a V1 call. visitMap is the shared route from
 * today's schedule through the visit dialog to the map. moveTo feeds the open map a later GPS fix,
 * the way the phone would. dialogTitle reads the latest dialog's title, where the map reports its
 * distance.
 */
package fenrarel.xylo.rep;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The rules the doctor visits rest on. */
public class VisitRulesTest extends VisitBaseTest {

	/**
	 * Most of the checks read the map's distance from this title, as in "You are 5.56 KM".
	 */
	String dialogTitle() {
		return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.title)).getText().toString();
	}

	/** A new fix a few seconds later, as the phone reports it while the map is open. */
	void moveTo(double lat, double lng) {
		// Advancing the main looper five seconds first lets timed location work come due before
		// the new fix is set. settle then lets the app react to the fix before the assertions run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		setLocation(lat, lng);
		settle();
	}

	/** Opens today's schedule and goes through the visit dialog of a plotted doctor to the map. */
	Activity visitMap(NavigationActivity nav, String doctor, String... managers) {
		Activity schedule = click(nav, R.id.totalcount);
		rowWith((ListView) schedule.findViewById(R.id.lvMain), R.id.tvDescr, doctor).findViewById(R.id.repname).performClick();
		Dialog visit = ShadowDialog.getLatestDialog();
		((EditText) visit.findViewById(R.id.hosname)).setText("Detailed two products");
		((EditText) visit.findViewById(R.id.pobvalue)).setText("250");
		visit.findViewById(R.id.twothousand).performClick();
		if (managers.length > 0) {
			visit.findViewById(R.id.joint).performClick();
			for (String m : managers) {
				rowWith((ListView) visit.findViewById(R.id.listview), R.id.txtItemName, m).findViewById(R.id.imgvCheck).performClick();
			}
		}
		clickInDialog(schedule, R.id.ok);
		return clickInDialog(schedule, R.id.close);
	}

	@Test
	public void theVisitIsPostedByItselfOnlyWithinTwoKilometresOfTheDoctor() throws Exception {
		plan(1);
		NavigationActivity nav = signIn();
		setLocation(13.0918, 80.2341); // 5.56 km north of Dr. Srinivasan's plotted place
		Activity map = visitMap(nav, "Srinivasan");
		click(map, R.id.send);
		// The gap is 0.05 degrees of latitude: 6371·0.05·π/180 ≈ 5.56 km. That is over the
		// two-kilometre limit, so the map only reports the distance.
		assertTrue(dialogTitle(), dialogTitle().startsWith("You are 5.56 KM"));
		clickInDialog(map, R.id.close);
		moveTo(13.0900, 80.2341); // still far: nothing is posted
		assertEquals("0", rows("SELECT attendancestatus FROM appointment").get(0).get("attendancestatus"));

		click(map, R.id.send);
		// From 13.0900 the gap is 0.0482 degrees, about 5.36 km, which is still over the limit.
		assertTrue(dialogTitle(), dialogTitle().startsWith("You are 5.36 KM"));
		// "not accurate" waits for the next fix, which is 78 m away: the visit goes by itself
		ShadowDialog.getLatestDialog().findViewById(R.id.notaccurate).performClick();
		// 13.0425 is 0.0007 degrees from the place, about 0.078 km. This fix is within two
		// kilometres, so the waiting map posts the visit with it.
		moveTo(13.0425, 80.2341);
		Map<String, String> a = rows("SELECT * FROM appointment").get(0);
		assertEquals("1", a.get("attendancestatus"));
		assertEquals("13.0425", a.get("latitude"));
		assertEquals("Doctor visited successfully", toast());
	}

	@Test
	public void jointWorkSendsTheTickedManagersIds() throws Exception {
		plan(1);
		NavigationActivity nav = signIn();
		Activity map = visitMap(nav, "Srinivasan", "Meena", "Suresh");
		click(map, R.id.send);
		clickInDialog(map, R.id.ok);
		// The two ticked managers are stored as their ids joined by a comma.
		assertEquals("8,44", rows("SELECT jointworkby FROM appointment").get(0).get("jointworkby"));
	}

	@Test
	public void visitedAndUnavailableDoctorsAreCountedApart() throws Exception {
		// Two attended calls are seeded: doctor 1 available and doctor 2 unavailable. One
		// therefore counts as visited and the other as missed.
		server.update("INSERT INTO appointment (wp_rep_id, wp_date, wp_dc, wp_dc_id, attendancestatus, drunavailable)"
				+ " VALUES (1, ?, 'D', 1, '1', '0')", today());
		server.update("INSERT INTO appointment (wp_rep_id, wp_date, wp_dc, wp_dc_id, attendancestatus, drunavailable)"
				+ " VALUES (1, ?, 'D', 2, '1', '1')", today());
		NavigationActivity nav = signIn();
		Activity schedule = click(nav, R.id.totalcount);
		ListView lv = (ListView) schedule.findViewById(R.id.lvMain);
		assertEquals("VISITED", text(rowWith(lv, R.id.tvDescr, "Srinivasan"), R.id.repname));
		assertEquals("MISSED", text(rowWith(lv, R.id.tvDescr, "Lakshmi"), R.id.repname));
		assertTrue(text(schedule, R.id.vvisited).endsWith("VISITED:1"));
		assertTrue(text(schedule, R.id.vmissed).endsWith("MISSED:1"));
		assertTrue(text(schedule, R.id.vnotvisitedds).endsWith("NOT VISITED1"));
		// a visited call is not visited again
		rowWith(lv, R.id.tvDescr, "Srinivasan").findViewById(R.id.repname).performClick();
		assertEquals("Already visited this call...", toast());
	}

	@Test
	public void theNextOnlineSignInUploadsOnlyTodaysAttendedOfflineVisits() throws Exception {
		plan(1, 2, 3);
		NavigationActivity nav = signIn();
		click(nav, R.id.totalcount); // fills the local list with today's three calls
		// The local table is changed directly: doctors 1 and 2 get an attended offline visit, then
		// doctor 2's row is moved to yesterday.
		SQLiteDatabase local = new doctorlistforofflinework(app).getWritableDatabase();
		local.execSQL("UPDATE offlinedrlisttab1234567892s SET drattendancestatus = '1', drfeedback = 'Met offline',"
				+ " drjointid = '8', drlat = '13.0419', drlong = '80.2342' WHERE drid IN ('1', '2')");
		local.execSQL("UPDATE offlinedrlisttab1234567892s SET drscheduleddate = ? WHERE drid = '2'", new Object[] {yesterday()});

		// With pending local rows, launching the splash screen shows the pending-calls dialog. Its
		// ok sends the visits and returns to the dashboard.
		splashscreenforparents splash = launch(splashscreenforparents.class);
		assertEquals("PENDING OFFLINE CALLS", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.heading)).getText().toString());
		assertTrue(clickInDialog(splash, R.id.ok) instanceof NavigationActivity);
		assertEquals("Doctor visited successfully...", toast());
		Map<String, String> a = rows("SELECT * FROM appointment WHERE wp_dc_id = 1").get(0);
		assertEquals("1", a.get("attendancestatus"));
		assertEquals("8", a.get("jointworkby"));
		assertEquals("13.0419", a.get("latitude"));
		// Only doctor 1 is uploaded: doctor 2 was attended but dated yesterday, and doctor 3 was
		// never attended. The local table is emptied in all cases.
		assertEquals("0", rows("SELECT * FROM appointment WHERE wp_dc_id = 2").get(0).get("attendancestatus"));
		assertEquals("0", rows("SELECT * FROM appointment WHERE wp_dc_id = 3").get(0).get("attendancestatus"));
		assertEquals(0, new doctorlistforofflinework(app).getProfilesCount());
	}

	@Test
	public void aV1CallIsMadeUpOnlyForADoctorAlreadyMetInV2() throws Exception {
		server.update("UPDATE rep SET v2 = ? WHERE id = 1", today()); // V2 starts today
		server.update("INSERT INTO appointment (wp_rep_id, wp_date, wp_dc, wp_dc_id, attendancestatus, drunavailable)"
				+ " VALUES (1, ?, 'D', 1, '1', '0')", today());
		NavigationActivity nav = signIn();
		Activity schedule = click(nav, R.id.totalcount);
		assertEquals("V1-NOT VISITED3", text(schedule, R.id.v1missed));
		Activity v1 = click(schedule, R.id.v1missed);
		ListView lv = (ListView) v1.findViewById(R.id.listview);
		assertEquals(3, lv.getAdapter().getCount());
		assertTrue(text(rowWith(lv, R.id.txtItemName, "Lakshmi"), R.id.txtItemName).endsWith("(V2 VISIT SHOULD BE DONE FIRST)"));
		rowWith(lv, R.id.txtItemName, "Srinivasan").findViewById(R.id.imgvCheck).performClick();
		click(v1, R.id.btnDone);
		clickInDialog(v1, R.id.ok);
		assertEquals("Appointment scheduled successfully...", toast());
		// Making up the V1 call adds a second appointment for doctor 1 today, beside the seeded
		// call.
		assertEquals(2, rows("SELECT * FROM appointment WHERE wp_dc_id = 1 AND wp_date = ?", today()).size());
	}
}
