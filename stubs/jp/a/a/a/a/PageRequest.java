// Stand-in for a class of the bundled i-mobile-style ad SDK that the first commit lacks. Called members only.
// One ad page request: its address, its HTML and the template it is built from.
package jp.a.a.a.a;

import java.util.concurrent.atomic.AtomicBoolean;

class PageRequest {
    String templateUrl;
    String template;
    final AtomicBoolean loading = new AtomicBoolean();
    private String url;
    private String html;

    String getUrl() {
        return this.url;
    }

    String getHtml() {
        return this.html;
    }
}
