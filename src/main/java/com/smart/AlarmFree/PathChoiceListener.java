package com.smart.AlarmFree;

import android.content.DialogInterface;
import android.content.Intent;

final class PathChoiceListener implements DialogInterface.OnClickListener {
	
  private final PlaylistEntry item;
  private final String[] paths;
  private PathLongClickListener owner;
  
  PathChoiceListener(PathLongClickListener listener, PlaylistEntry entry, String[] dirs)
  {
    this.owner = listener;
    this.item = entry;
    this.paths = dirs;
  }
  
  // 回傳所選目錄的完整路徑與名稱
  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    Intent localIntent = new Intent();
    try
    {
      String pathString2 = item.path; // 路徑
      // Cut at the last occurrence of the chosen name and append it again. Example: /a/b/c.mp3
      // with /b gives /a/b.
      localIntent.putExtra("ID", pathString2.substring(0, pathString2.lastIndexOf(paths[paramInt])) + paths[paramInt]); // 截到所選目錄為止的路徑
      localIntent.putExtra("NAME", paths[paramInt]);
      this.owner.adapter.activity.setResult(-1, localIntent);
    } catch (Exception localException) {
      // On any failure the result is 0, Activity.RESULT_CANCELED, and the screen still closes.
      this.owner.adapter.activity.setResult(0, localIntent);
    }
    this.owner.adapter.activity.finish();
  }
  
}
