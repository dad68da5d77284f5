package com.gn.android.model.information;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.gn.android.model.version.AndroidVersionManager;
import com.gn.common.exception.ArgumentNullException;

import java.util.HashMap;
import java.util.Properties;

/**
 * Provides all display information of the context the object was created from.
 * 
 * 
 * @see Display
 * @see DisplayMetrics
 */
public class DisplayInformation
{
	/**
	 * The context from which the display information are retrieved.
	 */
	private final Context context;

	/**
	 * @param context
	 *            the context from which the display information are retrieved, must not be null
	 * @throws ArgumentNullException
	 *             if one of the parameter is null.
	 * 
	 * @see Context
	 */
	public DisplayInformation(final Context context)
	{
		if (context == null)
		{
			throw new ArgumentNullException();
		}

		this.context = context;
	}

	/**
	 * @return the context from which the display information are retrieved
	 */
	public Context getContext()
	{
		return this.context;
	}

	/**
	 * Returns the current display information of the context this object was created from as {@link Properties}. The
	 * displayed information include information from {@link WindowManager}, {@link Display}, and
	 * {@link DisplayMetrics} object.
	 * 
	 * @return display information
	 */
	public Properties getDisplayInformationProperties()
	{
		final MapConverter mapConverter = new MapConverter();

		return mapConverter.convertMap(this.getDisplayInformation());
	}

	/**
	 * Returns the current display information of the context this object was created from as map. The displayed
	 * information include information from {@link WindowManager}, {@link Display}, and {@link DisplayMetrics} object.
	 * 
	 * @return display information
	 */
	@TargetApi(15)
	public HashMap<String, Object> getDisplayInformation()
	{
		// getSystemService can return null, and every later step needs the display, so this fails
		// fast with an unchecked exception.
		final WindowManager windowManager = (WindowManager) this.getContext().getSystemService(Context.WINDOW_SERVICE);

		if (windowManager == null)
		{
			throw new RuntimeException(
					"The display information could not been retrieved, because the window service could not been retrieved.");
		}

		final Display display = windowManager.getDefaultDisplay();
		final DisplayMetrics displayMetrics = new DisplayMetrics();

		// The metrics object is filled in place, so it must be populated before any of its fields
		// are read below.
		display.getMetrics(displayMetrics);

		final HashMap<String, Object> result = new HashMap<String, Object>();

		final int currentVersion = AndroidVersionManager.getCurrentSdkVersion();

		// getSize only exists from API 13; older levels rely on the deprecated width and height
		// stored below.
		if (currentVersion >= 13)
		{
			final Point size = new Point();
			display.getSize(size);
			result.put("size", size);
		}

		if (currentVersion >= 8)
		{
			result.put("rotation", display.getRotation());
		}

		if (currentVersion >= 4)
		{
			result.put("density dpi", displayMetrics.densityDpi);
			// The name is derived from the dpi value, so it is computed only where densityDpi is
			// available.
			result.put("density name", this.getDensityName(displayMetrics.densityDpi));
		}

		// all versions
		result.put("display id", display.getDisplayId());
		result.put("pixel format", display.getPixelFormat());
		result.put("refresh rate", display.getRefreshRate());
		result.put("density", displayMetrics.density);
		result.put("height pixels", displayMetrics.heightPixels);
		result.put("scaled density", displayMetrics.scaledDensity);
		result.put("width pixels", displayMetrics.widthPixels);
		result.put("xdpi", displayMetrics.xdpi);
		result.put("ydpi", displayMetrics.ydpi);
		// getOrientation, getHeight and getWidth are the older, deprecated getters, kept because
		// they work on every API level.
		result.put("orientation", display.getOrientation());
		result.put("height", display.getHeight());
		result.put("width", display.getWidth());

		return result;
	}

	/**
	 * Provides the density name according to the given reference density.Possible values are:
	 * <ul>
	 * <li><b>low</b>: low density screen</li>
	 * <li><b>tv</b>: higher than medium but not quite high density screen (usually televisions)</li>
	 * <li><b>high</b>: high density screen</li>
	 * <li><b>xhigh</b>: extra-high density screen</li>
	 * <li><b>default</b>: medium density screen</li>
	 * <li><b>unknown</b>: all other</li>
	 * </ul>
	 * 
	 * @param referenceDensity
	 *            the reference density, i.e. the dpi
	 * @return the name of the density
	 */
	private String getDensityName(final float referenceDensity)
	{
		String density = "unknown";

		// DENSITY_DEFAULT is tested before DENSITY_MEDIUM; where the two share a value the
		// "medium" branch is never reached and that dpi is reported as "default".
		if (referenceDensity == DisplayMetrics.DENSITY_DEFAULT)
		{
			density = "default";
		}
		else if (referenceDensity == DisplayMetrics.DENSITY_HIGH)
		{
			density = "high";
		}
		else if (referenceDensity == DisplayMetrics.DENSITY_LOW)
		{
			density = "low";
		}
		else if (referenceDensity == DisplayMetrics.DENSITY_MEDIUM)
		{
			density = "medium";
		}
		else if (referenceDensity == DisplayMetrics.DENSITY_TV)
		{
			density = "tv";
		}
		else if (referenceDensity == DisplayMetrics.DENSITY_XHIGH)
		{
			density = "xhigh";
		}

		return density;
	}

}
