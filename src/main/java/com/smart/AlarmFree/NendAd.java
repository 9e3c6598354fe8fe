/*
 * Works as an AdMob custom-event banner. Each request builds an ad view of type t from a spot id
 * and API key chosen by the param string, calls e on it and hands it straight to the mediation
 * listener. The s callbacks and destroy do nothing.
 */
package com.smart.AlarmFree;

import android.app.Activity;

import com.google.ads.AdSize;
import com.google.ads.mediation.MediationAdRequest;
import com.google.ads.mediation.customevent.CustomEventBanner;
import com.google.ads.mediation.customevent.CustomEventBannerListener;

import ad.view.s;
import ad.view.t;

public class NendAd implements s,CustomEventBanner{

	@Override
	public void destroy() {
	}

	@Override		
	public void requestBannerAd(
			CustomEventBannerListener customEventBannerListener,
			Activity activity, String label, String param, AdSize adSize,
			MediationAdRequest mediationAdRequest, Object customEventExtra) {		

		t nAdView = null;
		int spotId = 0;
		String apiKey = null;
		// Only "1" and "3" pick their own spot; any other value, null included, falls to the
		// default.
		if("1".equals(param)){
			spotId = 10377;
			apiKey = "YOUR_NEND_API_KEY_1";
		}else if("3".equals(param)){
			spotId = 25302;
			apiKey = "YOUR_NEND_API_KEY_3";
		}else{
			spotId = 16870;
			apiKey = "YOUR_NEND_API_KEY_DEFAULT";
		}
		nAdView = new t(activity, spotId, apiKey, true);
		nAdView.e();

		customEventBannerListener.onReceivedAd(nAdView);
	}

	@Override
	public void onFailedToReceiveAd(t adView) {
	}

	@Override
	public void onReceiveAd(t adView) {
	}

	@Override
	public void onClick(t adView) {
	}

	@Override
	public void onDismissScreen(t adView) {
	}


}
