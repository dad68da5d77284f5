/*
 * Switches the back camera's flash into and out of torch mode through the shared
 * ExtendedCameraManager. Each public operation first checks the flash feature with isSupported,
 * then takes the back camera from openCamera, which opens it if needed, reads its parameters and
 * inspects the flash mode. activate leaves the camera open so the torch stays lit. deactivate
 * closes it after switching the flash off. isActive closes the camera only if it opened it for the
 * query. Requests that do not change anything throw FlashlightException instead of doing nothing.
 */
package com.gn.android.model.camera.light;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.hardware.Camera.Parameters;

import com.gn.android.model.camera.CameraException;
import com.gn.android.model.camera.CameraNotSupportedException;
import com.gn.android.model.camera.ExtendedCamera;
import com.gn.android.model.camera.ExtendedCameraManager;
import com.gn.common.exception.ArgumentNullException;

public class CameraTorchLightAdapter {
	
	private final Context context;

	public CameraTorchLightAdapter(Context context) {
		super();
		
		if(context == null)
			throw new ArgumentNullException();
		this.context = context;
	}

	private Context getContext() {
		return context;
	}
	
	/**
	 * Throws FlashlightNotSupportedException without a flash feature or when the camera reports no
	 * flash mode, and FlashlightException when torch mode is already on. A RuntimeException from
	 * setParameters is rethrown as CameraException.
	 */
	public void activate() {
		if(isSupported() == false)
			throw new FlashlightNotSupportedException("The torch mode of the camera flashlight could not been activated, because the torch mode is not supported.");

		ExtendedCamera extendedCamera = openCamera();
		
		Camera.Parameters cameraParameters = extendedCamera.getParameters();
		// With no parameters the call returns without an error, and the camera opened by
		// openCamera stays open.
		if(cameraParameters == null)
			return;
		
		String flastModeState = cameraParameters.getFlashMode();
		if(flastModeState == null)
			throw new FlashlightNotSupportedException("The torch mode of the camera flashlight could not been activated, because the torch mode is not supported.");
		else if(flastModeState.equals(Parameters.FLASH_MODE_TORCH))
			throw new FlashlightException("The torch mode of the camera flashlight could not been activated, because the torch mode is already activate.");
		
		cameraParameters.setFlashMode(Parameters.FLASH_MODE_TORCH);
		
		try {
			extendedCamera.setParameters(cameraParameters);
		} catch (RuntimeException e) {
			throw new CameraException(e.getMessage(), e);
		}
	}

	public void deactivate() {
		if(isSupported() == false)
			throw new FlashlightNotSupportedException("The torch mode of the camera flashlight could not been deactivated, because the torch mode is not supported.");

		ExtendedCamera backCamera = ExtendedCameraManager.getSingletonManager(getContext()).findBackCamera();
		// The open state is read before openCamera, so the error path below closes the camera only
		// when this call opened it.
		boolean wasOpen = backCamera != null && backCamera.isOpen();
		ExtendedCamera extendedCamera = openCamera();
		
		Camera.Parameters cameraParameters = extendedCamera.getParameters();
		if(cameraParameters == null)
			return;
		
		String flastModeState = cameraParameters.getFlashMode();
		if(flastModeState == null)
			throw new FlashlightNotSupportedException("The torch mode of the camera flashlight could not been deactivated, because the torch mode is not supported.");
		else if(flastModeState.equals(Parameters.FLASH_MODE_TORCH) == false) {
			if(wasOpen == false)
				extendedCamera.close();
			throw new FlashlightException("The torch mode of the camera flashlight could not been deactivated, because the torch mode is not activated.");
		}
		
		cameraParameters.setFlashMode(Parameters.FLASH_MODE_OFF);
		
		extendedCamera.setParameters(cameraParameters);
		// The torch is off, so the camera is released for other users.
		extendedCamera.close();
	}

	/**
	 * Reads the flash mode by briefly opening the back camera if it is closed.
	 */
	public boolean isActive() {
		if(isSupported() == false)
			throw new FlashlightNotSupportedException("The status of the torch mode of the camera flashlight could not been retrieved, because the torch mode is not supported.");
		
		ExtendedCamera backCamera = ExtendedCameraManager.getSingletonManager(getContext()).findBackCamera();
		boolean wasOpen = backCamera != null && backCamera.isOpen();
		ExtendedCamera extendedCamera = openCamera();
		
		Camera.Parameters cameraParameters = extendedCamera.getParameters();
		// A camera opened only for this query is released again, so the query does not hold it.
		if(wasOpen == false)
			extendedCamera.close();
		// The parameters are read before the close above, so closing does not affect the value
		// tested here.
		if(cameraParameters == null)
			return false;
		
		String flastModeState = cameraParameters.getFlashMode();
		// A null flash mode counts as inactive here, while activate and deactivate throw for it.
		return flastModeState != null && flastModeState.equals(Parameters.FLASH_MODE_TORCH);
	}

	/**
	 * Checks only the package manager feature and never opens the camera.
	 */
	public boolean isSupported() {
		return getContext().getPackageManager().
			hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
	}
	
	/**
	 * Returns the manager's back camera, opening it only when it is closed, so every operation
	 * here works on that same instance. Throws CameraNotSupportedException when there is no back
	 * camera.
	 */
	private ExtendedCamera openCamera() {
		ExtendedCameraManager extendedCameraManager = ExtendedCameraManager.getSingletonManager(getContext());
		ExtendedCamera backCamera = extendedCameraManager.findBackCamera();
		
		if(backCamera == null)
			throw new CameraNotSupportedException("The torch mode of the camera flashlight could not been activated, because the device does not have a back facing camera.");
		
		if(backCamera.isOpen() == false)
			backCamera.open();
		
		return backCamera;
	}
	
}
