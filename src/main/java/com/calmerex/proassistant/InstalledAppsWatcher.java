/*
 * Checks the number of installed packages on each run and starts re-indexing "apps" in the
 * assistant when that number differs from the one last seen. It then posts itself again on
 * appsWatchHandler.
 */
package com.calmerex.proassistant;

import android.content.pm.PackageInfo;

import java.util.List;

final class InstalledAppsWatcher implements Runnable {
	final service_MyAssistant owner;

	InstalledAppsWatcher(service_MyAssistant assistant) {
		owner = assistant;
	}

	// re-indexes apps when the number of installed packages changes; checks every 10 minutes
	@Override
	public final void run() {
		List<PackageInfo> packages = owner.getPackageManager().getInstalledPackages(0);
		// -1 marks the first run, which only records a baseline count and does not index.
		if(owner.installedAppCount == -1) {
			owner.installedAppCount = packages.size();
		}
		else
		if(owner.installedAppCount != packages.size()) {
			owner.installedAppCount = packages.size();
			owner.startIndexing(new Object[] {
				"apps"
			});
		}
		packages.clear();
		owner.appsWatchHandler.postDelayed(this, 600000L);
	}
}
