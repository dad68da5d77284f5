/*
 * Static helpers over lists of arguments: indexing them by name, finding one by short command name
 * and counting the mandatory ones.
 */
package com.gn.common.control.console.argument;

import com.gn.common.exception.ArgumentNullException;

import java.util.ArrayList;
import java.util.Hashtable;

public class Utilities
{
    private Utilities()
    {

    }

    public static Hashtable<String, Argument> createHashtableFromArgumentList(ArrayList<Argument> argumentList)
    {
        // The table is sized to the list, and each argument is stored under getName(). A later
        // argument with the same name replaces an earlier one, and a null name or a null list ends
        // in NullPointerException.
        Hashtable<String, Argument> argumentTable = new Hashtable<String, Argument>(argumentList.size());

        for (Argument argument : argumentList)
        {
            argumentTable.put(argument.getName(), argument);
        }

        return argumentTable;
    }

    public static Argument<?,?> findArgumentByShortName(String shortName, ArrayList<Argument> argumentList)
    {
        Argument<?,?> foundedArgument = null;

        if (shortName == null) {throw new ArgumentNullException("Bei der Suche nach einem Argument ist ein Fehler aufgetreten, da die Parametervariable des Argumentnamens [null] ist.");}
        if (argumentList == null) {throw new ArgumentNullException("Bei der Suche nach einem Argument ist ein Feler aufgetreten, da die Parametervariable der zu durchsuchenden Argumentlist [null] ist.");}


        // Returns the first argument whose short command name equals shortName, or null when none
        // matches.
        for (Argument argument : argumentList)
        {
            if (argument.getShortCommandName().equals(shortName))
            {
                foundedArgument = argument;
                break;
            }
        }

        return foundedArgument;
    }

    public static int countNonOptionalArguments(ArrayList<Argument> argumentList)
    {
        int count = 0;


        if (argumentList == null) {throw new ArgumentNullException("Die nicht optionalen Argument konnte nicht gezählt werden, da die übergebene Argumentliste [null] ist.");}

        // For a list of three arguments where one is optional, the result is 2; an empty list
        // gives 0.
        for (Argument argument : argumentList)
        {
            if (argument.isOptional() == false)
            {
                count++;
            }
        }

        return count;
    }
}
