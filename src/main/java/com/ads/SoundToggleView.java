/*
 * Shows a tappable sound on/off icon and reports each toggle to a SoundStateListener. The two
 * icons are downloaded into a static array shared by all instances. Each new view starts a
 * download while any icon is still missing, and the callback refreshes the image when the icons
 * arrive.
 */
package com.ads;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.MotionEvent;
import android.widget.ImageView;


final class SoundToggleView extends ImageView {
    /**
     * Shared across instances in the same order as soundImageUrls, and filled by
     * BitmapLoadCallback.
     */
    static Bitmap[] soundBitmaps;
    private static final String[] soundImageUrls;
    private final float density;
    private boolean notifying;
    private SoundStateListener listener;
    boolean soundOn;

    static {
        SoundToggleView.class.getSimpleName();
        soundImageUrls = new String[] {
                "https://i.adnetwork.example/creatives/shared/movie/sound_on.png",
                "https://i.adnetwork.example/creatives/shared/movie/sound_off.png",
        };
        soundBitmaps = new Bitmap[soundImageUrls.length];
    }

    public SoundToggleView(Context context) {
        super(context);
        // Icons are drawn at half the display density, and the view measures 80 times that. A
        // density of 3.0 gives a scale of 1.5 and a 120-pixel square.
        density = context.getResources().getDisplayMetrics().density / 2f;
        Matrix matrix = new Matrix();
        matrix.postScale(density, density);
        setImageMatrix(matrix);
        setScaleType(ScaleType.MATRIX);

        if (!allBitmapsLoaded()) {
            BitmapDownloadTask task = new BitmapDownloadTask(new BitmapLoadCallback(this));
            task.execute(soundImageUrls);
        }
    }

    @Override
    protected final void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        int widthSize = (int) (80f * density);
        int heightSize = (int) (80f * density);
        setMeasuredDimension(widthSize, heightSize);
    }

    public final void setListener(final SoundStateListener listener) {
        this.listener = listener;
    }

    public final void setSoundOn(final boolean turnedOn) {
        if (soundOn != turnedOn) {
            soundOn = turnedOn;
            updateImage(soundOn);
            // The notifying flag blocks re-entrant notification. If the listener calls setSoundOn
            // again, the state and image still change, but no nested callback is made.
            if (!notifying) {
                notifying = true;
                if (listener != null) {
                    listener.onSoundStateChanged(soundOn);
                }
                notifying = false;
            }
        }
    }

    public final boolean isSoundOn() {
        return soundOn;
    }

    final void updateImage(final boolean soundOn) {
        // Index 0 is the sound-on icon and index 1 the sound-off icon. The entry stays null until
        // the download fills it.
        setImageBitmap(soundBitmaps[soundOn ? 0 :1]);
    }

    @Override
    public final boolean onTouchEvent(final MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            setSoundOn(!soundOn);
        }
        // Returning true for every event keeps the whole gesture in this view, and only
        // ACTION_DOWN toggles the sound.
        return true;
    }

    /**
     * Returns true only when no entry of the shared array is null.
     */
    private static boolean allBitmapsLoaded() {
        boolean loaded = true;
        for (Bitmap bitmap : soundBitmaps) {
            if (bitmap == null) {
                loaded = false;
                break;
            }
        }
        return loaded;
    }
}
