package com.gn.android.common.model.image;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;

import com.gn.common.exception.ArgumentNullException;

import java.util.HashMap;
import java.util.Map;

/**
 * With this Image Manager you can provide your app images. You can separate to load the images for the different
 * dpi resources.
 */
public abstract class ImageManager {
	
	
	//**********************************************************************************************************
	//*********************************** GETTER UND SETTER ****************************************************
	//**********************************************************************************************************
	private final HashMap<Integer, Bitmap> images;
	/**
	 * Subclasses decode bitmaps from these resources through loadBitmap.
	 */
	private final Resources resources;
	private final WindowManager windowManager;
	/**
	 * All densities start enabled; disabling one makes load throw for that density instead of
	 * loading its images.
	 */
	private boolean defaultDpiEnabled;
	private boolean ldpiEnabled;
	private boolean mdpiEnabled;
	private boolean hdpiEnabled;
	private boolean xhdpiEnabled;
	
	
	public Resources getResources() {
		return this.resources;
	}
	
	
	public WindowManager getWindowManager() {
		return this.windowManager;
	}
	
	
	protected HashMap<Integer, Bitmap> getImages() {
		return this.images;
	}
	
	
	public boolean isDefaultDpiEnabled() {
		return defaultDpiEnabled;
	}
	
	
	public void setDefaultDpiEnabled(boolean defaultDpiEnabled) {
		this.defaultDpiEnabled = defaultDpiEnabled;
	}
	
	
	public boolean isLdpiEnabled() {
		return ldpiEnabled;
	}
	
	
	public void setLdpiEnabled(boolean ldpiEnabled) {
		this.ldpiEnabled = ldpiEnabled;
	}
	
	
	public boolean isMdpiEnabled() {
		return mdpiEnabled;
	}
	
	
	public void setMdpiEnabled(boolean mdpiEnabled) {
		this.mdpiEnabled = mdpiEnabled;
	}
	
	
	public boolean isHdpiEnabled() {
		return hdpiEnabled;
	}
	
	
	public void setHdpiEnabled(boolean hdpiEnabled) {
		this.hdpiEnabled = hdpiEnabled;
	}
	
	
	public boolean isXhdpiEnabled() {
		return xhdpiEnabled;
	}
	
	
	public void setXhdpiEnabled(boolean xhdpiEnabled) {
		this.xhdpiEnabled = xhdpiEnabled;
	}
	
	
	/**
	 * Returns null for an id never loaded or for one released by release.
	 */
	public Bitmap getImage(int key) {
		// get the bitmap from the internal hash map
		return this.getImages().get(key);
	}
	
	
	//**********************************************************************************************************
	//***************************** CONSTRUCTOR *****************************************
	//**********************************************************************************************************
	
	/**
	 * Constructor
	 * 
	 * @param resources
	 * @param windowManager
	 * @throws ArgumentNullException
	 */
	public ImageManager(Resources resources, WindowManager windowManager) throws ArgumentNullException {
		// set the resources
		if (resources == null) {
			throw new ArgumentNullException();
		}
		else {
			this.resources = resources;
		}
		
		// set the window manager
		if (windowManager == null) {
			throw new ArgumentNullException();
		}
		else {
			this.windowManager = windowManager;
		}
		
		// Maps the caller's image ids to decoded bitmaps; loading the same id again replaces the
		// earlier bitmap without recycling it.
		this.images = new HashMap<Integer, Bitmap>();
		
		// enable all dpi
		this.setDefaultDpiEnabled(true);
		this.setLdpiEnabled(true);
		this.setMdpiEnabled(true);
		this.setHdpiEnabled(true);
		this.setXhdpiEnabled(true);
	}
	
	
	/**
	 * Each subclass loads its images for one density, usually through loadBitmap.
	 */
	public abstract void loadDefaultDpiImages();
	
	
	public abstract void loadLdpiImages();
	
	
	public abstract void loadMdpiImages();
	
	
	public abstract void loadHdpiImages();
	
	
	public abstract void loadXhdpiImages();
	
	
	/**
	 * Loads the images with the default dpi.
	 */
	public void loadWithDefaultDpi() {
		// get the actual density of the given screen
		DisplayMetrics displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		Dpi actualDpi = Dpi.fromDisplayMetricsDpi(displayMetrics.densityDpi);
		
		// load the image with this dpi
		this.load(actualDpi);
	}
	
	
	/**
	 * <p>
	 * Loads with the alternative density.
	 * </p>
	 * 
	 * <p>
	 * ACHTUNG: diese Methode sollte den Default density nicht verwenden. Wenn es der maximale im Programm ist, dann ist es gut für alle density und vollkommen uninteressant.
	 * </p>
	 * 
	 */
	public void loadWithAlternativeDpi() {
		// get the actual density of the given screen
		DisplayMetrics displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		Dpi actualDpi = Dpi.fromDisplayMetricsDpi(displayMetrics.densityDpi);
		
		// mapping of the density
		switch (actualDpi) {
			// Cases deliberately fall through: after a failure the next lower density is tried,
			// XHDPI to HDPI to MDPI to LDPI.
			case XHDPI:
				try {
					// try the hdpi density
					this.load(Dpi.HDPI);
					// Breaking only after a successful load stops the fallback chain.
					break;
				}
				catch (NotEnoughMemoryForImageError e) {
					Log.e(this.getClass().getName(), "Images for hdpi density could not be loaded, because there not enough memory available.");
				} catch (Exception e) {
					Log.e(this.getClass().getName(), "Images for hdpi density could not be loaded.");
				}
				this.release();
			// On an HDPI screen loading starts with MDPI; the screen's own density is never tried
			// here.
			case HDPI:
				try {
					// try the mdpi density
					this.load(Dpi.MDPI);
					break;
				}
				catch (NotEnoughMemoryForImageError e) {
					Log.e(this.getClass().getName(), "Images for mdpi density could not be loaded, because there not enough memory available.");
				} catch (Exception e) {
					Log.e(this.getClass().getName(), "Images for mdpi density could not be loaded.");
				}
				this.release();
			case MDPI:
				try {
					// try the ldpi density
					this.load(Dpi.LDPI);
					break;
				}
				catch (NotEnoughMemoryForImageError e) {
					Log.e(this.getClass().getName(), "Images for ldpi density could not be loaded, because there not enough memory available.");
				} catch (Exception e) {
					Log.e(this.getClass().getName(), "Images for ldpi density could not be loaded.");
				}
				this.release();
			// Reached for LDPI and unmapped screens directly, or after every lower density failed.
			default:
				// if all images could not be loaded
				throw new RuntimeException("The images could not be loaded, maybe because there is not enough memory available. Every appropriate density was tested.");
		}
	}
	
	
	/**
	 * Load the images with the given density.
	 * 
	 * @param dpi
	 * @throws ArgumentNullException
	 */
	public void load(Dpi dpi) throws ArgumentNullException{
		// A null density is rejected before dispatch, because a switch on a null enum would throw
		// a NullPointerException.
		if (dpi == null) {
			throw new ArgumentNullException();
		}
		else {
			try {
				switch (dpi) {
					case XHDPI:
						if (this.isXhdpiEnabled())
							this.loadXhdpiImages();
						else
							throw new RuntimeException("The images could not be loaded, because the xhdpi is disabled.");
						break;
					case HDPI:
						if (this.isHdpiEnabled())
							this.loadHdpiImages();
						else
							throw new RuntimeException("The images could not be loaded, because the hdpi is disabled.");
						break;
					case MDPI:
						if (this.isMdpiEnabled())
							this.loadMdpiImages();
						else
							throw new RuntimeException("The images could not be loaded, because the mdpi is disabled.");
						break;
					case LDPI:
						if (this.isLdpiEnabled())
							this.loadLdpiImages();
						else
							throw new RuntimeException("The images could not be loaded, because the ldpi is disabled.");
						break;
					// Every density without its own case, such as the screen's default density,
					// goes here.
					default:
						if (this.isDefaultDpiEnabled())
							this.loadDefaultDpiImages();
						else
							throw new RuntimeException("The images could not be loaded, because the default dpi is disabled.");
						break;
				}
			}
			catch (OutOfMemoryError error) {
				// Out-of-memory during loading is rethrown as NotEnoughMemoryForImageError, so
				// callers can tell it apart from other errors.
				throw new NotEnoughMemoryForImageError(error.getMessage());
			}
		}
	}
	
	
	/**
	 * Release the images.
	 */
	public void release() {
		Bitmap image = null;
		// Entries are kept but set to null, so getImage then returns null for released ids.
		for (Map.Entry<Integer, Bitmap> imageItem : this.getImages().entrySet()) {
			image = imageItem.getValue();
			if (image != null) {
				// Recycling a bitmap twice is avoided by checking isRecycled first.
				if (!image.isRecycled())
					image.recycle();
				imageItem.setValue(null);
			}
		}
		
		// push the garbage collector
		System.gc();
	}
	
	
	/**
	 * Loads the bitmap from the resources into the internal map.
	 * 
	 * @param sourceId
	 * @param destinationKey
	 */
	protected void loadBitmap(int sourceId, int destinationKey) {
		// load the bitmap from the resources
		Bitmap image = BitmapFactory.decodeResource(this.getResources(), sourceId, null);
		
		// if it was successfully loaded, put it into the internal map
		if (image == null) {
			// decodeResource returns null when the resource cannot be decoded; that is turned into
			// an exception so the fallback logic sees a failure.
			throw new RuntimeException("The image could not be loaded, because of an unexspected error.");
		}
		else
			this.getImages().put(destinationKey, image);
	}
	
	
}
