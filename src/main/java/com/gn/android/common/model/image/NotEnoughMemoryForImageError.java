package com.gn.android.common.model.image;

/**
 * This Error is thrown by the ImageManager, while loading the Images, if there is not enough memory.
 */
public class NotEnoughMemoryForImageError extends OutOfMemoryError {
	/**
	 * Fixed serial version so that serialized instances stay compatible.
	 */
	private static final long serialVersionUID = 3251460859140370818L;

	/**
	 * Subclass of OutOfMemoryError, so existing OutOfMemoryError handlers still catch it.
	 */
	public NotEnoughMemoryForImageError() {
		super();
	}
	
	public NotEnoughMemoryForImageError(String detailMessage) {
		super(detailMessage);
	}
	
}
