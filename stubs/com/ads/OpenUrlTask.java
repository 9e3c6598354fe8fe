// Stand-in for a class of the bundled AMoAd-style ad SDK that the first commit lacks. Called members only.
// No ad server is contacted: running it does nothing.
package com.ads;

import android.content.Context;

class OpenUrlTask implements Runnable {
    OpenUrlTask(String url, Context context) {
    }

    @Override
    public void run() {
    }
}
