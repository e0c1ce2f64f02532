/*
 * Shows the call blocker on/off toggle and sets its start state from the call_blocker_enable flag
 * in the default preferences, false when unset.
 */
package com.calmerex.proassistant;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.ToggleButton;

public class activity_CallBlocker extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.call_block);
		final ToggleButton OnOffButton = (ToggleButton) findViewById(R.id.callblocker_OnOffButton);
		
		// The listener is attached before setChecked below, so a setChecked that changes the
		// toggle's state also reaches CallBlockerToggleListener.
		OnOffButton.setOnCheckedChangeListener(new CallBlockerToggleListener(this));
		
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity_CallBlocker.this);
		boolean isEnable = prefs.getBoolean("call_blocker_enable", false);
		
		if(isEnable)
		{
			OnOffButton.setChecked(true);
		}
		else
		{
			OnOffButton.setChecked(false);
		}
	}
	


}
