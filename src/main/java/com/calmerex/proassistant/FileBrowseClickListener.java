/*
 * On click, opens the backup file chooser for the restore screen by calling that screen's static
 * helper with its activity.
 */
package com.calmerex.proassistant;

import android.view.View;

final class FileBrowseClickListener implements View.OnClickListener {
    final activity_MessageRestore activity;

    FileBrowseClickListener(activity_MessageRestore messageRestore) {
        this.activity = messageRestore;
    }

    public final void onClick(View view) {
        activity_MessageRestore.showBackupChooser(this.activity);
    }
}
