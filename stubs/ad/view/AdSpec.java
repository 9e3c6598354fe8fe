// Stand-in for a class of the bundled nend-style ad SDK that the first commit lacks. Called members only.
// The ad data AdBuilder builds; type 1 (AdBuilder's default) is an image ad, any other type a web ad.
package ad.view;

final class AdSpec implements AdInfo {
    private final int type;
    private final String clickUrl;
    private final String imageUrl;

    AdSpec(AdBuilder builder, byte unused) {
        this.type = builder.type;
        this.clickUrl = builder.clickUrl;
        this.imageUrl = builder.imageUrl;
    }

    @Override
    public String getContentUrl() {
        return this.imageUrl;
    }

    @Override
    public boolean isWebViewType() {
        return this.type != 1;
    }

    @Override
    public String getClickUrl() {
        return this.clickUrl;
    }
}
