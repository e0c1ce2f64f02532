package com.calmerex.proassistant;

import android.app.AlertDialog;
import android.view.View;

import java.util.List;

final class AddToGroupClickListener implements View.OnClickListener {
	final activity_Main activity;
	AddToGroupClickListener(
			activity_Main activity) {
					this.activity=activity;
				}
	/**
	 * Lists groups by name. GroupBlockItemListener receives the same list, so a tapped index
	 * maps back to its group, whose id is the lookup key.
	 */
	public final void onClick(View v) {
		final List<ListEntry> groupsEntries = activity_Main.assistantService.getGroups();
		String[] groupNames = new String[groupsEntries.size()];
		for (int i = 0; i < groupsEntries.size(); i++)
			groupNames[i] = groupsEntries.get(i).name;
		AlertDialog.Builder addToGroupBuilder = new AlertDialog.Builder(activity);
		addToGroupBuilder.setNegativeButton(R.string.Cancel,
				new GroupBlockCancelListener(this));
		addToGroupBuilder.setItems(groupNames, new GroupBlockItemListener(this,groupsEntries));
		addToGroupBuilder.setTitle(R.string.add_to_group);
		addToGroupBuilder.create().show();
		activity_Main.listAdapter.refresh();

	}
}
