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
  
  public PlayListAdapter(ChoosePlayList paramChoosePlayList, Context paramContext, int paramInt)
  {
    super(paramContext, paramInt);
    
    this.activity = paramChoosePlayList;
    this.layoutResId = paramInt;
  }  
  
  @Override
  public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
	  // 做播放清單清單的適配器
    PlaylistEntry curEntry = (PlaylistEntry)getItem(paramInt); // 取得目前位置的項目
    
    View layoutView = paramView; // 視圖
    
    // Reuse the recycled row when one is given; otherwise inflate a new one from layoutResId.
    if (layoutView == null) // 沒有可重用的view時，從佈局建立新的
      layoutView = ((LayoutInflater)getContext()
        .getSystemService("layout_inflater")).inflate(this.layoutResId, null);
    
      TextView textView = (TextView)layoutView.findViewById(R.id.label); // 名稱的文字標示欄
      textView.setText(String.valueOf(curEntry.name));
      textView.setTextColor(this.activity.colorScheme);
    textView = (TextView)layoutView.findViewById(R.id.textView); // 要修改的TextView
    // changed selects preview mode: path shown, count in textView, and the toggle marks the entry
    // whose path equals filter.
    if (this.activity.changed) { // 顯示路徑與試聽按鈕的模式
    	 TextView localTextView1 = (TextView)layoutView.findViewById(R.id.path);
         localTextView1.setText(curEntry.detail);
         localTextView1.setTextColor(this.activity.colorScheme);
         textView.setText(curEntry.count);
         ToggleButton localToggleButton = (ToggleButton)layoutView.findViewById(R.id.myDropDown);
         // If path or filter is null, the toggle is unchecked.
         if ((curEntry.path != null) && (this.activity.filter != null)) {
        	 if (curEntry.path.equals(this.activity.filter)) {
        		 localToggleButton.setChecked(true);
             }
        	 else
        		 localToggleButton.setChecked(false);
         }
         else
        	 localToggleButton.setChecked(false);
         localToggleButton.setOnClickListener(new PlayPreviewClickListener(this, paramViewGroup, paramInt, curEntry));
    }
    else { // 其他模式：加上字尾資訊
        // count is a String, so this joins text rather than adding numbers.
        textView.setText(curEntry.detail + curEntry.count + this.activity.getString(R.string.playlist_songs_suffix));
    }
    textView.setTextColor(this.activity.colorScheme);
    
    LinearLayout localLinearLayout = (LinearLayout)layoutView.findViewById(R.id.label_linear_layout);
    // Listeners are set on every bind so a recycled row never keeps another entry's handlers.
    localLinearLayout.setOnClickListener(new PlayListItemClickListener(this, curEntry));
    localLinearLayout.setOnLongClickListener(new PathLongClickListener(this, curEntry));
    
    return layoutView;
  }
}
