/*
 * Dialog click handler tied to the preferences activity whose click does nothing.
 */
package com.calmerex.proassistant;

import android.content.DialogInterface;

final class PrefesDialogClickListener implements DialogInterface.OnClickListener {
	final prefesActivity owner;

	PrefesDialogClickListener(prefesActivity activity) {
		owner = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {}
}
