// Stand-in for a class of the bundled nend-style ad SDK that the first commit lacks. Called members only.
// Listens to AdView2's web child: a loaded page is shown as child 1, a failure is passed on.
package ad.view;

final class ViewCallback implements AdViewListener {
    private AdView2 adView;

    ViewCallback(AdView2 adView) {
        this.adView = adView;
    }

    @Override
    public boolean checkSize(int width, int height) {
        return this.adView.isSizeAccepted(width, height);
    }

    @Override
    public void onAdLoaded() {
        this.adView.setDisplayedChild(1);
        this.adView.showAd();
    }

    @Override
    public void onAdFailed() {
        this.adView.onLoadFailed();
    }

    @Override
    public void onAdClicked() {
    }
}
