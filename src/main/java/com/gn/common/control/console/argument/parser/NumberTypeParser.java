/*
 * Converts console argument text, or an argument that has already been split, into a Long-valued
 * argument after checking it against NumberSyntax. parse first matches the whole string against
 * the combined argument pattern. It then takes the name and value through the inherited helpers
 * and records whether a dash prefix made the argument a command. The syntax checker set in
 * initSyntaxChecker is read back by parse and parseValue(GenericArgument).
 */
package com.gn.common.control.console.argument.parser;

import com.gn.common.control.console.SyntaxException;
import com.gn.common.control.console.argument.Argument;
import com.gn.common.control.console.argument.GenericArgument;
import com.gn.common.control.console.argument.NumberArgument;
import com.gn.common.control.console.argument.syntax.NumberSyntax;
import com.gn.common.exception.ArgumentNullException;

public class NumberTypeParser extends ArgumentParser<Long, NumberSyntax> {

	@Override
	protected void initSyntaxChecker() {
		super.setSyntaxChecker(new NumberSyntax());
	}

	@Override
	public Argument parse(String argument) {
		if (argument == null) {
			throw new ArgumentNullException("Das übergebene Argument konnte " +
					"nicht geparst werden, da die Parametervariable des Argumentes [null] ist.");
		}
		
		// The combined pattern contains NumberSyntax's value regex, so "count:12" passes here
		// while "count:x" is rejected before any conversion is tried.
		if (!getSyntaxChecker().isArgumentSyntaxValid(argument)) {
			throw new SyntaxException("Das übergebene Argument " + argument + " konnte " +
					"nicht geparst werden, da im Argument ein Syntaxfehler vorliegt.");
		}
		
		String name = parseName(argument);
		Long value = parseValue(argument);
		boolean isCommand = getSyntaxChecker().isCommand(argument);
		
		NumberArgument result = new NumberArgument();
		result.setName(name);
		result.setValue(value);
		result.setIsCommand(isCommand);
		
		return result;
	}

	@Override
	public Long parseValue(String argument) {
		if (argument == null) {
			throw new ArgumentNullException("Der Wert des übergebenen Argumentes " +
					"konnte nicht geparst werden, da die Parametervariable des " +
					"Argumentes [null] ist.");
		}
				
		String valueString = extractValue(argument);
		// This overload runs no syntax check. Text such as "abc", or digits beyond the long range,
		// therefore ends in a NumberFormatException from parseLong. A null from extractValue stays
		// null.
		Long result = valueString == null ? null : Long.parseLong(valueString);
		
		return result;
	}
	
	@Override
	public Long parseValue(GenericArgument argument) {
		if (argument == null) {
			throw new ArgumentNullException("Das übergebene Argument konnte nicht geparst werden, da es [null] ist. [null] ist nicht erlaubt.");
		}
		
		Object valueObject = argument.getValue();
		Long result;
		
		if (valueObject == null) {
			result = null;
		} else if (valueObject instanceof String) {
			// Only the value is matched, against "[-]?[0-9]+": "-7" passes, while "+7" or " 7"
			// raise SyntaxException.
			if (!getSyntaxChecker().isValueSyntaxValid((String) valueObject)) {
				throw new SyntaxException("Der Wert des übergebenen Argumentes " +
						argument.getName() + " konnte nicht geparst werden, da das " +
						"Argument eine Syntax hat, die nicht dem Number-Argumenttyp entspricht.");
			} else {
				result = Long.valueOf((String) valueObject);
			}		
		} else {
			// Values that are neither null nor String are rejected here, even if they already hold
			// a number.
			throw new RuntimeException("Der Wert des übergebenen Argumentes " +
					argument.getName() + " konnte nicht geparst werden, da der " +
					"Typ des Argumentwertes nicht vom Typ [String] ist.");
		}

		return result;
	}

}
