/*
 * Draws each stored day as a row showing the locale's medium date with the weekday in brackets.
 * The row name is read from preferences under the fragment's name prefix plus a yyyy/M/d key. Text
 * color and the optional shadow come from the fragment's displayMode and showCompleted fields.
 * Each row gets a DayItemClickListener that opens the edit-or-delete dialog.
 */
package com.smart.AlarmFree.SpecifyDay;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.smart.AlarmFree.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class DayListAdapter extends ArrayAdapter<DayItem2> {

	SpecifiedDayFragment fragment;

	// Lines Id
	private int layoutId = R.layout.specifiedday_row;

	/**
	 * mode is not used.
	 */
	public DayListAdapter(SpecifiedDayFragment f, Context context, int mode) {
		super(context, R.layout.specifiedday_row);
		fragment = f;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DayItem2 item = getItem(position);
		View row = convertView;
		// Rows are recycled when offered, and a new row is inflated only when none is given.
		if (row == null) {
			LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(
					Context.LAYOUT_INFLATER_SERVICE);
			row = inflater.inflate(layoutId, null);
		}
		// Date
		TextView tview = (TextView) row.findViewById(R.id.tv_date);
		Date date = item.calendar.getTime();
		// With the date
		String dateStr = DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault()).format(date);
		// With weekdays
		String dayOfWeek = (new SimpleDateFormat(" (E)", Locale.getDefault())).format(date);
		tview.setText(dateStr + dayOfWeek);
		// displayMode holds a color value that is passed straight to setTextColor.
		tview.setTextColor(fragment.displayMode);
		// Text shadow
		if (fragment.showCompleted) {
			// The shadow has radius 2, an offset of 1 by 1 and semi-transparent white with alpha
			// 0x77.
			tview.setShadowLayer((float) 2.00, (float) 1.00, (float) 1.00, 0x77FFFFFF);
		}

		// Name
		tview = (TextView) row.findViewById(R.id.tv_name);
		// Change to string + day and month, day after the display format
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy/M/d", Locale.getDefault());
		// Month and day are not zero-padded. The key must match the format used when saving, or
		// the lookup returns the empty default name.
		String dStr = sdf.format(date);
		// Name of the current
		tview.setText(fragment.prefs.getString(fragment.getNamePrefix() + dStr, ""));
		tview.setTextColor(fragment.displayMode);
		// Text shadow
		if (fragment.showCompleted) {
			tview.setShadowLayer((float) 2.00, (float) 1.00, (float) 1.00, 0x77FFFFFF);
		}

		LinearLayout layout = (LinearLayout) row.findViewById(R.id.linearLayout_list);
		// A new listener is attached on every bind, so a recycled row acts on the item it now
		// shows.
		layout.setOnClickListener(new DayItemClickListener(this, item));
		return row;

	}
}
