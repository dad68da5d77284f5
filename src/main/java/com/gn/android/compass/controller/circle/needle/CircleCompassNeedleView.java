package com.gn.android.compass.controller.circle.needle;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.gn.android.common.controller.bug.BugReportDialog;
import com.gn.android.common.model.Log;
import com.gn.android.common.model.version.AndroidVersionManager;
import com.gn.android.compass.controller.circle.needle.scala.line.DegreeLineCircle;
import com.gn.android.view.draw.circle.arrow.ArrowCircle;
import com.gn.android.view.draw.circle.arrow.ArrowCircleDrawer;
import com.gn.android.view.draw.circle.line.LineScalaCircleDrawer;
import com.gn.android.view.draw.circle.text.TextCircle;
import com.gn.android.view.draw.circle.text.TextCircleDrawer;
import com.gn.common.exception.ArgumentNullException;

/**
 * The basic implementation of a view that displays a circle compass needle.
 */
public abstract class CircleCompassNeedleView extends ImageView implements View.OnClickListener {

    //region Variables

    private double lastRotationDegrees;
    /**
     * The listener may be null, and onClick checks for that before calling it.
     */
    private CircleCompassNeedleViewListener listener;
    private CircleCompassNeedle needle;
    private Bitmap needleBitmap;
    private Paint paint;

    //endregion

    //region Properties

    /**
     * The value that indicates the rotation degree this view is currently rotated to. Always is a value between [0, 360)
     * @return The rotation degrees.
     */
    private double getLastRotationDegrees() {
        return lastRotationDegrees;
    }


    /**
     * The value that indicates the rotation degrees this view is currently rotated to. Always is a value between [0, 360).
     * @param lastRotationDegrees The rotation degrees.
     */
    private void setLastRotationDegrees(double lastRotationDegrees) {
        // Keeps the stored rotation in [0, 360). setRotationDegrees already checks the same range,
        // so this mainly guards any other caller.
        if(lastRotationDegrees < 0 || lastRotationDegrees >= 360)
            throw new IllegalArgumentException("The last rotation degrees could not been set, because the passed value is not in the interval [0, 360).");

        this.lastRotationDegrees = lastRotationDegrees;
    }

    /**
     * A value that indicates the needle.
     * @return The needle.
     */
    private CircleCompassNeedle getNeedle() {
        return needle;
    }

    /**
     * A value that indicates the needle.
     * @param needle The needle.
     */
    protected void setNeedle(CircleCompassNeedle needle) {
        this.needle = needle;
    }

    /**
     * The bitmap representation of the needle. May be null, indicating it is not created yet.
     * <b>Do not dispose this bitmap at any point, because a new instance will not been created again!</b>
     * @return The needle bitmap.
     */
    private Bitmap getNeedleBitmap() {
        return needleBitmap;
    }

    /**
     * The bitmap representation of the needle. May be null, indicating it is not created yet.
     * @param needleBitmap The needle bitmap.
     */
    private void setNeedleBitmap(Bitmap needleBitmap) {
        this.needleBitmap = needleBitmap;
    }

    /**
     * A value that indicates the paint which is used to draw the needle bitmap onto the canvas.
     * @return The paint.
     */
    private Paint getPaint() {
        return paint;
    }

    /**
     * A value that indicates the paint which is used to draw the needle bitmap onto the canvas.
     * @param paint The paint.
     */
    private void setPaint(Paint paint) {
        if(paint == null)
            throw new ArgumentNullException();

        this.paint = paint;
    }

    /**
     * The listener of the view or null, if currently not any is attached.
     * @return The listener.
     */
    public CircleCompassNeedleViewListener getListener() {
        return listener;
    }

    /**
     * The listener of the view or null, if currently not any is attached.
     * @param listener The listener or null, if currently not any is attached.
     */
    public void setListener(CircleCompassNeedleViewListener listener) {
        this.listener = listener;
    }

    //endregion

    //region Constructor

    // .ctor
    public CircleCompassNeedleView(Context context) {
        super(context);
        // All four constructors must call init, so the paint is never null when onDraw calls
        // getPaint.
        init();
    }

    // .ctor
    public CircleCompassNeedleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    // .ctor
    public CircleCompassNeedleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    // .ctor
    @TargetApi(21)
    public CircleCompassNeedleView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    //endregion

    //region Init

    /**
     * Initializes all member variables and default values for these.
     */
    private void init() {
        setNeedle(null);
        setNeedleBitmap(null);

        // The view registers itself as its own click listener and forwards clicks to the optional
        // CircleCompassNeedleViewListener in onClick.
        setOnClickListener(this);
        setListener(null);

        // Anti-aliasing, bitmap filtering and dithering smooth the rotated needle bitmap when it
        // is drawn at angles that are not multiples of 90 degrees.
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setDither(true);
        setPaint(paint);
    }

    //endregion

    //region setRotationDegrees

    /**
     * Sets the rotation degree in degrees to the needle.
     * @param rotationDegrees The azimuth in degree to the north pole.
     */
    @SuppressLint("NewApi")
    public void setRotationDegrees(double rotationDegrees) {
        // Validations
        if (rotationDegrees < 0 || rotationDegrees >= 360 || Double.isInfinite(rotationDegrees) || Double.isNaN(rotationDegrees))
            throw new IllegalArgumentException("The azimuth could not been set, because the passed value \"" + rotationDegrees + "\" is not in the interval [0, 360).");

        // Business Logic
        if (Double.compare(rotationDegrees, getLastRotationDegrees()) != 0) {
            // Only a changed angle reaches this point. Double.compare also treats -0.0 and 0.0 as
            // different, but the range check has already rejected negative values.
            setLastRotationDegrees(rotationDegrees);
            float rotationDegreeFloats = (float) rotationDegrees;

            // Rotate the view in respect to the android version
            if (AndroidVersionManager.getVersionSdkNumber() < 11) {
                // Below API 11, setRotation is not available, so a zero-length animation is used
                // whose start and end are the same angle. With fill-after it holds the view at
                // that rotation around its centre (0.5, 0.5 relative to itself).
                final RotateAnimation azimuthAnimation = new RotateAnimation(rotationDegreeFloats, rotationDegreeFloats, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                azimuthAnimation.setInterpolator(new LinearInterpolator());
                azimuthAnimation.setDuration(0);
                azimuthAnimation.setFillAfter(true);
                startAnimation(azimuthAnimation);
            } else
                setRotation(rotationDegreeFloats);
        }
    }//setRotationDegrees

    //endregion

    //region setVisibility

    /**
     * Sets the visibility of the view.
     * @param visibility The visibility of the view.
     */
    @Override
    public void setVisibility(int visibility) {
        // On API 10 and below the rotation is held by a fill-after animation. The animation is
        // cleared before the view is hidden, so the animation does not keep the view drawn after
        // it is hidden.
        if (AndroidVersionManager.getVersionSdkNumber() <= 10) {
            if (visibility == View.INVISIBLE || visibility == View.GONE)
                clearAnimation();
        }

        super.setVisibility(visibility);
    }//setVisibility

    //endregion

    //region onDraw

    /**
     * Draws the view.
     * @param canvas The canvas of the view.
     */
    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Determine the width/height of the view and the radius, which must be the same for all dimensions in order to prevent self-deformation of the compass.
        final float viewWidth = getWidth();
        final float viewHeight = getHeight();

        // Recreate the needle bitmap if not currently any is available or the view size has changed in the meantime
        Bitmap needleBitmap = getNeedleBitmap();
        // The bitmap is rebuilt on first draw or whenever the view size no longer matches the
        // bitmap. This means a layout change creates a new needle and bitmap, while an unchanged
        // size reuses the cached one.
        if (needleBitmap == null || needleBitmap.getWidth() != getWidth() || needleBitmap.getHeight() != getHeight()) {
            // The smaller half-dimension is used, so the circle fits inside the view. For example,
            // a 400x300 view gives a radius of 150.
            final float circleRadius = Math.min(viewWidth / 2, viewHeight / 2);

            // Create the needle and the canvas + bitmap for that
            final CircleCompassNeedle needle = createCircleCompassNeedle(circleRadius);
            setNeedle(needle);
            final CircleCompassNeedleBitmapCreator bitmapCreator = new CircleCompassNeedleBitmapCreator(needle);
            // The bitmap side is twice the radius of the outer degree line circle. For example, a
            // radius of 150 gives a 300x300 bitmap, and a 0x0 view gives size 0.
            int bitmapSize = (int) bitmapCreator.mCircleCompassNeedle.degreeLineCircle.radius * 2;
            // A bitmap needs a size of at least one pixel
            if (bitmapSize == 0)
                bitmapSize = 1;
            // ARGB_8888 keeps an alpha channel, so the area outside the circle stays transparent
            // when the bitmap is drawn over the view.
            needleBitmap = Bitmap.createBitmap(bitmapSize, bitmapSize, Bitmap.Config.ARGB_8888);
            Canvas needleBitmapCanvas = new Canvas(needleBitmap);

            // Draw all needle elements onto the needle canvas, each centered within the bitmap
            if (needleBitmap == null)
                throw new ArgumentNullException();
            DegreeLineCircle degreeLineCircle = bitmapCreator.mCircleCompassNeedle.degreeLineCircle;
            new LineScalaCircleDrawer();
            // The degree lines are drawn first with no offset, because their circle fills the
            // whole bitmap.
            LineScalaCircleDrawer.draw(degreeLineCircle, needleBitmapCanvas);

            if (needleBitmap == null)
                throw new ArgumentNullException();
            TextCircle degreeNumberCircle = bitmapCreator.mCircleCompassNeedle.degreeNumberCircle;
            float degreeNumberBitmapWidth = needleBitmap.getWidth();
            float degreeNumberBitmapHeight = needleBitmap.getHeight();
            float degreeNumberRadius = degreeNumberCircle.radius;
            new TextCircleDrawer();
            // Each inner circle is offset by half the bitmap minus its own radius, so its centre
            // matches the bitmap centre. For example, a 300 bitmap with a number radius of 138.75
            // gives an offset of 11.25.
            TextCircleDrawer.draw(degreeNumberCircle, needleBitmapCanvas, degreeNumberBitmapWidth / 2 - degreeNumberRadius, degreeNumberBitmapHeight / 2 - degreeNumberRadius);

            if (needleBitmap == null)
                throw new ArgumentNullException();
            ArrowCircle compassArrowCircle = bitmapCreator.mCircleCompassNeedle.compassArrowCircle;
            float arrowBitmapWidth = needleBitmap.getWidth();
            float arrowBitmapHeight = needleBitmap.getHeight();
            float arrowRadius = compassArrowCircle.radius;
            new ArrowCircleDrawer();
            // The arrow is drawn after the degree lines and numbers, so it sits on top of them.
            ArrowCircleDrawer.draw(compassArrowCircle, needleBitmapCanvas, arrowBitmapWidth / 2 - arrowRadius, arrowBitmapHeight / 2 - arrowRadius);

            if (needleBitmap == null)
                throw new ArgumentNullException();
            TextCircle cardinalTextCircle = bitmapCreator.mCircleCompassNeedle.cardinalTextCircle;
            float cardinalBitmapWidth = needleBitmap.getWidth();
            float cardinalBitmapHeight = needleBitmap.getHeight();
            float cardinalRadius = cardinalTextCircle.radius;
            new TextCircleDrawer();
            // The cardinal texts are drawn last, so they appear above every other element.
            TextCircleDrawer.draw(cardinalTextCircle, needleBitmapCanvas, cardinalBitmapWidth / 2 - cardinalRadius, cardinalBitmapHeight / 2 - cardinalRadius);

            // Set the needle bitmap now as the current / last bitmap creation has returned a successful bitmap to show for the user
            setNeedleBitmap(needleBitmap);
        }//if

        // Draw the needle, centered
        final float needleX = (viewWidth - needleBitmap.getWidth()) / 2;
        // The bitmap is centred in the view. In the 400x300 example with a 300 bitmap, it is drawn
        // at (50, 0).
        final float needleY = (viewHeight - needleBitmap.getHeight()) / 2;
        canvas.drawBitmap(needleBitmap, needleX, needleY, getPaint());
    }//onDraw

    //endregion

    //region onClick

    /**
     * Called, when the compass view has been pressed.
     * @param v The view that was clicked.
     */
    @Override
    public void onClick(View v) {
        try {
            final CircleCompassNeedleViewListener listener = getListener();
            if (listener != null)
                listener.onCircleCompassNeedleViewClickListener();
        } catch (Exception e) {
            // Any exception from the listener is logged and shown in a bug report dialog instead
            // of escaping from the click handler.
            Log.error(CircleCompassNeedleView.class.getSimpleName(), e.getMessage(), e, getContext().getApplicationContext());
            new BugReportDialog("Error", e.getMessage(), e, getContext(), false).show();
        }
    }//onClick

    //endregion

    //region createCircleCompassNeedle

    /**
     * Creates a circle compass needle that is suitable to the compass type returned by this view.
     * @param circleRadius The radius of the compass circle.
     * @return The needle.
     */
    protected abstract CircleCompassNeedle createCircleCompassNeedle(float circleRadius);

    //endregion
}
