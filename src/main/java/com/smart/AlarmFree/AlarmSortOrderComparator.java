/*
 * Orders alarm items for a list. Unnamed items go last, and different names sort by String order.
 * Items with the same name sort by their enabled state and keys.
 */
package com.smart.AlarmFree;

import java.util.Comparator;

/**
 * アラームの順番比較クラス
 */
final class AlarmSortOrderComparator implements Comparator {
   AlarmSortOrderComparator(final SmartAlarmActivity activity) {
   }

   @Override
   public final int compare(Object object1, Object object2) {
      final AlarmItem2 item1 = (AlarmItem2)object1;
      final AlarmItem2 item2 = (AlarmItem2)object2;

      // The default of 1 covers the one pair that no branch sets: same name, item1 disabled and
      // item2 enabled. In that case item1 goes after item2.
      int compare = 1;

      // 1) 未設定は後ろへ.
      if ("".equals(item1.name) && !"".equals(item2.name)) {
         compare = 1;
      } else if (!"".equals(item1.name) && "".equals(item2.name)) {
         compare = -1;
      }
      // 2) 同じ名前で両方有効ならネームキー順に.
      else if (item1.name.equals(item2.name)) {
         if (AlarmItem2.isEnabled(item1) && (AlarmItem2.isEnabled(item2))) {
            // Both items are enabled, so they are ordered by name key. If both are disabled, the
            // label key is used instead.
            compare = AlarmItem2.getNameKey(item1).compareTo(AlarmItem2.getNameKey(item2));
         }
         // 3) 両方無効ならラベルキー順に.
         else if (!AlarmItem2.isEnabled(item1) && (!AlarmItem2.isEnabled(item2))) {
            compare = AlarmItem2.getLabelKey(item1).compareTo(AlarmItem2.getLabelKey(item2));
         }
         // 4) 有効なものを先に.
         else if (AlarmItem2.isEnabled(item1) && (!AlarmItem2.isEnabled(item2))) {
            compare = -1;
         }
      } else {
         compare = item1.name.compareTo(item2.name);
      }
      return compare;
   }
}
