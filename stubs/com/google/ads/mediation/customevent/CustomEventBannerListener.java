// Stand-in for the legacy AdMob mediation API's CustomEventBannerListener (the real SDK is not part of this build).
package com.google.ads.mediation.customevent;

import android.view.View;

public interface CustomEventBannerListener {
    void onReceivedAd(View view);
}
