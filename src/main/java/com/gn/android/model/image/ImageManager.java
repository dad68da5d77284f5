package com.gn.android.model.image;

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
 * Offers basic methods for image administration.
 */
public abstract class ImageManager {

	/** Gets the WindowManager of this current device. By using it, the image manager can get information
	 * about this device. */
	private final WindowManager windowManager;
	public WindowManager getWindowManager() {
		return this.windowManager;
	}
	
	/** Gets the resources. */
	private final Resources resources;
	public Resources getResources() {
		return this.resources;
	}

	/** Gets the images. The key is an image key and the value is a Bitmap. */
	private final HashMap<Integer, Bitmap> images;
	protected HashMap<Integer, Bitmap> getImages() {
		return this.images;
	}
	/**
	 * Gets the image to the given key.<br/>
	 * <b>Note</b> The image has to be getted from the images list, so you have to check, if the images have already been loaded before.
	 * @param key The key which identifies the image.
	 * @return The image. 
	 */
	public Bitmap getImage(final int key) {
		Bitmap image = this.getImages().get(key);
		return image;
	}
	
	/** Indicates, if the image dpi for this device should be loaded. */
	private boolean defaultDpiEnabled;
	public boolean isDefaultDpiEnabled() {
		return this.defaultDpiEnabled;
	}
	public void setDefaultDpiEnabled(final boolean defaultDensityEnabled) {
		this.defaultDpiEnabled = defaultDensityEnabled;
	}

	/** Indicates, if the ldpi images should be loaded. */
	private boolean ldpiEnabled;
	public boolean isLdpiEnabled() {
		return this.ldpiEnabled;
	}
	public void setLdpiEnabled(final boolean ldpiDensityEnabled) {
		this.ldpiEnabled = ldpiDensityEnabled;
	}
	
	/** Indicates, if the mdpi images should be loaded. */
	private boolean mdpiEnabled;
	public boolean isMdpiEnabled() {
		return this.mdpiEnabled;
	}
	public void setMdpiEnabled(final boolean mdpiDensityEnabled) {
		this.mdpiEnabled = mdpiDensityEnabled;
	}
	
	/** Indicates, if the hdpi images should be loaded. */
	private boolean hdpiEnabled;
	public boolean isHdpiEnabled() {
		return this.hdpiEnabled;
	}
	public void setHdpiEnabled(final boolean hdpiDensityEnabled) {
		this.hdpiEnabled = hdpiDensityEnabled;
	}
	
	/** Indicates, if the xhdpi images should be loaded. */
	private boolean xhdpiEnabled;
	public boolean isXhdpiEnabled() {
		return this.xhdpiEnabled;
	}
	public void setXhdpiEnabled(final boolean xhdpiDensityEnabled) {
		this.xhdpiEnabled = xhdpiDensityEnabled;
	}
	
	/**
	 * Initializes the image manager.
	 * @param resources The resources.
	 * @param windowManager The window manager. By using it, the image manager can get information about the device.
	 * This is necessary for the image manager, because especially in android development, the resources have to been loaded
	 * dependent to the screen resolution of the device.
	 * @throws ArgumentNullException if any parameter is null.
	 */
	public ImageManager(final Resources resources, final WindowManager windowManager) {
		// ######
		// Check the parameters for null values.
		// ######
		if (resources == null) {
			throw new ArgumentNullException();
		}
		if (windowManager == null) {
			throw new ArgumentNullException();
		}
		
		// ######
		// Initialize the class.
		// ######
		this.resources = resources;
		this.windowManager = windowManager;
		this.images = new HashMap<Integer, Bitmap>();

		// By default, all image dpis are enabled.
		this.setDefaultDpiEnabled(true);
		this.setLdpiEnabled(true);
		this.setMdpiEnabled(true);
		this.setHdpiEnabled(true);
		this.setXhdpiEnabled(true);
	}
	
	/**
	 * Loads the images with a lower dpi than the dpi of this current device.<br/>
	 * Starting with the next lower dpi, every lower dpi is tried until the images could be loaded.<br/><br/>
	 * <b>Note</b> A {@link NotEnoughMemoryForImageError} of a single attempt is logged and not thrown.
	 * @throws RuntimeException if the images could not be loaded with any lower dpi.
	 */
	public void loadWithAlternativeDpi() {
		final DisplayMetrics metrics = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		ImageDpi dpi = ImageDpi.fromDisplayMetricsDpi(metrics.densityDpi);
		
		// The switch falls through on purpose. Each failed attempt drops to the next lower dpi,
		// and a successful load leaves through the break inside its try.
		switch (dpi) {

			case XHDPI:
				try {
					// XHDPI starts at hdpi, and HDPI starts at mdpi. The device's own dpi is never
					// tried here.
					this.load(ImageDpi.HDPI);
					break;
				} catch (NotEnoughMemoryForImageError e) {
					// Not enough memory to load the images.
					Log.e(this.getClass().getName(), "Images for hdpi density could not be loaded, because there not enough memory available.");
				} catch (Exception e) {
					// An unknown error has occured.
					Log.e(this.getClass().getName(), "Images for hdpi density could not be loaded.");
				}
				// This runs only after a failed attempt, freeing memory from any partial load
				// before the smaller retry; release also pushes the garbage collector.
				this.release();

			case HDPI:
				try {
					this.load(ImageDpi.MDPI);
					break;
				} catch (NotEnoughMemoryForImageError e) {
					// Not enough memory to load the images.
					Log.e(this.getClass().getName(), "Images for mdpi density could not be loaded, because there not enough memory available.");
				} catch (Exception e) {
					// An unknown error has occured.
					Log.e(this.getClass().getName(), "Images for mdpi density could not be loaded.");
				}
				this.release();
				
			case MDPI:
				try {
					this.load(ImageDpi.LDPI);
					break;
				} catch (NotEnoughMemoryForImageError e) {
					// Not enough memory to load the images.
					Log.e(this.getClass().getName(), "Images for ldpi density could not be loaded, because there not enough memory available.");
				} catch (Exception e) {
					// An unknown error has occured.
					Log.e(this.getClass().getName(), "Images for ldpi density could not be loaded.");
				}
				this.release();
				
			// The switch reaches this point when ldpi also failed, or when the device is already
			// LDPI with nothing lower to try.
			default:
				throw new RuntimeException("The images could not be loaded, maybe because there is not enough memory available. Every appropriate density was tested.");
		}
	}
	
	/**
	 * Loads the images which are best suitable for this current device.
	 */
	public void loadWithDefaultDpi() {
		final DisplayMetrics metrics = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		ImageDpi dpi = ImageDpi.fromDisplayMetricsDpi(metrics.densityDpi);
		// This throws for an unlisted device density. It can also throw
		// NotEnoughMemoryForImageError or the disabled-dpi exception from load.
		this.load(dpi);
	}
	
	/**
	 * Initializes the ldpi images.
	 */
	public abstract void loadLdpiImages();
	
	/**
	 * Initializes the mdpi images.
	 */
	public abstract void loadMdpiImages();
	
	/**
	 * Initializes the hdpi images.
	 */
	public abstract void loadHdpiImages();
	
	/**
	 * Initializes the xhdpi images.
	 */
	public abstract void loadXhdpiImages();
	
	/**
	 * Initializes the default (dpi depending) images.
	 */
	public abstract void loadDefaultDpiImages();
	
	/**
	 * Loads the appropriate images for the given dpi.
	 * @param dpi The density for which the images should be loaded.
	 * @throws NotEnoughMemoryForImageError if there was not enough memory available to load the images.
	 * @throws RuntimeException if the default image dpi is disabled.
	 * @throws RuntimeException if the ldpi is disabled.
	 * @throws RuntimeException if the mdpi is disabled.
	 * @throws RuntimeException if the hdpi is disabled.
	 * @throws RuntimeException if the xhdpi is disabled.
	 * @throws ArgumentNullException if any parameter is null.
	 */
	public void load(final ImageDpi dpi) {
		// ######
		// Check the parameter for null values.
		// ######
		if (dpi == null) {
			throw new ArgumentNullException();
		}

		try {
			// Every constant has its own case, so the default branch and the default-dpi flag are
			// reached only if a constant is added without a case here.
			switch (dpi) {
	
				case LDPI:
					if (this.isLdpiEnabled()) {
						this.loadLdpiImages();
					} else {
						throw new RuntimeException("The images could not be loaded, because the ldpi is disabled.");
					}
					break;
				
				case MDPI:
					if (this.isMdpiEnabled()) {
						this.loadMdpiImages();
					} else {
						throw new RuntimeException("The images could not be loaded, because the mdpi is disabled.");
					}
					break;
					
				case HDPI:
					if (this.isHdpiEnabled()) {
						this.loadHdpiImages();
					} else {
						throw new RuntimeException("The images could not be loaded, because the hdpi is disabled.");
					}
					break;
					
				case XHDPI:
					if (this.isXhdpiEnabled()) {
						this.loadXhdpiImages();
					} else {
						throw new RuntimeException("The images could not be loaded, because the xhdpi is disabled.");
					}
					break;
					
				default:
					if (this.isDefaultDpiEnabled()) {
						this.loadDefaultDpiImages();
					} else {
						throw new RuntimeException("The images could not be loaded, because the default dpi is disabled.");
					}
					break;
		
			}
		} catch (OutOfMemoryError e) {
			// The wrapper keeps only the message, not the original error as a cause.
			throw new NotEnoughMemoryForImageError(e.getMessage());
		}
	}
	
	/**
	 * Destroys the loaded images.
	 */
	public void release() {
		// Release the collected images.
		for (Map.Entry<Integer, Bitmap> entry : this.getImages().entrySet()) {
			final Bitmap image = entry.getValue();
			if (image != null) {

				// Recycle the image.
				if (!image.isRecycled()) {
					image.recycle();
				}

				// Set the image reference to null.
				entry.setValue(null);
			}
		}
		
		// Collect the garbage immediatly.
		System.gc();
	}
	
	/**
	 * Loads a bitmap.
	 * @param sourceId The id of the source image file.
	 * @param destinationKey The key, on which the destination image in the images list can be called.
	 */
	protected void loadBitmap(final int sourceId, final int destinationKey) {
		// This can throw OutOfMemoryError, which load converts into NotEnoughMemoryForImageError.
		final Bitmap image = BitmapFactory.decodeResource(this.getResources(), sourceId, null);
		if (image != null) {
			// Save the image in the images list.
			this.getImages().put(destinationKey, image);
		} else {
			throw new RuntimeException("The image could not be loaded, because of an unexspected error.");
		}
	}
	
}
