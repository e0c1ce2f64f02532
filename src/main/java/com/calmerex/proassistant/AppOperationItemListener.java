/*
 * Maps the index picked in the app operations dialog to a static activity_Main action on the
 * selected apps, such as uninstall or select all. The activity comes from the owning click
 * listener.
 */
package com.calmerex.proassistant;

import android.content.DialogInterface;

final class AppOperationItemListener implements DialogInterface.OnClickListener {

	final AppOperationClickListener appOperationClickListener;
	
	AppOperationItemListener(AppOperationClickListener listener) {
		appOperationClickListener = listener;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Indexes outside 0 to 3 match no case and do nothing.
		switch (which) {
		case 0:
			activity_Main.uninstallSelected(appOperationClickListener.mainActivity);
			break;
		case 1:
			activity_Main.sendSelectedApps(appOperationClickListener.mainActivity);
			break;
		case 2:
			activity_Main.selectAll(appOperationClickListener.mainActivity);
			break;
		case 3:
			activity_Main.clearSelection(appOperationClickListener.mainActivity);
			break;
		}
	}
}
