/*
 * Builds Help objects from text files on disk. The folder variant lists the regular files ending
 * in ".txt", strips that suffix to form each help name, reads each file through the single-file
 * load, and stores the results in a new HelpManager keyed by name. Each method validates its path
 * (null, missing, wrong kind) before it does any I/O.
 */
package com.gn.common.control.console.command.help;

import com.gn.common.exception.ArgumentNullException;

import java.io.File;
import java.io.FileFilter;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

public class HelpLoader {
	private static final String HELP_FILE_EXTENSION = ".txt";

	/**
	 * Checks run in order: null file, missing file, not a regular file, then null name. The first
	 * failing check decides which exception is thrown. FileReader decodes with the platform
	 * default charset.
	 */
	public Help load(File helpFile, String helpName) throws IOException {
		FileReader reader = null;
		if (helpFile == null) {
			throw new ArgumentNullException();
		}

		if (helpFile.exists() == false) {
			throw new FileNotFoundException();
		}

		if (helpFile.isFile() == false) {
			throw new RuntimeException(
					"Die Hilfedatei konnte nicht geladen werden, da der übergebene Pfad nicht auf eine Datei zeigt.");
		}

		if (helpName == null) {
			throw new ArgumentNullException();
		}

		try {
			reader = new FileReader(helpFile);
			StringBuilder contentBuilder = new StringBuilder();
			// Reads one char at a time until -1.
			while (true) {
				int character = reader.read();
				if (character > -1) {
					contentBuilder.append((char) character);
				} else {
					break;
				}
			}
			Help help = new Help(helpName, contentBuilder.toString());
			return help;
		} finally {
			if (reader != null) {
				reader.close();
			}
		}
	}

	public HelpManager load(File helpFolder) throws IOException {
		if (helpFolder == null) {
			throw new ArgumentNullException();
		}

		if (helpFolder.exists() == false) {
			throw new FileNotFoundException();
		}

		if (helpFolder.isDirectory() == false) {
			throw new RuntimeException(
					"Die Hilfedateien konnten nicht geladen werden, da der übergebene Pfad nicht auf ein Verzeichnis zeigt.");
		}

		// Only regular files whose names end exactly in ".txt" are returned, so "Intro.TXT" and
		// subfolders are skipped.
		File[] helpFiles = this.listHelpFiles(helpFolder);
		HelpManager helpManager = new HelpManager();

		for (File file : helpFiles) {
			String name = this.createHelpName(file.getName());
			Help help = this.load(file, name);
			// The map is keyed by the stripped name, so every file contributes one entry.
			helpManager.getHelps().put(name, help);
		}

		return helpManager;
	}

	/**
	 * Removes as many trailing characters as the extension is long, without checking that they are
	 * ".txt": "intro.txt" becomes "intro". A name shorter than four characters would fail inside
	 * deleteCharAt.
	 */
	String createHelpName(String fileName) {
		if (fileName == null) {
			throw new ArgumentNullException();
		}

		StringBuilder builder = new StringBuilder(fileName);
		for (int i = 0; i < HELP_FILE_EXTENSION.length(); i++) {
			builder.deleteCharAt(builder.length() - 1);
		}
		return builder.toString();
	}

	File[] listHelpFiles(File folder) throws FileNotFoundException {
		if (folder == null) {
			throw new ArgumentNullException();
		}

		if (folder.exists() == false) {
			throw new FileNotFoundException();
		}

		if (folder.isDirectory() == false) {
			throw new RuntimeException(
					"Die Dateiliste konnte nicht gelesen werden, da der übergebene Pfad nicht auf ein Verzeichnis zeigt.");
		}

		File[] files = folder.listFiles(new FileFilter() {
			@Override
			public boolean accept(File pathname) {
				return pathname.isFile() && pathname.getName().endsWith(HELP_FILE_EXTENSION);
			}
		});

		return files;
	}
}
