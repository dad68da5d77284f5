/*
 * Shows a message dialog for compass calibration, with title and message from string resources and
 * a CalibrationView as its content. The view is inset 20 dp left and right and 10 dp top, with no
 * bottom inset.
 */
package com.gn.android.compass.controller.calibration;

import android.content.Context;

import com.gn.android.common.controller.dialog.MessageDialog;
import com.gn.android.common.model.display.DensityIndependentPixelConverter;

import software.gn.android.compass.lib.R;

/**
 * Provides a dialog for calibrating a compass.
 */
public final class CalibrationDialog extends MessageDialog {
    /*********************************************************************************
     * BUILDER
     *********************************************************************************/

    /**
     * @param context A {@link Context} object.
     */
    public CalibrationDialog(final Context context) {
        // Both resources must be plain strings, since getText returns a CharSequence and the cast
        // to String throws if it is any other kind.
        super((String) context.getText(R.string.dialog_calibration_title), (String) context.getText(R.string.dialog_calibration_message), context);

        // Each dp inset becomes whole pixels, and the (int) cast drops any fraction.
        final DensityIndependentPixelConverter densityIndependentPixelConverter = new DensityIndependentPixelConverter(context.getApplicationContext());
        final int viewPaddingLeft = (int) densityIndependentPixelConverter.dpToPixel(20);
        final int viewPaddingTop = (int) densityIndependentPixelConverter.dpToPixel(10);
        final int viewPaddingRight = (int) densityIndependentPixelConverter.dpToPixel(20);
        final int viewPaddingBottom = (int) densityIndependentPixelConverter.dpToPixel(0);

        // The padding arguments go in the order left, top, right, bottom.
        setView(new CalibrationView(context), viewPaddingLeft, viewPaddingTop, viewPaddingRight, viewPaddingBottom);
    }
}
