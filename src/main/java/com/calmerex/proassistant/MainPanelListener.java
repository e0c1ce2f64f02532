/*
 * Keeps the main activity's tool pane in step with the list selection. After a data refresh, an
 * empty selection hides the pane. With the search tool active, a selection shows the pane and only
 * the buttons whose category has selected items. With another tool, it defers to updateViews.
 * Clearing the selection hides the pane.
 */
package com.calmerex.proassistant;

import android.view.View;

final class MainPanelListener implements ChangeListener {

	final activity_Main mainActivity;
	
	MainPanelListener(activity_Main activity) {
		mainActivity = activity;
	}
	
	@Override
	public final void onDataRefresh() {
		if (activity_Main.listAdapter.getSelectedCount() > 0) {
			// While another tool is active, a non-empty selection shows that tool's pane again.
			if (activity_Main.currentTool == ToolType.search) {
				mainActivity.toolPane.setVisibility(View.VISIBLE);
				// Counts are recomputed first so the per-category getters below read current
				// values.
				activity_Main.listAdapter.updateCounts();
				// Example: two contacts and one file selected show the contact and file buttons
				// and hide the music and app buttons.
				if (activity_Main.listAdapter.getContactCount() == 0)
					mainActivity.contactActionsButton.setVisibility(View.GONE);
				else
					mainActivity.contactActionsButton.setVisibility(View.VISIBLE);
				if (activity_Main.listAdapter.getFileCount() == 0)
					mainActivity.fileActionsButton.setVisibility(View.GONE);
				else
					mainActivity.fileActionsButton.setVisibility(View.VISIBLE);
				if (activity_Main.listAdapter.getMusicCount() == 0)
					mainActivity.musicActionsButton.setVisibility(View.GONE);
				else
					mainActivity.musicActionsButton.setVisibility(View.VISIBLE);
				if (activity_Main.listAdapter.getAppCount() == 0)
					mainActivity.appActionsButton.setVisibility(View.GONE);
				else
					mainActivity.appActionsButton.setVisibility(View.VISIBLE);
			} else
				activity_Main.updateViews(mainActivity);
		} else {
			mainActivity.toolPane.setVisibility(View.GONE);
		}
	}

	@Override
	public final void onSelectionCleared() {
		mainActivity.toolPane.setVisibility(View.GONE);
	}

}
