/*
 * Maps each of seven Android AudioManager stream constants to an id name used for string lookup
 * and a display name. Both lookups return null when nothing matches.
 */
package com.gn.android.common.model.sound.volume;

import android.media.AudioManager;

public enum VolumeStreamType {

	ALARM(AudioManager.STREAM_ALARM, "alarm", "Alarm"),
	DTMF(AudioManager.STREAM_DTMF, "dtmf", "DTMF"),
	MUSIC(AudioManager.STREAM_MUSIC, "music", "Music"),
	NOTIFICATION(AudioManager.STREAM_NOTIFICATION, "notification", "Notification"),
	RING(AudioManager.STREAM_RING, "ring", "Ring"),
	SYSTEM(AudioManager.STREAM_SYSTEM, "system", "System"),
	VOICE_CALL(AudioManager.STREAM_VOICE_CALL, "voiceCall", "Voice Call");
	
	private final int streamType;
	/**
	 * Key for fromString, compared case-sensitively. For example, "voiceCall" finds VOICE_CALL,
	 * while "VoiceCall" finds nothing.
	 */
	private final String idName;
	private final String name;
	
	private VolumeStreamType(final int streamType, final String idName, final String name) {
		this.streamType = streamType;
		this.idName = idName;
		this.name = name;
	}
	
	public int getStreamType() {
		return this.streamType;
	}

	private String getIdName() {
		return idName;
	}
	
	public String getName() {
		return name;
	}
	
	/**
	 * A null or unknown argument returns null rather than throwing, because equals(null) is false
	 * for every id name.
	 */
	public static VolumeStreamType fromString(final String streamType) {
		VolumeStreamType found = null;
		for (VolumeStreamType type : VolumeStreamType.values()) {
			if (type.getIdName().equals(streamType)) {
				found = type;
				break;
			}
		}
		return found;
	}
	
	/**
	 * Returns the first constant in declaration order whose AudioManager value matches, or null
	 * for an unlisted stream.
	 */
	public static VolumeStreamType fromStreamType(final int streamType) {
		VolumeStreamType found = null;
		for (VolumeStreamType type : VolumeStreamType.values()) {
			if (type.getStreamType() == streamType) {
				found = type;
				break;
			}
		}
		return found;
	}
	
}
