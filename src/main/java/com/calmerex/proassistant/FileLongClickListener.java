/*
 * On long press, shows a dialog titled with the file name and listing owner.fileOptions, and hands
 * the chosen index to FileOptionsListener.
 */
package com.calmerex.proassistant;

import android.app.AlertDialog;
import android.view.View;

final class FileLongClickListener implements android.view.View.OnLongClickListener
{
	private final FileItem file;
	final ListAdapterHelper owner;
	
	FileLongClickListener(final ListAdapterHelper owner, final FileItem file)
	{
		super();
		this.owner = owner;
		this.file = file;
	}

	@Override
	public boolean onLongClick( View arg0 )
	{
		AlertDialog.Builder b = new AlertDialog.Builder(owner.context);

		b.setItems(owner.fileOptions, new FileOptionsListener(this, file));
		b.setTitle(file.name);
		b.create().show();
		
		// Returns false, so the long press is not reported as consumed.
		return false;
	}
}
