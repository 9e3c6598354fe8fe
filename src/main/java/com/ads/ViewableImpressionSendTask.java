/*
 * When run, logs a viewable-impression URL and then sends a SimpleRequest for it through
 * NetClient.
 */
package com.ads;

import android.content.Context;

import com.ads.net.NetClient;
import com.ads.net.SimpleRequest;

import java.text.MessageFormat;

final class ViewableImpressionSendTask implements Runnable {
    private String url;
    private Context context;

    ViewableImpressionSendTask(String url, Context context) {
        this.url = url;
        this.context = context;
    }

    @Override
    public final void run() {
        String logMessage = "viewable impression sending(url={0})";
        // The URL replaces {0} in the log text.
        logMessage = MessageFormat.format(logMessage, url);
        NetClient.getInstance().logInfo(logMessage);
        SimpleRequest request = new SimpleRequest(context, url);
        NetClient.send(request);
    }
}
