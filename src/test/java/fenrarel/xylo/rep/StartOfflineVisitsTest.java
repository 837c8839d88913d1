/*
 * Seeds the on-device offline-visit table and two of today's planned calls on the server, then
 * launches the splash screen. The splash screen is expected to prompt about the pending offline
 * calls. Confirming uploads every stored visit, empties the offline table and opens the dashboard.
 * The test then reads today's appointment rows back to see how each offline row was written.
 */
package fenrarel.xylo.rep;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Visits recorded offline are uploaded at sign-in before going online. */
public class StartOfflineVisitsTest extends RepTestSupport {

	/**
	 * Writes one offline row, with doctor, date, attendance status, joint worker, feedback and
	 * coordinates all given as strings.
	 */
	private void visit(SQLiteDatabase db, String date, String drid, String status, String jointid, String feedback,
			String lat, String lng) {
		ContentValues v = new ContentValues();
		v.put("drid", drid);
		v.put("drscheduleddate", date);
		v.put("drattendancestatus", status);
		v.put("drjointid", jointid);
		v.put("drfeedback", feedback);
		v.put("drlat", lat);
		v.put("drlong", lng);
		db.insert(doctorlistforofflinework.TABLE_NAME, null, v);
	}

	@Test
	public void pendingOfflineVisitsAreUploadedBeforeGoingOnline() throws Exception {
		String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		// doctor 1 is on today's plan; doctor 3 was met without one; doctor 2 was not met
		server.update("INSERT INTO appointment (wp_rep_id, wp_date, wp_dc, wp_dc_id) VALUES (1, ?, 'D', 1)", today);
		server.update("INSERT INTO appointment (wp_rep_id, wp_date, wp_dc, wp_dc_id) VALUES (1, ?, 'D', 2)", today);
		// Opened through the same helper class the app uses, so the rows land in the table it
		// reads.
		SQLiteDatabase db = new doctorlistforofflinework(app).getWritableDatabase();
		visit(db, today, "1", "1", "8", "discussed Cardiozen", "13.0418", "80.2341");
		visit(db, today, "2", "0", "0", "", "", "");
		visit(db, today, "3", "1", "44", "asked for samples", "13.0850", "80.2101");
		// Closed before launch, so the splash screen opens the database on its own.
		db.close();

		splashscreenforparents splash = launch(splashscreenforparents.class);
		Dialog prompt = ShadowDialog.getLatestDialog();
		assertEquals("PENDING OFFLINE CALLS", ((TextView) prompt.findViewById(R.id.heading)).getText().toString());
		Activity next = clickInDialog(splash, R.id.ok);

		assertTrue(next instanceof NavigationActivity);
		// The success toast uses a custom layout, so it is matched by its text view id.
		assertTrue(ShadowToast.showedCustomToast("Doctor visited successfully...", R.id.textView1));
		// Every uploaded row is removed from the offline table.
		assertEquals(0, new doctorlistforofflinework(app).getProfilesCount());
		List<Map<String, String>> calls = rows("SELECT wp_dc_id, attendancestatus, jointworkby, drunavailable, drunavailablereason, latitude,"
				+ " longitude, reporteddate FROM appointment WHERE wp_rep_id = 1 AND wp_date = ? ORDER BY wp_dc_id", today);
		// Three rows: the two planned calls updated, plus a new one for doctor 3, who had no plan.
		assertEquals(3, calls.size());
		assertEquals("1", calls.get(0).get("attendancestatus"));
		assertEquals("8", calls.get(0).get("jointworkby"));
		assertEquals("0", calls.get(0).get("drunavailable"));
		// The visit feedback is stored in drunavailablereason.
		assertEquals("discussed Cardiozen", calls.get(0).get("drunavailablereason"));
		assertEquals("13.0418", calls.get(0).get("latitude"));
		assertEquals(today, calls.get(0).get("reporteddate"));
		// Doctor 2's status 0 is uploaded as not met.
		assertEquals("0", calls.get(1).get("attendancestatus"));
		assertEquals("3", calls.get(2).get("wp_dc_id"));
		assertEquals("1", calls.get(2).get("attendancestatus"));
		assertEquals("44", calls.get(2).get("jointworkby"));
		assertEquals("asked for samples", calls.get(2).get("drunavailablereason"));
		assertEquals("80.2101", calls.get(2).get("longitude"));
	}
}
