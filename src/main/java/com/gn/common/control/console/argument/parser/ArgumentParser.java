/*
 * Base class for the type-specific parsers. It splits a raw argument string into name and value
 * using the form rules of an ArgumentSyntax object, and leaves typed conversion and argument
 * construction to subclasses. The constructor calls initSyntaxChecker, so each subclass installs
 * its checker before its own constructor body runs. parseName and extractValue both go through
 * tokenizeArgument. That method recognises short and long commands, with or without a value, and
 * the plain name-value form, and rejects anything else with SyntaxException.
 */
package com.gn.common.control.console.argument.parser;

import com.gn.common.control.console.SyntaxException;
import com.gn.common.control.console.argument.Argument;
import com.gn.common.control.console.argument.GenericArgument;
import com.gn.common.control.console.argument.syntax.ArgumentSyntax;
import com.gn.common.exception.ArgumentNullException;

/*
 * Für jeden in der Argumentliste möglichen Typ gibt es einen eigenen Parser,
 * dessen parse-Methode ein Argument des jeweiligen Typs zurückgibt
 * (also z.B. für den generischen Typ ein GenericArgument, für den Boolean-Typ ein BooleanArgument usw.)
 */

public abstract class ArgumentParser
<
    ArgumentValueType extends Object,
    SyntaxChecker extends ArgumentSyntax
>
{
    /**
     * Decides which form an argument string has and supplies the name-value separator; set by
     * initSyntaxChecker and never null after construction.
     */
    protected SyntaxChecker syntaxChecker;

    public ArgumentParser()
    {
        // Runs before any subclass field initializer or constructor body, so overrides must not
        // depend on subclass state. EnumTypeParser relies on this to find its checker already
        // present.
        this.initSyntaxChecker();
    }

    public SyntaxChecker getSyntaxChecker()
    {
    	return this.syntaxChecker;
    }
    
    protected void setSyntaxChecker(SyntaxChecker syntaxChecker)
    {
        if (syntaxChecker == null) {throw new ArgumentNullException("Der übergebene Parameter für die Prüfung der Argumentsyntax konnte nicht übernommen werden da die Variable des Parameters [null] ist.");}
        this.syntaxChecker = syntaxChecker;
    }

    protected String extractName(String argument)
    {
        if (argument == null) {throw new ArgumentNullException("Der Name des übergebenen Argumentes konnte nicht extrahiert werden, da die Parametervariable des Argumentes [null] ist.");}

        return this.tokenizeArgument(argument)[0];
    }

    public String extractValue(String argument)
    {
        if (argument == null) {throw new ArgumentNullException("Der Wert des übergebenen Argumentes konnte nicht extrahiert werden, da die Parametervariable des Argumentes [null] ist.");}

        // Index 1 holds null for commands without a value and an empty string for a trailing
        // separator.
        return this.tokenizeArgument(argument)[1];
    }

    public boolean isCommand(String argument)
    {
        if (argument == null) {throw new ArgumentNullException("Es konnte nicht ermittelt werden, ob das übergebene Argument ein Befehlsargument ist, da die Parametervariable des Argumentes [null] ist.");}

        return this.getSyntaxChecker().isCommand(argument);
    }

    protected String[] tokenizeArgument(String argument)
    {
        String value = null;
        int delimeterIndex = 0;


        if (argument == null) {throw new ArgumentNullException("Das übergebene Argument konnte nicht in seine Bestandteile geteilt werden, da die Parametervariable des Argumentes [null] ist.");}


        SyntaxChecker syntacChecker = this.getSyntaxChecker();
        String delimeter = syntacChecker.getNameValueSeparator();
        String[] argumentTokens = new String[2];



        // Only forms that carry a value locate the separator, and the value starts one character
        // after its first occurrence. For example, a separator at index 4 of a 9-character
        // argument yields the 4-character substring from index 5.
        if (syntacChecker.isShortCommandWithValue(argument) || syntacChecker.isLongCommandWithValue(argument) || syntacChecker.isNormalArgument(argument))
        {
            delimeterIndex = argument.indexOf(delimeter);

            // A separator in the last position gives an empty value rather than null.
            if (delimeterIndex + 1 == argument.length())
            {
                value = "";
            }
            else
            {
                value = argument.substring(delimeterIndex + 1);
            }
        }


        String name;

        // Short commands drop one leading prefix character and long commands drop two. When a
        // value is present, the name ends just before the separator. The first form that matches,
        // in this order, decides.
        if (syntacChecker.isShortCommandWithValue(argument))
        {
            name = argument.substring(1, delimeterIndex);
        }
        else if (syntacChecker.isShortCommandWithoutValue(argument))
        {
            name = argument.substring(1);
            // Clears any value so a bare command reports null.
            value = null;
        }
        else if (syntacChecker.isLongCommandWithValue(argument))
        {
            name = argument.substring(2, delimeterIndex);
        }
        else if (syntacChecker.isLongCommandWithoutValue(argument))
        {
            name = argument.substring(2);
            value = null;
        }
        else if (syntacChecker.isNormalArgument(argument))
        {
            name = argument.substring(0, delimeterIndex);
        }
        else
        {
            // Strings matching none of the five forms cannot be tokenized.
            throw new SyntaxException("Das Argument [" + argument + "] konnte nicht geparst werden, da es Syntaxfehler enthällt.");
        }

        argumentTokens[0] = name;
        argumentTokens[1] = value;

        return argumentTokens;
    }

    public String parseName(String argument)
    {
        if (argument == null) {throw new ArgumentNullException("Der Name des übergebenen Argumentes konnte nicht geparst werden, da die Parametervariable des Argumentes [null] ist.");}

        return this.extractName(argument);
    }

    /**
     * initSyntaxChecker must call setSyntaxChecker. Both parseValue overloads convert to the
     * target type, one from a raw string and one from the value of an already parsed
     * GenericArgument. parse builds the typed Argument.
     */
    protected abstract void initSyntaxChecker();
    public abstract ArgumentValueType parseValue(String argument);
    public abstract ArgumentValueType parseValue(GenericArgument argument);
    @SuppressWarnings("rawtypes")
	public abstract Argument parse(String argument);
}
