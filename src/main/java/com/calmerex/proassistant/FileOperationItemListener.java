package com.calmerex.proassistant;

import android.content.DialogInterface;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Copy and cut mark the selected files (activity_Main.markedFiles) and show the copy/cut bar,
 * whose paste runs them in the folder opened then. Delete queues the selected files and runs the queue.
 */
final class FileOperationItemListener implements DialogInterface.OnClickListener {

	final FileOperationClickListener fileOperationClickListener;

	FileOperationItemListener(FileOperationClickListener listener) {
		fileOperationClickListener = listener;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity_Main mainActivity = fileOperationClickListener.mainActivity;
		List<ListItem> selected = activity_Main.listAdapter.getSelectedItems();
		List<FileOperationItem> deletions = new ArrayList<FileOperationItem>();
		for (ListItem item : selected) {
			if (item.fileInfo == null)
				continue;
			item.fileInfo.copySelected = which == 0;
			item.fileInfo.cutSelected = which == 1;
			if (which < 2)
				activity_Main.markedFiles.add(item.fileInfo);
			deletions.add(new FileOperationItem(item.fileInfo.file.getPath(), null, FileOperation.delete));
		}
		switch (which) {
		case 0:
		case 1:
			mainActivity.copyCutBar.setVisibility(View.VISIBLE);
			break;
		case 2:
			activity_Main.assistantService.queueFileOperations(deletions);
			activity_Main.assistantService.runFileOperations(mainActivity, mainActivity.getWindow().getDecorView());
			activity_Main.listAdapter.removeItems(selected);
			activity_Main.listAdapter.clearSelection();
			break;
		}
	}
}
