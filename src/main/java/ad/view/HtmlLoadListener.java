/*
 * Receives decoded HTML for an AdWebView and renders it with the view's baseUrl as base, then
 * reports onAdLoaded. A null result reports onAdFailed instead.
 */
package ad.view;

final class HtmlLoadListener implements ResultListener {
    private AdWebView adWebView;

    HtmlLoadListener(AdWebView adWebView) {
        this.adWebView = adWebView;
    }

    @Override
    public final void onResult(Object result) {
        String html = (String) result;
        if (html != null) {
            // Relative links in the HTML resolve against baseUrl; the null history URL leaves the
            // history entry to the WebView.
            this.adWebView.loadDataWithBaseURL(this.adWebView.baseUrl, html, "text/html", "UTF-8", null);
            if (this.adWebView.listener != null) {
                this.adWebView.listener.onAdLoaded();
            }
        } else if (this.adWebView.listener != null) {
            this.adWebView.listener.onAdFailed();
        }
    }
}
