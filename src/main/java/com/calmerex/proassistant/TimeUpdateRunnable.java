/*
 * Shows an elapsed position on the UI thread; the value is fixed when ProgressTimerTask posts
 * this, so the label shows that tick's position even if playback has moved on.
 */
package com.calmerex.proassistant;

import android.widget.TextView;

final class TimeUpdateRunnable implements Runnable {
  final ProgressTimerTask owner;
  private final int progressValue;

  TimeUpdateRunnable(ProgressTimerTask owner, int progressValue) {
    this.owner = owner;
    this.progressValue = progressValue;
  }

  @Override
  public final void run() {
    TextView durationView = owner.player.currentDurationView;
    CharSequence timeText = class_JPlayer.formatTime(progressValue);
    durationView.setText(timeText);
  }
}
