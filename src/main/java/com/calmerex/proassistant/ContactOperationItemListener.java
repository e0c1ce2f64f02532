/*
 * Maps the index picked in the contact operations dialog to a static activity_Main action, such as
 * send, block, unblock, add to group, call or share. Most actions get the activity from the owning
 * click listener.
 */
package com.calmerex.proassistant;

import android.content.DialogInterface;

final class ContactOperationItemListener implements DialogInterface.OnClickListener {

	final ContactOperationClickListener contactOperationClickListener;
	
	ContactOperationItemListener(ContactOperationClickListener listener) {
		contactOperationClickListener = listener;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int item) {
		// Indexes above 5 match no case and do nothing.
		switch (item) {
		case 0:
			activity_Main.sendToSelected(contactOperationClickListener.mainActivity);
			break;
		case 1:
			// Block and unblock take no activity; the list adapter is refreshed afterwards so the
			// change shows in the list.
			activity_Main.blockSelected();
			activity_Main.listAdapter.refresh();
			break;
		case 2:
			activity_Main.unblockSelected();
			activity_Main.listAdapter.refresh();
			break;
		case 3:
			activity_Main.addSelectedToGroup(contactOperationClickListener.mainActivity);
			break;
		case 4:
			activity_Main.callFirstSelected(contactOperationClickListener.mainActivity);
			break;
		case 5:
			activity_Main.shareSelectedContacts(contactOperationClickListener.mainActivity);
			break;
		}
	}

}
