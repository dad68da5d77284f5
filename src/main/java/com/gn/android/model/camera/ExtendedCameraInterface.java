/*
 * Operations shared by ExtendedCamera and MockCamera: mostly mirrors of android.hardware.Camera
 * methods, plus isOpen(), open() and close() for the lifecycle. Only the two preview-surface
 * setters declare a checked exception, so implementations wrap or omit other I/O failures.
 */
package com.gn.android.model.camera;

import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import java.io.IOException;

public interface ExtendedCameraInterface {
	void addCallbackBuffer(byte[] callbackBuffer);
	void autoFocus(Camera.AutoFocusCallback cb);
	void cancelAutoFocus();
	Camera.Parameters getParameters();
	boolean isOpen();
	void lock();
	void reconnect();
	void setDisplayOrientation(int degrees);
	void setErrorCallback(Camera.ErrorCallback cb);
	void setFaceDetectionListener(Camera.FaceDetectionListener listener);
	void setOneShotPreviewCallback(Camera.PreviewCallback cb);
	void setParameters(Camera.Parameters params);
	void setPreviewCallback(Camera.PreviewCallback cb);
	void setPreviewCallbackWithBuffer(Camera.PreviewCallback cb);
	void setPreviewDisplay(SurfaceHolder holder) throws IOException;
	void setPreviewTexture(SurfaceTexture surfaceTexture) throws IOException;
	void setZoomChangeListener(Camera.OnZoomChangeListener listener);
	void startFaceDetection();
	void startPreview();
	void startSmoothZoom(int value);
	void stopFaceDetection();
	void stopPreview();
	void stopSmoothZoom();
	void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg);
	void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback postview, Camera.PictureCallback jpeg);
	void unlock();
	/**
	 * In ExtendedCamera, open() must precede the camera methods and close() ends them; a camera
	 * method called while closed throws CameraIsNotOpenException there.
	 */
	void open();
	void close();
}
