// Stand-in for a class of the bundled AMoAd-style ad SDK that the first commit lacks. Called members only.
// It parses no SVG, so it always reports an error.
package com.ads;

import java.io.InputStream;

public class SvgImage {
    public SvgImage(InputStream in) {
    }

    public boolean hasError() {
        return true;
    }
}
