package com.gn.android.common.model.marketing.promotion;

/**
 * An exception which can be raised of any class which supports getting a promoted app version.
 */
public class PromotionException extends RuntimeException {

    // Constructors

    /**
     * Creates an object of this class.
     */
    public PromotionException() {
        // An unchecked exception, so callers are not forced to catch promotion failures.
        super();
    }

    /**
     * Creates an object of this class.
     *
     * @param detailMessage Defines the detail message of the exception.
     */
    public PromotionException(String detailMessage) {
        super(detailMessage);
    }

    /**
     * Creates an object of this class.
     *
     * @param detailMessage Defines the detail message of the exception.
     * @param throwable     Defines the throwable for this object.
     */
    public PromotionException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    /**
     * Creates an object of this class.
     *
     * @param throwable Defines the throwable for this object.
     */
    public PromotionException(Throwable throwable) {
        super(throwable);
    }

}
