/*
 * Console argument with a String value handled by StringTypeParser; createClone returns a new
 * StringArgument carrying over this one's name, value, flags, short command name and parser.
 */
package com.gn.common.control.console.argument;

import com.gn.common.control.console.argument.parser.StringTypeParser;

public class StringArgument extends Argument<String, StringTypeParser>
{
	@Override
	public Object createClone() throws CloneNotSupportedException
	{
		StringArgument argument = new StringArgument();
		argument.setName(this.getName());
		argument.setValue(this.getValue());
		argument.setIsCommand(this.isCommand());
		argument.setOptional(this.isOptional());
		argument.setParser(this.getParser());
		argument.setShortCommandName(this.getShortCommandName());
		argument.setIsValueOptional(this.isValueOptional());
		
		return argument;
	}

	@Override
	protected void initParser()
	{
		this.setParser(new StringTypeParser());
	}
}
