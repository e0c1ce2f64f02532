/*
 * Handles the pick from the block-add menu, where the tapped index chooses how a number gets
 * blocked. Index 0 fills the list with contacts sorted by name, switches to the contact tool and
 * page 1, and asks the user to select and block. Index 1 asks for a number in a text field and
 * hands it to BlockNumberOkListener. Index 2 opens activity_GetResults with the "calllog" action
 * and waits for a result.
 */
package com.calmerex.proassistant;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

final class BlockAddItemListener implements DialogInterface.OnClickListener {

	final BlockAddClickListener parent;

	BlockAddItemListener(
			BlockAddClickListener parent) {
		this.parent=parent;
	}

	public final void onClick(final DialogInterface dialog,
							  final int which) {
		switch (which) {
		case 0:
			// Clears the adapter first, so the loaded contacts replace whatever list was showing.
			activity_Main.listAdapter.clearItems();
			activity_Main.assistantService.loadContacts();
			activity_Main.currentTool = ToolType.contactManger;
			activity_Main.listAdapter
					.sortContacts("name");
			activity_Main.showPage(parent.activity, 1);
			activity_Main.updateViews(parent.activity);
			AlertDialog.Builder selectContact = new AlertDialog.Builder(
					parent.activity).setMessage(R.string.select_and_block);

			AlertDialog selectContactDialog = selectContact.create();
			selectContactDialog.show();
			break;


		case 1:
			AlertDialog.Builder addBlockDialog = new AlertDialog.Builder(
					parent.activity);

			addBlockDialog.setTitle(R.string.block_);
			final EditText input = new EditText(parent.activity);
			addBlockDialog.setCancelable(true);
			addBlockDialog.setMessage(R.string.enter_number_);

			addBlockDialog.setView(input);

			addBlockDialog.setCancelable(true);

			addBlockDialog.setPositiveButton(R.string.block,
					new BlockNumberOkListener(this,input));
			addBlockDialog.setNegativeButton(R.string.cancel,
					new BlockNumberCancelListener(this));
			addBlockDialog.create().show();
			break;

		case 2:
			final Intent showRecents = new Intent(parent.activity,
					activity_GetResults.class);
			showRecents.setAction("calllog");
			// The result comes back to parent.activity under this request code, so its result
			// handling must check the same value.
			parent.activity.startActivityForResult(showRecents,
					546961);
			break;

		}

	}
}
