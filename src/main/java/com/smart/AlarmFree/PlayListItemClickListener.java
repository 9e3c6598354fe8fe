/*
 * Decides what a tap on a playlist row does, based on the activity's changed flag and mode.
 * Outside preview mode, an entry with count 0 shows an install warning. In preview mode any
 * preview player is stopped and the entry's path is returned. Modes ending in 7, 8 or 9, or ending
 * in 2 and above 100, mark the list changed and load that entry's songs; any other mode returns
 * path and name.
 */
package com.smart.AlarmFree;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

//播放清單清單點擊的點擊監聽器
final class PlayListItemClickListener implements View.OnClickListener {
  
  private PlayListAdapter adapter;
  
  private final PlaylistEntry item;
  
  PlayListItemClickListener(PlayListAdapter listAdapter, PlaylistEntry entry)
  {
    this.adapter = listAdapter;
    this.item = entry;
  }
  
  @Override
  public final void onClick(View view)
  {
	  // 未安裝警告
    if ((!this.adapter.activity.changed) && (Integer.parseInt(this.item.count) == 0))
    {
      AlertDialog.Builder builder = new AlertDialog.Builder(this.adapter.activity);
      builder.setTitle(R.string.warning_install);
      builder.setMessage(R.string.install_app_for_additional_customizable_music);
      builder.setIcon(android.R.drawable.ic_dialog_alert);
      builder.setPositiveButton(R.string.ok, new NoOpDialogClickListener(this));
      builder.show();
    }
    
    // 試聽模式：停止播放並回傳所選路徑
    else if (this.adapter.activity.changed) {
      if ((this.adapter.activity.player != null) && (
         this.adapter.activity.player.isPlaying()))
      {
        this.adapter.activity.player.stop();
        this.adapter.activity.player.release();
      }
      
      // Released and cleared whether or not it was playing, so a paused player is freed too and
      // later checks see null.
      if (this.adapter.activity.player != null)
      {
        this.adapter.activity.player.release();
        this.adapter.activity.player = null;
      }
      
      Intent intent = new Intent();
      intent.putExtra("ID", this.item.path);
      // The caller reads the path under ID.
      this.adapter.activity.setResult(Activity.RESULT_OK, intent);
      this.adapter.activity.finish();
    }
    
    else if (this.adapter.activity.mode % 10 == 7) {
    	
      ChoosePlayList.markChanged(this.adapter.activity, true);
      ChoosePlayList.loadArtistSongs(this.adapter.activity, this.item.path);
      
    }
	
    else if (this.adapter.activity.mode % 10 == 8) {
    	
      ChoosePlayList.markChanged(this.adapter.activity, true);
      ChoosePlayList.loadAlbumSongs(this.adapter.activity, this.item.path);
      
    }
	
    else if (this.adapter.activity.mode % 10 == 9)
    {
      ChoosePlayList.markChanged(this.adapter.activity, true);
      ChoosePlayList.loadFolderSongs(this.adapter.activity, this.item.path);
      
    }
	
    else if ((this.adapter.activity.mode % 10 == 2) && (this.adapter.activity.mode > 100))
    {
      ChoosePlayList.markChanged(this.adapter.activity, true);
      ChoosePlayList.loadPlaylistSongs(this.adapter.activity, this.item.path);
      
    }
    else
    {
      // Returns the entry to the caller under ID and NAME and closes the chooser.
      Intent intent = new Intent();
      intent.putExtra("ID", this.item.path);
      intent.putExtra("NAME", this.item.name);
      this.adapter.activity.setResult(Activity.RESULT_OK, intent);
      this.adapter.activity.finish();
    }
  }
}
