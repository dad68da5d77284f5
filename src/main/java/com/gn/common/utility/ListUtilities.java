package com.gn.common.utility;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Hilfsmethoden für die {@link List}-Schnittstelle.
 */
public class ListUtilities {
  /**
   * Vergleicht die beiden übergebenen Listen unbeachtet ihrer Reihenfolgen und gibt zurück ob die
   * beiden Listen, wobei darauf geachtet wird ob die gespeicherten Elemente mit der equals-Methode
   * auf Gleichheit geprüft werden, die gleichen Elemente besitzen. Das heißt, dass wenn beide
   * übergebenen Listen n Elemente besitzen, dann müssen in der ersten Liste alle n Elemente in der
   * zweiten Liste vorkommen und in der zweiten Liste müssen diese n Elemente in diesem Sinne
   * ebenfalls vorkommen.
   * 
   * @param list1
   *          Die erste Liste.
   * @param list2
   *          Die zweite Liste.
   * @return true = die gespeicherten Elemente der ersten Liste sind alle auch in der zweiten Liste
   *         gespeichert und die zweite Liste enthält keine anderen Elemente als die der ersten;
   *         false = in einer der beiden Listen sind Elemente gespeichert, welche nicht auch in der
   *         anderen Liste gespeichert sind.
   */
  public static boolean compareUnorderedList(List<?> list1, List<?> list2) {
    boolean result = false;

    // Identical references, including two nulls, are equal; a single null argument throws a
    // NullPointerException on getClass.
    if (list1 == list2) {
      result = true;
    }
    else {
      // Lists of different concrete classes, e.g. ArrayList and LinkedList with the same elements,
      // are reported unequal.
      if (list1.getClass().equals(list2.getClass())) {
        if (list1.size() == list2.size()) {
          // Objekte und Flags speichern in welchen festgehalten wird, ob diese bereits
          // gleichwertige Objekte in der anderen Liste hatten
          List<Map.Entry<Object, Boolean>> list2ObjectEntries = new ArrayList<Map.Entry<Object, Boolean>>();

          // die Objekte der zweiten Liste speichern ohne das Flag zu setzen
          for (Object obj : list2) {
            list2ObjectEntries.add(new AbstractMap.SimpleEntry<Object, Boolean>(obj, false));
          }

          result = true;
          for (Object list1Object : list1) {
            // überprüft ob list1Object zu einem der in list2ObjectEntries enthaltenen Objekte gleich ist,
            // welches noch nicht zugeordnet wurde
            boolean list1ObjectExistentInList2 = false;
            for (Map.Entry<Object, Boolean> list2ObjectEntry : list2ObjectEntries) {
              // A null element in list1 throws here because equals is called on it.
              if (list1Object.equals(list2ObjectEntry.getKey()) && (list2ObjectEntry.getValue() == false)) {
                list1ObjectExistentInList2 = true;

                // dieses ObjektList2 ist nun list1Object zugeordnet
                list2ObjectEntry.setValue(true);

                break;
              }
            }

            // One unmatched element is enough; with equal sizes every element matched means every
            // list2 element was used exactly once.
            if (!list1ObjectExistentInList2) {
              result = false;
              break;
            }
          }
        }
      }
    }

    return result;
  }
}
