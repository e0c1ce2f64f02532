/*
 * Restores a chosen call log backup on click: each stored line becomes one set of content values,
 * only calls the log lacks are inserted, and a toast shows how many went in.
 */
package com.calmerex.proassistant;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.provider.CallLog;
import android.view.View;
import android.widget.Toast;

/**
 * Writes the calls of the chosen backup (lines of column='value' fields, as saveCallLog writes
 * them) back into the call log, skipping calls with the same number and date.
 */
final class CallLogRestoreClickListener implements View.OnClickListener {
	final activity_CallLogBackUP backUpActivity;

	CallLogRestoreClickListener(activity_CallLogBackUP activity) {
		backUpActivity = activity;
	}

	@Override
	public final void onClick(View v) {
		ContentResolver resolver = backUpActivity.getContentResolver();
		int restored = 0;
		for (String line : service_MyAssistant.readBackupLines(backUpActivity.selectedBackupPath)) {
			ContentValues values = new ContentValues();
			// Each field must have a name before =' and end with a quote to be kept; name='Ann'
			// gives key name and value Ann, while a field without =' is dropped.
			for (String field : line.split("&lhiu&t;")) {
				int split = field.indexOf("='");
				if (split > 0 && field.endsWith("'"))
					values.put(field.substring(0, split), field.substring(split + 2, field.length() - 1));
			}
			// Duplicate test by number and date, so restoring the same backup twice adds nothing
			// the second time.
			Cursor cursor = resolver.query(CallLog.Calls.CONTENT_URI, new String[] { CallLog.Calls.NUMBER },
					CallLog.Calls.NUMBER + "=? AND " + CallLog.Calls.DATE + "=?",
					new String[] { values.getAsString(CallLog.Calls.NUMBER), values.getAsString(CallLog.Calls.DATE) }, null);
			if (cursor.getCount() == 0) {
				resolver.insert(CallLog.Calls.CONTENT_URI, values);
				restored++;
			}
			cursor.close();
		}
		// restored counts only inserted rows; e.g. 10 lines with 4 already logged show 6.
		Toast.makeText(backUpActivity, backUpActivity.getString(R.string.done) + " " + restored, Toast.LENGTH_SHORT).show();
	}
}
