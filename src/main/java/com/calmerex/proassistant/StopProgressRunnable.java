/*
 * Posted by ProgressTimerTask on a stop request; on the UI thread it shows the play button and
 * hides pause.
 */
package com.calmerex.proassistant;

import android.view.View;

final class StopProgressRunnable implements Runnable {
  final ProgressTimerTask owner;

  StopProgressRunnable(ProgressTimerTask owner) {
    this.owner = owner;
  }

  @Override
  public final void run() {
    owner.player.playButton.setVisibility(View.VISIBLE);
    owner.player.pauseButton.setVisibility(View.GONE);
  }
}
