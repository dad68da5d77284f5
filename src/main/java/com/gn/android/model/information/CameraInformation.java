package com.gn.android.model.information;

import android.annotation.TargetApi;
import android.content.Context;

import com.gn.android.model.camera.CameraNotSupportedException;
import com.gn.android.model.camera.ExtendedCamera;
import com.gn.android.model.camera.ExtendedCameraManager;
import com.gn.android.common.model.image.ImageFormat;
import com.gn.android.common.model.information.MapConverter;
import com.gn.android.common.model.version.AndroidVersionManager;
import com.gn.common.exception.ArgumentNullException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * Provides all camera information of all cameras, available for the device. The information includes all information
 * provided by the {@link Camera} object of each available camera.
 * 
 * 
 * @see Context
 */
public class CameraInformation
{
	/**
	 * The context from which the camera information are retrieved.
	 */
	private final Context context;

	/**
	 * @param context
	 *            the context from which the camera information are retrieved
	 * @throws ArgumentNullException
	 *             if one of the parameters is null.
	 * 
	 */
	public CameraInformation(final Context context)
	{
		if (context == null)
		{
			throw new ArgumentNullException();
		}

		this.context = context;
	}

	/**
	 * @return the context from which the camera information are retrieved
	 */
	public Context getContext()
	{
		return this.context;
	}

	/**
	 * Provides all information from {@link Camera} object of each available camera. Each single camera information has
	 * a prefix in the form of "camera-&lt;id&gt;/", where id is replaced by the identifier of the camera.
	 * 
	 * @return a {@link Properties} object with all information of the camera(s) of the device
	 * 
	 * @see Camera
	 * @see ExtendedCamera
	 */
	public Properties getCameraInformationProperties()
	{
		final MapConverter mapConverter = new MapConverter();

		return mapConverter.convertMap(this.getCameraInformation());
	}

	/**
	 * Provides all information from {@link Camera} object of each available camera. Each single camera information has
	 * a prefix in the form of "camera-&lt;id&gt;/", where id is replaced by the identifier of the camera.
	 * 
	 * @return a {@link HashMap} object with all information of the camera(s) of the device
	 * 
	 * @see Camera
	 * @see ExtendedCamera
	 */
	public HashMap<String, Object> getCameraInformation()
	{
		HashMap<String, Object> allCamerasInfo = new HashMap<String, Object>();

		ExtendedCameraManager cameraManager = ExtendedCameraManager.getSingletonManager(this.getContext());

		// Each camera is opened and closed in turn by the per-id call, so a camera in use
		// elsewhere can make the whole collection fail.
		for (ExtendedCamera camera : cameraManager.getUnmodifiableCameraList())
		{
			int cameraId = camera.getCameraId();

			HashMap<String, Object> cameraInfo = this.getCameraInformation(cameraId);

			// Keys are prefixed per camera id, e.g. id 1 turns "zoom" into "camera-1/zoom", so
			// entries from different cameras never overwrite each other.
			allCamerasInfo.putAll(this.prefixInformation("camera-" + cameraId, cameraInfo));
		}

		return allCamerasInfo;
	}

	/**
	 * Provides all {@link Camera} information of the camera with the given id. If the device does not have a camera
	 * with the given id, a {@link CameraNotSupportedException} is thrown.
	 * 
	 * @param cameraId
	 *            the identifier of the camera
	 * @return a {@link HashMap} object with all information of the camera with the given id
	 * @throws CameraNotSupportedException
	 *             if the device does not have a camera with the given id
	 * 
	 * @see Camera
	 * @see ExtendedCamera
	 */
	@TargetApi(15)
	public HashMap<String, Object> getCameraInformation(final int cameraId)
	{
		final ExtendedCameraManager cameraManager = ExtendedCameraManager.getSingletonManager(this.getContext());
		final ExtendedCamera camera = cameraManager.findCamera(cameraId);

		// An unknown id is reported as CameraNotSupportedException rather than returning an empty
		// map.
		if (camera == null)
		{
			throw new CameraNotSupportedException("The camera information could not been retrieved, because the device does not have a camera with the camera id "
					+ cameraId + ".");
		}

		// A camera already open is reused and left open, so a caller that opened it beforehand keeps it.
		final boolean wasOpen = camera.isOpen();
		try
		{
			if (camera.isOpen() == false)
			{
				camera.open();
			}

			final int currentVersion = AndroidVersionManager.getVersionSdkNumber();
			final HashMap<String, Object> result = new HashMap<String, Object>();

			// Parameters are read again for every value; each group is guarded by the API level at
			// which its getters appeared.
			if (currentVersion >= 14)
			{
				result.put("auto exposure lock", camera.getParameters().getAutoExposureLock());
				result.put("auto white balance lock", camera.getParameters().getAutoWhiteBalanceLock());

				result.put("focus areas", camera.getParameters().getFocusAreas());

				result.put("max num detected faces", camera.getParameters().getMaxNumDetectedFaces());
				result.put("max num focus areas", camera.getParameters().getMaxNumFocusAreas());
				result.put("max num metering areas", camera.getParameters().getMaxNumMeteringAreas());

				result.put("metering areas", camera.getParameters().getMeteringAreas());

				result.put("auto exposure lock supported", camera.getParameters().isAutoExposureLockSupported());
				result.put("auto white balance lock supported", camera.getParameters().isAutoWhiteBalanceLockSupported());
				result.put("video snapshot supported", camera.getParameters().isVideoSnapshotSupported());
			}

			if (currentVersion >= 11)
			{
				result.put("preferred preview size for video", camera.getParameters().getPreferredPreviewSizeForVideo());
				result.put("supported video sizes", camera.getParameters().getSupportedVideoSizes());
			}

			if (currentVersion >= 9)
			{
				result.put("supported preview fps range", camera.getParameters().getSupportedPreviewFpsRange());
			}

			if (currentVersion >= 8)
			{
				result.put("exposure compensation", camera.getParameters().getExposureCompensation());
				result.put("exposure compensation step", camera.getParameters().getExposureCompensationStep());
				result.put("focal length", camera.getParameters().getFocalLength());
				result.put("horizontal view angle", camera.getParameters().getHorizontalViewAngle());
				result.put("max exposure compensation", camera.getParameters().getMaxExposureCompensation());
				result.put("max zoom", camera.getParameters().getMaxZoom());
				result.put("min exposure compensation", camera.getParameters().getMinExposureCompensation());
				result.put("supported jpeg thumbnail sizes", camera.getParameters().getSupportedJpegThumbnailSizes());
				result.put("vertical view angle", camera.getParameters().getVerticalViewAngle());
				result.put("zoom", camera.getParameters().getZoom());
				result.put("zoom ratios", camera.getParameters().getZoomRatios());
				result.put("smooth zoom supported", camera.getParameters().isSmoothZoomSupported());
				result.put("zoom supported", camera.getParameters().isZoomSupported());
			}

			if (currentVersion >= 5)
			{
				result.put("antibanding", camera.getParameters().getAntibanding());
				result.put("color effect", camera.getParameters().getColorEffect());
				result.put("flash mode", camera.getParameters().getFlashMode());
				result.put("focus mode", camera.getParameters().getFocusMode());
				result.put("jpeg quality", camera.getParameters().getJpegQuality());
				result.put("jpeg thumbnail quality", camera.getParameters().getJpegThumbnailQuality());
				result.put("jpeg thumbnail size", camera.getParameters().getJpegThumbnailSize());
				result.put("scene mode", camera.getParameters().getSceneMode());
				result.put("supported antibanding", camera.getParameters().getSupportedAntibanding());
				result.put("supported color effects", camera.getParameters().getSupportedColorEffects());
				result.put("supported flash modes", camera.getParameters().getSupportedFlashModes());
				result.put("supported focus modes", camera.getParameters().getSupportedFocusModes());
				// Raw int format codes are wrapped in ImageFormat; the helper throws if the
				// parameter list is null.
				result.put("supported picture formats", this.convertToImageFormatList(camera.getParameters()
						.getSupportedPictureFormats()));
				result.put("supported picture sizes", camera.getParameters().getSupportedPictureSizes());
				result.put("supported preview formats", this.convertToImageFormatList(camera.getParameters()
						.getSupportedPreviewFormats()));
				result.put("supported preview frame rates", camera.getParameters().getSupportedPreviewFrameRates());
				result.put("supported preview sizes", camera.getParameters().getSupportedPreviewSizes());
				result.put("supported scene modes", camera.getParameters().getSupportedSceneModes());
				result.put("supported white balance", camera.getParameters().getSupportedWhiteBalance());
				result.put("white balance", camera.getParameters().getWhiteBalance());
			}

			// all versions
			result.put("picture format", new ImageFormat(camera.getParameters().getPictureFormat()));
			result.put("picture size", camera.getParameters().getPictureSize());
			result.put("preview format", new ImageFormat(camera.getParameters().getPreviewFormat()));
			result.put("preview framerate", camera.getParameters().getPreviewFrameRate());
			result.put("preview size", camera.getParameters().getPreviewSize());

			return result;
		}
		finally
		{
			// Closing in finally releases a camera opened here even when a getter throws, so the
			// device is not left locked.
			if (wasOpen == false && camera.isOpen())
			{
				camera.close();
			}
		}

	}

	/**
	 * Converts a list of int image format values to a list of image format objects.
	 * 
	 * @param imageFormatValue
	 *            the int image format values, must not be null
	 * @return a {@link List} with all image formats as {@link ImageFormat} object
	 * @throws ArgumentNullException
	 *             if the list is null
	 */
	private List<ImageFormat> convertToImageFormatList(final List<Integer> imageFormatValue)
	{
		// A null list is treated as an argument error rather than as an empty list.
		if (imageFormatValue == null)
		{
			throw new ArgumentNullException();
		}

		ArrayList<ImageFormat> result = new ArrayList<ImageFormat>();

		for (Integer value : imageFormatValue)
		{
			result.add(new ImageFormat(value.intValue()));
		}

		return result;
	}

	/**
	 * Prefixes all keys of the information with the prefix string.
	 * 
	 * @param prefix
	 *            the prefix string, must not be null
	 * @param information
	 *            the {@link HashMap} with all keys and their corresponding values, must not be null
	 * @return a new {@link HashMap} object with all keys provided with the prefix string
	 * @throws ArgumentNullException
	 *             if one of the parameter is null
	 */
	private HashMap<String, Object> prefixInformation(final String prefix, final HashMap<String, Object> information)
	{
		if (prefix == null)
		{
			throw new ArgumentNullException();
		}

		if (information == null)
		{
			throw new ArgumentNullException();
		}

		// A new map is built, so the input map is left unchanged.
		HashMap<String, Object> result = new HashMap<String, Object>();

		for (Map.Entry<String, Object> entry : information.entrySet())
		{
			result.put(prefix + "/" + entry.getKey(), entry.getValue());
		}

		return result;
	}

}
