package com.smart.AlarmFree;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

/**
 * Runs while the widget schedules refreshes. It keeps the widget's screen on/off receivers
 * registered.
 */
public class NextAlarmPinkIconWidget$NextAlarmPinkIconWidgetService extends Service {
    private boolean receiversRegistered = false;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onStart(Intent intent, int i) {
        if (receiversRegistered)
            return;

        // The widget creates both static receivers before it starts this service.
        registerReceiver(NextAlarmPinkIconWidget.screenOnReceiver, new IntentFilter("android.intent.action.SCREEN_ON"));
        registerReceiver(NextAlarmPinkIconWidget.screenOffReceiver, new IntentFilter("android.intent.action.SCREEN_OFF"));
        receiversRegistered = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nulling the receivers makes the widget create new ones. Errors from unregistering are
        // ignored.
        try {
            if (NextAlarmPinkIconWidget.screenOnReceiver != null) {
                unregisterReceiver(NextAlarmPinkIconWidget.screenOnReceiver);
                NextAlarmPinkIconWidget.screenOnReceiver = null;
            }
            if (NextAlarmPinkIconWidget.screenOffReceiver != null) {
                unregisterReceiver(NextAlarmPinkIconWidget.screenOffReceiver);
                NextAlarmPinkIconWidget.screenOffReceiver = null;
            }
        } catch (Exception e) {
        }
    }
}
