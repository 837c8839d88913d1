package fenrarel.xylo.rep;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;

/**
 * Reads the device's last known place from one provider of the LocationManager. getLocation
 * gives null when that provider is off or has no fix yet, and the callers treat null as "no
 * location".
 */
public class MyLocation implements LocationListener {
	LocationManager locationManager;

	public MyLocation(Context context) {
		locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
	}

	/**
	 * Returns the provider's last known fix, or null. A switched-on provider is also asked for
	 * one new fix, so a later call can find a fresher one; the request ends when that fix comes.
	 * It must be called on a thread with a Looper, as the callers do on the main thread.
	 */
	public Location getLocation(String provider) {
		if (locationManager.isProviderEnabled(provider)) {
			locationManager.requestLocationUpdates(provider, 0, 0, this);
			return locationManager.getLastKnownLocation(provider);
		}
		return null;
	}

	@Override
	public void onLocationChanged(Location location) {
		locationManager.removeUpdates(this);
	}
}
