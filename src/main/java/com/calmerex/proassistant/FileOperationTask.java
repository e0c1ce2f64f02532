/*
 * Runs the assistant's shared fileOperationQueue on a background thread, carrying out each cut,
 * copy or delete in order until the queue is empty. onPreExecute looks up the progress bar and the
 * operation layout in the root view. During copies, onProgressUpdate sets the bar from kilobyte
 * counts. onPostExecute hides the layout, shows a toast naming a path that failed, and lists the
 * open folder again if the file manager is the current tool.
 */
package com.calmerex.proassistant;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class FileOperationTask extends AsyncTask {
	private View					rootView;
	private LinearLayout operationLayout;
	private ProgressBar	progressBar;
	private Context context;
	private FileOperationItem currentOperation;
	
	final service_MyAssistant owner;
	
	public FileOperationTask(service_MyAssistant assistant, Context context, View rootView) {
		owner = assistant;
		this.context = context;
		this.rootView = rootView;
	}

	/**
	 * The cut, copy and delete branches each remove the head item after handling it, even when it
	 * fails, so one failure does not stop the rest of the queue. Because failed is overwritten,
	 * only the last failing source is reported.
	 */
	private String processQueue() {
		String failed = null;
		while (owner.fileOperationQueue.size() > 0) {
			FileOperationItem fileOperationItem = owner.fileOperationQueue.get(0);
			switch (fileOperationItem.operation) {
			case cut: {
				File source = new File(fileOperationItem.source);
				// Moves the source into the target directory under its own name; renameTo returns
				// false instead of throwing when it cannot move.
				if (!source.renameTo(new File(fileOperationItem.target, source.getName())))
					failed = fileOperationItem.source;
				owner.fileOperationQueue.remove(0);
				break;
			}
			case copy: {
				this.currentOperation = fileOperationItem;
				try {
					copyRecursive(new File(fileOperationItem.source), new File(fileOperationItem.target));
				} catch (IOException ex) {
					ex.printStackTrace();
					failed = fileOperationItem.source;
				}
				owner.fileOperationQueue.remove(0);
				break;
			}
			case delete: {
				// Failures while deleting are not recorded in failed, so they produce no toast.
				deleteRecursive(new File(fileOperationItem.source));
				owner.fileOperationQueue.remove(0);
				break;
			}
			default:
				break;
			}
		}
		// The last item that could not be copied or moved, or null, for onPostExecute to report.
		return failed;
	}

	/**
	 * Deletes children before the parent, because File.delete cannot remove a directory that still
	 * has entries.
	 */
	private static void deleteRecursive(File file) {
		File[] children = file.listFiles();
		if (children != null)
			for (File child : children)
				deleteRecursive(child);
		file.delete();
	}

	/**
	 * Target is the directory to copy into. A directory is recreated there under its own name:
	 * copying /a/b into /c makes /c/b and copies each child into /c/b. A file is written as target
	 * plus "/" plus its name, so /a/x.txt copied to /c becomes /c/x.txt.
	 */
	private void copyRecursive(File source, File target) throws IOException {

		if (source.isDirectory()) {
			target = new File(target, source.getName());
			if (!target.exists() && !target.mkdirs())
				throw new IOException("Cannot create dir " + target.getAbsolutePath());
			String[] filesToCopy = source.list();
			for (int i = 0; i < filesToCopy.length; i++) {
				copyRecursive(new File(source, filesToCopy[i]), target);
			}
		} else {
			// Size in whole kilobytes, used as the progress maximum.
			long size = source.length() / 1024;
			// make sure the target's parent directory exists
			File parent = target.getParentFile();
			if (parent != null)
				if (!parent.exists() && !parent.mkdirs())
					throw new IOException("Cannot create dir " + parent.getAbsolutePath());

			InputStream in = new FileInputStream(source);
			OutputStream out = null;
			try {
				out = new FileOutputStream(target + "/" + source.getName());

				// Copy the bits from input stream to output stream
				byte[] buf = new byte[1024 * 64];
				int len;
				long amount = 0;
				while ((len = in.read(buf)) > 0) {
					out.write(buf, 0, len);
					// Progress counts 64 KB reads, so it is a multiple of 64. For a 200 KB file
					// the four reads report 64, 128, 192 and 256 against a maximum of 200, and
					// ProgressBar keeps the shown value at its maximum.
					amount ++;
					this.publishProgress(new Long[] {amount * 64l, size});
				}
			} finally {
				in.close();
				if (out != null) out.close();
			}
		}
	}
	
	@Override
	protected final Object doInBackground(Object... params) {
		return processQueue();
	}

	@Override
	protected final void onCancelled() {
		super.onCancelled();
	}

	@Override
	protected final void onPostExecute(Object result) {
		// operationLayout stays null when no root view was given, hence the check.
		if (operationLayout != null) operationLayout.setVisibility(LinearLayout.GONE);
		if (result != null)
			Toast.makeText(context, context.getString(R.string.could_not_copy_or_move_) + result, Toast.LENGTH_LONG).show();
		// the open folder is listed again as it now is
		if (activity_Main.fileBrowser != null && activity_Main.currentTool == ToolType.fileManager)
			activity_Main.openFolder(new File(activity_Main.currentFolder));
		super.onPostExecute(result);
	}

	@Override
	protected final void onPreExecute() {
		if(activity_Main.fileBrowser != null)
			activity_Main.fileBrowser.prepareFileOperation();
		if(this.rootView != null) {
			this.progressBar = (ProgressBar)this.rootView.findViewById(R.id.main_FileOperation_Progress);
			this.operationLayout = (LinearLayout)this.rootView.findViewById(R.id.main_FileOperation);
		}
		super.onPreExecute();
	}

	@Override
	protected final void onProgressUpdate(Object... values) {
		// Each update carries the copied kilobytes first and the file size in kilobytes second, as
		// published by copyRecursive.
		Long[] val = (Long[])values;
		if (this.progressBar != null) {
			long max = Long.valueOf(val[1]).longValue();
			long progress = Long.valueOf(val[0]).longValue();
			// Both values are narrowed to int for the ProgressBar API.
			progressBar.setMax((int)max);
			progressBar.setProgress((int)progress);
		}
		super.onProgressUpdate(val);
	}

}
