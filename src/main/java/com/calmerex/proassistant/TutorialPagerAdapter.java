/*
 * Supplies thirteen tutorial pages to a ViewPager, each a fresh inflation of layout_tutorial.
 * instantiateItem first shows or hides the welcome, tips and thank-you sections by position. It
 * then shifts the position down by one to pick images and strings for pages 1 to 11. The view
 * fields hold whatever the latest call looked up, and each branch reads only fields set in the
 * same call, so neighbouring pages built by the pager do not interfere.
 */
package com.calmerex.proassistant;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

// This is to handle Tutorial Pages
public final class TutorialPagerAdapter extends android.support.v4.view.PagerAdapter {

	private LinearLayout welcomePage;
	private LinearLayout thankyouPage;
	private LinearLayout tipsPage;

	private TextView titleText;
	private TextView bodyText;
	private ImageView imageOne;
	private ImageView imageTwo;
	private LinearLayout lowerBox;

	@Override
	public final int getCount() {
		// Positions run 0 to 12, the highest handled page plus one.
		return 13;
	}

	@Override
	public final boolean isViewFromObject(View view, Object obj) {
		return view == obj;
	}

	@Override
	public final Object instantiateItem(View container, int position) {
		LayoutInflater inflater = (LayoutInflater) container.getContext().getSystemService(Activity.LAYOUT_INFLATER_SERVICE);

		View view = inflater.inflate(R.layout.layout_tutorial, null);

		// Tags the page with its layout resource id, the same scheme MainPagerAdapter uses.
		view.setTag(R.layout.layout_tutorial);
		// Section containers are looked up only for pages 0, 1, 11 and 12, the pages whose
		// branches below change their visibility.
		if (position < 2 || position > 10) {
			welcomePage = (LinearLayout) view.findViewById(R.id.tutorial_Welcome);
			thankyouPage = (LinearLayout) view.findViewById(R.id.tutorial_Thankyou);
			tipsPage = (LinearLayout) view.findViewById(R.id.tutorial_TipsL);
		}

		// Text and image views are looked up for pages 1 to 11, the ones the switch fills.
		if (position < 12 && position > 0) {
			titleText = (TextView) view.findViewById(R.id.text1);
			bodyText = (TextView) view.findViewById(R.id.text2);
			imageOne = (ImageView) view.findViewById(R.id.image1);
			imageTwo = (ImageView) view.findViewById(R.id.image2);

		}

		// Pages 0 and 1 leave the thank-you section at its layout default.
		if (position == 0) {
			welcomePage.setVisibility(View.VISIBLE);
			tipsPage.setVisibility(View.GONE);

		} else if (position == 1) {
			welcomePage.setVisibility(View.GONE);
			tipsPage.setVisibility(View.VISIBLE);

		} else if (position > 1 && position < 11) {
			// middle tip pages keep the layout's default visibility
		} else if (position == 11) {
			thankyouPage.setVisibility(View.GONE);
			tipsPage.setVisibility(View.VISIBLE);

		} else if (position == 12) {

			// Page 12 is the only page that shows the thank-you section; page 11 hides it and
			// shows tips instead.
			tipsPage.setVisibility(View.GONE);
			thankyouPage.setVisibility(View.VISIBLE);

		}
		// After the decrement, case 0 is page 1 and case 10 is page 11. Pages 0 and 12 become -1
		// and 11, which match no case, so they get no images or text.
		position--;
		switch (position) {
		case 0:
			imageOne.setImageResource(R.drawable.tut11);
			imageTwo.setImageResource(R.drawable.tut12);
			titleText.setText(R.string.tut01);
			bodyText.setText(R.string.tutorial_tip12);
			break;

		case 1:
			imageOne.setImageResource(R.drawable.tut21);
			imageTwo.setImageResource(R.drawable.tut22);
			titleText.setText(R.string.tutorial_tip21);
			bodyText.setText(R.string.if_you_need_helps_we_are_here_just_tap_app_support_it_has_some_useful_questions_and_tutorials_with_advanced_support_system);
			break;

		case 2:
			imageOne.setImageResource(R.drawable.tut31);
			imageTwo.setImageResource(R.drawable.tut32);
			titleText.setText(R.string.tutorial_tip31);
			bodyText.setText(R.string.tutorial_tip32);
			break;
		case 3:
			imageOne.setImageResource(R.drawable.tut41);
			imageTwo.setImageResource(R.drawable.tut42);
			titleText.setText(R.string.tutorial_tip41);
			bodyText.setText(R.string.tutorial_tip42);
			break;
		case 4:
			imageOne.setImageResource(R.drawable.tut51);
			imageTwo.setImageResource(R.drawable.tut52);
			titleText.setText(R.string.tutorial_tip51);
			bodyText.setText(R.string.tutorial_tip52);
			break;
		case 5:
			imageOne.setImageResource(R.drawable.tut61);
			imageTwo.setImageResource(R.drawable.tut62);
			titleText.setText(R.string.tutorial_tip61);
			bodyText.setText(R.string.tutorial_tip62);
			break;
		case 6:
			imageOne.setImageResource(R.drawable.tut71);
			imageTwo.setImageResource(R.drawable.tut72);
			titleText.setText(R.string.tutorial_tip71);
			bodyText.setText(R.string.tutorial_tip72);
			break;
		case 7:
			imageOne.setImageResource(R.drawable.tut81);
			imageTwo.setImageResource(R.drawable.tut82);
			titleText.setText(R.string.tutorial_tip81);
			bodyText.setText(R.string.tutorial_tip82);
			break;
		case 8:
			imageOne.setImageResource(R.drawable.tut91);
			imageTwo.setImageResource(R.drawable.tut92);
			titleText.setText(R.string.tutorial_tip91);
			bodyText.setText(R.string.tutorial_tip92);
			break;
		case 9:
			// Only page 10 shows the lower box and page 11 hides it; other pages keep the layout
			// default.
			lowerBox = ((LinearLayout) view.findViewById(R.id.tutorial_LowerL));
			lowerBox.setVisibility(LinearLayout.VISIBLE);
			imageOne.setImageResource(R.drawable.tut101);
			imageTwo.setImageResource(R.drawable.tut102);
			titleText.setText(R.string.tutorial_tip101);
			bodyText.setText(R.string.tutorial_tip102);
			break;
		case 10:
			lowerBox = (LinearLayout) view.findViewById(R.id.tutorial_LowerL);
			// Page 11 sets only the first image, so the second keeps what the layout gives it.
			imageOne.setImageResource(R.drawable.tut111);
			titleText.setText(R.string.tutorial_tip11);
			lowerBox.setVisibility(LinearLayout.GONE);
			break;
		}

		((ViewPager) container).addView(view, 0);

		return view;
	}

	@Override
	public final void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View) object);
	}

}
