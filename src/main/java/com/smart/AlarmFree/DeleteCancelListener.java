/*
 * Negative button handler for the delete confirmation; it does nothing, so the dialog just closes
 * and no alarm is deleted.
 */
package com.smart.AlarmFree;

import android.content.DialogInterface;

// 确认要删除的对话框的取消按钮的监听器

final class DeleteCancelListener implements DialogInterface.OnClickListener {
	
  DeleteCancelListener(DeleteAlarmsButtonListener listener) {}
  
  // 按下取消按钮时不做任何事
  @Override
  public final void onClick(DialogInterface dialog, int which) {
	  
  }
  
}
