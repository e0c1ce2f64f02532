/*
 * Gets the phone's GPS position and opens the SMS composer with a map link to it. The send
 * button's LocationRetryListener gets this activity; requestLocation either asks the user to turn
 * GPS on through LocationSettingsListener or shows progress and asks for a fix delivered to
 * LocationChangeListener. sendLocation turns a Location into the message and closes the screen.
 */
package com.calmerex.proassistant;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

public class activity_LocationSender extends Activity {
	LinearLayout progressLayout;
	private Button sendButton;
	LocationManager locationManager;

	static void requestLocation(activity_LocationSender sender) {
		if (sender.locationManager == null) {
			// Fetched on first use and kept in the field for later calls.
			sender.locationManager = (LocationManager) sender.getSystemService("location");
		}
		// With GPS off, only a dialog is shown; its positive button goes to
		// LocationSettingsListener and no location is requested.
		if (!sender.locationManager.isProviderEnabled("gps")) {
			new AlertDialog.Builder(sender).setTitle(R.string.gps_is_not_enabled).setMessage(R.string.location_sender_message)
					.setPositiveButton(R.string.yes, new LocationSettingsListener(sender)).setNegativeButton(R.string.cancel, null)
					.create().show();
		} else {
			sender.progressLayout.setVisibility(View.VISIBLE);
			LocationChangeListener listener = new LocationChangeListener(sender);
			// API 8 has no single-shot request
			if (Integer.valueOf(Build.VERSION.SDK).intValue() == Build.VERSION_CODES.FROYO) {
				// Minimum 500 ms and 100 m between updates.
				sender.locationManager.requestLocationUpdates("gps", 500L, 100.0F, listener);
			}
			// Above API 8 a single fix is requested and delivered on the main looper; below API 8
			// neither branch makes a request.
			if (Integer.valueOf(Build.VERSION.SDK).intValue() > Build.VERSION_CODES.FROYO) {
				sender.locationManager.requestSingleUpdate("gps", listener, Looper.getMainLooper());
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_locationsender);
		progressLayout = (LinearLayout) findViewById(R.id.actLocationSender_ProgressL);
		progressLayout.setVisibility(View.GONE);
		sendButton = (Button) findViewById(R.id.actLocationSender_SendButton);
		sendButton.setOnClickListener(new LocationRetryListener(this));
	}
	
	final void sendLocation(Location location) {
		// z=18 is the map zoom and q is latitude and longitude joined by a comma, e.g. 1.5,2.25.
		String locationURL = "http://maps.google.com/maps?z=18&q=" + location.getLatitude() + "," + location.getLongitude();

		String messageText = "";
		messageText += getString(R.string.open_this_link_and_nevigate_my_path_) + "\n\n";
		messageText += locationURL;
		Intent i2 = new Intent(Intent.ACTION_VIEW);
		i2.setData(Uri.parse("sms:"));
		// setType clears the data Uri set above, so the composer is picked by MIME type; the text
		// goes in both EXTRA_TEXT and sms_body.
		i2.setType("vnd.android-dir/mms-sms");
		i2.putExtra(Intent.EXTRA_TEXT, messageText);
		i2.putExtra("sms_body", messageText);

		startActivity(i2);
		// Finishing means returning from the SMS app doesn't land back on this screen.
		finish();
	}
	

}
