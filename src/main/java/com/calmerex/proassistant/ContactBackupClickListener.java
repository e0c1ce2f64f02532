/*
 * On a click, starts a ContactBackupTask for the contact backup screen and passes the current text
 * of the name view as its only argument.
 */
package com.calmerex.proassistant;

import android.view.View;
import android.widget.TextView;

final class ContactBackupClickListener
    implements View.OnClickListener
{

    ContactBackupClickListener(activity_ContactBackUp contactBackUp, TextView nameView)
    {
        activity = contactBackUp;
        textView = nameView;
    }

    /**
     * The name is read at click time, so edits made after the screen opened are used.
     */
    @Override
    public final void onClick(View view)
    {
        (new ContactBackupTask(activity)).execute(new CharSequence[] {
            textView.getText()
        });
    }

    final activity_ContactBackUp activity;
    private final TextView textView;
}
