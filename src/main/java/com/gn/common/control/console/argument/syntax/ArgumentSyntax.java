package com.gn.common.control.console.argument.syntax;

import com.gn.common.exception.ArgumentNullException;

/**
 * Diese Klasse ist für die Erzeugung von Argumenteinstellungen, die die Terminalinteraktion betreffen,
 * verantwortlich.
 */
public class ArgumentSyntax {
	
	/**
	 * Stellt das Namenspräfix bei normalen Argumenten dar.
	 */
	private static final String NORMAL_ARGUMENT_NAME_PREFIX = "";
	/**
	 * Stellt das Namenspräfix bei Kommandoargumenten dar, welches die Verwendung des kurzen Argumentnamens ermöglicht.
	 */
	private static final String SHORT_NAME_PREFIX = "-";
	/**
	 * Stellt das Namenspräfix bei Kommandoargumenten dar, welches die Verwendung des langen Argumentnamens ermöglicht.
	 */
	private static final String LONG_NAME_PREFIX = "--";
	/**
	 * Stellt den regulären Ausdruck eines kurzen Argumentnamens dar.
	 */
	private static final String SHORT_NAME = "[a-zA-Z]";
	/**
	 * Stellt den regulären Ausdruck eines langen Argumentnamens dar.
	 */
	private static final String LONG_NAME = "[a-zA-Z]+[a-zA-Z\\-]*[a-zA-Z]+";	
	/**
	 * Stellt den regulären Ausdruck des Argumentwertes dar. Da die Syntax des Argumentes jedoch durch
	 * den entsprechenden Parser für den spezifischen Argumenttyp überprüft wird, ist diese Regel
	 * gleichgültig und eine dementsprechende Etablierung ist nur abstrakt.
	 */
	private static final String VALUE = ".*";
	/**
	 * Stellt das Trennzeichen zwischen Argumentnamen und Argumentwert dar. Dieses Trennzeichen spielt
	 * dabei keine Rolle, ob das Argument ein Kommando ist oder nicht.
	 */
	private static final String NAME_VALUE_SEPARATOR = ":";	
	
	/**
	 * Diese Methode stellt den regulären Ausdruck für die Syntax eines Argumentes dar.
	 * @return - Der reguläre Ausdruck für die Syntax eines Argumentes.
	 */
	public String getArgumentRegex() {
		// Each alternative is wrapped in its own group so that the "|" separators of the parts do
		// not merge. String.matches requires the whole input to match one alternative. Subclasses
		// change only getValueRegex, and that change flows into every alternative that carries a
		// value.
		StringBuilder regex = new StringBuilder();
		
		regex.append("(");
		regex.append(getShortCommandArgumentWithValueRegex());
		regex.append(")|(");
		regex.append(getShortCommandArgumentWithoutValueRegex());
		regex.append(")|(");
		regex.append(getLongCommandArgumentWithValueRegex());
		regex.append(")|(");
		regex.append(getLongCommandArgumentWithoutValueRegex());
		regex.append(")|(");
		regex.append(getNormalArgumentRegex());		
		regex.append(")");
		
		return regex.toString();
	}
	
	/**
	 * Diese Methode stellt den regulären Ausdruck eines Argumentnamenpräfixes dar.
	 * @return - Der reguläre Ausdruck eines Präfixes.
	 */
	private String getNamePrefixRegex() {
		// The empty first alternative makes the prefix optional when this regex is embedded.
		StringBuilder regex = new StringBuilder();
		
		regex.append(NORMAL_ARGUMENT_NAME_PREFIX);
		regex.append("|");
		regex.append(SHORT_NAME_PREFIX);
		regex.append("|");
		regex.append(LONG_NAME_PREFIX);
		
		return regex.toString();
	}
	
	/**
	 * Diese Methode stellt den regulären Ausdruck für einen Argumentnamen dar.
	 * @return - Der reguläre Ausdruck eines Argumentnamens.
	 */
	private String getNameRegex() {
		// SHORT_NAME is one letter. LONG_NAME needs at least two letters and may contain hyphens
		// only inside. "ab" and "dry-run" match it, while "a-" and "-ab" do not.
		StringBuilder regex = new StringBuilder();
		
		regex.append(SHORT_NAME);
		regex.append("|");
		regex.append(LONG_NAME);
		
		return regex.toString();
	}
	
	/**
	 * Diese Methode stellt den regulären Ausdruck für den Trenner eines Argumentnamens und eines Argumentwertes
	 * dar.
	 * @return - Der reguläre Ausdruck des Trenners eines Argumentnamens und eines Argumentwertes.
	 */
	public String getNameValueSeparator() {
		// ":" has no special meaning in a regex, so it is appended unescaped.
		return NAME_VALUE_SEPARATOR;
	}
	
	/**
	 * Diese Methode stellt den regulären Ausdruck des Argumentwertes dar. Da die Syntax des Argumentes jedoch durch
	 * den entsprechenden Parser für den spezifischen Argumenttyp überprüft wird, ist diese Regel
	 * gleichgültig und eine dementsprechende Etablierung ist nur abstrakt.
	 * @return - Der reguläre Ausdruck für den Argumentwert.
	 */
	public String getValueRegex() {
		// The base class accepts any value. Subclasses override this method to restrict values for
		// their argument type.
		return VALUE;
	}	
	
	/**
	 * Diese Methode stellt den regulären Ausdruck für einen Argumentwert eines Kommandoargumentes mit kurzem
	 * Argumentnamen dar.
	 * @return - Der reguläre Ausdruck für ein Kommandoargument mit kurzem Argumentnamen und Wert.
	 */
	public String getShortCommandArgumentWithValueRegex() {
		// Example: "-v:3".
		StringBuilder regex = new StringBuilder();
		
		regex.append(getShortCommandArgumentWithoutValueRegex());
		regex.append(NAME_VALUE_SEPARATOR);
		regex.append(getValueRegex());	
		
		return regex.toString();
	}
	
	/**
	 * Diese Methode stellt den regulären Ausdruck für einen Argumentwert eines Kommandoargumentes ohne Wert
	 * und mit kurzem Argumentnamen dar.
	 * @return - Der reguläre Ausdruck für ein Kommandoargument ohne Wert und mit kurzem Argumentnamen.
	 */
	public String getShortCommandArgumentWithoutValueRegex() {
		// Example: "-v". No value is allowed in this form.
		StringBuilder regex = new StringBuilder();
		
		regex.append(SHORT_NAME_PREFIX);
		regex.append(SHORT_NAME);		
		
		return regex.toString();
	}
	
	/**
	 * Diese Methode stellt den regulären Ausdruck für einen Argumentwert eines Kommandoargumentes mit langem
	 * Argumentnamen dar.
	 * @return - Der reguläre Ausdruck für ein Kommandoargument mit langem Argumentnamen und Wert.
	 */
	public String getLongCommandArgumentWithValueRegex() {
		// Example: "--count:3".
		StringBuilder regex = new StringBuilder();
		
		regex.append(getLongCommandArgumentWithoutValueRegex());
		regex.append(NAME_VALUE_SEPARATOR);
		regex.append(getValueRegex());	
		
		return regex.toString();
	}
	
	/**
	 * Diese Methode stellt den regulären Ausdruck für einen Argumentwert eines Kommandoargumentes ohne Wert
	 * und mit langem Argumentnamen dar.
	 * @return - Der reguläre Ausdruck für ein Kommandoargument ohne Wert und mit langem Argumentnamen.
	 */
	public String getLongCommandArgumentWithoutValueRegex() {
		// Example: "--count". The name here must have at least two letters.
		StringBuilder regex = new StringBuilder();
		
		regex.append(LONG_NAME_PREFIX);
		regex.append(LONG_NAME);
		
		return regex.toString();
	}
	
	/**
	 * Diese Methode stellt den regulären Ausdruck für ein normales Argument dar.
	 * @return - Der reguläre Ausdruck für ein normales Argument.
	 */
	public String getNormalArgumentRegex() {
		// A normal argument has no prefix and always needs a value, for example "count:3" or
		// "c:3". A bare name without ":" does not match.
		StringBuilder regex = new StringBuilder();
		
		regex.append("((");
		regex.append(SHORT_NAME);
		regex.append(")|(");
		regex.append(LONG_NAME);
		regex.append("))");
		regex.append(NAME_VALUE_SEPARATOR);
		regex.append(getValueRegex());
		
		return regex.toString();
	}

	/**
	 * Diese Methode prüft, ob es sich bei dem übergebenen String um ein Kommandoargument mit kurzem Argumentnamen
	 * und Wert beinhaltet. Dabei wird überprüft, ob der Parameter der Argumentname ist und getrennt durch
	 * den Doppelpunkt der Wert angehangen ist. Ist die Parametervariable [null], so wird eine 
	 * {@link ArgumentNullException} geworfen.
	 * @param argument - Der zu prüfende String.
	 * @return - Ist dies gegeben, so ist [true] zurückgegeben, ansonsten [false].
	 */
	public boolean isShortCommandWithValue(String argument) {
		if (argument == null) {
			throw new ArgumentNullException("Die übergebene Zeichenkette konnte " +
					"nicht analysiert werden, da sie [null] ist.");
		}		
		
		return argument.matches(getShortCommandArgumentWithValueRegex());
	}	
	
	/**
	 * Diese Methode prüft, ob es sich bei dem übergebenen String um ein Kommandoargument mit kurzem 
	 * Argumentnamen handelt. Dabei wird überpüft, ob der Parameter der Argumentname ist. Ist die Parametervariable
	 * [null], so wird eine {@link ArgumentNullException} geworfen.
	 * @param argument - Der zu prüfende String.
	 * @return - Ist dies gegeben, so ist [true] zurückgegeben, ansonsten [false].
	 */
	public boolean isShortCommandWithoutValue(String argument) {
		if (argument == null) {
			throw new ArgumentNullException("Die übergebene Zeichenkette konnte " +
					"nicht analysiert werden, da sie [null] ist.");
		}		
		
		return argument.matches(getShortCommandArgumentWithoutValueRegex());
	}
	
	/**
	 * Diese Methode prüft, ob es sich bei dem übergebenen String um ein Kommandoargument mit langem Argumentnamen
	 * und Wert beinhaltet. Dabei wird überprüft, ob der Parameter der Argumentname ist und getrennt durch
	 * den Doppelpunkt der Wert angehangen ist. Ist die Parametervariable [null], so wird eine 
	 * {@link ArgumentNullException} geworfen.
	 * @param argument - Der zu prüfende String.
	 * @return - Ist dies gegeben, so ist [true] zurückgegeben, ansonsten [false].
	 */
	public boolean isLongCommandWithValue(String argument) {
		if (argument == null) {
			throw new ArgumentNullException("Die übergebene Zeichenkette konnte " +
					"nicht analysiert werden, da sie [null] ist.");
		}
		
		return argument.matches(getLongCommandArgumentWithValueRegex());
	}

	/**
	 * Diese Methode prüft, ob es sich bei dem übergebenen String um ein Kommandoargument mit langem 
	 * Argumentnamen handelt. Dabei wird überprüft, ob der Parameter der Argumentname ist. Ist die Parametervariable [null], so 
	 * wird eine {@link ArgumentNullException} geworfen.
	 * @param argument - Der zu prüfende String.
	 * @return - Ist dies gegeben, so ist [true] zurückgegeben, ansonsten [false].
	 */
	public boolean isLongCommandWithoutValue(String argument) {
		if (argument == null) {
			throw new ArgumentNullException("Die übergebene Zeichenkette konnte " +
					"nicht analysiert werden, da sie [null] ist.");
		}
		
		return argument.matches(getLongCommandArgumentWithoutValueRegex());
	}
	
	/**
	 * Diese Methode prüft, ob es sich bei dem übergebenen String um ein normales Argument handelt.
	 * Ist die Parametervariable [null], so wird eine {@link ArgumentNullException} geworfen.
	 * @param argument - Der zu prüfende String.
	 * @return - Ist dies gegeben, so ist [true] zurückgegeben, ansonsten [false].
	 */
	public boolean isNormalArgument(String argument) {
		if (argument == null) {
			throw new ArgumentNullException("Die übergebene Zeichenkette konnte " +
					"nicht analysiert werden, da sie [null] ist.");
		}		
		
		return argument.matches(getNormalArgumentRegex());
	}
	
	/**
	 * Diese Methode prüft, ob die Syntax eines übergebenen Wertes der Konvention entspricht.
	 * Ist die Parametervariable [null], so wird eine {@link ArgumentNullException} geworfen.
	 * @param value - Der zu prüfende Wert.
	 * @return - Entspricht die Syntax den Erwartungen, so ist [true] zurückgegeben, ansonsten [false].
	 */
	public boolean isValueSyntaxValid(String value) {
		if (value == null) {
			throw new ArgumentNullException("Die übergebene Zeichenkette konnte " +
					"nicht analysiert werden, da sie [null] ist.");
		}
		
		// This uses the overridden value regex of the subclass, so validity depends on the
		// concrete syntax type.
		return value.matches(getValueRegex());
	}
	
	/**
	 * Diese Methode prüft, ob die Syntax eines übergebenen Argumentes den Konventionen entspricht. Ist 
	 * die Parametervariable [null], so wird eine {@link ArgumentNullException} geworfen.
	 * @param argument - Das zu prüfende Argument.
	 * @return - Entspricht die Syntax den Erwartungen, so ist [true] zurückgegeben, ansonsten [false].
	 */
	public boolean isArgumentSyntaxValid(String argument) {
		if (argument == null) {
			throw new ArgumentNullException("Die übergebene Zeichenkette konnte " +
					"nicht analysiert werden, da sie [null] ist.");
		}
		
		return argument.matches(getArgumentRegex());
	}	

	/**
	 * Diese Methode überprüft, ob ein übergebenes Argument ein Kommando ist. Ist die Parametervariable [null],
	 * so wird eine {@link ArgumentNullException} geworfen.
	 * @param argument - Das zu prüfende Argument.
	 * @return - Ist das übergebene Argument ein Kommando, so wird [true] zurückgegeben, ansonsten [false].
	 */
	public boolean isCommand(String argument) {
		if (argument == null) {
			throw new ArgumentNullException("Die übergebene Zeichenkette konnte " +
					"nicht analysiert werden, da sie [null] ist.");
		}		
		
		// A normal argument never matches any of these four patterns, because they all require a
		// leading "-".
		return isShortCommandWithValue(argument) || isShortCommandWithoutValue(argument) || 
				isLongCommandWithValue(argument) || isLongCommandWithoutValue(argument);
	}
	
}
