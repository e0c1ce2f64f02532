/*
 * A dialog button handler that does nothing, so the tutorial dialog simply closes on click.
 */
package com.calmerex.proassistant;

import android.content.DialogInterface;

final class TutorialEmptyDialogListener implements DialogInterface.OnClickListener {
    final activity_Tutorail activity;

    TutorialEmptyDialogListener(activity_Tutorail activity_Tutorail) {
        this.activity = activity_Tutorail;
    }

    public final void onClick(DialogInterface dialogInterface, int n) {
    }
}
