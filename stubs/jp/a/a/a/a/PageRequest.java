// Stand-in for a class of the bundled i-mobile-style ad SDK that the first commit lacks. Called members only.
// One ad page request and the template it is built from. No page is built from a template here, so
// it has no address and no HTML (null).
package jp.a.a.a.a;

import java.util.concurrent.atomic.AtomicBoolean;

class PageRequest {
    String templateUrl;
    String template;
    final AtomicBoolean loading = new AtomicBoolean();

    String getUrl() {
        return null;
    }

    String getHtml() {
        return null;
    }
}
