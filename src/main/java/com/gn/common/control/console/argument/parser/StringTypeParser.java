/*
 * Converts console argument text, or an argument that has already been split, into a String-valued
 * argument using StringSyntax. That class's value pattern accepts any single-line text. parse
 * validates the whole string and then builds a StringArgument from the name, the value and the
 * command flag. parseValue(String) also strips one pair of enclosing double quotes.
 * parseValue(GenericArgument) returns the stored string unchanged.
 */
package com.gn.common.control.console.argument.parser;

import com.gn.common.control.console.SyntaxException;
import com.gn.common.control.console.argument.GenericArgument;
import com.gn.common.control.console.argument.StringArgument;
import com.gn.common.control.console.argument.syntax.StringSyntax;
import com.gn.common.exception.ArgumentNullException;

public class StringTypeParser extends ArgumentParser<String, StringSyntax> {

	@Override
	protected void initSyntaxChecker() {
		super.setSyntaxChecker(new StringSyntax());
	}

	@Override
	public StringArgument parse(String argument) {
		if (argument == null) {
			throw new ArgumentNullException("Das übergebene Argument konnte " +
					"nicht geparst werden, da die Parametervariable des Argumentes [null] ist.");
		}
		
		if (!getSyntaxChecker().isArgumentSyntaxValid(argument)) {
			throw new SyntaxException("Das übergebene Argument " + argument + " konnte " +
					"nicht geparst werden, da im Argument ein Syntaxfehler vorliegt.");
		}
		
		String name = parseName(argument);
		String value = parseValue(argument);
		boolean isCommand = getSyntaxChecker().isCommand(argument);
		
		StringArgument result = new StringArgument();
		result.setName(name);
		result.setValue(value);
		result.setIsCommand(isCommand);
		
		return result;
	}

	@Override
	public String parseValue(String argument) {
		if (argument == null) {
			throw new ArgumentNullException("Der Wert des übergebenen Argumentes " +
					"konnte nicht geparst werden, da die Parametervariable des " +
					"Argumentes [null] ist.");
		}
		
		String result = extractValue(argument);
		
		if (result == null) {
			return result;
		}
		
		// A value shorter than two characters, such as a lone quote, cannot hold an enclosing pair
		// and is returned as is.
		if (result.length() < 2) {
			return result;
		}
		
		StringBuilder builder = new StringBuilder(result);
		
		char firstCharacter = builder.charAt(0);
		char lastCharacter = builder.charAt(builder.length() - 1);
		
		// A value is unwrapped only when it both starts and ends with a double quote. "\"ab" keeps
		// its quote, and quotes inside the value are never touched.
		if (firstCharacter != '"' || lastCharacter != '"') {
			return result;
		}
		
		// Umschließende Anführungszeichen entfernen
		builder = new StringBuilder(result);
		builder.delete(0, 1);
		// After the first delete the builder is one character shorter, so the range length-2 to
		// length-1 of the old string now covers the final quote. For example, "\"ab\"" (4 chars)
		// becomes "ab\"", and delete(2, 3) leaves "ab".
		builder.delete(result.length() - 2, result.length() - 1);
		result = builder.toString();
		
		return result;
	}

	@Override
	public String parseValue(GenericArgument argument) {
		if (argument == null) {
			throw new ArgumentNullException("Das übergebene Argument konnte nicht geparst werden, da es [null] ist. [null] ist nicht erlaubt.");
		}
		
		Object value = argument.getValue();
		String result;
		
		if (value == null) {
			result = null;
		} else if (value instanceof String) {
			// With StringSyntax any value without line breaks passes. This path does no quote
			// stripping.
			if (!getSyntaxChecker().isValueSyntaxValid((String) value)) {
				throw new SyntaxException("Der Wert des übergebenen Argumentes " +
						argument.getName() + " konnte nicht geparst werden, da das " +
						"Argument eines Syntax hat die nicht dem String-Typ entspricht.");
			} else {
				result = (String) value;
			}
		} else {
			// Values that are neither null nor String are rejected instead of being converted with
			// toString.
			throw new RuntimeException("Der Wert des übergebenen Argumentes " +
					argument.getName() + " konnte nicht geparst werden, da der " +
					"Typ des Argumentwertes nicht vom Typ [String] ist.");
		}
		
		return result;
	}

}
