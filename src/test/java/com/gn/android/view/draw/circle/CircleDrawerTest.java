/*
 * Draws the dial's tick lines, its text and its arrow onto an empty bitmap, each with its static
 * drawer, and checks pixels at the expected positions. It also counts pixels of one colour in
 * rectangles where nothing may appear. Each part is drawn with zero offset, so positions are
 * measured from the bitmap's top-left corner.
 */
package com.gn.android.view.draw.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.gn.android.view.draw.circle.arrow.ArrowCircle;
import com.gn.android.view.draw.circle.arrow.ArrowCircleDrawer;
import com.gn.android.view.draw.circle.arrow.ArrowCircleStep;
import com.gn.android.view.draw.circle.arrow.ArrowStyle;
import com.gn.android.view.draw.circle.line.LineScalaCircle;
import com.gn.android.view.draw.circle.line.LineScalaCircleDrawer;
import com.gn.android.view.draw.circle.line.LineScalaCircleStep;
import com.gn.android.view.draw.circle.line.LineScalaCircleStepStyle;
import com.gn.android.view.draw.circle.text.TextCircle;
import com.gn.android.view.draw.circle.text.TextCircleDrawer;
import com.gn.android.view.draw.circle.text.TextCircleStep;
import com.gn.android.view.draw.circle.text.TextCircleStepAlignment;
import com.gn.android.view.draw.circle.text.TextCircleStepStyle;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Draws the dial's parts onto a 100 x 100 bitmap (circle radius 50) and checks the pixels. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CircleDrawerTest {

	/**
	 * A new ARGB_8888 bitmap starts fully transparent, so any pixel of the tested colour must have
	 * come from the drawer.
	 */
	private final Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
	private final Canvas canvas = new Canvas(bitmap);

	/** Counts the pixels of the given colour inside the rectangle. */
	private int count(int color, int left, int top, int right, int bottom) {
		// The rectangle is half-open: left and top are included, right and bottom are not.
		int count = 0;
		for (int x = left; x < right; x++) {
			for (int y = top; y < bottom; y++) {
				if (bitmap.getPixel(x, y) == color) {
					count++;
				}
			}
		}
		return count;
	}

	@Test
	public void degreeScaleLinesStandOnTheCircleAtTheirAngles() {
		LineScalaCircleStepStyle style = new LineScalaCircleStepStyle();
		style.setLineLength(10F);
		style.setStrokeWidth(3F);
		style.setColor(Color.RED);
		// Both steps share one style, a 10 px line with a 3 px stroke. The steps are passed in a
		// HashSet, so the result must not depend on the order in which they are drawn.
		LineScalaCircle scale = new LineScalaCircle(50F, new HashSet<LineScalaCircleStep>(Arrays.asList(
				new LineScalaCircleStep(0F, style), new LineScalaCircleStep(90F, style))));

		LineScalaCircleDrawer.draw(scale, canvas);

		// The top line runs from y = 0 to y = 10 at x = 50, so (50, 5) lies on it.
		assertEquals(Color.RED, bitmap.getPixel(50, 5));   // 0 degrees: top, pointing inwards
		assertEquals(Color.RED, bitmap.getPixel(95, 50));  // 90 degrees: right
		// This rectangle excludes the top line (y < 10) and the right line (x >= 90), so it must
		// hold no red at all.
		assertEquals(0, count(Color.RED, 0, 20, 80, 100)); // nothing at the left, bottom or centre
	}

	@Test
	public void textCircleWritesItsTextInsideTheCircleAtTheTop() {
		TextCircleStepStyle style = new TextCircleStepStyle();
		// The test expects the text pixels of this style to be white.
		style.setColor();
		style.setTextSizePixels(20F);
		style.setTextAlign(Paint.Align.CENTER);
		TextCircle circle = new TextCircle(50F, Collections.singleton(
				new TextCircleStep(0F, "N", TextCircleStepAlignment.INSIDE_CIRCLE, 0F, true, style)));

		TextCircleDrawer.draw(circle, canvas, 0F, 0F);

		// The rectangle x 40..60, y 0..20 is the top-centre area, where the 20 px centred "N" is
		// drawn inside the circle.
		assertTrue(count(Color.WHITE, 40, 0, 60, 20) > 10);
		// Nothing may appear from y = 25 down, so the text stays near the top.
		assertEquals(0, count(Color.WHITE, 0, 25, 100, 100));
	}

	@Test
	public void arrowCircleDrawsItsArrowAtItsAngle() {
		ArrowStyle style = new ArrowStyle();
		// (0, 255, 0) is exactly Color.GREEN. With anti-aliasing off, edge pixels are not blended,
		// so the pixel assertions can compare colours exactly.
		style.setColor(0, 255, 0);
		style.setStyle(Paint.Style.FILL);
		style.setAntiAliasEnabled(false);
		ArrowCircle circle = new ArrowCircle(50F, Collections.singleton(new ArrowCircleStep(20F, 20F, 180F, style)));

		ArrowCircleDrawer.draw(circle, canvas, 0F, 0F);

		// turned by 180 degrees the arrow stands at the bottom, its tip at the circle's edge
		assertEquals(Color.GREEN, bitmap.getPixel(50, 88));
		// A point left of the centre line and above the tip shows that the arrow has width there,
		// not just a single column of pixels.
		assertEquals(Color.GREEN, bitmap.getPixel(45, 82));
		// The upper 75 rows must stay empty, so the arrow has not been drawn at its unrotated
		// position.
		assertEquals(0, count(Color.GREEN, 0, 0, 100, 75));
	}
}
