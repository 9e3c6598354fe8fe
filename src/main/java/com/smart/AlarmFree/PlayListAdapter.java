/*
 * Array adapter that draws each playlist entry row for ChoosePlayList and attaches its click,
 * long-press and preview handlers. The row layout follows the activity's changed flag: when it is
 * set, a row shows the entry's detail as a path, its count and a toggle checked just for the entry
 * whose path equals the activity's filter; otherwise one line joins detail, count and a suffix
 * string. All text uses the activity's colorScheme.
 */
package com.smart.AlarmFree;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

public final class PlayListAdapter
  extends ArrayAdapter<PlaylistEntry> {
	
	// 清單轉接器
	
  ChoosePlayList activity;
  
  private int layoutResId;
  
  public PlayListAdapter(ChoosePlayList chooser, Context context, int resource)
  {
    super(context, resource);
    
    this.activity = chooser;
    this.layoutResId = resource;
  }  
  
  @Override
  public final View getView(int position, View convertView, ViewGroup parent)
  {
	  // 做播放清單清單的適配器
    PlaylistEntry curEntry = (PlaylistEntry)getItem(position); // 取得目前位置的項目
    
    View layoutView = convertView; // 視圖
    
    // A recycled row view is reused; otherwise the layout is inflated with no parent.
    if (layoutView == null) // 沒有可重用的view時，從佈局建立新的
      layoutView = ((LayoutInflater)getContext()
        .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(this.layoutResId, null);
    
      TextView textView = (TextView)layoutView.findViewById(R.id.label); // 名稱的文字標示欄
      textView.setText(String.valueOf(curEntry.name));
      textView.setTextColor(this.activity.colorScheme);
    // From here textView points to the second text view of the row.
    textView = (TextView)layoutView.findViewById(R.id.textView); // 要修改的TextView
    if (this.activity.changed) { // 顯示路徑與試聽按鈕的模式
    	 TextView pathView = (TextView)layoutView.findViewById(R.id.path);
         pathView.setText(curEntry.detail);
         pathView.setTextColor(this.activity.colorScheme);
         textView.setText(curEntry.count);
         // The toggle is set on each bind because a recycled row keeps the previous entry's
         // checked state.
         ToggleButton toggleButton = (ToggleButton)layoutView.findViewById(R.id.myDropDown);
         // If path or filter is null, the toggle is unchecked.
         if ((curEntry.path != null) && (this.activity.filter != null)) {
        	 if (curEntry.path.equals(this.activity.filter)) {
        		 toggleButton.setChecked(true);
             }
        	 else
        		 toggleButton.setChecked(false);
         }
         else
        	 toggleButton.setChecked(false);
         // Listeners are replaced on each bind, so a recycled row acts on its current entry and
         // position.
         toggleButton.setOnClickListener(new PlayPreviewClickListener(this, parent, position, curEntry));
    }
    else { // 其他模式：加上字尾資訊
        textView.setText(curEntry.detail + curEntry.count + this.activity.getString(R.string.playlist_songs_suffix));
    }
    textView.setTextColor(this.activity.colorScheme);
    
    LinearLayout labelLayout = (LinearLayout)layoutView.findViewById(R.id.label_linear_layout);
    // A tap on the label area goes to PlayListItemClickListener, and a long press to
    // PathLongClickListener.
    labelLayout.setOnClickListener(new PlayListItemClickListener(this, curEntry));
    labelLayout.setOnLongClickListener(new PathLongClickListener(this, curEntry));
    
    return layoutView;
  }
}
