package com.smart.AlarmFree;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(instrumentedPackages = "com.smart.AlarmFree")
public class QuickTimerTest {

	@Test
	public void explore() {
		Context ctx = RuntimeEnvironment.getApplication();
		System.out.println("test now=" + org.robolectric.shadows.ShadowSystem.currentTimeMillis() + " sc=" + SystemClock.currentThreadTimeMillis());
		SmartAlarmActivity main = Robolectric.buildActivity(SmartAlarmActivity.class).setup().get();
		System.out.println("main ok; now=" + org.robolectric.shadows.ShadowSystem.currentTimeMillis());
		shadowOf(main).clickMenuItem(1);
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		CharSequence[] items = shadowOf(d).getItems();
		for (int i = 0; i < items.length; i++) System.out.println(i + " " + items[i]);
		System.out.println("c0 " + org.robolectric.shadows.ShadowSystem.currentTimeMillis());shadowOf(d).clickOnItem(3);System.out.println("c1 " + org.robolectric.shadows.ShadowSystem.currentTimeMillis());
		shadowOf(Looper.getMainLooper()).idle();
		SharedPreferences p = PreferenceManager.getDefaultSharedPreferences(ctx);
		System.out.println("keyTime11=" + p.getLong("keyTime11", 0) + " now=" + org.robolectric.shadows.ShadowSystem.currentTimeMillis() + " toast=" + ShadowToast.getTextOfLatestToast());
		AlarmManager am = (AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE);
		for (ShadowAlarmManager.ScheduledAlarm a : shadowOf(am).getScheduledAlarms())
			System.out.println("alarm rc=" + shadowOf(a.operation).getRequestCode() + " at " + a.getTriggerAtMs() + " " + shadowOf(a.operation).getSavedIntent());
		Intent started = shadowOf(main).getNextStartedActivity();
		System.out.println("started " + started);
		System.out.println("t0 " + org.robolectric.shadows.ShadowSystem.currentTimeMillis());
		ActivityController<TimerCountdownActivity> c = Robolectric.buildActivity(TimerCountdownActivity.class, started).create();
		System.out.println("t1 " + org.robolectric.shadows.ShadowSystem.currentTimeMillis());
		c.start().postCreate(null).resume();
		System.out.println("t2 " + org.robolectric.shadows.ShadowSystem.currentTimeMillis());
		c.visible();
		System.out.println("t3 " + org.robolectric.shadows.ShadowSystem.currentTimeMillis());
		System.out.println("service " + shadowOf(c.get()).getNextStartedService());
		new TimerUpdateTask(c.get()).run();
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("display " + ((TextView) c.get().findViewById(R.id.timeText)).getText());
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(60));
		System.out.println("after set now=" + org.robolectric.shadows.ShadowSystem.currentTimeMillis());
		new TimerUpdateTask(c.get()).run();
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("display " + ((TextView) c.get().findViewById(R.id.timeText)).getText());
		c.pause().stop().destroy();
	}
}
