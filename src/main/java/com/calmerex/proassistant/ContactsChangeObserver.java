/*
 * Watches for contact changes and, while the "index_contacts" preference is on (it defaults to
 * true), starts a new DataLoadTask for "contacts" on each change notification.
 */
package com.calmerex.proassistant;

import android.database.ContentObserver;
import android.preference.PreferenceManager;

final class ContactsChangeObserver extends ContentObserver {
	final service_MyAssistant owner;

	ContactsChangeObserver(service_MyAssistant assistant) {
		// No Handler is passed, so onChange is not posted to a looper and runs on the thread that
		// delivers the notification.
		super(null);
		owner = assistant;
	}

	@Override
	public final void onChange(boolean selfChange) {
		if(PreferenceManager.getDefaultSharedPreferences(owner).getBoolean("index_contacts", true)) {
			(new DataLoadTask(owner)).execute(new Object[] {
				"contacts"
			});
		}
	}
}
