/*
 * Button handler that writes "dontshowagain" as true through the editor it shares with
 * AppRaterHelper, then dismisses the rating dialog.
 */
package com.calmerex.proassistant;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;

final class DontShowAgainListener implements View.OnClickListener {
	private final Dialog dialog;
	private final SharedPreferences.Editor editor;

	DontShowAgainListener(SharedPreferences.Editor editor, Dialog dialog) {
		this.editor = editor;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		// A null editor skips the write, and the dialog is still dismissed.
		if(editor != null) {
			editor.putBoolean("dontshowagain", true);
			editor.commit();
		}
		dialog.dismiss();
	}
}
