/*
 * Converts arguments to Boolean values checked by a BooleanSyntax. parse validates the whole
 * string, takes name and value through the base tokenizer and returns a BooleanArgument with name,
 * value and command flag set. The GenericArgument overload converts a value that was already split
 * off as a string.
 */
package com.gn.common.control.console.argument.parser;

import com.gn.common.control.console.SyntaxException;
import com.gn.common.control.console.argument.Argument;
import com.gn.common.control.console.argument.BooleanArgument;
import com.gn.common.control.console.argument.GenericArgument;
import com.gn.common.control.console.argument.syntax.BooleanSyntax;
import com.gn.common.exception.ArgumentNullException;

public class BooleanTypeParser extends ArgumentParser<Boolean,BooleanSyntax>
{
    @Override
    protected void initSyntaxChecker()
    {
        this.setSyntaxChecker(new BooleanSyntax());
    }

    @Override
    public Argument parse(String argument)
    {
    	
    	if (argument == null) {throw new ArgumentNullException("Das übergebene Argument konnte nicht geparst werden, da die Parametervariable des Argumentes [null] ist.");}
    	if (this.getSyntaxChecker().isArgumentSyntaxValid(argument) == false){throw new SyntaxException("Das übergebene Argument " + argument + " konnte nicht geparst werden, da im Argument ein Syntaxfehler vorliegt.");}

        String name = this.parseName(argument);
        // parseValue repeats the syntax check before reading the value.
        Boolean value = this.parseValue(argument);
        boolean isCommand = this.getSyntaxChecker().isCommand(argument);
        BooleanArgument boolArgument = new BooleanArgument();

        boolArgument.setName(name);
        boolArgument.setValue(value);
        boolArgument.setIsCommand(isCommand);

        return boolArgument;
    }

    @Override
    public Boolean parseValue(String argument)
    {
        if (argument == null) {throw new ArgumentNullException("Das übergebene Argument konnte nicht geparst werden, da die Parametervariable des Argumentes [null] ist.");}
        if (this.getSyntaxChecker().isArgumentSyntaxValid(argument) == false) {throw new SyntaxException("Das übergebene Argument " + argument + " konnte nicht geparst werden, da im Argument ein Syntaxfehler vorliegt.");}

        String value = this.extractValue(argument);
        // A command without a value yields null. Otherwise Boolean.parseBoolean returns true only
        // for "true" in any letter case and false for every other text.
        return value == null ? null : Boolean.parseBoolean(value);
    }

    @Override
    public Boolean parseValue(GenericArgument argument)
    {
        if (argument == null) {throw new ArgumentNullException("Das übergebene Argument konnte nicht geparst werden, da es [null] ist. [null] ist nicht erlaubt.");}

        Boolean convertedValue;
        Object value = argument.getValue();

        // A missing value stays null instead of becoming false.
        if (value == null)
        {
            convertedValue = null;
        }
        else
        {
            if (value instanceof String)
            {
                BooleanSyntax syntaxChecker = this.getSyntaxChecker();
                String stringValue = (String) value;

                // Only strings the checker accepts as Boolean values are converted; others raise
                // SyntaxException naming the argument.
                if (syntaxChecker.isValueSyntaxValid(stringValue))
                {
                    convertedValue = Boolean.valueOf(stringValue).booleanValue();
                }
                else
                {
                    throw new SyntaxException("Der Wert des übergebenen Argumentes " + argument.getName() + " konnte nicht geparst werden, da das Argument eine Syntax hat, die nicht dem Boolean-Typ entspricht.");
                }
            }
            else
            {
                // Values that are not strings are rejected here.
                throw new RuntimeException("Der Wert des übergebenen Argumentes " + argument.getName() + " konnte nicht geparst werden, da der Typ des Argumentwertes nicht vom Typ [String] ist.");
            }
        }

        return convertedValue;
    }
}
