/*
 * Builds the camera description map for two declared cameras and checks some of its entries, and
 * that the description leaves camera state as it found it. Each camera's shadow parameters are
 * first extended with extra entries so the describing code finds them. Camera 0 is then left open
 * before the description is made, to check that it stays open while camera 1 is released again.
 * Keys take the form camera id, slash, property name.
 */
package com.gn.android.model.information;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.hardware.Camera;

import com.gn.android.model.camera.CameraNotSupportedException;
import com.gn.android.model.camera.ExtendedCamera;
import com.gn.android.model.camera.ExtendedCameraManager;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class CameraInformationTest {
	/**
	 * Entries in the flattened parameter format, key=value pairs separated by semicolons, appended
	 * to each camera's own parameters.
	 */
	private static final String REAL_CAMERA_VALUES = "focal-length=4.2;horizontal-view-angle=60;vertical-view-angle=45;max-zoom=4;zoom=0;zoom-ratios=100,200,300,400,500;zoom-supported=true;jpeg-quality=90;jpeg-thumbnail-quality=80;jpeg-thumbnail-width=160;jpeg-thumbnail-height=120;jpeg-thumbnail-size-values=160x120,0x0;picture-format=jpeg";

	@Test
	public void describesAllCamerasAndLeavesAnOpenCameraOpen() {
		// Clears the singleton so the manager is created after both camera infos are declared.
		ReflectionHelpers.setStaticField(ExtendedCameraManager.class, "manager", null);
		Application app = RuntimeEnvironment.getApplication();
		ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
		ShadowCamera.addCameraInfo(1, new Camera.CameraInfo());
		ExtendedCameraManager manager = ExtendedCameraManager.getSingletonManager(app);
		for (ExtendedCamera camera : manager.getUnmodifiableCameraList()) {
			// Values a real camera reports and the shadow lacks.
			camera.open();
			// Flattening, appending and unflattening merges the extra entries into the parameters
			// the shadow already reports.
			camera.getParameters().unflatten(camera.getParameters().flatten() + ";" + REAL_CAMERA_VALUES);
			camera.close();
		}
		ExtendedCamera inUse = manager.findCamera(0);
		inUse.open();

		// Describes every camera at once; the map keys carry the camera id.
		HashMap<String, Object> info = new CameraInformation(app).getCameraInformation();

		assertEquals("auto", info.get("camera-0/flash mode"));
		assertEquals("auto", info.get("camera-1/focus mode"));
		assertTrue(info.containsKey("camera-1/supported picture formats"));
		// The camera that was open before stays open; the one opened for the description is released.
		assertTrue(inUse.isOpen());
		assertFalse(manager.findCamera(1).isOpen());
		inUse.close();
		// Only cameras 0 and 1 are declared, so id 2 is refused.
		assertThrows(CameraNotSupportedException.class, () -> new CameraInformation(app).getCameraInformation(2));
	}
}
