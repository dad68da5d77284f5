package com.gn.common.clock;

import com.gn.common.clock.physical.PhysicalClock;
import com.gn.common.clock.physical.PhysicalClockMarshaller;
import com.gn.common.clock.versionvector.VersionVectorClock;
import com.gn.common.clock.versionvector.VersionVectorClockMarshaller;
import com.gn.common.exception.ArgumentNullException;

/**
 * Represents one clock type which is supported by the system.
 * */
public enum ClockType {
	
	// ************************************** Enumeration **********************************
	
	PHYSICAL("Physical Clock", "ph", PhysicalClock.class, PhysicalClockMarshaller.class),
	/**
	 * Abbreviations must stay unique, because fromAbbreviation returns the first match.
	 */
	VERSION_VECTOR("Version Vectors", "vv", VersionVectorClock.class, VersionVectorClockMarshaller.class),
	/**
	 * This entry reuses the version vector classes, so lookups by class, class name or marshaller
	 * always stop at VERSION_VECTOR first and never return this entry.
	 */
	INTERVAL_TREE("Interval Tree Clocks", "it", VersionVectorClock.class, VersionVectorClockMarshaller.class);
	
	// ********************************** Construction ***********************************

	/**
	 * Creates an instance of the {@code ClockType} enumeration.
	 * @param name				The name of the clock type.
	 * @param abbriviation	The clock type abriviation.
	 * @param clockClass		The clock implementation class.
	 * @param clockMarshallerClass	The clock marshaller class.
	 * @precondition {@code name != null}
	 * @precondition {@code abriviation != null}
	 * @precondition {@code clockClass != null}
	 * */
	ClockType(String name, String abbriviation, Class<? extends Clock<?>> clockClass, Class<? extends ClockMarshallerAbstract<?>> clockMarshallerClass) {
		this.name = name;
		this.abbriviation = abbriviation;
		this.clockClass = clockClass;
		this.clockMarshallerClass = clockMarshallerClass;
	}

	// *************************************** Getting **********************************
	
	/* Holds the clock name. */
	private final String name;
	
	/**
	 * @return	The clock name.
	 * */
	public String getName() {
		return this.name;
	}

	/* The clock abbreviation. */
	private final String abbriviation;
	
	/**
	 * @return	The clock abbreviation.
	 * */
	public String getAbbriviation() {
		return this.abbriviation;
	}
	

	/* The clock class. */
	private final Class<? extends Clock<?>> clockClass;
	
	/**
	 * @return		The class corresponding to the clock type.
	 * */
	public Class<? extends Clock<?>> getClockClass() {
		return this.clockClass;
	}
	
	/* The clock marshaller class. */
	private final Class<? extends ClockMarshallerAbstract<?>> clockMarshallerClass;
	
	/** 
	 * @return	The marshaller class.
	 * */
	private Class<? extends ClockMarshallerAbstract<?>> getClockMarshallerClass() {
		return this.clockMarshallerClass;
	}
	
	// ******************************* Resolver *************************************
	
	/**
	 * Returns the clock type from its class.
	 * @param clockClass	The class.
	 * @precondition {@code clockClass != null}
	 * @return	The clock type.
	 * */
	public static ClockType fromClass(Class<? extends Clock<?>> clockClass) {
		if(clockClass == null)
			throw new ArgumentNullException();
		
		ClockType result = null;
		for(ClockType clockType : ClockType.values()) {
			// The match is on the exact class, so subclasses of a listed clock are not found and
			// the result is null.
			if(clockType.getClockClass().equals(clockClass)) {
				result = clockType;
				break;
			}
		}
		// Null means the class is not listed; callers must check for it.
		return result;
	}
	
	/**
	 * Returns the clock from the clock type specified.
	 * @param name	The clock type name.
	 * @precondition {@code name != null}
	 * @return		The clock type.
	 * */
	public static ClockType fromName(String name) {
		if(name == null)
			throw new ArgumentNullException();
		
		for(ClockType clockType : ClockType.values()) {
			if(clockType.getName().equals(name))
				return clockType;
		}
		// Returns null when no display name matches.
		return null;
	}
	
	/**
	 * Returns the clock from the clock type abbreviation specified.
	 * @param abbreviation	The clock type abbreviation.
	 * @precondition {@code abbreviation != null}
	 * @return		The clock type.
	 * */
	public static ClockType fromAbbreviation(String abbreviation) {
		if(abbreviation == null)
			throw new ArgumentNullException();
		
		ClockType result = null;
		for(ClockType clockType : ClockType.values()) {
			if(clockType.getAbbriviation().equals(abbreviation)) {
				result = clockType;
				break;
			}
		}
		return result;
	}
	
	/**
	 * Returns the clock from the clock class name specified.
	 * @param className	The simple name of the clock class.
	 * @precondition {@code className != null}
	 * @return		The clock type.
	 * */
	public static ClockType fromClockClassName(String className) {
		if(className == null)
			throw new ArgumentNullException();
		
		ClockType result = null;
		for(ClockType clockType : ClockType.values()) {
			// Only the simple name is compared, so two clock classes with the same simple name in
			// different packages could not be told apart.
			if(clockType.getClockClass().getSimpleName().equals(className)) {
				result = clockType;
				break;
			}
		}
		return result;
	}
	
	/**
	 * Returns the marshaller for a clock which type abbriviation is given.
	 * @param abbriviation	The clocks type abbriviation.
	 * @return			A clock marshaller.
	 * @precondition {@code abbriviation != null}
	 * @postconditon {@code result != null}
	 * */
	public static ClockMarshallerAbstract<?> marshallerForAbbriviation(String abbriviation) {
		if(abbriviation == null)
			throw new ArgumentNullException();

		// An unknown abbreviation, including an empty attribute read from a node, ends up in the
		// exception below rather than in a null result.
		ClockType type = ClockType.fromAbbreviation(abbriviation);
		if(type == null)
			throw new RuntimeException("Der marshaller konnte nicht ermittelt werden, der \u00fcbergebene clock-Klassenname ["+abbriviation+"] ung\u00fcltig ist.");
		Class<? extends ClockMarshallerAbstract<?>> marshallerClass = type.getClockMarshallerClass();
		try {
			// Marshaller classes need a public no-argument constructor; otherwise the reflection
			// failure is rethrown unchecked.
			ClockMarshallerAbstract<?> marshaller = marshallerClass.newInstance();
			return marshaller;
		} catch (InstantiationException e) {
			throw new RuntimeException(e.getMessage(), e);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e.getMessage(), e);
		}
	}
	
	/**
	 * Returns the marshaller for a clock which class name is given.
	 * @param clockClassName	The clocks class name.
	 * @return			A clock marshaller.
	 * @precondition {@code clockClassName != null}
	 * @postconditon {@code result != null}
	 * */
	public static ClockMarshallerAbstract<?> marshallerForClassName(String clockClassName) {
		if(clockClassName == null)
			throw new ArgumentNullException();

		ClockType type = ClockType.fromClockClassName(clockClassName);
		if(type == null)
			throw new RuntimeException("Der marshaller konnte nicht ermittelt werden, der \u00fcbergebene clock-Klassenname ["+clockClassName+"] ung\u00fcltig ist.");
		Class<? extends ClockMarshallerAbstract<?>> marshallerClass = type.getClockMarshallerClass();
		try {
			ClockMarshallerAbstract<?> marshaller = marshallerClass.newInstance();
			return marshaller;
		} catch (InstantiationException e) {
			throw new RuntimeException(e.getMessage(), e);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e.getMessage(), e);
		}
	}
	
	/**
	 * Returns the marshaller for a clock of the specified class.
	 * @param clockClass	The clock class (the one can be obtained by calling the {@link Clock#getClass()} method).
	 * @return			A clock marshaller.
	 * @precondition {@code clockClass != null}
	 * @postconditon {@code result != null}
	 * */
	public static ClockMarshallerAbstract<?> marshallerForClass(Class<? extends Clock<?>> clockClass) {
		if(clockClass == null)
			throw new ArgumentNullException();
		
		Class<? extends ClockMarshallerAbstract<?>> marshallerClass = null;
		for(ClockType clockType : ClockType.values()) {
			if(clockType.getClockClass().equals(clockClass)) {
				marshallerClass = clockType.getClockMarshallerClass();
				break;
			}
		}
		
		// An unlisted clock class fails here rather than returning null, unlike fromClass.
		if(marshallerClass == null)
			throw new RuntimeException("Der marshaller konnte nicht erstellt werden, da der geforderte marshaller nicht gefunden wurde.");
		
		try {
			ClockMarshallerAbstract<?> marshaller = marshallerClass.newInstance();
			return marshaller;
		} catch (InstantiationException e) {
			throw new RuntimeException(e.getMessage(), e);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e.getMessage(), e);
		}
	}
}
