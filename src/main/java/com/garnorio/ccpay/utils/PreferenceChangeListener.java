/*
 * Callback for a preference key change relayed by PrefsHelper.
 */
package com.garnorio.ccpay.utils;

import android.content.SharedPreferences;

public abstract interface PreferenceChangeListener {
	public abstract void onPreferenceChanged(SharedPreferences prefs, String key);
}
