/*
 * Builds a faint copy of the service's album art, then posts it through SetBackgroundRunnable so
 * the player layout changes on the UI thread.
 */
package com.calmerex.proassistant;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

final class BackgroundRunnable implements Runnable {
  final class_JPlayer player;

  BackgroundRunnable(class_JPlayer player) {
    this.player = player;
  }

  @Override
  public final void run() {
    Drawable drawable = new BitmapDrawable(activity_Main.assistantService.getAlbumArt());
    // Alpha runs from 0 to 255, so 25 leaves the art about a tenth opaque.
    drawable.setAlpha(25);
    player.runOnUiThread(new SetBackgroundRunnable(this, drawable));
  }
}
