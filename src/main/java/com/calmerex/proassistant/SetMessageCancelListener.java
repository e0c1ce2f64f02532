/*
 * Cancel button of the set-message dialog. It does nothing, so no message is stored and the dialog
 * just closes.
 */
package com.calmerex.proassistant;

import android.content.DialogInterface;

final class SetMessageCancelListener implements DialogInterface.OnClickListener {
	final SetMessageClickListener parent;
	SetMessageCancelListener( SetMessageClickListener parent) {
		this.parent=parent;
	}

	public final void onClick(DialogInterface dialog, int which) {
	}
}
