// Stand-in for a class of the bundled AMoAd-style ad SDK that the first commit lacks (the owner that
// ScreenReceiver tells about the screen; the name is the one its caller uses). Called members only.
// It has no pending load to resume.
package com.ads;

class StopConfirmListener {
    boolean screenOff;

    boolean isEnabled() {
        return false;
    }

    boolean isPending() {
        return false;
    }

    void resume() {
    }
}
