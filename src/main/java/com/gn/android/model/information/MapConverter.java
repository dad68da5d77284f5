/*
 * Turns a map of mixed value types into Properties holding only strings, and picks the text form
 * by each value's type. Lists and arrays are joined with ", ", a Camera.Size becomes "width x
 * height", a File becomes its absolute path, and an ApplicationInfo is expanded into the
 * properties produced by ApplicationInfoUtilities. The class holds no state besides the delimiter
 * constant, so one instance can convert any number of maps.
 */
package com.gn.android.model.information;

import android.content.pm.ApplicationInfo;
import android.hardware.Camera;

import com.gn.common.exception.ArgumentNullException;
import com.gn.common.utility.array.ArrayConverter;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map.Entry;
import java.util.Properties;
import java.util.Set;

public class MapConverter
{
	private final static String DELIMETER = ", ";

	public Properties convertMap(final HashMap<String, Object> informations)
	{
		if (informations == null)
		{
			throw new ArgumentNullException();
		}

		Properties properties = new Properties();

		Set<Entry<String, Object>> entrySet = informations.entrySet();
		Iterator<Entry<String, Object>> iterator = entrySet.iterator();
		while (iterator.hasNext())
		{
			Entry<String, Object> entry = iterator.next();
			String key = entry.getKey();
			Object value = entry.getValue();

			// This test comes first so that the getClass calls below never see null. Any value
			// whose toString is empty is also stored as "null".
			if (value == null || value.toString().length() == 0)
			{
				value = "null";
			}
			else if (value instanceof List)
			{
				value = convertListToString((List<?>) value);
			}
			else if (value.getClass().equals(Camera.Size.class))
			{
				value = convertSizeToString((Camera.Size) value);
			}
			else if (value.getClass().isArray())
			{
				value = convertArrayToString(value);
			}
			else if (value.getClass().equals(File.class))
			{
				value = ((File) value).getAbsolutePath();
			}
			else if (value.getClass().equals(ApplicationInfo.class))
			{
				// TODO: Möglich machen das hier nicht das property zurückgegeben wird, sondern in das hier befindliche property geschrieben wird und entsprechend gekennzeichnet wird.
				ApplicationInfoUtilities applicationInfoUtilities = new ApplicationInfoUtilities((ApplicationInfo) value);
				Properties applicationInfos = applicationInfoUtilities.toProperties();
				// The ApplicationInfo properties are merged under their own keys, and continue
				// skips the put below, so this entry's map key never appears in the result.
				properties.putAll(applicationInfos);
				continue;
			}

			properties.put(key, String.valueOf(value));
		}

		return properties;
	}

	/**
	 * Primitive arrays cannot be cast to Object[], so each primitive type is boxed through
	 * ArrayConverter first. Any other array is a reference array and is cast directly.
	 */
	private String convertArrayToString(final Object array)
	{
		Object[] wrappedArray;
		String string;

		if (array == null)
		{
			string = "";
		}
		else
		{
			if (array.getClass().equals(boolean[].class))
			{
				wrappedArray = ArrayConverter.booleanWrapper((boolean[]) array);
			}
			else if (array.getClass().equals(char[].class))
			{
				wrappedArray = ArrayConverter.characterWrapper((char[]) array);
			}
			else if (array.getClass().equals(byte[].class))
			{
				wrappedArray = ArrayConverter.byteWrapper((byte[]) array);
			}
			else if (array.getClass().equals(short[].class))
			{
				wrappedArray = ArrayConverter.shortWrapper((short[]) array);
			}
			else if (array.getClass().equals(int[].class))
			{
				wrappedArray = ArrayConverter.integerWrapper((int[]) array);
			}
			else if (array.getClass().equals(long[].class))
			{
				wrappedArray = ArrayConverter.longWrapper((long[]) array);
			}
			else if (array.getClass().equals(float[].class))
			{
				wrappedArray = ArrayConverter.floatWrapper((float[]) array);
			}
			else if (array.getClass().equals(double[].class))
			{
				wrappedArray = ArrayConverter.doubleWrapper((double[]) array);
			}
			else
			{
				wrappedArray = (Object[]) array;
			}

			// wrappedArray has the static type Object[], so this call goes to the Object[]
			// overload below, not back into this method.
			string = convertArrayToString(wrappedArray);
		}

		return string;
	}

	private String convertArrayToString(final Object[] array)
	{
		String string;

		if (array != null)
		{
			StringBuilder stringBuilder = new StringBuilder();
			String delimeter = DELIMETER;
			for (Object object : array)
			{
				// Each element's toString is used, so a null element throws NullPointerException
				// here.
				stringBuilder.append(object.toString());
				stringBuilder.append(delimeter);
			}
			if (array.length > 0)
			{
				// This removes the last delimiter. For example, {1, 2, 3} first becomes "1, 2, 3,
				// " and then "1, 2, 3". An empty array yields "".
				stringBuilder.setLength(stringBuilder.length() - delimeter.length());
			}
			string = stringBuilder.toString();
		}
		else
		{
			string = "";
		}

		return string;
	}

	private String convertListToString(final List<?> list)
	{
		String string;

		if (list != null)
		{
			StringBuilder stringBuilder = new StringBuilder();
			for (Object object : list)
			{
				// Nested arrays and sizes in a list get the same formatting as top-level values. A
				// null element throws NullPointerException at getClass.
				if (object.getClass().isArray())
				{
					stringBuilder.append(convertArrayToString(object));
				}
				else if (object.getClass().equals(Camera.Size.class))
				{
					stringBuilder.append(convertSizeToString((Camera.Size) object));
				}
				else
				{
					stringBuilder.append(object.toString());
				}
				stringBuilder.append(DELIMETER);
			}
			if (list.size() > 0)
			{
				stringBuilder.setLength(stringBuilder.length() - DELIMETER.length());
			}
			string = stringBuilder.toString();
		}
		else
		{
			string = "";
		}

		return string;
	}

	private String convertSizeToString(final Camera.Size size)
	{
		String string;

		if (size != null)
		{
			// A size with width 640 and height 480 becomes "640 x 480".
			string = new StringBuilder().append(size.width).append(" x ").append(size.height).toString();
		}
		else
		{
			string = "";
		}

		return string;
	}
}
