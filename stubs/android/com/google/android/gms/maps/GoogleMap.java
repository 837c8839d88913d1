/*
 * Stand-in for Google Play services' GoogleMap: only the members this app calls; no map drawing.
 * Markers, camera, map type and the other settings are kept as plain state that can be read back.
 */
package com.google.android.gms.maps;

import java.util.ArrayList;
import java.util.List;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

public class GoogleMap {
	public static final int MAP_TYPE_NORMAL = 1;
	public static final int MAP_TYPE_SATELLITE = 2;
	/**
	 * This is 3 here; in Play services, 3 is the terrain type and hybrid is 4.
	 */
	public static final int MAP_TYPE_HYBRID = 3;

	public interface OnMarkerClickListener {
		boolean onMarkerClick(Marker marker);
	}

	private final UiSettings uiSettings = new UiSettings();
	private final ArrayList<Marker> markers = new ArrayList<Marker>();
	private int mapType = MAP_TYPE_NORMAL;
	private boolean myLocationEnabled;
	/**
	 * This stays null until animateCamera is called, whereas Play services always has a camera
	 * position.
	 */
	private CameraPosition cameraPosition;
	private OnMarkerClickListener onMarkerClickListener;

	GoogleMap() {
	}

	public UiSettings getUiSettings() {
		return uiSettings;
	}

	public void setMapType(int type) {
		mapType = type;
	}

	public int getMapType() {
		return mapType;
	}

	/** Removes every marker. */
	public void clear() {
		markers.clear();
	}

	public Marker addMarker(MarkerOptions options) {
		Marker marker = new Marker(options);
		markers.add(marker);
		return marker;
	}

	public List<Marker> getMarkers() {
		return markers;
	}

	public void setMyLocationEnabled(boolean enabled) {
		myLocationEnabled = enabled;
	}

	public boolean isMyLocationEnabled() {
		return myLocationEnabled;
	}

	/** There is no animation: the camera takes the new position at once. */
	public void animateCamera(CameraUpdate update) {
		cameraPosition = update.getCameraPosition();
	}

	public CameraPosition getCameraPosition() {
		return cameraPosition;
	}

	/** Kept only: nothing is drawn, so no marker can be clicked. */
	public void setOnMarkerClickListener(OnMarkerClickListener listener) {
		onMarkerClickListener = listener;
	}
}
