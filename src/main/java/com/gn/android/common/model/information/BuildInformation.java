/*
 * Collects the static fields of android.os.Build into a map keyed by short lower-case names, with
 * a Properties view through MapConverter. No Context or instance state is needed. Fields are added
 * only when the SDK number from AndroidVersionManager reaches the level of their gate, so on older
 * versions those keys are missing.
 */
package com.gn.android.common.model.information;

import android.annotation.TargetApi;
import android.os.Build;

import com.gn.android.common.model.version.AndroidVersionManager;

import java.util.HashMap;
import java.util.Properties;

public class BuildInformation {
	public Properties getBuildInformationProperties() {
		return new MapConverter().convertMap(getBuildInformation());
	}
	
	@TargetApi(15)
	public HashMap<String, Object> getBuildInformation() {
		int version = AndroidVersionManager.getVersionSdkNumber();
		HashMap<String, Object> infos = new HashMap<String, Object>();
		
		if (version >= 9) {
			infos.put("serial", Build.SERIAL);
		}
		if (version >= 8) {
			infos.put("bootloader", Build.BOOTLOADER);
			infos.put("cpu abi2", Build.CPU_ABI2);
			infos.put("hardware", Build.HARDWARE);
			infos.put("radio", Build.RADIO);
		}
		if (version >= 4) {
			infos.put("cpu abi", Build.CPU_ABI);
			infos.put("manufacturer", Build.MANUFACTURER);
		}
		if (version >= 3) {
			infos.put("display", Build.DISPLAY);
		}
		infos.put("board", Build.BOARD);
		infos.put("brand", Build.BRAND);
		infos.put("device", Build.DEVICE);
		infos.put("fingerprint", Build.FINGERPRINT);
		infos.put("host", Build.HOST);
		infos.put("id", Build.ID);
		infos.put("model", Build.MODEL);
		infos.put("product", Build.PRODUCT);
		infos.put("tags", Build.TAGS);
		// Build.TIME is a long, so it is stored as a boxed number rather than as formatted text.
		infos.put("time", Build.TIME);
		infos.put("type", Build.TYPE);
		infos.put("user", Build.USER);
		
		return infos;
	}
}
