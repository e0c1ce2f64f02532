package com.calmerex.proassistant;

import android.view.View;

/**
 * Step 2 goes back to step 1, step 1 to the welcome page, which has no step bar.
 */
final class ConfigBackClickListener implements View.OnClickListener {
	final activity_Configuration configuration;

	ConfigBackClickListener(activity_Configuration activity) {
		configuration = activity;
	}

	@Override
	public final void onClick(View v) {
		configuration.hideSteps();
		if (configuration.currentStep == 2) {
			configuration.currentStep = 1;
			configuration.step1Layout.setVisibility(View.VISIBLE);
		} else {
			configuration.currentStep = 0;
			configuration.stepsLayout.setVisibility(View.GONE);
			configuration.welcomeLayout.setVisibility(View.VISIBLE);
		}
	}
}
