/*
 * Holds an int format code and turns the android.graphics.ImageFormat constants it recognizes into
 * readable names, which toString also returns.
 */
package com.gn.android.model.image;

/**
 * Offers image format names as strings.
 */
public class ImageFormat extends android.graphics.ImageFormat {

	private final int formatNumber;
	public int getFormatNumber() {
		return this.formatNumber;
	}

	/**
	 * Any int is accepted without checking, so an unrecognized code is kept and later named
	 * "unknown".
	 */
	public ImageFormat(final int formatNumber) {
		this.formatNumber = formatNumber;
	}
	
	public String getFormatName() {
		String formatName;

		// Only the six constants below get a name, with RGB_565 shown as "RGB 565" with a space.
		switch (getFormatNumber()) {

			case android.graphics.ImageFormat.JPEG:
				formatName = "JPEG";
				break;

			case android.graphics.ImageFormat.NV16:
				formatName = "NV16";
				break;

			case android.graphics.ImageFormat.NV21:
				formatName = "NV21";
				break;

			case android.graphics.ImageFormat.RGB_565:
				formatName = "RGB 565";
				break;

			case android.graphics.ImageFormat.YUY2:
				formatName = "YUY2";
				break;

			case android.graphics.ImageFormat.YV12:
				formatName = "YV12";
				break;

			default:
				formatName = "unknown";
				break;
		}

		return formatName;
	}
	
	@Override
	public String toString() { return this.getFormatName(); }

}
