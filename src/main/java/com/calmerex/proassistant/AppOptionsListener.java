/*
 * Acts on the app options dialog; each index must match the order of owner.appOptions.
 */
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
	 * 0 uninstalls the app by item.packageName, 1 opens the app's settings, 2 backs
	 * up item.sourceDir under a title built from title and versionName.
	 */
	@Override
	public void onClick( DialogInterface dialog, int which )
	{
		if ( which == 0 )
		{
			// The package: URI names the app to the system's ACTION_DELETE screen.
			Uri uri = Uri.fromParts("package", item.packageName, null);
			Intent intent = new Intent(Intent.ACTION_DELETE, uri);
			parent.owner.context.startActivity(intent);			
		}
		
		if ( which == 1 )
		{
			ListAdapterHelper.openAppSettings(parent.owner.context, item.packageName);
		}
		
		if ( which == 2 )
		{
			Log.d("Backup", item.sourceDir);
			// The backup label joins title and version with " - ". An app titled Notes at version
			// 2.1 is saved as "Notes - 2.1".
			activity_Main.assistantService.backupApp(item.sourceDir, item.title + " - " + item.versionName);
		}
	}
}
