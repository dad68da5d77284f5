/*
 * Base for identifiers that hold one value, fixed at construction; subclasses supply cloning, the
 * exposed value and the ordering.
 */
package com.gn.common.id;

public abstract class ID implements Comparable<ID>
{
	private final Object id;

	public ID(final Object id)
	{
		this.id=id;
	}
	
	protected Object getValue()
	{
		return this.id;
	}
	
	@Override
	public String toString()
	{
		return getValue().toString();
	}
	
	public abstract ID createClone();
	public abstract Object value();

}
