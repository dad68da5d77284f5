/*
 * Wraps one android.hardware.Camera, picked by a camera id, and runs its accessors and forwarding
 * methods under a per-instance reentrant lock. open() acquires the hardware camera and close()
 * releases it; in between, the camera field is non-null. Each forwarding method first runs
 * prepareCamera(), which throws CameraIsNotOpenException when closed and calls reconnect() when
 * the locked flag is false. lock(), unlock() and reconnect() keep that flag in step with the
 * hardware lock. isOpenable() and the static hasHardwareCamera() decide whether a camera exists,
 * consulting package manager features, the camera manager singleton and, last, a probe open.
 */
package com.gn.android.model.camera;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import com.gn.android.common.model.version.AndroidVersionManager;
import com.gn.common.exception.ArgumentNullException;

import java.io.IOException;
import java.util.concurrent.locks.ReentrantLock;

/**
 * <b>Summary</b>
 * <br>
 * Class representing a camera. The class can be used as a proxy class for the android.hardware.Camera class with some extended features. Each instance of this class represents a individual camera. The object can only be created by the com.gn.android.model.camera.ExtendedCameraManager's instance.
 */
public class ExtendedCamera implements ExtendedCameraInterface {
	/**
	 * <b>Summary</b>
	 * <br>
	 * The default camera id, which references the default camera. For calling the methods on a individual camera an camera id must be passed to the methods so the correct camera is addressed.
	 */
	public static final int DEFAULT_CAMERA_ID = 0;
	
	/**
	 * The hardware camera while open; null before open() and after close(), which is what isOpen()
	 * tests and why getCamera() throws instead of returning null.
	 */
	private Camera camera;
	/**
	 * Whether this wrapper holds the hardware lock; false initially and after open(), unlock() or
	 * close(), so the first forwarding call after open() or unlock() goes through reconnect().
	 */
	private boolean locked;
	private final int cameraId;
	private final Context context;
	
	/**
	 * Must be reentrant because locked methods call other locked methods on the same thread, e.g.
	 * startPreview() -> prepareCamera() -> isOpen() and reconnect(); a non-reentrant lock would
	 * deadlock there.
	 */
	private final ReentrantLock threadLock;
	/**
	 * Shared by all instances and assigned once in the static initializer; it serializes
	 * hasHardwareCamera(), which has no instance lock to use.
	 */
	private static ReentrantLock staticThreadLock;
	
	static {
		setStaticThreadLock(new ReentrantLock());
	}
	
	/**
	 * Package-private, so instances come from this package, as ExtendedCameraManager does; the
	 * camera is not opened here.
	 */
	ExtendedCamera(int cameraId, Context context) {
		// Before SDK 9 the no-argument Camera.open() is used, so only DEFAULT_CAMERA_ID (0) can be
		// honoured; e.g. id 1 on SDK 8 throws IllegalArgumentException.
		if(AndroidVersionManager.getVersionSdkNumber() < android.os.Build.VERSION_CODES.GINGERBREAD && cameraId != DEFAULT_CAMERA_ID) throw new IllegalArgumentException("The extended camera could not been created, because the passed camera id is invalid. The device is running an Android SDK below 9 and therefore only the default camera id is allowed.");
		if(context == null) throw new ArgumentNullException();
		
		this.cameraId = cameraId;
		this.context = context;
		
		this.threadLock = new ReentrantLock();
		
		this.setLocked(false);
		this.setCamera(null);
	}

	public int getCameraId() {
		this.getThreadLock().lock();
		try {
			return this.cameraId;
		} finally {
			this.getThreadLock().unlock();
		}
	}
	
	public boolean isLocked() {
		this.getThreadLock().lock();
		try {
			return this.locked;
		} finally {
			this.getThreadLock().unlock();
		}
	}
	
	void setLocked(boolean locked) {
		this.getThreadLock().lock();
		try {
			this.locked = locked;
		} finally {
			this.getThreadLock().unlock();
		}
	}
	
	public Context getContext() {
		this.getThreadLock().lock();
		try {
			return this.context;
		} finally {
			this.getThreadLock().unlock();
		}
	}
	
	/**
	 * Throws CameraIsNotOpenException rather than returning null, so callers can chain straight
	 * into the Camera call.
	 */
	private Camera getCamera() {
		this.getThreadLock().lock();
		try {
			if(this.camera == null) throw new CameraIsNotOpenException();
			return this.camera;
		} finally {
			this.getThreadLock().unlock();
		}
	}
	
	private void setCamera(Camera camera) {
		this.getThreadLock().lock();
		try {
			this.camera = camera;
		} finally {
			this.getThreadLock().unlock();
		}
	}

	@Override
	public boolean isOpen() {
		this.getThreadLock().lock();
		try {
			return (this.camera != null);
		} finally {
			this.getThreadLock().unlock();
		}
	}
	
	
	//Begin: Passing methods
	private ReentrantLock getThreadLock() {
		return threadLock;
	}

	@Override
	public void addCallbackBuffer(byte[] callbackBuffer) {
		this.getThreadLock().lock();
		try {
			this.prepareCamera();
			this.getCamera().addCallbackBuffer(callbackBuffer);
		} finally {
			this.getThreadLock().unlock();
		}
	}
	
	/**
	 * Runs under the caller's lock. The open check must come first because reconnect() needs a
	 * camera; then an unlocked camera is relocked before the forwarded call uses it.
	 */
	private void prepareCamera() {
		if(this.isOpen() == false) throw new CameraIsNotOpenException();
		if(this.isLocked() == false) this.reconnect();
	}

	@Override
	public void autoFocus(Camera.AutoFocusCallback cb) {
		this.getThreadLock().lock();
		try {
			this.prepareCamera();
			this.getCamera().autoFocus(cb);
		} finally {
			this.getThreadLock().unlock();
		}
	}

	@Override
	public void cancelAutoFocus() {
		this.getThreadLock().lock();
		try {
			this.prepareCamera();
			this.getCamera().cancelAutoFocus();
		} finally {
			this.getThreadLock().unlock();
		}
	}

	/**
	 * Delegates to the wrapped Camera, so equals, hashCode and toString all need an open camera,
	 * throw CameraIsNotOpenException otherwise, and may trigger reconnect().
	 */
	@Override
	public boolean equals(Object o) {
		this.getThreadLock().lock();
		try {
			this.prepareCamera();
			return this.getCamera().equals(o);
		} finally {
			this.getThreadLock().unlock();
		}
	}

	@Override
	public Camera.Parameters getParameters() {
		this.getThreadLock().lock();
		try {
			this.prepareCamera();
			return this.getCamera().getParameters();
		} finally {
			this.getThreadLock().unlock();
		}
	}

	@Override
	public int hashCode() {
		this.getThreadLock().lock();
		try {
			this.prepareCamera();
			return this.getCamera().hashCode();
		} finally {
			this.getThreadLock().unlock();
		}
	}

	/**
	 * prepareCamera() may already have reconnected and set the flag; Camera.lock() then runs
	 * anyway and the flag ends true either way.
	 */
	@Override
	public void lock() {
		this.getThreadLock().lock();
		try {
			this.prepareCamera();
			this.getCamera().lock();
			this.setLocked(true);
		} finally {
			this.getThreadLock().unlock();
		}
	}

	/**
	 * Does nothing when the flag says locked, though getCamera() still throws on a closed camera.
	 * The flag is set only after Camera.reconnect() succeeds, so a failure leaves it false and the
	 * next call tries again.
	 */
	@Override
	public void reconnect() {
		this.getThreadLock().lock();
		try {
			if(this.isLocked() == false) {
				try {
					this.getCamera().reconnect();
				} catch (IOException e) {
					// IOException is checked, so it is wrapped in CameraException with message and
					// cause kept, letting reconnect() match the interface's throws-free signature.
					throw new CameraException(e.getMessage(), e);
				}
				this.setLocked(true);
			}
		} finally {
			this.getThreadLock().unlock();
		}
	}

	@Override
	public void setDisplayOrientation(int degrees) {
		this.getThreadLock().lock();
		try {
			this.prepareCamera();
			this.getCamera().setDisplayOrientation(degrees);
		} finally {
			this.getThreadLock().unlock();
		}
	}

	@Override
	public void setErrorCallback(Camera.ErrorCallback cb) {
		this.getThreadLock().lock();
		try {
			this.prepareCamera();
			this.getCamera().setErrorCallback(cb);
		} finally {
			this.getThreadLock().unlock();
		}
	}

	@TargetApi(14)
	@Override
	public void setFaceDetectionListener(Camera.FaceDetectionListener listener) {
		this.getThreadLock().lock();
		try {
			this.prepareCamera();
			this.getCamera().setFaceDetectionListener(listener);
		} finally {
			this.getThreadLock().unlock();
		}
	}

	@Override
	public void setOneShotPreviewCallback(Camera.PreviewCallback cb) {
		this.getThreadLock().lock();
		try {
			this.prepareCamera();
			this.getCamera().setOneShotPreviewCallback(cb);
		} finally {
			this.getThreadLock().unlock();
		}
	}

	@Override
	public void setParameters(Camera.Parameters params) {
		this.getThreadLock().lock();
		try {
			this.prepareCamera();
			this.getCamera().setParameters(params);
		} finally {
			this.getThreadLock().unlock();
		}
	}

	@Override
	public void setPreviewCallback(Camera.PreviewCallback cb) {
		this.getThreadLock().lock();
		try {
			this.prepareCamera();
			this.getCamera().setPreviewCallback(cb);
		} finally {
			this.getThreadLock().unlock();
		}
	}

	@Override
	public void setPreviewCallbackWithBuffer(Camera.PreviewCallback cb) {
		this.getThreadLock().lock();
		try {
			this.prepareCamera();
			this.getCamera().setPreviewCallbackWithBuffer(cb);
		} finally {
			this.getThreadLock().unlock();
		}
	}

	/**
	 * The IOException from Camera.setPreviewDisplay passes through unwrapped, as the interface
	 * declares; setPreviewTexture behaves the same way.
	 */
	@Override
	public void setPreviewDisplay(SurfaceHolder holder) throws IOException {
		this.getThreadLock().lock();
		try {
			this.prepareCamera();
			this.getCamera().setPreviewDisplay(holder);
		} finally {
			this.getThreadLock().unlock();
		}
	}

	@TargetApi(11)
	@Override
	public void setPreviewTexture(SurfaceTexture surfaceTexture) throws IOException {
		this.getThreadLock().lock();
		try {
			this.prepareCamera();
			this.getCamera().setPreviewTexture(surfaceTexture);
		} finally {
			this.getThreadLock().unlock();
		}
	}

	@Override
	public void setZoomChangeListener(Camera.OnZoomChangeListener listener) {
		this.getThreadLock().lock();
		try {
			this.prepareCamera();
			this.getCamera().setZoomChangeListener(listener);
		} finally {
			this.getThreadLock().unlock();
		}
	}

	@TargetApi(14)
	@Override
	public void startFaceDetection() {
		this.getThreadLock().lock();
		try {
			this.prepareCamera();
			this.getCamera().startFaceDetection();
		} finally {
			this.getThreadLock().unlock();
		}
	}

	@Override
	public void startPreview() {
		this.getThreadLock().lock();
		try {
			this.prepareCamera();
			this.getCamera().startPreview();
		} finally {
			this.getThreadLock().unlock();
		}
	}

	@Override
	public void startSmoothZoom(int value) {
		this.getThreadLock().lock();
		try {
			this.prepareCamera();
			this.getCamera().startSmoothZoom(value);
		} finally {
			this.getThreadLock().unlock();
		}
	}

	@TargetApi(14)
	@Override
	public void stopFaceDetection() {
		this.getThreadLock().lock();
		try {
			this.prepareCamera();
			this.getCamera().stopFaceDetection();
		} finally {
			this.getThreadLock().unlock();
		}
	}

	@Override
	public void stopPreview() {
		this.getThreadLock().lock();
		try {
			this.prepareCamera();
			this.getCamera().stopPreview();
		} finally {
			this.getThreadLock().unlock();
		}
	}

	@Override
	public void stopSmoothZoom() {
		this.getThreadLock().lock();
		try {
			this.prepareCamera();
			this.getCamera().stopSmoothZoom();
		} finally {
			this.getThreadLock().unlock();
		}
	}

	@Override
	public void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback postview, Camera.PictureCallback jpeg) {
		this.getThreadLock().lock();
		try {
			this.prepareCamera();
			this.getCamera().takePicture(shutter, raw, postview, jpeg);
		} finally {
			this.getThreadLock().unlock();
		}
	}

	@Override
	public void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
		this.getThreadLock().lock();
		try {
			this.prepareCamera();
			this.getCamera().takePicture(shutter, raw, jpeg);
		} finally {
			this.getThreadLock().unlock();
		}
	}

	@Override
	public String toString() {
		this.getThreadLock().lock();
		try {
			this.prepareCamera();
			return this.getCamera().toString();
		} finally {
			this.getThreadLock().unlock();
		}
	}

	/**
	 * Clearing the flag means the next forwarding call, or close(), runs reconnect() before using
	 * the camera again.
	 */
	@Override
	public void unlock() {
		this.getThreadLock().lock();
		try {
			this.prepareCamera();
			this.getCamera().unlock();
			this.setLocked(false);
		} finally {
			this.getThreadLock().unlock();
		}
	}
	
	
	/**
	 * Returns early when already open. A thrown exception or a null result from Camera.open
	 * surfaces as CameraException; the camera field is set only on success.
	 */
	@Override
	@SuppressLint("NewApi")
	public void open() {
		this.getThreadLock().lock();
		try {
			// Checked before the already-open test; isOpenable() is true once any managed camera
			// is open, so a second open() still reaches the early return.
			if(this.isOpenable() == false) throw new CameraException("The camera with the id " + this.getCameraId() + " could not been opened, because the device does not have a openable camera.");
			if(this.isOpen() == true) return;
			
			Camera androidCamera;
			// Below SDK 9 only the no-argument Camera.open() is used; the constructor ensures the
			// id is DEFAULT_CAMERA_ID in that case.
			if(AndroidVersionManager.getVersionSdkNumber() < android.os.Build.VERSION_CODES.GINGERBREAD) {
				try {
					androidCamera = Camera.open();
				} catch(Exception exception) {
					throw new CameraException(exception.getMessage(), exception);
				}
			} else {
				try {
					androidCamera = Camera.open(this.getCameraId());
				} catch(Exception exception) {
					throw new CameraException(exception.getMessage(), exception);
				}
			}
			
			// Camera.open() can return null instead of throwing, e.g. with no back-facing camera,
			// so null becomes an error here.
			if(androidCamera == null) throw new CameraException("The camera with the id " + this.getCameraId() + " could not been opened, because of a unknown error.");
			
			this.setCamera(androidCamera);
		} finally {
			this.getThreadLock().unlock();
		}
	}

	/**
	 * A close on a closed camera throws rather than being ignored. Otherwise the hardware is
	 * released and the state reset to that of a fresh instance, so open() may be called again.
	 */
	@Override
	public void close() {
		this.getThreadLock().lock();
		try {
			if(this.isOpen() == false) throw new CameraException("The camera with the id " + this.getCameraId() + " could not been closed, because the camera is not open.");
			
			// An unlocked camera is relocked through reconnect() before Camera.release() runs.
			this.prepareCamera();
			this.getCamera().release();
			this.setLocked(false);
			this.setCamera(null);
		} finally {
			this.getThreadLock().unlock();
		}
	}
	
	
	//Begin: Static utilities
	private static ReentrantLock getStaticThreadLock() {
		return staticThreadLock;
	}

	/**
	 * Rejects null so getStaticThreadLock() never returns null once the class is initialised.
	 */
	private static void setStaticThreadLock(ReentrantLock staticThreadLock) {
		if(staticThreadLock == null) throw new ArgumentNullException();
		ExtendedCamera.staticThreadLock = staticThreadLock;
	}
	
	
	//Begin: Utilities
	@SuppressLint("InlinedApi")
	@TargetApi(android.os.Build.VERSION_CODES.GINGERBREAD)
	public boolean isOpenable() {
		// Returns true as soon as one cheap test passes: hardware feature flags first, then the
		// manager's open cameras, and only then a real open and release of the default camera.
		this.getThreadLock().lock();
		try {
			if(ExtendedCamera.hasHardwareCamera(this.getContext()) == true) return true;
			
			// A camera already opened through the manager counts as openable; testing this before
			// the probe matters because a probe open could fail while a camera is held.
			ExtendedCameraManager manager = ExtendedCameraManager.getSingletonManager(this.getContext());
			if(manager.isOneOrMoreCameraOpen() == true) return true;
			//Probe by opening and releasing the default camera
			Camera camera = Camera.open();
			if(camera == null) return false;
			camera.release();
			
			return true;
		} finally {
			this.getThreadLock().unlock();
		}
	}
	
	/**
	 * Feature flags are tried first and Camera.getNumberOfCameras() is the last fallback on SDK 9
	 * and up; below SDK 9 only FEATURE_CAMERA is consulted. The static lock serializes calls from
	 * all instances and the manager.
	 */
	@SuppressLint("InlinedApi")
	@TargetApi(android.os.Build.VERSION_CODES.GINGERBREAD)
	public static boolean hasHardwareCamera(Context context) {
		ExtendedCamera.getStaticThreadLock().lock();
		try {
			if(context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA) == true) return true;
			if(AndroidVersionManager.getVersionSdkNumber() >= android.os.Build.VERSION_CODES.GINGERBREAD) {
				// Example: an SDK 10 device with only a front camera fails FEATURE_CAMERA but
				// passes FEATURE_CAMERA_FRONT; FEATURE_CAMERA_ANY is asked only on SDK 17 and up.
				if(context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FRONT) == true ||
						(AndroidVersionManager.getVersionSdkNumber() >= 17 && context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY) == true)) return true;
				else {
					// Covers devices that report none of the features: a count of 1 gives true,
					// while 0 falls through to false.
					int count = Camera.getNumberOfCameras();
					if(count > 0) return true;
				}
			}
			
			return false;
		} finally {
			ExtendedCamera.getStaticThreadLock().unlock();
		}
	}	
}
