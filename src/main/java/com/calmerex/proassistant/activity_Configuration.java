/*
 * First-run configuration wizard made of a welcome page, two step pages inside a steps container,
 * and a thank-you page. onCreate finds the views, gives each of the four buttons its own listener
 * built with this activity, and opens on the welcome page. currentStep, the page layouts and the
 * music, auto backup and call contact checkboxes are package-visible, so those listener objects
 * can read and change them through the activity they hold.
 */
package com.calmerex.proassistant;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

public class activity_Configuration extends Activity
{

	public activity_Configuration()
	{
		// The constructor sets 1, but onCreate sets 0 once the welcome page is showing, so 0 is
		// the value on the welcome page.
		currentStep = 1;
	}

	/**
	 * Hides all four pages but leaves stepsLayout as it is; the caller then shows the one page it
	 * wants.
	 */
	final void hideSteps()
	{
		welcomeLayout.setVisibility(View.GONE);
		step1Layout.setVisibility(View.GONE);
		step2Layout.setVisibility(View.GONE);
		thankYouLayout.setVisibility(View.GONE);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_configuration);
		firstButton = (Button)findViewById(R.id.ac_conf_FirstButton);
		nextButton = (Button)findViewById(R.id.next);
		backButton = (Button)findViewById(R.id.back);
		endButton = (Button)findViewById(R.id.endbutton);
		musicCheckBox = (CheckBox)findViewById(R.id.checkmusic);
		autoBackupCheckBox = (CheckBox)findViewById(R.id.checkautobackup);
		callContactCheckBox = (CheckBox)findViewById(R.id.checkcallcontact);
		welcomeLayout = (LinearLayout)findViewById(R.id.tutorial_Welcome);
		stepsLayout = (LinearLayout)findViewById(R.id.steps);
		step1Layout = (LinearLayout)findViewById(R.id.step1);
		step2Layout = (LinearLayout)findViewById(R.id.step2);
		thankYouLayout = (LinearLayout)findViewById(R.id.tutorial_Thankyou);
		firstButton.setOnClickListener(new ConfigStartClickListener(this));
		nextButton.setOnClickListener(new ConfigNextClickListener(this));
		backButton.setOnClickListener(new ConfigBackClickListener(this));
		endButton.setOnClickListener(new ConfigEndClickListener(this));
		// Opening state: every page and the steps container hidden, then only the welcome page
		// shown, with currentStep set to 0.
		hideSteps();
		currentStep = 0;
		stepsLayout.setVisibility(View.GONE);
		welcomeLayout.setVisibility(View.VISIBLE);
	}

	int currentStep;
	private Button firstButton;
	private Button nextButton;
	private Button backButton;
	private Button endButton;
	LinearLayout thankYouLayout;
	LinearLayout step1Layout;
	LinearLayout step2Layout;
	LinearLayout welcomeLayout;
	LinearLayout stepsLayout;
	CheckBox musicCheckBox;
	CheckBox callContactCheckBox;
	CheckBox autoBackupCheckBox;

}
