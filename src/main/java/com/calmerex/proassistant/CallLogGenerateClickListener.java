/*
 * Writes a new call log backup when its button is clicked, by handing the backup screen to its
 * static saveCallLog.
 */
package com.calmerex.proassistant;

import android.view.View;

final class CallLogGenerateClickListener implements View.OnClickListener {
	final activity_CallLogBackUP backUpActivity;

	CallLogGenerateClickListener(activity_CallLogBackUP activity) {
		backUpActivity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity_CallLogBackUP.saveCallLog(backUpActivity);
	}
}
