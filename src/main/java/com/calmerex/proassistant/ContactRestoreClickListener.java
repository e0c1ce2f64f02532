/*
 * When the restore button is clicked, shows a dialog that lists every entry in the Pro
 * Assistant/Contacts_Backup folder on external storage, or a toast when that folder is empty or
 * can't be listed. Handling the choice goes to ContactRestoreSelectListener, which gets this
 * listener and the same File array, so a dialog index maps straight back to its file.
 */
package com.calmerex.proassistant;

import android.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import java.io.File;

final class ContactRestoreClickListener implements View.OnClickListener {
    final activity_ContactBackUp activity;

    ContactRestoreClickListener(activity_ContactBackUp contactBackUp)
    {
        activity = contactBackUp;
    }

    @Override
    public final void onClick(View view)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        File files[] = (new File(android.os.Environment.getExternalStorageDirectory(), "Pro Assistant/Contacts_Backup/")).listFiles();
        // listFiles() returns null when the backup folder does not exist yet
        if (files != null && files.length != 0)
        {
            builder.setCancelable(true);
            builder.setTitle("Restore Backup");
            // names[i] is always the name of files[i]; the selection listener relies on this
            // one-to-one order to turn the tapped index into a path.
            CharSequence names[] = new CharSequence[files.length];
            for (int i = 0; i < files.length; i++)
            {
                names[i] = files[i].getName();
                Log.d("name", String.valueOf(names[i]));
            }

            builder.setItems(names, new ContactRestoreSelectListener(this, files));
            builder.create().show();
        } else
        {
            Toast.makeText(activity, "There is no backup to resotre", Toast.LENGTH_LONG).show();
        }
    }
}
