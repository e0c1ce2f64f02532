package com.calmerex.proassistant;

import android.view.View;

/**
 * Leaves the welcome page for step 1 and shows the step bar.
 */
final class ConfigStartClickListener implements View.OnClickListener {
	final activity_Configuration configuration;

	ConfigStartClickListener(activity_Configuration activity) {
		configuration = activity;
	}

	@Override
	public final void onClick(View v) {
		configuration.hideSteps();
		configuration.currentStep = 1;
		configuration.stepsLayout.setVisibility(View.VISIBLE);
		configuration.step1Layout.setVisibility(View.VISIBLE);
	}
}
