package com.calmerex.proassistant;

import android.graphics.drawable.Drawable;

public final class AppInfo {
  public int location;

  public int kind;

  public long installTime;

  public String versionName;
  public String packageName;
  public String dataDir;
  public String sourceDir;
  public String title;

  public Drawable icon;

  public boolean systemApp;
  public boolean onSdCard;

  /**
   * Text fields start empty rather than null; dataDir and icon stay null, and kind is 0.
   */
  public AppInfo() {
    packageName = "";
    title = "";
    kind = 0;
    versionName = "";
    sourceDir = "";
  }
}
