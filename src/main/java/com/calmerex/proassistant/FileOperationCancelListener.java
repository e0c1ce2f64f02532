/*
 * Handles a click on a dialog button by doing nothing; it keeps the FileOperationClickListener it
 * is built with but never reads it.
 */
package com.calmerex.proassistant;

import android.content.DialogInterface;

final class FileOperationCancelListener implements DialogInterface.OnClickListener {

	final FileOperationClickListener fileOperationClickListener;

	FileOperationCancelListener(FileOperationClickListener listener) {
		fileOperationClickListener = listener;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
}
