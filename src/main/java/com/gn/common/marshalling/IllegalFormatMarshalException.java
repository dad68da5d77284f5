/*
 * Unchecked exception for (un)marshalling failures where an element has an invalid format; the
 * no-argument constructor supplies a German default message, and the others forward message and
 * cause.
 */
package com.gn.common.marshalling;

public class IllegalFormatMarshalException extends RuntimeException {

	private static final long serialVersionUID = 933352493477940854L;

	public IllegalFormatMarshalException() {
		super("Die (un)marshall-Operation ist fehlgeschlagen, da ein Element ein ungültiges format hat.");
	}

	public IllegalFormatMarshalException(String message) {
		super(message);
	}

	public IllegalFormatMarshalException(Throwable cause) {
		super(cause);
	}

	public IllegalFormatMarshalException(String message, Throwable cause) {
		super(message, cause);
	}

}
