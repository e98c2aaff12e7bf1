/*
 * Wraps a SharedPreferences file, either the default one or a named private one, with a lazily
 * created shared Editor. The put methods stage values in that one editor, and a commit writes
 * them. It also implements the platform change listener and relays events to its
 * PreferenceChangeListener list while listening is set.
 */
package com.garnorio.ccpay.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.List;

public class PrefsHelper implements SharedPreferences.OnSharedPreferenceChangeListener {

	
	private List listeners = null;
	private boolean listening = false;
	private SharedPreferences prefs = null;
	/**
	 * Created on the first put and reused until putStringAndCommit clears it; commit keeps it, so
	 * later puts go into the same editor.
	 */
	private SharedPreferences.Editor editor = null;

	public PrefsHelper(Context context) {
		prefs = PreferenceManager.getDefaultSharedPreferences(context);
		this.listeners = new ArrayList();
	}

	public PrefsHelper(Context context, String sharedName) {
		prefs = context.getSharedPreferences(sharedName, Context.MODE_PRIVATE);
		this.listeners = new ArrayList();
	}

	public String getString(String key, String defaultVal) {
		return prefs.getString(key, defaultVal);
	}

	public void putInt(String key, int val) {
		if (editor == null) {
			editor = prefs.edit();
		}
		editor.putInt(key, val);
	}

	public void putString(String key, String val) {
		if (editor == null) {
			editor = prefs.edit();
		}
		editor.putString(key, val);
	}

	public void putStringAndCommit(String key, String val) {
		putString(key, val);
		// This writes everything staged by earlier puts too, not just this key, and then drops the
		// editor so the next put starts a fresh one.
		editor.commit();
		editor = null;
	}

	public void commit() {
		// With nothing staged there is no editor and nothing is written.
		if (editor != null) {
			editor.commit();
		}
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
		// Iterates from last to first, so listeners later in the list hear the change before
		// earlier ones.
		if ((this.listening) && (this.listeners != null))
			for (int i = this.listeners.size() - 1; i >= 0; i--)
				((PreferenceChangeListener) this.listeners.get(i)).onPreferenceChanged(sharedPreferences, key);
	}

	public SharedPreferences getPreferences() {
		return this.prefs;
	}

}
