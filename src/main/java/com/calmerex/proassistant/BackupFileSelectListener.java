/*
 * Fills the restore screen from the clicked row of a backup chooser dialog: it shows the row's
 * name, stores the file's full path, and enables the generate button.
 */
package com.calmerex.proassistant;

import android.content.DialogInterface;

import java.io.File;

final class BackupFileSelectListener implements DialogInterface.OnClickListener {
    final activity_MessageRestore activity;
    private final String[] fileNames;
    private final File[] files;

    /**
     * fileNames and files are parallel arrays in dialog row order, so index n must point to the
     * same backup in both.
     */
    BackupFileSelectListener(activity_MessageRestore messageRestore, String[] fileNames, File[] files) {
        this.activity = messageRestore;
        this.fileNames = fileNames;
        this.files = files;
    }

    public final void onClick(DialogInterface dialogInterface, int n) {
        this.activity.backupNameTextView.setText(this.fileNames[n]);
        this.activity.selectedBackupName = this.files[n].getPath();
        this.activity.generateButton.setEnabled(true);
    }
}
