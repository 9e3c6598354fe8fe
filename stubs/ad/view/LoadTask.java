// Stand-in for a class of the bundled nend-style ad SDK that the first commit lacks. Called members only.
// No ad server is contacted: nothing is downloaded, so the content decodes no bytes (null), which the
// callers report as a failed load.
package ad.view;

import java.util.concurrent.Callable;

final class LoadTask<T> implements Callable<T> {
    private final AdContent content;

    LoadTask(AdContent content) {
        this.content = content;
    }

    @Override
    @SuppressWarnings("unchecked")
    public T call() {
        return (T) this.content.decode(null);
    }
}
