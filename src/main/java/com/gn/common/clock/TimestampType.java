package com.gn.common.clock;

import com.gn.common.clock.physical.PhysicalTimestamp;
import com.gn.common.clock.physical.PhysicalTimestampMarshaller;
import com.gn.common.clock.versionvector.VersionVectorTimestamp;
import com.gn.common.clock.versionvector.VersionVectorTimestampMarshaller;
import com.gn.common.exception.ArgumentNullException;

/**
 * Represents one time stamp type which is supported by the system.
 * */
public enum TimestampType {
	
	// ************************************** Enumeration **********************************
	
	PHYSICAL("Physical Timestamp", "ph", PhysicalTimestamp.class, PhysicalTimestampMarshaller.class),
	/**
	 * Abbreviations must stay unique, and each must match the clock abbreviation only if both are
	 * meant to describe the same scheme.
	 */
	VERSION_VECTOR("Version Vectors Timestamp", "vv", VersionVectorTimestamp.class, VersionVectorTimestampMarshaller.class),
	/**
	 * This entry shares classes with VERSION_VECTOR, so lookups by class or class name always
	 * resolve to VERSION_VECTOR, never to this entry.
	 */
	INTERVAL_TREE("Interval Tree Clocks Timestamp", "it", VersionVectorTimestamp.class, VersionVectorTimestampMarshaller.class);
	
	// ********************************** Construction ***********************************

	/**
	 * Creates an instance of the {@code TimestampType} enumeration.
	 * @param name				The name of the time stamp type.
	 * @param abbriviation	The time stamp type abriviation.
	 * @param timestampClass		The timestamp implementation class.
	 * @param timestampMarshallerClass	The timestamp marshaller class.
	 * @precondition {@code name != null}
	 * @precondition {@code abriviation != null}
	 * @precondition {@code timestampClass != null}
	 * */
	TimestampType(String name, String abbriviation, Class<? extends Timestamp> timestampClass, Class<? extends TimestampMarshallerAbstract<?>> timestampMarshallerClass) {
		this.name = name;
		this.abbriviation = abbriviation;
		this.timestampClass = timestampClass;
		this.timestampMarshallerClass = timestampMarshallerClass;
	}

	// *************************************** Getting **********************************
	
	/* Holds the timstamp name. */
	private final String name;
	
	/**
	 * @return	The timstamp name.
	 * */
	public String getName() {
		return this.name;
	}

	/* The timstamp abbreviation. */
	private final String abbriviation;
	
	/**
	 * @return	The timstamp abbreviation.
	 * */
	public String getAbbriviation() {
		return this.abbriviation;
	}
	
	/* The timstamp class. */
	private final Class<? extends Timestamp> timestampClass;
	
	/**
	 * @return		The class corresponding to the time stamp type.
	 * */
	public Class<? extends Timestamp> getTimestampClass() {
		return this.timestampClass;
	}
	
	/* The timestamp marshaller class. */
	private final Class<? extends TimestampMarshallerAbstract<?>> timestampMarshallerClass;
	
	/** 
	 * @return	The marshaller class.
	 * */
	private Class<? extends TimestampMarshallerAbstract<?>> getTimestampMarshallerClass() {
		return this.timestampMarshallerClass;
	}
	
	// ******************************* Resolver *************************************
	
	/**
	 * Returns the timestamp type from its class.
	 * @param timestampClass	The class.
	 * @precondition {@code timestampClass != null}
	 * @return	The timestamp type.
	 * */
	public static TimestampType fromClass(Class<? extends Timestamp> timestampClass) {
		if(timestampClass == null)
			throw new ArgumentNullException();
		
		TimestampType result = null;
		for(TimestampType type : TimestampType.values()) {
			// Exact class match; a subclass of a listed timestamp yields null.
			if(type.getTimestampClass().equals(timestampClass)) {
				result = type;
				break;
			}
		}
		// Null means the class is not listed, and callers such as the marshall method above do not
		// check it.
		return result;
	}
	
	/**
	 * Returns the timestamp from the timestamp type specified.
	 * @param name	The timestamp type name.
	 * @precondition {@code name != null}
	 * @return		The timestamp type.
	 * */
	public static TimestampType fromName(String name) {
		if(name == null)
			throw new ArgumentNullException();
		
		for(TimestampType type : TimestampType.values()) {
			if(type.getName().equals(name))
				return type;
		}
		// Returns null when no display name matches.
		return null;
	}
	
	/**
	 * Returns the timestamp from the timestamp type abbreviation specified.
	 * @param abbreviation	The timestamp type abbreviation.
	 * @precondition {@code abbreviation != null}
	 * @return		The timestamp type.
	 * */
	public static TimestampType fromAbbreviation(String abbreviation) {
		if(abbreviation == null)
			throw new ArgumentNullException();
		
		TimestampType result = null;
		for(TimestampType type : TimestampType.values()) {
			if(type.getAbbriviation().equals(abbreviation)) {
				result = type;
				break;
			}
		}
		return result;
	}
	
	/**
	 * Returns the timestamp from the timestamp class name specified.
	 * @param className	The simple name of the timestamp class.
	 * @precondition {@code className != null}
	 * @return		The timestamp type.
	 * */
	public static TimestampType fromTimestampClassName(String className) {
		if(className == null)
			throw new ArgumentNullException();
		
		TimestampType result = null;
		for(TimestampType type : TimestampType.values()) {
			// Simple names only, so same-named classes in different packages would collide and the
			// first listed wins.
			if(type.getTimestampClass().getSimpleName().equals(className)) {
				result = type;
				break;
			}
		}
		return result;
	}
	
	/**
	 * Returns the marshaller for a timestamp which type abbriviation is given.
	 * @param abbriviation	The timestamps type abbriviation.
	 * @return			A timestamp marshaller.
	 * @precondition {@code abbriviation != null}
	 * @postconditon {@code result != null}
	 * */
	public static TimestampMarshallerAbstract<?> marshallerForAbbriviation(String abbriviation) {
		if(abbriviation == null)
			throw new ArgumentNullException();

		// An empty or unknown type attribute leads to the exception below instead of a null
		// marshaller.
		TimestampType type = TimestampType.fromAbbreviation(abbriviation);
		if(type == null)
			throw new RuntimeException("Der marshaller konnte nicht ermittelt werden, der \u00fcbergebene timestamp-Klassenname ["+abbriviation+"] ung\u00fcltig ist.");
		Class<? extends TimestampMarshallerAbstract<?>> marshallerClass = type.getTimestampMarshallerClass();
		try {
			// Each call builds a new marshaller by reflection; the class needs an accessible
			// no-argument constructor.
			TimestampMarshallerAbstract<?> marshaller = marshallerClass.newInstance();
			return marshaller;
		} catch (InstantiationException e) {
			throw new RuntimeException(e.getMessage(), e);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e.getMessage(), e);
		}
	}
	
	/**
	 * Returns the marshaller for a timestamp which class name is given.
	 * @param timestampClassName	The timestamps class name.
	 * @return			A timestamp marshaller.
	 * @precondition {@code timestampClassName != null}
	 * @postconditon {@code result != null}
	 * */
	public static TimestampMarshallerAbstract<?> marshallerForClassName(String timestampClassName) {
		if(timestampClassName == null)
			throw new ArgumentNullException();

		TimestampType type = TimestampType.fromTimestampClassName(timestampClassName);
		if(type == null)
			throw new RuntimeException("Der marshaller konnte nicht ermittelt werden, der \u00fcbergebene timestamp-Klassenname ["+timestampClassName+"] ung\u00fcltig ist.");
		Class<? extends TimestampMarshallerAbstract<?>> marshallerClass = type.getTimestampMarshallerClass();
		try {
			TimestampMarshallerAbstract<?> marshaller = marshallerClass.newInstance();
			return marshaller;
		} catch (InstantiationException e) {
			throw new RuntimeException(e.getMessage(), e);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e.getMessage(), e);
		}
	}
	
	/**
	 * Returns the marshaller for a timestamp of the specified class.
	 * @param timestampClass	The timstamp class (the one can be obtained by calling the {@link Timestamp#getClass()} method).
	 * @return			A timestamp marshaller.
	 * @precondition {@code timestampClass != null}
	 * @postconditon {@code result != null}
	 * */
	public static TimestampMarshallerAbstract<?> marshallerForClass(Class<? extends Timestamp> timestampClass) {
		if(timestampClass == null)
			throw new ArgumentNullException();
		
		Class<? extends TimestampMarshallerAbstract<?>> marshallerClass = null;
		for(TimestampType timestampType : TimestampType.values()) {
			if(timestampType.getTimestampClass().equals(timestampClass)) {
				marshallerClass = timestampType.getTimestampMarshallerClass();
				break;
			}
		}
		
		// An unlisted class fails loudly here, in contrast to fromClass returning null.
		if(marshallerClass == null)
			throw new RuntimeException("Der marshaller konnte nicht erstellt werden, da der geforderte marshaller nicht gefunden wurde.");
		
		try {
			TimestampMarshallerAbstract<?> marshaller = marshallerClass.newInstance();
			return marshaller;
		} catch (InstantiationException e) {
			throw new RuntimeException(e.getMessage(), e);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e.getMessage(), e);
		}
	}
}
