/*
 * Closes the restore activity when the summary dialog's OK button is clicked.
 */
package com.calmerex.proassistant;

import android.content.DialogInterface;

final class RestoreDoneClickListener implements DialogInterface.OnClickListener {
    final MessageRestoreTask task;

    RestoreDoneClickListener(MessageRestoreTask task) {
        this.task = task;
    }

    public final void onClick(DialogInterface dialogInterface, int n) {
        this.task.activity.finish();
    }
}
