/*
 * Draws one day cell of the calendar grid from a DayCell. The day number's colour depends on
 * weekday, on whether the day belongs to the shown month and on whether it is today. The
 * background shows whether the day is in the activity's selectedDays or is today. Up to two event
 * names are read from the activity's preferences by date. Cell and event-row heights depend on the
 * grid height and the calendarId mode. Each call also rewrites the activity's month title.
 */
package com.smart.AlarmFree;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

final class DayAdapter extends ArrayAdapter<DayCell> {

	private GetCalendar calendar;
	private int layoutId;

	public DayAdapter(GetCalendar calendar1, Context context, int layoutId) {
		super(context, R.layout.date_single);
		this.layoutId = R.layout.date_single;
		calendar = calendar1;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {

		DayCell cell = (DayCell) getItem(position);
		if (convertView == null)
			convertView = ((LayoutInflater) getContext()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
					.inflate(layoutId, null);

		LinearLayout ll = (LinearLayout) convertView
				.findViewById(R.id.ll_mainForCalender);
		
		TextView dateHeader 		= (TextView) convertView.findViewById(R.id.calendar_date);		
		dateHeader.setText(String.valueOf(cell.day.get(Calendar.DAY_OF_MONTH)));	
		
		// Sundays are red-orange and Saturdays cyan; the later checks can override these colours.
		if (cell.day.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
            dateHeader.setTextColor(Color.rgb(255, 70, 27));
        }
		
		if (cell.day.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY) {
			 dateHeader.setTextColor(Color.rgb(0, 240, 220));
		}
		
        
		// Days from the neighbouring months that fill the grid are greyed, whatever their weekday.
		if (cell.day.get(Calendar.MONTH) != cell.month.get(Calendar.MONTH)) {
			dateHeader.setTextColor(Color.DKGRAY);
		}
		
		// selectedDays holds millisecond timestamps, so a day matches only if its time is exactly
		// the stored value.
		final Long day1 = Long.valueOf(cell.day.getTimeInMillis());
		// Selection wins over the today highlight. Today is matched by day of year plus year, and
		// its text turns yellow.
		if (calendar.selectedDays.contains(day1)) {
			ll.setBackgroundColor(Color.YELLOW);
		} else if (cell.day.get(Calendar.DAY_OF_YEAR) == Calendar.getInstance().get(Calendar.DAY_OF_YEAR)
				&& cell.day.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR)) {
			ll.setBackgroundDrawable(calendar.getResources().getDrawable(R.drawable.gridcell_bg_current));
			dateHeader.setTextColor(Color.rgb(255, 255, 0));
		} else {
			ll.setBackgroundDrawable(calendar.getResources().getDrawable(R.drawable.blue));
		}
		

		TextView calendar_event_name 	= (TextView) convertView.findViewById(R.id.calendar_event);
		TextView calendar_event_name2 	= (TextView) convertView.findViewById(R.id.calendar_event2);

		Date currentDateTime = cell.day.getTime();
		// Preference keys end with the date as year/month/day, without zero padding of month or
		// day.
		SimpleDateFormat format = new SimpleDateFormat("yyyy/M/d", Locale.getDefault());
		String currentDate = format.format(currentDateTime);

		// Each event name is shown only when its flag key is true; otherwise the row is blanked so
		// a used view does not keep an old name.
		if (calendar.prefs.getBoolean(calendar.getSpecifiedDayKey() + currentDate, false)) {
			calendar_event_name.setText(calendar.prefs.getString(calendar.getSpecifiedDayNameKey() + currentDate, ""));
		} else {
			calendar_event_name.setText("");
		}

		if (calendar.prefs.getBoolean(calendar.getSpecifiedDay2Key() + currentDate, false)) {
			calendar_event_name2.setText(calendar.prefs.getString(calendar.getSpecifiedDayName2Key()+ currentDate, ""));
		} else {
			calendar_event_name2.setText("");
		}

		// Cell height and event rows depend on the calendar mode and on the grid height.
		if (calendar.calendarId == 0 || calendar.calendarId == 1) {
			// For example, a 280-pixel grid gives a 46-pixel header and no event rows. A 480-pixel
			// grid gives 40-pixel header and first row. A 540-pixel grid gives three rows of 30
			// pixels each.
			if (calendar.calendarGrid.getHeight() < 300) {
				dateHeader.setHeight(calendar.calendarGrid.getHeight() / 6);
				calendar_event_name.setVisibility(View.GONE);
				calendar_event_name2.setVisibility(View.GONE);
			} else if (calendar.calendarGrid.getHeight() < 500) {
				dateHeader.setHeight(calendar.calendarGrid.getHeight() / 12);
				calendar_event_name.setHeight(calendar.calendarGrid.getHeight() / 12);
				calendar_event_name.setVisibility(View.VISIBLE);
				calendar_event_name2.setVisibility(View.GONE);
			} else {
				calendar_event_name.setVisibility(View.VISIBLE);
				calendar_event_name2.setVisibility(View.VISIBLE);
				dateHeader.setHeight(calendar.calendarGrid.getHeight() / 18);
				calendar_event_name.setHeight(calendar.calendarGrid.getHeight() / 18);
				calendar_event_name2.setHeight(calendar.calendarGrid.getHeight() / 18);
			}
		} else if (calendar.calendarId == 2 || calendar.calendarId == 4) {
			dateHeader.setHeight(calendar.calendarGrid.getHeight() / 12);
			calendar_event_name.setHeight(calendar.calendarGrid.getHeight() / 12);
			calendar_event_name.setVisibility(View.VISIBLE);
			calendar_event_name2.setVisibility(View.GONE);
		} else if (calendar.calendarId == 3 || calendar.calendarId == 5) {
			dateHeader.setHeight(calendar.calendarGrid.getHeight() / 12);
			calendar_event_name2.setHeight(calendar.calendarGrid.getHeight() / 12);
			calendar_event_name2.setVisibility(View.VISIBLE);
			calendar_event_name.setVisibility(View.GONE);
		}
		
		String monthTitle;
		
		// Japanese and Korean locales put the year before the month; all others use month then
		// year.
		format = Locale.JAPAN.equals(Locale.getDefault()) 
				 ? 		new SimpleDateFormat("yyyy MMMM", Locale.getDefault()) 
				 :		Locale.KOREA.equals(Locale.getDefault()) 
				 ? 		new SimpleDateFormat("yyyy MMM", Locale.getDefault())
				 :		new SimpleDateFormat("MMM yyyy", Locale.getDefault());
				 
		monthTitle = format.format(cell.month.getTime());
		// The title is looked up on the activity, not on the row, and is set again for every cell
		// drawn.
		TextView monthTitleView = (TextView) calendar.findViewById(R.id.monthTitle);

		monthTitleView.setText(monthTitle);
		return convertView;
	}
}
