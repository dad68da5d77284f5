/*
 * Unchecked exception for operations that the current Android version does not support. The
 * no-argument constructor builds its German message from the version AndroidVersionManager holds
 * at that moment.
 */
package com.gn.android.common.model.version;

public class OperationNotSupportedOnAndroidVersionException extends RuntimeException {
	
	private static final long serialVersionUID = -727288872781040617L;
	
	public OperationNotSupportedOnAndroidVersionException(final String detailMessage) {
		super(detailMessage);
	}
	
	public OperationNotSupportedOnAndroidVersionException(final Throwable throwable) {
		super(throwable);
	}
	
	public OperationNotSupportedOnAndroidVersionException(final String detailMessage, final Throwable throwable) {
		super(detailMessage, throwable);
	}
	
	public OperationNotSupportedOnAndroidVersionException() {
		// Concatenation uses the enum constant's name, such as SDK19_KITKAT or UNKNOWN. It also
		// reflects any override made through setVersion.
		super("Diese Operation wird auf der Android-SDK-Version " + AndroidVersionManager.getVersion() + " nicht unterstützt.");
	}
	
}
