package com.calmerex.proassistant;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * The app's preferences, in the default preferences where the code reads them.
 */
public class prefesActivity extends PreferenceActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.prefes);
	}
}
