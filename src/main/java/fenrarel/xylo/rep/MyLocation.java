package fenrarel.xylo.rep;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

/**
 * Reads the device's last known place from one provider of the LocationManager. getLocation
 * gives null when that provider is off or has no fix yet, and the callers treat null as "no
 * location".
 */
public class MyLocation {
	LocationManager locationManager;

	public MyLocation(Context context) {
		locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
	}

	/** Returns the provider's last known fix, or null. */
	public Location getLocation(String provider) {
		if (locationManager.isProviderEnabled(provider)) {
			return locationManager.getLastKnownLocation(provider);
		}
		return null;
	}
}
