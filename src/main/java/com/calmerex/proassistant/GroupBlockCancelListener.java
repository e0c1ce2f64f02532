/*
 * Cancel button of the group picker used for blocking. It does nothing, and the dialog closes by
 * itself on the tap.
 */
package com.calmerex.proassistant;

import android.content.DialogInterface;

final class GroupBlockCancelListener implements DialogInterface.OnClickListener {
	final AddToGroupClickListener parent;
	GroupBlockCancelListener( AddToGroupClickListener parent) {
		this.parent=parent;
	}

	public final void onClick(DialogInterface dialog, int which) {
	}
}
