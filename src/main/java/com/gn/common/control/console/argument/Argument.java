package com.gn.common.control.console.argument;

import com.gn.common.control.console.argument.parser.ArgumentParser;
import com.gn.common.exception.ArgumentNullException;

/**
 * 
 * Klasse für Argumente von der Kommandozeile.
 * 
 */
public abstract class Argument<ArgumentValueType, Parser extends ArgumentParser<ArgumentValueType, ?>> {
	// Name des Argumentes
	private String name;
	// Wert des Argumentes.
	private ArgumentValueType value;
	// Gibt an, ob das Argument ein Befehlsargument ist.
	private boolean commandArgument;
	// Gibt an, ob das Argument optional ist
	private boolean optional;
	// Gibt an ob der Wert des Argumentes optional ist.
	private boolean isValueOptional;
	// Hilfe Klasse zum parsen des Argumentes.
	private Parser parser;
	// Verkürzter Name des Befehlsargumentes, wird nur von Befehlsargumenten benötigt!
	private String shortCommandName;

	/**
	 * Every field starts non-null except value. setIsValueOptional(false) cannot throw, even
	 * though command is false. initParser is a subclass hook that runs inside this constructor, so
	 * the subclass's own fields are not yet initialized when it runs.
	 */
	public Argument() {
		// Name des Argumentes.
		this.setName("");
		// Wert des Argumentes.
		this.setValue(null);
		// Klärt, ob das Argument ein Befehlsargument ist.
		this.setIsCommand(false);
		// Klärt, ob das Argument optional sein soll.
		this.setOptional(false);
		// Klärt ob der Wert des Argumentes optional sein soll. Eine
		// Erläuterung zum Wert des Argument ist in den Kommentaren des Feldes
		// am Anfang der Klasse zu finden.
		this.setIsValueOptional(false);
		// Verkürzter Name des Befehlsargumentes. 
		this.setShortCommandName("");
		// Initialisiert den Parser für die Argumente.
		this.initParser();
	}

	/**
	 * NAME
	 */

	public String getName() {
		return (this.name);
	}

	public void setName(String name) {
		if (name == null)
			throw new ArgumentNullException(
					"Der übergebene Parameter name ist [null]. [null] ist nicht erlaubt.");

		this.name = name;
	}

	/**
	 * VALUE
	 */

	public ArgumentValueType getValue() {
		return (this.value);
	}

	public void setValue(ArgumentValueType value) {
		this.value = value;
	}

	/**
	 * OPTIONAL
	 */

	public boolean isOptional() {
		return (this.optional);
	}

	public void setOptional(boolean optional) {
		this.optional = optional;
	}

	/**
	 * IS VALUE OPTIONAL
	 */

	public boolean isValueOptional() {
		return (this.isValueOptional);
	}

	/**
	 * Setzt fest, ob der Wert dieses Argumentes optional ist oder
	 * nicht. Nur Befehlsargumente dürfen einen optionalen Wert haben.
	 */
	public void setIsValueOptional(boolean isValueOptional) {
		// Only a command argument may have an optional value. setIsCommand(true) must therefore be
		// called before setIsValueOptional(true).
		if(isValueOptional && !this.isCommand())
			throw new RuntimeException(
					"Der Wert des Argumentes kann nicht als optional gekennzeichnet werden, "
					+ "da dieses Argument kein Befehlsargument ist. Nur Befehlsargumente "
					+ "können einen optionalen Wert haben. Normale Argumente müssen immer einen "
					+ "Wert haben.");
		else
			this.isValueOptional = isValueOptional;
	}

	/**
	 * COMMAND
	 */

	public boolean isCommand() {
		return (this.commandArgument);
	}

	public void setIsCommand(boolean commandArgument) {
		this.commandArgument = commandArgument;
	}

	public Parser getParser() {
		return (this.parser);
	}

	public void setParser(Parser parser) {
		if (parser == null)
			throw new ArgumentNullException(
					"Der übergebene Parser konnte nicht übernommen werden, da die Parametervariable [null] ist.");

		this.parser = parser;
	}
	
	/**
	 * SHORT COMMAND NAME
	 */

	/**
	 * @return the shortCommandName
	 */
	public String getShortCommandName() {
		return shortCommandName;
	}

	/**
	 * @param shortCommandName the shortCommandName to set
	 */
	public void setShortCommandName(String shortCommandName) {
		if(shortCommandName == null)
			throw new ArgumentNullException("Der übergebene verkürtzte Befehlsargumentname " +
					"konnte nicht gesetzt werden, da die Parametervariable des Namens [null] ist.");
		
		this.shortCommandName = shortCommandName;
	}

	/**
	 * Overwrites the name, value and command flag from the raw string. Optional, value-optional
	 * and short name are kept.
	 */
	public void parse(String argument) {
		if (argument == null)
			throw new ArgumentNullException(
					"Das übergebene Argument konnte nicht geparst werden, da es [null] ist. [null] ist nicht erlaubt.");

		Parser parser = this.getParser();

		this.setName(parser.parseName(argument));
		this.setValue(parser.parseValue(argument));
		this.setIsCommand(parser.isCommand(argument));
	}

	/**
	 * Only the value is replaced. The name and the command flag stay as defined.
	 */
	public void parseValue(GenericArgument argument) {
		if (argument == null)
			throw new ArgumentNullException(
					"Das übergebene Argument konnte nicht geparst werden, da es [null] ist. [null] ist nicht erlaubt.");

		this.setValue(this.getParser().parseValue(argument));
	}

	@Override
	public String toString() {
		String strRepresentation = "";

		strRepresentation += "Name: " + this.getName() + "\n";
		strRepresentation += "Short Name: " + this.getShortCommandName() + "\n";
		strRepresentation += "Value: " + this.getValue() + "\n";
		strRepresentation += "Type: " + this.getClass().getSimpleName() + "\n";
		strRepresentation += "Is Command: "
				+ String.valueOf(this.isCommand()) + "\n";
		strRepresentation += "Is Optional: "
				+ String.valueOf(this.isOptional()) + "\n";
		strRepresentation += "Is Value Optional: "
				+ String.valueOf(this.isValueOptional);

		return strRepresentation;
	}

	public abstract Object createClone() throws CloneNotSupportedException;

	protected abstract void initParser();
}
