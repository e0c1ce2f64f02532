/*
 * Screen for restoring SMS messages from a backup file. The browse button's
 * FileBrowseClickListener receives this activity, and showBackupChooser is static and takes the
 * activity, so listener classes can open the file list. A picked file goes to
 * BackupFileSelectListener with both the names and the File array. The generate button starts
 * disabled with RestoreStartClickListener attached, and the name view, selectedBackupName and
 * progress widgets are package-visible so those listeners share state with the activity.
 */
package com.calmerex.proassistant;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;

public class activity_MessageRestore extends Activity {
	TextView backupNameTextView;
	private Button backupSelectButton;
	Button generateButton;
	LinearLayout progressLayout;
	String selectedBackupName;
	TextView progressText;
	ProgressBar progressBar;
	LinearLayout step1Layout;

	/**
	 * The backup folder is created if missing so that listing it finds a directory. An empty
	 * folder, or one that can't be listed, shows a toast instead of the dialog.
	 */
	static void showBackupChooser(activity_MessageRestore restore) {
		AlertDialog.Builder builder = new AlertDialog.Builder(restore);
		builder.setTitle(R.string.please_select_an_backup_to_restore);
		if (!new File(activity_Main.assistantService.getMessageBackupPath()).exists()) {
			new File(activity_Main.assistantService.getMessageBackupPath()).mkdirs();
		}
		File[] files = new File(activity_Main.assistantService.getMessageBackupPath()).listFiles();
		if (files != null && files.length != 0) {
			// names[i] is the name of files[i], so a dialog index picks the file at the same
			// position.
			String[] names = new String[files.length];
			for (int i = 0; i < names.length; i++) {
				names[i] = files[i].getName();
			}
			builder.setItems(names, new BackupFileSelectListener(restore, names, files));
			builder.create().show();
			return;
		}
		Toast.makeText(restore, R.string.there_is_no_backup_to_restore_, Toast.LENGTH_LONG).show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.backup_messagerestore);
		backupNameTextView = (TextView) findViewById(R.id.backupRes_BackupName);
		backupSelectButton = (Button) findViewById(R.id.backupRes_BackupSelectButton);
		generateButton = (Button) findViewById(R.id.backupres_GenerateButton);
		step1Layout = (LinearLayout) findViewById(R.id.backupres_Step1Linear);
		progressLayout = (LinearLayout) findViewById(R.id.backupres_ProgroosLinear);
		progressText = (TextView) findViewById(R.id.backupres_ProgressText);
		progressBar = (ProgressBar) findViewById(R.id.backupres_ProgressProgressBar);
		// Progress starts hidden, so only the step layout shows on open.
		progressLayout.setVisibility(View.GONE);
		// Starts disabled, with RestoreStartClickListener already attached for when it is enabled.
		generateButton.setEnabled(false);
		generateButton.setOnClickListener(new RestoreStartClickListener(this));
		backupSelectButton.setOnClickListener(new FileBrowseClickListener(this));
	}
}
