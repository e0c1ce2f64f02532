/*
 * Starts a restore of the backup file whose path the chooser stored, building a new task on each
 * click because an AsyncTask runs only once.
 */
package com.calmerex.proassistant;

import android.view.View;

final class RestoreStartClickListener implements View.OnClickListener {
    final activity_MessageRestore activity;

    RestoreStartClickListener(activity_MessageRestore messageRestore) {
        this.activity = messageRestore;
    }

    public final void onClick(View view) {
        new MessageRestoreTask(this.activity).execute(new String[]{this.activity.selectedBackupName});
    }
}
