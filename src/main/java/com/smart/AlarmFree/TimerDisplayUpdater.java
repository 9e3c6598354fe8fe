/*
 * Formats the timer's remaining seconds as HH:MM:SS and writes the result to the countdown
 * screen's time text. TimerUpdateTask posts one of these to the activity's handler on each tick.
 */
package com.smart.AlarmFree;

final class TimerDisplayUpdater implements Runnable {
	private TimerUpdateTask task;
	 TimerDisplayUpdater(TimerUpdateTask task) { this.task = task; }
	public final void run() {
		String seconds_string;
		String minutes_string;
	    String hours_string;
	    String display;

	    /**
	     * update hours, minutes and seconds
	     */
		Long remaining = TimerCountdownActivity.getRemainingSeconds( TimerCountdownActivity.prefs);
	    // Integer division already truncates, so 3725 seconds gives 1 h, 2 min and 5 s, shown as
	    // "01:02:05".
	    int hours = (int) Math.floor(remaining / (60 * 60));
	    int minutes = (int) Math.floor(remaining % (60 * 60) / 60);
	    int seconds = (int) Math.floor(remaining % (60 * 60) % 60);
	    hours_string = hours > 9 ? String.valueOf(hours) : "0" + hours;
	    minutes_string = minutes > 9 ? String.valueOf(minutes) : "0" + minutes;
	    seconds_string = seconds > 9 ? String.valueOf(seconds) : "0" + seconds;
	    display = hours_string + ":" + minutes_string + ":" + seconds_string;
	    // Negative remaining time shows dashes in place of the digits.
	    display = remaining < 0 ? "--:--:--" : display;
	   
		task.activity.timeText.setText(display);  
	}
}
