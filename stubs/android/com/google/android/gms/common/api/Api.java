/*
 * Stand-in for Google Play services' Api: only what this app needs, a named token that
 * GoogleApiClient.Builder.addApi accepts (LocationServices.API).
 */
package com.google.android.gms.common.api;

public final class Api {
	private final String name;

	public Api(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		return name;
	}
}
