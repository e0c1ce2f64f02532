package com.calmerex.proassistant;

import android.view.View;
import android.widget.TextView;

/**
 * Starts a message backup on click, using the text view's current text as the backup file name.
 */
final class MessageBackupClickListener implements View.OnClickListener {
    final activity_MessageBackUp activity;
    private final TextView textView;

    MessageBackupClickListener(activity_MessageBackUp messageBackUp, TextView textView) {
        this.activity = messageBackUp;
        this.textView = textView;
    }

    public final void onClick(View view) {
        // An AsyncTask can run only once, so each click builds a new task.
        new MessageBackupTask(this.activity).execute(new CharSequence[]{this.textView.getText()});
    }
}
