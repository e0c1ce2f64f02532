/*
 * Opens one calendar event in a viewer app when its row is clicked, building the event's content
 * URI from the numeric id kept in the action item's target.
 */
package com.calmerex.proassistant;

import android.content.ContentUris;
import android.content.Intent;
import android.provider.CalendarContract;
import android.view.View;

/**
 * Opens the event in the calendar: item.target holds the event's id.
 */
final class CalendarClickListener implements View.OnClickListener {
	final ListAdapterHelper owner;
	private final ActionItem item;

	CalendarClickListener(ListAdapterHelper owner, ActionItem item) {
		this.owner = owner;
		this.item = item;
	}

	@Override
	public final void onClick(View v) {
		// Long.parseLong throws NumberFormatException for a non-numeric target; a target of "42"
		// gives Events.CONTENT_URI with /42 appended.
		owner.context.startActivity(new Intent(Intent.ACTION_VIEW,
				ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, Long.parseLong(item.target))));
	}
}
