/*
 * Handles the pick made in a contact's long-press option dialog. Item 0 opens the contact in the
 * contacts app. Item 1 blocks the contact's number through the shared assistant service and then
 * refreshes the main list. The indexes follow the order of ListAdapterHelper's contactOptions
 * array.
 */
package com.calmerex.proassistant;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.ContactsContract;

final class ContactDialogClickListener implements DialogInterface.OnClickListener {
    final ContactLongClickListener owner;

    private final ItemInfo contactInfo;

    ContactDialogClickListener(ContactLongClickListener owner, ItemInfo contactInfo) {

      this.owner = owner;
      this.contactInfo = contactInfo;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
      switch (which) {
      case 0:
        Intent i = new Intent(Intent.ACTION_VIEW);
        // contactId is appended to the contacts content URI as the contact's id.
        Uri uri = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, String.valueOf(contactInfo.contactId));
        i.setData(uri);
        // The Context comes from the ListAdapterHelper that built the long-click listener, reached
        // through two owner links.
        owner.owner.context.startActivity(i);
        break;
      case 1:
        activity_Main.assistantService.blockNumber(contactInfo.number);
        activity_Main.listAdapter.refresh();

        break;
      }
    }
  }
