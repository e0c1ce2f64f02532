/*
 * Retry button handler that asks activity_LocationSender to request a location again for its
 * activity.
 */
package com.calmerex.proassistant;

import android.view.View;

final class LocationRetryListener implements View.OnClickListener {

	final activity_LocationSender locationActivity;
	
	LocationRetryListener(activity_LocationSender activity) {
		locationActivity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		activity_LocationSender.requestLocation(locationActivity);
	}
}
