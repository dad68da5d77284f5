/*
 * Callback that receives the newly read RingerMode after a ringer mode change broadcast.
 */
package com.gn.android.common.model.sound.ringermode;

public interface RingerModeInterface {
    public void onRingerModeChanged(RingerMode mode);
}
