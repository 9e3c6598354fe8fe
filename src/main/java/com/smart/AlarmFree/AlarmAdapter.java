package com.smart.AlarmFree;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Rows of the main list (main_list_item). Each row shows the alarm's time, its repeat text, label,
 * sound, group tag and the state icon. A tap on the icon switches the alarm on or off,
 * a tap on the time edits it in place, and a tap on the row opens SetAlarm; in select mode (the
 * "+" button) a tap on the row starts a new alarm from that row's settings.
 */
final class AlarmAdapter extends ArrayAdapter<AlarmItem2> {

	private SmartAlarmActivity activity;
	private int layoutId;

	AlarmAdapter(SmartAlarmActivity a, Context context, int layoutId) {
		super(context, layoutId);
		this.layoutId = layoutId;
		this.activity = a;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		AlarmItem2 alarmItem = (AlarmItem2) getItem(position);
		if (convertView == null)
			convertView = ((LayoutInflater) getContext()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
					.inflate(layoutId, parent, false);
		DigitalClock digitalclock = (DigitalClock) convertView.findViewById(R.id.digitalClock1);
		digitalclock.setLive(false);
		digitalclock.setTime(alarmItem.calendar);

		TextView textAlarmName = (TextView) convertView.findViewById(R.id.alarmName);
		TextView alarmGroup = (TextView) convertView.findViewById(R.id.alarm_group);
		TextView alarmDescName = (TextView) convertView.findViewById(R.id.alarm_desc);
		TextView am_pm = (TextView) convertView.findViewById(R.id.am_pm);
		TextView am_pmsmall = (TextView) convertView.findViewById(R.id.am_pmsmall);
		TextView hourTens = (TextView) convertView.findViewById(R.id.hoursTens);
		TextView hourOnes = (TextView) convertView.findViewById(R.id.hoursOnes);
		TextView alarmSound = (TextView) convertView.findViewById(R.id.alarm_sound);

		// The clock writes the whole time into hoursTens.
		am_pmsmall.setVisibility(View.GONE);
		hourOnes.setVisibility(View.GONE);

		TextView[] texts = { textAlarmName, alarmDescName, am_pm, hourTens, alarmSound };
		for (TextView text : texts) {
			text.setTextColor(activity.textColor);
			if (activity.shadowEnabled) {
				text.setShadowLayer(2, 1, 1, Color.argb(119, 255, 255, 255));
			}
		}

		// A fresh Alarm is loaded from the slot id on every bind.
		Alarm alm = new Alarm(activity, alarmItem.tone);

		alarmGroup.setText(alarmItem.group);
		// Group 0 hides the tag and groups 1 to 3 colour it.
		switch (Integer.parseInt(alm.group)) {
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
		default:
			alarmGroup.setVisibility(View.GONE);
			break;
		}

		// The repeat text (AlarmItem2.label) is shown only when there is one; the label goes below.
		if (alarmItem.label != null && alarmItem.label.length() != 0) {
			textAlarmName.setText(alarmItem.label);
			textAlarmName.setVisibility(View.VISIBLE);
		} else {
			textAlarmName.setVisibility(View.GONE);
		}
		if ("".equals(alarmItem.name)) {
			alarmDescName.setText(activity.getText(R.string.Empty));
		} else {
			alarmDescName.setText(alarmItem.name);
		}
		// The sound's name as SmartAlarmActivity looks it up (and caches ringtone titles).
		alarmSound.setText(SmartAlarmActivity.lookupRingtoneName(activity, alarmItem.tone));

		// The same icons setAlarmEnabled puts on after a tap: the lock picks the alternate set, and
		// among enabled alarms a repeating one gets the accent icon.
		ImageView icon = (ImageView) convertView.findViewById(R.id.second_view_3_5);
		alarmItem.enabled = alm.enabled;
		if (alm.alarmOnOffLock) {
			if (alm.enabled) {
				icon.setImageResource(alm.hasRepeat ? R.drawable.alarm_state_alt_on_accent : R.drawable.alarm_state_alt_on);
			} else {
				icon.setImageResource(R.drawable.alarm_state_alt_off);
			}
		} else if (alm.enabled) {
			icon.setImageResource(alm.hasRepeat ? R.drawable.alarm_state_on_accent : R.drawable.alarm_state_on);
		} else {
			icon.setImageResource(R.drawable.alarm_state_off);
		}

		View iconView = convertView.findViewById(R.id.first_view_5);
		iconView.setOnClickListener(new AlarmIconClickListener(activity, icon, alarmItem.tone));
		digitalclock.setOnClickListener(new AlarmTimeClickListener(activity, icon, alarmItem.tone));
		convertView.setOnClickListener(new AlarmRowClickListener(activity, alarmItem.tone));

		// Select mode (listLoaded, toggled by the "+" button) marks the rows as templates.
		if (activity.listLoaded) {
			convertView.setBackgroundResource(R.drawable.rectangle_selected);
		} else {
			convertView.setBackgroundColor(Color.TRANSPARENT);
		}
		return convertView;
	}
}
