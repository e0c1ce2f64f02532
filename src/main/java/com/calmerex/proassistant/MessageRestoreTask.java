/*
 * Restores SMS rows from a backup file written by MessageRestoreTask's counterpart backup task. It
 * first loads the dates of every existing inbox and sent message. Each backup line is split into
 * columns on the separator string, and the columns are parsed into name/value pairs. The values
 * are unescaped, and the row is inserted into the inbox or sent box by its type, unless a message
 * with the same date string already exists there. onPostExecute reports the totals in a dialog
 * whose OK button closes the activity.
 */
package com.calmerex.proassistant;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

final class MessageRestoreTask
extends AsyncTask {
    final activity_MessageRestore activity;
    /**
     * Index of the line being processed, published as progress.
     */
    int currentIndex;
    /**
     * Date strings of messages already in the inbox, loaded before any insert and used as the
     * duplicate key.
     */
    List inboxDates;
    private int totalCount;
    List sentDates;
    int restoredCount;
    /**
     * Lines skipped because a message with the same date already exists. Lines with another type
     * count in neither this nor restoredCount.
     */
    int existingCount;

    MessageRestoreTask(activity_MessageRestore activity_MessageRestore) {
        this.inboxDates = new ArrayList();
        this.sentDates = new ArrayList();
        this.existingCount = 0;
        this.restoredCount = 0;
        this.currentIndex = 0;
        this.activity = activity_MessageRestore;
    }

    protected final Object doInBackground(Object[] params) {
        String[] paths = (String[])params;
        String[] projection = new String[]{"date"};
        // Existing dates are read before inserting, so messages inserted by this run are not added
        // to these lists.
        Cursor cursor = this.activity.getContentResolver().query(Uri.parse("content://sms/inbox"), projection, null, null, null);
        while (cursor.moveToNext()) {
            this.inboxDates.add(cursor.getString(0));
        }
        cursor.close();
        Cursor sentCursor = this.activity.getContentResolver().query(Uri.parse("content://sms/sent"), projection, null, null, null);
        while (sentCursor.moveToNext()) {
            this.sentDates.add(sentCursor.getString(0));
        }
        sentCursor.close();
        // paths[0] is the backup file path set by the file chooser.
        List lines = service_MyAssistant.readBackupLines(paths[0]);
        this.totalCount = lines.size();
        int size = lines.size();
        for (int j = 0; j < size; ++j) {
            // The trailing separator of each line adds no empty column, because split drops
            // trailing empty strings.
            String[] columns = ((String)lines.get(j)).split("Yy82nte4");
            StringPair[] pairs = new StringPair[columns.length];
            for (int i = 0; i < pairs.length; ++i) {
                String column = columns[i];
                // Each column must hold the =' marker. For body='hi', splitting gives body and
                // hi', and substring drops the closing quote to leave hi.
                pairs[i] = new StringPair(column.split("='")[0], column.split("='")[1].substring(0, column.split("='")[1].length() - 1));
            }
            this.currentIndex = j;
            // Progress is published for every line, and onProgressUpdate decides which updates to
            // show.
            this.publishProgress(new Integer[]{this.currentIndex, this.totalCount});
            ContentValues values = new ContentValues();
            String date = "";
            int type = -1;
            for (StringPair pair : pairs) {
                // The marker strings are turned back into newlines and apostrophes before the
                // value is stored.
                values.put(pair.first, pair.second.replace("&gf&", "\n").replace("&bynv&", "'"));
                if (pair.first.equals("type")) {
                    // type is parsed from the raw value, so a non-numeric type throws and stops
                    // the task.
                    type = Integer.valueOf(pair.second);
                }
                if (pair.first.equals("date")) {
                    date = pair.second;
                }
            }
            // Type 1 rows go to the inbox and type 2 rows to the sent box, and any other type is
            // skipped. A type 1 row whose date is already in inboxDates only raises existingCount.
            if (Integer.valueOf(type).equals(1)) {
                if (!this.inboxDates.contains(date)) {
                    this.activity.getContentResolver().insert(Uri.parse("content://sms/inbox"), values);
                    ++this.restoredCount;
                    continue;
                }
                ++this.existingCount;
                continue;
            }
            if (!Integer.valueOf(type).equals(2)) continue;
            if (!this.sentDates.contains(date)) {
                this.activity.getContentResolver().insert(Uri.parse("content://sms/sent"), values);
                ++this.restoredCount;
                continue;
            }
            ++this.existingCount;
        }
        return null;
    }

    protected final void onCancelled() {
        super.onCancelled();
    }

    protected final void onPostExecute(Object result) {
        super.onPostExecute(result);
        // The message joins the totals: lines read, lines that already existed, and lines
        // inserted.
        new AlertDialog.Builder(this.activity).setTitle(R.string.message_restore)
                .setMessage(this.activity.getString(R.string.message_resotred_successfully) + this.activity.getString(R.string._total_messages_) + this.totalCount + this.activity.getString(R.string._total_exist_messages_) + this.existingCount + this.activity.getString(R.string._total_message_restred_) + this.restoredCount)
                .setPositiveButton(R.string.ok, new RestoreDoneClickListener(this)).create().show();
    }

    protected final void onPreExecute() {
        this.activity.step1Layout.setVisibility(View.GONE);
        this.activity.progressLayout.setVisibility(View.VISIBLE);
        this.activity.progressText.setText(R.string.reading_backup_file_it_may_takes_some_minutes);
        super.onPreExecute();
    }

    protected final void onProgressUpdate(Object ... values) {
        Integer[] progress = (Integer[])values;
        // Updates are published for every line but shown only when the published index is a
        // multiple of 10.
        if (progress[0] % 10 == 0) {
            this.activity.progressBar.setMax(progress[1]);
            this.activity.progressBar.setProgress(progress[0].intValue());
            this.activity.progressText.setText(progress[0] + " of " + progress[1]);
        }
        super.onProgressUpdate(progress);
    }
}
