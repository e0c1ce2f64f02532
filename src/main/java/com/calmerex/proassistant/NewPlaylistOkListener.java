package com.calmerex.proassistant;

import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.widget.EditText;

final class NewPlaylistOkListener implements DialogInterface.OnClickListener {
	final service_MyAssistant owner;

	private final String[] ids;
	private final Context context;
	private final EditText input;
	private final int playlistId;

	NewPlaylistOkListener(service_MyAssistant assistant, EditText input, int playlistId, String[] ids, Context context) {
		owner = assistant;
		this.input = input;
		this.playlistId = playlistId;
		this.ids = ids;
		this.context = context;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		Editable value = input.getText();
		// Goes through the static activity_Main.assistantService, not owner. The playlist id is passed as
		// a string here and as a number below.
		activity_Main.assistantService.createPlaylist(value, String.valueOf(playlistId));

		for(String i : ids) {
			// Every id must parse as an int, or NumberFormatException stops the remaining
			// additions.
			service_MyAssistant.addToPlaylist(context.getContentResolver(), Integer.valueOf(i).intValue(), playlistId);
		}

	}
}
