// Stand-in for a class of the bundled AMoAd-style ad SDK that the first commit lacks. Called members only.
// One ad session and the banners (LoadOptions) that share it.
package com.ads;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

class Session {
    private final List<LoadOptions> options = new ArrayList<LoadOptions>();

    Session(Context context, String id, int storeId, CacheRemover remover) {
    }

    void addOptions(LoadOptions store) {
        if (!this.options.contains(store)) {
            this.options.add(store);
        }
    }

    void removeOptions(LoadOptions store) {
        this.options.remove(store);
    }

    void stop() {
        this.options.clear();
    }
}
