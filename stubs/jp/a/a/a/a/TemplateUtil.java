// Stand-in for a class of the bundled i-mobile-style ad SDK that the first commit lacks. Called members only.
// No ad server is contacted: no template is downloaded or loaded.
package jp.a.a.a.a;

import android.util.Log;

class TemplateUtil {
    static String download(String url) throws TemplateException {
        throw new TemplateException("no template downloaded (stand-in): " + url);
    }

    static void reportError(TemplateException e) {
        if (e != null) {
            Log.w("TemplateUtil", e.getMessage());
        }
    }

    static Object loadTemplate(String url) {
        return null;
    }
}
