/*
 * Decides whether to show a rating dialog and keeps its counters in the "apprater" preferences
 * file, adding one to the launch count on each call and recording the first launch time once. The
 * dialog has three buttons. One opens rating through RateNowListener, one only dismisses it, and
 * one hands the same preferences editor to DontShowAgainListener, which sets "dontshowagain" so
 * that later calls return at once.
 */
package com.calmerex.proassistant;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class AppRaterHelper {
	private static boolean	forceShow	= false;
	
	public static void maybeShowRatingDialog(Context context, boolean forceShow) {
		AppRaterHelper.forceShow = forceShow;
		
		SharedPreferences sharedprefes = context.getSharedPreferences("apprater", Context.MODE_PRIVATE);
		if(!sharedprefes.getBoolean("dontshowagain", false)) {
			SharedPreferences.Editor editor = sharedprefes.edit();
			long launchCount = 1L + sharedprefes.getLong("launch_count", 0L);
			editor.putLong("launch_count", launchCount);
			Long delay = Long.valueOf(0L);
			Long firstLaunchDate = Long.valueOf(sharedprefes.getLong("date_firstlaunch", 0L));
			// Zero means no first launch has been recorded yet, so the current time is stored and
			// from then on kept.
			if(firstLaunchDate.longValue() == 0L) {
				firstLaunchDate = Long.valueOf(System.currentTimeMillis());
				editor.putLong("date_firstlaunch", firstLaunchDate.longValue());
			}
			// With delay at zero the time test passes as soon as the first launch time has been
			// set, so in practice the count of 20 and the forceShow flag decide whether the dialog
			// appears.
			if(launchCount >= 20L && System.currentTimeMillis() >= firstLaunchDate.longValue() + delay.longValue() && AppRaterHelper.forceShow) {
				Dialog appRating = new Dialog(context);
				appRating.setTitle(context.getString(R.string.rate_) + "Pro Assistant");

				LinearLayout ll = new LinearLayout(context);
				ll.setOrientation(LinearLayout.VERTICAL);

				TextView tv = new TextView(context);
				tv.setText(context.getString(R.string.rate_message1) + "Pro Assistant" + context.getString(R.string.rate_message));
				tv.setWidth(240);
				tv.setPadding(4, 0, 4, 10);
				tv.setTextColor(Color.WHITE);
				ll.addView(tv);

				ll.setPadding(10, 10, 10, 10);

				Button rateNow = new Button(context);
				rateNow.setText(context.getString(R.string.rate_) + "Pro Assistant");
				rateNow.setOnClickListener(new RateNowListener(context, appRating));
				ll.addView(rateNow);

				Button rateLater = new Button(context);
				rateLater.setText(R.string.remind_me_later);
				rateLater.setOnClickListener(new DialogDismissListener(appRating));
				ll.addView(rateLater);

				Button rateNever = new Button(context);
				rateNever.setText(R.string.no_thanks);
				rateNever.setOnClickListener(new DontShowAgainListener(editor, appRating));
				ll.addView(rateNever);

				appRating.setContentView(ll);
				appRating.show();
			}
			// Commits the new count and first launch time whether or not the dialog was shown;
			// DontShowAgainListener commits this same editor again later if its button is pressed.
			editor.commit();
		}
	}

}
