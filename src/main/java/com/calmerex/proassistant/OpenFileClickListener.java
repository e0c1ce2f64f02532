/*
 * Opens a tapped file entry. Folders are browsed inside the app, and files go to whichever
 * activity views their type.
 */
package com.calmerex.proassistant;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

final class OpenFileClickListener implements android.view.View.OnClickListener
{
	final ListAdapterHelper owner;
	private final FileItem file;

	OpenFileClickListener(final ListAdapterHelper owner, final FileItem file)
	{
		super();
		this.owner = owner;
		this.file = file;
	}

	@Override
	public final void onClick( View v )
	{
		// While the IndexedFolders tool is active, taps do nothing.
		if ( activity_Main.currentTool == ToolType.IndexedFolders )
		{
			return;
		}

		if ( file.directory )
		{
			activity_Main.openFolder(file.file);
		}
		else {
			
			// Any exception from building or starting the view intent, such as no matching
			// activity, ends in a toast.
			try
			{
				Intent intent = new Intent();
				intent.setAction(android.content.Intent.ACTION_VIEW);
				if ( file.mimeType != "" )
					intent.setDataAndType(Uri.fromFile(file.file), file.mimeType);
				else
					intent.setDataAndType(Uri.fromFile(file.file), "file/*");
				owner.context.startActivity(intent);
			} catch (Exception e )
			{
				Toast.makeText(owner.context, R.string.no_appliaction_found_to_handle_this_file, Toast.LENGTH_LONG)
						.show();
			}
		}
	}
}
