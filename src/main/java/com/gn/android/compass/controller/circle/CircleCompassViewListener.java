package com.gn.android.compass.controller.circle;

/**
 * Receives clicks forwarded from the circle compass needle and the three center sections.
 */
public interface CircleCompassViewListener {

	/**
	 * Called after a click on the needle of this circle compass.
	 */
	void onCircleCompassViewNeedleClicked();

	/**
	 * Called after a click on the top section of the center section of this
	 * circle compass.
	 */
	void onCircleCompassViewTopSectionClicked();

	/**
	 * Called after a click on the middle section of the center section of this
	 * circle compass.
	 */
	void onCircleCompassViewMiddleSectionClicked();

	/**
	 * Called after a click on the bottom section of the center section of this
	 * circle compass.
	 */
	void onCircleCompassViewBottomSectionClicked();
}
