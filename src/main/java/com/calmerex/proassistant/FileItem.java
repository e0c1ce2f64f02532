/*
 * Records a File's directory flag, name, MIME type, modification time and size when built. The
 * hidden, selection and pin flags start false.
 */
package com.calmerex.proassistant;

import java.io.File;

public final class FileItem
{
	public File file;
	public boolean directory;
	public boolean hidden = false;
	public String name;
	public long modifiedTime;
	public boolean copySelected;
	public boolean pinned;
	public String mimeType;
	public boolean cutSelected;
	public long size;

	public FileItem(File file, String mimeType)
	{
		this(file);
		this.mimeType = mimeType;
	}

	public FileItem( File mFile )
	{
		file = mFile;
		directory = file.isDirectory();
		name = file.getName();

		// The type comes from the path, and the two-argument constructor then replaces it.
		mimeType = service_MyAssistant.getMimeType(this.file.getPath());
		
		// Any exception here is swallowed, and a field not yet read stays 0.
		try
		{
			modifiedTime = mFile.lastModified();

			size = mFile.length();
		} catch (Exception e)
		{}
	}
}
