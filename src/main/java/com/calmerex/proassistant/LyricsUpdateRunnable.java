/*
 * Copies lyrics and their link from the service into the player on the UI thread, and shows the
 * lyrics view once text exists.
 */
package com.calmerex.proassistant;

import android.view.View;

final class LyricsUpdateRunnable implements Runnable {
  final ProgressTimerTask owner;

  LyricsUpdateRunnable(ProgressTimerTask owner) {
    this.owner = owner;
  }

  @Override
  public final void run() {
    // An empty result means there are no lyrics yet, so nothing changes, and the timer task posts
    // this again on a later tick.
    if (!activity_Main.assistantService.getLyrics().equals("")) {
      owner.player.lyrics = activity_Main.assistantService.getLyrics();
      owner.player.lyricsUrl = activity_Main.assistantService.getLyricsUrl();

      owner.player.lyricsView.setVisibility(View.VISIBLE);
      owner.player.lyricsView.setText(owner.player.lyrics);

      // The read-more button stays hidden when the text equals the no-connection message.
      if (!(owner.player.lyrics.equals(owner.player.context
          .getString(R.string.lyrics_not_found_no_internet_connection_)))) {
        owner.player.lyricsReadMoreButton.setVisibility(View.VISIBLE);
      }
    }
  }
}
