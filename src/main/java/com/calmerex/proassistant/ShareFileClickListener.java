/*
 * Shares the playing track as a file, wrapping the static currentTrack path in a File and a
 * FileItem for FileUtils.shareFile.
 */
package com.calmerex.proassistant;

import android.content.Context;
import android.view.View;

import java.io.File;

final class ShareFileClickListener implements View.OnClickListener {
  final class_JPlayer player;
  private final Context context;

  ShareFileClickListener(class_JPlayer player, Context context) {
    this.player = player;
    this.context = context;
  }

  @Override
  public final void onClick(View v) {
    // Uses the context given at construction, not player.context.
    FileUtils.shareFile(context, new FileItem(new File(class_JPlayer.currentTrack.path)));
  }
}
