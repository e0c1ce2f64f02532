/*
 * Dumps every row of the contacts provider into a text file under Pro Assistant/Contacts_Backup on
 * external storage, one line per contact, working off the UI thread. The first argument must be a
 * CharSequence[] whose element 0 is the file name without .txt. onPreExecute swaps the step-one
 * layout for the progress layout, and onProgressUpdate shows the position and total. onPostExecute
 * restores the layouts and closes the backup activity.
 */
package com.calmerex.proassistant;

import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.ContactsContract;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public final class ContactBackupTask extends AsyncTask {

	final activity_ContactBackUp backUpActivity;
	
	public ContactBackupTask(activity_ContactBackUp activity) {
		backUpActivity = activity;
	}

	@Override
	protected final void onCancelled() {
		super.onCancelled();
	}

	CharSequence fileName = "";
	
	@Override
	protected final Object doInBackground(Object... args) {
		fileName = ((CharSequence[])args)[0];
		CharSequence fileName = ((CharSequence[])args)[0];
		
		Cursor c = backUpActivity.getContentResolver().query(ContactsContract.Contacts.CONTENT_URI, null, null, null, null);
		
		int count = c.getColumnCount();
		int total = c.getCount();
		
		List<String> header = new ArrayList<String>();
		
		for(int i=0;i<count;i++) {
			header.add(c.getColumnName(i));
		}
		
		StringBuilder b = new StringBuilder();
		// Zero-based cursor position, so the last of 5 rows reports 4 of 5.
		int postion = 0;
		while(c.moveToNext()) {
			String objectset = "";
			postion = c.getPosition();
			for(int i=0;i<count;i++) {
				// each non-null column is stored as name='value' followed by the column separator
				if(c.getString(i)!=null) objectset += c.getColumnName(i) + "='" + c.getString(i) + "'Yb82yte4";
			}
			// Sent as Integer[]{position, total}, the shape onProgressUpdate casts back to.
			this.publishProgress(new Integer[]{postion, total});
			
			// One line per contact; the restore task splits each line on the same separator.
			b.append(objectset + "\n");
		}
		
		c.close();
		
		// The whole backup is built in memory and written in one call, after the cursor is closed.
		FileUtils.writeFile(android.os.Environment.getExternalStorageDirectory()+"/Pro Assistant/Contacts_Backup/"+fileName+".txt",b.toString());
		
		return null;
	}

	@Override
	protected final void onPostExecute(Object result) {
		backUpActivity.progressLayout.setVisibility(View.GONE);
		backUpActivity.step1Layout.setVisibility(View.VISIBLE);

		backUpActivity.finish();
		super.onPostExecute(result);
	}

	@Override
	protected final void onPreExecute() {
		backUpActivity.progressLayout.setVisibility(View.VISIBLE);
		backUpActivity.step1Layout.setVisibility(View.GONE);
		super.onPreExecute();
	}

	@Override
	protected final void onProgressUpdate(Object... values) {
		Integer[] progress = (Integer[]) values;
		backUpActivity.progressText.setText("current postion : " + progress[0] + " of " + progress[1]);
		// The max is set again on each update, so the bar always matches the total of the current
		// run.
		backUpActivity.progressBar.setMax(progress[1]);
		backUpActivity.progressBar.setProgress(progress[0]);
		super.onProgressUpdate(values);
	}	
}
