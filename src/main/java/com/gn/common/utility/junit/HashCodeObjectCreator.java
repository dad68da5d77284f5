package com.gn.common.utility.junit;

/**
 * Interface um die Objekte zum testen der Methode {@code hashCode()} erzeugen zu können. Die Implementierung des Interface
 * muss an die Object Ausprägung angepasst werden.
 */
public interface HashCodeObjectCreator<Type>
{
    /**
     * Methode erzeugt ein beliebiges Objekt.
     */
    public Type createObject();

    /**
     * Methode erzeugt ein Duplikat, also ein zum übergebenen Objekt gleiches Objekt. Im Sinne der Defintion der
     * {@link Object#hashCode()} Methode soll {@code a.equals(b) → a.hashCode() == b.hashCode()} gelten.<br>
     *
     * @param a referenzobjekt zu dem ein gleiches Duplikat erzeugt werden soll.
     * @return Duplikat als gleiches Objekt.
     */
    public Type createObjectEqualTo(Type a);

    /**
     * Methode erzeugt zu einem Objekt ein verändertes Objekt, das weiterhin gleich (über {@code equals()}) zum übergebenen
     * Objekt ist.
     *
     * @param a Referenzobjekt zu dem ein verändertes Objekt erzeugt werden soll.
     * @return Verändertes Objekt.
     */
    public Type modifyObject(Type a);
}
