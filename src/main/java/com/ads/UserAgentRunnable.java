/*
 * Runs UserAgentProvider.loadUserAgent on the main thread, where a WebView can be built. Its
 * notifyAll then wakes the thread waiting in requestUserAgent.
 */
package com.ads;

import android.content.Context;

final class UserAgentRunnable implements Runnable {
    private UserAgentProvider provider;
    private Context context;

    UserAgentRunnable(UserAgentProvider provider, Context context) {
        this.provider = provider;
        this.context = context;
    }

    @Override
    public final void run() {
        provider.loadUserAgent(context);
    }
}
