// Stand-in for a type of the bundled AMoAd-style ad SDK that the first commit lacks. Its callers use no members.
package com.ads.net;

public interface Response {
}
