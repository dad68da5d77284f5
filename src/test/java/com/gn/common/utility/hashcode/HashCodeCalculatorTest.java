package com.gn.common.utility.hashcode;

import com.gn.common.exception.ArgumentNullException;
import com.gn.common.utility.equality.EqualityTesterTest;

import org.junit.Assert;
import org.junit.Test;

/**
 * Uses fields of EqualityTesterTest.ClassAAA; each pair of tests changes exactly one field and
 * compares the two hash codes.
 */
public class HashCodeCalculatorTest
{
    /**************************************************************************************
     * => Test calc()
     **************************************************************************************/
    @Test
    /**
     * Test um zu Prüfen ob die Methode calc() bereits mit einem ungültigen Paramter aufgerufen wird.
     *
     */
    public void testHashCodeObjectHashCodeAlgorithmBoolean_Fail_NullTest_1()
    {
        // A null object must be rejected with ArgumentNullException before any reflection starts.
        EqualityTesterTest.ClassAAA object = null;
        DefaultHashCodeAlgorithm algorithm = new DefaultHashCodeAlgorithm();

        HashCodeCalculator calculator = new HashCodeCalculator();
        try
        {
            calculator.calc(object, algorithm, false);
            // Reached only if no exception was thrown, which marks the test as failed.
            Assert.fail();
        }
        catch(ArgumentNullException e)
        {
            //Alles OK
        }
    }

    /**
     * Test um zu Prüfen ob die Methode calc() bereits mit einem ungüligen Paramter aufgerufen wird.
     *
     */
    @Test
    public void testHashCodeObjectHashCodeAlgorithmBoolean_Fail_NullTest_2()
    {
        EqualityTesterTest.ClassAAA object = new EqualityTesterTest.ClassAAA();
        // Calling calc() directly skips the null fallback of calcHashcode(), so a null algorithm
        // must throw.
        DefaultHashCodeAlgorithm algorithm = null;

        HashCodeCalculator calculator = new HashCodeCalculator();
        try
        {
            calculator.calc(object, algorithm, false);
            Assert.fail();
        }
        catch(ArgumentNullException e)
        {
            //Alles OK
        }
    }

    /**
     * Es wird ein Objekt vom Typ {@link EqualityTesterTest.ClassAAA} erzeugt, dessen Feld mit der Annotation {@link Equals} und
     * dem Defaultwert für {@value Equals#useInEquals()} gesetzt wird. Es wird der hash code berechnet. Danach wird erneut
     * ein Objekt vom Typ {@link EqualityTesterTest.ClassAAA} und mit verändertem Feld erzeugt und erneut der
     * hash code berechnet.<br><br>
     *
     * <b>=><u>ERGEBNIS:</u></b><br>
     *  Es darf kein identischer hash code für beide Objekte erzeugt werden.
     */
    @Test
    public void testHashCodeObjectHashCodeAlgorithmBoolean_Success_Annotation_Default()
    {
        // Each test uses a fresh instance for the second value so that only the one changed field
        // differs between the two calls.
        DefaultHashCodeAlgorithm algorithm = new DefaultHashCodeAlgorithm();

        HashCodeCalculator calculator = new HashCodeCalculator();
        EqualityTesterTest.ClassAAA object = new EqualityTesterTest.ClassAAA();

        // A field with the default annotation value is included, so changing it from 0 to 1 must
        // change the hash.
        object.withDefaultAnnotationClassAAA = 0;
        int hashCode1 = calculator.calc(object, algorithm, false);

        object = new EqualityTesterTest.ClassAAA();
        object.withDefaultAnnotationClassAAA = 1;
        int hashCode2 = calculator.calc(object, algorithm, false);

        Assert.assertTrue(hashCode1 != hashCode2);
    }

    /**
     * Es wird ein Objekt vom Typ {@link EqualityTesterTest.ClassAAA} erzeugt, dessen Feld die Annotation {@link Equals}
     * mit dem Wert {@code false} trägt. Es wird der hash code berechnet. Danach wird erneut ein Objekt vom Typ
     * {@link EqualityTesterTest.ClassAAA} und mit verändertem Feld erzeugt. Es wird erneut der hash code berechnet.<br><br>
     *
     * <b>=><u>ERGEBNIS:</u></b><br>
     *  Es muss der identische hash code für beide Objekte erzeugt werden.
     */
    @Test
    public void testHashCodeObjectHashCodeAlgorithmBoolean_Success_Annotation_Negative()
    {
        DefaultHashCodeAlgorithm algorithm = new DefaultHashCodeAlgorithm();

        HashCodeCalculator calculator = new HashCodeCalculator();
        EqualityTesterTest.ClassAAA object = new EqualityTesterTest.ClassAAA();

        // This field carries useInEquals() == false and is removed before hashing, so both hash
        // codes must match.
        object.withNegativeAnnotationClassAAA = 0;
        int hashCode1 = calculator.calc(object, algorithm, false);

        object = new EqualityTesterTest.ClassAAA();
        object.withNegativeAnnotationClassAAA = 1;
        int hashCode2 = calculator.calc(object, algorithm, false);

        Assert.assertTrue(hashCode1 == hashCode2);
    }

    /**
     * Es wird ein Objekt vom Typ {@link EqualityTesterTest.ClassAAA} erzeugt, dessen Feld die Annotation {@link Equals}
     * mit dem Wert {@code true} trägt. Es wird der hash code berechnet. Danach wird erneut ein Objekt vom Typ
     * {@link EqualityTesterTest.ClassAAA} und mit verändertem Feld erzeugt. Es wird erneut der hash code berechnet.<br><br>
     *
     * <b>=><u>ERGEBNIS:</u></b><br>
     *  Es darf kein identischer hash code für beide Objekte erzeugt werden.
     */
    @Test
    public void testHashCodeObjectHashCodeAlgorithmBoolean_Success_Annotation_Positive()
    {
        DefaultHashCodeAlgorithm algorithm = new DefaultHashCodeAlgorithm();

        HashCodeCalculator calculator = new HashCodeCalculator();
        EqualityTesterTest.ClassAAA object = new EqualityTesterTest.ClassAAA();

        // An explicit true keeps the field in the calculation, as does the default.
        object.withPositiveAnnotationClassAAA = 0;
        int hashCode1 = calculator.calc(object, algorithm, false);

        object = new EqualityTesterTest.ClassAAA();
        object.withPositiveAnnotationClassAAA = 1;
        int hashCode2 = calculator.calc(object, algorithm, false);

        Assert.assertTrue(hashCode1 != hashCode2);
    }

    /**
     * Es wird ein Objekt vom Typ {@link EqualityTesterTest.ClassAAA} erzeugt, dessen Feld keine Annotation {@link Equals}
     * trägt. Es wird der hash code berechnet. Danach wird erneut ein Objekt vom Typ
     * {@link EqualityTesterTest.ClassAAA} und mit verändertem Feld erzeugt. Es wird erneut der hash code berechnet.<br><br>
     *
     * <b>=><u>ERGEBNIS:</u></b><br>
     *  Es darf kein identischer hash code für beide Objekte erzeugt werden.
     */
    @Test
    public void testHashCodeObjectHashCodeAlgorithmBoolean_Success_Annotation_Without()
    {
        DefaultHashCodeAlgorithm algorithm = new DefaultHashCodeAlgorithm();

        HashCodeCalculator calculator = new HashCodeCalculator();
        EqualityTesterTest.ClassAAA object = new EqualityTesterTest.ClassAAA();

        // Fields without the annotation are always included unless they are static.
        object.withoutAnnotationClassAAA = 0;
        int hashCode1 = calculator.calc(object, algorithm, false);

        object = new EqualityTesterTest.ClassAAA();
        object.withoutAnnotationClassAAA = 1;
        int hashCode2 = calculator.calc(object, algorithm, false);

        Assert.assertTrue(hashCode1 != hashCode2);
    }

    /**
     * Es wird ein Objekt vom Typ {@link EqualityTesterTest.ClassAAA} erzeugt und einem Feld der Wert {@code null} zugewiesen.
     * Danach wird der Hashcode berechnet.<br><br>
     *
     * <b>=><u>ERGEBNIS:</u></b><br>
     *  Das Verarbeiten einer Feld mit dem Wert {@code null} darf nicht zu einer Exception führen.
     *
     */
    @Test
    public void testHashCodeObjectHashCodeAlgorithmBoolean_Success_NullField()
    {
        EqualityTesterTest.ClassAAA object = new EqualityTesterTest.ClassAAA();
        // Exercises the null branch, where the field contributes 0 instead of calling hashCode()
        // on null.
        object.publicClassAAA = null;

        DefaultHashCodeAlgorithm algorithm = new DefaultHashCodeAlgorithm();
        HashCodeCalculator calculator = new HashCodeCalculator();
        calculator.calc(object, algorithm, false);
    }

    /**
     * Es wird ein Objekt der Klasse {@link EqualityTesterTest.ClassAAA} erzeugt und der Hashcode berechnet.<br><br>
     *
     * <b>=><u>ERGEBNIS:</u></b><br>
     *  Das Verarbeiten einer Klasse mit verschiedenen Feldern darf nicht zu einer Exception führen.
     *
     */
    @Test
    public void testHashCodeObjectHashCodeAlgorithmBoolean_Success()
    {
        // Smoke test only; it passes as long as no exception is thrown for the mixed field types
        // of the class.
        EqualityTesterTest.ClassAAA object = new EqualityTesterTest.ClassAAA();

        DefaultHashCodeAlgorithm algorithm = new DefaultHashCodeAlgorithm();
        HashCodeCalculator calculator = new HashCodeCalculator();
        calculator.calc(object, algorithm, false);
    }
}
