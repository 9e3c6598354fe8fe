/*
 * Custom-event banner for the Google AdMob mediation API. requestBannerAd passes the activity and
 * fixed identifier strings to jp.a.a.a.a.f, hands it a new FrameLayout, and reports that layout to
 * the listener as the received ad.
 */
package com.smart.AlarmFree;

import android.app.Activity;
import android.widget.FrameLayout;

import com.google.ads.AdSize;
import com.google.ads.mediation.MediationAdRequest;
import com.google.ads.mediation.customevent.CustomEventBanner;
import com.google.ads.mediation.customevent.CustomEventBannerListener;

public class ImobileAd implements CustomEventBanner{
	
	@Override
	public void requestBannerAd(
	    CustomEventBannerListener listener,
	    Activity activity,
	    String label,
	    String serverParameter,
	    AdSize adSize,
	    MediationAdRequest mediationAdRequest,
	    Object customEventExtra)
	{
		jp.a.a.a.a.f.a(activity, "YOUR_PUBLISHER_ID", "YOUR_MEDIA_ID", "YOUR_SPOT_ID");
		jp.a.a.a.a.f.a("YOUR_SPOT_ID");
	    
	    FrameLayout layout = new FrameLayout(activity);	    

	    // 設置したいViewGroup、スポットIDを指定します。
	    jp.a.a.a.a.f.a(activity, "YOUR_SPOT_ID", layout, true);
	    
	    // The layout is reported as received right away, without waiting for any callback.
	    listener.onReceivedAd(layout);	    
		}

	@Override
	public void destroy() {
		// Releases resources.
		jp.a.a.a.a.f.b();
	}
	
}
