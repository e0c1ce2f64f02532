/*
 * Stores the typed message for the number of each selected list item in AppDatabase. It then
 * refreshes the list and shows a short "done" toast.
 */
package com.calmerex.proassistant;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import java.util.List;

final class SetMessageOkListener implements DialogInterface.OnClickListener {
	final SetMessageClickListener parent;
	private final EditText input;
	SetMessageOkListener( SetMessageClickListener parent, EditText input) {
		this.parent=parent;
		this.input = input;
	}

	public final void onClick(DialogInterface dialog,
			int which) {
		// One database handle is opened for the whole loop and closed after it, not once per item.
		final AppDatabase base = new AppDatabase(parent.activity);
		base.open();
		// Items that are not selected are skipped, so their stored messages stay as they were.
		for(ListItem i :(List<ListItem>) activity_Main.listAdapter.items) {
			if(i.selected == true) {
				base.updateBlockedMessage(i.contactInfo.number, input.getText().toString());
			}
		}
		base.close();
		activity_Main.listAdapter.refresh();
		Toast.makeText(parent.activity, R.string.done, Toast.LENGTH_SHORT).show();
	}
}
