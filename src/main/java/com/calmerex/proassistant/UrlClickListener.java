/*
 * Read-more handler that opens the lyrics link with a VIEW intent, in whatever app handles that
 * link.
 */
package com.calmerex.proassistant;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class UrlClickListener implements View.OnClickListener {
  final class_JPlayer player;
  private final Context context;

  UrlClickListener(class_JPlayer player, Context context) {
    this.player = player;
    this.context = context;
  }

  @Override
  public final void onClick(View v) {
    // An empty lyricsUrl means no page is known yet, so the click is ignored.
    if (!player.lyricsUrl.equals("")) {
      Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(player.lyricsUrl));
      context.startActivity(intent);
    }
  }
}
