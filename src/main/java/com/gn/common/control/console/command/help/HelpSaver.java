/*
 * Writes a Help's content to a file, replacing any existing file at that path.
 */
package com.gn.common.control.console.command.help;

import com.gn.common.exception.ArgumentNullException;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class HelpSaver
{
	public void saver(Help help, File destinationFile) throws IOException
	{
		BufferedWriter buffer = null;
		if (help == null)
		{
			throw new ArgumentNullException();
		}
		
		if (destinationFile == null)
		{
			throw new ArgumentNullException();
		}
		
		if (destinationFile.exists() == true)
		{
			// The return values of delete and createNewFile are ignored; the FileWriter below
			// truncates or creates the file in either case.
			destinationFile.delete();
		}
		
		destinationFile.createNewFile();
		
		try
		{
			FileWriter writer = new FileWriter(destinationFile);
			buffer = new BufferedWriter(writer);
			buffer.append(help.getContent());
		}
		finally
		{			
			// If the FileWriter constructor throws, buffer is still null and nothing is closed
			// here.
			if (buffer != null)
			{
				buffer.flush();
				buffer.close();
			}
		}
	}
}
