package com.smart.AlarmFree;

import android.content.DialogInterface;

final class DeleteConfirmListener implements DialogInterface.OnClickListener { // 确认要删除的对话框的OK按钮的监听器
  
  private DeleteAlarmsButtonListener owner;
  
  DeleteConfirmListener(DeleteAlarmsButtonListener paramDeleteAlarmsButtonListener)
  {
    this.owner = paramDeleteAlarmsButtonListener;
  }
  
  // 按下ok按钮删除所选闹钟
  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    // Every selected id is deleted, in the set's iteration order.
    for (String localObject : this.owner.activity.selectedIds)
      {
        Alarms.deleteAlarm(this.owner.activity, localObject);
      }
        // Refresh the status bar icon once after all deletions, not once per alarm.
        Alarms.checkAlarmsforStatusBarIcon(this.owner.activity);
	    this.owner.activity.finish();
	  }
}
