// Stand-in for the legacy AdMob mediation API's AdSize (the real SDK is not part of this build).
// The custom events only receive it; they read nothing from it.
package com.google.ads;

public class AdSize {
}
