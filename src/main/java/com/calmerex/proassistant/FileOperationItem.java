/*
 * Plain holder for one queued file operation: a source path, a target path and the kind of
 * operation that FileOperationTask performs on them.
 */
package com.calmerex.proassistant;

public final class FileOperationItem {
	String source = "";
	String target = "";
	FileOperation operation;

	public FileOperationItem(String sourcePath, String targetPath, FileOperation fileoperation) {
		source = "";
		target = "";
		source = sourcePath;
		target = targetPath;
		operation = fileoperation;
	}
}
