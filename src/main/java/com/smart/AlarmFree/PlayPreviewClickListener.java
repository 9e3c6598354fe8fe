/*
 * Toggles a looping preview of a playlist entry from its row's toggle button, keeping one
 * MediaPlayer and the path being played in the activity's player and filter fields. Pressing the
 * row that matches filter stops playback and clears filter; pressing another row releases any
 * current player and starts a new one for that path. The adapter is refreshed afterwards so each
 * row's toggle reflects filter.
 */
package com.smart.AlarmFree;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import java.io.IOException;

final class PlayPreviewClickListener 
implements View.OnClickListener {
  
  private PlayListAdapter adapter;
  
  private final ViewGroup group;
  
  private final int position;
  
  private final PlaylistEntry item;
  
  PlayPreviewClickListener(PlayListAdapter listAdapter, ViewGroup parent, int index, PlaylistEntry entry)
  {
    this.adapter = listAdapter;
    this.group = parent;
    this.position = index;
    this.item = entry;
  }
  
  // 切換所選曲目的試聽播放
  @Override
  public final void onClick(View view)
  {
    ((ListView)this.group).performItemClick(view, this.position, view.getId());
    // A second press on the entry being previewed turns the preview off.
    if (this.item.path.equals(this.adapter.activity.filter))
    {
      this.adapter.activity.filter = "";
      if ((this.adapter.activity.player != null) && (this.adapter.activity.player.isPlaying()))
      {
        this.adapter.activity.player.stop();
        this.adapter.activity.player.release();
        this.adapter.activity.player = null;
      }
    }
    else
    {
      
      if (this.adapter.activity.player != null)
      {
        if (this.adapter.activity.player.isPlaying())
          this.adapter.activity.player.stop();
        this.adapter.activity.player.release();
        this.adapter.activity.player = null;
      }
      // Cleared first, so that no row stays checked when the new path fails to play.
      this.adapter.activity.filter = "";
      this.adapter.activity.player = new MediaPlayer();
      try
      {
        // The path is parsed as a Uri; setDataSource, prepare and start must run in this order,
        // and prepare blocks until the media is ready.
        this.adapter.activity.player.setDataSource(this.adapter.activity, Uri.parse(this.item.path));
        this.adapter.activity.player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        this.adapter.activity.player.setLooping(true);
        this.adapter.activity.player.prepare();
        this.adapter.activity.player.start();
        this.adapter.activity.filter = this.item.path;
      }
      catch (IllegalArgumentException e)
      {
        // Errors are only printed; the new player stays in the activity's player field.
        e.printStackTrace();
      }
      catch (SecurityException e)
      {
        e.printStackTrace();
      }
      catch (IllegalStateException e)
      {
        e.printStackTrace();
      }
      catch (IOException e)
      {
        e.printStackTrace();
      }
    }
    // Static adapter reference; notifying it rebinds the rows so toggles match the new filter.
    ChoosePlayList.adapter.notifyDataSetChanged();
  }
}
