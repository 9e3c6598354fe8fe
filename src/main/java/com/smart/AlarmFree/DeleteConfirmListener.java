/*
 * On confirmation, deletes every selected alarm through Alarms.deleteAlarm, then checks the status
 * bar icon once and closes the screen.
 */
package com.smart.AlarmFree;

import android.content.DialogInterface;

final class DeleteConfirmListener implements DialogInterface.OnClickListener { // 确认要删除的对话框的OK按钮的监听器
  
  private DeleteAlarmsButtonListener owner;
  
  DeleteConfirmListener(DeleteAlarmsButtonListener owner)
  {
    this.owner = owner;
  }
  
  // 按下ok按钮删除所选闹钟
  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    for (String id : this.owner.activity.selectedIds)
      {
        Alarms.deleteAlarm(this.owner.activity, id);
      }
        // Runs after the loop so the icon check sees all deletions.
        Alarms.checkAlarmsforStatusBarIcon(this.owner.activity);
	    this.owner.activity.finish();
	  }
}
