/*
 * Callback that receives the stream type and its new volume after a change.
 */
package com.gn.android.common.model.sound.volume;

public interface VolumeListener {

	public void onVolumeChanged(VolumeStreamType streamType, int volume);
	
}
