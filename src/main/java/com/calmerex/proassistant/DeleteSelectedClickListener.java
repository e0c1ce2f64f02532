/*
 * Deletes every selected list item: each item's contact is removed through the service, then the
 * items leave the adapter and the list refreshes. With nothing selected it only shows a short
 * toast.
 */
package com.calmerex.proassistant;

import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

final class DeleteSelectedClickListener implements View.OnClickListener {
	final activity_Main activity;
	DeleteSelectedClickListener(
			activity_Main activity) {
			this.activity=activity;
		}
	public final void onClick(View v) {
		final int selectedItemsCount = activity_Main.listAdapter.getSelectedCount();
	// Matches are gathered here and removed after the loop, since removing from items while
	// iterating over it could throw ConcurrentModificationException.
	final List<ListItem> removeItems = new ArrayList<ListItem>();
	if (selectedItemsCount != 0) {
		for (final ListItem item : (List<ListItem>) activity_Main.listAdapter.items) {
			if (item.selected) {
				activity_Main.assistantService.removeContact(item.contactInfo);
				removeItems.add(item);
			}
		}
		activity_Main.listAdapter.removeItems(removeItems);
		activity_Main.listAdapter.refresh();
	} else {
		Toast.makeText(
				activity,
				activity.getString(R.string.Message_SelectMoreThanOneItem),
				Toast.LENGTH_SHORT).show();
	}
}
}
