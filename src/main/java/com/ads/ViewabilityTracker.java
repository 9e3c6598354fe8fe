/*
 * Keeps one tracker per view and runs a timer that checks the view's visibility every 500 ms while
 * at least one listener is registered. Adding the first listener starts the timer and removing the
 * last one stops it. The check task also stops the timer once the view has been collected.
 */
package com.ads;

import android.view.View;

import com.ads.locale.SyncList;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.Timer;
import java.util.WeakHashMap;
import java.util.concurrent.TimeUnit;

final class ViewabilityTracker {
    public static final long PERIOD_MS = TimeUnit.MILLISECONDS.toMillis(500);
    public static final long VISIBILITY_DELAY_MS = TimeUnit.SECONDS.toMillis(1);
    /**
     * Weak keys let a view's entry disappear once the view is collected, since the tracker holds
     * the view only through a WeakReference.
     */
    private static Map<View, ViewabilityTracker> trackers = new WeakHashMap<View, ViewabilityTracker>();
    WeakReference<View> viewRef;
    SyncList<ProgressCallback> listeners;
    private Timer timer;

    public static ViewabilityTracker getInstance(final View view) {
        ViewabilityTracker tracker = trackers.get(view);
        if (tracker == null) {
            tracker = new ViewabilityTracker(view);
            trackers.put(view, tracker);
        }
        return tracker;
    }

    private ViewabilityTracker(View view) {
        super();
        viewRef = new WeakReference<View>(view);
        listeners = new SyncList<ProgressCallback>();
    }

    public final void addListener(final ProgressCallback callback) {
        if (listeners.add(callback) && listeners.size() == 1) {
            // Cancels any earlier timer first, so only one check task runs per tracker; the first
            // check fires at once.
            stopTimer();
            timer = new Timer();
            timer.schedule(new ViewabilityCheckTask(this), 0, PERIOD_MS);
        }
    }

    public final void removeListener(final ProgressCallback callback) {
        // Only a removal that leaves the list empty stops the timer.
        if (listeners.remove(callback) && listeners.size() == 0) {
            stopTimer();
        }
    }

    final void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
