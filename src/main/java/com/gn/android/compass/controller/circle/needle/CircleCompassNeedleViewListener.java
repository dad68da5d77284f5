package com.gn.android.compass.controller.circle.needle;

/**
 * Represents a listener that may attach actions to be taken for a needle view.
 */
public interface CircleCompassNeedleViewListener {

    //region onCircleCompassNeedleViewClickListener

    /**
     * Called, when the circle compass view has been pressed.
     */
    void onCircleCompassNeedleViewClickListener();

    //endregion
}
