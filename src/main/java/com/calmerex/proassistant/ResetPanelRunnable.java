package com.calmerex.proassistant;

import android.view.View;

final class ResetPanelRunnable implements Runnable {
  final ProgressTimerTask owner;

  ResetPanelRunnable(ProgressTimerTask owner) {
    this.owner = owner;
  }

  @Override
  public final void run() {
    // Same button swap as StopProgressRunnable, posted when progress equals the duration.
    owner.player.playButton.setVisibility(View.VISIBLE);
    owner.player.pauseButton.setVisibility(View.GONE);
  }
}
