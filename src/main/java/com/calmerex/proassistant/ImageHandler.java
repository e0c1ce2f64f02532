/*
 * Receives a decoded thumbnail on the looper of the thread that built it. The image is applied
 * only if the view still wants the same path.
 */
package com.calmerex.proassistant;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.ImageView;

final class ImageHandler extends Handler
{

	private final String imagePath;
	private final ImageView imgView;
	final ImageLoader loader;

	ImageHandler(ImageLoader loader, ImageView imageView, String path)
	{
		super();
		this.loader = loader;
		imgView = imageView;
		imagePath = path;
	}

	@Override
	public final void handleMessage(Message msg)
	{
		String imagePathAtView = (String)loader.imageViewPaths.get(imgView);
						
		// imageViewPaths holds the latest path requested for each view. If the view was given
		// another path in the meantime, this result is dropped.
		if(imagePathAtView != null && imagePathAtView.equals(imagePath))
		{
			// Null means decoding failed, so the default bitmap is shown instead.
			if(msg.obj != null)
				imgView.setImageBitmap((Bitmap)msg.obj);
			else
			{
				imgView.setImageBitmap(loader.defaultBitmap);
				Log.d(null, "fail " + imagePath);
			}						
		}		
	}
}
