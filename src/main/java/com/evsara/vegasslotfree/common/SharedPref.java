/*
 * Static access to the app's default shared preferences for int values. initialize must run after
 * VegasSlotsActivity.s_activity is set and before any get or put, since settings is null until
 * then. putValue commits synchronously, so a read right after it sees the new value.
 */
package com.evsara.vegasslotfree.common;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.evsara.vegasslotfree.VegasSlotsActivity;

public class SharedPref {
	private static SharedPreferences settings;

	public static void initialize() {
		settings = PreferenceManager.getDefaultSharedPreferences(VegasSlotsActivity.s_activity);
	}

	public static int getIntValue(String key, int defValue) {
		return settings.getInt(key, defValue);
	}

	public static void putValue(String key, int value) {
		settings.edit().putInt(key, value).commit();
	}
}
