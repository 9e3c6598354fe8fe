// Stand-in for a class of the bundled AMoAd-style ad SDK that the first commit lacks. Called members only.
// An advertising id: its type ("idfa" or "uuid"), the id, and the limit-ad-tracking flag.
package com.ads;

public class AdvertisingId {
    public final String type;
    public final String id;
    public final boolean limitAdTracking;

    public AdvertisingId(String type, String id, boolean limitAdTracking) {
        this.type = type;
        this.id = id;
        this.limitAdTracking = limitAdTracking;
    }
}
