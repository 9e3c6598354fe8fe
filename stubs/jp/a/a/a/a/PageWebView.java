// Stand-in for a class of the bundled i-mobile-style ad SDK that the first commit lacks. Called members only.
// The web view an ad page shows in; loadData takes the page's address as the base URL.
package jp.a.a.a.a;

import android.content.Context;
import android.webkit.WebView;

class PageWebView extends WebView {
    PageWebView(Context context) {
        super(context);
    }

    void loadData(String url, String html, String mimeType, String encoding) {
        loadDataWithBaseURL(url, html, mimeType, encoding, null);
    }
}
