/*
 * Wraps one private SharedPreferences file for the chat's stored values. Each getInstance call
 * builds a new wrapper, but all of them read and write the same file. Values therefore carry
 * across screens and launches.
 */
package com.zenlania.tan.chat_utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The chat's stored login, kept in the app's "chat" shared preferences.
 */
public class Preference {

	private final SharedPreferences preferences;

	private Preference(Context context) {
		preferences = context.getSharedPreferences("chat", Context.MODE_PRIVATE);
	}

	public static Preference getInstance(Context context) {
		return new Preference(context);
	}

	public void putString(String key, String value) {
		// commit writes before returning, so a value read right after a put is already there.
		preferences.edit().putString(key, value).commit();
	}

	public void putInt(String key, int value) {
		preferences.edit().putInt(key, value).commit();
	}

	public void putBoolean(String key, boolean value) {
		preferences.edit().putBoolean(key, value).commit();
	}

	public boolean getBoolean(String key) {
		return preferences.getBoolean(key, false);
	}

	/**
	 * Missing keys read as an empty string, as getBoolean gives false.
	 */
	public String getString(String key) {
		return preferences.getString(key, "");
	}
}
