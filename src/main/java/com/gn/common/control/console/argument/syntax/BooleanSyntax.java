/*
 * Limits values to exactly "true" or "false", in lowercase only.
 */
package com.gn.common.control.console.argument.syntax;

public class BooleanSyntax extends ArgumentSyntax {

	@Override
	public String getValueRegex() {
		return "(true|false)";
	}
}
