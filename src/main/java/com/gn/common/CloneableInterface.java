package com.gn.common;

/**
 * Interface for cloneable classes.
 * @param <Type>	The type of the instances this class interface is implemented by.
 * */
public interface CloneableInterface<Type> extends Cloneable {
	
	/**
	 * Creates a clone of this instance.
	 * */
	Type createClone();
}
