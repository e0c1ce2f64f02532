/*
 * Opens the "more" menu with Edit, groups and send entries in that order. MoreOptionsItemListener
 * acts on the tapped index, so this array and its switch cases must stay in step.
 */
package com.calmerex.proassistant;

import android.app.AlertDialog;
import android.view.View;

final class MoreOptionsClickListener implements View.OnClickListener {
	final activity_Main activity;
	MoreOptionsClickListener(
		activity_Main activity) {
		this.activity=activity;
	}

	public final void onClick(final View v) {
		final String[] moreActions = {
				activity.getString(R.string.Edit),
				activity.getString(R.string.groups),
				activity.getString(R.string.send)
		};
		AlertDialog.Builder moreActionsBuilder = new AlertDialog.Builder(activity);
		moreActionsBuilder.setTitle(R.string.more_);
		moreActionsBuilder.setItems(moreActions, new MoreOptionsItemListener(this));
		moreActionsBuilder.setCancelable(true);
		moreActionsBuilder.create().show();
	}
}
