package com.calmerex.proassistant;

import android.content.DialogInterface;

/**
 * Sorts the list by the order picked in the options menu's sort dialog of the current tool.
 */
final class SortOrderClickListener implements DialogInterface.OnClickListener {

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		String field = activity_Main.sortFields[activity_Main.sortedTool()][which];
		if (activity_Main.currentTool == ToolType.fileManager)
			activity_Main.listAdapter.sortFiles(field);
		else if (activity_Main.currentTool == ToolType.appManager)
			activity_Main.listAdapter.sortApps(field);
		else
			activity_Main.listAdapter.sortContacts(field);
	}
}
