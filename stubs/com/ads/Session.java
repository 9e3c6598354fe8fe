// Stand-in for a class of the bundled AMoAd-style ad SDK that the first commit lacks. Called members only.
// One ad session and the banners (LoadOptions) that share it. No ad server is contacted, so it loads
// nothing into them: adding, removing and stopping do nothing.
package com.ads;

import android.content.Context;

class Session {
    Session(Context context, String id, int storeId, CacheRemover remover) {
    }

    void addOptions(LoadOptions store) {
    }

    void removeOptions(LoadOptions store) {
    }

    void stop() {
    }
}
