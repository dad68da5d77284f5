package com.gn.android.model.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.hardware.Camera;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ExtendedCameraManagerTest {

	/** Declares a camera with the given facing, as the device reports it. */
	static void addCamera(int cameraId, int facing) {
		// The shadow returns this info for the id when the camera list is read.
		Camera.CameraInfo info = new Camera.CameraInfo();
		info.facing = facing;
		ShadowCamera.addCameraInfo(cameraId, info);
	}

	@Before
	public void resetSingleton() {
		// The manager is a process-wide singleton that reads the cameras once: each test starts a new one.
		ReflectionHelpers.setStaticField(ExtendedCameraManager.class, "manager", null);
	}

	@Test
	public void findsCamerasByFacingAndOpensAndReleasesOne() {
		// A device whose camera 0 faces the front: the back camera is camera 1.
		addCamera(0, Camera.CameraInfo.CAMERA_FACING_FRONT);
		addCamera(1, Camera.CameraInfo.CAMERA_FACING_BACK);
		ExtendedCameraManager manager = ExtendedCameraManager.getSingletonManager(RuntimeEnvironment.getApplication());

		ExtendedCamera back = manager.findBackCamera();
		// The ids follow the declared facing, not the declaration order.
		assertEquals(1, back.getCameraId());
		assertEquals(0, manager.findFrontCamera().getCameraId());

		back.open();
		assertTrue(back.isOpen());
		assertTrue(manager.isOneOrMoreCameraOpen());
		// The shadow saw camera 1 opened, so open() uses the found camera's id.
		assertEquals(1, ShadowCamera.getLastOpenedCameraId());
		assertEquals("auto", back.getParameters().getFlashMode());
		back.close();
		assertFalse(back.isOpen());
		// After the one open camera closes, none counts as open.
		assertFalse(manager.isOneOrMoreCameraOpen());
	}

	@Test
	public void refusesToUseOrCloseACameraThatIsNotOpen() {
		addCamera(0, Camera.CameraInfo.CAMERA_FACING_BACK);
		ExtendedCamera camera = ExtendedCameraManager.getSingletonManager(RuntimeEnvironment.getApplication()).findCamera(0);

		// Reading parameters before open throws the narrower CameraIsNotOpenException.
		assertThrows(CameraIsNotOpenException.class, () -> camera.getParameters());
		assertThrows(CameraException.class, () -> camera.close());
		camera.open();
		camera.open(); // opening twice keeps the one camera
		camera.close();
		// One close after two opens releases the camera, so the second open is not counted and a
		// further close throws.
		assertThrows(CameraException.class, () -> camera.close());
	}
}
