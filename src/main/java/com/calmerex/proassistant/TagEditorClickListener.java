/*
 * Opens the tag editor activity for the player's current track, passing that track's file path as
 * the "path" extra.
 */
package com.calmerex.proassistant;

import android.content.Context;
import android.content.Intent;
import android.view.View;

final class TagEditorClickListener implements View.OnClickListener {
  final class_JPlayer player;
  private final Context context;

  TagEditorClickListener(class_JPlayer player, Context context) {
    this.player = player;
    this.context = context;
  }

  @Override
  public final void onClick(View v) {
    // With no current track the click does nothing, so no null path is read.
    if (class_JPlayer.currentTrack != null) {
      Intent intent = new Intent(context, activity_TagEditor.class);
      intent.putExtra("path", class_JPlayer.currentTrack.path);
      context.startActivity(intent);
    }
  }
}
