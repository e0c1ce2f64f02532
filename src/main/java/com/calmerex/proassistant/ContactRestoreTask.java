/*
 * Reads a contacts backup file in the background and passes each line, split back into name and
 * value pairs, to the assistant service's refreshContacts. The first argument must be a String[]
 * whose element 0 is the file path. The lines are in the format ContactBackupTask writes.
 */
package com.calmerex.proassistant;

import android.os.AsyncTask;
import android.util.Log;

import java.util.List;

public final class ContactRestoreTask extends AsyncTask {

	final activity_ContactBackUp backUpActivity;

	public ContactRestoreTask(activity_ContactBackUp activity) {
		backUpActivity = activity;
	}

	@Override
	protected final void onCancelled() {
		super.onCancelled();
	}

	@Override
	protected final Object doInBackground(Object... values) {
		String filePath = ((String[]) values)[0];
		List<String> contactsData = service_MyAssistant.readBackupLines(filePath);
		int size = contactsData.size();
		for (int i = 0; i < size; i++) {
			String contact = contactsData.get(i);
			// Java's split drops trailing empty strings, so the separator after the last field
			// leaves no empty element.
			String[] contactFields = contact.split("Yb82yte4");
			Log.d("Totral Objs", String.valueOf(contactFields.length));
			StringPair fields[] = new StringPair[contactFields.length];
			for (int j = 0; j < contactFields.length; j++) {
				// Only the parts before and after the first =' are kept, so a value that itself
				// contains =' loses its remainder.
				String field = contactFields[j];

				// name='value' -> name, value without the closing quote
				fields[j] = new StringPair(field.split("='")[0], field.split("='")[1].substring(0, field.split("='")[1]
						.length() - 1));

			}

			// Called once per backup line, so one line refreshes one contact.
			activity_Main.assistantService.refreshContacts(fields);

		}

		return null;
	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
	}
}
