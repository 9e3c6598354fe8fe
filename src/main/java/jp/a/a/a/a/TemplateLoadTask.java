/*
 * Runnable that downloads a template and reports the outcome through TemplateUtil.reportError,
 * passing null on success or the exception on failure.
 */
package jp.a.a.a.a;

final class TemplateLoadTask implements Runnable {

    private final PageRequest request;
    private final String url;

    TemplateLoadTask(TemplateLoader loader, PageRequest request, String url) {
        this.request = request;
        this.url = url;
    }

    @Override
    public final void run() {
        try {
            String template = TemplateUtil.download(url);
            // Set only after download returns, so a failed download leaves the request's earlier
            // values in place.
            request.templateUrl = url;
            request.template = template;
            new StringBuilder("templateRequestUrl :").append(url);
            TemplateUtil.reportError(null);
        } catch (TemplateException e) {
            new StringBuilder("templateRequestUrl :").append(url);
            TemplateUtil.reportError(e);
        } finally {
            // The request's loading flag is cleared whether the download succeeds or throws.
            request.loading.set(false);
        }
    }
}
