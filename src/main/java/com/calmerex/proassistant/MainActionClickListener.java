/*
 * Forwards a click on the main action view to the main activity's static action handler.
 */
package com.calmerex.proassistant;

import android.view.View;

final class MainActionClickListener implements View.OnClickListener {
    final activity_Main activity;

    MainActionClickListener(activity_Main mainActivity) {
        this.activity = mainActivity;
    }

    public final void onClick(View view) {
        activity_Main.onActionButtonClicked();
    }
}
