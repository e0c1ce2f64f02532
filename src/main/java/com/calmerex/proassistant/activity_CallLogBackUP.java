/*
 * Screen for writing the call log to a .cl text file and choosing a backup to restore. onCreate
 * takes the backup folder from the running assistant service, proposes a name based on the current
 * date, and attaches the generate, choose and restore listeners; restore starts disabled and the
 * choose listener is given that button. saveCallLog is static and reads backupPath and
 * fileNameTextView from the activity it is given, so it depends on onCreate having run.
 */
package com.calmerex.proassistant;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.CallLog;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Date;

public class activity_CallLogBackUP extends Activity
{

	public activity_CallLogBackUP()
	{
		backupPath = "";
		selectedBackupPath = "";
	}

	/**
	 * Queries number, date, duration and type for every call and writes one line per call, each
	 * column as name='value' followed by the &lhiu&t; separator, e.g.
	 * number='123'&lhiu&t;date=...; a null column is written as 'null'.
	 */
	static void saveCallLog(activity_CallLogBackUP activity)
	{
		String columns[] = {"number", "date", "duration", "type"};
		Cursor cursor = activity.getContentResolver().query(CallLog.Calls.CONTENT_URI, columns, null, null, null);
		int columnCount = cursor.getColumnCount();
		StringBuilder builder = new StringBuilder();
		while (cursor.moveToNext())
		{
			String line = "";
			for (int i = 0; i < columnCount; i++)
			{
				line = line + cursor.getColumnName(i) + "='" + cursor.getString(i) + "'&lhiu&t;";
			}
			builder.append(line + "\n");
		}
		cursor.close();
		// The target is backupPath, a slash, the name typed in fileNameTextView and the .cl
		// extension.
		FileUtils.writeFile(activity.backupPath + "/" + activity.fileNameTextView.getText() + ".cl", builder.toString());
		Toast.makeText(activity, activity.getString(R.string.call_log_saved_successfully_in_) + activity.backupPath, Toast.LENGTH_SHORT).show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.backup_calllogs);
		// activity_Main.assistantService is read without a check, so the service must be set
		// before this screen opens.
		backupPath = activity_Main.assistantService.getCallLogBackupPath();
		TextView backupPathTextView = (TextView)findViewById(R.id.backup_calllogs_calllogsPathTextView);
		backupPathTextView.setText(getString(R.string.call_logs_message) + backupPath);
		Button generateButton = (Button)findViewById(R.id.backup_CallLog_Generate);
		Button restoreButton = (Button)findViewById(R.id.backup_CallLog_RestoreButton);
		fileNameTextView = (TextView)findViewById(R.id.backup_CallLog_name);
		progressLayout = (LinearLayout)findViewById(R.id.backupres_ProgroosLinear);
		progressText = (TextView)findViewById(R.id.backupres_ProgressText);
		progressBar = (ProgressBar)findViewById(R.id.backupres_ProgressProgressBar);
		step1Layout = (LinearLayout)findViewById(R.id.backupres_Step1Linear);
		// Turns spaces, colons and commas into underscores, then collapses doubled underscores in
		// one pass; e.g. "a, b" becomes "a__b" and then "a_b".
		String dateString = (new Date(System.currentTimeMillis())).toLocaleString().replace(" ", "_").replace(":", "_").replace(",", "_").replace("__", "_");
		fileNameTextView.setText(dateString);
		generateButton.setOnClickListener(new CallLogGenerateClickListener(this));
		((Button)findViewById(R.id.backup_CallLog_Choosebackup)).setOnClickListener(new CallLogChooseBackupClickListener(this, restoreButton));
		restoreButton.setEnabled(false);
		restoreButton.setOnClickListener(new CallLogRestoreClickListener(this));
	}

	/**
	 * Empty from the constructor until onCreate sets it; saveCallLog writes into this folder.
	 */
	String backupPath;
	String selectedBackupPath;
	LinearLayout step1Layout;
	LinearLayout progressLayout;
	TextView fileNameTextView;
	ProgressBar progressBar;
	TextView progressText;
}
