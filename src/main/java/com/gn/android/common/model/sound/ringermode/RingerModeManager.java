/*
 * Maps between the eight RingerMode values and three AudioManager values: the ringer mode (normal,
 * vibrate or silent) and separate vibrate settings for the ringer and for notifications.
 * getRingerMode reads the three values and picks the matching constant, and setRingerMode writes
 * them. Listeners are kept in a list. A broadcast receiver for ringer mode changes is registered
 * on the constructor's context when the first listener is added, and unregistered when the list
 * becomes empty. On each such broadcast the mode is read again and passed to every listener.
 */
package com.gn.android.common.model.sound.ringermode;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

import com.gn.common.exception.ArgumentNullException;

import java.util.LinkedList;

public class RingerModeManager {
    // Properties
    private final Context context;
    /**
     * Listeners in the order added; addListener does not check for duplicates, so one listener can
     * appear more than once.
     */
    private final LinkedList<RingerModeInterface> ringerModeListener;
    private final AudioManager audioManager;
    /**
     * Null while no listener is registered; set when the first listener is added and cleared when
     * the last one is removed.
     */
    private BroadcastReceiver ringerModeReceiver;

    // Methods
    public RingerModeManager(Context context) {
        if (context == null)
            throw new ArgumentNullException();

        this.context = context;
        this.ringerModeListener = new LinkedList<RingerModeInterface>();

        this.audioManager = (AudioManager) this.getContext().getSystemService(Context.AUDIO_SERVICE);
        if (this.audioManager == null)
            throw new RuntimeException("The ringer mode manager could not been initialized, because the audio service could not been retrieved.");

        this.setRingerModeReceiver(null);
    }

    private Context getContext() {
        return this.context;
    }

    private AudioManager getAudioManager() {
        return this.audioManager;
    }

    private LinkedList<RingerModeInterface> getListener() {
        return this.ringerModeListener;
    }

    private BroadcastReceiver getRingerModeReceiver() {
        return this.ringerModeReceiver;
    }

    private void setRingerModeReceiver(BroadcastReceiver ringerModeReceiver) {
        this.ringerModeReceiver = ringerModeReceiver;
    }

    /**
     * The ringtone counts as on only for RINGER_MODE_NORMAL, so both vibrate and silent ringer
     * modes take the non-ringtone branch. The two shouldVibrate results then choose among the four
     * variants. For example, normal mode with ringer vibration on and notification vibration off
     * gives RINGTONE_VIBRATE_ON_RINGER.
     */
    public RingerMode getRingerMode() {
        RingerMode ringerMode;
        boolean ringtone = this.isRingtoneEnabled();
        boolean ringtoneVibration = this.isRingerVibrationEnabled();
        boolean notificationVibration = this.isNotificationVibrationEnabled();

        if (ringtone) {
            if (ringtoneVibration && notificationVibration)
                ringerMode = RingerMode.RINGTONE_VIBRATE;
            else if (ringtoneVibration && !notificationVibration)
                ringerMode = RingerMode.RINGTONE_VIBRATE_ON_RINGER;
            else if (!ringtoneVibration && notificationVibration)
                ringerMode = RingerMode.RINGTONE_VIBRATE_ON_NOTIFICATION;
            else
                ringerMode = RingerMode.RINGTONE;
        } else {
            // When neither vibration type reports true, a non-normal ringer mode maps to SILENT.
            if (ringtoneVibration && notificationVibration)
                ringerMode = RingerMode.VIBRATE;
            else if (ringtoneVibration && !notificationVibration)
                ringerMode = RingerMode.VIBRATE_ON_RINGER;
            else if (!ringtoneVibration && notificationVibration)
                ringerMode = RingerMode.VIBRATE_ON_NOTIFICATION;
            else
                ringerMode = RingerMode.SILENT;
        }

        return ringerMode;
    }

    public void setRingerMode(RingerMode ringerMode) {
        if (ringerMode == null)
            throw new ArgumentNullException();

        AudioManager manager = this.getAudioManager();

        // Each case sets the AudioManager ringer mode first and then both vibrate settings. The
        // four ringtone modes use RINGER_MODE_NORMAL, SILENT uses RINGER_MODE_SILENT, and the
        // other three use RINGER_MODE_VIBRATE.
        switch (ringerMode) {
            case RINGTONE:
                manager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
                this.setRingerVibrationEnabled(false);
                this.setNotificationVibrationEnabled(false);
                break;
            case RINGTONE_VIBRATE_ON_NOTIFICATION:
                manager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
                this.setRingerVibrationEnabled(false);
                this.setNotificationVibrationEnabled(true);
                break;
            case RINGTONE_VIBRATE_ON_RINGER:
                manager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
                this.setRingerVibrationEnabled(true);
                this.setNotificationVibrationEnabled(false);
                break;
            case RINGTONE_VIBRATE:
                manager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
                this.setRingerVibrationEnabled(true);
                this.setNotificationVibrationEnabled(true);
                break;
            case SILENT:
                manager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
                this.setRingerVibrationEnabled(false);
                this.setNotificationVibrationEnabled(false);
                break;
            case VIBRATE:
                manager.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
                this.setRingerVibrationEnabled(true);
                this.setNotificationVibrationEnabled(true);
                break;
            case VIBRATE_ON_NOTIFICATION:
                manager.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
                this.setRingerVibrationEnabled(false);
                this.setNotificationVibrationEnabled(true);
                break;
            case VIBRATE_ON_RINGER:
                manager.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
                this.setRingerVibrationEnabled(true);
                this.setNotificationVibrationEnabled(false);
                break;
            // Reached only for an enum constant that has no case above.
            default:
                throw new IllegalArgumentException("The ringer mode could not been set, becauses the passed ringer mode is invalid.");
        }
    }

    private boolean isRingtoneEnabled() {
        return this.getAudioManager().getRingerMode() == AudioManager.RINGER_MODE_NORMAL;
    }

    private boolean isRingerVibrationEnabled() {
        return this.getAudioManager().shouldVibrate(AudioManager.VIBRATE_TYPE_RINGER);
    }

    private void setRingerVibrationEnabled(boolean isEnabled) {
        // With AudioManager, 1 and 0 are the values of VIBRATE_SETTING_ON and VIBRATE_SETTING_OFF.
        int value;
        if (isEnabled)
            value = 1;
        else
            value = 0;
        this.getAudioManager().setVibrateSetting(AudioManager.VIBRATE_TYPE_RINGER, value);
    }

    private boolean isNotificationVibrationEnabled() {
        return this.getAudioManager().shouldVibrate(AudioManager.VIBRATE_TYPE_NOTIFICATION);
    }

    private void setNotificationVibrationEnabled(boolean isEnabled) {
        // Same mapping as for the ringer: true becomes 1 (on), false becomes 0 (off).
        int value;
        if (isEnabled)
            value = 1;
        else
            value = 0;
        this.getAudioManager().setVibrateSetting(AudioManager.VIBRATE_TYPE_NOTIFICATION, value);
    }

    public void addListener(RingerModeInterface listener) {
        if (listener == null)
            throw new ArgumentNullException();

        this.getListener().add(listener);
        // Registers the receiver only when the list grows from empty to one entry, so every later
        // listener shares that one receiver.
        if (this.getListener().size() == 1)
            this.registerRingerModeBroadcastReceiver();
    }

    public void removeListener(RingerModeInterface listener) {
        if (listener == null)
            throw new ArgumentNullException();

        // LinkedList.remove drops only the first matching entry, so a listener added twice must be
        // removed twice before the receiver is unregistered. Removing an unknown listener from an
        // empty list still calls unregister, which then does nothing because the field is null.
        this.getListener().remove(listener);
        if (this.getListener().isEmpty())
            this.unregisterRingerModeBroadcastReceiver();
    }

    public boolean isListenerRegistered(RingerModeInterface listener) {
        if (listener == null)
            throw new ArgumentNullException();

        return this.getListener().contains(listener);
    }

    private void raiseOnRingerModeChanged(RingerMode ringerMode) {
        // Iterates over a copy so that a listener can add or remove listeners, itself included,
        // during its callback without a ConcurrentModificationException.
        for (RingerModeInterface listener : new LinkedList<RingerModeInterface>(this.getListener())) {
            listener.onRingerModeChanged(ringerMode);
        }
    }

    private void registerRingerModeBroadcastReceiver() {
        // The receiver reads the full state again through getRingerMode instead of using the
        // intent, so the reported mode includes both vibrate settings.
        BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Check if it is the intent about a changed ringer mode.
                if (intent.getAction().equals(AudioManager.RINGER_MODE_CHANGED_ACTION)) {
                    // Determine the new ringer mode.
                    RingerMode ringerMode = RingerModeManager.this.getRingerMode();

                    // Raise the event.
                    RingerModeManager.this.raiseOnRingerModeChanged(ringerMode);
                }
            }
        };
        // The filter already limits delivery to this action; onReceive checks the action again.
        IntentFilter intentFilter = new IntentFilter(AudioManager.RINGER_MODE_CHANGED_ACTION);
        this.getContext().registerReceiver(broadcastReceiver, intentFilter);
        this.setRingerModeReceiver(broadcastReceiver);
    }

    private void unregisterRingerModeBroadcastReceiver() {
        // The null check turns a repeated unregister into a no-op. Clearing the field lets a later
        // first listener register a new receiver.
        if (this.getRingerModeReceiver() != null) {
            this.getContext().unregisterReceiver(this.getRingerModeReceiver());
            this.setRingerModeReceiver(null);
        }
    }
}
