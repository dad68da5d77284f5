/*
 * Camera exception raised when the torch cannot be switched, for example when it is already in the
 * requested mode. All four constructors forward unchanged to CameraException.
 */
package com.gn.android.model.camera.light;

import com.gn.android.model.camera.CameraException;

public class FlashlightException extends CameraException {

	private static final long serialVersionUID = 8296086265438648023L;

	public FlashlightException() {
		super();
	}

	public FlashlightException(String message) {
		super(message);
	}

	public FlashlightException(Throwable cause) {
		super(cause);
	}

	public FlashlightException(String message, Throwable cause) {
		super(message, cause);
	}

}
