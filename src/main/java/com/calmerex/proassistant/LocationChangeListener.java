/*
 * Passes each location fix to the sender activity's sendLocation; provider enable, disable and
 * status events are ignored.
 */
package com.calmerex.proassistant;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

final class LocationChangeListener implements LocationListener {

	final activity_LocationSender locationActivity;
	
	LocationChangeListener(activity_LocationSender activity) {
		locationActivity = activity;
	}
	
	@Override
	public final void onLocationChanged(Location location) {
		// Runs for every fix delivered, so sendLocation can be called more than once.
		locationActivity.sendLocation(location);
	}

	@Override
	public final void onProviderDisabled(String provider) {

	}

	@Override
	public final void onProviderEnabled(String provider) {

	}

	@Override
	public final void onStatusChanged(String provider, int status, Bundle extras) {

	}
}
