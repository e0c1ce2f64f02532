/*
 * Handles the Cancel button of the app operations dialog; its click does nothing, so the dialog's
 * own dismissal is the only effect.
 */
package com.calmerex.proassistant;

import android.content.DialogInterface;

final class AppOperationCancelListener implements DialogInterface.OnClickListener {

	final AppOperationClickListener appOperationClickListener;
	
	AppOperationCancelListener(AppOperationClickListener listener) {
		appOperationClickListener = listener;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		
	}
}
