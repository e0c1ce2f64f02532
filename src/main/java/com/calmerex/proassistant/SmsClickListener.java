/*
 * Opens the messaging app on the conversation with an SMS row's number when the row is clicked.
 */
package com.calmerex.proassistant;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the conversation with the message's number.
 */
final class SmsClickListener implements View.OnClickListener {
	final ListAdapterHelper owner;
	private final ActionItem item;

	SmsClickListener(ListAdapterHelper owner, ActionItem item) {
		this.owner = owner;
		this.item = item;
	}

	@Override
	public final void onClick(View v) {
		// The number is appended to the sms: scheme as it is, e.g. 555123 gives sms:555123.
		owner.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("sms:" + item.number)));
	}
}
