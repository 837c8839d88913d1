/*
 * Stand-in for Google Play services' GooglePlayServicesUtil: only the members this app calls.
 * It stands for the Play services app that a phone has installed, so the check always answers
 * SUCCESS.
 */
package com.google.android.gms.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

public class GooglePlayServicesUtil {

	public static int isGooglePlayServicesAvailable(Context context) {
		return ConnectionResult.SUCCESS;
	}

	/** The check never fails here, so no code is an error the user could recover from. */
	public static boolean isUserRecoverableError(int errorCode) {
		return false;
	}

	/** A plain dialog naming the code; the callers reach it only after a failed check. */
	public static Dialog getErrorDialog(int errorCode, Activity activity, int requestCode) {
		return new AlertDialog.Builder(activity)
				.setMessage("Google Play services error " + errorCode).create();
	}
}
