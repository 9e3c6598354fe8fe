// Stand-in for a class of the bundled AMoAd-style ad SDK that the first commit lacks. Called members only.
// The banner view AmoadAd builds. No ad server is contacted: load() fetches nothing, so the view stays
// an empty container.
package com.ads;

import android.content.Context;
import android.widget.FrameLayout;

import com.ads.net.LoadRequest;

public class LoadOptions extends FrameLayout {
    String sessionId;

    public LoadOptions(Context context) {
        super(context);
    }

    public void setPublisherId(String publisherId) {
    }

    void load(LoadRequest request, boolean reload) {
    }
}
