/*
 * Operations a switchable torch light offers; toggle returns the state after switching.
 */
package com.gn.android.model.camera.light;

public interface TorchLightInterface {

	public void activate();
	
	public void deactivate();
	
	public boolean isActive();
	
	public boolean isSupported();

	public boolean toggle();
	
}
