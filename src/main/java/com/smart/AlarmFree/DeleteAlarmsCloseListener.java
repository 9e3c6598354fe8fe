/*
 * Button handler that closes the alarm selection screen without acting on any selection.
 */
package com.smart.AlarmFree;

import android.view.View;

final class DeleteAlarmsCloseListener implements View.OnClickListener{ // 關閉畫面的按鈕監聽器
  
  private DeleteAlarmsActivity activity;
  
  DeleteAlarmsCloseListener(DeleteAlarmsActivity activity) // 建構式
  {
    this.activity = activity;
  }
  
  // 關閉選擇鬧鐘畫面
  @Override
  public final void onClick(View view)
  {
    this.activity.finish();
  }
  
}
