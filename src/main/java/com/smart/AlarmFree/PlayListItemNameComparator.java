/*
 * Sorts playlist entries by name with String.compareTo, which is case-sensitive, so a name
 * starting with an uppercase letter sorts before one starting with lowercase.
 */
package com.smart.AlarmFree;

import java.util.Comparator;

// 比較播放清單項目的名字
final class PlayListItemNameComparator implements Comparator {
	
  PlayListItemNameComparator(ChoosePlayList list) {}
  
  PlayListItemNameComparator(ChoosePlayList list, byte b)
  {
    this(list);
  }
  
  @Override
  public final int compare(Object first, Object second)
  {
    return ((PlaylistEntry)first).name.compareTo(((PlaylistEntry)second).name);
    
  }
}
