/*
 * A FrameLayout that fills itself from the view_calibration layout resource when it is built.
 */
package com.gn.android.compass.controller.calibration;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import software.gn.android.compass.lib.R;

/**
 * Provides a view for calibrating a compass.
 */
public final class CalibrationView extends FrameLayout {
    /*********************************************************************************
     * BUILDER
     *********************************************************************************/

    /**
     * @param context The {@link Context} object.
     */
    public CalibrationView(final Context context) {
        super(context);

        final LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        // It fails at once with a RuntimeException rather than leaving the view empty.
        if (layoutInflater == null) {
            throw new RuntimeException("The view could not been created, because the layout inflater service could not been retrieved.");
        }

        // Passing true attaches the inflated layout as children of this frame.
        layoutInflater.inflate(R.layout.view_calibration, this, true);
    }
}
