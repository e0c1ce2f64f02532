/*
 * Supplies the three main pages of a ViewPager: tools, the list box and the media player. Each
 * page is inflated fresh on request and tagged with its layout resource id.
 */
package com.calmerex.proassistant;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;

public final class MainPagerAdapter extends android.support.v4.view.PagerAdapter {

	// number of main pages
	@Override
	public final int getCount() {
		return 3;
	}

	@Override
	public final boolean isViewFromObject(View view, Object obj) {
		// instantiateItem returns the page view itself as the key, so an identity test matches
		// them.
		return view == obj;
	}

	@Override
	public final Object instantiateItem(View container, int position) {
		LayoutInflater inflater = (LayoutInflater) container.getContext().getSystemService(Activity.LAYOUT_INFLATER_SERVICE);

		int layout = 0;
		switch (position) {
		case 0:
			layout = R.layout.tools;
			break;
		case 1:

			layout = R.layout.main_listbox;
			break;

		case 2:
			layout = R.layout.main_mediaplayer;
		}

		View view = inflater.inflate(layout, null);
		view.setTag(layout);
		((ViewPager) container).addView(view, 0);

		return view;
	}

	@Override
	public final void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View) object);
	}

}
