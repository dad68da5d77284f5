/*
 * Command-line argument holding a Boolean value, parsed by a BooleanTypeParser.
 */
package com.gn.common.control.console.argument;

import com.gn.common.control.console.argument.parser.BooleanTypeParser;

/**
 * 
 * Argument für boolean Werte.
 * 
 */
public class BooleanArgument extends
		Argument<Boolean, BooleanTypeParser> {
	@Override
	public Object createClone() throws CloneNotSupportedException {
		BooleanArgument clone = new BooleanArgument();

		clone.setName(this.getName());
		clone.setValue(this.getValue());
		clone.setIsCommand(this.isCommand());
		clone.setOptional(this.isOptional());
		// The clone shares the same parser instance as the original.
		clone.setParser(this.getParser());
		clone.setShortCommandName(this.getShortCommandName());
		// Set after setIsCommand, because setIsValueOptional throws when it is given true for a
		// non-command argument.
		clone.setIsValueOptional(this.isValueOptional());		

		return clone;
	}

	@Override
	protected void initParser() {
		this.setParser(new BooleanTypeParser());
	}
}
