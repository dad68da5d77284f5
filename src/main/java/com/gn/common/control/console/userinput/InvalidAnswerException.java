/*
 * Unchecked exception raised when typed text matches none of the permitted answers.
 */
package com.gn.common.control.console.userinput;

public class InvalidAnswerException extends RuntimeException {

	private static final long serialVersionUID = -8560885677063137608L;

	/**
	 * The message is built from the answer text, for example "Die Antwort "x" ist ungültig."
	 * Answers.parse passes null as the first argument.
	 */
	public InvalidAnswerException(String message, String answer) {
		super("Die Antwort \"" + answer + "\" ist ungültig.");
	}

	public InvalidAnswerException(Throwable cause) {
		super(cause);
	}

	public InvalidAnswerException(String message, Throwable cause) {
		super(message, cause);
	}

	public InvalidAnswerException(String message) {
		super(message);
	}

	public InvalidAnswerException() {
	}
}
