// Stand-in for a class of the bundled i-mobile-style ad SDK that the first commit lacks. Called members only.
// The SDK's entry point that ImobileAd calls. No ad server is contacted: registering a spot, starting
// it and showing it in a ViewGroup do nothing, so the ViewGroup stays empty.
package jp.a.a.a.a;

import android.app.Activity;
import android.view.ViewGroup;

public class f {
    public static void a(Activity activity, String publisherId, String mediaId, String spotId) {
    }

    public static void a(String spotId) {
    }

    public static void a(Activity activity, String spotId, ViewGroup layout, boolean adjust) {
    }

    public static void b() {
    }
}
