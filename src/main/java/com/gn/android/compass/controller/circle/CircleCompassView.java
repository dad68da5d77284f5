/*
 * Shows a square circle compass built from an inflated layout. The layout holds a background
 * image, two needle views of which one is shown at a time, and a center view with heading,
 * cardinal point and field strength texts. Callers push readings and accuracies through the
 * validating setters, then call refresh(), which copies them into the child views. The center
 * texts are updated at most once per 100 ms, while the needles update on each call. onMeasure
 * sizes each child as a fraction of the diameter and onLayout centers them. Clicks from the
 * needles and the three center sections are passed on to an optional CircleCompassViewListener.
 */
package com.gn.android.compass.controller.circle;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.gn.android.compass.controller.SquaredPercentLayout;
import com.gn.android.compass.controller.circle.needle.CircleCompassNeedleViewListener;
import com.gn.android.compass.controller.circle.needle.MagneticNorthCircleCompassNeedleView;
import com.gn.android.compass.controller.circle.needle.TrueNorthCircleCompassNeedleView;
import com.gn.android.compass.controller.circle.text.CardinalPointTextView;
import com.gn.android.compass.controller.circle.text.CompassValueTextView;
import com.gn.android.compass.controller.circle.text.MagneticFieldStrengthTextView;
import com.gn.android.sensor.SensorAccuracy;
import com.gn.android.sensor.virtual.compass.CardinalPoint;
import com.gn.android.sensor.virtual.magnetometer.MagneticFieldStrengthFormatter;
import com.gn.common.exception.ArgumentNullException;

import java.text.DecimalFormat;
import java.text.NumberFormat;

import software.gn.android.compass.lib.R;

/**
 * Displays a circle compass consisting of a background, a magnetic north
 * needle, a true north needle and a center view showing the headings and the
 * magnetic field strength.
 */
public class CircleCompassView extends SquaredPercentLayout implements CircleCompassCenterViewListener,
		CircleCompassNeedleViewListener {

	/**
	 * Rotation in degrees, kept in [0, 360) by its setter and handed to the magnetic north needle
	 * on each refresh while that needle is the visible one.
	 */
	private double magneticNorth;

	/**
	 * Magnetic heading in degrees, kept in [0, 360); refresh shows it both as a number and as a
	 * cardinal point in the center view.
	 */
	private double magneticHeading;

	/**
	 * Rotation for the true north needle, used only while TRUE_NORTH_NEEDLE is the visible needle
	 * type.
	 */
	private double trueNorth;

	/**
	 * True heading in degrees; refresh shows it in the center view, marked as unavailable there
	 * unless isTrueNorthAvailable is set.
	 */
	private double trueHeading;

	/**
	 * One accuracy shared by the true heading, magnetic heading and cardinal point texts; never
	 * null, and UNKNOWN after init.
	 */
	private SensorAccuracy compassAccuracy;

	/**
	 * Field strength in micro tesla, non-negative and finite; refresh formats it into the center
	 * view's strength text.
	 */
	private double magneticFieldStrengthMicroTesla;

	/**
	 * Chooses the color of the field strength text and whether it blinks.
	 */
	private SensorAccuracy magneticFieldStrengthAccuracy;

	/**
	 * Indicates whether the true north like {@link #trueNorth} or
	 * {@link #trueHeading} is available for being displayed.
	 */
	private boolean isTrueNorthAvailable;

	/**
	 * Time of the last center view update in System.currentTimeMillis terms. It is 0 until the
	 * first refresh, so the first call always passes the 100 ms check.
	 */
	private long lastRefreshTimestampMillis;

	/**
	 * The needle, which is visible to the user.
	 */
	private CircleCompassNeedleType visibleNeedleType;

	/**
	 * The color manager for coloring all text based views of this circle compass
	 * view.
	 */
	private CircleCompassTextColorManager textColorManager;

	/**
	 * Optional receiver of passed-on clicks; null is allowed and makes every click a no-op.
	 */
	private CircleCompassViewListener listener;

	/**
	 * The child views below are looked up in the inflated layout by init and are not null after
	 * it.
	 */
	private ImageView backgroundView;

	private MagneticNorthCircleCompassNeedleView magneticNorthNeedleView;

	private TrueNorthCircleCompassNeedleView trueNorthNeedleView;

	private CircleCompassCenterView centerView;

	public CircleCompassView(Context context) {
		super(context);
		// Each constructor runs init() after super, so the layout children exist before any other
		// method touches them.
		init();
	}

	public CircleCompassView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public CircleCompassView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public double getMagneticNorth() {
		return magneticNorth;
	}

	public void setMagneticNorth(double magneticNorth) {
		// Accepts only finite values in [0, 360). For example 0 and 359.9 pass, while 360, -1, NaN
		// or infinity throw. NaN fails every comparison, so only the explicit isNaN test rejects
		// it.
		if (magneticNorth < 0 || magneticNorth >= 360 || Double.isInfinite(magneticNorth) || Double.isNaN(magneticNorth)) {
			throw new IllegalArgumentException("The magnetic north could not been set, because the passed magnetic north degrees \""
					+ magneticNorth + "\" are invalid.");
		}

		this.magneticNorth = magneticNorth;
	}

	public double getMagneticHeading() {
		return magneticHeading;
	}

	public void setMagneticHeading(double magneticHeading) {
		// Same [0, 360) rule as setMagneticNorth.
		if (magneticHeading < 0 || magneticHeading >= 360 || Double.isInfinite(magneticHeading) || Double.isNaN(magneticHeading)) {
			throw new IllegalArgumentException(
					"The magnetic heading could not been set, because the passed magnetic heading degrees \"" + magneticHeading
							+ "\" are invalid.");
		}

		this.magneticHeading = magneticHeading;
	}

	public double getTrueNorth() {
		return trueNorth;
	}

	public void setTrueNorth(double trueNorth) {
		// Same [0, 360) rule as setMagneticNorth.
		if (trueNorth < 0 || trueNorth >= 360 || Double.isInfinite(trueNorth) || Double.isNaN(trueNorth)) {
			throw new IllegalArgumentException("The true north could not been set, because the passed true north degrees \"" + trueNorth
					+ "\" are invalid.");
		}

		this.trueNorth = trueNorth;
	}

	public double getTrueHeading() {
		return trueHeading;
	}

	public void setTrueHeading(double trueHeading) {
		// Same [0, 360) rule as setMagneticNorth.
		if (trueHeading < 0 || trueHeading >= 360 || Double.isInfinite(trueHeading) || Double.isNaN(trueHeading)) {
			throw new IllegalArgumentException("The true heading could not been set, because the passed true heading degrees \""
					+ trueHeading + "\" are invalid.");
		}

		this.trueHeading = trueHeading;
	}

	public SensorAccuracy getCompassAccuracy() {
		return compassAccuracy;
	}

	public void setCompassAccuracy(SensorAccuracy compassAccuracy) {
		if (compassAccuracy == null) {
			throw new ArgumentNullException();
		}

		this.compassAccuracy = compassAccuracy;
	}

	public double getMagneticFieldStrengthMicroTesla() {
		return magneticFieldStrengthMicroTesla;
	}

	public void setMagneticFieldStrengthMicroTesla(double magneticFieldStrengthMicroTesla) {
		// Rejects negative, infinite and NaN values; there is no upper bound, and 0 is allowed.
		if (magneticFieldStrengthMicroTesla < 0 || Double.isInfinite(magneticFieldStrengthMicroTesla)
				|| Double.isNaN(magneticFieldStrengthMicroTesla)) {
			throw new IllegalArgumentException("The magnetic field strength could not been set, because the passed magnetic field strength \""
					+ magneticFieldStrengthMicroTesla + "\" is invalid.");
		}

		this.magneticFieldStrengthMicroTesla = magneticFieldStrengthMicroTesla;
	}

	public SensorAccuracy getMagneticFieldStrengthAccuracy() {
		return magneticFieldStrengthAccuracy;
	}

	public void setMagneticFieldStrengthAccuracy(SensorAccuracy magneticFieldStrengthAccuracy) {
		if (magneticFieldStrengthAccuracy == null) {
			throw new ArgumentNullException();
		}

		this.magneticFieldStrengthAccuracy = magneticFieldStrengthAccuracy;
	}

	public void setTrueNorthAvailable(boolean trueNorthAvailable) {
		// Not validated; refresh passes it to the true heading text as its availability.
		this.isTrueNorthAvailable = trueNorthAvailable;
	}

	private long getLastRefreshTimestampMillis() {
		return lastRefreshTimestampMillis;
	}

	/**
	 * Sets the last refresh timestamp milliseconds.
	 * 
	 * @param lastRefreshTimestampMillis the timestamp, which can be retrieved
	 *          using something like {@link System#currentTimeMillis()}.
	 */
	private void setLastRefreshTimestampMillis(long lastRefreshTimestampMillis) {
		// Only negative values are rejected; 0 is allowed, which init relies on.
		if (lastRefreshTimestampMillis < 0) {
			throw new IllegalArgumentException(
					"The last refresh timestamp milliseconds could not been set, because the passed value is negative.");
		}

		this.lastRefreshTimestampMillis = lastRefreshTimestampMillis;
	}

	public CircleCompassNeedleType getVisibleNeedleType() {
		return visibleNeedleType;
	}

	/**
	 * Sets the needle, which is visible to the user. The change takes effect
	 * on the next {@link #refresh()}.
	 * 
	 * @param visibleNeedleType the new value.
	 */
	public void setVisibleNeedleType(CircleCompassNeedleType visibleNeedleType) {
		// The setter stores the type only; refresh reads it to decide which needle to show and
		// rotate.
		if (visibleNeedleType == null) {
			throw new ArgumentNullException();
		}

		this.visibleNeedleType = visibleNeedleType;
	}

	/**
	 * Gets the color manager for coloring all text based views of this circle
	 * compass view.
	 * 
	 * @return {@link #textColorManager}.
	 */
	private CircleCompassTextColorManager getTextColorManager() {
		return textColorManager;
	}

	/**
	 * Sets the color manager for coloring all text based views of this circle
	 * compass view.
	 * 
	 * @param textColorManager the new value.
	 */
	private void setTextColorManager(CircleCompassTextColorManager textColorManager) {
		if (textColorManager == null) {
			throw new ArgumentNullException();
		}

		this.textColorManager = textColorManager;
	}

	/**
	 * Gets the listener.
	 * 
	 * @return {@link #listener}.
	 */
	public CircleCompassViewListener getListener() {
		return listener;
	}

	/**
	 * Sets the listener.
	 * 
	 * @param listener the new value.
	 */
	public void setListener(CircleCompassViewListener listener) {
		// Unlike the other setters, null is accepted, because every click callback checks for it.
		this.listener = listener;
	}

	private ImageView getBackgroundView() {
		return backgroundView;
	}

	private void setBackgroundView(ImageView backgroundView) {
		if (backgroundView == null) {
			throw new ArgumentNullException();
		}

		this.backgroundView = backgroundView;
	}

	private MagneticNorthCircleCompassNeedleView getMagneticNorthNeedleView() {
		return magneticNorthNeedleView;
	}

	private void setMagneticNorthNeedleView(MagneticNorthCircleCompassNeedleView magneticNorthNeedleView) {
		if (magneticNorthNeedleView == null) {
			throw new ArgumentNullException();
		}

		this.magneticNorthNeedleView = magneticNorthNeedleView;
	}

	private TrueNorthCircleCompassNeedleView getTrueNorthNeedleView() {
		return trueNorthNeedleView;
	}

	private void setTrueNorthNeedleView(TrueNorthCircleCompassNeedleView trueNorthNeedleView) {
		if (trueNorthNeedleView == null) {
			throw new ArgumentNullException();
		}

		this.trueNorthNeedleView = trueNorthNeedleView;
	}

	private CircleCompassCenterView getCenterView() {
		return centerView;
	}

	private void setCenterView(CircleCompassCenterView centerView) {
		if (centerView == null) {
			throw new ArgumentNullException();
		}

		this.centerView = centerView;
	}

	private void init() {
		// Defaults go through the validating setters, so any new default must stay inside their
		// ranges or init throws.
		setMagneticNorth(0);
		setMagneticHeading(0);

		setTrueNorth(0);
		setTrueHeading(0);

		setCompassAccuracy(SensorAccuracy.UNKNOWN);

		setMagneticFieldStrengthMicroTesla(0);
		setMagneticFieldStrengthAccuracy(SensorAccuracy.UNKNOWN);

		setTrueNorthAvailable(false);

		setLastRefreshTimestampMillis(0);

		setVisibleNeedleType(CircleCompassNeedleType.MAGNETIC_NORTH_NEEDLE);

		// The color manager is created before the center view is wired, because its value text
		// views receive this same instance further down.
		setTextColorManager(new CircleCompassTextColorManager(getResources()));

		setListener(null);

		// The flag set here is read back in onMeasure and passed to every measureSquaredChild
		// call.
		setRoundDiameterToEvenNumberEnabled(true);

		// attachToRoot is true, so the layout's children become children of this view and the
		// findViewById calls below can find them. A missing id ends init with an exception.
		LayoutInflater.from(getContext()).inflate(R.layout.view_circle_compass, this, true);

		/*
		 * Background view
		 */
		ImageView backgroundView = (ImageView) findViewById(R.id.view_circle_compass_background);
		setBackgroundView(backgroundView);

		/*
		 * Magnetic north needle view
		 */
		MagneticNorthCircleCompassNeedleView magneticNorthNeedleView = (MagneticNorthCircleCompassNeedleView) findViewById(R.id.view_circle_compass_magnetic_north_needle);
		// Routes needle clicks to onCircleCompassNeedleViewClickListener of this class.
		magneticNorthNeedleView.setListener(this);
		setMagneticNorthNeedleView(magneticNorthNeedleView);

		/*
		 * True north needle view
		 */
		TrueNorthCircleCompassNeedleView trueNorthNeedleView = (TrueNorthCircleCompassNeedleView) findViewById(R.id.view_circle_compass_true_north_needle);
		trueNorthNeedleView.setListener(this);
		// Starts GONE, so onLayout skips it until the first refresh sets it to VISIBLE or
		// INVISIBLE.
		trueNorthNeedleView.setVisibility(GONE);
		setTrueNorthNeedleView(trueNorthNeedleView);

		/*
		 * Center view
		 */
		CircleCompassTextColorManager textColorManager = getTextColorManager();
		CircleCompassCenterView centerView = (CircleCompassCenterView) findViewById(R.id.view_circle_compass_center);
		// All three value text views share one color manager, so their accuracy colors come from
		// the same source.
		centerView.getTrueHeadingValueTextView().setTextColorManager(textColorManager);
		centerView.getMagneticHeadingValueTextView().setTextColorManager(textColorManager);
		centerView.getMagneticFieldStrengthValueTextView().setTextColorManager(textColorManager);
		// Routes the three section clicks to the onCircleCompassCenterView callbacks below.
		centerView.setListener(this);

		setCenterView(centerView);
	}

	/**
	 * Refreshes the child views using the properties of this view. The center
	 * view is only refreshed when at least 100 milliseconds have passed since
	 * its last refresh, the needle views are refreshed every time.
	 */
	public final void refresh() {
		/*
		 * Refresh the center view at maximum with the rate 10 Hz (every 100
		 * milliseconds).
		 */
		long currentTime = System.currentTimeMillis();
		// Throttle check. If the last update ran at 1000 ms, a call at 1050 skips the center view
		// (50 < 100), and a call at 1100 updates it.
		long timeSinceLastRefresh = currentTime - getLastRefreshTimestampMillis();
		if (timeSinceLastRefresh >= 100) {
			CircleCompassCenterView centerView = getCenterView();
			SensorAccuracy compassAccuracy = getCompassAccuracy();

			/*
			 * True heading view
			 */
			CompassValueTextView trueHeadingTextView = centerView.getTrueHeadingValueTextView();
			trueHeadingTextView.setCompassDegrees(getTrueHeading());
			trueHeadingTextView.setCompassAccuracy(compassAccuracy);
			// The true heading text gets isTrueNorthAvailable, while the magnetic heading text
			// below is always marked available.
			trueHeadingTextView.setCompassValueAvailable(isTrueNorthAvailable);
			trueHeadingTextView.refresh();

			/*
			 * Magnetic heading view
			 */
			double magneticHeading = getMagneticHeading();
			CompassValueTextView magneticHeadingTextView = centerView.getMagneticHeadingValueTextView();
			magneticHeadingTextView.setCompassDegrees(magneticHeading);
			magneticHeadingTextView.setCompassAccuracy(compassAccuracy);
			magneticHeadingTextView.setCompassValueAvailable(true);
			magneticHeadingTextView.refresh();

			/*
			 * Magnetic heading cardinal point view
			 */
			CardinalPointTextView magneticHeadingCardinalPointTextView = centerView.getMagneticHeadingCardinalPointTextView();
			magneticHeadingCardinalPointTextView.setCompassDegrees(magneticHeading);
			magneticHeadingCardinalPointTextView.setCompassAccuracy(compassAccuracy);
			// Text, color and blinking are recomputed only while the view's refreshNeeded flag is
			// set, and the flag is cleared at the end of this block.
			if (magneticHeadingCardinalPointTextView.refreshNeeded) {
				CardinalPoint point = CardinalPoint.find(magneticHeadingCardinalPointTextView.getCompassDegrees());
				// When no cardinal point matches the degrees, find returns null and the literal
				// text UNKNOWN is shown.
				magneticHeadingCardinalPointTextView.setTextWhenChanged(point == null ? "UNKNOWN" : point.longAbbreviation);
				SensorAccuracy cardinalPointAccuracy = magneticHeadingCardinalPointTextView.getCompassAccuracy();
				magneticHeadingCardinalPointTextView.setTextColorWhenChanged(magneticHeadingCardinalPointTextView.getTextColorManager()
						.getColor(cardinalPointAccuracy));
				// Blink while the accuracy is low or worse
				if (cardinalPointAccuracy != SensorAccuracy.LOW && cardinalPointAccuracy != SensorAccuracy.UNRELIABLE
						&& cardinalPointAccuracy != SensorAccuracy.INVALID) {
					// Any other accuracy, including the initial UNKNOWN, stops the blinking.
					magneticHeadingCardinalPointTextView.stopBlinking();
				} else {
					magneticHeadingCardinalPointTextView.startBlinking();
				}
				magneticHeadingCardinalPointTextView.setRefreshNeeded(false);
			}

			/*
			 * Magnetic field strength view
			 */
			MagneticFieldStrengthTextView magneticFieldStrengthTextView = centerView.getMagneticFieldStrengthValueTextView();
			magneticFieldStrengthTextView.setStrengthMicroTesla(getMagneticFieldStrengthMicroTesla());
			magneticFieldStrengthTextView.setStrengthAccuracy(getMagneticFieldStrengthAccuracy());
			// Same refreshNeeded handling as the cardinal point text, but this block formats the
			// text inline from the view's formatter settings.
			if (magneticFieldStrengthTextView.refreshNeeded) {
				MagneticFieldStrengthFormatter formatter = magneticFieldStrengthTextView.getFormatter();
				double strengthMicroTesla = magneticFieldStrengthTextView.getStrengthMicroTesla();
				String strengthText;
				// Non-finite values get fixed texts without the unit suffix, before any digit
				// formatting.
				if (Double.isNaN(strengthMicroTesla)) {
					strengthText = "NaN";
				} else if (strengthMicroTesla == Double.NEGATIVE_INFINITY) {
					strengthText = "-\u221e";
				} else if (strengthMicroTesla == Double.POSITIVE_INFINITY) {
					strengthText = "\u221e";
				} else {
					int fractionDigitCount = formatter.fractionDigitCount;
					if (fractionDigitCount == 0) {
						// With zero fraction digits the value is cast to int, which truncates:
						// 48.9 gives "48".
						strengthText = String.valueOf((int) strengthMicroTesla);
					} else {
						// Uses the formatter's locale for separators and fixes the digit count.
						// With two digits, 48.9 gives "48.90" in an English locale and "48,90" in
						// a German one.
						NumberFormat numberFormat = DecimalFormat.getNumberInstance(formatter.locale);
						numberFormat.setMinimumFractionDigits(fractionDigitCount);
						numberFormat.setMaximumFractionDigits(fractionDigitCount);
						strengthText = numberFormat.format(strengthMicroTesla);
					}
					if (formatter.showUnitSymbols) {
						StringBuilder stringBuilder = formatter.stringBuilder;
						// The formatter's shared StringBuilder is cleared first so no earlier text
						// remains. Appending the micro tesla unit symbol turns "48.90" into
						// "48.90µT".
						stringBuilder.setLength(0);
						stringBuilder.append(strengthText);
						stringBuilder.append("\u00b5T");
						strengthText = stringBuilder.toString();
					}
				}
				magneticFieldStrengthTextView.setTextWhenChanged(strengthText);
				SensorAccuracy strengthAccuracy = magneticFieldStrengthTextView.getStrengthAccuracy();
				magneticFieldStrengthTextView.setTextColorWhenChanged(magneticFieldStrengthTextView.getTextColorManager()
						.getColor(strengthAccuracy));
				// Blink while the accuracy is low or worse
				if (strengthAccuracy != SensorAccuracy.LOW && strengthAccuracy != SensorAccuracy.UNRELIABLE
						&& strengthAccuracy != SensorAccuracy.INVALID) {
					// Same blinking rule as the cardinal point text, driven by the field strength
					// accuracy instead.
					magneticFieldStrengthTextView.stopBlinking();
				} else {
					magneticFieldStrengthTextView.startBlinking();
				}
				magneticFieldStrengthTextView.setRefreshNeeded(false);
			}

			// The timestamp moves only when the center view was updated, so skipped calls do not
			// push the 100 ms window forward.
			setLastRefreshTimestampMillis(currentTime);
		}

		/*
		 * Needle views
		 */
		MagneticNorthCircleCompassNeedleView magneticNorthNeedleView = getMagneticNorthNeedleView();
		TrueNorthCircleCompassNeedleView trueNorthNeedleView = getTrueNorthNeedleView();

		// Exactly one needle is visible. The other uses INVISIBLE rather than GONE, so it keeps
		// its place in layout. Only the shown needle's rotation is updated, just before it becomes
		// visible.
		if (getVisibleNeedleType() == CircleCompassNeedleType.TRUE_NORTH_NEEDLE) {
			magneticNorthNeedleView.setVisibility(INVISIBLE);

			trueNorthNeedleView.setRotationDegrees(getTrueNorth());
			trueNorthNeedleView.setVisibility(VISIBLE);
		} else {
			trueNorthNeedleView.setVisibility(INVISIBLE);

			magneticNorthNeedleView.setRotationDegrees(getMagneticNorth());
			magneticNorthNeedleView.setVisibility(VISIBLE);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		// Children are sized as fractions of the padded diameter: the background uses the whole
		// diameter, the needles 0.7652778 and the center 0.494. For 720 px that is about 551 px
		// and 356 px, before any rounding done by measureSquaredChild.
		int diameterWithoutPadding = getDiameterWithoutPadding();
		boolean roundDiameterToEvenNumber = roundDiameterToEvenNumberEnabled;

		/*
		 * Background view
		 */

		measureSquaredChild(getBackgroundView(), diameterWithoutPadding, roundDiameterToEvenNumber);

		/*
		 * Magnetic north needle view
		 */
		measureSquaredChild(getMagneticNorthNeedleView(), 0.7652778f, diameterWithoutPadding, roundDiameterToEvenNumber);

		/*
		 * True north needle view
		 */
		measureSquaredChild(getTrueNorthNeedleView(), 0.7652778f, diameterWithoutPadding, roundDiameterToEvenNumber);

		/*
		 * Center view
		 */
		measureSquaredChild(getCenterView(), 0.494f, diameterWithoutPadding, roundDiameterToEvenNumber);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);

		int paddingLeft = getPaddingLeft();
		int paddingTop = getPaddingTop();
		int paddingRight = getPaddingRight();
		int paddingBottom = getPaddingBottom();

		// Sizes are clamped to 0 when padding exceeds the bounds; a width of 20 with 15 + 15
		// padding becomes 0 instead of -10.
		int widthWithoutPadding = right - left - paddingLeft - paddingRight;
		if (widthWithoutPadding < 0) {
			widthWithoutPadding = 0;
		}
		int heightWithoutPadding = bottom - top - paddingTop - paddingBottom;
		if (heightWithoutPadding < 0) {
			heightWithoutPadding = 0;
		}

		int childCount = getChildCount();
		for (int i = 0; i < childCount; i++) {
			View child = getChildAt(i);
			// GONE children are neither measured into place nor laid out; the true north needle is
			// skipped this way until the first refresh.
			if (child.getVisibility() != View.GONE) {
				layoutChildCentered(child, widthWithoutPadding, heightWithoutPadding, paddingLeft, paddingTop);
			}
		}
	}

	/**
	 * Center view top-section click, passed to the listener's top callback; with no listener
	 * nothing happens.
	 */
	@Override
	public final void onCircleCompassCenterViewTopSectionClick() {
		CircleCompassViewListener listener = getListener();
		if (listener != null) {
			listener.onCircleCompassViewTopSectionClicked();
		}
	}

	/**
	 * Middle-section click, passed on the same way as the top section.
	 */
	@Override
	public final void onCircleCompassCenterViewMiddleSectionClick() {
		CircleCompassViewListener listener = getListener();
		if (listener != null) {
			listener.onCircleCompassViewMiddleSectionClicked();
		}
	}

	/**
	 * Bottom-section click, passed on the same way as the top section.
	 */
	@Override
	public final void onCircleCompassCenterViewBottomSectionClick() {
		CircleCompassViewListener listener = getListener();
		if (listener != null) {
			listener.onCircleCompassViewBottomSectionClicked();
		}
	}

	/**
	 * Click from either needle view, passed to onCircleCompassViewNeedleClicked.
	 */
	@Override
	public final void onCircleCompassNeedleViewClickListener() {
		CircleCompassViewListener listener = getListener();
		if (listener != null) {
			listener.onCircleCompassViewNeedleClicked();
		}
	}
}
