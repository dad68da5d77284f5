/*
 * Turns an array of command-line strings into arguments in two steps: each string becomes a
 * GenericArgument, then the whole list goes to the Definition, whose validateAndConvert result is
 * returned. A fresh Definition is used until setArgumentDefinition replaces it.
 */
package com.gn.common.control.console.argument.parser;

import com.gn.common.control.console.argument.Argument;
import com.gn.common.control.console.argument.Definition;
import com.gn.common.control.console.argument.GenericArgument;
import com.gn.common.exception.ArgumentNullException;

import java.util.ArrayList;

public class BatchParser
{
    private Definition argumentDefinition;
    
    public BatchParser()
    {
        this.setArgumentDefinition(new Definition());
    }

    protected Definition getArgumentDefinition()
    {
    	return this.argumentDefinition;
    }
    
    public void setArgumentDefinition(Definition argumentDefinition)
    {
        if (argumentDefinition == null) {throw new ArgumentNullException("Die übergebene Argumentdefinition konnte nicht gesetzt werden, da die Parametervariable [null] ist.");}
        this.argumentDefinition = argumentDefinition;
    }

    public ArrayList<Argument> parse(String[] arguments)
    {
        if (arguments == null) {throw new ArgumentNullException("Die übergebene Argumentliste konnte nicht geparst werden, da die Parametervariable [null] ist.");}
        
    	// An empty array still leads to a validateAndConvert call, with an empty list.
    	ArrayList<Argument> genericArgumentList = this.parseArguments(arguments);
    	
        return this.getArgumentDefinition().validateAndConvert(genericArgumentList);
    }

    private ArrayList<Argument> parseArguments(String[] arguments)
    {
    	ArrayList<Argument> argumentList;
    	

    	if (arguments == null) {throw new ArgumentNullException("Die übergebene Argumentliste konnte nicht geparst werden, da die Argumentliste [null] ist.");}
    	if (arguments.length == 0) {return new ArrayList<Argument>();}
    	

    	argumentList = new ArrayList<Argument>(arguments.length);
    	
        for (String argumentString : arguments)
        {
            // Each string gets its own GenericArgument, and list order follows array order.
            GenericArgument argumentObject = new GenericArgument();

            argumentObject.parse(argumentString);
            argumentList.add(argumentObject);
        }
        
        return argumentList;
    }
}
