/*
 * Shows an ad either as a bitmap in an ImageView (child 0) or as HTML in an AdWebView (child 1),
 * switching between them as a ViewSwitcher. loadAd cancels any earlier load and makes sure both
 * views exist. It then starts either the web view's HTML load or an async LoadTask whose decoded
 * bitmap goes to AdBitmapListener. When content arrives, showAd sets up click handling and
 * notifies the AdViewListener. Clicks open the click URL only when the shown child has content.
 * release tears everything down, and a later loadAd recreates the views.
 */
package ad.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ViewSwitcher;

import java.util.concurrent.Future;

final class AdView2 extends ViewSwitcher implements View.OnClickListener, AdContent {
    /**
     * Static, so one lock is shared by every instance.
     */
    private static final Object[] lock = new Object[0];
    Bitmap bitmap;
    AdWebView webView;
    ImageView imageView;
    /**
     * Stays empty until showAd copies the ad's click URL, so clicks made before then are ignored.
     */
    private String clickUrl = "";
    private AdInfo adData;
    private Future<Bitmap> loadTask;
    private AdViewListener listener;

    @Override
    public final Object decode(byte[] data) {

        // Returns null for null data, or when decoding fails with OutOfMemoryError or
        // IllegalStateException.
        return decodeBitmap(data);
    }

    AdView2(Context context) {
        super(context);
        // Both children exist before any load, so imageView and webView are non-null until
        // release.
        createViews(context);
    }

    @Override
    public final void onClick(View view) {
        boolean clickable = false;
        if (!TextUtils.isEmpty(this.clickUrl)) {
            if (!this.isViewsMissing()) {
                switch (getDisplayedChild()) {
                    case 0:
                        // The image child counts as clickable only after a BitmapDrawable is set;
                        // clearImage resets it to null.
                        if (this.imageView.getDrawable() != null && this.imageView.getDrawable() instanceof BitmapDrawable) {
                            clickable = true;
                        }
                        break;
                    case 1:
                        // The web child is clickable once its HTML future has finished without
                        // being cancelled.
                        clickable = this.webView.isLoaded();
                        break;
                    default:
                        break;
                }
            }

            if (clickable) {
                if (this.listener != null) {
                    // The listener hears of the click before the browser opens.
                    this.listener.onAdClicked();
                }

                Browser.open(this.getContext(), this.clickUrl);
            }
        }

    }

    @Override
    public final String getTitle() {
        // Falls back to an empty string when no ad has been loaded.
        return this.adData != null ? this.adData.getContentUrl() : "";
    }

    private static Bitmap decodeBitmap(byte[] data) {
        Bitmap bitmap = null;
        if (data != null) {
            try {
                // decoding is serialized to limit memory pressure
                synchronized (lock) {
                    bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                }
            } catch (OutOfMemoryError e) {
                // A GC is requested and null is returned, so the caller sees a failed decode
                // instead of an Error.
                System.gc();
                Logger.warn(ErrorCode.ERR_HTTP_REQUEST, e);
            } catch (IllegalStateException e) {
                Logger.warn(ErrorCode.ERR_HTTP_REQUEST, e);
            }
        }

        return bitmap;
    }

    final void loadAd(AdInfo adData, AdViewListener listener) {
        if (adData != null) {
            // Stops the earlier load before adData and listener are replaced.
            this.cancelLoad();
            this.adData = adData;
            this.listener = listener;
            // Recreates views that release nulled, so loadAd still works after release.
            this.createViews(this.getContext());
            if (adData.isWebViewType()) {
                // The web view reports through a ViewCallback built on this view rather than
                // through listener directly.
                this.webView.load(adData.getContentUrl(), new ViewCallback(this));
            } else {
                LoadTask loadTask = new LoadTask<>(this);
                // The future is kept so cancelLoad can cancel it later.
                this.loadTask = AsyncLoader.getInstance().execute(loadTask, new AdBitmapListener(this));
            }
        }

    }

    final void release() {
        // Nulled first so results arriving during teardown are not forwarded; isSizeAccepted then
        // returns false.
        this.listener = null;
        this.cancelLoad();
        this.removeAllViews();
        this.clearImage();
        this.imageView = null;
        if (this.webView != null) {
            this.webView.stopLoading();
            // Stop, clear the cache, detach both clients, then destroy; AdWebView.destroy also
            // cancels its own load task.
            this.webView.clearCache(true);
            this.webView.setWebViewClient(null);
            this.webView.setWebChromeClient(null);
            this.webView.destroy();
            this.webView = null;
        }

    }

    private void createViews(Context context) {
        // Each view is created only when missing, so repeated calls add no duplicate children.
        if (this.imageView == null) {
            this.imageView = new ImageView(context);
            this.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            this.addView(this.imageView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        }

        if (this.webView == null) {
            this.webView = new AdWebView(context);
            this.addView(this.webView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        }

    }

    private void cancelLoad() {
        if (this.loadTask != null) {
            // cancel(true) may interrupt a task that is already running.
            this.loadTask.cancel(true);
        }

        if (this.webView != null) {
            this.webView.cancelLoading();
        }

    }

    final void clearImage() {
        // The isRecycled check avoids recycling the same bitmap twice.
        if (this.bitmap != null && !this.bitmap.isRecycled()) {
            this.bitmap.recycle();
        }

        this.bitmap = null;
        if (this.imageView != null && this.imageView.getDrawable() != null) {
            // Detaches the drawable's callback so it no longer refers back to the ImageView.
            this.imageView.getDrawable().setCallback(null);
            this.imageView.setImageDrawable(null);
        }

    }

    final void showAd() {
        if (!this.isViewsMissing()) {
            // Requires loadAd to have set adData; otherwise getClickUrl is called on null.
            this.clickUrl = this.adData.getClickUrl();
            this.imageView.setOnClickListener(this);
            this.webView.setOnClickListener(this);
            if (this.listener != null) {
                this.listener.onAdLoaded();
            }
        }
    }

    final void onLoadFailed() {
        if (this.listener != null) {
            this.listener.onAdFailed();
        }
    }

    boolean isSizeAccepted(int width, int height) {
        // With no listener every size is rejected, so AdBitmapListener drops the bitmap.
        return this.listener != null && this.listener.checkSize(width, height);
    }

    private boolean isViewsMissing() {
        return this.imageView == null || this.webView == null;
    }
}
