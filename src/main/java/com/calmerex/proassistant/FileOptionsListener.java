/*
 * Acts on the file options dialog: index 0 shares the file and 1 shows its path. Any other index
 * does nothing.
 */
package com.calmerex.proassistant;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

final class FileOptionsListener implements android.content.DialogInterface.OnClickListener
{
	final FileLongClickListener parent;
	private final FileItem file;
	
	FileOptionsListener(final FileLongClickListener parent, final FileItem file)
	{
		super();
		this.parent = parent;
		this.file = file;
	}

	@Override
	public final void onClick( DialogInterface dialog, int which )
	{
		switch ( which )
		{
			case 0: {
				
				Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
				
				Uri uri = Uri.fromFile(file.file);

				emailIntent.setType(file.mimeType);
				emailIntent.putExtra(android.content.Intent.EXTRA_STREAM, uri);

				parent.owner.context.startActivity(Intent.createChooser(emailIntent, 
						parent.owner.context.getString(R.string.share_) + file.name));
			}
			break;

			case 1: {
				Toast.makeText(parent.owner.context, file.file.getPath(), Toast.LENGTH_LONG).show();
			}
			break;
		}
	}
}
