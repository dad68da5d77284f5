/*
 * Parses arguments without type conversion: names come from the base tokenizer, and values stay
 * strings except that one pair of enclosing double quotes is removed. parse builds a
 * GenericArgument with name, value and command flag. The GenericArgument overload returns the
 * stored value as it is.
 */
package com.gn.common.control.console.argument.parser;

import com.gn.common.control.console.SyntaxException;
import com.gn.common.control.console.argument.Argument;
import com.gn.common.control.console.argument.GenericArgument;
import com.gn.common.control.console.argument.syntax.ArgumentSyntax;
import com.gn.common.exception.ArgumentNullException;

/*
 * Diese Klasse dient zum Parsen eines Argumentes "in einen generischen Typen".
 */
public class GenericTypeParser extends ArgumentParser<Object,ArgumentSyntax>
{
    @Override
    protected void initSyntaxChecker()
    {
        this.setSyntaxChecker(new ArgumentSyntax());
    }

    @Override
    public Argument parse(String argument)
    {
        if (argument == null) {throw new ArgumentNullException("Das übergebene Argument konnte nicht geparst werden, da die Parametervariable des Argumentes [null] ist.");}
        if (this.getSyntaxChecker().isArgumentSyntaxValid(argument) == false){throw new SyntaxException("Das übergebene Argument " + argument + " konnte nicht geparst werden, da im Argument ein Syntaxfehler vorliegt.");}

        String name = this.parseName(argument);
        Object value = this.parseValue(argument);
        boolean isCommand = this.getSyntaxChecker().isCommand(argument);
        GenericArgument genericArgument = new GenericArgument();

        genericArgument.setName(name);
        genericArgument.setValue(value);
        genericArgument.setIsCommand(isCommand);

        return genericArgument;
    }

    @Override
    public Object parseValue(String argument)
    {
        if (argument == null) {throw new ArgumentNullException("Der Wert des übergebenen Argumentes konnte nicht geparst werden, da die Parametervariable des Argumentes [null] ist.");}

        // The only syntax check is in the tokenizer, which throws SyntaxException for unknown
        // forms.
        String value = this.extractValue(argument);

        // Prüfung, ob der Value mit einem " beginnt und endet
        if (value != null)
        {
            // At least two characters are needed so the opening and closing quotes are distinct
            // characters.
            if (value.length() >= 2)
            {
                StringBuilder builder = new StringBuilder(value);
                if (builder.charAt(0) == '\"' && builder.charAt(builder.length() - 1) == '\"')
                {
                    StringBuilder customBuilder = new StringBuilder(value);

                    // Entfernt das Anführungszeichen am Anfang und am Ende
                    customBuilder.delete(0, 1);
                    // After the first delete the string is one character shorter, so the closing
                    // quote sits at value.length() - 2. For the 4-character value "ab" in quotes,
                    // the deletes give ab" and then ab. A value of two quotes alone becomes an
                    // empty string.
                    customBuilder.delete(value.length() - 2, value.length() - 1);

                    value = customBuilder.toString();
                }
            }
        }

        return value;
    }

    @Override
    public Object parseValue(GenericArgument argument)
    {
        if (argument == null) {throw new ArgumentNullException("Das übergebene Argument konnte nicht geparst werden, da es [null] ist. [null] ist nicht erlaubt.");}

        // Returns the stored value unchanged, whatever its type.
        return argument.getValue();
    }
}
