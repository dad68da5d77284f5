package com.gn.common.utility.hashcode;

import com.gn.common.exception.ArgumentNullException;
import com.gn.common.utility.equality.Equals;
import com.gn.common.utility.reflections.ReflectionUtilities;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * Diese Klasse dient als Hilfsklasse bei der Implementierung der Methode {@link #hashCode()} für Domainobjekte. Mittels dieser Klasse kann,
 * unter Verwendung von Java Reflections die Implementierung der Methode automatisiert werden.
 */
public class HashCodeCalculator
{
    /**
     * Uses the default algorithm and only the fields declared in the object's own class.
     */
    public static int calcHashcode(final Object object)
    {
        return calcHashcode(object, new DefaultHashCodeAlgorithm());
    }

    public static int calcHashcode(final Object object, final HashCodeAlgorithm algorithm)
    {
        // A null algorithm falls back to the default here, unlike calc(), which throws.
        return calcHashcode(object, algorithm != null ? algorithm : new DefaultHashCodeAlgorithm(), false);
    }

    /**
     * Statisch Methode über die der hash code des übergebenen Objekts berechnet werden kann.
     *
     * @param object                      Das Objekt dessen Hashcode berechnet werden soll.
     * @param algorithm                   Algorithmus zur Berechnung des hash codes.
     * @param includeFieldsFromSuperClass Zeigt an ob die Felder der Superklasse in die Berechnung einbezogen werden sollen.
     * @return Hash code des übergebenen Objekts.
     */
    public static int calcHashcode(final Object object, final HashCodeAlgorithm algorithm, final boolean includeFieldsFromSuperClass)
    {
        HashCodeCalculator calculator = new HashCodeCalculator();
        return calculator.calc(object, algorithm, includeFieldsFromSuperClass);
    }

    public static int calcHashcode(final Object object, final boolean includeFieldsFromSuperClass)
    {
        return calcHashcode(object, new DefaultHashCodeAlgorithm(), includeFieldsFromSuperClass);
    }

    /**
     * Methode über die der hash code des übergebenen Objekts berechnet werden kann.
     *
     * @param object                      Das Objekt dessen Hashcode berechnet werden soll.
     * @param algorithm                   Algorithmus zur Berechnung des hash codes.
     * @param includeFieldsFromSuperClass Zeigt an ob die Felder der Superklasse in die Berechnung einbezogen werden sollen.
     * @return Hash code des übergebenen Objekts.
     */
    public int calc(final Object object, final HashCodeAlgorithm algorithm, final boolean includeFieldsFromSuperClass)
    {
        Field[] fields = null;
        List<Field> fieldsList = null;

        if(object == null)
        {
            throw new ArgumentNullException();
        }
        if(algorithm == null)
        {
            throw new ArgumentNullException();
        }

        // getDeclaredFields() gives no guaranteed order, so the combined hash is only stable
        // within one running JVM and must not be persisted.
        fields = object.getClass().getDeclaredFields();
        fieldsList = new ArrayList<Field>(Arrays.asList(fields));

        if(includeFieldsFromSuperClass == true)
        {
            ReflectionUtilities reflectionUtilities = null;
            Class<?> superClass = object.getClass().getSuperclass();

            /*
             * Prüfen ob die Objektklasse überhaupt eine Oberklasse hat.
             */
            if(superClass == null)
            {
                // Only reachable when the runtime class has no superclass; a class extending
                // Object directly has Object as its superclass and passes this check.
                throw new IllegalArgumentException("Der Vergleich der Felder konnte nicht durchgeführt werden. Es wurde explizit "
                        + "angegeben das die Oberklassen beim Vergleich berücksichtigt werden soll, allerdings hat die übergebene Klasse "
                        + "keine Oberklasse, weil sie entweder vom Typ [Object], [Interface], [primitive Type] oder [void] ist.");
            }

            reflectionUtilities = new ReflectionUtilities();

            // Superclass fields are appended after the object's own fields, so their hashes come
            // last in the combined value.
            fieldsList.addAll(reflectionUtilities.retrieveFields(superClass));
        }

        /*
         * Nun alle nicht vergleichbaren Felder aus der Liste entfernen.
         */
        Iterator<Field> fieldsIt = fieldsList.iterator();
        while(fieldsIt.hasNext())
        {
            Field field = null;

            field = fieldsIt.next();

            /*
             * Zu vergleichende Felder müssen nicht statisch sein.
             */
            if(Modifier.isStatic(field.getModifiers()))
            {
                // Static fields belong to the class, not the instance, so they would give every
                // instance the same contribution.
                fieldsIt.remove();
                continue;
            }

            /*
             * Felder mit der Annotation '@Equals', bei denen useInEquals() den Wert false hat, werden nicht berücksichtigt.
             */
            Equals annotation = field.getAnnotation(Equals.class);

            if(annotation != null)
            {
                if(annotation.useInEquals() == false)
                {
                    // Keeps hashCode consistent with an equals() that ignores the same fields:
                    // objects differing only in these fields still hash alike.
                    fieldsIt.remove();
                }
            }
        }

        int[] hashcodes = new int[fieldsList.size()];
        for(int i = 0; i < fieldsList.size(); i++)
        {
            Field field = null;
            Object instance = null;
            int hashcode = -1;
            boolean isAccessible = true;

            field = fieldsList.get(i);

            // The previous accessibility is remembered so it can be restored after reading the
            // value.
            isAccessible = field.isAccessible();
            field.setAccessible(true);
            try
            {
                instance = field.get(object);
            }
            catch(IllegalArgumentException e)
            {
                // Reflection failures are wrapped unchecked so callers of hashCode() need not
                // handle checked exceptions.
                throw new RuntimeException(e.getMessage(), e);
            }
            catch(IllegalAccessException e)
            {
                throw new RuntimeException(e.getMessage(), e);
            }

            if(instance == null)
            {
                // A null field contributes 0, so a null field and a field whose value hashes to 0
                // are indistinguishable.
                hashcode = 0;
            }
            else if(instance.getClass().isArray())
            {
                /*
                 * Wichtig!
                 * Sollte es sich um ein Array handeln, so muss die Methode Arrays.deepHashCode() verwendet werden.
                 * Sonst wird die hashCode() Methode nur bedingt gegen ein Array aufgerufen und liefert dementsprechend einen ungültigen Wert zurück
                 */
                hashcode = Arrays.deepHashCode(new Object[] { instance });
            }
            else
            {
                hashcode = instance.hashCode();
            }
            hashcodes[i] = hashcode;

            // Not restored if get() throws, because the exception leaves the loop before this
            // line.
            field.setAccessible(isAccessible);
        }

        // The array holds one entry per remaining field, in list order; with no fields the default
        // algorithm returns 1.
        return algorithm.calc(hashcodes);
    }
}
