// Stand-in for a class of the bundled nend-style ad SDK that the first commit lacks. Called members only.
// The banner view NendAd builds for a spot id and API key. No ad server is contacted: e() (load)
// fetches nothing, so the view stays an empty container.
package ad.view;

import android.content.Context;

public class t extends AdContainer {
    public t(Context context, int spotId, String apiKey, boolean autoReload) {
        super(context);
    }

    public void e() {
    }
}
