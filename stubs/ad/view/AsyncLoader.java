// Stand-in for a class of the bundled nend-style ad SDK that the first commit lacks. Called members only.
// Runs each LoadTask on one background thread and hands its result to the listener on the main thread.
package ad.view;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

final class AsyncLoader {
    private static AsyncLoader instance;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler handler = new Handler(Looper.getMainLooper());

    static synchronized AsyncLoader getInstance() {
        if (instance == null) {
            instance = new AsyncLoader();
        }
        return instance;
    }

    <T> Future<T> execute(final LoadTask<T> task, final ResultListener listener) {
        return this.executor.submit(() -> {
            final T result = task.call();
            this.handler.post(() -> listener.onResult(result));
            return result;
        });
    }
}
