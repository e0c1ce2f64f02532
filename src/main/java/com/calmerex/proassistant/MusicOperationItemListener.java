/*
 * Maps the index picked in the music operations dialog to a static activity_Main action, such as
 * add to playlist, share, select all or clear selection. The activity comes from the owning click
 * listener.
 */
package com.calmerex.proassistant;

import android.content.DialogInterface;

final class MusicOperationItemListener implements DialogInterface.OnClickListener {

	final MusicOperationClickListener musicOperationClickListener;
	
	MusicOperationItemListener(MusicOperationClickListener listener) {
		musicOperationClickListener = listener;
	}
	
	@Override
	public final void onClick(DialogInterface arg0, int index) {
		// Indexes outside 0 to 3 match no case and do nothing.
		switch (index) {
		case 0:
			activity_Main.addSelectedToPlaylist(musicOperationClickListener.mainActivity);
			break;
		case 1:
			activity_Main.shareSelectedTracks(musicOperationClickListener.mainActivity);
			break;
		case 2:
			activity_Main.selectAll(musicOperationClickListener.mainActivity);
			break;
		case 3:
			activity_Main.clearSelection(musicOperationClickListener.mainActivity);
			break;
		}
	}

}
