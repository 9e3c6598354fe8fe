/*
 * Banner custom event for the Google ads mediation library. Each request builds LoadOptions for
 * the activity, sets its publisher id and hands it to the listener as the received ad; destroy
 * holds nothing to release.
 */
package com.smart.AlarmFree;

import android.app.Activity;

import com.google.ads.AdSize;
import com.google.ads.mediation.MediationAdRequest;
import com.google.ads.mediation.customevent.CustomEventBanner;
import com.google.ads.mediation.customevent.CustomEventBannerListener;
import com.ads.LoadOptions;

public class AmoadAd implements CustomEventBanner {
	@Override
	public void requestBannerAd(CustomEventBannerListener listener,
			Activity activity, String label, String serverParameter,
			AdSize adSize, MediationAdRequest mediationAdRequest, Object custom) {
		LoadOptions options = new LoadOptions(activity);
	
		options.setPublisherId("YOUR_AMOAD_SID");
	
		listener.onReceivedAd(options);

	}

	@Override
	public void destroy() {
	}
}
