/*
 * Walks a directory tree into a flat list of File objects, shares one file through the system
 * chooser, and writes a string to a file as UTF-8. findFiles starts the walk, and collectFiles
 * recurses, calling listChildren for each directory. During the walk the static fileCount and
 * activity_Loading.emptyText are updated.
 */
package com.calmerex.proassistant;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.util.ArrayList;

/**
 * Utilities for working with the files on the device.
 */
public final class FileUtils {
	public static int fileCount = 0;
	public static boolean fileIndexing = true;

	// Returns the filtered children of a visible directory
	private static ArrayList listChildren(File dir) {
		ArrayList list = new ArrayList();
		// Each scanned directory overwrites activity_Loading.emptyText, which ends up holding the most
		// recent path.
		activity_Loading.emptyText = dir.getPath();

		// listFiles returns null for an unreadable directory, and the exception this causes in the
		// loop is caught, so such a directory yields an empty list.
		try {
			if (dir.isDirectory() && !dir.isHidden()) {
				File[] files = dir.listFiles(new ExtensionlessFileFilter());
				for (File f : files) {
					list.add(f);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	public static ArrayList findFiles(String path) {
		ArrayList list = new ArrayList();

		collectFiles(new File(path), list);
		return list;
	}

	public static void shareFile(Context mContext, FileItem file) {
		Intent share = new Intent(Intent.ACTION_SEND);
		Uri uri = Uri.fromFile(file.file);

		share.setType(file.mimeType);
		share.putExtra(Intent.EXTRA_STREAM, uri);
		mContext.startActivity(Intent.createChooser(share, mContext.getString(R.string.share_) + file.name));
	}

	// Recursively collects everything below dir into list
	private static void collectFiles(File dir, ArrayList list) {
		// Records the list size when each call starts, before that directory's children are added,
		// so the value trails the final total.
		fileCount = list.size();
		ArrayList children = listChildren(dir);
		int size = children.size();

		// Direct children are appended before any recursion, so root holding dir A and file b
		// gives A, b, then A's entries.
		for (int i = 0; i < size; i++)
			list.add((File) children.get(i));

		for (int i = 0; i < children.size(); i++) {
			collectFiles((File) children.get(i), list);
		}
	}

	public static void writeFile(String path, String data) {
		try {
			File file = new File(path);

			// A bare file name has no parent, so getParentFile returns null and the last catch
			// handles the failure.
			if (!file.getParentFile().exists()) {
				file.getParentFile().mkdirs();
			}

			file = new File(path);
			// Without the append flag the stream truncates, so an existing file is replaced.
			Writer out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file), "UTF8"));
			try {
				out.append(data);
				out.flush();
			} finally {
				out.close();
			}
		} catch (UnsupportedEncodingException e) {
			System.out.println(e.getMessage());
		} catch (IOException e) {
			System.out.println(e.getMessage());
		} catch (Exception e) {
			System.out.println(e.getMessage());
		}
	}

}
