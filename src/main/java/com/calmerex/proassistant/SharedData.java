/*
 * Static state shared across classes: a cached list, status text, and an entry list that starts
 * null.
 */
package com.calmerex.proassistant;

import java.util.ArrayList;
import java.util.List;

public final class SharedData {
  public static final ArrayList cachedEntries = new ArrayList();
  public static String statusText = "";
  public static List entries = null;
}
