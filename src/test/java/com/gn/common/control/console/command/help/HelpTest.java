/*
 * Saves two helps as files in a temporary folder next to an unrelated .md file. It then loads the
 * whole folder into a HelpManager and also loads a single file under an explicit name.
 */
package com.gn.common.control.console.command.help;

import static org.junit.Assert.assertEquals;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class HelpTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void helpsSavedToAFolderAreLoadedBack() throws Exception {
		Help copy = new Help("copy", "copy <from> <to>\n  copies a file");
		new HelpSaver().saver(copy, new File(folder.getRoot(), "copy.txt"));
		new HelpSaver().saver(new Help("move", "move <from> <to>"), new File(folder.getRoot(), "move.txt"));
		// This file is not a saved help; the count of 2 below shows that the loader leaves it out.
		folder.newFile("notes.md");

		HelpManager manager = new HelpLoader().load(folder.getRoot());

		assertEquals(2, manager.getHelps().size());
		assertEquals(copy, manager.getHelps().get("copy"));
		assertEquals("move <from> <to>", manager.getHelps().get("move").getContent());
		// A single file loaded under the name "copy" equals the help that was saved.
		assertEquals(copy, new HelpLoader().load(new File(folder.getRoot(), "copy.txt"), "copy"));
	}
}
