package com.calmerex.proassistant;

import android.database.sqlite.SQLiteDatabase;

/**
 * Stand-in for the analytics service's session store (OptOutUpdateTask and SessionCleanupTask run
 * against it). The service is not rebuilt: nothing creates a store, and it records no events.
 */
final class ApiKeyStore {
	SQLiteDatabase database;
	long rowId;
	boolean synced;

	void openSession(boolean optOutChange) {
		synced = true;
	}

	void logEvent(SessionEvents event, Object attributes) {
	}

	void closeSession() {
		synced = false;
	}
}
