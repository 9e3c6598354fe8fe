/*
 * Sets the owner's loud flag when at least half the view is visible, and clears it when less than
 * half is.
 */
package com.ads;

final class VolumeRatioListener implements ProgressCallback {
    private NoAlbumsDialogListener owner;

    VolumeRatioListener(final NoAlbumsDialogListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onVolumeChanged(final float visibleRatio) {
        // updatePlayback runs only when the flag flips. Ratios 0.4, 0.6, 0.7, 0.3 trigger updates
        // at 0.6 and 0.3 only.
        if (!owner.loud && visibleRatio >= 0.5f) {
            owner.loud = true;
            owner.updatePlayback();
        } else if (owner.loud && visibleRatio < 0.5f) {
            owner.loud = false;
            owner.updatePlayback();
        }
    }
}
