package com.gn.common.utility.equality;

import com.gn.common.exception.ArgumentNullException;

import java.lang.reflect.Field;

import org.junit.Assert;
import org.junit.Test;

/**
 * The nested classes form a three-level chain, ClassA to ClassAA to ClassAAA, that tests the
 * superclass option and the Equals annotation.
 */
public class EqualityTesterTest {

	/**
	 * @see Comparer#equalsTest(Object,
	 *      Object, boolean)
	 */
	@Test
	public final void testEqualsObjectObject_Fail_NullTest_1() {
		// Both arguments are null, which must raise ArgumentNullException instead of returning a
		// result.
		ClassAAA class1 = null;
		ClassAAA testClass = null;

		Comparer test = new Comparer();
		try {
			test.equalsTest(class1, testClass, false);

			Assert.fail();
		}
		catch (ArgumentNullException ex) {
		}
	}

	/**
	 * @see Comparer#equalsTest(Object,
	 *      Object, boolean)
	 */
	@Test
	public final void testEqualsObjectObject_Fail_UseClassWithoutSuperclass() {
		// Plain Object has no superclass, so asking to compare superclass fields must throw.
		Object class1 = new Object();
		Object testClass = new Object();

		Comparer test = new Comparer();
		try {
			test.equalsTest(class1, testClass, true);

			Assert.fail("Die Objekte müssen in diesem Fall eine Superklasse haben.");
		}
		catch (IllegalArgumentException ex) {
		}
	}

	/**
	 * @see Comparer#equalsTest(Object,
	 *      Object, boolean)
	 */
	@Test
	public final void testEqualsObjectObject_Success_Annotation_Default() {
		// A bare @Equals keeps the field, so these different values must make the objects unequal.
		ClassAAA class1 = new ClassAAA();
		class1.withDefaultAnnotationClassAAA = 0;

		ClassAAA testClass = new ClassAAA();
		testClass.withDefaultAnnotationClassAAA = 1;

		Comparer test = new Comparer();
		Assert.assertFalse(test.equalsTest(class1, testClass, false));
	}

	/**
	 * @see Comparer#equalsTest(Object,
	 *      Object, boolean)
	 */
	@Test
	public final void testEqualsObjectObject_Success_Annotation_Negative() {
		// A field excluded with useInEquals false is ignored, so the objects compare equal despite
		// different values.
		ClassAAA class1 = new ClassAAA();
		class1.withNegativeAnnotationClassAAA = 0;

		ClassAAA testClass = new ClassAAA();
		testClass.withNegativeAnnotationClassAAA = 1;

		Comparer test = new Comparer();
		Assert.assertTrue(test.equalsTest(class1, testClass, false));
	}

	/**
	 * @see Comparer#equalsTest(Object,
	 *      Object, boolean)
	 */
	@Test
	public final void testEqualsObjectObject_Success_Annotation_Positive() {
		ClassAAA class1 = new ClassAAA();
		class1.withPositiveAnnotationClassAAA = 0;

		ClassAAA testClass = new ClassAAA();
		testClass.withPositiveAnnotationClassAAA = 1;

		Comparer test = new Comparer();
		Assert.assertFalse(test.equalsTest(class1, testClass, false));
	}

	/**
	 * @see Comparer#equalsTest(Object,
	 *      Object, boolean)
	 */
	@Test
	public final void testEqualsObjectObject_Success_Annotation_Without() {
		// A field without the annotation is always compared.
		ClassAAA class1 = new ClassAAA();
		class1.withoutAnnotationClassAAA = 0;

		ClassAAA testClass = new ClassAAA();
		testClass.withoutAnnotationClassAAA = 1;

		Comparer test = new Comparer();
		Assert.assertFalse(test.equalsTest(class1, testClass, false));
	}

	/**
	 * @see Comparer#equalsTest(Object,
	 *      Object, boolean)
	 */
	@Test
	public final void testEqualsObjectObject_Success_NullTest_1() {
		ClassAAA class1 = null;
		ClassAAA testClass = new ClassAAA();

		Comparer test = new Comparer();
		Assert.assertFalse(test.equalsTest(class1, testClass, false));
	}

	/**
	 * @see Comparer#equalsTest(Object,
	 *      Object, boolean)
	 */
	@Test
	public final void testEqualsObjectObject_Success_NullTest_2() {
		ClassAAA class1 = new ClassAAA();
		ClassAAA testClass = null;

		Comparer test = new Comparer();
		Assert.assertFalse(test.equalsTest(class1, testClass, false));
	}

	/**
	 * @see Comparer#equalsTest(Object,
	 *      Object, boolean)
	 */
	@Test
	public final void testEqualsObjectObject_Success_UsesSuperclassFields() {
		// Only ClassAAA's direct superclass is merged, so a difference in ClassA's field does not
		// by itself decide equality here; ClassAAA's own fields also take part.
		ClassAAA class1 = new ClassAAA();
		class1.publicClassA = "A";

		ClassAAA testClass = new ClassAAA();
		testClass.publicClassA = "B";

		Comparer test = new Comparer();
		Assert.assertFalse(test.equalsTest(class1, testClass, true));
	}

	/**
	 * @see Comparer#equalsTest(Object,
	 *      Object, boolean)
	 */
	@Test
	public final void testEqualsObjectObject_Success_WithoutSuperclass() {
		ClassAAA class1 = new ClassAAA();
		ClassAAA testClass = new ClassAAA();
		
		Comparer test = new Comparer();
		Assert.assertTrue(test.equalsTest(class1, testClass, false));
	}

	/**
	 * @see Comparer#equalsTest(Object,
	 *      Object, boolean)
	 */
	@Test
	public final void testEqualsObjectObject_Success_WithSuperclass() {
		// This field is declared in ClassAAA itself, so it is compared whether or not superclass
		// fields are included.
		ClassAAA class1 = new ClassAAA();
		class1.privateClassAAA = 0.0f;

		ClassAAA testClass = new ClassAAA();
		testClass.privateClassAAA = 1.0f;

		Comparer test = new Comparer();
		Assert.assertFalse(test.equalsTest(class1, testClass, true));
	}

	/**
	 * @see Comparer#fieldsEqualsTest(Field, Object, Object)
	 */
	@Test
	public final void testFieldsEquals_Fail_FieldParameter_NullTest_1() 
			throws IllegalArgumentException, IllegalAccessException, SecurityException, NoSuchFieldException {
		ClassAA class1 = new ClassAA();
		ClassAA testClass = new ClassAA();
		
		// The objects are non-null and of the same type, so execution reaches the field null
		// check.
		Field field = null;

		Comparer test = new Comparer();
		try {
			test.fieldsEqualsTest(field, class1, testClass);

			Assert.fail();
		}
		catch (ArgumentNullException ex) {
		}
	}

	/**
	 * @see Comparer#fieldsEqualsTest(Field, Object, Object)
	 */
	@Test
	public final void testFieldsEquals_Fail_ObjectParameter_NullTest_1() 
			throws IllegalArgumentException, IllegalAccessException, SecurityException, NoSuchFieldException {
		ClassAA class1 = null;
		ClassAA testClass = null;
		
		Field field = ClassAA.class.getDeclaredField("privateClassAA");

		Comparer test = new Comparer();
		try {
			test.fieldsEqualsTest(field, class1, testClass);

			Assert.fail("Die Objekte dürfen nicht [null] sein.");
		}
		catch (ArgumentNullException ex) {
		}
	}

	/**
	 * @see Comparer#fieldsEqualsTest(Field, Object, Object)
	 */
	@Test
	public final void testFieldsEquals_Success_1() 
			throws IllegalArgumentException, IllegalAccessException, SecurityException, NoSuchFieldException {
		ClassAA class1 = new ClassAA();
		ClassAA testClass = new ClassAA();
		
		Field field = ClassAA.class.getDeclaredField("privateClassAA");
		// fieldsEqualsTest does not change accessibility, so the test opens the private field
		// itself.
		field.setAccessible(true);

		Comparer test = new Comparer();
		Assert.assertTrue(test.fieldsEqualsTest(field, class1, testClass));
	}

	/**
	 * @see Comparer#fieldsEqualsTest(Field, Object, Object)
	 */
	@Test
	public final void testFieldsEquals_Success_DifferentFieldValue() 
			throws IllegalArgumentException, IllegalAccessException, SecurityException, NoSuchFieldException {
		ClassAA class1 = new ClassAA();
		class1.publicClassAA = "A";

		ClassAA testClass = new ClassAA();
		testClass.publicClassAA = "B";
		
		Field field = ClassAA.class.getDeclaredField("publicClassAA");
		field.setAccessible(true);

		Comparer test = new Comparer();
		Assert.assertFalse(test.fieldsEqualsTest(field, class1, testClass));
	}

	/**
	 * @see Comparer#fieldsEqualsTest(Field, Object, Object)
	 */
	@Test
	public final void testFieldsEquals_Success_ObjectParameter_DifferentClassTypes() 
			throws IllegalArgumentException, IllegalAccessException, SecurityException, NoSuchFieldException {
		ClassAA class1 = new ClassAA();
		// Runtime types differ, so the result is false before the field is ever read.
		ClassB testClass = new ClassB();
		
		Field field = ClassAA.class.getDeclaredField("privateClassAA");
		field.setAccessible(true);

		Comparer test = new Comparer();
		Assert.assertFalse(test.fieldsEqualsTest(field, class1, testClass));
	}

	/**
	 * @see Comparer#fieldsEqualsTest(Field, Object, Object)
	 */
	@Test
	public final void testFieldsEquals_Success_ObjectParameter_NullTest_2() 
			throws IllegalArgumentException, IllegalAccessException, SecurityException, NoSuchFieldException {
		ClassAA class1 = new ClassAA();
		ClassAA testClass = null;
		
		// The field is left inaccessible on purpose: the null check returns false before the field
		// is read.
		Field field = ClassAA.class.getDeclaredField("privateClassAA");

		Comparer test = new Comparer();
		Assert.assertFalse(test.fieldsEqualsTest(field, class1, testClass));
	}

	/**
	 * @see Comparer#fieldsEqualsTest(Field, Object, Object)
	 */
	@Test
	public final void testFieldsEquals_Success_ObjectParameter_NullTest_3() 
			throws IllegalArgumentException, IllegalAccessException, SecurityException, NoSuchFieldException {
		ClassAA class1 = null;
		ClassAA testClass = new ClassAA();
		
		Field field = ClassAA.class.getDeclaredField("privateClassAA");

		Comparer test = new Comparer();
		Assert.assertFalse(test.fieldsEqualsTest(field, class1, testClass));
	}

	/**
	 * @see Comparer#fieldsEqualsTest(Field, Object, Object)
	 */
	@Test
	public final void testFieldsEquals_Success_ObjectParameter_SameReference() 
			throws IllegalArgumentException, IllegalAccessException, SecurityException, NoSuchFieldException {
		ClassAA class1 = new ClassAA();
		// The same reference returns true at once without touching the field.
		ClassAA testClass = class1;
		
		Field field = ClassAA.class.getDeclaredField("privateClassAA");
		field.setAccessible(true);

		Comparer test = new Comparer();
		Assert.assertTrue(test.fieldsEqualsTest(field, class1, testClass));
	}

	public class ClassB {
	}

	public static class ClassA {

		@Override
		public int hashCode() {
			// Each class overrides hashCode with a different constant, so the comparer cannot
			// depend on hashCode to decide equality.
			return 7;
		}

		short defaultClassA;
		private byte privateClassA;
		protected int protectedClassA;
		public String publicClassA;
	}

	public static class ClassAA extends ClassA {

		@Override
		public int hashCode() {
			return 31;
		}

		char defaultClassAA;
		private long privateClassAA;
		protected boolean protectedClassAA;
		public String publicClassAA;
	}

	public static class ClassAAA extends ClassAA {

		@Override
		public int hashCode() {
			return 11;
		}

		double defaultClassAAA;
		private float privateClassAAA;
		protected int protectedClassAAA;
		public String publicClassAAA;

		public int withoutAnnotationClassAAA;
		@Equals
		public int withDefaultAnnotationClassAAA;
		@Equals(useInEquals = true)
		public int withPositiveAnnotationClassAAA;
		@Equals(useInEquals = false)
		public int withNegativeAnnotationClassAAA;
	}
}
