/*
 * Base for compass views. It keeps the Compass that feeds the view and registers the view as that
 * compass's listener, and start and stop forward to the compass's measuring. Constructors that get
 * no compass use a MockCompass.
 */
package com.gn.android.compass.controller.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.gn.android.compass.model.compass.Compass;
import com.gn.android.compass.model.compass.CompassListener;
import com.gn.android.compass.model.compass.MockCompass;
import com.gn.common.exception.ArgumentNullException;

public abstract class CompassView extends FrameLayout implements CompassListener
{
	private Compass compass;

	public Compass getCompass()
	{
		return compass;
	}

	/**
	 * Unhooks this view from the previous compass before hooking it to the new one, so it receives
	 * updates from one compass at a time; null is rejected.
	 */
	public void setCompass(Compass compass)
	{
		if (compass == null)
			throw new ArgumentNullException();
		
		if(this.compass != null)
			this.compass.removeListener(this);

		this.compass = compass;
		this.compass.addListener(this);
	}

	public CompassView(Context context)
	{
		super(context);
			
		this.setCompass(new MockCompass(context));
	}

	public CompassView(Context context, Compass compass)
	{
		super(context);

		this.setCompass(compass);
	}
	
	public CompassView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	
		this.setCompass(new MockCompass(context));
	}

	public CompassView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		
		this.setCompass(new MockCompass(context));
	}

	public void start()
	{
		this.getCompass().startMeasuring();
	}
	
	public void stop()
	{
		this.getCompass().stopMeasuring();
	}
}
