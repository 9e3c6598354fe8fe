/*
 * When the ad is shown, marks its load request as impressed and closes the session cached under
 * the ad's session id.
 */
package com.ads;

import com.ads.net.LoadRequest;

class AdImpressionHandler {
    final LoadRequest tracker;
    final LoadOptions adModel;

    AdImpressionHandler(final LoadOptions adModel, final LoadRequest tracker) {
        this.adModel = adModel;
        this.tracker = tracker;
    }

    public void onAdShown() {
        tracker.impressed = true;
        SessionCache.getInstance().close(adModel.sessionId);
    }
}
