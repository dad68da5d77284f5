package com.gn.common.control.console.argument.syntax;

import com.gn.common.control.console.argument.InvalidEnumException;
import com.gn.common.exception.ArgumentNullException;

/**
 * Diese Klasse stellt den Aufbau von Zeichenketten eines Enumeratortypen dar.
 */
public class EnumSyntax extends ArgumentSyntax {
	
	/**
	 * Das Enumerationsfeld. Dieses wird eingesetzt um sicherzustellen, dass
	 * der neue Wert dem Enumerator entspricht.
	 */
	private Class<?> enumeration;
	
	/**
	 * Dieser Konstruktor erzeugt eine neue Instanz dieser Klasse. Dabei 
	 * wird das Enumerationsfeld jedoch mit [null] belassen. 
	 */
	public EnumSyntax() {
		
	}
	
	/**
	 * Dieser Konstruktor erzeugt eine neue Instanz dieser Klasse und setzt
	 * die Enumeration.
	 * @param enumeration - Die zu setzende Enumeration.
	 */
	public EnumSyntax(final Class<?> enumeration) {
		// The enumeration field remains null only when the no-argument constructor is used.
		super();
		
		this.setEnumeration(enumeration);
	}
	
	/**
	 * Diese Methode gibt die eingesetzte Enumeration zurück
	 * @return - Die eingesetzte Enumeration.
	 */
	public Class<?> getEnumeration() {
		return this.enumeration;
	}
	
	/**
	 * Diese Methode setzt das Enumerationsfeld auf die übergebene Enumeration.
	 * Ist der übergebene Parameter [null], so wird eine {@link ArgumentNullException}
	 * geworfen. Ist die übergebene Klasse keine Enumeration, so wird eine 
	 * {@link InvalidEnumException} geworfen.
	 * @param enumeration - Die zu setztende Enumeration. 
	 */
	public void setEnumeration(final Class<?> enumeration) {
		// Only enum classes are stored. This guarantees that getEnumConstants returns a non-null
		// array in getValueRegex.
		if (enumeration == null) {
			throw new ArgumentNullException("Das Enumerationsfeld konnte nicht gesetzt werden, da die Parametervariable [null] ist.");
		}
		
		if (!enumeration.isEnum()) {
			throw new InvalidEnumException("Das Enumerationsfeld konnte nicht gesetzt werden, da die übergebene Klasse keine Enumeration ist.");
		}
		
		this.enumeration = enumeration;
	}

	@Override
	public String getValueRegex() {
		StringBuilder regex = new StringBuilder();
		Object[] enumConstants = this.getEnumeration().getEnumConstants();
		
		regex.append("(");
		
		for (int i = 0; i < enumConstants.length; i++) {
			regex.append(enumConstants[i].toString().toLowerCase());
			
			if (i < enumConstants.length - 1) {
				regex.append("|");
			}
		}
		
		regex.append(")");		
		
		return regex.toString();
	}

}
