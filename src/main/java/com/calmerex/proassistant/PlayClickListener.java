package com.calmerex.proassistant;

import android.view.View;

final class PlayClickListener implements View.OnClickListener {
  final class_JPlayer player;

  PlayClickListener(class_JPlayer player) {
    this.player = player;
  }

  @Override
  public final void onClick(View v) {
    // Starts playback, hides play (8, GONE), shows pause (0, VISIBLE), then restarts the progress
    // timer.
    activity_Main.assistantService.play();
    player.playButton.setVisibility(8);
    player.pauseButton.setVisibility(0);
    player.startProgressTimer();
  }
}
