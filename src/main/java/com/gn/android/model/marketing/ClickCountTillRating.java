package com.gn.android.model.marketing;

/**
 * Represents the data of the click count feature that decides if a rating alert appears.
 */
public class ClickCountTillRating {

	/**
	 * The click count of the first stage.
	 */
	public static final int FIRST_CLICK_COUNT_STAGE = 20;
	/**
	 * The click count interval between the single stages of the click count feature (after the first stage).
	 */
	public static final int CLICK_COUNT_STAGE_INTERVAL = 50;
	
	/**
	 * The click count.
	 */
	private int clickCount;
	/**
	 * If the click count feature is enabled.
	 */
	private boolean ratingEnabled;
	
	/**
	 * Creates a new instance with a click count of 0 and the click count feature enabled.
	 */
	public ClickCountTillRating() {
		this.setClickCount(0);
		this.setRatingEnabled(true);
	}
	
	/**
	 * Creates a new click count till rating instance with the passed values.
	 * @param clickCount The initial click count.
	 * @param ratingEnabled If the click count feature is enabled.
	 */
	public ClickCountTillRating(final int clickCount, final boolean ratingEnabled) {
		this.setClickCount(clickCount);
		this.setRatingEnabled(ratingEnabled);
	}
	
	/**
	 * Returns the click count.
	 * @return The click count.
	 * @see #setClickCount(int)
	 */
	public int getClickCount() {
		return clickCount;
	}
	/**
	 * Sets the passed click count.
	 * @param clickCount The click count.
	 * @throws IllegalArgumentException Thrown if the passed click count is smaller than -1.
	 * @see #getClickCount()
	 */
	public void setClickCount(final int clickCount) {
		// -1 passes this check while every smaller value is rejected. Both constructors go through
		// here, so an invalid initial count throws there too.
		if (clickCount < -1)
			throw new IllegalArgumentException("The click count not be set, because it's negative.");
		this.clickCount = clickCount;
	}
	
	/**
	 * If the click count feature is enabled.
	 * @return If the click count feature is enabled.
	 * @see #setRatingEnabled(boolean)
	 */
	public boolean isRatingEnabled() {
		return ratingEnabled;
	}
	/**
	 * Sets the if the click count feature should be enabled.
	 * @param ratingEnabled If the click count feature should be enabled.
	 * @see #isRatingEnabled()
	 */
	public void setRatingEnabled(final boolean ratingEnabled) {
		this.ratingEnabled = ratingEnabled;
	}
	
	/**
	 * Adds 1 to the click count.
	 */
	public void click() {
		// At Integer.MAX_VALUE the increment wraps to a negative number, which the setter rejects
		// with an IllegalArgumentException.
		this.setClickCount(this.getClickCount() + 1);
	}
	
	/**
	 * If the declared feature is enabled and the click count reached a stage.
	 * @return If the item is enabled and the stage is reached.
	 */
	public boolean isRatingStageReached() {
		if (this.isRatingEnabled() == false) {
			return false;
		}
		
		final int clickCount = this.getClickCount();
		
		// Stages are 20 and then every multiple of 50 above it (20, 50, 100, 150, ...), not 20
		// plus multiples of 50. Counts of -1 and 0 never match, because of the greater-than check.
		return clickCount == FIRST_CLICK_COUNT_STAGE || (clickCount > FIRST_CLICK_COUNT_STAGE && clickCount % CLICK_COUNT_STAGE_INTERVAL == 0);
	}
	
	/**
	 * Returns if the first stage of the click count feature was reached.
	 * @return If the first stage of the click count feature was reached.
	 */
	public boolean isOverFirstStage() {
		// Includes the first stage itself, so a count of exactly 20 already returns true.
		return this.getClickCount() >= FIRST_CLICK_COUNT_STAGE;
	}

}
