/*
 * Pause button handler: each click is passed straight to the player's resetPlayer, with no other
 * work here.
 */
package com.calmerex.proassistant;

import android.view.View;

final class PauseClickListener implements View.OnClickListener {
  final class_JPlayer player;

  PauseClickListener(class_JPlayer player) {
    this.player = player;
  }

  @Override
  public final void onClick(View v) {
    player.resetPlayer();
  }
}
