/*
 * Stand-in for Google Play services' LocationRequest: only the members this app calls.
 * It keeps the wanted rate of updates; FusedLocationProviderApi passes the fastest interval and the
 * smallest displacement on to Android's LocationManager.
 */
package com.google.android.gms.location;

public class LocationRequest {
	/**
	 * This is 1 here; Play services gives this constant the value 100.
	 */
	public static final int PRIORITY_HIGH_ACCURACY = 1;

	private long interval;
	private long fastestInterval;
	private int priority;
	private float smallestDisplacement;

	public LocationRequest() {
	}

	public LocationRequest setInterval(long millis) {
		interval = millis;
		return this;
	}

	public long getInterval() {
		return interval;
	}

	public LocationRequest setFastestInterval(long millis) {
		fastestInterval = millis;
		return this;
	}

	public long getFastestInterval() {
		return fastestInterval;
	}

	public LocationRequest setPriority(int priority) {
		this.priority = priority;
		return this;
	}

	public int getPriority() {
		return priority;
	}

	public LocationRequest setSmallestDisplacement(float meters) {
		smallestDisplacement = meters;
		return this;
	}

	public float getSmallestDisplacement() {
		return smallestDisplacement;
	}
}
