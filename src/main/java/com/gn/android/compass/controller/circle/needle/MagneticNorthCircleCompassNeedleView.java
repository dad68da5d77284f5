package com.gn.android.compass.controller.circle.needle;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Represents a view for a the magnetic north compass circle.
 */
public class MagneticNorthCircleCompassNeedleView extends CircleCompassNeedleView {

    //region Constructor

    // .ctor
    public MagneticNorthCircleCompassNeedleView(Context context) {
        super(context);
    }

    // .ctor
    public MagneticNorthCircleCompassNeedleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // .ctor
    public MagneticNorthCircleCompassNeedleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    // .ctor
    public MagneticNorthCircleCompassNeedleView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    //endregion

    //region createCircleCompassNeedle

    /**
     * Creates a circle compass needle that is suitable to the compass type returned by this view.
     * @param circleRadius The radius of the compass circle.
     * @return The needle.
     */
    @Override
    protected final CircleCompassNeedle createCircleCompassNeedle(float circleRadius) {
        // isInEditMode is passed through, so the needle parts can act differently in the layout
        // editor. A new needle is created each time the view rebuilds its bitmap.
        return new MagneticNorthCircleCompassNeedle(circleRadius, isInEditMode(), getContext());
    }

    //endregion
}
