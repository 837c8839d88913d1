/*
 * Stand-in for Google Play services' location LocationListener: only the member this app calls.
 * LocationServices.FusedLocationApi hands it each fix from Android's LocationManager.
 */
package com.google.android.gms.location;

import android.location.Location;

public interface LocationListener {
	void onLocationChanged(Location location);
}
