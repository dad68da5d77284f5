package com.gn.android.common.model.information;

import android.content.pm.ApplicationInfo;
import android.hardware.Camera;

import com.gn.common.exception.ArgumentNullException;
import com.gn.common.utility.array.ArrayConverter;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * A simple utility class to convert a map into an other data type.
 */
public class MapConverter {
	/**
	 * The delimeter used to separate items.
	 */
	private static final String DELIMETER = ", ";
	
	/**
	 * Converts a hash map into a properties object.
	 * @param argument contains the info for the properties object.
	 * @return a properties object with the information from the argument.
	 */
	public Properties convertMap(HashMap<String, Object> argument) {
		if (argument == null) {
			throw new ArgumentNullException();
		}
		
		Properties result = new Properties();
		
		for (Map.Entry<String, Object> currentEntry : argument.entrySet()) {
			String newKey = currentEntry.getKey();
			Object newValue = currentEntry.getValue();
			
			// Null values and values whose toString() is empty are both stored as the text "null",
			// so an empty string never reaches the result and callers cannot tell the two cases
			// apart.
			if (newValue == null || newValue.toString().length() == 0) {
				newValue = "null";
			}
			else if (newValue instanceof List<?>) {
				newValue = convertListToString((List<?>) newValue);
			} 
			else if (newValue.getClass().equals(Camera.Size.class)) {
				newValue = convertSizeToString((Camera.Size) newValue);
			} 
			else if (newValue.getClass().isArray()) {
				newValue = convertArrayToString(newValue);
			}
			else if (newValue.getClass().equals(File.class)) {
				newValue = ((File) newValue).getAbsolutePath();
			}
			else if (newValue.getClass().equals(ApplicationInfo.class)) {
				// The application info is flattened into its own keys and merged into the result;
				// its map key is dropped, and merged keys overwrite any entry already stored under
				// the same name.
				Properties temp = new ApplicationInfoUtilities((ApplicationInfo) newValue).toProperties();
				result.putAll(temp);
				
				// Skips the put below, since the entry has already been merged key by key.
				continue;
			}
			
			
			// Every stored value is a String, so the result can be written with Properties.store.
			result.put(newKey, String.valueOf(newValue));
		}
		
		return result;
	}
	
	/**
	 * Converts an array object into a string, if possible.
	 * @param array is an array object.
	 * @return a string representation of the array.
	 */
	private String convertArrayToString(Object array) {
		if (array == null) {
			return "";
		}
		
		// Primitive arrays cannot be cast to Object[], so each primitive type is boxed first; any
		// other array is assumed to hold objects.
		Object[] arrayTyped = null;
		
		if (array.getClass().equals(boolean[].class)) {
			arrayTyped = ArrayConverter.booleanWrapper((boolean[]) array);
		}
		else if (array.getClass().equals(char[].class)) {
			arrayTyped = ArrayConverter.characterWrapper((char[]) array);
		}
		else if (array.getClass().equals(byte[].class)) {
			arrayTyped = ArrayConverter.byteWrapper((byte[]) array);
		}
		else if (array.getClass().equals(short[].class)) {
			arrayTyped = ArrayConverter.shortWrapper((short[]) array);
		}
		else if (array.getClass().equals(int[].class)) {
			arrayTyped = ArrayConverter.integerWrapper((int[]) array);
		}
		else if (array.getClass().equals(long[].class)) {
			arrayTyped = ArrayConverter.longWrapper((long[]) array);
		}
		else if (array.getClass().equals(float[].class)) {
			arrayTyped = ArrayConverter.floatWrapper((float[]) array);
		}
		else if (array.getClass().equals(double[].class)) {
			arrayTyped = ArrayConverter.doubleWrapper((double[]) array);
		}
		else {
			arrayTyped = (Object[]) array;
		}
		
		// Calls the Object[] overload, because arrayTyped is statically typed as Object[].
		return convertArrayToString(arrayTyped);
	}
	
	/**
	 * Converts an array into a string, if possible.
	 * @param array is an array.
	 * @return a string representation of the array.
	 */
	private String convertArrayToString(Object[] array) {
		if (array == null) {
			return "";
		}
		
		StringBuilder result = new StringBuilder();
		
		for (Object currentObject : array) {
			// A null element throws a NullPointerException here.
			result.append(currentObject.toString());
			result.append(DELIMETER);
		}
		
		// Removes the trailing delimiter, e.g. {1, 2} builds "1, 2, " and ends as "1, 2"; an empty
		// array gives "".
		if (array.length > 0) {
			result.setLength(result.length() - DELIMETER.length());
		}
		
		return result.toString();
	}
	
	/**
	 * Converts a list into a string, if possible.
	 * @param list is a list. The elements are converted into a string.
	 * @return a string value of the list given by the argument.
	 */
	private String convertListToString(List<?> list) {
		if (list == null) {
			return "";
		}
		
		StringBuilder result = new StringBuilder();
		
		for (Object currentObject : list) {
			// Nested arrays and sizes get the same formatting as top-level values; a null element
			// throws here.
			if (currentObject.getClass().isArray()) {
				String temp = convertArrayToString(currentObject);
				result.append(temp);
			}
			else if (currentObject.getClass().equals(Camera.Size.class)) {
				String temp = convertSizeToString((Camera.Size) currentObject);
				result.append(temp);
			}
			else {
				String temp = currentObject.toString();
				result.append(temp);
			}

			result.append(DELIMETER);
		}
		
		// Removes the trailing delimiter; an empty list gives "".
		if (list.size() > 0) {
			result.setLength(result.length() - DELIMETER.length());
		}

		return result.toString();
	}

	/**
	 * Converts a size object into a string.
	 * @param size contains information about the size of a camera preview.
	 * @return a string representation of the {@link Camera.Size} object given by the argument.
	 */
	private String convertSizeToString(Camera.Size size) {
		if (size == null) {
			return "";
		}
		
		// For example, a 640 by 480 size gives "640 x 480".
		String result = "" + size.width + " x " + size.height;
		
		return result;
	}
}
