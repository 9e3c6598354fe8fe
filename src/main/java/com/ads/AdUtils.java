/*
 * Offers static helpers for URL encoding and decoding, and for opening a URL in a viewing activity
 * either directly or on a worker thread. An instance carries one visible ratio. As a Callback, it
 * passes that ratio to each ProgressCallback item given to onItem, which is how
 * ViewabilityCheckTask hands a measurement to every listener.
 */
package com.ads;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.ads.locale.Callback;
import com.ads.locale.ThreadUtils;
import com.ads.net.NetClient;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

public class AdUtils implements Callback {
    /**
     * A null value gives "", and an unsupported charset name returns the input unchanged instead
     * of throwing.
     */
    public static String encode(String value, String charset) {
        String encoded;
        if (value == null) {
            encoded = "";
        } else {
            try {
                encoded = URLEncoder.encode(value, charset);
            } catch (UnsupportedEncodingException e) {
                encoded = value;
            }
        }
        return encoded;
    }

    /**
     * Follows the same contract as encode: a null value gives "", and an unsupported charset
     * returns the input as is.
     */
    public static String decode(String value, String charset) {
        String decoded;
        if (value == null) {
            decoded = "";
        } else {
            try {
                decoded = URLDecoder.decode(value, charset);
            } catch (UnsupportedEncodingException e) {
                decoded = value;
            }
        }
        return decoded;
    }

    private float visibleRatio;

    AdUtils(ViewabilityCheckTask viewabilityCheckTask, float visibleRatio) {
        super();
        this.visibleRatio = visibleRatio;
    }

    /**
     * Each item must be a ProgressCallback, or the cast throws.
     */
    @Override
    public final void onItem(final Object item) {
        ((ProgressCallback) item).onVolumeChanged(visibleRatio);
    }

    public static void openUrl(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        try {
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // NEW_TASK lets a non-activity context start the activity. A missing handler is logged
            // rather than thrown.
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(i);
        } catch (ActivityNotFoundException e) {
            NetClient.getInstance().logError(e);
        }
    }

    static void openUrlInBackground(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Empty URLs return before any task is created.
        Runnable task = new OpenUrlTask(url, context);
        ThreadUtils.runDefaultPriority(task);
    }
}
