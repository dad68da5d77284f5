package com.gn.android.compass.controller.circle.needle;

import com.gn.common.exception.ArgumentNullException;

/**
 * Holds the {@link com.gn.android.compass.controller.circle.needle.CircleCompassNeedle} instance from which a {@link android.graphics.Bitmap} representation is created.
 */
public final class CircleCompassNeedleBitmapCreator {

    //region Variables

    /**
     * The compass needle instance.
     */
    final CircleCompassNeedle mCircleCompassNeedle;

    //endregion

    //region Constructor

    /**
     * Creates a new creator.
     * @param circleCompassNeedle The compass needle which this creator is to be created for.
     */
    public CircleCompassNeedleBitmapCreator(CircleCompassNeedle circleCompassNeedle) {
        // The view reads mCircleCompassNeedle directly while drawing. Rejecting null here means
        // that field is never null once the creator exists.
        if(circleCompassNeedle == null)
            throw new ArgumentNullException();

        // Member Variables
        mCircleCompassNeedle = circleCompassNeedle;
    }

    //endregion
}
