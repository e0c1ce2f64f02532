package com.calmerex.proassistant;

import android.view.View;

final class PlayClickListener implements View.OnClickListener {
  final class_JPlayer player;

  PlayClickListener(class_JPlayer player) {
    this.player = player;
  }

  @Override
  public final void onClick(View v) {
    // Starts playback, hides play, shows pause, then restarts the progress timer.
    activity_Main.assistantService.play();
    player.playButton.setVisibility(View.GONE);
    player.pauseButton.setVisibility(View.VISIBLE);
    player.startProgressTimer();
  }
}
