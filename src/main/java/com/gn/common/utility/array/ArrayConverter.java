/*
 * Turns primitive arrays into arrays of their wrapper type by autoboxing each element, and turns a
 * Byte array back into bytes by unboxing. Every method first rejects a null array with
 * ArgumentNullException, then allocates a result of the same length and copies index by index, so
 * an empty input gives a new empty array. The methods keep no state and never call one another.
 */
package com.gn.common.utility.array;

import com.gn.common.exception.ArgumentNullException;

/**
 * Converts arrays of primitives into arrays of their wrapper type and back.
 */
public class ArrayConverter {

	public static Boolean[] booleanWrapper(boolean[] array) {
		if (array == null) {
			throw new ArgumentNullException();
		}
		Boolean[] result = new Boolean[array.length];
		for (int i = 0; i < array.length; i++) {
			// Autoboxing happens here, so {true, false} becomes a Boolean array holding TRUE and
			// FALSE in the same order.
			result[i] = array[i];
		}
		return result;
	}

	public static Character[] characterWrapper(char[] array) {
		if (array == null) {
			throw new ArgumentNullException();
		}
		Character[] result = new Character[array.length];
		for (int i = 0; i < array.length; i++) {
			result[i] = array[i];
		}
		return result;
	}

	public static Byte[] byteWrapper(byte[] array) {
		if (array == null) {
			throw new ArgumentNullException();
		}
		Byte[] result = new Byte[array.length];
		for (int i = 0; i < array.length; i++) {
			result[i] = array[i];
		}
		return result;
	}

	public static Short[] shortWrapper(short[] array) {
		if (array == null) {
			throw new ArgumentNullException();
		}
		Short[] result = new Short[array.length];
		for (int i = 0; i < array.length; i++) {
			result[i] = array[i];
		}
		return result;
	}

	public static Integer[] integerWrapper(int[] array) {
		if (array == null) {
			throw new ArgumentNullException();
		}
		Integer[] result = new Integer[array.length];
		for (int i = 0; i < array.length; i++) {
			result[i] = array[i];
		}
		return result;
	}

	public static Long[] longWrapper(long[] array) {
		if (array == null) {
			throw new ArgumentNullException();
		}
		Long[] result = new Long[array.length];
		for (int i = 0; i < array.length; i++) {
			result[i] = array[i];
		}
		return result;
	}

	public static Float[] floatWrapper(float[] array) {
		if (array == null) {
			throw new ArgumentNullException();
		}
		Float[] result = new Float[array.length];
		for (int i = 0; i < array.length; i++) {
			result[i] = array[i];
		}
		return result;
	}

	public static Double[] doubleWrapper(double[] array) {
		if (array == null) {
			throw new ArgumentNullException();
		}
		Double[] result = new Double[array.length];
		for (int i = 0; i < array.length; i++) {
			result[i] = array[i];
		}
		return result;
	}

	/**
	 * Unlike the wrapper methods, this direction cannot take every input, because each element
	 * must be unboxed.
	 */
	public static byte[] bytePrimitives(Byte[] array) {
		if (array == null) {
			throw new ArgumentNullException();
		}
		byte[] result = new byte[array.length];
		for (int i = 0; i < array.length; i++) {
			// Unboxing a null element throws NullPointerException, and the partly filled result is
			// then never returned.
			result[i] = array[i];
		}
		return result;
	}
}
