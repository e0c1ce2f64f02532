/*
 * Dialog button handler for the call blocker whose click does nothing, so the button adds no
 * action of its own.
 */
package com.calmerex.proassistant;

import android.content.DialogInterface;

final class CallBlockerNoOpListener implements DialogInterface.OnClickListener {
	final prefs_CallBlocker blocker;

	CallBlockerNoOpListener(prefs_CallBlocker blocker) {
		this.blocker = blocker;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {}
}
