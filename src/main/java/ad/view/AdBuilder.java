/*
 * Collects ad settings through chained setters, and build() passes the builder to AdSpec. Defaults
 * are type 1 and debug off. URL setters turn spaces into %20 and store null as null.
 */
package ad.view;

final class AdBuilder {
    /**
     * Read from AdSpec's class rather than this one, so the check in setType follows whether
     * assertions are enabled for AdSpec.
     */
    private static boolean assertionsDisabled = !AdSpec.class.desiredAssertionStatus();
    int adWidth;
    int adHeight;
    boolean debug = false;
    int refreshInterval;
    int type = 1;
    String clickUrl;
    String imageUrl;
    String trackingUrl;

    final AdBuilder setType(int type) {
        // With assertions enabled, a type of 0 throws AssertionError. Otherwise any value,
        // including 0, is stored.
        if (!assertionsDisabled && type == 0) {
            throw new AssertionError();
        } else {
            this.type = type;
            return this;
        }
    }

    final AdBuilder setClickUrl(String clickUrl) {
        if (clickUrl != null) {
            // replaceAll treats " " as a regex that matches one space, so "a b" becomes "a%20b".
            // Other characters are left unencoded.
            this.clickUrl = clickUrl.replaceAll(" ", "%20");
        } else {
            this.clickUrl = null;
        }

        return this;
    }

    final AdBuilder setImageUrl(String imageUrl) {
        if (imageUrl != null) {
            this.imageUrl = imageUrl.replaceAll(" ", "%20");
        } else {
            this.imageUrl = null;
        }

        return this;
    }

    final AdBuilder setTrackingUrl(String trackingUrl) {
        if (trackingUrl != null) {
            this.trackingUrl = trackingUrl.replaceAll(" ", "%20");
        } else {
            this.trackingUrl = null;
        }

        return this;
    }

    final AdBuilder setAdWidth(int adWidth) {
        this.adWidth = adWidth;
        return this;
    }

    final AdBuilder setRefreshInterval(int refreshInterval) {
        this.refreshInterval = refreshInterval;
        return this;
    }

    final AdBuilder setAdHeight(int adHeight) {
        this.adHeight = adHeight;
        return this;
    }

    final AdBuilder setDebug(String debug) {
        // Only the exact string "1" turns debug on. Null, "true" or "01" leave it false.
        this.debug = "1".equals(debug);
        return this;
    }

    final AdSpec build() {
        return new AdSpec(this, (byte) 0);
    }
}
