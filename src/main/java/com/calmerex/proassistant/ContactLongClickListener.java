/*
 * Opens an option dialog when a contact row is long-pressed. The dialog is titled with the
 * contact's name and number on two lines, and the picked item goes to ContactDialogClickListener.
 */
package com.calmerex.proassistant;

import android.app.AlertDialog;
import android.view.View;

final class ContactLongClickListener implements View.OnLongClickListener {
    final ListAdapterHelper owner;

    private final ItemInfo contactInfo;

    ContactLongClickListener(ListAdapterHelper owner, ItemInfo contactInfo) {

      this.owner = owner;
      this.contactInfo = contactInfo;
    }

    @Override
    public final boolean onLongClick(View v) {
      AlertDialog.Builder builder = new AlertDialog.Builder(owner.context);

      builder.setItems(owner.contactOptions, new ContactDialogClickListener(this, contactInfo));
      builder.setTitle(contactInfo.name + "\n(" + contactInfo.number + ")");
      AlertDialog alert = builder.create();
      alert.show();
      // Returning false reports the long press as not consumed.
      return false;
    }
  }
