/*
 * Loads image thumbnails into ImageViews in the background through one shared instance. loadImage
 * records which path each view wants. It shows a soft-cached bitmap if one is still held.
 * Otherwise it shows the default bitmap and queues an ImageDecodeTask, whose ImageHandler later
 * sets the result. The one-thread executor decodes requests one at a time, in submission order.
 */
package com.calmerex.proassistant;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public enum ImageLoader
{
	INSTANCE;

	/**
	 * A synchronized wrapper over a WeakHashMap, so an entry disappears once its view is
	 * collected.
	 */
	Map imageViewPaths;
	private final ExecutorService defaultExecutor;
	/**
	 * Maps a path to a SoftReference of a Bitmap; a cleared reference counts as a miss.
	 */
	private final Map cachedImageReferences;
	Bitmap defaultBitmap;

	private ImageLoader()
	{
		imageViewPaths = Collections.synchronizedMap(new WeakHashMap());
		cachedImageReferences = new HashMap();
		defaultExecutor = Executors.newFixedThreadPool(1);
	}

	// Decodes the image scaled down by its longer side divided by 64; null when the bounds can't be read
	static Bitmap decodeThumbnail(File file)
	{
		BitmapFactory.Options bounds = new BitmapFactory.Options();
		bounds.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(file.getPath(), bounds);
		Bitmap bitmap;
		if (bounds.outWidth != -1 && bounds.outHeight != -1)
		{
			int longerSide = bounds.outHeight > bounds.outWidth ? bounds.outHeight : bounds.outWidth;
			BitmapFactory.Options options = new BitmapFactory.Options();
			// A 4000x3000 image gives 4000 / 64 = 62. Images under 64 px give 0, which the decoder
			// treats as 1.
			options.inSampleSize = longerSide / 64;
			bitmap = BitmapFactory.decodeFile(file.getPath(), options);
		}
		else
		{
			bitmap = null;
		}
		return bitmap;
	}

	public final void setDefaultBitmap(Bitmap defaultBitmap)
	{
		this.defaultBitmap = defaultBitmap;
	}

	public final void loadImage(String imagePath, ImageView imgView)
	{
		imageViewPaths.put(imgView, imagePath);

		Bitmap cachedBitmap = null;

		if(cachedImageReferences.containsKey(imagePath))
			cachedBitmap = (Bitmap)((SoftReference)cachedImageReferences.get(imagePath)).get();

		if(cachedBitmap != null)
		{
			imgView.setImageBitmap(cachedBitmap);
		}
		else
		{
			// The default is shown at once so the view does not keep an earlier image while
			// decoding runs.
			imgView.setImageBitmap(defaultBitmap);
			ImageHandler imageHandler = new ImageHandler(this, imgView, imagePath);
			Runnable imageDecodeTask = new ImageDecodeTask(this, imagePath, imageHandler);
			defaultExecutor.submit(imageDecodeTask);
		}
	}
}
