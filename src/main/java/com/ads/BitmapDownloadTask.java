/*
 * Downloads a list of image URLs on an AsyncTask worker thread and hands the decoded bitmaps to a
 * BitmapLoadCallback on the main thread. The result array matches the input by index, so a failed
 * image leaves a null at its position. Running out of memory stops the remaining downloads.
 */
package com.ads;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.concurrent.TimeUnit;

class BitmapDownloadTask extends AsyncTask<String, Void, Bitmap[]> {
    /**
     * This is five seconds, used for both the connect and read timeouts of each image.
     */
    private static final int TIMEOUT_MS = (int) TimeUnit.SECONDS.toMillis(5);
    private static final String TAG = BitmapDownloadTask.class.getSimpleName();
    private final BitmapLoadCallback callback;

    public BitmapDownloadTask(BitmapLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    protected Bitmap[] doInBackground(final String... params) {
        return downloadBitmaps(params);
    }

    @Override
    protected void onPostExecute(final Bitmap[] results) {
        callback.onBitmapsLoaded(results);
    }

    private Bitmap[] downloadBitmaps(final String... params) {
        final Bitmap[] result = new Bitmap[params.length];
        // Checking isCancelled on each pass stops a cancelled task before its next download, and
        // the remaining entries stay null.
        for (int i = 0; i < params.length && !isCancelled(); ++i) {
            final String param = params[i];
            InputStream in = null;
            try {
                // A malformed URL throws MalformedURLException, which is an IOException, so that
                // entry is skipped like a failed download.
                final URL url = new URL(param);
                final URLConnection connection = url.openConnection();
                connection.setConnectTimeout(TIMEOUT_MS);
                connection.setReadTimeout(TIMEOUT_MS);
                in = connection.getInputStream();
                // decodeStream returns null for data it cannot decode, which also leaves the slot
                // empty.
                result[i] = BitmapFactory.decodeStream(in);
            } catch (IOException e) {
                // skip this image and go on with the next one
            } catch (OutOfMemoryError e) {
                // stop loading the remaining images
                break;
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (Exception e) {
                        // ignore
                    }
                }
            }
        }
        return result;
    }

}
