/*
 * Console argument with an untyped value, handled by GenericTypeParser; createClone builds a new
 * instance and copies each property into it field by field.
 */
package com.gn.common.control.console.argument;

import com.gn.common.control.console.argument.parser.GenericTypeParser;

public class GenericArgument extends Argument<Object, GenericTypeParser>
{
    @Override
    public Object createClone() throws CloneNotSupportedException
    {
        GenericArgument argument = new GenericArgument();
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
        // The GenericTypeParser installed here keeps values as strings, minus one pair of
        // enclosing double quotes.
        this.setParser(new GenericTypeParser());
    }
}
