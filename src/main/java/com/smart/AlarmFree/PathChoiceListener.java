package com.smart.AlarmFree;

import android.app.Activity;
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
  public final void onClick(DialogInterface dialog, int which)
  {
    Intent intent = new Intent();
    try
    {
      String pathString2 = item.path; // 路徑
      // Cut before the chosen folder and append its name again. Example: /a/b/c.mp3 with /b
      // gives /a/b.
      intent.putExtra("ID", pathString2.substring(0, componentStart(pathString2, which)) + paths[which]); // 截到所選目錄為止的路徑
      intent.putExtra("NAME", paths[which]);
      this.owner.adapter.activity.setResult(Activity.RESULT_OK, intent);
    } catch (Exception e) {
      // On any failure the result is RESULT_CANCELED, and the screen still closes.
      this.owner.adapter.activity.setResult(Activity.RESULT_CANCELED, intent);
    }
    this.owner.adapter.activity.finish();
  }

  // PathLongClickListener lists the folders from the nearest one up, so paths[index] is what is
  // left at the end once index + 1 names are cut from the path.
  private int componentStart(String path, int index)
  {
    for (int i = 0; i <= index; i++) {
      path = path.substring(0, path.lastIndexOf("/"));
    }
    return path.lastIndexOf("/");
  }
  
}
