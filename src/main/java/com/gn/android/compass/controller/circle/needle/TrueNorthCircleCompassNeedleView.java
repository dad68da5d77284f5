package com.gn.android.compass.controller.circle.needle;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Represents a view for a the true north compass circle.
 */
public class TrueNorthCircleCompassNeedleView extends CircleCompassNeedleView {

    //region Constructor

    // .ctor
    public TrueNorthCircleCompassNeedleView(Context context) {
        super(context);
    }

    // .ctor
    public TrueNorthCircleCompassNeedleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // .ctor
    public TrueNorthCircleCompassNeedleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    // .ctor
    public TrueNorthCircleCompassNeedleView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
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
        // editor. A new true north needle is built each time the bitmap is recreated.
        return new TrueNorthCircleCompassNeedle(circleRadius, isInEditMode(), getContext());
    }

    //endregion
}
