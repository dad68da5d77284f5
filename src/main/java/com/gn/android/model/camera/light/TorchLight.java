/*
 * Torch light that drives the camera flash through its own CameraTorchLightAdapter. The adapter
 * throws when the flash is already in the requested mode. activate and deactivate first query
 * isActive and skip the adapter when nothing would change, so a repeated call returns quietly.
 * toggle picks the direction from the current state and returns the state read back afterwards.
 */
package com.gn.android.model.camera.light;

import android.content.Context;

import com.gn.common.exception.ArgumentNullException;

public class TorchLight implements TorchLightInterface {

	private final CameraTorchLightAdapter adapter;
	
	public TorchLight(Context context) {
		super();
		
		if(context == null)
			throw new ArgumentNullException();
		
		this.adapter = new CameraTorchLightAdapter(context);
	}
	
	public CameraTorchLightAdapter getAdapter() {
		return adapter;
	}
	
	@Override
	public void activate() {
		if(isSupported() == false)
			throw new FlashlightNotSupportedException("The camera flashlight torch mode could not been activated, because it is not supported.");
		
		if(isActive() == false)
			getAdapter().activate();
	}
	
	@Override
	public void deactivate() {
		if(isSupported() == false)
			throw new FlashlightNotSupportedException("The camera flashlight torch mode could not been deactivated, because it is not supported.");
		
		if(isActive())
			getAdapter().deactivate();		
	}
	
	@Override
	public boolean isActive() {
		return getAdapter().isActive();
	}
	
	@Override
	public boolean isSupported() {
		return getAdapter().isSupported();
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
