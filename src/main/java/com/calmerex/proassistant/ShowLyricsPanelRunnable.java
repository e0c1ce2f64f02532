package com.calmerex.proassistant;

final class ShowLyricsPanelRunnable implements Runnable {
  final ProgressTimerTask owner;

  ShowLyricsPanelRunnable(ProgressTimerTask owner) {
    this.owner = owner;
  }

  @Override
  public final void run() {
    // Swaps back to the play button; the lyrics view is not touched.
    owner.player.playButton.setVisibility(0);
    owner.player.pauseButton.setVisibility(8);
  }
}
