/*
 * Dialog button handler that opens the system location source settings; the sender activity only
 * starts the screen, and the button index is ignored.
 */
package com.calmerex.proassistant;

import android.content.DialogInterface;
import android.content.Intent;

final class LocationSettingsListener implements DialogInterface.OnClickListener {

	final activity_LocationSender locationActivity;
	
	LocationSettingsListener(activity_LocationSender activity) {
		locationActivity = activity;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		locationActivity.startActivity(new Intent(
				android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS));
	}
}
