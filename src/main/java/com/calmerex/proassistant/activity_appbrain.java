package com.calmerex.proassistant;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import java.util.Date;

/**
 * On creation, calls two flurry hooks and cancels notification 72. It then saves a time seven days
 * ahead as a millisecond string under the key activity_appbrain in the private internal_prefs. No
 * layout is set.
 */
public class activity_appbrain extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		com.flurry.android.f.b();
		com.flurry.android.b.a(this, "APP_SPLASH_HOOK");

		NotificationManager notificationManager = (NotificationManager) getSystemService(android.content.Context.NOTIFICATION_SERVICE);
		notificationManager.cancel(72);

		SharedPreferences prefs = getSharedPreferences("internal_prefs", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();

		Date date = new Date(System.currentTimeMillis());
		// Date rolls over past month end, e.g. day 28 of a 30-day month plus 7 becomes day 5 of
		// the next month.
		date.setDate(7 + date.getDate());

		editor.putString("activity_appbrain", String.valueOf(date.getTime()));
		// commit writes synchronously, so the value is stored before super.onCreate runs.
		editor.commit();

		super.onCreate(savedInstanceState);
	}

}
