package com.gn.common.io;

import com.gn.common.exception.ArgumentNullException;

import java.io.File;

/**
 * Base class of the classes that read or write one file.
 */
public abstract class FileIO
{
	private final File file;

	public FileIO(File file)
	{
		// Rejected here, so getFile() never returns null.
		if (file == null)
		{
			throw new ArgumentNullException();
		}

		this.file = file;
	}

	public File getFile()
	{
		return this.file;
	}
}
