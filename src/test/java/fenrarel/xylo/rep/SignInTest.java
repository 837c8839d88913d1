/*
 * Launches the splash screen, which signs the device in by its id, and checks both outcomes. A
 * seeded device stores the rep id and device id in the logcheck preferences and shows the buttons
 * that lead to the dashboard. An unknown device hides those buttons, shows a denial dialog and
 * stores no rep id.
 */
package fenrarel.xylo.rep;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Sign-in by device id at enterscree.php. */
public class SignInTest extends RepTestSupport {

	@Test
	public void seededDeviceStoresTheRepAndOpensTheDashboard() {
		splashscreenforparents splash = launch(splashscreenforparents.class);
		assertEquals("1", pref("logcheck", "id"));
		assertEquals(DEVICE_ID, pref("logcheck", "imei"));
		assertEquals(View.VISIBLE, splash.findViewById(R.id.poweredby).getVisibility());
		assertEquals(View.VISIBLE, splash.findViewById(R.id.micandmac).getVisibility());
		Activity next = click(splash, R.id.poweredby);
		assertTrue(next instanceof NavigationActivity);
	}

	@Test
	public void unknownDeviceIsDenied() {
		// A device id that is not seeded on the server.
		setDeviceId("111111111111111");
		splashscreenforparents splash = launch(splashscreenforparents.class);
		assertEquals(View.GONE, splash.findViewById(R.id.poweredby).getVisibility());
		assertEquals(View.GONE, splash.findViewById(R.id.micandmac).getVisibility());
		// The denial dialog is found through Robolectric's record of the latest dialog shown.
		Dialog d = ShadowDialog.getLatestDialog();
		assertEquals("ACCESS DENIED", ((TextView) d.findViewById(R.id.heading)).getText().toString());
		assertEquals(null, pref("logcheck", "id"));
	}
}
