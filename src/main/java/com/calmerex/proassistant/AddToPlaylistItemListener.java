package com.calmerex.proassistant;

import android.content.Context;
import android.content.DialogInterface;

import java.util.List;

final class AddToPlaylistItemListener implements DialogInterface.OnClickListener {
	final service_MyAssistant owner;

	private final String[] ids;
	private final Context context;
	private final List items;

	AddToPlaylistItemListener(service_MyAssistant assistant, Context context, String[] ids, List items) {
		owner = assistant;
		this.context = context;
		this.ids = ids;
		this.items = items;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Item 0 opens the new-playlist dialog for all ids. Any other item adds every id to the
		// playlist of items[which - 1].
		if(which == 0) {
			owner.showNewPlaylistDialog(context, ids);
		} else {
			// the first entry is "new", the rest map to items shifted by one
			for(String i : ids) {
				// Each id must parse as an int and the playlist id as a long, or
				// NumberFormatException is thrown.
				service_MyAssistant.addToPlaylist(context.getContentResolver(), Integer.valueOf(i).intValue(), Long.valueOf(((Playlist)items.get(which - 1)).id).longValue());
			}

		}
	}
}
