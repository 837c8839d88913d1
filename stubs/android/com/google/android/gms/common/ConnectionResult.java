/*
 * Stand-in for Google Play services' ConnectionResult: only the members this app calls.
 * It carries the result code of a Play services check or of a failed connection.
 */
package com.google.android.gms.common;

public class ConnectionResult {
	/** The code for "Play services are there and the connection works". */
	public static final int SUCCESS = 0;

	private final int errorCode;

	public ConnectionResult(int errorCode) {
		this.errorCode = errorCode;
	}

	public int getErrorCode() {
		return errorCode;
	}
}
