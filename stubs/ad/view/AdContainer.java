// Stand-in for a class of the bundled nend-style ad SDK that the first commit lacks. Called members only.
// The banner container view; t (the view NendAd builds) is one. No ad server is contacted, so it
// holds no ad and refreshes nothing.
package ad.view;

import android.content.Context;
import android.widget.FrameLayout;

public class AdContainer extends FrameLayout {
    String url;

    AdContainer(Context context) {
        super(context);
    }

    static void onOpenUrl(AdContainer container) {
    }

    void onHandlerMessage() {
    }
}
