/*
 * Supplies the loading activity's view switcher with text views styled as Loading_LargeText; the
 * switcher calls makeView for each child it needs.
 */
package com.calmerex.proassistant;

import android.view.View;
import android.widget.TextView;
import android.widget.ViewSwitcher;

final class LoadingViewFactory implements ViewSwitcher.ViewFactory {
	
	final activity_Loading loadingActivity;
	LoadingViewFactory(activity_Loading loadingActivity) {
		this.loadingActivity = loadingActivity;
	}

	@Override
	public final View makeView() {
		TextView view = new TextView(loadingActivity);
		view.setTextAppearance(loadingActivity, R.style.Loading_LargeText);
		return view;
	}
}
