/*
 * Decodes one thumbnail on ImageLoader's executor thread and passes the result to the given
 * Handler.
 */
package com.calmerex.proassistant;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import java.io.File;

final class ImageDecodeTask implements Runnable
{

	private final String imagePath;
	private final Handler handler;
	final ImageLoader loader;

	ImageDecodeTask(ImageLoader loader, String imagePath, Handler handler)
	{
		super();
		this.loader = loader;
		this.imagePath = imagePath;
		this.handler = handler;
	}

	@Override
	public final void run()
	{
		Bitmap bitmap = loader.decodeThumbnail(new File(imagePath));
		Message imageDecodeMsg = Message.obtain();
		imageDecodeMsg.obj = bitmap;
		// A null bitmap is sent as well, so the handler can show the default image in its place.
		handler.sendMessage(imageDecodeMsg);
	}
}
