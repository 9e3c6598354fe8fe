/*
 * Binds DayItem rows to the day_item layout for a SpecifiedDayforGingerbread1 owner. Each row
 * shows the item's date with its weekday and the name stored for that date in the owner's
 * preferences. Text colour and the optional shadow come from owner fields. Tapping a row hands the
 * item to a DayClickListener, which opens the date-or-delete choice.
 */
package com.smart.AlarmFree.SpecifyDay;

import android.content.Context;
import android.graphics.Color;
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

public final class DayAdapter extends ArrayAdapter<DayItem> {
	/**
	 * Layout inflated for every new row.
	 */
	private int layoutId = R.layout.day_item;
	/**
	 * Source of the prefs, text colour, shadow flag and key prefix read in getView;
	 * DayClickListener also reaches the owner through this field.
	 */
	SpecifiedDayforGingerbread1 owner;

	public DayAdapter(SpecifiedDayforGingerbread1 this$, Context context, int textViewResourceId) {
		// The row layout given to the base adapter is always day_item.
		super(context, R.layout.day_item);
		owner = this$;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		DayItem day = getItem(position);
		// A row is inflated only when no recycled view is offered; a reused convertView has its
		// text, colour and listener overwritten below.
		if (convertView == null)
			convertView = ((LayoutInflater) getContext().getSystemService(
					Context.LAYOUT_INFLATER_SERVICE)).inflate(layoutId, null);
		TextView dateTv = (TextView) convertView
				.findViewById(R.id.specified_day_label);
		Date date = day.calendar.getTime();
		// Style 2 is DateFormat.MEDIUM; with the " (E)" pattern appended, the label is the medium
		// date followed by the weekday in parentheses.
		DateFormat dateFormat = DateFormat.getDateInstance(2, Locale.getDefault());
		CharSequence dateStr = dateFormat.format(date);
		dateFormat = new SimpleDateFormat(" (E)", Locale.getDefault());
		CharSequence weekStr = dateFormat.format(date);
		dateTv.setText(new StringBuilder(String.valueOf(dateStr)).append(weekStr).toString());
		dateTv.setTextColor(owner.spinnerMode);
		if (owner.reminderEnabled)
			dateTv.setShadowLayer(2, 1, 1,
					Color.argb(119, 255, 255, 255));
		TextView nameTv = (TextView) convertView
				.findViewById(R.id.specified_day_text);
		// The yyyy/M/d key has no zero padding, so March 5 ends in "/3/5". It must match the key
		// format used when the name was saved, or the lookup falls back to an empty name.
		dateFormat = new SimpleDateFormat("yyyy/M/d", Locale.getDefault());
		dateStr = dateFormat.format(date);
		nameTv.setText(owner.prefs.getString(owner.getNamePrefix() + dateStr, ""));
		nameTv.setTextColor(owner.spinnerMode);
		if (owner.reminderEnabled)
			nameTv.setShadowLayer(2, 1, 1,
					Color.argb(119, 255, 255, 255));
		LinearLayout itemLay = (LinearLayout) convertView
				.findViewById(R.id.specified_day_linearlayout);
		// A fresh listener is set on every bind, so a recycled row never keeps the listener of the
		// item it showed before.
		itemLay.setOnClickListener(new DayClickListener(this, day));
		return convertView;
	}
}
