/*
 * Registers the app's shared preference files with Android's backup service: call blocker,
 * internal, message blocker and default preferences. onBackup and onRestore only delegate to
 * BackupAgentHelper, which walks the helpers added in onCreate.
 */
package com.calmerex.proassistant;

import android.app.backup.BackupAgentHelper;
import android.app.backup.BackupDataInput;
import android.app.backup.BackupDataOutput;
import android.app.backup.SharedPreferencesBackupHelper;
import android.os.ParcelFileDescriptor;

import java.io.IOException;

public class ProBackupAgent extends BackupAgentHelper
{
	@Override
	public void onBackup(ParcelFileDescriptor oldState, BackupDataOutput data,
			ParcelFileDescriptor newState) throws IOException {
		super.onBackup(oldState, data, newState);
	}
	@Override
	public void onRestore(BackupDataInput data, int appVersionCode,
			ParcelFileDescriptor newState) throws IOException {
		super.onRestore(data, appVersionCode, newState);
	}
	
	@Override
	public void onCreate() {
		SharedPreferencesBackupHelper callBlockerHelper = new SharedPreferencesBackupHelper(ProBackupAgent.this, "call_blocker");
		SharedPreferencesBackupHelper internalHelper = new SharedPreferencesBackupHelper(ProBackupAgent.this, "internal_prefs");
		SharedPreferencesBackupHelper messageHelper = new SharedPreferencesBackupHelper(ProBackupAgent.this, "message_blocker");
		// Default preferences live in the file named after the package plus _preferences, the one
		// PreferenceManager.getDefaultSharedPreferences uses.
		SharedPreferencesBackupHelper prefsHelper = new SharedPreferencesBackupHelper(ProBackupAgent.this, getPackageName() + "_preferences");
		
		// Each key prefixes its helper's data in the backup set, so renaming a key stops existing
		// backups from restoring into that helper.
		addHelper("callblockerprefs", callBlockerHelper);
		addHelper("internalprefs", internalHelper);
		addHelper("message_blockerkey", messageHelper);
		addHelper("prefeskey", prefsHelper);
		
	}
}
