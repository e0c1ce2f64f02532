/*
 * Handles the Cancel button of the contact operations dialog; its click does nothing, so the
 * dialog's own dismissal is the only effect.
 */
package com.calmerex.proassistant;

import android.content.DialogInterface;

final class ContactOperationCancelListener implements DialogInterface.OnClickListener {

	final ContactOperationClickListener contactOperationClickListener;
	
	ContactOperationCancelListener(ContactOperationClickListener listener) {
		contactOperationClickListener = listener;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {

	}
}
