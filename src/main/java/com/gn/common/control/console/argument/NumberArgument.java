/*
 * Console argument whose value is a Long converted by NumberTypeParser; createClone builds a new
 * instance and copies name, value, command and optional flags, short name and parser into it.
 */
package com.gn.common.control.console.argument;

import com.gn.common.control.console.argument.parser.NumberTypeParser;

public class NumberArgument extends Argument<Long, NumberTypeParser>
{
    @Override
    public Object createClone() throws CloneNotSupportedException
    {
        NumberArgument argument = new NumberArgument();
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
        this.setParser(new NumberTypeParser());
    }
}
