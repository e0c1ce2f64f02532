package com.calmerex.proassistant;

import android.content.DialogInterface;

import java.util.List;

final class BlockConfirmOkListener implements DialogInterface.OnClickListener {
	final GroupBlockItemListener parent;

	private final List contacts;
	BlockConfirmOkListener( GroupBlockItemListener parent, final List contacts) {
		this.parent=parent;
		this.contacts = contacts;
	}

	/**
	 * Blocks the number of every listed contact. It then reloads the list so it holds only blocked
	 * entries.
	 */
	public final void onClick(DialogInterface dialog, int which) {
		for (final ItemInfo item : (List<ItemInfo>) contacts) {
			activity_Main.assistantService.blockNumber(item.number);
		}
		activity_Main.listAdapter.clearItems();
		activity_Main.assistantService.loadBlocked();
		activity_Main.listAdapter
		.redraw();
	}
}
