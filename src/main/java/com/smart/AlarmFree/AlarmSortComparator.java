package com.smart.AlarmFree;

import java.util.Comparator;

final class AlarmSortComparator implements Comparator {
	
  private AlarmSortComparator(DeleteAlarmsActivity activity) {}
  
  AlarmSortComparator(DeleteAlarmsActivity activity, byte b)
  {
    this(activity);
  }
  
  @Override
  public final int compare(Object paramObject1, Object paramObject2)
  {
    // Labelled alarms come first, in label order. Unlabelled ones and equal labels order by sort
    // key. A null label throws NullPointerException.
    AlarmItem localAlarmItem1 = (AlarmItem)paramObject1;
    AlarmItem localAlarmItem2 = (AlarmItem)paramObject2;
    
    // 沒有名稱的鬧鐘排在後面
    if (("".equals(localAlarmItem1.label)) && (!"".equals(localAlarmItem2.label))) {
      return 1;
    }
    
    // 有名稱的鬧鐘排在前面
    if ((!"".equals(localAlarmItem1.label)) && ("".equals(localAlarmItem2.label))) {
      return -1;
    }
    
    // 名稱相同時依排序鍵排序
    if (localAlarmItem1.label.equals(localAlarmItem2.label)) {
      return localAlarmItem1.getCalendar().compareTo(localAlarmItem2.getCalendar());
    }
    
    // 按名稱排序
    return localAlarmItem1.label.compareTo(localAlarmItem2.label);
  }
}
