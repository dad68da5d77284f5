package com.gn.android.common.model.battery;

import android.os.BatteryManager;

/**
 * Battery status types keyed by the value of the {@link BatteryManager#EXTRA_STATUS} extra.
 */
public enum BatteryStatusType {

	UNKNOWN( BatteryManager.BATTERY_STATUS_UNKNOWN ),
	CHARGING( BatteryManager.BATTERY_STATUS_CHARGING ),
	DISCHARGING( BatteryManager.BATTERY_STATUS_DISCHARGING ),
	NOT_CHARGING( BatteryManager.BATTERY_STATUS_NOT_CHARGING ),
	FULL( BatteryManager.BATTERY_STATUS_FULL );

	/**
	 * The raw EXTRA_STATUS value this constant stands for.
	 */
	private final int id;

	private BatteryStatusType( final int id ) {
		this.id = id;
	}

	/**
	 * Returns null when no constant has the given id.
	 */
	public static BatteryStatusType find( final int id ) {
		// The five ids are distinct, so at most one constant can match.
		for (BatteryStatusType type : values()) {
			if (type.id == id) {
				return type;
			}
		}
		return null;
	}
}
