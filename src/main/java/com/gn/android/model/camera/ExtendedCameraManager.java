package com.gn.android.model.camera;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.hardware.Camera;

import com.gn.android.common.model.exception.UncompatibleAndroidVersionException;
import com.gn.android.common.model.version.AndroidVersionManager;
import com.gn.common.exception.ArgumentNullException;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.concurrent.locks.ReentrantLock;

/**
 * <b>Summary</b>
 * <br>
 * Use this class to get all available camera objects, to get camera informations and to open and close camera instances. The manager should be used to manage all camera operations.
 * <br>
 * Use the method com.gn.android.model.camera.ExtendedCameraManager.getSingletonManager(Context) to get the singleton instance of the manager class and call the individual methods on the singleton manager.
 */
public class ExtendedCameraManager {
	/**
	 * Keyed by camera id; built once in the constructor and never changed, so its contents reflect
	 * the cameras present at creation.
	 */
	private final HashMap<Integer, ExtendedCamera> cameras;
	private final Context context;
	
	private final ReentrantLock threadLock;
	private static ReentrantLock staticThreadLock;
	
	static {
		setStaticThreadLock(new ReentrantLock());
	}
	
	@SuppressLint("UseSparseArrays")
	private ExtendedCameraManager(Context context) {
		if(context == null) throw new ArgumentNullException();
		this.context = context;
		
		this.threadLock = new ReentrantLock();
		
		this.cameras = this.createCameraMap();
	}
	
	private ReentrantLock getThreadLock() {
		return threadLock;
	}
	
	private HashMap<Integer, ExtendedCamera> getCameras() {
		this.getThreadLock().lock();
		try {
			return this.cameras;
		} finally {
			this.getThreadLock().unlock();
		}
	}
	
	private Context getContext() {
		this.getThreadLock().lock();
		try {
			return this.context;
		} finally {
			this.getThreadLock().unlock();
		}
	}
	
	@SuppressLint({"NewApi", "UseSparseArrays"})
	private HashMap<Integer, ExtendedCamera> createCameraMap() {
		// Stays empty when no camera hardware is reported, which hasCamera relies on.
		HashMap<Integer, ExtendedCamera> cameras = new HashMap<Integer, ExtendedCamera>();
		if(ExtendedCamera.hasHardwareCamera(this.getContext()) == true) {
			if(AndroidVersionManager.getVersionSdkNumber() < android.os.Build.VERSION_CODES.GINGERBREAD) {
				//Below SDK 9 the camera is opened without an id, so only the default camera id is used
				ExtendedCamera camera = new ExtendedCamera(ExtendedCamera.DEFAULT_CAMERA_ID, this.getContext());
				cameras.put(ExtendedCamera.DEFAULT_CAMERA_ID, camera);
			} else {
				// Ids run from 0 to count-1, e.g. a count of 2 yields ids 0 and 1.
				int cameraCount = Camera.getNumberOfCameras();
				for(int i = 0; i < cameraCount; i++) {
					ExtendedCamera camera = new ExtendedCamera(i, this.getContext());
					cameras.put(i, camera);
				}
			}
		}
		return cameras;
	}
	
	/**
	 * <b>Summary</b>
	 * <br>
	 * @return An unmodifiable list of all cameras of the system. If the system does not contain any camera the collection's size is zero, but not null.
	 */
	public Collection<ExtendedCamera> getUnmodifiableCameraList() {
		this.getThreadLock().lock();
		try {
			// A view over the live map values, not a copy.
			return Collections.unmodifiableCollection(this.getCameras().values());
		} finally {
			this.getThreadLock().unlock();
		}
	}
	
	/**
	 * <b>Summary</b>
	 * <br>
	 * This method is meant to avoid that multiple camera instances are opened.
	 * <br>
	 * @return true if one or more camera are open. Otherwise false.
	 */
	public boolean isOneOrMoreCameraOpen() {
		this.getThreadLock().lock();
		try {			
			for(ExtendedCamera camera : this.getCameras().values()) if(camera.isOpen() == true) return true;
			
			return false;
		} finally {
			this.getThreadLock().unlock();
		}
	}
	
	/**
	 * <b>Summary</b>
	 * <br>
	 * For some operations it could be necessary to get easily the front camera.
	 * <br>
	 * @return The front facing camera. Returns null if the system does not contain a front facing camera.
	 */
	@TargetApi(android.os.Build.VERSION_CODES.GINGERBREAD)
	public ExtendedCamera findFrontCamera() {
		// Camera.CameraInfo facing constants exist only from SDK 9.
		if(AndroidVersionManager.getVersionSdkNumber() < android.os.Build.VERSION_CODES.GINGERBREAD) throw new UncompatibleAndroidVersionException();
		return this.findCameraByFacing(Camera.CameraInfo.CAMERA_FACING_FRONT);
	}
	
	/**
	 * <b>Summary</b>
	 * <br>
	 * For some operations it could be necessary to get easily the back camera.
	 * <br>
	 * @return The back facing camera. If the system does not contain any camera, null is returned.
	 */
	@TargetApi(android.os.Build.VERSION_CODES.GINGERBREAD)
	public ExtendedCamera findBackCamera() {
		if(AndroidVersionManager.getVersionSdkNumber() < android.os.Build.VERSION_CODES.GINGERBREAD) throw new UncompatibleAndroidVersionException();
		return this.findCameraByFacing(Camera.CameraInfo.CAMERA_FACING_BACK);
	}
	
	/**
	 * Compares the facing of each camera as the system reports it, since a camera's id says nothing about its facing.
	 */
	@TargetApi(android.os.Build.VERSION_CODES.GINGERBREAD)
	private ExtendedCamera findCameraByFacing(int facing) {
		Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
		for(ExtendedCamera camera : this.getCameras().values()) {
			Camera.getCameraInfo(camera.getCameraId(), cameraInfo);
			if(cameraInfo.facing == facing) return camera;
		}
		
		return null;
	}
	
	/**
	 * <b>Summary</b>
	 * <br>
	 * For some operations it could be necessary to get easily a camera with the same camera id as the passed one.
	 * <br>
	 * @param cameraId The id of the camera.
	 * <br>
	 * @return The camera with the passed camera id. If the system does not contain a camera with the passed id, null is returned.
	 */
	public ExtendedCamera findCamera(int cameraId) {
		// Linear scan; null when no camera has the id.
		ExtendedCamera foundCamera = null;
		for(ExtendedCamera camera : this.getCameras().values()) {
			if(camera.getCameraId() == cameraId) {
				foundCamera = camera;
				break;
			}
		}
		
		return foundCamera;
	}
	
	/**
	 * <b>Summary</b>
	 * <br>
	 * @return True if the device has one or more camera(s).
	 */
	public boolean hasCamera() {
		return !this.getCameras().isEmpty();
	}
	
	
	//Begin: Static members
	private static ReentrantLock getStaticThreadLock() {
		return staticThreadLock;
	}

	private static void setStaticThreadLock(ReentrantLock staticThreadLock) {
		if(staticThreadLock == null) throw new ArgumentNullException();
		ExtendedCameraManager.staticThreadLock = staticThreadLock;
	}
	
	private static ExtendedCameraManager manager;
	
	/**
	 * <b>Summary</b>
	 * <br>
	 * The singleton pattern is used to avoid that multiple camera management objects interfere each other and the application can work internally with one manager only.
	 * <br>
	 * @param context Application or activity context.
	 * @return The camera manager singleton instance. It is garanteed that the singleton instance is not null.
	 */
	public static ExtendedCameraManager getSingletonManager(Context context) {
		ExtendedCameraManager.getStaticThreadLock().lock();
		try {
			if(context == null) throw new ArgumentNullException();
			// Only the first caller's context is kept; later contexts are ignored once the
			// singleton exists.
			ExtendedCameraManager manager = ExtendedCameraManager.manager;
			if(manager == null) {
				manager = new ExtendedCameraManager(context);
				ExtendedCameraManager.manager = manager;
			}
			
			return manager;
		} finally {
			ExtendedCameraManager.getStaticThreadLock().unlock();
		}
	}
}
