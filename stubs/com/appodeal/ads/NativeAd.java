/*
 * Stand-in for the Appodeal ad SDK's native ad (see Appodeal). The app only hands it on.
 */
package com.appodeal.ads;

public interface NativeAd {
}
