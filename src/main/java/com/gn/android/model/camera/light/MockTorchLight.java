/*
 * In-memory torch light that only flips a boolean and always reports itself as supported, so code
 * written against TorchLightInterface runs without camera hardware. toggle inverts the flag and
 * returns the new value.
 */
package com.gn.android.model.camera.light;

public class MockTorchLight implements TorchLightInterface {

	private boolean lightActive;
	
	public MockTorchLight() {
		super();
		
		setLightActive(false);
	}

	public boolean isLightActive() {
		return lightActive;
	}

	public void setLightActive(boolean active) {
		this.lightActive = active;
	}

	@Override
	public void activate() {
		setLightActive(true);
	}

	@Override
	public void deactivate() {
		setLightActive(false);
	}

	@Override
	public boolean isActive() {
		return isLightActive();
	}

	@Override
	public boolean isSupported() {
		return true;
	}

	@Override
	public boolean toggle() {
		if(isActive())
			deactivate();
		else
			activate();
		
		return isActive();
	}
	
}
