package com.calmerex.proassistant;

import android.app.AlertDialog;
import android.view.View;

final class BlockAddClickListener implements View.OnClickListener {

	final activity_Main activity;

	BlockAddClickListener(
			activity_Main activity) {
		this.activity=activity;
	}

	/**
	 * Index 0 adds from contacts, index 1 takes a typed number and index 2 picks from the call log.
	 * BlockAddItemListener depends on this order.
	 */
	public final void onClick(View v) {

		AlertDialog.Builder addBlockingBuilder = new AlertDialog.Builder(activity);
		addBlockingBuilder.setTitle(R.string.block_);
		final String[] blockOptions = { activity.getString(R.string.add_from_contacts),
				activity.getString(R.string.add_number), activity.getString(R.string.add_from_call_log)
		};

		addBlockingBuilder.setItems(blockOptions,
				new BlockAddItemListener(this));

		addBlockingBuilder.create().show();

	}
}
