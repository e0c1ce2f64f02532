package com.calmerex.proassistant;

import android.view.View;

/**
 * Step 1 goes on to step 2, step 2 to the thank-you page, which has no step bar.
 */
final class ConfigNextClickListener implements View.OnClickListener {
	final activity_Configuration configuration;

	ConfigNextClickListener(activity_Configuration activity) {
		configuration = activity;
	}

	@Override
	public final void onClick(View v) {
		configuration.hideSteps();
		if (configuration.currentStep == 1) {
			configuration.currentStep = 2;
			configuration.step2Layout.setVisibility(View.VISIBLE);
		} else {
			configuration.currentStep = 3;
			configuration.stepsLayout.setVisibility(View.GONE);
			configuration.thankYouLayout.setVisibility(View.VISIBLE);
		}
	}
}
