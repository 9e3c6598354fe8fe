package com.smart.AlarmFree;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.View;

import com.google.ads.AdSize;
import com.google.ads.mediation.MediationAdRequest;
import com.google.ads.mediation.customevent.CustomEventBanner;
import com.google.ads.mediation.customevent.CustomEventBannerListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Plays AdMob mediation's part, and no more: creates each custom banner event by its class name,
 * asks it for a banner and prints the view it hands to its listener. The ad SDKs are stand-ins
 * (stubs/), so no ad server is contacted and the views hold no ad.
 */
@RunWith(RobolectricTestRunner.class)
public class AdMediationExample {

	@Test
	public void eachCustomEventHandsOverABannerView() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		String[][] events = {
				{"com.smart.AlarmFree.NendAd", "1"},
				{"com.smart.AlarmFree.AmoadAd", null},
				{"com.smart.AlarmFree.ImobileAd", null},
		};
		for (String[] event : events) {
			CustomEventBanner banner = (CustomEventBanner) Class.forName(event[0]).getDeclaredConstructor().newInstance();
			final View[] received = new View[1];
			CustomEventBannerListener listener = new CustomEventBannerListener() {
				@Override
				public void onReceivedAd(View view) {
					received[0] = view;
				}
			};
			banner.requestBannerAd(listener, activity, "example", event[1], new AdSize(), new MediationAdRequest(), null);
			assertNotNull(event[0] + " handed no view", received[0]);
			System.out.println(event[0] + " -> " + received[0].getClass().getName());
			banner.destroy();
		}
	}
}
