/*
 * Sets the top info box to the same blue on every page switch and refreshes the views of the
 * selected page through activity_Main's static helpers. Only pages 0 to 2 are handled; other
 * indexes change nothing.
 */
package com.calmerex.proassistant;

import android.graphics.Color;

/**
 * Main pager listener. Only onPageSelected reacts.
 */
final class MainPageChangeListener implements android.support.v4.view.ViewPager.OnPageChangeListener {

	final activity_Main mainActivity;
	
	MainPageChangeListener(activity_Main activity) {
		mainActivity = activity;
	}
	
	@Override
	public final void onPageScrollStateChanged(int state) {

	}

	@Override
	public final void onPageScrolled(int index, float arg1, int arg2) {

	}

	@Override
	public final void onPageSelected(int index) {
		if (index == 0) {
			mainActivity.findViewById(R.id.main_TopInfoBox).setBackgroundColor(Color.rgb(0,136,180));
			// Page 0 also refreshes the blocked calls count before the views update.
			activity_Main.showBlockedCallsCount(mainActivity);
			activity_Main.updateViews(mainActivity);
		}

		if (index == 1) {
			mainActivity.findViewById(R.id.main_TopInfoBox).setBackgroundColor(Color.rgb(0,136,180));
			// The list is rebuilt in order: cleared, refilled, sorted, then the views are updated.
			// Sorting before filling would sort an empty list.
			activity_Main.clearList(mainActivity);
			activity_Main.fillList(mainActivity);
			activity_Main.sortList(mainActivity);
			activity_Main.updateViews(mainActivity);
		}

		if (index == 2) {
			mainActivity.findViewById(R.id.main_TopInfoBox).setBackgroundColor(Color.rgb(0,136,180));
			activity_Main.updateViews(mainActivity);
		}
		
	}
}
