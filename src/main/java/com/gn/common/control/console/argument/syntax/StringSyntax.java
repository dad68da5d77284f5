/*
 * Allows any value without line breaks, including an empty value.
 */
package com.gn.common.control.console.argument.syntax;

public class StringSyntax extends ArgumentSyntax {
	
	@Override
	public String getValueRegex() {
		return ".*";
	}
		
}
