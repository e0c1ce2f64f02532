/*
 * Shares the service's current track by wrapping its one path in an array for the service's share
 * method, with the player context.
 */
package com.calmerex.proassistant;

import android.view.View;

final class ShareClickListener implements View.OnClickListener {
	final class_JPlayer player;

	ShareClickListener(class_JPlayer player) {
		this.player = player;
	}

	@Override
	public final void onClick(View v) {
		activity_Main.assistantService.share(player.context, new String[]{activity_Main.assistantService.getCurrentTrack().path });
	}
}
