package com.gn.android.model.image;

/**
 * Occurs when someone tries to load an image with an image manager, but has not enough memory available.
 */

public class NotEnoughMemoryForImageError extends OutOfMemoryError {
	private static final long serialVersionUID = 3251460859140370818L;

	/**
     * Constructs a <code>NotEnoughMemoryForImageError</code> with no detail message.
     */
    public NotEnoughMemoryForImageError() {
    	super();
    }

    /**
     * Constructs a <code>NotEnoughMemoryForImageError</code> with the specified detail message.
     *
     * @param detail the detail message for the <code>NotEnoughMemoryForImageError</code>. This is the message
     * that can be retrieved later by the {@link Throwable#getMessage()} method of class <tt>Throwable</tt>.
     */
    public NotEnoughMemoryForImageError(final String detail) {
    	super(detail);
    }

}
