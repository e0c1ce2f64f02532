/*
 * Acts on the music options dialog: 0 shares the track file, 1 opens it in another audio app and 2
 * shows its path. Other indices do nothing.
 */
package com.calmerex.proassistant;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import java.io.File;

final class MusicOptionsListener implements android.content.DialogInterface.OnClickListener
{
	private final TrackInfo item;
	final MusicLongClickListener parent;

	MusicOptionsListener(final MusicLongClickListener musicLongClickListener, final TrackInfo item)
	{
		super();
		parent = musicLongClickListener;
		this.item = item;
	}

	@Override
	public final void onClick( DialogInterface dialog, int which )
	{
		if (which == 0)
    	{
			Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
					
			Uri uri = Uri.fromFile(new File(item.path));

			// The type follows the file's own extension.
			String mime = service_MyAssistant.getMimeType(item.path);
			
			emailIntent.setType(mime);
			emailIntent.putExtra(android.content.Intent.EXTRA_STREAM, uri);

			parent.owner.context.startActivity(Intent.createChooser(emailIntent, 
					parent.owner.context.getString(R.string.share_music)));
    	}
    	
		if (which == 1)
    	{
			Intent intent = new Intent();
			intent.setAction(android.content.Intent.ACTION_VIEW);
			intent.setDataAndType(Uri.fromFile(new File(item.path)), "audio/*");
			parent.owner.context.startActivity(intent);
    	}

		if ( which == 2 )
			Toast.makeText(parent.owner.context, item.path, Toast.LENGTH_LONG).show();	
		

	}
}
