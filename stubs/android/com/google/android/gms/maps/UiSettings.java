/*
 * Stand-in for Google Play services' UiSettings: only the member this app calls, kept as state.
 */
package com.google.android.gms.maps;

public class UiSettings {
	private boolean zoomControlsEnabled = true;

	UiSettings() {
	}

	public void setZoomControlsEnabled(boolean enabled) {
		zoomControlsEnabled = enabled;
	}

	public boolean isZoomControlsEnabled() {
		return zoomControlsEnabled;
	}
}
