/*
 * Checks the layout's vertical placement helper and its measuring of a match-parent child, with
 * plain pixel numbers.
 */
package com.gn.android.compass.controller;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;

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
        // Top is 0.25 × 400 + 10 = 110, with the top padding counted once; left is 5 + (400 − 20)
        // / 2 = 195, which centres the 20-pixel-wide child.
        SquaredPercentLayout.layoutChildVertically(child, 0.25f, 400, 400, 5, 10);
        assertEquals(110, child.getTop());
        assertEquals(195, child.getLeft());
    }

    @Test
    public void aChildThatFillsTheLayoutGetsThePaddedDiameter() {
        SquaredPercentLayout layout = new SquaredPercentLayout(RuntimeEnvironment.getApplication());
        layout.setPadding(10, 10, 10, 10);
        View child = new View(RuntimeEnvironment.getApplication());
        layout.addView(child, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The 200 × 300 spec yields a square based on the smaller side, minus padding: 200 − 10 −
        // 10 = 180 for both sides of the child.
        layout.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        assertEquals(180, child.getMeasuredWidth());
        assertEquals(180, child.getMeasuredHeight());
    }
}
