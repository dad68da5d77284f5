/*
 * Identifies one counter of a version vector by a UUID, random when none is given. Equality,
 * hashing, ordering and both text forms all come from that UUID.
 */
package com.gn.common.clock.versionvector;

import com.gn.common.clock.CounterID;
import com.gn.common.id.ID;
import com.gn.common.utility.UUIDCloner;

import java.util.UUID;

public class VersionVectorCounterID extends CounterID {

	public VersionVectorCounterID() {
		this(UUID.randomUUID());
	}
	
	public VersionVectorCounterID (UUID uuid) {
		super(uuid);
	}

	public UUID getId() {
		return (UUID) super.getValue();
	}

	@Override
	public VersionVectorCounterID createClone() {

		UUID clonedID = UUIDCloner.clone(getId());
		VersionVectorCounterID clone = new VersionVectorCounterID(clonedID);
		return clone;
	}

	@Override
	public boolean equals(Object obj) {
		boolean equal = false;
		if (obj != null) {
			if (obj == this) {
				equal = true;
			} else if (obj instanceof VersionVectorCounterID) {
				VersionVectorCounterID id = (VersionVectorCounterID) obj;
				equal = getId().equals(id.getId());
			}
		}
		return equal;
	}

	@Override
	public int hashCode() {
		return getId().hashCode();
	}

	@Override
	public String toString() {
		return getId().toString();
	}

	public static VersionVectorCounterID parse(String parseableValue) {

		// Text that is not a valid UUID makes UUID.fromString throw IllegalArgumentException.
		UUID uuid = UUID.fromString(parseableValue);
		VersionVectorCounterID id = new VersionVectorCounterID(uuid);
		return id;
	}

	@Override
	public int compareTo(ID o) {
		// Casts the argument, so comparing with another ID type throws ClassCastException.
		return getId().compareTo(((VersionVectorCounterID) o).getId());
	}

	@Override
	public String value() {
		// Gives the same UUID text as toString.
		return getValue().toString();
	}

}
