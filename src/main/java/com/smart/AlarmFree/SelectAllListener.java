/*
 * Adds every id in the activity's allIds to selectedIds and redraws the list; nothing happens when
 * allIds is null.
 */
package com.smart.AlarmFree;

import android.view.View;

import java.util.Iterator;

// 鬧鐘編輯器：按下全部選取的功能
final class SelectAllListener implements View.OnClickListener { // View.OnClickListener：當點擊View物件時被呼叫的方法

  private DeleteAlarmsActivity activity; // 選擇鬧鐘畫面
  
  SelectAllListener(DeleteAlarmsActivity activity)
    {
      this.activity = activity;
    }
  
  // 選取所有鬧鐘並更新清單
  @Override
  public final void onClick(View view)
  {
    if (this.activity.allIds != null)
    {
      // 所有鬧鐘的名冊
      Iterator<String> iterator = this.activity.allIds.iterator();
      while (iterator.hasNext()) {
    	  String id = (String)iterator.next();
          this.activity.selectedIds.add(id); // 選取鬧鐘
    	}
    	// Called once after the loop, on the activity's static adapter, so all rows redraw with
    	// their new state.
    	DeleteAlarmsActivity.alarmAdapter.notifyDataSetChanged();
    } 
  }
}
