package com.calmerex.proassistant;

import java.io.File;
import java.io.FileFilter;

public final class ExtensionlessFileFilter implements FileFilter {
  @Override
  public final boolean accept(File file) {
    // While FileUtils.fileIndexing is set every file passes, including dotted names.
    if (FileUtils.fileIndexing) {
      return true;
    } else {
      return file.getName().indexOf(".") < 0;
    }
  }
}
