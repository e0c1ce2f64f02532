package com.calmerex.proassistant;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

final class AppOptionsListener implements android.content.DialogInterface.OnClickListener
{
	final AppLongClickListener parent;
	private final AppInfo item;
	
	AppOptionsListener(final AppLongClickListener parent, final AppInfo item)
	{
		super();
		this.parent = parent;
		this.item = item;
	}

	/**
	 * item.artist is used as the package name. 0 uninstalls, 1 opens the app's settings, 2 backs
	 * up item.subtitle under a title built from title and album.
	 */
	@Override
	public void onClick( DialogInterface dialog, int which )
	{
		if ( which == 0 )
		{
			Uri uri = Uri.fromParts("package", item.artist, null);
			Intent intent = new Intent(Intent.ACTION_DELETE, uri);
			parent.owner.context.startActivity(intent);			
		}
		
		if ( which == 1 )
		{
			ListAdapterHelper.openAppSettings(parent.owner.context, item.artist);
		}
		
		if ( which == 2 )
		{
			Log.d("Backup", item.subtitle);
			activity_Main.assistantService.backupApp(item.subtitle, item.title + " - " + item.album);
		}
	}
}
