package com.gn.common.clock;

import com.gn.common.id.ID;

/**
 * Represents an ID which value is required to increment a {@link Clock}.
 * */
public abstract class CounterID extends ID implements Cloneable {

	// ***************************** Construction ********************************************
	
	/**
	 * Creates an instance of the <code>CounterID</code> class.
	 */
	public CounterID(Object id) {
		// The ID value is passed on unchecked to ID, which holds it.
		super(id);
	}

	// **************************************** Cloning *******************************
	
	/**
	 * Clones this instance.
	 * @return A clone of this instance.
	 * */
	public abstract CounterID createClone();
}
