/*
 * On a click, opens a dialog that lists the given operation names for the selected contacts.
 * Picking an item goes to ContactOperationItemListener, and Cancel goes to an empty listener; both
 * get this object so they can reach the main activity.
 */
package com.calmerex.proassistant;

import android.app.AlertDialog;
import android.view.View;

final class ContactOperationClickListener implements View.OnClickListener {

	final activity_Main mainActivity;
	
	ContactOperationClickListener(activity_Main activity, String[] names) {
		mainActivity = activity;
		operationNames = names;
	}
	
	/**
	 * Dialog labels; the position of each label is the index the item listener switches on.
	 */
	private final String[] operationNames;
	
	@Override
	public final void onClick(View v) {
		AlertDialog.Builder builder = new AlertDialog.Builder(mainActivity);
		builder.setTitle(R.string.opration_on_selected_contacts);
		builder.setItems(operationNames,
				new ContactOperationItemListener(this));

		builder.setNegativeButton(R.string.cancel,
				new ContactOperationCancelListener(this));

		AlertDialog dialog = builder.create();
		dialog.show();
	}
}
