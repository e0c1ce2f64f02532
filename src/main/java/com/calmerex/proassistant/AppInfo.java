package com.calmerex.proassistant;

import android.graphics.drawable.Drawable;

public final class AppInfo {
  public int count;

  public int kind;

  public long size;

  public String album;
  public String artist;
  public String path;
  public String subtitle;
  public String title;

  public Drawable icon;

  public boolean checked;
  public boolean selected;

  /**
   * Text fields start empty rather than null; path and icon stay null, and kind is 0.
   */
  public AppInfo() {
    artist = "";
    title = "";
    kind = 0;
    album = "";
    subtitle = "";
  }
}
