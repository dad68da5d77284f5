package com.gn.android.compass.controller.horizontal;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.gn.android.common.model.image.ResourceLoader;

import software.gn.android.compass.lib.R;

/**
 * A scala overlay for horizontal view of the compass for ruler.
 * It supports infinity scrolling.
 */
public class HorizontalCompassScalaView extends FrameLayout {

    /**
     * The bitmap to render as the scala.
     */
    private final Bitmap bitmap;
    /**
     * Holds the current position in the range from 0 to 1.
     */
    private double postion;

    /**
     * Creates a new instance.
     * @param context The context which owns this instance.
     */
    public HorizontalCompassScalaView(final Context context) {
        super(context);

        // The cast assumes the scala drawable resource is a plain bitmap; any other drawable type
        // fails here with a ClassCastException before init runs.
        BitmapDrawable bitmapDrawable = (BitmapDrawable) ResourceLoader.loadDrawable(getResources(), R.drawable.activity_horizontal_compass_scala_view_scala);
        this.bitmap = bitmapDrawable.getBitmap();

        // init must run after the bitmap is assigned, because setPostion calls invalidate and
        // drawing reads the bitmap.
        init();
    }

    /**
     * Creates a new instance.
     * @param context The context which owns this instance.
     * @param attrs The attributes for the view.
     */
    public HorizontalCompassScalaView(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        BitmapDrawable bitmapDrawable = (BitmapDrawable) ResourceLoader.loadDrawable(getResources(), R.drawable.activity_horizontal_compass_scala_view_scala);
        this.bitmap = bitmapDrawable.getBitmap();

        init();
    }

    /**
     * Creates a new instance.
     * @param context The context which owns this instance.
     * @param attrs The attributes for the view.
     * @param defStyleAttr The default styles for the view.
     */
    public HorizontalCompassScalaView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        BitmapDrawable bitmapDrawable = (BitmapDrawable) ResourceLoader.loadDrawable(getResources(), R.drawable.activity_horizontal_compass_scala_view_scala);
        this.bitmap = bitmapDrawable.getBitmap();

        init();
    }

    /**
     * Returns the current scrolling position.
     * @return The position ranged between 0 and 1.
     */
    public double getPostion() {
        return this.postion;
    }

    /**
     * Sets the scrolling position of the scala view if not successfully it throws an exception.
     * @param position The scrolling position of the scala view, ranged between 0 and 1.
     */
    public void setPostion(final double position) {
        // Only the closed range 0 to 1 is accepted, so callers must wrap or clamp before calling;
        // NaN passes both checks and is stored.
        if (position < 0) {
            throw new IllegalArgumentException("The position could not been set, because the passed value is negative.");
        }
        if (position > 1) {
            throw new IllegalArgumentException("The position could not been set, because the passed value higher than 1.0.");
        }

        this.postion = position;

        // We must trigger a redrawing of the scala.
        invalidate();
    }

    /**
     * Returns the scala bitmap which should been used for drawing.
     * @return The scala bitmap to use for drawing.
     */
    private Bitmap getBitmap() {
        return this.bitmap;
    }

    /**
     * Initializes the view.
     */
    private void init() {
        this.setPostion(0.0);
        // FrameLayout skips onDraw by default, so without clearing this flag the scala would never
        // be painted.
        this.setWillNotDraw(false); // We must clear this flag, so that the view is notified about drawing commands.

        // Inflate the layout for this view.
        LayoutInflater inflater = (LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater == null) {
            throw new RuntimeException("The view could not been created, because the layout inflator service could not been retrieved.");
        }
        // Attaching to this view makes the inflated children draw over the scala bitmap, which
        // onDraw paints first.
        inflater.inflate(R.layout.view_horizontal_compass, this, true); // Note, we attach the layout to this.
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        final Bitmap bitmap = this.getBitmap();
        final int widthBitmap = bitmap.getWidth();
        final int widthCanvas = canvas.getWidth();
        // Position 0 puts the bitmap's left edge at the canvas centre. For example, position 0.25,
        // bitmap width 400 and canvas width 300 give 0.25*400 + 150 = 250.
        final int currentPositionLeft = (int) (this.getPostion() * widthBitmap + (widthCanvas / 2)); // The position of the start of the current bitmap should been draw.

        // Based on the current position we must decide, how many bitmaps of the scala we must draw.
        if (currentPositionLeft < 0) {
            // With the current range of 0 to 1 this branch is never reached, because the left edge
            // is always at least half the canvas width.
            final int secondPositionLeft = currentPositionLeft + widthBitmap;
            // The second copy is needed only while the first ends before the right canvas edge;
            // otherwise one copy covers the whole width.
            if (secondPositionLeft < widthCanvas) {
                // We must still draw two bitmaps side-by-side of the scala.

                canvas.drawBitmap(bitmap, currentPositionLeft, 0, null);
                canvas.drawBitmap(bitmap, secondPositionLeft, 0, null);
            } else {
                // It is sufficient we only draw the left version of the bitmap.

                canvas.drawBitmap(bitmap, currentPositionLeft, 0, null);
            }
        } else if (currentPositionLeft > widthCanvas) {
            // The left edge lies beyond the canvas, so the copy one bitmap width to the left is
            // the one that shows.
            final int secondPositionLeft = currentPositionLeft - widthBitmap;
            if (secondPositionLeft < 0) {
                // It is sufficient we only draw the right version of the bitmap.

                canvas.drawBitmap(bitmap, secondPositionLeft, 0, null);
            } else {
                // A gap remains left of the second copy, so a third copy two bitmap widths back
                // fills it. For example, left 700 and width 400 give copies at 300 and -100.
                final int firstPositionLeft = currentPositionLeft - (2 * widthBitmap);

                canvas.drawBitmap(bitmap, firstPositionLeft, 0, null);
                canvas.drawBitmap(bitmap, secondPositionLeft, 0, null);
            }
        } else {
            // We must draw the right and the left version of the bitmap.
            canvas.drawBitmap(bitmap, currentPositionLeft - widthBitmap, 0, null);
            // The left edge is inside the canvas, so one copy one width to the left fills the
            // space before it.
            canvas.drawBitmap(bitmap, currentPositionLeft, 0, null);
        }
    }

}
