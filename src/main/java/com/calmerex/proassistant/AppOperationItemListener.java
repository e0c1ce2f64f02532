package com.calmerex.proassistant;

import android.content.DialogInterface;

final class AppOperationItemListener implements DialogInterface.OnClickListener {

	final AppOperationClickListener appOperationClickListener;
	
	AppOperationItemListener(AppOperationClickListener listener) {
		appOperationClickListener = listener;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Cases follow the order of the names array, so both must change together. Indices above 3
		// do nothing.
		switch (which) {
		case 0:
			activity_Main.access$2900(appOperationClickListener.mainActivity);
			break;
		case 1:
			activity_Main.access$3000(appOperationClickListener.mainActivity);
			break;
		case 2:
			activity_Main.access$3100(appOperationClickListener.mainActivity);
			break;
		case 3:
			activity_Main.access$3200(appOperationClickListener.mainActivity);
			break;
		}
	}
}
