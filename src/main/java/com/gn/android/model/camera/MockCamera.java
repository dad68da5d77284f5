/*
 * No-op implementation of ExtendedCameraInterface that keeps no state: each method returns at
 * once, isOpen() is always false even after open(), and getParameters() yields null. Code written
 * against the interface can run through it without any camera hardware being touched.
 */
package com.gn.android.model.camera;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import java.io.IOException;

public class MockCamera implements ExtendedCameraInterface {
	@Override
	public String toString() {
		// Fixed text that does not depend on any state; ExtendedCamera's toString, by contrast,
		// needs an open camera.
		return "MockCameraInstance";
	}

	/**
	 * The context argument is neither checked nor stored, so null is accepted.
	 */
	public MockCamera(Context context) {}

	@Override
	public boolean isOpen() {
		// Stays false after open(), since open() records nothing; code that checks isOpen() before
		// using the camera treats this object as closed.
		return false;
	}

	@Override
	public void addCallbackBuffer(byte[] callbackBuffer) {}

	@Override
	public void autoFocus(Camera.AutoFocusCallback cb) {}

	@Override
	public void cancelAutoFocus() {}

	@Override
	public Camera.Parameters getParameters() {
		// Returns null rather than a Parameters object, so callers must handle null before reading
		// settings.
		return null;
	}

	@Override
	public void lock() {}

	@Override
	public void reconnect() {}

	@Override
	public void setDisplayOrientation(int degrees) {}

	@Override
	public void setErrorCallback(Camera.ErrorCallback cb) {}

	@Override
	public void setFaceDetectionListener(Camera.FaceDetectionListener listener) {}

	@Override
	public void setOneShotPreviewCallback(Camera.PreviewCallback cb) {}

	@Override
	public void setParameters(Camera.Parameters params) {}

	@Override
	public void setPreviewCallback(Camera.PreviewCallback cb) {}

	@Override
	public void setPreviewCallbackWithBuffer(Camera.PreviewCallback cb) {}

	@Override
	public void setPreviewDisplay(SurfaceHolder holder) throws IOException {}

	@Override
	public void setPreviewTexture(SurfaceTexture surfaceTexture) throws IOException {}

	@Override
	public void setZoomChangeListener(Camera.OnZoomChangeListener listener) {}

	@Override
	public void startFaceDetection() {}

	@Override
	public void startPreview() {}

	@Override
	public void startSmoothZoom(int value) {}

	@Override
	public void stopFaceDetection() {}

	@Override
	public void stopPreview() {}

	@Override
	public void stopSmoothZoom() {}

	@Override
	public void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback postview, Camera.PictureCallback jpeg) {}

	@Override
	public void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {}

	@Override
	public void unlock() {}

	/**
	 * open() and close() record nothing, so, unlike in ExtendedCamera, close() without a prior
	 * open() does not throw.
	 */
	@Override
	public void open() {}

	@Override
	public void close() {}

}
