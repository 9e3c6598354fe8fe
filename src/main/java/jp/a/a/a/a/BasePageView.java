/*
 * Abstract base for a page shown in a PageWebView. Subclasses render, load and build the layout,
 * while this class holds the page configs, load state, timing and callbacks. loadContent resets
 * the load state, stamps the request time and posts a LoadDataTask to the Handler, so the web view
 * load runs later on that Handler's thread.
 */
package jp.a.a.a.a;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Handler;
import android.widget.RelativeLayout;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

abstract class BasePageView {

    protected PageConfig config;
    protected PageConfig fallbackConfig;
    protected PageConfig primaryConfig;
    protected PageConfig secondaryConfig;
    /**
     * Starts as NONE, and loadContent moves it to LODING.
     */
    private PageState state = PageState.NONE;

    protected Map<String, String> extraParams = new HashMap<String, String>();
    protected PageWebView webView;

    protected Boolean loaded = false;
    protected Date loadedTime;
    protected Date requestTime;
    protected int pages = 0;
    protected int position = 0;

    protected TemplateUtil listener = null;
    protected ErrorCallback errorListener = null;

    protected Boolean closed = false;
    protected Date lastUpdate = null;
    /**
     * Bound to the Looper of the thread that constructs this object; constructing it on a thread
     * without a Looper throws.
     */
    private final Handler handler = new Handler();

    abstract void render(PageRequest r, PageConfig page, Rect bounds, boolean reuse, boolean animation) throws TemplateException;
    abstract void load();
    abstract Date getExpireTime();
    abstract Date getCacheTime();
    abstract RelativeLayout createLayout(Activity activity);

    BasePageView(PageConfig page) {
        this.config = page;
    }

    final void setLastUpdate(Date update) {
        this.lastUpdate = update;
    }

    final void setState(PageState state) {
        this.state = state;
    }

    final PageState getState() {
        return this.state;
    }

    final int getPages() {
        return this.pages;
    }

    final int getPosition() {
        return this.position;
    }

    final void setListener(TemplateUtil client) {
        this.listener = client;
    }

    final void setErrorListener(ErrorCallback callback) {
        this.errorListener = callback;
    }

    /**
     * loaded and loadedTime are cleared before posting, so until a subclass marks completion the
     * page reads as LODING with no load time. webView must be set before the posted task runs,
     * because LoadDataTask dereferences it then.
     */
    final void loadContent(PageRequest r) {
        this.state = PageState.LODING;
        this.loaded = false;
        this.loadedTime = null;
        this.requestTime = new Date();
        this.handler.post(new LoadDataTask(this, r));
    }
}
