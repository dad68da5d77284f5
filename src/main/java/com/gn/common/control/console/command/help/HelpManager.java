/*
 * Holds Help objects by name in a mutable HashMap, which callers fill directly through getHelps().
 * createCompleteHelp joins all contents into one text.
 */
package com.gn.common.control.console.command.help;

import com.gn.common.utility.equality.Comparer;
import com.gn.common.utility.hashcode.HashCodeCalculator;

import java.util.HashMap;

public class HelpManager {
	private final HashMap<String, Help> helps;

	public HelpManager() {
		this.helps = new HashMap<String, Help>();
	}

	public HashMap<String, Help> getHelps() {
		return this.helps;
	}

	/**
	 * Appends each content followed by a blank line, then trims, which removes the final
	 * separator. The order follows HashMap iteration and is not the insertion order. An empty map
	 * yields "".
	 */
	public String createCompleteHelp() {
		StringBuilder builder = new StringBuilder();

		if (this.getHelps().isEmpty() == false) {
			for (Help help : this.getHelps().values()) {
				builder.append(help.getContent());
				builder.append("\n");
				builder.append("\n");
			}
		}

		return builder.toString().trim();
	}

	@Override
	public boolean equals(Object obj) {
		return Comparer.equals(this, obj, false);
	}

	@Override
	public int hashCode() {
		return HashCodeCalculator.calcHashcode(this);
	}
}
