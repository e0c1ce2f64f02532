package com.calmerex.proassistant;

import android.app.Activity;
import android.os.Bundle;

// Ends the whole application process as soon as this activity is opened.
public class class_kill extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		// The kill comes before super.onCreate. onStart repeats it in case this call returns.
		android.os.Process.killProcess(android.os.Process.myPid());
		super.onCreate(savedInstanceState);
	}
	@Override
	protected void onStart() {
		super.onStart();
		
		android.os.Process.killProcess(android.os.Process.myPid());
		
	}
}
