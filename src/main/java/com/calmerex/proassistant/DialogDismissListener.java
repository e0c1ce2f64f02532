/*
 * View click handler that only dismisses the dialog it was given, leaving stored preferences
 * unchanged.
 */
package com.calmerex.proassistant;

import android.app.Dialog;
import android.view.View;

final class DialogDismissListener implements View.OnClickListener {
	private final Dialog dialog;

	DialogDismissListener(Dialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		dialog.dismiss();
	}
}
