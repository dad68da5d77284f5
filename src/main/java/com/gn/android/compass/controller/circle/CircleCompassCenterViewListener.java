package com.gn.android.compass.controller.circle;

/**
 * Listens to actions applied to the {@link CircleCompassCenterView} object.
 */
public interface CircleCompassCenterViewListener {
    /** This method is executed, when a click on the top section of the center view has been applied. */
    void onCircleCompassCenterViewTopSectionClick();

    /** This method is executed, when a click on the middle section of the center view has been applied. */
    void onCircleCompassCenterViewMiddleSectionClick();

    /** This method is executed, when a click on the bottom section of the center view has been applied. */
    void onCircleCompassCenterViewBottomSectionClick();
}
