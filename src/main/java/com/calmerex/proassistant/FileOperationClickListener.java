/*
 * On a click, opens a dialog that lists the given operation names for the selected files. Picking
 * an item goes to FileOperationItemListener, and Cancel goes to FileOperationCancelListener; both
 * get this object so they can reach the main activity.
 */
package com.calmerex.proassistant;

import android.app.AlertDialog;
import android.view.View;

final class FileOperationClickListener implements View.OnClickListener {

	final activity_Main mainActivity;
	
	FileOperationClickListener(activity_Main activity, String[] names) {
		mainActivity = activity;
		operationNames = names;
	}
	
	/**
	 * Dialog labels; the position of each label is the index the item listener receives.
	 */
	private final String[] operationNames;
	
	@Override
	public final void onClick(View v) {
		AlertDialog.Builder builder = new AlertDialog.Builder(mainActivity);
		builder.setTitle(R.string.opration_on_selected_files);
		builder.setItems(operationNames,
		               new FileOperationItemListener(this));
		builder.setNegativeButton(R.string.cancel, new FileOperationCancelListener(this));

		AlertDialog dialog = builder.create();
		dialog.show();
	}
}
