package com.gn.common.clock;

import com.gn.common.exception.ArgumentNullException;
import com.gn.common.utility.UUIDCloner;

import java.util.UUID;

/**
 * Represents an ID which identifies a clock uniquely.
 * */
public class ClockID implements Cloneable {

	// *********************************** Construction *************************
	
	/**
	 * Creates an instance of the <code>ClockID</code> class.
	 * */
	public ClockID() {
		// A random UUID makes IDs unique without coordination between replicas.
		this(UUID.randomUUID());
	}
	
	/**
	 * Creates an instance of the <code>ClockID</code> class.
	 * @param id	The ID to use.
	 * @precondition {@code id != null}
	 * */
	public ClockID(UUID id) {
		if(id == null)
			throw new ArgumentNullException();
		
		this.id = id;
	}
	
    // ********************************* Getting/Setting ************** **********

	/** 
	 * Holds the ID. */
	private final UUID id;
	
	/**
	 * @return The ID.
	 * */
	public UUID getId() {
		return this.id;
	}
	
	// ************************************* Equality **********************************
	
	@Override
	public boolean equals(Object object) {
		boolean equal = false;
		if(object != null && object instanceof ClockID) {
			ClockID other = (ClockID)object;
			// Two IDs are equal exactly when their UUIDs are equal.
			equal = this.getId().equals(other.getId());
		}
		return equal;
	}

	@Override
	public int hashCode() {
		int hashCode = this.getId().hashCode();
		return hashCode;
	}
	
	// ************************************* Cloning *******************************
	
	public ClockID createClone() {
		// The clone gets an equal UUID, so the clone equals the original and shares its hash code.
		UUID uuid = UUIDCloner.clone(this.getId());
		ClockID clone = new ClockID(uuid);
		return clone;
	}
	
	// ************************************** convertable String ***********************
	
	@Override
	public String toString() {
		return this.getId().toString();
	}
}
