/*
 * Orders alarm items by one key each: the name key for an enabled item, or the label key for a
 * disabled item.
 */
package com.smart.AlarmFree;

import java.util.Comparator;

/**
 * ソートキー比較クラス
 */
final class SortKeyComparator implements Comparator {
   SortKeyComparator(final SmartAlarmActivity activity) {
   }

   @Override
   public final int compare(Object object1, Object object2) {
      final AlarmItem2 item1 = (AlarmItem2)object1;
      final AlarmItem2 item2 = (AlarmItem2)object2;

      // The key type is chosen per item, so an enabled item's name key can be compared with a
      // disabled item's label key.
      final int compare = (AlarmItem2.isEnabled(item1) ? AlarmItem2.getNameKey(item1) : AlarmItem2.getLabelKey(item1))
                  .compareTo(AlarmItem2.isEnabled(item2) ? AlarmItem2.getNameKey(item2) : AlarmItem2.getLabelKey(item2));

      return compare;
   }
}
