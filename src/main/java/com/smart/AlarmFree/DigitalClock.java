package com.smart.AlarmFree;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.os.Handler;
import android.provider.Settings;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;

/**
 * Clock of a list row: the time in hoursTens and the AM/PM mark in am_pm. A live clock follows
 * the current time; the rows set it still and give it the alarm's time.
 */
public class DigitalClock extends LinearLayout {

	private static final String M12 = "h:mm";
	private static final String M24 = "k:mm";

	Calendar calendar;
	boolean live = true;
	final Handler handler = new Handler();

	private String format;
	private TextView timeDisplay;
	private AmPmViewHolder amPm;
	private boolean attached;
	private TimeZoneReceiver timeReceiver;
	private ContentObserver formatObserver;

	public DigitalClock(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		timeDisplay = (TextView) findViewById(R.id.hoursTens);
		amPm = new AmPmViewHolder(this);
		calendar = Calendar.getInstance();
		setDateFormat();
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (attached) {
			return;
		}
		attached = true;
		// Only a live clock listens to the minute tick and clock changes.
		if (live) {
			IntentFilter filter = new IntentFilter();
			filter.addAction(Intent.ACTION_TIME_TICK);
			filter.addAction(Intent.ACTION_TIME_CHANGED);
			filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
			timeReceiver = new TimeZoneReceiver(this);
			getContext().registerReceiver(timeReceiver, filter);
		}
		// A change of the 12/24-hour setting redraws the clock.
		formatObserver = new TimeFormatObserver(this);
		getContext().getContentResolver().registerContentObserver(Settings.System.CONTENT_URI, true, formatObserver);
		updateTime();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (!attached) {
			return;
		}
		attached = false;
		if (timeReceiver != null) {
			getContext().unregisterReceiver(timeReceiver);
			timeReceiver = null;
		}
		getContext().getContentResolver().unregisterContentObserver(formatObserver);
	}

	void setTime(Calendar c) {
		calendar = c;
		updateTime();
	}

	void updateTime() {
		if (live) {
			calendar.setTimeInMillis(System.currentTimeMillis());
		}
		timeDisplay.setText(DateFormat.format(format, calendar));
		amPm.setAmPmText(calendar.get(Calendar.AM_PM) == Calendar.AM);
	}

	void setDateFormat() {
		format = Alarms.get24HourMode(getContext()) ? M24 : M12;
		amPm.setAmPmVisible(format == M12);
	}

	void setLive(boolean live) {
		this.live = live;
	}
}
