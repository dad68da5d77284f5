/*
 * Checks that retrieveFields on ClassAAA counts the fields declared across its three-level class
 * hierarchy.
 */
package com.gn.common.utility.reflections;

import org.junit.Assert;
import org.junit.Test;

public class ReflectionUtilitiesTest {

    @Test
    public void testRetrieveFields() {
        ReflectionUtilities reflUtils = new ReflectionUtilities();
        // 14 is 4 fields from ClassA, 4 from ClassAA and 6 from ClassAAA, so every access level is
        // counted and ClassAAA's redeclared publicClassA and publicClassAA count again beside the
        // superclass fields they hide.
        Assert.assertEquals(14, reflUtils.retrieveFields(ClassAAA.class).size());
    }

    public static class ClassA {

        short defaultClassA;
        private byte privateClassA;
        protected int protectedClassA;
        public String publicClassA;

    }

    public static class ClassAA extends ClassA {

        char defaultClassAA;
        private long privateClassAA;
        protected boolean protectedClassAA;
        public String publicClassAA;

    }

    public static class ClassAAA extends ClassAA {

        double defaultClassAAA;
        private float privateClassAAA;
        protected int protectedClassAAA;
        public String publicClassA;
        public String publicClassAA;
        public String publicClassAAA;

    }

}
