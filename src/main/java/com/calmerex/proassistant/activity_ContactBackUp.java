/*
 * Screen for backing up and restoring contacts. onCreate hides the progress area, wires the backup
 * button to ContactBackupClickListener together with the file name view, and wires the restore
 * button to ContactRestoreClickListener. The step and progress views are package-visible fields,
 * reachable through the activity reference those listeners pass on to ContactBackupTask and
 * ContactRestoreTask.
 */
package com.calmerex.proassistant;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class activity_ContactBackUp extends Activity
{

	public activity_ContactBackUp()
	{
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.backup_contact);
		TextView backupNameTextView = (TextView)findViewById(R.id.backup_Contact_FileName);
		Button backupButton = (Button)findViewById(R.id.backup_Contact_Generate);
		progressLayout = (LinearLayout)findViewById(R.id.backup_Contact_ProgroosLinear);
		step1Layout = (LinearLayout)findViewById(R.id.backup_Contact_Step1Linear);
		progressBar = (ProgressBar)findViewById(R.id.backup_Contact_ProgressProgressBar);
		progressText = (TextView)findViewById(R.id.backup_Contact_progress);
		// Progress starts hidden, so only the step layout shows when the screen opens.
		progressLayout.setVisibility(View.GONE);
		restoreButton = (Button)findViewById(R.id.backup_Contact_Restore);
		restoreButton.setOnClickListener(new ContactRestoreClickListener(this));
		backupButton.setOnClickListener(new ContactBackupClickListener(this, backupNameTextView));
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
	}

	LinearLayout progressLayout;
	LinearLayout step1Layout;
	TextView progressText;
	ProgressBar progressBar;
	private Button restoreButton;
}
