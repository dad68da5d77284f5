/*
 * Converts argument values to constants of one enum class. The class must be set, through the
 * one-argument constructor or setEnumeration, before any parse call. setEnumeration also passes
 * the class to the EnumSyntax checker, so validation and lookup use the same class. parse checks
 * the string, extracts name and value and returns an EnumArgument for that class. The
 * GenericArgument overload converts a value already stored as a string.
 */
package com.gn.common.control.console.argument.parser;

import com.gn.common.control.console.SyntaxException;
import com.gn.common.control.console.argument.Argument;
import com.gn.common.control.console.argument.EnumArgument;
import com.gn.common.control.console.argument.GenericArgument;
import com.gn.common.control.console.argument.InvalidEnumException;
import com.gn.common.control.console.argument.syntax.EnumSyntax;
import com.gn.common.exception.ArgumentNullException;

public class EnumTypeParser <EnumType extends Enum<EnumType>> extends ArgumentParser<EnumType,EnumSyntax>
{
    /**
     * Null after the no-argument constructor until setEnumeration is called; Enum.valueOf with a
     * null class throws NullPointerException.
     */
    private Class<EnumType> enumeration;

    /**
     * EnumArgument uses this constructor and supplies the class afterwards.
     */
    public EnumTypeParser()
    {

    }
    
    public EnumTypeParser(Class<EnumType> enumeration)
    {
        // The checker already exists here, because the base constructor ran initSyntaxChecker
        // first.
        this.setEnumeration(enumeration);
    }

    public Class<EnumType> getEnumeration()
    {
    	return this.enumeration;
    }
    
    public void setEnumeration(Class<EnumType> enumeration)
    {
        if (enumeration == null) {throw new ArgumentNullException("Das Enumerationsfeld konnte nicht gesetzt werden, da die Parametervariable [null] ist.");}
        if (!(enumeration.isEnum())) {throw new InvalidEnumException("Das Enumerationsfeld konnte nicht gesetzt werden, da die übergebene Klasse keine Enumeration ist.");}
        this.enumeration = enumeration;
        // Keeps the checker's class in step with the one used for the lookup.
        this.getSyntaxChecker().setEnumeration(enumeration);
    }

    @Override
    protected void initSyntaxChecker()
    {
        this.setSyntaxChecker(new EnumSyntax());
    }

    @Override
    public Argument parse(String argument)
    {
        if (argument == null) {throw new ArgumentNullException("Das übergebene Argument konnte nicht geparst werden, da die Parametervariable des Argumentes [null] ist.");}
        if (this.getSyntaxChecker().isArgumentSyntaxValid(argument) == false){throw new SyntaxException("Das übergebene Argument " + argument + " konnte nicht geparst werden, da im Argument ein Syntaxfehler vorliegt.");}

        String name = this.parseName(argument);
        // Checks syntax again, and throws IllegalArgumentException for a name the enum does not
        // define.
        EnumType value = this.parseValue(argument);
        boolean isCommand = this.getSyntaxChecker().isCommand(argument);

        /*
         * Die Enumerationsklasse wird dem Konstruktor übergeben,
         * da der Typparameter zur Laufzeit nicht ermittelt werden kann.
         */
        EnumArgument enumArgument = new EnumArgument<EnumType>(this.getEnumeration());

        // Only name, value and command flag are set; the other fields keep whatever the
        // EnumArgument constructor leaves.
        enumArgument.setName(name);
        enumArgument.setValue(value);
        enumArgument.setIsCommand(isCommand);

        return enumArgument;
    }

    @Override
    public EnumType parseValue(String argument)
    {
        EnumType convertedValue;

        if (argument == null) {throw new ArgumentNullException("Das übergebene Argument konnte nicht geparst werden, da die Parametervariable des Argumentes [null] ist.");}
        if (this.getSyntaxChecker().isArgumentSyntaxValid(argument) == false) {throw new SyntaxException("Das übergebene Argument " + argument + " konnte nicht geparst werden, da im Argument ein Syntaxfehler vorliegt.");}

        String value = this.extractValue(argument);
        // A command without a value gives a null constant.
        if (value == null)
        {
            convertedValue = null;
        }
        else
        {
            // Upper-cased before lookup, as in the other overload; an unknown name makes valueOf
            // throw IllegalArgumentException.
            convertedValue = Enum.<EnumType>valueOf(this.getEnumeration(), value.toUpperCase());
        }

        return convertedValue;
    }

    @Override
    public EnumType parseValue(GenericArgument argument)
    {
        if (argument == null) {throw new ArgumentNullException("Das übergebene Argument konnte nicht geparst werden, da es [null] ist. [null] ist nicht erlaubt.");}

        Object value = argument.getValue();
        EnumType convertedValue;

        // An absent value stays null.
        if (value == null)
        {
            convertedValue = null;
        }
        else
        {
            if (value instanceof String)
            {
                EnumSyntax syntaxChecker = this.getSyntaxChecker();
                String stringValue = (String) value;

                if (syntaxChecker.isValueSyntaxValid(stringValue))
                {
                    // Upper-cased before lookup, so "red" finds RED; constants with lower-case names
                    // cannot match here.
                    convertedValue = Enum.<EnumType>valueOf(this.getEnumeration(), stringValue.toUpperCase());
                }
                else
                {
                    throw new SyntaxException("Der Wert des übergebenen Argumentes " + argument.getName() + " konnte nicht geparst werden, da das Argument eine Syntax hat, die nicht dem Enum-Typ entspricht.");
                }
            }
            else
            {
                // Non-string values are rejected with a plain RuntimeException.
                throw new RuntimeException("Der Wert des übergebenen Argumentes " + argument.getName() + " konnte nicht geparst werden, da der Typ des Argumentwertes nicht vom Typ [String] ist.");
            }
        }

        return convertedValue;
    }
}
