/*
 * Enumerates sensor update rates, each pairing a lookup id, a display name and the delay number
 * that getValue returns; find maps an id back to its constant.
 */
package com.gn.android.compass.model.sensor.delay;

import com.gn.common.exception.ArgumentNullException;

public enum SensorDelay {
	/**
	 * UNKNOWN uses id -1 with Integer.MIN_VALUE as its delay, while the other four use the same
	 * number for id and delay.
	 */
	UNKNOWN(-1, "unknown", Integer.MIN_VALUE), FASTEST(0, "fastest", 0), FAST(1,
			"fast", 1), NORMAL(2, "normal", 2), SLOW(3, "slow", 3);

	private final int id;
	private final int delay;
	private final java.lang.String name;

	private SensorDelay(final int id, java.lang.String name, final int delay) {
		if (name == null)
			throw new ArgumentNullException();

		this.id = id;
		this.name = name;
		this.delay = delay;
	}

	public int getId() {
		return id;
	}

	public int getValue() {
		return delay;
	}

	public java.lang.String getName() {
		return name;
	}

	/**
	 * Linear scan over values(); returns null when no constant has the id, for example find(7).
	 */
	public static SensorDelay find(int id) {
		SensorDelay foundDelay = null;
		for (SensorDelay delay : SensorDelay.values()) {
			if (delay.getId() == id) {
				foundDelay = delay;
				break;
			}
		}

		return foundDelay;
	}
}
