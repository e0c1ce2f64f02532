/*
 * Blocks the number typed into the dialog's text field. It then rebuilds the list from the blocked
 * entries, cleared first and sorted by name.
 */
package com.calmerex.proassistant;

import android.content.DialogInterface;
import android.widget.EditText;

final class BlockNumberOkListener implements DialogInterface.OnClickListener {
	final BlockAddItemListener parent;
	private final EditText input;
	BlockNumberOkListener( BlockAddItemListener parent, EditText input) {
		this.parent=parent;
		this.input = input;
	}

	public final void onClick(DialogInterface dialog, int which) {
		final String value = String.valueOf(input.getText());
		activity_Main.assistantService.blockNumber(value);
		activity_Main.listAdapter.clearItems();
		activity_Main.assistantService.loadBlocked();
		activity_Main.listAdapter.sortContacts("name");
	}
}
