/*
 * Shows the about screen and fills its small text with the installed version name from the package
 * manager.
 */
package com.calmerex.proassistant;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

public class activity_aboutUs extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about_us);
		
		TextView txt = (TextView) findViewById(R.id.aboutUs_smallText);
		
		//Getting app version name
		try {
			// Flag 0 requests basic package info, which includes versionName; if the lookup fails,
			// the text keeps its layout value.
			String versionName = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName;
		
			//Setting App version
			txt.setText("App Version : " + versionName);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		
	};
}
