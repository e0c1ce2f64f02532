package com.calmerex.proassistant;

final class ResetPanelRunnable implements Runnable {
  final ProgressTimerTask owner;

  ResetPanelRunnable(ProgressTimerTask owner) {
    this.owner = owner;
  }

  @Override
  public final void run() {
    // Same button swap as ShowLyricsPanelRunnable, posted when progress equals the duration.
    owner.player.playButton.setVisibility(0);
    owner.player.pauseButton.setVisibility(8);
  }
}
