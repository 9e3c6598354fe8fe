// Stand-in for a class of the bundled nend-style ad SDK that the first commit lacks. Called members only.
// Hands the given address to whatever app views it; nothing is fetched here.
package ad.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

final class Browser {
    private Browser() {
    }

    static void open(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
