/*
 * Builds one copy or cut item per marked file, each targeting activity_Main.currentFolder. It
 * clears the marks, queues and runs the batch in the assistant service, then clears the list
 * selection and hides the copy/cut bar.
 */
package com.calmerex.proassistant;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Queues the marked files for copy or cut into the current folder, then runs them.
 */
final class PasteClickListener implements View.OnClickListener {
	
	final activity_Main mainActivity;
	private final View anchorView;

	PasteClickListener(activity_Main activity, View view) {
		mainActivity = activity;
		anchorView = view;
	}

	@Override
	public final void onClick(View v) {
		List<FileOperationItem> operationItems = new ArrayList<FileOperationItem>();
		
		for(FileItem file : activity_Main.markedFiles) {
			// Copy wins when both flags are set; a file with neither flag is left out.
			if(file.copySelected) operationItems.add(new FileOperationItem(file.file.getPath(), activity_Main.currentFolder, FileOperation.copy));
			else if(file.cutSelected) operationItems.add(new FileOperationItem(file.file.getPath(), activity_Main.currentFolder, FileOperation.cut));
		}
		// The marks are cleared before the operations run, so a second paste finds nothing to
		// queue.
		activity_Main.markedFiles.clear();
		
		activity_Main.assistantService.queueFileOperations(operationItems);
		activity_Main.assistantService.runFileOperations(mainActivity, anchorView);
		activity_Main.listAdapter.clearSelection();
		mainActivity.copyCutBar.setVisibility(View.GONE);
	}
}
