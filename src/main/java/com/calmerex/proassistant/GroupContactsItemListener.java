/*
 * Shows the contacts of the tapped group. The index picks the group from the same list the picker
 * was built from, and its id fetches the contacts. Each contact becomes a contact ListItem in the
 * cleared adapter.
 */
package com.calmerex.proassistant;

import android.content.DialogInterface;

import java.util.List;

final class GroupContactsItemListener implements DialogInterface.OnClickListener {
	final MoreOptionsItemListener parent;
	private final List groups;
	GroupContactsItemListener( MoreOptionsItemListener parent,
		List groups) {
		this.parent=parent;
		this.groups=groups;
	}

	public final void onClick(DialogInterface dialog,
			int which) {
		// For an empty group the loop adds nothing, so the list is empty after the refresh.
		activity_Main.listAdapter.clearItems();
		final List<ItemInfo> contacts = activity_Main.assistantService
				.getGroupContacts(((ListEntry) groups.get(which)).id);
		for (int i = 0; i < contacts.size(); i++) {
			final ListItem workItem = new ListItem(ItemType.contact, null,
					null);
			workItem.contactInfo = contacts.get(i);
			activity_Main.listAdapter.addItem(workItem);
		}
		activity_Main.listAdapter.refresh();
	}
}
