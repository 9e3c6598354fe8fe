/*
 * Handles the confirm button of the alarm selection screen, branching on the static screenMode. In
 * mode 1 it asks for confirmation and leaves deletion to DeleteConfirmListener. In any other mode
 * it passes the selected alarm ids to SetMultiAlarms and closes the screen, or warns when nothing
 * is selected.
 */
package com.smart.AlarmFree;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import java.util.Iterator;

// 選擇鬧鐘畫面，確定按鈕功能
final class DeleteAlarmsButtonListener implements View.OnClickListener {
	
	DeleteAlarmsActivity activity; // 選擇鬧鐘畫面
	
	DeleteAlarmsButtonListener(DeleteAlarmsActivity activity) { // 建構式
	    this.activity = activity;
	}
	  
	@Override
	public final void onClick(View view) {
		
	 // 刪除模式：先確認
	 if (DeleteAlarmsActivity.screenMode == 1) {
		// 設置警告
		AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
	    builder.setTitle(R.string.delete_selected_alarms_title);
	    builder.setMessage(R.string.confirmdeletion);
	    builder.setIcon(android.R.drawable.ic_dialog_alert);
	    
	    // 按下ok按鈕，刪除鬧鐘資料
	    builder.setPositiveButton(R.string.ok, new DeleteConfirmListener(this));
	    
	    // 按下Cancel則不執行
	    builder.setNegativeButton(R.string.cancel, new DeleteCancelListener(this));
	    // show returns at once; deletion happens later, in the positive button's listener.
	    builder.show();
	    
	    } else {
	    	if (!this.activity.selectedIds.isEmpty()) {
	    	  // 以選取的鬧鐘開啟多重設定畫面
		      Intent intent = new Intent(this.activity.getApplicationContext(), SetMultiAlarms.class);
		      // Keys are numbered from 1 because i is pre-incremented: two ids give alarmprefid1
		      // and alarmprefid2, and alarmid then carries the count 2.
		      int i = 0;
		      Iterator iterator = this.activity.selectedIds.iterator();
		      while (iterator.hasNext()) {
		    	String id = (String)iterator.next();
			    intent.putExtra("alarmprefid" + ++i, (String)id);
			  }
			  intent.putExtra("alarmid", i);
			  this.activity.startActivity(intent);
			  this.activity.finish();
	      } else {
	    	 // 沒選擇鬧鐘警告
	     	 new AlertDialog.Builder(this.activity)
		        .setTitle(R.string.warning)
		        .setMessage(R.string.selectalarms)
		        .setIcon(android.R.drawable.ic_dialog_info)
		        .setPositiveButton("OK",null)
		        .show();
	     }
	    }
	   }
	  
}
