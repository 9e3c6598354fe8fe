/*
 * Fixed string keys. Each constant maps to the key text returned by getKey(), which differs from
 * the constant's name.
 */
package ad.view;

enum AdParamKey {
    ADSCHEME("NendAdScheme"),
    ADAUTHORITY("NendAdAuthority"),
    ADPATH("NendAdPath"),
    ADPARAMETER("NendAdParameter"),
    OPT_OUT_URL("NendOptOutUrl"),
    OPT_OUT_IMAGE_URL("NendOptOutImageUrl");

    private String key;

    AdParamKey(String key) {
        this.key = key;
    }

    final String getKey() {
        return this.key;
    }
}
