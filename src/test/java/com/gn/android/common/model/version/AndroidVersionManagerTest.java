package com.gn.android.common.model.version;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AndroidVersionManagerTest {

	@Test
	public void sdkNumberIsTheDevicesOwnAboveTheListedVersions() {
		// the test device runs API 35, above the last listed version (KitKat)
		assertEquals(AndroidVersionType.UNKNOWN, AndroidVersionManager.getVersion());
		// The SDK number is still the device's own, even though the version type is UNKNOWN.
		assertEquals(35, AndroidVersionManager.getVersionSdkNumber());
	}
}
