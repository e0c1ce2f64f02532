package com.calmerex.proassistant;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Toast;

import java.util.List;

final class GroupBlockItemListener implements DialogInterface.OnClickListener {
	final AddToGroupClickListener parent;

	private final List groups;
	GroupBlockItemListener( AddToGroupClickListener parent, final List groups) {
		this.parent=parent;
		this.groups = groups;
	}

	/**
	 * Builds a confirmation that lists each contact of the tapped group as "name - number". An
	 * empty group gets only a long message and no dialog.
	 */
	public final void onClick(final DialogInterface dialog,
			int which) {
		final AlertDialog.Builder confirmBlockDialogBuilder = new AlertDialog.Builder(
				parent.activity);

		confirmBlockDialogBuilder

				.setTitle(((ListEntry) groups.get(which)).name);
		String message = "";
		message = message
				+ parent.activity.getString(R.string.are_you_sure_to_block_these_numbers_);

		// The group's id is the lookup key; its name is only shown as the dialog title.
		final List<ItemInfo> contacts = activity_Main.assistantService
				.getGroupContacts(((ListEntry) groups.get(which)).id);
		if (contacts.size() == 0)
			Toast.makeText(parent.activity,
					R.string.there_is_no_contact_in_group_to_add,
					Toast.LENGTH_LONG).show();
		else {
			for (final ItemInfo item : contacts) {
				message = message + "  * " + item.name + " - " + item.number
						+ "\n";

			}
			confirmBlockDialogBuilder
					.setMessage(message);
			confirmBlockDialogBuilder.setNegativeButton(
					R.string.cancel, new BlockConfirmCancelListener(this));
			// The same contact list goes to the OK listener, so exactly what was listed gets
			// blocked.
			confirmBlockDialogBuilder.setPositiveButton(R.string.ok,
					new BlockConfirmOkListener(this,contacts));
			confirmBlockDialogBuilder.setCancelable(true);
			confirmBlockDialogBuilder.create()
					.show();
		}

	}
}
