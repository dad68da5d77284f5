package com.gn.common.control.console.argument;

import com.gn.common.control.console.SyntaxException;
import com.gn.common.exception.ArgumentNullException;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Map.Entry;

/**
 * 
 * Klasse um die Argumentliste von der Kommandozeile zu parsen.
 * 
 */
public class Definition {
	private ArrayList<Argument> definitionList;

	/**
	 * initDefinition runs at the end of this constructor. Subclasses add their arguments there, so
	 * the list must exist first.
	 */
	public Definition() {
		this.setDefinitionList(new ArrayList<Argument>());

		this.initDefinition();
	}

	/**
	 * DEFINITION LIST
	 */

	public ArrayList<Argument> getDefinitionList() {
		return (this.definitionList);
	}

	public void setDefinitionList(ArrayList<Argument> definitionList) {
		if (definitionList == null)
			throw new ArgumentNullException(
					"Die übergebene Definitionsliste konnte nicht übernommen werden, da die Parametervariable [null] ist.");

		this.definitionList = definitionList;
	}

	/**
	 * VALIDATE
	 */

	public void validate(String[] arguments) {
		int commandCount = 0;
		int nonOptionalDefinitionArgumentCount;
		ArrayList<Argument> copiedDefinitionList;
		
		if (arguments == null)
			throw new ArgumentNullException(
					"Beim validieren der Argumentliste ist ein Fehler aufgetreten. "
					+ "Die Parametervariable ist [null]");

		copiedDefinitionList = this.copyDefinitionList();
		
		// Anzahl der NICHT OPTIONALEN Argumente!
		nonOptionalDefinitionArgumentCount = Utilities.countNonOptionalArguments(copiedDefinitionList);
		
		if(nonOptionalDefinitionArgumentCount != arguments.length)
			throw new IllegalArgumentException(
					"Die übergebene Argumentliste konnte nicht geparst werden, da "
					+ "die Anzahl der Argumente ungültig ist.");

		if(copiedDefinitionList.size() != 0) {
			Argument tempArgument;

			// Für jedes Argument in der "definitionList".
			for(int i = 0; i < copiedDefinitionList.size() && i < arguments.length; i++) {
				tempArgument = copiedDefinitionList.get(i);
				tempArgument.parse(arguments[i]);

				// Wenn das Argument ein Befehlsargument ist, dann merke
				// dir dies.
				if(tempArgument.isCommand())
					// Anzahl kommt hoch.
					commandCount++;
			}

			// Wenn kein Befehlsargument gefunden wurde, dann ist der
			// Befehlsargumentteil nicht korrekt.
			if(commandCount == 0) {
				throw new SyntaxException(
						"Bei der Validierung der Argumentliste ist ein Fehler aufgetreten. "
								+ "Die übergebene Argumentliste enthällt kein Befehlsargument. "
								+ "Es muss mindestens ein Befehlsargument übergeben werden.");
			}
			// Wenn mehr als ein Befehlsargument gefunden wurde,
			// dann ist es ein Fehler, da nur ein Befehlsargument erlaubt ist
			else if(commandCount > 1) {
				throw new SyntaxException(
						"Bei der Validierung der Argumentliste ist ein Fehler aufgetreten. "
								+ "Die übergebene Argumentliste enthällt mehr als einen Befehlsargument. "
								+ "Erlaubt ist jedoch nur ein Befehlsargument.");
			}
			
			// Jetzt müssen wir nur noch sicher gehen, dass das "erste"
			// Argument das Befehlsargument ist.
			Argument commandArgument = copiedDefinitionList.get(0);
			
			// Wenn das "erste" Argument kein Befehlsargument ist,
			// dann ist es ein Fehler.
			if(!commandArgument.isCommand())
				throw new SyntaxException(
						"Bei der Validation der Argumente ist ein Fehler aufgetreten, "
								+ "das erste Argument "
								+ commandArgument.getName()
								+ " ist kein Befehlsargument. Das erste Argument muss immer ein "
								+ "Befehlsargument sein.");
			// Alles ist Okay.
		}
	}

	/**
	 * Validation and conversion of the argument list.
	 * 
	 * @param argumentList
	 */	
	public ArrayList<Argument> validateAndConvert(ArrayList<Argument> argumentList) {
		if (argumentList == null)
			throw new ArgumentNullException(
					"Die übergebene Argumentliste konnte nicht validiert werden, "
							+ "da die Argumentliste [null] ist.");

		// Tempory lists with all the necessary informations from the list 
		// parameters.
		ArrayList<Argument> definitionList = this.copyDefinitionList();

		Hashtable<String, Argument> definitionTable = Utilities
				.createHashtableFromArgumentList(definitionList);
		Hashtable<String, Argument> argumentTable = Utilities
				.createHashtableFromArgumentList(argumentList);

		// Temporary argument.
		Argument tempArgument;

		// --------------------------------------------------------------------------------
		// Figure out if their is an unnecessary argument which was
		// passed into the method.
		// --------------------------------------------------------------------------------

		// For each argument in the argument table.
		for (Entry<String, Argument> argumentEntry : argumentTable.entrySet()) {
			tempArgument = argumentEntry.getValue();

			// Figure out if their is a definition match.
			Argument tempDefinition = definitionTable.get(argumentEntry.getKey());

			// If there is no definition match's.
			if (tempDefinition == null) {
				// Wenn dieses Argument kein Befehlsargument ist oder
				// keine passende verkürzte Befehlsdarstellung hat, dann ist
				// dieses Argument ungültig, wir werfen dann einen Fehler. 

				// First we check if the argument is a command argument
				// or not.
				if (!tempArgument.isCommand())
					throw new SyntaxException(
							"Bei der Validierung der "
									+ "Argumente ist ein Fehler aufgetreten. Das übergebene Argument "
									+ '"' + tempArgument.getName() + '"'
									+ " ist für diesen Kommandozeilenbefehl nicht erlaubt.");

				// For the case that there is a command argument. Since their is
				// no actual match between the arguments string
				// representation, we have to look after shortcut matchs. 
				if (Utilities.findArgumentByShortName(tempArgument.getName(), 
						definitionList) == null)
					throw new SyntaxException(
							"Bei der Validierung der "
									+ "Argumente ist ein Fehler aufgetreten. Das übergebene Argument "
									+ '"' + tempArgument.getName() + '"'
									+ " ist für diesen Kommandozeilenbefehl nicht erlaubt.");
			}
		}

		// ---------------------------------------------------------------------------------------
		// Properly assign all the definitions things and validate
		// the arguments.
		// ---------------------------------------------------------------------------------------

		// --------------------------------------------------------------------------------
		// Figure out if a argument which is necessary is missing.
		// --------------------------------------------------------------------------------

		// For each argument in the definition table.
		for (Entry<String, Argument> definitionEntry : definitionTable
				.entrySet()) {
			Argument tempDefinition = definitionEntry.getValue();

			// Figure out if their is a argument match.
			tempArgument = argumentTable.get(definitionEntry.getKey());

			// If there is no argument match.
			if (tempArgument == null) {
				// If the argument is not a command argument, we throw
				// an exception unless the argument is optional.
				if (!tempDefinition.isCommand()) {
					if (!tempDefinition.isOptional())
						throw new SyntaxException(
								"Bei der Validierung der "
										+ "Argumente ist ein Fehler aufgetreten. Das Argument "
										+ '"' + tempDefinition.getName()
										+ '"'
										+ " wurde nicht gefunden. Dieses "
										+ "Argument muss pflichtweise mit übergeben werden.");
					else
						continue;
				}
				// If there is a command argument we can search in the 
				// argument list for a short match. If there is none, we 
				// throw an exception.
				else {
					tempArgument = argumentTable.get(tempDefinition.getShortCommandName());
					
					// If no match is found.
					if(tempArgument == null)
						throw new SyntaxException(
								"Bei der Validierung der "
										+ "Argumente ist ein Fehler aufgetreten. Das Befehlsargument "
										+ '"' + tempDefinition.getName()
										+ '"'
										+ " wurde nicht gefunden. Dieser "
										+ "muss pflichtweise mit übergeben werden.");
				}
			}

			// --------------------------------------------------------------------------------
			// Figure out if the argument is missing a value if it 
			// needs one.
			// --------------------------------------------------------------------------------

			// No matter if there is a command argument or not if the 
			// argument has not a value.
			if (tempArgument.getValue() == null) {
				// If a command argument has also no value (and also no 
				// optional value) we throw an exception since the argument
				// needs one.
				if(tempArgument.isCommand()) {
					if(!tempDefinition.isValueOptional())
						throw new SyntaxException(
								"Bei der Validierung der "
										+ "Argumente ist ein Fehler aufgetreten. Das Befehlsargument "
										+ '"' + tempArgument.getName()
										+ '"'
										+ " hat keinen Wert. Der Wert muss bei "
										+ "diesem Befehlsargument pflichtweise mit angegeben werden.");
				}
				// The argument has no value but is not a command argument,
				// we have to throw an exception since every non command
				// argument needs a value.
				else {
					throw new SyntaxException(
							"Bei der Validierung der "
									+ "Argumente ist ein Fehler aufgetreten. Das Argument "
									+ '"' + tempArgument.getName() + '"'
									+ " hat keinen Wert. Bei Argumenten "
									+ "die keine Befehlsargumente sind müssen die Werte immer mit "
									+ "übergeben werden.");
				}
			}

			// --------------------------------------------------------------------------------
			// Now we can properly assign the arguments to the definition.
			// --------------------------------------------------------------------------------

			tempDefinition.parseValue((GenericArgument) tempArgument);
			tempDefinition.setIsCommand(tempArgument.isCommand());
		}

		// Runs on the given list, so the command argument must be first in argumentList, not in
		// the definitions.
		this.validateCommand(argumentList);

		return (definitionList);
	}

	/**
	 * Validates only the command argument.
	 * 
	 * @param argumentList
	 */
	public void validateCommand(ArrayList<Argument> argumentList) {
		// Anzahl der gefundenen Befehlsargumente.
		int commandCount = 0;
		
		// An empty list throws on the zero count before get(0) is reached.
		if (argumentList == null)
			throw new ArgumentNullException(
					"Das Befehlsargument der übergebenen Argumentliste konnte "
					+ "nicht validiert werden, da die Argumentliste [null] ist.");

		// Erstmal die Anzahl der Befehlsargumente zählen, wenn 0 oder mehr als 1
		// übergeben worden, dann ist was faul..., also werfen wir eine Exception.
		for(Argument argument : argumentList)
			if(argument.isCommand())
				// Wenn es ein Befehlsargument ist, dann Hochzählen.
				commandCount++;

		// Wenn kein Befehlsargument gefunden wurde, dann ist der
		// Befehlsargumentteil nicht korrekt.
		if(commandCount == 0)
			throw new SyntaxException(
					"Bei der Validierung der Argumentliste ist ein Fehler aufgetreten. "
							+ "Die übergebene Argumentliste enthällt kein Befehlsargument. "
							+ "Es muss mindestens ein Befehlsargument übergeben werden.");
		// Wenn mehr als ein Befehlsargument gefunden wurde,
		// dann ist es ein Fehler, da nur ein Befehlsargument erlaubt ist.
		else if(commandCount > 1)
			throw new SyntaxException(
					"Bei der Validierung der Argumentliste ist ein Fehler aufgetreten. "
							+ "Die übergebene Argumentliste enthällt mehr als einen Befehlsargument. "
							+ "Erlaubt ist jedoch nur ein Befehlsargument.");
		
		// Jetzt müssen wir nur noch sicher gehen, dass das "erste"
		// Argument das Befehlsargument ist.
		Argument commandArgument = argumentList.get(0);
		
		// Wenn das "erste" Argument kein Befehlsargument ist,
		// dann ist es ein Fehler.
		if(!commandArgument.isCommand())
			throw new SyntaxException(
					"Bei der Validation der Argumente ist ein Fehler aufgetreten, "
							+ "das erste Argument "
							+ commandArgument.getName()
							+ " ist kein Befehlsargument. Das erste Argument muss immer ein "
							+ "Befehlsargument sein.");
		// Alles ist Okay.
	}

	/**
	 * Creates a deep copy of the definition list.
	 */
	private ArrayList<Argument> copyDefinitionList() {
		// Zu kopierende Definitionsliste.
		ArrayList<Argument> originalDefinitionList = this.getDefinitionList();
		// Kopiertes Liste.
		ArrayList<Argument> copiedDefinitionList = new ArrayList<Argument>();

		// A definition whose clone fails is left out of the copy after its stack trace is printed,
		// so the copy can be shorter than the original.
		for(Argument argument : originalDefinitionList)
			try {
				copiedDefinitionList.add((Argument)argument.createClone());
			} catch (CloneNotSupportedException ex) {
				ex.printStackTrace();
			}

		return (copiedDefinitionList);
	}

	/**
	 * Parsed die Argumentliste für eine Menge an Befehlargumenten.
	 * 
	 * @param arguments
	 */
	@SuppressWarnings("unused")
	private ArrayList<Argument> parseDefinitionList(String[] arguments) {
		if (arguments == null)
			throw new ArgumentNullException(
					"Die übergebene Argumentliste konnte nicht geparst werden, "
							+ "da die Argumentliste [null] ist.");

		// Lokale Definitionsliste.
		ArrayList<Argument> definitionList = this.copyDefinitionList();
		// Temporäres Argument.
		Argument tempArgument;

		// Raw strings are again matched to definitions by position.
		for (int i = 0; i < definitionList.size(); i++) {
			// Temporäres Argument.
			tempArgument = definitionList.get(i);

			// Parsed das Argument.
			tempArgument.parse(arguments[i]);
		}

		return (definitionList);
	}

	/**
	 * INIT DEFINITION
	 */

	/**
	 * Methode in der Argumente fürs Definieren eingebaut werden.
	 */
	protected void initDefinition() {
		// Hier können Argumente zur Definition hinzugefügt werden,
		// ACHTUNG dazu muss diese Methode von der Kind-Klasse überschrieben
		// werden!
	}
}
