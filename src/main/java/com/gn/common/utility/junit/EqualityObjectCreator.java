package com.gn.common.utility.junit;

/**
 * Interface um die Objekte zum testen der Methode {@code equals()} erzeugen zu können. Die Implementierung des Interface muss
 * an die Object Ausprägung angepasst werden.
 */
public interface EqualityObjectCreator<Type>
{
    /**
     * Methode erzeugt ein beliebiges Objekt.
     */
    public Type createObject();

    /**
     * Methode erzeugt ein Objekt {@code b} so, dass zu einem übergebenen Objekt {@code a} gilt: {@code a.equals(b)}.
     *
     * @param a Objekt zu dem ein gleiches (über {@code equals()}) Objekt erzeugt werden soll.
     */
    public Type createObjectEqualTo(Type a);

    /**
     * Methode erzeugt ein Objekt {@code b} so, dass zu einem übergebenen Objekt {@code a} gilt: {@code !a.equals(b)}.
     *
     * @param a Objekt zu dem ein nicht gleiches (über {@code equals()}) Objekt erzeugt werden soll.
     */
    public Type createObjectNotEqualTo(Type a);
}
