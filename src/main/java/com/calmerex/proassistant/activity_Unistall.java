package com.calmerex.proassistant;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

/**
 * Shows a short toast when created; it sets no layout and does nothing else.
 */
public class activity_Unistall extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Toast.makeText(this, "Gona be delete", Toast.LENGTH_SHORT).show();
	}
	
	
	
	
}
