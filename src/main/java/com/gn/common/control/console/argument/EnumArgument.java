/*
 * Holds a console argument whose value is a constant of one given enum class. The class is checked
 * and stored at construction, then handed to the EnumTypeParser, which needs it to look up
 * constant names.
 */
package com.gn.common.control.console.argument;

import com.gn.common.control.console.argument.parser.EnumTypeParser;
import com.gn.common.exception.ArgumentNullException;

public class EnumArgument <E extends Enum<E>> extends Argument<E,EnumTypeParser<E>>
{
	/**
	 * Enum class whose constants this argument may hold; set once by the constructor and never
	 * null afterwards.
	 */
	private Class<E> enumeration;
	
	public EnumArgument(Class<E> enumeration)
	{
		this.setEnumeration(enumeration);
		// Must come after setEnumeration: the parser created by initParser starts without an enum
		// class, and this call passes the stored one on to it.
		this.initParserAfterSuperContructorCall();
	}
	
    private Class<E> getEnumeration()
    {
    	return this.enumeration;
    }
    
    private void setEnumeration(Class<E> enumeration)
    {
        if (enumeration == null) {throw new ArgumentNullException("Das Enumerationsfeld konnte nicht gesetzt werden, da die Parametervariable [null] ist.");}
        if (!(enumeration.isEnum())) {throw new InvalidEnumException("Das Enumerationsfeld konnte nicht gesetzt werden, da die übergebene Klasse keine Enumeration ist.");}
        this.enumeration = enumeration;
    }
    
	@Override
	public Object createClone()
	{
        // The clone is built from the same enum class, so its constructor repeats the parser setup
        // before the copied parser is set on it.
        EnumArgument<E> argument = new EnumArgument<E>(this.getEnumeration());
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
		this.setParser(new EnumTypeParser<E>());
	}
	
    protected void initParserAfterSuperContructorCall()
    {
        this.getParser().setEnumeration(this.getEnumeration());
    }
}
