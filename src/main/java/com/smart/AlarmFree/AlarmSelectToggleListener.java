package com.smart.AlarmFree;

import android.view.View;
import android.widget.AdapterView;

/**
 * A tap on a row of the alarm picker selects that alarm, or unselects it when it was selected,
 * then redraws the list so the red highlight follows.
 */
final class AlarmSelectToggleListener implements AdapterView.OnItemClickListener {

	private DeleteAlarmsActivity activity;

	AlarmSelectToggleListener(DeleteAlarmsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		String key = DeleteAlarmsActivity.alarmAdapter.getItem(position).key;
		if (!this.activity.selectedIds.remove(key)) {
			this.activity.selectedIds.add(key);
		}
		DeleteAlarmsActivity.alarmAdapter.notifyDataSetChanged();
	}
}
