/*
 * On any touch of the attached view, collapses the main menus, resets the search view and moves
 * focus to the search input.
 */
package com.calmerex.proassistant;

import android.view.MotionEvent;
import android.view.View;

final class MainTouchListener implements View.OnTouchListener {
    final activity_Main activity;

    MainTouchListener(activity_Main mainActivity) {
        this.activity = mainActivity;
    }

    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Any exception from these steps is swallowed, so a touch never crashes the screen.
        try {
            activity_Main.collapseMenus();
            activity_Main.resetSearchView(this.activity);
            this.activity.searchInput.requestFocus();
        }
        catch (Exception e) {
        }
        // Returning false leaves the event unconsumed, so the view still handles the touch
        // normally.
        return false;
    }
}
