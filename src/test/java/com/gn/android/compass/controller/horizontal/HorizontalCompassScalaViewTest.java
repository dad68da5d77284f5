package com.gn.android.compass.controller.horizontal;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Native graphics mode draws real pixels, so the drawn bitmap can be read back pixel by pixel.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HorizontalCompassScalaViewTest {
	/** The colour of the scala placeholder. */
	private static final int SCALA = Color.rgb(0x1e, 0x5a, 0xa0);

	/** Draws the view 800 px wide and returns what it drew. */
	private static Bitmap draw(HorizontalCompassScalaView view) {
		// Exact specs give the view the same 800 x 40 size as the bitmap it is drawn into.
		view.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY));
		view.layout(0, 0, 800, 40);
		Bitmap bitmap = Bitmap.createBitmap(800, 40, Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		return bitmap;
	}

	@Test
	public void drawsTheScalaWhereThePositionPutsIt() {
		HorizontalCompassScalaView view = new HorizontalCompassScalaView(RuntimeEnvironment.getApplication());

		// The scala placeholder is 360 px wide; its left edge is at position * 360 + half the width, and a
		// second copy is drawn one scala width to the left: at 0.25 (east) the copies cover 130..850.
		view.setPostion(0.25);
		Bitmap east = draw(view);
		// 0.25 * 360 + 800 / 2 = 490 is the first copy's left edge, so the second starts at 130: x
		// 125 is still empty and x 135 is covered.
		assertEquals(Color.TRANSPARENT, east.getPixel(125, 20));
		assertEquals(SCALA, east.getPixel(135, 20));
		// The last column, 799, lies inside the first copy, 490..850.
		assertEquals(SCALA, east.getPixel(799, 20));
	}
}
