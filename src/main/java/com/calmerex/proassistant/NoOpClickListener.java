/*
 * Click listener that keeps a player reference but does nothing when a view is clicked.
 */
package com.calmerex.proassistant;

import android.view.View;

final class NoOpClickListener implements View.OnClickListener {
  final class_JPlayer player;

  NoOpClickListener(class_JPlayer player) {
    this.player = player;
  }

  @Override
  public final void onClick(View v) {}
}
