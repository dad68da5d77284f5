/*
 * Base text view for circle compass values. At construction it loads a blink animation from
 * resources and a bundled typeface, and it lets subclasses start and stop the blinking. A single
 * Animation object is reused for every blink cycle.
 */
package com.gn.android.compass.controller.circle.text;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.gn.android.compass.controller.EfficientTextView;
import com.gn.common.exception.ArgumentNullException;

import software.gn.android.compass.lib.R;

/**
 * View for a value text in a circle compass.
 */
public class CircleCompassValueTextView extends EfficientTextView {

    /**
     * Loaded once in init and never null after construction, because the setter rejects null.
     */
    private Animation blinkAnimation;

    public CircleCompassValueTextView(Context context) {
        super(context);
        init();
    }

    public CircleCompassValueTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CircleCompassValueTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private Animation getBlinkAnimation() {
        return blinkAnimation;
    }

    private void setBlinkAnimation(Animation blinkAnimation) {
        if (blinkAnimation == null) {
            throw new ArgumentNullException();
        }

        this.blinkAnimation = blinkAnimation;
    }

    private void init() {
        final Context context = getContext();
        setBlinkAnimation(AnimationUtils.loadAnimation(context, R.anim.animation_view_circle_compass_blinking));

        if (!isInEditMode()) {
            final Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/reformation-sans-regular.ttf");
            setTypeface(typeface);
        }
    }

    /**
     * Starts the blink only when no animation is attached, so repeated calls while blinking do not
     * restart it.
     */
    public final void startBlinking() {
        if (getAnimation() == null) {
            startAnimation(getBlinkAnimation());
        }
    }

    /**
     * Detaches the animation from the view, then cancels and resets the shared object so the next
     * startBlinking plays it from the beginning.
     */
    public final void stopBlinking() {
        clearAnimation();

        Animation blinkAnimation = getBlinkAnimation();
        blinkAnimation.cancel();
        blinkAnimation.reset();
    }

}
