/*
 * Shares every selected app in the main list, then clears the selection. Each item is shared by
 * package name with a label of its title and version, so "Maps" at "2.1" becomes "Maps - 2.1". The
 * clicked button index is ignored.
 */
package com.calmerex.proassistant;

import android.content.DialogInterface;

import java.util.List;

final class AppInfoSendListener implements DialogInterface.OnClickListener {
    final activity_Main activity;

    AppInfoSendListener(activity_Main mainActivity) {
        this.activity = mainActivity;
    }

    public final void onClick(DialogInterface dialogInterface, int n) {
        for (ListItem listItem : (List<ListItem>) activity_Main.listAdapter.items) {
            if (!listItem.selected || listItem.type != ItemType.app) {
                continue;
            }
            activity_Main.assistantService.shareApp(listItem.appInfo.packageName, listItem.appInfo.title + " - " + listItem.appInfo.versionName);
        }
        activity_Main.listAdapter.clearSelection();
        activity_Main.listAdapter.refresh();
    }
}
