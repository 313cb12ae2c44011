/*
 * ArrayList of string-keyed maps, filled by copying a given list, whose Object-typed lookup and
 * removal overrides run a type check before delegating to ArrayList.
 */
package app.api.sync;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

// Lookups and removals only consider Map elements; anything else is reported as absent.
public final class MapOnlyList extends ArrayList<Map<String, ? extends Object>> {
   @Override
   public final boolean contains(Object element) {
      // A null argument fails instanceof, so contains(null) is false even when the list holds a
      // null element; the same holds for indexOf, lastIndexOf and remove.
      return !(element instanceof Map) ? false : super.contains((Map)element);
   }

   @Override
   public final int indexOf(Object element) {
      return !(element instanceof Map) ? -1 : super.indexOf((Map)element);
   }

   @Override
   public final int lastIndexOf(Object element) {
      return !(element instanceof Map) ? -1 : super.lastIndexOf((Map)element);
   }

   @Override
   public final boolean remove(Object element) {
      return !(element instanceof Map) ? false : super.remove((Map)element);
   }

   /**
    * Copies the elements of list in its iteration order; a null list makes ArrayList throw
    * NullPointerException.
    */
   public MapOnlyList(List<? extends Map<String, ? extends Object>> list) {
      super(list);
   }
}
