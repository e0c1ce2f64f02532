/*
 * Cancel button of the group-block confirmation. It does nothing, and the dialog closes by itself
 * on the tap.
 */
package com.calmerex.proassistant;

import android.content.DialogInterface;

final class BlockConfirmCancelListener implements DialogInterface.OnClickListener {
	final GroupBlockItemListener parent;
	BlockConfirmCancelListener( GroupBlockItemListener parent) {
		this.parent=parent;
	}

	public final void onClick(DialogInterface dialog, int which) {
	}
}
