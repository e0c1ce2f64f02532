/*
 * Finishes the setup wizard, saving the music indexing, instant call and auto backup checkboxes as
 * booleans in the default preferences.
 */
package com.calmerex.proassistant;

import android.preference.PreferenceManager;
import android.view.View;

/**
 * Stores the three choices in the default preferences and closes the wizard.
 */
final class ConfigEndClickListener implements View.OnClickListener {
	final activity_Configuration configuration;

	ConfigEndClickListener(activity_Configuration activity) {
		configuration = activity;
	}

	@Override
	public final void onClick(View v) {
		PreferenceManager.getDefaultSharedPreferences(configuration).edit()
				.putBoolean("index_musics", configuration.musicCheckBox.isChecked())
				.putBoolean("InstantCall", configuration.callContactCheckBox.isChecked())
				.putBoolean("autobackup", configuration.autoBackupCheckBox.isChecked()).commit();
		// activity_Main opens the wizard only while index_musics is missing, so the stored value
		// keeps the wizard from returning on later starts.
		configuration.finish();
	}
}
