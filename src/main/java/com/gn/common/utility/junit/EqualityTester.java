package com.gn.common.utility.junit;

import com.gn.common.exception.ArgumentNullException;

/**
 * Klasse dient der Prüfung der Implementierung der Methode {@link Object#equals(Object)}.
 */
public class EqualityTester
{
    /**
     * Diese Methode führt verschiedene Tests durch, welche die Implementierung des Equals überprüfen. Die benötigten Objekte
     * werden über den {@link EqualityObjectCreator} erzeugt.<br>
     *
     * @param objectCreator Objekt welches die erzeugung der bei den Test benötigten Objekte übernimmt.
     * @return {@code true} bedeutet das alle Test abeschlossen wurden. {@code false} bedeutet das einer oder mehrere der Test fehlgeschlagen
     */
    public boolean test(EqualityObjectCreator objectCreator)
    {
        // Each check is joined with the non-short-circuit &, so every check runs even after an
        // earlier one has failed.
        boolean testSuccessfull = true;
        Object a = null;
        Object b = null;
        Object c = null;

        if(objectCreator == null)
        {
            throw new ArgumentNullException();
        }

        a = objectCreator.createObject();
        testSuccessfull = testSuccessfull & testReflexivity(a);

        a = objectCreator.createObject();
        // Relies on the creator: createObjectEqualTo must return an object that is equal to a,
        // otherwise the checks test the wrong thing.
        b = objectCreator.createObjectEqualTo(a);
        testSuccessfull = testSuccessfull & testSymmetry(a, b);

        a = objectCreator.createObject();
        b = objectCreator.createObjectNotEqualTo(a);
        // Symmetry is checked for an unequal pair as well as for an equal pair.
        testSuccessfull = testSuccessfull & testSymmetry(a, b);

        a = objectCreator.createObject();
        b = objectCreator.createObjectEqualTo(a);
        c = objectCreator.createObjectEqualTo(b);
        // The four calls cover the equal/not-equal combinations of a-b and b-c.
        testSuccessfull = testSuccessfull & testTransivity(a, b, c);

        a = objectCreator.createObject();
        b = objectCreator.createObjectNotEqualTo(a);
        c = objectCreator.createObjectEqualTo(b);
        testSuccessfull = testSuccessfull & testTransivity(a, b, c);

        a = objectCreator.createObject();
        b = objectCreator.createObjectEqualTo(a);
        c = objectCreator.createObjectNotEqualTo(b);
        testSuccessfull = testSuccessfull & testTransivity(a, b, c);

        a = objectCreator.createObject();
        b = objectCreator.createObjectNotEqualTo(a);
        c = objectCreator.createObjectNotEqualTo(b);
        testSuccessfull = testSuccessfull & testTransivity(a, b, c);

        a = objectCreator.createObject();
        b = objectCreator.createObjectEqualTo(a);
        testSuccessfull = testSuccessfull & testConsistency(a, b);

        a = objectCreator.createObject();
        b = objectCreator.createObjectNotEqualTo(a);
        testSuccessfull = testSuccessfull & testConsistency(a, b);

        a = objectCreator.createObject();
        testSuccessfull = testSuccessfull & testNull(a);


        return testSuccessfull;
    }

    /**
     * Test ob der {@link Object}, wenn er mit sich selbst verglichen wird immer {@code true} liefert. Damit soll abgeprüft werden, das die Implementierung
     * der Methode {@link Object#equals(Object)} die Identifizierung von zwei identischen {@link Object}n erlaubt.
     *
     * @param object Objekt mit dem die Test der {@code equals} Methode durchgeführt werden soll.
     */
    private boolean testReflexivity(Object object)
    {
        // Throws IllegalArgumentException here, whereas the other checks throw
        // ArgumentNullException for a null argument.
        if(object == null)
        {
            throw new IllegalArgumentException();
        }

        return object.equals(object);
    }

    /**
     * Test prüft, ob die {@link Object#equals(Object)} Methode symmetrisch ist:
     * {@code objOne.equals(objTwo) == objTwo.equals(objOne)}.
     *
     * @param a
     * @param b
     */
    private boolean testSymmetry(Object a, Object b)
    {
        if(a == null)
        {
            throw new ArgumentNullException();
        }
        if(b == null)
        {
            throw new ArgumentNullException();
        }

        /*
         * Beide Vergleiche müssen dasselbe Ergebnis liefern.
         */
        return (a.equals(b) && b.equals(a)) || (a.equals(b) || b.equals(a)) == false;
    }

    /**
     * Test zur Transitivität der {@link Object#equals(Object)} Methode: ist a gleich b, so ist a genau dann gleich c,
     * wenn b gleich c ist; ist a ungleich b, so ist a ungleich c, wenn b gleich c ist.
     *
     * @param a
     * @param b
     * @param c
     */
    private boolean testTransivity(Object a, Object b, Object c)
    {
        if(a == null)
        {
            throw new ArgumentNullException();
        }
        if(b == null)
        {
            throw new ArgumentNullException();
        }
        if(c == null)
        {
            throw new ArgumentNullException();
        }

        return a.equals(b) && b.equals(c) && a.equals(c)
                || a.equals(b) == false && b.equals(c) && a.equals(c) == false
                || a.equals(b) && b.equals(c) == false && a.equals(c) == false
                || a.equals(b) == false && b.equals(c) == false;
    }

    /**
     * Test um zu sicherzustellen, dass der mehrmals auf einen {@link Object} ausgeführte Vergleich mittels der Methode
     * {@link Object#equals(Object)} immer das gleiche Ergebnis liefert.<br><br>
     *
     * <b>ERGEBNIS:</b><br>
     * Es wird bei jedem Vergleich das gleiche Ergebnis geliefert. Somit ist das Ergebnis konsistent.
     *
     * @param a Erstes zu vergleichendes {@link Object}.
     * @param b Zweites zu vergleichendes {@link Object}.
     */
    private boolean testConsistency(Object a, Object b)
    {
        if(a == null)
        {
            throw new ArgumentNullException();
        }
        if(b == null)
        {
            throw new ArgumentNullException();
        }

        /*
         * Beide Vergleiche müssen dasselbe Ergebnis liefern.
         */
        return (a.equals(b) && a.equals(b)) || (a.equals(b) || a.equals(b)) == false;
    }

    /**
     * Methode prüft ob der vergleich eines {@link Object} mit {@code null} immer false liefert.
     *
     * @param object
     */
    private boolean testNull(Object object)
    {
        if(object == null)
        {
            throw new ArgumentNullException();
        }

        // equals(null) must return false rather than throw; an exception here propagates out of
        // test().
        return object.equals(null) == false;
    }
}
