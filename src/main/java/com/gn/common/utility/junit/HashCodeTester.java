package com.gn.common.utility.junit;

import com.gn.common.exception.ArgumentNullException;

/**
 * Klasse testet, ob die Implementierung der Methode {@link Object#hashCode()} einer Klasse der Definition des {@link Object} Kontrakts
 * entspricht.
 */
public class HashCodeTester
{
    /**
     * Diese Methode führt verschiedene Tests durch, welche die Implementierung des Hashcodes überprüfen. Die benötigten Objekte
     * werden über den {@link HashCodeObjectCreator} erzeugt.<br>
     *
     * @param objectCreator Objekt welches die erzeugung der bei den Test benötigten Objekte übernimmt.
     * @return {@code true} bedeutet das alle Test abeschlossen wurden. {@code false} bedeutet das einer oder mehrere der Test fehlgeschlagen
     */
    public boolean test(HashCodeObjectCreator objectCreator)
    {
        // As in EqualityTester, the non-short-circuit & makes all three checks run.
        boolean testSuccessfull = true;
        Object a = null;
        Object b = null;

        if(objectCreator == null)
        {
            throw new ArgumentNullException();
        }

        a = objectCreator.createObject();
        testSuccessfull = testSuccessfull & testRepeatedCalculation(a);

        a = objectCreator.createObject();
        b = objectCreator.createObjectEqualTo(a);
        testSuccessfull = testSuccessfull & testEqualObjects(a, b);

        a = objectCreator.createObject();
        // modifyObject must return a different instance that is still equal to a; otherwise
        // testModifiedObject throws instead of returning false.
        b = objectCreator.modifyObject(a);
        testSuccessfull = testSuccessfull & testModifiedObject(a, b);
        return testSuccessfull;
    }

    /**
     * Test mit dem geprüft wird, ob der zweimal für dasselbe {@link Object} berechnete hash code gleich ist.
     *
     * @param object
     */
    private boolean testRepeatedCalculation(Object object)
    {
        if(object == null)
        {
            throw new ArgumentNullException();
        }

        int hash1 = object.hashCode();
        int hash2 = object.hashCode();

        return hash1 == hash2;
    }

    /**
     * Test mit dem untersucht wird, ob der hash code fuer 2 vergleichbare {@link Object}e der gleiche ist.
     *
     * @param a
     * @param b
     */
    private boolean testEqualObjects(Object a, Object b)
    {
        if(a == null)
        {
            throw new ArgumentNullException();
        }
        if(b == null)
        {
            throw new ArgumentNullException();
        }

        // The same reference would always share a hash code, so the check would prove nothing and
        // is refused.
        if(a == b)
        {
            throw new IllegalArgumentException("Der hash code test konnte nicht durchgeführt werden, da zwei Referenzgleiche Objekte übergeben wurden.");
        }
        // The hash-code contract only applies to equal objects, so an unequal pair is rejected as
        // misuse rather than reported as a failure.
        if(a.equals(b) == false)
        {
            throw new IllegalArgumentException("Der hash code test konnte nicht durchgeführt werden, da nicht zwei gleiche (equals()) Objekte übergeben wurden.");
        }

        int hash1 = a.hashCode();
        int hash2 = b.hashCode();

        return hash1 == hash2;
    }

    /**
     * Test mit dem untersucht wird, ob der hash code eines veränderten {@link Object} gleich bleibt, solange das veränderte
     * Objekt gleich (über {@code equals()}) zum ursprünglichen Objekt ist.
     *
     * @param beforeModification Objekt vor der das Feld verändernden Operation.
     * @param afterModification  Objekt nach der das Feld verändernden Operation.
     */
    private boolean testModifiedObject(Object beforeModification, Object afterModification)
    {
        if(beforeModification == null)
        {
            throw new ArgumentNullException();
        }
        if(afterModification == null)
        {
            throw new ArgumentNullException();
        }

        if(beforeModification == afterModification)
        {
            throw new IllegalArgumentException("Der hash code test konnte nicht durchgeführt werden, da zwei Referenzgleiche Objekte übergeben wurden.");
        }
        // A modification that breaks equality lies outside the contract being tested, so it is
        // rejected with an exception.
        if(beforeModification.equals(afterModification) == false)
        {
            throw new IllegalArgumentException("Der hash code test konnte nicht durchgeführt werden, da nicht zwei gleiche (über equals() bestimmt) Objekte übergeben wurden.");
        }

        int hash1 = beforeModification.hashCode();
        int hash2 = afterModification.hashCode();

        return hash1 == hash2;
    }
}
