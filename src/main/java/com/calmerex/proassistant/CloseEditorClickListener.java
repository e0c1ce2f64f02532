/*
 * Closes the tag editor screen when the attached view is clicked, with no save and no prompt.
 */
package com.calmerex.proassistant;

import android.view.View;

final class CloseEditorClickListener implements View.OnClickListener {
    final activity_TagEditor activity;

    CloseEditorClickListener(activity_TagEditor activityTagEditor) {
        this.activity = activityTagEditor;
    }

    public final void onClick(View view) {
        this.activity.finish();
    }
}
