/*
 * Orders alarm items for a list: alarms with a non-empty label come first, sorted by label, and
 * unlabeled alarms follow them; alarms that share a label are ordered by their calendar value.
 */
package com.smart.AlarmFree;

import java.util.Comparator;

final class AlarmSortComparator implements Comparator {
	
  private AlarmSortComparator(DeleteAlarmsActivity activity) {}
  
  AlarmSortComparator(DeleteAlarmsActivity activity, byte b)
  {
    this(activity);
  }
  
  @Override
  public final int compare(Object first, Object second)
  {
    AlarmItem item1 = (AlarmItem)first;
    AlarmItem item2 = (AlarmItem)second;
    
    // 沒有名稱的鬧鐘排在後面
    if (("".equals(item1.label)) && (!"".equals(item2.label))) {
      return 1;
    }
    
    // 有名稱的鬧鐘排在前面
    if ((!"".equals(item1.label)) && ("".equals(item2.label))) {
      return -1;
    }
    
    // 名稱相同時依排序鍵排序
    if (item1.label.equals(item2.label)) {
      // Reached for two equal labels, including two empty ones; Calendar.compareTo puts the
      // earlier time first.
      return item1.getCalendar().compareTo(item2.getCalendar());
    }
    
    // 按名稱排序
    return item1.label.compareTo(item2.label);
  }
}
