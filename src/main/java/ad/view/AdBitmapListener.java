/*
 * Takes the decoded bitmap from an async image load. If the listener accepts its size, the bitmap
 * replaces the current image and the ad is shown. A null result reports failure, and a bitmap
 * whose size is rejected is dropped without calling onAdFailed.
 */
package ad.view;

import android.graphics.Bitmap;

final class AdBitmapListener implements ResultListener {
    private AdView2 adView;

    AdBitmapListener(AdView2 adView) {
        this.adView = adView;
    }

    @Override
    public final void onResult(Object result) {
        Bitmap bitmap = (Bitmap) result;
        if (bitmap != null) {
            if (this.adView.isSizeAccepted(bitmap.getWidth(), bitmap.getHeight())) {
                // Stops any pending HTML load in the web view before the image takes over.
                this.adView.webView.cancelLoading();
                this.adView.clearImage();
                this.adView.bitmap = bitmap;
                this.adView.imageView.setImageBitmap(bitmap);
                // Child 0 is the ImageView, because createViews adds it before the web view.
                this.adView.setDisplayedChild(0);
                this.adView.showAd();
            }
        } else {
            this.adView.onLoadFailed();
        }

    }
}
