/*
 * Stand-in for the Appodeal ad SDK, which can't be had here. It reaches no ad network, so no ad
 * ever loads by itself: only a test's own call to setLoaded or addNativeAd makes one available.
 * The callbacks set last are kept in public fields, where a test fires them as the SDK would.
 */
package com.appodeal.ads;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class Appodeal {
    public static final int INTERSTITIAL = 3;
    public static final int REWARDED_VIDEO = 128;
    public static final int NATIVE = 512;

    public static InterstitialCallbacks interstitialCallbacks;
    public static NativeCallbacks nativeCallbacks;
    public static RewardedVideoCallbacks rewardedVideoCallbacks;

    private static int loadedTypes = 0;
    private static final List<NativeAd> loadedNativeAds = new ArrayList<>();

    public static void initialize(Activity activity, String appKey, int adTypes) {
    }

    public static void disableLocationPermissionCheck() {
    }

    public static void setAutoCache(int adTypes, boolean autoCache) {
    }

    /**
     * Asks for ads of the given kinds; with no ad network nothing arrives.
     */
    public static void cache(Activity activity, int adTypes) {
    }

    public static boolean isLoaded(int adTypes) {
        return (loadedTypes & adTypes) == adTypes;
    }

    /**
     * Shows a loaded ad of the given kind and uses it up; false when none is loaded.
     */
    public static boolean show(Activity activity, int adTypes) {
        if (!isLoaded(adTypes)) {
            return false;
        }
        // No callback fires here, unlike the SDK, which reports the shown and closed ad through
        // the callbacks set.
        loadedTypes &= ~adTypes;
        return true;
    }

    /**
     * Takes up to count of the loaded native ads.
     */
    public static List<NativeAd> getNativeAds(int count) {
        List<NativeAd> ads = new ArrayList<>();
        while (ads.size() < count && !loadedNativeAds.isEmpty()) {
            ads.add(loadedNativeAds.remove(0));
        }
        return ads;
    }

    public static void setInterstitialCallbacks(InterstitialCallbacks callbacks) {
        interstitialCallbacks = callbacks;
    }

    public static void setNativeCallbacks(NativeCallbacks callbacks) {
        nativeCallbacks = callbacks;
    }

    public static void setRewardedVideoCallbacks(RewardedVideoCallbacks callbacks) {
        rewardedVideoCallbacks = callbacks;
    }

    /**
     * For tests: marks the given kinds loaded or not, as a fill from the ad network would.
     */
    public static void setLoaded(int adTypes, boolean loaded) {
        loadedTypes = loaded ? loadedTypes | adTypes : loadedTypes & ~adTypes;
    }

    /**
     * For tests: hands in a native ad, as a fill from the ad network would.
     */
    public static void addNativeAd(NativeAd ad) {
        loadedNativeAds.add(ad);
    }
}
