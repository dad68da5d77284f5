/*
 * Unchecked exception that DOMMarshaller.getElementByName throws when the parent has no descendant
 * with the requested tag name; the no-argument constructor supplies a German default message.
 */
package com.gn.common.marshalling;

public class MissingElementMarshalException extends RuntimeException {

	private static final long serialVersionUID = 6544261319094060488L;

	public MissingElementMarshalException() {
		super("Die (un)marshall-Operation ist fehlgeschlagen, da ein Element nicht gefunden wurde.");
	}

	public MissingElementMarshalException(String message) {
		super(message);
	}

	public MissingElementMarshalException(Throwable cause) {
		super(cause);
	}

	public MissingElementMarshalException(String message, Throwable cause) {
		super(message, cause);
	}

}
