/*
 * Receives a gaid string and appends it to the container's url as a query parameter. It then
 * notifies AdContainer through onOpenUrl and opens the resulting URL in a browser.
 */
package ad.view;

final class GaidCallback implements ResultListener {
    private AdContainer container;

    GaidCallback(AdContainer container) {
        this.container = container;
    }

    @Override
    public final void onResult(Object result) {
        String gaid = (String) result;
        String url = this.container.url + "&gaid=" + gaid;
        AdContainer.onOpenUrl(container);
        Browser.open(container.getContext(), url);
    }
}
