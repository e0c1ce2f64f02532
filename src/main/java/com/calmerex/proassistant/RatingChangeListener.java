/*
 * Forwards rating changes made by the user from the player's rating bar to the service, and
 * ignores changes made by code.
 */
package com.calmerex.proassistant;

import android.widget.RatingBar;

final class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {
  final class_JPlayer player;

  RatingChangeListener(class_JPlayer player) {
    this.player = player;
  }

  @Override
  public final void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
    if (fromUser) {
      if (rating == 0.0f) {
        activity_Main.assistantService.clearRating();
      } else {
        activity_Main.assistantService.clearRating();
        // The old rating is cleared before the whole number is set, so floor turns 3.5 stars into
        // 3.
        activity_Main.assistantService.setRating((int) Math.floor(rating));
      }
    }
  }
}
