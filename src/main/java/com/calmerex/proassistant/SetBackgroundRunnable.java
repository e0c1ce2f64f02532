/*
 * UI-thread half of BackgroundRunnable: it applies the drawable built off the UI thread as the
 * player layout's background.
 */
package com.calmerex.proassistant;

import android.graphics.drawable.Drawable;

final class SetBackgroundRunnable implements Runnable {
  final BackgroundRunnable owner;
  private final Drawable drawable;

  SetBackgroundRunnable(BackgroundRunnable owner, Drawable drawable) {
    this.owner = owner;
    this.drawable = drawable;
  }

  @Override
  public final void run() {
    owner.player.playerLinearLayout.setBackgroundDrawable(drawable);
  }
}
