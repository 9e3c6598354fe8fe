/*
 * Receives the fraction of a tracked view that is currently visible on screen.
 */
package com.ads;

public interface ProgressCallback {
    void onVolumeChanged(final float visibleRatio);
}
