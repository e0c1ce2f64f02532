package com.calmerex.proassistant;

import android.graphics.Bitmap;

final class LoadThumbnailTask implements Runnable
{
	private final FileItem file;
	private final ViewHolder holder;
	final ListAdapterHelper owner;
	
	LoadThumbnailTask(final ListAdapterHelper owner, final FileItem file, final ViewHolder holder)
	{
		super();
		this.owner = owner;
		this.file = file;
		this.holder = holder;
	}

	/**
	 * Any failure while loading or setting the thumbnail is ignored, leaving the icon as it was.
	 */
	@Override
	public final void run()
	{
		try
		{
			Bitmap bm = ListAdapterHelper.loadApkIcon(owner, file.file);
			holder.appIcon.setImageBitmap(bm);
		}
		catch ( Exception ex )
		{}
	}
}
