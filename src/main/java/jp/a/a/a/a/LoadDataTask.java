/*
 * Runnable posted by BasePageView.loadContent that passes a request's URL and HTML to the owner's
 * web view as UTF-8 text/html.
 */
package jp.a.a.a.a;

final class LoadDataTask implements Runnable {

    private BasePageView owner;
    private final PageRequest request;

    LoadDataTask(BasePageView view, PageRequest request) {
        this.owner = view;
        this.request = request;
    }

    @Override
    public final void run() {
        this.owner.webView.loadData(request.getUrl(), request.getHtml(), "text/html", "utf-8");
    }
}
