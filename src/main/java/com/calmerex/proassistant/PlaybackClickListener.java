package com.calmerex.proassistant;

import android.view.View;

final class PlaybackClickListener implements View.OnClickListener {
  final class_JPlayer player;

  PlaybackClickListener(class_JPlayer player) {
    this.player = player;
  }

  @Override
  public final void onClick(View v) {
    // Every click resets the player, and no state is checked first.
    player.resetPlayer();
  }
}
