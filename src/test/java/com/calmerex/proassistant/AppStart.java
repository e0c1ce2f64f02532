/*
 * Starts the app through AppHost with DeviceProvider's stores registered, sizes and lays out the
 * main screen's decor view at 480 by 800, and draws it into an ARGB bitmap. The texts that
 * visibleTexts collects from that layout are printed under the screen title, and the bitmap is
 * written as a lossless PNG.
 */
package com.calmerex.proassistant;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The start command (README): starts the app as the launcher does, prints the texts the main
 * screen shows and saves a picture of it as target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
	@Test
	public void start() throws Exception {
		DeviceProvider.install();
		activity_Main main = AppHost.start();
		View screen = AppHost.screen(main);
		// Fixed exact sizes make the picture and the off-screen test in visibleTexts use the same
		// 480-pixel width.
		screen.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		screen.layout(0, 0, 480, 800);
		Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		List<String> texts = new ArrayList<String>();
		AppHost.visibleTexts(screen, texts);
		System.out.println("== " + main.getTitle() + " ==");
		for (String text : texts)
			System.out.println(text);
		// FileOutputStream does not create folders, so the target folder must already exist.
		FileOutputStream out = new FileOutputStream("target/start-screen.png");
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("screen saved as target/start-screen.png");
		if (AppHost.wizard != null)
			System.out.println("this first start also opened the setup wizard over it; the runner leaves it as Back does");
	}
}
