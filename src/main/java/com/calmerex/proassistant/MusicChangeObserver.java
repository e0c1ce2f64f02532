/*
 * Watches for music changes and, while the "index_musics" preference is on (it defaults to true),
 * starts a new DataLoadTask for "musics" on each change notification.
 */
package com.calmerex.proassistant;

import android.database.ContentObserver;
import android.preference.PreferenceManager;

final class MusicChangeObserver extends ContentObserver {
	final service_MyAssistant owner;

	MusicChangeObserver(service_MyAssistant assistant) {
		// With no Handler, onChange runs on the thread that delivers the notification and is not
		// posted to a looper.
		super(null);
		owner = assistant;
	}

	@Override
	public final void onChange(boolean selfChange) {
		if(PreferenceManager.getDefaultSharedPreferences(owner).getBoolean("index_musics", true)) {
			(new DataLoadTask(owner)).execute(new Object[] {
				"musics"
			});
		}
	}
}
