/*
 * Keeps the app's shared static state and the ad and image helpers that its screens call. Page and
 * image URLs are held Base64-encoded and decoded once, when the class initializes. loadNativeAd
 * caches one native ad through the static Appodeal API and places it in the container it is given.
 * loadImageInto hands image loading to Picasso. launchWithInterstitial opens a target activity and
 * shows an interstitial first on some calls, counted by interstitialCounter.
 */
package com.alravio.mshape_shifter_mod;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Base64;
import android.widget.ImageView;

import com.appodeal.ads.Appodeal;
import com.appodeal.ads.InterstitialCallbacks;
import com.appodeal.ads.NativeAd;
import com.appodeal.ads.NativeCallbacks;
import com.appodeal.ads.native_ad.views.NativeAdViewContentStream;
import com.squareup.picasso.Picasso;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class AdManager {

    /**
     * The decoded strings are public, mutable static fields, so every screen reads the same
     * values.
     */
    public static String primaryPageUrl = decodeBase64("aHR0cHM6Ly9jcmFmdHVwZGF0ZXMuYmxvZ3Nwb3QuY29tLzIwMjEvMDgvQWRkb25PZlRvZGF5Lmh0bWw=");
    public static String secondaryPageUrl = decodeBase64("aHR0cHM6Ly9jcmFmdHVwZGF0ZXMuYmxvZ3Nwb3QuY29tLzIwMjEvMDgvYWRkb25zLWZvci1taW5lY3JhZnQuaHRtbA==");
    public static String activationPageUrl = decodeBase64("aHR0cHM6Ly92b2xrYW5vZ2FtZS5ibG9nc3BvdC5jb20vMjAyMS8wNS9pbnN0YWxsLW1vZHMtb24tbWluZWNyYWZ0LXBvY2tldC1lZGl0aW9uLmh0bWw=");

    /**
     * Counts direct launches since the last interstitial attempt; launchWithInterstitial resets it
     * to 0 when it reaches adsInterval.
     */
    public static int interstitialCounter = 0;
    /**
     * With the default of 2, calls one and two start the target directly and raise the counter to
     * 1 and then 2; call three finds 2, resets it to 0 and tries the ad.
     */
    public static int adsInterval = 2;

    /**
     * Set to an empty list at the start of each loadNativeAd call and replaced by the ads returned
     * in onNativeLoaded, so all screens share one list.
     */
    public static List<NativeAd> nativeAds;

    /**
     * Screens map AdManager.imageIndex values 1 to 3 onto indexes 0 to 2 of this array.
     */
    public static String[] shapeImageUrls = {
            decodeBase64("aHR0cHM6Ly9hcmNoaXZlLm9yZy9kb3dubG9hZC9BZGRNYU1vc2hqZGhnaHNqZGhnLzAxU2hhcGVzaGlmdGVyLnBuZw=="),
            decodeBase64("aHR0cHM6Ly9hcmNoaXZlLm9yZy9kb3dubG9hZC9BZGRNYU1vc2hqZGhnaHNqZGhnLzAyU2hhcGVzaGlmdGVyLnBuZw=="),
            decodeBase64("aHR0cHM6Ly9hcmNoaXZlLm9yZy9kb3dubG9hZC9BZGRNYU1vc2hqZGhnaHNqZGhnLzAzU2hhcGVzaGlmdGVyLnBuZw==")
    };

    /**
     * Declared as a static method, so the field initializers above can call it even though it
     * appears later in the class; decodes with Base64.DEFAULT and reads the bytes as UTF-8.
     */
    public static String decodeBase64(String base64Str) {
        byte[] decodedBytes = Base64.decode(base64Str, Base64.DEFAULT);
        return new String(decodedBytes, StandardCharsets.UTF_8);
    }

    public static String appName = "mShapa";

    /**
     * Starts at 0, and the screens load a shape image only when it is 1, 2 or 3.
     */
    public static int imageIndex = 0;

    /**
     * Turns off automatic native caching, asks for one cache, and registers a listener that adds
     * the loaded ad's view to container; the view appears later, when loading completes, not when
     * this method returns.
     */
    public static void loadNativeAd(Context context, NativeAdViewContentStream container) {
        nativeAds = new ArrayList<>();
        Appodeal.setAutoCache(Appodeal.NATIVE, false);
        // context must be an Activity, or this cast throws ClassCastException.
        Appodeal.cache((Activity) context, Appodeal.NATIVE);
        Appodeal.setNativeCallbacks(new NativeCallbacks() {
            @Override
            public void onNativeLoaded() {
                // Requests at most one ad and builds a content-stream view for the first one
                // returned.
                nativeAds = Appodeal.getNativeAds(1);
                NativeAdViewContentStream nativeAdView = new NativeAdViewContentStream(context, nativeAds.get(0));
                container.addView(nativeAdView);
            }

            @Override
            public void onNativeFailedToLoad() {

            }

            @Override
            public void onNativeShown(NativeAd nativeAd) {

            }

            @Override
            public void onNativeShowFailed(NativeAd nativeAd) {

            }

            @Override
            public void onNativeClicked(NativeAd nativeAd) {

            }

            @Override
            public void onNativeExpired() {

            }
        });
    }

    public static void loadImageInto(String url_img, ImageView componentImageView) {
        // Picasso fetches the image asynchronously and sets it into the view when it arrives, so
        // this call returns at once.
        Picasso.get().load(url_img).into(componentImageView);
    }

    // Shows an interstitial on every third launch, otherwise starts the activity directly
    public static void launchWithInterstitial(Context context, Class launchActivity) {
        if (interstitialCounter == adsInterval) {
            interstitialCounter = 0;
            // If no interstitial is cached, the counter has already been reset, so the target
            // opens at once and the next ad attempt comes only after another full cycle of direct
            // launches.
            if (Appodeal.isLoaded(Appodeal.INTERSTITIAL)) {
                Appodeal.show((Activity) context, Appodeal.INTERSTITIAL);
                // The target activity starts only when the ad closes or fails to show, so the next
                // screen waits for the ad.
                Appodeal.setInterstitialCallbacks(new InterstitialCallbacks() {
                    @Override
                    public void onInterstitialLoaded(boolean isPrecache) {

                    }

                    @Override
                    public void onInterstitialFailedToLoad() {

                    }

                    @Override
                    public void onInterstitialShown() {

                    }

                    @Override
                    public void onInterstitialShowFailed() {
                        context.startActivity(new Intent(context, launchActivity));
                    }

                    @Override
                    public void onInterstitialClicked() {

                    }

                    @Override
                    public void onInterstitialClosed() {
                        context.startActivity(new Intent(context, launchActivity));
                    }

                    @Override
                    public void onInterstitialExpired() {

                    }
                });
            } else {
                context.startActivity(new Intent(context, launchActivity));
            }
        } else {
            context.startActivity(new Intent(context, launchActivity));
            interstitialCounter++;
        }
    }
}
