package com.gn.android.compass.controller;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The center texts are placed by percent of the padded height, with the top padding added once. */
@RunWith(RobolectricTestRunner.class)
public class SquaredPercentLayoutTest {

    @Test
    public void theTopPaddingIsAddedOnce() {
        View child = new View(RuntimeEnvironment.getApplication());
        child.measure(View.MeasureSpec.makeMeasureSpec(20, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(10, View.MeasureSpec.EXACTLY));
        // Expected values: 0.25 × 400 + 10 = 110 for the top, and (400 − 20) / 2 + 5 = 195 for the
        // left.
        SquaredPercentLayout.layoutChildVertically(child, 0.25f, 400, 400, 5, 10);
        assertEquals(110, child.getTop());
        assertEquals(195, child.getLeft());
    }
}
