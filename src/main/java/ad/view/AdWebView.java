/*
 * A WebView that downloads ad HTML through an async LoadTask and decodes the bytes as UTF-8 in
 * decode. HtmlLoadListener then renders the HTML against baseUrl and notifies listener. baseUrl
 * and listener are package-visible because HtmlLoadListener reads them. isLoaded treats a
 * finished, uncancelled HTML future as loaded.
 */
package ad.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.webkit.WebView;

import java.io.UnsupportedEncodingException;
import java.util.concurrent.Future;

final class AdWebView extends WebView implements AdContent {
    String baseUrl;
    AdViewListener listener;
    private Future<String> loadTask;

    @Override
    public final Object decode(byte[] data) {

        return decodeString(data);
    }

    @SuppressLint("SetJavaScriptEnabled")
    AdWebView(Context context) {
        super(context);
        // JavaScript is enabled for the ad HTML; a background colour of 0 is fully transparent.
        this.getSettings().setJavaScriptEnabled(true);
        this.setBackgroundColor(0);
    }

    @Override
    protected final void onDetachedFromWindow() {
        try {
            // An IllegalArgumentException thrown during the platform's detach is logged instead of
            // propagating.
            super.onDetachedFromWindow();
        } catch (IllegalArgumentException e) {
            Logger.warn("AndroidSDK internal error", e);
        }

    }

    public final void load(String baseUrl, AdViewListener listener) {
        // Both fields must be set before the task starts, because HtmlLoadListener reads them when
        // the result arrives.
        this.baseUrl = baseUrl;
        this.listener = listener;
        LoadTask loadTask = new LoadTask<>(this);
        this.loadTask = AsyncLoader.getInstance().execute(loadTask, new HtmlLoadListener(this));
    }

    final void cancelLoading() {
        if (this.loadTask != null) {
            this.loadTask.cancel(true);
        }
    }

    final boolean isLoaded() {
        // isDone is also true when the task threw, so this rules out only a missing, unfinished or
        // cancelled task.
        return this.loadTask != null && this.loadTask.isDone() && !this.loadTask.isCancelled();
    }

    @Override
    public final String getTitle() {
        return this.baseUrl;
    }

    private static String decodeString(byte[] data) {
        String html = null;
        if (data != null) {
            try {
                // Java platforms must support UTF-8, so the catch only satisfies the constructor's
                // checked exception.
                html = new String(data, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                Logger.error(ErrorCode.ERR_FAILED_TO_PARSE, e);
            }
        }

        return html;
    }

    @Override
    public final void destroy() {
        if (this.loadTask != null) {
            // Stops the pending HTML download before the WebView is destroyed.
            this.loadTask.cancel(true);
        }
        super.destroy();
    }
}
