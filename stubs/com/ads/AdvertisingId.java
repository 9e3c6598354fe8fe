// Stand-in for a class of the bundled AMoAd-style ad SDK that the first commit lacks. Called members only.
// An advertising id: its type ("idfa" or "uuid"), the id, and the limit-ad-tracking flag. Its callers
// read none of them back.
package com.ads;

public class AdvertisingId {
    public AdvertisingId(String type, String id, boolean limitAdTracking) {
    }
}
