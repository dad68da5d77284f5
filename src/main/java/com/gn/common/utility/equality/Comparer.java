package com.gn.common.utility.equality;

import com.gn.common.exception.ArgumentNullException;
import com.gn.common.utility.array.ArrayConverter;
import com.gn.common.utility.reflections.ReflectionUtilities;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

/**
 * You can use this class to check the equality of objects by comparing the
 * values of their fields. You can decide whether only the declared fields of
 * the class are compared, or if the (non static) fields of the superclasses
 * should be included as well. Please note, when using
 * <b>[compareSuperclasses=true]</b> the test method only works on classes
 * which have a superclass. The test method will <u>fail</u> on
 * <tt>[Object]</tt>, <tt>Interfaces</tt>, <tt>primitive Types</tt> or
 * <tt>void</tt>. </br></br>
 * <b> Keep in mind that the performance could be affected if a large number of
 * objects will be tested. </b>
 * 
 */
public class Comparer {

	/**
	 * Creates a new {@link Comparer} and delegates to
	 * {@link #equalsTest(Object, Object, boolean)}.
	 * @param object1 One of the objects, that will be check on equality.
	 * @param object2 One of the objects, that will be check on equality.
	 * @param compareSuperclasses Determines whether the (non static) fields of
	 *                                the superclasses are also compared.
	 * @return Returns, "<b>True</b>" if all compared field values are equal,
	 *         otherwise "<b>False</b>".
	 */
	public static boolean equals(Object object1, Object object2, boolean compareSuperclasses) {
		// Each call gets a fresh instance because the tester keeps no state between comparisons.
		Comparer tester = new Comparer();
		return tester.equalsTest(object1, object2, compareSuperclasses);
	}

	/**
	 * Checks the equality of two objects. The declared field values of the
	 * objects <b>object1</b> and <b>object2</b> will be checked on equality by
	 * using the <tt>fieldsEqualsTest</tt> method. If the boolean
	 * <b>compareSuperclasses</b> is set to [<b>true</b>] then the (non static)
	 * fields of the superclasses will also be checked. Fields marked with
	 * {@link Equals} whose <tt>useInEquals()</tt> returns <b>false</b> are
	 * skipped.
	 * 
	 * @param object1 One of the objects, that will be check on equality.
	 * @param object2 One of the objects, that will be check on equality.
	 * @param compareSuperclasses Determines whether the (non static) fields of
	 *                                the superclasses of the objects are also
	 *                                taken into account, to test the objects on
	 *                                equality.
	 * @return Returns <b>"True"</b> if both objects are the same reference or
	 *         all compared fields match, otherwise <b>"False"</b> if one field
	 *         does not match, only one object is <tt>null</tt> or the runtime
	 *         types differ.
	 * @throws ArgumentNullException    Will be thrown, if <b>object1</b> and
	 *                                      <b>object2</b> both point to
	 *                                      <tt>null</tt>.
	 * @throws IllegalArgumentException Will be thrown, if
	 *                                      <b>compareSuperclasses</b> is set to
	 *                                      <b>true</b> although the class
	 *                                      type of the given objects does not have
	 *                                      any reference to a superclass.
	 */
	public boolean equalsTest(Object object1, Object object2, boolean compareSuperclasses) {

		// Either [object1] or/and [object2] have to <tt>not be</tt> <b>null</b>.
		//
		if (object1 == null && object2 == null) {
			// Two nulls raise an exception rather than counting as equal, so callers must handle
			// this case themselves.
			throw new ArgumentNullException();
		}
		
		// Stays true when both arguments are the same reference, so identical objects skip every
		// field comparison.
		boolean isEqual = true;
		
		// Looking for a <b>pointer</b> equality.
		//
		if (object1 != object2) {

			// 1.) Is either [object1] or/and [object2] <b>null</b>?
			//
			if (object1 == null && object2 != null) {
				isEqual = false;
			}
			else if (object1 != null && object2 == null) {
				isEqual = false;
			}
			else {

				// 2.) Is the [runtime type] of [object1] <b>equal</b> to the [runtime
				// type] of [object2]?
				//
				if (object1.getClass() == object2.getClass()) { 

					// 3.) Compare the field values of [object1] and [object2].
					//

					// Retrieving all declared fields of the class.
					//
					Field[] fieldArray = object1.getClass().getDeclaredFields();

					// Move the fields of the class into a list.
					//
					ArrayList<Field> fieldList = new ArrayList<Field>(Arrays.asList(fieldArray));

					// Include the fields of the superclasses in the Test?
					//
					if (compareSuperclasses) {
						// Determine the superclass of the (current) class.
						//
						Class<?> superclass = object1.getClass().getSuperclass();

						// If [superclass] points to [null] then the class does not have a
						// superclass.
						//
						if (superclass == null) {
							// Only a class without a superclass reaches here, which happens with
							// the plain Object class.
							throw new IllegalArgumentException(
									"Der Vergleich der Felder konnte nicht durchgeführt werden. "
											+ "Es wurde explizit angegeben das die Oberklassen beim Vergleich berücksichtigt werden soll, "
											+ "allerdings hat die übergebene Klasse keine Oberklasse, weil sie entweder vom Typ [Object], [Interface], "
											+ "[primitive Type] oder [void] ist.");
						}

						// Retrieve the (non static) fields of the superclass.
						//
						ReflectionUtilities reflectionUtilities = new ReflectionUtilities();

						// Merge the fields of the superclass into [fieldList].
						//
						fieldList.addAll(reflectionUtilities.retrieveNonStaticFields(superclass));
					}

					// Remove all fields from the [fieldList] that have been marked with the [Equals] annotation and
					// whose
					// useInEquals() method returns false.
					//
					Iterator<Field> it = fieldList.iterator();

					// Annotated fields are filtered before any value is read, so an excluded field
					// is never accessed reflectively.
					while (it.hasNext()) {

						Field tempField = it.next();
						Equals annotation = tempField.getAnnotation(Equals.class);

						// A bare @Equals keeps the field, because useInEquals defaults to true.
						if (annotation != null && annotation.useInEquals() == false) {
							it.remove();
						}
					}

					// Do the [fieldList] check for all fields.
					//
					for (Field field : fieldList) {

						// The previous accessibility flag is saved so it can be put back after the
						// field is read.
						boolean callerAccessibility = field.isAccessible();
						field.setAccessible(true);

						try {
							if (fieldsEqualsTest(field, object1, object2) == false) {
								// Returning early here skips the restore below, so the first field
								// that differs stays accessible.
								return false;
							}
						} catch (IllegalArgumentException e) {
							// The reflective exceptions are wrapped as unchecked ones so
							// equalsTest needs no throws clause.
							throw new RuntimeException(e.getMessage(), e);
						} catch (IllegalAccessException e) {
							throw new RuntimeException(e.getMessage(), e);
						}

						field.setAccessible(callerAccessibility);
					}
				}
				else {
					// Objects of different runtime types are never equal, even when one is a
					// subclass of the other.
					isEqual = false;
				}
			}
		}
		
		return isEqual;
	}

	/**
	 * Compares one field of two objects: nulls and runtime types are checked first, then arrays by
	 * content and other values with equals().
	 */
	boolean fieldsEqualsTest(Field field, Object object1, Object object2)
			throws IllegalArgumentException, IllegalAccessException {

		// Either [object1] or/and [object2] have to <tt>not be</tt> <b>null</b>.
		//
		if (object1 == null && object2 == null) {
			// Matches equalsTest, where two null objects are an error rather than equal.
			throw new ArgumentNullException();
		}
		
		boolean isEqual = true;
		
		// Looking for a <b>pointer</b> equality.
		//
		if (object1 != object2) {

			// 1.) Is either [object1] or/and [object2] <b>null</b>?
			//
			if (object1 == null && object2 != null) {

				isEqual = false;
			}
			else if (object1 != null && object2 == null) {

				isEqual = false;
			}
			// 2.) Is the run-time type of [object1] equal to the run-time type of [object2]?
			//
			else if (object1.getClass() != object2.getClass()) {

				isEqual = false;
			}
			else {

				// [field] has to <tt>not be</tt> <b>null</b>.
				//
				if (field == null) {
					// The field is checked only after the null and type checks, so a null field
					// passes when one object is null or the types differ.
					throw new ArgumentNullException();
				}

				// 3.) Compare the field values of [object1] and [object2].
				//
				Object tempValue1 = field.get(object1);
				// Throws IllegalAccessException unless the caller has already made the field
				// accessible.
				Object tempValue2 = field.get(object2);

				if (tempValue1 == null && tempValue2 == null) {
					// Two null values count as equal, so a pair of unset fields never fails the
					// comparison.
					isEqual = true;
				}
				else if (tempValue1 == null || tempValue2 == null) {

					isEqual = false;
				}
				else if (tempValue1.getClass().isArray() && tempValue2.getClass().isArray()) {

					// Fields are arrays or multidimensional arrays.
					//
					// Wrapping primitives into their object equivalent types gives the ability to
					// use the <tt>deepEquals()</tt> method of the [Arrays] class. There are some
					// performance overheads when wrapping arrays because of boxing the primitives
					// into their wrapper classes. Note that if any of the arrays have more than one
					// dimension, <tt>deepEquals()</tt> performs deep equality between the
					// corresponding elements of the arrays using a recursive call to
					// <tt>deepEquals()</tt>.
					//
					if (tempValue1.getClass().equals(boolean[].class)) {

						// The wrapped [Object[]] arrays of [tempValue1] & [tempValue2]
						// will be stored in [temp1] AND [temp2].
						//
						Object[] temp1 = ArrayConverter.booleanWrapper((boolean[]) tempValue1);
						// Primitive arrays are boxed because Arrays.deepEquals accepts only Object
						// arrays.
						Object[] temp2 = ArrayConverter.booleanWrapper((boolean[]) tempValue2);

						isEqual = Arrays.deepEquals(temp1, temp2);
					}
					else if (tempValue1.getClass().equals(char[].class)) {

						// The wrapped [Object[]] arrays of [tempValue1] & [tempValue2]
						// will be stored in [temp1] AND [temp2].
						//
						Object[] temp1 = ArrayConverter.characterWrapper((char[]) tempValue1);
						Object[] temp2 = ArrayConverter.characterWrapper((char[]) tempValue2);

						isEqual = Arrays.deepEquals(temp1, temp2);
					}
					else if (tempValue1.getClass().equals(byte[].class)) {

						// The wrapped [Object[]] arrays of [tempValue1] & [tempValue2]
						// will be stored in [temp1] AND [temp2].
						//
						Object[] temp1 = ArrayConverter.byteWrapper((byte[]) tempValue1);
						Object[] temp2 = ArrayConverter.byteWrapper((byte[]) tempValue2);

						isEqual = Arrays.deepEquals(temp1, temp2);
					}
					else if (tempValue1.getClass().equals(short[].class)) {

						// The wrapped [Object[]] arrays of [tempValue1] & [tempValue2]
						// will be stored in [temp1] AND [temp2].
						//
						Object[] temp1 = ArrayConverter.shortWrapper((short[]) tempValue1);
						Object[] temp2 = ArrayConverter.shortWrapper((short[]) tempValue2);

						isEqual = Arrays.deepEquals(temp1, temp2);
					}
					else if (tempValue1.getClass().equals(int[].class)) {

						// The wrapped [Object[]] arrays of [tempValue1] & [tempValue2]
						// will be stored in [temp1] AND [temp2].
						//
						Object[] temp1 = ArrayConverter.integerWrapper((int[]) tempValue1);
						Object[] temp2 = ArrayConverter.integerWrapper((int[]) tempValue2);

						isEqual = Arrays.deepEquals(temp1, temp2);
					}
					else if (tempValue1.getClass().equals(long[].class)) {

						// The wrapped [Object[]] arrays of [tempValue1] & [tempValue2]
						// will be stored in [temp1] AND [temp2].
						//
						Object[] temp1 = ArrayConverter.longWrapper((long[]) tempValue1);
						Object[] temp2 = ArrayConverter.longWrapper((long[]) tempValue2);

						isEqual = Arrays.deepEquals(temp1, temp2);
					}
					else if (tempValue1.getClass().equals(float[].class)) {

						// The wrapped [Object[]] arrays of [tempValue1] & [tempValue2]
						// will be stored in [temp1] AND [temp2].
						//
						Object[] temp1 = ArrayConverter.floatWrapper((float[]) tempValue1);
						Object[] temp2 = ArrayConverter.floatWrapper((float[]) tempValue2);

						isEqual = Arrays.deepEquals(temp1, temp2);
					}
					else if (tempValue1.getClass().equals(double[].class)) {

						// The wrapped [Object[]] arrays of [tempValue1] & [tempValue2]
						// will be stored in [temp1] AND [temp2].
						//
						Object[] temp1 = ArrayConverter.doubleWrapper((double[]) tempValue1);
						Object[] temp2 = ArrayConverter.doubleWrapper((double[]) tempValue2);

						isEqual = Arrays.deepEquals(temp1, temp2);
					}
					else {

						// All other objects
						//
						isEqual = Arrays.deepEquals((Object[]) tempValue1, (Object[]) tempValue2);
					}
				}
				else {
					// Non-array values use their own equals(), so a type that doesn't override it
					// is compared by reference.
					isEqual = tempValue1.equals(tempValue2);
				}
			}
		}
		
		return isEqual;
	}
}
