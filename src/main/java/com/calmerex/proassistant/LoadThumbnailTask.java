package com.calmerex.proassistant;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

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

	private boolean loaded;
	private Bitmap bm;

	/**
	 * Runs first on its own thread, which reads the archive and posts this task to the UI thread,
	 * then on that thread, which shows the icon. Any failure while loading or setting the
	 * thumbnail is ignored, leaving the icon as it was.
	 */
	@Override
	public final void run()
	{
		try
		{
			if (!loaded)
			{
				bm = ListAdapterHelper.loadApkIcon(owner, file.file);
				loaded = true;
				new Handler(Looper.getMainLooper()).post(this);
			}
			else
				holder.appIcon.setImageBitmap(bm);
		}
		catch ( Exception ex )
		{}
	}
}
