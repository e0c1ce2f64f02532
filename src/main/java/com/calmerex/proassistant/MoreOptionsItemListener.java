/*
 * Acts on the pick from the "more" menu by its index. Index 0 edits the selected items, or shows a
 * short toast when none are selected. Index 1 lists the groups by name and shows the chosen
 * group's contacts through GroupContactsItemListener. Index 2 sends to the selected items through
 * activity_Main.
 */
package com.calmerex.proassistant;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Toast;

import java.util.List;

final class MoreOptionsItemListener implements DialogInterface.OnClickListener {
	final MoreOptionsClickListener moreListener;
	MoreOptionsItemListener(
			MoreOptionsClickListener moreListener) {
			this.moreListener=moreListener;
		}

	public final void onClick(DialogInterface dialog,
							  int which) {
		switch (which) {
		case 0:
			if (activity_Main.listAdapter.getSelectedCount() != 0)
				activity_Main.editSelected(moreListener.activity);
			else
				Toast.makeText(moreListener.activity,
						moreListener.activity
								.getString(R.string.Message_SelectMoreThanOneItem),
						Toast.LENGTH_SHORT).show();
			break;
		case 1:
			// Each group is shown by its name. The same list goes to the picker listener, so a
			// tapped index maps back to its group.
			final List<ListEntry> groupsEntries = activity_Main.assistantService.getGroups();
			String[] groupNames = new String[groupsEntries.size()];
			for (int i = 0; i < groupsEntries.size(); i++)
				groupNames[i] = groupsEntries.get(i).name;
			AlertDialog.Builder groupPickerBuilder = new AlertDialog.Builder(moreListener.activity);
			groupPickerBuilder
					.setItems(groupNames, new GroupContactsItemListener(this,groupsEntries));
			groupPickerBuilder
					.setTitle(R.string.select_a_group_to_show_contacts);
			groupPickerBuilder.create().show();
			// This refresh runs as soon as show() returns, before any group is picked.
			// GroupContactsItemListener refreshes again once it has refilled the list.
			activity_Main.listAdapter.refresh();
			break;
		case 2:
			activity_Main.sendToSelected(moreListener.activity);
		}
	}
}
