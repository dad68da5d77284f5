/*
 * Reports the default display's size, density, rotation and refresh values as a map, with a
 * Properties view through MapConverter. getDisplayInformation gets the WindowManager from the
 * Context and fills a DisplayMetrics from the default Display. It then adds metric and display
 * values, gating the newer calls on the SDK number from AndroidVersionManager. getDensityName
 * turns the density dpi into a label.
 */
package com.gn.android.common.model.information;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.gn.android.common.model.version.AndroidVersionManager;
import com.gn.common.exception.ArgumentNullException;

import java.util.HashMap;
import java.util.Properties;

public class DisplayInformation {
	private final Context context;
	
	// constructors

	public DisplayInformation(Context context) {
		if (context == null) {
			throw new ArgumentNullException();
		}
		
		this.context = context;
	}
	
	// properties
	
	public Context getContext() {
		return this.context;
	}
	
	// methods
	
	public Properties getDisplayInformationProperties() {
		return new MapConverter().convertMap(getDisplayInformation());
	}
	
	@TargetApi(15)
	public HashMap<String, Object> getDisplayInformation() {
		// getting the window manager
		WindowManager windowManager = (WindowManager)getContext().getSystemService(Context.WINDOW_SERVICE);
		// Without a window service there is no display to query, so the method throws an unchecked
		// exception instead of returning a partial map.
		if (windowManager == null) {
			throw new RuntimeException("The display information could not been retrieved, because the window service could not been retrieved.");
		}
		
		// getting the display information
		Display display = windowManager.getDefaultDisplay();
		DisplayMetrics metrics = new DisplayMetrics();
		// getMetrics fills the passed object in place, so metrics must be read only after this
		// call.
		display.getMetrics(metrics);
		
		HashMap<String, Object> infos = new HashMap<String, Object>();
		int version = AndroidVersionManager.getVersionSdkNumber();
		if (version >= 13) {
			Point size = new Point();
			display.getSize(size);
			infos.put("size", size);
		}
		if (version >= 8) {
			infos.put("rotation", display.getRotation());
		}
		if (version >= 4) {
			infos.put("density_text dpi", metrics.densityDpi);
			infos.put("density_text name", getDensityName(metrics.densityDpi));
		}
		infos.put("display id", display.getDisplayId());
		infos.put("pixel format", display.getPixelFormat());
		infos.put("refresh rate", display.getRefreshRate());
		infos.put("density_text", metrics.density);
		infos.put("height pixels", metrics.heightPixels);
		infos.put("scaled density_text", metrics.scaledDensity);
		infos.put("width pixels", metrics.widthPixels);
		infos.put("xdpi", metrics.xdpi);
		infos.put("ydpi", metrics.ydpi);
		// The deprecated getters are recorded next to the newer size and rotation values. Each
		// annotation sits on its own local, so the warning is suppressed only there.
		@SuppressWarnings("deprecation")
		int	orientation = display.getOrientation();
		infos.put("orientation", orientation);
		@SuppressWarnings("deprecation")
		int height = display.getHeight();
		infos.put("height", height);
		@SuppressWarnings("deprecation")
		int width = display.getWidth();
		infos.put("width", width);
				
		return infos;
	}
	
	/**
	 * Compares the dpi with each DisplayMetrics density constant, with the int constants widened
	 * to float. A dpi of 240 matches DENSITY_HIGH and gives "high". Any value without a matching
	 * constant here gives "unknown".
	 */
	private String getDensityName(float density) {
		String name;
		
		if (density == DisplayMetrics.DENSITY_DEFAULT) {
			name = "default";
		} else if (density == DisplayMetrics.DENSITY_HIGH) {
			name = "high";
		} else if (density == DisplayMetrics.DENSITY_LOW) {
			name = "low";
		} else if (density == DisplayMetrics.DENSITY_MEDIUM) {
			name = "medium";
		} else if (density == DisplayMetrics.DENSITY_TV) {
			name = "tv";
		} else if (density == DisplayMetrics.DENSITY_XHIGH) {
			name = "xhigh";
		} else {
			name = "unknown";
		}
		
		return name;
	}
}
