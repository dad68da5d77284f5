/*
 * Allows an optional minus sign followed by digits; "+5" and "4.2" fail.
 */
package com.gn.common.control.console.argument.syntax;

public class NumberSyntax extends ArgumentSyntax {

	@Override
	public String getValueRegex() {
		return "[-]?[0-9]+";
	}

}
