/*
 * Sends the user from the rating dialog to this app's listing in the store.
 */
package com.calmerex.proassistant;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the app's page in the store, then closes the rating dialog.
 */
final class RateNowListener implements View.OnClickListener {
	private final Context context;
	private final Dialog dialog;

	RateNowListener(Context context, Dialog dialog) {
		this.context = context;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		// The market scheme is handled by the store app; the listing is found by this app's
		// package name, read when the button is clicked.
		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName())));
		dialog.dismiss();
	}
}
