package com.gn.android.compass.controller.circle.text;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.gn.android.compass.controller.EfficientTextView;

/**
 * View for a header text (e.g. "MAGNETIC HEADING") in a circle compass.
 */
public class CircleCompassHeaderTextView extends EfficientTextView {

    public CircleCompassHeaderTextView(Context context) {
        super(context);
        // Every constructor ends in init, so the font applies however the view is built.
        init();
    }

    public CircleCompassHeaderTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CircleCompassHeaderTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * The font asset is skipped in edit mode, like in the value text views.
     */
    private void init() {
        if (!isInEditMode()) {
            // The path must match a file under assets; a missing font makes createFromAsset throw.
            final Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/reformation-sans-regular.ttf");
            setTypeface(typeface);
        }
    }
}
