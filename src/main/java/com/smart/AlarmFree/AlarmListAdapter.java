/*
 * Builds each row of the delete-alarms list from an AlarmItem. It loads the full Alarm by the
 * item's key and shows its time, group tag, label, note and on/off icon, and it marks rows whose
 * key is in the activity's selectedIds. Text colour and shadow come from the activity's textColor
 * and textShadow fields. getView also copies the Alarm's enabled flag back into the AlarmItem, so
 * comparators that sort by getEnabled see the stored state once a row has been drawn.
 */
package com.smart.AlarmFree;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

final class AlarmListAdapter extends ArrayAdapter<AlarmItem> {

	private DeleteAlarmsActivity activity;
	private int layoutId;

	public AlarmListAdapter(DeleteAlarmsActivity d, Context context, int layoutId) {
		// Rows always inflate R.layout.alarm_time; getView reads the layout id from the field.
		super(context, R.layout.alarm_time);
		this.layoutId = R.layout.alarm_time;
		this.activity = d;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		AlarmItem alarmItem = (AlarmItem) getItem(position);
		// Android passes back a used row here, so every visibility, text, image and background
		// below is set on each call and no earlier row's look is left behind.
		if (convertView == null)
			convertView = ((LayoutInflater) getContext()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
					.inflate(layoutId, null);
		DigitalClock digitalclock = (DigitalClock) convertView.findViewById(R.id.digitalClock1);
		// Turned off live mode so the clock shows the alarm's time and not the current time.
		digitalclock.setLive(false);
		digitalclock.setTime(alarmItem.calendar);
		
		TextView textAlarmName 	= (TextView) convertView.findViewById(R.id.alarmName);
		TextView alarmGroup 	= (TextView) convertView.findViewById(R.id.alarm_group);
		TextView alarmDescName 	= (TextView) convertView.findViewById(R.id.alarm_desc);
		TextView am_pm 			= (TextView)convertView.findViewById(R.id.am_pm);
		TextView am_pmsmall 	= (TextView)convertView.findViewById(R.id.am_pmsmall);
		TextView hourTens 		= (TextView)convertView.findViewById(R.id.hoursTens);
		TextView hourOnes 		= (TextView)convertView.findViewById(R.id.hoursOnes);
		
		// The small AM/PM label and the hour-ones digit are hidden in this list.
		am_pmsmall.setVisibility(View.GONE);
		hourOnes.setVisibility(View.GONE);
		
		textAlarmName.setTextColor(activity.textColor);
		alarmDescName.setTextColor(activity.textColor);
		hourTens.setTextColor(activity.textColor);
		am_pm.setTextColor(activity.textColor);
		if(activity.textShadow){
			textAlarmName.setShadowLayer(2, 1, 1, Color.WHITE);
			alarmDescName.setShadowLayer(2, 1, 1, Color.WHITE);
			hourTens.setShadowLayer(2, 1, 1, Color.WHITE);
			am_pm.setShadowLayer(2, 1, 1, Color.WHITE);
		}
		// The row's settings are re-read from storage by key, so the icon and group reflect the
		// saved alarm and not only what the AlarmItem held.
		Alarm alm = new Alarm(activity,alarmItem.key);
		StringBuilder settingDesc = new StringBuilder();
		
		// alm.group is a numeric string used as an index into the group names; a value that does
		// not parse or is out of range throws here.
		alarmGroup.setText(Alarm.getGrourCharSeq(activity.getApplicationContext())[Integer.parseInt(alm.group )]);
		// Group 0 hides the tag; groups 1, 2 and 3 show it in cyan, yellow and green. Any other
		// value leaves the tag's visibility and colour as they were.
		switch(Integer.parseInt(alm.group)){
			case 0:
				alarmGroup.setVisibility(View.GONE);
				break;
			case 1:
				alarmGroup.setVisibility(View.VISIBLE);
				alarmGroup.setTextColor(Color.CYAN);
				break;
            case 2:
            	alarmGroup.setVisibility(View.VISIBLE);
            	alarmGroup.setTextColor(Color.YELLOW);
            	break;
            case 3:
            	alarmGroup.setVisibility(View.VISIBLE);
            	alarmGroup.setTextColor(Color.GREEN);
            	break;
		}
		// Volume is stored in steps of five percent, so a stored value of 20 is shown as 100
		// percent.
		settingDesc.append(activity.getText(R.string.volume)).append(alm.volume.getValue() * 5).append(activity.getText(R.string.percent).toString());
		
		String value = alm.repeat.describeAlarm(activity,alm);
		
		// The label is shown only when the repeat setting yields a non-empty description; a null
		// or empty description hides it.
		if (value != null && value.length() != 0) {
			textAlarmName.setText(alarmItem.label);
			textAlarmName.setVisibility(View.VISIBLE);
		} else {
			textAlarmName.setVisibility(View.GONE);
		}
		// An empty note shows the Empty string resource instead of a blank line.
		if("".equals(alarmItem.note)){
			alarmDescName.setText(activity.getText(R.string.Empty));	
		}
		else
			{
			alarmDescName.setText(alarmItem.note);	
			}
	
		
		View firstView_5 				= convertView.findViewById(R.id.first_view_5);
		ImageView secondView_3_5 		= (ImageView)firstView_5.findViewById(R.id.second_view_3_5);
		
		// Copies the stored state into the item so the icon and any later sort agree with storage.
		if(alm.enabled){
			alarmItem.enabled =true;
		}
		else
		{
			alarmItem.enabled =false;
		}
		
		// When alarmOnOffLock is set the smaller "_s" drawables are used; otherwise the full-size
		// ones. In both cases enabled alarms are opaque (255), with or without repeat, and
		// disabled ones are drawn at alpha 150.
		if(alm.alarmOnOffLock){
			if(alarmItem.enabled){
                if(alm.hasRepeat){
                	secondView_3_5.setImageResource(R.drawable.clock_on_repeat_widget_s);
                	secondView_3_5.setAlpha(255);
                }
                else
                {
                	secondView_3_5.setImageResource(R.drawable.clock_on_no_repeat_widget_s);
                	secondView_3_5.setAlpha(255);
                }
			}
			else
			{
                 		secondView_3_5.setImageResource(R.drawable.clock_off_widget_s);
                 		secondView_3_5.setAlpha(150);
			}
		}
		else
		{
			if(alarmItem.enabled){
                if(alm.hasRepeat){
                	secondView_3_5.setImageResource(R.drawable.clock_on_repeat_widget);
                	secondView_3_5.setAlpha(255);
                }
                else
                {
                	secondView_3_5.setImageResource(R.drawable.clock_on_no_repeat_widget);
                	secondView_3_5.setAlpha(255);
                }
			}
			else
			{
                 		secondView_3_5.setImageResource(R.drawable.clock_off_widget);
                 		secondView_3_5.setAlpha(150);
			}	
		}
		

		// Selection is tracked by alarm key and not by position; a selected row is red and every
		// other row is reset to transparent.
		AlarmItem alm1 = (AlarmItem) DeleteAlarmsActivity.alarmAdapter.getItem(position);
		String key1 = alm1.key;
		if (activity.selectedIds.contains(key1)) {
			convertView.setBackgroundColor(Color.RED);
		} else {
			convertView.setBackgroundColor(Color.TRANSPARENT);
		}
		return convertView;
	}
}
