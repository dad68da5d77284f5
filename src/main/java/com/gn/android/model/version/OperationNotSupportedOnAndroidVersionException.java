/*
 * Unchecked exception for operations that the running platform version cannot perform.
 */
package com.gn.android.model.version;

public class OperationNotSupportedOnAndroidVersionException extends RuntimeException {

	private static final long serialVersionUID = -727288872781040617L;

	public OperationNotSupportedOnAndroidVersionException() {
		// The default message is in German and names the current version's enum constant, for
		// example SDK10_GINGERBREAD_MR1. The constant is read from AndroidVersionManager at the
		// moment the exception is created.
		super("Diese Operation wird auf der Android-SDK-Version " + AndroidVersionManager.getCurrentVersion().getVersion() + " nicht unterst\u00fctzt.");
	}

	public OperationNotSupportedOnAndroidVersionException(String detailMessage) {
		super(detailMessage);
	}

	public OperationNotSupportedOnAndroidVersionException(Throwable throwable) {
		super(throwable);
	}

	public OperationNotSupportedOnAndroidVersionException(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
	}
}
