package com.gn.android.view.draw.circle.text;

import android.annotation.TargetApi;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Typeface;

import com.gn.android.common.model.version.AndroidVersionManager;

/**
 * Represents the graphical representation of a regular step from a {@link TextCircle}.
 * @see TextCircleStep
 */
public class TextCircleStepStyle
{

	// - Constructors ---------------------------------------------------------
	private TextCircleStepStyle(Paint paint)
	{
		super();
		
		///////////////////////
		this.paint = paint;
		////////////////////////

		// displays the text aliased not very well 
		this.paint.setAntiAlias(true);

		// does try to render the characters
		this.paint.setSubpixelText(true);

		////////////////////////
		// set the paint different according to the API version
		if (AndroidVersionManager.getVersionSdkNumber() < android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH) 
		{
			// This results in a smoother line
			this.paint.setLinearText(true);			
		}
		else 
		{
			// Hinting is only available from API 14, which is why the version switch above is
			// needed.
			this.paint.setHinting(Paint.HINTING_ON);
		}
		////////////////////////

		// call this if the color components are not correctly preserved on mobile devices with
		// 16 bit display
		setColorDitherEnabled(true);
	}
	
	
	/**
	 * Calls {@link #TextCircleStepStyle(Paint)}.
	 */
	public TextCircleStepStyle()
	{
		// Each style gets its own Paint, so the settings applied in the private constructor never
		// leak between styles.
		this(new Paint());
	}
	
	
	// - Methods --------------------------------------------------------------
	/**
	 * This method can be used to configure the thickness of the used text. 
	 * 
	 * @param fakeBoldText If this is set, the text is rendered with a dark outline.
	 */
	public final void setTextBold(boolean fakeBoldText)
	{
		// configure the paint
		this.paint.setFakeBoldText(fakeBoldText);
	}
	
	/**
	 * @param pixels Sets the text size of the draw string. 
	 */
	public final void setTextSizePixels(float pixels)
	{
		// configure the paint
		this.paint.setTextSize(pixels);
	}
	
	/**
	 * This method calls {@link Paint#setTextAlign(android.graphics.Paint.Align)}. Use 
	 * this method to adjust the aligning of the text steps. 
	 * 
	 * @param startingAlignment The text alignment, for example {@link Align#CENTER}. 
	 */
	public final void setTextAlign(Align startingAlignment)
	{
		// configure the paint
		this.paint.setTextAlign(startingAlignment);
	}
	
	/**
	 * This method calls {@link Paint#setColor(int)} for the internal {@link Paint}
	 * instance and sets the color of the text to white. 
	 */
	public final void setColor()
	{
		// configure the internal paint
		this.paint.setColor(Color.WHITE);
	}
	
	/**
	 * Call this if the text colors are not correctly preserved on mobile devices with
	 * 16 bit display.
	 * 
	 * @param enabled Whether color dithering is enabled.
	 */
	public final void setColorDitherEnabled(boolean enabled)
	{
		// enable color dithering
		this.paint.setDither(enabled);
	}
	
	/**
	 * Calls {@link Paint#setTypeface(Typeface)} for the internal {@link Paint}. 
	 * 
	 * @param typeface Specify the used text typeface. 
	 */
	public final Typeface setTypeface(Typeface typeface)
	{
		// The call returns whatever Paint.setTypeface returns.
		return this.paint.setTypeface(typeface);
	}
	
	/**
	 * Sets the text's letter spacing used to draw the text.
	 * 
	 * @param spacing Set the text's letter spacing. 
	 */
	@TargetApi(android.os.Build.VERSION_CODES.LOLLIPOP)
	public final void setLetterSpacing(float spacing)
	{
		// Paint.setLetterSpacing exists only from Lollipop onward, so callers must check the
		// version before calling this.
		this.paint.setLetterSpacing(spacing);
	}

	
	// - Fields ---------------------------------------------------------------
	/**
	 * Default: -
	 */
	final Paint paint;
}
