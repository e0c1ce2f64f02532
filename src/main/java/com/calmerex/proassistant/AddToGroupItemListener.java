package com.calmerex.proassistant;

import android.content.DialogInterface;

import java.util.List;

/**
 * Adds every selected contact to the group the user picked from the dialog list.
 */
final class AddToGroupItemListener implements DialogInterface.OnClickListener {
    final activity_Main activity;
    private final List items;

    AddToGroupItemListener(activity_Main mainActivity, List list) {
        this.activity = mainActivity;
        this.items = list;
    }

    public final void onClick(DialogInterface dialogInterface, int n) {
        for (ListItem listItem : (List<ListItem>) activity_Main.listAdapter.items) {
            if (!listItem.selected || listItem.type != ItemType.contact) {
                continue;
            }
            // n is the clicked row, so items must be in dialog order. Its id is parsed as a
            // long, and a non-numeric id throws NumberFormatException.
            activity_Main.assistantService.addContactToGroup(Long.valueOf(listItem.contactInfo.contactId).longValue(), Long.valueOf(((ListEntry) this.items.get(n)).id).longValue());
        }
    }
}
