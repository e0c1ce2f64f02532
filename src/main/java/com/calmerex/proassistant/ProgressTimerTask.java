/*
 * Periodic timer tick that runs off the UI thread and posts its UI changes through runOnUiThread:
 * lyrics loading, stop requests, seek bar and time label updates, and the end-of-track reset.
 */
package com.calmerex.proassistant;

import java.util.TimerTask;

final class ProgressTimerTask extends TimerTask {
  final class_JPlayer player;

  ProgressTimerTask(class_JPlayer player) {
    this.player = player;
  }

  @Override
  public final void run() {
    try {
      if (player.lyrics == "") {
        player.runOnUiThread(new LyricsUpdateRunnable(this));
      }

      // A shared flag asks the timer to stop, and clearing it first means each request is handled
      // once.
      if ((ListAdapterHelper.stopProgress)) {
        ListAdapterHelper.stopProgress = false;
        player.runOnUiThread(new StopProgressRunnable(this));
        // Cancel only stops future runs, so the rest of this tick still runs.
        player.progressTask.cancel();
      }

      if ((activity_Main.assistantService.isPlaying())) {
        int progress = activity_Main.assistantService.getPosition();
        player.seekBar.setProgress(progress);

        player.runOnUiThread(new TimeUpdateRunnable(this, progress));

        // Reaching the duration stops the timer and restores the play button.
        if (progress >= player.duration) {
          player.progressTask.cancel();
          player.runOnUiThread(new ResetPanelRunnable(this));
        }
      }
    } catch (Exception ex) {
      // Catching here keeps one failed tick from ending the timer thread.
      ex.printStackTrace();
    }
  }
}
