/*
 * Stand-in for Google Play services' GooglePlayServicesUtil: the stand-in services of stubs/ are
 * always there, so the check always succeeds.
 */
package com.google.android.gms.common;

import android.content.Context;

public class GooglePlayServicesUtil {

	public static int isGooglePlayServicesAvailable(Context context) {
		// The context goes unused, while the real call checks the device and can return
		// SERVICE_MISSING.
		return ConnectionResult.SUCCESS;
	}
}
