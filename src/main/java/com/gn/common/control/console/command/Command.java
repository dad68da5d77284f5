/*
 * Base class for a console command that turns raw command-line tokens into Argument objects and
 * answers questions about them. A subclass supplies the argument Definition and its enum constant
 * through two init hooks called from the constructor, and it implements execute. The BatchParser
 * is shared state: setArgumentDefinition pushes each new definition into it, and parseArguments
 * replaces the argument list with the parser's output. After that, findArgument and
 * haveUserEnteredArgument read that list.
 */
package com.gn.common.control.console.command;

import com.gn.common.control.console.argument.Argument;
import com.gn.common.control.console.argument.Definition;
import com.gn.common.control.console.argument.parser.BatchParser;
import com.gn.common.exception.ArgumentNullException;
import com.gn.common.utility.EnumUtilities;

import java.util.ArrayList;

public abstract class Command <DefinitionEnum extends Enum<?>>
{
	private ArrayList<Argument> argumentList;
	private Definition argumentDefinition;
	private BatchParser argumentParser;
	private String shortName;
	private String longName;
	private DefinitionEnum argumentDefinitionConstant;
	
	/**
	 * The parser must be set before initArgumentDefinition runs, because setArgumentDefinition
	 * forwards the definition to getArgumentParser() and would otherwise hit a null parser. The
	 * init hooks run before subclass field initializers, so they cannot rely on subclass fields.
	 * The names "command" and "c" are defaults that subclasses may overwrite afterwards.
	 */
	public Command()
	{
		setArgumentList(new ArrayList<Argument>());
		setArgumentParser(new BatchParser());
		initArgumentDefinition();
		initArgumentDefinitionConstant();
		setLongName("command");
		setShortName("c");
	}
	
	protected ArrayList<Argument> getArgumentList()
	{
		return this.argumentList;
	}

	protected void setArgumentList(ArrayList<Argument> argumentList)
	{
		if (argumentList == null)
		{
			throw new ArgumentNullException("Die übergebene Argumentliste konnte nicht gesetzt werden, da die Parametervariable [null] ist.");
		}
		
		this.argumentList = argumentList;
	}

	protected Definition getArgumentDefinition()
	{
		return this.argumentDefinition;
	}

	protected void setArgumentDefinition(Definition argumentDefinition)
	{
		if (argumentDefinition == null)
		{
			throw new ArgumentNullException("Die übergebene Argumentdefinition konnte nicht gesetzt werden, da die Parametervariable [null] ist.");
		}
		
		this.argumentDefinition = argumentDefinition;
		// Keeps the parser in step with the definition, so a later parseArguments call uses
		// whichever definition was set last.
		this.getArgumentParser().setArgumentDefinition(argumentDefinition);
	}

	protected BatchParser getArgumentParser()
	{
		return this.argumentParser;
	}

	protected void setArgumentParser(BatchParser argumentParser)
	{
		if (argumentParser == null)
		{
			throw new ArgumentNullException("Der übergebene Argumentparser konnte nicht gesetzt werden, da die Parametervariable [null] ist.");
		}
		
		this.argumentParser = argumentParser;
	}

	public DefinitionEnum getArgumentDefinitionConstant()
	{
		return this.argumentDefinitionConstant;
	}

	public void setArgumentDefinitionConstant(DefinitionEnum argumentDefinitionConstant)
	{
		if (argumentDefinitionConstant == null)
		{
			throw new ArgumentNullException("Die Definitionskonstante konnte nicht gesetzt werden, da die Parametervariable der Konstanten [null] ist.");
		}
		
		this.argumentDefinitionConstant = argumentDefinitionConstant;
	}

	public String getLongName()
	{
		// Returns a new String instance each time, so identity comparison with == against an
		// earlier result is always false; use equals.
		return new String(this.longName);
	}

	protected void setLongName(String longName)
	{
		if (longName == null)
		{
			throw new ArgumentNullException("Der übergebene Befehlsname konnte nicht gesetzt werden, da die Parametervariable des übergebenen Names [null] ist.");
		}
		
		// Empty names are rejected as well as null, so a command always has at least one character
		// in both of its names.
		if (longName.isEmpty() == true)
		{
			throw new IllegalArgumentException("Der übergebene Befehlsname konnte nicht gesetzt werden, da der übergebene Name keine Zeichen enthällt.");
		}
		
		this.longName = longName;
	}

	public String getShortName()
	{
		return new String(this.shortName);
	}

	protected void setShortName(String shortName)
	{
		if (shortName == null)
		{
			throw new ArgumentNullException("Der übergebene Befehlsname konnte nicht gesetzt werden, da die Parametervariable des übergebenen Names [null] ist.");
		}
		
		if (shortName.isEmpty() == true)
		{
			throw new IllegalArgumentException("Der übergebene Befehlsname konnte nicht gesetzt werden, da der übergebene Name keine Zeichen enthällt.");
		}
		
		this.shortName = shortName;
	}
	
	public void parseArguments(String[] arguments)
	{
		if (arguments == null)
		{
			throw new ArgumentNullException("Die Kommandozeilenargumente konnten nicht geparst werden, da die übergebene Argumentliste [null] ist.");
		}
		
		// The list starts empty and is only filled here, so findArgument returns null for every
		// name until arguments have been parsed.
		ArrayList<Argument> parsedArgumentList = this.getArgumentParser().parse(arguments);
		this.setArgumentList(parsedArgumentList);
	}
	
	/**
	 * Performs a linear scan with exact, case-sensitive name matching and returns the first match,
	 * or null when none matches.
	 */
	public Argument findArgument(String name)
	{
		Argument foundArgument = null;
		if (name == null)
		{
			throw new ArgumentNullException("Das Argument konnte nicht gefunden werden, da die Parametervariable des übergebenen Argumentnamens [null] ist.");
		}
		
		for (Argument argument : this.getArgumentList())
		{
			if (argument.getName().equals(name) == true)
			{
				foundArgument = argument;
				break;
			}
		}
		
		return foundArgument;
	}
	
	/**
	 * The sub-command is upper-cased before the check, so "list" is tested as "LIST". An enum
	 * constant written in lower or mixed case can therefore never match.
	 */
	protected <E extends Enum<?>> void validateSubCommand(Class<E> enumClass, String subCommand)
	{
		if (EnumUtilities.isEnumValue(enumClass, subCommand.toUpperCase()) == false)
		{
			throw new IllegalArgumentException("Die Validation des Befehls "+this.getLongName()+" ist fehlgeschlagen, da der Unterbefehl "+subCommand+" ungültig ist.");
		}
	}
	
	/**
	 * Returns false both when no argument has that name and when the argument exists but has a
	 * null value.
	 */
	public boolean haveUserEnteredArgument(String name)
	{
		boolean haveUserEnteredArgument;
		Argument<?,?> argument = this.findArgument(name);
		
		if (argument == null || argument.getValue() == null)
		{
			haveUserEnteredArgument = false;
		}
		else
		{
			haveUserEnteredArgument = true;
		}
		
		return haveUserEnteredArgument;
	}

	protected abstract void initArgumentDefinition();
	protected abstract void initArgumentDefinitionConstant();
	public abstract CommandResult execute();
}
