// Stand-in for a class of the bundled nend-style ad SDK that the first commit lacks. Called members only.
// The ad data a banner shows; AdSpec (built by AdBuilder) implements it.
package ad.view;

interface AdInfo {
    String getContentUrl();

    boolean isWebViewType();

    String getClickUrl();
}
