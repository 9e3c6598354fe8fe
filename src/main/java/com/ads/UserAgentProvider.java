package com.ads;

import android.content.Context;
import android.os.Handler;
import android.webkit.WebView;

import com.ads.locale.ThreadUtils;

/**
 * Lazily built holder for the WebView user agent string.
 */
public final class UserAgentProvider {
    private static UserAgentProvider instance;
    private String userAgent;
    private boolean loaded;

    /**
     * A WebView must be built on the main thread, so other threads hand the work to the main
     * looper.
     */
    private UserAgentProvider(final Context context) {
        if (ThreadUtils.isMainThread(context)) {
            loadUserAgent(context);
        } else {
            requestUserAgent(context);
        }
    }

    // Loads the user agent on the main thread and waits until it is available.
    private synchronized void requestUserAgent(final Context context) {
        Runnable runnable = new UserAgentRunnable(this, context);
        ThreadUtils.postToHandler(new Handler(context.getMainLooper()), runnable);
        boolean interrupted = false;
        while (!loaded) {
            try {
                // Blocks until loadUserAgent calls notifyAll; an interrupt is kept and
                // restored once the user agent is available.
                this.wait();
            } catch (InterruptedException e) {
                interrupted = true;
            }
        }
        if (interrupted) {
            Thread.currentThread().interrupt();
        }
    }

    final synchronized void loadUserAgent(final Context context) {
        userAgent = new WebView(context).getSettings().getUserAgentString();
        loaded = true;
        notifyAll();
    }

    /**
     * Later calls reuse the first result, even when it is null.
     */
    public static String getUserAgent(Context context) {
        if (instance == null) {
            instance = new UserAgentProvider(context);
        }
        return instance.userAgent;
    }
}
