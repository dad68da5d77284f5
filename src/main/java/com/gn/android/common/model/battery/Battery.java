/*
 * Follows battery level and charge status by registering a receiver for the sticky
 * ACTION_BATTERY_CHANGED broadcast and passing each update to registered BatteryListener objects;
 * it can also open the system power usage screen. The receiver field doubles as the registration
 * state, so register and unregister must alternate and each throws when called out of turn.
 * Listeners can be added or removed whether or not the receiver is registered.
 */
package com.gn.android.common.model.battery;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.os.BatteryManager;

import com.gn.common.exception.ArgumentNullException;

import java.util.LinkedList;
import java.util.List;

public class Battery {

    private final Context context;
    private final LinkedList<BatteryListener> listeners;
    private BroadcastReceiver receiver;

    public Battery(Context context) {
        if(context == null) {
            throw new ArgumentNullException();
        }

        this.context = context;
        this.listeners = new LinkedList<BatteryListener>();
        // A null receiver marks the unregistered state that register and unregister check.
        setReceiver(null);
    }

    public Context getContext() {
        return context;
    }

    private LinkedList<BatteryListener> getListeners() {
        return listeners;
    }

    private BroadcastReceiver getReceiver() {
        return receiver;
    }

    private void setReceiver(BroadcastReceiver receiver) {
        this.receiver = receiver;
    }

    public void openBatteryActivity() {
        Intent intent = createBatteryActivityIntent();
        getContext().startActivity(intent);
    }

    public boolean isSettingsActivitySupported() {
        Intent intent = createBatteryActivityIntent();
        List<ResolveInfo> infos = getContext().getPackageManager().queryIntentActivities(intent, 0);
        // An empty list means no activity handles the power usage action, so openBatteryActivity
        // would throw ActivityNotFoundException.
        return !infos.isEmpty();
    }

    private Intent createBatteryActivityIntent() {
        Intent intent = new Intent(Intent.ACTION_POWER_USAGE_SUMMARY);
        return intent;
    }

    public void register() {
        if(getReceiver() != null) {
            throw new RuntimeException("The battery broadcast receiver could not been registered, because it's already registered.");
        }

        IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Both values are parsed once per broadcast before any listener runs; a missing or
                // unknown extra throws here inside onReceive.
                double levelPercent = calcBatteryLevel(intent);
                BatteryStatusType statusType = getBatteryStatusType(intent);
                // Iterating over a copy lets a listener add or remove listeners during its
                // callback without a ConcurrentModificationException.
                for(BatteryListener listener : new LinkedList<BatteryListener>(getListeners())) {
                    listener.onBatteryLevelChanged(levelPercent);
                    listener.onBatteryStatusTypeChanged(statusType);
                }
            }
        };
        // Because the broadcast is sticky, registerReceiver returns the latest battery intent at
        // once; a null return is treated as failure and the field is left unset.
        Intent intent = getContext().registerReceiver(receiver, filter);
        if(intent == null) {
            throw new RuntimeException("The battery broadcast receiver could not been registered, because the first sticky intent could not been retrieved.");
        }

        // The field is set only after registration succeeded.
        setReceiver(receiver);
    }

    public void unregister() {
        if(getReceiver() == null) {
            throw new RuntimeException("The battery broadcast receiver could not been unregistered, because it's not registered.");
        }

        getContext().unregisterReceiver(getReceiver());
        // Clearing the field allows register to be called again later.
        setReceiver(null);
    }

    public void addListener(BatteryListener listener) {
        if(listener == null) {
            throw new ArgumentNullException();
        }
        getListeners().add(listener);
    }

    public void removeListener(BatteryListener listener) {
        if(listener == null) {
            throw new ArgumentNullException();
        }
        getListeners().remove(listener);
    }

    public boolean isListenerRegistered(BatteryListener listener) {
        if(listener == null) {
            throw new ArgumentNullException();
        }
        return getListeners().contains(listener);
    }

    private double calcBatteryLevel(Intent intent) {
        if(intent == null) {
            throw new ArgumentNullException();
        }

        int state = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        // -1 is the default passed to getIntExtra, so it signals that the extra is missing.
        if(state == -1) {
            throw new RuntimeException("The battery level could not been calculated, because the battery state could not been retrieved.");
        }
        int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        if(scale == -1) {
            throw new RuntimeException("The battery level could not been calculated, because the battery scale could not been retrieved.");
        }

        // Gives a fraction rather than a percentage: level 45 with scale 100 yields 0.45.
        return (double)state / (double)scale;
    }

    private BatteryStatusType getBatteryStatusType(Intent intent) {
        if(intent == null) {
            throw new ArgumentNullException();
        }

        int typeId = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        if(typeId == -1) {
            throw new RuntimeException("The battery status type could not been retrieved, because the battery status type id could not been retrieved.");
        }
        // An unknown id comes back as null and is turned into an exception instead of reaching
        // listeners.
        BatteryStatusType type = BatteryStatusType.find(typeId);
        if(type == null) {
            throw new RuntimeException("The battery status type could not been retrieved, because the battery status type id is unknown.");
        }

        return type;
    }
}
