package com.calmerex.proassistant;

import android.content.DialogInterface;

final class ContactOperationItemListener implements DialogInterface.OnClickListener {

	final ContactOperationClickListener contactOperationClickListener;
	
	ContactOperationItemListener(ContactOperationClickListener listener) {
		contactOperationClickListener = listener;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int item) {
		// Cases follow the names array order. Indices above 5 do nothing.
		switch (item) {
		case 0:
			activity_Main.access$3500(contactOperationClickListener.mainActivity);
			break;
		case 1:
			// Cases 1 and 2 call static helpers, then refresh the tool adapter.
			activity_Main.access$1300();
			activity_Main.toolAdapter.refresh();
			break;
		case 2:
			activity_Main.access$1500();
			activity_Main.toolAdapter.refresh();
			break;
		case 3:
			activity_Main.access$3600(contactOperationClickListener.mainActivity);
			break;
		case 4:
			activity_Main.access$3700(contactOperationClickListener.mainActivity);
			break;
		case 5:
			activity_Main.access$3800(contactOperationClickListener.mainActivity);
			break;
		}
	}

}
