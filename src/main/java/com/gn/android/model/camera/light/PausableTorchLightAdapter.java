/*
 * Wraps another torch light and remembers the state to return to after a pause. Every switching
 * call is passed to the wrapped light. While not paused, the state read back afterwards is copied
 * into pausedLightActive. Switches made while paused leave that copy untouched, and
 * restorePausedLightState reapplies it.
 */
package com.gn.android.model.camera.light;

import com.gn.common.exception.ArgumentNullException;

public class PausableTorchLightAdapter implements TorchLightInterface {

	private final TorchLightInterface light;
	
	private boolean paused;
	
	/**
	 * Last state recorded while unpaused. It is false until the first unpaused switch, because a
	 * boolean field starts as false.
	 */
	private boolean pausedLightActive;

	public PausableTorchLightAdapter(TorchLightInterface light) {
		super();
		
		if(light == null)
			throw new ArgumentNullException();
		this.light = light;
		
		setPaused(false);
	}

	public TorchLightInterface getLight() {
		return light;
	}

	public boolean isPaused() {
		return paused;
	}

	public void setPaused(boolean pause) {
		this.paused = pause;
	}

	public boolean isPausedLightActive() {
		return pausedLightActive;
	}

	public void setPausedLightActive(boolean lightActive) {
		this.pausedLightActive = lightActive;
	}
	
	@Override
	public void activate() {
		getLight().activate();
		
		if(isPaused() == false) {
			boolean lightActive = getLight().isActive();
			setPausedLightActive(lightActive);
		}
	}
	
	@Override
	public void deactivate() {
		getLight().deactivate();
		
		if(isPaused() == false) {
			boolean lightActive = getLight().isActive();
			setPausedLightActive(lightActive);
		}		
	}
	
	@Override
	public boolean isActive() {
		return getLight().isActive();
	}
	
	@Override
	public boolean isSupported() {
		return getLight().isSupported();
	}
	
	@Override
	public boolean toggle() {
		boolean lightActive = getLight().toggle();
		
		if(isPaused() == false)
			setPausedLightActive(lightActive);
		
		return lightActive;
	}

	/**
	 * Example: while unpaused the light is on, so pausedLightActive is true. After
	 * setPaused(true), toggle turns the light off but keeps the flag true. Calling this then runs
	 * activate, and the light is on again.
	 */
	public void restorePausedLightState() {
		if(isPausedLightActive())
			activate();
		else
			deactivate();
	}
	
}
