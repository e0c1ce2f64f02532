/*
 * On a click, opens a dialog that lists the given operation names for the selected apps. Picking
 * an item goes to AppOperationItemListener, and Cancel goes to an empty listener; both get this
 * object so they can reach the main activity.
 */
package com.calmerex.proassistant;

import android.app.AlertDialog;
import android.view.View;

final class AppOperationClickListener implements View.OnClickListener {

	final activity_Main mainActivity;
	
	AppOperationClickListener(activity_Main activity, String[] names) {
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
		builder.setTitle(R.string.operation_on_selected_apps);
		builder.setItems(operationNames,
				new AppOperationItemListener(this));
	
		builder.setNegativeButton(R.string.cancel,
				new AppOperationCancelListener(this));
	
		AlertDialog dialog = builder.create();
		dialog.show();
	}
}
