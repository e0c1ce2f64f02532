/*
 * A dialog button handler that does nothing, so clicking it only lets the dialog close.
 */
package com.calmerex.proassistant;

import android.content.DialogInterface;

final class EmptyDialogClickListener implements DialogInterface.OnClickListener {
    final activity_Main activity;

    EmptyDialogClickListener(activity_Main mainActivity) {
        this.activity = mainActivity;
    }

    public final void onClick(DialogInterface dialogInterface, int n) {
    }
}
