/*
 * Stand-in for Google Play services' MapFragment: only the members this app calls; no map drawing.
 * Layouts name it in a fragment tag, so it has the public no-arg constructor. Its view is an empty
 * frame, and getMap() always returns the same GoogleMap, which keeps markers and camera as state.
 */
package com.google.android.gms.maps;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class MapFragment extends Fragment {

	private final GoogleMap map = new GoogleMap();

	public MapFragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return new FrameLayout(inflater.getContext());
	}

	public GoogleMap getMap() {
		return map;
	}
}
