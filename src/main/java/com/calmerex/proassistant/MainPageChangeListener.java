package com.calmerex.proassistant;

import android.graphics.Color;

/**
 * Main pager listener. Only the single-argument a reacts.
 */
final class MainPageChangeListener implements android.support.v4.view.ac {

	final activity_Main mainActivity;
	
	MainPageChangeListener(activity_Main activity) {
		mainActivity = activity;
	}
	
	@Override
	public final void b(int state) {

	}

	@Override
	public final void a(int index, float arg1) {

	}

	@Override
	public final void a(int index) {
		// Every page sets the same top box colour. Indices above 2 change nothing.
		if (index == 0) {
			mainActivity.findViewById(R.id.main_TopInfoBox).setBackgroundColor(Color.rgb(0,136,180));
			activity_Main.access$1800(mainActivity);
		}

		// Page 1 triggers four activity calls in this order.
		if (index == 1) {
			mainActivity.findViewById(R.id.main_TopInfoBox).setBackgroundColor(Color.rgb(0,136,180));
			activity_Main.access$2400(mainActivity);
			activity_Main.access$2500(mainActivity);
			activity_Main.access$2600(mainActivity);
			activity_Main.access$2700(mainActivity);
		}

		if (index == 2) {
			mainActivity.findViewById(R.id.main_TopInfoBox).setBackgroundColor(Color.rgb(0,136,180));
		}
		
	}
}
