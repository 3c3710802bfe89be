/*
 * Holds two static checks: an email's format against the platform's EMAIL_ADDRESS pattern, and
 * network connectivity through ConnectionDetector.
 */
package com.zenlania.tan.utils;

import android.content.Context;
import android.util.Patterns;

import com.zenlania.tan.ConnectionDetector;

public class Utils {

	public static boolean checkEmail(String email) {
		return Patterns.EMAIL_ADDRESS.matcher(email).matches();
	}

	public static boolean isInternetConnected(Context context) {
		return new ConnectionDetector(context).isConnectingToInternet();
	}
}
