/*
 * Checks the torch light on a device with a front camera at id 0 and a back camera at id 1, so a
 * torch that took the first id would be caught. The camera manager singleton is cleared before
 * each test and the camera infos are added before it is created, so it sees the cameras declared
 * in that test. toggle returns the new state: the first call opens the back camera in torch flash
 * mode, and the second turns the flash off and releases the camera. Without the flash feature the
 * torch reports itself unsupported and its calls throw.
 */
package com.gn.android.model.camera.light;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageManager;
import android.hardware.Camera;

import com.gn.android.model.camera.ExtendedCamera;
import com.gn.android.model.camera.ExtendedCameraManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class TorchLightTest {

	@Before
	public void resetSingleton() {
		// Clearing the static field makes the next getSingletonManager call create a manager for
		// this test's cameras.
		ReflectionHelpers.setStaticField(ExtendedCameraManager.class, "manager", null);
	}

	@Test
	public void switchesTheBackCameraFlashOnAndOffAndReleasesTheCamera() {
		Application app = RuntimeEnvironment.getApplication();
		// Declares the flash feature on the package manager shadow; the second test leaves it out.
		shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true);
		Camera.CameraInfo front = new Camera.CameraInfo();
		front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
		ShadowCamera.addCameraInfo(0, front);
		Camera.CameraInfo back = new Camera.CameraInfo();
		back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
		ShadowCamera.addCameraInfo(1, back);
		ExtendedCamera backCamera = ExtendedCameraManager.getSingletonManager(app).findCamera(1);
		ExtendedCamera frontCamera = ExtendedCameraManager.getSingletonManager(app).findCamera(0);
		// The torch gets only the application and finds its camera through the same singleton
		// manager.
		TorchLight torch = new TorchLight(app);

		// A state query does not hold the camera.
		assertFalse(torch.isActive());
		assertFalse(backCamera.isOpen());

		// On: the back camera (id 1, not id 0) is held in torch mode.
		assertTrue(torch.toggle());
		assertTrue(backCamera.isOpen());
		assertFalse(frontCamera.isOpen());
		assertEquals(1, ShadowCamera.getLastOpenedCameraId());
		assertEquals(Camera.Parameters.FLASH_MODE_TORCH, backCamera.getParameters().getFlashMode());

		// Off: the flash mode is off and the camera is released.
		assertFalse(torch.toggle());
		assertFalse(backCamera.isOpen());
		// Reopened only to read the flash mode the torch left behind, then closed again.
		backCamera.open();
		assertEquals(Camera.Parameters.FLASH_MODE_OFF, backCamera.getParameters().getFlashMode());
		backCamera.close();
	}

	@Test
	public void refusesTheTorchWithoutAFlash() {
		Camera.CameraInfo back = new Camera.CameraInfo();
		// A default camera info and no flash feature, so only the missing feature decides support.
		ShadowCamera.addCameraInfo(0, back);
		TorchLight torch = new TorchLight(RuntimeEnvironment.getApplication());

		assertFalse(torch.isSupported());
		assertThrows(FlashlightNotSupportedException.class, () -> torch.activate());
		// Even a state query through the adapter throws when there is no flash.
		assertThrows(FlashlightNotSupportedException.class, () -> torch.getAdapter().isActive());
	}
}
