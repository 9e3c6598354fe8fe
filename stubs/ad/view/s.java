// Stand-in for a class of the bundled nend-style ad SDK that the first commit lacks. Called members only.
// The banner's event listener (NendAd implements it); it extends the SDK's marker AdListener.
package ad.view;

public interface s extends AdListener {
    void onFailedToReceiveAd(t adView);

    void onReceiveAd(t adView);

    void onClick(t adView);

    void onDismissScreen(t adView);
}
