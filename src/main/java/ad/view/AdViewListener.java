/*
 * Callbacks from ad views: checkSize vets bitmap dimensions, and the other three report load,
 * failure and click.
 */
package ad.view;

interface AdViewListener {
    boolean checkSize(int width, int height);

    void onAdLoaded();

    void onAdFailed();

    void onAdClicked();
}
