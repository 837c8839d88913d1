package fenrarel.xylo.rep;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

/**
 * Reads the device's place once, when it is created: the GPS provider's last known fix, or the
 * network provider's when GPS is off or has none. latitude and longitude hold that fix, and are
 * 0 while isLocationAvailable() is false.
 */
public class GPSTracker {
	public double latitude;
	public double longitude;
	boolean locationAvailable = false;
	LocationManager locationManager;

	public GPSTracker(Context context) {
		locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		Location location = null;
		String[] providers = { LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER };
		for (int i = 0; i < providers.length; i++) {
			if (location == null && locationManager.isProviderEnabled(providers[i])) {
				location = locationManager.getLastKnownLocation(providers[i]);
			}
		}
		if (location != null) {
			latitude = location.getLatitude();
			longitude = location.getLongitude();
			locationAvailable = true;
		}
	}

	public boolean isLocationAvailable() {
		return locationAvailable;
	}
}
