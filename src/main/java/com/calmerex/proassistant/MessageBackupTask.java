/*
 * Exports every SMS row to a text file in the background. Each message becomes one line of
 * name='value' pairs joined by a fixed separator string, with newlines and apostrophes swapped for
 * marker strings. onPreExecute shows the progress view. The background step fills backupBuffer and
 * reports progress. onPostExecute then writes the file, shows a toast and closes the activity.
 * MessageRestoreTask reads this same format back.
 */
package com.calmerex.proassistant;

import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

public final class MessageBackupTask
extends AsyncTask {
    StringBuilder backupBuffer;
    CharSequence fileName = "";
    int messageCount;
    final activity_MessageBackUp activity;

    public MessageBackupTask(activity_MessageBackUp activity_MessageBackUp) {
        this.activity = activity_MessageBackUp;
    }

    /**
     * Only the first argument is used, as the file name.
     */
    private String backupMessages(CharSequence ... names) {
        this.fileName = names[0];
        this.backupBuffer = new StringBuilder();
        Cursor cursor = this.activity.getContentResolver().query(Uri.parse("content://sms"), null, null, null, null);
        int columnCount = cursor.getColumnCount();
        this.messageCount = cursor.getCount();
        while (cursor.moveToNext()) {
            String line = "";
            for (int i = 0; i < columnCount; ++i) {
                String columnName = cursor.getColumnName(i);
                String value = cursor.getString(i);
                // Row ids are left out of the backup, so restored rows don't reuse them.
                if (columnName.equals("_id") || columnName.equals("thread_id")) continue;
                try {
                    // Escaping keeps each message on one line and keeps the =' and closing-quote
                    // delimiters unambiguous. A null value throws in replace, and the catch drops
                    // just that column.
                    line = line + columnName + "='" + value.replace("\n", "&gf&").replace("'", "&bynv&") + "'Yy82nte4";
                }
                catch (Exception e) {
                }
            }
            this.backupBuffer.append(line + "\n");
            int position = cursor.getPosition();
            // Progress is reported at positions 0, 50 and 100. With 120 messages, the bar stops at
            // 100 of 120 until the task ends.
            if (position % 50 == 0) {
                this.publishProgress(new Integer[]{position, this.messageCount});
            }
        }
        cursor.close();
        return null;
    }

    protected final Object doInBackground(Object[] params) {
        return this.backupMessages((CharSequence[])params);
    }

    protected final void onCancelled() {
        super.onCancelled();
    }

    protected final void onPostExecute(Object result) {
        // The file is written on the UI thread after the whole backup is built in memory. The name
        // is the backup folder path plus fileName plus ".xml".
        FileUtils.writeFile(activity_Main.assistantService.getMessageBackupPath() + this.fileName + ".xml", this.backupBuffer.toString());
        // Swaps back from the progress view before the activity closes.
        this.activity.progressLayout.setVisibility(View.GONE);
        this.activity.step1Layout.setVisibility(View.VISIBLE);
        Toast.makeText(this.activity, R.string.messages_backed_up_successfully, Toast.LENGTH_SHORT).show();
        this.activity.finish();
        super.onPostExecute(result);
    }

    protected final void onPreExecute() {
        this.activity.progressLayout.setVisibility(View.VISIBLE);
        this.activity.step1Layout.setVisibility(View.GONE);
        super.onPreExecute();
    }

    protected final void onProgressUpdate(Object ... values) {
        Integer[] progress = (Integer[])values;
        this.activity.progressText.setText(this.activity.getString(R.string.current_postion_) + progress[0] + this.activity.getString(R.string._of_) + this.messageCount);
        this.activity.progressBar.setMax(progress[1]);
        this.activity.progressBar.setProgress(progress[0].intValue());
        super.onProgressUpdate(progress);
    }
}
