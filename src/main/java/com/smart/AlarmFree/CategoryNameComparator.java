/*
 * Orders alarm items by name, placing unnamed items last.
 */
package com.smart.AlarmFree;

import java.util.Comparator;

/**
 * カテゴリ名比較クラス
 */
final class CategoryNameComparator implements Comparator {
   CategoryNameComparator(final SmartAlarmActivity activity) {
   }

   @Override
   public final int compare(Object object1, Object object2) {
      final AlarmItem2 item1 = (AlarmItem2)object1;
      final AlarmItem2 item2 = (AlarmItem2)object2;

      int compare = 0;

      // 1) 未設定は後ろへ.
      if ("".equals(item1.name) && !"".equals(item2.name)) {
         compare = 1;
      } else if (!"".equals(item1.name) && "".equals(item2.name)) {
         compare = -1;
      }
      // 2) 同じ名前の場合は時刻順に.
      else if (item1.name.equals(item2.name)) {
         // Items with the same name are ordered by their Calendar time.
         compare = item1.calendar.compareTo(item2.calendar);
      } else {
         // Different names use String.compareTo, which is case-sensitive; for example "B" sorts
         // before "a".
         compare = item1.name.compareTo(item2.name);
      }
      return compare;
   }
}
