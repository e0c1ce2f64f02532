/*
 * Handles the Cancel button of the music operations dialog; its click does nothing, so the
 * dialog's own dismissal is the only effect.
 */
package com.calmerex.proassistant;

import android.content.DialogInterface;

final class MusicOperationCancelListener implements DialogInterface.OnClickListener {

	final MusicOperationClickListener musicOperationClickListener;
	
	MusicOperationCancelListener(MusicOperationClickListener listener) {
		musicOperationClickListener = listener;
	}
	
	@Override
	public final void onClick(DialogInterface arg0, int arg1) {

	}
}
