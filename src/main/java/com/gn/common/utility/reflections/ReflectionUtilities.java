package com.gn.common.utility.reflections;

import com.gn.common.exception.ArgumentNullException;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Reflection helpers that walk the whole superclass chain of a class.
 */
public class ReflectionUtilities {

	/**
	 * Returns the declared fields of the class and of all its superclasses (hidden fields with
	 * the same name are listed separately).
	 */
	public List<Field> retrieveFields(Class<?> type) {
		if (type == null) {
			throw new ArgumentNullException();
		}

		List<Field> fields = new ArrayList<Field>();
		// Stops after Object, whose getSuperclass() is null; fields of implemented interfaces are
		// never collected.
		for (Class<?> current = type; current != null; current = current.getSuperclass()) {
			// Subclass fields come before superclass fields; the order within one class is
			// whatever getDeclaredFields returns.
			fields.addAll(Arrays.asList(current.getDeclaredFields()));
		}
		return fields;
	}

	/**
	 * Returns the declared non static fields of the class and of all its superclasses.
	 */
	public List<Field> retrieveNonStaticFields(Class<?> type) {
		List<Field> fields = this.retrieveFields(type);
		List<Field> result = new ArrayList<Field>();
		for (Field field : fields) {
			if (!Modifier.isStatic(field.getModifiers())) {
				result.add(field);
			}
		}
		return result;
	}
}
