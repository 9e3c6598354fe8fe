/*
 * On a long press of a playlist row, shows a dialog listing the folders above the entry's path,
 * nearest first, and hands the choice to PathChoiceListener with the same names array.
 */
package com.smart.AlarmFree;

import android.app.AlertDialog;
import android.view.View;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

//播放清單項目的長按監聽器
final class PathLongClickListener implements View.OnLongClickListener {
	
  PlayListAdapter adapter;
  
  private final PlaylistEntry item;
  
  PathLongClickListener(PlayListAdapter listAdapter, PlaylistEntry entry)
  {
    this.adapter = listAdapter;
    this.item = entry;
  }
  
  // 長按時列出各層上層目錄供選擇
  @Override
  public final boolean onLongClick(View view)
  {
	String pathString1 = this.item.path; // 路徑
	
	Map folders = new LinkedHashMap(); // 依序存放各層目錄名稱
	
	int k = 0; // 迴圈計數
	
    // Example: /a/b/c.mp3 becomes /a/b and stores /b, then becomes /a and stores /a, and the loop
    // stops because the last slash is now at index 0.
    do {
		try {
		  // A path with no slash makes substring throw; the error is swallowed, and the loop ends
		  // at k = 21 with nothing stored.
		  pathString1 = pathString1.substring(0, pathString1.lastIndexOf("/")); // 去掉最後一層
		  String pathString2 = pathString1.substring(pathString1.lastIndexOf("/")); // 目前最後一層的目錄名稱
		  folders.put(k, pathString2);
		} catch (Exception e) {
	    }
	k += 1;

	} while ((pathString1.lastIndexOf("/") != 0) && (k <= 20)); // 最多往上取21層
	
	// LinkedHashMap keeps insertion order, so paths lists the nearest folder first.
	String[] paths = new String[folders.size()]; // 建立和folders相同長度的陣列
	int i = 0;
	Iterator iterator = folders.values().iterator();
	while (iterator.hasNext()) {
	paths[i] = ((String)iterator.next());
	i += 1;
    }
    new AlertDialog.Builder(this.adapter.activity)
      .setTitle(R.string.select_folder_title)
      .setItems(paths, new PathChoiceListener(this, this.item, paths))
      .show();
   
    // Returning true consumes the long press.
    return true;
  }
}
