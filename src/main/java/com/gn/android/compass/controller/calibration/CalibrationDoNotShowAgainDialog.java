/*
 * Builds the calibration dialog on DoNotShowAgainDialog, so it needs an Activity rather than a
 * plain Context. Title, message and a dialog id string all come from resources. Its content is a
 * CalibrationView with the same 20/10/20/0 dp insets as CalibrationDialog.
 */
package com.gn.android.compass.controller.calibration;

import android.app.Activity;

import com.gn.android.common.controller.dialog.DoNotShowAgainDialog;
import com.gn.android.common.model.display.DensityIndependentPixelConverter;

import software.gn.android.compass.lib.R;

/**
 * Provides a dialog for calibrating a compass.
 */
public final class CalibrationDoNotShowAgainDialog extends DoNotShowAgainDialog {
    /*********************************************************************************
     * BUILDER
     *********************************************************************************/

    /**
     * @param activity An {@link Activity} object.
     */
    public CalibrationDoNotShowAgainDialog(final Activity activity) {
        // The third resource is the dialog id string passed to DoNotShowAgainDialog. The title and
        // message casts need plain string resources.
        super((String) activity.getText(R.string.dialog_calibration_title), (String) activity.getText(R.string.dialog_calibration_message), (String) activity.getText(R.string.dialog_calibration_dialogId),
                activity);

        // Each dp inset is truncated to whole pixels by the cast.
        final DensityIndependentPixelConverter densityIndependentPixelConverter = new DensityIndependentPixelConverter(activity.getApplicationContext());
        final int viewPaddingLeft = (int) densityIndependentPixelConverter.dpToPixel(20);
        final int viewPaddingTop = (int) densityIndependentPixelConverter.dpToPixel(10);
        final int viewPaddingRight = (int) densityIndependentPixelConverter.dpToPixel(20);
        final int viewPaddingBottom = (int) densityIndependentPixelConverter.dpToPixel(0);

        setView(new CalibrationView(activity), viewPaddingLeft, viewPaddingTop, viewPaddingRight, viewPaddingBottom);
    }
}
