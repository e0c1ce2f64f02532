/*
 * Plays a tapped track, either in another app picked by the other_player preference or through the
 * app's own service.
 */
package com.calmerex.proassistant;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import java.io.File;
import java.io.FileNotFoundException;

final class PlayMusicListener implements View.OnClickListener
{
    final ListAdapterHelper owner;
    private final TrackInfo item;

	PlayMusicListener(final ListAdapterHelper owner, final TrackInfo item)
	{
		super();
		this.owner = owner;
		this.item = item;
	}

	@Override
	public final void onClick( View v )
	{
		// other_player defaults to false, so the in-app service plays unless the preference is
		// set.
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(owner.context);

		if ( prefs.getBoolean("other_player", false) ) {
			
			Intent intent = new Intent();
    		intent.setAction(android.content.Intent.ACTION_VIEW);
    		intent.setDataAndType(Uri.fromFile(new File(item.path)), "audio/*");
    		owner.context.startActivity(intent);
							
		}
		else
		{
			try
			{
				// Sets the track, plays it, then refreshes the player view. If any of these throws
				// FileNotFoundException, the remaining steps are skipped and a toast is shown
				// instead.
				activity_Main.assistantService.setTrack(item);
				activity_Main.assistantService.play();
				((activity_Main) owner.context).player.updateTrackInfo();
			}
			catch ( FileNotFoundException e )
			{
				Toast.makeText(owner.context, R.string.music_file_no_exists_longer, Toast.LENGTH_LONG).show();
			}
			
			// Runs after the try whether or not playing worked, and hides the soft keyboard using
			// the main search box's window token. owner.context must be the main activity, because
			// it is cast both for the player and for the view lookup.
			InputMethodManager imm = (InputMethodManager)owner.context.getSystemService(
				      Activity.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(((Activity)owner.context).findViewById(R.id.mainSearchTextBox)
						.getApplicationWindowToken(), 0);				
		}				
	}
}
