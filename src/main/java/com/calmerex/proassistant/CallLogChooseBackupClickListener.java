/*
 * Drives the restore-source chooser of the call log backup screen: the view click scans the backup
 * folder and shows a dialog of names, and the dialog click maps the picked row back to a full
 * path.
 */
package com.calmerex.proassistant;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists the .cl files of the backup folder; the one picked goes to the activity's selectedBackupPath, and
 * Restore is enabled.
 */
final class CallLogChooseBackupClickListener implements View.OnClickListener, DialogInterface.OnClickListener {
	final activity_CallLogBackUP backUpActivity;
	private final Button restoreButton;
	/**
	 * Full paths in the same order as the names shown, so a dialog row index maps straight to its
	 * path.
	 */
	private final List<String> paths = new ArrayList<String>();

	CallLogChooseBackupClickListener(activity_CallLogBackUP activity, Button restoreButton) {
		backUpActivity = activity;
		this.restoreButton = restoreButton;
	}

	@Override
	public final void onClick(View v) {
		// Cleared on every open so paths from an earlier scan never shift the indexes of this one.
		paths.clear();
		List<String> names = new ArrayList<String>();
		File[] files = new File(backUpActivity.backupPath).listFiles();
		// listFiles returns null for a missing or unreadable folder, which then shows the
		// no-backup message like an empty folder.
		if (files != null)
			for (File file : files)
				if (file.getName().endsWith(".cl")) {
					paths.add(file.getPath());
					names.add(file.getName());
				}
		AlertDialog.Builder builder = new AlertDialog.Builder(backUpActivity);
		builder.setTitle(R.string.please_select_an_backup_to_restore);
		if (names.isEmpty())
			builder.setMessage(R.string.there_is_no_backup_to_restore_);
		else
			builder.setItems(names.toArray(new String[names.size()]), this);
		builder.setNegativeButton(R.string.cancel, null);
		builder.create().show();
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// which indexes paths as filled by the latest scan; the restore listener reads
		// selectedBackupPath, so the path is set before Restore is enabled.
		backUpActivity.selectedBackupPath = paths.get(which);
		restoreButton.setEnabled(true);
	}
}
