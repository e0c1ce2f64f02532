/*
 * Screen for backing up SMS messages to a .mb file. onCreate proposes a file name from the current
 * date, shows the message backup path from the assistant service, and hands the name view to
 * MessageBackupClickListener. The step layout, progress layout, bar and text are package-visible
 * for that backup flow, and the progress area starts hidden.
 */
package com.calmerex.proassistant;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.Date;

public class activity_MessageBackUp extends Activity {
	LinearLayout step1Layout;
	LinearLayout progressLayout;
	TextView progressText;
	ProgressBar progressBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.backup_messageback);
		TextView backupNameTextView = (TextView) findViewById(R.id.backup_FileNameTextView);
		Button generateButton = (Button) findViewById(R.id.backup_GenerateButton);
		// Same underscore rules as the call log name, but .mb is part of the proposed text, so the
		// user sees and can edit the extension.
		String dateString = (new Date(System.currentTimeMillis())).toLocaleString()
				.replace(" ", "_").replace(":", "_").replace(",", "_")
				.replace("__", "_")
				+ ".mb";
		backupNameTextView.setText(dateString);
		((TextView) findViewById(R.id.backup_Message_Path)).setText("backup path is : "+activity_Main.assistantService.getMessageBackupPath());
		progressLayout = (LinearLayout) findViewById(R.id.backup_ProgroosLinear);
		step1Layout = (LinearLayout) findViewById(R.id.backup_Step1Linear);
		progressBar = (ProgressBar) findViewById(R.id.backup_ProgressProgressBar);
		progressText = (TextView) findViewById(R.id.backup_ProgressText);
		progressLayout.setVisibility(View.GONE);
		generateButton.setOnClickListener(new MessageBackupClickListener(this,
				backupNameTextView));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
