package com.gn.android.common.model.marketing;

/**
 * This class retrieves the status if a rating request reached or not.
 * This can be changed by increasing the click count.
 */
public class ClickCountTillRating {

    // Constants

    /**
     * Defines the stage if a rating of the application request can be done.
     * This value is the count of clicks which a user has do, until a rating request
     * should be done, or until the {@code CLICK_COUNT_STAGE_INTERVAL} gets reached.
     */
    public static final int FIRST_CLICK_COUNT_STAGE = 20;

    /**
     * This value sets after the {@code FIRST_CLICK_COUNT_STAGE} an other reoccurring
     * rating stage every time the click count is a multiple of this value is.
     */
    public static final int CLICK_COUNT_STAGE_INTERVAL = 50;

    // Members

    /**
     * Stores the total click count.
     */
    private int clickCount;

    /**
     * Defines if a rating should be done or not.
     */
    private boolean ratingEnabled;

    // Constructors

    /**
     * Creates a new object of this class.
     */
    public ClickCountTillRating() {
        // Starts at zero with rating enabled, so the first stage is reached after 20 calls to
        // click().
        this.setClickCount(0);
        this.setRatingEnabled(true);
    }

    /**
     * Creates a new object of this class.
     *
     * @param clickCount    The current click count. Must not be less than -1.
     * @param ratingEnabled Defines if a rating should be done or not.
     */
    public ClickCountTillRating(int clickCount, boolean ratingEnabled) {
        this.setClickCount(clickCount);
        this.setRatingEnabled(ratingEnabled);
    }

    // Getters And Setters

    /**
     * Returns the click count.
     *
     * @return Returns the value.
     */
    public int getClickCount() {
        return this.clickCount;
    }

    /**
     * Sets the value.
     *
     * @param clickCount The new value which should be set.
     */
    public void setClickCount(int clickCount) {

        // Code
        if (clickCount < -1) {
            // -1 is still accepted, so the lowest valid count is -1 even though the message says
            // negative values are rejected.
            throw new IllegalArgumentException("The click count not be set, because it's negative.");
        }

        this.clickCount = clickCount;
    }

    /**
     * Returns if a rating should be done or not.
     *
     * @return Returns the value.
     */
    public boolean isRatingEnabled() {
        return this.ratingEnabled;
    }

    /**
     * Defines if a rating should be done or not.
     *
     * @param ratingEnabled The new value which should be set.
     */
    public void setRatingEnabled(boolean ratingEnabled) {
        this.ratingEnabled = ratingEnabled;
    }


    // Further Methods

    /**
     * Increases the click count by 1.
     */
    public void click() {
        // No upper bound is checked, so at Integer.MAX_VALUE the increment wraps to a negative
        // value and the setter then throws.
        this.setClickCount(this.getClickCount() + 1);
    }

    /**
     * Returns if a rating request should start.
     * It is possible that several stages are defined.
     * Like the first click count stage. And the
     * reoccurring click count stage.
     *
     * @return Returns a status if the rating stage is reached.
     */
    public boolean isRatingStageReached() {

        // Variables Declaration
        boolean ratingStageReached;
        int clickCount;

        // Code
        ratingStageReached = false;

        // A disabled rating always reports false, whatever the count is.
        if (this.isRatingEnabled()) {

            clickCount = this.getClickCount();

            // The first stage fires only on an exact match, so setting the count past 20 skips it
            // entirely.
            if (clickCount == FIRST_CLICK_COUNT_STAGE) {
                ratingStageReached = true;
            } else if (clickCount > FIRST_CLICK_COUNT_STAGE) {
                // Above the first stage only multiples of 50 fire: 50, 100, 150 and so on, but not
                // 70 or 120. The value 20 is not a multiple of 50, so the two rules never overlap.
                if (clickCount % CLICK_COUNT_STAGE_INTERVAL == 0) {
                    ratingStageReached = true;
                }
            }

        }

        return ratingStageReached;
    }

    /**
     * Returns the current stage.
     *
     * @return Returns if the click count is over the first stage or not.
     */
    public boolean isOverFirstStage() {

        // Code
        return this.getClickCount() >= ClickCountTillRating.FIRST_CLICK_COUNT_STAGE;
    }
}
