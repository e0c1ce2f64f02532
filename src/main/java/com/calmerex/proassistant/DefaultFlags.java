package com.calmerex.proassistant;

/**
 * Packs AppSettings' switches into one value: 1 verbose, 2 notifications, 4 auto sync.
 */
final class DefaultFlags {
	static int get() {
		return (AppSettings.verbose ? 1 : 0) | (AppSettings.notificationsEnabled ? 2 : 0)
				| (AppSettings.autoSyncEnabled ? 4 : 0);
	}
}
