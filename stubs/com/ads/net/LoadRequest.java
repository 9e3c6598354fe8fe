// Stand-in for a class of the bundled AMoAd-style ad SDK that the first commit lacks. Called members only.
// The state of one ad load.
package com.ads.net;

public class LoadRequest {
    public boolean impressed;
    boolean hasAd;
    boolean failed;
}
