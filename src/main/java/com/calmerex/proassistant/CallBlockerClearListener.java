/*
 * Dialog button handler that opens an AppDatabase for the call blocker, clears its blocked calls
 * and closes the database again.
 */
package com.calmerex.proassistant;

import android.content.DialogInterface;

final class CallBlockerClearListener implements DialogInterface.OnClickListener {
	final prefs_CallBlocker blocker;

	CallBlockerClearListener(prefs_CallBlocker blocker) {
		this.blocker = blocker;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		AppDatabase db = new AppDatabase(blocker);
		db.open();
		db.clearBlockedCalls();
		db.close();
	}
}
