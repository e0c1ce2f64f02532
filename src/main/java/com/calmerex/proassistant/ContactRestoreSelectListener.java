/*
 * Starts a ContactRestoreTask for the backup the user picks in the restore dialog, using the
 * activity held by the owning click listener.
 */
package com.calmerex.proassistant;

import android.content.DialogInterface;

import java.io.File;

final class ContactRestoreSelectListener implements DialogInterface.OnClickListener {
    private final File files[];
    final ContactRestoreClickListener listener;

    ContactRestoreSelectListener(ContactRestoreClickListener clickListener, File backupFiles[])
    {
        listener = clickListener;
        files = backupFiles;
    }

    /**
     * which is the tapped row of a names array built from files in the same order, so files[which]
     * is the chosen backup.
     */
    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        (new ContactRestoreTask(listener.activity)).execute(new String[] {
            files[which].getPath()
        });
    }
}
