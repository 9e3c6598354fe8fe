// Stand-in for a class of the bundled nend-style ad SDK that the first commit lacks. Called members only.
package ad.view;

import android.util.Log;

final class Logger {
    private static final String TAG = "AdView";

    private Logger() {
    }

    static void warn(ErrorCode code, Throwable t) {
        Log.w(TAG, code.getMessage(), t);
    }

    static void warn(String message, Throwable t) {
        Log.w(TAG, message, t);
    }

    static void error(ErrorCode code, Throwable t) {
        Log.e(TAG, code.getMessage(), t);
    }
}
