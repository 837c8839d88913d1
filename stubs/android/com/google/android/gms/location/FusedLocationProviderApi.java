/*
 * Stand-in for Google Play services' fused location provider (LocationServices.FusedLocationApi):
 * only the members this app calls. There is no fusing here: the fix comes from Android's
 * LocationManager, through its GPS and network providers.
 */
package com.google.android.gms.location;

import java.util.HashMap;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;

import com.google.android.gms.common.api.GoogleApiClient;

public class FusedLocationProviderApi {

	private static final String[] PROVIDERS = { LocationManager.GPS_PROVIDER,
			LocationManager.NETWORK_PROVIDER };

	/** The LocationManager listener registered for each listener of the app. */
	private final HashMap<LocationListener, android.location.LocationListener> registered = new HashMap<LocationListener, android.location.LocationListener>();

	FusedLocationProviderApi() {
	}

	private static LocationManager locationManager(GoogleApiClient client) {
		return (LocationManager) client.getContext().getSystemService(Context.LOCATION_SERVICE);
	}

	/**
	 * Null while the client is not connected; otherwise the newer of the GPS and network providers'
	 * last known locations, or null when neither has one.
	 */
	public Location getLastLocation(GoogleApiClient client) {
		if (!client.isConnected()) {
			return null;
		}
		LocationManager lm = locationManager(client);
		Location newest = null;
		for (String provider : PROVIDERS) {
			Location l = lm.getLastKnownLocation(provider);
			if (l != null && (newest == null || l.getTime() > newest.getTime())) {
				newest = l;
			}
		}
		return newest;
	}

	/**
	 * Registers with LocationManager for both providers, at the request's fastest interval and
	 * smallest displacement, and hands each fix to the listener. A second request for the same
	 * listener replaces the first.
	 */
	public void requestLocationUpdates(GoogleApiClient client, LocationRequest request,
			final LocationListener listener) {
		removeLocationUpdates(client, listener);
		android.location.LocationListener forward = new android.location.LocationListener() {
			@Override
			public void onLocationChanged(Location location) {
				// Both providers' fixes come through unblended, so a coarse network fix may follow
				// a GPS one.
				listener.onLocationChanged(location);
			}

			@Override
			public void onStatusChanged(String provider, int status, Bundle extras) {
			}

			@Override
			public void onProviderEnabled(String provider) {
			}

			@Override
			public void onProviderDisabled(String provider) {
			}
		};
		LocationManager lm = locationManager(client);
		// LocationManager throws when called from a thread without a Looper or for a provider the
		// device lacks; the request's interval and priority are not passed on.
		for (String provider : PROVIDERS) {
			lm.requestLocationUpdates(provider, request.getFastestInterval(),
					request.getSmallestDisplacement(), forward);
		}
		registered.put(listener, forward);
	}

	public void removeLocationUpdates(GoogleApiClient client, LocationListener listener) {
		android.location.LocationListener forward = registered.remove(listener);
		if (forward != null) {
			locationManager(client).removeUpdates(forward);
		}
	}
}
