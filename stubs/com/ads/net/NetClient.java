// Stand-in for a class of the bundled AMoAd-style ad SDK that the first commit lacks. Called members only.
// No ad server is contacted: send() only logs the address it was given.
package com.ads.net;

import android.util.Log;

public class NetClient {
    private static final String TAG = "NetClient";
    private static NetClient instance;

    public static synchronized NetClient getInstance() {
        if (instance == null) {
            instance = new NetClient();
        }
        return instance;
    }

    public void logError(Throwable t) {
        Log.e(TAG, String.valueOf(t.getMessage()), t);
    }

    public void logInfo(String message) {
        Log.i(TAG, message);
    }

    public static void send(RequestBuilder request) {
        getInstance().logInfo("not sent (stand-in): " + request.buildUrl());
    }
}
