/*
 * On each timer tick, measures what fraction of the tracked view is visible on screen and hands
 * that ratio to every registered listener. If the view has been collected, it stops the timer
 * instead.
 */
package com.ads;

import android.graphics.Rect;
import android.view.View;

import java.util.TimerTask;

final class ViewabilityCheckTask extends TimerTask {
    private ViewabilityTracker tracker;

    ViewabilityCheckTask(final ViewabilityTracker tracker) {
        super();
        this.tracker = tracker;
    }

    @Override
    public final void run() {
        final View view = tracker.viewRef.get();
        if (view == null) {
            tracker.stopTimer();
            return;
        }
        final float visibleRatio;
        final Rect visibleRect = new Rect();
        if (view.getGlobalVisibleRect(visibleRect)) {
            float visibleArea = visibleRect.width() * visibleRect.height();
            float fullArea = view.getWidth() * view.getHeight();
            // For example, a 200 × 100 view with a visible rect of 200 × 50 gives 10000 / 20000 =
            // 0.5.
            visibleRatio = visibleArea / fullArea;
        } else {
            // A view with no visible part reports 0.
            visibleRatio = 0f;
        }
        tracker.listeners.forEachContained(new AdUtils(this, visibleRatio));
    }
}
