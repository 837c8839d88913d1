/*
 * Takes a doctor registration through pincode choice to the chemist screen. register() walks
 * hospitalsecondpage's checks in order: a send with no pincode is refused, then a send with no
 * years. After that, ok in the consulting dialog starts addnewchemisttt. One test reaches the
 * pincode screen from the map screen, which stores the device's latitude. The other comes from the
 * doctor form, which leaves latitude "0.0". Both read their results from the preferences the
 * screens write.
 */
package fenrarel.xylo.rep;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * Registration at the device's place: mapforplotMainActivity → hospitalsecondpage
 * (listofpincodedemo.php) → addnewchemisttt, and doctorregisteraiton → hospitalsecondpage. Nothing in the
 * app starts mapforplotMainActivity or doctorregisteraiton; they are started as declared, after sign-in.
 */
public class DoctorRegistrationTest extends DoctorFlowTest {

	/** Picks pincode row `position`, the years in practice and the consulting type; returns the screen started. */
	private Activity register(hospitalsecondpage place, int position, String years) {
		// A send before any pincode is picked must be refused.
		click(place, R.id.send);
		assertEquals("Please select pincode", toast());
		// Tapping a pincode's name opens a dialog, and its ok confirms the choice.
		row(list(place), position).findViewById(R.id.hospitalname).performClick();
		clickInDialog(place, R.id.ok);
		click(place, R.id.send);
		assertEquals("Please fill the no of years the DR is in this location...", toast());
		((EditText) place.findViewById(R.id.practise)).setText(years);
		click(place, R.id.send);
		// Picking this option is what later shows up as type "2".
		return clickInDialog(place, R.id.ok); // "Consulting doctor"
	}

	@Test
	public void registrationAtThePlaceGoesOnToTheChemist() throws Exception {
		signIn();
		mapforplotMainActivity map = launch(mapforplotMainActivity.class);
		// Launching the map screen must leave no location listener registered.
		assertTrue(locations().getLocationUpdateListeners().isEmpty()); // the place is read once, no GPS left on
		click(map, R.id.done);
		hospitalsecondpage place = (hospitalsecondpage) clickInDialog(map, R.id.ok);
		// The stored latitude matches LATITUDE, the fix that setLocation gave both providers.
		assertEquals(String.valueOf(LATITUDE), pref("latandlongdetails", "lat"));
		assertEquals(4, list(place).getAdapter().getCount()); // the office's pincodes
		assertEquals("600020", ((TextView) row(list(place), 1).findViewById(R.id.hospitalname)).getText().toString());

		Activity chemist = register(place, 1, "12");
		assertTrue(chemist instanceof addnewchemisttt);
		// Pincode row 1 gives doc_pin_id "2"; in the other test, row 2 gives "3".
		assertEquals("2", pref("passpincode", "doc_pin_id"));
		assertEquals("2", pref("typeofdoctor", "type"));
		assertEquals("12", pref("otherdetails", "years"));
		assertEquals("600020", pref("pincodepre", "pincodewords"));
	}

	@Test
	public void anotherDoctorIsEnteredAndPlaced() throws Exception {
		signIn();
		doctorregisteraiton form = launch(doctorregisteraiton.class);
		// An empty form is refused before any field is typed.
		click(form, R.id.btnenter);
		assertEquals("Please fill all fields...", toast());
		((EditText) form.findViewById(R.id.hosname)).setText("Guindy Clinic");
		((EditText) form.findViewById(R.id.docname)).setText("Dr. T. Ravi");
		((EditText) form.findViewById(R.id.qualification)).setText("MBBS");
		((EditText) form.findViewById(R.id.address)).setText("3 Race Course Road");
		((EditText) form.findViewById(R.id.registerno)).setText("TN-44120");
		((EditText) form.findViewById(R.id.mobileno)).setText("9841099887");
		((EditText) form.findViewById(R.id.specialist)).setText("GP");
		// repday opens a checkbox list of days; rows 0 and 2 are ticked and confirmed with ok.
		click(form, R.id.repday);
		Dialog days = ShadowDialog.getLatestDialog();
		ListView dayList = (ListView) days.findViewById(R.id.listView1);
		((CheckBox) row(dayList, 0).findViewById(R.id.cbBox)).setChecked(true);
		((CheckBox) row(dayList, 2).findViewById(R.id.cbBox)).setChecked(true);
		days.findViewById(R.id.ok).performClick();
		// reptime opens a time picker; 10:30 is set and confirmed, and the reptime preference must
		// then contain "10:30".
		click(form, R.id.reptime);
		TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
		time.updateTime(10, 30);
		time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

		// On this path btnenter starts the pincode screen directly, with no dialog in between.
		hospitalsecondpage place = (hospitalsecondpage) click(form, R.id.btnenter);
		assertEquals("Dr. T. Ravi", pref("docdetails", "docname"));
		assertTrue(pref("docdetails", "reptime").contains("10:30"));
		// Unlike the map path, this path stores latitude "0.0".
		assertEquals("0.0", pref("latandlongdetails", "lat"));
		assertTrue(register(place, 2, "5") instanceof addnewchemisttt);
		assertEquals("3", pref("passpincode", "doc_pin_id"));
	}
}
