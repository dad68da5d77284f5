/*
 * Runs a wrapped compass on a separate worker thread and republishes its readings as this
 * compass's own events. startMeasuring first starts the inherited declination manager, then
 * creates and starts a CompassThread. That thread starts the wrapped compass, idles until
 * interrupted, then stops it and detaches. stopMeasuring interrupts the thread. Sensor description
 * getters are passed straight to the wrapped compass, while true north is recomputed here from
 * this object's own declination.
 */
package com.gn.android.compass.model.compass;

import com.gn.android.compass.model.sensor.SensorAccuracy;
import com.gn.android.compass.model.sensor.value.SensorValue;
import com.gn.common.exception.ArgumentNullException;

public class AsyncCompass extends Compass {
	private final Compass compass;
	private CompassThread compassThread;

	/**
	 * Listens on the wrapped compass and keeps it running for as long as the thread lives; a new
	 * instance is made for every start.
	 */
	private class CompassThread extends Thread implements CompassListener {
		private final Compass compass;

		public CompassThread(Compass compass) {
			super();
			if (compass == null) {
				throw new ArgumentNullException();
			}

			this.compass = compass;
			// The thread registers itself on the wrapped compass at construction and removes itself
			// again when it ends.
			this.compass.addListener(this);
		}

		private Compass getCompass() {
			return this.compass;
		}

		@Override
		public void run() {
			super.run();

			// The wrapped compass is started from this worker thread, not from the thread that
			// called startMeasuring on the outer compass.
			getCompass().startMeasuring();
			while (!isInterrupted()) {
				try {
					// wait, until the compass thread be stopped manually
					sleep(100);
				} catch (InterruptedException e) {
					// sleep clears the interrupted flag when it throws, so the flag is set again
					// here; without it the loop condition would stay true and the wrapped compass
					// would never be stopped.
					interrupt();
				}
			}
			getCompass().stopMeasuring();
			getCompass().removeListener(this);
		}

		@Override
		public void onSensorValueReceived(SensorValue value) {
		}

		@Override
		public void onCompassChanged(double magneticNorthDegree,
				double trueNorthDegree, double geomagneticDeclination) {
			// Only the magnetic heading is forwarded; the outer compass recomputes true north with
			// its own declination, so the wrapped compass's true north and declination are dropped
			// here.
			raiseOnCompassChangedEvent(magneticNorthDegree);
		}
	}

	public AsyncCompass(Compass compass) {
		super(compass.getContext(), compass.getDelay());

		this.compass = compass;
		setCompassThread(null);
	}

	private Compass getCompass() {
		return this.compass;
	}

	private CompassThread getCompassThread() {
		return this.compassThread;
	}

	private void setCompassThread(CompassThread compassThread) {
		this.compassThread = compassThread;
	}

	@Override
	public SensorAccuracy getAccuracy() {
		return getCompass().getAccuracy();
	}

	@Override
	public float getResolution() {
		return getCompass().getResolution();
	}

	@Override
	public float getPower() {
		return getCompass().getPower();
	}

	@Override
	public float getMaximumRange() {
		return getCompass().getMaximumRange();
	}

	@Override
	public int getVersion() {
		return getCompass().getVersion();
	}

	@Override
	public int getMinDelay() {
		return getCompass().getMinDelay();
	}

	@Override
	public void startMeasuring() {
		super.startMeasuring();

		// A second start is refused while the thread field is still set, which holds until
		// stopMeasuring clears it.
		if (getCompassThread() != null) {
			throw new RuntimeException(
					"The async compass could not been started, because there is already a compass thread.");
		} else {
			setCompassThread(new CompassThread(this.compass));
			getCompassThread().start();
		}
	}

	@Override
	public void stopMeasuring() {
		super.stopMeasuring();

		if (getCompassThread() != null) {
			if (!getCompassThread().isInterrupted()) {
				// Clearing the field lets the next startMeasuring create a fresh thread; the
				// interrupted thread leaves its loop and stops the wrapped compass by itself.
				getCompassThread().interrupt();
				setCompassThread(null);
			}
		}
	}
}
