/*
 * Runnable that passes each string in the list to lookupRingtoneName, in iteration order, when it
 * runs.
 */
package com.smart.AlarmFree;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * 文字列を順に適用する
 */
final class ApplyStringsTask implements Runnable {
   private SmartAlarmActivity activity;
   private final ArrayList list;

   ApplyStringsTask(final SmartAlarmActivity activity, final ArrayList list) {
      this.activity = activity;
      this.list = list;
   }

   @Override
   public final void run() {
      final Iterator it = list.iterator();
      while (it.hasNext()) {
         // Each element is cast to String, so a list holding anything else throws here.
         SmartAlarmActivity.lookupRingtoneName(activity, (String)it.next());
      }
   }

}
