/*
 * Stand-in for Google Play services' LatLngBounds: only its Builder's include(LatLng), which is
 * all this app calls. The app never builds the bounds, so the builder only keeps the points.
 */
package com.google.android.gms.maps.model;

import java.util.ArrayList;

public final class LatLngBounds {

	private LatLngBounds() {
	}

	public static final class Builder {
		private final ArrayList<LatLng> points = new ArrayList<LatLng>();

		public Builder() {
		}

		public Builder include(LatLng point) {
			points.add(point);
			return this;
		}
	}
}
