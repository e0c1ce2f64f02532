/*
 * Cancel button of the typed-number block dialog. It does nothing, so nothing is blocked and the
 * dialog just closes.
 */
package com.calmerex.proassistant;

import android.content.DialogInterface;

final class BlockNumberCancelListener implements DialogInterface.OnClickListener {
	final BlockAddItemListener parent;
	BlockNumberCancelListener( BlockAddItemListener parent) {
		this.parent=parent;
	}

	public final void onClick(DialogInterface dialog, int which) {

	}
}
