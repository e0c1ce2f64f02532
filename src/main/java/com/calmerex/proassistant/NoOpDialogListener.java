/*
 * Dialog click handler tied to the assistant service whose click does nothing, so the button adds
 * no action of its own.
 */
package com.calmerex.proassistant;

import android.content.DialogInterface;

final class NoOpDialogListener implements DialogInterface.OnClickListener {
	final service_MyAssistant owner;

	NoOpDialogListener(service_MyAssistant assistant) {
		owner = assistant;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {}
}
