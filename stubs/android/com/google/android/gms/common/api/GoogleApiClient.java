/*
 * Stand-in for Google Play services' GoogleApiClient: only the members this app calls.
 * Nothing stands between the app and the phone here, so connect() always succeeds: it marks the
 * client connected and calls onConnected on the callbacks at once. The context is kept for
 * LocationServices.FusedLocationApi, which reads the fix from Android's LocationManager.
 */
package com.google.android.gms.common.api;

import java.util.ArrayList;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

public class GoogleApiClient {

	public interface ConnectionCallbacks {
		void onConnected(Bundle connectionHint);

		void onConnectionSuspended(int cause);
	}

	public interface OnConnectionFailedListener {
		void onConnectionFailed(ConnectionResult result);
	}

	private final Context context;
	private final ArrayList<ConnectionCallbacks> callbacks;
	private boolean connected;

	private GoogleApiClient(Context context, ArrayList<ConnectionCallbacks> callbacks) {
		this.context = context;
		this.callbacks = callbacks;
	}

	public Context getContext() {
		return context;
	}

	public void connect() {
		// This calls onConnected again on every call, even when already connected, and before
		// connect() returns; Play services does nothing when already connected and reports
		// onConnected later.
		connected = true;
		for (ConnectionCallbacks c : callbacks) {
			c.onConnected(null);
		}
	}

	public void disconnect() {
		connected = false;
	}

	public boolean isConnected() {
		return connected;
	}

	public static class Builder {
		private final Context context;
		private final ArrayList<ConnectionCallbacks> callbacks = new ArrayList<ConnectionCallbacks>();

		public Builder(Context context) {
			this.context = context;
		}

		public Builder addConnectionCallbacks(ConnectionCallbacks listener) {
			callbacks.add(listener);
			return this;
		}

		/** connect() never fails in this stand-in, so the listener is never called. */
		public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
			return this;
		}

		/** Every API is there on the phone this stands for; nothing to record. */
		public Builder addApi(Api api) {
			return this;
		}

		public GoogleApiClient build() {
			return new GoogleApiClient(context, new ArrayList<ConnectionCallbacks>(callbacks));
		}
	}
}
