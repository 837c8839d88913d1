/*
 * Follows one doctor from plotting to a later visit. With the device at the clinic, the rep plots
 * doctor 3 by GPS from the doctor list. The test checks the stored place and that the favourites
 * map opens at it. The device then moves back to the base location and the doctor is planned for
 * today. The visit map's distance title is compared with km, which recomputes the expected figure
 * from the two points.
 */
package fenrarel.xylo.rep;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.app.ListActivity;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Plotting a doctor's place by GPS, showing it, and later visits measured against it. */
public class VisitPlotTest extends VisitBaseTest {

	/** The distance the visit map shows, as visitplotting computes it (haversine, km, two decimals). */
	static String km(double lat1, double lon1, double lat2, double lon2) {
		// Haversine: a is the squared half-chord between the points, 2·asin(√a) is the central
		// angle, and 6371 is the Earth radius in km. For two points 0.01 degrees of latitude
		// apart, this gives 6371·0.01·π/180 ≈ 1.112, formatted as "1.11".
		double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
		double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
				+ Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
		return String.format("%.2f", 6371 * 2 * Math.asin(Math.sqrt(a)));
	}

	@Test
	public void plotADoctorThenVisitAgainstThePlottedPlace() throws Exception {
		// Favourite '2' puts doctor 3 in the list opened later through favnotmet.
		server.update("UPDATE doctor SET favourite = '2' WHERE id = 3");
		NavigationActivity nav = signIn();
		ListActivity doctors = (ListActivity) click(nav, R.id.appdoctorcount);
		ListView lv = doctors.getListView();
		// at the doctor's clinic, the rep plots it with the GPS fix
		setLocation(13.0850, 80.2101);
		clickRow(doctors, rowWith(lv, R.id.hospitalname, "Anand"), R.id.plot);
		assertEquals("PLOT DOCTOR", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.heading)).getText().toString());
		Activity plot = clickInDialog(doctors, R.id.close);
		assertTrue(plot instanceof plotMainActivity22);
		click(plot, R.id.send);
		clickInDialog(plot, R.id.ok);
		assertEquals("Doctor place plotted successfully", toast());
		Map<String, String> d = rows("SELECT * FROM doctor WHERE id = 3").get(0);
		// The stored latitude reads "13.085" because the fix 13.0850 is saved without its trailing
		// zero.
		assertEquals("13.085", d.get("dr_latitude"));
		assertEquals("80.2101", d.get("dr_longitude"));
		assertEquals("1", d.get("onetimeallowforrep"));

		// the favourite doctor's plotted place opens on the map screen
		Activity fav = click(nav, R.id.favnotmet);
		Activity map = clickRow(fav, rowWith(((ListActivity) fav).getListView(), R.id.hospitalname, "Anand"), R.id.oldlocation);
		assertEquals(13.085, ((mapforplotteddoctor) map).lati, 0);
		assertEquals(80.2101, ((mapforplotteddoctor) map).longi, 0);

		// back at the office, today's visit measures the distance to the plotted place
		setLocation(LATITUDE, LONGITUDE);
		plan(3);
		Activity schedule = click(nav, R.id.totalcount);
		rowWith((ListView) schedule.findViewById(R.id.lvMain), R.id.tvDescr, "Anand").findViewById(R.id.repname).performClick();
		Dialog visit = ShadowDialog.getLatestDialog();
		((EditText) visit.findViewById(R.id.hosname)).setText("Met at the camp");
		((EditText) visit.findViewById(R.id.pobvalue)).setText("0");
		visit.findViewById(R.id.zero).performClick();
		// The first ok confirms the visit dialog, and the second opens the visit map.
		clickInDialog(schedule, R.id.ok);
		Activity visitMap = clickInDialog(schedule, R.id.ok);
		assertTrue(visitMap instanceof visitplotting);
		click(visitMap, R.id.send);
		assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.title)).getText().toString()
				.startsWith("You are " + km(13.085, 80.2101, LATITUDE, LONGITUDE) + " KM"));
	}
}
