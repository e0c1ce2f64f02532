/*
 * Saves the call blocker's on/off switch each time the user flips it.
 */
package com.calmerex.proassistant;

import android.preference.PreferenceManager;
import android.widget.CompoundButton;

/**
 * Stores the switch in "call_blocker_enable" of the default preferences, which CallBlocker reads.
 */
final class CallBlockerToggleListener implements CompoundButton.OnCheckedChangeListener {
	final activity_CallBlocker callBlocker;

	CallBlockerToggleListener(activity_CallBlocker activity) {
		callBlocker = activity;
	}

	@Override
	public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
		// commit() writes synchronously, so the new value is stored before this callback returns.
		PreferenceManager.getDefaultSharedPreferences(callBlocker).edit().putBoolean("call_blocker_enable", isChecked).commit();
	}
}
