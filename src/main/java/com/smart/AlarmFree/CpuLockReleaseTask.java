/*
 * Timer task that, when it fires, cancels and purges its own timer and then stops the LaunchAlarm
 * service passed in.
 */
package com.smart.AlarmFree;

import java.util.Timer;
import java.util.TimerTask;

final class CpuLockReleaseTask extends TimerTask {
    private final Timer timer;
    private LaunchAlarm service;

    CpuLockReleaseTask(LaunchAlarm logicService, Timer timer) {
        service = logicService;
        this.timer = timer;
    }

    @Override
    public final void run() {
        // Cancelling from inside run lets this run finish but stops any later runs; purge then
        // drops cancelled tasks from the queue.
        timer.cancel();
        timer.purge();
        service.stopSelf();
    }
}
