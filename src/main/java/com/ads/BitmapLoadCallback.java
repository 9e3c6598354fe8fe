/*
 * Copies the downloaded sound icons into SoundToggleView's shared bitmap array by index, then
 * redraws the view for its current sound state.
 */
package com.ads;

import android.graphics.Bitmap;

class BitmapLoadCallback {
    final SoundToggleView view;

    BitmapLoadCallback(final SoundToggleView view) {
        this.view = view;
    }

    public void onBitmapsLoaded(final Bitmap[] results) {
        System.arraycopy(results, 0, SoundToggleView.soundBitmaps, 0, results.length);
        view.updateImage(view.soundOn);
    }
}
