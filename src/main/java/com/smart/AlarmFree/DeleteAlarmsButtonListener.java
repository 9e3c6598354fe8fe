package com.smart.AlarmFree;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import java.util.Iterator;

// 選擇鬧鐘畫面，確定按鈕功能
final class DeleteAlarmsButtonListener implements View.OnClickListener {
	
	DeleteAlarmsActivity activity; // 選擇鬧鐘畫面
	
	DeleteAlarmsButtonListener(DeleteAlarmsActivity paramDeleteAlarmsActivity) { // 建構式
	    this.activity = paramDeleteAlarmsActivity;
	}
	  
	/**
	 * screenMode 1 asks before deleting the selected alarms. Any other mode opens SetMultiAlarms
	 * with them, or warns when nothing is selected.
	 */
	@Override
	public final void onClick(View paramView) {
		
	 // 刪除模式：先確認
	 if (DeleteAlarmsActivity.screenMode == 1) {
		// 設置警告
		AlertDialog.Builder localBuilder = new AlertDialog.Builder(this.activity);
	    localBuilder.setTitle(R.string.delete_selected_alarms_title);
	    localBuilder.setMessage(R.string.confirmdeletion);
	    localBuilder.setIcon(android.R.drawable.ic_dialog_alert);
	    
	    // 按下ok按鈕，刪除鬧鐘資料
	    localBuilder.setPositiveButton(R.string.ok, new DeleteConfirmListener(this));
	    
	    // 按下Cancel則不執行
	    localBuilder.setNegativeButton(R.string.cancel, new DeleteCancelListener(this));
	    localBuilder.show();
	    
	    } else {
	    	if (!this.activity.selectedIds.isEmpty()) {
	    	  // 以選取的鬧鐘開啟多重設定畫面
		      Intent localIntent = new Intent(this.activity.getApplicationContext(), SetMultiAlarms.class);
		      int i = 0;
		      Iterator localIterator = this.activity.selectedIds.iterator();
		      while (localIterator.hasNext()) {
		    	String localObject = (String)localIterator.next();
			    // Extras are numbered from 1: alarmprefid1, alarmprefid2 and so on. alarmid
			    // carries the count, e.g. 3 for three selections.
			    localIntent.putExtra("alarmprefid" + ++i, (String)localObject);
			  }
			  localIntent.putExtra("alarmid", i);
			  this.activity.startActivity(localIntent);
			  // Finish so that back does not return to this selection screen.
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
