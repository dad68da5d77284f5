/*
 * Holds a raw image format number and gives it a readable name for the Android constants JPEG,
 * NV16, NV21, RGB_565, YUY2 and YV12.
 */
package com.gn.android.common.model.image;

public class ImageFormat extends android.graphics.ImageFormat {
	
	
	//***************************************** GETTER UND SETTER *****************************
	
	private final int formatNumber;
	
	
	public int getFormatNumber() {
		return this.formatNumber;
	}
	
	
	public String getFormatName() {
		// Any other number, including other constants inherited from the platform class, maps to
		// "unknown"; toString returns this same name.
		switch (getFormatNumber()) {
			case ImageFormat.JPEG :
				return "JPEG";
			case ImageFormat.NV16 :
				return "NV16";
			case ImageFormat.NV21 :
				return "NV21";
			case ImageFormat.RGB_565 :
				return "RGB 565";
			case ImageFormat.YUY2 :
				return "YUY2";
			case ImageFormat.YV12 :
				return "YV12";
			default :
				return "unknown";
		}
	}
	
	
	//******************************************** CONSTRUCTOR **********************************
	
	public ImageFormat(int formatNumber) {
		this.formatNumber = formatNumber;
	}
	
	
	//**************************** OVERRIDE METHODEN *********************************************
	
	@Override
	public String toString() {
		return this.getFormatName();
	}
	

}
