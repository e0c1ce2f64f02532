/*
 * Ends the tutorial by closing its activity when the dialog button is clicked.
 */
package com.calmerex.proassistant;

import android.content.DialogInterface;

final class TutorialFinishClickListener implements DialogInterface.OnClickListener {
    final activity_Tutorail activity;

    TutorialFinishClickListener(activity_Tutorail tutorail) {
        this.activity = tutorail;
    }

    public final void onClick(DialogInterface dialogInterface, int n) {
        this.activity.finish();
    }
}
