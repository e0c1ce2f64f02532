/*
 * Polls activity_Loading.isReady. Once it is set, starts the main activity and finishes the
 * loading screen. Until then, each run refreshes the loading texts on the UI thread and reposts
 * the activity's loadingRunnable on its handler 100 ms later.
 */
package com.calmerex.proassistant;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

final class LoadingRunnable implements Runnable {
	final activity_Loading loadingActivity;
	public Context context;
	public LoadingRunnable(activity_Loading loadingActivity, Activity act) {
		this.loadingActivity = loadingActivity;
		this.context = act;
	}
	@Override
	public final void run() {
		if ( activity_Loading.isReady ) {
			
			Intent intent = new Intent(context, activity_Main.class);
			loadingActivity.startActivity(intent);
			
			// Finishing keeps the loading screen out of the back stack.
			loadingActivity.finish();

		} else {
			// refresh the texts and poll again shortly
			loadingActivity.runOnUiThread(new LoadingTextUpdater(this));
			loadingActivity.handler.postDelayed(loadingActivity.loadingRunnable, 100);
		}
	}
}
