/*
 * Battery calls both methods on every broadcast, level first and then status.
 */
package com.gn.android.common.model.battery;

public interface BatteryListener {

    public void onBatteryLevelChanged(double levelPercent);

    public void onBatteryStatusTypeChanged(BatteryStatusType statusType);
}
