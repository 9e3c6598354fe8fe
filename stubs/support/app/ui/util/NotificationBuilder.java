// Stand-in for a support-library helper that the first commit lacks (used by com.ads.SoundToggleView).
// Called members only.
package support.app.ui.util;

import android.content.Context;

public class NotificationBuilder {
    public static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }
}
