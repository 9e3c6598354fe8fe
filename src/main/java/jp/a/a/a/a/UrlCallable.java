/*
 * Callable that returns TemplateUtil.loadTemplate's result for one stored URL, typed only as
 * Object.
 */
package jp.a.a.a.a;

import java.util.concurrent.Callable;

final class UrlCallable implements Callable {

    private final String url;

    UrlCallable(BasePageView view, String url) {
        this.url = url;
    }

    @Override
    public final Object call() {
        return TemplateUtil.loadTemplate(url);
    }
}
