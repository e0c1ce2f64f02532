/*
 * Loads the call blocker's preference screen and listens for clicks on the "call_blocker_clear"
 * entry, which opens a yes/cancel dialog.
 */
package com.calmerex.proassistant;

import android.app.AlertDialog;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;

/**
 * The call blocker's preferences; "clear blocked calls" empties the log once confirmed.
 */
public class prefs_CallBlocker extends PreferenceActivity implements Preference.OnPreferenceClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.prefs_callblocker);
		// The key must exist in R.xml.prefs_callblocker, since findPreference returns null
		// otherwise.
		findPreference("call_blocker_clear").setOnPreferenceClickListener(this);
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		new AlertDialog.Builder(this).setTitle(R.string.new_blocked_calls).setMessage(R.string.clear_blocked_calls_)
				.setPositiveButton(R.string.yes, new CallBlockerClearListener(this))
				.setNegativeButton(R.string.cancel, new CallBlockerNoOpListener(this)).create().show();
		// Returning true marks the click as handled.
		return true;
	}
}
