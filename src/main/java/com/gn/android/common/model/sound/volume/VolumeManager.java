/*
 * Wraps Android's AudioManager for one audio stream: it reads, sets and mutes that stream's volume
 * and reports its maximum, and the static helpers build a throwaway instance for each call.
 * Monitoring polls the stream on a daemon Timer. Each task run reads the volume, compares it with
 * the last value seen and, if it differs, notifies a snapshot of the registered listeners. It then
 * schedules its own successor while the same timer is still active. Listener callbacks therefore
 * run on the timer thread, not on the thread that called startMonitoring.
 */
package com.gn.android.common.model.sound.volume;

import android.content.Context;
import android.media.AudioManager;

import com.gn.common.exception.ArgumentNullException;

import java.util.LinkedList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Provides access to the volumes of the different audio streams.
 */
public class VolumeManager {
	
	/**
	 * Thread name given to the monitoring Timer.
	 */
	private static final String REFRESH_TIMER_NAME = "volume refresh";
	
	/**
	 * Interval between the checks of the volume changes
	 * if the instance is in the "monitoring" state.
	 */
	private static final int REFRESH_TIMER_INTERVAL = 500;
	
	private final VolumeStreamType streamType;
	private final AudioManager audioManager;
	private final LinkedList<VolumeListener> listeners;
	/**
	 * Last volume seen by a poll. Starting at -1 makes the first poll after startMonitoring notify
	 * listeners, because stream volumes are never negative. stopMonitoring does not reset it, so
	 * after a restart only a change from the last polled value raises an event.
	 */
	private int currentVolume;
	/**
	 * Non-null only while monitoring runs. Scheduled tasks compare against this timer to decide
	 * whether to reschedule.
	 */
	private Timer refreshTimer;
	
	/**
	 * @throws RuntimeException If the audio manager initialization failed.
	 */
	public VolumeManager(final VolumeStreamType streamType, final Context context) {
		super();
		if (streamType == null) {
			throw new ArgumentNullException();
		}
		if (context == null) {
			throw new ArgumentNullException();
		}
		
		// getSystemService can return null, so the null check below gives a clear failure at
		// construction.
		final AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		if (audioManager == null) {
			throw new RuntimeException("The volume instance init failed, because the audio service could not been found.");
		}
		
		this.audioManager = audioManager;
		this.streamType = streamType;
		this.listeners = new LinkedList<VolumeListener>();
		setCurrentVolume(-1);
		setRefreshTimer(null);
	}
	
	private Timer getRefreshTimer() {
		return refreshTimer;
	}
	
	private void setRefreshTimer(Timer refreshTimer) {
		this.refreshTimer = refreshTimer;
	}
	
	private AudioManager getAudioManager() {
		return audioManager;
	}
	
	public VolumeStreamType getStreamType() {
		return streamType;
	}
	
	public int getVolume() {
		return getAudioManager().getStreamVolume(getStreamType().getStreamType());
	}
	
	private LinkedList<VolumeListener> getListeners() {
		return listeners;
	}
	
	private int getCurrentVolume() {
		return currentVolume;
	}
	
	private void setCurrentVolume(int currentVolume) {
		this.currentVolume = currentVolume;
	}
	
	/**
	 * Accepts values from 0 to getStreamMaxVolume, inclusive. With a maximum of 15, a value of 16
	 * throws. Passing flags 0 requests none of AudioManager's FLAG_ options, such as showing the
	 * volume UI.
	 */
	public void setVolume(final int value) {
		final VolumeStreamType streamType = getStreamType();
		if (value < 0) {
			throw new IllegalArgumentException("The volume for the stream "+streamType.getName()+" " +
					"could not been set because the passed volume \""+value+"\" is negative");
		}
		final int maxVolume = getAudioManager().getStreamMaxVolume(streamType.getStreamType());
		if (value > maxVolume) {
			throw new IllegalArgumentException("The volume for the stream "+streamType.getName()+" " +
					"could not been set because the passed volume \""+value+"\" is higher than the max supported value of "+maxVolume);
		}
		getAudioManager().setStreamVolume(streamType.getStreamType(), value, 0);
	}
	
	public void setMute(final boolean enabled) {
		getAudioManager().setStreamMute(getStreamType().getStreamType(), enabled);
	}
	
	public int getMaxVolume() {
		return getAudioManager().getStreamMaxVolume(getStreamType().getStreamType());
	}
	
	/**
	 * Each static helper creates a new manager, so every call looks up the audio service again and
	 * can throw the same exceptions as the constructor.
	 */
	public static int getVolume(final VolumeStreamType type, final Context context) {
		final VolumeManager manager = new VolumeManager(type, context);
		return manager.getVolume();
	}
	
	public static void setVolume(final VolumeStreamType type, final int value, final Context context) {
		final VolumeManager manager = new VolumeManager(type, context);
		manager.setVolume(value);
	}
	
	public static void setMute(final VolumeStreamType type, final boolean enabled, final Context context) {
		final VolumeManager manager = new VolumeManager(type, context);
		manager.setMute(enabled);
	}
	
	public static int getMaxVolume(final VolumeStreamType type, final Context context) {
		final VolumeManager manager = new VolumeManager(type, context);
		return manager.getMaxVolume();
	}
	
	private TimerTask createRefreshTask() {
		// Captures the timer that exists when the task is created. startMonitoring must store its
		// timer before calling this. Otherwise owner is null and polling stops after one run.
		final Timer owner = getRefreshTimer();
		final TimerTask task = new TimerTask() {
			@Override
			public void run() {
				// Runs on the timer's thread; currentVolume is read here without synchronization.
				final int volume = getVolume();
				if (volume != getCurrentVolume()) {
					setCurrentVolume(volume);
					raiseVolumeChangedEvent();
				}
				
				// Reschedules itself instead of using a fixed-rate schedule; if stopMonitoring has
				// cancelled or replaced the timer in between, no further poll is scheduled.
				synchronized (VolumeManager.this) {
					// Comparing identities stops rescheduling once stopMonitoring clears the
					// timer. It also keeps a leftover task from adding work to a newer timer.
					if (owner != null && getRefreshTimer() == owner) {
						owner.schedule(createRefreshTask(), REFRESH_TIMER_INTERVAL);
					}
				}
			}
		};
		return task;
	}
	
	public void addListener(final VolumeListener listener) {
		if (listener == null) {
			throw new ArgumentNullException();
		}
		// Listener access is synchronized on the list itself, so adding, removing and taking a
		// snapshot do not interleave across threads.
		synchronized (getListeners()) {
			getListeners().add(listener);
		}
	}
	
	public void removeListener(final VolumeListener listener) {
		if (listener == null) {
			throw new ArgumentNullException();
		}
		synchronized (getListeners()) {
			getListeners().remove(listener);
		}
	}
	
	public boolean isListenerRegistered(final VolumeListener listener) {
		if (listener == null) {
			throw new ArgumentNullException();
		}
		synchronized (getListeners()) {
			return getListeners().contains(listener);
		}
	}
	
	private void raiseVolumeChangedEvent() {
		final LinkedList<VolumeListener> snapshot;
		synchronized (getListeners()) {
			// Copying under the lock lets listeners add or remove listeners during a callback
			// without a ConcurrentModificationException. The callbacks run outside the lock.
			snapshot = new LinkedList<VolumeListener>(getListeners());
		}
		for (VolumeListener listener : snapshot) {
			// The volume is read again for each listener instead of passing the polled value. A
			// change during notification can therefore reach listeners as different numbers.
			listener.onVolumeChanged(this.getStreamType(), getVolume());
		}
	}
	
	public synchronized void startMonitoring() {
		// Only one monitoring session may run at a time. Call stopMonitoring before starting
		// again.
		if (getRefreshTimer() != null) {
			throw new RuntimeException("The volume manager monitoring could not been startet, because it'S " +
					"already running.");
		}
		
		// A daemon thread does not keep the JVM alive. The first poll runs one interval, 500 ms,
		// after this call.
		final Timer timer = new Timer(REFRESH_TIMER_NAME, true);
		setRefreshTimer(timer);
		timer.schedule(createRefreshTask(), REFRESH_TIMER_INTERVAL);
	}
	
	public synchronized void stopMonitoring() {
		// Calling this when monitoring is not running does nothing. cancel drops pending tasks. A
		// task that is already running sees the cleared timer and does not reschedule.
		if (getRefreshTimer() != null) {
			getRefreshTimer().cancel();
			setRefreshTimer(null);
		}
	}

}
